/*
 * Lets the user pick hospital staff from an organization tree and forward an exercise or learning
 * item to them, and also lists and deletes users the item was already forwarded to. init reads the
 * intent extras and wires the adapters, then getPeople loads the users already on the item into
 * list3 and, only on success, orglist loads the root departments. Tapping a department's drill-in
 * area (MyAdapter) pushes it onto the breadcrumb list and reloads departments and users for that
 * level, and tapping a breadcrumb (OrgPathAdapt) trims back to it. parentId, orgName and
 * chiledOrgIds describe the level on screen, chooseSunNumber counts its checked rows and listOrgId
 * records org ids chosen as a whole. Checked users collect in selectList and appear in rv_item;
 * the confirm button opens a remark popup whose confirm posts selectList through forward and
 * closes the screen. The forwarded-users tab is driven by seeForward and delForward, which use the
 * ids in list2, the list handed to ForwardAdapt.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.PeopleSeach;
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

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按组织架构选择人员进行转发，也可查看与删除已转发的人员
 */
public class NewHospitalOrg2 extends AActivity {

    /**
     * Department rows of the current level, bound to MyAdapter.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * User rows of the current level, bound to UserAdapter.
     */
    @BindView(R.id.rv2)
    RecyclerView rv2;
    /**
     * Horizontal strip of the selected users; tapping a chip removes that user.
     */
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    /**
     * Tab that shows the forwarded-users panel (ll_2) and reloads it through seeForward.
     */
    @BindView(R.id.tv_top_01)
    TextView tvTop01;
    /**
     * Tab that shows the organization picker panel (ll_1).
     */
    @BindView(R.id.tv_top_02)
    TextView tvTop02;
    /**
     * Hidden in read-only mode, where only the forwarded list is shown.
     */
    @BindView(R.id.rv_top_02)
    RelativeLayout rv_top_02;
    /**
     * List of users the item was already forwarded to, bound to ForwardAdapt.
     */
    @BindView(R.id.rv4)
    RecyclerView rv4;
    /**
     * Header holding the forwarded-user count set by seeForward.
     */
    @BindView(R.id.tv_foreard)
    TextView tv_foreard;

