/*
 * Lets the user pick users from a list returned by the server's "/user/list" endpoint, keeping a
 * running selection that is shown in a horizontal strip and handed back to the caller as JSON.
 * init reads the caller's extras (preselected users, ids already present, mode, filters), builds
 * the strip adapter and the row adapter around selectList, and runs the first search. searchlist
 * replaces the rows on each response, marking a row checked when its id is in selectList and "has"
 * when its id is in list2. With tag 1 or 2 a row tap returns at once; otherwise the select-all
 * toggle and the confirm button shape the result.
 */
package com.alvatix.xdyg.activity.efficient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.adapter.UserAdapter2;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class PeopleSeach2 extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv_r)
    TextView tvR;
    /**
     * Mode from the "tag" extra: 1 returns the tapped user's id and nickname, 2 adds the tapped
     * user to the selection and returns it, any other value shows the select-all button.
     */
    int tag = 0;
    /**
     * The "type" string extra, sent as the "tag" form field in every search; set to empty when
     * absent.
     */
    String tag2 = "";
    /**
     * The "tagId" extra, sent with every search; set to empty when absent.
     */
    String tagId = "";
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.hs)
    HorizontalScrollView hs;
    UserAdapter2 userAdapter;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * One handler serves back, confirm, select-all, search and clear.
     */
    @OnClick({R.id.tv_l, R.id.tv_r, R.id.tv_all, R.id.tv_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_all:
                // The button label is the toggle state: "全选" means this tap selects every row, any
                // other label means it deselects.
                if (tv_all.getText().toString().trim().equals("全选")) {
                    tv_all.setText("取消");
                    for (int i = 0; i < dateList2.size(); i++) {
                        // Rows flagged as already present are skipped, so select-all never checks
                        // or adds them.
                        if (!dateList2.get(i).isHas()) {
                            dateList2.get(i).setChecked(true);
                            // For a non-empty selection, a row is appended only when the inner
                            // loop reaches the last index with no id match; e.g. selection ids [a,
                            // b] and row c: j=0 misses, j=1 misses and is last, so c is added,
                            // while row a breaks out at j=0.
                            if (selectList.size() != 0) {
                                for (int j = 0; j < selectList.size(); j++) {
                                    if (from == 3) {
                                        if (selectList.get(j).equals(Tools.getUserid(activity))) {
                                            continue;
                                        }
                                    }
                                    if (selectList.get(j).getId().equals(dateList2.get(i).getId())) {
                                        break;
                                    } else {
                                        if (j == selectList.size() - 1) {
                                            selectList.add(dateList2.get(i));
                                        }
                                    }
                                }
                            } else {
                                // With an empty selection the inner loop would not run at all, so
                                // the row is added directly.
                                selectList.add(dateList2.get(i));
                            }
                        }
                    }
                } else {
                    // Deselect removes, for each shown row, the first selection entry with the
                    // same id and unchecks that row; entries not in the current rows stay
                    // selected.
                    for (int i = 0; i < dateList2.size(); i++) {
                        for (int j = 0; j < selectList.size(); j++) {
                            // With from == 3, an entry whose id equals the current user's id is
                            // passed over, so that user stays selected.
                            if (from == 3) {
                                if (selectList.get(j).getId().equals(Tools.getUserid(activity))) {
                                    continue;
                                }
                            }
                            if (selectList.get(j).getId().equals(dateList2.get(i).getId())) {
                                dateList2.get(i).setChecked(false);
                                // The break right after the removal keeps the loop from reading
                                // indices that just shifted.
                                selectList.remove(j);
                                break;
                            }
                        }
                    }
                    // The label resets only when more than one row is shown; with one row it stays
                    // on "取消".
                    if (dateList2.size() > 1)
                        tv_all.setText("全选");
                }
                // The strip gets the updated selection and the row list redraws its check marks.
                taskAuditorAdapter.setDatas(selectList);
                userAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_r:
                // Confirm hands back the whole selection as the "json" extra with RESULT_OK.
                Intent intent = new Intent();
                intent = new Intent();
                Gson gson = new Gson();
                intent.putExtra("json", gson.toJson(selectList));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_search:
                // A new search replaces the rows, so the toggle is reset to select-all.
                tv_all.setText("全选");
                String searchKey = et_search.getText().toString().trim();
                searchlist(tag2, tagId, searchKey);
                rv2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
        }
    }

    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * Current selection, replaced in init from the "json" extra, given to both adapters and
     * returned on confirm.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();
    /**
     * The "from" extra; 3 makes select-all and deselect pass over the current user's entry.
     */
    int from = 0;
    /**
     * Rows from the latest search response; each response replaces it and select-all works on it.
     */
    List<HospitalUserBean> dateList2 = new ArrayList<>();
    /**
     * The "type" extra read as an int and handed to UserAdapter2.
     */
    int types = 0;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * When true, the title shows department wording and each search adds the user's own org name
     * and org ids.
     */
    boolean isDepartment = false;

    /**
     * Reads the caller's extras. "json" is the preselected users and "json2" is the ids already
     * present; a missing "json" starts with an empty selection.
     */
    @Override
    public void init() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<HospitalUserBean>>() {
        }.getType();
        selectList = gson.fromJson(getIntent().getStringExtra("json"), type);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        Type type2 = new TypeToken<List<String>>() {
        }.getType();
        list2 = gson.fromJson(getIntent().getStringExtra("json2"), type2);

        // The same "type" key is read here as an int and below as a string.
        from = getIntent().getIntExtra("from", 0);
        types = getIntent().getIntExtra("type", 0);
        isDepartment = getIntent().getBooleanExtra("isDepartment", false);
        if (isDepartment) {
            tvTitle.setText("选择本部门人员");
        } else {
            tvTitle.setText("选择人员");
        }
        tag = getIntent().getIntExtra("tag", 0);
        tag2 = getIntent().getStringExtra("type");
        tagId = getIntent().getStringExtra("tagId");
        // The tag and department filters are hidden; this screen filters only by search text.
        hs.setVisibility(View.GONE);
        tv_tag.setVisibility(View.GONE);
        tv_department.setVisibility(View.GONE);
        // Single-pick modes 1 and 2 leave the select-all button as the layout defines it.
        if (tag != 1 && tag != 2) {
            tv_all.setVisibility(View.VISIBLE);
        }
        if (tag2 == null) {
            tag2 = "";
        }
        if (tagId == null) {
            tagId = "";
        }
        // Horizontal strip showing the selected users above the result list.
        taskAuditorAdapter = new TaskAuditorAdapter(this, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item.setLayoutManager(linearLayoutManager);
        rv_item.setAdapter(taskAuditorAdapter);
        taskAuditorAdapter.setDatas(selectList);
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        // UserAdapter2 receives the selection, the strip adapter, from, list2 and types.
        userAdapter = new UserAdapter2(activity, tag, selectList, taskAuditorAdapter, from, list2, types);
        rv2.setLayoutManager(new LinearLayoutManager(activity));
        rv2.setAdapter(userAdapter);
        // The first search uses the caller's "search" extra, which may be null.
        String searchKey = getIntent().getStringExtra("search");
        searchlist(tag2, tagId, searchKey);


        userAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data) {
                // Mode 1 returns only the tapped user and leaves selectList untouched.
                if (tag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", userAdapter.getAllData().get(position).getId());
                    intent.putExtra("nickname", userAdapter.getAllData().get(position).getNickname());
                    intent.putExtra("departmentId", userAdapter.getAllData().get(position).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (tag == 2) {
                    Intent intent = new Intent();
                    HospitalUserBean user = userAdapter.getAllData().get(position);
                    // Mode 2 adds the tapped user only when no selected entry has the same id,
                    // then returns the whole selection.
                    boolean present = false;
                    for (HospitalUserBean b : selectList) {
                        if (b.getId().equals(user.getId())) {
                            present = true;
                        }
                    }
                    if (!present) {
                        selectList.add(user);
                    }
                    Gson gson = new Gson();
                    intent.putExtra("json", gson.toJson(selectList));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    List<String> list2 = new ArrayList<>();

    @SuppressLint("RestrictedApi")
    private void searchlist(String tag, String tagId, String s) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("searchKey", s);
        map.put("tag", tag);
        if (isDepartment) {
            map.put("hospitalOrgName", Tools.getUserInfo(activity).getHospitalOrgName());
            map.put("hospitalOrgIds", Tools.getUserInfo(activity).getHospitalOrgId());
        }
        map.put("tagId", tagId);
        MyHttpUtils.post(activity, "/user/list", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                dateList2 = gson.fromJson(jsonObject.getString("result"), type);
                // Rows already in the selection start checked, so returning to a search keeps
                // earlier picks visible.
                for (int j = 0; j < dateList2.size(); j++) {
                    for (int k = 0; k < selectList.size(); k++) {
                        if (dateList2.get(j).getId().equals(selectList.get(k).getId())) {
                            dateList2.get(j).setChecked(true);
                            break;
                        }
                    }
                }
                // Rows whose id appears in list2 are flagged as present, which select-all then
                // skips.
                for (int j = 0; j < dateList2.size(); j++) {
                    for (int k = 0; k < list2.size(); k++) {
                        if (dateList2.get(j).getId().equals(list2.get(k))) {
                            dateList2.get(j).setHas(true);
                            break;
                        }
                    }
                }
                userAdapter.setDatas(dateList2);
            }

            @Override
            public void onFailure(String content) {
                showToast(content);
                Log.d(">>>", content);

            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public int setlayout() {
        return R.layout.activity_hospital_org2;
    }


}
