/*
 * Drives a two-step password recovery: the user enters an account and asks for a verification
 * code, then submits the account and code for checking. The "type" extra set by the caller picks
 * which send endpoint is used. A successful send starts a 60-second MyCount countdown. The
 * countdown disables the send button and keeps isSend true, which blocks repeat sends until the
 * timer ends. A successful check opens PasswordResettingActivity for a result, and a RESULT_OK
 * answer to request 1 closes this screen too.
 */
package com.alvatix.xdyg.activity.others;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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

public class ForgetPasswordActivity extends AActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_prove)
    Button btnProve;
    @BindView(R.id.et_sure)
    EditText etSure;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    /**
     * Countdown started by the last successful send. It is replaced on each new send and cancelled
     * in onDestroy, so its ticks stop touching the button.
     */
    MyCount myCount;
    /**
     * Value of the "type" extra, 0 when absent. sendRoles reads it to choose the endpoint, and
     * only 1 and 2 select one.
     */
    int type;

    @Override
    public void init()
    {
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText("忘记密码");
        layTitleBg.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int setlayout()
    {
        return R.layout.activity_forget_password;
    }


    /**
     * Set true on every countdown tick and cleared when the countdown finishes, so it is true only
     * while a countdown runs. btn_sure checks it before asking for another code.
     */
    boolean isSend = false;
    @OnClick({R.id.ll_back, R.id.btn_prove, R.id.btn_sure})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sure:
                // The fast-double-click guard drops repeated taps. Only a tap that gets through
                // goes on to the isSend check and the empty-account check.
                if(!ButtonUtils.isFastDoubleClick(activity))
                {

                    if(isSend)
                    {
                       showToast("验证已发送");
                    }else
                    {
                        //发送验证码
                        if (etAccount.getText().toString().equals(""))
                        {
                           showToast("请输入账号");
                        } else
                        {
                            sendRoles();
                        }
                    }

                }

                break;
            case R.id.btn_prove:
                // The same double-click guard as above, written as an early break. Account and
                // code must both be non-empty before checkCode runs.
                if (ButtonUtils.isFastDoubleClick(activity))
                {
                    break;
                }
                if (etAccount.getText().toString().equals(""))
                {
                  showToast("请输入账号");
                } else if (etSure.getText().toString().equals(""))
                {
                  showToast("请输入验证码");
                } else
                {
                    //验证验证码
                    checkCode();
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening PasswordResettingActivity. A RESULT_OK back
        // from that screen closes this one as well.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
           finish();
        }
    }

    //验证验证码
    private void checkCode()
    {
        // Posts the phone and code as typed. The reply body is never read, so any call that
        // reaches onResponse opens the reset screen with the same phone and code as extras.
        Map<String, String> mapParams = new HashMap();
        mapParams.put("phone", etAccount.getText().toString());
        mapParams.put("code", etSure.getText().toString());
        MyHttpUtils.post(activity, RequestApi.check, mapParams, new MyHttpCallBack()
        {


            @Override
            public void onFailure(String e)
            {
                Log.d(">>>", e + "");
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException
            {
               Intent intent = new Intent(activity, PasswordResettingActivity.class);
                intent.putExtra("code", etSure.getText().toString());
                intent.putExtra("phone", etAccount.getText().toString());
                startActivityForResult(intent, 1);

            }

            @Override
            public void onFinish()
            {
            }
        });
    }

    private void sendRoles()
    {
        // Requests a verification code for the entered phone. Type 1 selects RequestApi.sendRole
        // and type 2 selects RequestApi.send.
        Map<String, String> mapParams = new HashMap();
        mapParams.put("phone", etAccount.getText().toString());
        String api = "";
        if(type == 1)
        {
            api = RequestApi.sendRole;
        }else if(type == 2){
            api = RequestApi.send;
        }
        MyHttpUtils.post(activity, api, mapParams, new MyHttpCallBack()
        {


            @Override
            public void onFailure(String e)
            {
                Log.d(">>>", e + "");
                showToast(e);

            }

            @Override
            public void onResponse(String result) throws JSONException
            {
                showToast("验证也发送");
                // Cancelling any earlier timer first keeps two countdowns from writing to the same
                // button.
                if(myCount != null)
                {
                    myCount.cancel();
                }
                // 60000 ms with 1000 ms ticks, so the button counts down from about 60s in
                // one-second steps before onFinish restores it.
                myCount = new MyCount(60000, 1000);
                myCount.start();

            }

            @Override
            public void onFinish()
            {
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling here stops ticks from running against views of a destroyed activity.
        if (myCount != null)
        {
            myCount.cancel();
        }
    }

    /**
     * Inner (non-static) timer so it can reach btnSure and isSend. It ties the send button's
     * label, colour and enabled state to the countdown.
     */
    public class MyCount extends CountDownTimer
    {

        public MyCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {//计时完毕时触发
            // Restores the send button's label, colour and enabled state and clears isSend, so a
            // new code can be requested.
            btnSure.setText("获取验证码");
            isSend = false;
            btnSure.setEnabled(true);
            btnSure.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished)
        {//计时过程显示
            // Integer division truncates, e.g. 45300 ms left shows "45s". Disabling on each tick
            // keeps the button unclickable for the whole countdown.
            btnSure.setText(millisUntilFinished / 1000 + "s");
            isSend = true;
            btnSure.setEnabled(false);
            btnSure.setTextColor(getResources().getColor(R.color.tv_9));
        }

    }

}
