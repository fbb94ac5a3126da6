/*
 * Shows one check record in detail: header fields from getTable, the list of checkers, and the
 * check items grouped by module, with actions to revoke, delete, urge and open the notes screen.
 * init reads the launching Intent extras and the lineBean JSON, decides from allowUserIds whether
 * the current user may switch between their own items and all items, then starts getTable, getData
 * and one of the two checker-list requests. getData rebuilds the shared list, listMode and
 * listChild and installs a new CheckOneAdapt, whose rows nest either CheckTwoAdapt or
 * CheckTwoAdapt2 with OtherCheckAdapt. The isMe flag is read when the request is built, when its
 * reply is checked and parsed, and when rows are bound, so it must be set before getData is
 * called, as the filter popup does.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfGroupAdapt;
import com.alvatix.xdyg.adapter.SelfGroupAdapt2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.GroupCheckBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto2;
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
 * 项目检查--我的检查项
 */
public class MyGroupLeaderCheckStructureActivity extends AActivity {

    /**
     * These ButterKnife-annotated fields hold the views with the given ids; init and the request
     * callbacks change the screen only through them.
     */
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    /**
     * Container for the revoke and related actions; init shows it only for a user whose task power
     * is "2" or who sent the check.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Shows the header models returned by getTable through selfHeaderAdapt; the ll_xia2 click
     * toggles it.
     */
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Lists the checkers filled by getAllPeople or getAllPeople2, using the adapter that init
     * picks from the status extra.
     */
    @BindView(R.id.recycleView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    /**
     * Holds the module list; getData replaces its adapter with a new CheckOneAdapt on every reply.
     */
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.sc_basicmessage)
    ScrollView sc_basic_message;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Row for the improver; init hides it when no improverUserId extra was passed.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Opens the my/all filter popup; init shows it only when the current user is in lineBean's
     * allowUserIds.
     */
    @BindView(R.id.ll_window)
    LinearLayout ll_window;


