/*
 * Shows each CheckBasicModels as a "name:" label with an editable value and writes edits back into
 * the model. basicType picks the input. "time" and "date" open a wheel picker and store a
 * formatted string. "user" and "dep" start a picker activity for a result, with a request code
 * built from the row position so the host activity can match the reply to its row. Any other type
 * is free text, copied into basicValue by a TextWatcher kept on the holder. That watcher is
 * detached before each rebind, so setting the new text cannot write into the previous model.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.bean.CheckBasicModels;

import java.util.ArrayList;
import java.util.List;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

/**
 * 基础信息
 */
public class SelfTileAdapt extends BaseRecyclerAdapter<CheckBasicModels, SelfTileAdapt.Holder> {

    Activity activity;

    public SelfTileAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selftite, viewGroup, false));
    }

    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final CheckBasicModels data) {

        viewHolder.tv_title.setText(data.getBasicName() + ":");
        // Must come before setText: the watcher from the last bind still points at the old model
        // and would store this row's value in it.
        viewHolder.et_title.removeTextChangedListener(viewHolder.watcher);

        if (data.getBasicValue() != null && !data.getBasicValue().equals("")) {
            viewHolder.et_title.setText(data.getBasicValue());


        } else {

            viewHolder.et_title.setText("");

        }

        // Picker rows turn off the keyboard and focus so a tap only triggers the click listener.
        if (data.getBasicType().equals("time") || data.getBasicType().equals("date")) {
            viewHolder.et_title.setInputType(InputType.TYPE_NULL);
            viewHolder.et_title.setFocusable(false);
            viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTimeWheelPopW popW = new SelectTimeWheelPopW();

                    // Only two values reach the picker: 1 for "time" and -1 for "date".
                    int type = -1;
                    if (data.getBasicType().equals("time")) {
                        type = 1;
                    }

                    popW.showPopw(activity, type, 1, viewHolder.tv_title, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            String monthS = month + "", daystr = day + "", hourstr = hour + "", min = minute + "";

                            // Zero-padding makes month 3, day 7, hour 9 and minute 5 come out as
                            // "<year>-03-07 09:05:00" for time rows. Date rows get just
                            // "<year>-03-07".
                            if (month < 10) monthS = "0" + monthS;
                            if (day < 10) daystr = "0" + daystr;
                            if (hour < 10) hourstr = "0" + hourstr;
                            if (minute < 10) min = "0" + minute;

                            String time = "";//返回的时间
                            if (data.getBasicType().equals("time")) {
                                time = year + "-" + monthS + "-" + daystr + " " + hourstr + ":" + min + ":00";
                            } else {
                                time = year + "-" + monthS + "-" + daystr;
                            }

                            // Picker rows have no TextWatcher, so the chosen value is stored in
                            // the model here directly.
                            data.setBasicValue(time);
                            viewHolder.et_title.setText(time);

                        }

                        @Override
                        public void cancleOnClick() {
                        }
                    });
                }
            });
        } else if (data.getBasicType().equals("user")) {//选择人员

            viewHolder.et_title.setInputType(InputType.TYPE_NULL);
            viewHolder.et_title.setFocusable(false);
            viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.et_title.requestFocus();
                    viewHolder.et_title.setFocusable(true);


                    List<String> list = new ArrayList<>();
                    List<String> idList = new ArrayList<>();

                    Intent intent = new Intent(activity, NewHospitalOrg.class);
                    intent.putExtra("fromName", data.getBasicName());
                    // The request code is realPosition + 101, so row 2 gets 103. The host activity
                    // subtracts 101 to find the row.
                    activity.startActivityForResult(intent, realPosition + 101);
                }
            });

        } else if (data.getBasicType().equals("dep")) {//选择科室
            viewHolder.et_title.setInputType(InputType.TYPE_NULL);
            viewHolder.et_title.setFocusable(false);
            viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.et_title.requestFocus();
                    viewHolder.et_title.setFocusable(true);

                    Intent intent = new Intent(activity, ChoiceDepartment.class);
                    // Department picks use realPosition + 10000, so row 2 gets 10002; this keeps
                    // them apart from the person-pick codes.
                    activity.startActivityForResult(intent, realPosition + 10000);
                }
            });


        } else {
            // Restores plain text input, removes any picker click listener and restores focus,
            // because this holder may last have shown a picker row.
            viewHolder.et_title.setInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.et_title.setOnClickListener(null);
            viewHolder.et_title.setFocusable(true);
            viewHolder.et_title.setFocusableInTouchMode(true);
        }


        // Date and time rows get no watcher; the old one was already removed above, so picker rows
        // change the model only through sureOnClick.
        if (!data.getBasicType().equals("date") && !data.getBasicType().equals("time")) {
            viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The value is stored trimmed, so surrounding spaces typed by the user are not
                    // kept.
                    data.setBasicValue(viewHolder.et_title.getText().toString().trim());

                }
            };
            viewHolder.et_title.addTextChangedListener(viewHolder.watcher);
        }

    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_title;
        EditText et_title;
        /**
         * Kept per holder so the next bind can remove exactly the listener that was added before.
         */
        TextWatcher watcher;

        public Holder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_title = (EditText) view.findViewById(R.id.et_title);
        }
    }

}
