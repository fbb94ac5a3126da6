/*
 * Shows one review record in detail: a score summary taken from the launching Intent, a header
 * table and remark blocks fetched from the exInfo endpoint, and the check items fetched from
 * exitemuserList1, grouped by module into a two-level list. init reads the Intent extras and
 * starts both requests, and the responses fill the shared fields list, listMode, listChild and
 * checkBasicModels. CheckOneAdapt shows one row per module, and each open row builds a
 * CheckTwoAdapt for that module's items, matched by position in listChild. The agree and disagree
 * buttons open inputWindow, which sends the note to save2 when the status extra is "5" and to save
 * otherwise; both post it and close the screen on success. The "status" extra is read with equals
 * and no null check in init, the callbacks and the popup, so callers must always supply it.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import android.app.Activity;
import android.content.Intent;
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
 * 评审详情查看
 */
public class OtherCheckActivity2 extends AActivity {

    /**
     * Review id from the "exId" extra; sent as "id" to exInfo and exupdatePoint and as "exId" to
     * exitemuserList1, and forwarded to CheckBeiZhuActivity.
     */
    String exId = "";//评审编号
    /**
     * Per-user review id from the "exUserId" extra; save2 sends it as the record "id", while the
     * other requests send it as "exUserId".
     */
    String exUserId="";
    SelfHeaderAdapt2 selfHeaderAdapt;
    CheckOneAdapt checkOneAdapt;
    /**
     * Holds at most one entry, built in init only when both improver extras are present; it stays
     * null otherwise, which is why init checks it before reading element 0.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Flat item list parsed from the exitemuserList1 response; save serialises it whole as
     * "itemData" and scans it to compute "isImprove".
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header rows from exInfo; replaced by an empty list when the response has none, so the loop
     * in save always has a list to iterate.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * One entry per distinct module name, in order of first appearance; this is the data of
     * CheckOneAdapt, and index i matches listChild.get(i).
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items of each module, parallel to listMode; getData appends to both and never clears them,
     * so it relies on running once per activity instance.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Exam type from the "type" extra; init reads it with default -1 and onResume with default 0,
     * and getData sends it as "exType".
     */
    int type;
    /**
     * Parsed from the "json" extra in init and passed to getGroup; the tv_r click reads
     * getUserIsTerm from it, so it must be non-null by then.
     */
    SelfLineBean lineBean;

