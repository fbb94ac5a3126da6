/*
 * Shows the summary of one exam before it is taken, then hands the exam's JSON on to
 * KaoShiDetailsActivity. init takes the data either from a "json" intent extra or, when an "id"
 * extra is given, from a server request made by kaoshiInfo. Both paths parse a KaoShiBean, fill
 * the same text views and keep the raw JSON in jsona. Tapping tv_next forwards whatever jsona
 * holds at that moment and closes this screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaoShiInfoActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ks_name)
    TextView tvKsName;
    @BindView(R.id.tv_ks_time)
    TextView tvKsTime;
    @BindView(R.id.tv_ks_item_num)
    TextView tvKsItemNum;
    @BindView(R.id.tv_ks_true_item_num)
    TextView tvKsTrueItemNum;
    @BindView(R.id.tv_ks_num)
    TextView tvKsNum;
    @BindView(R.id.tv_content)
    TextView tv_content;


    KaoShiBean kaoShiBean;


    /**
     * Raw exam JSON that is passed to the details screen; it stays empty until one of the two load
     * paths sets it.
     */
    String jsona = "";

    @Override
    public void init() {
        tvTitle.setText("考试");
        // An id of -1, which is also the default when the extra is absent, selects the local JSON
        // path; any other id triggers a network fetch.
        if (getIntent().getIntExtra("id", -1) == -1) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<KaoShiBean>() {
                }.getType();
                // jsona is stored before parsing, so the details screen still receives the extra
                // even if parsing or display below throws.
                jsona = getIntent().getStringExtra("json");
                kaoShiBean = gson.fromJson(getIntent().getStringExtra("json"), type);
                tvKsName.setText(kaoShiBean.getExModel().getTitle());
                tvKsTime.setText(kaoShiBean.getExModel().getExTime());
                tvKsItemNum.setText(kaoShiBean.getQuesNum());
                tvKsTrueItemNum.setText(kaoShiBean.getExModel().getGoodPoint());
                // When reTime is "-1" the text is built from lastNum: a negative lastNum shows
                // unlimited attempts, otherwise the count, e.g. lastNum "3" gives 可考3次. Any other
                // reTime is shown as it is.
                if (kaoShiBean.getExModel().getReTime().equals("-1")) {
                    if (Integer.parseInt(kaoShiBean.getLastNum()) < 0) {
                        tvKsNum.setText("可考无限次");
                    } else {
                        tvKsNum.setText("可考" + kaoShiBean.getLastNum() + "次");
                    }
                } else {
                    tvKsNum.setText(kaoShiBean.getExModel().getReTime());
                }

                tv_content.setText(kaoShiBean.getExModel().getIntro());

            } catch (Exception e) {
                // Any failure, such as a null nested object or a non-numeric lastNum, is only
                // logged, leaving the views filled up to the failing step.
                e.printStackTrace();
            }
        } else

        {

            kaoshiInfo(getIntent().getIntExtra("id", -1) + "");
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_kao_shi_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Ignores rapid repeat taps via ButtonUtils, then opens the details screen with the stored
     * JSON and finishes this activity so back navigation skips it.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        if (!ButtonUtils.isFastDoubleClick(activity)) {
            Intent intent = new Intent(activity, KaoShiDetailsActivity.class);
            intent.putExtra("json", jsona);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Posts the user's id, token and the exam id to exuser2List while a progress dialog is shown.
     * The first entry of the reply's result array is handled like the json extra in init.
     */
    void kaoshiInfo(String pageId) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exId", pageId);
        MyHttpUtils.post(activity, RequestApi.exuser2List, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonobject = new JSONObject(result);
                JSONArray jsonArray = new JSONArray(String.valueOf(jsonobject.get("result")));
                // Only the first element is used; an empty result array makes get(0) throw
                // JSONException out of onResponse.
                JSONObject jsona = new JSONObject(String.valueOf(jsonArray.get(0)));
                Gson gson = new Gson();
                Type type = new TypeToken<KaoShiBean>() {
                }.getType();

                // The local jsona shadows the field here, so the qualified name is needed to store
                // the text for tv_next.
                KaoShiInfoActivity.this.jsona = String.valueOf(jsona);
                kaoShiBean = gson.fromJson(String.valueOf(jsona), type);
                tvKsName.setText(kaoShiBean.getExModel().getTitle());
                tvKsTime.setText(kaoShiBean.getExModel().getExTime());
                tvKsItemNum.setText(kaoShiBean.getQuesNum());
                tvKsTrueItemNum.setText(kaoShiBean.getExModel().getGoodPoint());
                if (kaoShiBean.getExModel().getReTime().equals("-1")) {
                    if (Integer.parseInt(kaoShiBean.getLastNum()) < 0) {
                        tvKsNum.setText("可考无限次");
                    } else {
                        tvKsNum.setText("可考" + kaoShiBean.getLastNum() + "次");
                    }
                } else {
                    tvKsNum.setText(kaoShiBean.getExModel().getReTime());
                }

                tv_content.setText(kaoShiBean.getExModel().getIntro());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
