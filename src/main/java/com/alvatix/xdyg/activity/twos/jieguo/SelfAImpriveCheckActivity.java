/*
 * Shows one examination user's check items so a reviewer can rate how well each was improved, then
 * pass or reject the whole review. init fills the summary percentages and ring from intent extras,
 * then starts two requests: getTable loads the remarks and header rows, and getData loads the
 * items and groups them by module into listMode and listChild for a two-level list. Each item row
 * writes its rating and remark straight into its SelfTastBean, and confirming an item (in the row
 * or in the bottom popup) stamps it and sets its sure flag. list and listChild hold the same item
 * objects, so save sends every edit; on pass or not-pass, unconfirmed items trigger a warning
 * first, then a reason dialog calls save, which posts all items and closes the screen on a
 * response.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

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

public class SelfAImpriveCheckActivity extends AActivity {
    ImageView iv_header, tv_message;
    LinearLayout ll_hint;
    TextView tv_state, tv_time, tv_times, tv_people2, tv_people3, tv_ks, tv_no, tv_people4, tv_name, tv_r, tv_people;
    LinearLayout ll_data2;
    CirclePercentBar circle_bar;
    TextView tv_allSameP, tv_halfSameP, tv_noSameP, tv_notApplyP;
    double allSameTotal, halfSameTotal, noSameTotal, notApplyScore, notApplyTotal, totalN, totalStruct;
    MyRecycleView myRecycleView;
    SelfImpriveAdapt selfImpriveAdapt;
    CheckImpriveAdapt2 checkImpriveAdapt2;
    ImageView iv_refuse, iv_guoqi;
    LinearLayout ll_not;
    TextView type_4;
    TextView tv_not;
    LinearLayout ll_header;
    SelfHeaderAdapt2 selfHeaderAdapt;
    String exId = "";
    LinearLayout ll_remake, ll_improve, ll_message, ll_bz;
    TextView tv_remake, tv_improve, tv_beizhu;
    TextView tv_title, tv_progress, tv_stic;
    /**
     * Holds the single improver whose nickname is shown in tv_progress. It stays null, and
     * tv_progress is left untouched, when type is neither 7 nor 9 and the intent lacks the
     * improver name or id.
     */
    List<HospitalUserBean> selectList6;
    String exUserId = "";
    SelfLineBean lineBean;
    /**
     * Flat list of every check item from the last getData response. listChild groups these same
     * objects by module, so an evaluation edited through the item adapter is what save serializes,
     * and closing items by walking this list closes them in every module.
     */
    List<SelfTastBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Review type from the intent. init reads it with default -1 and onResume reads it with
     * default 0. getData sends it as both type and exType, it picks the stats title (10) and the
     * improver fallback (7 or 9), and it is forwarded to the remark screen.
     */
    int type;
    /**
     * Basic header rows from exInfo. getTable replaces a null or empty result with an empty list,
     * so save can loop over it without a null check.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Records which review button was pressed last, true for not-pass and false for pass, so the
     * warning's confirm opens the matching reason dialog.
     */
    boolean notPassReview;

    @Override
    protected void onResume() {
        super.onResume();
        // Reads type again with default 0 and passes it as text, together with exUserId, to
        // clearRed on every resume, including returns from the remark or image screens.
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_check_imprive2;
    }

    @Override
    public void init() {
        // The caller's row summary as JSON. Its userIsTerm value is forwarded as isMoreCheck to
        // the remark screen, so it must parse to a non-null bean before tv_r is tapped.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        ll_data2.setVisibility(View.GONE);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        // Always shows two decimals and at least one integer digit, so 60 prints as 60.00 and 0.5
        // as 0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        int allSameSum = getIntent().getIntExtra("allSameSum", 0);
        int noSameSum = getIntent().getIntExtra("noSameSum", 0);
        int notApplySum = getIntent().getIntExtra("notApplySum", 0);
        int halfSameSum = getIntent().getIntExtra("halfSameSum", 0);
        double sameSum = getIntent().getDoubleExtra("sameSum", 0);
        String orgSameSum = getIntent().getStringExtra("orgSameSum");
        // A missing extra becomes "0" so the ring below always gets a number to parse.
        orgSameSum = orgSameSum == null ? "0" : orgSameSum;
        // The three outcome shares are divided by the applicable count (sameSum minus
        // notApplySum), while the not-applicable share is divided by the whole sameSum. When every
        // case is not applicable the applicable count is zero, so those three show 0% rather than
        // dividing by zero, and sameSum itself is checked before the last division. Example:
        // allSame 6, halfSame 2, noSame 2, notApply 10, sameSum 20 gives 60.00%, 20.00%, 20.00%
        // and 50.00%.
        if (sameSum == notApplySum) {
            tv_allSameP.setText("0%");
            tv_halfSameP.setText("0%");
            tv_noSameP.setText("0%");
            tv_notApplyP.setText(sameSum == 0 ? "0%" : df.format((double) notApplySum * 100 / sameSum) + "%");
        } else {
            tv_allSameP.setText(df.format((double) allSameSum * 100 / (sameSum - notApplySum)) + "%");
            tv_halfSameP.setText(df.format((double) halfSameSum * 100 / (sameSum - notApplySum)) + "%");
            tv_noSameP.setText(df.format((double) noSameSum * 100 / (sameSum - notApplySum)) + "%");
            tv_notApplyP.setText(df.format((double) notApplySum * 100 / (sameSum)) + "%");
        }
        circle_bar.setPercentData(Float.parseFloat(orgSameSum), new DecelerateInterpolator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        // exId and exUserId identify the examination and its user. getTable, getData, save and the
        // remark screen all read these fields, so they must be set before the requests below
        // start.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi,
                iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        if (type == 10) {
            tv_stic.setText("督查结果统计");
        }
        // The header table gets a vertical divider and SelfHeaderAdapt2, which getTable fills
        // later with checkBasicModels.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 an improver is always chosen: the one named in the intent when both
        // its name and id are present, otherwise the logged-in user. Other types use only the
        // intent's improver, so a missing name or id leaves selectList6 null.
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
        // Only the first entry is shown, and the list holds exactly one entry whenever it exists.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        }
        // Both requests start here and run independently: getTable fills the remarks and header
        // rows, and getData fills the module list. getData shows the progress dialog, and the
        // onFinish of either request dismisses it, so the dialog can close before the other
        // response arrives.
        getTable();
        getData();
    }

    public void goBack(View v) {
        finish();
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the remark screen for this user, passing ids, the type, the sender and
            // isMoreCheck from lineBean.
            case R.id.tv_r:
                intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            // Toggles the hint panel and keeps the arrow in step with it: down when collapsed, up
            // when expanded.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Same toggle for the header table, keyed on that list's own visibility.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_not_pass:
                // Because onBind changes a flag of 0 to 3, only items that were never displayed
                // still hold 0 here. Any such unconfirmed item opens the incomplete-evaluation
                // warning, and that warning's confirm button continues to inputWindow.
                notPassReview = true;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (!listChild.get(i).get(j).getSure() && listChild.get(i).get(j).getImproveEffectEvaluationFlag() == 0) {
                            returnBackWindow();
                            return;
                        }
                    }
                }
                inputWindow();
                break;
            // Pass uses the same gate as not-pass. Any item that was never confirmed and still has
            // flag 0 routes through the warning first; otherwise the optional reason dialog opens
            // at once.
            case R.id.tv_pass:
                notPassReview = false;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (!listChild.get(i).get(j).getSure() && listChild.get(i).get(j).getImproveEffectEvaluationFlag() == 0) {
                            returnBackWindow();
                            return;
                        }
                    }
                }
                inputWindow2();
                break;
        }
    }

    /**
     * Outer adapter with one row per module from listMode. list holds that module's items at the
     * same index; the activity passes listChild itself, so both index spaces line up. Expanding a
     * module puts a nested CheckImpriveAdapt2 inside the row.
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
        public void onBind(Holder holder, int position, final SelfOneBean data) {
            // Header reads position over total, so the second of three modules shows 2/3 followed
            // by the model name.
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // A new item adapter is made on every bind and stored in the activity field, so that
            // field ends up pointing at whichever module was bound last.
            checkImpriveAdapt2 = new CheckImpriveAdapt2(activity);
            // The item count in the coloured span is read from listChild directly, the same list
            // this adapter received.
            String check = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + check + "个查检项"));
            // An expanded module rebuilds its nested list on every bind, while a collapsed one
            // only hides it, so a module's items are bound from scratch each time it opens.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkImpriveAdapt2);
                checkImpriveAdapt2.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Flips the module's open state and rebinds all rows. getData starts every module
            // open.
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


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group, tv_item_number;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            View view_line;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                tv_group = itemView.findViewById(R.id.tv_group);
                view_line = itemView.findViewById(R.id.view_line);
                iv_group = itemView.findViewById(R.id.iv_group);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
                ll_image = itemView.findViewById(R.id.ll_image);
            }
        }
    }

    /**
     * Distinct module names in order of first appearance, each starting open.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items per module, index-aligned with listMode. The inner lists hold the same objects as
     * list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    /**
     * Loads the remarks and basic header values for this examination user from exInfo. Only the
     * first entry of exUserModels is read, so the response must contain at least one.
     */
    private void getTable() {
        Map<String, String> tabMap = new HashMap<>();
        tabMap.put("userId", Tools.getUserid(activity));
        tabMap.put("token", Tools.getToken(activity));
        tabMap.put("id", exId);
        tabMap.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, tabMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String str) throws JSONException {
                JSONObject object = new JSONObject(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // A remark counts as present only when it is not null, not empty and not the
                // literal text null. Otherwise its section is hidden.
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
                // The remake section is always hidden here, so ll_bz is hidden whenever both the
                // check and improve remarks are absent. Nothing in this class sets ll_bz visible
                // again.
                ll_remake.setVisibility(View.GONE);
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // checkBasicModels arrives as a JSON array inside result and is parsed from its
                // string form into CheckBasicModels.
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), type);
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
     * Fetches the user's check items and rebuilds the two-level module structure. The same type
     * value is sent under both type and exType, and isBad is fixed at 5.
     */
    private void getData() {
        showProgressDialog("获取数据中..");
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", "" + Tools.getUserid(activity));
        signMap.put("token", "" + Tools.getToken(activity));
        signMap.put("hospitalId", "" + Tools.getHospitalId(activity));
        signMap.put("exId", "" + exId);
        signMap.put("exUserId", "" + exUserId);
        signMap.put("type", "" + type);
        signMap.put("exType", "" + type);
        signMap.put("isBad", "5");
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, signMap, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String str) throws JSONException {
                JSONObject jsonObject = new JSONObject(str);
                // Replaces list entirely; the module lists built below reference these new
                // objects.
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                boolean b = false;
                // The first pass collects distinct model names by linear search. For items with
                // models A, B, A, listMode becomes [A, B].
                for (int i = 0; i < list.size(); i++) {
                    b = false;
                    for (int i1 = 0; i1 < listMode.size(); i1++) {
                        if (listMode.get(i1).getModel().equals(list.get(i).getModel())) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        SelfOneBean oneBean = new SelfOneBean();
                        oneBean.setModel(list.get(i).getModel());
                        oneBean.setOpen(true);
                        listMode.add(oneBean);
                    }
                }
                // The second pass groups items by module and keeps response order inside each
                // group: A, B, A gives [[item 0, item 2], [item 1]]. listMode and listChild are
                // appended to here, not cleared.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list2 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list2.add(list.get(j));
                        }
                    }
                    listChild.add(list2);
                }
                // The adapter receives listChild itself, not a copy, so later changes to item
                // objects and to listChild appear on the next notify.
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
     * Binds one check item: its counts, advice, improvement details, photos and the
     * effect-evaluation controls. Choices are written straight into the SelfTastBean. After a
     * confirm it refreshes selfImpriveAdapt rather than itself, which rebuilds every expanded
     * module.
     */
    public class CheckImpriveAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckImpriveAdapt2.Holder> {
        Activity activity;

        public CheckImpriveAdapt2(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation3, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int position, final SelfTastBean data) {
            // Numbered from 1 within the module, so the third item shows 3 followed by the
            // enumeration mark.
            viewHolder.tv_number.setText((position + 1) + "、");
            viewHolder.tv_content.setText(data.getContent() + "（共" + data.getPersonNum() + "例）");
            viewHolder.tv_allSame.setText(data.getAllSame() + "例");
            viewHolder.tv_halfSame.setText(data.getHalfSame() + "例");
            viewHolder.tv_noSame.setText(data.getNoSame() + "例");
            viewHolder.tv_notApply.setText(data.getNotApply() + "例");
            // The item's open flag is read only by this listener. Opening is refused while any
            // open item anywhere still has flag 0, and the message names that item's module and
            // position, counting from 1. Both branches below close every item in list, which
            // covers all modules because listChild shares the objects, and then open this one.
            // Closing an open item needs a non-zero flag.
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!data.getOpen()) {
                        for (int i = 0; i < listChild.size(); i++) {
                            for (int j = 0; j < listChild.get(i).size(); j++) {
                                if (listChild.get(i).get(j).getOpen() && listChild.get(i).get(j).getImproveEffectEvaluationFlag() == 0) {
                                    showToast("请先提交第" + (i + 1) + "模块的第" + (j + 1) + "个检查项，再进行下一步");
                                    return;
                                }
                            }
                        }
                        if (data.getImproveEffectEvaluationFlag() == 0) {
                            for (int i = 0; i < SelfAImpriveCheckActivity.this.list.size(); i++) {
                                SelfAImpriveCheckActivity.this.list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            selfImpriveAdapt.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < SelfAImpriveCheckActivity.this.list.size(); i++) {
                                SelfAImpriveCheckActivity.this.list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            selfImpriveAdapt.notifyDataSetChanged();
                        }
                    } else {
                        if (data.getImproveEffectEvaluationFlag() != 0) {
                            data.setOpen(false);
                            selfImpriveAdapt.notifyDataSetChanged();
                        } else {
                            showToast("请先暂存或者提交在进行下一步操作");
                        }
                    }
                }
            });
            // A count of zero is greyed out; a non-zero count takes its category colour: normal,
            // yellow or red.
            if (data.getAllSame() == 0) {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (data.getHalfSame() == 0) {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (data.getNoSame() == 0) {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // Empty advice, improvement and memo sections are hidden. The placeholder text set for
            // the first two therefore never shows.
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                viewHolder.tv_advice.setText(data.getAdvice());
                viewHolder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_advice.setText("无");
                viewHolder.ll_advice.setVisibility(View.GONE);
            }
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                viewHolder.tv_improve.setText(data.getImprove());
                viewHolder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_improve.setText("无");
                viewHolder.ll_improve.setVisibility(View.GONE);
            }
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            // Photos arrive as one comma-separated string of paths. Each bind makes a new adapter,
            // so a recycled row never keeps another item's images.
            viewHolder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            viewHolder.rvPhoto.setAdapter(photoAdapter);
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {

                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        // The viewer needs full URLs, so RequestApi.getBaseUrl() is prefixed to
                        // each stored path. "a.jpg,b.jpg" becomes two entries, and the viewer
                        // opens at the tapped index.
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            images.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", images);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);

                    }
                });
            } else {
                viewHolder.rvPhoto.setVisibility(View.GONE);
                viewHolder.ll_creatpic.setVisibility(View.GONE);
            }

            // Pictures follow the same rules as photos. This is the string that UploadVideo
            // appends to after an upload.
            viewHolder.rvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter2 = new PhotoAdapter2(activity, false);
            viewHolder.rvPicture.setAdapter(photoAdapter2);
            if (data.getPictureUrl() != null && !data.getPictureUrl().equals("")) {
                viewHolder.rvPicture.setVisibility(View.VISIBLE);
                viewHolder.ll_picture.setVisibility(View.VISIBLE);
                photoAdapter2.setDatas(Arrays.asList(data.getPictureUrl().split(",")));
                photoAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {

                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                            images.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", images);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                viewHolder.rvPicture.setVisibility(View.GONE);
                viewHolder.ll_picture.setVisibility(View.GONE);
            }

            // Mode 1 reads as on-site; mode 2 or an empty value reads as other.
            if (data.getImproveMode() != null && !data.getImproveMode().equals("")) {
                if (data.getImproveMode().equals("1")) {
                    viewHolder.tv_style.setText("方式:现场");
                } else if (data.getImproveMode().equals("2")) {
                    viewHolder.tv_style.setText("方式:其他");
                }
            } else {
                viewHolder.tv_style.setText("方式:其他");
            }
            if (data.getCauseAnalysis() != null && !data.getCauseAnalysis().equals("")) {
                viewHolder.tv_auseAnalysis.setText("原因分析:" + data.getCauseAnalysis());
            } else {
                viewHolder.tv_auseAnalysis.setText("原因分析:");
            }
            // The improver and checker lines get their text but stay hidden in both branches.
            if (data.getImproveUserName() != null && !data.getImproveUserName().equals("")) {
                viewHolder.tv_imprive_name.setVisibility(View.GONE);
                viewHolder.tv_imprive_name.setText("改进人:" + data.getImproveUserName());
            } else {
                viewHolder.tv_imprive_name.setVisibility(View.GONE);
                viewHolder.tv_imprive_name.setText("改进人:");
            }
            if (data.getCheckUserName() != null) {
                viewHolder.tv_check_name.setVisibility(View.GONE);
                viewHolder.tv_check_name.setText("查检人：" + data.getCheckUserName());
            } else {
                viewHolder.tv_check_name.setVisibility(View.GONE);
                viewHolder.tv_check_name.setText("");
            }
            if (data.getImproveMethod() != null && !data.getImproveMethod().equals("")) {
                viewHolder.tv_measure.setText("措施:" + data.getImproveMethod());
            } else {
                viewHolder.tv_measure.setText("措施:");
            }
            if (data.getImproveResultText() != null && !data.getImproveResultText().equals("")) {
                viewHolder.tv_effect.setText("效果:" + data.getImproveResultText());
            } else {
                viewHolder.tv_effect.setText("效果:");
            }
            // Each of the three choices writes 1, 2 or 3 to the evaluation flag at once and keeps
            // exactly one choice selected. Going by the badge labels further down, 1 means not
            // improved, 2 means problems remain and 3 means improved.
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
            // Inline confirm. A flag is required, and flags 1 and 2 also need a remark; flag 3 can
            // be confirmed without one. On success it stamps the current user's nickname and the
            // time, marks the item sure and rebinds, which switches the row to read-only because
            // the name is now set. The remark is never null here because the binding below sets a
            // null remark to empty first.
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getImproveEffectEvaluationFlag() != 0) {
                        if (data.getImproveEffectEvaluationFlag() != 3 && data.getImproveEffectEvaluation().equals("")) {
                            showToast("未改进、部分改进时，评价备注必填");
                            return;
                        }
                        data.setImproveEffectEvaluatioFlagnUserName(Tools.getUserInfo(activity).getNickname());
                        data.setImproveEffectEvaluationUpdateTime(System.currentTimeMillis());
                        data.setSure(true);
                        selfImpriveAdapt.notifyDataSetChanged();
                    } else {
                        showToast("是否改进是必填项");
                    }
                }
            });
            // The old watcher is removed before setText, so filling the field for this item does
            // not write into the item this holder showed before. The new watcher is then stored on
            // the holder for the next rebind.
            viewHolder.et_remak.removeTextChangedListener(viewHolder.remakWatcher);
            if (data.getImproveEffectEvaluation() != null && !data.getImproveEffectEvaluation().equals("")) {
                viewHolder.et_remak.setText(data.getImproveEffectEvaluation());
                data.setImproveEffectEvaluation(data.getImproveEffectEvaluation());
            } else {
                viewHolder.et_remak.setText("");
                data.setImproveEffectEvaluation("");
            }
            viewHolder.et_remak.addTextChangedListener(viewHolder.remakWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text, so a remark of only spaces counts as empty in the
                    // confirm checks.
                    data.setImproveEffectEvaluation(viewHolder.et_remak.getText().toString().trim());
                }
            });
            // A row is read-only only when it has a non-zero flag and an evaluator name. A flag
            // alone, such as the default set below, keeps the editor visible.
            if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null && !data.getImproveEffectEvaluatioFlagnUserName().equals("")) {
                viewHolder.ll_effect_text.setVisibility(View.VISIBLE);
                viewHolder.ll_effect_edit.setVisibility(View.GONE);
            } else {
                viewHolder.ll_effect_text.setVisibility(View.GONE);
                viewHolder.ll_effect_edit.setVisibility(View.VISIBLE);
            }
            if (data.getImproveEffectEvaluationFlag() != 0 && data.getImproveEffectEvaluatioFlagnUserName() != null && !data.getImproveEffectEvaluatioFlagnUserName().equals("")) {
                viewHolder.tv_icon.setVisibility(View.VISIBLE);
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
            } else {
                viewHolder.tv_icon.setVisibility(View.GONE);
            }
            // A flag of 0 defaults to 3 (improved) after the read-only checks above, so an
            // unevaluated row still shows the editor with improved preselected. The default stays
            // unconfirmed, and save resets it to 0 unless the item is confirmed.
            if (data.getImproveEffectEvaluationFlag() == 0) {
                data.setImproveEffectEvaluationFlag(3);
            } else {
                data.setImproveEffectEvaluationFlag(data.getImproveEffectEvaluationFlag());
            }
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
            // The time is passed to the formatter as text. If formatting throws, the label shows
            // no value.
            try {
                viewHolder.tv_effect_time.setText("评价时间：" + DateUtils.getDateTimeByMillisecond(data.getImproveEffectEvaluationUpdateTime() + "", "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                viewHolder.tv_effect_time.setText("评价时间：");
            }
            if (data.getImproveEffectEvaluationFlag() == 1) {
                viewHolder.tv_effect_style.setText("改进情况:未改进");
            } else if (data.getImproveEffectEvaluationFlag() == 2) {
                viewHolder.tv_effect_style.setText("改进情况:部分有问题");
            } else if (data.getImproveEffectEvaluationFlag() == 3) {
                viewHolder.tv_effect_style.setText("改进情况:已改进");
            }
            if (data.getImproveEffectEvaluation() != null && !data.getImproveEffectEvaluation().equals("")) {
                viewHolder.tv_remake.setText("评价:" + data.getImproveEffectEvaluation());
            } else {
                viewHolder.tv_remake.setText("评价:未填写评价");
            }
            // Modify opens the bottom popup so an evaluation that is already confirmed can be
            // changed.
            viewHolder.tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindow(data);
                }
            });
        }


        /**
         * Holds every view of an item row. remakWatcher is the one remark watcher currently
         * attached to et_remak, kept so onBind can detach it before reuse.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_advice;
            TextView tv_memo;
            TextView tv_improve;
            TextView tv_modify;
            TextView tv_number, tv_check_name;
            RecyclerView rvPhoto, rvPicture;
            LinearLayout ll_creatpic, ll_picture, ll_improve, ll_advice, ll_memo;
            TextView tv_auseAnalysis, tv_measure, tv_effect;
            TextView tv_imprive_name, tv_style;
            TextView tv_sure;
            EditText et_remak;
            TextWatcher remakWatcher;
            TextView tv_remake, tv_effect_name;//评价
            TextView tv_effect_style, tv_effect_time;//效果选项
            LinearLayout ll_effect_edit, ll_effect_text;//效果选项
            LinearLayout ll_1, ll_2, ll_3;
            TextView tv_icon;
            LinearLayout ll_check;

            public Holder(View itemView) {
                super(itemView);
                tv_modify = itemView.findViewById(R.id.tv_modify);
                tv_icon = itemView.findViewById(R.id.tv_icon);
                ll_check = itemView.findViewById(R.id.ll_check);
                tv_remake = itemView.findViewById(R.id.tv_remake);
                tv_effect_style = itemView.findViewById(R.id.tv_effect_style);
                tv_effect_time = itemView.findViewById(R.id.tv_effect_time);
                tv_effect_name = itemView.findViewById(R.id.tv_effect_name);
                ll_effect_edit = itemView.findViewById(R.id.ll_effect_edit);
                ll_effect_text = itemView.findViewById(R.id.ll_effect_text);
                tv_check_name = itemView.findViewById(R.id.tv_check_name);
                et_remak = itemView.findViewById(R.id.et_remak);
                tv_sure = itemView.findViewById(R.id.tv_sure);
                tv_imprive_name = itemView.findViewById(R.id.tv_imprive_name);
                tv_effect = itemView.findViewById(R.id.tv_effect);
                tv_measure = itemView.findViewById(R.id.tv_measure);
                tv_auseAnalysis = itemView.findViewById(R.id.tv_auseAnalysis);
                tv_style = itemView.findViewById(R.id.tv_style);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_number = itemView.findViewById(R.id.tv_number);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPicture = itemView.findViewById(R.id.rv_picture);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_picture = itemView.findViewById(R.id.ll_picture2);
                ll_improve = itemView.findViewById(R.id.ll_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                ll_1 = itemView.findViewById(R.id.ll_1);
                ll_2 = itemView.findViewById(R.id.ll_2);
                ll_3 = itemView.findViewById(R.id.ll_3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes from 10000 to 19999 carry an upload target: the hundreds pair is the item
        // index and the last two digits are the module index. For 10312 that is item 3 of module
        // 12.
        if (requestCode / 10000 == 1) {
            // Destination of the compressed image, inside the external cache directory.
            String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
            SharedPreferences preferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
            // "xxx" is the default that means no path was stored. A stored path is cleared at
            // once, so a later result cannot upload it again.
            String mImgAdress = preferences.getString("imageAdress", "xxx");
            if (resultCode == Activity.RESULT_OK && !mImgAdress.equals("xxx") && !mImgAdress.equals("")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
                mImgAdress = Tools.compressImage(mImgAdress, path, 100);
                UploadVideo(mImgAdress, requestCode / 100 % 100, requestCode % 100);
            }
        }
    }

    /**
     * Returns the app's external cache path, or null when the platform reports none, for example
     * when shared storage is unavailable.
     */
    public String getExternalCacheDir(Context context) {
        final File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        }
        return null;
    }

    /**
     * Uploads the file at url to uploadDoc and appends the returned url and id to the item at
     * groupPosition, childPosition in listChild. Both indices must still be valid when the
     * response arrives.
     */
    void UploadVideo(String url, int childPosition, int groupPosition) {
        String suffix = ".doc";
        if (url.contains(".doc")) {
            suffix = ".doc";
        } else {
            if (url.contains(".txt")) {
                suffix = ".txt";
            } else if (url.contains(".mp3")) {
                suffix = ".mp3";
            } else if (url.contains(".ppt")) {
                suffix = ".ppt";
            } else if (url.contains(".xls")) {
                suffix = ".xls";
            } else if (url.contains(".pdf")) {
                suffix = ".pdf";
            } else if (url.contains(".jpg")) {
                suffix = ".jpg";
            } else if (url.contains(".png")) {
                suffix = ".png";
            } else {
                suffix = "";
            }
        }
        // The uploaded name becomes the last path segment of url, which replaces the extension
        // picked above: /cache/x/photo.jpg sends photo.jpg.
        try {
            String[] split1 = url.split("/");
            suffix = split1[split1.length - 1];
        } catch (Exception e) {
            suffix = "tee" + suffix;
        }
        Request.RequestFile(RequestApi.uploadDoc, url, suffix, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String url) {
                try {
                    JSONObject object = new JSONObject(url);
                    int status = object.getInt("status");
                    // Status 0 means success. An item that already has picture ids gets the new
                    // url and id appended after a comma, so ids "7" and urls "u1" plus id 9 and
                    // url "u2" become "7,9" and "u1,u2". Otherwise the new pair starts both
                    // strings.
                    if (status == 0) {
                        String picUrl, picId;
                        if (listChild.get(groupPosition).get(childPosition).getPictureId() != null && !"".equals(listChild.get(groupPosition).get(childPosition).getPictureId())) {
                            picUrl = listChild.get(groupPosition).get(childPosition).getPictureUrl() + "," + object.getJSONObject("result").getString("docUrl");
                            picId = listChild.get(groupPosition).get(childPosition).getPictureId() + "," + object.getJSONObject("result").getString("id");
                        } else {
                            picUrl = object.getJSONObject("result").getString("docUrl");
                            picId = object.getJSONObject("result").getString("id");
                        }
                        listChild.get(groupPosition).get(childPosition).setPictureUrl(picUrl);
                        listChild.get(groupPosition).get(childPosition).setPictureId(picId);
                        selfImpriveAdapt.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // A parse failure or a missing key is only printed, and the item stays
                    // unchanged.
                    e.printStackTrace();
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
     * Submits the review. status is 1 for not-pass (from inputWindow) and 2 for pass (from
     * inputWindow2), and reason becomes message. The status field sent in the request comes from
     * the intent, not from this argument.
     */
    private void save(String status, String reason) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("exUserId", exUserId);
        Gson gson = new Gson();
        // On not-pass, every item's improveReturnEdit is cleared before serialization.
        boolean b = status.equals("1");
        if (b) {
            for (int k = 0; k < list.size(); k++) {
                list.get(k).setImproveReturnEdit(false);
            }
        }
        // An item that was never confirmed loses its flag, remark, evaluator and time, so only
        // confirmed evaluations are sent, including a default 3 that a bind set on a confirmed
        // item. Every item is still sent, in list order, and the reset is made on the shared
        // objects, so it also shows in the list.
        List<SelfTastBean> list2 = new ArrayList<>();
        for (SelfTastBean bean : list) {
            if (!bean.getSure()) {
                bean.setImproveEffectEvaluationFlag(0);
                bean.setImproveEffectEvaluation(null);
                bean.setImproveEffectEvaluatioFlagnUserName(null);
                bean.setImproveEffectEvaluationUpdateTime(null);
                bean.setImproveEffectEvaluationUserName(null);
            }
            list2.add(bean);
        }
        params.put("itemData", gson.toJson(list2));
        params.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null) {
            params.put("improverUserId", getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName") != null) {
            params.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        if (getIntent().getStringExtra("checkUserId") != null) {
            params.put("checkUserId", getIntent().getStringExtra("checkUserId"));
        }
        if (getIntent().getStringExtra("checkUserName") != null) {
            params.put("checkUserName", getIntent().getStringExtra("checkUserName"));
        }
        params.put("id", exId);
        // Pass branch: isImprove is 1 if any item has a partial or failed count, otherwise 0. For
        // items with half and no counts of (0,0) then (1,0), the first sets 0 and the second
        // overwrites it with 1 and stops the loop. With no items, isImprove is not sent.
        // improveReview 1 marks the pass.
        if (!status.equals("1")) {
            params.put("message", reason);
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getHalfSame() + list.get(j).getNoSame() != 0) {
                    params.put("isImprove", "1");
                    break;
                } else {
                    params.put("isImprove", "0");
                }
            }
            params.put("isCommit", "1");
            params.put("improveReview", "1");
        } else {
            // Not-pass branch: it needs a reason and sends improveReview 2 with isImprove 0. An
            // empty reason stops here and hides the progress dialog opened above.
            if (reason.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            } else {
                params.put("message", reason);
                params.put("improveReview", "2");
                params.put("isCommit", "1");
                params.put("isImprove", "0");
            }
        }
        List<Map<String, Object>> checkBasicModels1 = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map.put("basicValue", checkBasicModels.get(i).getBasicValue());
            checkBasicModels1.add(map);
        }
        // onResponse does not look at the body. Any response that reaches it shows the success
        // toast and closes the screen.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String str) throws JSONException {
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
     * Full-screen reason dialog for not-pass. Confirming needs a non-empty trimmed reason. Confirm
     * does not dismiss the popup, so it stays until a successful save finishes the activity or the
     * user cancels.
     */
    public void inputWindow(
    ) {
        View customView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvText = customView.findViewById(R.id.text);
        Button btYes = customView.findViewById(R.id.bt_yes);
        Button btNo = customView.findViewById(R.id.bt_no);
        final EditText et_msg = customView.findViewById(R.id.et_msg);
        tvText.setText("不通过理由");
        et_msg.setHint("请输入不通过理由（必填）");
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("不通过理由必填");
                } else {
                    save("1", et_msg.getText().toString().trim());
                }
            }
        });
        // The window is dimmed while the popup shows and restored on any dismissal.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Reason dialog for pass. An empty reason is allowed and is passed to save as it is.
     */
    public void inputWindow2(
    ) {
        View customView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvText = customView.findViewById(R.id.text);
        Button btYes = customView.findViewById(R.id.bt_yes);
        Button btNo = customView.findViewById(R.id.bt_no);
        final EditText et_msg = customView.findViewById(R.id.et_msg);
        et_msg.setHint("请输入通过理由");
        tvText.setText("通过理由");
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("2", et_msg.getText().toString().trim());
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

    //设置屏幕透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 while a popup is open and 1.0 after it
        // closes. FLAG_DIM_BEHIND is added on every call and is not cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

    //暂存底部弹框
    void PopupWindow(SelfTastBean data) {
        // Bottom sheet for changing one item's evaluation. Edits write to data at once. Cancel
        // restores the flag and remark captured when the sheet opened, while confirm stamps and
        // marks the item the same way as the inline confirm.
        View customView = LayoutInflater.from(activity).inflate(R.layout.pop_effect_evaluation, null);
        PopupWindow mPopWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // A background drawable together with focus lets a tap outside the popup dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        /** 设置软键盘自适应 **/
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This second soft-input call replaces the first, so adjust-resize is the mode in effect.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        TextView tv_qx = customView.findViewById(R.id.tv_qx);
        TextView tv_sure = customView.findViewById(R.id.tv_sure);
        LinearLayout ll_1 = customView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = customView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = customView.findViewById(R.id.ll_3);
        EditText et_remak = customView.findViewById(R.id.et_remak);
        // A null remark is stored as empty before the snapshot below, so Cancel never restores
        // null.
        if (data.getImproveEffectEvaluation() != null) {
            et_remak.setText(data.getImproveEffectEvaluation());
        } else {
            et_remak.setText("");
            data.setImproveEffectEvaluation("");
        }
        if (data.getImproveEffectEvaluationFlag() == 1) {
            ll_1.setSelected(true);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        } else if (data.getImproveEffectEvaluationFlag() == 2) {
            ll_1.setSelected(false);
            ll_2.setSelected(true);
            ll_3.setSelected(false);
        } else if (data.getImproveEffectEvaluationFlag() == 3) {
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
                data.setImproveEffectEvaluationFlag(1);
                ll_1.setSelected(true);
                ll_2.setSelected(false);
                ll_3.setSelected(false);
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setImproveEffectEvaluationFlag(2);
                ll_1.setSelected(false);
                ll_2.setSelected(true);
                ll_3.setSelected(false);
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setImproveEffectEvaluationFlag(3);
                ll_1.setSelected(false);
                ll_2.setSelected(false);
                ll_3.setSelected(true);
            }
        });
        // The snapshot is taken before any input. Only Cancel applies it; dismissing by tapping
        // outside keeps whatever was changed.
        final int oldFlag = data.getImproveEffectEvaluationFlag();
        final String oldRemark = data.getImproveEffectEvaluation();
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setImproveEffectEvaluationFlag(oldFlag);
                data.setImproveEffectEvaluation(oldRemark);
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
                data.setImproveEffectEvaluation(et_remak.getText().toString().trim());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same validation as the inline confirm, with an added null check on the remark.
                if (data.getImproveEffectEvaluationFlag() != 0) {
                    if (data.getImproveEffectEvaluationFlag() != 3 && (data.getImproveEffectEvaluation() == null || data.getImproveEffectEvaluation().equals(""))) {
                        showToast("未改进、部分改进时，评价备注必填");
                        return;
                    }
                    mPopWindow.dismiss();
                    data.setImproveEffectEvaluatioFlagnUserName(Tools.getUserInfo(activity).getNickname());
                    data.setImproveEffectEvaluationUpdateTime(System.currentTimeMillis());
                    data.setSure(true);
                    selfImpriveAdapt.notifyDataSetChanged();
                } else {
                    showToast("是否改进是必填项");
                }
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

    public void returnBackWindow(

    ) {
        // Warning shown when some items have no evaluation. Cancel and close only dismiss it;
        // confirm continues to the dialog of the button that opened it.
        View customView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = customView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = customView.findViewById(R.id.dialogMsg2);
        TextView tv_x = customView.findViewById(R.id.tv_x);
        Button btNo = customView.findViewById(R.id.dialog_no);
        Button btYes = customView.findViewById(R.id.dialog_yes);
        // The message says the effect evaluation is not finished and asks whether to review
        // anyway. The no button reads as going back to fill it in, and yes as confirming the
        // review.
        dialogMsg1.setText("效果评价(选填)尚未填写完成,");
        dialogMsg2.setText("是否确认直接审核?");
        btYes.setText("确定审核");
        btNo.setText("去填写");
        btNo.setOnClickListener(new View.OnClickListener() {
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
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                if (notPassReview) {
                    inputWindow();
                } else {
                    inputWindow2();
                }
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


}
