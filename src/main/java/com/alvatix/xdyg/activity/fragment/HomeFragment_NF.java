/*
 * Drives a home screen with two three-item lists, a permission-gated grid of six statistics, and a
 * QR-code entry point for joining exams, joining learning items, signing into meetings or opening
 * web pages. Startup runs getNewRed, whose completion loads both lists so the type 2 list can be
 * marked against the collected red-dot ids. It also runs getRed, which shows the chart section and
 * fires six independent statistics requests only when the server grants the statistics code; those
 * requests write into fixed slots of two chart lists. Scans come back in onActivityResult from the
 * camera screen or from a gallery image decoded locally, and are routed by their text.
 */
package com.alvatix.xdyg.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.RGBLuminanceSource;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.efficient.AddLearnActivity;
import com.alvatix.xdyg.activity.efficient.AddTestActivity;
import com.alvatix.xdyg.activity.efficient.GradeActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.efficient.LearnDetail;
import com.alvatix.xdyg.activity.fragment.adapter.HYZXListAdapter;
import com.alvatix.xdyg.activity.fragment.bean.HYZXListBean;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TjLearnBean;
import com.alvatix.xdyg.activity.fragment.bean.TjMeetBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTaskBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTestBean;
import com.alvatix.xdyg.activity.home.ui.HomeNewsListMoreActivity;
import com.alvatix.xdyg.activity.home.ui.StatisticsMoreActivity;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.activity.others.NewsDetailActivity2;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.Utils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Network callbacks here change the list fields and notify the adapters directly, so each list
 * below is shared between the setup in initView and the responses that later refill it.
 */
