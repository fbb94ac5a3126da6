/*
 * Shows EfficientIconBean items as icon tiles from item_efficient_icon, each with an image, a
 * title and a badge on its PointImageView whose mode depends on the item's count.
 */
package com.alvatix.xdyg.activity.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.EfficientIconBean;
import com.alvatix.xdyg.views.PointImageView;

import java.util.List;

public class EfficientIconAdapter extends BaseQuickAdapter<EfficientIconBean, BaseViewHolder> {

    public EfficientIconAdapter(List<EfficientIconBean> data) {
        super(R.layout.item_efficient_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EfficientIconBean item) {
        // getImageUrl is passed to setImageResource, so it supplies a drawable resource id, not a
        // web address.
        helper.setImageResource(R.id.icon, item.getImageUrl());
        helper.setText(R.id.tittle, item.getTittle());

        PointImageView imageView = helper.getView(R.id.icon);
        // A count of 0 selects point mode 1; any other count selects mode 3 and passes the number
        // on, so a count of 5 gives mode 3 with message number 5.
        if (item.getNum() == 0) {
            imageView.setPointMode(1);
        } else {
            imageView.setPointMode(3);
            imageView.setMessageNum(item.getNum());
        }
        // Runs for every row whatever the count, so rows differ only in their mode and number.
        imageView.setHaveMesage(true);
    }
}
