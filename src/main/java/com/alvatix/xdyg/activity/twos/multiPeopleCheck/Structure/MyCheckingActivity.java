/*
 * Shows the detail screen of one check record and lets the user switch between their own check
 * items and everyone's collected results for it. init reads the intent extras and fills the header
 * views. It then starts two requests: getData loads the check items, and getAllPeople loads the
 * people list into selfGroupAdapt. Each getData response regroups the flat item list by model into
 * listMode (one entry per module) and listChild (the items of each module, at the same index).
 * These two lists drive the nested CheckOneAdapt → CheckTwoAdapt/CheckTwoAdapt2 → OtherCheckAdapt
 * adapters. The onlyMine field picks the mode, and getData and the outer adapter both read it, so
 * it must be set before each refetch.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.CheckTwoAdapt;
import com.alvatix.xdyg.adapter.SelfGroupAdapt2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.GroupCheckBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class MyCheckingActivity extends AActivity {

    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    /**
     * Filter popup, built on the first showPopupwindow call and reused after that.
     */
    PopupWindow morePopwin;
    /**
     * Replaced by a new adapter on every successful getData response, so it always matches the
     * latest listMode and listChild.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Mode flag: 1 requests and shows only the current user's items, 0 requests and shows the
     * collected items of all users.
     */
    int onlyMine;
    /**
     * Parsed from the "json" extra in init; later read for isTermCollectIsStart and getUserIsTerm.
     */
    SelfLineBean lineBean;
    /**
     * Built only when a non-empty improverUserId extra arrives, and then holds exactly one user
     * made from the improver id and name extras.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Both ids start empty and are replaced from the intent extras in init; getData, delete,
     * promptEx and getAllPeople all send exUserId.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Flat item list from the last getData response; the grouping loops read it to build listMode
     * and listChild.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in the order each model first appears in list; the open
     * flag controls whether a module row is expanded.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Kept at the same index as listMode: listChild.get(i) holds every item whose model equals
     * listMode.get(i).getModel(). CheckTwoAdapt2 sums these sizes to number items across modules.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    SelfGroupAdapt2 selfGroupAdapt;
    /**
     * Set from the checkUserList response and passed to selfGroupAdapt.
     */
    List<GroupCheckBean> groupCheckBeen;
    /**
     * Check type from the "type" extra; getData sends it as exType, and the tv_r click forwards
     * it.
     */
    int type;

    @Override
    public int setlayout() {
        return R.layout.layout_my_checking;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from CheckBeiZhuActivity. It reads type again
        // here with a default of 0 and passes exUserId and the type as text to clearRed.
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        // The "json" extra carries the SelfLineBean as JSON; Gson rebuilds it through a TypeToken.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_return.setVisibility(View.GONE);
        tv_filter.setText("我的检查项");
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Here the default is -1, unlike onResume, so a missing "type" extra is sent as exType
        // "-1" on the first getData.
        type = getIntent().getIntExtra("type", -1);
        // Passes the header views, the status extra, lineBean and type to getGroup, which is
        // inherited from AActivity.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The status extra must be present, because equals is called on it directly. Status "4" or
        // "5" hides the progress row whatever the improver extras hold.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            // A non-empty improver id yields a one-element selectList6 whose nickname fills
            // tv_progress. Otherwise selectList6 stays null and the check below hides ll_progress.
            if (getIntent().getStringExtra("improverUserId") != null && !getIntent().getStringExtra("improverUserId").equals("")) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            } else {
                tv_progress.setText("");
            }
            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            } else {
                ll_progress.setVisibility(View.GONE);
            }
        }

        // The second constructor argument is true for status "1", or for status "12" while term
        // collection has not started. For example, status "12" with isTermCollectIsStart() true
        // gives false.
        if (getIntent().getStringExtra("status").equals("1") || (getIntent().getStringExtra("status").equals("12") && !lineBean.isTermCollectIsStart())) {
            selfGroupAdapt = new SelfGroupAdapt2(activity, true);
        } else {
            selfGroupAdapt = new SelfGroupAdapt2(activity, false);
        }

        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);
        // The ll row is shown when the task power value is "2" or when the current user is the
        // sender named in the "sendUserId" extra; otherwise it is hidden.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }

        // Starting in mode 1 matches the label set on tv_filter above. getAllPeople runs after
        // selfGroupAdapt is created because its response writes into that adapter.
        onlyMine = 1;
        getData();
        getAllPeople();
    }

    @OnClick({R.id.ll_xia, R.id.tv_r, R.id.tv_cuiban, R.id.tv_delete, R.id.ll_window, R.id.ll_xia2})
    public void onViewClicked(View view) {
        // ButterKnife sends clicks on the six ids listed in @OnClick to this switch.
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                // Toggles the ll_hint panel, and the arrow on iv_header swaps between the down and
                // up icons to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Toggles the header-model list (recyclerView); the arrow on tv_message shows the
                // up icon while the list is visible.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_delete:
                // Deletion goes through a confirmation popup first; the request is sent only from
                // its confirm button.
                inputWindow2();
                break;
            case R.id.tv_cuiban:
                // The reminder request is sent at once, with no confirmation.
                promptEx();
                break;
            case R.id.tv_r:
                // Opens CheckBeiZhuActivity and forwards the record ids, the type, the sender and
                // the improve org name. isMoreCheck comes from lineBean.getUserIsTerm().
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both modes post to termCheckList. Mode 1 sends isCollect=false with the current userId, and
     * mode 0 sends isCollect=true with exId when it is set. The progress dialog opened here is
     * closed in onFinish.
     */
    private void getData() {
        showProgressDialog("获取信息中..");
        String url = "";
        Map<String, String> map = new HashMap<>();
        if (onlyMine == 1) {
            map.put("hospitalId", "" + Tools.getHospitalId(activity));
            map.put("exType", type + "");
            map.put("userId", "" + Tools.getUserid(activity));
            map.put("exUserId", exUserId + "");
            map.put("isCollect", "false");
            map.put("userId", Tools.getUserid(activity) + "");
            url = RequestApi.termCheckList;
        } else {
            url = RequestApi.termCheckList;
            map.put("hospitalId", Tools.getHospitalId(activity) + "");
            map.put("exType", type + "");
            // exId is null when the "exId" extra was missing; the key is then left out of the
            // request.
            if (exId != null) {
                map.put("exId", exId + "");
            }
            map.put("exUserId", exUserId + "");
            map.put("isCollect", "true");

        }
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // listMode and listChild are filled by appending, so they are cleared first.
                // Without that, switching filters or refetching would add duplicate modules.
                JSONObject object = new JSONObject(result);
                listMode.clear();
                listChild.clear();
                list.clear();
                if (onlyMine == 1) {
                    // The literal text "null" counts as empty too, which covers a JSON null read
                    // through getString.
                    String str = object.getJSONObject("result").getString("remarks");
                    // In mode 1 the improve and remake panels are always hidden, so ll_bz ends up
                    // hidden exactly when remarks are empty.
                    ll_improve.setVisibility(View.GONE);
                    ll_remake.setVisibility(View.GONE);

                    if (str == null || str.equals("null") || str.equals("")) {
                        ll_message.setVisibility(View.GONE);
                    } else {
                        ll_message.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(str);
                    }
                    if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                        ll_bz.setVisibility(View.GONE);
                    }
                    // A missing or empty checkBasicModels array hides the whole ll_header block
                    // instead of showing an empty list.
                    checkBasicModels = new Gson().fromJson(object.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModels>>() {
                    }.getType());
                    if (checkBasicModels == null || checkBasicModels.size() == 0) {
                        ll_header.setVisibility(View.GONE);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModels);
                    }
                    list = new Gson().fromJson(object.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());
                    // First pass: it collects the distinct models in first-seen order, and each
                    // starts expanded. Items with models A, B, A, C give listMode [A, B, C].
                    for (int i = 0; i < list.size(); i++) {
                        boolean isHas = false;
                        for (int j = 0; j < listMode.size(); j++) {
                            if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(list.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }

                    // Second pass: it gathers the items of each module, keeping their order. For
                    // the items above, listChild becomes [[A1, A3], [B2], [C4]]. The cost is
                    // modules × items comparisons.
                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> childList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                childList.add(list.get(j));
                            }
                        }
                        listChild.add(childList);
                    }
                    // The new adapter keeps a reference to listChild for the per-module counts,
                    // and setDatas(listMode) supplies one row per module.
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);


                } else {
                    // Mode 0 items carry one getExUserTermModels entry per user instead of a
                    // single result.
                    list = new Gson().fromJson(object.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());
                    // drop the users that have no check results for an item
                    for (int i = 0; i < list.size(); i++) {
                        // The j-- after each remove keeps the loop on the entry that shifted into
                        // slot j. With users [u0 empty, u1 filled], u0 is removed, j goes back to
                        // -1 and then to 0, and u1 is still checked. The beans in list are changed
                        // in place.
                        for (int j = 0; j < list.get(i).getExUserTermModels().size(); j++) {
                            if (list.get(i).getExUserTermModels().get(j).getExItemUserModels() == null || list.get(i).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                                list.get(i).getExUserTermModels().remove(j);
                                j--;
                            }
                        }
                    }
                    // Same two-pass grouping as mode 1, applied to the filtered items.
                    for (int i = 0; i < list.size(); i++) {
                        boolean isHas = false;
                        for (int j = 0; j < listMode.size(); j++) {
                            if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(list.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }

                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> childList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                childList.add(list.get(j));
                            }
                        }
                        listChild.add(childList);
                    }
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                }

            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of getData.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the record info from exInfo and fills the remark panels. It reads from the first
     * element of result.exUserModels, so the array must have at least one entry, or
     * getJSONObject(0) throws JSONException.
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
            public void onResponse(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                Gson gson = new Gson();
                Type type2 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String str = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improve = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String advice = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                String message = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");

                // Each remark panel is shown only for a non-empty value other than the text
                // "null", and otherwise hidden.
                if (str == null || str.equals("null") || str.equals("")) {
                    ll_message.setVisibility(View.GONE);
                } else {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(str);
                }
                if (improve == null || improve.equals("null") || improve.equals("")) {
                    ll_improve.setVisibility(View.GONE);
                } else {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improve);
                }
                // The outer ll_bz block is hidden only when all three inner panels are gone.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }

            }


            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * Builds a full-screen focusable confirmation popup. Confirm sends delete with an empty
     * message and closes the popup; cancel only closes it.
     */
    public void inputWindow2() {

        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        // The true focusable argument lets the popup take key input such as back, so it can close
        // without either button.
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        TextView dialog_msg = (TextView) view.findViewById(R.id.dialogMsg);
        text.setText("提示");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialog_msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed while the popup shows. The dismiss listener restores full opacity
        // on every close path: either button, or back.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Sends exUserId as "ids" along with the message. On success it shows a toast and finishes
     * this activity, because the record it shows has been deleted.
     */
    private void delete(String str) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", str);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);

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


    /**
     * Sends exUserId as "exUserIds"; success only shows a toast and changes no views.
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
            public void onResponse(String result) throws JSONException {

                showToast("已催办");
            }


            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Changes the alpha of this activity's own window to dim the screen behind a popup; 1.0f
     * restores full opacity. FLAG_DIM_BEHIND is added on every call.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The content and the two option listeners are set up only when the popup is created. Dimming
     * and the dismiss listener are applied again on every show.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外边窗口消失
            morePopwin.setOutsideTouchable(true);
            TextView textView = view.findViewById(R.id.tv_tv2);
            textView.setText("我的检查项");
            // The transparent background lets the outside-touch setting take effect while drawing
            // nothing.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));

            // Each option changes the label and onlyMine, then refetches. getData reads onlyMine for
            // both the request and the response handling, so the value has to be set first.
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("我的检查项");
                    onlyMine = 1;
                    getData();
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("全部检查项");

                    onlyMine = 0;
                    getData();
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
        // Drops the popup below the ll_window anchor with no offset.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    /**
     * Outer list: one row per module, with getDatas giving listMode and the list field giving
     * listChild. pos indexes both, so the two must stay at the same indexes.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        @Override
        public void onBind(Holder holder, int pos, SelfOneBean data) {
            // list.size() is the module count. Row 0 of three modules reads "1/3" followed by the
            // module label and name.
            holder.tv_group.setText(pos + 1 + "/" + list.size() + "模块:" + data.getModel());
            // The item count is wrapped in a font tag so Html.fromHtml colors just the number.
            String str = "<font color ='#28C3C8'>" + list.get(pos).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + str + "个查检项"));

            // The outer onlyMine is read at bind time, not when the adapter is built. "My items"
            // binds CheckTwoAdapt and "all items" binds CheckTwoAdapt2. Every refresh builds a new
            // CheckOneAdapt, so all rows of one list use the same mode.
            if (onlyMine == 1) {
                // An open row builds a fresh inner adapter on every bind. This works because the
                // toggle below rebinds all rows.
                if (data.getOpen()) {
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    checkTwoAdapt.setDatas(list.get(pos));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            } else {
                if (data.getOpen()) {
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt2 checkTwoAdapt = new CheckTwoAdapt2(activity, pos);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    checkTwoAdapt.setDatas(list.get(pos));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }

            // Tapping the header flips the open flag, and notifyDataSetChanged rebinds every row
            // so the visibility and arrow icon follow the new state.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
         * Caches the row views so onBind does not search for them again.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group, tv_item_number;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            ImageView iv_group;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);

            }
        }

    }

    /**
     * Second level in mode 0: one row per item of module index, with a nested list of each user's
     * result.
     */
    public class CheckTwoAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt2.Holder> {
        //第二层
        Activity activity;
        int index;

        public CheckTwoAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check_all, parent, false));
        }

        @Override
        public void onBind(Holder holder, int pos, SelfTastBean data) {
            // Numbering runs across modules. start is the item count of all earlier modules in
            // listChild. With module sizes [3, 2], index 1 and pos 0, the label number is 3 + 0 +
            // 1 = 4.
            int start = 0;
            for (int i = 0; i < index; i++) {
                start += listChild.get(i).size();
            }
            // getPersonNum is shown as the case count after the content.
            holder.tv_content.setText((start + pos + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            // The nested adapter gets the same module index and the per-user entries, which
            // getData has already filtered to users with results.
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(data.getExUserTermModels());

        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content;
            TextView tv_memo;
            RecyclerView rv_item;

            public Holder(View itemView) {
                super(itemView);
                rv_item = itemView.findViewById(R.id.rv_item);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
            }
        }
    }


    /**
     * Third level: one row per user's result for an item. Each row reads only the first entry of
     * getExItemUserModels.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        Activity activity;
        TakePhoto2 takePhoto;
        int index;

        public OtherCheckAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check, parent, false));
        }


        @Override
        public void onBind(Holder holder, int pos, SelfTastBean data) {
            holder.tv_chech_name.setText("来自:" + data.getUserName());
            // Both edit icons are hidden, so these rows are read-only.
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_edit2.setVisibility(View.GONE);
            if (data.getExItemUserModels() != null && data.getExItemUserModels().size() != 0) {

                // Holders are reused, so every branch either sets the text and shows its panel or
                // clears the text and hides it. A recycled row cannot keep another user's text.
                if (data.getExItemUserModels().get(0).getImprove() != null && !data.getExItemUserModels().get(0).getImprove().equals("")) {
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                } else {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }

                if (data.getExItemUserModels().get(0).getAdvice() != null && !data.getExItemUserModels().get(0).getAdvice().equals("")) {
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                } else {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }


                // The four counts are printed as numbers. Only the first three are recolored
                // below: grey when zero, otherwise their own highlight color.
                holder.tv_allSame.setText(data.getExItemUserModels().get(0).getAllSame() + "");
                holder.tv_halfSame.setText(data.getExItemUserModels().get(0).getHalfSame() + "");
                holder.tv_noSame.setText(data.getExItemUserModels().get(0).getNoSame() + "");
                holder.tv_notApply.setText(data.getExItemUserModels().get(0).getNotApply() + "");
                // Both branches set a color, so a recycled row never keeps the previous user's
                // color.
                if (data.getExItemUserModels().get(0).getAllSame() == 0) {
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getExItemUserModels().get(0).getHalfSame() == 0) {
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getExItemUserModels().get(0).getNoSame() == 0) {
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                }

                // A new TakePhoto2 is built per bind and wired to this row's photo list and count
                // label, then given the row position and module index.
                takePhoto = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num,
                        null, null, null, null);
                takePhoto.take2(pos, index);
                // Each comma-separated URL is passed to ComprossBit in order: "a.jpg,b.jpg" gives
                // two calls. An empty value gives one call with "" and hides the picture panel.
                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    for (int j = 0; j < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length; j++) {
                        takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[j]);
                    }
                } else {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                }


            } else {
                // With no result entry, all four counts show "0" in grey and both text panels are
                // hidden.
                holder.tv_allSame.setText("0");
                holder.tv_halfSame.setText("0");
                holder.tv_noSame.setText("0");
                holder.tv_notApply.setText("0");
                holder.ll_tvAdvice.setVisibility(View.GONE);
                holder.ll_tvProblem.setVisibility(View.GONE);
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));//设置字体颜色
            }

        }


        /**
         * Looks up the views of item_other_check once per holder.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_chech_name, tv_pic_num, tv_advice, tv_allSame, tv_halfSame, tv_noSame, tv_problem, tv_notApply;
            RecyclerView rvPhoto;
            LinearLayout ll_picture2;
            RelativeLayout ll_tvAdvice, ll_tvProblem;
            ImageView iv_edit, iv_edit2;

            public Holder(View itemView) {
                super(itemView);
                tv_chech_name = itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                iv_edit = itemView.findViewById(R.id.iv_edit);
                iv_edit2 = itemView.findViewById(R.id.iv_edit2);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
            }
        }
    }

    /**
     * Posts exUserId to checkUserList and gives the parsed GroupCheckBean list to selfGroupAdapt.
     * No progress dialog is shown, and onFinish does nothing.
     */
    private void getAllPeople() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.checkUserList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                groupCheckBeen = new ArrayList<>();
                JSONObject object = new JSONObject(result);
                // The "result" field holds the JSON array that Gson turns into the list; this
                // replaces the empty list created just above.
                groupCheckBeen = new Gson().fromJson(object.getString("result"), new TypeToken<List<GroupCheckBean>>() {
                }.getType());
                selfGroupAdapt.setDatas(groupCheckBeen);
            }

            @Override
            public void onFinish() {


            }
        });
    }
}
