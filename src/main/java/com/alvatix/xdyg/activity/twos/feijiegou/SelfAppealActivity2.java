/*
 * Shows one review record's checked items grouped into modules and lets the user revise each
 * item's score, not-applicable state, problem notes and review advice before storing or submitting
 * them. init reads the launching intent, then getDate, getTable and getData post requests whose
 * responses fill the score panel, the remark and header sections, and the shared listChild that
 * the nested adapters render. Each item row edits its SelfTastBean in place. Photo uploads and
 * photo removals reach the same beans through UploadVideo and the handler, located by module and
 * item index. save, the appeal hand-off and the exit popup all read listChild back and refuse to
 * go on while any item is still in edit mode.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AActivity, giving the layout through setlayout and doing its setup in init; getGroup,
 * showToast, clearRed, the activity field and the progress dialog helpers come from that base
 * class.
 */
public class SelfAppealActivity2 extends AActivity {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_appeal)
    TextView tv_appeal;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Copied from the launching intent in init and used as keys in the getTable, getData and save
     * requests and in the intents this screen starts.
     */
    String exId = "";
    String exUserId = "";
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    /**
     * Set from the type extra both in init, with default -1, and in onResume, with default 0, so
     * the two reads differ only when the extra is absent. It decides which summary sections init
     * shows and is sent as both exType and type by getData.
     */
    int type;
    @BindView(R.id.my_recyclerView)
    MyRecycleView myRecycleView;
    /**
     * Built only in getData's response; the handler and UploadVideo call notifyItemChanged on it,
     * so they rely on that response having arrived.
     */
    SelfAppealAdapt selfAppealAdapt;
    /**
     * Flat item list parsed by getData before it is regrouped into listMode and listChild.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Filled by getTable, or replaced with an empty list when the response has none, so save and
     * the tv_appeal branch can loop over it without meeting null.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Reassigned on each outer-row bind, so it refers to the item adapter of whichever module was
     * bound last.
     */
    CheckAppealAdapt2 checkAppealAdapt2;
    /**
     * One entry per distinct model in order of first appearance; entry i is the header for
     * listChild.get(i), and its open flag decides whether that module's items are shown.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Shared item state: listChild.get(m).get(i) is item i of module m, and the same bean objects
     * are edited by the item rows, the handler and UploadVideo and then serialized by save and
     * tv_appeal.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Parsed from the json extra; getGroup receives it and the tv_r branch reads getUserIsTerm
     * from it.
     */
    SelfLineBean lineBean;

    @BindView(R.id.tv_before2)
    TextView tv_before2;
    @BindView(R.id.view_before2)
    View view_before2;
    @BindView(R.id.tv_after2)
    TextView tv_after2;
    @BindView(R.id.view_after2)
    View view_after2;
    @BindView(R.id.point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    CirclePercentBar circle_bar;

    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;

    /**
     * Created in init and handed to each TakePhoto2; a message names a module in what, an item in
     * arg1 and a photo index in arg2.
     */
    Handler handler;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.iv_message)
    ImageView tv_message;

    /**
     * Recount values written by getDate's response and read again by setData(1); they stay 0 until
     * that response arrives.
     */
    double totalN;
    double notApplyScore;
    double scoreNoStruct;
    double totalNoStruct;
    double point;

    /**
     * Reassigned on each item-row bind and passed to that row's TakePhoto2; the callback body uses
     * only requestCode and the photo paths, so each instance routes results the same way.
     */
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Reviewer list read back when the picker returns with request code 22, and sent to the picker
     * as its json extra the next time it opens.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Sent to the reviewer picker as its json2 extra alongside selectList2.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();

    /**
     * Layout whose views the BindView fields refer to.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_appeal;
    }

    /**
     * Runs each time the screen returns to the foreground, so clearRed is repeated with the
     * intent's exUserId and the type as text on every resume, not only on first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        //清除红点
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);

    }


    /**
     * Setup runs in a fixed order: the score panel is first filled from intent extras, ids and
     * type are read before getGroup and the requests use them, and getTable, whose response fills
     * selfHeaderAdapt, starts only after that adapter exists. getDate starts before the handler is
     * built; its response touches only the score panel and does not need it.
     */
    @Override
    public void init() {
        Gson gson = new Gson();
        // Gson returns null for a null string, so lineBean is null when the json extra is missing,
        // and the tv_r branch needs that extra.
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_refuse.setVisibility(View.GONE);
        ll_data.setVisibility(View.GONE);
        // These extras seed the score panel before getDate's recount replaces it; setData(2)
        // repeats the same logic when the first tab is picked again.
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        double score1 = getIntent().getDoubleExtra("score", 0);
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        String totalPoint = getIntent().getStringExtra("totalPoint");
        tv_notApply.setText("不适用分(" + notApplySum + "项)");
        // A zero sameSum shows the raw score as both points and percentage with fixed totals of
        // 100 and 0; otherwise the percentage comes from totalPoint.
        if (sameSum == 0) {
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText(score1 + "");
            tv_pointP.setText(score1 + "%");
        } else {
            // totalPoint must be a numeric string whenever sameSum is non-zero. Rounding is
            // half-up to two places, so a totalPoint of 87.455 shows as 87.46%.
            BigDecimal b = new BigDecimal(totalPoint);
            double doubleValue = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_point.setText(score1 + "");
            tv_pointP.setText(doubleValue + "%");
            tv_notApplyScore.setText(notApplyScore + "");
            tv_allSame.setText(sameSum + "");
        }
        // tv_r opens CheckBeiZhuActivity through onViewClicked.
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Unlike the read in onResume, this one defaults to -1 when the extra is absent.
        type = getIntent().getIntExtra("type", -1);
        // getGroup is inherited; it receives the header views together with isMyWork, status,
        // lineBean and type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Types 7 and 8 keep ll_data hidden as set above, and type 8 also retitles tv_stic2; every
        // other type shows ll_data.
        if (type == 7 || type == 8) {
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
        } else {
            ll_data.setVisibility(View.VISIBLE);

        }
        // Starts the recount request; its response overwrites the score panel just filled from the
        // extras and decides whether ll_2 is shown.
        getDate();
        // Removes one uploaded photo from an item and rebuilds that module's rows. For example,
        // what 1, arg1 2 and arg2 1 turn photo URLs a,b,c of item 2 in module 1 into a,c, and the
        // matching entry is dropped from the id list.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // photosUrlTemp and photosTemp are parallel lists, so entry i of one must match
                // entry i of the other; UploadVideo keeps them aligned by appending to both at
                // once.
                String[] split = listChild.get(msg.what).get(msg.arg1).getPhotosUrlTemp().split(",");
                String[] split2 = listChild.get(msg.what).get(msg.arg1).getPhotosTemp().split(",");
                String streen2 = "";
                String streen = "";
                // drop the photo at index arg2 from both comma-separated lists
                for (int i = 0; i < split.length; i++) {
                    // An arg2 outside the list removes nothing, and removing the only photo leaves
                    // both temps as empty strings.
                    if (i != msg.arg2) {
                        if (streen.equals("")) {
                            streen = split[i];
                            streen2 = split2[i];
                        } else {
                            streen = streen + "," + split[i];
                            streen2 = streen2 + "," + split2[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotosTemp(streen2);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrlTemp(streen);
                // This rebinds the outer row of module msg.what, which rebuilds that module's
                // inner adapter.
                selfAppealAdapt.notifyItemChanged(msg.what);
            }
        };
        // Header list of checkBasicModels; getTable fills it once its response arrives.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST));
        recyclerView.setAdapter(selfHeaderAdapt);
        // Types 7 and 9 always get exactly one improver: the intent's improver when both improver
        // extras are present, otherwise the user from Tools.getUserInfo. Other types get one only
        // when both extras are present, and otherwise selectList6 stays null.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") == null || getIntent().getStringExtra("improverUserId") == null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(Tools.getUserInfo(activity).getNickname());
                hospitalUserBean.setId(Tools.getUserInfo(activity).getId());
                selectList6.add(hospitalUserBean);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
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
        // Guards the null case left by the other-types branch; when set, the list holds one entry,
        // shown in tv_progress.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // getTable and getData fill separate state, the remark and header sections versus the item
        // lists, so neither response depends on the other.
        getTable();
        // getData appends to listMode and listChild rather than rebuilding them, and it is called
        // once here per init.
        getData();
    }

    /**
     * Null until init fills it; only element 0 is read.
     */
    List<HospitalUserBean> selectList6;

    /**
     * Leaves without the store-first prompt that ll_back and the back key show.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * One handler for all bound clicks. The item checks below report 1-based numbers, so module
     * index 1, item index 0 is reported as module 2, item 1.
     */
    @OnClick({R.id.ll_xia, R.id.ll_before2, R.id.ll_after2, R.id.tv_appeal, R.id.tv_save, R.id.tv_complete, R.id.ll_back, R.id.ll_xia2, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two tabs switch the score panel between the launching intent's values, through
            // setData(2), and getDate's recount, through setData(1), and move the underline view
            // to the chosen tab.
            case R.id.ll_before2:
                tv_before2.setSelected(true);
                tv_after2.setSelected(false);
                view_before2.setVisibility(View.VISIBLE);
                view_after2.setVisibility(View.INVISIBLE);
                setData(2);
                break;

            case R.id.ll_after2:
                tv_after2.setSelected(true);
                tv_before2.setSelected(false);
                view_after2.setVisibility(View.VISIBLE);
                view_before2.setVisibility(View.INVISIBLE);
                setData(1);
                break;
            // Toggles the hint panel and swaps the arrow icon to match its new state.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // The back arrow goes through the same store-or-leave popup as the back key.
            case R.id.ll_back:
                returnBackWindow();
                break;
            // Toggles the checkBasicModels header list, with the iv_message arrow tracking its
            // state.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);

                }
                break;
            // Stores without submitting: first refuses while any item is still in edit mode, then
            // requires review advice on every item, stopping at the first one missing.
            case R.id.tv_save:
                // The same edit-mode scan appears in tv_complete, tv_appeal, save and
                // returnBackWindow, so a change to the rule has to be made in each.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }
                // Every item needs advice, including items the user never opened, because advice
                // reaches the bean only when a row's edit is confirmed.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null ||
                                listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");

                                return;
                            }
                        }
                    }
                }
                // Mode 1 of save, which sends isCommit 0.
                save("1", "", "");
                break;
            // Runs the same two checks as tv_save, then asks whether someone else should review
            // before the final submit.
            case R.id.tv_complete:
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null ||
                                listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");

                                return;
                            }
                        }
                    }
                }
                // Both answers of this popup end in save mode 2, with or without a chosen
                // reviewer.
                PopupWindow8();
                break;
            // Hands the items to ExTransmitActivity instead of saving here. Only the edit-mode
            // check applies, not the advice check, and request code 11 makes onActivityResult
            // finish this screen when that activity returns RESULT_OK.
            case R.id.tv_appeal:
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                List<SelfTastBean> list1 = new ArrayList<>();
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }
                // Flattens listChild in module order, the same order save uses.
                for (int i = 0; i < listChild.size(); i++) {
                    list1.addAll(listChild.get(i));
                }
                intent.putExtra("itemData", new Gson().toJson(list1));
                intent.putExtra("status", getIntent().getStringExtra("status"));
                intent.putExtra("id", exId);
                intent.putExtra("improverUserId", getIntent().getStringExtra("improverUserId"));
                intent.putExtra("improverUserName", getIntent().getStringExtra("improverUserName"));
                // Basic data goes out as id and value pairs; save sends the same data under the
                // key basicValue instead of value.
                List<Map<String, Object>> list2 = new ArrayList<>();
                for (int m = 0; m < checkBasicModels.size(); m++) {
                    Map<String, Object> map = new HashMap<>();
                    // Each CheckBasicModels id must parse as an int, or parseInt throws
                    // NumberFormatException.
                    map.put("id", Integer.parseInt(checkBasicModels.get(m).getId()));
                    map.put("value", checkBasicModels.get(m).getBasicValue());
                    list2.add(map);
                }

                intent.putExtra("extraBasicData", new Gson().toJson(list2));
                intent.setClass(activity, ExTransmitActivity.class);
                startActivityForResult(intent, 11);
                break;

            // Opens CheckBeiZhuActivity with this record's ids and type; lineBean must be non-null
            // here.
            case R.id.tv_r:
                Intent intent3 = new Intent();
                intent3.putExtra("exUserId", exUserId);
                intent3.putExtra("type", type);
                intent3.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent3.putExtra("exId", exId);
                intent3.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent3.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent3.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Loads the record's remarks and basic fields from exInfo. Only the first exUserModels entry
     * is read, and getString throws JSONException when a key is absent, which skips every view
     * update after that point.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {}.getType();
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String advice = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("appealApproveMessage");
                String liuzhuan = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // Each remark counts as absent when it is null, empty or the text null, which is
                // what org.json's getString yields for a JSON null.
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

                // The appeal-review refusal note takes precedence over the liuzhuan message;
                // tv_text is relabelled to match whichever is shown, and with neither the whole
                // ll_remake row is hidden.
                if (advice != null && !advice.equals("") && !advice.equals("null")) {
                    tv_text.setText("申诉复核拒绝备注");
                    tv_remake.setText(advice);
                } else if (liuzhuan != null && !liuzhuan.equals("") && !liuzhuan.equals("null")) {
                    tv_text.setText("流转备注");
                    tv_remake.setText(liuzhuan);
                } else {
                    ll_remake.setVisibility(View.GONE);
                }
                // ll_bz is hidden only when all three remark rows are hidden; this method never
                // makes it visible again.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // Gson yields null for a JSON null, and the empty list that replaces it keeps the
                // later loops in save and tv_appeal from meeting null.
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
     * Fetches the checked items from exitemuserImproveList and groups them by model. isBad is
     * fixed at 4, and type goes out under both exType and type.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        if (exId != null)
            map.put("exId", "" + exId);
        map.put("exUserId", exUserId + "");
        map.put("isBad", "4");
        map.put("type", type + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                // list is replaced outright, but listMode and listChild below are only appended
                // to.
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {

                }.getType());
                // Builds listMode from distinct models in order of first appearance, so items with
                // models A, B, A, C give modules A, B, C. getModel must be non-null for the equals
                // call.
                for (int i = 0; i < list.size(); i++) {
                    boolean isHave = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Groups items per module, keeping their response order: the same input gives
                // listChild [[A1, A3], [B2], [C4]].
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> selfTastBeans = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {

                            selfTastBeans.add(list.get(j));
                        }
                    }
                    listChild.add(selfTastBeans);
                }
                // The adapter keeps the listChild object itself, so later changes to the beans and
                // their temps show on the next bind.
                selfAppealAdapt = new SelfAppealAdapt(listChild, activity);
                myRecycleView.setAdapter(selfAppealAdapt);
                // Outer rows are the modules, each created open.
                selfAppealAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks exReCountPoints for a recount with isNotSave 1, stores the totals for setData(1) and
     * refreshes the score panel with them.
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
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                JSONObject result = jsonObject.getJSONObject("result");
                totalN = result.getDouble("totalN");
                notApplyScore = result.getDouble("notApplyScore");
                scoreNoStruct = result.getDouble("scoreNoStruct");
                totalNoStruct = result.getDouble("totalNoStruct");
                notApplyScore = result.getDouble("notApplyScore");
                // A zero totalNoStruct gives a percentage of 0, since new BigDecimal(double) rejects
                // NaN and infinity with NumberFormatException. For example, 2 / 3 *
                // 100 = 66.666... shows as "66.67%".
                double pp = totalNoStruct == 0 ? 0 : scoreNoStruct / totalNoStruct * 100;
                BigDecimal b = new BigDecimal(pp);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A zero totalN shows the raw score as both points and percentage with fixed
                // totals 100 and 0, matching the sameSum == 0 case in init.
                if (totalN == 0) {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(scoreNoStruct + "%");
                    tv_allSame.setText("100");
                    tv_notApplyScore.setText("0");
                } else {
                    tv_point.setText(scoreNoStruct + "");
                    tv_pointP.setText(f1 + "%");
                    tv_allSame.setText(totalN + "");
                    tv_notApplyScore.setText(notApplyScore + "");
                }
                // ll_2 is hidden when the recounted score and the intent's score agree after
                // half-up rounding to two places: 85.004 and 85 both give 85.0 and hide it, while
                // 85.006 gives 85.01 and shows it.
                BigDecimal b1 = new BigDecimal(scoreNoStruct);
                BigDecimal b2 = new BigDecimal(getIntent().getDoubleExtra("score", 0));
                if (b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        == b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) {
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
     * Posts all items to exupdatePoint. Mode is selects the flags, and reviewUserId and
     * reviewUserName carry the chosen reviewers or empty strings. When the edit-mode check fails
     * here, the progress dialog shown above is dismissed before returning.
     */
    private void save(String is, String reviewUserId, String reviewUserName) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("appealReviewUserId", reviewUserId);
        map.put("appealReviewUserName", reviewUserName);
        List<SelfTastBean> list1 = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            for (int j = 0; j < listChild.get(i).size(); j++) {
                if (listChild.get(i).get(j).getVisible()) {
                    {
                        showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                        dismissProgressDialog();
                        return;
                    }
                }
            }
        }
        for (int i = 0; i < listChild.size(); i++) {
            list1.addAll(listChild.get(i));
        }
        Gson gson = new Gson();
        map.put("status", getIntent().getStringExtra("status"));
        // Improver extras are added only when present, so an absent one is left out of the
        // request.
        if (getIntent().getStringExtra("improverUserId") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", exId);
        // Mode 1 sends isCommit 0 and improveReview 0, mode 2 sends isCommit 1 and improveReview
        // 1, and both send isImprove 1 with an empty message; any other mode sends none of these
        // keys.
        if (is.equals("1")) {
            map.put("message", "");
            map.put("improveReview", "0");
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            // Sets each flag to 1 or 2: items confirmed on this screen keep 1, and every other
            // item, a null flag included, becomes 2. This writes into the shared beans, which
            // onBind still renders the same since it tests only for 1.
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).getImproveAppealFlag() != null && list1.get(j).getImproveAppealFlag().equals("1")) {
                    list1.get(j).setImproveAppealFlag("1");
                } else {
                    list1.get(j).setImproveAppealFlag("2");
                }
            }
        } else if (is.equals("2")) {
            map.put("isImprove", "1");
            map.put("message", "");
            map.put("isCommit", "1");
            map.put("improveReview", "1");
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).getImproveAppealFlag() != null && list1.get(j).getImproveAppealFlag().equals("1")) {
                    list1.get(j).setImproveAppealFlag("1");
                } else {
                    list1.get(j).setImproveAppealFlag("2");
                }
            }
        }
        map.put("itemData", gson.toJson(list1));
        List<Map<String, Object>> list2 = new ArrayList<>();
        // As in the tv_appeal branch, each id must parse as an int.
        for (int m = 0; m < checkBasicModels.size(); m++) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("id", Integer.parseInt(checkBasicModels.get(m).getId()));
            map2.put("basicValue", checkBasicModels.get(m).getBasicValue());
            list2.add(map2);
        }
        map.put("extraBasicData", new Gson().toJson(list2));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            // The body is not inspected: any response that reaches onResponse shows the success
            // toast and closes the screen.
            @Override
            public void onResponse(String msg) throws JSONException {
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
     * Created in init before getTable starts, since getTable's response calls setDatas on it.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;

    /**
     * Only RESULT_OK results are handled. Codes 10000 to 19999 are photo results carrying the
     * target item and module, 11 comes back from ExTransmitActivity and 22 from the reviewer
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The code packs the target as 1IIMM, with item = code / 100 % 100 and module = code %
            // 100, so 10203 uploads to item 2 of module 3.
            if (requestCode / 10000 == 1) {
                String filePath1 = getExternalCacheDir(getApplicationContext())
                        + File.separator
                        + ".jpg";

                // The photo path is read from the imageAdress preference, where xxx means none
                // stored, and the preference is cleared before uploading so a later result does
                // not upload the same path again.
                SharedPreferences share = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                String img = share.getString("imageAdress", "xxx");
                if (!img.equals("xxx") && !img.equals("")) {
                    SharedPreferences.Editor editor = share.edit();
                    editor.clear();
                    editor.apply();
                    // The path that compressImage returns, not the original one, is what gets
                    // uploaded.
                    img = Tools.compressImage(img, filePath1, 100);
                    UploadVideo(img, requestCode / 100 % 100, requestCode % 100);
                }
            }
            // 11 is the tv_appeal hand-off, which finishes this screen on success.
            if (requestCode == 11) {
                finish();
            } else if (requestCode == 22) {
                Gson gson = new Gson();
                java.lang.reflect.Type type1 = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // A null result intent ends here without saving, even though RESULT_OK was
                // returned.
                if (data == null) {
                    return;
                }
                // The chosen reviewers are read from the shared string held by MyApplication, not
                // from the result intent.
                selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type1);
                String id = "";
                String name = "";
                // Ids are comma-joined while name keeps only the last nickname: reviewers u1 and
                // u2 with nicknames n1 and n2 give id u1,u2 and name n2.
                for (int i = 0; i < selectList2.size(); i++) {
                    if (id.equals("")) {
                        id = selectList2.get(i).getId();
                        name = selectList2.get(i).getNickname();

                    } else {
                        id += "," + selectList2.get(i).getId();
                        name = selectList2.get(i).getNickname();
                    }
                }
                // Submits in mode 2 with the picked reviewers; an empty selection sends empty
                // strings, as the No answer does.
                save("2", id, name);
            }

        }
    }

    //设置背景颜色变暗
    public void setBackgroundAlpha(float f) {
        // Pairs with the popups: 0.7 dims the window when one opens, and their dismiss listeners
        // restore 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Asks whether someone else should review. Yes opens NewHospitalOrg for request code 22 with
     * the current selections, and the submit then happens in onActivityResult; No submits at once
     * with no reviewer.
     */
    void PopupWindow8() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) popView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) popView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("温馨提示");
        adess.setText("是否需要他人复核");
        TextView tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tv_sure.setText("是");
        tv_cancel.setText("否");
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
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                save("2", "", "");
            }
        });

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Outer adapter with one row per module, backed by listMode, while list is the shared
     * listChild holding each module's items.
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
        public Holder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // Row numbering is 1-based against the module count, so the third of five modules
            // reads 3/5.
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // The item count is coloured through an HTML font tag that Html.fromHtml renders.
            String s = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            // A new item adapter is built on every bind, so any outer rebind, including those from
            // the handler, UploadVideo and the open toggle, renders the module's items again from
            // their beans. Text typed into a row's fields reaches its bean only when that edit is
            // confirmed.
            checkAppealAdapt2 = new CheckAppealAdapt2(activity, position);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkAppealAdapt2);
            // Passes the module's own item list, so item rows edit the shared beans.
            checkAppealAdapt2.setDatas(list.get(position));
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Flips the module's open flag; notifyDataSetChanged rebinds every module, not just
            // this one.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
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
         * Caches the module row's views.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_image;
            TextView tv_item_number;
            MyRecycleView myRecycleView;
            TextView tv_group;
            View view_line;
            ImageView iv_group;

            public Holder(View view) {
                super(view);
                ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
                tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
                tv_group = (TextView) view.findViewById(R.id.tv_group);
                view_line = view.findViewById(R.id.view_line);
                iv_group = (ImageView) view.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) view.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Item adapter for one module. index is that module's position in listChild and is passed with
     * each row's position to TakePhoto2, so photo results and removals find the right bean.
     */
    class CheckAppealAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckAppealAdapt2.Holder> {
        /**
         * Reassigned on each row bind; the row's picture click reads this field at click time.
         */
        TakePhoto2 takePhoto2;
        Activity activity;

        int index;

        public CheckAppealAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_appeal2, viewGroup, false));
        }

        /**
         * Renders one item in read mode (getVisible false: ll_old shown, ll_xiugai hidden) or edit
         * mode (getVisible true: the ll_xiugai form shown). ImproveAppealFlag 1 marks an item
         * confirmed on this screen, whose temp fields then hold the revised values; without it the
         * temps are reset from the server values on each bind. notApplyTemp is -1 for not
         * applicable and -2 otherwise.
         */
        @Override
        public void onBind(Holder viewHolder, int realPosition, SelfTastBean data) {
            //检查备注
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }

            // Any notApplyTemp other than -1, such as a fresh 0, is set to -2 here, so later code
            // only meets -1 or -2.
            if (data.getNotApplyTemp() == -1) {
                //显示不适用
                viewHolder.iv_notapply.setSelected(true);
                viewHolder.ll_myphoto.setVisibility(View.GONE);
                viewHolder.et_pointTemp.setFocusableInTouchMode(false);
                viewHolder.et_pointTemp.setVisibility(View.INVISIBLE);
                data.setNotApplyTemp(-1);
            } else {
                data.setNotApplyTemp(-2);
                viewHolder.iv_notapply.setSelected(false);
                viewHolder.et_pointTemp.setVisibility(View.VISIBLE);
                viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                viewHolder.et_pointTemp.setHint("请填写分数");
                // Full marks already in the score field hide ll_myphoto. getPersonNum must be
                // non-null for this equals call.
                if (data.getPersonNum().equals(viewHolder.et_pointTemp.getText().toString().trim())) {
                    viewHolder.ll_myphoto.setVisibility(View.GONE);
                } else {
                    viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                }
            }
            // Read mode; the history toggle appears only for items already confirmed on this
            // screen.
            if (data.getVisible() == false) {
                viewHolder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.bg1));
                viewHolder.ll_history.setVisibility(View.GONE);
                viewHolder.ll_xiugai.setVisibility(View.GONE);
                viewHolder.ll_old.setVisibility(View.VISIBLE);
                viewHolder.ll_myphoto.setVisibility(View.VISIBLE);
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.ll_history.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_history.setVisibility(View.GONE);
                }
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.et_pointTemp.setFocusableInTouchMode(false);
                } else {
                    viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                }
                viewHolder.ll_reason2.setVisibility(View.GONE);
                viewHolder.ll_appeal.setVisibility(View.VISIBLE);
            } else {
                // Edit mode hides the summary rows and shows the form; the score field is made
                // focusable even for a not-applicable item, though it stays invisible then.
                viewHolder.ll_appeal.setBackgroundColor(activity.getResources().getColor(R.color.white));
                viewHolder.ll_myphoto.setVisibility(View.GONE);
                viewHolder.ll_xiugai.setVisibility(View.VISIBLE);
                viewHolder.ll_old.setVisibility(View.GONE);
                viewHolder.ll_history.setVisibility(View.GONE);
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                }
                viewHolder.et_pointTemp.setFocusableInTouchMode(true);
            }
            // The reason text fills both the read-mode and edit-mode views, with a placeholder
            // when empty.
            if (data.getImproveAppealReason() != null && !data.getImproveAppealReason().equals("")) {
                viewHolder.tv_reason.setText(data.getImproveAppealReason());
                viewHolder.tv_reason2.setText(data.getImproveAppealReason());
            } else {
                viewHolder.tv_reason.setText("无");
                viewHolder.tv_reason2.setText("无");
            }
            // ll_xiugai was set from getVisible just above, so this branch runs exactly in edit
            // mode.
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
                // A confirmed item shows the temps kept from its last confirm; otherwise the temps
                // are first reset from the server values, so a point of 8 becomes pointTemp 8
                // before it is shown.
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
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.et_pointTemp.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.et_pointTemp.setVisibility(View.VISIBLE);
                }
                // Concatenation turns a null pointTemp into the text null, which is why the
                // confirm check in ll_change also treats that text as empty.
                viewHolder.et_pointTemp.setText(data.getPointTemp() + "");

            } else {
                viewHolder.et_appeal.setFocusableInTouchMode(false);
            }
            // Item numbers restart at 1 within each module.
            viewHolder.tv_number.setText((realPosition + 1) + "、");
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分)");
            viewHolder.tv_point.setText(data.getPoint());
            // The action label depends on mode: read mode offers to modify, with a distinct label
            // once the item is confirmed, and edit mode offers to confirm.
            if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    viewHolder.tv_change.setText("再次修改");
                } else {
                    viewHolder.tv_change.setText("修改该项");
                }
            } else {
                viewHolder.tv_change.setText("确认修改");
            }
            // Read-mode summary. A confirmed item shows its temps, with the score red unless
            // pointTemp equals personNum as a string: personNum 10 and pointTemp 10.0 differ, so
            // that shows red.
            if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                    // A not-applicable item shows a red label in place of the score and hides the
                    // unit.
                    if (data.getNotApplyTemp() == -1) {
                        viewHolder.tv_point2.setText("不适用");
                        viewHolder.tv_fen2.setVisibility(View.GONE);
                        viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen2.setVisibility(View.VISIBLE);
                        if (data.getPersonNum().equals(data.getPointTemp())) {
                            viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            viewHolder.tv_point2.setTextColor(getResources().getColor(R.color.red));
                        }
                        viewHolder.tv_point2.setText(data.getPointTemp());
                    }
                    viewHolder.ll_reason2.setVisibility(View.GONE);
                    viewHolder.ll_appeal.setVisibility(View.VISIBLE);
                    if (data.getAdviceTemp() != null && !data.getAdviceTemp().equals("")) {
                        viewHolder.tv_advice2.setText(data.getAdviceTemp());
                        viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_advice2.setText("无");
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                    }
                    if (data.getImproveTemp() != null && !data.getImproveTemp().equals("")) {
                        viewHolder.tv_improve2.setText(data.getImproveTemp());
                        viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_improve2.setText("无");
                        viewHolder.ll_improve2.setVisibility(View.GONE);
                    }
                    viewHolder.iv_sh.setVisibility(View.VISIBLE);
                } else {
                    // An unconfirmed item shows ll_reason2 instead of ll_appeal, with the server's
                    // point, advice and improve.
                    viewHolder.ll_reason2.setVisibility(View.VISIBLE);
                    viewHolder.ll_appeal.setVisibility(View.GONE);
                    viewHolder.tv_point2.setText(data.getPoint());
                    viewHolder.tv_fen2.setVisibility(View.VISIBLE);

                    if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                        viewHolder.tv_advice2.setText(data.getAdvice());
                        viewHolder.ll_advice2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_advice2.setText("无");
                        viewHolder.ll_advice2.setVisibility(View.GONE);
                    }
                    if (data.getImprove() != null && !data.getImprove().equals("")) {
                        viewHolder.tv_improve2.setText(data.getImprove());
                        viewHolder.ll_improve2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_improve2.setText("无");
                        viewHolder.ll_improve2.setVisibility(View.GONE);
                    }
                    viewHolder.iv_sh.setVisibility(View.GONE);
                }
            }
            // Expands or collapses the history content on each tap.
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
            // Unlike the text fields, the not-applicable switch writes notApplyTemp into the bean
            // at once. Switching back to applicable checks the problem marker against the score
            // already typed.
            viewHolder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.iv_notapply.isSelected()) {
                        viewHolder.iv_notapply.setSelected(false);
                        data.setNotApplyTemp(-2);
                        viewHolder.et_pointTemp.setVisibility(View.VISIBLE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                        viewHolder.et_pointTemp.setHint("请填写分数");
                        if (data.getPersonNum().equals(viewHolder.et_pointTemp.getText().toString().trim())) {
                            viewHolder.textView17.setText("当前问题");
                            viewHolder.textView17.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.ll_myphoto.setVisibility(View.GONE);
                        } else {
                            viewHolder.textView17.setText("当前问题*");
                            viewHolder.textView17.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                        }
                    } else {
                        // Marking not applicable clears the required-problem marker and hides both
                        // the score field and ll_myphoto.
                        viewHolder.textView17.setText("当前问题");
                        viewHolder.textView17.setTextColor(getResources().getColor(R.color.init));
                        viewHolder.iv_notapply.setSelected(true);
                        viewHolder.ll_myphoto.setVisibility(View.GONE);
                        viewHolder.et_pointTemp.setFocusableInTouchMode(false);
                        viewHolder.et_pointTemp.setVisibility(View.INVISIBLE);
                        data.setNotApplyTemp(-1);
                    }
                }
            });

            // The server's advice and improve are shown with a placeholder, and their rows hidden,
            // when empty.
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
            // Photo temps are reset from the server lists unless the item was confirmed here or
            // ll_change is showing; uploads and removals change only the temps.
            if ((data.getImproveAppealFlag() == null || !data.getImproveAppealFlag().equals("1")) && viewHolder.ll_change.getVisibility() != View.VISIBLE) {
                data.setPhotosUrlTemp(data.getPhotosUrl());
                data.setPhotosTemp(data.getPhotos());
            }
            // Two photo strips: rvPhoto shows the server photos and rv2 the working photo list.
            viewHolder.rvPhoto.setLayoutManager(
                    new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            );
            viewHolder.rv2.setLayoutManager(
                    new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

            );
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            viewHolder.rv2.setAdapter(photoAdapter2);
            // An empty working list hides ll_myphoto.
            if (data.getPhotosUrlTemp() == null || data.getPhotosUrlTemp().equals("")) {
                viewHolder.ll_myphoto.setVisibility(View.GONE);
            } else {
                viewHolder.rv2.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPhotosUrlTemp().split(",")));
                // The viewer gets every photo of the strip prefixed with the base URL and opens at
                // the tapped one: for a.jpg,b.jpg, tapping the second sends index 1.
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        List<String> listurl = new ArrayList<>();
                        for (int j = 0; j < photoAdapter2.getAllData().size(); j++) {
                            listurl.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(j));
                        }
                        intent.putExtra("image_urls", (ArrayList<String>) listurl);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            // Without server photos both ll_creatpic and rvPhoto are hidden.
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                viewHolder.ll_creatpic.setVisibility(View.GONE);
                viewHolder.rvPhoto.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        List<String> listurl = new ArrayList<>();
                        for (int j = 0; j < photoAdapter.getAllData().size(); j++) {
                            listurl.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(j));
                        }
                        intent.putExtra("image_urls", (ArrayList<String>) listurl);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            // Sets the advice field from the bean in both modes; in edit mode this repeats what
            // was set above.
            if (data.getImproveAppealAdvice() != null) {
                viewHolder.et_appeal.setText(data.getImproveAppealAdvice());
            } else {
                viewHolder.et_appeal.setText("");
            }
            // Advice is editable and shown with its required marks only in edit mode; read mode
            // shows iv_jianyi instead.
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
            viewHolder.et_pointTemp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // A new watcher is registered on every focus gain and replaces the one
                        // registered before it. It reruns the checks below on every edit.
                        Tools.dropWatchers(viewHolder.et_pointTemp);
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Checks run in order: a lone dot warns but keeps the text, empty
                                // text passes, a lone minus is kept only when personNum is 0, and
                                // a number above personNum is cleared. With personNum 10, typing
                                // 12 clears the field with a warning.
                                String s = viewHolder.et_pointTemp.getText().toString().trim();
                                if (viewHolder.et_pointTemp.getText().toString().trim().equals(".")) {
                                    showToast("输入不符，请重新输入");
                                } else if (viewHolder.et_pointTemp.getText().toString().trim().equals("")) {
                                } else if (viewHolder.et_pointTemp.getText().toString().trim().equals("-")) {
                                    if (Double.parseDouble(getAllData().get(realPosition).getPersonNum()) == 0) {
                                    } else {
                                        showToast("输入不符，请重新输入");
                                        // setText here runs this watcher again with empty text.
                                        viewHolder.et_pointTemp.setText("");
                                    }
                                } else if (Double.parseDouble(viewHolder.et_pointTemp.getText().toString().trim()) > Double.parseDouble(getAllData().get(realPosition).getPersonNum())) {
                                    showToast("得分不能大于总分值,请重新输入");
                                    viewHolder.et_pointTemp.setText("");
                                    return;
                                }
                                // For an applicable item the marker reflects full marks: with
                                // personNum 10, typing 10 gives the plain label and hides
                                // ll_myphoto, while 9 gives the red starred label.
                                if (getAllData().get(realPosition).getNotApplyTemp() != -1) {
                                    try {
                                        // Exceptions from these lookups are swallowed, leaving the
                                        // marker as it was.
                                        if (getAllData().get(realPosition).getPersonNum().equals(viewHolder.et_pointTemp.getText().toString().trim())) {
                                            viewHolder.textView17.setText("当前问题");
                                            viewHolder.textView17.setTextColor(getResources().getColor(R.color.init));
                                            viewHolder.ll_myphoto.setVisibility(View.GONE);
                                        } else {
                                            viewHolder.textView17.setText("当前问题*");
                                            viewHolder.textView17.setTextColor(getResources().getColor(R.color.red));
                                            viewHolder.et_pointTemp.setFocusableInTouchMode(true);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        viewHolder.et_pointTemp.addTextChangedListener(watcher);
                        viewHolder.et_pointTemp.setTag(watcher);
                    }
                }
            });
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                    for (int k = 0; k < resultList.size(); k++) {
                        // Gallery results unpack requestCode the way TakePhoto2 packs it, as for
                        // the camera: item index = requestCode / 100 % 100 and module index =
                        // requestCode % 100. For example, 20305 gives item 3 of module 5. Each index
                        // must stay within 0..99 to survive this base-100 packing. Every returned
                        // photo is uploaded separately.
                        UploadVideo(resultList.get(k).getPhotoPath(), requestCode / 100 % 100, requestCode % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }
            };
            // Each bind builds a new TakePhoto2 for the row's rvPicture and tv_pic_num, given the
            // item position and module index that address its results.
            takePhoto2 = new TakePhoto2(viewHolder.rvPicture, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto2.take(realPosition, index);
            // The working photos are passed into TakePhoto2 one URL at a time; with none, it gets
            // a single empty string.
            if (data.getPhotosUrlTemp() == null || data.getPhotosUrlTemp().equals("")) {
                takePhoto2.ComprossBit("");
            } else {
                for (int i = 0; i < data.getPhotosUrlTemp().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrlTemp().split(",")[i]);
                }
            }
            // The picker popup gets this row's position and module index, which route the chosen
            // photo back to this item.
            viewHolder.ll_picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(realPosition, index);
                }
            });

            // In read mode this enters edit mode and rebinds the row. In edit mode it copies the
            // four inputs into the bean and validates; on success it sets flag 1, leaves edit mode
            // and rebinds, and on failure the row stays in edit mode with the copied values
            // already in the bean.
            viewHolder.ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewHolder.ll_change.setFocusable(true);
                    if (viewHolder.ll_xiugai.getVisibility() == View.GONE) {
                        data.setVisible(true);
                        notifyItemChanged(realPosition);
                    } else {
                        // The score is copied untrimmed, unlike the other fields, so the string
                        // comparison with personNum below sees any spaces.
                        data.setPointTemp(viewHolder.et_pointTemp.getText().toString() + "");
                        data.setAdviceTemp(viewHolder.et_adviceTemp.getText().toString().trim());
                        data.setImproveTemp(viewHolder.et_improveTemp.getText().toString().trim());
                        data.setImproveAppealAdvice(viewHolder.et_appeal.getText().toString().trim());

                        // Validation order: a score is required unless the item is not applicable;
                        // a not-applicable item needs only advice; an applicable one needs advice
                        // and, when the score is not full marks by string compare, a
                        // current-problem text in adviceTemp.
                        if ((data.getPointTemp() == null || data.getPointTemp().equals("null") || data.getPointTemp().equals("")) && data.getNotApplyTemp() != -1) {
                            showToast("请填写得分");
                        }
                        else if(data.getNotApplyTemp() == -1){
                            if (data.getImproveAppealAdvice() == null ||
                                    data.getImproveAppealAdvice().equals("")){
                                showToast("请填写审核建议");
                            }else{
                                data.setImproveAppealFlag("1");
                                data.setVisible(false);
                                notifyItemChanged(realPosition);
                            }
                        }
                        else if (data.getImproveAppealAdvice() == null ||
                                data.getImproveAppealAdvice().equals("")) {
                            showToast("请填写审核建议");
                        }
                        else if (!data.getPointTemp().equals(data.getPersonNum()) && (data.getAdviceTemp() == null || data.getAdviceTemp().equals(""))) {
                            showToast("请填写当前问题");
                        } else {
                            data.setImproveAppealFlag("1");
                            data.setVisible(false);
                            notifyItemChanged(realPosition);
                        }
                    }
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content;
            TextView tv_point;
            TextView tv_point2;
            TextView tv_advice2;
            TextView tv_improve2;
            LinearLayout ll_advice2;
            LinearLayout ll_improve2;
            TextView tv_fen2;

            LinearLayout ll_old;
            TextView tv_fen;
            LinearLayout ll_myphoto;
            EditText et_appeal;
            TextView tv_jianyi;
            TextView tv_xing;
            ImageView iv_jianyi;
            LinearLayout ll_notApply;
            ImageView iv_notapply;
            EditText et_pointTemp;
            TextView textView17;
            RecyclerView rvPhoto;
            LinearLayout ll_xiugai;
            LinearLayout ll_picture2;
            RecyclerView rvPicture;
            TextView tv_number;
            EditText et_improveTemp;
            EditText et_adviceTemp;
            TextView tv_advice;
            TextView tv_improve;
            LinearLayout ll_advice;
            LinearLayout ll_improve;
            LinearLayout ll_creatpic;
            LinearLayout ll_change;
            TextView tv_change;
            TextView tv_reason;
            TextView tv_reason2;
            LinearLayout ll_reason2;
            LinearLayout ll_appeal;
            TextView tv_pic_num;
            LinearLayout ll_not;
            LinearLayout ll_memo;
            TextView tv_memo;
            ImageView iv_sh;
            RecyclerView rv2;
            LinearLayout ll_history;
            LinearLayout ll_history_content;


            public Holder(View view) {
                super(view);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_point = (TextView) view.findViewById(R.id.tv_point);
                tv_point2 = (TextView) view.findViewById(R.id.tv_point2);
                tv_advice2 = (TextView) view.findViewById(R.id.tv_advice2);
                tv_improve2 = (TextView) view.findViewById(R.id.tv_improve2);
                ll_advice2 = (LinearLayout) view.findViewById(R.id.ll_advice2);
                ll_improve2 = (LinearLayout) view.findViewById(R.id.ll_improve2);
                tv_fen2 = (TextView) view.findViewById(R.id.tv_fen2);
                ll_old = (LinearLayout) view.findViewById(R.id.ll_old);
                ll_myphoto = (LinearLayout) view.findViewById(R.id.ll_myphoto);
                et_appeal = (EditText) view.findViewById(R.id.et_appeal);
                tv_jianyi = (TextView) view.findViewById(R.id.tv_jianyi);
                tv_xing = (TextView) view.findViewById(R.id.tv_xing);
                iv_jianyi = (ImageView) view.findViewById(R.id.iv_jianyi);
                ll_notApply = (LinearLayout) view.findViewById(R.id.ll_notApply);
                iv_notapply = (ImageView) view.findViewById(R.id.iv_notapply);
                et_pointTemp = (EditText) view.findViewById(R.id.et_pointTemp);
                textView17 = (TextView) view.findViewById(R.id.textView17);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                ll_xiugai = (LinearLayout) view.findViewById(R.id.ll_xiugai);
                ll_picture2 = (LinearLayout) view.findViewById(R.id.ll_picture2);
                rvPicture = (RecyclerView) view.findViewById(R.id.rv_picture);
                tv_number = (TextView) view.findViewById(R.id.tv_number);
                et_improveTemp = (EditText) view.findViewById(R.id.et_improveTemp);
                et_adviceTemp = (EditText) view.findViewById(R.id.et_adviceTemp);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_improve = (TextView) view.findViewById(R.id.tv_improve);
                ll_advice = (LinearLayout) view.findViewById(R.id.ll_advice);
                ll_improve = (LinearLayout) view.findViewById(R.id.ll_improve);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                ll_change = (LinearLayout) view.findViewById(R.id.ll_change);
                tv_change = (TextView) view.findViewById(R.id.tv_change);
                tv_reason = (TextView) view.findViewById(R.id.tv_reason);
                tv_reason2 = (TextView) view.findViewById(R.id.tv_reason2);
                ll_reason2 = (LinearLayout) view.findViewById(R.id.ll_reason2);
                ll_appeal = (LinearLayout) view.findViewById(R.id.ll_appeal);
                tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);
                ll_not = (LinearLayout) view.findViewById(R.id.ll_not);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                iv_sh = (ImageView) view.findViewById(R.id.iv_sh);
                rv2 = (RecyclerView) view.findViewById(R.id.rv2);
                ll_history = (LinearLayout) view.findViewById(R.id.ll_history);
                ll_history_content = (LinearLayout) view.findViewById(R.id.ll_history_content);
            }
        }
    }


    /**
     * Fills the score panel for a tab: 1 uses getDate's stored recount, any other value the
     * launching intent's extras as in init. The parameter shadows the type field, so the screen
     * type plays no part. For example, scoreNoStruct 45 of totalNoStruct 50 shows 90.0%.
     */
    public void setData(int type) {
        if (type == 1) {
            // setData(1) shows the recount values filled in by getDate's response. Until that
            // response arrives they are all 0, and a zero totalNoStruct gives a percentage of 0.
            point = totalNoStruct == 0 ? 0 : scoreNoStruct / (totalNoStruct) * 100;
            BigDecimal b = new BigDecimal(point);
            point = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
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
            double score1 = getIntent().getDoubleExtra("score", 0);
            double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
            String totalPoint = getIntent().getStringExtra("totalPoint");
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            tv_notApply.setText("不适用分(" + notApplySum + "项)");
            if (sameSum == 0) {
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText(score1 + "");
                tv_pointP.setText(score1 + "%");
            } else {
                tv_point.setText(score1 + "");
                // totalPoint must be numeric when sameSum is non-zero, as in init.
                BigDecimal b = new BigDecimal(totalPoint);
                double v = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_pointP.setText(v + "%");
                tv_notApplyScore.setText(notApplyScore + "");
                tv_allSame.setText(sameSum + "");
            }
        }
    }

    /**
     * Takes a Context, so it overloads rather than overrides Context.getExternalCacheDir(); it
     * returns null when no external cache directory is available.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }


    /**
     * Uploads a file to uploadDoc and, on status 0, appends its docUrl and id to the working photo
     * lists of item position2 in module position1, then rebinds that module. Other statuses are
     * dropped without a message.
     */
    void UploadVideo(String filepath, int position2, int position1) {
        // The extension chosen here survives only if the split below throws; otherwise the name
        // becomes the path's last segment, so /x/y/b.jpg uploads as b.jpg.
        String name = ".doc";
        if (filepath.contains(".doc")) {
            name = ".doc";
        } else if (filepath.contains(".txt")) {
            name = ".txt";
        } else if (filepath.contains(".mp3")) {
            name = ".mp3";
        } else if (filepath.contains(".ppt")) {
            name = ".ppt";
        } else if (filepath.contains(".xls")) {
            name = ".xls";
        } else if (filepath.contains(".pdf")) {
            name = ".pdf";
        } else if (filepath.contains(".jpg")) {
            name = ".jpg";
        } else if (filepath.contains(".png")) {
            name = ".png";
        } else {
            name = "";
        }
        try {
            String[] split = filepath.split("/");
            name = split[split.length - 1];
        } catch (Exception e) {
            name = "tee" + name;
        }
        Request.RequestFile(RequestApi.uploadDoc, filepath, name, activity, new Request.CallBack() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        String str2 = "";
                        String str = "";
                        // Appending to both lists together keeps them aligned for the handler:
                        // temps u1 and 7 plus docUrl u2 and id 9 become u1,u2 and 7,9.
                        if (listChild.get(position1).get(position2).getPhotosUrlTemp() == null || "".equals(listChild.get(position1).get(position2).getPhotosUrlTemp())) {
                            str2 = jsonObject.getJSONObject("result").getString("docUrl");
                            str = jsonObject.getJSONObject("result").getString("id");
                        } else {
                            str2 = listChild.get(position1).get(position2).getPhotosUrlTemp() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            str = listChild.get(position1).get(position2).getPhotosTemp() + "," + jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(position1).get(position2).setPhotosUrlTemp(str2);
                        listChild.get(position1).get(position2).setPhotosTemp(str);
                        // Rebinds the whole module row, which rebuilds its item adapter and shows
                        // the new photo.
                        selfAppealAdapt.notifyItemChanged(position1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON errors and out-of-range indexes both land here and show the
                    // upload-failure toast.
                    showToast("图片上传失败");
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
     * Full-screen exit popup with three ways out: store and exit, exit without storing, or close
     * and stay.
     */
    public void returnBackWindow() {
        final View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tv_msg1 = (TextView) popView.findViewById(R.id.dialogMsg1);
        TextView tv_msg2 = (TextView) popView.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) popView.findViewById(R.id.tv_x);
        Button btn_no = (Button) popView.findViewById(R.id.dialog_no);
        Button btn_yes = (Button) popView.findViewById(R.id.dialog_yes);
        tv_msg1.setText("退出后您填写的内容将会不会保");
        tv_msg2.setText("存， 是否先进行暂存？");
        btn_yes.setText("直接退出");
        btn_no.setText("暂存并退出");
        // Runs the same checks as tv_save, and if either fails the popup stays open. Otherwise
        // save mode 1 is posted and the popup closes, and save's response finishes the activity.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //(1:暂存/2:提交)
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getVisible()) {
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项正在修改中，请先修改完成再进行操作");
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getImproveAppealAdvice() == null ||
                                listChild.get(i).get(j).getImproveAppealAdvice().equals("")){
                            {
                                showToast("模块" + (i + 1) + "第" + (j + 1) + "个检查项审核建议未填写");

                                return;
                            }
                        }
                    }
                }

                save("1", "", "");
                mPopWindow.dismiss();
            }
        });
        // Leaves without storing.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });

        tv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * The back key shows the exit popup instead; returning false without calling super keeps the
     * default back handling from running for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
