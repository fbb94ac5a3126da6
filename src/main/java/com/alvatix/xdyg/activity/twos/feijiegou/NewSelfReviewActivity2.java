/*
 * Shows one reviewed record as an editable list of check items, grouped into modules. Each item
 * can be re-scored, marked not applicable, given advice text and photos, and then saved or
 * submitted to the server. init reads the intent extras, fills the score summary and starts three
 * requests: getDate recounts the scores, getTable loads remarks and the extra basic table, and
 * getData loads the items. getData groups the items by model into listMode and the index-aligned
 * listChild. SelfAppealAdapt draws one row per module and builds a CheckAppealAdapt2 for that
 * module's items; the adapters, the photo handler and the upload callbacks all edit the
 * SelfTastBean objects inside listChild in place. The save, submit, appeal and save-and-exit
 * actions read listChild back, and first refuse to go on while any item is still in edit mode.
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
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.efficient.ExTransmitActivity;
import com.alvatix.xdyg.activity.efficient.ExTransmitActivity2;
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
 * Inherits activity, showToast, the progress dialog helpers, getGroup and clearRed from AActivity.
 * The layout comes from setlayout, and the annotated views are bound by ButterKnife; init is the
 * entry point that fills them.
 */
public class NewSelfReviewActivity2 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_not)
    LinearLayout llNot;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_message)
    ImageView tvMessage;
    @BindView(R.id.view_before2)
    View viewBefore2;
    @BindView(R.id.view_after2)
    View viewAfter2;
    @BindView(R.id.tv_before2)
    TextView tvBefore2;
    @BindView(R.id.tv_after2)
    TextView tvAfter2;
    /**
     * Identifiers of the review and of the reviewed user's record. Both are read from the intent
     * in init and sent with the requests and the hand-off screens; they stay empty strings until
     * init runs.
     */
    String exId="";
    String exUserId="";
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    /**
     * Flat item list from the getData response, before it is grouped by model.
     */
    List<SelfTastBean> list=new ArrayList<>();
    /**
     * Rows of the extra basic table from getTable. The list is kept non-null, so the loops in
     * onViewClicked and save can iterate it even before a response arrives or when the server
     * sends none.
     */
    List<CheckBasicModels> checkBasicModels=new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * One entry per distinct model, in first-appearance order. listChild.get(i) holds the items
     * whose model equals listMode.get(i), so both lists must be built and extended together.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfAppealAdapt selfAppealAdapt;
    @BindView(R.id.my_recycleView)
    MyRecycleView myRecycleView;
    /**
     * Percentage computed by setData(1) from the recounted fields below, rounded to two places.
     */
    double point;
    /**
     * Recounted totals stored by getDate's response; setData(1) reads them again when the user
     * switches back to the recounted tab.
     */
    double totalN;
    double notApplyScore;
    double scoreNoStruct;
    double totalNoStruct;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_improve)
    LinearLayout llImprove;
    @BindView(R.id.tv_improve)
    TextView tvImprove;
    @BindView(R.id.ll_remake)
    LinearLayout llRemake;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.ll_bz)
    LinearLayout llBz;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_pointP)
    TextView tvPointP;
    @BindView(R.id.tv_allSame)
    TextView tvAllSame;
    @BindView(R.id.tv_allSameP)
    TextView tvAllSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tvHalfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tvNoSameP;
    @BindView(R.id.tv_notApply)
    TextView tvNotApply;
    @BindView(R.id.tv_notApplyP)
    TextView tvNotApplyP;
    @BindView(R.id.tv_notApplyScore)
    TextView tvNotApplyScore;
    @BindView(R.id.tv_not)
    TextView tv_not;

    /**
     * Exam type from the intent. It decides which statistics block shows, whether the current user
     * is the fallback improver, and it is sent as both exType and type in getData.
     */
    int type=0;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.circleBar)
    CirclePercentBar circle_bar;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    /**
     * Single-entry improver list built in init. It stays null when the type is not 7 or 9 and the
     * improver extras are missing; in that case the progress label is left untouched.
     */
    List<HospitalUserBean> selectList6;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    /**
     * Receives photo-removal messages. what is the module index, arg1 the item index and arg2 the
     * photo index within that item.
     */
    Handler handler;
    @BindView(R.id.tv_appeal)
    TextView tv_appeal;
    @BindView(R.id.tv_times)
    TextView tv_times;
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
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Parsed from the json extra; its getUserIsTerm value is forwarded to the remarks screen
     * opened by tv_r.
     */
    SelfLineBean lineBean;
    @BindView(R.id.type_4)
    TextView type_4;
    ImageView iv_header, tv_message;
    LinearLayout ll_bz, ll_data, ll_hint, ll_improve, ll_message, ll_not, ll_remake;
    TextView tv_after2, tv_allSame, tv_allSameP, tv_before2, tv_beizhu, tv_halfSameP, tv_improve, tv_noSameP, tv_notApply, tv_notApplyP, tv_notApplyScore, tv_point, tv_pointP, tv_progress, tv_remake, tv_state, tv_time, tv_title;
    View view_after2, view_before2;

    /**
     * Re-reads type on every resume, with default 0, and passes the record id and type to
     * clearRed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type",0);
        clearRed(getIntent().getStringExtra("exUserId"),type+"");
    }
    @Override
    public void init() {
        ivHeader = iv_header;
        tvMessage = tv_message;
        llBz = ll_bz;
        llData = ll_data;
        llHint = ll_hint;
        llImprove = ll_improve;
        llMessage = ll_message;
        llNot = ll_not;
        llRemake = ll_remake;
        tvAfter2 = tv_after2;
        tvAllSame = tv_allSame;
        tvBefore2 = tv_before2;
        tvBeizhu = tv_beizhu;
        tvImprove = tv_improve;
        tvNotApply = tv_notApply;
        tvNotApplyScore = tv_notApplyScore;
        tvPoint = tv_point;
        tvPointP = tv_pointP;
        tvProgress = tv_progress;
        tvState = tv_state;
        tvTime = tv_time;
        tvTitle = tv_title;
        viewAfter2 = view_after2;
        viewBefore2 = view_before2;
        tv_appeal.setVisibility(View.GONE);
        // Gson turns the json extra into a SelfLineBean; a missing extra gives null here, and tv_r
        // later calls a getter on it.
        lineBean=new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        llData.setVisibility(View.GONE);
        // The summary is first filled from the intent, in the same way as setData(2). getDate's
        // response later overwrites the same views with recounted figures.
        double sameSum=getIntent().getDoubleExtra("sameSum",0);

        double notApplyScore=getIntent().getDoubleExtra("notApplyScore",0);
        int notApplySum=getIntent().getIntExtra("notApplySum",0);
        //总分
        double totalPoint=getIntent().getDoubleExtra("score",0);
        String totalPoint_all=getIntent().getStringExtra("totalPoint");
        tvNotApply.setText("不适用分("+notApplySum+"项)");
        // With no sameSum, the raw score is shown both as points and as a percentage. For example,
        // a score of 72.5 shows as 72.5 and 72.5%, and the totalPoint string is not read at all.
        if(sameSum==0){
            tvNotApplyScore.setText("0");
            tvAllSame.setText("100");
            tvPoint.setText(""+totalPoint);
            tvPointP.setText(totalPoint+"%");

        }
        else {
            // Here the totalPoint extra must be a decimal string; it is rounded half-up to two
            // places, so "85.456" shows as 85.46%.
            double point_all2 = new BigDecimal(totalPoint_all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvPoint.setText(""+totalPoint);
            tvPointP.setText(point_all2+"%");
            tvNotApplyScore.setText(""+notApplyScore);
            tvAllSame.setText(""+sameSum);
        }

        // removes the photo at arg2 from item arg1 of module what
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The URL list and the id list are split in parallel, so they must have the same
                // number of comma-separated entries for strings2[j] to line up with strings[j].
                String[] strings = listChild.get(msg.what).get(msg.arg1).getPhotosUrlTemp().split(",");
                String[] strings2 = listChild.get(msg.what).get(msg.arg1).getPhotosTemp().split(",");
                String urls="";
                String ids="";
                // Rebuilds both lists without entry arg2 and adds commas only between kept
                // entries. For example, urls "a,b,c" with arg2 1 become "a,c", and removing the
                // only photo leaves empty strings.
                for (int j = 0; j < strings.length; j++) {
                    if(j!=msg.arg2){
                        if ("".equals(urls)) {
                            urls = strings[j];
                            ids= strings2[j];
                        } else {
                            urls = urls + "," +  strings[j];
                            ids = ids + "," + strings2[j];
                        }
                    }
                }

                listChild.get(msg.what).get(msg.arg1).setPhotosTemp(ids);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrlTemp(urls);

                // The module row what is refreshed; rebinding it builds a fresh item adapter
                // that reads the updated lists.
                selfAppealAdapt.notifyItemChanged(msg.what);
            }
        };
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tvTitle.setText("详  情" );
        exId=getIntent().getStringExtra("exId");
        exUserId=getIntent().getStringExtra("exUserId");
        // type is read again with default -1, unlike onResume, so a missing extra sends -1 as
        // exType and type in getData.
        type=getIntent().getIntExtra("type",-1);
        getGroup(getIntent().getIntExtra("isMyWork",0),llNot,tv_not,tv_times,tv_name,tv_people2,tv_people4,tv_ks,tv_people,tv_people3,iv_guoqi,iv_refuse,tvState, getIntent().getStringExtra("status"),tvTime,tv_no,type_4,lineBean,type);
        // For type 8 only the statistics heading text changes. For every type other than 7 and 8
        // the score statistics block, hidden earlier, is shown.
        if(type==7||type==8){
           if(type==8){
               tv_stic2.setText("督查结果统计");
           }

        }
        else {
            llData.setVisibility(View.VISIBLE);
        }

        // getDate starts first. Its response rewrites the summary views filled above from the
        // intent and decides whether ll_2 is shown.
        getDate();

        // The header adapter must exist before getTable is called, because getTable's response
        // hands checkBasicModels to it through setDatas.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // For types 7 and 9 an improver is always chosen: the intent's improver if both the name
        // and the id extras exist, otherwise the logged-in user from Tools.getUserInfo.
        if(type==7||type==9){
            if(getIntent().getStringExtra("improverUserName")!=null&&getIntent().getStringExtra("improverUserId")!=null){
                selectList6=new ArrayList<>();
                HospitalUserBean mode=new HospitalUserBean();
                mode.setNickname(getIntent().getStringExtra("improverUserName"));
                mode.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(mode);
            }
            else {
                selectList6=new ArrayList<>();
                HospitalUserBean mode=new HospitalUserBean();
                mode.setNickname(Tools.getUserInfo(activity).getNickname());
                mode.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(mode);
            }

        }
        else {
            // For other types the improver comes only from the intent, and only when both extras
            // are present.
            if(getIntent().getStringExtra("improverUserName")!=null&&getIntent().getStringExtra("improverUserId")!=null){
                selectList6=new ArrayList<>();
                HospitalUserBean mode=new HospitalUserBean();
                mode.setNickname(getIntent().getStringExtra("improverUserName"));
                mode.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(mode);
            }
        }
        // Only the first entry is shown; selectList6 never holds more than one.
        if(selectList6!=null){
            tvProgress.setText(selectList6.get(0).getNickname());
        }
        // getTable fills the remark sections and the header table, and getData builds the module
        // and item lists; both responses arrive asynchronously and in no fixed order.
        getTable();
        getData();
    }

    /**
     * Closes the screen directly, without the exit popup that the back key and ll_back show.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Dispatches every bound button. Only tv_save, tv_complete and tv_appeal check the items
     * before they act.
     */
    @OnClick({R.id.tv_save,R.id.ll_back,R.id.tv_r, R.id.ll_xia2,R.id.ll_xia, R.id.tv_refuse, R.id.tv_complete,R.id.ll_before2,R.id.ll_after2,R.id.tv_appeal})
    public void onViewClicked(View view) {
        Intent it8;
        switch (view.getId()) {
            case R.id.ll_back:
                returnBackWindow();
                break;
            // Toggles the hint block and swaps the arrow icon on ivHeader to match.
            case R.id.ll_xia:
                if(llHint.getVisibility()==View.VISIBLE){
                    llHint.setVisibility(View.GONE);
                    ivHeader.setBackgroundResource(R.mipmap.icon_xia);
                }
                else {
                    llHint.setVisibility(View.VISIBLE);
                    ivHeader.setBackgroundResource(R.mipmap.icon_shang);
                }

                break;
            // Toggles the header table list and the arrow on tvMessage. The recyclerView starts in
            // whatever state the layout gives it.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tvMessage.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvMessage.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // The two tabs switch the summary between recounted figures, setData(1), and the
            // figures passed in with the intent, setData(2), and mark the selected tab.
            case R.id.ll_after2:
                tvAfter2.setSelected(true);
                tvBefore2.setSelected(false);
                viewAfter2.setVisibility(View.VISIBLE);
                viewBefore2.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            case R.id.ll_before2:
                tvBefore2.setSelected(true);
                tvAfter2.setSelected(false);
                viewBefore2.setVisibility(View.VISIBLE);
                viewAfter2.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            // Hands every item to ExTransmitActivity2 without the edit-mode check. Request code 99
            // makes onActivityResult close this screen when that screen returns RESULT_OK.
            case R.id.tv_refuse://打回   去打回页面
                it8 = new Intent();
                it8.putExtra("exUserId", exUserId);

                // Flattens the modules in order, so items are sent module by module and keep their
                // order within each module.
                List<SelfTastBean> new_itemUserModels2 = new ArrayList<>();
                for (int i = 0; i < listChild.size(); i++) {
                    new_itemUserModels2.addAll(listChild.get(i));
                }

                String items2 = new Gson().toJson(new_itemUserModels2);
                it8.putExtra("itemData", items2);
                it8.putExtra("status", getIntent().getStringExtra("status"));
                it8.putExtra("id", exId);
                it8.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                it8.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));
                it8.putExtra("checkUserId", getIntent().getStringExtra("checkUserId"));
                it8.putExtra("checkUserName", getIntent().getStringExtra("checkUserName"));

                //附表一
                List<Map<String,Object>> extraBasicData=new ArrayList<>();
                // Each row id must parse as an int; a non-numeric id throws NumberFormatException
                // here and the hand-off is not started.
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("id",Integer.parseInt(checkBasicModels.get(i).getId()));
                    map.put("value",checkBasicModels.get(i).getBasicValue());
                    extraBasicData.add(map);
                }
                it8.putExtra("extraBasicData",new Gson().toJson(extraBasicData));

                it8.setClass(activity, ExTransmitActivity2.class);
                startActivityForResult(it8, 99);
                break;
            // Opens the remarks screen with the record ids, the type and lineBean's term flag; no
            // result is awaited.
            case R.id.tv_r:
                it8 = new Intent();
                it8.putExtra("exUserId", exUserId);
                it8.putExtra("type", type);
                it8.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                it8.putExtra("exId",exId);
                it8.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                it8.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                it8.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(it8);
                break;
            // Checks only that no item is in edit mode, not the advice text, before handing the
            // items to ExTransmitActivity. Request code 11 closes this screen on RESULT_OK.
            case R.id.tv_appeal://申诉   去申诉页面
                it8 = new Intent();
                it8.putExtra("exUserId", exUserId);
                List<SelfTastBean> new_itemUserModels = new ArrayList<>();
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getVisible()){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项正在修改中，请先修改完成再进行操作");
                            // The progress dialog is dismissed on every early return, in case one
                            // is still showing from an earlier request.
                            dismissProgressDialog();
                            return;
                        }
                    }

                    new_itemUserModels.addAll(listChild.get(i));
                }
                String items = new Gson().toJson(new_itemUserModels);
                it8.putExtra("itemData", items);
                it8.putExtra("status", getIntent().getStringExtra("status"));
                it8.putExtra("id", exId);
                it8.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                it8.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));

                //附表一
                List<Map<String,Object>> extraBasicData2=new ArrayList<>();
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("id",Integer.parseInt(checkBasicModels.get(i).getId()));
                    map.put("value",checkBasicModels.get(i).getBasicValue());
                    extraBasicData2.add(map);
                }
                it8.putExtra("extraBasicData",new Gson().toJson(extraBasicData2));

                it8.setClass(activity, ExTransmitActivity.class);
                startActivityForResult(it8, 11);
                break;
            // Runs two passes: first that no item is in edit mode, then that every item has appeal
            // advice. The first failure is reported with 1-based numbers, so
            // listChild.get(1).get(2) is named as module 2, item 3.
            case R.id.tv_complete:
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getVisible()){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }

                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getImproveAppealAdvice()==null||listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项审核建议未填写");
                            return;
                        }
                    }

                }
                // Submitting goes through a confirmation popup, which calls save("2") with no
                // appeal reviewers.
                PopupWindow8();

                break;
            // The same two checks as tv_complete, then a save with commit "1" and no reviewers,
            // without confirmation.
            case R.id.tv_save:
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getVisible()){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }

                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getImproveAppealAdvice()==null||listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项审核建议未填写");
                            return;
                        }
                    }

                }
                save("1","","");
                break;

        }
    }
    @Override
    public int setlayout() {
        return R.layout.layout_appeal;
    }

    /**
     * Loads the record's remarks and extra basic table. Only onFinish dismisses the progress
     * dialog; this method shows none itself.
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
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {}.getType();
                // Both remarks come from the first exUserModels entry; an empty array makes
                // getJSONObject(0) throw JSONException, which ends onResponse before any view is
                // changed.
                String remark = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

                // org.json's getString returns the text "null" for a JSON null, so that text is
                // treated like an empty remark and the section is hidden.
                if (remark==null||remark.equals("null")||remark.equals("")) {
                    llMessage.setVisibility(View.GONE);
                } else {
                    llMessage.setVisibility(View.VISIBLE);
                    tvBeizhu.setText(remark);
                }
                if (improveRemark==null||improveRemark.equals("null")||improveRemark.equals("")) {
                    llImprove.setVisibility(View.GONE);
                } else {
                    llImprove.setVisibility(View.VISIBLE);
                    tvImprove.setText(improveRemark);
                }
                // llRemake is always hidden here, so the enclosing llBz disappears exactly when
                // both the check remark and the improve remark are empty.
                llRemake.setVisibility(View.GONE);

                if(llRemake.getVisibility()==View.GONE&&llImprove.getVisibility()==View.GONE&&llMessage.getVisibility()==View.GONE){
                    llBz.setVisibility(View.GONE);
                }

                // checkBasicModels arrives as a string field and is parsed a second time with Gson
                // into the list type.
                checkBasicModels = gson.fromJson(String.valueOf(json.getJSONObject("result").getString("checkBasicModels")),type);
                // A missing or empty table hides the header and leaves an empty list, never null,
                // for later loops.
                if(checkBasicModels==null||checkBasicModels.size()==0){
                    checkBasicModels=new ArrayList<>();
                    ll_header.setVisibility(View.GONE);
                }
                else {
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
     * Loads the check items. The progress dialog shown here is closed in onFinish, whether the
     * request succeeds or fails.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        // exId is sent only when the intent supplied it; exUserId is always sent, as the text
        // "null" if it is missing.
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");

        map.put("isBad", "4");
        map.put("type", type+"");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                JSONObject json = new JSONObject(response);
                list = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());

                // The first pass collects distinct models in order of first appearance; each new
                // module starts open. For example, items with models A, B, A give modules [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean b = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            b = true;
                            break;
                        }
                    }
                    if (b == false) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);

                        listMode.add(selfOneBean);
                    }
                }
                // The second pass fills listChild in the same order as listMode. With the example
                // above, listChild becomes [[item1, item3], [item2]], and module sizes always add
                // up to list.size().
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> selfTastBeans = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            selfTastBeans.add(list.get(j));
                        }


                    }
                    listChild.add(selfTastBeans);
                }

                // selfAppealAdapt stays null until this response arrives; the handler and the
                // upload callbacks call notifyItemChanged on it.
                selfAppealAdapt = new SelfAppealAdapt(listChild, activity);

                myRecycleView.setAdapter(selfAppealAdapt);
                // setDatas runs after setAdapter, so the module rows are drawn from listMode,
                // while each row reads its items from listChild by the same index.
                selfAppealAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });

    }
    /**
     * Asks the server to recount the scores for this record; isNotSave is sent as "1" with the
     * request.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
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
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                JSONObject jsonObject = json.getJSONObject("result");

                // The recounted values are kept in fields so that setData(1) can show them again
                // after a tab switch without another request.
                totalN = jsonObject.getDouble("totalN");
                notApplyScore = jsonObject.getDouble("notApplyScore");
                scoreNoStruct = jsonObject.getDouble("scoreNoStruct");
                totalNoStruct = jsonObject.getDouble("totalNoStruct");


                notApplyScore = jsonObject.getDouble("notApplyScore");

                // Worked numbers: 43 of 50 gives 86.0, and 17 of 30 gives 56.666…, shown as 56.67.
                // BigDecimal(double) rounds the exact binary value, so a quotient stored just
                // under a half, such as 2.675, becomes 2.67. If totalNoStruct is 0, the quotient
                // would be NaN or infinite, which BigDecimal rejects, so the percentage is 0.
                double point_all = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
                double point_all2 = new BigDecimal(point_all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // With totalN 0, the recounted score is shown as its own percentage, and the
                // applicable total is shown as 100 with no not-applicable points.
                if(totalN==0){

                    tvPoint.setText(""+scoreNoStruct);
                    tvPointP.setText(scoreNoStruct+"%");
                    tvAllSame.setText("100");
                    tvNotApplyScore.setText("0");
                }
                else {
                    tvPoint.setText(""+scoreNoStruct);
                    tvPointP.setText(point_all2+"%");
                    tvAllSame.setText(""+totalN);
                    tvNotApplyScore.setText(""+notApplyScore);
                }
                // ll_2 is shown only when the recounted score and the intent score differ after
                // rounding to two places. For example, 86.004 and 86.0 both round to 86.0, so it
                // stays hidden.
                double point_temp=new BigDecimal(scoreNoStruct).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double point_all_temp=new BigDecimal(getIntent().getDoubleExtra("score",0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                if(point_temp==point_all_temp){
                    ll_2.setVisibility(View.GONE);
                }
                else {
                    ll_2.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Sends every item to the server. commit "1" sends isCommit and improveReview as "0", and "2"
     * sends both as "1"; improverId and improverName fill the appeal reviewer fields and are empty
     * except when called from request 22.
     */
    private void save(String commit,String improverId,String improverName) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("appealReviewUserId", improverId);
        map.put("appealReviewUserName", improverName);

        // Only the outer lists are new; the same SelfTastBean objects as in listChild are
        // collected into it.
        List<SelfTastBean> new_itemUserModels = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            new_itemUserModels.addAll(listChild.get(i));
        }

        Gson gson = new Gson();
        map.put("status", getIntent().getStringExtra("status"));
        // The improver fields are added only when the intent carries them; status and id are
        // always sent.
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", exId);

        // Both branches normalize the appeal flag: "1" stays "1", and anything else, null
        // included, becomes "2". Because the items are shared, the change is also seen in
        // listChild.
        if (commit.equals("1")) {
            map.put("message", "");
            map.put("improveReview", "0");
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            for (int i = 0; i < new_itemUserModels.size(); i++) {

                if (new_itemUserModels.get(i).getImproveAppealFlag()!=null&&new_itemUserModels.get(i).getImproveAppealFlag().equals("1")) {
                    new_itemUserModels.get(i).setImproveAppealFlag("1");
                } else {
                    new_itemUserModels.get(i).setImproveAppealFlag("2");
                }
            }

        } else if (commit.equals("2")) {
            map.put("isImprove", "1");
            map.put("message", "");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            for (int i = 0; i < new_itemUserModels.size(); i++) {

                if (new_itemUserModels.get(i).getImproveAppealFlag()!=null&&new_itemUserModels.get(i).getImproveAppealFlag().equals("1")) {
                    new_itemUserModels.get(i).setImproveAppealFlag("1");
                } else {
                    new_itemUserModels.get(i).setImproveAppealFlag("2");
                }
            }

        }


        // Serialized after the flags are set, so the server receives the normalized values.
        map.put("itemData", gson.toJson(new_itemUserModels));

        // Here each row sends its value under the key basicValue, while the hand-off screens
        // receive it under value.
        List<Map<String,Object>> extraBasicData2=new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String,Object> map2=new HashMap<>();
            map2.put("id",Integer.parseInt(checkBasicModels.get(i).getId()));
            map2.put("basicValue",checkBasicModels.get(i).getBasicValue());
            extraBasicData2.add(map2);
        }
        map.put("extraBasicData",new Gson().toJson(extraBasicData2));

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            // The response body is not inspected: any response that reaches onResponse shows the
            // success toast and closes the screen.
            @Override
            public void onResponse(String response) throws JSONException {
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
     * Acts only on RESULT_OK, and the request code picks the action. 99 and 11 close the screen,
     * codes from 10000 to 19999 carry a single photo to upload, and 22 returns the chosen appeal
     * reviewers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//图片选择/选择责任人
            // There is no return after finish, so the other checks still run. None of them match
            // 99.
            if(requestCode==99){
                finish();
            }

            // Integer division by 10000 selects codes 10000 to 19999, which pack the item and
            // module indexes in their last four digits.
            if (requestCode / 10000 == 1) {
                // Compressed copies are written to a fixed name in the app's external cache
                // directory.
                String path = getExternalCacheDir(activity.getApplicationContext())
                        + File.separator + ".jpg";
                SharedPreferences temp6 = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                // The stored path defaults to "xxx" when the key is absent; that value, or an
                // empty one, means nothing is uploaded.
                String imageAdess = temp6.getString("imageAdress", "xxx");
                if (imageAdess.equals("xxx") || imageAdess.equals("")) {
                } else {
                    SharedPreferences.Editor editor = temp6.edit();
                    editor.clear();
                    editor.clear();
                    imageAdess = Tools.compressImage(imageAdess, path, 100);
                    // For example, 10305 gives position_photo 3, the item, and position_model 5,
                    // the module. Two digits each limit both indexes to the range 0 to 99.
                    int position_photo=requestCode/100%100;
                    int position_model=requestCode%100;
                    UploadVideo(imageAdess,position_photo,position_model);
                }

            }
            if(requestCode==11){
                finish();
            } else if (requestCode == 22) {
                // The reviewer list comes back as JSON in the json extra; if no data intent comes
                // back, nothing is saved.
                Gson gsons = new Gson();
                java.lang.reflect.Type ts = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                if (data == null) {
                    return;
                }
                selectList2 = gsons.fromJson(data.getStringExtra("json"), ts);
                String id = "";
                String name = "";
                // Ids and nicknames are joined with commas in the same order, so for two users the
                // fields read "id1,id2" and "name1,name2".
                for (int i = 0; i < selectList2.size(); i++) {
                    if (id.equals("")) {
                        id = selectList2.get(i).getId();
                        name = selectList2.get(i).getNickname();
                    } else {
                        id = id + "," + selectList2.get(i).getId();
                        name = name + "," + selectList2.get(i).getNickname();
                    }

                }
                // Submits, with commit "2" and the chosen reviewers, without the edit-mode and
                // advice checks.
                save("2",id,name);


            }
        }
    }
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Reviewers returned for request 22; it is replaced on each result.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    /**
     * Dims everything behind the popup by setting the window alpha; the popups call it with 0.7
     * when shown and with 1 when dismissed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uploads one file and, on success, adds its URL and id to item position_photo of module
     * position_model.
     */
    void UploadVideo(String path,int position_photo,int position_model) {
        String extension = ".doc";
        if (!path.contains(".doc")) {
            if (path.contains(".txt")) {
                extension = ".txt";
            } else if (path.contains(".mp3")) {
                extension = ".mp3";
            } else if (path.contains(".ppt")) {
                extension = ".ppt";
            } else if (path.contains(".xls")) {
                extension = ".xls";
            } else if (path.contains(".pdf")) {
                extension = ".pdf";
            } else if (path.contains(".jpg")) {
                extension = ".jpg";
            } else if (path.contains(".png")) {
                extension = ".png";
            } else {
                extension = "";
            }
        }
        // The name sent with the file is the text after the last slash, so /a/b/x.jpg is sent as
        // x.jpg.
        try {
            String[] p = path.split("/");
            extension = p[p.length - 1];
        } catch (Exception e) {
            extension = "tee" + extension;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, extension, activity, new Request.CallBack() {

            @Override
            public void onSuccess(String json) {

                try {
                    JSONObject jsonObjectUrl = new JSONObject(json);
                    // Only status 0 changes the item; any other status is ignored without a toast.
                    if (jsonObjectUrl.getInt("status") == 0) {
                        String photoUrls;
                        String ids;
                        // Appends with a comma when the item already has photos, otherwise starts
                        // both lists. The URL list and the id list always grow together, so index
                        // j in one matches index j in the other.
                        if (listChild.get(position_model).get(position_photo).getPhotosUrlTemp() != null
                                && !"".equals(listChild.get(position_model).get(position_photo).getPhotosUrlTemp())) {
                            photoUrls = listChild.get(position_model).get(position_photo).getPhotosUrlTemp() + "," + jsonObjectUrl.getJSONObject("result").getString("docUrl");
                            ids = listChild.get(position_model).get(position_photo).getPhotosTemp() + "," + jsonObjectUrl.getJSONObject("result").getString("id");
                        } else {
                            photoUrls = jsonObjectUrl.getJSONObject("result").getString("docUrl");
                            ids = jsonObjectUrl.getJSONObject("result").getString("id");
                        }
                        listChild.get(position_model).get(position_photo).setPhotosUrlTemp(photoUrls);
                        listChild.get(position_model).get(position_photo).setPhotosTemp(ids);

                        // Rebinding the module row rebuilds its item adapter, so the new photo
                        // appears in that item's list.
                        selfAppealAdapt.notifyItemChanged(position_model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败");
                }

            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * Returns null when the platform reports no external cache directory, for example when
     * external storage is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        return cacheDir != null ? cacheDir.getPath() : null;
    }

    // 1: recounted score, otherwise: score passed in with the intent
    public void setData(int tab) {
        // Recomputes the percentage from the stored recount instead of reusing getDate's rounded
        // local value.
        if (tab == 1) {
            // The fields come from getDate's response. Until it arrives they are all 0, and a zero
            // totalNoStruct gives a percentage of 0.
            point = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
            point = new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if(totalN==0){
                tvPoint.setText(""+scoreNoStruct);
                tvPointP.setText(scoreNoStruct+"%");
                tvAllSame.setText("100");
                tvNotApplyScore.setText("0");
            }
            else {
                tvPoint.setText(""+scoreNoStruct);
                tvPointP.setText(point+"%");
                tvAllSame.setText(""+totalN);
                tvNotApplyScore.setText(""+notApplyScore);
            }
        }
        else {
            // Reads the intent extras again, so this tab always shows what the calling screen
            // passed in, whatever the recount returned.
            double sameSum=getIntent().getDoubleExtra("sameSum",0);
            double totalPoint=getIntent().getDoubleExtra("score",0);
            double notApplyScore=getIntent().getDoubleExtra("notApplyScore",0);
            String totalPoint_all=getIntent().getStringExtra("totalPoint");
            int notApplySum=getIntent().getIntExtra("notApplySum",0);
            tvNotApply.setText("不适用分("+notApplySum+"项)");
            if(sameSum==0){
                tvNotApplyScore.setText("0");
                tvAllSame.setText("100");
                tvPoint.setText(""+totalPoint);
                tvPointP.setText(totalPoint+"%");
            }
            else {
                tvPoint.setText(""+totalPoint);
                tvPointP.setText(new BigDecimal(totalPoint_all).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"%");
                tvNotApplyScore.setText(""+notApplyScore);
                tvAllSame.setText(""+sameSum);
            }
        }
    }

    /**
     * Module-level adapter: each row shows a module heading and an inner list of that module's
     * items. list is the same listChild object the activity owns, not a copy.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

        public SelfAppealAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public SelfAppealAdapt.Holder onCreateHolder(ViewGroup parent, int type) {
            return new SelfAppealAdapt.Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, parent, false));
        }

        @Override
        public void onBind(SelfAppealAdapt.Holder holder, int position, SelfOneBean selfOneBean) {

            // Shows a 1-based position over the module count, then the model name; the second of
            // five modules starts with 2/5.
            holder.tv_group.setText((position + 1) + "/" + list.size()+"模块:" + selfOneBean.getModel());
            // The item count is wrapped in a font tag and rendered through Html.fromHtml, so only
            // the number appears in the highlight color.
            String color34="<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共"+color34+"个查检项"));
            // A new item adapter is built on every bind and stored in checkAppealAdapt2. index
            // tells it which module it shows.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity,position);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(position));


            // A module's open flag controls whether its item list and divider are shown, and which
            // arrow icon is drawn.
            if (selfOneBean.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // A tap on a module row flips its open flag and rebinds every row; rebinding builds
            // new item adapters for all modules.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    if (!getAllData().get(position).getOpen()) {
                        getAllData().get(position).setOpen(true);
                    } else {

                        getAllData().get(position).setOpen(false);

                    }
                    notifyDataSetChanged();


                }
            });

        }


        /**
         * Caches the row's views once per inflated row, so binding does no lookups.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                view_line = itemView.findViewById(R.id.view_line);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);

            }
        }

    }
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;

    /**
     * Exit popup. One button saves with commit "1" and then closes through save's response, one
     * leaves without saving, and the close mark only dismisses the popup.
     */
    public void returnBackWindow() {
        View mPopView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView dialogMsg1 = (TextView) mPopView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) mPopView.findViewById(R.id.dialogMsg2);
        Button cancel_button = (Button) mPopView.findViewById(R.id.dialog_no);
        Button ensure_button = (Button) mPopView.findViewById(R.id.dialog_yes);
        TextView xiaobi = (TextView) mPopView.findViewById(R.id.tv_x);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");

        ensure_button.setText("直接退出");
        cancel_button.setText("暂存并退出");

        // Runs the same two checks as tv_save, so an item in edit mode or missing advice keeps the
        // popup open with a toast.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getVisible()){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }

                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if(listChild.get(i).get(j).getImproveAppealAdvice()==null||listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            showToast("模块"+(1+i)+"第"+(1+j)+"个检查项审核建议未填写");
                            return;
                        }
                    }

                }
                // The screen is closed later by save's response, not here; if the request fails,
                // the screen stays open.
                save("1","","");
                mPopWindow.dismiss();
            }
        });

        ensure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        xiaobi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // The dim is set after showing and undone in the dismiss listener, so every way of closing
        // the popup restores full brightness.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    /**
     * The back key opens the exit popup instead of reaching the superclass handler; other keys go
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Item-level adapter for one module; index is that module's position in listChild and is
     * passed to TakePhoto2 with each item position.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {
        Activity activity;
        /**
         * Replaced on every bind, so it refers to the most recently bound item's photo helper.
         */
        TakePhoto2 takePhoto2;
        int index;

        public CheckAppealAdapt2(Activity activity,int index) {
            super(activity);
            this.activity = activity;
            this.index=index;

        }


        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new CheckAppealAdapt2.Holder(LayoutInflater.from(activity).inflate(R.layout.item_appeal2, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // The watcher from an earlier bind of this recycled row is removed first. Otherwise
            // the setText calls below would run that watcher's checks against the previous item's
            // data.
            if (holder.pointWatcher != null) {
                holder.et_pointTemp.removeTextChangedListener(holder.pointWatcher);
            }

            // The memo section appears only when the item has non-empty memo text.
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            // notApplyTemp -1 means the item is marked not applicable, and any other value is
            // stored back as -2. The score field stays in the layout but hidden while -1.
            if(data.getNotApplyTemp()==-1){
                holder.iv_notapply.setSelected(true);
                holder.ll_myphoto.setVisibility(View.GONE);
                holder.et_pointTemp.setFocusableInTouchMode(false);
                holder.et_pointTemp.setVisibility(View.INVISIBLE);
                data.setNotApplyTemp(-1);
            }
            else {
                holder.iv_notapply.setSelected(false);
                data.setNotApplyTemp(-2);
                holder.et_pointTemp.setVisibility(View.VISIBLE);
                holder.et_pointTemp.setFocusableInTouchMode(true);
                holder.et_pointTemp.setHint("请填写分数");
                // The full mark and the typed score are compared as strings, so "10" and "10.0"
                // count as different; when they match, the item's own photo area is hidden.
                if(data.getPersonNum().equals(holder.et_pointTemp.getText().toString().trim())){
                    holder.ll_myphoto.setVisibility(View.GONE);
                }
                else {
                    holder.et_pointTemp.setFocusableInTouchMode(true);
                }
            }

            // Read-only state: grey background, the original block shown and the edit block
            // hidden.
            if (!data.getVisible()) {
                holder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.bg1));
                holder.ll_history.setVisibility(View.GONE);
                holder.ll_xiugai.setVisibility(View.GONE);
                holder.ll_old.setVisibility(View.VISIBLE);
                holder.ll_myphoto.setVisibility(View.VISIBLE);
                // History is offered when a temporary score exists or the item is marked not
                // applicable; an applicable item with no temporary score has no history.
                if (data.getPointTemp()==null||data.getPointTemp().equals("")||data.getPointTemp().equals("null")) {
                    if(data.getNotApplyTemp()==-1){
                        holder.ll_history.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ll_history.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.ll_history.setVisibility(View.VISIBLE);
                }
                if(data.getNotApplyTemp()==-1){
                    holder.et_pointTemp.setFocusableInTouchMode(false);
                }
                else {
                    holder.et_pointTemp.setFocusableInTouchMode(true);
                }
                holder.ll_reason2.setVisibility(View.GONE);
                holder.ll_appeal.setVisibility(View.VISIBLE);

            } else {
                // Edit state: white background, the edit block shown, and the original block and
                // history hidden.
                holder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.white));
                holder.ll_myphoto.setVisibility(View.GONE);
                holder.ll_xiugai.setVisibility(View.VISIBLE);
                holder.ll_old.setVisibility(View.GONE);
                holder.ll_history.setVisibility(View.GONE);

                if(data.getPointTemp()==null||data.getPointTemp().equals("")||data.getPointTemp().equals("null")){
                    if(data.getNotApplyTemp()==-1){
                        holder.ll_reason2.setVisibility(View.GONE);
                        holder.ll_appeal.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ll_reason2.setVisibility(View.GONE);
                        holder.ll_appeal.setVisibility(View.VISIBLE);
                    }

                }
                else {
                    holder.ll_reason2.setVisibility(View.GONE);
                    holder.ll_appeal.setVisibility(View.VISIBLE);
                }
               if(data.getNotApplyTemp()==-1){
                   holder.et_pointTemp.setFocusableInTouchMode(true);
               }
               else {
                   if(data.getPersonNum().equals(data.getPointTemp())){
                       holder.et_pointTemp.setFocusableInTouchMode(true);
                   }
                   else {
                       holder.et_pointTemp.setFocusableInTouchMode(true);
                   }

               }

            }
            // Runs after both branches above and overrides their ll_reason2 setting: the appeal
            // reason block shows exactly when a reason exists.
            if (data.getImproveAppealReason() != null && !data.getImproveAppealReason().equals("")) {
                holder.tv_reason.setText(data.getImproveAppealReason());
                holder.tv_reason2.setText(data.getImproveAppealReason());
                holder.ll_not.setVisibility(View.VISIBLE);
                holder.ll_reason2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_reason.setText("无");
                holder.tv_reason2.setText("无");
                holder.ll_not.setVisibility(View.GONE);
                holder.ll_reason2.setVisibility(View.GONE);
            }


            // Fills the edit fields only while the edit block is visible, that is when getVisible
            // is true.
            if (holder.ll_xiugai.getVisibility() == View.VISIBLE) {
                holder.et_appeal.setFocusableInTouchMode(true);
                holder.tv_jianyi.setVisibility(View.VISIBLE);
                holder.tv_xing.setVisibility(View.VISIBLE);
                holder.iv_jianyi.setVisibility(View.GONE);
                if (getAllData().get(position).getImproveAppealAdvice() != null &&  !data.getImproveAppealAdvice().equals("")) {
                    holder.et_appeal.setText(data.getImproveAppealAdvice());
                } else {
                    holder.et_appeal.setText("");
                }
                //填写修改分数
                if (data.getPointTemp()==null||data.getPointTemp().equals("null")||data.getPointTemp().equals("")) {
                    if(data.getNotApplyTemp()==-1){
                        if(data.getImproveTemp()==null){
                            holder.et_improveTemp.setText("");
                        }
                        else {
                            holder.et_improveTemp.setText(data.getImproveTemp());
                        }
                        if(data.getAdviceTemp()==null){
                            holder.et_adviceTemp.setText("");
                        }
                        else {
                            holder.et_adviceTemp.setText(data.getAdviceTemp());

                        }

                    }
                    else {
                        data.setPointTemp(data.getPoint());
                        if (data.getImprove()==null) {
                            data.setImproveTemp("");
                            holder.et_improveTemp.setText("");
                        } else {
                            data.setImproveTemp(data.getImprove());
                            holder.et_improveTemp.setText(data.getImprove());
                        }
                        if (data.getAdvice()==null) {
                            data.setAdviceTemp("");
                            holder.et_adviceTemp.setText("");
                        } else {
                            data.setAdviceTemp(data.getAdvice());
                            holder.et_adviceTemp.setText(data.getAdvice());

                        }

                    }

                }
                else {
                    // Once a temporary score exists, the temporary texts win over the saved ones,
                    // so edits made earlier in this session come back on rebind.
                    if(data.getNotApplyTemp()==-1){
                        if(data.getImproveTemp()==null){
                            holder.et_improveTemp.setText("");

                        }
                        else {
                            holder.et_improveTemp.setText(data.getImproveTemp());
                        }
                        if(data.getAdviceTemp()==null){
                            holder.et_adviceTemp.setText("");
                        }
                        else {
                            holder.et_adviceTemp.setText(data.getAdviceTemp());

                        }

                    }
                    else {
                        if (data.getImproveTemp() == null) {
                            holder.et_improveTemp.setText("");
                        } else {
                            holder.et_improveTemp.setText(data.getImproveTemp());
                        }
                        if (data.getAdviceTemp() == null) {
                            holder.et_adviceTemp.setText("");
                        } else {
                            holder.et_adviceTemp.setText(data.getAdviceTemp());

                        }

                    }

                }
                if(data.getNotApplyTemp()==-1){
                    holder.et_pointTemp.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.et_pointTemp.setVisibility(View.VISIBLE);
                }
                // The score field is filled from pointTemp after the seeding above, so for an
                // applicable item it holds the saved point on first edit.
                holder.et_pointTemp.setText(""+data.getPointTemp());

            } else {
                holder.et_appeal.setFocusableInTouchMode(false);

            }
            // Shows a 1-based number and the item's content, with its full mark in brackets.
            holder.tv_number.setText((position + 1) + "、");
            holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分)");
            holder.tv_point.setText(data.getPoint());

            // Outside edit mode the change button reads as "edit again" once a temporary score
            // exists or the item is marked not applicable, and as "edit this item" otherwise.
            if (holder.ll_xiugai.getVisibility() == View.GONE) {
                if (data.getPointTemp() == null || data.getPointTemp().equals("null") || data.getPointTemp().equals("")) {
                    if(data.getNotApplyTemp()==-1){
                        holder.tv_change.setText("再次修改");
                    }
                    else {
                        holder.tv_change.setText("修改该项");
                    }

                } else {
                    holder.tv_change.setText("再次修改");

                }

                // Shows the temporary result when there is one: not applicable in red with no
                // unit, or the temporary score, red unless it matches the full mark.
                if((data.getPointTemp() != null && !data.getPointTemp().equals("") && !data.getPointTemp().equals("null")) || data.getNotApplyTemp()==-1){
                    if(data.getNotApplyTemp()==-1){
                        holder.tv_point2.setText("不适用");
                        holder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                        holder.tv_fen2.setVisibility(View.GONE);
                    }
                    else {
                        holder.tv_fen2.setVisibility(View.VISIBLE);
                        if(data.getPersonNum().equals(data.getPointTemp())){
                            holder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        else {
                            holder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                        }

                        holder.tv_point2.setText(data.getPointTemp());
                    }
                    holder.ll_reason2.setVisibility(View.GONE);
                    holder.ll_appeal.setVisibility(View.VISIBLE);
                    // The temporary advice and improve texts are shown here, and each section is
                    // hidden when its text is empty.
                    if(data.getAdviceTemp()!=null&&!data.getAdviceTemp().equals("")){
                        holder.tv_advice2.setText(data.getAdviceTemp());
                        holder.ll_advice2.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_advice2.setText("无");
                        holder.ll_advice2.setVisibility(View.GONE);
                    }
                    if(data.getImproveTemp()!=null&&!data.getImproveTemp().equals("")){
                        holder.tv_improve2.setText(data.getImproveTemp());
                        holder.ll_improve2.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_improve2.setText("无");
                        holder.ll_improve2.setVisibility(View.GONE);
                    }
                    holder.iv_sh.setVisibility(View.VISIBLE);
                }
                else {
                    // No temporary result: the reason block replaces the appeal block, and the
                    // saved advice and improve texts are shown instead of the temporary ones.
                    holder.ll_reason2.setVisibility(View.VISIBLE);
                    holder.ll_appeal.setVisibility(View.GONE);
                    holder.tv_point2.setText(data.getPointTemp());
                    if(data.getPersonNum().equals(data.getPointTemp())){
                        holder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    }
                    else {
                        holder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }

                    holder.tv_fen2.setVisibility(View.VISIBLE);
                    if(data.getAdvice()!=null&&!data.getAdvice().equals("")){
                        holder.tv_advice2.setText(data.getAdvice());
                        holder.ll_advice2.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_advice2.setText("无");
                        holder.ll_advice2.setVisibility(View.GONE);
                    }
                    if(data.getImprove()!=null&&!data.getImprove().equals("")){
                        holder.tv_improve2.setText(data.getImprove());
                        holder.ll_improve2.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.tv_improve2.setText("无");
                        holder.ll_improve2.setVisibility(View.GONE);
                    }
                    holder.iv_sh.setVisibility(View.GONE);
                }

            } else {
                holder.tv_change.setText("确认修改");
            }
            // Toggles the history contents open and closed; it does not change the item's data.
            holder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.ll_history_content.getVisibility()==View.GONE){
                        holder.ll_history_content.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.ll_history_content.setVisibility(View.GONE);
                    }
                }
            });
            //不适用
            holder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.iv_notapply.isSelected()) {
                        holder.iv_notapply.setSelected(false);
                        data.setNotApplyTemp(-2);
                        holder.et_pointTemp.setVisibility(View.VISIBLE);
                        holder.et_pointTemp.setFocusableInTouchMode(true);
                        holder.et_pointTemp.setHint("请填写分数");
                        // When the item becomes applicable again with the full mark already typed,
                        // the problem label loses its red star, because a full-mark score needs no
                        // problem text.
                        if(data.getPersonNum().equals(holder.et_pointTemp.getText().toString().trim())) {
                            //当用户开启适用时默认填写分数为满分则取消警告
                            holder.textView17.setText("当前问题");
                            holder.textView17.setTextColor(getResources().getColor(R.color.init));
                            holder.ll_myphoto.setVisibility(View.GONE);
                        }
                        else {
                            holder.textView17.setText("当前问题*");
                            holder.textView17.setTextColor(getResources().getColor(R.color.red));
                            holder.et_pointTemp.setFocusableInTouchMode(true);
                        }
                    }
                    else {
                        holder.textView17.setText("当前问题");
                        holder.textView17.setTextColor(getResources().getColor(R.color.init));
                        holder.iv_notapply.setSelected(true);
                        holder.ll_myphoto.setVisibility(View.GONE);
                        holder.et_pointTemp.setFocusableInTouchMode(false);
                        holder.et_pointTemp.setVisibility(View.INVISIBLE);
                        data.setNotApplyTemp(-1);
                    }

                }
            });

            // The saved advice and improve texts are always shown in the original block, whatever
            // the temporary state.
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

            //项目未申诉或者修改联动
            if(data.getImproveAppealFlag() == null||!data.getImproveAppealFlag().equals("1")){
                if (holder.ll_change.getVisibility()==View.VISIBLE){

                }
                else {
                    data.setPhotosUrlTemp(data.getPhotosUrl());
                    data.setPhotosTemp(data.getPhotos());
                }
            }


            // Fresh photo adapters are built on every bind: rv2 shows the temporary photos and
            // rvPhoto shows the saved ones.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rv2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity,false);
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity,false);
            holder.rvPhoto.setAdapter(photoAdapter);
            holder.rv2.setAdapter(photoAdapter2);

            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {

                String[] strings = data.getPhotosUrlTemp().split(",");
                holder.rv2.setVisibility(View.VISIBLE);

                 photoAdapter2.setDatas(Arrays.asList(strings));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        // Opens the pager with every listed photo, each prefixed with the server
                        // base URL, starting at the tapped position.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> photoUrlList = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            String url = photoAdapter2.getAllData().get(i);
                            photoUrlList.add(RequestApi.getBaseUrl() + url);
                        }
                        intent.putExtra("image_urls", photoUrlList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {

                holder.ll_myphoto.setVisibility(View.GONE);
            }

            // The saved photo section is hidden completely when the item has no saved photo URLs.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);

                String[] strings = data.getPhotosUrl().split(",");

                photoAdapter.setDatas(Arrays.asList(strings));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> photoUrlList = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            String url = photoAdapter.getAllData().get(i);
                            photoUrlList.add(RequestApi.getBaseUrl() + url);
                        }
                        intent.putExtra("image_urls", photoUrlList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.ll_creatpic.setVisibility(View.GONE);
                holder.rvPhoto.setVisibility(View.GONE);
            }
            //自己的申诉建议
            if (data.getImproveAppealAdvice() != null) {
                holder.et_appeal.setText(data.getImproveAppealAdvice());
            } else {
                holder.et_appeal.setText("");
            }
            // Only in edit mode is the advice editable, with its label and required mark shown;
            // otherwise an icon takes their place.
            if (holder.ll_xiugai.getVisibility() == View.VISIBLE) {
                holder.et_appeal.setFocusableInTouchMode(true);
                holder.tv_jianyi.setVisibility(View.VISIBLE);
                holder.tv_xing.setVisibility(View.VISIBLE);
                holder.iv_jianyi.setVisibility(View.GONE);
            } else {
                holder.et_appeal.setFocusableInTouchMode(false);
                holder.iv_jianyi.setVisibility(View.VISIBLE);
                holder.tv_jianyi.setVisibility(View.GONE);
                holder.tv_xing.setVisibility(View.GONE);
            }
            // A new watcher is created per bind and stored on the holder, so the next bind of this
            // row can remove exactly this instance.
            holder.pointWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A lone dot only shows a warning and is left in the field; an empty field
                    // passes without a check.
                    if (holder.et_pointTemp.getText().toString().trim().equals(".")) {
                        showToast("输入不符，请重新输入");

                    } else {
                        if (!holder.et_pointTemp.getText().toString().trim().equals("")) {
                            if (holder.et_pointTemp.getText().toString().trim().equals("-")) {
                                // A lone minus sign is kept only for items whose full mark is 0;
                                // otherwise the field is cleared, and that clear runs the watcher
                                // again with empty text.
                                if (Double.parseDouble(data.getPersonNum()) == 0) {
                                    //do nothing 0分确实就是-0
                                }
                                else {
                                    showToast("输入不符，请重新输入");

                                    holder.et_pointTemp.setText("");
                                }
                            }
                            else if (Double.parseDouble(holder.et_pointTemp.getText().toString().trim()) > Double.parseDouble(data.getPersonNum())) {
                                showToast("得分不能大于总分值,请重新输入");
                                holder.et_pointTemp.setText("");
                                return;
                            }
                        }
                    }
                    if(data.getNotApplyTemp()==-1){

                    }
                    else {
                        // For an applicable item, typing exactly the full mark removes the red
                        // required star from the problem label and hides the photo area; any other
                        // value brings the star back.
                        try {
                            if(data.getPersonNum().equals(holder.et_pointTemp.getText().toString().trim())){
                                holder.textView17.setText("当前问题");
                                holder.textView17.setTextColor(getResources().getColor(R.color.init));
                                holder.ll_myphoto.setVisibility(View.GONE);
                            }
                            else {
                                holder.textView17.setText("当前问题*");
                                holder.textView17.setTextColor(getResources().getColor(R.color.red));
                                holder.et_pointTemp.setFocusableInTouchMode(true);
                            }
                        }
                        catch (Exception e){

                        }

                    }

                }
            };
            holder.et_pointTemp.addTextChangedListener(holder.pointWatcher);

            // Local upload helper with the same flow as the activity's UploadVideo; position_title
            // is the module index and position_photo the item index.
            class upFile {
                void UploadVideo(String path,int position_photo,int position_title) {
                    String extension = ".doc";
                    if (!path.contains(".doc")) {
                        if (path.contains(".txt")) {
                            extension = ".txt";
                        } else if (path.contains(".mp3")) {
                            extension = ".mp3";
                        } else if (path.contains(".ppt")) {
                            extension = ".ppt";
                        } else if (path.contains(".xls")) {
                            extension = ".xls";
                        } else if (path.contains(".pdf")) {
                            extension = ".pdf";
                        } else if (path.contains(".jpg")) {
                            extension = ".jpg";
                        } else if (path.contains(".png")) {
                            extension = ".png";
                        } else {
                            extension = "";
                        }
                    }
                    try {
                        String[] p = path.split("/");
                        extension = p[p.length - 1];
                    } catch (Exception e) {
                        extension = "tee" + extension;
                    }
                    Request.RequestFile(RequestApi.uploadDoc, path, extension, activity, new Request.CallBack() {

                        @Override
                        public void onSuccess(String json) {

                            try {
                                JSONObject jsonObjectUrl = new JSONObject(json);
                                if (jsonObjectUrl.getInt("status") == 0) {
                                    // When the item has no temporary photos, both lists start with
                                    // this upload's URL and id; otherwise both get it appended
                                    // after a comma, so the lists stay aligned.
                                    if (listChild.get(position_title).get(position_photo).getPhotosUrlTemp() == null
                                            || "".equals(listChild.get(position_title).get(position_photo).getPhotosUrlTemp())) {
                                        listChild.get(position_title).get(position_photo).setPhotosUrlTemp(jsonObjectUrl.getJSONObject("result").getString("docUrl"));
                                         listChild.get(position_title).get(position_photo).setPhotosTemp(jsonObjectUrl.getJSONObject("result").getString("id"));
                                    } else {
                                        String photoUrls = listChild.get(position_title).get(position_photo).getPhotosUrlTemp()+ "," + jsonObjectUrl.getJSONObject("result").getString("docUrl");
                                        listChild.get(position_title).get(position_photo).setPhotosUrlTemp(photoUrls);

                                        String ids = listChild.get(position_title).get(position_photo).getPhotosTemp() + "," + jsonObjectUrl.getJSONObject("result").getString("id");
                                        listChild.get(position_title).get(position_photo).setPhotosTemp(ids);

                                    }

                                    selfAppealAdapt.notifyItemChanged(position_title);


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("图片上传失败");
                            }

                        }

                        @Override
                        public void onError(Exception ex) {
                            ex.printStackTrace();
                            showToast("图片上传失败");
                        }
                    });
                }
            }

            // The activity-level field is reassigned on every bind; the callback finds its item
            // only through the request code, not through this bind's variables.
            onHanlderResultCallback =  new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        // The hundreds pair of the request code goes to position_photo, the item
                        // index, and the last two digits to position_title, the module index, as
                        // TakePhoto2 packs them. So 20305 addresses item 3 of module 5. Each
                        // selected photo starts its own upload.
                        new upFile().UploadVideo(resultList.get(i).getPhotoPath(),reqeustCode/100%100, reqeustCode%100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };

            // The row's picture list, counter, the activity's removal handler and the result
            // callback are handed to TakePhoto2, together with this item's position and module
            // index.
            takePhoto2 = new TakePhoto2(holder.rvPicture,activity, holder.tv_pic_num,null,null,handler,onHanlderResultCallback);
            takePhoto2.take(position,index);


          // ComprossBit is called once for each temporary photo URL, or once with an empty string
          // when the item has no temporary photos.
          if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                for (int j = 0; j < data.getPhotosUrlTemp().split(",").length; j++) {
                    takePhoto2.ComprossBit( data.getPhotosUrlTemp().split(",")[j]);
                }
            } else {
                takePhoto2.ComprossBit( "");
            }
            // Opens TakePhoto2's picker popup for this item, addressed by its item position and
            // module index.
            holder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(position,index);
                }
            });
            // Acts as a two-step toggle. The first tap puts the item into edit mode; the second
            // copies the fields into the item and either confirms it or keeps it open with a
            // toast.
            holder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ll_xiugai.getVisibility() == View.GONE) {
                        data.setVisible(true);
                        notifyItemChanged(position);
                    } else {
                        //检测各项数据有没有正确填完
                        data.setPointTemp(holder.et_pointTemp.getText().toString().toString());
                        data.setAdviceTemp(holder.et_adviceTemp.getText().toString().trim());
                        data.setImproveTemp(holder.et_improveTemp.getText().toString().trim());
                        data.setImproveAppealAdvice(holder.et_appeal.getText().toString().trim());
                        // An empty score is accepted only for a not-applicable item, which then
                        // needs appeal advice alone to be confirmed.
                        if(data.getPointTemp()==null||data.getPointTemp().equals("null")||data.getPointTemp().equals("")){
                            if(data.getNotApplyTemp()==-1){
                                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                                    data.setImproveAppealFlag("1");
                                    data.setVisible(false);
                                    notifyItemChanged(position);
                                } else {
                                    showToast("请填写审核建议");
                                }
                            }
                            else {
                                showToast("请填写得分");
                                return;
                            }

                        }
                        else {
                            if(data.getNotApplyTemp()==-1){
                                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                                    data.setImproveAppealFlag("1");
                                    data.setVisible(false);
                                    notifyItemChanged(position);
                                } else {
                                    showToast("请填写审核建议");
                                }
                            }
                            else {
                                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                                    // An applicable score other than the full mark also needs
                                    // current problem text, so a 7 out of 10 with empty problem
                                    // text is rejected; a full-mark score needs only the advice.
                                    if (!data.getPointTemp().equals(data.getPersonNum())
                                            && (data.getAdviceTemp()==null||data.getAdviceTemp().equals(""))) {
                                        showToast("请填写当前问题");
                                    }
                                    else {
                                        // Confirming sets the appeal flag to "1" and leaves edit
                                        // mode, which unblocks the save and submit checks for this
                                        // item.
                                        data.setImproveAppealFlag("1");
                                        data.setVisible(false);
                                        notifyItemChanged(position);
                                    }
                                } else {
                                    showToast("请填写审核建议");
                                }
                            }

                        }


                    }
                }
            });

        }

        /**
         * Holds the item row's views and its current score watcher, which onBind removes before it
         * attaches the next one.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tv_number;
            TextView tv_content;
            TextView tv_point;
            TextView tv_pic_num;
            TextView tv_change;
            LinearLayout ll_xiugai;
            RecyclerView rvPhoto;
            RecyclerView rv2;
            RecyclerView rvPicture;
            LinearLayout ll_picture2;
            LinearLayout ll_memo;
            TextView tv_memo;
            LinearLayout ll_old;
            EditText et_improveTemp;
            EditText et_adviceTemp;
            LinearLayout ll_creatpic;
            EditText et_appeal;
            TextView tv_advice;
            TextView tv_improve;
            LinearLayout ll_improve;
            LinearLayout ll_advice;
            TextView tv_reason;
            LinearLayout ll_not;
            LinearLayout ll_appeal;
            TextView tv_reason2;
            LinearLayout ll_reason2;
            LinearLayout ll_history;
            LinearLayout ll_history_content;
            LinearLayout ll_change;
            TextView tv_point2;
            TextView tv_advice2;
            LinearLayout ll_advice2;
            TextView tv_improve2;
            LinearLayout ll_improve2;
            TextView tv_fen2;
            ImageView iv_sh;
            TextView tv_fen;
            LinearLayout ll_myphoto;
            TextView textView17;
            EditText et_pointTemp;
            TextWatcher pointWatcher;
            TextView tv_jianyi;
            TextView tv_xing;
            ImageView iv_jianyi;
            LinearLayout ll_notApply;
            ImageView iv_notapply;

            public Holder(View itemView) {
                super(itemView);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_improve2 = (LinearLayout) itemView.findViewById(R.id.ll_improve2);
                ll_advice2 = (LinearLayout) itemView.findViewById(R.id.ll_advice2);
                tv_jianyi = (TextView) itemView.findViewById(R.id.tv_jianyi);
                tv_xing = (TextView) itemView.findViewById(R.id.tv_xing);
                textView17 = (TextView) itemView.findViewById(R.id.textView17);
                iv_jianyi = (ImageView) itemView.findViewById(R.id.iv_jianyi);
                tv_fen2 = (TextView) itemView.findViewById(R.id.tv_fen2);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_improve2 = (TextView) itemView.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) itemView.findViewById(R.id.tv_advice2);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_change = (TextView) itemView.findViewById(R.id.tv_change);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                tv_point2 = (TextView) itemView.findViewById(R.id.tv_point2);
                tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
                tv_reason2 = (TextView) itemView.findViewById(R.id.tv_reason2);
                rv2 = (RecyclerView) itemView.findViewById(R.id.rv2);
                rvPicture = (RecyclerView) itemView.findViewById(R.id.rv_picture);
                ll_old = (LinearLayout) itemView.findViewById(R.id.ll_old);
                ll_myphoto = (LinearLayout) itemView.findViewById(R.id.ll_myphoto);
                ll_notApply = (LinearLayout) itemView.findViewById(R.id.ll_notApply);
                ll_picture2 = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                ll_not = (LinearLayout) itemView.findViewById(R.id.ll_not);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
                ll_history_content = (LinearLayout) itemView.findViewById(R.id.ll_history_content);
                ll_xiugai = (LinearLayout) itemView.findViewById(R.id.ll_xiugai);
                ll_change = (LinearLayout) itemView.findViewById(R.id.ll_change);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
                ll_reason2 = (LinearLayout) itemView.findViewById(R.id.ll_reason2);
                ll_appeal = (LinearLayout) itemView.findViewById(R.id.ll_appeal);
                et_improveTemp = (EditText) itemView.findViewById(R.id.et_improveTemp);
                et_adviceTemp = (EditText) itemView.findViewById(R.id.et_adviceTemp);
                et_pointTemp = (EditText) itemView.findViewById(R.id.et_pointTemp);
                et_appeal = (EditText) itemView.findViewById(R.id.et_appeal);
                iv_sh = (ImageView) itemView.findViewById(R.id.iv_sh);
                iv_notapply = (ImageView) itemView.findViewById(R.id.iv_notapply);

            }
        }


    }

    /**
     * Confirmation popup for submitting: confirm dismisses it and calls save("2") with no
     * reviewers, and cancel only dismisses it. The background dim is restored on any dismissal.
     */
    void PopupWindow8() {
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView destination = (TextView) mPopView.findViewById(R.id.adess);
        TextView popup_title = (TextView) mPopView.findViewById(R.id.tv_popup_tittle);
        popup_title.setText("温馨提示");
        destination.setText("确认提交");
        TextView tv_sure = (TextView) mPopView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);

        tv_sure.setText("确定");
        tv_cancel.setText("取消");

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                save("2", "","");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null),
                Gravity.CENTER, 0, 0);//显示在中间
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

}
