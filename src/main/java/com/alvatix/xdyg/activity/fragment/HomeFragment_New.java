/*
 * Runs a home screen that lists news and announcements with unread markers, builds a strip of
 * statistic tabs from server configuration and user permission, shows chart panels for the
 * selected tab, and acts on scanned or picked QR codes. Startup chains getTipData into getRed,
 * which finishes the tab list and opens its first tab through showView. In the two clause tabs,
 * SelectedTk fills placeholder chart lists according to review method, and the matching request
 * then writes into them by fixed index, so placeholder counts and response writes must agree. The
 * isRw flag tells shared code which of those two tabs it updates.
 */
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
import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alvatix.xdyg.activity.efficient.AddLearnActivity;
import com.alvatix.xdyg.activity.efficient.AddTestActivity;
import com.alvatix.xdyg.activity.efficient.GradeActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.efficient.LearnDetail;
import com.alvatix.xdyg.activity.others.NewsDetailActivity2;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Button;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.fragment.bean.TipBean;
import com.bigkoo.alertview.AlertView;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.activity.fragment.bean.RwADEBean_New;
import android.text.TextUtils;
import com.alvatix.xdyg.activity.fragment.bean.RwMethod46Bean;
import com.alvatix.xdyg.activity.fragment.bean.RwMethod7Bean_New;
import com.alvatix.xdyg.bean.RwMethod8Bean;
import com.alvatix.xdyg.activity.fragment.bean.PsDqMethod12Bean_New;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod4Bean;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod6Bean;
import com.alvatix.xdyg.bean.PsMethod8Bean;
import com.alvatix.xdyg.activity.fragment.bean.Method7Bean;
import com.alvatix.xdyg.activity.fragment.bean.PsMethod7Bean_New;

/**
 * The view fields below are used without being assigned anywhere in this class, so they must
 * already be bound when initView runs. Chart data lives in the list fields further down; adapters
 * wrap those lists, and callbacks mutate them in place before calling notifyDataSetChanged.
 */
public class HomeFragment_New extends BaseFragment {

    /**
     * Scratch reference reused by doListInit1, doListInit2, initTKChartList and
     * getSstaticsByZbTjDetail while they build chart entries. After any build it points only at
     * the last entry added, so it carries no meaningful state between calls.
     */
    private StatusticChartBean bean;

    /**
     * Ring that getSstaticsByZbTjDetail draws from two values, the current score proportion and
     * 100 minus it; for example, 62.5 gives the segments 62.5 and 37.5.
     */
    RingView mRingView_zbtj_yxt;
    /**
     * 展开/收起
     */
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
    /**
     * Shows the name of the assessment selected in the pstj panel; SelectedTk writes it from
     * mTkList when isRw is false.
     */
    TextView mTVPsXzRwtj;
    /**
     * These three labels are written by getRWMethod46 or getRWMethod8 as label, count and
     * proportion joined by '|' characters, one label each for the executing, completed and
     * not-started groups.
     */
    TextView mTVZxz_Rw;
    TextView mTVWqd_Rw;
    TextView mTVYwc_Rw;
    /**
     * Three-segment ring for review methods 4, 6 and 8 in the rwtj panel, drawn in the order
     * executing, completed, not started, which matches the order of the colour array set just
     * before it.
     */
    RingView mRingView_Rw;
    /**
     * Shows the name of the assessment selected in the rwtj panel; SelectedTk writes it when isRw
     * is true.
     */
    TextView mTVRwXzRwtj;
    LinearLayout mLlChartRw;
    /**
     * Shows the name of the index system whose detail is currently on screen; it is set both on
     * the first load and after each pick in showZbTjXzView.
     */
    TextView mTVZbxzZbtj;

    /**
     * showZbtj toggles these three rows according to mZbtjType and isZbtjShow; mLlZbtjZf is hidden
     * for type 1 and visible otherwise.
     */
    LinearLayout mLlZbtjZf;
    LinearLayout mLlHsdf;
    LinearLayout mLlDfzb;
    TextView tvTitle;

    /**
     * Six axis labels for the zbtj bar chart, from the bottom (0) to the top (5). They hold either
     * fifths of the total score for type 1 or a fixed 0–100 scale otherwise.
     */
    TextView mTvZbtj_l_0;
    TextView mTvZbtj_l_1;
    TextView mTvZbtj_l_2;
    TextView mTvZbtj_l_3;
    TextView mTvZbtj_l_4;
    TextView mTvZbtj_l_5;

    /**
     * Six axis labels for the pstj bar chart. SelectedTk resets them to a 0–100 scale, and the
     * method 4, 6 and 8 responses overwrite them with fifths of their total.
     */
    TextView mTvPstjL0;
    TextView mTvPstjL1;
    TextView mTvPstjL2;
    TextView mTvPstjL3;
    TextView mTvPstjL4;
    TextView mTvPstjL5;

    ImageView iv_pstj_zk;
    ImageView iv_rwtj_zk;
    /**
     * ll_pstj_1 and ll_pstj_2 hold the conversion-score rows of the pstj panel, and ll_pstj_zk is
     * their expand control. SelectedTk hides all three, and the responses and showPstj reveal them
     * only when conversion data exists.
     */
    LinearLayout ll_pstj_1;
    LinearLayout ll_pstj_2;
    LinearLayout ll_pstj_zk; //评审数据折扣
    /**
     * rwtj counterparts of the pstj conversion rows; showRwtj toggles ll_rw_1 and ll_rw_2
     * together, and getRWMethod7 may reveal ll_rwtj_zk.
     */
    LinearLayout ll_rw_1;
    LinearLayout ll_rw_2;
    LinearLayout ll_rwtj_zk;
    TextView tv_pstj_hsdf;
    TextView tv_pstj_hszf;
    TextView tv_pstj_zk;
    TextView tv_rwtj_hsdf;
    TextView tv_rwtj_hszf;
    TextView tv_rwtj_zk;
    TextView tv_yxt_down_ps; //得分率
    TextView tv_yxt_down_rw;
    /**
     * Conversion rings drawn as a percentage and 100 minus it; the matching text views show the
     * same percentage formatted to two decimals.
     */
    RingView ringview_yxt_down_ps;
    RingView ringview_yxt_down_rw;

    /**
     * Bottom-row adapters. SelectedTk and the method-7 responses replace them with new instances,
     * and every callback notifies through these fields, so the field must always hold the adapter
     * currently attached to its RecyclerView.
     */
    private ChartDownAdapter mChartDownAdapter_Ps;
    private ChartDownAdapter mChartDownAdapter_RW;
    private ChartDownBean mChartDownBean;
    /**
     * Adapters for the seven-column grids built in initView; they wrap mChartList1 and mChartList2
     * and are never replaced.
     */
    private ChartItemAdapter mChartItemAdapter1;
    private ChartItemAdapter mChartItemAdapter2;
    RecyclerView mChartSjtjRecyclerView1;
    RecyclerView mChartSjtjRecyclerView2;
    /**
     * Chart adapter for the pstj panel. SelectedTk rebuilds it for every selection so that it
     * wraps the freshly filled mPsChartList.
     */
    private ChartItemAdapter mChartTJAdapter_Ps;
    // 任务统计 适配器
    private ChartItemAdapter mChartTJAdapter_RW;
    /**
     * Grids whose column counts SelectedTk changes to match the number of bars per review method,
     * for example 2 for methods 1 and 2 and 4 for methods 3 and 5.
     */
    RecyclerView mChartTktj_Ps;
    RecyclerView mChartTktj_Rw;
    /**
     * Adapter over mZbTjChartList, created once in initView; each detail response refills the list
     * and notifies this adapter.
     */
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
    /**
     * 无数据时显示
     */
    View mViewChratEmpty;
    View mSjtjView;
    View mTkTjPsView;
    View mTkTjRwView;
    View mZbTjView;

    /**
     * The two lists backing mHyzxAdapter and mYnggAdapter; getNewsData refills them in place with
     * clear and addAll.
     */
    private List<HYZXListBean.ResultBean.ListBean> mHyzxList = new ArrayList<>();
    private List<HYZXListBean.ResultBean.ListBean> mYnggList = new ArrayList<>();
    private HYZXListAdapter mHyzxAdapter, mYnggAdapter;
    /**
     * Item taps read the backing list at the tapped position to get the id passed to
     * NewsDetailActivity.
     */
    RecyclerView mHyzxRecyclerView, mYnggRecyclerView;

    /**
     * Ids of messages still marked unread. getNewRed appends to it without clearing, getNewsData
     * copies matches onto announcement items as the red flag, and clearRed removes the first equal
     * id once the server confirms.
     */
    private List<Integer> redId = new ArrayList<>();

    LinearLayout mLLTjHj;
    RecyclerView mRvTjTip;
    TextView mTvTjZs;
    TextView mTvTjZf;
    ImageView mIvTjJt;
    TextView mTvTjHj;
    TextView mTvTjTKzjFs;
    TextView mTvTjTKtjFs;

    /**
     * Totals for the hj panel. Only getTjZj sets it, immediately before showTJLL, which reads it
     * in both branches.
     */
    private TJZJBean mTJZJBean;
    /**
     * Adapter for the horizontal tab strip; click handling in initEvent relies on its positions
     * matching mTjTipList.
     */
    private TjTipAdapter mTjTipAdapter;
    private TjTipBean mTjTipBean;
    private ZbTjDeatilBean mZbTjDeatilBean;

