package com.alvatix.xdyg.activity.home.ui;

import com.alvatix.xdyg.activity.home.ui.fragment.StatisticsScoreDetailsFragment;

/**
 * The scores behind the home total: clause review scores (type 1) and index scores (type 2).
 */
public class StatisticsScoreDetailsActivity extends StatisticsMoreActivity {

    @Override
    public void init() {
        show("得分详情", "条款统计", StatisticsScoreDetailsFragment.newInstance(1), "指标统计", StatisticsScoreDetailsFragment.newInstance(2));
    }
}
