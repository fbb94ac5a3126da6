/*
 * Binds each CheckBasicModelsAllPeople row to a label and an input field whose behaviour follows
 * the row's basic type: free text, a date or time wheel picker, or starting a user or department
 * chooser activity for a result. Typed or picked values are written back into the row's model
 * through setBasicValue, so the list data itself carries the form state. When any sub term of the
 * row already has a first value, the field is locked, except that date and time fields still open
 * the picker. Each holder keeps its current TextWatcher so that a recycled holder can drop the
 * listener of its previous row before binding a new one.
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
import com.alvatix.xdyg.bean.CheckBasicModelsAllPeople;
import com.alvatix.xdyg.bean.ExUserTermModels;


import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

/**
 * The activity is kept to inflate rows, anchor the picker popup and start chooser activities for a
 * result.
 */
public class SelfHeaderAdapt5 extends BaseRecyclerAdapter<CheckBasicModelsAllPeople, SelfHeaderAdapt5.Holder>{

    Activity activity;

    Boolean isUp;

    public SelfHeaderAdapt5(Activity context,Boolean isUp) {
        super(context);
        this.activity = context;
        this.isUp = isUp;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader, parent, false));

    }

    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final CheckBasicModelsAllPeople data) {
        // The label always gets a trailing colon after the basic name.
        viewHolder.tv_title.setText(data.getBasicName()+":");
        // Detach the previous row's watcher first, or the setText below would fire
        // afterTextChanged and write this row's value into the old row's model.
        if(viewHolder.watcher!=null){
            viewHolder.et_title.removeTextChangedListener(viewHolder.watcher);
            viewHolder.watcher = null;
        }
        viewHolder.et_title.setText(data.getBasicValue());
        // true when some sub term already has a first value filled in
        Boolean isok =false;
        // Stops at the first sub term whose first CheckBasicModels entry holds a non-null,
        // non-empty value. Terms with an empty model list or a null value leave the flag
        // unchanged. Example: first values [null, "", "x"] give true at index 2.
        for(int i =0;i<data.getExUserTermModels().size();i++){
            if(data.getExUserTermModels().get(i).getCheckBasicModels().size()!=0){
                if(data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue()!=null){
                    if(!data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue().equals("")){
                        isok = true;
                        break;
                    }else {
                        isok = false;
                    }
                }
            }
        }
        // No sub term is filled, so the field stays usable. While the value is empty, type
        // "normal" gets the type-in hint and every other type gets the select hint.
        if(!isok){
            if(data.getBasicValue()==null || data.getBasicValue().equals("")){
                if(data.getBasicType().equals("normal")){
                    viewHolder.et_title.setHint("请输入(必填)");
                }else{
                    viewHolder.et_title.setHint("请选择(必填)");
                }
            }else
            viewHolder.et_title.setText(data.getBasicValue());
            // Date and time fields are made non-focusable so the keyboard never opens, and a tap
            // opens the wheel picker instead.
            if(data.getBasicType().equals("time")||data.getBasicType().equals("date")){
                //时间
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectTimeWheelPopW dateWheelPopW = new SelectTimeWheelPopW();
                        // The picker type is 1 for "time" and -1 for "date".
                        int type = -1;
                        if(data.getBasicType().equals("time")){
                            type = 1;
                        }
                        dateWheelPopW.showPopw(activity, type, 1,  viewHolder.tv_title, 0, new SelectTimeWheelPopWOnClick() {
                            @Override
                            public void sureOnClick(int year, int month, int day,int hour,int minute) {
                                // Each part below 10 is zero-padded. Example: month 3, day 7, hour
                                // 9, minute 5 give "year-03-07 09:05:00" for time and "year-03-07"
                                // for date, with seconds fixed at 00.
                                String month2 = month+"";
                                String day2 = day+"";
                                String housr2 = hour+"";
                                String minute2 = minute+"";
                                if (month < 10) {
                                    month2 = "0" + month;
                                }
                                if (day < 10) {
                                    day2 = "0" + day;
                                }
                                if (hour < 10) {
                                    housr2 = "0" + hour;
                                }
                                if (minute < 10) {
                                    minute2 = "0" + minute;
                                }
                                String selectTime2;
                                if(data.getBasicType().equals("time")){
                                    selectTime2 = year + "-" + month2 + "-" + day2 + " " + housr2 + ":" + minute2+":00";
                                }else{
                                    selectTime2 = year + "-" + month2 + "-" + day2;
                                }
                                // No watcher is attached for date or time, so this callback is
                                // where the picked value reaches the model.
                                data.setBasicValue(selectTime2);
                                viewHolder.et_title.setText(selectTime2);
                            }

                            @Override
                            public void cancleOnClick() {

                            }
                        });
                    }
                });
            }else if(data.getBasicType().equals("user")){
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.et_title.requestFocus();
                        viewHolder.et_title.setFocusable(true);
                        Intent intent2 = new Intent(activity, NewHospitalOrg.class);
                        intent2.putExtra("fromName",data.getBasicName());
                        // The request code is 101 plus the row position, so a result can be
                        // matched to its row: row 3 uses 104.
                        activity.startActivityForResult(intent2,101+realPosition);
                    }
                });
            }else if(data.getBasicType().equals("dep")){
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.et_title.requestFocus();
                        viewHolder.et_title.setFocusable(true);
                        Intent intent2 = new Intent(activity, ChoiceDepartment.class);
                        // Department picks use 10000 plus the row position: row 3 uses 10003.
                        activity.startActivityForResult(intent2,10000+realPosition);
                    }
                });
            }
            else{
                // The free-text branch restores text input and focus and clears any click listener
                // left on a holder recycled from a picker row.
                viewHolder.image_right.setVisibility(View.GONE);
                viewHolder.et_title.setInputType(InputType.TYPE_CLASS_TEXT);
                viewHolder.et_title.setOnClickListener(null);
                viewHolder.et_title.setFocusableInTouchMode(true);
                viewHolder.et_title.setFocusable(true);
            }

            if(data.getBasicType().equals("date")||data.getBasicType().equals("time")){
                //时间
            }else {
                // The new watcher is stored in the holder so the next bind can remove it. Every
                // edit saves the trimmed text, so "  a " is stored as "a".
                viewHolder.et_title.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.setBasicValue(viewHolder.et_title.getText().toString().trim());
                    }
                });
            }
        }else {
            // A sub term is already filled. Date and time keep the arrow and the required-select
            // hint, and other types hide the arrow and show the choose-from-below hint.
            if(data.getBasicType().equals("time") || data.getBasicType().equals("date")){
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setHint("请选择(必填)");
            }else {
                viewHolder.image_right.setVisibility(View.GONE);
                viewHolder.et_title.setHint("请从下方选择");
            }
            // Date and time still open the same picker and store the value in the same format as
            // the unlocked branch.
            if(data.getBasicType().equals("time")||data.getBasicType().equals("date")){
                //时间
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
                viewHolder.image_right.setVisibility(View.VISIBLE);
                viewHolder.et_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectTimeWheelPopW dateWheelPopW = new SelectTimeWheelPopW();
                        int type = -1;
                        if(data.getBasicType().equals("time")){
                            type = 1;
                        }
                        dateWheelPopW.showPopw(activity, type, 1,  viewHolder.tv_title, 0, new SelectTimeWheelPopWOnClick() {
                            @Override
                            public void sureOnClick(int year, int month, int day,int hour,int minute) {
                                String month2 = month+"";
                                String day2 = day+"";
                                String housr2 = hour+"";
                                String minute2 = minute+"";
                                if (month < 10) {
                                    month2 = "0" + month;
                                }
                                if (day < 10) {
                                    day2 = "0" + day;
                                }
                                if (hour < 10) {
                                    housr2 = "0" + hour;
                                }
                                if (minute < 10) {
                                    minute2 = "0" + minute;
                                }
                                String selectTime2;
                                if(data.getBasicType().equals("time")){
                                    selectTime2 = year + "-" + month2 + "-" + day2 + " " + housr2 + ":" + minute2+":00";
                                }else{
                                    selectTime2 = year + "-" + month2 + "-" + day2;
                                }
                                data.setBasicValue(selectTime2);
                                viewHolder.et_title.setText(selectTime2);
                            }

                            @Override
                            public void cancleOnClick() {

                            }
                        });
                    }
                });
            }else {
                // Other types become read-only, with no click action and no watcher, so this field
                // cannot change the model value.
                viewHolder.et_title.setOnClickListener(null);
                viewHolder.et_title.setFocusableInTouchMode(false);
                viewHolder.et_title.setFocusable(false);
            }
        }

    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_title;
        EditText et_title;
        ImageView image_right;
        /**
         * This is the watcher currently attached to et_title, or null, and onBind reads and
         * replaces it on each bind.
         */
        TextWatcher watcher;

        public Holder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            et_title = (EditText) itemView.findViewById(R.id.et_title);
            image_right = (ImageView) itemView.findViewById(R.id.image_right);
        }

    }
}
