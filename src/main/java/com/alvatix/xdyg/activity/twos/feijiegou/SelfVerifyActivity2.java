/*
 * Shows the detail of one checklist assignment, lets the user accept or contest each failed check
 * item, and sends the result back to the server. init reads the launch Intent, fills the header
 * through the inherited getGroup, and fires three asynchronous posts: getTable fills the remarks
 * and the header list, getData fills the check items grouped by module, and getDate fills the
 * score statistics. getData builds listMode (one row per module) and listChild (that module's
 * items, same index). The two inner adapters render these lists and write the user's choices and
 * appeal reasons straight into the shared SelfTastBean objects. save then flattens listChild and
 * posts it, so it only sends what getData loaded and the adapters edited.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inherited base supplies activity, showToast, the progress dialog and setlayout; the screen's
 * views are bound through ButterKnife.
 */
public class SelfVerifyActivity2 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_noSame)
    TextView tv_no;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.view_before2)
    View view_before2;
    @BindView(R.id.view_after2)
    View view_after2;
    @BindView(R.id.tv_before2)
    TextView tv_before2;
    @BindView(R.id.tv_after2)
    TextView tv_after2;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;//不适用项
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;//备注
    @BindView(R.id.tv_improve)
    TextView tv_improve;//改善意见
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;//如果有改善意见
    @BindView(R.id.ll_message)
    LinearLayout ll_message;//如果有备注
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    /**
     * Replaced every time an open module row is bound, so it only refers to the item adapter
     * created most recently.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Holds at most one improver, and only its nickname is shown, in tv_progress. It stays null
     * for types other than 7 and 9 unless the Intent carries both improver extras.
     */
    List<HospitalUserBean> selectList6;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Sent as id to exInfo, exupdatePoint and the trace screen; getData adds it only when it is
     * non-null.
     */
    String exId = "";
    SelfLineBean lineBean;
    String exUserId = "";
    /**
     * Flat item list from the last getData response. save builds its own flattened copy from
     * listChild rather than reading this field.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Parsed from exInfo and fed to the header list; an empty or null result hides ll_header.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * One entry per distinct model value, in the order the model first appears in the server list;
     * each entry carries the row's open/closed state.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Parallel to listMode: index i holds every item whose model equals listMode[i]. getData
     * appends to it without clearing it, and both UploadVideo and save address items through it.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * init reads the Intent value with a default of -1, and onResume reads it again with a default
     * of 0. Types 7 and 8 hide ll_data, 8 also renames the statistics title, and 7 and 9 always
     * get an improver entry.
     */
    int type;
    /**
     * totalN, notApplyScore, scoreNoStruct and totalNoStruct come from the exReCountPoints
     * response; setData(1) redraws the statistics from them.
     */
    double totalN;
    double notApplyScore;
    double scoreNoStruct;
    double totalNoStruct;
    /**
     * Written only by setData(1); getDate computes the same value into a local variable of the
     * same name.
     */
    double point;

    /**
     * Runs on every return to the screen and passes the exUserId extra and the type, as a string,
     * to the inherited clearRed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Sets up the views from the Intent extras, then starts the three requests. selfHeaderAdapt
     * must be assigned before getTable runs, because getTable's callback writes into it.
     */
    @Override
    public void init() {
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // The item count comes from the notApplySum extra; setData(2) writes the same label again
        // from the same extra.
        tv_notApply.setText("不适用分(" + getIntent().getIntExtra("notApplySum", 0) + "项)");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        // The json extra is parsed into the line bean that getGroup and the trace button use. A
        // missing extra makes Gson return null, and the later getUserIsTerm call then fails.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // Passes the header views, status, lineBean and type to the inherited getGroup, which
        // fills the people, time and state views.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Both branches request the statistics; the only difference is the visibility of ll_data
        // and, for type 8, the section title.
        if (type == 7 || type == 8) {
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
            ll_data.setVisibility(View.GONE);
            getDate();
        }else {
            ll_data.setVisibility(View.VISIBLE);

            getDate();
        }

        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The time extra must be a numeric string of epoch milliseconds. A null or non-numeric
        // value makes Long.parseLong throw, and a value earlier than the current clock shows the
        // expired stamp.
        if (Long.parseLong(getIntent().getStringExtra("time")) < System.currentTimeMillis()) {
            iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        // For types 7 and 9 an improver always exists. It comes from the extras when both name and
        // id are present, otherwise from the logged-in user. Other types get one only from the
        // extras.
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
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            }
        }
        // Guarded because selectList6 stays null when no improver was found. When it is set it
        // always holds exactly one entry, so index 0 is present.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // getTable opens no progress dialog of its own, but its onFinish still calls
        // dismissProgressDialog. The three requests run in parallel and can finish in any order.
        getTable();
        getData();
    }


    /**
     * Each listed id is routed here by ButterKnife. ll_complete, ll_remake and ll_ks have no case
     * below, so a click on them does nothing.
     */
    @OnClick({R.id.ll_complete, R.id.ll_remake, R.id.ll_ks, R.id.ll_back, R.id.ll_after2, R.id.ll_before2, R.id.ll_xia, R.id.ll_xia2, R.id.tv_save, R.id.tv_complete, R.id.tv_r, R.id.tv_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the trace screen with the ids of this assignment. lineBean.getUserIsTerm is
            // passed as isMoreCheck, so lineBean must have been parsed in init.
            case R.id.tv_r://留痕
                Intent intent = new Intent();
                intent.putExtra("exUserId",exUserId);
                intent.putExtra("type",type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity,CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            // Status 1 saves a draft (isCommit 0); status 2 commits with the agree message.
            case R.id.tv_save:
                save("1");
                break;
            case R.id.tv_complete:
                save("2");
                break;
            // Before appealing, an item counts when it is marked 1 and is either not yet appealed
            // or was appealed with agree 2. Each counted item needs a non-empty reason. The first
            // one without a reason stops everything, and nothing is sent.
            case R.id.tv_appeal:
                int count = 0;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        // First case: the item is marked 1 and its appeal flag is null or anything
                        // but "1". The reason must be non-empty. The toast numbers are 1-based:
                        // module index 1 and item index 2 report as template 2, item 3.
                        if (listChild.get(i).get(j).getIsCheckFlag() != null && listChild.get(i).get(j).getIsCheckFlag().equals("1") && (listChild.get(i).get(j).getImproveAppealFlag() == null || !listChild.get(i).get(j).getImproveAppealFlag().equals("1"))) {
                            count += 1;
                            if (listChild.get(i).get(j).getImproveAppealReason() == null || listChild.get(i).get(j).getImproveAppealReason().equals("")) {
                                showToast("模板" + (i + 1) + "第" + (j + 1) + "个查检项申诉理由必填");
                                return;
                            }
                        } else {
                            // Second case: the item was already appealed (flag "1") and the user
                            // chose the contest option again (agree 2), so a reason is also
                            // required.
                            if (listChild.get(i).get(j).getIsCheckFlag() != null && listChild.get(i).get(j).getIsCheckFlag().equals("1") && listChild.get(i).get(j).getImproveAppealFlag() != null && listChild.get(i).get(j).getImproveAppealFlag().equals("1") && listChild.get(i).get(j).getImproveAppealAgree() == 2) {
                                count += 1;
                                if (listChild.get(i).get(j).getImproveAppealReason() == null || listChild.get(i).get(j).getImproveAppealReason().equals("")) {
                                    showToast("模板" + (i + 1) + "第" + (j + 1) + "个查检项申诉理由必填");
                                    return;
                                }
                            }
                        }

                    }

                }
                // At least one counted item is needed. Otherwise the user is asked to pick items
                // to appeal and no request is made.
                if (count > 0) {
                    save("3");
                } else {
                    showToast("请选择要申诉的查检项");
                }
                break;
            // Does not finish directly; it shows the confirm popup that offers saving a draft
            // first.
            case R.id.ll_back:
                returnBackWindow();
                break;
            // This tab draws the statistics recomputed by exReCountPoints. The other tab draws the
            // figures passed in through the Intent.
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
            // Toggles the hint panel and swaps the arrow icon to match its new visibility.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);

                }
                break;
            // Toggles the header list. The arrow here is set as the background of the tv_message
            // image view.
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
     * Posts to exInfo and reads only the first entry of exUserModels. An empty array makes
     * getJSONObject(0) throw JSONException out of onResponse before any view changes.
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
            public void onResponse(String data) throws JSONException {
                JSONObject result = new JSONObject(data);
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // org.json's getString returns a JSON null as the text "null", so each remark
                // below is checked against that text as well as against empty.
                String checkRemark = result.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = result.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String data6 = result.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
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
                    tv_improve.setText("");
                }
                if (data6 != null && !data6.equals("") && !data6.equals("null")) {
                    ll_remake.setVisibility(View.VISIBLE);
                    tv_remake.setText(data6);
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // The outer remarks block is hidden only when all three sections are hidden.
                // Nothing here makes it visible again.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }

                // The array is read as a string and parsed by Gson. A JSON null arrives as the
                // text "null", which Gson turns into a null list, and that case hides the header.
                checkBasicModels = gson.fromJson(String.valueOf(result.getJSONObject("result").getString("checkBasicModels")), type1);
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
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
     * Loads the check items for this user. isBad 5 and backList 1 are fixed request values, and
     * the raw Map receives only strings.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        map.put("isBad", "5");
        map.put("type", "" + type);
        map.put("backList", "1");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject data = new JSONObject(response);
                // Replaces the field with the server list; the grouping below reads from it.
                list = new Gson().fromJson(data.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Builds the distinct module list in first-appearance order, with every module
                // starting open. For example, items with models A, B, A, C give listMode [A, B,
                // C], then listChild [[item1, item3], [item2], [item4]].
                for (int i = 0; i < list.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // For each module, collects its items in server order. The nested loop is modules
                // × items, and each item lands in exactly one group.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list1.add(list.get(j));
                        }
                    }
                    listChild.add(list1);
                }

                // The adapter receives the listChild reference itself, so edits made in the item
                // rows change the same beans that save later serializes.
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
     * Requests recomputed points with isNotSave 1 and stores the totals in the fields, so
     * setData(1) can redraw them later without another request.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String, String> exReCountPoints = new HashMap<>();
        exReCountPoints.put("userId", Tools.getUserid(activity));
        exReCountPoints.put("token", Tools.getToken(activity));
        exReCountPoints.put("isNotSave", "1");
        exReCountPoints.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, exReCountPoints, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject data = new JSONObject(response).getJSONObject("result");
                // notApplyScore is read twice with the same key; the second read gives the same
                // value.
                totalN = data.getDouble("totalN");
                notApplyScore = data.getDouble("notApplyScore");
                scoreNoStruct = data.getDouble("scoreNoStruct");
                totalNoStruct = data.getDouble("totalNoStruct");
                notApplyScore = data.getDouble("notApplyScore");
                // Percentage of the score over the total, 0 when the total is 0, rounded half-up
                // to two decimals. For example, 45 / 60 × 100 gives 75.0, and 2 / 3 × 100 =
                // 66.666… gives 66.67. new BigDecimal(double) starts from the exact binary value
                // of the double.
                double point = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
                point = new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // With totalN 0 the percentage label shows the raw score followed by %, the total
                // label shows 100, and the not-applicable score shows 0.
                if (totalN == 0) {
                    tv_point.setText("" + scoreNoStruct);
                    tv_pointP.setText(scoreNoStruct + "%");
                    tv_allSame.setText("100");
                    tv_notApplyScore.setText("0");

                } else {
                    tv_point.setText("" + scoreNoStruct);
                    tv_pointP.setText(point + "%");
                    tv_allSame.setText("" + totalN);
                    tv_notApplyScore.setText("" + notApplyScore);

                }
                // Both scores are rounded to two decimals before comparing. If the recomputed
                // score equals the score extra, ll_2 is hidden; for example 80.004 and 80.0 both
                // round to 80.0 and count as equal.
                if (new BigDecimal(scoreNoStruct).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() == new BigDecimal(getIntent().getDoubleExtra("score", 0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) {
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
     * The request code carries three numbers: code / 10000 is the kind (1 means attachment), code
     * / 100 % 100 is the item index, and code % 100 is the module index. For example, 10203 gives
     * kind 1, item 2 in module 3, counting from 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int typePic = requestCode / 10000;
        if (typePic == 1 && resultCode == RESULT_OK) {//附件
            // The compressed copy always goes to the same name in the external cache, so each
            // upload overwrites the previous temporary file.
            String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            SharedPreferences sp = activity.getSharedPreferences("imageAdress", MODE_PRIVATE);
            // The chosen image path is passed through SharedPreferences; xxx is the default used
            // when no path is stored.
            String targetPath = sp.getString("imageAdress", "xxx");
            if (!targetPath.equals("xxx") && !targetPath.equals("")) {
                // The stored path is cleared before the upload, so a later result with no new path
                // stored does nothing.
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.apply();
                int p1 = requestCode / 100 % 100;
                int p2 = requestCode % 100;
                UploadVideo(Tools.compressImage(targetPath, path, 100), p1, p2);

            }
        }
    }

    /**
     * Returns null when Context.getExternalCacheDir gives no directory, for example when shared
     * storage is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        return file != null ? file.getPath() : null;
    }

    /**
     * Uploads one file and appends its URL and id to the item at listChild[posotion][posotions].
     * posotions is the item index and posotion is the module index, matching how onActivityResult
     * passes p1 and p2.
     */
    void UploadVideo(String files, int posotions, int posotion) {
        String type = ".doc";
        // The checks use contains, not endsWith, and the first match wins. A path containing both
        // .doc and .jpg is therefore labelled .doc. The label is used only in the fallback name.
        if (files.contains(".doc")) {
            type = ".doc";
        } else if (files.contains(".txt")) {
            type = ".txt";
        } else if (files.contains(".mp3")) {
            type = ".mp3";
        } else if (files.contains(".ppt")) {
            type = ".ppt";
        } else if (files.contains(".xls")) {
            type = ".xls";
        } else if (files.contains(".pdf")) {
            type = ".pdf";
        } else if (files.contains(".jpg")) {
            type = ".jpg";
        } else if (files.contains(".png")) {
            type = ".png";
        } else {
            type = "";
        }
        String extName = "";
        // 取路径中的文件名
        try {
            // The upload name is the last path segment. For example, /x/cache/.jpg gives .jpg. A
            // path of only slashes splits into an empty array, and the exception then falls back
            // to tee plus the extension label.
            String[] strings = files.split("/");
            extName = strings[strings.length - 1];

        } catch (Exception e) {
            extName = "tee" + type;
        }
        Request.RequestFile(RequestApi.uploadDoc, files, extName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    // Only status 0 changes the item; any other status is ignored without a
                    // message.
                    if (result.getInt("status") == 0) {
                        String pathUrl, keyUrl;
                        int i = listChild.size();
                        // The URL and id lists are kept in step as parallel comma-separated lists.
                        // For example, ids 7 plus a new 9 give 7,9. The item adapter's handler
                        // relies on this when it removes a picture by index.
                        if (listChild.get(posotion).get(posotions).getPictureId() != null && !"".equals(listChild.get(posotion).get(posotions).getPictureId())) {
                            pathUrl = listChild.get(posotion).get(posotions).getPictureUrl() + "," + result.getJSONObject("result").getString("docUrl");
                            keyUrl = listChild.get(posotion).get(posotions).getPictureId() + "," + result.getJSONObject("result").getString("id");
                        } else {
                            pathUrl = result.getJSONObject("result").getString("docUrl");
                            keyUrl = result.getJSONObject("result").getString("id");
                        }
                        listChild.get(posotion).get(posotions).setPictureUrl(pathUrl);
                        listChild.get(posotion).get(posotions).setPictureId(keyUrl);
                        // Rebinding the module row recreates its item adapter, so the updated
                        // item is redrawn.
                        selfImpriveAdapt.notifyItemChanged(posotion);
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
     * The status argument only picks which flags are sent. The status request value always comes
     * from the Intent's status extra.
     */
    private void save(String status) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        // Flattens the modules in listMode order, so the items are sent grouped by module rather
        // than in the server's order.
        List<SelfTastBean> list = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            list.addAll(listChild.get(i));
        }
        // The improver and checker fields are sent only when the Intent provided them; absent
        // extras leave the keys out entirely.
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
        // Appeal: commits with the appeal markers and doTyoe 2. The appeal flags are rewritten on
        // the shared beans before serialization, so the new values stay on screen even if the
        // request fails.
        if (status.equals("3")) {
            map.put("improveReview", "2");
            map.put("isCommit", "1");
            map.put("isImprove", "1");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsCheckFlag() != null && list.get(i).getIsCheckFlag().equals("1") || list.get(i).getImproveAppealFlag() == null || list.get(i).getImproveAppealFlag().equals("0")) {
                    list.get(i).setImproveAppealFlag("0");
                } else if (list.get(i).getImproveAppealAgree() == 2) {
                    list.get(i).setImproveAppealFlag("0");
                }
            }
            map.put("itemData", new Gson().toJson(list));
            map.put("doTyoe", "2");//2：申诉
        } else if (status.equals("2")) {
            map.put("message", "同意");
            map.put("isImprove", "1");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            map.put("itemData", new Gson().toJson(list));
        } else {
            map.put("isImprove", "1");
            map.put("isCommit", "0");
            map.put("improveReview", "0");
            map.put("itemData", new Gson().toJson(list));
        }

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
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
     * Position 1 redraws the statistics from the exReCountPoints fields with the same formula as
     * getDate, storing the result in the field point. Any other position redraws them from the
     * Intent extras.
     */
    public void setData(int position) {
        if (position == 1) {
            point = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
            point = new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (totalN == 0) {
                tv_point.setText("" + scoreNoStruct);
                tv_pointP.setText(scoreNoStruct + "%");
                tv_allSame.setText("100");
                tv_notApplyScore.setText("0");

            } else {
                tv_point.setText("" + scoreNoStruct);
                tv_pointP.setText(point + "%");
                tv_allSame.setText("" + totalN);
                tv_notApplyScore.setText("" + notApplyScore);

            }
        } else {
            // Fallback values: when sameSum is 0, the labels show 100 and 0 and the percentage is
            // the raw score followed by %.
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            double score = getIntent().getDoubleExtra("score", 0);
            double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
            String totalPoint = getIntent().getStringExtra("totalPoint");
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            tv_notApply.setText("不适用分(" + notApplySum + "项)");
            if (sameSum == 0) {
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText("" + score);
                tv_pointP.setText(score + "%");
            } else {
                tv_point.setText("" + score);
                // totalPoint must be a numeric string for the BigDecimal constructor; for example,
                // 66.666 is shown as 66.67%.
                tv_pointP.setText(new BigDecimal(totalPoint).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%");
                tv_notApplyScore.setText("" + notApplyScore);
                tv_allSame.setText("" + sameSum);
            }

        }
    }

    /**
     * Binds the check items of one module. An item is either accepted (the other option) or
     * contested (the site option), and each choice and appeal reason is written into its
     * SelfTastBean.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        Activity activity;
        /**
         * The module position given by SelfImpriveAdapt at creation.
         */
        int index;
        /**
         * Reassigned on every onBind, so it always holds the handler of the item bound last.
         */
        Handler handler;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public CheckImpriveAdapt2.Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_verify_imprive3, viewGroup, false);
            return new Holder(view);
        }


        @Override
        public void onBind(Holder holder1, final int position, SelfTastBean selfTastBean) {
            // Called on the reused EditText before its text and watcher are set again for this
            // item.
            Tools.dropWatchers(holder1.et_improve);
            holder1.tv_number.setText((position + 1) + "、");
            // The text in brackets is the item's total points, taken from personNum.
            holder1.tv_content.setText(selfTastBean.getContent() + "(共" + selfTastBean.getPersonNum() + "分)");
            // notApply -1 marks the item as not applicable: a word is shown instead of a number,
            // and the points unit is hidden.
            if (selfTastBean.getNotApply() == -1) {
                holder1.tv_point.setText("不适用");
                holder1.tv_fen.setVisibility(View.GONE);
            } else {
                holder1.tv_point.setText(selfTastBean.getPoint());
                holder1.tv_fen.setVisibility(View.VISIBLE);

            }

            // An appealed item (flag "1") shows the history toggle, and the new section shows the
            // temp values. The old section starts collapsed until ll_history is tapped.
            if (selfTastBean.getImproveAppealFlag() != null && selfTastBean.getImproveAppealFlag().equals("1")) {
                holder1.ll_history.setVisibility(View.VISIBLE);
                holder1.ll_old.setVisibility(View.GONE);
                holder1.ll_new.setVisibility(View.VISIBLE);
                if (selfTastBean.getNotApplyTemp() == -1) {
                    holder1.tv_point2.setText("不适用");
                    holder1.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    holder1.tv_fen2.setVisibility(View.GONE);
                } else {
                    holder1.tv_point2.setText(selfTastBean.getPointTemp());
                    // A score equal to the full mark text is drawn in the normal color, any other
                    // score in red. The comparison uses equals on the text, so 10 and 10.0 count
                    // as different.
                    if (selfTastBean.getPersonNum().equals(selfTastBean.getPointTemp())) {
                        holder1.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        holder1.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }
                    holder1.tv_fen2.setVisibility(View.VISIBLE);

                }

                if (selfTastBean.getImproveAppealAdvice() != null && !selfTastBean.getImproveAppealAdvice().equals("")) {
                    holder1.tv_appeal.setText(selfTastBean.getImproveAppealAdvice());
                    holder1.ll_appeal.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_appeal.setText("无");
                    holder1.ll_appeal.setVisibility(View.GONE);

                }
                if (selfTastBean.getAdviceTemp() != null && !selfTastBean.getAdviceTemp().equals("")) {
                    holder1.tv_advice2.setText(selfTastBean.getAdviceTemp());
                    holder1.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_advice2.setText("无");
                    holder1.ll_advice2.setVisibility(View.GONE);

                }
                if (selfTastBean.getImproveTemp() != null && !selfTastBean.getImproveTemp().equals("")) {
                    holder1.tv_improve2.setText(selfTastBean.getImproveTemp());
                    holder1.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_improve2.setText("无");
                    holder1.ll_improve2.setVisibility(View.GONE);

                }
            } else {
                holder1.ll_history.setVisibility(View.GONE);
                holder1.ll_old.setVisibility(View.GONE);
                holder1.ll_new.setVisibility(View.VISIBLE);
                if (selfTastBean.getNotApply() == -1) {
                    holder1.tv_point2.setText("不适用");
                    holder1.tv_fen2.setVisibility(View.GONE);
                } else {
                    holder1.tv_point2.setText(selfTastBean.getPoint());
                    if (selfTastBean.getPersonNum().equals(selfTastBean.getPoint())) {
                        holder1.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        holder1.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }
                    holder1.tv_fen2.setVisibility(View.VISIBLE);
                }


                if (selfTastBean.getImproveAppealAdvice() != null && !selfTastBean.getImproveAppealAdvice().equals("")) {
                    holder1.tv_appeal.setText(selfTastBean.getImproveAppealAdvice());
                    holder1.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder1.ll_appeal2.setVisibility(View.GONE);
                    holder1.tv_appeal.setText("无");
                    holder1.ll_appeal2.setVisibility(View.GONE);

                }
                if (selfTastBean.getAdvice() != null && !selfTastBean.getAdvice().equals("")) {
                    holder1.tv_advice2.setText(selfTastBean.getAdvice());
                    holder1.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_advice2.setText("无");
                    holder1.ll_advice2.setVisibility(View.GONE);

                }
                if (selfTastBean.getImprove() != null && !selfTastBean.getImprove().equals("")) {
                    holder1.tv_improve2.setText(selfTastBean.getImprove());
                    holder1.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_improve2.setText("无");
                    holder1.ll_improve2.setVisibility(View.GONE);

                }
            }
            // The old section always shows the item's current advice and improvement, whether or
            // not the item was appealed.
            if (selfTastBean.getAdvice() != null && !selfTastBean.getAdvice().equals("")) {
                holder1.tv_advice.setText(selfTastBean.getAdvice());
                holder1.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_advice.setText("无");
                holder1.ll_advice.setVisibility(View.GONE);

            }

            if (selfTastBean.getImprove() != null && !selfTastBean.getImprove().equals("")) {
                holder1.tv_improve.setText(selfTastBean.getImprove());
                holder1.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_improve.setText("无");
                holder1.ll_improve.setVisibility(View.GONE);

            }

            if (selfTastBean.getMemo() == null || selfTastBean.getMemo().equals("")) {
                holder1.ll_memo.setVisibility(View.GONE);
            } else {
                holder1.ll_memo.setVisibility(View.VISIBLE);
                holder1.tv_memo.setText(selfTastBean.getMemo());
            }
            // Items not appealed copy their current photos into the temp fields, so both photo
            // strips show the same set. The copy stays on the bean and is serialized on save.
            if (selfTastBean.getImproveAppealFlag() == null || !selfTastBean.getImproveAppealFlag().equals("1")) {
                selfTastBean.setPhotosUrlTemp(selfTastBean.getPhotosUrl());
                selfTastBean.setPhotosTemp(selfTastBean.getPhotos());
            }
            // A new layout manager and photo adapter are created on every bind, so no photo state
            // is carried over from a reused row.
            holder1.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder1.rvPhoto2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            holder1.rvPhoto.setAdapter(photoAdapter);
            holder1.rvPhoto2.setAdapter(photoAdapter2);
            if (selfTastBean.getPhotosUrlTemp() == null || selfTastBean.getPhotosUrlTemp().equals("")) {
                holder1.ll_creatpic2.setVisibility(View.GONE);
                holder1.rvPhoto2.setVisibility(View.GONE);
            } else {
                holder1.rvPhoto2.setVisibility(View.VISIBLE);
                holder1.ll_creatpic2.setVisibility(View.VISIBLE);
                // Photo paths are comma-separated and relative. A tap opens the pager with the
                // base URL put in front of each path and the tapped index as the start.
                List<String> stringList2 = Arrays.asList(selfTastBean.getPhotosUrlTemp().split(","));
                photoAdapter2.setDatas(stringList2);

                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> stringArrayList = new ArrayList<String>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            stringArrayList.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", stringArrayList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            if (selfTastBean.getPhotosUrl() == null || selfTastBean.getPhotosUrl().equals("")) {
                holder1.ll_creatpic.setVisibility(View.GONE);
                holder1.rvPhoto.setVisibility(View.GONE);
            } else {
                holder1.rvPhoto.setVisibility(View.VISIBLE);
                holder1.ll_creatpic.setVisibility(View.VISIBLE);
                List<String> stringList2 = Arrays.asList(selfTastBean.getPhotosUrl().split(","));
                photoAdapter.setDatas(stringList2);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> stringArrayList = new ArrayList<String>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            stringArrayList.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", stringArrayList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            // Appeal state (marked 1, with an appeal flag present and not "0"): the icons follow
            // improveAppealAgree. 2 selects the site option and shows the reason box; 1 selects
            // the other option. Any other value is set to 1 on the bean.
            if (selfTastBean.getIsCheckFlag() != null && selfTastBean.getIsCheckFlag().equals("1") && selfTastBean.getImproveAppealFlag() != null && !selfTastBean.getImproveAppealFlag().equals("0")) {
                if (selfTastBean.getImproveAppealAgree() == 2) {
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    holder1.ll_not.setVisibility(View.VISIBLE);
                } else if (selfTastBean.getImproveAppealAgree() == 1) {
                    holder1.ll_not.setVisibility(View.GONE);
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                } else {
                    selfTastBean.setImproveAppealAgree(1);
                    holder1.ll_not.setVisibility(View.GONE);
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                }
            } else {
                // Outside the appeal state, the icons follow isCheckFlag. "1" selects the site
                // option and shows the reason box; every other value selects the other option. A
                // null flag is written back as "0", so a bound item always has a flag.
                if (selfTastBean.getIsCheckFlag() != null) {
                    if (selfTastBean.getIsCheckFlag().equals("1")) {
                        holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                        holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                        holder1.ll_not.setVisibility(View.VISIBLE);

                    } else if (selfTastBean.getIsCheckFlag().equals("0")) {
                        holder1.ll_not.setVisibility(View.GONE);
                        holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);

                    } else {
                        holder1.ll_not.setVisibility(View.GONE);
                        holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                        holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);

                    }
                } else {
                    holder1.ll_not.setVisibility(View.GONE);
                    selfTastBean.setIsCheckFlag("0");
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);

                }
            }
            // Choosing the site option writes agree 2 in the appeal state, and otherwise sets
            // isCheckFlag "1". Either way the item then passes the count in the appeal click, and
            // focus moves to the reason box.
            holder1.ll_site.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxh);
                    if (selfTastBean.getIsCheckFlag() != null && selfTastBean.getIsCheckFlag().equals("1") && selfTastBean.getImproveAppealFlag() != null && !selfTastBean.getImproveAppealFlag().equals("0")) {

                        selfTastBean.setImproveAppealAgree(2);
                    } else {
                        selfTastBean.setIsCheckFlag("1");
                    }
                holder1.ll_not.setVisibility(View.VISIBLE);
                    holder1.et_improve.requestFocus();
                }
            });
            // The stored reason is restored before this bind's watcher is attached, so setting the
            // text does not go through that watcher.
            if (selfTastBean.getImproveAppealReason() != null) {
                holder1.et_improve.setText(selfTastBean.getImproveAppealReason());
            } else {
                holder1.et_improve.setText("");
            }
            // Removes one picture from the item: the entry at index msg.arg2 is dropped from both
            // the URL list and the id list, and the row is redrawn. For example, URLs a,b,c with
            // ids 1,2,3 and arg2 1 become a,c and 1,3.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String imgrUrl = selfTastBean.getPictureUrl();
                    String imgIds = selfTastBean.getPictureId();
                    String[] imgSrcUrl = imgrUrl.split(",");
                    String[] imgSrcIds = imgIds.split(",");
                    String imgTargetUrl = "";
                    String imgTargetIds = "";
                    for (int i = 0; i < imgSrcUrl.length; i++) {
                        if (i != msg.arg2) {
                            if ("".equals(imgTargetUrl)) {
                                imgTargetUrl = imgSrcUrl[i];
                                imgTargetIds = imgSrcIds[i];
                            } else {
                                imgTargetUrl = imgTargetUrl + "," + imgSrcUrl[i];
                                imgTargetIds = imgTargetIds + "," + imgSrcIds[i];
                            }
                        }
                    }
                    selfTastBean.setPictureId(imgTargetIds);
                    selfTastBean.setPictureUrl(imgTargetUrl);
                    notifyItemChanged(position);
                }
            };
            // Choosing the other option writes agree 1 in the appeal state, and otherwise sets
            // isCheckFlag "0". The reason box is hidden, but any reason already stored on the bean
            // is kept.
            holder1.ll_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder1.iv_other.setBackgroundResource(R.mipmap.icon_gxl);
                    holder1.iv_site.setBackgroundResource(R.mipmap.icon_gxh);
                    if (selfTastBean.getIsCheckFlag() != null && selfTastBean.getIsCheckFlag().equals("1") && selfTastBean.getImproveAppealFlag() != null && !selfTastBean.getImproveAppealFlag().equals("0")) {

                        selfTastBean.setImproveAppealAgree(1);
                    } else {
                        selfTastBean.setIsCheckFlag("0");
                    }
                    holder1.ll_not.setVisibility(View.GONE);
                }
            });
            // The watcher is kept in the EditText's tag and then attached. Each edit stores the
            // trimmed text as the appeal reason, which is the field the appeal check requires.
            holder1.et_improve.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    selfTastBean.setImproveAppealReason(holder1.et_improve.getText().toString().trim());
                }
            });
            holder1.et_improve.addTextChangedListener((TextWatcher) holder1.et_improve.getTag());
            // Shows or hides the old section, which holds the values from before the appeal.
            holder1.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder1.ll_old.getVisibility() == View.GONE) {
                        holder1.ll_old.setVisibility(View.VISIBLE);
                    } else {
                        holder1.ll_old.setVisibility(View.GONE);
                    }
                }
            });

        }

        /**
         * Holds the views of one item row from item_verify_imprive3.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_appeal;
            TextView tv_fen2, tv_point, tv_point2, tv_fen;
            LinearLayout ll_improve2;
            LinearLayout ll_advice2, ll_not;
            LinearLayout ll_improve, ll_history, ll_old, ll_new;
            LinearLayout ll_advice, ll_appeal2;
            LinearLayout ll_creatpic, ll_creatpic2;
            ImageView iv_site, iv_other;
            TextView tv_content, tv_number;
            TextView tv_improve, tv_improve2;
            TextView tv_advice, tv_advice2;
            TextView tv_appeal;
            RecyclerView rvPhoto, rvPhoto2;
            LinearLayout ll_memo;
            TextView tv_memo;
            EditText et_improve;
            LinearLayout ll_site, ll_other;


            public Holder(View itemView) {
                super(itemView);
                ll_appeal = (LinearLayout) itemView.findViewById(R.id.ll_appeal);
                tv_fen = (TextView) itemView.findViewById(R.id.tv_fen);
                tv_fen2 = (TextView) itemView.findViewById(R.id.tv_fen2);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                tv_point2 = (TextView) itemView.findViewById(R.id.tv_point2);
                ll_improve2 = (LinearLayout) itemView.findViewById(R.id.ll_improve2);
                ll_advice2 = (LinearLayout) itemView.findViewById(R.id.ll_advice2);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_appeal2 = (LinearLayout) itemView.findViewById(R.id.ll_appeal2);
                tv_improve2 = (TextView) itemView.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) itemView.findViewById(R.id.tv_advice2);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_appeal = (TextView) itemView.findViewById(R.id.tv_appeal);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) itemView.findViewById(R.id.rv_photo2);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                ll_other = (LinearLayout) itemView.findViewById(R.id.ll_other);
                ll_creatpic2 = (LinearLayout) itemView.findViewById(R.id.ll_creatpic2);
                ll_new = (LinearLayout) itemView.findViewById(R.id.ll_new);
                ll_not = (LinearLayout) itemView.findViewById(R.id.ll_not);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_site = (LinearLayout) itemView.findViewById(R.id.ll_site);
                iv_site = (ImageView) itemView.findViewById(R.id.iv_site);
                iv_other = (ImageView) itemView.findViewById(R.id.iv_other);
                ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
                ll_old = (LinearLayout) itemView.findViewById(R.id.ll_old);
                et_improve = (EditText) itemView.findViewById(R.id.et_improve);
            }
        }

    }

    /**
     * Binds one row per module from listMode. An open row hosts a CheckImpriveAdapt2 over the
     * module's items, taken from the parallel list at the same index.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        Activity activity;
        /**
         * The same listChild object that getData passes in, so it shares indices with listMode.
         */
        List<List<SelfTastBean>> list;

        public SelfImpriveAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false);
            return new Holder(view);
        }


        @Override
        public void onBind(Holder holder1, int position, SelfOneBean selfTastBean) {
            // The header reads position + 1, a slash, the module count, then the model name. For
            // example, the second of five modules reads 2/5 followed by the module label.
            holder1.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + selfTastBean.getModel());
            // The count is wrapped in a font tag and rendered with Html.fromHtml, so only the
            // number is colored.
            String count = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder1.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // An open row builds a new item adapter on every bind. That is why notifying this row,
            // as UploadVideo does, redraws its items.
            if (selfTastBean.getOpen()) {
                holder1.view_line.setVisibility(View.VISIBLE);
                holder1.myRecycleView.setVisibility(View.VISIBLE);
                checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
                holder1.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder1.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder1.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder1.view_line.setVisibility(View.GONE);
                holder1.myRecycleView.setVisibility(View.GONE);
                holder1.iv_group.setImageResource(R.mipmap.more);

            }
            // Flips this module's open state and rebinds every row, which recreates the item
            // adapter of every open module.
            holder1.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selfTastBean.getOpen()) {
                        selfTastBean.setOpen(true);
                    } else {
                        selfTastBean.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Holds the views of one module row from item_check_imprive1.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_image;
            TextView tv_group, tv_item_number;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                view_line = (View) itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }

    }

    /**
     * Shows a full-screen, focusable popup asking whether to save a draft before leaving, and dims
     * the window while it is shown.
     */
    public void returnBackWindow() {
        View mMenuView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        // 显示窗口
        final PopupWindow mPopWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true); // 设置是否有获取焦点的能力，如果是true,有焦点能力，点击窗口以外区域窗口会消失false不会消失
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);// 根据屏幕的某个点位置来显示窗口
        TextView dialogMsg1 = (TextView) mMenuView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) mMenuView.findViewById(R.id.dialogMsg2);
        TextView dialogMsg = (TextView) mMenuView.findViewById(R.id.tv_x);
        Button outBtn = (Button) mMenuView.findViewById(R.id.dialog_no);
        Button comment = (Button) mMenuView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        dialogMsg.setVisibility(View.GONE);
        comment.setText("直接退出");
        outBtn.setText("暂存并退出");
        // The draft button calls save("1"), which finishes the screen only when the request
        // succeeds. The popup closes either way.
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("1");
                mPopWindow.dismiss();
            }
        });
        // The plain exit button closes the screen without sending anything.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        // Dims the screen while the popup is shown; the dismiss listener restores full opacity
        // however the popup closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window and sets FLAG_DIM_BEHIND before applying the
     * attributes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The back key opens the same confirm popup as ll_back. Because the inherited handler is
     * skipped for this key, back does not close the screen directly.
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
     * The layout resource this screen is built from, supplied through the inherited setlayout
     * hook.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_verify_imprive;
    }
}
