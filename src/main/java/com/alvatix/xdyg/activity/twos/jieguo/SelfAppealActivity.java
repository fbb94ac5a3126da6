/*
 * Shows one examinee's inspection result, grouped into modules, and lets the reviewer adjust each
 * check item's counts, notes, photos and review advice before the result goes back to the server.
 * init starts three independent requests. getDate fills the score summary and circle bar. getTable
 * fills the remarks and the basic indicators. getData splits the items into listMode and the
 * parallel listChild, which both adapters and every save read. Edits land directly on the beans
 * inside listChild, written by CheckAppealAdapt2, UploadVideo and the photo-removal handler, and
 * save serializes that same list.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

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

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.CirclePercentBar;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.efficient.ExTransmitActivity;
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

public class SelfAppealActivity extends AActivity {
    MyRecycleView myRecycleView;
    RecyclerView recyclerView;
    TextView tv_appeal, tv_name, tv_people, tv_people2, tv_people3, tv_state, tv_no, tv_time, tv_ks, tv_progress;
    TextView tv_people4, tv_not;
    TextView tv_r, tv_refuse, tv_times, tv_beizhu, tv_improve, tv_remake;
    LinearLayout ll_not, ll_bz, ll_message, ll_improve, ll_header;
    ImageView iv_guoqi, iv_refuse;
    LinearLayout ll_hint;
    ImageView iv_header;
    TextView type_4, tv_text, tv_title;
    /**
     * Both ids are read from the intent in init and identify the record in the requests. getDate
     * reads exUserId straight from the intent rather than from this field, because it runs before
     * the assignment.
     */
    String exId = "", exUserId = "";
    /**
     * Taken from the "type" extra. getData sends it twice, as exType and as type. It also picks
     * the improver default in init and the statistics title.
     */
    int type;
    /**
     * Parsed from the "json" extra. Apart from being handed to getGroup, only its getUserIsTerm
     * value is used, forwarded to the note screen.
     */
    SelfLineBean lineBean;
    /**
     * Raw totals from the exReCountPoints response, filled by getDate and reused by setData(1).
     * They stay 0 until that response arrives, so setData(1) called earlier takes the equal-totals
     * branch and shows 0% everywhere.
     */
    double totalN, totalStruct, allSameTotal, halfSameTotal, noSameTotal, notApplyTotal, notApplyScore;
    CirclePercentBar circle_bar;
    TextView tv_allSameP, tv_halfSameP, tv_noSameP, tv_notApplyP;
    TextView tv_before, tv_after, tv_stic;
    View view_before, view_after;
    LinearLayout ll_data2, ll_1;
    SelfAppealAdapt selfAppealAdapt;
    CheckAppealAdapt2 checkAppealAdapt2;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Created in init and passed into every TakePhoto2. Its messages carry the module index in
     * what, the item index in arg1 and the index of the photo to drop in arg2.
     */
    Handler handler;
    ImageView tv_message;
    LinearLayout ll_remake;

    /**
     * Reads the "type" extra again on every resume, with a default of 0, while init uses a default
     * of -1. When the extra is missing, whichever ran last decides the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);
    }

    @Override
    public int setlayout() {
        return R.layout.layout_appeal;
    }

    /**
     * Order matters here. lineBean is parsed before getGroup uses it. handler exists before
     * getData builds the adapters that receive it. selfHeaderAdapt is attached before getTable's
     * response calls setDatas on it. The three requests may still answer in any order.
     */
    @Override
    public void init() {
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // tv_r is reused as the trace button, which opens CheckBeiZhuActivity in onViewClicked.
        // The refuse label and the second data block stay hidden on this screen.
        tv_refuse.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        ll_data2.setVisibility(View.GONE);
        getDate();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 去掉下标为 msg.arg2 的图片，重新拼接地址和 id
                String urls[] = listChild.get(msg.what).get(msg.arg1).getPhotosUrlTemp().split(",");
                String ids[] = listChild.get(msg.what).get(msg.arg1).getPhotosTemp().split(",");
                String urlUrs = "";
                String idIds = "";
                for (int i = 0; i < urls.length; i++) {
                    if (i != msg.arg2) {
                        if (urlUrs.equals("")) {
                            urlUrs = urls[i];
                            idIds = ids[i];
                        } else {
                            urlUrs = urlUrs + "," + urls[i];
                            idIds = idIds + "," + ids[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotosTemp(idIds);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrlTemp(urlUrs);
                // checkAppealAdapt2 is reassigned every time SelfAppealAdapt binds a module, so
                // the module row at msg.what is refreshed here, which rebinds every item in it.
                selfAppealAdapt.notifyItemChanged(msg.what);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Overwrites the value onResume may have stored. The -1 default here differs from the 0
        // used there.
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Type 10 only changes the title of the statistics block. The figures are computed the
        // same way.
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 an improver always exists: the one named in the intent when both name
        // and id are present, otherwise the logged-in user. For every other type selectList6 stays
        // null unless the intent supplies both, which is why the null check below is needed.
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
        // Only the first entry is shown, and each branch above adds at most one.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        getTable();
        getData();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Flat item list as returned by getData, before grouping.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in first-seen order. All entries start open.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Index i holds the items whose model equals listMode.get(i). Both lists are only appended to,
     * so their indices stay aligned. Module and item positions used by the handler, uploads and
     * request codes index into this list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Stays empty in this class and is only sent to the reviewer picker as "json2".
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Reviewers chosen in NewHospitalOrg, reloaded for request code 22 and sent back to the picker
     * as "json" the next time it opens.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the basic indicator list filled by getTable and flips its arrow icon.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.ll_back:
                returnBackWindow();
                break;
            // Toggles the hint block independently of the indicator list.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // The two tabs switch between figures passed in the intent, setData(2), and figures
            // recounted by getDate, setData(1). Only the tab styling and the statistics views
            // change.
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
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                // Forwards the id pair, the type and the sender so the note screen can load the
                // same record.
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            // Stash path. The first pass stops at the first item whose edit panel is still open
            // (getVisible true). The second requires review advice on every item. Toasts count
            // modules and items from 1, so listChild.get(0).get(2) is reported as module 1, item
            // 3. Only after both passes does save("1") run.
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
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null || listChild.get(i).get(j).getImproveAppealAdvice().equals("")) {
                            showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");
                            return;
                        }
                    }
                }
                save("1", "", "");
                break;
            // Same two checks as the stash path. Submission then goes through the reviewer
            // question in PopupWindow8 instead of saving straight away.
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
            // Forward path. Only the open-editor check applies here; missing review advice does
            // not block it. The items and basic indicators travel to ExTransmitActivity as JSON. A
            // RESULT_OK for request 11 closes this screen in onActivityResult.
            case R.id.tv_appeal:
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                List<SelfTastBean> list5 = new ArrayList<>();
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
                    list5.addAll(listChild.get(i));
                }
                intent2.putExtra("itemData", new Gson().toJson(list5));
                intent2.putExtra("status", getIntent().getStringExtra("status"));
                intent2.putExtra("id", exId);
                intent2.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                intent2.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));
                List<Map<String, Object>> list3 = new ArrayList<>();
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    Map<String, Object> map2 = new HashMap<>();
                    // Each indicator id must be a decimal integer string, or Integer.parseInt
                    // throws. This map uses the key "value", while save sends the same figure
                    // under "basicValue".
                    map2.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
                    map2.put("value", checkBasicModels.get(i).getBasicValue());
                    list3.add(map2);
                }
                intent2.putExtra("extraBasicData", new Gson().toJson(list3));
                intent2.setClass(activity, ExTransmitActivity.class);
                startActivityForResult(intent2, 11);
                break;
        }
    }

    /**
     * Loads the remarks and basic indicators for the record. It opens no progress dialog of its
     * own, yet onFinish still calls dismissProgressDialog.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject jsonObject = new JSONObject(res);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only the first element of exUserModels is read. A missing array, element or key
                // makes getString or getJSONObject throw JSONException out of onResponse before
                // any view is updated.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String appealApproveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                String mesage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // On Android, getString on a JSON null returns the text "null", so that text is
                // treated the same as an empty remark.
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
                // The appeal re-check refusal message takes precedence over the transfer message.
                // Only when both are empty is the remark row hidden, and the label tells which of
                // the two is shown.
                if (appealApproveMessage == null || appealApproveMessage.equals("") || appealApproveMessage.equals("null")) {
                    if (mesage == null || mesage.equals("") || mesage.equals("null")) {
                        ll_remake.setVisibility(View.GONE);
                    } else {
                        tv_text.setText("流转备注");
                        tv_remake.setText(mesage);
                    }
                } else {
                    tv_text.setText("申诉复核拒绝备注");
                    tv_remake.setText(appealApproveMessage);
                }
                // The whole remarks block disappears only when all three rows are gone.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // Replaces the list. A null or empty result becomes an empty list, so the
                // indicator loops in save and the forward path run zero times instead of failing.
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
                dismissProgressDialog();
            }
        });

    }

    /**
     * Fetches the check items and groups them by model for the two nested adapters. The progress
     * dialog opened here is closed in onFinish whether the request succeeds or fails.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        map.put("isBad", "4");
        map.put("type", type + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject jsonObject = new JSONObject(res);
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                list = gson.fromJson(jsonObject.getString("result"), type);
                // Grouping keeps first appearance order. Items with models A, B, A give listMode
                // [A, B] and listChild [[item0, item2], [item1]]. A null model would throw in
                // equals.
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag == false) {
                        SelfOneBean mode = new SelfOneBean();
                        mode.setModel(list.get(i).getModel());
                        mode.setOpen(true);
                        listMode.add(mode);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list2 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list2.add(list.get(j));
                        }
                    }
                    listChild.add(list2);
                }
                // The adapter keeps the listChild reference itself, so edits made through the item
                // rows are what save and the forward path later read.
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
     * status selects the request flavor. "1" (stash) sends isCommit 0 and improveReview 0. "2"
     * (submit) sends isCommit 1 and improveReview 1. Any other value sends neither. The reviewer
     * id and name strings are comma-joined when several people were picked, and empty when none.
     */
    private void save(String status, String appealReviewUserId, String appealReviewUserName) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("appealReviewUserId", appealReviewUserId);
        map.put("appealReviewUserName", appealReviewUserName);
        // list2 holds the same bean objects as listChild, so the flag changes below also change
        // the items on screen.
        List<SelfTastBean> list2 = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            list2.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        // The status key carries the intent's status, not the status argument of this method.
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", exId);
        if (status.equals("1")) {
            map.put("message", "");
            map.put("improveReview", "0");
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            // Every item leaves with flag "1" or "2". "1" means the reviewer confirmed an edit
            // through ll_change. Anything else, including null, becomes "2". The same mapping runs
            // for both save flavors.
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getImproveAppealFlag() != null && list2.get(i).getImproveAppealFlag().equals("1")) {
                    list2.get(i).setImproveAppealFlag("1");
                } else {
                    list2.get(i).setImproveAppealFlag("2");
                }
            }

        } else if (status.equals("2")) {
            map.put("message", "");
            map.put("isImprove", "1");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getImproveAppealFlag() != null && list2.get(i).getImproveAppealFlag().equals("1")) {
                    list2.get(i).setImproveAppealFlag("1");
                } else {
                    list2.get(i).setImproveAppealFlag("2");
                }
            }
        }
        map.put("itemData", gson.toJson(list2));

        //基本指标
        List<Map<String, Object>> list3 = new ArrayList<>();
        // Each indicator is sent as an integer id plus its basicValue. A non-numeric id throws
        // NumberFormatException before the request is sent.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map2.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list3.add(map2);
        }
        map.put("extraBasicData", new Gson().toJson(list3));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            // The response body is not inspected. Reaching onResponse shows the success toast and
            // closes the screen.
            @Override
            public void onResponse(String res) throws JSONException {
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
     * Improver shown in tv_progress. It is null for types other than 7 and 9 when the intent names
     * no improver.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Overwritten by every item bind in CheckAppealAdapt2. Which bind assigned it last does not
     * matter, because its body routes uploads only by the request code.
     */
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Handles three kinds of result: camera captures (request codes 10000 to 19999), the forward
     * screen (11) and the reviewer picker (22).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Capture request codes pack 10000 + item * 100 + module. For 10512 the upload goes to
            // item 5 of module 12. The scheme only holds while both indices stay below 100.
            if (requestCode / 10000 == 1) {
                String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                // The captured file path is kept in shared preferences under "imageAdress", with
                // "xxx" as the missing-value default. It is cleared right after reading so a later
                // result does not upload the same file again.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                String imageAdress = sharedPreferences.getString("imageAdress", "xxx");
                if (!imageAdress.equals("xxx") && !imageAdress.equals("")) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.apply();
                    UploadVideo(Tools.compressImage(imageAdress, path, 100), requestCode / 100 % 100, requestCode % 100);
                }
            }
            // Request 11 returns from ExTransmitActivity. Once that screen succeeds, this one
            // closes too.
            if (requestCode == 11) {
                finish();
            } else if (requestCode == 22) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The chosen reviewers are read from MyApplication rather than from the intent,
                // but a null intent is still treated as a cancel and nothing is saved.
                if (data == null) {
                    return;
                }
                selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                // Ids and names are comma-joined in selection order. Picks (3, P) and (5, Q) give
                // "3,5" and "P,Q", which are then submitted through save("2").
                String id = "", name = "";
                for (int i = 0; i < selectList2.size(); i++) {
                    if (id.equals("")) {
                        id = selectList2.get(i).getId();
                        name = selectList2.get(i).getNickname();
                    } else {
                        id = id + "," + selectList2.get(i).getId();
                        name = name + "," + selectList2.get(i).getNickname();
                    }
                }
                save("2", id, name);
            }
        }
    }

    /**
     * 获取缓存目录
     */
    public String getExternalCacheDir(Context context) {
        // Returns null when the external cache directory is unavailable, for example when external
        // storage is not mounted.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        } else {
            return null;
        }
    }

    /**
     * Uploads one file and appends the returned url and id to
     * listChild.get(position).get(position2). position is the module and position2 the item,
     * matching the request code split in onActivityResult and in the gallery callback.
     */
    void UploadVideo(String path, final int position2, final int position) {
        // The suffix only feeds the fallback name in the catch below. The first matching substring
        // wins, so a path containing both ".doc" and ".jpg" gets ".doc".
        String suffix = ".doc";
        if (path.contains(".doc")) {
            suffix = ".doc";
        } else if (path.contains(".txt")) {
            suffix = ".txt";
        } else if (path.contains(".mp3")) {
            suffix = ".mp3";
        } else if (path.contains(".ppt")) {
            suffix = ".ppt";
        } else if (path.contains(".xls")) {
            suffix = ".xls";
        } else if (path.contains(".pdf")) {
            suffix = ".pdf";
        } else if (path.contains(".jpg")) {
            suffix = ".jpg";
        } else if (path.contains(".png")) {
            suffix = ".png";
        } else {
            suffix = "";
        }
        String fileName = "";
        try {
            // The upload name is the last path segment, so "/a/b/p.jpg" is sent as "p.jpg".
            String[] strary = path.split("/");
            fileName = strary[strary.length - 1];
        } catch (Exception e) {
            fileName = "tee" + suffix;
        }
        Request.RequestFile(RequestApi.uploadDoc, path, fileName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status 0 changes the item. Any other status is ignored without a toast,
                    // and a parse error is only printed.
                    if (jsonObject.getInt("status") == 0) {
                        String urls = "", ids = "";
                        // Appending to both strings at once keeps urls and ids paired index by
                        // index. An empty item becomes "u1" and "9"; "u0" and "7" become "u0,u1"
                        // and "7,9".
                        if (listChild.get(position).get(position2).getPhotosUrlTemp() == null || "".equals(listChild.get(position).get(position2).getPhotosUrlTemp())) {
                            urls = jsonObject.getJSONObject("result").getString("docUrl");
                            ids = jsonObject.getJSONObject("result").getString("id");
                        } else {
                            urls = listChild.get(position).get(position2).getPhotosUrlTemp() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            ids = listChild.get(position).get(position2).getPhotosTemp() + "," + jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(position).get(position2).setPhotosUrlTemp(urls);
                        listChild.get(position).get(position2).setPhotosTemp(ids);
                        // Refreshes the module row at position, which rebuilds that module's item
                        // adapter and rebinds each of its items with the new photo list.
                        selfAppealAdapt.notifyItemChanged(position);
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
     * Changes the alpha of the whole activity window. The popups set 0.7 while they are shown and
     * restore 1 in their dismiss listeners.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Asks whether someone else should re-check the result before it is submitted. Either answer
     * ends in save("2"), with or without reviewers.
     */
    void PopupWindow8() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // rootview is a freshly inflated layout used only as the anchor argument for
        // showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("温馨提示");
        adess.setText("是否需要他人复核");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setText("是");
        tv_cancel.setText("否");
        // "Yes" opens the reviewer picker under request 22 and hands it the current selectList2
        // and selectList1. The submit then happens in onActivityResult.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 13);
                intent.putExtra("tag", 2);
                intent.putExtra("json", new Gson().toJson(selectList2));
                intent.putExtra("json2", new Gson().toJson(selectList1));
                startActivityForResult(intent, 22);
            }
        });
        // "No" submits straight away with empty reviewer id and name.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                save("2", "", "");
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Requests a recount of the points without saving it. The totals are stored in fields for
     * setData(1), and the percentages and circle bar are filled for the first display.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isNotSave", "1");
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                // Every key read below must be present, or getDouble throws JSONException and
                // nothing is displayed.
                JSONObject jsonObject = new JSONObject(res).getJSONObject("result");
                totalN = jsonObject.getDouble("totalN");
                totalStruct = jsonObject.getDouble("totalStruct");
                allSameTotal = jsonObject.getDouble("allSameTotal");
                halfSameTotal = jsonObject.getDouble("halfSameTotal");
                noSameTotal = jsonObject.getDouble("noSameTotal");
                notApplyTotal = jsonObject.getDouble("notApplyTotal");
                notApplyScore = jsonObject.getDouble("notApplyScore");
                // When every case is not applicable, nothing is left to score. The three
                // categories show 0%, not applicable shows 100.0%, and the circle shows 0. When
                // totalStruct is also 0, the ternary prints 0.0% instead of dividing 0 by 0.
                if (totalStruct == notApplyTotal) {
                    tv_allSameP.setText("0%");
                    tv_halfSameP.setText("0%");
                    tv_noSameP.setText("0%");
                    double percent = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                    BigDecimal d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(percent + "%");
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
                    // Here ll_1 appears when the passed-in orgSameSum is non-zero, because it then
                    // differs from the 0 just shown.
                    if (getIntent().getStringExtra("orgSameSum") != null && Double.parseDouble(getIntent().getStringExtra("orgSameSum")) != 0) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                } else {
                    // The three categories are shares of the applicable cases. With totalStruct
                    // 20, notApply 4, allSame 10, halfSame 4 and noSame 2, the denominator is 16,
                    // giving 62.5%, 25.0% and 12.5%. Not applicable is a share of all 20, giving
                    // 20.0%.
                    double percent = allSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_allSameP.setText(percent + "%");
                    percent = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                    d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_halfSameP.setText(percent + "%");
                    percent = noSameTotal / (totalStruct - notApplyTotal) * 100;
                    d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noSameP.setText(percent + "%");
                    percent = notApplyTotal / (totalStruct) * 100;
                    d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(percent + "%");
                    // Half-matching cases count half. With the numbers above, (10 + 2) / 16 gives
                    // 75.0 on the circle. Each value goes through BigDecimal with HALF_UP at two
                    // decimals.
                    percent = (allSameTotal + (halfSameTotal * 0.5)) / (totalStruct - notApplyTotal) * 100;
                    d = new BigDecimal(percent);
                    percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(percent)), new DecelerateInterpolator());
                    // ll_1 appears when orgSameSum, rounded the same way, differs from the
                    // recomputed score. 75.0 against 75.0 hides it, and 74.99 shows it. A
                    // non-numeric extra makes parseDouble throw.
                    if (getIntent().getStringExtra("orgSameSum") != null && new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != percent) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                }
            }

            // Left empty because getDate opens no progress dialog.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mode 1 repeats getDate's calculation from the stored totals, without touching ll_1. Any
     * other value shows the figures the caller passed in the intent.
     */
    public void setData(int i) {
        if (i == 1) {
            if (totalStruct == notApplyTotal) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                double percent = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                BigDecimal d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(percent + "%");
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
            } else {
                double percent = allSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(percent + "%");
                percent = halfSameTotal / (totalStruct - notApplyTotal) * 100;
                d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(percent + "%");
                percent = noSameTotal / (totalStruct - notApplyTotal) * 100;
                d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(percent + "%");
                percent = notApplyTotal / (totalStruct) * 100;
                d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(percent + "%");
                percent = (allSameTotal + (halfSameTotal * 0.5)) / (totalStruct - notApplyTotal) * 100;
                d = new BigDecimal(percent);
                percent = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(percent)), new DecelerateInterpolator());
            }
        } else {
            // The intent counts are ints and sameSum is a double. DecimalFormat rounds HALF_EVEN
            // by default, unlike the HALF_UP used for mode 1, so borderline values can differ in
            // the last digit between the two tabs.
            DecimalFormat df = new DecimalFormat("##0.00");
            int c_allSameTotal1 = getIntent().getIntExtra("allSameSum", 0);
            int c_noSameTotal = getIntent().getIntExtra("noSameSum", 0);
            int c_notApplyTotal = getIntent().getIntExtra("notApplySum", 0);
            int c_halfSameTotal = getIntent().getIntExtra("halfSameSum", 0);
            double c_sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            // A missing orgSameSum falls back to "0" so Float.parseFloat below gets a number.
            if (orgSameSum == null) {
                orgSameSum = 0 + "";
            }
            // An int is compared with a double here. When they are equal and sameSum is 0, the
            // division yields NaN, so the ternary prints "0%" instead.
            if (c_sameSum == c_notApplyTotal) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                double percent = (double) c_notApplyTotal / c_sameSum;
                percent = percent * 100;
                String p = df.format(percent);
                tv_notApplyP.setText(c_sameSum == 0 ? "0%" : p + "%");
            } else {
                // With sameSum 10, notApply 2, allSame 5, halfSame 1 and noSame 2, the denominator
                // is 8, giving "62.50%", "12.50%" and "25.00%", and not applicable prints
                // "20.00%".
                double percent = (double) c_allSameTotal1 / (c_sameSum - c_notApplyTotal);
                percent = percent * 100;
                String p = df.format(percent);
                tv_allSameP.setText(p + "%");
                percent = (double) c_halfSameTotal / (c_sameSum - c_notApplyTotal);
                percent = percent * 100;
                p = df.format(percent);
                tv_halfSameP.setText(p + "%");
                percent = (double) c_noSameTotal / (c_sameSum - c_notApplyTotal);
                percent = percent * 100;
                p = df.format(percent);
                tv_noSameP.setText(p + "%");
                percent = (double) c_notApplyTotal / c_sameSum;
                percent = percent * 100;
                p = df.format(percent);
                tv_notApplyP.setText(p + "%");
            }
            // In this mode the circle shows orgSameSum as given, not a value recomputed from the
            // counts.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
        }
    }

    /**
     * Full-screen exit dialog used by the back button and the back view. One button stashes and
     * leaves, the other leaves without saving.
     */
    public void returnBackWindow() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        final TextView dialogMsg1 = (TextView) contentView.findViewById(R.id.dialogMsg1);
        final TextView dialogMsg2 = (TextView) contentView.findViewById(R.id.dialogMsg2);
        final TextView tv_x = (TextView) contentView.findViewById(R.id.tv_x);
        final Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        final Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        // Stash and exit runs the same two checks as the stash button. The popup is dismissed as
        // soon as save starts, but the screen only closes in save's onResponse, so a failed
        // request leaves the user on this screen.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                save("1", "", "");
                mPopWindow.dismiss();
            }
        });
        // Leaves at once. Unsaved edits in listChild are lost.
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
                //在dismiss中恢复透明度
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes to the exit dialog instead of super.onKeyDown. Every other key keeps
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Outer list with one row per module. Each row hosts its own CheckAppealAdapt2 for that
     * module's items, taken from listChild.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {

        Activity activity;
        List<List<SelfTastBean>> list;

        public SelfAppealAdapt(List<List<SelfTastBean>> list, Activity activity) {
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
            // list is listChild, so its size is the module count. The second of five modules with
            // model X reads "2/5模块:X".
            viewHolder.tv_group.setText((realPosition + 1) + "/" + list.size() + "模块:" + data.getModel());
            String s = "<font color ='#28C3C8'>" + listChild.get(realPosition).size() + "</font>";
            viewHolder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            // A fresh item adapter is built on every bind. This is why refreshing a module row, as
            // the handler and UploadVideo do, rebinds every item in it.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, realPosition);
            viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            viewHolder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(realPosition));
            // All modules start open because getData sets open to true on each new entry.
            if (data.getOpen()) {
                viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                viewHolder.myRecycleView.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.iv_group.setImageResource(R.mipmap.more);
            }
            // Flips the open state and refreshes every module, not only this one. That rebuilds
            // every item adapter and reruns every item bind.
            viewHolder.ll_image.setOnClickListener(new View.OnClickListener() {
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

        class Holder extends RecyclerView.ViewHolder {

            TextView tv_group, tv_item_number;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            View view_line;
            LinearLayout ll_image;

            public Holder(View v) {
                super(v);
                tv_item_number = (TextView) v.findViewById(R.id.tv_item_number);
                tv_group = (TextView) v.findViewById(R.id.tv_group);
                view_line = v.findViewById(R.id.view_line);
                iv_group = (ImageView) v.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) v.findViewById(R.id.myRecycleView);
                ll_image = (LinearLayout) v.findViewById(R.id.ll_image);

            }
        }
    }

    /**
     * Items of one module. index is that module's position in listChild and is passed with the
     * item position to TakePhoto2, so photo requests and removals find the right bean.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {

        Activity activity;
        int index;
        /**
         * Overwritten on every bind, so it holds the TakePhoto2 of the most recently bound row.
         */
        TakePhoto2 takePhoto2;

        public CheckAppealAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_appeal, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, final SelfTastBean data) {
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        // The request code is split here as reqeustCode / 100 % 100 for position2
                        // (the item) and reqeustCode % 100 for position (the module). For 10203
                        // the upload lands on listChild.get(3).get(2). Every selected photo is
                        // uploaded separately, and each successful upload appends to the same
                        // item.
                        UploadVideo(resultList.get(i).getPhotoPath(), reqeustCode / 100 % 100, reqeustCode % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }
            };
            // The bean's visible flag means edit mode. While it is true, the edit panel ll_xiugai
            // is shown and the read-only blocks are hidden. The ll_xiugai checks further down
            // follow from this choice.
            if (data.getVisible() == false) {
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
            // The appeal reason falls back to "无" when missing or empty.
            if (data.getImproveAppealReason() != null && !data.getImproveAppealReason().equals("")) {
                viewHolder.tv_reason.setText(data.getImproveAppealReason());
            } else {
                viewHolder.tv_reason.setText("无");
            }
            if (viewHolder.ll_xiugai.getVisibility() == View.VISIBLE) {
                viewHolder.et_appeal.setFocusableInTouchMode(true);
                viewHolder.tv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_xing.setVisibility(View.VISIBLE);
                viewHolder.iv_jianyi.setVisibility(View.GONE);
                if (getAllData().get(realPosition).getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                    viewHolder.et_appeal.setText("");
                } else {
                    viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
                }
                viewHolder.ll_reason2.setVisibility(View.GONE);
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                // Once an edit is confirmed (flag "1"), the editors show the saved temps.
                // Otherwise every bind copies the server values into the temps, so the editors
                // start from the original counts and notes, and any earlier unconfirmed entry is
                // replaced.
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
                viewHolder.et_allSameTemp.setText(data.getAllSameTemp() + "");
                viewHolder.et_halfSameTemp.setText(data.getHalfSameTemp() + "");
                viewHolder.et_noSameTemp.setText(data.getNoSameTemp() + "");
                viewHolder.et_notApplyTemp.setText(data.getNotApplyTemp() + "");
            } else {
                // Read mode. Flag "1" shows the appeal advice box. Otherwise the appeal reason row
                // is shown in its place.
                data.getAllSameTemp();
                data.getNotApplyTemp();
                Integer.parseInt(data.getPersonNum());
                viewHolder.et_appeal.setFocusableInTouchMode(false);
                viewHolder.iv_jianyi.setVisibility(View.VISIBLE);
                viewHolder.tv_jianyi.setVisibility(View.GONE);
                viewHolder.tv_xing.setVisibility(View.GONE);
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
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
            viewHolder.tv_number.setText((realPosition + 1) + "、");
            // The content line ends with the total case count, for example "(共10例）" for personNum
            // "10".
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "例）");
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            // The first row always shows the server counts. The second row below shows either the
            // confirmed temps or the same server counts.
            viewHolder.tv_allSame.setText(data.getAllSame() + "例");
            viewHolder.tv_halfSame.setText(data.getHalfSame() + "例");
            viewHolder.tv_noSame.setText(data.getNoSame() + "例");
            viewHolder.tv_notApply.setText(data.getNotApply() + "例");
            // Read mode only. Confirmed items (flag "1") show the "modify again" label, the
            // history toggle and the edited counts and notes. Other items show the "modify this
            // item" label and repeat the original figures.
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
                    // A count of zero is drawn in the muted tv_8 color. Non-zero counts use their
                    // category color.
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
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                    // Empty notes hide their row. The "无" text is still set so the view never
                    // keeps text from a recycled row.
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
                        viewHolder.tv_advice2.setText("无");
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_advice2.setText(data.getAdvice());
                        viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                    }
                    if (data.getImprove() == null || data.getImprove().equals("")) {
                        viewHolder.tv_improve2.setText("无");
                        viewHolder.ll_improve2.setVisibility(View.GONE);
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
            // History content toggles on each tap, independently of the edit state.
            viewHolder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // The photo temps are reset from the original photos unless the item is already
            // confirmed or ll_change is showing. This can discard uploads on an unconfirmed item
            // when its row rebinds.
            if ((data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) || viewHolder.ll_change.getVisibility() == View.VISIBLE) {

            } else {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.rv2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            viewHolder.rv2.setAdapter(photoAdapter2);
            // Without edited photos, ll_ed2 is hidden even if the read-mode branch above showed
            // it.
            if (data.getPhotosUrlTemp() == null || data.getPhotosUrlTemp().equals("")) {
                viewHolder.ll_ed2.setVisibility(View.GONE);
            } else {
                viewHolder.rv2.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            // Stored photo paths are prefixed with RequestApi.getBaseUrl() for the
                            // pager, which opens at the tapped index.
                            urls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", urls);// 图片下载地址
                        intent.putExtra("image_index", position);// 当前点击的图片的位置
                        activity.startActivity(intent);
                    }
                });
            }
            // The original photos come from photosUrl and stay unchanged by edits. Their row is
            // hidden when there are none.
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                data.getPhotosUrl();
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", urls);// 图片下载地址
                        intent.putExtra("image_index", position);// 当前点击的图片的位置
                        activity.startActivity(intent);
                    }
                });
            }

            // Each bind builds its own TakePhoto2 with this row's picture list, the shared handler
            // and the shared gallery callback. take receives the item position and the module
            // index. Every edited photo url is then passed to ComprossBit, or a single "" when
            // there are none.
            takePhoto2 = new TakePhoto2(viewHolder.rvPicture, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto2.take(realPosition, index);
            if (data.getPhotosUrlTemp() == null || data.getPhotosUrlTemp().equals("")) {
                takePhoto2.ComprossBit("");
            } else {
                for (int i = 0; i < data.getPhotosUrlTemp().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrlTemp().split(",")[i]);
                }
            }
            // The listener reads the adapter's takePhoto2 field when tapped, which holds the
            // instance from the latest bind. The item and module indices are passed explicitly.
            viewHolder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(realPosition, index);
                }
            });

            // Sets the appeal advice text again after the mode branches, so the editor ends up
            // holding the stored advice or an empty string.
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
                viewHolder.tv_xing.setVisibility(View.GONE);
            }
            // A tap outside edit mode only opens the editor. A tap in edit mode validates and
            // confirms the edit, and a rebind then shows the result.
            viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                        data.setVisible(true);
                        notifyItemChanged(realPosition);
                    } else {
                        // All four count editors must be filled. The text must also parse as an
                        // int, or parseInt throws.
                        if (viewHolder.et_allSameTemp.getText().toString().equals("") || viewHolder.et_halfSameTemp.getText().toString().equals("") || viewHolder.et_notApplyTemp.getText().toString().equals("") || viewHolder.et_noSameTemp.getText().toString().equals("")) {
                            showToast("例数不能为空");
                        } else {
                            // The entries are written to the bean before validation. A failed
                            // check leaves them in the temps while the item stays in edit mode.
                            data.setAllSameTemp(Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()));
                            data.setHalfSameTemp(Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()));
                            data.setNotApplyTemp(Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()));
                            data.setNoSameTemp(Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()));
                            data.setAdviceTemp(viewHolder.et_adviceTemp.getText().toString().trim());
                            data.setImproveTemp(viewHolder.et_improveTemp.getText().toString().trim());
                            data.setImproveAppealAdvice(viewHolder.et_appeal.getText().toString().trim());
                            // The four counts must add up to personNum. With personNum 10, counts
                            // 7, 2, 1 and 0 pass this check, while 7, 2, 0 and 0 trigger the
                            // mismatch toast.
                            if ((data.getAllSameTemp() + data.getHalfSameTemp() + data.getNoSameTemp() + data.getNotApplyTemp()) == Integer.parseInt(data.getPersonNum())) {
                                if (data.getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                                    showToast("请填写审核建议");
                                } else {
                                    // When every case either matches fully or is not applicable,
                                    // for example 8, 0, 0, 2 out of 10, no current-problem note is
                                    // needed. Otherwise an advice note is required before the item
                                    // is confirmed.
                                    if ((data.getAllSameTemp() + data.getNotApplyTemp()) == Integer.parseInt(data.getPersonNum())) {
                                        data.setImproveAppealFlag("1");
                                        data.setVisible(false);
                                        notifyItemChanged(realPosition);
                                    } else {
                                        if (data.getAdviceTemp() == null || data.getAdviceTemp().equals("")) {
                                            showToast("请输入当前问题");
                                        } else {
                                            data.setImproveAppealFlag("1");
                                            data.setVisible(false);
                                            notifyItemChanged(realPosition);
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            viewHolder.et_notApplyTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            viewHolder.et_halfSameTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            viewHolder.et_noSameTemp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The plus buttons start an empty editor at 1 and otherwise add 1, with no upper
            // bound. The total is checked only on confirm.
            viewHolder.iv_jia1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.et_allSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_allSameTemp.setText(1 + "");
                    } else {
                        viewHolder.et_allSameTemp.setText((Integer.parseInt(viewHolder.et_allSameTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });

            // The minus buttons refuse to go below 0 or to act on an empty editor. Like plus, they
            // change only the editor text, not the bean.
            viewHolder.iv_jian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
                    if (viewHolder.et_halfSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_halfSameTemp.setText(1 + "");
                    } else {
                        viewHolder.et_halfSameTemp.setText((Integer.parseInt(viewHolder.et_halfSameTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });

            viewHolder.iv_jian2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
                    if (viewHolder.et_noSameTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_noSameTemp.setText(1 + "");
                    } else {
                        viewHolder.et_noSameTemp.setText((Integer.parseInt(viewHolder.et_noSameTemp.getText().toString().trim()) + 1) + "");
                    }

                }
            });

            viewHolder.iv_jian3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
                    if (viewHolder.et_notApplyTemp.getText().toString().trim().equals("")) {
                        viewHolder.et_notApplyTemp.setText(1 + "");
                    } else {
                        viewHolder.et_notApplyTemp.setText((Integer.parseInt(viewHolder.et_notApplyTemp.getText().toString().trim()) + 1) + "");
                    }

                }
            });

            viewHolder.iv_jian4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

        }

        /**
         * Views of one item row. rv_photo lists the original photos, rv2 the edited ones, and
         * rv_picture is handed to TakePhoto2 for adding and removing pictures.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_halfSame, tv_jianyi, tv_noSame, tv_advice, tv_allSame, tv_notApply, tv_content, tv_improve, tv_pic_num;
            TextView tv_number;
            ImageView iv_jia1, iv_jian1, iv_jia2, iv_jian2, iv_jia3, iv_jian3, iv_jia4, iv_jian4;
            TextView tv_change, tv_xing;
            EditText et_allSameTemp, et_halfSameTemp, et_noSameTemp, et_notApplyTemp, et_improveTemp, et_adviceTemp, et_appeal;
            TextView tv_halfSame2, tv_noSame2, tv_advice2, tv_allSame2, tv_notApply2, tv_reason, tv_improve2, tv_reason2;
            LinearLayout ll_advice2, ll_history_content, ll_xiugai, ll_improve2, ll_change, ll_old, ll_ed2, ll_history, ll_improve, ll_memo;
            RecyclerView rvPhoto, rv2, rvPicture;
            TextView tv_memo;
            LinearLayout ll_advice, ll_not, ll_creatpic, ll_reason2, ll_appeal, ll_picture2;
            ImageView iv_sh, iv_jianyi;

            public Holder(View v) {
                super(v);
                tv_xing = v.findViewById(R.id.tv_xing);
                ll_advice = v.findViewById(R.id.ll_advice);
                ll_improve = v.findViewById(R.id.ll_improve);
                ll_advice2 = v.findViewById(R.id.ll_advice2);
                ll_improve2 = v.findViewById(R.id.ll_improve2);
                tv_content = v.findViewById(R.id.tv_content);
                tv_jianyi = v.findViewById(R.id.tv_jianyi);
                iv_jianyi = v.findViewById(R.id.iv_jianyi);
                tv_improve = v.findViewById(R.id.tv_improve);
                tv_pic_num = v.findViewById(R.id.tv_pic_num);
                tv_advice = v.findViewById(R.id.tv_advice);
                tv_allSame = v.findViewById(R.id.tv_allSame);
                tv_halfSame = v.findViewById(R.id.tv_halfSame);
                tv_noSame = v.findViewById(R.id.tv_noSame);
                tv_notApply = v.findViewById(R.id.tv_notApply);
                tv_change = v.findViewById(R.id.tv_change);
                tv_advice2 = v.findViewById(R.id.tv_advice2);
                tv_allSame2 = v.findViewById(R.id.tv_allSame2);
                tv_halfSame2 = v.findViewById(R.id.tv_halfSame2);
                tv_noSame2 = v.findViewById(R.id.tv_noSame2);
                tv_notApply2 = v.findViewById(R.id.tv_notApply2);
                tv_improve2 = v.findViewById(R.id.tv_improve2);
                tv_reason2 = v.findViewById(R.id.tv_reason2);
                rv2 = v.findViewById(R.id.rv2);
                ll_old = v.findViewById(R.id.ll_old);
                ll_ed2 = v.findViewById(R.id.ll_ed2);
                tv_number = v.findViewById(R.id.tv_number);
                ll_memo = v.findViewById(R.id.ll_memo);
                tv_memo = v.findViewById(R.id.tv_memo);
                rvPhoto = v.findViewById(R.id.rv_photo);
                rvPicture = v.findViewById(R.id.rv_picture);
                ll_not = v.findViewById(R.id.ll_not);
                ll_history = v.findViewById(R.id.ll_history);
                ll_history_content = v.findViewById(R.id.ll_history_content);
                ll_xiugai = v.findViewById(R.id.ll_xiugai);
                ll_change = v.findViewById(R.id.ll_change);
                ll_creatpic = v.findViewById(R.id.ll_creatpic);
                ll_picture2 = v.findViewById(R.id.ll_picture2);
                tv_reason = v.findViewById(R.id.tv_reason);
                ll_reason2 = v.findViewById(R.id.ll_reason2);
                ll_appeal = v.findViewById(R.id.ll_appeal);
                et_allSameTemp = v.findViewById(R.id.et_allSameTemp);
                et_halfSameTemp = v.findViewById(R.id.et_halfSameTemp);
                et_noSameTemp = v.findViewById(R.id.et_noSameTemp);
                et_notApplyTemp = v.findViewById(R.id.et_notApplyTemp);
                et_improveTemp = v.findViewById(R.id.et_improveTemp);
                et_adviceTemp = v.findViewById(R.id.et_adviceTemp);
                et_appeal = v.findViewById(R.id.et_appeal);
                iv_sh = v.findViewById(R.id.iv_sh);
                iv_jia1 = v.findViewById(R.id.iv_jia1);
                iv_jian1 = v.findViewById(R.id.iv_jian1);
                iv_jia2 = v.findViewById(R.id.iv_jia2);
                iv_jian2 = v.findViewById(R.id.iv_jian2);
                iv_jia3 = v.findViewById(R.id.iv_jia3);
                iv_jian3 = v.findViewById(R.id.iv_jian3);
                iv_jia4 = v.findViewById(R.id.iv_jia4);
                iv_jian4 = v.findViewById(R.id.iv_jian4);


            }
        }
    }
}
