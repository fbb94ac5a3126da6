/*
 * Runs the sign-in screen, which offers account-and-password login and phone-plus-SMS-code login
 * and switches between the two panels through the tv_mm and tv_yzm tabs. Password login first asks
 * the server for the hospital code: WF2001 routes to login2, which posts the password field as
 * typed to loginNo, and any other code goes to login, which posts a hashed signature to authLogin.
 * The SMS path sends a code through sendRoles and starts a 60-second MyCount countdown on the
 * button; checkCode then verifies the code before loginX signs in. Each successful login saves the
 * token, the user JSON and fields read back from it into MySharedPreference, then opens
 * MainActivity_NF and finishes.
 */
package com.alvatix.xdyg.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.set_address.SetAdressActivity_NF;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DeviceUuidFactory;
import com.alvatix.xdyg.utils.Md5Utils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Sha256;
import com.alvatix.xdyg.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */

public class LoginActivity_NF extends AActivity {
    /**
     * Guard for getKaptchaImage that keeps only one captcha request in flight. It is set before
     * the request is queued and cleared in both OkHttp callbacks, which run off the main thread.
     */
    public boolean isRun = false;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_accountYZM)
    EditText etAccountYZM;
    @BindView(R.id.et_sure)
    EditText etSure;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.ll_code)

    LinearLayout ll_code;
    @BindView(R.id.tv_mm)
    TextView mTvMM;
    @BindView(R.id.tv_yzm)
    TextView mTvYzm;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.ll_login_yzm)
    LinearLayout mLlLoginYZM;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.fgx)
    View mFgx;

    /**
     * Countdown currently driving the get-code button. sendRoles cancels and replaces it on each
     * successful send, and onDestroy cancels it so no tick reaches the views after the activity is
     * gone.
     */
    MyCount myCount;

    /**
     * Asks for storage permission when it is not yet granted, using request code 1. It then sets
     * the request base URL from the saved server address and starts JPush with debug logging on.
     */
    @Override
    public void init() {
        //动态申请SDCard权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The address saved under "adress" is trimmed and falls back to the empty string when none
        // was ever saved. The base URL is set here, before any request this screen builds.
        SharedPreferences sp = getSharedPreferences("adress",MODE_PRIVATE);
        RequestApi.setBaseUrl(sp.getString("adress","").trim());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_login_nf;
    }

    /**
     * Dispatches every click on the screen by view id. The action buttons drop rapid repeat taps
     * through ButtonUtils, then reject empty required fields with a toast before any network call.
     * The tab, address and captcha-image cases skip both checks.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Only a completely empty field is rejected, so an account made only of spaces
                // still goes on to verification.
                if (etAccount.getText().toString().equals("")) {
                    showToast("请输入账号");
                    return;
                }
                if (etPassword.getText().toString().equals("")) {
                    showToast("请输入密码");
                    return;
                }
                // Login does not start directly: verification first learns the hospital code and
                // then picks login or login2.
                verification();
                break;
            case R.id.tv_forgetPassword://忘记密码
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Opens password recovery with the fixed extras type 2 and tag 1, which the target
                // screen reads.
                startActivity(new Intent(activity, ForgetPasswordActivity_NF.class)
                        .putExtra("type", 2)
                        .putExtra("tag", 1));
                break;
            case R.id.btn_sure://获取验证码
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (etAccountYZM.getText().toString().equals("")) {
                    showToast("请输入账号");
                    return;
                }
                sendRoles();
                break;
            case R.id.btn_prove:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (etAccountYZM.getText().toString().equals("")) {
                    showToast("请输入账号");
                    return;
                }
                if (etSure.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                // The code is checked first; only a successful check leads on to loginX.
                checkCode();
                break;
            case R.id.tv_adress:
                // Opens server-address setup. On return, onResume runs verification2 again, so the
                // tabs are re-evaluated against the possibly new server.
                startActivity(new Intent(activity, SetAdressActivity_NF.class).putExtra("tag", 1));
                break;
            // Tapping the captcha image fetches a fresh one; isRun ignores the tap while a fetch
            // is still running.
            case R.id.iv_code:
                getKaptchaImage();
                break;
            // Password tab: highlights its label, greys the SMS label and shows only the password
            // panel.
            case R.id.tv_mm:
                mTvMM.setTextColor(getResources().getColor(R.color.color3A95FE));
                mTvYzm.setTextColor(getResources().getColor(R.color.tv_9));
                mLlLogin.setVisibility(View.VISIBLE);
                mLlLoginYZM.setVisibility(View.GONE);
                break;
            // SMS tab: the mirror of the password tab, showing only the code-login panel.
            case R.id.tv_yzm:
                mTvMM.setTextColor(getResources().getColor(R.color.tv_9));
                mTvYzm.setTextColor(getResources().getColor(R.color.color3A95FE));
                mLlLogin.setVisibility(View.GONE);
                mLlLoginYZM.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts an empty map to the verification endpoint and reads result.hospitalCode from the
     * reply. If that field is missing, getJSONObject or getString throws JSONException out of
     * onResponse and neither login runs. The dialog shown here is dismissed in onFinish, while
     * login and login2 each show their own.
     */
    private void verification() {
        //登录之前先查询医院编码，决定登录方式
        showProgressDialog("正在登录");
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.postlogn(activity, RequestApi.verification, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                String hospitalCode = jsonObject.getJSONObject("result").getString("hospitalCode");
                // The constant is compared on the left, so a hospital code that comes back as JSON
                // null selects login rather than throwing.
                if ("WF2001".equals(hospitalCode)) {
                    login2();
                } else {
                    login();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same request as verification, but it only adjusts the layout. It always resets to the
     * password tab, then hides the SMS tab, the forget-password link and the divider for WF2001,
     * and shows them for any other code.
     */
    private void verification2() {
        //根据医院编码切换登录方式的显示
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.postlogn(activity, RequestApi.verification, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                String hospitalCode = jsonObject.getJSONObject("result").getString("hospitalCode");
                mTvMM.setTextColor(getResources().getColor(R.color.color3A95FE));
                mTvYzm.setTextColor(getResources().getColor(R.color.tv_9));
                mLlLogin.setVisibility(View.VISIBLE);
                mLlLoginYZM.setVisibility(View.GONE);
                if ("WF2001".equals(hospitalCode)) {
                    mTvYzm.setVisibility(View.GONE);
                    tvForgetPassword.setVisibility(View.GONE);
                    mFgx.setVisibility(View.GONE);
                } else {
                    mTvYzm.setVisibility(View.VISIBLE);
                    tvForgetPassword.setVisibility(View.VISIBLE);
                    mFgx.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Signature-based password login against authLogin, used for every hospital code except
     * WF2001.
     */
    private void login() {
        showProgressDialog("正在登录");
        // Local lockout after a logout: while the flag is "1" and fewer than 300000 ms (5 × 60 ×
        // 1000) have passed since the saved time, the same account name is refused. For example, a
        // saved time of 1000000 and a current time of 1200000 give 200000, so the account is
        // blocked. At 1400000 the difference is 400000, and all three keys are cleared instead.
        // The saved time must parse as a long.
        if (Tools.getIsLogout(activity).equals("1")) {
            if ((System.currentTimeMillis() - Long.parseLong(Tools.getTime(activity))) < 5 * 60 * 1000) {
                if (etAccount.getText().toString().equals(Tools.getLogoutName(activity))) {
                    showToast("该账户已被注销 请联系管理员");
                    return;
                }
            } else {
                MySharedPreference.save("time", "0", activity);
                MySharedPreference.save("isLogout", "0", activity);
                MySharedPreference.save("LogoutName", "", activity);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", etAccount.getText().toString());
        map.put("isPhone", "1");
        // The device id is sent as macId; getKaptchaImage puts the same value into its query
        // string.
        String deviceUuid = String.valueOf(new DeviceUuidFactory(activity).getDeviceUuid());
        map.put("macId", String.valueOf(deviceUuid));
        // Empty unless the captcha row was shown after the server asked for a code.
        map.put("code", et_code.getText().toString().trim());

        String timeStamp = "" + System.currentTimeMillis();
        // The password never goes into the map. It is hashed as SHA-256 of its MD5 hash with a
        // fixed suffix appended, and only this digest feeds the signature.
        String password = Sha256.getSHA256(Md5Utils.hash(etPassword.getText().toString()) + "PASSWORD_SALT_PLACEHOLDER");
        // The signature is the MD5 of account, digest and timestamp joined by "#". For account
        // "a", digest d and timestamp "123", that is MD5("a#d#123"). The same timestamp is passed
        // to postlogin next to the signature.
        String sign = Md5Utils.hash(etAccount.getText().toString() + "#" + password + "#" + timeStamp);
        MyHttpUtils.postlogin(activity, RequestApi.authLogin, timeStamp, sign, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
                // The server signals that a captcha is needed through its error text. Either
                // message reveals the code row and loads an image, so the next attempt can send a
                // code.
                if ("请输入验证码".equals(error) || error.contains("验证码输入错误")) {
                    ll_code.setVisibility(View.VISIBLE);
                    getKaptchaImage();
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // On success the captcha row is hidden again, even if the steps below then refuse
                // the login.
                ll_code.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(result);
                // e_msg is required; if it is missing, getString throws JSONException before
                // anything else is saved.
                MySharedPreference.save("eMessage", String.valueOf(jsonObject.getString("e_msg")), activity);
                JSONObject jo1 = jsonObject.getJSONObject("result");
                // The server sends a password policy: pwdRegular.text is a regex, and
                // String.matches must match the whole typed password. On a mismatch the popup
                // offers a reset for the user id and returns before any token is saved. A missing
                // policy or an invalid regex ends the login with a failure toast.
                try {
                    String text = jo1.getJSONObject("pwdRegular").getString("text");
                    String remark = jo1.getJSONObject("pwdRegular").getString("remark");
                    if (!etPassword.getText().toString().matches(text)) {
                        inputWindow(remark, jsonObject.getJSONObject("result").getJSONObject("user").getString("id"));
                        return;
                    }
                } catch (Exception e) {
                    showToast("登录失败");
                    return;
                }
                // isNorm is optional. Its absence is ignored, which leaves any value saved by an
                // earlier login in place.
                try {
                    MySharedPreference.save("isNorm", jo1.getString("isNorm"), activity);
                } catch (Exception e) {

                }
                // token and user are required, while hasTaskPower falls back to "0". The user
                // fields are read through Tools.getUserInfo only after "info" has been saved. If
                // any step throws, the toast appears and the screen stays, with the keys saved so
                // far kept.
                try {
                    MySharedPreference.save("token", jo1.getString("token"), activity);
                    MySharedPreference.save("info", jo1.getString("user"), activity);
                    try {
                        MySharedPreference.save("hasTaskPower",jo1.getString("hasTaskPower"),activity);
                    }catch (Exception e){
                        MySharedPreference.save("hasTaskPower","0",activity);
                    }
                    MySharedPreference.save("UserId", Tools.getUserInfo(activity).getId(), activity);
                    MySharedPreference.save("Role", Tools.getUserInfo(activity).getRole(), activity);
                    MySharedPreference.save("hospitalOrgId", Tools.getUserInfo(activity).getHospitalOrgId(), activity);
                    MySharedPreference.save("hospitalId", Tools.getUserInfo(activity).getHospitalId(), activity);
                    Intent intent = new Intent(activity, MainActivity_NF.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so Back from the main screen does not
                    // return here.
                    finish();
                } catch (Exception e) {
                    showToast("登录失败");
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Login for hospital code WF2001. It posts the phone and the typed password to loginNo with no
     * timestamp or signature, and it skips the lockout and password-policy checks. Unlike login,
     * it has no outer try, so a missing token or user throws JSONException out of onResponse, and
     * the captcha row is not hidden on success.
     */
    private void login2() {
        showProgressDialog("正在登录");

        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("ppd", etPassword.getText().toString());
        map.put("isPhone", "1");
        String deviceUuid = String.valueOf(new DeviceUuidFactory(activity).getDeviceUuid());
        Log.e("uuid", String.valueOf(deviceUuid));
        map.put("macId", String.valueOf(deviceUuid));
        map.put("code", et_code.getText().toString().trim());
        MyHttpUtils.postlogn(activity, RequestApi.loginNo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
                // Same captcha trigger as in login, based on the server's error text.
                if ("请输入验证码".equals(error) || error.contains("验证码输入错误")) {
                    ll_code.setVisibility(View.VISIBLE);
                    getKaptchaImage();
                }
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                MySharedPreference.save("eMessage", String.valueOf(jsonObject.getString("e_msg")), activity);
                JSONObject jo1 = jsonObject.getJSONObject("result");
                try {
                    MySharedPreference.save("isNorm", jo1.getString("isNorm"), activity);
                } catch (Exception e) {

                }
                MySharedPreference.save("token", jo1.getString("token"), activity);
                MySharedPreference.save("info", jo1.getString("user"), activity);
                try {
                    MySharedPreference.save("hasTaskPower",jo1.getString("hasTaskPower"),activity);
                }catch (Exception e){
                    MySharedPreference.save("hasTaskPower","0",activity);
                }
                MySharedPreference.save("UserId", Tools.getUserInfo(activity).getId(), activity);
                MySharedPreference.save("Role", Tools.getUserInfo(activity).getRole(), activity);
                MySharedPreference.save("hospitalOrgId", Tools.getUserInfo(activity).getHospitalOrgId(), activity);
                MySharedPreference.save("hospitalId", Tools.getUserInfo(activity).getHospitalId(), activity);
                Intent intent = new Intent(activity, MainActivity_NF.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Timer bound to the get-code button; it reads and writes the outer activity's views.
     */
    public class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end, the original label, the enabled state and the blue colour are restored
            // so a new code can be requested.
            btnSure.setText("获取验证码");
            btnSure.setEnabled(true);
            btnSure.setTextColor(getResources().getColor(R.color.color3A95FE));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left using integer division; 59400 ms remaining displays "59s".
            // The button stays disabled and grey on every tick.
            btnSure.setText(millisUntilFinished / 1000 + "s");
            btnSure.setEnabled(false);
            btnSure.setTextColor(getResources().getColor(R.color.tv_9));
        }
    }


    /**
     * 获取验证码图片
     */
    public void getKaptchaImage() {
        //避免重复请求
        if (isRun) {
            return;
        }
        isRun = true;
        String deviceUuid = String.valueOf(new DeviceUuidFactory(activity).getDeviceUuid());
        String url = RequestApi.getBaseUrl() + "/getKaptchaImage?macId=" + deviceUuid;
        long startTime = System.currentTimeMillis();
        OkHttpUtils.getInstance()
                .getOkHttpClient()
                .newCall(new Request.Builder()
                        .get()
                        .url(url)
                        .addHeader("compVersion", "1.8.2")
                        .addHeader("jwt-token", Tools.getEmessage(activity))
                        .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                isRun = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Runs on OkHttp's worker thread; the body is copied into memory in 1 KB
                    // chunks until read returns -1.
                    InputStream is = response.body().byteStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }
                    byte[] bytes = baos.toByteArray();
                    baos.close();
                    is.close();
                    // decodeByteArray returns null for bytes that are not an image, which clears
                    // the ImageView instead of throwing.
                    final Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    //界面只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_code.setImageBitmap(bm);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isRun is cleared even after a failed read or decode, so the next tap can retry.
                isRun = false;
            }
        });

    }

    /**
     * Runs verification2 each time the screen becomes visible, including after returning from
     * address setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        verification2();
    }

    /**
     * Posts the trimmed phone and code to the check endpoint and moves on to loginX only on
     * success. No dialog is shown, so onFinish has nothing to dismiss.
     */
    private void checkCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccountYZM.getText().toString().trim());
        map.put("code", etSure.getText().toString().trim());
        MyHttpUtils.post(activity, RequestApi.check, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                loginX();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendRoles() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccountYZM.getText().toString());
        map.put("isLogin", "1");
        String url = RequestApi.send;
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("验证已发送");
                if (myCount != null) {
                    myCount.cancel();
                }
                myCount = new MyCount(1000 * 60, 1000);
                myCount.start();
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Cancelling the timer keeps onTick and onFinish from updating the button after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != myCount) {
            myCount.cancel();
        }
    }


    /**
     * SMS-code login against the login2 endpoint, using the same trimmed phone and code that
     * checkCode just verified. It saves the same keys as login2 except isNorm. A missing e_msg,
     * token or user throws JSONException out of onResponse.
     */
    private void loginX() {
        showProgressDialog("正在登录");
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccountYZM.getText().toString().trim());
        map.put("code", etSure.getText().toString().trim());
        map.put("isPhone", "1");
        String deviceUuid = String.valueOf(new DeviceUuidFactory(activity).getDeviceUuid());
        Log.e("uuid", String.valueOf(deviceUuid));
        map.put("macId", String.valueOf(deviceUuid));
        MyHttpUtils.postlogn(activity, RequestApi.login2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d(">>>", error + "");
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                MySharedPreference.save("eMessage", String.valueOf(jsonObject.getString("e_msg")), activity);
                JSONObject jo1 = jsonObject.getJSONObject("result");
                MySharedPreference.save("token", jo1.getString("token"), activity);
                MySharedPreference.save("info", jo1.getString("user"), activity);
                try {
                    MySharedPreference.save("hasTaskPower",jo1.getString("hasTaskPower"),activity);
                }catch (Exception e){
                    MySharedPreference.save("hasTaskPower","0",activity);
                }
                MySharedPreference.save("UserId", Tools.getUserInfo(activity).getId(), activity);
                MySharedPreference.save("Role", Tools.getUserInfo(activity).getRole(), activity);
                MySharedPreference.save("hospitalOrgId", Tools.getUserInfo(activity).getHospitalOrgId(), activity);
                MySharedPreference.save("hospitalId", Tools.getUserInfo(activity).getHospitalId(), activity);
                Intent intent = new Intent(activity, MainActivity_NF.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a full-screen popup (-1 is MATCH_PARENT in both directions) that reports a weak
     * password and offers a reset. It also dims the activity window until the popup is dismissed.
     */
    public void inputWindow(String remark, String id) {
        //设置contentView
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(popView, -1, -1, true);
        // The anchor is a freshly inflated activity_main view, not a view already on screen; only
        // its window matters to showAtLocation.
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvText = (TextView) popView.findViewById(R.id.text);
        Button yes = (Button) popView.findViewById(R.id.dialog_yes);
        Button no = (Button) popView.findViewById(R.id.dialog_no);
        TextView tvMsg = (TextView) popView.findViewById(R.id.dialogMsg);
        tvMsg.setText(remark + "是否去修改密码？");
        tvText.setText("密码强度过低");

        //监听
        yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(activity, PasswordResettingActivity_NF.class);
                // The confirm action clears the typed password and opens
                // PasswordResettingActivity_NF with the user id. noCode is set to true, and the
                // target screen reads it.
                intent.putExtra("id", id);
                etPassword.setText("");
                intent.putExtra("noCode", true);
                startActivity(intent);
            }

        });

        no.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //控制透明度
        setBackgroundAlpha(0.7f);
        // Whichever button closes the popup, dismissal restores full window opacity.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the activity window's alpha, from 0.0 to 1.0, and adds FLAG_DIM_BEHIND. The flag is
     * added on every call and is not cleared when alpha returns to 1.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
