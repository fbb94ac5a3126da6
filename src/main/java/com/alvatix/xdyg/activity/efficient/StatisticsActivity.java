/*
 * Collects five filters for task statistics: the user's department, a month, a task group, a tag
 * and an importance level. The department comes from the stored user info in init and the month
 * from a time wheel popup. The group and tag come from two screens started with request code 1000,
 * and the level from a lazily built popup. Every filter change calls getStatistics, which does
 * nothing while any filter TextView is empty. Once all are filled, it posts the filters and shows
 * the returned counters in llStatist, or hides that panel when no result comes back.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.bean.StatisticsBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;             //标题
    @BindView(R.id.tv_department)
    TextView tvDepartment;       // 科室
    @BindView(R.id.tv_date)
    TextView tvDate;            //日期
    @BindView(R.id.tv_label)
    TextView tvLabel;          //标签
    @BindView(R.id.tv_tasklevel)
    TextView tvTasklevel;       //等级
    @BindView(R.id.ll_statist)
    LinearLayout llStatist;     //统计信息对应的线性布局
    @BindView(R.id.tv_task)
    TextView tvTask;            //任务

    @BindView(R.id.tv_ranking)     //科室排名
            TextView tvRanking;

    @BindView(R.id.tv_rate)     //完成比率
            TextView tvRate;

    @BindView(R.id.tv_finished)     //已完成
            TextView tvFinished;

    @BindView(R.id.tv_total)     //总任务
            TextView tvTotal;

    @BindView(R.id.tv_unexecuted)     //未执行
            TextView tvUnexecuted;

    @BindView(R.id.tv_problem)     //有问题
            TextView tvProblem;

    @BindView(R.id.tv_unfinished)     //未完成
            TextView tvUnfinished;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    /**
     * Task group chosen on ChoiceTask. It stays 0 until one is returned and becomes -1 if the
     * reply lacks the extra.
     */
    int taskGroupId;
    /**
     * Level code sent as importance: 1, 2 or 3 depending on the option picked in the level popup,
     * and 0 before any choice.
     */
    int importance;
    /**
     * Built on the first level() call and reused afterwards, together with the three option rows
     * below.
     */
    PopupWindow popupWindow;
    LinearLayout ll_hx, ll_zy, ll_cg;


    /**
     * Organisation id of the logged-in user, set in init alongside the department name shown in
     * tvDepartment.
     */
    String departmentId;
    /**
     * beginTime and endTime are set only by the month picker and limit the statistics to that
     * whole month.
     */
    String beginTime;
    String endTime;

    @Override
    public void init() {
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText("统计");
        // Filling tvDepartment here meets one of the non-empty checks in getStatistics.
        tvDepartment.setText(Tools.getUserInfo(activity).getHospitalOrgName());
        departmentId = Tools.getUserInfo(activity).getHospitalOrgId();
    }

    @Override
    public int setlayout() {
        return R.layout.fragment_statistics;
    }


    @OnClick({R.id.ll_date, R.id.ll_task, R.id.ll_label, R.id.ll_tasklevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Each branch is skipped on a fast double click, so a quick second tap opens no
                // second picker or screen.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    SelectTimeWheelPopW popW = new SelectTimeWheelPopW();
                    popW.showPopw(activity, -1, 2, llBack, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int year, int month, int day, int hour, int minute) {
                            tvDate.setText(year + "年" + month + "月");
                            // The range runs from day 01 of the chosen month to its last day as
                            // reported by Tools.getDaysByYearMonth. Month numbers are not
                            // zero-padded, so month 3 gives "-3-01" after the year.
                            beginTime = year + "-" + month + "-" + "01";
                            int maxDate = Tools.getDaysByYearMonth(year, month);
                            endTime = year + "-" + month + "-" + maxDate;
                            // Picking a month fetches again at once, provided the other filters
                            // are already filled.
                            getStatistics();
                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            case R.id.ll_task:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent = new Intent(activity, ChoiceTask.class);
                    // The task and tag screens both use request code 1000; onActivityResult tells
                    // them apart by the result code.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_label:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent1 = new Intent(activity, AddTagActivity.class);
                    startActivityForResult(intent1, 1000);
                }
                break;
            case R.id.ll_tasklevel:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    level();
                }
                break;
        }
    }

    public void level() {
        // The popup and its listeners are created only once; later calls just mark the current
        // selection and show the popup again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_window_rank, null);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // Every dismissal fetches again, whether an option was picked or the cancel row was
            // tapped.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getStatistics();
                }
            });
            LinearLayout tvCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            ll_hx = (LinearLayout) view.findViewById(R.id.ll_hx);
            ll_zy = (LinearLayout) view.findViewById(R.id.ll_zy);
            ll_cg = (LinearLayout) view.findViewById(R.id.ll_cg);
            ll_hx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting one row clears the other two, so only one level shows as selected.
                    ll_hx.setSelected(true);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(false);
                    tvTasklevel.setText("核心");
                    // The label shown, the code sent and the text colour change together; this row
                    // sends code 1.
                    importance = 1;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.juse));
                    popupWindow.dismiss();
                }
            });
            ll_zy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(true);
                    ll_cg.setSelected(false);
                    tvTasklevel.setText("重要");
                    importance = 2;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.color_2));
                    popupWindow.dismiss();
                }
            });
            ll_cg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(true);
                    tvTasklevel.setText("常规");
                    importance = 3;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.color_3));
                    popupWindow.dismiss();
                }
            });
        }
        // Marks the row matching the label already shown, so reopening the popup shows the current
        // level.
        if (tvTasklevel.getText().toString().equals("核心")) {
            ll_hx.setSelected(true);
        } else if (tvTasklevel.getText().toString().equals("重要")) {
            ll_zy.setSelected(true);
        } else if (tvTasklevel.getText().toString().equals("常规")) {
            ll_cg.setSelected(true);
        }
        // The full-screen popup is centred in the window that holds tvProblem.
        popupWindow.showAtLocation(tvProblem, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Result code 1000 comes back from the tag screen and RESULT_OK from the task screen;
            // data is read only in those two branches.
            if (resultCode == 1000) {//返回到标签
                tvLabel.setText(data.getStringExtra("tag"));
            } else if (resultCode == RESULT_OK) {  //选择对应的任务组
                tvTask.setText(data.getStringExtra("taskGroupName"));
                taskGroupId = data.getIntExtra("taskGroupId", -1);

            }
            // Runs for any reply to request 1000, including a cancel.
            getStatistics();
        }
    }


    private void getStatistics() {

        // The empty branches act as guards: no request is sent until the task, department, month,
        // tag and level fields all show text.
        if (tvTask.getText().toString().equals("")) {

        } else if (tvDepartment.getText().toString().equals("")) {

        } else if (tvDate.getText().toString().equals("")) {
        } else if (tvLabel.getText().toString().equals("")) {

        } else if (tvTasklevel.getText().toString().equals("")) {

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("groupId", taskGroupId + "");
            map.put("orgId", departmentId);
            map.put("beginTime", beginTime);
            map.put("endTime", endTime);
            // The tag is sent as the text shown in tvLabel, while the user id and token come from
            // the stored session through Tools.
            map.put("tag", tvLabel.getText().toString());
            map.put("importance", importance + "");
            map.put("userId", Tools.getUserid(activity));
            map.put("token", Tools.getToken(activity));


            MyHttpUtils.post(activity, RequestApi.taskGetStatistics, map, new MyHttpCallBack() {
                @Override
                public void onFailure(String e) {
                    Log.e(">>>", e);
                    showToast(e);
                }

                @Override
                public void onResponse(String s) throws JSONException {
                    JSONObject jsonObject = new JSONObject(s);
                    // optJSONObject gives null when "result" is missing or not an object. In that
                    // case, or for an empty object, a toast is shown and the counters panel is
                    // hidden.
                    if (jsonObject.optJSONObject("result") == null || jsonObject.optJSONObject("result").length() == 0) {
                        showToast("暂无数据");
                        llStatist.setVisibility(View.GONE);
                        return;
                    }
                    // The panel is shown again on any later non-empty result.
                    llStatist.setVisibility(View.VISIBLE);
                    StatisticsBean statisticsBean = new Gson().fromJson(jsonObject.getString("result"), StatisticsBean.class);
                    tvRanking.setText(statisticsBean.getRank() + "");

                    float rate = (int)Math.pow(statisticsBean.getRate(),2);
                    tvRate.setText(rate + "%");

                    // Each remaining count from the bean goes into its TextView as plain text.
                    tvFinished.setText(statisticsBean.getComplete() + "");

                    tvTotal.setText(statisticsBean.getTotal() + "");

                    tvUnexecuted.setText(statisticsBean.getNot_start() + "");

                    tvProblem.setText(statisticsBean.getIs_question() + "");

                    tvUnfinished.setText(statisticsBean.getIs_timeout() + "");


                }

                @Override
                public void onFinish() {

                }
            });


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers on this activity.
        ButterKnife.bind(this);
    }
}
