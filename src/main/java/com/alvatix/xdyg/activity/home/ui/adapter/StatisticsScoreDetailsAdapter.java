/*
 * Lists score rows, each showing a name and a point total with a suffix, and colors the total
 * according to a type set from outside.
 */
package com.alvatix.xdyg.activity.home.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.home.ui.bean.StatisticsScoreDetailBean;

import java.util.List;

public class StatisticsScoreDetailsAdapter extends BaseQuickAdapter<StatisticsScoreDetailBean, BaseViewHolder> {

    /**
     * Any value other than 1 selects the second color. setType does not rebind rows, so set it
     * before data arrives.
     */
    private int type = 1;

    public StatisticsScoreDetailsAdapter(List<StatisticsScoreDetailBean> lists) {
        super(R.layout.item_statistics_score_details, lists);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsScoreDetailBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // A null or empty total shows only the suffix; "12" becomes "12分".
        helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getSumPoint())?"":item.getSumPoint())+"分");
        if (type == 1){
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.bg_blue));
        }else {
            helper.setTextColor(R.id.tv_score,mContext.getResources().getColor(R.color.colorFCB138));
        }
    }
}
