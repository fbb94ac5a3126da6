/*
 * Runs the splash screen. It shows the layout block for the current app type, then either asks the
 * user to accept a privacy notice or, after a two-second delay, routes to login, address setup or
 * the main screen. Only a stored "argee_clause" value of "1" skips the dialog, and accepting the
 * dialog writes that value. The saved "token" and "adress" preferences then pick the destination,
 * and the address is also handed to RequestApi as its base URL.
 */
package com.alvatix.xdyg.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alvatix.xdyg.AgreementDialog;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.QMUITouchableSpan;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.activity.login.LoginActivity_XD;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.main.MainActivity_XD;
import com.alvatix.xdyg.activity.set_address.SetAdressActivity_NF;
import com.alvatix.xdyg.activity.set_address.SetAdressActivity_XD;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.MySharedPreference;

public class WelcomeActivity extends AActivity {
    /**
     * Notice text chosen by app type in showDialg; spaces are prepended before it becomes a span
     * string.
     */
    private String msg;
    /**
     * Kept as a field so onDestroy can cancel the delayed routing runnable.
     */
    private Handler handler;
    @Override
    public int setlayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void init() {
        if(MyApplication.getAppType() == 0){
            mLlXd.setVisibility(View.VISIBLE);
            mLlNf.setVisibility(View.GONE);
        }else{
            mLlXd.setVisibility(View.GONE);
            mLlNf.setVisibility(View.VISIBLE);
        }
        // Any value other than "1", including the empty default on first launch, shows the dialog
        // instead of routing.
        if (!"1".equals(MySharedPreference.get("argee_clause", "", activity))) {
            showDialg();
        } else {
            //有跳转到主页
            goNext();
        }
    }

    private void goNext() {
        handler = new Handler();
        // The 2000 ms delay keeps the splash visible; if the activity is destroyed first,
        // onDestroy removes this runnable so no screen is started from a finished activity.
        handler.postDelayed(new Runnable() {
            public void run() {
                // An empty or missing token means login comes first, whatever address is stored.
                if (TextUtils.isEmpty(MySharedPreference.get("token", "", getApplicationContext()))) {
                    if(MyApplication.getAppType() == 0){
                        startActivity(new Intent(activity, LoginActivity_XD.class));
                    }else{
                        startActivity(new Intent(activity, LoginActivity_NF.class));
                    }
                    finish();
                } else {
                    SharedPreferences sp = getSharedPreferences("adress", Context.MODE_PRIVATE);

                   // The base URL is set before the address is checked, so an empty string is
                   // passed on too when the user is then sent to set an address.
                   RequestApi.setBaseUrl(sp.getString("adress","") );
                    // An empty address sends the user to address setup, otherwise to the main
                    // screen; finish() in every branch drops the splash from the back stack.
                    if(sp.getString("adress","") == null || sp.getString("adress","").equals("")){
                        if(MyApplication.getAppType() == 0){
                            startActivity(new Intent(activity, SetAdressActivity_XD.class));
                        }else{
                            startActivity(new Intent(activity, SetAdressActivity_NF.class));
                        }
                        finish();
                    }else{
                        if(MyApplication.getAppType() == 0){
                            startActivity(new Intent(activity, MainActivity_XD.class));
                        }else{
                            startActivity(new Intent(activity, MainActivity_NF.class));
                        }
                        finish();
                    }

                }
            }
        }, 2000);
    }

