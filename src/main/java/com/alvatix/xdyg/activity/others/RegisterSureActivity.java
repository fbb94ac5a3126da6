/*
 * Second sign-up step. It takes the phone and verification code passed in the intent extras from
 * the previous screen and lets the user choose a password. After local checks it posts the phone,
 * code and password to the registration endpoint. On success it returns RESULT_OK and closes,
 * which also lets the previous screen close itself. On failure it shows the server's message and
 * keeps the user here.
 */
package com.alvatix.xdyg.activity.others;

import android.graphics.Color;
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

public class RegisterSureActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Reuses the sign-up title and makes the title bar background transparent.
     */
    @Override
    public void init() {
        tvTitle.setText("注册");
        layTitleBg.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_registertwo;
    }


    /**
     * Back closes without a result, so the previous screen stays open for another attempt.
     */
    @OnClick({R.id.btn_register, R.id.ll_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_register:
                // A rapid repeat tap is ignored entirely, so at most one registration request is
                // sent per deliberate click.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Each break stops at the first failed check, so only one toast shows: empty
                    // password, then empty confirmation, then a mismatch between the two.
                    if(etPassword.getText().toString().equals("")){
                        showToast("请输入密码");
                        break;
                    }
                    if(etPasswordAgain.getText().toString().equals("")){
                        showToast("请再次输入密码");
                        break;
                    }
                    if(!etPasswordAgain.getText().toString().equals(etPassword.getText().toString())){
                        showToast("两次输入密码的不一致，请重新输入");
                        break;
                    }
                    regist();
                }
                break;
        }
    }

    /**
     * The phone and code come only from the intent extras set by the previous screen; an absent
     * extra becomes null in the map.
     */
    private void regist() {

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("phone",getIntent().getStringExtra("phone"));
        mapParams.put("code",getIntent().getStringExtra("code"));
        mapParams.put("password",etPassword.getText().toString());
        MyHttpUtils.post(activity, RequestApi.regist, mapParams, new MyHttpCallBack() {

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("注册成功");
                // RESULT_OK matches the check in the previous screen's onActivityResult, which
                // then finishes as well.
                setResult(RESULT_OK);
                finish();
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

}
