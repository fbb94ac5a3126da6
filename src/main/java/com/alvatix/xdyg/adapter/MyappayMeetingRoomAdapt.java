/*
 * Lists meeting-room bookings, one row per MyappMeetingBean, with room name, date, time span and a
 * status badge. The status code picks the badge's text, colour and background, and decides which
 * of two panels is visible. The cancel area is shown only for statuses 0 and 1. The reason panel
 * is shown only for -1 when a reason is present. Tapping cancel posts the booking id through
 * MyHttpUtils. On success the adapter toasts and finishes the hosting activity; on failure it logs
 * and toasts the error and leaves the screen open. A null status throws on the first equals check.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MyappayMeetingRoomAdapt extends BaseRecyclerAdapter<MyappMeetingBean, MyappayMeetingRoomAdapt.Holder> {
    /**
     * Hosting screen, used for inflating, colours, toasts and being finished after a cancel.
     */
    Activity activity;

    public MyappayMeetingRoomAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        Holder viewHolder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_meetingroom3, parent, false));
        return viewHolder;
    }

    @Override
    public void onBind(final Holder holder, int realPosition, final MyappMeetingBean data) {
        holder.tv_roomname.setText(data.getMeetingRoomName());
        holder.tv_times.setText("时间：");
        holder.tv_ll.setText("地点：");
        // The time string is split on '-' and only its first two parts are rejoined; e.g.
        // "09:00-10:30" shows as the date, a space, then "09:00-10:30". A value with no '-' throws
        // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
        holder.tv_manger.setText(String.valueOf(data.getMeetingDate()) + " " + String.valueOf(data.getStartOrEndTime().split("-")[0] + "-" + data.getStartOrEndTime().split("-")[1]));
        holder.tv_liyou.setText(data.getMeetingRoomName());
//获取申请会议室状态status(申请的会议室 0：审批中 1：已通过 -1：已拒绝 -9 已取消 -8 已过期 -7 已关联)

        if (data.getStatus().equals("0")) {
            // Every branch sets both ll_quxiao and ll_reserve, so a recycled row never keeps the
            // panels of the status it showed before.
            holder.tv_yuyue.setText("审批中");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_uncheck);
            holder.ll_quxiao.setVisibility(View.VISIBLE);
            holder.ll_reserve.setVisibility(View.GONE);
        } else if (data.getStatus().equals("1")) {
            holder.tv_yuyue.setText("已通过");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_unstart);
            holder.ll_quxiao.setVisibility(View.VISIBLE);
            holder.ll_reserve.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-1")) {
            holder.tv_yuyue.setText("已拒绝");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_item_center);
            holder.ll_quxiao.setVisibility(View.GONE);
            // The reason panel depends only on a non-null reason; an empty string still shows an
            // empty panel.
            if (data.getApprovalReason() != null) {
                holder.ll_reserve.setVisibility(View.VISIBLE);
                holder.tv_reserve.setText(data.getApprovalReason());
            } else {
                holder.ll_reserve.setVisibility(View.GONE);
            }
        } else if (data.getStatus().equals("-9")) {
            holder.ll_quxiao.setVisibility(View.GONE);
            holder.ll_reserve.setVisibility(View.GONE);
            holder.tv_yuyue.setText("已取消");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_reserve.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-8")) {
            holder.ll_quxiao.setVisibility(View.GONE);
            holder.tv_yuyue.setText("已过期");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_reserve.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-7")) {
            holder.ll_quxiao.setVisibility(View.GONE);
            holder.tv_yuyue.setText("已关联");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_unstart);
            holder.ll_reserve.setVisibility(View.GONE);
        } else {
            // Any status outside the listed codes gets a neutral badge with no cancel area and no
            // reason panel.
            holder.ll_quxiao.setVisibility(View.GONE);
            holder.ll_reserve.setVisibility(View.GONE);
            holder.tv_yuyue.setText("未知");
            holder.tv_yuyue.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_yuyue.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_reserve.setVisibility(View.GONE);
        }
        // The listener is reassigned on every bind so it captures this row's data; on rows where
        // ll_quxiao is GONE it cannot be tapped.
        holder.ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMeetingRoom(data.getId());
            }
        });
    }

    /**
     * Sends a single "id" parameter to the cancel-reserve endpoint; onFinish does nothing, so all
     * outcomes are handled in onFailure or onResponse.
     */
    void getMeetingRoom(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveCancelsReserve, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                // The error is logged under a fixed tag and shown as a long toast; the list is not
                // changed.
                Log.e(">>>>", error);
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String data) throws JSONException {
                Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG).show();
                // Closing the hosting activity is the only follow-up after a cancel; the adapter's
                // data is never touched here.
                activity.finish();
            }
        });
    }

    /**
     * Row views; tv_times and tv_ll get fixed label text on every bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_roomname, tv_yuyue, tv_manger, tv_liyou, tv_times, tv_ll, tv_reserve;
        LinearLayout ll_reserve, ll_quxiao;

        public Holder(View view) {
            super(view);
            tv_roomname = (TextView) view.findViewById(R.id.tv_roomname);
            tv_yuyue = (TextView) view.findViewById(R.id.tv_yuyue);
            tv_manger = (TextView) view.findViewById(R.id.tv_manger);
            tv_liyou = (TextView) view.findViewById(R.id.tv_liyou);
            tv_reserve = (TextView) view.findViewById(R.id.tv_reserve);
            ll_reserve = (LinearLayout) view.findViewById(R.id.ll_reserve);
            ll_quxiao = (LinearLayout) view.findViewById(R.id.ll_quxiao);
            tv_times = (TextView) view.findViewById(R.id.tv_times);
            tv_ll = (TextView) view.findViewById(R.id.tv_ll);

        }
    }
}
