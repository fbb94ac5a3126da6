/*
 * Turns PointBean integral records into item_point_detail rows. The earn time is formatted from
 * milliseconds, and the points get a plus sign and a 分 suffix. The type field is only reached
 * through its getter and setter, and onBind does not read it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.PointBean;
import com.alvatix.xdyg.utils.DateUtils;

/**
 * Lists integral records in item_point_detail: the title, the creator, when the integral was earned and
 * the points gained.
 */
public class PointDetailAdapter extends BaseRecyclerAdapter<PointBean, PointDetailAdapter.KaoShiView> {
    /**
     * Starts at 1, and setType can change it after construction.
     */
    int type = 1;
    Activity activity;


    public PointDetailAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
        return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_point_detail, parent, false));
    }

    @Override
    public void onBind(KaoShiView holder, int position, PointBean data) {
        holder.tvName.setText(String.valueOf(data.getTitle()));
        // The forward label is hidden on every bind, so no row shows it.
        holder.tv_forward.setVisibility(View.GONE);
        holder.cName.setText("创建人：" + data.getCreateName());

        // The end time is passed to DateUtils in its string form with a year-month-day hour:minute
        // pattern. A null end time shows the unknown-time label instead.
        if (data.getEndTime() != null) {
            holder.tvTime.setText("获得积分时间：" + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getEndTime()), "yyyy-MM-dd HH:mm"));
        } else {
            holder.tvTime.setText("获得积分时间：未知");
        }

        // A null integral is shown as +0分 rather than +null分, and an integral of 5 is shown as
        // +5分.
        if (data.getIntegral() == null) {
            holder.ivState.setText("+" + 0 + "分");
        } else {
            holder.ivState.setText("+" + data.getIntegral() + "分");
        }
    }

    /**
     * Holds the five text views of item_point_detail, looked up once per holder so that onBind
     * only sets text.
     */
    class KaoShiView extends RecyclerView.ViewHolder {
        TextView tv_forward;
        TextView tvName;
        TextView cName;
        TextView ivState;
        TextView tvTime;

        public KaoShiView(View itemView) {
            super(itemView);

            tv_forward = itemView.findViewById(R.id.tv_forward);
            tvName = itemView.findViewById(R.id.tv_name);
            cName = itemView.findViewById(R.id.tv_cname);
            ivState = itemView.findViewById(R.id.iv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
