/*
 * Binds each statistics row: a title, a total count, and four labelled categories A to D, each
 * with a percentage in parentheses. A null count or percentage is shown as zero, so these fields
 * never read "null" or keep a recycled row's value. Every title is given the same background and
 * text color.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.StatisticsBean2;

public class StatisticsAdapter extends BaseRecyclerAdapter<StatisticsBean2, StatisticsAdapter.StatisticsView> {

    Activity activity;

    @Override
    public StatisticsView onCreateHolder(ViewGroup parent, int viewType) {
        return new StatisticsView(LayoutInflater.from(activity).inflate(R.layout.item_staistics,parent,false));
    }

    public StatisticsAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    /**
     * Example: totalNum 12 and ap 25 show "12" and "(25%)", and a null ap shows "(0%)". Each of
     * the four percentages is handled the same way.
     */
    @Override
    public void onBind(StatisticsView viewHolder, int realPosition, StatisticsBean2 data) {
        viewHolder.tvTittle.setText(data.getTitle());
        if(data.getTotalNum() == null){
            viewHolder.tvNum.setText("0");
        }else {
            viewHolder.tvNum.setText(String.valueOf(data.getTotalNum()));
        }
        if(data.getAp() == null){
            viewHolder.tvAp.setText("(0%)");
        }else {
            viewHolder.tvAp.setText("("+data.getAp()+"%)");
        }
        if(data.getBp() == null){
            viewHolder.tvBp.setText("(0%)");
        }else {
            viewHolder.tvBp.setText("("+data.getBp()+"%)");
        }
        if(data.getCp() == null){
            viewHolder.tvCp.setText("(0%)");
        }else {
            viewHolder.tvCp.setText("("+data.getCp()+"%)");
        }
        if(data.getDp() == null){
            viewHolder.tvDp.setText("(0%)");
        }else {
            viewHolder.tvDp.setText("("+data.getDp()+"%)");
        }
        // The category labels are passed straight through as the bean holds them.
        viewHolder.tvA.setText(data.getA());
        viewHolder.tvB.setText(data.getB());
        viewHolder.tvC.setText(data.getC());
        viewHolder.tvD.setText(data.getD());
        // Every title gets the bg3 background and tbg3 text color, whatever the row's data.
        viewHolder.tvTittle.setBackgroundResource(R.color.bg3);
        viewHolder.tvTittle.setTextColor(activity.getResources().getColor(R.color.tbg3));
    }

    /**
     * Holds the ten text views of one row, found once per inflated view.
     */
    class StatisticsView extends RecyclerView.ViewHolder{
        TextView tvTittle,tvNum,tvA,tvB,tvC,tvD,tvAp,tvBp,tvCp,tvDp;
        public StatisticsView(View itemView) {
            super(itemView);
            tvTittle=itemView.findViewById(R.id.tv_tittle);
            tvNum=itemView.findViewById(R.id.tv_number);
            tvA=itemView.findViewById(R.id.tv_a);
            tvB=itemView.findViewById(R.id.tv_b);
            tvC=itemView.findViewById(R.id.tv_c);
            tvD=itemView.findViewById(R.id.tv_d);
            tvAp=itemView.findViewById(R.id.tv_ap);
            tvBp=itemView.findViewById(R.id.tv_bp);
            tvCp=itemView.findViewById(R.id.tv_cp);
            tvDp=itemView.findViewById(R.id.tv_dp);
        }
    }
}
