/*
 * Runs one screen for two flows picked by the tag extra: tag 1 verifies an SMS code and then opens
 * password reset, and any other value logs straight in with the code. The send button posts the
 * account to a code endpoint chosen by the type extra. On success it starts a MyCount timer whose
 * ticks lock that button and keep isSend true until the minute runs out. Both buttons first
 * consult a logout record kept in shared preferences, so an account flagged within the last five
 * minutes is refused. checkCode must succeed before login or the reset screen runs, and a
 * RESULT_OK from the reset screen closes this one too.
 */
package com.alvatix.xdyg.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DeviceUuidFactory;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Views are bound through ButterKnife annotations; the layout and setup come from the setlayout
 * and init overrides of AActivity.
 */
public class ForgetPasswordActivity_NF extends AActivity {
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_prove)
    Button btnProve;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_sure)
    EditText etSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    /**
     * Current countdown; replaced after each successful send and cancelled in onDestroy so no tick
     * reaches the views after the screen is gone.
     */
    MyCount myCount;
    /**
     * Selects the send endpoint in sendRoles: 1 posts to sendRole, 2 posts to send.
     */
    int type;
    /**
     * True while the countdown ticks; blocks another send request until MyCount.onFinish clears
     * it.
     */
    boolean isSend = false;
    /**
     * 1 means forgot password, otherwise code login; read again in checkCode's success callback to
     * choose the next step.
     */
    int tag;

    @Override
    public int setlayout() {
        return R.layout.activity_forget_password_nf;
    }

    @Override
    public void init() {
        // Both extras default to 0 when the caller omits them, which lands in the code-login
        // branch.
        type = getIntent().getIntExtra("type", 0);
        //根据tag  判断是 验证码登录还是 忘记密码
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            tvTitle.setText("忘记密码");
            btnProve.setText("确定");
        } else {
            tvTitle.setText("验证码登录");
            btnProve.setText("确定");

        }

        // 0 is a fully transparent ARGB colour, so the title bar shows whatever lies behind it.
        layTitleBg.setBackgroundColor(0);
    }

    /**
     * Single handler for back, send-code and confirm; each branch validates input and returns
     * early with a toast before any request is made.
     */
    @OnClick({R.id.ll_back, R.id.btn_sure, R.id.btn_prove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sure:
                // Returning here drops a second tap that arrives too soon after the first, as
                // judged by ButtonUtils.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (isSend) {
                    showToast("验证已发送");
                    return;
                }
                if (etAccount.getText().toString().equals("")) {
                    showToast("请输入账号");
                    return;
                }

                // 判断账号是否注销
                if (Tools.getIsLogout(activity).equals("1")) {
                    // The stored time is parsed as epoch milliseconds and subtracted from now to
                    // get the age of the logout record.
                    long currentTimeMillis = System.currentTimeMillis();
                    long logoutTme = Long.parseLong(Tools.getTime(activity));

                    long time = currentTimeMillis - logoutTme;
                    // 1000 * 60 * 5 is 300000 ms. Example: a logout stored 120000 ms ago is still
                    // inside the window, so the same account is refused; at 400000 ms the record
                    // is reset instead.
                    if (time < 1000 * 60 * 5) {
                        //  在五分钟之内 在进行判断号码是否一致
                        if (etAccount.getText().toString().equals(Tools.getLogoutName(activity))) {
                            showToast("该账户已被注销 请联系管理员");
                            return;
                        }

                    } else {
                        // Once the window has passed, the three keys are reset, so later taps skip
                        // this block until another logout is stored.
                        MySharedPreference.save("time", "0", activity);
                        MySharedPreference.save("isLogout", "0", activity);
                        MySharedPreference.save("LogoutName", "", activity);
                    }

                }


                // Reached only when the account is non-empty, no countdown is running and no
                // recent logout matches the typed account.
                sendRoles();
                break;
            case R.id.btn_prove:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                if (etAccount.getText().toString().equals("")) {
                    showToast("请输入账号");
                    return;
                }

                // Confirming also needs the code, unlike sending, which needs only the account.
                if (etSure.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                // 判断账号是否注销
                if (Tools.getIsLogout(activity).equals("1")) {
                    // Same five-minute logout check as the send branch, so a recently logged-out
                    // account can neither request nor submit a code.
                    long currentTimeMillis = System.currentTimeMillis();
                    long logoutTme = Long.parseLong(Tools.getTime(activity));

                    long time = currentTimeMillis - logoutTme;
                    if (time < 1000 * 60 * 5) {
                        //  在五分钟之内 在进行判断号码是否一致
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

                checkCode();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the reset screen started in checkCode; when it reports success,
        // this screen closes as well rather than returning the user here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    /**
     * Posts the trimmed account and code to the check endpoint; only a successful response moves
     * on, while a failure just shows strMsg as a toast.
     */
    private void checkCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("code", etSure.getText().toString().trim());

        MyHttpUtils.post(activity, RequestApi.check, map, new MyHttpCallBack() {


            @Override
            public void onFailure(String strMsg) {
                Log.d(">>>", "" + strMsg);
                showToast(strMsg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                // tag 1 hands the code and phone to PasswordResettingActivity_NF and waits for its
                // result; any other tag goes straight to login with the same code.
                if (tag == 1) {
                    Intent intent = new Intent(activity, PasswordResettingActivity_NF.class);
                    intent.putExtra("code", etSure.getText().toString());
                    intent.putExtra("phone", etAccount.getText().toString());
                    startActivityForResult(intent, 1);
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Requests a verification code for the typed account; the endpoint depends on type.
     */
    private void sendRoles() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());

        String url = "";
        if (type == 1) {
            url = RequestApi.sendRole;
        } else if (type == 2) {
            url = RequestApi.send;
        }

        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {


            @Override
            public void onFailure(String strMsg) {
                Log.d(">>>", "" + strMsg);
                showToast(strMsg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {

                showToast("验证已发送");
                // A running timer is cancelled before a new one is created, so two timers never
                // update the button at once.
                if (myCount != null) {
                    myCount.cancel();
                }
                // 60 * 1000 ms with a 1000 ms interval: the button counts down once per second for
                // one minute.
                myCount = new MyCount(60 * 1000, 1000);
                myCount.start();
            }
        });
    }

    /**
     * Drives the send button's cooldown: each tick disables it and shows the remaining seconds,
     * and finishing restores the prompt text, the blue colour and isSend.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSure.setText("获取验证码");
            isSend = false;
            btnSure.setEnabled(true);
            btnSure.setTextColor(getResources().getColor(R.color.color3A95FE));
        }

        //  millisUntilFinished 还剩下的毫秒数
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 45300 ms left shows 45s.
            btnSure.setText(millisUntilFinished / 1000 + "s");
            // Set on every tick, so isSend stays true for the whole countdown.
            isSend = true;
            btnSure.setEnabled(false);
            btnSure.setTextColor(getResources().getColor(R.color.tv_9));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks don't touch the views of a destroyed activity.
        if (myCount != null) {
            myCount.cancel();
        }

    }

    /**
     * Logs in with the verified code; the progress dialog opened here is closed in onFinish
     * whether the request succeeds or fails.
     */
    private void login() {
        showProgressDialog("正在登录");

        Map<String, String> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString().trim());
        map.put("code", etSure.getText().toString().trim());
        // isPhone set to 1 and the device UUID sent as macId accompany the phone and code.
        map.put("isPhone", "1");
        DeviceUuidFactory f = new DeviceUuidFactory(activity);
        //唯一识别码
        UUID uuid = f.getDeviceUuid();
        Log.e("uuid", String.valueOf(uuid));
        map.put("macId", String.valueOf(uuid));


        MyHttpUtils.postlogn(activity, RequestApi.login2, map, new MyHttpCallBack() {


            @Override
            public void onFailure(String strMsg) {
                Log.d(">>>", "" + strMsg);
                showToast(strMsg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // getJSONObject and getString throw JSONException when e_msg, result, token or
                // user is absent, which leaves onResponse before the remaining keys are saved.
                JSONObject jsonObject = new JSONObject(response);
                MySharedPreference.save("eMessage", String.valueOf(jsonObject.getString("e_msg")), activity);

                JSONObject object = jsonObject.getJSONObject("result");
                MySharedPreference.save("token", object.getString("token"), activity);
                MySharedPreference.save("info", object.getString("user"), activity);
                // hasTaskPower is optional: if reading it throws, 0 is stored instead, so the key
                // is always written.
                try {
                    MySharedPreference.save("hasTaskPower", object.getString("hasTaskPower"), activity);
                } catch (Exception e) {
                    MySharedPreference.save("hasTaskPower", "0", activity);
                }

                // These four values are read through Tools.getUserInfo after the user JSON has
                // been saved under info.
                MySharedPreference.save("UserId", Tools.getUserInfo(activity).getId(), activity);
                MySharedPreference.save("Role", Tools.getUserInfo(activity).getRole(), activity);
                MySharedPreference.save("hospitalOrgId", Tools.getUserInfo(activity).getHospitalOrgId(), activity);
                MySharedPreference.save("hospitalId", Tools.getUserInfo(activity).getHospitalId(), activity);

                // finish removes this screen, so going back from the main screen doesn't land
                // here.
                Intent intent = new Intent(ForgetPasswordActivity_NF.this, MainActivity_NF.class);
                startActivity(intent);
                finish();

            }
        });


    }

}
