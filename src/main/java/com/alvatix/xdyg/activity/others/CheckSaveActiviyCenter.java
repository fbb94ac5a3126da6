/*
 * Shows the review-trace list for one record in the centre variant, built like CheckSaveActiviy
 * but with a review method as well. init reads the record id, answer type and review method from
 * the intent, then gives the review method to a CheckSaveCenterAdapt that backs a vertical
 * RecyclerView. getMessage posts the same /ex/answermark request as the plain variant. Its
 * callback decodes result.list into ExAnswerCenterBean objects and passes them to that adapter.
 */
package com.alvatix.xdyg.activity.others;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.CheckSaveCenterAdapt;
import com.alvatix.xdyg.bean.ExAnswerCenterBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class CheckSaveActiviyCenter extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_bz)
    RecyclerView rv_bz;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    int id;//数据id
    int type;
    /**
     * Review method from the intent, default 4; it is only handed to the adapter constructor and
     * is not sent to the server.
     */
    int reviewMethod;
    CheckSaveCenterAdapt checkSaveAdapt;

    @Override
    public int setlayout() {
        return R.layout.activity_beizhu;
    }

    @Override
    public void init() {
        tvTitle.setText("评审留痕");
        ll_tab.setVisibility(View.GONE);
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 2);
        // With no extras the screen uses id 0, type 2 and reviewMethod 4.
        reviewMethod = getIntent().getIntExtra("reviewMethod", 4);
        // The adapter receives reviewMethod when it is built, so a different value needs a new
        // adapter, not setDatas.
        checkSaveAdapt = new CheckSaveCenterAdapt(activity, reviewMethod);
        rv_bz.setLayoutManager(new LinearLayoutManager(activity));
        rv_bz.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL));
        rv_bz.setAdapter(checkSaveAdapt);

        getMessage();
    }



    public void getMessage(){
        Map<String, String> params = new HashMap<String, String>();
        // Every value is turned into a string; type is held at 5, page at 1, and the intent's type
        // goes out as answerType.
        params.put("exItemMId", "" + id);
        params.put("type", "" + 5);
        params.put("page", "" + 1);
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("answerType", "" + type);
        MyHttpUtils.post(activity, "/ex/answermark", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // A failed request only logs and toasts the message; nothing is retried.
                Log.d(">>>", "" + msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);

                Gson gson = new Gson();
                // The local Type hides the int field type here; the anonymous TypeToken subclass
                // carries the full generic list type to Gson.
                Type type = new TypeToken<List<ExAnswerCenterBean>>() {
                }.getType();

                // Reads result, then its list entry as text for Gson; either key missing raises
                // JSONException from this callback.
                List<ExAnswerCenterBean> list = gson.fromJson(jo.getJSONObject("result").getString("list"), type);

                checkSaveAdapt.setDatas(list);

            }

            @Override
            public void onFinish() {
            }
        });

    }

}
