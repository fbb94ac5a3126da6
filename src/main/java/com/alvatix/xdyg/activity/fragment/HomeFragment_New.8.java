package com.alvatix.xdyg.activity.fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.RwMethod46Bean;
import com.alvatix.xdyg.activity.fragment.bean.RwMethod7Bean_New;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.bean.RwMethod8Bean;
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
 * Task-statistics home screen. Three loaders ask different endpoints and all write into the same
 * ring, the three legend texts and the shared bottom-chart list.
 */
public class HomeFragment_New extends BaseFragment {

    LinearLayout ll_rwtj_zk;

    RingView mRingView_Rw;
    TextView mTVYwc_Rw, mTVZxz_Rw, mTVWqd_Rw;
    RecyclerView mRvChartDoWn_RW;

    private ChartDownAdapter mChartDownAdapter_RW;

    private ChartItemAdapter mChartTJAdapter_RW;

    private String TAG = "ZHL";
    RingView ringview_yxt_down_rw;
    TextView tv_yxt_down_rw, tv_rwtj_hsdf,tv_rwtj_hszf;

    //数据
    private int rw_gz = 0;

    private List<StatusticChartBean> mRWChartList = new ArrayList<>();//任务统计数据
    private List<ChartDownBean> mChartDownBeanList_Rw = new ArrayList<>();//任务统计底部数据

