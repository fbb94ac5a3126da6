/*
 * Shows the review-trace list for one record. init hides the tab bar, reads the record id and
 * answer type from the launching intent, attaches a vertical RecyclerView to a CheckSaveAdapt, and
 * then calls getMessage. getMessage posts to /ex/answermark with those values and the session
 * values from Tools. Its success callback turns result.list into ExAnswerBean objects and hands
 * them to the adapter. The adapter is set up before getMessage runs, because the callback writes
 * into it.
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
import com.alvatix.xdyg.adapter.CheckSaveAdapt;
import com.alvatix.xdyg.bean.ExAnswerBean;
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

public class CheckSaveActiviy extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_bz)
    RecyclerView rv_bz;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    int id;//数据id
    /**
     * Answer type from the intent, default 2; it is sent as answerType, while the request's own
     * type parameter is fixed elsewhere.
     */
    int type;
    CheckSaveAdapt checkSaveAdapt;

    @Override
    public int setlayout() {
        return R.layout.activity_beizhu;
    }

    @Override
    public void init() {
        ll_tab.setVisibility(View.GONE);
        tvTitle.setText("评审留痕");
        // Missing extras fall back to id 0 and type 2, so a bare launch still posts exItemMId "0"
        // and answerType "2".
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 2);
        checkSaveAdapt = new CheckSaveAdapt(activity);
        rv_bz.setLayoutManager(new LinearLayoutManager(activity));
        rv_bz.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL));
        rv_bz.setAdapter(checkSaveAdapt);

        getMessage();
    }



    public void getMessage(){
        Map<String, String> params = new HashMap<String, String>();
        // The map holds only strings, so ints are joined onto an empty string; type is always 5
        // and only page 1 is requested.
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
                // On failure the message is logged and shown as a toast, and the adapter keeps
                // whatever it already had.
                Log.d(">>>", "" + msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);

                Gson gson = new Gson();
                // This local Type hides the int field type inside the callback; the anonymous
                // TypeToken keeps the List<ExAnswerBean> element type so Gson builds beans.
                Type type = new TypeToken<List<ExAnswerBean>>() {
                }.getType();

                // A missing result object or list key throws JSONException out of onResponse, and
                // the adapter is then left unchanged.
                List<ExAnswerBean> list = gson.fromJson(jo.getJSONObject("result").getString("list"), type);

                checkSaveAdapt.setDatas(list);

            }

            @Override
            public void onFinish() {
            }
        });

    }

}
