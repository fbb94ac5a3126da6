/*
 * Shows task statistics in a lazily loaded fragment, driven by filter choices the user makes.
 * Clicks on the filter rows open date wheels, a dimension popup, a level popup or chooser
 * activities, and each choice is kept in a field such as beginTime, endTime, kind, importance,
 * taskGroupId or departmentId. Two request paths read those fields. getStatistics posts group,
 * department, dates, tag and level and fills the summary counters. getStatistics2 posts dimension,
 * dates, name and search key and hands the returned list to the RecyclerView adapter. fetchData is
 * empty, so requests start only from filter choices or the search button.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.adapter.StatisticsAdapter;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.bean.StatisticsBean;
import com.alvatix.xdyg.bean.StatisticsBean2;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计分析
 */
public class StatisticsFragment extends BaseLazyFragment {


    Unbinder unbinder;

    /**
     * Task level picked in the level popup: 1 for "核心", 2 for "重要", 3 for "常规". It stays 0 until a
     * choice is made, and getStatistics sends it as text.
     */
    int importance;
    /**
     * The three level rows are looked up once, when levelPopwin is first built, and reused each
     * time it opens.
     */
    LinearLayout ll_hx;
    LinearLayout ll_zy;
    LinearLayout ll_cg;
    /**
     * Built lazily on the first call to level() and kept for later calls, so its listeners are
     * attached only once.
     */
    PopupWindow levelPopwin;
    /**
     * Filled only from a chooser result with resultCode 1001 and sent by getStatistics as "orgId".
     */
    String departmentId;
    /**
     * Filled from a task chooser result when no "type" extra comes back. It becomes -1 if that
     * result lacks "taskGroupId".
     */
    int taskGroupId;
    /**
     * Kept as year-month-day text with unpadded parts, e.g. a month of 3 gives "-3-". A rejected
     * pick resets it to "" rather than null, so getStatistics2 then still sends the key.
     */
    String beginTime, endTime;
    SelectTimeWheelPopW datePopwin;
    StatisticsAdapter statisticsAdapter;
    /**
     * Replaced by each getStatistics2 response and passed straight to the adapter.
     */
    List<StatisticsBean2> statisticsBean2 = new ArrayList<>();
    /**
     * Holds the entries parsed from a chooser's "json" extra. Only their names are used, joined
     * into tvTask.
     */
    List<HospitalTreeBean> selectList4 = new ArrayList<HospitalTreeBean>();

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_tasklevel)
    TextView tvTasklevel;
    @BindView(R.id.ll_statist)
    LinearLayout llStatist;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_unexecuted)
    TextView tvUnexecuted;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_unfinished)
    TextView tvUnfinished;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void configViews() {
        // The fragment sits on a screen of its own with no back navigation, so the back row is
        // hidden.
        llBack.setVisibility(View.GONE);
        tvTitle.setText("统计");
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and receives rows only through setDatas in getStatistics2.
        statisticsAdapter = new StatisticsAdapter(getActivity());
        rv1.setAdapter(statisticsAdapter);
    }

    /**
     * Intentionally empty: no request runs until the user picks a filter.
     */
    @Override
    public void fetchData() {

    }

    @OnClick({R.id.tv_search, R.id.tv_clear, R.id.ll_date, R.id.ll_date2,
            R.id.ll_task, R.id.ll_department, R.id.ll_label, R.id.ll_tasklevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_search:
                // ButtonUtils throttles repeated taps so one click sends one request.
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    String search = et_search.getText().toString().trim();
                    // The search box is trimmed before sending. An empty text still triggers a
                    // request if a dimension is chosen.
                    getStatistics2(search);
                }
                break;

            case R.id.tv_clear:
                //清空搜索内容
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    et_search.setText("");
                }
                break;

            case R.id.ll_date:
                //选择起始日期
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    datePopwin = new SelectTimeWheelPopW();
                    // tvTitle only anchors the wheel popup. The hour and minute from the callback
                    // are ignored, because only the day is kept.
                    datePopwin.showPopw(getActivity(), -1, 1, tvTitle, 0, new SelectTimeWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int y, int m, int d, int h, int mi) {
                            beginTime = y + "-" + m + "-" + d;
                            // 起始时间须早于结束时间，否则清空起始时间
                            if (endTime == null || endTime == "" ||
                                    Tools.compare_date("yyyy-MM-dd", beginTime, endTime) == -1) {
                                tvDate.setText(y + "年" + m + "月" + d + "日");
                                // Each accepted date reloads the list with no search key.
                                getStatistics2("");
                            } else {
                                showToast("起始时间不能晚于结束时间");
                                beginTime = "";
                            }
                        }

                        @Override
                        public void cancleOnClick() {

                        }
                    });
                }
                break;
            // Unlike the other rows, this one opens the wheel without the fast-click check.
            case R.id.ll_date2:
                //选择结束日期
                datePopwin = new SelectTimeWheelPopW();
                datePopwin.showPopw(getActivity(), -1, 1, tvTitle, 0, new SelectTimeWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int y, int m, int d, int h, int mi) {

                        endTime = y + "-" + m + "-" + d;
                        // 结束时间须晚于起始时间，否则清空结束时间
                        if (beginTime == null || beginTime == "" || Tools.compare_date("yyyy-MM-dd", beginTime, endTime) == -1) {
                            tv_date2.setText(y + "年" + m + "月" + d + "日");
                            getStatistics2("");
                        } else {
                            showToast("结束时间不能早于起始时间");
                            endTime = "";
                        }

                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });
                break;

            case R.id.ll_task:
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    //选择任务
                    Intent intent = new Intent(getActivity(), ChoiceTask.class);
                    // The value 4 is passed to ChoiceTask under "select". The reply comes back
                    // through onActivityResult under request code 1000.
                    intent.putExtra("select", 4);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_department:
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    //选择统计维度
                    PopupWindow();
                }
                break;
            case R.id.ll_label:
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    Intent intent = new Intent(getActivity(), AddTagActivity.class);
                    // Asks for multiple tags. The tag chooser shares request code 1000, so
                    // onActivityResult tells the two replies apart by resultCode.
                    intent.putExtra("isMulChoose", true);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.ll_tasklevel:
                if (!ButtonUtils.isFastDoubleClick(getActivity())) {
                    level();
                }
                break;
        }
    }

    /**
     * Shows the level popup centred on screen. Picking a row updates importance and tvTasklevel
     * and closes the popup. Cancelling closes it too.
     */
    public void level() {

        if (levelPopwin == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_rank, null);

            // Full-screen and focusable, so a tap outside the rows or the back key dismisses it.
            levelPopwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            levelPopwin.setFocusable(true);

            // 设置popWindow关闭监听，用于刷新统计
            levelPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, including cancel, so getStatistics checks its own
                    // preconditions before posting.
                    getStatistics();
                }
            });


            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    levelPopwin.dismiss();
                }
            });


            ll_hx = (LinearLayout) view.findViewById(R.id.ll_hx);
            ll_zy = (LinearLayout) view.findViewById(R.id.ll_zy);
            ll_cg = (LinearLayout) view.findViewById(R.id.ll_cg);

            ll_hx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three row handlers keep exactly one row selected and store the matching
                    // level before closing.
                    ll_hx.setSelected(true);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(false);
                    tvTasklevel.setText("核心");
                    importance = 1;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.juse));
                    levelPopwin.dismiss();
                }
            });

            ll_zy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(true);
                    ll_cg.setSelected(false);
                    tvTasklevel.setText("重要");
                    importance = 2;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.color_2));
                    levelPopwin.dismiss();
                }
            });

            ll_cg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_hx.setSelected(false);
                    ll_zy.setSelected(false);
                    ll_cg.setSelected(true);
                    tvTasklevel.setText("常规");
                    importance = 3;
                    tvTasklevel.setTextColor(getResources().getColor(R.color.color_3));
                    levelPopwin.dismiss();
                }
            });
        }

        // Restores the highlight from the label text. A label that matches none of the three, such
        // as the initial text, highlights nothing.
        if (tvTasklevel.getText().toString().equals("核心")) {
            ll_hx.setSelected(true);
        } else if (tvTasklevel.getText().toString().equals("重要")) {
            ll_zy.setSelected(true);
        } else if (tvTasklevel.getText().toString().equals("常规")) {
            ll_cg.setSelected(true);
        }
        // The popup is shown after the rows are marked, so it opens with the current choice
        // highlighted.
        levelPopwin.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);

    }


    /**接受选择后的结果*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both choosers reply under request code 1000, and the branches below tell them apart by
        // resultCode.
        if (requestCode == 1000 ) {
            // resultCode 1000 carries the tag text, which getStatistics later sends as "tag".
            if (resultCode == 1000) {
                tvLabel.setText(data.getStringExtra("tag"));
            }
            //根据返回的resultCode判断是哪个接口返回的参数
            else if (resultCode ==1001 ) {
                tvDepartment.setText( data.getStringExtra("department"));
                departmentId =data.getStringExtra("departmentId");
            }
            else if (resultCode == Activity.RESULT_OK) {


                // A missing "type" extra means a single task group was returned. Any other value
                // means a JSON list of entries came back.
                int type = data.getIntExtra("type",-1);

                if(type ==-1){
                    tvTask.setText(data.getStringExtra("taskGroupName"));
                    taskGroupId = data.getIntExtra("taskGroupId", -1);
                }else {

                    Log.d(">>>>>>", new Gson().toJson(data.getStringExtra("json")));
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<List<HospitalTreeBean>>() {}.getType();
                    // String.valueOf turns a missing extra into the text "null", which Gson parses
                    // to null. In that case the size() call below would throw.
                    selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")), type1);
                    String name = "";
                    // Joins the names with commas and no trailing comma, e.g. entries A, B and C
                    // give "A,B,C".
                    for (int i = 0; i < selectList4.size(); i++) {
                        if (i != selectList4.size() - 1) {
                            name += selectList4.get(i).getName() + ",";
                        } else {
                            name += selectList4.get(i).getName();
                        }
                    }
                    tvTask.setText(name);

                    // Only the multi-entry branch reloads the list. The single-group branch just
                    // updates the label.
                    getStatistics2("");
                }

            }
        }
    }

    /**
     * Posts the summary request only when the task, department, start date, tag and level labels
     * are all non-empty. Otherwise it silently does nothing.
     */
    private void getStatistics() {
        if (tvTask.getText().toString().equals("") || tvDepartment.getText().toString().equals("") || tvDate.getText().toString().equals("")
                || tvLabel.getText().toString().equals("") || tvTasklevel.getText().toString().equals("")) {
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("groupId", "" + taskGroupId);
            // departmentId and the dates can still be null here, because only label texts are
            // checked, not the stored values.
            params.put("orgId", departmentId);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("tag", tvLabel.getText().toString());
            params.put("importance", "" + importance);
            params.put("userId", Tools.getUserid(getActivity()));
            params.put("token", Tools.getToken(getActivity()));
            MyHttpUtils.post(getActivity(), RequestApi.taskGetStatistics, params, new MyHttpCallBack() {
                @Override
                public void onFailure(String e) {
                    Log.e(">>>", e);
                    showToast(e);
                }

                @Override
                public void onResponse(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    // The counters are parsed from the "result" member of the response. A missing
                    // member makes getString throw JSONException.
                    StatisticsBean statisticsBean = new Gson().fromJson(jsonObject.getString("result"), StatisticsBean.class);
                     if (statisticsBean != null) {
                        tvRanking.setText("" + statisticsBean.getRank());
                        //（平方处理）完成率
                        float rate=(int)Math.pow(statisticsBean.getRate(), 2);
                        tvRate.setText( rate+ "%");
                        tvFinished.setText("" + statisticsBean.getComplete());
                        tvTotal.setText("" + statisticsBean.getTotal());
                        tvUnexecuted.setText("" + statisticsBean.getNot_start());
                        tvProblem.setText("" + statisticsBean.getIs_question());
                        tvUnfinished.setText("" + statisticsBean.getIs_timeout());
                        // The counter panel is made visible only after a successful parse. The
                        // empty branch clears the texts but leaves its visibility as it was.
                        llStatist.setVisibility(View.VISIBLE);
                    } else {
                        showToast("暂无数据");
                        tvRanking.setText("");
                        tvRate.setText("");
                        tvFinished.setText("");
                        tvTotal.setText("");
                        tvUnexecuted.setText("");
                        tvProblem.setText("");
                        tvUnfinished.setText("");
                    }

                }

                @Override
                public void onFinish() {
                }
            });
        }
    }


    /**
     * Posts the list request for the chosen dimension. With no dimension chosen, a search only
     * shows a prompt, and an empty search returns silently.
     */
    private void getStatistics2(String search) {
        if (kind==-1) {
            if (!search.equals("")) {
                showToast("请选择搜索维度");
            }
        } else {
              Map<String, String> params = new HashMap<>();
            // Null dates are left out of the request, while "" from a rejected pick is sent as is.
            if (beginTime != null ) {
                params.put("startTime", beginTime);
            }
            if(endTime!=null){
                params.put("endTime",endTime);
            }

            params.put("searchKey", search);
            params.put("kind", ""+kind);
            // The current task label is sent as the name filter, so choosing tasks narrows the
            // list.
            params.put("name", tvTask.getText().toString().trim());
            Log.e("xxxxxxxxx",beginTime+"---"+endTime+"----"+kind+"----"+tvTask.getText().toString().trim() );
            params.put("hospitalId", "" + Tools.getHospitalId(getActivity()));
            params.put("userId", Tools.getUserid(getActivity()));
            params.put("token", Tools.getToken(getActivity()));
            // Unlike getStatistics, this one posts to a literal path rather than a RequestApi
            // constant.
            MyHttpUtils.post(getActivity(), "/taskgroup/staticCount", params, new MyHttpCallBack() {
                @Override
                public void onFailure(String e) {
                    Log.e(">>>", e);
                    showToast(e);
                }

                @Override
                public void onResponse(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "result" member is parsed as a JSON array of StatisticsBean2. If it is
                    // JSON null, statisticsBean2 becomes null and the size log throws.
                    statisticsBean2 = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<StatisticsBean2>>() {
                    }.getType());
                    Log.e("xxxxxxxxx", "" + statisticsBean2.size());
                    Log.e("xxxxxxxxx", "" + result);
                    statisticsAdapter.setDatas(statisticsBean2);

                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

   /**
    * The statistics dimension: 1 for "全院", 2 for "责任分组", 3 for "牵头科室", 4 for "责任人". -1 means none
    * chosen yet, and getStatistics2 refuses to search with -1.
    */
   int kind=-1;

    /*全院/责任分组/牵头科室/责任人 弹框*/
    void PopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type, null);

        // A new popup is built on every call, focusable so outside taps close it.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A freshly inflated main layout is used only as the anchor for showAtLocation.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        //设置layout在PopupWindow中显示的位置
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = contentView.findViewById(R.id.ll_2);
         LinearLayout ll_3 = contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = contentView.findViewById(R.id.ll_4);

        // Each row stores its dimension, closes the popup and reloads the list with no search key.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("全院");
                kind = 1;
                mPopWindow.dismiss();
                getStatistics2("");
            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("责任分组");
                kind = 2;
                mPopWindow.dismiss();
                getStatistics2("");

            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("牵头科室");
                kind = 3;
                 mPopWindow.dismiss();
                getStatistics2("");
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDepartment.setText("责任人");
                kind = 4;
                 mPopWindow.dismiss();
                getStatistics2("");
            }
        });

        //设置背景透明度
        setBackgroundAlpha(0.7f);
        // Dismissal, whether from a row or from an outside tap, restores full window alpha.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Writes the alpha into the window's attribute object and sets the dim flag, but calls
     * setAttributes only for values other than 1.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1) {
            getActivity().getWindow().setAttributes(lp);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId, and the view it returns is what
        // ButterKnife binds.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding detaches the bound views. Network callbacks that arrive later still touch
        // those fields.
        unbinder.unbind();
    }

}
