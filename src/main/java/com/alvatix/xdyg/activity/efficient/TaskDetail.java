/*
 * Loads one record by id and shows it. init sets the header, picks the second label from the
 * intent's reviewMethod and calls getTaskDetail. getTaskDetail posts the hospital id, record id,
 * user id and token to /taskgroup/info while a progress dialog shows. The response callback fills
 * each text view from the "result" object, shows JSON nulls as "无", and shows or hides the target
 * block according to the reviewMethod the server returns.
 */
package com.alvatix.xdyg.activity.efficient;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务详情
 */
public class TaskDetail extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_qiantou)
    TextView tv_qiantou;
    @BindView(R.id.tv_org)
    TextView tv_org;
    @BindView(R.id.tv_fuzeren)
    TextView tv_fuzeren;
    @BindView(R.id.tv_jibie)
    TextView tv_jibie;
    @BindView(R.id.tv_fenzu)
    TextView tv_fenzu;
    @BindView(R.id.tv_fenzi)
    TextView tv_fenzi;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * Visible only when the server's reviewMethod is 8.
     */
    @BindView(R.id.ll_taget)
    LinearLayout ll_taget;
    @BindView(R.id.ll_notApply)
    LinearLayout ll_notApply;
    @BindView(R.id.ll_fenzhi)
    LinearLayout ll_fenzhi;

    /**
     * Replaced in init by the "id" string extra before the request is built.
     */
    String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_taskdetail;
    }

    @Override
    public void init() {
        tvTitle.setText("分工详情");
        id = getIntent().getStringExtra("id");
        // An intent reviewMethod of 4, 6 or 8 labels the value 分值; anything else, including a
        // missing extra read as 0, gives 目标级别. This label uses the intent's value, while the
        // layout branches below use the server's.
        if (getIntent().getIntExtra("reviewMethod", 0) == 4 || getIntent().getIntExtra("reviewMethod", 0) == 6 || getIntent().getIntExtra("reviewMethod", 0) == 8) {
            tv_text2.setText("分值");
        } else {
            tv_text2.setText("目标级别");
        }
        getTaskDetail();
    }

    public void getTaskDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("id", id);
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // The dialog is closed only in onFinish.
        showProgressDialog();
        MyHttpUtils.post(activity,
                "/taskgroup/info", map, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String errString) {
                        Log.d(">>>", "" + errString);
                        showToast(errString);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        JSONObject jsonObject0 = new JSONObject(response);
                        // getJSONObject throws JSONException before any view is touched if the
                        // envelope has no "result" object.
                        JSONObject jsonObject = jsonObject0.getJSONObject("result");
                        tv_name.setText(jsonObject.getString("title"));
                        // getString renders a JSON null as the text "null", so that text is shown
                        // as 无, like a real null. A missing key throws instead.
                        if (jsonObject.getString("leaderName") != null && !jsonObject.getString("leaderName").equals("null")) {
                            tv_fuzeren.setText(jsonObject.getString("leaderName"));
                        } else {
                            tv_fuzeren.setText("无");
                        }
                        if (jsonObject.getString("dutyTerm") != null && !jsonObject.getString("dutyTerm").equals("null")) {
                            tv_fenzu.setText(jsonObject.getString("dutyTerm"));
                        } else {
                            tv_fenzu.setText("无");
                        }
                        // Server values 1 to 7 hide the target block and show targetLevel; 8 also
                        // shows the block and the expected value. Any other value, say 0, skips
                        // both branches and leaves those views as the layout set them.
                        if (jsonObject.getInt("reviewMethod") == 1 || jsonObject.getInt("reviewMethod") == 2 || jsonObject.getInt("reviewMethod") == 3 || jsonObject.getInt("reviewMethod") == 4
                                || jsonObject.getInt("reviewMethod") == 5 || jsonObject.getInt("reviewMethod") == 6 || jsonObject.getInt("reviewMethod") == 7) {
                            ll_taget.setVisibility(View.GONE);
                            if (jsonObject.getString("targetLevel") != null && !jsonObject.getString("targetLevel").equals("null")) {
                                tv_fenzi.setText(jsonObject.getString("targetLevel"));
                            } else {
                                tv_fenzi.setText("无");
                            }
                        } else if (jsonObject.getInt("reviewMethod") == 8) {
                            ll_taget.setVisibility(View.VISIBLE);
                            if (jsonObject.getString("targetLevel") != null && !jsonObject.getString("targetLevel").equals("null")) {
                                tv_fenzi.setText(jsonObject.getString("targetLevel"));
                            } else {
                                tv_fenzi.setText("无");
                            }
                            // notApplicable must be present when the method is 8. When it is true,
                            // the not-applicable row is marked selected and the expected value is
                            // blanked.
                            if (jsonObject.getBoolean("notApplicable")) {
                                ll_notApply.setSelected(true);
                                tv_jibie.setText("");
                            } else {
                                ll_notApply.setSelected(false);
                                if (jsonObject.getString("expectedValue") != null && !jsonObject.getString("expectedValue").equals("null")) {
                                    tv_jibie.setText(jsonObject.getString("expectedValue"));
                                } else {
                                    tv_jibie.setText("无");
                                }
                            }
                        }
                        // The lead and joining departments are filled for every reviewMethod.
                        if (jsonObject.getString("leadDep") != null && !jsonObject.getString("leadDep").equals("null")) {
                            tv_qiantou.setText(jsonObject.getString("leadDep"));
                        } else {
                            tv_qiantou.setText("无");
                        }
                        if (jsonObject.getString("joinDep") != null && !jsonObject.getString("joinDep").equals("null")) {
                            tv_org.setText(jsonObject.getString("joinDep"));
                        } else {
                            tv_org.setText("无");
                        }
                    }
                });
    }

}
