/*
 * Shows a statistics summary for seven sections: special tasks, daily tasks, meetings, learning,
 * exams, self-checks and inspections. Each section has a cell in a seven-column chart row and its
 * own group of text views. initView sets up the grid and derives the label mode field type from
 * the user's task power. initData sets the section headings and calls getData, which bumps the
 * request sequence, zeroes every chart entry and text through doListInit, and fires seven requests
 * through MyHttpUtils.post. Each callback fills one fixed index of mChartList and its own views,
 * using received-side ("accept") figures when the "type" argument is 1 and published-side ("send")
 * figures otherwise. Picking a year in the time popup sets the date range and reloads the same
 * way.
 */
package com.alvatix.xdyg.activity.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.fragment.bean.TjLearnBean;
import com.alvatix.xdyg.activity.fragment.bean.TjMeetBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTaskBean;
import com.alvatix.xdyg.activity.fragment.bean.TjTestBean;
import com.alvatix.xdyg.activity.home.ui.adapter.ChartItemAdapter;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.hykj.com.selecttimelib.SelectTimeWheelPopW;
import location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多统计
 */

public class StatusticMoreFragment extends BaseFragment {


    /**
     * Displays mChartList as one row of chart cells; see initView for the span count.
     */
    RecyclerView mChartRv;


    /**
     * Backing list shared with mChartItemAdapter; doListInit refills it in place, so the adapter
     * keeps the same list object. Its order is fixed: 0 special task, 1 daily task, 2 meeting, 3
     * learning, 4 exam, 5 self-check, 6 inspection, and every response callback writes by those
     * indexes.
     */
    private List<StatusticChartBean> mChartList = new ArrayList<>();
    private ChartItemAdapter mChartItemAdapter;
    /**
     * Scratch reference used only while doListInit builds entries; afterwards it points at the
     * last (inspection) entry.
     */
    private StatusticChartBean bean;
    TextView mTVTimeXz;
    /**
     * Year picker, created on the first tap and then reused; its year bounds are reapplied on
     * every tap.
     */
    private SelectTimeWheelPopW mPop;
    /**
     * Date range sent with every request once a year is picked. While it is null, no startTime or
     * endTime parameter is sent. OnClick sets both together, so the requests only check startTime.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * Derived in initView from Tools.getHasTaskPower: "1" gives 1, "2" gives 0, and any other
     * value gives 2. It only changes label wording; the choice between accept and send figures
     * uses getType() instead.
     */
    private int type = 0;   /* 0 全院  1 科室 2 个人*/
    /**
     * Incremented on each reload. Responses that belong to an earlier reload are ignored.
     */
    private int mRequestSeq = 0;

    /**
     * Last parsed response per section. tjTaskBean is written by both task requests, and
     * tjTestBean, tjSelfBean and tjOtherBean all hold TjTestBean responses; each callback reads
     * its own bean straight after assigning it.
     */
    TjTaskBean tjTaskBean;
    TjMeetBean tjMeetBean;
    TjLearnBean tjLearnBean;
    TjTestBean tjTestBean, tjOtherBean, tjSelfBean;
    /**
     * Row holding the meeting person count; initData shows it for department and hospital-wide
     * users and hides it for personal users.
     */
    LinearLayout mLlTjMeetPt;

    /**
     * Task text views: the _rc set shows daily tasks and the _zt set special tasks, each with a
     * title, a completed count and rate, and an on-time count and rate.
     */
    TextView mTvTjRwTittle_zt, mTvTjRwTittle_rc, mTvTjRwWc_rc, mTvTjRwWcl_rc, mTvTjRwAswc_rc, mTvTjRwAswcl_rc;
    TextView mTvTjRwWc_zt, mTvTjRwWcl_zt, mTvTjRwAswc_zt, mTvTjRwAswcl_zt;
    TextView mTvTjMeetChl, mTvTjMeetCountTittle, mTvTjMeetCount, mTvTjMeetPtTittle, mTvTjMeetPt, mTvTjMeetJoinTittle, mTvTjMeetJoinCount;
    TextView mTvTjLearnTittle, mTvTjLearnWc, mTvTjLearnWcl, mTvTjLearnAswc, mTvTjLearnAswcl;
    TextView mTvTjTestTittle, mTvTjTestCl, mTvTjTestCll, mTvTjTestSctg, mTvTjTestSctgl;
    TextView mTvTjSelfTittle, mTvTjSelfWc, mTvTjSelfWcl, mTvTjSelfAswc, mTvTjSelfAswcl;
    TextView mTvTjOtherTittle, mTvTjOtherWc, mTvTjOtherWcl, mTvTjOtherAswc, mTvTjOtherAswcl;
    /**
     * Section headings, set once in initData by power level; the count lines above are rewritten
     * on every load instead.
     */
    TextView mTvMeetingTittle, mTvLearnTittle, mTvTestTittle, mTvSelfTittle, mTvOtherTittle;
    TextView mTvRwTittle_rc, mTvRwTittle_zt;

