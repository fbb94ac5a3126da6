/*
 * Runs the same password-reset screen as the _NF variant, with the layout
 * activity_password_resetting. The noCode extra picks the mode: with it the original password is
 * required and sent with the id extra; without it the phone and code extras authorise the change.
 * init prepares the form and starts loading the server's password regex and hint. Each tap on the
 * register button checks the fields in order and then posts MD5 hashes to the matching endpoint,
 * closing the screen when the request succeeds.
 */
package com.alvatix.xdyg.activity.login;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alvatix.xdyg.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResettingActivity_XD extends AActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_ypassword)
    EditText etyPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_title_bg)
    RelativeLayout layTitleBg;
    @BindView(R.id.ll_ypassword)
    LinearLayout ll_ypassword;
    /**
     * Overwritten in init from the intent; it selects both the visible original-password row and
     * the request sent.
     */
    boolean noCode = false;
    String checkCode = "";//密码正则表达式
    String message = "";//密码正则表达式对应的提示信息
    @Override
    public void init() {
        noCode = getIntent().getBooleanExtra("noCode", false);
        if (noCode) {
            ll_ypassword.setVisibility(View.VISIBLE);

        }else {
            ll_ypassword.setVisibility(View.GONE);

        }
        tvTitle.setText("重置密码");
        // 0 is transparent in ARGB, so the title bar background disappears.
        layTitleBg.setBackgroundColor(0);
        // Runs without waiting: the regex arrives later, and until then checkCode stays empty and
        // the click handler refuses to validate.
        getCheckCode();

    }

    @Override
    public int setlayout() {
        return R.layout.activity_password_resetting;
    }

    @OnClick({R.id.btn_register, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:

                // Returns early on a tap ButtonUtils treats as a rapid repeat, to avoid posting
                // twice.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }

                if (noCode) {
                    // The original password is trimmed before the empty check, but the new ones
                    // are not, so their spaces reach the regex and the hash.
                    if (etyPassword.getText().toString().trim().equals("")) {
                        showToast("请输入原密码");
                        return;
                    }
                }


                if (etPassword.getText().toString().equals("")) {
                    showToast("请输入新密码");
                    return;
                }
                if (etPasswordAgain.getText().toString().equals("")) {
                    showToast("请再次输入新密码");
                    return;
                }
                if (!etPasswordAgain.getText().toString().equals(etPassword.getText().toString())) {
                    showToast("两次输入的新密码的不一致，请重新输入");
                    etPasswordAgain.setText("");
                    etPassword.setText("");
                    return;
                }
                // An empty rule means the earlier fetch has not answered or has failed; it is
                // requested again, and the user has to tap once more.
                if (checkCode.equals("")) {
                    getCheckCode();
                    showToast("正在获取密码规则，请稍后重试");
                    return;
                }
                //直接重置密码
                if (etPasswordAgain.getText().toString().matches(checkCode)) {
                    // Both new fields hold the same text here, so either may be matched or sent.
                    if (noCode) {
                        resetPassByCode2();
                    } else {

                        resetPassByCode();
                    }

                } else {
                    // The regex must match the whole text; for example [0-9]{6} accepts "123456"
                    // and rejects "12345a". On rejection both fields are cleared and the server's
                    // remark is shown.
                    etPasswordAgain.setText("");
                    etPassword.setText("");
                    showToast(message);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getCheckCode() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(activity, RequestApi.getPwdRegular, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String ex) {
                // checkCode is left empty, so a later tap retries the fetch.
                Log.d(">>>", ex + "");
                showToast(ex);
            }

            @Override
            public void onResponse(String str) throws JSONException {
                JSONObject jsonObject = new JSONObject(str);
                // A JSONException from a missing result or text leaves both fields unchanged; if
                // only remark is missing, checkCode is updated while message keeps its earlier
                // value.
                checkCode = jsonObject.getJSONObject("result").getString("text");
                message = jsonObject.getJSONObject("result").getString("remark");
            }
        });
    }
    /**
     * Sends the hashes of the old and new passwords with the id extra; success finishes without
     * setResult, leaving the caller the default RESULT_CANCELED.
     */
    private void resetPassByCode2() {
        Map<String, String> params = new HashMap<>();
        params.put("ypassword", Md5Utils.hash(etyPassword.getText().toString()));
        params.put("id", getIntent().getStringExtra("id"));
        params.put("newPassword", Md5Utils.hash(etPassword.getText().toString()));
        MyHttpUtils.post(activity, RequestApi.rePassword, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String ex) {
                Log.d(">>>", ex + "");
                showToast(ex);
            }

            @Override
            public void onResponse(String str) throws JSONException {
                showToast("修改成功");
                finish();
            }
        });
    }
    /**
     * ppd carries the hashed new password beside the phone and code extras; RESULT_OK on success
     * lets the caller that started this screen for a result act on it.
     */
    private void resetPassByCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", getIntent().getStringExtra("phone"));
        params.put("code", getIntent().getStringExtra("code"));
        params.put("ppd", Md5Utils.hash(etPassword.getText().toString()));
        MyHttpUtils.post(activity, RequestApi.resetPassByCode, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String ex) {
                Log.d(">>>", ex + "");
                showToast(ex);
            }

            @Override
            public void onResponse(String str) throws JSONException {
                showToast("重置成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
