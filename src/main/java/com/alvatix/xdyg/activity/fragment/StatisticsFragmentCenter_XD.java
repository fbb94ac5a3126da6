/*
 * A statistics screen that fetches counts for a task or review tree the user picks and shows them
 * in one RecyclerView, under a header whose labels and visible columns change with each response.
 * It has two modes held in type: 1 uses StatisticsCenterAdapter fed by getStatistics2, and 2 uses
 * StatisticsCenterAdapter2 fed by getStatistics3. An RxBus event with index 3 runs getRed, which
 * reads permission flags and picks the starting mode. The picker result from ChoiceTask sets
 * reviewMethod, selectList4 and the tvTask text, and the dimension popups set kind. Every request
 * reads those fields together with isTarget, so nothing is fetched until a task has been chosen
 * and reviewMethod is non-zero.
 */
package com.alvatix.xdyg.activity.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.adapter.StatisticsCenterAdapter;
import com.alvatix.xdyg.adapter.StatisticsCenterAdapter2;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.StatisticsCenterBean;
import com.alvatix.xdyg.bean.StatisticsCenterBean2;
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

import butterknife.BindView;
import butterknife.OnClick;
import location.hykj.com.selecttimelib.SelectTimeWheelPopW;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The header cells tv_name, tv_1 to tv_3, their partners tv_12, tv_22 and tv_32, and the column
 * groups ll_c to ll_f are shared by both modes. Each response handler sets only some of their
 * texts and visibilities, so any cell a branch leaves alone keeps the state an earlier response
 * gave it.
 */
public class StatisticsFragmentCenter_XD extends BaseFragment {