    private void showDialg() {
        if(MyApplication.getAppType() == 0){
            msg = "星河健康非常注重保护用户的个人信息及隐私，我们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通过本隐私政策向您清晰地介绍在使用我们的产品/服务时，我们如何处理您的个人信息，以及我们为您提供的访问、更正、删除和保护这些信息的方式。\n" +
                    "      您可以点击阅读我们完整的《隐私政策》了解我们的承诺。";
        }else{
            msg = "晨光健康非常注重保护用户的个人信息及隐私，我们深知个人信息对您的重要性，并将按照法律法规要求和业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。我们希望通过本隐私政策向您清晰地介绍在使用我们的产品/服务时，我们如何处理您的个人信息，以及我们为您提供的访问，更正、删除和保护这些信息的方式。\n" +
                    "      您可以点击阅读我们完整的《隐私政策》了解我们的承诺。";

        }

        // The message passes through generateSp so its bracketed markers become tappable spans.
        AgreementDialog dialog = new AgreementDialog(activity, generateSp("      "+msg), null,"温馨提示").setBtName("同意","不同意");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            //点击事件
            public void onClick(View v) {
                switch (v.getId()) {
                    // Accepting stores "1" so later launches go through goNext, then opens address
                    // setup directly, without the token check goNext makes.
                    case R.id.tv_dialog_ok:
                        MySharedPreference.save("argee_clause", "1", activity);
                        if(MyApplication.getAppType() == 0){
                            startActivity(new Intent(activity,SetAdressActivity_XD.class));
                        }else{
                            startActivity(new Intent(activity, SetAdressActivity_NF.class));
                        }
                        finish();
                        break;
                    // Declining closes the screen without saving the flag, so the dialog returns
                    // on the next launch.
                    case R.id.tv_dialog_no:
                        //不同意事件
                        finish();
                        break;
                }

            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialog != null && dialogWindow != null) {
            WindowManager.LayoutParams ll = dialogWindow.getAttributes();
            if (ll != null) {
                // -1 is MATCH_PARENT for both sizes and 17 is Gravity.CENTER, so the dialog window
                // fills the screen.
                ll.height = -1;
                ll.width = -1;
                ll.gravity = 17;
            }
        }
        dialog.show();
    }

    /**
     * Each loop searches from the end of the previous match, so every occurrence gets its own span
     * and the loop ends once indexOf returns -1. The notice built in showDialg holds only the
     * second marker, so the first loop exits on its first search and the second attaches one span.
     */
    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        int end = 0;
        while (true) {
            start = content.indexOf("《用户协议》", end);
            if (start <= -1) {
                break;
            }
                end = start + "《用户协议》".length();
                sp.setSpan(new QMUITouchableSpan(getResources().getColor(R.color.status_blue),
                        getResources().getColor(R.color.status_blue),
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The first marker only shows a toast; it opens no page.
                        showToast("用户协议");
                    }
                }, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        start = 0;
        end = 0;
        while (true) {
            start = content.indexOf("《隐私政策》", end);
            if (start <= -1) {
                break;
            }
                end = start + "《隐私政策》".length();
                sp.setSpan(new QMUITouchableSpan(getResources().getColor(R.color.status_blue),
                        getResources().getColor(R.color.status_blue),
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                        // The click is ignored when Common.isClickAllowed() returns false.
                        if(!Common.isClickAllowed()){
                            return;
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url ;

                            // Same 0-versus-other split as elsewhere picks which policy page
                            // opens.
                            if (MyApplication.getAppType()==0) {

                                content_url = Uri.parse("https://sh.vendor.example/privacyPolicy.html");
                            } else {
                                content_url = Uri.parse("http://203.0.113.26:887/privacyPolicy.html");
                            }

                            intent.setData(content_url);
                            // With no default app chosen, resolution lands in the "android"
                            // package. The intent then names the stock browser activity directly,
                            // when it is installed.
                            if (!hasPreferredApplication(WelcomeActivity.this, intent)) {
                                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                // If the stock browser is not installed, the explicit component is
                                // removed so the intent resolves by action and data alone.
                                if (intent.resolveActivity(getPackageManager()) == null) {
                                    intent.setComponent(null);
                                }
                            }
                            WelcomeActivity.this.startActivity(intent);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }finally {
                            // The welcome screen closes whether or not the page opened; since the
                            // flag was not saved, the dialog shows again on the next launch.
                            WelcomeActivity.this.finish();
                        }

                    }
                }, start, end, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        }
        return sp;
    }

    /**
     * Resolves the intent with MATCH_DEFAULT_ONLY and returns false only when the chosen handler's
     * package is "android"; any other package counts as a preferred app.
     */
    public boolean hasPreferredApplication(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        ResolveInfo fakeInfo = pm.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if ("android".equals(fakeInfo.activityInfo.packageName)) {
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler stays null when the dialog path ran, because goNext was never called; a null
        // token removes every pending callback and message.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Filled by WelcomeActivity_ViewBinding; init shows one of these two blocks and hides the
     * other.
     */
    @BindView(R.id.welcome_xd)
    LinearLayout mLlXd;
    @BindView(R.id.welcome_nf)
    LinearLayout mLlNf;
}
