/*
 * Binds a chart entry to the same row layout as ChartItemAdapter, setting the label and both bars,
 * with no tap handling. Which of view1 and vp_2 shows depends on the item's name matching a fixed
 * string, not on the bar values.
 */
package com.alvatix.xdyg.activity.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.views.VerticalProgressBar;

import java.util.List;

public class ChartItemAdapter_beifen extends BaseQuickAdapter<StatusticChartBean, BaseViewHolder> {

    public ChartItemAdapter_beifen(List<StatusticChartBean> data) {
        super(R.layout.item_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusticChartBean item) {
        helper.setText(R.id.text, item.getName());

        VerticalProgressBar mVp1 = helper.getView(R.id.vp_1);
        VerticalProgressBar mVp2 = helper.getView(R.id.vp_2);
        mVp1.setProgress(item.getValue1(), item.getColor1());
        mVp2.setProgress(item.getValue2(), item.getColor2());
        // This is an exact string match. Any other name shows the second bar, and a null name
        // throws NullPointerException.
        if (item.getName().equals("会议")) {
            helper.setVisible(R.id.view1,true);
            helper.setVisible(R.id.vp_2,false);
        } else {
            helper.setVisible(R.id.view1,false);
            helper.setVisible(R.id.vp_2,true);
        }
    }
}