    /**
     * Runs on each return to the screen, so clearRed is called again every time; the type is
     * converted to text before the call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type =getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"),type+"");
    }

    @Override
    public int setlayout() {
        return R.layout.layout_other_check;
    }


    /**
     * Sets up the static parts from Intent extras, then starts getTable and getData, whose
     * callbacks fill the lists and adapters; the progress dialog opened in getData is dismissed by
     * whichever request's onFinish runs.
     */
    @Override
    public void init() {
        ll_data.setVisibility(View.GONE);
        // Statuses "4" and "5" hide the score block; any other status fills it from the sameSum,
        // score, notApplyScore, totalPoint and notApplySum extras.
        if (getIntent().getStringExtra("status").equals("4")||getIntent().getStringExtra("status").equals("5")){
            ll_data2.setVisibility(View.GONE);
        }else {
            ll_data2.setVisibility(View.VISIBLE);
            double sameSum=getIntent().getDoubleExtra("sameSum",0);
            double score=getIntent().getDoubleExtra("score",0);
            double notApplyScore=getIntent().getDoubleExtra("notApplyScore",0);
            String totalPoint =getIntent().getStringExtra("totalPoint");
            int notApplySum =getIntent().getIntExtra("notApplySum",0);
            tv_notApply.setText("不适用分("+notApplySum+"项)");
            // With no comparable items (sameSum 0) the block shows 0 and 100 and uses the raw
            // score as the percentage; for example score 85.0 shows "85.0" and "85.0%". Otherwise
            // the percentage comes from the totalPoint extra.
            if (sameSum==0){
                tv_notApplyScore.setText("0");
                tv_allSame.setText("100");
                tv_point.setText(score+"");
                tv_pointP.setText(score+"%");
            }else {
                tv_point.setText(score+"");
                tv_pointP.setText(totalPoint+"%");
                tv_notApplyScore.setText(notApplyScore+"");
                tv_allSame.setText(sameSum+"");
            }

        }
        // TypeToken gives Gson the full generic type; a missing "json" extra makes fromJson return
        // null, which the later getGroup call and the tv_r click would receive.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详  情");
        exId = getIntent().getStringExtra("exId");
        exUserId=getIntent().getStringExtra("exUserId");
        type =getIntent().getIntExtra("type", -1);
        // Passes the isMyWork extra (default 0), the header views, the status and the parsed line
        // bean to getGroup, which fills them from those values.
        getGroup(getIntent().getIntExtra("isMyWork", 0),ll_not,tv_not,tv_times,tv_name,tv_people2,tv_people4,tv_ks,tv_people,tv_people3, iv_guoqi,iv_refuse,tv_state,getIntent().getStringExtra("status"), tv_time,tv_no,type_4,lineBean,type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // Status "5" hides the improver row; otherwise it names the improver only when both
        // improver extras were supplied.
        if (getIntent().getStringExtra("status").equals("5")){
            ll_progress.setVisibility(View.GONE);
        }else {
            ll_progress.setVisibility(View.VISIBLE);
            if ( getIntent().getStringExtra("improverUserName")!=null&&getIntent().getStringExtra("improverUserId")!=null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean=new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            }
            if (selectList6!=null){
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        }
        // Both requests run in parallel and may return in either order; they write to separate
        // fields, so neither depends on the other finishing first.
        getTable();
        getData();
    }

    public void goBack(View view) {
        finish();
    }

    /**
     * One handler for the clickable views: tv_r opens the trace screen, the two ll_xia views
     * toggle collapsible sections, and the agree and disagree buttons open the note popup with
     * type 1 or 2.
     */
    @OnClick({R.id.ll_xia, R.id.tv_agree, R.id.tv_r,R.id.tv_not_agree,R.id.ll_xia2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                //留痕
                Intent intent = new Intent();
                // The trace screen gets the ids, the type, the sender, the improve organisation
                // and whether the line bean marks a multi-check.
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xia2:
                // Toggles the header table and swaps the arrow icon to match the new state.
                if (recyclerView.getVisibility() == View.GONE){
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_agree:
                inputWindow(1);
                break;
            case R.id.tv_not_agree:
                inputWindow(2);
                break;
        }
    }

    /**
     * Fetches the review header from exInfo; the response fills the three remark blocks and the
     * header table adapter.
     */
    private void getTable() {
        Map<String, String> m = new HashMap<>();
        m.put("userId", Tools.getUserid(activity));
        m.put("token", Tools.getToken(activity));
        m.put("id", exId);
        m.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, m, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                Gson gson = new Gson();
                Type type_tab = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // Only the first exUserModels entry is read, and an empty array throws a
                // JSONException inside the callback. org.json's getString turns a JSON null into
                // the text "null", which is why the checks below reject "null" as well as null and
                // "".
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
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
                // The return message is shown only for status "5"; for every other status its
                // block is hidden whatever the server sends.
                if (getIntent().getStringExtra("status").equals("5")) {
                    if (message != null && !message.equals("") && !message.equals("null")) {
                        ll_remake.setVisibility(View.VISIBLE);
                        tv_remake.setText(message);
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }
                }else {
                    ll_remake.setVisibility(View.GONE);
                }
                // The outer remarks container is hidden only when all three blocks are hidden;
                // nothing here shows it again once hidden.
                if (ll_remake.getVisibility() ==View.GONE&&ll_improve.getVisibility() ==View.GONE&&ll_message.getVisibility() ==View.GONE){
                    ll_bz.setVisibility(View.GONE);
                }
                // getString on the array returns its JSON text, which Gson parses back into
                // CheckBasicModels; a null or empty result hides the header table.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type_tab);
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the check items and groups them by module; the progress dialog shown here is also
     * dismissed by getTable's onFinish.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", ""+Tools.getHospitalId(activity));
        map.put("exType", type+ "");
        // exId is added only when non-null, but exUserId always is, so a missing extra reaches the
        // server as the text "null".
        if (exId!=null){
            map.put("exId",""+exId);
        }
        map.put("exUserId",""+exUserId);
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject object = new JSONObject(msg);
                // The whole result array is parsed into list, replacing any earlier value before
                // grouping.
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // First pass collects distinct module names in first-seen order, each opened by
                // default. Example: items with models A, B, A give listMode [A, B].
                for(int j=0;j<list.size();j++){
                    boolean group =false;
                    for(int i=0;i<listMode.size();i++){
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())){
                            group=true;
                            break;
                        }
                    }
                    if (group==false){
                        SelfOneBean selfOneBean=new SelfOneBean();
                        selfOneBean.setModel(list.get(j).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Second pass gathers each module's items in their original order; the example
                // gives listChild [[item0, item2], [item1]]. The cost is modules times items.
                for (int i=0;i<listMode.size();i++){
                    List<SelfTastBean> list2=new ArrayList<>();
                    for (int j=0;j<list.size();j++){
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())){
                            list2.add(list.get(j));
                        }
                    }
                    listChild.add(list2);
                }
                // The adapter gets listChild through its constructor and listMode through
                // setDatas, and matches them by position, so both must be complete before this
                // point.
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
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
     * 提交审核结果
     */
    private void save( String doType, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("exUserId", exUserId);
        map.put("itemData", new Gson().toJson(list));
        map.put("status", getIntent().getStringExtra("status"));
        // Improver and checker fields are added only when the matching extras are present, so
        // absent extras leave those keys out of the request.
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
        if ( doType.equals("1")){
            // The dialog was opened above, so this early return must dismiss it itself, because no
            // request runs and no onFinish follows.
            if (message.equals("")){
                showToast("请填写不通过理由");
                dismissProgressDialog();
                return;
            }
            map.put("message", message);
            map.put("improveReview", "2");
            map.put("isCommit", "1");
            map.put("isImprove", "0");
        }else {
            map.put("message", message);
            // isImprove becomes "1" at the first applicable item whose personNum differs
            // numerically from its point, then the loop stops. For example personNum "10" and
            // point "8" give "1", while "10" against "10.0" counts as equal. Items marked -1 set
            // "0", and an empty list leaves the key unset.
            for (int i=0;i<list.size();i++){
                if (list.get(i).getNotApply()==-1){
                    map.put("isImprove","0");
                }else {
                    if (Double.parseDouble(list.get(i).getPersonNum())!=Double.parseDouble(list.get(i).getPoint())){
                        map.put("isImprove","1");
                        break;
                    }else {
                        map.put("isImprove","0");
                    }
                }

            }
            map.put("isCommit", "1");
            map.put("improveReview", "1");
        }
        // Builds id and basicValue pairs from the header rows; Integer.parseInt throws on any id
        // that is not an integer.
        List<Map<String, Object>> listTab = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            p.put("basicValue", checkBasicModels.get(i).getBasicValue());
            listTab.add(p);
        }
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String msg) throws JSONException {
                // On success the screen closes, so the caller sees the result only after it
                // reloads.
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
     * 同意或拒绝退回
     */
    private void save2( String doType, String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("id", exUserId);
        map.put("doType", doType);
        map.put("message", message);
        MyHttpUtils.post(activity, "/exuser/returnBackAgreeOrRefuse", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                showToast("完成审核");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens a full-screen popup for the review note. Type 1 is agree, with an optional note; type
     * 2 is disagree, whose label gets a red asterisk and whose submit needs text. The status extra
     * then chooses save2 for "5" or save for any other status.
     */
    public void inputWindow(final int type) {
        View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit2, null);
        final PopupWindow mPopWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_text = popupWindowView.findViewById(R.id.text);
        final Button bt_yes = popupWindowView.findViewById(R.id.bt_yes);
        final Button bt_no = popupWindowView.findViewById(R.id.bt_no);
        final EditText et_msg = popupWindowView.findViewById(R.id.et_msg);
        bt_yes.setText("提交");
        tv_text.setText("审核备注");
        // Both branches set the same hint, so the two types differ only in the label.
        if (type == 2) {
            tv_text.setText(Html.fromHtml("<font color ='#ff0000'>*</font>" + "审核备注"));
            et_msg.setHint("请输入");
        } else {
            tv_text.setText("审核备注");
            et_msg.setHint("请输入");
        }
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The doType codes of the two save methods are reversed: on a non-"5" status,
                // agreeing calls save("2", ...) and disagreeing calls save("1", ...), while on
                // status "5" agree is save2("1", ...) and disagree is save2("2", ...).
                if (type == 1) {
                    if (getIntent().getStringExtra("status").equals("5")){
                        save2("1",et_msg.getText().toString().trim());
                    }else {
                        save("2",et_msg.getText().toString().trim());
                    }
                } else {
                    // A blank note keeps the popup open with a toast, and no request is sent.
                    if (et_msg.getText().toString().trim().equals("")) {
                        showToast("不通过时候建议必填");
                    } else {
                        if (getIntent().getStringExtra("status").equals("5")){
                            save2("2",et_msg.getText().toString().trim());
                        }else {
                            save("1",et_msg.getText().toString().trim());
                        }
                    }
                }
            }
        });
        // Dims the activity while the popup is showing; the dismiss listener sets alpha back to
        // 1.0 whether the popup closes by cancel or by touch outside.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, and also adds FLAG_DIM_BEHIND to it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 一级列表适配器
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        /**
         * The per-module item lists, which is the same object as the activity's listChild, indexed
         * in step with the SelfOneBean rows.
         */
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
        public void onBind(final Holder holder, final int position, final SelfOneBean data) {
            // The count is list.size(), the number of modules; for example the second of five
            // modules named X reads "2/5模块:X".
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            String numBer="<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";

            holder.tv_item_number.setText(Html.fromHtml("共" + numBer + "个查检项"));

            // An open row builds a new CheckTwoAdapt on every bind; a closed row only hides the
            // nested list and swaps the arrow.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                CheckTwoAdapt checkTwoAdapt = new CheckTwoAdapt(activity);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                checkTwoAdapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the open flag on the bean and rebinds every row, so the expanded state
                    // is kept in listMode rather than in the views.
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
            //模块
            TextView tv_group;
            //查检项个数
            TextView tv_item_number;
            //显示查检项
            LinearLayout ll_image;
            //箭头表示
            ImageView iv_group;
            //显示线
            View view_line;
            //RecycleView
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_group = itemView.findViewById(R.id.tv_group);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                ll_image = itemView.findViewById(R.id.ll_image);
                iv_group = itemView.findViewById(R.id.iv_group);
                view_line = itemView.findViewById(R.id.view_line);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);

            }
        }

    }

    /**
     * 二级列表适配器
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
        public void onBind(final Holder holder,final int position, final SelfTastBean bean) {
            holder.tv_number.setText(position+1+"、");
            holder.tv_content.setText(bean.getContent()+"(共"+bean.getPersonNum()+"分"+"）");
            //不适用是-1
            if (bean.getNotApply()==-1){
                holder.tv_fen.setVisibility(View.GONE);
                holder.tv_point.setText("不适用");
                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
            }else {
                holder.tv_fen.setVisibility(View.VISIBLE);
                holder.tv_point.setText(bean.getPoint());
                // The score is drawn in the normal colour only when its text equals personNum and
                // red otherwise; this compares text, so "10" and "10.0" differ here although save
                // treats them as equal.
                if (bean.getPersonNum().equals(bean.getPoint())){
                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                }else {
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                }

            }

            // The memo, advice and improvement sections each show only for non-empty text; advice
            // and improvement are also cleared when hidden, so a reused row shows nothing left
            // over.
            if (bean.getMemo()!=null&&!bean.getMemo().equals("")){
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(bean.getMemo());
            }else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            if (bean.getAdvice() != null&&!bean.getAdvice().equals("")) {
                holder.tv_advice.setText(bean.getAdvice());
                holder.ll_advice.setVisibility(View.VISIBLE);
            } else {
                holder.tv_advice.setText("");
                holder.ll_advice.setVisibility(View.GONE);
            }
            if (bean.getImprove() != null&&!bean.getImprove().equals("")) {
                holder.tv_improve.setText(bean.getImprove());
                holder.ll_improve.setVisibility(View.VISIBLE);
            } else {
                holder.tv_improve.setText("");
                holder.ll_improve.setVisibility(View.GONE);
            }
            // The photo strip gets a new adapter on each bind, so no photos from a reused row
            // carry over.
            holder.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            //图片
            final PhotoAdapter2 photoAdapter = new PhotoAdapter2(activity, false);
            holder.rvPhoto.setAdapter(photoAdapter);
            if (bean.getPhotosUrl() != null&&!bean.getPhotosUrl().equals("")) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                holder.ll_creatpic.setVisibility(View.VISIBLE);
                // photosUrl holds comma-separated relative paths; for example "a.jpg,b.jpg" gives
                // two thumbnails.
                photoAdapter.setDatas(Arrays.asList((bean.getPhotosUrl()).split(",")));
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int clickPosition, Object item) {
                        // Tapping a thumbnail opens the pager with every path prefixed by the base
                        // URL and starts at the tapped index.
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                            urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                        }
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", clickPosition);
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
                holder.ll_creatpic.setVisibility(View.GONE);
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            //内容
            TextView tv_content;
            //分
            TextView tv_fen;
            //整改
            TextView tv_improve;
            //建议
            TextView tv_advice;
            //评分
            TextView tv_point;
            //序号
            TextView tv_number;
            //图片
            RecyclerView rvPhoto;
            //备注
            TextView tv_memo;
            //图片区域
            LinearLayout ll_creatpic;
            //备注
            LinearLayout ll_memo;
            //整改方案
            LinearLayout ll_improve;
            //建议
            LinearLayout ll_advice;

            public Holder(View itemView) {
                super(itemView);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_improve = itemView.findViewById(R.id.tv_improve);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_number = itemView.findViewById(R.id.tv_number);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                ll_improve =itemView.findViewById(R.id.ll_improve);
                ll_advice = itemView.findViewById(R.id.ll_advice);

            }
        }
    }


    /**
     * ButterKnife fills these views from the matching ids in the activity layout; init and the
     * callbacks use them, so binding must happen before init runs.
     */
    @BindView(R.id.tv_pointP)
    TextView tv_pointP;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_allSame)
    TextView tv_allSame;
    @BindView(R.id.ll_data2)
    LinearLayout ll_data2;
    @BindView(R.id.tv_not)
    TextView tv_not;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_notApplyScore)
    TextView tv_notApplyScore;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_notApply)
    TextView tv_notApply;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
}
