/*
 * Shows the detail screen of one inspection sheet assignment, identified by the exId, exUserId and
 * type extras, together with its status, deadline, remarks and grouped check items. init reads the
 * launch extras, decodes a SelfLineBean from the json extra and fills the header views. It then
 * starts two independent POSTs: getData loads the check items and regroups them by model into
 * expandable modules, and getTable loads the remarks and the basic header rows. The filter popup
 * flips onlyBad and calls getData again, which rebuilds the module lists and the adapter from
 * scratch. The other actions (urge, delete, return, open the trace screen) each work on exUserId;
 * on success they either show a toast or close the screen.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.CheckTwoAdapt;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.MyRecycleView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/***
 * 多人抽查 汇总中详情页
 */
public class MyInSummaryActivity extends AActivity {
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_r)
    TextView tv_r;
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
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    @BindView(R.id.tv_progress)
    TextView tv_progress;//正在改进的人
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;//催办
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;//带选择人信息的group
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_filter)
    TextView tv_filter;//filter
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Check type from the "type" extra, read in onResume with default 0 and in init with default
     * -1. It is sent as exType by getData and passed to getGroup and to the trace screen.
     */
    int type;
    /**
     * Ids of the sheet and of this user's assignment on it, set from extras in init. Every request
     * on this screen is keyed on exUserId.
     */
    String exId = "", exUserId = "";
    /**
     * Filter popup, created on the first showPopupwindow call and reused after that.
     */
    PopupWindow morePopwin;
    /**
     * When 1, getData asks for problem items only (isBad=1). When 0, that key is left out and all
     * items come back.
     */
    int onlyBad;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    /**
     * Holds at most the one improver built from the improverUserName and improverUserId extras. It
     * stays null when either extra is missing.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Flat item list from the last getData response, before grouping.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * Header rows parsed by getTable and handed to selfHeaderAdapt.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Distinct models in order of first appearance. Index i here matches index i in listChild.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Items grouped per model: listChild.get(i) holds every item whose model equals
     * listMode.get(i).
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Adapter for the header rows. It is created once in init and refilled by getTable.
     */
    SelfHeaderAdapt2 selfHeaderAdapt;
    CheckOneAdapt checkOneAdapt;
    /**
     * Decoded from the json extra in init. Its getUserIsTerm flag picks the return label, the
     * dialog text and the status value; getImproveFlowIsAgree picks the label of the forwarding
     * remark.
     */
    SelfLineBean lineBean;
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type + "");
    }
    @Override
    public void init() {
        // The json extra must hold a SelfLineBean. If the extra is missing, Gson yields null and
        // the getUserIsTerm call below throws.
        Gson gson = new Gson();
        Type beanType = new TypeToken<SelfLineBean>() {
        }.getType();
        lineBean = gson.fromJson(getIntent().getStringExtra("json"), beanType);
        if (lineBean.getUserIsTerm()) {
            tv_return.setText("退回至汇总中");
        } else {
            tv_return.setText("退回至查检中");
        }
        ll_group.setVisibility(View.GONE);
        tv_filter.setText("全部检查项");
        // The time extra must be a decimal millisecond count; Long.parseLong throws on null or
        // other text. Example: a deadline of 1000 is earlier than any current clock, so the
        // expired badge is shown.
        long time = Long.parseLong(getIntent().getStringExtra("time"));
        long time1 = System.currentTimeMillis();//判断是否过期
        if (time < time1) {
            iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // The type is read again here with default -1, unlike the default 0 used in onResume.
        type = getIntent().getIntExtra("type", -1);
        // getGroup receives the header views together with isMyWork, status, lineBean and type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state,
                getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));//添加分割线
        recyclerView.setAdapter(selfHeaderAdapt);
        // The status extra must be present, since equals is called on it. Statuses "4" and "5"
        // hide the improver row; every other status shows it.
        if (getIntent().getStringExtra("status").equals("4")) {
            ll_progress.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("status").equals("5")) {
            ll_progress.setVisibility(View.GONE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            // Both branches end the same way. The improver row shows the improverUserName extra
            // only when both improver extras are non-null; otherwise it keeps its layout text.
            if (type == 7 || type == 9) {
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                }
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                    hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                    selectList6.add(hospitalUserBean);
                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }
            }
        }

        tv_return.setVisibility(View.GONE);
        // The action bar ll is shown only to a user whose task power is "2" or who is the sender
        // named by the sendUserId extra.
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
        // The first load always fetches all items. The filter popup switches onlyBad between 0 and 1
        // and reloads.
        onlyBad = 0;
        // The two requests run independently, and either may finish first.
        getData();
        getTable();
    }
    public void goBack(View view) {
        finish();
    }
    /**
     * Click dispatcher: each case maps one view id to its action, and ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cuiban:
                promptEx();//催办
                break;
            case R.id.ll_window:
                showPopupwindow();//过滤
                break;
            case R.id.tv_delete:
                inputWindow2();//删除
                break;
            case R.id.tv_return:
                inputWindow3();//确认退回
                break;
            // Opens CheckBeiZhuActivity with the ids, the type, the sender, lineBean's term flag
            // and the improving department, so that screen can work on the same assignment.
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);//用户留痕信息的id
                intent.putExtra("type", type);//查检类型
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));//发布人id
                intent.putExtra("exId", exId);//查检主体id
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());//是否多人抽查
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));//改进部门
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            // Toggles the hint block and swaps the arrow to match: a hidden block shows icon_xia
            // and a visible one shows icon_shang.
            case R.id.ll_xia:
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Toggles the header list the same way, with the arrow drawn on tv_message.
            case R.id.ll_xia2:
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
        }
    }
    @Override
    public int setlayout() {
        return R.layout.layout_my_checking;
    }
    /**
     * Posts the item-list request. On success it rebuilds listMode, listChild and a new
     * CheckOneAdapt, so every module opens expanded after each load or filter change.
     */
    private void getData() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("exType", type + "");
        // exId is sent only when non-null, while exUserId and hospitalId are always sent. String
        // concatenation turns a null into the text "null".
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        if (onlyBad == 1) {
            map.put("isBad", "1");//只看检查异常项
        }
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        // On failure the message is logged and shown as a toast. onFinish closes the progress
        // dialog in both cases.
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // All three lists are cleared before parsing, so a reload replaces the data
                // instead of appending to it.
                listMode.clear();
                listChild.clear();
                list.clear();
                Gson gson = new Gson();
                // This local Type shadows the int field type, which the callback leaves unchanged.
                Type type = new TypeToken<List<SelfTastBean>>() {
                }.getType();
                list = gson.fromJson(jsonObject.getString("result"), type);
                //1.整理出list model
                for (int i = 0; i < list.size(); i++) {//第一层循环遍历list
                    boolean bl = false;
                    //第二层循环查找listMode中是否已有该model
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            bl = true;
                            break;
                        }
                    }
                    if (!bl) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                //2.根据list model 整合数据结构为 listChild 新数据源
                for (int i = 0; i < listMode.size(); i++) {//第一层循环遍历listMode
                    List<SelfTastBean> listItem = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        //第二层循环将listMode的model与list进行对比，添加子集到listItem中
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listItem.add(list.get(j));
                        }
                    }
                    listChild.add(listItem);
                }
                // The adapter gets listChild through its constructor and listMode through
                // setDatas. It relies on the two lists having the same length and order.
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
     * Shows a full-screen confirm dialog for deleting the sheet. Confirm calls delete; cancel only
     * closes the dialog.
     */
    public void inputWindow2() {
        //删除
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(inflater.inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) content.findViewById(R.id.text);
        Button dialog_yes = (Button) content.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) content.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) content.findViewById(R.id.dialogMsg);
        text.setText("提示");//提示标题
        dialog_yes.setText("确定");
        dialog_no.setText("取消");
        dialogMsg.setText("确定要删除检查表吗？删除之后将不能恢复");
        dialog_no.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                // delete is called with an empty message. The popup closes at once while the
                // request keeps running.
                delete("");
                mPopWindow.dismiss();
            }
        });
        // Dims the activity while the dialog is up. The dismiss listener restores full alpha
        // whichever button closed it.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Same dialog as inputWindow2, but for returning the sheet. The wording follows
     * lineBean.getUserIsTerm, as does the status that changeExUserFlow sends.
     */
    public void inputWindow3() {
        //退回确认
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(inflater.inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView text = (TextView) content.findViewById(R.id.text);
        TextView dialogMsg = (TextView) content.findViewById(R.id.dialogMsg);
        Button dialog_yes = (Button) content.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) content.findViewById(R.id.dialog_no);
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
        dialog_no.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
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
     * Posts the delete for the single id exUserId with the given message, which is sent even when
     * empty.
     */
    private void delete(String message) {
        //删除
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("ids", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.delete, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String json) throws JSONException {
                // On success the screen closes, so the deleted sheet is no longer shown.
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
     * Posts a status change for exUserId. On success it shows a toast and closes the screen.
     */
    private void changeExUserFlow() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId);
        // The same flag that picks the return wording in init and inputWindow3 picks this value:
        // "12" when getUserIsTerm is true, "1" otherwise.
        if (lineBean.getUserIsTerm()) {
            map.put("status", "12");
        } else {
            map.put("status", "1");
        }
        MyHttpUtils.post(activity, RequestApi.changeExUserFlow, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String json) throws JSONException {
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
     * Posts an urge request for exUserId under the exUserIds key. Unlike delete and return,
     * success only shows a toast and the screen stays open.
     */
    private void promptEx() {
        //催办
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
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
    /**
     * Adapter for the module rows. Each SelfOneBean from setDatas is one module header, and the
     * entry at the same position in the constructor's list holds that module's check items.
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
        public void onBind(Holder holder, int position, final SelfOneBean data) {
            // Example: with three modules, the second row reads "2/3模块:" followed by its model
            // name.
            holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
            // The item count comes from the matching listChild bucket. It is wrapped in a font tag
            // so Html.fromHtml colours the number.
            String number1 = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + number1 + "个查检项"));
            // An open module gets a fresh CheckTwoAdapt, filled with its bucket, on every bind. A
            // closed module hides the nested list and divider and shows the other arrow icon.
            if (data.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                CheckTwoAdapt checkTowAdapt = new CheckTwoAdapt(activity);//查检项
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTowAdapt);
                checkTowAdapt.setDatas(list.get(position));
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            // The click flips the open flag on the shared SelfOneBean and rebinds every row. That
            // state lives in listMode until the next getData rebuilds it.
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getOpen()) {
                        data.setOpen(false);
                    } else {
                        data.setOpen(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        /**
         * Looks up the module row's views from list_item_expandablelistview once per holder, so
         * onBind can use them directly.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            LinearLayout ll_image;
            ImageView iv_group;
            TextView tv_item_number;
            View view_line;
            MyRecycleView myRecycleView;
            public Holder(View view) {
                super(view);
                tv_item_number = (TextView) view.findViewById(R.id.tv_item_number);
                view_line = view.findViewById(R.id.view_line);
                tv_group = (TextView) view.findViewById(R.id.tv_group);
                ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
                iv_group = (ImageView) view.findViewById(R.id.iv_group);
                myRecycleView = (MyRecycleView) view.findViewById(R.id.myRecycleView);
            }
        }
    }
    /**
     * Sets the window alpha: 0.7 while a popup is up and 1 after it closes. FLAG_DIM_BEHIND is
     * added on each call.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Builds the filter popup only on first use, so its two item listeners are attached once. The
     * dismiss listener and the dimming are set on every show.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
            morePopwin.setContentView(view);
            morePopwin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            // Being outside-touchable and having a background drawable lets a touch outside the
            // popup close it.
            morePopwin.setOutsideTouchable(true);
            TextView tv_tv2 = (TextView) view.findViewById(R.id.tv_tv2);
            tv_tv2.setText("有问题的检查项");
            morePopwin.setBackgroundDrawable(new ColorDrawable(16777215));
            view.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //有问题点
                    tv_filter.setText("有问题的检查项");
                    // Sets the filter to problem items only before reloading; getData reads onlyBad
                    // when it builds the request.
                    onlyBad = 1;
                    getData();
                    morePopwin.dismiss();
                }
            });
            view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //全部
                    tv_filter.setText("全部检查项");
                    onlyBad = 0;
                    getData();
                    morePopwin.dismiss();
                }
            });
        }
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Shows the popup as a drop-down under ll_window, with Gravity.CENTER passed as the
        // gravity argument.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }
    /**
     * Posts the detail request for exId and exUserId, then fills the remark section and the header
     * rows from its result.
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
            public void onResponse(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                Type listType3 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // All four remarks come from the first entry of result.exUserModels. An empty
                // array makes getJSONObject(0) throw JSONException out of onResponse.
                String str1 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String str2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String str3 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("approveMessage");
                String str4 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("message");
                // A JSON null comes back from getString as the text "null", so it is treated like
                // a missing or empty remark.
                if (str1 != null && !str1.equals("null") && !str1.equals("")) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_beizhu.setText(str1);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                if (str2 != null && !str2.equals("null") && !str2.equals("")) {
                    ll_improve.setVisibility(View.VISIBLE);
                    tv_improve.setText(str2);
                } else {
                    ll_improve.setVisibility(View.GONE);
                }
                // A non-empty approveMessage takes the shared remark row, labelled 审核拒绝备注.
                // Otherwise message is shown only when getImproveFlowIsAgree is "0" or "2", each
                // with its own label. Example: approveMessage empty, message "x" and flag "2" show
                // "x" under 拒绝转发的改进备注.
                if (str3 != null && !str3.equals("") && !str3.equals("null")) {
                    tv_text.setText("审核拒绝备注");
                    tv_remake.setText(str3);
                } else {
                    if (str4 != null && !str4.equals("") && !str4.equals("null")) {
                        if (lineBean.getImproveFlowIsAgree() != null && lineBean.getImproveFlowIsAgree().equals("0")) {
                            tv_remake.setText(str4);
                            tv_text.setText("改进转发备注");
                        } else if (lineBean.getImproveFlowIsAgree() != null && lineBean.getImproveFlowIsAgree().equals("2")) {
                            tv_remake.setText(str4);
                            tv_text.setText("拒绝转发的改进备注");
                        } else {
                            ll_remake.setVisibility(View.GONE);
                        }
                    } else {
                        ll_remake.setVisibility(View.GONE);
                    }
                }
                // The whole remark block is hidden only when all three of its rows ended up
                // hidden.
                if (ll_remake.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                }
                // Header rows that are null or empty hide the header block; otherwise the list
                // goes to selfHeaderAdapt.
                checkBasicModels = gson.fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), listType3);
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
}