    /**
     * Stores the view mode under "type" in the arguments, where getType() reads it back. A value
     * of 1 makes every section show received figures, and any other value shows published figures.
     */
    public static StatusticMoreFragment newInstance(int type) {
        final Bundle args = new Bundle();
        args.putInt("type", type);
        StatusticMoreFragment fragment = new StatusticMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the arguments to be set, as newInstance does; it is read again on every load and
     * response rather than cached.
     */
    private int getType() {
        return this.getArguments().getInt("type");
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_statustic_more;
    }

    @Override
    protected void initView() {
        // Seven spans for the seven entries doListInit builds, so with the default span size of
        // one every chart sits in a single row.
        mChartRv.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mChartItemAdapter = new ChartItemAdapter(mChartList);
        mChartRv.setAdapter(mChartItemAdapter);


        // The same three-way test is repeated in initData for the headings, so both must be
        // changed together. Any power value other than "1" or "2" falls into personal mode 2.
        if (Tools.getHasTaskPower(getActivity()).equals("1"))
            type = 1;
        else if (Tools.getHasTaskPower(getActivity()).equals("2"))
            type = 0;
        else
            type = 2;


    }

    @Override
    protected void initData() {
        // Reset to visible first, because only the personal branch below hides it.
        mLlTjMeetPt.setVisibility(View.VISIBLE);
        // "1" gives department wording, "2" hospital-wide wording, and anything else first-person
        // wording, matching the type values set in initView.
        if (Tools.getHasTaskPower(getActivity()).equals("1")) {
            mTvRwTittle_rc.setText("本科室日常任务统计");
            mTvRwTittle_zt.setText("本科室专题任务统计");
            mTvMeetingTittle.setText("本科室会议统计");
            mTvLearnTittle.setText("本科室学习统计");
            mTvTestTittle.setText("本科室考试统计");
            mTvSelfTittle.setText("本科室自查统计");
            mTvOtherTittle.setText("本科室督查统计");
        } else if (Tools.getHasTaskPower(getActivity()).equals("2")) {
            mTvRwTittle_zt.setText("全院专题任务统计");
            mTvRwTittle_rc.setText("全院日常任务统计");
            mTvMeetingTittle.setText("全院会议统计");
            mTvLearnTittle.setText("全院学习统计");
            mTvTestTittle.setText("全院考试统计");
            mTvSelfTittle.setText("全院自查统计");
            mTvOtherTittle.setText("全院督查统计");
        }else {
            mTvRwTittle_zt.setText("我的专题任务统计");
            mTvRwTittle_rc.setText("我的日常任务统计");
            mTvMeetingTittle.setText("我的会议统计");
            mTvLearnTittle.setText("我的学习统计");
            mTvTestTittle.setText("我的考试统计");
            mTvSelfTittle.setText("我的自查统计");
            mTvOtherTittle.setText("我的督查统计");
            // Personal users get no person-count row and get first-person meeting labels instead.
            mLlTjMeetPt.setVisibility(View.GONE);
            mTvTjMeetCountTittle.setText("我收到的会议");
            mTvTjMeetJoinTittle.setText("我参与的会议");

        }
        // Loads only after the headings are set; getData itself rewrites the count lines.
        getData();
    }

    private void getData() {
        // Bumping the sequence before any request is sent makes every response still pending from
        // an earlier load fail its seq check and be dropped. Example: initData loads with seq 1,
        // and picking a year raises it to 2, so a late seq 1 meeting response is ignored instead
        // of overwriting the new year's figures.
        mRequestSeq++;
        // Zeroes the charts and texts before the requests, so a section whose response fails or
        // comes back empty shows zeros rather than the previous range's numbers.
        doListInit();
        // "true" fills the daily-task chart (index 1) and the _rc views, and "false" fills the
        // special-task chart (index 0) and the _zt views. Each of the seven calls writes only its
        // own index and views, so nothing here relies on the order in which they complete.
        getStaticsByTask("true");
        getStaticsByTask("false");
        getStaticsByMeet();
        getStaticsByLearn();
        getSstaticsByTest();
        getSstaticsBySelf();
        getSstaticsByOther();
    }

    @Override
    protected void initEvent() {

    }

    public void OnClick(View view) {
        // Only the year selector is handled; other view ids do nothing.
        if (view.getId() == R.id.tv_time_xz) {
            if (mPop == null) {
                mPop = new SelectTimeWheelPopW();
            }
            // The lower bound is fixed at 2018, and the upper bound is the device's current year,
            // read again on every tap.
            mPop.setSTART_YEAR(2018);
            Calendar calendar = Calendar.getInstance();
            mPop.setEND_YEAR(calendar.get(Calendar.YEAR));
            mPop.setCyclic(false);
            // The picked month, day, hour and minute are ignored, so the range always covers a
            // whole year. Example: choosing 2020 gives startTime "2020-01-01", endTime
            // "2020-12-31" and the label "2020年".
            mPop.showPopw(getActivity(), -1, 3, mTVTimeXz, 0, new SelectTimeWheelPopWOnClick() {
                @Override
                public void sureOnClick(int year, int month, int day, int hour, int minute) {
                    mTVTimeXz.setText(year + "年");
                    startTime = year + "-01-01";
                    endTime = year + "-12-31";
                    // Reloads all sections with the new range; cancelling leaves both the range
                    // and the figures unchanged.
                    getData();
                }

                @Override
                public void cancleOnClick() {

                }
            });

        }
    }


    /**
     * 初始化
     **/
    private void doListInit() {
        // Clears and refills rather than replacing the list, because the adapter holds this same
        // list.
        mChartList.clear();
        // Each entry starts with zero values and a matching "0%" remark; the colors are resource
        // ids handed to the adapter as they are.
        bean = new StatusticChartBean();
        bean.setName("专题");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("完成率：0%");
        bean.setRemark2("按时完成率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("日常");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("完成率：0%");
        bean.setRemark2("按时完成率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("会议");
        // The meeting entry is the only one given value2 -1 and no remark2, where the others start
        // at 0; its callback only ever sets value1.
        bean.setValue2(-1);
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setRemark1("参加率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("学习");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("完成率：0%");
        bean.setRemark2("按时完成率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("考试");
        bean.setColor1(R.color.colorFF1E9FFF);
        bean.setColor2(R.color.colorFF5FB878);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("参加率：0%");
        bean.setRemark2("通过率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("自查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("完成率：0%");
        bean.setRemark2("按时完成率：0%");
        mChartList.add(bean);
        bean = new StatusticChartBean();
        bean.setName("督查");
        bean.setColor1(R.color.colorFF27C8A7);
        bean.setColor2(R.color.colorFFFFBA0A);
        bean.setValue1(0);
        bean.setValue2(0);
        bean.setRemark1("完成率：0%");
        bean.setRemark2("按时完成率：0%");
        mChartList.add(bean);
        // One refresh after all seven entries are added.
        mChartItemAdapter.notifyDataSetChanged();
        // Count lines follow the same accept/send split as the callbacks: received wording ("共收到")
        // for mode 1, published wording ("共发布") otherwise. Here the type field only alters the
        // meeting labels.
        if (getType() == 1) {
            mTvTjRwTittle_zt.setText("共收到0个");
            mTvTjRwTittle_rc.setText("共收到0个");
            mTvTjLearnTittle.setText("共收到0个");
            mTvTjTestTittle.setText("共收到0个");
            mTvTjRwWc_rc.setText("已完成 | 0个");
            mTvTjRwWcl_rc.setText("0.00%");
            mTvTjRwAswc_rc.setText("按时完成 | 0个");
            mTvTjRwAswcl_rc.setText("0.00%");
            mTvTjRwWc_zt.setText("已完成 | 0个");
            mTvTjRwWcl_zt.setText("0.00%");
            mTvTjRwAswc_zt.setText("按时完成 | 0个");
            mTvTjRwAswcl_zt.setText("0.00%");

            mTvTjMeetChl.setText("0.00%");
            // Personal users keep the first-person meeting labels that initData already set.
            mTvTjMeetCountTittle.setText(type == 2 ? "我收到的会议" : "共收到会议");
            mTvTjMeetCount.setText("0");
            mTvTjMeetPtTittle.setText("收到总人次");
            mTvTjMeetPt.setText("0");
            mTvTjMeetJoinTittle.setText(type == 2 ? "我参加的会议" : "参会会议");
            mTvTjMeetJoinCount.setText("0");
            mTvTjLearnWc.setText("已完成 | 0个");
            mTvTjLearnWcl.setText("0.00%");
            mTvTjLearnAswc.setText("按时完成 | 0个");
            mTvTjLearnAswcl.setText("0.00%");
            mTvTjTestCl.setText("已考试 | 0个");
            mTvTjTestCll.setText("0.00%");
            mTvTjTestSctg.setText("通过 | 0个");
            mTvTjTestSctgl.setText("0.00%");
            mTvTjSelfTittle.setText("共收到0个");
            mTvTjSelfWc.setText("已完成 | 0个");
            mTvTjSelfWcl.setText("0.00%");
            mTvTjSelfAswc.setText("检查按时完成 | 0个");
            mTvTjSelfAswcl.setText("0.00%");
            mTvTjOtherTittle.setText("共收到0个");
            mTvTjOtherWc.setText("已完成 | 0个");
            mTvTjOtherWcl.setText("0.0%");
            mTvTjOtherAswc.setText("检查按时完成 | 0个");
            mTvTjOtherAswcl.setText("0.00%");

        } else {
            // Task titles start with the "负责条款" wording; the task callback switches to "总条款" in
            // hospital-wide mode 0.
            mTvTjRwTittle_rc.setText("共发布0个 | 负责条款0个");
            mTvTjRwWc_rc.setText("已完成 | 0个");
            mTvTjRwWcl_rc.setText("0.00%");
            mTvTjRwAswc_rc.setText("按时完成 | 0个");
            mTvTjRwAswcl_rc.setText("0.00%");
            mTvTjRwTittle_zt.setText("共发布0个 | 负责条款0个");
            mTvTjRwWc_zt.setText("已完成 | 0个");
            mTvTjRwWcl_zt.setText("0.00%");
            mTvTjRwAswc_zt.setText("按时完成 | 0个");
            mTvTjRwAswcl_zt.setText("0.00%");
            mTvTjMeetChl.setText("0.00%");
            mTvTjMeetCountTittle.setText("共发布会议");
            mTvTjMeetCount.setText("0");
            mTvTjMeetPtTittle.setText("发布总人次");
            mTvTjMeetPt.setText("0");
            mTvTjMeetJoinTittle.setText("参会会议");
            mTvTjMeetJoinCount.setText("0");
            mTvTjLearnTittle.setText("共发布0个 | 总人次0");
            mTvTjLearnWc.setText("已完成 | 0个");
            mTvTjLearnWcl.setText("0.00%");
            mTvTjLearnAswc.setText("按时完成 | 0个");
            mTvTjLearnAswcl.setText("0.00%");
            mTvTjTestTittle.setText("共发布0个 | 总人次0");
            mTvTjTestCl.setText("已考试 | 0个");
            mTvTjTestCll.setText("0.00%");
            mTvTjTestSctg.setText("通过 | 0个");
            mTvTjTestSctgl.setText("0.00%");
            mTvTjSelfTittle.setText("共发布0个");
            mTvTjSelfWc.setText("已完成 | 0个");
            mTvTjSelfWcl.setText("0.00%");
            mTvTjSelfAswc.setText("检查按时完成 | 0个");
            mTvTjSelfAswcl.setText("0.00%");
            mTvTjOtherTittle.setText("共发布0个");
            mTvTjOtherWc.setText("已完成 | 0个");
            mTvTjOtherWcl.setText("0.00%");
            mTvTjOtherAswc.setText("检查按时完成 | 0个");
            mTvTjOtherAswcl.setText("0.00%");
        }
    }



    /**
     * 任务统计（日常/专题）
     */
    void getStaticsByTask(final String isDailyTask) {  //isDailyTask  true  日常任务   false  专题任务
        // isDailyTask is sent as the string "true" or "false", and it also chooses which chart
        // entry and view set the response fills.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        // staticType "2" and isChart "true" are sent by every section request in this class.
        params.put("staticType", "2");
        params.put("isChart", "true");
        params.put("isDailyTask", isDailyTask);
        // Captures the load this request belongs to, for comparison with mRequestSeq when the
        // response arrives.
        final int seq = mRequestSeq;
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByTask, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                // On failure the error is logged and shown as a toast, and the section keeps the
                // zeros doListInit put there.
                Log.e(">>>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                // An empty or "{}" result leaves the zeroed placeholders in place. getString
                // throws JSONException when the response has no result key, and onResponse
                // declares it without catching it.
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    // Drops a response from an earlier load so it cannot overwrite figures for a
                    // newer date range.
                    if (seq != mRequestSeq) return;
                    tjTaskBean = new Gson().fromJson(obj.getString("result"), TjTaskBean.class);
                    // Daily tasks go to index 1 and the _rc views, special tasks to index 0 and
                    // the _zt views. Swapping these would show one task type's numbers under the
                    // other's heading.
                    if (isDailyTask.equals("true")) {
                        // Mode 1 shows figures for tasks the user received; any other mode shows
                        // figures for tasks the user published.
                        if (getType() == 1) {
                            // The chart takes the two percentages as bar values, and each remark
                            // repeats the same number as text followed by "%".
                            mChartList.get(1).setValue1(tjTaskBean.getAcceptFinishPercent());
                            mChartList.get(1).setValue2(tjTaskBean.getAcceptRightTimePercent());
                            mChartList.get(1).setRemark1("完成率：" + tjTaskBean.getAcceptFinishPercent() + "%");
                            mChartList.get(1).setRemark2("按时完成率：" + tjTaskBean.getAcceptRightTimePercent() + "%");
                            mChartItemAdapter.notifyDataSetChanged();
                            mTvTjRwTittle_rc.setText("共收到" + tjTaskBean.getAcceptCount() + "个");
                            mTvTjRwWc_rc.setText("已完成 | " + tjTaskBean.getAcceptFinishCount() + "个");
                            mTvTjRwWcl_rc.setText(tjTaskBean.getAcceptFinishPercent() + "%");
                            mTvTjRwAswc_rc.setText("按时完成 | " + tjTaskBean.getAcceptRightTimeCount() + "个");
                            mTvTjRwAswcl_rc.setText(tjTaskBean.getAcceptRightTimePercent() + "%");
                        } else {
                            mChartList.get(1).setValue1(tjTaskBean.getSendFinishPercent());
                            mChartList.get(1).setValue2(tjTaskBean.getSendRightTimePercent());
                            mChartList.get(1).setRemark1("完成率：" + tjTaskBean.getSendFinishPercent() + "%");
                            mChartList.get(1).setRemark2("按时完成率：" + tjTaskBean.getSendRightTimePercent() + "%");
                            mChartItemAdapter.notifyDataSetChanged();
                            // Hospital-wide mode 0 labels the lead count as total clauses (总条款);
                            // the other modes label it as clauses the user is responsible for
                            // (负责条款).
                            if (type == 0)
                                mTvTjRwTittle_rc.setText("共发布" + tjTaskBean.getSendCount() + "个 | 总条款" + tjTaskBean.getLeadCount() + "个");
                            else
                                mTvTjRwTittle_rc.setText("共发布" + tjTaskBean.getSendCount() + "个 | 负责条款" + tjTaskBean.getLeadCount() + "个");
                            mTvTjRwWc_rc.setText("已完成 | " + tjTaskBean.getSendFinishCount() + "个");
                            mTvTjRwWcl_rc.setText(tjTaskBean.getSendFinishPercent() + "%");
                            mTvTjRwAswc_rc.setText("按时完成 | " + tjTaskBean.getSendRightTimeCount() + "个");
                            mTvTjRwAswcl_rc.setText(tjTaskBean.getSendRightTimePercent() + "%");
                        }

                    } else {
                        if (getType() == 1) {
                            mChartList.get(0).setValue1(tjTaskBean.getAcceptFinishPercent());
                            mChartList.get(0).setValue2(tjTaskBean.getAcceptRightTimePercent());
                            mChartList.get(0).setRemark1("完成率：" + tjTaskBean.getAcceptFinishPercent() + "%");
                            mChartList.get(0).setRemark2("按时完成率：" + tjTaskBean.getAcceptRightTimePercent() + "%");
                            mTvTjRwTittle_zt.setText("共收到" + tjTaskBean.getAcceptCount() + "个");
                            mTvTjRwWc_zt.setText("已完成 | " + tjTaskBean.getAcceptFinishCount() + "个");
                            mTvTjRwWcl_zt.setText(tjTaskBean.getAcceptFinishPercent() + "%");
                            mTvTjRwAswc_zt.setText("按时完成 | " + tjTaskBean.getAcceptRightTimeCount() + "个");
                            mTvTjRwAswcl_zt.setText(tjTaskBean.getAcceptRightTimePercent() + "%");
                        } else {
                            mChartList.get(0).setValue1(tjTaskBean.getSendFinishPercent());
                            mChartList.get(0).setValue2(tjTaskBean.getSendRightTimePercent());
                            mChartList.get(0).setRemark1("完成率：" + tjTaskBean.getSendFinishPercent() + "%");
                            mChartList.get(0).setRemark2("按时完成率：" + tjTaskBean.getSendRightTimePercent() + "%");
                            if (type == 0)
                                mTvTjRwTittle_zt.setText("共发布" + tjTaskBean.getSendCount() + "个 | 总条款" + tjTaskBean.getLeadCount() + "个");
                            else
                                mTvTjRwTittle_zt.setText("共发布" + tjTaskBean.getSendCount() + "个 | 负责条款" + tjTaskBean.getLeadCount() + "个");
                            mTvTjRwWc_zt.setText("已完成 | " + tjTaskBean.getSendFinishCount() + "个");
                            mTvTjRwWcl_zt.setText(tjTaskBean.getSendFinishPercent() + "%");
                            mTvTjRwAswc_zt.setText("按时完成 | " + tjTaskBean.getSendRightTimeCount() + "个");
                            mTvTjRwAswcl_zt.setText(tjTaskBean.getSendRightTimePercent() + "%");
                        }
                        // The special-task branch refreshes once after either sub-branch, while
                        // the daily branch refreshes inside each sub-branch.
                        mChartItemAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 会议统计
     */
    void getStaticsByMeet() {
        // Meeting figures go to chart index 2, which uses only value1 (the attendance rate) and
        // remark1.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("staticType", "2");
        params.put("isChart", "true");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        // Captured after the parameters are built but still before the request is sent, so it
        // matches the load that issued it.
        final int seq = mRequestSeq;
        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByMeet, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    if (seq != mRequestSeq) return;
                    tjMeetBean = new Gson().fromJson(obj.getString("result"), TjMeetBean.class);
                    if (getType() == 1) {
                        mChartList.get(2).setValue1(tjMeetBean.getAcceptJoinPercent());
                        mChartList.get(2).setRemark1("参加率：" + tjMeetBean.getAcceptJoinPercent() + "%");
                        // Inside received mode, personal users (type 2) get first-person labels,
                        // and their count shows getAcceptUserCount instead of getAcceptCount.
                        // Their person-count row stays hidden and is not written.
                        if (type == 2) {
                            // Received mode formats the rate with two decimals, so 66.666 becomes
                            // "66.67%"; the published branch below concatenates the raw value
                            // instead.
                            mTvTjMeetChl.setText(String.format("%.2f", tjMeetBean.getAcceptJoinPercent()) + "%");
                            mTvTjMeetCountTittle.setText("我收到的会议");
                            mTvTjMeetCount.setText(tjMeetBean.getAcceptUserCount() + "");
                            mTvTjMeetJoinTittle.setText("我参加的会议");
                            mTvTjMeetJoinCount.setText(tjMeetBean.getAcceptJoinCount() + "");
                        } else {
                            mTvTjMeetChl.setText(String.format("%.2f", tjMeetBean.getAcceptJoinPercent()) + "%");
                            mTvTjMeetCountTittle.setText("共收到会议");
                            mTvTjMeetCount.setText(tjMeetBean.getAcceptCount() + "");
                            mTvTjMeetPtTittle.setText("收到总人次");
                            mTvTjMeetPt.setText(tjMeetBean.getAcceptUserCount() + "");
                            mTvTjMeetJoinTittle.setText("参会人次");
                            mTvTjMeetJoinCount.setText(tjMeetBean.getAcceptJoinCount() + "");
                        }
                    } else {
                        // Published mode takes the send-side attendance figures, and its join
                        // count shows joined users through getSendJoinUserCount.
                        mChartList.get(2).setValue1(tjMeetBean.getSendJoinPercent());
                        mChartList.get(2).setRemark1("参加率：" + tjMeetBean.getSendJoinPercent() + "%");
                        mTvTjMeetChl.setText(tjMeetBean.getSendJoinPercent() + "%");
                        mTvTjMeetCountTittle.setText("共发布会议");
                        mTvTjMeetCount.setText(tjMeetBean.getSendCount() + "");
                        mTvTjMeetPtTittle.setText("发布总人次");
                        mTvTjMeetPt.setText(tjMeetBean.getSendUserCount() + "");
                        mTvTjMeetJoinTittle.setText("参会人次");
                        mTvTjMeetJoinCount.setText(tjMeetBean.getSendJoinUserCount() + "");
                    }

                    // One refresh covers both branches.
                    mChartItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 学习统计
     */
    void getStaticsByLearn() {
        // Learning figures go to chart index 3 as a finish rate and an on-time rate.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("staticType", "2");
        params.put("isChart", "true");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        final int seq = mRequestSeq;
        MyHttpUtils.post(getActivity(), RequestApi.getStaticsByLearn, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>", err);
                showToast(err);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    if (seq != mRequestSeq) return;
                    tjLearnBean = new Gson().fromJson(obj.getString("result"), TjLearnBean.class);
                    if (getType() == 1) {
                        mChartList.get(3).setValue1(tjLearnBean.getAcceptFinishPercent());
                        mChartList.get(3).setValue2(tjLearnBean.getAcceptRightTimePercent());
                        mChartList.get(3).setRemark1("完成率：" + tjLearnBean.getAcceptFinishPercent() + "%");
                        mChartList.get(3).setRemark2("按时完成率：" + tjLearnBean.getAcceptRightTimePercent() + "%");
                        // Department mode (type 1) appends the total person count to the received
                        // title; the other modes show only the item count.
                        if (type == 1)
                            mTvTjLearnTittle.setText("共收到" + tjLearnBean.getAcceptCount() + "个| 总人次" + tjLearnBean.getAcceptAllCount());
                        else
                            mTvTjLearnTittle.setText("共收到" + tjLearnBean.getAcceptCount() + "个");

                        mTvTjLearnWc.setText("已完成 | " + tjLearnBean.getAcceptFinishCount() + "个");
                        mTvTjLearnWcl.setText(tjLearnBean.getAcceptFinishPercent() + "%");
                        mTvTjLearnAswc.setText("按时完成 | " + tjLearnBean.getAcceptRightTimeCount() + "个");
                        mTvTjLearnAswcl.setText(tjLearnBean.getAcceptRightTimePercent() + "%");
                    } else {
                        mChartList.get(3).setValue1(tjLearnBean.getSendFinishPercent());
                        mChartList.get(3).setValue2(tjLearnBean.getSendRightTimePercent());
                        mChartList.get(3).setRemark1("完成率：" + tjLearnBean.getSendFinishPercent() + "%");
                        mChartList.get(3).setRemark2("按时完成率：" + tjLearnBean.getSendRightTimePercent() + "%");
                        // Published mode always shows the total person count.
                        mTvTjLearnTittle.setText("共发布" + tjLearnBean.getSendCount() + "个 | 总人次" + tjLearnBean.getSendAllCount());
                        mTvTjLearnWc.setText("已完成 | " + tjLearnBean.getSendFinishCount() + "个");
                        mTvTjLearnWcl.setText(tjLearnBean.getSendFinishPercent() + "%");
                        mTvTjLearnAswc.setText("按时完成 | " + tjLearnBean.getSendRightTimeCount() + "个");
                        mTvTjLearnAswcl.setText(tjLearnBean.getSendRightTimePercent() + "%");
                    }
                    mChartItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 考试统计
     */
    void getSstaticsByTest() {
        // Exams, self-checks and inspections share RequestApi.getSstaticsByEx. They differ only in
        // exType ("4" here) and in the chart index they fill (4, 5 and 6).
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("staticType", "2");
        params.put("exType", "4");
        final int seq = mRequestSeq;
        params.put("isChart", "true");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>", err);
                showToast(err);

            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    if (seq != mRequestSeq) return;
                    tjTestBean = new Gson().fromJson(obj.getString("result"), TjTestBean.class);
                    // The exam chart pairs attendance (the finish percent, labelled 参加率) with the
                    // pass rate rather than an on-time rate.
                    if (getType() == 1) {
                        mChartList.get(4).setValue1(tjTestBean.getAcceptFinishPercent());
                        mChartList.get(4).setValue2(tjTestBean.getAcceptPassPercent());
                        mChartList.get(4).setRemark1("参加率：" + tjTestBean.getAcceptFinishPercent() + "%");
                        mChartList.get(4).setRemark2("通过率：" + tjTestBean.getAcceptPassPercent() + "%");
                        // Same department-only person-count suffix as the learning section.
                        if (type == 1)
                            mTvTjTestTittle.setText("共收到" + tjTestBean.getAcceptCount() + "个 | 总人次" + tjTestBean.getAcceptAllCount());
                        else
                            mTvTjTestTittle.setText("共收到" + tjTestBean.getAcceptCount() + "个");

                        mTvTjTestCl.setText("已考试 | " + tjTestBean.getAcceptFinishCount() + "个");
                        // Exam rate texts use two decimals in both modes, so 7.5 becomes "7.50%".
                        mTvTjTestCll.setText(String.format("%.2f", tjTestBean.getAcceptFinishPercent()) + "%");
                        mTvTjTestSctg.setText("通过 | " + tjTestBean.getAcceptPassCount() + "个");
                        mTvTjTestSctgl.setText(String.format("%.2f", tjTestBean.getAcceptPassPercent()) + "%");
                    } else {
                        // Published mode writes the texts before the chart entry; the order does
                        // not matter because the refresh runs after both.
                        mTvTjTestTittle.setText("共发布" + tjTestBean.getSendCount() + "个 | 总人次" + tjTestBean.getSendAllCount());
                        mTvTjTestCl.setText("已考试 | " + tjTestBean.getSendFinishCount() + "个");
                        mTvTjTestCll.setText(String.format("%.2f", tjTestBean.getSendFinishPercent()) + "%");
                        mTvTjTestSctg.setText("通过 | " + tjTestBean.getSendPassCount() + "个");
                        mTvTjTestSctgl.setText(String.format("%.2f", tjTestBean.getSendPassPercent()) + "%");
                        mChartList.get(4).setValue1(tjTestBean.getSendFinishPercent());
                        mChartList.get(4).setValue2(tjTestBean.getSendPassPercent());
                        mChartList.get(4).setRemark1("参加率：" + tjTestBean.getSendFinishPercent() + "%");
                        mChartList.get(4).setRemark2("通过率：" + tjTestBean.getSendPassPercent() + "%");
                    }
                    mChartItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 自查统计
     */
    void getSstaticsBySelf() {
        // Self-check statistics: exType "7,9" and chart index 5, parsed into TjTestBean like the
        // exam response.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("staticType", "2");
        params.put("exType", "7,9");
        final int seq = mRequestSeq;
        params.put("isChart", "true");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>", err);
                showToast(err);

            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    if (seq != mRequestSeq) return;
                    // Kept in its own field so the exam and self-check responses never share a
                    // bean.
                    tjSelfBean = new Gson().fromJson(obj.getString("result"), TjTestBean.class);
                    if (getType() == 1) {
                        mChartList.get(5).setValue1(tjSelfBean.getAcceptFinishPercent());
                        mChartList.get(5).setValue2(tjSelfBean.getAcceptRightTimePercent());
                        mChartList.get(5).setRemark1("完成率：" + tjSelfBean.getAcceptFinishPercent() + "%");
                        mChartList.get(5).setRemark2("按时完成率：" + tjSelfBean.getAcceptRightTimePercent() + "%");
                        // The received title uses getAcceptAllCount, not getAcceptCount as the
                        // task and learning sections do.
                        mTvTjSelfTittle.setText("共收到" + tjSelfBean.getAcceptAllCount() + "个");
                        mTvTjSelfWc.setText("已完成 | " + tjSelfBean.getAcceptFinishCount() + "个");
                        mTvTjSelfWcl.setText(tjSelfBean.getAcceptFinishPercent() + "%");
                        mTvTjSelfAswc.setText("检查按时完成 | " + tjSelfBean.getAcceptRightTimeCount() + "个");
                        mTvTjSelfAswcl.setText(tjSelfBean.getAcceptRightTimePercent() + "%");
                    } else {
                        mChartList.get(5).setValue1(tjSelfBean.getSendFinishPercent());
                        mChartList.get(5).setValue2(tjSelfBean.getSendRightTimePercent());
                        mChartList.get(5).setRemark1("完成率：" + tjSelfBean.getSendFinishPercent() + "%");
                        mChartList.get(5).setRemark2("按时完成率：" + tjSelfBean.getSendRightTimePercent() + "%");
                        mTvTjSelfTittle.setText("共发布" + tjSelfBean.getSendCount() + "个");
                        mTvTjSelfWc.setText("已完成 | " + tjSelfBean.getSendFinishCount() + "个");
                        mTvTjSelfWcl.setText(tjSelfBean.getSendFinishPercent() + "%");
                        mTvTjSelfAswc.setText("检查按时完成 | " + tjSelfBean.getSendRightTimeCount() + "个");
                        mTvTjSelfAswcl.setText(tjSelfBean.getSendRightTimePercent() + "%");
                    }
                    mChartItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 督查统计
     */
    void getSstaticsByOther() {
        // Inspection statistics: exType "8,10" and chart index 6. Otherwise it mirrors
        // getSstaticsBySelf, including the all-count title in received mode.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("staticType", "2");
        params.put("exType", "8,10");
        final int seq = mRequestSeq;
        params.put("isChart", "true");
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String err) {
                Log.e(">>>>>", err);
                showToast(err);

            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                if (!"{}".equals(obj.getString("result")) && !TextUtils.isEmpty(obj.getString("result"))) {
                    // Same staleness rule as the other sections: only responses from the newest
                    // load are applied.
                    if (seq != mRequestSeq) return;
                    tjOtherBean = new Gson().fromJson(obj.getString("result"), TjTestBean.class);
                    if (getType() == 1) {
                        mChartList.get(6).setValue1(tjOtherBean.getAcceptFinishPercent());
                        mChartList.get(6).setValue2(tjOtherBean.getAcceptRightTimePercent());
                        mChartList.get(6).setRemark1("完成率：" + tjOtherBean.getAcceptFinishPercent() + "%");
                        mChartList.get(6).setRemark2("按时完成率：" + tjOtherBean.getAcceptRightTimePercent() + "%");
                        mTvTjOtherTittle.setText("共收到" + tjOtherBean.getAcceptAllCount() + "个");
                        mTvTjOtherWc.setText("已完成 | " + tjOtherBean.getAcceptFinishCount() + "个");
                        mTvTjOtherWcl.setText(tjOtherBean.getAcceptFinishPercent() + "%");
                        mTvTjOtherAswc.setText("检查按时完成 | " + tjOtherBean.getAcceptRightTimeCount() + "个");
                        mTvTjOtherAswcl.setText(tjOtherBean.getAcceptRightTimePercent() + "%");
                    } else {
                        mChartList.get(6).setValue1(tjOtherBean.getSendFinishPercent());
                        mChartList.get(6).setValue2(tjOtherBean.getSendRightTimePercent());
                        mChartList.get(6).setRemark1("完成率：" + tjOtherBean.getSendFinishPercent() + "%");
                        mChartList.get(6).setRemark2("按时完成率：" + tjOtherBean.getSendRightTimePercent() + "%");
                        mTvTjOtherTittle.setText("共发布" + tjOtherBean.getSendCount() + "个");
                        mTvTjOtherWc.setText("已完成 | " + tjOtherBean.getSendFinishCount() + "个");
                        mTvTjOtherWcl.setText(tjOtherBean.getSendFinishPercent() + "%");
                        mTvTjOtherAswc.setText("检查按时完成 | " + tjOtherBean.getSendRightTimeCount() + "个");
                        mTvTjOtherAswcl.setText(tjOtherBean.getSendRightTimePercent() + "%");
                    }
                    // Each section refreshes the adapter on its own, so one load can redraw the
                    // chart row several times as responses arrive.
                    mChartItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
