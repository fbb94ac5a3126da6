/*
 * First sign-up step. The user enters an account, which is sent as "phone", asks for a
 * verification code and then submits the account and code for checking. The send endpoint is
 * chosen from the "type" intent extra. A successful send starts a 60-second CountDownTimer whose
 * ticks relabel and disable the send button and set isSend, which blocks another send. A verified
 * code opens RegisterSureActivity for a result, passing the phone and code. When that screen
 * returns RESULT_OK for request code 1, this one finishes as well. Any running timer is cancelled
 * on destroy.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RegisterActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_sure)
    EditText etSure;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_prove)
    Button btnProve;

    /**
     * Holds at most one live countdown; a new successful send cancels the previous timer before
     * replacing it.
     */
    MyCount myCount;
    /**
     * Read in init. 1 and 2 select the send endpoint; any other value, including the default 0,
     * leaves the request URL empty.
     */
    int type;
    /**
     * True while the countdown is ticking and reset to false when it finishes; btn_sure refuses to
     * send again while it is set.
     */
    boolean isSend = false;

    @Override
    public void init() {
        type = getIntent().getIntExtra("type",0);
        tvTitle.setText("注册");
        layTitleBg.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_registerone;
    }


    /**
     * A click whose view id matches none of the cases below falls out of the switch with no
     * effect.
     */
    @OnClick({2131689862, 2131689863, 2131689864, 2131689865, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.btn_sure:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // This prevents requesting a second code during the 60-second window, even if
                    // the button were somehow clickable.
                    if(isSend){
                        showToast("验证已发送");
                        break;
                    }
                    if (etAccount.getText().toString().equals("")) {
                        showToast("请输入账号");
                        break;
                    }
                    sendRoles();
                }
                break;
            case R.id.btn_prove:
                // This does the same job as the btn_sure guard but returns early, so a fast repeat
                // tap never reaches validation.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    break;
                }
                if (etAccount.getText().toString().equals("")) {
                    showToast("请输入账号");
                    break;
                }
                if (etSure.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    break;
                }
                checkCode();
                break;
        }
    }

    /**
     * Request code 1 is the one used when starting RegisterSureActivity. A successful registration
     * there therefore closes this screen too, while a back press or a failure leaves the user
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==1){
            finish();
        }
    }

    /**
     * Only a successful response from the check endpoint advances to the password step. The fields
     * are read again inside onResponse, so the extras carry whatever the fields hold when the
     * response arrives.
     */
    private void checkCode() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("phone",etAccount.getText().toString());
        mapParams.put("code",etSure.getText().toString());
        MyHttpUtils.post(activity, RequestApi.check, mapParams, new MyHttpCallBack() {

            @Override
            public void onResponse(String result) throws JSONException {

                Intent intent = new Intent(RegisterActivity.this,RegisterSureActivity.class);
                intent.putExtra("code",etSure.getText().toString());
                intent.putExtra("phone",etAccount.getText().toString());
                startActivityForResult(intent,1);
            }


            @Override
            public void onFailure(String e) {
                Log.d(">>>", "" + e);
                showToast(e);
            }

            @Override
            public void onFinish() {
            }


        });
    }

    /**
     * Asks the server to send a code to the entered account. The countdown only starts after the
     * server accepts, so a failed send leaves the button usable.
     */
    private void sendRoles() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("phone",etAccount.getText().toString());
        // Stays empty unless type is 1 or 2, and it is posted as is in that case.
        String requestUrl = "";
        if(type==1){
            requestUrl = RequestApi.sendRole;
        }else if(type==2){
            requestUrl = RequestApi.send;
        }
        MyHttpUtils.post(activity, requestUrl, mapParams, new MyHttpCallBack() {

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("验证码已发送");
                // Cancelling first stops two timers from writing to the same button.
                if (myCount != null) {
                    myCount.cancel();
                }
                // Runs for 60000 ms in steps of 1000 ms. Each tick shows whole seconds by integer
                // division, so 59500 ms remaining is displayed as "59s".
                myCount = new RegisterActivity.MyCount(60 * 1000, 1000);
                myCount.start();
            }


            @Override
            public void onFailure(String e) {
                Log.d(">>>", "" + e);
                showToast(e);
            }

            @Override
            public void onFinish() {
            }


        });
    }

    /**
     * An inner, non-static class so its callbacks can update btnSure and isSend of the owning
     * activity.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Restores the button's label, enabled state and white text, and clears isSend so a
            // new code can be requested.
            btnSure.setText("获取验证码");
            isSend = false;
            btnSure.setEnabled(true);
            btnSure.setTextColor(getResources().getColor(R.color.white));

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Each tick disables the button and greys its text, so the user cannot tap it until
            // onFinish re-enables it.
            btnSure.setText(millisUntilFinished / 1000 + "s");
            isSend = true;
            btnSure.setEnabled(false);
            btnSure.setTextColor(getResources().getColor(R.color.tv_9));


        }


    }


    /**
     * Binds the annotated views and click handler to this activity after the layout is set up by
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Cancelling the timer stops further ticks from touching views of an activity that is already
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
    }
}
