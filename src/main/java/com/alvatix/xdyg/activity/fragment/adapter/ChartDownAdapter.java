/*
 * Shows ChartDownBean items in a RecyclerView through BaseQuickAdapter, inflating item_chart_down
 * for each row.
 */
package com.alvatix.xdyg.activity.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;

import java.util.List;

public class ChartDownAdapter extends BaseQuickAdapter<ChartDownBean, BaseViewHolder> {

    public ChartDownAdapter(List<ChartDownBean> data) {
        super(R.layout.item_chart_down, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartDownBean item) {
        // The name goes into tv_tittle and the content into tv_content; nothing else in the row is
        // changed.
        helper.setText(R.id.tv_tittle, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
