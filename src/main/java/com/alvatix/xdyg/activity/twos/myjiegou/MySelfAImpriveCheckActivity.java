/*
 * Shows one check sheet in its improvement stage and lets the current user act on it. init reads
 * the launching intent's extras and a SelfLineBean decoded from the "json" extra, fills the
 * percentage statistics, and decides which action buttons the user sees. It then starts two server
 * calls: getTable for the remarks and header fields, and getData for the check items. getData
 * groups the flat item list by model into listMode headers and a parallel listChild. The nested
 * SelfImpriveAdapt renders those groups, with one CheckImpriveAdapt2 for each open group. Actions
 * such as urging, returning, revoking, finishing and deleting go through confirmation popups that
 * dim the window and then post to a RequestApi endpoint, and most of them close the screen on
 * success.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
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
 * Activity whose layout comes from setlayout and whose setup runs in init, an override of
 * AActivity. The ids, the type code and the role flags that init sets are read later by the click
 * handlers, the popups and every request method.
 */
public class MySelfAImpriveCheckActivity extends AActivity {

    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.cirCircle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_status)
    TextView tv_state;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_stic)
    TextView tv_stic;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    TextView tv_remake;


    /**
     * Both ids come straight from intent extras in init. getData leaves exId out of the request
     * when it is null, but the other request methods put these values into their maps as they are.
     */
    String exId = "";//检查id
    String exUserId = "";//检查表id
    /**
     * Flat list of check items, replaced on every getData response. save serializes this list as
     * itemData, so a submit sends the items from the most recent load, which may be the filtered
     * problem-only list.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header field values from getTable. getTable keeps this list non-null even when the server
     * returns nothing, so the loop over it in save always has a list to walk.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Group headers built by getData, one for each distinct model, in order of first appearance.
     * Entry j is the header for listChild.get(j), so the two lists must be rebuilt together.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items split by group, parallel to listMode. UploadVideo reaches a single item as
     * listChild.get(groupIndex).get(index), and SelfImpriveAdapt holds this same list object as
     * its own list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Rebuilt and reattached on every getData response. UploadVideo notifies it after changing an
     * item's pictures.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Overwritten each time SelfImpriveAdapt binds a group row, so it points to the adapter of
     * whichever group row was bound last.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    @BindView(R.id.tv_message)
    ImageView tv_message;
    double noSameTotal;
    double halfSameTotal;
    double allSameTotal;
    double totalStruct;
    double notApplyTotal;
    double totalN;
    double notApplyScore;
    /**
     * Check type code from the "type" extra. onResume reads it with default 0 and init reads it
     * with default -1. init then compares it against 7, 9 and 10.
     */
    int type;//类型
    PopupWindow morePopwin;
    /**
     * Improver list with at most one entry. init builds it from the improver name and id extras,
     * and onActivityResult replaces it with the list stored in MyApplication.
     */
    List<HospitalUserBean> selectList6;
    /**
     * True when the current user's id equals the improverUserId extra. Together with
     * lineBean.getRevertButton() it decides whether the revoke action is offered.
     */
    Boolean isProgress = false;
    Boolean isInitiate = false; //是否是发起人
    Boolean isCheck = false; //是否是汇总人
    /**
     * Decoded from the "json" extra in init. Its getUserIsTerm() chooses the return wording, the
     * status code sent by changeExUserFlow, and which id is used to decide isCheck.
     */
    SelfLineBean lineBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, not only once in init. The exUserId extra and the type,
        // turned into text, are handed to clearRed from AActivity.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        // Gson decodes the "json" extra. A missing or malformed extra leaves lineBean unusable,
        // and the calls to getUserIsTerm() on the next lines depend on it.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The return button's label follows the same branch that changeExUserFlow uses to choose
        // the status it sends, so the label and the request stay paired.
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        ll_data2.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // The pattern prints two fixed decimals with at least one integer digit. For example, 75
        // is shown as "75.00" and 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        int allSameSum = this.getIntent().getIntExtra("allSameSum", 0);
        int noSameSum = this.getIntent().getIntExtra("noSameSum", 0);
        int notApplySum = this.getIntent().getIntExtra("notApplySum", 0);
        int halfSameSum = this.getIntent().getIntExtra("halfSameSum", 0);
        // sameSum is the total count and arrives as a double. The other counts are ints, so the
        // comparison below mixes int and double after widening.
        double sameSum = this.getIntent().getDoubleExtra("sameSum", 0);
        String orgSameSum = this.getIntent().getStringExtra("orgSameSum");
        // Without this default, Float.parseFloat below would throw on a missing extra.
        if (orgSameSum == null) {
            orgSameSum = "0";
        }
        // When every counted case is not applicable, the denominator sameSum - notApplySum would
        // be 0. Each applicable rate is therefore shown as 0%, and the not-applicable rate is 100%
        // unless sameSum itself is 0.
        if (sameSum == notApplySum) {   //没有适用项目的情况
            tv_allSameP.setText("0%");
            tv_halfSameP.setText("0%");
            tv_noSameP.setText("0%");
            tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format(notApplySum * 100.0 / sameSum) + "%");
        } else {
            // The applicable rates divide by the applicable count, while the not-applicable rate
            // divides by the total. Example: sameSum 20, notApplySum 4 and allSameSum 12 give
            // 12*100.0/16 = "75.00%", and the not-applicable rate is 4*100.0/20 = "20.00%".
            tv_allSameP.setText(df.format(allSameSum * 100.0 / (sameSum - notApplySum)) + "%");
            tv_halfSameP.setText(df.format(halfSameSum * 100.0 / (sameSum - notApplySum)) + "%");
            tv_noSameP.setText(df.format(noSameSum * 100.0 / (sameSum - notApplySum)) + "%");
            tv_notApplyP.setText(df.format(notApplySum * 100.0 / (sameSum)) + "%");
        }

        // orgSameSum is an already computed value passed as text. A non-numeric string throws
        // NumberFormatException here.
        circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // This value overwrites the one from onResume and uses -1 as its default. Every later
        // check in this screen uses this value.
        type = getIntent().getIntExtra("type", -1);
        //设置名字，部门，状态，时间
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times,
                tv_name, tv_people2, tv_people4, tv_ks, tv_people,
                tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"),
                tv_time, tv_no, type_4, lineBean, type);
        // Type 10 only changes the statistics heading. All other behaviour branches on 7 or 9
        // elsewhere.
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // Both branches build the same one-entry improver list, and they build it only when both
        // the name extra and the id extra are present.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") != null) {
                if (getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null) {
                if (getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
            }
        }
        // selectList6 is non-null here only when the branch above created it. With no improver
        // extras, the progress label keeps its layout text.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // Calling equals with a null extra gives false, so without an improverUserId extra the
        // user is never treated as the improver here.
        isProgress = Tools.getUserid(activity).equals(getIntent().getStringExtra("improverUserId"));
        // A user counts as initiator in two cases: when the task power value is "2", or when the
        // user's id equals the sendUserId extra.
        isInitiate = Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"));


        // For a multi-checker sheet, the summariser is the collectUserId from lineBean. Otherwise
        // it is the "userIds" extra, compared as one exact string.
        if (lineBean.getUserIsTerm()) {
            if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
                isCheck = true;
            } else {
                isCheck = false;
            }
        } else {
            if (Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
                isCheck = true;
            } else {
                isCheck = false;
            }
        }

        // The action bar appears if at least one role applies: the improver with revert allowed,
        // the initiator, or the summariser. Otherwise the whole bar is hidden.
        if ((isProgress && lineBean.getRevertButton()) || isInitiate || isCheck) {
            ll.setVisibility(View.VISIBLE);
            // An initiator always gets urge, return and more, and never the direct revoke or
            // finish buttons. Those two stay available through the more menu instead.
            if (isInitiate) {
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            } else {
                tv_cuiban.setVisibility(View.GONE);

                tv_return.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                // For non-initiators each button is decided separately. The summariser gets
                // finish, and the improver gets revoke only when lineBean allows reverting. A user
                // who is both sees both buttons.
                if (isCheck) {
                    tv_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_finish.setVisibility(View.GONE);
                }
                if (isProgress) {
                    if (lineBean.getRevertButton()) {
                        tv_revoke.setVisibility(View.VISIBLE);
                    } else {
                        tv_revoke.setVisibility(View.GONE);
                    }
                } else {
                    tv_revoke.setVisibility(View.GONE);
                }
            }
        } else {
            ll.setVisibility(View.GONE);
        }

        // The two requests start back to back and are not chained. Their responses update separate
        // views, so they may arrive in either order.
        getTable();
        getData(0);
    }

    /**
     * Referenced by name from the layout, not from code in this class.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * One handler for all bound clicks, switching on the view id. The two ll_xia cases only toggle
     * a section and its arrow icon, and the other cases open dialogs or screens.
     */
    @OnClick({R.id.ll_xia, R.id.ll_xia2, R.id.tv_cuiban, R.id.ll_window, R.id.tv_more, R.id.tv_r, R.id.tv_return, R.id.tv_revoke, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_more:
                PopupWindow3();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.tv_r:
                // Opens the trace screen with the same identifiers this screen uses. isMoreCheck
                // carries lineBean.getUserIsTerm().
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                intent2.putExtra("type", type);
                intent2.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent2.putExtra("exId", exId);
                intent2.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent2.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent2.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow5();
                break;
            case R.id.ll_xia:
                // The arrow icon follows the section state: icon_shang while ll_hint is shown,
                // icon_xia while it is hidden.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // The same toggle as above, applied to the header list, with tv_message used as
                // the arrow icon.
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

    //获取检查表
    private void getTable() {
        // getTable sends the user id, token, exId and exUserId. Its response fills the remark rows
        // and the header list, and it changes no item data.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("userId", Tools.getUserid(activity));
        headMap.put("token", Tools.getToken(activity));
        headMap.put("id", this.exId);
        headMap.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, headMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                Type listType2 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String checkRemark, improveRemark, message;
                // Only the first entry of exUserModels is read. An empty array makes
                // getJSONObject(0) throw JSONException out of onResponse before any view is
                // updated.
                checkRemark = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                improveRemark = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                message = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // A remark counts as absent when it is null, empty, or the literal text "null".
                // The JSON value can come back as that text, so it is tested as well.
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
                // ll_remake is always hidden here. As a result the whole remark block ll_bz is
                // hidden exactly when both the check remark and the improve remark are absent.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // The checkBasicModels value is read as text and handed to Gson. A null or empty
                // result is replaced with an empty list so that save can still loop over it.
                checkBasicModels = gson.fromJson(String.valueOf(json.getJSONObject("result").getString("checkBasicModels")), listType2);
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    checkBasicModels = new ArrayList<>();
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
     * isBad 1 asks the server only for problem items, and 0 asks for all items. The chosen filter
     * only affects the request, so whichever list comes back replaces list, listMode and listChild
     * entirely.
     */
    private void getData(final int isBad) {
        showProgressDialog("获取数据中..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("hospitalId", Tools.getHospitalId(activity) + "");
        headerMap.put("exType", type + "");
        // exId may be null when the extra was absent. exUserId is always sent, and becomes the
        // text "null" in that case.
        if (exId != null) {
            headerMap.put("exId", exId + "");
        }
        headerMap.put("exUserId", "" + exUserId);
        if (isBad == 1) {
            headerMap.put("isBad", "1");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                // The result array is decoded into SelfTastBean items. Clearing both group lists
                // first lets a refresh, for example one triggered by the filter popup, start from
                // nothing.
                list = gson.fromJson(json.getString("result"), listType);
                listChild.clear();
                listMode.clear();
                boolean canAdd = false;
                // Collects the distinct models in order of first appearance. Example: item models
                // A, B, A give listMode [A, B], and every new group starts open.
                for (int j = 0; j < list.size(); j++) {   //获取分组列表
                    canAdd = false;
                    // Linear search through the groups found so far. canAdd is true when the model
                    // already has a group, so only unseen models create a SelfOneBean.
                    for (int i = 0; i < listMode.size(); i++) { //遍历分组list
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            canAdd = true;
                            break;
                        }
                    }
                    if (!canAdd) {
                        SelfOneBean oneBean = new SelfOneBean();
                        oneBean.setModel(list.get(j).getModel());
                        oneBean.setOpen(true);
                        listMode.add(oneBean);
                    }
                }
                // Builds listChild in listMode order by scanning all items for each group. For
                // models A, B, A the result is [[item0, item2], [item1]], keeping the server order
                // within each group.
                for (int j = 0; j < listMode.size(); j++) {
                    List<SelfTastBean> itemList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            itemList.add(list.get(i));
                        }
                    }
                    listChild.add(itemList);
                }
                // A new adapter is attached on every load. setDatas with the headers comes after
                // setAdapter, and the adapter reads listChild by the same position.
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
     * Posts a new improver for this sheet and closes the screen on success. Its only caller is
     * onActivityResult for request code 888.
     */
    private void change(final String userId) {
        showProgressDialog("请稍等..");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("userId", Tools.getUserid(activity));
        headMap.put("token", Tools.getToken(activity));
        headMap.put("exUserId", exUserId);
        headMap.put("improveUserId", userId);
        MyHttpUtils.post(activity, RequestApi.changeImproveUser, headMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 888 is the request code used when PopupWindow3 starts NewHospitalOrg. The chosen
        // users are read back from MyApplication as JSON text, not from the result Intent, and the
        // first one becomes the new improver.
        if (requestCode == 888) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);
            change(selectList6.get(0).getId());
        }
        // Any code from 10000 to 19999 counts as a photo result and packs two indexes. Example:
        // 10305 gives item index (10305/100)%100 = 3 and group index 10305%100 = 5.
        if (requestCode / 10000 == 1) {
            String cachePath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            //获取拍摄后的图片地址
            SharedPreferences sharedPreferences1 = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            // The captured image path is passed through SharedPreferences, with "xxx" as the
            // default meaning no path was saved.
            String backImageAdress = sharedPreferences1.getString("imageAdress", "xxx");
            // An empty or missing path does nothing.
            if (backImageAdress.equals("xxx") || backImageAdress.equals("")) {
            } else {
                // The stored path is cleared before the upload starts, so a later result does not
                // upload the same image again.
                SharedPreferences.Editor editor = sharedPreferences1.edit();
                editor.clear();
                //上传本地图片至服务器
                editor.apply();
                // The compressed copy is written under cachePath, and the path that compressImage
                // returns is what gets uploaded.
                backImageAdress = Tools.compressImage(backImageAdress, cachePath, 100);
                UploadVideo(backImageAdress, (requestCode / 100) % 100, requestCode % 100);
            }
        }
    }

    /**
     * Returns null when the external cache directory is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return cacheDir != null ? cacheDir.getPath() : null;
    }

    /**
     * Uploads one file and attaches the result to the item at group groupIndex, position index.
     * The extension chain only sets a fallback name, and the name actually sent is the part of the
     * path after the last slash.
     */
    void UploadVideo(final String file, final int index, final int groupIndex) {
        String model = ".doc";
        if (!file.contains(".doc")) {
            if (file.contains(".txt")) {
                model = ".txt";
            } else if (file.contains(".mp3")) {
                model = ".mp3";
            } else if (file.contains(".ppt")) {
                model = ".ppt";
            } else if (file.contains(".xls")) {
                model = ".xls";
            } else if (file.contains(".pdf")) {
                model = ".pdf";
            } else if (file.contains(".jpg")) {
                model = ".jpg";
            } else if (file.contains(".png")) {
                model = ".png";
            } else {
                model = "";
            }
        }
        // split cannot remove the last segment, so model becomes the file name. The "tee" prefix
        // with the guessed extension is used only if this step throws.
        try {
            String[] datas = file.split("/");
            model = datas[datas.length - 1];
        } catch (Exception e) {
            model = "tee" + model;
        }
        // The multipart upload goes to uploadDoc. The callback runs after this method has
        // returned, so the indexes are captured as final parameters.
        Request.RequestFile(RequestApi.uploadDoc, file, model, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only status 0 updates the item. Any other status, or a parse error, leaves
                    // the item unchanged; a parse error also shows a failure message.
                    if (jsonobject.getInt("status") == 0) {
                        String pictureUrl = "";
                        String pictureId;
                        // The first picture sets the fields directly, and later pictures are
                        // appended with commas. Example: id "5" plus a new id "9" gives "5,9", and
                        // the URLs grow the same way.
                        if (listChild.get(groupIndex).get(index).getPictureId() == null || "".equals(listChild.get(groupIndex).get(index).getPictureId())) {
                            pictureUrl = jsonobject.getJSONObject("result").getString("docUrl");
                            pictureId = jsonobject.getJSONObject("result").getString("id");
                        } else {
                            pictureUrl = listChild.get(groupIndex).get(index).getPictureUrl() + "," + jsonobject.getJSONObject("result").getString("docUrl");
                            pictureId = listChild.get(groupIndex).get(index).getPictureId() + "," + jsonobject.getJSONObject("result").getString("id");
                        }
                        listChild.get(groupIndex).get(index).setPictureUrl(pictureUrl);
                        listChild.get(groupIndex).get(index).setPictureId(pictureId);
                        // Notifies the group row, not the single item. Rebinding the group creates
                        // a new inner adapter, which then splits the updated picture text again.
                        selfImpriveAdapt.notifyItemChanged(groupIndex);
                    }
                } catch (Exception e) {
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

    /**
     * Submits the review of the whole sheet. When isNormalCommit is "1" it is a rejection that
     * needs a reason and sends improveReview "2"; any other value approves, sends improveReview
     * "1" and derives isImprove from the items.
     */
    private void save(String isNormalCommit, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", Tools.getUserid(activity));
        headerMap.put("token", Tools.getToken(activity));
        headerMap.put("hospitalId", Tools.getHospitalId(activity));
        headerMap.put("exUserId", exUserId);
        // itemData is the whole current item list as JSON. The improver and checker fields are
        // copied from extras only when they are present.
        headerMap.put("itemData", new Gson().toJson(list) + "");
        headerMap.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            headerMap.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            headerMap.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        if (getIntent().getStringExtra("checkUserId") != null) {
            headerMap.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        }
        if (getIntent().getStringExtra("checkUserName") != null) {
            headerMap.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        }
        headerMap.put("id", exId);
        // On approval, the message may be empty. isCommit is "1" on both paths.
        if (!isNormalCommit.equals("1")) {
            headerMap.put("message", message);
            // isImprove becomes "1" as soon as any item has a half-same or no-same count, and "0"
            // when none does. Example: items (0,0) then (1,0) first put "0" and then overwrite it
            // with "1". An empty list sends no isImprove at all.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHalfSame() + list.get(i).getNoSame() != 0) {
                    headerMap.put("isImprove", "1");
                    break;
                } else {
                    headerMap.put("isImprove", "0");
                }
            }
            headerMap.put("isCommit", "1");
            headerMap.put("improveReview", "1");
        } else {
            // A rejection with an empty reason stops here. The dialog is dismissed and nothing is
            // posted.
            if (message.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            }
            headerMap.put("message", message);
            headerMap.put("improveReview", "2");
            headerMap.put("isCommit", "1");
            headerMap.put("isImprove", "0");
        }
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // Integer.parseInt throws NumberFormatException if a header id is not an integer string.
        for (int a = 0; a < checkBasicModels.size(); a++) {
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("id", Integer.parseInt(checkBasicModels.get(a).getId()));
            stringMap.put("basicValue", checkBasicModels.get(a).getBasicValue());
            dataList.add(stringMap);
        }
        // On success a toast is shown and the screen closes. On failure the server message is
        // shown and the screen stays open.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks for a rejection reason and passes it to save as a rejection. The popup covers the whole
     * window and is focusable, so it takes touches until it is dismissed.
     */
    public void inputWindow() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        Button bt_yes = (Button) lin.findViewById(R.id.bt_yes);
        Button bt_no = (Button) lin.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) lin.findViewById(R.id.et_msg);
        text.setText("不通过理由");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog checks the trimmed text here, and save checks it again. Only a
                // non-blank reason reaches the request, and the popup stays open while the server
                // call runs.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("不通过理由必填");
                } else {
                    save("1", et_msg.getText().toString().trim());
                }
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Dims the activity window behind a popup by changing its alpha. Each popup calls it with 0.7
     * when shown and with 1 in its dismiss listener, so every path that dismisses restores full
     * brightness.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        //Activity中得到Window对象
        Window window = activity.getWindow();
        //设置属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The change only takes effect once setAttributes writes the parameters back on the next
        // lines.
        layoutParams.alpha = bgAlpha;
        //加入标志位
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * Confirms deleting the sheet. Confirming calls delete with an empty message and closes the
     * popup at once, without waiting for the server.
     */
    public void inputWindow2() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        Button bt_yes = (Button) lin.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) lin.findViewById(R.id.dialog_no);
        TextView tv_msg = (TextView) lin.findViewById(R.id.dialogMsg);
        text.setText("提示");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        tv_msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Confirms a return. The message text follows the same userIsTerm branch that decides the
     * status sent by changeExUserFlow.
     */
    public void inputWindow3() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        TextView tv_msg = (TextView) lin.findViewById(R.id.dialogMsg);
        Button bt_yes = (Button) lin.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) lin.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {
            tv_msg.setText("确认将该查检表退回到汇总中状态");
        } else {
            tv_msg.setText("确认将该查检表退回到查检中状态");
        }
        tv_msg.setTextSize(15);
        tv_msg.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认退回");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts before the popup closes. Its own progress dialog and toast
                // report the outcome.
                changeExUserFlow();
                mPopWindow.dismiss();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Deletes this sheet by putting exUserId in the ids field. On success the screen closes,
     * because nothing is left to show.
     */
    private void delete(final String msg) {
        showProgressDialog("请稍等..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", Tools.getUserid(activity));
        headerMap.put("token", Tools.getToken(activity));
        headerMap.put("ids", exUserId);
        headerMap.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.delete, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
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

    /**
     * Returns the sheet to an earlier stage by posting a status code to changeExUserFlow, then
     * closes the screen on success.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", Tools.getUserid(activity));
        headerMap.put("token", Tools.getToken(activity));
        headerMap.put("exUserId", exUserId);
        // "12" pairs with the button label about summarising in init, and "1" pairs with the label
        // about checking.
        if (lineBean.getUserIsTerm()) {
            headerMap.put("status", "12");
        } else {
            headerMap.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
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

    /**
     * Sends an urge request for this sheet. Unlike the other actions it keeps the screen open, and
     * it only shows a toast.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", Tools.getUserid(activity));
        headerMap.put("token", Tools.getToken(activity));
        headerMap.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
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


    /**
     * The filter menu is built only once and kept in morePopwin. Its two entries reload with
     * getData(1) for problem items or getData(0) for all items, and they update tv_filter.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View filterView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(filterView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 0xffffff has an alpha of zero, so the background is fully transparent. Setting a
            // background drawable is what makes setOutsideTouchable dismiss the menu on outside
            // taps.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            filterView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            filterView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        // The dismiss listener is set again on each show. This restores the dimming set just
        // above, even though the menu itself is reused.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
        // The menu opens below ll_window, the same view whose click opens it.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    /**
     * First step of finishing the sheet: a yes or no warning. Yes closes it and opens
     * inputWindow6, where a required remark is entered before the request is sent.
     */
    public void inputWindow4() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        TextView tv_msg = (TextView) lin.findViewById(R.id.dialogMsg);
        Button bt_yes = (Button) lin.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) lin.findViewById(R.id.dialog_no);
        tv_msg.setText("此检查表尚未完成改进，是否确认结束？");
        tv_msg.setTextSize(15);
        tv_msg.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认完成");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup is dismissed before the next one opens, so its dismiss listener
                // restores the alpha before inputWindow6 dims the window again.
                mPopWindow.dismiss();
                inputWindow6();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Collects the required remark for finishing. A non-blank remark calls changeStatus, and a
     * blank one only shows a toast.
     */
    public void inputWindow6() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        Button bt_yes = (Button) lin.findViewById(R.id.bt_yes);
        Button bt_no = (Button) lin.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) lin.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注(必填)");
        text.setText("备注");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
                // The popup closes on every confirm, even after the blank-remark toast, so the
                // user must start again from inputWindow4 to retry.
                mPopWindow.dismiss();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Posts the finish request with the remark as message, and closes the screen on success.
     */
    private void changeStatus(String msg) {
        showProgressDialog("请稍等..");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", Tools.getUserid(activity));
        headerMap.put("token", Tools.getToken(activity));
        headerMap.put("exUserId", exUserId);
        headerMap.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, headerMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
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

    //更多
    void PopupWindow3() {
        // Bottom sheet of extra actions for the initiator: ll_1 finishes, ll_3 deletes, ll_4
        // cancels, ll_5 revokes, and ll_2 opens user selection with request code 888.
        final View lin = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.BOTTOM, 0, 0);
        LinearLayout ll1 = (LinearLayout) lin.findViewById(R.id.ll_1);//结束
        LinearLayout ll2 = (LinearLayout) lin.findViewById(R.id.ll_2);//改为她人完成
        LinearLayout ll3 = (LinearLayout) lin.findViewById(R.id.ll_3);
        LinearLayout ll4 = (LinearLayout) lin.findViewById(R.id.ll_4);
        LinearLayout ll5 = (LinearLayout) lin.findViewById(R.id.ll_5);
        // Revoke is offered here under the same condition as the standalone revoke button: the
        // user is the improver and lineBean allows reverting.
        if (isProgress && lineBean.getRevertButton()) {
            ll5.setVisibility(View.VISIBLE);
        } else {
            ll5.setVisibility(View.GONE);
        }
        // ll_2 is hidden, although its click handler is still attached below.
        ll2.setVisibility(View.GONE);
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        // Started with request code 888, so onActivityResult reads the chosen user back from
        // MyApplication and calls change.
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(activity, NewHospitalOrg.class);
                intent2.putExtra("from", 10);
                intent2.putExtra("tag", 2);
                activity.startActivityForResult(intent2, 888);
                mPopWindow.dismiss();
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow5();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Yes or no confirmation for revoking. The title view is hidden, and yes calls returnBack
     * before closing the popup.
     */
    public void inputWindow5() {
        final View lin = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(lin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View contentview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(contentview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) lin.findViewById(R.id.text);
        Button bt_yes = (Button) lin.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) lin.findViewById(R.id.dialog_no);
        TextView tv_msg = (TextView) lin.findViewById(R.id.dialogMsg);
        text.setVisibility(View.GONE);
        bt_yes.setText("是");
        bt_no.setText("否");
        tv_msg.setText("是否确认撤回?");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnBack();
                mPopWindow.dismiss();
            }
        });
        //界面背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面背景恢复
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Reverts the sheet by sending its current status from the "status" extra, with an empty
     * message. It closes the screen on success.
     */
    private void returnBack() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("userId", "" + Tools.getUserid(activity));
        headerMap.put("exUserId", "" + exUserId);
        headerMap.put("exUserStatus", getIntent().getStringExtra("status"));
        headerMap.put("message", "");
        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, headerMap, new MyHttpCallBack() {

            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Types 7 and 9 direct the user to the self-check to-do list, and every other type
                // directs them to the supervision to-do list.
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

    @Override
    public int setlayout() {
        return R.layout.layout_check_myimprive2;
    }

    /**
     * Outer list of collapsible groups. Each row shows a header from listMode, and the nested list
     * shows the matching items from the list passed in, which is listChild.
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
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // The label shows the position out of the total group count followed by the model.
            // Example: the second of three groups for model X shows "2/3模块:X".
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            // A fresh inner adapter is created on every bind, even for closed groups, and the
            // outer field keeps only the most recent one.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
            holder.tv_item_number.setText("共" + list.get(position).size() + "个查检项");
            // Only open groups get a layout manager and an adapter with data. Closed groups just
            // hide the nested list and show the collapsed arrow.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the bound header object, and then the whole outer
                    // list is refreshed.
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    // Refreshing everything rebinds every group, which rebuilds every open group's
                    // inner adapter.
                    notifyDataSetChanged();
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_image;
            TextView tv_item_number;
            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Read-only view of one group's items. It shows the counts, remarks, photos, the improvement
     * details, and up to two effect evaluations for each item.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        Activity activity;
        int index;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation7, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, int position, final SelfTastBean selfTastBean) {
            // The numbering restarts at 1 within each group, because position is relative to this
            // inner adapter.
            viewHolder.tv_number.setText((position + 1) + "、");
            viewHolder.tv_content.setText(selfTastBean.getContent() + "(共" + selfTastBean.getPersonNum() + "分）");
            viewHolder.tv_allSame.setText(selfTastBean.getAllSame() + "例");
            viewHolder.tv_halfSame.setText(selfTastBean.getHalfSame() + "例");
            viewHolder.tv_noSame.setText(selfTastBean.getNoSame() + "例");
            viewHolder.tv_notApply.setText(selfTastBean.getNotApply() + "例");
            // A zero count is drawn in a neutral colour. A non-zero count uses the normal colour
            // for all-same, yellow for half-same and red for no-same.
            if (selfTastBean.getAllSame() == 0) {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (selfTastBean.getHalfSame() == 0) {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (selfTastBean.getNoSame() == 0) {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // Each optional text block is shown only when its value is non-null and non-empty.
            // Most branches also clear the text so that a recycled row does not show an older
            // item's value.
            if (selfTastBean.getMemo() != null && !selfTastBean.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(selfTastBean.getMemo() + "");
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            if (selfTastBean.getAdvice() != null && !selfTastBean.getAdvice().equals("")) {
                viewHolder.tv_advice.setText(selfTastBean.getAdvice() + "");
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);
            }
            if (selfTastBean.getImprove() != null && !selfTastBean.getImprove().equals("")) {
                viewHolder.tv_improve.setText(selfTastBean.getImprove() + "");
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);
            }
            // A new horizontal photo adapter is made on every bind. The photo URLs are stored as
            // one comma-separated string and split here.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (selfTastBean.getPhotosUrl() != null && !selfTastBean.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(selfTastBean.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> dataList = new ArrayList<>();
                        // The viewer receives full URLs, made by adding the base URL to each
                        // stored path, plus the tapped position as the starting index.
                        for (int a = 0; a < photoAdapter.getAllData().size(); a++) {
                            dataList.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(a));
                        }
                        intent.putExtra("image_urls", dataList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            }
            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            if (selfTastBean.getPictureUrl() != null && !selfTastBean.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(selfTastBean.getPictureUrl().split(",")));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> dataList = new ArrayList<>();
                        for (int a = 0; a < photoAdapter2.getAllData().size(); a++) {
                            dataList.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(a));
                        }
                        intent.putExtra("image_urls", dataList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            }
            // Mode "1" shows on-site, while "2" or an empty value shows other. Any other value
            // sets no text here.
            if (selfTastBean.getImproveMode() != null && !selfTastBean.getImproveMode().equals("")) {
                if (selfTastBean.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:现场");
                } else if (selfTastBean.getImproveMode().equals("2")) {
                    viewHolder.tv_style.setText("方式:其他");
                }
            } else {
                viewHolder.tv_style.setText("方式:其他");
            }
            if (selfTastBean.getCauseAnalysis() != null && !selfTastBean.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + selfTastBean.getCauseAnalysis());
                viewHolder.view_auseAnalysis.setVisibility(View.VISIBLE);
                viewHolder.tv_auseAnalysis.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
                viewHolder.view_auseAnalysis.setVisibility(View.GONE);
                viewHolder.tv_auseAnalysis.setVisibility(View.GONE);
            }
            if (selfTastBean.getImproveMethod() != null && !selfTastBean.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:" + selfTastBean.getImproveMethod());
                viewHolder.view_measure.setVisibility(View.VISIBLE);
                viewHolder.tv_measure.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_measure.setText("措施:");
                viewHolder.view_measure.setVisibility(View.GONE);
                viewHolder.tv_measure.setVisibility(View.GONE);
            }
            if (selfTastBean.getImproveResultText() != null && !selfTastBean.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:" + selfTastBean.getImproveResultText());
                viewHolder.view_effect.setVisibility(View.VISIBLE);
                viewHolder.tv_effect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_effect.setText("效果:");
                viewHolder.view_effect.setVisibility(View.GONE);
                viewHolder.tv_effect.setVisibility(View.GONE);
            }
            // The improvement block is hidden when all-same plus not-applicable cases add up to
            // the item's total. Example: personNum "10" with 7 all-same and 3 not-applicable hides
            // it. A non-numeric personNum throws here.
            if (selfTastBean.getAllSame() + selfTastBean.getNotApply() == Integer.parseInt(selfTastBean.getPersonNum())) {
                viewHolder.l_improve.setVisibility(View.GONE);
            } else {
                viewHolder.l_improve.setVisibility(View.VISIBLE);
            }

            // Two evaluation flags decide the effect panels. Both 0 hides the section. If only the
            // second flag is set, the second panel shows. If the first flag is set, the first
            // panel shows and the second starts hidden.
            if (selfTastBean.getImproveEffectEvaluationFlag() == 0 && selfTastBean.getEffectEvaluationFlag() == 0) {
                viewHolder.ll_effect.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect.setVisibility(View.VISIBLE);
                if (selfTastBean.getImproveEffectEvaluationFlag() == 0 && selfTastBean.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text.setVisibility(View.GONE);
                } else if (selfTastBean.getImproveEffectEvaluationFlag() != 0 && selfTastBean.getEffectEvaluationFlag() == 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                } else if (selfTastBean.getImproveEffectEvaluationFlag() != 0 && selfTastBean.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                }
            }

            // Both evaluation panels are filled whatever their visibility, so the ll_xia toggle
            // can reveal the second one without binding again.
            if (selfTastBean.getImproveEffectEvaluatioFlagnUserName() == null) {
                viewHolder.tv_effect_name.setText("评价人:");
            } else {
                viewHolder.tv_effect_name.setText("评价人:" + selfTastBean.getImproveEffectEvaluatioFlagnUserName());
            }
            // Any failure while formatting the update time leaves just the label. The time is
            // passed to DateUtils as text.
            try {
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(selfTastBean.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");
            }
            // Flags 1 to 3 map to not improved, partly problematic and improved. Other values, 0
            // included, set no text here.
            if (selfTastBean.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (selfTastBean.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (selfTastBean.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }
            if (selfTastBean.getImproveEffectEvaluation() != null && !selfTastBean.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:" + selfTastBean.getImproveEffectEvaluation());
            } else {
                viewHolder.tv_remake.setText("评价:未填写评价");
            }

            if (selfTastBean.getEffectEvaluationUserName() == null) {
                viewHolder.tv_effect_name2.setText("评价人:");
            } else {
                viewHolder.tv_effect_name2.setText("评价人:" + selfTastBean.getEffectEvaluationUserName());
            }
            try {
                viewHolder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(selfTastBean.getEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time2.setText("评价时间：");
            }
            if (selfTastBean.getEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style2.setText("改进情况:未改进");
            } else if (selfTastBean.getEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (selfTastBean.getEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style2.setText("改进情况:已改进");
            }
            if (selfTastBean.getEffectEvaluation() != null && !selfTastBean.getEffectEvaluation().equals("")) {
                viewHolder.tv_remake2.setText("评价:" + selfTastBean.getEffectEvaluation());
            } else {
                viewHolder.tv_remake2.setText("评价:未填写评价");
            }
            // Only when both evaluations exist does the header read "(2条)" and show the ll_xia
            // toggle that expands the second panel.
            if (selfTastBean.getImproveEffectEvaluationFlag() != 0 && selfTastBean.getEffectEvaluationFlag() != 0) {
                viewHolder.tv_eff_all.setText("效果评价（2条）");
                viewHolder.ll_xia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_eff_all.setText("效果评价");
                viewHolder.ll_xia.setVisibility(View.GONE);
            }
            // The toggle shows or hides the second evaluation panel and swaps the arrow icon on
            // tv_message to match.
            viewHolder.ll_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_effect_text2.getVisibility() == View.GONE) {
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_shang);
                        viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_effect_text2.setVisibility(View.GONE);
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_xia);
                    }
                }
            });
        }

        /**
         * Caches every view that onBind touches, so each lookup happens once per created row.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number;
            TextView tv_content;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_style;
            TextView tv_measure;
            TextView tv_effect;
            TextView tv_memo;
            TextView tv_improve;
            TextView tv_advice;
            TextView tv_auseAnalysis;
            View view_auseAnalysis;
            View view_measure;
            View view_effect;
            LinearLayout ll_effect;
            View view_style;
            TextView tv_effect_style, tv_effect_time, tv_effect_name, tv_remake;
            TextView tv_effect_style2, tv_effect_time2, tv_effect_name2, tv_remake2;
            TextView tv_eff_all, tv_status;
            RecyclerView rvPhoto, rvPicture;
            LinearLayout ll_creatpic, ll_memo, ll_improve, ll_advice, ll_picture, l_improve, ll_effect_text,
                    ll_effect_text2;
            LinearLayout ll_xia;
            ImageView tv_message;

            /**
             * The ids must exist in list_item_evaluation7. The ll_picture field uses the
             * ll_picture2 id.
             */
            public Holder(View itemView) {
                super(itemView);
                view_auseAnalysis = itemView.findViewById(R.id.view_auseAnalysis);
                view_style = itemView.findViewById(R.id.view_style);
                ll_xia = (LinearLayout) itemView.findViewById(R.id.ll_xia);
                tv_eff_all = (TextView) itemView.findViewById(R.id.tv_eff_all);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                tv_message = (ImageView) itemView.findViewById(R.id.tv_message);
                view_measure = itemView.findViewById(R.id.view_measure);
                view_effect = itemView.findViewById(R.id.view_effect);
                ll_effect = (LinearLayout) itemView.findViewById(R.id.ll_effect);
                ll_effect_text2 = (LinearLayout) itemView.findViewById(R.id.ll_effect_text2);
                tv_effect_time2 = (TextView) itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = (TextView) itemView.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = (TextView) itemView.findViewById(R.id.tv_effect_style2);
                tv_remake2 = (TextView) itemView.findViewById(R.id.tv_remake2);
                tv_effect_name = (TextView) itemView.findViewById(R.id.tv_effect_name);
                l_improve = (LinearLayout) itemView.findViewById(R.id.l_improve);
                rvPicture = (RecyclerView) itemView.findViewById(R.id.rv_picture);
                tv_remake = (TextView) itemView.findViewById(R.id.tv_remake);
                tv_effect_style = (TextView) itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = (TextView) itemView.findViewById(R.id.tv_effect_time);
                ll_effect_text = (LinearLayout) itemView.findViewById(R.id.ll_effect_text);
                tv_effect = (TextView) itemView.findViewById(R.id.tv_effect);
                tv_measure = (TextView) itemView.findViewById(R.id.tv_measure);
                tv_auseAnalysis = (TextView) itemView.findViewById(R.id.tv_auseAnalysis);
                tv_style = (TextView) itemView.findViewById(R.id.tv_style);
                tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
                tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
                tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);
                tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
            }
        }
    }


}
