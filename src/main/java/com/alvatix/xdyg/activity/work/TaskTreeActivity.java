/*
 * Builds the task tree screen for the logged-in user's hospital: it shows the hospital name, loads
 * the root nodes of the tree into a TaskTotalAdapter, and offers a keyword search that hands the
 * text to TaskTreeTwoActivity. A separate panel describes one current task or meeting fetched by
 * getPresentTaskInfo, which fills the panel and stores that item's type and status in fields. The
 * panel click reads those fields to choose the detail screen, so it only reacts after that request
 * has filled them. Both requests report failures as a toast with the server message.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskTotalAdapter;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTreeActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.tv_present_title)
    TextView tvPresentTitle;
    @BindView(R.id.tv_cooperation)
    TextView tvCooperation;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lay_present)
    LinearLayout layPresent;
    private List<HospitalTreeBean> hospitalTreeList = new ArrayList<>();
    private TaskTotalAdapter taskTotalAdapter;
    /**
     * Sent as the "id" parameter of the task-info request and forwarded to whichever detail screen
     * the panel opens.
     */
    private int presentTaskId;
    /**
     * Set only by a successful task-info reply; the meeting branch of the panel click reads its
     * initiator.
     */
    TaskDetailsBean presentTask;
    /**
     * Copied from the loaded present task; type stays 0 until then, and 0 matches neither branch
     * of the panel click, so the click does nothing.
     */
    private int type, status;

    @Override
    public void init() {
        tvTitle.setText("任务树");
        // The hospital name and the hospitalId sent with the root request both come from the
        // stored user info, so the list matches the name shown.
        tvHospitalName.setText(Tools.getUserInfo(activity).getHospitalName());
        rvRoot.setLayoutManager(new LinearLayoutManager(activity));
        rvRoot.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 53));
        taskTotalAdapter = new TaskTotalAdapter(activity, true);
        rvRoot.setAdapter(taskTotalAdapter);
        getTaskTreeRoot();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_tasktree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_search, R.id.lay_present})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Only an exactly empty field is rejected; whitespace-only text is still sent
                    // as the search key.
                    if (etSearch.getText().toString().equals("")) {
                        showToast("搜索内容不能为空");
                    } else {
                        Intent intent = new Intent(activity, TaskTreeTwoActivity.class);
                        intent.putExtra("searchKey", etSearch.getText().toString());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.lay_present:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Type 1 opens task details and type 2 opens meeting details; both mark the
                    // launch as the present item and pass its status along.
                    if (type == 1) {
                        Intent intent = new Intent(activity, TaskDetailActivity.class);
                        intent.putExtra("id", presentTaskId);
                        intent.putExtra("isPresent", true);
                        intent.putExtra("status", status);
                        startActivity(intent);
                    } else if (type == 2) {
                        Intent intent = new Intent(activity, MeetingDetailActivity.class);
                        intent.putExtra("id", presentTaskId);
                        intent.putExtra("status", status);
                        intent.putExtra("isPresent", true);
                        // Compares the meeting's initiator with the stored user id parsed to an
                        // Integer; a match tells the meeting screen that the current user started
                        // it. presentTask is non-null here, because type only becomes 2 after
                        // presentTask has been assigned.
                        intent.putExtra("isInitiator", presentTask.getTask().getInitiatorId() == Integer.valueOf(Tools.getUserid(activity)) ? true : false);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 获取树形结构根节点
     */
    public void getTaskTreeRoot() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // parentId "0" together with getTree "1" asks for the top level of this hospital's tree.
        params.put("parentId", "0");
        params.put("getTree", "1");
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.d(">>>", "" + message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty result keeps whatever the adapter already shows.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    // The array is read back as text with getString and parsed by Gson into the
                    // tree beans.
                    hospitalTreeList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<HospitalTreeBean>>() {
                    }.getType());
                    taskTotalAdapter.setDatas(hospitalTreeList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取当前进行任务
     */
    public void getPresentTaskInfo() {
        Map<String, String> params = new HashMap<>();
        // The task-info request carries the user id, the stored token and the present task id.
        params.put("userId", Tools.getUserInfo(activity).getId());
        params.put("token", Tools.getToken(activity));
        params.put("id", "" + presentTaskId);
        MyHttpUtils.post(activity, RequestApi.taskInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.d(">>>", "" + message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // optJSONObject returns null for a missing or non-object result instead of
                // throwing, so that case falls through to the else branch and hides the panel.
                if (jsonObject.optJSONObject("result") != null && jsonObject.optJSONObject("result").length() != 0) {
                    presentTask = new Gson().fromJson(jsonObject.getString("result"), TaskDetailsBean.class);
                    tvPresentTitle.setText(presentTask.getTask().getTitle());
                    // isCooperation 1 shows the cooperation tag; any other value hides it.
                    if (presentTask.getTask().getIsCooperation() == 1) {
                        tvCooperation.setVisibility(View.VISIBLE);
                    } else {
                        tvCooperation.setVisibility(View.GONE);
                    }
                    // The icon and its label are made visible first and hidden again only when
                    // importance is not 1, 2 or 3, so a panel reused from an earlier reply always
                    // ends in a consistent state.
                    ivIcon.setVisibility(View.VISIBLE);
                    tvIcon.setVisibility(View.VISIBLE);
                    if (presentTask.getTask().getImportance() == 1) {
                        ivIcon.setImageResource(R.mipmap.icon_center);
                        tvIcon.setText("核心");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
                    } else if (presentTask.getTask().getImportance() == 2) {
                        ivIcon.setImageResource(R.mipmap.icon_important);
                        tvIcon.setText("重要");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
                    } else if (presentTask.getTask().getImportance() == 3) {
                        ivIcon.setImageResource(R.mipmap.icon_normal);
                        tvIcon.setText("常规");
                        tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.item_normal));
                    } else {
                        ivIcon.setVisibility(View.GONE);
                        tvIcon.setVisibility(View.GONE);
                    }
                    // Type 1 is a task, and the four lines show its standard, code, time and
                    // reviewer. Type 2 reuses the same four views for the meeting's code, time,
                    // room and initiator. Any other type leaves those texts as they were.
                    if (presentTask.getTask().getType() == 1) {
                        tvStandard.setText("任务标准：" + presentTask.getTask().getContent());
                        tvNumber.setText("任务编号：" + presentTask.getTask().getTaskCode());
                        // Statuses 2, 3 and 4 show only the end time, labelled as completion time;
                        // every other status shows the begin~end range.
                        if (presentTask.getTask().getStatus() == 2 || presentTask.getTask().getStatus() == 3 || presentTask.getTask().getStatus() == 4) {
                            tvTime.setText("完成时间：" + DateUtils.getDateTimeType2(presentTask.getTask().getEndTime()));
                        } else {
                            tvTime.setText("任务时间：" + DateUtils.getDateTimeType(presentTask.getTask().getBeginTime()) + "~" + DateUtils.getDateTimeType(presentTask.getTask().getEndTime()));
                        }
                        tvName.setText("审核人：" + presentTask.getTask().getAudiorName());
                    } else if (presentTask.getTask().getType() == 2) {
                        tvStandard.setText("会议编号：" + presentTask.getTask().getTaskCode());
                        // The meeting time joins the full creation time with only the hour and
                        // minute of the end time, e.g. "...~15:30".
                        tvNumber.setText("会议时间：" + DateUtils.times(presentTask.getTask().getCreateTime()) + "~" + DateUtils.getDateTimeByMillisecond(presentTask.getTask().getEndTime() + "", "HH:mm"));
                        tvTime.setText("会议地点：" + Tools.NullString(presentTask.getTask().getMeetingRoom()));
                        tvName.setText("发起人：" + presentTask.getTask().getInitiatorName());
                    }
                    layPresent.setVisibility(View.VISIBLE);
                    // Stored after the views are filled, so the next panel click opens the screen
                    // that matches what is shown.
                    type = presentTask.getTask().getType();
                    status = presentTask.getTask().getStatus();
                } else {
                    // Hides the panel, but type and status keep any values from an earlier reply.
                    layPresent.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
