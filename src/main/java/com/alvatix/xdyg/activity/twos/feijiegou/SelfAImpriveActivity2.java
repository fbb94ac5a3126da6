/*
 * Shows one inspection record's improvement form. The activity reads the record summary from
 * intent extras, then loads three things from the server: remarks and header fields (getTable),
 * the check items (getData), and score totals (getDate, skipped for types 7 and 8). getData groups
 * the items by module into the parallel lists listMode and listChild. The outer adapter renders
 * one row per module, and a nested adapter per module writes each item's mode, measure, cause,
 * result text and pictures straight into the shared SelfTastBean objects. The bottom buttons
 * either accept or refuse a forwarded task, or validate the items and save a draft or submit them
 * as one flattened JSON list.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the form state; request callbacks, popups, the picture handler and both
 * nested adapters all read and write its fields, so listChild is what finally gets saved.
 */
public class SelfAImpriveActivity2 extends AActivity {


    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Record id from the exId extra; sent as id to the info and save requests, and to the item
     * list only when non-null.
     */
    String exId = "";
    /**
     * Per-user record id from the exUserId extra; it keys every request made from this screen and
     * is passed on to the trace page.
     */
    String exUserId = "";

    /**
     * Flat item list as last parsed by getData; listChild holds the same bean objects, so edits
     * through either are shared.
     */
    List<SelfTastBean> list = new ArrayList<>();
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Header fields from the info request, shown in ll_header when non-empty; save parses each id
     * with Integer.parseInt, so a non-numeric id throws there.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * One entry per distinct module name, in order of first appearance in the item list; getData
     * creates each entry open.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Parallel to listMode: listChild.get(m) holds the items of module m. Request codes, handler
     * messages and upload callbacks all address an item as listChild.get(module).get(item).
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    /**
     * Counts from the re-count response, used by getDate to compute the displayed percentages and
     * the score ring.
     */
    double totalN;
    double totalStruct;
    double allSameTotal;
    double halfSameTotal;
    double noSameTotal;
    double notApplyTotal;
    double notApplyScore;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;

    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;

