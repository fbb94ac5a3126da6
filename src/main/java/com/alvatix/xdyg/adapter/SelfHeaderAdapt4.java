/*
 * Binds CheckBasicModelsAllPeople rows where only "time" and "date" types can be edited, through a
 * wheel picker. The picker writes a formatted value back with setBasicValue and into the field.
 * Other types get no listener and show a hint pointing the user below the list, so their text
 * comes only from the model. The Holder records the field's focus settings from the inflated
 * layout once. Every non-picker bind can then restore them after a picker row has made a recycled
 * holder unfocusable.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.CheckBasicModelsAllPeople;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class SelfHeaderAdapt4 extends BaseRecyclerAdapter<CheckBasicModelsAllPeople, SelfHeaderAdapt4.Holder> {
    Activity activity;

    public SelfHeaderAdapt4(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader4, parent, false));
    }


    @Override
    public void onBind(final Holder viewHolder, int realPosition, final CheckBasicModelsAllPeople data) {
        viewHolder.tv_title.setText(data.getBasicName());
        viewHolder.tv_title.setTextColor(activity.getResources().getColor(R.color.tv_6));
        viewHolder.et_title.setText(data.getBasicValue());
        viewHolder.et_title.setTextColor(activity.getResources().getColor(R.color.tv_8));
        // Visibility and hint are chosen first from the type. The block below repeats the same
        // type test to set focus and the click handler.
        if (data.getBasicType().equals("time") || data.getBasicType().equals("date")) {
            viewHolder.image_right.setVisibility(View.VISIBLE);
            viewHolder.et_title.setHint("请选择(必填)");
        } else {
            viewHolder.image_right.setVisibility(View.GONE);
            viewHolder.et_title.setHint("请从下方选择");
        }
        if (data.getBasicType().equals("time") || data.getBasicType().equals("date")) {
            viewHolder.et_title.setFocusableInTouchMode(false);
            // Turning off focus lets a tap fire the click listener and open the picker rather than
            // the keyboard.
            viewHolder.et_title.setFocusable(false);
            viewHolder.image_right.setVisibility(View.VISIBLE);
            viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
                    int type = -1;
                    if (data.getBasicType().equals("time")) {
                        type = 1;
                    }
                    selectTimeWheelPopW.showPopw(activity, type, 1, viewHolder.tv_title,0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            String time = "";
                            String month_s = month + "";
                            if (month < 10) {
                                month_s = "0" + month_s;
                            }
                            String day_s = day + "";
                            if (day < 10) {
                                day_s = "0" + day_s;
                            }
                            String hour_s = hour + "";
                            if (hour < 10) {
                                hour_s = "0" + hour_s;
                            }
                            String minute_s = minute + "";
                            if (minute < 10) {
                                minute_s = "0" + minute_s;
                            }
                            if (data.getBasicType().equals("time")) {
                                time = year + "-" + month_s + "-" + day_s + " " + hour_s + ":" + minute_s + ":" + "00";
                            } else {
                                time = year + "-" + month_s + "-" + day_s;
                            }
                            // No text watcher is attached in this adapter, so this callback is the
                            // only place it changes a model.
                            data.setBasicValue(time);
                            viewHolder.et_title.setText(time);
                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
            });
        } else {
            // Dropping the listener and restoring the layout's own focus flags undoes what a date
            // or time row did to this recycled holder. Setting fixed values here would override
            // whatever the layout declared.
            viewHolder.et_title.setOnClickListener(null);
            viewHolder.et_title.setClickable(false);
            viewHolder.et_title.setFocusable(viewHolder.etFocusable);
            viewHolder.et_title.setFocusableInTouchMode(viewHolder.etFocusableInTouchMode);
        }
    }


    class Holder extends RecyclerView.ViewHolder {
        ImageView image_right;
        TextView tv_title;
        TextView et_title;
        /**
         * Captured from the freshly inflated view in the constructor, before any bind changes
         * them.
         */
        boolean etFocusable;
        boolean etFocusableInTouchMode;


        public Holder(View itemView) {
            super(itemView);
            image_right = itemView.findViewById(R.id.image_right);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_title = itemView.findViewById(R.id.et_title);
            etFocusable = et_title.isFocusable();
            etFocusableInTouchMode = et_title.isFocusableInTouchMode();
        }
    }
}
