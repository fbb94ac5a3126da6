package com.alvatix.xdyg.activity.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod6Bean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.bean.PsMethod8Bean;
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
 * Home screen fragment that shows score statistics for a task group. Both loaders fill the same
 * axis labels, chart rows and ring view. They read the server response in different shapes.
 */
public class HomeFragment_New extends BaseFragment {

    private String TAG = "ZHL";

    LinearLayout ll_pstj_1;
    LinearLayout ll_pstj_2;
    RingView ringview_yxt_down_ps;


    TextView mTvPstjL5;
    TextView mTvPstjL4;    TextView mTvPstjL3;
    TextView mTvPstjL2;    TextView mTvPstjL1;
    TextView mTvPstjL0;

    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    private ChartItemAdapter mChartTJAdapter_Ps;
    LinearLayout ll_pstj_zk;
    TextView tv_yxt_down_ps;
    TextView tv_pstj_hsdf;
    TextView tv_pstj_hszf;

    /**
     * Loads the statistics and shows them as a four-row chart. The response's "result" is parsed
     * as one object, and only the first entry of its list is used. An empty list throws from
     * get(0) before any view changes.
     */
    private void getPsMethod6(TKListBean tkListBean) {

        showProgressDialog("正在加载。。");
        Map<String, String> params = new HashMap<>();
        params.put("kind", "1");
        params.put("level", tkListBean.getLevel() + "");
        params.put("name", tkListBean.getName());
        params.put("reviewMethod", tkListBean.getReviewMethod() + "");
        params.put("backList", "1");
        params.put("home", "1");
        params.put("page", "1");
        params.put("id", tkListBean.getId() + "");
        params.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        MyHttpUtils.post(getActivity(), "/taskgroup/inspectionReviewCount", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                Log.e(">>>", errorMessage);
                showToast(errorMessage);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "inspectionReviewCount: " + response);

                PsMethod6Bean psMethod6Bean = new Gson().fromJson(jsonObject.getString("result"), PsMethod6Bean.class);
                // The axis runs from the total down to zero in fifths. For example, a total of 100
                // gives 100.00, 80.00, 60.00, 40.00, 20.00 and 0. "%.2f" uses the default locale,
                // so the decimal separator can be a comma.
                mTvPstjL5.setText(String.format("%.2f", (float) psMethod6Bean.getList().get(0).getNum()) + "");
                mTvPstjL4.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 4.0 / 5.0)) + "");
                mTvPstjL3.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 3.0 / 5.0)) + "");
                mTvPstjL2.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 2.0 / 5.0)) + "");
                mTvPstjL1.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 1.0 / 5.0)) + "");
                mTvPstjL0.setText("0");
                // Each row value is a percentage of the total. For example, 45 points out of 90
                // gives 50. A total of zero gives NaN or Infinity here, not an exception. This
                // loader needs mPsChartList to hold at least four rows.
                mPsChartList.get(0).setValue1(
                        (float) (psMethod6Bean.getList().get(0).getPoint() * 100.0 / psMethod6Bean.getList().get(0).getNum()));
                mPsChartList.get(0).setRemark1("得分：" + psMethod6Bean.getList().get(0).getPoint() + "分");

                // Dividing the total by itself means this row is always 100 whenever the total is
                // non-zero.
                mPsChartList.get(1).setValue1(
                        (float) (psMethod6Bean.getList().get(0).getNum() * 100.0 / psMethod6Bean.getList().get(0).getNum()));
                mPsChartList.get(1).setRemark1("总分：" + psMethod6Bean.getList().get(0).getNum() + "分");

                mPsChartList.get(2).setValue1(
                        (float) (psMethod6Bean.getList().get(0).getNotApplyNum()
                                * 100.0 / psMethod6Bean.getList().get(0).getNum()));
                mPsChartList.get(2).setRemark1("不适用分：" + psMethod6Bean.getList().get(0).getNotApplyNum() + "分");

                mPsChartList.get(3).setValue1(
                        (float) (psMethod6Bean.getList().get(0).getNotDoNum()
                                * 100.0 / psMethod6Bean.getList().get(0).getNum()));
                mPsChartList.get(3).setRemark1("未评价分：" + psMethod6Bean.getList().get(0).getNotDoNum() + "分");
                mChartTJAdapter_Ps.notifyDataSetChanged();

                // An empty pp hides all three panels. Otherwise ll_pstj_1 is shown first and may
                // be hidden again below. ll_pstj_zk is never made visible by this method, and
                // ll_pstj_2 is only ever hidden.
                if (TextUtils.isEmpty(psMethod6Bean.getList().get(0).getPp())) {
                    ll_pstj_zk.setVisibility(View.GONE);
                    ll_pstj_1.setVisibility(View.GONE);
                    ll_pstj_2.setVisibility(View.GONE);
                } else {
                    ll_pstj_1.setVisibility(View.VISIBLE);
                    // Here the two conversion fields are strings. The ring is drawn if either one
                    // is non-empty.
                    if (!TextUtils.isEmpty(psMethod6Bean.getList().get(0).getConversionRole())
                            || !TextUtils.isEmpty(psMethod6Bean.getList().get(0).getConversionScore())) {
                        ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue),
                                getResources().getColor(R.color.colorc2c2c2)});
                        // The ring splits 100 into the pp value and the rest. For example, 72.5
                        // gives segments of 72.5 and 27.5.
                        ringview_yxt_down_ps.setValues(new float[]{
                                Common.qubaifenhao(psMethod6Bean.getList().get(0).getPp()),
                                100 - Common.qubaifenhao(psMethod6Bean.getList().get(0).getPp())});
                        // A drawing failure is only logged, so the label texts below are still
                        // set.
                        try {
                            ringview_yxt_down_ps.startDraw();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_yxt_down_ps.setText(String.format("%.2f",
                                Common.qubaifenhao(psMethod6Bean.getList().get(0).getPp())) + "%");
                        tv_pstj_hsdf.setText(Common.qu0(psMethod6Bean.getList().get(0).getConversionScore()));
                        tv_pstj_hszf.setText(Common.qu0(psMethod6Bean.getList().get(0).getConversionRole()));
                    } else {
                        ll_pstj_zk.setVisibility(View.GONE);
                        ll_pstj_1.setVisibility(View.GONE);
                    }
                }
            }

            // The progress dialog shown at the start is dismissed only here.
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same request as getPsMethod6, but "result.list" is parsed directly as a list, and the chart
     * has five rows with a target row. This needs mPsChartList to hold at least five rows, and it
     * uses only the first list entry.
     */
    private void getPsMethod8(TKListBean tkListBean) {

        showProgressDialog("正在加载。。");
        Map<String, String> params = new HashMap<>();
        params.put("kind", "1");
        params.put("level", tkListBean.getLevel() + "");
        params.put("name", tkListBean.getName());
        params.put("id", tkListBean.getId() + "");
        params.put("reviewMethod", tkListBean.getReviewMethod() + "");
        params.put("backList", "1");
        params.put("home", "1");
        params.put("page", "1");
        params.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        MyHttpUtils.post(getActivity(), "/taskgroup/inspectionReviewCount", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                Log.e(">>>", errorMessage);
                showToast(errorMessage);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "inspectionReviewCount: " + response);

                List<PsMethod8Bean> psMethod8Beans = (List<PsMethod8Bean>) new Gson().fromJson(
                        jsonObject.getJSONObject("result").getString("list"),
                        new TypeToken<List<PsMethod8Bean>>() {
                        }.getType());
                mTvPstjL5.setText(String.format("%.2f", (float) psMethod8Beans.get(0).getPointSum()) + "");
                mTvPstjL4.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 4.0 / 5.0)) + "");
                mTvPstjL3.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 3.0 / 5.0)) + "");
                mTvPstjL2.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 2.0 / 5.0)) + "");
                mTvPstjL1.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 1.0 / 5.0)) + "");
                mTvPstjL0.setText("0");
                // Each row is a percentage of pointSum. A pointSum of zero gives NaN or Infinity
                // rather than an exception.
                mPsChartList.get(0).setValue1((float) (psMethod8Beans.get(0).getPoint() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(0).setRemark1("得分：" + psMethod8Beans.get(0).getPoint() + "分");

                mPsChartList.get(1).setValue1((float) (psMethod8Beans.get(0).getExpectedValue() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(1).setRemark1("目标值：" + psMethod8Beans.get(0).getExpectedValue() + "分");

                // pointSum divided by itself, so this row is always 100 when pointSum is non-zero.
                mPsChartList.get(2).setValue1((float) (psMethod8Beans.get(0).getPointSum() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(2).setRemark1("总分：" + psMethod8Beans.get(0).getPointSum() + "分");

                mPsChartList.get(3).setValue1((float) (psMethod8Beans.get(0).getNotApplySum() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(3).setRemark1("不适用分：" + psMethod8Beans.get(0).getNotApplySum() + "分");

                mPsChartList.get(4).setValue1((float) (psMethod8Beans.get(0).getNotDoSum() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(4).setRemark1("未评价分：" + psMethod8Beans.get(0).getNotDoSum() + "分");
                mChartTJAdapter_Ps.notifyDataSetChanged();

                if (TextUtils.isEmpty(psMethod8Beans.get(0).getPp())) {
                    ll_pstj_zk.setVisibility(View.GONE);
                    ll_pstj_1.setVisibility(View.GONE);
                    ll_pstj_2.setVisibility(View.GONE);
                } else {
                    ll_pstj_1.setVisibility(View.VISIBLE);
                    // Here the conversion fields are numbers. The ring is hidden only when both
                    // are zero, and a single non-zero value is enough to draw it.
                    if (psMethod8Beans.get(0).getConversionRole() == 0 && psMethod8Beans.get(0).getConversionScore() == 0) {
                        ll_pstj_zk.setVisibility(View.GONE);
                        ll_pstj_1.setVisibility(View.GONE);
                    } else {
                        ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue), getResources().getColor(R.color.colorc2c2c2)});
                        ringview_yxt_down_ps.setValues(new float[]{Common.qubaifenhao(psMethod8Beans.get(0).getPp()), 100 - Common.qubaifenhao(psMethod8Beans.get(0).getPp())});
                        // As in getPsMethod6, a drawing failure is logged and does not stop the
                        // text updates.
                        try {
                            ringview_yxt_down_ps.startDraw();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_yxt_down_ps.setText(String.format("%.2f", Common.qubaifenhao(psMethod8Beans.get(0).getPp())) + "%");
                        tv_pstj_hsdf.setText(Common.qu0(psMethod8Beans.get(0).getConversionScore()));
                        tv_pstj_hszf.setText(Common.qu0(psMethod8Beans.get(0).getConversionRole()));
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
