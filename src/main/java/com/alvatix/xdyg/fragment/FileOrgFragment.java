/*
 * Lists task documents of type "20" for one task group, filtered by the search box. configViews
 * and the search button both call list. list shows a progress dialog and posts the parameters
 * through MyHttpUtils. On success it parses result.taskDocList into DocBean rows shown by a
 * TaskDocAdapter, and onFinish closes the dialog.
 */
package com.alvatix.xdyg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.TaskDocAdapter;
import com.alvatix.xdyg.bean.DocBean;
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

import butterknife.BindView;
import butterknife.OnClick;

public class FileOrgFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced in onCreateView by the "taskGroupId" argument, or 0 if the key is absent.
     */
    int taskGroupId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_org;
    }

    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected void configViews() {
        // The first load runs here; fetchData is empty, so nothing else loads.
        list();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null arguments bundle throws NullPointerException here.
        taskGroupId = getArguments().getInt("taskGroupId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clear only empties the field; the list changes only when search is pressed.
     */
    @OnClick({R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                list();
                break;
        }
    }

    void list() {
        showProgressDialog();
        Map<String, String> params = new HashMap();
        // The same endpoint serves FileFragment with type "10".
        params.put("type", "20");
        params.put("page", "1");
        params.put("pageSize", "1000");
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        // The text is sent as typed, not trimmed, so " ab " is sent with its spaces.
        params.put("sSearchKey", et_search.getText().toString());
        params.put("taskGroupId", taskGroupId+"");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("backList", 1+"");
        MyHttpUtils.post(getActivity(), RequestApi.getDocListByType, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>",result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                Gson gson1=new Gson();
                Type type=new TypeToken<List<DocBean>>(){}.getType();
                List<DocBean> list=gson1.fromJson(jsonObject.getJSONObject("result").getString("taskDocList"),type);
                // Each reply gets a new layout manager and adapter, so a new search discards all
                // earlier rows and scroll position.
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                TaskDocAdapter adapter=new TaskDocAdapter(getActivity(),3);
                rv.setAdapter(adapter);
                adapter.setDatas(list);

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
