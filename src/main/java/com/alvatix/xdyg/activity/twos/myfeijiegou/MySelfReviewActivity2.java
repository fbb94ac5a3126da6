/*
 * Shows one reviewed checklist record and lets permitted users urge, finish or delete it. init
 * reads the record's ids, type and a SelfLineBean from the launching Intent, then starts three
 * separate posts: exReCountPoints fills the score summary and the shared score fields, exInfo
 * fills the remarks and header table, and exitemuserImproveList loads the items that getData
 * groups by module into the parallel lists listMode and listChild. SelfAppealAdapt renders one row
 * per module and nests a CheckAppealAdapt2 for that module's items, whose edits live in each
 * SelfTastBean's Temp fields. Every popup dims the window when shown and restores it when
 * dismissed.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on AActivity for the activity reference, the progress dialog and the toast helpers.
 * Fields are declared throughout the class body and are read across many network callbacks.
 */
public class MySelfReviewActivity2 extends AActivity {


    /**
     * Module-level adapter. Each getData response replaces it with a new instance, so a reference
     * kept elsewhere goes stale after a filter change.
     */
    SelfAppealAdapt selfAppealAdapt;

    /**
     * Runs on each return to the screen. It re-reads type from the Intent with a default of 0,
     * whereas init uses -1 when the extra is absent. It then passes exUserId and type as text to
     * clearRed, so type 7 becomes "7".
     */
    @Override
    protected void onResume() {
        super.onResume();


        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");

    }

