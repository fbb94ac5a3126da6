/*
 * Shows the details of one review record described by intent extras, and lets the reviewer approve
 * or reject it with a remark. init fills the header and percentage figures from the extras, then
 * starts getTable and getData. getTable's callback loads remarks and basic indicators into
 * checkBasicModels, and getData's loads the item list into list and groups it by model. The popup
 * from inputWindow then submits through save, which sends list back as itemData, or through save2
 * when the status extra is "5". Each request dismisses the progress dialog in its onFinish.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.CheckOneAdapt;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class OtherCheckActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.type_4)
    TextView type_4;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.type_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_message)
    ImageView tv_message;

    /**
     * Created in getData's callback with the grouped items; null until that request succeeds.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Review type from the "type" extra; getData sends it as exType, and the tv_r click forwards
     * it to CheckBeiZhuActivity.
     */
    int type;
    /**
     * Record ids from the extras. exId identifies the review and exUserId the per-user entry, and
     * both go into most requests.
     */
    String exId = "", exUserId = "";
    /**
     * Holds at most one entry, built in init only when both improver extras are present; otherwise
     * it stays null.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Parsed from the "json" extra in init. Gson returns null for a null string, so the tv_r click
     * needs this extra.
     */
    SelfLineBean lineBean;
    @Override
    public int setlayout() {
        return R.layout.layout_other_check;
    }

    /**
     * Each resume re-reads type with a default of 0, unlike the -1 default in init. It then passes
     * exUserId and type, as a string, to clearRed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Reads the extras, configures both lists, fills the summary section and starts the two
     * requests. The "status" extra must be present, since equals is called on it directly.
     */
    @Override
    public void init() {
        String json = getIntent().getStringExtra("json");
        lineBean = new Gson().fromJson(json, new TypeToken<SelfLineBean>() {
        }.getType());
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // getGroup receives the views and extras it fills; only its arguments are visible here.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi,
                iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        ll_data2.setVisibility(View.GONE);
        // Status "5" hides the statistics and progress rows. Any other status shows them and
        // computes the percentages below.
        if (getIntent().getStringExtra("status").equals("5")) {
            ll_data.setVisibility(View.GONE);
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_data.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("##0.00");
            int alls = getIntent().getIntExtra("allSameSum", 0);
            int nos = getIntent().getIntExtra("noSameSum", 0);
            int notapply = getIntent().getIntExtra("notApplySum", 0);
            int halfs = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            // Defaulting to "0" keeps parseFloat below from throwing on a missing extra; a
            // non-numeric value would still throw NumberFormatException.
            if (orgSameSum == null) {
                orgSameSum = "0";
            }
            // The three matching ratios divide by the applicable count, sameSum - notapply, and
            // the not-applicable ratio divides by sameSum. Example: alls 6, halfs 2, nos 2,
            // notapply 2 and sameSum 12 give 60.00%, 20.00%, 20.00% and 16.67%. When every item is
            // not applicable that denominator would be zero, so those three show 0%. notApply then
            // shows 100.00%, or 0% when sameSum is also 0.
            if (sameSum == notapply) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format(notapply * 100.0 / sameSum) + "%");
            } else {
                tv_allSameP.setText(df.format(alls * 100.0 / (sameSum - notapply)) + "%");
                tv_halfSameP.setText(df.format(halfs * 100.0 / (sameSum - notapply)) + "%");
                tv_noSameP.setText(df.format(nos * 100.0 / (sameSum - notapply)) + "%");
                tv_notApplyP.setText(df.format(notapply * 100.0 / sameSum) + "%");
            }
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
            ll_progress.setVisibility(View.VISIBLE);
            // Both improver extras must be non-null for the improver name to be shown.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            }
            if (selectList6 != null)
                tv_progress.setText(selectList6.get(0).getNickname());
        }
        // The two requests run independently. getData shows the progress dialog, and either
        // callback's onFinish dismisses it.
        getTable();
        getData();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * ll_xia and ll_xia2 each toggle a section's visibility and swap its arrow icon. tv_agree and
     * tv_not_agree open the remark popup in agree (1) or reject (2) mode, and tv_r opens
     * CheckBeiZhuActivity with the record ids.
     */
    @OnClick({R.id.ll_xia, R.id.ll_xia2, R.id.tv_r, R.id.tv_agree, R.id.tv_not_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_agree:
                inputWindow(1);
                break;
            case R.id.tv_not_agree:
                inputWindow(2);
                break;
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                // Dereferences lineBean, so this click throws if the "json" extra was absent.
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
        }
    }

    /**
     * Posts the record ids with the user's credentials to exInfo, then fills the remark rows and
     * the basic indicator list from the reply.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String string) {
                Log.e(">>>>>>>", string);
                showToast(string);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // All three remarks come from the first element of result.exUserModels. A missing
                // array element or key makes getString throw JSONException.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String remrk = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

                // org.json's getString returns the text "null" for a JSON null, so that string is
                // treated like an empty remark.
                if (checkRemark == null || checkRemark.equals("null") || checkRemark.equals("")) {
                    ll_message.setVisibility(View.GONE);
                } else {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                }
                if (improveRemark == null || improveRemark.equals("null") || improveRemark.equals("")) {
                    ll_improve.setVisibility(View.GONE);
                } else {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);
                }
                // The returned message is only shown for status "5".
                if (getIntent().getStringExtra("status").equals("5")) {
                    if (remrk != null && !remrk.equals("") && !remrk.equals("null")) {
                        ll_remake.setVisibility(View.VISIBLE);
                        tv_remake.setText(remrk);
                    } else
                        ll_remake.setVisibility(View.GONE);
                } else
                    ll_remake.setVisibility(View.GONE);
                // The outer remark block is hidden when all three rows are hidden; nothing here
                // makes it visible again.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE)
                    ll_bz.setVisibility(View.GONE);
                // checkBasicModels is read as raw JSON text and parsed by Gson. A null or empty
                // list hides the header section; otherwise the adapter gets the list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    ll_header.setVisibility(View.GONE);
                } else {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    SelfHeaderAdapt2 selfHeaderAdapt;
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    List<SelfOneBean> listMode = new ArrayList<>();

    /**
     * Posts the review type and ids to exitemuserList1 and shows the returned items grouped by
     * their model value.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        if (exId != null)
            map.put("exId", exId + "");
        // Concatenation turns a null exUserId into the text "null", instead of omitting the key as
        // is done for exId.
        map.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String string) {
                Log.e(">>>>", string);
                showToast(string);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                Gson gson = new Gson();
                // Replaces list, which save later serializes as itemData.
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Collects each distinct model once, in order of first appearance, and marks each
                // group open.
                for (int j = 0; j < list.size(); j++) {
                    boolean isExist = false;
                    for (int i = 0; i < listMode.size(); i++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(j).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Builds listChild parallel to listMode, so index i of listChild holds the items
                // of listMode's i-th model. Example: models A, B, A give listMode [A, B] and
                // listChild [[item 0, item 2], [item 1]]. Both lists are fields and are appended
                // to without clearing.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listChild1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listChild1.add(list.get(j));
                        }
                    }
                    listChild.add(listChild1);
                }
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Raw item list from getData; its entries are what save submits.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Latest popup from inputWindow, kept so the submit callbacks can close it before finishing.
     */
    PopupWindow popWindow;

    /**
     * Submits the review to exupdatePoint for statuses other than "5". Here status "1" is a
     * rejection and "2" an approval, as passed from inputWindow. The improver and checker extras
     * are forwarded only when present.
     */
    private void save(String status, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("itemData", new Gson().toJson(list));
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null)
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        if (getIntent().getStringExtra("improverUserName") != null)
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        if (getIntent().getStringExtra("checkUserId") != null)
            map.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        if (getIntent().getStringExtra("checkUserName") != null)
            map.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        map.put("id", exId);
        // A rejection needs a message. The dialog is dismissed before returning because no request
        // is sent, so onFinish would never run.
        if (status.equals("1")) {
            if (message.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            } else {
                map.put("message", message);
                // Rejection sends improveReview "2" and isImprove "0"; approval sends
                // improveReview "1".
                map.put("improveReview", "2");
                map.put("isCommit", "1");
                map.put("isImprove", "0");
            }
        } else {
            map.put("message", message);
            // isImprove becomes "1" as soon as any item has a non-zero halfSame + noSame sum;
            // otherwise it is "0". Example: sums 0, 0, 3 set "0", "0", then "1" and stop. With an
            // empty list the key is never added.
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getHalfSame() + list.get(i).getNoSame()) != 0) {
                    map.put("isImprove", "1");
                    break;
                } else {
                    map.put("isImprove", "0");
                }
            }
            map.put("isCommit", "1");
            map.put("improveReview", "1");
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (int m = 0; checkBasicModels != null && m < checkBasicModels.size(); m++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("id", Integer.parseInt(checkBasicModels.get(m).getId()));
            map1.put("basicValue", checkBasicModels.get(m).getBasicValue());
            maps.add(map1);
        }
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String string) {
                Log.e(">>>>>>>", string);
                showToast(string);
            }

            // On success the popup is closed and the screen finishes.
            @Override
            public void onResponse(String s) throws JSONException {
                showToast("提交成功");
                if (popWindow != null && popWindow.isShowing())
                    popWindow.dismiss();
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a full-screen popup with a remark box; type 1 approves and type 2 rejects.
     */
    public void inputWindow(final int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow;
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popWindow = mPopWindow;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView text = view.findViewById(R.id.text);
        Button bt_yes = view.findViewById(R.id.bt_yes);
        Button no = view.findViewById(R.id.bt_no);
        EditText pwd = view.findViewById(R.id.et_msg);
        bt_yes.setText("提交");
        text.setText("审核备注");

        // Rejection marks the label with a red asterisk because its remark is required.
        if (type == 2) {
            text.setText(Html.fromHtml("<font color ='#ff0000'>*</font>" + "审核备注"));
            pwd.setHint("请输入");
        } else {
            text.setText("审核备注");
            pwd.setHint("请输入");
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "5" routes to save2 with doType "1" for agree and "2" for refuse. Other
                // statuses call save, where "2" means agree and "1" reject, so the codes swap
                // between the two paths.
                if (type == 1) {
                    if (getIntent().getStringExtra("status").equals("5")) {
                        save2("1", pwd.getText().toString().trim());
                    } else {
                        save("2", pwd.getText().toString().trim());
                    }

                } else {
                    // An empty remark blocks a rejection here, before either save method is
                    // called.
                    if (pwd.getText().toString().trim().equals("")) {
                        showToast("不通过时候建议必填");
                    } else {
                        if (getIntent().getStringExtra("status").equals("5")) {
                            save2("2", pwd.getText().toString().trim());
                        } else {
                            save("1", pwd.getText().toString().trim());
                        }
                    }
                }
            }
        });
        // The window is dimmed while the popup is shown and restored to full opacity on dismiss,
        // which also covers the cancel button.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha and enables FLAG_DIM_BEHIND; passing 1f restores
     * normal opacity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Answers a status "5" record through a fixed path rather than a RequestApi constant. Unlike
     * save, it sends exUserId as id, plus only the action code and message.
     */
    private void save2(String status, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("id", exUserId);
        map.put("doType", status);
        map.put("message", message);
        MyHttpUtils.post(activity, "/exuser/returnBackAgreeOrRefuse", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String string) {
                Log.e(">>>>>>>", string);
                showToast(string);
            }

            // Same success handling as save: close the popup and finish.
            @Override
            public void onResponse(String s) throws JSONException {
                showToast("完成审核");
                if (popWindow != null && popWindow.isShowing())
                    popWindow.dismiss();
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
