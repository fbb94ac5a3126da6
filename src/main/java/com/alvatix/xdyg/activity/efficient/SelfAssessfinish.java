/*
 * Shows the finished detail of one self-check or inspection record. init reads exId and exUserId
 * from the launching intent and attaches a SelfTastFinishAdapt to the list. getData then posts
 * those ids with the stored user id, token and hospital id, and parses the "result" array into
 * SelfTastBean items for the adapter. onResume deletes the entry keyed by exUserId from the
 * current user's preferences file, and onDestroy releases RichText's cache.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.SelfTastFinishAdapt;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 自查/督查详情
 */
public class SelfAssessfinish extends AActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_full)
    ImageView iv_full;
    SelfTastFinishAdapt selfTastAdapt;
    /**
     * Both ids start empty and are overwritten in init; getStringExtra returns null for an absent
     * extra, and the "" + concatenation in getData then sends the text "null".
     */
    String exId = "";
    String exUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The preferences file is named after the current user id, so each user has a separate
        // store; the loop removes only the first key equal to exUserId, commits synchronously and
        // stops.
        SharedPreferences userInfo = getSharedPreferences(Tools.getUserid(this), 0);
        SharedPreferences.Editor edit = userInfo.edit();
        Map<String, ?> all = userInfo.getAll();
        for (Object key : all.keySet()) {
            if (String.valueOf(key).equals("" + exUserId)) {
                edit.remove(String.valueOf(key));
                edit.commit();
                break;
            }
        }
    }


    @Override
    public void init() {
        // Type 7 or 9 selects the self-check title; any other value, including the default 0 when
        // the extra is missing, selects the inspection title.
        if (getIntent().getIntExtra("type", 0) == 7 || getIntent().getIntExtra("type", 0) == 9) {
            tv_title.setText("自查详情");
        } else {
            tv_title.setText("督查详情");
        }
        ll.setVisibility(View.GONE);
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // The adapter gets the same type value and the full-size image view, and is attached
        // before getData so the callback's setDatas always finds it.
        selfTastAdapt = new SelfTastFinishAdapt(activity, getIntent().getIntExtra("type", 0), iv_full);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(selfTastAdapt);
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self1;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放RichText缓存
        RichText.recycle();
    }


    private void getData() {
        showProgressDialog("获取考题信息中..");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("token", "" + Tools.getToken(activity));
        map.put("hospitalId", "" + Tools.getHospitalId(activity));

        map.put("exId", "" + exId);
        map.put("exUserId", "" + exUserId);

        // onFinish dismisses the dialog shown at the start of this method; a response without a
        // "result" key makes getString throw JSONException out of onResponse.
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Log.e("xxxxxxxxxxxx", result);
                JSONObject jsonObject = new JSONObject(result);
                // The anonymous TypeToken keeps the generic type List<SelfTastBean>, so Gson
                // builds typed beans rather than plain maps.
                List<SelfTastBean> list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                selfTastAdapt.setDatas(list);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

}
