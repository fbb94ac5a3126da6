/*
 * Statistics screen with two tabs. The left tab renders the xiaji counts, and the right tab
 * renders the shangji counts together with same/diff totals. onResume fetches all three JSON
 * objects for the intent's exUserId and renders the tab recorded in type. Tab clicks change type
 * and render again from the cached objects without a new request. lay_un opens SelfUnStandard and
 * passes the current tab.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfAssessStatist extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;


    @BindView(R.id.tv_num_a)
    TextView tvNumA;
    @BindView(R.id.tv_num_b)
    TextView tvNumB;
    @BindView(R.id.tv_num_c)
    TextView tvNumC;
    @BindView(R.id.tv_num_d)
    TextView tvNumD;
    @BindView(R.id.tv_num_e)
    TextView tvNumE;


    @BindView(R.id.tv_percent_a)
    TextView tvPercentA;
    @BindView(R.id.tv_percent_b)
    TextView tvPercentB;
    @BindView(R.id.tv_percent_c)
    TextView tvPercentC;
    @BindView(R.id.tv_percent_d)
    TextView tvPercentD;
    @BindView(R.id.tv_percent_e)
    TextView tvPercentE;


    View currentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("统计");
    }

    @Override
    public void init() {


    }

    @Override
    public int setlayout() {
        return R.layout.activity_self_assess_statist;
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.lay_un})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Recorded so that the fetch in onResume renders the same tab after returning from
                // another screen.
                type = 0;
                tvLeft.setSelected(true);
                viewLeft.setVisibility(View.VISIBLE);

                tvRight.setSelected(false);
                viewRight.setVisibility(View.GONE);

                currentView = view;
                tv01.setText("达标");
                tv02.setText("本次达标数");
                tv03.setText("未达标");
                tv04.setText("本次未达标数");
                // Uses the cached objects; before the first response they are null, setValue
                // throws inside its try, and nothing on screen changes.
                setValue(xiaji, xiangfu, 0);
                break;
            case R.id.ll_right:
                type = 1;
                tvLeft.setSelected(false);
                viewLeft.setVisibility(View.GONE);

                tvRight.setSelected(true);
                viewRight.setVisibility(View.VISIBLE);
                currentView = view;
                tv01.setText("相符");
                tv02.setText("本次相符数");
                tv03.setText("未相符");
                tv04.setText("本次未相符数");
                // The right tab passes tag 1, so the top two values come from sameAndDiff while
                // the option counts come from shangji.
                setValue(shangji, xiangfu, 1);
                break;
            case R.id.lay_un:
                currentView = view;
                Intent intent = new Intent(activity, SelfUnStandard.class);
                // typeFrom is 0 for the left tab and 1 for the right tab.
                intent.putExtra("typeFrom", type);
                intent.putExtra("exUserId", getIntent().getIntExtra("exUserId", -1));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so coming back from SelfUnStandard reloads the numbers.
        exuser3Static();
    }

    int type = 0;

    private void exuser3Static() {
        showProgressDialog("获取信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getIntExtra("exUserId", -1) + "");
        MyHttpUtils.post(activity, RequestApi.exuser3Static, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        // Missing "result", "xiaji", "shangji" or "sameAndDiff" throws before
                        // anything is rendered, and the fields keep their earlier values.
                        xiaji = jsonObject.getJSONObject("result").getJSONObject("xiaji");
                        shangji = jsonObject.getJSONObject("result").getJSONObject("shangji");
                        xiangfu = jsonObject.getJSONObject("result").getJSONObject("sameAndDiff");

                        if (type == 1) {
                            setValue(shangji, xiangfu, 1);
                        } else {
                            setValue(xiaji, xiangfu, 0);
                        }

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Null until the first successful response; shared by both tabs.
     */
    JSONObject xiaji;
    JSONObject shangji;
    JSONObject xiangfu;

    /**
     * With tag 0 the top pair shows stats "good" and "bad"; with tag 1 it shows sameDiff "same"
     * and "diff". The four option rows always come from stats. Each percentage is xuan * 100 /
     * num, formatted with "##0.00", e.g. xuan1 = 3 and num = 8 gives "37.50%". A missing key
     * throws JSONException into the catch, and any views after that point keep their earlier text.
     */
    void setValue(JSONObject stats, JSONObject sameDiff, int tag) {

        DecimalFormat fnum = new DecimalFormat("##0.00");


        try {
            if (tag == 0) {
                tvScore.setText(stats.getString("good"));
                tvLevel.setText(stats.getString("bad"));
            } else {
                tvScore.setText(sameDiff.getString("same"));
                tvLevel.setText(sameDiff.getString("diff"));
            }


            int num = stats.getInt("num");
            int xuan1 = stats.getInt("xuan1");
            int xuan2 = stats.getInt("xuan2");
            int xuan3 = stats.getInt("xuan3");
            int xuan4 = stats.getInt("xuan4");

            // With num 0 every row shows 0 and 0%, so there is no division by zero.
            if (num == 0) {
                tvNumA.setText("0");
                tvNumB.setText("0");
                tvNumC.setText("0");
                tvNumD.setText("0");

                tvPercentA.setText("0%");
                tvPercentB.setText("0%");
                tvPercentC.setText("0%");
                tvPercentD.setText("0%");

            } else {
                float PercentA = xuan1 * 100 * 1.0f / num;
                float PercentB = xuan2 * 100 * 1.0f / num;
                float PercentC = xuan3 * 100 * 1.0f / num;
                float PercentD = xuan4 * 100 * 1.0f / num;

                tvNumA.setText(xuan1 + "");
                tvNumB.setText(xuan2 + "");
                tvNumC.setText(xuan3 + "");
                tvNumD.setText(xuan4 + "");

                tvPercentA.setText(fnum.format(PercentA) + "%");
                tvPercentB.setText(fnum.format(PercentB) + "%");
                tvPercentC.setText(fnum.format(PercentC) + "%");
                tvPercentD.setText(fnum.format(PercentD) + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
