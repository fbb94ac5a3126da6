/*
 * Lets the user pick people by walking a hospital organization tree, then hands the picked list
 * back to the caller. Each level is loaded by two server calls: orglist fetches the child
 * departments of parentId into dateList, and peoplelist fetches that department's own staff into
 * dateList2. list holds the breadcrumb path; drilling in, tapping a crumb or pressing Back pushes
 * or pops it before both loads run again. Ticking a department or using select-all calls
 * orgPeopleList, which fetches everyone under the given department ids and merges them into or out
 * of selectList. selectList, shown as a horizontal strip, is sent as JSON to the search and tag
 * screens, which return a replacement; on confirm it is stored as JSON through MyApplication and
 * RESULT_OK is set.
 */
package com.alvatix.xdyg.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.PeopleSeach;
import com.alvatix.xdyg.activity.efficient.PeopleTagActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

//选择人员组织架构
public class NewHospitalOrg extends AActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_path)
    LinearLayout ll_path;
    @BindView(R.id.rv_path)
    RecyclerView rv_path;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.et_search2)
    EditText et_search2;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * adapter shows dateList, the sub-departments; adapterUser shows dateList2, the staff of the
     * current department.
     */
    MyAdapter adapter;
    UserAdapter adapterUser;
    /**
     * Child departments of the current level, replaced by each orglist response. Its size plus
     * dateList2's size is the row total that chooseSunNumber is compared against to detect a fully
     * ticked level.
     */
    List<HospitalOrgBean> dateList = new ArrayList<>();

    /**
     * Breadcrumb path from the root: index 0 is the root entry with id "0" added in init, and the
     * last entry is the current department. A size of 1 means top level; Back pops only while it
     * is larger.
     */
    List<HospitalOrgBean> list = new ArrayList<>();
    List<HospitalUserBean> dateList2 = new ArrayList<>();
    /**
     * People chosen so far across all levels; it starts from the incoming json extra and is
     * replaced outright by results from the search and tag screens.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * Holds person ids as strings; decoded from the json2 extra and forwarded unchanged to the
     * search and tag screens.
     */
    List<String> unList = new ArrayList<>();//不能选择的
    int from = 1;//1.审核人，2.执行人，3.接收人，4.审批人，5.抄送人，6.被提醒人
    String useid = "";
    /**
     * Id of the department being browsed; 0 is the top level, where peoplelist loads nobody and
     * select-all queries with id "0". Ids are read with Integer.parseInt, so department ids must
     * be numeric.
     */
    int parentId = 0;
    String orgName = "";
    /**
     * Comma-separated ids from the current department's getHospitalOrgChildIds, or "" when it has
     * none; select-all sends it instead of parentId when it is non-empty.
     */
    String chiledOrgIds = "";
    /**
     * Count of ticked rows on the current level, departments and people together. When it reaches
     * dateList.size() + dateList2.size() the level counts as fully selected; for example, 2
     * departments and 3 people give 5. It is reset to 0 before every level change and raised again
     * by the rows the loads mark as ticked.
     */
    int chooseSunNumber = 0;
    /**
     * Ids of departments treated as wholly selected; orglist ticks any fetched department whose id
     * is here, so a level shows ticked when the user returns to its parent.
     */
    List<String> listOrgId = new ArrayList<>();
    boolean removeMine;
    OrgPathAdapt orgPathAdapt;
    /**
     * With 2 the select-all row and department tick boxes are hidden, and UserAdapter keeps at
     * most one person in selectList.
     */
    int tag = 0;//为2时只能选一人
    /**
     * tag2 and tagId are only reset to "" by the two clear buttons.
     */
    String tag2 = "";
    String tagId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void init() {
        useid = Tools.getUserid(activity);
        //-------topbar-----
        llBack.setVisibility(View.GONE);
        tvL.setText("取消");
        tvL.setVisibility(View.VISIBLE);
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);

        //-------标题-------
        from = getIntent().getIntExtra("from", 1);
        removeMine = getIntent().getBooleanExtra("removeMine", false);
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 2) {
            ll_all.setVisibility(View.GONE);
        } else {
            ll_all.setVisibility(View.VISIBLE);
        }
        //传入了 fromName 时用它作标题
        String fromName = getIntent().getStringExtra("fromName");
        if (fromName != null) {
            tvTitle.setText("请选择" + fromName);
        } else {
            if (from == 1) {
                tvTitle.setText("请选择审核人");
            } else if (from == 2) {
                tvTitle.setText("请选择执行人");
            } else if (from == 3) {
                tvTitle.setText("请选择接收人");
            } else if (from == 4) {
                tvTitle.setText("请选择审批人");
            } else if (from == 5) {
                tvTitle.setText("请选择抄送人");
            } else if (from == 6) {
                tvTitle.setText("请选择被提醒人");
            } else if (from == 7) {
                tvTitle.setText("请选择可查看人");
            } else if (from == 8) {
                tvTitle.setText("请选择人员");
            } else if (from == 9) {
                tvTitle.setText("添加代参会人");
            } else if (from == 10) {
                tvTitle.setText("选择持续改进负责人");
            } else if (from == 11) {
                tvTitle.setText("选择授权人");
            } else if (from == 12) {
                tvTitle.setText("选择抄送人");
            } else if (from == 13) {
                tvTitle.setText("选择复核人");
            } else if (from == 14) {
                tvTitle.setText("选择流转人");
            } else if (from == 15) {
                tvTitle.setText("选择检查人");
            }
        }
        // The lz flag overrides whichever title was set above, including one from fromName.
        if (getIntent().getBooleanExtra("lz", false)) {
            tvTitle.setText("添加转发对象");
        }

        //------数据处理------
        String json = "";
        // A missing or empty json extra leaves selectList as the empty list; a malformed one is
        // logged and also leaves it unchanged, because the assignment is never reached.
        try {
            json = getIntent().getStringExtra("json");
            if (json != null && !json.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------数据处理------
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Gson returns null for a null string, which happens when json2 is absent; the null
            // check below turns that into an empty list, as the catch does for malformed JSON.
            unList = gson.fromJson(getIntent().getStringExtra("json2"), type);
        } catch (Exception e) {
            unList = new ArrayList<>();
        }

        if (unList == null) unList = new ArrayList<>();
        taskAuditorAdapter = new TaskAuditorAdapter(NewHospitalOrg.this, 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item.setLayoutManager(layoutManager);
        rv_item.setAdapter(taskAuditorAdapter);
        tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
        //请选择的人员
        taskAuditorAdapter.setDatas(selectList);
        //a.初始化recycleview显示
        rv.setLayoutManager(new LinearLayoutManager(activity));
        //普通员工
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity, tag);
        adapterUser = new UserAdapter(activity, tag);
        rv.setAdapter(adapter);
        rv2.setAdapter(adapterUser);
        // Loads the top-level departments for parentId 0. peoplelist is not called here; at
        // parentId 0 it would only set an empty list.
        orglist();
        //路径
        LinearLayoutManager layoutManagerpath = new LinearLayoutManager(this);
        layoutManagerpath.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_path.setLayoutManager(layoutManagerpath);
        orgPathAdapt = new OrgPathAdapt(NewHospitalOrg.this);
        // Root crumb with id "0" and no child ids; returning to it restores parentId 0 and
        // chiledOrgIds "".
        HospitalOrgBean hospitalOrgBean = new HospitalOrgBean();
        hospitalOrgBean.setId("0");
        hospitalOrgBean.setName("组织架构");
        hospitalOrgBean.setHospitalOrgChildIds("");
        list.add(hospitalOrgBean);
        rv_path.setAdapter(orgPathAdapt);
        orgPathAdapt.setDatas(list);

        taskAuditorAdapter
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int realPosition, Object data) {
                        // Tapping a chip removes that person from selectList. If the same id is
                        // ticked in the current staff list, that row is unticked, the level count
                        // drops and the current department loses its fully-selected mark.
                        HospitalUserBean removed = selectList.remove(realPosition);
                        for (int i = 0; i < dateList2.size(); i++) {
                            if (dateList2.get(i).getId().equals(removed.getId()) && dateList2.get(i).isChecked()) {
                                dateList2.get(i).setChecked(false);
                                chooseSunNumber--;
                                listOrgId.remove(parentId + "");
                            }
                        }
                        adapterUser.notifyDataSetChanged();
                        taskAuditorAdapter.setDatas(selectList);
                        tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
                    }
                });

    }

    /**
     * 根据选择的部门选择人
     */
    private void orgPeopleList(Boolean isCheck, String id, String name) {
        //请求接口
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("正在加载。。");
        //组织架构ID
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // id may be one department id or a comma-separated list of child ids; the response's
        // result field is decoded as a list of people.
        map.put("hospitalOrgIds", id);
        map.put("hospitalOrgName", name);
        map.put("isJob", "1");
        //提交
        MyHttpUtils.post(activity, RequestApi.userList, map,
                new MyHttpCallBack() {

                    @Override
                    public void onResponse(String down) throws JSONException {
                        JSONObject json = new JSONObject(down);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HospitalUserBean>>() {
                        }.getType();
                        List<HospitalUserBean> checkedList = gson.fromJson(json.getString("result"), type);
                        //进行数据处理 ，先移除不能选的人员，在移除相同的 选的人员 然后在和列表进行对比筛选
                        for (int i = 0; i < checkedList.size(); i++) {
                            // Removing while walking forward needs i-- so that the element shifted
                            // into slot i is still checked.
                            if (unList.contains(checkedList.get(i).getId())) {
                                checkedList.remove(i);
                                i--;
                            }
                        }
                        //先移除后有添加，防止更改的内容
                        for (int i = 0; i < selectList.size(); i++) {
                            for (int y = 0; y < checkedList.size(); y++) {
                                if (selectList.get(i).getId().equals(checkedList.get(y).getId())) {
                                    selectList.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                        if (isCheck) {//选中添加选中的进去
                            selectList.addAll(checkedList);
                        } else {//取消选中时，从已选的人员中移除
                            for (int i = 0; i < selectList.size(); i++) {
                                for (int y = 0; y < checkedList.size(); y++) {
                                    if (selectList.get(i).getId().equals(checkedList.get(y).getId())) {
                                        selectList.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                        // Only the strip and the count are refreshed here; the row tick marks are
                        // set by the callers before the response arrives.
                        taskAuditorAdapter.setDatas(selectList);
                        tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        Log.d(">>>", msg);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                });
    }

    @OnClick({R.id.tv_l, R.id.tv_r, R.id.ll_all, R.id.tv_clear, R.id.tv_clear2, R.id.tv_search, R.id.tv_department, R.id.tv_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_r://确定
                //退出时保存选择的人员
                if (selectList == null || selectList.size() == 0) {
                    showToast("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                // The choice travels back as JSON held by MyApplication through setIntString; the
                // result intent itself carries no extras.
                MyApplication.getIntance().setIntString(new Gson().toJson(selectList));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_clear:
                // Both clear buttons reset tag2 and tagId as well as emptying their own field.
                tag2 = "";
                tagId = "";
                et_search.setText("");
                break;
            case R.id.tv_clear2:
                tag2 = "";
                tagId = "";
                et_search2.setText("");
                break;
            // Unlike tv_search, this opens the search screen even when both fields are empty, and
            // it adds isDepartment=true.
            case R.id.tv_department:
                //进入人员搜索界面
                String dep_search = et_search.getText().toString().trim();
                String job_search = et_search2.getText().toString().trim();
                Intent intent2 = new Intent();
                intent2.setClass(NewHospitalOrg.this, PeopleSeach.class);
                intent2.putExtra("tag", tag);
                intent2.putExtra("from", from);
                intent2.putExtra("isDepartment", true);
                intent2.putExtra("json", new Gson().toJson(selectList));
                intent2.putExtra("json2", new Gson().toJson(unList));
                intent2.putExtra("search", dep_search);
                intent2.putExtra("search2", job_search);
                startActivityForResult(intent2, 15);
                break;
            // The tag screen receives selectList and unList only. Its result comes back through
            // onActivityResult like the search screens' results, since all of them use request
            // code 15.
            case R.id.tv_tag:
                Intent intent3 = new Intent();
                intent3.putExtra("tag", tag);
                intent3.putExtra("json", new Gson().toJson(selectList));
                intent3.setClass(NewHospitalOrg.this, PeopleTagActivity.class);
                intent3.putExtra("json2", new Gson().toJson(unList));
                startActivityForResult(intent3, 15);
                break;
            //搜索功能
            case R.id.tv_search:
                //进入人员搜索界面
                String et_searchString = et_search.getText().toString().trim();
                String et_search2String = et_search2.getText().toString().trim();
                // A search needs at least one field that is non-empty after trimming.
                if (et_searchString.equals("") && et_search2String.equals("")) {
                    showToast("请填写搜索条件");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(NewHospitalOrg.this, PeopleSeach.class);
                intent1.putExtra("tag", tag);
                intent1.putExtra("from", from);
                intent1.putExtra("json", new Gson().toJson(selectList));
                intent1.putExtra("json2", new Gson().toJson(unList));
                intent1.putExtra("search", et_searchString);
                intent1.putExtra("search2", et_search2String);
                startActivityForResult(intent1, 15);
                break;
            //全选按钮
            case R.id.ll_all:
                // The bar's selected state is the select-all toggle; turning it on also marks the
                // current department as wholly selected in listOrgId.
                ll_all.setSelected(!ll_all.isSelected());
                if (ll_all.isSelected()) listOrgId.add(parentId + "");
                //全选处理数据
                if (ll_all.isSelected()) {
                    // Every row on the level counts as ticked; for example, 2 departments and 3
                    // people give 5.
                    chooseSunNumber = dateList2.size() + dateList.size();
                    iv1.setImageResource(R.mipmap.icon_xz_xz);

                    // At the top level the whole selection is rebuilt from the query with id "0".
                    // Deeper down, the query uses the child ids when present and otherwise
                    // parentId itself; for example, parentId 12 with no child ids sends "12".
                    if (parentId == 0) {
                        selectList.clear();
                        orgPeopleList(true, "0", orgName);
                    } else {
                        orgPeopleList(true, chiledOrgIds.equals("") ? parentId + "" : chiledOrgIds, orgName);
                    }
                    //选择 两个列表都选上
                    for (int i = 0; i < dateList.size(); i++) {
                        dateList.get(i).setChecked(true);
                        adapter.notifyDataSetChanged();
                    }
                    for (int i = 0; i < dateList2.size(); i++) {
                        dateList2.get(i).setChecked(true);
                        adapterUser.notifyDataSetChanged();
                    }

                } else {
                    // Turning select-all off at the top level just empties selectList; deeper
                    // down, only the people under this department are removed through
                    // orgPeopleList.
                    listOrgId.remove(parentId + "");
                    chooseSunNumber = 0;
                    //去除所有选择的
                    if (parentId == 0) {
                        selectList.clear();
                        taskAuditorAdapter.setDatas(selectList);
                        tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result with data replaces selectList wholesale with the list decoded from
        // its json extra. This covers the search screen and the tag screen, which both use request
        // code 15.
        if (resultCode == RESULT_OK && data != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            List<HospitalUserBean> dateList = gson.fromJson(data.getStringExtra("json"), type);
            selectList = dateList;
            tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
            taskAuditorAdapter.setDatas(selectList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While below the top level, Back walks one crumb up. The last crumb is popped, the new
        // last crumb supplies parentId, orgName and chiledOrgIds, and both lists reload. super is
        // skipped in that case, so the activity is not finished; at the top level Back behaves
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && list.size() != 1) {
            //回退
            list.remove(list.size() - 1);
            orgPathAdapt.setDatas(list);
            parentId = Integer.parseInt(list.get(list.size() - 1).getId());
            orgName = list.get(list.size() - 1).getName();
            if (list.get(list.size() - 1).getHospitalOrgChildIds() != null) {
                chiledOrgIds = list.get(list.size() - 1).getHospitalOrgChildIds();
            } else {
                chiledOrgIds = "";
            }
            chooseSunNumber = 0;
            orgPathAdapt.setDatas(list);
            chooseSunNumber = 0;
            orglist();
            peoplelist();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 组织架构
     */
    private void orglist() {
        //取消全选状态
        ll_all.setSelected(false);
        // Every level load starts with select-all off, including a return to a level that was
        // fully selected.
        iv1.setImageResource(R.mipmap.icon_xz_wxz);

        //如果是顶级组织没有路径
        if (list.size() == 1) {
            ll_path.setVisibility(View.GONE);
        } else {
            ll_path.setVisibility(View.VISIBLE);
        }
        //请求接口
        HashMap<String, String> map = new HashMap<>();
        showProgressDialog("正在加载。。");
        //组织架构ID
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // Asks for the direct child departments of parentId; the result field is decoded as the
        // department list.
        map.put("isRoot", "1");
        map.put("parentId", parentId + "");
        map.put("isJob", "1");
        //提交
        MyHttpUtils.post(activity, RequestApi.hospitalorg, map,
                new MyHttpCallBack() {

                    @Override
                    public void onResponse(String down) throws JSONException {
                        JSONObject json = new JSONObject(down);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HospitalOrgBean>>() {
                        }.getType();
                        dateList = gson.fromJson(json.getString("result"), type);
                        //判断是否全选，如果全选此选项被选中
                        for (int i = 0; i < dateList.size(); i++) {
                            // A department recorded in listOrgId is shown ticked and adds to
                            // chooseSunNumber.
                            if (listOrgId.contains(dateList.get(i).getId())) {
                                dateList.get(i).setChecked(true);
                                chooseSunNumber++;
                            }
                        }
                        adapter.setDatas(dateList);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        Log.d(">>>", msg);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                });

    }

    /**
     * 人员
     */
    private void peoplelist() {
        //请求接口
        HashMap<String, String> map = new HashMap<>();
        // The top level has no staff of its own, so the staff list is emptied without a request.
        if (parentId == 0) {
            dateList2 = new ArrayList<>();
            adapterUser.setDatas(dateList2);
            return;
        }
        showProgressDialog("正在加载。。");
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("hospitalOrgName", orgName);
        //组织架构ID
        map.put("hospitalOrgIds", parentId + "");
        map.put("isJob", "1");
        //提交
        MyHttpUtils.post(activity, RequestApi.userList, map,
                new MyHttpCallBack() {

                    @Override
                    public void onResponse(String down) throws JSONException {
                        JSONObject json = new JSONObject(down);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<HospitalUserBean>>() {
                        }.getType();
                        dateList2 = gson.fromJson(json.getString("result"), type);
                        //移除不能选择的人员
                        for (int i = 0; i < dateList2.size(); i++) {
                            if (unList.contains(dateList2.get(i).getId() + "")) {
                                dateList2.remove(i);
                                i--;
                            }
                        }
                        //判断是否被选中
                        for (int i = 0; i < dateList2.size(); i++) {
                            for (int y = 0; y < selectList.size(); y++) {
                                if (dateList2.get(i).getId().equals(selectList.get(y).getId())) {
                                    dateList2.get(i).setChecked(true);
                                    chooseSunNumber++;
                                }
                            }
                        }
                        adapterUser.setDatas(dateList2);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        Log.d(">>>", msg);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                });
    }


    /**
     * 人员
     */
    class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.HomeView> {

        /**
         * Copied from the activity's tag; 2 switches clicks to single choice.
         */
        int tag = 0;
        Activity activity;
        LayoutInflater inflater;

        public UserAdapter(Activity context, int tag) {
            super(context);
            this.activity = context;
            inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            CircleImageView iv2;
            TextView tv1;
            LinearLayout lay1;

            public HomeView(View v) {
                super(v);
                iv1 = (ImageView) v.findViewById(R.id.iv1);
                iv2 = (CircleImageView) v.findViewById(R.id.iv2);
                tv1 = (TextView) v.findViewById(R.id.tv1);
                lay1 = (LinearLayout) v.findViewById(R.id.lay1);
            }
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_new_user, parent, false));
        }

        @Override
        public void onBind(HomeView holder, final int realPosition, final HospitalUserBean data) {
            // The tick is applied both as background and, further down, as image source, each from
            // data.isChecked().
            if (data.isChecked()) {
                holder.iv1.setBackground(getResources().getDrawable(R.mipmap.icon_xz_xz));
            } else {
                holder.iv1.setBackground(getResources().getDrawable(R.mipmap.icon_xz_wxz));
            }
            // The head photo is fetched with the jwt-token header from Tools.getEmessage; a failed
            // load shows pic_personal_head.
            GlideUrl glideUrl = new GlideUrl(String.valueOf(data.getHeadPhoto()),
                    new LazyHeaders.Builder()
                            .addHeader("jwt-token", Tools.getEmessage(activity))
                            .build());
            Glide.with(activity).load(glideUrl)
                    .error(R.mipmap.pic_personal_head).into(holder.iv2);
            holder.tv1.setText(data.getNickname());
            holder.iv1.setImageResource(data.isChecked() ? R.mipmap.icon_xz_xz : R.mipmap.icon_xz_wxz);
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: ticking a person clears selectList and every tick on this
                    // level, then keeps only this person; unticking the ticked person empties the
                    // selection. chooseSunNumber and listOrgId are not touched in this mode.
                    if (tag == 2) {
                        //选中后把其他的选中都取消掉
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
                        notifyDataSetChanged();
                    } else {
                        data.setChecked(!data.isChecked());
                        notifyDataSetChanged();
                        if (!data.isChecked()) {
                            // Unticking lowers the count and removes the current department's
                            // fully-selected mark.
                            chooseSunNumber--;
                            if (listOrgId.contains(parentId + "")) {
                                listOrgId.remove(parentId + "");
                            }
                            // remove(data) matches by the bean's equals. The loop then removes the
                            // first remaining entry with the same id, which covers a copy decoded
                            // from JSON that is a different object.
                            selectList.remove(data);
                            for (int y = 0; y < selectList.size(); y++) {
                                //去除
                                if (selectList.get(y).getId().equals(data.getId())) {
                                    selectList.remove(y);
                                    break;
                                }
                            }
                        } else {
                            chooseSunNumber++;
                            // Ticking the last unticked row makes the count equal the row total
                            // and marks the current department as wholly selected; for example,
                            // this happens on the 5th tick with 2 departments plus 3 people.
                            if (chooseSunNumber == (dateList.size() + dateList2.size())) {
                                listOrgId.add(parentId + "");
                            }
                            selectList.add(data);
                            taskAuditorAdapter.setDatas(selectList);
                        }
                    }


                    taskAuditorAdapter.setDatas(selectList);
                    tv_choose.setText("选择的人员" + ("(" + selectList.size() + "人)"));
                }
            });
        }
    }

    //组织架构路径
    class OrgPathAdapt extends BaseRecyclerAdapter<HospitalOrgBean, OrgPathAdapt.HomeView> {

        Activity activity;
        LayoutInflater inflater;

        public OrgPathAdapt(Activity context) {
            super(context);
            this.activity = context;
            inflater = LayoutInflater.from(context);
        }

        class HomeView extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView icon_right;

            public HomeView(View v) {
                super(v);
                tv_name = (TextView) v.findViewById(R.id.tv_name);
                icon_right = (ImageView) v.findViewById(R.id.icon_right);
            }
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_org_path, parent, false));
        }

        @Override
        public void onBind(HomeView holder, final int realPosition, final HospitalOrgBean data) {
            // The first crumb has no arrow before it. The last crumb, the current department, uses
            // the tv_9 colour, and the others use bg_normal.
            if (realPosition == 0) {
                holder.icon_right.setVisibility(View.GONE);
            } else {
                holder.icon_right.setVisibility(View.VISIBLE);
            }
            if (realPosition == list.size() - 1) {
                holder.tv_name.setTextColor(getResources().getColor(R.color.tv_9));
            } else {
                holder.tv_name.setTextColor(getResources().getColor(R.color.bg_normal));
            }
            holder.tv_name.setText(data.getName());
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回退操作
                    parentId = Integer.parseInt(getAllData().get(realPosition).getId());
                    orgName = getAllData().get(realPosition).getName();
                    chiledOrgIds = getAllData().get(realPosition).getHospitalOrgChildIds() != null ? getAllData().get(realPosition).getHospitalOrgChildIds() : "";
                    for (int i = list.size() - 1; i > realPosition; i--) {
                        list.remove(i);
                    }
                    orgPathAdapt.setDatas(list);
                    chooseSunNumber = 0;
                    // At the root crumb, peoplelist() requests nothing and only empties the user
                    // list.
                    if (realPosition == 0) {
                        orglist();
                        peoplelist();
                    } else {
                        orglist();
                        peoplelist();
                    }
                }
            });

        }
    }

    /**
     * 组织架构
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.HomeView> {
        /**
         * Copied from the activity's tag; with 2 the department tick box is hidden.
         */
        int tag = 0;
        Activity activity;
        LayoutInflater inflater;

        public MyAdapter(Activity context, int tag) {
            super(context);
            this.activity = context;
            inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            TextView tv1;
            ImageView iv01;
            TextView tv01;
            LinearLayout lay1, ll_level;

            public HomeView(View v) {
                super(v);
                iv1 = (ImageView) v.findViewById(R.id.iv1);
                tv1 = (TextView) v.findViewById(R.id.tv1);
                iv01 = (ImageView) v.findViewById(R.id.iv01);
                tv01 = (TextView) v.findViewById(R.id.tv01);
                lay1 = (LinearLayout) v.findViewById(R.id.lay1);
                ll_level = (LinearLayout) v.findViewById(R.id.ll_level);

            }
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_new_org, parent, false));
        }

        @Override
        public void onBind(HomeView holder, final int realPosition, final HospitalOrgBean data) {
            holder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            // A ticked department hides ll_level, so a wholly selected department cannot be
            // opened; the click handler below also ignores it.
            if (data.isChecked()) {
                holder.iv1.setImageResource(R.mipmap.icon_xz_xz);
                holder.ll_level.setVisibility(View.GONE);
            } else {
                holder.ll_level.setVisibility(View.VISIBLE);
                holder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            }
            // In single-choice mode, drilling in stays possible and the tick box is hidden,
            // whatever the checked state.
            if (tag == 2) {//只能选一人时不能勾选部门
                holder.ll_level.setVisibility(View.VISIBLE);
                holder.iv1.setVisibility(View.GONE);
            }
            holder.tv1.setText(data.getName());
            holder.ll_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isChecked()) return;
                    // Drilling in pushes this department onto the path and reloads both lists for
                    // it. Its child ids become chiledOrgIds for a later select-all.
                    parentId = Integer.parseInt(data.getId());
                    orgName = data.getName();
                    if (data.getHospitalOrgChildIds() != null) {
                        chiledOrgIds = data.getHospitalOrgChildIds();
                    } else {
                        chiledOrgIds = "";
                    }
                    list.add(data);
                    orgPathAdapt.setDatas(list);
                    chooseSunNumber = 0;
                    orglist();
                    peoplelist();
                }
            });
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking adds this department's id to listOrgId and may complete the level,
                    // as in UserAdapter. Unticking removes its id, the current department's mark
                    // and every id in its comma-separated child list; for example, child ids "5,6"
                    // remove "5" and "6".
                    data.setChecked(!data.isChecked());
                    if (data.isChecked()) {
                        chooseSunNumber++;
                        listOrgId.add(data.getId());
                        if (chooseSunNumber == (dateList.size() + dateList2.size())) {
                            listOrgId.add(parentId + "");
                        }
                    } else {
                        chooseSunNumber--;
                        listOrgId.remove(data.getId());
                        listOrgId.remove(parentId + "");
                        //如果含有此信息，那么移除
                        if (data.getHospitalOrgChildIds() != null) {
                            for (int i = 0; i < data.getHospitalOrgChildIds().split(",").length; i++) {
                                if (listOrgId.contains(data.getHospitalOrgChildIds().split(",")[i])) {
                                    listOrgId.remove(data.getHospitalOrgChildIds().split(",")[i]);
                                }
                            }
                        }
                    }
                    //有下级时才查询下级人员
                    if (data.getHospitalOrgChildIds() != null && !data.getHospitalOrgChildIds().equals("")) {
                        // A department whose child id list is null or empty changes only its tick
                        // and listOrgId; no people are added to or removed from selectList.
                        orgPeopleList(data.isChecked(), data.getHospitalOrgChildIds(), data.getName());
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int setlayout() {
        // Layout resource this screen is built from.
        return R.layout.activity_new_org;
    }
}