    @Override
    protected void onResume() {
        super.onResume();
        // Here the type extra defaults to 0, while init reads the same extra with a default of -1;
        // both values go to clearRed together with the exUserId extra each time the screen
        // resumes.
        int type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), "" + type);
    }

    /**
     * Both come from the launching Intent in init and are sent with almost every request below;
     * exUserId identifies the record that delete, returnBack and promptEx act on.
     */
    String exId = "";
    String exUserId = "";
    /**
     * The exType sent to the server; the values 7 and 9 change the unit word in CheckTwoAdapt, and
     * 8 and 10 make getTable read improveUserChang.
     */
    int type;
    /**
     * Flat list of check items from the latest getData reply; it is replaced by the parsed result,
     * not filled in place.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * listChild.get(i) holds the items whose model equals listMode.get(i).getModel(), so the two
     * lists always have the same length and order; the handler and the item numbering both rely on
     * that.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * One entry per distinct module name, in the order the module first appears in the reply.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Receives photo-removal messages whose what, arg1 and arg2 pick a module, an item and a photo
     * index.
     */
    Handler handler;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Replaced by each getData reply, so the handler always notifies the adapter now shown.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Overwritten each time a module row is bound, so it refers to the last module bound, not to
     * any particular one.
     */
    CheckTwoAdapt checkTwoAdapt;
    BaseRecyclerAdapter selfGroupAdapt;
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    List<GroupCheckBean> groupCheckBeen;
    /**
     * Single-element list built from the improver extras, or the list returned by a request with
     * code 888; only its first entry is shown.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Starts true, becomes false in init for users not in allowUserIds, and is switched by the
     * filter popup; it chooses both the request and the row layouts.
     */
    Boolean improveUserChang, isMe = true;
    SelfLineBean lineBean;
    /**
     * Fixed in init; when true the filter is offered and CheckTwoAdapt hides the assignment row
     * while isMe is also true.
     */
    boolean isAllowUser;

    @Override
    public int setlayout() {
        return R.layout.activity_check_myleade;
    }

    @Override
    public void init() {

        // The "json" extra carries the SelfLineBean for this record; lineBean is used for
        // allowUserIds here and for getUserIsTerm when opening the notes screen.
        String str = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        Type type1 = new TypeToken<SelfLineBean>() {
        }.getType();
        lineBean = gson.fromJson(str, type1);
        tv_filter.setText("我的检查项");
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");


        // allowUserIds is a comma-separated id list; with "a,b" and a current user id "b" the user
        // is allowed, while "ab" would not match because whole tokens are compared.
        if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
            isAllowUser = true;
            ll_window.setVisibility(View.VISIBLE);
        } else {
            isMe = false;
            isAllowUser = false;
            ll_window.setVisibility(View.GONE);
        }

        // Status "0" uses SelfGroupAdapt, every other status SelfGroupAdapt2; the same test later
        // picks getAllPeople or getAllPeople2, whose replies differ in shape to match.
        if (getIntent().getStringExtra("status").equals("0")) {
            selfGroupAdapt = new SelfGroupAdapt(activity);
        } else {
            selfGroupAdapt = new SelfGroupAdapt2(activity, true);
        }

        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);

        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // The -1 default here is what the type-based branches later compare against 7, 8, 9 and 10
        // when the extra is missing.
        type = getIntent().getIntExtra("type", -1);

        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name,
                tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type
        );


        // removes the photo at index arg2 from item arg1 of module what
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Photos and photosUrl are parallel comma-separated strings; both are split so the
                // same index can be dropped from each.
                String[] photosUrl = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] photos = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String phoUrl = "";
                String pho = "";
                // Rebuilds both strings without index arg2; with photosUrl "a,b,c" and arg2 1 the
                // result is "a,c", and removing the only photo leaves "".
                for (int i = 0; i < photosUrl.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(phoUrl)) {
                            phoUrl = photosUrl[i];
                            pho = photos[i];
                        } else {
                            phoUrl = phoUrl + "," + photosUrl[i];
                            pho = pho + "," + photos[i];
                        }


                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(pho);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(phoUrl);

                // The adapter is notified at the module position, so the whole module row rebinds
                // with the shortened photo list.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // A non-empty improverUserId extra becomes a one-entry selectList6 so the improver name
        // can be shown below.
        if (getIntent().getStringExtra("improverUserId") != null && !getIntent().getStringExtra("improverUserId").equals("")) {
            selectList6 = new ArrayList<>();
            HospitalUserBean hospitalUserBean = new HospitalUserBean();
            hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
            hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(hospitalUserBean);

        } else {
            tv_progress.setText("");
        }
        // selectList6 is still null exactly when no improver was passed, and then the whole
        // progress row is hidden.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());

        } else {
            ll_progress.setVisibility(View.GONE);
        }

        // Actions appear for task power "2" or for the user who sent the check; within them,
        // revoke is hidden for status "1" or "12".
        if (Tools.getHasTaskPower(activity).equals("2") || Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {

            ll.setVisibility(View.VISIBLE);

            if (getIntent().getStringExtra("status").equals("1") || getIntent().getStringExtra("status").equals("12")) {

                tv_revoke.setVisibility(View.GONE);
            } else {

                tv_revoke.setVisibility(View.VISIBLE);
            }
        } else {
            ll.setVisibility(View.GONE);
        }

        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);


        // The three or four requests are started together and their replies fill separate views,
        // so they may finish in any order.
        getTable();
        getData();
        if (getIntent().getStringExtra("status").equals("0")) {
            getAllPeople();
        } else {

            getAllPeople2();
        }

    }

    /**
     * One handler serves every clickable id; ll_xia and ll_xia2 only toggle views, the rest open
     * popups, start requests or open the notes screen.
     */
    @OnClick({R.id.tv_cuiban, R.id.ll_xia2, R.id.tv_delete, R.id.ll_xia, R.id.tv_revoke, R.id.tv_r, R.id.ll_window})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
                break;
            case R.id.ll_xia:
                // Toggles the hint block and swaps the arrow icon so the icon always matches the
                // block's visibility.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;

            case R.id.ll_xia2:
                // Same toggle for the header list, with the arrow on tv_message.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_r:
                // Passes this record's ids, type, sender, improve organization name and lineBean's
                // getUserIsTerm to CheckBeiZhuActivity.
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);


                break;
            case R.id.tv_revoke:
                inputWindow4();
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;

            case R.id.tv_cuiban:
                promptEx();
                break;

        }
    }

    /**
     * Loads the check items for the current filter and rebuilds the module list; it is called from
     * init and again on each filter choice.
     */
    private void getData() {
        showProgressDialog("获取数据中..");
        String url;
        Map<String, String> params = new HashMap<>();
        // Own items, or any status "0" record, use exitemuserList1; other records viewed as "all"
        // use termCheckList, whose reply nests per-user results.
        if (isMe || getIntent().getStringExtra("status").equals("0")) {
            url = RequestApi.exitemuserList1;
            {
                params.put("hospitalId", "" + Tools.getHospitalId(activity));
                params.put("exType", "" + type);
                params.put("exUserId", "" + exUserId);
                if (exId != null) {
                    params.put("exId", "" + exId);
                }
                // allowUserId narrows the list to the current user's items only while the "mine"
                // filter is active.
                if (isMe) {
                    params.put("allowUserId", "" + Tools.getUserid(activity));
                }
            }
        } else {
            // isCollect is sent as the string "true" and no allowUserId is added, so items of
            // every checker come back.
            url = RequestApi.termCheckList;
            {
                params.put("hospitalId", "" + Tools.getHospitalId(activity));
                params.put("exType", "" + type);
                if (exId != null) {
                    params.put("exId", "" + exId);
                }
                params.put("exUserId", "" + exUserId);
                params.put("isCollect", "true");
            }
        }
        // The flag is copied so the callback can compare it with isMe as it stands when the reply
        // arrives.
        final boolean requestIsMe = isMe;
        MyHttpUtils.post(activity, url, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                // A reply to a request sent before the my/all filter changed is dropped.
                if (requestIsMe != isMe) {
                    return;
                }
                JSONObject object = new JSONObject(returnStr);

                // All three shared lists are cleared before parsing so a reply replaces the
                // previous grouping instead of appending to it.
                listMode.clear();
                listChild.clear();
                list.clear();
                // Because the stale-reply check has passed, isMe here equals the value used when
                // the request was built, so this picks the same branch as the URL choice.
                if (isMe || getIntent().getStringExtra("status").equals("0")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SelfTastBean>>() {
                    }.getType();

                    list = gson.fromJson(object.getString("result"), type);
                    // Collects distinct model names; for items with models A, B, A this yields
                    // listMode [A, B], each marked open so every module starts expanded.
                    for (int i = 0; i < list.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < listMode.size(); j++) {
                            if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            SelfOneBean beanMode = new SelfOneBean();
                            beanMode.setModel(list.get(i).getModel());
                            beanMode.setOpen(true);
                            listMode.add(beanMode);
                        }
                    }
                    // Builds one child list per module; for the example above listChild becomes
                    // [[first A item, second A item], [B item]].
                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> list1 = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                list1.add(list.get(j));
                            }
                        }
                        listChild.add(list1);

                    }

                    // A new adapter is created per reply and given listChild, which is the same
                    // list object read elsewhere in this class.
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);

                } else {

                    // In this branch result is an object, and the items sit under
                    // exItemUserModels, each carrying per-user entries in getExUserTermModels.
                    list = new Gson().fromJson(object.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());

                    // drop the term entries that have no check results
                    for (int i = 0; i < list.size(); i++) {
                        // After a removal k is decremented so the entry that moved into slot k is
                        // checked too; with entries [empty, empty, full] both empties are removed.
                        for (int k = 0; k < list.get(i).getExUserTermModels().size(); k++) {
                            if (list.get(i).getExUserTermModels().get(k).getExItemUserModels() == null || list.get(i).getExUserTermModels().get(k).getExItemUserModels().size() == 0) {
                                list.get(i).getExUserTermModels().remove(k);
                                k--;
                            }
                        }
                    }


                    // Same grouping as the first branch, applied to the filtered items.
                    for (int i = 0; i < list.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < listMode.size(); j++) {
                            if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            SelfOneBean beanMode = new SelfOneBean();
                            beanMode.setModel(list.get(i).getModel());
                            beanMode.setOpen(true);
                            listMode.add(beanMode);
                        }
                    }
                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> list1 = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                list1.add(list.get(j));
                            }
                        }
                        listChild.add(list1);

                    }

                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);


                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Binds one row per module with its name, item count and a nested list of its items; the
     * nested adapter type follows the same isMe/status test as getData.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        List<List<SelfTastBean>> list;
        Activity activity;


        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public CheckOneAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {

            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        @Override
        public void onBind(CheckOneAdapt.Holder holder, final int position, final SelfOneBean bean) {
            // Shows the module as "position/total"; with three modules the second row reads "2/3"
            // followed by the model name.
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" + bean.getModel());
            // The item count is coloured through an HTML font tag rendered by Html.fromHtml.
            String count = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + count + "个查检项"));


            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);


            // Flat items from exitemuserList1 go to CheckTwoAdapt; items with per-user entries
            // from termCheckList go to CheckTwoAdapt2.
            if (isMe || getIntent().getStringExtra("status").equals("0")) {
                checkTwoAdapt = new CheckTwoAdapt(activity, position);
                checkTwoAdapt.setDatas(list.get(position));
                // A closed module hides its nested list and divider; getData creates every module
                // open.
                if (bean.getOpen()) {
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.view_line.setVisibility(View.GONE);
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }

            } else {
                // Here the nested adapter is only created when the module is open.
                if (bean.getOpen()) {
                    CheckTwoAdapt2 checkTwoAdapt2 = new CheckTwoAdapt2(activity, position);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt2);
                    checkTwoAdapt2.setDatas(list.get(position));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.view_line.setVisibility(View.GONE);
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }


        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number, tv_group;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;
            View view_line;


            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);


            }
        }
    }


    /**
     * Binds one item of a module in the "all" view: its numbered text plus a nested list of each
     * checker's result for it.
     */
    public class CheckTwoAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt2.Holder> {
        Activity activity;
        int index;

        public CheckTwoAdapt2(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public CheckTwoAdapt2.Holder onCreateHolder(ViewGroup parent, int viewType) {

            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check_all, parent, false));
        }

        @Override
        public void onBind(CheckTwoAdapt2.Holder holder, final int position, final SelfTastBean bean) {


            // Numbers items continuously across modules by adding the sizes of all earlier
            // modules; with modules of 3 and 2 items, position 1 of module 2 gives p = 6 and shows
            // "7、".
            int p = position;
            for (int j = 0; j < index; j++) {
                p = p + listChild.get(j).size();
            }
            holder.tv_content.setText((p + 1) + "、" + bean.getContent() + "(共" + bean.getPersonNum() + "例）");

            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            // The module index is passed on so photo handling in OtherCheckAdapt knows which
            // module the entry belongs to.
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(bean.getExUserTermModels());


        }


        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rv_item;
            TextView tv_content, tv_memo;

            public Holder(View itemView) {
                super(itemView);

                rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);

            }
        }
    }

    /**
     * Binds one checker's result for an item: the checker name, four counts, improve and advice
     * text, and photos.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        int index;

        TakePhoto2 takePhoto;
        Activity activity;

        public OtherCheckAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public OtherCheckAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {

            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check, parent, false));
        }

        @Override
        public void onBind(OtherCheckAdapt.Holder viewHolder, int position, SelfTastBean bean) {

            // The fixed prefix is followed by the checker's user name from the term entry.
            viewHolder.tv_chech_name.setText("来自:" + bean.getUserName());

            // Edit icons are always hidden, so this list only displays results.
            viewHolder.iv_edit.setVisibility(View.GONE);
            viewHolder.iv_edit2.setVisibility(View.GONE);


            // With no results all counts show "0" in grey and the text rows hide; the early return
            // keeps the get(0) calls below from running on an empty list.
            if (bean.getExItemUserModels() == null || bean.getExItemUserModels().size() == 0) {
                viewHolder.tv_allSame.setText("0");
                viewHolder.tv_halfSame.setText("0");
                viewHolder.tv_noSame.setText("0");
                viewHolder.tv_notApply.setText("0");
                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                viewHolder.ll_tvProblem.setVisibility(View.GONE);
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));

                return;
            }


            // Only the first result model is read; getImprove fills the tv_advice row and
            // getAdvice fills the tv_problem row, each hidden when its text is null or empty.
            if (bean.getExItemUserModels().get(0).getImprove() != null && !bean.getExItemUserModels().get(0).getImprove().equals("")) {

                viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                viewHolder.tv_advice.setText(bean.getExItemUserModels().get(0).getImprove());
            } else {
                viewHolder.tv_advice.setText("");

                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
            }

            if (bean.getExItemUserModels().get(0).getAdvice() != null && !bean.getExItemUserModels().get(0).getAdvice().equals("")) {

                viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                viewHolder.tv_problem.setText(bean.getExItemUserModels().get(0).getAdvice());
            } else {
                viewHolder.tv_problem.setText("");

                viewHolder.ll_tvProblem.setVisibility(View.GONE);
            }
            // Counts are shown as plain numbers; notApply keeps its default colour in every case.
            viewHolder.tv_allSame.setText("" + bean.getExItemUserModels().get(0).getAllSame());
            viewHolder.tv_halfSame.setText("" + bean.getExItemUserModels().get(0).getHalfSame());
            viewHolder.tv_noSame.setText("" + bean.getExItemUserModels().get(0).getNoSame());
            viewHolder.tv_notApply.setText("" + bean.getExItemUserModels().get(0).getNotApply());

            // A zero count is greyed; a non-zero allSame uses bg_nomal, halfSame half_yellow and
            // noSame red.
            if (bean.getExItemUserModels().get(0).getAllSame() == 0) {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }
            if (bean.getExItemUserModels().get(0).getHalfSame() == 0) {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
            }
            if (bean.getExItemUserModels().get(0).getNoSame() == 0) {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            } else {
                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
            }


            // A new TakePhoto2 is built for each bind, given this row's position and the module
            // index before any photo is added.
            takePhoto = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num, null, null, null, null);
            takePhoto.take2(position, index);
            // A null or empty URL string passes "" once and hides the picture row; otherwise each
            // comma-separated URL is passed to ComprossBit in order.
            if (bean.getExItemUserModels().get(0).getPhotosUrl() == null || bean.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                takePhoto.ComprossBit("");
                viewHolder.ll_picture2.setVisibility(View.GONE);
            } else {

                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getExItemUserModels().get(0).getPhotosUrl().split(",").length; i++) {
                    takePhoto.ComprossBit(bean.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                }


            }


        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_chech_name, tv_pic_num;
            RecyclerView rvPhoto;
            ImageView iv_edit;
            ImageView iv_edit2;
            TextView tv_allSame, tv_halfSame, tv_noSame, tv_notApply, tv_problem, tv_advice;
            RelativeLayout ll_tvAdvice, ll_tvProblem;
            LinearLayout ll_picture2;

            public Holder(View itemView) {
                super(itemView);

                tv_chech_name = (TextView) itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
                iv_edit2 = (ImageView) itemView.findViewById(R.id.iv_edit2);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);


                tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
                tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
                tv_problem = (TextView) itemView.findViewById(R.id.tv_problem);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                ll_tvAdvice = (RelativeLayout) itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = (RelativeLayout) itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = (LinearLayout) itemView.findViewById(R.id.ll_picture2);


            }
        }
    }

    /**
     * Binds one item in the flat lists: numbered text and, unless the allowed user is viewing
     * their own items, the assigned checker names and memo.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public CheckTwoAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {

            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_leade, parent, false));
        }

        @Override
        public void onBind(CheckTwoAdapt.Holder holder, final int position, final SelfTastBean bean) {

            // Same cross-module numbering as CheckTwoAdapt2, based on listChild sizes.
            int p = position;
            for (int j = 0; j < index; j++) {
                p = p + listChild.get(j).size();
            }
            // For type 7 or 9 the getPersonNum value is followed by a different unit word than for
            // other types.
            if (type == 7 || type == 9) {
                holder.tv_content.setText((p + 1) + "、" + bean.getContent() + "(共" + bean.getPersonNum() + "分）");
            } else {

                holder.tv_content.setText((p + 1) + "、" + bean.getContent() + "(共" + bean.getPersonNum() + "例）");
            }

            // An allowed user in "mine" view sees only the item text; every other case shows the
            // assignment row without its arrow and icon.
            if (isAllowUser) {

                if (isMe) {
                    holder.rela_choose.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);

                } else {
                    holder.rela_choose.setVisibility(View.VISIBLE);
                    holder.iv.setVisibility(View.GONE);
                    holder.right.setVisibility(View.GONE);
                    // Assigned names show in the tv_3 colour; with none assigned a fixed
                    // placeholder is shown in red.
                    if (bean.getAllowUserNames() != null && !bean.getAllowUserNames().equals("")) {
                        holder.tv_names.setText(bean.getAllowUserNames());
                        holder.tv_names.setTextColor(getResources().getColor(R.color.tv_3));
                    } else {
                        holder.tv_names.setText("未分配");
                        holder.tv_names.setTextColor(getResources().getColor(R.color.red));
                    }

                    if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                        holder.ll_memo.setVisibility(View.VISIBLE);
                        holder.tv_memo.setText(bean.getMemo());

                    } else {
                        holder.ll_memo.setVisibility(View.GONE);
                    }
                }

            } else {

                // This branch repeats the display of the allowed "all" case for users outside
                // allowUserIds, so a change to one should be made in both.
                holder.rela_choose.setVisibility(View.VISIBLE);
                holder.iv.setVisibility(View.GONE);
                holder.right.setVisibility(View.GONE);
                if (bean.getAllowUserNames() != null && !bean.getAllowUserNames().equals("")) {
                    holder.tv_names.setText(bean.getAllowUserNames());
                    holder.tv_names.setTextColor(getResources().getColor(R.color.tv_3));
                } else {
                    holder.tv_names.setText("未分配");
                    holder.tv_names.setTextColor(getResources().getColor(R.color.red));
                }

                if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                    holder.ll_memo.setVisibility(View.VISIBLE);
                    holder.tv_memo.setText(bean.getMemo());

                } else {
                    holder.ll_memo.setVisibility(View.GONE);
                }


            }
        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_names, tv_content, tv_memo;
            RelativeLayout rela_choose;
            ImageView right, iv;
            LinearLayout ll_memo;


            public Holder(View itemView) {
                super(itemView);

                rela_choose = (RelativeLayout) itemView.findViewById(R.id.rela_choose);
                right = (ImageView) itemView.findViewById(R.id.right);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tv_names = (TextView) itemView.findViewById(R.id.tv_names);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);


            }
        }
    }


    /**
     * Deletes this record by sending exUserId as ids together with the message; on success it
     * closes the screen.
     */
    private void delete(String returnMassage) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("ids", exUserId);
        params.put("message", returnMassage);
        MyHttpUtils.post(activity, RequestApi.delete, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                // The reply body is not inspected; any response reaching onResponse counts as
                // success.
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
     * Sends an urge request for this record; unlike delete and returnBack it keeps the screen open
     * afterwards.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                showToast("已催办");

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });

    }

    /**
     * Only request code 888 with RESULT_OK is handled; the reply's "json" extra is a
     * HospitalUserBean list whose first nickname is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 888) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            selectList6 = gson.fromJson(data.getStringExtra("json"), type);
            tv_progress.setText(selectList6.get(0).getNickname());
        }
    }


    /**
     * Sends the revoke request with exUserId as id and the trimmed reason, then closes the screen
     * on success.
     */
    private void returnBack(String returnMassage) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exUserId);
        params.put("message", returnMassage);
        MyHttpUtils.post(activity, RequestApi.returnBack, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                showToast("申请已提交");

                finish();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });

    }

    /**
     * Builds the checker list for status "0" from parallel comma-separated strings in exuserInfo's
     * result.
     */
    private void getAllPeople() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        params.put("id", "" + exUserId);
        MyHttpUtils.post(activity, RequestApi.exuserInfo, params, new MyHttpCallBack() {


            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                JSONObject object = new JSONObject(returnStr);

                String allowUserIds = object.getJSONObject("result").getString("allowUserIds");
                String checkOrgName = object.getJSONObject("result").getString("checkOrgNames");
                String checkUserName = object.getJSONObject("result").getString("checkUserNames");
                String checkUserId = object.getJSONObject("result").getString("checkUserIds");
                String collectUserId = object.getJSONObject("result").getString("collectUserId");
                String leadUserId = object.getJSONObject("result").getString("leadUserId");
                List<GroupCheckBean> initDate = new ArrayList<>();
                // The isEmpty guard matters because "".split(",") returns one empty element, which
                // would otherwise make a blank checker; index i is used in the name and
                // organization lists too, so they must be at least as long as the id list.
                for (int i = 0; !checkUserId.isEmpty() && i < checkUserId.split(",").length; i++) {
                    GroupCheckBean bean = new GroupCheckBean();
                    bean.setUserId(checkUserId.split(",")[i]);
                    bean.setUserName(checkUserName.split(",")[i]);
                    // With checkUserIds "u1,u2", leadUserId "u2" and collectUserId "u1", u1 is the
                    // collector and u2 the lead.
                    if (checkUserId.split(",")[i].equals(leadUserId)) {
                        bean.setIslead(true);
                    } else {
                        bean.setIslead(false);
                    }
                    if (checkUserId.split(",")[i].equals(collectUserId)) {
                        bean.setCollect(true);
                    } else {
                        bean.setCollect(false);

                    }
                    bean.setOrgName(checkOrgName.split(",")[i]);

                    // A checker may edit when their id is a whole token of allowUserIds; with
                    // allowUserIds "u1" only u1 is editable.
                    if (Arrays.asList(allowUserIds.split(",")).contains(checkUserId.split(",")[i])) {
                        bean.setEdit(true);
                    } else {
                        bean.setEdit(false);
                    }
                    initDate.add(bean);
                }
                // No progress dialog is shown for this request, so onFinish has nothing to
                // dismiss.
                selfGroupAdapt.setDatas(initDate);


            }

            @Override
            public void onFinish() {


            }
        });

    }

    /**
     * For non-zero status the server already returns GroupCheckBean objects, so the reply is
     * parsed directly.
     */
    private void getAllPeople2() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Tools.getToken(activity));
        params.put("userId", Tools.getUserid(activity));
        params.put("exUserId", "" + exUserId);


        MyHttpUtils.post(activity, RequestApi.checkUserList, params, new MyHttpCallBack() {


            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                groupCheckBeen = new ArrayList<>();
                JSONObject object = new JSONObject(returnStr);
                groupCheckBeen = new Gson().fromJson(object.getString("result"), new TypeToken<List<GroupCheckBean>>() {
                }.getType());


                selfGroupAdapt.setDatas(groupCheckBeen);

            }

            @Override
            public void onFinish() {


            }
        });

    }

    /**
     * Loads the record's header: the note to show, the header models and, for some types,
     * improveUserChang.
     */
    private void getTable() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId", exUserId);


        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String returnStr) throws JSONException {
                JSONObject object = new JSONObject(returnStr);
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                // Both messages are read from the first exUserModels entry only.
                String returnMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String checkApproveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                // The "null" test is needed because org.json returns the text "null" for a JSON
                // null; a return note wins over a check note, and with neither the message block
                // hides.
                if (returnMessage != null && !returnMessage.equals("") && !returnMessage.equals("null")) {
                    tv_beizhu.setText(returnMessage);
                    tv_text.setText("撤回拒绝备注");

                } else if (checkApproveMessage != null && !checkApproveMessage.equals("") && !checkApproveMessage.equals("null")) {

                    tv_text.setText("检查不通过备注");
                    tv_beizhu.setText(checkApproveMessage);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                checkBasicModels = gson.fromJson(String.valueOf(object.getJSONObject("result").getString("checkBasicModels")), type1);
                // improveUserChang is read only for types 8 and 10; if the key is missing or not a
                // boolean it falls back to true.
                if (type == 8 || type == 10) {
                    try {
                        improveUserChang = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getBoolean("improveUserChang");
                    } catch (Exception e) {
                        improveUserChang = true;
                    }
                }

                // With no header models the header block hides and the adapter keeps its previous
                // data.
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    ll_header.setVisibility(View.GONE);

                    return;
                } else {
                    ll_header.setVisibility(View.VISIBLE);
                }
                selfHeaderAdapt.setDatas(checkBasicModels);


            }

            @Override
            public void onFinish() {
                // This dismisses the progress dialog even though this request did not show one.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Full-screen confirmation popup for deleting the record; confirming calls delete with an
     * empty message.
     */
    public void inputWindow2() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // The popup is shown at the centre of the screen, relative to a newly inflated
        // activity_main view.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        TextView dialogMsg = (TextView) contentView.findViewById(R.id.dialogMsg);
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

                // The popup is dismissed right after the request starts, not when it finishes.
                delete("");

                mPopWindow.dismiss();
            }
        });
        // The screen is dimmed while the popup is open and restored by the dismiss listener,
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
     * Asks for a revoke reason and sends it through returnBack.
     */
    public void inputWindow() {
        //获取mPopupWindow自定义布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //显示到activity中的布局位置
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        //初始化控件和设置事件。
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button bt_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button bt_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) contentView.findViewById(R.id.et_msg);
        text.setText("撤回原因");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank or whitespace-only reason shows a toast and keeps the popup open, so
                // returnBack is never sent without a reason.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("清填写撤回理由");
                } else {
                    returnBack(et_msg.getText().toString().trim());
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
     * Opened by the revoke button; it asks for a required reason and passes the trimmed text to
     * returnBack.
     */
    public void inputWindow4() {
        //获取mPopupWindow自定义布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //显示到activity中的布局位置
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        //初始化控件和设置事件。
        TextView text = (TextView) contentView.findViewById(R.id.text);
        Button bt_yes = (Button) contentView.findViewById(R.id.bt_yes);
        Button bt_no = (Button) contentView.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) contentView.findViewById(R.id.et_msg);
        text.setText("撤回原因");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        bt_yes.setOnClickListener(new View.OnClickListener() {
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
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });

    }

    /**
     * Sets the whole window's alpha; 0.7f dims the screen behind a popup and 1f restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Lists users as "nickname(organization)" with a selection mark that each tap toggles.
     */
    public class MyAdapter extends BaseRecyclerAdapter<HospitalUserBean, MyAdapter.Holder> {

        public MyAdapter(Context activity) {
            super(activity);
        }


        @Override
        public MyAdapter.Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_tag, parent, false);
            return new Holder(view);
        }


        @Override
        public void onBind(MyAdapter.Holder holder, final int position, final HospitalUserBean data) {
            holder.tv_tag.setText(data.getNickname() + "(" + data.getOrgName() + ")");
            if (data.isChecked()) {
                holder.iv_choose.setSelected(true);
            } else {
                holder.iv_choose.setSelected(false);
            }
            holder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the checked state on the data object itself and refreshes the whole
                    // list so the mark redraws.
                    data.setChecked(!data.isChecked());
                    notifyDataSetChanged();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            ImageView iv_choose;
            LinearLayout ll_tag;


            public Holder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
                ll_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            }
        }

    }

    /**
     * Drop-down filter under ll_window that switches between the user's own items and all items,
     * reloading through getData.
     */
    public void showPopupwindow() {
        final PopupWindow morePopwin = new PopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
        morePopwin.setContentView(contentView);
        morePopwin.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopwin.setOutsideTouchable(true);
        // A transparent background is set together with outside touch, so tapping outside the
        // popup dismisses it.
        morePopwin.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        TextView tv = (TextView) contentView.findViewById(R.id.tv_tv2);
        tv.setText("我的检查项");

        contentView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMe is set before getData so the request, the stale-reply check and the row
                // binding all see the new filter.
                isMe = true;
                getData();
                tv_filter.setText("我的检查项");
                morePopwin.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_filter.setText("全部检查项");
                // Choosing all items clears isMe, so getData uses termCheckList unless the status
                // extra is "0".
                isMe = false;
                getData();

                morePopwin.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);

            }
        });
        // The popup is anchored below ll_window with no offset.
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);

    }

}
