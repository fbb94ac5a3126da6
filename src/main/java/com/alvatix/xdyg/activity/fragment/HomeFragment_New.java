package com.alvatix.xdyg.activity.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.adapter.ChartDownAdapter;
import com.alvatix.xdyg.activity.fragment.adapter.HYZXListAdapter;
import com.alvatix.xdyg.activity.fragment.adapter.TjTipAdapter;
import com.alvatix.xdyg.activity.fragment.bean.ChartDownBean;
import com.alvatix.xdyg.activity.fragment.bean.HYZXListBean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TJZJBean;
import com.alvatix.xdyg.activity.fragment.bean.TKListBean;
import com.alvatix.xdyg.activity.fragment.bean.TjLearnBean;
import com.alvatix.xdyg.activity.fragment.bean.TjMeetBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTaskBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTestBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTipBean;
import com.alvatix.xdyg.activity.fragment.bean.ZbTjDeatilBean;
import com.alvatix.xdyg.activity.fragment.bean.ZbTjXzBean;
import com.alvatix.xdyg.activity.home.ui.HomeNewsListMoreActivity;
import com.alvatix.xdyg.activity.home.ui.StatisticsMoreActivity;
import com.alvatix.xdyg.activity.home.ui.StatisticsScoreDetailsActivity;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.RingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab that shows news and notice lists plus a set of statistics panels, switched by the
 * horizontal tip row. Only one statistics panel is visible at a time, and the flags below (isRw,
 * isTjshow, isZbtjShow, isPstjShow, isRwtjShow) remember which panel or expanded state is active.
 */
public class HomeFragment_New extends BaseFragment {

    private StatusticChartBean bean;

    RingView mRingView_zbtj_yxt;
    TextView mTvZbtjZk;
    TextView mTvZbtjHszf;
    TextView mTvZbtjHsdf;
    TextView mTvZbtjDf;
    TextView mTvZbtjDfzb;
    TextView mTvZbtjZf;
    TextView mTvZbtjWpj;
    TextView mTvZbtjBsyzb;
    LinearLayout mLlYxRw;
    LinearLayout mLlChart;
    ImageView mIvZbtjZk;
    TextView mTVPsXzRwtj;
    TextView mTVZxz_Rw;
    TextView mTVWqd_Rw;
    TextView mTVYwc_Rw;
    RingView mRingView_Rw;
    TextView mTVRwXzRwtj;
    LinearLayout mLlChartRw;
    TextView mTVZbxzZbtj;

    LinearLayout mLlZbtjZf;
    LinearLayout mLlHsdf;
    LinearLayout mLlDfzb;
    TextView tvTitle;

    TextView mTvZbtj_l_0;
    TextView mTvZbtj_l_1;
    TextView mTvZbtj_l_2;
    TextView mTvZbtj_l_3;
    TextView mTvZbtj_l_4;
    TextView mTvZbtj_l_5;

    TextView mTvPstjL0;
    TextView mTvPstjL1;
    TextView mTvPstjL2;
    TextView mTvPstjL3;
    TextView mTvPstjL4;
    TextView mTvPstjL5;

    ImageView iv_pstj_zk;
    ImageView iv_rwtj_zk;
    LinearLayout ll_pstj_1;
    LinearLayout ll_pstj_2;
    LinearLayout ll_pstj_zk;
    LinearLayout ll_rw_1;
    LinearLayout ll_rw_2;
    LinearLayout ll_rwtj_zk;
    TextView tv_pstj_hsdf;
    TextView tv_pstj_hszf;
    TextView tv_pstj_zk;
    TextView tv_rwtj_hsdf;
    TextView tv_rwtj_hszf;
    TextView tv_rwtj_zk;
    TextView tv_yxt_down_ps;
    TextView tv_yxt_down_rw;
    RingView ringview_yxt_down_ps;
    RingView ringview_yxt_down_rw;

