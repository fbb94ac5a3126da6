/*
 * Shows one reviewer's result for an inspection record and lets the reviewer revise each check
 * item, attach photos, and then stash, submit or forward the revision. init reads the intent and
 * starts three requests whose replies may arrive in any order. getDate fills the percentage
 * summary, getTable fills the remarks and the extra header fields in checkBasicModels, and getData
 * builds the grouped items. Items live in listMode (one entry per model) and listChild (the items
 * of each model, index-aligned with listMode). SelfAppealAdapt draws one row per group and nests a
 * CheckAppealAdapt2 for that group's items, which keeps edits in each item's Temp fields and its
 * visible flag. save, the forward buttons and the exit dialog flatten listChild into JSON, and
 * most of them first check that no item is still being edited.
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No view field is looked up anywhere in this class, so init relies on all of them being assigned
 * before it runs.
 */
public class NewSelfReviewlActivity extends AActivity {

    /**
     * Flat item list parsed from the improve-list reply. getData copies the same objects into
     * listChild, so a change made through either list is seen by both.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Extra header fields for the record. getTable replaces this with the parsed list, or with an
     * empty list when the reply has none. The loops that turn it into extraBasicData therefore
     * never see null, even before the reply arrives.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * The seven totals here are overwritten by getDate from the recount reply and read again by
     * setData(1) when the after tab is chosen. They are doubles so that every percentage division
     * is done in floating point.
     */
    double allSameTotal;//完全相符项目数量
    double halfSameTotal;//基本相符项目数量
    double noSameTotal;//不符合项目数量
    double notApplyTotal;//不适用项的总数
    double totalN;//总检查点
    double totalStruct;//总条目数
    double notApplyScore;//不适用项的分数
    SelfHeaderAdapt2 selfHeaderAdapt;
    RecyclerView recyclerView;
    TextView tv_r;
    CirclePercentBar circle_bar;
    TextView tv_before;
    TextView tv_after;
    LinearLayout ll_hint;
    ImageView tv_message;
    LinearLayout ll_data2;
    LinearLayout ll_not;
    TextView tv_appeal;
    TextView tv_improve;
    TextView tv_beizhu;
    LinearLayout ll_1;
    ImageView iv_refuse;
    ImageView iv_guoqi;
    View view_before;
    View view_after;
    MyRecycleView myRecycleView;
    LinearLayout ll_header;
    LinearLayout ll_message;
    TextView tv_state;
    LinearLayout ll_improve;
    TextView type_4;
    TextView tv_times;
    TextView tv_name;
    TextView tv_people2;
    TextView tv_people4;
    TextView tv_people3;
    TextView tv_people;
    TextView tv_ks;
    TextView tv_stic;
    LinearLayout ll_bz;
    ImageView iv_header;
    TextView tv_progress;
    /**
     * Record type taken from the intent: init reads it with default -1 and onResume reads it again
     * with default 0. Types 7 and 9 let the current user stand in as improver and type 10 retitles
     * the statistics section. getData sends the value both as exType and as type.
     */
    int type;
    SelfAppealAdapt selfAppealAdapt;
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * Parsed from the json extra at the start of init. getGroup receives it, and the tv_r branch
     * reads getUserIsTerm from it, so it must be parsed before either of them runs.
     */
    SelfLineBean lineBean;
    /**
     * Shared by every item row through its TakePhoto2; handleMessage removes one photo from one
     * item.
     */
    Handler handler;
    LinearLayout ll_remake;
    TextView tv_remake;
    TextView tv_no;
    /**
     * Stays null when the type is neither 7 nor 9 and the intent lacks the improver name or id.
     * init writes tv_progress only when this list is non-null.
     */
    List<HospitalUserBean> selectList6;
    TextView tv_time;
    TextView tv_notApplyP;
    TextView tv_title;
    TextView tv_not;
    TextView tv_refuse;
    /**
     * Both ids are copied from the intent in init before getTable and getData put them into their
     * request parameters.
     */
    String exId = "";
    String exUserId = "";

    /**
     * type is re-read on every resume, so the value seen after a resume has default 0 instead of
     * init's -1. It is then passed, together with the intent's exUserId, to clearRed as text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Percentage labels for the four match categories, written by getDate and by both modes of
     * setData.
     */
    TextView tv_allSameP;
    TextView tv_halfSameP;
    TextView tv_noSameP;

