/*
 * Lists meeting room bookings with room name, number, date and time, and shows a cancel area on
 * each row unless the adapter's type is "2". The type is read when a row is bound, so a change
 * made through setType applies to rows bound after it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;

public class ChooseMeetingRoomAdapt extends BaseRecyclerAdapter<MyappMeetingBean, ChooseMeetingRoomAdapt.Holder> {

    Activity activity;
    public ChooseMeetingRoomAdapt(Activity activity) {
        super(activity);
        this.activity=activity;
    }
    /**
     * Starts as an empty string, so by default every row shows the cancel area. It must not be set
     * to null, since onBind calls equals on it.
     */
    String type="";//2：取消之后的页面，不显示取消按钮

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_choosemeeting,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final MyappMeetingBean data) {

        viewHolder.tv_roomname.setText(data.getMeetingRoomName());
        viewHolder.tv_code.setText(data.getMeetingRoomNumber());
        viewHolder.tv_date.setText(data.getMeetingDate());
        // A null time clears tv_time so a recycled row does not keep old text.
        if(data.getStartOrEndTime()!=null){
            viewHolder.tv_time.setText(data.getStartOrEndTime());
        }else {
            viewHolder.tv_time.setText("");
        }

        // Both branches set the visibility, so a recycled holder does not keep the other row's
        // state.
        if(type.equals("2")){
            viewHolder.ll_quxiao.setVisibility(View.GONE);
        }else {
            viewHolder.ll_quxiao.setVisibility(View.VISIBLE);
        }

    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_roomname, tv_code, tv_date, tv_time;
        LinearLayout ll_quxiao;

        public Holder(View itemView) {
            super(itemView);
            tv_roomname = (TextView) itemView.findViewById(R.id.tv_roomname);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_quxiao = (LinearLayout) itemView.findViewById(R.id.ll_quxiao);
        }
    }
}
