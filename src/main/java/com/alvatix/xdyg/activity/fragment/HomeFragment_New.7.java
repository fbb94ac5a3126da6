package com.alvatix.xdyg.activity.fragment;
import android.util.Log;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.RwADEBean_New;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment_New extends BaseFragment {

    private String TAG = "ZHL";
    /**
     * Defaults to 1. Only values 4 and 6 change the index 2 bottom list.
     */
    private int mRwtjType = 1;
    /**
     * Defaults to 1. Only the value 8 adds the 目标值 row at index 2.
     */
    private int mPStjType = 1;
    // 任务统计Data
    private List<StatusticChartBean> mRWChartList = new ArrayList<>();
    // 评审统计Data
    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    // 任务统计 下面 Data
    private List<ChartDownBean> mChartDownBeanList_Rw = new ArrayList<>();
    // 评审统计 下面 Data
    private List<ChartDownBean> mChartDownBeanList_Ps = new ArrayList<>();
    // 任务统计 适配器
    private ChartItemAdapter mChartTJAdapter_RW;
    private ChartDownAdapter mChartDownAdapter_RW;

    /**
     * Scratch reference reused while building rows. It does not hold any chart state between
     * calls.
     */
    private StatusticChartBean bean;
    private ChartDownBean mChartDownBean;

    /**
     * Rebuilds the bar rows for one chart. Index 0 gives two rows (A, D) and index 1 gives four
     * rows (A, B, C, D). getRWPjDqData1235 later writes these rows by position, so their order
     * must stay as built. Index 2 adds rows only for the review chart. Any other index leaves the
     * chosen list empty.
     */
    private void initTKChartList(int index, boolean isRwTj) {
        if (isRwTj) {
            mRWChartList.clear();
        } else {
            mPsChartList.clear();
        }
        switch (index) {
            case 0:
                if (isRwTj) {
                    // A new bean is created for every row. Reusing one instance would make every
                    // row in the list the same object.
                    bean = new StatusticChartBean();
                    bean.setName("A条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("D条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);
                } else {
                    bean = new StatusticChartBean();
                    bean.setName("A条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("D条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);
                }
                break;
            case 1:
                if (isRwTj) {
                    bean = new StatusticChartBean();
                    bean.setName("A条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("B条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("C条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("D条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mRWChartList.add(bean);
                } else {
                    bean = new StatusticChartBean();
                    bean.setName("A条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("B条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("C条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("D条款");
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);
                }
                break;
            case 2:
                if (!isRwTj) {
                    bean = new StatusticChartBean();
                    bean.setName("得分");
                    // Every row at index 2 starts with value2 set to -1.
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    // The target row exists only when mPStjType is 8. Every later row moves down
                    // one place, so 总分 is at position 1 or 2 depending on the type.
                    if (mPStjType == 8) {
                        bean = new StatusticChartBean();
                        bean.setName("目标值");
                        bean.setValue2(-1);
                        bean.setColor1(R.color.colorFFFFBA0A);
                        bean.setColor2(R.color.colorFF1E9FFF);
                        mPsChartList.add(bean);
                    }

                    bean = new StatusticChartBean();
                    bean.setName("总分");
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF1E9FFF);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("不适用分");
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorC4C4C4);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("未评价分");
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF5A63);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);
                }
                break;
        }
    }

    /**
     * 初始化医院任务统计下面数据
     */
    private void initRwDown(int index, boolean isRwTj) {
        if (isRwTj) {
            mChartDownBeanList_Rw.clear();
        } else {
            mChartDownBeanList_Ps.clear();
        }
        switch (index) {
            case 0:
                if (isRwTj) {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("E条款");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("无目标值条款");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                } else {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("E条款");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("无目标值条款");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                }
                break;
            case 1:
                if (isRwTj) {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("E条款");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("无目标值条款");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("未评价条款");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                } else {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("E条款");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("无目标值条款");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("未评价条款");
                    mChartDownBeanList_Ps.add(mChartDownBean);
                }
                break;
            case 2:
                // At index 2 the bottom list is chosen by mRwtjType, not by isRwTj. Types 4 and 6
                // add a third 得分 row; every other type gets two rows.
                if (mRwtjType == 4 || mRwtjType == 6) {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("不适用要点数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("得分");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                } else {
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("总条款数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                    mChartDownBean = new ChartDownBean();
                    mChartDownBean.setContent("不适用要点数");
                    mChartDownBeanList_Rw.add(mChartDownBean);
                }
                break;
        }
    }

    /**
     * 获取条款统计数据，填充任务统计图表
     * @param mTkListBean
     * @param isPs
     */
    private void getRWPjDqData1235(TKListBean mTkListBean, boolean isPs) {
        // The dialog opened here is closed in onFinish, not in onResponse or onFailure.
        showProgressDialog("正在加载。。");
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind", "1");
        // Numeric fields are joined with "" to turn them into the strings the params map requires.
        params.put("level", mTkListBean.getLevel() + "");//条款级别
        params.put("name", mTkListBean.getName());//条款名称
        params.put("reviewMethod", mTkListBean.getReviewMethod() + "");//评审方法
        params.put("backList", "1");
        params.put("home", "1");
        params.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("page", "1");
        // The same request serves both charts. isPs only decides whether the result is applied.
        MyHttpUtils.post(getActivity(), "/taskgroup/admittanceCount", params,
                new MyHttpCallBack() {
                    @Override
                    public void onResponse(String t) throws JSONException {
                        JSONObject jsonObject = new JSONObject(t);
                        Log.e(TAG, "admittanceCount: " + t);
                        Gson gson = new Gson();
                        // Only the first element of result.list is ever read. If the list is
                        // empty, get(0) throws. If "result" is missing, getString throws
                        // JSONException.
                        RwADEBean_New rwADEBean = gson.fromJson(jsonObject.getString("result"), RwADEBean_New.class);

                        // When isPs is true the response is parsed but nothing is updated. The
                        // review chart is not filled here.
                        if (!isPs) {

                            // Review methods 1 and 2 write rows 0 and 1, so the chart must have
                            // been built with index 0 (A, D). Methods 3 and 5 write rows 0 to 3,
                            // which needs the index 1 layout. If the chart has fewer rows, get()
                            // throws IndexOutOfBoundsException. For any other method nothing is
                            // written, but the adapters below are still notified.
                            if (mTkListBean.getReviewMethod() == 1 || mTkListBean.getReviewMethod() == 2) {
                                // Each value is parsed as a double and cast to float, and the
                                // label prints that float. For example, if StrToDou yields 85 the
                                // label reads 当前值：85.0%, and 12.5 reads 当前值：12.5%.
                                mRWChartList.get(0).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getAp()));
                                mRWChartList.get(0).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getAp()) + "%");
                                mRWChartList.get(1).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getDp()));
                                mRWChartList.get(1).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getDp()) + "%");
                                //设置下面Data
                                mChartDownBeanList_Rw.get(0).setName(rwADEBean.getList().get(0).getTotalNum() + "条");
                                // The down-list rows are positional: 0 is total count, 1 is E, 2
                                // is 无目标值条款. The order from initRwDown must match.
                                mChartDownBeanList_Rw.get(1).setName(rwADEBean.getList().get(0).getE() + "条");
                                // Row 0 of the two-row layout is A and row 1 is D. So tap/tdp are
                                // the targets paired with ap/dp above.
                                mRWChartList.get(0).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTap()));
                                mRWChartList.get(0).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTap()) + "%");
                                mRWChartList.get(1).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()));
                                mRWChartList.get(1).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()) + "%");

                                //设置下面Data
                                mChartDownBeanList_Rw.get(2).setName(rwADEBean.getList().get(0).getNone() + "条");
                            } else if (mTkListBean.getReviewMethod() == 3 || mTkListBean.getReviewMethod() == 5) {
                                // In the four-row layout the rows map in order: A to ap/tap, B to
                                // bp/tbp, C to cp/tcp, D to dp/tdp.
                                mRWChartList.get(0).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getAp()));
                                mRWChartList.get(0).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getAp()) + "%");
                                mRWChartList.get(1).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getBp()));
                                mRWChartList.get(1).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getBp()) + "%");
                                mRWChartList.get(2).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getCp()));
                                mRWChartList.get(2).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getCp()) + "%");
                                mRWChartList.get(3).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getDp()));
                                mRWChartList.get(3).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getDp()) + "%");
                                //设置下面Data
                                mChartDownBeanList_Rw.get(0).setName(rwADEBean.getList().get(0).getTotalNum() + "条");
                                mChartDownBeanList_Rw.get(1).setName(rwADEBean.getList().get(0).getE() + "条");
                                mRWChartList.get(0).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTap()));
                                mRWChartList.get(0).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTap()) + "%");
                                mRWChartList.get(1).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTbp()));
                                mRWChartList.get(1).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTbp()) + "%");
                                mRWChartList.get(2).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTcp()));
                                mRWChartList.get(2).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTcp()) + "%");
                                mRWChartList.get(3).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()));
                                mRWChartList.get(3).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()) + "%");
                                //设置下面Data
                                mChartDownBeanList_Rw.get(2).setName(rwADEBean.getList().get(0).getNone() + "条");
                            }
                            // Notify only after every row is set, so the chart redraws once with
                            // complete values. Both adapters must already exist when the response
                            // arrives.
                            mChartTJAdapter_RW.notifyDataSetChanged();
                            mChartDownAdapter_RW.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        Log.e(">>>",strMsg);
                        showToast(strMsg);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
