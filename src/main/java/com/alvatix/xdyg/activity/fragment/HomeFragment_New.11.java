package com.alvatix.xdyg.activity.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.Method7Bean;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod7Bean_New;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TJZJBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.RingView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment. Among other things it loads the method-7 review
 * figures, fills the chart cards and ring view, and fetches the summary
 * statistics.
 */
public class HomeFragment_New extends BaseFragment {
    private boolean isTjshow = false;

    private StatusticChartBean bean;
@Override
protected int setFragmentLayoutID() {
        return R.layout.fragment_home_nf_new;
    }

    // 评审项统计
    private String TAG = "ZHL";
    private boolean isRw = true; // true-rw数据， false-评审数据
    private int rw_gz = 0;//0：按条款数统计，1：按分数统计
    private int ps_gz = 0;//0：按条款数统计，1：按分数统计

    LinearLayout ll_pstj_zk;         //评审数据折扣
    RecyclerView mRvChartDoWn_Ps;
    RingView ringview_yxt_down_ps;
    TextView tv_yxt_down_ps;            //得分率
    TextView tv_pstj_hsdf;
    TextView tv_pstj_hszf;

    /**
     * getPsMethod7 writes into indices 0 to 3 of this list in the order AP, BP, CP, DP. The list
     * must already hold at least four entries when a response arrives, or get() throws
     * IndexOutOfBoundsException.
     */
    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    private ChartDownAdapter mChartDownAdapter_Ps;
    private List<ChartDownBean> mChartDownBeanList_Ps = new ArrayList<>();
    private ChartItemAdapter mChartTJAdapter_Ps;


    private TJZJBean mTJZJBean;


