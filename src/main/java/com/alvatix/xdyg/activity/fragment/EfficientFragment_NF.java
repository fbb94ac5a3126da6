/*
 * Builds a tab with a four-column grid of feature icons, filtered and badged by a server call,
 * plus two shortcut rows that open new-task and new-meeting screens. initView builds the full icon
 * catalogue from three parallel arrays and shows the empty state. getRed runs on every resume and
 * on each RxBus event with index 1: it keeps only the icons the server grants, sets their counts
 * and chooses between the content and empty views. initData chains two permission requests whose
 * flags are later passed to the question-bank screen. Tapping an icon dispatches on its code to an
 * activity, and one case first fetches a time value from the server.
 */
package com.alvatix.xdyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.Training.KoaShiListActivity;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity1;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity2;
import com.alvatix.xdyg.activity.efficient.KaoShiActivity;
import com.alvatix.xdyg.activity.efficient.ReviewInformationActivity;
import com.alvatix.xdyg.activity.efficient.information.activity.InformationActivity;
import com.alvatix.xdyg.activity.efficient.my_net_disk.activity.MyNetDiskActivity;
import com.alvatix.xdyg.activity.fragment.adapter.EfficientIconAdapter;
import com.alvatix.xdyg.activity.fragment.bean.EfficientIconBean;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.mine.NewMeeting;
import com.alvatix.xdyg.activity.task.MeetFristPageActivity;
import com.alvatix.xdyg.activity.task.NewTaskActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class EfficientFragment_NF extends BaseFragment {

    TextView tvTitle;
    RecyclerView mRecyclerview;
    NestedScrollView mScrollView;
    LinearLayout mLlXj;
    LinearLayout mLlCy;
    LinearLayout mLLEmpty;

    /**
     * The three arrays are parallel: index i of each gives the title, image resource and code of
     * one icon, so all must keep the same length and order, because getIconList reads iconUrl and
     * iconCode within the bounds of iconTittle.
     */
    private String[] iconTittle = new String[]{"自查考核", "督查考核", "评价评审", "资料管理", "培训管理", "题库", "个人网盘", "迎评资料"};
    private int[] iconUrl = new int[]{R.mipmap.gx_zckh_ic, R.mipmap.gx_dckh_ic, R.mipmap.gx_pjps_ic, R.mipmap.gx_zlgl_ic, R.mipmap.gx_pxgl_ic, R.mipmap.gx_tk_ic, R.mipmap.gx_grwp_ic, R.mipmap.gx_ypzl_ic};
    private String[] iconCode = new String[]{"ZCKH", "DCKH", "PJPS", "ZLGL", "PXGL", "WDKS", "GRWP", "YPZL"};
    private EfficientIconAdapter mAdapter;
    private Subscription rxSbscription;
    /**
     * Both flags stay true until getAuthority and getAuthority2 answer, so a tap on the
     * question-bank icon before that, or after a failed request, passes true.
     */
    Boolean isOrg = true;
    Boolean isHospital = true;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static EfficientFragment_NF newInstance() {
        Bundle args = new Bundle();
        EfficientFragment_NF fragment = new EfficientFragment_NF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_efficient_nf;
    }

    @Override
    protected void initView() {
        tvTitle.setText("高效");
        mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));//设置图标4个一行
        // The adapter holds mIconList itself, so getRed refills that same list in place and only
        // calls notifyDataSetChanged instead of building a new adapter.
        mAdapter = new EfficientIconAdapter(mIconList);
        mRecyclerview.setAdapter(mAdapter);
        // Starts in the empty state; getRed reveals the scroll view once the server grants at
        // least one icon or one of the RCRW/ZTRW rows.
        mScrollView.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
        // Only the full catalogue is built here; nothing appears in the grid until getRed filters
        // it into mIconList.
        getIconList();
    }

    @Override
    protected void initData() {
        getAuthority();//查询题库权限
    }

    @Override
    protected void initEvent() {
        // An RxBusEvent with index 1 posted elsewhere re-runs getRed, so badges refresh without
        // waiting for onResume; the subscription is released in onDestroy.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent rxBusEvent) {
                if (rxBusEvent.getIndex() == 1) {
                    getRed();
                }
            }
        });
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ButtonUtils judges too fast are dropped, so one icon cannot open two
                // screens.
                if (ButtonUtils.isFastDoubleClick(getContext()))
                    return;
                // Dispatches on the icon code rather than the position, because mIconList holds
                // only granted icons in server order; a code with no case does nothing.
                switch (mIconList.get(position).getCode()) {
                    case "ZCKH"://自查考核
                        // Both assessment entries open the same activity and differ only in the
                        // type extra, 7 here and 8 below.
                        startActivity(new Intent(getActivity(), AssessmentActivity1.class).putExtra("type", 7));
                        break;
                    case "DCKH"://督查考核
                        startActivity(new Intent(getActivity(), AssessmentActivity1.class).putExtra("type", 8));
                        break;
                    case "PJPS"://评价评审
                        startActivity(new Intent(getActivity(), AssessmentActivity2.class).putExtra("type", 3));
                        break;
                    case "ZLGL"://资料管理
                        // Navigation waits for a server value; getTimes opens the screen when it
                        // arrives.
                        getTimes();
                        break;
                    case "PXGL"://培训管理
                        startActivity(new Intent(getActivity(), KaoShiActivity.class));
                        break;
                    case "GRWP"://个人网盘
                        startActivity(new Intent(getActivity(), MyNetDiskActivity.class).putExtra("chooseBW", false));
                        break;
                    case "WDKS"://题库
                        startActivity(new Intent(getActivity(), KoaShiListActivity.class)
                                .putExtra("isHospital", isHospital)
                                .putExtra("isOrg", isOrg));
                        break;
                    case "YPZL"://迎评资料
                        startActivity(new Intent(getActivity(), ReviewInformationActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Fetches the text stored under code docNewFlagTime for the user's hospital, then opens
     * InformationActivity with it as the time extra; if the request fails, onFailure only logs and
     * no screen opens.
     */
    void getTimes() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        params.put("code", "docNewFlagTime");
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getTextByCode, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                // When result is missing or not an integer, for example "abc", the catch opens the
                // same screen with time 0; type2 is parsed from getFileSort the same way in both
                // branches.
                try {
                    String result = jo.getString("result");
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    intent.putExtra("type2", Integer.parseInt(Tools.getFileSort(getActivity())));
                    intent.putExtra("isfirst", true);
                    intent.putExtra("time", Integer.parseInt(result));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(getActivity(), InformationActivity.class);
                    intent.putExtra("isfirst", true);
                    intent.putExtra("type2", Integer.parseInt(Tools.getFileSort(getActivity())));
                    intent.putExtra("time", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks the server, with type 1, whether the user may view the question bank and stores the
     * answer in isHospital: viewAuth 1 gives true, any other number false.
     */
    void   getAuthority() {//查询是否是院
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("type", "1");
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.exitembankauthOwnAuth, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                JSONObject result = jo.getJSONObject("result");
                int viewAuth = result.getInt("viewAuth");
                if (viewAuth == 1) {
                    isHospital = true;
                } else {
                    isHospital = false;
                }
            }

            @Override
            public void onFinish() {
                // getAuthority2 starts only after this request finishes, on success or failure, so
                // the two calls never overlap; the progress dialog opened here stays up until
                // getAuthority2's onFinish dismisses it.
                getAuthority2();
            }
        });
    }

    /**
     * Sends the same request with type 2 and an extra code parameter; viewAuth 1 sets isOrg to
     * true, and any other value sets it to false.
     */
    void   getAuthority2() {//查询是否部门绑定题库
        showProgressDialog("请稍等。。");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("type", "2");
        params.put("code", "docNewFlagTime");
        MyHttpUtils.post(getActivity(), RequestApi.exitembankauthOwnAuth, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                JSONObject result = jo.getJSONObject("result");
                int viewAuth = result.getInt("viewAuth");
                if (viewAuth == 1) {
                    isOrg = true;
                } else {
                    isOrg = false;
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * mIconAllList is the full catalogue, while mIconList is the filtered subset bound to the
     * adapter.
     */
    List<EfficientIconBean> mIconAllList = new ArrayList<>();
    List<EfficientIconBean> mIconList = new ArrayList<>();

    private void getIconList() {
        // Replaces the list rather than appending to it, so a second call still yields eight
        // entries, not sixteen.
        mIconAllList = new ArrayList<>();
        for (int i = 0; i < iconTittle.length; i++) {
            EfficientIconBean iconBean = new EfficientIconBean();
            iconBean.setTittle(iconTittle[i]);
            iconBean.setImageUrl(iconUrl[i]);
            iconBean.setCode(iconCode[i]);
            mIconAllList.add(iconBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child screen refreshes the badges and the
        // visible icons.
        getRed();//查询红点
    }

    /**
     * Loads per-module permissions and unread counts for the hospital and rebuilds the visible
     * grid from them.
     */
    void getRed() {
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
            public void onResponse(String response) throws JSONException {
                // Clears first so repeated calls from onResume and the RxBus never duplicate
                // icons; mLlXj starts hidden and mLlCy shown until the loop decides.
                mIconList.clear();
                mLlXj.setVisibility(View.GONE);
                mLlCy.setVisibility(View.VISIBLE);

                RedBean returnBean = new Gson().fromJson(response, RedBean.class);
                for (RedBean.ResultBean result : returnBean.getResult()) {
                    // RCRW and ZTRW have no grid icon, and either one with hasPower shows the
                    // mLlXj row.
                    if (result.getCode().equals("RCRW") || result.getCode().equals("ZTRW")) {
                        if (result.isHasPower()) {
                            mLlXj.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each granted server entry adds the catalogue icon with the same code and
                    // uses its red count as the badge, so grid order follows the server's result
                    // order; for example, results GRWP granted, ZCKH denied, ZLGL granted give a
                    // grid of GRWP then ZLGL.
                    for (EfficientIconBean iconBean : mIconAllList) {
                        if (iconBean.getCode().equals(result.getCode()) && result.isHasPower()) {
                            iconBean.setNum(result.getRedCount());
                            mIconList.add(iconBean);
                        }
                    }
                }
                // With no icons, the mLlCy section is hidden and the adapter is not notified.
                if (mIconList.size() == 0) {
                    mLlCy.setVisibility(View.GONE);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The scroll view shows if either section has content, and the empty layout
                // returns only when both are empty.
                if (mLlXj.getVisibility() == View.VISIBLE || mIconList.size() != 0) {
                    mScrollView.setVisibility(View.VISIBLE);
                    mLLEmpty.setVisibility(View.GONE);
                } else {
                    mScrollView.setVisibility(View.GONE);
                    mLLEmpty.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check stops unsubscribe from running on a subscription that has already ended.
        if (!rxSbscription.isUnsubscribed())
            rxSbscription.unsubscribe();
    }

    /**
     * Handles clicks on the two shortcut rows, which EfficientFragment_NF_ViewBinding wires up;
     * each case ignores fast repeat taps.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_task:
                if (ButtonUtils.isFastDoubleClick(getContext()))
                    return;
                startActivity(new Intent(getActivity(), NewTaskActivity.class));
                break;
            case R.id.ll_new_meeting:
                if (ButtonUtils.isFastDoubleClick(getContext()))
                    return;
                // The meeting screen depends on the server: when the base URL equals one fixed
                // address NewMeeting opens, otherwise MeetFristPageActivity.
                if (RequestApi.getBaseUrl().equals("http://meeting.example:8820"))
                    startActivity(new Intent(getActivity(), NewMeeting.class));
                else
                    startActivity(new Intent(getActivity(), MeetFristPageActivity.class));
                break;
        }
    }
}
