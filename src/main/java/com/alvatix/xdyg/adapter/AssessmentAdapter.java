/*
 * Binds ExListBean items into item_assessment rows, showing the title and the begin and end times
 * formatted as year/month/day and joined by "~". AssessmentTopicAdapter uses the same layout; this
 * adapter shows the type_2 label and hides type_1, while the topic adapter does the reverse.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExListBean;
import com.alvatix.xdyg.utils.DateUtils;

public class AssessmentAdapter extends BaseRecyclerAdapter<ExListBean,AssessmentAdapter.Holder>{

    Activity activity;
    public AssessmentAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, ExListBean data) {
        viewHolder.tvName.setText(data.getTitle());
        viewHolder.tvTime.setText(DateUtils.getDateTimeByMillisecond(data.getBeginTime(),"yyyy/MM/dd") + "~" + DateUtils.getDateTimeByMillisecond(data.getEndTime(),"yyyy/MM/dd"));

        // Every row here hides type_1 and shows type_2; type_3 is looked up but keeps the
        // visibility the layout gives it.
        viewHolder.type1.setVisibility(View.GONE);
        viewHolder.type2.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the row's views once when the row is inflated, so onBind only sets text and
     * visibility.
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
