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

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscription;
import rx.functions.Action1;

public class WorkFragment_NF extends BaseLazyFragment {

    /**
     * Selected tab: 1 for special, 2 for regular, 3 for my-create. It is sent as "typeM" by
     * getRed2 and as "typeS" in every task-list intent.
     */
    int typeS = 1;
    int type = 1;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_3)
    View view_3;
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_meeting)
    TextView tv_meeting;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_meeting_title)
    TextView tv_meeting_title;
    @BindView(R.id.sc_1)
    ScrollView sc_1;
    @BindView(R.id.sc_2)
    ScrollView sc_2;
    @BindView(R.id.tv_1)
    PointTextView tv_1;
    @BindView(R.id.tv_2)
    PointTextView tv_2;
    @BindView(R.id.tv_3)
    PointTextView tv_3;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_my_create)
    RelativeLayout ll_my_create;


    @BindView(R.id.ll_pre_work)
    RelativeLayout mLlPreWork;
    @BindView(R.id.ll_ll_normal_work)
    RelativeLayout mLlNormalWork;

    @BindView(R.id.ll_empty)
    LinearLayout mLLEmpty;
    @BindView(R.id.ll_work)
    LinearLayout mLlWork;
    boolean Zt = false, Rc = false;
    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work3_nf;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The special and regular badges are refreshed on every resume, whichever tab is selected.
        getRed3();//每次都刷新红点数字
        getRed4();//每次都刷新红点数字
        // The my-create tab (typeS 3) has no task and meeting counts, so getRed2 is skipped there.
        if (typeS != 3)
            getRed2();
    }

    /**
     * The arguments Bundle is empty. Everything here reads fragment fields, not arguments.
     */
    public static WorkFragment_NF newInstance() {
        Bundle args = new Bundle();
        WorkFragment_NF fragment = new WorkFragment_NF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void configViews() {
        tv_title.setText("进入工作");
        ll_back.setVisibility(View.GONE);
        // The my-create tab badge is set once here, and no request in this class changes it.
        tv_3.setPointMode(1);
        tv_3.setHaveMesage(true);
        // Bus event 2 re-reads the tab permissions and all counts. Other event indices are
        // ignored.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                switch (rxBusEvent.getIndex()) {
                    case 2:
                        getRed();//没有任务的显示效果
                        getRed3();//每次都刷新红点数字
                        getRed4();//每次都刷新红点数字
                        if (typeS != 3)
                            getRed2();
                        break;

                }
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing ends the bus callback, so it can no longer start requests or touch views
        // after the fragment is gone.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    @OnClick({
            R.id.ll_pre_work, R.id.ll_ll_normal_work, R.id.ll_my_create,
            R.id.iv_daiban1, R.id.iv_faqi, R.id.iv_daiban2, R.id.iv_faqi2, R.id.iv_chaoseng,
            R.id.iv_liuzhuan, R.id.iv_wancheng, R.id.iv_wancheng2,
            R.id.iv_quxiao, R.id.iv_quxiao2, R.id.iv_chaoseng2, R.id.iv_shouquan, R.id.iv_shenhe,

    })
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // All task-list intents carry typeS (the tab selected now) plus "type": 1 for special,
            // 2 for regular. They also carry "tag": 1 for to-do, 2 for a list filtered by
            // "status", and 3 for a list chosen by "action".
            case R.id.iv_daiban1://专题 代办 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.iv_daiban2: //常规 代办 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;

            // The special and regular copy lists pass different "action" values: "sendMeTask" here
            // and "sendMe" below.
            case R.id.iv_chaoseng://专题 抄送 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("action", "sendMeTask");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case R.id.iv_chaoseng2://常规 抄送 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "sendMe");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;


            case R.id.iv_liuzhuan://专题 流转 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("action", "任务流转");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;

            case R.id.iv_faqi2: //常规 发起 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "创建任务");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case R.id.iv_faqi: //专题 发起 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "创建任务");
                startActivity(intent);
                break;


            case R.id.iv_shenhe: //专题 审核 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "审批任务");
                startActivity(intent);
                break;

            case R.id.iv_shouquan: //常规 授权 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("action", "授权任务");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            // Done lists use "tag" 2 with "status" 4 for both special and regular.
            case R.id.iv_wancheng: //专题 完成 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 4);

                startActivity(intent);
                break;
            case R.id.iv_wancheng2://常规 完成 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 4);
                startActivity(intent);
                break;


            // Cancel lists use "tag" 2. Special passes "status" 10 and regular passes 6.
            case R.id.iv_quxiao: //专题 取消 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 10);
                startActivity(intent);
                break;
            case R.id.iv_quxiao2://常规 取消 任务
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 2);
                intent.putExtra("status", 6);
                startActivity(intent);
                break;

            // Keep in step with select(2).
            case R.id.ll_ll_normal_work:
                tv_2.setTextColor(getResources().getColor(R.color.bg_blue));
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
            // Keep in step with select(1).
            case R.id.ll_pre_work:
                tv_1.setTextColor(getResources().getColor(R.color.bg_blue));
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
            // My-create shows sc_2 instead of sc_1 and sets typeS to 3. It starts no count
            // request, and onResume then skips getRed2.
            case R.id.ll_my_create:
                sc_1.setVisibility(View.GONE);
                sc_2.setVisibility(View.VISIBLE);
                tv_3.setTextColor(getResources().getColor(R.color.bg_blue));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                view_3.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);

                typeS = 3;
                break;

            default:
                break;
        }
    }

    /**
     * 获取专题、常规的红点个数
     */
    void getRed2() {
        // getRed2, getRed3 and getRed4 each show a progress dialog and dismiss it in onFinish.
        // onResume can start three of these at once.
        showProgressDialog();

        Map<String, String> map = new HashMap<>();

        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", typeS + "");

        MyHttpUtils.post(getActivity(), RequestApi.taskRed, map, new MyHttpCallBack() {

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A missing "result", "taskUnDoNum" or "taskUnDoMeet" throws JSONException before
                // any badge changes.
                JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                int taskUnDoNum = jsonObject.getInt("taskUnDoNum");
                int taskUnDoMeet = jsonObject.getInt("taskUnDoMeet");
                // A zero count hides the badge with INVISIBLE, so it keeps its layout space.
                // Counts from 1 to 99 show as is, and 100 or more show "99". For example, 150
                // shows "99".
                if (taskUnDoNum != 0) {
                    tv_task.setVisibility(View.VISIBLE);
                    if (taskUnDoNum < 100)
                        tv_task.setText(taskUnDoNum + "");
                    else tv_task.setText("99");
                } else tv_task.setVisibility(View.INVISIBLE);
                if (taskUnDoMeet != 0) {
                    tv_meeting.setVisibility(View.VISIBLE);
                    if (taskUnDoMeet < 100)
                        tv_meeting.setText(taskUnDoMeet + "");
                    else tv_meeting.setText("99");
                } else tv_meeting.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 获取专题代办红点个数
     * /task/detailTaskNum
     */
    void getRed3() {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();

        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", "1");

        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", map, new MyHttpCallBack() {

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                int taskUnDoMeet = jsonObject.getInt("taskUnDoMeet");
                int taskUnDoNum = jsonObject.getInt("taskUnDoNum");
                // The badge shows tasks plus meetings. For example, 2 meetings and 3 tasks give 5.
                // A zero total switches to point mode 1, and any other total to mode 3 with the
                // number.
                int messageNum = taskUnDoMeet + taskUnDoNum;
                if (messageNum == 0) {
                    tv_1.setPointMode(1);
                } else {
                    tv_1.setPointMode(3);
                    tv_1.setMessageNum(messageNum);
                }
                // setHaveMesage(true) runs in both cases. Only the point mode differs between zero
                // and non-zero totals.
                tv_1.setHaveMesage(true);
            }
        });
    }

    /**
     * 获取常规代办红点个数
     * /task/detailTaskNum
     */
    void getRed4() {
        showProgressDialog();

        Map<String, String> map = new HashMap<>();

        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", "2");

        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", map, new MyHttpCallBack() {

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                int taskUnDoNum = jsonObject.getInt("taskUnDoNum");
                int taskUnDoMeet = jsonObject.getInt("taskUnDoMeet");
                int messageNum = taskUnDoNum + taskUnDoMeet;
                if (messageNum == 0) {
                    tv_2.setPointMode(1);
                } else {
                    tv_2.setPointMode(3);
                    tv_2.setMessageNum(messageNum);
                }
                tv_2.setHaveMesage(true);
            }
        });
    }

    /**
     * Decides which tabs exist: "ZTGZ" grants the special tab and "RCGZ" the regular one. In the
     * shown code it runs only when bus event 2 arrives, so the empty and work layouts stay as
     * inflated until then.
     */
    void getRed() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");

        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, map, new MyHttpCallBack() {
            // Failure here is only logged, with no toast, unlike the count requests.
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>", message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                //获取RedBean数据
                Gson gson = new Gson();
                RedBean redBean = gson.fromJson(message, RedBean.class);
                List<RedBean.ResultBean> list = redBean.getResult();
                // Zt and Rc are fields that are not cleared first, so a code missing from this
                // response keeps its value from an earlier one. A code listed twice ends with its
                // last entry's value.
                for (RedBean.ResultBean re : list
                ) {
                    if (re.getCode().equals("ZTGZ")) {
                        Zt = re.isHasPower();
                    }
                    if (re.getCode().equals("RCGZ")) {
                        Rc = re.isHasPower();
                    }
                }
                // Neither tab is allowed: show only the empty layout.
                if (!Zt && !Rc) {
                    mLLEmpty.setVisibility(View.VISIBLE);
                    mLlWork.setVisibility(View.GONE);
                } else if (Zt && Rc) {
                    mLLEmpty.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.VISIBLE);
                    mLlPreWork.setVisibility(View.VISIBLE);
                    mLlNormalWork.setVisibility(View.VISIBLE);
                    select(1);
                } else {
                    mLLEmpty.setVisibility(View.GONE);
                    mLlWork.setVisibility(View.VISIBLE);
                    // Exactly one tab is allowed: hide the other and select this one, so typeS
                    // always matches a visible tab.
                    if (Zt) {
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
     * Must match the ll_pre_work and ll_ll_normal_work click branches. Both set colors,
     * underlines, titles and typeS, then refresh the counts for the new typeS. Values other than 1
     * or 2 do nothing.
     */
    private void select(int num) {
        switch (num) {
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.bg_blue));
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
                tv_2.setTextColor(getResources().getColor(R.color.bg_blue));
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
        }
    }
}
