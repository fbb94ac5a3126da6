/*
 * Lets the user pick hospital staff to forward an exam or learning item to, and shows or deletes
 * the people it was already forwarded to. init reads the intent extras. In view mode it loads the
 * forwarded list through seeForward; otherwise getPeople loads the ids already enrolled into list2
 * and then chains to orglist for the organisation tree. The tree is drawn by nested MyAdapter
 * rows, each holding a UserAdapter for that org's staff. Every tick goes through changeSelect into
 * the shared selectList and its chip row. Confirming opens inputWindow, whose remark is sent by
 * forward. Tag modes 1 and 2 instead return a picked user to the caller.
 */
package com.alvatix.xdyg.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.PeopleSeach2;
import com.alvatix.xdyg.activity.efficient.PeopleTagActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.ForwardAdapt;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.ForwardBean;
import com.alvatix.xdyg.bean.HospitalOrgBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class HospitalOrg2 extends AActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    /**
     * Adapter of the top-level org list. Each row builds its own child MyAdapter and UserAdapter
     * when bound.
     */
    public MyAdapter adapter;
    /**
     * Horizontal chip row mirroring selectList. It is refreshed whenever selectList changes, so
     * its count always matches tv_choose.
     */
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * Top-level organisations from orglist. Children and user lists hang off each bean.
     */
    List<HospitalOrgBean> dateList = new ArrayList<>();
    List<HospitalUserBean> dateList2 = new ArrayList<>();
    /**
     * The people currently chosen to receive the forward. It is seeded from the "json" extra,
     * changed by changeSelect, replaced by the result of a search screen, and sent as comma-joined
     * ids by forward.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();
    /**
     * Seeded from the "json2" extra. changeUserStatus skips users contained here when a whole org
     * is ticked.
     */
    List<HospitalUserBean> select2List = new ArrayList<>();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    /**
     * This field is not bound or assigned in this class, so only the tv_tag click id is used.
     */
    TextView tv_tag;
    /**
     * Starts at 1 and is not reassigned in this class. The from == 3 checks in UserAdapter and
     * changeSelect only take effect if it changes. It is also passed on to PeopleSeach2.
     */
    int from = 1;
    /**
     * The signed-in user's id, used by the removeMine filter and the from == 3 checks.
     */
    String useid = "";
   
    /**
     * When true, the current user is dropped from every org's user list as rows are bound.
     */
    boolean removeMine;
    /**
     * Selection mode: 0 builds a multi-person forward list, 1 returns one tapped user, 2 appends
     * the tapped user to selectList and returns it as JSON. Modes 1 and 2 hide the ticks and the
     * chip row.
     */
    int tag = 0;
    /**
     * Tag name and id returned from a tag picker with request code 18; tv_clear resets both.
     */
    String tag2 = "";
    String tagId = "";
    @BindView(R.id.tv_foreard)
    TextView tv_foreard;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.et_search2)
    EditText et_search2;
    @BindView(R.id.ll_kuang)
    LinearLayout ll_kuang;
    /**
     * Shows the forwarded-people list. It receives `list` so it can track which entries are
     * marked.
     */
    ForwardAdapt forwardAdapt;
    /**
     * The open remark popup, kept so a successful forward can dismiss it before finishing.
     */
    PopupWindow forwardPopWindow;
    @BindView(R.id.tv_top_01)
    TextView tvTop01;
    @BindView(R.id.tv_top_02)
    TextView tvTop02;
    @BindView(R.id.rv_top_02)
    RelativeLayout rv_top_02;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    int id;// 转发id
    int see = 0;// 1代表查看
    int type = 0; // 1考试 2学习
    /**
     * User ids handed to ForwardAdapt. seeForward marks matching rows as checked, and delForward
     * sends the ids for deletion and then clears the list.
     */
    List<String> list = new ArrayList<>();
    /**
     * User ids already enrolled in the exam or learning item, filled by getPeople. UserAdapter
     * rows with these ids are flagged "has" and cannot be ticked.
     */
    List<String> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        // type defaults to 1 (exam) when the extra is absent, which picks the /ex endpoints below.
        type = getIntent().getIntExtra("type", 1);
        see = getIntent().getIntExtra("see", 0);
        useid = Tools.getUserid(activity);
        id = getIntent().getIntExtra("id", 0);
        llBack.setVisibility(View.GONE);
        tvL.setText("取消");
        tvL.setVisibility(View.VISIBLE);
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        removeMine = getIntent().getBooleanExtra("removeMine", false);
        tag = getIntent().getIntExtra("tag", 0);
        // Single-pick modes hide the chip row and its counter, since nothing is accumulated on
        // this screen.
        if (tag == 1 || tag == 2) {
            linear.setVisibility(View.GONE);
            tv_choose.setVisibility(View.GONE);
        }
        // Bad JSON in either extra is only logged. The affected list then keeps its empty default,
        // or the value already parsed before the failure.
        try {
            String json = getIntent().getStringExtra("json");
            if (json != null && !json.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList = gson.fromJson(json, type);
            }

            json = getIntent().getStringExtra("json2");
            if (json != null && !json.equals("")) {
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                select2List = gson2.fromJson(json, type2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chip adapter must exist before changeSelect or onActivityResult run, because both
        // push selectList into it.
        taskAuditorAdapter = new TaskAuditorAdapter(HospitalOrg2.this, 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(HospitalOrg2.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item.setLayoutManager(layoutManager);
        rv_item.setAdapter(taskAuditorAdapter);
        tv_choose.setText("选择的人员(" + selectList.size() + "人)");
        taskAuditorAdapter.setDatas(selectList);
        tv1.setText(Tools.getUserInfo(activity).getHospitalName());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity, tag);
        rv.setAdapter(adapter);


        rv2.setLayoutManager(new LinearLayoutManager(activity));
        // ForwardAdapt shares the `list` instance with this activity, so ids it gathers are
        // visible to delForward.
        forwardAdapt = new ForwardAdapt(activity, list, see);
        rv2.setAdapter(forwardAdapt);
        forwardAdapt.setType(type);

        // View mode shows only the forwarded-people panel. It hides the tab switch and skips
        // getPeople and orglist entirely.
        if (see == 1) {
            rv_top_02.setVisibility(View.GONE);
            tvTop01.setSelected(true);
            tvTop02.setSelected(false);
            tvTop01.setTextColor(Color.parseColor("#27c3c8"));
            tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
            tvTop02.setTextColor(Color.parseColor("#ffffff"));
            tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            // These colour calls replace the drawable and text colour set a few lines above, so
            // the first tab ends up white on bg_normal.
            tvTop01.setBackgroundColor(getResources().getColor(R.color.bg_normal));
            ll_kuang.setBackgroundColor(getResources().getColor(R.color.bg_normal));
            tvTop01.setTextColor(getResources().getColor(R.color.white));
            seeForward();
            return;

        }

        getPeople();

    }

    /**
     * Fetches the whole org tree with users for the current hospital in one request. The "result"
     * array becomes dateList and is shown by the top-level adapter. It runs only after getPeople
     * succeeds, so list2 is filled before rows are bound and flagged "has".
     */
    private void orglist() {
        HashMap<String, String> params = new HashMap<>();
        showProgressDialog("正在加载。。");
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("isRoot", "1");
        params.put("getTree", "1");
        params.put("showUser", "1");
        params.put("isJob", "1");
        MyHttpUtils.post(activity, RequestApi.hospitalorg, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.d(">>>", errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalOrgBean>>() {
                }.getType();
                dateList = gson.fromJson(json.getString("result"), type);
                adapter.setDatas(dateList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the chosen ids and the remark for forward id `id`. On success it closes the popup and
     * finishes the screen, while a failure only toasts. It is reached only through inputWindow,
     * after tv_r has checked that selectList is not empty.
     */
    private void forward(String remark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("remark", remark);
        params.put("id", id + "");
        String ids = "";
        // Joins ids with commas and no trailing separator. For example, ids 7, 12 and 30 become
        // "7,12,30".
        for (int i = 0; i < selectList.size(); i++) {
            if (ids.equals("")) {
                ids = selectList.get(i).getId();
            } else {
                ids = ids + "," + selectList.get(i).getId();
            }
        }
        params.put("beForwarkUserIds", ids);
        String intf = "";
        // type 1 targets the exam endpoint; any other value targets the learning one.
        if (type == 1) {
            intf = "/ex/addforwarkuser";
        } else {
            intf = "/learn/addforwarkuser";
        }
        MyHttpUtils.post(activity, intf, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.d(">>>", errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("转发成功");
                if (forwardPopWindow != null && forwardPopWindow.isShowing()) {
                    forwardPopWindow.dismiss();
                }
                finish();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads the people this item was already forwarded to, filtered by the text in et_search2. The
     * count in tv_foreard is the number returned, not the number marked.
     */
    private void seeForward() {
        HashMap<String, String> params = new HashMap<>();

        params.put("searchKey", et_search2.getText().toString().trim());
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");
        String intf = "";
        if (type == 1) {
            intf = "/ex/forwarkuserlist";
        } else {
            intf = "/learn/forwarkuserlist";
        }
        MyHttpUtils.post(activity, intf, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.d(">>>", errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ForwardBean>>() {
                }.getType();
                List<ForwardBean> datas = gson.fromJson(json.getString("result"), type);
                // Marks every returned row whose userId is in `list`. For example, list ["5"] and
                // rows with userIds "3" and "5" leave only the second row checked; the break stops
                // at the first match for each id.
                for (int i = 0; i < list.size(); i++) {
                    for (int k = 0; k < datas.size(); k++) {
                        String id = list.get(i);
                        String userId = datas.get(k).getUserId();
                        if (id.equals(userId)) {
                            datas.get(k).setChecked(true);
                            break;
                        }
                    }
                }
                tv_foreard.setText("已转发的人员（" + datas.size() + "人）");

                forwardAdapt.setDatas(datas);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads the users already enrolled in the exam or learning item into list2, then chains to
     * orglist. If this request fails, the org tree is never loaded.
     */
    private void getPeople() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));

        // The parameter name follows type 2 (learnId), while the endpoint below follows type 1
        // (exId). With the default type 1 this gives exId with /exuser2/list.
        if (type == 2) {
            params.put("learnId", id + "");
        } else {
            params.put("exId", id + "");
        }
        params.put("backList", "2");
        String intf = "";
        if (type == 1) {
            intf = "/exuser2/list";
        } else {
            intf = "/learnUser/list";
        }
        MyHttpUtils.post(activity, intf, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.d(">>>", errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                JSONArray jsonArray = new JSONArray(json.getString("result"));
                // list2 is only appended to. Each successful call adds the returned userIds on top
                // of any already held.
                for (int i = 0; i < jsonArray.length(); i++) {
                    list2.add(jsonArray.getJSONObject(i).getString("userId"));
                }
                orglist();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Deletes the forward for every id in `list`, then rebuilds ForwardAdapt around the cleared
     * list and reloads via seeForward.
     */
    private void delForward() {
        HashMap<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));

        // This uses the int field id, because the local String id below is declared after this
        // line.
        params.put("id", id + "");
        String id = "";
        for (int i = 0; i < list.size(); i++) {
            if (id.equals("")) {
                id = list.get(i);
            } else {
                id = id + "," + list.get(i);
            }
        }
        params.put("beForwarkUserIds", id + "");
        String intf = "";
        if (type == 1) {
            intf = "/ex/deleteforwarkuser";
        } else {
            intf = "/learn/deleteforwarkuser";
        }
        MyHttpUtils.post(activity, intf, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.d(">>>", errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Clearing before the adapter is recreated means the new ForwardAdapt starts with
                // no marked ids.
                list.clear();
                showToast("删除成功");
                rv2.setLayoutManager(new LinearLayoutManager(activity));
                forwardAdapt = new ForwardAdapt(activity, list, see);
                rv2.setAdapter(forwardAdapt);
                forwardAdapt.setType(type);
                seeForward();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Renders one organisation per row. Each row recursively holds a MyAdapter for its child orgs
     * and a UserAdapter for its staff, so a tree of any depth is drawn by nesting RecyclerViews.
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.HomeView> {
        Activity activity;
        LayoutInflater inflater;
        int tag = 0;

        public MyAdapter(Activity activity, int tag) {
            super(activity);
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_hospital_org, parent, false);
            return new HomeView(view);
        }

        @Override
        public void onBind(HomeView holder, int position, final HospitalOrgBean data) {
            // In single-pick modes an org cannot be ticked as a whole, so its tick is hidden.
            if (tag == 1 || tag == 2) {
                holder.iv1.setVisibility(View.GONE);
            }
            holder.tv1.setText(data.getName());
            holder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            if (data.isChecked()) {
                holder.iv1.setImageResource(R.mipmap.icon_xz_xz);
            }

            // Ticking an org cascades through changeStatus to all child orgs and their employed
            // users. The whole list is then redrawn because many beans may have changed.
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !data.isChecked();
                    changeStatus(data, position, checked);
                    notifyDataSetChanged();
                }
            });
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setExpand(!data.isExpand());
                    notifyItemChanged(position);
                }
            });
            // Indents by level. Level 1 gets 0 px and level 3 gets 60 px of left padding.
            holder.lay1.setPadding((data.getLevel() - 1) * 30, holder.lay1.getPaddingTop(), holder.lay1.getPaddingRight(), holder.lay1.getPaddingBottom());

            // When isExpand is false, the child orgs and users are shown with iv02; when it is
            // true, both lists are hidden and iv01 is shown.
            if (!data.isExpand()) {
                holder.rv1.setVisibility(View.VISIBLE);
                holder.rv.setVisibility(View.VISIBLE);
                holder.iv01.setVisibility(View.GONE);
                holder.iv02.setVisibility(View.VISIBLE);
            } else {
                holder.rv1.setVisibility(View.GONE);
                holder.rv.setVisibility(View.GONE);
                holder.iv01.setVisibility(View.VISIBLE);
                holder.iv02.setVisibility(View.GONE);

            }
            holder.rv.setLayoutManager(new LinearLayoutManager(activity));
            holder.rv.setLayoutManager(new LinearLayoutManager(activity));
            // A fresh child adapter is built on every bind, so child rows are rebuilt whenever
            // this row is redrawn. Its rows pick up the current tag.
            MyAdapter adapter = new MyAdapter(activity, tag);
            holder.rv.setAdapter(adapter);
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                adapter.setDatas(data.getChildren());
            }
            holder.rv1.setLayoutManager(new LinearLayoutManager(activity));

            UserAdapter userAdapter = new UserAdapter(activity, data.getLevel(), tag);
            holder.rv1.setAdapter(userAdapter);
            // In mode 1 this returns the tapped user's id as both "id" and "departmentId", plus
            // the nickname. It may be replaced below by a second listener when the org has users.
            userAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    if (MyAdapter.this.tag == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("id", userAdapter.getAllData().get(position).getId());
                        intent.putExtra("nickname", userAdapter.getAllData().get(position).getNickname());
                        intent.putExtra("departmentId", userAdapter.getAllData().get(position).getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    // Tag 2 appends the tapped user to selectList (once) and returns the whole
                    // list as JSON, so earlier picks are kept.
                    if (MyAdapter.this.tag == 2) {
                        Intent intent = new Intent();
                        HospitalUserBean user = userAdapter.getAllData().get(position);
                        boolean present = false;
                        for (HospitalUserBean b : selectList) present |= b.getId().equals(user.getId());
                        if (!present) selectList.add(user);
                        intent.putExtra("json", new Gson().toJson(selectList));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            if (data.getUserList() != null && data.getUserList().size() > 0) {


                List<HospitalUserBean> list = data.getUserList();
                // Only the first entry with the current user's id is removed, and the bean's list
                // is updated to match.
                if (removeMine) {
                    for (int i = 0; i < list.size(); i++) {
                        HospitalUserBean userBean = list.get(i);

                        if (userBean.getId().equals(useid)) {
                            list.remove(i);
                            data.setUserList(list);
                            break;
                        }
                    }
                }
                // Pre-ticks users that were passed in as already selected, but only if they are
                // still employed. The break moves on to the next selected id after the first
                // match.
                if (selectList != null && selectList.size() != 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int k = 0; k < list.size(); k++) {
                            HospitalUserBean userBean = list.get(k);
                            if (selectList.get(i).getId().equals(userBean.getId())) {
                                if (userBean.getIsJob() == 1) {
                                    userBean.setChecked(true);
                                    list.set(k, userBean);
                                    data.setUserList(list);
                                    break;
                                }

                            }
                        }
                    }
                }

                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited. For example, isJob values [1, 0, 1] leave the first and third users.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getIsJob() == 0) {
                        list.remove(i);
                    }
                }
                // Flags users whose id is in list2 as already enrolled. UserAdapter shades these
                // rows and refuses to tick them.
                for (int i = 0; i < list.size(); i++) {
                    for (int k = 0; k < list2.size(); k++) {
                        String uid = list.get(i).getId();
                        String uid2 = list2.get(k);
                        if (uid.equals(uid2)) {
                            list.get(i).setHas(true);
                            break;
                        }
                    }
                }
                userAdapter.setDatas(list);

                // This replaces the listener set above whenever the org has users. In mode 1 the
                // result then carries headPhoto instead of departmentId.
                if (tag == 1 || tag == 2) {
                    userAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object item) {
                            if (MyAdapter.this.tag == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("id", userAdapter.getAllData().get(position).getId());
                                intent.putExtra("headPhoto", userAdapter.getAllData().get(position).getHeadPhoto());
                                intent.putExtra("nickname", userAdapter.getAllData().get(position).getNickname());
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            if (MyAdapter.this.tag == 2) {
                                Intent intent = new Intent();
                                HospitalUserBean user = userAdapter.getAllData().get(position);
                                boolean present = false;
                                for (HospitalUserBean b : selectList) present |= b.getId().equals(user.getId());
                                if (!present) selectList.add(user);
                                intent.putExtra("json", new Gson().toJson(selectList));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        }

        class HomeView extends RecyclerView.ViewHolder {
            TextView tv1;
            TextView tv2;
            ImageView iv1;
            ImageView iv01;
            ImageView iv02;
            LinearLayout lay1;
            RecyclerView rv;
            RecyclerView rv1;

            public HomeView(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv1);
                iv01 = itemView.findViewById(R.id.iv01);
                iv02 = itemView.findViewById(R.id.iv02);
                tv1 = itemView.findViewById(R.id.tv1);
                tv2 = itemView.findViewById(R.id.tv2);
                lay1 = itemView.findViewById(R.id.lay1);
                rv = itemView.findViewById(R.id.rv);
                rv1 = itemView.findViewById(R.id.rv1);
            }
        }
    }

    /**
     * Renders the staff of one organisation at a given tree level. Its ticks feed changeSelect, so
     * selectList is the only shared record of who is picked.
     */
    class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.HomeView> {
        Activity activity;
        LayoutInflater inflater;
        int tag = 0;
        int level = 0;

        public UserAdapter(Activity activity, int level, int tag) {
            super(activity);
            this.activity = activity;
            this.level = level;
            inflater = LayoutInflater.from(activity);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_hospital_user, parent, false);
            return new HomeView(view);
        }

        @Override
        public void onBind(HomeView holder, int position, final HospitalUserBean data) {
            // Users already enrolled (list2) get the bg1 background, and all others get white.
            // Both branches are set because rows are recycled.
            if (data.isHas()) {
                holder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.bg1));
            } else {
                holder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            if (tag == 1 || tag == 2) {
                holder.iv1.setVisibility(View.GONE);
            }
            // The avatar request carries a jwt-token header taken from Tools.getEmessage. If the
            // load fails, the default head picture is shown.
            GlideUrl gu = new GlideUrl(String.valueOf(data.getHeadPhoto()), new LazyHeaders.Builder()
                    .addHeader("jwt-token", Tools.getEmessage(activity))
                    .build());
            Glide.with(activity).load(gu).error(R.mipmap.pic_personal_head).into(holder.iv2);

            holder.tv1.setText(data.getNickname());
            holder.iv1.setImageResource(R.mipmap.icon_xz_wxz);

            // This only ever sets checked to true. Unticking works because changeSelect removes
            // the user from selectList first, so the next bind finds no match.
            for (int i = 0; i < selectList.size(); i++) {
                if (data.getId().equals(selectList.get(i).getId())) {
                    data.setChecked(true);
                }
            }

            if (data.isChecked()) {
                holder.iv1.setImageResource(R.mipmap.icon_xz_xz);
            }

            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order of refusals: enrolled users, then the current user when from is 3,
                    // then former employees. Each refusal returns before any state changes.
                    if (data.isHas()) {
                        if (type == 2) {
                            Toast.makeText(activity, "已在学习人员不能被转发", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, "已在考试人员不能被转发", Toast.LENGTH_LONG).show();
                        }

                        return;
                    }
                    if (from == 3) {
                        if (data.getId().equals(useid)) {
                            ToastUtil.show(activity, "会议创建人默认为是参会，不能取消");
                            return;
                        }
                    }
                    if (data.getIsJob() == 0) {
                        ToastUtil.show(activity, "离职员工不能被选择");
                        return;
                    }
                    // checked is read before the toggle, so it equals the new state passed to
                    // changeSelect.
                    boolean checked = !data.isChecked();
                    data.setChecked(!data.isChecked());
                    changeSelect(data, checked);
                    notifyItemChanged(position);
                }
            });
            // The same indent rule as org rows, using the owning org's level passed in the
            // constructor.
            holder.lay1.setPadding((level - 1) * 30, holder.lay1.getPaddingTop(), holder.lay1.getPaddingRight(), holder.lay1.getPaddingBottom());
        }

        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            CircleImageView iv2;
            TextView tv1;
            LinearLayout lay1;

            public HomeView(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv1);
                iv2 = itemView.findViewById(R.id.iv2);
                tv1 = itemView.findViewById(R.id.tv1);
                lay1 = itemView.findViewById(R.id.lay1);
            }
        }
    }

    /**
     * Toggles membership by id. A user already in selectList is removed only when checked is false. An
     * absent user is added only when checked is true, is not "has", and, when from is 3, is not
     * the current user and is still employed. Example: selectList [A, B], click B → [A]; click C →
     * [A, B, C].
     */
    void changeSelect(HospitalUserBean data, boolean checked) {
        // Enrolled users are never added or removed, even when reached through an org-wide tick.
        if (data.isHas()) {
            return;
        }
        boolean hasUser = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getId().equals(data.getId())) {
                hasUser = true;
                if (!checked) {
                    selectList.remove(i);
                }
                break;
            }
        }
        if (!hasUser) {
            if (checked) {
                if (!data.isHas()) {
                    if (from == 3) {
                        if (!data.getId().equals(useid)) {
                            if (data.getIsJob() == 1) {
                                selectList.add(data);
                            }
                        }
                    } else {
                        selectList.add(data);
                    }
                }
            }
        }
        // The counter and chip row are refreshed on every call, whether or not the list changed.
        tv_choose.setText("选择的人员(" + selectList.size() + "人)");
        taskAuditorAdapter.setDatas(selectList);
    }

    /**
     * All toolbar, search and tab clicks land here. Every screen that returns a selection is
     * started with request code 15, which onActivityResult handles.
     */
    @OnClick({R.id.tv_search, R.id.tv_tag, R.id.tv_l, R.id.tv_r, R.id.tv_del, R.id.tv_department, R.id.tv_clear, R.id.tv_clear2, R.id.tv_search2, R.id.tv_top_01, R.id.tv_top_02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Confirming with nobody selected only toasts; otherwise the remark popup collects
                // the text that forward sends.
                if (selectList == null || selectList.size() == 0) {
                    showToast("请选择转发人员");
                    return;
                }
                inputWindow();
                break;
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_clear2:
                et_search2.setText("");
                break;
            case R.id.tv_department:
                // Opens PeopleSeach2 in department mode. It passes the current picks and the
                // enrolled ids so that screen can show the same ticked and blocked users.
                String search = et_search.getText().toString().trim();
                Intent intent = new Intent();
                intent.setClass(this, PeopleSeach2.class);
                intent.putExtra("tag", tag);
                intent.putExtra("from", from);
                intent.putExtra("isDepartment", true);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.putExtra("json2", new Gson().toJson(list2));
                intent.putExtra("search", search);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_clear:
                tag2 = "";
                tagId = "";
                et_search.setText("");
                break;
            // The same as the department search but without isDepartment, and with type so the
            // other screen knows whether this is exam or learning.
            case R.id.tv_search:
                search = et_search.getText().toString().trim();
                intent = new Intent();
                intent.setClass(this, PeopleSeach2.class);
                intent.putExtra("tag", tag);
                intent.putExtra("from", from);
                intent.putExtra("type", type);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.putExtra("json2", new Gson().toJson(list2));
                intent.putExtra("search", search);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_tag:
                intent = new Intent();
                intent.putExtra("tag", tag);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.setClass(this, PeopleTagActivity.class);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_del:
                delForward();
                break;
            case R.id.tv_search2:
                seeForward();
                break;
            // Tab one shows the forwarded-people panel and reloads it. In view mode it is already
            // showing, so the click is ignored.
            case R.id.tv_top_01:
                if (see == 1) {
                    return;
                }
                tvTop01.setSelected(true);
                tvTop02.setSelected(false);
                tvTop01.setTextColor(Color.parseColor("#27c3c8"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
                tvTop02.setTextColor(Color.parseColor("#ffffff"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
                seeForward();
                break;
            // Tab two returns to the selection panel without reloading anything.
            case R.id.tv_top_02:
                tvTop01.setSelected(false);
                tvTop02.setSelected(true);
                tvTop01.setTextColor(Color.parseColor("#ffffff"));
                tvTop01.setBackgroundResource(R.drawable.shape_left_sel);
                tvTop02.setTextColor(Color.parseColor("#27c3c8"));
                tvTop02.setBackgroundResource(R.drawable.shape_right_nor);
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only employed users not already "has" get the new checked state. Every employed user who is
     * neither "has" nor in select2List is passed to changeSelect, which adds or removes them by id.
     */
    void changeUserStatus(List<HospitalUserBean> userBeans, boolean checked) {
        for (int i = 0; i < userBeans.size(); i++) {
            HospitalUserBean userBean = userBeans.get(i);
            if (userBean.getIsJob() == 1 && !userBean.isHas()) {
                userBean.setChecked(checked);
                userBeans.set(i, userBean);
            }

            // select2List is checked with List.contains, which uses the bean's equals, while
            // changeSelect matches entries by id.
            if (!select2List.contains(userBeans.get(i)) && !userBean.isHas() && userBean.getIsJob() == 1) {
                changeSelect(userBeans.get(i), checked);
            }
        }
    }

    /**
     * Sets the org's own tick, recurses through all descendant orgs, then applies the same state
     * to this org's employed users. position is not used.
     */
    void changeStatus(HospitalOrgBean data, int position, boolean checked) {
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            data.setChecked(checked);
            setChildChangeStatus(data.getChildren(), checked);
        } else {
            data.setChecked(checked);
        }
        if (data.getUserList() != null && data.getUserList().size() > 0) {
            changeUserStatus(data.getUserList(), checked);
        }
    }

    /**
     * Depth-first: each child's subtree is finished before its own users and before the next
     * sibling. For example, A with children B and C handles B's subtree, then B's users, then C.
     */
    void setChildChangeStatus(List<HospitalOrgBean> beans, boolean checked) {
        for (int i = 0; i < beans.size(); i++) {
            HospitalOrgBean data = beans.get(i);
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                data.setChecked(checked);
                setChildChangeStatus(data.getChildren(), checked);
            } else {
                data.setChecked(checked);
            }
            if (data.getUserList() != null && data.getUserList().size() > 0) {
                changeUserStatus(data.getUserList(), checked);
            }
            beans.set(i, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                if (tag == 1 || tag == 2) {
                    tv_all.setVisibility(View.GONE);
                } else {
                    tv_all.setVisibility(View.VISIBLE);
                }
                tag2 = data.getStringExtra("tag");
                tagId = data.getStringExtra("tagId");
                rv.setVisibility(View.GONE);
            }

            if (requestCode == 15) {

                // In single-pick modes the other screen's pick is relayed straight to this
                // screen's caller, and the screen finishes.
                if (tag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", data.getStringExtra("id"));
                    intent.putExtra("nickname", data.getStringExtra("nickname"));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (tag == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("json", data.getStringExtra("json"));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // In forward mode the returned JSON replaces selectList entirely, so picks removed
                // on the other screen are dropped here too.
                selectList = gson.fromJson(data.getStringExtra("json"), type);
                tv_choose.setText("选择的人员(" + selectList.size() + "人)");
                taskAuditorAdapter.setDatas(selectList);
            }
        }
    }

    /**
     * Shows a full-screen, focusable popup asking for the forward remark. The popup is stored in
     * forwardPopWindow so forward can close it. The window behind is dimmed to 0.7 and restored to
     * 1 when the popup is dismissed by any means.
     */
    public void inputWindow() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        forwardPopWindow = mPopWindow;
        mPopWindow.showAtLocation(inflater.inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

        TextView tvTitle = v.findViewById(R.id.text);
        Button btnYes = v.findViewById(R.id.bt_yes);//确定按钮
        Button btnNo = v.findViewById(R.id.bt_no);//取消按钮
        EditText et_msg = v.findViewById(R.id.et_msg);
        et_msg.setHint("请填写转发备注（必填）");
        tvTitle.setText("转发备注");

        //退出
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only remark is rejected. Otherwise the trimmed text is
                // sent, and the popup stays open until the request succeeds.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("转发备注必填");
                } else {
                    forward(et_msg.getText().toString().trim());
                }
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Changes the whole activity window's alpha and sets the dim-behind flag. 0.7 dims it and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Supplies the layout resource for this screen, which holds every view bound above.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_hospital_org;
    }


}
