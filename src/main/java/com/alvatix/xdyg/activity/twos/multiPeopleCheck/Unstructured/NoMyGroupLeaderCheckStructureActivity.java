/*
 * Shows the details of one check record and lets the user act on it. init parses a SelfLineBean
 * from the "json" extra, sets the views from the intent extras, then asks the server for the
 * record header and remarks (getTable), the check items (getData) and the checker group
 * (getAllPeople or getAllPeople2). getData groups the flat item list into listMode, which holds
 * one entry per distinct model, and listChild, which holds the items of each model at the same
 * index. The inner adapter classes read listChild and the activity's isMe, isAllowUser and type
 * fields. The filter popup flips isMe and reloads the items, and the buttons send a reminder,
 * delete the record or submit a withdrawal reason.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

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

public class NoMyGroupLeaderCheckStructureActivity extends AActivity {
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    /**
     * Parsed in init from the "json" extra. Its comma-separated allowUserIds decides isMe and
     * isAllowUser, and its getUserIsTerm value is forwarded as "isMoreCheck" when the tv_r screen
     * is opened.
     */
    SelfLineBean lineBean;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Only assigned in getTable when type is 8 or 10. For other types it stays null. When the
     * reply has no readable boolean it falls back to true.
     */
    Boolean improveUserChang;
    /**
     * Read in init from the "type" extra, defaulting to -1. It is sent as exType by getData,
     * forwarded to the tv_r screen, and picks the score suffix in CheckTwoAdapt.
     */
    int type;
    SelfHeaderAdapt2 selfHeaderAdapt;
    /**
     * Either null, or a list whose first entry's nickname is shown in tv_progress. It is seeded in
     * init from the improver extras as a single HospitalUserBean, or replaced in onActivityResult.
     */
    List<HospitalUserBean> selectList6;

    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    /**
     * Declared as the base type because init picks SelfGroupAdapt or SelfGroupAdapt2 by status.
     * getAllPeople and getAllPeople2, chosen by the same status test, fill it.
     */
    BaseRecyclerAdapter selfGroupAdapt;
    /**
     * Both ids come from intent extras in init and key every request. A null exId is left out of
     * getData's map, but a null exUserId is sent as the text "null" because of the string
     * concatenation.
     */
    String exId = "";
    String exUserId = "";
    /**
     * Flat item list from the latest getData reply. Each reply replaces it with a new Gson-parsed
     * list.
     */
    List<SelfTastBean> list = new ArrayList<>();
    /**
     * listChild.get(i) holds the items whose model equals listMode.get(i).getModel(), in reply
     * order. Three places depend on this shape: the photo handler indexes into it, CheckOneAdapt
     * counts from it, and the two CheckTwoAdapt classes sum its earlier sizes to number items
     * across modules.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in first-seen order. Each is created open, and
     * CheckOneAdapt shows one row per entry.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Rebuilt on every getData reply. The photo handler calls notifyItemChanged on whichever
     * instance is current.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Overwritten each time CheckOneAdapt binds a row in the isMe branch, so it ends up holding
     * the child adapter of the most recently bound module.
     */
    CheckTwoAdapt checkTwoAdapt;
    List<GroupCheckBean> groupCheckBeen;
    /**
     * Header fields parsed from result.checkBasicModels by getTable. The header block is shown
     * only when this list is non-empty.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Starts true. init sets it to false when the user is not in allowUserIds, and the filter
     * popup sets it either way. getData and the adapters branch on it, so it must be set before
     * getData is called.
     */
    Boolean isMe = true;
    /**
     * Created in init. Messages carry module index in what, item index in arg1 and photo index in
     * arg2, all relative to listChild.
     */
    Handler handler;
    /**
     * Reads type and exUserId straight from the intent into locals that hide the fields, and
     * passes them to clearRed on every resume, including the first. The type default here is 0,
     * while init uses -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("type", 0);
        String exUserId = getIntent().getStringExtra("exUserId");
        clearRed(exUserId, type + "");
    }


    /**
     * Sets up the views in dependency order and then fires the network requests. lineBean must be
     * parsed first because the allow-user check uses it, and the adapters must be attached before
     * any reply can call setDatas on them.
     */
    @Override
    public void init() {
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"),
                new TypeToken<SelfLineBean>(){}.getType());
        tv_filter.setText("我的检查项");
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        // Matches whole comma-separated entries, not substrings. With allowUserIds "12,34", user
        // "34" matches while user "3" does not. A user who does not match can only see all items,
        // because the filter popup is hidden and isMe becomes false.
        if (!Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
            isMe = false;
            isAllowUser = false;
            ll_window.setVisibility(View.GONE);
        } else {
            isAllowUser = true;
            ll_window.setVisibility(View.VISIBLE);
        }
        // This status test has to agree with the one before getAllPeople. SelfGroupAdapt receives
        // the list getAllPeople builds, and SelfGroupAdapt2 receives the one getAllPeople2 parses.
        if (getIntent().getStringExtra("status").equals("0")) {
            selfGroupAdapt = new SelfGroupAdapt(activity);
        } else {
            selfGroupAdapt = new SelfGroupAdapt2(activity,true);
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager
                .VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // The field default is -1, while onResume reads the same extra with a default of 0.
        type = getIntent().getIntExtra("type", -1);
        getGroup( getIntent().getIntExtra("isMyWork",0),ll_not, tv_not, tv_times, tv_name,
                tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse,
                tv_state, getIntent().getStringExtra("status"), tv_time
        ,tv_no,type_4,lineBean,type);
        // Removes one photo from an item. Photos and PhotosUrl are parallel comma-separated lists,
        // so both are rebuilt while skipping index arg2. For example, with PhotosUrl "a,b,c",
        // Photos "x,y,z" and arg2 1, the results are "a,c" and "x,z".
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both strings are split on the same delimiter and read by the same index, so
                // Photos must have at least as many entries as PhotosUrl.
                String[] split = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] split1 = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String s = "";
                String photosUrl= "";
                // drop the photo at index arg2
                for (int i = 0; i < split.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(photosUrl)) {
                            photosUrl = split[i];
                            s = split1[i];
                        }else {
                            photosUrl = photosUrl+","+split[i];
                            s =s+","+split1[i];
                        }
                    }
                }
                // The bean is changed in place, so the adapters that hold this listChild entry see
                // the new values when they rebind.
                listChild.get(msg.what).get(msg.arg1).setPhotos(s);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(photosUrl);
                // Rebinding module what builds a fresh item adapter, which redraws the row.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // The improver row is prefilled only when the extra is present and non-empty. Otherwise
        // selectList6 stays null and the row is hidden just below.
        if (getIntent().getStringExtra("improverUserId") != null && !getIntent().getStringExtra("improverUserId").equals("")) {
            selectList6 = new ArrayList<>();
            HospitalUserBean hospitalUserBean = new HospitalUserBean();
            hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
            hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(hospitalUserBean);
        } else {
            tv_progress.setText("");
        }
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        } else {
            ll_progress.setVisibility(View.GONE);
        }
        // The ll action row is shown when getHasTaskPower returns "2" or when the current user is
        // the "sendUserId" of the record. When it is shown, tv_revoke is hidden for status "1" or
        // "12".
        if (!Tools.getHasTaskPower(activity).equals("2") && !Tools.getUserid(activity).equals(getIntent().getStringExtra("sendUserId"))) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("status").equals("1") || getIntent().getStringExtra("status").equals("12")) {
                tv_revoke.setVisibility(View.GONE);
            } else {
                tv_revoke.setVisibility(View.VISIBLE);
            }
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager
                .VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // These requests run independently. getTable opens no progress dialog, but it dismisses
        // one on finish, so the dialog that getData opens closes when either of the two finishes.
        getTable();
        getData();
        if (getIntent().getStringExtra("status").equals("0")) {
            getAllPeople();
        } else {
            getAllPeople2();
        }
    }


    /**
     * Clicks routed by ButterKnife. ll_window opens the filter popup. ll_xia and ll_xia2 toggle
     * sections and swap the arrow icon. tv_cuiban sends a reminder, tv_delete asks to delete,
     * tv_revoke asks for a reason, and tv_r opens CheckBeiZhuActivity.
     */
    @OnClick({R.id.ll_window,R.id.tv_cuiban, R.id.tv_delete, R.id.ll_xia2, R.id.tv_r, R.id.tv_revoke, R.id.ll_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_window:
                showPopupwindow();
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
            case R.id.ll_xia2:
                // ll_xia2 folds the header list (recyclerView), while ll_xia folds ll_hint. Each
                // keeps its arrow icon in step with the visibility it just set.
                if (recyclerView.getVisibility() == View.GONE) {
                    // 没打开
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // 已经打开
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }

                break;
            case R.id.tv_cuiban:
                promptEx();
                break;
            case R.id.tv_delete:
                inputWindow2();
                break;
            case R.id.tv_revoke:
                inputWindow4();
                break;
            case R.id.tv_r:
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId", exId);
                intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                // isMoreCheck comes from the parsed lineBean, while the other extras are passed on
                // from this activity's intent or fields.
                intent.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the check items for the current filter. When isMe is false and status is not "0", it
     * posts to termCheckList with isCollect "true", and the items come back under
     * result.exItemUserModels, each with per-checker term models. Otherwise it posts to
     * exitemuserList1 and reads result as a plain array; allowUserId is sent only when isMe. The
     * reply side repeats the same test, and it matches because stale replies are dropped.
     */
    private void getData() {
        showProgressDialog("获取数据中..");
        Map<String, String> map_data = new HashMap<String, String>();
        String url;
        if (!isMe && !getIntent().getStringExtra("status").equals("0")) {
            map_data.put("hospitalId", Tools.getHospitalId(activity) + "");
            map_data.put("exType", type + "");
            if (exId != null) {
                map_data.put("exId", exId + "");
            }
            map_data.put("exUserId", exUserId + "");
            map_data.put("isCollect", "true");
            url = RequestApi.termCheckList;
        } else {
            map_data.put("hospitalId", Tools.getHospitalId(activity) + "");
            map_data.put("exType", type + "");
            map_data.put("exUserId", exUserId + "");
            if (exId != null) {
                map_data.put("exId", exId + "");
            }
            // With isMe false in this branch, which happens only when status is "0", no
            // allowUserId is sent, so the request is not narrowed to this user.
            if (isMe) {
                map_data.put("allowUserId", Tools.getUserid(activity) + "");
            }
            url = RequestApi.exitemuserList1;
        }
        // The value is captured at request time so the reply can be compared with the current
        // filter.
        final boolean requestIsMe = isMe;
        MyHttpUtils.post(activity, url, map_data, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A reply to a request sent before the my/all filter changed is dropped.
                if (requestIsMe != isMe) {
                    return;
                }
                JSONObject jsonObjectq = new JSONObject(response);
                // All three lists are emptied before the rebuild. list is reassigned by Gson
                // anyway; the other two must be cleared so modules from an earlier reply do not
                // remain.
                listMode.clear();
                listChild.clear();
                list.clear();
                if (! isMe && !getIntent().getStringExtra("status").equals("0")) {
                    list = new Gson().fromJson(jsonObjectq.getJSONObject("result")
                            .getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());
                } else {
                    list = new Gson().fromJson(jsonObjectq.getString("result"),
                            new TypeToken<List<SelfTastBean>>() {
                            }.getType());
                }
                // Drops term models whose item list is null or empty. The i-- keeps the index on
                // the element that slid into the removed slot. With item-list sizes [2,0,0,1], i=1
                // is removed, i returns to 1 on the next pass, the second empty entry is removed
                // too, and [2,1] remains.
                if (! isMe && !getIntent().getStringExtra("status").equals("0")) {
                    for (int j = 0; j < list.size();j++){
                        for (int i = 0; i < list.get(j).getExUserTermModels().size();i++){
                            if (list.get(j).getExUserTermModels().get(i).getExItemUserModels() == null || list.get(j).getExUserTermModels().get(i).getExItemUserModels().size() == 0) {
                                list.get(j).getExUserTermModels().remove(i);
                                i--;
                            }
                        }
                    }
                }
                // Collects distinct models in first-seen order with a linear search. Models
                // A,B,A,C give listMode A,B,C, each created open.
                for (int i = 0; i < list.size(); i++) {
                    boolean has =false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                // Buckets the items by model into listChild so it lines up with listMode. For
                // items A0,B1,A2,C3, listChild becomes [[A0,A2],[B1],[C3]]. The work is the number
                // of models times the number of items.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listSize = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listSize.add(list.get(j));
                        }
                    }
                    listChild.add(listSize);
                }
                // A new adapter is created on each reply instead of updating the old one. Its list
                // field is the same listChild object the activity keeps mutating.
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
     * Loads the checker group when status is not "0". result is parsed directly into
     * GroupCheckBean entries for SelfGroupAdapt2.
     */
    private void getAllPeople2() {
        Map<String, String> map_data = new HashMap<String, String>();
        map_data.put("token", Tools.getToken(activity));
        map_data.put("userId", Tools.getUserid(activity));
        map_data.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.checkUserList, map_data, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                groupCheckBeen = new ArrayList<>();
                JSONObject jsonObjectq = new JSONObject(response);
                groupCheckBeen = new Gson().fromJson(jsonObjectq.getString("result"),
                        new TypeToken<List<GroupCheckBean>>() {
                        }.getType());
                selfGroupAdapt.setDatas(groupCheckBeen);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Loads the checker group when status is "0" and builds the GroupCheckBean entries from
     * parallel comma-separated strings in the exuserInfo reply. checkUserNames and checkOrgNames
     * are read at the same index as checkUserIds, so they need at least as many entries.
     */
    private void getAllPeople() {
        Map<String, String> map_data = new HashMap<String, String>();
        map_data.put("token", Tools.getToken(activity));
        map_data.put("userId", Tools.getUserid(activity));
        map_data.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, map_data, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObjectq = new JSONObject(response);
                String allowUserIds = jsonObjectq.getJSONObject("result").getString
                        ("allowUserIds");
                String userNames = jsonObjectq.getJSONObject("result").getString
                        ("checkOrgNames");
                String checkUserNames = jsonObjectq.getJSONObject("result").getString
                        ("checkUserNames");
                String checkUserIds = jsonObjectq.getJSONObject("result").getString
                        ("checkUserIds");
                String collectUserId = jsonObjectq.getJSONObject("result").getString
                        ("collectUserId");
                String leadUserId = jsonObjectq.getJSONObject("result").getString
                        ("leadUserId");
                List<GroupCheckBean> groupCheckBeen = new ArrayList<>();
                // The isEmpty guard matters because "".split(",") returns one empty element;
                // without it an empty checkUserIds would produce one blank member. checkUserIds is
                // split again on every use.
                for (int i = 0; !checkUserIds.isEmpty() && i < checkUserIds.split(",").length; i++) {
                    GroupCheckBean groupCheckBean = new GroupCheckBean();
                    groupCheckBean.setUserId(checkUserIds.split(",")[i]);
                    groupCheckBean.setUserName(checkUserNames.split(",")[i]);
                    // leadUserId and collectUserId are single ids compared exactly. With ids "7,9"
                    // and leadUserId "9", only the second entry gets islead true.
                    if (checkUserIds.split(",")[i].equals(leadUserId)) {
                        groupCheckBean.setIslead(true);
                    } else {
                        groupCheckBean.setIslead(false);
                    }
                    if (checkUserIds.split(",")[i].equals(collectUserId)) {
                        groupCheckBean.setCollect(true);
                    } else {
                        groupCheckBean.setCollect(false);
                    }
                    groupCheckBean.setOrgName(userNames.split(",")[i]);
                    // The edit flag is a match against the split allowUserIds entries.
                    if (Arrays.asList(allowUserIds.split(",")).contains(checkUserIds.split(",")[i])) {
                        groupCheckBean.setEdit(true);
                    } else {
                        groupCheckBean.setEdit(false);
                    }
                    groupCheckBeen.add(groupCheckBean);
                }
                // Replaces the adapter's data with the freshly built list, so an empty id string
                // shows an empty group.
                selfGroupAdapt.setDatas(groupCheckBeen);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the record header from exInfo. It reads the remarks from the first exUserModels entry,
     * parses checkBasicModels into the header list, and, for some types, reads improveUserChang.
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
                Type listTypeq = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                Gson gsonq = new Gson();
                // Only index 0 of exUserModels is read, so the reply must contain at least one
                // entry.
                String checkRemark = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String returnApproveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String checkApproveMessage = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                // The text "null" is treated as missing because org.json's getString turns a JSON
                // null into that string. A return message wins over a check message, and the
                // message block is hidden when neither has content.
                if (returnApproveMessage != null && ! returnApproveMessage.equals("") && ! returnApproveMessage.equals("null")) {
                    tv_beizhu.setText(returnApproveMessage);
                    tv_text.setText("撤回拒绝备注");
                } else if (checkApproveMessage != null && ! checkApproveMessage.equals("") && ! checkApproveMessage.equals("null")) {
                    tv_text.setText("检查不通过备注");
                    tv_beizhu.setText(checkApproveMessage);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                String basicCheckItemModels = object.getJSONObject("result").getString("checkBasicModels");
                checkBasicModels = gsonq.fromJson(String.valueOf(basicCheckItemModels), listTypeq);
                // Any exception while reading improveUserChang, such as a missing key or a
                // non-boolean value, leaves it true.
                if (type == 8 || type == 10) {
                    try {
                        improveUserChang = object.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getBoolean("improveUserChang");
                    } catch (Exception e) {
                        improveUserChang = true;
                    }
                }
                // Hides the header block when the parsed list is null or empty. Gson can return
                // null for a JSON null.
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
     * Asks for confirmation before deleting. The popup fills the screen and takes focus, and its
     * anchor is a freshly inflated activity_main view rather than a view already on screen.
     */
    public void inputWindow2() {
        final View view = LayoutInflater.from(activity).inflate(R
                .layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) view.findViewById(R.id.text);
        Button yesButton = (Button) view.findViewById(R.id.dialog_yes);
        Button noButton = (Button) view.findViewById(R.id.dialog_no);
        TextView tvMessage = (TextView) view.findViewById(R.id.dialogMsg);
        tvTitle.setText("提示");
        yesButton.setText("确定");
        noButton.setText("取消");
        tvMessage.setText("确定要删除检查表吗？删除之后将不能恢复");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Confirming deletes with an empty message. The popup is dismissed right away, while
        // delete reports the outcome through a toast.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete("");
                mPopWindow.dismiss();
            }
        });
        // Every popup here dims the screen on open and restores full opacity from its dismiss
        // listener, so closing it by any route undoes the dim.
        setBackgroundAlpha(0.7f);// 设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Deletes the record by posting exUserId under "ids". On success the activity closes; on
     * failure it stays open and shows the message.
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
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 催办
     */
    private void promptEx() {
        // Sends a reminder by posting exUserId under "exUserIds". Unlike delete and returnBack,
        // success only shows a toast and the screen stays open.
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
     * Replaces selectList6 with the JSON list from the "json" extra of a result with requestCode
     * 888 and RESULT_OK. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first user in the returned list is shown, so the list must be non-empty.
        if (resultCode == RESULT_OK && requestCode == 888) {
            Type listTypeq = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            Gson gsonq = new Gson();
            selectList6 = gsonq.fromJson(data.getStringExtra("json"), listTypeq);
            tv_progress.setText(selectList6.get(0).getNickname());
        }
    }

    /**
     * Submits a withdrawal reason for exUserId, sent as "id". On success it shows a toast and
     * closes the activity.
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
     * 填写撤回原因
     */
    public void inputWindow() {
        // Opens a full-screen edit popup to collect the reason that returnBack sends.
        final View view = LayoutInflater.from(activity).inflate(R
                .layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) view.findViewById(R.id.text);
        Button yesButton = (Button) view.findViewById(R.id.bt_yes);
        Button noButton = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);

        tvTitle.setText("撤回原因");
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
                // The text is trimmed before both the check and the send, so spaces alone count as
                // empty. In that case a toast is shown and the popup stays open.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("清填写撤回理由");
                } else {
                    returnBack(et_msg.getText().toString().trim());
                    mPopWindow.dismiss();
                }
            }
        });
        setBackgroundAlpha(0.7f);// 设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * Opened by tv_revoke. It uses the same layout and reason handling as inputWindow and submits
     * the trimmed reason through returnBack.
     */
    public void inputWindow4() {
        final View view = LayoutInflater.from(activity).inflate(R
                .layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tvTitle = (TextView) view.findViewById(R.id.text);
        Button yesButton = (Button) view.findViewById(R.id.bt_yes);
        Button noButton = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);

        tvTitle.setText("撤回原因");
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
            // Like inputWindow, this refuses an empty reason.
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
        setBackgroundAlpha(0.7f);// 设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window. Popups pass 0.7 when they open and 1.0 when
     * they close. FLAG_DIM_BEHIND is added on each call and never cleared.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//1.0为完全不透明
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_check_myleade;
    }

    /**
     * Filter popup anchored under ll_window. Both choices set isMe before calling getData, so the
     * request and the requestIsMe check inside it see the new value.
     */
    public void showPopupwindow() {
        final PopupWindow morePopwin = new PopupWindow();
        View morepopView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
        morePopwin.setContentView(morepopView);
        // 设置pop的高度是自适应，宽度是自适应的
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置pop窗口之外的地方是可以触摸的
        morePopwin.setOutsideTouchable(true);
        // 给pop设置一个背景
        morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
        TextView tv_tv2 = morepopView.findViewById(R.id.tv_tv2);
        tv_tv2.setText("我的检查项");
        //实现pop里面的监听事件
        morepopView.findViewById(R.id.ll_half).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing "mine" sets isMe true, reloads the items and restores the filter label
                // before closing the popup.
                isMe = true;
                getData();
                tv_filter.setText("我的检查项");
                morePopwin.dismiss();
            }
        });
        // Choosing "all" sets isMe false, so the next reply takes the termCheckList path when
        // status is not "0".
        morepopView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_filter.setText("全部检查项");
                isMe = false;
                getData();
                morePopwin.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);// 设置屏幕透明度
        morePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        //以哪个控件为基准，在该控件下面    (xoff, yoff基于anchor的左下角进行偏移)
        morePopwin.showAsDropDown(ll_window, 0, 0, Gravity.CENTER);
    }

    /**
     * Innermost list used by CheckTwoAdapt2. It shows each checker's result for one item, from the
     * first entry of that checker's ExItemUserModels. index is the module position and is passed
     * to TakePhoto2 together with the row.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        Activity activity;
        TakePhoto2 takePhoto;
        int index;

        public OtherCheckAdapt(Activity conFtext, int index) {
            super(conFtext);
            activity = conFtext;
            this.index = index;
        }


        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R
                    .layout.item_other_check3, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfTastBean data) {
            // The checker's name is set even when the row body is hidden because there are no item
            // models.
            holder.tv_chech_name.setText("来自:" + data.getUserName());
            if (data.getExItemUserModels() != null && data.getExItemUserModels().size() != 0) {
                holder.ll_item.setVisibility(View.VISIBLE);
                // Each of the improve and advice blocks is shown only when its text is non-empty,
                // and cleared and hidden otherwise, because recycled rows keep their old contents.
                if (data.getExItemUserModels().get(0).getImprove() != null && ! data.getExItemUserModels().get(0).getImprove().equals("")) {
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                } else {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }
                if (data.getExItemUserModels().get(0).getAdvice() != null && ! data.getExItemUserModels().get(0).getAdvice().equals("")) {
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                } else {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }
                // A notApply of -1 shows the not-applicable label in red and hides the unit.
                // Otherwise the point is shown when present, in the normal colour when it equals
                // personNum and in red when it differs. For example, personNum "5" with point "5"
                // is normal, and point "3" is red.
                if (data.getExItemUserModels().get(0).getNotApply() == -1) {
                    holder.tv_point.setText("不适用");
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    holder.tv_fen.setVisibility(View.GONE);
                } else {
                    if (data.getExItemUserModels().get(0).getPoint() != null && ! data.getExItemUserModels().get(0).getPoint().equals("")) {
                        holder.tv_fen.setVisibility(View.VISIBLE);
                        holder.tv_point.setText(data.getExItemUserModels().get(0).getPoint());
                    }else {
                        holder.tv_fen.setVisibility(View.GONE);
                        holder.tv_point.setText("");
                    }
                    if (data.getExItemUserModels().get(0).getPersonNum().equals(data.getExItemUserModels().get(0).getPoint())) {
                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                // A new TakePhoto2 is made for each bind and stored in the shared field, so the
                // field ends up holding the one for the most recently bound row.
                takePhoto = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null,null,null,null);
                takePhoto.take2(position, index);
                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && ! data.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    // Each comma-separated URL is passed to ComprossBit in order. With no URLs, an
                    // empty string is passed and the picture block is hidden.
                    for (int  i = 0 ; i < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length ; i++){
                        takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                } else {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                }
            } else {
                holder.ll_item.setVisibility(View.GONE);
            }
            // Both edit icons are always hidden in this row.
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_edit2.setVisibility(View.GONE);
        }

        /**
         * View holder for item_other_check3, whose views are looked up once by id.
         */
        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_item;
            ImageView iv_edit;
            ImageView iv_edit2;
            LinearLayout ll_text;
            TextView tv_chech_name;
            TextView tv_fen;
            RecyclerView rvPhoto;
            TextView tv_point;
            TextView tv_problem;
            TextView tv_advice;
            TextView tv_pic_num;
            RelativeLayout ll_tvAdvice;
            RelativeLayout ll_tvProblem;
            LinearLayout ll_picture2;

            public Holder(View itemView) {
                super(itemView);
                iv_edit = itemView.findViewById(R.id.iv_edit);
                iv_edit2 = itemView.findViewById(R.id.iv_edit2);
                ll_item = itemView.findViewById(R.id.ll_item);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_chech_name = itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                ll_text = itemView.findViewById(R.id.ll_text);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
            }
        }
    }

    /**
     * 单位自建二级子项
     */
    public class CheckTwoAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt2.Holder> {
        Activity activity;
        int index;

        /**
         * index is this module's position in listChild. It is used both for running item numbers
         * and for the nested OtherCheckAdapt.
         */
        public CheckTwoAdapt2(Activity context, int index) {
            super(context);
            activity = context;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R
                    .layout.item_merge_check_all, parent, false));
        }

        @Override
        public void onBind(Holder holder, final int position, final SelfTastBean data) {
            // Gives items a running number across modules by adding the sizes of all earlier
            // modules. With module sizes [3,2], index 1 and position 0, position2 is 3 and the row
            // shows "4、".
            int position2 = position;
            for (int i = 0; i < index; i++) {
                position2 = position2 + listChild.get(i).size();
            }
            holder.tv_content.setText((position2 + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");
            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            // A new nested adapter is built on each bind and filled with this item's per-checker
            // term models.
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(data.getExUserTermModels());

        }

        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rv_item;
            TextView tv_content;
            TextView tv_memo;

            public Holder(View itemView) {
                super(itemView);
                rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);

            }
        }
    }

    /**
     * Set once in init: true when the current user's id is among lineBean's allowUserIds.
     */
    boolean isAllowUser;

    /**
     * 单位自建二级子项
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        int index;

        /**
         * Child adapter used when isMe is true or status is "0". Unlike CheckTwoAdapt2, it shows
         * assignee names and a memo instead of per-checker results.
         */
        public CheckTwoAdapt(Activity context, int index) {
            super(context);
            activity = context;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R
                    .layout.item_check_leade, parent, false));
        }

        @Override
        public void onBind(Holder holder, final int position, final SelfTastBean data) {
            int position2 = position;
            for (int i = 0; i < index; i++) {
                position2 = position2 + listChild.get(i).size();
            }
            // Type 7 or 9 gives the total the "分" suffix, and any other type gives the "例" suffix.
            if (type == 7 || type == 9) {
                holder.tv_content.setText((position2 + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");
            } else {
                holder.tv_content.setText((position2 + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            }
            // For an allowed user viewing only their own items, the assignee row is hidden. In the
            // other two cases, an allowed user viewing all items or a user who is not allowed, it
            // shows the assignee names, or "未分配" in red when there are none, plus the memo when it
            // is non-empty.
            if (isAllowUser) {
                if (isMe) {
                    holder.rela_choose.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);
                } else {
                    holder.rela_choose.setVisibility(View.VISIBLE);
                    holder.iv.setVisibility(View.GONE);
                    holder.right.setVisibility(View.GONE);
                    if (data.getAllowUserNames() != null && ! data.getAllowUserNames().equals("")) {
                        holder.tv_names.setTextColor(getResources().getColor(R.color.tv_3));
                        holder.tv_names.setText(data.getAllowUserNames());
                    } else {
                        holder.tv_names.setText("未分配");
                        holder.tv_names.setTextColor(getResources().getColor(R.color.red));
                    }
                    if (data.getMemo() != null && ! data.getMemo().equals("")) {
                        holder.ll_memo.setVisibility(View.VISIBLE);
                        holder.tv_memo.setText(data.getMemo());
                    } else {
                        holder.ll_memo.setVisibility(View.GONE);
                    }
                }
            } else {
                // This branch repeats the all-items display so users who are not allowed see the
                // same assignment details.
                holder.rela_choose.setVisibility(View.VISIBLE);
                holder.iv.setVisibility(View.GONE);
                holder.right.setVisibility(View.GONE);
                if (data.getAllowUserNames() != null && ! data.getAllowUserNames().equals("")) {
                    holder.tv_names.setText(data.getAllowUserNames());
                    holder.tv_names.setTextColor(getResources().getColor(R.color.tv_3));
                } else {
                    holder.tv_names.setText("未分配");
                    holder.tv_names.setTextColor(getResources().getColor(R.color.red));
                }
                if ( data.getMemo() != null && ! data.getMemo().equals("")) {
                    holder.ll_memo.setVisibility(View.VISIBLE);
                    holder.tv_memo.setText(data.getMemo());
                } else {
                    holder.ll_memo.setVisibility(View.GONE);
                }
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            RelativeLayout rela_choose;
            ImageView right;
            ImageView iv;
            TextView tv_names;
            TextView tv_content;
            TextView tv_memo;
            LinearLayout ll_memo;

            public Holder(View itemView) {
                super(itemView);
                rela_choose = (RelativeLayout) itemView.findViewById(R.id.rela_choose);
                right = (ImageView) itemView.findViewById(R.id.right);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tv_names = itemView.findViewById(R.id.tv_names);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                ll_memo = itemView.findViewById(R.id.ll_memo);

            }
        }
    }

    /**
     * 单位自建模块
     */

    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        /**
         * This is the same listChild object that the activity mutates. onBind also reads the
         * activity's listChild directly for counts.
         */
        Activity activity;
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity context) {
            super(context);
            activity = context;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R
                    .layout.item_check_one, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfOneBean data) {
            // Shows a module counter and the model name. For the second of three modules named A,
            // the text is "2/3模块:A", and the item count below comes from
            // listChild.get(position).size().
            holder.tv_group.setText((position + 1) + "/" + listChild.size() + "模块:" +
                    "" + data.getModel());
            String s = ("<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>");
            holder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // Picks the child adapter: CheckTwoAdapt for the isMe or status "0" paths, and
            // CheckTwoAdapt2 otherwise, to match the reply shape that getData parsed.
            if (isMe || getIntent().getStringExtra("status").equals("0")) {
                checkTwoAdapt = new CheckTwoAdapt(activity, position);
                // In this branch the child data is set even when the module is collapsed. In the
                // CheckTwoAdapt2 branch it is set only when the module is open.
                checkTwoAdapt.setDatas(list.get(position));
                if (data.getOpen()) {
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    //收缩
                    holder.view_line.setVisibility(View.GONE);
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            } else {
                // The CheckTwoAdapt2 instance is local, so no field keeps it after the bind.
                CheckTwoAdapt2 checkTwoAdapt2 = new CheckTwoAdapt2(activity, position);

                if (data.getOpen()) {
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt2);
                    checkTwoAdapt2.setDatas(list.get(position));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    //收缩
                    holder.view_line.setVisibility(View.GONE);
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            TextView tv_group;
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
     * Checkable list of HospitalUserBean rows labelled with the nickname and org name. Selection
     * is stored on the bean itself.
     */
    public class MyAdapter extends BaseRecyclerAdapter<HospitalUserBean, MyAdapter.Holder> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R
                    .layout.item_choose_tag, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final HospitalUserBean data) {

            holder.tv_tag.setText(data.getNickname() + "(" + data.getOrgName() + ")");
            if (data.isChecked()) {
                holder.iv_choose.setSelected(true);
            } else {
                holder.iv_choose.setSelected(false);
            }
            holder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the bean's checked flag and redraws every row, so the bean stays the
                    // only record of the selection.
                    data.setChecked(!data.isChecked());
                    notifyDataSetChanged();
                }
            });

        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_tag;
            ImageView iv_choose;
            TextView tv_tag;

            public Holder(View itemView) {
                super(itemView);
                ll_tag = itemView.findViewById(R.id.ll_tag);
                iv_choose = itemView.findViewById(R.id.iv_choose);
                tv_tag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }
}
