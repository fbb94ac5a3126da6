/*
 * Builds a search-filter screen for tasks (type 1) or meetings (type 2) and returns the chosen
 * filters to its caller. The intent extra "type" picks the layout in setlayout; init reads it
 * again together with "tag" and "action" to show or hide filter rows and set the title. Each
 * choice popup (action type, status, tag, group and date type) writes its result into shared
 * string fields such as type, status, searchTag, groupId and dataType. The status and tag popups
 * also keep a comma-joined label string, which the next opening splits to preselect rows. The
 * group list comes from an asynchronous "/tag/list" request started in init, and the confirm
 * button packs every field into RESULT_OK extras, while the reset button restores the starting
 * values.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.GroupListAdapter;
import com.alvatix.xdyg.bean.GroupBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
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
 * setlayout and init override hooks of AActivity; activity, showToast and the progress-dialog
 * calls are inherited, not declared here.
 */
public class SearchActivity2 extends AActivity {
    /**
     * Bound fields come from the layout that setlayout returned, so both activity_search22 and
     * activity_search2 are expected to carry these ids.
     */
    @BindView(R.id.et_serach)
    EditText etSerach;
    /**
     * Start-date label; it shows beginTime in its dash form and is emptied when a pick is refused
     * or the screen is reset.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    /**
     * End-date label, mirroring tvDate for endTime.
     */
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.ll_date2)
    LinearLayout llDate2;
    /**
     * Shows the action type chosen in the no-argument PopupWindow(); the same text sits in the
     * type field.
     */
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.view_type)
    View viewType;
    /**
     * Shows statusName for task searches or statusText for meeting searches, whichever the status
     * popup last committed.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.view_status)
    View viewStatus;
    /**
     * Shows the tag name of the group picked in the group list; groupId holds that group's id.
     */
    @BindView(R.id.tv_fenzu)
    TextView tvFenzu;
    @BindView(R.id.ll_fenzu)
    LinearLayout llFenzu;
    @BindView(R.id.view_fenzu)
    View viewFenzu;
    /**
     * Shows tagName as last committed by the tag popup.
     */
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.view_tag)
    View viewTag;
    /**
     * These text inputs are read only when confirming. They are trimmed and sent as department1,
     * department2, excutiveName (etZhixing), audiorName (etShehe), leaderName (etCanyu), leaderDep
     * (etQiantou) and people (etPeople).
     */
    @BindView(R.id.et_department1)
    EditText etDepartment1;
    @BindView(R.id.ll_department1)
    LinearLayout llDepartment1;
    @BindView(R.id.et_department2)
    EditText etDepartment2;
    @BindView(R.id.ll_department2)
    LinearLayout llDepartment2;
    @BindView(R.id.view_department2)
    View viewDepartment2;
    @BindView(R.id.et_zhixing)
    EditText etZhixing;
    @BindView(R.id.ll_zhixing)
    LinearLayout llZhixing;
    @BindView(R.id.view_zhixing)
    View viewZhixing;
    @BindView(R.id.et_shehe)
    EditText etShehe;
    @BindView(R.id.ll_shehe)
    LinearLayout llShenhe;
    @BindView(R.id.view_shehe)
    View viewShenhe;
    @BindView(R.id.et_qiantou)
    EditText etQiantou;
    @BindView(R.id.ll_qiantou)
    LinearLayout llQiantou;
    @BindView(R.id.view_qiantou)
    View viewQiantou;
    @BindView(R.id.et_canyu)
    EditText etCanyu;
    @BindView(R.id.ll_canyu)
    LinearLayout llCanyu;
    @BindView(R.id.view_canyu)
    View viewCanyu;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.view_people)
    View viewPeople;

    EditText et_serach, et_people, et_department1, et_department2, et_qiantou, et_zhixing, et_canyu, et_shehe;
    View view_people, view_department2, view_type, view_qiantou, view_canyu, view_zhixing, view_shenhe, view_fenzu, view_status, view_tag;
    LinearLayout ll_people, ll_department1, ll_department2, ll_type, ll_date, ll_qiantou, ll_zhixing, ll_canyu, ll_shenhe, ll_fenzu, ll_status, ll_tag, ll_date2;
    TextView tv_date, tv_date2, tv_fenzu, tv_action, tv_status, tv_tag;

    /**
     * Shows the label of the dataType choice. Reset empties the text, while dataType itself
     * returns to "1".
     */
    @BindView(R.id.tv_date_type)
    TextView tvDateType;

    /**
     * Dash-form dates sent as result extras. They are null until the first pick or a reset, so
     * confirming an untouched screen sends null for both.
     */
    String beginTime, endTime;
    /**
     * The same dates in the 年月日 pattern with a fixed time, used only to compare start and end.
     * They start empty and are cleared when a pick is refused.
     */
    String beginTime2 = "", endTime2 = "";
    String type = "";//创建任务 任务流转 审批任务
    /**
     * Id of the single group picked in the group list, sent as dutyTermIds; an empty string means
     * no group was chosen.
     */
    String groupId = "";//分组

    int tag;//1待办 2已办 3我的
    /**
     * Raw "action" extra, which may be null; with tag 3, init gives a null action the general
     * title.
     */
    String action;
    int type1;//1任务  2会议
    /**
     * Each picker is created on the first tap of its row and reused afterwards, one for each end
     * of the range.
     */
    SelectTimeWheelPopW popStartWindow;
    SelectTimeWheelPopW popEndWindow;
    String dataType = "1";//1起止时间 2开始时间 3截止时间 4操作时间
    /**
     * Groups loaded by getGroup. The list stays empty until a response arrives, and each response
     * replaces it whole.
     */
    List<GroupBean> list = new ArrayList<>();
    /**
     * Comma-joined status codes sent as the status extra. Task and meeting searches both write
     * here, and each status confirm rebuilds it from scratch.
     */
    String status = "";
    /**
     * Comma-joined tag codes sent as searchTag. The code attached to a label differs between the
     * task and meeting branches of PopupWindow3.
     */
    String searchTag = "";
    /**
     * Comma-joined task status labels. Reopening the status popup splits this string to decide
     * which rows start selected.
     */
    String statusName = "";
    /**
     * Plays the role of statusName for meeting searches, preselecting rows the same way.
     */
    String statusText = "";//会议
    /**
     * Comma-joined tag labels, split on reopening the tag popup to preselect rows.
     */
    String tagName = "";

    @Override
    public int setlayout() {
        // The local int shadows the String field type. Both this and init read "type" with default
        // 1: 1 gives activity_search22 and any other value gives activity_search2, so the layout
        // and type1 stay in step.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            return R.layout.activity_search22;
        } else {
            return R.layout.activity_search2;
        }
    }

    /**
     * Screen title. PopupWindow2 and PopupWindow3 declare a local tv_title for the popup header,
     * which hides this field inside them.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_r1)
    TextView tvR1;

    /**
     * Shows the confirm (tv_r) and reset (tv_r1) buttons and starts loading groups. It then reads
     * tag, type and action and shows or hides rows and sets the title for that combination.
     */
    @Override
    public void init() {
        etSerach = et_serach;
        viewPeople = view_people;
        llPeople = ll_people;
        viewDepartment2 = view_department2;
        llDepartment1 = ll_department1;
        llDepartment2 = ll_department2;
        etPeople = et_people;
        etDepartment1 = et_department1;
        etDepartment2 = et_department2;
        etQiantou = et_qiantou;
        etZhixing = et_zhixing;
        etCanyu = et_canyu;
        etShehe = et_shehe;
        llType = ll_type;
        viewType = view_type;
        viewQiantou = view_qiantou;
        viewCanyu = view_canyu;
        viewZhixing = view_zhixing;
        viewShenhe = view_shenhe;
        viewFenzu = view_fenzu;
        llDate = ll_date;
        llQiantou = ll_qiantou;
        llZhixing = ll_zhixing;
        llCanyu = ll_canyu;
        llShenhe = ll_shenhe;
        llFenzu = ll_fenzu;
        llStatus = ll_status;
        viewStatus = view_status;
        llTag = ll_tag;
        viewTag = view_tag;
        llDate2 = ll_date2;
        tvDate = tv_date;
        tvDate2 = tv_date2;
        tvFenzu = tv_fenzu;
        tvAction = tv_action;
        tvStatus = tv_status;
        tvTag = tv_tag;
        // tv_r is the confirm button whose click packs the result; tv_r1 is the reset button.
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR1.setVisibility(View.VISIBLE);
        // Started before the extras are read. Its response fills list asynchronously while init
        // carries on with the layout setup.
        getGroup();
        // A caller that omits these extras gets tag 1 and type 1.
        tag = getIntent().getIntExtra("tag", 1);
        type1 = getIntent().getIntExtra("type", 1);
        action = getIntent().getStringExtra("action");
        // Type and people rows are hidden first in every case; of the branches below, only
        // finished tasks show the people row again.
        viewType.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);
        llPeople.setVisibility(View.GONE);
        viewPeople.setVisibility(View.GONE);
        // Task search. A type1 other than 1 or 2 matches neither branch, so only the hiding above
        // applies and the title is left unset here.
        if (type1 == 1) {
            // Pending tasks open status, tag, group, both department rows and the four name rows.
            if (tag == 1) {
                llStatus.setVisibility(View.VISIBLE);
                viewStatus.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.VISIBLE);
                viewTag.setVisibility(View.VISIBLE);
                tv_title.setText("待完成任务搜索");
                llQiantou.setVisibility(View.VISIBLE);
                viewQiantou.setVisibility(View.VISIBLE);
                llZhixing.setVisibility(View.VISIBLE);
                viewZhixing.setVisibility(View.VISIBLE);
                llCanyu.setVisibility(View.VISIBLE);
                viewCanyu.setVisibility(View.VISIBLE);
                viewDepartment2.setVisibility(View.VISIBLE);
                llShenhe.setVisibility(View.VISIBLE);
                viewShenhe.setVisibility(View.VISIBLE);
                llFenzu.setVisibility(View.VISIBLE);
                viewFenzu.setVisibility(View.VISIBLE);
                llDepartment1.setVisibility(View.VISIBLE);
            } else if (tag == 2) {
                llStatus.setVisibility(View.GONE);
                viewStatus.setVisibility(View.GONE);
                llTag.setVisibility(View.VISIBLE);
                viewTag.setVisibility(View.VISIBLE);
                tv_title.setText("已完成任务搜索");
                llPeople.setVisibility(View.VISIBLE);
                viewPeople.setVisibility(View.VISIBLE);
            } else if (tag == 3) {
                // With an action, status and tag rows appear. 创建任务, 审批任务, 任务流转 and sendMeTask each
                // pick a title, and any other non-null action leaves the title unset here.
                if (action != null) {
                    llStatus.setVisibility(View.VISIBLE);
                    viewStatus.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    viewTag.setVisibility(View.VISIBLE);
                    if (action.equals("创建任务")) {
                        tv_title.setText("我发起的搜索");
                    } else if (action.equals("审批任务")) {
                        tv_title.setText("我审核的搜索");
                    } else if (action.equals("任务流转")) {
                        tv_title.setText("我流转的搜索");
                    } else if (action.equals("sendMeTask")) {
                        tv_title.setText("抄送我的搜索");
                    }
                } else {
                    tv_title.setText("我的任务搜索");
                }
            }
        } else if (type1 == 2) {
            if (tag == 1) {
                tv_title.setText("待完成会议搜索");
            } else if (tag == 2) {
                // Finished meetings hide status and show the two department rows.
                llStatus.setVisibility(View.GONE);
                viewStatus.setVisibility(View.GONE);
                viewDepartment2.setVisibility(View.VISIBLE);
                llDepartment1.setVisibility(View.VISIBLE);
                llDepartment2.setVisibility(View.VISIBLE);
                tv_title.setText("已完成会议搜索");
            } else if (tag == 3) {
                if (action != null) {
                    llStatus.setVisibility(View.VISIBLE);
                    viewStatus.setVisibility(View.VISIBLE);
                    llTag.setVisibility(View.VISIBLE);
                    viewTag.setVisibility(View.VISIBLE);
                    if (action.equals("创建任务")) {
                        tv_title.setText("我发起的搜索");
                    } else if (action.equals("授权任务")) {
                        tv_title.setText("我被授权的搜索");
                    } else if (action.equals("sendMe")) {
                        tv_title.setText("抄送我的搜索");
                    }
                } else {
                    tv_title.setText("会议搜索");
                }
            }
        }
    }

    /**
     * One handler for all clickable ids. Each case opens a popup, sets a date, returns the result
     * or resets the form.
     */
    @OnClick({R.id.tv_r1, R.id.ll_date, R.id.ll_date2, R.id.ll_type, R.id.ll_status, R.id.ll_fenzu, R.id.ll_tag, R.id.tv_r, R.id.tv_date_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_type:
                dataPopupWindow();
                break;
            case R.id.ll_date:
                // Returns early when ButtonUtils.isFastDoubleClick reports true, so a quick repeat
                // tap does not rebuild the picker.
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                if (popStartWindow == null)
                    popStartWindow = new SelectTimeWheelPopW();
                // The picker is anchored with tvR, and the choice arrives in sureOnClick;
                // cancelling leaves every field as it was.
                popStartWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        String year1 = year + "";
                        String month1 = month + "";
                        String day1 = day + "";
                        String hour1 = hour + "";
                        String minute1 = minute + "";
                        if (month < 10) {
                            month1 = "0" + month;
                        }
                        if (day < 10) {
                            day1 = "0" + day;
                        }
                        if (hour < 10) {
                            hour1 = "0" + hour;
                        }
                        if (minute < 10) {
                            minute1 = "0" + minute;
                        }

                        // Dash form used for the label and the extra; for example, month 3 and day
                        // 7 end in "-03-07".
                        beginTime = year1 + "-" + month1 + "-" + day1;
                        // The time part is always "0:0", so both ends carry the same fixed time
                        // and only the dates differ. A pick is refused only when Tools.compare_date
                        // returns 1 for (start, end).
                        beginTime2 = year1 + "年" + month1 + "月" + day1 + "日 0:0";
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {
                            // A refused start empties both start strings and the label. With
                            // beginTime empty, ll_date2 then asks for a start again before
                            // opening.
                            showToast("结束时间不能早于开始时间");
                            beginTime = "";
                            beginTime2 = "";
                            tvDate.setText(beginTime);
                        } else {
                            tvDate.setText(beginTime);
                        }
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            case R.id.ll_date2:
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                // The end picker needs a start first. A null beginTime (never picked) or an empty
                // one (reset or refused) shows a toast and stops here.
                if (beginTime == null || beginTime.equals("")) {
                    showToast("请先选择开始日期");
                    return;
                }
                // Reused across taps like popStartWindow, but it is only created once a start date
                // exists.
                if (popEndWindow == null)
                    popEndWindow = new SelectTimeWheelPopW();
                popEndWindow.showPopw(activity, -1, 1, tvR, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int year, int month, int day, int hour, int minute) {
                        String year1 = year + "";
                        String month1 = month + "";
                        String day1 = day + "";
                        String hour1 = hour + "";
                        String minute1 = minute + "";
                        if (month < 10) {
                            month1 = "0" + month;
                        }
                        if (day < 10) {
                            day1 = "0" + day;
                        }
                        if (hour < 10) {
                            hour1 = "0" + hour;
                        }
                        if (minute < 10) {
                            minute1 = "0" + minute;
                        }

                        // Built exactly like the start, so both compared strings use the same
                        // pattern and the same fixed time.
                        endTime = year1 + "-" + month1 + "-" + day1;
                        endTime2 = year1 + "年" + month1 + "月" + day1 + "日 0:0";
                        // A refused end clears both end strings and the end label, and keeps the
                        // start as it was.
                        if (Tools.compare_date("yyyy年MM月dd日 HH:mm", beginTime2, endTime2) == 1) {
                            showToast("结束时间不能早于开始时间");
                            endTime = "";
                            endTime2 = "";
                            tvDate2.setText(endTime);
                        } else {
                            tvDate2.setText(endTime);
                        }
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;
            // ll_type opens the action-type sheet, ll_status the status sheet, ll_fenzu the group
            // list and ll_tag the tag sheet.
            case R.id.ll_type:
                PopupWindow();
                break;
            case R.id.ll_status:
                PopupWindow2();
                break;
            case R.id.ll_fenzu:
                // Passes the list field as it stands at click time. If getGroup has not returned
                // yet, this is the initial empty list and the sheet shows no rows.
                PopupWindow(list);
                break;
            case R.id.ll_tag:
                PopupWindow3();
                break;
            // Packs every filter into extras on an Intent, sets RESULT_OK and closes. Unset popup
            // fields send their empty strings, and dataType sends its default "1".
            case R.id.tv_r:
                Intent intent = new Intent();
                // beginTime and endTime may be null here when no date was ever picked and the
                // screen was never reset.
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("serachKey", etSerach.getText().toString().trim());
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", type);
                intent.putExtra("people", etPeople.getText().toString().trim());//人员
                intent.putExtra("department1", etDepartment1.getText().toString().trim());//部门
                intent.putExtra("department2", etDepartment2.getText().toString().trim());//部门
                intent.putExtra("audiorName", etShehe.getText().toString().trim());
                intent.putExtra("excutiveName", etZhixing.getText().toString().trim());
                intent.putExtra("leaderName", etCanyu.getText().toString().trim());
                intent.putExtra("leaderDep", etQiantou.getText().toString().trim());
                // The chosen group id travels under dutyTermIds; it is empty when no group was
                // picked.
                intent.putExtra("dutyTermIds", groupId);
                intent.putExtra("searchTimeType", dataType);
                intent.putExtra("searchTag", searchTag);
                intent.putExtra("status", status);
                // setResult must come before finish so that the caller receives these extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Reset clears labels, inputs and every filter field, setting dataType back to "1".
            // The loaded group list is kept. Clearing statusName, statusText and tagName also
            // means the next status or tag popup opens with nothing selected.
            case R.id.tv_r1:
                tvDate2.setText("");
                tvDate.setText("");
                tvAction.setText("");
                tvStatus.setText("");
                type = "";
                beginTime = "";
                endTime = "";
                beginTime2 = "";
                endTime2 = "";
                etDepartment1.setText("");
                etDepartment2.setText("");
                etSerach.setText("");
                etPeople.setText("");
                etCanyu.setText("");
                etZhixing.setText("");
                etQiantou.setText("");
                etShehe.setText("");
                tvFenzu.setText("");
                tvFenzu.setText("");
                tvTag.setText("");
                searchTag = "";
                status = "";
                tagName = "";
                statusName = "";
                statusText = "";
                groupId = "";
                dataType = "1";
                tvDateType.setText("");
                break;
        }
    }

    /**
     * Bottom sheet for the action type. ll_1, ll_2 and ll_3 set type and tvAction to 创建任务, 任务流转 or
     * 审批任务 and close; ll_4 closes without a change.
     */
    void PopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type2, null);
        // The final true makes the window focusable, so it takes input until it is dismissed.
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "创建任务";
                tvAction.setText("创建任务");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "任务流转";
                tvAction.setText("任务流转");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "审批任务";
                tvAction.setText("审批任务");
                mPopWindow.dismiss();
            }
        });


        // Dims the activity while the sheet is up. The dismiss listener restores full alpha
        // however the sheet is closed.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Multi-select status sheet. Rows toggle their selected state freely, and only tv_sure turns
     * the selection into codes and labels. ll_clear and tv_clear close without touching the
     * fields, so toggles made before them are dropped.
     */
    void PopupWindow2() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_serach_meeting, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        LinearLayout ll_6 = view.findViewById(R.id.ll_6);
        LinearLayout ll_clear = view.findViewById(R.id.ll_clear);

        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_5 = view.findViewById(R.id.tv_5);
        TextView tv_6 = view.findViewById(R.id.tv_6);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        // Task statuses: tag 1 fills three rows, and any tag other than 1 or 2 fills six. Tag 2
        // sets no labels and hides no rows here.
        if (type1 == 1) {
            tv_title.setText("任务状态");
            if (tag == 1) {
                tv_1.setText("未执行");
                tv_2.setText("执行中");
                tv_3.setText("等待审核");
                // statusName is split on commas and each row whose label appears starts selected.
                // An empty statusName splits into one empty string, so no row matches.
                if (Arrays.asList(statusName.split(",")).contains("未执行")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("执行中")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("等待审核")) {
                    ll_3.setSelected(true);
                }
                ll_4.setVisibility(View.GONE);
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
            } else if (tag != 2) {
                tv_1.setText("未启动");
                tv_2.setText("未执行");
                tv_3.setText("执行中");
                tv_4.setText("等待审核");
                tv_5.setText("已完成");
                tv_6.setText("已撤回");
                if (Arrays.asList(statusName.split(",")).contains("未启动")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("未执行")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("执行中")) {
                    ll_3.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("等待审核")) {
                    ll_4.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("已完成")) {
                    ll_5.setSelected(true);
                }
                if (Arrays.asList(statusName.split(",")).contains("已撤回")) {
                    ll_6.setSelected(true);
                }
            }
        } else {
            // Meetings read statusText instead. Tag 1 fills four rows, tag 3 fills six, and other
            // tags set no labels.
            tv_title.setText("会议状态");
            if (tag == 1) {
                tv_1.setText("未启动");
                tv_2.setText("未执行");
                tv_3.setText("待补录");
                tv_4.setText("执行中");
                if (Arrays.asList(statusText.split(",")).contains("未启动")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("未执行")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("待补录")) {
                    ll_3.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("执行中")) {
                    ll_4.setSelected(true);
                }
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
            } else if (tag == 3) {
                tv_1.setText("未启动");
                tv_2.setText("未执行");
                tv_3.setText("待补录");
                tv_4.setText("执行中");
                tv_5.setText("已完成");
                tv_6.setText("已取消");
                if (Arrays.asList(statusText.split(",")).contains("未启动")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("未执行")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("待补录")) {
                    ll_3.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("执行中")) {
                    ll_4.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("已完成")) {
                    ll_5.setSelected(true);
                }
                if (Arrays.asList(statusText.split(",")).contains("已取消")) {
                    ll_6.setSelected(true);
                }
            }
        }

        // Each row flips its own selected state. The state lives only in this popup's views until
        // tv_sure reads it.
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
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_5.setSelected(!ll_5.isSelected());
            }
        });
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_6.setSelected(!ll_6.isSelected());
            }
        });
        // Both ll_clear and tv_clear just dismiss, leaving status, statusName and statusText
        // untouched.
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
        // Rebuilds the fields in row order. Each selected row appends its label to the name string
        // and its codes to status, adding a comma only when something came before.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type1 == 1) {
                    // Pending tasks: selecting rows 1 and 3 gives statusName "未执行,等待审核" and status
                    // "7,-9,2,8,9", since a single row may add several codes.
                    if (tag == 1) {
                        status = "";
                        statusName = "";
                        if (ll_1.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "未执行";
                                status = "7,-9";
                            } else {
                                statusName = statusName + ","+"未执行";
                                status = status + ",7" + ",-9";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "执行中";
                                status = "1";
                            } else {
                                statusName = statusName + ","+"执行中";
                                status = status + ",1";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "等待审核";
                                status = "2,8,9";
                            } else {
                                statusName = statusName + ","+"等待审核";
                                status = status + ",2,8,9";
                            }
                        }
                        tvStatus.setText(statusName);
                    } else if (tag != 2) {
                        status = "";
                        statusName = "";
                        if (ll_1.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "未启动";
                                status = "0";
                            } else {
                                statusName = statusName + ","+"未启动";
                                status = status + ",0";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "未执行";
                                status = "7,-9";
                            } else {
                                statusName = statusName + ","+"未执行";
                                status = status + ",7" + ",-9";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "执行中";
                                status = "1";
                            } else {
                                statusName = statusName + ","+"执行中";
                                status = status + ",1";
                            }
                        }
                        if (ll_4.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "等待审核";
                                status = "2,8,9";
                            } else {
                                statusName = statusName + ","+"等待审核";
                                status = status + ",2,8,9";
                            }
                        }
                        if (ll_5.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "已完成";
                                status = "4";
                            } else {
                                statusName = statusName + ","+"已完成";
                                status = status + ",4";
                            }
                        }
                        if (ll_6.isSelected()) {
                            if (statusName.equals("")) {
                                statusName = "已撤回";
                                status = "10";
                            } else {
                                statusName = statusName + ","+"已撤回";
                                status = status + ",10";
                            }
                        }
                        tvStatus.setText(statusName);
                    }
                } else {
                    // Meetings clear both fields before checking tag, so confirming with tag 2
                    // leaves them empty. The task branch with tag 2 changes neither field.
                    statusText = "";
                    status = "";
                    if (tag == 1) {
                        // Row 1 needs no comma check because nothing can come before it. Meeting
                        // rows add 0, "7,-9", 5, 1, 4 and 6; for example, tag 3 with rows 2 and 6
                        // gives "未执行,已取消" and "7,-9,6".
                        if (ll_1.isSelected()) {
                            statusText = "未启动";
                            status = "0";
                        }
                        if (ll_2.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "未执行";
                                status = "7,-9";
                            } else {
                                statusText = statusText + ","+"未执行";
                                status = status + ",7" + ",-9";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "待补录";
                                status = "5";
                            } else {
                                statusText = statusText + ","+"待补录";
                                status = status + ",5";
                            }
                        }
                        if (ll_4.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "执行中";
                                status = "1";
                            } else {
                                statusText = statusText + ","+"执行中";
                                status = status + ",1";
                            }
                        }
                        tvStatus.setText(statusText);
                    } else if (tag == 3) {
                        if (ll_1.isSelected()) {
                            statusText = "未启动";
                            status = "0";
                        }
                        if (ll_2.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "未执行";
                                status = "7,-9";
                            } else {
                                statusText = statusText + ","+"未执行";
                                status = status + ",7" + ",-9";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "待补录";
                                status = "5";
                            } else {
                                statusText = statusText + ","+"待补录";
                                status = status + ",5";
                            }
                        }
                        if (ll_4.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "执行中";
                                status = "1";
                            } else {
                                statusText = statusText + ","+"执行中";
                                status = status + ",1";
                            }
                        }
                        if (ll_5.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "已完成";
                                status = "4";
                            } else {
                                statusText = statusText + ","+"已完成";
                                status = status + ",4";
                            }
                        }
                        if (ll_6.isSelected()) {
                            if (statusText.equals("")) {
                                statusText = "已取消";
                                status = "6";
                            } else {
                                statusText = statusText + ","+"已取消";
                                status = status + ",6";
                            }
                        }
                        tvStatus.setText(statusText);
                    }
                }
                // Dismissing after the commit also fires the listener that restores the window
                // alpha.
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Multi-select tag sheet that reuses the status layout with the header 标签状态. Which labels fill
     * which rows depends on type1, tag and, for meetings with tag 3, action; rows without a label
     * are hidden. As with status, only tv_sure commits the selection.
     */
    void PopupWindow3() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_serach_meeting, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        LinearLayout ll_6 = view.findViewById(R.id.ll_6);
        LinearLayout ll_clear = view.findViewById(R.id.ll_clear);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_5 = view.findViewById(R.id.tv_5);
        TextView tv_6 = view.findViewById(R.id.tv_6);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        tv_title.setText("标签状态");

        // Task tags: tags 1 and 3 show five labels and tag 2 shows three. Any other tag sets no
        // labels.
        if (type1 == 1) {
            if (tag == 1) {
                tv_1.setText("不通过");
                tv_2.setText("流转");
                tv_3.setText("抄送");
                tv_4.setText("逾期");
                tv_5.setText("新");
                if (Arrays.asList(tagName.split(",")).contains("不通过")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("流转")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                    ll_3.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("逾期")) {
                    ll_4.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("新")) {
                    ll_5.setSelected(true);
                }
                ll_6.setVisibility(View.GONE);
            } else if (tag == 2) {
                tv_1.setText("流转");
                tv_2.setText("抄送");
                tv_3.setText("新");
                if (Arrays.asList(tagName.split(",")).contains("流转")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("新")) {
                    ll_3.setSelected(true);
                }
                ll_4.setVisibility(View.GONE);
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
            } else if (tag == 3) {
                tv_1.setText("不通过");
                tv_2.setText("流转");
                tv_3.setText("抄送");
                tv_4.setText("逾期");
                tv_5.setText("新");
                if (Arrays.asList(tagName.split(",")).contains("不通过")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("流转")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                    ll_3.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("逾期")) {
                    ll_4.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("新")) {
                    ll_5.setSelected(true);
                }
                ll_6.setVisibility(View.GONE);
            }
        } else {
            // Meeting tags: tag 1 shows three labels and tag 2 shows two. Tag 3 depends on action.
            if (tag == 1) {
                tv_1.setText("逾期");
                tv_2.setText("抄送");
                tv_3.setText("新");
                if (Arrays.asList(tagName.split(",")).contains("逾期")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                    ll_2.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("新")) {
                    ll_3.setSelected(true);
                }
                ll_4.setVisibility(View.GONE);
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
            } else if (tag == 2) {
                tv_1.setText("抄送");
                tv_2.setText("新");
                if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                    ll_1.setSelected(true);
                }
                if (Arrays.asList(tagName.split(",")).contains("新")) {
                    ll_2.setSelected(true);
                }
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
                ll_5.setVisibility(View.GONE);
                ll_6.setVisibility(View.GONE);
            } else if (tag == 3) {
                // 创建任务 and 授权任务 share a three-row list and sendMe gets two rows. Any other action
                // sets no labels and hides no rows.
                if (action.equals("创建任务") || action.equals("授权任务")) {
                    tv_1.setText("抄送");
                    tv_2.setText("逾期");
                    tv_3.setText("新");
                    if (Arrays.asList(tagName.split(",")).contains("抄送")) {
                        ll_1.setSelected(true);
                    }
                    if (Arrays.asList(tagName.split(",")).contains("逾期")) {
                        ll_2.setSelected(true);
                    }
                    if (Arrays.asList(tagName.split(",")).contains("新")) {
                        ll_3.setSelected(true);
                    }
                    ll_4.setVisibility(View.GONE);
                    ll_5.setVisibility(View.GONE);
                    ll_6.setVisibility(View.GONE);
                } else if (action.equals("sendMe")) {
                    tv_1.setText("逾期");
                    tv_2.setText("新");
                    if (Arrays.asList(tagName.split(",")).contains("逾期")) {
                        ll_1.setSelected(true);
                    }
                    if (Arrays.asList(tagName.split(",")).contains("新")) {
                        ll_2.setSelected(true);
                    }
                    ll_3.setVisibility(View.GONE);
                    ll_4.setVisibility(View.GONE);
                    ll_5.setVisibility(View.GONE);
                    ll_6.setVisibility(View.GONE);
                }
            }
        }
        // Rows 1 to 5 toggle. ll_6 is hidden in every branch that sets labels, and it gets no
        // listener here.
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
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_5.setSelected(!ll_5.isSelected());
            }
        });
        // Closing via ll_clear or tv_clear keeps the previous tagName and searchTag.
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
        // Rebuilds tagName and searchTag from scratch. Task codes go by label: 不通过 1, 流转 2, 抄送 3,
        // 逾期 4, 新 5. So with tag 2, row 1 (流转) gives 2, not 1.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagName = "";
                searchTag = "";
                if (type1 == 1) {
                    // Tags 1 and 3 share the five-row order, so the row number equals the code;
                    // rows 2 and 4 give "2,4" and "流转,逾期".
                    if (tag == 1 || tag == 3) {
                        if (ll_1.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "不通过";
                                searchTag = "1";
                            } else {
                                tagName = tagName + ","+"不通过";
                                searchTag = searchTag + ",1";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "流转";
                                searchTag = "2";
                            } else {
                                tagName = tagName + ","+"流转";
                                searchTag = searchTag + ",2";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "抄送";
                                searchTag = "3";
                            } else {
                                tagName = tagName + ","+"抄送";
                                searchTag = searchTag + ",3";
                            }
                        }
                        if (ll_4.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "逾期";
                                searchTag = "4";
                            } else {
                                tagName = tagName + ","+"逾期";
                                searchTag = searchTag + ",4";
                            }
                        }
                        if (ll_5.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "新";
                                searchTag = "5";
                            } else {
                                tagName = tagName + ","+"新";
                                searchTag = searchTag + ",5";
                            }
                        }
                    } else {
                        // Every task tag other than 1 and 3 reads the three-row order 流转, 抄送, 新,
                        // giving codes 2, 3 and 5.
                        if (ll_1.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "流转";
                                searchTag = "2";
                            } else {
                                tagName = tagName + ","+"流转";
                                searchTag = searchTag + ",2";
                            }
                        }
                        if (ll_2.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "抄送";
                                searchTag = "3";
                            } else {
                                tagName = tagName + ","+"抄送";
                                searchTag = searchTag + ",3";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (tagName.equals("")) {
                                tagName = "新";
                                searchTag = "5";
                            } else {
                                tagName = tagName + ","+"新";
                                searchTag = searchTag + ",5";
                            }
                        }
                    }
                } else {
                    // Meetings use their own table: 逾期 1, 新 2, 抄送 3. For example, tag 1 with rows
                    // 2 and 3 gives searchTag "3,2" and tagName "抄送,新". These branches check
                    // searchTag for emptiness, which matches tagName because the two are always
                    // set together.
                    tagName = "";
                    if (tag == 1) {
                        if (ll_1.isSelected()) {
                            searchTag = "1";
                            tagName = "逾期";
                        }
                        if (ll_2.isSelected()) {
                            if (searchTag.equals("")) {
                                searchTag = "3";
                                tagName = "抄送";
                            } else {
                                searchTag = searchTag + ",3";
                                tagName = tagName + ","+"抄送";
                            }
                        }
                        if (ll_3.isSelected()) {
                            if (searchTag.equals("")) {
                                searchTag = "2";
                                tagName = "新";
                            } else {
                                searchTag = searchTag + ",2";
                                tagName = tagName + ","+"新";
                            }
                        }
                    } else if (tag == 2) {
                        // The first selected row sets the fields directly, and the rows that
                        // follow append with a comma.
                        if (ll_1.isSelected()) {
                            searchTag = "3";
                            tagName = "抄送";
                        }
                        if (ll_2.isSelected()) {
                            if (searchTag.equals("")) {
                                searchTag = "2";
                                tagName = "新";
                            } else {
                                searchTag = searchTag + ",2";
                                tagName = tagName + ","+"新";
                            }
                        }
                    } else if (tag == 3) {
                        // 创建任务 and 授权任务 map rows to 3, 1 and 2, and sendMe maps rows to 1 and 2.
                        // Any other action leaves both fields empty.
                        if (action.equals("创建任务") || action.equals("授权任务")) {
                            if (ll_1.isSelected()) {
                                searchTag = "3";
                                tagName = "抄送";
                            }
                            if (ll_2.isSelected()) {
                                if (searchTag.equals("")) {
                                    searchTag = "1";
                                    tagName = "逾期";
                                } else {
                                    searchTag = searchTag + ",1";
                                    tagName = tagName + ","+"逾期";
                                }
                            }
                            if (ll_3.isSelected()) {
                                if (searchTag.equals("")) {
                                    searchTag = "2";
                                    tagName = "新";
                                } else {
                                    searchTag = searchTag + ",2";
                                    tagName = tagName + ","+"新";
                                }
                            }
                        } else if (action.equals("sendMe")) {
                            if (ll_1.isSelected()) {
                                if (searchTag.equals("")) {
                                    searchTag = "1";
                                    tagName = "逾期";
                                } else {
                                    searchTag = searchTag + ",1";
                                    tagName = tagName + ","+"逾期";
                                }
                            }
                            if (ll_2.isSelected()) {
                                if (searchTag.equals("")) {
                                    searchTag = "2";
                                    tagName = "新";
                                } else {
                                    searchTag = searchTag + ",2";
                                    tagName = tagName + ","+"新";
                                }
                            }
                        }
                    }
                }
                // The label is updated on every confirm, including branches that leave tagName
                // empty.
                tvTag.setText(tagName);
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets the activity window's alpha and reapplies its attributes: 0.7 while a popup shows and
     * 1.0 when it closes.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the restoring one, and is never
        // cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Single-choice group list. The parameter shadows the field and is whatever list held when
     * ll_fenzu was tapped. Tapping a row stores that group's tag name and id and closes the sheet.
     */
    void PopupWindow(final List<GroupBean> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_group_secter, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        RecyclerView rv = view.findViewById(R.id.rv);

        // A vertical list with divider lines, built fresh each time the sheet opens.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        final GroupListAdapter adapter = new GroupListAdapter(activity);
        rv.setAdapter(adapter);
        // The adapter gets the list before the click listener is attached; rows are only tapped
        // after the sheet is shown.
        adapter.setDatas(list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Reads the group by position from the adapter's data, which is the list set
                // above. Picking again replaces both label and id, so at most one group is sent.
                tvFenzu.setText(adapter.getAllData().get(position).getTagName());
                groupId = adapter.getAllData().get(position).getId();
                mPopWindow.dismiss();
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Posts the user's hospital id, tagType "3", the token and the user id (as both userId and
     * createUserId) to /tag/list. A progress dialog shows until onFinish. On success the "result"
     * array is parsed by Gson into GroupBean objects that replace list; a failure logs and toasts
     * the message and leaves list unchanged.
     */
    public void getGroup() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("tagType", "3");
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("createUserId", Tools.getUserid(activity));
        // Shown before the request is sent; onFinish dismisses it.
        showProgressDialog();
        MyHttpUtils.post(activity, "/tag/list", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                // getString throws JSONException when "result" is missing. The exception then
                // leaves onResponse before the assignment, so list keeps its previous contents.
                JSONObject object = new JSONObject(result);
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<GroupBean>>() {
                }.getType());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                // Logs the message under the tag ">>>" and shows it to the user; list and the
                // group sheet stay as they were.
                Log.d(">>>", "" + msg);
                showToast(msg);
            }
        });
    }

    /**
     * Date-type sheet. ll_1, ll_2, ll_3 and ll_5 set dataType to "1" through "4" with matching
     * labels; ll_4 closes without a change, so the fourth choice sits on ll_5.
     */
    void dataPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_data_type, null);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        // ll_4 only dismisses, leaving dataType and tvDateType unchanged.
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
        // ll_5, not ll_4, selects "4" (操作时间), which goes out as searchTimeType on confirm.
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataType = "4";
                tvDateType.setText("操作时间");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }
}
