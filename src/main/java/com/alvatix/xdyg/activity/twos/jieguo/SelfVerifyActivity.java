/*
 * Shows one assessment record, named by the exUserId, exId and type intent extras, and lets the
 * user mark checked items for appeal, type a reason, then store a draft or submit. init starts
 * three separate posts: getDate fetches recomputed score totals for the ring chart and
 * percentages, getTable fetches remarks and header rows, and getData fetches the item list and
 * groups it into modules. The modules are kept in two index-aligned lists, listMode and listChild.
 * The nested adapters read and write those same item beans as the user taps and types, and save
 * flattens them into the itemData JSON. Photo results come back through onActivityResult and are
 * appended to an item's picture lists by UploadVideo.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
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

/**
 * The activity field, showToast, the progress dialog calls, clearRed and getGroup used below are
 * not declared here, so they come from AActivity or its ancestors.
 */
public class SelfVerifyActivity extends AActivity {

    /**
     * Server ids of the record, filled from intent extras in init and sent with the table request,
     * the item request and every save.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Record type from the intent. init reads it with default -1 and onResume rereads it with
     * default 0. It is sent with the item list request, picks the stats title when 10 and the
     * fallback improver when 7 or 9. save takes a String parameter of the same name that hides
     * this field inside it.
     */
    int type;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_stic)
    TextView tv_stic;
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.view_after)
    View view_after;
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.view_before)
    View view_before;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    /**
     * Holds at most one improver. It is the one named by the improverUserName and improverUserId
     * extras, or the current user for types 7 and 9 when those extras are missing. Otherwise it
     * stays null and tv_progress is left untouched.
     */
    List<HospitalUserBean> selectList6;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_state)
    TextView tv_state;

    /**
     * Totals from the recount response, kept in fields so setData(1) can redraw the stats without
     * another request. The three match shares divide by totalStruct minus notApplyTotal, the
     * applicable items only, while the not-applicable share divides by totalStruct.
     */
    double totalN ;
    double totalStruct ;
    double allSameTotal ;
    double halfSameTotal ;
    double noSameTotal ;
    double notApplyTotal ;
    double notApplyScore ;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    /**
     * Item list from getData's response in server order, before it is grouped into modules.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header rows from getTable's response, handed to selfHeaderAdapt.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One entry per distinct model in first-seen order. Each index here matches the same index in
     * listChild, and the module adapter, UploadVideo, the appeal check and save all rely on that
     * pairing.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items grouped by module, index-aligned with listMode. The inner beans are the same objects
     * the item adapter edits, so the user's choices and reasons land here directly and save sends
     * them from here.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Item adapter of the module row bound most recently; each bind of an open module replaces it.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Parsed from the json extra in init; passed to getGroup and read again when tv_r opens the
     * remark screen.
     */
    SelfLineBean lineBean;
    @Override
    protected void onResume() {
        // On every resume the type is reread with default 0 and passed as text, together with the
        // exUserId extra, to clearRed.
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"),type+"");

    }

    @Override
    public void init() {
        // lineBean is parsed first because getGroup below and the tv_r handler both read it.
        Gson gson = new Gson();
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // getDate reads exUserId straight from the intent rather than the field, so it can run
        // before the fields below are assigned. Its response fills the ring and percentages on its
        // own, apart from getTable and getData.
        getDate();
        ll_data2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Replaces any value onResume read. Here a missing extra yields -1, which matches none of
        // the type checks below.
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        // The header adapter must exist before getTable is called, because getTable's response
        // passes checkBasicModels to it.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 the improver is the one from the extras when both are present,
        // otherwise the logged-in user from Tools.getUserInfo. For other types an improver is set
        // only when both extras are present.
        if (type == 7 || type == 9) {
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
        // Both requests are posted here. getData shows the progress dialog and each request's
        // onFinish dismisses it.
        getTable();
        getData();
    }

    public void goBack(View view) {
        finish();
    }


    /**
     * One click handler covers the toolbar button, the two stat tabs, the two collapse toggles,
     * back and the three submit buttons. The submit buttons call save with codes 1 (draft,
     * isCommit 0), 2 and 3, whose request fields are set in save.
     */
    @OnClick({R.id.tv_r, R.id.tv_appeal, R.id.tv_complete, R.id.ll_back, R.id.tv_save, R.id.ll_before, R.id.ll_after, R.id.ll_xia2, R.id.ll_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The after tab redraws the stats from the recount totals with setData(1). The before
            // tab uses counts passed in the intent with setData(2). The selected state and the
            // underline follow the chosen tab.
            case R.id.ll_after:
                tv_after.setSelected(true);
                tv_before.setSelected(false);
                view_after.setVisibility(View.VISIBLE);
                view_before.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            case R.id.ll_back:
                returnBackWindow();
                break;
            case R.id.ll_before:
                tv_before.setSelected(true);
                tv_after.setSelected(false);
                view_before.setVisibility(View.VISIBLE);
                view_after.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            // Toggles the hint block and swaps the arrow icon, icon_shang while it is open and
            // icon_xia while it is closed.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Same toggle for the header list, with the arrow on tv_message.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_appeal:
                // i counts the items that would be appealed; each counted item must carry a
                // reason.
                int i = 0;
                for (int j = 0; j < listChild.size(); j++) {
                    for (int k = 0; k < listChild.get(j).size(); k++) {
                        // An item counts when it is marked checked ("1") and either has no appeal
                        // flag "1" yet, or has flag "1" with agree value 2. A counted item with a
                        // null or empty reason stops the loop with a toast naming its 1-based
                        // module and item, e.g. j=0, k=2 names module 1, item 3, and nothing is
                        // sent.
                        if (listChild.get(j).get(k).getIsCheckFlag() != null && listChild.get(j).get(k).getIsCheckFlag().equals("1") && (listChild.get(j).get(k).getImproveAppealFlag() == null || !listChild.get(j).get(k).getImproveAppealFlag().equals("1"))) {
                            i++;
                            if (listChild.get(j).get(k).getImproveAppealReason() == null || listChild.get(j).get(k).getImproveAppealReason().equals("")) {
                                showToast("模板" + (j + 1) + "第" + (k + 1) + "个查检项申诉理由必填");
                                return;
                            }
                        } else if (listChild.get(j).get(k).getIsCheckFlag() != null && listChild.get(j).get(k).getIsCheckFlag().equals("1") && listChild.get(j).get(k).getImproveAppealFlag() != null && listChild.get(j).get(k).getImproveAppealFlag().equals("1")) {
                            if (listChild.get(j).get(k).getImproveAppealAgree() == 2) {
                                i++;
                                if (listChild.get(j).get(k).getImproveAppealReason() == null || listChild.get(j).get(k).getImproveAppealReason().equals("")) {
                                    showToast("模板" + (j + 1) + "第" + (k + 1) + "个查检项申诉理由必填");
                                    return;
                                }
                            }
                        }

                    }
                }
                // With no counted item nothing is marked, so the request is not sent and the user
                // is asked to pick items.
                if (i > 0) {
                    save("3");
                } else {
                    showToast("请选择要申诉的查检项");
                }
                break;
            case R.id.tv_complete:
                save("2");
                break;
            // Opens CheckBeiZhuActivity with the record ids, the type, lineBean's getUserIsTerm as
            // isMoreCheck and two extras passed through unchanged. lineBean must already have been
            // parsed by init.
            case R.id.tv_r:
                Intent intent = new Intent();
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
                save("1");
                break;
        }

    }


    /**
     * Fetches the record's remarks and header rows from RequestApi.exInfo. Only the first element
     * of exUserModels is read; an empty array makes getJSONObject(0) throw JSONException out of
     * onResponse before any view is changed.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);

                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String appealMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                // org.json's getString turns a JSON null into the text "null", so that text is
                // treated like the empty string and hides the section.
                if (checkRemark != null && !checkRemark.equals("null") && !checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                if (improveRemark != null && !improveRemark.equals("null") && !improveRemark.equals(""))
                    {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);
                } else {
                    ll_improve.setVisibility(View.GONE);
                }
                if (appealMessage != null && !appealMessage.equals("") && !appealMessage.equals("null")) {
                    ll_remake.setVisibility(View.VISIBLE);
                    tv_remake.setText(appealMessage);
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // The outer remark box is hidden only when all three parts are hidden. Nothing
                // here makes it visible again, so otherwise it keeps the state it has in the
                // layout.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // The array is read back as JSON text and parsed by Gson into the header models. A
                // null or empty result hides the header block instead of showing an empty list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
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


    /**
     * Fetches the item list with isBad and backList fixed at 1, then groups it by module. exId is
     * sent only when non-null. The other values are joined onto empty text, so a null exUserId is
     * sent as the text "null".
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        if (exId != null)
            map.put("exId", "" + exId);
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        map.put("isBad", "1");
        map.put("type", "" + type);
        map.put("backList", "1");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                JSONObject jsonObject = new JSONObject(result);

                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // First pass: collect each distinct model in first-seen order, each starting open.
                // Items with models A, B, A, C give listMode [A, B, C].
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag == false) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Second pass: one item list per module in listMode order, keeping server order
                // inside each. The example gives listChild [[item1, item3], [item2], [item4]], so
                // listChild.get(j) always matches listMode.get(j).
                for (int j = 0; j < listMode.size(); j++) {
                    List<SelfTastBean> listItem = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            listItem.add(list.get(i));
                        }
                    }
                    listChild.add(listItem);
                }

                // The module adapter takes listChild for its items and listMode as its rows, so
                // both lists must be complete before setDatas triggers binding.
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
     * Asks RequestApi.exReCountPoints for the score totals with isNotSave 1 and stores the seven
     * totals in fields. It then draws the same stats as setData(1) and also sets the visibility of
     * ll_1. Its onFinish is empty because it never shows the progress dialog.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isNotSave", "1");
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                totalN = jsonObject.getDouble("totalN");
                totalStruct = jsonObject.getDouble("totalStruct");
                allSameTotal = jsonObject.getDouble("allSameTotal");
                halfSameTotal = jsonObject.getDouble("halfSameTotal");
                noSameTotal = jsonObject.getDouble("noSameTotal");
                notApplyTotal = jsonObject.getDouble("notApplyTotal");
                notApplyScore = jsonObject.getDouble("notApplyScore");
                // When every structural item is not applicable there is nothing to divide by, so
                // the three match shares show 0% and the ring 0. The not-applicable share is 100%
                // when totalStruct is positive, e.g. 5 of 5, and 0% when both totals are 0.
                if (totalStruct == notApplyTotal) {
                    tv_allSameP.setText(0 + "%");
                    tv_halfSameP.setText(0 + "%");
                    tv_noSameP.setText(0 + "%");
                    double f = totalStruct > 0 ? notApplyTotal / totalStruct * 100 : 0;
                    double b = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(b + "%");
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
                    // Here ll_1 appears only when the orgSameSum extra is present and not zero,
                    // since the ring is 0.
                    if (getIntent().getStringExtra("orgSameSum") != null && Double.parseDouble(getIntent().getStringExtra("orgSameSum")) != 0) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                } else {
                    // Shares are taken over the applicable items. With totalStruct 20,
                    // notApplyTotal 4, allSameTotal 10, halfSameTotal 4 and noSameTotal 2, the
                    // denominator is 16, giving 62.5%, 25.0% and 12.5%. The not-applicable share
                    // is 4 / 20, or 20.0%.
                    double f = allSameTotal / (totalStruct - notApplyTotal) * 100;
                    double b = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_allSameP.setText(b + "%");


                    double f1 = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                    double b1 = new BigDecimal(f1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_halfSameP.setText(b1 + "%");


                    double f2 = noSameTotal / (totalStruct - notApplyTotal) * 100;
                    double b2 = new BigDecimal(f2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noSameP.setText(b2 + "%");

                    double f3 = notApplyTotal / totalStruct * 100;
                    double b3 = new BigDecimal(f3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(b3 + "%");


                    // The ring counts half matches at half weight: (10 + 4 × 0.5) / 16 gives
                    // 75.0%. BigDecimal rounds half-up to two places, and the value reaches the
                    // float through its text form.
                    double f4 = (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                    double b4 = new BigDecimal(f4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(b4)), new DecelerateInterpolator());
                    // ll_1 appears when the orgSameSum extra, rounded the same way, differs from
                    // the ring value, e.g. 72.5 against 75.0. A missing extra hides it.
                    if (getIntent().getStringExtra("orgSameSum") != null && new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != b4) {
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
     * Request codes from 10000 to 19999 carry two indexes, picked out by integer division. For
     * 10305, /100%100 gives 3 and %100 gives 5, so item 3 of module 5 gets the photo. Each index
     * must stay below 100 to survive this packing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode / 10000 == 1) {       //拍照上传
            String fileName =
                    getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            // The image path is read from the imageAdress preferences, where "xxx" stands for no
            // stored path. A cancelled result or an empty path uploads nothing.
            SharedPreferences settings = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            String videoPath = settings.getString("imageAdress", "xxx");
            if (resultCode == Activity.RESULT_OK && !videoPath.equals("xxx") && !videoPath.equals("")) {
                SharedPreferences.Editor editor = settings.edit();
                // The stored path is cleared before the upload, so a later result cannot send the
                // same file again.
                editor.clear();
                editor.apply();
                UploadVideo(Tools.compressImage(videoPath, fileName, 100), requestCode / 100 % 100, requestCode % 100);
            }
        }
    }

    /**
     * Returns the app's external cache directory path, or null when Context.getExternalCacheDir
     * returns no directory.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        return file != null ? file.getPath() : null;
    }

    /**
     * Uploads the file at path to RequestApi.uploadDoc and appends the returned docUrl and id to
     * one item's picture lists. Mind the argument order: childIndex picks the item, index picks
     * the module in listChild.
     */
    void UploadVideo(String path, int childIndex, int index) {
        String suff = ".doc";
        if (path.contains(".doc")) {
            suff = ".doc";
        } else if (path.contains(".txt")) {
            suff = ".txt";
        } else if (path.contains(".mp3")) {
            suff = ".mp3";
        } else if (path.contains(".ppt")) {
            suff = ".ppt";
        } else if (path.contains(".xls")) {
            suff = ".xls";
        } else if (path.contains(".pdf")) {
            suff = ".pdf";
        } else if (path.contains(".jpg")) {
            suff = ".jpg";
        } else if (path.contains(".png")) {
            suff = ".png";
        } else {
            suff = "";
        }
        try {
            // The upload name becomes the last path segment, e.g. /a/b/x.jpg gives x.jpg. The
            // extension chosen above is used only if this step throws, with the prefix "tee".
            String[] values = path.split("/");
            suff = values[values.length - 1];
        } catch (Exception e) {
            suff = "tee" + suff;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, suff, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Status 0 means success. Any other status leaves the item unchanged and shows
                    // no message.
                    if (json.getInt("status") == 0) {
                        String url;
                        String id;
                        // URL and id lists are comma-joined in parallel. An item holding "u1" and
                        // "7" that gets "u2" and "9" ends with "u1,u2" and "7,9"; an item without
                        // a picture id starts both lists fresh.
                        if (listChild.get(index).get(childIndex).getPictureId() != null && !"".equals(listChild.get(index).get(childIndex).getPictureId())) {
                            url = listChild.get(index).get(childIndex).getPictureUrl() + "," + json.getJSONObject("result").getString("docUrl");
                            id = listChild.get(index).get(childIndex).getPictureId() + "," + json.getJSONObject("result").getString("id");
                        } else {
                            url = json.getJSONObject("result").getString("docUrl");
                            id = json.getJSONObject("result").getString("id");
                        }
                        listChild.get(index).get(childIndex).setPictureUrl(url);
                        listChild.get(index).get(childIndex).setPictureId(id);
                        // Rebinding the module row builds a new item adapter, so the item shows
                        // the extended lists.
                        selfImpriveAdapt.notifyItemChanged(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Module rows. Each row shows the module title and item count, and when open it hosts a nested
     * item list built from list.get(position), which is listChild.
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
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, final int position, final SelfOneBean data) {

            // The title reads as position over total, e.g. the second of three modules shows 2/3
            // followed by the model name.
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // The item count is wrapped in an HTML font tag and rendered through Html.fromHtml so
            // only the number is coloured.
            String str = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            Spanned text = Html.fromHtml("共" + str + "个检查项");
            holder.tv_item_number.setText(text);
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                //评审点
                checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // A tap flips the bean's open flag and rebinds every row, so other open modules also
            // get fresh item adapters. Edits survive because they are stored in the beans, not in
            // the adapters.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getOpen() == false) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            TextView tv_item_number;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Item rows of one module. Each row shows the four match counts, advice, improvement text, two
     * photo strips and a two-way choice, and writes the choice and appeal reason back into its
     * SelfTastBean. index is the module position inside listChild.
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
        public Holder onCreateHolder(ViewGroup parent, final int viewType) {

            View view = LayoutInflater.from(activity).inflate(R.layout.item_verify_imprive2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {
            viewHolder.tv_number.setText((realPosition + 1) + "、");
            // The content line ends with the item's getPersonNum value in brackets.
            viewHolder.tv_content.setText(data.getContent() + "共(" + data.getPersonNum() + "分)");

            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }
            viewHolder.tv_allSame.setText(data.getAllSame() + "例");
            viewHolder.tv_halfSame.setText(data.getHalfSame() + "例");
            viewHolder.tv_noSame.setText(data.getNoSame() + "例");
            viewHolder.tv_notApply.setText(data.getNotApply() + "例");

            // A zero count is drawn in tv_8, and a non-zero one in its own colour: bg_nomal for
            // full, half_yellow for half and red for none. The not-applicable count keeps its
            // default colour.
            if (data.getAllSame() == 0) {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (data.getHalfSame() == 0) {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (data.getNoSame() == 0) {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // With appeal flag "1", the ll_new block shows the Temp values and the history toggle
            // is offered to reveal the original block. Otherwise ll_new repeats the current values
            // and the history toggle is hidden. Both branches grey out the original counts and
            // labels and start with ll_old hidden.
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                viewHolder.ll_history.setVisibility(View.VISIBLE);
                viewHolder.ll_old.setVisibility(View.GONE);
                viewHolder.ll_new.setVisibility(View.VISIBLE);
                viewHolder.tv_allSame2.setText(data.getAllSameTemp() + "例");
                viewHolder.tv_halfSame2.setText(data.getHalfSameTemp() + "例");
                viewHolder.tv_noSame2.setText(data.getNoSameTemp() + "例");
                viewHolder.tv_notApply2.setText(data.getNotApplyTemp() + "例");
                if (data.getAllSameTemp() == 0) {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getHalfSameTemp() == 0) {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getNoSameTemp() == 0) {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                viewHolder.tv_allSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_halfSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_noSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_notApply.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text1.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text2.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text3.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text4.setTextColor(getResources().getColor(R.color.tv_c));
                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                    viewHolder.tv_appeal.setText(data.getImproveAppealAdvice());
                    viewHolder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_appeal.setText("无");
                    viewHolder.ll_appeal2.setVisibility(View.GONE);
                }
                if (data.getAdviceTemp() != null && !data.getAdviceTemp().equals("")) {
                    viewHolder.tv_advice2.setText(data.getAdviceTemp());
                    viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_advice2.setText("无");
                    viewHolder.ll_advice2.setVisibility(View.GONE);
                }
                if (data.getImproveTemp() != null && !data.getImproveTemp().equals("")) {
                    viewHolder.tv_improve2.setText(data.getImproveTemp());
                    viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_improve2.setText("无");
                    viewHolder.ll_improve2.setVisibility(View.GONE);
                }

            } else {
                viewHolder.ll_history.setVisibility(View.GONE);
                viewHolder.ll_old.setVisibility(View.GONE);
                viewHolder.ll_new.setVisibility(View.VISIBLE);
                viewHolder.tv_allSame2.setText(data.getAllSame() + "例");
                viewHolder.tv_halfSame2.setText(data.getHalfSame() + "例");
                viewHolder.tv_noSame2.setText(data.getNoSame() + "例");
                viewHolder.tv_notApply2.setText(data.getNotApply() + "例");
                if (data.getAllSame() == 0) {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getHalfSame() == 0) {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getNoSame() == 0) {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                viewHolder.tv_allSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_halfSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_noSame.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.tv_notApply.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text1.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text2.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text3.setTextColor(getResources().getColor(R.color.tv_c));
                viewHolder.text4.setTextColor(getResources().getColor(R.color.tv_c));
                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                    viewHolder.tv_appeal.setText(data.getImproveAppealAdvice());
                    viewHolder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_appeal.setText("无");
                    viewHolder.ll_appeal2.setVisibility(View.GONE);
                }
                if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                    viewHolder.tv_advice2.setText(data.getAdvice());
                    viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_advice2.setText("无");
                    viewHolder.ll_advice2.setVisibility(View.GONE);
                }
                if (data.getImprove() != null && !data.getImprove().equals("")) {
                    viewHolder.tv_improve2.setText(data.getImprove());
                    viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_improve2.setText("无");
                    viewHolder.ll_improve2.setVisibility(View.GONE);
                }

            }

            // The original block's advice and improvement always come from the current values,
            // whatever the appeal flag.
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText(data.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_advice.setText("无");
                viewHolder.ll_advice.setVisibility(View.GONE);
            }
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                viewHolder.tv_improve.setText(data.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_improve.setText("无");
                viewHolder.ll_improve.setVisibility(View.GONE);
            }
            // New photo adapters are made on each bind, so a recycled row never keeps another
            // item's photos.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
            viewHolder.rvPhoto2.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            viewHolder.rvPhoto2.setAdapter(photoAdapter2);

            // Unless the item has appeal flag "1", the Temp photo fields are overwritten with the
            // current ones, so the second strip shows the current photos. This writes into the
            // bean that save later sends.
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {

            } else {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }

            // An empty or null URL list hides the whole strip container; otherwise the
            // comma-separated URLs become the strip's items.
            if (data.getPhotosUrlTemp() == null || data.getPhotosUrlTemp().equals("")) {
                viewHolder.ll_creatpic2.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto2.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic2.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                // A tap opens ImagePagerActivity with every URL of that strip prefixed by
                // RequestApi.getBaseUrl, plus the tapped position so the pager starts on that
                // photo.
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> result = new ArrayList<>();

                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            result.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }

                        intent.putExtra("image_urls", result);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }

            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> result = new ArrayList<>();

                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            result.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }

                        intent.putExtra("image_urls", result);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            // icon_gxl marks the selected option and icon_gxh the other, and choosing ll_site also
            // shows the ll_not reason block. For a checked item with appeal flag "1" or "2", agree
            // 2 selects ll_site and agree 1 selects ll_other. Any other agree value is reset to 1
            // in the bean itself.
            if (data.getIsCheckFlag() != null && data.getIsCheckFlag().equals("1") && data.getImproveAppealFlag() != null && (data.getImproveAppealFlag().equals("1") || data.getImproveAppealFlag().equals("2"))) {
                if (data.getImproveAppealAgree() == 2) {
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    viewHolder.ll_not.setVisibility(View.VISIBLE);
                } else if (data.getImproveAppealAgree() == 1) {
                    viewHolder.ll_not.setVisibility(View.GONE);
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                } else {
                    data.setImproveAppealAgree(1);
                    viewHolder.ll_not.setVisibility(View.GONE);
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                }
            } else {
                // Otherwise only isCheckFlag "1" selects ll_site. A null flag is stored as "0" so
                // later checks and save see a value.
                if (data.getIsCheckFlag() != null) {
                    if (data.getIsCheckFlag().equals("1")) {
                        viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                        viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                        viewHolder.ll_not.setVisibility(View.VISIBLE);
                    } else if (data.getIsCheckFlag().equals("0")) {
                        viewHolder.ll_not.setVisibility(View.GONE);
                        viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    } else {
                        viewHolder.ll_not.setVisibility(View.GONE);
                        viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    }
                } else {
                    viewHolder.ll_not.setVisibility(View.GONE);
                    data.setIsCheckFlag("0");
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                }
            }

            // The old watcher must come off before setText. A recycled holder still has the
            // previous item's watcher, which would otherwise copy this item's reason into that
            // other bean.
            if (viewHolder.watcher != null) {
                viewHolder.et_improve.removeTextChangedListener(viewHolder.watcher);
            }
            // A null reason is shown as empty text, so a recycled row never shows a leftover
            // reason.
            if (data.getImproveAppealReason() != null) {
                viewHolder.et_improve.setText(data.getImproveAppealReason());
            } else {
                viewHolder.et_improve.setText("");
            }
            // On a message, rebuilds the comma lists of picture URLs and ids without the entry at
            // position msg.arg2, then rebinds this row. For example URLs "a,b,c" and ids "1,2,3"
            // with arg2 1 become "a,c" and "1,3". A new handler is made on every bind, and the
            // field holds the latest.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String[] urls = data.getPictureUrl().split(",");
                    String[] ids = data.getPictureId().split(",");
                    String listUrl = "";
                    String listId = "";
                    for (int i = 0; i < urls.length; i++) {

                        if (i != msg.arg2) {
                            if ("".equals(listUrl)) {
                                listUrl = urls[i];
                                listId = ids[i];
                            } else {
                                listUrl = listUrl + "," + urls[i];
                                listId = listId + "," + ids[i];
                            }
                        }
                    }
                    data.setPictureId(listId);
                    data.setPictureUrl(listUrl);
                    notifyItemChanged(realPosition);

                }
            };
            // Choosing ll_site on a checked item whose appeal flag is set and not "0" records
            // agree 2. Any other item is marked checked ("1"). The reason box then opens and takes
            // focus.
            viewHolder.ll_site.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    if (data.getIsCheckFlag() != null && data.getIsCheckFlag().equals("1") && data.getImproveAppealFlag() != null && !data.getImproveAppealFlag().equals("0")) {
                        data.setImproveAppealAgree(2);
                    } else {
                        data.setIsCheckFlag("1");
                    }
                    viewHolder.ll_not.setVisibility(View.VISIBLE);
                    viewHolder.et_improve.requestFocus();
                }
            });


            // Choosing ll_other on a checked item whose appeal flag is set and not "0" only
            // unmarks it. Any other item also gets agree 1. Both paths store "0" and hide the
            // reason box.
            viewHolder.ll_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    viewHolder.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    if (data.getIsCheckFlag() != null && data.getIsCheckFlag().equals("1") && data.getImproveAppealFlag() != null && !data.getImproveAppealFlag().equals("0")) {
                        data.setIsCheckFlag("0");
                    } else {
                        data.setImproveAppealAgree(1);
                        data.setIsCheckFlag("0");
                    }
                    viewHolder.ll_not.setVisibility(View.GONE);
                }
            });
            // The watcher is kept in the holder so the next bind can remove it. It stores the
            // trimmed text as the reason that the appeal check in onViewClicked requires.
            viewHolder.et_improve.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveAppealReason(viewHolder.et_improve.getText().toString().trim());
                }
            });
            // Shows or hides the original values block of an appealed item.
            viewHolder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_old.getVisibility() == View.GONE) {
                        viewHolder.ll_old.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_old.setVisibility(View.GONE);
                    }
                }
            });


        }

        /**
         * Views of one item row, looked up once. watcher holds the reason listener attached in the
         * latest bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content;
            TextView tv_memo;
            LinearLayout ll_memo;
            TextView tv_improve;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_improve2;
            TextView tv_advice2;
            TextView tv_allSame2;
            TextView tv_halfSame2;
            TextView tv_noSame2;
            TextView tv_notApply2;
            TextView tv_appeal;
            TextView tv_advice;
            LinearLayout ll_not;
            TextView tv_number;
            LinearLayout ll_improve;
            LinearLayout ll_improve2;
            LinearLayout ll_advice;
            LinearLayout ll_advice2;
            LinearLayout ll_appeal2;
            LinearLayout ll_new;
            LinearLayout ll_history;
            LinearLayout ll_old;
            LinearLayout ll_creatpic;
            LinearLayout ll_site;
            LinearLayout ll_other;
            LinearLayout ll_creatpic2;
            RecyclerView rvPhoto;
            RecyclerView rvPhoto2;

            ImageView iv_site;
            ImageView iv_other;
            EditText et_improve;
            TextWatcher watcher;
            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;

            public Holder(View view) {
                super(view);
                ll_appeal2 = (LinearLayout) view.findViewById(R.id.ll_appeal2);
                ll_improve = (LinearLayout) view.findViewById(R.id.ll_improve);
                ll_improve2 = (LinearLayout) view.findViewById(R.id.ll_improve2);
                ll_advice = (LinearLayout) view.findViewById(R.id.ll_advice);
                ll_advice2 = (LinearLayout) view.findViewById(R.id.ll_advice2);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
                tv_improve = (TextView) view.findViewById(R.id.tv_improve);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_allSame = (TextView) view.findViewById(R.id.tv_allSame);
                tv_halfSame = (TextView) view.findViewById(R.id.tv_halfSame);
                tv_noSame = (TextView) view.findViewById(R.id.tv_noSame);
                tv_notApply = (TextView) view.findViewById(R.id.tv_notApply);
                tv_improve2 = (TextView) view.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) view.findViewById(R.id.tv_advice2);
                tv_allSame2 = (TextView) view.findViewById(R.id.tv_allSame2);
                tv_halfSame2 = (TextView) view.findViewById(R.id.tv_halfSame2);
                tv_noSame2 = (TextView) view.findViewById(R.id.tv_noSame2);
                tv_notApply2 = (TextView) view.findViewById(R.id.tv_notApply2);
                tv_appeal = (TextView) view.findViewById(R.id.tv_appeal);
                tv_number = (TextView) view.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) view.findViewById(R.id.rv_photo2);
                ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
                ll_creatpic2 = (LinearLayout) view.findViewById(R.id.ll_creatpic2);
                ll_new = (LinearLayout) view.findViewById(R.id.ll_new);
                ll_not = (LinearLayout) view.findViewById(R.id.ll_not);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                ll_site = (LinearLayout) view.findViewById(R.id.ll_site);
                iv_site = (ImageView) view.findViewById(R.id.iv_site);
                iv_other = (ImageView) view.findViewById(R.id.iv_other);
                ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
                ll_old = (LinearLayout) view.findViewById(R.id.ll_old);
                et_improve = (EditText) view.findViewById(R.id.et_improve);
                text1 = (TextView) view.findViewById(R.id.text1);
                text2 = (TextView) view.findViewById(R.id.text2);
                text3 = (TextView) view.findViewById(R.id.text3);
                text4 = (TextView) view.findViewById(R.id.text4);
            }

        }
    }

    /**
     * Sends every item plus record ids to RequestApi.exupdatePoint. The code picks the flags: "3"
     * sends improveReview 2 with isCommit 1, "2" sends improveReview 1 with isCommit 1 and a fixed
     * message, and any other code stores a draft with isCommit 0 and improveReview 0. isImprove is
     * 1 in every case.
     */
    private void save(String type) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        // The items are flattened in module order. These are the same bean objects the adapters
        // edit, so the user's latest choices are what gets sent.
        List<SelfTastBean> listTemp = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            listTemp.addAll(listChild.get(i));
        }
        // Improver and checker ids and names go along only when their extras exist.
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
        map.put("id", exId);
        map.put("status", getIntent().getStringExtra("status"));
        if (type.equals("3")) {//改善申诉
            map.put("improveReview", "2");
            map.put("isCommit", "1");
            map.put("isImprove", "1");
            // Before sending, flags are rewritten on the beans themselves: a checked item, or one
            // with a null or "0" flag, gets "0", and any other item with agree 2 also gets "0".
            // Only an unchecked item with a non-"0" flag and agree other than 2 keeps its flag. A
            // failed request leaves these changes in place.
            for (int i = 0; i < listTemp.size(); i++) {
                if ((listTemp.get(i).getIsCheckFlag() != null && listTemp.get(i).getIsCheckFlag().equals("1")) || listTemp.get(i).getImproveAppealFlag() == null || listTemp.get(i).getImproveAppealFlag().equals("0")) {
                    listTemp.get(i).setImproveAppealFlag("0");
                } else {
                    if (listTemp.get(i).getImproveAppealAgree() == 2) {
                        listTemp.get(i).setImproveAppealFlag("0");
                    }
                }
            }
            map.put("itemData", new Gson().toJson(listTemp));
            map.put("doTyoe", "2");

        } else if (type.equals("2")) {
            map.put("message", "同意");
            map.put("isImprove", "1");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            map.put("itemData", new Gson().toJson(listTemp));
        } else {
            map.put("isImprove", "1");
            map.put("isCommit", "0");
            map.put("improveReview", "0");
            map.put("itemData", new Gson().toJson(listTemp));
        }

        // Success shows a toast and finishes the activity. Failure only shows the message, so the
        // user stays on the page with the edits.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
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
     * Layout this activity's views are bound from.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_verify_imprive;
    }

    /**
     * setData(1) repeats getDate's calculation from the stored totals without touching ll_1. Any
     * other value computes the shares from count extras in the intent and shows orgSameSum on the
     * ring.
     */
    public void setData(int type) {
        if (type == 1) {
            if (totalStruct == notApplyTotal) {
                tv_allSameP.setText(0 + "%");
                tv_halfSameP.setText(0 + "%");
                tv_noSameP.setText(0 + "%");
                double f = totalStruct > 0 ? notApplyTotal / totalStruct * 100 : 0;
                double b = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(b + "%");
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
            } else {
                double f = allSameTotal / (totalStruct - notApplyTotal) * 100;
                double b = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(b + "%");


                double f1 = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                double b1 = new BigDecimal(f1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(b1 + "%");


                double f2 = noSameTotal / (totalStruct - notApplyTotal) * 100;
                double b2 = new BigDecimal(f2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(b2 + "%");

                double f3 = notApplyTotal / totalStruct * 100;
                double b3 = new BigDecimal(f3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(b3 + "%");


                double f4 = (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                double b4 = new BigDecimal(f4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(b4)), new DecelerateInterpolator());
            }

        } else {
            // The ##0.00 pattern always prints two decimals, e.g. 62.5 becomes 62.50 and 0.5
            // becomes 0.50.
            DecimalFormat df = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            if (orgSameSum == null) {
                orgSameSum = "0";
            }
            // sameSum 0 shows 0% instead of dividing by zero. sameSum 5 with notApplySum 5 shows
            // 100.00% not applicable.
            if (sameSum == notApplySum) {
                tv_allSameP.setText(0 + "%");
                tv_halfSameP.setText(0 + "%");
                tv_noSameP.setText(0 + "%");
                double f = notApplySum * 100.0 / sameSum;
                tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format(f) + "%");
            } else {

                // With sameSum 20, notApplySum 4 and allSameSum 10 the full share is 10 × 100 / 16
                // = 62.50%. The half and none shares follow the same way, and the not-applicable
                // share divides by all 20.
                double f = allSameSum * 100.0 / (sameSum - notApplySum);
                tv_allSameP.setText(df.format(f) + "%");

                double f2 = halfSameSum * 100.0 / (sameSum - notApplySum);
                tv_halfSameP.setText(df.format(f2) + "%");


                double f3 = noSameSum * 100.0 / (sameSum - notApplySum);
                tv_noSameP.setText(df.format(f3) + "%");


                double f4 = notApplySum * 100.0 / sameSum;
                tv_notApplyP.setText(df.format(f4) + "%");


            }

            // The ring shows the orgSameSum extra as given, 0 when missing. Unlike the after tab
            // it is not recomputed from the counts.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());

        }
    }

    /**
     * Full-screen confirm popup shown on back, offering a draft save or leaving without saving. It
     * dims the window while shown and undoes the dim on dismiss.
     */
    public void returnBackWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) contentView.findViewById(R.id.dialogMsg2);

        TextView tv_x = (TextView) contentView.findViewById(R.id.tv_x);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");

        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft save finishes the activity itself on success, so this button only
                // dismisses the popup. On failure the user stays on the page.
                save("1");
                mPopWindow.dismiss();
            }
        });
        // Leaves without sending anything; the edits held in the beans are dropped with the
        // activity.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        //设置背景半透明
        setBackgroundAlpha(0.7f);
        // The 0.7 dim set above is undone only here, when the popup is dismissed.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    /**
     * Changes the whole window's alpha and turns on FLAG_DIM_BEHIND; passing 1 restores full
     * opacity.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The back key shows the confirm popup and super is not called for it, so the default back
     * handling does not run and the popup decides whether to leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