    /**
     * Tab list in display order. getTipData clears it and appends rwtj, pstj, zbtj and hj as
     * enabled, getRed appends sjtj, and the code string of each entry is what showView switches
     * on.
     */
    private List<TjTipBean> mTjTipList = new ArrayList<>();
    /**
     * Expanded state of the totals row; getTjZj sets it to true before the first showTJLL call.
     */
    private boolean isTjshow = false;
    /**
     * True until the pstj tab makes its first selection. getTK uses it and isFirstRw to decide
     * whether a cached assessment list still needs a default selection for the tab being opened.
     */
    private boolean isFirst = true;
    /**
     * Same as isFirst, but for the task tab.
     */
    private boolean isFirstRw = true;
    /**
     * Log tag for the response dumps written by the statistics callbacks.
     */
    private String TAG = "HomeLog";
    /**
     * Default assessment index chosen in getTK: the first entry whose review method is 3, 4, 6 or
     * 7, otherwise 0. Both tabs start from it.
     */
    private int mMRPostion = 0;
    /** 发送的 统计*/
    private List<StatusticChartBean> mChartList1 = new ArrayList<>();
    /** 接收的 统计*/
    private List<StatusticChartBean> mChartList2 = new ArrayList<>();
    /**
     * Copied from the tip configuration; it adds the hj tab and triggers getTjZj.
     */
    private boolean isHbtj = false;
    //任务统计
    TjTaskBean tjTaskBean = new TjTaskBean();
    //会议统计
    TjMeetBean tjMeetBean = new TjMeetBean();
    //学习统计
    TjLearnBean tjLearnBean = new TjLearnBean();
    //考试统计
    TjTestBean tjTestBean = new TjTestBean();
    //自评统计
    TjTestBean tjSelfBean = new TjTestBean();
    //他评统计
    TjTestBean tjOtherBean = new TjTestBean();
    private List<ZbTjXzBean> mZbTjXzBeanList = new ArrayList<>(); //指标体系列表
    /**
     * Names kept in the same order as mZbTjXzBeanList, so a position picked in showZbTjXzView
     * indexes straight back into the bean list.
     */
    private List<String> mZbTjXzList = new ArrayList<>();
    private int mZbtjType = 1; // 取自所选指标体系的 reviewPointType
    /**
     * Four entries rebuilt by each getSstaticsByZbTjDetail response, in either branch, which
     * matches the 4-column grid set in initView.
     */
    private List<StatusticChartBean> mZbTjChartList = new ArrayList<>();
    /**
     * Expanded state of the zbtj detail rows, flipped by the tv_zbtj_zk click and read by
     * showZbtj.
     */
    private boolean isZbtjShow = false;
    /**
     * Assessments shared by the rwtj and pstj tabs; getTK fetches them once, and SelectedTk
     * indexes into them for both tabs.
     */
    private List<TKListBean> mTkList = new ArrayList<>();
    /**
     * Names in mTkList order for the picker. A non-empty list is how getTK knows the assessments
     * are already loaded.
     */
    private List<String> mTkXzList = new ArrayList<>();
    /**
     * Review method of the assessment currently selected in each tab. The charts and layouts are
     * chosen from these values. Defaults to 1. Only values 4 and 6 change the index 2 bottom list.
     */
    private int mRwtjType = 1;
    /**
     * pstj counterpart of mRwtjType. initTKChartList also reads it to add the extra target bar for
     * method 8, and showPstj reads it to decide which rows it toggles.
     */
    private int mPStjType = 1;
    private boolean isRw = true; // true-rw数据， false-评审数据
    /**
     * Expanded states of the pstj and rwtj conversion rows; SelectedTk sets isPstjShow to false
     * whenever it reveals the toggle for a new selection.
     */
    private boolean isPstjShow = false;
    private boolean isRwtjShow = false;
    //数据
    private int rw_gz = 0; //0：按条款数统计，1：按分数统计
    private int ps_gz = 0; //0：按条款数统计，1：按分数统计
    // 任务统计Data
    private List<StatusticChartBean> mRWChartList = new ArrayList<>(); //任务统计数据
    // 评审统计Data
    private List<StatusticChartBean> mPsChartList = new ArrayList<>();
    // 任务统计 下面 Data
    private List<ChartDownBean> mChartDownBeanList_Rw = new ArrayList<>(); //任务统计底部数据
    // 评审统计 下面 Data
    private List<ChartDownBean> mChartDownBeanList_Ps = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments back.
     */
    public static HomeFragment_New newInstance() {
        Bundle args = new Bundle();
        HomeFragment_New fragment = new HomeFragment_New();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Sends the device brand and the user's phone to the server; the reply is ignored, and
        // only failures are logged.
        setBrand();

        // The title comes from the stored user info, so it shows the hospital name without waiting
        // for any request.
        tvTitle.setText(Tools.getUserInfo(getActivity()).getHospitalName());
        // The hj panel stays hidden until showView receives the hj code.
        mRlHj.setVisibility(View.GONE);

        // Each adapter wraps its field list, and later code only clears and refills these lists in
        // place before notifying, so the adapters keep showing current data.
        mHyzxRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second argument, 1 or 2, matches the news type used in getNewsData and passed on to
        // NewsDetailActivity as "type".
        mHyzxAdapter = new HYZXListAdapter(mHyzxList, 1);
        mHyzxRecyclerView.setAdapter(mHyzxAdapter);

        mYnggRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mYnggAdapter = new HYZXListAdapter(mYnggList, 2);
        mYnggRecyclerView.setAdapter(mYnggAdapter);

        // The statistic tabs scroll horizontally; TjTipAdapter draws each TjTipBean, including its
        // selected flag.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTjTip.setLayoutManager(linearLayoutManager);
        mTjTipAdapter = new TjTipAdapter(mTjTipList);
        mRvTjTip.setAdapter(mTjTipAdapter);

        // Initial visibility only. Once getRed finishes, showView hides all of these panels and
        // shows the one for the first tab.
        mTkTjRwView.setVisibility(View.VISIBLE);
        mTkTjPsView.setVisibility(View.GONE);
        mZbTjView.setVisibility(View.GONE);
        mSjtjView.setVisibility(View.GONE);
        mViewChratEmpty.setVisibility(View.GONE);

        // Both line-chart blocks and their header stay hidden until getRed finds the SJTJ-TB
        // permission and reveals one of them.
        mLineChart2.setVisibility(View.GONE);
        mLineChart1.setVisibility(View.GONE);
        mLLChartTittle.setVisibility(View.GONE);

        // Seven columns, one for each entry that doDoListInit1 and doListInit2 create in fixed
        // order.
        mChartSjtjRecyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mChartItemAdapter1 = new ChartItemAdapter(mChartList1);
        mChartSjtjRecyclerView1.setAdapter(mChartItemAdapter1);

        mChartSjtjRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mChartItemAdapter2 = new ChartItemAdapter(mChartList2);
        mChartSjtjRecyclerView2.setAdapter(mChartItemAdapter2);

        // Four columns, matching the four bars that getSstaticsByZbTjDetail creates in either
        // branch.
        mChartZbtjRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mChartZbtjAdapter = new ChartItemAdapter(mZbTjChartList);
        mChartZbtjRecyclerView.setAdapter(mChartZbtjAdapter);
    }

