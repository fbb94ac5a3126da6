package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.LearnDetail;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;

/**
 * Lists learning items, flagging unread ones with a red point and opening the detail screen on
 * tap.
 */
public class LearnAdapter extends BaseRecyclerAdapter<LearnBean, LearnAdapter.KaoShiView> {


    Activity activity;

    /**
     * -1 until setType is called; passed unchanged to LearnDetail as the "type" extra.
     */
    int type = -1;

    public LearnAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
        return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_xuexi, parent, false));
    }

    @Override
    public void onBind(KaoShiView viewHolder, int realPosition, final LearnBean data) {

            // Both the red point and its container are toggled together, so neither is left
            // visible on a recycled row.
            if (data.getRed()) {
                viewHolder.red_point.setVisibility(View.VISIBLE);
                viewHolder.rv_point.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rv_point.setVisibility(View.GONE);
                viewHolder.red_point.setVisibility(View.GONE);
            }


        viewHolder.tvName.setText(data.getTitle());

        viewHolder.tv_content.setText("内容：  " + data.getIntro());


        // A null creator hides the row; the else branch must set VISIBLE again because the holder
        // may have been hidden earlier.
        if ( data.getCreateName() == null) {
            viewHolder.tv_createName.setVisibility(View.GONE);
        } else {
            viewHolder.tv_createName.setVisibility(View.VISIBLE);
            viewHolder.tv_createName.setText("发起人 " +data.getCreateName());
        }

        // The time row appears only when both start and end time are set.
        if (data.getStartTime() != null&&data.getEndTime()!=null) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText("起止时间: " + DateUtils.getDateToString(data.getCreateTime(), "yyyy/MM/dd HH:mm")+"~"+DateUtils.getDateToString(data.getCreateTime(), "yyyy/MM/dd HH:mm"));
        } else {
            viewHolder.tvTime.setVisibility(View.GONE);
        }




        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils reports as a fast double click are ignored.
                if (!ButtonUtils.isFastDoubleClick(activity)) {


                    Intent intent = new Intent(activity, LearnDetail.class);
                    // The whole bean goes to the detail screen as JSON under "json".
                    intent.putExtra("json", new Gson().toJson(data));
                    intent.putExtra("type", type);
                    activity.startActivity(intent);

                }
            }
        });

    }

    class KaoShiView extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tv_content;

        TextView tvTime;

        RelativeLayout rv_point;
        View red_point;

        TextView tv_createName;


        public KaoShiView(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tv_createName = (TextView) itemView.findViewById(R.id.tv_createName);
            rv_point = (RelativeLayout) itemView.findViewById(R.id.rv_point);
            red_point = (View) itemView.findViewById(R.id.red_point);

        }
    }


}
