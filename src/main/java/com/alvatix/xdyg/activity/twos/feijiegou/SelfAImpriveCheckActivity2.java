/*
 * Shows one inspection record whose failed items have been rectified and lets the reviewer rate
 * each rectification, then pass or reject the whole review. init() reads ids and display values
 * from the launching Intent, then sends POST requests for the record's remarks and basic fields,
 * for its items and, for most types, for its score totals. getData() groups the items into
 * modules: listMode holds one header per module and listChild holds the matching item lists, which
 * two nested adapters render. The items in listChild are the same objects as in the flat list, so
 * ratings made in a row or in the edit popup are the ones save() later sends. The pass and reject
 * buttons first warn about any item that is unconfirmed and unrated, then ask for a reason in a
 * popup and post the review through save(). An image path left in shared preferences is uploaded
 * when a matching activity result arrives, and the returned url and id are appended to the item
 * named by the request code.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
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
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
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

//自查不合格整改问题复查

public class SelfAImpriveCheckActivity2 extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ks_name)
    TextView tv_ks;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_headerid)
    LinearLayout ll_header;
    @BindView(R.id.tv_message)
    ImageView tv_message;

    /**
     * Record id and per-user record id, copied from the "exId" and "exUserId" extras in init().
     * They are sent with the detail request and the item-list request, and exUserId also goes with
     * the save request.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Record type from the Intent. init() reads it with a default of -1 and onResume() with a
     * default of 0. Types 7 and 8 hide the statistics block, and types 7 and 9 change how the
     * improver is chosen. getData() sends this value as both type and exType.
     */
    int type;
    /**
     * Set by the pass and reject buttons before returnBackWindow() can open, so its confirm button
     * knows which reason dialog comes next. true continues to inputWindow(), the reject dialog;
     * false continues to inputWindow2(), the pass dialog.
     */
    boolean returnNotPass;

    /**
     * Totals from the exReCountPoints response, filled by getDate(). Most percentages shown are
     * shares of totalStruct minus notApplyTotal, which is the count of applicable items.
     */
    double totalN;
    double totalStruct;
    double allSameTotal;
    double halfSameTotal;
    double noSameTotal;
    double notApplyTotal;
    double notApplyScore;

    @Override
    public int setlayout() {
        return R.layout.layout_check_imprive2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and hands the per-user id and the type, as text, to
        // clearRed() from the base activity. Here a missing "type" extra becomes "0", while init()
        // uses -1 for the same case.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public void init() {
        // lineBean is parsed from the "json" extra. It feeds getGroup() for the header, and its
        // getUserIsTerm() value is passed on when the trace button opens CheckBeiZhuActivity.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        double score = getIntent().getDoubleExtra("score", 0);
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        ll_data.setVisibility(View.GONE);
        String totalPoint = getIntent().getStringExtra("totalPoint");
        tv_notApply.setText("不适用分(" + notApplySum + "项)");
        // When sameSum is zero the summary shows fixed values: a not-applicable score of 0, a
        // full-match count of 100, and the raw score as the percentage. Otherwise the percentage
        // comes from totalPoint, and the not-applicable score and full-match count come from their
        // extras.
        if (sameSum == 0) {
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText("" + score);
            tv_pointP.setText(score + "%");
        } else {

            // 保留2位小数
            double d = new BigDecimal(totalPoint).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // At this point d holds totalPoint rounded half-up to two places. For example,
            // "87.456" becomes 87.46 and the label reads "87.46%". totalPoint must be a numeric
            // string on this branch, because the BigDecimal constructor rejects anything else.
            tv_point.setText("" + score);
            tv_pointP.setText(d + "%");
            tv_notApplyScore.setText("" + notApplyScore);
            tv_allSame.setText("" + sameSum);

        }
        // The right-hand title button opens the trace screen ("留痕"), handled in the tv_r case of
        // onViewClicked().
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // myRecycleView lists the modules and their items. recyclerView lists the basic fields;
        // its layout manager is set again further down before its adapter is attached.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // getGroup() comes from the base activity and fills the header views from lineBean, the
        // "status" extra, the "isMyWork" flag (default 0) and the type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4,
                tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time,
                tv_no, type_4, lineBean, type);
        // Types 7 and 8 keep the statistics block hidden and skip getDate(); type 8 also changes
        // the heading to the inspection-result wording. Every other type shows the block and loads
        // its totals.
        if (type == 7 || type == 8) {
            ll_data.setVisibility(View.GONE);
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }

        } else {
            ll_data.setVisibility(View.VISIBLE);
            getDate();
        }

        // Created before getTable() is called, so the response callback can hand the parsed basic
        // fields straight to this adapter.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL));


        recyclerView.setAdapter(selfHeaderAdapt);
        // Chooses the improver shown in tv_progress. For types 7 and 9 the list always holds
        // exactly one user: the improver from the extras when both name and id are present,
        // otherwise the signed-in user. For other types the list stays null unless both extras are
        // present, and then tv_progress keeps its layout text.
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

        }else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            }
        }

        // Only the first entry is shown. Each branch above that creates the list adds exactly one
        // user, so index 0 always exists here.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // getData() opens the progress dialog before posting, and the onFinish() of each request
        // closes it.
        getTable();
        getData();

    }

    /**
     * Adapter for the basic-field rows in recyclerView, filled by getTable() when its response
     * arrives.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;


    @OnClick(R.id.ll_item_back)
    public void goBack(View view) {
        finish();
    }

    @OnClick({R.id.ll_xia, R.id.ll_xia2, R.id.tv_not_pass, R.id.tv_pass, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                // Before the pass dialog opens, every module is scanned for an item that has not
                // been confirmed and still has rating 0. The first such item opens
                // returnBackWindow() instead. returnNotPass is false here, so confirming that
                // warning goes on to inputWindow2(). CheckImpriveAdapt2.onBind() replaces a 0
                // rating with 3 on each item it binds, so this check catches items that have not
                // been bound yet.
                returnNotPass = false;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int m = 0; m < listChild.get(i).size(); m++) {
                        if (!listChild.get(i).get(m).getSure() && listChild.get(i).get(m).getImproveEffectEvaluationFlag() == 0) {
                            returnBackWindow();
                            return;
                        }
                    }
                }

                inputWindow2();
                break;
            case R.id.tv_not_pass:
                // Same scan as for pass, but returnNotPass is true, so confirming the warning goes
                // on to the reject dialog.
                returnNotPass = true;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int m = 0; m < listChild.get(i).size(); m++) {
                        if (!listChild.get(i).get(m).getSure() && listChild.get(i).get(m).getImproveEffectEvaluationFlag() == 0) {
                            returnBackWindow();
                            return;
                        }
                    }
                }
                inputWindow();
                break;
            case R.id.ll_xia:
                // Toggles the summary hint panel and flips the arrow icon to match: up while the
                // panel is open, down while it is closed.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Toggles the basic-field list filled by getTable(); the arrow points up while the
                // list is visible.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_r:
                // Opens CheckBeiZhuActivity with the record ids, the type, the sender id, the
                // multi-check flag from lineBean and the "improveOrgName" extra. All of these are
                // read at click time, so lineBean must already be set by init().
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

    private void getTable() {
        // Loads the record detail through exInfo. The remarks are read from the first entry of
        // result.exUserModels, so the response must hold at least one entry; otherwise
        // getJSONObject(0) throws JSONException out of onResponse().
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
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObjecta = new JSONObject(result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String checkRemark = jsonObjecta.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObjecta.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                jsonObjecta.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // A remark counts as absent when it is null, empty or the literal text "null", and
                // its block is then hidden; otherwise the text is shown.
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
                // ll_remake is always hidden here. So the whole remarks section ll_bz disappears
                // exactly when both the check remark and the improvement remark are absent.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels is read as the text of the result field and parsed by Gson into
                // a list. A null or empty list hides the header block; otherwise the rows go to
                // selfHeaderAdapt.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObjecta.getJSONObject("result")
                        .getString("checkBasicModels")), listType);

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

    private void getData() {
        // Loads the items through exitemuserImproveList. isBad is fixed at "5", and the type goes
        // out under both the type and exType keys.
        showProgressDialog("获取数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("token", "" + Tools.getToken(activity));
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exId", "" + exId);
        map.put("exUserId", "" + exUserId);
        map.put("type", "" + type);
        map.put("exType", "" + type);
        map.put("isBad", "5");


        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {

                JSONObject jsonObjecta = new JSONObject(result);
                // list is replaced by the parsed items. listMode and listChild below are built
                // from this list by appending to them.
                list = new Gson().fromJson(jsonObjecta.getString("result"),
                        new TypeToken<List<SelfTastBean>>() {
                        }.getType());

                // Collects the distinct module names in the order they first appear, each new
                // header starting expanded. For example, items with models A, B, A give listMode
                // [A, B]. Models are compared with equals(), so an item with a null model would
                // throw here.
                for (int i = 0; i < list.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);

                        listMode.add(selfOneBean);
                    }
                }

                // Builds listChild in the same order as listMode, so listChild.get(i) holds the
                // items of listMode.get(i). For the example above, listChild is [[item0, item2],
                // [item1]]. The items are the same objects as in list, so edits made through the
                // adapters are what save() sends.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list1 = new ArrayList<>();
                    for (int m = 0; m < list.size(); m++) {
                        if (listMode.get(i).getModel().equals(list.get(m).getModel())) {
                            list1.add(list.get(m));
                        }
                    }
                    listChild.add(list1);
                }

                // The module-indexed child lists go into the constructor and listMode becomes the
                // adapter data. An adapter position i therefore indexes both lists.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code: 1 in the ten-thousands, item index in the hundreds, module index in the last two digits
        if (requestCode / 10000 == 1 && resultCode == RESULT_OK) {
            // Runs only when the request code's ten-thousands digit is 1 and the result is OK. For
            // example, 10203 gives 10203 / 10000 = 1, item index 10203 / 100 % 100 = 2 and module
            // index 10203 % 100 = 3, so the upload lands on listChild.get(3).get(2).
            String outPath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            // The image path arrives through the "imageAdress" preference, where "xxx" is the
            // default for no entry. Clearing the preference after reading it means a later result
            // finds no path and does not upload the same file again.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            String imagePath = sharedPreferences.getString("imageAdress", "xxx");
            if (!imagePath.equals("xxx") && !imagePath.equals("")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                // The file returned by Tools.compressImage() is what gets uploaded. UploadVideo()
                // takes the item index before the module index.
                UploadVideo(Tools.compressImage(imagePath, outPath, 100), requestCode / 100 % 100, requestCode % 100);
            }
        }
    }

    /**
     * Returns the external cache directory's path, or null when the context reports no external
     * cache directory.
     */
    public String getExternalCacheDir(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        return externalCacheDir != null ? externalCacheDir.getPath() : null;
    }

    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Every item from getData() as one flat list; save() iterates and serializes this list.
     */
    List<SelfTastBean> list = new ArrayList<>();
    SelfLineBean lineBean;
    /**
     * Basic fields parsed in getTable(); save() walks this list as well.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();

    /**
     * Module headers, one per distinct model name, in first-seen order; each carries the open flag
     * the outer adapter toggles.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Item lists per module, index-aligned with listMode and sharing their item objects with list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    /**
     * Outer list with one row per module, showing a header line and a nested list of that module's
     * items. Tapping the header toggles the module's open flag and rebinds every row. Only open
     * modules get a CheckImpriveAdapt2 attached, so the items of a closed module are not bound.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {

        Activity activity;


        /**
         * The module-indexed item lists passed to the constructor; init passes listChild, the same
         * object onBind() reads through the outer field.
         */
        List<List<SelfTastBean>> list;

        public SelfImpriveAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);

            this.activity = activity;
            this.list = list;

        }

        @Override
        public SelfAImpriveCheckActivity2.SelfImpriveAdapt.Holder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new SelfAImpriveCheckActivity2.SelfImpriveAdapt.Holder(
                    LayoutInflater.from(activity).inflate(R.layout.item_check_imprive1, viewGroup, false));
        }

        @Override
        public void onBind(SelfAImpriveCheckActivity2.SelfImpriveAdapt.Holder viewHolder, int i, SelfOneBean data) {
            // The header shows the position over the module count; for example, the second of
            // three modules named B reads "2/3模块:B". The item count is coloured through an HTML
            // font tag passed to Html.fromHtml().
            viewHolder.tv_group.setText((i + 1) + "/" + list.size() + "模块:" + data.getModel());
            String strStyle = "<font color ='#28C3C8'>" + listChild.get(i).size() + "</font>";
            viewHolder.tv_item_number.setText(Html.fromHtml("共" + strStyle + "个查检项"));

            // A new item adapter is built on every bind with the module position, and it is also
            // stored in the outer checkImpriveAdapt2 field. That field therefore refers to
            // whichever module was bound last.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, i);

            if (data.getOpen()) {
                viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                viewHolder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(i));
                viewHolder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                viewHolder.myRecycleView.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.iv_group.setImageResource(R.mipmap.more);

            }

            // Toggling a module calls notifyDataSetChanged() on the outer list. This rebuilds the
            // item adapters of every open module and so rebinds all their items.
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

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group, tv_item_number;
            View view_line;

            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;


            public Holder(View view) {
                super(view);

                this.ll_image = view.findViewById(R.id.ll_image);
                this.tv_item_number = view.findViewById(R.id.tv_item_number);

                this.tv_group = view.findViewById(R.id.tv_group);
                this.view_line = view.findViewById(R.id.view_line);
                this.iv_group = view.findViewById(R.id.iv_group);
                this.myRecycleView = view.findViewById(R.id.myRecycleView);

            }

        }
    }

    CheckImpriveAdapt2 checkImpriveAdapt2;

    /**
     * Binds one rectified item: its content and score, notes, photos, the improver's analysis,
     * method and result, and the reviewer's rating with an optional remark. Ratings are 1 for not
     * improved, 2 for partly improved or problem found, and 3 for improved. Rating, remark and
     * confirmation are written straight into the SelfTastBean, so they survive rebinding and
     * scrolling.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {

        Activity activity;

        int index = 0;

        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int viewType) {
            return new Holder(
                    LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation4, viewGroup, false));
        }

        @Override
        public void onBind(Holder viewHolder, int i, SelfTastBean data) {
            viewHolder.tv_number.setText((i + 1) + "、");
            // The text ends with the item's full score from getPersonNum(), which is compared
            // below with the awarded getPoint().
            viewHolder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分）");

            /*项目展开*/
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before opening an item, every module is searched for an item that is already
                    // open with rating 0. If one is found, a toast names its module and position,
                    // both counted from 1, and nothing changes. Otherwise every item in list is
                    // closed and this one opened, whatever its own rating, and the outer list is
                    // rebound. An open item can be closed only once its rating is nonzero.
                    if (!data.getOpen()) {
                        // another open item must be evaluated before switching
                        for (int m = 0; m < listChild.size(); m++) {
                            for (int n = 0; n < listChild.get(m).size(); n++) {
                                if (listChild.get(m).get(n).getOpen() && listChild.get(m).get(n).getImproveEffectEvaluationFlag() == 0) {
                                    showToast("请先提交第" + (m + 1) + "模块的第" + (n + 1) + "个检查项，再进行下一步");
                                    return;
                                }
                            }
                        }
                        if (data.getImproveEffectEvaluationFlag() == 0) {
                            for (int m = 0; m < SelfAImpriveCheckActivity2.this.list.size(); m++) {
                                SelfAImpriveCheckActivity2.this.list.get(m).setOpen(false);
                            }
                            data.setOpen(true);
                            selfImpriveAdapt.notifyDataSetChanged();
                        } else {
                            for (int m = 0; m < SelfAImpriveCheckActivity2.this.list.size(); m++) {
                                SelfAImpriveCheckActivity2.this.list.get(m).setOpen(false);
                            }
                            data.setOpen(true);
                            selfImpriveAdapt.notifyDataSetChanged();
                        }
                    } else {
                        if (data.getImproveEffectEvaluationFlag() != 0) {
                            data.setOpen(false);
                            selfImpriveAdapt.notifyDataSetChanged();
                        } else {
                            showToast("请先提交在进行下一步操作");
                        }

                    }
                }
            });


            // getNotApply() of -1 marks the item as not applicable: the score unit is hidden and a
            // red "不适用" label replaces the score. Otherwise the score uses the normal colour when
            // it equals the full score and red when it differs, compared as text. For example,
            // personNum "5" with point "5" is normal, and point "3" is red.
            if (data.getNotApply() == -1) {
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));

            } else {
                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(data.getPoint());
                if (data.getPersonNum().equals(data.getPoint())) {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));

                } else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));

                }
            }
            // Each optional text block is hidden when its value is null or empty. Advice and
            // improvement also clear their text, so a recycled row does not keep another item's
            // value.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }

            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);
            } else {
                viewHolder.tv_advice.setText(data.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (data.getImprove() == null || data.getImprove().equals("")) {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);
            } else {
                viewHolder.tv_improve.setText(data.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            }

            // New photo adapters are created on every bind. getPhotosUrl() is a comma-separated
            // list of relative paths. Tapping one opens ImagePagerActivity with every path
            // prefixed by the server base URL and with the tapped position. For example,
            // "a.jpg,b.jpg" gives two URLs, and tapping the second sends image_index 1.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {

                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int m = 0; m < photoAdapter.getAllData().size(); m++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(m));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });

            }
            // getPictureUrl() is handled the same way; it is the list that UploadVideo() appends
            // new uploads to.
            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            if (data.getPictureUrl() == null || data.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            } else {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);

                photoAdapter2.setDatas(Arrays.asList(data.getPictureUrl().split(",")));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {

                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int m = 0; m < photoAdapter2.getAllData().size(); m++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(m));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }


