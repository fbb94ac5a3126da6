/*
 * Shows the detail screen of one multi-person check record. Header views are filled from intent
 * extras and from a SelfLineBean parsed from the json extra; two requests then load the checklist
 * items and the list of participating users. getData posts to the term check list endpoint either
 * for the current user's own items (onlyMine 1) or for every participant's items (onlyMine 0), and
 * regroups the returned items by model into listMode and the parallel listChild. CheckOneAdapt
 * renders one collapsible row per model, nesting CheckTwoAdapt for own items, or CheckTwoAdapt2
 * with OtherCheckAdapt for all items; these nested adapters read the activity's onlyMine and
 * listChild directly. A filter popup switches onlyMine and reloads, the urge and delete actions
 * post exUserId to their endpoints, and a successful delete closes the screen.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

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
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.adapter.SelfGroupAdapt2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.GroupCheckBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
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

public class NoMyCheckingActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;      //多人检查标题
    @BindView(R.id.tv_time)
    TextView tv_time;       //时间
    @BindView(R.id.tv_state)
    TextView tv_state;      //状态
    @BindView(R.id.tv_name)
    TextView tv_name;


    @BindView(R.id.iv_header)
    ImageView iv_header;        //下拉框图
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;       //提示
    @BindView(R.id.ll_remake)
            LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id. iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id. tv_progress)
    TextView tv_progress;       //改进人

    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;        //驳回

    @BindView(R.id. ll_not)
    LinearLayout ll_not;

    @BindView(R.id. tv_not)
    TextView tv_not; //不信合格原因
    @BindView(R.id.  tv_ks)
    TextView tv_ks; //科室名

    @BindView(R.id.  tv_people)
    TextView tv_people;//总分数

    @BindView(R.id.tv_people2)
    TextView tv_people2;

    @BindView(R.id.tv_people3)
    TextView tv_people3; //人数

    @BindView(R.id.tv_people4)
    TextView tv_people4;

    @BindView(R.id.  type_4)
    TextView type_4;

    @BindView(R.id. tv_no)
    TextView tv_no;

    @BindView(R.id. tv_times)
    TextView tv_times;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;


    @BindView(R.id. ll)
    LinearLayout  ll;

    @BindView(R. id. tv_r )
    TextView  tv_r;

    @BindView(R.id. ll_progress)
    LinearLayout  ll_progress;
    @BindView(R.id. ll_message)
    LinearLayout  ll_message;
    @BindView(R.id.  ll_improve)
    LinearLayout  ll_improve;
    @BindView(R.id.  ll_bz)
    LinearLayout  ll_bz;
    @BindView(R.id.  tv_improve)
    TextView  tv_improve;
    @BindView(R.id.tv_message)
    ImageView  tv_message;
    @BindView(R.id.ll_header)
    LinearLayout  ll_header; //头布局，检查表
    @BindView(R.id.ll_window)
    LinearLayout  ll_window;
    @BindView(R.id.  tv_filter)
    TextView  tv_filter;

    @BindView(R.id.tv_cuiban)//催办
    TextView  tv_cuiban;

    @BindView(R. id. tv_delete)
    TextView  tv_delete;

    @BindView(R.id.tv_return)
    TextView  tv_return;


    /**
     * Filter mode shared by getData and CheckOneAdapt.onBind: 1 requests and renders only the
     * current user's items, 0 requests and renders every participant's items. It is set to 1 in
     * init and changed only by the two rows of the filter popup, each of which reloads right after
     * setting it.
     */
    int onlyMine;

     /**
      * Check type taken from the intent; getData sends it as exType, the leave-trace click
      * forwards it, and onResume passes it as a string to clearRed.
      */
     int   type;
    /**
     * Adapter for the header checklist in recyclerView; getData fills it with checkBasicModels
     * when the response carries any.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Adapter for the participant list in recyclerView2; getAllPeople fills it, and init decides
     * from the status extra whether it is built with true or false.
     */
    SelfGroupAdapt2 selfGroupAdapt;

    /**
     * Filter popup, built on the first showPopupwindow call and reused afterwards, so its click
     * listeners are attached only once.
     */
    PopupWindow morePopwin ;
    /**
     * Parsed from the json extra in init; isTermCollectIsStart takes part in choosing the group
     * adapter mode and getUserIsTerm is forwarded when tv_r is clicked.
     */
    SelfLineBean  lineBean;
    /**
     * Holds at most one user, built only when a non-empty improverUserId extra is present; it
     * stays null otherwise, and init uses that null to hide ll_progress.
     */
    List<HospitalUserBean> selectList6;
    String exId = "";
    /**
     * Record id sent with every request this screen makes: as exUserId to the list endpoints, as
     * exUserIds to the urge call and as ids to the delete call.
     */
    String exUserId = "";

    /**
     * Runs each time the screen returns to the foreground, so clearRed is called on every resume
     * and not only on first open; type is reread here with a default of 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type =getIntent().getIntExtra("type",0);
        clearRed(getIntent().getStringExtra("exUserId"),type + "");
    }

    @Override
    public void init() {
        // The json extra is expected to hold a SelfLineBean; its fields are read again later in
        // init and when tv_r is clicked.
        lineBean =new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());

        // tv_r becomes the visible white header action that opens CheckBeiZhuActivity from
        // onViewClicked.
        tv_return.setVisibility(View.GONE);
        // The label matches the initial onlyMine value of 1 set at the end of init, so the filter
        // text and the first request agree.
        tv_filter.setText("我的检查项");

        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId=getIntent().getStringExtra("exId");
        exUserId=getIntent().getStringExtra("exUserId");
        type =getIntent().getIntExtra("type",-1);
        // Hands the header views, the isMyWork extra (default 0), the status extra, lineBean and
        // type to the inherited getGroup.
        getGroup(getIntent().getIntExtra("isMyWork",0),ll_not,tv_not,tv_times,tv_name,tv_people2,tv_people4,tv_ks,tv_people,tv_people3,iv_guoqi,iv_refuse,tv_state,getIntent().getStringExtra("status"),tv_time,tv_no,type_4,lineBean,type);

        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The improver row is filled only when improverUserId is non-null and non-empty. For
        // example, an id of "7" with name "A" produces one HospitalUserBean and shows "A"; an
        // empty id leaves selectList6 null and hides ll_progress.
        if (getIntent().getStringExtra("improverUserId")!=null && !getIntent().getStringExtra("improverUserId").equals("")) {
            selectList6=new ArrayList<>();
            HospitalUserBean b = new HospitalUserBean();
            b.setNickname(getIntent().getStringExtra("improverUserName"));
            b.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(b);
        }else{
            tv_progress.setText("");
        }

        // get(0) reads the single entry added just above, since selectList6 is only ever created
        // with one element.
        if (selectList6!=null){
            tv_progress.setText(selectList6.get(0).getNickname());
        }else {

            ll_progress.setVisibility(View.GONE);
        }
        // The status extra must be present, because equals is called on it. The group adapter is
        // built with true when status is "1", or when status is "12" and term collection has not
        // started; for example, status "12" with isTermCollectIsStart false gives true, and status
        // "12" with it true gives false.
        if (getIntent().getStringExtra("status").equals("1") || (getIntent().getStringExtra("status").equals("12") && !lineBean.isTermCollectIsStart())) {
            selfGroupAdapt = new SelfGroupAdapt2(activity, true);
        }else {
            selfGroupAdapt = new SelfGroupAdapt2(activity, false);
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);
        // ll is shown when the user's task power is "2" or when the current user id equals the
        // sendUserId extra; otherwise it is hidden.
        if(Tools.getHasTaskPower(activity).equals("2") ||Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))){
            ll.setVisibility(View.VISIBLE);
        }else {
            ll.setVisibility(View.GONE);
        }
        // Both loads start here and run independently: getData fills the header and the module
        // list, getAllPeople fills selfGroupAdapt, so the order of their responses does not
        // matter.
        onlyMine = 1;
        getData();
        getAllPeople();
    }


    /**
     * Closes the screen without setting a result.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Dispatches header and action clicks; tv_cuiban and tv_delete are the only branches that talk
     * to the server, and tv_delete first asks for confirmation.
     */
    @OnClick({ R.id.ll_xia,R.id.ll_xia2,R.id.tv_r,R.id.tv_cuiban,R.id.ll_window,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_cuiban: //催办
                promptEx();
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.ll_xia:
                // Toggles the hint block and flips the arrow icon so it shows up while expanded
                // and down while collapsed.
                if(ll_hint.getVisibility()==View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                }else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Same toggle for the header checklist; here the arrow lives on tv_message.
                if(recyclerView.getVisibility()==View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);

                }
                break;
            case R.id.tv_r:
                // Forwards this record's identifiers, type, sender and improver organisation to
                // CheckBeiZhuActivity, plus lineBean.getUserIsTerm as isMoreCheck.
                Intent intent=new Intent();
                intent.putExtra("exUserId",exUserId);
                intent.putExtra("type",type);
                intent.putExtra("sendUserId",getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId",exId);
                intent.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));

                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Raw items of the last response; getData replaces it on each load.
     */
    List<SelfTastBean>  list = new ArrayList<>();
    List<CheckBasicModels>  checkBasicModels = new ArrayList<>();

    /**
     * Distinct module names in first-seen order; each SelfOneBean carries the open flag that
     * CheckOneAdapt toggles.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Parallel to listMode: listChild.get(i) holds the items whose model equals listMode.get(i).
     * CheckTwoAdapt2 sums these sizes to number items across modules, so the two lists must stay
     * aligned.
     */
    List<List<SelfTastBean>> listChild  = new ArrayList<>();
    CheckOneAdapt checkOneAdapt;

    /**
     * Builds the request for the current filter, then rebuilds listMode and listChild from the
     * response and replaces the module adapter.
     */
    private void getData(){
        showProgressDialog("获取信息中..");
        Map<String,String> map = new HashMap<>();

        String url ;
        // Both modes use the same endpoint; own-items mode sends userId and isCollect false
        // without exId, while all-items mode sends isCollect true and adds exId only when it is
        // non-null.
        if(onlyMine == 1){
            map.put("hospitalId", "" + Tools.getHospitalId(activity));
            map.put("exType", "" + type);
            map.put("userId", Tools.getUserid(activity));
                  map.put("exUserId",  ""   + exUserId);
                  map.put("isCollect", "false");
             map.put("userId", "" +  Tools.getUserid(activity));
            url = RequestApi.termCheckList;

        }else{
            //1,只要收藏项
                 map.put("hospitalId", "" + Tools.getHospitalId(activity));
                map.put("exType", "" + type);
            if (exId != null){
                 map.put("exId", "" + exId);
            }
                map.put("exUserId",  ""   + exUserId);
                map.put("isCollect", "true");
            url = RequestApi.termCheckList;
        }
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String ret) throws JSONException {
                JSONObject jsonObject = new JSONObject(ret);
                // The shared lists are cleared before regrouping so switching filters does not
                // append to the previous grouping; CheckOneAdapt keeps a reference to listChild,
                // so it is refilled in place rather than reassigned.
                listMode.clear();
                listChild.clear();
                list.clear();//清空检查表
                if (onlyMine==1){
                    // The result object must contain remarks, or getString throws a JSONException
                    // and nothing below runs.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    String remarks  = jsonObject1.getString("remarks");
                    ll_improve.setVisibility(View.GONE);
                    ll_remake.setVisibility(View.GONE);
                    // A JSON null read through getString arrives as the text "null", so that text
                    // is treated like an empty remark and hides ll_message.
                    if (remarks !=null && !remarks.equals("null") && !remarks.equals("")){
                        ll_message.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(remarks);
                    }else{
                        ll_message.setVisibility(View.GONE);
                    }
                    // ll_remake and ll_improve are both hidden just above, so ll_bz ends up hidden
                    // exactly when there are no remarks.
                    if(ll_remake.getVisibility()==View.GONE &&  ll_improve.getVisibility()==View.GONE && ll_message.getVisibility()==View.GONE){
                        ll_bz.setVisibility(View.GONE);
                    }

                    checkBasicModels = new Gson().fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModels>>() {
                    }.getType());
                    // An empty or missing header checklist hides ll_header instead of showing an
                    // empty list.
                    if (checkBasicModels==null || checkBasicModels.size()==0){
                        ll_header.setVisibility(View.GONE);
                    }else {
                        ll_header.setVisibility(View.VISIBLE);

                        selfHeaderAdapt.setDatas(checkBasicModels);
                    }

                    list =new Gson().fromJson(jsonObject.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());

                    // Collects each distinct model once, keeping the order of first appearance.
                    // For example, items with models A, B, A give listMode [A, B], and the next
                    // loop gives listChild [[item1, item3], [item2]].
                    for(int i=0;i<list.size();i++){
                        boolean  b =false;
                        for(int j=0;j<listMode.size();j++){
                            if( listMode.get(j).getModel().equals(list.get(i).getModel())){
                                b = true;
                                break;
                            }
                        }
                        if (b==false){
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(list.get(i).getModel());
                            // New modules start expanded, so each group's children are rendered on
                            // the first bind.
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }
                    for(int i=0;i<listMode.size();i++){
                        List<SelfTastBean>  listt = new ArrayList<>();
                        for(int j=0;j<list.size();j++){
                            if( listMode.get(i). getModel().equals( list.get(j).getModel()) ){
                                listt.add(list.get(j));
                            }
                        }
                        listChild.add(listt);
                    }
                    // A new module adapter is created on every load, which also discards the open
                    // or closed state of the previous one.
                    checkOneAdapt = new CheckOneAdapt(listChild,activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                }else{
                    list =new Gson().fromJson(jsonObject.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());

                    // Drops each participant entry whose item list is null or empty; j is
                    // decremented after a removal because the next entry shifts into the same
                    // index. For example, entries [x, empty, y] become [x, y] with y still
                    // checked.
                    for (int i = 0; i<list.size(); i++) {
                        for (int j = 0; j < list.get(i).getExUserTermModels().size(); j++) {
                            if (list.get(i).getExUserTermModels().get(j).getExItemUserModels() == null || list.get(i).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                                list.get(i).getExUserTermModels().remove(j);
                                j--;
                            }
                        }
                    }

                    // Same grouping by model as in the own-items branch, applied to the pruned
                    // list.
                    for(int i=0;i<list.size();i++){
                        boolean  b =false;
                        for(int j=0;j<listMode.size();j++){
                            if( listMode.get(j).getModel().equals(list.get(i).getModel())){
                                b = true;
                                break;
                            }
                        }
                        if (b==false){
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(list.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }
                    for(int i=0;i<listMode.size();i++){
                        List<SelfTastBean>  listt = new ArrayList<>();
                        for(int j=0;j<list.size();j++){
                            if( listMode.get(i). getModel().equals( list.get(j).getModel()) ){
                                listt.add(list.get(j));
                            }
                        }
                        listChild.add(listt);
                    }
                    checkOneAdapt = new CheckOneAdapt(listChild,activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                }
            }
            @Override
            public void onFinish() {

                // Closes the progress dialog opened at the start of getData.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup for deleting the record, and dims the window until
     * the popup is dismissed.
     */
    public void inputWindow2() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                -1, -1, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes =  (Button) contentView
                .findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView
                .findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);


        text.setText("提示");
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");


        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletes with an empty message; the popup closes at once while the
                // request runs, and the dismiss listener restores full brightness.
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

    // 催办
    private void promptEx(){
        // Sends an urge for this record, with exUserId as exUserIds together with the user id and
        // token; success only shows a toast.
        showProgressDialog("请稍等..");
        Map<String,String> map =new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token",Tools.getToken(activity));
        map.put("exUserIds",exUserId);

        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String ret) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes the record by sending exUserId as ids with the given message; on success it closes
     * this screen, so callers must not touch its views afterwards.
     */
    private   void  delete(String  message){
        showProgressDialog("请稍等..");
        Map<String,String> map =new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token",Tools.getToken(activity));
        map.put("ids",exUserId);
        map.put("message",message);

        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String ret) throws JSONException {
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
     * Sets the whole window's alpha with dimming enabled; the popups call it with 0.7 while they
     * are open and with 1 from their dismiss listeners.
     */
    public void  setBackgroundAlpha(float f){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds the filter popup on the first call only. Its two rows set tv_filter and onlyMine,
     * reload through getData and close the popup; ll_half selects own items and ll_all selects all
     * items.
     */
    public  void  showPopupwindow(){
        if(morePopwin==null){
            morePopwin = new PopupWindow();
            View  contentView = LayoutInflater.from(this).inflate(R.layout.popup_filter,null);
            morePopwin.setContentView(contentView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            TextView  tv_tv2= (TextView) contentView.findViewById(R.id. tv_tv2);
            tv_tv2.setText("我的检查项");
            // 0xffffff has a zero alpha byte, so this background is fully transparent; the popup
            // is given a background drawable in addition to setOutsideTouchable.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
            contentView.findViewById(R.id.  ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("我的检查项");
                    onlyMine = 1;
                    getData();
                    morePopwin.dismiss();
                }
            });
            contentView.findViewById(R.id.  ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_filter.setText("全部检查项");
                    onlyMine = 0;
                    getData();//展示全部项目清单
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        // The dismiss listener is set again on every show; it only restores the window alpha, so
        // replacing it is harmless.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Drops the popup below ll_window with no offset.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }


    // 获取用户列表
    List<GroupCheckBean> groupCheckBeen;
    /**
     * Loads the participants of this record and hands them to selfGroupAdapt, which init creates
     * before this call is made.
     */
    private void getAllPeople() {
        Map<String,String> map =new HashMap<>();

        map.put("token",Tools.getToken(activity));
        map.put("userId",Tools.getUserid(activity));
        map.put("exUserId",  ""   + exUserId);

        MyHttpUtils.post(activity, RequestApi.checkUserList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error_msg) {
                Log.e(">>>>", error_msg);
                showToast(error_msg);
            }

            @Override
            public void onResponse(String ret) throws JSONException {
                // The empty list is immediately replaced by the Gson result.
                groupCheckBeen =new ArrayList<>();
                JSONObject jsonObject = new JSONObject(ret);
                Gson gson = new Gson();
                groupCheckBeen = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<GroupCheckBean>>() {
                }.getType());
                selfGroupAdapt.setDatas(groupCheckBeen);
            }

            @Override
            public void onFinish() {
            }
        });

    }




    @Override
    public int setlayout() {
        // Layout resource id supplied to the inherited activity setup.
        return R.layout.layout_my_checking;
    }

    /**
     * Outer adapter with one row per module; its data is listMode and its list field is the
     * parallel listChild, so the position of a row indexes both.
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
        public void onBind(Holder holder, final int position, final SelfOneBean data) {

            // Header text has the form position/total plus the module name; for example, the first
            // of three modules named X reads "1/3模块:X".
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // The item count is wrapped in a coloured font tag and rendered through Html.fromHtml.
            String coun_item = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + coun_item + "个查检项"));

            // onlyMine is read from the activity when binding, not when the adapter is built, so the
            // child adapter type follows the current filter: CheckTwoAdapt for the user's own
            // items, CheckTwoAdapt2 for all items.
            if(onlyMine==1){//本人
                // Each bind of an open module creates a fresh child adapter and layout manager;
                // closed modules hide the child list and its divider and show the closed arrow.
                if( data.getOpen()){
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    checkTwoAdapt.setDatas(list.get(position));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                }else{
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }else{
                 if( data.getOpen()){
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt2  checkTwoAdapt = new CheckTwoAdapt2(activity,position);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    checkTwoAdapt.setDatas(list.get(position));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                }else{
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }
            // Flips the module's open flag and rebinds every row, which recreates the child
            // adapters of all open modules.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( !data.getOpen()){
                        data.setOpen(true);
                    }else{
                        data.setOpen(false);
                    }
                    notifyDataSetChanged();
                }
            });
            }

        /**
         * Child adapter for own-items mode; each row shows one of the user's items with its score,
         * memo, advice, improvement and photos.
         */
        public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
            Activity activity;

            public CheckTwoAdapt(Activity activity) {
                super(activity);
                this.activity = activity;
            }

            @Override
            public CheckTwoAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview_child2, parent, false));
            }

            @Override
            public void onBind(CheckTwoAdapt.Holder holder, final int position, SelfTastBean data) {
                // Numbering restarts at 1 inside each module, unlike CheckTwoAdapt2.
                holder.tv_number.setText((position + 1) + "、");
                holder.tv_content.setText(data.getContent() + "(共" + data.getPersonNum() + "分）");
                // A notApply of -1 replaces the score with a fixed red label and hides tv_fen.
                if (data.getNotApply() == -1) {//不适用
                    holder.tv_point.setText("不适用");
                    holder.tv_fen.setVisibility(View.GONE);
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }else{
                    holder.tv_fen.setVisibility(View.VISIBLE);
                    // The score is coloured bg_normal only when point is non-empty and equals
                    // personNum; for example, personNum "5" with point "5" is bg_normal, and point
                    // "3" is red. An empty point is red with tv_fen hidden.
                    if (data.getPoint() != null && !data.getPoint().equals("") && data.getPersonNum().equals(data.getPoint())) {//符合
                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {//不符合
                        if(data.getPoint()==null || data.getPoint().equals("")){
                            holder.tv_fen.setVisibility(View.GONE);
                        }
                        if(data.getPoint()==null || data.getPoint().equals("")){
                            holder.tv_fen.setVisibility(View.GONE);
                        }
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    }
                    holder.tv_point.setText(data.getPoint());
                }

                // Each optional section is shown only for non-null, non-empty text; advice and
                // improvement also clear their text when hidden, so a recycled row shows no stale
                // text.
                if(data.getMemo()!=null && !data.getMemo().equals("")){
                    holder.ll_memo.setVisibility(View.VISIBLE);
                    holder.tv_memo.setText(data.getMemo());
                }else{
                    holder.ll_memo.setVisibility(View.GONE);
                }

                if(data.getAdvice()!=null && !data.getAdvice().equals("")){
                    holder.tv_advice.setText(data.getAdvice());
                    holder.ll_advice.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_advice.setText("");
                    holder.ll_advice.setVisibility(View.GONE);
                }

                if(data.getImprove()!=null && !data.getImprove().equals("")){
                    holder.tv_improve.setText(data.getImprove());
                    holder.ll_improve.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_improve.setText("");
                    holder.ll_improve.setVisibility(View.GONE);
                }

                // photosUrl is a comma-separated list of relative paths; for example,
                // "a.jpg,b.jpg" shows two photos, and tapping one opens the pager with both paths
                // prefixed by the base URL, starting at the tapped index.
                holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity,false);
                holder.rvPhoto.setAdapter(photoAdapter);
                if (data.getPhotosUrl()!=null && !data.getPhotosUrl().equals("")){
                    holder.rvPhoto.setVisibility(View.VISIBLE);
                    holder.ll_creatpic.setVisibility(View.VISIBLE);
                    photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));

                    photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, Object item) {
                            Intent intent = new Intent( activity,ImagePagerActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            // The viewer list is built from all of the adapter's photos rather
                            // than only the tapped one, so swiping in the pager reaches the
                            // others.
                            for(int j=0;j<photoAdapter.getAllData().size();j++){
                                list.add( RequestApi.getBaseUrl()  +  photoAdapter.getAllData().get(j));
                            }
                            intent.putExtra("image_urls", list);
                            intent.putExtra("image_index", pos);
                            activity.startActivity(intent);
                        }
                    });
                }else{
                    holder.rvPhoto.setVisibility(View.GONE);
                    holder.ll_creatpic.setVisibility(View.GONE);
                }
            
            }

            /**
             * Holds the views of one own-item row, looked up once when the row is created.
             */
            class Holder extends RecyclerView.ViewHolder {

                TextView tv_content;
                TextView tv_improve;
                TextView tv_advice;
                TextView tv_point;
                TextView tv_number;
                TextView tv_fen;
                RecyclerView rvPhoto;
                TextView tv_memo;
                LinearLayout ll_creatpic;
                LinearLayout ll_memo;
                LinearLayout ll_advice;
                LinearLayout ll_improve;

                public Holder(View view) {
                    super(view);
                    tv_content = view.findViewById(R.id.tv_content);
                    tv_improve = view.findViewById(R.id.tv_improve);
                    tv_advice = view.findViewById(R.id.tv_advice);
                    tv_point = view.findViewById(R.id.tv_point);
                    tv_number = view.findViewById(R.id.tv_number);
                    tv_fen = view.findViewById(R.id.tv_fen);
                    rvPhoto = view.findViewById(R.id.rv_photo);
                    tv_memo = view.findViewById(R.id.tv_memo);
                    ll_creatpic = view.findViewById(R.id.ll_creatpic);
                    ll_memo = view.findViewById(R.id.ll_memo);
                    ll_advice = view.findViewById(R.id. ll_advice);
                    ll_improve = view.findViewById(R.id. ll_improve);
                }
            }
        }

        /**
         * Holds the views of one module row, including the nested list that receives the
         * per-module child adapter.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            View  view_line;
            TextView tv_group;
            LinearLayout ll_image;
            ImageView  iv_group;
            MyRecycleView myRecycleView;

            public Holder(View view) {
                super(view);
                tv_item_number = view.findViewById(R.id.tv_item_number);
                view_line = view.findViewById(R.id.view_line);
                tv_group = view.findViewById(R.id.tv_group);
                ll_image = view.findViewById(R.id.ll_image);
                iv_group = view.findViewById(R.id.iv_group);
                myRecycleView = view.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Child adapter for all-items mode; index is the module position, used for numbering across
     * modules and passed down to OtherCheckAdapt.
     */
    public class CheckTwoAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt2.Holder> {
        Activity activity;
        int index;
        public CheckTwoAdapt2(Activity activity,int index) {
            super(activity);
            this.activity = activity;
            this.index=index;
        }

        @Override
        public CheckTwoAdapt2.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check2_all, parent, false));
        }

        @Override
        public void onBind(CheckTwoAdapt2.Holder holder, final int position, SelfTastBean data) {
            // Converts the position inside the module into a running number by adding the sizes of
            // all earlier modules in listChild. For example, with module sizes 3 and 2, the first
            // item of module 1 gets 0 + 3 = 3 and is labelled "4、".
            int  pl = position;
            for(int i=0;i<index;i++){
                pl = pl +  listChild.get(i).size();
            }
            holder.tv_content.setText((pl + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");

            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            // Each item nests a list of participant entries, rendered by a fresh OtherCheckAdapt
            // that receives the module index.
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity,index);
            holder.rv_item.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(data.getExUserTermModels());

        }

        /**
         * Holds the item title and the nested list; tv_memo is looked up but not written by
         * onBind.
         */
        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rv_item;
            TextView  tv_content;
            TextView  tv_memo;
            public Holder(View view) {
                super(view);
                rv_item =  view.findViewById(R.id. rv_item);
                tv_content =  view.findViewById(R.id. tv_content);
                tv_memo =  view.findViewById(R.id. tv_memo);
            }
        }
    }



    /**
     * Adapter with one row per participant's entry for an item, reading only the first element of
     * that entry's item list.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {

        Activity activity;
        TakePhoto2 takePhoto;
        int index;

        public OtherCheckAdapt(Activity activity,int index) {
            super(activity);
            this.activity = activity;
            this.index=index;
        }

        @Override
        public OtherCheckAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check3, parent, false));
        }

        @Override
        public void onBind(OtherCheckAdapt.Holder holder, final int position, SelfTastBean data) {

            // The row is labelled with the participant's user name after a fixed prefix.
            holder.tv_chech_name.setText("来自:" + data.getUserName());
            // Entries without items hide ll_item; getData's all-items branch has already removed
            // such entries before this adapter receives them.
            if (data.getExItemUserModels()==null || data.getExItemUserModels().size()==0){
                holder.ll_item.setVisibility(View.GONE);
            }else {
                holder.ll_item.setVisibility(View.VISIBLE);
                // The first item's improve text goes into tv_advice and its advice text into
                // tv_problem; each block hides and clears when its text is null or empty.
                if(data.getExItemUserModels().get(0).getImprove()!=null && !data.getExItemUserModels().get(0).getImprove().equals("")){
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                }else{
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }

                if(data.getExItemUserModels().get(0).getAdvice()!=null && !data.getExItemUserModels().get(0).getAdvice().equals("")){
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                }else{
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }

                // A notApply of -1 shows the fixed red label; otherwise the score text and tv_fen
                // appear only when point is non-empty.
                if (data.getExItemUserModels().get(0).getNotApply() == -1) {
                    holder.tv_point.setText("不适用");
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    holder.tv_fen.setVisibility(View.GONE);
                } else {
                    if (data.getExItemUserModels().get(0).getPoint()!=null &&  !data.getExItemUserModels().get(0).getPoint().equals("")){
                        holder.tv_fen.setVisibility(View.VISIBLE);
                        holder.tv_point.setText(data.getExItemUserModels().get(0).getPoint());
                    }else{
                        holder.tv_fen.setVisibility(View.GONE);
                        holder.tv_point.setText("");
                    }

                    // The colour is chosen separately from the text: bg_normal when personNum
                    // equals point, red otherwise, which includes an empty point.
                    if ( data.getExItemUserModels().get(0).getPersonNum().equals(data.getExItemUserModels().get(0).getPoint())){
                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                    }else {
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                // A new TakePhoto2 is wired to this row's photo list and counter on every bind and
                // replaces the field's previous value. take2 receives the row position and the
                // module index, then each comma-separated photo path, or a single empty string
                // when there are none, is passed to ComprossBit.
                takePhoto = new TakePhoto2(holder. rvPhoto,activity,holder  .tv_pic_num,null,null,null,null);
                takePhoto.take2(position,index);
                if(data.getExItemUserModels().get(0).getPhotosUrl()!=null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")){
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    for (int i=0;i< data.getExItemUserModels().get(0).getPhotosUrl().split(",").length; i++){
                        takePhoto.ComprossBit( data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                }else{
                    takePhoto.ComprossBit( "");
                    holder.  ll_picture2.setVisibility(View.GONE);
                }
            }

            // Both edit icons are hidden on every row, whatever the branch taken above.
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_edit2.setVisibility(View.GONE);
        }

        /**
         * Holds the views of one participant row; ll_text is looked up but not written by onBind.
         */
        class Holder extends RecyclerView.ViewHolder {
            ImageView iv_edit;
            ImageView iv_edit2;
            LinearLayout  ll_item;
            TextView tv_fen;
            TextView tv_chech_name;
            TextView tv_pic_num;
            LinearLayout ll_text;
            RecyclerView rvPhoto;
            TextView tv_point;
            TextView tv_problem;
            TextView tv_advice;
            RelativeLayout ll_tvAdvice;
            RelativeLayout ll_tvProblem;
            LinearLayout ll_picture2;

            public Holder(View view) {
                super(view);
                iv_edit = view.findViewById(R.id.iv_edit);
                iv_edit2 = view.findViewById(R.id.iv_edit2);
                ll_item = view.findViewById(R.id.ll_item);
                tv_fen = view.findViewById(R.id.tv_fen);
                tv_chech_name = view.findViewById(R.id.tv_chech_name);
                tv_pic_num = view.findViewById(R.id.tv_pic_num);
                ll_text = view.findViewById(R.id.ll_text);
                rvPhoto = view.findViewById(R.id.rv_photo);
                tv_point = view.findViewById(R.id.tv_point);
                tv_problem = view.findViewById(R.id.tv_problem);
                tv_advice = view.findViewById(R.id.tv_advice);
                ll_tvAdvice = view.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = view.findViewById(R.id.ll_tvProblem);
                ll_picture2 = view.findViewById(R.id.ll_picture2);
            }
        }
    }



}
