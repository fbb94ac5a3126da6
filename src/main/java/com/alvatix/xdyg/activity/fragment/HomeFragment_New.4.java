package com.alvatix.xdyg.activity.fragment;

import android.util.Log;
import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both chart lists are indexed by fixed slots: 0 special task, 1 daily task, 2 meeting, 3
 * learning, 4 exam, 5 self evaluation, 6 other evaluation. They start empty, so each list must
 * hold at least 7 items, and both adapters must be set, before any response arrives. Otherwise
 * get() throws IndexOutOfBoundsException or the notify call throws NullPointerException.
 */
public class HomeFragment_New extends BaseFragment {
   /** 发送的 统计*/
    private List<StatusticChartBean> mChartList1 = new ArrayList<>();
    /** 接收的 统计*/
    private List<StatusticChartBean> mChartList2 = new ArrayList<>();
    /**
     * Adapter 1 draws mChartList1 (sent) and adapter 2 draws mChartList2 (received). Every handler
     * notifies both after changing its slot.
     */
    private ChartItemAdapter mChartItemAdapter1;
    private ChartItemAdapter mChartItemAdapter2;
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
    /**
     * 任务统计个数
     */
    void getStaticsByTask(String isDailyTask) {
        // One request per call. The daily and special charts each need their own call, once with
        // "true" and once with "false".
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
                // On failure no slot is changed, so the charts keep their earlier figures.
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                // A reply without a "result" key makes getString throw JSONException before any
                // slot is touched. The daily and special replies both overwrite tjTaskBean, so it
                // keeps whichever reply arrived last.
                tjTaskBean = new Gson().fromJson(jsonObject.getString("result"), TjTaskBean.class);
                    // Only the exact string "true" selects the daily slot. Any other value,
                    // including "TRUE", fills the special slot 0. A null isDailyTask throws
                    // NullPointerException here.
                    if (isDailyTask.equals("true")){//日常任务
                        // Accept* figures always go to the received list and Send* figures to the
                        // sent list. Swapping them would swap the two charts.
                        mChartList2.get(1).setValue1(tjTaskBean.getAcceptFinishPercent());
                        mChartList2.get(1).setValue2(tjTaskBean.getAcceptRightTimePercent());
                        // The remark shows the same number as the value with a label. A value of
                        // 85 becomes "完成率：85%".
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

            // No cleanup step exists. Chart updates happen only in onResponse.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 会议统计个数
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
            public void onFailure(String s) {
                Log.e(">>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A meeting has a single join rate, so only value1 and remark1 are set in slot 2.
                // Value2 and remark2 keep whatever they held before.
                tjMeetBean = new Gson().fromJson(jsonObject.getString("result"), TjMeetBean.class);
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
                // The learning reply uses the same finish and on-time pair as tasks, in slot 3.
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
            Map<String, String> map = new HashMap<>();
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("hospitalId", Tools.getHospitalId(getActivity()));
            map.put("staticType", "2");
            map.put("exType", "4");
            map.put("isChart", "true");
            // Exam, self and other evaluation all post to the same endpoint and parse the same
            // bean type. Only the exType value decides which statistics come back.
            MyHttpUtils.post(getActivity(), RequestApi.getSstaticsByEx, map, new MyHttpCallBack() {
                @Override
                public void onFailure(String s) {
                    Log.e(">>>>>", s);
                    showToast(s);
                }

                @Override
                public void onResponse(String response) throws JSONException {
                    JSONObject jsonObject = new JSONObject(response);
                    // The exam slot shows the pass rate as its second value, where the other slots
                    // show the on-time rate.
                    tjTestBean = new Gson().fromJson(jsonObject.getString("result"), TjTestBean.class);
                        //考试 接收
                        mChartList2.get(4).setValue1(tjTestBean.getAcceptFinishPercent());//参加率
                        mChartList2.get(4).setValue2(tjTestBean.getAcceptPassPercent());//通过率
                        // The exam remark labels the finish percent as a join rate. A value of 90
                        // gives "参加率：90%".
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        // The value is sent as one comma-joined string, not as two parameters.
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
                // This handler reuses TjTestBean but reads the on-time getters, not the pass
                // getters the exam slot uses.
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("staticType", "2");
        // This request differs from the self evaluation one only in this exType and in the target
        // slot 6.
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
                // Each evaluation reply replaces its own bean field, so the self and other
                // evaluation results never overwrite each other.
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

}
