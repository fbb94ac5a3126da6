/*
 * Does the same title-only row binding as the head adapter, but inflates
 * item_staistics_head_center2 and converts the title to a String before showing it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.StatisticsCenterBean;

public class StatisticsCenterHeadAdapter_NF extends BaseRecyclerAdapter<StatisticsCenterBean, StatisticsCenterHeadAdapter_NF.StatisticsView> {

    Activity activity;
    public StatisticsCenterHeadAdapter_NF(Activity context) {
        super(context);
        this.activity=context;
    }

    @Override
    public StatisticsView onCreateHolder(ViewGroup parent, int viewType) {
        return new StatisticsView(LayoutInflater.from(activity).inflate(R.layout.item_staistics_head_center2,parent,false));
    }

    @Override
    public void onBind(StatisticsView holder, int position, StatisticsCenterBean item) {
        // Concatenation turns the argument into a String whatever getTitle returns, so a null
        // title displays as the word null rather than an empty view.
        holder.tvTittle.setText(item.getTitle()+"");
    }

    class StatisticsView extends RecyclerView.ViewHolder {

        TextView tvTittle;


        public StatisticsView(View item) {
            super(item);
            tvTittle = (TextView) item.findViewById(R.id.tv_tittle);

        }
    }

}
