/*
 * Shows the details of one checklist record for a single exUserId and lets permitted users urge,
 * delete or close it. init reads the record ids, task type and role data from the launching
 * Intent, then sends three independent POSTs: getDate for the score summary, getTable for remarks
 * and basic header values, and getData for the scored items. getData groups the items by model
 * into listMode and listChild, and SelfAppealAdapt shows them as collapsible groups. Each group
 * hosts a CheckAppealAdapt2 whose rows switch between a read-only view and an edit form through
 * the bean's visible flag. Edits are stored on the shared SelfTastBean objects, so they survive
 * rebinding.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfAppealActivity2 extends AActivity {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    /**
     * Task type taken from the Intent extra "type". It decides which summary sections init shows,
     * how the improver is chosen, and it is sent as both exType and type by getData.
     */
    int type;
    SelfAppealAdapt selfAppealAdapt;
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads type on every resume with default 0, while init uses default -1, so the field
        // holds whichever read ran last. The value is then passed as a string to clearRed together
        // with exUserId.
        type=getIntent().getIntExtra("type",0);
        clearRed(getIntent().getStringExtra("exUserId"),type+"");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_myappeal;
    }

    /**
     * Parsed from the "json" extra in init; passed to getGroup and read again for getUserIsTerm
     * when tv_r is tapped.
     */
    SelfLineBean lineBean;
    /**
     * Record identifiers copied from the Intent in init; getTable, getData, delete, promptEx,
     * changeStatus and the tv_r launch all send them, so they must be set before any request
     * starts.
     */
    String exId = "";
    String exUserId="";
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
@BindView(R.id.tv_cuiban)
TextView tv_cuiban;
@BindView(R.id.ll_improve)
    LinearLayout ll_improve;
@BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.tv_after2)
    TextView tv_after2;
    @BindView(R.id.tv_before2)
    TextView tv_before2;
    @BindView(R.id.view_after2)
    View view_after2;
    @BindView(R.id.view_before2)
    View view_before2;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    /**
     * Declared but never assigned in this class.
     */
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds at most one improver. It stays null when the type is neither 7 nor 9 and the Intent
     * lacks either improver extra.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Filled by getTable's response. It starts as an empty list and is reset to an empty list when
     * the server returns none, so code that loops over it never sees null.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Declared here; this class never assigns it.
     */
    CirclePercentBar circle_bar;
    @Override
    public void init() {
        // Gson reads the whole record from the "json" extra through an anonymous TypeToken
        // subclass, which keeps the generic type information for the parse.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // Hidden first and made visible again below only for types other than 7 and 8, so those
        // two types never show the data block.
        ll_data.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));


        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId=getIntent().getStringExtra("exUserId");
        type=getIntent().getIntExtra("type",-1);
        // getGroup is not defined in this class, so it comes from AActivity or one of its
        // supertypes. It receives the header views, the "isMyWork" and "status" extras, the parsed
        // lineBean and the type, and it fills in the name, time, state and expiry views.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks,
                tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean,type);
        // For type 7 or 8, ll_data stays hidden. Type 8 also relabels the statistics tab; every
        // other type shows ll_data.
        if(type==7||type==8){
            if(type==8){
                tv_stic2.setText("督查结果统计");
            }
        }else {
            ll_data.setVisibility(View.VISIBLE);
        }
        // Starts the score-summary request before the header adapter exists; this is possible
        // because getDate's response writes only TextViews and ll_2.
        getDate();
        // The adapter must be created before getTable runs, because getTable's response calls
        // selfHeaderAdapt.setDatas.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9, an improver is always chosen: the Intent's improver when both the
        // name and the id extras are present, otherwise the logged-in user read from
        // Tools.getUserInfo. For other types, an improver is set only when both extras exist.
        if(type==7||type==9){

            if(getIntent().getStringExtra("improverUserName") !=null&& getIntent().getStringExtra("improverUserId")!=null){
                selectList6=new ArrayList<>();
                HospitalUserBean userBean=new HospitalUserBean();
                userBean.setNickname(getIntent().getStringExtra("improverUserName"));
                userBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(userBean);
            }else {
                // no improver passed in: the current user is the improver
                selectList6=new ArrayList<>();
                HospitalUserBean userBean=new HospitalUserBean();
                userBean.setNickname(Tools.getUserInfo(activity).getNickname());
                userBean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(userBean);
            }

        }else {
            if(getIntent().getStringExtra("improverUserName") !=null&& getIntent().getStringExtra("improverUserId")!=null){
                selectList6=new ArrayList<>();
                HospitalUserBean userBean=new HospitalUserBean();
                userBean.setNickname(getIntent().getStringExtra("improverUserName"));
                userBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(userBean);
            }
        }
        // Every branch that creates selectList6 adds exactly one user, so index 0 exists whenever
        // the list is non-null. With a null list, tv_progress keeps its layout text.
        if(selectList6!=null){
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        // The action bar ll appears when the user has task power "2", is the sender (sendUserId),
        // or is the assignee (userIds). String.equals returns false for a missing extra, so a null
        // extra only removes that condition. Example: a user without power "2" whose id equals
        // userIds but not sendUserId sees only tv_finish. The sender, or anyone with power "2",
        // sees urge, finish and delete.
        if (Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))||Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))){
            ll.setVisibility(View.VISIBLE);
            if (!Tools.getHasTaskPower(activity).equals("2")){
              if (Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
                  tv_cuiban.setVisibility(View.VISIBLE);
                  tv_finish.setVisibility(View.VISIBLE);
                  tv_delete.setVisibility(View.VISIBLE);
              }else {
                  tv_cuiban.setVisibility(View.GONE);
                  tv_delete.setVisibility(View.GONE);
                  if(Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))){
                      tv_finish.setVisibility(View.VISIBLE);
                  }else {
                      tv_finish.setVisibility(View.GONE);
                  }
              }

            }else {
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
            }
        }else {
            ll.setVisibility(View.GONE);
        }


        // getTable and getData(0) run at the same time as getDate. Each request's onFinish
        // dismisses the progress dialog, so the dialog closes when the first request finishes, and
        // responses may arrive in any order.
        getTable();
        // 0 requests every item; 1 adds the problem-only filter (see getData).
        getData(0);
    }

    public void goBack(View view) {
        finish();
    }


    /**
     * One handler serves every bound click target and switches on the view id.
     */
    @OnClick({R.id.ll_before2,R.id.ll_after2, R.id.tv_r, R.id.ll_xia, R.id.ll_window, R.id.ll_xia2,R.id.tv_cuiban,R.id.tv_delete,
            R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two tabs are exclusive: selecting one deselects the other and moves the
            // underline view. setData(1) redraws from the numbers getDate stored; setData(2)
            // redraws from figures passed in the Intent.
            case R.id.ll_after2:
                tv_after2.setSelected(true);
                tv_before2.setSelected(false);
                view_after2.setVisibility(View.VISIBLE);
                view_before2.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            case R.id.ll_before2:
                tv_before2.setSelected(true);
                tv_after2.setSelected(false);
                view_before2.setVisibility(View.VISIBLE);
                view_after2.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            // Opens the filter dropdown that reloads the item list with or without the
            // problem-only filter.
            case R.id.ll_window:
                showPopupwindow();
                break;
            // Toggles the hint block, and the arrow icon follows: icon_shang while expanded,
            // icon_xia while collapsed.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Collapses or expands the basic-value list filled by getTable, using the same arrow
            // icons as ll_xia.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Deletion and completion each go through confirmation popups before any request is
            // sent.
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            // Opens CheckBeiZhuActivity with the record ids, the type, the sender, the improving
            // organisation and lineBean's getUserIsTerm value as isMoreCheck.
            case R.id.tv_r:
                Intent intent=new Intent();
                intent.putExtra("exUserId",exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts to exInfo for this record and exUserId. It reads the remarks of the first entry in
     * result.exUserModels and fills the basic-value header list from result.checkBasicModels. It
     * shows no progress dialog of its own, but its onFinish still dismisses the shared one.
     */
    private void getTable() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId",exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // org.json getString throws JSONException when the key is absent and returns the
                // text "null" for a JSON null. That is why each remark below is compared with
                // "null" as well as with the empty string.
                String checkRemark = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark=json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String appealApproveMessage=json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                String message=json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // Each remark section is shown only when its text is real, that is, not null, not
                // "null" and not empty.
                if(checkRemark!=null&&!checkRemark.equals("null")&&!checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                }else {
                    ll_message.setVisibility(View.GONE);
                }
                if(improveRemark!=null&&!improveRemark.equals("null")&&!improveRemark.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);
                }else {
                    ll_improve.setVisibility(View.GONE);
                }
               // The appeal-review rejection message takes priority over the flow message. Only
               // when both are empty is ll_remake hidden. Nothing here makes ll_remake visible, so
               // it keeps its layout state otherwise.
               if(appealApproveMessage!=null&&!appealApproveMessage.equals("")&&!appealApproveMessage.equals("null")){
                   tv_text.setText("申诉复核拒绝备注");
                   tv_remake.setText(appealApproveMessage);
               }
               else {
                   if(message!=null&&!message.equals("")&&!message.equals("null")){
                       tv_text.setText("流转备注");
                       tv_remake.setText(message);
                   }else {
                       ll_remake.setVisibility(View.GONE);
                   }

               }
               // The outer remark block ll_bz is hidden only when all three inner sections ended
               // up GONE.
               if(ll_remake.getVisibility()==View.GONE&&ll_improve.getVisibility()==View.GONE&&ll_message.getVisibility()==View.GONE){
                ll_bz.setVisibility(View.GONE);
            }
                // Gson parses the array text into a list. A missing or empty array leads to an
                // empty list and a hidden header section.
                checkBasicModels = gson.fromJson(String.valueOf(json.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    checkBasicModels = new ArrayList<>();
                    ll_header.setVisibility(View.GONE);
                } else {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                }
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });
    }
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Loads the record's scored items and regroups them by model for display. isBad == 1 adds the
     * "isBad" = "5" parameter used by the problem-only filter, and any other value loads every
     * item. Each response rebuilds listMode and listChild and installs a new SelfAppealAdapt.
     */
    private void getData(int isBad) {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", "" + Tools.getHospitalId(activity));
        params.put("exType",type+"");
        params.put("type",type+"");
        // exId is sent only when non-null. exUserId + "" always adds a value, and a null exUserId
        // becomes the text "null".
        if (exId != null) {
            params.put("exId", "" + exId);
        }
        params.put("exUserId",exUserId+"");
        if (isBad == 1) {
            params.put("isBad", "5");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                // Replaces the field list with the parsed result, so the grouping loops below work
                // only on this response.
                list = gson.fromJson(json.getString("result"), type);
                // Both lists are cleared in place rather than reassigned. SelfAppealAdapt reads
                // listChild through the field and through the reference it was constructed with,
                // and clearing in place keeps both views of it the same.
                listChild.clear();
                listMode.clear();
                // The first pass builds one SelfOneBean per distinct model, in first-seen order,
                // each open by default. Example: items with models A, B, A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            found = true;
                            break;
                        }
                    }
                    if (found == false) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // The second pass buckets items under their model, keeping server order. For the
                // example above, listChild becomes [[item1, item3], [item2]], so listChild.get(i)
                // always holds the items of listMode.get(i).
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> childList = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            childList.add(list.get(j));
                        }
                    }
                    listChild.add(childList);
                }
                // The child lists are handed over before setDatas(listMode), so any group bind
                // triggered by setDatas finds its items.
                selfAppealAdapt = new SelfAppealAdapt(listChild, activity);
                myRecycleView.setAdapter(selfAppealAdapt);
                selfAppealAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);
            }
        });
    }

    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Created lazily on the first showPopupwindow call and reused after that.
     */
    PopupWindow morePopwin;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    /**
     * Reassigned on every group bind in SelfAppealAdapt, so it refers to the adapter of the group
     * bound most recently.
     */
    CheckAppealAdapt2 checkAppealAdapt2;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