    @Override
    public void init() {
        // Parsed first because getGroup below and the tv_r click handler both read lineBean.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_appeal.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        ll_data2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // Message layout as read here: what is the group index in listChild, arg1 is the item
        // index in that group, and arg2 is the photo to drop. PhotosUrlTemp and PhotosTemp are
        // parallel comma lists, so the same index is skipped in both. Example: urls a,b,c with ids
        // 1,2,3 and arg2 = 1 become a,c and 1,3. Removing the only photo leaves both strings
        // empty.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //指定某一个删除
                String[] split = listChild.get(msg.what).get(msg.arg1).getPhotosUrlTemp().split(",");
                String[] split1 = listChild.get(msg.what).get(msg.arg1).getPhotosTemp().split(",");
                String str = "";
                String str2 = "";
                for (int i = 0; i < split.length; i++) {
                    if (i != msg.arg2) {
                        // The first kept entry starts both strings, so no leading comma is
                        // written. Later entries are appended with a comma in front.
                        if ("".equals(str)) {
                            str = split[i];
                            str2 = split1[i];
                        } else {
                            str += "," + split[i];
                            str2 += "," + split1[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotosTemp(str2);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrlTemp(str);
                // The whole group row is rebound, since checkAppealAdapt2 holds only the child
                // adapter of the group bound most recently.
                selfAppealAdapt.notifyItemChanged(msg.what);

            }
        };

        // getDate reads exUserId directly from the intent, so it can run before exId and exUserId
        // are copied into the fields below.
        getDate();
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        // Only type 10 changes anything in this chain; it retitles the statistics section to
        // 督查结果统计.
        int typeMode = type;
        if (typeMode == 7) {

        } else if (typeMode == 8) {

        } else if (typeMode == 10) {
            tv_stic.setText("督查结果统计");
        }
        // The header adapter is created before getTable is called, because getTable's reply calls
        // setDatas on it.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        //绑定头部适配器
        recyclerView.setAdapter(selfHeaderAdapt);
        int typeChoice = type;
        // For types 7 and 9, the improver defaults to the logged-in user's nickname and id when
        // either improver extra is missing. Every other type leaves selectList6 null in that case.
        if (typeChoice == 7 || typeChoice == 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean userInfo = new HospitalUserBean();
                userInfo.setNickname(getIntent().getStringExtra("improverUserName"));
                userInfo.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(userInfo);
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
        // Only the first entry is displayed; each branch above adds exactly one user.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // Both requests are asynchronous and independent. getData shows the progress dialog, and
        // both replies dismiss it when they finish.
        getTable();
        getData();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Dispatches clicks by view id. Before they act, tv_save, tv_appeal and tv_complete reject any
     * item still in edit mode or missing its review advice, naming the first offender by 1-based
     * module and item number. tv_refuse forwards the data without either check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                returnBackWindow();
                break;
            // After tab: shows percentages from the recount totals loaded by getDate.
            case R.id.ll_after:
                tv_after.setSelected(true);
                tv_before.setSelected(false);
                view_after.setVisibility(View.VISIBLE);
                view_before.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            // Before tab: shows percentages from the sums passed in with the intent.
            case R.id.ll_before:
                tv_before.setSelected(true);
                tv_after.setSelected(false);
                view_before.setVisibility(View.VISIBLE);
                view_after.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            // Forwards the current edits to ExTransmitActivity2 under request code 99.
            // onActivityResult closes this screen when that activity returns RESULT_OK.
            case R.id.tv_refuse:
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                //创建一个List对象
                List list2 = new ArrayList();
                //遍历父布局的数据
                for (int i = 0; i < listChild.size(); i++) {
                    //将每个父布局的数据添加到list内
                    list2.addAll(listChild.get(i));
                }
                intent2.putExtra("itemData", new Gson().toJson(list2));
                intent2.putExtra("status", getIntent().getStringExtra("status"));
                intent2.putExtra("id", exId);
                intent2.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                intent2.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));
                intent2.putExtra("checkUserId", getIntent().getStringExtra("checkUserId"));
                intent2.putExtra("checkUserName", getIntent().getStringExtra("checkUserName"));
                //额外的数据不敢一个list对象
                List list3 = new ArrayList();
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    Map map = new HashMap();
                    map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
                    map.put("value", checkBasicModels.get(i).getBasicValue());
                    list3.add(map);
                }
                intent2.putExtra("extraBasicData", new Gson().toJson(list3));
                intent2.setClass(activity, ExTransmitActivity2.class);
                startActivityForResult(intent2, 99);
                break;
            // Stash: the edit-mode check runs first and then the advice check, and save is called
            // in mode 1 only when both pass.
            case R.id.tv_save:
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }
                }
                // An item counts as unfilled when its review advice is null or empty. Only the
                // first such item is reported before the method returns.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null || listChild.get(i).get(j).getImproveAppealAdvice().equals("")) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");
                            return;
                        }
                    }
                }
                // Empty strings are sent for appealReviewUserId and appealReviewUserName.
                save("1", "", "");
                break;
            // Opens CheckBeiZhuActivity (labelled 留痕) with the record ids and the improver org
            // name. isMoreCheck comes from lineBean, which init must already have parsed.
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
            // Appeal forward: the advice check runs before the edit-mode check here, the reverse
            // of tv_save. The result comes back under request code 11, and RESULT_OK closes this
            // screen.
            case R.id.tv_appeal:
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                //创建一个List对象
                List list1 = new ArrayList();
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null || listChild.get(i).get(j).getImproveAppealAdvice().equals("")) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");
                            return;
                        }
                    }
                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }
                }
                //遍历父布局的数据
                for (int i = 0; i < listChild.size(); i++) {
                    //将每个父布局的数据添加到list内
                    list1.addAll(listChild.get(i));
                }
                intent1.putExtra("itemData", new Gson().toJson(list1));
                intent1.putExtra("status", getIntent().getStringExtra("status"));
                intent1.putExtra("id", exId);
                intent1.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                intent1.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));
                //额外的数据不敢一个list对象
                List list4 = new ArrayList();
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    Map map = new HashMap();
                    map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
                    map.put("value", checkBasicModels.get(i).getBasicValue());
                    list4.add(map);
                }
                intent1.putExtra("extraBasicData", new Gson().toJson(list4));
                intent1.setClass(activity, ExTransmitActivity.class);
                startActivityForResult(intent1, 11);
                break;
            // Submit runs the same two checks as stash and then asks for confirmation.
            // PopupWindow8 calls save in mode 2 only when 确定 is pressed.
            case R.id.tv_complete:
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }
                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null || listChild.get(i).get(j).getImproveAppealAdvice().equals("")) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");
                            return;
                        }
                    }
                }
                PopupWindow8();
                break;
            // Toggles the hint block and swaps the arrow: icon_shang while it is open, icon_xia
            // while it is closed.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Same toggle for the header field list, keyed on whether recyclerView is currently
            // GONE.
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
     * Loads the record details. The first element of result.exUserModels supplies the check and
     * improve remarks, and result.checkBasicModels supplies the header fields.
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
            public void onResponse(String result2) throws JSONException {
                JSONObject object = new JSONObject(result2);
                Gson gson = new Gson();
                Type type2 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only element 0 is read. An empty exUserModels array makes getJSONObject(0) throw
                // JSONException, which onResponse passes up.
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // org.json's getString turns a JSON null into the text null, so that text is
                // treated like an empty remark and the block is hidden.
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
                // ll_remake is always hidden here, so the whole remark area ll_bz is hidden
                // exactly when both remark blocks are hidden too.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // The field list is read as a string and then parsed with Gson. A missing or empty
                // list falls back to an empty ArrayList and hides the header section.
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), type2);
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
     * listMode and listChild are index-aligned: listChild.get(i) holds the items whose model
     * equals listMode.get(i).getModel(). Photo request codes, handler messages and UploadVideo all
     * address an item as group then item through this pairing.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    /**
     * Fetches the items under review, shows the progress dialog while waiting, and groups the
     * items by model for the nested lists.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exType", type + "");
        if (exId != null) {
            params.put("exId", exId + "");
        }
        params.put("exUserId", exUserId + "");
        params.put("isBad", 4 + "");
        params.put("type", type + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result2) throws JSONException {
                JSONObject jsonObject = new JSONObject(result2);
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // First pass: collects the distinct models in order of first appearance, each one
                // starting expanded. Example: items with models A, B, A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean isHave = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Second pass: fills one bucket per model in the same order, so A, B, A yields
                // listChild [[item1, item3], [item2]]. The buckets hold the same objects as list.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> beanList = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            beanList.add(list.get(j));
                        }
                    }
                    listChild.add(beanList);
                }
                // The adapter receives listChild itself, so edits made in the rows change the very
                // objects that save and the forward buttons later serialize.
                selfAppealAdapt = new SelfAppealAdapt(listChild, activity);
                myRecycleView.setAdapter(selfAppealAdapt);
                selfAppealAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * One row per model group, with the group's items in a nested list. It holds the same
     * listChild that the activity uses.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;

        public SelfAppealAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            TextView tv_group;
            View view_line;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                tv_group = itemView.findViewById(R.id.tv_group);
                view_line = itemView.findViewById(R.id.view_line);
                iv_group = itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
            }
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, final SelfOneBean data) {
            // Shows the 1-based position over the group count, e.g. 2/3模块:name, and the item count
            // in teal through Html.fromHtml.
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            String str5 = "<font color ='#28C3C8'>" + +listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + str5 + "个查检项"));
            // A new child adapter is made on every bind and kept in the activity field.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, position);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(position));
            // The expanded state is stored on the SelfOneBean rather than the holder, so it
            // survives view recycling. The arrow shows more1 while open and more while closed.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.iv_group.setImageResource(R.mipmap.more1);

            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);

            }
            //头部展开、折叠
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and refreshes every row, which also rebuilds each group's
                    // child adapter.
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Draws the items of one group. index is the group's position, and it is handed to TakePhoto2
     * along with the item position so that uploads and removals can find the item again in
     * listChild.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {
        Activity activity;
        /**
         * Reassigned on every bind, so it refers to the helper of the row bound most recently.
         */
        TakePhoto2 takePhoto2;
        int index;

        public CheckAppealAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_advice;
            LinearLayout ll_improve;
            LinearLayout ll_advice2;
            LinearLayout ll_improve2;
            TextView tv_content;
            TextView tv_xing;
            TextView tv_jianyi;
            ImageView iv_jianyi;
            TextView tv_improve;
            TextView tv_pic_num;
            TextView tv_advice;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_change;
            TextView tv_advice2;
            TextView tv_allSame2;
            TextView tv_halfSame2;
            TextView tv_noSame2;
            TextView tv_notApply2;
            TextView tv_improve2;
            TextView tv_reason2;
            RecyclerView rv2;
            LinearLayout ll_old;
            LinearLayout ll_ed2;
            TextView tv_number;
            LinearLayout ll_memo;
            TextView tv_memo;
            RecyclerView rvPhoto;
            RecyclerView rvPicture;
            LinearLayout ll_not;
            LinearLayout ll_history;
            LinearLayout ll_history_content;
            LinearLayout ll_xiugai;
            LinearLayout ll_change;
            LinearLayout ll_creatpic;
            LinearLayout ll_picture2;
            TextView tv_reason;
            LinearLayout ll_reason2;
            LinearLayout ll_appeal;
            EditText et_allSameTemp;
            EditText et_halfSameTemp;
            EditText et_noSameTemp;
            EditText et_notApplyTemp;
            EditText et_improveTemp;
            EditText et_adviceTemp;
            EditText et_appeal;
            ImageView iv_sh;
            ImageView iv_jia1;
            ImageView iv_jian1;
            ImageView iv_jia2;
            ImageView iv_jian2;
            ImageView iv_jia3;
            ImageView iv_jian3;
            ImageView iv_jia4;
            ImageView iv_jian4;

            public Holder(View itemView) {
                super(itemView);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_advice2 = itemView.findViewById(R.id.ll_advice2);
                ll_improve2 = itemView.findViewById(R.id.ll_improve2);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_xing = itemView.findViewById(R.id.tv_xing);
                tv_jianyi = itemView.findViewById(R.id.tv_jianyi);
                iv_jianyi = itemView.findViewById(R.id.iv_jianyi);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_change = itemView.findViewById(R.id.tv_change);
                tv_advice2 = itemView.findViewById(R.id.tv_advice2);
                tv_allSame2 = itemView.findViewById(R.id.tv_allSame2);
                tv_halfSame2 = itemView.findViewById(R.id.tv_halfSame2);
                tv_noSame2 = itemView.findViewById(R.id.tv_noSame2);
                tv_notApply2 = itemView.findViewById(R.id.tv_notApply2);
                tv_improve2 = itemView.findViewById(R.id.tv_improve2);
                tv_reason2 = itemView.findViewById(R.id.tv_reason2);
                rv2 = itemView.findViewById(R.id.rv2);
                ll_old = itemView.findViewById(R.id.ll_old);
                ll_ed2 = itemView.findViewById(R.id.ll_ed2);
                tv_number = itemView.findViewById(R.id.tv_number);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPicture = itemView.findViewById(R.id.rv_picture);
                ll_not = itemView.findViewById(R.id.ll_not);
                ll_history = itemView.findViewById(R.id.ll_history);
                ll_history_content = itemView.findViewById(R.id.ll_history_content);
                ll_xiugai = itemView.findViewById(R.id.ll_xiugai);
                ll_change = itemView.findViewById(R.id.ll_change);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
                tv_reason = itemView.findViewById(R.id.tv_reason);
                ll_reason2 = itemView.findViewById(R.id.ll_reason2);
                ll_appeal = itemView.findViewById(R.id.ll_appeal);
                et_allSameTemp = itemView.findViewById(R.id.et_allSameTemp);
                et_halfSameTemp = itemView.findViewById(R.id.et_halfSameTemp);
                et_noSameTemp = itemView.findViewById(R.id.et_noSameTemp);
                et_notApplyTemp = itemView.findViewById(R.id.et_notApplyTemp);
                et_improveTemp = itemView.findViewById(R.id.et_improveTemp);
                et_adviceTemp = itemView.findViewById(R.id.et_adviceTemp);
                et_appeal = itemView.findViewById(R.id.et_appeal);
                iv_sh = itemView.findViewById(R.id.iv_sh);
                iv_jia1 = itemView.findViewById(R.id.iv_jia1);
                iv_jian1 = itemView.findViewById(R.id.iv_jian1);
                iv_jia2 = itemView.findViewById(R.id.iv_jia2);
                iv_jian2 = itemView.findViewById(R.id.iv_jian2);
                iv_jia3 = itemView.findViewById(R.id.iv_jia3);
                iv_jian3 = itemView.findViewById(R.id.iv_jian3);
                iv_jia4 = itemView.findViewById(R.id.iv_jia4);
                iv_jian4 = itemView.findViewById(R.id.iv_jian4);
            }
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_appeal, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, final int position, final SelfTastBean data) {
            // Stored in the activity-level field on every bind. It finds its target from
            // requestCode alone, so whichever instance is current serves every row. Example:
            // requestCode 305 gives item 305 / 100 % 100 = 3 and group 305 % 100 = 5.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        int item = requestCode / 100 % 100;
                        UploadVideo(resultList.get(i).getPhotoPath(), item, requestCode % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };
            if (!data.getVisible()) {
                viewHolder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.bg1));

                viewHolder.ll_xiugai.setVisibility(View.GONE);
                viewHolder.ll_old.setVisibility(View.VISIBLE);
                viewHolder.ll_history.setVisibility(View.VISIBLE);
                viewHolder.ll_ed2.setVisibility(View.VISIBLE);

            } else {
                viewHolder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.white));

                viewHolder.ll_xiugai.setVisibility(View.VISIBLE);
                viewHolder.ll_old.setVisibility(View.GONE);
                viewHolder.ll_history.setVisibility(View.GONE);
                viewHolder.ll_ed2.setVisibility(View.GONE);
            }

            // A reason from the server opens the ll_not block. Without one, tv_reason shows 无 and
            // the block stays hidden.
            if (data.getImproveAppealReason() == null || data.getImproveAppealReason().equals("")) {
                viewHolder.tv_reason.setText("无");
                viewHolder.ll_not.setVisibility(View.GONE);
            } else {
                viewHolder.tv_reason.setText(data.getImproveAppealReason());
                viewHolder.ll_not.setVisibility(View.VISIBLE);
            }

            if (viewHolder.ll_xiugai.getVisibility() == View.VISIBLE) {
                viewHolder.et_appeal.setFocusableInTouchMode(true);
                viewHolder.tv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_xing.setVisibility(View.VISIBLE);
                viewHolder.iv_jianyi.setVisibility(View.GONE);
                if (getAllData().get(position).getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                    viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
                } else {
                    viewHolder.et_appeal.setText("");
                }
                viewHolder.ll_reason2.setVisibility(View.GONE);
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                // In edit mode the temp counts are kept only when they add up to personNum.
                // Otherwise they, and the advice and improve texts, are seeded from the saved
                // values. Example: personNum 10 with all temps 0 sums to 0, so allSame, halfSame,
                // noSame and notApply are copied in. personNum must be integer text, or parseInt
                // throws.
                if ((data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp()) == Integer.parseInt(data.getPersonNum())) {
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
                } else {
                    data.setAllSameTemp(data.getAllSame());
                    data.setHalfSameTemp(data.getHalfSame());
                    data.setNoSameTemp(data.getNoSame());
                    data.setNotApplyTemp(data.getNotApply());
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
                // The count boxes show the temps after any seeding, so a first edit starts from
                // the saved counts.
                viewHolder.et_allSameTemp.setText("" + data.getAllSameTemp());
                viewHolder.et_halfSameTemp.setText("" + data.getHalfSameTemp());
                viewHolder.et_noSameTemp.setText("" + data.getNoSameTemp());
                viewHolder.et_notApplyTemp.setText("" + data.getNotApplyTemp());
            } else {
                viewHolder.et_appeal.setFocusableInTouchMode(false);
                viewHolder.iv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_jianyi.setVisibility(View.GONE);
                viewHolder.tv_xing.setVisibility(View.GONE);
                // In read mode, a temp sum that matches personNum shows the review advice box. Any
                // other sum shows the appeal reason instead.
                if ((data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp()) == Integer.parseInt(data.getPersonNum())) {
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_reason2.setVisibility(View.VISIBLE);
                    if (data.getImproveAppealReason() != null) {
                        viewHolder.tv_reason2.setText(data.getImproveAppealReason());
                    }
                    viewHolder.ll_appeal.setVisibility(View.GONE);
                }
            }
            viewHolder.tv_number.setText((position + 1) + "、");
            // The content line ends with the total case count, e.g. text(共10例）.
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "例）");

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

            // Read mode only. Items with appeal flag 1 show their revised temp counts, texts and
            // the iv_sh mark; other items show the saved values. A zero count is drawn in tv_8,
            // and nonzero counts use their category colour.
            if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.tv_change.setText("再次修改");
                    viewHolder.ll_history.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_change.setText("修改该项");
                    viewHolder.ll_history.setVisibility(View.GONE);
                }

                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.tv_allSame2.setText(data.getAllSameTemp() + "例");
                    viewHolder.tv_halfSame2.setText(data.getHalfSameTemp() + "例");
                    viewHolder.tv_noSame2.setText(data.getNoSameTemp() + "例");
                    viewHolder.tv_notApply2.setText(data.getNotApplyTemp() + "例");

                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);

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

                    if (data.getAdviceTemp() == null || data.getAdviceTemp().equals("")) {
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                        viewHolder.tv_advice2.setText("无");
                    } else {
                        viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice2.setText(data.getAdviceTemp());
                    }

                    if (data.getImproveTemp() == null || data.getImproveTemp().equals("")) {
                        viewHolder.ll_improve2.setVisibility(View.GONE);
                        viewHolder.tv_improve2.setText("无");

                    } else {
                        viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                        viewHolder.tv_improve2.setText(data.getImproveTemp());
                    }
                    viewHolder.iv_sh.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_reason2.setVisibility(View.VISIBLE);
                    viewHolder.ll_appeal.setVisibility(View.GONE);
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

                    if (data.getAdvice() == null || data.getAdvice().equals("")) {
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                        viewHolder.tv_advice2.setText("无");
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
                // In edit mode the same button confirms the edit.
                viewHolder.tv_change.setText("确认修改");
            }
            // Tapping the history header toggles its content between GONE and VISIBLE.
            viewHolder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.ll_history_content.getVisibility() == View.GONE) {
                        viewHolder.ll_history_content.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_history_content.setVisibility(View.GONE);
                    }
                }
            });
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("无");
                viewHolder.ll_advice.setVisibility(View.GONE);
            } else {
                viewHolder.tv_advice.setText(data.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.ll_improve.setVisibility(View.GONE);
                viewHolder.tv_improve.setText("无");
            } else {
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
                viewHolder.tv_improve.setText(data.getImprove());
            }
            // The temp photo lists are reset from the saved ones only for items whose flag is not
            // 1, and only while ll_change is not visible. A confirmed item keeps its added or
            // removed photos across rebinds.
            if ((data.getImproveAppealFlag() == null || !data.getImproveAppealFlag().equals("1")) && viewHolder.ll_change.getVisibility() != View.VISIBLE) {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
            viewHolder.rv2.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 adapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            viewHolder.rv2.setAdapter(adapter2);
            // rv2 shows the temp photos. Tapping one opens ImagePagerActivity with every temp URL
            // prefixed by the base URL and the tapped index. With no temp photos, the
            // revised-photo area ll_ed2 is hidden.
            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                viewHolder.rv2.setVisibility(View.VISIBLE);
                adapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        //跳转大图
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < adapter2.getAllData().size(); i++) {
                            list.add(RequestApi.getBaseUrl() + adapter2.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", list);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.ll_ed2.setVisibility(View.GONE);
            }
            // rvPhoto shows the original saved photos with the same full-screen viewer.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        //跳转大图
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            list.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", list);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            }
            // This replaces the advice text set earlier in edit mode, with null shown as empty.
            if (data.getImproveAppealAdvice() != null) {
                viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
            } else {
                viewHolder.et_appeal.setText("");
            }
            if (viewHolder.ll_xiugai.getVisibility() == View.VISIBLE) {
                viewHolder.et_appeal.setFocusableInTouchMode(true);
                viewHolder.tv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_xing.setVisibility(View.VISIBLE);
                viewHolder.iv_jianyi.setVisibility(View.GONE);
            } else {
                viewHolder.et_appeal.setFocusableInTouchMode(false);
                viewHolder.iv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_jianyi.setVisibility(View.GONE);
                viewHolder.tv_xing.setVisibility(View.GONE);
            }
            // Each plus button treats an empty box as 0 and adds one. Each minus button refuses to
            // go below 0 or to act on an empty box. Text that is not an integer makes parseInt
            // throw.
            viewHolder.iv_jia1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_allSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_allSameTemp.setText("1");
                    } else {
                        viewHolder.et_allSameTemp.setText((Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()) + 1) + "");
                    }

                }
            });
            viewHolder.iv_jian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_allSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            viewHolder.et_allSameTemp.setText((Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            viewHolder.iv_jia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_halfSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_halfSameTemp.setText("1");
                    } else {
                        viewHolder.et_halfSameTemp.setText((Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });
            viewHolder.iv_jian2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_halfSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            viewHolder.et_halfSameTemp.setText((Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            viewHolder.iv_jia3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_noSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_noSameTemp.setText("1");
                    } else {
                        viewHolder.et_noSameTemp.setText((Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()) + 1) + "");
                    }

                }
            });
            viewHolder.iv_jian3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_noSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            viewHolder.et_noSameTemp.setText((Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            viewHolder.iv_jia4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_notApplyTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_notApplyTemp.setText("1");
                    } else {
                        viewHolder.et_notApplyTemp.setText((Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });
            viewHolder.iv_jian4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.et_notApplyTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            viewHolder.et_notApplyTemp.setText((Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            // A new TakePhoto2 is made on every bind with this row's picture list, count label,
            // the shared handler and the shared callback. take receives the item position and the
            // group index.
            takePhoto2 = new TakePhoto2(viewHolder.rvPicture, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto2.take(position, index);
            // Each temp URL is passed to ComprossBit. When there are no photos, an empty string is
            // passed instead.
            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                for (int i = 0; i < data.getPhotosUrlTemp().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrlTemp().split(",")[i]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }
            viewHolder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加照片
                    takePhoto2.showPopupWindow(position, CheckAppealAdapt2.this.index);
                }
            });
            // In read mode, the button only sets visible and rebinds the row. In edit mode, all
            // four count boxes must be filled. The typed values are copied into the item before
            // validation, so a rejected confirm still leaves them stored in the item.
            viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                        data.setVisible(true);
                        notifyItemChanged(position);
                    } else {
                        if (viewHolder.et_allSameTemp.getText().toString().equals("") || viewHolder.et_halfSameTemp.getText().toString().equals("") || viewHolder.et_notApplyTemp.getText().toString().equals("") || viewHolder.et_noSameTemp.getText().toString().equals("")) {
                            showToast("例数不能为空");
                        } else {
                            data.setAllSameTemp(Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()));
                            data.setHalfSameTemp(Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()));
                            data.setNotApplyTemp(Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()));
                            data.setNoSameTemp(Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()));
                            data.setAdviceTemp(viewHolder.et_adviceTemp.getText().toString().trim());
                            data.setImproveTemp(viewHolder.et_improveTemp.getText().toString().trim());
                            data.setImproveAppealAdvice(viewHolder.et_appeal.getText().toString().trim());
                            // The four counts must add up to personNum, and review advice must be
                            // present. When allSame plus notApply alone equals personNum, no
                            // problem text is needed; otherwise adviceTemp must be filled. Example
                            // with personNum 10: 7 and 3 confirm at once, but 6, 1 half and 3 need
                            // adviceTemp.
                            if ((data.getAllSameTemp() + data.getHalfSameTemp() + data.getNoSameTemp() + data.getNotApplyTemp()) == Integer.parseInt(data.getPersonNum())) {
                                if (data.getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                                    showToast("请填写审核建议");
                                } else {
                                    if ((data.getAllSameTemp() + data.getNotApplyTemp()) == Integer.parseInt(data.getPersonNum())) {
                                        // Confirming sets flag 1 and leaves edit mode. The
                                        // read-mode bind then shows the temp values and the
                                        // history header.
                                        data.setImproveAppealFlag("1");
                                        data.setVisible(false);
                                        notifyItemChanged(position);
                                    } else {
                                        if (data.getAdviceTemp() == null || data.getAdviceTemp().equals("")) {
                                            showToast("请输入当前问题");
                                        } else {
                                            data.setImproveAppealFlag("1");
                                            data.setVisible(false);
                                            notifyItemChanged(position);
                                        }
                                    }
                                }
                            } else {
                                showToast("查检例数与检查总例数不相符");
                            }
                        }
                    }
                }
            });
            viewHolder.et_allSameTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            viewHolder.et_notApplyTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            viewHolder.et_halfSameTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            viewHolder.et_noSameTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim());
                        Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim());
                        Integer.parseInt(data.getPersonNum());
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Shared by all rows: onBind reassigns it, and each TakePhoto2 is handed the instance current
     * at that moment.
     */
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Sends every item to exupdatePoint. Mode 1 stashes (isCommit 0, improveReview 0) and mode 2
     * submits (isCommit 1, improveReview 1). The parameter type shadows the record-type field
     * inside this method.
     */
    private void save(String type, String id, String name) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("appealReviewUserId", id);
        map.put("appealReviewUserName", name);
        //创建一个List对象
        List list = new ArrayList();
        // Refuses to send while any item is still in edit mode, closing the progress dialog shown
        // just above.
        for (int i = 0; i < listChild.size(); i++) {
            for (int j = 0; j < listChild.get(i).size(); j++) {
                if (listChild.get(i).get(j).getVisible()) {
                    showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                    dismissProgressDialog();
                    return;
                }
            }
        }
        //遍历父布局的数据
        for (int i = 0; i < listChild.size(); i++) {
            //将每个父布局的数据添加到list内
            list.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        map.put("status", getIntent().getStringExtra("status"));
        // The improver extras are added only when the intent carries them.
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", exId);
        if (type.equals("1")) {
            map.put("message", "");
            map.put("improveReview", "0");
            map.put("isCommit", "0");
            map.put("isImprove", 1 + "");
            for (int i = 0; i < list.size(); i++) {
                // Both modes normalize the flag: 1 stays 1, and null or any other value becomes 2.
                // This is done before serialization and changes the item objects themselves.
                if (((SelfTastBean) list.get(i)).getImproveAppealFlag() == null || !((SelfTastBean) list.get(i)).getImproveAppealFlag().equals("1")) {
                    ((SelfTastBean) list.get(i)).setImproveAppealFlag("2");
                } else {
                    ((SelfTastBean) list.get(i)).setImproveAppealFlag("1");
                }
            }
        } else if (type.equals("2")) {
            map.put("message", "");
            map.put("isImprove", 1 + "");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            for (int i = 0; i < list.size(); i++) {
                if (((SelfTastBean) list.get(i)).getImproveAppealFlag() == null || !((SelfTastBean) list.get(i)).getImproveAppealFlag().equals("1")) {
                    ((SelfTastBean) list.get(i)).setImproveAppealFlag("2");
                } else {
                    ((SelfTastBean) list.get(i)).setImproveAppealFlag("1");
                }
            }
        }
        // Serialized in the same group-then-item order used by the forward buttons.
        map.put("itemData", gson.toJson(list));
        //额外的数据不敢一个list对象
        List list2 = new ArrayList();
        // Here each header field is sent under the key basicValue, while the forwarding intents
        // use value.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map params = new HashMap();
            params.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            params.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list2.add(params);
        }
        map.put("extraBasicData", new Gson().toJson(list2));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result2) throws JSONException {
                // Any reply that reaches onResponse is treated as success and closes the screen.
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
     * Codes 11 and 99 close this screen after a successful forward. Codes from 10000 to 19999 pass
     * requestCode / 10000 == 1 and are handled as camera returns, decoded like the gallery
     * callback. Example: 10305 gives item 3 and group 5.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                finish();
            }
            if (requestCode == 99) {
                finish();
            }
            if ((requestCode / 10000) == 1) {
                // The compressed copy is written under the external cache directory with the name
                // .jpg.
                String content = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                SharedPreferences imageAdress = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                // The capture path is read from the imageAdress preference, where xxx is the
                // default meaning nothing was stored. Clearing it stops a later return from
                // uploading the same file again.
                String imageAdress1 = imageAdress.getString("imageAdress", "xxx");
                if (!imageAdress1.equals("xxx") && !imageAdress1.equals("")) {
                    SharedPreferences.Editor editor = imageAdress.edit();
                    editor.clear();
                    editor.apply();
                    String adress = Tools.compressImage(imageAdress1, content, 100);
                    int itemPosition = (requestCode / 100) % 100;
                    int groupPosition = requestCode % 100;
                    UploadVideo(adress, itemPosition, groupPosition);
                }
            }

        }
    }

    /**
     * Sets the window alpha with FLAG_DIM_BEHIND. The popups use 0.7 while shown and restore 1.0
     * when dismissed.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Confirmation popup for submit: 确定 dismisses it and calls save in mode 2, and 取消 only
     * dismisses it.
     */
    void PopupWindow8() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = contentview.findViewById(R.id.adess);
        TextView tv_tittle = contentview.findViewById(R.id.tv_popup_tittle);
        tv_tittle.setText("温馨提示");
        adess.setText("确认提交");
        TextView tv_sure = contentview.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentview.findViewById(R.id.tv_cancel);
        tv_sure.setText("确定");
        tv_cancel.setText("取消");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                save("2", "", "");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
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

                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Returns the path of the app's external cache directory, or null when
     * Context.getExternalCacheDir returns null, for example when shared storage is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        } else {
            return null;
        }
    }

    /**
     * Uploads a file to uploadDoc. On status 0 it appends the returned docUrl and id to the temp
     * lists of listChild[posttion_item][index], then rebinds that group row so the new photo
     * appears.
     */
    void UploadVideo(String path, final int index, final int posttion_item) {
        String pic = "";
        // The extension guess is replaced just below by the last path segment; e.g. /a/b/c.jpg
        // uploads as c.jpg.
        if (path.contains(".doc".toLowerCase())) {
            pic = ".doc";
        } else if (path.contains(".txt")) {
            pic = ".txt";
        } else if (path.contains(".mp3")) {
            pic = ".mp3";
        } else if (path.contains(".ppt")) {
            pic = ".ppt";
        } else if (path.contains(".xls")) {
            pic = ".xls";
        } else if (path.contains(".pdf")) {
            pic = ".pdf";
        } else if (path.contains(".jpg")) {
            pic = ".jpg";
        } else if (path.contains(".png")) {
            pic = ".png";
        }
        String[] split;
        try {
            split = path.split("/");
            pic = split[split.length - 1];
        } catch (Exception e) {
            pic = "tee" + pic;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, pic, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String value) {
                try {
                    JSONObject object = new JSONObject(value);
                    if (object.getInt("status") == 0) {
                        String urls = "";
                        String ids = "";
                        // Null or empty temp lists start with the new value alone. Otherwise both
                        // lists get a comma and the new value, keeping URL and id at the same
                        // position for the handler's removal.
                        if (listChild.get(posttion_item).get(index).getPhotosUrlTemp() == null || "".equals(listChild.get(posttion_item).get(index).getPhotosUrlTemp())) {
                            urls = object.getJSONObject("result").getString("docUrl");
                            ids = object.getJSONObject("result").getString("id");
                        } else {
                            urls = listChild.get(posttion_item).get(index).getPhotosUrlTemp() + "," + object.getJSONObject("result").getString("docUrl");
                            ids = listChild.get(posttion_item).get(index).getPhotosTemp() + "," + object.getJSONObject("result").getString("id");
                        }
                        listChild.get(posttion_item).get(index).setPhotosUrlTemp(urls);
                        listChild.get(posttion_item).get(index).setPhotosTemp(ids);
                        selfAppealAdapt.notifyItemChanged(posttion_item);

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
     * Asks exReCountPoints for recounted totals, with isNotSave 1, and fills the summary labels,
     * the score ring and the ll_1 notice. It does not touch the progress dialog.
     */
    private void getDate() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("isNotSave", 1 + "");
        params.put("exUserId", getIntent().getStringExtra("exUserId"));

        MyHttpUtils.post(activity, RequestApi.exReCountPoints, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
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
                // When every entry is not applicable, the other shares would divide by zero, so
                // they show 0%. The not-applicable share is notApplyTotal / totalStruct, or 0 when
                // totalStruct is also 0.
                if (totalStruct == notApplyTotal) {
                    tv_allSameP.setText(0 + "%");
                    tv_halfSameP.setText(0 + "%");
                    tv_noSameP.setText(0 + "%");
                    double k = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                    BigDecimal b1 = new BigDecimal(k);
                    double f = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    tv_notApplyP.setText(f + "%");
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
                    // The computed score is 0 in this branch, so ll_1 is shown whenever the
                    // intent's orgSameSum is nonzero.
                    if (getIntent().getStringExtra("orgSameSum") != null && Double.parseDouble(getIntent().getStringExtra("orgSameSum")) != 0) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                } else {
                    // Shares use the applicable entries as the base, except not-applicable, which
                    // uses totalStruct. Example: totalStruct 20, notApply 4, allSame 10, halfSame
                    // 4, noSame 2 give 62.5%, 25.0%, 12.5% and 20.0%. Each share is rounded
                    // half-up to two places.
                    double p3 = allSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal b2 = new BigDecimal(p3);
                    double f2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    tv_allSameP.setText(f2 + "%");

                    double p4 = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal b3 = new BigDecimal(p4);
                    double f3 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    tv_halfSameP.setText(f3 + "%");

                    double p2 = noSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal b4 = new BigDecimal(p2);
                    double f4 = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    tv_noSameP.setText(f4 + "%");

                    double k = notApplyTotal / totalStruct * 100;
                    BigDecimal b5 = new BigDecimal(k);
                    double f5 = b5.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    tv_notApplyP.setText(f5 + "%");

                    // The score counts half-matches at half weight: with the example above, (10 +
                    // 4 × 0.5) / 16 × 100 = 75.0.
                    double h = (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                    BigDecimal b6 = new BigDecimal(h);
                    double H = b6.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(H)), new DecelerateInterpolator());
                    // ll_1 appears when the intent's orgSameSum, rounded half-up to two places,
                    // differs from this score.
                    if (getIntent().getStringExtra("orgSameSum") != null && new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != H) {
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

    //设置数据
    public void setData(int mode) {
        // Mode 1 repeats getDate's arithmetic on the stored totals but leaves ll_1 alone. Before
        // getDate's reply all totals are 0, so the first branch runs and shows 0%.
        if (mode == 1) {
            if (totalStruct == notApplyTotal) {
                tv_allSameP.setText(0 + "%");
                tv_halfSameP.setText(0 + "%");
                tv_noSameP.setText(0 + "%");
                double k = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                BigDecimal b1 = new BigDecimal(k);
                double f = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                tv_notApplyP.setText(f + "%");
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
            } else {
                double p3 = allSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal b2 = new BigDecimal(p3);
                double f2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                tv_allSameP.setText(f2 + "%");

                double p4 = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal b3 = new BigDecimal(p4);
                double f3 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                tv_halfSameP.setText(f3 + "%");

                double p2 = noSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal b4 = new BigDecimal(p2);
                double f4 = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                tv_noSameP.setText(f4 + "%");

                double k = notApplyTotal / totalStruct * 100;
                BigDecimal b5 = new BigDecimal(k);
                double f5 = b5.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                tv_notApplyP.setText(f5 + "%");

                double h = (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                BigDecimal b6 = new BigDecimal(h);
                double H = b6.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(H)), new DecelerateInterpolator());
            }
        } else {
            // Other modes use the intent's counts, formatted with ##0.00, and the ring shows
            // orgSameSum directly, defaulting to 0. Example: sameSum 10, notApplySum 2, allSameSum
            // 6, halfSameSum 1, noSameSum 1 give 75.00%, 12.50%, 12.50% and 20.00%.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            if (orgSameSum == null) {
                orgSameSum = "0";
            }
            // Equality means no entry is applicable. The not-applicable share then shows 0% when
            // sameSum is 0.
            if (sameSum == notApplySum) {
                tv_allSameP.setText(0 + "%");
                tv_halfSameP.setText(0 + "%");
                tv_noSameP.setText(0 + "%");
                double k = notApplySum * 100.0 / sameSum;
                tv_notApplyP.setText(sameSum == 0 ? "0%" : decimalFormat.format(k) + "%");
            } else {
                double p3 = allSameSum * 100.0 / (sameSum - notApplySum);
                tv_allSameP.setText(decimalFormat.format(p3) + "%");
                double p4 = halfSameSum * 100.0 / (sameSum - notApplySum);
                tv_halfSameP.setText(decimalFormat.format(p4) + "%");
                double p2 = noSameSum * 100.0 / (sameSum - notApplySum);
                tv_noSameP.setText(decimalFormat.format(p2) + "%");
                double k = notApplySum * 100.0 / sameSum;
                tv_notApplyP.setText(decimalFormat.format(k) + "%");
            }
            // orgSameSum must be numeric text, or Float.parseFloat throws.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
        }
    }

    @Override
    public int setlayout() {
        return R.layout.layout_appeal;
    }

    /**
     * Exit dialog shown for the back button and ll_back. 暂存并退出 stashes after the same checks as
     * tv_save, and 直接退出 closes without saving.
     */
    public void returnBackWindow() {
        View contentview = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        TextView dialogMsg1 = (TextView) contentview.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) contentview.findViewById(R.id.dialogMsg2);
        TextView dialog_x = (TextView) contentview.findViewById(R.id.tv_x);
        Button dialog_no = (Button) contentview.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) contentview.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        dialog_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a check fails the dialog stays open, so the user can dismiss it and finish
                // the item first.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                            dismissProgressDialog();
                            return;
                        }
                    }
                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null || listChild.get(i).get(j).getImproveAppealAdvice().equals("")) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");
                            return;
                        }
                    }
                }
                // save closes the activity itself once the server replies, while the dialog is
                // dismissed right away.
                save("1", "", "");
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                finish();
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
     * Back shows the exit dialog instead of leaving, and super is not called for that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK

            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