    @BindView(R.id.et_remake)
    EditText et_remake;
    /**
     * Flow state from the ImproveFlowIsAgree extra. "0" means the task must first be accepted or
     * refused, so editing is locked and the buttons read agree/refuse; "2" or null keeps the
     * forward button; agreeing sets it to "1".
     */
    String improveFlowIsAgree = null;
    /**
     * Outer adapter, created in getData's response; the picture handler and upload callbacks call
     * notify on it.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Holds the nested adapter created by the most recent module-row bind.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    /**
     * Record type from the type extra: 7 and 8 hide the score panel, 7 and 9 fall back to the
     * current user as improver, and getData sends it as both exType and type.
     */
    int type;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    /**
     * Parsed from the json extra; an isPass of "2" turns on the re-evaluation checks on submit and
     * the evaluation block and badge on each item.
     */
    SelfLineBean lineBean;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.type_4)
    TextView type_4;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Last recipients picked in the org picker; sent as json when the picker reopens and replaced
     * from MyApplication when it returns.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Picture-removal handler built at the end of init; TakePhoto2 receives it for each item row.
     */
    Handler handler;
    /**
     * Improver shown in tv_progress; stays null for types other than 7 and 9 when either improver
     * extra is missing, and the label is then left as it is.
     */
    List<HospitalUserBean> selectList6;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_circulation)
    TextView tv_circulation;
    @BindView(R.id.tv_r)
    TextView tv_r;

    /**
     * Runs on every return to the front, not only on creation, reading the type extra with default
     * 0 before calling clearRed with exUserId.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Sets up everything from intent extras before any response arrives: summary scores, expiry
     * badge, button labels for the flow state, the improver label, then starts the info, item and
     * (for most types) total requests, and finally creates the picture-removal handler.
     */
    @Override
    public void init() {
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // Hidden first; the type check further down shows it again for types other than 7 and 8.
        ll_data.setVisibility(View.GONE);
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        double score = getIntent().getDoubleExtra("score", 0);
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        String totalPoint = getIntent().getStringExtra("totalPoint");
        tv_notApply.setText("不适用分(" + notApplySum + "项)");
        // With a zero same-count the totalPoint extra is never read: score fills both the points
        // and percent labels and the all-same label shows 100. Otherwise totalPoint must parse as
        // a number and is rounded half-up to two places, e.g. "87.456" becomes 87.46.
        if (sameSum == 0) {
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText(score + "");
            tv_pointP.setText(score + "%");
        } else {
            double ss = new BigDecimal(totalPoint).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            tv_point.setText(score + "");
            tv_pointP.setText(ss + "%");
            tv_notApplyScore.setText(notApplyScore + "");
            tv_allSame.setText(sameSum + "");
        }
        // The time extra is a millisecond timestamp string; a missing or non-numeric value makes
        // Long.parseLong throw. A deadline earlier than now shows the expired badge.
        if (Long.parseLong(getIntent().getStringExtra("time")) < System.currentTimeMillis()) {
            iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // recyclerView gets its layout manager again below, which replaces this one.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        improveFlowIsAgree = getIntent().getStringExtra("ImproveFlowIsAgree");
        // State "0": the bottom buttons become refuse and agree and the remark box cannot take
        // focus until the user agrees. Any other value, null included, gives draft and submit with
        // an editable remark.
        if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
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
        // The forward button is kept only when the state is "2" or absent.
        if (improveFlowIsAgree != null && !improveFlowIsAgree.equals("2")) {
            tv_circulation.setVisibility(View.GONE);
        }
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Read again with default -1, replacing the value onResume stored with default 0 when the
        // extra is missing.
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4,
                tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"),
                tv_time, tv_no, type_4, lineBean, type);
        // Types 7 and 8 get no score panel and no re-count request; type 8 also relabels the
        // statistics heading.
        if (type == 7 || type == 8) {
            ll_data.setVisibility(View.GONE);
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
        } else {
            ll_data.setVisibility(View.VISIBLE);
            getDate();
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types other than 7 and 9 an improver is set only when both the name and id extras
        // exist; for 7 and 9 the logged-in user fills in when either is missing.
        if (type != 7 && type != 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(Tools.getUserInfo(activity).getNickname());
                bean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(bean);
            }
        }
        // Only the first entry's nickname is shown; each branch above adds exactly one entry.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // The info and item requests run concurrently; getData shows the progress dialog and
        // either callback's onFinish may dismiss it.
        getTable();

        getData();
        // Removes one picture from an item: msg.what is the module index, arg1 the item within
        // that module, and arg2 the position of the picture to drop.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String[] url = listChild.get(msg.what).get(msg.arg1).getPictureUrl().split(",");
                String[] id = listChild.get(msg.what).get(msg.arg1).getPictureId().split(",");
                String ll = "";
                String Url = "";
                // The URL and id lists are comma-joined in step, so the same position is skipped
                // in both. Example: urls "a,b,c", ids "1,2,3" and arg2 1 give "a,c" and "1,3";
                // removing the only picture leaves both empty.
                for (int i = 0; i < url.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(Url)) {
                            Url = url[i];
                            ll = id[i];
                        } else {
                            Url = Url + "," + url[i];
                            ll = ll + "," + id[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPictureId(ll);
                listChild.get(msg.what).get(msg.arg1).setPictureUrl(Url);
                // Marks the item edited, which satisfies the re-evaluation check on submit for
                // items rated 1 or 2.
                listChild.get(msg.what).get(msg.arg1).setImproveReturnEdit(true);
                selfImpriveAdapt.notifyDataSetChanged();
            }
        };
    }

    /**
     * The title-bar back arrow closes at once, without the save prompt that the hardware back key
     * opens.
     */
    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        finish();
    }


    @Override
    public int setlayout() {
        return R.layout.layout_check_imprive;
    }

    @OnClick({R.id.ll_xia, R.id.ll_xia2, R.id.tv_complete, R.id.tv_r,
            R.id.tv_circulation, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                returnBackWindow();
                break;
            // Toggles the hint block and flips the arrow icon to match: up means expanded.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Toggles the header field list, with the arrow icon following the same up-when-open
            // rule.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Opens the org picker to forward the task, passing the previous choice; the result
            // comes back under request code 22.
            case R.id.tv_circulation:
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 14);
                intent.putExtra("tag", 2);
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 22);
                break;
            case R.id.tv_complete:
                // Any label other than submit means the task awaits acceptance, so this button
                // agrees through the Boolean overload.
                if (!tv_complete.getText().equals("提交")) {
                    sendImproveFlowToUser(true, "");
                    return;
                }
                // Every item needs an improvement mode; the first gap stops with 1-based numbers,
                // e.g. module index 0, item index 2 reports 模板1第3个. onBind sets missing modes to
                // "2", so a mode stays empty only for items whose row was never bound.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int i1 = 0; i1 < listChild.get(i).size(); i1++) {
                        if (listChild.get(i).get(i1).getImproveMode() == null ||
                                listChild.get(i).get(i1).getImproveMode().equals("")) {
                            showToast("模板" + (i + 1) + "第" + (i1 + 1) + "个查检项改进方式未选择，请先选择改进方式");
                            return;
                        }
                    }
                }
                // Mode "2" (other) requires a measure text; mode "1" leaves it optional.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int i1 = 0; i1 < listChild.get(i).size(); i1++) {
                        if (listChild.get(i).get(i1).getImproveMode() == null ||
                                listChild.get(i).get(i1).getImproveMode().equals("")
                                || listChild.get(i).get(i1).getImproveMode().equals("2")) {
                            if (listChild.get(i).get(i1).getImproveMethod() == null ||
                                    listChild.get(i).get(i1).getImproveMethod().equals("")) {
                                showToast("模板" + (i + 1) + "第" + (i1 + 1) + "个查检项改进方式为其他，改进措施必填");
                                return;
                            }
                        }
                    }
                }
                // For a re-evaluated record (isPass "2") each item rated 1 or 2 must have been
                // touched since loading, tracked by improveReturnEdit, which text edits, mode taps
                // and picture changes set; the first untouched item opens the notice and stops.
                if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
                    for (int i = 0; i < listChild.size(); i++) {
                        for (int i1 = 0; i1 < listChild.get(i).size(); i1++) {
                            if (listChild.get(i).get(i1).getImproveEffectEvaluationFlag() == 2
                                    || listChild.get(i).get(i1).getImproveEffectEvaluationFlag() == 1) {
                                if (!listChild.get(i).get(i1).getImproveReturnEdit()) {
                                    if (listChild.get(i).get(i1).getImproveEffectEvaluationFlag() == 2) {
                                        PopupWindow9(i + 1, i1 + 1, "部分有问题");
                                    } else if (listChild.get(i).get(i1).getImproveEffectEvaluationFlag() == 1) {
                                        PopupWindow9(i + 1, i1 + 1, "未改进");
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                // All checks passed: ask about copy recipients, which ends in save("2", ...).
                PopupWindow8();
                break;
            // Opens the trace page with this record's ids, the sender from the intent and the term
            // flag from lineBean.
            case R.id.tv_r:
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("type", type);
                intent1.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent1.putExtra("exId", exId);
                intent1.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent1.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent1.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent1);
                break;
            // The same button saves a draft, or in the awaiting state refuses, which first asks
            // for a reason.
            case R.id.tv_save:
                if (tv_save.getText().equals("暂存")) {
                    save("1", "", "");
                } else {
                    inputWindow();
                }
                break;
            default:
                break;

        }

    }

    /**
     * Loads the record's remarks and header fields; the four remarks come from the first
     * exUserModels entry and each is treated as absent when null, empty or the text "null".
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String approveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String message = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // Check remark: shown in ll_message when present, hidden otherwise.
                if (checkRemark != null && !checkRemark.equals("null")
                        && !checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                // Restores an improvement remark typed in an earlier session, else clears the box.
                if (improveRemark != null && !improveRemark.equals("null")
                        && !improveRemark.equals("")) {
                    et_remake.setText(improveRemark);
                } else {
                    et_remake.setText("");
                }
                // The remark block shows a review-rejection note first; without one, the flow
                // message shows only in state "0" (forward note) or "2" (refused-forward note),
                // and the block hides otherwise.
                if (approveMessage != null && !approveMessage.equals("")
                        && !approveMessage.equals("null")) {
                    tv_text.setText("改进审核不通过备注");
                    tv_remake.setText(approveMessage);
                } else if (message != null && !message.equals("") && !message.equals("null")) {
                    if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
                        tv_remake.setText(message);
                        tv_text.setText("改进转发备注");
                    } else if (improveFlowIsAgree != null && improveFlowIsAgree.equals("2")) {
                        tv_remake.setText(message);
                        tv_text.setText("拒绝转发的改进备注");
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // With both remark blocks hidden the whole remark section hides too.
                if (ll_remake.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels is read as a JSON string and parsed with Gson; an empty or
                // absent list hides the header section, else it fills the header adapter.
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), type);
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

    /**
     * Loads the check items, groups them by module into listMode and listChild, then builds the
     * outer adapter.
     */
    private void getData() {
        showProgressDialog("获取数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        map.put("type", "" + type);
        map.put("isBad", "5");
        // exId is added only when non-null, while exUserId is always sent, becoming the text
        // "null" if missing.
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // First pass collects distinct module names in first-seen order: items with models
                // A, B, A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean found = false;
                    for (int i1 = 0; i1 < listMode.size(); i1++) {
                        if (listMode.get(i1).getModel().equals(list.get(i).getModel())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        SelfOneBean bean1 = new SelfOneBean();
                        bean1.setModel(list.get(i).getModel());
                        bean1.setOpen(true);
                        listMode.add(bean1);
                    }
                }
                // Second pass fills listChild in the same order, so the example gives [[item0,
                // item2], [item1]]. Both lists are appended to, not reset, so this runs once per
                // screen.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> l3 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            l3.add(list.get(j));
                        }
                    }
                    listChild.add(l3);
                }
                // The adapter gets listChild for item access and listMode as its rows; from here
                // on the handler and upload callbacks have an adapter to notify.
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
     * 相机
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera codes start at 10000: the ten-thousands digit 1 marks a photo, (code/100)%100 is
        // the item and code%100 the module, e.g. 10302 means item 3 of module 2. The stored path
        // is cleared before upload, so the same photo is not picked up again.
        int rc = requestCode / 10000;
        if (rc == 1 && resultCode == RESULT_OK) {
            // Target for the compressed copy: a file named .jpg in the external cache directory.
            String PhotoPath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            String path = sharedPreferences.getString("imageAdress", "xxx");
            // "xxx" is the default for a missing key; only a real non-empty path is compressed and
            // uploaded.
            if (!path.equals("xxx") && !path.equals("")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                UploadVideo(Tools.compressImage(path, PhotoPath, 100), (requestCode / 100) % 100, requestCode % 100);
            }

        }


        // Copy-recipient picker result from PopupWindow8. The selection is read from
        // MyApplication, not from the returned intent, which only has to be non-null. Ids and
        // names are comma-joined, e.g. ids 5 and 9 give "5,9", and the record is submitted with
        // them.
        if (requestCode == 23) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            if (data == null) {
                return;
            }
            selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
            String id = "";
            String id1 = "";
            for (int i = 0; i < selectList2.size(); i++) {
                if (id.equals("")) {
                    id = selectList2.get(i).getId();
                    id1 = selectList2.get(i).getNickname();
                } else {
                    id = id + "," + selectList2.get(i).getId();
                    id1 = id1 + "," + selectList2.get(i).getNickname();
                }
            }
            save("2", id, id1);
        }
        // Forward picker result: ids are comma-joined as above and the forward-note dialog opens
        // with them.
        if (requestCode == 22) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            if (data == null) {
                return;
            }
            selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
            String id = "";
            String id1 = "";
            for (int i = 0; i < selectList2.size(); i++) {
                if (id.equals("")) {
                    id = selectList2.get(i).getId();
                    id1 = selectList2.get(i).getNickname();
                } else {
                    id = id + "," + selectList2.get(i).getId();
                    id1 = selectList2.get(i).getNickname();
                }
            }
            inputWindow2(id);
        }

    }

    /**
     * 获得sd卡缓存目录
     */
    public String getExternalCacheDir(Context context) {
        // Returns null when external storage is unavailable; concatenating that result gives the
        // text "null".
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    /**
     * 上传文件
     */
    void UploadVideo(String paths, int i, int index) {
        // The extension chain only feeds the fallback: the upload name becomes the last path
        // segment, and only when splitting gives no segment, e.g. for "/", is the name "tee" plus
        // the matched extension.
        String name = ".doc";
        if (paths.contains(".doc")) {
            name = ".doc";
        } else if (paths.contains(".txt")) {
            name = ".txt";
        } else if (paths.contains(".mp3")) {
            name = ".mp3";
        } else if (paths.contains(".ppt")) {
            name = ".ppt";
        } else if (paths.contains(".xls")) {
            name = ".xls";
        } else if (paths.contains(".pdf")) {
            name = ".pdf";
        } else if (paths.contains(".jpg")) {
            name = ".jpg";
        } else if (paths.contains(".png")) {
            name = ".png";
        } else {
            name = "";
        }
        try {
            String[] split = paths.split("/");
            name = split[split.length - 1];
        } catch (Exception e) {
            name = "tee" + name;
        }
        // On status 0 the returned docUrl and id are appended to listChild.get(index).get(i), so
        // index is the module and i the item. The first picture fills an empty list; later ones
        // are comma-joined, and only that module's row is notified.
        Request.RequestFile(RequestApi.uploadDoc, paths, name, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 0) {
                        String PictureUrl;
                        String PictureId;
                        if (listChild.get(index).get(i).getPictureId() == null || "".equals(listChild.get(index).get(i).getPictureId())) {
                            PictureUrl = object.getJSONObject("result").getString("docUrl");
                            PictureId = object.getJSONObject("result").getString("id");
                        } else {
                            PictureUrl = listChild.get(index).get(i).getPictureUrl() + "," + object.getJSONObject("result").getString("docUrl");
                            PictureId = listChild.get(index).get(i).getPictureId() + "," + object.getJSONObject("result").getString("id");

                        }
                        listChild.get(index).get(i).setPictureUrl(PictureUrl);
                        listChild.get(index).get(i).setPictureId(PictureId);
                        listChild.get(index).get(i).setImproveReturnEdit(true);
                        selfImpriveAdapt.notifyItemChanged(index);
                    } else {
                        showToast("图片上传失败");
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
     * Posts every item, flattened in module order, with the remark and people fields. where "2"
     * submits (isCommit 1); any other value stores a draft (isCommit 0). Either way the activity
     * closes on success. Copy recipients are comma-joined ids and names, empty when none.
     */
    private void save(String where, String copySendUserIds, String copySendUserNames) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        List<SelfTastBean> listPost = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            listPost.addAll(listChild.get(i));
        }
        // Items go as one JSON list, so whatever the watchers and mode taps wrote into the beans
        // is what the server receives.
        map.put("itemData", new Gson().toJson(listPost));
        map.put("id", exId);
        // Status comes straight from the intent; improver and checker fields are left out when
        // their extras are absent.
        map.put("status", getIntent().getStringExtra("status"));
        map.put("improveCopySendUserIds", copySendUserIds);
        map.put("improveCopySendUserNames", copySendUserNames);
        if (getIntent().getStringExtra("improverUserId") != null)
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        if (getIntent().getStringExtra("improverUserName") != null)
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        if (getIntent().getStringExtra("checkUserId") != null)
            map.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        if (getIntent().getStringExtra("checkUserName") != null)
            map.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        map.put("message", et_remake.getText().toString().trim());
        if (where.equals("2")) {
            map.put("isCommit", "1");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        } else {
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        }
        // Builds id/basicValue pairs from the header fields, parsing each id as an integer.
        List basicValue = new ArrayList();
        for (int i = 0; checkBasicModels != null && i < checkBasicModels.size(); i++) {
            Map m1 = new HashMap<>();
            m1.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            m1.put("basicValue", checkBasicModels.get(i).getBasicValue());
            basicValue.add(m1);
        }
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // The toast tells a draft from a submit; the screen closes in both cases.
                if (where.equals("1")) {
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
     * Fetches result totals for this record and shows each share with not-applicable items taken
     * out of the base.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject object = jsonObject.getJSONObject("result");
                totalN = object.getDouble("totalN");
                totalStruct = object.getDouble("totalStruct");
                allSameTotal = object.getDouble("allSameTotal");
                halfSameTotal = object.getDouble("halfSameTotal");
                noSameTotal = object.getDouble("noSameTotal");
                notApplyTotal = object.getDouble("notApplyTotal");
                notApplyScore = object.getDouble("notApplyScore");

                // Each share uses totalStruct minus notApplyTotal as its base and is 0 when that
                // base is zero. Example: totalStruct 10, notApplyTotal 2, allSameTotal 6,
                // halfSameTotal 1 and noSameTotal 1 give 75.0%, 12.5% and 12.5%.
                double ss = totalStruct == notApplyTotal ? 0 : (allSameTotal / (totalStruct - notApplyTotal) * 100);
                double aa = new BigDecimal(ss).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tv_allSameP.setText(aa + "%");
                double ss1 = totalStruct == notApplyTotal ? 0 : (halfSameTotal / (totalStruct - notApplyTotal) * 100);
                double aa1 = new BigDecimal(ss1).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tv_halfSameP.setText(aa1 + "%");
                double ss2 = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100;
                double aa2 = new BigDecimal(ss2).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tv_noSameP.setText(aa2 + "%");
                // The not-applicable share uses the full total instead: 2 of 10 gives 20.0%.
                double ss3 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                double aa3 = new BigDecimal(ss3).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                tv_notApplyP.setText(aa3 + "%");
                // The score ring counts half-same items at half weight: (6 + 1 × 0.5) / 8 × 100 =
                // 81.25. Every value is rounded half-up to two places before display.
                double ss4 = totalStruct == notApplyTotal ? 0 : ((allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100);
                double aa4 = new BigDecimal(ss4).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(aa4)), new DecelerateInterpolator());


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Forwards the task to the comma-joined user ids with a note, then closes. The String first
     * parameter is what picks this overload over the Boolean one.
     */
    private void sendImproveFlowToUser(String improveFlowUserId, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("message", message);
        map.put("improveFlowUserId", improveFlowUserId);
        MyHttpUtils.post(activity, RequestApi.sendImproveFlowToUser, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("流转成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Accepts or refuses a task that awaits acceptance. Refusing closes the screen; agreeing
     * switches it in place to the editable state.
     */
    private void sendImproveFlowToUser(Boolean isAgree, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("isAgree", isAgree + "");
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.improveFlowAgreeOrRefuse, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // After agreeing: remark focusable, labels back to submit and draft, state "1",
                // and the module list rebound so each item row becomes editable.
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
     * Refusal dialog; a non-empty trimmed reason is required. The popup stays open while sending,
     * and the screen closes when the refusal succeeds.
     */
    public void inputWindow() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit2, null);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_text = inflate.findViewById(R.id.text);
        Button bt_yes = inflate.findViewById(R.id.bt_yes);
        Button bt_no = inflate.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) inflate.findViewById(R.id.et_msg);
        tv_text.setText("拒绝原因");
        et_msg.setHint("请输入拒绝原因（必填）");
        bt_no.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        bt_yes.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请先输入拒绝原因");
                    return;
                }
                sendImproveFlowToUser(false, et_msg.getText().toString().trim());
            }
        });

        // Dims the activity while the popup is up; the dismiss listener restores full opacity.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Forward-note dialog; the trimmed note is required, then the task goes to the comma-joined
     * ids picked in the org picker.
     */
    public void inputWindow2(String id) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit2, null);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_text = inflate.findViewById(R.id.text);
        Button bt_yes = inflate.findViewById(R.id.bt_yes);
        Button bt_no = inflate.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) inflate.findViewById(R.id.et_msg);
        tv_text.setText("转发备注");
        et_msg.setHint("请输入转发备注（必填）");
        bt_no.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        bt_yes.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请先输入转发备注");
                    return;
                }
                sendImproveFlowToUser(id, et_msg.getText().toString().trim());
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置屏幕透明度0.0-1.0 1为完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while a popup is shown, 1 when it
        // closes. FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Asks whether to add copy recipients before submitting. Yes opens the picker (result 23,
     * which then submits); no submits with none. For re-evaluated records (isPass "2") the text
     * warns that earlier recipients will be cleared.
     */
    void PopupWindow8() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = inflate.findViewById(R.id.adess);
        TextView tv_popup_tittle = inflate.findViewById(R.id.tv_popup_tittle);
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            adess.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            adess.setText("是否需要抄送？");
        }
        tv_popup_tittle.setVisibility(View.GONE);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_sure.setText("添加抄送人");
        tv_cancel.setText("不需要");

        tv_sure.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 5);
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 23);
            }
        });

        tv_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                save("2", "", "");
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Notice for an item last rated 未改进 or 部分有问题 that has not been edited since; a and b are the
     * 1-based module and item numbers.
     */
    void PopupWindow9(int a, int b, String result) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_sure_dialog3, null);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_text = inflate.findViewById(R.id.text);
        TextView dialogMsg = (TextView) inflate.findViewById(R.id.dialogMsg);
        tv_text.setText("改进内容需要修改");
        dialogMsg.setText("模块" + a + "下序号为" + b + "的检查项目上次审核结果为" + result + ",请根据实际情况重新填写");
        Button dialog_yes = (Button) inflate.findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //返回弹窗
    public void returnBackWindow() {
        // Exit prompt: one button saves a draft, which closes the screen once the request
        // succeeds; the other closes at once without saving.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) inflate.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) inflate.findViewById(R.id.dialogMsg2);
        TextView tv_x = inflate.findViewById(R.id.tv_x);
        Button dialog_no = (Button) inflate.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) inflate.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                save("1", "", "");
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit prompt instead of finishing; other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Outer list: one row per module from listMode, each with a collapsible nested list of that
     * module's items. list is the same listChild object passed in from getData.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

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
        public void onBind(Holder viewHolder, final int realPosition, final SelfOneBean data) {
            // Header reads e.g. "2/5模块:name" for the second of five modules, followed by the item
            // count in a colored span.
            viewHolder.tv_group.setText(realPosition + 1 + "/" + list.size() + "模块:" + data.getModel());
            String st = "<font color ='#28C3C8'>" + listChild.get(realPosition).size() + "</font>";
            viewHolder.tv_item_number.setText(Html.fromHtml("共" + st + "个查检项"));
            // A new nested adapter is made on every bind, tied to this module's position so its
            // uploads and picture removals address listChild.get(position).
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, realPosition);
            // Closed modules bind no nested adapter at all, so their items' rows are not created
            // until the module is opened.
            if (data.getOpen()) {
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                viewHolder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(realPosition));
                viewHolder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                viewHolder.myRecycleView.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.iv_group.setImageResource(R.mipmap.more);
            }
            // Tapping the header flips the module's open flag and rebinds the whole list, which
            // recreates the nested adapter of every open module.
            viewHolder.ll_image.setOnClickListener(new android.view.View.OnClickListener() {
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

        /**
         * Views for one module row, looked up once when the row view is created.
         */
        class Holder extends RecyclerView.ViewHolder {

            LinearLayout ll_image;
            TextView tv_group;
            TextView tv_item_number;
            ImageView iv_group;
            View view_line;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                view_line = (View) itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);

            }
        }
    }

    /**
     * Nested list of one module's items; index is that module's position in listChild, and each
     * row writes edits directly into its SelfTastBean.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {

        /**
         * Replaced on every row bind with the picture helper of the row bound last.
         */
        TakePhoto2 takePhoto2;
        Activity activity;
        int index;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;

        }

        @Override
        public CheckImpriveAdapt2.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new CheckImpriveAdapt2.Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive2, parent, false));
        }

        /**
         * Uploads one picked photo. Unlike the activity's UploadVideo, the parameters are (module,
         * item): it writes to listChild.get(i).get(index).
         */
        class upFile {
            CheckImpriveAdapt2 adapter;

            upFile(CheckImpriveAdapt2 ad) {
                adapter = ad;
            }

            /**
             * The name is the last path segment, or "tee" plus the matched extension when
             * splitting yields none.
             */
            void UploadVideo(String paths, int i, int index) {
                String name = ".doc";
                if (paths.contains(".doc")) {
                    name = ".doc";
                } else if (paths.contains(".txt")) {
                    name = ".txt";
                } else if (paths.contains(".mp3")) {
                    name = ".mp3";
                } else if (paths.contains(".ppt")) {
                    name = ".ppt";
                } else if (paths.contains(".xls")) {
                    name = ".xls";
                } else if (paths.contains(".pdf")) {
                    name = ".pdf";
                } else if (paths.contains(".jpg")) {
                    name = ".jpg";
                } else if (paths.contains(".png")) {
                    name = ".png";
                } else {
                    name = "";
                }
                try {
                    String[] split = paths.split("/");
                    name = split[split.length - 1];
                } catch (Exception e) {
                    name = "tee" + name;
                }
                Request.RequestFile(RequestApi.uploadDoc, paths, name, adapter.activity, new Request.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The returned docUrl and id are appended to the item's comma lists (or
                        // fill them when empty), the item is marked edited and the whole module
                        // list refreshed.
                        try {
                            JSONObject object = new JSONObject(result);
                            String PictureUrl;
                            String PictureId;
                            if (listChild.get(i).get(index).getPictureId() == null || "".equals(listChild.get(i).get(index).getPictureId())) {
                                PictureUrl = object.getJSONObject("result").getString("docUrl");
                                PictureId = object.getJSONObject("result").getString("id");
                            } else {
                                PictureUrl = listChild.get(i).get(index).getPictureUrl() + "," + object.getJSONObject("result").getString("docUrl");
                                PictureId = listChild.get(i).get(index).getPictureId() + "," + object.getJSONObject("result").getString("id");

                            }
                            listChild.get(i).get(index).setPictureUrl(PictureUrl);
                            listChild.get(i).get(index).setPictureId(PictureId);
                            listChild.get(i).get(index).setImproveReturnEdit(true);
                            selfImpriveAdapt.notifyDataSetChanged();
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
        }

        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {
            // Runs before the edit fields are refilled for this item; each watcher added at the
            // end of this method is also kept in its field's tag.
            Tools.dropWatchers(viewHolder.et_advice, viewHolder.et_cause_analysis, viewHolder.et_improve);
            // Gallery results carry the picker code: i % 100 is the module and (i / 100) % 100 the
            // item, e.g. 302 means item 3 of module 2. Each selected photo is uploaded on its own;
            // failures are ignored.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int i, List<PhotoInfo> list) {
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        upFile ff = new upFile(CheckImpriveAdapt2.this);
                        ff.UploadVideo(list.get(i1).getPhotoPath(), i % 100, (i / 100) % 100);
                    }

                }

                @Override
                public void onHanlderFailure(int i, String s) {
                }
            };
            // While the task awaits acceptance the text fields are locked, and the mode and
            // picture buttons get no click handlers.
            if (improveFlowIsAgree != null && improveFlowIsAgree.equals("0")) {
                viewHolder.et_advice.setClickable(false);
                viewHolder.et_improve.setClickable(false);
                viewHolder.et_cause_analysis.setClickable(false);
                viewHolder.et_advice.setFocusableInTouchMode(false);
                viewHolder.et_cause_analysis.setFocusableInTouchMode(false);
                viewHolder.et_improve.setFocusableInTouchMode(false);
            } else {
                // Mode "2" (other) makes the measure required; the icons swap to show the choice
                // and the item counts as edited.
                viewHolder.ll_other.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                        data.setImproveMode("2");
                        data.setImproveReturnEdit(true);
                        viewHolder.et_improve.setHint("请输入(必填)");
                        viewHolder.tv_text.setText("*改进措施");
                        viewHolder.tv_text.setTextColor(getResources().getColor(R.color.red));
                    }
                });
                // Mode "1" makes the measure optional and turns its label back to black.
                viewHolder.ll_site.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                        viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                        data.setImproveMode("1");
                        data.setImproveReturnEdit(true);
                        viewHolder.tv_text.setText("改进措施");
                        viewHolder.et_improve.setHint("请输入(选填)");
                        viewHolder.tv_text.setTextColor(getResources().getColor(R.color.black));
                    }
                });
                // Opens the photo chooser for this row, with realPosition as the item and index as
                // the module.
                viewHolder.ll_picture2.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto2.showPopupWindow(realPosition, index);
                    }
                });
                viewHolder.et_advice.setClickable(true);
                viewHolder.et_cause_analysis.setClickable(true);
                viewHolder.et_improve.setClickable(true);
                viewHolder.et_advice.setFocusableInTouchMode(true);
                viewHolder.et_cause_analysis.setFocusableInTouchMode(true);
                viewHolder.et_improve.setFocusableInTouchMode(true);


            }


            // The points color is normal only when the awarded-points text equals the full-mark
            // text; the compare is on strings, so "5" and "5.0" differ.
            viewHolder.tv_number.setText(realPosition + 1 + "、");
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分）");
            viewHolder.tv_point.setText(data.getPoint());
            if (data.getPersonNum().equals(data.getPoint())) {
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
            } else {
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
            }


            // The memo and improve rows hide when empty; empty advice shows 无 instead.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);

            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("无");

            } else {
                viewHolder.tv_advice.setText(data.getAdvice());
            }

            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.ll_improve.setVisibility(View.GONE);
                viewHolder.tv_improve.setText("无");

            } else {
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
                viewHolder.tv_improve.setText(data.getImprove());
            }

            // Existing check photos (photosUrl) are read-only; tapping one opens the pager at that
            // index with each path prefixed by the base URL.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            strings.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", strings);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);

                    }
                });
            }

            // The evaluation block shows only for re-evaluated records (isPass "2") whose item has
            // a flag: 1 未改进, 2 部分有问题, 3 已改进. An unparsable time falls back to a bare label.
            if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2") && data.getImproveEffectEvaluationFlag() != 0) {
                viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                if (data.getImproveEffectEvaluatioFlagnUserName() == null) {
                    viewHolder.tv_effect_name.setText("评价人:");
                } else {
                    viewHolder.tv_effect_name.setText("评价人:" + data.getImproveEffectEvaluatioFlagnUserName());
                }
                try {
                    String date = DateUtils.getDateTimeByMillisecond(data.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss");
                    viewHolder.tv_effect_time.setText("评价时间：" + date);
                } catch (Exception e) {
                    viewHolder.tv_effect_time.setText("评价时间：");
                }
                if (data.getImproveEffectEvaluationFlag() == 1) {
                    viewHolder.tv_effect_style.setText("改进情况:未改进");
                } else if (data.getImproveEffectEvaluationFlag() == 2) {
                    viewHolder.tv_effect_style.setText("改进情况:部分有问题");
                } else if (data.getImproveEffectEvaluationFlag() == 3) {
                    viewHolder.tv_effect_style.setText("改进情况:已改进");
                }
                if (data.getImproveEffectEvaluation() == null || data.getImproveEffectEvaluation().equals("")) {
                    viewHolder.tv_remake.setText("评价:未填写评价");
                } else {
                    viewHolder.tv_remake.setText("评价:" + data.getImproveEffectEvaluation());
                }
            } else {
                viewHolder.ll_effect_text.setVisibility(View.GONE);
            }

            // The badge also needs a non-empty evaluator name; its drawable and text follow the
            // same three flag values.
            if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
                if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null &&
                        !data.getImproveEffectEvaluatioFlagnUserName().equals("")) {
                    viewHolder.tv_icon.setVisibility(View.VISIBLE);
                    if (data.getImproveEffectEvaluationFlag() == 3) {
                        viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_guree));
                        viewHolder.tv_icon.setText("已改进");
                    } else if (data.getImproveEffectEvaluationFlag() == 2) {
                        viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_red));
                        viewHolder.tv_icon.setText("有问题");
                    } else if (data.getImproveEffectEvaluationFlag() == 1) {
                        viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_yellow));
                        viewHolder.tv_icon.setText("未改进");
                    }
                } else {
                    viewHolder.tv_icon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_icon.setVisibility(View.GONE);
            }
            // Mode "1" shows the measure as optional. Mode "2", any other value and null all show
            // it as required, and the last two are rewritten to "2" on the bean, so every bound
            // item has a mode.
            if (data.getImproveMode() != null) {
                if (data.getImproveMode().equals("1")) {
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    viewHolder.tv_text.setText("改进措施");
                    viewHolder.et_improve.setHint("请输入(选填)");
                    viewHolder.tv_text.setTextColor(getResources().getColor(R.color.black));
                } else if (data.getImproveMode().equals("2")) {
                    viewHolder.tv_text.setText("*改进措施");
                    viewHolder.et_improve.setHint("请输入(必填)");
                    viewHolder.tv_text.setTextColor(getResources().getColor(R.color.red));
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                } else {
                    viewHolder.tv_text.setText("*改进措施");
                    viewHolder.tv_text.setTextColor(getResources().getColor(R.color.red));
                    data.setImproveMode("2");
                    viewHolder.et_improve.setHint("请输入(必填)");
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                }
            } else {
                viewHolder.tv_text.setText("*改进措施");
                viewHolder.et_improve.setHint("请输入(必填)");
                viewHolder.tv_text.setTextColor(getResources().getColor(R.color.red));
                data.setImproveMode("2");
                viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
            }
            // Refills the three text fields from the bean, using empty text for null.
            if (data.getImproveMethod() != null) {
                viewHolder.et_improve.setText(data.getImproveMethod());
            } else {
                viewHolder.et_improve.setText("");
            }

            if (data.getImproveResultText() != null) {
                viewHolder.et_advice.setText(data.getImproveResultText());
            } else {
                viewHolder.et_advice.setText("");
            }

            if (data.getCauseAnalysis() != null) {
                viewHolder.et_cause_analysis.setText(data.getCauseAnalysis());
            } else {
                viewHolder.et_cause_analysis.setText("");
            }

            // Each row gets a new picture helper with its own picture views, the activity's
            // removal handler and the gallery callback above.
            takePhoto2 = new TakePhoto2(viewHolder.rvPicture, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);

            takePhoto2.take(realPosition, index);

            // An empty picture list still calls ComprossBit once with an empty string; otherwise
            // each comma-separated URL is passed in order.
            if (data.getPictureUrl() == null || data.getPictureUrl().equals("")) {
                takePhoto2.ComprossBit("");
            } else {
                for (int i = 0; i < data.getPictureUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPictureUrl().split(",")[i]);
                }
            }


            // Each watcher marks the item edited and stores the trimmed text on the bean, so typed
            // text reaches save without any extra step.
            viewHolder.et_advice.setTag(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveReturnEdit(true);
                    data.setImproveResultText(viewHolder.et_advice.getText().toString().trim());

                }
            });
            viewHolder.et_advice.addTextChangedListener((TextWatcher) viewHolder.et_advice.getTag());
            //原因分析
            viewHolder.et_cause_analysis.setTag(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveReturnEdit(true);
                    data.setCauseAnalysis(viewHolder.et_cause_analysis.getText().toString().trim());

                }
            });
            viewHolder.et_cause_analysis.addTextChangedListener((TextWatcher) viewHolder.et_cause_analysis.getTag());
            //改进措施
            viewHolder.et_improve.setTag(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveReturnEdit(true);
                    data.setImproveMethod(viewHolder.et_improve.getText().toString().trim());
                }
            });
            viewHolder.et_improve.addTextChangedListener((TextWatcher) viewHolder.et_improve.getTag());


        }

        /**
         * Item row views: the edit fields, mode buttons, picture lists and evaluation block,
         * looked up once per created view.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_icon;
            TextView tv_text;
            TextView tv_fen;
            TextView et_cause_analysis;
            EditText et_advice;
            EditText et_improve;
            TextView tv_content;
            TextView tv_point;
            TextView tv_improve;
            TextView tv_advice;
            TextView tv_pic_num;
            TextView tv_memo;
            LinearLayout ll_memo;
            LinearLayout ll_improve;
            TextView tv_number;
            RecyclerView rvPhoto;
            RecyclerView rvPicture;
            LinearLayout ll_creatpic;
            LinearLayout ll_other;
            LinearLayout ll_site;
            LinearLayout ll_picture2;
            ImageView iv_other;
            ImageView iv_site;
            TextView tv_remake;
            LinearLayout ll_effect_text;
            TextView tv_effect_name;
            TextView tv_effect_style;
            TextView tv_effect_time;

            public Holder(View itemView) {
                super(itemView);
                tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
                tv_text = (TextView) itemView.findViewById(R.id.tv_text);
                tv_fen = (TextView) itemView.findViewById(R.id.tv_fen);
                et_cause_analysis = (TextView) itemView.findViewById(R.id.et_cause_analysis);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                rvPicture = (RecyclerView) itemView.findViewById(R.id.rv_picture);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_other = (LinearLayout) itemView.findViewById(R.id.ll_other);
                ll_site = (LinearLayout) itemView.findViewById(R.id.ll_site);
                iv_site = (ImageView) itemView.findViewById(R.id.iv_site);
                iv_other = (ImageView) itemView.findViewById(R.id.iv_other);
                et_advice = (EditText) itemView.findViewById(R.id.et_advice);
                et_improve = (EditText) itemView.findViewById(R.id.et_improve);
                ll_picture2 = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                tv_remake = (TextView) itemView.findViewById(R.id.tv_remake);
                tv_effect_name = (TextView) itemView.findViewById(R.id.tv_effect_name);
                tv_effect_style = (TextView) itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = (TextView) itemView.findViewById(R.id.tv_effect_time);
                ll_effect_text = (LinearLayout) itemView.findViewById(R.id.ll_effect_text);
            }
        }

    }

}