    /**
     * Deletes the marked forwarded users; hidden when see is 1.
     */
    @BindView(R.id.tv_del)
    TextView tv_del;
    /**
     * Departments of the current level as returned by orglist; its size takes part in the
     * full-level check against chooseSunNumber.
     */
    List<HospitalOrgBean> dateList = new ArrayList<HospitalOrgBean>();
    /**
     * Breadcrumb path from the synthetic root (id "0") to the current department; OrgPathAdapt
     * trims it and MyAdapter appends to it.
     */
    List<HospitalOrgBean> list = new ArrayList<HospitalOrgBean>();
    /**
     * Users of the current level as returned by peoplelist, after users in list3 are dropped.
     */
    List<HospitalUserBean> dateList2 = new ArrayList<HospitalUserBean>();
    /**
     * Users chosen for forwarding; forward joins their ids, and the search, department and tag
     * screens receive it as "json" and send a replacement back.
     */
    List<HospitalUserBean> selectList = new ArrayList<HospitalUserBean>();
    /**
     * Filled from the "json2" intent extra in init.
     */
    List<HospitalUserBean> select2List = new ArrayList<HospitalUserBean>();
    /**
     * User ids handed to ForwardAdapt; seeForward re-checks rows whose userId is in it and
     * delForward sends them for deletion.
     */
    List<String> list2 = new ArrayList<>();
    /**
     * User ids already on the item, filled by getPeople; these users are removed from fetched user
     * lists and passed to other screens as "json2".
     */
    List<String> list3 = new ArrayList<>();
    /**
     * Select-all toggle for the current level; hidden when tag is 2.
     */
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_kuang)
    LinearLayout ll_kuang;
    /**
     * Checkbox icon of the select-all toggle.
     */
    @BindView(R.id.iv1)
    ImageView iv1;
    /**
     * Horizontal breadcrumb bar bound to OrgPathAdapt.
     */
    @BindView(R.id.rv_path)
    RecyclerView rv_path;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    /**
     * Search text passed to PeopleSeach as "search".
     */
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;

    @BindView(R.id.ll_2)
    LinearLayout ll_2;

    /**
     * Search text passed to PeopleSeach as "search2" and sent as searchKey by seeForward.
     */
    @BindView(R.id.et_search2)
    EditText et_search2;

    /**
     * Cancel button; closes the screen without forwarding.
     */
    @BindView(R.id.tv_l)
    TextView tvL;
    /**
     * Confirm button; opens the remark popup if any user is selected.
     */
    @BindView(R.id.tv_r)
    TextView tvR;

    @BindView(R.id.linear)
    LinearLayout linear;
    MyAdapter adapter;
    UserAdapter adapterUser;
    TaskAuditorAdapter taskAuditorAdapter;
    OrgPathAdapt orgPathAdapt;
    ForwardAdapt forwardAdapt;
    /**
     * Kept so forward can close the remark popup after a successful post.
     */
    PopupWindow forwardPopWindow;

    /**
     * Passed through unchanged to PeopleSeach.
     */
    int from = 1;
    String useid = "";
    /**
     * 2 means single-select: only one user can be picked, department checkboxes and the select-all
     * toggle are hidden.
     */
    int tag = 0;
    /**
     * Cleared by both clear buttons together with tagId.
     */
    String tag2 = "";
    String tagId = "";
    /**
     * Id of the department whose contents are shown; 0 is the root, where no user list is
     * requested.
     */
    int parentId = 0;
    String orgName = "";
    /**
     * Comma-separated child org ids of the current department, or "" when it has none.
     */
    String chiledOrgIds = "";

    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    /**
     * Number of checked department and user rows on the current level; when it equals
     * dateList.size() + dateList2.size(), parentId is added to listOrgId.
     */
    int chooseSunNumber = 0;
    int see = 0;//1：只查看已转发的人员
    /**
     * Id of the exercise or learning item being forwarded, sent as exId, learnId or id.
     */
    int id;
    int type = 0;//1练习 2学习
    /**
     * Org ids chosen as a whole; orglist pre-checks any department whose id is listed here, and
     * the same id may be added more than once.
     */
    List<String> listOrgId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void init() {
        // type defaults to 1 and see to 0, so a bare intent opens the exercise picker in editable
        // mode.
        type = getIntent().getIntExtra("type", 1);
        see = getIntent().getIntExtra("see", 0);
        id = getIntent().getIntExtra("id", 0);
        rv4.setLayoutManager(new LinearLayoutManager(activity));
        // ForwardAdapt is given list2 and see, which are also read by seeForward and delForward.
        forwardAdapt = new ForwardAdapt(activity, list2, see);
        rv4.setAdapter(forwardAdapt);
        forwardAdapt.setType(type);

        useid = Tools.getUserid(activity);
        llBack.setVisibility(View.GONE);
        tvL.setText("取消");
        tvL.setVisibility(View.VISIBLE);
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);

        // from is only forwarded to PeopleSeach, and tag decides single- or multi-select for the
        // adapters created below.
        from = getIntent().getIntExtra("from", 1);
        tag = getIntent().getIntExtra("tag", 0);

        if (tag == 2) {
            ll_all.setVisibility(View.GONE);
        } else {
            ll_all.setVisibility(View.VISIBLE);
        }
        // "json" restores a previously chosen selection into selectList; a parse error is printed
        // and leaves the lists as they were.
        try {
            String json = getIntent().getStringExtra("json");
            if (json != null && !json.equals("")) {
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList = new Gson().fromJson(json, type);
            }

            String json2 = getIntent().getStringExtra("json2");
            if (json2 != null && !json2.equals("")) {
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                select2List = new Gson().fromJson(json2, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        taskAuditorAdapter = new TaskAuditorAdapter(this, 0, 0);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        rv_item.setLayoutManager(layoutManager2);
        rv_item.setAdapter(taskAuditorAdapter);
        // The count label is set from the restored selection before any request runs.
        tv_choose.setText("选择的人员(" + selectList.size() + "人)");
        taskAuditorAdapter.setDatas(selectList);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity, tag);
        adapterUser = new UserAdapter(activity, tag);
        rv.setAdapter(adapter);
        rv2.setAdapter(adapterUser);

        // Starts the loading chain: getPeople fills list3 and only then calls orglist, so user
        // filtering by list3 is ready before any level can be opened.
        getPeople();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        rv_path.setLayoutManager(layoutManager);
        orgPathAdapt = new OrgPathAdapt(activity);
        // Root crumb with id "0", which OrgPathAdapt parses back to parentId 0 when tapped.
        HospitalOrgBean bean = new HospitalOrgBean();
        bean.setId("0");
        bean.setName("组织架构");
        bean.setHospitalOrgChildIds("");
        list.add(bean);
        rv_path.setAdapter(orgPathAdapt);
        orgPathAdapt.setDatas(list);
        // Removes the tapped user from selectList by position, unchecks the matching row of the
        // current level and drops parentId from listOrgId, since the level is no longer fully
        // chosen.
        taskAuditorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                HospitalUserBean removed = selectList.remove(position);
                for (int i = 0; i < dateList2.size(); i++) {
                    if (dateList2.get(i).isChecked() && dateList2.get(i).getId().equals(removed.getId())) {
                        dateList2.get(i).setChecked(false);
                        chooseSunNumber--;
                        listOrgId.remove(parentId + "");
                    }
                }
                adapterUser.notifyDataSetChanged();
                taskAuditorAdapter.setDatas(selectList);
                tv_choose.setText("选择的人员(" + selectList.size() + "人)");
            }
        });

        // Read-only mode: show the forwarded tab, hide delete and the picker tab, and load the
        // forwarded list at once.
        if (see == 1) {
            tv_del.setVisibility(View.GONE);
            tvTop01.setSelected(true);
            tvTop02.setSelected(false);
            tvTop01.setTextColor(Color.parseColor("#27c3c8"));
            tvTop01.setBackgroundResource(R.drawable.shape_left_nor);
            tvTop02.setTextColor(Color.parseColor("#ffffff"));
            tvTop02.setBackgroundResource(R.drawable.shape_right_sel);
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tvTop01.setBackgroundColor(getResources().getColor(R.color.bg_normal));
            ll_kuang.setBackgroundColor(getResources().getColor(R.color.bg_normal));
            tvTop01.setTextColor(getResources().getColor(R.color.white));
            rv_top_02.setVisibility(View.GONE);
            seeForward();
        }

    }

    //列表（部门）
    private void orglist() {
        // Each level starts with the select-all toggle off; listOrgId is left untouched so earlier
        // whole-department choices still apply.
        ll_all.setSelected(false);
        iv1.setImageResource(R.mipmap.icon_xz_wxz);
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("正在加载。。");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("isRoot", "1");//	是否查询一级科室（1是）
        map.put("parentId", parentId + "");//查询哪个科室ID哪一级科室
        map.put("isJob", "1");

        // The "result" field is parsed as a list of HospitalOrgBean and replaces dateList.
        MyHttpUtils.post(activity, RequestApi.hospitalorg, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalOrgBean>>() {
                }.getType();
                dateList = gson.fromJson(jsonObject.getString("result"), type);
                // Pre-checks departments chosen earlier and counts them, e.g. returning to a level
                // where 1 of 3 departments was ticked gives chooseSunNumber 1 before peoplelist
                // adds its users.
                for (int i = 0; i < dateList.size(); i++) {
                    if (listOrgId.contains(dateList.get(i).getId())) {
                        dateList.get(i).setChecked(true);
                        chooseSunNumber++;
                    }
                }
                adapter.setDatas(dateList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //列表（人员）
    private void peoplelist() {
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("正在加载。。");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("hospitalOrgName", orgName);//	机构
        map.put("hospitalOrgIds", parentId + "");//查询哪个科室ID哪一级科室
        // The root level lists departments only, so no user request is sent when parentId is 0.
        if (parentId == 0) {
            return;
        }
        map.put("isJob", "1");

        MyHttpUtils.post(activity, RequestApi.userList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // dateList2 is replaced with the "result" array parsed as users.
                dateList2 = gson.fromJson(jsonObject.getString("result"), type);
                // Drops users already on the item, stepping i back after each removal so the next
                // user is not skipped; e.g. ids [5,7,9] with list3 ["7"] removes 7 at i=1, then
                // checks 9.
                for (int i = 0; i < dateList2.size(); i++) {

                    if (list3.contains(dateList2.get(i).getId() + "")) {
                        dateList2.remove(i);
                        i--;
                    }
                }

                // Marks users already in selectList as checked and counts them, matching by id so
                // copies parsed from other screens still match.
                for (int i = 0; i < dateList2.size(); i++) {
                    for (int j = 0; j < selectList.size(); j++) {
                        if (dateList2.get(i).getId().equals(selectList.get(j).getId())) {
                            dateList2.get(i).setChecked(true);
                            chooseSunNumber++;
                        }
                    }
                }
                adapterUser.setDatas(dateList2);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

        //列表（部门+人员接口返回）
    private void orgPeopleList(Boolean isCheck, String orgIds, String hospitalOrgName) {
        // Fetches all users under the given org ids and adds them to or removes them from
        // selectList at once; used by department checkboxes and the select-all toggle.
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("正在加载。。");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // orgIds is a comma-separated child id list, a single department id, or "0" at the root.
        map.put("hospitalOrgIds", orgIds);//查询哪个科室ID哪一级科室
        map.put("hospitalOrgName", hospitalOrgName);//科室名称
        map.put("isJob", "1");

        MyHttpUtils.post(activity, RequestApi.userList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                List<HospitalUserBean> list = gson.fromJson(jsonObject.getString("result"), type);

                // Users already on the item are removed from the result, with the same step-back
                // as in peoplelist.
                for (int i = 0; i < list.size(); i++) {
                    if (list3.contains(list.get(i).getId())) {
                        list.remove(i);
                        i--;
                    }
                }

                // Removes from selectList every user also in the result, so re-adding does not
                // duplicate; e.g. selectList [A,B] and result [B,C] leave [A], then isCheck true
                // gives [A,B,C] and false gives [A].
                for (int i = 0; i < selectList.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (selectList.get(i).getId().equals(list.get(j).getId())) {
                            selectList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                if (isCheck) {
                    selectList.addAll(list);
                } else {

                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (selectList.get(i).getId().equals(list.get(j).getId())) {
                                selectList.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }
                // The chip strip and its count are refreshed only here, after the response, not
                // when the rows are ticked.
                taskAuditorAdapter.setDatas(selectList);
                tv_choose.setText("选择的人员(" + selectList.size() + "人)");

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the users already assigned to the item into list3 as userId strings, then chains into
     * orglist.
     */
    private void getPeople() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // type 2 sends learnId and any other value sends exId, while the path below is
        // /exuser2/list only for type 1.
        if (type == 2) {
            map.put("learnId", id + "");
        } else {
            map.put("exId", id + "");
        }
        map.put("backList", "2");
        String http = "/exuser2/list";
        if (type == 1) {
            http = "/exuser2/list";
        } else {
            http = "/learnUser/list";
        }

        MyHttpUtils.post(activity, http, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                // Each result entry contributes its userId string to list3.
                for (int i = 0; i < jsonArray.length(); i++) {
                    list3.add(jsonArray.getJSONObject(i).getString("userId"));
                }
                // Runs only on a successful response; on failure no departments are loaded.
                orglist();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.tv_top_01, R.id.tv_top_02, R.id.tv_del, R.id.tv_search, R.id.tv_department, R.id.tv_l, R.id.tv_r, R.id.tv_clear, R.id.tv_tag, R.id.tv_clear2, R.id.ll_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_01:
                // In read-only mode this tab is already active, so the tap is ignored.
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
                // Reloads the forwarded list every time this tab is shown, using the current
                // et_search2 text.
                seeForward();
                break;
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
            case R.id.tv_del:
                delForward();
                break;
            // Opens PeopleSeach with the current selection, the ids to exclude and both search
            // texts; its result comes back through onActivityResult with request code 15.
            case R.id.tv_search:
                String a = et_search.getText().toString().trim();
                String b = et_search2.getText().toString().trim();
                Intent intent = new Intent();
                intent.setClass(this, PeopleSeach.class);
                intent.putExtra("tag", tag);
                intent.putExtra("from", from);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.putExtra("json2", new Gson().toJson(list3));
                intent.putExtra("search", a);
                intent.putExtra("search2", b);
                startActivityForResult(intent, 15);
                break;
            // Same as the search button, with isDepartment set to true.
            case R.id.tv_department:
                a = et_search.getText().toString().trim();
                b = et_search2.getText().toString().trim();
                intent = new Intent();
                intent.setClass(this, PeopleSeach.class);
                intent.putExtra("tag", tag);
                intent.putExtra("from", from);
                intent.putExtra("isDepartment", true);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.putExtra("json2", new Gson().toJson(list3));
                intent.putExtra("search", a);
                intent.putExtra("search2", b);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_r:
                // A null or empty selection stops here with a toast instead of opening the remark
                // popup.
                if (selectList == null || selectList.size() == 0) {
                    showToast("请选择人员");
                    return;
                }
                inputWindow();
                break;
            case R.id.tv_clear://清空用户输入
                tag2 = "";
                tagId = "";
                et_search.setText("");
                break;
            // The tag screen receives the selection and excluded ids and also answers with request
            // code 15.
            case R.id.tv_tag://选择标签
                intent = new Intent();
                intent.putExtra("tag", tag);
                intent.putExtra("json", new Gson().toJson(selectList));
                intent.putExtra("json2", new Gson().toJson(list3));
                intent.setClass(NewHospitalOrg2.this, PeopleTagActivity.class);
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_clear2://清空用户输入
                tag2 = "";
                tagId = "";
                et_search2.setText("");
                break;
            // Toggles the whole current level. Selecting adds parentId to listOrgId, and the
            // unselect branch removes one occurrence of it.
            case R.id.ll_all:
                ll_all.setSelected(!ll_all.isSelected());
                if (ll_all.isSelected()) {
                    listOrgId.add(parentId + "");
                    // Sets the count to the total row count so that a single uncheck later brings
                    // it below the full-level value.
                    chooseSunNumber = dateList2.size() + dateList.size();
                    iv1.setImageResource(R.mipmap.icon_xz_xz);
                    // At the root the selection is replaced, not merged: it is cleared and then
                    // refilled with every user under org "0".
                    if (parentId == 0) {
                        selectList.clear();
                        orgPeopleList(true, "0", orgName);
                    } else {
                        // A department without child ids sends its own id, since an empty
                        // filter would select every user of the hospital.
                        orgPeopleList(true, chiledOrgIds.equals("") ? parentId + "" : chiledOrgIds, orgName);
                    }
                    // Rows are checked locally before the request returns, so the lists update at
                    // once.
                    for (int i = 0; i < dateList.size(); i++) {
                        dateList.get(i).setChecked(true);
                        adapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < dateList2.size(); i++) {
                        dateList2.get(i).setChecked(true);
                        adapterUser.notifyDataSetChanged();
                    }
                } else {
                    // Only one occurrence of parentId is removed; at the root the selection is
                    // cleared without a request, elsewhere the level's users are removed through
                    // orgPeopleList.
                    listOrgId.remove(parentId + "");
                    chooseSunNumber = 0;
                    if (parentId == 0) {
                        selectList.clear();
                        taskAuditorAdapter.setDatas(selectList);
                        tv_choose.setText("选择的人员(" + selectList.size() + "人)");
                    } else {
                        orgPeopleList(false, chiledOrgIds.equals("") ? parentId + "" : chiledOrgIds, orgName);
                    }
                    iv1.setImageResource(R.mipmap.icon_xz_wxz);
                    for (int i = 0; i < dateList.size(); i++) {
                        dateList.get(i).setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < dateList2.size(); i++) {
                        dateList2.get(i).setChecked(false);
                        adapterUser.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Loads the users the item was forwarded to, filtered by et_search2, from the /ex or /learn
     * endpoint depending on whether type is 1.
     */
    private void seeForward() {
        HashMap<String, String> map = new HashMap<>();//转发人员
        map.put("searchKey", et_search2.getText().toString().trim());
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", id + "");
        String http = "";
        if (type == 1) {
            http = "/ex/forwarkuserlist";
        } else {
            http = "/learn/forwarkuserlist";
        }
        MyHttpUtils.post(activity, http, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Type type = new TypeToken<List<ForwardBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<ForwardBean> data = gson.fromJson(jsonObject.getString("result"), type);
                // Rows whose userId is still in list2 are re-checked, so marks survive a reload or
                // a new search.
                for (int i = 0; i < list2.size(); i++) {
                    for (int j = 0; j < data.size(); j++) {
                        if (list2.get(i).equals(data.get(j).getUserId())) {
                            data.get(j).setChecked(true);
                            break;
                        }
                    }
                }
                // The count shows the number of returned rows, not the number marked.
                tv_foreard.setText("已转发的人员（" + data.size() + "人）");
                forwardAdapt.setDatas(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Deletes the forwarded users whose ids are in list2, sent as a comma-separated string; e.g.
     * ["3","8"] becomes "3,8" and an empty list sends "".
     */
    private void delForward() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", id + "");
        String a = "";
        for (int i = 0; i < list2.size(); i++) {
            if (a.equals("")) {
                a = list2.get(i);
            } else {
                a += "," + list2.get(i);
            }
        }
        map.put("beForwarkUserIds", a + "");

        String http = "";
        if (type == 1) {
            http = "/ex/deleteforwarkuser";
        } else {
            http = "/learn/deleteforwarkuser";
        }
        MyHttpUtils.post(activity, http, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // On success list2 is emptied, a fresh ForwardAdapt is attached with the same
                // list2, and the forwarded list is reloaded.
                list2.clear();
                showToast("删除成功");
                rv4.setLayoutManager(new LinearLayoutManager(activity));
                forwardAdapt = new ForwardAdapt(activity, list2, see);
                rv4.setAdapter(forwardAdapt);
                forwardAdapt.setType(type);
                seeForward();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Binds user rows of the current level; with tag 2 a tap keeps exactly one user selected,
     * otherwise it toggles the user in and out of selectList.
     */
    class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.HomeView> {
        LayoutInflater inflater;
        Activity activity;
        int tag = 0;

        public UserAdapter(Activity context, int tag) {
            super(context);
            this.activity = context;
            this.inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_new_user, parent, false));
        }

        @Override
        public void onBind(final HomeView h, int realPosition, final HospitalUserBean data) {
            // The check icon is set from isChecked, both as background here and as image below.
            if (data.isChecked()) {
                h.iv1.setBackground(getResources().getDrawable(R.mipmap.icon_xz_xz));
            } else {
                h.iv1.setBackground(getResources().getDrawable(R.mipmap.icon_xz_wxz));
            }
            // Head photos are fetched with a jwt-token header taken from Tools.getEmessage, and a
            // default avatar is shown on error.
            GlideUrl glideUrl = new GlideUrl(String.valueOf(data.getHeadPhoto()), new LazyHeaders.Builder()
                    .addHeader("jwt-token", Tools.getEmessage(activity))
                    .build());
            Glide.with(activity).load(glideUrl).error(R.mipmap.pic_personal_head).into(h.iv2);
            h.tv1.setText(data.getNickname());
            h.iv1.setImageResource(data.isChecked() ? R.mipmap.icon_xz_xz : R.mipmap.icon_xz_wxz);
            h.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single-select: checking an unchecked user clears all other rows and leaves
                    // only this user in selectList; tapping the checked user clears the selection.
                    if (tag == 2) {
                        if (!data.isChecked()) {
                            selectList.clear();
                            for (int i = 0; i < dateList2.size(); i++) {
                                dateList2.get(i).setChecked(false);
                            }
                            data.setChecked(true);
                            selectList.add(data);
                        } else {
                            data.setChecked(false);
                            selectList.clear();
                        }
                        adapterUser.notifyDataSetChanged();
                    } else {
                        data.setChecked(!data.isChecked());
                        adapterUser.notifyDataSetChanged();
                        // On uncheck the level is no longer complete, so parentId leaves
                        // listOrgId; remove(data) depends on the bean's equals, and the id loop
                        // then removes one entry with the same id, which covers copies parsed from
                        // another screen's JSON.
                        if (!data.isChecked()) {
                            chooseSunNumber--;

                            if (listOrgId.contains(parentId + "")) {
                                listOrgId.remove(parentId + "");
                            }
                            selectList.remove(data);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId().equals(data.getId())) {
                                    selectList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            // On check the level is marked complete once every row is checked;
                            // e.g. 2 departments and 3 users reach 5 == 5 on the fifth check.
                            chooseSunNumber++;
                            if (chooseSunNumber == (dateList.size() + dateList2.size())) {
                                listOrgId.add(parentId + "");
                            }
                            selectList.add(data);
                            taskAuditorAdapter.setDatas(selectList);
                        }
                    }
                    // Both branches end by refreshing the chip strip and the count from
                    // selectList.
                    taskAuditorAdapter.setDatas(selectList);
                    tv_choose.setText("选择的人员(" + selectList.size() + "人)");
                }
            });
        }


        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            CircleImageView iv2;
            TextView tv1;
            LinearLayout lay1;

            public HomeView(View view) {
                super(view);
                iv1 = (ImageView) view.findViewById(R.id.iv1);
                iv2 = (CircleImageView) view.findViewById(R.id.iv2);
                tv1 = (TextView) view.findViewById(R.id.tv1);
                lay1 = (LinearLayout) view.findViewById(R.id.lay1);

            }
        }
    }

    /**
     * Binds department rows: the checkbox iv1 selects a whole department, and ll_level opens it as
     * the new level.
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.HomeView> {
        LayoutInflater inflater;
        Activity activity;
        int tag = 0;

        public MyAdapter(Activity context, int tag) {
            super(context);
            this.activity = context;
            this.inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_new_org, parent, false));
        }

        @Override
        public void onBind(final HomeView h, int realPosition, final HospitalOrgBean data) {
            // A checked department hides its drill-in area, so a department chosen as a whole is
            // not opened.
            h.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            if (data.isChecked()) {
                h.iv1.setImageResource(R.mipmap.icon_xz_xz);
                h.ll_level.setVisibility(View.GONE);
            } else {
                h.ll_level.setVisibility(View.VISIBLE);
                h.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            }
            // In single-select mode the checkbox is hidden and drill-in is always shown, so users
            // are picked one by one.
            if (tag == 2) {
                h.ll_level.setVisibility(View.VISIBLE);
                h.iv1.setVisibility(View.GONE);
            }
            h.tv1.setText(data.getName());
            h.ll_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked department ignores the drill-in tap, matching the hidden area
                    // above.
                    if (data.isChecked()) {
                        return;
                    }
                    // The id is parsed to int; a non-numeric id throws NumberFormatException here.
                    parentId = Integer.parseInt(data.getId());
                    orgName = data.getName();
                    // A null child id list is stored as "", so later equals("") checks never see
                    // null.
                    if (data.getHospitalOrgChildIds() != null) {
                        chiledOrgIds = data.getHospitalOrgChildIds();
                    } else {
                        chiledOrgIds = "";
                    }

                    // Pushes the department onto the breadcrumb, resets the count and loads both
                    // lists for the new level.
                    list.add(data);
                    orgPathAdapt.setDatas(list);
                    chooseSunNumber = 0;
                    orglist();
                    peoplelist();
                }
            });

            h.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking counts the department, records its id in listOrgId and marks the
                    // whole level once every row is checked.
                    data.setChecked(!data.isChecked());
                    if (data.isChecked()) {
                        chooseSunNumber++;
                        listOrgId.add(data.getId());
                        if (chooseSunNumber == (dateList.size() + dateList2.size())) {
                            listOrgId.add(parentId + "");
                        }
                    } else {
                        // Unchecking removes the department id, the level id and each of the
                        // department's child ids from listOrgId; e.g. child ids "12,13" remove
                        // "12" and "13" where present.
                        chooseSunNumber--;
                        listOrgId.remove(data.getId());
                        listOrgId.remove(parentId + "");
                        if (data.getHospitalOrgChildIds() != null) {
                            for (int i = 0; i < data.getHospitalOrgChildIds().split(",").length; i++) {
                                if (listOrgId.contains(data.getHospitalOrgChildIds().split(",")[i])) {
                                    listOrgId.remove(data.getHospitalOrgChildIds().split(",")[i]);
                                }
                            }
                        }
                    }

                    // Only departments with a non-empty child id list change selectList; for one
                    // with null or "" the checkbox toggles but no users are added or removed.
                    if (data.getHospitalOrgChildIds() != null && !data.getHospitalOrgChildIds().equals("")) {
                        orgPeopleList(data.isChecked(), data.getHospitalOrgChildIds(), data.getName());
                    }
                    notifyDataSetChanged();
                }
            });
        }


        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            TextView tv1;
            ImageView iv01;
            TextView tv01;
            LinearLayout lay1;
            LinearLayout ll_level;

            public HomeView(View view) {
                super(view);
                iv1 = (ImageView) view.findViewById(R.id.iv1);
                tv1 = (TextView) view.findViewById(R.id.tv1);
                iv01 = (ImageView) view.findViewById(R.id.iv01);
                tv01 = (TextView) view.findViewById(R.id.tv01);
                lay1 = (LinearLayout) view.findViewById(R.id.lay1);
                ll_level = (LinearLayout) view.findViewById(R.id.ll_level);
            }
        }
    }

    /**
     * Binds the breadcrumb: the first crumb has no arrow, the last is shown in the tv_9 color, and
     * tapping a crumb returns to that level.
     */
    class OrgPathAdapt extends BaseRecyclerAdapter<HospitalOrgBean, OrgPathAdapt.HomeView> {
        LayoutInflater inflater;
        Activity activity;

        public OrgPathAdapt(Activity context) {
            super(context);
            this.activity = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_org_path, parent, false));
        }

        @Override
        public void onBind(final HomeView h, final int realPosition, final HospitalOrgBean data) {
            if (realPosition == 0) {
                h.icon_right.setVisibility(View.GONE);
            } else {
                h.icon_right.setVisibility(View.VISIBLE);
            }

            if (realPosition == list.size() - 1) {
                h.tv_name.setTextColor(getResources().getColor(R.color.tv_9));
            } else {
                h.tv_name.setTextColor(getResources().getColor(R.color.bg_normal));
            }
            h.tv_name.setText(data.getName());

            h.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped crumb becomes the current level.
                    parentId = Integer.parseInt(getAllData().get(realPosition).getId());
                    orgName = getAllData().get(realPosition).getName();
                    // A null value from server-provided crumbs is stored as "", as in
                    // MyAdapter.
                    chiledOrgIds = getAllData().get(realPosition).getHospitalOrgChildIds() != null ? getAllData().get(realPosition).getHospitalOrgChildIds() : "";
                    // Trims every crumb after the tapped one; e.g. [root, A, B, C] with A
                    // (position 1) tapped removes positions 3 and 2, leaving [root, A].
                    for (int i = list.size() - 1; i > realPosition; i--) {
                        list.remove(i);
                    }
                    orgPathAdapt.setDatas(list);
                    chooseSunNumber = 0;
                    // At the root the user list is cleared locally, since peoplelist sends no
                    // request for parentId 0, and only departments are reloaded.
                    if (realPosition == 0) {
                        dateList2 = new ArrayList<HospitalUserBean>();
                        adapterUser.setDatas(dateList2);
                        orglist();
                    } else {
                        orglist();
                        peoplelist();
                    }
                }
            });
        }


        class HomeView extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView icon_right;

            public HomeView(View view) {
                super(view);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                icon_right = (ImageView) view.findViewById(R.id.icon_right);
            }
        }
    }

    /**
     * Shows a full-screen, focusable popup for the required forward remark; confirm calls forward
     * with the trimmed text, cancel only dismisses, and the window is dimmed to 0.7 while the
     * popup is open.
     */
    public void inputWindow() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        // 创建全屏的PopupWindow实例
        final PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        forwardPopWindow = mPopWindow;
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.text);
        Button btnYes = (Button) popupView.findViewById(R.id.bt_yes);
        Button btnNo = (Button) popupView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) popupView.findViewById(R.id.et_msg);
        et_msg.setHint("请填写转发备注（必填）");
        tvTitle.setText("转发备注");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank remark is refused with a toast and the popup stays open.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("转发备注必填");
                    return;
                } else {
                    forward(et_msg.getText().toString().trim());
                }
            }
        });

        setBackgroundAlpha(0.7f);
        // Restores full opacity however the popup is closed, including the dismiss in forward.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets the activity window's alpha; 1.0f is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Posts the selected user ids joined with commas, the remark and the item id to the exercise
     * or learning add endpoint; e.g. ids 4 and 9 become "4,9".
     */
    private void forward(String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("remark", remark);
        map.put("id", id + "");
        String beForwarkUserIds = "";
        for (int i = 0; i < selectList.size(); i++) {
            if (beForwarkUserIds.equals("")) {
                beForwarkUserIds = selectList.get(i).getId();
            } else {
                beForwarkUserIds += "," + selectList.get(i).getId();
            }
        }
        map.put("beForwarkUserIds", beForwarkUserIds);
        String http = "";
        if (type == 1) {
            http = "/ex/addforwarkuser";
        } else {
            http = "/learn/addforwarkuser";
        }
        MyHttpUtils.post(activity, http, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                showToast(strMsg);
                Log.d(">>>", strMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("转发成功");
                // The popup is dismissed before finish so it does not outlive the activity.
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
     * Every returned intent, whatever its request or result code, replaces selectList with its
     * "json" extra and refreshes the chip strip; the level's row checks and chooseSunNumber are
     * not recalculated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String json = data.getStringExtra("json");
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            selectList = new Gson().fromJson(json, type);
            tv_choose.setText("选择的人员(" + selectList.size() + "人)");
            taskAuditorAdapter.setDatas(selectList);
        }

    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_new_org2;
    }
}
