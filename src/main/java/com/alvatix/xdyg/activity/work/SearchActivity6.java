/*
 * Lets the user pick a date and an approval status and enter a search term, then hands them back
 * to the calling screen as an activity result. Clicks reach onViewClicked: ll_date opens a wheel
 * time picker whose confirm callback writes beginTime and tv_date, and ll_type opens a bottom
 * popup whose rows write a status code into type and its label into tv_action. tv_r returns the
 * three values with RESULT_OK and finishes, while tv_r1 clears all of them. beginTime and type are
 * the state shared between the pickers and the result; both start as empty strings, so an
 * untouched filter comes back as "".
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class SearchActivity6 extends AActivity {


    TextView tvR;
    TextView tvR1;
    TextView tv_title;
    TextView tv_action;
    EditText et_serach;
    TextView tv_date;

    /**
     * Filled by the date picker as year-month-day, reset to "" by tv_r1, and sent back under the
     * "data" extra.
     */
    String beginTime = "";
    /**
     * Status code chosen from the popup and sent back under "status"; "" means no status was
     * picked.
     */
    String type="";
    /**
     * Created on the first date click and reused afterwards, so later clicks show the same picker
     * instance.
     */
    SelectTimeWheelPopW popStartWindow;

    @Override
    public void init() {
        // The right-hand title text serves as the confirm button, and tvR1 is made visible as the
        // reset action.
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR1.setVisibility(View.VISIBLE);
    }



    @Override
    public int setlayout() {
        return R.layout.activity_search6;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // A second tap within the ButtonUtils window is ignored, so two pickers are not
                // opened.
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                if(popStartWindow == null){
                    popStartWindow = new SelectTimeWheelPopW();
                }
                popStartWindow.showPopw(activity,-1, 1, tvR, 0,new SelectTimeWheelPopWOnClick() {

                    @Override
                    public void sureOnClick(int tidYear, int targetMonth, int targetDate, int tarHour, int whichSeconds) {
                        // Month, day, hour and second are each left-padded to two digits: month 5
                        // becomes "05", while 12 stays "12".
                        String month = targetMonth+"";
                        if (targetMonth<10) {
                            month = "0"+month;
                        }

                        String data = targetDate+"";
                        if (targetDate<10) {
                            data = "0"+targetDate;
                        }
                        String hour = tarHour+"";
                        if (tarHour<10) {
                            hour = "0"+hour;
                        }
                        String seconds = whichSeconds+"";
                        if (whichSeconds<10) {
                            seconds = "0"+seconds;
                        }
                        // Only year, month and day go into beginTime, joined by hyphens; month 5
                        // and day 7 end the text with "-05-07".
                        beginTime = tidYear + "-" + month + "-" + data;
                        tv_date.setText(beginTime);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

                break;
            case R.id.ll_type:
                PopupWindow();
                break;
            case R.id.tv_r:
                // The caller reads the filter back from "data", "name" (the search text with
                // surrounding spaces trimmed) and "status".
                Intent intent = new Intent();
                intent.putExtra("data", beginTime);
                intent.putExtra("name", et_serach.getText().toString().trim());
                intent.putExtra("status", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_r1:
                // Resets both the visible labels and the state they mirror, so a following confirm
                // returns empty values.
                tv_date.setText("");
                type = "";
                tv_action.setText("");
                beginTime = "";
                et_serach.setText("");
                break;
        }
    }
    /**
     * Each call inflates a new focusable popup that spans the screen width and sits at the bottom.
     * A row click sets type and tv_action to a matching pair and dismisses the popup.
     */
    void PopupWindow() {
        //窗口里面的界面
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type13, null);
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = contentView.findViewById(R.id.ll_6);
        LinearLayout ll_7 = contentView.findViewById(R.id.ll_7);
        // ll_4 dismisses the popup without changing type or tv_action, leaving the previous choice
        // in place.
        ll_4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mPopWindow.dismiss();
                    }
                }
        );
        // Codes map to labels as follows: "0" in approval, "1" approved, "-1" rejected, "-9"
        // cancelled, "-8" expired and "-7" linked meeting.
        ll_1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="0";
                        tv_action.setText("审批中");
                        mPopWindow.dismiss();
                    }
                }
        );
        ll_2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="1";
                        tv_action.setText("审批成功");
                        mPopWindow.dismiss();
                    }
                }
        );
        ll_3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="-1";
                        tv_action.setText("被拒绝");
                        mPopWindow.dismiss();
                    }
                }
        );
        ll_5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="-9";
                        tv_action.setText("已取消");
                        mPopWindow.dismiss();
                    }
                }
        );
        ll_6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="-8";
                        tv_action.setText("已过期");
                        mPopWindow.dismiss();
                    }
                }
        );
        ll_7.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type="-7";
                        tv_action.setText("关联会议");
                        mPopWindow.dismiss();
                    }
                }
        );
        // The window is dimmed while the popup is open, and the dismiss listener restores full
        // opacity whichever way the popup is dismissed.
        setBackgroundAlpha(0.7f);//添加黑色半透明背景
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the window's alpha attribute and adds FLAG_DIM_BEHIND before applying the attributes; a
     * value of 1f restores normal opacity.
     */
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
