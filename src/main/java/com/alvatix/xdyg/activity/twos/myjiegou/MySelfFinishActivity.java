/*
 * Shows the detail screen of one finished checklist assignment, using a SelfLineBean and other
 * values passed in the launching Intent. init fills the header, percentages and action buttons,
 * then starts two parallel posts: getTable loads the remarks and the header rows, and getData
 * loads the check items and groups them by module into listMode and listChild. SelfImpriveAdapt
 * shows one row per module, and each open row hosts a CheckImpriveAdapt2 for that module's items.
 * listChild is shared state: the Handler and UploadVideo edit an item's comma-separated picture
 * lists and then refresh the module row by its index. The delete, return, revoke and
 * improver-change actions each post one request and close the screen when it succeeds.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on members inherited from AActivity, such as activity, showToast, the progress dialog
 * methods, getGroup and clearRed; init and setlayout are the hooks it overrides.
 */
public class MySelfFinishActivity extends AActivity {

    /**
     * Outer list of modules; its adapter is replaced each time getData gets a response.
     */
    MyRecycleView myRecycleView;
    /**
     * Rebuilt on every getData response. The Handler and UploadVideo call notifyItemChanged on it
     * with a module index, so they expect at least one load to have finished.
     */
    SelfImpriveAdapt selfImpriveAdapt;
    /**
     * Overwritten on each module bind, so it points at whichever module's item adapter was created
     * last.
     */
    CheckImpriveAdapt2 checkImpriveAdapt2;
    /**
     * Header-row adapter; it is created in init before getTable is posted, so the response can
     * hand it checkBasicModels.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Header table list, shown or hidden by the ll_xia2 toggle in onViewClicked.
     */
    RecyclerView recyclerView;
    /**
     * Created at the end of init. Its messages carry the module index in what, the item index in
     * arg1 and the index of the picture to remove in arg2.
     */
    Handler handler;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    TextView tv_stic;
    TextView tv_beizhu;
    double allSameTotal;  //   都到位的总标准分
    double notApplyTotal;  // 不适用标准分之和
    double noSameTotal;  // 没有到位的标准分
    double halfSameTotal;  // 一半到位的标准分
    double totalStruct;
    double totalN;
    double notApplyScore;
    TextView tv_allSameP;
    TextView tv_halfSameP;
    TextView tv_noSameP;
    TextView tv_notApplyP;
    CirclePercentBar circle_bar;//饼状图
    LinearLayout ll_data2;//饼状图和数据统计
    ImageView iv_guoqi;//是否过期
    /**
     * Parsed from the "json" extra in init. getUserIsTerm then picks the summary or check wording,
     * who counts as the checker, and the status sent by changeExUserFlow, so init needs that extra
     * to be present.
     */
    SelfLineBean lineBean;
    TextView type_4;
    ImageView iv_refuse;
    TextView tv_return;
    ImageView iv_header;
    LinearLayout ll_header;
    TextView tv_filter;
    LinearLayout ll_window;
    //筛选标准的pop
    PopupWindow morePopwin;
    /**
     * Sent as both exType and type in getData, and compared against 7, 8, 9 and 10 to choose the
     * layout and the toast text.
     */
    int type;

    LinearLayout ll;
    LinearLayout ll_bz;
    LinearLayout ll_hint;
    LinearLayout ll_improve;
    LinearLayout ll_message;
    LinearLayout ll_not;
    LinearLayout ll_remake;
    LinearLayout ll_sc;
    TextView tv_delete;
    TextView tv_improve;
    TextView tv_ks;
    ImageView tv_message;
    TextView tv_name;
    TextView tv_no;
    TextView tv_not;
    TextView tv_people;
    TextView tv_people2;
    TextView tv_people3;
    TextView tv_people4;
    TextView tv_progress;
    TextView tv_r;
    TextView tv_remake;
    TextView tv_revoke;
    TextView tv_state;
    TextView tv_time;
    TextView tv_times;
    TextView tv_title;
    /**
     * Stays null unless an improver is known: from the extras, from the current user for type 7 or
     * 9, or from a request-888 result. When it is set, it holds one user whose nickname is shown.
     */
    List<HospitalUserBean> selectList6;

