/*
 * Shows the group leader's detail screen for a multi-person check. It loads the header data, the
 * check items and the group members from the server, groups the items by module into a two-level
 * list, and lets the user assign allowed users to items, one item at a time or in batch. init()
 * starts getTable, getData and getAllPeople; their callbacks fill the shared fields
 * checkBasicModels, list, listMode and listChild, which the nested adapters read directly. Member
 * settings reach the server through getAllPeople2 and then save. The final commit goes through
 * inputWindow2 and then submit, and a withdrawal goes through inputWindow and then returnBack.
 * Results from the search screen (request 56), member editing (99) and request 888 are merged back
 * in onActivityResult.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WheelView;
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

public class GroupLeaderCheckStructureActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.type_4)
    TextView  type_4;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tvBasicMessage)
    TextView tvBasicMessage;
    @BindView(R.id.tvCheckList)
    TextView tvCheckList;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_r)
    TextView  tv_r;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.tv_beizhu)
    TextView  tv_beizhu;
    @BindView(R.id.tv_text)
    TextView  tv_text;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView  tv_not;
    @BindView(R.id.recyclerView2)
    RecyclerView  recyclerView2;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.et_search)
    EditText  et_search;

    @BindView(R.id.tv_times)
    TextView  tv_times;

    @BindView(R.id.tv_group)
    TextView  tv_group;
    @BindView(R.id.tv_state)
    TextView  tv_state;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;

    @BindView(R.id.tv_people3)
    TextView  tv_people3;
    @BindView(R.id.tv_people4)
    TextView  tv_people4;
    @BindView(R.id.tv_choose)
    TextView    tv_choose;
    @BindView(R.id.tv_revoke)
    TextView    tv_revoke;

    /**
     * Parsed from the "json" extra in init; in this class it is only handed on to getGroup.
     */
    SelfLineBean lineBean;
    /**
     * Read from the "type" extra with a default of -1. It is sent as exType by getData and
     * forwarded to the note screen, and getTable reads improveUserChang only when it is 8 or 10.
     */
    int type;
    /**
     * Time of the last accepted tap, shared by the batch-assign button and each item's chooser
     * row. A second tap within 1000 ms of it is ignored, so two user-list requests cannot open two
     * pickers.
     */
    Long    twoTime =0L;
    /**
     * exId 指标id
     */
    String  exId = "";
    /**
     * exUserId 表单id
     */
    String  exUserId = "";
    /**
     * Created in init and bound to listChild. msg.what picks the module, msg.arg1 the item inside
     * it and msg.arg2 the photo position.
     */
    Handler handler;
    /**
     * Member list shown in recyclerView2; getAllPeople fills it once the member record arrives.
     */
    SelfGroupAdapt selfGroupAdapt;

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so clearRed is called again each time. The type
        // read here defaults to 0, while init defaults it to -1.
        super.onResume();

        int type = getIntent().getIntExtra("type",0);
        String exUserId = getIntent().getStringExtra("exUserId");
        clearRed(exUserId,type+"");

    }

    @Override
    public void init() {
        // The adapters are attached before the three requests at the end of this method are fired,
        // because their callbacks call setDatas on selfHeaderAdapt and selfGroupAdapt.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new com.google.gson.reflect.TypeToken<SelfLineBean>() {
        }.getType());
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        // The status extra must be present, since it is dereferenced directly. The revoke button
        // shows only when status is "0" and isPass is anything but "2"; every other combination
        // hides it.
        if(getIntent().getStringExtra("status").equals("0")){
            if("2".equals(getIntent().getStringExtra("isPass"))){
                tv_revoke.setVisibility(View.GONE);
            }else  {
                tv_revoke.setVisibility(View.VISIBLE);
            }
        }else {
            tv_revoke.setVisibility(View.GONE);
        }


        selfGroupAdapt = new SelfGroupAdapt(activity);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);

        // These fields must be set before getTable, getData and getAllPeople run below, because
        // all three read them when building their requests.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        getGroup(getIntent().getIntExtra("isMyWork", 0),ll_not,tv_not,tv_times,tv_name,tv_people2,tv_people4,tv_ks,tv_people,tv_people3,iv_guoqi,iv_refuse,tv_state,getIntent().getStringExtra("status"),tv_time,tv_no,type_4,lineBean,type);
        // 删除查检项中第 arg2 张图片
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // photos and photosUrl are parallel comma lists, so the same index k addresses the
                // same picture in both strings.
                String[] photosUrl = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] photos = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String s = "";
                String s1 = "";
                // Rebuilds both lists without entry arg2, joining the kept entries with commas.
                // Example: photosUrl "u0,u1,u2" with arg2 = 1 becomes "u0,u2", and photos loses
                // its second entry to match.
                for (int k = 0; k < photosUrl.length; k++) {
                    if (k != msg.arg2) {
                        if ("".equals(s1)) {
                            s1 = photosUrl[k];
                            s = photos[k];
                        } else {
                            s1 = s1 + "," + photosUrl[k];
                            s = s + "," + photos[k];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(s);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(s1);
                // Only the module row msg.what is rebound; CheckOneAdapt then creates a fresh item
                // adapter for that module, which picks up the edited strings.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        // A non-empty improverUserId extra yields a one-user selectList6 built from the id and
        // name extras. Otherwise selectList6 stays null: the progress row is hidden and submit
        // sends no improver.
        if (getIntent().getStringExtra("improverUserId") != null && !getIntent().getStringExtra("improverUserId").equals("")) {
            selectList6 = new ArrayList<>();
            HospitalUserBean hospitalUserBeans = new HospitalUserBean();
            hospitalUserBeans.setNickname(getIntent().getStringExtra("improverUserName"));
            hospitalUserBeans.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(hospitalUserBeans);
        } else {
            tv_progress.setText("");
        }
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        } else {
            ll_progress.setVisibility(View.GONE);
        }
        selfHeaderAdapt = new SelfHeaderAdapt2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The three requests are independent and may answer in any order. Each callback writes
        // different fields: getTable writes checkBasicModels, getData writes list, listMode and
        // listChild, and getAllPeople writes the member rows.
        getTable();
        getData();
        getAllPeople();
    }

    @OnClick({R.id.tv_r,R.id.tv_group,R.id.tv_text,R.id.tv_start,R.id.ll_xia2,R.id.tv_revoke,R.id.tv_clear,R.id.tv_search,R.id.ll_xia, R.id.tv_basic_message, R.id.tv_result, R.id.tv_checklist, R.id.tv_choose})
    public void onViewClicked(View view) {
        // A single handler serves every view bound in the annotation above and branches on the
        // view id.
        switch (view.getId()) {
            case R.id.ll_xia:
                // Shows or hides the hint block and swaps the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.ll_xia2:
                // Shows or hides the header list of basic models and swaps its arrow icon.
                if (recyclerView.getVisibility() == View.GONE) {
                    tv_message.setBackgroundResource(R.mipmap.icon_shang);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_message.setBackgroundResource(R.mipmap.icon_xia);
                }
                break;
            case R.id.tv_basic_message:
                // Switches to the basic-info tab. Resetting tv_r to "留痕" makes the tv_r case open
                // the note screen rather than toggle batch mode.
                tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tv_r.setText("留痕");
                break;
            case R.id.tv_checklist:
                // Switches to the checklist tab. The tv_r label mirrors the batch state, "取消"
                // while batch mode is on and "批量" otherwise, because the tv_r case decides what to
                // do from that text.
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                if(isall){
                    tv_r.setText("取消");
                }else {
                    tv_r.setText("批量");
                }
                break;
            case R.id.tv_choose:


                // Collects the flat indexes into list of every chosen item as a comma string.
                // Example: items 0 and 3 chosen gives "0,3". With nothing chosen the tag is "",
                // and the picker's confirm then writes to no item.
                if (System.currentTimeMillis() - twoTime > 1000) {
                    twoTime = System.currentTimeMillis();
                   String tag = "";
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getChoose()) {
                            if (tag.equals("")) {
                                tag = j+"" ;
                            } else {
                                tag = tag + "," + j;
                            }
                        }
                    }
                    // The index and position arguments are only used when the tag is "-1", so
                    // zeros are passed here.
                    getPeople(tag, 0, 0);

                }

                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_group:
                // Opens member editing with request 99; onActivityResult then prunes item
                // assignments down to the members that remain.
                Intent intent = new Intent();
                intent.setClass(activity, GroupEditActivity.class);
                intent.putExtra("exUserId", exUserId);
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_r:
                // The label decides the action. "留痕" opens the note screen with the check's ids;
                // any other label toggles batch mode.
                if (tv_r.getText().equals("留痕")) {
                    intent = new Intent();
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("type", type);
                    intent.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                    intent.putExtra("exId", exId);
                    intent.putExtra("isMoreCheck", true);
                    intent.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                    intent.setClass(activity, CheckBeiZhuActivity.class);
                    startActivity(intent);
                } else {
                    // The batch flag is copied to every module. CheckOneAdapt passes it to each
                    // item adapter, which then shows checkboxes instead of the arrow.
                    isall = !isall;
                    if(isall){
                        tv_choose.setVisibility(View.VISIBLE);
                        tv_r.setText("取消");
                    }else {
                        tv_choose.setVisibility(View.GONE);
                        tv_r.setText("批量");
                    }
                    for (int j = 0; j < listMode.size(); j++) {
                        listMode.get(j).setBatch(isall);
                    }
                    checkOneAdapt.notifyDataSetChanged();
                }
                break;
            case R.id.tv_result:

                // Saves the member settings with tag 1, so that a successful save also switches
                // back to the basic-info tab.
                getAllPeople2(1);
                break;
            case R.id.tv_start:
                // Submission goes through a confirmation dialog first; its yes button calls
                // submit.
                inputWindow2();
                break;
            case R.id.tv_revoke:
                inputWindow();
                break;
            case R.id.tv_search:
                // An empty trimmed keyword stops here with a toast. Otherwise the whole item list
                // is sent as JSON, and request 56 merges the edited items back by id.
                if (  et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                intent = new Intent();
                intent.putExtra("json", new Gson().toJson(list));
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("serach", et_search.getText().toString().trim());
                intent.setClass(this, LeaderNoCheckStructureSearchActivity.class);
                startActivityForResult(intent,56);
                break;
        }
    }
    /**
     * 保存成员
     */
    private void save(List<Map<String,String>> listd1,int tag) {
        // Sends the member settings: listd1 must hold at least one map, and its first map gets an
        // itemPower entry describing every item. Tag 1 switches to the basic-info tab on success;
        // any other tag leaves the view as it is.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        List<Map<String, String>> list1 = new ArrayList<>();
        // One entry per item in list order, with null item codes or null allowed ids sent as "".
        // Example: an item with code "C1" and no allowed users gives {itemCodes:"C1",
        // allowUserId:"", allowUserName:""}.
        for (int i = 0; i < list.size();i++){
            Map<String,String> map1 = new HashMap<>();
            if(list.get(i).getItemCode()==null){
                map1.put("itemCodes","");
            }else {
                map1.put("itemCodes",list.get(i).getItemCode());
            }
            if(list.get(i).getAllowUserIds()==null){
                map1.put("allowUserId","");
                map1.put("allowUserName","");
            }else {
                map1.put("allowUserId",list.get(i).getAllowUserIds());
                map1.put("allowUserName",list.get(i).getAllowUserNames());
            }
            list1.add(map1);
        }
        // The item entries go inside the first settings map, and that map list is then serialised
        // as powerData.
        listd1.get(0).put("itemPower",new Gson().toJson(list1));
        map.put("powerData",new Gson().toJson(listd1));
        MyHttpUtils.post(activity, RequestApi.exUserTerm, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                if(tag==1){
                    tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                    tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                    tvCheckList.setBackground(null);
                    tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                    sc_basic_message.setVisibility(View.VISIBLE);
                    ll_check_content.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // Commits the check. It sends the full item list, the basic models loaded by getTable and,
        // when set, the improver from selectList6. On success it returns RESULT_OK and closes the
        // screen; on failure it shows the error in the dialog from inputWindow(String).
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", new Gson().toJson(list));
        map.put("copySendUserIds", "");
        map.put("copySendUserNames", "");
        map.put("improveReview", "1");
        // The current user is sent as the sole allowed user of the commit, with the nickname taken
        // from the stored user info.
        map.put("allowUserIds", Tools.getUserid(activity));
        map.put("allowUserNames", Tools.getUserInfo(activity).getNickname());
        map.put("improveReview", "1");
        map.put("status", getIntent().getStringExtra("status"));
        if (selectList6 != null) {
            map.put("improverUserId", selectList6.get(0).getId());
            map.put("improverUserName", selectList6.get(0).getNickname());
        }
        map.put("id", getIntent().getStringExtra("exId"));
        map.put("isImprove", "0");
        map.put("isCommit", "1");
        map.put("extraBasicData", new Gson().toJson(checkBasicModels));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                // A failed commit opens a dialog whose button leads back to the checklist tab, so
                // the user can correct items there.
                inputWindow(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                Log.e(">>>>>>>", "success");
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取查检项列表
     */
    private void getData() {
        // Loads the check items and groups them by module. getData is only called from init, so
        // listMode and listChild start empty here and are appended to, not cleared.
        showProgressDialog("获取评审信息中..");
        Map map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);

            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // list becomes the flat, server-ordered item list; the comma tags used in batch
                // assignment are indexes into it.
                list = new Gson().fromJson(jsonObject.getString("result"), new com.google.gson.reflect.TypeToken<List<SelfTastBean>>() {
                }.getType());
                //整理模块
                for (int i = 0; i < list.size(); i++) {
                    boolean b = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listChilds = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listChilds.add(list.get(j));
                        }
                    }
                    listChild.add(listChilds);
                }
                // listChild holds the same bean objects as list, so edits made through either one
                // show in the other and in the adapters.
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
     * When fatherIndex equals a module's position, collapsing that module is refused, and a toast
     * names the item at childIndex by its overall number. At -1 no module matches.
     */
    int fatherIndex = -1;
    int childIndex = -1;
    /**
     * Batch-selection mode. It drives the tv_r label, the visibility of tv_choose and the batch
     * flag on every module.
     */
    Boolean isall = false;

    /**
     * 查询
     */
    private void getPeople(String tags,int index,int position) {
        // First step of opening the user picker: it reads the check's allowUserIds and passes
        // them, with the unchanged tag, index and position, to userList.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // getString on a JSON null yields the text "null", which would then be sent as the
                // ids.
                String userIds = jsonObject.getJSONObject("result").getString("allowUserIds");
                userList(tags,userIds,index,position);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 查询
     */
    private void userList(String  tags,String ids,int index,int position) {
        // Second step: loads the users for the given ids and opens choosePopupWindow over that
        // list.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("ids", ids + "");
        MyHttpUtils.post(activity, RequestApi.userList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                List<HospitalUserBean> list1 = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(s);
                List<HospitalUserBean> listUser = new Gson().fromJson(jsonObject.getString("result"), new com.google.gson.reflect.TypeToken<List<HospitalUserBean>>() {
                }.getType());
                choosePopupWindow(tags,listUser,index,position);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    private void getAllPeople() {

        // Builds the member rows from the check record's parallel comma lists.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                String ids1 = jsonObject.getJSONObject("result").getString("allowUserIds");
                String ids2 = jsonObject.getJSONObject("result").getString("checkOrgNames");
                String ids3 = jsonObject.getJSONObject("result").getString("checkUserNames");
                String ids4 = jsonObject.getJSONObject("result").getString("checkUserIds");
                String ids5 = jsonObject.getJSONObject("result").getString("collectUserId");
                String ids6 = jsonObject.getJSONObject("result").getString("leadUserId");
                List<GroupCheckBean> groupCheckBeans = new ArrayList<>();
                // Entry i comes from each of checkUserIds, checkUserNames and checkOrgNames, so
                // the name and org lists must have at least as many entries as the id list.
                // Example: ids "7,9" with leadUserId "9" and allowUserIds "7" gives row 0 editable
                // but not lead, and row 1 lead but not editable.
                for (int i = 0; i < ids4.split(",").length; i++) {
                    GroupCheckBean groupCheckBean = new GroupCheckBean();
                    groupCheckBean.setUserId(ids4.split(",")[i]);
                    groupCheckBean.setUserName(ids3.split(",")[i]);
                    if (ids4.split(",")[i].equals(ids6)) {
                        groupCheckBean.setIslead(true);
                    } else {
                        groupCheckBean.setIslead(false);
                    }
                    if (ids4.split(",")[i].equals(ids5)) {
                        groupCheckBean.setCollect(true);
                    } else {
                        groupCheckBean.setCollect(false);
                    }
                    groupCheckBean.setOrgName(ids2.split(",")[i]);
                    if (Arrays.asList(ids1.split(",")).contains(ids4.split(",")[i])) {
                        groupCheckBean.setEdit(true);
                    } else {
                        groupCheckBean.setEdit(false);
                    }

                    groupCheckBeans.add(groupCheckBean);
                }
                selfGroupAdapt.setDatas(groupCheckBeans);

            }

            @Override
            public void onFinish() {
            }
        });
    }
    private void getAllPeople2(int type) {
        // Rebuilds the member-settings map from the server copy of the check record and saves it,
        // passing type on as save's tag. The parameter hides the field of the same name.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                String ids1 = jsonObject.getJSONObject("result").getString("allowUserIds");
                String ids2 = jsonObject.getJSONObject("result").getString("allowUserNames");
                String ids3 = jsonObject.getJSONObject("result").getString("checkUserNames");
                String ids4 = jsonObject.getJSONObject("result").getString("checkUserIds");
                String ids5 = jsonObject.getJSONObject("result").getString("collectUserId");
                String ids6 = jsonObject.getJSONObject("result").getString("collectUserName");
                String ids7 = jsonObject.getJSONObject("result").getString("leadUserId");
                String ids8 = jsonObject.getJSONObject("result").getString("leadUserName");
                // This inner map is the single settings entry sent as powerData; the request map
                // of this method is separate.
                Map<String, String> map = new HashMap<>();
                if(ids4==null){
                    map.put("userId", "");
                    map.put("userName", "");
                }else {
                    map.put("userId", ids4);
                    map.put("userName", ids3);
                }
                if(ids7==null){
                    map.put("leadUserId", "");
                    map.put("leadUserName", "");
                }else {
                    map.put("leadUserId",ids7);
                    map.put("leadUserName",ids8);
                }
                // Without a summary user nothing is saved, and the toast sends the user to member
                // management. The "null" text is tested because org.json's getString gives that
                // string for a JSON null.
                if(ids5==null||ids5.equals("")||ids5.equals("null")){
                    map.put("collectUserId", "");
                    map.put("collectUserName", "");
                    showToast("未设置汇总人，请先点击左下角的成员管理进行设置");
                }else {

                    map.put("collectUserId", ids5);
                    map.put("collectUserName", ids6);
                    if(ids5==null){
                        map.put("allowUserIds", "");
                        map.put("allowUserNames", "");
                    }else {
                        map.put("allowUserIds", ids1);
                        map.put("allowUserNames", ids2);
                    }

                    List<Map<String, String>> listd1 =new ArrayList<>();
                    listd1.add(map);
                    // The list holds just this one map, which save extends with the per-item
                    // settings.
                    save(listd1,type);
                }



            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 获取模板相关
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    List<SelfTastBean> list = new ArrayList<>();
    SelfHeaderAdapt2 selfHeaderAdapt;

    List<List<SelfTastBean>> listChild = new ArrayList<>();
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    List<HospitalUserBean> selectList6;

    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;

    private void getTable() {
        // Loads the check header: rejection or failure notes, the basic models and, for types 8
        // and 10, the improveUserChang flag.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                // Notes come from the first exUserModels entry. A withdrawal-rejection note takes
                // precedence over a failed-check note, and with neither present the message block
                // is hidden.
                String message2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String message3 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");

                if (message2 == null || message2.equals("") || message2.equals("null")) {
                        if (message3 == null || message3.equals("") || message3.equals("null")) {
                            ll_message.setVisibility(View.GONE);
                        } else {
                            tv_text.setText("检查不通过备注");
                            tv_beizhu.setText(message3);

                        }
                } else {
                    tv_beizhu.setText(message2);
                    tv_text.setText("撤回拒绝备注");

                }
                // The models are also sent back by submit as extraBasicData. An empty or missing
                // list hides the header block.
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type1);
                if (type==8||type==10) {
                    try {
                        // Any failure to read the flag, such as a missing key, falls back to true.
                        improveUserChang = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getBoolean("improveUserChang");
                    }catch (Exception e){
                        improveUserChang = true;
                    }
                } 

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
     * Set only by getTable, and only for types 8 and 10; otherwise it stays null.
     */
    Boolean improveUserChang;
    /**
     * Module-level adapter: one row per SelfOneBean in listMode, each hosting a nested
     * CheckTwoAdapt over the listChild entry at the same position. Its own list and the activity's
     * listChild name the same object, since the field is only ever cleared and refilled in place.
     */
    public class  CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean,CheckOneAdapt.Holder>{
        Activity activity;
        List<List<SelfTastBean>> list;
        public CheckOneAdapt(List<List<SelfTastBean>> listChild,Activity activity) {
            super(activity);
            this.activity =activity;
            this.list =listChild;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_leader,parent,false));
        }

        @Override
        public void onBind(Holder holder, int realPosition, SelfOneBean data) {
            // Header text is "position/total模块:model". Example: the third of five modules reads
            // "3/5模块:" followed by the model.
            holder.tv_group.setText((realPosition+1)+"/" + listChild.size()+"模块:"+data.getModel());
            String count1 = "<font color ='#28C3C8'>"+ listChild.get(realPosition).size()+"</font>";
            holder.tv_item_number.setText(Html.fromHtml("共"  + count1 + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new item adapter is made on every bind, carrying the module's position and batch
            // flag. The checkTwoAdapt field ends up holding whichever module was bound last.
            checkTwoAdapt = new CheckTwoAdapt(activity,realPosition,data.getBatch());
            checkTwoAdapt.setDatas(list.get(realPosition));
            if(data.getBatch()){
                holder.iv.setVisibility(View.VISIBLE);
            }else {
                holder.iv.setVisibility(View.GONE);
            }
            holder.iv.setSelected(data.getChoose());
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module checkbox flips its own flag and copies the new value onto every
                    // item in the module, then rebinds all rows so the item checkboxes follow.
                    data.setChoose(!data.getChoose());
                    for (int j = 0;j<listChild.get(realPosition).size();j++){
                        listChild.get(realPosition).get(j).setChoose(data.getChoose());
                    }
                    checkOneAdapt.notifyDataSetChanged();
                }
            });
            // The item list is attached only while the module is open; a closed module just hides
            // its list and keeps the old adapter.
            if(data.getOpen()){
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                holder.iv_group.setImageResource(R.mipmap.more1);
            }else {
                holder.view_line.setVisibility(View.GONE);
                holder.myRecycleView.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The blocked item's overall number is childIndex plus the sizes of all
                    // earlier modules, plus one. Example: module sizes 3 and 4, fatherIndex 1 and
                    // childIndex 2 give position 5, so the toast shows 6.
                    if(fatherIndex==realPosition){
                        int position = childIndex;

                        for (int i = 0;i<fatherIndex;i++){
                            position +=listChild.get(i).size();
                        }
                        showToast("请先确认序号为"+(position+1)+"的查检项");
                    }else {
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }

                        notifyDataSetChanged();
                    }
                }
            });
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the module title opens a wheel of all modules to jump to.
                    headerPopupWindow(realPosition);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder{
            TextView tv_item_number;
            ImageView iv;
            View view_line;
            TextView tv_group;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;
            public Holder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);

            }
        }
    }
    /**
     * Item adapter for one module. index is that module's position, used for overall numbering and
     * for the single-item picker. isBatch picks between a selection checkbox and the arrow that
     * opens the picker.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean,CheckTwoAdapt.Holder>{
        Activity activity;
         int index;
        Boolean  isBatch;
        public CheckTwoAdapt(Activity activity,int index,boolean isBatch) {
            super(activity);
            this.activity =activity;
            this.index =index;
            this.isBatch =isBatch;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_leade,parent,false));
        }

        @Override
        public void onBind(Holder holder, int realPosition, SelfTastBean data) {
            if(isBatch){
                holder.iv.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.GONE);
            }else {
                holder.iv.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
            }

            if(data.getChoose()){
                holder.iv.setSelected(true);
            }else {
                holder.iv.setSelected(false);
            }
            int positions = realPosition;
            // Numbers run on across modules. Example: with module sizes 3 and 4, the first item of
            // module 1 gets positions 3 and shows "4、".
            for (int i= 0;i<index;i++){
                 positions +=listChild.get(i).size();

            }

            // The text reads "number、content(共count例）", with the count taken from the item's
            // person number.
            holder.tv_content.setText((positions+1)+"、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
                if (data.getAllowUserNames() != null && !data.getAllowUserNames().equals("")) {
                    holder.tv_names.setText(data.getAllowUserNames());
                } else {
                    holder.tv_names.setText("");
                }

            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            if(isBatch){
                // In batch mode a row click flips that item's choose flag. The listener is
                // installed again on every bind, each time replacing the previous one.
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        getAllData().get(position).setChoose(!getAllData().get(position).getChoose());
                        notifyDataSetChanged();
                    }
                });
            }else {
                // Outside batch mode the row opens the picker for this one item, using the tag
                // "-1" with the module index and row position.
                holder. rela_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (System.currentTimeMillis() - twoTime > 1000) {
                            twoTime = System.currentTimeMillis();

                            getPeople("-1",index,realPosition);

                        }
                    }
                });

            }

        }

        class Holder extends RecyclerView.ViewHolder{
            RelativeLayout rela_choose;
            ImageView right;
            ImageView iv;
            TextView tv_names;
            TextView tv_content;
            TextView tv_memo;
            LinearLayout ll_memo;
            public Holder(@NonNull View itemView) {
                super(itemView);
                rela_choose   = itemView.findViewById(R.id.rela_choose);
                right   = itemView.findViewById(R.id.right);
                iv   = itemView.findViewById(R.id.iv);
                tv_names   = itemView.findViewById(R.id.tv_names);
                tv_content   = itemView.findViewById(R.id.tv_content);
                tv_memo   = itemView.findViewById(R.id.tv_memo);
                ll_memo   = itemView.findViewById(R.id.ll_memo);
            }
        }
    }
    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled, and each branch expects a non-null data intent
        // carrying its extras.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //查询
            if(requestCode ==56){
                // Each item in list is replaced by the returned item with the same id, and items
                // the search screen did not return are kept. Both module lists are then rebuilt as
                // in getData, but the current batch state is carried over to the new modules.
                List<SelfTastBean> list3 = new Gson().fromJson(data.getStringExtra("json"), new com.google.gson.reflect.TypeToken<List<SelfTastBean>>() {
                }.getType());
                for (int i = 0;i<list.size();i++){
                    for (int j = 0;j<list3.size();j++){
                        if(list.get(i).getId().equals(list3.get(j).getId())){
                            list.set(i,list3.get(j));
                        }
                    }
                }
                // Both lists are emptied in place rather than replaced, so the adapter created
                // below and the rest of the code keep sharing the same objects.
                listMode.clear();
                listChild.clear();
                //整理模块
                for (int i = 0; i < list.size(); i++) {
                    boolean b = false;
                    for (int j = 0; j < listMode.size(); j++) {

                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            b = true;
                            break;
                        }
                    }
                    if (!b) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        selfOneBean.setBatch(isall);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listChilds = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listChilds.add(list.get(j));
                        }
                    }
                    listChild.add(listChilds);
                }
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // selectList6 becomes the returned user list, and its first user is shown as the
                // improver.
                selectList6 = gson.fromJson(data.getStringExtra("json"), type);
                tv_progress.setText(selectList6.get(0).getNickname());
            } else if (requestCode == 99) {
                // The new member ids and names are compared against each item's comma lists, and
                // every entry no longer present is dropped.
                List<String> userstrs = Arrays.asList(data.getStringExtra("allowUserIds").split(","));
                List<String> usernames = Arrays.asList(data.getStringExtra("allowUserNames").split(","));
                for (int i = 0; i < list.size(); i++) {
                    // Items without any allowed users are left unchanged.
                    if (list.get(i).getAllowUserIds()==null||list.get(i).getAllowUserIds().equals("")){


                    }else {
                        // Walks the ids from the last one down. Each removal rewrites the string,
                        // and the split is taken again on every pass, so going backwards keeps the
                        // indexes of the entries still to check valid. Example: with b no longer a
                        // member, "a,b,c" becomes "a,c", and a lone "a" becomes "".
                        for (int j = list.get(i).getAllowUserIds().split(",").length - 1; j >= 0; j--) {
                            if (!userstrs.contains(list.get(i).getAllowUserIds().split(",")[j])) {
                                list.get(i).setAllowUserIds(removeAt(list.get(i).getAllowUserIds(), j));
                            }
                        }

                        // Names are removed by text replacement rather than by index. The last
                        // entry drops with its leading comma, any other entry drops with its
                        // trailing comma, and a lone entry becomes "". Example: "Ann,Bo,Cy" with
                        // Bo gone becomes "Ann,Cy".
                        for (int j = list.get(i).getAllowUserNames().split(",").length - 1; j >= 0; j--) {
                            try {
                                if (!usernames.contains(list.get(i).getAllowUserNames().split(",")[j])) {
                                    if (list.get(i).getAllowUserNames().split(",").length == 1) {
                                        list.get(i).setAllowUserNames(list.get(i).getAllowUserNames().replace(list.get(i).getAllowUserNames().split(",")[j], ""));
                                    } else {
                                        if (j == list.get(i).getAllowUserNames().split(",").length - 1) {
                                            String s = list.get(i).getAllowUserNames().split(",")[j];
                                            list.get(i).setAllowUserNames(list.get(i).getAllowUserNames().replace("," + list.get(i).getAllowUserNames().split(",")[j], ""));
                                        } else {
                                            list.get(i).setAllowUserNames(list.get(i).getAllowUserNames().replace(list.get(i).getAllowUserNames().split(",")[j] + ",", ""));
                                        }
                                    }
                                }
                            }catch (IndexOutOfBoundsException e){

                            }

                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                // The pruned assignments are saved at once with tag 0, which leaves the current
                // tab as it is.
                getAllPeople2(0);


            }

        }


    }

    private String removeAt(String csv, int j) {
        // Removes the j-th comma-separated entry and joins the rest with commas; j must lie within
        // the split. Example: "a,b,c" with j = 1 gives "a,c".
        List<String> parts = new ArrayList<>(Arrays.asList(csv.split(",")));
        parts.remove(j);
        return TextUtils.join(",", parts);
    }

    /**
     * 退回
     */
    private void returnBack(String text) {
        // Sends the withdrawal reason for this check record. On success it shows a toast and
        // closes the screen; on failure it only shows the error.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exUserId);
        map.put("message", text);
        MyHttpUtils.post(activity, RequestApi.returnBack, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                showToast("申请已提交");
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void inputWindow() {
        // Full-screen dialog asking for the withdrawal reason, shown over a window dimmed to 0.7
        // and restored to 1 when the dialog is dismissed.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button yes = (Button) view.findViewById(R.id.bt_yes);
        Button no = (Button) view.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        text.setText("撤回原因");
        yes.setText("确定");
        no.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank trimmed reason keeps the dialog open with a toast; only a non-empty
                // reason is sent to returnBack.
                if(et_msg.getText().toString().trim().equals("")){
                    showToast("清填写撤回理由");
                }else {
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
     * 设置窗口背景透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Dims the whole activity window: 0.7 while a popup is open and 1 once the popup is
        // dismissed. The dim flag is added on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 模块选择
     */
    void headerPopupWindow(int index) {
        // Bottom wheel listing every module as "position/total model", with the tapped module
        // preselected.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_moku, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        WheelView wv = (WheelView) view.findViewById(R.id.wv);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {

            items.add((i + 1) + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(items);
        wv.setSeletion(index);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions match adapter positions, because both come from listMode in the
                // same order.
                myRecycleView.scrollToPosition(wv.getSeletedIndex());
                mPopWindow.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 人员选择 Id  和名字
     *
     */
    public class MyAdapter extends BaseRecyclerAdapter<HospitalUserBean, MyAdapter.Holder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_tag, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, int realPosition, HospitalUserBean data) {
            holder.tv_tag.setText(data.getNickname() + "(" + data.getOrgName() + ")");
            if (data.isChecked()) {
                holder.iv_choose.setSelected(true);
            } else {
                holder.iv_choose.setSelected(false);
            }
           holder. ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setChecked(!data.isChecked());
                    notifyDataSetChanged();
                }
            });


        }


        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;
            ImageView iv_choose;
            LinearLayout   ll_tag;
            public Holder(View view) {
                super(view);
                tv_tag = view.findViewById(R.id.tv_tag);
                iv_choose = view.findViewById(R.id.iv_choose);
                ll_tag = view.findViewById(R.id.ll_tag);

            }
        }
    }
    void choosePopupWindow(String tag, List<HospitalUserBean> list1, int index,int position) {
        // User picker. A tag of "-1" targets the single item at listChild[index][position]; any
        // other tag is a comma list of flat indexes into list for batch assignment.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_serach_tag, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);
        LinearLayout ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
        TextView tv_select_all = (TextView) view.findViewById(R.id.tv_select_all);
        TextView tv_invert = (TextView) view.findViewById(R.id.tv_invert);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView iv = (TextView) view.findViewById(R.id.iv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        MyAdapter myAdapter = new MyAdapter(activity);
        rv.setAdapter(myAdapter);
        myAdapter.setDatas(list1);
            iv.setVisibility(View.VISIBLE);
        tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all, invert and clear all change the checked flags on list1 in place and
                // then redraw the rows.
                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setChecked(true);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        tv_invert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setChecked(!list1.get(i).isChecked());
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        //取消
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setChecked(false);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
       //请选择
        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens member editing with request 99, the same as the tv_group button, and
                // closes the picker.
                Intent intent = new Intent();
                intent.setClass(activity, GroupEditActivity.class);
                intent.putExtra("exUserId", exUserId);
                startActivityForResult(intent, 99);
                mPopWindow.dismiss();
            }
        });
        //关闭
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked users are joined in list order. Example: checked Ann (id 5) and Bo (id
                // 8) give names "Ann,Bo" and ids "5,8", and with nobody checked both are "".
                if (tag.equals("-1")) {
                    String names = "";
                    String ids = "";
                    for (int j = 0; j < list1.size(); j++) {
                        if (list1.get(j).isChecked()) {
                            if (names.equals("")) {
                                names = list1.get(j).getNickname();
                                ids = list1.get(j).getId();
                            } else {
                                names = names + "," + list1.get(j).getNickname();
                                ids = ids + "," + list1.get(j).getId();
                            }
                        }
                    }
                    listChild.get(index).get(position).setAllowUserNames(names);
                    listChild.get(index).get(position).setAllowUserIds(ids);
                    checkOneAdapt.notifyDataSetChanged();
                    mPopWindow.dismiss();
                } else {
                    String names = "";
                    String ids = "";
                    for (int j = 0; j < list1.size(); j++) {
                        if (list1.get(j).isChecked()) {
                            if (names.equals("")) {
                                names = list1.get(j).getNickname();
                                ids = list1.get(j).getId();
                            } else {
                                names = names + "," + list1.get(j).getNickname();
                                ids = ids + "," + list1.get(j).getId();
                            }
                        }
                    }
                    // Batch confirm clears every item and module choose flag first, then writes
                    // the same names and ids to each tagged index. Writes through list show in the
                    // nested rows because listChild holds the same beans.
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setChoose(false);
                    }
                    for (int j = 0; j < listMode.size(); j++) {
                        listMode.get(j).setChoose(false);
                    }

                    for (int j = 0; !tag.equals("") && j < tag.split(",").length; j++) {
                                list.get(Integer.parseInt(tag.split(",")[j])).setAllowUserNames(names);
                                list.get(Integer.parseInt(tag.split(",")[j])).setAllowUserIds(ids);

                    }
                    checkOneAdapt.notifyDataSetChanged();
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
     * 提交失败提示
     *
     */
    public void inputWindow(String str1) {
        // Shows a failed-commit message with its title hidden. The button returns to the checklist
        // tab and sets tv_r to match the batch state, so the user lands on the items.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog3, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button yes = (Button) view.findViewById(R.id.dialog_yes);
        TextView tv = (TextView) view.findViewById(R.id.dialogMsg);
        tv.setText(str1);
        text.setText("温馨提示");
        text.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                if(isall){
                    tv_r.setText("取消");
                }else {
                    tv_r.setText("批量");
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
    public void inputWindow2() {
        // Asks for confirmation before committing. Yes closes the dialog and calls submit; no
        // switches to the checklist tab with the matching tv_r label; the tv_x view only closes
        // the dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);
        Button yes = (Button) view.findViewById(R.id.dialog_yes);
        Button no = (Button) view.findViewById(R.id.dialog_no);
        TextView tv = (TextView) view.findViewById(R.id.dialogMsg);
        TextView tv1= (TextView) view.findViewById(R.id.tv_x);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
submit();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                if(isall){
                    tv_r.setText("取消");
                }else {
                    tv_r.setText("批量");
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

        @Override
        public int setlayout () {
            return R.layout.activity_check_structure2;
        }
    }
