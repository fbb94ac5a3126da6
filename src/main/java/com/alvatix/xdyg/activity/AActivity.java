/*
 * Base for the app's screens: it applies the saved text scale, inflates setlayout(), binds views
 * and calls init(). It also keeps one shared progress dialog and suppresses the busy-server toast
 * when offline. It hides the keyboard on touch, asks the server to clear a message's unread mark,
 * and requests runtime permissions, reporting the result to a RequestPer set beforehand. getGroup
 * fills a check sheet's header views from a SelfLineBean.
 */
package com.alvatix.xdyg.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.MyToast;
import com.alvatix.xdyg.utils.Tools;
import com.dhunt.yb.acti.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity基类: sets the layout from setlayout(), binds the views, then calls init().
 */
public abstract class AActivity extends BaseActivity {
    /**
     * Refers to this instance from onCreate on, for use inside anonymous listeners.
     */
    public AActivity activity;
    /**
     * Whether the screen may be closed by a side swipe; the main screens turn it off.
     */
    public boolean isCanSlideClose = true;

    public abstract int setlayout();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The text scale chosen on FontSizeActivity ("size", as BaseFragment.initFontScale reads it) applies before the layout inflates.
        String fontScale = MySharedPreference.get("size", "", this);
        Configuration configuration = getResources().getConfiguration();
        // An empty preference means the default scale 1.0; otherwise the stored text, such as
        // "1.3", is parsed as the scale.
        configuration.fontScale = fontScale.equals("") ? 1f : Float.valueOf(fontScale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // setContentView must follow the configuration update, and ButterKnife.bind must follow
        // setContentView so the views exist before init() uses them.
        setContentView(setlayout());
        ButterKnife.bind(this);
        init();
    }

    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog("正在加载中...");
    }

    public void showProgressDialog(String title) {
        // Only one dialog at a time: while one exists, further calls do nothing, so overlapping
        // loads share it and the first dismiss closes it.
        if (progressDialog == null) {
            try {
                progressDialog = new ProgressDialog(this);
                if (!TextUtils.isEmpty(title)) {
                    progressDialog.setMessage(title);
                }
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing the reference lets the next show create a fresh dialog.
        progressDialog = null;
    }

    public void showToast(String msg) {
        // The busy-server message is dropped when the device has no network; every other message
        // is shown.
        if (msg.equals("服务器繁忙")) {
            if (Tools.isNetworkAvailable(this)) {
                MyToast.makeText(this, msg);
            }
        } else {
            MyToast.makeText(this, msg);
        }
    }

    /**
     * Hides the soft keyboard when the user touches the given root layout.
     */
    public void setHideInput(RelativeLayout rootView) {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the layout's other touch
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Marks a message as read on the server (the red dot goes away).
     */
    public void clearRed(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(this));
        map.put("token", Tools.getToken(this));
        map.put("msgId", id);
        map.put("type", type);
        // The reply and any failure are ignored.
        MyHttpUtils.post(this, RequestApi.clearRed, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    RequestPer requestPer;

    public void setRequestPer(RequestPer requestPer) {
        this.requestPer = requestPer;
    }

    /**
     * A fixed request code ties AndPermission's callback to requests made by RequestPermission.
     */
    final int requestcode = 111111;
    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Success is reported only for this class's request code; failure is reported for any
            // code.
            if (requestCode == requestcode && requestPer != null) {
                requestPer.isPermission(true);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestPer != null) {
                requestPer.isPermission(false);
            }
        }
    };

    /**
     * Call setRequestPer first, or the result is not delivered; when the system wants a rationale,
     * AndPermission's rationale dialog is shown.
     */
    public void RequestPermission(String[] permissions) {
        AndPermission.with(this)
                .requestCode(requestcode)
                .permission(permissions)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }).start();
    }

    /**
     * Status names indexed by the numeric status code, from 0 待查检 to 11 改进待复核.
     */
    static final String[] CHECK_STATES = {"待查检", "查检中", "已完成", "查检待审", "已撤回", "撤回待审", "待改进", "待确认", "申诉待审", "申诉待复核", "改进待审", "改进待复核"};

    /**
     * Fills a check sheet's header from its SelfLineBean. status is the sheet's exStatus (isMyWork 1 reads the user's own
     * exUserStatus instead); types 8 and 10 are inspections, 7/8 show points and 9/10 a percentage in type_4.
     */
    public void getGroup(int isMyWork, LinearLayout ll_not, TextView tv_not, TextView tv_times, TextView tv_name, TextView tv_people2, TextView tv_people4, TextView tv_ks, TextView tv_people, TextView tv_people3, ImageView iv_guoqi, ImageView iv_refuse, TextView tv_state, String status, TextView tv_time, TextView tv_no, TextView type_4, SelfLineBean lineBean, int type) {
        // isMyWork 1 uses the user's own status; otherwise a passed status wins over the sheet's
        // exStatus.
        String code = isMyWork == 1 ? lineBean.getExUserStatus() : (status != null ? status : lineBean.getExStatus());
        tv_name.setText(lineBean.getTitle());
        tv_no.setText("No." + lineBean.getModelNo());
        tv_ks.setText(String.valueOf(lineBean.getOrgName()));
        if (lineBean.getIntro() == null) {
            ll_not.setVisibility(View.GONE);
        } else {
            ll_not.setVisibility(View.VISIBLE);
            tv_not.setText(lineBean.getIntro());
        }
        String[] times = {"日", "周", "月", "季", "半年", "年"};
        // modelTime is a frequency index 1..6 into times, so "3" shows 频次:月. The empty check is
        // needed because isDigitsOnly("") is true. A null value becomes the text "null", which
        // fails the digit test. Either way t is 0 and the label is empty.
        int t = TextUtils.isDigitsOnly(lineBean.getModelTime() + "") && !TextUtils.isEmpty(lineBean.getModelTime()) ? Integer.parseInt(lineBean.getModelTime()) : 0;
        tv_times.setText(t >= 1 && t <= 6 ? "频次:" + times[t - 1] : "");
        // The literal text "null" counts as no end time, the same as an empty value.
        boolean hasEnd = !TextUtils.isEmpty(lineBean.getEndTime()) && !"null".equals(lineBean.getEndTime());
        tv_time.setText(hasEnd ? "截止时间：" + DateUtils.getDateTimeByMillisecond(lineBean.getEndTime(), "yyyy.MM.dd HH:mm") : "截止时间:无");
        tv_people2.setText("发表人：" + (TextUtils.isEmpty(lineBean.getSendUserName()) ? "未知" : lineBean.getSendUserName()));
        if (TextUtils.isEmpty(lineBean.getApproveUserName())) {
            tv_people3.setVisibility(View.GONE);
        } else {
            tv_people3.setVisibility(View.VISIBLE);
            tv_people3.setText("审核人：" + lineBean.getApproveUserName());
        }
        tv_people.setText((type == 8 || type == 10 ? "督查人：" : "自查人：") + lineBean.getUserName());
        if ((type == 8 || type == 10) && !TextUtils.isEmpty(lineBean.getImproveUserName())) {
            tv_people4.setVisibility(View.VISIBLE);
            tv_people4.setText("改进人：" + lineBean.getImproveUserName());
        } else {
            tv_people4.setVisibility(View.GONE);
        }
        // A submitted sheet is measured against its submit time, an unsubmitted one against the
        // current time.
        long now = TextUtils.isEmpty(lineBean.getSubmitTime()) ? System.currentTimeMillis() : Long.parseLong(lineBean.getSubmitTime());
        // Overdue only when an end time exists and falls before that reference time.
        boolean overdue = hasEnd && Long.parseLong(lineBean.getEndTime()) < now;
        // Empty or non-numeric codes become -1, which hides the state label.
        int c = TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code) ? -1 : Integer.parseInt(code);
        if (c >= 0 && c < CHECK_STATES.length) {
            tv_state.setVisibility(View.VISIBLE);
            // An open sheet (code 0) past its end time reads 已逾期 instead of 待查检.
            tv_state.setText(c == 0 && overdue ? "已逾期" : CHECK_STATES[c]);
        } else {
            tv_state.setVisibility(View.GONE);
        }
        boolean refused = "2".equals(lineBean.getIsPass());
        // isPass "2" replaces the state text with 未通过; if the code was out of range, the label
        // stays hidden with that text.
        if (refused) {
            tv_state.setText("未通过");
        }
        iv_refuse.setVisibility(refused ? View.VISIBLE : View.GONE);
        // The overdue stamp is not shown on refused sheets or on completed ones (code 2).
        iv_guoqi.setVisibility(overdue && !refused && c != 2 ? View.VISIBLE : View.GONE);
        type_4.setVisibility(View.VISIBLE);
        if (lineBean.getTotalPoint() != null && (type == 7 || type == 8)) {
            // Types 7 and 8 show points to two decimals: "85.5" becomes 85.50分.
            type_4.setText(new java.text.DecimalFormat("##0.00").format(Float.parseFloat(lineBean.getTotalPoint())) + "分");
        } else if (lineBean.getOrgSameSum() != null && (type == 9 || type == 10)) {
            // Types 9 and 10 show orgSameSum as a percentage; with no value for the type, the
            // label is hidden.
            type_4.setText(new java.text.DecimalFormat("##0.00").format(Float.parseFloat(lineBean.getOrgSameSum())) + "%");
        } else {
            type_4.setVisibility(View.GONE);
        }
    }
}