public class HomeFragment_NF extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.hyzx_recycler_view)
    RecyclerView mHyzxRecyclerView;
    @BindView(R.id.yngg_recycler_view)
    RecyclerView mYnggRecyclerView;
    @BindView(R.id.chart_rv_1)
    RecyclerView mChartRv1;
    @BindView(R.id.line_chart_1)
    LinearLayout mLineChart1;
    @BindView(R.id.tv_chart_tittle1)
    TextView mTvChartTittle1;
    @BindView(R.id.tv_chart_tittle2)
    TextView mTvChartTittle2;
    @BindView(R.id.chart_rv_2)
    RecyclerView mChartRv2;
    @BindView(R.id.line_chart_2)
    LinearLayout mLineChart2;
    /**
     * Wraps the whole statistics block; it starts hidden in initView and only getRed makes it
     * visible.
     */
    @BindView(R.id.ll_chart)
    LinearLayout mLlChart;
    @BindView(R.id.tv_tj_tittle)
    TextView mTvTjTittle;
    @BindView(R.id.line_chrat_empty)
    LinearLayout mLineChratEmpty;

    private HYZXListAdapter mHyzxAdapter;
    /**
     * Backs the type 1 list; getNewsData(1) clears and refills it, and the item click handler
     * reads it by adapter position, so its order must match what is displayed.
     */
    private List<HYZXListBean.ResultBean.ListBean> mHyzxList = new ArrayList<>();

    private HYZXListAdapter mYnggAdapter;
    /**
     * Backs the type 2 list; its items get their red flag from redId when loaded and lose it in
     * clearRed.
     */
    private List<HYZXListBean.ResultBean.ListBean> mYnggList = new ArrayList<>();
    /**
     * Message ids that still carry a red dot, appended by getNewRed, read by getNewsData(2) and
     * trimmed by clearRed; nothing here empties it, and clearRed removes only the first equal
     * entry, so repeated ids need one clear each.
     */
    private List<Integer> redId = new ArrayList<>();

    private ChartItemAdapter mChartItemAdapter1;
    /**
     * Six chart slots shown in mChartRv1 and filled with the send percentages; the statistics
     * callbacks address them by index 0 to 5 in the order doListInit1 creates them.
     */
    private List<StatusticChartBean> mChartList1 = new ArrayList<>();

    private ChartItemAdapter mChartItemAdapter2;
    /**
     * The same six slots for mChartRv2, filled with the accept percentages.
     */
    private List<StatusticChartBean> mChartList2 = new ArrayList<>();

    /**
     * Scratch reference reused while building both chart lists; afterwards it just points at the
     * last entry added.
     */
    private StatusticChartBean bean;
    /**
     * Statistics results, each replaced as a whole by its request's response; until then they are
     * default instances, and tv_tj_more serializes whatever they hold at tap time. tjSelfBean and
     * tjOtherBean reuse the TjTestBean shape.
     */
    TjTaskBean tjTaskBean = new TjTaskBean();
    TjMeetBean tjMeetBean = new TjMeetBean();
    TjLearnBean tjLearnBean = new TjLearnBean();
    TjTestBean tjTestBean = new TjTestBean();
    TjTestBean tjSelfBean = new TjTestBean();
    TjTestBean tjOtherBean = new TjTestBean();


    /**
     * The arguments bundle is left empty; nothing in this class reads fragment arguments.
     */
    public static HomeFragment_NF newInstance() {
        Bundle args = new Bundle();

        HomeFragment_NF fragment = new HomeFragment_NF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_home_nf;
    }

    @Override
    protected void initView() {
        tvTitle.setText(Tools.getUserInfo(getActivity()).getHospitalName());

        // Every chart part is first reset to its default state and the chart section hidden, so
        // the power check below only has to hide what a given level does not show.
        mLlChart.setVisibility(View.GONE);
        mLineChart2.setVisibility(View.VISIBLE);
        mLineChart1.setVisibility(View.VISIBLE);
        mTvChartTittle1.setVisibility(View.VISIBLE);
        mTvChartTittle2.setVisibility(View.VISIBLE);
        mLineChratEmpty.setVisibility(View.GONE);
        // Task power "1" keeps both chart rows with their captions and labels the block as
        // department statistics, "2" hides row 2 and the captions for hospital-wide statistics,
        // and any other value hides row 1 and the captions for personal statistics. Both chart
        // lists are still filled by the requests either way; only visibility differs.
        if (Tools.getHasTaskPower(getActivity()).equals("1")) {
            mLineChart1.setVisibility(View.VISIBLE);
            mTvChartTittle1.setVisibility(View.VISIBLE);
            mTvChartTittle2.setVisibility(View.VISIBLE);
            mTvTjTittle.setText("本科室数据统计");

        } else if (Tools.getHasTaskPower(getActivity()).equals("2")) {
            mLineChart2.setVisibility(View.GONE);
            mTvChartTittle1.setVisibility(View.GONE);
            mTvChartTittle2.setVisibility(View.GONE);
            mTvTjTittle.setText("全院数据统计");

        } else {
            mLineChart1.setVisibility(View.GONE);
            mTvChartTittle1.setVisibility(View.GONE);
            mTvChartTittle2.setVisibility(View.GONE);
            mTvTjTittle.setText("我的数据统计");

        }
        // Each list adapter gets its backing list plus a type flag, 1 or 2, matching the type used
        // by getNewsData and passed to the detail screen on click.
        mHyzxRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHyzxAdapter = new HYZXListAdapter(mHyzxList, 1);
        mHyzxRecyclerView.setAdapter(mHyzxAdapter);

        mYnggRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mYnggAdapter = new HYZXListAdapter(mYnggList, 2);
        mYnggRecyclerView.setAdapter(mYnggAdapter);

        // Both chart lists must hold their six entries before the adapters are built and before
        // any statistics callback indexes them with get(0) to get(5).
        doListInit1();
        doListInit2();

        // Six grid columns put all six chart entries of a list on one row.
        mChartRv1.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mChartItemAdapter1 = new ChartItemAdapter(mChartList1);
        mChartRv1.setAdapter(mChartItemAdapter1);

        mChartRv2.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mChartItemAdapter2 = new ChartItemAdapter(mChartList2);
        mChartRv2.setAdapter(mChartItemAdapter2);
    }

    /**
     * Builds chart list 1 in the fixed order 任务, 会议, 学习, 考试, 自查, 督查; each statistics request
     * writes to one index, so reordering these blocks would put numbers under the wrong name. The
     * meeting slot sets value2 to 0 because getStaticsByMeet fills only value1.
     */
    private void doListInit1() {
        mChartList1.clear();
        bean = new StatusticChartBean();
        bean.setName("任务");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList1.add(bean);

        bean = new StatusticChartBean();
        bean.setName("会议");
        bean.setValue2(0f);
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
     * Mirror of doListInit1 for chart list 2 with the same names, order and colors; the entries
     * are separate objects so each list holds its own values.
     */
    private void doListInit2() {
        mChartList2.clear();

        bean = new StatusticChartBean();
        bean.setName("任务");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        mChartList2.add(bean);

        bean = new StatusticChartBean();
        bean.setName("会议");
        bean.setValue2(0f);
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

    @Override
    protected void initData() {
        // getNewRed and getRed are started one after the other but run concurrently, so the list
        // loading and the permission check finish in no fixed order.
        getNewRed();
        getRed();
    }

    @Override
    protected void initEvent() {

        // Clicks open the detail screen with the tapped item's id and type 1, reading the list
        // field at the clicked position.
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
                // clearRed is sent with type "43" and runs asynchronously; the detail screen opens
                // without waiting for it to finish.
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                clearRed(mYnggList.get(position).getId() + "", 43 + "");
                intent.putExtra("id", mYnggList.get(position).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * The statistics link passes both chart lists and all six beans as JSON strings, so the next
     * screen gets a snapshot taken at tap time, including default beans for any statistics request
     * that has not answered yet.
     */
    @OnClick({R.id.iv_r, R.id.tv_zx_more, R.id.tv_gg_more, R.id.tv_tj_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_r:
                PopupWindow3();
                break;
            case R.id.tv_zx_more:
                startActivity(new Intent(getActivity(), HomeNewsListMoreActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.tv_gg_more:
                startActivity(new Intent(getActivity(), HomeNewsListMoreActivity.class)
                        .putExtra("type", 2));
                break;
            case R.id.tv_tj_more:
                startActivity(new Intent(getActivity(), StatisticsMoreActivity.class)
                        .putExtra("mChartList1", new Gson().toJson(mChartList1))
                        .putExtra("mChartList2", new Gson().toJson(mChartList2))
                        .putExtra("tjTaskBean", new Gson().toJson(tjTaskBean))
                        .putExtra("tjMeetBean", new Gson().toJson(tjMeetBean))
                        .putExtra("tjLearnBean", new Gson().toJson(tjLearnBean))
                        .putExtra("tjTestBean", new Gson().toJson(tjTestBean))
                        .putExtra("tjSelfBean", new Gson().toJson(tjSelfBean))
                        .putExtra("tjOtherBean", new Gson().toJson(tjOtherBean))
                );
                break;
        }
    }

    /**
     * Requests page 1 with three items for the given type: type 1 posts to newsHomeList, any other
     * type posts to newsList with the hospital id and notice "2". The response replaces the
     * matching list in full, and the progress dialog is closed in onFinish.
     */
    public void getNewsData(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("newType", type + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        showProgressDialog("正在加载。。");
        String url;
        map.put("status", "0");
        map.put("page", "1");
        map.put("pageSize", "3");
        if (type == 1) {
            url = RequestApi.newsHomeList;
        } else {
            map.put("hospitalId", Tools.getUserInfo(getActivity()).getHospitalId());
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("notice", "2");

            url = RequestApi.newsList;
        }
        MyHttpUtils.post3(getActivity(), url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.d(">>>", errorMsg + "");
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                if (type == 1) {
                    HYZXListBean hyzxListBean = new Gson().fromJson(response, HYZXListBean.class);
                    mHyzxList.clear();
                    mHyzxList.addAll(hyzxListBean.getResult().getList());
                    mHyzxAdapter.notifyDataSetChanged();
                } else {
                    HYZXListBean hyzxListBean = new Gson().fromJson(response, HYZXListBean.class);
                    // Items whose id appears in redId are flagged red before display, e.g. with
                    // redId [5, 9] and items 9, 7, 5, items 9 and 5 show a dot; an empty item list
                    // or an empty redId skips the matching entirely.
                    if (hyzxListBean.getResult().getList().size() != 0 && redId.size() != 0) {
                        for (HYZXListBean.ResultBean.ListBean lb : hyzxListBean.getResult().getList()) {
                            for (int id : redId) {
                                if (id == lb.getId()) {
                                    lb.setRed(true);
                                }
                            }
                        }
                    }
                    mYnggList.clear();
                    mYnggList.addAll(hyzxListBean.getResult().getList());
                    mYnggAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取任务统计权限
     */
    void getRed() {
        // Asks the server for the user's feature powers; only an entry with code "SJTJ-TB" whose
        // hasPower is true reveals the chart section and starts the six statistics requests.
        // Without it the section stays hidden and the chart entries keep the values set in
        // doListInit.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);

            }

            @Override
            public void onResponse(String response) throws JSONException {
                RedBean redBean = new Gson().fromJson(response, RedBean.class);
                // Each matching entry triggers the requests, so the same code appearing twice in
                // the result would load the statistics twice.
                for (RedBean.ResultBean rb : redBean.getResult()) {

                    if (rb.getCode().equals("SJTJ-TB")) {
                        if (rb.isHasPower()) {
                            mLlChart.setVisibility(View.VISIBLE);
                            getStaticsByTask();
                            getStaticsByMeet();
                            getStaticsByLearn();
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
            }
        });
    }

    /**
     * 获取新闻红点，完成后加载两个新闻列表
     */
    private void getNewRed() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        MyHttpUtils.post(getActivity(), "/news/getNewsRedDot", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Each element of result must carry an integer msgId; the ids are appended to
                // redId after anything already stored there.
                JSONObject jsonObject = new JSONObject(response);
                int count = jsonObject.getJSONArray("result").length();
                for (int i = 0; i < count; i++) {
                    int id = jsonObject.getJSONArray("result").getJSONObject(i).getInt("msgId");
                    redId.add(id);
                }
            }

            @Override
            public void onFinish() {
                // Loading both lists here ties them to the end of the red-dot request, so once its
                // response has been handled redId is filled before the type 2 list is matched
                // against it.
                getNewsData(1);
                getNewsData(2);
            }
        });
    }

    /**
     * Shows a bottom sheet with two scan sources: ll_1 opens the system image picker (request 107,
     * decoded locally in onActivityResult) and ll_2 asks for camera permission and then opens the
     * capture screen (request 106); ll_4 only closes the sheet. The window behind is dimmed to 0.7
     * and set back to 1 by the dismiss listener, so every exit from the sheet goes through
     * dismiss.
     */
    void PopupWindow3() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type10, null);
        // The final true makes the popup focusable, so it receives touches and the back key.
        final PopupWindow mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) popupView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) popupView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = (LinearLayout) popupView.findViewById(R.id.ll_4);
        TextView tv_1 = (TextView) popupView.findViewById(R.id.tv_1);

        tv_1.setText("扫描二维码");
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
                startActivityForResult(wrapperIntent, 107);
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] per = {Manifest.permission.CAMERA};
                // The callback is set before RequestPermission is called, so it is already
                // registered when the permission handling runs.
                setRequestPer(new RequestPer() {
                    @Override
                    public void isPermission(Boolean per) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CaptureActivity.class);
                        intent.putExtra("autoEnlarged", false);
                        startActivityForResult(intent, 106);
                    }

                });
                RequestPermission(per);
                mPopWindow.dismiss();

            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Dims or restores the host activity's window through its alpha; popups pass 0.7 when shown
     * and 1 from their dismiss listener. FLAG_DIM_BEHIND is added on every call.
     */
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled scan or pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            if (requestCode == 106) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (null == bundle) {
                        return;
                    }
                    int resultType = bundle.getInt("result_type");
                    if (resultType == 1) {
                        String result = bundle.getString("result_string");
                        // Text without "html" is a code: the part before the first colon picks the
                        // action, e.g. "exCode:A1" calls addTest("A1") and "learnCode:B2" calls
                        // addLearn("B2"). Anything else is read as a comma-separated meeting id,
                        // meeting code and code creation time, e.g. "12,K7,999" calls
                        // getTime2("12", "K7", "999"); fewer than three parts throws
                        // ArrayIndexOutOfBoundsException, which is caught to show a parse-failure
                        // toast. Text containing "html" is opened as a URI in NewsDetailActivity2.
                        if (result.indexOf("html") == -1) {
                            if (result.split(":")[0].equals("exCode")) {
                                addTest(result.split(":")[1]);
                            } else if (result.split(":")[0].equals("learnCode")) {
                                addLearn(result.split(":")[1]);
                            } else {
                                try {
                                    getTime2(result.split(",")[0], result.split(",")[1], result.split(",")[2]);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    Toast.makeText(getActivity(), "解析二维码失败,请选择正确的二维码", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("uri", result);
                            intent.setClass(getActivity(), NewsDetailActivity2.class);
                            startActivity(intent);
                        }
                    } else if (resultType == 2) {
                        Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (requestCode == 107) {

                // Gallery path: the picked image's file path is read from the DATA column, with
                // Utils.getPath used when that column is null, and the file is decoded by
                // scanningImage. Any exception in this block is shown as a toast of its message.
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                    // Stays empty if the cursor has no row; scanningImage returns null for an
                    // empty path, which leads to the no-code toast below.
                    String photoPath = "";
                    if (cursor.moveToFirst()) {
                        photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (photoPath == null) {

                            photoPath = Utils.getPath(getActivity().getApplicationContext(), data.getData());
                        }
                    }
                    cursor.close();
                    Result mResult = scanningImage(photoPath);

                    // String.valueOf gives the decoded text for a result and "null" for no result,
                    // which is why mResult is checked before the text is routed.
                    String result = String.valueOf(mResult);

                    // Routing is the same as on the camera path: a code is dispatched by its
                    // prefix or by its comma parts, a URI containing "html" opens
                    // NewsDetailActivity2, and a null result shows a no-code-found toast.
                    if (mResult != null && result.indexOf("html") == -1) {
                        if (result.split(":")[0].equals("exCode")) {
                            addTest(result.split(":")[1]);
                        } else if (result.split(":")[0].equals("learnCode")) {
                            addLearn(result.split(":")[1]);
                        } else {
                            try {
                                getTime2(result.split(",")[0], result.split(",")[1], result.split(",")[2]);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                Toast.makeText(getActivity(), "解析二维码失败,请选择正确的二维码", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (mResult != null && result.indexOf("html") != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("uri", result);
                        intent.setClass(getActivity(), NewsDetailActivity2.class);
                        startActivity(intent);
                    } else {
                        showToast("未识别到二维码");
                    }

                } catch (Exception e) {
                    showToast(e.getMessage().toString());
                }

            }
        }
    }

    /**
     * Joins an exam by code. When result.callInterfaceAgain is 1 the user's exam record comes back
     * in exUser2Model: status 0 goes on to isComputer; otherwise a lastNum of "0" stops with a
     * used-up-attempts toast, a past end time offers the answer sheet, and anything else opens
     * GradeActivity. Any other callInterfaceAgain value opens AddTestActivity with the code. A
     * failure shows both a toast and the message dialog.
     */
    void addTest(String exCode) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exCode", exCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
                showToast(errorMsg);
                inputWindow(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<KaoShiBean>() {
                    }.getType();
                    KaoShiBean kaoShiBean = gson.fromJson(jsonObject.getJSONObject("result").getString("exUser2Model"), jsonType);
                    if (kaoShiBean.getStatus() == 0) {
                        isComputer(kaoShiBean.getExId(), kaoShiBean);
                    } else {
                        // lastNum arrives as text; null or empty becomes -1 so only an explicit
                        // zero blocks, e.g. "3" gives 3 and continues to the end-time check.
                        int lastNum = kaoShiBean.getLastNum() != null && !kaoShiBean.getLastNum().equals("") ? Integer.valueOf(kaoShiBean.getLastNum()) : -1;
                        if (lastNum == 0) {
                            Tools.showToast(getActivity(), "考试次数已完");
                            return;
                        } else if (kaoShiBean.getExModel().getEndTime() < System.currentTimeMillis()) {
                            PopupWindow(kaoShiBean);
                        } else {
                            Intent intent = new Intent(getActivity(), GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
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
            public void onFinish() {
            }
        });
    }

    /**
     * Joins a learning item by code, with a progress dialog that onFinish closes. When
     * callInterfaceAgain is 1, result.learnUserModel.learnModel is parsed and checked against the
     * device clock: a future start or a past end shows a message instead of opening LearnDetail.
     * Otherwise LearnDetail opens for request 2 with type 1 when status is "1" and type 0 for any
     * other status. Other callInterfaceAgain values open AddLearnActivity with the code; a failure
     * shows the message dialog.
     */
    void addLearn(String learnCode) {
        Map<String, String> map = new HashMap<>();
        showProgressDialog();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("learnCode", learnCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinLearnByLearnCode, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
                inputWindow(errorMsg + "");
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<LearnBean>() {
                    }.getType();
                    LearnBean learnBean = gson.fromJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("learnModel"), jsonType);
                    Intent intent = new Intent(getActivity(), LearnDetail.class);
                    intent.putExtra("json", new Gson().toJson(learnBean));
                    // A null start time counts as already started; only the end time is then
                    // checked.
                    if (learnBean.getStartTime() != null && learnBean.getStartTime() > System.currentTimeMillis()) {
                        inputWindow("未到学习时间，不能开始学习");
                    } else if (learnBean.getEndTime() < System.currentTimeMillis()) {
                        inputWindow("学习时间已结束");
                    } else if ("1".equals(learnBean.getStatus())) {
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 2);
                    } else {
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, 2);
                    }

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("learnCode", learnCode);
                    intent.putExtra("tag", 1);
                    intent.setClass(getActivity(), AddLearnActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 查询考试状态：result 大于 0 时进入考试详情，否则提示查看试卷
     */
    private void isComputer(final String exId, final KaoShiBean kaoShiBean) {
        // Posts the exam id to exLearnFinish and reads an integer result. The record's red dot is
        // cleared with type "4" before any branch, so it clears even when attempts are used up,
        // and the lastNum check runs before result is looked at.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exId", exId);
        MyHttpUtils.post(getActivity(), RequestApi.exLearnFinish, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int result = jsonObject.getInt("result");
                clearRed(kaoShiBean.getId(), 4 + "");
                int lastNum = kaoShiBean.getLastNum() != null && !kaoShiBean.getLastNum().equals("") ? Integer.valueOf(kaoShiBean.getLastNum()) : -1;
                if (lastNum == 0) {
                    Tools.showToast(getActivity(), "考试次数已完");
                } else if (result <= 0) {
                    PopupWindow(kaoShiBean);
                } else {
                    Intent intent = new Intent(getActivity(), KaoShiInfoActivity.class);
                    intent.putExtra("json", new Gson().toJson(kaoShiBean));
                    // Started through the host activity, so its result for request 1 goes to the
                    // activity's onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Tells the server a red dot has been read; on success it unflags each item in the type 2 list
     * whose id equals msgId and removes the first equal entry from redId. msgId must parse as an
     * int, e.g. "17" unflags item 17; failures are only logged and leave the flags as they were.
     */
    public void clearRed(final String msgId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("msgId", msgId);
        map.put("type", type);
        MyHttpUtils.post(getActivity(), RequestApi.clearRed, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);

            }

            @Override
            public void onResponse(String response) throws JSONException {

                for (int i = 0; i < mYnggList.size(); i++) {
                    if (Integer.parseInt(msgId) == mYnggList.get(i).getId()) {
                        mYnggList.get(i).setRed(false);
                        mYnggAdapter.notifyDataSetChanged();
                    }
                }

                // break stops after one removal, so a repeated id keeps its other entries.
                for (int i = 0; i < redId.size(); i++) {
                    if (Integer.parseInt(msgId) == redId.get(i)) {
                        redId.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Decodes a QR code from an image file. The bitmap is first measured without loading pixels,
     * then loaded with inSampleSize = outHeight / 200 and at least 1, e.g. a 1000-pixel-high image
     * gives 5 and a 150-pixel one gives 0, raised to 1; the decoder may round the factor down to a
     * power of two. An empty path or an unreadable file returns null.
     */
    protected Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The UTF-8 hint is passed only to the QRCodeReader pass further down.
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        // First pass: the luma bytes from rgb2YUV, mirrored horizontally by the final true
        // argument, go to MultiFormatReader; its text is only logged and a not-found result is
        // caught.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rgb2YUV(scanBitmap), scanBitmap.getWidth(), scanBitmap.getHeight(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight(), true);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(bitmap1);

            Log.i("123content", result.getText());
        } catch (NotFoundException e) {
            e.printStackTrace();
        }

        // Second pass: RGB pixels through RGBLuminanceSource and a QR-only reader; this result is
        // the one returned, and a not-found, checksum or format failure returns null.
        RGBLuminanceSource source2 = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source2));
        QRCodeReader reader2 = new QRCodeReader();
        try {
            return reader2.decode(bitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Allocates width*height*3/2 bytes and fills the first width*height of them with one luma byte
     * per pixel in row order; the remaining bytes stay zero. PlanarYUVLuminanceSource reads only
     * that luma plane. The three channels are taken from the low, second and third bytes of each
     * packed pixel.
     */
    public byte[] rgb2YUV(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int yIndex = 0;
        byte[] yuv = new byte[width * height * 3 / 2];
        int R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                R = (argb[index] & 0xff);
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff0000) >> 16;

                // Integer luma with the BT.601 coefficients: all-zero channels give (128 >> 8) +
                // 16 = 16, and all-255 channels give ((56100 + 128) >> 8) + 16 = 219 + 16 = 235,
                // so for 8-bit inputs Y stays within 16 to 235.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                Y = Y < 16 ? 16 : (Y > 255 ? 255 : Y);

                yuv[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                index++;
            }
        }
        return yuv;
    }

    /**
     * Centered dialog offering the answer sheet for an exam whose time has passed; only the
     * message line is shown and the address and time lines are hidden. Confirming opens
     * KaoShiAnswerActivity through the host activity with the exam id, the record id as exUserId,
     * the test mode and the user's answer as a string. Either button dismisses the dialog, which
     * restores the window alpha.
     */
    void PopupWindow(final KaoShiBean kaoShiBean) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        TextView tvPopupTittle = (TextView) popupView.findViewById(R.id.tv_popup_tittle);
        TextView tvSure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        TextView tvAddress2 = (TextView) popupView.findViewById(R.id.tv_address2);
        TextView tvstartTime2 = (TextView) popupView.findViewById(R.id.tv_start_time2);
        TextView tvEndTime2 = (TextView) popupView.findViewById(R.id.tv_end_time2);
        TextView adess = (TextView) popupView.findViewById(R.id.adess);
        adess.setVisibility(View.VISIBLE);
        tvAddress2.setVisibility(View.GONE);
        tvEndTime2.setVisibility(View.GONE);
        tvstartTime2.setVisibility(View.GONE);
        tvPopupTittle.setText("提醒");
        adess.setText("考试时间已过，是否查看试卷？");
        tvSure.setText("确定");

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShiBean.getExId());
                intent.putExtra("exUserId", kaoShiBean.getId());
                intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                getActivity().startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Fetches the server time with an empty request body and passes its result string as the scan
     * time to meetingSign, along with the three parts taken from the QR text; a failure ends the
     * sign-in with a toast.
     */
    void getTime2(final String meetingId, final String meetCode, final String codeCreateTime) {
        HashMap<String, String> map = new HashMap<>();

        MyHttpUtils.post(getActivity(), RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                String codeScanTime = jsonObject.getString("result");

                meetingSign(meetingId, meetCode, codeCreateTime, codeScanTime);// 开启签到

            }

            @Override
            public void onFinish() {
            }
        });
    }


    // 提交会议签到
    private void meetingSign(final String meetingId, String meetCode, String codeCreateTime, String codeScanTime) {
        // meetingId must parse as an int, e.g. "12" proceeds while "A12" shows a wrong-code toast
        // and sends nothing; the original string, not the parsed number, is what gets sent.
        Map map = new HashMap();
        try {
            Integer.parseInt(meetingId);
        } catch (Exception e) {
            showToast("请扫描正确的二维码");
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
            public void onFailure(String errorMsg) {
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Any response that reaches onResponse is reported as a successful sign-in.
                showToast("签到成功");
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Full-screen message dialog with a fixed title and one OK button that dismisses it; addTest
     * and addLearn use it for failures and addLearn for its time-window messages. It dims the
     * window like the other popups.
     */
    public void inputWindow(String msg) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_sure_dialog3, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        TextView tv_text = (TextView) popupView.findViewById(R.id.text);
        Button bt_ok = (Button) popupView.findViewById(R.id.dialog_yes);
        TextView tv_uri = (TextView) popupView.findViewById(R.id.dialogMsg);

        tv_uri.setText(msg);
        tv_text.setText("温馨提示");
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Task statistics: posts with staticType "2" and isChart "true", replaces tjTaskBean, then
     * writes slot 0 of both chart lists, with accept percentages going to list 2 and send
     * percentages to list 1, the finish percentage as value1 and the right-time one as value2.
     * Errors are only logged, leaving the slot as doListInit set it.
     */
    void getStaticsByTask() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByTask, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjTaskBean = new Gson().fromJson(jsonObject.getString("result"), TjTaskBean.class);
                // Index 0 is the 任务 entry created first in both doListInit methods.
                mChartList2.get(0).setValue1(tjTaskBean.getAcceptFinishPercent());//已办任务%
                mChartList2.get(0).setValue2(tjTaskBean.getAcceptRightTimePercent());// 及时任务%
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(0).setValue1(tjTaskBean.getSendFinishPercent());//已办任务%
                mChartList1.get(0).setValue2(tjTaskBean.getSendRightTimePercent());// 及时任务%
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Meeting statistics fill only value1 of slot 1 from the join percentages; value2 stays at the
     * 0 set in doListInit.
     */
    void getStaticsByMeet() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByMeet, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjMeetBean = new Gson().fromJson(jsonObject.getString("result"), TjMeetBean.class);
                mChartList2.get(1).setValue1(tjMeetBean.getAcceptJoinPercent());
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(1).setValue1(tjMeetBean.getSendJoinPercent());
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Learning statistics fill slot 2 (学习) in the same pattern as tasks, with finish and
     * right-time percentages.
     */
    void getStaticsByLearn() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByLearn, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjLearnBean = new Gson().fromJson(jsonObject.getString("result"), TjLearnBean.class);
                mChartList2.get(2).setValue1(tjLearnBean.getAcceptFinishPercent());
                mChartList2.get(2).setValue2(tjLearnBean.getAcceptRightTimePercent());
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(2).setValue1(tjLearnBean.getSendFinishPercent());
                mChartList1.get(2).setValue2(tjLearnBean.getSendRightTimePercent());
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Exam statistics use getSstaticsByEx with exType "4" and fill slot 3 (考试), taking the pass
     * percentage for value2 instead of the right-time one.
     */
    void getSstaticsByTest() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("exType", "4");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjTestBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                mChartList2.get(3).setValue1(tjTestBean.getAcceptFinishPercent());
                mChartList2.get(3).setValue2(tjTestBean.getAcceptPassPercent());
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(3).setValue1(tjTestBean.getSendFinishPercent());
                mChartList1.get(3).setValue2(tjTestBean.getSendPassPercent());
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Same endpoint with exType "7,9"; the result fills slot 4 (自查) with finish and right-time
     * percentages.
     */
    void getSstaticsBySelf() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("exType", "7,9");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjSelfBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                mChartList2.get(4).setValue1(tjSelfBean.getAcceptFinishPercent());
                mChartList2.get(4).setValue2(tjSelfBean.getAcceptRightTimePercent());
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(4).setValue1(tjSelfBean.getSendFinishPercent());
                mChartList1.get(4).setValue2(tjSelfBean.getSendRightTimePercent());
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * exType "8,10" fills slot 5 (督查), the last entry. The six statistics requests run in
     * parallel, so the slots and adapter notifications update in whatever order the responses
     * arrive.
     */
    void getSstaticsByOther() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        map.put("exType", "8,10");
        map.put("isChart", "true");
        Tools.getHasTaskPower(getActivity());

        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                tjOtherBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                mChartList2.get(5).setValue1(tjOtherBean.getAcceptFinishPercent());
                mChartList2.get(5).setValue2(tjOtherBean.getAcceptRightTimePercent());
                mChartItemAdapter2.notifyDataSetChanged();

                mChartList1.get(5).setValue1(tjOtherBean.getSendFinishPercent());
                mChartList1.get(5).setValue2(tjOtherBean.getSendRightTimePercent());
                mChartItemAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
