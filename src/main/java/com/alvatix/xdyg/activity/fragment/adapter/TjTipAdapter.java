/*
 * Shows TjTipBean names as selectable tags from item_tj_tip. A selected tag gets white text on the
 * box_shape_3a95fe_2dp background, and any other tag gets tv_9 text on box_shape_ececec_2dp.
 */
package com.alvatix.xdyg.activity.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.TjTipBean;

import java.util.List;

public class TjTipAdapter extends BaseQuickAdapter<TjTipBean, BaseViewHolder> {

    public TjTipAdapter(List<TjTipBean> data) {
        super(R.layout.item_tj_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjTipBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both text colour and background are set in each branch so a reused row never keeps the
        // other state's styling; a change to isSelected only shows once the adapter rebinds that
        // row.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.box_shape_3a95fe_2dp);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.tv_9));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.box_shape_ececec_2dp);
        }
    }
}
