/*
 * Shows the detail screen of one check record and lets the viewer approve, reject, revoke, delete
 * or urge it. init reads the record identifiers and status from the launching intent, fills the
 * header, picks the person shown in tv_progress, and then starts two requests. getTable fills the
 * remark sections and the basic-value header. getData loads the check items, groups them by model
 * into listMode and the parallel listChild, and hands them to the nested CheckOneAdapt and
 * CheckTwoAdapt lists. The action buttons open popups whose confirm paths call save, delete,
 * returnBack or promptEx, and a successful save, delete or returnBack finishes the activity; save
 * posts the items from the most recent getData response, so a submit carries whichever filter was
 * loaded last.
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The helpers used below without a definition here (activity, showToast, showProgressDialog,
 * dismissProgressDialog, getGroup, clearRed) come from AActivity or its ancestors; the annotated
 * view fields are bound by ButterKnife from the layout returned by setlayout.
 */
public class MynewCheckActivity  extends AActivity{
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_times)
    TextView tv_times;
    /**
     * Record id: sent as "id" to the exInfo and exupdatePoint requests and as "exId" to the item
     * list request.
     */
    String exId ="";
    /**
     * Key of this user's entry in the record; every request in this class sends it, under the
     * names exUserId, ids, exUserIds or id.
     */
    String exUserId ="";
    /**
     * Sent as both exType and type by getData and forwarded to CheckBeiZhuActivity; types 7 and 9
     * change how the progress person is chosen in init.
     */
    int type;
    /**
     * Holds at most one person, whose nickname is shown in tv_progress; it stays null when neither
     * the intent nor getInfo supplies one.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Items from the latest getData response, replaced wholesale on each response; save serializes
     * this list as itemData and scans it to derive isImprove.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Basic-value rows for the header list; getTable replaces a null or empty result with an empty
     * list, so save can iterate it without a null check.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * One entry per distinct model, in order of first appearance in list; it is the data set of
     * CheckOneAdapt.
     */
    List<SelfOneBean> listMode =new ArrayList<>();
    /**
     * Parallel to listMode: entry i holds every item whose model equals listMode entry i, so both
     * lists must be rebuilt together.
     */
    List<List<SelfTastBean>> listChild =new ArrayList<>();
    CheckOneAdapt checkOneAdapt;
    /**
     * Filter popup, built on first use in showPopupwindow and reused afterwards.
     */
    PopupWindow morePopwin;
    /**
     * Parsed from the "json" extra in init; passed to getGroup, and its getUserIsTerm value is
     * forwarded as isMoreCheck when tv_r is tapped.
     */
    SelfLineBean lineBean;
    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the foreground, so clearRed is repeated on every
        // return, not only on first display.
        super.onResume();
        // When the extra is missing this sets type to 0, whereas init uses -1 as its default for
        // the same extra.
        type=getIntent().getIntExtra("type",0);
        clearRed(getIntent().getStringExtra("exUserId"),type+"");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_mycheck_check;
    }

    /**
     * Order matters here: the intent extras must be read into exId, exUserId and type before
     * getTable and getData run, because both requests read those fields.
     */
    @Override
    public void init() {
        Gson gson = new Gson();
        Type lineType = new TypeToken<SelfLineBean>() {}.getType();
        // Gson returns null for a null input string, so lineBean is only populated when the
        // launcher supplies the "json" extra.
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), lineType);
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        // These three fields are read once here and then used by every request and by the tv_r
        // hand-off.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type",-1);
        // Passes the header views together with the isMyWork and status extras, lineBean and type
        // to getGroup, which fills the record header.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not,tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4,lineBean,type);
        // The header adapter is created before getTable runs, because getTable's response calls
        // setDatas on it.
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // For types 7 and 9 the person shown is the improver from the intent, or else the check
        // user from the intent, so tv_progress is filled without a request.
        if (type ==7||type ==9){
            // Both improver extras must be present; with only one of them the check user is used
            // instead.
            if (getIntent().getStringExtra("improverUserName")!=null &&getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
            }else {
                // 没有整改人时使用检查人
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("userName"));
                bean.setId(getIntent().getStringExtra("checkUserId"));
                selectList6.add(bean);
            }
            if (selectList6!=null){
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        }else {
            // For other types the improver from the intent is used when both extras are present;
            // otherwise getInfo asks the server for the improve organization's lead user and fills
            // tv_progress asynchronously.
            if (getIntent().getStringExtra("improverUserName")!=null &&getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
                if (selectList6!=null){
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            }else {
                getInfo();
            }
        }
        // The status extra is required: equals is called on it directly. Statuses "4" and "5" hide
        // the action bar ll in every case.
        if (getIntent().getStringExtra("status").equals("4") ||getIntent().getStringExtra("status").equals("5")){
            ll.setVisibility(View.GONE);
        }else {
            // Otherwise the action bar is shown only when the task-power flag is "2" or the
            // current user is the sender; for example, a sender viewing a status "1" record sees
            // the bar without the revoke button.
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId")) ) {
                ll.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("status").equals("1")){
                    tv_revoke.setVisibility(View.GONE);
                }else {
                    tv_revoke.setVisibility(View.VISIBLE);
                }
            }else {
                ll.setVisibility(View.GONE);
            }

        }
        //获取表头信息
        getTable();
        // getTable and getData run concurrently. getTable opens no progress dialog itself, but its
        // onFinish dismisses the one opened by getData, so that dialog can close when either
        // request completes.
        getData(0);
    }

    /**
     * A single handler for every bound button. Agree submits directly with save("2", ""), while
     * reject, delete and revoke first open a confirmation popup.
     */
    @OnClick({R.id.tv_delete, R.id.tv_agree, R.id.tv_not_agree,R.id.tv_revoke, R.id.ll_window, R.id.tv_r, R.id.ll_xia, R.id.ll_xia2,R.id.tv_cuiban})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_agree:
                save("2","");
                break;
            case R.id.tv_not_agree:
                inputWindow();
                break;
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.tv_r:
                // Passes the record keys, the sender, the improve organization name and lineBean's
                // term flag on to CheckBeiZhuActivity.
                Intent intent = new Intent();
                intent.putExtra("exUserId",exUserId);
                intent.putExtra("type",type);
                intent.putExtra("sendUserId",getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId",exId);
                intent.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            // Toggles the hint block and swaps the arrow: hiding the hint sets icon_shang, and
            // showing it sets icon_xia.
            case R.id.ll_xia:
                if (ll_hint.getVisibility()==View.VISIBLE){
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            // Toggles the basic-value header list; its arrow uses the opposite icons from ll_xia
            // (icon_shang while the list is visible).
            case R.id.ll_xia2:
                if (recyclerView.getVisibility()==View.GONE){
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_revoke:
                inputWindow4();
                break;
            case R.id.tv_cuiban:
                //   催办
                promptEx();
                break;
            default:
                break;

        }
    }

    //获取表头
    private void getTable() {
        // Posts exId and exUserId to exInfo; the response fills the three remark sections from
        // result.exUserModels and the header list from result.checkBasicModels.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String data) {
                Log.e(">>>>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                Gson gson = new Gson();
                Type typeA = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only the first exUserModels entry is read; a missing array, entry or key makes
                // getString throw a JSONException out of onResponse before any view is updated.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String returnApproveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String checkApproveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                // The return-approval message takes precedence over the check-approval message,
                // and tv_text labels which one is shown. The literal "null" is rejected because
                // org.json's getString returns "null" for a JSON null value.
                if (returnApproveMessage != null&&!returnApproveMessage.equals("")&&!returnApproveMessage.equals("null")) {
                    tv_remake.setText(returnApproveMessage);
                    tv_text.setText("撤回拒绝备注");
                } else
                    if (checkApproveMessage != null&&!checkApproveMessage.equals("")&&!checkApproveMessage.equals("null")){
                        tv_text.setText("检查不通过备注");
                        tv_remake.setText(checkApproveMessage);
                    }else {
                        ll_remake.setVisibility(View.GONE);
                    }

                // The check remark section is shown only for a non-empty value that is not the
                // text "null"; the improve remark below follows the same rule.
                if (checkRemark != null&&!checkRemark.equals("null")&&!checkRemark.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(checkRemark);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                if (improveRemark != null&&!improveRemark.equals("null")&&!improveRemark.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(improveRemark);
                } else {
                    ll_improve.setVisibility(View.GONE);
                }
                // The outer remark block ll_bz is hidden only when all three remark sections are
                // gone; if any one of them is visible, the block stays visible.
                if (ll_remake.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                } else {
                    ll_bz.setVisibility(View.VISIBLE);
                }

                // A null or empty result is normalized to an empty list and hides the header
                // block; otherwise the rows go to selfHeaderAdapt.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), typeA);
                if (checkBasicModels==null || checkBasicModels.size()==0){
                    checkBasicModels = new ArrayList<>();
                    ll_header.setVisibility(View.GONE);
                }else {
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
     * Loads the check items; isBad 1 adds the filter isBad=5, and any other value loads all items.
     * The filter popup calls this with 1 or 0, and init calls it with 0.
     */
    private void getData(int isBad) {
        showProgressDialog("获取评审信息中..");
        Map<String,String> params=new HashMap<>();
        params.put("hospitalId", ""+Tools.getHospitalId(activity));
        params.put("exType", ""+type);
        params.put("type", ""+type);
        // exId is sent only when non-null, but exUserId is always sent; string concatenation turns
        // a null exUserId into the text "null".
        if (exId!=null){
            params.put("exId",""+exId);
        }
        params.put("exUserId",""+exUserId);
        if (isBad==1){
            params.put("isBad","5");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserImproveList,params, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>",data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jsonObject =new JSONObject(data);
                Gson gson =new Gson();
                // The result array replaces list entirely; the grouping below rebuilds listMode
                // and listChild from scratch, which is why both are cleared first.
                List<SelfTastBean> o = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {}.getType());
                list=o;
                listChild.clear();
                listMode.clear();

                // First pass: collects each distinct model once, in order of first appearance, and
                // marks it open. For items with models A, B, A, this gives listMode [A, B].
                // getModel must not be null because equals is called on it.
                for(int i=0;i<list.size();i++){
                    boolean isHave=false;
                    for (int k=0;k<listMode.size();k++){
                        if (listMode.get(k).getModel().equals(list.get(i).getModel())){
                            isHave=true;
                            break;
                        }
                    }
                    if (!isHave){
                        SelfOneBean selfOneBean =new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Second pass: for each model, gathers the matching items in their original order.
                // For A, B, A this gives listChild [[item0, item2], [item1]], aligned by index
                // with listMode.
                for(int i=0;i<listMode.size();i++){
                    List<SelfTastBean> partenList = new ArrayList<>();
                    for(int k=0;k<list.size();k++) {
                        if (listMode.get(i).getModel().equals(list.get(k).getModel())) {
                            partenList.add(list.get(k));
                        }
                    }
                    listChild.add(partenList);
                }
                // A new adapter is built on every response, so after a reload or a filter change
                // every module starts open again.
                checkOneAdapt=new CheckOneAdapt(listChild,activity);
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
     * The type parameter shadows the field: "1" is a rejection that needs a message, and any other
     * value (the agree button passes "2") is an approval. A successful response finishes the
     * activity.
     */
    private void save(String type, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        // All items currently in list are submitted as JSON, including any edits made to the bean
        // objects after they were loaded.
        map.put("itemData", new Gson().toJson(list));
        // 状态
        map.put("status",getIntent().getStringExtra("status"));
        // The improver and check-user fields are added only when present in the intent, so absent
        // extras are omitted rather than sent as null.
        if (getIntent().getStringExtra("improverUserId")!=null){
            map.put("improverUserId",getIntent().getStringExtra("improverUserId"));
        }
        if (getIntent().getStringExtra("improverUserName")!=null){
            map.put("improverUserName",getIntent().getStringExtra("improverUserName"));
        }
        if (getIntent().getStringExtra("checkUserId")!=null){
            map.put("checkUserId",getIntent().getStringExtra("checkUserId"));
        }
        if (getIntent().getStringExtra("checkUserName")!=null){
            map.put("checkUserName",getIntent().getStringExtra("checkUserName"));
        }
        map.put("id", exId);
        // Approval path: the message is sent, the record is marked committed, and improveReview is
        // set to 1.
        if (!type.equals("1")) {
            map.put("message",message);
            // isImprove ends as "1" as soon as one applicable item (notApply not -1) has a point
            // that differs numerically from its personNum; otherwise it ends as "0". Items (10,
            // 10) and (5, 3) give "0" and then "1", so "1" is sent. With an empty list the key is
            // never set.
            for (int k = 0; k < list.size(); k++) {
                // Both values are parsed as doubles, so "10" and "10.0" count as equal here. A
                // null or non-numeric value throws NumberFormatException before any request is
                // sent.
                if (list.get(k).getNotApply()==-1 || (Double.parseDouble(list.get(k).getPersonNum()) == Double.parseDouble(list.get(k).getPoint()))) {

                }else {
                    map.put("isImprove", "1");
                    break;
                }
                map.put("isImprove", "0");
            }
            map.put("isCommit", "1");
            map.put("improveReview", 1+"");
        } else {
            // Rejection path: an empty reason shows a toast, closes the progress dialog opened
            // above and returns without posting; otherwise improveReview is set to 2 and isImprove
            // to 0.
            if (message.equals("")) {
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            }
            map.put("message", message);
            map.put("improveReview", 2+"");
            map.put("isCommit", 1+"");
            map.put("isImprove", 0+"");

        }
        List<Map<String, Object>> modelBasicList=new ArrayList<>();
        for(int k=0;k<checkBasicModels.size();k++){
            Map<String,Object> mapa = new HashMap<>();
            mapa.put("id",Integer.parseInt(checkBasicModels.get(k).getId()));
            mapa.put("basicValue",checkBasicModels.get(k).getBasicValue());
            modelBasicList.add(mapa);
        }
        // Sent to exupdatePoint; on failure the server message is shown and the screen stays open
        // so the user can retry.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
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
         * Renders one check item per row: its number within the module, its content and total
         * score, the awarded point, optional memo, advice and improvement text, and a horizontal
         * photo strip.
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

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // Numbering restarts at 1 inside each module because each module gets its own adapter
            // instance.
            holder.tv_number.setText(position+1+"、");
            holder.tv_content.setText(data.getContent()+"(共"+data.getPersonNum()+"分）");
            // Items marked notApply -1 show the not-applicable label in red and hide the points
            // unit.
            if (data.getNotApply()==-1){
                holder.tv_point.setText("不适用");
                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                holder.tv_fen.setVisibility(View.GONE);

            }else {
                holder.tv_fen.setVisibility(View.VISIBLE);
                // Compared here as strings: a point equal to personNum is drawn in the normal
                // color and anything else in red, so "10" against "10.0" is red here even though
                // save treats them as equal.
                if (data.getPersonNum().equals(data.getPoint())) {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                } else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }
                holder.tv_point.setText(data.getPoint());
                // The points unit is shown only when a point value exists.
                if (data.getPoint() != null && !data.getPoint().equals("")) {
                    holder.tv_fen.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_fen.setVisibility(View.GONE);
                }
            }
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                holder.tv_advice.setText(data.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            }

            if (data.getImprove() != null && !data.getImprove().equals("")) {
                holder.tv_improve.setText(data.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("");
                holder.ll_improve.setVisibility(View.GONE);
            }
            // A fresh layout manager and photo adapter are created on every bind, so a recycled
            // row never keeps the previous item's photos.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity,false);
            holder.rvPhoto.setAdapter(photoAdapter);
            // photosUrl is a comma-separated list of relative paths; an empty or null value hides
            // both the strip and its container.
            if (data.getPhotosUrl()!=null&&!data.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, Object data) {
                        // Tapping a photo prefixes every path with the base URL from RequestApi
                        // and opens the image pager at the tapped index.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls=new ArrayList<>();
                        for (int k=0;k<photoAdapter.getAllData().size();k++){
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(k));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", index);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            }

        }

        /**
         * Looks up each child view once per row so that onBind does not repeat the lookups.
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

            public Holder(View itemView) {
                super(itemView);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_improve = itemView.findViewById(R.id.ll_improve);
            }
        }
    }
    /**
     * One row per model module; each row holds its own CheckTwoAdapt for that module's items. Row
     * position indexes both the adapter data (listMode) and list, which getData passes in as
     * listChild.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        /**
         * Shares the same list object as the activity's listChild, so list.get(position) and
         * listChild.get(position) refer to the same module items.
         */
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list=list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfOneBean data) {
            // Shows the position out of the module count; the second of three modules with model X
            // reads "2/3模块:X".
            holder.tv_group.setText(position + 1 +"/"+listChild.size() +"模块:" +data.getModel());
            // A new child adapter is built on each bind and filled with this module's items.
            CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(checkTwoAdapt);
            checkTwoAdapt.setDatas(list.get(position));
            // The open flag lives on the SelfOneBean, so the expanded state survives rebinding and
            // scrolling; it does not survive the adapter replacement in getData.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // The item count is wrapped in a font tag so that Html.fromHtml colors just the
            // number.
            String count = "<font color ='#28C3C8'>" +listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));
            // Flips the module's open flag and rebinds every row, which also rebuilds every child
            // adapter.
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
            TextView tv_item_number;
            View view_line;
            TextView tv_group;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            }
        }
    }

    /**
     * Rejection dialog: a full-screen, focusable popup with a reason field. A non-empty trimmed
     * reason calls save("1", reason) and leaves the popup open, and a successful save then
     * finishes the activity.
     */
    public void inputWindow() {
        //自定义对话框布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        //创建弹出框
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置弹出框容器
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // The anchor is a freshly inflated, unattached layout; Gravity.CENTER with zero offsets
        // centers the content.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView titleView = view.findViewById(R.id.text);
        Button yesButton = view.findViewById(R.id.bt_yes);
        Button noButton = view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        titleView.setText("不通过理由");
        // The cancel button calls save with an empty reason, which save turns into a toast before
        // any request; the popup then closes.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save("1","");
                mPopWindow.dismiss();
            }
        });
        // An empty trimmed reason only shows a toast, and the popup stays open for input.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("不通过理由必填");
                } else {
                    save("1",et_msg.getText().toString().trim());
                }
            }
        });
        //监听
        setBackgroundAlpha(0.7f);
        // Dimming is applied when the popup is shown and undone in this listener, so every way of
        // dismissing it restores full opacity.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Dims the whole activity window by setting its alpha. Callers pass 0.7f when a popup opens
     * and 1f when it closes.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The dim-behind flag is added on every call, including the restoring call with 1f; it is
        // never cleared in this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Delete confirmation. Confirm calls delete with an empty message and then closes the popup;
     * cancel only closes it.
     */
    public void inputWindow2() {
        //自定义对话框布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        //创建弹出框
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置弹出框容器
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView titleView = view.findViewById(R.id.text);
        Button yesButton = view.findViewById(R.id.dialog_yes);
        Button noButton = view.findViewById(R.id.dialog_no);
        TextView msg = view.findViewById(R.id.dialogMsg);
        titleView.setText("提示");
        yesButton.setText("确定");
        noButton.setText("取消");
        msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
            }
        });
        // The popup closes right away while the delete request runs; the activity finishes only
        // when the response succeeds.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        //监听
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Posts exUserId as "ids" to the delete endpoint; on success it shows a toast and finishes,
     * and on failure it shows the server message and stays.
     */
    private void delete(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message",message);

        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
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
     * Sends a reminder for this user's record, with exUserId as "exUserIds"; unlike the other
     * actions it keeps the screen open after success.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                showToast("已催办");
            }
            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }
    //筛选popupwindow
    public void showPopupwindow() {
        // The popup and its two option listeners are created only once; later calls reuse them and
        // only reattach the dismiss listener and show the popup again.
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View popView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(popView);
            morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // A transparent background drawable together with outside-touchable lets a tap outside
            // the popup dismiss it.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            // The problem-items option reloads with getData(1) and updates the filter label; the
            // option below reloads everything with getData(0).
            popView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("有问题的检查项");
                    getData(1);
                    morePopwin.dismiss();
                }
            });
            popView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_filter.setText("全部检查项");
                    getData(0);
                    morePopwin.dismiss();
                }
            });
        }
        // Dims the window on each show; the dismiss listener below restores it.
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
        // Drops the popup below ll_window. This overload with a gravity argument requires API
        // level 19 or later.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }
    /**
     * Revoke dialog: a non-empty trimmed text is passed to returnBack, and the popup then closes.
     * An empty reason keeps it open.
     */
    public void inputWindow4() {
        //自定义对话框布局
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        //创建弹出框
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置弹出框容器
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // Reuses the edit-popup layout from the rejection dialog, but relabels its title, buttons
        // and hint for the revoke reason.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView titleView = view.findViewById(R.id.text);
        Button yesButton = view.findViewById(R.id.bt_yes);
        Button noButton = view.findViewById(R.id.bt_no);
        final EditText et_msg = view.findViewById(R.id.et_msg);
        titleView.setText("撤回原因");
        yesButton.setText("确定");
        noButton.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("清填写撤回理由");
                } else {
                    returnBack(et_msg.getText().toString().trim());
                    mPopWindow.dismiss();
                }
            }
        });
        //监听
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Posts the revoke reason with exUserId as "id"; a success finishes the activity, and a
     * failure shows the server message.
     */
    private void returnBack(String message) {
        showProgressDialog("请稍等..");

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.returnBack, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                Log.e(">>>>>>>", data);
                showToast(data);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                showToast("撤回成功");
                finish();
            }
            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }
    /**
     * Fallback for choosing the progress person: fetches the organization named by the
     * improveOrgId extra and shows its lead user in tv_progress.
     */
    public void getInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String data) {
                // A failure is only logged, so tv_progress keeps whatever text it had and
                // selectList6 stays null.
                Log.e(">>>>>", data);

            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject jsonObject =new JSONObject(data);
                // The lead is used only when leadUserId is non-empty and not the text "null";
                // otherwise the response changes nothing.
                if (jsonObject.getJSONObject("result").getString("leadUserId")!=null &&!jsonObject.getJSONObject("result").getString("leadUserId").equals("")
                        &&!jsonObject.getJSONObject("result").getString("leadUserId").equals("null") ){
                    selectList6 =new ArrayList<>();
                    HospitalUserBean bean=new HospitalUserBean();
                    bean.setNickname(jsonObject.getJSONObject("result").getString("leadUserName"));
                    bean.setId(jsonObject.getJSONObject("result").getString("leadUserId"));
                    selectList6.add(bean);
                    if (selectList6!=null){
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }

                }
            }

            // Nothing to dismiss here, because getInfo opens no progress dialog.
            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Public with a single View parameter, the signature a layout onClick attribute requires; it
     * just closes the screen.
     */
    public void goBack (View view){
        finish();
    }
}