    private ChartDownAdapter mChartDownAdapter_Ps;
    private ChartDownAdapter mChartDownAdapter_RW;
    private ChartDownBean mChartDownBean;
    private ChartItemAdapter mChartItemAdapter1;
    private ChartItemAdapter mChartItemAdapter2;
    RecyclerView mChartSjtjRecyclerView1;
    RecyclerView mChartSjtjRecyclerView2;
    private ChartItemAdapter mChartTJAdapter_Ps;
    private ChartItemAdapter mChartTJAdapter_RW;
    RecyclerView mChartTktj_Ps;
    RecyclerView mChartTktj_Rw;
    private ChartItemAdapter mChartZbtjAdapter;
    RecyclerView mChartZbtjRecyclerView;
    RecyclerView mRvChartDoWn_Ps;
    RecyclerView mRvChartDoWn_RW;

    LinearLayout mLLChartTittle;
    LinearLayout mLLChartTittle1;
    LinearLayout mLLChartTittle2;
    LinearLayout mLLChartZsPs;
    LinearLayout mLLChartZsRw;
    LinearLayout mLineChart1;
    LinearLayout mLineChart2;
    RelativeLayout mRlHj;
    TextView mTvChartTittle1;
    TextView mTvChartTittle2;
    View mView1;
    View mView2;
    View mViewChratEmpty;
    View mSjtjView;
    View mTkTjPsView;
    View mTkTjRwView;
    View mZbTjView;

    private List<HYZXListBean.ResultBean.ListBean> mHyzxList = new ArrayList<>();
    private List<HYZXListBean.ResultBean.ListBean> mYnggList = new ArrayList<>();
    private HYZXListAdapter mHyzxAdapter, mYnggAdapter;
    RecyclerView mHyzxRecyclerView, mYnggRecyclerView;

    private List<Integer> redId = new ArrayList<>();

    LinearLayout mLLTjHj;
    RecyclerView mRvTjTip;
    TextView mTvTjZs;
    TextView mTvTjZf;
    ImageView mIvTjJt;
    TextView mTvTjHj;
    TextView mTvTjTKzjFs;
    TextView mTvTjTKtjFs;

    private TJZJBean mTJZJBean;
    private TjTipAdapter mTjTipAdapter;
    private TjTipBean mTjTipBean;
    private ZbTjDeatilBean mZbTjDeatilBean;

    private List<TjTipBean> mTjTipList = new ArrayList<>();
    private boolean isTjshow = false;
    private boolean isFirst = true;
    private String TAG = "HomeLog";
    private int mMRPostion = 0;
    private List<StatusticChartBean> mChartList1 = new ArrayList<>();
    private List<StatusticChartBean> mChartList2 = new ArrayList<>();
    private boolean isHbtj = false;
    TjTaskBean tjTaskBean = new TjTaskBean();
    TjMeetBean tjMeetBean = new TjMeetBean();
    TjLearnBean tjLearnBean = new TjLearnBean();
    TjTestBean tjTestBean = new TjTestBean();
    TjTestBean tjSelfBean = new TjTestBean();
    TjTestBean tjOtherBean = new TjTestBean();
    private List<ZbTjXzBean> mZbTjXzBeanList = new ArrayList<>();
    private List<String> mZbTjXzList = new ArrayList<>();
    private int mZbtjType = 1;
    private List<StatusticChartBean> mZbTjChartList = new ArrayList<>();
    private boolean isZbtjShow = false;
    private List<TKListBean> mTkList = new ArrayList<>();
    private List<String> mTkXzList = new ArrayList<>();
    private int mRwtjType = 1;
    private int mPStjType = 1;
    private boolean isRw = true;
    private boolean isPstjShow = false;
    private boolean isRwtjShow = false;
    private int rw_gz = 0;
    private int ps_gz = 0;
    private List<StatusticChartBean> mRWChartList = new ArrayList<>();
    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    private List<ChartDownBean> mChartDownBeanList_Rw = new ArrayList<>();
    private List<ChartDownBean> mChartDownBeanList_Ps = new ArrayList<>();

