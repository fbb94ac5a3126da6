/*
 * Shows one level of a task tree in rv and a paged list of task groups in rv1, both loaded by POST
 * requests through MyHttpUtils. The tree level comes from RequestApi.taskTreeList2 for the current
 * parentId. Tapping a node opens another SeeTask for that node with request code 99. When a nested
 * screen returns RESULT_OK, each level passes the same result up and finishes, so a choice made
 * deep in the chain unwinds the whole stack. The search button opens TaskSearctActivity (code 88),
 * whose filters run one large filtered group fetch. The clear button resets the filters and
 * reloads as on start. Scroll-to-bottom paging shares page, last, isre and onceTime with both
 * fetch methods.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.TaskSearctActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TaskDetailAdapter2;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeTask extends AActivity {

    /**
     * One-based page index sent by getTaskDoc(). The scroll listener raises it, a failed request
     * lowers it again, and init and clear reset it to 1.
     */
    int page = 1;
    // Views are bound by SeeTask_ViewBinding
    TextView tvTitle;
    RecyclerView rv;
    RecyclerView rv1;
    SwipeRefreshLayout swfHomeWork;
    NestedScrollView sv;
    View mViewStatus;

    int tag = 0;

    @Override
    public int setlayout() {
        return R.layout.activity_see_task;
    }

    /**
     * Replaced as a whole by each non-empty tree response, and emptied before a filtered search so
     * only task groups remain on screen.
     */
    private List<HospitalTreeBean> hospitalTreeList = new ArrayList<>();
    /**
     * Holds only the most recent page returned. The adapter keeps the accumulated rows through
     * addDatas.
     */
    private List<TaskGropuListBean> taskGroupList = new ArrayList<>();

    ChoiceTask1Adapter adapter;
    TaskDetailAdapter2 taskDetailAdapter;
    String name;
    /**
     * parentId 0 marks the root level: the tree request is sent with parentId 0, and no group
     * request is made on start or on clear.
     */
    int taskTreeRootId,parentId;

    @Override
    public void init() {
        // Sizes the placeholder view to the status bar height so content starts below it.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());

        tag = getIntent().getIntExtra("mytag", 0);
        tvTitle.setText("条款组");
        name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "";
        }
        taskTreeRootId = getIntent().getIntExtra("taskTreeRootId", 0);

        name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "";
        }

        parentId = getIntent().getIntExtra("parentId", 0);

        adapter = new ChoiceTask1Adapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The adapter starts on the empty list and is given a new list when the tree response
        // arrives.
        adapter.setDatas(hospitalTreeList);

        taskDetailAdapter = new TaskDetailAdapter2(activity);

        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.setAdapter(taskDetailAdapter);


        // The tree level always loads. Groups load only below the root, and getTaskDoc() itself
        // also returns early when name is empty.
        getTaskTreeRoot();

        if (parentId != 0) {
            page = 1;
            getTaskDoc();
        }

        // Neither branch issues a request; both only switch the refresh indicator off. twoTime is
        // updated here but onceTime is not.
        swfHomeWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    swfHomeWork.setRefreshing(false);
                } else {
                    if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
                        swfHomeWork.setRefreshing(false);
                    }
                }

            }
        });

        // Bottom is detected by exact equality. For example, with content 3000 px tall in a 1200
        // px viewport, the load fires only at scrollY 1800.
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
// 判断滚动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // 加载更多

                    twoTime = System.currentTimeMillis();
                    // isre is 2 after a filtered fetch, which already asked for up to 1500 rows on
                    // page 1. Paging stays off until getTaskDoc() sets isre back to 1.
                    if ((isre == 2)) {
                        return;
                    }

                    // onceTime advances only when a load is accepted. If a load was accepted at
                    // 5000 ms, a bottom hit at 5600 ms is ignored and one at 6100 ms loads.
                    if (twoTime - onceTime < 1000) {
                        taskDetailAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        // last is the isLastPage flag of the latest paged response.
                        if (last) {
                            showToast("没有更多数据");
                        } else {
                            page++;
                            getTaskDoc();
                        }
                    }
                }
            }
        });

    }

    /**
     * Wall-clock milliseconds used only for the 1000 ms throttle above.
     */
    private long twoTime;
    private long onceTime;


    /**
     * Called by SeeTask_ViewBinding for clicks on tv_seart and tv_clear.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seart:
                if (ButtonUtils.isFastDoubleClick(this.getApplicationContext())) {
                    return;
                }
                Intent intent = new Intent(activity, TaskSearctActivity.class);
                // Forwards this screen's own reviewMethod extra, defaulting to 0, to the search
                // screen.
                intent.putExtra("reviewMethod", getIntent().getIntExtra("reviewMethod", 0));
                startActivityForResult(intent, 88);
                break;

            //清空
            case R.id.tv_clear:

                 // The six filters become empty strings rather than null, and the group list is
                 // emptied before the reload.
                 fuzePeople = "";
          qiantouOrg = "";
         canyuOrg = "";
          key = "";
         group = "";
         level = "";

                taskGroupList.clear();
                taskDetailAdapter.setDatas(taskGroupList);



                getTaskTreeRoot();
                if (parentId != 0) {
                    page = 1;
                    getTaskDoc();
                }

                break;
        }
    }


    /**
     * Requests the children of parentId for the user's hospital. An empty result array leaves the
     * current list and adapter unchanged. A non-empty one is parsed with Gson and replaces
     * hospitalTreeList.
     */
    public void getTaskTreeRoot() {
        showProgressDialog("正在刷新数据。。。");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("parentId",parentId+"");
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.d(">>>", message+"");
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    Gson gson = new Gson();
                    hospitalTreeList = gson.fromJson(jsonObject.getString("result"),
                            new TypeToken<List<HospitalTreeBean>>() {
                            }.getType());
                    // Only at the root level are entries whose name equals "日常任务" removed before
                    // display.
                    if (parentId == 0) {
                        for (int i = 0; i < hospitalTreeList.size(); i++) {
                            if (hospitalTreeList.get(i).getName().equals("日常任务")) {
                                hospitalTreeList.remove(i);
                            }
                        }
                    }
                    adapter.setDatas(hospitalTreeList);
                }


            }

            @Override
            public void onFinish() {
                // Runs after the request ends, so the dialog opened above is closed whether it
                // succeeded or failed.
                dismissProgressDialog();
            }
        });
    }


    Boolean last = false;
    /**
     * 1 while in paged mode (getTaskDoc()), 2 after a filtered fetch (getTaskDoc(String)).
     */
    int isre = 1;

    List<TaskGropuListBean> list = new ArrayList<>();

    /**
     * Fetches one page of 30 groups for the current node. Status is "0", and pathLike is fixed to
     * "专题任务". A taskTreeRootId of 0 is sent as an empty string.
     */
    public void getTaskDoc() {
        if (name.equals("")) {
            return;
        }
        isre = 1;
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());

        map.put("status", "0");
        map.put("page", page + "");
        map.put("pageSize", "30");
        map.put("isCheckAll", "1");
        if (taskTreeRootId != 0) {
            map.put("taskTreeRootId", taskTreeRootId + "");
        } else {
            map.put("taskTreeRootId", "");
        }
        map.put("name", name);
        map.put("pathLike", "专题任务");
        map.put("getTree", "");
        map.put("backList", "1");
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        showProgressDialog();
        MyHttpUtils.post(activity, "/taskgroup/list2", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.d(">>>", message+"");
                showToast(message);
                // Undoes the increment so the next bottom scroll asks for the same page again. For
                // example, page 3 fails, page becomes 2, and the next scroll requests 3. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                last = jsonObject.getJSONObject("result").getBoolean("isLastPage");

                Gson gson = new Gson();
                List<TaskGropuListBean> d =
                        gson.fromJson(jsonObject.getJSONObject("result").getString("list"),
                                new TypeToken<List<TaskGropuListBean>>() {
                                }.getType());

                taskGroupList = d;
                // Page 1 replaces the adapter rows, and later pages are appended.
                if (page == 1) {
                    taskDetailAdapter.setDatas(taskGroupList);
                } else {
                    taskDetailAdapter.addDatas(taskGroupList);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // Also stops a pull-to-refresh indicator if one is still showing.
                if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
                    swfHomeWork.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Search filters: null until a search result sets them, empty strings after clear. Only
     * getTaskDoc(String) sends them.
     */
    String key;
    String qiantouOrg;
    String canyuOrg;
    String fuzePeople;
    String group;
    String level;

    /**
     * Sends a single request for page 1 with pageSize 1500 plus the six filters. It always
     * replaces the adapter rows and leaves page and last untouched. Setting isre to 2 stops scroll
     * paging after this call.
     */
    public void getTaskDoc(String printType) {
        isre = 2;
        Map<String, String> map = new HashMap<>();
        showProgressDialog("正在请求中。。。");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("backList", "1");
        map.put("status", "0");
        if (taskTreeRootId != 0) {
            map.put("taskTreeRootId", taskTreeRootId + "");
        } else {
            map.put("taskTreeRootId", "");
        }
        map.put("getTree", "");
        map.put("name", name);
        map.put("pathLike", "专题任务");
        map.put("page", "1");
        map.put("pageSize", "1500");
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("isCheckAll", "1");
        map.put("searchKey", key);
        map.put("leaderDep", qiantouOrg);    //负责部门id
        map.put("joinDep", canyuOrg);     //参与部门id
        map.put("leaderName", fuzePeople);     //负责人
        map.put("dutyTermArr", group);     //条款组
        map.put("targetLevel", level);     //难度，字符串
        MyHttpUtils.post(activity, "/taskgroup/list2", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.d(">>>", message+"");
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);

                Gson gson = new Gson();
                List<TaskGropuListBean> d =
                        gson.fromJson(jsonObject.getJSONObject("result").getString("list"),
                                new TypeToken<List<TaskGropuListBean>>() {
                                }.getType());

                taskGroupList = d;

                taskDetailAdapter.setDatas(taskGroupList);

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
                    swfHomeWork.setRefreshing(false);
                }
                // Ends a load-more state that the throttled scroll branch may have set.
                if (taskDetailAdapter.isLoadingMore()) {
                    taskDetailAdapter.setLoadingMore(false);
                }
            }
        });
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind assigns the view fields and the two click handlers through
        // SeeTask_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Rows for the current tree level. Tapping a row drills into that node.
     */
    class ChoiceTask1Adapter extends BaseRecyclerAdapter<HospitalTreeBean, ChoiceTask1Adapter.Holder> {

        public ChoiceTask1Adapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_choice_task, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, int position, HospitalTreeBean data) {
            holder.tv_name.setText(data.getName());
            // iv1 is hidden on every row. The toggle listener attached below flips the node's
            // isSlect flag and redraws the whole list.
            holder.iv1.setVisibility(View.GONE);
            // The last row hides its divider line.
            if (position == getDataSize() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isslect = !data.isSlect();
                    data.setSlect(isslect);
                    notifyDataSetChanged();
                }
            });
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a child screen for this node. Its id becomes parentId and its name is
                    // passed as well, so the child loads both sub-nodes and task groups. Request
                    // code 99 lets the result flow back through onActivityResult.
                    Intent intent = new Intent(activity, SeeTask.class);
                    intent.putExtra("mytag", 1);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("name", data.getName());
                    intent.putExtra("taskTreeRootId", data.getTaskTreeRootId());
                    intent.putExtra("reviewMethod", data.getReviewMethod());
                    startActivityForResult(intent, 99);

                }
            });
        }


        class Holder extends RecyclerView.ViewHolder {
            LinearLayout lay1;
            ImageView iv1;
            TextView tv_name;
            ImageView iv_next;
            View line;

            public Holder(View itemView) {
                super(itemView);
                lay1 = itemView.findViewById(R.id.lay1);
                iv1 = itemView.findViewById(R.id.iv1);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_next = itemView.findViewById(R.id.iv_next);
                line = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; any other result code leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                // Hands the child's result data on unchanged and closes this level, so every
                // SeeTask in the chain unwinds in turn.
                setResult(RESULT_OK, data);
                finish();
            }
            if (requestCode == 88) {
                 key = data.getStringExtra("key");    //搜索关键字
                 qiantouOrg = data.getStringExtra("qiantouOrg");    //负责部门id
                 canyuOrg = data.getStringExtra("canyuOrg");     //参与部门id
                 fuzePeople = data.getStringExtra("fuzeren");     //负责人
                 group = data.getStringExtra("group");     //条款组
                 level = data.getStringExtra("level");     //难度，字符串
                // The tree list is emptied so only the filtered groups from getTaskDoc("") remain
                // visible.
                hospitalTreeList.clear();
                adapter.setDatas(hospitalTreeList);
                getTaskDoc("");
            }
        }
    }
}
