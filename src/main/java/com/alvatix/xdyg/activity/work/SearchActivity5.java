/*
 * Collects search filters for a study or exam list and hands them back to the launching screen as
 * result extras. init reads the "tag" and "type" extras and relabels the form: tag 1 gives the
 * study form and any other value gives the exam form, while type 0 picks the pending wording and
 * any other value the completed wording. onViewClicked routes taps to date pickers, a date-type
 * sheet and multi-select sheets, and each of these writes its choice into shared string fields.
 * The confirm tap packs those fields and the text inputs into an Intent and finishes, and the
 * reset tap clears them all.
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

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

public class SearchActivity5 extends AActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_serach)
    EditText et_serach;
    @BindView(R.id.et_people)
    EditText et_people;
    @BindView(R.id.et_task)
    EditText et_task;
    @BindView(R.id.et_creat_org)
    EditText et_creat_org;
    @BindView(R.id.tv_date_type)
    TextView tvDateType;
    @BindView(R.id.view_data_type)
    View view_data_type;
    @BindView(R.id.ll_data_type)
    LinearLayout ll_data_type;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_r1)
    TextView tvR1;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.view_status)
    View view_status;

    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_key)
    TextView tv_key;

    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.view_date)
    View view_date;
    @BindView(R.id.ll_date2)
    LinearLayout ll_date2;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.view_date2)
    View view_date2;

    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.view_people)
    View view_people;

    /**
     * Each picker is created on its first tap and kept, so later taps reuse the same instance.
     */
    SelectTimeWheelPopW popStartWindow;
    SelectTimeWheelPopW popEndWindow;

    /**
     * tag selects study mode (1) or exam mode (any other value), and type selects pending (0) or
     * completed (any other value). Both are set once in init and read later by the popup builders.
     */
    int tag, type;

    String action;

    /**
     * Long-form copies of the picked dates, built as year + "年" + month + "月" + day + "日" plus a
     * fixed " 0:0" time part.
     */
    String beginTime2 = "", endTime2 = "";
    /**
     * beginTime and endTime are null until a date is picked and "" after reset. dataType "1" is
     * the default time mode. appStatus and statusSerach hold comma-joined codes written by the
     * status and tag sheets.
     */
    String beginTime, endTime, dataType = "1", appStatus = "", statusSerach = "";
    /**
     * tagName and testName hold the comma-joined labels of the last confirmed tag and status
     * choices. The sheets split them on "," to preselect rows, so they must use exactly the row
     * labels.
     */
    String tagName = "";
    String testName = "";

    @Override
    public int setlayout() {
        return R.layout.activity_search5;
    }

    @Override
    public void init() {
        // tvR is the confirm action and tvR1 is the reset action; onViewClicked handles both.
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR1.setVisibility(View.VISIBLE);
        // A missing "tag" extra gives 0, which is exam mode, and a missing "type" extra gives 1,
        // which is completed wording.
        tag = getIntent().getIntExtra("tag", 0);
        type = getIntent().getIntExtra("type", 1);
        action = getIntent().getStringExtra("action");

        // Study mode hides the status row and its divider and relabels the key field. Its tag
        // sheet is the no-argument PopupWindow.
        if (tag == 1) {
            ll_status.setVisibility(View.GONE);
            view_status.setVisibility(View.GONE);
            tv_key.setText("学习标题");
            if (type == 0) {
                tv_title.setText("学习待完成");
            } else {
                tv_title.setText("学习已完成");
            }
        } else {
            // Exam mode keeps the status row and relabels both the key field and the name field.
            tv_key.setText("考试名称");
            tv_name.setText("出卷人");
            if (type == 0) {
                tv_title.setText("考试待完成");
            } else {
                tv_title.setText("考试已完成");
            }
        }
    }

    /**
     * One handler serves every listed id. ll_tag has no bound field and is reached only through
     * this annotation.
     */
    @OnClick({R.id.tv_date_type, R.id.ll_date, R.id.ll_date2, R.id.ll_status, R.id.ll_tag, R.id.tv_r, R.id.tv_r1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Return early when ButtonUtils reports a rapid repeat tap, which keeps a fast
                // double tap from opening the picker twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                if (popStartWindow == null) {
                    popStartWindow = new SelectTimeWheelPopW();
                }
                popStartWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {

                    @Override
                    public void sureOnClick(int i, int i1, int i2, int i3, int i4) {
                        // Pad each part below 10 with a leading zero. For example, month 3 and day
                        // 7 become "03" and "07", so beginTime reads i + "-03-07".
                        String month = i1 + "";
                        String day = i2 + "";
                        String hour = i3 + "";
                        String min = i4 + "";
                        if (i1 < 10) {
                            month = "0" + month;
                        }
                        if (i2 < 10) {
                            day = "0" + day;
                        }
                        if (i3 < 10) {
                            hour = "0" + hour;
                        }
                        if (i4 < 10) {
                            min = "0" + min;
                        }
                        // beginTime, the dash form, is the value sent back to the caller and shown
                        // in tv_date.
                        beginTime = i + "-" + month + "-" + day;
                        beginTime2 = i + "年" + month + "月" + day + "日" + " 0:0";
                        tv_date.setText(beginTime);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            case R.id.ll_date2:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // An end date can only be picked after a start date. The null test covers a fresh
                // screen, and the empty test covers the state after reset.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请先选择开始日期");
                    return;
                }
                if (popEndWindow == null) {
                    popEndWindow = new SelectTimeWheelPopW();
                }

                popEndWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {

                    @Override
                    public void sureOnClick(int i, int i1, int i2, int i3, int i4) {
                        String month = i1 + "";
                        String day = i2 + "";
                        String hour = i3 + "";
                        String min = i4 + "";
                        // Same two-digit padding as the start picker; here the result goes into
                        // endTime and tv_date2.
                        if (i1 < 10) {
                            month = "0" + month;
                        }
                        if (i2 < 10) {
                            day = "0" + day;
                        }
                        if (i3 < 10) {
                            hour = "0" + hour;
                        }
                        if (i4 < 10) {
                            min = "0" + min;
                        }
                        endTime = i + "-" + month + "-" + day;
                        endTime2 = i + "年" + month + "月" + day + "日" + " 0:0";
                        tv_date2.setText(endTime);
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            // dataType decides which kind of time the picked dates apply to, and it is returned as
            // searchTimeType.
            case R.id.tv_date_type:
                dataPopupWindow();
                break;
            case R.id.ll_status:
                // In study mode this tap does nothing. In exam mode it opens the shared sheet with
                // argument 2, which selects status mode.
                if (tag == 1) {

                } else {
                    PopupWindow(2);
                }
                break;
            case R.id.ll_tag:
                // Study mode uses the no-argument tag sheet. Exam mode reuses the shared sheet
                // with argument 1, which switches it to exam tag labels.
                if (tag == 1) {
                    PopupWindow();
                } else {
                    PopupWindow(1);
                }

                break;
            case R.id.tv_r:
                // beginTime and endTime may still be null if no date was picked. Text inputs are
                // trimmed, and the current dataType is sent as "searchTimeType".
                Intent intent = new Intent();
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("serachKey", et_serach.getText().toString().trim());
                intent.putExtra("endTime", endTime);
                intent.putExtra("creatOrg", et_creat_org.getText().toString().trim());
                intent.putExtra("people", et_people.getText().toString().trim());
                intent.putExtra("searchTimeType", dataType);
                intent.putExtra("taskGroupName", et_task.getText().toString().trim());
                intent.putExtra("appStatus", appStatus);
                intent.putExtra("statusSerach", statusSerach);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_r1:
                // Reset sets the dates to "" rather than null, so the end-date check still blocks
                // until a new start date is chosen. dataType goes back to "1" while its label is
                // blanked. Both the tag and status strings are cleared, so the next sheet opens
                // with nothing preselected.
                tv_date2.setText("");
                tv_date.setText("");
                beginTime = "";
                endTime = "";
                et_serach.setText("");
                et_people.setText("");
                et_creat_org.setText("");
                et_task.setText("");
                tvDateType.setText("");
                dataType = "1";
                statusSerach = "";
                appStatus = "";
                tagName = "";
                testName = "";
                tv_status.setText("");
                tv_tag.setText("");
                break;
        }

    }

    /**
     * Bottom sheet for the date type. Rows 1 to 3 set dataType to "1", "2" or "3", set the
     * matching label and close the sheet; row 4 closes it without changing anything.
     */
    void dataPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_data_type, null);
        // Full width, content height, with the focusable flag set to true.
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        // Hiding ll_5 leaves rows 1 to 3 as the visible choices; the listener below ties ll_5 to
        // dataType "4".
        ll_5.setVisibility(View.GONE);

        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "1";
                tvDateType.setText("起止时间");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "2";
                tvDateType.setText("开始时间");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "3";
                tvDateType.setText("截止时间");
                mPopWindow.dismiss();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "4";
                tvDateType.setText("操作时间");
                mPopWindow.dismiss();
            }
        });

        // Dim the activity while the sheet is open. The dismiss listener restores full alpha
        // whichever row closes the sheet.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND. setAttributes has to
     * be called again for the edited parameters to take effect.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shared multi-select sheet for exam mode. The parameter tag hides the field of the same name:
     * 1 shows the tag labels backed by tagName and statusSerach, and any other value shows the
     * status labels backed by testName and appStatus. For status, type chooses between three
     * pending rows and four completed rows.
     */
    void PopupWindow(int tag) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_serach_kaoshi, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_clear = view.findViewById(R.id.ll_clear);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        if (tag == 1) {
            // Tag mode offers three rows, so row 4 is hidden.
            ll_4.setVisibility(View.GONE);
            tv_title.setText("标签状态");
            tv_1.setText("考试码");
            tv_2.setText("转发");
            tv_3.setText("含题库");

            // Preselect rows from the last confirmed labels. An empty tagName splits into a single
            // "" entry, so nothing is preselected on the first open.
            List<String> stringList = Arrays.asList(tagName.split(","));
            if (stringList.contains("考试码")) {
                ll_1.setSelected(true);
            }
            if (stringList.contains("转发")) {
                ll_2.setSelected(true);
            }
            if (stringList.contains("含题库")) {
                ll_3.setSelected(true);
            }
        } else {
            tv_title.setText("考试状态");
            // Pending status rows are 未开始, 未通过 and 批卷中. Completed status rows add a fourth row,
            // giving 通过, 未通过, 未考试 and 批卷中.
            if (type == 0) {
                ll_4.setVisibility(View.GONE);

                tv_1.setText("未开始");
                tv_2.setText("未通过");

                tv_3.setText("批卷中");

                List<String> stringList = Arrays.asList(testName.split(","));
                if (stringList.contains("未开始")) {
                    ll_1.setSelected(true);
                }
                if (stringList.contains("未通过")) {
                    ll_2.setSelected(true);
                }
                if (stringList.contains("批卷中")) {
                    ll_3.setSelected(true);
                }
            } else {
                ll_4.setVisibility(View.VISIBLE);

                tv_1.setText("通过");
                tv_2.setText("未通过");
                tv_3.setText("未考试");

                tv_4.setText("批卷中");


                List<String> stringList = Arrays.asList(testName.split(","));
                if (stringList.contains("通过")) {
                    ll_1.setSelected(true);
                }
                if (stringList.contains("未通过")) {
                    ll_2.setSelected(true);
                }
                if (stringList.contains("未考试")) {
                    ll_3.setSelected(true);
                }
                if (stringList.contains("批卷中")) {
                    ll_4.setSelected(true);
                }

            }
        }
        // Each row only toggles its own selected state. Nothing is written to the fields until
        // tv_sure is tapped.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_1.setSelected(!ll_1.isSelected());
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_2.setSelected(!ll_2.isSelected());
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_3.setSelected(!ll_3.isSelected());
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_4.setSelected(!ll_4.isSelected());
            }
        });

        // Both clear controls only dismiss the sheet, so the confirmed fields keep their values.
        // The sheet is inflated again on the next open, and its rows are rebuilt from those
        // fields.
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are rebuilt from scratch in row order, and a comma goes before
                // every hit except the first. For example, rows 1 and 3 give tagName "考试码,含题库" and
                // statusSerach "1,3"; no rows give "" for both.
                if (tag == 1) {
                    tagName = "";
                    statusSerach = "";
                    if (ll_1.isSelected()) {
                        if (tagName.equals("")) {
                            tagName = "考试码";
                            statusSerach = "1";
                        } else {
                            tagName = tagName + ",考试码";
                            statusSerach = statusSerach + ",1";

                        }
                    }
                    if (ll_2.isSelected()) {
                        if (tagName.equals("")) {
                            tagName = "转发";
                            statusSerach = "2";
                        } else {
                            tagName = tagName + ",转发";
                            statusSerach = statusSerach + ",2";
                        }
                    }
                    if (ll_3.isSelected()) {
                        if (tagName.equals("")) {
                            tagName = "含题库";
                            statusSerach = "3";
                        } else {
                            tagName = tagName + ",含题库";
                            statusSerach = statusSerach + ",3";
                        }
                    }
                    tv_tag.setText(tagName);
                    mPopWindow.dismiss();
                } else {
                    // Codes depend on type. In the pending form, rows 1, 2 and 3 map to 3, 2 and
                    // 5. In the completed form, rows 1 to 4 map to 1, 2, 3 and 5. For example,
                    // completed with rows 2 and 4 selected gives testName "未通过,批卷中" and appStatus
                    // "2,5".
                    testName = "";
                    appStatus = "";
                    if (type == 0) {
                        if (ll_1.isSelected()) {
                            if (testName.equals("")) {
                                testName = "未开始";
                                appStatus = "3";
                            } else {
                                testName = testName + ",未开始";
                                appStatus = appStatus + ",3";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (testName.equals("")) {
                                testName = "未通过";
                                appStatus = "2";
                            } else {
                                testName = testName + ",未通过";
                                appStatus = appStatus + ",2";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (testName.equals("")) {
                                testName = "批卷中";
                                appStatus = "5";
                            } else {
                                testName = testName + ",批卷中";
                                appStatus = appStatus + ",5";
                            }
                        }
                    } else {
                        if (ll_1.isSelected()) {
                            if (testName.equals("")) {
                                testName = "通过";
                                appStatus = "1";
                            } else {
                                testName = testName + ",通过";
                                appStatus = appStatus + ",1";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (testName.equals("")) {
                                testName = "未通过";
                                appStatus = "2";
                            } else {
                                testName = testName + ",未通过";
                                appStatus = appStatus + ",2";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (testName.equals("")) {
                                testName = "未考试";
                                appStatus = "3";
                            } else {
                                testName = testName + ",未考试";
                                appStatus = appStatus + ",3";
                            }
                        }
                        if (ll_4.isSelected()) {
                            if (testName.equals("")) {
                                testName = "批卷中";
                                appStatus = "5";
                            } else {
                                testName = testName + ",批卷中";
                                appStatus = appStatus + ",5";
                            }
                        }
                    }

                    // The joined labels are shown in tv_status and also kept in testName, which
                    // preselects the rows on the next open.
                    tv_status.setText(testName);
                    mPopWindow.dismiss();
                }

            }
        });
        // Same dimming as the date-type sheet, undone on dismiss.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Study tag sheet with a fixed tag title. Type 0 shows a fourth 逾期 row; any other type shows
     * three rows. It writes tagName and statusSerach, the same fields the exam tag sheet writes,
     * and which ones apply depends on tag.
     */
    void PopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_serach_kaoshi, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_clear = view.findViewById(R.id.ll_clear);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        tv_title.setText("标签状态");
        if (type == 0) {
            ll_4.setVisibility(View.VISIBLE);
            tv_1.setText("学习码");
            tv_2.setText("转发");
            tv_3.setText("含视频");
            tv_4.setText("逾期");


            // Preselect from the confirmed labels. This works because the confirm step below
            // writes exactly these label strings.
            List<String> stringList = Arrays.asList(tagName.split(","));
            if (stringList.contains("学习码")) {
                ll_1.setSelected(true);
            }
            if (stringList.contains("转发")) {
                ll_2.setSelected(true);
            }
            if (stringList.contains("含视频")) {
                ll_3.setSelected(true);
            }
            if (stringList.contains("逾期")) {
                ll_4.setSelected(true);
            }
        } else {
            // Row 4 starts hidden and unselected on this freshly inflated view, so in this mode it
            // never adds 逾期.
            ll_4.setVisibility(View.GONE);

            tv_1.setText("学习码");
            tv_2.setText("转发");
            tv_3.setText("含视频");

            List<String> stringList = Arrays.asList(tagName.split(","));
            if (stringList.contains("学习码")) {
                ll_1.setSelected(true);
            }
            if (stringList.contains("转发")) {
                ll_2.setSelected(true);
            }
            if (stringList.contains("含视频")) {
                ll_3.setSelected(true);
            }
        }
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_1.setSelected(!ll_1.isSelected());
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_2.setSelected(!ll_2.isSelected());
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_3.setSelected(!ll_3.isSelected());
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_4.setSelected(!ll_4.isSelected());
            }
        });

        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 to 4 follow row order. For example, rows 2 and 4 give tagName "转发,逾期"
                // and statusSerach "2,4", and in the three-row form the most possible is "1,2,3".
                statusSerach = "";
                tagName = "";
                if (ll_1.isSelected()) {
                    if (tagName.equals("")) {
                        statusSerach = "1";
                        tagName = "学习码";
                    } else {
                        tagName = tagName + ",学习码";
                        statusSerach = statusSerach + ",1";
                    }
                }
                if (ll_2.isSelected()) {
                    if (tagName.equals("")) {
                        statusSerach = "2";
                        tagName = "转发";
                    } else {
                        tagName = tagName + ",转发";
                        statusSerach = statusSerach + ",2";
                    }
                }
                if (ll_3.isSelected()) {
                    if (tagName.equals("")) {
                        tagName = "含视频";
                        statusSerach = "3";
                    } else {
                        tagName = tagName + ",含视频";
                        statusSerach = statusSerach + ",3";
                    }
                }
                if (ll_4.isSelected()) {
                    if (tagName.equals("")) {
                        tagName = "逾期";
                        statusSerach = "4";
                    } else {
                        tagName = tagName + ",逾期";
                        statusSerach = statusSerach + ",4";
                    }
                }
                // The label string goes to tv_tag. statusSerach carries the codes and is what the
                // confirm tap returns.
                tv_tag.setText(tagName);
                mPopWindow.dismiss();
            }
        });
        // Same dimming as the other sheets; the dismiss listener restores alpha 1.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
}
