/*
 * Binds CheckBasicModels header fields so that edits flow back into the bound model. Each row's
 * getBasicType picks its input mode. "time" and "date" rows open a wheel picker whose formatted
 * result is stored. "user" and "dep" rows launch a chooser activity for result, with the row
 * position folded into the request code. Other types are typed directly, and a TextWatcher copies
 * the trimmed text into setBasicValue. Holders are recycled, so onBind resets focusability, click
 * listeners, the arrow icon and the stored watcher on every bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.bean.CheckBasicModels;

import java.util.ArrayList;
import java.util.List;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class SelfHeaderAdapt extends BaseRecyclerAdapter<CheckBasicModels, SelfHeaderAdapt.Holder> {
    Activity activity;

    public SelfHeaderAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final CheckBasicModels data) {
         viewHolder.tv_title.setText(data.getBasicName()+":");
        // The watcher from the previous bind still points at the old model. Removing it before
        // setText keeps the text written below from being copied into that earlier row's data.
        if (viewHolder.watcher != null) {
            viewHolder.et_title.removeTextChangedListener(viewHolder.watcher);
            viewHolder.watcher = null;
        }
        // A null or empty value shows a hint instead of text. "normal" rows ask for typing, and
        // every other type asks for a selection.
        if (data.getBasicValue()!=null&&!data.getBasicValue().equals("")){
            viewHolder.et_title.setText(data.getBasicValue());
        }else {
            viewHolder.et_title.setText("");
            if (data.getBasicType().equals("normal")){
                viewHolder.et_title.setHint("请输入(必填)");
            }else {
                viewHolder.et_title.setHint("请选择(必填)");
            }
        }

        if (data.getBasicType().equals("time")||data.getBasicType().equals("date")) {
            // Making the field unfocusable keeps the keyboard closed, so a tap fires the click
            // listener and opens the picker.
            viewHolder.et_title.setFocusableInTouchMode(false);
            viewHolder.et_title.setFocusable(false);
            viewHolder.image_right.setVisibility(View.VISIBLE);
            viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
                    // The picker receives type 1 for "time" rows and -1 for "date" rows. The same
                    // type check is repeated inside the callback to pick the output format.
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
                            // The value is stored on the model and then shown. Date and time rows
                            // get no watcher, so this is the only place their model is updated.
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
            if (data.getBasicType().equals("user")) {
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.et_title.requestFocus();
                        viewHolder.et_title.setFocusable(true);
                        List<String> orgIds = new ArrayList<>();
                        List<String> depIds = new ArrayList<>();
                            Intent intent = new Intent(activity, NewHospitalOrg.class);
                            intent.putExtra("fromName", data.getBasicName());
                            // The request code carries the row position plus 101, so row 2 gives
                            // 103. Department rows below use position plus 10000, so row 2 gives
                            // 10002. The field name travels along as the fromName extra.
                            activity.startActivityForResult(intent, realPosition + 101);
                    }
                });
            } else if (data.getBasicType().equals("dep")) {
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.et_title.requestFocus();
                        viewHolder.et_title.setFocusable(true);
                        Intent intent = new Intent(activity, ChoiceDepartment.class);
                        activity.startActivityForResult(intent, realPosition + 10000);
                    }
                });
            } else {
                // Plain text rows undo what a recycled holder may carry from a picker row: the
                // arrow is hidden, the click listener is dropped and typing focus is re-enabled.
                viewHolder.image_right.setVisibility(View.GONE);
                viewHolder.et_title.setInputType(InputType.TYPE_CLASS_TEXT);
                viewHolder.et_title.setOnClickListener(null);
                viewHolder.et_title.setFocusableInTouchMode(true);
                viewHolder.et_title.setFocusable(true);
            }
        }

        // Every type except date and time gets a watcher, including "user" and "dep". So any text
        // placed in those fields, not only typed text, is copied into the model.
        if (!data.getBasicType().equals("date")&&!data.getBasicType().equals("time")) {
            viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces the stored value with the trimmed field text, so leading
                    // and trailing spaces never reach the model.
                    data.setBasicValue(viewHolder.et_title.getText().toString().trim());
                }
            };
            viewHolder.et_title.addTextChangedListener(viewHolder.watcher);
        }
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        EditText et_title;
        ImageView image_right;
        /**
         * Keeps the watcher attached at the last bind, so the next bind of this holder can detach
         * it before reusing the row.
         */
        TextWatcher watcher;

        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_title = itemView.findViewById(R.id.et_title);
            image_right = itemView.findViewById(R.id.image_right);
        }
    }
}
