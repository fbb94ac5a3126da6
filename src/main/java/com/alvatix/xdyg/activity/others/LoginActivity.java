/*
 * Signs a user in and keeps the related entry points behind a configured server address. init
 * loads the address stored in the "adress" preferences into RequestApi and starts JPush. The
 * login, register and forgot-password taps each reread that address and open the address dialog
 * instead when none is set. A successful login stores the token and the user record, then copies
 * several user fields into their own preference keys before opening MainActivity and closing this
 * screen. The class also exposes a static foreground flag and a local-broadcast receiver for push
 * messages.
 */
package com.alvatix.xdyg.activity.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.receiver.ExampleUtil;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AActivity
{

    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;


    /**
     * Static flag flipped in onResume and onPause. Any code in the app can read it to tell whether
     * this screen is in front.
     */
    public static boolean isForeground = false;

    /**
     * Action matched by MessageReceiver. KEY_MESSAGE and KEY_EXTRAS are the extra names it reads
     * from that broadcast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Created in registerMessageReceiver and unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    public void init()
    {
        // Restores the server address saved by the address dialog, so requests use it from the
        // start. An empty string is used when nothing was saved.
        SharedPreferences sharedPref2 = getSharedPreferences("adress", Context.MODE_PRIVATE);
        String baseUrl = sharedPref2.getString("adress", "");
        RequestApi.setBaseUrl(baseUrl);
        // JPush is initialised with debug logging each time this screen runs init.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public int setlayout()
    {
        return R.layout.activity_login;
    }

    /**
     * Built lazily by showPopwindow and reused on later calls. Its button listeners are set once
     * and read status at click time.
     */
    private PopupWindow popupWindow;

    /**
     * Selects the target of the showPopwindow buttons: 1 opens RegisterActivity and 2 opens
     * ForgetPasswordActivity.
     */
    int status;

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_forgetPassword, R.id.tv_adress})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_login:
                if (!ButtonUtils.isFastDoubleClick(activity))
                {
                    // "xxx" is the default returned when no address was ever saved. Never-saved,
                    // empty and null addresses are all treated as unset and open the address
                    // dialog instead of logging in.
                    SharedPreferences sharedPref = getSharedPreferences("adress", Context.MODE_PRIVATE);
                    String serveAdress = sharedPref.getString("adress", "xxx");
                    if (serveAdress == null || serveAdress.equals("") || serveAdress.equals("xxx"))
                    {
                        PopupWindow();
                    } else
                    {
                        if (etAccount.getText().toString().equals(""))
                        {
                          showToast("请输入账号");
                        } else if (etPassword.getText().toString().equals(""))
                        {
                          showToast("请输入密码");
                        } else
                        {
                            // Reached only with an address set and both fields non-empty.
                            login();
                        }

                    }
                }


                break;
            case R.id.btn_register:
                if (!ButtonUtils.isFastDoubleClick(activity))
                {
                    SharedPreferences sharedPref = getSharedPreferences("adress", Context.MODE_PRIVATE);
                    String serveAdress = sharedPref.getString("adress", "xxx");
                    if (serveAdress == null || serveAdress.equals("") || serveAdress.equals("xxx"))
                    {
                        PopupWindow();
                    } else
                    {
                        Intent intent = new Intent(activity, RegisterActivity.class);
                        // Type 2 is the value ForgetPasswordActivity also reads, where it selects
                        // RequestApi.send.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.tv_forgetPassword:
                if (!ButtonUtils.isFastDoubleClick(activity))
                {
                    SharedPreferences sharedPref = getSharedPreferences("adress", Context.MODE_PRIVATE);
                    String serveAdress = sharedPref.getString("adress", "xxx");
                    if (serveAdress == null || serveAdress.equals("") || serveAdress.equals("xxx"))
                    {
                        PopupWindow();
                    } else
                    {
                        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
                        // With type 2, ForgetPasswordActivity requests codes through
                        // RequestApi.send.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                }


                break;

            case R.id.tv_adress:
                // Lets the user change the server address at any time, whether or not one is
                // stored.
                PopupWindow();
                break;
        }

    }

    private void login()
    {
        // The progress dialog stays up until the callback's onFinish dismisses it.
        showProgressDialog("正在登录");
        Map<String, String> mapParams = new HashMap();
        mapParams.put("phone", etAccount.getText().toString());
        mapParams.put("password", etPassword.getText().toString());
        MyHttpUtils.post(activity, RequestApi.login, mapParams, new MyHttpCallBack()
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
                // Expects a "result" object holding "token" and "user". A missing key throws
                // JSONException out of onResponse before anything after it runs.
                JSONObject json = new JSONObject(result).getJSONObject("result");
                String token = json.getString("token");
                MySharedPreference.save("token", token, activity);
                // The user record is saved under "info" before the Tools.getUserInfo calls below.
                // Each of those calls then copies one field (id, role, hospital org id, hospital
                // id) into its own preference key.
                MySharedPreference.save("info", json.getString("user"), activity);
                String userId = Tools.getUserInfo(activity).getId();
                MySharedPreference.save("UserId", userId, activity);
                String role = Tools.getUserInfo(activity).getRole();
                MySharedPreference.save("Role", role, activity);
                String hospitalOrgId = Tools.getUserInfo(activity).getHospitalOrgId();
                MySharedPreference.save("hospitalOrgId", hospitalOrgId, activity);
                String hospitalId = Tools.getUserInfo(activity).getHospitalId();
                MySharedPreference.save("hospitalId", hospitalId, activity);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // finish() removes login from the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }

            @Override
            public void onFinish()
            {
                // onFinish closes the progress dialog opened at the start of login.
                dismissProgressDialog();
            }
        });
    }


    /**
     * Full-screen chooser whose two buttons open the screen picked by status. btn_manage passes
     * type 1 and btn_bottom passes type 2. The window is built on the first call only and shown
     * centred relative to the login button.
     */
    public void showPopwindow()
    {
        if (popupWindow == null)
        {
            View view = LayoutInflater.from(LoginActivity.this)
                    .inflate(R.layout.popupwindow_choose_type, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(44000000));

            Button btnManage = (Button) view.findViewById(R.id.btn_manage);
            Button btnBottom = (Button) view.findViewById(R.id.btn_bottom);

            btnManage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = null;
                    if (status == 1)
                    {
                        intent = new Intent(activity, RegisterActivity.class);
                    } else if (status == 2)
                    {
                        intent = new Intent(activity, ForgetPasswordActivity.class);
                    }
                    // Type 1 makes ForgetPasswordActivity request codes through
                    // RequestApi.sendRole.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    popupWindow.dismiss();

                }
            });

            btnBottom.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = null;
                    if (status == 1)
                    {
                        intent = new Intent(activity, RegisterActivity.class);
                    } else if (status == 2)
                    {
                        intent = new Intent(activity, ForgetPasswordActivity.class);
                    }
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });


        }
        // Runs on every call, whether the window was just built or reused.
        popupWindow.showAtLocation(btnLogin, Gravity.CENTER, 0, 0);

    }


    /**
     * Acts only on MESSAGE_RECEIVED_ACTION broadcasts. It joins the message and, when non-empty,
     * the extras into "key : value" lines, and any exception is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
                {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras))
                    {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                }
            } catch (Exception e)
            {
            }
        }
    }

    //for receive customer msg from jpush server
    public void registerMessageReceiver()
    {
        // Registered with the app-local LocalBroadcastManager, so only broadcasts sent through it
        // in this process reach the receiver.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onResume()
    {
        // The flag is set before super.onResume, so it already reads true while the resume is
        // under way.
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause()
    {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy()
    {
        // Unregisters the receiver created by registerMessageReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    void PopupWindow()
    {
        // Address dialog pre-filled with the saved address. The last constructor argument makes
        // the window focusable so the text field can take input. The background is dimmed to 0.7
        // while the dialog is shown, and onDismiss calls setBackgroundAlpha2(1).
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result1, null);
        //通过View生成PopuWindow
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final EditText adess = (EditText) contentView.findViewById(R.id.adess);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        SharedPreferences sharedPref = getSharedPreferences("adress", Context.MODE_PRIVATE);
        tv_popup_tittle.setText("设置地址");
        tv_sure.setText("确认");
        adess.setHint("");
        adess.setText(sharedPref.getString("adress", ""));
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The trimmed text is applied to RequestApi at once and also stored, so the
                // current session and later starts use the same address.
                RequestApi.setBaseUrl(adess.getText().toString().trim());
                SharedPreferences sharedPref = getSharedPreferences("adress", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("adress", adess.getText().toString().trim());
                // commit writes synchronously, so the next button check already reads the new
                // address.
                editor.commit();
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                setBackgroundAlpha2(1);
            }
        });
    }

    private void setBackgroundAlpha2(float bgAlpha)
    {
        // Adds FLAG_DIM_BEHIND and writes the alpha into the window attributes only when it is not
        // 1. For example, 0.7 makes the activity window 70% opaque behind the dialog.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (bgAlpha != 1)
        {
            activity.getWindow().setAttributes(lp);
        }
    }


}
