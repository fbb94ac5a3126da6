/*
 * Shows one inspection result for the current user, who fills in an improvement for each checked
 * item and then stages, submits with optional copy recipients, forwards, or accepts or refuses a
 * forwarded improvement. init reads percentages, flow state and ids from the intent, then getTable
 * loads the remark block and basic fields while getData loads the items. getData groups the items
 * by model into listMode and the parallel listChild, and binds SelfImpriveAdapt, whose open rows
 * each host a CheckImpriveAdapt2 over one group's items. Row edits, picture uploads and picture
 * removals all write straight into the SelfTastBean objects in listChild, and save flattens those
 * beans and posts them. An improveFlowIsAgree of "0" locks editing and turns the footer into
 * accept/refuse until the agree response sets it to "1".
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on AActivity, supplying the layout through setlayout and the setup through init;
 * activity, showToast, the progress dialog calls, getGroup and clearRed used below come from that
 * base.
 */
public class SelfAImpriveActivity extends AActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    /**
     * Declared as a TextView but made editable or read-only in init and after agreeing; its
     * trimmed text is sent as "message" by save.
     */
    @BindView(R.id.et_remake)
    TextView et_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_circulation)
    TextView tv_circulation;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_stic)
    TextView tv_stic;

    @BindView(R.id.tv_remake)
    TextView tv_remake;

    /**
     * Arrow image for the ll_xia2 toggle, flipped between up and down as recyclerView is shown or
     * hidden.
     */
    @BindView(R.id.tv_message)
    ImageView tv_message;

    /**
     * Outer adapter over listMode, created only in getData's response, so it is null until the
     * item list arrives; picture changes and the agree response refresh it.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Parsed from the "json" extra in init; an isPass of "2" turns on the effect-evaluation rows
     * and badges, the resubmission check on submit and the longer copy-prompt text.
     */
    SelfLineBean lineBean;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Passed into every TakePhoto2; a message names the group in what, the item in arg1 and the
     * picture's position within that item in arg2.
     */
    Handler handler;
    /**
     * Identifies the inspection; exId and exUserId are read from the intent in init and sent with
     * the requests below.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Read in init with default -1 and again in onResume with default 0; 10 relabels the
     * statistics title, 7 and 9 fall back to the logged-in user as improver, and getData sends it
     * as both exType and type.
     */
    int type;
    /**
     * Sent as "json2" to the forwarding picker.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * One-entry improver list shown in tv_progress; it stays null when type is neither 7 nor 9 and
     * the intent lacks the improver name or id.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Users last picked in NewHospitalOrg; sent back to both pickers as the current selection and
     * replaced from MyApplication's stored string when a pick returns.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    /**
     * Re-reads type from the intent on every resume, defaulting to 0 rather than init's -1, and
     * passes it as text with exUserId to clearRed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type+"");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_check_imprive;
    }

    /**
     * Order matters: lineBean is parsed before getGroup and the row adapters read it,
     * improveFlowIsAgree before the footer is labelled, and exId, exUserId and type before
     * getTable and getData send them.
     */
    @Override
    public void init() {
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        ll_data2.setVisibility(View.GONE);
        // At least one integer digit and exactly two decimals: 16.666… prints as 16.67 and 0.5 as
        // 0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        int allSameSum = getIntent().getIntExtra("allSameSum", 0);
        int noSameSum = getIntent().getIntExtra("noSameSum", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);

        // orgSameSum arrives as text and drives the circle bar; a missing extra becomes "0"
        // because Float.parseFloat throws on null.
        String bd = getIntent().getStringExtra("orgSameSum");
        if (bd == null) {
            bd = "0";
        }
        // When every counted case is not applicable the other three rates would divide by zero, so
        // they show 0%; the not-applicable rate is then 100.00% (4 of 4), or 0% when sameSum
        // itself is zero.
        if (sameSum == notApplySum) {
            tv_allSameP.setText("0%");
            tv_halfSameP.setText("0%");
            tv_noSameP.setText("0%");
            tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format((notApplySum * 100.0) / sameSum) + "%");
        } else {
            // The first three rates exclude not-applicable cases from the base; with 6 all, 2
            // half, 2 none, 2 not applicable and sameSum 12 the base is 10, giving 60.00%, 20.00%,
            // 20.00%, while not applicable is 2 of 12, 16.67%.
            tv_allSameP.setText(df.format((allSameSum * 100.0) / (sameSum - notApplySum)) + "%");
            tv_halfSameP.setText(df.format((halfSameSum * 100.0) / (sameSum - notApplySum)) + "%");
            tv_noSameP.setText(df.format((noSameSum * 100.0) / (sameSum - notApplySum)) + "%");
            tv_notApplyP.setText(df.format((notApplySum * 100.0) / sameSum) + "%");
        }
        // Float.parseFloat throws NumberFormatException if orgSameSum is not numeric text.
        circle_bar.setPercentData(Float.parseFloat(bd), new DecelerateInterpolator());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        improveFlowIsAgree = getIntent().getStringExtra("ImproveFlowIsAgree");
        // Flow state "0" means a forwarded improvement awaiting this user: the footer becomes
        // 拒绝/同意 and the remark is locked; any other value, null included, gives 暂存/提交 with an
        // editable remark.
        if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
            tv_circulation.setVisibility(View.GONE);
            tv_save.setText("拒绝");
            tv_complete.setText("同意");
            et_remake.setClickable(false);
            et_remake.setFocusableInTouchMode(false);
        } else {
            tv_save.setText("暂存");
            tv_complete.setText("提交");
            et_remake.setClickable(true);
            et_remake.setFocusableInTouchMode(true);
        }
        // Every non-null state except "2" hides the forward button; null and "2" leave it as laid
        // out.
        if (improveFlowIsAgree != null && !(improveFlowIsAgree.equals("2"))) {
            tv_circulation.setVisibility(View.GONE);
        }

        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // isMyWork defaults to 0 when the intent lacks it; the status extra passed here is also
        // the status that save sends.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }

        selfHeaderAdapt = new SelfHeaderAdapt2(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // Types 7 and 9 always get an improver, taken from the intent when both name and id are
        // present and otherwise from the logged-in user; other types get one only from the intent.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean a = new HospitalUserBean();
                a.setNickname(getIntent().getStringExtra("improverUserName"));
                a.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(a);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean a = new HospitalUserBean();
                a.setNickname(Tools.getUserInfo(activity).getNickname());
                a.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(a);
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean a = new HospitalUserBean();
                a.setNickname(getIntent().getStringExtra("improverUserName"));
                a.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(a);
            }
        }
        // Every branch that creates selectList6 also adds its single entry, so get(0) always
        // exists here.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        // Both requests start together and may answer in either order; getData shows the progress
        // dialog and either onFinish can dismiss it.
        getTable();
        getData();

        // 删除一张已选图片后，同步更新该查检项的 pictureUrl / pictureId
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Indexes listChild by group, then item, then drops one picture from that item.
                SelfTastBean item = listChild.get(msg.what).get(msg.arg1);
                String[] urls = item.getPictureUrl().split(",");
                String[] ids = item.getPictureId().split(",");
                String id = "";
                String url = "";
                // Rebuilds both comma lists without position arg2, keeping ids aligned with urls:
                // urls "a,b,c" with arg2 1 become "a,c", and the matching id is dropped too.
                for (int i = 0; i < urls.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(url)) {
                            url = urls[i];
                            id = ids[i];
                        } else {
                            url = url + "," + urls[i];
                            id = id + "," + ids[i];
                        }
                    }
                }
                Log.e("xxxxxxxxx", msg.what + "xxxx" + msg.arg1 + "xxxxxxx" + msg.arg2);
                item.setPictureId(id);
                item.setPictureUrl(url);
                // Marks the item as edited so the resubmission check in onViewClicked accepts it,
                // then refreshes every group.
                item.setImproveReturnEdit(true);
                selfImpriveAdapt.notifyDataSetChanged();
            }
        };
    }

    /**
     * The toolbar back area finishes at once, without the save prompt that the hardware back key
     * opens.
     */
    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        finish();
    }

    /**
     * Save and complete change role with their current label, which init and the agree response
     * set, so label comparisons decide the action.
     */
    @OnClick({R.id.tv_save, R.id.tv_complete, R.id.tv_r, R.id.ll_xia, R.id.ll_xia2, R.id.tv_circulation})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                returnBackWindow();
                break;
            case R.id.tv_r:
                intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_save:
                // 暂存 stages through save with isCommit "1"; otherwise the button reads 拒绝 and asks
                // for a refusal reason first.
                if (tv_save.getText().equals("暂存")) {
                    save("1", "", "");
                } else {
                    inputWindow();
                }
                break;
            case R.id.tv_complete:
                // In submit mode three passes run over every item in group order and stop at the
                // first problem with a message naming group and item, both 1-based; only a clean
                // run reaches the copy prompt.
                if (tv_complete.getText().equals("提交")) {
                    for (int m = 0; m < listChild.size(); m++)
                        for (int n = 0; n < listChild.get(m).size(); n++) {
                            // Binding a row forces a missing mode to "2", so this pass catches
                            // only items whose rows have never been bound, such as those in groups
                            // that stayed closed.
                            if (listChild.get(m).get(n).getImproveMode() == null || (listChild.get(m).get(n).getImproveMode().equals(""))) {
                                showToast("模板" + (m + 1) + "第" + (n + 1) + "个查检项改进方式未选择，请先选择改进方式");
                                return;
                            }
                        }
                    for (int m = 0; m < listChild.size(); m++)
                        for (int n = 0; n < listChild.get(m).size(); n++) {
                            // An item with mode "2" needs a non-empty improvement measure; group 2
                            // item 3 with a blank measure stops here with 模板2第3个….
                            if ((listChild.get(m).get(n).getImproveMode() == null || (listChild.get(m).get(n).getImproveMode().equals("")) || (listChild.get(m).get(n).getImproveMode().equals("2"))) && (listChild.get(m).get(n).getImproveMethod() == null || listChild.get(m).get(n).getImproveMethod().equals(""))) {
                                showToast("模板" + (m + 1) + "第" + (n + 1) + "个查检项改进方式为其他，改进措施必填");
                                return;
                            }
                        }

                    // When isPass is "2", items last evaluated as 1 (未改进) or 2 (部分有问题) must have
                    // been touched since loading: typing, a mode click, a picture removal or a
                    // gallery upload sets improveReturnEdit.
                    if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
                        for (int m = 0; m < listChild.size(); m++)
                            for (int n = 0; n < listChild.get(m).size(); n++) {
                                if (listChild.get(m).get(n).getImproveEffectEvaluationFlag() == 2 || listChild.get(m).get(n).getImproveEffectEvaluationFlag() == 1) {
                                    if (!listChild.get(m).get(n).getImproveReturnEdit()) {
                                        if (listChild.get(m).get(n).getImproveEffectEvaluationFlag() == 2) {
                                            PopupWindow9(m + 1, n + 1, "部分有问题");
                                        } else if (listChild.get(m).get(n).getImproveEffectEvaluationFlag() == 1) {
                                            PopupWindow9(m + 1, n + 1, "未改进");
                                        }
                                        return;
                                    }
                                }
                            }
                    }
                    PopupWindow8();
                } else {
                    // Not in submit mode means the buttons read 同意/拒绝, so this accepts the
                    // forwarded improvement with an empty message.
                    sendImproveFlowToUser(true, "");

                }
                break;
            case R.id.tv_circulation:
                // Request code 22 brings the picks back to onActivityResult, which then asks for a
                // forwarding note before sending.
                intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 14);
                intent.putExtra("tag", 2);
                intent.putExtra("json", new Gson().toJson(selectList2));
                intent.putExtra("json2", new Gson().toJson(selectList1));
                startActivityForResult(intent, 22);
                break;
            case R.id.ll_xia:
                // Shows or hides the hint block and swaps the arrow to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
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
     * Flat item list from the last getData response, before grouping.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Basic fields from getTable; a null or empty parse is replaced with an empty list, so save
     * can loop over it safely.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model in first-seen order, each starting open; index i here
     * matches index i in listChild.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items per group; these bean objects are the ones rows edit, pictures patch and save sends.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Flow state from the ImproveFlowIsAgree extra; the row adapter reads it on every bind, and
     * the agree response changes it to "1".
     */
    String improveFlowIsAgree=null;

    /**
     * Posts exInfo and fills the remark block and basic-field header from the first entry of
     * result.exUserModels; an empty array makes getJSONObject throw JSONException inside
     * onResponse.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // getString turns a JSON null into the text "null", which is why the checks below
                // also reject that string.
                String s = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String s2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String s3 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String s4 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

                // checkRemark alone decides whether the check remark row shows.
                if (s != null && !s.equals("null") && !s.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(s);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                // improveRemark pre-fills the editable remark that save later sends as "message".
                if (s2 != null && !s2.equals("null") && !s2.equals("")) {
                    et_remake.setText(s2);
                } else {
                    et_remake.setText("");
                }
                // approveMessage wins over message; message shows only in flow states "0" and "2",
                // each with its own heading, and otherwise the remark row is hidden.
                if (s3 != null && !s3.equals("") && !s3.equals("null")) {
                    tv_text.setText("改进审核不通过备注");
                    tv_remake.setText(s3);
                } else if (s4 != null && !s4.equals("") && !s4.equals("null")) {
                    if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
                        tv_text.setText("改进转发备注");
                        tv_remake.setText(s4);
                    } else if (improveFlowIsAgree != null && improveFlowIsAgree.equals("2")) {
                        tv_text.setText("拒绝转发的改进备注");
                        tv_remake.setText(s4);
                    }else {
                        ll_remake.setVisibility(View.GONE);
                    }
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // The whole remark box is hidden only when both of its rows are hidden.
                if (ll_remake.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // getString yields the JSON text of the field, which Gson then parses into the
                // list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } else {
                    checkBasicModels = new ArrayList<>();
                    ll_header.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts exitemuserImproveList with isBad fixed at "5" and builds the two-level structure the
     * adapters use; exId is left out of the request when it is null.
     */
    private void getData() {
        showProgressDialog("获取数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        map.put("type", "" + type);
        map.put("isBad", "5");
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // First pass collects distinct models in first-seen order: items with models A, B,
                // A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean in = false;
                    for (int n = 0; n < listMode.size(); n++) {
                        if (listMode.get(n).getModel().equals(list.get(i).getModel())) {
                            in = true;
                            break;
                        }
                    }
                    if (!in) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }

                // Second pass gathers each group's items in server order, so A, B, A gives
                // listChild [[item0, item2], [item1]]; both lists are appended to without
                // clearing, and getData runs once, from init.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listC = new ArrayList<>();
                    for (int n = 0; n < list.size(); n++) {
                        if (listMode.get(i).getModel().equals(list.get(n).getModel())) {
                            listC.add(list.get(n));
                        }
                    }
                    listChild.add(listC);
                }

                // The adapter takes listChild as each group's item source while setDatas supplies
                // the group headers, so the two lists must keep the same length and order.
                selfImpriveAdapt = new SelfImpriveAdapt(listChild, activity);
                myRecycleView.setAdapter(selfImpriveAdapt);
                selfImpriveAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Three kinds of result arrive here: codes from 10000 to 19999 carry a camera picture and its
     * target, 23 returns copy recipients, and 22 returns forwarding recipients.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lower four digits locate the item: 10305 gives group 10305 % 100 = 5 and item (10305
        // / 100) % 100 = 3.
        if (requestCode / 10000 == 1) {
            // The compressed picture always goes to "<external cache>/.jpg", one fixed name reused
            // by every capture.
            String url = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            SharedPreferences sp = activity.getSharedPreferences("imageAdress", Activity.MODE_PRIVATE);
            // "xxx" is the default meaning no path was stored; clearing the preference before
            // compressing means a later result without a new path falls back to that default.
            String addr = sp.getString("imageAdress", "xxx");

            if (resultCode == Activity.RESULT_OK && !addr.equals("xxx") && !addr.equals("")) {
                sp.edit().clear().apply();
                String path = Tools.compressImage(addr, url, 100);

                // The compressed copy is uploaded for the decoded item: item as position2, group
                // as position1.
                UploadVideo(path, (requestCode / 100) % 100, requestCode % 100);
            }
        }

        if (requestCode == 23) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            // A null data intent ends handling; the selection itself comes from MyApplication's
            // stored string, not from the intent.
            if (data == null) {
                return;
            }
            selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
            String idd = "";
            String name = "";
            // Joins ids and names with commas in selection order: users 7 and 9 give "7,9".
            for (int i = 0; i < selectList2.size(); i++) {
                if (idd.equals("")) {
                    idd = selectList2.get(i).getId();
                    name = selectList2.get(i).getNickname();
                } else {
                    idd = idd + "," + selectList2.get(i).getId();
                    name = name + "," + selectList2.get(i).getNickname();
                }
            }
            // Submits with the joined ids and names as copy recipients.
            save("2", idd, name);
        }
        if (requestCode == 22) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            if (data == null) {
                return;
            }
            selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
            String idd = "", name = "";
            for (int i = 0; i < selectList2.size(); i++) {
                if (idd.equals("")) {
                    idd = selectList2.get(i).getId();
                    name = selectList2.get(i).getNickname();
                } else {
                    idd = idd + "," + selectList2.get(i).getId();
                    name = selectList2.get(i).getNickname();
                }
            }
            // The joined ids go to the forwarding-note popup, which sends them only after a note
            // is entered.
            inputWindow2(idd);
        }
    }

    /**
     * Context.getExternalCacheDir returns null when shared storage is unavailable, and then so
     * does this.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        return file != null ? file.getPath() : null;
    }

    /**
     * Uploads a camera picture and appends its server url and id to item position2 of group
     * position1.
     */
    void UploadVideo(String picturePath, int position2, int position1) {
        String hz = ".doc";
        if (picturePath.contains(".doc")) {
            hz = ".doc";
        } else if (picturePath.contains(".txt")) {
            hz = ".txt";
        } else if (picturePath.contains(".mp3")) {
            hz = ".mp3";
        } else if (picturePath.contains(".ppt")) {
            hz = ".ppt";
        } else if (picturePath.contains(".xls")) {
            hz = ".xls";
        } else if (picturePath.contains(".pdf")) {
            hz = ".pdf";
        } else if (picturePath.contains(".jpg")) {
            hz = ".jpg";
        } else if (picturePath.contains(".png")) {
            hz = ".png";
        } else {
            hz = "";
        }
        // The name sent with the upload becomes the path's last segment: "/a/b/c.jpg" gives
        // "c.jpg".
        try {
            String lastStr[] = picturePath.split("/");
            hz = lastStr[lastStr.length - 1];
        } catch (Exception e) {
            hz = "tee" + hz;
        }

        Request.RequestFile(RequestApi.uploadDoc, picturePath, hz, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                try {
                    JSONObject json = new JSONObject(imageUrl);
                    // Only status 0 changes the item; url and id lists grow together so the
                    // removal handler can drop both by the same position, and improveReturnEdit is
                    // left as it was.
                    if (json.getInt("status") == 0) {
                        String urls;
                        String ids;
                        if (listChild.get(position1).get(position2).getPictureId() != null && !"".equals(listChild.get(position1).get(position2).getPictureId())) {
                            urls = listChild.get(position1).get(position2).getPictureUrl() + "," + json.getJSONObject("result").getString("docUrl");
                            ids = listChild.get(position1).get(position2).getPictureId() + "," + json.getJSONObject("result").getString("id");
                        } else {
                            urls = json.getJSONObject("result").getString("docUrl");
                            ids = json.getJSONObject("result").getString("id");
                        }
                        listChild.get(position1).get(position2).setPictureUrl(urls);
                        listChild.get(position1).get(position2).setPictureId(ids);
                        selfImpriveAdapt.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败");
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showToast("图片上传失败");
            }
        });
    }


    /**
     * Outer list of groups: each row shows the model and item count and, when open, hosts an inner
     * CheckImpriveAdapt2 over that group's items from list.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {

        Activity activity;
        List<List<SelfTastBean>> list;

        public SelfImpriveAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfOneBean data) {
            // The second of three groups with model X reads "2/3模块:X".
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // A fresh inner adapter is made on every bind and stored in the activity's
            // checkImpriveAdapt2, so that field holds the adapter of the last group bound.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
            // Html.fromHtml renders the item count in #28C3C8 inside "共n个查检项".
            String colou = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + colou + "个查检项"));
            // Closed groups never bind their items, so those rows' mode defaults and text watchers
            // are not applied until the group is opened.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Toggling flips the group's open flag and rebinds every group through
            // notifyDataSetChanged, rebuilding each open group's inner adapter.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item_number)
            TextView tv_item_number;
            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.tv_group)
            TextView tv_group;
            @BindView(R.id.ll_image)
            LinearLayout ll_image;
            @BindView(R.id.iv_group)
            ImageView iv_group;
            @BindView(R.id.myRecycleView)
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Set by each outer bind; see SelfImpriveAdapt.onBind.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;

    /**
     * Inner list for one group: index is that group's position in listMode and listChild, and each
     * row edits its SelfTastBean in place.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {

        Activity activity;
        int index = 0;
        /**
         * The callback and takePhoto2 are replaced on each bind, so they belong to the most
         * recently bound row.
         */
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        TakePhoto2 takePhoto2;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive20, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfTastBean data) {

            // Gallery results use the same code layout as camera results: the last two digits name
            // the group and the next two the item, so 305 means group 5, item 3; each chosen photo
            // is uploaded separately through UpFile.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

                    for (int i = 0; i < resultList.size(); i++) {
                        new UpFile(CheckImpriveAdapt2.this, SelfAImpriveActivity.this).UploadVideo(resultList.get(i).getPhotoPath(), requestCode % 100, (requestCode / 100) % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };

            // In flow state "0" the three text fields are locked, and the mode click listeners of
            // the other branch are not attached in this call.
            if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
                holder.et_advice.setClickable(false);
                holder.et_improve.setClickable(false);
                holder.et_cause_analysis.setClickable(false);
                holder.et_advice.setFocusableInTouchMode(false);
                holder.et_improve.setFocusableInTouchMode(false);
                holder.et_cause_analysis.setFocusableInTouchMode(false);
            } else {
                // 其他 (mode "2") makes the measure required: red starred label and a 必填 hint; the
                // bean changes immediately and is marked edited.
                holder.ll_other.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.setImproveReturnEdit(true);
                        holder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        holder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                        data.setImproveMode("2");
                        holder.et_improve.setHint("请输入(必填)");
                        holder.tv_text.setText("*改进措施");
                        holder.tv_text.setTextColor(getResources().getColor(R.color.red));
                    }
                });
                // Mode "1" makes the measure optional: black label and a 选填 hint; the bean is
                // marked edited.
                holder.ll_site.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.setImproveReturnEdit(true);
                        holder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                        holder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                        data.setImproveMode("1");
                        holder.et_improve.setHint("请输入(选填)");
                        holder.tv_text.setText("改进措施");
                        holder.tv_text.setTextColor(getResources().getColor(R.color.black));
                    }
                });
                holder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the takePhoto2 field when it happens, passing this row's
                        // position and its group index.
                        takePhoto2.showPopupWindow(position, index);
                    }
                });
                holder.et_advice.setClickable(true);
                holder.et_cause_analysis.setClickable(true);
                holder.et_improve.setClickable(true);
                holder.et_advice.setFocusableInTouchMode(true);
                holder.et_cause_analysis.setFocusableInTouchMode(true);
                holder.et_improve.setFocusableInTouchMode(true);
            }

            holder.tv_number.setText((position + 1) + "、");
            // Content "X" with 5 persons reads "X(共5例)".
            holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "例)");
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            holder.tv_allSame.setText(data.getAllSame() + "例");
            holder.tv_halfSame.setText(data.getHalfSame() + "例");
            holder.tv_noSame.setText(data.getNoSame() + "例");
            holder.tv_notApply.setText(data.getNotApply() + "例");
            // A count of zero is shown in tv_8 and a non-zero count in its own colour; the
            // not-applicable count keeps the layout colour.
            if (data.getAllSame() == 0) {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (data.getHalfSame() == 0) {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (data.getNoSame() == 0) {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // Advice and improvement texts here are read-only values from the inspection; an empty
            // value hides its row and leaves "无" in the hidden view.
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("无");
                holder.ll_advice.setVisibility(View.GONE);
            }
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("无");
                holder.ll_improve.setVisibility(View.GONE);
            }

            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            // Inspection photos come as a comma list shown read-only; a row without them hides the
            // photo strip and its label.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int positi, Object item) {
                        // Tapping opens the pager with every photo prefixed by the base URL:
                        // "a.jpg,b.jpg" becomes base+"a.jpg" and base+"b.jpg", starting at the
                        // tapped index.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", positi);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            }

            // The evaluation block shows only when isPass is "2" and the item has a flag: 1 未改进, 2
            // 部分有问题, 3 已改进.
            if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2") && data.getImproveEffectEvaluationFlag() != 0) {
                holder.ll_effect_text.setVisibility(View.VISIBLE);
                if (data.getImproveEffectEvaluatioFlagnUserName() != null) {
                    holder.tv_effect_name.setText("评价人:" + data.getImproveEffectEvaluatioFlagnUserName());

                } else {
                    holder.tv_effect_name.setText("评价人:");
                }
                try {
                    // The update time is passed to DateUtils as text; any exception there leaves
                    // the label with an empty time.
                    holder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(data.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
                } catch (Exception e) {
                    holder.tv_effect_time.setText("评价时间：" + "");
                }
                if (data.getImproveEffectEvaluationFlag() == 1) {
                    holder.tv_effect_style.setText("改进情况:未改进");
                } else if (data.getImproveEffectEvaluationFlag() == 2) {
                    holder.tv_effect_style.setText("改进情况:部分有问题");
                } else if (data.getImproveEffectEvaluationFlag() == 3) {
                    holder.tv_effect_style.setText("改进情况:已改进");
                }
                if (data.getImproveEffectEvaluation() != null && !data.getImproveEffectEvaluation().equals("")) {
                    holder.tv_remake.setText("评价:" + data.getImproveEffectEvaluation());
                } else {
                    holder.tv_remake.setText("评价:未填写评价");
                }
            } else {
                holder.ll_effect_text.setVisibility(View.GONE);
            }

            // The badge additionally needs a non-empty evaluator name; without one it stays hidden
            // even when a flag is set.
            if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
                if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null && !(data.getImproveEffectEvaluatioFlagnUserName().equals(""))) {
                    holder.tv_icon.setVisibility(View.VISIBLE);
                    if (data.getImproveEffectEvaluationFlag() == 3) {
                        holder.tv_icon.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_guree));
                        holder.tv_icon.setText("已改进");
                    } else if (data.getImproveEffectEvaluationFlag() == 2) {
                        holder.tv_icon.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_red));
                        holder.tv_icon.setText("有问题");
                    } else if (data.getImproveEffectEvaluationFlag() == 1) {
                        holder.tv_icon.setBackground(activity.getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder.tv_icon.setText("未改进");
                    }
                } else {
                    holder.tv_icon.setVisibility(View.GONE);
                }
            } else {
                holder.tv_icon.setVisibility(View.GONE);
            }

            // Any mode other than "1" or "2", null included, is rewritten to "2" on the bean
            // itself, so binding a row changes what save sends.
            if (data.getImproveMode() != null) {
                if (data.getImproveMode().equals("1")) {
                    holder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    holder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    holder.tv_text.setText("改进措施");
                    holder.tv_text.setTextColor(getResources().getColor(R.color.black));
                    holder.et_improve.setHint("请输入(选填)");
                } else if (data.getImproveMode().equals("2")) {
                    holder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    holder.tv_text.setText("*改进措施");
                    holder.et_improve.setHint("请输入(必填)");
                    holder.tv_text.setTextColor(getResources().getColor(R.color.red));
                } else {
                    data.setImproveMode("2");
                    holder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    holder.tv_text.setText("*改进措施");
                    holder.et_improve.setHint("请输入(必填)");
                    holder.tv_text.setTextColor(getResources().getColor(R.color.red));
                }
            } else {
                data.setImproveMode("2");
                holder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                holder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                holder.tv_text.setText("*改进措施");
                holder.et_improve.setHint("请输入(必填)");
                holder.tv_text.setTextColor(getResources().getColor(R.color.red));

            }


            // The picture-picking listener is attached here for every row, whatever the flow
            // state.
            holder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(position, index);
                }
            });

            // Detaching the previous watchers before setText keeps the programmatic text from
            // writing into another item or setting improveReturnEdit; attaching them after setText
            // matters for the same reason, or every bound item would count as edited on submit.
            holder.et_improve.removeTextChangedListener(holder.improveWatcher);
            holder.et_advice.removeTextChangedListener(holder.adviceWatcher);
            holder.et_cause_analysis.removeTextChangedListener(holder.causeWatcher);
            if (data.getImproveMethod() != null) {
                holder.et_improve.setText(data.getImproveMethod());
            } else {
                holder.et_improve.setText("");
            }
            if (data.getImproveResultText() != null) {
                holder.et_advice.setText(data.getImproveResultText());
            } else {
                holder.et_advice.setText("");
            }
            if (data.getCauseAnalysis() != null) {
                holder.et_cause_analysis.setText(data.getCauseAnalysis());
            } else {
                holder.et_cause_analysis.setText("");
            }

            // Each bind builds a new TakePhoto2 for this row's picture strip and counter, with the
            // shared removal handler and this bind's gallery callback.
            takePhoto2 = new TakePhoto2(holder.rvPicture, activity, holder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto2.take(position, index);

            // Each stored url is handed to ComprossBit in order; an empty string is passed when
            // the item has none.
            if (data.getPictureUrl() != null && !data.getPictureUrl().equals("")) {
                for (int i = 0; i < data.getPictureUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPictureUrl().split(",")[i]);

                }
            } else {
                takePhoto2.ComprossBit("");
            }

            // Each watcher writes the trimmed text back to this row's bean and marks it edited; it
            // is kept on the holder so the next bind can detach it.
            holder.et_advice.addTextChangedListener(holder.adviceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveResultText(holder.et_advice.getText().toString().trim());
                    data.setImproveReturnEdit(true);
                }
            });

            holder.et_cause_analysis.addTextChangedListener(holder.causeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveReturnEdit(true);
                    data.setCauseAnalysis(holder.et_cause_analysis.getText().toString().trim());
                }
            });

            holder.et_improve.addTextChangedListener(holder.improveWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveMethod(holder.et_improve.getText().toString().trim());
                    data.setImproveReturnEdit(true);
                }
            });


        }


        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_icon)
            TextView tv_icon;
            @BindView(R.id.tv_text)
            TextView tv_text;
            @BindView(R.id.et_cause_analysis)
            TextView et_cause_analysis;
            @BindView(R.id.ll_advice)
            LinearLayout ll_advice;
            @BindView(R.id.ll_improve)
            LinearLayout ll_improve;
            @BindView(R.id.tv_content)
            TextView tv_content;
            @BindView(R.id.tv_pic_num)
            TextView tv_pic_num;
            @BindView(R.id.tv_improve)
            TextView tv_improve;
            @BindView(R.id.tv_advice)
            TextView tv_advice;
            @BindView(R.id.tv_allSame)
            TextView tv_allSame;
            @BindView(R.id.tv_halfSame)
            TextView tv_halfSame;
            @BindView(R.id.tv_noSame)
            TextView tv_noSame;
            @BindView(R.id.tv_notApply)
            TextView tv_notApply;
            @BindView(R.id.tv_memo)
            TextView tv_memo;
            @BindView(R.id.tv_number)
            TextView tv_number;
            @BindView(R.id.rv_photo)
            RecyclerView rvPhoto;
            @BindView(R.id.rv_picture)
            RecyclerView rvPicture;
            @BindView(R.id.ll_creatpic)
            LinearLayout ll_creatpic;
            @BindView(R.id.ll_other)
            LinearLayout ll_other;
            @BindView(R.id.ll_site)
            LinearLayout ll_site;
            @BindView(R.id.ll_memo)
            LinearLayout ll_memo;
            @BindView(R.id.iv_site)
            ImageView iv_site;
            @BindView(R.id.iv_other)
            ImageView iv_other;
            @BindView(R.id.et_advice)
            EditText et_advice;
            @BindView(R.id.et_improve)
            EditText et_improve;
            /**
             * Watchers from the last bind, kept so onBind can detach them before the holder shows
             * another item.
             */
            TextWatcher adviceWatcher, causeWatcher, improveWatcher;
            @BindView(R.id.ll_picture2)
            LinearLayout ll_picture2;
            @BindView(R.id.tv_remake)
            TextView tv_remake;
            @BindView(R.id.tv_effect_name)
            TextView tv_effect_name;
            @BindView(R.id.tv_effect_style)
            TextView tv_effect_style;
            @BindView(R.id.tv_effect_time)
            TextView tv_effect_time;
            @BindView(R.id.ll_effect_text)
            LinearLayout ll_effect_text;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                tv_icon = itemView.findViewById(R.id.tv_icon);
                tv_text = itemView.findViewById(R.id.tv_text);
                et_cause_analysis = itemView.findViewById(R.id.et_cause_analysis);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_number = itemView.findViewById(R.id.tv_number);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPicture = itemView.findViewById(R.id.rv_picture);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_other = itemView.findViewById(R.id.ll_other);
                ll_site = itemView.findViewById(R.id.ll_site);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                iv_site = itemView.findViewById(R.id.iv_site);
                iv_other = itemView.findViewById(R.id.iv_other);
                et_advice = itemView.findViewById(R.id.et_advice);
                et_improve = itemView.findViewById(R.id.et_improve);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
                tv_remake = itemView.findViewById(R.id.tv_remake);
                tv_effect_name = itemView.findViewById(R.id.tv_effect_name);
                tv_effect_style = itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = itemView.findViewById(R.id.tv_effect_time);
                ll_effect_text = itemView.findViewById(R.id.ll_effect_text);
            }
        }


    }

    /**
     * Posts exupdatePoint with every item of every group flattened in group order, the remark, the
     * improver and checker from the intent when present, and copy recipients; success toasts and
     * finishes, failure shows the message and keeps the screen.
     */
    private void save(String isCommit, String idd, String name) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        List<SelfTastBean> mList = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            mList.addAll(listChild.get(i));
        }
        // Items are sent as one Gson JSON array in the field "itemData".
        map.put("itemData", new Gson().toJson(mList));
        map.put("id", exId);
        map.put("status", getIntent().getStringExtra("status"));

        map.put("improveCopySendUserIds", idd);
        map.put("improveCopySendUserNames", name);
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));

        }
        if (getIntent().getStringExtra("checkUserId") != null) {
            map.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        }
        if (getIntent().getStringExtra("checkUserName") != null) {
            map.put("checkUserName", getIntent().getStringExtra("checkUserName"));

        }
        map.put("message", et_remake.getText().toString().trim());
        // isCommit "2" sends "1" (submit) and anything else sends "0" (stage); isImprove and
        // improveReview are "1" either way.
        if (isCommit.equals("2")) {
            map.put("isCommit", "1");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        } else {
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        }
        List<Map<String, Object>> basicList = new ArrayList<>();

        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> basicMap = new HashMap<>();
            // Integer.parseInt throws NumberFormatException for a non-numeric id, before the
            // request is sent.
            basicMap.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            basicMap.put("basicValue", checkBasicModels.get(i).getBasicValue());
            basicList.add(basicMap);
        }

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // Any value other than "1" reports 提交成功.
                if (isCommit.equals("1")) {
                    showToast("暂存成功");
                } else {
                    showToast("提交成功");
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the window's alpha and the dim-behind flag; popups call it with 0.7 on show and 1
        // on dismiss, and the flag stays set after restoring.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        lp.alpha = bgAlpha;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //驳回
    public void inputWindow() {
        // Refusal popup: an empty trimmed reason only shows a toast; otherwise it sends isAgree
        // false and stays open while the request runs, whose success finishes the activity.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit2, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv = (TextView) view.findViewById(R.id.text);
        Button tv_yes = (Button) view.findViewById(R.id.bt_yes);
        Button tv_no = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        tv.setText("拒绝原因");
        et_msg.setHint("请输入拒绝原因（必填）");
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请先输入拒绝原因");
                } else {
                    sendImproveFlowToUser(false, et_msg.getText().toString().trim());
                }
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Forwarding-note popup: an empty note only shows a toast; otherwise the ids picked through
     * request 22 and the note go to the String overload of sendImproveFlowToUser.
     */
    public void inputWindow2(String ids) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit2, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv = (TextView) view.findViewById(R.id.text);
        Button tv_yes = (Button) view.findViewById(R.id.bt_yes);
        Button tv_no = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        tv.setText("转发备注");
        et_msg.setHint("请输入转发备注（必填）");
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请先输入转发备注");
                } else {
                    sendImproveFlowToUser(ids, et_msg.getText().toString().trim());
                }
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Chosen by a String first argument: sends the improvement on to the comma-separated user ids
     * with the note, and success finishes the activity.
     */
    private void sendImproveFlowToUser(String users, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("message", message);
        map.put("improveFlowUserId", users);
        MyHttpUtils.post(activity, RequestApi.sendImproveFlowToUser, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                showToast("流转成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //同意或拒绝接收改进流转
    private void sendImproveFlowToUser(Boolean isAgree, String message) {
        // Chosen by a Boolean first argument; a bare true or false is autoboxed, so both calls
        // above land here.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        // Concatenation sends the text "true" or "false".
        map.put("isAgree", isAgree + "");
        map.put("message", message);

        MyHttpUtils.post(activity, RequestApi.improveFlowAgreeOrRefuse, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // Agreeing switches to edit mode in place: labels back to 暂存/提交, state "1", and
                // setDatas rebinds every group so rows unlock their fields and attach the mode
                // listeners; the forward button stays hidden as init left it.
                if (isAgree) {
                    et_remake.setFocusableInTouchMode(true);
                    et_remake.setFocusable(true);
                    tv_complete.setText("提交");
                    tv_save.setText("暂存");
                    improveFlowIsAgree = "1";
                    showToast("已同意，您可以进行改进了");
                    selfImpriveAdapt.setDatas(listMode);
                } else {
                    showToast("已拒绝接收");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Copy prompt after submit validation: 添加抄送人 opens the picker with code 23, whose result
     * submits with the chosen recipients, while 不需要 submits with none.
     */
    @SuppressLint("InflateParams")
    void PopupWindow8() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView ades = (TextView) view.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            ades.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            ades.setText("是否需要抄送？");
        }
        tv_popup_tittle.setVisibility(View.GONE);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        sure.setText("添加抄送人");
        cancel.setText("不需要");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 5);
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 23);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("2", "", "");
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha2(1f);
            }
        });

    }

    /**
     * Same dimming as setBackgroundAlpha, but the flag is added through this activity's
     * getWindow().
     */
    private void setBackgroundAlpha2(float bgAlpha) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Exit prompt opened by the back key: staging saves with isCommit "1" and finishes only when
     * that request succeeds, while direct exit finishes at once.
     */
    public void returnBackWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.dialogMsg1);
        TextView msg = (TextView) view.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) view.findViewById(R.id.tv_x);
        // The ids and labels are crossed: dialog_no carries "暂存并退出" and dialog_yes carries
        // "直接退出". The labels, not the ids, tell the two roles apart.
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        text.setText("退出后您填写的内容将会不会保");
        msg.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("1", "", "");
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        setBackgroundAlpha(0.7f);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit prompt instead of reaching super.onKeyDown; other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tells the user which item (group i, item j, both 1-based) still carries last evaluation a
     * and must be edited before submitting; its only button closes it.
     */
    @SuppressLint("InflateParams")
    void PopupWindow9(int i, int j, String a) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_sure_dialog3, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView msg = (TextView) view.findViewById(R.id.dialogMsg);
        text.setText("改进内容需要修改");
        msg.setText("模块" + i + "下序号为" + j + "的检查项目上次审核结果为" + a + ",请根据实际情况重新填写");
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.7f);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1f);
            }
        });

    }

}
