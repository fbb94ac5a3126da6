/*
 * Binds SelfLineBean items to item_assessment1 rows showing a number, title, intro, organisation
 * name, creation date, check frequency and an optional red marker. One status value on the adapter
 * decides for all rows whether the date and frequency appear. setStatus only stores that value, so
 * rows already drawn change only when they are rebound. The self-checker name comes from the
 * logged-in user's info, not from the item, so every row shows the same name.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

public class SelfLineAdapter extends BaseRecyclerAdapter<SelfLineBean, SelfLineAdapter.Holder> {
    /**
     * Used to inflate rows and to read the current user's info; setActivity swaps it for later
     * binds.
     */
    Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public SelfLineAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;

    }
    /**
     * Defaults to 1, and any value other than 2 shows the date and frequency.
     */
    int status=1;//status==2 时不显示时间和频次

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment1, parent, false));
    }
    @Override
    public void onBind(Holder viewHolder, int realPosition, SelfLineBean data) {

        // The red flag toggles the dot and the layout around it together, so no empty container is
        // left when the flag is off.
        if(data.getRed()){
            viewHolder.red_point.setVisibility(View.VISIBLE);
            viewHolder.rv_point.setVisibility(View.VISIBLE);
        }else{
            viewHolder.red_point.setVisibility(View.GONE);
            viewHolder.rv_point.setVisibility(View.GONE);
        }
        viewHolder.tv_not.setText(data.getIntro()+"");
        viewHolder.tv_ks.setText(data.getOrgName()+"");
        // Both texts are cleared rather than hidden, so a recycled row never keeps the date or
        // frequency of a previous item.
        if(status==2){
            viewHolder.tv_times.setText("");
            viewHolder.tv_time.setText("");
        }else{
            // A missing creation time leaves the date blank; otherwise the time is formatted with
            // a dot-separated year.month.day pattern.
            if(data.getCreateTime()!=null){
                viewHolder.tv_time.setText("时间："+ DateUtils.getDateTimeByMillisecond(data.getCreateTime()+"","yyyy.MM.dd"));
            }else{
                viewHolder.tv_time.setText("");
            }
            // modelTime codes "1" to "6" map to day, week, month, quarter, half-year and year. Any
            // other code clears the frequency text.
            if (data.getModelTime().equals("1")) {
                viewHolder.tv_times.setText("频次:日");
            } else if (data.getModelTime().equals("2")) {
                viewHolder.tv_times.setText("频次:周");
            } else if (data.getModelTime().equals("3")) {
                viewHolder.tv_times.setText("频次:月");
            } else if (data.getModelTime().equals("4")) {
                viewHolder.tv_times.setText("频次:季");
            } else if (data.getModelTime().equals("5")) {
                viewHolder.tv_times.setText("频次:半年");
            } else if (data.getModelTime().equals("6")) {
                viewHolder.tv_times.setText("频次:年 ");
            } else {
                viewHolder.tv_times.setText("");
            }
        }
        // Prefixes the model number with No., so model number 12 shows as No.12.
        viewHolder.tv_no.setText("No."+data.getModelNo());
        viewHolder.tv_name.setText(data.getTitle());
        // Reads the nickname through Tools.getUserInfo on every bind, so the self-checker shown is
        // the same for every row.
        viewHolder.tv_people.setText("自查人："+ Tools.getUserInfo(activity).getNickname());

    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_no,tv_times,tv_name,tv_people,tv_time,tv_not,tv_ks;
        RelativeLayout rv_point;
        View red_point;

        public Holder(View itemView) {
            super(itemView);
            tv_no =  (TextView) itemView.findViewById(R.id.tv_no);
            tv_times=  (TextView) itemView.findViewById(R.id.tv_times);
            tv_name =  (TextView) itemView.findViewById(R.id.tv_name);
            tv_people =  (TextView) itemView.findViewById(R.id.tv_people);
            tv_time =  (TextView) itemView.findViewById(R.id.tv_time);
            rv_point =  (RelativeLayout) itemView.findViewById(R.id.rv_point);
            red_point =itemView.findViewById(R.id.red_point);
            tv_not =  (TextView) itemView.findViewById(R.id.tv_not);
            tv_ks =  (TextView) itemView.findViewById(R.id.tv_ks);
        }
    }
}
