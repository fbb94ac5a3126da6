/*
 * Lists one row per QR code, showing its effective time or "请选择" when none is set. Tapping the
 * time opens a wheel popup to pick a new one. Picks are checked in order: the first code's time is
 * compared with the meeting start time passed in, and each later code's time with the previous
 * code's. An accepted time is written into the shared list at the row's index and passed to
 * setDatas. A rejected one only shows a toast.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.Tools;

import java.util.List;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

/**
 *
 * 二维码 显示adapte
 * */
public class CodeAdapt extends BaseRecyclerAdapter<String, CodeAdapt.Holder> {
    Activity activity;
    /**
     * Time strings in row order. The constructor keeps the caller's list, and accepted picks are
     * written straight into it.
     */
    List<String> list;
    /**
     * Meeting start time in "yyyy-MM-dd HH:mm:ss" form, used only when checking the first row.
     */
    String startTimes;
    public CodeAdapt(Activity activity,List<String> list,String startTimes) {
        super(activity);
        this.activity = activity;
        this.list=list;
        this.startTimes=startTimes;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.itme_code, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition, String data) {
        // The position is copied into a final local so the anonymous listeners can read it.
        final int finalPosition = realPosition;
        viewHolder.tv_title.setText("第"+(realPosition+1)+"张二维码生效时间");
        if(data==null || data.equals("")){
            viewHolder.tv_time.setText("请选择");
        }else {
            viewHolder.tv_time.setText(data);
        }
        viewHolder.tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new SelectTimeWheelPopW().showPopw(activity, 1,1, viewHolder.tv_time, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day,int hour,int minute) {

                        // Month, day, hour and minute are zero-padded to two digits to match the
                        // date pattern, so month 3 becomes "03" and 12 stays "12".
                        String mouth = month + "";
                        if (month < 10) {
                            mouth = "0" + mouth;
                        }
                        String day_ = day + "";
                        if (day < 10) {
                            day_ = "0" + day_;
                        }
                        String hour_ = hour + "";
                        if (hour < 10) {
                            hour_ = "0" +hour_;
                        }
                        String minute_ = minute + "";
                        if (minute < 10) {
                            minute_ = "0" +minute_;
                        }
                        if(finalPosition ==0){ //第一张 不能晚于会议开始时间
                            // Seconds are always ":00". Only a result of exactly -1 from
                            // compare_date(picked, start) is accepted. Any other value shows the
                            // toast and leaves the list unchanged.
                            String times=year+"-"+mouth+"-"+day_+" "+hour_+":"+minute_+":00";
                            int timeResult = Tools.compare_date("yyyy-MM-dd HH:mm:ss", times, startTimes);
                            if(timeResult!=-1){
                                Toast.makeText(activity, "首次签到时间不能晚于会议开始时间", Toast.LENGTH_LONG).show();
                            }else {
                                list.set(0,times);
                                setDatas(list);

                            }

                        }else {//2、3... 第几 当前时间条时间，
                            String times=year+"-"+mouth+"-"+day_+" "+hour_+":"+minute_+":00";
                            if(times!=null && !times.equals("")){
                                // Here the previous row's stored time is the first argument and
                                // the picked time the second, the reverse of the first-row check.
                                // Again only -1 is accepted.
                                int result = Tools.compare_date("yyyy-MM-dd HH:mm:ss", list.get(finalPosition-1), times);
                                if (result!=-1){
                                    Toast.makeText(activity, "时间不能早于上一张二维码的生效时间", Toast.LENGTH_LONG).show();
                                }else {
                                    // Only this row's slot is replaced. Later rows are not checked
                                    // again against the new value.
                                    list.set(finalPosition,times);
                                    setDatas(list);
                                }
                            }

                        }


                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_time,tv_title;

        public Holder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);


        }
    }
}
