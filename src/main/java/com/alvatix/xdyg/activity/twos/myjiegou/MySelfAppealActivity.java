/*
 * Shows the detail screen for one checklist result. On start it sends three independent requests:
 * one recounts the scores into the percentage labels and the ring, one loads the remarks and the
 * basic header rows, and one loads the checklist items, which are grouped by module into a nested
 * list. The outer adapter draws one collapsible block per module, and each block hosts an inner
 * adapter for that module's items; both adapters read the activity's shared group lists. The
 * buttons shown depend on the caller's rights and lead to delete, reminder, finish-with-remark and
 * trace flows through popups that dim the window while they are open.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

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

public class MySelfAppealActivity extends AActivity {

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
    @BindView(R.id.view_before)
    View view_before;
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.view_after)
    View view_after;
    @BindView(R.id.tv_after)
    TextView tv_after;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_stic)
    TextView tv_stic;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;

    /**
     * Both identifiers start empty and are overwritten in init from intent extras, which may be
     * null. getData skips exId when it is null, but exUserId is appended with string
     * concatenation, so a missing extra is sent as the text "null".
     */
    String exId="";
    String exUserId="";
    /**
     * Holds the flat item list most recently parsed by getData. save builds its own local list
     * under the same name, which hides this field inside that method.
     */
    List<SelfTastBean> list=new ArrayList<>();
    List<CheckBasicModels> checkBasicModels=new ArrayList<>();
    SelfAppealAdapt selfAppealAdapt;
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * listMode and listChild run in parallel. The module at index j of listMode owns the items in
     * listChild.get(j). getData clears and refills both together, and SelfAppealAdapt keeps a
     * reference to this same listChild object rather than a copy of it.
     */
    List<SelfOneBean> listMode=new ArrayList<>();
    List<List<SelfTastBean>> listChild=new ArrayList<>();
    /**
     * Declared for gallery results but never assigned in the code shown.
     */
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Task kind taken from the intent. init reads it with a default of -1 and onResume with a
     * default of 0, so when the extra is absent the value depends on which of the two ran last. 10
     * switches the statistics title, and 7 or 9 allow falling back to the current user as the
     * improver.
     */
    int type;
    /**
     * These recount totals are filled only by the getDate response. Until that response arrives
     * they are all 0, which makes totalStruct equal notApplyTotal, so a call to setData(1) before
     * then takes its all-zero branch.
     */
    double totalN;
    double totalStruct;
    double allSameTotal;
    double halfSameTotal;
    double noSameTotal;
    double notApplyTotal;
    /**
     * Stays null unless init builds it. When built it holds exactly one user, whose nickname init
     * shows in tv_progress.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Parsed from the "json" intent extra in init. tv_r reads its user-term flag when it opens the
     * trace screen, so init must have run before that button is usable.
     */
    SelfLineBean lineBean;
    double notApplyScore;

    /**
     * Re-reads the task type on every resume and passes the intent's exUserId and type, as a
     * string, to clearRed. The default here is 0, unlike init's -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Closes the screen without sending anything, so any count edits still held in the item list
     * are dropped.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * One handler serves every bound button. The two tabs redraw the statistics from different
     * sources, the two arrow rows toggle panel visibility and swap the arrow icon, and the action
     * buttons open confirmation popups or start requests.
     */
    @OnClick({
            R.id.ll_xia, R.id.ll_before, R.id.ll_after, R.id.ll_window, R.id.ll_xia2, R.id.tv_delete, R.id.tv_cuiban, R.id.tv_r,R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_finish:
                inputWindow4();
                break;
            case R.id.ll_xia2:
                // Shows or hides the basic header rows. The arrow icon points up while the list is
                // visible and down while it is hidden.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);

                }
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_after:
                // The "after" tab recomputes the percentages from the recount fields that getDate
                // filled, via setData(1). The matching underline view is made visible and the
                // other becomes INVISIBLE, so the layout does not shift.
                tv_after.setSelected(true);
                tv_before.setSelected(false);
                view_after.setVisibility(View.VISIBLE);
                view_before.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            case R.id.ll_before:
                // The "before" tab shows the original figures passed in by the launching screen,
                // via setData(2), rather than the recount.
                tv_before.setSelected(true);
                tv_after.setSelected(false);
                view_before.setVisibility(View.VISIBLE);
                view_after.setVisibility(View.INVISIBLE);
                setData(2);
                break;
            case R.id.ll_xia:
                // Collapses or expands the hint panel under the header, using the same arrow-icon
                // convention as the header rows.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_r:
                // Opens the trace screen with the current identifiers and the sender and
                // organisation extras passed straight through. lineBean must be non-null here,
                // because its user-term flag is read directly.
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
     * Runs the screen setup. It parses lineBean, fills the header through getGroup, picks the
     * improver to show, decides which action buttons the caller may use, and then fires getTable
     * and getData. getDate is fired earlier in the method, but it reads exUserId from the intent
     * directly, so it does not depend on the assignments below.
     */
    @Override
    public void init() {
        Gson gs = new Gson();
        // Gson turns the "json" extra into the SelfLineBean that getGroup and the tv_r button use.
        lineBean = gs.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The second data block stays hidden, and the top-right text button is repurposed as the
        // trace entry in white.
        ll_data2.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        getDate();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // -1 is the default here, so a missing extra matches none of the type checks below (10, 7
        // or 9).
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0),ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state
                , getIntent().getStringExtra("status"), tv_time, tv_no, type_4,lineBean, type);
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 an improver always exists. It is the intent's name and id when both
        // are present, and otherwise the logged-in user from Tools. For other types it exists only
        // when both extras are present, and otherwise selectList6 stays null.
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
        // The null check covers the non-7/9 case where no improver extras were passed. get(0) is
        // only reached when the list holds its single entry.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());

        }
        // Rights decide the action bar. A task-power value of "2", or being the sender, shows
        // reminder, finish and delete. A user who matches only the userIds extra sees finish
        // alone. Anyone else gets no action bar at all. For example, a plain assignee (power "1",
        // not the sender, id equal to userIds) sees only the finish button.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) || Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
            ll.setVisibility(View.VISIBLE);
            if (!Tools.getHasTaskPower(activity).equals("2") && !Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                tv_cuiban.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                if (Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"))) {
                    tv_finish.setVisibility(View.VISIBLE);
                } else {
                    tv_finish.setVisibility(View.GONE);

                }
            } else {
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
            }
        } else {
            ll.setVisibility(View.GONE);
        }
        // These two requests and getDate run at the same time with no ordering between them.
        // getData opens the progress dialog, and whichever of getData or getTable finishes first
        // dismisses it.
        getTable();
        getData(0);

    }

    /**
     * Loads the remark texts and the basic header rows for this record. Remarks come only from the
     * first entry of exUserModels, and an empty or missing array raises JSONException inside the
     * callback.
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
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // With org.json, getString on a JSON null yields the text "null", which is why
                // each remark below is tested against "null" as well as against empty.
                String shuoming = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improve = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String appeal = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                String message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // A remark panel is shown only when its text is non-empty and not the literal
                // "null".
                if (shuoming!=null&&!shuoming.equals("null")&&!shuoming.equals("")){
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(shuoming);
                }else {
                    ll_message.setVisibility(View.GONE);                }
                if (improve!=null&&!improve.equals("null")&&!improve.equals("")){
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improve);
                }else {
                    ll_improve.setVisibility(View.GONE);                }
                // One slot serves two remarks: the appeal-review refusal text takes priority over
                // the flow message, and ll_remake is hidden only when both are absent. Nothing
                // here ever sets ll_remake back to VISIBLE.
                if (appeal!=null&&!appeal.equals("")&&!appeal.equals("null")){
                    tv_text.setText("申诉复核拒绝备注");
                    tv_remake.setText(appeal);
                }
                else if (message!=null&&!message.equals("")&&!message.equals("null")){
                    tv_text.setText("流转备注");
                    tv_remake.setText(message);
                }else {
                    ll_remake.setVisibility(View.GONE);                }
                // The whole remarks area hides only when all three remark panels are hidden. If
                // any one is visible, the container stays.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // The basic rows are kept in the field because save later sends their ids and
                // values back. A missing or empty array is replaced by an empty list, so later
                // loops see zero rows instead of null.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    checkBasicModels = new ArrayList<>();
                    ll_header.setVisibility(View.GONE);
                } else {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);

                }

            }
        });
    }

    /**
     * Loads the checklist items and rebuilds the module grouping. isBad 1 adds the isBad flag to
     * request only problem items, and any other value requests all of them. A new outer adapter is
     * created and attached on every call, so each reload starts with all modules expanded.
     */
    private void getData(int isBad) {
        // The dialog is dismissed in onFinish below, which runs after either the success callback
        // or the failure callback.
        showProgressDialog("获取数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        // exId is sent only when present. exUserId is always sent and becomes the text "null" when
        // missing.
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        if (isBad == 1) {
            map.put("isBad", "1");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gs = new Gson();
                // The result array replaces the flat list wholesale. The grouping below is then
                // rebuilt from scratch on top of the cleared lists.
                list = gs.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listChild.clear();
                listMode.clear();
                // The first pass collects distinct model names in the order they first appear.
                // Every new module starts open. For example, items with models A, B, A give
                // listMode [A, B].
                for (int i = 0; i < list.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // The second pass collects each module's items in their original order. For items
                // 1:A, 2:B, 3:A it gives listChild [[1, 3], [2]], with the same index as listMode.
                for (int j = 0; j < listMode.size(); j++) {
                    List<SelfTastBean> listc = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            listc.add(list.get(i));
                        }
                    }
                    listChild.add(listc);

                }
                // The adapter takes listChild for the item rows and listMode for the module
                // headers, so both lists must be filled before this point.
                selfAppealAdapt = new SelfAppealAdapt(listChild, activity);
                myRecycleView.setAdapter(selfAppealAdapt);
                selfAppealAdapt.setDatas(listMode);

            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the edited item counts and the basic header values. type "1" saves a draft and "2"
     * submits. The request is refused locally while any item is still open for editing.
     */
    private void save(String type) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        List<SelfTastBean> listChange = new ArrayList<>();
        // Any item whose visible flag is true is still being edited. The toast names it with
        // 1-based numbers, so the second item of the first module reads as module 1, item 2, and
        // the dialog opened above is closed again before returning.
        for (int i = 0; i < listChild.size(); i++) {
            for (int j = 0; j < listChild.get(i).size(); j++) {
                if (listChild.get(i).get(j).getVisible() == true) {
                    int q = i + 1;
                    int w = j + 1;
                    showToast("模块" + q + "第" + w + "个检查项正在修改中，请先修改完成再进行操作");
                    dismissProgressDialog();
                    return;
                }
            }
        }
        // All module groups are flattened back into one list in module order, which is the payload
        // sent as itemData.
        for (int i = 0; i < listChild.size(); i++) {
            listChange.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        // The status and the improver fields are copied from the launching intent unchanged. The
        // improver id and name are each sent only if present.
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", exId);
        // A draft clears every item's appeal flag to "0" and sends commit and review as "0".
        if (type.equals("1")) {//暂存
            map.put("message", "");
            map.put("improveReview", "0");
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            for (int k = 0; k < listChange.size(); k++) {
                listChange.get(k).setImproveAppealFlag("0");
            }
        } else if (type.equals("2")) {//提交
            map.put("isImprove", "1");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            // On submit, an item whose four edited counts do not add up to its case count is
            // flagged "2", and otherwise "1". For example, with counts 3+1+0+1=5 and personNum
            // "6", the flag is "2". personNum must parse as an integer, or the loop throws.
            for (int k = 0; k < listChange.size(); k++) {
                if (listChange.get(k).getAllSameTemp() + listChange.get(k).getHalfSameTemp() + listChange.get(k).getNoSameTemp() +
                        listChange.get(k).getNotApplyTemp() != Integer.parseInt(listChange.get(k).getPersonNum())) {
                    listChange.get(k).setImproveAppealFlag("2");
                } else {
                    listChange.get(k).setImproveAppealFlag("1");
                }
            }

        }
        map.put("itemData", gson.toJson(listChange));
        List<Map<String, Object>> list = new ArrayList<>();
        // Each basic row is sent as an integer id plus its value. An id that is not numeric makes
        // parseInt throw before the request is sent.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map1.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list.add(map1);
        }
        map.put("extraBasicData", new Gson().toJson(list));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Any success response closes the screen. Failure only shows the error, so the
                // user stays on the screen with the edits kept.
                showToast("提交成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    //删除确认弹窗
    public void inputWindow2() {
        // Shows a full-screen confirmation popup before deletion. It dims the window while open,
        // and the dismiss listener restores full opacity on every exit path.
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tv;
        Button Button1;
        Button Button2;
        TextView dialogmsg;
        tv = (TextView) popView.findViewById(R.id.text);
        Button1 = (Button) popView.findViewById(R.id.dialog_yes);
        Button2 = (Button) popView.findViewById(R.id.dialog_no);
        dialogmsg = (TextView) popView.findViewById(R.id.dialogMsg);
        tv.setText("提示");
        Button1.setText("确定");
        Button2.setText("取消");
        dialogmsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
        // Confirming deletes with an empty message and closes the popup straight away, without
        // waiting for the request.
        Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);//设置背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //删除
    private void delete(String title) {
        // Deletes this result record. The single exUserId is sent under the plural key "ids",
        // together with the given message. A success response closes the screen.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", title);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //催办
    private void promptEx() {
        // Sends a reminder for this record's exUserId. Unlike delete and finish, success only
        // shows a toast and the screen stays open.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The filter popup is created on first use and reused afterwards, so its two choices are wired
     * only once.
     */
    PopupWindow morePopwin;

    /**
     * Opens the item filter under the filter row. Choosing one option sets the label and reloads
     * with getData(1) for problem items only, and the other reloads with getData(0) for all items.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View popwin_user = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(popwin_user);
            morePopwin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // A fully transparent background drawable is set alongside outside-touchable, which is
            // what lets a touch outside the popup close it on older platform versions.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popwin_user.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });

            popwin_user.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);//设置背景透明度
        // The dismiss listener is set again on each show, paired with the dim applied just above
        // it, so closing the popup by any means restores opacity.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);

    }

    //设置屏幕透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the opacity of the activity's own window: 0.7 while a popup is open, 1 once it
        // closes. Popups call this before showing and again from their dismiss listeners.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    //确认完成弹窗
    public void inputWindow4() {
        // Asks the user to confirm ending the flow. Confirming closes this popup and opens the
        // remark popup, and no request is sent from here.
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        //设置显示的位置
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tv;
        Button Button1;
        Button Button2;
        TextView dialogmsg;
        tv = (TextView) popView.findViewById(R.id.text);
        dialogmsg = (TextView) popView.findViewById(R.id.dialogMsg);
        Button1 = (Button) popView.findViewById(R.id.dialog_yes);
        Button2 = (Button) popView.findViewById(R.id.dialog_no);
        dialogmsg.setText("此检查表尚未完成改进，是否确认结束？");
        dialogmsg.setTextSize(15);
        dialogmsg.setTextColor(getResources().getColor(R.color.black));
        tv.setText("确认完成");
        Button1.setText("确定");
        Button2.setText("取消");
        Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
        Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup closes before the remark popup opens, so its dismiss listener does
                // not reset the remark popup's 0.7 dim.
                mPopWindow.dismiss();
                inputWindow6();
            }
        });
        setBackgroundAlpha(0.7f);//设置背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    //完成备注弹窗
    public void inputWindow6() {
        // Collects the remark that finishing requires and passes the trimmed text to changeStatus.
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tv;
        Button Button1;
        Button Button2;
        tv = (TextView) popView.findViewById(R.id.text);
        Button1 = (Button) popView.findViewById(R.id.bt_yes);
        Button2 = (Button) popView.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) popView.findViewById(R.id.et_msg);
        et_msg.setHint("请输入备注（必填）");
        tv.setText("备注");
        Button1.setText("确定");
        Button2.setText("取消");
        Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
        Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank remark shows a toast, and no request is sent. The popup closes in both
                // cases, so the user has to start again from the finish button.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("请填写备注");
                } else {
                    changeStatus(et_msg.getText().toString().trim());
                }
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);//设置背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    //完成
    private void changeStatus(String message) {
        // Finishes the flow for this exUserId with the given remark. Success closes the screen,
        // and failure shows the error and leaves the screen open.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已完成");
                finish();
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
    //重新统计得分
    private void getDate() {
        // Asks the server to recount the points without saving (isNotSave "1") and stores the
        // seven totals in fields. It fills the four percentage labels, the ring and the
        // changed-score hint for the "after" view, and setData(1) later redraws from these same
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("isNotSave", "1");
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("result");
                // getDouble throws if any key is missing, which aborts the whole update, and no
                // label is then touched.
                totalN = jsonObject.getDouble("totalN");
                totalStruct = jsonObject.getDouble("totalStruct");
                allSameTotal = jsonObject.getDouble("allSameTotal");
                halfSameTotal = jsonObject.getDouble("halfSameTotal");
                noSameTotal = jsonObject.getDouble("noSameTotal");
                notApplyTotal = jsonObject.getDouble("notApplyTotal");
                notApplyScore = jsonObject.getDouble("notApplyScore");
                //判断是否全为不适用
                if (totalStruct == notApplyTotal) {
                    // When every case is not applicable, the three match rates show 0% and the
                    // ring 0. The not-applicable rate is still computed, so 8 of 8 shows 100.0%.
                    tv_allSameP.setText("0%");
                    tv_halfSameP.setText("0%");
                    tv_noSameP.setText("0%");
                    // The guard for totalStruct 0 avoids 0/0, which would give NaN and make the
                    // BigDecimal constructor throw.
                    double total = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.0;
                    // BigDecimal built from a double takes its exact binary value, so a half-way
                    // value that is not exact in binary, such as some .xx5 results, can round down
                    // instead of up.
                    BigDecimal b = new BigDecimal(total);
                    double sum = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(sum + "%");
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
                    // In the all-not-applicable case, the changed-score hint appears when the
                    // passed original score is present and not zero, since the recount ring shows
                    // 0 here.
                    if (getIntent().getStringExtra("orgSameSum") != null && Double.parseDouble(getIntent().getStringExtra("orgSameSum")) != 0) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                } else {
                    // Each match rate divides by the cases that do apply. For example, with
                    // totalStruct 20, notApplyTotal 4, allSame 10, halfSame 4 and noSame 2, the
                    // rates are 62.5%, 25.0% and 12.5%. The guard repeats the outer check and
                    // cannot fire in this branch.
                    double allSameT = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100.0;
                    BigDecimal b = new BigDecimal(allSameT);
                    double allSameSumT = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_allSameP.setText(allSameSumT + "%");
                    double halfSameT = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100.0;
                    BigDecimal c = new BigDecimal(halfSameT);
                    double halfSameSumT = c.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_halfSameP.setText(halfSameSumT + "%");
                    double nosameT = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100.0;
                    BigDecimal d = new BigDecimal(nosameT);
                    double noSameSumT = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_noSameP.setText(noSameSumT + "%");

                    // The not-applicable rate uses the full total instead: 4 of 20 gives 20.0%.
                    double notApply = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.0;
                    BigDecimal e = new BigDecimal(notApply);
                    double notApplySumT = e.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_notApplyP.setText(notApplySumT + "%");

                    // Half matches count for half a point. With the example above, (10 + 4×0.5)/16
                    // = 0.75, which becomes 75.0 on the ring.
                    double a = allSameTotal + halfSameTotal * 0.5;
                    double b1 = totalStruct == notApplyTotal ? 0 : a / (totalStruct - notApplyTotal);
                    double d1 = b1 * 100.0;
                    BigDecimal f = new BigDecimal(d1);
                    double sum = f.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The rounded double is turned into text and parsed back to a float for the
                    // ring's animated setter.
                    circle_bar.setPercentData(Float.parseFloat(String.valueOf(sum)), new DecelerateInterpolator());
                    // The hint shows only when an original score was passed and, rounded to two
                    // places, differs from the recount. For example, "75.004" rounds to 75.0,
                    // equal to the ring, so the hint stays hidden.
                    if (getIntent().getStringExtra("orgSameSum") != null && new BigDecimal(Double.parseDouble(getIntent().getStringExtra("orgSameSum"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() != sum) {
                        ll_1.setVisibility(View.VISIBLE);
                    } else {
                        ll_1.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }
        });
    }
    //切换百分比
    public void setData(int position) {
        // Redraws the four labels and the ring for the chosen tab. 1 repeats getDate's math on the
        // stored recount fields, and any other value uses the original figures passed in the
        // intent.
        if (position == 1) {//申诉复核
            //判断是否全为不适用
            if (totalStruct == notApplyTotal) {
                // This branch mirrors getDate's all-not-applicable case on the cached totals, but
                // it does not touch the changed-score hint.
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                double total = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.0;
                BigDecimal b = new BigDecimal(total);
                double sum = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(sum + "%");
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(0)), new DecelerateInterpolator());
            } else {
                // The same formulas and rounding as getDate are used, so switching back to this
                // tab reproduces the recount view exactly.
                double allSameT = totalStruct == notApplyTotal ? 0 : allSameTotal / (totalStruct - notApplyTotal) * 100.0;
                BigDecimal b = new BigDecimal(allSameT);
                double allSameSumT = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(allSameSumT + "%");
                double halfSameT = totalStruct == notApplyTotal ? 0 : halfSameTotal / (totalStruct - notApplyTotal) * 100.0;
                BigDecimal c = new BigDecimal(halfSameT);
                double halfSameSumT = c.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(halfSameSumT + "%");
                double nosameT = totalStruct == notApplyTotal ? 0 : noSameTotal / (totalStruct - notApplyTotal) * 100.0;
                BigDecimal d = new BigDecimal(nosameT);
                double noSameSumT = d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(noSameSumT + "%");

                double notApply = totalStruct == 0 ? 0 : notApplyTotal / totalStruct * 100.0;
                BigDecimal e = new BigDecimal(notApply);
                double notApplySumT = e.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(notApplySumT + "%");

                double a = allSameTotal + halfSameTotal * 0.5;
                double b1 = totalStruct == notApplyTotal ? 0 : a / (totalStruct - notApplyTotal);
                double d1 = b1 * 100.0;
                BigDecimal f = new BigDecimal(d1);
                double sum = f.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(sum)), new DecelerateInterpolator());
            }
        } else {//原始
            // "##0.00" always prints two decimals and at least one integer digit. For example, 3
            // of 8 applicable cases prints 37.50.
            DecimalFormat def = new DecimalFormat("##0.00");
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            // sameSum is read as a double. Android returns the 0 default if the extra was stored
            // under another type, which leads into the all-zero branch below.
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            if (orgSameSum == null) {
                orgSameSum = "0";
            }

            // The original counts use the same rule as the recount. When the total equals the
            // not-applicable count, only that rate is computed, and a total of 0 shows 0% to avoid
            // dividing by zero.
            if (sameSum == notApplySum) {
                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                tv_notApplyP.setText(sameSum == 0 ? "0%" : def.format(notApplySum * 100.0 / sameSum) + "%");
            } else {
                // The match rates divide by the applicable cases. With allSame 3, total 10 and
                // notApply 2, the result is 3×100/8 = 37.50%.
                tv_allSameP.setText(def.format(allSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_halfSameP.setText(def.format(halfSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_noSameP.setText(def.format(noSameSum * 100.0 / (sameSum - notApplySum)) + "%");
                tv_notApplyP.setText(def.format(notApplySum * 100.0 / (sameSum)) + "%");
            }
            // The ring shows the passed original score as given, not recomputed. A missing extra
            // becomes "0", and non-numeric text makes parseFloat throw.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());

        }

    }

    /***
     * 操作选择弹窗
     */
    void PopupWindow3() {
        // A bottom action sheet with the second and fifth rows hidden. The first row opens the
        // finish confirmation, the third opens the delete confirmation, and the fourth just closes
        // the sheet.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        //设置显示的位置
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        LinearLayout ll1, ll2, ll3, ll4;
        ll1 = (LinearLayout) popView.findViewById(R.id.ll_1);
        ll2 = (LinearLayout) popView.findViewById(R.id.ll_2);
        ll3 = (LinearLayout) popView.findViewById(R.id.ll_3);
        ll4 = (LinearLayout) popView.findViewById(R.id.ll_4);
        LinearLayout ll5 = (LinearLayout) popView.findViewById(R.id.ll_5);
        ll5.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow4();
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        setBackgroundAlpha(0.7f);//设置背景透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_myappeal;
    }

    /**
     * Draws the item rows of one module. Each row switches between an edit form and a read-only
     * view based on the item's visible flag. The edit form works on the item's temp fields, and
     * the read-only view shows either the temp or the original values depending on the appeal
     * flag.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {
        Activity activity;
        /**
         * The module position is stored when the adapter is created, but onBind does not read it.
         */
        int index;

        public CheckAppealAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_myappeal, viewGroup, false);
            return new Holder(view);

        }

        /**
         * Sets one item row. The visible flag chooses the edit form over the old-values block. An
         * appeal flag of "1" marks temp values worth keeping, while any other flag makes the temps
         * be reseeded from the originals. The original counts and colours, the photos and the
         * plus/minus buttons are then wired for both modes.
         */
        @Override
        public void onBind(Holder holder, int i, SelfTastBean itemscore) {
            holder.iv_jianyi.setVisibility(View.VISIBLE);
            holder.tv_jianyi.setVisibility(View.GONE);
            // The history row is hidden in edit mode straight away. In view mode it is handled
            // further down.
            if (itemscore.getVisible() == false) {
                holder.ll_xiugai.setVisibility(View.GONE);
                holder.ll_old.setVisibility(View.VISIBLE);
            } else {
                holder.ll_xiugai.setVisibility(View.VISIBLE);
                holder.ll_old.setVisibility(View.GONE);
                holder.ll_history.setVisibility(View.GONE);
            }
            // The reason row appears only for a non-empty appeal reason. The "无" text is still
            // placed in the hidden view as a fallback.
            if (itemscore.getImproveAppealReason() != null && !itemscore.getImproveAppealReason().equals("")) {
                holder.tv_reason.setText(itemscore.getImproveAppealReason());
                holder.ll_not.setVisibility(View.VISIBLE);
            } else {
                holder.tv_reason.setText("无");
                holder.ll_not.setVisibility(View.GONE);
            }
            // The visibility set just above serves as the mode test for the rest of the method, so
            // the two branches depend on the visible flag having been applied first.
            if (holder.ll_xiugai.getVisibility() == View.VISIBLE) {
                holder.et_appeal.setFocusableInTouchMode(true);
                if (getAllData().get(i).getImproveAppealAdvice() != null && !itemscore.getImproveAppealAdvice().equals("")) {
                    holder.et_appeal.setText(itemscore.getImproveAppealAdvice());
                } else {
                    holder.et_appeal.setText("");
                }
                holder.ll_reason2.setVisibility(View.GONE);
                holder.ll_appeal.setVisibility(View.VISIBLE);
                // Flag "1" means the temps already hold edited values, so the improvement and
                // advice temps are shown as they are, with null shown as empty.
                if (itemscore.getImproveAppealFlag() != null && itemscore.getImproveAppealFlag().equals("1")) {
                    if (itemscore.getImproveTemp() == null) {
                        holder.et_improveTemp.setText("");
                    } else {
                        holder.et_improveTemp.setText(itemscore.getImproveTemp());
                    }
                    if (itemscore.getAdviceTemp() == null) {
                        holder.et_adviceTemp.setText("");
                    } else {
                        holder.et_adviceTemp.setText(itemscore.getAdviceTemp());
                    }
                } else {

                    // Any other flag copies the four original counts and the texts into the temps
                    // on every bind. Until the flag becomes "1", counts typed into the form are
                    // replaced by the originals whenever the row is bound again.
                    itemscore.setAllSameTemp(itemscore.getAllSame());
                    itemscore.setHalfSameTemp(itemscore.getHalfSame());
                    itemscore.setNoSameTemp(itemscore.getNoSame());
                    itemscore.setNotApplyTemp(itemscore.getNotApply());

                    if (itemscore.getImprove() == null) {
                        itemscore.setImproveTemp("");
                        holder.et_improveTemp.setText("");
                    } else {
                        itemscore.setImproveTemp(itemscore.getImprove());

                        holder.et_improveTemp.setText(itemscore.getImprove());
                    }
                    if (itemscore.getAdvice() == null) {
                        itemscore.setAdviceTemp("");
                        holder.et_adviceTemp.setText("");
                    } else {
                        itemscore.setAdviceTemp(itemscore.getAdvice());
                        holder.et_adviceTemp.setText(itemscore.getAdvice());
                    }
                }

                // The count fields always show the temps, which by this point hold either kept
                // edits or freshly copied originals.
                holder.et_allSameTemp.setText(itemscore.getAllSameTemp() + "");
                holder.et_halfSameTemp.setText(itemscore.getHalfSameTemp() + "");
                holder.et_noSameTemp.setText(itemscore.getNoSameTemp() + "");
                holder.et_notApplyTemp.setText(itemscore.getNotApplyTemp() + "");
            } else {//查看
                itemscore.getAllSameTemp();
                itemscore.getNotApplyTemp();
                //例数须为数字
                Integer.parseInt(itemscore.getPersonNum());
                holder.et_appeal.setFocusableInTouchMode(false);
                // In view mode, flag "1" shows the appeal block in place of the second reason row,
                // and any other flag shows the reason row. The reason text is set only when
                // present, so a recycled row can still hold a previous item's reason.
                if (itemscore.getImproveAppealFlag() != null && itemscore.getImproveAppealFlag().equals("1")) {
                    holder.ll_reason2.setVisibility(View.GONE);
                    holder.ll_appeal.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_reason2.setVisibility(View.VISIBLE);
                    if (itemscore.getImproveAppealReason() != null) {
                        holder.tv_reason2.setText(itemscore.getImproveAppealReason());
                    }
                    holder.ll_appeal.setVisibility(View.GONE);
                }
            }
            // Numbering restarts at 1 inside each module because i is the position within this
            // adapter.
            holder.tv_number.setText(i + 1 + "、");
            holder.tv_content.setText(itemscore.getContent() + "(共" + itemscore.getPersonNum() + "例）");
            if (itemscore.getMemo() == null || itemscore.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(itemscore.getMemo());
            }
            holder.tv_allSame.setText(itemscore.getAllSame() + "例");
            holder.tv_halfSame.setText(itemscore.getHalfSame() + "例");
            holder.tv_noSame.setText(itemscore.getNoSame() + "例");
            holder.tv_notApply.setText(itemscore.getNotApply() + "例");
            // A count of zero is drawn in the grey tv_8 colour. Non-zero counts use the category
            // colour: normal for full match, yellow for half, red for no match.
            if (itemscore.getAllSame() == 0) {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (itemscore.getHalfSame() == 0) {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (itemscore.getNoSame() == 0) {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // The first history row hides when not-applicable plus full match covers every case.
            // For example, with personNum "5", allSame 4 and notApply 1, it hides, while allSame 3
            // and notApply 1 shows it.
            if ((itemscore.getNotApply() + itemscore.getAllSame()) == Integer.parseInt(itemscore.getPersonNum())) {
                holder.ll_history1.setVisibility(View.GONE);
            } else {
                holder.ll_history1.setVisibility(View.VISIBLE);
            }
            // In view mode the second column of counts comes from the temps when the flag is "1"
            // and from the originals otherwise, so an unsubmitted edit is never shown as a result.
            if (holder.ll_xiugai.getVisibility() == View.GONE) {
                if (itemscore.getImproveAppealFlag() != null && itemscore.getImproveAppealFlag().equals("1")) {
                    holder.ll_history.setVisibility(View.GONE);
                } else {
                    holder.ll_history.setVisibility(View.GONE);
                }
                // Advice and improvement follow the same source as the counts: temp texts for flag
                // "1", originals otherwise. An empty value hides its row.
                if (itemscore.getImproveAppealFlag() != null && itemscore.getImproveAppealFlag().equals("1")) {
                    holder.tv_allSame2.setText(itemscore.getAllSameTemp() + "例");
                    holder.tv_halfSame2.setText(itemscore.getHalfSameTemp() + "例");
                    holder.tv_noSame2.setText(itemscore.getNoSameTemp() + "例");
                    holder.tv_notApply2.setText(itemscore.getNotApplyTemp() + "例");
                    if (itemscore.getAllSameTemp() == 0) {
                        holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if (itemscore.getHalfSameTemp() == 0) {
                        holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if (itemscore.getNoSameTemp() == 0) {
                        holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    holder.ll_reason2.setVisibility(View.GONE);
                    holder.ll_appeal.setVisibility(View.VISIBLE);
                    if (itemscore.getAdviceTemp() != null && !itemscore.getAdviceTemp().equals("")) {
                        holder.tv_advice2.setText(itemscore.getAdviceTemp());
                        holder.ll_advice2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_advice2.setText("无");
                        holder.ll_advice2.setVisibility(View.GONE);
                    }
                    if (itemscore.getImproveTemp() != null && !itemscore.getImproveTemp().equals("")) {
                        holder.tv_improve2.setText(itemscore.getImproveTemp());
                        holder.ll_improve2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_improve2.setText("无");
                        holder.ll_improve2.setVisibility(View.GONE);
                    }
                    holder.iv_sh.setVisibility(View.GONE);
                } else {
                    // For items without flag "1", the reason row replaces the appeal block, and
                    // the original counts are repeated in the second column.
                    holder.ll_reason2.setVisibility(View.VISIBLE);
                    holder.ll_appeal.setVisibility(View.GONE);
                    holder.tv_allSame2.setText(itemscore.getAllSame() + "例");
                    holder.tv_halfSame2.setText(itemscore.getHalfSame() + "例");
                    holder.tv_noSame2.setText(itemscore.getNoSame() + "例");
                    holder.tv_notApply2.setText(itemscore.getNotApply() + "例");
                    if (itemscore.getAllSame() == 0) {
                        holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_allSame2.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if (itemscore.getHalfSame() == 0) {
                        holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_halfSame2.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if (itemscore.getNoSame() == 0) {
                        holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_noSame2.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    if (itemscore.getAdvice() != null && !itemscore.getAdvice().equals("")) {
                        holder.tv_advice2.setText(itemscore.getAdvice());
                        holder.ll_advice2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_advice2.setText("无");
                        holder.ll_advice2.setVisibility(View.GONE);
                    }
                    if (itemscore.getImprove() != null && !itemscore.getImprove().equals("")) {
                        holder.tv_improve2.setText(itemscore.getImprove());
                        holder.ll_improve2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_improve2.setText("无");
                        holder.ll_improve2.setVisibility(View.GONE);
                    }
                    holder.iv_sh.setVisibility(View.GONE);
                }

                // Whatever the flag, items fully covered by full match plus not-applicable hide
                // the reason row, using the same sum as the history rule above.
                if (itemscore.getAllSame() + itemscore.getNotApply() == Integer.parseInt(itemscore.getPersonNum())) {
                    holder.ll_reason2.setVisibility(View.GONE);
                }
            }


            // Tapping the history row only expands or collapses its content. The listener is
            // replaced on each bind, so it always refers to the current holder.
            holder.ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ll_history_content.getVisibility() == View.GONE) {
                        holder.ll_history_content.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_history_content.setVisibility(View.GONE);
                    }
                }
            });
            // These rows show the original advice and improvement texts regardless of mode. An
            // empty value hides the row and leaves "无" in the hidden text view.
            if (itemscore.getAdvice() != null && !itemscore.getAdvice().equals("")) {
                holder.tv_advice.setText(itemscore.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("无");
                holder.ll_advice.setVisibility(View.GONE);
            }
            if (itemscore.getImprove() != null && !itemscore.getImprove().equals("")) {
                holder.tv_improve.setText(itemscore.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("无");
                holder.ll_improve.setVisibility(View.GONE);
            }
            // Two fresh photo adapters are made per bind: rv2 shows the review photos and rvPhoto
            // the original ones, both as horizontal strips.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rv2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            holder.rv2.setAdapter(photoAdapter2);
            // Without flag "1", the review photo fields are reset from the originals. The review
            // strip therefore mirrors the original photos until an appeal is recorded.
            if (itemscore.getImproveAppealFlag() == null || !itemscore.getImproveAppealFlag().equals("1")) {
                getAllData().get(i).setPhotosUrlTemp(getAllData().get(i).getPhotosUrl());
                getAllData().get(i).setPhotosTemp(getAllData().get(i).getPhotos());
            }
            //复核显示图片
            if (itemscore.getPhotosUrlTemp() != null && !itemscore.getPhotosUrlTemp().equals("")) {
                // Photo paths are stored as one comma-separated string. Splitting "a.jpg,b.jpg"
                // gives two thumbnails.
                holder.rv2.setVisibility(View.VISIBLE);
                holder.ll_ed2.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(itemscore.getPhotosUrlTemp().split(",")));
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object Object) {
                        Intent intent1 = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        // The pager gets every photo of this strip with the server base URL
                        // prepended, plus the tapped index, so it opens on the chosen image and
                        // can swipe through the others.
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            imageUrls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent1.putExtra("image_urls", imageUrls);
                        intent1.putExtra("image_index", position);
                        activity.startActivity(intent1);
                    }
                });
            } else {
                holder.ll_ed2.setVisibility(View.GONE);
            }

            // The original photo strip works the same way as the review strip, but it is hidden
            // outright when no paths exist.
            if (itemscore.getPhotosUrl() != null && !itemscore.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(itemscore.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object Object) {
                        Intent intent1 = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            imageUrls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent1.putExtra("image_urls", imageUrls);
                        intent1.putExtra("image_index", position);
                        activity.startActivity(intent1);
                    }
                });
            } else {
                holder.ll_creatpic.setVisibility(View.GONE);
                holder.rvPhoto.setVisibility(View.GONE);
            }
            // The appeal text is set again here for both modes, and focusability follows the edit
            // form's visibility. A read-only row therefore never accepts typing.
            if (itemscore.getImproveAppealAdvice() != null) {
                holder.et_appeal.setText(itemscore.getImproveAppealAdvice());
            } else {
                holder.et_appeal.setText("");
            }
            if (holder.ll_xiugai.getVisibility() == View.VISIBLE) {
                holder.et_appeal.setFocusableInTouchMode(true);
            } else {
                holder.et_appeal.setFocusableInTouchMode(false);
            }
            // Plus buttons turn an empty field into 1 and otherwise add one. Text that does not
            // parse as an integer throws from parseInt.
            holder.iv_jia1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_allSameTemp.getText().toString().trim().equals("")) {
                        holder.et_allSameTemp.setText("1");
                    } else {
                        holder.et_allSameTemp.setText((Integer.parseInt(holder.et_allSameTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });
            // Minus buttons refuse to go below zero and show a toast for an empty field or 0.
            // Otherwise they subtract one, so 3 becomes 2 and 0 stays 0.
            holder.iv_jian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_allSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(holder.et_allSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            holder.et_allSameTemp.setText((Integer.parseInt(holder.et_allSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            holder.iv_jia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_halfSameTemp.getText().toString().trim().equals("")) {
                        holder.et_halfSameTemp.setText("1");
                    } else {
                        holder.et_halfSameTemp.setText((Integer.parseInt(holder.et_halfSameTemp.getText().toString().trim()) + 1) + "");
                    }

                }
            });
            holder.iv_jian2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_halfSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(holder.et_halfSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            holder.et_halfSameTemp.setText((Integer.parseInt(holder.et_halfSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            holder.iv_jia3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_noSameTemp.getText().toString().trim().equals("")) {
                        holder.et_noSameTemp.setText("1");
                    } else {
                        holder.et_noSameTemp.setText((Integer.parseInt(holder.et_noSameTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });
            holder.iv_jian3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_noSameTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(holder.et_noSameTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            holder.et_noSameTemp.setText((Integer.parseInt(holder.et_noSameTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            holder.iv_jia4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_notApplyTemp.getText().toString().trim().equals("")) {
                        holder.et_notApplyTemp.setText("1");
                    } else {
                        holder.et_notApplyTemp.setText((Integer.parseInt(holder.et_notApplyTemp.getText().toString().trim()) + 1) + "");
                    }
                }
            });
            holder.iv_jian4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.et_notApplyTemp.getText().toString().trim().equals("")) {
                        showToast("不能继续减少");
                    } else {
                        if (Integer.parseInt(holder.et_notApplyTemp.getText().toString().trim()) == 0) {
                            showToast("不能继续减少");
                        } else {
                            holder.et_notApplyTemp.setText((Integer.parseInt(holder.et_notApplyTemp.getText().toString().trim()) - 1) + "");
                        }
                    }
                }
            });
            holder.et_allSameTemp.addTextChangedListener(new TextWatcher() {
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
            holder.et_notApplyTemp.addTextChangedListener(new TextWatcher() {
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
            holder.et_halfSameTemp.addTextChangedListener(new TextWatcher() {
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
            holder.et_noSameTemp.addTextChangedListener(new TextWatcher() {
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
        }

        /**
         * Caches every view of an item row once per holder, so onBind can switch visibilities and
         * texts without looking views up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_advice2;
            LinearLayout ll_improve2;
            LinearLayout ll_advice;
            LinearLayout ll_improve;
            TextView tv_jianyi;
            ImageView iv_jianyi;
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
            TextView tv_reason2;
            RecyclerView rv2;
            LinearLayout ll_old;
            LinearLayout ll_ed2;
            TextView tv_number;
            LinearLayout ll_memo;
            TextView tv_memo;
            RecyclerView rvPhoto;
            LinearLayout ll_not;
            LinearLayout ll_history;
            LinearLayout ll_history1;
            LinearLayout ll_history_content;
            LinearLayout ll_xiugai;
            LinearLayout ll_creatpic;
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
                ll_advice2 = itemView.findViewById(R.id.ll_advice2);
                ll_improve2 = itemView.findViewById(R.id.ll_improve2);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                tv_jianyi = itemView.findViewById(R.id.tv_jianyi);
                iv_jianyi = itemView.findViewById(R.id.iv_jianyi);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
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
                ll_not = itemView.findViewById(R.id.ll_not);
                ll_history = itemView.findViewById(R.id.ll_history);
                ll_history1 = itemView.findViewById(R.id.ll_history1);
                ll_history_content = itemView.findViewById(R.id.ll_history_content);
                ll_xiugai = itemView.findViewById(R.id.ll_xiugai);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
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
    }


    /**
     * Draws one collapsible block per module. The header shows the module's position, name and
     * item count, and the body hosts a CheckAppealAdapt2 fed with that module's items.
     */
    class SelfAppealAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfAppealAdapt.Holder> {
        Activity activity;
        /**
         * This is the same listChild object that the activity rebuilds in getData, so module i's
         * items are list.get(i).
         */
        List<List<SelfTastBean>> list;


        public SelfAppealAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;

        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false);
            return new Holder(view);
        }

        /**
         * Sets one module block. The count text and the title read the activity's listChild, while
         * the items come from the constructor list, so both must refer to the same groups.
         */
        @Override
        public void onBind(final Holder holder, final int i, final SelfOneBean item) {
            // The title reads position/total, then the model name. For example, the first of three
            // modules named X reads "1/3模块:X".
            holder.tv_group.setText((i + 1) + "/" + listChild.size() + "模块:" + item.getModel());
            // The item count is wrapped in a coloured font tag and rendered through Html.fromHtml,
            // so only the number is highlighted.
            String N = "<font color ='#28C3C8'>" + listChild.get(i).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + N + "个查检项"));
            // A new child adapter is made on every bind and stored in the activity field, which
            // therefore points at whichever module was bound last.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, i);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            checkAppealAdapt2.setDatas(list.get(i));
            // The open flag decides whether the item list is shown, and the arrow icon follows it:
            // more1 when open, more when collapsed.
            if (item.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);

                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);

            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the header flips the module's open flag. notifyDataSetChanged then
                    // rebinds every module, which rebuilds each child adapter and reruns its
                    // reseeding of temp counts.
                    if (!item.getOpen()) {
                        item.setOpen(true);
                    } else {
                        item.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Holds the header row, title, count, arrow and nested item list of one module block.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_image;
            TextView tv_item_number;
            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                ll_image = itemView.findViewById(R.id.ll_image);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
            }
        }
    }
}
