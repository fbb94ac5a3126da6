/*
 * Shows the details of one inspection record and lets the user act on it. init reads the intent
 * extras: the JSON line bean, exId, exUserId, type, status, sender and improver. It hands the
 * header views to getGroup and then starts two requests. getTable fills the remark blocks and the
 * header table, and getData fills the item list grouped by model. For some records getInfo also
 * looks up the improving organisation's leader. The action bar can revoke with a reason
 * (returnBack), delete after confirmation (delete) or prompt (promptEx), and a filter popup reruns
 * getData. exId, exUserId and type are set once in init and keyed into every request.
 */
package com.alvatix.xdyg.activity.twos.myjiegou;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.CheckOneAdapt;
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
import butterknife.OnClick;

public class MynewCheckActivity2 extends AActivity {
    /**
     * Both start empty and are overwritten from the intent in init; every request below sends one
     * or both of them.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Sent to the server as exType in getData; the values 7 and 9 also change how the improver is
     * chosen in init.
     */
    int type;
    /**
     * Relabelled in init as the "留痕" action, which opens CheckBeiZhuActivity from onViewClicked.
     */
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_improve)
    TextView tv_improve;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_improve)
    LinearLayout ll_improve;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myRecycleView)
    MyRecycleView myRecycleView;
    SelfHeaderAdapt2 selfHeaderAdapt;

    /**
     * Bound to the ll_xia row, which toggles ll_hint; getTable hides it when the response carries
     * no header models.
     */
    @BindView(R.id.ll_xia)
    LinearLayout ll_header;
    SelfLineBean lineBean;

    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.iv_message)
    ImageView tv_message;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.tv_cuiban)
    TextView tv_cuiban;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    PopupWindow morePopwin;
    /**
     * Holds at most one improver user, whose nickname is shown in tv_progress; it is filled in
     * init from intent extras or later by getInfo.
     */
    List<HospitalUserBean> selectList6;

    /**
     * Runs on every return to this screen, for example after CheckBeiZhuActivity closes. It
     * re-reads type with a default of 0, whereas init uses -1, and then calls clearRed with
     * exUserId and type as text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);
    }

    @Override
    public int setlayout() {
        return R.layout.layout_mycheck_check;
    }

    /**
     * Wires the views, decides who the improver is and which actions are visible, and then starts
     * the two loading requests.
     */
    @Override
    public void init() {
        // The "json" extra must be present, because the 留痕 click later reads getUserIsTerm from
        // lineBean; Gson returns null for a null string.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_r.setText("留痕");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        tv_r.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        tv_title.setText("详情");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // The isMyWork flag defaults to 0; status, lineBean and type go along with the header
        // views so getGroup can fill them.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi,
                iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // Types 7 and 9 always get an improver without a network call: the named improver if both
        // extras exist, otherwise the checking user (userName/checkUserId). Other types without
        // improver extras fall back to getInfo, so tv_progress stays as laid out until that reply
        // arrives. Example: type 3 with no improverUserName posts improveOrgId to hospitalorgInfo.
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
                bean.setNickname(getIntent().getStringExtra("userName"));
                bean.setId(getIntent().getStringExtra("checkUserId"));
                selectList6.add(bean);
            }

            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean = new HospitalUserBean();
                bean.setNickname(getIntent().getStringExtra("improverUserName"));
                bean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean);
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                getInfo();
            }
        }

        getIntent().getStringExtra("sendUserId");
        // status must not be null, since equals is called on it. Statuses 4 and 5 hide the action
        // bar for everyone. Otherwise it shows only when the task power is "2" or the current user
        // sent the task, and revoke is hidden for status "1". Example: the sender viewing status
        // "2" sees both revoke and delete.
        if (getIntent().getStringExtra("status").equals("4") || getIntent().getStringExtra("status").equals("5")) {
            ll.setVisibility(View.GONE);
        } else {
            if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
                ll.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("status").equals("1")) {
                    tv_revoke.setVisibility(View.GONE);
                } else {
                    tv_revoke.setVisibility(View.VISIBLE);
                }
            } else {
                ll.setVisibility(View.GONE);
            }
        }

        // getTable shows no progress dialog of its own, but its onFinish dismisses the one getData
        // opens, so whichever reply arrives first closes it.
        getTable();
        getData(0);
    }

    /**
     * Takes a View so it matches the click-handler shape; it simply closes the screen.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * One ButterKnife handler serves all seven bound ids and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_xia, R.id.tv_r, R.id.tv_delete, R.id.ll_window, R.id.tv_cuiban, R.id.ll_xia2, R.id.tv_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                // ll_hint's visibility is the only state; icon_xia marks the collapsed state and
                // icon_shang the expanded one.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Here recyclerView is the header table; the arrow on iv_message follows the same
                // up/down convention as above.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            //完成检查留痕
            case R.id.tv_r:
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
            // Prompting is sent at once, with no confirmation step, unlike revoke and delete.
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_revoke:
                inputWindow();
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
        }
    }



    /**
     * Loads the record summary from exInfo. It fills the three remark blocks from the first
     * exUserModels entry, and the header table from checkBasicModels.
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
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // getJSONObject(0) needs at least one exUserModels entry, and getString needs each
                // key; either missing throws JSONException out of onResponse.
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String improveRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("improveRemark");
                String returnApproveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");//：退回拒绝信息
                String checkApproveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");//:检查不通过信息
//                拒绝 展示退回拒绝信息                     检查拒绝 展示检查不通过信息
                if (returnApproveMessage != null && !returnApproveMessage.equals("") && !returnApproveMessage.equals("null")) {
                    tv_remake.setText(returnApproveMessage);
                    tv_text.setText("撤回拒绝备注");
                } else if (checkApproveMessage != null && !checkApproveMessage.equals("") && !checkApproveMessage.equals("null")) {
                    tv_text.setText("检查不通过备注");
                    tv_remake.setText(checkApproveMessage);
                } else {
                    // ll_remake is only ever hidden here, so its visible state comes from the
                    // layout.
                    ll_remake.setVisibility(View.GONE);
                }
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
                // The outer ll_bz box disappears only when all three remark blocks are hidden, so
                // an empty frame is never shown.
                if (ll_remake.getVisibility() == View.GONE && ll_message.getVisibility() == View.GONE && ll_improve.getVisibility() == View.GONE) {
                    ll_bz.setVisibility(View.GONE);
                } else {
                    ll_bz.setVisibility(View.VISIBLE);
                }

                // Replaces the field with a fresh list; a null or empty result hides the header
                // toggle row instead of showing an empty table.
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), listType);

                //表头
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

    /**
     * list holds the flat items from the last getData reply. listMode holds their distinct models,
     * and listChild.get(i) holds the items whose model equals listMode.get(i).getModel().
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    List<SelfOneBean> listMode = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    CheckOneAdapt checkOneAdapt;

    /**
     * filter 1 adds isBad=1 so the server returns only items with problems; filter 0 omits it and
     * returns all. exId is sent only when non-null, but exUserId is concatenated unconditionally,
     * so a null id would be sent as the text "null".
     */
    private void getData(int filter) {
        showProgressDialog("获取信息中..");
        Map map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);
        if (filter == 1) {
            map.put("isBad", "1");
        }

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // Each reply replaces list, and the two grouped lists are cleared, so switching
                // filters never appends to the earlier result.
                list = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                listMode.clear();
                listChild.clear();
                /**model集合*/
                for (int i = 0; i < list.size(); i++) {
                    boolean ishave = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            ishave = true;
                            break;
                        }
                    }
                    if (!ishave) {
                        SelfOneBean bean = new SelfOneBean();
                        bean.setModel(list.get(i).getModel());
                        bean.setOpen(true);
                        listMode.add(bean);
                    }
                }

                // The second pass buckets items per model in reply order, with a nested scan of
                // models times items. Example: with the models above, A's bucket holds items 0 and
                // 2.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list1.add(list.get(j));
                        }
                    }
                    listChild.add(list1);
                }

                // A new adapter is built for every load with the child buckets; setDatas then
                // supplies the group headers in the same index order.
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
     * Sends exUserId as the "ids" field together with the given message; inputWindow2 passes an
     * empty message. On success the screen closes.
     */
    private void delete(String message) {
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
            public void onResponse(String response) throws JSONException {
                showToast("删除成功");
                MynewCheckActivity2.this.finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Sends exUserId as "exUserIds" and stays on the screen; success only shows a toast.
     */
    private void promptEx() {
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
            public void onResponse(String response) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Dims or restores the whole activity window: 0.7 while a popup is open and 1.0 on dismiss.
     * FLAG_DIM_BEHIND is added on each call.
     */
    public void setBackgroundAlpha(float f1) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f1;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the filter popup once and reuses it on later opens. Choosing an option relabels
     * tv_filter, reloads through getData, and dismisses the popup, which restores the dim.
     */
    public void showPopupwindow() {
        if (morePopwin == null) {
            morePopwin = new PopupWindow();
            View view = LayoutInflater.from(MynewCheckActivity2.this).inflate(R.layout.popup_filter, null);

            morePopwin.setContentView(view);
            morePopwin.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            morePopwin.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            morePopwin.setOutsideTouchable(true);
            // The colour has a zero alpha byte, so the popup background is transparent; setting a
            // background lets outside touches dismiss it.
            morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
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
        // Set again on every open, replacing the earlier listener, so the dim is always undone on
        // dismiss.
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }


    /**
     * Opens a full-screen reason prompt for revoking. Confirming requires a non-blank reason;
     * otherwise it shows a toast and keeps the popup open.
     */
    public void inputWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        // focusable is true so the EditText can take input and the keyboard.
        final PopupWindow mPopWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.text);
        Button btnYes = (Button) contentView.findViewById(R.id.bt_yes);
        Button btnNo = (Button) contentView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) contentView.findViewById(R.id.et_msg);
        tvTitle.setText("撤回原因");
        btnYes.setText("确定");
        btnNo.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = et_msg.getText().toString().trim();
                // Example: "   " trims to "", so returnBack is not called and the popup stays.
                if (reason.isEmpty()) {
                    showToast("请输入撤回的原因");
                    return;
                }
                returnBack(reason);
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
     * Opens a full-screen confirmation with no text input; confirming deletes the record with an
     * empty message.
     */
    public void inputWindow2() {
        //设置contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.text);
        Button btnYes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button btnNo = (Button) contentView.findViewById(R.id.dialog_no);
        TextView tv_msg = (TextView) contentView.findViewById(R.id.dialogMsg);
        tvTitle.setText("提示");
        btnYes.setText("确定");
        btnNo.setText("取消");
        tv_msg.setText("确定要删除检查表吗？删除之后将不能恢复");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Posts exUserId as "id" with the user's reason; on success the screen closes, since the
     * record no longer applies here.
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
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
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
     * Looks up the organisation from improveOrgId and, when its leadUserId is neither empty nor
     * "null", makes the leader the improver shown in tv_progress. Failures are only logged, and no
     * dialog is opened, which is why onFinish is empty.
     */
    public void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                if (object.getJSONObject("result").getString("leadUserId") != null) {
                    // An empty or "null" leader leaves selectList6 and tv_progress as they were.
                    if (object.getJSONObject("result").getString("leadUserId").equals("") || object.getJSONObject("result").getString("leadUserId").equals("null")) {

                    } else {
                        selectList6 = new ArrayList<>();
                        HospitalUserBean bean = new HospitalUserBean();
                        bean.setNickname(object.getJSONObject("result").getString("leadUserName"));
                        bean.setId(object.getJSONObject("result").getString("leadUserId"));
                        selectList6.add(bean);
                        if (selectList6 != null) {
                            tv_progress.setText(selectList6.get(0).getNickname());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
