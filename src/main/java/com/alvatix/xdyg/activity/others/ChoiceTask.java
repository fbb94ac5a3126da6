/*
 * Lets the user pick task-tree nodes or task groups and returns the picks to the calling screen as
 * JSON. init reads the launch extras, fills the upper list from the tree endpoint for parentId
 * and, unless select is 4, the lower list from a paged task-group endpoint; the search button and
 * pull-to-refresh swap in keyword results. Tapping a tree row opens another ChoiceTask for that
 * node with request code 99, and onActivityResult forwards that child's OK result and finishes, so
 * one confirmed pick closes every nested level. Confirm returns type 0 with tree nodes when the
 * tree list has rows and select isn't 3, otherwise type 1 with the ticked task groups.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TaskDetailAdapter;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
选择任务树
*
 */
public class ChoiceTask extends AActivity {
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Upper list of tree nodes; tapping a row opens a nested level of this activity for that node.
     */
    ChoiceTask1Adapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.lay_bottom)
    LinearLayout lay_bottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swf_home_work)
    SwipeRefreshLayout swfHomeWork;
    /**
     * 1-based page for the paged task-group request; load-more raises it before requesting and a
     * failed request lowers it again.
     */
    int page = 1;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    int tag = 0;         //0为任务组   1为任务树
    TaskDetailAdapter taskDetailAdapter;
    private List<HospitalTreeBean> hospitalTreeList = new ArrayList<>();
    private List<TaskGropuListBean> taskGroupList = new ArrayList<>();
    int select = -1;      //0为多选 1为单选(任务树) 2为单选(任务组) 3是只能选择 4为单选(章节)
    /**
     * isLastPage from the latest paged response; while true, load-more only shows a toast.
     */
    Boolean last=false;
    /**
     * 1 after a paged request, 2 after a keyword request. While 2, load-more is refused, because
     * the keyword request sends no page, so fetching a further page would append unfiltered groups
     * to the search results.
     */
    int isre=1;

    @Override
    public int setlayout() {
        return R.layout.activity_choice_task;
    }

    /**
     * Sent as the name filter on task-group requests. A nested level receives the tapped node's
     * name here and its id in parentId.
     */
    String name;
    int parentId;

    /**
     * Reads the extras before building the adapters, because the select mode decides which rows
     * show tick icons and whether the task-group list is loaded at all.
     */
    public void init() {
        tag = getIntent().getIntExtra("mytag", 0);
        // The select-all toggle appears only when isMeeting is 1; nested levels are not given
        // isMeeting, so they never show it.
        if (getIntent().getIntExtra("isMeeting", 0) != 1) {
            tv_all.setVisibility(View.GONE);
        }
        if (tag == 1) {
            tvTitle.setText("任务树");
        } else {
            tvTitle.setText("任务组");
        }
        name = getIntent().getStringExtra("name");
        if (name == null) {
            // Avoids sending the literal text "null", which name + "" would produce for a missing
            // extra.
            name = "";
        }

        parentId = getIntent().getIntExtra("parentId", 0);
        select = getIntent().getIntExtra("select", -1);
        lay_bottom.setVisibility(View.VISIBLE);
        // The bar holding the confirm button is hidden for -1 and 3; in mode 3 a non-empty
        // task-group response shows it again.
        if (select == -1 || select == 3) {
            lay_bottom.setVisibility(View.GONE);
        }
        adapter = new ChoiceTask1Adapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Binds an empty list first; the tree response replaces it.
        adapter.setDatas(hospitalTreeList);

        taskDetailAdapter = new TaskDetailAdapter(activity, true);
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.setAdapter(taskDetailAdapter);
        taskDetailAdapter.setSelect(select);

        getTaskTreeRoot();
        // In chapter mode 4 only the tree is loaded.
        if (select != 4) {
            page = 1;
            getTaskDoc();
        }

        swfHomeWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onceTime is shared with load-more, so both are throttled together: a refresh at
                // 5000 ms followed by one at 5600 ms gives 600 < 1000, so the second only stops
                // the spinner.
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    swfHomeWork.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    taskGroupList.clear();
                    // The label is reset because the tick state lived in the beans just discarded.
                    tv_all.setText("全选");
                    taskDetailAdapter.setDatas(taskGroupList);
                    // Refresh always uses the keyword variant, even with an empty box, which sets
                    // isre to 2 and keeps load-more off until a paged getTaskDoc runs again.
                    getTaskDoc(et_search.getText().toString().trim());
                }
            }
        });

        taskDetailAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                twoTime = System.currentTimeMillis();
                if(isre==2){
                    taskDetailAdapter.setLoadingMore(false);
                    return;
                }
                if (twoTime - onceTime < 1000) {
                    taskDetailAdapter.setLoadingMore(false);
                } else {
                    onceTime = twoTime;
                    if (last) {
                        taskDetailAdapter.setLoadingMore(false);
                        showToast("没有更多数据");
                    } else {
                        // The page is advanced before the request; getTaskDoc's onFailure steps it
                        // back so the next attempt retries the same page.
                        page += 1;
                        getTaskDoc();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_sure, R.id.tv_all,R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_all:
                // The button's own label is the toggle state: "全选" ticks every loaded group and
                // becomes "清空", and the other label clears them. The field is pointed at the
                // adapter's list so the ticks land on the shown rows.
                taskGroupList = taskDetailAdapter.getAllData();
                if (tv_all.getText().toString().trim().equals("全选")) {
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        taskGroupList.get(i).setSelect(true);
                    }
                    taskDetailAdapter.notifyDataSetChanged();
                    tv_all.setText("清空");
                } else {
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        taskGroupList.get(i).setSelect(false);
                    }
                    taskDetailAdapter.notifyDataSetChanged();
                    tv_all.setText("全选");
                }
                break;
            case R.id.tv_sure: {
                // Ignores a rapid second tap so the result is set and the activity finished only
                // once.
                if (!ButtonUtils.isFastDoubleClick(getApplicationContext())) {
                    Intent intent = new Intent();
                    // Whenever the tree has rows, only tree ticks are returned and task-group
                    // ticks are ignored; mode 3 always takes the task-group branch.
                    if (hospitalTreeList != null && hospitalTreeList.size() > 0 && select != 3) {
                        List<HospitalTreeBean> selectList1 = new ArrayList<>();
                        for (int i = 0; i < adapter.getAllData().size(); i++) {
                            if (adapter.getAllData().get(i).isSlect()) {
                                selectList1.add(adapter.getAllData().get(i));
                            }
                        }
                        // Checks run in this order: too many for single modes 1 and 2, then none
                        // ticked, then too many for chapter mode 4. For example, mode 4 with two
                        // nodes ticked shows "只能选择一个章节" and the screen stays open.
                        if ((select == 1 || select == 2) && selectList1.size() > 1) {
                            showToast("只能选择一个任务组");
                            break;
                        }
                        if (selectList1.size() == 0) {
                            showToast("请选择");
                            break;
                        }
                        if (selectList1.size() > 1 && select == 4) {
                            showToast("只能选择一个章节");
                            break;
                        }
                        // The type tells the caller how to parse json: 0 means a list of
                        // HospitalTreeBean, 1 a list of TaskGropuListBean.
                        intent.putExtra("type", 0);
                        intent.putExtra("json", new Gson().toJson(selectList1));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        List<TaskGropuListBean> selectList2 = new ArrayList<>();
                        for (int i = 0; i < taskDetailAdapter.getAllData().size(); i++) {
                            if (taskDetailAdapter.getAllData().get(i).isSelect()) {
                                selectList2.add(taskDetailAdapter.getAllData().get(i));
                            }
                        }
                        // Only mode 2 limits task groups to one; other modes accept any non-zero
                        // count.
                        if (select == 2 && selectList2.size() > 1) {
                            showToast("只能选择一个任务组");
                            break;
                        }

                        if (selectList2.size() == 0) {
                            showToast("请选择");
                            break;
                        }
                        intent.putExtra("type", 1);
                        intent.putExtra("json", new Gson().toJson(selectList2));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
            break;
        }
    }

    /**
     * Loads the child nodes of parentId. An empty result array returns early and leaves the rows
     * already shown in place.
     */
    public void getTaskTreeRoot() {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("getTree", "1");
        params.put("parentId", parentId + "");
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Log.e("xxxxxxxxx", result);

                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    return;
                }
                // Replaces the field's list; the confirm handler reads ticks back through the
                // adapter.
                hospitalTreeList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<HospitalTreeBean>>() {
                }.getType());
                adapter.setDatas(hospitalTreeList);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Paged task-group load; page 1 replaces the rows and later pages are appended.
     */
    public void getTaskDoc() {
        isre=1;
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        params.put("page", page + "");
        params.put("pageSize", "25");
        params.put("name", name + "");
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        // Shown here and dismissed in onFinish.
        showProgressDialog();
        MyHttpUtils.post(activity, "/taskgroup/list2", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e + "");
                showToast(e);
                // Page 1 is never lowered, so a failed first load keeps page at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The paged response nests isLastPage and list inside a result object, unlike the
                // keyword variant, where result is the array itself.
                last = jsonObject.getJSONObject("result").getBoolean("isLastPage");
                taskGroupList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<TaskGropuListBean>>() {
                }.getType());
                if (page == 1) {
                    taskDetailAdapter.setDatas(taskGroupList);
                } else {
                    taskDetailAdapter.addDatas(taskGroupList);
                }
                // An empty page returns before the mode 3 bar is revealed, so that bar appears
                // only once some groups exist.
                if (taskGroupList.size() == 0) {
                    return;
                }
                if (select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // Stops whichever of the refresh spinner and the load-more footer started this
                // request.
                if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
                    swfHomeWork.setRefreshing(false);
                }
                if (taskDetailAdapter.isLoadingMore()) {
                    taskDetailAdapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Keyword search over task groups: sends no page or pageSize, reads result as a plain array
     * and always replaces the rows.
     */
    public void getTaskDoc(String searchKey) {
        isre=2;
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        params.put("searchKey", searchKey);
        params.put("name", name + "");
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, "/taskgroup/list2", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                taskGroupList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TaskGropuListBean>>() {
                }.getType());

                taskDetailAdapter.setDatas(taskGroupList);

                if (taskGroupList.size() == 0) {
                    return;
                }
                if (select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
                    swfHomeWork.setRefreshing(false);
                }
                if (taskDetailAdapter.isLoadingMore()) {
                    taskDetailAdapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Keyword search against RequestApi.taskGroupList2. Unlike getTaskDoc it sends no status or
     * name and does nothing in onFinish, so it neither dismisses a dialog nor stops the spinner or
     * footer.
     */
    public void getSearchDoc(String search) {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("token", Tools.getToken(activity));
        params.put("searchKey", search);
        params.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.taskGroupList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Log.e("eeeeeeeeeeeeeeee", result);
                taskGroupList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TaskGropuListBean>>() {
                }.getType());
                taskDetailAdapter.setDatas(taskGroupList);

                if (taskGroupList.size() == 0) {
                    return;
                }
                if (select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Keyword search within parentId's children. Unlike getTaskTreeRoot, it installs the result
     * even when it is empty, so a search with no match clears the rows.
     */
    public void getTaskTreeRoot2(String searchKey) {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("getTree", "1");
        params.put("searchKey", searchKey);
        params.put("parentId", parentId + "");
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                hospitalTreeList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<HospitalTreeBean>>() {
                }.getType());
                for (int i = 0; i < hospitalTreeList.size(); i++) {
                    Log.e("xxxxxxxxx", hospitalTreeList.get(i).getName());
                }
                adapter.setDatas(hospitalTreeList);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Binds one tree node per row: an optional tick icon, the name and a divider. A row tap
     * descends into that node.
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
        public void onBind(Holder viewHolder, int realPosition, HospitalTreeBean data) {
            viewHolder.tv_name.setText(data.getName());
            viewHolder.iv1.setVisibility(View.GONE);
            // Tick icons appear only in modes 1, 2 and 4; in other modes the icon stays hidden, so
            // these rows cannot be ticked.
            if (select == 1 || select == 2 || select == 4) {
                viewHolder.iv1.setVisibility(View.VISIBLE);
                viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
                if (data.isSlect()) {
                    viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
                }

            }
            // The divider is hidden under the last row.
            if (realPosition == getDataSize() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this node and leaves others ticked; the one-item limits are
                    // enforced when confirming.
                    data.setSlect(!data.isSlect());
                    notifyDataSetChanged();
                }
            });
            viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the next level as a tree view of this node's children, passing the
                    // same select mode so ticking rules stay the same at every depth.
                    Intent intent = new Intent(activity, ChoiceTask.class);
                    intent.putExtra("mytag", 1);
                    intent.putExtra("parentId", data.getId());
                    intent.putExtra("name", data.getName());
                    intent.putExtra("select", select);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a child level's confirmed intent unchanged to this level's caller and closes, so
        // one confirm closes every nested ChoiceTask. A cancelled child leaves this level open.
        if (resultCode == RESULT_OK && requestCode == 99) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Timestamps of the last accepted refresh or load-more and of the current attempt, used for
     * the one-second throttle.
     */
    private long onceTime;
    private long twoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // With text entered, searches task groups, or tree nodes in mode 4; with an empty box,
        // reloads the unfiltered lists.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_search.getText().toString().trim().equals("")) {
                    if (select != 4) {
                        page = 1;
                        getTaskDoc(et_search.getText().toString().trim());
                    } else {
                        page = 1;
                        getTaskTreeRoot2(et_search.getText().toString().trim());
                    }

                } else {
                    // Runs in every mode, so clearing the search also restores the tree when the
                    // unfiltered result has rows.
                    getTaskTreeRoot();
                    if (select != 4) {
                        page = 1;
                        getTaskDoc();
                        rv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
