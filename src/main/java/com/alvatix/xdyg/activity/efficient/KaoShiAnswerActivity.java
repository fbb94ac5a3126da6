/*
 * Displays exam questions together with a user-answer string passed in by intent. init sets up the
 * RecyclerView with a KaoShiAnswerAdapter built from the "userAnswer" extra and gives it the
 * still-empty questionList. It then calls list(), which posts the "exId" extra with backList "0"
 * and hands the parsed "result" array to the adapter. The progress dialog opened before the
 * request is closed in onFinish, whether the request succeeds or fails.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.KaoShiAnswerAdapter;
import com.alvatix.xdyg.bean.ShiJuanBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaoShiAnswerActivity extends AActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    KaoShiAnswerAdapter adapter;

    List<ShiJuanBean> questionList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("考试");

        rv.setLayoutManager(new LinearLayoutManager(activity));
        String userAnswer = getIntent().getStringExtra("userAnswer");
        // The adapter gets the raw "userAnswer" extra at construction, so it must exist before any
        // data arrives; a missing extra reaches it as null.
        adapter = new KaoShiAnswerAdapter(activity,userAnswer);
        rv.setAdapter(adapter);

        // The adapter starts with the empty questionList object; onResponse later assigns a
        // different list, so this first reference is not the one shown after loading.
        adapter.setDatas(questionList);

        list();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_kao_shi_answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 列表
     */
    void list() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));

        params.put("backList", "0");
        // Concatenating with "" turns a missing extra into the four-letter text "null" rather than
        // a null value in the map.
        params.put("exId", ""+getIntent().getStringExtra("exId"));

        MyHttpUtils.post(activity, RequestApi.exitemm2List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);

            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                //当前接口特殊：result字段
                Gson gson = new Gson();
                Type type = new TypeToken<List<ShiJuanBean>>() {}.getType();
                // Gson builds a new list here instead of filling the old one, which is why the
                // adapter has to be handed it again on the next line.
                questionList = gson.fromJson(jsonObject.getString("result"), type);
                adapter.setDatas(questionList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }

}
