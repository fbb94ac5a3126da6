/*
 * Shows one person's check sheet in its improvement stage and lets the viewer act on it. init
 * reads the sheet from intent extras and fills the score percentages. It then works out from the
 * current user's id which of three roles apply (improver, initiator, checker) and shows the
 * matching buttons. After that it requests the remarks and basic fields (getTable) and the check
 * items (getData). getData groups items by module into the index-aligned lists listMode and
 * listChild; SelfImpriveAdapt shows one row per module and CheckImpriveAdapt2 one row per item,
 * while the picture handler and upload callback edit listChild in place and rebind one module.
 * Most action buttons open a confirm popup whose yes button posts one request, and most of those
 * requests close the screen on success.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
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
 * State lives in fields shared by the click handlers, the network callbacks and the two inner
 * adapters. The adapters are inner, non-static classes, so they read the activity's listChild
 * directly, and a change to that list is seen by the module list, the upload path and the delete
 * handler alike.
 */
public class MySelfAImpriveActivity extends AActivity{
    TextView tv_beizhu,tv_r;
    ImageView tv_message;
    Handler handler;
    CirclePercentBar circle_bar;
    /**
     * Exam type from the intent. getData sends it as exType, init compares it with 7, 9 and 10,
     * and tv_r forwards it to the trail screen.
     */
    int type;
    SelfHeaderAdapt2 selfHeaderAdapt;
    TextView type_4;
    ImageView iv_header;
    LinearLayout ll_improve,ll_message, ll_hint,ll, ll_not, ll_data2,ll_bz;
    RecyclerView recyclerView;
    SelfImpriveAdapt selfImpriveAdapt;
    LinearLayout ll_sc, ll_header;
    LinearLayout ll_window;
    PopupWindow morePopwin;
    TextView tv_title, tv_more;
    LinearLayout ll_remake;
    TextView tv_filter;
    TextView tv_allSameP, tv_halfSameP, tv_noSameP, tv_notApplyP, tv_improve, tv_remake;
    ImageView iv_guoqi, iv_refuse ;
    TextView tv_state, tv_time, tv_text;
    TextView tv_no, tv_progress, tv_name, tv_times, tv_revoke;
    TextView tv_not, tv_cuiban, tv_return, tv_return2;
    /**
     * exUserId goes into every request this class posts, and exId into getTable, getData and save.
     * improveFlowIsAgree only chooses the label of the forwarding remark in getTable.
     */
    String exId = "", exUserId = "", improveFlowIsAgree;
    TextView tv_people, tv_people2, tv_people3, tv_people4, tv_ks;
    TextView tv_finish;
    MyRecycleView myRecycleView;
    TextView tv_stic;
    /**
     * Sheet summary parsed from the "json" extra in init. Its userIsTerm flag picks between the
     * summarizing and checking branches for labels, the checker test and the return status, and
     * every such read needs lineBean to be non-null.
     */
    SelfLineBean lineBean;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;


