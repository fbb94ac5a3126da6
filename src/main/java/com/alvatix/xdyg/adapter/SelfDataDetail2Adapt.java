/*
 * Shows ExUserModels records in item_self_detail2: the id, the sender and user names, and a
 * start-to-end time range. The points value is shown as a percentage on a LeanTextView turned 45
 * degrees.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.LeanTextView;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExUserModels;
import com.alvatix.xdyg.utils.DateUtils;

import java.text.DecimalFormat;

public class SelfDataDetail2Adapt extends BaseRecyclerAdapter<ExUserModels, SelfDataDetail2Adapt.Holder> {
    private LayoutInflater inflater;
    private Activity context;

    public SelfDataDetail2Adapt(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_detail2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, ExUserModels data) {
        holder.tv_id.setText("id:" + data.getId());

        // The pattern "##0.00" prints two decimals and at least one integer digit. For example,
        // points "87.5" becomes "87.50%" and "0.333" becomes "0.33%". Points must be numeric text,
        // because Float.parseFloat throws on null or non-numeric input.
        DecimalFormat df = new DecimalFormat("##0.00");
        // The angle is set on each bind, before the text.
        holder.leanTextView.setDegrees(45);
        holder.leanTextView.setText(df.format(Float.parseFloat(data.getPoints())) + "%");
        holder.tv_id.setText("id:" + data.getId());
        holder.tv_creat.setText(data.getSendUserName());
        holder.tv_check.setText(data.getUserName());
        // Both times are passed to DateUtils in string form with the same pattern and joined by 至.
        // The result reads as start 至 end.
        holder.tv_time.setText("起止时间：" + DateUtils.getDateTimeByMillisecond(data.getCreateTime() + "", "yyyy-MM-dd HH:mm") + "至" + DateUtils.getDateTimeByMillisecond(data.getEndTime() + "", "yyyy-MM-dd HH:mm"));

    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_creat;
        TextView tv_check;
        TextView tv_id;
        LeanTextView leanTextView;
        TextView tv_time;

        public Holder(View itemView) {
            super(itemView);
            tv_creat = itemView.findViewById(R.id.tv_creat);
            tv_check = itemView.findViewById(R.id.tv_check);
            tv_id = itemView.findViewById(R.id.tv_id);
            leanTextView = itemView.findViewById(R.id.leanTextView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}
