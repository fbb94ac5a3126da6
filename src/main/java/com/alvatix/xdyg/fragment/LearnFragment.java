/*
 * Shows a searchable list of learning entries for one task group in a RecyclerView. The group id
 * is read from the fragment arguments in onCreateView. configViews installs the adapter and sends
 * the first request, and the search button repeats that request with the current search text. Each
 * request posts form fields through MyHttpUtils and shows a progress dialog. The parsed result
 * replaces the adapter's data, and onFinish hides the dialog.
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
import com.alvatix.xdyg.adapter.LearnDataAdapt;
import com.alvatix.xdyg.bean.LearnDataBean;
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

public class LearnFragment extends BaseLazyFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText et_search;

    int taskGroupId = 0;
    /**
     * Created in configViews before the first list() call; the response callback writes the parsed
     * rows into it.
     */
    LearnDataAdapt learnDataAdapt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        learnDataAdapt = new LearnDataAdapt(getActivity());
        rv.setAdapter(learnDataAdapt);

        list();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing argument falls back to 0, which is then sent as "0" in taskGroupId. The value
        // is read before delegating to the base class, so it is set before the view is built.
        taskGroupId = getArguments().getInt("taskGroupId", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Clearing only empties the field; the list keeps its rows until the next search.
                et_search.setText("");
                break;
            case R.id.tv_search:
                list();
                break;
        }
    }

    /**
     * Fetches everything in one request, page 1 with a page size of 1000, so this list has no
     * load-more paging. The search key is trimmed, so "  abc " is sent as "abc".
     */
    void list() {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "1000");
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("status", "2");
        map.put("sSearchKey", et_search.getText().toString().trim());
        map.put("taskGroupId", taskGroupId + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("backList", 1+"");
        MyHttpUtils.post(getActivity(), RequestApi.learnByTaskList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject js = new JSONObject(response);

                Gson gson = new Gson();
                Type type = new TypeToken<List<LearnDataBean>>() {}.getType();
                // "result" must hold a JSON array of entries; the adapter's data is replaced as a
                // whole rather than appended to.
                List<LearnDataBean> list = gson.fromJson(js.getString("result"), type);

                learnDataAdapt.setDatas(list);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of list().
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void fetchData() {

    }
}
