package com.alvatix.xdyg.activity.fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.ZbTjDeatilBean;
import com.alvatix.xdyg.activity.fragment.bean.ZbTjXzBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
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
 * Shows statistics for one index system at a time. It loads the list of systems once, then loads
 * the detail of the selected system and fills the ring, the score labels and the bar chart.
 * mZbtjType chooses between the score layout (1) and the A–D proportion layout.
 */
public class HomeFragment_New extends BaseFragment {
    TextView mTVZbxzZbtj;
    RingView mRingView_zbtj_yxt;
    TextView mTvZbtjDfzb;
    TextView mTvZbtjHsdf;
    TextView mTvZbtjHszf;
    TextView mTvZbtjZf;
    TextView mTvZbtjBsyzb;
    TextView mTvZbtjDf;
    TextView mTvZbtjWpj;
    /**
     * 展开/收起
     */
    TextView mTvZbtjZk;
    LinearLayout mLlZbtjZf;
    LinearLayout mLlDfzb;
    LinearLayout mLlHsdf;
    ImageView mIvZbtjZk;
    TextView mTvZbtj_l_5;
    TextView mTvZbtj_l_4;
    TextView mTvZbtj_l_3;
    TextView mTvZbtj_l_2;
    TextView mTvZbtj_l_1;
    TextView mTvZbtj_l_0;
    /**
     * 无数据时显示
     */
    View mViewChratEmpty;
    View mZbTjView;
    private StatusticChartBean bean;

    private List<ZbTjXzBean> mZbTjXzBeanList = new ArrayList<>(); //指标体系列表
    /**
     * Holds the names from mZbTjXzBeanList in the same order. The picker position indexes both
     * lists, so they must be rebuilt together.
     */
    private List<String> mZbTjXzList = new ArrayList<>();

    private int mZbtjType = 1; // 取自所选指标体系的 reviewPointType
    private ZbTjDeatilBean mZbTjDeatilBean;
    private List<StatusticChartBean> mZbTjChartList = new ArrayList<>();
    private ChartItemAdapter mChartZbtjAdapter;
    private boolean isZbtjShow = false;

    public void getSstaticsByZbTjXz() {
        // The systems are fetched only once, and a non-empty list means they are already loaded.
        // An empty result leaves the list empty, so the next call asks again.
        if (mZbTjXzBeanList.size() != 0) {
            return;
        }
        showProgressDialog("正在加载。。");
        final Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByZbTjXz, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                // The list is replaced rather than filled, so the size check above sees the new
                // content.
                mZbTjXzBeanList = new Gson().fromJson(object.getString("result"), new TypeToken<List<ZbTjXzBean>>() {
                }.getType());
                mZbTjXzList.clear();
                for (ZbTjXzBean bean : mZbTjXzBeanList) {
                    mZbTjXzList.add(bean.getName());
                }
                // The first system is selected by default.
                if (mZbTjXzBeanList.size() > 0) {
                    mTVZbxzZbtj.setText(mZbTjXzBeanList.get(0).getName());
                    // mZbtjType is read only when the detail response arrives, so it has to be set
                    // before that callback runs.
                    getSstaticsByZbTjDetail(mZbTjXzBeanList.get(0).getId());
                    mZbtjType = mZbTjXzBeanList.get(0).getReviewPointType();
                } else {
                    // With no systems, the empty placeholder is shown instead of the statistics.
                    mViewChratEmpty.setVisibility(View.VISIBLE);
                    mZbTjView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 指标体系 选择
     */
    private void showZbTjXzView() {
        new AlertView(null, null, "取消",
                null, mZbTjXzList.toArray(new String[mZbTjXzList.size()]), getActivity(), AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Cancel reports CANCELPOSITION. Any other position is an index into both lists.
                if (position != AlertView.CANCELPOSITION) {
                    mTVZbxzZbtj.setText(mZbTjXzBeanList.get(position).getName());
                    getSstaticsByZbTjDetail(mZbTjXzBeanList.get(position).getId());
                    mZbtjType = mZbTjXzBeanList.get(position).getReviewPointType();
                }
            }
        }).show();
    }

