package com.alvatix.xdyg.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.TaskLinkTableActivity;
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
 * 工作界面
 */
public class WorkFragment3 extends BaseLazyFragment {
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_meeting)
    TextView tv_meeting;

    /**
     * Tab badges: red_dayWork shows the combined daily count from getRed4 and red_zhuanti the
     * combined topic count from getRed3.
     */
    @BindView(R.id.red_dayWork)
    TextView red_dayWork;
    @BindView(R.id.red_zhuanti)
    TextView red_zhuanti;

    /**
     * After any tab click exactly one of these is visible: sc_1 for tabs 1 and 2, sc_2 for tab 3.
     */
    @BindView(R.id.sc_1)
    ScrollView sc_1;
    @BindView(R.id.sc_2)
    ScrollView sc_2;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Each tab click sets all three tab icons, the chosen tab to its "2" image and the other two
     * to their "1" image.
     */
    @BindView(R.id.iv_pre_work)
    ImageView ivPreWork;
    @BindView(R.id.iv_normal_work)
    ImageView ivNormal;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_my_create)
    LinearLayout ll_my_create;
    @BindView(R.id.iv_mycreate)
    ImageView iv_mycreate;

    /**
     * Runs on every resume, including the return from TaskLinkTableActivity, so the badges are
     * requested again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRed3();
        getRed4();
        // With typeS 3, getRed2 is skipped, so tv_task and tv_meeting keep the values of the last
        // topic or daily request.
        if (typeS != 3) {
            getRed2();
        }
    }

    // 1：专题任务  2：日常任务  3：我发起的
    int typeS = 1;

    @Override
    protected void configViews() {
        // The back row is hidden, leaving only the title in the header.
        tv_title.setText("进入工作");
        ll_back.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work2;
    }

    int type = 1;

    @Override
    public void fetchData() {
    }

    @OnClick({R.id.ll_pre_work, R.id.ll_ll_normal_work, R.id.iv_daiban1, R.id.iv_zhixing, R.id.iv_wancheng,
            R.id.iv_quxiao, R.id.iv_daiban2, R.id.iv_liuzhuan, R.id.iv_faqi, R.id.iv_wancheng2, R.id.ll_my_create,
            R.id.iv_quxiao2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Unlike the other two tabs, this one leaves tv_name unchanged and requests no badge
            // counts.
            case R.id.ll_my_create://我发起

                sc_1.setVisibility(View.GONE);
                sc_2.setVisibility(View.VISIBLE);

                ivPreWork.setImageResource(R.mipmap.project1);
                ivNormal.setImageResource(R.mipmap.work1);
                iv_mycreate.setImageResource(R.mipmap.initiate2);
                typeS = 3;

                break;
            case R.id.ll_pre_work:

                ivPreWork.setImageResource(R.mipmap.project2);
                ivNormal.setImageResource(R.mipmap.work1);
                iv_mycreate.setImageResource(R.mipmap.initiate1);

                sc_1.setVisibility(View.VISIBLE);
                sc_2.setVisibility(View.GONE);
                typeS = 1;
                tv_name.setText("专题任务&专题会议");
                // Fetches counts for the new tab at once; typeS has to be set first, because
                // getRed2 reads it when building the request.
                getRed2();
                break;
            // type is fixed per button (1 topic, 2 daily) while typeS follows the selected tab, so
            // both values travel in the intent.
            case R.id.iv_daiban1:
                // 专题任务-待办
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.iv_daiban2:
                // 日常任务-待办
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("typeS", typeS);
                intent.putExtra("type", 2);
                intent.putExtra("tag", 1);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.ll_ll_normal_work:
                tv_name.setText("日常任务&日常会议");
                ivPreWork.setImageResource(R.mipmap.project1);
                ivNormal.setImageResource(R.mipmap.work2);
                iv_mycreate.setImageResource(R.mipmap.initiate1);
                sc_1.setVisibility(View.VISIBLE);
                sc_2.setVisibility(View.GONE);
                typeS = 2;
                getRed2();
                break;
            // The three tag-3 buttons (this one, iv_liuzhuan and iv_faqi) send only tag and an
            // action label, with no typeS, type or status.
            case R.id.iv_zhixing:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "审批任务");
                startActivity(intent);
                break;
            // The finished lists use tag 2 and status 4 for both types.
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
            // The cancelled lists differ by type: status 10 here for type 1, status 6 below for
            // type 2.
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
            case R.id.iv_liuzhuan:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("action", "任务流转");
                intent.putExtra("tag", 3);
                startActivity(intent);
                break;
            case R.id.iv_faqi:
                intent = new Intent();
                intent.setClass(getActivity(), TaskLinkTableActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("action", "创建任务");
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取未完成任务数量
     */
    void getRed2() {
        // Sends userId and typeM, taking typeM from typeS at call time, and shows that type's
        // unfinished task and meeting counts on tv_task and tv_meeting.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", typeS + "");
        MyHttpUtils.post(getActivity(), RequestApi.taskRed, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A response without a result object, or without either count, throws
                // JSONException out of onResponse before any badge changes.
                JSONObject json = (new JSONObject(response)).getJSONObject("result");
                int tag1 = json.getInt("taskUnDoNum");
                int tag2 = json.getInt("taskUnDoMeet");
                // A zero count hides the badge with GONE; 1 to 99 are shown as is, and 100 or more
                // shows "99", e.g. 7 gives "7" and 150 gives "99".
                if (tag1 != 0) {
                    tv_task.setVisibility(View.VISIBLE);
                    if (tag1 < 100) {
                        tv_task.setText("" + tag1);
                    } else {
                        tv_task.setText("99");
                    }
                } else {
                    tv_task.setVisibility(View.GONE);
                }
                // The meeting badge follows the same zero, 1 to 99 and 100-or-more rule as the
                // task badge.
                if (tag2 != 0) {
                    tv_meeting.setVisibility(View.VISIBLE);
                    if (tag2 < 100) {
                        tv_meeting.setText("" + tag2);
                    } else {
                        tv_meeting.setText("99");
                    }
                } else {
                    tv_meeting.setVisibility(View.GONE);
                }
            }

            // Nothing to close here, since the badge requests open no progress dialog.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取未完成专题任务数量
     */
    void getRed3() {
        // getRed3 and getRed4 differ only in typeM and target view: typeM 1 feeds red_zhuanti,
        // typeM 2 feeds red_dayWork. Both post to a literal path instead of a RequestApi constant.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", "1");
        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = (new JSONObject(response)).getJSONObject("result");
                int tag1 = json.getInt("taskUnDoMeet");
                int tag2 = json.getInt("taskUnDoNum");
                // The badge shows the sum of tasks and meetings, so reading the two keys in the
                // opposite order from getRed4 changes nothing. For 60 tasks and 50 meetings the
                // sum 110 is above 99, so "99" is shown.
                if (tag1 + tag2 == 0) {
                    // INVISIBLE, unlike GONE in getRed2, keeps the badge's space in the layout.
                    red_zhuanti.setVisibility(View.INVISIBLE);
                } else {
                    red_zhuanti.setVisibility(View.VISIBLE);
                    if (tag1 + tag2 <= 99) {
                        red_zhuanti.setText("" + (tag1 + tag2));
                    } else {
                        red_zhuanti.setText("99");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取未完成日常任务数量
     */
    void getRed4() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("typeM", "2");
        MyHttpUtils.post(getActivity(), "/task/detailTaskNum", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Same parsing and failure rules as getRed3: a missing result or count throws
                // JSONException before the badge changes.
                JSONObject json = (new JSONObject(response)).getJSONObject("result");
                int tag1 = json.getInt("taskUnDoNum");
                int tag2 = json.getInt("taskUnDoMeet");
                // A zero sum hides the badge; a sum of exactly 99 is still shown in full, and 100
                // or more shows "99".
                if (tag1 + tag2 == 0) {
                    red_dayWork.setVisibility(View.INVISIBLE);
                } else {
                    red_dayWork.setVisibility(View.VISIBLE);
                    if (tag1 + tag2 <= 99) {
                        red_dayWork.setText("" + (tag1 + tag2));
                    } else {
                        red_dayWork.setText("99");
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    List<String> listTittle = new ArrayList<>();
    List<String> list2Tittle = new ArrayList<>();

}
