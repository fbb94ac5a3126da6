/*
 * Lists the organisations of one task group with their execution totals, filtered by the search
 * box. Type 1 shows self-check totals and any other type shows supervision totals. onCreateView
 * reads taskGroupId and type from the arguments before calling the base class; configViews sets
 * the label and adapter and loads at once, and the search button reloads. Each load asks for one
 * page of up to 1000 rows and replaces the whole list. Tapping a row opens SelfDataDetail with
 * that row's ids, its organisation name and the type.
 */
package com.alvatix.xdyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.SelfDataDetail;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfDataAdapt;
import com.alvatix.xdyg.bean.SelfBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自查
 */
public class SelfFragment extends BaseLazyFragment {
    SelfDataAdapt selfDataAdapt;
    RecyclerView rv;
    TextView tv_times;
    EditText et_search;
    /**
     * 1 selects the self-check label and exType; every other value, including the default 0,
     * selects supervision.
     */
    int type;
    int taskGroupId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_examination;
    }

    @Override
    protected void configViews() {
        if (type == 1) {
            tv_times.setText("自查总执行次数");
        } else {
            tv_times.setText("督查总执行次数");
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        selfDataAdapt = new SelfDataAdapt(getActivity());
        rv.setAdapter(selfDataAdapt);
        list();
        selfDataAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object model) {
                Intent intent = new Intent();
                intent.putExtra("ids", ((SelfBean) selfDataAdapt.getAllData().get(position)).getIds());
                intent.putExtra("org", ((SelfBean) selfDataAdapt.getAllData().get(position)).getOrgName());
                intent.putExtra("type", type);
                intent.setClass(getActivity(), SelfDataDetail.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns the given default 0 when an argument is missing.
        taskGroupId = getArguments().getInt("taskGroupId", 0);
        type = getArguments().getInt("type", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Clearing the box does not reload; the list keeps its last result until search is
                // tapped.
                et_search.setText("");
                break;
            case R.id.tv_search:
                list();
                break;
        }
    }

    void list() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Type 1 asks for exType 9 and 7 and other types for 8 and 10, sent as comma-separated
        // lists like status and templateType.
        if (type == 1) {
            map.put("exType", "9,7");
        } else {
            map.put("exType", "8,10");
        }
        map.put("sSearchKey", et_search.getText().toString().trim());
        map.put("status", "2,3,-10");
        map.put("templateType", "2,3");
        map.put("page", "1");
        map.put("pageSize", "1000");
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("taskGroupId", taskGroupId + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("backList", "1");
        MyHttpUtils.post(getActivity(), RequestApi.getOrgListByTaskGroupId, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson g = new Gson();

                Type type = new TypeToken<List<SelfBean>>() {
                }.getType();
                List<SelfBean> data = g.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                // Each reply replaces the adapter's rows rather than appending to them.
                selfDataAdapt.setDatas(data);
            }

            @Override
            public void onFinish() {
                // onFailure leaves the progress dialog open; it is closed here.
                dismissProgressDialog();
            }
        });
    }
}
