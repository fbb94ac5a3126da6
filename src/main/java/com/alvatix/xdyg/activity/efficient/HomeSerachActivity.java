/*
 * Collects search filters for the home list: a name, a creator name and a start and end date. The
 * confirm button returns all four trimmed texts as extras with RESULT_OK and finishes, and the
 * second title button empties the four fields. Each date row opens a wheel picker, and its confirm
 * callback writes a year-month-day text into the matching field. The picker callbacks and the
 * clear button are the only places in this class that write the date fields.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

import butterknife.BindView;
import butterknife.OnClick;
import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class HomeSerachActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_r1)
    TextView tv_r1;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_create_name)
    TextView et_create_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @Override
    public int setlayout() {
        return R.layout.activity_home_serach;
    }

    @Override
    public void init() {
        // tv_r becomes the confirm button and tv_r1, whose text comes from the layout, is the
        // clear button; both are hidden until this runs.
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确认");
        tv_r1.setVisibility(View.VISIBLE);
        tvTitle.setText("首页搜索");
    }

    @OnClick({R.id.tv_r, R.id.tv_r1, R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent();
                // The caller reads the keys name, createName, startTime and endTime; a blank field
                // comes back as an empty string, not a missing extra.
                intent.putExtra("name", et_name.getText().toString().trim());
                intent.putExtra("createName", et_create_name.getText().toString().trim());
                intent.putExtra("startTime", tv_start_time.getText().toString().trim());
                intent.putExtra("endTime", tv_end_time.getText().toString().trim());

                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_r1:
                // The date fields also go back to empty, so a confirm after clearing returns ""
                // for both times.
                et_name.setText("");
                et_create_name.setText("");
                tv_start_time.setText("");
                tv_end_time.setText("");
                break;
            case R.id.ll_end_time:
                SelectTimeWheelPopW selectTimeWheelPopW2 = new SelectTimeWheelPopW();
                // The picker gets tv_end_time along with the callback; only sureOnClick changes
                // the field.
                selectTimeWheelPopW2.showPopw(activity, -1, 1, tv_end_time, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int nian, int yue, int ri, int shi, int fen) {
                        // Numbers below 10 get a leading zero: yue 3 becomes "03" while ri 12
                        // stays "12".
                        String month = yue + "";
                        if (yue < 10) {
                            month = "0" + month;
                        }
                        String day = ri + "";
                        if (ri < 10) {
                            day = "0" + day;
                        }
                        String hh = shi + "";
                        if (shi < 10) {
                            hh = "0" + hh;
                        }
                        String mm = fen + "";
                        if (fen < 10) {
                            mm = "0" + mm;
                        }
                        // Only year, month and day reach the text, joined by hyphens, so the
                        // caller gets a fixed year-MM-dd shape.
                        String time = nian + "-" + month + "-" + day;
                        tv_end_time.setText(time);
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;
            case R.id.ll_start_time:
                SelectTimeWheelPopW selectTimeWheelPopW = new SelectTimeWheelPopW();
                // Same picker flow as the end date, writing into tv_start_time; nothing here
                // checks the start against the end.
                selectTimeWheelPopW.showPopw(activity, -1, 1, tv_start_time, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int nian, int yue, int ri, int shi, int fen) {
                        String month = yue + "";
                        if (yue < 10) {
                            month = "0" + month;
                        }
                        String day = ri + "";
                        if (ri < 10) {
                            day = "0" + day;
                        }
                        String hh = shi + "";
                        if (shi < 10) {
                            hh = "0" + hh;
                        }
                        String mm = fen + "";
                        if (fen < 10) {
                            mm = "0" + mm;
                        }
                        // The same year-MM-dd text as the end date, built the same way.
                        String time = nian + "-" + month + "-" + day;
                        tv_start_time.setText(time);
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;
        }
    }
}
