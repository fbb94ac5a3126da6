/*
 * Shows one level of the hospital's task tree, with the child nodes under the node id passed in
 * and the task groups filed under that node, each in its own list. init reads the intent extras,
 * sets up both lists and fires the two requests. The requests run independently, and each one
 * fills its own adapter when it answers. When a search term arrives in the intent, both requests
 * carry it as a filter and the top bar is hidden. A new search from this screen opens a fresh copy
 * of the activity that carries only that term.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskDetailAdapter;
import com.alvatix.xdyg.adapter.TaskTotalAdapter;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTreeTwoActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    /**
     * Search filter from the intent, where null or empty means an ordinary tree page. Besides
     * filtering both requests, it decides whether the top bar shows and whether a new search
     * closes this page.
     */
    private String searchKey;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private TaskTotalAdapter taskTotalAdapter;
    private TaskDetailAdapter taskDetailAdapter;
    private int id;//根据该id获取的是子树和子树下的任务
    private boolean isRoot;//如果是根，id为根节点
    @BindView(R.id.tv_root_name)
    TextView tvRootName;
    private String rootName;
    /**
     * Replaced as a whole by each non-empty tree response rather than appended to.
     */
    List<HospitalTreeBean> hospitalTreeList = new ArrayList();
    List<TaskGropuListBean> taskGroupList = new ArrayList();

    @Override
    public void init() {
        tvTitle.setText("任务树");
        searchKey = getIntent().getStringExtra("searchKey");
        // A search page is opened with only searchKey, so the top bar with the node name is hidden
        // there.
        if (searchKey != null && !searchKey.equals("")) {
            llTop.setVisibility(View.GONE);
        }

        tvHospitalName.setText(Tools.getUserInfo(activity).getHospitalName());
        // Defaults to -1 when no id extra is sent, which is the case for a page opened from a
        // search. That -1 is then sent as parentId and taskTreeId.
        id = getIntent().getIntExtra("id", -1);
        isRoot = getIntent().getBooleanExtra("isRoot", false);
        // Only a root page shows the name extra, and otherwise tvRootName keeps whatever the
        // layout gives it.
        if (isRoot) {
            rootName = getIntent().getStringExtra("name");
            tvRootName.setText(rootName);
        }
        rvTotal.setLayoutManager(new LinearLayoutManager(activity));
        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvTotal.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL, 53));
        rvDetail.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL, 44));
        taskTotalAdapter = new TaskTotalAdapter(TaskTreeTwoActivity.this);
        taskDetailAdapter = new TaskDetailAdapter(TaskTreeTwoActivity.this);
        rvTotal.setAdapter(taskTotalAdapter);
        rvDetail.setAdapter(taskDetailAdapter);
        // Both requests read id and searchKey, so they must run after those are taken from the
        // intent above.
        getTaskTree();
        getTaskDoc();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_task_two;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        // Gates the tap against rapid repeats so one tap does not open two search pages.
        if (!ButtonUtils.isFastDoubleClick(activity)) {
            switch (view.getId()) {
                case R.id.iv_search:
                    // The raw text is checked, so a query of only spaces passes and is sent as is.
                    if (etSearch.getText().toString().equals("")) {
                        showToast("搜索内容不能为空");
                    } else {
                        Intent intent = new Intent(activity, TaskTreeTwoActivity.class);
                        intent.putExtra("searchKey", etSearch.getText().toString());
                        startActivity(intent);
                        //如果当前页面有查询的搜索词传过来，就关闭
                        if (searchKey != null && !searchKey.equals("")) {
                            // Finishing here keeps search pages from stacking, because each new
                            // search replaces the previous search page while a plain tree page
                            // stays underneath.
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    //获取id的下一级任务树节点
    public void getTaskTree() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("getTree", "1");
        // Sent as text, so an id of -1 goes out as "-1".
        params.put("parentId", id + "");
        if (searchKey != null && !searchKey.equals("")) {
            params.put("searchKey", searchKey);
        }
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errmsg) {
                Log.d(">>>", "" + errmsg);
                showToast(errmsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Only a non-empty result array replaces the adapter data, so an empty answer
                // leaves rows shown earlier in place. org.json's getJSONArray throws JSONException
                // when the key is missing or not an array, and this method declares that
                // exception.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    // The array is read again as a string and parsed by Gson into beans.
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

    //获取对应任务树节点下的任务
    public void getTaskDoc() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // This screen always asks for isCopy 0.
        params.put("isCopy", "0");
        params.put("taskTreeId", id + "");
        if (searchKey != null && !searchKey.equals("")) {
            params.put("searchKey", searchKey);
        }
        MyHttpUtils.post(activity, RequestApi.taskGroupList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errmsg) {
                Log.d(">>>", "" + errmsg);
                showToast(errmsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The same rule as the tree response applies here: an empty array leaves the task
                // list untouched.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    taskGroupList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TaskGropuListBean>>() {
                    }.getType());
                    taskDetailAdapter.setDatas(taskGroupList);
                }


            }

            @Override
            public void onFinish() {

            }
        });
    }
}
