package com.alvatix.xdyg.activity.fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment_New extends BaseFragment {

    /**
     * Cleared after the default entry has been selected once, either here or in onResponse.
     */
    private boolean isFirst = true;
    /**
     * Index into mTkList of the default assessment. It is kept so the cached path in getTK can
     * reselect it.
     */
    private int mMRPostion = 0;

    private List<TKListBean> mTkList = new ArrayList<>();
    /**
     * Display names parallel to mTkList. An empty list means the assessments have not been loaded
     * yet.
     */
    private List<String> mTkXzList = new ArrayList<>();

    TextView tv_pstj_zk;

    ImageView iv_pstj_zk;

    LinearLayout ll_pstj_1;

    LinearLayout ll_pstj_2;

    LinearLayout ll_pstj_zk;

    LinearLayout ll_rw_1;

    LinearLayout ll_rw_2;


    TextView tv_rwtj_zk;

    ImageView iv_rwtj_zk;

    LinearLayout ll_rwtj_zk;


    /**
     * Review method of the assessment currently selected in each tab. The charts and layouts are
     * chosen from these values.
     */
    private int mRwtjType = 1;
    private int mPStjType = 1;
    /**
     * Chooses which tab SelectedTk and getTK act on: the task branch when true, the other branch
     * when false.
     */
    private boolean isRw = true;
    /**
     * Expansion state of the collapsible rows. It is reset to collapsed each time an assessment
     * with such rows is selected.
     */
    private boolean isPstjShow = false;
    private boolean isRwtjShow = false;
    /**
     * Applies isPstjShow to the collapsible rows. For methods 4, 6 and 8 the first row stays
     * visible and only the second row toggles. For method 7 both rows toggle. Any other method
     * leaves the rows unchanged.
     */
    private void showPstj() {
        if (mPStjType==4||mPStjType==6||mPStjType==8){
            ll_pstj_1.setVisibility(View.VISIBLE);
            if (isPstjShow) {
                ll_pstj_2.setVisibility(View.VISIBLE);
                tv_pstj_zk.setText("收起");
                iv_pstj_zk.setImageResource(R.mipmap.icon_zk_jt_xs);
            } else {
                ll_pstj_2.setVisibility(View.GONE);
                tv_pstj_zk.setText("展开查看");
                iv_pstj_zk.setImageResource(R.mipmap.icon_zk_jt_xx);
            }
        }else if (mPStjType==7){
            if (isPstjShow) {
                ll_pstj_2.setVisibility(View.VISIBLE);
                ll_pstj_1.setVisibility(View.VISIBLE);
                tv_pstj_zk.setText("收起");
                iv_pstj_zk.setImageResource(R.mipmap.icon_zk_jt_xs);
            } else {
                ll_pstj_2.setVisibility(View.GONE);
                ll_pstj_1.setVisibility(View.GONE);
                tv_pstj_zk.setText("展开查看");
                iv_pstj_zk.setImageResource(R.mipmap.icon_zk_jt_xx);
            }
        }
    }

    /**
     * Both task rows follow isRwtjShow together, and the label and arrow icon match the state.
     */
    private void showRwtj() {
        if (isRwtjShow) {
            ll_rw_1.setVisibility(View.VISIBLE);
            ll_rw_2.setVisibility(View.VISIBLE);
            tv_rwtj_zk.setText("收起");
            iv_rwtj_zk.setImageResource(R.mipmap.icon_zk_jt_xs);
        } else {
            ll_rw_1.setVisibility(View.GONE);
            ll_rw_2.setVisibility(View.GONE);
            tv_rwtj_zk.setText("展开查看");
            iv_rwtj_zk.setImageResource(R.mipmap.icon_zk_jt_xx);
        }
    }


    private StatusticChartBean bean;

    /**
     * Loads the assessment list once per fragment and selects a default entry; a non-empty name
     * list means a previous request succeeded, so no new request is made. After a failed request
     * the list stays empty, and the next call retries.
     */
    private void getTK() {

        if (mTkXzList.size() != 0) {
            // On the cached path the default entry is selected only on the first call, so a later
            // visit keeps whatever the user picked.
            if (isFirst) {
                SelectedTk(mMRPostion);
                isFirst = false;
            }
            return;
        }

        showProgressDialog("正在加载。。");


        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(getActivity()));


        MyHttpUtils.post(getActivity(), RequestApi.getTK, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                mTkList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<TKListBean>>() {
                }.getType());

                mTkXzList.clear();

                // The default is the first assessment whose review method is 3, 4, 6 or 7, falling
                // back to index 0. For example, methods [1, 4, 3] give index 1.
                mMRPostion = -1;
                for (int i = 0; i < mTkList.size(); i++) {
                    if ((mTkList.get(i).getReviewMethod() == 3 || mTkList.get(i).getReviewMethod() == 4 ||
                            mTkList.get(i).getReviewMethod() == 6 || mTkList.get(i).getReviewMethod() == 7) && mMRPostion == -1)
                        mMRPostion = i;
                }

                if (mMRPostion == -1)
                    mMRPostion = 0;


                // Names are added in the same order as mTkList, so a position picked from the
                // action sheet indexes mTkList directly.
                for (TKListBean bean : mTkList) {
                    mTkXzList.add(bean.getName());
                }

                // With no assessments, SelectedTk is never called, because mTkList.get(0) would
                // throw. Only the empty view is shown.
                if (mTkList.size() == 0) {
                    mViewChratEmpty.setVisibility(View.VISIBLE);
                    mTkTjRwView.setVisibility(View.GONE);
                    mTkTjPsView.setVisibility(View.GONE);
                } else {

                    // Outside the task tab, the default selection made here counts as the first
                    // one, so the cached path in getTK will not reselect it.
                    if (!isRw) isFirst = false;
                    SelectedTk(mMRPostion);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void showTkXzView() {
        AlertView alertView = null;
        alertView = new AlertView(null, null, "取消",
                null, mTkXzList.toArray(new String[mTkXzList.size()]),
                getActivity(), AlertView.Style.ActionSheet,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The sheet reports -1 for the cancel button, which must not reach
                        // SelectedTk as an index.
                        if (position != -1)
                            SelectedTk(position);
                    }
                });
        alertView.show();
    }


    LinearLayout mLLChartZsPs;

    LinearLayout mLLChartZsRw;


    RecyclerView mRvChartDoWn_Ps;

    RecyclerView mRvChartDoWn_RW;

    RecyclerView mChartTktj_Ps;

    RecyclerView mChartTktj_Rw;

    LinearLayout mLlChartRw;

    LinearLayout mLlYxRw;

    TextView mTVPsXzRwtj;

    TextView mTVRwXzRwtj;

    View mTkTjPsView;

    View mTkTjRwView;

    TextView mTvPstjL0;
    TextView mTvPstjL1;
    TextView mTvPstjL2;
    TextView mTvPstjL3;
    TextView mTvPstjL4;
    TextView mTvPstjL5;

    View mViewChratEmpty;


    private ChartItemAdapter mChartTJAdapter_Ps;

    private ChartItemAdapter mChartTJAdapter_RW;
    private ChartDownAdapter mChartDownAdapter_Ps;
    private ChartDownAdapter mChartDownAdapter_RW;

    private List<StatusticChartBean> mRWChartList = new ArrayList<>();
    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    private List<ChartDownBean> mChartDownBeanList_Rw = new ArrayList<>();
    private List<ChartDownBean> mChartDownBeanList_Ps = new ArrayList<>();

    // Shows the assessment at index i in the active tab and loads its data by review method
    private void SelectedTk(int i) {


        if (isRw) {
            mTVRwXzRwtj.setText(mTkList.get(i).getName());
            mRwtjType = mTkList.get(i).getReviewMethod();

            mLlChartRw.setVisibility(View.VISIBLE);

            mLlYxRw.setVisibility(View.GONE);

            mLLChartZsRw.setVisibility(View.VISIBLE);
            // Task rows start hidden. Only method 7 goes on to apply the collapsed state through
            // showRwtj.
            ll_rwtj_zk.setVisibility(View.GONE);
            ll_rw_1.setVisibility(View.GONE);
            ll_rw_2.setVisibility(View.GONE);
            if (mRwtjType == 1 || mRwtjType == 2) {
                initTKChartList(0, true);
                initRwDown(0, true);
                mChartTktj_Rw.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mChartTJAdapter_RW = new ChartItemAdapter(mRWChartList);
                mChartTktj_Rw.setAdapter(mChartTJAdapter_RW);

                mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                mChartDownAdapter_RW = new ChartDownAdapter(mChartDownBeanList_Rw);
                mRvChartDoWn_RW.setAdapter(mChartDownAdapter_RW);
                getRWPjDqData1235(mTkList.get(i), false);
            } else if (mRwtjType == 3 || mRwtjType == 5) {
                initTKChartList(1, true);
                initRwDown(0, true);
                mChartTktj_Rw.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartTJAdapter_RW = new ChartItemAdapter(mRWChartList);
                mChartTktj_Rw.setAdapter(mChartTJAdapter_RW);

                mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                mChartDownAdapter_RW = new ChartDownAdapter(mChartDownBeanList_Rw);
                mRvChartDoWn_RW.setAdapter(mChartDownAdapter_RW);
                getRWPjDqData1235(mTkList.get(i), false);
            } else if (mRwtjType == 4 || mRwtjType == 6 || mRwtjType == 8) {
                // Methods 4, 6 and 8 show no upper chart. Method 8 uses a 2-column lower grid,
                // while 4 and 6 use 3 columns.
                mLLChartZsRw.setVisibility(View.GONE);

                initRwDown(2, true);

                if (mRwtjType==4||mRwtjType==6)
                    mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                else
                mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mChartDownAdapter_RW = new ChartDownAdapter(mChartDownBeanList_Rw);
                mRvChartDoWn_RW.setAdapter(mChartDownAdapter_RW);

                mLlChartRw.setVisibility(View.GONE);
                mLlYxRw.setVisibility(View.VISIBLE);
                if (mRwtjType==8)
                    getRWMethod8(mTkList.get(i));
                else
                getRWMethod46(mTkList.get(i));
            }

            // Method 7 is handled outside the else-if chain above, so it gets only the upper
            // 4-column chart and its own request.
            if (mRwtjType == 7) {
                isRwtjShow = false;
                showRwtj();
                initTKChartList(1, true);

                mChartTktj_Rw.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartTJAdapter_RW = new ChartItemAdapter(mRWChartList);
                mChartTktj_Rw.setAdapter(mChartTJAdapter_RW);

                getMethod7(mTkList.get(i));
            }


        } else {

            // The axis labels are reset to 0 to 100 in steps of 20 on every selection.
            mTvPstjL5.setText("100");
            mTvPstjL4.setText("80");
            mTvPstjL3.setText("60");
            mTvPstjL2.setText("40");
            mTvPstjL1.setText("20");
            mTvPstjL0.setText("0");


            mLLChartZsPs.setVisibility(View.VISIBLE);
            mRvChartDoWn_Ps.setVisibility(View.VISIBLE);

            // The expandable rows and their toggle start hidden. Only methods 4, 6, 7 and 8 bring
            // them back through showPstj.
            ll_pstj_1.setVisibility(View.GONE);
            ll_pstj_2.setVisibility(View.GONE);
            ll_pstj_zk.setVisibility(View.GONE);
            mTVPsXzRwtj.setText(mTkList.get(i).getName());
            mPStjType = mTkList.get(i).getReviewMethod();

            if (mPStjType == 1 || mPStjType == 2) {
                initTKChartList(0, false);

                initRwDown(1, false);
                mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);

                mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartDownAdapter_Ps = new ChartDownAdapter(mChartDownBeanList_Ps);
                mRvChartDoWn_Ps.setAdapter(mChartDownAdapter_Ps);

                getPSDqMethod1235(mTkList.get(i));
            } else if (mPStjType == 3 || mPStjType == 5) {
                initTKChartList(1, false);
                initRwDown(1, false);

                mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));

                mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);

                mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartDownAdapter_Ps = new ChartDownAdapter(mChartDownBeanList_Ps);
                mRvChartDoWn_Ps.setAdapter(mChartDownAdapter_Ps);

                getPSDqMethod1235(mTkList.get(i));
            } else if (mPStjType == 4) {
                initTKChartList(2, false);
                mLLChartZsPs.setVisibility(View.GONE);
                mRvChartDoWn_Ps.setVisibility(View.GONE);
                ll_pstj_zk.setVisibility(View.VISIBLE);
                isPstjShow = false;
                showPstj();

                mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);
                getPsMethod4(mTkList.get(i));

            }else if (mPStjType == 7) {
                isPstjShow = false;
                showPstj();
                initTKChartList(1, false);

                mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);

                getMethod7(mTkList.get(i));
            } else if (mPStjType == 6 || mPStjType == 8) {
                initTKChartList(2, false);
                mLLChartZsPs.setVisibility(View.GONE);
                mRvChartDoWn_Ps.setVisibility(View.GONE);
                ll_pstj_zk.setVisibility(View.VISIBLE);
                isPstjShow = false;
                showPstj();

                if (mPStjType==8) {
                    mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                    mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                    mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);
                    getPsMethod8(mTkList.get(i));
                }else {
                    mChartTktj_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    mChartTJAdapter_Ps = new ChartItemAdapter(mPsChartList);
                    mChartTktj_Ps.setAdapter(mChartTJAdapter_Ps);
                    getPsMethod6(mTkList.get(i));
                }

            }


        }

    }
}