    /**
     * Set in initEvent and checked in onDestroy, so the RxBus listener stops calling getRed once
     * the fragment is gone.
     */
    private Subscription rxSbscription;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_task)
    TextView tvTask;
    TextView tvUnexecuted;
    TextView tvUnfinished;
    TextView tvProblem;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.ll_pingshen)
    LinearLayout ll_pingshen;

    /**
     * Partner cells for tv_1, tv_2 and tv_3. Depending on reviewMethod and isTarget, each response
     * either hides them or gives them a second label such as 占比 (proportion).
     */
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_32)
    TextView tv_32;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_d)
    TextView tv_d;
    @BindView(R.id.tv_e)
    TextView tv_e;
    @BindView(R.id.tv_f)
    TextView tv_f;

    @BindView(R.id.tv_cp)
    TextView tv_cp;
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.tv_ep)
    TextView tv_ep;

    /**
     * Extra column groups for the c, d, e and f columns. Response handlers show or hide them to
     * match how many grade columns the current adapter type draws.
     */
    @BindView(R.id.ll_c)
    LinearLayout ll_c;
    @BindView(R.id.ll_d)
    LinearLayout ll_d;
    @BindView(R.id.ll_e)
    LinearLayout ll_e;
    @BindView(R.id.ll_f)
    LinearLayout ll_f;

    LinearLayout ll_task;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_empty_hint)
    LinearLayout mLLEmpty;
    @BindView(R.id.ll_tj)
    LinearLayout mLlTj;

    /**
     * Both adapters are built once in initView and swapped on rv1 whenever type changes; they are
     * never recreated.
     */
    StatisticsCenterAdapter statisticsAdapter;
    StatisticsCenterAdapter2 statisticsAdapter2;
    Handler handler;
    SelectTimeWheelPopW datePopwin;
    String beginTime, endTime;

    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_target)
    TextView tv_target;
    /**
     * false asks for current values and true asks for target values. tv_current and tv_target flip
     * it, and both fetch methods use it to choose the endpoint.
     */
    Boolean isTarget = false;

    LinearLayout llStatist;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    /**
     * Search dimension sent as kind. -1 means none chosen, and then a request with an empty search
     * key only shows a toast. The popups set 1 (全院, whole hospital), 2 (牵头科室), 3 (责任分组) and 4
     * (负责人); 6 and 7 are offered only when reviewMethod is 4.
     */
    int kind = -1;


    String departmentId;
    int taskGroupId;

    /**
     * Rows for review mode, replaced with a new list by each getStatistics2 response rather than
     * filled in place.
     */
    List<StatisticsCenterBean> statisticsCenterBeans = new ArrayList<>();
    /**
     * Rows for task mode. The field has the same name as its element class; in the type argument
     * of the TypeToken the name still resolves to the class, and everywhere else it means this
     * field.
     */
    List<StatisticsCenterBean2> StatisticsCenterBean2 = new ArrayList<>();

    /**
     * Nodes picked in ChoiceTask. Element 0's level and the last element's reviewMethod decide
     * which columns, endpoints and level parameter are used.
     */
    List<HospitalTreeBean> selectList4   = new ArrayList<>();

    /**
     * 1 is review mode and 2 is task mode. The department, search and current/target handlers all
     * branch on it to choose which fetch runs.
     */
    int type = 1;
    /**
     * 0 means no tree is selected, and both fetch methods return without a request in that case.
     * Any other value is copied from the last node of the picker result.
     */
    int reviewMethod = 0;
    // permissions for the task (Rw) and review (Ps) statistics
    boolean Rw = false;
    /**
     * Both start false and only getRed changes them; the mode-switch popup opens only when both
     * are true.
     */
    boolean Ps = false;


    /**
     * Creates a NewStatisticsFragmentCenter_XD with an empty argument Bundle; no code here reads
     * arguments.
     */
    public static NewStatisticsFragmentCenter_XD newInstance() {
        Bundle args = new Bundle();
        NewStatisticsFragmentCenter_XD fragment = new NewStatisticsFragmentCenter_XD();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_statistics_center_xd;
    }

    @Override
    protected void initView() {

        tvDepartment.setText("全院");
        kind = 1;

        ll_choose.setVisibility(View.GONE);
        ll_pingshen.setVisibility(View.GONE);

        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new StatisticsCenterAdapter(getActivity());
        statisticsAdapter2 = new StatisticsCenterAdapter2(getActivity());
        rv1.setAdapter(statisticsAdapter);

        mLlTj.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Only events with index 3 are acted on. Each one re-runs getRed, which can reset the mode
        // and refetch.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                switch (rxBusEvent.getIndex()) {
                    case 3:
                        getRed();
                        break;
                }

            }
        });
    }


    /**
     * Single click dispatcher for the header controls. Every branch except ll_department first
     * drops fast repeated taps through ButtonUtils.isFastDoubleClick.
     */
    @OnClick({R.id.ll_department, R.id.ll_task,  R.id.ll_type,
            R.id.tv_clear, R.id.tv_search, R.id.tv_current, R.id.tv_target})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_department://科室

                // Review mode gets the six-item dimension popup and task mode gets the four-item
                // one, since task mode has no dimension above 4.
                if(type==1){
                    PopupWindow();
                }else {
                    PopupWindow2();
                }
                break;

            case R.id.ll_task://任务


                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                // select=4 is passed to ChoiceTask, and request code 1000 is the code
                // onActivityResult checks before reading the result.
                Intent intent = new Intent(getActivity(), ChoiceTask.class);
                intent.putExtra("select",4);
                startActivityForResult(intent,1000);
                break;



            case R.id.ll_type:

                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                // With only one permission the mode cannot change, so the tap does nothing.
                if (Ps && Rw){
                    PopupWindow3();
                }
                break;

            case R.id.tv_clear:

                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                et_search.setText("");
                break;

            case R.id.tv_current:

                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                // Highlights tv_current and greys tv_target. The refetch below passes an empty
                // search key, so text in et_search is ignored until tv_search is pressed.
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_current.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_target.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_target.setBackgroundResource(R.drawable.bg_status_gary2);

                // Must be set before the refetch, because both fetch methods read isTarget to
                // choose the endpoint.
                this.isTarget =false;

                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }

                break;

            case R.id.tv_target:

                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                tv_target.setTextColor(getActivity().getResources().getColor(R.color.bg_normal));
                tv_target.setBackgroundResource(R.drawable.bg_status_guree4);
                tv_current.setTextColor(getActivity().getResources().getColor(R.color.textgray2));
                tv_current.setBackgroundResource(R.drawable.bg_status_gary2);

                this.isTarget =true;

                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }

                break;

            case R.id.tv_search://搜索

                if (ButtonUtils.isFastDoubleClick(getActivity())){
                    return;
                }

                // A non-empty key lets a request through even when kind is -1; only an empty key
                // with no dimension is refused.
                String searchKey=et_search.getText().toString().trim();

                if (type==1){
                    getStatistics2(searchKey);
                }else {
                    getStatistics3(searchKey);
                }
                break;
            default:
                break;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 comes from the task picker. Result 1001 carries a department.
        // Activity.RESULT_OK carries either a task group or a JSON list of selected tree
        // nodes.
        if (requestCode==1000){

            if (resultCode==1001){
                // departmentId is stored here, but neither fetch method reads it.
                tvDepartment.setText(data.getStringExtra("department"));
                departmentId=data.getStringExtra("departmentId");

            }else if (resultCode==Activity.RESULT_OK){

                // An absent type extra reads as -1 and means a plain task group. Any other value
                // means the json extra holds a list of tree nodes.
                if (data.getIntExtra("type", -1)==-1){

                    tvTask.setText(data.getStringExtra("taskGroupName"));
                    taskGroupId=data.getIntExtra("taskGroupId",-1);
                }else {

                    Log.d(">>>>>>", new Gson().toJson(data.getStringExtra("json")));
                    Gson gson = new Gson();

                    Type listType = new TypeToken<List<HospitalTreeBean>>() {
                    }.getType();

                    // The JSON list replaces selectList4 entirely, so an earlier selection is not
                    // merged with the new one.
                    selectList4= gson.fromJson(String.valueOf(data.getStringExtra("json")), listType);





                    // Joins the node names with commas, and this string becomes the name request
                    // parameter. For nodes A, B and C the loop builds "A,B,C", and reviewMethod
                    // comes from C, the last node, only.
                    String tree="";

                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i!=selectList4.size()-1){
                            tree+=selectList4.get(i).getName()+",";
                        }else {
                            tree+=selectList4.get(i).getName();
                            reviewMethod=selectList4.get(i).getReviewMethod();
                        }

                    }

                    // ll_choose is hidden for methods 4 and 6. For method 2 it shows only when the
                    // first node has level 1, and for every other method it is visible.
                    if (reviewMethod==4||reviewMethod==6){
                        ll_choose.setVisibility(View.GONE);
                    }else if (reviewMethod==2){

                        // Method 2 at level 1 is the only method-2 case that has a separate target
                        // endpoint, which matches the row being shown here.
                        if (selectList4.get(0).getLevel()==1){
                            ll_choose.setVisibility(View.VISIBLE);
                        }else {
                            ll_choose.setVisibility(View.GONE);
                        }

                    }else {
                        ll_choose.setVisibility(View.VISIBLE);
                    }


                    tvTask.setText(tree);



                    // In review mode a reviewMethod of 0 empties the list and hides the header
                    // rows instead of fetching. Task mode relies on getStatistics3 returning early
                    // for 0.
                    if (type==1){
                        if (reviewMethod==0){
                            ll_choose.setVisibility(View.GONE);
                            ll_pingshen.setVisibility(View.GONE);
                            statisticsCenterBeans.clear();
                            statisticsAdapter.setDatas(statisticsCenterBeans);
                        }else {
                            getStatistics2("");
                        }
                    }else {
                        getStatistics3("");
                    }
                }
            }
        }
    }

    /**
     * Review-mode fetch. The guards run in order: dimension or search key, then the time filters,
     * then an empty task label or a reviewMethod of 0. The progress dialog opens before the later
     * guards, so each of those returns dismisses it itself.
     */
    private void getStatistics2(String searchKey){


        // Example: kind -1 with searchKey "" shows the toast and sends nothing, while kind -1 with
        // searchKey "x" continues.
        if (kind==-1&&searchKey.equals("")){
            showToast("请选择搜索维度");
            return;
        }

        showProgressDialog();
        Map<String, String> map = new HashMap<>();

        // beginTime and endTime go into the request only when non-null; nothing in this class
        // assigns them.
        if (beginTime != null) {
            map.put("startTime", beginTime);
        }

        if (endTime != null) {
            map.put("endTime", endTime);
        }
        // tvTask holds the comma-joined node names, so an empty label means no tree has been
        // picked yet.
        if (TextUtils.isEmpty(tvTask.getText().toString().trim())) {
            dismissProgressDialog();
            return;
        }
        if (reviewMethod == 0) {
            dismissProgressDialog();
            return;
        }

        // page 1 with pageSize 9999 asks for all rows in one response, so there is no paging here.
        map.put("searchKey", searchKey);
        map.put("kind", "" + kind);
        map.put("page", "" + 1);
        map.put("pageSize", "" + 9999);
        // The server receives the display text, e.g. "A,B,C", rather than node ids.
        map.put("name", "" + tvTask.getText().toString().trim());

        map.put("hospitalId",""+Tools.getHospitalId(getActivity()));
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));


        // The header block is shown before the response arrives, so it stays visible even if the
        // request fails.
        ll_pingshen.setVisibility(View.VISIBLE);

        String url = "";

        // Endpoint table: 4 uses scoreReviewCount and 6 uses inspectionReviewCount. 1 and 3 use
        // staticTargetCount or staticCount depending on isTarget, and 5 uses
        // staticCovidTargetCount or staticCount. 2 uses staticTargetCount only at level 1 with
        // isTarget, and admittanceReviewCount otherwise. Any other value leaves url empty.
        if (reviewMethod == 4) {
            url = "/taskgroup/scoreReviewCount";

        }else if (reviewMethod==2){
            if (selectList4.get(0).getLevel()==1){
                if (isTarget){
                    url = "/taskgroup/staticTargetCount";
                }else {
                    url = "/taskgroup/admittanceReviewCount";
                }
            }else {
                url = "/taskgroup/admittanceReviewCount";
            }

        }else if (reviewMethod==1){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount";
            }

        }else if (reviewMethod==5){

            if (isTarget){
                url = "/taskgroup/staticCovidTargetCount";
            }else {
                url = "/taskgroup/staticCount";
            }

        }else if (reviewMethod==3){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount";
            }

        }else if (reviewMethod==6){
            url = "/taskgroup/inspectionReviewCount";
        }



        // onFailure logs the error and shows it as a toast. onFinish dismisses the dialog opened
        // above. onResponse relabels the header and sets the adapter type: method 4 gives 1 or 2,
        // 2 gives 3, 4 or 9, 1 gives 6 or 5, 5 gives 7 or 8, 3 gives 10 or 11, and 6 gives 1 or
        // 12.
        MyHttpUtils.post(getActivity(), url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>",error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject and getString throw JSONException when result or list is missing,
                // and onResponse declares that exception rather than catching it.
                String data = jsonObject.getJSONObject("result").getString("list");

                // The old list is discarded rather than cleared, so any reference the adapter
                // still holds to the previous list is unaffected.
                statisticsCenterBeans = new Gson().fromJson(data, new TypeToken<List<StatisticsCenterBean>>() {}.getType());

                // In the method 4 and 6 branches an empty list returns before any header label
                // changes, so the previous labels stay.
                if (reviewMethod == 4) {

                    // For methods 4 and 6 an empty result clears the rows and returns before the
                    // header is touched.
                    if (statisticsCenterBeans == null || statisticsCenterBeans.size() == 0) {
                        statisticsAdapter.setDatas(new ArrayList<StatisticsCenterBean>());
                        return;
                    }

                    // The first row alone decides the layout for every row: a non-null
                    // targetResult gives four plain columns and adapter type 1.
                    if(statisticsCenterBeans.get(0).getTargetResult()!=null){
                        tv_name.setText("范围");
                        tv_1.setText("合格标准【总分/数量】");
                        tv_2.setText("当前值");
                        tv_3.setText("未评价");

                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);

                        // The type is set here but the data only at the end of the branch, so both
                        // layouts reach setDatas with the same list.
                        statisticsAdapter.setType(1);
                    }else {

                        // Without a target result, the name, point-count, score and unevaluated
                        // columns show with their partner cells, and the adapter uses type 2.
                        tv_name.setText("名称");
                        tv_1.setText("要点总数");
                        tv_2.setText("目前的分");
                        tv_3.setText("未评价要点数");

                        tv_12.setVisibility(View.VISIBLE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.VISIBLE);
                        ll_c.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);


                        statisticsAdapter.setType(2);
                    }

                    statisticsAdapter.setDatas(statisticsCenterBeans);

                } else if (reviewMethod==2){

                    // ll_e is hidden first, and each of the three layouts below hides it again as
                    // well.
                    ll_e.setVisibility(View.GONE);
                    statisticsAdapter.setDatas(statisticsCenterBeans);

                    // At level 1 with current values, type 3 shows grades A, D and E plus a
                    // proportion cell on tv_22, with ll_c as the one extra column.
                    if (selectList4.get(0).getLevel()==1&&!isTarget){
                        statisticsAdapter.setType(3);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");

                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");

                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);

                    }else if (selectList4.get(0).getLevel()==1&&isTarget){
                        // At level 1 with target values, type 4 adds ll_d for clauses without a
                        // target value (无目标值条款), and its proportion cell tv_dp is hidden.
                        statisticsAdapter.setType(4);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_d.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);

                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }else {
                        // Below level 1 the header becomes a numbered list of name, requirement,
                        // target status and current status, and the adapter uses type 9.
                        statisticsAdapter.setType(9);
                        tv_name.setText("序号");
                        tv_1.setText("名称");
                        tv_2.setText("考核要求");
                        tv_3.setText("目标达标情况");
                        tv_c.setText("当前达标情况");

                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }

                }else if (reviewMethod==1){

                    // Method 1 uses the same A, D and E columns as method 2 at level 1; only the
                    // target layout (type 6) adds the no-target column in ll_d.
                    statisticsAdapter.setDatas(statisticsCenterBeans);
                    if (isTarget){
                        statisticsAdapter.setType(6);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_d.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }else {

                        statisticsAdapter.setDatas(statisticsCenterBeans);
                        statisticsAdapter.setType(5);

                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }

                }else if (reviewMethod==5){

                    // Method 5 shows grades A to E across ll_c, ll_d and ll_e. Only the target
                    // layout (type 7) adds ll_f for clauses without a target, and every proportion
                    // cell is hidden.
                    if (isTarget){

                        statisticsAdapter.setDatas(statisticsCenterBeans);
                        statisticsAdapter.setType(7);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_f.setText("无目标值条款");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);

                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);

                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.VISIBLE);
                    }else {

                        statisticsAdapter.setDatas(statisticsCenterBeans);
                        statisticsAdapter.setType(8);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.GONE);
                    }


                }else if (reviewMethod==3){
                    // Method 3 matches method 5 but labels tv_22 and tv_32 as 占比 without setting
                    // their visibility. They stay as an earlier response left them, since only the
                    // method-4 and method-6 layouts make them visible.
                    if (isTarget){
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                        statisticsAdapter.setType(10);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");


                        ll_f.setVisibility(View.VISIBLE);

                        tv_12.setVisibility(View.GONE);
                        // tv_12 is hidden here, but tv_22 and tv_32 only receive text, with no
                        // visibility change.
                        tv_22.setText("占比");
                        tv_32.setText("占比");
                        tv_f.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);

                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                    }else {

                        // In the current-value layout (type 11), tv_dp is shown and ll_f stays
                        // hidden, as there is no no-target column.
                        statisticsAdapter.setDatas(statisticsCenterBeans);
                        statisticsAdapter.setType(11);
                        tv_name.setText("维度统计");
                        tv_12.setVisibility(View.GONE);
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_22.setText("占比");
                        tv_32.setText("占比");
                        tv_dp.setVisibility(View.VISIBLE);
                        tv_ep.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.GONE);
                    }

                }else if (reviewMethod==6){

                    // Same empty-list early return as method 4, so an empty result keeps the
                    // previous header.
                    if (statisticsCenterBeans == null || statisticsCenterBeans.size() == 0) {
                        statisticsAdapter.setDatas(new ArrayList<StatisticsCenterBean>());
                        return;
                    }

                    // Same target-result test as method 4. Only the labels of the second layout
                    // and its adapter type, 12, differ.
                    if(statisticsCenterBeans.get(0).getTargetResult()!=null){
                        tv_name.setText("范围");
                        tv_1.setText("合格标准【总分/数量】");
                        tv_2.setText("当前值");
                        tv_3.setText("未评价");

                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);

                        statisticsAdapter.setType(1);
                    }else {

                        // tv_12 gets its own label here, whereas method 4 leaves tv_12's text
                        // unchanged.
                        tv_name.setText("名称");
                        tv_1.setText("条款总数");
                        tv_12.setText("条款总分");
                        tv_2.setText("目前得分");
                        tv_3.setText("未评价要点数");

                        tv_12.setVisibility(View.VISIBLE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.VISIBLE);
                        ll_c.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);

                        statisticsAdapter.setType(12);
                    }

                    // Shared by both layouts above, so the adapter gets the rows after its type
                    // has been set.
                    statisticsAdapter.setDatas(statisticsCenterBeans);
                }

            }

            // Runs for the progress dialog opened before the request. The early returns in
            // getStatistics2 dismiss it themselves.
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
}

    /**
     * Task-mode fetch. All guards run before the progress dialog opens, so an early return shows
     * no dialog. The request carries reviewMethod, the first node's level and backList=1, but no
     * userId, token or time range.
     */
    private void getStatistics3(String searchKey){
        if (kind==-1&&searchKey.equals("")){
            showToast("请选择搜索维度");
            return;
        }

        // Like getStatistics2, it needs a picked tree: an empty task label or a reviewMethod of 0
        // stops it.
        if (TextUtils.isEmpty(tvTask.getText().toString().trim())) {
            return;
        }
        if (reviewMethod == 0) {
            return;
        }

        // From here the request is certain to be sent, and onFinish dismisses the dialog opened on
        // this line.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("searchKey", searchKey);
        map.put("reviewMethod", reviewMethod + "");
        map.put("kind", kind + "");
        map.put("page", "" + 1);
        // backList is always 1 in this mode.
        map.put("backList", 1+"");
        // Reads element 0, so the level sent is the first picked node's level even when several
        // nodes were chosen.
        map.put("level", selectList4.get(0).getLevel() + "");
        map.put("pageSize", "" + 9999);
        map.put("name", "" + tvTask.getText().toString().trim());

        map.put("hospitalId", Tools.getHospitalId(getActivity()) + "");

        String url = "";

        // Methods 4 and 6 both use staticCountZYY. Methods 1, 2, 3 and 5 use staticTargetCount
        // when isTarget is true and staticCount1 otherwise; any other value leaves url empty.
        if (reviewMethod == 4) {
            url = "/taskgroup/staticCountZYY";

        }else if (reviewMethod==2){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount1";
            }

        }else if (reviewMethod==1){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount1";
            }

        }else if (reviewMethod==5){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount1";
            }

        }else if (reviewMethod==3){

            if (isTarget){
                url = "/taskgroup/staticTargetCount";
            }else {
                url = "/taskgroup/staticCount1";
            }

        }else if (reviewMethod==6){
            url = "/taskgroup/staticCountZYY";
        }

        // onResponse sets StatisticsCenterAdapter2 types 4 and 6 for methods 4 and 6. For the
        // other methods it sets 31/32, 12/11, 52/51 and 22/21, where the first of each pair is the
        // target layout.
        MyHttpUtils.post(getActivity(), url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>",error);

                // In task mode a failed request also shows the empty hint, which the review-mode
                // failure path does not.
                mLLEmpty.setVisibility(View.VISIBLE);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getJSONObject("result").getString("list");

                // Replaces the task-mode row list. A null or empty result shows the empty hint but
                // is still handed to the adapter below.
                StatisticsCenterBean2 = new Gson().fromJson(data, new TypeToken<List<StatisticsCenterBean2>>() {}.getType());

                // The header becomes visible only once a response arrives, unlike review mode,
                // which shows it before sending.
                ll_pingshen.setVisibility(View.VISIBLE);
                if (StatisticsCenterBean2 != null && StatisticsCenterBean2.size() != 0) {
                    mLLEmpty.setVisibility(View.GONE);
                } else {
                    mLLEmpty.setVisibility(View.VISIBLE);
                }
                // Method 4 shows three status counts with their proportions: completed, in
                // progress and not started. Method 6 uses the same labels with adapter type 6.
                if (reviewMethod == 4) {


                    tv_name.setText("维度统计");
                    tv_1.setText("要点总数");
                    tv_12.setVisibility(View.GONE);
                    tv_2.setText("已完成总数");
                    tv_22.setText("已完成占比");
                    tv_3.setText("执行中总数");
                    tv_32.setText("执行中占比");
                    tv_c.setText("未启动总数");
                    tv_cp.setText("未启动占比");

                    tv_22.setVisibility(View.VISIBLE);
                    tv_32.setVisibility(View.VISIBLE);
                    tv_cp.setVisibility(View.VISIBLE);

                    ll_c.setVisibility(View.VISIBLE);
                    ll_d.setVisibility(View.GONE);
                    ll_e.setVisibility(View.GONE);
                    ll_f.setVisibility(View.GONE);

                    if (StatisticsCenterBean2 != null && StatisticsCenterBean2.size() != 0) {
                        mLLEmpty.setVisibility(View.GONE);
                    } else {
                        mLLEmpty.setVisibility(View.VISIBLE);
                    }


                    // Type 4 of StatisticsCenterAdapter2 is a different code space from type 4 of
                    // StatisticsCenterAdapter.
                    statisticsAdapter2.setType(4);
                    statisticsAdapter2.setDatas(StatisticsCenterBean2);

                } else if (reviewMethod==3){

                    // Method 3 in task mode makes tv_22, tv_32 and tv_cp visible as proportion
                    // cells, which the review-mode method-3 branch does not.
                    if (isTarget){


                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        ll_f.setVisibility(View.VISIBLE);

                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.VISIBLE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_22.setText("占比");
                        tv_32.setText("占比");
                        tv_cp.setText("占比");
                        tv_f.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);

                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);

                        // Target layout: grades A to E plus the no-target column in ll_f.
                        statisticsAdapter2.setType(31);
                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                    }else {


                        tv_name.setText("维度统计");
                        tv_12.setVisibility(View.GONE);
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_22.setText("占比");
                        tv_32.setText("占比");
                        tv_cp.setText("占比");
                        tv_32.setVisibility(View.VISIBLE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_dp.setVisibility(View.VISIBLE);
                        tv_ep.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.GONE);

                        statisticsAdapter2.setType(32);
                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                    }

                }else if (reviewMethod==1){

                    if (isTarget){
                        // Method 1 in task mode uses the same A, D and E header as review mode;
                        // target (12) adds ll_d, and current (11) hides it.
                        statisticsAdapter2.setType(12);
                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_d.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }else {

                        statisticsAdapter2.setType(11);
                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }

                }else if (reviewMethod==6){

                    // Same header as method 4 above; only the adapter type differs.
                    tv_name.setText("维度统计");
                    tv_1.setText("要点总数");
                    tv_12.setVisibility(View.GONE);
                    tv_2.setText("已完成总数");
                    tv_22.setText("已完成占比");
                    tv_3.setText("执行中总数");
                    tv_32.setText("执行中占比");
                    tv_c.setText("未启动总数");
                    tv_cp.setText("未启动占比");

                    tv_22.setVisibility(View.VISIBLE);
                    tv_32.setVisibility(View.VISIBLE);
                    tv_cp.setVisibility(View.VISIBLE);

                    ll_c.setVisibility(View.VISIBLE);
                    ll_d.setVisibility(View.GONE);
                    ll_e.setVisibility(View.GONE);
                    ll_f.setVisibility(View.GONE);


                    // 6 here is this adapter's code for method 6, not the dimension value 6 held
                    // in kind.
                    statisticsAdapter2.setType(6);
                    statisticsAdapter2.setDatas(StatisticsCenterBean2);

                }else if (reviewMethod==5){

                    // Method 5 lays out grades A to E without any proportion cells. Only the
                    // target layout (52) shows ll_f.
                    if (isTarget){

                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        statisticsAdapter2.setType(52);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_f.setText("无目标值条款");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);

                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);

                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.VISIBLE);
                    }else {

                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        statisticsAdapter2.setType(51);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_3.setText("B");
                        tv_c.setText("C");
                        tv_d.setText("D");
                        tv_e.setText("E");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        tv_dp.setVisibility(View.GONE);
                        tv_ep.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.VISIBLE);
                        ll_f.setVisibility(View.GONE);
                    }


                }else if (reviewMethod==2){

                    // Method 2 uses the A, D and E layout. The current layout (21) shows tv_22
                    // explicitly, and the target layout (22) adds the no-target column in ll_d.
                    if (isTarget){

                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        statisticsAdapter2.setType(22);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_d.setText("无目标值条款");
                        tv_dp.setVisibility(View.GONE);
                        tv_12.setVisibility(View.GONE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.VISIBLE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }else {

                        statisticsAdapter2.setDatas(StatisticsCenterBean2);
                        statisticsAdapter2.setType(21);
                        tv_name.setText("维度统计");
                        tv_1.setText("条款总数");
                        tv_2.setText("A");
                        tv_22.setText("占比");
                        tv_3.setText("D");
                        tv_c.setText("E");
                        tv_12.setVisibility(View.GONE);
                        tv_22.setVisibility(View.VISIBLE);
                        tv_32.setVisibility(View.GONE);
                        ll_c.setVisibility(View.VISIBLE);
                        tv_cp.setVisibility(View.GONE);
                        ll_d.setVisibility(View.GONE);
                        ll_e.setVisibility(View.GONE);
                        ll_f.setVisibility(View.GONE);
                    }


                }
            }

            // Closes the dialog opened just before this request.
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Review-mode dimension picker shown at the bottom of the screen. Each item sets the label and
     * kind, closes the popup and refetches through the fetch that matches type. The screen is
     * dimmed to 0.7 while it is open and restored on dismiss.
     */
    void PopupWindow() {

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type0, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // The popup is positioned through a freshly inflated activity_main view with
        // Gravity.BOTTOM and no offset.
        mPopWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout item1, item2, item3, item4,item5, item6;
        item1 = (LinearLayout) view.findViewById(R.id.ll_1);
        item2 = (LinearLayout) view.findViewById(R.id.ll_2);
        item3 = (LinearLayout) view.findViewById(R.id.ll_3);
        item4 = (LinearLayout) view.findViewById(R.id.ll_4);
        item5 = (LinearLayout) view.findViewById(R.id.ll_5);
        item6 = (LinearLayout) view.findViewById(R.id.ll_6);

        // The last two dimensions, kind 6 and 7, exist only for reviewMethod 4.
        if (reviewMethod==4){
            item5.setVisibility(View.VISIBLE);
            item6.setVisibility(View.VISIBLE);
        }else {
            item5.setVisibility(View.GONE);
            item6.setVisibility(View.GONE);
        }


        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // Each handler sets kind before dismissing, so the fetch that follows reads the new
        // dimension.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("全院");
                // kind 1 is the same value initView starts with.
                kind=1;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("责任分组");
                kind=3;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("牵头科室");
                kind=2;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("负责人");
                kind=4;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        // kind 6 and 7 are above 4, so switching to task mode later resets kind to -1.
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("医院感染管理");
                kind=6;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("核心指标");
                kind=7;
                mPopWindow.dismiss();
                if (type==1){
                    getStatistics2("");
                }else {
                    getStatistics3("");
                }
            }
        });

        //添加pop窗口关闭事件
        setBackgroundAlpha(0.7F);
        // Without this listener the window would stay at 0.7 alpha after the popup closes.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1F);
            }
        });

    }

    /**
     * Task-mode dimension picker. It offers only kind 1 to 4 and always calls getStatistics3,
     * because it opens only when type is 2.
     */
    void PopupWindow2() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout item1, item2, item3, item4;
        item1 = (LinearLayout) view.findViewById(R.id.ll_1);
        item2 = (LinearLayout) view.findViewById(R.id.ll_2);
        item3 = (LinearLayout) view.findViewById(R.id.ll_3);
        item4 = (LinearLayout) view.findViewById(R.id.ll_4);

        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("全院");
                kind=1;
                mPopWindow.dismiss();
                // No check on type is needed here; the department handler picks this popup only
                // for task mode.
                getStatistics3("");
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("责任分组");
                kind=3;
                mPopWindow.dismiss();
                getStatistics3("");
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("牵头科室");
                kind=2;
                mPopWindow.dismiss();
                getStatistics3("");
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvDepartment.setText("负责人");
                kind=4;
                mPopWindow.dismiss();
                getStatistics3("");
            }
        });

        //添加pop窗口关闭事件
        setBackgroundAlpha(0.7F);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1F);
            }
        });

    }


    /**
     * Applies alpha to the host activity's window and adds FLAG_DIM_BEHIND on every call. The
     * popups pass 0.7 on open and 1 on dismiss.
     */
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        // The flag is added again on each call and never cleared, so the dim effect depends only
        // on the alpha value.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }


    /**
     * Stops the RxBus subscription so index-3 events no longer start getRed after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids a second unsubscribe if the subscription has already ended.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Mode switch popup, opened only when both Ps and Rw are true. It swaps the adapter on rv1
     * before fetching, so new rows go to the adapter that matches the mode.
     */
    void PopupWindow3() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type8, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout item1, item2, item4;
        item1 = view.findViewById(R.id.ll_1);
        item2 = view.findViewById(R.id.ll_2);
        item4 = view.findViewById(R.id.ll_4);
        // ll_4 acts as the cancel item and only closes the popup.
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // Switching to review mode keeps kind as it is, because review mode accepts every
        // dimension, 6 and 7 included.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("评审");
                type=1;
                rv1.setAdapter(statisticsAdapter);
                getStatistics2("");
                mPopWindow.dismiss();

            }
        });

        // Switching to task mode drops kind 6 or 7, since its popup offers only 1 to 4. Example:
        // kind 6 becomes -1 with a blank label, so getStatistics3("") shows the dimension toast
        // and sends nothing until the user picks a dimension.
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("任务");
                type=2;

                // The same reset appears in getRed when only the task permission is present.
                if (kind>4){
                    kind=-1;
                    tvDepartment.setText("");
                }

                rv1.setAdapter(statisticsAdapter2);
                getStatistics3("");
                mPopWindow.dismiss();
            }
        });

        //添加pop窗口关闭事件
        setBackgroundAlpha(0.7F);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1F);
            }
        });

    }

    /**
     * Fetches permission entries and sets Rw and Ps from the codes JDTJ(RW) and JDTJ(PS). With
     * neither, the statistics block is hidden; with both, it starts in review mode; with one, it
     * opens that mode and runs its fetch.
     */
    void getRed() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));

        // The dialog is closed in onFinish. The fetch started from onResponse opens its own
        // dialog.
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>", error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The whole response is read into RedBean, and each entry in its result list is
                // checked by code.
                RedBean redBean = new Gson().fromJson(response, RedBean.class);

                // A flag changes only when its code appears, so a response without a code keeps
                // the flag from the previous call.
                for (RedBean.ResultBean resultBean : redBean.getResult()) {
                    if (resultBean.getCode().equals("JDTJ(RW)")) {
                        Rw = resultBean.isHasPower();
                    }
                    if (resultBean.getCode().equals("JDTJ(PS)")) {
                        Ps = resultBean.isHasPower();
                    }
                }
                // With no permission the statistics block stays hidden and the empty hint is
                // shown, and no fetch starts.
                if (!Ps && !Rw) {
                    mLlTj.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                } else if (Ps && Rw) {
                    // Holding both permissions always resets the screen to review mode, even if
                    // task mode was active before the event.
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    tvType.setText("评审");
                    type = 1;
                    rv1.setAdapter(statisticsAdapter);
                    getStatistics2("");
                } else {
                    // With exactly one permission the screen opens in that mode, and the
                    // mode-switch popup will not open.
                    mLlTj.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                    // The task-only case applies the same dimension reset as PopupWindow3, so a
                    // kind of 6 or 7 ends in the dimension toast instead of a request.
                    if (Rw) {
                        tvType.setText("任务");
                        type = 2;
                        if (kind > 4) {
                            kind = -1;
                            tvDepartment.setText("");
                        }
                        rv1.setAdapter(statisticsAdapter2);
                        getStatistics3("");
                    } else {
                        tvType.setText("评审");
                        type = 1;
                        rv1.setAdapter(statisticsAdapter);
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


}
