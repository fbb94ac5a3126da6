/*
 * Lets the user record an effect evaluation for each check item of one examined record. init reads
 * exUserId and isCollect from the launching Intent, and getData posts them with the hospital and
 * user ids. It splits the returned SelfTastBean list into one SelfOneBean header per distinct
 * model (listMode) and a parallel list of that model's items (listChild). CheckOneAdapt shows the
 * headers and, under each open header, a nested CheckTwoAdapt over its items. The item rows and
 * the bottom popup both write the chosen flag and remark into the item bean, and
 * doEffectEvaluation posts them as a temporary save or a commit. After that post it patches the
 * shared beans and redraws through checkOneAdapt, so getData must have built that adapter first.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 效果评价
 */
public class NoEvaluationActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;

    /**
     * Record id from the launching Intent; both requests send it as "exUserId".
     */
    String exUserId="";
    /**
     * Flat item list from the last getData response. listChild holds the same bean objects, so
     * doEffectEvaluation's edits here also appear in the nested item adapters.
     */
    List<SelfTastBean> list=new ArrayList<>();
    List<CheckBasicModels> checkBasicModels=new ArrayList<>();
    /**
     * One header per distinct model, in order of first appearance; its open flag decides whether
     * CheckOneAdapt expands that group.
     */
    List<SelfOneBean> listMode=new ArrayList<>();
    /**
     * Index-aligned with listMode: entry i holds the items whose model equals listMode[i].
     */
    List<List<SelfTastBean>> listChild=new ArrayList<>();
    /**
     * Built in getData's response handler and null until then. doEffectEvaluation and
     * CheckTwoAdapt call notifyDataSetChanged on it to redraw everything.
     */
    CheckOneAdapt checkOneAdapt;
    List<HospitalUserBean> selectList6;
    /**
     * Read from the Intent with a default of false; the list request sends it as the text "true"
     * or "false".
     */
    Boolean isCollect;

    @Override
    public int setlayout() {
        return R.layout.layout_evaluation;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void init() {
        // The layout manager is attached now because the adapter only arrives later, from the
        // asynchronous response.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("效果评价(选填)");
        // Both extras must be read before getData, because they go into its request map.
        exUserId=getIntent().getStringExtra("exUserId");
        isCollect=getIntent().getBooleanExtra("isCollect",false);
        // Data is loaded once per creation; the empty onResume does not reload it.
        getData();
    }

    public void goBack(View view) {
        finish();
    }
    
    
    @OnClick({R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The return button closes this screen without saving anything.
            case R.id.tv_return: //返回
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The dialog shown here is dismissed in onFinish, after both the success and the failure
        // handlers.
        showProgressDialog("获取信息中..");
        // Every value is turned into a string with ""+, because the request map only takes String
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exUserId", "" + exUserId);
        map.put("userId",""+ Tools.getUserid(activity));
        map.put("isCollect",""+isCollect);
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String failReason) {
                Log.e(">>>>", failReason);
                showToast(failReason);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                // The "result" field holds a JSON array, which Gson reads into SelfTastBean
                // objects. getString throws JSONException if the field is missing.
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Both derived lists are cleared first, so a repeated response rebuilds them
                // instead of appending duplicate groups.
                listMode.clear();
                listChild.clear();
                // Finds the distinct models with a linear search per item. For item models A, B,
                // A, C the result is listMode = [A, B, C], each header created with open set to
                // true, so every group starts expanded.
                for (int i=0;i<list.size();i++){
                    boolean isadd=false;
                    for (int j=0;j<listMode.size();j++){
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())){
                            isadd=true;
                            break;
                        }
                    }
                    if (!isadd){
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }

                // Second pass: for each header it collects the matching items in their source
                // order. For A, B, A, C this gives listChild = [[item0, item2], [item1], [item3]].
                for (int i=0;i<listMode.size();i++){
                    List<SelfTastBean> listTwo=new ArrayList<>();
                    for (int j=0;j<list.size();j++){
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())){
                            listTwo.add(list.get(j));
                        }
                    }
                    listChild.add(listTwo);
                }

                // A new adapter is built on each response. setDatas supplies the headers after the
                // adapter is attached, and listChild supplies the children.
                checkOneAdapt = new CheckOneAdapt(listChild,activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //0未选择 1未改进 2部分有问题 3已改进
    private void doEffectEvaluation(boolean model, boolean isCommit, int effectEvaluationFlag, String effectEvaluation,String exItemUserId) {
        // A null remark becomes "" so the equals checks below work and the request never sends the
        // text null.
        if (effectEvaluation==null){
            effectEvaluation="";
        }
        // A missing remark only blocks a commit (isCommit true) with flag 1 or 2. A temporary save
        // goes through with an empty remark.
        if (effectEvaluation.equals("")){
            if (isCommit){
                if (effectEvaluationFlag == 2 || effectEvaluationFlag == 1){
                    showToast("请填写评价备注");
                    return;
                }
            }

        }
        // Flag 0 is rejected only on commit. A temporary save can post effectEvaluationFlag=0.
        if (effectEvaluationFlag==0){
            if (isCommit){
                showToast("请选择改进效果");
                return;
            }

        }
        showProgressDialog("正在提交信息..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exUserId",""+ exUserId);
        map.put("exItemUserId", "" + exItemUserId);
        map.put("userId",""+ Tools.getUserid(activity));
        // isCommit is sent as "true" or "false", and the response handler applies the matching
        // status.
        map.put("isCommit", "" + isCommit); //true已提交，false暂存
        map.put("effectEvaluationFlag",""+ effectEvaluationFlag);
        map.put("effectEvaluation",""+effectEvaluation);
        MyHttpUtils.post(activity, RequestApi.doEffectEvaluation, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String failReason) {
                Log.e(">>>>", failReason);
                showToast(failReason);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The response body is never read; reaching onResponse counts as success.
                if (isCommit){
                    showToast("提交成功");
                    // model is true for calls from an item row or from the append popup. In that
                    // case the committed item is also collapsed. A commit from the modify popup
                    // (model false) leaves its open state as it is.
                    if (model){
                        // Only the first bean with a matching id is updated. Status 2 marks a
                        // commit. The evaluator name comes from the local user's nickname, and the
                        // time is the device clock, not a server value.
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).getId().equals(exItemUserId)){
                                list.get(i).setEffectEvaluationStatus(2);
                                list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                                list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                                list.get(i).setOpen(false);
                                break;
                            }
                        }
                        // Redrawing the header adapter rebinds the open groups, which builds new
                        // item adapters that read the patched beans.
                        checkOneAdapt.notifyDataSetChanged();
                    }else {
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).getId().equals(exItemUserId)){
                                list.get(i).setEffectEvaluationStatus(2);
                                list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                                list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                                break;
                            }
                        }
                        checkOneAdapt.notifyDataSetChanged();
                    }
                }else {
                    // A temporary save sets status 1 and collapses the item, whatever the value of
                    // model.
                    showToast("暂存成功");
                    for (int i=0;i<list.size();i++){
                        if (list.get(i).getId().equals(exItemUserId)){
                            list.get(i).setEffectEvaluationStatus(1);
                            list.get(i).setEffectEvaluationUserName(Tools.getUserInfo(activity).getNickname());
                            list.get(i).setEffectEvaluationUpdateTime(System.currentTimeMillis());
                            list.get(i).setOpen(false);
                            break;
                        }
                    }
                    checkOneAdapt.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha. It is called with 0.7 when the popup opens and with
        // 1.0 when it is dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    //评价
    void PopupWindow(SelfTastBean data,boolean model) {
        // The popup fills the width and wraps its content. Being focusable lets its EditText take
        // input, and together with the empty BitmapDrawable background it lets a touch outside
        // close the popup.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_effect_evaluation, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A newly inflated, unattached activity_main view is the parent passed to showAtLocation,
        // which places the sheet at the bottom.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView tv_qx = (TextView) contentView.findViewById(R.id.tv_qx);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        LinearLayout ll_1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        EditText et_remak=contentView.findViewById(R.id.et_remak);
        // Preselects the option that matches the bean's current flag; any other value, including
        // 0, leaves all three options unselected.
        if (data.getEffectEvaluationFlag()==1){
            ll_1.setSelected(true);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        }else if (data.getEffectEvaluationFlag()==2){
            ll_1.setSelected(false);
            ll_2.setSelected(true);
            ll_3.setSelected(false);
        }else if (data.getEffectEvaluationFlag()==3){
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(true);
        }else {
            ll_1.setSelected(false);
            ll_2.setSelected(false);
            ll_3.setSelected(false);
        }
        // Each option writes its flag straight into the bean, so the item row sees the choice
        // before confirm is pressed.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setEffectEvaluationFlag(1);
                ll_1.setSelected(true);
                ll_2.setSelected(false);
                ll_3.setSelected(false);
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setEffectEvaluationFlag(2);
                ll_1.setSelected(false);
                ll_2.setSelected(true);
                ll_3.setSelected(false);
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setEffectEvaluationFlag(3);
                ll_1.setSelected(false);
                ll_2.setSelected(false);
                ll_3.setSelected(true);
            }
        });

        // Snapshots the flag and remark before any click or keystroke can change them, so cancel
        // can restore the values the popup opened with.
        final int oldFlag = data.getEffectEvaluationFlag();
        final String oldRemark = data.getEffectEvaluation();
        // Only this button rolls back. Closing the popup any other way keeps the edits already
        // written into the bean.
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setEffectEvaluationFlag(oldFlag);
                data.setEffectEvaluation(oldRemark);
                mPopWindow.dismiss();
            }
        });
        // The prefill is set before the watcher below is added, so the watcher does not fire for
        // it.
        et_remak.setText(data.getEffectEvaluation());
        et_remak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the trimmed text, so " ok " is stored as "ok". A remark of only
                // spaces therefore counts as empty at confirm.
                data.setEffectEvaluation(et_remak.getText().toString().trim());

            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the item row: flags 1 and 2 need a remark. Flag 0 passes this
                // check, but doEffectEvaluation then rejects it as a commit after the popup has
                // already closed.
                if (data.getEffectEvaluationFlag()==1||data.getEffectEvaluationFlag()==2){
                    if (data.getEffectEvaluation()==null||data.getEffectEvaluation().equals("")){
                        showToast("部分有问题、未改进时，评价备注必填");
                        return;
                    }
                }
                mPopWindow.dismiss();
                // Always a commit. model passes through: true from the append button, false from
                // the modify button.
                doEffectEvaluation(model,true,data.getEffectEvaluationFlag(),data.getEffectEvaluation(),data.getId());

            }
        });
        //设置背景色
        setBackgroundAlpha(0.7f);
        //设置PopupWindow对象的OnDismissListener，OnDismissListener是一个接口，当PopupWindow提示框消失的时候会回调OnDismiss()
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // Any dismissal, by button or by touching outside, restores full window opacity.
                setBackgroundAlpha(1.0f);
            }
        });


    }

    /**
     * Adapter for the group headers. Its list field holds the children per header position, not
     * the headers themselves.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;
        public CheckOneAdapt(List<List<SelfTastBean>> list,Activity activity) {
            super(activity);
            this.activity=activity;
            this.list=list;
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // Header title as position/count plus the model. For the first of three groups with
            // model X it shows "1/3模块:X". list.size() is the group count because listChild is
            // aligned with listMode.
            holder.tv_group.setText((position+1)+"/"+list.size()+"模块:"+data.getModel());
            // The group's item count is wrapped in a font tag, which Html.fromHtml renders in
            // colour.
            String num = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml( "共" +num + "个查检项"));
            // For an open group, a new CheckTwoAdapt and layout manager are built on every bind.
            // Any notifyDataSetChanged here therefore rebuilds the item rows from the current
            // beans.
            if (data.getOpen()){
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                //三级列表
                CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                checkTwoAdapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            }else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // Toggles this header's open flag, then rebinds every header, which also rebuilds each
            // open group's item adapter.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!data.getOpen()){
                        data.setOpen(true);
                    }else {
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            // Each header row holds its own nested MyRecycleView for the items.
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            View view_line;
            TextView tv_group;
            LinearLayout ll_image;
            ImageView iv_group;
            MyRecycleView myRecycleView;

            public Holder(View rootView) {
                super(rootView);
                tv_item_number=rootView.findViewById(R.id.tv_item_number);
                view_line=rootView.findViewById(R.id.view_line);
                tv_group=rootView.findViewById(R.id.tv_group);
                ll_image=rootView.findViewById(R.id.ll_image);
                iv_group=rootView.findViewById(R.id.iv_group);
                myRecycleView=rootView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Adapter for the items of one group. The row shows the check result, improvement details,
     * photos, and the evaluation editor or its read-only summary.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
         Activity activity;
        public CheckTwoAdapt(Activity activity) {
            super(activity);
            this.activity=activity;
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // Numbering starts at 1 within each group.
            holder.tv_number.setText((position+1)+"、");
            // The content is followed by the total score from getPersonNum, for example personNum
            // "5" gives "…(共5分）".
            holder.tv_content.setText(data.getContent()+"(共"+data.getPersonNum()+"分）");
            // Only an open item shows its check area, and its title takes the highlight colour.
            if (data.getOpen()){
                holder.ll_check.setVisibility(View.VISIBLE);
                holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
            }else {
                holder.ll_check.setVisibility(View.GONE);
                holder.tv_content.setTextColor(getResources().getColor(R.color.black));
            }
            // Tapping a closed item first scans every group for an open item that is not committed
            // (status other than 2). The block also requires the tapped item's
            // improveEffectEvaluationFlag to be 0. The message uses 1-based positions, so group
            // index 0 and item index 2 read as module 1, item 3.
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!data.getOpen()){
                        for (int i=0;i<listChild.size();i++){
                            for (int j=0;j<listChild.get(i).size();j++){
                                if (listChild.get(i).get(j).getOpen()){
                                    if (listChild.get(i).get(j).getEffectEvaluationStatus()!=2){
                                        if (data.getImproveEffectEvaluationFlag()==0){
                                            showToast("请先暂存或提交第"+(i+1)+"模块的第"+(j+1)+"个检查项，再进行下一步");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Both branches clear open on every entry of list, open this item and
                        // redraw from the header adapter. The status 0 branch also shows the check
                        // area at once, before the redraw.
                        if (data.getEffectEvaluationStatus()==0){
                            holder.ll_check.setVisibility(View.VISIBLE);
                            for (int i=0;i<list.size();i++){
                                list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            checkOneAdapt.notifyDataSetChanged();
                        }else {
                            for (int i=0;i<list.size();i++){
                                list.get(i).setOpen(false);
                            }
                            data.setOpen(true);
                            checkOneAdapt.notifyDataSetChanged();
                        }
                    }else {
                        // An open item collapses only after a commit (status 2); otherwise the
                        // user is told to save or submit first.
                        if (data.getEffectEvaluationStatus()==2){
                            data.setOpen(false);
                            checkOneAdapt.notifyDataSetChanged();
                        }else {
                            showToast("请先暂存或者提交在进行下一步操作");
                        }
                    }

                }
            });
            // A notApply value of -1 hides the score unit and shows a red "not applicable" label.
            if (data.getNotApply()==-1){
                holder.tv_fen.setVisibility(View.GONE);
                holder.tv_point.setText("不适用");
                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
            }else{
                holder.tv_fen.setVisibility(View.VISIBLE);
                holder.tv_point.setText(data.getPoint());
                // Full marks are detected by comparing the two values as strings. "5" and "5" turn
                // the point normal colour, while "5" and "5.0" still show red.
                if (data.getPersonNum().equals(data.getPoint())){
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                }else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
            }
            // An empty memo hides its section.
            if (data.getMemo()==null||data.getMemo().equals("")){
                holder.ll_memo.setVisibility(View.GONE);
            }else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }

            // Advice and improvement texts are also cleared when hidden, so a reused row does not
            // keep another item's text.
            if (data.getAdvice()==null||data.getAdvice().equals("")){
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            }else {
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            }
            if (data.getImprove()==null||data.getImprove().equals("")){
                holder.tv_improve.setText("");
                holder.ll_improve.setVisibility(View.GONE);
            }else {
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            }

            // A new photo adapter is built on each bind; it is only filled and shown when
            // photosUrl is not empty.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity,false);
            holder.rvPhoto.setAdapter(photoAdapter);
            if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            } else {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // photosUrl holds comma-separated paths, so "a.jpg,b.jpg" gives two thumbnails.
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        // The viewer gets every photo as an absolute address, built as
                        // RequestApi.getBaseUrl() plus the stored path, and starts at the tapped
                        // index.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> imgList = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            imgList.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", imgList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            // improveMode "1" shows on-site; "2", null or empty show other.
            if (data.getImproveMode() == null || data.getImproveMode().equals("")) {
                holder.tv_style.setText("方式:其他");
            } else {
                if (data.getImproveMode().equals("1")) {
                    holder.tv_style.setText("方式:现场");
                } else if (data.getImproveMode().equals("2")) {
                    holder.tv_style.setText("方式:其他");
                }
            }
            if (data.getCauseAnalysis() == null || data.getCauseAnalysis().equals("")) {
                holder.tv_auseAnalysis.setText("原因分析:");
            } else {
                holder.tv_auseAnalysis.setText("原因分析:"+data.getCauseAnalysis());
            }
            if (data.getImproveUserName() == null || data.getImproveUserName().equals("")) {
                holder.tv_imprive_name.setText("改进人:");
            } else {
                holder.tv_imprive_name.setText("改进人:"+data.getImproveUserName());
            }
            // Only null hides the checker name; an empty name still shows the label.
            if (data.getCheckUserName() == null) {
                holder.tv_check_name.setText("");
            } else {
                holder.tv_check_name.setText("查检人：" + data.getCheckUserName());
            }
            if (data.getImproveMethod() == null || data.getImproveMethod().equals("")) {
                holder.tv_measure.setText("措施:");
            } else {
                holder.tv_measure.setText("措施:"+data.getImproveMethod());
            }
            if (data.getImproveResultText() == null || data.getImproveResultText().equals("")) {
                holder.tv_effect.setText("效果:");
            } else {
                holder.tv_effect.setText("效果:"+data.getImproveResultText());
            }
            // Marks the option that matches the current flag; flag 0 leaves all three unselected.
            if (data.getEffectEvaluationFlag()==1){
                holder.ll_1.setSelected(true);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(false);
            }else if (data.getEffectEvaluationFlag()==2){
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(true);
                holder.ll_3.setSelected(false);
            }else if (data.getEffectEvaluationFlag()==3){
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(true);
            }else {
                holder.ll_1.setSelected(false);
                holder.ll_2.setSelected(false);
                holder.ll_3.setSelected(false);
            }
            // An option click stores the flag and redraws this group's adapter, which re-marks the
            // options.
            holder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setEffectEvaluationFlag(1);
                    notifyDataSetChanged();
                }
            });
            holder.ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setEffectEvaluationFlag(2);
                    notifyDataSetChanged();
                }
            });
            holder.ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setEffectEvaluationFlag(3);
                    notifyDataSetChanged();
                }
            });
            holder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Temporary save: no remark or flag checks; model true, so the row collapses
                    // on success.
                    doEffectEvaluation(true,false,data.getEffectEvaluationFlag(),data.getEffectEvaluation(),data.getId());
                }
            });
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A commit needs a remark for flags 1 and 2. doEffectEvaluation then also
                    // refuses flag 0.
                    if (data.getEffectEvaluationFlag()==1||data.getEffectEvaluationFlag()==2){
                        if (data.getEffectEvaluation()==null||data.getEffectEvaluation().equals("")){
                            showToast("部分有问题、未改进时，评价备注必填");
                            return;
                        }
                    }
                    doEffectEvaluation(true,true,data.getEffectEvaluationFlag(),data.getEffectEvaluation(),data.getId());
                }
            });
            // Prefilled after the watcher of an earlier bind is removed and before this bind's
            // watcher is added, so the prefill is not written back into any item.
            if (holder.remarkWatcher != null) {
                holder.et_remak.removeTextChangedListener(holder.remarkWatcher);
            }
            if (data.getEffectEvaluation()==null||data.getEffectEvaluation().equals("")){
                holder.et_remak.setText("");
            }else {
                holder.et_remak.setText(data.getEffectEvaluation());
            }
            // Kept on the holder so the next bind can detach it before reusing the EditText for
            // another bean. Each change stores the trimmed text.
            holder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                data.setEffectEvaluation(holder.et_remak.getText().toString().trim());
                }
            };
            holder.et_remak.addTextChangedListener(holder.remarkWatcher);
            // Badge: status 0 shows none; status 1 shows the blue temporary mark. Status 2 shows a
            // green, red or yellow badge for flags 3, 2 or 1, and none for flag 0.
            if (data.getEffectEvaluationStatus()==0){
                holder.tv_icon.setVisibility(View.GONE);
            }else {
                if (data.getEffectEvaluationStatus()==1){
                    holder.tv_icon.setVisibility(View.VISIBLE);
                    holder.tv_icon.setText("暂");
                    holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_blue));
                }else if (data.getEffectEvaluationStatus()==2){
                    if (data.getEffectEvaluationFlag()!=0){
                        holder.tv_icon.setVisibility(View.VISIBLE);
                        if (data.getEffectEvaluationFlag()==3){
                            holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_guree));
                            holder.tv_icon.setText("已改进");

                        }else if (data.getEffectEvaluationFlag()==2){
                            holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_red));
                            holder.tv_icon.setText("有问题");

                        }else if (data.getEffectEvaluationFlag()==1){
                            holder.tv_icon.setBackground(getResources().getDrawable(R.drawable.bg_status_yellow));
                            holder.tv_icon.setText("未改进");

                        }else {
                            holder.tv_icon.setVisibility(View.GONE);
                        }
                    }else {
                        holder.tv_icon.setVisibility(View.GONE);
                    }

                }else {
                    holder.tv_icon.setVisibility(View.GONE);
                }
            }

            // A null evaluator name shows just the label.
            if (data.getEffectEvaluationUserName()!=null){
                holder.tv_effect_name.setText("评价人:"+data.getEffectEvaluationUserName());
            }else {
                holder.tv_effect_name.setText("评价人:");
            }
            // If DateUtils throws while formatting the stored time, the row shows only the label.
            try {
                holder.tv_effect_time.setText("评价时间："+ DateUtils.getDateTimeByMillisecond(""+data.getEffectEvaluationUpdateTime(),"yyyy-MM-dd HH:mm:ss"));
            }catch (Exception e){
                holder.tv_effect_time.setText("评价时间：");
            }
            // Flags 1 to 3 select the improvement text for the read-only summary.
            if (data.getEffectEvaluationFlag()==1){
                holder.tv_effect_style.setText("改进情况:未改进");
            }else if (data.getEffectEvaluationFlag()==2){
                holder.tv_effect_style.setText("改进情况:部分有问题");
            }else if (data.getEffectEvaluationFlag()==3){
                holder.tv_effect_style.setText("改进情况:已改进");
            }

            if (data.getEffectEvaluation()!=null&&!data.getEffectEvaluation().equals("")){
                holder.tv_remake.setText("评价:"+data.getEffectEvaluation());
            }else {
                holder.tv_remake.setText("评价:");
            }
            // The modify popup passes model false, so a commit from it keeps the row expanded.
            holder.tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindow(data,false);
                }
            });
            // A non-null getImproveEffectEvaluatioFlagnUserName shows the second evaluation block.
            // Then status 0 offers only the append button, status 2 the read-only summary, and any
            // other status the editor. Without it, status 2 shows the summary and any other status
            // the editor.
            if (data.getImproveEffectEvaluatioFlagnUserName()!=null){
                holder.tv_effect_name2.setText("评价人:"+data.getImproveEffectEvaluatioFlagnUserName());
                holder.ll_effect_text2.setVisibility(View.VISIBLE);
                if (data.getEffectEvaluationStatus()==0){
                    holder.tv_append.setVisibility(View.VISIBLE);
                    holder.ll_effect_text.setVisibility(View.GONE);
                    holder.ll_effect_edit.setVisibility(View.GONE);
                }else {
                    holder.tv_append.setVisibility(View.GONE);
                    if (data.getEffectEvaluationStatus()==2){
                        holder.ll_effect_text.setVisibility(View.VISIBLE);
                        holder.ll_effect_edit.setVisibility(View.GONE);
                    }else {
                        holder.ll_effect_text.setVisibility(View.GONE);
                        holder.ll_effect_edit.setVisibility(View.VISIBLE);
                        if (data.getEffectEvaluationFlag()==0){
                            // When the editor opens on flag 0, binding writes flag 3 into the bean
                            // and selects the third option. A commit then sends 3 unless the user
                            // picks another option.
                            data.setEffectEvaluationFlag(3);
                            holder.ll_1.setSelected(false);
                            holder.ll_2.setSelected(false);
                            holder.ll_3.setSelected(true);
                        }else {
                            data.setEffectEvaluationFlag(data.getEffectEvaluationFlag());
                        }
                    }
                }
            }else {
                holder.ll_effect_text2.setVisibility(View.GONE);
                holder.tv_effect_name2.setText("评价人:");
                if (data.getEffectEvaluationStatus()==2){
                    holder.ll_effect_text.setVisibility(View.VISIBLE);
                    holder.ll_effect_edit.setVisibility(View.GONE);
                }else {
                    holder.ll_effect_text.setVisibility(View.GONE);
                    holder.ll_effect_edit.setVisibility(View.VISIBLE);
                    // Same default as the branch above: an unchosen flag becomes 3 while the
                    // editor is shown.
                    if (data.getEffectEvaluationFlag()==0){
                        data.setEffectEvaluationFlag(3);
                        holder.ll_1.setSelected(false);
                        holder.ll_2.setSelected(false);
                        holder.ll_3.setSelected(true);
                    }else {
                        data.setEffectEvaluationFlag(data.getEffectEvaluationFlag());
                    }
                }
            }

            // The second block's time, improvement text and remark are filled on every bind, even
            // when the block is hidden.
            try {
                holder.tv_effect_time2.setText("评价时间："+ DateUtils.getDateTimeByMillisecond(""+data.getImproveEffectEvaluationUpdateTime(),"yyyy-MM-dd HH:mm:ss"));
            }catch (Exception e){
                holder.tv_effect_time2.setText("评价时间：");
            }
            if (data.getImproveEffectEvaluationFlag()==1){
                holder.tv_effect_style2.setText("改进情况:未改进");
            }else if (data.getImproveEffectEvaluationFlag()==2){
                holder.tv_effect_style2.setText("改进情况:部分有问题");
            }else if (data.getImproveEffectEvaluationFlag()==3){
                holder.tv_effect_style2.setText("改进情况:已改进");
            }

            if (data.getImproveEffectEvaluation()!=null&&!data.getImproveEffectEvaluation().equals("")){
                holder.tv_remake2.setText("评价:"+data.getImproveEffectEvaluation());
            }else {
                holder.tv_remake2.setText("评价:");
            }

            // The append popup passes model true, so a commit from it also collapses the row.
            holder.tv_append.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindow(data,true);
                }
            });

        }
        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_evaluation2, parent, false));
        }
        /**
         * Caches the row's views. The photo list is looked up under the id rv_photo.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_fen,tv_point;
            TextView tv_number;
            TextView tv_content;
            LinearLayout ll_check;
            TextView tv_advice, tv_improve, tv_style, tv_auseAnalysis, tv_imprive_name, tv_check_name, tv_measure, tv_effect,tv_modify;
            TextView tv_memo;
            LinearLayout ll_creatpic,ll_memo, ll_advice, ll_improve;
            RecyclerView rvPhoto;
            LinearLayout ll_1,ll_2,ll_3;
            TextView tv_save,tv_sure,tv_remake;
            EditText et_remak;
            /**
             * The watcher attached in the previous bind, or null before the first bind.
             */
            TextWatcher remarkWatcher;
            TextView tv_effect_style,tv_effect_time,tv_effect_name,tv_icon;
            LinearLayout ll_effect_edit,ll_effect_text;
            TextView tv_remake2,tv_effect_style2,tv_effect_time2,tv_effect_name2, tv_append;
            LinearLayout ll_effect_text2;
            public Holder(View rootView) {
                super(rootView);
                tv_append=rootView.findViewById(R.id.tv_append);
                tv_remake2=rootView.findViewById(R.id.tv_remake2);
                tv_effect_style2=rootView.findViewById(R.id.tv_effect_style2);
                tv_effect_time2=rootView.findViewById(R.id.tv_effect_time2);
                tv_effect_name2=rootView.findViewById(R.id.tv_effect_name2);
                ll_effect_text2=rootView.findViewById(R.id.ll_effect_text2);
                tv_fen=rootView.findViewById(R.id.tv_fen);
                tv_point=rootView.findViewById(R.id.tv_point);
                tv_modify=rootView.findViewById(R.id.tv_modify);
                tv_icon=rootView.findViewById(R.id.tv_icon);
                ll_check=rootView.findViewById(R.id.ll_check);
                tv_remake=rootView.findViewById(R.id.tv_remake);
                tv_effect_style=rootView.findViewById(R.id.tv_effect_style);
                tv_effect_time=rootView.findViewById(R.id.tv_effect_time);
                tv_effect_name=rootView.findViewById(R.id.tv_effect_name);
                ll_effect_edit=rootView.findViewById(R.id.ll_effect_edit);
                ll_effect_text=rootView.findViewById(R.id.ll_effect_text);
                tv_check_name=rootView.findViewById(R.id.tv_check_name);
                et_remak=rootView.findViewById(R.id.et_remak);
                tv_sure=rootView.findViewById(R.id.tv_sure);
                tv_save=rootView.findViewById(R.id.tv_save);
                tv_imprive_name=rootView.findViewById(R.id.tv_imprive_name);
                tv_effect=rootView.findViewById(R.id.tv_effect);
                tv_measure=rootView.findViewById(R.id.tv_measure);
                tv_auseAnalysis=rootView.findViewById(R.id.tv_auseAnalysis);
                tv_style=rootView.findViewById(R.id.tv_style);
                tv_content=rootView.findViewById(R.id.tv_content);
                tv_memo=rootView.findViewById(R.id.tv_memo);
                tv_improve=rootView.findViewById(R.id.tv_improve);
                tv_advice=rootView.findViewById(R.id.tv_advice);
                tv_number=rootView.findViewById(R.id.tv_number);
                rvPhoto=rootView.findViewById(R.id.rv_photo);
                ll_creatpic=rootView.findViewById(R.id.ll_creatpic);
                ll_improve=rootView.findViewById(R.id.ll_improve);
                ll_advice=rootView.findViewById(R.id.ll_advice);
                ll_memo=rootView.findViewById(R.id.ll_memo);
                ll_1=rootView.findViewById(R.id.ll_1);
                ll_2=rootView.findViewById(R.id.ll_2);
                ll_3=rootView.findViewById(R.id.ll_3);
            }
        }
    }

}
