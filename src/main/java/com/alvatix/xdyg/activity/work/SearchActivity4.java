/*
 * Search-filter screen that collects a status, a start and end date, a date-type choice and three
 * text fields, then hands them back to its caller as Intent extras. Clicks from the bound views
 * arrive at onViewClicked. That method opens a date wheel, opens one of three bottom popups,
 * resets the form, or finishes with the result. The pickers and popups write into shared fields
 * (beginTime/endTime and their display forms, status, dataType), and the confirm branch reads
 * those fields later. An end date can only be picked after a start date. The "tag" extra read in
 * init sets the title and decides which status list the status row opens.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class SearchActivity4 extends AActivity {

    TextView tvR;
    TextView tvR1;
    TextView tv_title;
    TextView tv_date2;

    TextView tvDateType;
    TextView tv_date;
    TextView tv_status;
    TextView et_serach;
    TextView et_org;
    TextView et_code;

    View view_org;
    LinearLayout ll_org;
    View view_status;
    LinearLayout ll_status;
    // 开始时间
    SelectTimeWheelPopW popStartWindow;
    // 结束时间
    SelectTimeWheelPopW popEndWindow;

    /**
     * Display forms of the chosen dates, in the pattern passed to Tools.compare_date. They are
     * kept apart from beginTime/endTime, which hold the yyyy-MM-dd strings sent back to the
     * caller.
     */
    String beginTime2 = "";
    String endTime2 = "";

    /**
     * Only times gets the empty-string initialiser; beginTime and endTime start as null. That is
     * why the end-date branch checks for null as well as empty, and why confirm can send null
     * dates if none was picked.
     */
    String beginTime, endTime, times = "";
    /**
     * Status code set by a popup row: 1 to 4 from PopupWindow2, 5 or 6 from PopupWindow. It is
     * empty until a row is tapped and again after reset.
     */
    String status = "";

    int type;

    /**
     * Date-type code returned as searchTimeType. dataPopupWindow sets it to 1 to 4, and it starts
     * at 1 and goes back to 1 on reset.
     */
    String dataType = "1";
    /**
     * Read in init from the launching Intent's "tag" extra, defaulting to 1.
     */
    int tag;
    @Override
    public void init() {
        // The right header button confirms and returns the filters; tvR1 is shown as the reset
        // button.
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR1.setVisibility(View.VISIBLE);
        tag = getIntent().getIntExtra("tag", 1);
        // Only tag 1 gets the in-progress title; any other value gets the completed title.
        if (tag == 1) {
            tv_title.setText("正在进行搜索");
        } else {
            tv_title.setText("已完成搜索");
        }

    }


    @Override
    public int setlayout() {
        return R.layout.activity_search4;
    }


    /**
     * Single dispatcher for every clickable view wired in SearchActivity4_ViewBinding, branching
     * on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_date:
                // An early return on a fast second tap keeps the picker from being shown twice.
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                // The picker is created on first use and reused on later taps.
                if (popStartWindow == null)
                    popStartWindow = new SelectTimeWheelPopW();
                popStartWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        // Each part is zero-padded to two digits, so month 3 and day 7 become 03
                        // and 07. Hour and minute are padded but never used, because the stored
                        // time is fixed at 0:0.
                        String monthS = month + "";
                        if (month < 10)
                            monthS = "0" + monthS;
                        String dayS = day + "";
                        if (day < 10)
                            dayS = "0" + dayS;
                        String hourS = hour + "";
                        if (hour < 10)
                            hourS = "0" + hourS;
                        String minuteS = minute + "";
                        if (minute < 10)
                            minuteS = "0" + minuteS;

                        // beginTime is the yyyy-MM-dd value returned to the caller. beginTime2 is
                        // the same day in the compared pattern, always at midnight, so two picks
                        // on one day compare as equal days.
                        beginTime = year + "-" + monthS + "-" + dayS;
                        //说明：必须选择比结束时间小的
                        beginTime2 = year + "年" + monthS + "月" + dayS + "日 0:0";

                        // The start date is discarded only when compare_date returns 1 for (start,
                        // end).
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {

                            // On rejection both forms and the label are cleared. beginTime becomes
                            // empty, so the end-date row stays blocked until a new start date is
                            // picked.
                            showToast("结束时间不能早于开始时间");
                            beginTime = "";
                            beginTime2 = "";
                            tv_date.setText(beginTime);

                            return;
                        }
                        tv_date.setText(beginTime);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;

            case R.id.ll_date2:
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                // The end date needs a start date first. beginTime is null before the first pick,
                // and empty after a rejected pick or a reset.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请先选择开始日期");
                    return;
                }
                if (popEndWindow == null)
                    popEndWindow = new SelectTimeWheelPopW();
                popEndWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        String monthS = month + "";
                        if (month < 10)
                            monthS = "0" + monthS;
                        String dayS = day + "";
                        if (day < 10)
                            dayS = "0" + dayS;
                        String hourS = hour + "";
                        if (hour < 10)
                            hourS = "0" + hourS;
                        String minuteS = minute + "";
                        if (minute < 10)
                            minuteS = "0" + minuteS;

                        endTime = year + "-" + monthS + "-" + dayS;
                        // Built the same way as beginTime2, so the comparison below lines up like
                        // with like.
                        endTime2 = year + "年" + monthS + "月" + dayS + "日 0:0";

                        // The arguments go in the same order as in the start picker, so a result
                        // of 1 again means start after end. Here the new end date is discarded and
                        // the start date is kept.
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {
                            showToast("结束时间不能早于开始时间");
                            endTime = "";
                            endTime2 = "";
                            tv_date2.setText(endTime);

                            return;
                        }
                        tv_date2.setText(endTime);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

                break;

            case R.id.ll_status:
                // Tag 2 opens the two completed statuses (5, 6); every other tag opens the four
                // open statuses (1 to 4).
                if (tag == 2) {
                    PopupWindow();
                } else {
                    PopupWindow2();
                }

                break;
            case R.id.tv_date_type:
               dataPopupWindow();
                break;
            case R.id.tv_r:
                // Packs every filter into the result. The three text fields are trimmed, and the
                // dates may be null if never picked. setResult followed by finish delivers the
                // extras to the activity that started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("status", status);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("serach",et_serach.getText().toString().trim());
                intent.putExtra("code",et_code.getText().toString().trim());
                intent.putExtra("org",et_org.getText().toString().trim());
                intent.putExtra("searchTimeType",dataType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_r1:
                // Clears the stored values, display forms and labels, and restores dataType to 1,
                // but leaves the screen open. A later confirm then sends empty status and dates.
                // Clearing endTime2 as well keeps the next start pick from being compared against
                // the old end date.
                status = "";
                beginTime = "";
                endTime = "";
                beginTime2 = "";
                endTime2 = "";
                intent = new Intent();
                intent.putExtra("status", status);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                et_serach.setText("");
                et_code.setText("");
                et_org.setText("");
                tv_date.setText("");
                tv_date2.setText("");
                tv_status.setText("");
                tvDateType.setText("");
                dataType = "1";
                break;

        }
    }


    /**
     * Bottom sheet for the four open statuses. Each row sets the status code and its label, then
     * dismisses; ll_4 only dismisses. Row order and code order differ: ll_2 sets 3 and ll_3 sets
     * 2.
     */
    void PopupWindow2() {
        View  mPopView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type5, null);

        final PopupWindow mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1= mPopView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = mPopView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = mPopView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = mPopView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = mPopView.findViewById(R.id.ll_5);

        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "1";
                tv_status.setText("待自评");
                mPopWindow.dismiss();
            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "3";
                tv_status.setText("自评中");
                mPopWindow.dismiss();
            }
        });

        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "2";
                tv_status.setText("待督评");
                mPopWindow.dismiss();
            }
        });

        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "4";
                tv_status.setText("督评中");
                mPopWindow.dismiss();
            }
        });
        // Dims the window while the sheet is open. The dismiss listener restores full opacity on
        // every way the sheet closes, including row taps.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Same pattern as PopupWindow2, for the two completed statuses: ll_1 sets 5, ll_2 sets 6, and
     * ll_4 only dismisses.
     */
    void PopupWindow() {
        View mPopView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type6, null);
        final PopupWindow mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = mPopView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = mPopView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = mPopView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "5";
                tv_status.setText("已自评");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "6";
                tv_status.setText("已督评");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Same pattern for the date type: rows ll_1, ll_2, ll_3 and ll_5 set dataType 1 to 4 and the
     * tvDateType label, and ll_4 only dismisses.
     */
    void dataPopupWindow() {
        View mPopView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_data_type, null);
        final PopupWindow mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = mPopView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = mPopView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = mPopView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = mPopView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = mPopView.findViewById(R.id.ll_5);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataType = "1";
                tvDateType.setText("起止时间");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataType = "2";
                tvDateType.setText("开始时间");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataType = "3";
                tvDateType.setText("截止时间");
                mPopWindow.dismiss();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataType = "4";
                tvDateType.setText("操作时间");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Sets the alpha of the activity's whole window: 0.7 while a popup is open and 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call, including the call that restores 1.
     */
    private void setBackgroundAlpha(float f) {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

}