    String exId = "";
    String exUserId = "";
    /**
     * Raw item list from the last getData response, before grouping.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header rows from getTable. The code keeps it non-null (it is reset to an empty list when the
     * response has none) because save iterates it.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Distinct module names in the order they first appear in list, each starting open.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Parallel to listMode: entry i holds the items whose model equals listMode entry i. Indices
     * into it come from row positions and request codes.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    @Override
    protected void onResume() {

        // On every resume, the unread marker is cleared for this assignment, with type passed as a
        // string.
        super.onResume();

        // Reread from the Intent with default 0 here, while init reads it with default -1.
        // onResume runs after init, so the value from onResume is the one later calls see.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);

    }

    @Override
    public void init() {

        // Gson turns the JSON extra into the SelfLineBean that drives most of the branching below.
        String myJson = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        Type type2 = new TypeToken<SelfLineBean>() {
        }.getType();
        lineBean = gson.fromJson(myJson, type2);
        // The return button names the state the assignment goes back to; changeExUserFlow makes
        // the same choice when it picks the status to send.
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else
            tv_return.setText("退回至查检中");


        // The trace button is shown in white; clicking it opens CheckBeiZhuActivity from
        // onViewClicked.
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // recyclerView gets its layout manager again below, just before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        // Both ids are needed by every request below: getTable, getData, delete, change,
        // changeExUserFlow and returnBack.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);

        // The inherited getGroup fills the common header views from the Intent values, lineBean
        // and type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        //如果是考核计划 进去后显示为督查结果统计
        if(type==10){
            tv_stic.setText("督查结果统计");
        }

        // For types other than 7 and 8 the chart block is hidden, but the percentage texts and the
        // circle bar are still filled below.
        if (type != 7 && type != 8) {
            ll_data2.setVisibility(View.GONE);

            // The pattern always prints two decimals and at least one integer digit, so 0.5
            // becomes "0.50" and 75 becomes "75.00".
            DecimalFormat df = new DecimalFormat("##0.00");
            // The counts arrive as int extras and default to 0 when absent; sameSum is the total
            // that the percentages are computed against.
            int allSameSum = getIntent().getIntExtra("allSameSum", 0);
            int noSameSum = getIntent().getIntExtra("noSameSum", 0);
            int notApplySum = getIntent().getIntExtra("notApplySum", 0);
            int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
            double sameSum = getIntent().getDoubleExtra("sameSum", 0);

            // A missing orgSameSum becomes "0" so Float.parseFloat below has a number. A
            // non-numeric string would still throw NumberFormatException.
            String orgSameSum = getIntent().getStringExtra("orgSameSum");
            if (orgSameSum == null) {
                orgSameSum = "0";
            }
            double unApply = notApplySum;


            // When every case is not applicable, the divisor sameSum - unApply is zero, so the
            // three shares are fixed at 0%. Example: sameSum 5 and notApplySum 5 give 0%, 0%, 0%
            // and "100.00%" for not applicable; sameSum 0 gives "0%" everywhere.
            if (sameSum == unApply) {

                tv_allSameP.setText("0%");
                tv_halfSameP.setText("0%");
                tv_noSameP.setText("0%");
                tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format(unApply * 100.0 / sameSum) + "%");


            } else {
                // The shares are taken over the applicable cases only. Example: sameSum 20,
                // notApply 4, allSame 12, halfSame 2, noSame 2 give 12*100/16 = "75.00%",
                // "12.50%", "12.50%", and the not-applicable share 4*100/20 = "20.00%" over the
                // full total.
                tv_allSameP.setText(df.format(allSameSum * 100.0 / (sameSum - unApply)) + "%");
                tv_halfSameP.setText(df.format(halfSameSum * 100.0 / (sameSum - unApply)) + "%");
                tv_noSameP.setText(df.format(noSameSum * 100.0 / (sameSum - unApply)) + "%");
                tv_notApplyP.setText(df.format(unApply * 100.0 / sameSum) + "%");
            }


            // The chart value comes from orgSameSum, not from the percentages computed above.
            circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());

        }

        // The adapter has to exist before getTable is posted, because its response calls setDatas
        // on it.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // For types 7 and 9 there is always an improver: the one named in the extras when both its
        // name and id are present, otherwise the logged-in user.
        if (type == 7 || type == 9)//自查
        {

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

        } else if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {

            selectList6 = new ArrayList<>();
            HospitalUserBean hospitalUserBean = new HospitalUserBean();
            hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
            hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(hospitalUserBean);

        }


        // Only the first user of the list is shown.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }

        //汇总模式下比较汇总人，否则比较查检人
        boolean isMoreCheckUser = false;
        if (lineBean.getUserIsTerm()) {
            if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
                isMoreCheckUser = true;
            }
        } else {
            if (Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds")))
                isMoreCheckUser = true;
        }
        // The action bar appears for task power "2", for the creator (sendUserId), or for the
        // checker when lineBean allows revert. Delete and return need one of the first two; revoke
        // needs the third. A user can meet both conditions and see all three buttons.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) || (isMoreCheckUser && lineBean.getRevertButton())) {
            ll.setVisibility(View.VISIBLE);

            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                /*管理和创建人才能删除查检表*/
                tv_delete.setVisibility(View.VISIBLE);
                tv_return.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
            }
            if (isMoreCheckUser && lineBean.getRevertButton()) {
                tv_revoke.setVisibility(View.VISIBLE);
            } else {
                tv_revoke.setVisibility(View.GONE);
            }
        }
        else{
            ll.setVisibility(View.GONE);
        }


        // The two requests run in parallel with no ordering between them. getData shows the
        // progress dialog, and the onFinish of both dismisses it.
        getTable();
        getData(0);
        //删除指定图片后刷新对应项
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String[] data_url = listChild.get(msg.what).get(msg.arg1).getPictureUrl().split(",");
                String[] data_Id = listChild.get(msg.what).get(msg.arg1).getPictureId().split(",");
                String ids = "";
                String urls = "";
                for (int i = 0; i < data_url.length; i++) {
                    if (i != msg.arg2) {
                        // The first kept entry starts the string, so no leading comma is written.
                        if ("".equals(urls)) {
                            urls = data_url[i];
                            ids = data_Id[i];
                        } else {
                            urls = urls + "," + data_url[i];
                            ids = ids + "," + data_Id[i];
                        }
                    }

                }
                Log.e("xxxxxxxxx", msg.what + "xxxx" + msg.arg1 + "xxxxxxx" + msg.arg2);
                listChild.get(msg.what).get(msg.arg1).setPictureId(ids);
                listChild.get(msg.what).get(msg.arg1).setPictureUrl(urls);

                // Refreshing the module row makes SelfImpriveAdapt rebind it and rebuild its item
                // adapter from the edited list.
                selfImpriveAdapt.notifyItemChanged(msg.what);

            }
        };

    }

    /**
     * Closes the screen; nothing is saved.
     */
    public void goBack(View view) {

        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the filter popup, which reloads the items through getData with 0 or 1.
            case R.id.ll_window://筛选弹出框
                showPopupwindow();

                break;

            // Shows or hides ll_hint, with the header arrow switched between down and up to match.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);

                } else {

                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);

                }


                break;
            // Shows or hides the header table; the arrow is set to up when it opens and to down
            // when it closes.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);

                } else {

                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);

                }


                break;


            // Each action first asks for confirmation in a popup; the request only starts from
            // that popup's confirm button.
            case R.id.tv_delete://删除

                inputWindow2();
                break;

            case R.id.tv_return://退回

                inputWindow3();
                break;


            case R.id.tv_revoke://撤回

                inputWindow5();
                break;

            // Opens CheckBeiZhuActivity with this assignment's ids, type and creator. isMoreCheck
            // copies getUserIsTerm, so the trace screen knows which mode applies.
            case R.id.tv_r://留痕
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                if (lineBean.getUserIsTerm()) {
                    intent.putExtra("isMoreCheck", true);
                } else
                    intent.putExtra("isMoreCheck", false);

                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * Posts exInfo for this assignment. The reply fills the three remark blocks and the header
     * rows.
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);

        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }



            @Override
            public void onResponse(String Str) throws JSONException {
                JSONObject jsonObject = new JSONObject(Str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only the first entry of exUserModels is read. An empty array or a missing key
                // throws JSONException out of onResponse.
                String remark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // The literal text "null" counts as empty, because org.json getString returns
                // "null" for a JSON null value.
                if (remark != null && !remark.equals("null") && !remark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(remark);
                } else
                    ll_message.setVisibility(View.GONE);

                if (improveRemark != null && !improveRemark.equals("null") && !improveRemark.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);
                } else
                    ll_improve.setVisibility(View.GONE);

                // ll_remake is always hidden here, so the whole ll_bz block disappears exactly
                // when both the check remark and the improve remark are empty.
                ll_remake.setVisibility(View.GONE);

                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {

                    ll_bz.setVisibility(View.GONE);

                }

                // A null or empty result becomes an empty list and hides the header section, so
                // checkBasicModels is never left null.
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
     * isBad 1 asks the server only for items with problems; any other value, including the 0 used
     * by init, loads all items.
     */
    private void getData(int isBad) {

        String content = "获取数据中..";
        // This dialog is also dismissed by getTable's onFinish when both requests run together
        // from init.
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        // The same type value is sent under both the exType and type keys.
        map.put("exType", type + "");
        map.put("type", type + "");
        if (exId != null)
            map.put("exId", exId + "");
        map.put("exUserId", exUserId + "");
        // The flag is sent only when it applies; it is omitted rather than sent as 0.
        if (isBad == 1)
            map.put("isBad", "1");//isBad差评项为1
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String Str) throws JSONException {
                JSONObject jsonObject = new JSONObject(Str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<SelfTastBean>>() {
                }.getType();

                // Each response replaces list; the grouping below is rebuilt from it.
                list = gson.fromJson(jsonObject.getString("result"), type);


                // Both lists are cleared first, so switching the filter replaces the modules
                // instead of adding to them.
                listMode.clear();
                listChild.clear();

                // First pass: collect distinct model names in order of first appearance. Example:
                // items with models A, B, A, C give listMode [A, B, C].
                for (int i = 0; i < list.size(); i++) {
                    boolean isIn = false;
                    for (int j = 0; j < listMode.size(); j++) {

                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isIn = true;
                            break;
                        }
                    }

                    if (!isIn) {
                        SelfOneBean oneBean = new SelfOneBean();
                        oneBean.setModel(list.get(i).getModel());
                        oneBean.setOpen(true);
                        listMode.add(oneBean);
                    }

                }

                // Second pass: for each module, gather its items in their original order. With the
                // example above, listChild is [[item1, item3], [item2], [item4]].
                for (int i = 0; i < listMode.size(); i++) {

                    List<SelfTastBean> selfTastBeans = new ArrayList<>();

                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            selfTastBeans.add(list.get(j));

                        }

                    }
                    listChild.add(selfTastBeans);

                }

                // A new adapter is made on every load, so the open or closed state of each module
                // goes back to open. The adapter keeps listChild itself, so later edits by the
                // Handler and UploadVideo are visible to it.
                selfImpriveAdapt = new SelfImpriveAdapt(listChild, activity);
                myRecycleView.setAdapter(selfImpriveAdapt);

                selfImpriveAdapt.setDatas(listMode);


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // Request 888 returns a JSON list of users, and the first one becomes the new improver
         // through change. The result Intent must be present here.
         if (requestCode == 888) {

            Gson gson2 = new Gson();
            Type type2 = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            String myJson2 = data.getStringExtra("json");
            selectList6 = gson2.fromJson(myJson2, type2);
            change(selectList6.get(0).getId());

        }
        // Request codes 10000 to 19999 mean a picture upload. The item index is (code / 100) % 100
        // and the module index is code % 100. Example: 10305 gives item 3 in module 5. Each index
        // must fit in 0 to 99, and 888 / 10000 is 0, so the two cases never overlap.
        int req_pic = requestCode / 10000;
        if (req_pic == 1) {

            // Target path for the compressed image, in the external cache directory.
            String TempPath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";

            // The picked image's path is read from the "imageAdress" preferences; "xxx" is the
            // default that marks it as absent.
            SharedPreferences result = activity.getSharedPreferences("imageAdress", MODE_PRIVATE);
            String imageAdress = result.getString("imageAdress", "xxx");
            if (!imageAdress.equals("xxx") && !imageAdress.equals("")) {
                // The stored path is cleared before the upload starts, so a later result with a
                // picture code does not upload the same file again.
                SharedPreferences.Editor editor = result.edit();
                editor.clear();
                editor.apply();


                // Arguments are the compressed path, then the item index, then the module index,
                // matching UploadVideo's position2 and position1.
                UploadVideo(Tools.compressImage(imageAdress, TempPath, 100), requestCode / 100 % 100, requestCode % 100);


            }
        }



    }

    /**
     * Returns the external cache path, or null when Android reports no external cache directory,
     * for example when external storage is not available.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        return file != null ? file.getPath() : null;
    }

    /**
     * Uploads one file and appends the result to listChild.get(position1).get(position2). Note
     * that position1 is the module index and position2 is the item index.
     */
    void UploadVideo(final String filePath, final int position2,final int position1) {

        String types = ".doc";
        // The first matching check in this order wins; the result is used only for the fallback
        // file name. Example: "x.doc.jpg" yields ".doc".
        if (filePath.contains(".doc"))
            types = ".doc";
        else if (filePath.contains(".txt"))
            types = ".txt";
        else if (filePath.contains(".mp3"))
            types = ".mp3";
        else if (filePath.contains(".ppt"))
            types = ".ppt";
        else if (filePath.contains(".xls"))
            types = ".xls";
        else if (filePath.contains(".pdf"))
            types = ".pdf";
        else if (filePath.contains(".jpg"))
            types = ".jpg";
        else if (filePath.contains(".png"))
            types = ".png";
        else types = "";

        String fileName = "";
        // The name is the last path segment. For a path like "/", split returns an empty array,
        // indexing it throws, and the name falls back to "tee" plus the extension.
        try {
            String  [] tets = filePath.split("/");
            fileName = tets[tets.length-1];
        } catch (Exception e) {
            fileName = "tee" + types;
        }

        Request.RequestFile(RequestApi.uploadDoc, filePath, fileName, activity, new Request.CallBack() {
            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                showToast("图片上传失败");

            }

            @Override
            public void onSuccess(String responseInfo) {

                try {
                    final JSONObject jsonobject = new JSONObject(responseInfo);
                    // Only status 0 updates the item; any other status leaves it unchanged and
                    // shows no message.
                    if (jsonobject.getInt("status") == 0) {

                        String url;
                        String pictureId;

                        // The first picture replaces the empty lists; later pictures are appended
                        // with a comma. Example: existing "u1" and "7" plus new "u2" and "9" give
                        // "u1,u2" and "7,9". The url and id lists stay aligned for the Handler's
                        // removal by index.
                        if (listChild.get(position1).get(position2).getPictureId() == null ||
                                "".equals(listChild.get(position1).get(position2).getPictureId())
                                ) {
                            url = jsonobject.getJSONObject("result").getString("docUrl");
                            pictureId = jsonobject.getJSONObject("result").getString("id");

                        } else {
                            url = listChild.get(position1).get(position2).getPictureUrl() + "," +
                                    jsonobject.getJSONObject("result").getString("docUrl");
                            pictureId = listChild.get(position1).get(position2).getPictureId() + "," +
                                    jsonobject.getJSONObject("result").getString("id");

                        }

                        listChild.get(position1).get(position2).setPictureUrl(url);
                        listChild.get(position1).get(position2).setPictureId(pictureId);

                        // Refreshing the module row rebuilds its item adapter, so the new picture
                        // shows in that item's picture strip.
                        selfImpriveAdapt.notifyItemChanged(position1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败");
                }


            }

        });
    }



    /**
     * type "2" submits (isCommit 1); any other value saves a draft (isCommit 0). isImprove and
     * improveReview are sent as 1 in both cases.
     */
    private void save(final String type) {
        String content = "请稍等..";
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        // Items from all modules are flattened in module order and sent as a single JSON array in
        // itemData.
        List<SelfTastBean> selfTastBeans = new ArrayList<>();
        for (int i = 0; i < listChild.size(); i++) {
            selfTastBeans.addAll(listChild.get(i));

        }

        Gson gson = new Gson();
        map.put("itemData", gson.toJson(selfTastBeans));

        map.put("id", exId);
        // The current status and the optional improver and checker values are passed back from the
        // Intent; each optional value is added only when it is non-null.
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null)
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        if (getIntent().getStringExtra("improverUserName") != null)
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        if (getIntent().getStringExtra("checkUserId") != null)
            map.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        if (getIntent().getStringExtra("checkUserName") != null)
            map.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        if (type.equals("2")) {
            map.put("isCommit", "1");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        } else {
            map.put("isCommit", "0");
            map.put("isImprove", "1");
            map.put("improveReview", "1");
        }
        List<Map<String, Object>> listNew = new ArrayList<>();
        // Each header row becomes an id and basicValue map; the id must parse as an int or
        // NumberFormatException is thrown.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            hashMap.put("basicValue", checkBasicModels.get(i).getBasicValue());
            listNew.add(hashMap);

        }


        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String Str) throws JSONException {


                // "1" shows the draft-saved toast and any other type the submitted toast; the
                // screen closes in both cases.
                if (type.equals("1"))
                    showToast("暂存成功");
                else
                    showToast("提交成功");

                finish();
            }
        });
    }

    //确认删除
    public void inputWindow2() {

        // Full-screen focusable popup built from the shared confirmation layout; its texts are set
        // here for deletion.
        View outerView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


        TextView title = (TextView) outerView.findViewById(R.id.text);
        Button btnSure = (Button) outerView.findViewById(R.id.dialog_yes);
        Button btnExit = (Button) outerView.findViewById(R.id.dialog_no);
        TextView tv_reason = (TextView) outerView.findViewById(R.id.dialogMsg);
        title.setText("提示");
        btnSure.setText("确定");
        btnExit.setText("取消");
        tv_reason.setText("确定要删除检查表吗？删除之后将不能恢复");



        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete is called with an empty message.
                delete("");
                mPopWindow.dismiss();
            }
        });

        // The window is dimmed while the popup is open and restored by the dismiss listener,
        // whichever button closes it.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }



    //确认退回
    public void inputWindow3() {

        // Same confirmation layout as inputWindow2, with the message chosen by summary mode to
        // match the status changeExUserFlow will send.
        View outerView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


        TextView title = (TextView) outerView.findViewById(R.id.text);
        TextView tv_reason = (TextView) outerView.findViewById(R.id.dialogMsg);
        title.setText("确认退回");
        Button btnSure = (Button) outerView.findViewById(R.id.dialog_yes);
        Button btnExit = (Button) outerView.findViewById(R.id.dialog_no);
        if (lineBean.getUserIsTerm())
            tv_reason.setText("确认将该查检表退回到汇总中状态");
        else
            tv_reason.setText("确认将该查检表退回到查检中状态");
        // The message text is made larger and black in this dialog only.
        tv_reason.setTextSize(15);
        tv_reason.setTextColor(getResources().getColor(R.color.black));
        btnSure.setText("确定");
        btnExit.setText("取消");


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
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
     * Deletes this assignment by sending exUserId as the ids value, then shows a toast and closes
     * the screen on success.
     */
    private void delete(String msg) {
        String content = "请稍等..";
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", msg);

        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String Str) throws JSONException {

                showToast("删除成功");
                finish();
            }
        });
    }

    /**
     * Sends the chosen user as improveUserId for this assignment, then closes the screen on
     * success.
     */
    private void change(String userId) {
        String content = "请稍等..";
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        map.put("improveUserId", userId);

        MyHttpUtils.post(activity, RequestApi.changeImproveUser, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String Str) throws JSONException {

                showToast("修改成功");
                finish();
            }
        });
    }

    /**
     * Moves the assignment back a step. The status value depends on getUserIsTerm, the same choice
     * as the dialog text in inputWindow3.
     */
    private void changeExUserFlow() {
        String content = "请稍等..";
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        if (lineBean.getUserIsTerm())
            map.put("status", 12 + "");
        else
            map.put("status", 1 + "");

        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String Str) throws JSONException {

                showToast("退回成功");
                finish();
            }
        });


    }

    /**
     * Sets the opacity of the whole activity window; 0.7f dims it behind a popup and 1f restores
     * it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //筛选检查项
    public void showPopupwindow() {
        // The popup and its two listeners are built once, so later calls only dim the window and
        // show it again.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 0xFFFFFF has a zero alpha byte, so the background is fully transparent. Setting a
            // background lets outside touches dismiss the popup.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

            // "Problem items" reloads with isBad 1; "all items" below reloads with 0. Both update
            // the filter label first.
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }

        setBackgroundAlpha(0.7f);
        // The dismiss listener is set again on each show, so the dim is always undone.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The popup drops below ll_window.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    //确认撤回
    public void inputWindow5() {

        // Same confirmation layout with the title hidden and yes and no buttons; yes calls
        // returnBack.
        View outerView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


        TextView title = (TextView) outerView.findViewById(R.id.text);
        Button btnSure = (Button) outerView.findViewById(R.id.dialog_yes);
        Button btnExit = (Button) outerView.findViewById(R.id.dialog_no);
        TextView tv_reason = (TextView) outerView.findViewById(R.id.dialogMsg);
        title.setVisibility(View.GONE);
        btnSure.setText("是");
        btnExit.setText("否");
        tv_reason.setText("是否确认撤回?");


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Reverts the assignment from its current status, taken from the Intent, with an empty
     * message.
     */
    private void returnBack() {
        String content = "获取评审信息中..";
        showProgressDialog(content);
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("exUserStatus", getIntent().getStringExtra("status"));
        map.put("message", "");

        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

            @Override
            public void onResponse(String Str) throws JSONException {

                // Types 7 and 9 send the user to the self-check to-do list; other types send them
                // to the inspection to-do list.
                if (type != 7 && type != 9)
                    showToast("撤回成功,请到待办督查列表进行操作");
                else
                    showToast("撤回成功,请到待办自查列表进行操作");
                finish();
            }
        });
    }

    /**
     * Gives the inherited setup the layout resource for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.layout_check_myfinish;
    }


    /**
     * Binds one check item per row inside a module. Row views come from list_item_evaluation7;
     * index is the module position passed in by SelfImpriveAdapt.
     */
    class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        int index;
        Activity activity;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckImpriveAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;

        }


        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation7, parent, false));
        }

        @Override
        public void onBind(final Holder holder, int position, final SelfTastBean selfTastBean) {

            // Items are numbered from 1 within their module.
            holder.tv_number.setText((position + 1) + "、");


            // The content line ends with getPersonNum shown as the item's total.
            holder.tv_content.setText(selfTastBean.getContent() + "(共"
                    + selfTastBean.getPersonNum() + "分）");
            holder.tv_allSame.setText(selfTastBean.getAllSame() + "例");

            holder.tv_halfSame.setText(selfTastBean.getHalfSame() + "例");

            holder.tv_noSame.setText(selfTastBean.getNoSame() + "例");
            holder.tv_notApply.setText(selfTastBean.getNotApply() + "例");

            // A zero count is shown in the grey tv_8 colour. Non-zero counts use their own colour:
            // normal, yellow or red. Not-applicable keeps its default colour.
            if (selfTastBean.getAllSame() == 0) {
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));

            } else
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));


            if (selfTastBean.getHalfSame() == 0) {
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));


            if (selfTastBean.getNoSame() == 0) {
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));


            //备注
            if (selfTastBean.getMemo() != null && !selfTastBean.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(selfTastBean.getMemo());

            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            //建议
            if (selfTastBean.getAdvice() != null && !selfTastBean.getAdvice().equals("")) {
                holder.tv_advice.setText(selfTastBean.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            }
            //改进
            if (selfTastBean.getImprove() != null && !selfTastBean.getImprove().equals("")) {
                holder.tv_improve.setText(selfTastBean.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("");

                holder.ll_improve.setVisibility(View.GONE);
            }


            // A new horizontal layout manager and adapter are made on every bind, so each row
            // shows only its own item's photos.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            if (selfTastBean.getPhotosUrl() != null && !selfTastBean.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // The comma-separated photo paths become the strip's data; a trailing comma yields
                // no empty path, because split drops trailing empty strings.
                String[] data = selfTastBean.getPhotosUrl().split(",");

                photoAdapter.setDatas(Arrays.asList(data));


                // Opens the image pager with every path of this strip, each prefixed with the base
                // URL, and the clicked index. Example: "a.jpg,b.jpg" clicked at 1 sends both full
                // URLs and index 1.
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {


                    @Override
                    public void onItemClick(int postion, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            strings.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));

                        }


                        intent.putExtra("image_urls", strings);
                        intent.putExtra("image_index", postion);
                        activity.startActivity(intent);


                    }

                });
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);

            }

            // Second strip for pictureUrl, the list that UploadVideo appends to and the Handler
            // removes from.
            holder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

            final PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            holder.rvPicture.setAdapter(photoAdapter2);
            if (selfTastBean.getPictureUrl() != null && !selfTastBean.getPictureUrl().equals("")) {
                holder.rvPicture.setVisibility(View.VISIBLE);
                holder.ll_picture.setVisibility(View.VISIBLE);

                String[] data = selfTastBean.getPictureUrl().split(",");

                photoAdapter2.setDatas(Arrays.asList(data));


                photoAdapter2.setOnItemClickListener(new OnItemClickListener() {


                    @Override
                    public void onItemClick(int postion, Object o) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            strings.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));

                        }


                        intent.putExtra("image_urls", strings);
                        intent.putExtra("image_index", postion);
                        activity.startActivity(intent);


                    }

                });

            } else {
                holder.rvPicture.setVisibility(View.GONE);
                holder.ll_picture.setVisibility(View.GONE);

            }




            if (selfTastBean.getImproveMode() != null && !selfTastBean.getImproveMode().equals("")) {

                holder.tv_style.setVisibility(View.VISIBLE);
                // Mode "1" and "2" each get their own label.
                if (selfTastBean.getImproveMode().equals("1"))
                    holder.tv_style.setText("方式:现场");
                else if (selfTastBean.getImproveMode().equals("2"))
                    holder.tv_style.setText("方式:其他");


            } else {
                holder.tv_style.setVisibility(View.GONE);
            }

            // Cause, measure and effect lines each show with their prefix only when their text is
            // non-empty. When hidden, they are reset to the bare prefix so recycled rows do not
            // carry old text.
            if (selfTastBean.getCauseAnalysis() != null && !selfTastBean.getCauseAnalysis().equals("")) {

                holder.tv_auseAnalysis.setText("原因分析:" + selfTastBean.getCauseAnalysis());
                holder.view_auseAnalysis.setVisibility(View.VISIBLE);
                holder.tv_auseAnalysis.setVisibility(View.VISIBLE);


            } else {
                holder.tv_auseAnalysis.setText("原因分析:");

                holder.view_auseAnalysis.setVisibility(View.GONE);
                holder.tv_auseAnalysis.setVisibility(View.GONE);
            }

            if (selfTastBean.getImproveMethod() != null && !selfTastBean.getImproveMethod().equals("")) {

                holder.tv_measure.setText("措施:" + selfTastBean.getImproveMethod());
                holder.view_measure.setVisibility(View.VISIBLE);
                holder.tv_measure.setVisibility(View.VISIBLE);


            } else {
                holder.tv_measure.setText("措施:");
                holder.view_measure.setVisibility(View.GONE);
                holder.tv_measure.setVisibility(View.GONE);
            }

            if (selfTastBean.getImproveResultText() != null && !selfTastBean.getImproveResultText().equals("")) {

                holder.tv_effect.setText("效果:" + selfTastBean.getImproveResultText());
                holder.view_effect.setVisibility(View.VISIBLE);
                holder.tv_effect.setVisibility(View.VISIBLE);


            } else {
                holder.tv_effect.setText("效果:");
                holder.view_effect.setVisibility(View.GONE);
                holder.tv_effect.setVisibility(View.GONE);
            }

            // The improvement section is hidden when allSame plus notApply equals personNum, or
            // when all four counts are zero. Example: personNum "10" with allSame 7 and notApply 3
            // hides it; allSame 7, notApply 2 and noSame 1 show it. personNum must parse as an
            // int.
            if ((selfTastBean.getAllSame() + selfTastBean.getNotApply() == Integer.parseInt(selfTastBean.getPersonNum())) ||
                    (selfTastBean.getAllSame() + selfTastBean.getNotApply() + selfTastBean.getHalfSame() + selfTastBean.getNoSame() == 0)

                    ) {
                holder.l_improve.setVisibility(View.GONE);
            } else

                holder.l_improve.setVisibility(View.VISIBLE);

            //效果评价

            if (selfTastBean.getImproveEffectEvaluationFlag() == 0 && selfTastBean.getEffectEvaluationFlag() == 0) {

                holder.ll_effect.setVisibility(View.GONE);


            } else {
                holder.ll_effect.setVisibility(View.VISIBLE);
                if (selfTastBean.getImproveEffectEvaluationFlag() == 0 && selfTastBean.getEffectEvaluationFlag() != 0) {

                    holder.ll_effect_text2.setVisibility(View.VISIBLE);
                    holder.ll_effect_text.setVisibility(View.GONE);


                } else if (selfTastBean.getImproveEffectEvaluationFlag() != 0 && selfTastBean.getEffectEvaluationFlag() == 0) {

                    holder.ll_effect_text.setVisibility(View.VISIBLE);
                    holder.ll_effect_text2.setVisibility(View.GONE);

                } else if (selfTastBean.getImproveEffectEvaluationFlag() != 0 && selfTastBean.getEffectEvaluationFlag() != 0) {

                    holder.ll_effect_text.setVisibility(View.VISIBLE);
                    holder.ll_effect_text2.setVisibility(View.GONE);
                }
            }

            if (selfTastBean.getImproveEffectEvaluatioFlagnUserName() == null)
                holder.tv_effect_name.setText("评价人:");
            else
                holder.tv_effect_name.setText("评价人:" + selfTastBean.getImproveEffectEvaluatioFlagnUserName());

            // Any failure while formatting the time leaves only the label.
            try {
                holder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond((selfTastBean.getImproveEffectEvaluationUpdateTime() + ""), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                holder.tv_effect_time.setText("评价时间：");
            }


            // Flags 1, 2 and 3 each map to their own status text.
            if (selfTastBean.getImproveEffectEvaluationFlag() == 1)
                holder.tv_effect_style.setText("改进情况:未改进");
            else if (selfTastBean.getImproveEffectEvaluationFlag() == 2)
                holder.tv_effect_style.setText("改进情况:部分有问题");
            else if (selfTastBean.getImproveEffectEvaluationFlag() == 3)
                holder.tv_effect_style.setText("改进情况:已改进");

            if (selfTastBean.getImproveEffectEvaluation() == null || selfTastBean.getImproveEffectEvaluation().equals(""))
                holder.tv_remake.setText("评价:未填写评价");
            else
                holder.tv_remake.setText("评价:" + selfTastBean.getImproveEffectEvaluation());


            if (selfTastBean.getEffectEvaluationUserName() == null)
                holder.tv_effect_name2.setText("评价人:");
            else
                holder.tv_effect_name2.setText("评价人:" + selfTastBean.getEffectEvaluationUserName());

            try {
                holder.tv_effect_time2.setText("评价时间：" + DateUtils.getDateTimeByMillisecond((selfTastBean.getEffectEvaluationUpdateTime() + ""), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                holder.tv_effect_time2.setText("评价时间：");
            }


            if (selfTastBean.getEffectEvaluationFlag() == 1)
                holder.tv_effect_style2.setText("改进情况:未改进");
            else if (selfTastBean.getEffectEvaluationFlag() == 2)
                holder.tv_effect_style2.setText("改进情况:部分有问题");
            else if (selfTastBean.getEffectEvaluationFlag() == 3)
                holder.tv_effect_style2.setText("改进情况:已改进");

            if (selfTastBean.getEffectEvaluation() == null || selfTastBean.getEffectEvaluation().equals(""))
                holder.tv_remake2.setText("评价:未填写评价");
            else
                holder.tv_remake2.setText("评价:" + selfTastBean.getEffectEvaluation());


            // The "2 entries" title and the expand toggle appear only when both flags are
            // non-zero; in that case the second evaluation starts hidden.
            if (selfTastBean.getImproveEffectEvaluationFlag() == 0 || selfTastBean.getEffectEvaluationFlag() == 0) {
                holder.tv_eff_all.setText("效果评价");
                holder.ll_xia.setVisibility(View.GONE);

            } else {
                holder.tv_eff_all.setText("效果评价（2条）");
                holder.ll_xia.setVisibility(View.VISIBLE);

            }

            // Shows or hides the second evaluation; the arrow turns up when it opens and down when
            // it closes.
            holder.ll_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ll_effect_text2.getVisibility() == View.GONE) {

                        holder.tv_message.setBackgroundResource(R.mipmap.icon_shang);
                        holder.ll_effect_text2.setVisibility(View.VISIBLE);


                    } else {

                        holder.ll_effect_text2.setVisibility(View.GONE);
                        holder.tv_message.setBackgroundResource(R.mipmap.icon_xia);


                    }


                }
            });

        }

        /**
         * Holds the views of one list_item_evaluation7 row, found once when the row is created.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_number, tv_content, tv_memo, tv_advice, tv_improve;
            RecyclerView rvPhoto;
            TextView tv_status, tv_effect, tv_effect_style, tv_effect_time, tv_effect_name, tv_measure, tv_remake, tv_remake2,
                    tv_auseAnalysis, tv_style;

            LinearLayout ll_improve, ll_advice, ll_memo, ll_creatpic,ll_picture,l_improve,ll_effect_text,
                    ll_effect_text2, ll_effect,ll_xia;
            TextView tv_notApply, tv_noSame, tv_halfSame, tv_allSame, tv_effect_time2, tv_effect_name2, tv_effect_style2,
                    tv_eff_all;
            ImageView tv_message;
            View view_auseAnalysis, view_style, view_measure, view_effect;
            RecyclerView rvPicture;


            public Holder(View view) {
                super(view);
                view_auseAnalysis = view.findViewById(R.id.view_auseAnalysis);
                view_style = view.findViewById(R.id.view_style);
                ll_xia = (LinearLayout) view.findViewById(R.id.ll_xia);
                tv_eff_all = (TextView) view.findViewById(R.id.tv_eff_all);

                tv_status = (TextView) view.findViewById(R.id.tv_status);
                tv_message = (ImageView) view.findViewById(R.id.tv_message);

                view_measure = view.findViewById(R.id.view_measure);
                view_effect = view.findViewById(R.id.view_effect);

                ll_effect = (LinearLayout) view.findViewById(R.id.ll_effect);
                ll_effect_text2 = (LinearLayout) view.findViewById(R.id.ll_effect_text2);
                tv_effect_time2 = (TextView) view.findViewById(R.id.tv_effect_time2);
                tv_effect_name2 = (TextView) view.findViewById(R.id.tv_effect_name2);
                tv_effect_style2 = (TextView) view.findViewById(R.id.tv_effect_style2);
                tv_remake2 = (TextView) view.findViewById(R.id.tv_remake2);
                tv_effect_name = (TextView) view.findViewById(R.id.tv_effect_name);
                l_improve = (LinearLayout) view.findViewById(R.id.l_improve);
                rvPicture = (RecyclerView) view.findViewById(R.id.rv_picture);
                tv_remake = (TextView) view.findViewById(R.id.tv_remake);
                tv_effect_style = (TextView) view.findViewById(R.id.tv_effect_style);
                tv_effect_time = (TextView) view.findViewById(R.id.tv_effect_time);
                ll_effect_text = (LinearLayout) view.findViewById(R.id.ll_effect_text);
                tv_effect = (TextView) view.findViewById(R.id.tv_effect);
                tv_measure = (TextView) view.findViewById(R.id.tv_measure);
                tv_auseAnalysis = (TextView) view.findViewById(R.id.tv_auseAnalysis);
                tv_style = (TextView) view.findViewById(R.id.tv_style);


                tv_notApply = (TextView) view.findViewById(R.id.tv_notApply);
                tv_noSame = (TextView) view.findViewById(R.id.tv_noSame);
                tv_halfSame = (TextView) view.findViewById(R.id.tv_halfSame);
                tv_allSame = (TextView) view.findViewById(R.id.tv_allSame);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                tv_improve = (TextView) view.findViewById(R.id.tv_improve);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_number = (TextView) view.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                // ll_picture is bound to the ll_picture2 id in the row layout.
                ll_picture = (LinearLayout) view.findViewById(R.id.ll_picture2);
                ll_improve = (LinearLayout) view.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) view.findViewById(R.id.ll_advice);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);

            }
        }
    }

    /**
     * Binds one module per row. Its list field is the same object as the activity's listChild, so
     * position i here matches listChild entry i.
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
        public void onBind(final Holder holder, final int position, final SelfOneBean imprivebean) {


            // Header reads position, total module count and module name. Example: the second of
            // three modules named A shows "2/3" followed by the module label and A.
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + imprivebean.getModel());
            // Every bind replaces this activity-wide field, so it holds the adapter of whichever
            // module was bound most recently.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity, position);

            // The item count is wrapped in an HTML font tag and rendered through Html.fromHtml.
            String itemnum = listChild.get(position).size() + "";
            String st = "<font color ='#28C3C8'>" + itemnum + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + st + "个查检项"));
            // An open module gets a new item adapter filled with its items; a closed module only
            // hides the inner list.
            if (imprivebean.getOpen()) {

                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);

            } else {

                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);


            }


            // Flips the module's open flag and rebinds every row, which rebuilds the item adapters
            // of all open modules.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!imprivebean.getOpen()) {

                        imprivebean.setOpen(true);

                    } else {

                        imprivebean.setOpen(false);
                    }
                    notifyDataSetChanged();


                }
            });


        }

        /**
         * Holds the views of one item_check_imprive1 row, including the inner item list that each
         * bind fills.
         */
        class Holder extends RecyclerView.ViewHolder {
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            TextView tv_group;
            ImageView iv_group;
            TextView tv_item_number;


            public Holder(View view) {
                super(view);
                ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
                tv_group = (TextView) view.findViewById(R.id.tv_group);
                tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
                iv_group = (ImageView) view.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) view.findViewById(R.id.myRecycleView);

            }
        }
    }


}
