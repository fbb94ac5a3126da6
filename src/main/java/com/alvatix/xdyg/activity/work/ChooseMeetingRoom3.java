/*
 * Lets the user pick a meeting start time, an end time and a typed address, then hands them back
 * to the calling screen as an activity result. Every bound tap arrives at onViewClicked, which
 * opens a wheel time picker for the start or the end, clears the address, or validates and
 * finishes. Each picker callback formats the chosen fields twice: a dash form kept in beginTime or
 * endTime, which is shown and returned, and a form with Chinese year, month and day markers kept
 * in beginTime2 or endTime2, which is used only for Tools.compare_date. The end picker opens only
 * after a start exists, and confirming needs both times and a non-blank address.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class ChooseMeetingRoom3 extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.tv_r)
    TextView tvR;

    /**
     * Each picker is created on its first tap and reused afterwards, so there is one popup
     * instance per picker for the activity's life.
     */
    SelectTimeWheelPopW popStartWindow;
    SelectTimeWheelPopW popEndWindow;
    /**
     * Copies used only for comparison; they start empty, so the start picker skips the ordering
     * check until an end has been picked.
     */
    String beginTime2 = "";
    String endTime2 = "";
    /**
     * Dash-formatted times that are displayed and returned; null before any pick and set to an
     * empty string when a pick is rejected, and every check below treats both as unset.
     */
    String beginTime;
    String endTime;

    @Override
    public int setlayout() {
        return R.layout.activity_chooseroom3;
    }

    @Override
    public void init() {
        tv_title.setText("选择会议室");
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.bt_sx_clear, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sx_clear:
                et_adress.setText("");
                break;
            case R.id.ll_3:
                // A tap that ButtonUtils reports as a fast repeat is ignored, so the popup is not
                // opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) return;
                if (popStartWindow == null)
                    popStartWindow = new SelectTimeWheelPopW();
                popStartWindow.showPopw(activity, 1, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {

                        String m1 = month + "";
                        String d1 = day + "";
                        String h1 = hour + "";
                        String mi1 = minute + "";
                        // Single-digit parts are padded to two digits so both strings have a fixed
                        // width; for example month 3, day 7, hour 9 and minute 5 become 03, 07, 09
                        // and 05, giving a time part of 09:05.
                        if (month < 10) {
                            m1 = "0" + m1;
                        }
                        if (day < 10) {
                            d1 = "0" + d1;
                        }
                        if (hour < 10) {
                            h1 = "0" + hour;
                        }
                        if (minute < 10) {
                            mi1 = "0" + minute;
                        }
                        beginTime = year + "-" + m1 + "-" + d1 + " " + h1 + ":" + mi1;
                        beginTime2 = year + "年" + m1 + "月" + d1 + "日 " + h1 + ":" + mi1;
                        // With no end chosen yet there is nothing to compare against, so the start
                        // is accepted as it is.
                        if (endTime2 != null && !endTime2.equals("")) {
                            // The start is kept only when compare_date returns -1 for start
                            // against end; any other result clears both start strings and the
                            // label.
                            if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) != -1) {
                                showToast("结束时间不能早于开始时间");
                                beginTime = "";
                                beginTime2 = "";
                                tvStartTime.setText(beginTime);
                            } else {
                                tvStartTime.setText(beginTime);
                            }
                        } else {
                            tvStartTime.setText(beginTime);
                        }

                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            case R.id.ll_4:
                if (ButtonUtils.isFastDoubleClick(this)) return;
                // Without a start, beginTime2 would hold nothing to compare the end against, so
                // the end picker is refused.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请先选择开始日期");
                    return;
                }
                if (popEndWindow == null)
                    popEndWindow = new SelectTimeWheelPopW();
                popEndWindow.showPopw(activity, 1, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        String m1 = month + "";
                        String d1 = day + "";
                        String h1 = hour + "";
                        String mi1 = minute + "";
                        if (month < 10) {
                            m1 = "0" + m1;
                        }
                        if (day < 10) {
                            d1 = "0" + d1;
                        }
                        if (hour < 10) {
                            h1 = "0" + hour;
                        }
                        if (minute < 10) {
                            mi1 = "0" + minute;
                        }
                        endTime = year + "-" + m1 + "-" + d1 + " " + h1 + ":" + mi1;
                        endTime2 = year + "年" + m1 + "月" + d1 + "日 " + h1 + ":" + mi1;
                        // Same rule as for the start: only a -1 result keeps the end, otherwise
                        // the end and its label are cleared while the start stays.
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) != -1) {
                            showToast("结束时间不能早于开始时间");
                            endTime = "";
                            endTime2 = "";
                            tvEndTime.setText(endTime);
                        } else {
                            tvEndTime.setText(endTime);
                        }
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

                break;
            case R.id.tv_r:
                // Checks run in the order start, end, address, and the first missing value stops
                // with its own toast.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请选择开始时间");
                    return;
                }
                if (endTime == null || endTime.equals("")) {
                    showToast("请选择结束时间");
                    return;
                }
                if (et_adress.getText().toString().trim().equals("")) {
                    showToast("请填写会议地址");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("address", et_adress.getText().toString().trim());
                // For results from this screen the reserve id is always sent empty and the room
                // type is fixed at 2.
                intent.putExtra("meetingRoomReserveId", "");
                intent.putExtra("meetingRoomType", "2");
                // The address is trimmed both for the emptiness check and for the returned extra.
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }
}
