/*
 * Shows the remark list for one task. init reads the task id from the launching intent, sets up a
 * vertical list with dividers and hides the tab bar. getBz then posts the id to /taskflow/list and
 * hands the parsed "result" array to the adapter. The adapter must exist before getBz runs,
 * because the response callback writes into it.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BzAdapt;
import com.alvatix.xdyg.bean.BzBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskBeizhuActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_bz)
    RecyclerView rv_bz;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Defaults to 0 when the intent carries no "id" extra; the request is then sent with taskId
     * "0".
     */
    int id;//任务id

    List<BzBean> bzBeen = new ArrayList<>();
    private BzAdapt bzAdapt;

    @Override
    public int setlayout() {
        return R.layout.activity_beizhu;
    }

    @Override
    public void init() {
        id = getIntent().getIntExtra("id", 0);
        tvTitle.setText("任务备注");
        rv_bz.setLayoutManager(new LinearLayoutManager(activity));
        rv_bz.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        bzAdapt = new BzAdapt(activity);
        rv_bz.setAdapter(bzAdapt);
        ll_tab.setVisibility(View.GONE);
        getBz();
    }

    public void getBz() {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", "" + id);
        // This screen always sends type as "1".
        map.put("type", "1");
        MyHttpUtils.post(activity,
                "/taskflow/list", map, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String errString) {
                        Log.d(">>>", "" + errString);
                        showToast(errString);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<BzBean> element type
                        // that erasure would otherwise drop, so Gson builds BzBean objects.
                        Type type = new TypeToken<List<BzBean>>() {
                        }.getType();
                        // getString throws JSONException if "result" is absent. Each response
                        // replaces the whole list.
                        bzBeen = gson.fromJson(jsonObject.getString("result"), type);
                        bzAdapt.setDatas(bzBeen);
                    }
                });
    }
}
