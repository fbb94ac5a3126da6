/*
 * Shows the statistics for one exam in two tabs: the left tab shows an organisation's score, grade
 * and answer distribution, and the right tab shows hospital-wide grade rates and the same
 * distribution. init reads the exam and organisation from the Intent, selects the left tab and
 * calls getData. getData posts one request to the same endpoint for either tab, and the response
 * handler fills the views according to which tab currentView points at when the response arrives.
 * Tab clicks update currentView before they call getData again, and the ranking entry opens a
 * separate screen for the same exam.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.ExStaticHosptial;
import com.alvatix.xdyg.bean.ExStaticOrg;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentTongjiActivity extends AActivity {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_num_a)
    TextView tvNumA;
    @BindView(R.id.tv_percent_a)
    TextView tvPercentA;
    @BindView(R.id.tv_num_b)
    TextView tvNumB;
    @BindView(R.id.tv_percent_b)
    TextView tvPercentB;
    @BindView(R.id.tv_num_c)
    TextView tvNumC;
    @BindView(R.id.tv_percent_c)
    TextView tvPercentC;
    @BindView(R.id.tv_num_d)
    TextView tvNumD;
    @BindView(R.id.tv_percent_d)
    TextView tvPercentD;
    @BindView(R.id.tv_num_e)
    TextView tvNumE;
    @BindView(R.id.tv_percent_e)
    TextView tvPercentE;
    @BindView(R.id.tv_num_yes)
    TextView tvNumYes;
    @BindView(R.id.tv_percent_yes)
    TextView tvPercentYes;
    @BindView(R.id.tv_num_no)
    TextView tvNumNo;
    @BindView(R.id.tv_percent_no)
    TextView tvPercentNo;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.ll_tongji_choose)
    LinearLayout llTongjiChoose;
    @BindView(R.id.ll_tongji_judge)
    LinearLayout llTongjiJudge;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    /**
     * Exam id taken from the Intent, or 0 when the extra is missing; it is sent with every request
     * and passed on to the ranking screen.
     */
    int exId;
    ExStaticOrg exStaticOrg;
    ExStaticHosptial exStaticHosptial;
    /**
     * Organisation whose figures the left tab shows; it is sent only while the left tab is
     * selected.
     */
    String orgId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Tab that is selected now, compared by identity with llLeft and llRight; getData picks both
     * its request parameters and its parsing branch from it, and onViewClicked uses it to ignore a
     * click on the tab that is already open.
     */
    View currentView;
    @Override
    public void init() {
        orgId = getIntent().getStringExtra("orgId");
        // An absent or empty orgId extra falls back to the logged-in user's hospital organisation,
        // so the left tab always has an organisation to query.
        if (orgId == null ||orgId.equals("")) {
            orgId = Tools.getUserInfo(activity).getHospitalOrgId();
        }
        exId = getIntent().getIntExtra("exId", 0);
        tvTitle.setText("考核统计");
        tvLeft.setSelected(true);
        viewLeft.setVisibility(View.VISIBLE);
        // Must be set before getData, because the request and the response handling both check it
        // against llLeft.
        currentView = llLeft;
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_assessment_tongji;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", exId + "");
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        // The right tab omits orgId, so the same endpoint returns the hospital-level figures that
        // the llRight branch parses into ExStaticHosptial.
        if (currentView == llLeft)
            params.put("orgId", orgId);
        MyHttpUtils.post(activity, RequestApi.exStaticOrg, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // A missing or empty "result" object is treated as an exam that has not been
                // marked yet, so the user sees a toast and the screen closes, whichever tab made
                // the request.
                if (jsonObject.optJSONObject("result") == null || jsonObject.optJSONObject("result").length() == 0) {
                    showToast("当前考试还未被评阅，请稍后");
                    finish();
                } else {
                    if (currentView == llLeft) {
                        exStaticOrg = new Gson().fromJson(jsonObject.getString("result"), ExStaticOrg.class);
                        tvScore.setText(exStaticOrg.getPoint() + "");
                        // Grade codes 1 to 4 map to fail, pass, good and excellent; any other
                        // value leaves the previous level text unchanged.
                        if (exStaticOrg.getLevel() == 1) {
                            tvLevel.setText("不及格");
                        } else if (exStaticOrg.getLevel() == 2) {
                            tvLevel.setText("及格");
                        } else if (exStaticOrg.getLevel() == 3) {
                            tvLevel.setText("良");
                        } else if (exStaticOrg.getLevel() == 4) {
                            tvLevel.setText("优秀");
                        }
                        // Each percentage is count times 100 divided by the total number of choice
                        // questions, so with integer counts 3 of 7 gives 300/7 and shows "42%";
                        // the zero check avoids dividing by zero and hides the whole block
                        // instead.
                        if (exStaticOrg.getTotalXuanNum() != 0) {//判断选择题数量  等于0就是没有选择题
                            tvNumA.setText(exStaticOrg.getXuan1() + "");
                            tvPercentA.setText(exStaticOrg.getXuan1() * 100 / exStaticOrg.getTotalXuanNum() + "%");

                            tvNumB.setText(exStaticOrg.getXuan2() + "");
                            tvPercentB.setText(exStaticOrg.getXuan2() * 100 / exStaticOrg.getTotalXuanNum() + "%");

                            tvNumC.setText(exStaticOrg.getXuan3() + "");
                            tvPercentC.setText(exStaticOrg.getXuan3() * 100 / exStaticOrg.getTotalXuanNum() + "%");

                            tvNumD.setText(exStaticOrg.getXuan4() + "");
                            tvPercentD.setText(exStaticOrg.getXuan4() * 100 / exStaticOrg.getTotalXuanNum() + "%");

                            tvNumE.setText(exStaticOrg.getXuan5() + "");
                            tvPercentE.setText(exStaticOrg.getXuan5() * 100 / exStaticOrg.getTotalXuanNum() + "%");
                            llTongjiChoose.setVisibility(View.VISIBLE);
                        } else {
                            llTongjiChoose.setVisibility(View.GONE);
                        }

                        if (exStaticOrg.getTotalPanNum() != 0) {//同上

                            // The "yes" row shows pan2 and the "no" row shows pan1.
                            tvNumYes.setText(exStaticOrg.getPan2() + "");
                            tvPercentYes.setText(exStaticOrg.getPan2() * 100 / exStaticOrg.getTotalPanNum() + "%");

                            tvNumNo.setText(exStaticOrg.getPan1() + "");
                            tvPercentNo.setText(exStaticOrg.getPan1() * 100 / exStaticOrg.getTotalPanNum() + "%");
                            llTongjiJudge.setVisibility(View.VISIBLE);
                        } else {
                            llTongjiJudge.setVisibility(View.GONE);
                        }
                    }else if(currentView == llRight){
                        exStaticHosptial = new Gson().fromJson(jsonObject.getString("result"), ExStaticHosptial.class);
                        // The four grade rates are shown as shares of total_count, for example 3
                        // good out of 12 gives "25%"; when total_count is 0, tv01 to tv04 keep
                        // whatever text they had before.
                        if (exStaticHosptial.getHospitalRate().getTotal_count() != 0) {
                            tv01.setText(100 * exStaticHosptial.getHospitalRate().getGood_rate() / exStaticHosptial.getHospitalRate().getTotal_count() + "%");
                            tv02.setText(100 * exStaticHosptial.getHospitalRate().getOk_rate() / exStaticHosptial.getHospitalRate().getTotal_count() + "%");
                            tv03.setText(100 * exStaticHosptial.getHospitalRate().getPass_rate() / exStaticHosptial.getHospitalRate().getTotal_count() + "%");
                            tv04.setText(100 * exStaticHosptial.getHospitalRate().getNot_pass_rate() / exStaticHosptial.getHospitalRate().getTotal_count() + "%");
                        }
                        // Same distribution logic as the left tab, but it reads from the
                        // hospital-level bean.
                        if (exStaticHosptial.getTotalXuanNum() != 0) {//判断选择题数量  等于0就是没有选择题
                            tvNumA.setText(exStaticHosptial.getXuan1() + "");
                            tvPercentA.setText(exStaticHosptial.getXuan1() * 100 / exStaticHosptial.getTotalXuanNum() + "%");

                            tvNumB.setText(exStaticHosptial.getXuan2() + "");
                            tvPercentB.setText(exStaticHosptial.getXuan2() * 100 / exStaticHosptial.getTotalXuanNum() + "%");

                            tvNumC.setText(exStaticHosptial.getXuan3() + "");
                            tvPercentC.setText(exStaticHosptial.getXuan3() * 100 / exStaticHosptial.getTotalXuanNum() + "%");

                            tvNumD.setText(exStaticHosptial.getXuan4() + "");
                            tvPercentD.setText(exStaticHosptial.getXuan4() * 100 / exStaticHosptial.getTotalXuanNum() + "%");

                            tvNumE.setText(exStaticHosptial.getXuan5() + "");
                            tvPercentE.setText(exStaticHosptial.getXuan5() * 100 / exStaticHosptial.getTotalXuanNum() + "%");
                            llTongjiChoose.setVisibility(View.VISIBLE);
                        } else {
                            llTongjiChoose.setVisibility(View.GONE);
                        }
                        if (exStaticHosptial.getTotalPanNum() != 0) {//同上

                            tvNumYes.setText(exStaticHosptial.getPan2() + "");
                            tvPercentYes.setText(exStaticHosptial.getPan2() * 100 / exStaticHosptial.getTotalPanNum() + "%");

                            tvNumNo.setText(exStaticHosptial.getPan1() + "");
                            tvPercentNo.setText(exStaticHosptial.getPan1() * 100 / exStaticHosptial.getTotalPanNum() + "%");
                            llTongjiJudge.setVisibility(View.VISIBLE);
                        } else {
                            llTongjiJudge.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Handles the two tab headers and the ranking entry; a tab switch changes the highlight, the
     * indicator line and which of ll01 and ll02 is visible, then fetches data again.
     */
    @OnClick({R.id.ll_left, R.id.ll_right,R.id.ll_paiming})
    public void onViewClicked(View view) {
        // Clicking the tab that is already selected does nothing, which avoids a repeat request;
        // ll_paiming is never stored in currentView, so it always gets past this check.
        if(currentView == view)
            return;
        switch (view.getId()) {
            case R.id.ll_left:
                tvLeft.setSelected(true);
                viewLeft.setVisibility(View.VISIBLE);
                tvRight.setSelected(false);
                viewRight.setVisibility(View.GONE);
                ll01.setVisibility(View.VISIBLE);
                ll02.setVisibility(View.GONE);
                // currentView has to change before getData, because getData reads it to choose its
                // parameters.
                currentView = view;
                getData();
                break;
            case R.id.ll_right:
                tvLeft.setSelected(false);
                viewLeft.setVisibility(View.GONE);
                tvRight.setSelected(true);
                viewRight.setVisibility(View.VISIBLE);
                ll01.setVisibility(View.GONE);
                ll02.setVisibility(View.VISIBLE);
                currentView = view;
                getData();
                break;
            case R.id.ll_paiming:
                // The double-click guard stops the ranking screen from being opened twice by a
                // fast repeated tap.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    Intent assessPH = new Intent(activity, AssessHospitalRankActivity.class);
                    assessPH.putExtra("exId", exId);
                    startActivity(assessPH);
                }
                break;
        }
    }
}
