/*
 * Shows the result screen of a finished exam. onCreate parses a KaoShiBean from the "json" extra,
 * picks the tab row and the statistics fragment from the bean's onStatus and the "tag" extra, and
 * styles the retake button. All clicks go through onViewClicked: the two tabs swap fragments
 * through addOrShowFragment and the shared currentFragment, the retake button asks the server
 * (exLearnFinish) before opening KaoShiInfoActivity or a confirm popup, and the answer button
 * fetches server time before opening KaoShiAnswerActivity. Leaving by the back row, any key press
 * or a returned result from request code 1 sets RESULT_OK with "isComputer" and the exam id parsed
 * as an int.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.fragment.GradesStatisticsFragment;
import com.alvatix.xdyg.fragment.GradesStatisticsFragment2;
import com.alvatix.xdyg.fragment.HistoryGradesFragment;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 考试结果
 */
public class GradeActivity extends AActivity {
    @BindView(R.id.tv_gride1)
    TextView tv_gride1;
    @BindView(R.id.tv_gride2)
    TextView tv_gride2;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_again_test)
    TextView tv_again_test;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.view_grade1)
    View view_grade1;
    @BindView(R.id.view_grade2)
    View view_grade2;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    /**
     * The three fragments are built once in onCreate and then only hidden or shown by
     * addOrShowFragment, so each keeps its own state across tab switches.
     */
    GradesStatisticsFragment gradesStatisticsFragment;
    GradesStatisticsFragment2 gradesStatisticsFragment2;
    HistoryGradesFragment historyGradesFragment;
    int tag;//0：移动应用的正常结果；1：电脑的正常结果
    /**
     * Parsed once in onCreate and read by every click handler and by every exit path; the starting
     * intent must carry a "json" extra that parses to a bean, since onCreate dereferences it at
     * once.
     */
    KaoShiBean kaoShiBean;
    private boolean isRestart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getIntent().getIntExtra("tag", 0);
        Gson gson = new Gson();
        // KaoShiBean is not generic, so this TypeToken gives the same Type as KaoShiBean.class.
        Type type = new TypeToken<KaoShiBean>() {
        }.getType();
        kaoShiBean = gson.fromJson(getIntent().getStringExtra("json"), type);

        if (kaoShiBean.getOnStatus() == 3) {//电脑模式
            ll_tab.setVisibility(View.GONE);
            ll_tab2.setVisibility(View.VISIBLE);
        } else {
            ll_tab.setVisibility(View.VISIBLE);
            ll_tab2.setVisibility(View.GONE);
        }
        // The button turns grey when no attempts remain (lastNum is the string "0") or when the
        // exam's endTime is earlier than the device clock in milliseconds, and yellow otherwise;
        // only the background changes, and a click still reaches isComputer.
        if (kaoShiBean.getLastNum().equals("0") || kaoShiBean.getExModel().getEndTime()<System.currentTimeMillis()) {
            tv_again_test.setBackgroundResource(R.drawable.bg_status_gary4);
        }else {
            tv_again_test.setBackgroundResource(R.drawable.bg_status_yellow2);
        }
        // The points entry is hidden whenever the base URL contains the given host text and shown
        // for any other base URL.
        if (RequestApi.getBaseUrl().contains("exams.example:8820")) {
            tv_jifen.setVisibility(View.GONE);
        } else if (RequestApi.getBaseUrl().contains("exams.example:8820")){
            tv_jifen.setVisibility(View.GONE);
        }else {
            tv_jifen.setVisibility(View.VISIBLE);
        }
        // Each fragment gets the same tag and the raw JSON string, not the parsed bean, so it
        // parses its own copy.
        gradesStatisticsFragment = new GradesStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("json", getIntent().getStringExtra("json"));
        gradesStatisticsFragment.setArguments(bundle);

        gradesStatisticsFragment2 = new GradesStatisticsFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tag", tag);
        bundle1.putString("json", getIntent().getStringExtra("json"));
        gradesStatisticsFragment2.setArguments(bundle1);

        historyGradesFragment = new HistoryGradesFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("tag", tag);
        bundle2.putString("json", getIntent().getStringExtra("json"));
        historyGradesFragment.setArguments(bundle2);

        // Starts on the first tab; tag never changes after this point, so only one of the two
        // statistics fragments is ever attached in one screen's life (tag 1 picks the second one).
        view_grade1.setVisibility(View.VISIBLE);
        view_grade2.setVisibility(View.GONE);
        tv_gride1.setSelected(true);
        tv_gride2.setSelected(false);
        if (tag == 1) {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(), gradesStatisticsFragment2);
        } else {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(), gradesStatisticsFragment);
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_grade;
    }

    @Override
    public void init() {
        tv_title.setText("考试结果");
    }

    @OnClick({R.id.ll_back, R.id.tv_gride1, R.id.tv_gride2, R.id.tv_jifen,  R.id.tv_again_test,R.id.tv_check_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The result always holds "isComputer" (true only for tag 1) and "id";
                // Integer.parseInt throws NumberFormatException if exId is not a decimal integer.
                Intent intent = new Intent();
                if (tag == 1) {
                    intent.putExtra("isComputer", true);
                } else {
                    intent.putExtra("isComputer", false);
                }
                intent.putExtra("id", Integer.parseInt(kaoShiBean.getExId()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Repeats onCreate's first-tab state; if that fragment is already current,
            // addOrShowFragment returns without committing.
            case R.id.tv_gride1:
                view_grade1.setVisibility(View.VISIBLE);
                view_grade2.setVisibility(View.GONE);
                tv_gride1.setSelected(true);
                tv_gride2.setSelected(false);
                if (tag == 1) {
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), gradesStatisticsFragment2);
                } else {
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), gradesStatisticsFragment);
                }
                break;
            case R.id.tv_gride2:
                view_grade1.setVisibility(View.GONE);
                view_grade2.setVisibility(View.VISIBLE);
                tv_gride1.setSelected(false);
                tv_gride2.setSelected(true);
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), historyGradesFragment);
                break;
            case R.id.tv_jifen://积分
                Intent intent1 = new Intent();
                intent1.setClass(GradeActivity.this, PointActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_again_test://查看/再次考试
                // The retake path always goes through the server call first; the local grey or
                // yellow state does not block it.
                isComputer(kaoShiBean.getExId(), kaoShiBean);
                break;
            case R.id.tv_check_answer://查看答案
                getTime2(kaoShiBean);
                break;
        }
    }

    /**
     * @discription: 切换Fragment方法
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // The passed transaction is dropped uncommitted when the fragment is already current, so
        // callers may open a fresh one on every click without side effects.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment == null) {
            // The first fragment is attached by replace and later ones by add, each tagged with
            // its class's canonical name. After that, only hide and show are used.
            // commitAllowingStateLoss lets a switch go through even after state has been saved, at
            // the cost of that switch not being restored.
            transaction.replace(R.id.fl_root, fragment, fragment.getClass().getCanonicalName())
                    .commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            // The current fragment is hidden in the same transaction that adds the new one, so the
            // two are never visible together.
            transaction.hide(currentFragment)
                    .add(R.id.fl_root, fragment, fragment.getClass().getCanonicalName())
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
        // Set after the commit is queued; the next call compares against this reference by
        // identity.
        currentFragment = fragment;

    }

    /**
     * Null until the first switch, which is what sends that switch down the replace branch.
     */
    Fragment currentFragment;

    private void isComputer(String exId, KaoShiBean data) {
        // The request carries userId, token and exId; on a response whose "result" is above 0 and
        // with attempts left, a bean without maxPoint opens KaoShiInfoActivity straight away, and
        // one with maxPoint first asks in PopupWindow2.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", Tools.getUserid(activity));
        hashMap.put("token", Tools.getToken(activity));
        hashMap.put("exId", exId);
        MyHttpUtils.post(activity, RequestApi.exLearnFinish, hashMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                // The server's failure message is shown as is; no navigation happens.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException if "result" is missing or not numeric, and
                // onResponse passes it on; a result of 0 or below, or lastNum "0", ends silently.
                if (jsonObject.getInt("result") > 0) {
                    if (!data.getLastNum().equals("0")) {
                        if (kaoShiBean.getMaxPoint() == null) {
                            Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                            intent.putExtra("json", new Gson().toJson(kaoShiBean));
                            // Request code 1 is the one onActivityResult forwards, so a finished
                            // retake closes this screen too.
                            startActivityForResult(intent, 1);
                        } else {
                            PopupWindow2(kaoShiBean);
                        }

                    }
                }
            }
        });
    }

    /**
     * 获取服务器时间
     */
    void getTime2(KaoShiBean data) {
        // The empty map posts no parameters; the server's current time comes back as the long
        // "result".
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(activity, RequestApi.getSysDate, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                long result = jsonObject.getLong("result");

                // The server time and beginTime are compared as raw numbers: for example, result
                // 1000 against beginTime 2000 shows the toast, while equal values open the answer
                // screen.
                if (result < data.getExModel().getBeginTime()) {
                    showToast("未到开始考试时间");
                } else {
                    // Unlike the expired-exam popup, this path passes no "shortAnswerAns" extra.
                    Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                    intent.putExtra("exId", kaoShiBean.getExId());
                    intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());
                    intent.putExtra("exUserId", kaoShiBean.getId());
                    intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 1 is forwarded; "isComputer" comes from the returned
        // intent, defaulting to false, rather than from tag.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("isComputer", data.getBooleanExtra("isComputer", false));
            intent.putExtra("id", Integer.parseInt(kaoShiBean.getExId()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Asks whether to view the paper once the exam time is over; confirming opens
     * KaoShiAnswerActivity with the same extras as getTime2 plus "shortAnswerAns".
     */
    void PopupWindow(KaoShiBean kaoShiBean) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        // The last argument makes the popup focusable, so it takes key events while open.
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView tv_adess = (TextView) contentView.findViewById(R.id.adess);

        // The layout is shared with other prompts, so the address and time rows are hidden and
        // only the single message row is shown.
        tv_adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        tv_adess.setText("考试时间已过，是否查看试卷？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, KaoShiAnswerActivity.class);
                intent.putExtra("exId", kaoShiBean.getExId());
                intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());
                intent.putExtra("exUserId", kaoShiBean.getId());
                intent.putExtra("userAnswer", String.valueOf(kaoShiBean.getUserAnswer()));
                intent.putExtra("shortAnswerAns", String.valueOf(kaoShiBean.getShortAnswerAns()));
                activity.startActivity(intent);
                mPopWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed while the popup is open; both buttons end in dismiss, and the
        // dismiss listener puts alpha back to 1.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Confirm prompt that shows the best earlier score from maxPoint; confirming takes the same
     * route as isComputer's direct path, KaoShiInfoActivity with request code 1.
     */
    void PopupWindow2(KaoShiBean kaoShiBean) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("提醒");
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_address2 = (TextView) contentView.findViewById(R.id.tv_address2);
        TextView tv_start_time2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        TextView tv_end_time2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        TextView tv_adess = (TextView) contentView.findViewById(R.id.adess);

        tv_adess.setVisibility(View.VISIBLE);
        tv_address2.setVisibility(View.GONE);
        tv_end_time2.setVisibility(View.GONE);
        tv_start_time2.setVisibility(View.GONE);
        // maxPoint is joined into the text as is; isComputer only opens this popup when it is
        // non-null.
        tv_adess.setText("您已参加过本次考试，最高分为" + kaoShiBean.getMaxPoint() + "分，是否再次考试？");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, KaoShiInfoActivity.class);
                intent.putExtra("json", new Gson().toJson(kaoShiBean));
                startActivityForResult(intent, 1);
                mPopWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 while a popup is up and 1 after it
        // closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // FLAG_DIM_BEHIND is added on every call and is never cleared here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, not only back, ends the screen with the same result as the back row;
        // the method returns false after finishing.
        Intent intent = new Intent();
        if (tag == 1) {
            intent.putExtra("isComputer", true);
        } else {
            intent.putExtra("isComputer", false);
        }
        intent.putExtra("id", Integer.parseInt(kaoShiBean.getExId()));
        int exId = Integer.parseInt(kaoShiBean.getExId());
        setResult(RESULT_OK, intent);
        finish();

        return false;
    }
}