/**
 * Score totals from getDate's response. setData(1) reuses them to redraw the recalculated tab
 * without a new request.
 */
double totalN;
double point;
double notApplyScore;
    /**
     * Posts to exReCountPoints with "isNotSave" = "1" for this exUserId and fills the recalculated
     * score summary. It also decides whether ll_2 is shown, by comparing the recalculated score
     * with the "score" extra the activity was started with.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("isNotSave","1");
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("result");
                totalN=jsonObject.getDouble("totalN");

                notApplyScore=jsonObject.getDouble("notApplyScore");


                scoreNoStruct=jsonObject.getDouble("scoreNoStruct");
                totalNoStruct=jsonObject.getDouble("totalNoStruct");
                notApplyScore=jsonObject.getDouble("notApplyScore");

                // The percentage is score over total times 100, and 0 when the total is 0, which
                // avoids a division by zero. Example: scoreNoStruct 45 and totalNoStruct 60 give
                // 75.0; BigDecimal HALF_UP to two places turns 66.6666… into 66.67.
                point= totalNoStruct == 0 ? 0 : scoreNoStruct/totalNoStruct*100;

                point= new BigDecimal(point).setScale(2, RoundingMode.HALF_UP).doubleValue();
                // When totalN is 0, the raw score is shown as the percentage, with 100 and 0 as
                // the fixed totals. Otherwise the computed percentage, totalN and notApplyScore
                // are shown.
                if(totalN==0){
                    tv_point.setText(""+ scoreNoStruct);
                    tv_pointP.setText(scoreNoStruct+"%");
                    tv_allSame.setText("100");
                    tv_notApplyScore.setText("0");
                }else {
                    tv_point.setText(""+ scoreNoStruct);
                    tv_pointP.setText(point+"%");

                        tv_allSame.setText(totalN+"");

                    tv_notApplyScore.setText(notApplyScore+"");
                }

             // Both scores are rounded to two places before comparing, which avoids false
             // differences from binary doubles. Example: 87.456 and the extra 87.46 both become
             // 87.46, so ll_2 is hidden. It is shown only when the rounded values differ.
             if(new BigDecimal(scoreNoStruct).setScale(2, RoundingMode.HALF_UP).doubleValue()==new BigDecimal(getIntent().getDoubleExtra("score",0)).setScale(2, RoundingMode.HALF_UP).doubleValue()){
                 ll_2.setVisibility(View.GONE);
             }else {
                 ll_2.setVisibility(View.VISIBLE);
             }

            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });
    }

    /**
     * Flat item list from the last getData response; the grouped copies below hold the same bean
     * objects.
     */
    List<SelfTastBean> list = new ArrayList<>();


    /**
     * Parallel lists: listMode.get(i) is a group header and listChild.get(i) holds that group's
     * items. Both are rebuilt together in getData.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    private void save(String status) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("exUserId", exUserId);
        List<SelfTastBean> data = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            for (int q = 0; q < listChild.get(i).size(); q++) {
                if (listChild.get(i).get(q).getVisible() == true) {
                    showToast("模块" + (i + 1) + "第" + (q + 1) + "个查检项正在修改中，请先修改完成再进行操作");
                    dismissProgressDialog();
                    return;
                }
            }
        }
        for (int i = 0; i < listChild.size(); i++) {
            data.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        params.put("status", getIntent().getStringExtra("status"));
        if(getIntent().getStringExtra("improverUserId")!=null){
            params.put("improverUserId",getIntent().getStringExtra("improverUserId"));

        }
        if(getIntent().getStringExtra("improverUserName")!=null){
            params.put("improverUserName",getIntent().getStringExtra("improverUserName"));
        }
        params.put("id", exId);
        if (status.equals("1")) {
            //保存
            params.put("message","");
            params.put("improveReview", "0");
            params.put("isCommit", "0");
            params.put("isImprove", "1");
            for(int i=0;i<data.size();i++){
                data.get(i).setImproveAppealFlag("0");
            }
        } else if (status.equals("2")) {
            params.put("isImprove", "1");
            params.put("isCommit", "1");
            params.put("improveReview", "1");
            for(int i=0;i<data.size();i++){
                data.get(i).setIsCheckFlag("0");
            }
            //提交
            for(int i=0;i<data.size();i++){
                if(data.get(i).getPointTemp()==null||data.get(i).getPointTemp().equals("")||data.get(i).getPointTemp().equals("null")) {
                    if(data.get(i).getNotApplyTemp()==-1){
                        data.get(i).setImproveAppealFlag("1");
                    }else {
                        data.get(i).setImproveAppealFlag("2");
                    }
                }else {
                    data.get(i).setImproveAppealFlag("1");
                }

            }
        }

        params.put("itemData", gson.toJson(data));
        List<Map<String, Object>> extraList = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map.put("basicValue", checkBasicModels.get(i).getBasicValue());
            extraList.add(map);
        }
        params.put("extraBasicData", new Gson().toJson(extraList));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {


                showToast("提交成功");
                finish();
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });
    }


    /**
     * Raw score and total from getDate; both are also reused by setData(1).
     */
    double scoreNoStruct;
    double totalNoStruct;
    /**
     * Asks for confirmation before deleting the record. The popup fills the screen and is
     * focusable, so it captures input until dismissed. The window is dimmed to 0.7 while it shows
     * and restored by the dismiss listener.
     */
    public void inputWindow2() {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_message_title = (TextView) v.findViewById(R.id.text);
        Button btn_sure = (Button) v.findViewById(R.id.dialog_yes);
        Button btn_cancel = (Button) v.findViewById(R.id.dialog_no);
        TextView tv_title = (TextView) v.findViewById(R.id.dialogMsg);
        tv_message_title.setText("提示");
        btn_sure.setText("确定");
        btn_cancel.setText("取消");
        tv_title.setText("确定要删除检查表吗？删除之后将不能恢复");
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent with an empty message. The popup closes at once,
                // while the request's progress dialog stays up until the request finishes.
                delete("");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Posts exUserId as "ids" to the delete endpoint, with the argument as "message". On success,
     * the activity shows a toast and finishes.
     */
    private void delete(String status) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("ids", exUserId);
        params.put("message", status);
        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {

                showToast("删除成功");
                finish();
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });

    }
    /**
     * Posts the urge request for this exUserId. Success only shows a toast, and the activity stays
     * open.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserIds", exUserId);

        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {

                showToast("已催办");
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });
    }

    /**
     * Dims or restores the whole activity window through its alpha. Each popup here sets 0.7 when
     * shown and sets 1.0 back in its dismiss listener.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The first call builds the popup. It gets a ColorDrawable background (alpha byte 0, so fully
     * transparent) together with setOutsideTouchable, which lets a tap outside close it. Each
     * choice updates tv_filter's label and reloads the list through getData.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        // The dismiss listener is reattached on every show. Every path that closes the dropdown
        // therefore restores the window alpha.
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }


    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    /**
     * First step of closing the record: a warning popup. Confirming it leads to the note popup in
     * inputWindow6.
     */
    public void inputWindow4() {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_message_title = (TextView) v.findViewById(R.id.text);
        TextView tv_title = (TextView) v.findViewById(R.id.dialogMsg);
        Button btn_sure = (Button) v.findViewById(R.id.dialog_yes);
        Button btn_cancel = (Button) v.findViewById(R.id.dialog_no);
        tv_title.setText("此检查表尚未完成改进，是否确认结束？");
        tv_title.setTextSize(15);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_message_title.setText("确认完成");
        btn_sure.setText("确定");
        btn_cancel.setText("取消");
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores alpha 1.0.
                // inputWindow6 then dims the window again to 0.7, so the two popups never leave
                // the window stuck dimmed.
                mPopWindow.dismiss();
                inputWindow6();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Second step of closing the record: collects a required note and passes it to changeStatus.
     */
    public void inputWindow6() {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_message_title = (TextView) v.findViewById(R.id.text);
        Button btn_sure = (Button) v.findViewById(R.id.bt_yes);
        Button btn_cancel = (Button) v.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) v.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        tv_message_title.setText("备注");
        btn_sure.setText("确定");
        btn_cancel.setText("取消");
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed note must be non-empty for changeStatus to run. The popup is
                // dismissed in both branches, so a blank note only produces a toast.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
                mPopWindow2.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * The parameter holds the note text and is sent as "message", together with exUserId, to
     * finishExUserFlow. On success, the activity shows a toast and finishes.
     */
    private void changeStatus(String status) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("message", status);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, params, new MyHttpCallBack() {

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {

                showToast("已完成");
                finish();
            }

            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }
        });
    }

   /**
    * Redraws the summary figures for the chosen tab. Tab 1 (i == 1) recomputes the same values as
    * getDate from the stored fields. Any other value uses figures passed in the Intent.
    */
   public void setData(int i){
       if(i==1) {
           point = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
           point = new BigDecimal(point).setScale(2, RoundingMode.HALF_UP).doubleValue();
           if (totalN == 0) {
               tv_point.setText("" + scoreNoStruct);
               tv_pointP.setText(scoreNoStruct + "%");

               tv_allSame.setText("100");

               tv_notApplyScore.setText("0");

           } else {
               tv_point.setText("" + scoreNoStruct);
               tv_pointP.setText(point + "%");

               tv_allSame.setText(totalN + "");
               tv_notApplyScore.setText(notApplyScore + "");

           }
       }else {
           // These locals shadow the field notApplyScore. In this branch, the original figures
           // from the Intent are shown, never the recalculated ones.
           int notApplySum=0;
           double sameSumN=getIntent().getDoubleExtra("sameSum",0);
           double totalScore=getIntent().getDoubleExtra("score",0);
           double notApplyScore=getIntent().getDoubleExtra("notApplyScore",0);
           String totalPoint=getIntent().getStringExtra("totalPoint");
           notApplySum=getIntent().getIntExtra("notApplySum",0);
           tv_notApply.setText("不适用分("+notApplySum+"项)");
           // This mirrors getDate's zero-total rule: when sameSum is 0, the score is shown as the
           // percentage with 100 and 0. Otherwise the precomputed "totalPoint" text is used as the
           // percentage.
           if(sameSumN==0){
               tv_notApplyScore.setText("0");
               tv_allSame.setText("100");
               tv_point.setText(""+totalScore);
               tv_pointP.setText(totalScore+"%");
           }else {
               tv_point.setText(""+totalScore);
               tv_pointP.setText(totalPoint+"%");
               tv_notApplyScore.setText(notApplyScore+"");
               tv_allSame.setText("" + sameSumN);
           }
       }
    }

    void PopupWindow3() {
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        LinearLayout ll_finishItem = (LinearLayout) v.findViewById(R.id.ll_1);
        LinearLayout ll_hiddenItem = (LinearLayout) v.findViewById(R.id.ll_2);
        LinearLayout ll_deleteItem = (LinearLayout) v.findViewById(R.id.ll_3);
        LinearLayout ll_cancelItem = (LinearLayout) v.findViewById(R.id.ll_4);
        ((LinearLayout) v.findViewById(R.id.ll_5)).setVisibility(View.GONE);
        ll_hiddenItem.setVisibility(View.GONE);
        ll_cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_finishItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        ll_deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


   /**
    * Row adapter for the items of one model group. Each row shows the stored score, advice and
    * improvement, and can switch into an edit form. The visible flag on SelfTastBean chooses the
    * form: false shows ll_old (read-only) and true shows ll_xiugai (editable). Edited values go
    * into the bean's *Temp fields and never into the stored ones.
    */
   class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {


        Activity activity;
        int index;
        public CheckAppealAdapt2(Activity context, int i) {
            super(context);
            activity = context;
            index=i;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_appeal2, parent, false);
            return new Holder(v);
        }

        @Override
       public void onBind(Holder viewHolder, int realPosition, SelfTastBean data) {
            // A recycled holder still carries the watcher from its previous item. It is removed
            // before any setText, so binding this row cannot run the old item's logic on the new
            // text.
            if (viewHolder.pointWatcher != null) {
                viewHolder.et_pointTemp.removeTextChangedListener(viewHolder.pointWatcher);
            }
            viewHolder.ll_change.setVisibility(View.GONE);
            viewHolder.iv_jianyi.setVisibility(View.VISIBLE);
            viewHolder.tv_jianyi.setVisibility(View.GONE);
            if(data.getMemo()!=null&&!data.getMemo().equals("")){
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
                // In read-only mode, a NotApplyTemp of -1 marks the item as not applicable.
                // Otherwise the temp score turns green when it equals the full marks (personNum)
                // and red when it does not, and the photo row appears only for scores below full
                // marks.
                if (data.getVisible() == false) {
                    //不可见
                    viewHolder.ll_xiugai.setVisibility(View.GONE);
                    viewHolder.ll_old.setVisibility(View.VISIBLE);
                    viewHolder.ll_history.setVisibility(View.GONE);
                    if(data.getNotApplyTemp()==-1){
                        viewHolder.tv_point2.setText("不适用");
                        viewHolder.tv_fen2.setVisibility(View.GONE);
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                    }else {
                        viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                        // Scores are compared as strings, so "10" equals "10" but not "10.0".
                        if(data.getPersonNum().equals(data.getPointTemp())){
                            viewHolder.ll_myphoto.setVisibility(View.GONE);
                            viewHolder.tv_point2.setText(data.getPointTemp());
                            if(data.getPersonNum().equals(data.getPointTemp())){
                                viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                            }else {
                                viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                            }
                        }else {
                            viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                            viewHolder.tv_point2.setText(data.getPointTemp());
                            if(data.getPersonNum().equals(data.getPointTemp())){
                                viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                            }else {
                                viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    }

                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);

                } else {
                    //可见
                    viewHolder.ll_xiugai.setVisibility(View.VISIBLE);
                    viewHolder.ll_old.setVisibility(View.GONE);
                    viewHolder.ll_history.setVisibility(View.GONE);
                    // Both branches set the same visibilities, so the temp score makes no
                    // difference here.
                    if(data.getPointTemp()!=null&&!data.getPointTemp().equals("")&&!data.getPointTemp().equals("null")){
                        viewHolder.ll_reason2.setVisibility(View.GONE);
                        viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.ll_reason2.setVisibility(View.GONE);
                        viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                    }
                    if(data.getNotApplyTemp()==-1||data.getPersonNum().equals(data.getPointTemp())){
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                    }else {
                        viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                    }
                }
                // The appeal reason, when present, fills both reason labels and shows ll_not and
                // ll_reason2. When absent, the labels read "无" and both are hidden, which
                // overrides the ll_reason2 choices made above.
                if(data.getImproveAppealReason()!=null&&!data.getImproveAppealReason().equals("")){
                    viewHolder.tv_reason.setText(data.getImproveAppealReason());
                    viewHolder.tv_reason2.setText(data.getImproveAppealReason());
                    viewHolder.ll_reason2.setVisibility(View.VISIBLE);
                    viewHolder.ll_not.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.tv_reason.setText("无");
                    viewHolder.tv_reason2.setText("无");
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_not.setVisibility(View.GONE);
                }
                // Fills the edit form. With improveAppealFlag "1", the row already holds a
                // confirmed edit, so the temp values are shown. With any other flag, the temp
                // fields are reset from the stored point, improve and advice, so each new edit
                // starts from the server values.
                if(viewHolder.ll_xiugai.getVisibility()==View.VISIBLE) {
                    viewHolder.tv_xing.setVisibility(View.VISIBLE);

                    if(getAllData().get(realPosition).getImproveAppealAdvice()!=null&&!data.getImproveAppealAdvice().equals("")){
                        viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
                    }else {
                        viewHolder.et_appeal.setText("");
                    }
                    if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                        if (data.getImproveTemp() == null) {
                            viewHolder.et_improveTemp.setText("");
                        } else {
                            viewHolder.et_improveTemp.setText(data.getImproveTemp());
                        }
                        if (data.getAdviceTemp() == null) {
                            viewHolder.et_adviceTemp.setText("");
                        } else {
                            viewHolder.et_adviceTemp.setText(data.getAdviceTemp());
                        }
                    }
                    else {
                        data.setPointTemp(data.getPoint());
                        if (data.getImprove() == null) {
                            data.setImproveTemp("");
                            viewHolder.et_improveTemp.setText("");
                        } else {
                            data.setImproveTemp(data.getImprove());
                            viewHolder.et_improveTemp.setText(data.getImprove());
                        }
                        if (data.getAdvice() == null) {
                            data.setAdviceTemp("");
                            viewHolder.et_adviceTemp.setText("");
                        } else {
                            data.setAdviceTemp(data.getAdvice());
                            viewHolder.et_adviceTemp.setText(data.getAdvice());
                        }

                    }
                    // For an item marked not applicable, the score field is INVISIBLE, not GONE,
                    // so the row layout keeps its space.
                    if(data.getNotApplyTemp()==-1){
                       viewHolder. et_pointTemp.setVisibility(View.INVISIBLE);
                    }else {
                        viewHolder.  et_pointTemp.setVisibility(View.VISIBLE);
                    }
                    viewHolder.et_pointTemp.setText(""+data.getPointTemp());
                }
                else {
                    viewHolder.tv_xing.setVisibility(View.GONE);
                    viewHolder.et_appeal.setFocusableInTouchMode(false);
                }
            // realPosition is the index within this group, so numbering restarts at 1 in each
            // group.
            viewHolder.tv_number.setText((realPosition + 1) + "、");
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分)");
            // The stored column uses getNotApply, not the temp value. Its score is green at full
            // marks, and ll_show appears only when points were lost.
            if (data.getNotApply() == -1) {
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.ll_show.setVisibility(View.GONE);
            } else {
                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(data.getPoint());
                if(data.getPersonNum().equals(data.getPoint())){
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                }else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
                if(data.getPersonNum().equals(data.getPoint())){
                    viewHolder.ll_show.setVisibility(View.GONE);
                }else {
                    viewHolder.ll_show.setVisibility( View.VISIBLE);
                }


            }
                // In read-only mode, the change button reads "再次修改" after a confirmed edit (flag
                // "1") and "修改该项" otherwise. A confirmed edit shows the temp score, advice and
                // improvement, while an unconfirmed row shows the stored values and hides
                // ll_appeal. In edit mode, the same button reads "确认修改" and confirms the edit.
                if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                    viewHolder.tv_xing.setVisibility(View.GONE);
                    if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                        viewHolder.tv_change.setText("再次修改");
                    } else {
                        viewHolder.tv_xing.setVisibility(View.VISIBLE);
                        viewHolder.tv_change.setText("修改该项");
                    }
                    if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                        if(data.getNotApplyTemp()==-1){
                            viewHolder.tv_point2.setText("不适用");
                            viewHolder.tv_fen2.setVisibility(View.GONE);
                            viewHolder.ll_myphoto.setVisibility(View.GONE);
                        }else {
                            viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                            if(data.getPersonNum().equals(data.getPointTemp())){
                                viewHolder.ll_myphoto.setVisibility(View.GONE);
                                viewHolder.tv_point2.setText(data.getPointTemp());
                                if(data.getPersonNum().equals(data.getPointTemp())){
                                    viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                                }else {
                                    viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                                }
                            }else {
                                viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                                viewHolder.tv_point2.setText(data.getPointTemp());
                                if(data.getPersonNum().equals(data.getPointTemp())){
                                    viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                                }else {
                                    viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                                }
                            }
                        }
                        viewHolder.ll_reason2.setVisibility(View.GONE);
                        viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                        // Empty advice or improvement text hides its section; "无" is still set as
                        // the label text.
                        if (data.getAdviceTemp() == null || data.getAdviceTemp().equals("")) {
                            viewHolder.ll_advice2.setVisibility(View.GONE);
                            viewHolder.tv_advice2.setText("无");
                        } else {
                            viewHolder.tv_advice2.setText(data.getAdviceTemp());
                            viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                        }
                        if (data.getImproveTemp() == null || data.getImproveTemp().equals("")) {
                            viewHolder.ll_improve2.setVisibility(View.GONE);
                            viewHolder.tv_improve2.setText("无");
                        } else {
                            viewHolder.tv_improve2.setText(data.getImproveTemp());
                            viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                        }
                        viewHolder.iv_sh.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_appeal.setVisibility(View.GONE);
                        viewHolder.tv_point2.setText(data.getPoint());
                        viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                        if (data.getAdvice() == null || data.getAdvice().equals("")) {
                            viewHolder.tv_advice2.setText("无");
                            viewHolder.ll_advice2.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_advice2.setText(data.getAdvice());
                            viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                        }
                        if (data.getImprove() == null || data.getImprove().equals("")) {
                            viewHolder.ll_improve2.setVisibility(View.GONE);
                            viewHolder.tv_improve2.setText("无");
                        } else {
                            viewHolder.tv_improve2.setText(data.getImprove());
                            viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                        }
                        viewHolder.iv_sh.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_change.setText("确认修改");
                }

                /**
                 * 历史记录
                 */
                viewHolder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_history_content.getVisibility() == View.GONE) {
                        viewHolder.ll_history_content.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_history_content.setVisibility(View.GONE);
                    }

                }
            });



            // Toggles not-applicable for this row. Selecting it stores -1 in NotApplyTemp, hides
            // the score field and photos, and blocks typing. Deselecting it stores -2 and brings
            // the score field back with its hint. The mark is kept on the bean, so it survives a
            // rebind.
            viewHolder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.iv_notapply.isSelected()) {
                        viewHolder.iv_notapply.setSelected(false);
                        data.setNotApplyTemp(-2);
                        viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                        viewHolder.et_pointTemp.setVisibility(View.VISIBLE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                        viewHolder.et_pointTemp.setHint("请填写分数");
                    } else {
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                        viewHolder.iv_notapply.setSelected(true);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(false);
                        viewHolder.et_pointTemp.setVisibility(View.INVISIBLE);

                        data.setNotApplyTemp(-1);

                    }

                }
            });

            // The stored advice and improvement labels fall back to "无" when the text is empty.
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("无");
            } else {
                viewHolder.tv_advice.setText(data.getAdvice());
            }

            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.tv_improve.setText("无");
            } else {
                viewHolder.tv_improve.setText(data.getImprove());
            }
            // Live check while the score is typed, skipped for items marked not applicable. When
            // the text equals personNum (full marks), the photo row hides and the field stops
            // taking touch focus; any other text shows the photos again. Exceptions are swallowed,
            // so the watcher itself throws nothing.
            viewHolder.pointWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                   if(data.getNotApplyTemp()!=-1){
                       try {
                           if(data.getPersonNum().equals(viewHolder.et_pointTemp.getText().toString().trim())){
                               viewHolder.ll_myphoto.setVisibility(View.GONE);
                               viewHolder. et_pointTemp.setFocusableInTouchMode(false);
                           }else {
                               viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                               viewHolder. et_pointTemp.setFocusableInTouchMode(true);
                           }

                       }catch (Exception e){}

                   }

                }


            };
            // The watcher is added only after all setText calls above, so binding does not fire
            // it. It stays on the holder so the next bind can remove it.
            viewHolder.et_pointTemp.addTextChangedListener(viewHolder.pointWatcher);
            // When there is no temp score yet and the item is applicable, the stored photos are
            // copied into the temp photo fields, so the edit side starts with the same pictures.
            if((data.getPointTemp()==null||data.getPointTemp().equals(""))&&data.getNotApply()!=-1){
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
                // Each bind builds new horizontal photo adapters, so a recycled holder never keeps
                // another item's pictures.
                viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
                viewHolder.rv2.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
                PhotoAdapter2 photoAdapter=new PhotoAdapter2(activity,false);
                PhotoAdapter2 photoAdapter2=new PhotoAdapter2(activity,false);
               viewHolder.rvPhoto.setAdapter(photoAdapter);
               viewHolder.rv2.setAdapter(photoAdapter2);
                // Photo fields hold comma-separated relative paths. Example: "a.jpg,b.jpg" gives
                // two thumbnails. A tap opens ImagePagerActivity with every path prefixed by
                // RequestApi.getBaseUrl() and the tapped index.
                if(data.getPhotosUrlTemp()!=null&&!data.getPhotosUrlTemp().equals("")) {
                    viewHolder.rv2.setVisibility(View.VISIBLE);
                    viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                    String[] str=data.getPhotosUrlTemp().split(",");
                    photoAdapter2.setDatas(Arrays.asList(str));
                    photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object dataI) {
                            Intent intent = new Intent(activity,ImagePagerActivity.class);
                            ArrayList<String> list=new ArrayList<>();
                            for(int i=0;i<photoAdapter2.getAllData().size();i++) {
                                list.add(RequestApi.getBaseUrl()+photoAdapter2.getAllData().get(i));
                            }
                            intent.putExtra("image_urls",list);
                            intent.putExtra("image_index",position);
                            activity.startActivity(intent);
                        }
                    });
                }else {
                    viewHolder.ll_myphoto.setVisibility(View.GONE);
                    viewHolder.rv2.setVisibility(View.GONE);
                }
            // Same handling for the stored photos, shown in rvPhoto under ll_creatpic.
            if(data.getPhotosUrl()!=null&&!data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                String[] str=data.getPhotosUrl().split(",");
                photoAdapter.setDatas(Arrays.asList(str));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object dataI) {
                        Intent intent = new Intent(activity,ImagePagerActivity.class);
                        ArrayList<String> list=new ArrayList<>();
                        for(int i=0;i<photoAdapter.getAllData().size();i++) {
                            list.add(RequestApi.getBaseUrl()+photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls",list);
                        intent.putExtra("image_index",position);
                        activity.startActivity(intent);
                    }
                });
            }else {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            }

            // This runs after the mode branches above and has the last word on ll_appeal. The
            // appeal section is visible only when advice text exists, whatever the mode set
            // earlier.
            if(data.getImproveAppealAdvice()!=null&&!data.getImproveAppealAdvice().equals("")){
                viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ll_appeal.setVisibility(View.GONE);
                viewHolder.et_appeal.setText("");
            }
            // The appeal text can be edited only in edit mode, where the required-field star is
            // also shown.
            if(viewHolder.ll_xiugai.getVisibility()==View.VISIBLE){
                viewHolder. tv_xing.setVisibility(View.VISIBLE);
                viewHolder.et_appeal.setFocusableInTouchMode(true);
            }else {
                viewHolder.tv_xing.setVisibility(View.GONE);
                viewHolder.et_appeal.setFocusableInTouchMode(false);
            }

            // In read-only mode, the button sets visible and rebinds the row into the edit form.
            // In edit mode, it copies the four inputs into the temp fields and validates them. A
            // non-empty score requires appeal advice. An empty score is accepted only with
            // not-applicable selected, and advice is still required. Passing sets flag "1",
            // returns the row to read-only and rebinds it. Failing shows a toast and keeps the
            // form open.
            viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                        data.setVisible(true);
                       notifyItemChanged(realPosition);
                    } else {
                        // The score text is stored without trimming, unlike the other three
                        // inputs.
                        data.setPointTemp(viewHolder.et_pointTemp.getText().toString().toString());
                        data.setAdviceTemp(viewHolder.et_adviceTemp.getText().toString().trim());
                        data.setImproveTemp(viewHolder.et_improveTemp.getText().toString().trim());
                        data.setImproveAppealAdvice(viewHolder.et_appeal.getText().toString().trim());

                        if(data.getPointTemp()==null||data.getPointTemp().equals("null")||data.getPointTemp().equals("")){
                            if(data.getNotApplyTemp()==-1){

                                if(data.getImproveAppealAdvice()==null||data.getImproveAppealAdvice().equals("")){
                                    showToast("请填写审核建议");
                                    return;
                                }
                                data.setImproveAppealFlag("1");
                                data.setVisible(false);
                                notifyItemChanged(realPosition);
                            }else {
                                showToast("请填写得分");
                               return;
                            }

                        }else {

                            if(data.getImproveAppealAdvice()==null||data.getImproveAppealAdvice().equals("")){
                                showToast("请填写审核建议");
                                return;
                            }
                            data.setImproveAppealFlag("1");
                            data.setVisible(false);
                            notifyItemChanged(realPosition);

                        }
                    }

                }
            });

        }


        /**
         * Caches the row's views once per inflated item_appeal2 layout. pointWatcher remembers the
         * listener currently attached to et_pointTemp so onBind can detach it.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_xing, tv_jianyi;
            ImageView iv_jianyi;
            TextView tv_fen, tv_fen2, tv_content, tv_improve2, tv_advice2, tv_improve, tv_advice, tv_change, tv_point, tv_point2;
            LinearLayout ll_advice2, ll_improve2, ll_myphoto;
            TextView tv_reason2;
            RecyclerView rv2;
            LinearLayout ll_old, ll_show, ll_notApply;
            TextView tv_number;
            RecyclerView rvPhoto;
            LinearLayout ll_not, ll_memo;
            TextView tv_memo;
            LinearLayout ll_history, ll_history_content, ll_xiugai;
            LinearLayout ll_change, ll_creatpic;
            TextView tv_reason;
            LinearLayout ll_reason2, ll_appeal;

            EditText et_improveTemp, et_adviceTemp, et_pointTemp, et_appeal;
            ImageView iv_sh, iv_notapply;
            TextWatcher pointWatcher;

            public Holder(View view) {
                super(view);
                tv_xing = (TextView) view.findViewById(R.id.tv_xing);
                tv_jianyi = (TextView) view.findViewById(R.id.tv_jianyi);
                iv_jianyi = (ImageView) view.findViewById(R.id.iv_jianyi);
                tv_fen = (TextView) view.findViewById(R.id.tv_fen);
                tv_fen2 = (TextView) view.findViewById(R.id.tv_fen2);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_improve2 = (TextView) view.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) view.findViewById(R.id.tv_advice2);
                tv_improve = (TextView) view.findViewById(R.id.tv_improve);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_change = (TextView) view.findViewById(R.id.tv_change);
                tv_point = (TextView) view.findViewById(R.id.tv_point);
                tv_point2 = (TextView) view.findViewById(R.id.tv_point2);
                ll_advice2 = (LinearLayout) view.findViewById(R.id.ll_advice2);
                ll_improve2 = (LinearLayout) view.findViewById(R.id.ll_improve2);
                ll_myphoto = (LinearLayout) view.findViewById(R.id.ll_myphoto);
                tv_reason2 = (TextView) view.findViewById(R.id.tv_reason2);
                rv2 = (RecyclerView) view.findViewById(R.id.rv2);
                ll_old = (LinearLayout) view.findViewById(R.id.ll_old);
                ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
                ll_notApply = (LinearLayout) view.findViewById(R.id.ll_notApply);
                tv_number = (TextView) view.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                ll_not = (LinearLayout) view.findViewById(R.id.ll_not);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
                ll_history_content = (LinearLayout) view.findViewById(R.id.ll_history_content);
                ll_xiugai = (LinearLayout) view.findViewById(R.id.ll_xiugai);
                ll_change = (LinearLayout) view.findViewById(R.id.ll_change);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                tv_reason = (TextView) view.findViewById(R.id.tv_reason);
                ll_reason2 = (LinearLayout) view.findViewById(R.id.ll_reason2);
                ll_appeal = (LinearLayout) view.findViewById(R.id.ll_appeal);

                et_improveTemp = (EditText) view.findViewById(R.id.et_improveTemp);
                et_adviceTemp = (EditText) view.findViewById(R.id.et_adviceTemp);
                et_pointTemp = (EditText) view.findViewById(R.id.et_pointTemp);
                et_appeal = (EditText) view.findViewById(R.id.et_appeal);
                iv_sh = (ImageView) view.findViewById(R.id.iv_sh);
                iv_notapply = (ImageView) view.findViewById(R.id.iv_notapply);
            }
        }
    }


    /**
     * Group adapter whose items are the listMode headers. list is the same List object as the
     * activity's listChild, so position i in both refers to the same group's items.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        public SelfAppealAdapt(List<List<SelfTastBean>> life, Activity context) {
            super(context);
            activity = context;
            list = life;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBind(Holder holder, int position, final SelfOneBean data) {
            // Header example: the second of three groups with model M reads "2/3模块:M". The item
            // count is wrapped in a font tag and rendered through Html.fromHtml so it shows in
            // colour.
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String count = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // A new child adapter is built on every bind and given this group's item list. Edits
            // survive re-creation because they are stored on the shared SelfTastBean objects, not
            // in the adapter.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, position);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(position));
            // The group's open flag controls whether the nested list and divider show, and which
            // arrow icon is displayed.
            if (data.getOpen() == true) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder. iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder. iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the open flag, then notifyDataSetChanged rebinds every group. All
                    // child adapters are rebuilt as a result, and checkAppealAdapt2 ends up
                    // pointing at the last group bound.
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
         * Holds one group header: its title, item count, toggle area, arrow icon, divider and the
         * nested item list.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number, tv_group;
            View view_line;
            LinearLayout ll_image;
            ImageView iv_group;
            MyRecycleView myRecycleView;

            public Holder(View view) {
                super(view);
                tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
                view_line = (View) view.findViewById(R.id.view_line);
                tv_group = (TextView) view.findViewById(R.id.tv_group);
                ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
                iv_group = (ImageView) view.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) view.findViewById(R.id.myRecycleView);
            }
        }
    }
}