    /**
     * Renders the totals row in one of two states. Expanded shows the breakdown row, the label and
     * the separate review and index scores; collapsed hides them and folds the total into mTvTjHj,
     * so a total of 86 reads as the total label followed by 86 and the score unit.
     */
    private void showTJLL() {
        if (isTjshow) {
            mLLTjHj.setVisibility(View.VISIBLE);
            mTvTjZs.setVisibility(View.VISIBLE);
            mTvTjHj.setText("合计");
            mIvTjJt.setImageResource(R.mipmap.icon_tj_jt_xs);
            // String concatenation prints the raw total, for example 86 becomes "86分 >", with no
            // rounding.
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
        // Starts two independent chains: getNewRed then the two news loads, and getTipData then
        // getRed. Each chain's second step starts from the first step's onFinish.
        getNewRed();//角标

        getTipData();
    }

    @Override
    protected void initEvent() {
        // Opens an industry-news item by the id at the tapped position, with type 1 matching how
        // the list was loaded.
        mHyzxRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("id", mHyzxList.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mYnggRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // Announcements are cleared with the type string "43". The red flag and redId
                // change only when that request responds, which may be after the detail screen has
                // opened.
                clearRed(mYnggList.get(position).getId() + "", "43");
                intent.putExtra("id", mYnggList.get(position).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        mRvTjTip.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every tab is unselected, the tapped one is selected, and its
                // code then decides which panel showView shows and loads.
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
     * Hides all five panels and the empty view first so that, afterwards, exactly one of them is
     * visible. Any code without a case, including the placeholder getRed passes when no tab
     * exists, falls to the empty view.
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
                // isRw must be set before getTK, because getTK and SelectedTk use it to choose the
                // panel, the flags and the lists they update.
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
                // Loads the index systems only on the first visit; later visits keep whichever
                // detail was shown last.
                getSstaticsByZbTjXz();
                break;
            case "sjtj":
                mSjtjView.setVisibility(View.VISIBLE);
                // The sjtj data is requested by getRed, so opening this tab only changes
                // visibility.
                break;
            case "hj":
                mRlHj.setVisibility(View.VISIBLE);
                break;
            default:
                mViewChratEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Click dispatcher keyed on view id; each case either opens another screen, switches a panel,
     * or flips a toggle and redraws.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_r:
                // Opens the QR source chooser, which leads to onActivityResult with request 106 or
                // 107.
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

            // The two header tabs switch between mLineChart1 and mLineChart2, swapping colour,
            // weight and underline so that exactly one of the two appears active.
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
                // Flip the state first, then redraw, so that showPstj and showRwtj read the new
                // value.
                isPstjShow = !isPstjShow;
                showPstj();
                break;
            case R.id.ll_rwtj_zk:
                isRwtjShow = !isRwtjShow;
                showRwtj();
                break;

            case R.id.tv_tj_more:
                intent = new Intent(getActivity(), StatisticsMoreActivity.class);
                // Passes Gson snapshots of both chart lists and the six statistic beans. Beans
                // whose request has not answered yet are still the empty instances created at
                // field initialisation.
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
                // The total score detail screen receives no extras from here.
                startActivity(new Intent(getActivity(), StatisticsScoreDetailsActivity.class));
                break;
            // isRw tells SelectedTk which panel to refill when the picker returns a position.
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
            // The picker offers mZbTjXzList, which stays empty until getSstaticsByZbTjXz has
            // returned.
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

    /**
     * Loads the first page of three items. Type 1 uses the home news endpoint; any other type uses
     * the general list filtered by hospital and notice "2". The response replaces the matching
     * list in place and notifies its adapter.
     */
    public void getNewsData(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("newType", type + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        // Shows a progress dialog that onFinish dismisses; getNewRed starts two of these calls
        // back to back.
        showProgressDialog("正在加载。。");

        map.put("status", "0");
        map.put("page", "1");
        map.put("pageSize", "3");
        String apiUrl = RequestApi.newsList;

        if (type == 1) {
            apiUrl = RequestApi.newsHomeList;
        } else {
            map.put("hospitalId", Tools.getUserInfo(getActivity()).getHospitalId());
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("notice", "2");
        }

        MyHttpUtils.post3(getActivity(), apiUrl, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Type 1 copies the result straight into the industry-news list, with no unread
                // handling.
                if (type == 1) {//行业资讯
                    HYZXListBean bean = new Gson().fromJson(response, HYZXListBean.class);
                    mHyzxList.clear();
                    mHyzxList.addAll(bean.getResult().getList());
                    mHyzxAdapter.notifyDataSetChanged();
                } else {//医院公告
                    HYZXListBean bean = new Gson().fromJson(response, HYZXListBean.class);

                    // Sets the red flag on each announcement whose id appears in redId; for
                    // example, redId [5, 9] with items 9 and 10 marks only item 9. Empty lists
                    // skip the loop.
                    if (bean.getResult().getList().size() != 0 && redId.size() != 0) {
                        for (HYZXListBean.ResultBean.ListBean listBean : bean.getResult().getList()) {
                            for (Integer integer : redId) {
                                if (integer == listBean.getId()) {
                                    listBean.setRed(true);
                                }
                            }
                        }
                    }

                    // Clear and addAll keep the list object the adapter was built with.
                    mYnggList.clear();
                    mYnggList.addAll(bean.getResult().getList());
                    mYnggAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errMag) {
                Log.d(">>>", "" + errMag);
                showToast(errMag);
            }
        });
    }

    /**
     * 全部小红点
     */
    private void getNewRed() {

        // Collects unread message ids, then loads both news lists from onFinish rather than
        // onResponse, so the lists are requested whatever this request's outcome and use whatever
        // redId holds at that point.
        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", Tools.getUserid(getActivity()));

        MyHttpUtils.post(getActivity(), "/news/getNewsRedDot", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);

                // Appends each msgId of the result array; for example, [{msgId:7},{msgId:12}] adds
                // 7 and 12. The list is not cleared first.
                int length = jsonObject.getJSONArray("result").length();
                for (int i = 0; i < length; i++) {
                    redId.add(jsonObject.getJSONArray("result").getJSONObject(i).getInt("msgId"));
                }
            }

            @Override
            public void onFinish() {
                // Industry news first, then announcements; only the second call uses redId.
                getNewsData(1);
                getNewsData(2);
            }
        });
    }

    private void setBrand() {
        // Saves the device brand for this user through the shared post helper; the empty
        // onResponse means nothing on screen depends on it.
        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("phoneNumber", Tools.getUserInfo(getActivity()).getPhone());
        // Build.BRAND is the manufacturer-set brand string; String.valueOf turns a null value into
        // the text "null" for both the log and the request.
        String brand = android.os.Build.BRAND;
        Log.e("brand", String.valueOf(brand));
        map.put("phoneModel", String.valueOf(brand));

        MyHttpUtils.post(getActivity(), "/userphonemodel/saveOrUpdate", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 选择打开哪个二维码
     */
    void PopupWindow3() {

        View view = null;

        // Bottom sheet with three rows: pick an image from the gallery (request 107), scan with
        // the camera (request 106), or cancel.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type10, null);

        // The popup is focusable and spans the full width, wrapping its height.
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);


        LinearLayout ll_1 = (LinearLayout) (view.findViewById(R.id.ll_1));//从相册中选取
        LinearLayout ll_2 = (LinearLayout) (view.findViewById(R.id.ll_2));//打开相机扫二维码
        LinearLayout ll_4 = (LinearLayout) (view.findViewById(R.id.ll_4));//取消
        TextView t1 = (TextView) view.findViewById(R.id.tv_1);

        // The first row's label is replaced at run time rather than taken from the layout.
        t1.setText("扫描二维码");

        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK on the external images table, wrapped in a chooser; the chosen image
                // URI comes back in onActivityResult under request 107.
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
                startActivityForResult(wrapperIntent, 107);
                mPopWindow.dismiss();

            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                // The callback is registered before RequestPermission so that it is in place when
                // the permission result arrives; it starts CaptureActivity for request 106.
                setRequestPer(new RequestPer() {
                    @Override
                    public void isPermission(Boolean per) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CaptureActivity.class);
                        intent.putExtra("autoEnlarged", false);
                        startActivityForResult(intent, 106);
                    }
                });
                RequestPermission(permissions);
                // The popup is dismissed right after the permission request is issued, before the
                // scanner opens.
                mPopWindow.dismiss();
            }
        });

        // Dims the window while the sheet is shown; the dismiss listener restores full alpha
        // whichever row closed it.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the host activity window and adds FLAG_DIM_BEHIND. Every popup here
     * calls it with 0.7 when shown and 1 on dismiss, and none of them clears the flag.
     */
    private void setBackgroundAlpha(float align) {
        @SuppressWarnings("static-access")
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = align;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only RESULT_OK is handled. Request 106 carries the scanner bundle, request 107 carries a
        // picked image, and any other code, or a cancelled result, does nothing here.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 106) {
                if (intent != null)
                {
                    Bundle bundle = intent.getExtras();
                    // result_type 1 means the text was decoded and 2 means it failed; a null
                    // bundle or a null intent shows the same failure popup as type 2.
                    if (bundle == null)
                        signWindow("无法识别二维码");
                    else if (bundle.getInt("result_type") == 1) {
                        String text = bundle.getString("result_string");
                        // Same routing as handleQRCode: any text containing "html" opens the web
                        // view; "exCode:X" calls addTest("X"); "learnCode:Y" calls addLearn("Y");
                        // anything else is treated as a meeting code.
                        if (text.indexOf("html") != -1) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("uri", text);
                            intent1.setClass(getActivity(), NewsDetailActivity2.class);
                            startActivity(intent1);
                        } else if (text.split(":")[0].equals("exCode"))
                            addTest(text.split(":")[1]);
                        else if (text.split(":")[0].equals("learnCode")) {
                            addLearn(text.split(":")[1]);
                        } else {
                            try {
                                // A meeting code has three comma-separated parts; "15,abc,xyz"
                                // gives id "15", code "abc" and creation time "xyz". Fewer than
                                // three parts throws ArrayIndexOutOfBoundsException, which the
                                // catch turns into the sign-in failure popup.
                                String id = text.split(",")[0];
                                String meetCode = text.split(",")[1];
                                String codeCreateTime = text.split(",")[2];
                                getTime2(id, meetCode, codeCreateTime);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                signWindow("签到失败：请选择正确的二维码");

                            }

                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        signWindow("无法识别二维码");
                    }
                }
                else
                {
                    signWindow("无法识别二维码");

                }
            } else if (requestCode == 107 && intent != null) {
                // The picked image follows the processImage, decodeQRCode and handleQRCode path
                // instead of the scanner bundle.
                Uri uri = intent.getData();
                processImage(uri);
            }
        }
    }

    /**
     * Joins an exam by code. When callInterfaceAgain is 1, the result holds an exUser2Model JSON
     * string that is parsed into KaoShiBean and routed by status, remaining attempts and end time;
     * otherwise AddTestActivity opens with the code and tag 1.
     */
    void addTest(String exCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exCode", exCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinEx, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type brandList = new TypeToken<KaoShiBean>() {
                    }.getType();
                    KaoShiBean bean = gson.fromJson(jsonObject.getJSONObject("result").getString("exUser2Model"), brandList);
                    // Status 0 goes through isComputer, which applies the attempt check and the
                    // linked-learning check before opening the exam info screen.
                    if (bean.getStatus() == 0) {
                        isComputer(bean.getExId(), bean);
                    } else {
                        // lastNum null or empty leaves num at -1, so only an explicit "0" blocks;
                        // for example "3" becomes 3 and the flow continues.
                        int num = -1;
                        if (bean.getLastNum() != null) {
                            if (!bean.getLastNum().equals("")) {
                                num = Integer.valueOf(bean.getLastNum());
                            }
                        }
                        if (num == 0) {
                            Tools.showToast(getActivity(), "考试次数已完");
                            return;
                        }
                        // End time is compared in milliseconds with System.currentTimeMillis; a
                        // past end offers the answer sheet through PopupWindow, and otherwise
                        // GradeActivity opens with request 1.
                        if (bean.getExModel().getEndTime() < System.currentTimeMillis()) {
                            PopupWindow(bean);
                        } else {
                            Intent intent = new Intent(getActivity(), GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(bean));
                            startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("tag", 1);
                    intent.putExtra("exCode", exCode);
                    intent.setClass(getActivity(), AddTestActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
                showToast(errMag);
                // Failure both toasts the message and shows it in the full-screen notice.
                inputWindow(errMag);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //学习

    void addLearn(String learnCode) {
        // Joins a learning item by code. Unlike addTest, it shows a progress dialog, which
        // onFinish dismisses.
        Map<String, String> map = new HashMap<String, String>();
        showProgressDialog();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("learnCode", learnCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinLearnByLearnCode, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type brandList = new TypeToken<LearnBean>() {
                    }.getType();
                    // learnModel sits inside learnUserModel; the video and document read-time JSON
                    // strings from learnUserModel are copied onto the bean before it is serialised
                    // into the intent extra.
                    LearnBean bean = gson.fromJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("learnModel"), brandList);
                    Intent intent = new Intent(getActivity(), LearnDetail.class);
                    bean.setVideoReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("videoReadTimeJson"));
                    bean.setMyDocReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("docReadTimeJson"));
                    intent.putExtra("json", new Gson().toJson(bean));
                    // A null start time means no start check. A start in the future or an end in
                    // the past shows a notice instead of opening the screen; otherwise LearnDetail
                    // opens with type 1 when status is "1" and 0 for anything else.
                    if (bean.getStartTime() != null && bean.getStartTime() > System.currentTimeMillis()) {
                        inputWindow("未到学习时间，不能开始学习");
                    } else if (bean.getEndTime() < System.currentTimeMillis()) {
                        inputWindow("学习时间已结束");
                    } else {
                        if ("1".equals(bean.getStatus())) {
                            intent.putExtra("type", 1);
                        } else {
                            intent.putExtra("type", 0);
                        }
                        startActivityForResult(intent, 2);
                    }
                } else {
                    // When callInterfaceAgain is not 1, AddLearnActivity opens with the code and
                    // tag 1.
                    Intent intent = new Intent();
                    intent.putExtra("learnCode", learnCode);
                    intent.putExtra("tag", 1);
                    intent.setClass(getActivity(), AddLearnActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
                inputWindow(errMag + "");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Checks whether the linked learning for an exam is finished, then decides between the
     * expired-exam popup and the exam info screen. The red marker for the exam record is cleared
     * on every response, before the attempt check.
     */
    private void isComputer(final String exId, final KaoShiBean data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exId", exId);

        MyHttpUtils.post(getActivity(), RequestApi.exLearnFinish, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errMag) {
                Toast.makeText(getActivity(), errMag, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                // The endpoint returns a bare integer; 0 or below shows PopupWindow(data), and a
                // positive value opens KaoShiInfoActivity.
                int jsonResult = jsonObject.getInt("result");

                // Type "4" is passed with the exam record id; this runs even when the attempt
                // check below returns early.
                clearRed(data.getId(), "4");

                int num = -1;
                if (data.getLastNum() != null) {
                    if (!data.getLastNum().equals("")) {
                        num = Integer.valueOf(data.getLastNum());
                    }
                }
                if (num == 0) {
                    Tools.showToast(getActivity(), "考试次数已完");
                    return;
                }
                if (jsonResult <= 0) {//关联学习
                    PopupWindow(data);
                } else {

                    Intent intent = new Intent(getActivity(), KaoShiInfoActivity.class);
                    intent.putExtra("json", new Gson().toJson(data));
                    // Started through the host activity, so the result goes to the activity's
                    // onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent, 1);

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reports a message of the given type as read. On response it clears the red flag on
     * announcements with that id and removes the first equal entry from redId; id must parse as an
     * int at that point.
     */
    public void clearRed(String id, final String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("msgId", id);
        map.put("type", type);

        MyHttpUtils.post(getActivity(), RequestApi.clearRed, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                for (int i = 0; i < mYnggList.size(); i++) {
                    // One notify per match; announcement ids are not assumed to be unique.
                    if (Integer.parseInt(id) == mYnggList.get(i).getId()) {
                        mYnggList.get(i).setRed(false);
                        mYnggAdapter.notifyDataSetChanged();
                    }
                }
                for (int i = 0; i < redId.size(); i++) {
                    // Comparing an int with an Integer unboxes the Integer, so equal values match;
                    // the break stops after the first removal, so one call removes only one
                    // duplicate.
                    if (Integer.parseInt(id) == redId.get(i)) {
                        redId.remove(i);
                        break;
                    }
                }

            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the full picked image as a Bitmap; an IOException shows the sign-in failure popup,
     * with no toast.
     */
    private void processImage(Uri uri) {
        try {
            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            decodeQRCode(mBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            signWindow("无法识别二维码");
        }
    }

    /**
     * Decodes a QR code from a Bitmap. The pixels are copied into an int array of width×height
     * (1000×800 gives 800000 ints), then RGBLuminanceSource, HybridBinarizer and QRCodeReader
     * produce the text. Any exception, including no code found, is shown as its toString in a
     * toast.
     */
    private void decodeQRCode(Bitmap image) {
        try {
            int imgWidth = image.getWidth();
            int imgHeight = image.getHeight();
            int[] pixels = new int[imgWidth * imgHeight];
            image.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            //新建一个RGBLuminanceSource对象
            RGBLuminanceSource source = new RGBLuminanceSource(imgWidth, imgHeight, pixels);
            //将RGBLuminanceSource转成BinaryBitmap
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            //新建一个QRCodeReader对象
            QRCodeReader reader = new QRCodeReader();
            //获取解析结果
            Result result = reader.decode(binaryBitmap);
            String s = result.getText();
            handleQRCode(s);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理二维码
     * @param type
     */
    private void handleQRCode(String type){
        // Text that is literally "null" counts as a successful read with no usable content.
        if (type.equals("null")){//当识别成功但内容为空
            signWindow("无法识别二维码");
            return;
        }else if(type.indexOf("html")!=-1){
            Intent intent = new Intent();
            intent.putExtra("uri", type);
            intent.setClass(getActivity(), NewsDetailActivity2.class);
            startActivity(intent);
            return;
        }else if(type.split(":")[0].equals("exCode")){//日常考试
            addTest(type.split(":")[1]);
        }else if(type.split(":")[0].equals("learnCode")){//学习
            addLearn(type.split(":")[1]);
        }else{
            //a,b,c a:会议id b:会议code c:二维码创建时间
            try{
                // Splits three times on commas; for example "15,abc,xyz" becomes
                // getTime2("15","abc","xyz").
                getTime2(type.split(",")[0],type.split(",")[1],type.split(",")[2]);//（会议id，会议code,codecreate）
            }catch (ArrayIndexOutOfBoundsException e){
                signWindow("签到失败：请选择正确的二维码");
            }

        }
    }

    /** 签到提示窗口 */
    void signWindow(String valueStr) {
        // Centred popup with a single button, used for every scan and meeting sign-in outcome. The
        // cancel button is hidden, so the visible button or loss of focus closes it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_name = (TextView) view.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("签到提示");
        tv_name.setText(valueStr);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure.setText("知道了");
        tv_cancel.setVisibility(View.GONE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // The popup is anchored with a newly inflated layout as its parent view rather than a view
        // already on screen.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Dims the window while the popup is shown; the dismiss listener below restores it.
        setBackgroundAlpha(0.7f);

        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 提示信息窗口
     */
    void PopupWindow(KaoShiBean kaoShi) {
        // Offers to open the answer sheet for an exam whose time has passed. Confirm starts
        // KaoShiAnswerActivity through the host activity with request 1, passing exId, the exam
        // record id, testMode and userAnswer through String.valueOf.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) view.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) view.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) view.findViewById(R.id.tv_end_time2);
        TextView tv_msg = (TextView) view.findViewById(R.id.adess);
        // The shared popup_result layout has address and time rows that this message view does not
        // use, so they are hidden.
        tv_msg.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        tv_msg.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShi.getExId());
                intent.putExtra("exUserId", kaoShi.getId());
                intent.putExtra("testMode", kaoShi.getExModel().getTestMode());
                intent.putExtra("userAnswer", String.valueOf(kaoShi.getUserAnswer()));
                // Started through the host activity, so the result does not reach this fragment's
                // onActivityResult.
                getActivity().startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 会议签到(获取系统当前时间)
     */
    void getTime2(final String meetingId, final String meetCode , final String codeCreateTime) {
        // Fetches the server time first and passes it to meetingSign as codeScanTime, so the
        // sign-in records the server's clock instead of the device's.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(getActivity(), RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // The result field is passed on as a string exactly as received.
                String time = jsonObject.getString("result");
                meetingSign(meetingId,meetCode,codeCreateTime,time);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 会议扫码签到
     * */
    private void meetingSign(String meetingId, String meetCode , String codeCreateTime ,String codeScanTime) {

        // Raw Map, filled with string keys and values only.
        Map map = new HashMap<>();

        // Rejects a meeting id that is not an integer before any request; "12" passes, while "ab"
        // shows the failure popup and returns.
        try{
            Integer.parseInt(meetingId);
        }catch (Exception e){
            signWindow("签到失败：请选择正确的二维码");
            return;
        }

        map.put("meetCode", meetCode);
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("meetingId", meetingId + "");
        map.put("codeCreateTime", codeCreateTime);
        map.put("codeScanTime", codeScanTime);

        MyHttpUtils.post(getActivity(), RequestApi.meetingUserSign, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                // The server's failure message is appended to the sign-in failure text.
                signWindow("签到失败：" + msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Any response that reaches onResponse counts as a successful sign-in; the body is
                // not inspected.
                signWindow("本次已成功签到");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void inputWindow(String msg) {
        // Full-screen notice with one confirm button, used for learning and exam messages; the
        // title is set here, not by the layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_sure_dialog3, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView text = (TextView) view.findViewById(R.id.text);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        dialogMsg.setText(msg);
        text.setText("温馨提示");
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);

        //设置消失时背景还原
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 初始化第一组图表列表
     */
    private void doListInit1() {
        // Seven placeholders in a fixed order. The statistics callbacks write to these positions
        // by index: 0 and 1 from getStaticsByTask, 2 from meetings, 3 learning, 4 exams, 5
        // self-review and 6 other-review. Order and count must stay in step with those writes and
        // with the 7-column grid.
        mChartList1.clear();
        bean = new StatusticChartBean();
        bean.setName("专题");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("日常");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("会议");
        // The meeting entry is the only one given value2 -1 up front; getStaticsByMeet sets just
        // value1 and remark1.
        bean.setValue2(-1.0f);
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("学习");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("考试");
        // Exam entries use a different colour pair from their neighbours; the colours are resource
        // ids, resolved by ChartItemAdapter.
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFF5FB878);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("自查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
        bean = new StatusticChartBean();
        bean.setName("督查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);
    }

    /**
     * 初始化第二组图表列表
     */
    private void doListInit2() {
        // Same seven entries as doListInit1. The callbacks write accept* values here and send*
        // values into mChartList1, at the same indexes.
        mChartList2.clear();
        bean = new StatusticChartBean();
        bean.setName("专题");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("日常");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("会议");
        bean.setValue2(-1.0f);
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("学习");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("考试");
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFF5FB878);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("自查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
        bean = new StatusticChartBean();
        bean.setName("督查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);
    }

    private void getRed() {
        // Reads permission codes. For SJTJ-TB with power it adds the sjtj tab, picks which line
        // chart to show, rebuilds both chart lists and starts the seven statistic requests.
        // onFinish then selects the first tab.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));

        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                Gson mGson = new Gson();
                RedBean redBean = mGson.fromJson(result, RedBean.class);
                for(RedBean.ResultBean resultBean : redBean.getResult()){
                    if(resultBean.getCode().equals("SJTJ-TB")){
                        if(resultBean.isHasPower()){
                            mTjTipBean = new TjTipBean();
                            // getHasTaskPower "1" shows line chart 1 and its tab header, "2" shows
                            // line chart 1 only, and any other value shows line chart 2; each
                            // value also gets its own tab name.
                            if(Tools.getHasTaskPower(getActivity()).equals("1")){
                                mLineChart1.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("本科室数据统计");
                                mLLChartTittle.setVisibility(View.VISIBLE);
                            }else if(Tools.getHasTaskPower(getActivity()).equals("2")){
                                mLineChart1.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("全院数据统计");
                            }else{
                                mLineChart2.setVisibility(View.VISIBLE);
                                mTjTipBean.setName("我的数据统计");
                            }
                            mTjTipBean.setCode("sjtj");
                            // Appended after the tabs that getTipData added, so sjtj is always
                            // last in the strip.
                            mTjTipList.add(mTjTipBean);

                            //初始化图表列表
                            doListInit1();
                            doListInit2();
                            getStaticsByTask("true");
                            getStaticsByTask("false");
                            getStaticsByMeet();
                            getStaticsByLearn();
                            //考试
                            getSstaticsByTest();
                            getSstaticsBySelf();
                            getSstaticsByOther();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // With no tab at all, the placeholder code reaches showView's default branch and
                // shows the empty view. Otherwise the first tab is marked selected and its panel
                // is opened.
                if(mTjTipList.size() == 0){
                    mTjTipList.clear();
                    showView("无数据");
                }else{
                    mTjTipList.get(0).setSelected(true);
                    showView(mTjTipList.get(0).getCode());
                }
                mTjTipAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 请求已绑定RecyclerView的数据
     */
    private void getTipData() {
        // Reads tab configuration. Each enabled flag appends a tab in the fixed order rwtj, pstj,
        // zbtj, hj; for example, only review and index enabled gives [pstj, zbtj]. onFinish then
        // runs getRed, so the list is never cleared after getRed has appended to it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));

        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getTipData, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Log.e(TAG, "getByHospitalId: " + jsonObject.getString("result"));
                TipBean tipBean = new Gson().fromJson(jsonObject.getString("result"), TipBean.class);

                // The total-statistics flag controls both the hj tab and the getTjZj request
                // below.
                isHbtj = tipBean.isTotalStatistics();
                mTjTipList.clear();
                if(tipBean.isTaskGroupStatisticsMission()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("条款统计(任务)");
                    mTjTipBean.setCode("rwtj");
                    mTjTipList.add(mTjTipBean);
                }
                if(tipBean.isTaskGroupStatisticsReview()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("条款统计(评审)");
                    mTjTipBean.setCode("pstj");
                    mTjTipList.add(mTjTipBean);
                }
                if(tipBean.isIndexStatistics()){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("指标统计");
                    mTjTipBean.setCode("zbtj");
                    mTjTipList.add(mTjTipBean);
                }
                if(isHbtj){
                    mTjTipBean = new TjTipBean();
                    mTjTipBean.setName("合计");
                    mTjTipBean.setCode("hj");
                    mTjTipList.add(mTjTipBean);
                }
                mTjTipAdapter.notifyDataSetChanged();

                // Totals are loaded only when the hj tab exists, and may arrive before or after
                // the user opens it.
                if(isHbtj){
                    getTjZj();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // getRed runs from onFinish, so the data tab is added and the first tab selected
                // even when this request has failed.
                getRed();
            }
        });
    }

    /**
     * 任务统计个数
     */
    void getStaticsByTask(String isDailyTask) {
        // Writes task completion rates into both chart lists. isDailyTask "true" fills index 1 and
        // "false" fills index 0; accept* values go to mChartList2 and send* values to mChartList1.
        // For example, acceptFinishPercent 80 sets value1 to 80 and a remark ending in "80%".
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        map.put("isDailyTask", isDailyTask);//日常/专项标识（true/false）
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByTask, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                // Both calls overwrite the same field, so whichever responds last is what the
                // tv_tj_more click forwards to the detail screen.
                tjTaskBean = new Gson().fromJson(jsonObject.getString("result"), TjTaskBean.class);
                    if (isDailyTask.equals("true")){//日常任务
                        mChartList2.get(1).setValue1(tjTaskBean.getAcceptFinishPercent());
                        mChartList2.get(1).setValue2(tjTaskBean.getAcceptRightTimePercent());
                        mChartList2.get(1).setRemark1("完成率：" + tjTaskBean.getAcceptFinishPercent() + "%");
                        mChartList2.get(1).setRemark2("按时完成率：" + tjTaskBean.getAcceptRightTimePercent() + "%");
                        mChartItemAdapter2.notifyDataSetChanged();

                        mChartList1.get(1).setValue1(tjTaskBean.getSendFinishPercent());
                        mChartList1.get(1).setValue2(tjTaskBean.getSendRightTimePercent());
                        mChartList1.get(1).setRemark1("完成率：" + tjTaskBean.getSendFinishPercent() + "%");
                        mChartList1.get(1).setRemark2("按时完成率：" + tjTaskBean.getSendRightTimePercent() + "%");
                        mChartItemAdapter1.notifyDataSetChanged();
                    }else{//专项任务
                        mChartList2.get(0).setValue1(tjTaskBean.getAcceptFinishPercent());
                        mChartList2.get(0).setValue2(tjTaskBean.getAcceptRightTimePercent());
                        mChartList2.get(0).setRemark1("完成率：" + tjTaskBean.getAcceptFinishPercent() + "%");
                        mChartList2.get(0).setRemark2("按时完成率：" + tjTaskBean.getAcceptRightTimePercent() + "%");
                        mChartItemAdapter2.notifyDataSetChanged();

                        mChartList1.get(0).setValue1(tjTaskBean.getSendFinishPercent());
                        mChartList1.get(0).setValue2(tjTaskBean.getSendRightTimePercent());
                        mChartList1.get(0).setRemark1("完成率：" + tjTaskBean.getSendFinishPercent() + "%");
                        mChartList1.get(0).setRemark2("按时完成率：" + tjTaskBean.getSendRightTimePercent() + "%");
                        mChartItemAdapter1.notifyDataSetChanged();

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 会议统计个数
     */
    void getStaticsByMeet() {
        // Writes meeting attendance into index 2 of both lists. Only value1 and remark1 change,
        // leaving the -1 that doListInit set in value2.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());
        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByMeet, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjMeetBean = new Gson().fromJson(jsonObject.getString("result"), TjMeetBean.class);
                    // Accept-side attendance goes to mChartList2 and send-side attendance to
                    // mChartList1, as with the other statistics.
                    mChartList2.get(2).setValue1(tjMeetBean.getAcceptJoinPercent());
                    mChartList2.get(2).setRemark1("参加率：" + tjMeetBean.getAcceptJoinPercent()+ "%");
                    mChartItemAdapter2.notifyDataSetChanged();//列表

                    mChartList1.get(2).setValue1(tjMeetBean.getSendJoinPercent());
                    mChartList1.get(2).setRemark1("参加率：" + tjMeetBean.getSendJoinPercent()+ "%");
                    mChartItemAdapter1.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 学习个数统计
     */
    void getStaticsByLearn() {
        // Writes learning completion and on-time rates into index 3 of both lists, accept side
        // into mChartList2 and send side into mChartList1.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByLearn, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjLearnBean = new Gson().fromJson(jsonObject.getString("result"), TjLearnBean.class);
                    //接收学习
                    mChartList2.get(3).setValue1(tjLearnBean.getAcceptFinishPercent());
                    mChartList2.get(3).setValue2(tjLearnBean.getAcceptRightTimePercent());
                    mChartList2.get(3).setRemark1("完成率：" + tjLearnBean.getAcceptFinishPercent()+ "%");
                    mChartList2.get(3).setRemark2("按时完成率："+ tjLearnBean.getAcceptRightTimePercent() + "%");
                    mChartItemAdapter2.notifyDataSetChanged();//列表

                    mChartList1.get(3).setValue1(tjLearnBean.getSendFinishPercent());
                    mChartList1.get(3).setValue2(tjLearnBean.getSendRightTimePercent());
                    mChartList1.get(3).setRemark1("完成率：" + tjLearnBean.getSendFinishPercent() + "%");
                    mChartList1.get(3).setRemark2("按时完成率：" + tjLearnBean.getSendRightTimePercent() + "%");
                    mChartItemAdapter1.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 不同类型统计 考试统计
     */
    void getSstaticsByTest() {
            // Writes exam participation and pass rates into index 4. exType "4" distinguishes this
            // call from the self and other-review calls that use the same endpoint.
            Map<String, String> map = new HashMap<>();
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("hospitalId", Tools.getHospitalId(getActivity()));
            map.put("staticType", "2");
            map.put("exType", "4");
            map.put("isChart", "true");
            MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
                @Override
                public void onFailure(String s) {
                    Log.e(">>>>>", s);
                    showToast(s);
                }

                @Override
                public void onResponse(String response) throws JSONException {
                    JSONObject jsonObject = new JSONObject(response);
                    tjTestBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                        //考试 接收
                        mChartList2.get(4).setValue1(tjTestBean.getAcceptFinishPercent());//参加率
                        mChartList2.get(4).setValue2(tjTestBean.getAcceptPassPercent());//通过率
                        mChartList2.get(4).setRemark1("参加率：" + tjTestBean.getAcceptFinishPercent() + "%");
                        mChartList2.get(4).setRemark2("通过率："+ tjTestBean.getAcceptPassPercent() + "%");
                        mChartItemAdapter2.notifyDataSetChanged();//列表

                        mChartList1.get(4).setValue1(tjTestBean.getSendFinishPercent());
                        mChartList1.get(4).setValue2(tjTestBean.getSendPassPercent());
                        mChartList1.get(4).setRemark1("参加率：" + tjTestBean.getSendFinishPercent() + "%");
                        mChartList1.get(4).setRemark2("通过率：" + tjTestBean.getSendPassPercent() + "%");
                        mChartItemAdapter1.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {

                }
            });
        }

    /**
     * 不同类型统计 自评统计
     */
    void getSstaticsBySelf() {
        // Same endpoint with exType "7,9"; writes completion and on-time rates into index 5 of
        // both lists.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("exType", "7,9");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjSelfBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                    //自评 接收
                    mChartList2.get(5).setValue1(tjSelfBean.getAcceptFinishPercent());//完成率
                    mChartList2.get(5).setValue2(tjSelfBean.getAcceptRightTimePercent());//按时完成率
                    mChartList2.get(5).setRemark1("完成率：" + tjSelfBean.getAcceptFinishPercent() + "%");
                    mChartList2.get(5).setRemark2("按时完成率："+ tjSelfBean.getAcceptRightTimePercent() + "%");
                    mChartItemAdapter2.notifyDataSetChanged();//列表
                    mChartList1.get(5).setValue1(tjSelfBean.getSendFinishPercent());
                    mChartList1.get(5).setValue2(tjSelfBean.getSendRightTimePercent());
                    mChartList1.get(5).setRemark1("完成率：" + tjSelfBean.getSendFinishPercent() + "%");
                    mChartList1.get(5).setRemark2("按时完成率：" + tjSelfBean.getSendRightTimePercent() + "%");
                    mChartItemAdapter1.notifyDataSetChanged();//列表
                }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 不同类型统计 他评统计
     */
    void getSstaticsByOther() {
        // Same endpoint with exType "8,10"; writes completion and on-time rates into index 6 of
        // both lists.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("exType", "8,10");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjOtherBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                    //他评 接收
                    mChartList2.get(6).setValue1(tjOtherBean.getAcceptFinishPercent());//完成率
                    mChartList2.get(6).setValue2(tjOtherBean.getAcceptRightTimePercent());//按时完成率
                    mChartList2.get(6).setRemark1("完成率：" + tjOtherBean.getAcceptFinishPercent() + "%");
                    mChartList2.get(6).setRemark2("按时完成率："  + tjOtherBean.getAcceptRightTimePercent() + "%");
                    mChartItemAdapter2.notifyDataSetChanged();//列表

                    mChartList1.get(6).setValue1(tjOtherBean.getSendFinishPercent());
                    mChartList1.get(6).setValue2(tjOtherBean.getSendRightTimePercent());
                    mChartList1.get(6).setRemark1("完成率：" + tjOtherBean.getSendFinishPercent() + "%");
                    mChartList1.get(6).setRemark2("按时完成率：" + tjOtherBean.getSendRightTimePercent() + "%");
                    mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the index systems once; a non-empty list returns at once, so later visits keep the
     * current detail. After the first load, the first system is named, its detail is requested and
     * its type is stored; an empty result swaps the panel for the empty view.
     */
    public void getSstaticsByZbTjXz() {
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
                // Replaces the list object, so mZbTjXzList is rebuilt from it just after to keep
                // the two in the same order.
                mZbTjXzBeanList = new Gson().fromJson(object.getString("result"), new TypeToken<List<ZbTjXzBean>>() {
                }.getType());
                mZbTjXzList.clear();
                for (ZbTjXzBean bean : mZbTjXzBeanList) {
                    mZbTjXzList.add(bean.getName());
                }
                if (mZbTjXzBeanList.size() > 0) {
                    mTVZbxzZbtj.setText(mZbTjXzBeanList.get(0).getName());
                    // The detail response reads mZbtjType to choose its branch, and mZbtjType is
                    // assigned right after this request is issued.
                    getSstaticsByZbTjDetail(mZbTjXzBeanList.get(0).getId());
                    mZbtjType = mZbTjXzBeanList.get(0).getReviewPointType();
                } else {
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
        // Action sheet of index system names. Any position other than cancel indexes
        // mZbTjXzBeanList, which holds the same order, to set the title, request the detail and
        // store its review point type.
        new AlertView(null, null, "取消",
                null, mZbTjXzList.toArray(new String[mZbTjXzList.size()]), getActivity(), AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    mTVZbxzZbtj.setText(mZbTjXzBeanList.get(position).getName());
                    getSstaticsByZbTjDetail(mZbTjXzBeanList.get(position).getId());
                    mZbtjType = mZbTjXzBeanList.get(position).getReviewPointType();
                }
            }
        }).show();
    }

    /**
     * Loads one index system's detail. The ring and the converted-score texts are set first; then,
     * by mZbtjType, either score bars scaled to the total (type 1) or A–D proportion bars on a
     * fixed 0–100 axis. showZbtj then applies the matching row visibility.
     */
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
                // The second segment is the remainder to 100; for example, proportion 62.5 draws
                // 62.5 and 37.5.
                mRingView_zbtj_yxt.setValues(new float[]{mZbTjDeatilBean.getCurrentSumPointProportion(), 100 -  mZbTjDeatilBean.getCurrentSumPointProportion()});
                // Formatted to two decimals, so 62.5 shows as "62.50%".
                mTvZbtjDfzb.setText(String.format("%.2f", mZbTjDeatilBean.getCurrentSumPointProportion()) + "%");
                mTvZbtjHsdf.setText(Common.qu0(mZbTjDeatilBean.getReducedTotalLastPoint()) + "分");
                mTvZbtjHszf.setText(Common.qu0(mZbTjDeatilBean.getReducedTotalPoint()) + "分");
                // startDraw failures are only printed, so the text values still update if the ring
                // cannot draw.
                try {
                    mRingView_zbtj_yxt.startDraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mZbTjChartList.clear();
                if (mZbtjType == 1) {
                    mTvZbtj_l_5.setText("" + String.format("%.2f", mZbTjDeatilBean.getTotal()));
                    // Axis labels at fifths of the total; for example, total 80 gives 80.00,
                    // 64.00, 48.00, 32.00, 16.00 and 0.
                    mTvZbtj_l_4.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 4.0 / 5.0)));
                    mTvZbtj_l_3.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 3.0 / 5.0)));
                    mTvZbtj_l_2.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 2.0 / 5.0)));
                    mTvZbtj_l_1.setText("" + String.format("%.2f", (float) (mZbTjDeatilBean.getTotal() * 1.0 / 5.0)));
                    mTvZbtj_l_0.setText("0");

                    bean = new StatusticChartBean();
                    bean.setName("得分");
                    // Bars are percentages of the total; for example, 60 points out of 80 gives
                    // 75. The total bar is fixed at 100, and each bar sets value2 to -1.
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
                    // The summary texts are filled only in this branch; type 1 hides mLlZbtjZf in
                    // showZbtj.
                    mTvZbtjZf.setText(Common.qu0(mZbTjDeatilBean.getTotal()) + "分");
                    mTvZbtjBsyzb.setText(Common.qu0(mZbTjDeatilBean.getInadequacyTotal()) + "分(" + Common.qu0(mZbTjDeatilBean.getInadequacyNum()) + "个)");
                    mTvZbtjDf.setText(Common.qu0(mZbTjDeatilBean.getCurrentSumPoint()) + "分");
                    mTvZbtjWpj.setText(Common.qu0(mZbTjDeatilBean.getNotReviewTotal().doubleValue()) + "分");

                    // Fixed percentage axis, because the A–D bars below are proportions rather
                    // than scores.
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
                // Runs after the data is in place so that row visibility follows the type just
                // loaded.
                showZbtj();
                mChartZbtjAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Type 1 always shows the score-share row and toggles only the converted row; other types also
     * show the totals row and toggle both. The label and arrow icon follow isZbtjShow in both
     * cases.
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

    /**
     * Methods 4, 6 and 8 keep the first conversion row visible and toggle only the second; method
     * 7 toggles both. Any other method leaves visibility as it is.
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
     * Toggles both rwtj conversion rows together with the label and arrow icon.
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



    /**
     * Opens the assessment list for the tab chosen by isRw. A cached list selects mMRPostion only
     * on that tab's first opening. Otherwise the list is fetched, the default index is chosen, and
     * the first-open flag of the active tab is cleared before selecting.
     */
    private void getTK() {

        if (mTkXzList.size() != 0) {
            // After the first selection, reopening a tab keeps whatever the user picked last,
            // because the panel's views still hold it.
            if (isRw ? isFirstRw : isFirst) {
                SelectedTk(mMRPostion);
                if (isRw) isFirstRw = false; else isFirst = false;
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

                // Picks the first assessment whose review method is 3, 4, 6 or 7; for example,
                // methods [1, 5, 4, 3] give index 2. The mMRPostion == -1 test keeps later matches
                // from overwriting it.
                mMRPostion = -1;
                for (int i = 0; i < mTkList.size(); i++) {
                    if ((mTkList.get(i).getReviewMethod() == 3 || mTkList.get(i).getReviewMethod() == 4 ||
                            mTkList.get(i).getReviewMethod() == 6 || mTkList.get(i).getReviewMethod() == 7) && mMRPostion == -1)
                        mMRPostion = i;
                }

                // With no match the first assessment becomes the default.
                if (mMRPostion == -1)
                    mMRPostion = 0;


                for (TKListBean bean : mTkList) {
                    mTkXzList.add(bean.getName());
                }

                // An empty list hides both clause panels and shows the empty view; nothing is
                // selected.
                if (mTkList.size() == 0) {
                    mViewChratEmpty.setVisibility(View.VISIBLE);
                    mTkTjRwView.setVisibility(View.GONE);
                    mTkTjPsView.setVisibility(View.GONE);
                } else {

                    // The default selection made here counts as the first one for the active
                    // tab, so the cached path in getTK will not reselect it.
                    if (isRw) isFirstRw = false; else isFirst = false;
                    // mMRPostion is valid here because the list is known to be non-empty.
                    SelectedTk(mMRPostion);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Action sheet of assessment names; any position other than -1 indexes mTkList, which holds
     * the same order.
     */
    private void showTkXzView() {
        AlertView alertView = null;
        alertView = new AlertView(null, null, "取消",
                null, mTkXzList.toArray(new String[mTkXzList.size()]),
                getActivity(), AlertView.Style.ActionSheet,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != -1)
                            SelectedTk(position);
                    }
                });
        alertView.show();
    }





















    // Shows the assessment at index i in the active tab and loads its data by review method
    private void SelectedTk(int i) {


        // The rwtj branch first hides the conversion rows and shows the chart, then sizes the
        // placeholder lists and rebinds adapters by review method before starting the matching
        // request: 1 and 2 get two bars, 3 and 5 get four, and 4, 6 and 8 replace the chart with
        // the ring view. Method 7 has its own block below.
        if (isRw) {
            mTVRwXzRwtj.setText(mTkList.get(i).getName());
            // Stored before initRwDown runs, because its case 2 reads mRwtjType to decide the
            // bottom-row size.
            mRwtjType = mTkList.get(i).getReviewMethod();

            mLlChartRw.setVisibility(View.VISIBLE);

            mLlYxRw.setVisibility(View.GONE);

            mLLChartZsRw.setVisibility(View.VISIBLE);
            ll_rwtj_zk.setVisibility(View.GONE);
            ll_rw_1.setVisibility(View.GONE);
            ll_rw_2.setVisibility(View.GONE);
            // Two-bar chart (A and D) plus a three-item bottom row; the response fills chart
            // indexes 0 and 1 and bottom indexes 0 to 2.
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
                // These methods show the ring and its three status texts instead of the bar chart.
                mLLChartZsRw.setVisibility(View.GONE);

                initRwDown(2, true);

                // Columns match the items from initRwDown(2): three for 4 and 6, two for 8.
                if (mRwtjType==4||mRwtjType==6)
                    mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                else
                mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mChartDownAdapter_RW = new ChartDownAdapter(mChartDownBeanList_Rw);
                mRvChartDoWn_RW.setAdapter(mChartDownAdapter_RW);

                mLlChartRw.setVisibility(View.GONE);
                mLlYxRw.setVisibility(View.VISIBLE);
                // Method 8 uses its own endpoint, and its response fills only the two bottom items
                // created for it.
                if (mRwtjType==8)
                    getRWMethod8(mTkList.get(i));
                else
                getRWMethod46(mTkList.get(i));
            }

            // Method 7 skips initRwDown because getRWMethod7 rebuilds the bottom row itself;
            // getMethod7 first decides rw_gz, which selects the count or score layout.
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

            // pstj selections start from a 0–100 axis; the method 4, 6 and 8 responses overwrite
            // it with fifths of their total.
            mTvPstjL5.setText("100");
            mTvPstjL4.setText("80");
            mTvPstjL3.setText("60");
            mTvPstjL2.setText("40");
            mTvPstjL1.setText("20");
            mTvPstjL0.setText("0");


            // Chart and bottom row visible by default; methods 4, 6 and 8 hide them below.
            mLLChartZsPs.setVisibility(View.VISIBLE);
            mRvChartDoWn_Ps.setVisibility(View.VISIBLE);

            ll_pstj_1.setVisibility(View.GONE);
            ll_pstj_2.setVisibility(View.GONE);
            // Conversion rows start hidden for every selection, and only the method responses
            // reveal them.
            ll_pstj_zk.setVisibility(View.GONE);
            mTVPsXzRwtj.setText(mTkList.get(i).getName());
            mPStjType = mTkList.get(i).getReviewMethod();

            // Two-bar chart with a four-item bottom row; getPSDqMethod1235 writes bottom indexes 0
            // to 3, so initRwDown(1, false) must run first.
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

                // Five columns for the five entries the method-8 list holds.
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

    /**
     * Clears the list for the chosen panel and adds placeholders whose count fixes which indexes
     * the responses may write. Index 0 adds A and D, index 1 adds A to D, and index 2 adds score,
     * an optional target, total, not-applicable and not-reviewed bars for pstj only. With isRwTj
     * true, index 2 leaves the rw list empty.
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
                    // value2 -1 is set on every score bar here, as getSstaticsByZbTjDetail does
                    // for its single-value bars.
                    bean.setValue2(-1);
                    bean.setColor1(R.color.colorFF27C8A7);
                    bean.setColor2(R.color.colorFF1E9FFF);
                    mPsChartList.add(bean);

                    // Reads mPStjType, which SelectedTk assigns before calling here; method 8 gets
                    // the target at index 1, shifting total, not-applicable and not-reviewed to 2,
                    // 3 and 4.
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
        // Clears the panel's bottom list and adds labelled placeholders whose values the responses
        // fill later. Index 0 makes three items, index 1 adds a fourth, and index 2 always targets
        // the rw list, sized by mRwtjType.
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
                // Three items for methods 4 and 6, including a score item; any other method gets
                // two, which is the count getRWMethod8 writes.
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
        // Loads clause counts for the rwtj panel at methods 1, 2, 3 and 5 and writes the first
        // list element into the placeholders. With isPs true the response is parsed but nothing on
        // screen changes.
        showProgressDialog("正在加载。。");
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind", "1");
        params.put("level", mTkListBean.getLevel() + "");//条款级别
        params.put("name", mTkListBean.getName());//条款名称
        params.put("reviewMethod", mTkListBean.getReviewMethod() + "");//评审方法
        params.put("backList", "1");
        params.put("home", "1");
        params.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("page", "1");
        MyHttpUtils.post(getActivity(), "/taskgroup/admittanceCount", params,
                new MyHttpCallBack() {
                    @Override
                    public void onResponse(String t) throws JSONException {
                        JSONObject jsonObject = new JSONObject(t);
                        Log.e(TAG, "admittanceCount: " + t);
                        Gson gson = new Gson();
                        RwADEBean_New rwADEBean = gson.fromJson(jsonObject.getString("result"), RwADEBean_New.class);

                        if (!isPs) {

                            if (mTkListBean.getReviewMethod() == 1 || mTkListBean.getReviewMethod() == 2) {
                                // Percent strings go through Common.StrToDou and are cast to
                                // float; the remark shows the same float, so 45.5 reads as a
                                // current-value label followed by "45.5%".
                                mRWChartList.get(0).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getAp()));
                                mRWChartList.get(0).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getAp()) + "%");
                                mRWChartList.get(1).setValue1((float) Common.StrToDou(rwADEBean.getList().get(0).getDp()));
                                mRWChartList.get(1).setRemark1("当前值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getDp()) + "%");
                                //设置下面Data
                                mChartDownBeanList_Rw.get(0).setName(rwADEBean.getList().get(0).getTotalNum() + "条");
                                mChartDownBeanList_Rw.get(1).setName(rwADEBean.getList().get(0).getE() + "条");
                                mRWChartList.get(0).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTap()));
                                mRWChartList.get(0).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTap()) + "%");
                                mRWChartList.get(1).setValue2((float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()));
                                mRWChartList.get(1).setRemark2("目标值：" + (float) Common.StrToDou(rwADEBean.getList().get(0).getTdp()) + "%");

                                //设置下面Data
                                mChartDownBeanList_Rw.get(2).setName(rwADEBean.getList().get(0).getNone() + "条");
                            } else if (mTkListBean.getReviewMethod() == 3 || mTkListBean.getReviewMethod() == 5) {
                                // The four-bar branch maps A, B, C and D to chart indexes 0 to 3,
                                // with targets from tap, tbp, tcp and tdp.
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
                            // Notifies the adapters that SelectedTk just attached, which wrap
                            // mRWChartList and mChartDownBeanList_Rw.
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

    /**
     * Loads status totals for methods 4 and 6. Only the first result element is used: it draws the
     * three-segment ring, writes the three status texts and fills the three bottom items made by
     * initRwDown(2).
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
                List<RwMethod46Bean> mList = new Gson().fromJson(object.getString("result"), new TypeToken<List<RwMethod46Bean>>() {}.getType());
                RwMethod46Bean bean = mList.get(0);
                Log.e(TAG, "staticCountZYY: " + new Gson().toJson(bean));
                mRingView_Rw.setColors(new int[]{getResources().getColor(R.color.color3A95FE)
                        , getResources().getColor(R.color.colorFF27C8A7), getResources().getColor(R.color.colorC4C4C4)});
                // Executing, completed and not started, in the same order as the colours set just
                // above.
                mRingView_Rw.setValues(new float[]{(float) bean.getExecuteSum(), (float) bean.getCompleteSum(), (float) bean.getUnstartSum()});
                try {
                    mRingView_Rw.startDraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Count passed through Common.qu0 and proportion appended as received; for
                // example, 12 completed items read as the label, "12条" and the proportion,
                // separated by '|'.
                mTVYwc_Rw.setText("已完成|" + Common.qu0(bean.getCompleteSum()) + "条|" + (bean.getCompleteProportion()));
                mTVZxz_Rw.setText("执行中|" + Common.qu0(bean.getExecuteSum()) + "条|" + (bean.getExecuteProportion()));
                mTVWqd_Rw.setText("未启动|" + Common.qu0(bean.getUnstartSum()) + "条|" + (bean.getUnstartProportion()));

                // Bottom items: total, not-applicable count and completed points, the last one
                // with the score unit.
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
     * Method-8 version of the status load. It also sends the assessment id, reads differently
     * named fields, and fills only the two bottom items that initRwDown(2) makes for method 8.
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
                // getExecuteNum needs no cast here, while the other two values are cast to float.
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
                // Relabels bottom item 0 for this method, replacing the label set in initRwDown.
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
     * Loads A–D current and target percentages for method 7 into the four rw bars, then rebuilds
     * the bottom row as counts or scores according to rw_gz. When the score data qualifies, it
     * also draws the conversion ring.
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
                // The bottom row is rebuilt from scratch here, so whatever a previous method left
                // in it is dropped.
                mChartDownBeanList_Rw.clear();
                ChartDownBean bean1 = new ChartDownBean();
                // rw_gz comes from getMethod7: 0 when every grade conversion score is zero, 1
                // otherwise.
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
                    // Score mode has four items: the score is inserted at index 2, giving total
                    // score, E, score and no-target, hence four columns.
                    mRvChartDoWn_RW.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    ChartDownBean bean4 = new ChartDownBean();
                    bean4.setName(Common.qu0(rmbn.getList().get(0).getScore()) + "分");
                    bean4.setContent("得分");
                    mChartDownBeanList_Rw.add(2, bean4);

                    // Conversion details appear only when targetResult is non-empty and
                    // conversionRole is non-empty and not "0" after Common.qu0.
                    if (!TextUtils.isEmpty(rmbn.getList().get(0).getTargetResult())) {
                        if (!TextUtils.isEmpty(rmbn.getList().get(0).getConversionRole()) && !"0".equals(Common.qu0(rmbn.getList().get(0).getConversionRole()))) {
                            ll_rwtj_zk.setVisibility(View.VISIBLE);
                            ringview_yxt_down_rw.setColors(new int[]{getResources().getColor(R.color.bg_blue)
                                    , getResources().getColor(R.color.colorc2c2c2)});
                            // Ring segments are the score percentage parsed by Common.qubaifenhao
                            // and its remainder to 100.
                            ringview_yxt_down_rw.setValues(new float[]{Common.qubaifenhao(rmbn.getList().get(0).getScoreP()), 100.0F - Common.qubaifenhao(rmbn.getList().get(0).getScoreP())});

                            try {
                                ringview_yxt_down_rw.startDraw();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tv_yxt_down_rw.setText(String.format("%.2f", Float.valueOf(Common.qubaifenhao(rmbn.getList().get(0).getScoreP()))) + "%");
                            tv_rwtj_hsdf.setText(Common.qu0(rmbn.getList().get(0).getConversionScore()) + "分");
                            tv_rwtj_hszf.setText(Common.qu0(rmbn.getList().get(0).getConversionRole()) + "分");
                        }
                    }
                }

                // A new adapter is bound together with the new column count, because the item
                // count changes between three and four.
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

	private void getPSDqMethod1235(TKListBean tKListBean) {
		// pstj counterpart of getRWPjDqData1235 on the review-count endpoint; it writes current
		// and target percentages plus four bottom counts.
		showProgressDialog("正在加载。。");
		Map<String, String> map = new HashMap<>();
		map.put("kind", "1");
		map.put("level", tKListBean.getLevel()+"");
		map.put("name", tKListBean.getName());
		map.put("reviewMethod", tKListBean.getReviewMethod()+"");
		map.put("backList", "1");
		map.put("home", "1");
		map.put("page", "1");
		map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
		map.put("userId", Tools.getUserid(getActivity()));
		map.put("token", Tools.getToken(getActivity()));

		MyHttpUtils.post(getActivity(), "/taskgroup/admittanceReviewCount", map, new MyHttpCallBack() {
			//请求成功，服务端返回的Json数据
			@Override
			public void onResponse(String s) throws JSONException {
				JSONObject jsonObject = new JSONObject(s);
				Log.e(TAG, "admittanceReviewCount12: " + s);
				Gson gson = new Gson();
				PsDqMethod12Bean_New pdmbn = gson.fromJson(jsonObject.getString("result"), PsDqMethod12Bean_New.class);


				// The two-bar branch writes bottom index 3 (not reviewed), so the four-item list
				// from initRwDown(1, false) must already exist.
				if (tKListBean.getReviewMethod() == 1 || tKListBean.getReviewMethod() == 2 ) {
					mPsChartList.get(0).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getAp()));
					mPsChartList.get(0).setRemark1("当前值："+ (float) Common.StrToDou(pdmbn.getList().get(0).getAp())+"%");
					mPsChartList.get(1).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getDp()));
					mPsChartList.get(1).setRemark1("当前值："+((float) Common.StrToDou(pdmbn.getList().get(0).getDp()))+"%");
					mChartDownBeanList_Ps.get(0).setName(pdmbn.getList().get(0).getTotalNum() + "条");
					mChartDownBeanList_Ps.get(1).setName(pdmbn.getList().get(0).getE() + "条");
					mChartDownBeanList_Ps.get(3).setName(pdmbn.getList().get(0).getNotDo() + "条");
					//目标值
					mPsChartList.get(0).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTap()));
					mPsChartList.get(0).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTap())+"%");
					mPsChartList.get(1).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTdp()));
					mPsChartList.get(1).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTdp())+"%");
					mChartDownBeanList_Ps.get(2).setName (pdmbn.getList().get(0).getNone() + "条");
				}
				// A separate if rather than else-if; the two method sets do not overlap, so at
				// most one branch runs.
				if (tKListBean.getReviewMethod() == 3 || tKListBean.getReviewMethod() == 5 ) {
					mPsChartList.get(0).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getAp()));
					mPsChartList.get(0).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getAp())+"%");
					mPsChartList.get(1).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getBp()));
					mPsChartList.get(1).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getBp())+"%");
					mPsChartList.get(2).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getCp()));
					mPsChartList.get(2).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getCp())+"%");
					mPsChartList.get(3).setValue1((float) Common.StrToDou(pdmbn.getList().get(0).getDp()));
					mPsChartList.get(3).setRemark1("当前值："+(float) Common.StrToDou(pdmbn.getList().get(0).getDp())+"%");
					mChartDownBeanList_Ps.get(0).setName(pdmbn.getList().get(0).getTotalNum() + "条");
					mChartDownBeanList_Ps.get(1).setName(pdmbn.getList().get(0).getE() + "条");
					mChartDownBeanList_Ps.get(3).setName(pdmbn.getList().get(0).getNotDo() + "条");
					//目标值
					mPsChartList.get(0).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTap()));
					mPsChartList.get(0).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTap())+"%");
					mPsChartList.get(1).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTbp()));
					mPsChartList.get(1).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTbp())+"%");
					mPsChartList.get(2).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTcp()));
					mPsChartList.get(2).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTcp())+"%");
					mPsChartList.get(3).setValue2((float) Common.StrToDou(pdmbn.getList().get(0).getTdp()));
					mPsChartList.get(3).setRemark2("目标值："+(float) Common.StrToDou(pdmbn.getList().get(0).getTdp())+"%");
					mChartDownBeanList_Ps.get(2).setName (pdmbn.getList().get(0).getNone() + "条");
				}
				// Notifies the adapters attached in SelectedTk for this selection.
				mChartTJAdapter_Ps.notifyDataSetChanged();
				mChartDownAdapter_Ps.notifyDataSetChanged();

			}

			//请求失败
			@Override
			public void onFailure(String s) {
				Log.e(">>>", s);
				showToast(s);
			}

			//请求结束的时候用
			@Override
			public void onFinish() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Loads score totals for method 4. The axis is scaled to pointSum and the four bars are shown
	 * as percentages of it. Then, by pp and the conversion fields, either the conversion ring is
	 * drawn or every conversion row is hidden.
	 */
	private void getPsMethod4(TKListBean tContent) {
		showProgressDialog("正在加载。。");
		Map<String, String> map = new HashMap<>();
		map.put("kind", "1");
		map.put("level", tContent.getLevel()+"");
		map.put("name", tContent.getName());
		map.put("reviewMethod", tContent.getReviewMethod()+"");
		map.put("backList", "1");
		map.put("home", "1");
		map.put("page", "1");
		map.put("id", tContent.getId()+"");
		map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
		map.put("userId", Tools.getUserid(getActivity()));
		map.put("token", Tools.getToken(getActivity()));
		MyHttpUtils.post(getActivity(), "/taskgroup/scoreReviewCount", map, new MyHttpCallBack() {
			//请求成功，服务端返回的Json数据
			@Override
			public void onResponse(String s) throws JSONException {
				JSONObject jsonObject = new JSONObject(s);
				Log.e(TAG, "scoreReviewCount: " + s);
				Gson gson = new Gson();
				PsMethod4Bean pdmbn = gson.fromJson(jsonObject.getString("result"), PsMethod4Bean.class);

				// Axis labels at fifths of pointSum; for example, 50 gives 50.00, 40.00, 30.00,
				// 20.00, 10.00 and 0.
				mTvPstjL5.setText(""+String.format("%.2f",Float.valueOf((float) pdmbn.getList().get(0).getPointSum())));
				mTvPstjL4.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*4d/5d))));
				mTvPstjL3.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*3d/5d))));
				mTvPstjL2.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*2d/5d))));
				mTvPstjL1.setText(""+String.format("%.2f",Float.valueOf((float) (pdmbn.getList().get(0).getPointSum()*1d/5d))));
				mTvPstjL0.setText("0");
				// Score bar as a percentage of pointSum; for example, 35 of 50 gives 70. The total
				// bar divides pointSum by itself and so is always 100.
				mPsChartList.get(0).setValue1((float) (pdmbn.getList().get(0).getPoint() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(0).setRemark1("得分：" + pdmbn.getList().get(0).getPoint() + "分");
				mPsChartList.get(1).setValue1((float) (pdmbn.getList().get(0).getPointSum() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(1).setRemark1("总分：" + pdmbn.getList().get(0).getPointSum() + "分");

				mPsChartList.get(2).setValue1((float) (pdmbn.getList().get(0).getNotApplyNum() * 100d / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(2).setRemark1("不适用分：" + pdmbn.getList().get(0).getNotApplyNum() + "分");
				mPsChartList.get(3).setValue1((float) (pdmbn.getList().get(0).getNotDoPointSum() * 100d  / pdmbn.getList().get(0).getPointSum()));
				mPsChartList.get(3).setRemark1("未评价分：" + pdmbn.getList().get(0).getNotDoPointSum() + "分");

				mChartTJAdapter_Ps.notifyDataSetChanged();

					// An empty pp hides all three conversion rows.
					if (TextUtils.isEmpty(pdmbn.getList().get(0).getPp())){
						ll_pstj_zk.setVisibility(View.GONE);
						ll_pstj_1.setVisibility(View.GONE);
						ll_pstj_2.setVisibility(View.GONE);
					}else {
						ll_pstj_1.setVisibility(View.VISIBLE);
						// Both conversion fields empty hide the first row and the toggle; if
						// either one is present, the ring and converted values are shown.
						if (TextUtils.isEmpty(pdmbn.getList().get(0).getConversionRole())&&
								TextUtils.isEmpty(pdmbn.getList().get(0).getConversionScore())
						){
							ll_pstj_1.setVisibility(View.GONE);
							ll_pstj_zk.setVisibility(View.GONE);
						}else{
							ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue),getResources().getColor(R.color.colorc2c2c2)});
							ringview_yxt_down_ps.setValues(new float[]{Common.qubaifenhao(pdmbn.getList().get(0).getPp()), 100-Common.qubaifenhao(pdmbn.getList().get(0).getPp())});
							try {
								ringview_yxt_down_ps.startDraw();
							} catch (Exception e) {
								e.printStackTrace();
							}
							tv_yxt_down_ps.setText(String.format("%.2f",Common.qubaifenhao(pdmbn.getList().get(0).getPp()))+"%");
                            tv_pstj_hsdf.setText(Common.qu0(pdmbn.getList().get(0).getConversionScore()));
                            tv_pstj_hszf.setText(Common.qu0(pdmbn.getList().get(0).getConversionRole()));
						}

					}

			}

			//请求失败
			@Override
			public void onFailure(String s) {
				Log.e(">>>", s);
				showToast(s);
			}

			//请求结束的时候用
			@Override
			public void onFinish() {
				dismissProgressDialog();
			}
		});
	}

    /**
     * Method-6 score load from the inspection endpoint, with num as the total. Axis, bars and
     * conversion handling follow getPsMethod4.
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
                // Labels at fifths of num; for example, 40 gives 40.00, 32.00, 24.00, 16.00, 8.00
                // and 0.
                mTvPstjL5.setText(String.format("%.2f", (float) psMethod6Bean.getList().get(0).getNum()) + "");
                mTvPstjL4.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 4.0 / 5.0)) + "");
                mTvPstjL3.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 3.0 / 5.0)) + "");
                mTvPstjL2.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 2.0 / 5.0)) + "");
                mTvPstjL1.setText(String.format("%.2f", (float) (psMethod6Bean.getList().get(0).getNum() * 1.0 / 5.0)) + "");
                mTvPstjL0.setText("0");
                mPsChartList.get(0).setValue1(
                        (float) (psMethod6Bean.getList().get(0).getPoint() * 100.0 / psMethod6Bean.getList().get(0).getNum()));
                mPsChartList.get(0).setRemark1("得分：" + psMethod6Bean.getList().get(0).getPoint() + "分");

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

                if (TextUtils.isEmpty(psMethod6Bean.getList().get(0).getPp())) {
                    ll_pstj_zk.setVisibility(View.GONE);
                    ll_pstj_1.setVisibility(View.GONE);
                    ll_pstj_2.setVisibility(View.GONE);
                } else {
                    ll_pstj_1.setVisibility(View.VISIBLE);
                    // Shows the ring when either conversion field is non-empty, which is the same
                    // condition getPsMethod4 tests in negated form.
                    if (!TextUtils.isEmpty(psMethod6Bean.getList().get(0).getConversionRole())
                            || !TextUtils.isEmpty(psMethod6Bean.getList().get(0).getConversionScore())) {
                        ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue),
                                getResources().getColor(R.color.colorc2c2c2)});
                        ringview_yxt_down_ps.setValues(new float[]{
                                Common.qubaifenhao(psMethod6Bean.getList().get(0).getPp()),
                                100 - Common.qubaifenhao(psMethod6Bean.getList().get(0).getPp())});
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

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Method-8 score load. Its list sits under result.list, and the five bars include the target
     * value at index 1, matching the extra placeholder initTKChartList adds for method 8.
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

                List<PsMethod8Bean> psMethod8Beans = new Gson().fromJson(
                        jsonObject.getJSONObject("result").getString("list"),
                        new TypeToken<List<PsMethod8Bean>>() {
                        }.getType());
                mTvPstjL5.setText(String.format("%.2f", (float) psMethod8Beans.get(0).getPointSum()) + "");
                mTvPstjL4.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 4.0 / 5.0)) + "");
                mTvPstjL3.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 3.0 / 5.0)) + "");
                mTvPstjL2.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 2.0 / 5.0)) + "");
                mTvPstjL1.setText(String.format("%.2f", (float) (psMethod8Beans.get(0).getPointSum() * 1.0 / 5.0)) + "");
                mTvPstjL0.setText("0");
                // Every bar is a percentage of pointSum; for example, point 45, target 60 and
                // total 90 give 50, about 66.67 and 100.
                mPsChartList.get(0).setValue1((float) (psMethod8Beans.get(0).getPoint() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(0).setRemark1("得分：" + psMethod8Beans.get(0).getPoint() + "分");

                mPsChartList.get(1).setValue1((float) (psMethod8Beans.get(0).getExpectedValue() * 100.0 / psMethod8Beans.get(0).getPointSum()));
                mPsChartList.get(1).setRemark1("目标值：" + psMethod8Beans.get(0).getExpectedValue() + "分");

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
                    // Conversion fields are numbers here, so "absent" means both are zero.
                    if (psMethod8Beans.get(0).getConversionRole() == 0 && psMethod8Beans.get(0).getConversionScore() == 0) {
                        ll_pstj_zk.setVisibility(View.GONE);
                        ll_pstj_1.setVisibility(View.GONE);
                    } else {
                        ringview_yxt_down_ps.setColors(new int[]{getResources().getColor(R.color.bg_blue), getResources().getColor(R.color.colorc2c2c2)});
                        ringview_yxt_down_ps.setValues(new float[]{Common.qubaifenhao(psMethod8Beans.get(0).getPp()), 100 - Common.qubaifenhao(psMethod8Beans.get(0).getPp())});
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

@Override
protected int setFragmentLayoutID() {
        // BaseFragment inflates this layout; the view fields above are expected to exist in it.
        return R.layout.fragment_home_nf_new;
    }







    /**
     * pstj counterpart of getRWMethod7. It fills the four A–D bars, rebuilds a four-item bottom
     * row (five in score mode) and may draw the conversion ring.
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

                // Rebuilt from scratch, so the bottom row never keeps items from a previous
                // method.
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

                // Count mode has four items in four columns; score mode inserts the score at index
                // 2 for five items and five columns.
                if (ps_gz == 0) {
                    mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 4));

                } else {
                    mRvChartDoWn_Ps.setLayoutManager(new GridLayoutManager(getActivity(), 5));

                    ChartDownBean cdbb4 = new ChartDownBean();
                    cdbb4.setName(Common.qu0(pmbn.getList().get(0).getScore()) + "分");
                    cdbb4.setContent("得分");
                    mChartDownBeanList_Ps.add(2, cdbb4);

                    // Same qualification as the rw version: targetResult non-empty, conversionRole
                    // non-empty and not "0" after Common.qu0.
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
                        values[1] = 100 - (float) Common.qubaifenhao(pmbn.getList().get(0).getScoreP());
                        ringview_yxt_down_ps.setValues(values);
                        try {
                            ringview_yxt_down_ps.startDraw();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_yxt_down_ps.setText(String.format("%.2f", (float) Common.qubaifenhao(pmbn.getList().get(0).getScoreP())) + "%");

                        tv_pstj_hsdf.setText(Common.qu0(pmbn.getList().get(0).getConversionScore()) + "分");
                        tv_pstj_hszf.setText(Common.qu0(pmbn.getList().get(0).getConversionRole()) + "分");
                    }
                }

                //下方汇总
                mChartDownAdapter_Ps = new ChartDownAdapter(mChartDownBeanList_Ps);
                mRvChartDoWn_Ps.setAdapter(mChartDownAdapter_Ps);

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
        // Reads the grade conversion scores of an assessment to choose count mode or score mode
        // for method 7, then starts getRWMethod7 or getPsMethod7. It sends only the assessment id
        // as taskTreeId.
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
                // All four scores at zero select count mode; any non-zero score, for example D at
                // 5 with the rest at 0, selects score mode.
                if (method7.getAConversionScore() == 0
                        && method7.getBConversionScore() == 0
                        && method7.getCConversionScore() == 0
                        && method7.getDConversionScore() == 0) {//等级转换分数全为0：计算条款数、总条款数
                    // isRw is read when the response arrives, so the tab active at that moment
                    // receives the data.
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
        // Loads hospital-wide totals for the hj tab, marks the row as expanded, and renders it
        // through showTJLL.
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
                // Set before showTJLL so that the first render uses the expanded layout with the
                // breakdown visible.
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