    public void getSstaticsByZbTjDetail(int normProjectId) {
        showProgressDialog("正在加载。。");
        final Map<String, String> map = new HashMap<>();
        map.put("normProjectId", "" + normProjectId);
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByZbTj, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                mZbTjDeatilBean = new Gson().fromJson(object.getString("result"), ZbTjDeatilBean.class);
                mRingView_zbtj_yxt.setColors(new int[]{getResources().getColor(R.color.bg_blue), getResources().getColor(R.color.colorc2c2c2)});
                // The proportion is a percentage, so the ring is split into that value and the
                // rest of 100. For example, 72.5 gives 72.5 and 27.5.
                mRingView_zbtj_yxt.setValues(new float[]{mZbTjDeatilBean.getCurrentSumPointProportion(), 100 -  mZbTjDeatilBean.getCurrentSumPointProportion()});
                mTvZbtjDfzb.setText(String.format("%.2f", mZbTjDeatilBean.getCurrentSumPointProportion()) + "%");
                mTvZbtjHsdf.setText(Common.qu0(mZbTjDeatilBean.getReducedTotalLastPoint()) + "分");
                mTvZbtjHszf.setText(Common.qu0(mZbTjDeatilBean.getReducedTotalPoint()) + "分");
                // A drawing failure is only logged, and the labels and chart below still update.
                try {
                    mRingView_zbtj_yxt.startDraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is cleared before refilling so bars from the previously selected system
                // do not remain.
                mZbTjChartList.clear();
                if (mZbtjType == 1) {
                    // The axis labels are fifths of the total. For example, a total of 200 gives
                    // 200.00, 160.00, 120.00, 80.00, 40.00 and 0.
                    mTvZbtj_l_5.setText("" + String.format("%.2f", mZbTjDeatilBean.getTotal()));
                    mTvZbtj_l_4.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 4.0 / 5.0)));
                    mTvZbtj_l_3.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 3.0 / 5.0)));
                    mTvZbtj_l_2.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 2.0 / 5.0)));
                    mTvZbtj_l_1.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 1.0 / 5.0)));
                    mTvZbtj_l_0.setText("0");

                    bean = new StatusticChartBean();
                    bean.setName("得分");
                    // Bars are scaled as a percent of the total, so 150 points of 200 gives 75.
                    // This makes the total bar always 100.
                    bean.setValue1((float) (mZbTjDeatilBean.getCurrentSumPoint() * 100d / mZbTjDeatilBean.getTotal()));
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("得分：" + mZbTjDeatilBean.getCurrentSumPoint() + "分");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("总分");
                    bean.setValue1(100);
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF1E9FFF);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("总分：" + mZbTjDeatilBean.getTotal() + "分");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("不适用指标");
                    bean.setValue1((float) (mZbTjDeatilBean.getInadequacyTotal() * 100d / mZbTjDeatilBean.getTotal()));
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorc2c2c2);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("不适用指标：" + mZbTjDeatilBean.getInadequacyTotal() + "分");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("未评价指标");
                    bean.setValue1((float) (mZbTjDeatilBean.getNotReviewTotal() * 100d / mZbTjDeatilBean.getTotal()));
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFFFFBA0A);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("未评价指标：" + mZbTjDeatilBean.getNotReviewTotal() + "分");
                    mZbTjChartList.add(bean);

                } else {
                    // Other types show the raw totals as text and chart the A–D shares, which are
                    // already percentages, on a fixed 0–100 axis.
                    mTvZbtjZf.setText(Common.qu0(mZbTjDeatilBean.getTotal()) + "分");
                    mTvZbtjBsyzb.setText(Common.qu0(mZbTjDeatilBean.getInadequacyTotal()) + "分(" + Common.qu0(mZbTjDeatilBean.getInadequacyNum()) + "个)");
                    mTvZbtjDf.setText(Common.qu0(mZbTjDeatilBean.getCurrentSumPoint()) + "分");
                    mTvZbtjWpj.setText(Common.qu0(mZbTjDeatilBean.getNotReviewTotal().doubleValue()) + "分");

                    mTvZbtj_l_5.setText("100");
                    mTvZbtj_l_4.setText("80");
                    mTvZbtj_l_3.setText("60");
                    mTvZbtj_l_2.setText("40");
                    mTvZbtj_l_1.setText("20");
                    mTvZbtj_l_0.setText("0");

                    bean = new StatusticChartBean();
                    bean.setName("A指标");
                    bean.setValue1(mZbTjDeatilBean.getReviewANumProportion());
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("A条款：" + mZbTjDeatilBean.getReviewANumProportion() + "%");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("B指标");
                    bean.setValue1(mZbTjDeatilBean.getReviewBNumProportion());
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("B指标：" + mZbTjDeatilBean.getReviewBNumProportion() + "%");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("C指标");
                    bean.setValue1(mZbTjDeatilBean.getReviewCNumProportion());
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("C指标：" + mZbTjDeatilBean.getReviewCNumProportion() + "%");
                    mZbTjChartList.add(bean);

                    bean = new StatusticChartBean();
                    bean.setName("D指标");
                    bean.setValue1(mZbTjDeatilBean.getReviewDNumProportion());
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF27C8A7);
                    bean.setRemark1("D指标：" + mZbTjDeatilBean.getReviewDNumProportion() + "%");
                    mZbTjChartList.add(bean);
                }
                // Visibility depends on mZbtjType, which was set when this system was chosen.
                showZbtj();
                // The adapter is notified once, after all four bars are added.
                mChartZbtjAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Type 1 hides the total row and always shows the score share, and the toggle only reveals the
     * reduced score row. Other types show the total row and hide both detail rows when collapsed.
     */
    private void showZbtj() {
        if (mZbtjType == 1) {
            mLlZbtjZf.setVisibility(View.GONE);
            mLlDfzb.setVisibility(View.VISIBLE);
            if (isZbtjShow) {
                mLlHsdf.setVisibility(View.VISIBLE);
                mTvZbtjZk.setText("收起");
                mIvZbtjZk.setImageResource(R.mipmap.icon_zk_jt_xs);
            } else {
                mLlHsdf.setVisibility(View.GONE);
                mTvZbtjZk.setText("展开查看");
                mIvZbtjZk.setImageResource(R.mipmap.icon_zk_jt_xx);
            }
        } else {
            mLlZbtjZf.setVisibility(View.VISIBLE);
            if (isZbtjShow) {
                mLlDfzb.setVisibility(View.VISIBLE);
                mLlHsdf.setVisibility(View.VISIBLE);
                mTvZbtjZk.setText("收起");
                mIvZbtjZk.setImageResource(R.mipmap.icon_zk_jt_xs);
            } else {
                mLlDfzb.setVisibility(View.GONE);
                mLlHsdf.setVisibility(View.GONE);
                mTvZbtjZk.setText("展开查看");
                mIvZbtjZk.setImageResource(R.mipmap.icon_zk_jt_xx);
            }
        }
    }


}