//            改进方式	1现场 2 其他
            if (data.getImproveMode() == null || data.getImproveMode().equals("")) {
                viewHolder.tv_style.setText("方式:其他");
            } else {
                // A null or empty mode shows the "other" label. A value other than "1" or "2" sets
                // no text, so tv_style keeps whatever the row showed before.
                if (data.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:" + "现场");
                } else if (data.getImproveMode().equals("2")) {
                    viewHolder.tv_style.setText("方式:" + "其他");
                }
            }


            if (data.getCauseAnalysis() == null || data.getCauseAnalysis().equals("")) {
                // The analysis, method and result labels are always shown, with only their prefix
                // when the value is null or empty.
                viewHolder.tv_auseAnalysis.setText("原因分析:");
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + data.getCauseAnalysis());
            }


            if (data.getImproveUserName() == null || data.getImproveUserName().equals("")) {
                // The improver and checker names are filled in, but both views stay hidden in
                // every case.
                viewHolder.tv_imprive_name.setText("改进人:");

                viewHolder.tv_imprive_name.setVisibility(View.GONE);
            } else {

                viewHolder.tv_imprive_name.setText("改进人:" + data.getImproveUserName());

                viewHolder.tv_imprive_name.setVisibility(View.GONE);
            }


            if (data.getCheckUserName() != null) {
                viewHolder.tv_check_name.setVisibility(View.GONE);
                viewHolder.tv_check_name.setText("查检人：" + data.getCheckUserName());
            } else {
                viewHolder.tv_check_name.setVisibility(View.GONE);
                viewHolder.tv_check_name.setText("");
            }


            if (data.getImproveMethod() == null || data.getImproveMethod().equals("")) {

                viewHolder.tv_measure.setText("措施:");
            } else {

                viewHolder.tv_measure.setText("措施:" + data.getImproveMethod());
            }


            if (data.getImproveResultText() == null || data.getImproveResultText().equals("")) {

                viewHolder.tv_effect.setText("效果:");
            } else {

                viewHolder.tv_effect.setText("效果:" + data.getImproveResultText());
            }

            // The three rating buttons write 1, 2 or 3 into the item at once and mark only the
            // chosen one selected. The rating is not confirmed until tv_sure is pressed.
            viewHolder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    data.setImproveEffectEvaluationFlag(1);
                    viewHolder.ll_1.setSelected(true);
                    viewHolder.ll_2.setSelected(false);
                    viewHolder.ll_3.setSelected(false);
                }
            });

            viewHolder.ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setImproveEffectEvaluationFlag(2);
                    viewHolder.ll_1.setSelected(false);
                    viewHolder.ll_2.setSelected(true);
                    viewHolder.ll_3.setSelected(false);
                }
            });
            viewHolder.ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setImproveEffectEvaluationFlag(3);
                    viewHolder.ll_1.setSelected(false);
                    viewHolder.ll_2.setSelected(false);
                    viewHolder.ll_3.setSelected(true);
                }
            });


            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirms the rating. Rating 0 is refused. Ratings 1 and 2 need a non-empty
                    // remark, while 3 may have none. On success the item is marked sure and
                    // stamped with the signed-in user's nickname and the current time in
                    // milliseconds. The outer list is then rebound, which switches this row to its
                    // read-only view.
                    if (data.getImproveEffectEvaluationFlag() != 0) {
                        if (data.getImproveEffectEvaluationFlag() != 3) {
                            if (data.getImproveEffectEvaluation() == null || data.getImproveEffectEvaluation().equals("")) {
                                showToast("未改进、部分改进时，评价备注必填");
                                return;
                            }
                        }
                        data.setSure(true);
                        data.setImproveEffectEvaluatioFlagnUserName(Tools.getUserInfo(activity).getNickname());
                        data.setImproveEffectEvaluationUpdateTime(System.currentTimeMillis());
                        selfImpriveAdapt.notifyDataSetChanged();
                    } else {
                        showToast("是否改进是必填项");
                    }
                }

            });
            // The remark field is filled from the item before the new watcher is attached, so
            // setting the text does not write back through this watcher. A null remark is stored
            // as an empty string. The watcher is kept in the field's tag and copies the trimmed
            // text into the item after every edit.
            Tools.dropWatchers(viewHolder.et_remak);
            if (data.getImproveEffectEvaluation() == null || data.getImproveEffectEvaluation().equals("")) {
                viewHolder.et_remak.setText("");
                data.setImproveEffectEvaluation("");
            } else {
                data.setImproveEffectEvaluation(data.getImproveEffectEvaluation());
                viewHolder.et_remak.setText(data.getImproveEffectEvaluation());

            }
            viewHolder.et_remak.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImproveEffectEvaluation(viewHolder.et_remak.getText().toString().trim());
                }
            });
            viewHolder.et_remak.addTextChangedListener((TextWatcher) viewHolder.et_remak.getTag());

            // A row shows the read-only evaluation once it has a nonzero rating and an evaluator
            // name; tv_sure and the edit popup both set that name. Until then the editing controls
            // are shown.
            if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null && !data.getImproveEffectEvaluatioFlagnUserName().equals("")) {
                viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                viewHolder.ll_effect_edit.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect_text.setVisibility(View.GONE);
                viewHolder.ll_effect_edit.setVisibility(View.VISIBLE);
            }

            // The status badge uses the same condition. Ratings 3, 2 and 1 each get their own
            // status drawable and label: improved, has problem, not improved.
            if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null && !data.getImproveEffectEvaluatioFlagnUserName().equals("")) {

                if (data.getImproveEffectEvaluationFlag() == 3) {
                    viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_guree));
                    viewHolder.tv_icon.setText("已改进");
                } else if (data.getImproveEffectEvaluationFlag() == 2) {
                    viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_red));
                    viewHolder.tv_icon.setText("有问题");
                } else if (data.getImproveEffectEvaluationFlag() == 1) {
                    viewHolder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_yellow));
                    viewHolder.tv_icon.setText("未改进");
                }
                viewHolder.tv_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_icon.setVisibility(View.GONE);
            }

            // An unrated item is given rating 3 here, after the visibility checks above have used
            // its 0. The "improved" option is therefore preselected while the row still shows the
            // editing controls. Any other value is written back unchanged.
            if (data.getImproveEffectEvaluationFlag() == 0) {
                data.setImproveEffectEvaluationFlag(3);
            } else {
                data.setImproveEffectEvaluationFlag(data.getImproveEffectEvaluationFlag());
            }

            // Marks the option that matches the rating. The final else applies only to values
            // outside 1 to 3, because 0 was replaced just above.
            if (data.getImproveEffectEvaluationFlag() == 1) {

                viewHolder.ll_1.setSelected(true);
                viewHolder.ll_2.setSelected(false);
                viewHolder.ll_3.setSelected(false);
            } else if (data.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.ll_1.setSelected(false);
                viewHolder.ll_2.setSelected(true);
                viewHolder.ll_3.setSelected(false);
            } else if (data.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.ll_1.setSelected(false);
                viewHolder.ll_2.setSelected(false);
                viewHolder.ll_3.setSelected(true);
            } else {
                viewHolder.ll_1.setSelected(false);
                viewHolder.ll_2.setSelected(false);
                viewHolder.ll_3.setSelected(false);
            }
            if (data.getImproveEffectEvaluatioFlagnUserName() != null) {

                viewHolder.tv_effect_name.setText("评价人:" + data.getImproveEffectEvaluatioFlagnUserName());
            } else {

                viewHolder.tv_effect_name.setText("评价人:");
            }
            // If DateUtils throws while formatting the stored time, only the label is shown.
            try {
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(data.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));

            } catch (Exception e) {

                viewHolder.tv_effect_time.setText("评价时间：");

            }
            // Text for the read-only view; rating 2 reads as partly improved with problems.
            if (data.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (data.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (data.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }

            if (data.getImproveEffectEvaluation() == null || data.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:未填写评价");
            } else {
                viewHolder.tv_remake.setText("评价:" + data.getImproveEffectEvaluation());

            }
            // Opens the bottom edit popup so a rating that is already shown read-only can be
            // changed.
            viewHolder.tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindow(data);
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {


            TextView tv_fen;
            TextView tv_point;
            TextView tv_modify;
            TextView tv_icon;
            LinearLayout ll_check;
            RecyclerView rvPicture;
            LinearLayout ll_1;
            LinearLayout ll_2;
            LinearLayout ll_3;

            /*评价留存*/
            TextView tv_effect_style;
            TextView tv_effect_time;
            LinearLayout ll_effect_text;
            TextView tv_remake;
            TextView tv_effect_name;
            LinearLayout ll_effect_edit;
            TextView tv_sure;
            EditText et_remak;

            TextView tv_auseAnalysis, tv_number, tv_content;
            TextView tv_advice, tv_improve, tv_memo, tv_imprive_name, tv_check_name, tv_measure, tv_effect, tv_style;
            RecyclerView rvPhoto;
            LinearLayout ll_picture;
            LinearLayout ll_creatpic;

            LinearLayout ll_memo;
            LinearLayout ll_improve;
            LinearLayout ll_advice;

            public Holder(View view) {
                super(view);


                this.tv_fen = view.findViewById(R.id.tv_fen);
                this.tv_point = view.findViewById(R.id.tv_point);
                this.tv_modify = view.findViewById(R.id.tv_modify);
                this.tv_icon = view.findViewById(R.id.tv_icon);
                this.rvPicture = view.findViewById(R.id.rv_picture);
                this.ll_check = view.findViewById(R.id.ll_check);
                this.tv_remake = view.findViewById(R.id.tv_remake);
                this.tv_effect_style = view.findViewById(R.id.tv_effect_style);
                this.tv_effect_time = view.findViewById(R.id.tv_effect_time);
                this.tv_effect_name = view.findViewById(R.id.tv_effect_name);
                this.ll_effect_edit = view.findViewById(R.id.ll_effect_edit);
                this.ll_effect_text = view.findViewById(R.id.ll_effect_text);
                this.tv_check_name = view.findViewById(R.id.tv_check_name);
                this.et_remak = view.findViewById(R.id.et_remak);
                this.tv_sure = view.findViewById(R.id.tv_sure);

                this.tv_imprive_name = view.findViewById(R.id.tv_imprive_name);
                this.tv_effect = view.findViewById(R.id.tv_effect);
                this.tv_measure = view.findViewById(R.id.tv_measure);
                this.tv_auseAnalysis = view.findViewById(R.id.tv_auseAnalysis);
                this.tv_style = view.findViewById(R.id.tv_style);
                this.tv_content = view.findViewById(R.id.tv_content);
                this.tv_memo = view.findViewById(R.id.tv_memo);
                this.tv_improve = view.findViewById(R.id.tv_improve);
                this.tv_advice = view.findViewById(R.id.tv_advice);
                this.tv_number = view.findViewById(R.id.tv_number);

                this.rvPhoto = view.findViewById(R.id.rv_photo);
                this.ll_creatpic = view.findViewById(R.id.ll_creatpic);
                this.ll_picture = view.findViewById(R.id.ll_picture2);
                this.ll_improve = view.findViewById(R.id.ll_improve);
                this.ll_advice = view.findViewById(R.id.ll_advice);
                this.ll_memo = view.findViewById(R.id.ll_memo);
                this.ll_1 = view.findViewById(R.id.ll_1);
                this.ll_2 = view.findViewById(R.id.ll_2);
                this.ll_3 = view.findViewById(R.id.ll_3);

            }

        }
    }


    /**
     * Improver list built in init(). It is null when the type is not 7 or 9 and the Intent lacks
     * the improver's name or id.
     */
    List<HospitalUserBean> selectList6;

    /**
     * Uploads the file at path through uploadDoc. On status 0, the returned docUrl and id are
     * appended to listChild.get(type).get(index), where type is the module index and index the
     * item index decoded in onActivityResult().
     */
    void UploadVideo(String path, int index, int type) {

        String fileName = ".doc";
        if (path.contains(".doc")) {
            fileName = ".doc";
        } else if (path.contains(".txt")) {
            fileName = ".txt";
        } else if (path.contains(".mp3")) {
            fileName = ".mp3";
        } else if (path.contains(".ppt")) {
            fileName = ".ppt";
        } else if (path.contains(".xls")) {
            fileName = ".xls";
        } else if (path.contains(".pdf")) {
            fileName = ".pdf";
        } else if (path.contains(".jpg")) {
            fileName = ".jpg";
        }  else if (path.contains(".png")) {
        fileName = ".png";
        } else{
            fileName = "";
        }
        try {
            // The name sent with the upload is the last segment of the path; for example,
            // "/cache/x.jpg" gives "x.jpg".
            String[] split = path.split("/");
            fileName = split[split.length - 1];
        } catch (Exception e) {
            fileName = "tee" + fileName;
        }


        Request.RequestFile(RequestApi.uploadDoc, path, fileName, activity, new Request.CallBack() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObjecta = new JSONObject(result);
                    switch (jsonObjecta.getInt("status")) {

                        case 0:
                            String url = "";
                            String id = "";
                            // An item with no picture id yet takes the returned url and id as they
                            // are. Otherwise each is appended after a comma: id "12" plus a new id
                            // "15" gives "12,15". The url and id lists therefore stay in the same
                            // order.
                            if (listChild.get(type).get(index).getPictureId() == null || "".equals(listChild.get(type).get(index).getPictureId())) {
                                url = jsonObjecta.getJSONObject("result").getString("docUrl");
                                id = jsonObjecta.getJSONObject("result").getString("id");
                            } else {
                                url = listChild.get(type).get(index).getPictureUrl() + "," +
                                        jsonObjecta.getJSONObject("result").getString("docUrl");
                                id = listChild.get(type).get(index).getPictureId() + "," +
                                        jsonObjecta.getJSONObject("result").getString("id");
                            }


                            listChild.get(type).get(index).setPictureUrl(url);
                            listChild.get(type).get(index).setPictureId(id);

                            // Rebinding shows the new picture in the row's rvPicture list.
                            selfImpriveAdapt.notifyDataSetChanged();
                            break;
                        // Any other status is ignored, and no message is shown.
                        default:
                            break;

                    }

                } catch (Exception e) {
                    // A malformed response, or module and item indexes outside listChild, lands
                    // here and shows the same failure toast as a network error.
                    e.printStackTrace();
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

    private void save(String status, String remake) {
        // Sends the review through exupdatePoint. A status argument of "1" is the reject path from
        // inputWindow() and "2" the pass path from inputWindow2(). The status field sent to the
        // server is the Intent's "status" extra, not this argument.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        // On reject, every item's improveReturnEdit flag is cleared before the items are
        // serialized.
        if (status.equals("1")) {
            for (int m = 0; m < list.size(); m++) {
                list.get(m).setImproveReturnEdit(false);
            }
        }
        // Items not confirmed through tv_sure or the popup lose their rating and evaluation
        // fields, so only confirmed ratings are sent. The items are changed in place, so the same
        // objects in listChild are reset too.
        List<SelfTastBean> list3 = new ArrayList<>();
        for (SelfTastBean selfTastBean : list) {
            if (!selfTastBean.getSure()) {
                selfTastBean.setImproveEffectEvaluationFlag(0);
                selfTastBean.setImproveEffectEvaluation(null);
                selfTastBean.setImproveEffectEvaluatioFlagnUserName(null);
                selfTastBean.setImproveEffectEvaluationUpdateTime(null);
                selfTastBean.setImproveEffectEvaluationUserName(null);
            }
            list3.add(selfTastBean);
        }
        map.put("itemData", new Gson().toJson(list3)

        );
        // The improver and checker ids and names are added only when the Intent carries them.
        map.put("status", getIntent().getStringExtra("status"));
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
        if (!status.equals("1")) {
            // On pass, isImprove is "1" as soon as one item has a nonzero halfSame + noSame, and
            // "0" otherwise. For example, items with (0, 0) then (1, 0) first write "0" and then
            // "1" and stop. With an empty item list the key is left out. improveReview is "1".
            map.put("message", remake);

            for (int m = 0; m < list.size(); m++) {
                if (list.get(m).getHalfSame() + list.get(m).getNoSame() != 0) {
                    map.put("isImprove", 1 + "");
                    break;
                }
                map.put("isImprove", 0 + "");
            }
            map.put("isCommit", 1 + "");
            map.put("improveReview", 1 + "");


        } else {
            // On reject, an empty reason stops here with a toast and closes the progress dialog.
            // Otherwise the reason is sent with improveReview "2" and isImprove "0".
            if (remake.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            }
            map.put("message", remake);
            map.put("improveReview", 2 + "");
            map.put("isCommit", 1 + "");
            map.put("isImprove", 0 + "");
        }


        List<Map<String, Object>> list2 = new ArrayList<>();
        for (int i = 0; checkBasicModels != null && i < checkBasicModels.size(); ++i) {
            Map<String, Object> map3 = new HashMap<>();
            map3.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map3.put("basicValue", checkBasicModels.get(i).getBasicValue());

            list2.add(map3);
        }
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // Any response that reaches onResponse() counts as success, and the activity
                // closes.
                showToast("提交成功");
                finish();


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    public void inputWindow() {
        // 加载布局
        final View popupView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_edit, null);
        // 生成PopupWindow
        PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 显示位置
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        //填写内容
        TextView title = popupView.findViewById(R.id.text);
        Button bt_yes = popupView.findViewById(R.id.bt_yes);
        Button bt_no = popupView.findViewById(R.id.bt_no);
        EditText et_msg = popupView.findViewById(R.id.et_msg);
        title.setText("不通过理由");
        et_msg.setHint("请输入不通过理由（必填）");
        bt_no.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });

        // An empty reason only shows a toast and leaves the dialog open for another try.
        bt_yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("不通过理由必填");
                } else {
                    save("1", et_msg.getText().toString().trim());
                }
            }
        });
        setBackgroundAlpha(.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    public void inputWindow2() {
        // 加载布局
        final View popupView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_edit, null);
        // 生成PopupWindow
        PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 显示位置
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        //填写内容
        TextView title = popupView.findViewById(R.id.text);
        Button bt_yes = popupView.findViewById(R.id.bt_yes);
        Button bt_no = popupView.findViewById(R.id.bt_no);
        EditText et_msg = popupView.findViewById(R.id.et_msg);
        title.setText("通过理由");
        et_msg.setHint("请输入通过理由");
        bt_no.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        bt_yes.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                save("2", et_msg.getText().toString().trim());

            }
        });
        setBackgroundAlpha(.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }

    /**
     * Dims the whole activity window by setting its alpha. Every popup here sets 0.7 when shown
     * and restores 1 in its dismiss listener, so any way of dismissing brings the screen back.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void getDate() {
        // Loads the totals through exReCountPoints and fills the percentage labels and the
        // circular bar. Shares are taken of the applicable count, totalStruct minus notApplyTotal.
        // A zero denominator yields 0 instead of a division.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));

        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObjecta = new JSONObject(result);
                JSONObject jsonObject = jsonObjecta.getJSONObject("result");
                totalN = jsonObject.getDouble("totalN");
                totalStruct = jsonObject.getDouble("totalStruct");
                allSameTotal = jsonObject.getDouble("allSameTotal");
                halfSameTotal = jsonObject.getDouble("halfSameTotal");
                noSameTotal = jsonObject.getDouble("noSameTotal");
                notApplyTotal = jsonObject.getDouble("notApplyTotal");
                notApplyScore = jsonObject.getDouble("notApplyScore");
                // Example: totalStruct 50, notApplyTotal 10 and allSameTotal 30 give 30 / 40 * 100
                // = 75.0. After rounding half-up to two places the label reads "75.0%". The
                // half-match and no-match shares follow the same pattern.
                double v1 = (totalStruct - notApplyTotal) == 0 ? 0 : (allSameTotal / (totalStruct - notApplyTotal)) * 100;
                // 保留2位小数
                double d = new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(d + "%");

                double v2 = (totalStruct - notApplyTotal) == 0 ? 0 : (halfSameTotal / (totalStruct - notApplyTotal)) * 100;
                // 保留2位小数
                double d2 = new BigDecimal(v2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(d2 + "%");
                double v3 = (totalStruct - notApplyTotal) == 0 ? 0 : (noSameTotal / (totalStruct - notApplyTotal)) * 100;
                // 保留2位小数
                double d3 = new BigDecimal(v3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(d3 + "%");
                // The not-applicable share divides by totalStruct alone; with the numbers above,
                // 10 / 50 * 100 = 20.0.
                double v4 = totalStruct == 0 ? 0 : (notApplyTotal / totalStruct) * 100;
                // 保留2位小数
                double d4 = new BigDecimal(v4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(d4 + "%");

                // The overall rate counts half matches at half weight. With halfSameTotal 4 added
                // to the numbers above, (30 + 4 * 0.5) / 40 * 100 = 80.0. The rounded value goes
                // to the bar as a float parsed from its text.
                double v6 = (totalStruct - notApplyTotal) == 0 ? 0 : ((allSameTotal + halfSameTotal * 0.5f) / (totalStruct - notApplyTotal)) * 100;
                // 保留2位小数
                double d6 = new BigDecimal(v6).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(d6)), new DecelerateInterpolator());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    void PopupWindow(SelfTastBean selfTastBean) {
        // 加载布局
        final View popupView = LayoutInflater.from(activity).inflate(
                R.layout.pop_effect_evaluation, null);
        // 生成PopupWindow
        PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View parent = LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);

        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示位置
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        TextView tv_qx = popupView.findViewById(R.id.tv_qx);

        TextView tv_sure = popupView.findViewById(R.id.tv_sure);

        LinearLayout ll_1 = popupView.findViewById(R.id.ll_1);

        LinearLayout ll_2 = popupView.findViewById(R.id.ll_2);

        LinearLayout ll_3 = popupView.findViewById(R.id.ll_3);

        EditText et_remak = popupView.findViewById(R.id.et_remak);
        // A null remark is stored as an empty string before the snapshot below, so cancelling
        // restores an empty string rather than null.
        if (selfTastBean.getImproveEffectEvaluation() != null) {
            et_remak.setText(selfTastBean.getImproveEffectEvaluation());
        } else {
            et_remak.setText("");
            selfTastBean.setImproveEffectEvaluation("");
        }


        if (selfTastBean.getImproveEffectEvaluationFlag() == 1) {
            ll_1.setSelected(true);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        } else if (selfTastBean.getImproveEffectEvaluationFlag() == 2) {
            ll_1.setSelected(false);
            ll_2.setSelected(true);
            ll_3.setSelected(false);
        } else if (selfTastBean.getImproveEffectEvaluationFlag() == 3) {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(true);
        } else {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        }


        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                selfTastBean.setImproveEffectEvaluationFlag(1);
                ll_1.setSelected(true);
                ll_2.setSelected(false);
                ll_3.setSelected(false);

            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfTastBean.setImproveEffectEvaluationFlag(2);
                ll_1.setSelected(false);
                ll_2.setSelected(true);
                ll_3.setSelected(false);
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfTastBean.setImproveEffectEvaluationFlag(3);
                ll_1.setSelected(false);
                ll_2.setSelected(false);
                ll_3.setSelected(true);
            }
        });
        // The snapshot is taken while the popup is being built, before any option click or remark
        // edit can run.
        final int oldFlag = selfTastBean.getImproveEffectEvaluationFlag();
        final String oldRemark = selfTastBean.getImproveEffectEvaluation();
        tv_qx.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                selfTastBean.setImproveEffectEvaluationFlag(oldFlag);
                selfTastBean.setImproveEffectEvaluation(oldRemark);
                mPopWindow.dismiss();
            }
        });

        et_remak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selfTastBean.setImproveEffectEvaluation(et_remak.getText().toString().trim());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Same rules as the row's confirm button: 0 is refused, and ratings 1 and 2 need a
                // remark. On success the popup is dismissed, the evaluator and time are stamped,
                // the item is marked sure and the outer list is rebound.
                if (selfTastBean.getImproveEffectEvaluationFlag() != 0) {
                    if (selfTastBean.getImproveEffectEvaluationFlag() != 3) {
                        if (selfTastBean.getImproveEffectEvaluation() == null || selfTastBean.getImproveEffectEvaluation().equals("")) {
                            showToast("未改进、部分改进时，评价备注必填");
                            return;
                        }
                    }
                    mPopWindow.dismiss();
                    selfTastBean.setImproveEffectEvaluatioFlagnUserName(Tools.getUserInfo(activity).getNickname());
                    selfTastBean.setImproveEffectEvaluationUpdateTime(System.currentTimeMillis());
                    selfTastBean.setSure(true);
                    selfImpriveAdapt.notifyDataSetChanged();
                } else {
                    showToast("是否改进是必填项");
                }
            }
        });
        setBackgroundAlpha(.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }


    public void returnBackWindow() {
        // 加载布局
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        // 生成PopupWindow
        PopupWindow mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 显示位置
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        TextView dialogMsg = popupView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = popupView.findViewById(R.id.dialogMsg2);
        TextView tv_x = popupView.findViewById(R.id.tv_x);
        Button dialog_no = popupView.findViewById(R.id.dialog_no);
        Button dialog_yes = popupView.findViewById(R.id.dialog_yes);
        dialogMsg.setText("效果评价(选填)尚未填写完成,");
        dialogMsg2.setText("是否确认直接审核?");
        dialog_yes.setText("确定审核");
        dialog_no.setText("去填写");
        dialog_no.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tv_x.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Confirming here continues to the dialog of the button that opened this window.
        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                if (returnNotPass) {
                    inputWindow();
                } else {
                    inputWindow2();
                }
            }
        });
        setBackgroundAlpha(.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
    }


}
