/*
 * Shows the detail of one submitted inspection record and lets permitted users approve, reject,
 * return, revoke, urge or delete it. init reads the record's context from Intent extras, fills the
 * score summary and picks the action buttons. It then calls getTable for header fields and
 * remarks, and getData for the scored items. getData groups the flat item list by module into
 * listMode and listChild, which CheckOneAdapt renders as collapsible groups, each holding a
 * CheckTwoAdapt of items with photos. Each action method posts one request, and all but promptEx
 * finish the screen on success; save sends list as last loaded by getData.
 */
package com.alvatix.xdyg.activity.twos.myfeijiegou;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOtherCheckActivity2 extends AActivity {
    RecyclerView recyclerView;
    MyRecycleView myRecycleView;
    TextView tv_return;
    TextView tv_r;
    LinearLayout ll;
    TextView tv_title;
    PopupWindow morePopwin;
    TextView tv_delete;
    TextView tv_revoke;
    TextView tv_cuiban;
    /**
     * Inspection id from the exId extra; sent as id or exId by getTable, save, getData and the
     * CheckBeiZhuActivity launch.
     */
    String exId="";
    /**
     * Per-user record id from the exUserId extra; it is the key for nearly every request here,
     * including delete, return, urge and revoke.
     */
    String exUserId="";
    /**
     * Flat item list replaced on each getData response; save serializes it into itemData and scans
     * it to decide isImprove.
     */
    List<SelfTastBean> list=new ArrayList<>();
    LinearLayout ll_hint;
    ImageView iv_header;
    /**
     * Header fields parsed by getTable; reset to an empty list when the response has none, so
     * later loops over it never see null.
     */
    List<CheckBasicModels> checkBasicModels=new ArrayList<>();
    LinearLayout ll_header;
    SelfHeaderAdapt2 selfHeaderAdapt;
    CheckOneAdapt checkOneAdapt;
    ImageView tv_message;
    LinearLayout ll_data;
    LinearLayout ll_data2;
    LinearLayout ll_window;
    TextView tv_filter;
    TextView tv_point;
    TextView tv_pointP;
    TextView tv_allSame;
    TextView tv_beizhu;
    LinearLayout ll_message;
    TextView tv_notApplyScore;
    TextView tv_times;
    TextView tv_name;
    TextView tv_people2;
    TextView tv_people4;
    TextView tv_ks;
    TextView tv_more;
    TextView tv_people;
    TextView tv_people3;
    ImageView iv_refuse;
    ImageView iv_guoqi;
    TextView tv_state;
    LinearLayout ll_not;
    TextView tv_not;
    TextView tv_time;
    TextView tv_no;
    TextView type_4;
    /**
     * Record type from the Intent; 7 and 9 take a separate branch for the improver display and for
     * the toast after a revoke.
     */
    int type;

    //不适用分
    TextView tv_notApply;

    LinearLayout ll_improve;

    TextView tv_remake;
    //改进情况
    TextView tv_improve;

    LinearLayout ll_remake;

    //进度
    TextView tv_progress;

    LinearLayout ll_progress;
    //备注
    LinearLayout ll_bz;
    /**
     * Holds at most one user, the improver whose nickname is shown in tv_progress; stays null when
     * neither the extras nor getInfo supply one.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Parsed from the json extra in init; its getUserIsTerm flag chooses between the two return
     * labels, the owner check and the status code sent when returning.
     */
    SelfLineBean lineBean;
    /**
     * One entry per distinct module, in the order modules first appear in list; index i matches
     * listChild.get(i).
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items of each module, parallel to listMode; rebuilt in place by getData so the adapter
     * holding this reference sees the new contents.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();

    /**
     * Runs on every resume, not just the first, and calls clearRed with the record id and the type
     * as a string; here type is read with default 0, while init uses -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type",0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_myother_check;

    }

    @Override
    public void init() {
        // Gson builds lineBean from the json extra; the rest of init dereferences it without a
        // null check, so the extra must hold a valid object.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The first data block starts hidden; nothing else in this class shows it again.
        ll_data.setVisibility(View.GONE);
        // The button text must match the status changeExUserFlow will send: the term branch
        // returns to the summary state, the other to the checking state.
        if (lineBean.getUserIsTerm()){
            tv_return.setText("退回至汇总中");
        }else{
            tv_return.setText("退回至查检中");
        }

        // For status 4 or 5 the score block is hidden; otherwise it is filled from the score
        // extras, each defaulting to 0 when missing.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")){
            ll_data2.setVisibility(View.GONE);
        }else{
            ll_data2.setVisibility(View.VISIBLE);

            // Example: score 85.0 with sameSum 0 gives tv_point "85.0" and tv_pointP "85.0%"; with
            // sameSum nonzero, tv_pointP takes the totalPoint string instead.
            double sameSum = getIntent().getDoubleExtra("sameSum",0);
            double score = getIntent().getDoubleExtra("score",0);
            double notApplyScore = getIntent().getDoubleExtra("notApplyScore",0);
            String totalPoint = getIntent().getStringExtra("totalPoint");
            int notApplySum = getIntent().getIntExtra("notApplySum",0);
            tv_notApply.setText("不适用分(" + notApplySum + "项)");
            // A zero sameSum shows fixed values, 0 not-applicable points and 100 total; the score
            // itself then doubles as the percentage.
            if (sameSum==0){
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText(score+"");
                tv_pointP.setText(score+"%");
            }else{
                tv_point.setText(score+"");
                tv_pointP.setText(totalPoint+"%");
                tv_notApplyScore.setText(notApplyScore+"");
                tv_allSame.setText(sameSum+"");
            }

        }

        // The top-right button opens the trace screen; see the tv_r case in onViewClicked.
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // type is reread with default -1; this value drives getGroup, getData and the branches
        // below.
        type = getIntent().getIntExtra("type", -1);
        // Passes the intent state and the header views to getGroup, which fills them.
        getGroup(getIntent().getIntExtra("isMyWork",0),ll_not,tv_not,tv_times,tv_name,tv_people2,tv_people4,tv_ks,tv_people,tv_people3,iv_guoqi,iv_refuse,tv_state,getIntent().getStringExtra("status"),tv_time,tv_no,type_4,lineBean,type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The improver row is shown only outside statuses 4 and 5, like the score block above.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")){
            ll_progress.setVisibility(View.GONE);
        }else{
            ll_progress.setVisibility(View.VISIBLE);
            // Outside types 7 and 9, an improver passed in the extras is shown directly; if either
            // extra is missing, getInfo fetches the organization lead and shows that instead.
            if (type != 7 && type != 9){
                // Both improver name and id must be present; a name alone is not enough to build
                // the one-user selection.
                if (getIntent().getStringExtra("improverUserName")!=null && getIntent().getStringExtra("improverUserId")!=null){
                    // 把当前的选择回显
                    this.selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }else{
                    // Asynchronous; tv_progress stays as laid out until the organization response
                    // arrives, and stays that way if it has no lead.
                    getInfo();
                }

            }else{
                // For types 7 and 9 there is no getInfo fallback; without both extras selectList6
                // stays null and tv_progress is left unchanged.
                if (getIntent().getStringExtra("improverUserName")!=null && getIntent().getStringExtra("improverUserId")!=null){
                    // 把当前的选择回显
                    this.selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
                if (selectList6 != null) {

                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            }


        }

        // The current user owns the record when they are the collector (term records) or the user
        // in the userIds extra (other records).
        boolean isMine;
        if (lineBean.getUserIsTerm()){
            isMine = Tools.getUserid(activity).equals(lineBean.getCollectUserId());
        }else{
            isMine = Tools.getUserid(activity).equals(getIntent().getStringExtra("userIds"));
        }
        // Status 4 offers delete and return, status 5 offers urge and delete; both are open only
        // to users whose task-power flag is "2" or who sent the task.
        if(getIntent().getStringExtra("status").equals("4")){
            if (Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
                ll.setVisibility(View.VISIBLE);
                tv_cuiban.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return.setVisibility(View.VISIBLE);
            }else{
                ll.setVisibility(View.GONE);
            }
        }else if (getIntent().getStringExtra("status").equals("5")){
            if (Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
                ll.setVisibility(View.VISIBLE);
                tv_cuiban.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                tv_revoke.setVisibility(View.GONE);
                tv_return.setVisibility(View.GONE);
            }else{
                ll.setVisibility(View.GONE);
            }
        }else{
            // Other statuses also admit the owner when lineBean allows revert. Privileged owners
            // get the More sheet, return and urge. Everyone else gets revoke only as an owner with
            // revert allowed, and urge, delete and return only when privileged.
            if (Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))||isMine&&lineBean.getRevertButton()){
                ll.setVisibility(View.VISIBLE);
                // This branch shows tv_more, whose sheet (popupWindowMore) holds delete and
                // revoke, so the standalone delete and revoke buttons are hidden.
                if (isMine&&(Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")))){
                    tv_more.setVisibility(View.VISIBLE);
                    tv_return.setVisibility(View.VISIBLE);
                    tv_revoke.setVisibility(View.GONE);
                    tv_cuiban.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.GONE);
                }else{
                    tv_more.setVisibility(View.GONE);
                    if (isMine&&lineBean.getRevertButton()){
                        tv_revoke.setVisibility(View.VISIBLE);
                    }else{
                        tv_revoke.setVisibility(View.GONE);
                    }
                    if (Tools.getHasTaskPower(activity).equals("2")||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
                        tv_cuiban.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_return.setVisibility(View.VISIBLE);
                    }else{
                        tv_cuiban.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_return.setVisibility(View.GONE);
                    }
                }

            }else{
                ll.setVisibility(View.GONE);
            }
        }
        // Both requests start here and run in parallel; getTable fills the header and remarks,
        // getData(0) loads every item unfiltered.
        getTable();//表头
        getData(0);
    }


    /**
     * Closes the screen when the back view is tapped.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Outer list adapter with one row per module, from listMode; each open row builds a nested
     * CheckTwoAdapt for that module's items.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;


        /**
         * list is the per-module item lists; getData passes listChild, so index i lines up with
         * the module at position i.
         */
        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        /**
         * The title reads position/count, e.g. the first of 3 groups with module A shows
         * "1/3模块:A"; the item count is coloured through an HTML font tag.
         */
        @Override
        public void onBind(Holder holder, int position, SelfOneBean selfMode) {

            holder.tv_group.setText((position + 1) + "/"+listChild.size() + "模块:" +selfMode.getModel());
            String a ="<font color ='#28C3C8'>"+listChild.get(position).size() + "</font>";

            holder.tv_item_number.setText(Html.fromHtml("共"+a+"个查检项"));

            // Open rows get a fresh child adapter on every bind; closed rows just hide the nested
            // list and the divider and show the collapsed arrow.
            if (selfMode.getOpen()){
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                // Built anew on each bind, so rebinding after a toggle always shows the current
                // item list.
                CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                checkTwoAdapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            }else{
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Tapping the header flips the module's open flag; the flag lives on the SelfOneBean,
            // so it survives rebinding but not a new getData response.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selfMode.getOpen()){
                        selfMode.setOpen(true);
                    }else{
                        selfMode.setOpen(false);
                    }
                    // Rebinds every row, not just the tapped one, which also rebuilds each open
                    // row's child adapter.
                    notifyDataSetChanged();
                }
            });


        }

        /**
         * Caches the row views; myRecycleView is the nested list for the module's items.
         */
        class Holder extends RecyclerView.ViewHolder {


            TextView tv_item_number, tv_group;
            View view_line;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;
            ImageView iv_group;

            public Holder(View view) {
                super(view);
                tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
                tv_group = (TextView) view.findViewById(R.id.tv_group);
                view_line = view.findViewById(R.id.view_line);
                ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
                iv_group = (ImageView) view.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) view.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Loads the record's header fields and its three remarks: check remark, improvement remark and
     * message.
     */
    private void getTable() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // id is the inspection and exUserId the user record; the response's exUserModels array is
        // read only at index 0.
        params.put("id", exId);
        params.put("exUserId", exUserId);//查检记录id

        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // getString turns a JSON null into the text "null", so each remark below is
                // checked against that text as well as against null and empty.
                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                String name = "";
                String improve="";

                String message="";

                    // These reads throw a JSONException if result, the exUserModels array or its
                    // first entry is missing, so nothing after them runs.
                    name = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                    improve = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");

                    message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");



                // Each remark row is visible only when its text is real; an empty string or "null"
                // hides it.
                if(name!=null && !name.equals("null") && !name.equals("")){
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(name);
                }else{
                    ll_message.setVisibility(View.GONE);
                }

                if(improve!=null && !improve.equals("null") && !improve.equals("")){
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improve);
                }else{
                    ll_improve.setVisibility(View.GONE);
                }


                // The message remark is shown only for statuses 4 and 5; for other statuses it
                // stays hidden even when present.
                if(getIntent().getStringExtra("status").equals("5") || getIntent().getStringExtra("status").equals("4")){
                    if(message != null && !message.equals("") && !message.equals("null")){
                        ll_remake.setVisibility(View.VISIBLE);
                        tv_remake.setText(message);
                    }else{
                        ll_remake.setVisibility(View.GONE);
                    }

                }else{
                    ll_remake.setVisibility(View.GONE);
                }


                // The whole remarks block is hidden only when all three rows are hidden; nothing
                // here shows it again.
                if (ll_remake.getVisibility()==View.GONE && ll_improve.getVisibility()==View.GONE&&ll_message.getVisibility()==View.GONE){
                    ll_bz.setVisibility(View.GONE);
                }

                // The checkBasicModels value is read as a string and handed to Gson to parse as a
                // list.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);

                // A non-empty list fills the header adapter; otherwise the field is reset to an
                // empty list, so save's loop over it finds nothing, and the header section is
                // hidden.
                if (checkBasicModels != null && checkBasicModels.size() != 0) {
                    ll_header.setVisibility(View.VISIBLE);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } else {
                    checkBasicModels = new ArrayList<>();
                    ll_header.setVisibility(View.GONE);

                }


            }

            @Override
            public void onFinish() {
                // Dismisses the progress dialog when the request ends, whatever its outcome.
                dismissProgressDialog();
            }
        });


    }

    /**
     * Nested adapter showing one module's items: number, content with full marks, awarded points,
     * memo, advice, improvement and a photo strip.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;


        public CheckTwoAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview_child2, parent, false));
        }

        /**
         * Rows are numbered from 1 within their module, e.g. position 0 shows "1、".
         */
        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            holder.tv_number.setText((position + 1) + "、");
            holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分）");// 第几个组长的第几个子项
            // notApply -1 marks an item as not applicable: it shows the red 不适用 label and hides
            // the points unit.
            if (data.getNotApply()==-1){
                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                holder.tv_point.setText("不适用");
                holder.tv_fen.setVisibility(View.GONE);
            }else{
                holder.tv_fen.setVisibility(View.VISIBLE);
                holder.tv_point.setText(data.getPoint());
                // Full marks and awarded points are compared as strings; a match uses bg_normal,
                // anything else red, which highlights deducted items.
                if (data.getPersonNum().equals(data.getPoint())) {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));

                } else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));

                }
            }

            // Memo, advice and improvement rows are each shown only for non-null, non-empty text;
            // advice and improvement also clear their text so a recycled view keeps no old value.
            if (data.getMemo()!=null && !data.getMemo().equals("")){
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }else{
                holder.ll_memo.setVisibility(View.GONE);
            }

            if ((data.getAdvice()!=null && !data.getAdvice().equals(""))){
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);

            }else{
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            }

            if ((data.getImprove()!=null && !data.getImprove().equals(""))){
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);

            }else{
                holder.tv_improve.setText("");
                holder.ll_improve.setVisibility(View.GONE);
            }

            // A fresh horizontal photo adapter is made on each bind; the false flag passed to
            // PhotoAdapter2 is not explained here.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            // 回显图片
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {

                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // getPhotosUrl is a comma-separated list of relative paths, e.g. "a.jpg,b.jpg"
                // gives two thumbnails.
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                // Tapping a thumbnail opens the image pager at that index; every path gets the
                // base URL prefix, so for the example above tapping the second opens index 1 of
                // [base+"a.jpg", base+"b.jpg"].
                photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int potision, Object item) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            images.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", images);
                        intent.putExtra("image_index", potision);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            }
        }

        /**
         * Caches the item row views, including the photo strip and the optional memo, advice and
         * improvement rows.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tv_content, tv_point, tv_number, tv_fen, tv_improve, tv_advice, tv_memo;
            RecyclerView rvPhoto;
            LinearLayout ll_creatpic, ll_improve, ll_advice, ll_memo;

            public Holder(View view) {
                super(view);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_improve = (TextView) view.findViewById(R.id.tv_improve);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_point = (TextView) view.findViewById(R.id.tv_point);
                tv_fen = (TextView) view.findViewById(R.id.tv_fen);
                tv_number = (TextView) view.findViewById(R.id.tv_number);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
                ll_improve = (LinearLayout) view.findViewById(R.id.ll_improve);
                ll_advice = (LinearLayout) view.findViewById(R.id.ll_advice);
            }
        }
    }

    /**
     * Submits the review. success "1" is the reject path and needs a message; any other value
     * (tv_agree passes "2") is the approve path.
     */
    private void save(String success, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));

        // Every request carries the caller's user id and token; this one also sends the hospital.
        params.put("hospitalId", Tools.getHospitalId(activity));
        params.put("exUserId",exUserId);//查检记录id
        // itemData is the item list as last loaded by getData; if the filter was on, that is only
        // the items with problems.
        params.put("itemData", new Gson().toJson(list));
        params.put("status", getIntent().getStringExtra("status"));
        // Each of the four user extras is sent only when present, so the server sees missing
        // values as absent keys rather than nulls.
        if (getIntent().getStringExtra("improverUserId")!=null){
            params.put("improverUserId", getIntent().getStringExtra("improverUserId"));

        }
        if (getIntent().getStringExtra("improverUserName")!=null){
            params.put("improverUserName", getIntent().getStringExtra("improverUserName"));

        }
        if (getIntent().getStringExtra("checkUserId")!=null){
            params.put("checkUserId", getIntent().getStringExtra("checkUserId"));

        }
        if (getIntent().getStringExtra("checkUserName")!=null){
            params.put("checkUserName", getIntent().getStringExtra("checkUserName"));

        }
        params.put("id", exId);
        // Reject: an empty message shows a toast, closes the progress dialog and returns without
        // posting; otherwise it sends improveReview 2, isImprove 0 and the reason.
        if (success.equals("1")){
            if (message.equals("")){
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            }
            params.put("message", message);
            params.put("improveReview", "2");
            params.put("isCommit", "1");
            params.put("isImprove", "0");
        }else{
            // Approve: isImprove ends as "1" if any applicable item's points differ from its full
            // marks, else "0". "0" is rewritten after each item checked, and "1" stops the loop.
            // With an empty list isImprove is not sent.
            for (int i = 0; i < list.size(); i++) {
                // Not-applicable items (notApply -1) are skipped; the others are compared as
                // parsed doubles, so "5" and "5.0" count as equal.
                if (list.get(i).getNotApply()!=-1){
                        //判断是不是扣分了
                        if (Double.parseDouble(list.get(i).getPersonNum()) != Double.parseDouble(list.get(i).getPoint())) {
                            params.put("isImprove", "1");
                            break;
                        }
                }
                params.put("isImprove", "0");

            }
            // Approval is also sent with isCommit 1 and improveReview 1, plus the message, which
            // tv_agree passes as empty.
            params.put("isCommit", "1");
            params.put("improveReview", "1");
            params.put("message", message);

        }

        // Builds id and basicValue pairs from the header fields; the id must parse as an integer
        // or Integer.parseInt throws. This list is not added to params.
        List<Map<String, Object>> maps = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            param.put("basicValue", checkBasicModels.get(i).getBasicValue());
            maps.add(param);
        }


        // On success the screen closes; on failure the server message is toasted and the screen
        // stays open for a retry.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);

            }

            @Override
            public void onResponse(String json) throws JSONException {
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
     * Dispatches taps by view id to the popups and requests; each destructive action goes through
     * a confirmation popup first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the filter dropdown that chooses between all items and items with problems.
            case R.id.ll_window:
                showPopupwindow();
                break;
            // Toggles the hint block and flips the arrow icon to match.
            case R.id.ll_xia:
                if (ll_hint.getVisibility()==View.VISIBLE){
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                }else{
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Toggles the header field list and its arrow icon, the reverse of the hint toggle:
            // hidden becomes visible.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility()==View.GONE){
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;

            // Urging posts at once with no confirmation, unlike delete, return and revoke.
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_more:
                popupWindowMore();
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
            // Opens the trace screen for this record, passing the ids, type, sender, term flag and
            // improvement organization name.
            case R.id.tv_r:
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("type", type);
                intent1.putExtra("sendUserId",getIntent().getStringExtra("sendUserId"));
                intent1.putExtra("exId", exId);
                intent1.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent1.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));

                intent1.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent1);
                break;
            // Reject asks for a reason first; save("1", reason) runs from that popup.
            case R.id.tv_not_agree:
                inputWindow();
                break;
            // Approve posts at once with an empty message.
            case R.id.tv_agree:
                save("2", "");

                break;
            // Return and revoke each open a confirmation popup before any request.
            case R.id.tv_return:

                inputWindow3();
                break;
            case R.id.tv_revoke:
                inputWindow4();

                break;
        }
    }

    /**
     * Full-screen popup asking for the rejection reason; confirming with blank text only shows a
     * toast and keeps the popup open.
     */
    public void inputWindow() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        // The true flag makes the popup focusable so the reason field can take keyboard input.
        final PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // A freshly inflated activity_main view is passed as the parent for showAtLocation.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
        TextView tv_text = (TextView) inflate.findViewById(R.id.text);
        Button bt_yes = (Button) inflate.findViewById(R.id.bt_yes);
        Button bt_no = (Button) inflate.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) inflate.findViewById(R.id.et_msg);
        tv_text.setText("不通过理由");
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // The reason is trimmed, so whitespace alone counts as empty, matching the
                    // empty check in save.
                    if (et_msg.getText().toString().trim().equals("")) {
                        showToast("不通过理由必填");
                    } else {
                        // The popup is not dismissed here; a successful save finishes the
                        // activity.
                        save("1", et_msg.getText().toString().trim());
                    }
                }

            }
        });
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    mPopWindow.dismiss();
                }

            }
        });
        // Dims the window while the popup is open; the dismiss listener below restores full
        // opacity.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Bottom sheet behind tv_more: ll_1 leads to the delete confirmation, ll_2 to the revoke
     * confirmation, ll_4 only closes.
     */
    void popupWindowMore() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_tg_type18, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView,
                Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_4 = (LinearLayout) contentView.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });
        // The sheet is dismissed before the next popup opens, so its dismiss listener restores the
        // alpha first and the new popup dims it again.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
                inputWindow2();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
                inputWindow4();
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
     * Sets the window's alpha, e.g. 0.7f while a popup is open and 1f after; FLAG_DIM_BEHIND is
     * added on every call.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Confirmation popup for deleting the record; only the yes button calls delete.
     */
    public void inputWindow2() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
        TextView tv_text = (TextView) inflate.findViewById(R.id.text);
        Button bt_yes = (Button) inflate.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) inflate.findViewById(R.id.dialog_no);
        TextView tv_msg = (TextView) inflate.findViewById(R.id.dialogMsg);
        tv_text.setText("提示");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        tv_msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // Deletes with an empty message and closes the popup at once, before the
                    // request returns.
                    delete("");
                    mPopWindow.dismiss();

                }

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
     * Confirmation popup for returning the record to an earlier state; its text follows
     * getUserIsTerm, like the tv_return label in init.
     */
    public void inputWindow3() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
        TextView tv_text = (TextView) inflate.findViewById(R.id.text);
        TextView tv_msg = (TextView) inflate.findViewById(R.id.dialogMsg);
        Button bt_yes = (Button) inflate.findViewById(R.id.dialog_yes);

        Button bt_no = (Button) inflate.findViewById(R.id.dialog_no);
        // The wording must match changeExUserFlow, which chooses the target status with the same
        // flag.
        if (lineBean.getUserIsTerm()){
            tv_msg.setText("确认将该查检表退回到汇总中状态");
        }else{
            tv_msg.setText("确认将该查检表退回到查检中状态");
        }
        tv_msg.setTextSize(15);
        tv_msg.setTextColor(getResources().getColor(R.color.black));
        tv_text.setText("确认退回");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // Starts the return request; the popup closes straight away and the result
                    // arrives as a toast.
                    changeExUserFlow();
                    mPopWindow.dismiss();

                }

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
     * Deletes the record; exUserId is sent under ids, and the screen closes on success.
     */
    private void delete(String msg) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // Only this one record id is sent, as the ids value.
        params.put("ids", exUserId);//查检记录id
        params.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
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
     * Returns the record: term records get status "12", others "1", matching the dialog text in
     * inputWindow3.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId);//查检记录id
        if (lineBean.getUserIsTerm()){
            params.put("status", "12");

        }else{
            params.put("status", "1");

        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);

                showToast(strMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                // The screen closes after a successful return, since the detail shown no longer
                // matches the record's status.
                showToast("退回成功");
                finish();


            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Sends an urge for this record; unlike the other actions the screen stays open on success.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // The single record id goes in the exUserIds parameter.
        params.put("exUserIds", exUserId);//查检记录id

        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>>>>", strMsg);
                showToast(strMsg);
            }

            @Override
            public void onResponse(String json) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    //显示PopUpWindow（自己去定义显示位置）
    public void showPopupwindow() {
        // The filter popup is built once and reused; later calls only reattach the dismiss
        // listener and show it again.
        if (morePopwin == null) {

            morePopwin = new PopupWindow();
            View v = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(v);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // 0xffffff has a zero alpha byte, so the background drawable is fully transparent.
            ColorDrawable dw = new ColorDrawable(0xffffff);
            morePopwin.setBackgroundDrawable(dw);
            // ll_half reloads only problem items through getData(1) and relabels the filter;
            // ll_all reloads everything through getData(0).
            v.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            v.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);

                    morePopwin.dismiss();
                }
            });
        }
        // The dim and the listener are set on each show, so the alpha is restored every time the
        // dropdown closes.
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Anchors the dropdown below the filter row.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);// 设置显示的位置
    }

    /**
     * Loads the scored items and groups them by module; filter 1 asks only for items with problems
     * and 0 for all.
     */
    private void getData(int filter) {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", "" + Tools.getHospitalId(activity));

        // The same type value is sent as both exType and type.
        params.put("exType", type + "");

        params.put("type", type + "");
        if (exId != null) {
            params.put("exId", exId + "");
        }
        params.put("exUserId", exUserId + "");//查检记录id
        // 只看有问题的检查项
        if (filter == 1) {
            // isBad is added only when the filter is on; without it the server returns every item.
            params.put("isBad", 5 + "");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);

            }

            // Replaces list and rebuilds listMode and listChild from scratch, so groups are never
            // duplicated across reloads.
            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // A missing result key throws a JSONException here, before the old groups are
                // cleared.
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listChild.clear();
                listMode.clear();
                //循环遍历将父类的数据装入父类容器
                for (int i = 0; i < list.size(); i++) {
                    // First pass: a module is added to listMode only the first time it is seen,
                    // keeping first-appearance order; new groups start open.
                    boolean found = false;
                    //如果集合里面没有当前组  则添加当前组的数据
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
                //循环设置二级子集
                for (int i = 0; i < listMode.size(); i++) {
                    // Second pass: collects each module's items in their original order. Example:
                    // items with modules [A, B, A] give listMode [A, B] and listChild [[item0,
                    // item2], [item1]].
                    List<SelfTastBean> taskBeans = new ArrayList<>();
                    //把父类组内的子类挑出来装入集合
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            taskBeans.add(list.get(j));
                        }
                    }
                    listChild.add(taskBeans);
                }
                //组
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                // A new group adapter is attached on each response, so open and closed states from
                // before the reload are lost.
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);

            }


            @Override
            public void onFinish() {
                dismissProgressDialog();

            }

        });
    }

    /**
     * Looks up the improvement organization from the improveOrgId extra and shows its lead as the
     * improver, when init finds no improver in the extras.
     */
    public void getInfo() {
        Map<String, String> params = new HashMap<>();

        params.put("userId", Tools.getUserid(activity));

        params.put("token", Tools.getToken(activity));

        params.put("id", getIntent().getStringExtra("improveOrgId"));


        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                // Failures are only logged; no toast is shown and tv_progress stays unchanged.
                Log.e(">>>>>", strMsg);

            }

            @Override
            public void onResponse(String json) throws JSONException {

                JSONObject jsonObject = new JSONObject(json);
                // leadUserId must be non-null, non-empty and not the text "null" before the lead
                // is shown.
                if (jsonObject.getJSONObject("result").getString("leadUserId") != null && !jsonObject.getJSONObject("result").getString("leadUserId").equals("") && !jsonObject.getJSONObject("result").getString("leadUserId").equals("null")) {
                    // 把当前的选择回显
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(jsonObject.getJSONObject("result").getString("leadUserName"));
                    hospitalUserBean.setId(jsonObject.getJSONObject("result").getString("leadUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * Confirmation popup for revoking the record, with the title hidden and yes/no buttons; yes
     * calls returnBack.
     */
    public void inputWindow4() {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
        TextView tv_text = (TextView) inflate.findViewById(R.id.text);
        Button bt_yes = (Button) inflate.findViewById(R.id.dialog_yes);
        Button bt_no = (Button) inflate.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) inflate.findViewById(R.id.dialogMsg);

        tv_text.setVisibility(View.GONE);
        bt_yes.setText("是");
        bt_no.setText("否");
        dialogMsg.setText("是否确认撤回?");

        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // Revokes and closes the popup at once; the outcome shows as a toast.
                    returnBack();

                    mPopWindow.dismiss();


                }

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
     * Reverts the record through revertStatusByUserId, sending the status it has now as
     * exUserStatus.
     */
    private void returnBack() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity) + "");
        params.put("exUserId", exUserId + "");
        // The current status comes from the Intent, so it is the status passed when this screen
        // opened.
        params.put("exUserStatus", getIntent().getStringExtra("status"));

        params.put("message", "");

        MyHttpUtils.post(activity, RequestApi.revertStatusByUserId, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String strMsg) {
                Log.e(">>>>", strMsg);
                showToast(strMsg);

            }

            @Override
            public void onResponse(String json) throws JSONException {

                // Types 7 and 9 point the user to the self-check to-do list, other types to the
                // supervision to-do list.
                if (type == 7 || type == 9) {
                    showToast("撤回成功,请到待办自查列表进行操作");
                } else {
                    showToast("撤回成功,请到待办督查列表进行操作");

                }
                // Closes the screen after a successful revoke.
                finish();

            }


            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

        });

    }


}
