package com.alvatix.xdyg.activity.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.home.ui.adapter.CropManagementPagerAdapter;
import com.alvatix.xdyg.activity.home.ui.fragment.StatisticsScoreDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The scores behind the home total: clause review scores (type 1) and index scores (type 2).
 */
public class StatisticsScoreDetailsActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @Override
    public int setlayout() {
        return R.layout.activity_home_tab_pager;
    }

    @Override
    public void init() {
        tvTitle.setText("得分详情");
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tablist = new ArrayList<>();
        tablist.add("条款统计");
        fragmentList.add(StatisticsScoreDetailsFragment.newInstance(1));
        tablist.add("指标统计");
        fragmentList.add(StatisticsScoreDetailsFragment.newInstance(2));
        mVpPager.setAdapter(new CropManagementPagerAdapter(getSupportFragmentManager(), fragmentList, tablist));
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }
}
