/*
 * Collects search filters on one screen and hands them back to the calling screen as result
 * extras. init reads the tag and type extras, shows or hides filter rows to match, and posts to
 * /ex/getBasicList to fill checkBasicModels. Each bottom popup writes one filter code into a field
 * and a readable label into a TextView, and the date pickers fill beginTime and endTime. The
 * header popup picks a field from checkBasicModels; its value is then typed, picked as a date or
 * time, or returned by a child screen. tv_r packs every filter into an Intent and finishes; tv_r1
 * clears them.
 */
package com.alvatix.xdyg.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceDepartment;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * setlayout and init are overrides of AActivity, and the activity reference used for inflating,
 * dialogs and startActivityForResult is the one that class provides.
 */
public class SearchActivity3 extends AActivity {
    @BindView(R.id.et_checkOrg)
    EditText et_checkOrg;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_fabiao)
    TextView et_fabiao;
    @BindView(R.id.et_org)
    EditText et_org;
    @BindView(R.id.et_people)
    EditText et_people;
    @BindView(R.id.ll_checkOrg)
    View ll_checkOrg;
    @BindView(R.id.ll_fabiao)
    View ll_fabiao;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_org)
    LinearLayout ll_org;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.view_checkOrg)
    View view_checkOrg;
    @BindView(R.id.view_fabiao)
    View view_fabiao;
    @BindView(R.id.view_header)
    View view_header;
    @BindView(R.id.view_org)
    View view_org;
    @BindView(R.id.view_people)
    View view_people;
    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.view_type)
    View view_type;
    @BindView(R.id.ll_times)
    LinearLayout ll_times;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.view_times)
    View view_times;
    @BindView(R.id.ll_header_value)
    LinearLayout ll_header_value;
    @BindView(R.id.et_header_value)
    EditText et_header_value;
    @BindView(R.id.view_header_value)
    View view_header_value;
    @BindView(R.id.et_serach)
    EditText et_serach;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_r1)
    TextView tvR1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    /**
     * Only headerPopupWindow assigns this field; every other popup declares a local PopupWindow
     * with the same name. The header value pickers, onActivityResult and inputWindow4 dismiss this
     * field, so they rely on headerPopupWindow having run first.
     */
    PopupWindow mPopWindow;
    /**
     * Date strings in the yyyy年MM月dd日 HH:mm form with the time fixed to 0:0. They are used only
     * for the order check between start and end. beginTime and endTime hold the yyyy-MM-dd form
     * that is actually sent back.
     */
    String beginTime2 = "";
    String endTime2 = "";
    /**
     * Period code sent as the times extra: 1, 2, 3, 4 or 6 from PopupWindow, or empty when none is
     * chosen.
     */
    String times = "";
    /*状态*/
    String status = "";
    /*时间类型*/
    String dataType = "1";
    /*表单类型  1结构化  2非结构化*/
    String myType = "";
    /**
     * Each picker is created on first use and then reused, so later taps show the same wheel popup
     * object again.
     */
    SelectTimeWheelPopW popStartWindow;
    SelectTimeWheelPopW popEndWindow;
    /*查找时需要传的参数  这三个是一类*/
    String basicName = "";
    /**
     * Set by the date or time picker, by onActivityResult or by inputWindow4. For free-text
     * fields, tv_r reads it from et_header_value at confirm time instead.
     */
    String basicValue = "";
    /**
     * Holds the picked field's type. time, date, user and dep turn et_header_value into a
     * tap-to-pick field; any other non-empty value lets the user type.
     */
    String basicType = "";
    /**
     * yyyy-MM-dd dates returned as the beginTime and endTime extras. They stay null until the
     * first pick or a reset. The end picker refuses to open while beginTime is null or empty.
     */
    String beginTime;
    String endTime;
    /**
     * Comes from the type extra, default 1. A value of 7 or 9 selects the self-check titles and
     * the getBasicList type 7,9; any other value uses 8,10.
     */
    int type;
    /**
     * Comes from the tag extra, default 1. It decides which rows init shows and which status popup
     * ll_status opens.
     */
    int tag;

    @OnClick({R.id.et_header_value, R.id.ll_header, R.id.ll_status, R.id.ll_tag, R.id.ll_type, R.id.ll_times,
            R.id.tv_r, R.id.tv_r1, R.id.ll_date, R.id.ll_date2, R.id.tv_date_type
    })
    public void onViewClicked(View view) {
        // Every clickable filter row lands here. Popups and pickers only store values; nothing
        // leaves the screen until tv_r builds the result.
        switch (view.getId()) {
            case R.id.ll_date:
                // Ignores a second tap inside ButtonUtils' double-click window so the picker is
                // not opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                if (popStartWindow == null) {
                    popStartWindow = new SelectTimeWheelPopW();
                }
                // The picker is anchored on tvR. sureOnClick receives plain ints, so each part
                // below is left-padded to two digits before use.
                popStartWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void cancleOnClick() {

                    }

                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        // Padding example: month 5 becomes 05 and day 7 becomes 07, so beginTime
                        // becomes the year followed by -05-07.
                        String Smonth = month + "";
                        if (month < 10) {
                            Smonth = "0" + month;
                        }
                        String Sday = day + "";
                        if (day < 10) {
                            Sday = "0" + day;
                        }
                        String ShoUr = hour + "";
                        if (hour < 10) {
                            ShoUr = "0" + hour;
                        }
                        String Sminute = minute + "";
                        if (minute < 10) {
                            Sminute = "0" + minute;
                        }
                        beginTime = year + "-" + Smonth + "-" + Sday;
                        // The comparison string always carries 0:0 as its time, so the start and
                        // end are compared on their dates alone.
                        beginTime2 = year + "年" + Smonth + "月" + Sday + "日 " + "0:0";
                        // A result of 1 is treated as a range whose end is before the start.
                        // The pick is then cleared and the label emptied.
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {
                            showToast("结束时间不能早于开始时间");
                            beginTime = "";
                            beginTime2 = "";
                            tv_date.setText(beginTime);
                            return;
                        }
                        // On success only the label changes, because beginTime already holds the
                        // value that tv_r will send.
                        tv_date.setText(beginTime);
                    }
                });
                break;
            case R.id.ll_date2:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // A start date is required first, because the check in the end picker compares
                // against beginTime2.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请先选择开始日期");
                    return;
                }
                if (popEndWindow == null) {
                    popEndWindow = new SelectTimeWheelPopW();
                }
                // This picker instance is separate from the start picker, so each one keeps its
                // own wheel object.
                popEndWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void cancleOnClick() {

                    }

                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        String Smonth = month + "";
                        if (month < 10) {
                            Smonth = "0" + month;
                        }
                        String Sday = day + "";
                        if (day < 10) {
                            Sday = "0" + day;
                        }
                        String ShoUr = hour + "";
                        if (hour < 10) {
                            ShoUr = "0" + hour;
                        }
                        String Sminute = minute + "";
                        if (minute < 10) {
                            Sminute = "0" + minute;
                        }
                        // Uses the same padding as the start picker. A rejected end clears both
                        // end forms and its label but leaves the start untouched.
                        endTime = year + "-" + Smonth + "-" + Sday;
                        endTime2 = year + "年" + Smonth + "月" + Sday + "日 " + "0:0";
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {
                            showToast("结束时间不能早于开始时间");
                            endTime = "";
                            endTime2 = "";
                            tv_date2.setText(endTime);
                            return;
                        }
                        tv_date2.setText(endTime);
                    }
                });
                break;
            case R.id.tv_date_type:
                dataPopupWindow();
                break;
            case R.id.ll_header:
                headerPopupWindow();
                break;
            case R.id.et_header_value:
                // Only time and date fields open a wheel picker here; user and dep fields open a
                // child screen. Free-text fields are not handled in this branch, because the
                // header popup left them focusable for typing.
                if (basicType.equals("time") || basicType.equals("date")) {
                    SelectTimeWheelPopW popW = new SelectTimeWheelPopW();
                    // time passes 1 and date passes -1 as the picker's second argument. Only time
                    // keeps hours, minutes and a :00 seconds part in the stored value.
                    int ty = -1;
                    if (basicType.equals("time")) {
                        ty = 1;
                    } else {
                        ty = -1;
                    }
                    // A new picker is built on every tap in this branch and is anchored on the
                    // title view.
                    popW.showPopw(activity, ty, 1, tv_title, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void cancleOnClick() {

                        }

                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            String Smonth = month + "";
                            if (month < 10) {
                                Smonth = "0" + month;
                            }
                            String Sday = day + "";
                            if (day < 10) {
                                Sday = "0" + day;
                            }
                            String ShoUr = hour + "";
                            if (hour < 10) {
                                ShoUr = "0" + hour;
                            }
                            String Sminute = minute + "";
                            if (minute < 10) {
                                Sminute = "0" + minute;
                            }
                            if (basicType.equals("time")) {
                                // Example for a time field: hour 9 and minute 5 append 09:05:00
                                // after the padded date part.
                                basicValue = year + "-" + Smonth + "-" + Sday + " " + ShoUr + ":" + Sminute + ":" + "00";
                            } else {
                                basicValue = year + "-" + Smonth + "-" + Sday;
                            }
                            // Dismisses the shared header popup field that headerPopupWindow
                            // assigned, then shows the picked value in the field.
                            mPopWindow.dismiss();
                            et_header_value.setText(basicValue);
                        }
                    });
                } else if (basicType.equals("user")) {
                    List<String> names = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    // Request code 111 is matched in onActivityResult, which reads the chosen
                    // users from MyApplication rather than from the returned Intent. fromName
                    // passes the current field name to the chooser.
                    Intent intent = new Intent(activity, NewHospitalOrg.class);
                    intent.putExtra("fromName", basicName);
                    activity.startActivityForResult(intent, 111);
                } else if (basicType.equals("dep")) {
                    // Request code 222 returns the chosen department name in the department extra.
                    Intent intent = new Intent(activity, ChoiceDepartment.class);
                    activity.startActivityForResult(intent, 222);
                }
                break;
            case R.id.ll_status:
                // tag 1 opens the status subset popup and passes isApprove to decide which
                // statuses appear. tag 2 opens the improvement statuses. Any other tag lists all
                // thirteen codes.
                if (tag == 1) {
                    //待办带上状态
                    PopupWindow3(getIntent().getBooleanExtra("isApprove", false));
                } else if (tag == 2) {
                    //持续改进
                    PopupWindow4();
                } else {
                    PopupWindow2();
                }
                break;
            case R.id.ll_tag:
                PopupWindow3();
                break;
            case R.id.ll_type:
                typePopupWindow();
                break;
            case R.id.ll_times:
                PopupWindow();
                break;
            case R.id.tv_r:
                // Free-text values are read only now, at confirm. Picker-filled fields are
                // unfocusable, so their stored basicValue is kept as it is.
                if (!basicType.equals("") && et_header_value.isFocusable()) {
                    basicValue = et_header_value.getText().toString();
                }
                // Every filter goes out as a string extra, empty when unset. The exceptions are
                // beginTime and endTime, which are null if no date was ever picked or reset.
                Intent intent = new Intent();
                intent.putExtra("basicName", basicName);
                intent.putExtra("basicValue", basicValue);
                intent.putExtra("basicType", basicType);
                intent.putExtra("type", myType);
                intent.putExtra("status", status);
                intent.putExtra("tagStatus", tagStatus);
                intent.putExtra("times", times);

                // fabiao is sent even when its row is hidden; only tag 3 makes that row visible.
                intent.putExtra("fabiao", et_fabiao.getText().toString().trim());
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("serach", et_serach.getText().toString().trim());
                intent.putExtra("code", et_code.getText().toString().trim());
                intent.putExtra("org", et_org.getText().toString().trim());
                intent.putExtra("people", et_people.getText().toString().trim());
                intent.putExtra("checkOrg", et_checkOrg.getText().toString().trim());
                // searchTimeType carries dataType, which stays 1 unless dataPopupWindow changed
                // it.
                intent.putExtra("searchTimeType", dataType);
                // The caller receives these extras with RESULT_OK in its own onActivityResult, and
                // the screen closes immediately afterwards.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_r1:
                // Resets every stored filter and its label. dataType returns to 1 rather than
                // empty, matching its initial value.
                basicName = "";
                basicValue = "";
                basicType = "";
                status = "";
                tagStatus = "";
                times = "";
                beginTime = "";
                endTime = "";
                beginTime2 = "";
                endTime2 = "";
                et_serach.setText("");
                et_checkOrg.setText("");
                et_code.setText("");
                et_org.setText("");
                et_people.setText("");
                et_fabiao.setText("");
                tv_status.setText("");
                tv_tag.setText("");
                tv_date.setText("");
                tv_date2.setText("");
                tv_status.setText("");
                tv_times.setText("");
                tvDateType.setText("");
                dataType = "1";
                tv_type.setText("");
                tv_header.setText("");
                myType = "";
                break;
        }
    }

    @Override
    public void init() {
        // tvR serves as both the confirm button and the anchor for the date pickers, so it is made
        // visible here.
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR1.setVisibility(View.VISIBLE);
        tv_title.setText("搜索条件");
        tag = getIntent().getIntExtra("tag", 1);
        type = getIntent().getIntExtra("type", 1);
        // The request starts before the rows are adjusted. checkBasicModels stays null until its
        // response arrives.
        getTable();
        // tag 1 hides the header, org and people rows, and shows the tag row only when isDaiban is
        // true. tag 2 hides only the header row, and tag 3 shows the fabiao row. Each branch picks
        // its title from type.
        if (tag == 1) {
            ll_header.setVisibility(View.GONE);
            view_header.setVisibility(View.GONE);
            ll_org.setVisibility(View.GONE);
            view_org.setVisibility(View.GONE);
            view_people.setVisibility(View.GONE);
            ll_people.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("isDaiban", false)) {
                ll_tag.setVisibility(View.VISIBLE);
            }
            if (type == 7 || type == 9) {
                tv_title.setText("待办自查搜索");
            } else {
                tv_title.setText("待办督查搜索");
            }
        } else if (tag == 2) {
            ll_header.setVisibility(View.GONE);
            view_header.setVisibility(View.GONE);
            if (type == 7 || type == 9) {
                tv_title.setText("持续改进搜索");
            } else {
                tv_title.setText("持续改进搜索");

            }
        } else if (tag == 3) {
            ll_fabiao.setVisibility(View.VISIBLE);
            view_fabiao.setVisibility(View.VISIBLE);
            if (type == 7 || type == 9) {
                tv_title.setText("我的自查搜索");
            } else {
                tv_title.setText("我的督查搜索");

            }
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_search3;
    }


    /**
     * Posts the user id, token and a type list to /ex/getBasicList. The result array is parsed
     * with Gson into checkBasicModels, which the header popup lists.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // Types 7 and 9 share one field list; every other type asks for 8,10.
        if (type == 7 || type == 9) {
            map.put("type", "7,9");
        } else {
            map.put("type", "8,10");
        }
        MyHttpUtils.post(activity, "/ex/getBasicList", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // On failure the message is logged and shown, and checkBasicModels keeps its
                // previous value.
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // The result key holds the field array. getString throws JSONException when the
                // key is absent, and onResponse declares that exception.
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getString("result")), type1);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Header fields from getBasicList, in server order. headerPopupWindow shows them and maps a
     * clicked position straight back into this list.
     */
    List<CheckBasicModels> checkBasicModels;

    /**
     * Offers all thirteen status codes, 0 to 12. The rows are not in code order; for example,
     * tv_10 sets 2 and tv_13 sets 12.
     */
    void PopupWindow2() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type4, null);
        // This local shadows the shared mPopWindow field, so the header value flow never dismisses
        // this popup.
        PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        TextView tv_1 = contentView.findViewById(R.id.tv_1);
        TextView tv_2 = contentView.findViewById(R.id.tv_2);
        TextView tv_3 = contentView.findViewById(R.id.tv_3);
        TextView tv_4 = contentView.findViewById(R.id.tv_4);
        TextView tv_5 = contentView.findViewById(R.id.tv_5);
        TextView tv_6 = contentView.findViewById(R.id.tv_6);
        TextView tv_7 = contentView.findViewById(R.id.tv_7);
        TextView tv_8 = contentView.findViewById(R.id.tv_8);
        TextView tv_9 = contentView.findViewById(R.id.tv_9);
        TextView tv_10 = contentView.findViewById(R.id.tv_10);
        TextView tv_11 = contentView.findViewById(R.id.tv_11);
        TextView tv_12 = contentView.findViewById(R.id.tv_12);
        TextView tv_13 = contentView.findViewById(R.id.tv_13);
        // ll_4 is the cancel row: it closes the popup without touching status.
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "0";
                tv_status.setText("待查检");
                mPopWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "1";
                tv_status.setText("查检中");
                mPopWindow.dismiss();
            }
        });
        tv_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "3";
                tv_status.setText("查检待审");
                mPopWindow.dismiss();
            }
        });
        tv_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "6";
                tv_status.setText("待改进");
                mPopWindow.dismiss();
            }
        });
        tv_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "7";
                tv_status.setText("待确认");
                mPopWindow.dismiss();
            }
        });
        tv_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "8";
                tv_status.setText("申诉待审");
                mPopWindow.dismiss();
            }
        });
        tv_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "9";
                tv_status.setText("申诉待复核");
                mPopWindow.dismiss();
            }
        });
        tv_8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "10";
                tv_status.setText("改进待审");
                mPopWindow.dismiss();
            }
        });
        tv_9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "11";
                tv_status.setText("改进待复核");
                mPopWindow.dismiss();
            }
        });
        tv_10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "2";
                tv_status.setText("已完成");
                mPopWindow.dismiss();
            }
        });
        tv_11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "4";
                tv_status.setText("已撤回");
                mPopWindow.dismiss();
            }
        });
        tv_12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "5";
                tv_status.setText("撤回待审");
                mPopWindow.dismiss();
            }
        });
        tv_13.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "12";
                tv_status.setText("汇总中");
                mPopWindow.dismiss();
            }
        });

        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        // The dismiss listener restores full opacity however the popup closes, so each row only
        // needs to call dismiss.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Period picker: ll_1 to ll_3 set 1 to 3, ll_6 sets 4 and ll_5 sets 6. No row sets 5, and ll_4
     * cancels.
     */
    void PopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type3, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = contentView.findViewById(R.id.ll_6);
        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                times = "1";
                tv_times.setText("日");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                times = "2";
                tv_times.setText("周");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                times = "3";
                tv_times.setText("月");
                mPopWindow.dismiss();
            }
        });
        ll_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                times = "4";
                tv_times.setText("季");
                mPopWindow.dismiss();
            }
        });
        ll_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                times = "6";
                tv_times.setText("年");
                mPopWindow.dismiss();
            }
        });
        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Status subset for tag 1. With b true, rows ll_1, ll_2 and ll_6 remain, giving codes 0, 1 and
     * 12. With b false, only ll_3 and ll_5 remain, giving 3 and 5. ll_4 cancels in both cases. b
     * comes from getBooleanExtra, so unboxing it in the if never meets null.
     */
    void PopupWindow3(Boolean b) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type11, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = contentView.findViewById(R.id.ll_6);

        if (b) {
            ll_3.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
        }

        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "0";
                tv_status.setText("待查检");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "1";
                tv_status.setText("待检中");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "3";
                tv_status.setText("查检待审");
                mPopWindow.dismiss();
            }
        });

        ll_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "5";
                tv_status.setText("撤回待审");
                mPopWindow.dismiss();
            }
        });
        ll_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "12";
                tv_status.setText("汇总中");
                mPopWindow.dismiss();
            }
        });

        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Status subset for tag 2, covering codes 6 to 11 only: ll_1 sets 7, ll_2 sets 6, ll_3 sets 8,
     * ll_5 sets 9, ll_6 sets 10 and ll_7 sets 11. ll_4 cancels.
     */
    void PopupWindow4() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type12, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = contentView.findViewById(R.id.ll_6);
        LinearLayout ll_7 = contentView.findViewById(R.id.ll_7);

        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "7";
                tv_status.setText("待确认");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "6";
                tv_status.setText("待改进");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "8";
                tv_status.setText("申诉待审");
                mPopWindow.dismiss();
            }
        });

        ll_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "9";
                tv_status.setText("申诉待复核");
                mPopWindow.dismiss();
            }
        });
        ll_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "10";
                tv_status.setText("改进待审");
                mPopWindow.dismiss();
            }
        });
        ll_7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "11";
                tv_status.setText("改进待复核");
                mPopWindow.dismiss();
            }
        });

        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Chooses which time field the begin and end dates filter on; the choice is sent as
     * searchTimeType. ll_1 to ll_3 set 1 to 3, ll_5 sets 4 and ll_4 cancels.
     */
    void dataPopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_data_type, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);

        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "1";
                tvDateType.setText("起止时间");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "2";
                tvDateType.setText("开始时间");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "3";
                tvDateType.setText("截止时间");
                mPopWindow.dismiss();
            }
        });

        ll_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "4";
                tvDateType.setText("操作时间");
                mPopWindow.dismiss();
            }
        });
        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Offers just two choices, myType 1 or 2. Unlike the other popups, this one wires no cancel
     * row.
     */
    void typePopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_serach_type, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);

        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myType = "1";
                tv_type.setText("结构化");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myType = "2";
                tv_type.setText("非结构化");
                mPopWindow.dismiss();
            }
        });

        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Assigns the shared mPopWindow field so that later pickers and onActivityResult can close it.
     * A click on a listed field records its name and type, reveals the value row, clears any old
     * value and sets the field's focusability from its type.
     */
    void headerPopupWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_serach_header, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //设置适配器
        SelfHeaderAdapt2 selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setAdapter(selfHeaderAdapt);
        // Hands the adapter the list as it stands when the popup opens, which is null if
        // getBasicList has not answered yet.
        selfHeaderAdapt.setDatas(checkBasicModels);
        selfHeaderAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // position indexes checkBasicModels directly, so the list must not be replaced
                // between setDatas and the click.
                basicName = checkBasicModels.get(position).getBasicName();
                basicType = checkBasicModels.get(position).getBasicType();
                tv_header.setText(basicName);
                mPopWindow.dismiss();
                ll_header_value.setVisibility(View.VISIBLE);
                view_header_value.setVisibility(View.VISIBLE);
                // Clearing both the text and basicValue stops a value picked for the previous
                // field from being sent under the new name.
                et_header_value.setText("");
                tv_value.setText(basicName);
                basicValue = "";
                // time, date, user and dep make the field unfocusable, so a tap goes to the picker
                // branch of onViewClicked and tv_r keeps the stored basicValue. Any other type
                // makes it editable text that tv_r reads at confirm.
                if (basicType.equals("time")) {
                    et_header_value.setFocusableInTouchMode(false);
                    et_header_value.setFocusable(false);
                } else if (basicType.equals("date")) {
                    et_header_value.setFocusableInTouchMode(false);
                    et_header_value.setFocusable(false);
                } else if (basicType.equals("user")) {
                    et_header_value.setFocusableInTouchMode(false);
                    et_header_value.setFocusable(false);
                } else if (basicType.equals("dep")) {
                    et_header_value.setFocusableInTouchMode(false);
                    et_header_value.setFocusable(false);
                } else {
                    et_header_value.setFocusableInTouchMode(true);
                    et_header_value.setFocusable(true);
                }
            }
        });

        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }

    /*设置PopUpWindow之后的背景颜色*/
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while a popup is showing and 1 to
        // restore it. FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Comma-separated tag codes from PopupWindow(), built in the order 4, 1, 2, 3 as ll_1 to ll_4
     * are checked. Empty means no tag filter, and tv_r sends it as the tagStatus extra.
     */
    String tagStatus = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that closes without result data leaves the current value unchanged.
        if (null == data) {
            return;
        }
        if (requestCode == 111) {
            // Closes the shared header popup before filling in the chosen value.
            mPopWindow.dismiss();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            // The chosen users come from a JSON string held by MyApplication, not from data. Their
            // nicknames are joined with commas, so picks a and b give a,b, and an empty list gives
            // an empty value.
            List<HospitalUserBean> mDatas3 = gson.fromJson(MyApplication.getIntance().getIntString(), type1);
            String nicknames = "";
            for (int i = 0; i < mDatas3.size(); i++) {
                if (nicknames.equals("")) {
                    nicknames = mDatas3.get(i).getNickname();
                }else{
                    nicknames =nicknames+","+ mDatas3.get(i).getNickname();
                }
            }
            basicValue = nicknames;
            et_header_value.setText(basicValue);
        } else if (requestCode == 222) {
            mPopWindow.dismiss();
            //选择部门
            basicValue = data.getStringExtra("department");
            et_header_value.setText(basicValue);
        }
    }


    //自定义HeadClass Adapt
    public class SelfHeaderAdapt2 extends BaseRecyclerAdapter<CheckBasicModels, SelfHeaderAdapt2.Holder> {
        /**
         * Shows each header field as its name followed by a colon and its basic value, inflating
         * rows through this activity reference.
         */
        Activity activity;

        public SelfHeaderAdapt2(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets the RecyclerView add the row itself while the
            // row still takes the parent's layout params.
            Holder holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader3, parent, false));
            return holder;
        }

        @Override
        public void onBind(Holder holder, int position, CheckBasicModels objects) {
            holder.tv_title.setText(objects.getBasicName() + ":");
            holder.et_title.setText(objects.getBasicValue());
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_title;
            TextView et_title;

            public Holder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                et_title = itemView.findViewById(R.id.et_title);
            }
        }
    }

    /**
     * Shows a full-screen input dialog centered on the window. Confirming stores the typed text as
     * basicValue, shows name:value in the header label, and closes both this dialog and the shared
     * header popup.
     */
    public void inputWindow4() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow inputPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        inputPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        final TextView text = (TextView) contentView.findViewById(R.id.text);
        Button bt_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button bt_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) contentView.findViewById(R.id.et_msg);
        et_msg.setHint("请输入标签值");
        text.setText("普通标签");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is stored exactly as typed, without trimming.
                basicValue = et_msg.getText().toString();
                tv_header.setText(basicName + ":" + basicValue);
                inputPopWindow.dismiss();
                mPopWindow.dismiss();
            }
        });
        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        inputPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Multi-select tag filter: each row toggles its selected state, and only tv_sure turns the
     * selection into tagStatus and the tv_tag label. ll_clear and tv_clear close the popup without
     * changing anything.
     */
    void PopupWindow3() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_serach_meeting, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = contentView.findViewById(R.id.ll_6);

        LinearLayout ll_clear = contentView.findViewById(R.id.ll_clear);

        TextView tv_1 = contentView.findViewById(R.id.tv_1);
        TextView tv_2 = contentView.findViewById(R.id.tv_2);
        TextView tv_3 = contentView.findViewById(R.id.tv_3);
        TextView tv_4 = contentView.findViewById(R.id.tv_4);

        tv_1.setText("未提交");
        tv_2.setText("已提交");
        tv_3.setText("不通过");
        tv_4.setText("已逾期");

        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        ll_3.setVisibility(View.VISIBLE);
        ll_4.setVisibility(View.VISIBLE);
        // Only four tag rows are offered, so ll_5 and ll_6 are hidden.
        ll_5.setVisibility(View.GONE);
        ll_6.setVisibility(View.GONE);

        // Restores the earlier choice from tagStatus using contains. This works because every tag
        // code is a single digit; for example, 4,2 reselects ll_1 and ll_3.
        if (tagStatus.contains("1")) {
            ll_2.setSelected(true);
        } else {
            ll_2.setSelected(false);
        }
        if (tagStatus.contains("4")) {
            ll_1.setSelected(true);
        } else {
            ll_1.setSelected(false);
        }
        if (tagStatus.contains("2")) {
            ll_3.setSelected(true);
        } else {
            ll_3.setSelected(false);
        }
        if (tagStatus.contains("3")) {
            ll_4.setSelected(true);
        } else {
            ll_4.setSelected(false);
        }

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_clear = contentView.findViewById(R.id.tv_clear);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        tv_title.setText("标签状态");

        ll_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row's selected state changes here; nothing is stored until tv_sure is
                // pressed.
                ll_1.setSelected(!ll_1.isSelected());
            }
        });
        ll_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_2.setSelected(!ll_2.isSelected());
            }
        });
        ll_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_3.setSelected(!ll_3.isSelected());
            }
        });
        ll_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_4.setSelected(!ll_4.isSelected());
            }
        });
        ll_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_5.setSelected(!ll_5.isSelected());
            }
        });
        ll_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tagS = "";
                // Rebuilds tagStatus from scratch. tagS is empty exactly when nothing has been
                // added yet, so it decides between starting the list and appending to it.
                // Selecting ll_2 and ll_4 gives 1,3.
                tagStatus = "";
                if (ll_1.isSelected()) {
                    tagStatus = "4";
                    tagS = "未提交";
                }
                if (ll_2.isSelected()) {
                    if (tagS.equals("")) {
                        tagStatus = "1";
                        tagS = "已提交";
                    } else {
                        tagS = tagS + ",已提交";
                        tagStatus = tagStatus + ",1";
                    }
                }
                if (ll_3.isSelected()) {
                    if (tagS.equals("")) {
                        tagStatus = "2";
                        tagS = "不通过";
                    } else {
                        tagS = tagS + ",不通过";
                        tagStatus = tagStatus + ",2";
                    }
                }
                if (ll_4.isSelected()) {
                    if (tagS.equals("")) {
                        tagStatus = "3";
                        tagS = "已逾期";
                    } else {
                        tagS = tagS + ",已逾期";
                        tagStatus = tagStatus + ",3";
                    }
                }
                // An empty selection leaves both tagStatus and the label empty, which clears the
                // tag filter.
                tv_tag.setText(tagS);
                mPopWindow.dismiss();
            }
        });
        //设置添加屏幕的背景透明度
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时，把透明度变为初始值1
                setBackgroundAlpha(1f);
            }
        });
    }


}