    /**
     * Fills the ring, the legends and the first three bottom cells. mChartDownBeanList_Rw must
     * already hold at least three entries, or get(0..2) throws. mChartDownAdapter_RW must be
     * non-null.
     */
    private void getRWMethod46(final TKListBean mTkListBean) {
        showProgressDialog("正在加载。。");
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("kind", "1");
        paramsValue.put("level", "" + mTkListBean.getLevel());
        paramsValue.put("name", mTkListBean.getName());
        paramsValue.put("reviewMethod", mTkListBean.getReviewMethod() + "");
        paramsValue.put("backList", "1");
        paramsValue.put("home", "1");
        paramsValue.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        paramsValue.put("userId", Tools.getUserid(getActivity()));
        paramsValue.put("token", Tools.getToken(getActivity()));

        MyHttpUtils.post(getActivity(), "/taskgroup/staticCountZYY", paramsValue, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String jsonObject) throws JSONException {
                JSONObject object = new JSONObject(jsonObject);
                // Only the first element of "result" is used. An empty array makes get(0) throw,
                // and a missing "result" key throws JSONException out of onResponse.
                List<RwMethod46Bean> mList = new Gson().fromJson(object.getString("result"), new TypeToken<List<RwMethod46Bean>>() {}.getType());
                RwMethod46Bean bean = mList.get(0);
                Log.e(TAG, "staticCountZYY: " + new Gson().toJson(bean));
                // The colour order must match the value order in setValues: blue for executing,
                // green for completed, grey for not started.
                mRingView_Rw.setColors(new int[]{getResources().getColor(R.color.color3A95FE)
                        , getResources().getColor(R.color.colorFF27C8A7), getResources().getColor(R.color.colorC4C4C4)});
                mRingView_Rw.setValues(new float[]{(float) bean.getExecuteSum(), (float) bean.getCompleteSum(), (float) bean.getUnstartSum()});
                // A drawing failure is only logged, so the legend and bottom-cell updates below
                // still run.
                try {
                    mRingView_Rw.startDraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mTVYwc_Rw.setText("已完成|" + Common.qu0(bean.getCompleteSum()) + "条|" + (bean.getCompleteProportion()));
                mTVZxz_Rw.setText("执行中|" + Common.qu0(bean.getExecuteSum()) + "条|" + (bean.getExecuteProportion()));
                mTVWqd_Rw.setText("未启动|" + Common.qu0(bean.getUnstartSum()) + "条|" + (bean.getUnstartProportion()));

                // Only the names are rewritten. Each cell's content label keeps whatever it
                // already held.
                mChartDownBeanList_Rw.get(0).setName(Common.qu0(bean.getSum()) + "条");
                mChartDownBeanList_Rw.get(1).setName(Common.qu0(bean.getNotApplyNum()) + "条");
                mChartDownBeanList_Rw.get(2).setName(Common.qu0(bean.getCompletePointSum()) + "分");

                mChartDownAdapter_RW.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same layout as getRWMethod46, but this request also sends the item id. Only bottom cells 0
     * and 1 are updated, so cell 2 keeps its earlier text.
     */
    private void getRWMethod8(final TKListBean mTkListBean) {
        showProgressDialog("正在加载。。");
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("kind", "1");
        paramsValue.put("level", "" + mTkListBean.getLevel());
        paramsValue.put("name", mTkListBean.getName());
        paramsValue.put("id", "" + mTkListBean.getId());//id
        paramsValue.put("reviewMethod", mTkListBean.getReviewMethod() + "");
        paramsValue.put("backList", "1");
        paramsValue.put("home", "1");
        paramsValue.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        paramsValue.put("userId", Tools.getUserid(getActivity()));
        paramsValue.put("token", Tools.getToken(getActivity()));

        MyHttpUtils.post(getActivity(), "/taskgroup/staticCount8", paramsValue, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String jsonObject) throws JSONException {
                JSONObject object = new JSONObject(jsonObject);
                List<RwMethod8Bean> mList = new Gson().fromJson(object.getString("result"), new TypeToken<List<RwMethod8Bean>>() {}.getType());
                RwMethod8Bean bean = mList.get(0);
                Log.e(TAG, "staticCount8: " + new Gson().toJson(bean));
                mRingView_Rw.setColors(new int[]{getResources().getColor(R.color.color3A95FE)
                        , getResources().getColor(R.color.colorFF27C8A7), getResources().getColor(R.color.colorC4C4C4)});
                // The index order must stay in step with the three colours set above.
                mRingView_Rw.setValues(new float[]{bean.getExecuteNum(), (float) bean.getCompleteNum(), (float) bean.getUnStartNum()});
                try {
                    mRingView_Rw.startDraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTVYwc_Rw.setText("已完成|" + Common.qu0(bean.getCompleteNum()) + "条|" + (bean.getCompleteProportion()));
                mTVZxz_Rw.setText("执行中|" + Common.qu0(bean.getExecuteNum()) + "条|" + (bean.getExecuteProportion()));
                mTVWqd_Rw.setText("未启动|" + Common.qu0(bean.getUnStartNum()) + "条|" + (bean.getUnStartProportion()));

                mChartDownBeanList_Rw.get(0).setName(Common.qu0(bean.getNum()) + "条");
                // Cell 0's label is overwritten here, and getRWMethod46 never resets it. After
                // this call, a later getRWMethod46 shows its sum under "总要点数".
                mChartDownBeanList_Rw.get(0).setContent("总要点数");
                mChartDownBeanList_Rw.get(1).setName(Common.qu0(bean.getGroupNotApplyNum()) + "条");

                mChartDownAdapter_RW.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the bottom cells from scratch and fills four chart rows. mRWChartList must already
     * hold at least four entries. Only list element 0 of the result is read.
     */
    private void getRWMethod7(TKListBean mTkListBean) {
        showProgressDialog("正在加载。。");
        Map<String, String> paramsValue = new HashMap<>();
        paramsValue.put("kind", "1");
        paramsValue.put("level", "" + mTkListBean.getLevel());
        paramsValue.put("name", mTkListBean.getName());
        paramsValue.put("reviewMethod", mTkListBean.getReviewMethod() + "");
        paramsValue.put("backList", "1");
        paramsValue.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        paramsValue.put("userId", Tools.getUserid(getActivity()));
        paramsValue.put("token", Tools.getToken(getActivity()));
        paramsValue.put("page", "1");

        MyHttpUtils.post(getActivity(), "/taskgroup/staticCount7", paramsValue, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String jsonObject1) throws JSONException {
                JSONObject object = new JSONObject(jsonObject1);
                Log.e(TAG, "staticCount7: " + jsonObject1);
                RwMethod7Bean_New rmbn = new Gson().fromJson(object.getString("result"), RwMethod7Bean_New.class);
                //表
                mRWChartList.get(0).setValue1((float) Common.StrToDou(rmbn.getList().get(0).getAp()));
                mRWChartList.get(0).setRemark1("当前值：" + (float) Common.StrToDou(rmbn.getList().get(0).getAp()) + "%");
                mRWChartList.get(0).setValue2((float) Common.StrToDou(rmbn.getList().get(0).getTap()));
                mRWChartList.get(0).setRemark2("目标值：" + (float) Common.StrToDou(rmbn.getList().get(0).getTap()) + "%");
                mRWChartList.get(1).setValue1((float) Common.StrToDou(rmbn.getList().get(0).getBp()));
                mRWChartList.get(1).setRemark1("当前值：" + (float) Common.StrToDou(rmbn.getList().get(0).getBp()) + "%");
                mRWChartList.get(1).setValue2((float) Common.StrToDou(rmbn.getList().get(0).getTbp()));
                mRWChartList.get(1).setRemark2("目标值：" + (float) Common.StrToDou(rmbn.getList().get(0).getTbp()) + "%");
                mRWChartList.get(2).setValue1((float) Common.StrToDou(rmbn.getList().get(0).getCp()));
                mRWChartList.get(2).setRemark1("当前值：" + (float) Common.StrToDou(rmbn.getList().get(0).getCp()) + "%");
                mRWChartList.get(2).setValue2((float) Common.StrToDou(rmbn.getList().get(0).getTcp()));
                mRWChartList.get(2).setRemark2("目标值：" + (float) Common.StrToDou(rmbn.getList().get(0).getTcp()) + "%");
                mRWChartList.get(3).setValue1((float) Common.StrToDou(rmbn.getList().get(0).getDp()));
                mRWChartList.get(3).setRemark1("当前值：" + (float) Common.StrToDou(rmbn.getList().get(0).getDp()) + "%");
                mRWChartList.get(3).setValue2((float) Common.StrToDou(rmbn.getList().get(0).getTdp()));
                mRWChartList.get(3).setRemark2("目标值：" + (float) Common.StrToDou(rmbn.getList().get(0).getTdp()) + "%");
                // The list object is cleared, not replaced, so anything else holding this list
                // sees the new contents.
                mChartDownBeanList_Rw.clear();
                ChartDownBean bean1 = new ChartDownBean();
                // When rw_gz is 0, the cells are count, E and none, in 3 columns. Otherwise they
                // are total score, E, score and none, in 4 columns. The score cell is inserted at
                // index 2, so it sits between E and none.
                if (rw_gz == 0) {
                    bean1.setName(Common.qu0(rmbn.getList().get(0).getTotalNum()) + "条");
                    bean1.setContent("总条款数");
                } else {
                    bean1.setName(Common.qu0(rmbn.getList().get(0).getTotalScore()) + "分");
                    bean1.setContent("总分");
                }
                mChartDownBeanList_Rw.add(bean1);
                ChartDownBean bean2 = new ChartDownBean();
                bean2.setName(Common.qu0(rmbn.getList().get(0).getE()) + "条");
                bean2.setContent("E条款");
                mChartDownBeanList_Rw.add(bean2);
                ChartDownBean bean3 = new ChartDownBean();
                bean3.setName(Common.qu0(rmbn.getList().get(0).getNone()) + "条");
                bean3.setContent("无目标值条款");
                mChartDownBeanList_Rw.add(bean3);
                if (rw_gz == 0) {
                    mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                } else {
                    mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    ChartDownBean bean4 = new ChartDownBean();
                    bean4.setName(Common.qu0(rmbn.getList().get(0).getScore()) + "分");
                    bean4.setContent("得分");
                    mChartDownBeanList_Rw.add(2, bean4);

                    // The conversion block is shown only when targetResult is non-empty and
                    // conversionRole is non-empty and not "0". Otherwise ll_rwtj_zk keeps its
                    // current visibility.
                    if (!TextUtils.isEmpty(rmbn.getList().get(0).getTargetResult())) {
                        if (!TextUtils.isEmpty(rmbn.getList().get(0).getConversionRole()) && !"0".equals(Common.qu0(rmbn.getList().get(0).getConversionRole()))) {
                            ll_rwtj_zk.setVisibility(View.VISIBLE);
                            ringview_yxt_down_rw.setColors(new int[]{getResources().getColor(R.color.bg_blue)
                                    , getResources().getColor(R.color.colorc2c2c2)});
                            // The two slices add up to 100. If qubaifenhao returns 72.5, the
                            // slices are 72.5 and 27.5.
                            ringview_yxt_down_rw.setValues(new float[]{Common.qubaifenhao(rmbn.getList().get(0).getScoreP()), 100.0F - Common.qubaifenhao(rmbn.getList().get(0).getScoreP())});

                            try {
                                ringview_yxt_down_rw.startDraw();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Two decimals in the default locale, so 72.5 shows as "72.50%".
                            tv_yxt_down_rw.setText(String.format("%.2f", Float.valueOf(Common.qubaifenhao(rmbn.getList().get(0).getScoreP()))) + "%");
                            tv_rwtj_hsdf.setText(Common.qu0(rmbn.getList().get(0).getConversionScore()) + "分");
                            tv_rwtj_hszf.setText(Common.qu0(rmbn.getList().get(0).getConversionRole()) + "分");
                        }
                    }
                }

                // A new adapter is created because the cell count and column count can change
                // between calls. Later calls to getRWMethod46 or getRWMethod8 notify this
                // instance.
                mChartDownAdapter_RW = new ChartDownAdapter(mChartDownBeanList_Rw);
                mRvChartDoWn_RW.setAdapter(mChartDownAdapter_RW);

                mChartTJAdapter_RW.notifyDataSetChanged();
                mChartDownAdapter_RW.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

}
