/*
 * Binds ExTopicListBean items into the same item_assessment rows as AssessmentAdapter: the title
 * and a "~"-joined begin–end range formatted as year/month/day. The visible label is the opposite
 * one: type_1 is shown and type_2 hidden, which tells the two lists apart.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExTopicListBean;
import com.alvatix.xdyg.utils.DateUtils;

public class AssessmentTopicAdapter extends BaseRecyclerAdapter<ExTopicListBean,AssessmentTopicAdapter.Holder>{

    Activity activity;
    public AssessmentTopicAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, ExTopicListBean data) {
        viewHolder.tvName.setText(data.getTitle());
        viewHolder.tvTime.setText(DateUtils.getDateTimeByMillisecond(data.getBeginTime(),"yyyy/MM/dd") + "~" + DateUtils.getDateTimeByMillisecond(data.getEndTime(),"yyyy/MM/dd"));

        // Every row here shows type_1 and hides type_2; type_3 is looked up but keeps its layout
        // visibility.
        viewHolder.type1.setVisibility(View.VISIBLE);
        viewHolder.type2.setVisibility(View.GONE);
    }

    /**
     * Holds the row's views, found once at inflation.
     */
    class Holder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvTime;
        TextView type1;
        TextView type2;
        TextView type3;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            type1 = itemView.findViewById(R.id.type_1);
            type2 = itemView.findViewById(R.id.type_2);
            type3 = itemView.findViewById(R.id.type_3);
        }
    }
}
