/*
 * Shows one check record for review: a percentage summary with a score ring, a table of basic
 * values, and the checked items grouped by module. init reads ids, type and role data from the
 * launching Intent, then starts three independent requests: getDate fills the score totals,
 * getTable fills the remarks and the basic-value table, and getData loads the items and splits
 * them into listMode and the parallel listChild that both nested adapters read. The before/after
 * tabs redraw the summary either from Intent figures or from the fetched totals. Delete, urge and
 * finish actions go through popups that post to the server.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.app.Activity;
import android.content.Intent;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherited members used throughout (activity, showToast, showProgressDialog,
 * dismissProgressDialog, getGroup, clearRed) come from AActivity. The annotated view fields are
 * bound by ButterKnife by view id. Every request callback writes straight into these views and
 * fields.
 */
public class MySelfReviewActivity extends AActivity {
    /**
     * Score ring. getDate and setData hand it a percentage already rounded to two decimals,
     * animated with a DecelerateInterpolator.
     */
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    /**
     * tv_after/tv_before and the underline views view_after/view_before form the two summary tabs.
     * onViewClicked keeps one tab selected and one underline visible at a time, then calls setData
     * with the matching mode.
     */
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.view_after)
    View view_after;
    @BindView(R.id.view_before)
    View view_before;
    /**
     * The four percentage labels are written by getDate and by both branches of setData, so a
     * change to one formula has to be repeated in all three places to keep the tabs consistent.
     */
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    /**
     * Label of the item filter. showPopupwindow rewrites it when a filter is picked, alongside the
     * matching getData call.
     */
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    /**
     * Collapsible section toggled by a click on ll_xia; iv_header shows the down or up arrow to
     * match.
     */
    @BindView(R.id.ll_ed_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_ed_yes)
    LinearLayout ll_data2;
    @BindView(R.id.iv_xia)
    ImageView iv_header;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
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
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Shown only when the freshly computed score disagrees with the orgSameSum Intent extra;
     * getDate decides this once its response arrives.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_data_pic2)
    LinearLayout ll_not;
    /**
     * Holds the basic-value table fed by selfHeaderAdapt; getTable hides its whole header
     * ll_header when the table is empty.
     */
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    /**
     * Arrow image flipped between the up and down icons when ll_xia2 shows or hides recyclerView.
     */
    @BindView(R.id.iv_xia2)
    ImageView tv_message;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Action bar with the urge, delete and finish buttons; init sets its visibility and that of
     * each button from the user's task power and ids.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_stic)
    TextView tv_stic;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    /**
     * Wrapper for the remark sections; getTable hides it once ll_remake, ll_improve and ll_message
     * are all hidden.
     */
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;

    /**
     * Basic-value rows parsed by getTable from result.checkBasicModels. Replaced by an empty list
     * when the response holds none, so later loops over it see zero rows rather than null.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One-element list with the improver shown in tv_progress. Stays null only when type is
     * neither 7 nor 9 and the Intent lacks either improver extra.
     */
    List<HospitalUserBean> selectList6;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Parsed from the json Intent extra in init; passed to getGroup and read for the isMoreCheck
     * extra when opening CheckBeiZhuActivity.
     */
    SelfLineBean lineBean;
    /**
     * Flat item list from the last getData response, in server order.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Distinct module names taken from list in order of first appearance, each with an open flag;
     * this is the data of the outer SelfAppealAdapt.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Parallel to listMode: entry i holds every item whose module equals listMode entry i. save
     * flattens it back into one list for itemData.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfAppealAdapt selfAppealAdapt;
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * Filter popup, created on first use by showPopupwindow and reused afterwards.
     */
    PopupWindow morePopwin;
    /**
     * exId and exUserId start as empty strings, but init overwrites both with getStringExtra,
     * which yields null when an extra is absent.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Totals from the exReCountPoints response in getDate; setData(1) reuses them, so before that
     * response arrives they are all 0.
     */
    double totalN;
    double totalStruct;
    double allSameTotal;
    double noSameTotal;
    double notApplyTotal;
    double halfSameTotal;
    double notApplyScore;
    /**
     * Sent as exType by getData. Value 10 changes the statistics heading, and 7 or 9 make the
     * current user the default improver.
     */
    int type;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Runs on every return to the screen. type is read again with a default of 0, unlike init's
     * default of -1, and clearRed receives the exUserId extra and the type as a string.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Order matters: lineBean is parsed before getGroup uses it, and exId, exUserId and type are
     * assigned before getTable and getData read them. getDate takes exUserId straight from the
     * Intent, so it does not depend on that assignment.
     */
    @Override
    public void init() {
        Gson gson = new Gson();
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        ll_data2.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        getDate();
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // getGroup fills the record header views from the isMyWork and status extras, lineBean and
        // type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4,
                tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 an improver is always set: the improver extras when both are present,
        // otherwise the logged-in user. Other types get one only from the extras.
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
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // Example: a user without task power 2 who is not the sender but matches the userIds extra
        // sees the bar with only the finish button. Task power 2 or being the sender shows all
        // three buttons; matching none of the three checks hides the bar.
        if (Tools.getHasTaskPower(activity).equals("2")
                || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))
                || Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
            ll.setVisibility(View.VISIBLE);
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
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

        // getTable and getData run in parallel with getDate; their responses may arrive in any
        // order, as each one fills separate views.
        getTable();
        getData(0);
    }

    @OnClick(R.id.back)
    public void goBack(View view) {
        finish();
    }

    /**
     * One handler for all clickable areas, dispatched on view id; any id not listed here is
     * ignored.
     */
    @OnClick({R.id.ll_after, R.id.ll_before, R.id.tv_delete, R.id.tv_cuiban, R.id.tv_finish, R.id.ll_window, R.id.ll_xia, R.id.ll_xia2, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles ll_hint based on its current visibility, so the arrow icon stays in step
            // even after several clicks.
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
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Opens the module filter below ll_window.
            case R.id.ll_window:
                showPopupwindow();
                break;
            // The before tab shows figures passed in through the Intent (setData(2)); the after
            // tab recomputes from the totals that getDate fetched (setData(1)).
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
            // Opens CheckBeiZhuActivity with this record's ids, type, sender, lineBean's term flag
            // and improveOrgName.
            case R.id.tv_r:
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("type", type);
                intent1.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent1.putExtra("exId", exId);
                intent1.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent1.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent1.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent1);
                break;
            // Delete and finish each go through confirmation popups first; urge posts at once with
            // no confirmation.
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
        }
    }

    /**
     * Posts exInfo for this record and user. It shows no progress dialog itself, but its onFinish
     * dismisses the one getData opens, so whichever of the two requests ends first hides it.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only the first exUserModels entry is read. org.json getString throws
                // JSONException for a missing key and returns the text "null" for a JSON null,
                // hence the "null" comparisons below.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String remark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                if (checkRemark != null && !checkRemark.equals("null") && !checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                if (remark != null && !remark.equals("null") && !remark.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(remark);
                } else {
                    ll_improve.setVisibility(View.GONE);
                }
                // ll_remake is always hidden here, so ll_bz disappears exactly when both the check
                // remark and the improve remark are empty.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // Gson parses the checkBasicModels string into a list; a null or empty result
                // hides the header and leaves an empty list in the field.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                selfHeaderAdapt.setDatas(checkBasicModels);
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
     * mode 0 asks for all items, mode 1 adds isBad=1 to ask only for items with problems. Each
     * call rebuilds the grouping and installs a fresh SelfAppealAdapt.
     */
    private void getData(int mode) {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        // exId is added only when not null; exUserId is concatenated with an empty string, so a
        // null value is sent as the text "null".
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        if (mode == 1) {
            map.put("isBad", "1");
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // listChild and listMode are cleared in place rather than replaced, because the
                // previous SelfAppealAdapt still reads listChild; both are rebuilt below so their
                // indexes stay aligned.
                listChild.clear();
                listMode.clear();
                // First pass collects distinct modules. Example: item modules A, B, A give
                // listMode [A, B], each opened by default. Each check is a linear scan, so the
                // grouping is quadratic in the item count.
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Second pass fills listChild in listMode order. For modules A, B, A it gives
                // [[item0, item2], [item1]], keeping server order inside each group.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> child = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            child.add(list.get(j));
                        }
                    }
                    listChild.add(child);
                }
                // A new outer adapter is built per response; setDatas with listMode then drives
                // the rows, while listChild supplies each row's items.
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
     * Posts exupdatePoint with status, improver extras, message and the review flags. itemData is
     * every item from listChild, flattened in group order and serialized with Gson. On success it
     * closes the screen.
     */
    private void save(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        List<SelfTastBean> selfTastBeans = new ArrayList<>();
        // Flattening follows listMode order, so items come out grouped by module, not in the order
        // the server first sent them.
        for (int j = 0; j < listChild.size(); j++) {
            List<SelfTastBean> child = listChild.get(j);
            selfTastBeans.addAll(child);
        }
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }

        map.put("id", exId);
        map.put("message", message);
        map.put("isImprove", "1");
        map.put("isCommit", "1");
        map.put("improveReview", "1");
        String dataJson = new Gson().toJson(selfTastBeans);
        map.put("itemData", dataJson);
        List<Map<String, Object>> listMap = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map1.put("basicValue", checkBasicModels.get(i).getBasicValue());
            listMap.add(map1);
        }

        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                showToast("提交成功");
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
        // Only request code 99 with RESULT_OK closes this screen; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 99) {
            finish();
        }
    }

    /**
     * Popup with an optional reason. The text is trimmed and passed to save, so an empty reason is
     * sent as an empty message.
     */
    public void inputWindow() {
        View selectPhotoPop = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        // Full-screen and focusable, so it takes input until dismissed; the window is dimmed while
        // it is shown and restored when it closes.
        final PopupWindow mPopWindow = new PopupWindow(selectPhotoPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) selectPhotoPop.findViewById(R.id.text);
        Button bt_yes = (Button) selectPhotoPop.findViewById(R.id.bt_yes);
        Button bt_no = (Button) selectPhotoPop.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) selectPhotoPop.findViewById(R.id.et_msg);
        text.setText("通过理由");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        et_msg.setHint("请输入审核通过的理由(非必填)");
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                save(et_msg.getText().toString().trim());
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
     * Dims the whole activity window by setting its alpha: popups use 0.7 while shown and 1 on
     * dismiss. FLAG_DIM_BEHIND is added on every call and not cleared here.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Confirmation popup for deleting the record; confirming calls delete with an empty message
     * and then dismisses.
     */
    public void inputWindow2() {
        View selectPhotoPop = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(selectPhotoPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) selectPhotoPop.findViewById(R.id.text);
        Button bt_yes = (Button) selectPhotoPop.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) selectPhotoPop.findViewById(R.id.dialog_no);
        TextView msg = (TextView) selectPhotoPop.findViewById(R.id.dialogMsg);
        text.setText("提示");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {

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
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Posts delete with this record's exUserId as the only value of ids; on success shows a toast
     * and closes the screen.
     */
    private void delete(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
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
     * Posts promptEx for this one exUserId. Unlike delete and finish, the screen stays open after
     * the success toast.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The popup and its two item listeners are created only once; the dismiss listener is set
     * again on each show, which is harmless because it only restores the alpha.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // Fully transparent background drawable; together with setOutsideTouchable it lets a
            // touch outside the popup close it.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            // Each filter item relabels tv_filter, reloads the item list in the matching getData
            // mode and closes the popup. The summary tabs are not affected.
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
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    /**
     * First step of finishing the record. Confirming leads to inputWindow6, which asks for a
     * required note before changeStatus is called.
     */
    public void inputWindow4() {


        View selectPhotoPop = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(selectPhotoPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) selectPhotoPop.findViewById(R.id.text);
        TextView textView = (TextView) selectPhotoPop.findViewById(R.id.dialogMsg);
        Button bt_yes = (Button) selectPhotoPop.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) selectPhotoPop.findViewById(R.id.dialog_no);
        textView.setText("此检查表尚未完成改进，是否确认结束？");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认完成");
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
            public void onClick(View v) {
                // Dismiss runs first so that this popup's onDismiss restores the alpha before
                // inputWindow6 dims again; in the other order the old dismiss would undim the
                // screen under the new popup.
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

    /**
     * Second finish step with a required note.
     */
    public void inputWindow6() {
        View selectPhotoPop = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(selectPhotoPop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) selectPhotoPop.findViewById(R.id.text);
        Button bt_yes = (Button) selectPhotoPop.findViewById(R.id.bt_yes);
        Button bt_no = (Button) selectPhotoPop.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) selectPhotoPop.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        text.setText("备注");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A note that is empty after trimming only shows a toast; the popup is dismissed
                // in both cases, so the user must start again from the finish button.
                if (!et_msg.getText().toString().trim().equals("")) {
                    changeStatus(et_msg.getText().toString().trim());
                } else {
                    showToast("请填写备注");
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

    /**
     * Posts finishExUserFlow with the note; on success shows a toast and closes the screen.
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
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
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
     * Fetches recomputed totals (isNotSave=1) for the exUserId extra and draws the after-tab
     * summary. onFinish is empty because this request opens no progress dialog.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isNotSave", "1");
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                JSONObject result = jsonObject.getJSONObject("result");
                totalN = result.getDouble("totalN");
                totalStruct = result.getDouble("totalStruct");
                allSameTotal = result.getDouble("allSameTotal");
                halfSameTotal = result.getDouble("halfSameTotal");
                noSameTotal = result.getDouble("noSameTotal");
                notApplyTotal = result.getDouble("notApplyTotal");
                notApplyScore = result.getDouble("notApplyScore");
                // When every structure is not applicable there is no base for the ratios: the
                // three match percentages show 0%, the ring shows 0, and not-applicable is 100%
                // unless totalStruct is also 0.
                if (totalStruct == notApplyTotal) {
                    tv_allSameP.setText("0%");
                    tv_halfSameP.setText("0%");
                    tv_noSameP.setText("0%");
                    // Rounding goes through new BigDecimal(double), i.e. the exact binary value,
                    // then HALF_UP to two places before converting back to double.
                    double sameP = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                    BigDecimal sameP2 = new BigDecimal(sameP);
                    double sameP3 = sameP2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(sameP3 + "%");
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
                    // In this branch the score is 0, so ll_1 is shown only when orgSameSum is
                    // present and parses to a non-zero number. A non-numeric extra makes
                    // parseDouble throw NumberFormatException.
                    if (getIntent().getStringExtra("orgSameSum") == null || Double.parseDouble(getIntent().getStringExtra("orgSameSum")) == 0) {
                        ll_1.setVisibility(View.GONE);
                    } else {
                        ll_1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Match ratios use the applicable base, totalStruct minus notApplyTotal, while
                    // not-applicable uses totalStruct. Example: totalStruct 20, notApplyTotal 4,
                    // allSame 10, halfSame 4, noSame 2 give 62.5%, 25.0%, 12.5% and 20.0%.
                    double allSame = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal allSame1 = new BigDecimal(allSame);
                    double allSame2 = allSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_allSameP.setText(allSame2 + "%");
                    double halfSame = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal halfSame1 = new BigDecimal(halfSame);
                    double halfSame2 = halfSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_halfSameP.setText(halfSame2 + "%");
                    double noSame = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100;
                    BigDecimal noSame1 = new BigDecimal(noSame);
                    double noSame2 = noSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noSameP.setText(noSame2 + "%");
                    double sameP = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                    BigDecimal sameP2 = new BigDecimal(sameP);
                    double sameP3 = sameP2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(sameP3 + "%");
                    // Score counts a half match as 0.5: with the numbers above, (10 + 4 × 0.5) /
                    // 16 × 100 = 75.0.
                    double score = totalStruct == notApplyTotal ? 0 : (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                    BigDecimal score1 = new BigDecimal(score);
                    double score2 = score1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(score2)), new DecelerateInterpolator());
                    // ll_1 stays hidden when orgSameSum is absent or, once rounded HALF_UP to two
                    // places, equals score2; any difference shows it.
                    if (getIntent().getStringExtra("orgSameSum") == null || new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() == score2) {
                        ll_1.setVisibility(View.GONE);
                    } else {
                        ll_1.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Outer list: one row per module from listMode, each holding a nested CheckAppealAdapt2 for
     * that module's items. The constructor list is listChild itself, passed from getData.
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
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false));
        }

        @Override
        public void onBind(final Holder holder, int i, final SelfOneBean bean) {
            // Row title: 1-based index over the group count, then the module. Example: the second
            // of three groups for module A reads "2/3模块:A".
            holder.tv_group.setText(i + 1 + "/" + listChild.size() + "模块:" + bean.getModel());
            // Item count rendered in color through Html.fromHtml.
            String checkNumber = "<font color ='#28C3C8'>" + listChild.get(i).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + checkNumber + "个查检项"));
            // A new inner adapter is created on every bind, so the checkAppealAdapt2 field holds
            // the one for the row bound last.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, i);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(i));
            // The open flag on each SelfOneBean decides whether the nested list is shown and which
            // arrow icon is used.
            if (bean.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Flipping open and calling notifyDataSetChanged rebinds every row, which rebuilds
            // every nested adapter, not just this one.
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

        /**
         * Caches the row's views once per holder so binds do not repeat findViewById.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;
            TextView tv_item_number;

            public Holder(View itemView) {
                super(itemView);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Inner list of check items for one module: per item, the match counts, the appeal or original
     * figures, remarks, and two photo strips that open a full-screen pager.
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
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_review, viewGroup, false));
        }

        @Override
        public void onBind(final Holder viewHolder, final int i, final SelfTastBean bean) {
            // Numbering restarts at 1 in every module. Counts carry a "例" suffix and turn grey
            // when zero; otherwise they get their category color.
            viewHolder.tv_number.setText(i + 1 + "、");
            viewHolder.tv_content.setText(bean.getContent() + "");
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
            // Memo block is shown only for a non-empty memo.
            if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(bean.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            // Appeal flag "1" shows the Temp figures and texts in the second block; any other or
            // null flag repeats the original figures there. In both cases empty texts hide their
            // line and leave "无" in the label.
            if (bean.getImproveAppealFlag() != null && bean.getImproveAppealFlag().equals("1")) {
                viewHolder.tv_allSame2.setText(bean.getAllSameTemp() + "例");
                viewHolder.tv_halfSame2.setText(bean.getHalfSameTemp() + "例");
                viewHolder.tv_noSame2.setText(bean.getNoSameTemp() + "例");
                viewHolder.tv_notApply2.setText(bean.getNotApplyTemp() + "例");
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                if (bean.getAllSameTemp() == 0) {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (bean.getHalfSameTemp() == 0) {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (bean.getNoSameTemp() == 0) {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                if (bean.getAdviceTemp() != null && !bean.getAdviceTemp().equals("")) {
                    viewHolder.tv_advice2.setText(bean.getAdviceTemp());
                    viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_advice2.setVisibility(View.GONE);
                    viewHolder.tv_advice2.setText("无");
                }
                if (bean.getImproveTemp() != null && !bean.getImproveTemp().equals("")) {
                    viewHolder.tv_improve2.setText(bean.getImproveTemp());
                    viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_improve2.setVisibility(View.GONE);
                    viewHolder.tv_improve2.setText("无");
                }
                viewHolder.iv_sh.setVisibility(View.GONE);
                viewHolder.ll_history.setVisibility(View.GONE);
            } else {
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                viewHolder.tv_allSame2.setText(bean.getAllSame() + "例");
                viewHolder.tv_halfSame2.setText(bean.getHalfSame() + "例");
                viewHolder.tv_noSame2.setText(bean.getNoSame() + "例");
                viewHolder.tv_notApply2.setText(bean.getNotApply() + "例");
                if (bean.getAllSame() == 0) {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (bean.getHalfSame() == 0) {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (bean.getNoSame() == 0) {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    viewHolder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                }
                if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                    viewHolder.tv_advice2.setText(bean.getAdvice());
                    viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_advice2.setVisibility(View.GONE);
                    viewHolder.tv_advice2.setText("无");
                }
                if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                    viewHolder.tv_improve2.setText(bean.getImprove());
                    viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_improve2.setVisibility(View.GONE);
                    viewHolder.tv_improve2.setText("无");
                }
                viewHolder.iv_sh.setVisibility(View.GONE);
                viewHolder.ll_history.setVisibility(View.GONE);
            }
            // Expands or collapses the history content on each click; ll_history itself is hidden
            // in both branches above.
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
            if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                viewHolder.tv_advice.setText(bean.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_advice.setText("无");
                viewHolder.ll_advice.setVisibility(View.GONE);
            }
            if (bean.getImproveAppealReason() != null && !bean.getImproveAppealReason().equals("")) {
                viewHolder.tv_reason.setText(bean.getImproveAppealReason());
                viewHolder.ll_not.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_reason.setText("无");
                viewHolder.ll_not.setVisibility(View.GONE);
            }
            // Runs after both flag branches, so this check decides ll_appeal's final visibility:
            // hidden whenever the appeal advice is empty.
            if (bean.getImproveAppealAdvice() != null && !bean.getImproveAppealAdvice().equals("")) {
                viewHolder.tv_appeal.setText(bean.getImproveAppealAdvice());
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_appeal.setText("无");
                viewHolder.ll_appeal.setVisibility(View.GONE);
            }
            if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                viewHolder.tv_improve.setText(bean.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_improve.setText("无");
                viewHolder.ll_improve.setVisibility(View.GONE);
            }
            // Both photo strips are horizontal; fresh adapters are created on each bind, so
            // earlier click listeners do not carry over between items.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.rv2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 adapter = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 adapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(adapter);
            viewHolder.rv2.setAdapter(adapter2);
            // Without an appeal flag of "1" the Temp photo fields are overwritten with the
            // originals on the bean itself. That change persists, so the itemData that save sends
            // carries it.
            if (bean.getImproveAppealFlag() == null || !bean.getImproveAppealFlag().equals("1")) {
                bean.setPhotosUrlTemp(bean.getPhotosUrl());
                bean.setPhotosTemp(bean.getPhotos());
            }
            // Photo paths are comma-separated. Example: "a.jpg,b.jpg" gives two thumbnails;
            // tapping the second opens the pager at index 1 with both paths prefixed by
            // RequestApi.getBaseUrl().
            if (bean.getPhotosUrlTemp() != null && !bean.getPhotosUrlTemp().equals("")) {
                viewHolder.rv2.setVisibility(View.VISIBLE);
                viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                adapter2.setDatas(Arrays.asList(bean.getPhotosUrlTemp().split(",")));
                adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i, Object imagePath) {
                        Intent intent1 = new Intent(activity, ImagePagerActivity.class);
                        List<String> temp = new ArrayList<>();
                        for (int s = 0; s < adapter2.getAllData().size(); s++) {
                            temp.add(RequestApi.getBaseUrl() + adapter2.getAllData().get(s));
                        }
                        intent1.putExtra("image_urls", (ArrayList<String>) temp);
                        intent1.putExtra("image_index", i);
                        activity.startActivity(intent1);
                    }
                });
            } else {
                viewHolder.ll_myphoto.setVisibility(View.GONE);
            }
            //自主创建的点击图片，进入大图

            if (bean.getPhotosUrl() != null && !bean.getPhotosUrl().equals("")) {
                // Same pager launch for the original photos; when there are none, both the strip
                // and its section are hidden.
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                adapter.setDatas(Arrays.asList(bean.getPhotosUrl().split(",")));
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i, Object imagePath) {
                        Intent intent1 = new Intent(activity, ImagePagerActivity.class);
                        List<String> temp = new ArrayList<>();
                        for (int s = 0; s < adapter.getAllData().size(); s++) {
                            temp.add(RequestApi.getBaseUrl() + adapter.getAllData().get(s));
                        }
                        intent1.putExtra("image_urls", (ArrayList<String>) temp);
                        intent1.putExtra("image_index", i);
                        activity.startActivity(intent1);
                    }
                });
            } else {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            }

        }

        /**
         * Caches every view of an item row; the EditText fields are looked up here but this
         * adapter writes nothing to them.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_memo;
            TextView tv_content;
            TextView tv_improve;
            TextView tv_advice;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_advice2;
            TextView tv_allSame2;
            TextView tv_halfSame2;
            TextView tv_noSame2;
            TextView tv_notApply2;
            TextView tv_improve2;
            TextView tv_appeal;
            RecyclerView rv2;
            LinearLayout ll_old;
            TextView tv_number;
            RecyclerView rvPhoto;
            ImageView iv_sh;
            LinearLayout ll_memo;
            LinearLayout ll_myphoto;
            LinearLayout ll_improve2;
            LinearLayout ll_improve;
            LinearLayout ll_advice;
            LinearLayout ll_advice2;
            LinearLayout ll_not;
            LinearLayout ll_history;
            LinearLayout ll_history_content;
            LinearLayout ll_creatpic;
            TextView tv_reason;
            LinearLayout ll_appeal;
            EditText et_allSameTemp;
            EditText et_halfSameTemp;
            EditText et_noSameTemp;
            EditText et_notApplyTemp;
            EditText et_improveTemp;

            public Holder(View itemView) {
                super(itemView);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
                tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
                tv_advice2 = (TextView) itemView.findViewById(R.id.tv_advice2);
                tv_allSame2 = (TextView) itemView.findViewById(R.id.tv_allSame2);
                tv_halfSame2 = (TextView) itemView.findViewById(R.id.tv_halfSame2);
                tv_noSame2 = (TextView) itemView.findViewById(R.id.tv_noSame2);
                tv_notApply2 = (TextView) itemView.findViewById(R.id.tv_notApply2);
                tv_improve2 = (TextView) itemView.findViewById(R.id.tv_improve2);
                tv_appeal = (TextView) itemView.findViewById(R.id.tv_appeal);
                rv2 = (RecyclerView) itemView.findViewById(R.id.rv2);
                ll_old = (LinearLayout) itemView.findViewById(R.id.ll_old);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                ll_myphoto = (LinearLayout) itemView.findViewById(R.id.ll_myphoto);
                ll_improve2 = (LinearLayout) itemView.findViewById(R.id.ll_improve2);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_advice2 = (LinearLayout) itemView.findViewById(R.id.ll_advice2);
                ll_not = (LinearLayout) itemView.findViewById(R.id.ll_not);
                ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
                ll_history_content = (LinearLayout) itemView.findViewById(R.id.ll_history_content);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
                ll_appeal = (LinearLayout) itemView.findViewById(R.id.ll_appeal);
                et_allSameTemp = (EditText) itemView.findViewById(R.id.et_allSameTemp);
                et_halfSameTemp = (EditText) itemView.findViewById(R.id.et_halfSameTemp);
                et_noSameTemp = (EditText) itemView.findViewById(R.id.et_noSameTemp);
                et_notApplyTemp = (EditText) itemView.findViewById(R.id.et_notApplyTemp);
                et_improveTemp = (EditText) itemView.findViewById(R.id.et_improveTemp);
                iv_sh = (ImageView) itemView.findViewById(R.id.iv_sh);
            }
        }
    }

    /**
     * mode 1 recomputes the summary from the totals fetched by getDate, as getDate does but
     * without touching ll_1. Any other mode uses the Intent extras. If getDate has not answered
     * yet, all totals are 0 and mode 1 shows 0% everywhere.
     */
    public void setData(int mode) {
        if (mode == 1) {
            if (totalStruct == notApplyTotal) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                double sameP = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                BigDecimal sameP2 = new BigDecimal(sameP);
                double sameP3 = sameP2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(sameP3 + "%");
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
            } else {
                double allSame = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal allSame1 = new BigDecimal(allSame);
                double allSame2 = allSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(allSame2 + "%");
                double halfSame = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal halfSame1 = new BigDecimal(halfSame);
                double halfSame2 = halfSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(halfSame2 + "%");
                double noSame = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100;
                BigDecimal noSame1 = new BigDecimal(noSame);
                double noSame2 = noSame1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(noSame2 + "%");
                double sameP = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100;
                BigDecimal sameP2 = new BigDecimal(sameP);
                double sameP3 = sameP2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(sameP3 + "%");
                double score = totalStruct == notApplyTotal ? 0 : (allSameTotal + halfSameTotal * 0.5) / (totalStruct - notApplyTotal) * 100;
                BigDecimal score1 = new BigDecimal(score);
                double score2 = score1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(score2)), new DecelerateInterpolator());
            }
        } else {
            // DecimalFormat rounds HALF_EVEN by default, while the other branch and getDate round
            // HALF_UP, so a value exactly halfway at the third decimal can differ between the
            // tabs.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String score = getIntent().getStringExtra("orgSameSum");
            if (score == null) {
                score = "0";
            }
            // sameSum is a double compared with the int notApplySum. Example: allSame 3, halfSame
            // 1, noSame 1, notApply 2, sameSum 7 give base 5, so 60.00%, 20.00%, 20.00% and 28.57%
            // not applicable.
            if (sameSum == notApplySum) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                tv_notApplyP.setText(sameSum == 0 ? "0%" : decimalFormat.format((notApplySum * 100.00 / sameSum)) + "%");
            } else {
                tv_allSameP.setText(decimalFormat.format((allSameSum * 100.00 / (sameSum - notApplySum))) + "%");
                tv_halfSameP.setText(decimalFormat.format((halfSameSum * 100.00 / (sameSum - notApplySum))) + "%");
                tv_noSameP.setText(decimalFormat.format((noSameSum * 100.00 / (sameSum - notApplySum))) + "%");
                tv_notApplyP.setText(decimalFormat.format((notApplySum * 100.00 / sameSum)) + "%");
            }
            // The ring shows orgSameSum as given, or 0 when it is absent; a non-numeric value
            // makes Float.parseFloat throw NumberFormatException.
            circle_bar.setPercentData(Float.parseFloat(score), new DecelerateInterpolator());
        }
    }

    /**
     * Returns the layout resource for this screen; the bound view ids above must exist in it.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_myreview;
    }
}
