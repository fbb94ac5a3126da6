/*
 * Shows one multi-person check sheet whose items are grouped into modules. The current user can
 * score their own items, attach files, fill the header fields, and then save a draft or submit; a
 * collector can also send the summary, which is save kinds 3 and 4. init parses the SelfLineBean
 * from the json extra and picks which controls to show from two facts: whether the user is the
 * collector, and whether the user is in allowUserIds. It then starts the evaluation, item and
 * member requests. The user's items live in listMy and are grouped per module into listChildMy.
 * listChild holds those same inner lists for whichever view is showing, so changes made through
 * the adapters, uploads and fill-in dialogs reach the beans in listMy that save serialises.
 * fatherIndex and childIndex lock editing to one item at a time, and most actions refuse to go on
 * until that item is confirmed.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfCheckStructureSearchActivity;
import com.alvatix.xdyg.activity.work.TransmitActivity2;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfGroupAdapt2;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt2;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.GroupCheckBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DragFloatActionButton;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WheelView;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 多人检查无条线结构化
 */
public class NoGroupMemberCheckStructureActivity extends AActivity {
    LinearLayout ll_back, ll_window, ll_hint, ll_not, ll_remake, ll_progress;
    TextView tv_title, tv_save, tv_circulation, tv_summit, tv_summary, tv_save2, tv_circulation2;
    ImageView iv_header, iv_refuse, iv_guoqi;
    TextView tv_choose, tvBasicMessage, tvCheckList;
    RecyclerView recyclerView2, recyclerView, myRecycleView;
    LinearLayout ll, ll2, ll_grade, ll_header, ll_search2, ll_check_content, ll_guide;
    TextView tv_r, type_4, tv_name, tv_times, tv_people, tv_state, tv_progress, et_remake, tv_ks;
    TextView tv_start, tv_sum, tv_submit;
    TextView tv_people2, tv_people3, tv_people4, tv_time, tv_not, tv_no;


    EditText et_search;
    ScrollView sc_basic_message;
    RelativeLayout ll_me;
    /**
     * Parsed once in init from the json extra; its collector id and comma-separated allowUserIds
     * decide, here and in several click handlers, which controls the current user sees.
     */
    SelfLineBean lineBean;
    /**
     * Lists the sheet's members. It is built editable only when the status extra is "1", or "12"
     * while collection has not started, and it is filled by getAllPeople.
     */
    SelfGroupAdapt2 selfGroupAdapt;

    /**
     * Adapter for the header fields in checkBasicModels. init picks SelfHeaderAdapt or
     * SelfHeaderAdapt2 by role, and onActivityResult swaps in a fresh SelfHeaderAdapt after a
     * header value is picked.
     */
    BaseRecyclerAdapter selfHeaderAdapt;
    /**
     * Module-level adapter, replaced every time the module grouping is rebuilt; the handler,
     * UploadVideo and PopupWindow5 refresh whichever instance is current through this field.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Overwritten each time CheckOneAdapt binds an open module in the own-items view, so it points
     * at the child adapter bound last, not at any particular module.
     */
    CheckTwoAdapt checkTwoAdapt;
    /**
     * Created in init and passed to each editable TakePhoto2. It receives messages that name a
     * module, an item and a photo position to drop.
     */
    Handler handler;
    /**
     * Both come from the launching Intent in init and identify the sheet in nearly every request;
     * the empty defaults only matter before init runs.
     */
    String exId = "", exUserId = "";
    /**
     * Check type from the Intent (default -1 here), sent as exType by getData and forwarded to the
     * remarks screen.
     */
    int type;
    /**
     * Set by getAllPeople from the current user's member status: status 2 makes it true, and back
     * navigation then closes without offering a draft save.
     */
    Boolean isUp = false;
    /**
     * Shown only when getEvalua0 finds evaluation entries and the own-items view is active; it
     * opens the evaluation screen.
     */
    DragFloatActionButton circle_button;

    @Override
    public int setlayout() {
        return R.layout.activity_more_check_structure;
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the clear call is repeated each time. Note the
        // type default here is 0 while init falls back to -1.
        super.onResume();
        int type = getIntent().getIntExtra("type", 0);
        String userId = getIntent().getStringExtra("exUserId");
        //消红点
        clearRed(userId, type + "");
    }

