/*
 * Shows the items of one task group in a list, fetched from the server and filtered by a search
 * box. onCreateView reads taskGroupId from the fragment arguments before the base class builds the
 * view. configViews attaches a TestDataAdapt to the RecyclerView and runs the first query. The
 * search button reruns list() with the current text, while clear only empties the box. list()
 * posts one request and replaces the adapter's data with the parsed result, with a progress dialog
 * open until the callback finishes.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.TestDataAdapt;
import com.alvatix.xdyg.bean.TestDataBean;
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

public class TestFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText et_search;

    int taskGroupId = 0;

    TestDataAdapt testDataAdapt;

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; Bundle.getInt returns 0 when the key is absent, so
        // the group id then stays 0.
        taskGroupId = bundle.getInt("taskGroupId");
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        testDataAdapt = new TestDataAdapt(getActivity());
        rv.setAdapter(testDataAdapt);
        // The first load happens here rather than in fetchData, which is empty.
        list();
    }

    @OnClick({R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Clearing does not reload the list; results for the old text stay until search is
                // pressed.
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
        // Page 1 with a page size of 1000 fetches up to 1000 rows in a single call, and nothing
        // requests later pages.
        map.put("page", "1");
        map.put("pageSize", "1000");
        // Trimmed, so "  abc " is sent as "abc" and a blank box sends an empty key.
        map.put("sSearchKey", et_search.getText().toString().trim());
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("taskGroupId", taskGroupId + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("backList", "1");
        MyHttpUtils.post(getActivity(), RequestApi.taskGroupQueList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);

                Gson gson = new Gson();
                Type type = new TypeToken<List<TestDataBean>>() {
                }.getType();

                // getString returns the JSON text of the result value, which Gson parses as a
                // list; the TypeToken keeps the TestDataBean element type that a plain List.class
                // would lose. A missing result key throws JSONException out of onResponse before
                // the adapter is touched.
                List<TestDataBean> beans = gson.fromJson(object.getString("result"), type);

                testDataAdapt.setDatas(beans);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of list().
                dismissProgressDialog();
            }
        });
    }
}