    /**
     * Fetches the method-7 review counts for the given clause and fills the review chart entries
     * and bottom summary. The layout depends on ps_gz, so getMethod7 sets ps_gz before calling
     * this.
     */
    private void getPsMethod7(TKListBean bean) {
        showProgressDialog("正在加载。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put("kind", "1");
        map.put("level", "" + bean.getLevel());
        map.put("name", bean.getName());
        map.put("reviewMethod", "" + bean.getReviewMethod());
        map.put("backList", "1");
        map.put("hospitalId", "" + Tools.getHospitalId(getActivity()));
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("page", "1");
        MyHttpUtils.post(getActivity(), "/taskgroup/staticReviewCount7", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "staticReviewCount7: " + response);
                PsMethod7Bean_New pmbn = new Gson().fromJson(jsonObject.getString("result"), PsMethod7Bean_New.class);
                //AP
                mPsChartList.get(0).setValue1((float) Common.StrToDou(pmbn.getList().get(0).getAp()));
                // The float is concatenated directly, so 85 shows as "当前值：85.0%".
                mPsChartList.get(0).setRemark1("当前值：" + (float) Common.StrToDou(pmbn.getList().get(0).getAp()) + "%");
                mPsChartList.get(0).setValue2((float) Common.StrToDou(pmbn.getList().get(0).getTap()));
                mPsChartList.get(0).setRemark2("目标值：" + (float) Common.StrToDou(pmbn.getList().get(0).getTap()) + "%");
                //BP
                mPsChartList.get(1).setValue1((float) Common.StrToDou(pmbn.getList().get(0).getBp()));
                mPsChartList.get(1).setRemark1("当前值：" + (float) Common.StrToDou(pmbn.getList().get(0).getBp()) + "%");
                mPsChartList.get(1).setValue2((float) Common.StrToDou(pmbn.getList().get(0).getTbp()));
                mPsChartList.get(1).setRemark2("目标值：" + (float) Common.StrToDou(pmbn.getList().get(0).getTbp()) + "%");
                //CP
                mPsChartList.get(2).setValue1((float) Common.StrToDou(pmbn.getList().get(0).getCp()));
                mPsChartList.get(2).setRemark1("当前值：" + (float) Common.StrToDou(pmbn.getList().get(0).getCp()) + "%");
                mPsChartList.get(2).setValue2((float) Common.StrToDou(pmbn.getList().get(0).getTcp()));
                mPsChartList.get(2).setRemark2("目标值：" + (float) Common.StrToDou(pmbn.getList().get(0).getTcp()) + "%");
                //DP
                mPsChartList.get(3).setValue1((float) Common.StrToDou(pmbn.getList().get(0).getDp()));
                mPsChartList.get(3).setRemark1("当前值：" + (float) Common.StrToDou(pmbn.getList().get(0).getDp()) + "%");
                mPsChartList.get(3).setValue2((float) Common.StrToDou(pmbn.getList().get(0).getTdp()));
                mPsChartList.get(3).setRemark2("目标值：" + (float) Common.StrToDou(pmbn.getList().get(0).getTdp()) + "%");

                // The list is reused across responses. Clearing it first stops a second load from
                // appending a duplicate set.
                mChartDownBeanList_Ps.clear();
                //下方汇总
                ChartDownBean cdb1 = new ChartDownBean();
                if (ps_gz == 0) {
                    cdb1.setName(Common.qu0(pmbn.getList().get(0).getTotalNum()) + "条");
                    cdb1.setContent("总条款数");
                } else {
                    cdb1.setName(Common.qu0(pmbn.getList().get(0).getTotalScore()) + "分");
                    cdb1.setContent("总分");
                }
                mChartDownBeanList_Ps.add(cdb1);

                ChartDownBean cdb2 = new ChartDownBean();
                cdb2.setName(Common.qu0(pmbn.getList().get(0).getE()) + "条");
                cdb2.setContent("E条款");
                mChartDownBeanList_Ps.add(cdb2);

                ChartDownBean cdb3 = new ChartDownBean();
                cdb3.setName(Common.qu0(pmbn.getList().get(0).getNone()) + "条");
                cdb3.setContent("无目标值条款");
                mChartDownBeanList_Ps.add(cdb3);

                ChartDownBean cdb4 = new ChartDownBean();
                cdb4.setName(Common.qu0(pmbn.getList().get(0).getNotDo()) + "条");
                cdb4.setContent("未评价条款");
                mChartDownBeanList_Ps.add(cdb4);

                // The column count matches the item count, so the summary fits one row: 4 items
                // under the count rule and 5 under the score rule.
                if (ps_gz == 0) {
                    mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));

                } else {
                    mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 5));

                    ChartDownBean cdbb4 = new ChartDownBean();
                    cdbb4.setName(Common.qu0(pmbn.getList().get(0).getScore()) + "分");
                    cdbb4.setContent("得分");
                    // Inserting at index 2 gives the order: total score, E clauses, score,
                    // no-target clauses, unevaluated clauses.
                    mChartDownBeanList_Ps.add(2, cdbb4);

                    // The discount panel is shown only when targetResult and conversionRole are
                    // non-empty and conversionRole, after Common.qu0, is not "0". Nothing here
                    // hides it again, so when the condition fails it keeps whatever visibility it
                    // had before.
                    if (!TextUtils.isEmpty(pmbn.getList().get(0).getTargetResult())
                            && !TextUtils.isEmpty(pmbn.getList().get(0).getConversionRole())
                            && !"0".equals(Common.qu0(pmbn.getList().get(0).getConversionRole()))
                    ) {

                        ll_pstj_zk.setVisibility(View.VISIBLE);

                        int[] colors = new int[2];
                        colors[0] = getResources().getColor(R.color.bg_blue);
                        colors[1] = getResources().getColor(R.color.colorc2c2c2);
                        ringview_yxt_down_ps.setColors(colors);
                        float[] values = new float[2];

                        values[0] = (float) Common.qubaifenhao(pmbn.getList().get(0).getScoreP());
                        // The two ring segments add up to 100. For example, if qubaifenhao returns
                        // 85.5, the values are 85.5 and 14.5.
                        values[1] = 100 - (float) Common.qubaifenhao(pmbn.getList().get(0).getScoreP());
                        ringview_yxt_down_ps.setValues(values);
                        // A drawing failure is caught so the score-rate and conversion labels
                        // below are still filled in.
                        try {
                            ringview_yxt_down_ps.startDraw();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // String.format with no locale uses the device default, so the decimal
                        // separator can differ by locale.
                        tv_yxt_down_ps.setText(String.format("%.2f", (float) Common.qubaifenhao(pmbn.getList().get(0).getScoreP())) + "%");

                        tv_pstj_hsdf.setText(Common.qu0(pmbn.getList().get(0).getConversionScore()) + "分");
                        tv_pstj_hszf.setText(Common.qu0(pmbn.getList().get(0).getConversionRole()) + "分");
                    }
                }

                //下方汇总
                mChartDownAdapter_Ps = new ChartDownAdapter(mChartDownBeanList_Ps);
                mRvChartDoWn_Ps.setAdapter(mChartDownAdapter_Ps);

                // The chart entries were changed in place above. The adapter must be notified
                // before the bars show the new values, and mChartTJAdapter_Ps must already be set.
                mChartTJAdapter_Ps.notifyDataSetChanged();
                mChartDownAdapter_Ps.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //获取评审方法7数据---》计算类型
    private void getMethod7(TKListBean mTkListBean) {
        showProgressDialog("正在加载。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put("taskTreeId", mTkListBean.getId() + "");
        MyHttpUtils.post(getActivity(), "/tasktree/getGradeConversionScore", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "getGradeConversionScore: " + jsonObject.getString("result"));

                Method7Bean method7 = new Gson().fromJson(jsonObject.getString("result"), Method7Bean.class);
                // The whole A to D conversion score set decides the rule. The counting rule (0)
                // applies only when all four are zero. Any single non-zero score switches to the
                // score rule (1).
                if (method7.getAConversionScore() == 0
                        && method7.getBConversionScore() == 0
                        && method7.getCConversionScore() == 0
                        && method7.getDConversionScore() == 0) {//等级转换分数全为0：计算条款数、总条款数
                    // rw_gz or ps_gz must be set before the follow-up request, because its
                    // response reads the flag to choose the summary layout.
                    if (isRw) {
                        rw_gz = 0;
                        getRWMethod7(mTkListBean);
                    } else {
                        ps_gz = 0;
                        getPsMethod7(mTkListBean);
                    }

                } else {//部分有等级转换分数：计算总分、得分、得分率、折扣
                    if (isRw) {
                        rw_gz = 1;
                        getRWMethod7(mTkListBean);
                    } else {
                        ps_gz = 1;
                        getPsMethod7(mTkListBean);
                    }

                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //获取统计汇总
    private void getTjZj() {
        showProgressDialog("正在加载。。");
        Map<String, String> map = new HashMap<String, String>();
        map.put("hospitalId", "" + Tools.getHospitalId(getActivity()));
        MyHttpUtils.post(getActivity(), "/hospitalHomeConfig/getSumStatistics", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "getSumStatistics: " + jsonObject.getString("result"));

                mTJZJBean = new Gson().fromJson(jsonObject.getString("result"), TJZJBean.class);
                // The flag is set before showTJLL runs, so that method sees the loaded summary as
                // available.
                isTjshow = true;
                showTJLL();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

}
