/*
 * Drives a work dashboard fragment with three tabs: topic (tv_1), routine (tv_2) and created-by-me
 * (tv_3). The field typeS records the selected tab (1, 2 or 3). It is sent as typeM by getRed2 and
 * forwarded to every TaskLinkTableActivity that onViewClicked launches. On resume, and on an RxBus
 * event with index 2, the fragment refreshes the badge totals of both tabs (getRed3, getRed4) and,
 * unless tab 3 is open, the current tab's task and meeting counts. The bus event also re-runs
 * getRed, which uses the server's permission list to decide which tabs are shown, then picks one
 * through select.
 */
package com.alvatix.xdyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.TaskLinkTableActivity;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.fragment.BaseLazyFragment;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.PointTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class WorkFragment_XD extends BaseLazyFragment {


    RelativeLayout mLlPreWork;
    RelativeLayout mLlNormalWork;
    LinearLayout mLlWork;
    LinearLayout mLLEmpty;

    /**
     * Permission flags written by getRed. They are not reset before each request, so a code
     * missing from a later response leaves the earlier value in place.
     */
    boolean hasTopicWork = false;
    boolean hasRoutineWork = false;

    LinearLayout ll_back;
    TextView tv_title;
    PointTextView tv_1;
    PointTextView tv_2;
    PointTextView tv_3;

    View view_1;
    View view_2;
    View view_3;
    TextView tv_task;
    TextView tv_meeting;
    ScrollView sc_1;
    ScrollView sc_2;

    TextView tv_task_title;
    TextView tv_meeting_title;
    RelativeLayout ll_my_create;

    /**
     * Selected tab: 1 topic, 2 routine, 3 created by me. It starts at 1, so the first resume asks
     * for topic counts before any tab has been chosen.
     */
    int typeS = 1;
    int type = 1;


    /**
     * Bus subscription created in configViews and released in onDestroy.
     */
    private Subscription rxSbscription;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments back.
     */
    public static WorkFragment_XD newInstance() {
        Bundle args = new Bundle();

        WorkFragment_XD fragment = new WorkFragment_XD();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both tab badge totals are refetched each time the fragment resumes, so counts that
        // changed while another screen was in front appear on return.
        getRed3();
        getRed4();
        // The created-by-me tab has no task or meeting counts of its own, so getRed2 is skipped
        // there and tv_task and tv_meeting keep whatever the last tab set.
        if(typeS!=3){
            getRed2();
        }
    }

    /**
     * Left empty; loading is driven by onResume and the bus subscription instead.
     */
    @Override
    public void fetchData() {
    }

    @Override
    protected void configViews() {
        tv_title.setText("进入工作");
        ll_back.setVisibility(View.GONE);
        // The third tab's indicator is set here to point mode 1 with the message flag, and no
        // request updates it afterwards.
        tv_3.setPointMode(1);
        tv_3.setHaveMesage(true);
        // Events with any index other than 2 are ignored. This callback is the only caller of
        // getRed, so tab visibility is decided only when such an event arrives.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        if (rxBusEvent.getIndex() == 2) {
                            getRed();
                            getRed3();
                            getRed4();
                            if(typeS!=3){
                                getRed2();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work3_xd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus callbacks so they no longer reach this fragment's views and requests after it
        // is destroyed.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Routes clicks by view id. The tab cases recolour the three titles, show one underline view
     * and swap sc_1 and sc_2. Every other case opens TaskLinkTableActivity with typeS plus the
     * extras type, tag and either status or action. Icons with a 2 suffix send type 2, and their
     * plain counterparts send type 1.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Makes the same view changes as select(2); keep the two in step when editing either.
            case R.id.ll_ll_normal_work:
                tv_2.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                tv_3.setTextColor(getResources().getColor(R.color.black));

                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                view_3.setVisibility(View.GONE);
                sc_2.setVisibility(View.GONE);
                sc_1.setVisibility(View.VISIBLE);
                typeS = 2;

                tv_task_title.setText("日常任务");
                tv_meeting_title.setText("日常会议");
                getRed2();
                break;

            // Sets typeS to 3 without a request. From then on, launches forward typeS 3, and
            // onResume and bus events stop calling getRed2 until another tab is chosen.
            case R.id.ll_my_create:
                sc_1.setVisibility(View.GONE);
                sc_2.setVisibility(View.VISIBLE);

                tv_3.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_1.setTextColor(getResources().getColor(R.color.black));

                view_3.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
                typeS = 3;
                break;


            case R.id.iv_chaoseng:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                // Forwards the current tab, so the same icon can open a different list depending
                // on which tab was last selected.
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("action", "sendMeTask");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            // Mirrors select(1): topic titles, first underline, sc_1 visible, typeS 1, then a
            // counts reload.
            case R.id.ll_pre_work:
                tv_1.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_3.setTextColor(getResources().getColor(R.color.black));

                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_3.setVisibility(View.GONE);
                sc_2.setVisibility(View.GONE);
                sc_1.setVisibility(View.VISIBLE);

                tv_task_title.setText("专题任务");
                tv_meeting_title.setText("专题会议");
                typeS = 1;
                getRed2();
                break;
            // Pending lists use tag 1 with status 1; iv_daiban2 differs only in sending type 2.
            case R.id.iv_daiban1:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.iv_daiban2:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            // Tag 2 lists carry a status value. Both completion icons send 4, while the two cancel
            // icons differ: 10 for type 1 and 6 for type 2.
            case R.id.iv_wancheng:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 4);
                startActivity(intent);
                break;
            case R.id.iv_wancheng2:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 4);
                startActivity(intent);
                break;
            case R.id.iv_quxiao:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 10);
                startActivity(intent);
                break;
            case R.id.iv_quxiao2:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 6);
                startActivity(intent);
                break;
            // Tag 3 entries pass an action string instead of a status, so the launched screen gets
            // no status extra for them.
            case R.id.iv_faqi:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "创建任务");
                startActivity(intent);
                break;
            case R.id.iv_faqi2:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "创建任务");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case R.id.iv_shenhe:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "审批任务");
                startActivity(intent);
                break;
            case R.id.iv_shouquan:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "授权任务");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;

            case R.id.iv_chaoseng2:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "sendMe");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case R.id.iv_liuzhuan:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("action", "任务流转");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
        }
    }


    /**
     * Loads undone task and meeting counts for the selected tab by posting typeM equal to typeS to
     * RequestApi.taskRed, then fills tv_task and tv_meeting. Its callers are the two tab click
     * cases, select, onResume and the bus callback.
     */
    void getRed2() {
        // Opened here and closed in onFinish. onResume can start up to three of these requests at
        // once, each pairing its own show and dismiss.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(getActivity()));
        params.put("typeM", typeS + "");
        MyHttpUtils.post(getActivity(), RequestApi.taskRed, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                // On failure the message is logged and shown as a toast, and the counters keep
                // their previous text and visibility.
                showToast(msg);
            }

            @Override
            public void onResponse(String responseBody) throws JSONException {
                JSONObject jobj = new JSONObject(responseBody);
                // getJSONObject and getInt throw JSONException if result or either count is
                // missing, which leaves both badges unchanged.
                JSONObject jobjc = jobj.getJSONObject("result");
                int taskUnDoNum = jobjc.getInt("taskUnDoNum");
                int taskUnDoMeet = jobjc.getInt("taskUnDoMeet");

                // Zero hides the badge with INVISIBLE rather than GONE, so it keeps its space and
                // the layout does not shift. Counts are capped for display: 42 shows "42", while
                // 100 or 150 show "99".
                if (taskUnDoNum != 0) {
                    tv_task.setVisibility(View.VISIBLE);
                    if (taskUnDoNum < 100) {
                        tv_task.setText(taskUnDoNum + "");
                    } else {
                        tv_task.setText("99");
                    }
                } else {
                    tv_task.setVisibility(View.INVISIBLE);
                }
                // Applies the same zero and cap rule as the task badge, this time to the meeting
                // count.
                if (taskUnDoMeet != 0) {
                    tv_meeting.setVisibility(View.VISIBLE);
                    if (taskUnDoMeet < 100) {
                        tv_meeting.setText(taskUnDoMeet + "");
                    } else {
                        tv_meeting.setText("99");
                    }
                } else {
                    tv_meeting.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //专题
    void getRed3() {
        // Fetches the topic tab's total with typeM fixed at 1 from /task/detailTaskNum, whatever
        // tab is selected, and shows the sum on tv_1.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(getActivity()));
        params.put("typeM", 1 + "");
        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String responseBody) throws JSONException {
                JSONObject jobj = new JSONObject(responseBody);
                JSONObject jobjc = jobj.getJSONObject("result");
                int taskUnDoMeet = jobjc.getInt("taskUnDoMeet");
                int taskUnDoNum = jobjc.getInt("taskUnDoNum");

                int total = 0;
                // Example: 2 meetings and 3 tasks give 5, so tv_1 switches to point mode 3 and
                // shows 5. Zero and zero leave point mode 1 with no number.
                total = taskUnDoMeet + taskUnDoNum;

                if (total == 0) {
                    tv_1.setPointMode(1);
                } else {
                    tv_1.setPointMode(3);
                    tv_1.setMessageNum(total);
                }
                // The message flag is set on every response, including a zero total; only the
                // point mode tells the two cases apart.
                tv_1.setHaveMesage(true);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //日常
    void getRed4() {
        // Works like getRed3 but sends typeM 2, and the sum drives tv_2, the routine tab.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(getActivity()));
        params.put("typeM", 2 + "");
        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String responseBody) throws JSONException {
                JSONObject jobj = new JSONObject(responseBody);
                JSONObject jobjc = jobj.getJSONObject("result");
                int taskUnDoNum = jobjc.getInt("taskUnDoNum");
                int taskUnDoMeet = jobjc.getInt("taskUnDoMeet");

                int total = 0;
                total = taskUnDoNum + taskUnDoMeet;

                if (total == 0) {
                    tv_2.setPointMode(1);
                } else {
                    tv_2.setPointMode(3);
                    tv_2.setMessageNum(total);
                }
                tv_2.setHaveMesage(true);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取是否有专题和日常工作
     */
    void getRed() {
        // Reads the user's permission entries from RequestApi.getRedNew, sending user id, token
        // and hospital id, to decide which tabs exist. Unlike the count requests, failures here
        // are only logged and show no toast.
        Map<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);

            }

            @Override
            public void onResponse(String responseBody) throws JSONException {
                Gson gson = new Gson();
                // Gson maps the whole body into RedBean. The loop then compares each entry's code
                // against the two fixed codes.
                RedBean redBean = gson.fromJson(responseBody, RedBean.class);
                List<RedBean.ResultBean> list = redBean.getResult();
                for (RedBean.ResultBean itemResult : list) {
                    // An entry with code ZTGZ sets the topic permission and one with RCGZ sets the
                    // routine permission. Other codes are ignored, and if a code appears twice the
                    // last entry wins.
                    if (itemResult.getCode().equals("ZTGZ")) {
                        hasTopicWork = itemResult.isHasPower();
                    }
                    if ((itemResult.getCode()).equals("RCGZ")) {
                        hasRoutineWork = itemResult.isHasPower();
                    }
                }

                // Neither permission shows the empty placeholder and hides the work area. Both
                // show the two tabs and select topic. With exactly one, only that tab is shown and
                // selected; for example, routine-only calls select(2), so typeS becomes 2.
                if (!hasTopicWork && !hasRoutineWork) {
                    mLLEmpty.setVisibility(View.VISIBLE);
                    mLlWork.setVisibility(View.GONE);
                } else if (hasTopicWork && hasRoutineWork) {
                    mLLEmpty.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.VISIBLE);
                    mLlPreWork.setVisibility(View.VISIBLE);
                    mLlNormalWork.setVisibility(View.VISIBLE);
                    // select also sets typeS and calls getRed2, so a counts request follows every
                    // successful permission response.
                    select(1);
                } else {
                    mLLEmpty.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.VISIBLE);
                    if (hasTopicWork) {
                        mLlPreWork.setVisibility(View.VISIBLE);
                        mLlNormalWork.setVisibility(View.GONE);
                        select(1);
                    } else {
                        mLlPreWork.setVisibility(View.GONE);
                        mLlNormalWork.setVisibility(View.VISIBLE);
                        select(2);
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
     * Applies the tab state for 1 (topic) or 2 (routine) exactly as the matching click cases do,
     * then reloads counts; any other value changes nothing.
     */
    private void select(int type) {
        switch (type) {
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_3.setTextColor(getResources().getColor(R.color.black));

                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_3.setVisibility(View.GONE);
                sc_2.setVisibility(View.GONE);
                sc_1.setVisibility(View.VISIBLE);

                tv_task_title.setText("专题任务");
                tv_meeting_title.setText("专题会议");
                typeS = 1;
                getRed2();
                break;
            case 2:
                tv_2.setTextColor(getResources().getColor(R.color.bg_nomal));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                tv_3.setTextColor(getResources().getColor(R.color.black));

                view_2.setVisibility(View.VISIBLE);
                view_1.setVisibility(View.GONE);
                view_3.setVisibility(View.GONE);
                sc_2.setVisibility(View.GONE);
                sc_1.setVisibility(View.VISIBLE);
                typeS = 2;

                tv_task_title.setText("日常任务");
                tv_meeting_title.setText("日常会议");
                getRed2();
                break;

            default:
                break;


        }

    }


}
