/*
 * Shows the signed-in user's paged list of work notices and, when one is tapped, marks it read and
 * routes to the screen for its kind: meeting, task, news, daily check, self-check, study or exam.
 * getUserMessageData fetches a page, compares the list with the server total, appends items while
 * skipping ids already near the tail, and hands the shared mList to MyAdapter. Study and exam
 * notices go through chains of requests (record lookup, server time, eligibility, an optional
 * access-code popup) before any activity starts. The page counter, the one-second throttle
 * timestamps and mList are shared by refresh, load-more and mark-all-read.
 */
package com.alvatix.xdyg.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.GradeActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.efficient.LearnDetail;
import com.alvatix.xdyg.activity.efficient.SelfAssessStart;
import com.alvatix.xdyg.activity.efficient.evaluation_review.EvaluationReviewActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.JSEvaluationReviewActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.ZhongYiYuan3Activity;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyCheckingActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyGroupLeaderCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyInSummaryActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoMyCheckingActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoMyInSummaryActivity;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MyOtherCheckActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAImpriveActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAImpriveCheckActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAppealActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfFinishActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfReviewActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfVerifyActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MynewCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MyOtherCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfAImpriveActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfAImpriveCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfAppealActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfFinishActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfReviewActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfVerifyActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MynewCheckActivity2;
import com.alvatix.xdyg.activity.work.MeetingDetailActivity;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExUserListBean;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.WorkNoticeBean2;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every routing method here returns void and ends in an activity start, a popup or a toast from
 * inside a network callback. Several calls chain through each other, such as list → isComputer →
 * getTime → inputWindow → getCode. A change to one step's outcome therefore changes what the later
 * steps receive.
 */