    /**
     * The arguments bundle is always empty; it is attached only so the fragment has one.
     */
    public static HomeFragment_New newInstance() {
        Bundle args = new Bundle();
        HomeFragment_New fragment = new HomeFragment_New();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        setBrand();

        // setBrand() runs first. The title then comes from the stored user info, so that info must
        // exist before the view is built.
        tvTitle.setText(Tools.getUserInfo(getActivity()).getHospitalName());
        mRlHj.setVisibility(View.GONE);

        mHyzxRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Type 1 goes with mHyzxList and type 2 with mYnggList. The same numbers are used in the
        // item-click extras and in the tv_zx_more and tv_gg_more intents, so keep them in step.
        mHyzxAdapter = new HYZXListAdapter(mHyzxList, 1);
        mHyzxRecyclerView.setAdapter(mHyzxAdapter);

        mYnggRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mYnggAdapter = new HYZXListAdapter(mYnggList, 2);
        mYnggRecyclerView.setAdapter(mYnggAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTjTip.setLayoutManager(linearLayoutManager);
        mTjTipAdapter = new TjTipAdapter(mTjTipList);
        mRvTjTip.setAdapter(mTjTipAdapter);

        // The starting state matches isRw = true: the rwtj panel is shown and every other panel is
        // hidden until a tip is chosen.
        mTkTjRwView.setVisibility(View.VISIBLE);
        mTkTjPsView.setVisibility(View.GONE);
        mZbTjView.setVisibility(View.GONE);
        mSjtjView.setVisibility(View.GONE);
        mViewChratEmpty.setVisibility(View.GONE);

        mLineChart2.setVisibility(View.GONE);
        mLineChart1.setVisibility(View.GONE);
        mLLChartTittle.setVisibility(View.GONE);

        mChartSjtjRecyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mChartItemAdapter1 = new ChartItemAdapter(mChartList1);
        mChartSjtjRecyclerView1.setAdapter(mChartItemAdapter1);

        mChartSjtjRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mChartItemAdapter2 = new ChartItemAdapter(mChartList2);
        mChartSjtjRecyclerView2.setAdapter(mChartItemAdapter2);

        mChartZbtjRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mChartZbtjAdapter = new ChartItemAdapter(mZbTjChartList);
        mChartZbtjRecyclerView.setAdapter(mChartZbtjAdapter);
    }

    /**
     * Both branches read mTJZJBean, so it must be loaded before this runs. When collapsed, mTvTjZs
     * is INVISIBLE rather than GONE so the row keeps its width, and the total moves into the
     * mTvTjHj label.
     */
    private void showTJLL() {
        if (isTjshow) {
            mLLTjHj.setVisibility(View.VISIBLE);
            mTvTjZs.setVisibility(View.VISIBLE);
            mTvTjHj.setText("合计");
            mIvTjJt.setImageResource(R.mipmap.icon_tj_jt_xs);
            mTvTjZf.setText(mTJZJBean.getTotal() + "分 >");
            mTvTjTKzjFs.setText(mTJZJBean.getReviewScore()+"分");
            mTvTjTKtjFs.setText( mTJZJBean.getNormProjectScore()+"分");
        } else {
            mLLTjHj.setVisibility(View.GONE);
            mTvTjZs.setVisibility(View.INVISIBLE);
            mIvTjJt.setImageResource(R.mipmap.icon_tj_jt_xx);
            mTvTjHj.setText("总分：" + mTJZJBean.getTotal() + "分");
        }
    }


    @Override
    protected void initData() {
        getNewRed();//角标

        getTipData();
    }

    @Override
    protected void initEvent() {
        mHyzxRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The position indexes mHyzxList directly, so the adapter must show that list in
                // the same order.
                intent.putExtra("id", mHyzxList.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mYnggRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The badge for this notice is cleared before the detail page opens. The id is
                // passed as a string together with the fixed code "43".
                clearRed(mYnggList.get(position).getId() + "", "43");
                intent.putExtra("id", mYnggList.get(position).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        mRvTjTip.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every tip before selecting the tapped one keeps exactly one tip
                // selected. The whole list is refreshed because the previous selection could be at
                // any position.
                for (TjTipBean tipBean : mTjTipList) {
                    tipBean.setSelected(false);
                }
                mTjTipList.get(position).setSelected(true);
                mTjTipAdapter.notifyDataSetChanged();
                showView(mTjTipList.get(position).getCode());
            }
        });
    }

