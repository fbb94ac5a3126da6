/*
 * Builds the user's profile tab. initView fills the name, organisation and position from stored
 * user info, shows or hides the bottom block by role, wires the push switch and shows the cache
 * size, while onViewClicked handles the taps that MineFragment_XD_ViewBinding forwards to it. Two
 * server calls share the progress dialog: getNumber runs on every resume and sets the unread
 * badge, and getRed runs together with getNumber only when an RxBus event with index 4 arrives,
 * showing or hiding menu rows by permission code. onDestroy expects the subscription created in
 * initEvent to exist.
 */
package com.alvatix.xdyg.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zentevia.switcher.Switch;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.login.LoginActivity_XD;
import com.alvatix.xdyg.activity.main.MainActivity_XD;
import com.alvatix.xdyg.activity.mine.AboutUsActivity;
import com.alvatix.xdyg.activity.mine.FontSizeActivity;
import com.alvatix.xdyg.activity.mine.FeedBackActivity;
import com.alvatix.xdyg.activity.mine.LogoutActivity;
import com.alvatix.xdyg.activity.mine.MinePermissionActivity;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity;
import com.alvatix.xdyg.activity.others.SeeTask;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DataCleanManager;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class MineFragment_XD extends BaseFragment {
    /**
     * Fields without private are assigned by MineFragment_XD_ViewBinding and set back to null by
     * its unbind, so they hold views only between binding and unbinding.
     */
    CircleImageView ivLogo;
    TextView tvName;
    TextView tv1;
    TextView tv2;
    ImageView imgNewsTip;
    LinearLayout llThree;
    /**
     * Role code read in initView; "1" hides llBottom, "2" shows it, and any other value leaves the
     * layout's own visibility.
     */
    private String role;
        LinearLayout llBottom;
    TextView tv_sound;
    Switch switch1;
    TextView tvSize;
    TextView new_Version;
    TextView tv_red;

    /**
     * Held so onDestroy can unsubscribe from RxBus; it is set only in initEvent.
     */
    private Subscription rxSbscription;
    LinearLayout ll_0;
    LinearLayout ll_privacy;
    View v_line;
    LinearLayout mLlTask;

    /**
     * Passes an empty arguments bundle; nothing in this class reads arguments back.
     */
    public static MineFragment_XD newInstance() {
        Bundle args = new Bundle();
        MineFragment_XD fragment = new MineFragment_XD();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        role = Tools.getRole(getActivity());
        if (role.equals("1")) {
            llBottom.setVisibility(View.GONE);
        } else if (role.equals("2")) {
            llBottom.setVisibility(View.VISIBLE);

        }
        // The permission row and its divider start hidden; only getRed can show them again, when
        // the server reports code WDZYQX with power.
        ll_0.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        // Turning the switch on resumes JPush and turning it off stops it for the whole app, not
        // just this screen.
        switch1.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getActivity());
                } else {
                    JPushInterface.stopPush(getActivity());
                }
            }
        });
        // If the size lookup throws, tvSize keeps its layout text and only the stack trace is
        // printed.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored user info can hold the literal text "null" as the nickname, which is shown as an
        // empty name instead.
        if (Tools.getUserInfo(getActivity()).getNickname().equals("null")) {
            tvName.setText("");
        } else {
            tvName.setText(Tools.getUserInfo(getActivity()).getNickname());
        }
        Tools.getUserInfo(getActivity()).getHospitalOrgName();
        // A missing organisation name hides tv1 completely, so the header collapses rather than
        // leaving a blank line.
        if (Tools.getUserInfo(getActivity()).getHospitalOrgName() == null) {
            tv1.setText("");
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setText(Tools.getUserInfo(getActivity()).getHospitalOrgName());
            tv1.setVisibility(View.VISIBLE);
        }
        // The position is hidden both when it is absent and when it holds the text "null"; the
        // null test comes first so equals is never called on null.
        if (Tools.getUserInfo(getActivity()).getPositionName() == null || Tools.getUserInfo(getActivity()).getPositionName().equals("null")) {
            tv2.setText("");
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setText(Tools.getUserInfo(getActivity()).getPositionName());
            tv2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Every RxBusEvent is delivered here, but only index 4 triggers a refresh; both calls then
        // run and each shows the progress dialog.
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class).subscribe(new Action1<RxBusEvent>() {
            @Override
            public void call(RxBusEvent event) {
                if (event.getIndex() == 4) {
                    getRed();
                    getNumber();
                }
            }
        });

    }

    /**
     * Click handler for every view wired in the binding; most branches first ask
     * ButtonUtils.isFastDoubleClick and return early on a repeated tap, so a double tap opens only
     * one screen.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_r:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), WorkNoticeActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_0:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), MinePermissionActivity.class));
                break;
            case R.id.ll_1:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                // Request code 101 is matched in onActivityResult, where RESULT_OK rebuilds the
                // main screen.
                startActivityForResult(new Intent(getActivity(), FontSizeActivity.class), 101);
                break;
            //意见反馈
            case R.id.ll_2:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_3:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                // Clears the cache directories and then the SharedPreferences file named after the
                // user id, then re-reads the size so tvSize shows the value after clearing.
                DataCleanManager.clearAllCache(getActivity());
                getActivity().getSharedPreferences(Tools.getUserid(getActivity()), Context.MODE_PRIVATE).edit().clear().commit();
                showToast("缓存清理完毕");
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                    tvSize.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_4:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_message:              //待办事项
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                intent = new Intent(getActivity(), WorkNoticeActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_task:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                startActivity(new Intent(getActivity(), SeeTask.class));
                break;

            case R.id.ll_autograph:            //电子签名
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;
                break;
            case R.id.ll_privacy:
                // Opens the privacy page with a VIEW intent. When no default handler is set, the
                // stock browser component is forced, when installed, so the chooser is skipped.
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.company.example/privacyPolicy.html");
                intent.setData(content_url);

                // The result is false when resolution lands on the system chooser, which is when
                // the browser component below is tried.
                final boolean hasPreferredApp = hasPreferredApplication(getActivity(), intent);
                if (!hasPreferredApp) {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    // If no activity matches the forced component, it is removed so startActivity
                    // falls back to normal resolution of the VIEW intent.
                    if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                        intent.setComponent(null);
                    }
                }
                startActivity(intent);
                break;

            case R.id.tv_logout:
                if (ButtonUtils.isFastDoubleClick(getActivity()))
                    return;


                // Removes the JPush alias and blanks the saved token before the login screen
                // starts, so the new session begins without them.
                JPushInterface.deleteAlias(getActivity(), 0x1AC8);
                MySharedPreference.save("token", "", getActivity());
                intent = new Intent(getActivity(), LoginActivity_XD.class);
                //以下Flag的意思是清除再以一个新的任务栈打开新的Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing the host activity, together with the flags above, leaves the login
                // screen as the visible task.
                getActivity().finish();
                break;

            // This branch has no double-tap check, unlike most others.
            case R.id.tv_name:
                intent = new Intent();
                intent.setClass(getActivity(), LogoutActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 with RESULT_OK finishes the host and starts MainActivity_XD again so the screen is
        // rebuilt; 66 with RESULT_OK copies the "name" extra into tv_sound, and any other code is
        // ignored.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), MainActivity_XD.class));
                }
                break;
            case 66:
                if (resultCode == Activity.RESULT_OK) {
                    tv_sound.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    /**
     * Fetches the unread count for the current user and writes it to the badge; the dialog shown
     * here is dismissed in onFinish.
     */
    private void getNumber() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        showProgressDialog("请稍等");

        MyHttpUtils.post(getActivity(), RequestApi.pushinfoGetRedDotNum, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure the badge keeps its previous state; the error is logged and shown as
                // a toast.
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                // A body that is not a JSON object throws JSONException out of onResponse before
                // the try block is reached.
                JSONObject jo = new JSONObject(res);
                int result = 0;
                // Badge rule: 0 hides it, 1 to 99 show the number, larger values show "99+"; for
                // example 7 shows "7" and 150 shows "99+". A missing or non-integer result also
                // hides it.
                try {
                    result = jo.getInt("result");
                    if (result == 0) {
                        tv_red.setVisibility(View.GONE);
                    } else {
                        tv_red.setVisibility(View.VISIBLE);
                        if (result > 99) {
                            tv_red.setText("99+");
                        } else {
                            tv_red.setText(result + "");
                        }
                    }
                } catch (Exception e) {
                    tv_red.setVisibility(View.GONE);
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
        // Unsubscribing stops RxBus events from calling getRed and getNumber on a destroyed
        // fragment.
        if (!rxSbscription.isUnsubscribed())
            rxSbscription.unsubscribe();
    }

    /**
     * Asks the server which menu entries the user may see, sending user id, token and hospital id,
     * then toggles rows by code.
     */
    void getRed() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(getActivity()));
        params.put("token", Tools.getToken(getActivity()));
        params.put("hospitalId", Tools.getHospitalId(getActivity()));
        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // Failure is only logged; rows keep their current visibility, so the permission
                // row stays hidden after initView.
                Log.e(">>>>>", errorMsg);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                Gson gson = new Gson();
                RedBean redBean = gson.fromJson(res, RedBean.class);
                List<RedBean.ResultBean> result = redBean.getResult();
                // Codes are matched exactly; a code that is absent from the list leaves its row
                // unchanged, and repeated codes are applied in order so the last one wins.
                for (RedBean.ResultBean r : result) {
                    if (r.getCode().equals("ZTRW")) {
                        if (r.isHasPower())
                            mLlTask.setVisibility(View.VISIBLE);
                        else
                            mLlTask.setVisibility(View.GONE);
                    }
                    if (r.getCode().equals("WDZYQX")) {
                        if (r.isHasPower()) {
                            ll_0.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                        } else {
                            ll_0.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also refreshes after returning from any screen opened
        // here.
        getNumber();
    }

    public boolean hasPreferredApplication(final Context context, final Intent intent) {
        // 解析结果为 "android" 表示没有默认应用，会弹出选择列表
        final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !"android".equals(resolveInfo.activityInfo.packageName);
    }

    @Override
    protected int setFragmentLayoutID() {
        // Inflated by BaseFragment; the ids bound in MineFragment_XD_ViewBinding must exist in
        // this layout.
        return R.layout.fragment_mine_xd;
    }
}
