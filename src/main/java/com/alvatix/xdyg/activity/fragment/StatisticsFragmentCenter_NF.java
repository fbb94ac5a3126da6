/*
 * Shows a paged statistics table whose columns, header labels and column widths change with the
 * chosen evaluation method, scope and mode. An RxBus event with index 3 triggers getRed, which
 * reads two permission flags, picks the mode (type 1 or 2) and makes a first request. Later
 * requests come from the task picker result in onActivityResult, the scope popup in PopupWindow,
 * the mode popup in PopupWindow3, the current/target toggle, the search button and scrolling to
 * the bottom. Each statistics request goes through getStatistics2, which reads the shared fields
 * reviewMethod, type, kind, isTarget, page and selectList4, posts to an endpoint chosen from
 * reviewMethod and type, and on success reshapes the header row and fills both adapters. Page 1
 * replaces adapter data and later pages append, so the click handlers reset page to 1 before
 * calling it.
 */
package com.alvatix.xdyg.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.ObservableScrollView;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.adapter.StatisticsCenterAdapter;
import com.alvatix.xdyg.adapter.StatisticsCenterHeadAdapter_NF;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.StatisticsCenterBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscription;
import rx.functions.Action1;

public class StatisticsFragmentCenter_NF extends BaseFragment {

    Handler handler;

    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_target)
    TextView tv_target;
    /**
     * Sent to the adapter with every response through setTarget. For methods 1 and 2 at tree level
     * 2 it picks the tv_2 label. For method 7 it decides whether getTargetScore or getScore
     * controls ll_a. The toggle buttons, the mode switch and most scope rows set it back to false;
     * the ll_5 scope row leaves it as it was.
     */
    Boolean isTarget = false; //是否选中目标值
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.ll_task)
    LinearLayout ll_task;
    @BindView(R.id.tvTask)
    TextView tvTask;
    @BindView(R.id.ll_table)
    LinearLayout ll_table;
    @BindView(R.id.iv_yin)
    ImageView iv_yin;
    @BindView(R.id.ll_pingshen)
    LinearLayout ll_pingshen;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    String departmentId;
    int taskGroupId;
    @BindView(R.id.ll_a)
    LinearLayout ll_a;
    @BindView(R.id.ll_b)
    LinearLayout ll_b;
    @BindView(R.id.ll_c)
    LinearLayout ll_c;
    @BindView(R.id.ll_d)
    LinearLayout ll_d;
    @BindView(R.id.ll_e)
    LinearLayout ll_e;
    @BindView(R.id.ll_f)
    LinearLayout ll_f;
    @BindView(R.id.ll_g)
    LinearLayout ll_g;
    @BindView(R.id.ll_h)
    LinearLayout ll_h;
    @BindView(R.id.ll_i)
    LinearLayout ll_i;
    @BindView(R.id.ll_j)
    LinearLayout ll_j;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.rv_head)
    RecyclerView rv_head;
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.tv_ep)
    TextView tv_ep;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    /**
     * Receives the same rows as statisticsAdapter after every successful response: setDatas on
     * page 1, addDatas on later pages, so both lists stay the same length as pages arrive.
     */
    StatisticsCenterHeadAdapter_NF statisticsCenterHeadAdapter;
    /**
     * Shown when no task is chosen, when a response has no rows, when a request fails, and when
     * getRed finds neither permission. It is hidden when getRed finds at least one permission.
     */
    @BindView(R.id.ll_hospital)
    LinearLayout mLLEmpty;//空页面
    /**
     * Hidden by initView and only made visible by getRed once at least one permission flag is
     * true, so the filters cannot be used before the permission call succeeds.
     */
    @BindView(R.id.ll_tj)
    LinearLayout mLlTj;//筛选容器
    @BindView(R.id.iv_describe)
    ImageView iv_describe;//图标
    @BindView(R.id.tv_describe)
    TextView tv_describe;//描述
    /**
     * Its scroll listener, set in initView, is the only place that asks for pages after the first.
     */
    @BindView(R.id.cf_scrollview)
    ObservableScrollView scrollView;
    /**
     * Pixel sizes of 3, 60 and 40 dp for the current display, computed once in initView. For
     * example, at density 3.0, dp3 is 9, dp60 is 180 and hight is 120 pixels. hight is the row
     * height used by every params object.
     */
    int dp3;
    int dp60;
    int hight;

    /**
     * Passes an empty Bundle. Nothing in this class reads the arguments, so all state comes from
     * the field defaults and initView.
     */
    public static StatisticsFragmentCenter_NF newInstance() {
        Bundle args = new Bundle();
        StatisticsFragmentCenter_NF fragment = new StatisticsFragmentCenter_NF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        // Every @BindView id in this class must exist in this layout, or binding fails.
        return R.layout.fragment_statistics_center_nf;
    }

    @Override
    protected void initView() {
        tvDepartment.setText("全院");
        // kind is declared as -1; setting it to 1 here matches the label just shown, so the first
        // request sends kind=1.
        kind = 1;
        // Stays hidden until a task selection in onActivityResult decides its visibility from
        // reviewMethod and level.
        ll_choose.setVisibility(View.GONE);
        dp3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        dp60 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getActivity().getResources().getDisplayMetrics());
        hight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getActivity().getResources().getDisplayMetrics());
        // params1 and params5 are used as a pair, params1 on ll_pingshen and params5 on tv_name,
        // and together they fill the screen width less dp3. On a 1080 px screen at density 3.0,
        // params1 is 1080 - 180 - 9 = 891 px wide and params5 is 180 px.
        params1 = new LinearLayout.LayoutParams(getScreenWidth(getContext()) - dp60 - dp3, hight);
        params5 = new LinearLayout.LayoutParams(dp60, hight);
        // The multiplication comes before the division so the 2/5 share is not lost to integer
        // division. Reversed, 2 * (1080 / 5) would still give 432, but 2 * (1083 / 5) would give
        // 432 where 2 * 1083 / 5 gives 433.
        params4 = new LinearLayout.LayoutParams(getScreenWidth(getContext()) - 2 * getScreenWidth(getContext()) / 5 - dp3, hight);
        // params3 and params4 are the second pairing, used only in the method 1/2 level-2 branch
        // with tv_name taking two fifths. On a 1080 px screen at density 3.0, params3 is 432 px
        // and params4 is 1080 - 432 - 9 = 639 px.
        params3 = new LinearLayout.LayoutParams(2 * getScreenWidth(getContext()) / 5, hight);
        // Full-width ll_pingshen layout, paired with params5 on tv_name in most branches that show
        // iv_yin.
        params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight);
        // rv1 and rv_head each get their own LinearLayoutManager; a manager cannot be shared
        // between two RecyclerViews.
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new StatisticsCenterAdapter(getActivity());
        rv1.setAdapter(statisticsAdapter);
        rv_head.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsCenterHeadAdapter = new StatisticsCenterHeadAdapter_NF(getActivity());
        rv_head.setAdapter(statisticsCenterHeadAdapter);
        // Both filter and empty views start in the no-permission state; getRed flips them once the
        // permission response arrives.
        mLlTj.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
        // Paging is driven by the scroll view, not by the RecyclerView itself, so only reaching
        // the bottom of the whole scroll content loads more rows.
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                // The bottom is reached when t equals content height minus viewport height. For
                // example, 3000 px of content in an 1800 px view is at the bottom exactly when t
                // is 1200. The test uses equality, so a scroll that stops one pixel short does not
                // load.
                int height = who.getMeasuredHeight();
                int scrollViewMeasuredHeight = who.getChildAt(0).getMeasuredHeight();
                // 滚动到底部时加载下一页，1秒内重复触发忽略
                if (t == (scrollViewMeasuredHeight - height)) {
                    twoTime = System.currentTimeMillis();
                    // A bottom hit within 1000 ms of the last accepted one only clears the
                    // adapter's loading flag. onceTime is not updated here, so the window is
                    // measured from the last accepted hit, not the latest one.
                    if (twoTime - onceTime < 1000) {
                        statisticsAdapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        // With pageSize 10, total 25 and 20 rows loaded, page goes from 2 to 3 and
                        // five more rows arrive. After that 25 is not greater than 25, so later
                        // bottom hits do nothing.
                        if (total > statisticsAdapter.getAllData().size()) {
                            page++;
                            // Passes the stored searchKey so that the next page uses the same
                            // search text as the first page did.
                            getStatistics2(searchKey);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Keeps the subscription in rxSbscription so onDestroy can release it. onDestroy calls
     * isUnsubscribed on it without a null check, so initEvent must have run before the fragment is
     * destroyed.
     */
    @Override
    protected void initEvent() {
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                // Only events with index 3 reload permissions. Each such event runs getRed again,
                // which can reset type, kind and the table.
                if (rxBusEvent.getIndex() == 3) {
                    getRed();
                }
            }
        });
    }

    /**
     * The ll_department row is the only target here without the ButtonUtils double-tap guard.
     */
    @OnClick({R.id.ll_department, R.id.ll_type, R.id.tv_current, R.id.tv_target, R.id.ll_task, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the scope popup. Its rows set kind and reload page 1.
            case R.id.ll_department:
                PopupWindow();
                break;
            // Starts the task picker with extra select=4 under request code 1000. The chosen node
            // list comes back in onActivityResult.
            case R.id.ll_task:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                Intent intent;
                intent = new Intent(getActivity(), ChoiceTask.class);
                intent.putExtra("select", 4);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_type:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // The mode popup opens only when both permissions are held. With one permission,
                // getRed has already fixed type and the row does nothing.
                if (hasPsPower && hasRwPower) {
                    PopupWindow3();
                }
                break;
            case R.id.tv_search:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // The trimmed text is passed on, and getStatistics2 stores it in searchKey, so
                // later scroll pages keep filtering by it.
                String keyword = et_search.getText().toString().trim();
                page = 1;
                getStatistics2(keyword);
                break;
            // The current and target buttons swap styles and reload page 1 with an empty search
            // key. Any text still in et_search is not sent until search is pressed again.
            case R.id.tv_current:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
                break;
            case R.id.tv_target:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_target.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_current.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = true;
                page = 1;
                getStatistics2("");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by the ll_task click. Other request codes are passed to
        // super only.
        if (requestCode == 1000) {
            // Result code 1001 carries a department name and id. Only the label and departmentId
            // change, and no reload starts.
            if (resultCode == 1001) {
                tvDepartment.setText(data.getStringExtra("department"));
                departmentId = data.getStringExtra("departmentId");
            } else if (resultCode == Activity.RESULT_OK) {
                // A missing type extra (read as -1) means a single task group, which updates only
                // the label and taskGroupId. Any other value means the JSON node list that drives
                // the statistics request.
                if (data.getIntExtra("type", -1) == -1) {
                    tvTask.setText(data.getStringExtra("taskGroupName"));
                    taskGroupId = data.getIntExtra("taskGroupId", -1);
                } else {
                    Log.d(">>>>>>", new Gson().toJson(data.getStringExtra("json")));
                    Gson gson = new Gson();
                    // A TypeToken keeps the generic element type, so Gson builds HospitalTreeBean
                    // objects rather than maps.
                    Type type = new TypeToken<List<HospitalTreeBean>>() {
                    }.getType();
                    selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type);
                    String str = "";
                    // Joins node names with commas and takes reviewMethod from the last node. For
                    // nodes named A, B and C, str becomes "A,B,C" and reviewMethod comes from C.
                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i != selectList4.size() - 1) {
                            str = str + selectList4.get(i).getName() + ",";
                        } else {
                            str = str + selectList4.get(i).getName();
                            reviewMethod = selectList4.get(i).getReviewMethod();
                        }
                    }
                    // The current/target chooser is hidden for methods 4, 6 and 8, and for method
                    // 2 unless the first node is at level 1. For other methods it is shown. Method
                    // 0 hides it again below.
                    if (reviewMethod == 4 || reviewMethod == 6 || reviewMethod == 8) {
                        ll_choose.setVisibility(View.GONE);
                    } else if (reviewMethod == 2 && selectList4.get(0).getLevel() != 1) {
                        ll_choose.setVisibility(View.GONE);
                    } else {
                        ll_choose.setVisibility(View.VISIBLE);
                    }
                    tvTask.setText(str);
                    // Method 0 empties the shared list and passes it to the adapter without a
                    // request. Any other method reloads from page 1 with no search text.
                    if (reviewMethod == 0) {
                        ll_choose.setVisibility(View.GONE);
                        ll_pingshen.setVisibility(View.GONE);
                        statisticsCenterBeans.clear();
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                    } else {
                        page = 1;
                        getStatistics2("");
                    }
                }
            }
        }
    }

    //获取统计数据
    private void getStatistics2(String search) {
        // tvTask doubles as the "task chosen" check. An empty label shows the empty view and sends
        // nothing.
        if (TextUtils.isEmpty(tvTask.getText().toString().trim())) {
            ll_table.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // reviewMethod 0 returns without changing any view, because no endpoint belongs to it.
        if (reviewMethod == 0) {
            return;
        }

        // The dialog opened here is closed by onFinish of the same request.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Stored before the request so that scroll paging can repeat the same search.
        searchKey = search;
        map.put("searchKey", search);// 这是搜索文本
        map.put("kind", kind + "");//这是部门，负责人，责任分组 条件，1全院，2科室，3责任分组，4负责人
        String url = "";

        // Reads the first selected node, so selectList4 must hold at least one node whenever
        // reviewMethod is non-zero.
        map.put("level", selectList4.get(0).getLevel() + "");
        map.put("page", page + "");
        // Fixed at 10, which the scroll listener relies on when it compares total with the number
        // of rows loaded.
        map.put("pageSize", "10");
        map.put("name", tvTask.getText().toString().trim() + "");//指定的树节点名称
        map.put("reviewMethod", "" + reviewMethod);//评价方式
        map.put("backList", "1");
        // Only method 8 sends the first node's id.
        if (reviewMethod == 8) {
            map.put("id", selectList4.get(0).getId() + "");
        }
        map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        ll_pingshen.setVisibility(View.VISIBLE);
        // Each method group has a pair of paths, with type 1 choosing the first. For example,
        // method 6 with type 2 posts to /taskgroup/staticCountZYY, the same path that method 4
        // uses for type 2.
        if (reviewMethod == 3 || reviewMethod == 5 || reviewMethod == 1 || reviewMethod == 2) {
            url = type == 1 ? "/taskgroup/admittanceReviewCount" : "/taskgroup/admittanceCount";
        } else if (reviewMethod == 6) {
            url = type == 1 ? "/taskgroup/inspectionReviewCount" : "/taskgroup/staticCountZYY";
        } else if (reviewMethod == 4) {
            url = type == 1 ? "/taskgroup/scoreReviewCount" : "/taskgroup/staticCountZYY";
        } else if (reviewMethod == 7) {
            url = type == 1 ? "/taskgroup/staticReviewCount7" : "/taskgroup/staticCount7";
        } else if (reviewMethod == 8) {
            url = type == 1 ? "/taskgroup/inspectionReviewCount" : "/taskgroup/staticCount8";
        }
        MyHttpUtils.post(getActivity(), url, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String str) throws JSONException {
                // The body must contain result.list and result.total. If either is missing,
                // JSONObject throws JSONException out of onResponse before any view changes.
                JSONObject json = new JSONObject(str);
                statisticsCenterBeans = new Gson().fromJson(json.getJSONObject("result").getString("list"), new TypeToken<List<StatisticsCenterBean>>() {
                }.getType());
                // Kept for the scroll listener, which loads further pages only while total exceeds
                // the rows held by the adapter.
                total = json.getJSONObject("result").getInt("total");
                // The adapter receives method, mode, scope and target flag before any setDatas or
                // addDatas call below, so each new page is bound with the current settings.
                statisticsAdapter.setReviewMethod(reviewMethod);
                statisticsAdapter.setTag(type);
                statisticsAdapter.setKind(kind);
                statisticsAdapter.setTarget(isTarget);
                // A null or empty page switches to the empty view and stops here, before the
                // per-method header code below.
                if (statisticsCenterBeans == null || statisticsCenterBeans.size() == 0) {
                    ll_table.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_table.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                }
                // The first row of the page is taken as representative for the whole page: its
                // nullable fields decide which header columns appear.
                if (reviewMethod == 4 || reviewMethod == 6) {
                    if (type == 1) {
                        if (kind == 1) {
                            // A null conversion score shows the placeholder label and hides ll_b.
                            // Otherwise the label is built from getConversionRole; a role of "100"
                            // gives "100分制".
                            if (statisticsCenterBeans.get(0).getConversionScore() == null) {
                                tv_32.setText("X分制");
                                ll_b.setVisibility(View.GONE);
                            } else {
                                tv_32.setText(statisticsCenterBeans.get(0).getConversionRole() + "分制");
                                ll_b.setVisibility(View.VISIBLE);
                            }
                            if (statisticsCenterBeans.get(0).getTargetResult() == null) {
                                ll_c.setVisibility(View.GONE);
                            } else {
                                ll_c.setVisibility(View.VISIBLE);
                            }

                            if (statisticsCenterBeans.get(0).getTargetResult() != null && statisticsCenterBeans.get(0).getTargetResult() != null) {
                                ll_pingshen.setLayoutParams(params2);
                                tv_name.setLayoutParams(params5);
                                iv_yin.setVisibility(View.VISIBLE);
                            } else {
                                ll_pingshen.setLayoutParams(params1);
                                tv_name.setLayoutParams(params5);
                                iv_yin.setVisibility(View.GONE);
                            }
                        } else {
                            ll_pingshen.setLayoutParams(params1);
                            tv_name.setLayoutParams(params5);
                            iv_yin.setVisibility(View.GONE);
                            tv_32.setText("X分制");
                            ll_b.setVisibility(View.GONE);
                            ll_c.setVisibility(View.GONE);
                        }
                        tv_name.setText("范围");
                        tv_1.setText("总分");
                        tv_2.setText("目前得分");
                        tv_22.setText("占比");
                        tv_3.setText("换算得分");
                        tv_c.setText("合格标准");
                        tv_d.setText("不适用要点");
                        tv_e.setText("未评价要点");
                        tv_ep.setVisibility(View.GONE);
                        tv_dp.setVisibility(View.GONE);
                        tv_cp.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.VISIBLE);
                        ll_a.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_g.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                        ll_h.setVisibility(View.GONE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                        if (type == 2) {
                            ll_e.setVisibility(View.GONE);
                        } else {
                            ll_e.setVisibility(View.VISIBLE);
                        }
                        // The adapter type number selects the row layout that matches this header.
                        // Each branch below pairs its header with its own type: 1, 2, 3, 4, 10, 8
                        // or 5.
                        statisticsAdapter.setType(1);
                        // This replace-or-append step is repeated in every branch. Page 1 discards
                        // old rows, and later pages extend them.
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        } else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                    } else {
                        ll_pingshen.setLayoutParams(params1);
                        tv_name.setLayoutParams(params5);
                        tv_name.setText("范围");
                        tv_1.setText("要点数");
                        tv_12.setText("（分）");
                        tv_2.setText("已完成");
                        tv_22.setText("（占比）");
                        tv_3.setText("执行中");
                        tv_32.setText("（占比）");
                        tv_c.setText("未启动");
                        tv_cp.setText("(占比)");
                        tv_d.setText("不适用数");
                        tv_dp.setText("(占比)");
                        tv_cp.setVisibility(View.VISIBLE);
                        tv_12.setVisibility(View.VISIBLE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.VISIBLE);
                        tv_dp.setVisibility(View.VISIBLE);
                        ll_a.setVisibility(View.VISIBLE);
                        ll_b.setVisibility(View.VISIBLE);
                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                        ll_g.setVisibility(View.GONE);
                        ll_h.setVisibility(View.GONE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                        statisticsAdapter.setType(2);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        } else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                    }

                } else if (reviewMethod == 2 || reviewMethod == 1) {
                    // A level-2 node whose first row has a target number gets the two-fifths name
                    // column (params3/params4) and adapter type 3. The tv_2 label follows
                    // isTarget.
                    if (statisticsCenterBeans.get(0).getTargetNum() != null && selectList4.get(0).getLevel() == 2) {
                        ll_pingshen.setLayoutParams(params4);
                        tv_name.setLayoutParams(params3);
                        iv_yin.setVisibility(View.GONE);
                        if (isTarget) {
                            tv_2.setText("目标达标");
                        } else {
                            tv_2.setText("当前达标");
                        }
                        statisticsAdapter.setType(3);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        }else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                        tv_name.setText("名称");
                        tv_1.setText("合格标准");
                        ll_a.setVisibility(View.VISIBLE);
                        ll_b.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        ll_c.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                        ll_g.setVisibility(View.GONE);
                        ll_h.setVisibility(View.GONE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                    } else {
                        ll_e.setVisibility(View.GONE);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        }else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                        statisticsAdapter.setType(4);
                        tv_name.setText("范围");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_d.setText("无目标值");
                        tv_e.setText("未评价条款数量");
                        tv_dp.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.GONE);
                        ll_a.setVisibility(View.VISIBLE);
                        ll_b.setVisibility(View.VISIBLE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        if (type == 2) {
                            ll_pingshen.setLayoutParams(params1);
                            tv_name.setLayoutParams(params5);
                            ll_e.setVisibility(View.GONE);
                        } else {
                            ll_pingshen.setLayoutParams(params2);
                            tv_name.setLayoutParams(params5);
                            ll_e.setVisibility(View.VISIBLE);
                        }
                        ll_f.setVisibility(View.GONE);
                        ll_g.setVisibility(View.GONE);
                        ll_h.setVisibility(View.GONE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                    }
                } else if (reviewMethod == 3 || reviewMethod == 5) {
                    tv_name.setLayoutParams(params5);
                    ll_pingshen.setLayoutParams(params2);
                    iv_yin.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                    }else {
                        statisticsAdapter.addDatas(statisticsCenterBeans);
                    }
                    statisticsAdapter.setType(10);
                    tv_name.setText("范围");
                    tv_1.setText("条款总数");
                    tv_2.setText("A");
                    tv_3.setText("B");
                    tv_c.setText("C");
                    tv_d.setText("D");
                    tv_e.setText("E");
                    tv_g.setText("未评价条款数");
                    tv_12.setVisibility(View.GONE);
                    tv_22.setText("占比");
                    tv_32.setText("占比");
                    tv_cp.setText("占比");
                    tv_f.setText("无目标值");
                    tv_22.setVisibility(View.VISIBLE);
                    tv_32.setVisibility(View.VISIBLE);
                    tv_cp.setVisibility(View.VISIBLE);
                    tv_dp.setVisibility(View.GONE);
                    tv_ep.setVisibility(View.GONE);
                    ll_a.setVisibility(View.VISIBLE);
                    ll_b.setVisibility(View.VISIBLE);
                    ll_c.setVisibility(View.VISIBLE);
                    ll_d.setVisibility(View.VISIBLE);
                    ll_e.setVisibility(View.VISIBLE);
                    if (type == 2) {
                        ll_g.setVisibility(View.GONE);
                    } else {
                        ll_g.setVisibility(View.VISIBLE);
                    }
                    ll_f.setVisibility(View.VISIBLE);
                    ll_h.setVisibility(View.GONE);
                    ll_i.setVisibility(View.GONE);
                    ll_j.setVisibility(View.GONE);
                } else if (reviewMethod == 8) {
                    if (type == 1) {
                        if (kind == 1 && selectList4.get(0).getLevel() == 1) {
                            // Hides ll_c when the role is null or parses to zero; "0" and "0.0"
                            // both hide it, and "100" shows it. A role that is not numeric makes
                            // parseDouble throw NumberFormatException inside onResponse.
                            if (statisticsCenterBeans.get(0).getConversionRole()!= null && Double.parseDouble(statisticsCenterBeans.get(0).getConversionRole()) != 0) {
                                ll_c.setVisibility(View.VISIBLE);
                            } else {
                                ll_c.setVisibility(View.GONE);
                            }
                            if (statisticsCenterBeans.get(0).getTargetResult() != null) {
                                ll_d.setVisibility(View.VISIBLE);
                            } else {
                                ll_d.setVisibility(View.GONE);
                            }
                            ll_pingshen.setLayoutParams(params2);
                            tv_name.setLayoutParams(params5);
                            iv_yin.setVisibility(View.VISIBLE);
                        } else {
                            ll_c.setVisibility(View.GONE);
                            ll_d.setVisibility(View.GONE);
                            ll_pingshen.setLayoutParams(params2);
                            tv_name.setLayoutParams(params5);
                            iv_yin.setVisibility(View.VISIBLE);
                        }
                        tv_cp.setText("（X分制）");
                        tv_d.setText("合格标准");
                        tv_e.setText("不适用条款");
                        tv_h.setText("未评价条款数");
                        tv_f.setText("无目标值");

                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.VISIBLE);
                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);
                        tv_hp.setVisibility(View.GONE);
                        ll_a.setVisibility(View.VISIBLE);
                        ll_b.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_g.setVisibility(View.GONE);
                        ll_f.setVisibility(View.VISIBLE);
                        ll_h.setVisibility(View.VISIBLE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                        statisticsAdapter.setType(8);
                        // Only this branch passes the node level to the adapter; the type-2 branch
                        // for method 8 uses the same adapter type 8 without calling setLevel.
                        statisticsAdapter.setLevel(selectList4.get(0).getLevel());
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        }else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                        tv_name.setText("范围");
                        tv_1.setText("总分");
                        tv_2.setText("目标值");
                        tv_3.setText("目前得分");
                        tv_32.setText("（占比）");
                        tv_c.setText("换算得分");
                    } else {
                        ll_pingshen.setLayoutParams(params2);
                        tv_name.setLayoutParams(params5);
                        iv_yin.setVisibility(View.VISIBLE);
                        statisticsAdapter.setType(8);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        }else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                        tv_name.setText("范围");
                        tv_1.setText("条款总数");
                        tv_2.setText("不适用条款");
                        tv_3.setText("要点总数");
                        tv_c.setText("已完成要点");
                        tv_d.setText("执行中要点");
                        tv_e.setText("未启动要点");
                        tv_g.setText("未评价条款数");
                        tv_cp.setText("（占比）");
                        tv_dp.setText("（占比）");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        tv_cp.setVisibility(View.VISIBLE);
                        tv_dp.setVisibility(View.VISIBLE);
                        tv_ep.setVisibility(View.VISIBLE);
                        ll_a.setVisibility(View.VISIBLE);
                        ll_b.setVisibility(View.VISIBLE);
                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_g.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                        ll_h.setVisibility(View.GONE);
                        ll_i.setVisibility(View.GONE);
                        ll_j.setVisibility(View.GONE);
                    }
                } else if (reviewMethod == 7) {
                    // With the target view on, ll_a follows the first row's target score;
                    // otherwise it follows its current score.
                    if (isTarget) {
                        if (statisticsCenterBeans.get(0).getTargetScore()!= null) {
                            ll_a.setVisibility(View.VISIBLE);
                        } else {
                            ll_a.setVisibility(View.GONE);
                        }
                    } else {
                        if (statisticsCenterBeans.get(0).getScore()!= null) {
                            ll_a.setVisibility(View.VISIBLE);
                        } else {
                            ll_a.setVisibility(View.GONE);
                        }
                    }

                    // This test compares the role string, so only null or exactly "0" hides ll_b.
                    // A role of "0.0" keeps it visible, unlike the parsed check used for method 8.
                    if (statisticsCenterBeans.get(0).getConversionRole()== null || statisticsCenterBeans.get(0).getConversionRole().equals("0")) {
                        ll_b.setVisibility(View.GONE);
                    } else {
                        ll_b.setVisibility(View.VISIBLE);
                    }
                    if (statisticsCenterBeans.get(0).getTargetResult() == null) {
                        ll_c.setVisibility(View.GONE);
                    } else {
                        ll_c.setVisibility(View.VISIBLE);
                    }
                    tv_name.setLayoutParams(params5);
                    ll_pingshen.setLayoutParams(params2);
                    iv_yin.setVisibility(View.VISIBLE);
                    tv_name.setText("范围");
                    tv_1.setText("总数");
                    tv_12.setText("(总分)");
                    tv_2.setText("目前得分");
                    tv_22.setText("(占比)");
                    tv_3.setText("换算得分");
                    // ll_g appears only in type 1, the same rule used by methods 3 and 5.
                    if (type == 1) {
                        ll_g.setVisibility(View.VISIBLE);
                    } else {
                        ll_g.setVisibility(View.GONE);
                    }
                    tv_c.setText("合格标准");
                    tv_d.setText("A");
                    tv_dp.setText("(占比)");
                    tv_e.setText("B");
                    tv_ep.setText("(占比)");
                    tv_h.setText("C");
                    tv_hp.setText("(占比)");
                    tv_i.setText("D");
                    tv_j.setText("E");
                    tv_f.setText("无目标值");
                    tv_g.setText("未评价条款数");

                    tv_12.setVisibility(View.VISIBLE);
                    tv_22.setVisibility(View.VISIBLE);
                    tv_32.setVisibility(View.VISIBLE);
                    tv_cp.setVisibility(View.GONE);
                    tv_dp.setVisibility(View.VISIBLE);
                    tv_ep.setVisibility(View.VISIBLE);
                    ll_d.setVisibility(View.VISIBLE);
                    ll_e.setVisibility(View.VISIBLE);
                    ll_h.setVisibility(View.VISIBLE);
                    ll_i.setVisibility(View.VISIBLE);
                    ll_j.setVisibility(View.VISIBLE);
                    ll_f.setVisibility(View.VISIBLE);
                    // Method 7 uses adapter type 5 and is the only branch that shows columns h, i
                    // and j.
                    statisticsAdapter.setType(5);
                    if (page == 1) {
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                    }else {
                        statisticsAdapter.addDatas(statisticsCenterBeans);
                    }
                }
                // Runs after every method branch, so the head list grows page by page alongside
                // the main list.
                if (page == 1) {
                    statisticsCenterHeadAdapter.setDatas(statisticsCenterBeans);
                }else {
                    statisticsCenterHeadAdapter.addDatas(statisticsCenterBeans);
                }

            }


            // Shows the error and the empty view but leaves page, total and the adapter data as
            // they were.
            @Override
            public void onFailure(String err) {
                Log.e(">>>", err);
                showToast(err);
                ll_table.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the post.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Holds the rows of the latest page received.
     */
    List<StatisticsCenterBean> statisticsCenterBeans = new ArrayList<>();//展示列表
    /**
     * Shares statisticsAdapter for its whole life. The mode switches and getRed set the same
     * adapter again rather than making a new one.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    StatisticsCenterAdapter statisticsAdapter;
    /**
     * Built once in initView from the screen width. Each response branch hands one of these to
     * ll_pingshen and one to tv_name: params1 with params5, params2 with params5, or params4 with
     * params3.
     */
    LinearLayout.LayoutParams params1;
    LinearLayout.LayoutParams params2;
    LinearLayout.LayoutParams params3;
    LinearLayout.LayoutParams params4;
    LinearLayout.LayoutParams params5;
    /**
     * Nodes picked in the task chooser. Requests use the first node's level and, for method 8, its
     * id. reviewMethod comes from the last node.
     */
    List<HospitalTreeBean> selectList4 = new ArrayList<>();
    /**
     * 1 or 2, set by getRed and PopupWindow3. It picks the first or second URL of each method's
     * pair and changes column visibility in several branches.
     */
    int type = 1;
    /**
     * Stays 0 until a node list is picked. While it is 0, getStatistics2 sends nothing.
     */
    int reviewMethod = 0;

    /**
     * Its visibility always follows ll_table: both are hidden for an empty result or failure and
     * shown for rows.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Each header label is rewritten by the method branch of the latest response. A label that the
     * current branch does not set keeps the text an earlier branch gave it, and usually sits in a
     * hidden column.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_32)
    TextView tv_32;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_cp)
    TextView tv_cp;
    @BindView(R.id.tv_d)
    TextView tv_d;
    @BindView(R.id.tv_e)
    TextView tv_e;
    @BindView(R.id.tv_f)
    TextView tv_f;
    @BindView(R.id.tv_g)
    TextView tv_g;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_i)
    TextView tv_i;
    @BindView(R.id.tv_j)
    TextView tv_j;
    @BindView(R.id.tv_hp)
    TextView tv_hp;

    //弹窗
    void PopupWindow() {
        //获取弹窗布局的视图
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type0,
                null, false);
        //创建PopupWindow实例，宽度铺满、高度自适应
        final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //在屏幕底部显示PopupWindow
        popupWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        // The first four rows are scopes 1, 3, 2 and 4. Rows 5 and 6 add scopes 6 and 7.
        LinearLayout ll_1 = (LinearLayout) customView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) customView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) customView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) customView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) customView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = (LinearLayout) customView.findViewById(R.id.ll_6);
        // Rows 5 and 6 are offered only for method 4; other methods see the four basic scopes.
        if (reviewMethod == 4) {
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
        } else {
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
        }
        ImageView iv_cancle = (ImageView) customView.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Whole-hospital scope is the only choice that hides the search bar, since it sets kind 1
        // and needs no keyword. Every row also resets the toggle to current and reloads page 1
        // with empty search text.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("全院");
                kind = 1;
                ll_search.setVisibility(View.GONE);
                popupWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("责任分组");
                kind = 3;
                ll_search.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("牵头科室");
                kind = 2;
                ll_search.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("负责人");
                kind = 4;
                ll_search.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        // Unlike the other rows, this one leaves the current/target buttons and isTarget as they
        // were before reloading.
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("医院感染管理");
                kind = 6;
                ll_search.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                page = 1;
                getStatistics2("");
            }
        });
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("核心指标");
                kind = 7;
                ll_search.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });

        //设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        setBackgroundAlpha(0.7f);
        //设置PopupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity whichever row or the cancel icon dismisses the popup.
            @Override
            public void onDismiss() {
                //PopupWindow消失 屏幕变亮
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the activity window's alpha: 0.7 dims the screen behind a popup and 1 restores it.
     * Both popups call it in pairs, once when shown and once on dismiss.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The attributes object is changed locally, and the change only reaches the window when it
        // is passed back through setAttributes.
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * Set by initEvent and released in onDestroy.
     */
    private Subscription rxSbscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unsubscribing when the subscription has already ended.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }

    }

    /**
     * -1 until initView sets 1. Values 1 to 4 and 6 and 7 come from the scope popup, and the mode
     * popup resets it to 1. In task-only mode getRed turns 6 or 7 back into -1 with an empty
     * label.
     */
    int kind = -1;
    /**
     * 1-based page number sent with each request. Click handlers reset it to 1, and the scroll
     * listener increments it.
     */
    int page = 1;
    /**
     * Total row count from the latest response, compared with the rows loaded to decide whether
     * another page exists.
     */
    int total = 0;
    /**
     * Search text of the latest request, reused when the scroll listener fetches the next page.
     */
    String searchKey = "";
    //弹窗
    void PopupWindow3() {
        //获取弹窗布局的视图
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type8,
                null, false);
        //创建PopupWindow实例，宽度铺满、高度自适应
        final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //在屏幕底部显示PopupWindow
        popupWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        // Row ll_4 only closes the popup, and ll_1 and ll_2 choose the mode.
        LinearLayout ll_1 = (LinearLayout) customView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) customView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = (LinearLayout) customView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Choosing the mode already shown only closes the popup. A real change resets scope to
        // whole hospital, the toggle to current, and page to 1 before reloading.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvType.getText().equals("评审")) {
                    tvType.setText("评审");
                    tvDepartment.setText("全院");
                    kind = 1;
                    tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                    tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                    tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                    tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                    isTarget = false;
                    type = 1;
                    rv1.setAdapter(statisticsAdapter);
                    page = 1;
                    getStatistics2("");

                }
                popupWindow.dismiss();
            }
        });
        // Switches to type 2 with the same resets as the ll_1 row.
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvType.getText().equals("任务")) {
                    tvType.setText("任务");
                    type = 2;
                    tvDepartment.setText("全院");
                    kind = 1;
                    tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_blue));
                    tv_current.setBackgroundResource(R.drawable.bg_status_blue3);
                    tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                    tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                    isTarget = false;
                    rv1.setAdapter(statisticsAdapter);
                    page = 1;
                    getStatistics2("");

                }
                popupWindow.dismiss();
            }
        });
        //设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        setBackgroundAlpha(0.7f);
        //设置PopupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //PopupWindow消失 屏幕变亮
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Filled by getRed from the permission list. Both must be true for the ll_type row to open the
     * mode popup.
     */
    boolean hasRwPower = false;
    boolean hasPsPower = false;

    /**
     * 获取权限
     */
    void getRed() {
        // Each request sends user, token and hospital id, the same identity values getStatistics2
        // adds to its own requests.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String str) throws JSONException {
                RedBean redBean = new Gson().fromJson(str, RedBean.class);
                // A flag changes only when its code is present in the result. A code that is
                // absent leaves the flag with its value from an earlier call.
                for (RedBean.ResultBean bean : redBean.getResult()) {
                    if (bean.getCode().equals("JDTJ(RW)")) {
                        hasRwPower = bean.isHasPower();
                    }
                    if (bean.getCode().equals("JDTJ(PS)")) {
                        hasPsPower = bean.isHasPower();
                    }
                }
                // With neither permission, the filters stay hidden and the empty view shows a
                // no-function message and icon.
                if (!hasPsPower && !hasRwPower) {
                    mLlTj.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                    iv_describe.setImageResource(R.mipmap.icon_wgm_bg);
                    tv_describe.setText("该模块下暂无功能");
                } else if (hasPsPower && hasRwPower) {
                    iv_describe.setImageResource(R.mipmap.qsy_zwsj);
                    tv_describe.setText("请按照顺序筛选获取统计数据");
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    tvType.setText("评审");
                    type = 1;
                    rv1.setAdapter(statisticsAdapter);
                    getStatistics2("");
                } else {
                    iv_describe.setImageResource(R.mipmap.qsy_zwsj);
                    tv_describe.setText("请按照顺序筛选获取统计数据");
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    // Task-only mode keeps scopes 1 to 4. Scopes 6 and 7 belong to rows only
                    // offered for method 4, so they are cleared to -1 with an empty label.
                    if (hasRwPower) {
                        tvType.setText("任务");
                        type = 2;
                        if (kind > 4) {
                            kind = -1;
                            tvDepartment.setText("");
                        }
                        rv1.setAdapter(statisticsAdapter);
                        page = 1;
                        getStatistics2("");
                    } else {
                        tvType.setText("评审");
                        type = 1;
                        rv1.setAdapter(statisticsAdapter);
                        page = 1;
                        getStatistics2("");
                    }
                }

            }

            @Override
            public void onFailure(String err) {
                // A failure only logs the error. Flags and visibility keep their earlier state, so
                // after a first failure the filters stay hidden.
                Log.e(">>>>>", err);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Returns the width in pixels, not dp, from the application context's display metrics.
     * initView uses it to size params1, params3 and params4.
     */
    public int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Timestamps for the one-second bottom-scroll guard. onceTime starts at 0, so the first bottom
     * hit is always far more than 1000 ms past it and is accepted.
     */
    long onceTime;
    long twoTime;
}
