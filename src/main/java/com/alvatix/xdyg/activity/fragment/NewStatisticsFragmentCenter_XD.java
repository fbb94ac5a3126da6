/*
 * Shows a statistics table for the task selection the user makes, loaded one page at a time from
 * the server. An RxBus event with index 3 calls getRed, which reads two permission flags, fixes
 * the mode (type 1 for 评审, type 2 for 任务) and calls getStatistics2. The user picks tasks in
 * ChoiceTask (request 1000), a scope in the first popup (kind) and, with both permissions, a mode
 * in the second popup. Each of these resets page to 1 and calls getStatistics2, which picks an
 * endpoint from reviewMethod and type, relabels the header columns and fills two adapters: rv_head
 * for the fixed name column and rv1 for the data rows. Reaching the bottom of the vertical scroll
 * view loads the next page.
 */
package com.alvatix.xdyg.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.alvatix.xdyg.ObservableScrollView2;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.adapter.StatisticsCenterAdapter;
import com.alvatix.xdyg.adapter.StatisticsCenterHeadAdapter;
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

public class NewStatisticsFragmentCenter_XD extends BaseFragment {

    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Scope row. onActivityResult shows or hides it from reviewMethod and the level of the first
     * selected item.
     */
    @BindView(R.id.department)
    LinearLayout ll_choose;//科室
    @BindView(R.id.ll_pingshen)
    LinearLayout ll_pingshen;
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
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.tv_e)
    TextView tv_e;
    @BindView(R.id.tv_ep)
    TextView tv_ep;
    @BindView(R.id.tv_f)
    TextView tv_f;
    @BindView(R.id.tv_g)
    TextView tv_g;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_hp)
    TextView tv_hp;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_i)
    TextView tv_i;
    @BindView(R.id.tv_j)
    TextView tv_j;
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
    /**
     * Fixed left-hand column fed by statisticsCenterHeadAdapter. It gets the same list as rv1, so
     * its rows line up with the data rows.
     */
    @BindView(R.id.rv_head)
    RecyclerView rv_head;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Vertical scroller whose listener in initView loads further pages when it reaches the bottom.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    /**
     * Horizontal scroller for the data columns. Its listener shows or hides iv_yin.
     */
    @BindView(R.id.horizontalScrollView)
    ObservableScrollView2 horizontalScrollView;
    @BindView(R.id.ll_table)
    LinearLayout ll_table;
    /**
     * Hint image that stays visible while more columns lie to the right. The response handler and
     * the horizontal scroll listener switch it on and off.
     */
    @BindView(R.id.iv_yin)
    ImageView iv_yin;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Statistics content. getRed shows it when at least one permission flag is true and hides it
     * when both are false.
     */
    @BindView(R.id.ll_c1)
    LinearLayout mLlTj;
    /**
     * Placeholder shown instead of the table when there is no task name, no permission, a failed
     * request or an empty page.
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_describe)
    ImageView iv_describe;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_task)
    TextView tvTask;
    /**
     * Choice between the current and target toggles. Each new load passes it to the adapter, and
     * for reviewMethod 1/2 it picks the header label 目标达标 or 当前达标.
     */
    Boolean isTarget = false;
    /**
     * Scope code sent as "kind". The popup sets 1 for 全院, 3 for 责任分组, 2 for 牵头科室, 4 for 负责人, 6 and
     * 7 for the two extra options. getRed can set it back to -1.
     */
    int kind = -1;
    /**
     * One-based page number. Every new query resets it to 1 and the scroll listener increments it.
     * The response handler replaces the adapter data when it is 1 and appends otherwise.
     */
    int page = 1;
    /**
     * Row count the server reported in result.total for the current query. The scroll listener
     * compares it with the rows already in the adapter.
     */
    int total = 0;
    /**
     * Key sent with the last request, reused when the scroll listener asks for the next page.
     */
    String searchKey = "";
    String departmentId;
    /**
     * Set from the "taskGroupId" extra when ChoiceTask returns a task group (no "type" extra),
     * with -1 when that extra is missing.
     */
    int taskGroupId;
    /**
     * Rows of the most recent response. Each response replaces the list, and a null or empty
     * result becomes a new empty list.
     */
    List<StatisticsCenterBean> statisticsCenterBeans = new ArrayList<>();
    /**
     * Time of the last accepted bottom-of-list event. Bottom hits within 1000 ms of it are
     * ignored.
     */
    private long onceTime;
    private long twoTime;
    StatisticsCenterAdapter statisticsAdapter;
    StatisticsCenterHeadAdapter statisticsCenterHeadAdapter;
    /**
     * Items chosen in ChoiceTask, parsed from the "json" extra. getStatistics2 sends the level and
     * id of element 0. onActivityResult takes reviewMethod from the last element.
     */
    List<HospitalTreeBean> selectList4 = new ArrayList<>();
    /**
     * Bus subscription made in initEvent and released in onDestroy.
     */
    private Subscription rxSbscription;
    /**
     * Mode: 1 is 评审 and 2 is 任务. It picks the endpoint in getStatistics2, is passed to the adapter
     * as its tag, and several branches use it to choose columns and widths.
     */
    int type = 1;
    /**
     * Layout sizes for the header (ll_pingshen) and the name column (tv_name). initView computes
     * them, and the response handler picks a pair per reviewMethod.
     */
    LinearLayout.LayoutParams params1;
    LinearLayout.LayoutParams params2;
    LinearLayout.LayoutParams params3;
    LinearLayout.LayoutParams params4;
    LinearLayout.LayoutParams params5;
    int dp2;
    int dp60;
    int dp1000;
    int hight;
    /**
     * Review method code of the last selected item. 0 means nothing usable is selected, and
     * getStatistics2 then sends no request.
     */
    int reviewMethod=0;
    /**
     * Permission flags filled by getRed from the codes JDTJ(RW) and JDTJ(PS). The mode popup opens
     * only when both are true.
     */
    boolean Rw = false;//权限
    boolean Ps = false;
    /**
     * Factory that attaches an empty argument Bundle. The fragment reads no arguments.
     */
    public static NewStatisticsFragmentCenter_XD newInstance() {
        Bundle args = new Bundle();
        NewStatisticsFragmentCenter_XD fragment = new NewStatisticsFragmentCenter_XD();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_statistics_center_xd2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvDepartment.setText("全院");
        kind=1;
        ll_search.setVisibility(View.GONE);
        ll_choose.setVisibility(View.GONE);
        ll_pingshen.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        ll_table.setVisibility(View.GONE);
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new StatisticsCenterAdapter(getActivity());
        rv1.setAdapter(statisticsAdapter);
        rv_head.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsCenterHeadAdapter = new StatisticsCenterHeadAdapter(getActivity());
        rv_head.setAdapter(statisticsCenterHeadAdapter);
        mLlTj.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
        // hight is the 40 dp row height shared by all params.
        dp2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getActivity().getResources().getDisplayMetrics());
        dp60 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getActivity().getResources().getDisplayMetrics());
        dp1000 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1000, getActivity().getResources().getDisplayMetrics());
        hight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getActivity().getResources().getDisplayMetrics());
        // The name column (params5, 60 dp) plus the scrolling area (params1) add up to the screen
        // width minus dp2. For example, at 1080 px and density 3: 180 + (1080 − 180 − 6) = 1074.
        params1 = new LinearLayout.LayoutParams(getScreenWidth(getContext()) - dp60 - dp2, hight);
        params5 = new LinearLayout.LayoutParams(dp60, hight);
        // Second split, used when reviewMethod 1/2 shows the compact two-column table. The name
        // column gets 2/5 of the screen width and the header gets the rest minus dp2. At 1080 px
        // and density 3: params3 = 1080*2/5 = 432 and params4 = 1080 − 432 − 6 = 642.
        params4 = new LinearLayout.LayoutParams(getScreenWidth(getContext()) - getScreenWidth(getContext()) * 2 / 5 - dp2, hight);
        params3 = new LinearLayout.LayoutParams(getScreenWidth(getContext()) * 2 / 5, hight);
        params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight);
        // Hides iv_yin once the scroll position equals the content width minus the viewport width,
        // that is, at the right edge. For example, with content 1500 px wide in a 1000 px
        // viewport, the hint disappears at scrollX 500 and comes back on any other position.
        horizontalScrollView.setOnScollChangedListener(new ObservableScrollView2.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView2 scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getMeasuredWidth() == scrollView.getScrollX()) {
                    iv_yin.setVisibility(View.GONE);
                } else {
                    if(iv_yin.getVisibility() == View.GONE) {
                        iv_yin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Bottom of the list: the offset equals the child height minus the viewport
                // height. Only an exact match counts, so positions short of the end do nothing.
                if (y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    twoTime = System.currentTimeMillis();
                    // A second bottom hit within 1000 ms only tells the adapter to stop its
                    // loading state. onceTime is not updated, so the window still runs from the
                    // last accepted hit.
                    if (twoTime - onceTime < 1000) {
                        statisticsAdapter.setLoadingMore(false);
                        return;
                    }
                    onceTime = twoTime;
                    // Loads the next page only while the server total exceeds the rows already
                    // held. With total 25 and a page size of 10, pages 2 and 3 load and stop at 25
                    // rows. The key sent with page 1 is sent again so the filter stays the same
                    // across pages.
                    if (total > statisticsAdapter.getAllData().size()) {
                        page++;
                        getStatistics2(searchKey);
                    }

                }
            }
        });
    }

    @Override
    protected void initEvent() {
        // Receives every RxBusEvent but acts only on index 3. That event calls getRed, which
        // reloads the permissions and then the statistics.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        if (rxBusEvent.getIndex() == 3) {
//刷新数据
                            getRed();
                        }
                    }
                });

    }
    @OnClick({R.id.ll_department, R.id.tv_clear, R.id.tv_current, R.id.tv_target, R.id.tv_search, R.id.ll_type, R.id.ll_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_department:
                PopupWindow();
                break;
            case R.id.ll_task:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Opens ChoiceTask with select 4 under request code 1000. onActivityResult handles
                // the result and triggers the reload.
                Intent intent=new Intent(getActivity(), ChoiceTask.class);
               intent.putExtra("select",4);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_type:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // With only one permission, getRed has already fixed the mode, so the mode popup
                // opens only when both flags are true.
                if (Ps && Rw) {
                    PopupWindow3();
                }
                break;
            case R.id.tv_clear:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                et_search.setText("");
                break;
            case R.id.tv_current:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Highlights the current toggle and greys the target toggle, the same styling the
                // popups and onActivityResult apply when they reset the view.
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            case R.id.tv_target:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // Highlights the target toggle and sets isTarget, then reloads from page 1 with an
                // empty key, so a typed search is not kept.
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_target.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_current.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = true;
                page = 1;
                getStatistics2("");
                break;
            case R.id.tv_search:
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                // The trimmed text becomes searchKey inside getStatistics2, so later pages loaded
                // by scrolling keep this filter.
                String key = et_search.getText().toString().trim();
                page = 1;
                getStatistics2(key);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                tvDepartment.setText(data.getStringExtra("department"));
                departmentId = data.getStringExtra("departmentId");
            } else if (resultCode == Activity.RESULT_OK) {
                if(data.getIntExtra("type",-1)==-1){
                    tvTask.setText(data.getStringExtra("taskGroupName"));
                    taskGroupId=data.getIntExtra("taskGroupId",-1);
                }else{
                    Log.d(">>>>>>",new Gson().toJson(data.getStringExtra("json")));
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HospitalTreeBean>>() {}.getType();
                    // The selection replaces selectList4 completely, and the following lines reset
                    // the toggle to current and the scope to 全院 (kind 1) for the new tasks.
                    selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type);
                    tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                    tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                    tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                    tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                    isTarget = false;
                    tvDepartment.setText("全院");
                    kind =1;
                    String Name = "";
                    // Joins the names with commas and takes reviewMethod from the last item. For
                    // ["A","B"] the label becomes "A,B". An empty list leaves the label empty and
                    // reviewMethod unchanged, and getStatistics2 then only shows the placeholder
                    // because the task name is empty.
                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i == selectList4.size() - 1) {
                            Name = Name + selectList4.get(i).getName();
                            reviewMethod = selectList4.get(i).getReviewMethod();
                        } else {
                            Name = Name + selectList4.get(i).getName() + ",";
                        }
                    }
                    Log.e("reviewMethod",""+reviewMethod);
                    // The scope row is hidden for methods 4, 6 and 8, and for method 2 when the
                    // first item's level is not 1. Otherwise it is shown, unless the reviewMethod
                    // 0 check below hides it again.
                    if(reviewMethod == 4||reviewMethod==6||reviewMethod==8){
                        ll_choose.setVisibility(View.GONE);
                    }else if(reviewMethod==2&&selectList4.get(0).getLevel()!=1){
                        ll_choose.setVisibility(View.GONE);
                    }else{
                        ll_choose.setVisibility(View.VISIBLE);
                    }
                    tvTask.setText(Name);
                    // With method 0 no request is made: the scope and header rows are hidden and
                    // the data list is cleared through the adapter.
                    if(reviewMethod==0){
                        ll_choose.setVisibility(View.GONE);
                        ll_pingshen.setVisibility(View.GONE);
                        statisticsCenterBeans.clear();
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                    }else{
                        page = 1;
                        getStatistics2("");
                    }
                }
            }
        }
    }

    /*
    * 统计
    * */
    private void getStatistics2(String key) {
        if (TextUtils.isEmpty(tvTask.getText().toString().trim())) {
            ll_table.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
        } else if (reviewMethod != 0) {
            showProgressDialog();
            final Map<String, String> map = new HashMap<>();
            // Stored before the request so the scroll listener can send the same key with the next
            // page.
            searchKey = key;
            map.put("searchKey", key);
            map.put("kind", kind + "");
            map.put("level", selectList4.get(0).getLevel() + "");
            map.put("page", page + "");
            // Page size is fixed at 10. With total 25, pages 1 to 3 are needed before the adapter
            // holds all rows.
            map.put("pageSize", "10");
            map.put("name", tvTask.getText().toString().trim());
            map.put("reviewMethod", reviewMethod + "");//评审方式code
            map.put("backList", "1");
            map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("id", selectList4.get(0).getId()+"");
            map.put("token", Tools.getToken(getActivity()));
            ll_pingshen.setVisibility(View.VISIBLE);
            String url = "";
            // Endpoint table: methods 1, 2, 3 and 5 share the admittance pair, 4 and 6 share
            // staticCountZYY in task mode, and 6 and 8 share inspectionReviewCount in review mode.
            // Each method has its own review or task endpoint chosen by type.
            if (reviewMethod == 1 || reviewMethod == 2 || reviewMethod == 3 || reviewMethod==5) {
                if (type == 1) {
                    url = "/taskgroup/admittanceReviewCount";
                } else {
                    url = "/taskgroup/admittanceCount";
                }
            } else if (reviewMethod == 4) {
                if (type == 1) {
                    url = "/taskgroup/scoreReviewCount";
                } else {
                    url = "/taskgroup/staticCountZYY";
                }
            }else if(reviewMethod==6){
                if(type==1){
                    url="/taskgroup/inspectionReviewCount";
                }else{
                    url="/taskgroup/staticCountZYY";
                }
            }else if (reviewMethod==7){
                if(type==1){
                    url="/taskgroup/staticReviewCount7";
                }else{
                    url="/taskgroup/staticCount7";
                }
            }else if(reviewMethod==8){
                if(type==1){
                    url="/taskgroup/inspectionReviewCount";
                }else{
                    url="/taskgroup/staticCount8";
                }
            }
            Log.e("xxxxxx上传数据",new Gson().toJson(map));
            MyHttpUtils.post(getActivity(), url, map, new MyHttpCallBack() {
                @Override
                public void onFailure(String error) {
                    Log.e(">>>", error);
                    showToast(error);
                    ll_table.setVisibility(View.GONE);
                    tv_name.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);

                }

                @Override
                public void onResponse(String response) throws JSONException {
                    JSONObject object = new JSONObject(response);
                    Log.e("xxxx", response);
                    // Expects a body shaped like {"result":{"list":[...],"total":n}}. A missing
                    // "result", "list" or "total" makes org.json throw JSONException before any
                    // view changes.
                    statisticsCenterBeans = new Gson().fromJson(object.getJSONObject("result").getString("list"), new TypeToken<List<StatisticsCenterBean>>() {
                    }.getType());
                    total = object.getJSONObject("result").getInt("total");
                    // The adapter gets the current method, mode, scope and toggle before it
                    // receives rows, so rows render with the same column set as the header chosen
                    // below.
                    statisticsAdapter.setReviewMethod(reviewMethod);
                    statisticsAdapter.setTag(type);
                    statisticsAdapter.setKind(kind);
                    statisticsAdapter.setTarget(isTarget);
                    // A null or empty list shows the empty placeholder instead of the table. In
                    // that case the header layout is left as it was.
                    if(statisticsCenterBeans!=null&&statisticsCenterBeans.size()!=0) {
                        ll_table.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.VISIBLE);
                        mLLEmpty.setVisibility(View.GONE);
                    }else{
                        ll_table.setVisibility(View.GONE);
                        tv_name.setVisibility(View.GONE);
                        mLLEmpty.setVisibility(View.VISIBLE);
                        statisticsCenterBeans = new ArrayList<>();
                        return;
                    }
                    // Methods 4 and 6. In review mode with scope 全院, the first row decides the
                    // optional columns: ll_b appears only when conversionScore is present,
                    // labelled from conversionRole (a role of "100" gives "100分制"), and ll_c
                    // appears only when targetResult is present.
                    if (reviewMethod == 4||reviewMethod==6) {
                            if (type == 1) {
                                if(kind==1){
                                    if (statisticsCenterBeans.get(0).getConversionScore() == null) {
                                        tv_32.setText("X分制");
                                        ll_b.setVisibility(View.GONE);
                                    } else {
                                        tv_32.setText(statisticsCenterBeans.get(0).getConversionRole()  + "分制");
                                        ll_b.setVisibility(View.VISIBLE);
                                    }
                                    if (statisticsCenterBeans.get(0).getTargetResult() == null) {
                                        ll_c.setVisibility(View.GONE);
                                    } else {
                                        ll_c.setVisibility(View.VISIBLE);
                                    }
                                    if(statisticsCenterBeans.get(0).getTargetResult() != null&&statisticsCenterBeans.get(0).getTargetResult() != null){
                                        // When a target result exists the header takes the full
                                        // width (params2) and the scroll hint shows. Otherwise the
                                        // header is sized to fit beside the name column (params1)
                                        // and the hint is hidden.
                                        ll_pingshen.setLayoutParams(params2);
                                        tv_name.setLayoutParams(params5);
                                        iv_yin.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_pingshen.setLayoutParams(params1);
                                        tv_name.setLayoutParams(params5);
                                        iv_yin.setVisibility(View.GONE);
                                    }
                                }else{
                                    // For scopes other than 全院 the optional columns B and C are
                                    // always hidden and the header fits the screen.
                                    ll_pingshen.setLayoutParams(params1);
                                    tv_name.setLayoutParams(params5);
                                    iv_yin.setVisibility(View.GONE);
                                    tv_32.setText(  "X分制" );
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
                                // Adapter layout 1. Page 1 replaces the rows and later pages
                                // append them. The other branches below follow the same
                                // replace-or-append rule.
                                statisticsAdapter.setType(1);
                                if (page == 1) {
                                    statisticsAdapter.setDatas(statisticsCenterBeans);
                                } else {
                                    statisticsAdapter.addDatas(statisticsCenterBeans);
                                }
                            } else {
                                // Task mode for methods 4 and 6: a fixed full-width set of columns
                                // A to E with ratio sub-labels, rendered by adapter layout 2.
                                ll_pingshen.setLayoutParams(params2);
                                tv_name.setLayoutParams(params5);
                                iv_yin.setVisibility(View.VISIBLE);
                                tv_name.setText("范围");
                                tv_1.setText("要点数");
                                tv_12.setText("（分）");
                                tv_2.setText("得分");
                                tv_3.setText("已完成");
                                tv_32.setText("（占比）");
                                tv_c.setText("执行中");
                                tv_cp.setText("(占比)");
                                tv_d.setText("未启动");
                                tv_dp.setText("(占比)");
                                tv_e.setText("不适用数");
                                tv_ep.setText("(占比)");
                                tv_cp.setVisibility(View.VISIBLE);
                                tv_12.setVisibility(View.VISIBLE);
                                tv_22.setVisibility(View.GONE);
                                tv_32.setVisibility(View.VISIBLE);
                                tv_dp.setVisibility(View.VISIBLE);
                                tv_ep.setVisibility(View.VISIBLE);
                                ll_a.setVisibility(View.VISIBLE);
                                ll_b.setVisibility(View.VISIBLE);
                                ll_c.setVisibility(View.VISIBLE);
                                ll_d.setVisibility(View.VISIBLE);
                                ll_e.setVisibility(View.VISIBLE);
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
                    } else if (reviewMethod == 1 || reviewMethod == 2) {
                        // Methods 1 and 2. When the first row has a target number and the first
                        // selected item is level 2, the table shrinks to a name column and a
                        // single pass column (adapter layout 3). Otherwise it shows the grade
                        // columns (adapter layout 4).
                        if (statisticsCenterBeans.get(0).getTargetNum() != null&& selectList4.get(0).getLevel() == 2) {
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
                            } else {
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
                            // Grade columns for methods 1 and 2. In task mode the header fits
                            // beside the name column and the 未评价 column ll_e is hidden. In review
                            // mode the header takes the full width and ll_e is shown.
                            ll_e.setVisibility(View.GONE);
                            if (page == 1) {
                                statisticsAdapter.setDatas(statisticsCenterBeans);
                            } else {
                                statisticsAdapter.addDatas(statisticsCenterBeans);
                            }
                            statisticsAdapter.setType(4);
                            tv_name.setText("范围");
                            tv_1.setText("条款总数");
                            tv_2.setText("A");
                            tv_22.setText("（占比）");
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
                            }else{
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
                        // Methods 3 and 5 show the full A to E grade set plus 无目标值 with adapter
                        // layout 10. The 未评价 column ll_g appears only in review mode.
                        tv_name.setLayoutParams(params5);
                        ll_pingshen.setLayoutParams(params2);
                        iv_yin.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        } else {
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
                        tv_22.setText("（占比）");
                        tv_32.setText("（占比）");
                        tv_cp.setText("（占比）");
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
                    } else if (reviewMethod==7) {
                        // Method 7. Column A depends on the first row: targetScore when the target
                        // toggle is on, score otherwise.
                        if (isTarget) {
                            if ( statisticsCenterBeans.get(0).getTargetScore() != null) {
                                ll_a.setVisibility(View.VISIBLE);
                            } else {
                                ll_a.setVisibility(View.GONE);
                            }
                        }else{
                            if (statisticsCenterBeans.get(0).getScore() != null) {
                                ll_a.setVisibility(View.VISIBLE);
                            } else {
                                ll_a.setVisibility(View.GONE);
                            }
                        }
                        // The check compares text, so only a null role or exactly "0" hides column
                        // B. A value such as "0.0" still shows it.
                        if ( statisticsCenterBeans.get(0).getConversionRole() == null||statisticsCenterBeans.get(0).getConversionRole().equals("0")) {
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
                        tv_hp.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_h.setVisibility(View.VISIBLE);
                        ll_i.setVisibility(View.VISIBLE);
                        ll_j.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.VISIBLE);
                        statisticsAdapter.setType(5);
                        if (page == 1) {
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        } else {
                            statisticsAdapter.addDatas(statisticsCenterBeans);
                        }
                    }else if(reviewMethod == 8){
                        // Method 8 in review mode uses adapter layout 8 and also passes the first
                        // selected item's level to the adapter.
                        if(type==1){
                            tv_name.setLayoutParams(params5);
                            ll_pingshen.setLayoutParams(params2);
                            iv_yin.setVisibility(View.VISIBLE);
                            statisticsAdapter.setType(8);
                            statisticsAdapter.setLevel(selectList4.get(0).getLevel());
                            if (page == 1) {
                                statisticsAdapter.setDatas(statisticsCenterBeans);
                            } else {
                                statisticsAdapter.addDatas(statisticsCenterBeans);
                            }
                            tv_name.setText("范围");
                            tv_1.setText("总分");
                            tv_2.setText("目标值");
                            tv_3.setText("目前得分");
                            tv_32.setText("（占比）");
                            tv_c.setText("换算得分");
                            // Column C needs scope 全院, a level-1 first item, and a conversionRole
                            // that parses to a nonzero number. For example "100" shows it and "0"
                            // hides it. A non-numeric role makes Double.parseDouble throw
                            // NumberFormatException.
                            if (kind==1&&selectList4.get(0).getLevel()==1&&statisticsCenterBeans.get(0).getConversionRole() != null&&Double.parseDouble(statisticsCenterBeans.get(0).getConversionRole())!=0.0) {
                                ll_c.setVisibility(View.VISIBLE);
                            } else {
                                ll_c.setVisibility(View.GONE);
                            }
                            // Column D follows the same scope and level rule but only needs
                            // targetResult to be present.
                            if (kind==1&&selectList4.get(0).getLevel()==1&&statisticsCenterBeans.get(0).getTargetResult() != null) {
                                ll_d.setVisibility(View.VISIBLE);
                            } else {
                                ll_d.setVisibility(View.GONE);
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
                        }else{
                            // Method 8 in task mode uses the same adapter layout 8 with point
                            // counts and ratio columns, and does not call setLevel.
                            tv_name.setLayoutParams(params5);
                            ll_pingshen.setLayoutParams(params2);
                            iv_yin.setVisibility(View.VISIBLE);
                            statisticsAdapter.setType(8);
                            if (page == 1) {
                                statisticsAdapter.setDatas(statisticsCenterBeans);
                            } else {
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
                    }
                    // The name column gets the same rows under the same page rule, so both lists
                    // stay the same length. An empty page returns earlier, so both adapters keep
                    // their earlier rows while the placeholder shows.
                    if (page == 1) {
                        statisticsCenterHeadAdapter.setDatas(statisticsCenterBeans);
                    } else {
                        statisticsCenterHeadAdapter.addDatas(statisticsCenterBeans);
                    }
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Scope picker shown as a full-width sheet at the bottom of the screen. Options 5 and 6 are
     * visible only for reviewMethod 4. Each option sets kind and its label, shows the search row
     * for every scope except 全院, closes the sheet and reloads page 1 with an empty key.
     */
    void PopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type0, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) contentView.findViewById(R.id.ll_5);//医院感染管理
        LinearLayout ll_6 = (LinearLayout) contentView.findViewById(R.id.ll_6);//核心指标
        if(reviewMethod== 4){
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
        }else{
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
        }
        ImageView iv_cancle = (ImageView) contentView.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Choosing 全院 hides the search row and resets the toggle to current before reloading.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("全院");
                kind = 1;
                ll_search.setVisibility(View.GONE);
                mPopWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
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
                mPopWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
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
                mPopWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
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
                mPopWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        // Unlike the other options, this one leaves the current/target toggle and isTarget as they
        // are before reloading.
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("医院感染管理");
                kind = 6;
                ll_search.setVisibility(View.VISIBLE);
                mPopWindow.dismiss();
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
                mPopWindow.dismiss();
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                isTarget = false;
                page = 1;
                getStatistics2("");
            }
        });
        // Dims the window to 0.7 while the sheet is open. The dismiss listener restores 1, so
        // every way of closing the sheet undims the window.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha on the host activity's window attributes and adds FLAG_DIM_BEHIND, then
     * applies the attributes so the change takes effect.
     */
    private void setBackgroundAlpha(float alpa) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpa;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Mode picker offering 评审 (ll_1) and 任务 (ll_2), with ll_4 as a close button. A choice acts
     * only when it differs from the current label, so picking the active mode just closes the
     * sheet.
     */
    void PopupWindow3() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type8, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to review mode resets the scope to 全院, clears the target toggle and
                // reloads page 1 after setting the adapter on rv1 again.
                if (!tvType.getText().equals("评审")) {
                    tvType.setText("评审");
                    tvDepartment.setText("全院");
                    kind =1;
                    tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                    tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                    tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                    tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                    isTarget = false;
                    type = 1;
                    rv1.setAdapter(statisticsAdapter);
                    page = 1;
                    getStatistics2("");
                }
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to task mode applies the same resets with type 2, so the next request
                // goes to the task endpoint for the method.
                if (!tvType.getText().equals("任务")) {
                    tvType.setText("任务");
                    type = 2;
                    tvDepartment.setText("全院");
                    kind = 1;
                    tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                    tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                    tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                    tv_target.setBackgroundResource(R.drawable.bg_status_gary2);
                    isTarget = false;
                    rv1.setAdapter(statisticsAdapter);
                    page = 1;
                    getStatistics2("");
                }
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
     * Loads the permission list for the user and hospital, then decides the screen state. Codes
     * that are absent from the result leave the matching flag at its earlier value.
     */
    void getRed() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                RedBean redBean = new Gson().fromJson(response, RedBean.class);
                for (RedBean.ResultBean bean : redBean.getResult()) {
                    if (bean.getCode().equals("JDTJ(RW)")) {
                        Rw = bean.isHasPower();
                    }
                    if (bean.getCode().equals("JDTJ(PS)")) {
                        Ps = bean.isHasPower();
                    }
                }
                // With neither permission the content is hidden and the placeholder shows the
                // no-feature message. No statistics are loaded.
                if (!Ps&&!Rw) {
                    mLlTj.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                    iv_describe.setImageResource(R.mipmap.icon_wgm_bg);
                    tv_describe.setText("该模块下暂无功能");
                    return;
                }
                // With both permissions the screen starts in review mode, and the mode popup
                // allows switching later.
                if (Ps&&Rw) {
                    iv_describe.setImageResource(R.mipmap.qsy_zwsj_xd);
                    tv_describe.setText("请按照顺序筛选获取统计数据");
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    tvType.setText("评审");
                    type = 1;
                    rv1.setAdapter(statisticsAdapter);
                    page = 1;
                    getStatistics2("");
                }else{
                    iv_describe.setImageResource(R.mipmap.qsy_zwsj_xd);
                    tv_describe.setText("请按照顺序筛选获取统计数据");
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    // With only the task permission the mode is fixed to task. Scopes 6 and 7,
                    // offered only for reviewMethod 4, are reset to kind -1 with an empty scope
                    // label before loading.
                    if (Rw) {
                        tvType.setText("任务");
                        type = 2;
                        if(kind>4){
                            kind=-1;
                            tvDepartment.setText("");
                        }
                        rv1.setAdapter(statisticsAdapter);
                        page = 1;
                        getStatistics2("");
                    } else {
                        // With only the review permission the mode is fixed to review and loading
                        // starts at page 1.
                        tvType.setText("评审");
                        type = 1;
                        rv1.setAdapter(statisticsAdapter);
                        page = 1;
                        getStatistics2("");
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
     * Returns the display width in pixels from the application context's metrics. initView uses it
     * to size the header and name column.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
