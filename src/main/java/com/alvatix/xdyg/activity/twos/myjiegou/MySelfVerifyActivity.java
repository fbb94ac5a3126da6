/*
 * Shows the detail of one self-check or supervision record, keyed by the exUserId extra, and the
 * actions that can be taken on it. init parses a SelfLineBean from the "json" extra and then
 * starts three independent posts whose callbacks fill the screen. exReCountPoints supplies the
 * score totals behind the percentage rows and the ring. exInfo supplies the remark panels and the
 * basic header rows, and exitemuserList1 supplies the check items, which are grouped by module
 * into listMode and listChild for the nested SelfImpriveAdapt and CheckImpriveAdapt2 adapters.
 * Intent extras plus the current user's id and task power decide which buttons appear and set tag.
 * Each action passes through a dimming PopupWindow and then a post.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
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
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfVerifyActivity extends AActivity {

    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_stic)
    TextView tv_stic;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.view_before)
    View view_before;
    @BindView(R.id.view_after)
    View view_after;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    /**
     * Header-row adapter; it is attached in init before getTable starts, so the exInfo callback
     * always has an adapter to hand the checkBasicModels list to.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    /**
     * Filter dropdown, built on the first showPopupwindow call and reused afterwards, so its two
     * click handlers are wired only once.
     */
    PopupWindow morePopwin;
    /**
     * Replaced by a new instance each time getData's callback runs; UploadVideo notifies whichever
     * instance is current.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Holds only the item adapter created by the most recent module bind; every open module row
     * gets its own instance in SelfImpriveAdapt.onBind.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    /**
     * Set from intent extras in init; exUserId is the key sent by every action post, while exId is
     * sent only by getTable and getData.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Check kind from the "type" extra. onResume rereads it with default 0 and init with default
     * -1. Values 7 and 9 pick the improver defaults in init and the self-check wording in
     * returnBack, and 10 retitles the statistics heading.
     */
    int type;
    /**
     * Totals from the exReCountPoints result, kept so setData(1) can redraw the same percentages
     * without another request.
     */
    double totalStruct;
    double totalN;
    double allSameTotal;
    double halfSameTotal;
    double noSameTotal;
    double notApplyTotal;
    double notApplyScore;
    /**
     * Flat item list from the latest exitemuserList1 response; each getData call replaces it
     * rather than merging into it.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in order of first appearance; listChild holds that
     * model's items at the same index, so the two lists are always cleared and rebuilt together.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    /**
     * Stays 0 when init hides the action bar. It is 1 when the acting user also has power "2" or
     * sent the task, and 2 for every other visible case. PopupWindow3 offers revoke only for 1.
     */
    int tag = 0;
    /**
     * Parsed in init from the "json" extra and dereferenced right away, so the extra must be
     * present and valid or init fails at its first use.
     */
    SelfLineBean lineBean;

    @Override
    protected void onResume() {
        // Runs after init on first show and again on each return to this screen, for example from
        // CheckBeiZhuActivity or the org picker. clearRed is an inherited helper, called with the
        // exUserId extra and the type as text.
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_myverify_imprive;
    }

    @Override
    public void init() {
        // lineBean is parsed first because the return-button text and the permission checks
        // further down both read it.
        Gson gson = new Gson();
        Type typePart = new TypeToken<SelfLineBean>() {
        }.getType();
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), typePart);
        if (lineBean.getUserIsTerm()) {  //是否终审 true是可以退回汇总中
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // getDate reads exUserId straight from the intent, so it can start before the exUserId
        // field is assigned below.
        getDate();
        ll_data2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        // These three fields must be set before getGroup, getTable and getData run, since all of
        // them read them.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // getGroup is an inherited helper. It is handed the header views, the isMyWork and status
        // extras, lineBean and type to fill the summary header.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9, selectList6 always gets exactly one entry: the improver from the
        // extras when both name and id are present, otherwise the logged-in user. Other types get
        // an entry only from the extras.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(Tools.getUserInfo(activity).getNickname());
                hospitalUserBean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(hospitalUserBean);
            }
            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean1 = new HospitalUserBean();
                hospitalUserBean1.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean1.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean1);
            }
            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        }
        // flag is true when the current user is the one who must act now. Under final review that
        // is the collector, otherwise the user named in the userIds extra.
        boolean flag;
        if (lineBean.getUserIsTerm()) {   //终审：true  不是终审：false
            flag = Tools.getUserid(activity).equals(lineBean.getCollectUserId());   //当前用户是否为终审人
        } else {
            flag = Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"));
        }
        // The action bar is hidden only when the user lacks task power "2", did not send the task
        // and is not the acting user; any one of those three makes it visible.
        if (!Tools.getHasTaskPower(activity).equals("2") && !Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) && !flag) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            // Acting user who also has power or sent the task: more, return and urge show on the
            // bar while finish and revoke stay hidden, and revoke is offered from the more menu
            // instead. A sender who is also the collector under final review lands here.
            if (flag && (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")))) {
                tv_more.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.GONE);
                tag = 1;
            } else {
                // In this branch the finish and revoke buttons follow flag and revertButton, while
                // more, return and urge follow power or sender status, independently of each
                // other.
                tag = 2;
                tv_more.setVisibility(View.GONE);
                if (flag) {
                    if (lineBean.getRevertButton()) {
                        tv_revoke.setVisibility(View.VISIBLE);
                    } else {
                        tv_revoke.setVisibility(View.GONE);
                    }
                    tv_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_revoke.setVisibility(View.GONE);
                    tv_finish.setVisibility(View.GONE);
                }
                if (!Tools.getHasTaskPower(activity).equals("2") && !Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                    tv_more.setVisibility(View.GONE);
                    tv_return.setVisibility(View.GONE);
                    tv_cuiban.setVisibility(View.GONE);
                } else {
                    tv_more.setVisibility(View.VISIBLE);
                    tv_return.setVisibility(View.VISIBLE);
                    tv_cuiban.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both loads need exId, exUserId and type, assigned above. getData(0) requests every item,
        // which matches the all-items filter.
        getTable();
        getData(0);

    }


    @OnClick({R.id.ll_before, R.id.ll_after, R.id.tv_return, R.id.tv_finish, R.id.ll_window, R.id.ll_xia, R.id.ll_xia2, R.id.tv_cuiban, R.id.tv_more, R.id.tv_r, R.id.tv_revoke})
    public void onViewClicked(View view) {
        // Single ButterKnife handler for the listed views; the shared Intent is used only by the
        // tv_r case.
        Intent intent = new Intent();
        switch (view.getId()) {
            // The before tab shows figures passed in the launching intent (setData(2)), and the
            // after tab shows the exReCountPoints totals (setData(1)); both also move the
            // underline marker.
            case R.id.ll_before:
                tv_before.setSelected(true);
                tv_after.setSelected(false);
                view_before.setVisibility(View.VISIBLE);
                view_after.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            case R.id.ll_after:
                tv_after.setSelected(true);
                tv_before.setSelected(false);
                view_after.setVisibility(View.VISIBLE);
                view_before.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow5();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.ll_xia2:
                // Toggles the header-row list and swaps the arrow icon to match its new state.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_r:
                // Opens CheckBeiZhuActivity with the identifiers it needs; isMoreCheck carries
                // lineBean's final-review flag.
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.ll_xia:
                // Collapses or expands the hint block and flips the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_more:
                PopupWindow3();
                break;
        }
    }

    private void getTable() {
        // Fetches exInfo for this record and fills the three remark panels and the basic header
        // rows.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type typePart = new TypeToken<List<CheckBasicModels>>() {}.getType();
                // Only the first element of exUserModels is read; an empty array makes
                // getJSONObject throw a JSONException out of this callback.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improve = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String re = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                // A remark counts as present only when it is not null, not empty and not the
                // literal text "null", which is what Android's JSONObject.getString gives for a
                // JSON null.
                if (checkRemark != null && !checkRemark.equals("null") && !checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }

                if (improve != null && !improve.equals("null") && !improve.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improve);
                } else {
                    ll_improve.setVisibility(View.GONE);
                }
                if (re != null && !re.equals("") && !re.equals("null")) {
                    ll_remake.setVisibility(View.VISIBLE);
                    tv_remake.setText(re);
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // ll_bz wraps all three panels and is hidden when none of them has text.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels is read as a string holding a JSON array and parsed with Gson;
                // a null or empty result hides the header block instead of showing an empty list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), typePart);
                if (checkBasicModels != null && !(checkBasicModels.size() == 0)) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } else {
                    ll_header.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    private void getData(final int inFlag) {
        // Loads the check items. inFlag 1 adds isBad=1, which the problem-items filter uses; 0
        // loads all items.
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        // exId is sent only when non-null. exUserId is always sent, and becomes the text "null" if
        // the extra was missing.
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        if (inFlag == 1){
            map.put("isBad", "1");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                // This local type shadows the activity's type field inside this callback only.
                Type type = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                list = gson.fromJson(jsonObject.getString("result"), type);
                // Both lists are cleared before regrouping, so switching the filter replaces the
                // previous groups instead of appending to them.
                listMode.clear();
                listChild.clear();
                // First pass collects the distinct models in order of first appearance, each
                // starting open. For items with models A, B, A, listMode becomes [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Second pass puts each item into its model's group, keeping response order. Items
                // 1 and 3 go to A and item 2 to B, so index i of listChild always matches index i
                // of listMode.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> selfTastBeans = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            selfTastBeans.add(list.get(j));
                        }
                    }
                    listChild.add(selfTastBeans);
                }
                // A new outer adapter is built on every load and keeps a reference to listChild,
                // so later in-place edits to listChild, as in UploadVideo, show up on rebind.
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

    private void getDate() {
        // Requests exReCountPoints for the counts behind the percentage rows and the ring; its
        // onFinish does nothing because no progress dialog is shown here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isNotSave", "1");
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                // These totals are stored in fields, so setData(1) can reuse them when the after
                // tab is chosen again.
                totalN = jsonObject1.getDouble("totalN");
                totalStruct = jsonObject1.getDouble("totalStruct");
                allSameTotal = jsonObject1.getDouble("allSameTotal");
                halfSameTotal = jsonObject1.getDouble("halfSameTotal");
                noSameTotal = jsonObject1.getDouble("noSameTotal");
                notApplyTotal = jsonObject1.getDouble("notApplyTotal");
                notApplyScore = jsonObject1.getDouble("notApplyScore");
                // When every counted item is not-applicable the three ratios would divide by zero,
                // so they are fixed at 0% and the ring is set to 0.
                if (totalStruct == notApplyTotal) {
                    tv_allSameP.setText("0%");
                    tv_halfSameP.setText("0%");
                    tv_noSameP.setText("0%");
                    // The not-applicable share is taken against totalStruct and guarded for 0; 5
                    // out of 5 gives 100.0%.
                    double a1 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.00;
                    BigDecimal b1 = new BigDecimal(a1);
                    double m1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(m1 + "%");
                    circle_bar.setPercentData(Float.parseFloat(0 + ""), new DecelerateInterpolator());
                    // With the recomputed score at 0, ll_1 shows whenever the launching screen
                    // passed a non-zero orgSameSum. That extra must parse as a number or
                    // parseDouble throws.
                    if (getIntent().getStringExtra("orgSameSum") != null && Double.parseDouble(getIntent().getStringExtra("orgSameSum")) != 0) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                } else {
                    // Ratios count applicable items only. totalStruct 20, notApplyTotal 4, allSame
                    // 10, halfSame 4 and noSame 2 give 62.5%, 25.0% and 12.5%, plus 4/20 = 20.0%
                    // not-applicable. In this branch the inner zero guards are always false.
                    double a = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100.00;
                    // BigDecimal(double) takes the double's exact binary value, HALF_UP rounds it
                    // to two places, and doubleValue returns it for display, so 62.5 prints as
                    // 62.5, not 62.50.
                    BigDecimal b = new BigDecimal(a);
                    double m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_allSameP.setText(m + "%");
                    double a3 = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100.00;
                    BigDecimal b3 = new BigDecimal(a3);
                    double m3 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_halfSameP.setText(m3 + "%");
                    double a4 = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100.00;
                    BigDecimal b4 = new BigDecimal(a4);
                    double m4 = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noSameP.setText(m4 + "%");
                    double a1 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.00;
                    BigDecimal b1 = new BigDecimal(a1);
                    double m1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(m1 + "%");


                    // The score counts a half-match as half: with the numbers above, (10 + 4 ×
                    // 0.5) / 16 × 100 = 75.0.
                    double a2 = totalStruct == notApplyTotal ? 0 : (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100.00;
                    BigDecimal b2 = new BigDecimal(a2);
                    double m2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                    // The ring takes a float, obtained here by printing the double and parsing the
                    // text back.
                    circle_bar.setPercentData(Float.parseFloat(m2 + ""), new DecelerateInterpolator());
                    // ll_1 shows when orgSameSum, rounded to two places, differs from the
                    // recomputed score m2. With orgSameSum "75" and m2 75.0 it stays hidden, and
                    // with no extra at all it is hidden too.
                    if (getIntent().getStringExtra("orgSameSum") != null && new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != m2) {

                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Improver for this record. init seeds it from the extras or from the current user, and
     * request 888 in onActivityResult replaces it before calling change.
     */
    List<HospitalUserBean> selectList6;

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless a result intent came back, so a picker closed without an intent
        // changes nothing.
        if (data != null) {
            // 888 is the org picker started from the more menu. The chosen users arrive through
            // MyApplication's stored JSON string rather than the result intent, and only the first
            // entry's id is sent.
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);
                change(selectList6.get(0).getId());
            }
            //照片
            if (requestCode / 10000 == 1) {
                // Photo request codes pack two indexes. For 10305, 10305/10000 = 1 selects this
                // branch, (10305/100)%100 = 3 is the item position and 10305%100 = 5 the module
                // index, so each index must stay below 100. Without external storage the cache
                // path starts with the text "null".
                String cachePath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                // The captured image path arrives through the imageAdress preferences, with "xxx"
                // meaning absent. The store is cleared before the upload, so a later result does
                // not pick up the same path again.
                SharedPreferences spfs = activity.getSharedPreferences("imageAdress", MODE_PRIVATE);
                String imagePath = spfs.getString("imageAdress", "xxx");
                if (!imagePath.equals("xxx") && !imagePath.equals("")) {
                    SharedPreferences.Editor spfsEd = spfs.edit();
                    spfsEd.clear();
                    spfsEd.apply();
                    UploadVideo(Tools.compressImage(imagePath, cachePath, 100), (requestCode / 100) % 100, requestCode % 100);
                }

            }
        }
    }

    public String getExternalCacheDir(Context context) {
        // Context.getExternalCacheDir returns null when external storage is unavailable, and null
        // is passed on to the caller in that case.
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    /**
     * Uploads the file and appends the returned url and id to the item at
     * listChild[position2][position], then redraws that module row.
     */
    void UploadVideo(String imgPath, final int position, final int position2) {
        // The extension chain only builds a fallback. The name actually sent is the last path
        // segment, so "/cache/x.jpg" sends "x.jpg". The "tee" prefix applies only when splitting
        // throws, such as a path of only slashes, where split returns an empty array.
        String fileType = ".doc";
        if (imgPath.contains(".doc")) {
            fileType = ".doc";
        } else if (imgPath.contains(".txt")) {
            fileType = ".txt";
        } else if (imgPath.contains(".mp3")) {
            fileType = ".mp3";
        } else if (imgPath.contains(".ppt")) {
            fileType = ".ppt";
        } else if (imgPath.contains(".xls")) {
            fileType = ".xls";
        } else if (imgPath.contains(".pdf")) {
            fileType = ".pdf";
        } else if (imgPath.contains(".jpg")) {
            fileType = ".jpg";
        } else if (imgPath.contains(".png")) {
            fileType = ".png";
        } else {
            fileType = "";
        }
        try {
            String parts[] = imgPath.split("/");
            fileType = parts[parts.length - 1];
        } catch (Exception e) {
            fileType = "tee" + fileType;
        }
        Request.RequestFile(RequestApi.uploadDoc, imgPath, fileType, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Status 0 marks a successful upload; any other status is ignored without a
                    // message.
                    if (jsonObject.getInt("status") == 0) {
                        int s = listChild.size();
                        String s1;
                        String s2;
                        // Pictures are kept as parallel comma-separated url and id strings. An
                        // item with id "7" that receives id "9" ends up with "7,9", and the urls
                        // are joined the same way; with no id yet, the new values stand alone.
                        if (listChild.get(position2).get(position).getPictureId() == null || "".equals(listChild.get(position2).get(position).getPictureId())) {
                            s1 = jsonObject.getJSONObject("result").getString("docUrl");
                            s2 = jsonObject.getJSONObject("result").getString("id");
                        } else {
                            s1 = listChild.get(position2).get(position).getPictureUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            s2 = listChild.get(position2).get(position).getPictureId() + "," + jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(position2).get(position).setPictureUrl(s1);
                        listChild.get(position2).get(position).setPictureId(s2);
                        // Rebinding the module row builds a fresh item adapter, which redraws the item.
                        selfImpriveAdapt.notifyItemChanged(position2);


                    }
                } catch (Exception e) {
                    // Any JSON error or out-of-range index in the block above lands here and shows
                    // the upload-failed toast.
                    e.printStackTrace();
                    showToast("上传失败");
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showToast("上传失败");
            }
        });
    }


    //是否删除窗口
    public void inputWindow2() {
        // Delete confirmation. Confirming calls delete with an empty message and closes the popup.
        // showAtLocation is given a freshly inflated activity_main view as its parent, and the
        // popup fills the window.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(R.id.text);
        Button sure_btn = (Button) view.findViewById(R.id.dialog_yes);
        Button cancel_btn = (Button) view.findViewById(R.id.dialog_no);
        TextView dialog_msg = (TextView) view.findViewById(R.id.dialogMsg);
        title.setText("提示");
        sure_btn.setText("确定");
        cancel_btn.setText("取消");
        dialog_msg.setText("确定要删除检查表吗？删除之后将不能恢复");

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        //popupwindow的背景变暗
        setBackgroundAlpha(0.7f);
        // Every popup dims the window when shown, and this listener restores full opacity however
        // the popup is closed.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void inputWindow3() {
        // Confirmation before sending the record back; the message follows lineBean's final-review
        // flag, as the button text set in init does.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button btn_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button btn_no = (Button) view.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {  //是否终审 true是可以退回汇总中
            dialogMsg.setText("确认将该查检表退回到汇总中状态");
        } else {
            dialogMsg.setText("确认将该查检表退回到查检中状态");
        }
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        title.setText("确认退回");
        btn_yes.setText("确定");
        btn_no.setText("取消");

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeExUserFlow is only started here; its own callbacks close the screen on
                // success.
                changeExUserFlow();
                mPopWindow.dismiss();
            }
        });
        //popupwindow的背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    public void inputWindow4() {
        // First step of finishing: a warning whose yes opens the required-note dialog
        // inputWindow6. It is reached from the finish button and from the more menu.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button btn_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button btn_no = (Button) view.findViewById(R.id.dialog_no);
        dialogMsg.setText("此检查表尚未完成改进，是否确认结束？");
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        title.setText("确认完成");
        btn_yes.setText("确定");
        btn_no.setText("取消");

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets onDismiss reset the alpha before inputWindow6 dims the
                // window again; in the reverse order the reset would undo the new dim.
                mPopWindow.dismiss();
                inputWindow6();
            }
        });
        //popupwindow的背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    //    实现设置窗口背景透明度为半透明
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while a popup is open and 1 afterwards.
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }


    private void delete(String msg) {
        // Posts the record id under ids with the given message; success closes this screen, since
        // the record it shows no longer exists.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void change(String id) {
        // Reassigns the improver to the picked user id and closes the screen on success.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("improveUserId", id);
        MyHttpUtils.post(activity, RequestApi.changeImproveUser, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("修改成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void promptEx() {
        // Urges the handler of this record, sending the single id under the plural exUserIds key;
        // unlike the other actions, success leaves the screen open.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已催办");

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void changeExUserFlow() {
        // Sends the record back to an earlier status chosen by lineBean's final-review flag and
        // closes the screen on success.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        if (lineBean.getUserIsTerm()) { //终审时退回至汇总中，否则退回至查检中
            map.put("status", "12");
        } else {
            map.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("退回成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void changeStatus(String msg) {
        // Final step of finishing: posts the note typed in inputWindow6 to finishExUserFlow and
        // closes the screen on success.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("已完成");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void inputWindow6() {
        // Note dialog for finishing; the note is required, and its trimmed text is what
        // changeStatus sends.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(R.id.text);
        Button btn_yes = (Button) view.findViewById(R.id.bt_yes);
        Button btn_no = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注(必填）");

        title.setText("备注");
        btn_yes.setText("确定");
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank note only shows a toast, but the popup still closes, so the user must
                // start again from the finish button.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
                mPopWindow2.dismiss();
            }
        });
        //popupwindow的背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void showPopupwindow() {
        // Filter dropdown anchored under ll_window. The background colour 0xffffff has alpha 0, so
        // the popup background is transparent.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            // The problem-items choice reloads with isBad, and the all-items choice reloads
            // without it; both rebuild listMode and listChild from scratch and update the filter
            // label.
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        // The dismiss listener is set again on every call, replacing the previous one, so the
        // reused popup still restores the alpha.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }


    /**
     * Outer list: one row per module from listMode, each row holding a nested list of that
     * module's items from the matching listChild entry.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        Activity activity;
        /**
         * The same list object as the activity's listChild, handed over in getData; onBind reads
         * both names, which refer to the same data.
         */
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
            // The header shows the row's position over the module count, then the model. For
            // example, the second of three modules starts with "2/3".
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            // The item count is wrapped in a coloured font tag and rendered through Html.fromHtml.
            String num = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + num + "个查检项"));
            // An open module builds a new CheckImpriveAdapt2 on every bind and passes it the
            // module index; a closed module only hides its nested list and swaps the arrow icon.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);

            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Tapping the header flips open and redraws every module, which rebuilds the item
            // adapters of all open modules.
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

            LinearLayout ll_image;
            ImageView iv_group;
            TextView tv_group;
            MyRecycleView myRecycleView;
            TextView tv_item_number;

            public Holder(View itemView) {
                super(itemView);
                ll_image = itemView.findViewById(R.id.ll_image);
                tv_group = itemView.findViewById(R.id.tv_group);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);

            }

        }

    }

    /**
     * Inner list: one row per check item, showing the counts, advice, improvement, appeal text,
     * note and photos.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        Activity activity;
        int index;
        Handler handler;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_verify_myimprive2, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfTastBean data) {
            // Items are numbered from 1 within their module.
            holder.tv_number.setText((position + 1) + "、");
            // The item text is followed by the personNum value in brackets.
            holder.tv_content.setText(data.getContent() + "共(" + data.getPersonNum() + "分)");
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {//1-有新的评审结果，否则显示原来的数据
                holder.ll_new.setVisibility(View.VISIBLE);
                // Temp counts are shown in the ll_new block. A zero count is greyed with tv_8, and
                // a non-zero one takes the colour of its category.
                holder.tv_allSame2.setText(data.getAllSameTemp() + "例");
                holder.tv_halfSame2.setText(data.getHalfSameTemp() + "例");
                holder.tv_noSame2.setText(data.getNoSameTemp() + "例");
                holder.tv_notApply2.setText(data.getNotApplyTemp() + "例");

                if (data.getAllSameTemp() == 0) {
                    holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getHalfSameTemp() == 0) {
                    holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getNoSameTemp() == 0) {
                    holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                if (data.getImproveAppealAdvice() != null && (!data.getImproveAppealAdvice().equals(""))) {
                    holder.tv_appeal.setText(data.getImproveAppealAdvice());
                    holder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appeal.setText("无");
                    holder.ll_appeal2.setVisibility(View.GONE);
                }
                if (data.getAdviceTemp() != null && (!data.getAdviceTemp().equals(""))) {
                    holder.tv_advice2.setText(data.getAdviceTemp());
                    holder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_advice2.setText("无");
                    holder.ll_advice2.setVisibility(View.GONE);
                }
                if (data.getImproveTemp() != null && (!data.getImproveTemp().equals(""))) {
                    holder.tv_improve2.setText(data.getImproveTemp());
                    holder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_improve2.setText("无");
                    holder.ll_improve2.setVisibility(View.GONE);
                }
                // The appeal-reason block shows whenever the reason is non-null, even when it is
                // empty; the other text blocks also require non-empty text.
                if (data.getImproveAppealReason() != null) {
                    holder.et_improve.setText(data.getImproveAppealReason());
                    holder.ll_not.setVisibility(View.VISIBLE);
                } else {
                    holder.et_improve.setText("");
                    holder.ll_not.setVisibility(View.GONE);
                }


            } else {
                // Without the flag, the same blocks are filled from the base fields instead of the
                // Temp ones, and ll_new is still made visible.
                if (data.getImproveAppealReason() != null) {
                    holder.et_improve.setText(data.getImproveAppealReason());
                    holder.ll_not.setVisibility(View.VISIBLE);
                } else {
                    holder.et_improve.setText("");
                    holder.ll_not.setVisibility(View.GONE);
                }
                if (data.getImproveAppealAdvice() != null && (!data.getImproveAppealAdvice().equals(""))) {
                    holder.tv_appeal.setText(data.getImproveAppealAdvice());
                    holder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appeal.setText("无");
                    holder.ll_appeal2.setVisibility(View.GONE);
                }
                holder.ll_new.setVisibility(View.VISIBLE);
                holder.tv_allSame2.setText(data.getAllSame() + "例");
                holder.tv_halfSame2.setText(data.getHalfSame() + "例");
                holder.tv_noSame2.setText(data.getNoSame() + "例");
                holder.tv_notApply2.setText(data.getNotApply() + "例");
                if (data.getAllSame() == 0) {
                    holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getHalfSame() == 0) {
                    holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getNoSame() == 0) {
                    holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                if (data.getImproveAppealAdvice() != null && (!data.getImproveAppealAdvice().equals(""))) {
                    holder.tv_appeal.setText(data.getImproveAppealAdvice());
                    holder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appeal.setText("无");
                    holder.ll_appeal2.setVisibility(View.GONE);
                }
                if (data.getAdvice() != null && (!data.getAdvice().equals(""))) {
                    holder.tv_advice2.setText(data.getAdvice());
                    holder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_advice2.setText("无");
                    holder.ll_advice2.setVisibility(View.GONE);
                }
                if (data.getImprove() != null && (!data.getImprove().equals(""))) {
                    holder.tv_improve2.setText(data.getImprove());
                    holder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_improve2.setText("无");
                    holder.ll_improve2.setVisibility(View.GONE);
                }

            }

            // The photo strip is rebuilt on every bind with a new PhotoAdapter2.
            holder.rvPhoto2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            holder.rvPhoto2.setAdapter(photoAdapter2);
            // If the Temp counts do not add up to personNum and notApply is not -1, the base
            // photos are copied into the Temp photo fields before display. Temp counts 3+1+1+0 = 5
            // against personNum "6" copy them, while a sum of 6 keeps the Temp photos. personNum
            // must parse as an int or parseInt throws.
            final int allTmep = data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp();
            if (allTmep != Integer.parseInt(data.getPersonNum()) && data.getNotApply() != -1) {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
            // Urls are split on commas, matching how UploadVideo joins them; the section is hidden
            // when no url string is present.
            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                holder.rvPhoto2.setVisibility(View.VISIBLE);
                holder.ll_creatpic2.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(int position, String item) {
                        // The image viewer gets absolute urls, each stored relative url prefixed
                        // with the base url, and the tapped index.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList();
                        for (int key = 0; key < photoAdapter2.getAllData().size(); key++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(key));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.ll_creatpic2.setVisibility(View.GONE);
            }

        }

        class Holder extends RecyclerView.ViewHolder {

            TextView tv_number;
            TextView tv_content;
            TextView et_improve;
            RecyclerView rvPhoto2;
            TextView tv_improve2, tv_advice2, tv_allSame2, tv_halfSame2, tv_noSame2, tv_notApply2;
            LinearLayout ll_improve2, ll_advice2, ll_appeal2, ll_new, ll_not,ll_memo;
            LinearLayout ll_creatpic2;
            TextView tv_appeal;
            TextView tv_memo;

            public Holder(View itemView) {
                super(itemView);
                ll_appeal2 = (LinearLayout) itemView.findViewById(R.id.ll_appeal2);
                ll_improve2 = (LinearLayout) itemView.findViewById(R.id.ll_improve2);

                ll_advice2 = (LinearLayout) itemView.findViewById(R.id.ll_advice2);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                tv_improve2 = (TextView) itemView.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) itemView.findViewById(R.id.tv_advice2);
                tv_allSame2 = (TextView) itemView.findViewById(R.id.tv_allSame2);
                tv_halfSame2 = (TextView) itemView.findViewById(R.id.tv_halfSame2);
                tv_noSame2 = (TextView) itemView.findViewById(R.id.tv_noSame2);
                tv_notApply2 = (TextView) itemView.findViewById(R.id.tv_notApply2);
                tv_appeal = (TextView) itemView.findViewById(R.id.tv_appeal);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto2 = (RecyclerView) itemView.findViewById(R.id.rv_photo2);
                ll_creatpic2 = (LinearLayout) itemView.findViewById(R.id.ll_creatpic2);
                ll_new = (LinearLayout) itemView.findViewById(R.id.ll_new);
                ll_not = (LinearLayout) itemView.findViewById(R.id.ll_not);
                et_improve = (TextView) itemView.findViewById(R.id.et_improve);
            }
        }

    }

    public void inputWindow5() {//撤回
        // Revoke confirmation with the title hidden; yes calls returnBack. It is reached from the
        // revoke button and from the more menu's revoke entry.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(R.id.text);
        Button sure_btn = (Button) view.findViewById(R.id.dialog_yes);
        Button cancel_btn = (Button) view.findViewById(R.id.dialog_no);
        TextView dialog_msg = (TextView) view.findViewById(R.id.dialogMsg);
        title.setVisibility(View.GONE);
        sure_btn.setText("是");
        cancel_btn.setText("否");
        dialog_msg.setText("是否确认撤回?");
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnBack();
                mPopWindow.dismiss();
            }
        });
        //popupwindow的背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    private void returnBack() {
        // Posts the status extra as exUserStatus with an empty message. On success the toast names
        // the self-check list for types 7 and 9 and the supervision list otherwise, then the
        // screen closes.
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("exUserStatus", getIntent().getStringExtra("status"));
        map.put("message", "");
        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>", errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                if (type == 7 || type == 9) {
                    showToast("撤回成功,请到待办自查列表进行操作");
                } else {
                    showToast("撤回成功,请到待办督查列表进行操作");
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    void PopupWindow3() {

        // Bottom action sheet: ll_1 finishes, ll_2 changes the improver, ll_3 deletes, ll_4 only
        // closes, and ll_5 revokes, shown when tag is 1 and revertButton is set.
        final View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        // These locals shadow the activity's bound ll_1 field inside this method only.
        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        if (tag == 1 && lineBean.getRevertButton()) {
            ll_5.setVisibility(View.VISIBLE);
        } else {
            ll_5.setVisibility(View.GONE);
        }
        (ll_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        (ll_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        (ll_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 10);
                intent.putExtra("tag", 2);
                // Started for result with 888, so onActivityResult reads the chosen user and calls
                // change.
                activity.startActivityForResult(intent, 888);
                mPopWindow.dismiss();
            }
        });

        (ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        (ll_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow5();
            }
        });
        // The sheet dims the window like the other popups and restores it through its dismiss
        // listener.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    public void setData(int type) {
        // Source 1 repeats getDate's arithmetic on the stored totals but leaves ll_1 as it is; any
        // other value uses counts from the launching intent.
        if (type == 1) {
            if (totalStruct == notApplyTotal) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                double a1 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.00;
                BigDecimal b1 = new BigDecimal(a1);
                double m1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(m1 + "%");
                circle_bar.setPercentData(Float.parseFloat(0 + ""), new DecelerateInterpolator());
            } else {
                double a = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100.00;
                BigDecimal b = new BigDecimal(a);
                double m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(m + "%");
                double a3 = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100.00;
                BigDecimal b3 = new BigDecimal(a3);
                double m3 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(m3 + "%");
                double a4 = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100.00;
                BigDecimal b4 = new BigDecimal(a4);
                double m4 = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(m4 + "%");
                double a1 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.00;
                BigDecimal b1 = new BigDecimal(a1);
                double m1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(m1 + "%");


                double a2 = totalStruct == notApplyTotal ? 0 : (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100.00;
                BigDecimal b2 = new BigDecimal(a2);
                double m2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                circle_bar.setPercentData(Float.parseFloat(m2 + ""), new DecelerateInterpolator());
            }
        } else {
            // Intent figures use DecimalFormat "##0.00", so they always show two decimals
            // (75.00%), unlike the BigDecimal path (75.0%). With sameSum 10, notApplySum 2 and
            // allSameSum 6, 6 × 100 / 8 gives 75.00%.
            DecimalFormat df = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            // A missing orgSameSum defaults to "0". The ring shows this value directly without
            // recomputing it, so it must parse as a float.
            String orgSameSum = getIntent().getStringExtra("orgSameSum") == null ? "0" : getIntent().getStringExtra("orgSameSum");

            // When sameSum equals notApplySum the three ratios are zeroed. The not-applicable
            // share alone is guarded against a sameSum of 0; 2 out of 2 gives 100.00%.
            if (sameSum == notApplySum) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format(notApplySum * 100.0 / sameSum) + "%");
            } else {
                tv_allSameP.setText(df.format(allSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_halfSameP.setText(df.format(halfSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_noSameP.setText(df.format(noSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_notApplyP.setText(df.format(notApplySum * 100.0 / sameSum) + "%");

            }
            circle_bar.setPercentData(Float.parseFloat(orgSameSum + ""), new DecelerateInterpolator());
        }
    }

}
