/*
 * Lets the user search a hospital's staff and pick people, then returns the picks as JSON. init
 * reads from the intent the people already selected, the ids that may not be picked and the search
 * options. It shows the selection as a horizontal strip and runs a first search. searchlist posts
 * the query and fills the result list, dropping forbidden ids and ticking people already selected.
 * selectList is shared by the strip, the result adapter and the select-all toggle, and tv_r hands
 * it back to the caller with RESULT_OK.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.adapter.UserAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按条件搜索并选择人员
 */
public class PeopleSeach extends AActivity {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.et_search2)
    EditText et_search2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.hs)
    HorizontalScrollView hs;


    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_department)
    TextView tv_department;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_r)
    TextView tvR;

    /**
     * Selection mode passed to UserAdapter; a value of 2 also hides the select-all button.
     */
    int tag=0;

    public String tag2 = "";
    String tagId = "";

    /**
     * Caller code from the from extra; when it is 3, clearing all keeps the current user selected.
     */
    int from = 0;

    /**
     * When true, the search adds the user's own organisation filters and the title changes to
     * match.
     */
    boolean isDepartment = false;

    @Override
    public int setlayout() {
        return R.layout.activity_hospital_org2;
    }

    TaskAuditorAdapter taskAuditorAdapter;
    UserAdapter userAdapter;

    /**
     * People picked so far. The same list object is handed to both adapters, so changes made here
     * are seen there without reassigning.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();

    /**
     * Latest search results after filtering; each response replaces this list.
     */
    List<HospitalUserBean> dateList2 = new ArrayList<>();
    List<String> list3 = new ArrayList<>();//禁止选取的人员

    @Override
    public void init() {
        Gson g = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<HospitalUserBean>>() {
        }.getType();
        selectList = g.fromJson(getIntent().getStringExtra("json"), type);
        Gson g1 = new Gson();
        java.lang.reflect.Type type1 = new TypeToken<List<String>>() {
        }.getType();
        list3 = g1.fromJson(getIntent().getStringExtra("json2"), type1);
        // Falls back to an empty list when json2 is absent or empty, so that the contains check in
        // searchlist has a list to test.
        if (list3 == null || list3.size() == 0) {
            list3 = new ArrayList<>();
        }
        from = getIntent().getIntExtra("from", 0);
        isDepartment = getIntent().getBooleanExtra("isDepartment", false);
        if (isDepartment) {
            tvTitle.setText("选择本部门人员");
        } else {
            tvTitle.setText("选择人员");
        }

        hs.setVisibility(View.GONE);

        tv_tag.setVisibility(View.GONE);
        tv_department.setVisibility(View.GONE);
        if (tag != 1&&tag != 2) {
            tv_all.setVisibility(View.VISIBLE);
        }

        tag= getIntent().getIntExtra("tag", 0);

        /*
         下列是所需查询的条件-------------------------------------------------
         */
        tag2 = getIntent().getStringExtra("type");
        tagId = getIntent().getStringExtra("tagId");
        // Both default to empty: an empty type leaves out the tag parameter, while tagIds is sent
        // even when empty.
        if (tag2 == null) {
            tag2 = "";
        }
        if (tagId == null) {
            tagId = "";
        }


        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);


        taskAuditorAdapter = new TaskAuditorAdapter(PeopleSeach.this, 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(PeopleSeach.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item.setLayoutManager(manager);
        rv_item.setAdapter(taskAuditorAdapter);
        taskAuditorAdapter.setDatas(selectList);
        // Both adapters work on the one selectList instance parsed from the json extra.
        userAdapter = new UserAdapter(activity, tag, selectList, from, taskAuditorAdapter);

        rv2.setLayoutManager(new LinearLayoutManager(activity));
        rv2.setAdapter(userAdapter);
        rv2.setVisibility(View.VISIBLE);
        // The first search takes its keys from the search and search2 extras rather than from the
        // text fields.
        searchlist(tag2, tagId, getIntent().getStringExtra("search"), getIntent().getStringExtra("search2"));


        if (tag==2){
            tv_all.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_clear2, R.id.tv_clear, R.id.tv_l, R.id.tv_search, R.id.tv_r, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_clear2:
                et_search2.setText("");
                break;
            case R.id.tv_all:
                // The label doubles as the toggle state: "全选" means select all, and anything else
                // means clear.
                if (tv_all.getText().toString().trim().equals("全选")) {
                    tv_all.setText("取消");
                    // Each result is ticked and added unless an entry with the same id is already
                    // selected. The inner loop breaks on a match and appends only when it reaches
                    // the last index without one. Example: selected ids [A], results [A, B]. A
                    // breaks at index 0. B misses at index 0, which is the last, so B is appended,
                    // giving [A, B].
                    for (int i = 0; i < dateList2.size(); i++) {
                        dateList2.get(i).setChecked(true);
                        if (selectList.size() != 0) {
                            for (int i1 = 0; i1 < selectList.size(); i1++) {
                                if (from == 3 && selectList.get(i1).equals(Tools.getUserid(activity))) {
                                    continue;
                                }
                                if (selectList.get(i1).getId().equals(dateList2.get(i).getId())) {
                                    break;
                                } else {
                                    if (i1 == selectList.size() - 1) {
                                        selectList.add(dateList2.get(i));
                                    }
                                }
                            }
                        } else {
                            selectList.add(dateList2.get(i));
                        }
                    }
                } else {
                    // Removes the first selected entry that matches each shown result and unticks
                    // that result; people picked in earlier searches who are absent from these
                    // results stay selected.
                    for (int i = 0; i < dateList2.size(); i++) {
                        for (int i1 = 0; i1 < selectList.size(); i1++) {
                            if (from == 3 && selectList.get(i1).getId().equals(Tools.getUserid(activity))) {
                                continue;
                            }
                            if (selectList.get(i1).getId().equals(dateList2.get(i).getId())) {
                                dateList2.get(i).setChecked(false);
                                selectList.remove(i1);
                                break;
                            }
                        }
                    }
                    if (dateList2.size() > 1) {
                        tv_all.setText("全选");
                    }
                }
                // Both views are refreshed after either branch, so the strip and the ticks match
                // selectList.
                taskAuditorAdapter.setDatas(selectList);
                userAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                // The toggle label is reset because the new response replaces dateList2.
                tv_all.setText("全选");
                String searchKey = et_search.getText().toString().trim();
                String searchKeyShortName = et_search2.getText().toString().trim();
                searchlist(tag2, tagId, searchKey, searchKeyShortName);
                rv2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_r:
                Intent intent = new Intent();
                // The caller receives the full selection as a JSON array under json, including
                // people kept from earlier searches.
                intent.putExtra("json", new Gson().toJson(selectList));
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * Posts the search to /user/list with the hospital id and both keys, plus the type and
     * organisation filters when they are set. The response replaces dateList2 and is handed to
     * userAdapter.
     */
    private void searchlist(String tag, String tagIds, String searchKey, String searchKeyShortName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("searchKey", searchKey);
        params.put("searchKeyShortName", searchKeyShortName);
        if (!tag.equals("")) {
            params.put("tag", tag);
        }
        // Department mode adds the user's own organisation name and id, with isContainsSubset set
        // to 1.
        if (isDepartment) {
            params.put("hospitalOrgName", Tools.getUserInfo(activity).getHospitalOrgName());
            params.put("hospitalOrgIds", Tools.getUserInfo(activity).getHospitalOrgId());
            params.put("isContainsSubset", "1");
        }
        params.put("tagIds", tagIds);
        MyHttpUtils.post(activity, "/user/list", params, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String e) {
                // On failure the previous results stay on screen, and only the message is shown
                // and logged.
                showToast(e);
                Log.d(">>>", e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                Gson g = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Reads the result array of the response object; a missing result key throws
                // JSONException out of onResponse.
                dateList2 = g.fromJson(obj.getString("result"), type);

                //隐藏禁止选取的人员
                for (int i = 0; i < dateList2.size(); i++) {
                    // Forbidden ids are stored as strings, so each id is concatenated into a
                    // string before the check. After a removal, i is stepped back so that the
                    // entry which moved into slot i is also tested. Example: with [X, Y, Z] and Y
                    // forbidden, Y is removed at i=1, i returns to 1 and Z is checked next.
                    if (list3.contains("" + dateList2.get(i).getId())) {
                        dateList2.remove(i);
                        i--;
                    }
                }
                // Ticks every remaining result whose id is already in selectList, so that earlier
                // picks show as selected in the new list.
                for (int i = 0; i < dateList2.size(); i++) {
                    for (int i1 = 0; i1 < selectList.size(); i1++) {
                        if (dateList2.get(i).getId().equals(selectList.get(i1).getId())) {
                            dateList2.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                userAdapter.setDatas(dateList2);
            }
        });
    }




    /**
     * Asks for confirmation before removing the selected person at index del, showing id in the
     * message. On delete it removes that index from selectList, refreshes the strip and reruns the
     * search from the intent extras so the ticks are recomputed. del must be a valid index into
     * selectList. The background is dimmed to 0.7 while the popup shows and restored on dismiss.
     */
    void PopupWindow(String id, int del) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        //通过View对象创建PopupWindow对象
        final PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);//内容区域外无法点击
        mPopWindow.setFocusable(false);//内容区域无法取得焦点
        mPopWindow.setTouchable(true);//可点击

        TextView adess = popView.findViewById(R.id.adess);

        TextView tv_popup_tittle = popView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("温馨提示");
        adess.setText("是否要将" + id + "从已选员工中删除吗？");


        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        TextView tv_cancle = popView.findViewById(R.id.tv_cancel);
        tv_cancle.setText("取消");
        tv_sure.setText("删除");

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // With an int argument, remove works by position here, not by value.
                selectList.remove(del);
                taskAuditorAdapter.setDatas(selectList);
                rv2.setVisibility(View.VISIBLE);
                searchlist(tag2, tagId, getIntent().getStringExtra("search"), getIntent().getStringExtra("search2"));
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        // 作为弹窗的父视图
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);

        //居中显示
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole window and turns on dimming behind it; passing 1f restores full
     * opacity.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
