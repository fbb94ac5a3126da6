/*
 * Shows computed result percentages. init picks a visible block by the Intent type, then getDate
 * posts userId, token and exUserId to exReCountPoints while a progress dialog is shown. onResponse
 * reads the "result" object. Types 7 and 8 get one point percentage; other types get four share
 * percentages and a weighted score. Every ratio shows 0 when its denominator is zero, and each is
 * rounded half-up to two places through BigDecimal.
 */
package com.alvatix.xdyg.activity.efficient;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class CheckResultActivity extends AActivity {

    @BindView(R.id.tv_noApply)
    TextView tv_noApply;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_org)
    TextView tv_org;
    double totalN,totalStruct,allSameTotal,halfSameTotal,noSameTotal,notApplyTotal,notApplyScore,scoreNoStruct,totalNoStruct;

    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_half)
    TextView tv_half;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    int type;
    @Override
    public int setlayout() {
        return R.layout.activity_check_result;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type",0);
        tvTitle.setText("计算结果");
        // Types 7 and 8 show ll_2 and hide ll_1 and ll_text; other types do the reverse.
        // onResponse repeats this test, so the views it fills are the visible ones.
        if (type == 7 || type == 8){
            ll_1.setVisibility(View.GONE);
            ll_text.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
        }else {
            ll_1.setVisibility(View.VISIBLE);
            ll_text.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        }
        getDate();
    }

    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String,String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token",Tools.getToken(activity));
        map.put("exUserId",getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {

                // onFailure only logs and shows the error; dismissing the progress dialog is left
                // to onFinish.
                Log.e(">>>>>>>",error);
                showToast(error);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // getJSONObject and getDouble throw JSONException for a missing or non-numeric
                // key, and the exception leaves the remaining views unfilled.
                JSONObject object = new JSONObject(data).getJSONObject("result");
                if (type == 7 || type == 8){
                    scoreNoStruct = object.getDouble("scoreNoStruct");
                    totalNoStruct = object.getDouble("totalNoStruct");
                    notApplyScore = object.getDouble("notApplyScore");
                    // For example, scoreNoStruct 45 over totalNoStruct 60 gives 75.0. This value
                    // is shown without a % sign.
                    double point  = totalNoStruct == 0 ? 0 : (scoreNoStruct/totalNoStruct)  * 100;
                    BigDecimal c = new BigDecimal(point);
                    // new BigDecimal(double) keeps the exact binary value, then setScale(2,
                    // ROUND_HALF_UP) rounds it, so 66.666… becomes 66.67.
                    double f = c.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_point.setText(f + "");
                }else {
                    totalN = object.getDouble("totalN");
                    totalStruct = object.getDouble("totalStruct");
                    allSameTotal = object.getDouble("allSameTotal");
                    halfSameTotal = object.getDouble("halfSameTotal");
                    noSameTotal = object.getDouble("noSameTotal");
                    notApplyTotal = object.getDouble("notApplyTotal");
                    notApplyScore = object.getDouble("notApplyScore");
                    // The all, half and no shares divide by the applicable count, totalStruct -
                    // notApplyTotal. For example, totalStruct 10, notApplyTotal 2 and allSameTotal
                    // 4 give 4/8*100 = 50.0%.
                    double all  = totalStruct - notApplyTotal == 0 ? 0 : (allSameTotal/(totalStruct - notApplyTotal))  * 100;
                    BigDecimal c = new BigDecimal(all);
                    double a = c.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_all.setText(a + "%");

                    double half  = totalStruct - notApplyTotal == 0 ? 0 : (halfSameTotal/(totalStruct - notApplyTotal))  * 100;
                    BigDecimal c2 = new BigDecimal(half);
                    double b = c2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_half.setText(b + "%");

                    double no  = totalStruct - notApplyTotal == 0 ? 0 : (noSameTotal/(totalStruct - notApplyTotal))  * 100;
                    BigDecimal c3 = new BigDecimal(no);
                    double d = c3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_no.setText(d + "%");

                    // The not-applicable share divides by the whole totalStruct instead; with the
                    // numbers above, 2/10*100 gives 20.0%.
                    double noApply  = totalStruct == 0 ? 0 : (notApplyTotal/totalStruct)  * 100;
                    BigDecimal c4 = new BigDecimal(noApply);
                    double e = c4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noApply.setText(e + "%");

                    // Half matches count as 0.5 each. For example, 4 all and 2 half over 8
                    // applicable give (4+1)/8*100 = 62.5%.
                    double org  = totalStruct - notApplyTotal == 0 ? 0 : ((allSameTotal + halfSameTotal * 0.5)/(totalStruct - notApplyTotal))  * 100;
                    BigDecimal c5 = new BigDecimal(org);
                    double g = c5.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_org.setText(g + "%");
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
