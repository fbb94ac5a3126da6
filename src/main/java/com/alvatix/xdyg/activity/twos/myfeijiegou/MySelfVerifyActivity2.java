/*
 * Shows the detail of one unstructured self-evaluation feedback record and lets the current user
 * act on it. init reads the record from intent extras (a JSON SelfLineBean plus ids, scores and
 * flags) and decides which action buttons appear from the user's role. It then starts three server
 * requests: getDate for recounted scores, getTable for remarks and checker headers, and getData
 * for the item list, which is grouped by module and shown through two nested adapters.
 * Confirmation popups lead to requests that return, revoke, finish, delete, reassign or urge the
 * record, and all but urging close the screen on success. onActivityResult handles the
 * reassignment choice and a file upload attached to one item, and every MyHttpUtils request
 * dismisses the shared progress dialog in its onFinish.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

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
 * 非结构化自评反馈
 */
public class MySelfVerifyActivity2 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_after2)
    TextView tv_after2;
    @BindView(R.id.view_after2)
    View view_after2;
    @BindView(R.id.tv_before2)
    TextView tv_before2;
    @BindView(R.id.view_before2)
    View view_before2;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Record parsed from the json extra in init; its getUserIsTerm flag picks the return target
     * (button label, dialog text and status sent), and getRevertButton decides whether revoke is
     * offered.
     */
    SelfLineBean lineBean;
    /**
     * Identifier of the record on screen, taken from the exUserId extra in init; it is the key
     * sent by the action requests and by getTable and getData.
     */
    String exUserId = "";
    /**
     * Parent id from the exId extra; getData only sends it when it is non-null, while getTable
     * always puts it into the request.
     */
    String exId = "";
    /**
     * Flat item list from the latest getData response, replaced on each response; listMode and
     * listChild are derived from it.
     */
    List<SelfTastBean> list = new ArrayList<SelfTastBean>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<CheckBasicModels>();
    /**
     * One entry per distinct model, in order of first appearance; it is the row data of
     * SelfImpriveAdapt, and each entry's open flag decides whether that module's items are
     * expanded.
     */
    List<SelfOneBean> listMode = new ArrayList<SelfOneBean>();//模块集合
    /**
     * Items split by module and aligned by index with listMode: listChild.get(k) holds the items
     * whose model equals listMode.get(k). The same list object is cleared and refilled on each
     * response, and UploadVideo indexes it by module and then by item.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<List<SelfTastBean>>();
    /**
     * Improver shown in tv_progress; init seeds it from the improver extras or the logged-in user,
     * and the reassignment result in onActivityResult replaces it.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Percentage computed by setData(1), kept rounded half-up to two decimals.
     */
    double point;
    SelfHeaderAdapt2 selfHeaderAdapt;
    SelfImpriveAdapt selfImpriveAdapt;
    CheckImpriveAdapt2 checkImpriveAdapt2;
    /**
     * Filter popup created on the first showPopupwindow call and reused on every later call.
     */
    PopupWindow morePopwin;
    /**
     * These four values come from the exReCountPoints response in getDate and are kept so that
     * setData(1) can redraw the same figures when the user switches back to that tab.
     */
    double totalN;
    double notApplyScore;
    double scoreNoStruct;
    double totalNoStruct;
    /**
     * Record kind from the type extra; 7, 8 and 9 change the statistics layout, the improver
     * fallback and the revoke toast, and getData sends it as both exType and type.
     */
    int type;
    /**
     * Set in init: 1 when the user both owns the task and has management rights, 2 for every other
     * case that shows the action bar, and left at 0 when the bar is hidden; PopupWindow3 only
     * offers revoke when it is 1.
     */
    int tag =0;

    @Override
    protected void onResume() {
        super.onResume();
        // type is read here with default 0 while init reads the same extra with default -1, so
        // when the extra is absent the field ends with the value of whichever of the two ran last.
        // clearRed receives the exUserId extra and the type as text.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    /**
     * Runs the screen setup in one pass: parse lineBean, set labels, choose the statistics layout
     * and fetch the recount, install the header adapter, pick the improver, set button visibility
     * from the user's role, then load the record detail and the full item list.
     */
    @Override
    public void init() {

        // init needs the json extra: Gson returns null for a null string, and the next statement
        // dereferences lineBean.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());

        //退回至所属环节
        if (lineBean.getUserIsTerm()) {
            // The label matches the status changeExUserFlow sends and the text inputWindow3 shows:
            // a term record goes back to the summarizing stage, any other record to the checking
            // stage.
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        // notApplySum is the count of not-applicable items; setData(2) writes the same label again
        // from the same extra.
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        tv_notApply.setText("不适用分(" + notApplySum + "项)");

        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");

        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);


        getGroup(getIntent().getIntExtra("isMyWork",0),ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4,
                tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time,tv_no,type_4,lineBean,type);


        // Both branches fetch the recount through getDate and differ only in layout: types 7 and 8
        // hide ll_data, and type 8 also retitles the statistics block.
        if (type != 7 && type != 8) {
            ll_data.setVisibility(View.VISIBLE);
            getDate();
        } else {
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
            ll_data.setVisibility(View.GONE);

            //获取非结构化化结果数据
            getDate();
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // The improver extras are read the same way in both branches, and a user is taken only
        // when both name and id are present. Only types 7 and 9 fall back to the logged-in user
        // when the extras are missing, so for other types selectList6 can stay null and
        // tv_progress keeps its layout text.
        if (type != 7 && type != 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<HospitalUserBean>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            }

        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<HospitalUserBean>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            } else {
                selectList6 = new ArrayList<HospitalUserBean>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(Tools.getUserInfo(activity).getNickname());
                bean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(bean);
            }

        }

        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        // Ownership test: for a term record the owner is the collecting user from lineBean, for
        // any other record the user id in the userIds extra. equals is called on the current user
        // id, so Tools.getUserid must return a value here.
        boolean isMyTask = lineBean.getUserIsTerm() ? Tools.getUserid(activity).equals(lineBean.getCollectUserId()) : Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"));

        // Management rights mean task power "2" or being the sender. Owner and manager: tag 1,
        // with more, return and urge shown and revoke and finish hidden. Owner only: revoke shown
        // when lineBean allows it, finish shown, manager buttons hidden. Manager only: more,
        // return and urge shown, revoke and finish hidden. Neither: the whole bar ll is hidden and
        // tag stays 0.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) || isMyTask) {
            ll.setVisibility(View.VISIBLE);
            if (isMyTask && (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")))) {
                tv_more.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.GONE);
                tag = 1;

            } else {
                tag = 2;
                tv_more.setVisibility(View.GONE);
                if (isMyTask) {

                    if (lineBean.getRevertButton()){
                        tv_revoke.setVisibility(View.VISIBLE);
                    }else {
                        tv_revoke.setVisibility(View.GONE);
                    }
                    tv_finish.setVisibility(View.VISIBLE);

                } else {

                    tv_revoke.setVisibility(View.GONE);
                    tv_finish.setVisibility(View.GONE);
                }
                if(Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {

                    tv_more.setVisibility(View.VISIBLE);
                    tv_return.setVisibility(View.VISIBLE);
                    tv_cuiban.setVisibility(View.VISIBLE);
                }else {
                    tv_more.setVisibility(View.GONE);
                    tv_return.setVisibility(View.GONE);
                    tv_cuiban.setVisibility(View.GONE);
                }
            }
        } else {

            ll.setVisibility(View.GONE);
        }
        //获取某个自查的表单数据
        getTable();

        // 0 requests every item, matching the "all items" choice in the filter popup, so the list
        // and the filter label start in agreement.
        getData(0);
    }

    /**
     * Click routing: return, revoke and finish open a confirmation popup before any request; urge
     * sends its request at once with no confirmation; more opens the action sheet; ll_window opens
     * the item filter; the two ll_xia rows fold sections; the two tabs redraw the statistics.
     */
    @OnClick({R.id.tv_r, R.id.ll_after2, R.id.ll_before2, R.id.ll_window, R.id.iv_refuse,
            R.id.ll_xia, R.id.ll_xia2,
            R.id.tv_return, R.id.tv_revoke, R.id.tv_finish, R.id.tv_more, R.id.tv_cuiban})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 留痕
            case R.id.tv_r:
                // Opens the trace screen with the identifiers this screen received, plus whether
                // the record is a term record and the improving organization name from the extras.
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                intent2.putExtra("type", type);
                intent2.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent2.putExtra("exId", exId);
                intent2.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent2.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent2.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent2);
                break;
            // 退回
            case R.id.tv_return:
                inputWindow3();
                break;
            //撤销
            case R.id.tv_revoke:
                inputWindow5();
                break;
            //完成
            case R.id.tv_finish:
                inputWindow4();
                break;
            //催办
            case R.id.tv_cuiban:
                promptEx();
                break;
            //更多
            case R.id.tv_more:
                PopupWindow3();
                break;

            case R.id.ll_window:

                showPopupwindow();
                break;

            case R.id.ll_xia:
                // Folds or unfolds the hint block, and swaps iv_header between icon_xia and
                // icon_shang to match the new state.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;

            case R.id.ll_xia2:
                // Same fold toggle for the checker header list, keyed on recyclerView's current
                // visibility and updating the tv_message icon.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Tab ll_after2 redraws the statistics from the server recount stored by getDate
            // through setData(1); tab ll_before2 redraws them from the score extras passed in by
            // the caller through setData(2). Selection state and underline are swapped before
            // redrawing.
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

        }
    }

    //获取数据
    private void getTable() {

        // Loads the record detail: three remark texts from the first exUserModels entry and the
        // checker list that feeds the header adapter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId", exUserId);

        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);

                Gson gson = new Gson();
                Type listTypeUser = new TypeToken<List<CheckBasicModels>>() {
                }.getType();

                // All three remarks come from the first exUserModels element. An empty array makes
                // getJSONObject(0) throw a JSONException out of onResponse and nothing below runs;
                // getString also throws when one of the keys is absent.
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");

                String improveRemark2 = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");

                String remark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");


                // The literal text "null" counts as empty, which covers a JSON null read through
                // getString. Each of the three rows is shown or hidden on its own.
                if (improveRemark != null && !improveRemark.equals("null") && !improveRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(improveRemark);

                } else {

                    ll_message.setVisibility(View.GONE);
                }
                if (improveRemark2 != null && !improveRemark2.equals("null") && !improveRemark2.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark2);
                } else {

                    ll_improve.setVisibility(View.GONE);
                }

                if (remark != null && !remark.equals("") && !remark.equals("null")) {
                    ll_remake.setVisibility(View.VISIBLE);
                    tv_remake.setText(remark);
                } else {

                    ll_remake.setVisibility(View.GONE);
                }
                // The container ll_bz is hidden only when all three rows are hidden; this method
                // never sets it back to visible.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE
                        && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }

                /**
                 * 查检人员信息
                 */
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), listTypeUser);
                // A null or empty checker list hides the header section rather than binding an
                // empty adapter; otherwise the list goes to selfHeaderAdapt created in init.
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
     * Loads the items of the record and groups them by module. The argument is the filter: 0 asks
     * for all items, 1 adds isBad with value 5, which the filter popup uses for its "items with
     * problems" choice.
     */
    private void getData(int i) {

        showProgressDialog("获取评审信息中..");

        Map map = new HashMap<String, String>();

        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        // exType and type carry the same value.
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
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The result array replaces list entirely, and listMode and listChild are cleared
                // first, so switching the filter never leaves modules from the previous response.
                JSONObject object = new JSONObject(response);
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listMode.clear();
                listChild.clear();
                // First pass collects each distinct model once, in order of first appearance, all
                // starting expanded. Example: items with models A, B, A give listMode [A, B]. The
                // linear search per item makes this pass quadratic in the number of items.
                for (int i = 0; i < list.size(); i++) {
                    boolean isExistence = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isExistence = true;
                            break;
                        }
                    }
                    if (!isExistence) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }
                // Second pass gathers each module's items in their original order. Continuing the
                // example, listChild becomes [[item0, item2], [item1]], so index k in listChild
                // matches index k in listMode.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listC = new ArrayList<SelfTastBean>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listC.add(list.get(j));
                        }
                    }
                    listChild.add(listC);
                }
                // A new module adapter is built on each response; it holds listChild itself and
                // receives listMode as its rows.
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
     * 获取自评信息
     */
    private void getDate() {

        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // isNotSave is sent as 1, and exUserId is read straight from the intent extra rather than
        // from the field.
        params.put("isNotSave", "1");
        params.put("exUserId", getIntent().getStringExtra("exUserId"));

        MyHttpUtils.post(activity, RequestApi.exReCountPoints, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response).getJSONObject("result");


                // The totals are stored in fields so setData(1) can redraw them later without
                // another request.
                totalN = object.getDouble("totalN");
                notApplyScore = object.getDouble("notApplyScore");
                scoreNoStruct = object.getDouble("scoreNoStruct");
                totalNoStruct = object.getDouble("totalNoStruct");
                notApplyScore = object.getDouble("notApplyScore");
                // Percentage with a zero guard, rounded half-up to two decimals. Example: 17 of 20
                // gives 85.0; 2 of 3 gives 66.666… and then 66.67; a totalNoStruct of 0 gives 0.
                double a = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
                double aa = new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // When totalN is 0, the percentage label shows the raw score followed by %, the
                // total label shows 100 and the not-applicable score shows 0. Otherwise the
                // computed percentage and the received totals are shown.
                if (totalN == 0) {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(scoreNoStruct + "%");
                    tv_allSame.setText("100");
                    tv_notApplyScore.setText("0");
                } else {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(aa + "%");
                    tv_allSame.setText(totalN + "");
                    tv_notApplyScore.setText(notApplyScore + "");
                }
                // Both the recounted score and the score extra are rounded to two decimals before
                // comparing, so 8.004 and 8.0 count as equal and hide ll_2; any larger difference
                // shows it. A missing score extra counts as 0.
                if (new BigDecimal(scoreNoStruct).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        == new BigDecimal(getIntent().getDoubleExtra("score",0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs a non-null data intent, even though the reassignment result is read
        // from the application object rather than from data.
        if (data != null) {
            // 888 is the request code used by the reassignment row in PopupWindow3. The chosen
            // users come as a JSON list stored in MyApplication; only the first user's id is sent
            // to change, so the list must hold at least one user.
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type listType1 = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                List<HospitalUserBean> selectList = gson.fromJson(MyApplication.getIntance().getIntString(), listType1);
                selectList6 = selectList;
                change(selectList6.get(0).getId());

            }
            // Request codes from 10000 to 19999 carry the target item: code / 100 % 100 is the
            // item index and code % 100 the module index. Example: 10305 gives item 3 of module 5.
            // Each index must be below 100 to survive this encoding.
            if (requestCode / 10000 == 1) {
                // The compressed copy is written to a file named .jpg in the external cache
                // directory, and every upload uses that same path.
                String LocalPicPath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                // The selected file path is read from the imageAdress preference, where "xxx" is
                // the default that marks it as absent. The preferences are cleared as soon as a
                // path is found, so the same path is uploaded at most once.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", MODE_PRIVATE); // 实例化SharedPreferences对象
                String imgUrl = sharedPreferences.getString("imageAdress", "xxx");
                if (!imgUrl.equals("xxx") && !imgUrl.equals("")) {
                    SharedPreferences.Editor editor = sharedPreferences.edit(); // 实例化Editor对象
                    editor.clear();
                    editor.apply();
                    // The path returned by Tools.compressImage is the one handed to the upload,
                    // together with the decoded item and module indexes.
                    String img = Tools.compressImage(imgUrl, LocalPicPath, 100);
                    UploadVideo(img, requestCode / 100 % 100, requestCode % 100);
                }
            }
        }
    }

    /**
     * Context.getExternalCacheDir returns null when external storage is not available, and this
     * method passes that null on to its caller.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        }
        return null;

    }

    /**
     * Uploads a file and attaches it to one item: position1 indexes listChild (the module) and
     * position2 the item within it.
     */
    void UploadVideo(final String photo, final int position2, final int position1) {

        // The search checks .doc first and then the other extensions in a fixed order, so a path
        // containing several of these tokens takes the first match; no match gives an empty
        // extension.
        String type = ".doc";
        if (!photo.contains(".doc")) {
            if (photo.contains(".txt")) {
                type = ".txt";
            } else if (photo.contains(".mp3")) {
                type = ".mp3";
            } else if (photo.contains(".ppt")) {
                type = ".ppt";
            } else if (photo.contains(".xls")) {
                type = ".xls";
            } else if (photo.contains(".pdf")) {
                type = ".pdf";
            } else if (photo.contains(".jpg")) {
                type = ".jpg";
            } else if (photo.contains(".png")) {
                type = ".png";
            } else {
                type = "";
            }
        }
        // The name sent is the last path segment, which replaces the extension chosen above; for
        // example /a/b/x.jpg is sent as x.jpg. Only when the split yields no segments, as for a
        // path made only of slashes, does the catch run and build the name from tee plus that
        // extension.
        try {
            String[] file = photo.split("/");
            type = file[file.length - 1];
        } catch (Exception e) {
            type = "tee" + type;
        }

        Request.RequestFile(RequestApi.uploadDoc, photo, type, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // Status 0 marks success; any other status leaves the item unchanged.
                    if (object.getInt("status") == 0) {

                        String pictureUrl = "";
                        String pictureId = "";

                        // New uploads are appended: when the item already has ids, the new docUrl
                        // and id are joined with commas onto the existing lists. Example: ids 7
                        // plus new id 9 give 7,9, while an item with no ids takes the new values
                        // alone. The url list follows the same condition, so both lists grow
                        // together.
                        if (listChild.get(position1).get(position2).getPictureId() != null
                                && !"".equals(listChild.get(position1).get(position2).getPictureId())) {
                            pictureUrl = listChild.get(position1).get(position2).getPictureUrl() + "," + object.getJSONObject("result").getString("docUrl");
                            pictureId = listChild.get(position1).get(position2).getPictureId() + "," + object.getJSONObject("result").getString("id");
                        } else {
                            pictureUrl = object.getJSONObject("result").getString("docUrl");
                            pictureId = object.getJSONObject("result").getString("id");
                        }

                        listChild.get(position1).get(position2).setPictureUrl(pictureUrl);
                        listChild.get(position1).get(position2).setPictureId(pictureId);
                        // Rebinding the module row builds a fresh item adapter, which redraws the item.
                        selfImpriveAdapt.notifyItemChanged(position1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Delete confirmation: confirming sends delete with an empty message and closes the popup. The
     * popup fills the screen and takes focus, and the window behind stays dimmed until it is
     * dismissed.
     */
    public void inputWindow2() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);

        text.setText("提示");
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
     * Dims or restores the activity window through its alpha. FLAG_DIM_BEHIND is added on every
     * call and never cleared, so restoring relies on setting alpha back to 1.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Return confirmation; its text follows the same getUserIsTerm choice as the button label set
     * in init, and confirming calls changeExUserFlow.
     */
    public void inputWindow3() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);

        //退回至所属环节
        if (lineBean.getUserIsTerm()) {
            // Same branch as in init and changeExUserFlow, so the text always names the stage the
            // status sent will lead to.
            dialogMsg.setText("确认将该查检表退回到汇总中状态");
        } else {
            dialogMsg.setText("确认将该查检表退回到查检中状态");
        }
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认退回");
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
            public void onClick(View v) {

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
     * 删除
     */
    private void delete(String message) {

        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // ids carries the single exUserId. On success the screen closes, so no list on this screen
        // has to be refreshed.
        params.put("ids", exUserId);
        params.put("message", message);

        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {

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
     * 改派反馈
     */
    private void change(String uid) {

        // Sends the new improver id for this record and closes the screen on success; selectList6
        // already holds the chosen user, but tv_progress is not redrawn before closing.
        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("improveUserId", uid);

        MyHttpUtils.post(activity, RequestApi.changeImproveUser, params, new MyHttpCallBack() {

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

    /**
     * 催办
     */
    private void promptEx() {

        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // The key here is exUserIds. Urging keeps the screen open and only confirms with a toast.
        params.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {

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

    /**
     * 退回
     */
    private void changeExUserFlow() {

        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);

        //退回至所属环节
        if (lineBean.getUserIsTerm()) {
            // The status sent matches the return target shown in init: 12 for a term record, 1 for
            // any other record.
            params.put("status", "12");
        }else{
            params.put("status", "1");
        }

        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, params, new MyHttpCallBack() {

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

    public void showPopupwindow() {

        // Built once: the content view and both filter listeners are created on the first call and
        // reused, while the dismiss listener is set again on each show.
        if (morePopwin == null) {

            morePopwin = new PopupWindow();
            View conentView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);

            morePopwin.setContentView(conentView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 0xffffff has zero alpha, so the background is fully transparent; having a background
            // drawable is what lets outside touches dismiss the popup on older platform versions.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            conentView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The label changes first and getData(1) then reloads the list with the isBad
                    // filter before the popup closes.
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();

                }
            });
            conentView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back to all items reloads without the filter, rebuilding listMode and
                    // listChild from scratch.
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
     * 更多
     */
    void PopupWindow3() {
        // Bottom action sheet for management actions. Its rows: ll_1 finish, ll_2 reassign, ll_3
        // delete, ll_4 cancel, ll_5 revoke. Inside this method ll_2 is the local row, which
        // shadows the activity's ll_2 field.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type19, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) view.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) view.findViewById(R.id.ll_5);
        // Revoke is offered only to a user who is both owner and manager (tag 1) and only when
        // lineBean allows reverting.
        if (tag==1&&lineBean.getRevertButton()) {
            ll_5.setVisibility(View.VISIBLE);
        } else {
            ll_5.setVisibility(View.GONE);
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
                // The sheet is dismissed before the next popup opens: its dismiss listener
                // restores alpha 1, so opening the prompt first would lose the prompt's dimming.
                // The delete and revoke rows follow the same order.
                inputWindow4();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {//改派
            @Override
            public void onClick(View view) {

                // NewHospitalOrg is started with from 10 and tag 2 under request code 888;
                // onActivityResult then reads the chosen users and calls change.
                Intent intent2 = new Intent(activity, NewHospitalOrg.class);
                intent2.putExtra("from", 10);
                intent2.putExtra("tag", 2);
                activity.startActivityForResult(intent2, 888);

                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View view) {

                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {//撤销
            @Override
            public void onClick(View view) {

                mPopWindow.dismiss();
                inputWindow5();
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
     * 完成提示
     */
    public void inputWindow4() {
        // First step of finishing: a warning that improvement is not complete; confirming leads to
        // inputWindow6, where a note is required.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);

        dialogMsg.setText("此检查表尚未完成改进，是否确认结束？");
        dialogMsg.setTextSize(15);
        dialogMsg.setTextColor(getResources().getColor(R.color.black));
        text.setText("确认完成");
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
            public void onClick(View v) {
                // Dismissing before opening inputWindow6 lets this popup's dismiss listener
                // restore alpha first, so the dimming set by the next popup is the one that stays.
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
     * 完成
     */
    public void inputWindow6() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button bt_yes = (Button) view.findViewById(R.id.bt_yes);
        Button bt_no = (Button) view.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        // The note typed here is sent as the message of the finish request.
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
                // A blank note after trimming only shows a toast and sends nothing. The popup is
                // dismissed in both cases, so finishing has to be started again to retry.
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
                setBackgroundAlpha(1f);
            }
        });

    }


    /**
     * 完成
     */
    private void changeStatus(String msg) {

        // Sends the trimmed note as message and closes the screen on success.
        showProgressDialog("请稍等..");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);
        params.put("message", msg);

        MyHttpUtils.post(activity, RequestApi.finishExUserFlow, params, new MyHttpCallBack() {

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
     * Redraws the statistics for a tab. Index 1 uses the fields filled by getDate with the same
     * zero guard and rounding; until getDate has answered those fields are 0, so the labels show
     * 0. Any other index reads sameSum, score, notApplyScore, totalPoint and notApplySum from the
     * intent, and totalPoint is shown as given, without rounding.
     */
    public void setData(int index) {
        if (index == 1) {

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
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);
            double score = getIntent().getDoubleExtra("score", 0);
            // This local shadows the notApplyScore field, so this branch never alters the server
            // value that index 1 redraws.
            double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
            String totalPoint = getIntent().getStringExtra("totalPoint");
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            tv_notApply.setText("不适用分(" + notApplySum + "项)");
            // A sameSum of 0 mirrors the totalN of 0 case above: raw score with %, total 100,
            // not-applicable score 0.
            if (sameSum == 0) {
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText(score + "");
                tv_pointP.setText(score + "%");
            } else {
                tv_point.setText(score + "");
                tv_pointP.setText(totalPoint + "%");
                tv_notApplyScore.setText(notApplyScore + "");
                tv_allSame.setText(sameSum + "");
            }
        }

    }

    /**
     * Revoke confirmation with its title hidden; confirming calls returnBack and then closes the
     * popup.
     */
    public void inputWindow5() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView text = (TextView) view.findViewById(R.id.text);

        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);

        text.setVisibility(View.GONE);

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
            public void onClick(View v) {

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

    //撤回
    private void returnBack() {

        // Reverts this record using the status extra the screen was opened with and an empty
        // message.
        showProgressDialog("获取评审信息中..");

        Map map = new HashMap<String, String>();

        map.put("userId", Tools.getUserid(activity) + "");
        map.put("exUserId", exUserId + "");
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
                // The toast points to the self-check to-do list for types 7 and 9 and to the
                // supervision to-do list for every other type, then the screen closes.
                if (type == 7 || type == 9) {
                    showToast("撤回成功,请到待办自查列表进行操作");
                } else {
                    showToast("撤回成功,请到待办督查列表进行操作");
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    @Override
    public int setlayout() {
        return R.layout.layout_myverify_imprive;
    }

    /**
     * Module rows: each shows its position, the module name and the item count, and when open
     * embeds a CheckImpriveAdapt2 for that module's items.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {

        /**
         * This is listChild itself, passed in by getData, so its index k holds the items of row k.
         */
        List<List<SelfTastBean>> list;
        Activity activity;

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
        public void onBind(final Holder holder, final int realPosition, final SelfOneBean data) {

            // Example: the second of three modules reads 2/3模块: followed by the model name. The
            // count is wrapped in a colored font tag and rendered through Html.fromHtml.
            holder.tv_group.setText((realPosition + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String b = "<font color ='#28C3C8'>" + (listChild.get(realPosition).size()) + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + b + "个查检项"));
            if (data.getOpen()) {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                // A new item adapter is made on every bind of an open row, and the activity field
                // checkImpriveAdapt2 is left pointing at the one bound most recently.
                checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, realPosition);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(realPosition));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the SelfOneBean, so it survives rebinding; refreshing all
                    // rows rebuilds the item adapters of every open row.
                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }

                    notifyDataSetChanged();
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {

            LinearLayout ll_image;

            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            View view_line;
            TextView tv_item_number;

            public Holder(View itemView) {
                super(itemView);
                view_line = itemView.findViewById(R.id.view_line);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Items of one module; index is the module position given at construction.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {

        Activity activity;
        int index;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        Handler handler;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_verify_myimprive3, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int realPosition, final SelfTastBean data) {

            // Item numbers restart at 1 in each module, since realPosition is local to this
            // adapter.
            holder.tv_number.setText((realPosition + 1) + "、");
            holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分)");

            // notApply -1 marks the item as not applicable: the score reads 不适用 and the unit is
            // hidden. Otherwise the score is colored normally when it equals the full mark and red
            // otherwise; the check compares strings, so personNum 10 with point 8 is red, and 10
            // with 10.0 also counts as different.
            if (data.getNotApply() == -1) {
                holder.tv_point.setText("不适用");
                holder.tv_fen.setVisibility(View.GONE);
            } else {
                holder.tv_point.setText(data.getPoint());
                if (data.getPersonNum().equals(data.getPoint())) {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }

                holder.tv_fen.setVisibility(View.VISIBLE);
            }


            // An improveAppealFlag of 1 selects the re-evaluation layout ll_new with the temporary
            // score, advice and improvement; any other value, null included, selects the
            // first-evaluation layout ll_old. Empty advice or improvement texts hide their row and
            // leave 无 in the text view.
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {//复评

                // The reason row appears for any non-null reason, even an empty one.
                if (data.getImproveAppealReason() != null) {
                    holder.et_improve.setText(data.getImproveAppealReason());
                    holder.ll_not.setVisibility(View.VISIBLE);
                } else {
                    holder.et_improve.setText("");
                    holder.ll_not.setVisibility(View.GONE);
                }
                holder.ll_history.setVisibility(View.GONE);
                holder.ll_old.setVisibility(View.GONE);
                holder.ll_new.setVisibility(View.VISIBLE);

                // A not-applicable temporary score is shown in red; an applicable one uses the
                // same full-mark comparison as the original score.
                if (data.getNotApplyTemp() == -1) {
                    holder.tv_point2.setText("不适用");
                    holder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    holder.tv_fen2.setVisibility(View.GONE);
                } else {
                    holder.tv_point2.setText(data.getPointTemp());
                    if (data.getPersonNum().equals(data.getPointTemp())) {
                        holder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        holder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    }
                    holder.tv_fen2.setVisibility(View.VISIBLE);
                }


                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                    holder.tv_appeal.setText(data.getImproveAppealAdvice());
                    holder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appeal.setText("无");
                    holder.ll_appeal2.setVisibility(View.GONE);
                }

                if (data.getAdviceTemp() != null && !data.getAdviceTemp().equals("")) {
                    holder.tv_advice2.setText(data.getAdviceTemp());
                    holder.ll_advice2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_advice2.setText("无");
                    holder.ll_advice2.setVisibility(View.GONE);
                }

                if (data.getImproveTemp() != null && !data.getImproveTemp().equals("")) {
                    holder.tv_improve2.setText(data.getImproveTemp());
                    holder.ll_improve2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_improve2.setText("无");
                    holder.ll_improve2.setVisibility(View.GONE);
                }


            } else {//初评

                if (data.getImproveAppealReason() != null) {
                    holder.et_improve.setText(data.getImproveAppealReason());
                    holder.ll_not.setVisibility(View.VISIBLE);
                } else {
                    holder.et_improve.setText("");
                    holder.ll_not.setVisibility(View.GONE);
                }


                if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                    holder.tv_appeal.setText(data.getImproveAppealAdvice());
                    holder.ll_appeal2.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appeal.setText("无");
                    holder.ll_appeal2.setVisibility(View.GONE);
                }

                holder.ll_history.setVisibility(View.GONE);
                holder.ll_old.setVisibility(View.VISIBLE);
                holder.ll_new.setVisibility(View.GONE);
            }

            // Advice, improvement and memo rows are filled for both layouts from the original
            // fields.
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

            if (data.getMemo() != null && !data.getMemo().equals("")) {

                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {

                holder.ll_memo.setVisibility(View.GONE);
            }
            // When the item has no temporary score and is applicable, the bind copies the original
            // photos into the temporary fields, so the second gallery shows the original photos.
            // This writes to the bean itself, and the copy stays after the row is recycled.
            if((data.getPointTemp()==null||data.getPointTemp().equals(""))&&data.getNotApply()!=-1){
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
            // Both photo adapters are created fresh on each bind, so their click listeners always
            // read the photos of the item being bound.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.rvPhoto2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

          final   PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
          final   PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            holder.rvPhoto2.setAdapter(photoAdapter2);

            if (data.getPhotosUrlTemp() != null && !data.getPhotosUrlTemp().equals("")) {
                holder.rvPhoto2.setVisibility(View.VISIBLE);
                holder.ll_creatpic2.setVisibility(View.VISIBLE);
                // Example: a temporary list a.jpg,b.jpg gives two thumbnails; tapping the second
                // opens the pager at index 1 with both paths prefixed by the base URL.
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object mData) {

                        Intent intento = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            imgUrls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intento.putExtra("image_urls", imgUrls);
                        intento.putExtra("image_index", position);
                        activity.startActivity(intento);
                    }
                });
            } else {
                holder.ll_creatpic2.setVisibility(View.GONE);
                holder.rvPhoto2.setVisibility(View.GONE);
            }

            // The first gallery follows the same rules with the original photo list.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object mData) {

                        Intent intento = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            imgUrls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intento.putExtra("image_urls", imgUrls);
                        intento.putExtra("image_index", position);
                        activity.startActivity(intento);
                    }
                });
            } else {

                holder.ll_creatpic.setVisibility(View.GONE);
                holder.rvPhoto.setVisibility(View.GONE);
            }

            // Removes one picture when a message arrives: arg2 is the index dropped from the comma
            // lists pictureUrl and pictureId, which are rebuilt from the remaining entries.
            // Example: urls u0,u1,u2 with arg2 1 become u0,u2. The ids list must be at least as
            // long as the urls list, and the field is replaced on every bind, so it refers to the
            // item bound last.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String[] pictureUrl = data.getPictureUrl().split(",");
                    String[] pictureId = data.getPictureId().split(",");

                    String pu = "";
                    String pd = "";
                    for (int i = 0; i < pictureUrl.length; i++) {
                        if (i != msg.arg2) {
                            if ("".equals(pu)) {
                                pu = pictureUrl[i];
                                pd = pictureId[i];
                            } else {
                                pu = pu + "," + pictureUrl[i];
                                pd = pd + "," + pictureId[i];
                            }
                        }
                    }
                    data.setPictureId(pd);
                    data.setPictureUrl(pu);
                    notifyItemChanged(realPosition);
                }
            };
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_creatpic2;
            LinearLayout ll_old, ll_new;
            LinearLayout ll_not;
            LinearLayout ll_memo;
            LinearLayout ll_advice;
            TextView tv_advice2;
            LinearLayout ll_advice2;
            LinearLayout ll_appeal2;
            LinearLayout ll_improve2;
            LinearLayout ll_improve, ll_creatpic;
            LinearLayout ll_history;
            TextView tv_number, tv_content, et_improve, tv_improve2, tv_point, tv_point2;
            TextView tv_improve, tv_advice, tv_memo;
            TextView tv_fen, tv_fen2, tv_appeal;
            RecyclerView rvPhoto, rvPhoto2;

            public Holder(View itemView) {
                super(itemView);
                ll_appeal2 = (LinearLayout) itemView.findViewById(R.id.ll_appeal2);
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
                tv_improve2 = (TextView) itemView.findViewById(R.id.tv_improve2);
                tv_advice2 = (TextView) itemView.findViewById(R.id.tv_advice2);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_appeal = (TextView) itemView.findViewById(R.id.tv_appeal);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) itemView.findViewById(R.id.rv_photo2);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                ll_creatpic2 = (LinearLayout) itemView.findViewById(R.id.ll_creatpic2);
                ll_new = (LinearLayout) itemView.findViewById(R.id.ll_new);
                ll_not = (LinearLayout) itemView.findViewById(R.id.ll_not);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_history = (LinearLayout) itemView.findViewById(R.id.ll_history);
                ll_old = (LinearLayout) itemView.findViewById(R.id.ll_old);

                et_improve = (TextView) itemView.findViewById(R.id.et_improve);
            }
        }
    }
}
