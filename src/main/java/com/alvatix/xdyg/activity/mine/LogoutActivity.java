/*
 * Signs the account out on this device after the user confirms in a centered popup. init wires the
 * logout row to PopupWindow6, which builds the dialog and dims the window through
 * setBackgroundAlpha2 while it is shown. Confirming records logout markers in MySharedPreference,
 * removes the JPush alias, clears the stored token and restarts at the login screen. Cancelling,
 * or any other dismissal, restores full opacity.
 */
package com.alvatix.xdyg.activity.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;

public class LogoutActivity extends AActivity {
    TextView tvTitle;
    LinearLayout ll_logout;

    @Override
    public void init() {
        tvTitle.setText("注销账户");
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow6();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.layout_logout;
    }


    /**
     * Builds the confirmation popup from popup_result. The final constructor argument makes it
     * focusable, so it takes input ahead of the screen behind it.
     */
    void PopupWindow6() {
        View mContentView = LayoutInflater.from(LogoutActivity.this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView tvContent = (TextView) mContentView.findViewById(R.id.adess);
        TextView tvTitle = (TextView) mContentView.findViewById(R.id.tv_popup_tittle);
        tvTitle.setText("注意");
        TextView tvSure = (TextView) mContentView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
        // The message asks the user to confirm they have left the organization and warns that the
        // account cannot be used afterward.
        tvContent.setText("请确认您已经从该机构离职,注销后该账户将不能继续使用,如有疑问请联系管理员");
        tvSure.setText("确定");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.getUserInfo(activity).getPhone();
                // Stores the logout time in milliseconds, an isLogout flag of "1" and the user's
                // phone under LogoutName, all before the token is cleared below.
                MySharedPreference.save("time", System.currentTimeMillis() + "", activity);
                MySharedPreference.save("isLogout", "1", activity);
                MySharedPreference.save("LogoutName", Tools.getUserInfo(activity).getPhone(), activity);
                final int REQUEST_CODE_SET = 6856;
                // 6856 is the sequence number that JPush passes back in its alias callback.
                JPushInterface.deleteAlias(activity, REQUEST_CODE_SET);
                MySharedPreference.save("token", "", activity);
                Intent intent;
                intent = new Intent(activity, LoginActivity_NF.class);
                // CLEAR_TOP with NEW_TASK closes activities above an existing login activity in
                // the task. This screen is finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                LogoutActivity.this.startActivity(intent);
                LogoutActivity.this.finish();
                mPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1.0f);

            }
        });
        // A freshly inflated layout serves only as the parent for showAtLocation. The popup is
        // centered with zero offsets.
        View rootview = LayoutInflater.from(LogoutActivity.this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);

        // The dismiss listener restores opacity for every way the popup closes, including the
        // confirm path.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1.0f);
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    private void setBackgroundAlpha2(float alpha) {
        // Changes the alpha of the whole activity window: 0.7 dims it while the popup is up and
        // 1.0 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
