/*
 * Shows one checklist record in detail and lets the current user act on it. init reads the record
 * and its scores from the intent and picks the visible action buttons from the user's role. It
 * then starts getTable for the remark texts and basic scoring models, getData for the check items
 * grouped by module, and, except for types 7 and 8, getDate for the score statistics. The flat
 * list, listMode and listChild are shared: getData rebuilds them, the nested SelfImpriveAdapt and
 * CheckImpriveAdapt2 display them, UploadVideo adds pictures to items in listChild, and save sends
 * list back. Return, finish, revoke and delete go through a dimming confirmation popup, post one
 * request and close the screen on success; the urge button posts at once and the screen stays
 * open.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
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
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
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
 * 自查管理
 * 检查表详情
 */
public class MySelfAImpriveCheckActivity2 extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    //自评意见
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    //持续改进
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    //复核意见
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    /**
     * Set up in init as a white title-bar button reading 留痕. Tapping it opens CheckBeiZhuActivity
     * with this record's ids, so the text view acts as a button rather than a label.
     */
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Collapsible hint block. The ll_xia click toggles it and swaps the iv_header arrow between
     * icon_xia (collapsed) and icon_shang (expanded).
     */
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    //总得分
    @BindView(R.id.tv_point)
    TextView tv_point;
    //总得分百分比
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    /**
     * Label for the not-applicable score. init fills it with the notApplySum extra, so a count of
     * 3 reads 不适用分(3项).
     */
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    //完全修改百分比
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    //部分修改百分比
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    //未修改百分比
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    //不适用百分比
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    /**
     * Shows the improver's nickname, taken from the first entry of selectList6 when init builds
     * that list. Otherwise it keeps the layout's own text.
     */
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    /**
     * Wraps the three remark rows. getTable hides it only when all three rows are hidden, and it
     * never shows it again on its own.
     */
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    /**
     * Current filter label. The popup from showPopupwindow switches it between all items and
     * problem items at the same time as it reloads the list.
     */
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * tv_revoke, tv_finish, tv_return, tv_cuiban and tv_more are the action buttons. init sets
     * their visibility once from the role flags, and onViewClicked maps each one to its popup or
     * request.
     */
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    /**
     * Action bar holding those buttons. It is hidden when the user is none of these: the improver
     * with revertButton set, the initiator, or the checker.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Lists the basic scoring models from getTable through SelfHeaderAdapt2. The ll_xia2 click
     * collapses and expands it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    ImageView tv_message;

    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    /**
     * Receives the overall score percentage, with a decelerating animation, at the end of
     * getDate's response.
     */
    CirclePercentBar circle_bar;
    SelfHeaderAdapt2 selfHeaderAdapt;

    /**
     * Totals from the point-count request. They are written only by getDate's response and read
     * right there to build the percentages shown in the statistics block.
     */
    double totalN, totalStruct, allSameTotal, halfSameTotal, noSameTotal, notApplyTotal, notApplyScore;

    /**
     * Record ids read from the intent in init. Every server request sends them except getDate,
     * which reads exUserId from the intent again. The empty defaults hold only until init runs.
     */
    String exId = "", exUserId = "";

    /**
     * Role flags computed once in init. isProgress means the current user is the improver.
     * isInitiate means task power 2 or being the sender. isCheck means being the collecting or
     * checking user. PopupWindow3 reads isProgress again when deciding whether to show the revoke
     * entry.
     */
    Boolean isProgress = false;
    Boolean isInitiate = false;
    Boolean isCheck = false;

    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);
    }

    @Override
    public int setlayout() {
        return R.layout.layout_check_myimprive2;
    }

    @Override
    public void init() {
        Gson gson = new Gson();
        // The json extra must hold a SelfLineBean because lineBean is dereferenced right away. Its
        // userIsTerm flag chooses between the summary and checking wording used here, in
        // inputWindow3 and in the status sent by changeExUserFlow.
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        ll_data.setVisibility(View.GONE);
        // Score header. When sameSum is 0, the fixed texts 0 and 100 are shown and the percent
        // repeats the score. Otherwise the totalPoint extra, which must then be a numeric string,
        // is rounded half-up to two places, so 87.456 shows as 87.46%. tv_point always shows the
        // score extra as it arrived.
        String totalPont = getIntent().getStringExtra("totalPoint");
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        double score = getIntent().getDoubleExtra("score", 0);
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        tv_notApply.setText("不适用分(" + notApplySum + "项)");
        if (sameSum == 0) {
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText("" + score);
            tv_pointP.setText(score + "%");
        } else {
            double point1 = new BigDecimal(totalPont).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_point.setText("" + score);
            tv_pointP.setText(point1 + "%");
            tv_notApplyScore.setText("" + notApplyScore);
            tv_allSame.setText("" + sameSum);
        }

        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // recyclerView gets a fresh layout manager again further down, which replaces this one.
        // myRecycleView keeps this manager, and getData later attaches its adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");

        // type is read again here with default -1. The statistics block and the improver setup
        // below depend on it.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        int isMyWork = getIntent().getIntExtra("isMyWork", 0);
        // Passes the header views, the status extra, lineBean and type to getGroup in this exact
        // parameter order. Reordering the views would put values into the wrong fields.
        getGroup(isMyWork, ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse
                , tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Types 7 and 8 skip the statistics request and keep ll_data hidden. Every other type,
        // including the -1 default, shows ll_data and calls getDate. Type 8 also relabels the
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
        // The header adapter is created here, before getTable is called, so that the getTable
        // response has an adapter to hand the basic models to.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // Both branches build the same one-entry selectList6, and only when both the improver name
        // and id extras are present. When either is missing, selectList6 stays null and
        // tv_progress is not touched.
        if (type == 7 || type == 9) {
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

            }
        }
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        // Comparing the user id with an absent improverUserId or sendUserId extra gives false, so
        // that role is simply off.
        isProgress = Tools.getUserid(activity).equals(getIntent().getStringExtra("improverUserId"));
        isInitiate = Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"));
        // For a userIsTerm record the checker is the collector named in lineBean. Otherwise it is
        // the user whose id equals the userIds extra, compared as one whole string.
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
        // An initiator sees urge, return and more but never finish or revoke, even when also
        // checker or improver. For anyone else, finish follows isCheck, and revoke needs both
        // improver status and revertButton. An improver without revertButton who is not the
        // checker gets no bar at all.
        if ((isProgress && lineBean.getRevertButton()) || isInitiate || isCheck) {
            ll.setVisibility(View.VISIBLE);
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
        // getTable and getData(0) start together. Both dismiss the progress dialog in onFinish,
        // and only getData shows one.
        getTable();
        getData(0);
    }

    @OnClick({R.id.ll_window,R.id.ll_xia, R.id.ll_xia2, R.id.tv_finish, R.id.tv_return, R.id.tv_revoke, R.id.tv_more, R.id.tv_cuiban, R.id.tv_r})
    public void onViewClicked(View view) {
        // A single ButterKnife handler for the header toggles, the action buttons and tv_r. ll_xia
        // and ll_xia2 only collapse or expand. Urge posts at once, and the other buttons open
        // popups first.
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // The first tap hides the header list if the layout starts with it visible, and
                // the arrow icon follows the new state.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow5();
                break;
            case R.id.tv_more:
                PopupWindow3();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.tv_r:
                /***查检备注，留痕***/
                Intent intent1 = new Intent();
                // Passes this record's context to CheckBeiZhuActivity. isMoreCheck carries
                // userIsTerm, and improveOrgName is forwarded from the intent as it arrived.
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("type", type);
                intent1.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent1.putExtra("exId", exId);
                intent1.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent1.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent1.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    private void getTable() {
        // Loads the record info: three remark texts from the first exUserModels entry, and the
        // basic scoring models that fill the header list and are read again by save. The response
        // needs at least one exUserModels entry, or reading it throws before any row is updated.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);              //查检表id
        params.put("exUserId", exUserId);
        MyHttpUtils.post(activity,
                RequestApi.exInfo, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<List<CheckBasicModels>>() {
                        }.getType();
                        // A remark counts as present only if it is non-null, non-empty and not the
                        // text null. A JSON null is read back as the text null, so it keeps its
                        // row hidden.
                        String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");         //自评意见
                        String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                        String message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                        if (checkRemark != null && !checkRemark.equals("null") && !checkRemark.equals("")) {
                            ll_message.setVisibility(View.VISIBLE);
                            tv_beizhu.setText(checkRemark);
                        } else {
                            ll_message.setVisibility(View.GONE);
                        }

                        if (improveRemark != null && !improveRemark.equals("null") && !improveRemark.equals("")) {
                            ll_improve.setVisibility(View.VISIBLE);
                            tv_improve.setText(improveRemark);
                        } else {
                            ll_improve.setVisibility(View.GONE);
                        }
                        if (message != null && !message.equals("") && !message.equals("null")) {
                            ll_remake.setVisibility(View.VISIBLE);
                            tv_remake.setText(message);
                        } else {
                            ll_remake.setVisibility(View.GONE);
                        }
                        // The review-opinion row is hidden here whatever message held. So whether
                        // ll_bz stays visible depends on the self-assessment and improvement rows
                        // only.
                        ll_remake.setVisibility(View.GONE);
                        if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                            ll_bz.setVisibility(View.GONE);
                        }
                        // checkBasicModels is read from a string field and never left null. A
                        // missing or empty list becomes a new empty list and hides ll_header, so
                        // save can always loop over it.
                        checkBasicModels = (List<CheckBasicModels>) gson.fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), type1);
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
     * The flat item list from the last getData response. save serialises it as itemData, so after
     * the problem-only filter only those items are sent.
     */
    List<SelfTastBean> list = new ArrayList<>();     //二次评审内容，模块  子项
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();   //基础评分实体类

    /**
     * Module names in first-seen order. Each is paired by index with the item list at the same
     * index of listChild, and UploadVideo and SelfImpriveAdapt rely on that pairing.
     */
    List<SelfOneBean> listMode = new ArrayList<>();        //  模块
    List<List<SelfTastBean>> listChild = new ArrayList<>();           //  item子项
    SelfImpriveAdapt selfImpriveAdapt;

    /**
     * 获取列表
     *
     * @param tag 为1时只取有问题的检查项
     */
    private void getData(final int tag) {
        // Requests the item list, then rebuilds listMode and listChild from scratch and sets a new
        // SelfImpriveAdapt. As a result every module is reset to open on each reload, including a
        // filter change.
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        map.put("type", "" + type);
        if (exId != null) {
            map.put("exId", "" + exId);
        }  //检查表id
        map.put("exUserId", "" + exUserId);

        // A tag of 1 adds isBad with value 5. Any other tag sends no such key, so the full list is
        // returned.
        if (tag == 1) {
            map.put("isBad", "5");
        }
        MyHttpUtils.post(activity,
                RequestApi.exitemuserImproveList, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>", msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<List<SelfTastBean>>() {
                        }.getType();
                        // list is replaced outright. listChild and listMode are cleared in place
                        // rather than reassigned, so references to them stay valid.
                        list = gson.fromJson(jsonObject.getString("result"), type1);
                        listChild.clear();
                        listMode.clear();

                        // The first pass collects distinct module names in first-appearance order.
                        // For example, items with models A, B, A give the modules [A, B], and each
                        // starts open.
                        for (int i = 0; i < list.size(); i++) {
                            boolean isContein = false;
                            for (int j = 0; j < listMode.size(); j++) {
                                if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                    isContein = true;
                                    break;
                                }
                            }
                            if (!isContein) {
                                SelfOneBean bean2 = new SelfOneBean();
                                bean2.setModel(list.get(i).getModel());
                                bean2.setOpen(true);
                                listMode.add(bean2);
                            }
                        }

                        // The second pass groups items by module, keeping their original order;
                        // the same example gives [[item1, item3], [item2]]. Both passes compare
                        // every item with every module, so the cost grows with items times
                        // modules.
                        for (int i = 0; i < listMode.size(); i++) {
                            List<SelfTastBean> list1 = new ArrayList<>();

                            for (int j = 0; j < list.size(); j++) {
                                if (listMode.get(i).getModel().equals(list.get(j).getModel())) {

                                    SelfTastBean bean = list.get(j);
                                    list1.add(bean);
                                }
                            }
                            listChild.add(list1);
                        }

                        // The outer adapter gets listChild for the inner lists and listMode as its
                        // rows. setDatas is called after the adapter is attached to myRecycleView.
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
     * 修改改进人/
     */
    private void change(String id) {
        // Posts the new improver for this record and closes the screen on success. On failure the
        // screen stays open and the message is shown as a toast.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("improveUserId", id);
        MyHttpUtils.post(activity,
                RequestApi.changeImproveUser, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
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

    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            // The picker's choice is read as JSON from MyApplication, not from data. The first
            // selected user becomes the new improver through change, so the stored list must hold
            // at least one user.
            selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), type1);
            change(selectList6.get(0).getId());
        }

        //请求码中带有子项下标与模块下标
        if (requestCode / 10000 == 1) {
            // requestCode/100%100 is the item index and requestCode%100 the module index. For
            // example, 10305 gives item 3 in module 5, so each index must stay below 100.
            String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            // The captured image path arrives through the imageAdress preferences, and xxx is the
            // default when the key is absent. The entry is cleared before the upload so a later
            // result cannot reuse it.
            SharedPreferences mySharedPreferences = activity.getSharedPreferences("imageAdress",
                    activity.MODE_PRIVATE);
            String imageAdress;
            imageAdress = mySharedPreferences.getString("imageAdress","xxx");
            if(!imageAdress.equals("xxx")&&!imageAdress.equals("")) {
                SharedPreferences.Editor editor=mySharedPreferences.edit();
                editor.clear();
                editor.apply();
                // Tools.compressImage gets the captured path, the cache target and 100. Its return
                // value is the file handed to UploadVideo along with the decoded indices.
                UploadVideo(Tools.compressImage(imageAdress,path,100),requestCode/100%100,requestCode%100);
            }
        }
    }
    /**
     * Returns the external cache path, or null when Android reports no external cache. The caller
     * joins the result into a path as text.
     */
    public String getExternalCacheDir(Context context){
        final File file=context.getExternalCacheDir();
        return file!=null?file.getPath():null;
    }

    /**
     * 上传文件
     *
     * @param tag  子项下标
     * @param tag1 模块下标
     */
    void UploadVideo(final String s, final int tag, final int tag1) {
        // The extension comes from the first substring match in this order, so report.doc.jpg
        // matches .doc. It is used only to build the fallback upload name.
        String path;
        if (s.contains(".doc")) {
            path = ".doc";
        } else if (s.contains(".txt")) {
            path = ".txt";
        } else if (s.contains(".mp3")) {
            path = ".mp3";
        } else if (s.contains(".ppt")) {
            path = ".ppt";
        } else if (s.contains(".xls")) {
            path = ".xls";
        } else if (s.contains(".pdf")) {
            path = ".pdf";
        } else if (s.contains(".jpg")) {
            path = ".jpg";
        } else if (s.contains(".png")) {
            path = ".png";
        } else {
            path = "";
        }

        String name;
        try {
            // The upload name is the last path segment, so /cache/a.jpg gives a.jpg.
            String[] strings = s.split("/");
            name = strings[strings.length - 1];
        } catch (Exception e) {
            name = "tee" + path;
        }
        // Uploads the file, then appends its url and id to the item's pictureUrl and pictureId,
        // comma-joined: an existing 1.jpg plus a new 2.jpg gives 1.jpg,2.jpg. Only status 0 counts
        // as success. Other statuses and parse errors are printed and leave the item unchanged.
        Request.RequestFile(RequestApi.uploadDoc, s, name, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 0) {
                        String docUrl1;
                        String docId1;
                        // Whether to append or start fresh depends on pictureId alone. Url and id
                        // lists grow together, so position n in one matches position n in the
                        // other.
                        if (listChild.get(tag1).get(tag).getPictureId() != null && !"".equals(listChild.get(tag1).get(tag).getPictureId())) {
                            docUrl1 = listChild.get(tag1).get(tag).getPictureUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            docId1 = listChild.get(tag1).get(tag).getPictureId() + "," + jsonObject.getJSONObject("result").getString("id");
                        } else {
                            docUrl1 = jsonObject.getJSONObject("result").getString("docUrl");
                            docId1 = jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(tag1).get(tag).setPictureUrl(docUrl1);
                        listChild.get(tag1).get(tag).setPictureId(docId1);

                        // Rebinding the module row builds a fresh item adapter, which redraws the item.
                        selfImpriveAdapt.notifyItemChanged(tag1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /***
     * 保存
     */
    private void save(String flag, String message) {
        // Submits the review result with the full item list. A flag of 1 is a rejection and needs
        // a message; any other flag approves. Success shows a toast and closes the screen.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("exUserId", exUserId);
        params.put("itemData", new Gson().toJson(list));
        params.put("status", getIntent().getStringExtra("status"));
        // The improver and checker extras are sent only when present. status and id are always
        // sent, even if their extras are null.
        if (getIntent().getStringExtra("improverUserId") != null) {
            params.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            params.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        if (getIntent().getStringExtra("checkUserId") != null) {
            params.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        }
        if (getIntent().getStringExtra("checkUserName") != null) {
            params.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        }
        params.put("id", exId);
        // Rejection: an empty message stops here and dismisses the progress dialog. Otherwise it
        // sends improveReview 2 with isCommit 1 and isImprove 0.
        if (flag.equals("1")) {  //不通过
            if (message.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            } else {
                params.put("message", message);
                params.put("improveReview", "2");
                params.put("isCommit", "1");
                params.put("isImprove", "0");
            }
        } else {
            params.put("message", message);
            // Approval: isImprove becomes 1 as soon as any item has a nonzero halfSame plus
            // noSame, and 0 otherwise. For example, items (0,0) then (1,0) set 0, then 1, then
            // stop. With an empty list, isImprove is not sent at all.
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getHalfSame() + list.get(i).getNoSame()) != 0) {
                    params.put("isImprove", "1");
                    break;
                } else {
                    params.put("isImprove", "0");
                }
            }
            params.put("isCommit", "1");
            params.put("improveReview", "1");

        }

        List<Object> list1 = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list1.add(map);
        }

        // The request carries only params. Success finishes the activity, so the caller's list
        // reloads only if it refreshes on return.
        MyHttpUtils.post(activity,
                RequestApi.exupdatePoint, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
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
     * Full-screen popup asking for the rejection reason. A blank entry only shows a toast. A
     * non-blank one calls save with flag 1 and the trimmed text, and the popup itself stays open.
     */
    public void inputWindow() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        Button button_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button button_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText editText = (EditText) contentView.findViewById(R.id.et_msg);
        txt_dialog_msg.setText("不通过理由");
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("")) {
                    showToast("不通过理由必填");
                } else {
                    save("1", editText.getText().toString().trim());
                }

            }
        });
        // Dims when shown and restores in the dismiss listener. Every popup in this screen uses
        // this same pairing, so a popup closed any other way would leave the window dimmed.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole window's alpha: 0.7 dims the screen behind a popup and 1 restores it.
     * FLAG_DIM_BEHIND is added on each call and never removed here.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * lineBean comes from the json extra in init. type is the record type from the intent, read in
     * both onResume and init and sent by getData as both exType and type.
     */
    SelfLineBean lineBean;
    int type;

    /**
     * 权重分值
     */
    private void getDate() {
        // Fetches per-status totals for this record and turns them into four percentages rounded
        // half-up and the circle value. Shares that would divide by zero are shown as 0.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity,
                RequestApi.exReCountPoints, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);

                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jresult = jsonObject.getJSONObject("result");
                        totalN = jresult.getDouble("totalN");
                        totalStruct = jresult.getDouble("totalStruct");
                        allSameTotal = jresult.getDouble("allSameTotal");
                        halfSameTotal = jresult.getDouble("halfSameTotal");
                        noSameTotal = jresult.getDouble("noSameTotal");
                        notApplyTotal = jresult.getDouble("notApplyTotal");
                        notApplyScore = jresult.getDouble("notApplyScore");
                        // The full, half and no-match shares are taken over applicable items only,
                        // so they add up to 100 apart from rounding. For example, totalStruct 20,
                        // notApplyTotal 4, allSame 10, halfSame 4 and noSame 2 give 62.5%, 25% and
                        // 12.5%. With no applicable items these shares are 0.
                        double allSame = totalStruct - notApplyTotal == 0 ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100;
                        double allSame1 = new BigDecimal(allSame).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_allSameP.setText(allSame1 + "%");

                        double halfSameTotal1 = totalStruct - notApplyTotal == 0 ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100;
                        double halfSameTotal2 = new BigDecimal(halfSameTotal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_halfSameP.setText(halfSameTotal2 + "%");

                        double noSameTotal1 = totalStruct - notApplyTotal == 0 ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100;
                        double noSameTotal2 = new BigDecimal(noSameTotal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_noSameP.setText(noSameTotal2 + "%");

                        // The not-applicable share is taken over all items, so 4 of 20 gives 20%.
                        // A total of 0 gives 0.
                        double notApplyTotal1 = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                        double notApplyTotal2 = new BigDecimal(notApplyTotal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_notApplyP.setText(notApplyTotal2 + "%");

                        // The overall score counts a half match as half. With the numbers above,
                        // (10 + 4 × 0.5) / 16 × 100 = 75. Values are rounded half-up to two
                        // places, and the double's text drops trailing zeros, so 62.50 shows as
                        // 62.5%.
                        double point = totalStruct - notApplyTotal == 0 ? 0 : (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                        double point1 = new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The rounded value passes through its string form into a float for the
                        // circle bar, so the bar gets the same two-place value as the text.
                        circle_bar.setPercentData(Float.parseFloat(String.valueOf(point1)), new DecelerateInterpolator());
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    public void inputWindow2() {
        // Delete confirmation. Yes calls delete with an empty message and closes the popup at
        // once, before the request returns.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        Button button_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button button_no = (Button) contentView.findViewById(R.id.dialog_no);

        TextView dialog_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        txt_dialog_msg.setText("提示");
        button_yes.setText("确定");
        button_no.setText("取消");
        dialog_msg.setText("确定要删除检查表吗？删除之后将不能恢复");

        button_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delete("");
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

    public void inputWindow3() {
        // Return confirmation whose wording follows userIsTerm. It matches tv_return's label from
        // init and the status that changeExUserFlow will send.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        TextView dialog_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        Button button_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button button_no = (Button) contentView.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {
            dialog_msg.setText("确认将该查检表退回到汇总中状态");
        } else {
            dialog_msg.setText("确认将该查检表退回到查检中状态");
        }
        dialog_msg.setTextSize(15);
        dialog_msg.setTextColor(getResources().getColor(R.color.black));
        txt_dialog_msg.setText("确认退回");
        button_yes.setText("确定");
        button_no.setText("取消");
        button_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        button_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changeExUserFlow();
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

    /***
     *删除检查表******
     */
    private void delete(String message) {
        // Deletes this record by sending exUserId as ids. Success shows a toast and closes the
        // screen.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("ids", exUserId);
        params.put("message", message);

        MyHttpUtils.post(activity,
                RequestApi.delete, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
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

    private void changeExUserFlow() {
        // Moves the record back: status 12 for userIsTerm records and 1 otherwise, in step with
        // the dialog and button wording. Success closes the screen.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        if (lineBean.getUserIsTerm()) {
            params.put("status", "12");
            //汇总中
        } else {
            params.put("status", "1");
            //检查中
        }
        MyHttpUtils.post(activity,
                RequestApi.changeExUserFlow, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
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

    /***
     *催办/
     */
    private void promptEx() {
        // Sends an urge for this one record through exUserIds. The screen stays open, and only a
        // toast confirms success.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserIds", exUserId);
        MyHttpUtils.post(activity,
                RequestApi.promptEx, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);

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

    /***
     * 筛选
     */
    PopupWindow morePopwin;

    /**
     * Builds the filter popup once and reuses it afterwards. Each option reloads through getData
     * and updates tv_filter. The dismiss listener is set again on every show and only restores the
     * alpha.
     */
    public void showPopupwindow() {

        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View morePopupWin = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(morePopupWin);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // The colour's alpha byte is zero, so the popup gets a background object with no
            // visible fill.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));

            morePopupWin.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();

                }
            });
            morePopupWin.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // 显示PopupWindow
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    public void goBack(View view) {
        // Closes the screen without sending anything.
        finish();

    }

    /**
     * 检查表适配
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        /**
         * One row per module: title, item count and, when open, a nested list built from list at
         * the same position. list is the same listChild object, which onBind also reads directly.
         */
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
        public void onBind(final Holder holder, final int postion, final SelfOneBean bean) {
            // The title shows the position over the module count; the second of five modules reads
            // 2/5模块:name.
            holder.tv_group.setText((postion + 1) + "/" + listChild.size() + "模块:" + bean.getModel());
            /***内层 模块内************/
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, postion);
            // A new inner adapter is made on every bind and stored in the shared
            // checkImpriveAdapt2 field, which therefore holds the last bound module's adapter. The
            // count is coloured through HTML font markup.
            String count = "<font color ='#28C3C8'>" + listChild.get(postion).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // Closed modules keep whatever inner adapter the recycled row already had; it is only
            // hidden.
            if (bean.getOpen()) {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(postion));


                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Tapping the header flips open and rebinds every row, which rebuilds every inner
            // adapter and resets the per-item toggles.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.getOpen()) {
                        bean.setOpen(true);
                    } else {
                        bean.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            TextView tv_item_number;
            MyRecycleView myRecycleView;
            ImageView iv_group;
            LinearLayout ll_image;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                view_line = itemView.findViewById(R.id.view_line);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /***
     * 子项  适配
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;

    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {

        /**
         * Binds one check item: score, notes, two photo strips, improvement details and up to two
         * effect evaluations. index holds the module position passed in by the outer adapter.
         */
        Activity activity;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        int index;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation6, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, final int position, final SelfTastBean items) {
            // Numbering restarts at 1 in each module.
            viewHolder.tv_number.setText(position + 1 + "、");
            viewHolder.tv_content.setText(items.getContent() + "(共" + items.getPersonNum() + "分）");
            // A notApply value of -1 marks an item as not applicable. The point is then replaced
            // by red text and the unit is hidden.
            if (items.getNotApply() == -1) {
                //不适用
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
            } else {
                //适用

                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(items.getPoint());
                // Full score is judged by comparing point and personNum as text, so 5 and 5.0
                // count as different here, unlike the numeric test for l_improve below.
                if (items.getPersonNum().equals(items.getPoint())) {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
            }

            // Each optional text row shows only when its value is non-null and non-empty.
            if (items.getMemo() != null && !items.getMemo().equals("")) {
                //备注
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(items.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            // Clearing the text in the hidden case stops a recycled row from carrying a previous
            // item's advice or measure.
            if (items.getAdvice() != null && !items.getAdvice().equals("")) {
                //建议
                viewHolder.tv_advice.setText(items.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);

            }
            if (items.getImprove() != null && !items.getImprove().equals("")) {
                //措施
                viewHolder.tv_improve.setText(items.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);

            }
            // A fresh horizontal PhotoAdapter2 is made on each bind. photosUrl is a
            // comma-separated list of relative paths, so a.jpg,b.jpg gives two thumbnails.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (items.getPhotosUrl() != null && !items.getPhotosUrl().equals("")) {
                //查检备注图片
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(items.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, Object data) {
                        // The viewer gets every path in this strip, prefixed with the base url,
                        // plus the tapped index to start from.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> range = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            range.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", range);
                        intent.putExtra("image_index", index);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            }


            // This second strip shows pictureUrl, the field that UploadVideo appends to after an
            // upload, so a new picture appears here after the module row is rebound.
            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            if (items.getPictureUrl() != null && !items.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(items.getPictureUrl().split(",")));
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> range = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            range.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", range);
                        intent.putExtra("image_index", index);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            }
            // Modes 1 and 2 get labels. Any other non-empty value leaves tv_style visible with
            // whatever text the recycled row already had.
            if (items.getImproveMode() != null && !items.getImproveMode().equals("")) {
                viewHolder.tv_style.setVisibility(View.VISIBLE);
                if (items.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:现场");
                } else if ((items.getImproveMode().equals("2"))) {
                    viewHolder.tv_style.setText("方式:其他");
                }
            } else {
                viewHolder.tv_style.setVisibility(View.GONE);
            }


            // When a value is empty, its row and divider are hidden and the text is reset to the
            // bare prefix.
            if (items.getCauseAnalysis() != null && !items.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + items.getCauseAnalysis());
                viewHolder.view_auseAnalysis.setVisibility(View.VISIBLE);
                viewHolder.tv_auseAnalysis.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
                viewHolder.view_auseAnalysis.setVisibility(View.GONE);
                viewHolder.tv_auseAnalysis.setVisibility(View.GONE);
            }
            if (items.getImproveMethod() != null && !items.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:" + items.getImproveMethod());
                viewHolder.view_measure.setVisibility(View.VISIBLE);
                viewHolder.tv_measure.setVisibility(View.VISIBLE);

            } else {
                viewHolder.tv_measure.setText("措施:");
                viewHolder.view_measure.setVisibility(View.GONE);
                viewHolder.tv_measure.setVisibility(View.GONE);

            }
            if (items.getImproveResultText() != null && !items.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:" + items.getImproveResultText());
                viewHolder.view_effect.setVisibility(View.VISIBLE);
                viewHolder.tv_effect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_effect.setText("效果:");
                viewHolder.view_effect.setVisibility(View.GONE);
                viewHolder.tv_effect.setVisibility(View.GONE);
            }

            // && binds before ||, so the improvement block hides when point numerically equals
            // personNum or when the item is not applicable. A null point hides it only for a
            // not-applicable item. personNum must parse as a number whenever point is non-null.
            if (items.getPoint() != null && Double.parseDouble(items.getPoint()) == Double.parseDouble(items.getPersonNum()) || items.getNotApply() == -1) {
                viewHolder.l_improve.setVisibility(View.GONE);
            } else {
                viewHolder.l_improve.setVisibility(View.VISIBLE);

            }
            // If both flags are 0, the effect area hides. If only the second flag is set, the
            // second text shows. If the first flag is set, the first text shows and the second is
            // hidden, and ll_xia can then reveal the second.
            if (items.getImproveEffectEvaluationFlag() == 0 && items.getEffectEvaluationFlag() == 0) {
                viewHolder.ll_effect.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect.setVisibility(View.VISIBLE);
                if (items.getImproveEffectEvaluationFlag() == 0 && items.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text.setVisibility(View.GONE);
                } else if (items.getImproveEffectEvaluationFlag() != 0 && items.getEffectEvaluationFlag() == 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                } else if (items.getImproveEffectEvaluationFlag() != 0 && items.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                }
            }
            // Evaluator name, time and result are filled whether or not their rows are visible. A
            // missing name leaves only the label.
            if (items.getImproveEffectEvaluatioFlagnUserName() == null) {
                viewHolder.tv_effect_name.setText("评价人:");
            } else {
                viewHolder.tv_effect_name.setText("评价人:" + items.getImproveEffectEvaluatioFlagnUserName());
            }
            // A time that cannot be formatted falls back to the bare label instead of failing the
            // bind.
            try {
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond("" + items.getImproveEffectEvaluationUpdateTime(), "yyyy-MM-dd HH:mm:ss"));

            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");
            }
            // Flags 1, 2 and 3 map to not improved, partly problematic and improved. Any other
            // value leaves the previous text.
            if (items.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (items.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (items.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }
            if (items.getImproveEffectEvaluation() != null && !items.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:" + items.getImproveEffectEvaluation());
            } else {
                viewHolder.tv_remake.setText("评价:");
            }

            // The second evaluation repeats the same name, time, result and remark steps using the
            // effectEvaluation fields.
            if (items.getEffectEvaluationUserName() == null) {
                viewHolder.tv_effect_name2.setText("评价人:");
            } else {
                viewHolder.tv_effect_name2.setText("评价人:" + items.getEffectEvaluationUserName());
            }
            try {
                viewHolder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond("" + items.getEffectEvaluationUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time2.setText("评价时间：");
            }

            if (items.getEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style2.setText("改进情况:未改进");
            } else if (items.getEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (items.getEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style2.setText("改进情况:已改进");
            }
            if (items.getEffectEvaluation() != null && !items.getEffectEvaluation().equals("")) {
                viewHolder.tv_remake2.setText("评价:" + items.getEffectEvaluation());
            } else {
                viewHolder.tv_remake2.setText("评价:");
            }
            // The count label and the ll_xia toggle appear only when both evaluations exist.
            if (items.getImproveEffectEvaluationFlag() == 0 || items.getEffectEvaluationFlag() == 0) {
                viewHolder.tv_eff_all.setText("效果评价");
                viewHolder.ll_xia.setVisibility(View.GONE);
            } else {
                viewHolder.tv_eff_all.setText("效果评价（2条）");
                viewHolder.ll_xia.setVisibility(View.VISIBLE);

            }
            // The toggle shows or hides the second evaluation and swaps the arrow. Its state lives
            // only in the views, so a rebind resets it to the rule above.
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
         * Looks up each view once when the row is created; onBind then only sets their contents
         * and visibility.
         */
        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rvPhoto;
            TextView tv_number;
            TextView tv_improve;
            ImageView tv_message;
            TextView tv_advice;
            TextView tv_auseAnalysis;
            View view_auseAnalysis;
            View view_style;
            View view_measure;
            View view_effect;
            TextView tv_measure;
            TextView tv_fen;
            TextView tv_point;
            TextView tv_content;
            LinearLayout ll_effect_text2;
            TextView tv_effect;
            TextView tv_memo;
            TextView tv_remake;
            TextView tv_style;
            LinearLayout ll_effect;
            RecyclerView rvPicture;
            LinearLayout ll_picture;
            LinearLayout ll_creatpic;
            LinearLayout ll_improve;
            LinearLayout ll_advice;
            LinearLayout ll_memo;
            LinearLayout ll_xia;
            TextView tv_effect_name;
            TextView tv_effect_time;
            TextView tv_effect_style;
            LinearLayout ll_effect_text;
            TextView tv_effect_name2;
            TextView tv_effect_time2;
            TextView tv_effect_style2;
            TextView tv_remake2;
            TextView tv_status;
            TextView tv_eff_all;
            LinearLayout l_improve;

            public Holder(View itemView) {
                super(itemView);
                ll_effect_text2 = (LinearLayout) itemView.findViewById(R.id.ll_effect_text2);
                tv_effect_time2 = (TextView) itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = (TextView) itemView.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = (TextView) itemView.findViewById(R.id.tv_effect_style2);
                tv_remake2 = (TextView) itemView.findViewById(R.id.tv_remake2);


                view_auseAnalysis = itemView.findViewById(R.id.view_auseAnalysis);
                view_style = itemView.findViewById(R.id.view_style);
                view_measure = itemView.findViewById(R.id.view_measure);
                view_effect = itemView.findViewById(R.id.view_effect);

                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                tv_fen = (TextView) itemView.findViewById(R.id.tv_fen);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);

                rvPicture = (RecyclerView) itemView.findViewById(R.id.rv_picture);
                ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture2);

                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                tv_auseAnalysis = (TextView) itemView.findViewById(R.id.tv_auseAnalysis);
                tv_measure = (TextView) itemView.findViewById(R.id.tv_measure);
                tv_effect = (TextView) itemView.findViewById(R.id.tv_effect);
                tv_style = (TextView) itemView.findViewById(R.id.tv_style);
                ll_effect = (LinearLayout) itemView.findViewById(R.id.ll_effect);
                tv_remake = (TextView) itemView.findViewById(R.id.tv_remake);

                ll_xia = (LinearLayout) itemView.findViewById(R.id.ll_xia);
                tv_message = (ImageView) itemView.findViewById(R.id.tv_message);

                tv_effect_name = (TextView) itemView.findViewById(R.id.tv_effect_name);
                tv_effect_time = (TextView) itemView.findViewById(R.id.tv_effect_time);
                tv_effect_style = (TextView) itemView.findViewById(R.id.tv_effect_style);
                ll_effect_text = (LinearLayout) itemView.findViewById(R.id.ll_effect_text);
                tv_eff_all = (TextView) itemView.findViewById(R.id.tv_eff_all);
                l_improve = (LinearLayout) itemView.findViewById(R.id.l_improve);

            }
        }
    }

    /**
     * The chosen improver list, built from the intent in init or from the picker result. Only its
     * first entry is read.
     */
    List<HospitalUserBean> selectList6;
    /**
     * The outer module list. init gives it a layout manager, and getData attaches a new adapter on
     * every load.
     */
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;

    public void inputWindow4() {
        // Finish confirmation. Yes closes this popup first, then asks for the required remark in
        // inputWindow6.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        TextView dialog_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        Button button_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button button_no = (Button) contentView.findViewById(R.id.dialog_no);

        dialog_msg.setText("此检查表尚未完成改进，是否确认结束？");
        dialog_msg.setTextSize(15);
        dialog_msg.setTextColor(getResources().getColor(R.color.black));
        txt_dialog_msg.setText("确认完成");
        button_yes.setText("确定");
        button_no.setText("取消");
        button_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        button_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow6();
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

    public void inputWindow6() {
        // Remark input for finishing. An empty remark only shows a toast. In either case the popup
        // closes, so the user must start again from the finish button.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow2.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        Button button_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button button_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText editText = (EditText) contentView.findViewById(R.id.et_msg);
        editText.setHint("请输入备注（必填）");
        txt_dialog_msg.setText("备注");
        button_yes.setText("确定");
        button_no.setText("取消");
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(editText.getText().toString().trim());
                }
                mPopWindow2.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void changeStatus(String remake) {
        // Posts the finish with the remark. Success shows a toast and closes the screen.
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("message", remake);
        MyHttpUtils.post(activity,
                RequestApi.finishExUserFlow, params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>>>>", msg);
                        showToast(msg);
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

    /***
     * 三个点
     */
    void PopupWindow3() {
        // Bottom menu behind tv_more, which only initiators see. ll_1 is finish, ll_3 delete and
        // ll_4 cancel. ll_5 is revoke, shown only when isProgress and revertButton both hold.
        // ll_2, the improver change, is hidden.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow3.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        final LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        final LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        final LinearLayout ll_3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        final LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        final LinearLayout ll_5 = (LinearLayout) contentView.findViewById(R.id.ll_5);
        if (isProgress && lineBean.getRevertButton()) {
            ll_5.setVisibility(View.VISIBLE);
        } else {
            ll_5.setVisibility(View.GONE);
        }
        ll_2.setVisibility(View.GONE);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
                inputWindow4();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变改进人
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                // Request code 888 is the one onActivityResult matches to read the chosen user.
                // The from and tag extras go to the picker as they stand.
                intent.putExtra("from", 10);
                intent.putExtra("tag", 2);
                activity.startActivityForResult(intent, 888);
                mPopWindow3.dismiss();

            }
        });

        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
                inputWindow2();

            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
                inputWindow5();

            }

        });
        setBackgroundAlpha(0.7f);
        mPopWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void inputWindow5() {
        // Revoke confirmation with the title hidden. Yes calls returnBack and closes the popup
        // without waiting for the request.
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //这里是获取activity_main.xml的布局
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView txt_dialog_msg = (TextView) contentView.findViewById(R.id.text);
        Button button_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button button_no = (Button) contentView.findViewById(R.id.dialog_no);
        TextView txt_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        txt_dialog_msg.setVisibility(View.GONE);
        button_yes.setText("是");
        button_no.setText("否");
        txt_msg.setText("是否确认撤回?");
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只针对改进人
                returnBack();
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

    private void returnBack() {
        // Reverts the record using its current status extra and an empty message. On success the
        // toast points the user to the improvement list, and the screen closes.
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        map.put("exUserStatus", getIntent().getStringExtra("status"));
        map.put("message", "");
        MyHttpUtils.post(activity,
                RequestApi.revertStatusByUserId, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e(">>>>", msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        showToast("撤回成功,请到持续改进列表进行操作");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });

    }
}