    /**
     * Builds the whole screen from the launching Intent. exId, exUserId and type must be assigned
     * before getTable and getData build their request maps. getDate reads exUserId straight from
     * the Intent instead.
     */
    @Override
    public void init() {
        // The "json" extra becomes lineBean. lineBean is passed to getGroup, and the tv_r branch
        // of onViewClicked reads getUserIsTerm from it. With a missing extra Gson returns null
        // here.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());

        // Hidden first. The type check further down decides its final visibility.
        ll_data.setVisibility(View.GONE);
        // tv_r becomes the header's right-hand action, which opens CheckBeiZhuActivity from
        // onViewClicked.
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // myRecycleView hosts the module list that getData builds.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));


        tv_title.setText("详情");

        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Defaults to -1 when absent, so none of the type checks below match.
        type = getIntent().getIntExtra("type", -1);
        // Passes the header views, the status extra, lineBean, type and the isMyWork flag (default
        // 0) to getGroup, which fills the record header.
        getGroup(getIntent().getIntExtra("isMyWork", 0),
                ll_not, tv_not,
                tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3,
                iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"),
                tv_time, tv_no, type_4, lineBean, type
        );


        // Types 7 and 8 keep the statistics panel hidden, and type 8 also relabels the statistics
        // title. Every other type shows the panel.
        if (type == 7 || type == 8) {
            ll_data.setVisibility(View.GONE);
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
        } else {
            ll_data.setVisibility(View.VISIBLE);

        }


        // Score summary request. Its response also stores totalN, notApplyScore, scoreNoStruct and
        // totalNoStruct, which setData(1) reuses.
        getDate();


        // The header table adapter must exist before getTable is called, because the exInfo
        // response hands it checkBasicModels.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // For types 7 and 9 an improver is always recorded: the one named in the extras, or else
        // the signed-in user. Other types record one only when both improver extras are present;
        // otherwise selectList6 is left untouched.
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
        // Every branch above builds a one-element list, so the first entry is the improver.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // The action bar shows when the user has task power "2", sent the task (sendUserId), or
        // matches the userIds extra. Power holders and senders get urge, finish and delete. A user
        // who matches only userIds gets finish alone.
        if (Tools.getHasTaskPower(activity).equals("2") ||
                Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) ||
                Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
            ll.setVisibility(View.VISIBLE);

            if (Tools.getHasTaskPower(activity).equals("2") ||
                    Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_cuiban.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                if (Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
                    tv_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_finish.setVisibility(View.GONE);
                }
            }
        } else {
            ll.setVisibility(View.GONE);
        }
        // getData(0) requests every item, without the isBad filter.
        getTable();
        getData(0);
    }


    /**
     * Tab and toggle views used by onViewClicked. The before/after tab pair swaps its selected
     * state and underline visibility.
     */
    View view_before2;
    TextView tv_before2;
    View view_after2;
    TextView tv_after2;
    ImageView tv_message;
    ImageView iv_header;
    LinearLayout ll_header;
    TextView tv_stic2;
    LinearLayout ll_hint;
    LinearLayout ll_data;
    LinearLayout ll_window;
    TextView tv_filter;
    TextView type_4;
    RecyclerView recyclerView;
    CirclePercentBar circle_bar;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    public void goBack(View view) {
        finish();
    }

    /**
     * Single click dispatcher keyed by view id. The two tabs switch the score summary between two
     * sources: setData(1) shows the after-improvement values from the server, and setData(2) shows
     * the caller's original values.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            // Opens the filter dropdown, whose choices reload the items through getData.
            case R.id.ll_window:
                showPopupwindow();
                break;
            // Collapses or expands ll_hint and flips the arrow icon to match.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Same toggle for the header table list, driven by its current visibility.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);

                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);

                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Finishing takes two steps: a confirmation popup, then a required note that leads to
            // changeStatus.
            case R.id.tv_finish:
                inputWindow4();
                break;
            // Urges immediately, without a confirmation step.
            case R.id.tv_cuiban:
                promptEx();
                break;
            // Deleting goes through a confirmation popup first.
            case R.id.tv_delete:
                inputWindow2();
                break;
            // Opens the remarks screen with the record's ids and the improve org name. isMoreCheck
            // comes from lineBean, so this branch depends on the "json" extra having parsed.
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
        }
    }

    /**
     * Improver chosen in init, holding exactly one entry whenever a branch built it. It stays null
     * otherwise.
     */
    List<HospitalUserBean> selectList6;
    TextView tv_progress;

    /**
     * Written by the exReCountPoints response in getDate and read by setData(1). They stay 0 until
     * that response arrives, so tapping the after tab earlier shows 0.0 with a total of 100.
     */
    double point;
    double totalN, notApplyScore;
    double scoreNoStruct;
    double totalNoStruct;


    /**
     * Record ids from the Intent, set in init. They are empty strings until then.
     */
    String exId = "";
    String exUserId = "";


    /**
     * Loads the record's remarks and header table through exInfo. Only the first entry of
     * result.exUserModels is read, and an empty array makes getJSONObject(0) throw JSONException
     * inside onResponse.
     */
    private void getTable() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);

        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                Gson gson = new Gson();
                Type listType1 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // org.json returns the text "null" for a JSON null. That is why each remark is
                // tested against "null" as well as against null and the empty string.
                String checkRemark = object.getJSONObject("result")
                        .getJSONArray("exUserModels").getJSONObject(0)
                        .getString("checkRemark");
                String improveRemark = object.getJSONObject("result")
                        .getJSONArray("exUserModels").getJSONObject(0)
                        .getString("improveRemark");
                object.getJSONObject("result")
                        .getJSONArray("exUserModels").getJSONObject(0)
                        .getString("message");
                // checkRemark drives ll_message, and improveRemark drives ll_improve.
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

                // ll_remake is always hidden here, so the whole remarks block ll_bz collapses
                // exactly when both remarks are absent.
                ll_remake.setVisibility(View.GONE);

                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }


                // checkBasicModels arrives as a string field and is parsed as a JSON array of
                // CheckBasicModels.
                checkBasicModels = gson.fromJson(String.valueOf(
                        object.getJSONObject("result").getString("checkBasicModels")), listType1);

                // An absent or empty table becomes an empty list and the header section hides.
                // This keeps checkBasicModels non-null for later readers.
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
     * Loads the checklist items through exitemuserImproveList and rebuilds the module grouping. i
     * == 1 adds isBad=5, which the filter popup's problem-items choice uses; any other value
     * requests every item. exId is sent only when non-null. exUserId is always sent as text, so a
     * null becomes "null".
     */
    private void getData(int i) {
        showProgressDialog("获取评审信息中..");

        Map map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        // The same type value is sent under both exType and type.
        map.put("exType", type + "");
        map.put("type", type + "");
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");

        if (i == 1) {
            map.put("isBad", "5");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // Replaces list with the server's items. listChild and listMode are cleared before
                // regrouping, so repeated calls, such as filter switches, never pile up modules.
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listChild.clear();
                listMode.clear();

                // First pass: collects distinct model names in first-seen order, each opened by
                // default. Example: items with models A, B, A give listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean is = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            is = true;
                            break;
                        }
                    }
                    if (!is) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }

                // Second pass: builds listChild so that listChild.get(k) holds every item of
                // listMode.get(k), in server order. The example gives [[item1, item3], [item2]].
                // The two lists must stay index-aligned because the adapters look items up by
                // module position.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list5 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list5.add(list.get(j));
                        }
                    }
                    listChild.add(list5);
                }

                // A new module adapter is built per response. It is given the listChild object
                // itself, which getData refills in place on later calls.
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
     * Loads recomputed scores through exReCountPoints with isNotSave=1 and shows them as the
     * after-improvement figures. exUserId comes straight from the Intent, not from the field.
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
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                JSONObject object1 = object.getJSONObject("result");
                totalN = object1.getDouble("totalN");
                notApplyScore = object1.getDouble("notApplyScore");
                scoreNoStruct = object1.getDouble("scoreNoStruct");
                totalNoStruct = object1.getDouble("totalNoStruct");

                notApplyScore = object1.getDouble("notApplyScore");
                // Percentage score, guarded against a zero total. 45 of 50 gives 90.0; 2 of 3
                // gives 66.666…, which rounds half up to 66.67 at two places. This local point
                // shadows the field of the same name, and setData(1) computes the field
                // separately.
                double f = totalNoStruct == 0 ? 0 : (scoreNoStruct / totalNoStruct) * 100;
                BigDecimal b2 = new BigDecimal(f);
                double point = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                // With totalN zero, the percent label shows the raw score, the applicable total is
                // fixed at 100 and the not-applicable score at 0. Otherwise the rounded percentage
                // and the server totals are shown.
                if (totalN == 0) {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(scoreNoStruct + "%");
                    tv_allSame.setText("100");
                    tv_notApplyScore.setText("0");
                } else {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(point + "%");
                    tv_allSame.setText(totalN + "");
                    tv_notApplyScore.setText(notApplyScore + "");
                }

                //分数和之前一样就不显示整改结果统计了
                BigDecimal b1 = new BigDecimal(scoreNoStruct);
                // Both scores are rounded to two places before comparing, so 87.004 and 87.0 both
                // become 87.0 and count as equal. new BigDecimal(double) uses the exact binary
                // value, so 2.675 rounds to 2.67, not 2.68.
                double f1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // score is the caller's original score extra, 0 when absent.
                BigDecimal b2_ = new BigDecimal(getIntent().getDoubleExtra("score", 0));
                double f2 = b2_.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // ll_2 shows only when the recomputed score differs from the original after
                // rounding.
                if (f1 == f2) {
                    ll_2.setVisibility(View.GONE);
                } else {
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
     * Submits the whole review with message1 as the note. Items from all modules are flattened
     * into itemData with isCheckFlag reset to "0" on each. The improver extras are sent only when
     * present. On success the screen closes.
     */
    private void save(String message1) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        List<SelfTastBean> list3 = new ArrayList<>();


        // Modules are concatenated in listChild order, so itemData follows the on-screen order and
        // each item's edited Temp values go with it.
        for (int i = 0; i < listChild.size(); i++) {
            list3.addAll(listChild.get(i));
        }

        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }

        map.put("id", exId);
        map.put("message", message1);
        map.put("isImprove", "1");
        map.put("isCommit", "1");

        map.put("improveReview", "1");

        for (int i = 0; i < list3.size(); i++) {
            list3.get(i).setIsCheckFlag("0");
        }

        // Serialised after the flag reset, so the posted JSON carries "0" for every item.
        map.put("itemData", new Gson().toJson(list3));


        List<Map<String, Object>> map1 = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map2.put("basicValue", checkBasicModels.get(i).getBasicValue());
            map1.add(map2);
        }


        // Success shows a toast and finishes. Failure only logs and toasts, leaving the screen
        // open so the user can submit again.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }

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
     * A result with request code 99 and RESULT_OK closes this screen as well. Other results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99) {
            finish();
        }
    }

    /**
     * Full-screen popup asking for an optional approval note. Confirming calls save with the
     * trimmed text, even when it is empty.
     */
    public void inputWindow() {
        //准备渲染的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        // focusable true lets the EditText receive input and lets the back key dismiss the popup.
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);


        TextView text = (TextView) view.findViewById(R.id.text);
        Button button = (Button) view.findViewById(R.id.bt_yes);
        Button button2 = (Button) view.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        text.setText("通过理由");
        button.setText("确定");
        button2.setText("取消");
        et_msg.setHint("请输入审核通过的理由(非必填)");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                save(et_msg.getText().toString().trim());
                mPopWindow.dismiss();
            }
        });
        // Dims the screen before attaching the dismiss listener. The listener restores full
        // opacity whichever button closes the popup.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sets this activity's window alpha: 0.7 while a popup is open and 1.0 afterwards. Every popup
     * pairs the two calls, dimming on show and restoring in its dismiss listener.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changed alpha takes effect only once the attributes are written back to the window.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Delete confirmation popup. Confirming calls delete with an empty message, then closes the
     * popup.
     */
    public void inputWindow2() {
        //准备渲染的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);


        TextView text = (TextView) view.findViewById(R.id.text);
        Button button = (Button) view.findViewById(R.id.dialog_yes);
        Button button2 = (Button) view.findViewById(R.id.dialog_no);
        TextView textView5 = (TextView) view.findViewById(R.id.dialogMsg);
        text.setText("提示");
        button.setText("确定");
        button2.setText("取消");
        textView5.setText("确定要删除检查表吗？删除之后将不能恢复");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Deletes the record by posting exUserId under the key ids. On success it toasts and finishes;
     * on failure the screen stays.
     */
    private void delete(String msg) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", msg);


        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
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
     * Urges the assignees by posting exUserId as exUserIds. Success only shows a toast, and the
     * screen stays open.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);


        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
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


    /**
     * Filter popup, created on first use and reused afterwards.
     */
    PopupWindow morePopwin;

    /**
     * Shows the filter dropdown below ll_window. Content and item listeners are created once; the
     * dimming and the dismiss listener are reapplied on every show.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 0xffffff has a zero alpha byte, so this background is fully transparent.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            // Problem-items filter: relabels the filter text and reloads with isBad=5.
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            // All-items filter: relabels the filter text and reloads without the filter.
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
                setBackgroundAlpha(1.0f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);

    }

    /**
     * First step of finishing: a confirmation popup whose OK button opens inputWindow6 for the
     * required note.
     */
    public void inputWindow4() {
        //准备渲染的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);


        TextView text = (TextView) view.findViewById(R.id.text);
        TextView textView5 = (TextView) view.findViewById(R.id.dialogMsg);
        Button button = (Button) view.findViewById(R.id.dialog_yes);
        Button button2 = (Button) view.findViewById(R.id.dialog_no);
        textView5.setText("此检查表尚未完成改进，是否确认结束？");
        textView5.setTextSize(15f);
        textView5.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认完成");
        button.setText("确定");
        button2.setText("取消");

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before inputWindow6, so this popup's listener restores alpha first
                // and the note popup's 0.7 comes after. In the reverse order the screen would end
                // up undimmed while the note popup is open.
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
     * Note popup for finishing. A non-empty trimmed note calls changeStatus and an empty one shows
     * a prompt; the popup closes either way.
     */
    public void inputWindow6() {
        //准备渲染的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        PopupWindow mPopWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        TextView text = (TextView) view.findViewById(R.id.text);
        Button button = (Button) view.findViewById(R.id.bt_yes);
        Button button2 = (Button) view.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        text.setText("备注");
        button.setText("确定");
        button2.setText("取消");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "  " trims to empty and is refused, while " done " is sent as "done".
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
     * Ends the record's flow through finishExUserFlow, with the note as message. On success it
     * toasts and finishes.
     */
    private void changeStatus(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("message", message);


        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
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

    // 1: scores after improvement from the server, otherwise the scores passed in by the caller
    public void setData(int i) {
        // Writes the field point, unlike getDate's local, using the same zero-total guard and
        // half-up rounding; 45 of 50 gives 90.0.
        if (i == 1) {
            point = totalNoStruct == 0 ? 0 : (scoreNoStruct / totalNoStruct) * 100;
            point = new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (totalN == 0) {
                tv_point.setText(scoreNoStruct + "");
                tv_pointP.setText(scoreNoStruct + "%");
                tv_allSame.setText("100");
                tv_notApplyScore.setText("0");
            } else {
                tv_point.setText(scoreNoStruct + "");
                tv_pointP.setText(point + "%");
                tv_allSame.setText(totalN + "");
                tv_notApplyScore.setText(notApplyScore + "");
            }
        } else {
            // Original values supplied by the caller. Absent doubles read as 0, and notApplySum
            // reads as 0.
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            double score = getIntent().getDoubleExtra("score", 0);
            double notApplyScore2 = getIntent().getDoubleExtra("notApplyScore", 0);
            // totalPoint is a string extra, shown as is without rounding.
            String totalPoint = getIntent().getStringExtra("totalPoint");
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            // Only this branch updates the not-applicable count label; setData(1) leaves it as
            // last set.
            tv_notApply.setText("不适用分(" + notApplySum + "项)");
            // A sameSum of 0 mirrors the totalN == 0 case above: the raw score doubles as the
            // percent, and the total is fixed at 100.
            if (sameSum == 0) {
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText(score + "");
                tv_pointP.setText(score + "%");
            } else {
                tv_point.setText(score + "");
                tv_pointP.setText(totalPoint + "%");
                tv_notApplyScore.setText(notApplyScore2 + "");
                tv_allSame.setText(sameSum + "");
            }
        }
    }

    /**
     * One row per module from listMode, each hosting a nested item list. list is the listChild
     * object passed at construction and is read by module position.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        public SelfAppealAdapt(List<List<SelfTastBean>> listChild, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = listChild;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).
                    inflate(R.layout.item_check_imprive1, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, SelfOneBean data) {
            // Header text for position 0 of 3 modules named X reads 1/3模块:X. The count uses the
            // outer listChild, which is the same object as list.
            viewHolder.tv_group.setText(realPosition + 1 + "/" + listChild.size() + "模块:" + data.getModel());
            // Wraps only the item count in a coloured font tag, rendered through Html.fromHtml.
            String s = "<font color ='#28C3C8'>" + listChild.get(realPosition).size() + "</font>";
            viewHolder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            // A fresh child adapter is built on every bind and stored in the outer
            // checkAppealAdapt2 field, which therefore refers to the most recently bound module.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, realPosition);
            viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            viewHolder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(realPosition));


            // open decides whether the nested list and divider show; getData starts every module
            // open.
            if (data.getOpen()) {
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                viewHolder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.myRecycleView.setVisibility(View.GONE);
                viewHolder.iv_group.setImageResource(R.mipmap.more);

            }


            // Toggling flips open and rebinds every row, which also rebuilds each module's child
            // adapter.
            viewHolder.ll_image.setOnClickListener(new View.OnClickListener() {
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
         * Views of one module row.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            TextView tv_item_number;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            ImageView iv_group;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                ll_image = itemView.findViewById(R.id.ll_image);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);

            }
        }
    }

    /**
     * Most recently created child adapter, overwritten on each module bind.
     */
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * Flat item list from the last getData response.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header table rows from getTable. The value is a list from construction on, and the exInfo
     * response never leaves it null.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();

    SelfHeaderAdapt2 selfHeaderAdapt;

    /**
     * Parallel lists: listMode.get(k) names a module and listChild.get(k) holds its items. getData
     * clears and refills both in place and never reassigns them.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Header views handed to getGroup in init.
     */
    LinearLayout ll_not;
    TextView tv_not;
    TextView tv_people, tv_people2, tv_people3, tv_people4;
    TextView tv_state;
    /**
     * Action bar and its delete button. Their visibility, together with finish and urge, is
     * decided in init from task power and user ids.
     */
    LinearLayout ll;
    TextView tv_delete;
    TextView tv_name;
    TextView tv_time;
    TextView tv_no;
    TextView tv_finish;
    TextView tv_times;
    TextView tv_ks;
    /**
     * Remark rows filled by the exInfo response in getTable.
     */
    LinearLayout ll_message;
    TextView tv_beizhu;
    ImageView iv_guoqi;
    ImageView iv_refuse;
    /**
     * Score summary labels written by getDate and setData.
     */
    TextView tv_allSame;
    TextView tv_allSameP;
    TextView tv_halfSameP, tv_noSameP;
    TextView tv_pointP;
    TextView tv_notApply, tv_notApplyP, tv_notApplyScore;
    /**
     * Improvement statistics block. getDate shows it only when the score changed.
     */
    LinearLayout ll_2;
    TextView tv_cuiban, tv_point;
    TextView tv_title;
    SelfLineBean lineBean;
    TextView tv_improve, tv_remake;
    LinearLayout ll_improve;
    LinearLayout ll_remake;
    LinearLayout ll_bz;
    MyRecycleView myRecycleView;

    /**
     * Record type from the Intent. It selects labels, panels and the improver rule in init and is
     * sent with getData.
     */
    int type;
    TextView tv_r;


    /**
     * Bottom sheet offering finish (ll_1 to inputWindow4), delete (ll_3 to inputWindow2) and
     * cancel (ll_4), with ll_2 and ll_5 hidden. The local ll_2 belongs to the sheet and shadows
     * the field ll_2.
     */
    void PopupWindow3() {
        View view = LayoutInflater.from(activity).
                inflate(R.layout.pop_tg_type19, null);
        PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        LinearLayout ll_1 = view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = view.findViewById(R.id.ll_5);
        ll_5.setVisibility(View.GONE);


        ll_2.setVisibility(View.GONE);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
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
     * Items of one module, with index recording the module's position. Each SelfTastBean carries
     * original values (point, advice, improve, photos, notApply) and editable copies with a Temp
     * suffix. visible selects edit mode, and improveAppealFlag "1" marks an item whose edit was
     * confirmed.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {
        Activity activity;
        int index;

        public CheckAppealAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).
                    inflate(R.layout.item_appeal2, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, SelfTastBean data) {
            // Runs before any text is set on et_pointTemp in this bind. A new watcher is attached
            // near the end and kept as the view's tag.
            Tools.dropWatchers(viewHolder.et_pointTemp);
            // Reset on every bind because holders are recycled between items.
            viewHolder.ll_change.setVisibility(View.GONE);
            viewHolder.iv_jianyi.setVisibility(View.VISIBLE);
            viewHolder.tv_jianyi.setVisibility(View.GONE);

            // Memo row shows only for a non-empty memo.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }

            // Read-only mode (visible false) shows the stored result in ll_old. notApplyTemp -1
            // means not applicable. Otherwise the temp score is compared with the full score
            // personNum as text, so "5" against "5.0" counts as a deduction: it shows red and
            // reveals the photo row.
            if (!data.getVisible()) {
                viewHolder.ll_xiugai.setVisibility(View.GONE);
                viewHolder.tv_xing.setVisibility(View.GONE);
                viewHolder.ll_old.setVisibility(View.VISIBLE);
                viewHolder.ll_history.setVisibility(View.GONE);

                //判断是否不适用
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.tv_point2.setText("不适用");

                    viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    viewHolder.tv_fen2.setVisibility(View.GONE);
                    viewHolder.ll_myphoto.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                    if (data.getPersonNum().equals(data.getPointTemp())) {
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                        viewHolder.tv_point2.setText(data.getPointTemp());
                    } else {
                        viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                        viewHolder.tv_point2.setText(data.getPointTemp());
                    }
                    if (data.getPersonNum().equals(data.getPointTemp())) {
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }

                }
                viewHolder.ll_reason2.setVisibility(View.GONE);
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);


            } else {
                viewHolder.ll_xiugai.setVisibility(View.VISIBLE);
                viewHolder.tv_xing.setVisibility(View.VISIBLE);
                viewHolder.ll_old.setVisibility(View.GONE);
                viewHolder.ll_history.setVisibility(View.GONE);
                if (data.getPointTemp() == null || data.getPointTemp().equals("") || data.getPointTemp().equals("null")) {
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                }


                // In edit mode the score field becomes touch-focusable in every case.
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.ll_myphoto.setVisibility(View.GONE);
                    viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                } else {
                    if (data.getPersonNum().equals(data.getPointTemp())) {
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                    } else {
                        viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                    }
                }
            }
            // An empty appeal reason shows 无 (none) and hides both reason rows; otherwise both
            // rows show the reason.
            if (data.getImproveAppealReason() == null || data.getImproveAppealReason().equals("")) {
                viewHolder.tv_reason.setText("无");
                viewHolder.tv_reason2.setText("无");
                viewHolder.ll_reason2.setVisibility(View.GONE);
                viewHolder.ll_not.setVisibility(View.GONE);

            } else {
                viewHolder.tv_reason.setText(data.getImproveAppealReason());
                viewHolder.tv_reason2.setText(data.getImproveAppealReason());

                viewHolder.ll_reason2.setVisibility(View.VISIBLE);
                viewHolder.ll_not.setVisibility(View.VISIBLE);
            }

            // Edit mode fills the inputs. An item confirmed before (flag "1") shows its Temp
            // values. Otherwise the Temp fields are first seeded from the originals, for example
            // pointTemp becomes point, so an unconfirmed edit always starts from the server
            // values.
            if (viewHolder.ll_xiugai.getVisibility() == View.VISIBLE) {
                viewHolder.tv_xing.setVisibility(View.VISIBLE);

                if (getAllData().get(realPosition).getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                    viewHolder.et_appeal.setText("");
                } else {
                    viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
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
                } else {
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
                // Not applicable hides the score input but keeps its space.
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.et_pointTemp.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.et_pointTemp.setVisibility(View.VISIBLE);
                }
                viewHolder.et_pointTemp.setText(data.getPointTemp() + "");
            } else {
                viewHolder.tv_xing.setVisibility(View.GONE);
                viewHolder.et_appeal.setFocusableInTouchMode(false);
            }


            // Numbering restarts at 1 in each module, so the first item reads 1、.
            viewHolder.tv_number.setText(realPosition + 1 + "、");
            // personNum, the full score, is shown after the content.
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分)");

            //单独判断是否不适用
            if (data.getNotApply() == -1) {
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.ll_show.setVisibility(View.GONE);
            } else {
                // An original score equal to the full score uses bg_normal and hides ll_show. Any
                // other score is red and shows ll_show.
                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(data.getPoint());
                if (data.getPersonNum().equals(data.getPoint())) {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }

                if (data.getPersonNum().equals(data.getPoint())) {
                    viewHolder.ll_show.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_show.setVisibility(View.VISIBLE);

                }
            }


            // Outside edit mode the change button reads 再次修改 (edit again) after a confirmed edit
            // and 修改该项 (edit this item) otherwise. Inside edit mode it reads 确认修改 (confirm edit).
            if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.tv_change.setText("再次修改");
                } else {
                    viewHolder.tv_change.setText("修改该项");
                }

                // A confirmed edit shows the edited score, advice and improvement. An unconfirmed
                // item shows the originals and hides the appeal block.
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    //判断是否不适用
                    if (data.getNotApplyTemp() == -1) {
                        viewHolder.tv_point2.setText("不适用");
                        viewHolder.tv_fen2.setVisibility(View.GONE);
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                        if (data.getPersonNum().equals(data.getPointTemp())) {
                            viewHolder.ll_myphoto.setVisibility(View.GONE);
                            viewHolder.tv_point2.setText(data.getPointTemp());
                        } else {
                            viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                            viewHolder.tv_point2.setText(data.getPointTemp());
                        }
                        if (data.getPersonNum().equals(data.getPointTemp())) {
                            viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                        }

                    }

                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                    if (data.getAdviceTemp() == null || data.getAdviceTemp().equals("")) {
                        viewHolder.tv_advice2.setText("无");
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_advice2.setText(data.getAdviceTemp());
                        viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                    }

                    if (data.getImproveTemp() == null || data.getImproveTemp().equals("")) {
                        viewHolder.tv_improve2.setText("无");
                        viewHolder.ll_improve2.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_improve2.setText(data.getImproveTemp());
                        viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                    }
                    viewHolder.iv_sh.setVisibility(View.GONE);
                } else {
                    viewHolder.ll_appeal.setVisibility(View.GONE);
                    viewHolder.tv_point2.setText(data.getPoint());
                    if (data.getPersonNum().equals(data.getPoint())) {
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }
                    viewHolder.tv_fen2.setVisibility(View.VISIBLE);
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
                viewHolder.tv_change.setText("确认修改");
            }

            // Expands or collapses the history content.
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

            // Not-applicable toggle driven by the image's selected state. Selecting sets
            // notApplyTemp to -1 and hides the score input. Clearing sets -2 and reopens the input
            // with a hint. The choice is stored on the bean, so it survives rebinding.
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

            // Original advice and improvement rows show only when non-empty.
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("无");
                viewHolder.ll_advice.setVisibility(View.GONE);
            } else {
                viewHolder.tv_advice.setText(data.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            }

            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.tv_improve.setText("无");
                viewHolder.ll_improve.setVisibility(View.GONE);
            } else {
                viewHolder.tv_improve.setText(data.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            }


            // Watches the score input. When the typed text equals the full score, such as "10" for
            // personNum "10", the photo row hides and the field stops taking focus on touch; any
            // other text shows the row. Not-applicable items are skipped, and any exception is
            // ignored.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (data.getNotApplyTemp() != -1) {
                        try {
                            if (data.getPersonNum().equals(viewHolder.et_pointTemp.getText().toString().trim())) {
                                viewHolder.ll_myphoto.setVisibility(View.GONE);
                                viewHolder.et_pointTemp.setFocusableInTouchMode(false);
                            } else {
                                viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                                viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            };
            // Each bind adds one watcher and also stores it as the view's tag.
            viewHolder.et_pointTemp.addTextChangedListener(watcher);
            viewHolder.et_pointTemp.setTag(watcher);

            // An item with no edited score that was not originally marked not applicable starts
            // its edit photos from the original photos.
            if ((data.getPointTemp() == null || data.getPointTemp().equals("")) && data.getNotApply() != -1) {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }

            // Two horizontal strips with new adapters on every bind: rvPhoto for the original
            // photos and rv2 for the edit photos.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.rv2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            viewHolder.rv2.setAdapter(photoAdapter2);


            // Photos come as a comma-separated string, so "a.jpg,b.jpg" gives two entries. This is
            // the last ll_myphoto decision in the bind, so it overrides every earlier one.
            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                viewHolder.rv2.setVisibility(View.VISIBLE);
                viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));


                // Tapping opens the pager with every photo prefixed by RequestApi.getBaseUrl(),
                // starting at the tapped index.
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position2, Object o2) {
                        Intent imageIntent3 = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imgList = new ArrayList<>();
                        for (int j = 0; j < photoAdapter2.getAllData().size(); j++) {
                            imgList.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(j));
                        }
                        imageIntent3.putExtra("image_urls", imgList);
                        imageIntent3.putExtra("image_index", position2);
                        activity.startActivity(imageIntent3);
                    }
                });
            } else {
                viewHolder.ll_myphoto.setVisibility(View.GONE);
                viewHolder.rv2.setVisibility(View.GONE);
            }


            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));

                // Same full-screen viewer, for the original photos.
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position1, Object o1) {
                        Intent imageIntent33 = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imgList33 = new ArrayList<>();
                        for (int k = 0; k < photoAdapter.getAllData().size(); k++) {
                            imgList33.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(k));
                        }
                        imageIntent33.putExtra("image_urls", imgList33);
                        imageIntent33.putExtra("image_index", position1);
                        activity.startActivity(imageIntent33);
                    }
                });
            } else {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            }


            // Overrides the appeal text set earlier in this bind; a null advice becomes empty.
            if (data.getImproveAppealAdvice() != null) {
                viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
            } else {
                viewHolder.et_appeal.setText("");
            }
            // The appeal note can be edited only in edit mode.
            if (viewHolder.ll_xiugai.getVisibility() == View.VISIBLE) {
                viewHolder.et_appeal.setFocusableInTouchMode(true);
            } else {
                viewHolder.et_appeal.setFocusableInTouchMode(false);

            }

            // Change button. Outside edit mode it opens edit mode for this item. Inside, it copies
            // the inputs into the Temp fields and validates them before confirming.
            viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {

                        data.setVisible(true);
                        notifyItemChanged(realPosition);
                    } else {
                        // The score is stored untrimmed, unlike the three text fields below.
                        data.setPointTemp(viewHolder.et_pointTemp.getText().toString() + "");
                        data.setAdviceTemp(viewHolder.et_adviceTemp.getText().toString().trim());
                        data.setImproveTemp(viewHolder.et_improveTemp.getText().toString().trim());
                        data.setImproveAppealAdvice(viewHolder.et_appeal.getText().toString().trim());
                        // && binds tighter than ||, so this passes when pointTemp is non-empty and
                        // not the text "null", or when the item is not applicable. A passing item
                        // still needs a non-empty appeal note before the flag becomes "1" and edit
                        // mode closes. A failing one prompts for a score.
                        if (data.getPointTemp() != null && !data.getPointTemp().equals("null") && !data.getPointTemp().equals("") || data.getNotApplyTemp() == -1) {
                            if (data.getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                                showToast("请填写审核建议");
                            } else {
                                data.setImproveAppealFlag("1");
                                data.setVisible(false);
                                notifyItemChanged(realPosition);
                            }
                        } else {
                            if (data.getNotApplyTemp() == -1) {
                                if (data.getImproveAppealAdvice() == null || data.getImproveAppealAdvice().equals("")) {
                                    showToast("请填写审核建议");
                                } else {
                                    data.setImproveAppealFlag("1");
                                    data.setVisible(false);
                                    notifyItemChanged(realPosition);
                                }
                            } else {
                                showToast("请填写得分");
                            }
                        }

                    }
                }
            });
        }

        /**
         * Views of one item row, covering both the read-only and the edit layouts.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number;
            TextView tv_content;
            TextView tv_point, tv_point2;
            TextView tv_fen, tv_fen2;
            RecyclerView rvPhoto, rv2;
            LinearLayout ll_improve, ll_improve2, ll_advice, ll_advice2, ll_not, ll_memo, ll_history, ll_old, ll_show, ll_notApply, ll_history_content,
                    ll_change, ll_xiugai, ll_appeal, ll_reason2, ll_creatpic, ll_myphoto;
            TextView tv_advice, tv_advice2, tv_improve, tv_improve2, tv_change, tv_jianyi, tv_memo, tv_reason2, tv_xing;
            ImageView iv_jianyi;
            EditText et_improveTemp, et_adviceTemp, et_pointTemp, et_appeal;
            ImageView iv_notapply, iv_sh;//是否不适用
            TextView tv_reason;

            public Holder(View itemView) {
                super(itemView);
                tv_jianyi = itemView.findViewById(R.id.tv_jianyi);
                tv_xing = itemView.findViewById(R.id.tv_xing);
                iv_jianyi = itemView.findViewById(R.id.iv_jianyi);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_fen2 = itemView.findViewById(R.id.tv_fen2);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_point2 = itemView.findViewById(R.id.tv_point2);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rv2 = itemView.findViewById(R.id.rv2);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_improve2 = itemView.findViewById(R.id.ll_improve2);
                tv_improve2 = itemView.findViewById(R.id.tv_improve2);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_advice2 = itemView.findViewById(R.id.ll_advice2);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                tv_advice2 = itemView.findViewById(R.id.tv_advice2);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                ll_not = itemView.findViewById(R.id.ll_not);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_history = itemView.findViewById(R.id.ll_history);
                ll_myphoto = itemView.findViewById(R.id.ll_myphoto);

                ll_xiugai = itemView.findViewById(R.id.ll_xiugai);
                tv_reason2 = itemView.findViewById(R.id.tv_reason2);
                ll_history_content = itemView.findViewById(R.id.ll_history_content);
                ll_change = itemView.findViewById(R.id.ll_change);
                ll_appeal = itemView.findViewById(R.id.ll_appeal);
                ll_reason2 = itemView.findViewById(R.id.ll_reason2);
                ll_notApply = itemView.findViewById(R.id.ll_notApply);
                ll_old = itemView.findViewById(R.id.ll_old);
                ll_show = itemView.findViewById(R.id.ll_show);
                iv_notapply = itemView.findViewById(R.id.iv_notapply);
                tv_reason = itemView.findViewById(R.id.tv_reason);

                et_improveTemp = itemView.findViewById(R.id.et_improveTemp);
                et_adviceTemp = itemView.findViewById(R.id.et_adviceTemp);
                et_pointTemp = itemView.findViewById(R.id.et_pointTemp);
                et_appeal = itemView.findViewById(R.id.et_appeal);
                iv_sh = itemView.findViewById(R.id.iv_sh);
                tv_change = itemView.findViewById(R.id.tv_change);

            }
        }
    }


    /**
     * Layout resource for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_myreview;
    }

}