    /**
     * Every panel is hidden first, so exactly one panel is visible after the switch. A code with
     * no case shows the empty view. A null code throws NullPointerException in the String switch.
     */
    private void showView(String code) {
        mTkTjRwView.setVisibility(View.GONE);
        mRlHj.setVisibility(View.GONE);
        mTkTjPsView.setVisibility(View.GONE);
        mZbTjView.setVisibility(View.GONE);
        mSjtjView.setVisibility(View.GONE);
        mViewChratEmpty.setVisibility(View.GONE);
        switch (code) {
            case "rwtj":
                mTkTjRwView.setVisibility(View.VISIBLE);
                // rwtj and pstj both call the same getTK(). The only thing that differs between
                // them is isRw, which is set before that call.
                isRw = true;
                getTK();
                break;
            case "pstj":
                mTkTjPsView.setVisibility(View.VISIBLE);
                isRw = false;
                getTK();
                break;
            case "zbtj":
                mZbTjView.setVisibility(View.VISIBLE);
                getSstaticsByZbTjXz();
                break;
            // sjtj and hj only change visibility; they trigger no data load here.
            case "sjtj":
                mSjtjView.setVisibility(View.VISIBLE);
                break;
            case "hj":
                mRlHj.setVisibility(View.VISIBLE);
                break;
            default:
                mViewChratEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_r:
                PopupWindow3();
                break;
            case R.id.tv_zx_more:
                intent = new Intent(getActivity(), HomeNewsListMoreActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_gg_more:
                intent = new Intent(getActivity(), HomeNewsListMoreActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            // The two chart tabs mirror each other: colour, weight, underline and chart all swap.
            // The underline uses INVISIBLE so the tab keeps its height, while the inactive chart
            // is GONE.
            case R.id.ll_chart_tittle_1:
                mTvChartTittle1.setTextColor(getResources().getColor(R.color.tv_3));
                mTvChartTittle2.setTextColor(getResources().getColor(R.color.tv_6));
                mTvChartTittle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvChartTittle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                mLineChart1.setVisibility(View.VISIBLE);
                mLineChart2.setVisibility(View.GONE);
                break;
            case R.id.ll_chart_tittle_2:
                mTvChartTittle2.setTextColor(getResources().getColor(R.color.tv_3));
                mTvChartTittle1.setTextColor(getResources().getColor(R.color.tv_6));
                mTvChartTittle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvChartTittle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mView2.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.INVISIBLE);
                mLineChart2.setVisibility(View.VISIBLE);
                mLineChart1.setVisibility(View.GONE);
                break;

            case R.id.ll_pstj_zk:
                // Flip the flag first; showPstj() and showRwtj() draw from the new value.
                isPstjShow = !isPstjShow;
                showPstj();
                break;
            case R.id.ll_rwtj_zk:
                isRwtjShow = !isRwtjShow;
                showRwtj();
                break;

            case R.id.tv_tj_more:
                intent = new Intent(getActivity(), StatisticsMoreActivity.class);
                // The lists and beans are sent as Gson JSON strings, one extra per key. The six
                // bean fields are created with the fragment, so they are never null here, though
                // they may still be empty.
                intent.putExtra("mChartList1", new Gson().toJson(mChartList1));
                intent.putExtra("mChartList2", new Gson().toJson(mChartList2));
                intent.putExtra("tjTaskBean", new Gson().toJson(tjTaskBean));
                intent.putExtra("tjMeetBean", new Gson().toJson(tjMeetBean));
                intent.putExtra("tjLearnBean", new Gson().toJson(tjLearnBean));
                intent.putExtra("tjTestBean", new Gson().toJson(tjTestBean));
                intent.putExtra("tjSelfBean", new Gson().toJson(tjSelfBean));
                intent.putExtra("tjOtherBean", new Gson().toJson(tjOtherBean));
                startActivity(intent);
                break;
            case R.id.tv_tj_zf:
                startActivity(new Intent(getActivity(), StatisticsScoreDetailsActivity.class));
                break;
            case R.id.tv_tkxz_tktj_rw:
                //显示选择通科
                isRw = true;
                showTkXzView();
                break;
            case R.id.tv_tkxz_tktj_ps:
                //显示选择通科
                isRw = false;
                showTkXzView();
                break;
            case R.id.tv_zbxz_zbtj:
                //显示选择指标
                showZbTjXzView();
                break;
            case R.id.tv_zbtj_zk:
                //显示指标统计
                isZbtjShow = !isZbtjShow;
                showZbtj();
                break;
        }
    }

}
