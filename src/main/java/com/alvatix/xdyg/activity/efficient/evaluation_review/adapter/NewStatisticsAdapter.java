/*
 * Binds each NewStatisticsBean into an item_statistics row as a title and a content text, and
 * tints the content with the item's colour.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.NewStatisticsBean;

import java.util.List;

public class NewStatisticsAdapter extends BaseQuickAdapter<NewStatisticsBean, BaseViewHolder> {

    public NewStatisticsAdapter(List<NewStatisticsBean> list) {
        super(R.layout.item_statistics, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewStatisticsBean item) {

        helper.setText(R.id.tv_tittle,item.getName());
        helper.setText(R.id.tv_content,item.getContent());
        // getColor() must return a colour resource id, since it is resolved through Resources
        // rather than used as an ARGB value.
        helper.setTextColor(R.id.tv_content,mContext.getResources().getColor(item.getColor()));

    }
}