public class WorkNoticeActivity2 extends AActivity {
    SwipeRefreshLayout mSrl;
    RecyclerView mRv;
    TextView mTvTitle;
    TextView tvR;
    /**
     * 1-based page number sent to pushinfoList. Load-more raises it before the request. A failed
     * request above page 1, a page of other than 10 items, or a list that already holds total
     * items lowers it again, so the next load-more asks for the same page. getSelfData also sends
     * this value as its own page parameter.
     */
    int page = 1;
    /**
     * Total notice count from the last pushinfoList response, stored before any branch runs. It is
     * compared with mList.size() to decide whether there is anything more to fetch.
     */
    int total = 0;
    /**
     * Holds the first record of the latest exuser3List response. Every extra that getSelfData
     * passes on is read from this object. It stays an empty bean until a response replaces it, and
     * an empty response leaves the previous value in place.
     */
    ExUserListBean selfList2 = new ExUserListBean();
    /**
     * onceTime is the moment of the last accepted refresh or load-more, or of init. twoTime is the
     * moment of the current attempt. An attempt less than 1000 ms after onceTime is dropped, and
     * the accepted attempt becomes the new onceTime.
     */
    private long onceTime;
    private long twoTime;
    /**
     * Adapter over mList. Item taps read rows back through getAllData(), and getUserMessageData
     * pushes the merged list into it with setDatas.
     */
    MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_work_notice;
    }

    /**
     * Backing list for the adapter. It is cleared before each first-page load and grown by
     * getUserMessageData. On a tap, the tapped entry's readType is edited in place so the row can
     * redraw without a reload.
     */
    List<WorkNoticeBean2> mList = new ArrayList<>();

    /**
     * Wires the list, refresh, load-more, mark-all-read and item-tap handlers, then loads page 1.
     * myAdapter must exist before the first getUserMessageData call, because that call's response
     * and onFinish both use it.
     */
    @Override
    public void init() {
        // Seeding onceTime here means that a pull or scroll within the first second after init is
        // dropped, since the page-1 request is issued at the end of this method.
        onceTime = System.currentTimeMillis();
        // The right-hand title text becomes the mark-all-read action. Its tap only opens the
        // confirmation built by the no-argument PopupWindow().
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("一键已读");

        // The layout manager and divider decoration are set before the adapter, so the first rows
        // are laid out vertically with dividers.
        myAdapter = new MyAdapter(activity);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(myAdapter);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                // Example: onceTime 5000 and a pull at 5600 gives 600 < 1000, so the spinner is
                // stopped and nothing is fetched. A pull at 6200 passes and becomes the new
                // onceTime.
                if (twoTime - onceTime < 1000) {
                    mSrl.setRefreshing(false);
                    return;
                }
                onceTime = twoTime;
                // A refresh restarts at page 1 with an empty list. Pushing the empty list to the
                // adapter clears the rows on screen while the request runs. It also makes the
                // response take the size-0 path, which adds the whole page without duplicate
                // checks.
                page = 1;
                mList.clear();
                myAdapter.setDatas(mList);
                getUserMessageData();
            }
        });
        // Load-more handler. The num argument is not used; the page to fetch comes from the page
        // field alone.
        myAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int num) {
                twoTime = System.currentTimeMillis();
                // Same one-second throttle as refresh and shared through onceTime, so a load-more
                // right after a refresh is also dropped. The adapter's loading state is switched
                // off so it does not stay stuck on.
                if (twoTime - onceTime < 1000) {
                    myAdapter.setLoadingMore(false);
                    return;
                }
                onceTime = twoTime;
                // page rises before the request. getUserMessageData lowers it again on failure
                // above page 1, on a short page, or when the list already holds total items.
                page++;
                getUserMessageData();
            }
        });

        // Mark-all-read asks for confirmation first. The request is sent only from that popup's
        // confirm button.
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow();
            }
        });


        // Every tap first marks the row read locally and calls clearRed with the notice's msgId
        // and type, whatever the type. Only the recognised types below then open something; an
        // unlisted type does nothing further.
        myAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
                // Updating the bean and notifying only this position redraws the row with its
                // markers hidden, because onBind shows them only when readType is "0".
                mList.get(position).setReadType("1");
                myAdapter.notifyItemChanged(position);
                activity.clearRed(myAdapter.getAllData().get(position).getMsgId(), myAdapter.getAllData().get(position).getType());
                // Type "2" (meeting) and type "1" (task) open detail screens directly. Their
                // status and msgId strings are passed through Integer.parseInt, so they need to be
                // numeric.
                if (myAdapter.getAllData().get(position).getType().equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", Integer.parseInt(myAdapter.getAllData().get(position).getStatus()));
                    intent.putExtra("id", Integer.parseInt(myAdapter.getAllData().get(position).getMsgId()));
                    intent.setClass(WorkNoticeActivity2.this, MeetingDetailActivity.class);
                    startActivity(intent);
                } else if (myAdapter.getAllData().get(position).getType().equals("1")) {//任务
                    Intent intent = new Intent();
                    intent.putExtra("status", Integer.parseInt(myAdapter.getAllData().get(position).getStatus()));
                    intent.putExtra("id", Integer.parseInt(myAdapter.getAllData().get(position).getMsgId()));
                    intent.setClass(WorkNoticeActivity2.this, TaskDetailActivity.class);
                    startActivity(intent);
                } else if (myAdapter.getAllData().get(position).getType().equals("7")
                        || myAdapter.getAllData().get(position).getType().equals("9")
                        || myAdapter.getAllData().get(position).getType().equals("8")
                        || myAdapter.getAllData().get(position).getType().equals("10")
                        || myAdapter.getAllData().get(position).getType().equals("54")
                        || myAdapter.getAllData().get(position).getType().equals("55")) {//日常
                    // Types 7, 8, 9, 10, 54 and 55 are daily check notices. getDailyData refetches
                    // the record and picks the screen from its current exStatus and type.
                    getDailyData(myAdapter.getAllData().get(position).getMsgId());
                } else if (myAdapter.getAllData().get(position).getType().equals("5")
                        || myAdapter.getAllData().get(position).getType().equals("6")) {//自查自纠
                    // Types 5 and 6 are self-check notices. getSelfData picks the screen and calls
                    // clearRed with type 5 or 6 depending on whether the record has zicharenIds.
                    getSelfData(myAdapter.getAllData().get(position).getMsgId());
                } else if (myAdapter.getAllData().get(position).getType().equals("3")) {//培训管理的学习
                    // Type 3 is a study notice. The flow is listStudio → getTime3 → verification,
                    // and it shows a learning-code prompt when the study's learnType is not 0.
                    listStudio(myAdapter.getAllData().get(position).getMsgId());

                } else if (myAdapter.getAllData().get(position).getType().equals("4")) {//考试
                    // Type 4 is an exam notice. list chooses between opening GradeActivity
                    // directly and the isComputer eligibility check.
                    list(myAdapter.getAllData().get(position).getMsgId());
                } else if (myAdapter.getAllData().get(position).getType().equals("43")) {
                    // News notices open NewsDetailActivity with the notice id and a fixed type
                    // extra of 2.
                    Intent intent1 = new Intent(WorkNoticeActivity2.this, NewsDetailActivity.class);
                    intent1.putExtra("id", Integer.parseInt(myAdapter.getAllData().get(position).getMsgId()));
                    intent1.putExtra("type", 2);
                    startActivity(intent1);
                } else if (myAdapter.getAllData().get(position).getType().equals("99")) {
                    // Type 99 only shows a toast telling the user to view the details on the
                    // computer.
                    showToast("请到电脑端查看详情");
                }


            }
        });

        mTvTitle.setText(R.string.content_45);
        // Initial load: the same reset as a refresh, but without the throttle check.
        page = 1;
        mList.clear();
        myAdapter.setDatas(mList);
        getUserMessageData();
    }

    /**
     * Fetches the study record named by msgid and passes it to getTime3 if the server still
     * returns one. Any exception while reading result[0] means the record can't be opened from
     * this notice. Examples are an empty array, a missing key or a parse error. In that case the
     * dialog is closed and a toast points the user to the training module.
     */
    void listStudio(String msgid) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The request carries userId, token, the record id and hospitalId, all read through Tools
        // except the id.
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", msgid);
        params.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.userLearnList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Log.e("result", result);
                Gson gson = new Gson();
                Type type = new TypeToken<LearnBean>() {
                }.getType();
                LearnBean data = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the first element of the result array is used. An empty array makes
                    // get(0) throw, which falls into the catch below.
                    data = gson.fromJson(String.valueOf(jsonObject.getJSONArray("result").get(0)), type);
                    getTime3(data);
                } catch (Exception e) {
                    dismissProgressDialog();
                    Toast.makeText(activity, "该学习状态已改变,请到[培训管理]模块查看", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks the server for its current time and lets the study proceed only when the record's
     * startTime is strictly earlier. The comparison uses the server's clock, not the device's. The
     * request is sent with no parameters, and a failure only logs and toasts the message.
     */
    void getTime3(LearnBean data) {
        HashMap<String, String> params = new HashMap<>();

        MyHttpUtils.post(activity, RequestApi.getSysDate, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                Tools.showToast(activity, msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jo = new JSONObject(result);
                // result is read as a long and compared with startTime in the same unit.
                long time = jo.getLong("result");

                // Example: startTime 1000 with a server time of 999 or 1000 shows the not-yet-time
                // toast. A server time of 1001 continues to verification.
                if (data.getStartTime() < time) {
                    verification(data);
                } else {
                    Toast.makeText(activity, "未到学习时间", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the exam-user record for an exam notice, calls clearRed with its id and type 4, then
     * decides between GradeActivity and the isComputer check from onStatus and lastNum.
     */
    void list(String msgid) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // msgid is sent as exUser2Id; prefixing an empty string only converts it to text.
        params.put("exUser2Id", "" + msgid);
        MyHttpUtils.post(activity, RequestApi.exuser2List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    Type type = new TypeToken<KaoShiBean>() {
                    }.getType();
                    // Only result[0] is read. An empty array or a shape that doesn't fit
                    // KaoShiBean throws into the catch below.
                    KaoShiBean data = gson.fromJson(String.valueOf(jsonObject.getJSONArray("result").get(0)), type);

                    clearRed(data.getId(), "4");
                    // tag is -1 when onStatus is 0 and 1 otherwise. It only selects between the
                    // two branches below.
                    int tag = (data.getOnStatus() == 0) ? -1 : 1;
                    if (tag == 1) {

                        // With a non-zero onStatus, only onStatus 2 together with a non-empty
                        // lastNum goes through isComputer. Everything else opens GradeActivity
                        // with the bean as JSON and request code 1. Examples: onStatus 1 with
                        // lastNum "2" → GradeActivity; onStatus 2 with lastNum "" → GradeActivity;
                        // onStatus 2 with lastNum "2" → isComputer.
                        if (data.getLastNum() != null && !data.getLastNum().equals("")) {
                            if (data.getOnStatus() == 2) {
                                isComputer(data.getExId(), data);
                            } else {
                                Intent intent = new Intent(activity, GradeActivity.class);
                                intent.putExtra("json", new Gson().toJson(data));
                                activity.startActivityForResult(intent, 1);
                            }
                        } else {
                            Intent intent = new Intent(activity, GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(data));
                            activity.startActivityForResult(intent, 1);
                        }

                    } else if (tag == -1) {
                        // onStatus 0 goes through isComputer, which checks the remaining attempts
                        // and the exLearnFinish result before any screen opens.
                        isComputer(data.getExId(), data);
                    }
                } catch (Exception e) {
                    // Errors reading the record close the dialog and show a toast saying the
                    // exam's status changed and pointing to the training module.
                    dismissProgressDialog();
                    Toast.makeText(activity, "该考试状态已改变,请到[培训管理]模块查看", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }




    /**
     * Shows a full-screen exam-code prompt that names the exam's creator. tag and the bean are
     * carried through to getCode, which checks the code and picks the screen. The popup closes as
     * soon as confirm is pressed, and getCode reopens it with the same arguments when the code is
     * wrong.
     */
    public void inputWindow(final int tag, final String exId, final KaoShiBean kaoShiBean) {
        View views = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit3, null);
        // MATCH_PARENT in both directions with focusable true, so the popup covers the screen and
        // its EditText can take keyboard input.
        final PopupWindow mPopWindow2 = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView text = views.findViewById(R.id.text);
        TextView tv_tixing = views.findViewById(R.id.tv_tixing);
        TextView tv_tixing2 = views.findViewById(R.id.tv_tixing2);
        Button bt_yes = views.findViewById(R.id.bt_yes);
        Button bt_no = views.findViewById(R.id.bt_no);
        final EditText et_msg = views.findViewById(R.id.et_msg);
        // The hint asks for a four-digit code, but nothing here limits the input length or
        // content.
        et_msg.setHint("请输入四位数字考试码");
        text.setText("考试");
        // The creator name is read from getExModel(), so the bean passed in needs a non-null exam
        // model.
        tv_tixing.setText("请输入创建人" + kaoShiBean.getExModel().getCreateName() + "提供的考试码");
        tv_tixing2.setText("并进入考试");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is passed unchanged. getCode compares it with the server's exam
                // code using String.equals, so any extra space counts as a mismatch.
                String code = et_msg.getText().toString();
                getCode(exId, code, tag, kaoShiBean);
                mPopWindow2.dismiss();
            }
        });

        // Dims the activity window while the prompt is up. The dismiss listener restores full
        // opacity however the popup was closed.
        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * Called by isComputer when exLearnFinish returns 0 or less. It says the exam time has passed
     * and asks whether to view the paper. Confirm opens KaoShiAnswerActivity with the exam id, the
     * exam-user id (the bean's own id), the paper's testMode and the user's answers, then closes
     * the popup.
     */
    void PopupWindow(KaoShiBean kaoShiBean) {
        //加载PopupWindow的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        // WRAP_CONTENT and focusable, centred over a freshly inflated activity_new_task view.
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //PopupWindow需要显示出来，这个步骤很是关键。
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null),
                Gravity.CENTER, 0, 0);
        //初始化PopupWindow的布局
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_address = view.findViewById(R.id.tv_address2);
        TextView tv_start_time = view.findViewById(R.id.tv_start_time2);
        TextView tv_end_time = view.findViewById(R.id.tv_end_time2);
        TextView adess = view.findViewById(R.id.adess);
        // Reuses the shared popup_result layout: the address and time rows are hidden, and the
        // adess row carries the question instead.
        adess.setVisibility(View.VISIBLE);
        tv_address.setVisibility(View.GONE);
        tv_end_time.setVisibility(View.GONE);
        tv_start_time.setVisibility(View.GONE);
        adess.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        //设置点击事件
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShiBean.getExId());//考试Id
                intent.putExtra("exUserId", kaoShiBean.getId());//考试人Id
                intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());//试卷模式
                // String.valueOf turns a null answer into the text "null" rather than failing.
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));//用户答案
                activity.startActivity(intent);
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //popupWindow隐藏时恢复屏幕正常透明度
                mPopWindow.dismiss();
            }
        });

        // Dims behind the popup; the dismiss listener below sets alpha back to 1.
        setBackgroundAlpha(0.7f);
        //popupWindow消失屏幕变为不透明
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Sets the activity window's alpha (0.7 while a popup is shown, 1 after) and adds
     * FLAG_DIM_BEHIND. The popup is a separate window, so only the screen behind it fades. The
     * attributes are read, changed and written back because changing the LayoutParams object alone
     * does not update the window.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //透明度
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //获取信息列表，分页请求
    private void getUserMessageData() {

        // Requests page `page` of the user's push notices and merges it into mList. The response
        // is read from result.total and result.list. Each page is expected to hold 10 items, and
        // that size drives both the page counter and the duplicate check.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        // page is sent as a string; no token is included in this request, unlike the detail
        // lookups.
        params.put("page", page + "");
        Log.e("page2222", "" + mList.size());
        MyHttpUtils.post(activity, RequestApi.pushinfoList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
                // Undoes the load-more increment so the failed page is requested again next time.
                // page 1 is never lowered on failure.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // total is updated on every response, including ones that add nothing.
                total = jsonObject.getJSONObject("result").getInt("total");
                Log.e("page33333", "" + mList.size());
                // Three outcomes. total 0 gives a no-data toast and adds nothing. mList already
                // holding total items gives a no-more-data toast and steps page back. Anything
                // else merges the returned list.
                if (total == 0) {
                    showToast("暂无数据");
                } else if (mList.size() == total) {
                    showToast("没有更多数据了");
                    // Steps back so the next load-more asks for this page again. Example: total
                    // 23, mList holds 23, and load-more raises page from 2 to 3. The toast shows
                    // and page returns to 2.
                    page--;
                } else {
                    // A present but empty list array is skipped: page and the adapter stay as they
                    // are.
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<WorkNoticeBean2>>() {
                        }.getType();
                        // The list is read as a string and parsed by Gson into WorkNoticeBean2
                        // objects through the TypeToken, so generic element types survive.
                        List<WorkNoticeBean2> workNoticeBean = gson.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                        // A page of other than 10 items is treated as the last one and page is
                        // stepped back, so the next load-more requests it again and the duplicate
                        // check skips what is already shown. Example: page 3 returns 3 items, so
                        // page goes back to 2. The next load-more asks for page 3 again, and those
                        // 3 ids are found in the tail and skipped. The first page can bring page
                        // down to 0 the same way, and the next load-more then requests page 1.
                        if(workNoticeBean.size() != 10){
                            page--;
                        }
                        // An empty list, either on the first load or after a refresh or
                        // mark-all-read, takes the whole page without checks.
                        if (mList.size() == 0) {
                            mList.addAll(workNoticeBean);
                        } else {
                            // Duplicate check when the list is short. Each new item is compared by
                            // getId() with every existing entry from the end down to index 0. A
                            // match stops the scan; reaching index 0 without a match appends the
                            // item. mList grows as items are added, so later items in the same
                            // page are also compared with earlier ones. Example: ids [1,2,3] and
                            // page [3,4]: 3 matches at j=2 and is skipped, and 4 reaches j=0 and
                            // is appended.
                            if (mList.size() < 10) {
                                for (int i = 0; i < workNoticeBean.size(); i++) {
                                    for (int j = mList.size() - 1; j >= 0; j--) {
                                        if (workNoticeBean.get(i).getId() == mList.get(j).getId()) {
                                            break;
                                        } else {
                                            if (workNoticeBean.get(i).getId() != mList.get(j).getId() && j == 0) {
                                                mList.add(workNoticeBean.get(i));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With 10 or more entries, only the last 10 are compared (j from
                                // size-1 down to size-10), which covers a re-requested page.
                                // Example: ids 1..20 and a page of 18..27. 18, 19 and 20 are found
                                // in the tail (ids 11..20) and skipped. 21 reaches j=size-10
                                // unmatched and is appended, after which the window moves up by
                                // one for 22. Appending raises size, so j-- leaves the loop right
                                // after an append.
                                for (int i = 0; i < workNoticeBean.size(); i++) {
                                    for (int j = mList.size() - 1; j >= mList.size() - 10; j--) {
                                        if (workNoticeBean.get(i).getId() == mList.get(j).getId()) {
                                            break;
                                        } else {
                                            if (workNoticeBean.get(i).getId() != mList.get(j).getId() && j == mList.size() - 10) {
                                                mList.add(workNoticeBean.get(i));
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        // The whole mList goes back to the adapter after each merged page, so the
                        // new rows appear in one update.
                        myAdapter.setDatas(mList);
                    }

                }
            }

            @Override
            public void onFinish() {
                // Stops whichever progress indicator started this request, either the refresh
                // spinner or the load-more footer.
                if (mSrl != null && mSrl.isRefreshing()) {
                    mSrl.setRefreshing(false);
                }
                if (myAdapter.isLoadingMore()) {
                    myAdapter.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Loads the self-check record for msgId from exuser3List and opens either a review screen or
     * SelfAssessStart, with the record's details as extras. The request sends hospitalId from the
     * stored user info, the current list page and the record id as exUser3Id.
     */
    private void getSelfData(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        params.put("exUser3Id", "" + msgId);
        // The progress dialog opened here is closed in onFinish and, on exceptions, also in the
        // catch block.
        showProgressDialog("请稍等");
        MyHttpUtils.post(activity, RequestApi.exuser3List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                try {
                    // An empty list means the record is no longer available here. A toast points
                    // to the evaluation module, and the method returns without starting anything.
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ExUserListBean>() {
                        }.getType();
                        // The first list element replaces selfList2, so every read below uses this
                        // response.
                        selfList2 = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getJSONArray("list").get(0)), type);
                    } else {
                        Toast.makeText(activity, "该评价评审状态已改变,请到[评价评审]模块查看", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent;
                    // answerType is 2 when the record has zicharenIds and 3 when that field is
                    // null. It picks which time range is shown and whether clearRed gets type 5 or
                    // 6.
                    int answerType = 3;
                    if (selfList2.getZicharenIds() == null) {
                        answerType = 3;
                    } else {
                        answerType = 2;
                    }
                    // Status 3 opens a review screen chosen by templateType: "4" →
                    // ZhongYiYuan3Activity, "8" → JSEvaluationReviewActivity, anything else →
                    // EvaluationReviewActivity. Every other status opens SelfAssessStart.
                    if (selfList2.getStatus() == 3) {
                        if (selfList2.getExModel().getTemplateType().equals("4")) {
                            intent = new Intent(activity, ZhongYiYuan3Activity.class);
                        } else if (selfList2.getExModel().getTemplateType().equals("8")) {
                            intent = new Intent(activity, JSEvaluationReviewActivity.class);
                        } else {
                            intent = new Intent(activity, EvaluationReviewActivity.class);
                        }
                    } else {
                        intent = new Intent(activity, SelfAssessStart.class);
                    }
                    if (answerType == 2) {
                        // The time extra is "start~end", each side formatted yyyy-MM-dd HH:mm from
                        // the model's millisecond values. answerType 2 uses beginTime and endTime;
                        // answerType 3 uses otherBeginTime and otherEndTime.
                        intent.putExtra("time", DateUtils.getDateTimeByMillisecond(String.valueOf(selfList2.getExModel().getBeginTime()), "yyyy-MM-dd HH:mm") + "~" + DateUtils.getDateTimeByMillisecond(String.valueOf(selfList2.getExModel().getEndTime()), "yyyy-MM-dd HH:mm"));
                        clearRed(selfList2.getId() + "", "5");
                    } else {
                        intent.putExtra("time", DateUtils.getDateTimeByMillisecond(String.valueOf(selfList2.getExModel().getOtherBeginTime()), "yyyy-MM-dd HH:mm") + "~" + DateUtils.getDateTimeByMillisecond(String.valueOf(selfList2.getExModel().getOtherEndTime()), "yyyy-MM-dd HH:mm"));
                        clearRed(selfList2.getId() + "", "6");
                    }


                    // type and exType are fixed at 3 here, and exType2 carries the model's own
                    // exType. departmentId and orgId both carry the user's hospitalOrgId.
                    intent.putExtra("type", 3);
                    intent.putExtra("answerType", answerType);
                    intent.putExtra("exId", selfList2.getExId());
                    intent.putExtra("templateType", selfList2.getExModel().getTemplateType());
                    intent.putExtra("departmentId", Tools.getUserInfo(activity).getHospitalOrgId());
                    intent.putExtra("orgId", Tools.getUserInfo(activity).getHospitalOrgId());
                    intent.putExtra("exUserId", selfList2.getId());//exUserId
                    intent.putExtra("status", selfList2.getStatus());
                    intent.putExtra("exType", 3);
                    intent.putExtra("exType2", selfList2.getExModel().getExType());
                    // String.valueOf turns a null zicharenIds into the text "null", so the
                    // receiver gets a string in every case.
                    intent.putExtra("zichaIds", String.valueOf(selfList2.getZicharenIds()));
                    intent.putExtra("xiTitle", selfList2.getExModel().getXiTitle());
                    intent.putExtra("xiContent", selfList2.getExModel().getXiContent());
                    intent.putExtra("Title", selfList2.getExModel().getTitle());
                    intent.putExtra("Content", selfList2.getExModel().getIntro());
                    intent.putExtra("user", selfList2.getUserName());
                    intent.putExtra("other", selfList2.getOtherUserName());
                    intent.putExtra("answerNo", selfList2.getAnswerNo());
                    activity.startActivity(intent);

                } catch (Exception e) {
                    // Any exception, such as a null exModel or templateType, closes the dialog and
                    // shows the same status-changed toast as the empty case.
                    dismissProgressDialog();
                    Toast.makeText(activity, "该评价评审状态已改变,请到[评价评审]模块查看", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Looks up the check record behind a daily notice and starts one of many check screens. The
     * choice is made first by exStatus (a string), then by type. Types 7 and 8 use one family of
     * screens with sameSum and totalPoint extras. Every other type uses the other family with
     * allSameSum, noSameSum, halfSameSum and orgSameSum. Each branch that starts a screen also
     * attaches the whole bean as JSON under "json".
     */
    private void getDailyData(String id) {
        //自查督查
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        // backList and his are both sent as "1", and the notice id goes out as exUserId.
        params.put("backList", "1");
        params.put("exUserId", id);
        params.put("his", "1");
        showProgressDialog("请稍等..");
        MyHttpUtils.post(activity, RequestApi.exList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Intent intent;
                Gson gson = new Gson();
                Type type1 = new TypeToken<SelfLineBean>() {
                }.getType();
                SelfLineBean allCheckBean = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only result[0] is used. An empty array throws and ends in the catch block's
                    // toast.
                    allCheckBean = gson.fromJson(String.valueOf(jsonObject.getJSONArray("result").get(0)), type1);

                    // Status 0: the group-leader structure screen when userIsTerm is set.
                    // Otherwise MynewCheckActivity for types 7 and 8, or MynewCheckActivity2 for
                    // other types. Statuses 0 and 1 start for result with request code 11; the
                    // later statuses use a plain startActivity.
                    if (allCheckBean.getExStatus().equals("0")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            if (allCheckBean.getUserIsTerm()) {
                                intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                            } else {
                                intent = new Intent(activity, MynewCheckActivity.class);
                            }
                            // Score extras for types 7 and 8; totalPoint is sent only in this
                            // family.
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());

                        } else {
                            if (allCheckBean.getUserIsTerm()) {
                                intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                            } else {
                                intent = new Intent(activity, MynewCheckActivity2.class);
                            }
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());

                        }
                        // Extras shared by both type families for status 0. checkUserId goes out
                        // under its own key here, not as userIds as in the later statuses.
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("improveOrgId", allCheckBean.getImproveOrgId());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("exId", allCheckBean.getId());
                        // status is sent as the exStatus string and type as the bean's type value,
                        // so receivers read them with different getters.
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("message", allCheckBean.getMessage() + "");
                        intent.putExtra("userId", allCheckBean.getUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        // The full bean is serialised again so the receiving screen has fields
                        // beyond the individual extras.
                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivityForResult(intent, 11);
                    } else if (allCheckBean.getExStatus().equals("1")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            if (allCheckBean.getUserIsTerm()) {
                                if (Arrays.asList(allCheckBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                                    intent = new Intent(activity, NoMyCheckingActivity.class);
                                } else {
                                    intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                                }

                            } else {
                                intent = new Intent(activity, MynewCheckActivity.class);
                            }
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                        } else {
                            if (allCheckBean.getUserIsTerm()) {
                                if (Arrays.asList(allCheckBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                                    intent = new Intent(activity, MyCheckingActivity.class);
                                } else {
                                    intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                                }

                            } else {
                                intent = new Intent(activity, MynewCheckActivity2.class);
                            }
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        // Status 1 sends the same shared extras as status 0.
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("improveOrgId", allCheckBean.getImproveOrgId());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("message", allCheckBean.getMessage() + "");
                        intent.putExtra("userId", allCheckBean.getUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivityForResult(intent, 11);
                    } else if (allCheckBean.getExStatus().equals("4")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MyOtherCheckActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MyOtherCheckActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", false);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("5")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MyOtherCheckActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MyOtherCheckActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", false);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("3")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MyOtherCheckActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MyOtherCheckActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", false);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("2")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfFinishActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MySelfFinishActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", false);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("7")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfVerifyActivity2.class);
                        } else {
                            intent = new Intent(activity, MySelfVerifyActivity.class);
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("btnType", "0");
                        intent.putExtra("improveReview", allCheckBean.getImproveReview());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("userId", allCheckBean.getUserId());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("10")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfAImpriveCheckActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                        } else {
                            intent = new Intent(activity, MySelfAImpriveCheckActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("6")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfAImpriveActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("totalPoint", allCheckBean.getTotalPoint());
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MySelfAImpriveActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("8")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfAppealActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MySelfAppealActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improveReview", allCheckBean.getImproveReview());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("9")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfReviewActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MySelfReviewActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improveReview", allCheckBean.getImproveReview());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("11")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            intent = new Intent(activity, MySelfAImpriveCheckActivity2.class);
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            intent = new Intent(activity, MySelfAImpriveCheckActivity.class);
                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improveReview", allCheckBean.getImproveReview());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else if (allCheckBean.getExStatus().equals("12")) {
                        if (allCheckBean.getType() == 7 || allCheckBean.getType() == 8) {
                            if (allCheckBean.isTermCollectIsStart()) {
                                intent = new Intent(activity, NoMyInSummaryActivity.class);
                            } else {
                                if (Arrays.asList(allCheckBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                                    intent = new Intent(activity, NoMyCheckingActivity.class);
                                } else {
                                    intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                                }

                            }

                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        } else {
                            if (allCheckBean.isTermCollectIsStart()) {
                                intent = new Intent(activity, MyInSummaryActivity.class);
                            } else {
                                if (Arrays.asList(allCheckBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                                    intent = new Intent(activity, MyCheckingActivity.class);
                                } else {
                                    intent = new Intent(activity, MyGroupLeaderCheckStructureActivity.class);
                                }

                            }

                            intent.putExtra("allSameSum", allCheckBean.getAllSameSum());//全部一致
                            intent.putExtra("noSameSum", allCheckBean.getNoSameSum());//不一致
                            intent.putExtra("halfSameSum", allCheckBean.getHalfSameSum());
                            intent.putExtra("orgSameSum", allCheckBean.getOrgSameSum());
                            intent.putExtra("sameSum", allCheckBean.getSameSum());
                            intent.putExtra("score", allCheckBean.getScore());//得分
                            intent.putExtra("notApplyScore", allCheckBean.getNotApplyScore());
                        }
                        intent.putExtra("modelNo", allCheckBean.getModelNo());
                        intent.putExtra("beginTime", allCheckBean.getBeginTime());
                        intent.putExtra("ImproveFlowIsAgree", allCheckBean.getImproveFlowIsAgree());
                        intent.putExtra("notApplySum", allCheckBean.getNotApplySum());
                        intent.putExtra("checkOrgName", allCheckBean.getCheckOrgName());
                        intent.putExtra("title", allCheckBean.getTitle());
                        intent.putExtra("isCheck", true);
                        intent.putExtra("My", "1");
                        intent.putExtra("improveOrgName", allCheckBean.getImproveOrgName());
                        intent.putExtra("btnType", allCheckBean.getBtnType());
                        intent.putExtra("type", allCheckBean.getType());
                        intent.putExtra("exId", allCheckBean.getId());
                        intent.putExtra("improveReview", "3");
                        intent.putExtra("status", allCheckBean.getExStatus());
                        intent.putExtra("improverUserId", allCheckBean.getImproveUserId());
                        intent.putExtra("improverUserName", allCheckBean.getImproveUserName());
                        intent.putExtra("checkUserId", allCheckBean.getCheckUserId());
                        intent.putExtra("checkUserName", allCheckBean.getCheckUserName());
                        intent.putExtra("exUserId", allCheckBean.getExUserId());

                        intent.putExtra("userIds", allCheckBean.getCheckUserId());
                        intent.putExtra("improveId", allCheckBean.getImproveId());
                        intent.putExtra("sendUserName", allCheckBean.getSendUserName());
                        intent.putExtra("sendUserId", allCheckBean.getSendUserId());
                        intent.putExtra("approveUserName", allCheckBean.getApproveUserName());
                        intent.putExtra("userName", allCheckBean.getUserName());
                        intent.putExtra("modelTime", allCheckBean.getModelTime());
                        intent.putExtra("orgName", allCheckBean.getOrgName());
                        intent.putExtra("intro", allCheckBean.getIntro());
                        intent.putExtra("time", "" + allCheckBean.getEndTime());
                        intent.putExtra("message", allCheckBean.getMessage() + "");

                        intent.putExtra("json", new Gson().toJson(allCheckBean));
                        startActivity(intent);
                    } else {
                        // Any other exStatus value shows the toast that the check's status changed
                        // and points to the check module.
                        Toast.makeText(activity, "该自查督查状态已改变,请到[自查督查]模块查看", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // JSON errors, an empty result array, or a null field used in a comparison or
                    // split all end here with the same toast.
                    dismissProgressDialog();
                    Toast.makeText(activity, "该自查督查状态已改变,请到[自查督查]模块查看", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the mark-all-read request for the user. When a response arrives, it resets to page 1
     * with an empty mList and reloads, so the list is rebuilt from the server.
     */
    private void clearAllRed() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        showProgressDialog("请稍等..");
        // The endpoint path is given here as a literal string rather than through RequestApi.
        MyHttpUtils.post(activity, "/pushinfo/removeRedDotAll", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Reset before reloading so the response takes the empty-list path and adds the
                // page whole.
                mList.clear();
                page = 1;
                getUserMessageData();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Confirmation for mark-all-read, titled as a warning. It says the action cannot be undone and
     * clears every red dot and bubble in the app. Only the confirm button calls clearAllRed, and
     * it closes the popup first.
     */
    void PopupWindow() {
        //加载PopupWindow的布局
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside are set not to dismiss it. setFocusable(false) overrides the true passed
        // to the constructor.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        mPopWindow.setTouchable(true);
        TextView tv_address = view.findViewById(R.id.adess);
        TextView tv_title = view.findViewById(R.id.tv_popup_tittle);
        tv_title.setText("警告");
        tv_address.setText("该操作不可逆，若点击一键已读，app内当前所有小红点和气泡都会清空");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        tv_sure.setText("一键已读");
        //设置点击事件
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                clearAllRed();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //PopupWindow需要显示出来，这个步骤很是关键。
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null),
                Gravity.CENTER, 0, 0);
        // Dims through setBackgroundAlpha2; the dismiss listener restores alpha 1 whichever button
        // closed the popup.
        setBackgroundAlpha2(0.7f);
        //popupWindow消失屏幕变为不透明
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Asks verificationZip about study record data.getId() and gates entry on the answer. While
     * learnModel.videoCompressing is "1", it only shows PopupWindow2. Otherwise learnType 0 opens
     * LearnDetail directly with request code 2, and any other learnType asks for a learning code
     * first.
     */
    private void verification(LearnBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.verificationZip, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.d(">>>", msg + "");
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jo = jsonObject.getJSONObject("result");
                // getString throws if learnModel or videoCompressing is missing, so the branch
                // below runs only for a complete response.
                String videoCompressing = jo.getJSONObject("learnModel").getString("videoCompressing");

                if (videoCompressing != null && videoCompressing.equals("1")) { // video is still being compressed
                    PopupWindow2();
                } else {
                    if (data.getLearnType() == 0) {
                        Intent intent = new Intent(activity, LearnDetail.class);
                        intent.putExtra("json", new Gson().toJson(data));
                        // type is the record's status parsed as an int. It falls back to 0 when
                        // the status is null or not a number, because the exception is swallowed.
                        int type = 0;
                        try {
                            type = Integer.parseInt(data.getStatus());
                        } catch (Exception e) {

                        }
                        intent.putExtra("type", type);
                        activity.startActivityForResult(intent, 2);
                    } else {
                        // The record's id is passed as the exId that getCode2 later sends back to
                        // verificationZip.
                        inputWindow(data.getId(), data);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Checks whether an exam can still be taken, in a fixed order. Remaining attempts come first:
     * a lastNum of 0 gives a toast that attempts are used up. Then the integer result of
     * exLearnFinish: 0 or less shows the view-paper popup. Otherwise getTime does the start-time
     * check. clearRed with the exam-user id and type 4 runs before any of this.
     */
    private void isComputer(final String exId, final KaoShiBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", exId);
        MyHttpUtils.post(activity, RequestApi.exLearnFinish, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                int num = jsonObject.getInt("result");

                clearRed(data.getId(), "4");
                // Surplus is -1 when lastNum is null or empty, which skips the attempts check.
                // Examples: lastNum "0" → toast; lastNum "" → -1 → num decides; lastNum "2" with
                // num 1 → getTime. A non-numeric lastNum makes Integer.valueOf throw.
                int Surplus = -1;
                if (data.getLastNum() != null && !data.getLastNum().equals("")) {
                    Surplus = Integer.valueOf(data.getLastNum());
                }
                if (Surplus == 0) {
                    Tools.showToast(activity, "考试次数已完");
                } else {
                    if (num <= 0) {
                        PopupWindow(data);
                    } else {
                        getTime(data);
                    }
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Compares the server time with the exam's exModel.beginTime and, once the exam has started,
     * picks the entry path. exType "1" or "2" goes through the exam-code prompt, with tag 1 when
     * onStatus is 0 and 2 otherwise. Other exTypes open a screen directly.
     */
    void getTime(KaoShiBean data) {
        HashMap<String, String> params = new HashMap<>();

        MyHttpUtils.post(activity, RequestApi.getSysDate, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jo = new JSONObject(result);
                long time = jo.getLong("result");

                // Example: beginTime 5000 with a server time of 4999 shows the not-started toast.
                // A server time of 5000 is allowed.
                if (time < data.getExModel().getBeginTime()) {//未到开始时间
                    Tools.showToast(activity, "未到开始考试时间");
                } else {//可以考试
                    if (data.getExType().equals("1") || data.getExType().equals("2")) {
                        // Both branches make the same call; only tag differs. getCode uses tag
                        // only when nothing is waiting to be corrected.
                        int type = (data.getOnStatus() == 0) ? 1 : 2;
                        if (type == 1) {
                            inputWindow(type, data.getExId(), data);
                        } else {
                            inputWindow(type, data.getExId(), data);
                        }
                    } else {
                        // Without a code: anything waiting to be corrected (toBeCorrectNum > 0)
                        // sends correctStatus 1 to GradeActivity and other values to
                        // KaoShiInfoActivity. With nothing to correct, onStatus 0 follows the same
                        // correctStatus rule, and any other onStatus goes to GradeActivity. Each
                        // starts for result with request code 1 and the bean as JSON.
                        if (data.getToBeCorrectNum() > 0) {
                            if (data.getCorrectStatus() == 1) {
                                Intent intent = new Intent(activity, GradeActivity.class);
                                intent.putExtra("json", new Gson().toJson(data));
                                activity.startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                                intent.putExtra("json", new Gson().toJson(data));
                                activity.startActivityForResult(intent, 1);
                            }
                        } else {
                            if (data.getOnStatus() == 0) {
                                if (data.getCorrectStatus() == 1) {
                                    Intent intent = new Intent(activity, GradeActivity.class);
                                    intent.putExtra("json", new Gson().toJson(data));
                                    activity.startActivityForResult(intent, 1);
                                } else {
                                    Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                                    intent.putExtra("json", new Gson().toJson(data));
                                    activity.startActivityForResult(intent, 1);
                                }
                            } else {
                                Intent intent = new Intent(activity, GradeActivity.class);
                                intent.putExtra("json", new Gson().toJson(data));
                                activity.startActivityForResult(intent, 1);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * One-button notice that the uploaded video is still being compressed. The cancel button is
     * hidden, so confirm is the visible way to close it.
     */
    void PopupWindow2() {
        //加载PopupWindow的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        TextView tv_address = view.findViewById(R.id.adess);
        TextView tv_title = view.findViewById(R.id.tv_popup_tittle);
        tv_title.setText("温馨提示");
        tv_address.setText("编辑上传的视频正在压缩中，请等待!");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure.setText("知道了");
        // The cancel view is hidden but keeps its dismiss listener below.
        tv_cancel.setVisibility(View.GONE);
        //设置点击事件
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
        //PopupWindow需要显示出来，这个步骤很是关键。
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null),
                Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        //popupWindow消失屏幕变为不透明
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Has the same effect as setBackgroundAlpha. It is used by the mark-all-read and compressing
     * popups.
     */
    private void setBackgroundAlpha2(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //透明度
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Checks a typed learning code. It requests verificationZip for exId and compares the code
     * with learnModel.learnCode using exact String.equals. A match opens LearnDetail as
     * verification does. A mismatch reopens the code prompt and toasts that the code is wrong, so
     * the user can retry until it matches or they cancel.
     */
    private void getCode2(final String exId, final String code, final LearnBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        MyHttpUtils.post(activity, RequestApi.verificationZip, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jo = jsonObject.getJSONObject("result");
                String learnCode = jo.getJSONObject("learnModel").getString("learnCode");

                // Example: typed "12345" against learnCode "12345" matches. "12345 " or a
                // different code is rejected.
                if (code.equals(learnCode)) {
                    Intent intent = new Intent(activity, LearnDetail.class);
                    intent.putExtra("json", new Gson().toJson(data));
                    // Same status-to-type fallback as in verification: 0 when the status is
                    // missing or non-numeric.
                    int type = 0;
                    try {
                        type = Integer.parseInt(data.getStatus());
                    } catch (Exception e) {

                    }
                    intent.putExtra("type", type);
                    activity.startActivityForResult(intent, 2);
                } else {
                    inputWindow(exId, data);
                    ToastUtil.show(activity, "学习码错误，请重新输入");
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Learning-code prompt, the counterpart of the exam-code inputWindow. It has the same layout
     * and dimming, a five-digit hint and the study creator's name from the LearnBean. Confirm
     * passes the typed text to getCode2 and closes the popup, and getCode2 reopens it on a wrong
     * code.
     */
    public void inputWindow(final String exId, final LearnBean data) {

        View views = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit3, null);
        final PopupWindow mPopWindow2 = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView text = views.findViewById(R.id.text);
        TextView tv_tixing = views.findViewById(R.id.tv_tixing);
        TextView tv_tixing2 = views.findViewById(R.id.tv_tixing2);
        Button bt_yes = views.findViewById(R.id.bt_yes);
        Button bt_no = views.findViewById(R.id.bt_no);
        final EditText et_msg = views.findViewById(R.id.et_msg);
        et_msg.setHint("请输入五位数字学习码");
        text.setText("学习");
        tv_tixing.setText("请输入创建人" + data.getCreateName() + "提供的学习码");
        tv_tixing2.setText("并进入考试");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes to getCode2 as typed; no length or digit check is made here.
                String code = et_msg.getText().toString();
                getCode2(exId, code, data);
                mPopWindow2.dismiss();
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Fetches the exam from examInfo for exId and compares the typed code with its exCode. On a
     * match, routing uses the bean passed in, not the freshly fetched one. toBeCorrectNum > 0
     * picks GradeActivity for correctStatus 1 or KaoShiInfoActivity otherwise. With nothing to
     * correct, tag 1 (onStatus 0 in getTime) opens KaoShiInfoActivity and tag 2 opens
     * GradeActivity.
     */
    private void getCode(final String exId, final String code, final int tag, final KaoShiBean kaoShiBean) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        MyHttpUtils.post(activity, RequestApi.examInfo, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);

                Gson gson = new Gson();
                Type type = new TypeToken<KaoShiBean>() {
                }.getType();
                // The result here is a single object, not an array, so it is parsed directly.
                KaoShiBean data = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result")), type);

                // Example: typed "1234" against exCode "1234" matches. A null exCode or "1234 " is
                // a mismatch, since equals with null returns false.
                if (code.equals(data.getExCode())) {

                    if (kaoShiBean.getToBeCorrectNum() > 0) {
                        if (kaoShiBean.getCorrectStatus() == 1) {
                            Intent intent = new Intent(activity, GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
                            activity.startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
                            activity.startActivityForResult(intent, 1);
                        }
                    } else {
                        if (tag == 1) {
                            Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
                            activity.startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(activity, GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
                            activity.startActivityForResult(intent, 1);
                        }
                    }

                } else {
                    // A mismatch reopens the prompt with the same tag, exId and bean, so the
                    // routing choice is kept for the retry.
                    inputWindow(tag, exId, kaoShiBean);
                    ToastUtil.show(activity, "考试码错误，请重新输入");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Binds WorkNoticeBean2 rows: the message as the title, the receive time, and the unread
     * markers. Item taps are handled in init, not here.
     */
    public class MyAdapter extends BaseRecyclerAdapter<WorkNoticeBean2, MyAdapter.Holder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated into the parent with attachToRoot false, so the RecyclerView adds the row
            // itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_work_notice2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, int position, WorkNoticeBean2 data) {
            holder.tvTitle.setText(data.getMessage());
            if (data.getSendTime() != null) {
                // sendTime in milliseconds is formatted as yyyy-MM-dd HH:mm:ss after the
                // receive-time label. A null sendTime shows the same label with a no-data
                // placeholder.
                holder.tvDate.setText("接收时间：" + DateUtils.getDateTimeByMillisecond("" + data.getSendTime(), "yyyy-MM-dd HH:mm:ss"));
            }else{
                holder.tvDate.setText("接收时间：暂无");
            }
            // The dot and its container show only when readType is "0". The tap handler sets "1",
            // which hides both on the rebind triggered by notifyItemChanged.
            if (data.getReadType().equals("0")) {
                holder.red_point.setVisibility(View.VISIBLE);
                holder.rv_point.setVisibility(View.VISIBLE);
            } else {
                holder.red_point.setVisibility(View.GONE);
                holder.rv_point.setVisibility(View.GONE);
            }

        }

        /**
         * Looks up the row's views once per holder so onBind only sets text and visibility.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDate;
            View red_point;
            RelativeLayout rv_point;

            public Holder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDate = itemView.findViewById(R.id.tv_date);

                red_point = itemView.findViewById(R.id.red_point);
                rv_point = itemView.findViewById(R.id.rv_point);
            }
        }
    }


}
