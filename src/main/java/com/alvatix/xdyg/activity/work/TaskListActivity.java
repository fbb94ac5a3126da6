/*
 * Shows one task group: it reads the group id, name and a tag from the launching intent, then
 * sends two independent POST requests, one for the group header (title, leader, attached document)
 * and one for its tasks. Each reply arrives in its own callback, which writes straight into the
 * bound views or the adapter, so the two may finish in either order. Tapping a task opens its
 * detail screen, and tapping the document row opens the library document by its id. When the tag
 * is 1, a right-hand button returns the group to the caller as an activity result.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TaskListAdapter;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.bean.TaskGroupInfo;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    /**
     * Taken from the intent (null if the extra is absent) and only echoed back in the result
     * intent.
     */
    String taskGroupName = "";
    private TaskListAdapter taskListAdapter;
    private List<TaskBean> taskList = new ArrayList<>();
    /**
     * -1 when the intent carries no group id; the value is still sent to both requests as text,
     * e.g. "-1".
     */
    private int taskGroupId;
    /**
     * Only the value 1 has meaning here: it reveals the return button, which is hidden otherwise.
     */
    private int tag;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_size)
    TextView tvDocSize;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.line)
    View line;
    /**
     * Null until the detail request succeeds; the document click checks it, so a tap before the
     * reply arrives does nothing.
     */
    private TaskGroupInfo taskGroupInfo;

    @Override
    public void init() {
        tvTitle.setText("任务组");
        taskGroupName = getIntent().getStringExtra("taskGroupName");
        taskGroupId = getIntent().getIntExtra("taskGroupId", -1);
        tag = getIntent().getIntExtra("tag", -1);
        if (tag == 1) {
            tvR.setVisibility(View.VISIBLE);
        }
        rvTaskList.setLayoutManager(new LinearLayoutManager(activity));
        rvTaskList.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#F0EFF5")));
        taskListAdapter = new TaskListAdapter(activity);
        rvTaskList.setAdapter(taskListAdapter);
        taskListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent();
                // The id comes from the adapter's current data rather than taskList, so the tapped
                // row and the id always refer to whatever setDatas last received.
                intent.putExtra("id", taskListAdapter.getAllData().get(position).getId());
                intent.putExtra("position", position);
                // Every task opened from this list is launched with the fixed status 66, whatever
                // the task's own status is.
                intent.putExtra("status", 66);
                intent.setClass(TaskListActivity.this, TaskDetailActivity.class);
                startActivity(intent);
            }
        });
        getTaskGroupInfo();
        getTaskGroupList();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_tasklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_r, R.id.ll_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("taskGroupId", taskGroupId);
                intent.putExtra("taskGroupName", taskGroupName);
                intent.putExtra("tag", 1);
                // RESULT_OK with the group id, name and tag 1 tells the screen that started this
                // one for a result which group was chosen; finish() then returns to it.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_article:
                // The null check keeps a tap before the header has loaded from dereferencing
                // taskGroupInfo; the double-click guard keeps a quick second tap from opening the
                // document twice.
                if (taskGroupInfo != null && !ButtonUtils.isFastDoubleClick(activity)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, LibraryDetail.class);
                    // The document id is passed as a string, e.g. 57 becomes "57".
                    intent1.putExtra("docId", taskGroupInfo.getDocId() + "");
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 任务组详情
     */
    private void getTaskGroupInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", taskGroupId + "");
        MyHttpUtils.post(activity, RequestApi.taskGroupInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The header views are filled only from the "result" object; the failure callback
                // shows the server message as a toast instead.
                if (jsonObject.getJSONObject("result") != null) {
                    taskGroupInfo = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskGroupInfo.class);
                    tvTitle2.setText(taskGroupInfo.getTitle());
                    tvPerson.setText("负责人：" + taskGroupInfo.getLeaderName());
                    // A missing document may arrive as a real null, the text "null" or an empty
                    // string; any of these hides both the divider line and the document row.
                    if (taskGroupInfo.getDocUrl() == null || taskGroupInfo.getDocUrl().equals("null") || taskGroupInfo.getDocUrl().equals("")) {
                        line.setVisibility(View.GONE);
                        llArticle.setVisibility(View.GONE);
                    } else {
                        tvDocName.setText(taskGroupInfo.getDocName());
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The unit is chosen by whole megabytes: 2,621,440 bytes gives 2.50MB,
                        // while 512,000 bytes is under one megabyte and shows as 500.00KB.
                        if (taskGroupInfo.getDocSize() / 1024 / 1024 >= 1) {
                            tvDocSize.setText(df.format(taskGroupInfo.getDocSize() / 1024.0 / 1024.0) + "MB");
                        } else {
                            tvDocSize.setText(df.format(taskGroupInfo.getDocSize() / 1024.0) + "KB");
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取任务列表
     */
    private void getTaskGroupList() {
        Map<String, String> params = new HashMap<>();
        params.put("taskGroupId", taskGroupId + "");
        MyHttpUtils.post(activity, RequestApi.taskGroupList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty array leaves the adapter untouched, so the list keeps any earlier rows
                // instead of being cleared.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    taskList = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), new TypeToken<List<TaskBean>>() {
                    }.getType());
                    // The parsed list replaces the field and is handed to the adapter, whose data
                    // the item click then reads.
                    taskListAdapter.setDatas(taskList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
