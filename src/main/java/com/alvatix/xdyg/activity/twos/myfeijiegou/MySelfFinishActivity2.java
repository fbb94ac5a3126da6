/*
 * Shows the details of one finished check sheet and lets permitted users delete it, send it back
 * or revoke it. init reads a SelfLineBean JSON and score extras from the launching Intent, fills
 * the header, and picks which action buttons to show from the user's task power and ids. It then
 * starts three posts: getTable for remarks and header rows, getData for the checked items, and
 * getDate for score statistics, which is skipped for types 7 and 8. getData groups the items by
 * model into listMode and the parallel listChild, which feed the nested SelfImpriveAdapt and
 * CheckImpriveAdapt2 lists. The handler and UploadVideo edit the comma-joined picture lists inside
 * listChild by group and item index. Each confirmation popup posts one request and finishes the
 * screen on success.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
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

public class MySelfFinishActivity2 extends AActivity {
    @BindView(R.id.rv_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_allSameP)
    TextView tv_allSameP;
    @BindView(R.id.tv_halfSameP)
    TextView tv_halfSameP;
    @BindView(R.id.tv_noSameP)
    TextView tv_noSameP;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_notApplyP)
    TextView tv_notApplyP;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.circle_bar)
    CirclePercentBar circle_bar;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    @BindView(R.id.ll_improve2)
    LinearLayout ll_data;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_stic2)
    TextView tv_stic2;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Not bound by BindView and not assigned anywhere in this class.
     */
    TextView tv_remake;

    /**
     * Both ids are filled from Intent extras in init and sent with every request that names this
     * sheet.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Parsed from the "json" extra; its userIsTerm flag chooses between the summary and the
     * checking path for labels, the owner check and the return status.
     */
    SelfLineBean lineBean;
    /**
     * Flat item list from the last getData response; it is replaced on each response, not appended
     * to.
     */
    List<SelfTastBean> list = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One entry per distinct model, in first-seen order; index i here matches index i in
     * listChild.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * listChild.get(g).get(i) is item i of model group g; the handler, UploadVideo and the
     * request-code scheme in onActivityResult all address pictures by these two indices.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Holds only the adapter from the most recent group bind, because SelfImpriveAdapt.onBind
     * replaces it on every call.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    /**
     * Selected improver users; when set by init or onActivityResult it holds at least one user,
     * and only index 0 is read.
     */
    List<HospitalUserBean> selectList6;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    /**
     * Totals from the exReCountPoints response, stored by getDate and used there to compute the
     * percentages.
     */
    double totalN;
    double totalStruct;
    double allSameTotal;
    double halfSameTotal;
    double noSameTotal;
    double notApplyTotal;
    double notApplyScore;
    /**
     * Sheet type from the Intent; 7, 8 and 9 change the statistics block, the improver default and
     * the revoke toast.
     */
    int type;

    @Override
    protected void onResume() {
        super.onResume();
        // type is read again here with default 0, while init uses -1, so when the extra is absent
        // the field holds the default from whichever of the two ran last.
        type = getIntent().getIntExtra("type", 0);

        clearRed(getIntent().getStringExtra("exUserId"), type + "");

    }

    @Override
    public int setlayout() {
        return R.layout.layout_check_myfinish;
    }


    @Override
    public void init() {


        // The Intent must carry a "json" extra; Gson returns null for a null string, and the next
        // line dereferences lineBean.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // userIsTerm selects the return label: back to the summary state when true, back to the
        // checking state otherwise. changeExUserFlow and the return dialog use the same branch.
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        ll_data.setVisibility(View.GONE);
        String score = getIntent().getStringExtra("totalPoint");
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        double score2 = getIntent().getDoubleExtra("score", 0);
        // This local shadows the notApplyScore field, so the field stays untouched until getDate
        // sets it.
        double notApplyScore = getIntent().getDoubleExtra("notApplyScore", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        tv_notApply.setText("不适用分(" + notApplySum + "项)");
        // With no matching items the not-applicable score reads 0, the full-score text reads 100,
        // and the raw score is shown as the percentage.
        if (sameSum == 0) {
            tv_notApplyScore.setText("0");
            tv_allSame.setText("100");
            tv_point.setText(score2 + "");
            tv_pointP.setText(score2 + "%");
        } else {
            // "totalPoint" must be a numeric string on this path, because new BigDecimal throws on
            // null or on text. It is rounded half-up to two places, e.g. "87.456" becomes 87.46.
            double d = new BigDecimal(score).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_point.setText(score2 + "");
            tv_pointP.setText(d + "%");
            tv_notApplyScore.setText(notApplyScore + "");
            tv_allSame.setText(sameSum + "");
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Default -1 here; an absent extra therefore matches none of the 7, 8 or 9 branches below.
        type = getIntent().getIntExtra("type", -1);

        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        // Types 7 and 8 hide the statistics block and never call getDate; 8 also retitles the
        // statistics heading. All other types show the block and fetch the totals.
        if (type == 7 || type == 8) {
            if (type == 8) {
                tv_stic2.setText("督查结果统计");
            }
            ll_data.setVisibility(View.GONE);
        } else {
            ll_data.setVisibility(View.VISIBLE);
            getDate();
        }
        // The header adapter must exist before getTable is started, because getTable's response
        // handler calls setDatas on it.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9, selectList6 always ends up with exactly one user: the improver from
        // the extras when both name and id are present, otherwise the logged-in user.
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
            // For other types, selectList6 is set only when both improver extras are present;
            // otherwise it stays null and tv_progress keeps its layout text.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);

            }
        }
        if (selectList6 != null) {
            // Each branch above that creates the list adds exactly one user, so index 0 is present
            // whenever the list is non-null.
            tv_progress.setText(selectList6.get(0).getNickname());
        }


//-------------------------------------判断是不是内部下发 或者汇总人-----------------------------------------------------------------------//
        boolean isDownSend;
        // The current user counts as the owner when their id equals collectUserId (userIsTerm
        // true) or the "userIds" extra (userIsTerm false). Tools.getUserid is the receiver of
        // equals, so the extra may be null.
        if (lineBean.getUserIsTerm()) {
            isDownSend = Tools.getUserid(activity).equals(lineBean.getCollectUserId());
        } else {
            isDownSend = Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"));
        }
//-------------------------------------------------------------------------------------------------------------------------//
//如果是专员 或者下发人 就可以操作
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) || (isDownSend && lineBean.getRevertButton())) {
            ll.setVisibility(View.VISIBLE);

            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
            }
            if (isDownSend && lineBean.getRevertButton()) {
                tv_revoke.setVisibility(View.VISIBLE);
            } else {
                tv_revoke.setVisibility(View.GONE);
            }
        } else {
            ll.setVisibility(View.GONE);
        }


        // Both posts run at once. getData(0) asks for every item, and getData(1) is used only from
        // the filter popup.
        getTable();
        getData(0);
        // The Handler is created on the thread running init, so messages are handled there. what
        // is the group index, arg1 the item index, arg2 the picture position to drop.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // pictureUrl and pictureId are parallel comma lists, so pictureId needs at least
                // as many entries as pictureUrl or strings1[i] overruns.
                String[] strings = listChild.get(msg.what).get(msg.arg1).getPictureUrl().split(",");
                String[] strings1 = listChild.get(msg.what).get(msg.arg1).getPictureId().split(",");
                String url = "";
                String url2 = "";
                // Rebuilds both lists without entry arg2: url2 collects URLs and url collects ids.
                // E.g. URLs "a,b,c", ids "1,2,3", arg2 1 gives "a,c" and "1,3". If arg2 is out of
                // range nothing is removed, and dropping the only entry leaves both as "".
                for (int i = 0; i < strings.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(url2)) {
                            url2 = strings[i];
                            url = strings1[i];
                        } else {
                            url2 = url2 + "," + strings[i];
                            url = url + "," + strings1[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPictureId(url);
                listChild.get(msg.what).get(msg.arg1).setPictureUrl(url2);
                // Only the group row at index what is rebound, which rebuilds its inner item list
                // from listChild.
                selfImpriveAdapt.notifyItemChanged(msg.what);
            }
        };

    }

    Handler handler;

    @OnClick({R.id.ll_xia, R.id.tv_delete, R.id.tv_revoke, R.id.tv_return, R.id.ll_xia2, R.id.ll_window, R.id.tv_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow5();
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                // Toggles the hint panel and swaps the arrow icon between down (collapsed) and up
                // (expanded).
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }

                break;
            case R.id.ll_xia2:
                // Same toggle for the header rows list that getTable fills.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }

                break;
            case R.id.tv_r:
                // Opens the remark history screen with this sheet's ids; isMoreCheck carries
                // userIsTerm.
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
            case R.id.tv_delete:
                inputWindow2();
                break;
        }
    }


    /**
     * Posts exInfo for this sheet's remarks and header rows. No progress dialog is shown here, but
     * onFinish dismisses the one getData or getDate put up.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Reads the first entry of result.exUserModels; an empty array makes
                // getJSONObject(0) throw JSONException out of onResponse.
                String value1 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String value2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // org.json's getString returns the text "null" for a JSON null, so that text is
                // treated as empty along with "" .
                if (value1 == null || value1.equals("null") || value1.equals("")) {
                    ll_message.setVisibility(View.GONE);
                } else {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(value1);
                }
                if (value2 == null || value2.equals("null") || value2.equals("")) {
                    ll_improve.setVisibility(View.GONE);
                } else {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(value2);
                }
                // ll_remake is always hidden here, so the whole remark block ll_bz hides exactly
                // when both the check and the improve remark are empty.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels comes back as a JSON string; an absent or empty list hides the
                // header section instead of showing an empty list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } else {
                    ll_header.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * id 1 adds isBad=1 to fetch only the filtered items, and any other value fetches all. exType
     * and type both carry the sheet type. exUserId is string-concatenated, so a null becomes
     * "null", while a null exId is left out.
     */
    private void getData(int id) {
        showProgressDialog("获取数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        map.put("type", "" + type);
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);
        if (id == 1) {
            map.put("isBad", "" + 1);
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Items are expected to carry a non-null model; model names are compared with
                // equals on the values already stored in listMode.
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listMode.clear();
                // Both lists are cleared rather than replaced because the new adapter below, the
                // handler and UploadVideo all hold or read this same listChild object.
                listChild.clear();

                // First pass collects distinct models in first-seen order, each group starting
                // open. Second pass copies items into per-model lists in their original order.
                // E.g. models A,B,A give listMode [A,B] and listChild [[item0,item2],[item1]].
                for (int i = 0; i < list.size(); i++) {
                    boolean isAdd = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }

                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listt = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listt.add(list.get(j));
                        }
                    }
                    listChild.add(listt);
                }
                // A new group adapter is built on each response; it reads listChild directly, and
                // setDatas then supplies the group headers.
                selfImpriveAdapt = new SelfImpriveAdapt(listChild, activity);
                myRecycleView.setAdapter(selfImpriveAdapt);
                selfImpriveAdapt.setDatas(listMode);
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * One row per model group. Its list field is the same listChild object passed in at
     * construction, so counts and item lists come from the same data.
     */
    class SelfImpriveAdapt extends BaseRecyclerAdapter<SelfOneBean, SelfImpriveAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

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
        public void onBind(Holder holder, final int position, final SelfOneBean item) {
            // Header reads "(position+1)/total" plus the model name, e.g. "2/5" for the second of
            // five groups. The item count is wrapped in a font tag so Html.fromHtml colours it.
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + item.getModel());
            String s = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            // A new item adapter is built on every bind and stored in the activity field; it is
            // attached only while the group is open.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);
            if (item.getOpen()) {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }

            // Tapping the arrow area flips the group's open flag and rebinds all rows, which
            // rebuilds the inner lists of the open groups.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getOpen()) {
                        item.setOpen(true);
                    } else {
                        item.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {
            View view_line;
            LinearLayout ll_image;
            TextView tv_item_number;
            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;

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
     * Shows each checked item of one group: score, memo, advice, improvement, photos and
     * evaluation blocks. It reuses recycled holders, so each field is set or cleared on every
     * bind.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        Activity activity;
        int index;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }


        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation6, parent, false));
        }


        @Override
        public void onBind(final Holder viewHolder, final int position, final SelfTastBean item) {
            viewHolder.tv_number.setText((position + 1) + "、");
            viewHolder.tv_content.setText(item.getContent() + "(共" + item.getPersonNum() + "分）");
            // notApply -1 marks the item as not applicable: the point unit is hidden and the score
            // text becomes the red not-applicable label.
            if (item.getNotApply() == -1) {
                viewHolder.tv_fen.setVisibility(View.GONE);
                viewHolder.tv_point.setText("不适用");
                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
            } else {
                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(item.getPoint());
                // Compares the score strings as text, so "5.0" and "5" count as different here and
                // the score turns red.
                if (item.getPersonNum().equals(item.getPoint())) {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
            }
            // Texts are cleared as well as hidden because recycled holders would otherwise keep
            // the previous item's values.
            if (item.getMemo() == null || item.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(item.getMemo());
            }
            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                viewHolder.tv_advice.setText("");
                viewHolder.ll_advice.setVisibility(View.GONE);

            } else {
                viewHolder.tv_advice.setText(item.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (item.getImprove() == null || item.getImprove().equals("")) {
                viewHolder.tv_improve.setText("");
                viewHolder.ll_improve.setVisibility(View.GONE);
            } else {
                viewHolder.tv_improve.setText(item.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            }
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // A fresh photo adapter is built per bind; photosUrl is a comma list of paths relative
            // to the server base URL.
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (item.getPhotosUrl() == null || item.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            } else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(item.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, Object item1) {
                        // Builds absolute URLs by prefixing RequestApi.getBaseUrl() to every path
                        // and opens the pager at the tapped position.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> s = new ArrayList<String>();
                        for (int m = 0; m < photoAdapter.getAllData().size(); m++) {
                            s.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(m));
                        }
                        intent.putExtra("image_urls", s);
                        intent.putExtra("image_index", pos);
                        activity.startActivity(intent);
                    }
                });
            }
            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            // pictureUrl is the list that the handler shrinks and UploadVideo extends; it is
            // rendered and opened the same way as the photos above.
            if (item.getPictureUrl() == null || item.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            } else {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);

                photoAdapter2.setDatas(Arrays.asList(item.getPictureUrl().split(",")));
                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, Object item1) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> s = new ArrayList<String>();
                        for (int m = 0; m < photoAdapter2.getAllData().size(); m++) {
                            s.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(m));
                        }
                        intent.putExtra("image_urls", s);
                        intent.putExtra("image_index", pos);
                        activity.startActivity(intent);
                    }
                });

            }
            // improveMode "1" shows the on-site label and "2" the other label; any other non-empty
            // value leaves the label visible without setting new text.
            if (item.getImproveMode() == null || item.getImproveMode().equals("")) {
                viewHolder.tv_style.setVisibility(View.GONE);
            } else {
                viewHolder.tv_style.setVisibility(View.VISIBLE);
                if (item.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:现场");
                } else if (item.getImproveMode().equals("2")) {
                    viewHolder.tv_style.setText("方式:其他");
                }
            }
            // Each of the three analysis lines gets its label prefix and is hidden, with its
            // divider, when the value is empty.
            if (item.getCauseAnalysis() == null || item.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
                viewHolder.view_auseAnalysis.setVisibility(View.GONE);
                viewHolder.tv_auseAnalysis.setVisibility(View.GONE);
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + item.getCauseAnalysis());
                viewHolder.view_auseAnalysis.setVisibility(View.VISIBLE);
                viewHolder.tv_auseAnalysis.setVisibility(View.VISIBLE);
            }
            if (item.getImproveMethod() == null || item.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:");
                viewHolder.view_measure.setVisibility(View.GONE);
                viewHolder.tv_measure.setVisibility(View.GONE);
            } else {
                viewHolder.tv_measure.setText("措施:" + item.getImproveMethod());
                viewHolder.view_measure.setVisibility(View.VISIBLE);
                viewHolder.tv_measure.setVisibility(View.VISIBLE);
            }
            if (item.getImproveResultText() == null || item.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:");
                viewHolder.view_effect.setVisibility(View.GONE);
                viewHolder.tv_effect.setVisibility(View.GONE);
            } else {
                viewHolder.tv_effect.setText("效果:" + item.getImproveResultText());
                viewHolder.view_effect.setVisibility(View.VISIBLE);
                viewHolder.tv_effect.setVisibility(View.VISIBLE);
            }
            // Compares numerically, so "5.0" and "5" match. A full score or a not-applicable item
            // hides the improvement block. A null point always shows it, and personNum must parse
            // as a double.
            if ((item.getPoint() != null && Double.parseDouble(item.getPoint()) == Double.parseDouble(item.getPersonNum())) || item.getNotApply() == -1) {
                viewHolder.l_improve.setVisibility(View.GONE);
            } else {
                viewHolder.l_improve.setVisibility(View.VISIBLE);
            }
            // Two evaluation flags, 0 meaning none. Both 0 hides the section. Only the second set
            // shows ll_effect_text2 alone. When the first is set, ll_effect_text shows and
            // ll_effect_text2 starts hidden behind the ll_xia toggle.
            if (item.getImproveEffectEvaluationFlag() == 0 && item.getEffectEvaluationFlag() == 0) {
                viewHolder.ll_effect.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect.setVisibility(View.VISIBLE);
                if (item.getImproveEffectEvaluationFlag() == 0 && item.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text.setVisibility(View.GONE);
                } else if (item.getImproveEffectEvaluationFlag() != 0 && item.getEffectEvaluationFlag() == 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                } else if (item.getImproveEffectEvaluationFlag() != 0 && item.getEffectEvaluationFlag() != 0) {
                    viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_effect_text2.setVisibility(View.GONE);
                }
            }
            if (item.getImproveEffectEvaluatioFlagnUserName() == null) {
                viewHolder.tv_effect_name.setText("评价人:");
            } else {
                viewHolder.tv_effect_name.setText("评价人:" + item.getImproveEffectEvaluatioFlagnUserName());
            }
            try {
                // Any failure while formatting the update time, including a missing value, falls
                // back to the bare label.
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(item.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");

            }
            // Flags 1, 2 and 3 map to not improved, partly problematic and improved; 0 leaves the
            // previous text, which is hidden by the section check above.
            if (item.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (item.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (item.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }
            if (item.getImproveEffectEvaluation() == null || item.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:");

            } else {
                viewHolder.tv_remake.setText("评价:" + item.getImproveEffectEvaluation());
            }
            if (item.getEffectEvaluationUserName() == null) {
                viewHolder.tv_effect_name2.setText("评价人:");
            } else {
                viewHolder.tv_effect_name2.setText("评价人:" + item.getEffectEvaluationUserName());
            }
            try {
                viewHolder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(item.getEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time2.setText("评价时间：");

            }
            if (item.getEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style2.setText("改进情况:未改进");
            } else if (item.getEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style2.setText("改进情况:部分有问题");
            } else if (item.getEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style2.setText("改进情况:已改进");
            }
            if (item.getEffectEvaluation() == null || item.getEffectEvaluation().equals("")) {
                viewHolder.tv_remake2.setText("评价:");

            } else {
                viewHolder.tv_remake2.setText("评价:" + item.getEffectEvaluation());
            }
            // When both evaluations exist, the heading shows a count of two and the toggle appears
            // to reveal the second one.
            if (item.getImproveEffectEvaluationFlag() != 0 && item.getEffectEvaluationFlag() != 0) {
                viewHolder.tv_eff_all.setText("效果评价（2条）");
                viewHolder.ll_xia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_eff_all.setText("效果评价");
                viewHolder.ll_xia.setVisibility(View.GONE);
            }
            viewHolder.ll_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles the second evaluation and swaps the arrow icon; it works on this
                    // holder's views only, so rebinding resets the state from the flags.
                    if (viewHolder.ll_effect_text2.getVisibility() == View.GONE) {
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_shang);
                        viewHolder.ll_effect_text2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_effect_text2.setVisibility(View.GONE);
                        viewHolder.tv_message.setBackgroundResource(R.mipmap.icon_xia);
                    }
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number;
            TextView tv_content;
            ImageView tv_message;
            TextView tv_memo;
            TextView tv_advice;
            TextView tv_improve;
            RecyclerView rvPhoto;
            LinearLayout ll_picture;
            RecyclerView rvPicture;
            LinearLayout ll_creatpic;
            TextView tv_point;
            TextView tv_fen;
            TextView tv_auseAnalysis;
            TextView tv_measure;
            TextView tv_effect;
            TextView tv_style;
            LinearLayout ll_advice;
            LinearLayout ll_improve;
            LinearLayout ll_memo;
            LinearLayout l_improve;
            LinearLayout ll_effect;
            LinearLayout ll_effect_text;
            LinearLayout ll_effect_text2;
            TextView tv_remake;
            TextView tv_effect_style;
            TextView tv_effect_time;
            TextView tv_effect_name;

            TextView tv_remake2;
            TextView tv_effect_style2;
            TextView tv_effect_time2;
            TextView tv_effect_name2;
            TextView tv_eff_all;
            LinearLayout ll_xia;
            TextView tv_status;
            View view_auseAnalysis;
            View view_measure;
            View view_effect;
            View view_style;

            public Holder(View itemView) {
                super(itemView);
                view_auseAnalysis = itemView.findViewById(R.id.view_auseAnalysis);
                tv_message = (ImageView) itemView.findViewById(R.id.tv_message);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                ll_xia = (LinearLayout) itemView.findViewById(R.id.ll_xia);
                view_style = itemView.findViewById(R.id.view_style);
                tv_eff_all = (TextView) itemView.findViewById(R.id.tv_eff_all);
                view_measure = itemView.findViewById(R.id.view_measure);
                view_effect = itemView.findViewById(R.id.view_effect);
                ll_effect = (LinearLayout) itemView.findViewById(R.id.ll_effect);
                ll_effect_text2 = (LinearLayout) itemView.findViewById(R.id.ll_effect_text2);
                tv_effect_time2 = (TextView) itemView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = (TextView) itemView.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = (TextView) itemView.findViewById(R.id.tv_effect_style2);
                tv_remake2 = (TextView) itemView.findViewById(R.id.tv_remake2);
                tv_effect_name = (TextView) itemView.findViewById(R.id.tv_effect_name);
                l_improve = (LinearLayout) itemView.findViewById(R.id.l_improve);
                tv_fen = (TextView) itemView.findViewById(R.id.tv_fen);
                tv_point = (TextView) itemView.findViewById(R.id.tv_point);
                rvPicture = (RecyclerView) itemView.findViewById(R.id.rv_picture);
                tv_remake = (TextView) itemView.findViewById(R.id.tv_remake);
                tv_effect_style = (TextView) itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = (TextView) itemView.findViewById(R.id.tv_effect_time);
                ll_effect_text = (LinearLayout) itemView.findViewById(R.id.ll_effect_text);
                tv_effect = (TextView) itemView.findViewById(R.id.tv_effect);
                tv_measure = (TextView) itemView.findViewById(R.id.tv_measure);
                tv_auseAnalysis = (TextView) itemView.findViewById(R.id.tv_auseAnalysis);
                tv_style = (TextView) itemView.findViewById(R.id.tv_style);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_improve = (TextView) itemView.findViewById(R.id.tv_improve);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                // Field ll_picture is bound to the ll_picture2 view id.
                ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                ll_improve = (LinearLayout) itemView.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
            }
        }
    }


    /////////////////////////////////////////////////////图片/////////////////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 carries the chosen improver as a JSON user list; data must be non-null and the list
        // non-empty, since only the first id is sent to change.
        if (requestCode == 888) {
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            selectList6 = gson.fromJson(data.getStringExtra("json"), type1);
            change(selectList6.get(0).getId());

        }
        // Codes 10000 to 19999 encode a picture target: the middle two digits are the item index
        // and the last two the group index. E.g. 10305 gives item 3 of group 5, passed to
        // UploadVideo as position 3, position1 5.
        if (requestCode / 10000 == 1) {
            // Every compressed image is written to the same fixed name in the external cache; if
            // that directory is unavailable the null concatenates into the text "null".
            String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", MODE_PRIVATE);
            // The camera file path is passed in shared preferences, with "xxx" meaning none saved.
            // Clearing them first keeps a later result from reusing the same path.
            String imageFilePath = sharedPreferences.getString("imageAdress", "xxx");
            if (!imageFilePath.equals("xxx") && !imageFilePath.equals("")) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                String mCurrentPhotoPath = Tools.compressImage(imageFilePath, path, 100);// 压缩图片完成
                UploadVideo(mCurrentPhotoPath, requestCode / 100 % 100, requestCode % 100);
            }
        }
    }

    /**
     * 获取外部缓存目录路径，不可用时返回 null
     */
    public String getExternalCacheDir(Context context) {
        final File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        } else {
            return null;
        }
    }

    /**
     * 上传照片
     */
    void UploadVideo(String photoUrl, final int position, final int position1) {
        // fileType is first guessed from the extension, then replaced by the last path segment.
        // The catch runs only when split yields no segments, e.g. a path made only of slashes, and
        // then prefixes the guess with "tee".
        String fileType = ".doc";
        if (photoUrl.contains(".doc")) {
            fileType = ".doc";

        } else if (photoUrl.contains(".txt")) {
            fileType = ".txt";
        } else if (photoUrl.contains(".mp3")) {
            fileType = ".mp3";
        } else if (photoUrl.contains(".ppt")) {
            fileType = ".ppt";
        } else if (photoUrl.contains(".xls")) {
            fileType = ".xls";
        } else if (photoUrl.contains(".pdf")) {
            fileType = ".pdf";
        } else if (photoUrl.contains(".jpg")) {
            fileType = ".jpg";
        } else if (photoUrl.contains(".png")) {
            fileType = ".png";
        } else {
            fileType = "";
        }
        try {
            String[] s = photoUrl.split("/");
            fileType = s[s.length - 1];
        } catch (Exception e) {
            fileType = "tee" + fileType;
        }
        Request.RequestFile(RequestApi.uploadDoc, photoUrl, fileType, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // On status 0, the returned docUrl and id are appended to the item's parallel
                    // pictureUrl and pictureId lists, or start them when pictureId is empty. This
                    // is the mirror of the handler's removal.
                    if (jsonObject.getInt("status") == 0) {
                        String str = "";
                        String str2 = "";

                        int c = listChild.size();


                        if (listChild.get(position1).get(position).getPictureId() == null || "".equals(listChild.get(position1).get(position).getPictureId())) {
                            str = jsonObject.getJSONObject("result").getString("docUrl");
                            str2 = jsonObject.getJSONObject("result").getString("id");

                        } else {
                            str = listChild.get(position1).get(position).getPictureUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            str2 = listChild.get(position1).get(position).getPictureId() + "," + jsonObject.getJSONObject("result").getString("id");

                        }
                        listChild.get(position1).get(position).setPictureUrl(str);
                        listChild.get(position1).get(position).setPictureId(str2);
                        // Rebinding the group row rebuilds its item list, so the new picture shows
                        // without reloading from the server.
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
     * Posts exReCountPoints and turns the returned totals into the four percentage texts and the
     * circle value.
     */
    private void getDate() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        MyHttpUtils.post(activity, RequestApi.exReCountPoints, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                totalN = jsonObject1.getDouble("totalN");
                totalStruct = jsonObject1.getDouble("totalStruct");
                allSameTotal = jsonObject1.getDouble("allSameTotal");
                halfSameTotal = jsonObject1.getDouble("halfSameTotal");
                noSameTotal = jsonObject1.getDouble("noSameTotal");
                notApplyTotal = jsonObject1.getDouble("notApplyTotal");
                notApplyScore = jsonObject1.getDouble("notApplyScore");
                // Shares are of applicable items only. E.g. totalStruct 20, notApplyTotal 4,
                // allSame 10, halfSame 4, noSame 2 give 62.5%, 25.0% and 12.5%.
                double sc = totalStruct - notApplyTotal == 0 ? 0 : (allSameTotal / (totalStruct - notApplyTotal)) * 100;
                // With no applicable items the shares are 0, since new BigDecimal(double) throws on
                // NaN or infinity.
                double sc2 = new BigDecimal(sc).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_allSameP.setText(sc2 + "%");
                double sc3 = totalStruct - notApplyTotal == 0 ? 0 : (halfSameTotal / (totalStruct - notApplyTotal)) * 100;
                double sc5 = new BigDecimal(sc3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_halfSameP.setText(sc5 + "%");


                double sc6 = totalStruct - notApplyTotal == 0 ? 0 : (noSameTotal / (totalStruct - notApplyTotal)) * 100;
                double sc7 = new BigDecimal(sc6).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_noSameP.setText(sc7 + "%");
                // The not-applicable share uses all items as the base: 4 of 20 gives 20.0%.
                double sc8 = totalStruct == 0 ? 0 : (notApplyTotal / totalStruct) * 100;
                double sc9 = new BigDecimal(sc8).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_notApplyP.setText(sc9 + "%");
                // Half matches count half: (10 + 4 × 0.5) / 16 × 100 = 75.0 for the example above.
                // It is rounded to two places and passed to the circle bar as a float.
                double sc10 = (allSameTotal + (halfSameTotal * 0.5));
                double sc11 = totalStruct - notApplyTotal == 0 ? 0 : (sc10 / (totalStruct - notApplyTotal)) * 100;
                double sc12 = new BigDecimal(sc11).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                circle_bar.setPercentData(Float.parseFloat(String.valueOf(sc12)), new DecelerateInterpolator());
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 删除检查表
     */
    public void inputWindow2() {
        // A full-screen focusable popup that dims the window at 0.7 and restores full opacity when
        // it closes by any route.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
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
                // Deletion is sent with an empty explanation message.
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
     * 退回至查检中或汇总中
     */
    public void inputWindow3() {                // 把所有控件，用LayoutInflater 归类到一个View里
        // Same confirmation layout as delete, with text chosen by userIsTerm to match the status
        // changeExUserFlow will send.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        // 设置这个view，宽、高
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView dialogMsg = (TextView) view.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm()) {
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
        // 设置背景半透明
        setBackgroundAlpha(0.7f);

        // 关闭事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Deletes this sheet by exUserId and closes the screen on success; on failure the error is
     * shown as a toast and the screen stays open.
     */
    private void delete(String explain) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", explain);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the new improver for this sheet and closes the screen on success.
     */
    private void change(String improveUserId) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("improveUserId", improveUserId);
        MyHttpUtils.post(activity, RequestApi.changeImproveUser, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        // Status "12" goes with the return-to-summary wording and "1" with return-to-checking,
        // matching the label and dialog chosen from userIsTerm.
        if (lineBean.getUserIsTerm()) {
            map.put("status", "12");
        } else {
            map.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                showToast("退回成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; the popups call this with 0.7 on show and
        // 1.0 on dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    PopupWindow morePopwin;

    public void showPopupwindow() {
        // The filter popup is built once and reused. A background drawable is set so that, with
        // outside touch enabled, a tap outside closes it.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View popview = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(popview);
            morePopwin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popview.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first option reloads only the items flagged by isBad; the second reloads
                    // all items.
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            popview.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);

    }

    public void inputWindow5() {                // 把所有控件，用LayoutInflater 归类到一个View里
        // Revoke confirmation with yes and no buttons and no title; yes calls returnBack.
        final View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        // 设置这个view，宽、高
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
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
        // 设置背景半透明
        setBackgroundAlpha(0.7f);

        // 关闭事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }
    private void returnBack() {
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap<>();
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);
        // Sends the "status" extra as the current sheet status with an empty message.
        map.put("exUserStatus", getIntent().getStringExtra("status"));
        map.put("message", "");
        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, map, new MyHttpCallBack() {


            @Override
            public void onResponse(String response) throws JSONException {
                // Types 7 and 9 direct the user to the self-check to-do list and others to the
                // supervision to-do list, then the screen closes.
                if (type == 7 || type == 9) {
                    showToast("撤回成功,请到待办自查列表进行操作");
                } else {
                    showToast("撤回成功,请到待办督查列表进行操作");
                }
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