    /**
     * Written only in SelfImpriveAdapt.onBind, so after a full bind it holds the adapter of the
     * last module bound.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    /**
     * Improver shown in tv_progress, always with at most one entry from init. It stays null when
     * init finds no improver extras and type is neither 7 nor 9, and it is replaced by the picked
     * user list when result 888 arrives.
     */
    List<HospitalUserBean> selectList6;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the front, so clearRed is called again each time. It
        // reads type with default 0, while init reads the same extra with default -1; the two
        // differ only when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"),type + "");
    }

    @Override
    public void init() {
        // The whole sheet summary arrives as a single JSON extra, and Gson builds lineBean from it
        // here before any other step of init reads it.
        String json = getIntent().getStringExtra("json");
        lineBean = new Gson().fromJson(json, new TypeToken<SelfLineBean>() {
        }.getType());
        // The tv_return label follows userIsTerm, matching the message in inputWindow3 and the
        // status that changeExUserFlow sends (12 or 1).
        if(lineBean.getUserIsTerm()==true){
            tv_return.setText("退回至汇总中");
        }else{
            tv_return.setText("退回至查检中");
        }
        improveFlowIsAgree = getIntent().getStringExtra("ImproveFlowIsAgree");
        ll_data2.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足

        int allSame = getIntent().getIntExtra("allSameSum", 0);//全部符合
        int noSame = getIntent().getIntExtra("noSameSum", 0);//全部不符合
        int notApply = getIntent().getIntExtra("notApplySum", 0);//不适用
        int halfSame = getIntent().getIntExtra("halfSameSum", 0);//部分符合
        double sameSum = getIntent().getDoubleExtra("sameSum", 0); //合计分数

        String contents = getIntent().getStringExtra("orgSameSum"); //分数
        if (contents == null) {
            contents = "0";
        }
        // Percentages of the three judged outcomes are taken over the applicable total sameSum -
        // notApply, while notApply is taken over sameSum. When nothing is applicable that divisor
        // would be zero, so all three show 0%. Example: allSame 6, halfSame 2, noSame 2, notApply
        // 5, sameSum 15 gives 60.00%, 20.00%, 20.00% and 33.33%.
        if (sameSum == notApply) {
            tv_allSameP.setText("0%");
            tv_halfSameP.setText("0%");
            tv_noSameP.setText("0%");
            // sameSum == notApply also holds for an all-zero sheet, where sameSum is 0 too, hence
            // the extra test before dividing.
            tv_notApplyP.setText(sameSum == 0 ? "0%" : decimalFormat.format((notApply * 100.0) / (sameSum)) + "%");
        } else {
            tv_allSameP.setText(decimalFormat.format((allSame * 100.0) / (sameSum - notApply)) + "%");
            tv_halfSameP.setText(decimalFormat.format((halfSame * 100.0) / (sameSum - notApply)) + "%");
            tv_noSameP.setText(decimalFormat.format((noSame * 100.0) / (sameSum - notApply)) + "%");
            tv_notApplyP.setText(decimalFormat.format((notApply * 100.0) / (sameSum)) + "%");
        }

        // orgSameSum is a score held as text. A missing extra becomes "0", but any text
        // Float.parseFloat cannot read throws NumberFormatException here and stops the rest of
        // init.
        circle_bar.setPercentData(Float.parseFloat(contents),new DecelerateInterpolator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // type is read here with default -1; onResume reads it with default 0. The value decides
        // the improver fallback below and the statistics title.
        type = getIntent().getIntExtra("type", -1);
        // getGroup receives the header views, the isMyWork and status extras, lineBean and type;
        // how those views are filled is decided inside getGroup.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        // The header list shows checkBasicModels; getTable hands it the models once its reply
        // arrives, and until then the list has no data from this class.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A vertical divider separates the basic-field rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // For types 7 and 9 an improver is always shown: the one from the extras when both name
        // and id are present, otherwise the logged-in user from Tools.getUserInfo. Other types
        // show one only when both extras are present.
        if(type == 7 || type == 9){
            if(getIntent().getStringExtra("improverUserName")!=null&&getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            }else{
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(Tools.getUserInfo(activity).getNickname());
                hospitalUserBean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(hospitalUserBean);
            }
        }else{
            if(getIntent().getStringExtra("improverUserName")!=null&&getIntent().getStringExtra("improverUserId")!=null){
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            }
        }
        // selectList6 is null only in the branch for types other than 7 and 9 without extras; in
        // that case tv_progress keeps its layout text.
        if(selectList6!=null){
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        // isProgress is set when the current user is the improver named in the extras and the
        // sheet's improveFlowIsAgree is "0"; a null flag or any other value leaves it false.
        if(Tools.getUserid(activity).equals(getIntent().getStringExtra("improverUserId"))){
            if(lineBean.getImproveFlowIsAgree()!=null){
                if(lineBean.getImproveFlowIsAgree().equals("0")){
                    isProgress = true;
                }else{
                    isProgress = false;
                }
            }else{
                isProgress = false;
            }
        }else{
            isProgress = false;
        }


        // isInitiate is granted outright by a task power of "2"; otherwise the user must be the
        // sender named in sendUserId.
        if(Tools.getHasTaskPower(activity).equals("2")){
            isInitiate = true;
        }else{
            if(Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
                isInitiate = true;
            }else{
                isInitiate = false;
            }
        }

        // isCheck depends on userIsTerm: when true the user must be the sheet's collecting user,
        // otherwise the user id must equal the userIds extra.
        if(lineBean.getUserIsTerm()){
            if(Tools.getUserid(activity).equals(lineBean.getCollectUserId())){
                isCheck = true;
            }else{
                isCheck = false;
            }
        }else{
            if(Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))){
                isCheck = true;
            }else{
                isCheck = false;
            }
        }
        // The action bar ll shows when any role applies. The initiator role takes precedence: it
        // shows remind, return and more, and hides the improver and checker buttons even when
        // those roles also apply, since the more menu offers them instead. Without it, return2
        // follows isProgress, finish follows isCheck, and revoke needs isCheck plus the sheet's
        // revertButton.
        if(isProgress||isInitiate||isCheck){
            ll.setVisibility(View.VISIBLE);
            if(isInitiate){
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return2.setVisibility(View.GONE);
                tv_finish.setVisibility(View.GONE);
            }else{
                tv_cuiban.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
                if(isProgress){
                    tv_return2.setVisibility(View.VISIBLE);
                }else{
                    tv_return2.setVisibility(View.GONE);
                }
                if(isCheck){
                    if(lineBean.getRevertButton()){
                        tv_revoke.setVisibility(View.VISIBLE);
                    }else{
                        tv_revoke.setVisibility(View.GONE);
                    }
                    tv_finish.setVisibility(View.VISIBLE);
                }else{
                    tv_finish.setVisibility(View.GONE);
                    tv_revoke.setVisibility(View.GONE);
                }
            }


        }else{
            ll.setVisibility(View.GONE);
        }

        // getData shows the progress dialog, and the onFinish callbacks of both requests dismiss
        // it.
        getTable();
        getData(0);

        // 删除某条检查项中的一张图片：what 为模块下标，arg1 为检查项下标，arg2 为图片下标
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Removes picture arg2 of the chosen item by rebuilding both comma lists without
                // that index. ids collects URLs and idss collects ids, and one loop index reads
                // both, so the two lists must have the same length. Example: urls "a,b,c", ids
                // "1,2,3" and arg2 1 give "a,c" and "1,3".
                String[] strings = listChild.get(msg.what).get(msg.arg1).getPictureUrl().split(",");
                String[] strings1 = listChild.get(msg.what).get(msg.arg1).getPictureId().split(",");
                String idss = "";
                String ids = "";

                for(int i = 0;i<strings.length;i++){
                    if(i!=msg.arg2){
                        // An empty result so far marks the first kept entry, which is written
                        // without a leading comma.
                        if("".equals(ids)){
                            ids = strings[i];
                            idss =  strings1[i];
                        }else{
                            ids = ids + ","+strings[i];
                            idss =  idss + ","+strings1[i];
                        }
                    }
                }
                // Removing the only picture leaves both fields as empty text, which
                // CheckImpriveAdapt2 treats as no pictures and hides ll_picture.
                listChild.get(msg.what).get(msg.arg1).setPictureId(idss);
                listChild.get(msg.what).get(msg.arg1).setPictureUrl(ids);
                // Rebinding module what builds a fresh item adapter, which redraws the row.
                selfImpriveAdapt.notifyItemChanged(msg.what);
            }
        };


    }
    /**
     * Closes the screen without posting anything.
     */
    public void goBack(View v) {
        finish();
    }
    @Override
    public int setlayout() {
        return R.layout.layout_check_myimprive;
    }

    /**
     * Dispatches on the clicked view id. tv_cuiban posts the reminder at once; the other actions
     * open a confirm popup, a menu or another screen first, and ll_xia and ll_xia2 only toggle
     * sections.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_revoke:
                inputWindow5();
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                // Toggles the hint block and swaps the arrow icon to match: icon_shang while open,
                // icon_xia while closed.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Toggles the basic-field header list, with the arrow again showing shang when
                // open and xia when closed.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_r:
                // Opens the remark trail screen with the ids and role data it needs; userIsTerm is
                // passed under the key isMoreCheck.
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId",exId);
                intent.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_more:
                PopupWindow3();
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_return2:
                inputWindow7();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;


        }
    }

    // 获取其他信息
    private void getTable() {
        // Loads this user's remarks and the sheet's basic fields. The four remarks come from the
        // first exUserModels element, so an empty array makes getJSONObject throw before any view
        // is changed. null, the text "null" and empty text each count as no remark.
        Map<String, String> recordParmas = new HashMap<>();
        recordParmas.put("userId", Tools.getUserid(activity));
        recordParmas.put("token", Tools.getToken(activity));
        recordParmas.put("id", exId);
        recordParmas.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, recordParmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // getString throws JSONException when a key is missing, so every reply must carry
                // all four keys before any remark is shown.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String approveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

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

                // An approval rejection note takes priority over a forwarding note. The forwarding
                // note shows only when improveFlowIsAgree is "0" (forward note) or "2" (refused
                // forward); otherwise ll_remake is hidden.
                if (approveMessage!=null&&!approveMessage.equals("")&&!approveMessage.equals("null")) {
                    tv_text.setText("改进审核不通过备注");
                    tv_remake.setText(approveMessage);
                } else {
                    if (message!=null&&!message.equals("")&&!message.equals("null")) {
                        if(improveFlowIsAgree!=null&&improveFlowIsAgree.equals("0")){
                            tv_remake.setText(message);
                            tv_text.setText("改进转发备注");
                        }else if(improveFlowIsAgree!=null&&improveFlowIsAgree.equals("2")){
                            tv_remake.setText(message);
                            tv_text.setText("拒绝转发的改进备注");
                        }else{
                            ll_remake.setVisibility(View.GONE);
                        }
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }
                }

                // The outer remark block ll_bz is hidden only when all three inner blocks ended up
                // hidden, and nothing here makes it visible again.
                if(ll_remake.getVisibility() ==View.GONE &&ll_improve.getVisibility() ==View.GONE&&ll_message.getVisibility() ==View.GONE ){
                    ll_bz.setVisibility(View.GONE);
                }
                // A null or empty list is replaced by a new empty list, so save can iterate
                // checkBasicModels without a null check.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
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
                // getTable never shows a dialog of its own; dismissing here closes the one getData
                // opened.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the check items and regroups them by module. isBad 1 requests only problem items; any
     * other value, including 0, requests all items. Both grouped lists are rebuilt and a new
     * SelfImpriveAdapt replaces the old one, so every module comes back open after a filter
     * change.
     */
    private void getData(int isBad) {
        showProgressDialog("获取数据中..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("hospitalId", Tools.getHospitalId(activity) + "");
        parmas.put("exType", type + "");
        // exId is sent only when non-null. exUserId is always sent, and string concatenation turns
        // a null id into the text "null".
        if (exId != null) {
            parmas.put("exId", exId + "");
        }
        parmas.put("exUserId", exUserId + "");
        if (isBad == 1) {
            parmas.put("isBad", "1");
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // listChild is cleared rather than replaced, so the same object stays shared with
                // the adapters and with the handler.
                listChild.clear();
                listMode.clear();
                // First pass: collects distinct models in order of first appearance, each starting
                // open. Example: item models A, B, A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean isGet = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isGet = true;
                            break;
                        }
                    }
                    if (!isGet) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }

                // Second pass: listChild.get(i) receives every item of listMode.get(i) in server
                // order, keeping the two lists index-aligned. With models A, B, A this gives
                // [[item0, item2], [item1]]. The handler, the upload callback and both adapters
                // rely on that alignment.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> selfTastBeans = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            selfTastBeans.add(list.get(j));
                        }
                    }
                    listChild.add(selfTastBeans);
                }
                // The adapter is given listChild itself, so in-place edits to it are what the
                // adapter shows on the next rebind.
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
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches below need a result Intent, so a result that comes back without one ends
        // here with nothing changed.
        if (data == null)
            return;

        // Request 888 is the user picker started from the more menu. The chosen users are read as
        // JSON from MyApplication rather than from data, and the first one becomes the new
        // improver through change; an empty list throws on get(0).
        if(requestCode == 888){
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            String json = MyApplication.getIntance().getIntString();
            selectList6 = gson.fromJson(json, type);
            change(selectList6.get(0).getId());
        }

        // Codes from 10000 to 19999 carry a picture target: (code / 100) % 100 is the item and
        // code % 100 the module, so both indexes must be below 100. Example: 10203 targets item 2
        // in module 3.
        if(requestCode/10000 == 1){
            String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";//压缩图片路径
            SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            // The picked image path waits in the SharedPreferences file imageAdress, with "xxx" as
            // the absent marker. The file is cleared before use, so the same path is not uploaded
            // again on a later result.
            String imageAdress = sharedPreferences.getString("imageAdress", "xxx");
            if (!imageAdress.equals("xxx") && !imageAdress.equals("")) {
                SharedPreferences.Editor editprofarence = sharedPreferences.edit();
                editprofarence.clear();
                editprofarence.apply();
                // The compressed copy always goes to the same .jpg path in the external cache, so
                // each upload overwrites the previous compressed file.
                imageAdress = Tools.compressImage(imageAdress, path, 100);
                UploadVideo(imageAdress,(requestCode/100)%100,requestCode%100);
            }
        }
    }
    /**
     * Returns the external cache path, or null when Context.getExternalCacheDir returns null, as
     * it does while shared storage is unavailable.
     */
    public String getExternalCacheDir(Context mContext) {
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        }
        return null;
    }

    /**
     * Uploads one file and appends the returned URL and id to the picture lists of item
     * itemPosition in module groupPosition. The name sent is the last path segment of file; for
     * the compressed image built in onActivityResult that is ".jpg".
     */
    void UploadVideo(String file,int itemPosition,int groupPosition) {

        String s = ".doc";
        // The extension is matched by substring in this order, so a path containing both ".doc"
        // and ".jpg" gets ".doc"; no match gives empty text.
        if (file.contains(".doc")) {
            s = ".doc";
        } else if (file.contains(".txt")) {
            s = ".txt";
        } else if (file.contains(".mp3")) {
            s = ".mp3";
        } else if (file.contains(".ppt")) {
            s = ".ppt";
        } else if (file.contains(".xls")) {
            s = ".xls";
        } else if (file.contains(".pdf")) {
            s = ".pdf";
        }else if (file.contains(".jpg")) {
            s = ".jpg";
        } else if (file.contains(".png")) {
            s = ".png";
        }else{
            s = "";
        }
        try{
            String[] strings = file.split("/");
            s = strings[strings.length-1];
        }catch (Exception e){
            // Fallback name is "tee" plus the matched extension, for example "tee.pdf".
            s = "tee"+s;
        }

        // Request.RequestFile posts the file under the chosen name to uploadDoc. onSuccess updates
        // the item, and onError only prints the trace and shows the failure toast.
        Request.RequestFile(RequestApi.uploadDoc, file, s, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 changes the item. Any other status, and any exception while
                    // reading the reply, leaves the item untouched; an exception also prints a
                    // stack trace and shows a failure message.
                    if (jsonObject.getInt("status") == 0) {
                        String url="";
                        String ids="";
                        // The id field decides whether to append or start fresh, and the URL list
                        // follows the same choice, so both lists stay index-aligned for the delete
                        // handler. Example: existing "a" and "1" plus docUrl "b" and id "2" give
                        // "a,b" and "1,2".
                        if(listChild.get(groupPosition).get(itemPosition).getPictureId()!=null&&!"".equals(listChild.get(groupPosition).get(itemPosition).getPictureId())){
                            url= listChild.get(groupPosition).get(itemPosition).getPictureUrl()+","+jsonObject.getJSONObject("result").getString("docUrl");
                            ids= listChild.get(groupPosition).get(itemPosition).getPictureId()+","+jsonObject.getJSONObject("result").getString("id");
                        }else{
                            url=jsonObject.getJSONObject("result").getString("docUrl");
                            ids=jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(groupPosition).get(itemPosition).setPictureUrl(url);
                        listChild.get(groupPosition).get(itemPosition).setPictureId(ids);
                        // As in the delete handler, rebinding the module row redraws the item.
                        selfImpriveAdapt.notifyItemChanged(groupPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                showToast("上传失败");
            }
        });
    }
       /*   保存及提交*/
    private void save(String flag) {
        // Posts every item of every module as one itemData JSON array, together with the improver
        // and checker extras that are present. Flag "2" sends isCommit 1 and any other flag sends
        // 0; isImprove and improveReview are always "1". Any reply passed to onResponse closes the
        // screen.
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("hospitalId", Tools.getHospitalId(activity));
        parmas.put("exUserId", exUserId);
        // Modules are flattened back in listMode order, so picture edits made by the upload and
        // delete paths are what gets saved.
        List<SelfTastBean> itemData = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            itemData.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        parmas.put("itemData", gson.toJson(itemData));
        parmas.put("id", exId);
        // status is forwarded exactly as it came in the intent.
        parmas.put("status", getIntent().getStringExtra("status"));

        if(getIntent().getStringExtra("improverUserId")!=null){
            parmas.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if(getIntent().getStringExtra("improverUserName")!=null){
            parmas.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        if(getIntent().getStringExtra("checkUserId")!=null){
            parmas.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        }
        if(getIntent().getStringExtra("checkUserName")!=null){
            parmas.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        }
        if (flag.equals("2")) {
            parmas.put("isCommit", "1");
            parmas.put("isImprove", "1");
            parmas.put("improveReview", "1");
        } else {
            parmas.put("isCommit", "0");
            parmas.put("isImprove", "1");
            parmas.put("improveReview", "1");
        }

        List<Map<String, Object>> checkListbean = new ArrayList<>();
        // Each basic model becomes an id/basicValue map. An id that is not an integer makes
        // Integer.parseInt throw NumberFormatException here, before the request is sent.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> bean = new HashMap<>();
            bean.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            bean.put("basicValue", checkBasicModels.get(i).getBasicValue());
            checkListbean.add(bean);
        }

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The toast follows the flag: "1" reports a draft save, any other flag a submit.
                if (flag.equals("1")) {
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
    /*   删除 */
    public void inputWindow2() {
        // Full-screen confirm popup for deleting the sheet. Yes calls delete with an empty message
        // and closes the popup at once, without waiting for the reply.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window, and focusable
        // true lets it take input.
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        textView.setText("提示");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        // Dimming is applied after showing and undone by the dismiss listener, so closing through
        // either button restores full opacity.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /*   退回 */
    public void inputWindow3() {
        // Confirms returning the sheet to an earlier stage. The message and the status sent by
        // changeExUserFlow both follow userIsTerm: summarizing (status 12) when true, checking
        // (status 1) otherwise.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        if(lineBean.getUserIsTerm()==true){
            dialogMsg.setText("确认将该查检表退回到汇总中状态");
        }else{
            dialogMsg.setText("确认将该查检表退回到查检中状态");
        }
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        textView.setText("确认退回");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts before the popup closes; its toast and finish happen whenever
                // the reply arrives.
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
    /**
     * Posts this screen's exUserId under the ids key with the given message; success shows a toast
     * and closes the screen.
     */
    private void delete(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("ids", exUserId);
        parmas.put("message", message);
        MyHttpUtils.post(activity, RequestApi.delete, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Bottom menu behind tv_more, which init shows only to initiators. Rows: ll_1 finish, ll_2
     * hand over to another improver, ll_3 delete, ll_4 cancel, ll_5 revoke, ll_6 withdraw forward.
     * Every row dismisses the menu, either before or after its action.
     */
    void PopupWindow3() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type20, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) contentView.findViewById(R.id.ll_5);
        LinearLayout ll_6 = (LinearLayout) contentView.findViewById(R.id.ll_6);
        // Menu rows follow the roles the same way the buttons in init do: revoke needs the checker
        // role plus the sheet's revertButton, and withdraw forward needs the improver role.
        if (isCheck&&lineBean.getRevertButton()) {
            ll_5.setVisibility(View.VISIBLE);
        } else {
            ll_5.setVisibility(View.GONE);
        }
        if (isProgress) {
            ll_6.setVisibility(View.VISIBLE);
        } else {
            ll_6.setVisibility(View.GONE);
        }
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts NewHospitalOrg with from 10 and tag 2 for result 888; onActivityResult
                // then passes the first picked user to change.
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 10);
                intent.putExtra("tag", 2);
                activity.startActivityForResult(intent, 888);
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow5();
            }
        });
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                inputWindow7();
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

    // 移交
    private void change(String improveUserId) {
        // Hands the improvement over to improveUserId. Success closes the screen, so the new
        // improver is never shown in tv_progress here.
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("exUserId", exUserId);
        parmas.put("improveUserId", improveUserId);

        MyHttpUtils.post(activity, RequestApi.changeImproveUser, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("修改成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //催办
    private void promptEx() {
        // Sends a reminder for this exUserId under the key exUserIds. Unlike the other actions, it
        // keeps the screen open on success.
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /*   完成 */
    public void inputWindow4() {
        // First step of finishing: warns that improvement is not complete. Yes dismisses this
        // popup before opening the note popup. The order matters: this popup's dismiss listener
        // resets the alpha to 1, and if that ran after inputWindow6 set 0.7 it would leave the
        // note popup undimmed.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        dialogMsg.setText("此检查表尚未完成改进，是否确认结束？");
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        textView.setText("确认完成");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    /*   备注 */
    public void inputWindow6() {
        // Second step of finishing: asks for a required note. Blank input only shows a toast, and
        // in either case the popup then closes, so a blank note means starting again from the
        // finish button.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        Button bt_yes = view.findViewById(R.id.bt_yes);
        Button bt_no = view.findViewById(R.id.bt_no);
        EditText et_msg = view.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        textView.setText("备注");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is trimmed both for the emptiness test and for the value sent, so
                // surrounding spaces never reach the server.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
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

    /**
     * Posts the finishing note to finishExUserFlow; success shows a toast and closes the screen.
     */
    private void changeStatus(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("exUserId", exUserId);
        parmas.put("message", message);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已完成");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Moves the sheet one stage back: status 12 for userIsTerm sheets and 1 otherwise, matching
     * the label init put on tv_return.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", Tools.getUserid(activity));
        parmas.put("token", Tools.getToken(activity));
        parmas.put("exUserId", exUserId);
        if(lineBean.getUserIsTerm()==true){
            parmas.put("status", "12");
        }else{
            parmas.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, parmas, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Filter drop-down under ll_window, built once and then reused. Its rows reload the list
     * through getData(1) for problem items or getData(0) for all items, and set tv_filter to
     * match. The dismiss listener is set again on every show, replacing the previous one.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            //设置PopupWindow弹出窗体的内容
            morePopwin.setContentView(view);
            //设置PopupWindow弹出窗体的高
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow弹出窗体的宽
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置PopupWindow外部可点击
            morePopwin.setOutsideTouchable(true);
            //背景设置为全透明
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The filter label is set before the reply arrives, so it shows the chosen
                    // filter even while the list still holds the previous items.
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
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The drop-down is placed under ll_window with Gravity.CENTER and no offset.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    //设置添加屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 while a popup is up and 1
        // afterwards. FLAG_DIM_BEHIND is added on every call and never cleared here.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /*   撤回 */
    public void inputWindow5() {
        // Untitled confirm popup for revoking, reached from tv_revoke or menu row ll_5; yes calls
        // returnBack and closes the popup at once.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        textView.setVisibility(View.GONE);
        dialog_yes.setText("是");
        dialog_no.setText("否");
        dialogMsg.setText("是否确认撤回?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    /**
     * Reverts this user's sheet by posting the status extra as exUserStatus with an empty message.
     * The success toast points to the continuous-improvement list, and the screen closes.
     */
    private void returnBack() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        map.put("exUserStatus", getIntent().getStringExtra("status"));
        map.put("message", "");
        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("撤回成功,请到持续改进列表进行操作");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
    /*   撤回转发 */
    public void inputWindow7() {
        // Untitled confirm popup for withdrawing a forward, reached from tv_return2 or menu row
        // ll_6; yes calls returnBack2.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView textView = view.findViewById(R.id.text);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        textView.setVisibility(View.GONE);
        dialog_yes.setText("是");
        dialog_no.setText("否");
        dialogMsg.setText("是否确认撤回转发?");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnBack2();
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
    /**
     * Posts to returnImproveFlowFromUser with the token and an empty message; success closes the
     * screen.
     */
    private void returnBack2() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        map.put("token",Tools.getToken(activity));
        map.put("message", "");
        MyHttpUtils.post(activity, RequestApi.returnImproveFlowFromUser, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("撤回成功");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /*************************************  图片适配  ******************************************/

    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Replaced by getTable on each reply and never left null there, since an empty or missing list
     * becomes a new empty one.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * listMode.get(i) and listChild.get(i) always describe the same module after getData, and
     * every index-based edit and bind depends on that.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Role flags set once in init. They decide button visibility there and which rows PopupWindow3
     * shows.
     */
    Boolean isProgress = false, isInitiate = false, isCheck = false;

    /**
     * Module list: one row per listMode entry with a caption, an item count and a nested item list
     * that shows only while the module is open. Tapping ll_image flips the module's open flag and
     * rebinds every row.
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
        public void onBind(Holder holders, int position, final SelfOneBean data) {
            // The caption is position/total plus the model. Example: the first of three modules
            // with model A reads "1/3模块:A". The total comes from listChild.size(), which equals
            // the row count because getData builds both lists together.
            holders.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            // A new item adapter is created on every module bind, collapsed modules included, and
            // it replaces the activity-level checkImpriveAdapt2.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);

            String a = listChild.get(position).size()+"";
            String b = "<font color ='#28C3C8'>" + a + "</font>";
            // The count is wrapped in a font tag, so Html.fromHtml colours only the number.
            holders.tv_item_number.setText(Html.fromHtml("共"+b+"个查检项"));

            // Closed modules get no item data bound, so their item rows are built only once the
            // module is opened.
            if (data.getOpen()) {
                holders.myRecycleView.setVisibility(View.VISIBLE);
                holders.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holders.myRecycleView.setAdapter(checkImpriveAdapt2);
                // list is the listChild instance that getData passed in, so position selects the
                // same module that data describes.
                checkImpriveAdapt2.setDatas(list.get(position));
                holders.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holders.myRecycleView.setVisibility(View.GONE);
                holders.iv_group.setImageResource(R.mipmap.more);
            }
            holders.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    // Rebinding all rows creates a new item adapter for every open module, which
                    // also resets the expand state of their second evaluations.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Views of one module row, looked up once per created holder.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            MyRecycleView myRecycleView;

            TextView tv_item_number ;

            ImageView iv_group;
            LinearLayout ll_image;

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
     * Item rows for one module: counts, memo, advice, improvement text, two horizontal photo
     * strips, improvement details and up to two effect evaluations. Rows are reused, so each bind
     * sets the visibility of every optional block again.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        Activity activity;
        int index;

        public CheckImpriveAdapt2(Activity activity, int i) {
            super(activity);
            this.activity = activity;
            this.index = i;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation7, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int position, final SelfTastBean bean) {

            // Counts show as N例. A zero count is greyed; a non-zero count takes its outcome colour
            // (all normal, half yellow, none red). notApply keeps its layout colour.
            viewHolder.tv_number.setText((position + 1) + "、");
            // The content ends with the item's full mark personNum. Example: content X with
            // personNum 5 reads "X(共5分）".
            viewHolder.tv_content.setText(bean.getContent() + "(共" + bean.getPersonNum() + "分）");
            viewHolder.tv_allSame.setText(bean.getAllSame() + "例");
            viewHolder.tv_halfSame.setText(bean.getHalfSame() + "例");
            viewHolder.tv_noSame.setText(bean.getNoSame() + "例");
            viewHolder.tv_notApply.setText(bean.getNotApply() + "例");

            if (bean.getAllSame() == 0) {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (bean.getHalfSame() == 0) {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (bean.getNoSame() == 0) {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }

            if (bean.getMemo() == null || bean.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(bean.getMemo());
            }

            // Advice and improvement text are cleared as well as hidden when empty.
            if (bean.getAdvice() == null || bean.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);
            } else {
                viewHolder.tv_advice.setText(bean.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (bean.getImprove() == null || bean.getImprove().equals("")) {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);
            } else {
                viewHolder.tv_improve.setText(bean.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            }

            // A new PhotoAdapter2 is created on every bind, so a reused row never keeps the
            // previous item's photos or click handler.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (bean.getPhotosUrl() == null || bean.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                // photosUrl is a comma list of relative paths. Tapping opens the pager with every
                // path prefixed by the base URL, plus the tapped index. Example: "p1,p2" tapped at
                // 1 gives [base+p1, base+p2] with index 1.
                String s = bean.getPhotosUrl();
                String[] strings = s.split(",");
                final List<String> list = Arrays.asList(strings);
                photoAdapter.setDatas(list);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position2, Object o) {
                        Intent intent_img = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> paths = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            paths.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent_img.putExtra("image_urls", paths);
                        intent_img.putExtra("image_index", position2);
                        activity.startActivity(intent_img);
                    }
                });
            }

            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            if (bean.getPictureUrl() == null || bean.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            } else {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);
                // pictureUrl is the list the upload callback appends to and the delete handler
                // trims; it is shown and opened the same way as photosUrl.
                String s = bean.getPictureUrl();
                String[] strings = s.split(",");
                final List<String> list = Arrays.asList(strings);
                photoAdapter2.setDatas(list);
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position2, Object o) {
                        Intent intent_img = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> paths = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            paths.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent_img.putExtra("image_urls", paths);
                        intent_img.putExtra("image_index", position2);
                        activity.startActivity(intent_img);
                    }
                });
            }


            String str = "";
            // Only modes "1" (on site) and "2" (other) write a label into tv_style.
            if (bean.getImproveMode() == null || bean.getImproveMode().equals("")) {
                viewHolder.tv_style.setVisibility(View.GONE);
            } else {
                viewHolder.tv_style.setVisibility(View.VISIBLE);
                if (bean.getImproveMode().equals("1")) {
                    str = "方式:现场";
                    viewHolder.tv_style.setText(str);
                } else {
                    if (bean.getImproveMode().equals("2")) {
                        str = "方式:其他";
                        viewHolder.tv_style.setText(str);
                    }
                }
            }
            // An empty cause, measure or result hides both its text and its divider view.
            if (bean.getCauseAnalysis() == null || bean.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
                viewHolder.view_auseAnalysis.setVisibility(View.GONE);
                viewHolder.tv_auseAnalysis.setVisibility(View.GONE);
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + bean.getCauseAnalysis());
                viewHolder.view_auseAnalysis.setVisibility(View.VISIBLE);
                viewHolder.tv_auseAnalysis.setVisibility(View.VISIBLE);
            }
            if (bean.getImproveMethod() == null || bean.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:");
                viewHolder.view_measure.setVisibility(View.GONE);
                viewHolder.tv_measure.setVisibility(View.GONE);
            } else {
                viewHolder.tv_measure.setText("措施:" + bean.getImproveMethod());
                viewHolder.view_measure.setVisibility(View.VISIBLE);
                viewHolder.tv_measure.setVisibility(View.VISIBLE);
            }
            if (bean.getImproveResultText() == null || bean.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:");
                viewHolder.view_effect.setVisibility(View.GONE);
                viewHolder.tv_effect.setVisibility(View.GONE);
            } else {
                viewHolder.tv_effect.setText("效果:" + bean.getImproveResultText());
                viewHolder.view_effect.setVisibility(View.VISIBLE);
                viewHolder.tv_effect.setVisibility(View.VISIBLE);
            }
            // Improvement details show only when the item had problems and a mode is set. Problems
            // mean allSame + notApply differs from personNum. Example: personNum "10", allSame 7
            // and notApply 1 give 8, so the details show. personNum must parse as an integer or
            // the bind throws.
            if (bean.getAllSame() + bean.getNotApply() != Integer.parseInt(bean.getPersonNum())) {
                if (bean.getImproveMode() != null && !bean.getImproveMode().equals("")) {
                    viewHolder.l_improve.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.l_improve.setVisibility(View.GONE);
                }
            } else {
                viewHolder.l_improve.setVisibility(View.GONE);
            }

            // There are two evaluation flags, with 0 meaning none. Both 0 hides the block. If only
            // the second is set, text2 shows alone. If the first is set, text shows and text2
            // stays hidden until ll_xia expands it.
            if (bean.getImproveEffectEvaluationFlag() == 0 && bean.getEffectEvaluationFlag() == 0) {
                viewHolder.ll_effect.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect.setVisibility(View.VISIBLE);
                if (bean.getImproveEffectEvaluationFlag() == 0 && bean.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text.setVisibility(View.GONE);
                } else if (bean.getImproveEffectEvaluationFlag() != 0 && bean.getEffectEvaluationFlag() == 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                } else if (bean.getImproveEffectEvaluationFlag() != 0 && bean.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);

                }
            }

            // 第一条评价
            if (bean.getImproveEffectEvaluatioFlagnUserName() == null) {
                // The first evaluation comes from the improveEffectEvaluation fields and shows in
                // ll_effect_text.
                viewHolder.tv_effect_name.setText("评价人:");
            } else {
                viewHolder.tv_effect_name.setText("评价人:" + bean.getImproveEffectEvaluatioFlagnUserName());
            }
            // Any exception from the time conversion leaves the bare label instead of failing the
            // bind.
            try {
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(bean.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");
            }

            // Only flags 1, 2 and 3 write a status text.
            if (bean.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (bean.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (bean.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }

            if (bean.getImproveEffectEvaluation() == null || bean.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:未填写评价");
            } else {
                viewHolder.tv_remake.setText("评价:" + bean.getImproveEffectEvaluation());
            }


            // 第二条评价
            if (bean.getEffectEvaluationUserName() == null) {
                // The second evaluation is filled the same way from the effectEvaluation fields
                // and shows in ll_effect_text2.
                viewHolder.tv_effect_name2.setText("评价人:");
            } else {
                viewHolder.tv_effect_name2.setText("评价人:" + bean.getEffectEvaluationUserName());
            }
            try {
                viewHolder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(bean.getEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time2.setText("评价时间：");
            }

            if (bean.getEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style2.setText("改进情况:未改进");
            } else if (bean.getEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (bean.getEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style2.setText("改进情况:已改进");
            }

            if (bean.getEffectEvaluation() == null || bean.getEffectEvaluation().equals("")) {
                viewHolder.tv_remake2.setText("评价:未填写评价");
            } else {
                viewHolder.tv_remake2.setText("评价:" + bean.getEffectEvaluation());
            }

            // When both evaluations are present, the title reads "2条" and the expand toggle
            // appears; otherwise only one evaluation is visible and no toggle is shown.
            if (bean.getImproveEffectEvaluationFlag() == 0 || bean.getEffectEvaluationFlag() == 0) {
                viewHolder.tv_eff_all.setText("效果评价");
                viewHolder.ll_xia.setVisibility(View.GONE);
            } else {
                viewHolder.tv_eff_all.setText("效果评价（2条）");
                viewHolder.ll_xia.setVisibility(View.VISIBLE);
            }

            viewHolder.ll_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle only shows or hides the second evaluation, and its arrow points
                    // up while that evaluation is visible.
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
         * Views of one item row, looked up once per holder. ll_picture maps to id ll_picture2, and
         * the two photo strips map to rv_photo and rv_picture.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tv_eff_all;
            ImageView tv_message;

            RecyclerView rvPhoto, rvPicture;
            TextView tv_noSame, tv_halfSame, tv_allSame, tv_notApply,
                    tv_number, tv_content, tv_memo, tv_advice, tv_effect, tv_measure,
                    tv_auseAnalysis, tv_improve, tv_style, tv_remake;


            LinearLayout ll_picture, ll_improve, ll_advice, ll_creatpic, ll_memo, l_improve, ll_xia;

            // 详情控制
            View view_style, view_measure, view_effect, view_auseAnalysis;

            // 效果评价布局
            LinearLayout ll_effect, ll_effect_text, ll_effect_text2;
            // 第一条效果评价及第二条评价内容
            TextView tv_effect_name, tv_effect_time, tv_effect_style, tv_remake2;
            // 第二条效果评价
            TextView tv_effect_name2, tv_effect_time2, tv_effect_style2;


            public Holder(View itemView) {
                super(itemView);
                ll_xia = itemView.findViewById(R.id.ll_xia);
                tv_message = itemView.findViewById(R.id.tv_message);
                tv_eff_all = itemView.findViewById(R.id.tv_eff_all);
                view_auseAnalysis = itemView.findViewById(R.id.view_auseAnalysis);
                view_style = itemView.findViewById(R.id.view_style);
                view_measure = itemView.findViewById(R.id.view_measure);
                view_effect = itemView.findViewById(R.id.view_effect);
                ll_effect = itemView.findViewById(R.id.ll_effect);
                ll_effect_text = itemView.findViewById(R.id.ll_effect_text);
                ll_effect_text2 = itemView.findViewById(R.id.ll_effect_text2);


                // 第一条效果评价 ll_effect_text
                tv_effect_time = itemView.findViewById(R.id.tv_effect_time);
                tv_effect_name = itemView.findViewById(R.id.tv_effect_name);
                tv_effect_style = itemView.findViewById(R.id.tv_effect_style);
                tv_remake = itemView.findViewById(R.id.tv_remake);

                // 第二条效果评价
                tv_effect_time2 = itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = itemView.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = itemView.findViewById(R.id.tv_effect_style2);
                tv_remake2 = itemView.findViewById(R.id.tv_remake2);

                // 改进内容
                l_improve = itemView.findViewById(R.id.l_improve);
                tv_auseAnalysis = itemView.findViewById(R.id.tv_auseAnalysis);
                tv_effect = itemView.findViewById(R.id.tv_effect);
                tv_measure = itemView.findViewById(R.id.tv_measure);
                tv_style = itemView.findViewById(R.id.tv_style);

                ll_memo = itemView.findViewById(R.id.ll_memo);

                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_number = itemView.findViewById(R.id.tv_number);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_picture = itemView.findViewById(R.id.ll_picture2);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                rvPicture = itemView.findViewById(R.id.rv_picture);
            }
        }
    }
}