    @Override
    public void init() {
        // The whole line header arrives as JSON under "json"; everything below that reads lineBean
        // depends on this extra being present.
        String str = getIntent().getStringExtra("json");
        lineBean = new Gson().fromJson(str, new TypeToken<SelfLineBean>() {
        }.getType());
        // The collector sees the summary button. A collector who is not also among allowUserIds
        // gets the read-only header adapter, and the save, forward, remark, start and search
        // controls are hidden.
        if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
            tv_summary.setVisibility(View.VISIBLE);
            // allowUserIds is split on commas and matched exactly per entry, so "12" does not
            // match a list containing "123".
            if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
            } else {
                selfHeaderAdapt = new SelfHeaderAdapt2(activity);
                tv_circulation.setVisibility(View.GONE);
                ll_remake.setVisibility(View.GONE);
                tv_save.setVisibility(View.GONE);
                tv_start.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll_me.setVisibility(View.GONE);
                ll_search2.setVisibility(View.GONE);
            }
        } else {
            selfHeaderAdapt = new SelfHeaderAdapt(activity);
            tv_summary.setVisibility(View.GONE);
        }
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        // Submit is offered only when the sheet is open for input, meaning status "1", or "12"
        // before collection starts, and lineBean also reports submitStatus true.
        if ((getIntent().getStringExtra("status").equals("1") || (getIntent().getStringExtra("status").equals("12") && !lineBean.isTermCollectIsStart())) && lineBean.isSubmitStatus()) {
            tv_summit.setVisibility(View.VISIBLE);
        }
        // The same open-for-input test decides whether the member list adapter is built editable
        // (true) or read-only (false).
        if (getIntent().getStringExtra("status").equals("1") || (getIntent().getStringExtra("status").equals("12") && !lineBean.isTermCollectIsStart())) {
            selfGroupAdapt = new SelfGroupAdapt2(activity, true);
        } else {
            selfGroupAdapt = new SelfGroupAdapt2(activity, false);
        }

        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);

        // Read after the adapters are set up but before the requests at the end of init, which all
        // send these values.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        int isMyWork = getIntent().getIntExtra("isMyWork", 0);
        // Hands the summary widgets, the status extra, lineBean and type to getGroup from the base
        // activity, which fills the header area.
        getGroup(isMyWork, ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3,
                iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Removes one attached photo. msg.what is the module, arg1 the item and arg2 the position
        // in the comma lists. PhotosUrl holds URLs and Photos holds upload ids, so both lists are
        // filtered at the same position. Example: URLs "a,b,c", ids "1,2,3", arg2 1 give "a,c" and
        // "1,3". An arg2 outside the list leaves both unchanged.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<List<SelfTastBean>> listChild;
                // The own-items view reads from listChildMy, while any other value of onlyMine
                // reads from listChildAll.
                if (onlyMine == 1) {
                    listChild = listChildMy;
                } else {
                    listChild = listChildAll;
                }
                // The local names are crossed: photos holds the URL list and photosUrl the id
                // list, and the setters below cross them back so each field keeps its own kind.
                String photos = listChild.get(msg.what).get(msg.arg1).getPhotosUrl();
                String photosUrl = listChild.get(msg.what).get(msg.arg1).getPhotos();
                String[] photosArr = photos.split(",");
                String[] photosUrlArr = photosUrl.split(",");
                String photosNew = "";
                String photosUrlNew = "";
                // Rebuilds both lists without index arg2, adding a comma only after the first kept
                // entry so no leading separator appears.
                for (int i = 0; i < photosArr.length; i++) {
                    if (i != msg.arg2) {
                        if (photosNew.equals("")) {
                            photosNew = photosArr[i];
                            photosUrlNew = photosUrlArr[i];
                        } else {
                            photosNew = photosNew + "," + photosArr[i];
                            photosUrlNew = photosUrlNew + "," + photosUrlArr[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(photosUrlNew);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(photosNew);
                // Refreshes the whole module row, which rebinds its child adapter and so redraws
                // the photo strip from the updated lists.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        // An improver passed in by the caller becomes the single entry of selectList6. save later
        // sends its id and name, and the 888 result can replace it.
        if (getIntent().getStringExtra("improverUserId") != null && !getIntent().getStringExtra("improverUserId").equals("")) {
            selectList6 = new ArrayList<>();
            HospitalUserBean hospitalUserBean = new HospitalUserBean();
            hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
            hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
            selectList6.add(hospitalUserBean);
        } else {
            tv_progress.setText("");
        }

        // selectList6 is non-null only when the branch above built it, so without an improver the
        // whole progress row is hidden.
        if (selectList6 != null) {
            tv_progress.setText(selectList6.get(0).getNickname());
        } else {
            ll_progress.setVisibility(View.GONE);
        }
        // Three requests start one after another without waiting: the evaluation list sets the
        // floating button, getData loads the items, and getAllPeople loads member statuses and may
        // adjust button visibility again.
        getEvalua0();
        getData();
        getAllPeople();
    }


    /**
     * Single dispatcher for the screen's clickable views, chosen by view id. Several branches
     * refuse to act while an item is open for editing, meaning fatherIndex and childIndex are not
     * both -1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the remarks screen with the identifiers it needs. isMoreCheck comes from
            // lineBean.getUserIsTerm().
            case R.id.tv_r:
                Intent intent0 = new Intent();
                intent0.putExtra("exUserId", exUserId);
                intent0.putExtra("type", type);
                intent0.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent0.putExtra("exId", exId);
                intent0.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent0.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent0.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent0);
                break;
            // The double-click guard stops two evaluation screens from opening on a quick double
            // tap.
            case R.id.circle_button:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                intent2.putExtra("isCollect", false);
                intent2.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent2);
                break;
            // Back leaves at once after the user has submitted (isUp) or when the user is not in
            // allowUserIds; otherwise returnBackWindow offers to save a draft first.
            case R.id.ll_back:
                if (isUp) {
                    finish();
                } else {
                    if (!Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                        finish();
                    } else {
                        returnBackWindow();
                    }
                }
                break;
            // Both save buttons save a draft (kind "1", isCommit 0) of the whole listMy, unless an
            // item is still open.
            case R.id.tv_save:
            case R.id.tv_save2:
                // Converts the open item to its sheet-wide number by adding the sizes of the
                // earlier modules. With module sizes [4, 3], fatherIndex 1 and childIndex 2, index
                // becomes 6 and the toast names item 7 of module 2.
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int j = 0; j < fatherIndex; j++) {
                        index = index + listChildMy.get(j).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (index + 1) + "的查检项");
                } else {
                    save(new Gson().toJson(listMy), "1", false, "", "");
                }
                break;
            // Switches to the item list tab. ll2 is shown only for users in allowUserIds, and the
            // guide stays visible until the know flag has been saved as "1".
            case R.id.tv_checklist:
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                    ll2.setVisibility(View.VISIBLE);
                } else {
                    ll2.setVisibility(View.GONE);
                }
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                // Users outside allowUserIds have no items of their own to fill, so they are
                // switched to the all-answers view and the data is reloaded.
                if(!Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))){
                    onlyMine = 0;
                    getData();
                }
                // The all-answers view is read-only, so the grade bar, the evaluation button and
                // ll2 are hidden whenever onlyMine is 0.
                if (onlyMine == 0) {
                    ll_grade.setVisibility(View.GONE);
                    circle_button.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                }
                break;
            // Toggles between own items and all answers based on the current label text. Going to
            // all answers needs a reload, while going back reuses listChildMy without any request.
            case R.id.ll_window:
                if (tv_choose.getText().equals("我的检查项")) {
                    tv_choose.setText("全部检查项");
                    onlyMine = 0;
                    ll_grade.setVisibility(View.GONE);
                    circle_button.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    getData();
                } else {
                    tv_choose.setText("我的检查项");
                    onlyMine = 1;
                    // Regroups from listChildMy using the model of each module's first item.
                    // Grouping never produces an empty module, so get(0) has an item. Every module
                    // reopens.
                    listMode.clear();
                    for (List<SelfTastBean> items : listChildMy) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(items.get(0).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                    checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                    // listChild is refilled with the same inner lists as listChildMy, so later
                    // edits through listChild change the beans that save sends.
                    listChild.clear();
                    listChild.addAll(listChildMy);
                    if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                        ll2.setVisibility(View.VISIBLE);
                    } else {
                        ll2.setVisibility(View.GONE);
                    }
                    ll_grade.setVisibility(View.VISIBLE);
                    circle_button.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_xia:
                // Shows or hides the hint block and flips the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            // Basic-information tab: the header scroll view is shown and the item list, ll2 and
            // the guide are hidden.
            case R.id.tv_basic_message:
                tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_know:
                // Stores the know flag so the guide stays hidden on later visits, as checked
                // through Tools.getKnow.
                MySharedPreference.save("know", "1", activity);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                // A blank or all-space keyword is refused before the open-item check.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int j = 0; j < fatherIndex; j++) {
                        index = index + listChildMy.get(j).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中序号为"
                            + (index + 1) + "的查检项");
                } else {
                    // The search screen gets the full listMy as JSON plus the trimmed keyword
                    // under the key "serach". Its result comes back as request 56 and is merged by
                    // item id.
                    Intent intent = new Intent();
                    intent.putExtra("json", new Gson().toJson(listMy));
                    intent.putExtra("serach", et_search.getText().toString().trim());
                    intent.setClass(this, SelfCheckStructureSearchActivity.class);
                    startActivityForResult(intent, 56);
                }
                break;
            case R.id.tv_circulation:
                // The forward screen's OK result (request 11) closes this screen as well.
                Intent intent3 = new Intent();
                intent3.setClass(this, TransmitActivity2.class);
                intent3.putExtra("exUserId", exUserId);
                startActivityForResult(intent3, 11);
                break;
            case R.id.tv_circulation2:
                Intent intent4 = new Intent();
                intent4.setClass(this, TransmitActivity2.class);
                intent4.putExtra("exUserId", exUserId);
                startActivityForResult(intent4, 11);
                break;
            case R.id.tv_submit:
                // Every header field must have a non-empty value before submitting; the first
                // empty one stops the submit with a toast.
                for (int i = 0; checkBasicModels != null && i < checkBasicModels.size(); i++) {
                    if (checkBasicModels.get(i).getBasicValue() == null || checkBasicModels.get(i).getBasicValue().equals("")) {
                        showToast("请将基本信息页面的表头填写完整");
                        return;
                    }
                }
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int j = 0; j < fatherIndex; j++) {
                        index = index + listChildMy.get(j).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (index + 1) + "的查检项");
                } else {
                    // Any applicable item whose score is present but differs from the full score
                    // needs problem text, which is stored as advice. Example: full 10, score 8 and
                    // empty advice stops the submit and names that item's sheet-wide number.
                    for (int i = 0; i < listChildMy.size(); i++) {
                        for (int j = 0; j < listChildMy.get(i).size(); j++) {
                            if ((listChildMy.get(i).get(j).getNotApply() != -1) && listChildMy.get(i).get(j).getPoint() != null && !listChildMy.get(i).get(j).getPoint().equals("")
                                    && Double.parseDouble(listChildMy.get(i).get(j).getPersonNum()) != Double.parseDouble(listChildMy.get(i).get(j).getPoint())) {
                                if (listChildMy.get(i).get(j).getAdvice() == null || listChildMy.get(i).get(j).getAdvice().equals("")) {
                                    int index = j + 1;
                                    for (int k = 0; k < i; k++) {
                                        index = index + listChildMy.get(k).size();
                                    }
                                    showToast("模块" + (i + 1) + "中序号为" + index + "的查检项当前问题未填写，请检查");
                                    return;
                                }
                            }
                        }
                    }
                    // Passing every local check still goes through getEvalua, which checks the
                    // effect evaluations and unscored items before the final confirmation.
                    getEvalua();
                }
                break;
            case R.id.tv_revoke:
                // Asks for a withdrawal reason; returnBack sends it and closes the screen on
                // success.
                inputWindow();
                break;
            // Relies on groupCheckBeen having been filled by getAllPeople; a tap before that does
            // nothing. Members at status 0 or 1 are joined with commas as not yet submitted, and an
            // empty result means everyone has submitted.
            case R.id.tv_summary:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                if (groupCheckBeen == null) {
                    return;
                }
                String content = "";
                for (int i = 0; i < groupCheckBeen.size(); i++) {
                    if (groupCheckBeen.get(i).getStatus() == 0 || groupCheckBeen.get(i).getStatus() == 1) {
                        if (content.equals("")) {
                            content = groupCheckBeen.get(i).getUserName();
                        } else {
                            content = content + "," + groupCheckBeen.get(i).getUserName();
                        }
                    }
                }
                PopupWindow(content);
                break;
            case R.id.tv_start:
                // Same tab switch as tv_checklist, but it keeps the current onlyMine view and does
                // not reload.
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                    ll2.setVisibility(View.VISIBLE);
                } else {
                    ll2.setVisibility(View.GONE);
                }
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Members of the sheet from getAllPeople; it stays null until that response arrives.
     */
    List<GroupCheckBean> groupCheckBeen;
    /**
     * Not read or written anywhere in this class after its creation.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Users picked for copy-sending in the request-33 result; their ids and names go to save as
     * comma lists.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * At most one improver is used (entry 0). It stays null unless set by the Intent, the 888
     * result or getInfo, and save sends it only when non-null.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Module lists currently on screen. CheckOneAdapt titles, item numbering, uploads and the
     * fill-in dialog all index into it, so it must stay aligned with listMode.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Last effect-evaluation list loaded; getEvalua opens effWindow when any entry has flag 0 and
     * status other than 2.
     */
    List<SelfTastBean> listEvaluation = new ArrayList<>();
    /**
     * One entry per module with its model name and open state, in order of first appearance;
     * CheckOneAdapt binds one row per entry.
     */
    List<SelfOneBean> listMode = new ArrayList<>();

    /**
     * Header fields loaded by getData; submit requires each to have a value, and save sends them
     * as extraBasicData.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * The user's own items in server order. save serialises this list, and the grouped lists share
     * its bean objects.
     */
    List<SelfTastBean> listMy = new ArrayList<>();
    /**
     * listMy grouped by module in listMode order; rebuilt by getData and by the search result.
     */
    List<List<SelfTastBean>> listChildMy = new ArrayList<>();
    List<SelfTastBean> listAll = new ArrayList<>();
    /**
     * Read by the handler when onlyMine is not 1; getData clears it in the all-answers path.
     */
    List<List<SelfTastBean>> listChildAll = new ArrayList<>();

    /**
     * Module and item of the one item open for editing, both -1 when none. Set when an item is
     * tapped, and cleared by its save or confirm buttons.
     */
    int fatherIndex = -1;
    int childIndex = -1;
    /**
     * 1 shows and edits the user's own items, 0 shows every checker's answers read-only; getData
     * and the adapters branch on it.
     */
    int onlyMine = 1;

    /**
     * Binds one row per module. When the row is open, it nests a child list: an editable
     * CheckTwoAdapt in the own-items view, or a read-only CheckTwoAdapt2 in the all-answers view.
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
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, final SelfOneBean data) {
            // Module count and item count come from listChild rather than from this adapter's own
            // list; both hold the same modules in the same order.
            viewHolder.tv_group.setText((realPosition + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String item_number = "共" + "<font color ='#28C3C8'>"
                    + listChild.get(realPosition).size() + "</font>" + "个查检项";
            viewHolder.tv_item_number.setText(Html.fromHtml(item_number));
            viewHolder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            if (onlyMine == 1) {
                if (data.getOpen()) {
                    // A new child adapter is built on every bind of an open module, so item state
                    // survives only because it lives in the shared SelfTastBean objects.
                    checkTwoAdapt = new CheckTwoAdapt(activity, realPosition);
                    viewHolder.view_line.setVisibility(View.VISIBLE);
                    viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                    viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    // Recycled holders keep their decorations, so the divider is added only when
                    // none is present yet.
                    if (viewHolder.myRecycleView.getItemDecorationCount() == 0)
                        viewHolder.myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
                    viewHolder.myRecycleView.setAdapter(checkTwoAdapt);
                    viewHolder.iv_group.setImageResource(R.mipmap.more1);
                    checkTwoAdapt.setDatas(list.get(realPosition));
                } else {
                    viewHolder.view_line.setVisibility(View.GONE);
                    viewHolder.myRecycleView.setVisibility(View.GONE);
                    viewHolder.iv_group.setImageResource(R.mipmap.more);
                }
            } else {
                // All-answers view: the nested list shows each item with every checker's answer,
                // and nothing is editable.
                if (data.getOpen()) {
                    viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                    viewHolder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt2 checkTwoAdapt2 = new CheckTwoAdapt2(activity, realPosition);
                    viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    viewHolder.myRecycleView.setAdapter(checkTwoAdapt2);
                    checkTwoAdapt2.setDatas(list.get(realPosition));
                    viewHolder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    viewHolder.myRecycleView.setVisibility(View.GONE);
                    viewHolder.view_line.setVisibility(View.GONE);
                    viewHolder.iv_group.setImageResource(R.mipmap.more);
                }

            }
            // Collapsing or expanding is refused for the module that holds the open item, so its
            // edit views cannot be hidden mid-edit. Any other toggle rebinds every row.
            viewHolder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fatherIndex == realPosition) {
                        int childIndex2 = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            childIndex2 = childIndex2 + listChild.get(j).size();
                        }
                        showToast("请在我的检查项中确认序号为" + (childIndex2 + 1) + "的查检项");
                    } else {
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Tapping the title opens the module picker with this module preselected.
            viewHolder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerPopupWindow(realPosition);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number, tv_group;
            View view_line;
            ImageView iv_group;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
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
     * Binds one editable item of the module at index. It handles score entry, the not-applicable
     * switch, problem and advice text, file attachments, and the one-item-at-a-time edit lock.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        Activity activity;
        /**
         * takePhoto2 drives the editable strip in rvPhoto and gets the handler plus the upload
         * callback; takePhoto only fills the read-only strip rvPhoto2.
         */
        TakePhoto2 takePhoto, takePhoto2;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        /**
         * Position of this adapter's module in listChild, used for numbering, the edit lock and
         * upload targets.
         */
        int index;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_nocheck_two, parent, false));
        }


        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {
            // hands picked photos over to the activity upload, which appends them to the item
            class UploadFile {
                void UploadVideo(String images, int position1, int position2) {
                    NoGroupMemberCheckStructureActivity.this.UploadVideo(images, position2, position1);
                }
            }
            // The tv_zan marker shows for items whose last close went through the per-item save
            // button rather than the confirm button.
            if (data.getHasSave()) {
                viewHolder.tv_zan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_zan.setVisibility(View.GONE);
            }
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // The request code packs the target row. Its last two digits are the module
                    // index, and the two digits above them are the item's position within it.
                    // For 1203 every picked file goes to item 12 of module 3, with one
                    // upload per file.
                    for (int j = 0; j < resultList.size(); j++)
                        new UploadFile().
                                UploadVideo(resultList.get(j).getPhotoPath(), reqeustCode % 100,
                                        (reqeustCode / 100) % 100);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };
            if (data.getOpen())
                viewHolder.ll_content.setVisibility(View.VISIBLE);
            // Both photo helpers are recreated per bind and told this item's position and module
            // index, so taps and results are routed back to the right bean.
            takePhoto2 = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num, null, null,
                    handler, onHanlderResultCallback);

            takePhoto = new TakePhoto2(viewHolder.rvPhoto2, activity, viewHolder.tv_pic_num, null, null, null, null);
            takePhoto2.take(realPosition, index);
            takePhoto.take2(realPosition, index);

            // Each stored URL is added to both strips. An empty call is made when there is nothing
            // to show, which lets the helper reset its strip.
            String path = data.getPhotos();
            if (path == null || data.getPhotosUrl().equals("")) {
                takePhoto2.ComprossBit("");
            } else {
                for (int i = 0; i < data.getPhotosUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[i]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[i]);
                }
            }
            // Sheet-wide number is the position plus the sizes of all earlier modules, the same
            // numbering that toasts and the submit checks use.
            int realChildPosition = realPosition;
            for (int i = 0; i < index; i++) {
                realChildPosition = realChildPosition + listChild.get(i).size();
            }
            viewHolder.tv_content.setText((realChildPosition + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");
            // Folds every notApply value other than -1 into -2, so the rest of the code only deals
            // with -1 (not applicable) and -2 (applicable).
            if (data.getNotApply() != -1 && data.getNotApply() != -2)
                data.setNotApply(-2);
            // An empty score is stored as null so later checks can treat "no score" through one
            // null test.
            if ("".equals(data.getPoint())) {
                data.setPoint(null);
            }
            // Both branches fill the score box the same way; only the not-applicable icon state
            // differs.
            if (data.getNotApply() == -1) {
                viewHolder.iv_notapply.setSelected(true);/*不适用*/
                if (data.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(data.getPoint());
                }
            } else {
                viewHolder.iv_notapply.setSelected(false);/*不适用*/
                if (data.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(data.getPoint());
                }
            }
            if (data.getImprove() == null || data.getImprove().equals(""))
                viewHolder.et_advice.setText("");
            else
                viewHolder.et_advice.setText(data.getImprove());
            if (data.getAdvice() == null || data.getAdvice().equals(""))
                viewHolder.et_problem.setText("");
            else
                viewHolder.et_problem.setText(data.getAdvice());
            // An item counts as answered when it is not applicable or has a score. Answered items
            // show the matching score or not-applicable view, and unanswered ones open straight
            // into edit mode.
            if (data.getNotApply() == -1 || data.getPoint() != null) {
                if (data.getNotApply() == -1) {
                    viewHolder.ll_view1.setVisibility(View.GONE);
                    viewHolder.ll_view2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_view1.setVisibility(View.VISIBLE);
                    viewHolder.ll_view2.setVisibility(View.GONE);
                }
                if (data.getEdit()) {
//编辑状态
                    viewHolder.ll_text.setVisibility(View.GONE);
                    viewHolder.ll_ed.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.VISIBLE);

                } else {
//非编辑状态
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() != null && !data.getImprove().equals("")) {
                        viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice.setText(data.getImprove());
                    } else {
                        viewHolder.tv_advice.setText("");
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                        viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                        viewHolder.tv_problem.setText(data.getAdvice());
                    } else {
                        viewHolder.tv_problem.setText("");
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    }
                    if (data.getPhotos() == null || data.getPhotos().equals(""))
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    else
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.GONE);
                    if (data.getNotApply() == -1) {
                        viewHolder.tv_point.setText("不适用");
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        // Score and full score are compared as text here; a differing score is
                        // shown in red.
                        if (!data.getPersonNum().equals(data.getPoint()))
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        else
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        viewHolder.tv_point.setText(data.getPoint());
                    }
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.ll_content.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ll_text.setVisibility(View.GONE);
                viewHolder.ll_ed.setVisibility(View.VISIBLE);
                viewHolder.ll_et.setVisibility(View.VISIBLE);
            }
            // Problem text is marked required (red, with an asterisk) unless the item is not
            // applicable or its score text equals the full score. A null score therefore shows as
            // required.
            if (data.getNotApply() == -1 || data.getPersonNum().equals(data.getPoint())) {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                viewHolder.tv_problem_font.setText("当前问题");
                viewHolder.et_problem.setHint("请输入(选填)");
            } else {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                viewHolder.tv_problem_font.setText("*当前问题");
                viewHolder.et_problem.setHint("请输入(必填)");
            }
            // The memo row appears only when the item carries a memo.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }
            // Opens the item for editing and takes the edit lock. It is allowed when no item is
            // open or this same item is open; otherwise a toast names the open item.
            viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((fatherIndex == -1 && childIndex == -1) || (fatherIndex == index && childIndex == realPosition)) {
                        if (viewHolder.ll_content.getVisibility() == View.VISIBLE) {
                            viewHolder.ll_text.setVisibility(View.GONE);
                            data.setEdit(true);
                            data.setOpen(true);
                            viewHolder.ll_et.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.VISIBLE);
                            viewHolder.tv_sure.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            data.setOpen(true);
                            data.setEdit(true);
                            viewHolder.ll_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        // Taking the lock here is what makes every other item, module toggle, save
                        // and search refuse until this item's save or confirm button releases it.
                        fatherIndex = index;
                        childIndex = realPosition;
                    } else {
                        int childIndex2 = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            childIndex2 = childIndex2 + listChild.get(j).size();
                        }
                        showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中序号为" + (childIndex2 + 1) + "的查检项");
                    }
                }
            });
            // Starts picking files for this item. Results arrive in onHanlderSuccess with a
            // request code that carries the module and item.
            viewHolder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto2.showPopupWindow(realPosition, index);
                }
            });
            // Closes the item without validating score or problem text, releases the lock and
            // marks it as saved (hasSave true, tv_zan visible).
            viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fatherIndex = -1;
                    childIndex = -1;
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    if (data.getNotApply() == -1) {
                        viewHolder.ll_view1.setVisibility(View.GONE);
                        viewHolder.ll_view2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_view1.setVisibility(View.VISIBLE);
                        viewHolder.ll_view2.setVisibility(View.GONE);
                    }
                    if (data.getImprove() == null || data.getImprove().equals("")) {
                        viewHolder.tv_advice.setText("");
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice.setText(data.getImprove());
                    }
                    if (data.getAdvice() == null || data.getAdvice().equals("")) {
                        viewHolder.tv_problem.setText("");
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                        viewHolder.tv_problem.setText(data.getAdvice());
                    }
                    if (data.getPhotos() == null || data.getPhotos().equals(""))
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    else
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    // Leaving edit mode here is what the next bind reads to choose the read-only
                    // layout.
                    data.setEdit(false);
                    viewHolder.ll_et.setVisibility(View.GONE);
                    if (data.getNotApply() == -1) {
                        viewHolder.tv_point.setText("不适用");
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        if (data.getPoint() == null || data.getPoint().equals("") || Double.parseDouble(data.getPersonNum()) != Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        viewHolder.tv_point.setText(data.getPoint());
                    }
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    viewHolder.et_advice.setClickable(false);
                    viewHolder.et_problem.setClickable(false);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    data.setFirst(false);
                    data.setHasSave(true);
                    viewHolder.tv_zan.setVisibility(View.VISIBLE);
                }
            });
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Confirm requires a score for applicable items. If the score is below or
                    // above the full score numerically, problem text is also required before the
                    // item closes.
                    if (data.getNotApply() != -1 && (data.getPoint() == null || data.getPoint().equals(""))) {
                        showToast("请填写得分");
                    } else if (data.getNotApply() != -1 && Double.parseDouble(data.getPersonNum()) != Double.parseDouble(data.getPoint())) {
                        if (data.getAdvice() == null || data.getAdvice().equals("")) {
                            showToast("请填写当前问题");
                        } else {
                            fatherIndex = -1;
                            childIndex = -1;
                            viewHolder.ll_text.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.GONE);
                            if (data.getNotApply() == -1) {
                                viewHolder.ll_view1.setVisibility(View.GONE);
                                viewHolder.ll_view2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_view1.setVisibility(View.VISIBLE);
                                viewHolder.ll_view2.setVisibility(View.GONE);
                            }
                            if (data.getPhotos() == null || data.getPhotos().equals(""))
                                viewHolder.ll_picture2.setVisibility(View.GONE);
                            else
                                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                            if (data.getImprove() == null || data.getImprove().equals("")) {
                                viewHolder.tv_advice.setText("");
                                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                            } else {
                                viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                viewHolder.tv_advice.setText(data.getImprove());
                            }
                            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                viewHolder.tv_problem.setText("");
                                viewHolder.ll_tvProblem.setVisibility(View.GONE);
                            } else {
                                viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                                viewHolder.tv_problem.setText(data.getAdvice());
                            }
                            data.setEdit(false);
                            viewHolder.ll_et.setVisibility(View.GONE);
                            if (data.getNotApply() == -1) {
                                viewHolder.tv_point.setText("不适用");
                                viewHolder.tv_fen.setVisibility(View.GONE);
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                                if (Double.parseDouble(data.getPersonNum()) != Double.parseDouble(data.getPoint()))
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                else
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                viewHolder.tv_point.setText(data.getPoint());
                            }
                            viewHolder.tv_sure.setVisibility(View.GONE);
                            viewHolder.et_advice.setClickable(false);
                            viewHolder.et_problem.setClickable(false);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            viewHolder.tv_zan.setVisibility(View.GONE);
                            data.setHasSave(false);
                        }
                    } else {
                        // Not applicable, or score equal to full: the item closes with no text
                        // required, the lock is released and the saved marker is cleared.
                        fatherIndex = -1;
                        childIndex = -1;
                        viewHolder.ll_text.setVisibility(View.VISIBLE);
                        viewHolder.ll_ed.setVisibility(View.GONE);
                        if (data.getNotApply() == -1) {
                            viewHolder.ll_view1.setVisibility(View.GONE);
                            viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_view1.setVisibility(View.VISIBLE);
                            viewHolder.ll_view2.setVisibility(View.GONE);
                        }
                        if (data.getImprove() == null || data.getImprove().equals("")) {
                            viewHolder.tv_advice.setText("");
                            viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                            viewHolder.tv_advice.setText(data.getImprove());
                        }
                        if (data.getAdvice() == null || data.getAdvice().equals("")) {
                            viewHolder.tv_problem.setText("");
                            viewHolder.ll_tvProblem.setVisibility(View.GONE);
                        } else {
                            viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                            viewHolder.tv_problem.setText(data.getAdvice());
                        }
                        if (data.getPhotos() == null || data.getPhotos().equals(""))
                            viewHolder.ll_picture2.setVisibility(View.GONE);
                        else
                            viewHolder.ll_picture2.setVisibility(View.VISIBLE);

                        data.setEdit(false);
                        viewHolder.ll_et.setVisibility(View.GONE);
                        if (data.getNotApply() == -1) {
                            viewHolder.tv_point.setText("不适用");
                            viewHolder.tv_fen.setVisibility(View.GONE);
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            viewHolder.tv_fen.setVisibility(View.VISIBLE);
                            if (Double.parseDouble(data.getPersonNum()) != Double.parseDouble(data.getPoint()))
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            else
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                            viewHolder.tv_point.setText(data.getPoint());
                        }
                        viewHolder.tv_sure.setVisibility(View.GONE);
                        viewHolder.et_advice.setClickable(false);
                        viewHolder.et_problem.setClickable(false);
                        viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                        viewHolder.tv_zan.setVisibility(View.GONE);
                        data.setHasSave(false);
                    }
                }
            });
            // Checks each edit of the score box and stores a valid value in the bean. Setting the
            // box to "" re-enters this watcher through the empty branch, which also clears the
            // stored score.
            viewHolder.et_point.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A lone decimal point cannot be parsed, so it is cleared at once.
                    if (viewHolder.et_point.getText().toString().trim().equals(".")) {
                        showToast("输入不符，请重新输入");
                        viewHolder.et_point.setText("");
                    } else if (viewHolder.et_point.getText().toString().trim().equals("")) {
                        data.setPoint(null);
                    } else if (viewHolder.et_point.getText().toString().trim().equals("-")) {
                        if (Double.parseDouble(data.getPersonNum()) != 0) {
                            showToast("输入不符，请重新输入");
                            viewHolder.et_point.setText("");
                        }
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) > Double.parseDouble(data.getPersonNum())) {
                        showToast("得分不能大于总分值,请重新输入");
                        data.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) <= (-100)) {
                        showToast("得分不能小于-100,请重新填写");
                        data.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else {
                        // The stored value is the trimmed text, and the problem label is updated
                        // at once, optional for a full score and required otherwise.
                        data.setPoint(viewHolder.et_point.getText().toString().trim());
                        if (Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // Toggles not-applicable. Turning it off sets -2 and recomputes whether problem text
            // is required from the current score; turning it on sets -1 and makes problem text
            // optional.
            viewHolder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getNotApply() == -1) {
                        viewHolder.ll_view2.setVisibility(View.GONE);
                        viewHolder.ll_view1.setVisibility(View.VISIBLE);
                        data.setNotApply(-2);
                        if ((data.getPoint() != null && !data.getPoint().equals("")) && Double.parseDouble(data.getPersonNum()) == Double.parseDouble(data.getPoint())) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                        viewHolder.iv_notapply.setSelected(false);/*不适用*/
                    } else {
                        viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        viewHolder.ll_view1.setVisibility(View.GONE);
                        viewHolder.iv_notapply.setSelected(true);/*不适用*/
                        data.setNotApply(-1);
                        viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                        viewHolder.tv_problem_font.setText("当前问题");
                        viewHolder.et_problem.setHint("请输入(选填)");
                    }
                }
            });
            // Plus button. It writes the new value into the box, and the score watcher then
            // validates and stores it.
            viewHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no usable score: a full score of 0 refuses, a full score of at most 1
                    // jumps to the full score, and anything else starts at "1".
                    if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                        if (Double.parseDouble(data.getPersonNum()) == 0) {
                            showToast("不能继续增加");
                        } else if (Double.parseDouble(data.getPersonNum()) <= 1) {
                            viewHolder.et_point.setText(data.getPersonNum());

                        } else
                            viewHolder.et_point.setText("1");

                    } else if (Double.parseDouble(data.getPersonNum()) - Double.parseDouble(data.getPoint()) <= 1 && (Double.parseDouble(data.getPersonNum()) - Double.parseDouble(data.getPoint()) >= 0)) {
                        // Within one point of the full score it lands exactly on the full score.
                        // Example: full 5, score 4.5 gives "5".
                        viewHolder.et_point.setText(data.getPersonNum());
                    } else if ((Double.parseDouble(data.getPersonNum()) <= 1) && Double.parseDouble(data.getPersonNum()) > 0) {
                        viewHolder.et_point.setText("0");
                    } else {
                        // Otherwise it adds one and writes the double as text. Example: score 3
                        // becomes "4.0".
                        viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) + 1) + "");
                    }
                }
            });
            // Minus button; like the plus button it goes through the box text and the score
            // watcher.
            viewHolder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full score is compared to "0" as text. For non-zero totals, a score
                    // between 0 and 1 drops to "0" and others drop by one; example: 3 becomes
                    // "2.0".
                    if (!data.getPersonNum().equals("0")) {//当总分不为0时
                        if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                            showToast("请先填写分数");
                        } else if ((Double.parseDouble(data.getPoint()) <= 1) && (Double.parseDouble(data.getPoint()) >= 0)) {
                            viewHolder.et_point.setText("0");
                        } else {
                            viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) - 1) + "");
                        }
                    } else if (data.getPoint() == null || data.getPoint().equals("") || data.getPoint().equals("-") || data.getPoint().equals(".")) {
                        // With a full score of "0" scores go negative: an empty box starts at
                        // "-1", and the watcher later rejects -100 and below.
                        viewHolder.et_point.setText("-1");
                    } else {
                        viewHolder.et_point.setText((Double.parseDouble(data.getPoint()) - 1) + "");
                    }
                }
            });
            // The problem box writes to the bean's advice field, which submit and confirm check.
            viewHolder.et_problem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    data.setAdvice(viewHolder.et_problem.getText().toString());
                }
            });
            // The advice box writes to the bean's improve field; the two names are crossed
            // relative to the widgets.
            viewHolder.et_advice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    data.setImprove(viewHolder.et_advice.getText().toString());
                }
            });


        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_content, tv_advice, tv_problem_font, tv_problem, tv_memo, tv_pic_num, tv_save, tv_sure, tv_fen, tv_point, tv_zan;
            ImageView iv_notapply;
            LinearLayout ll_view1, ll_et, ll_view2, ll_content, ll_advice, ll_problem, ll_upload_file, ll_picture, ll_picture2;
            LinearLayout ll_tvAdvice, ll_tvProblem, ll_ed, ll_memo, ll_all, ll_creatpic, ll_text, ll_notApply;
            EditText et_advice, et_problem;
            RecyclerView rvPhoto, rvPhoto2;
            ImageView iv_jia, iv_jian;
            EditText et_point;

            public Holder(View itemView) {
                super(itemView);
                tv_zan = itemView.findViewById(R.id.tv_zan);
                tv_save = itemView.findViewById(R.id.tv_save);
                ll_all = itemView.findViewById(R.id.ll_all);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = itemView.findViewById(R.id.rv_photo2);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_problem_font = itemView.findViewById(R.id.tv_problem_font);
                tv_memo = itemView.findViewById(R.id.tv_memo);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);

                tv_sure = itemView.findViewById(R.id.tv_sure);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_point = itemView.findViewById(R.id.tv_point);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_notApply = itemView.findViewById(R.id.ll_notApply);
                ll_ed = itemView.findViewById(R.id.ll_ed);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                ll_content = itemView.findViewById(R.id.ll_content);
                ll_upload_file = itemView.findViewById(R.id.ll_upload_file);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_problem = itemView.findViewById(R.id.ll_problem);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
                ll_text = itemView.findViewById(R.id.ll_text);
                ll_view2 = itemView.findViewById(R.id.ll_view2);
                ll_view1 = itemView.findViewById(R.id.ll_view1);
                ll_et = itemView.findViewById(R.id.ll_et);
                ll_picture = itemView.findViewById(R.id.ll_picture);
                et_advice = itemView.findViewById(R.id.et_advice);
                et_problem = itemView.findViewById(R.id.et_problem);
                et_point = itemView.findViewById(R.id.et_point);
                iv_notapply = itemView.findViewById(R.id.iv_notapply);
                iv_jian = itemView.findViewById(R.id.iv_jian);
                iv_jia = itemView.findViewById(R.id.iv_jia);
            }
        }
    }

    /**
     * Read-only item row for the all-answers view. It numbers the item sheet-wide and nests one
     * OtherCheckAdapt row per checker answer.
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
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check2_all, parent, false));
        }


        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {

            int realChildPosition = realPosition;
            for (int i = 0; i < index; i++) {
                realChildPosition = realChildPosition + listChild.get(i).size();
            }
            viewHolder.tv_content.setText((realChildPosition + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "分）");
            viewHolder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            // Each checker's answer comes from getExUserTermModels; getData has already dropped
            // answers with no item data.
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity, index);
            viewHolder.rv_item.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(data.getExUserTermModels());
        }

        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rv_item;
            TextView tv_content, tv_memo;

            public Holder(View itemView) {
                super(itemView);
                rv_item = itemView.findViewById(R.id.rv_item);
                tv_content = itemView.findViewById(R.id.tv_content);
                tv_memo = itemView.findViewById(R.id.tv_memo);
            }
        }
    }

    /**
     * Shows one checker's answer to an item: the name, the score or not-applicable, the problem
     * and advice text, and attachments. It reads only the first entry of getExItemUserModels.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        Activity activity;
        int index;
        TakePhoto2 takePhoto;

        public OtherCheckAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check3, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, int position, final SelfTastBean data) {
            viewHolder.tv_chech_name.setText("来自:" + data.getUserName());
            // An answer with no item entries hides the whole detail block and shows only the
            // checker name.
            if (data.getExItemUserModels() == null || data.getExItemUserModels().size() == 0) {
                viewHolder.ll_item.setVisibility(View.GONE);
            } else {
                viewHolder.ll_item.setVisibility(View.VISIBLE);

                if (data.getExItemUserModels().get(0).getImprove() == null || data.getExItemUserModels().get(0).getImprove().equals("")) {
                    viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    viewHolder.tv_advice.setText("");
                } else {
                    viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    viewHolder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                }
                if (data.getExItemUserModels().get(0).getAdvice() == null || data.getExItemUserModels().get(0).getAdvice().equals("")) {
                    viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    viewHolder.tv_problem.setText("");
                } else {
                    viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                    viewHolder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                }
                // A missing score hides the unit label. The color compares the score text with the
                // full score text, so a null score shows in red.
                if (data.getExItemUserModels().get(0).getNotApply() != -1) {
                    if (data.getExItemUserModels().get(0).getPoint() == null || data.getExItemUserModels().get(0).getPoint().equals("")) {
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setText("");
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        viewHolder.tv_point.setText(data.getExItemUserModels().get(0).getPoint());
                    }
                    if (!data.getExItemUserModels().get(0).getPersonNum().equals(data.getExItemUserModels().get(0).getPoint())) {
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                    }
                } else {
                    viewHolder.tv_point.setText("不适用");
                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    viewHolder.tv_fen.setVisibility(View.GONE);
                }
                // Photos are drawn through the read-only take2 path with no handler or callback,
                // so nothing here can delete or add files.
                OtherCheckAdapt.this.takePhoto = new TakePhoto2(viewHolder.rvPhoto,
                        activity, viewHolder.tv_pic_num, null, null, null, null);
                OtherCheckAdapt.this.takePhoto.take2(position, index);
                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                    viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length; i++) {
                        OtherCheckAdapt.this.takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                } else {
                    OtherCheckAdapt.this.takePhoto.ComprossBit("");
                    viewHolder.ll_picture2.setVisibility(View.GONE);
                }
            }
            // Edit icons are hidden for every row, since other checkers' answers cannot be changed
            // here.
            viewHolder.iv_edit.setVisibility(View.GONE);
            viewHolder.iv_edit2.setVisibility(View.GONE);
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_text, ll_picture2, ll_item;
            RelativeLayout ll_tvProblem, ll_tvAdvice;
            RecyclerView rvPhoto;
            TextView tv_advice, tv_problem, tv_fen, tv_pic_num;
            ImageView iv_edit, iv_edit2;
            TextView tv_point, tv_chech_name;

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 56) {
                String strList = data.getStringExtra("json");
                List<SelfTastBean> selfTastBeen = new Gson().fromJson(strList, new TypeToken<List<SelfTastBean>>() {
                }.getType());
                //指定位置的替换
                for (int i = 0; i < listMy.size(); i++) {
                    // Each returned bean replaces the listMy entry with the same id; a bean whose
                    // id is not in listMy is ignored.
                    for (int j = 0; j < selfTastBeen.size(); j++) {
                        if (listMy.get(i).getId().equals(selfTastBeen.get(j).getId())) {
                            listMy.set(i, selfTastBeen.get(j));

                        }
                    }
                }
                // Regroups by model in first-appearance order. Example: models A, B, A give
                // listMode [A, B] and listChildMy [[item1, item3], [item2]], so display numbers
                // follow the grouping rather than listMy order.
                listMode.clear();
                listChildMy.clear();
                for (int i = 0; i < listMy.size(); i++) {
                    boolean isExits = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(listMy.get(i).getModel())) {
                            isExits = true;
                            break;
                        }
                    }
                    if (!isExits) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(listMy.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                //模块分类
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listChild1 = new ArrayList<>();
                    for (int j = 0; j < listMy.size(); j++) {
                        if (listMode.get(i).getModel().equals(listMy.get(j).getModel())) {
                            listChild1.add(listMy.get(j));
                        }
                    }
                    listChildMy.add(listChild1);
                }
                // Rebuilding the adapter and refilling listChild with the same inner lists keeps
                // uploads and edits pointed at the new grouping.
                checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
                listChild.clear();
                listChild.addAll(listChildMy);

            }
            if (requestCode == 11) {
                // A successful forward ends this screen too.
                finish();
            }
            if (requestCode == 33) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Only this branch checks for a missing result Intent; the others read data
                // directly.
                if (data == null)
                    return;
                selectList2 = gson.fromJson(data.getStringExtra("json"), type);

                String id = "";
                String user = "";

                // Builds parallel comma lists of the chosen ids and names, with no leading
                // separator.
                for (int j = 0; j < selectList2.size(); j++) {
                    if (id.equals("")) {
                        id = selectList2.get(j).getId();
                        user = selectList2.get(j).getNickname();
                    } else {
                        id = id + "," + selectList2.get(j).getId();
                        user = user + "," + selectList2.get(j).getNickname();
                    }
                }
                // isScore becomes true when any applicable item is unscored or scored below or
                // above its full score; save sends it as isImprove.
                Boolean isScore = false;
                for (int i = 0; i < listMy.size(); i++) {
                    if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum()))
                            && listMy.get(i).getNotApply() != -1) {
                        isScore = true;
                        break;
                    }
                }
                // Submits (kind "2") with the chosen users attached as copy-send recipients.
                save(new Gson().toJson(listMy), "2", isScore, id, user);
            }
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Only the first chosen user is shown and later sent as improver.
                selectList6 = gson.fromJson(data.getStringExtra("json"), type);
                tv_progress.setText(selectList6.get(0).getNickname());
            }

            // Codes 100 to 199 select a header field by their last two digits, counted from 1.
            // Example: 103 writes to checkBasicModels index 2.
            int requestCode2 = requestCode / 100;
            if (requestCode2 == 1) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The chosen users are read from a JSON string held by the application object, not
                // from the result Intent.
                List<HospitalUserBean> selectList = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                String userName = "";
                for (int j = 0; j < selectList.size(); j++) {
                    if (userName.equals("")) {
                        userName = selectList.get(j).getNickname();
                    } else {
                        userName = userName + "," + selectList.get(j).getNickname();
                    }
                }

                checkBasicModels.get(0).getBasicValue();
                // The header field gets the chosen nicknames joined with commas, and a fresh
                // adapter redraws the header.
                checkBasicModels.get(requestCode % 100 - 1).setBasicValue(userName);
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
                recyclerView.setAdapter(selfHeaderAdapt);
                selfHeaderAdapt.setDatas(checkBasicModels);
            }

            // Codes 10000 to 19999 first try to store a department name into the header field at
            // index code % 10000.
            if (requestCode / 10000 == 1) {
                try {
                    String name = data.getStringExtra("department");
                    checkBasicModels.get(requestCode % 10000).setBasicValue(name);
                    selfHeaderAdapt = new SelfHeaderAdapt(activity);
                    recyclerView.setAdapter(selfHeaderAdapt);

                    selfHeaderAdapt.setDatas(checkBasicModels);
                } catch (Exception e) {
                    // If that fails, a pending image path saved under imageAdress is compressed
                    // into the external cache and uploaded. The module comes from the last two
                    // digits and the item from the two above them.
                    String cutPath = getExternalCacheDir(getApplicationContext()) + "" + File.separator + ".jpg";
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                    String Tagimage = sharedPreferences.getString("imageAdress", "xxx");
                    if (!Tagimage.equals("xxx") && !Tagimage.equals("")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();
                        editor.apply();
                        // The saved path is cleared before compressing, so a later failure does
                        // not upload the same image again.
                        cutPath = Tools.compressImage(Tagimage, cutPath, 100);
                        UploadVideo(cutPath, requestCode / 100 % 100, requestCode % 100);
                    }
                }
            }
        }
    }

    /**
     * Sends the withdrawal reason for exUserId and closes the screen once the server accepts;
     * failures leave the screen open with the error toast.
     */
    private void returnBack(String message) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exUserId);
        map.put("message", message);
        MyHttpUtils.post(activity, RequestApi.returnBack, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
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
     * Full-screen dialog for the withdrawal reason. Confirming is refused while the trimmed text
     * is empty; otherwise returnBack is called and the dialog closes.
     */
    public void inputWindow() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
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
        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Dims the whole window behind a popup; each popup restores alpha 1 when it is dismissed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }

    /**
     * Uploads one file and appends the returned URL and id to item position2 of module position1
     * in listChild. Callers pass the item before the module.
     */
    void UploadVideo(String images, final int position2, final int position1) {
        // The extension is chosen by the first substring match in this order, so a path containing
        // both ".doc" and ".pdf" counts as ".doc". It is used only for the fallback file name.
        String prefix = ".doc";
        if (images.contains(".doc")) {
            prefix = ".doc";
        } else if (images.contains(".txt")) {
            prefix = ".txt";
        } else if (images.contains(".mp3")) {
            prefix = ".mp3";
        } else if (images.contains(".ppt")) {
            prefix = ".ppt";
        } else if (images.contains(".xls")) {
            prefix = ".xls";
        } else if (images.contains(".pdf")) {
            prefix = ".pdf";
        } else if (images.contains(".jpg")) {
            prefix = ".jpg";
        } else if (images.contains(".png")) {
            prefix = ".png";
        } else {
            prefix = "";
        }
        String fileName = "";
        // The file name is the text after the last slash. The fallback is used only when splitting
        // leaves no element, such as for a path made only of slashes.
        try {
            String[] str = images.split("/");
            fileName = str[str.length - 1];
        } catch (Exception e) {
            fileName = "tee" + prefix;
        }
        Request.RequestFile(RequestApi.uploadDoc, images,
                fileName, activity, new Request.CallBack() {
                    @Override
                    public void onSuccess(String t) {
                        try {

                            JSONObject jsonObject = new JSONObject(t);
                            if (jsonObject.getInt("status") == 0) {
                                String photos = "";
                                String photoIds = "";
                                // Appends to both comma lists, or starts them when Photos is
                                // empty. Example: URLs "u1" and ids "7" plus a new upload (u2, 8)
                                // give "u1,u2" and "7,8".
                                if (listChild.get(position1).get(position2).getPhotos() == null || "".equals(listChild.get(position1).get(position2).getPhotos())) {
                                    photos = jsonObject.getJSONObject("result").getString("docUrl");
                                    photoIds = jsonObject.getJSONObject("result").getString("id");
                                } else {
                                    photos = listChild.get(position1).get(position2).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                                    photoIds = listChild.get(position1).get(position2).getPhotos()
                                            + "," + jsonObject.getJSONObject("result").getString("id");
                                }
                                listChild.get(position1).get(position2).setPhotosUrl(photos);
                                listChild.get(position1).get(position2).setPhotos(photoIds);
                                // Refreshes the module row so the rebound item shows the new
                                // attachment; a non-zero status leaves the bean unchanged.
                                checkOneAdapt.notifyItemChanged(position1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Loads the members and their statuses, stores them in groupCheckBeen for the summary button,
     * and adjusts the current user's buttons from their own status.
     */
    private void getAllPeople() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("exUserId", "" + exUserId);

        MyHttpUtils.post(activity, RequestApi.checkUserList, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }
                    @Override
                    public void onResponse(String t) throws JSONException {
                        groupCheckBeen = new ArrayList<>();
                        JSONObject object = new JSONObject(t);
                        groupCheckBeen = new Gson().fromJson(object.getString("result"), new TypeToken<List<GroupCheckBean>>() {
                        }.getType());
                        for (int i = 0; i < groupCheckBeen.size(); i++) {
                            if (groupCheckBeen.get(i).getUserId().equals(Tools.getUserid(activity))) {
                                // Status 2 for the current user sets isUp and hides draft save and
                                // forwarding, so only viewing and back remain.
                                if (groupCheckBeen.get(i).getStatus() == 2) {
                                    isUp = true;
                                    tv_save.setVisibility(View.GONE);
                                    tv_save2.setVisibility(View.GONE);
                                    tv_circulation.setVisibility(View.GONE);
                                    tv_circulation2.setVisibility(View.GONE);
                                } else {
                                    // Any other status repeats init's role rules: the collector
                                    // sees the summary; an allowed collector regains save and
                                    // forward, and a non-allowed one loses them along with ll2.
                                    if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
                                        tv_summary.setVisibility(View.VISIBLE);
                                        if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                                            isUp = false;
                                            tv_save.setVisibility(View.VISIBLE);
                                            tv_save2.setVisibility(View.VISIBLE);
                                            tv_circulation.setVisibility(View.VISIBLE);
                                            tv_circulation2.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_circulation.setVisibility(View.GONE);
                                            tv_save.setVisibility(View.GONE);
                                            ll2.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_summary.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // The member list adapter gets the full list, including the current user.
                        selfGroupAdapt.setDatas(groupCheckBeen);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Returns the external cache path, or null when external storage is not available.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getPath();
        }

        return null;
    }

    /**
     * Bottom sheet with a wheel of module names that scrolls the module list to the chosen module.
     */
    void headerPopupWindow(final int position) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);

        final WheelView wv = (WheelView) contentView.findViewById(R.id.wv);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_clear = contentView.findViewById(R.id.tv_clear);
        wv.setOffset(2);

        // Entries read like "2/5 name", matching the module titles, and their indexes equal the
        // module list's adapter positions.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            items.add((i + 1) + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(items);
        wv.setSeletion(position);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel index maps straight onto an adapter position, because listMode drives
                // CheckOneAdapt.
                myRecycleView.scrollToPosition(
                        wv.getSeletedIndex());
                mPopWindow.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });


        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Summary dialog. A non-empty content lists the members who have not submitted and offers a
     * reminder or a forced summary (kind "4"). An empty content asks to confirm the summary (kind
     * "3").
     */
    void PopupWindow(String content) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        Button dialog_no = contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = contentView.findViewById(R.id.dialog_yes);
        TextView dialogMsg1 = contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = contentView.findViewById(R.id.dialogMsg2);
        TextView tv_x = contentView.findViewById(R.id.tv_x);
        dialogMsg2.setVisibility(View.GONE);
        dialogMsg1.setTextColor(getResources().getColor(R.color.tv_3));
        // The reminder button goes through promptEx; the other button saves even though some
        // members are still pending.
        if (!content.equals("")) {
            dialogMsg1.setText(content + "尚未提交，确认汇总检查表？");
            dialog_yes.setText("催办");
            dialog_no.setText("强制汇总");
            dialog_yes.setTextColor(activity.getResources().getColor(R.color.red));
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptEx();
                    mPopWindow.dismiss();
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputes isScore from listMy right before saving, so the flag reflects the
                    // latest edits.
                    Boolean isScore = false;
                    for (int i = 0; i < listMy.size(); i++) {
                        if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum()))
                                && listMy.get(i).getNotApply() != -1) {
                            isScore = true;
                            break;
                        }
                    }
                    String strList = new Gson().toJson(listMy);
                    save(strList, "4", isScore, "", "");
                    mPopWindow.dismiss();
                }
            });
        } else {
            dialog_yes.setText("确认汇总");
            dialog_no.setText("取消");
            dialog_no.setTextColor(activity.getResources().getColor(R.color.tv_3));
            dialogMsg1.setText("检查人已全部提交，是否确认汇总检查表？");
            // Everyone has submitted: confirming saves kind "3", and save sends improveReview "2"
            // for both summary kinds.
            dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean isScore = false;
                    for (int i = 0; i < listMy.size(); i++) {
                        if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum()))
                                && listMy.get(i).getNotApply() != -1) {
                            isScore = true;
                            break;
                        }
                    }
                    String strList = new Gson().toJson(listMy);
                    save(strList, "3", isScore, "", "");
                    mPopWindow.dismiss();
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopWindow.dismiss();
                }
            });
        }

        tv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * One-button notice that forcing a summary needs at least one submission; it only dims the
     * window and closes.
     */
    void PopupWindow3() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog3, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv = contentView.findViewById(R.id.text);
        Button dialog_yes = contentView.findViewById(R.id.dialog_yes);
        TextView dialogMsg = contentView.findViewById(R.id.dialogMsg);
        dialogMsg.setText("至少有一人提交后才能进行强制汇总");
        tv.setVisibility(View.GONE);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sends a reminder for this sheet by passing exUserId as the id list; success shows a toast.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        String ids = exUserId;
        map.put("exUserIds", ids);
        MyHttpUtils.post(activity, RequestApi.promptEx, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
                        showToast("已催办");

                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * onlyMine 1 loads this user's own items (isCollect "false") and rebuilds listMy, listChildMy,
     * the remarks and the header. onlyMine 0 loads every checker's answers (isCollect "true", with
     * exId when present) into listChild only. Both paths clear listMode and listChild first.
     */
    private void getData() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
            if (onlyMine == 1) {
                ll_search2.setVisibility(View.VISIBLE);
                map.put("hospitalId", "" + Tools.getHospitalId(activity));
                map.put("exType", "" + type);
                map.put("userId", Tools.getUserid(activity));
                map.put("exUserId", "" + exUserId);
                map.put("isCollect", "false");
                map.put("userId", "" + Tools.getUserid(activity));
            } else {
                map.put("hospitalId", "" + Tools.getHospitalId(activity));
                map.put("exType", "" + type);
                // exId is sent only when non-null; exUserId is always sent.
                if (exId != null)
                    map.put("exId", "" + exId);
                map.put("exUserId", "" + exUserId);
                map.put("isCollect", "true");
            }
            MyHttpUtils.post(activity, RequestApi.termCheckList, map,
                    new MyHttpCallBack() {
                        @Override
                        public void onFailure(String e) {
                            Log.e(">>>>", e);
                            showToast(e);
                        }

                        @Override
                        public void onResponse(String t) throws JSONException {
                            JSONObject object = new JSONObject(t);
                            // Both views reset the shared grouping before filling it, so a failed
                            // response leaves the previous lists untouched.
                            listMode.clear();
                            listChild.clear();
                            if (onlyMine == 0) {
                                listAll.clear();
                                listChildAll.clear();
                                listAll = new Gson().fromJson(object.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                                }.getType());
                                // Drops checker answers that carry no item data. The index is
                                // stepped back after each removal so the next element, which
                                // shifts into the same slot, is not skipped.
                                for (int i = 0; i < listAll.size(); i++) {
                                    for (int j = 0; j < listAll.get(i).getExUserTermModels().size(); j++) {
                                        if (listAll.get(i).getExUserTermModels().get(j).getExItemUserModels() == null || listAll.get(i).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                                            listAll.get(i).getExUserTermModels().remove(j);
                                            j--;
                                        }
                                    }
                                }
                                // Groups all answers by model in first-appearance order, the same
                                // grouping the own-items path uses.
                                for (int i = 0; i < listAll.size(); i++) {
                                    boolean isExits = false;
                                    for (int j = 0; j < listMode.size(); j++) {
                                        if (listMode.get(j).getModel().equals(listAll.get(i).getModel())) {
                                            isExits = true;
                                            break;
                                        }
                                    }
                                    if (!isExits) {
                                        SelfOneBean selfOneBean = new SelfOneBean();
                                        selfOneBean.setModel(listAll.get(i).getModel());
                                        selfOneBean.setOpen(true);
                                        listMode.add(selfOneBean);
                                    }
                                }
                                //模块分类
                                for (int i = 0; i < listMode.size(); i++) {
                                    List<SelfTastBean> listChild1 = new ArrayList<>();
                                    for (int j = 0; j < listAll.size(); j++) {
                                        if (listMode.get(i).getModel().equals(listAll.get(j).getModel()))
                                            listChild1.add(listAll.get(j));
                                    }
                                    listChild.add(listChild1);
                                }
                                // In this view the module adapter reads listChild directly, and
                                // listChildAll stays empty.
                                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                                myRecycleView.setAdapter(checkOneAdapt);
                                checkOneAdapt.setDatas(listMode);
                            } else {
                                listMy.clear();
                                listChildMy.clear();
                                // A JSON null reaches here as the text "null", so that text clears
                                // the remark box as an empty value would.
                                String remarks = object.getJSONObject("result").getString("remarks");
                                if (remarks == null || remarks.equals("null")) {
                                    et_remake.setText("");
                                } else {
                                    et_remake.setText(remarks);
                                }
                                checkBasicModels = new Gson().fromJson(object.getJSONObject("result").getString("checkBasicModels"),
                                        new TypeToken<List<CheckBasicModels>>() {
                                        }.getType());
                                // With no header fields the header area is hidden, and the submit
                                // header check then has nothing to test.
                                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                                    ll_header.setVisibility(View.GONE);
                                } else{
                                    ll_header.setVisibility(View.VISIBLE);
                                    selfHeaderAdapt.setDatas(checkBasicModels);
                                }
                                listMy = new Gson().fromJson(object.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                                }.getType());
                                // The item count shown is the full number of own items, not a
                                // per-module count.
                                tv_sum.setText("共" + listMy.size() + "项");
                                for (int i = 0; i < listMy.size(); i++) {
                                    boolean isExits = false;
                                    for (int j = 0; j < listMode.size(); j++) {
                                        if (listMode.get(j).getModel().equals(listMy.get(i).getModel())) {
                                            isExits = true;
                                            break;
                                        }
                                    }
                                    if (!isExits) {
                                        SelfOneBean selfOneBean = new SelfOneBean();
                                        selfOneBean.setModel(listMy.get(i).getModel());
                                        selfOneBean.setOpen(true);
                                        listMode.add(selfOneBean);
                                    }
                                }
                                //模块分类
                                for (int i = 0; i < listMode.size(); i++) {
                                    List<SelfTastBean> listChild1 = new ArrayList<>();
                                    for (int j = 0; j < listMy.size(); j++) {
                                        if (listMode.get(i).getModel().equals(listMy.get(j).getModel()))
                                            listChild1.add(listMy.get(j));
                                    }
                                    listChildMy.add(listChild1);
                                }
                                // listChild is refilled with the same inner lists after the
                                // adapter is set, keeping numbering, uploads and the fill-in
                                // dialog on the own items.
                                checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                                myRecycleView.setAdapter(checkOneAdapt);
                                checkOneAdapt.setDatas(listMode);
                                listChild.clear();
                                listChild.addAll(listChildMy);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Dismissing can throw if the screen is already gone; that is ignored
                            // here.
                            try {
                                dismissProgressDialog();
                            } catch (Exception e) {
                            }
                        }
                    });


    }

    /**
     * Last step before the submit confirmation. It fetches effect evaluations and, in order, shows
     * effWindow for an unfinished one, PopupWindow5 for unscored items, a toast for too large a
     * deduction, or the confirm dialog.
     */
    private void getEvalua() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exUserId", "" + exUserId);
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
                        JSONObject object = new JSONObject(t);
                        listEvaluation = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        // The first entry with flag 0 and status other than 2 opens effWindow and
                        // ends this check; its buttons carry the flow on from there.
                        if (listEvaluation != null) {
                            for (int i = 0; i < listEvaluation.size(); i++) {
                                if (listEvaluation.get(i).getImproveEffectEvaluationFlag() == 0 && listEvaluation.get(i).getEffectEvaluationStatus() != 2) {
                                    effWindow();
                                    return;
                                }
                            }
                        }
                        // Collects unscored applicable items per module using sheet-wide numbers.
                        // Example: module 1 items 2 and 4 and module 2 item 6 give
                        // "模块1中序号为2,4的查检项、模块2中序号为6的查检项".
                        String content = "";
                        for (int i = 0; i < listChildMy.size(); i++) {
                            String notApply = "";
                            for (int j = 0; j < listChildMy.get(i).size(); j++) {
                                if ((listChildMy.get(i).get(j).getNotApply() != -1) && (listChildMy.get(i).get(j).getPoint() == null || listChildMy.get(i).get(j).getPoint().equals(""))) {
                                    int index = j;
                                    for (int l = 0; l < i; l++) {
                                        index = index + listChildMy.get(l).size();
                                    }
                                    if (notApply.equals("")) {
                                        index++;
                                        notApply = index + "";
                                    } else {
                                        index++;
                                        notApply = notApply + "," + index;
                                    }
                                }
                            }
                            if (content.equals("")) {
                                if (!notApply.equals("")) {
                                    content = "模块" + (i + 1) + "中序号为" + notApply + "的查检项";
                                }
                            } else {
                                if (!notApply.equals("")) {
                                    content = content + "、模块" + (i + 1) + "中序号为" + notApply + "的查检项";
                                }
                            }
                        }
                        if (!content.equals("")) {
                            PopupWindow5(content);
                        } else {
                            // Adds every present score, positive ones included. Example: -60, -50
                            // and 5 sum to -105, which blocks the submit, while -100 exactly is
                            // allowed.
                            double point = 0;
                            for (int i = 0; i < listMy.size(); i++) {
                                if (listMy.get(i).getPoint() != null && !listMy.get(i).getPoint().equals(""))
                                    point = point + Double.parseDouble(listMy.get(i).getPoint());
                            }
                            if (point < -100) {
                                showToast("此自查督查表所扣分数不得超过100分！");
                            } else {
                                PopupWindow();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Same request as getEvalua, used only to show the evaluation button when any entries exist.
     */
    private void getEvalua0() {
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exUserId", "" + exUserId);
        map.put("userId", "" + Tools.getUserid(activity));
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
                        JSONObject object = new JSONObject(t);
                        listEvaluation = new Gson().fromJson(object.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        if (listEvaluation == null || listEvaluation.size() == 0) {
                            circle_button.setVisibility(View.GONE);
                        } else {
                            circle_button.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Final confirmation. Confirming recomputes isScore and submits kind "2", which finishes with
     * RESULT_OK on success.
     */
    void PopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView adess = contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有查检项目已答完");
        adess.setText("如未填写完整即点击提交，将没有补录的机会");
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_sure.setText("确认提交");
        tv_cancel.setText("我再看看");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isScore = false;
                for (int i = 0; i < listMy.size(); i++) {
                    if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum()))
                            && listMy.get(i).getNotApply() != -1) {
                        isScore = true;
                        break;
                    }
                }
                String strList = new Gson().toJson(listMy);
                save(strList, "2", isScore, "", "");
                mPopWindow.dismiss();
            }
        });
        // Cancel restores the dim level itself, as this dialog registers no dismiss listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);//0.0-1.0
    }

    /**
     * Offers to fill every unscored applicable item. Both buttons change the beans through
     * listChild and redraw, but neither submits, so the user taps submit again afterwards.
     */
    void PopupWindow5(final String content) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView adess = contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        adess.setText(content + "未填写，是否默认为不适用或满分？");
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_user = contentView.findViewById(R.id.tv_user);
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_user.setText("设为满分");
        tv_sure.setText("设为不适用");
        // Full score: the score becomes the full score and notApply is set to -2, so these items
        // no longer need problem text.
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if ((listChild.get(i).get(j).getNotApply() != -1) && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            listChild.get(i).get(j).setPoint(listChild.get(i).get(j).getPersonNum());
                            listChild.get(i).get(j).setNotApply(-2);
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        // Not applicable: only notApply changes to -1 and the score stays empty, which every later
        // check accepts.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if ((listChild.get(i).get(j).getNotApply() != -1) && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            listChild.get(i).get(j).setNotApply(-1);
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);

            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Same effect as setBackgroundAlpha.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Looks up the organisation named by the improveOrgId extra and, when it has a leader, makes
     * that leader the improver shown in the progress row.
     */
    public void getInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>>", e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
                        JSONObject jsonObject = new JSONObject(t);
                        // org.json's getString returns the text "null" for a JSON null, so all
                        // three tests are needed to skip a missing leader.
                        if (jsonObject.getJSONObject("result").getString("leadUserId") == null || jsonObject.getJSONObject("result").getString("leadUserId").equals("") || jsonObject.getJSONObject("result").getString("leadUserId").equals("null")) {
                        } else {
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
     * Posts the user's items and header fields. Kind "1" is a draft with isCommit 0; every other
     * kind commits with isCommit 1. The type parameter here shadows the activity's type field.
     */
    private void save(String strList, String type, boolean isImprove, String ids, String userName) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", strList);
        map.put("copySendUserIds", ids);
        map.put("copySendUserNames", userName);
        // The summary kinds "3" and "4" send improveReview "2"; drafts and plain submits send "1".
        if (type.equals("4") || type.equals("3")) {
            map.put("improveReview", "2");
        } else {
            map.put("improveReview", "1");
        }
        map.put("message", et_remake.getText().toString().trim());
        map.put("status", getIntent().getStringExtra("status"));
        // The improver is sent only when one has been chosen or passed in.
        if (selectList6 != null) {
            map.put("improverUserId", selectList6.get(0).getId());
            map.put("improverUserName", selectList6.get(0).getNickname());
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            map.put("isImprove", "1");//有不符合项1否
        } else {
            map.put("isImprove", "0");//有不符合项1否
        }
        if (type.equals("1"))
            map.put("isCommit", "0");//是否已提交0，1
        else
            map.put("isCommit", "1");//是否已提交0，1
        // Header fields travel as JSON in a separate parameter from the items.
        map.put("extraBasicData", new Gson().toJson(checkBasicModels));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String t) throws JSONException {
                        // Drafts just close the screen; any submit also sets RESULT_OK so the
                        // caller can refresh.
                        if (type.equals("1")) {
                            showToast("暂存成功");
                            finish();
                        } else {
                            showToast("提交成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Warns that the effect evaluation is unfinished. One button opens the evaluation screen; the
     * other carries on with the same unscored-item and deduction checks as getEvalua.
     */
    public void effWindow() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);

        TextView dialogMsg2 = contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg3 = contentView.findViewById(R.id.dialogMsg2);
        TextView tv_x = contentView.findViewById(R.id.tv_x);
        Button dialog_no = contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = contentView.findViewById(R.id.dialog_yes);

        dialogMsg2.setText("效果评价（选填）尚未填写完成，");
        dialogMsg3.setText("是否确认提交？");
        tv_x.setVisibility(View.GONE);

        dialog_no.setText("去填写");
        dialog_yes.setText("确定提交");

        // Going to fill the evaluation leaves this screen open, so submit must be tapped again
        // afterwards.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent);
            }
        });
        tv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        // Uses listChild instead of listChildMy. In the own-items view both hold the same inner
        // lists, so the numbering matches getEvalua's.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                String content = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String notApply = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if ((listChild.get(i).get(j).getNotApply() != -1) && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            int index = j;
                            for (int l = 0; l < i; l++) {
                                index = index + listChild.get(l).size();
                            }
                            if (notApply.equals("")) {
                                index++;
                                notApply = index + "";
                            } else {
                                index++;
                                notApply = notApply + "," + index;
                            }
                        }
                    }
                    if (content.equals("")) {
                        if (!notApply.equals("")) {
                            content = "模块" + (i + 1) + "中序号为" + notApply + "的查检项";
                        }
                    } else {
                        if (!notApply.equals("")) {
                            content = content + "、模块" + (i + 1) + "中序号为" + notApply + "的查检项";
                        }
                    }
                }
                if (!content.equals("")) {
                    PopupWindow5(content);
                } else {
                    double point = 0;
                    for (int i = 0; i < listMy.size(); i++) {
                        if (listMy.get(i).getPoint() != null && !listMy.get(i).getPoint().equals(""))
                            point = point + Double.parseDouble(listMy.get(i).getPoint());
                    }
                    if (point < -100) {
                        showToast("此自查督查表所扣分数不得超过100分！");
                    } else {
                        PopupWindow();
                    }
                }
            }
        });
        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Mirrors the back button. When the draft prompt is shown, super is skipped so the back key
     * does not close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUp) {
                return super.onKeyDown(keyCode, event);
            } else {
                if (!Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    returnBackWindow();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offers a draft save before leaving. Saving is refused while an item is open, and the screen
     * closes only after the save succeeds.
     */
    public void returnBackWindow() {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = contentView.findViewById(R.id.dialogMsg2);
        TextView tv_x = contentView.findViewById(R.id.tv_x);
        Button dialog_no = contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = contentView.findViewById(R.id.dialog_yes);

        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        // The draft is saved through save, whose success callback finishes the screen; on failure
        // the screen stays open.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int j = 0; j < fatherIndex; j++) {
                        index = index + listChild.get(j).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (index + 1) + "的查检项");
                } else {
                    String strList = new Gson().toJson(listMy);
                    save(strList, "1", false, "", "");
                    mPopWindow.dismiss();
                }
            }
        });
        // Leaves without saving anything.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                finish();
            }
        });
        setBackgroundAlpha(0.7f);//0.0-1.0
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
}
