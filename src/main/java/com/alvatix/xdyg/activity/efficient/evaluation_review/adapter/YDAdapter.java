/*
 * Renders clause items as read-only rows in item_yaodian: the title, a status badge styled by the
 * item's point, and the remark. The isNotApplicable flag, set by the caller for the whole adapter,
 * gives every row the not-applicable badge.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.TiaoKuanBean;

import java.util.List;

public class YDAdapter extends BaseQuickAdapter<TiaoKuanBean.ListBean, BaseViewHolder> {


    boolean isNotApplicable;

    public boolean isNotApplicable() {
        return isNotApplicable;
    }

    public void setNotApplicable(boolean notApplicable) {
        isNotApplicable = notApplicable;
    }

    public YDAdapter(List<TiaoKuanBean.ListBean> list) {
        super(R.layout.item_yaodian, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiaoKuanBean.ListBean item) {

        helper.setText(R.id.tv_text, item.getTitle());

        // Takes precedence over each item's point, so no row shows 达标 or 不达标 while the flag is
        // set.
        if (isNotApplicable) {
            helper.setText(R.id.tv_choose, "不适用");
            helper.setTextColor(R.id.tv_choose, Color.parseColor("#FFB800"));
            helper.setBackgroundRes(R.id.tv_choose, R.drawable.bg_ffb800_4dp);
        } else {
            // Point "1" shows 达标, "-1" shows 不适用, and any other value or null falls through to
            // 不达标, each with its own text colour and background drawable.
            if (item.getPoint() != null) {
                if (item.getPoint().equals("1")) {
                    helper.setText(R.id.tv_choose, "达标");
                    helper.setTextColor(R.id.tv_choose, Color.parseColor("#00C3C7"));
                    helper.setBackgroundRes(R.id.tv_choose, R.drawable.bg_00c3c7_4dp);
                } else if (item.getPoint().equals("-1")) {
                    helper.setText(R.id.tv_choose, "不适用");
                    helper.setTextColor(R.id.tv_choose, Color.parseColor("#FFB800"));
                    helper.setBackgroundRes(R.id.tv_choose, R.drawable.bg_ffb800_4dp);
                } else {
                    helper.setText(R.id.tv_choose, "不达标");
                    helper.setTextColor(R.id.tv_choose, Color.parseColor("#FF5A63"));
                    helper.setBackgroundRes(R.id.tv_choose, R.drawable.bg_ff5a63_4dp);
                }
            } else {
                helper.setText(R.id.tv_choose, "不达标");
                helper.setTextColor(R.id.tv_choose, Color.parseColor("#FF5A63"));
                helper.setBackgroundRes(R.id.tv_choose, R.drawable.bg_ff5a63_4dp);
            }

        }



        // Null or empty remarks show the placeholder "无"; this adapter attaches no text watcher to
        // et_bz.
        if (item.getRemark()!=null&&!item.getRemark().equals("")){
            helper.setText(R.id.et_bz,item.getRemark());
        }else{
            helper.setText(R.id.et_bz,"无");
        }

    }
}
