/*
 * Lets the user pick task-tree nodes and task groups, and returns both picks as JSON to the screen
 * that opened it. init reads the intent extras (mytag, name, parentId, select) and wires two
 * lists: tree nodes go in rv through the inner ChoiceTask1Adapter, and task groups go in rv1
 * through TaskDetailAdapter. It then fires two separate POST requests, and each callback replaces
 * its own list and feeds its own adapter. Tapping a tree row opens another instance of this screen
 * for that node with request code 99, and an OK result from that child is passed straight back up.
 * The field select travels down unchanged and decides which selection controls show and how many
 * groups may be submitted.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 任务组下，任务树的子节点，任务组
 */
public class Choice2Task extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Renders the tree nodes in rv; its items are the same objects whose isSlect flags
     * onViewClicked reads.
     */
    ChoiceTask1Adapter adapter;
    TaskDetailAdapter taskDetailAdapter;
    /**
     * Sent as the "name" parameter of the task-group requests; forced to "" below so the request
     * never carries the text "null".
     */
    String name;
    /**
     * Id of the tree node whose children are requested; 0 when the extra is absent.
     */
    int parentId;
    /**
     * 1 when this screen was opened from a tree row (see the lay1 click), otherwise 0; here it
     * only picks the title.
     */
    int tag = 0;
    private List<HospitalTreeBean> hospitalTreeList = new ArrayList<>();
    private List<TaskGropuListBean> taskGroupList = new ArrayList<>();
    /**
     * Selection mode from the caller, -1 when absent: 1 and 2 show check icons on tree rows, 2
     * also allows at most one group, 3 ignores tree picks and hides the bottom bar until groups
     * arrive, -1 keeps the bar hidden.
     */
    int select = -1;
    @BindView(R.id.lay_bottom)
    LinearLayout lay_bottom;

    @Override
    public void init() {
        tag = getIntent().getIntExtra("mytag", 0);

        if (tag == 1) {
            tvTitle.setText("任务树");
        } else {
            tvTitle.setText("任务组");
        }
        name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "";
        }
        parentId = getIntent().getIntExtra("parentId", 0);
        select = getIntent().getIntExtra("select", -1);

        lay_bottom.setVisibility(View.VISIBLE);
        // Modes -1 and 3 start without the submit bar; only the group callbacks can show it again,
        // and only in mode 3.
        if (select == -1 || select == 3) {
            lay_bottom.setVisibility(View.GONE);
        }

        adapter = new ChoiceTask1Adapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        taskDetailAdapter = new TaskDetailAdapter(activity, true);
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.setAdapter(taskDetailAdapter);
        taskDetailAdapter.setSelect(select);
        // The two requests run independently and may answer in either order, since each callback
        // touches only its own list and adapter.
        getTaskTreeRoot();
        getTaskDoc();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_choice_task;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (!ButtonUtils.isFastDoubleClick(getApplicationContext())) {
            Intent intent = new Intent();
            List<HospitalTreeBean> selectList1 = new ArrayList<>();
            // Tree picks count only when the tree list is non-empty and the mode is not 3, so in
            // mode 3 selectList1 stays empty whatever flags are set.
            if (hospitalTreeList != null && hospitalTreeList.size() > 0 &&
                    select != 3) {
                for (int i = 0; i < adapter.getAllData().size(); i++) {
                    if (adapter.getAllData().get(i).isSlect()) {
                        selectList1.add(adapter.getAllData().get(i));
                    }
                }
            }
            List<TaskGropuListBean> selectList2 = new ArrayList<>();

            for (int i = 0; i < taskDetailAdapter.getAllData().size(); i++) {
                if (taskDetailAdapter.getAllData().get(i).isSelect()) {
                    selectList2.add(taskDetailAdapter.getAllData().get(i));
                }
            }
            // Checks run in this order: in mode 2, picking two groups fails with a toast even if
            // tree nodes are chosen; otherwise the screen refuses only when both lists are empty,
            // e.g. mode 1 with three groups and no nodes is accepted.
            if (select == 2 && selectList2.size() > 1) {
                showToast("只能选择一个任务组");
            } else if (selectList2.size() == 0 && selectList1.size() == 0) {
                showToast("请选择");
            } else {
                // Both selections go back as Gson JSON arrays under type 2; a side with nothing
                // picked is sent as an empty array.
                intent.putExtra("type", 2);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2", new Gson().toJson(selectList2));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    //    获取任务树树根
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
                // An empty result array leaves hospitalTreeList and the adapter as they were
                // instead of clearing them.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    hospitalTreeList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<HospitalTreeBean>>() {
                    }.getType());
                    adapter.setDatas(hospitalTreeList);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    获取任务组
    public void getTaskDoc() {
        Map<String, String> params = new HashMap<>();

        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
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
                // Unlike the tree request there is no emptiness check here, so an empty answer
                // clears the group list.
                taskGroupList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TaskGropuListBean>>() {
                }.getType());
                taskDetailAdapter.setDatas(taskGroupList);

                // In mode 3 the bar appears once any group is listed; these callbacks never hide
                // it again.
                if (taskGroupList.size() != 0 && select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    搜索任务组
    public void getTaskDoc(String searchKey) {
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
                if (taskGroupList.size() != 0 && select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    搜索任务组
    public void getSearchDoc(String search) {
        Map<String, String> params = new HashMap<>();

        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put(",token", Tools.getToken(activity));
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

                if (taskGroupList.size() != 0 && select == 3) {
                    lay_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    获取树根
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
                adapter.setDatas(hospitalTreeList);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Non-blank trimmed text runs both filtered requests; blank text such as "  " reloads both
        // unfiltered lists.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_search.getText().toString().trim().equals("")) {
                    getTaskDoc(et_search.getText().toString().trim());
                    getTaskTreeRoot2(et_search.getText().toString().trim());
                } else {
                    getTaskTreeRoot();
                    getTaskDoc();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 is the nested screen started from a tree row; passing its intent on unchanged
        // returns the deeper pick to this screen's caller, so one submit closes the whole chain. A
        // cancelled child leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 99) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 任务树adapter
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

        /**
         * Binds one tree node; because holders are reused, every view state is set on each bind
         * rather than only when it changes.
         */
        @Override
        public void onBind(Holder viewHolder, int realPosition, HospitalTreeBean data) {
            viewHolder.tv_name.setText(data.getName());

            // The icon is hidden first and shown only in modes 1 and 2, where its image follows
            // the node's isSlect flag.
            viewHolder.iv1.setVisibility(View.GONE);
            if (select == 1 || select == 2) {
                viewHolder.iv1.setVisibility(View.VISIBLE);
                viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
                if (data.isSlect()) {
                    viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
                }
            }

            // The divider is dropped on the last row only.
            if (realPosition == getDataSize() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            // Flips the flag on the node object itself, which onViewClicked later reads;
            // notifyDataSetChanged rebinds all rows so the icon refreshes.
            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean z = !data.isSlect();

                    data.setSlect(z);
                    notifyDataSetChanged();
                }
            });

            viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a nested copy for this node: its id becomes parentId, its name becomes
                    // the name filter of the group requests, and the current mode is passed on.
                    Intent intent = new Intent(activity, Choice2Task.class);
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
            ImageView iv1;//选择按钮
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

}
