package com.alvatix.xdyg.activity.twos.jieguo;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.efficient.CheckResultActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.EvaluationActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.activity.work.TransmitActivity2;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt;
import com.alvatix.xdyg.bean.CheckBasicModels;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AActivity, from which activity, showProgressDialog, dismissProgressDialog, showToast,
 * getGroup and clearRed are inherited, since none of them is declared here; setlayout names the
 * layout and init is where the screen is wired.
 */
public class SelfCheckStructureActivity extends AActivity{
    /**
     * Record type from the intent's type extra, set in init with -1 as its default. It chooses how
     * init picks the default improver, getData sends it as exType, it is passed on to the notes
     * page, and types 8 and 10 make getTable read improveUserChang.
     */
    int type ;
    /**
     * Effect evaluation entries from effectEvaluationList, replaced as a whole by both getEvalua0
     * and getEvalua; only getEvalua reads the entries to decide whether to warn about pending
     * evaluations before a commit.
     */
    List<SelfTastBean> listEvaluation = new ArrayList<>();

    /**
     * Runs on every return to this screen, not only the first time. The local type shadows the
     * field and reads the extra with 0 as its default; clearRed receives the exUserId extra and
     * that type as a string.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), type+"");
    }

    /**
     * Entry point that builds the screen from the launching intent. The intent must carry json,
     * parsed as a SelfLineBean, and status, because equals is called on status directly; the other
     * extras may be absent. The three requests at the end run in parallel and each fills only its
     * own part, so code that reads checkBasicModels or listChild before those callbacks arrive
     * sees the empty initial lists.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // lineBean later supplies userIsTerm to the notes page and isPass to the copy-send
        // question.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");

        getIntent().getStringExtra("isPass");
        // The withdraw button shows only while status is 0 and isPass is not 2. String.valueOf
        // turns a missing isPass into the text null, which is not 2, so a missing value also shows
        // the button.
        if (getIntent().getStringExtra("status").equals("0")){
            if ("2".equals(String.valueOf(getIntent().getStringExtra("isPass")))) {
                tv_revoke.setVisibility(View.GONE);
            } else {
                tv_revoke.setVisibility(View.VISIBLE);
            }
        } else {
            tv_revoke.setVisibility(View.GONE);
        }

        // exId and exUserId identify the record and this user's part in it; every request below
        // sends them, so they are read before the adapters are built and before any request
        // starts.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type",-1);

        // getGroup receives the header views together with the isMyWork, status and type values
        // and lineBean; what each view shows is decided there.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4,lineBean,type);

        // 删除图片：what 为模块下标，arg1 为查检项下标，arg2 为要删除的图片下标
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // photosUrl and photos are parallel comma lists of URLs and ids, so the entry at
                // arg2 is dropped from both in one pass. Example: photosUrl a,b,c and photos 7,8,9
                // with arg2 1 become a,c and 7,9. The first kept entry starts each string, so no
                // leading comma appears, and removing the only photo leaves both strings empty.
                String[] split = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] split1 = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String url = "";
                String url1 = "";
                for (int i = 0; i < split.length; i++) {
                    if (i != msg.arg2){
                        if ("".equals(url)){
                            url = split[i];
                            url1 = split1[i];
                        } else {
                            url += "," + split[i];
                            url1 += "," + split1[i];
                        }
                    }
                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(url1);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(url);
                // Redraws every module row, which rebinds every item row and rebuilds its photo
                // grids from the shortened lists.
                checkOneAdapt.notifyDataSetChanged();
            }
        };

        // Header fields adapter; getTable gives it data, and the header branches of
        // onActivityResult replace it with a new instance.
        selfHeaderAdapt = new SelfHeaderAdapt(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        // Only the layout manager is set here; the module adapter is attached once getData has
        // grouped the items.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        // Types 7 and 9 always get an improver: the improver extras when both are present,
        // otherwise the checking user from userName and checkUserId. Other types use the improver
        // extras when both are present and otherwise ask getInfo for the department lead, which
        // may leave selectList6 unset. tv_submit refuses to continue while selectList6 is empty or
        // its first id is null.
        if (type == 7 || type == 9){
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("userName"));
                hospitalUserBean.setId(getIntent().getStringExtra("checkUserId"));
                selectList6.add(hospitalUserBean);
            }
            if (selectList6 != null){
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        } else {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null){
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
                if (selectList6 != null){
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                getInfo();
            }
        }

        // Decides at load time whether the floating evaluation button is shown.
        getEvalua0();

        // getTable and getData start without waiting for each other; their callbacks fill the
        // header form and the checklist separately, in whatever order they arrive.
        getTable();
        getData();
    }

    /**
     * One handler for every bound click. Each branch that saves or leaves the checklist first
     * checks fatherIndex and childIndex; while an item is open, it shows that item's serial number
     * in a toast instead of acting. The serial adds childIndex to the sizes of all earlier
     * modules. Example: module sizes 3 and 4 with fatherIndex 1 and childIndex 2 give 2 + 3 = 5,
     * shown as 6.
     */
    @OnClick({R.id.tv_basic_message, R.id.tv_checklist, R.id.tv_save,R.id.tv_result, R.id.ll_progress,R.id.tv_save2, R.id.tv_r, R.id.tv_submit,R.id.circle_button,R.id.tv_revoke,R.id.tv_circulation,R.id.tv_circulation2,R.id.tv_start,R.id.tv_clear,R.id.tv_search,R.id.tv_know, R.id.ll_back, R.id.ll_xia})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back:
                // The back arrow opens the same save-or-leave dialog as the hardware back key.
                returnBackWindow();
                break;
            case R.id.ll_xia:
                // Toggles the header hint block and swaps the arrow icon to match its new state.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_know:
                // Stores know as 1 and hides the guide; the checklist tab switches below show the
                // guide only while Tools.getKnow does not return 1.
                MySharedPreference.save("know", "1", activity);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.circle_button:
                // A second tap in quick succession is ignored, so the evaluation page is not
                // opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Opens the evaluation page for this exUserId with isCollect false, the same flag
                // both effectEvaluationList requests send.
                intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, EvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                // A non-blank keyword is required, and after that the same open-item check as the
                // save buttons applies.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中序号为"+(no+1)+"的查检项");
                    return;
                }
                // Sends the whole flat list as JSON together with the trimmed keyword under the
                // extra serach; the page answers under request 56, and onActivityResult merges the
                // returned items back by id.
                intent = new Intent();
                intent.putExtra("json", new Gson().toJson(list));
                intent.putExtra("serach",et_search.getText().toString().trim());
                intent.setClass(this,SelfCheckStructureSearchActivity.class);
                startActivityForResult(intent,56);
                break;
            case R.id.tv_clear:
                // Only empties the search box; the checklist is not reloaded.
                et_search.setText("");
                break;
            case R.id.tv_start:
                // Same switch as the checklist tab: highlights the right tab, hides the basic form
                // and its bar ll, shows the checklist and its bar ll2, and shows the guide until
                // it has been dismissed.
                tvCheckList.setBackgroundResource(R.drawable.shape_right_green);
                tvCheckList.setTextColor(getResources().getColor(R.color.white));
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_white);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Tools.getKnow(activity).equals("1")){
                    ll_guide.setVisibility(View.GONE);
                }else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_basic_message:
                // Back to the header form: the tabs swap colours, the bottom bars swap back, and
                // the guide is always hidden on this tab.
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_green);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.white));
                tvCheckList.setBackgroundResource(R.drawable.shape_right_white);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_checklist:
                // Identical to the tv_start branch.
                tvCheckList.setBackgroundResource(R.drawable.shape_right_green);
                tvCheckList.setTextColor(getResources().getColor(R.color.white));
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_white);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Tools.getKnow(activity).equals("1")){
                    ll_guide.setVisibility(View.GONE);
                }else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_r:
                // Opens the notes trail page with the record ids, the type, the sender id, the
                // userIsTerm flag from lineBean and the improving department name.
                intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("type", type);
                intent.putExtra("sendUserId",getIntent().getStringExtra("sendUserId"));
                intent.putExtra("exId",exId);
                intent.putExtra("isMoreCheck",lineBean.getUserIsTerm());
                intent.putExtra("improveOrgName",getIntent().getStringExtra("improveOrgName"));
                intent.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_result:
                // Result preview. It lists every item whose four counts are all zero, grouped by
                // module with global serial numbers. If any exist, PopupWindow5 with type 1 offers
                // to fill them and then calls save2; if none exist, save2 posts the list at once
                // and opens the result page.
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中第"+(no+1)+"的查检项");
                } else {
                    String result = "";
                    for (int i = 0; i < listChild.size(); i++) {
                        String result2= "";
                        for (int j = 0; j < listChild.get(i).size(); j++) {
                            // A zero total means the item was never counted. Example: modules of
                            // sizes 3 and 2 where item 0 of module 1 is blank give no = 0 + 3, and
                            // the text lists serial 4 under module 2.
                            if (listChild.get(i).get(j).getAllSame()+ listChild.get(i).get(j).getHalfSame()+ listChild.get(i).get(j).getNoSame()+ listChild.get(i).get(j).getNotApply() == 0) {
                                int no = 0;
                                no += j;
                                for (int k = 0; k < i; k++) {
                                    no += listChild.get(k).size();
                                }
                                if (result2.equals("")) {
                                    result2 = result2 + (no+1);
                                } else {
                                    result2 = result2 + "," + (no+1);
                                }
                            }
                        }
                        // Joins the modules: the first module with blank items starts result and
                        // later ones are appended after a 、 separator; modules without blank items
                        // add nothing, so an all-counted checklist leaves result empty.
                        if (result.equals("")){
                            if (!result2.equals("")){
                                result =  "模块"+(i+1)+"中序号为"+result2+"的查检项";
                            }
                        } else {
                            if (!result2.equals("")){
                                result = result + "、模块"+(i+1)+"中序号为"+result2+"的查检项";
                            }
                        }
                    }
                    if (!result.equals("")) {
                        PopupWindow5(result, 1);
                    } else {
                        save2(new Gson().toJson(list),"1",false);
                    }
                }
                break;
            case R.id.tv_save:
                // Temporary save of the current values with isCommit 0; save closes the screen
                // only when the post succeeds.
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中第"+(no+1)+"的查检项");
                } else {
                    save(new Gson().toJson(list),"1",false,"","");
                }
                break;
            case R.id.tv_save2:
                // Same temporary save as tv_save, for the second save button.
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中第"+(no+1)+"的查检项");
                } else {
                    save(new Gson().toJson(list),"1",false,"","");
                }
                break;
            case R.id.tv_revoke:
                // Asks for a withdraw reason in a dialog; returnBack posts it.
                inputWindow();
                break;
            case R.id.tv_circulation2:
                // Both hand-off buttons open TransmitActivity2 under request 11, and a RESULT_OK
                // answer closes this screen.
                intent = new Intent();
                intent.setClass(this, TransmitActivity2.class);
                intent.putExtra("exUserId", exUserId);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_circulation:
                intent = new Intent();
                intent.setClass(this, TransmitActivity2.class);
                intent.putExtra("exUserId", exUserId);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_submit:
                // Final submit checks, in this order: an improver is chosen, every header field
                // has a value, no item is open, and every counted item is consistent. Any failure
                // shows a toast and stops; passing all of them moves on to getEvalua.
                if (selectList6 == null || selectList6.size() == 0 || selectList6.get(0).getId() == null) {
                    showToast("请在基本信息页面选择持续改进负责人");
                    return;
                }
                for (int i = 0; i < checkBasicModels.size(); i++) {
                    // Each basic field needs a non-empty value; an empty checkBasicModels passes
                    // this loop with nothing to check.
                    if (checkBasicModels.get(i).getBasicValue() == null || checkBasicModels.get(i).getBasicValue().equals("")) {
                        showToast("请将基本信息页面的表头填写完整");
                        return;
                    }
                }
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中第"+(no+1)+"的查检项");
                } else {
                    for (int i = 0; i < listChild.size(); i++) {
                        for (int j = 0; j < listChild.get(i).size(); j++) {
                            // Items with a zero total are skipped here and reported later by the
                            // blank-item prompt. A counted item must sum exactly to personNum, and
                            // unless allSame plus notApply covers every case, its problem text,
                            // stored as advice, must be filled. Example: personNum 5 with allSame
                            // 3 and noSame 2 sums to 5 but still needs advice. personNum must
                            // parse as an integer.
                            if (listChild.get(i).get(j).getAllSame()+ listChild.get(i).get(j).getHalfSame()+ listChild.get(i).get(j).getNoSame()+ listChild.get(i).get(j).getNotApply() != 0) {
                                if ((listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getHalfSame() + listChild.get(i).get(j).getNoSame() + listChild.get(i).get(j).getNotApply()) != Integer.parseInt(listChild.get(i).get(j).getPersonNum())) {
                                    // The serial starts at j + 1 here instead of adding 1 when
                                    // shown, which gives the same number as the other messages.
                                    int no = j + 1;
                                    for (int k = 0; k < i; k++) {
                                        no += listChild.get(k).size();
                                    }
                                    showToast("模块" + (i + 1) + "中序号为" + no + "的查检项为评价例数与总例数不一致，请检查");
                                    return;
                                }
                                if (((listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getNotApply()) != Integer.parseInt(listChild.get(i).get(j).getPersonNum())) && (listChild.get(i).get(j).getAdvice() == null || listChild.get(i).get(j).getAdvice().equals(""))) {
                                    int no = j + 1;
                                    for (int k = 0; k < i; k++) {
                                        no += listChild.get(k).size();
                                    }
                                    showToast("模块" + (i + 1) + "中序号为" + no + "的查检项当前问题未填写，请检查");
                                    return;
                                }
                            }
                        }
                    }
                    getEvalua();
                }
                break;
            case R.id.ll_progress:
                // Chooses the improvement lead; the choice comes back under request 888 through
                // MyApplication's shared string.
                intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 10);
                intent.putExtra("tag", 2);
                activity.startActivityForResult(intent, 888);
                break;
        }
    }

    /**
     * Outer module adapter, created by getData and recreated after a search merge; UploadVideo,
     * the delete handler and the blank-item prompt notify it.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * One list per module in listMode order, holding the same SelfTastBean objects as list, so
     * edits made through the item rows show up when list is serialized.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Flat item list in server order; every save and the search page receive this list, not
     * listChild.
     */
    List<SelfTastBean> list = new ArrayList<>();

    /**
     * Posts the whole record to exupdatePoint. type 1 means a temporary save with isCommit 0, and
     * any other value commits with isCommit 1; isImprove and the copy-send ids and names come from
     * the caller. selectList6 is sent only when it is not null and must then hold at least one
     * entry. On success a temporary save just closes the screen, while a commit also sets
     * RESULT_OK first; a failure only shows the message and leaves the screen open.
     */
    private void save(String itemData, String type, boolean isImprove,String sendId,String name) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("itemData", itemData);
        params.put("copySendUserIds",sendId);
        params.put("copySendUserNames",name);
        // improveReview is always 1 and message always carries the trimmed remark box, whichever
        // path calls this method.
        params.put("improveReview", "1");
        params.put("message", et_remake.getText().toString().trim());
        params.put("status",getIntent().getStringExtra("status"));
        if (selectList6 != null) {
            params.put("improverUserId", selectList6.get(0).getId());
            params.put("improverUserName", selectList6.get(0).getNickname());
        }
        params.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            params.put("isImprove", "1");
        } else {
            params.put("isImprove", "0");
        }
        if (type.equals("1")) {
            params.put("isCommit", "0");
        } else {
            params.put("isCommit", "1");
        }
        // Header fields go as a JSON array of id and basicValue pairs. Each id must parse as an
        // integer, so a non-numeric id throws before any request is made. Example: ids 4 and 9
        // give two objects, one with id 4 and one with id 9, each with its field value.
        List<Map<String, Object>> list1 = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list1.add(map);
        }
        Gson gson = new Gson();
        String json = gson.toJson(list1);
        params.put("extraBasicData", json);
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // type here is the method parameter, which shadows the field of the same name.
                if (type.equals("1")) {
                    showToast("暂存成功");
                    finish();
                } else {
                    showToast("提交成功");
                    setResult(RESULT_OK);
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
     * Same post as save, with isCommit taken from type the same way, but the copy-send fields are
     * empty and the improver comes from the intent extras, sent only when both extras are present.
     * On success it opens the result page and leaves this screen open; failures only show the
     * message.
     */
    private void save2(String itemData, String type, boolean isImprove) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("itemData", itemData);
        params.put("copySendUserIds","");
        params.put("copySendUserNames","");
        params.put("improveReview", "1");
        params.put("message", et_remake.getText().toString().trim());
        params.put("status",getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId")!= null && getIntent().getStringExtra("improverUserName") != null) {
            params.put("improverUserId", getIntent().getStringExtra("improverUserId"));
            params.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        params.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            params.put("isImprove", "1");
        } else {
            params.put("isImprove", "0");
        }
        if (type.equals("1")) {
            params.put("isCommit", "0");
        } else {
            params.put("isCommit", "1");
        }
        List<Map<String, Object>> list1 = new ArrayList<>();
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            map.put("basicValue", checkBasicModels.get(i).getBasicValue());
            list1.add(map);
        }
        Gson gson = new Gson();
        String json = gson.toJson(list1);
        params.put("extraBasicData", json);
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The result page gets the type extra with 0 as default and the exUserId; this
                // screen stays underneath, so returning to it keeps the current edits.
                Intent intent = new Intent();
                intent.setClass(SelfCheckStructureActivity.this, CheckResultActivity.class);
                intent.putExtra("type", getIntent().getIntExtra("type",0));
                intent.putExtra("exUserId", getIntent().getStringExtra("exUserId"));
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Second stage of a commit. It reloads the evaluation list; if any entry has
     * improveEffectEvaluationFlag 0 and a status other than 2, effWindow asks whether to fill
     * evaluations first, and the rest waits on that dialog. Otherwise it builds the same
     * blank-item text as tv_result and shows PopupWindow5 with type 2, or the final confirmation
     * when no item is blank.
     */
    private void getEvalua() {
        showProgressDialog("获取信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", "" + Tools.getHospitalId(activity));
        params.put("exUserId", "" + exUserId);
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // A null result skips the check, and the loop returns at the first pending entry,
                // so at most one dialog opens.
                if (listEvaluation != null){
                    for (int i = 0; i < listEvaluation.size(); i++) {
                        if (listEvaluation.get(i).getImproveEffectEvaluationFlag() == 0){
                            if (listEvaluation.get(i).getEffectEvaluationStatus() != 2){
                                effWindow();
                                return;
                            }
                        }
                    }
                }

                String result = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String result2= "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getAllSame()+ listChild.get(i).get(j).getHalfSame()+ listChild.get(i).get(j).getNoSame()+ listChild.get(i).get(j).getNotApply() == 0) {
                            int no = 0;
                            no += j;
                            for (int k = 0; k < i; k++) {
                                no += listChild.get(k).size();
                            }
                            if (result2.equals("")) {
                                result2 = result2 + (no+1);
                            } else {
                                result2 = result2 + "," + (no+1);
                            }
                        }
                    }
                    if (result.equals("")){
                        if (!result2.equals("")){
                            result =  "模块"+(i+1)+"中序号为"+result2+"的查检项";
                        }
                    } else {
                        if (!result2.equals("")){
                            result = result + "、模块"+(i+1)+"中序号为"+result2+"的查检项";
                        }
                    }
                }
                // With type 2 the prompt only fills the blank items and does not save; the user
                // has to tap submit again, and that pass then meets no blank items.
                if (!result.equals("")) {
                    PopupWindow5(result, 2);
                } else {
                    PopupWindow();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same request as getEvalua, made at load time and used only to show the floating evaluation
     * button when at least one entry exists.
     */
    private void getEvalua0() {
        showProgressDialog("获取信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", "" + Tools.getHospitalId(activity));
        params.put("exUserId", "" + exUserId);
        params.put("userId", "" + Tools.getUserid(activity));
        params.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // A null or empty result hides the button; any entry at all shows it, whatever its
                // status.
                if (listEvaluation == null || (listEvaluation != null && listEvaluation.size() == 0)){
                    circle_button.setVisibility(View.GONE);
                } else {
                    circle_button.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Dialog for pending effect evaluations. The left button opens the evaluation page, the close
     * mark only dismisses, and the confirm button continues the commit exactly as getEvalua does
     * when nothing is pending. The activity is dimmed while the dialog is open, and the dismiss
     * listener restores full alpha.
     */
    public void effWindow() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) popupView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) popupView.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) popupView.findViewById(R.id.tv_x);
        Button dialog_no = (Button) popupView.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) popupView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("效果评价（选填）尚未填写完成，");
        dialogMsg2.setText("是否确认提交？");
        dialog_yes.setText("确定提交");
        dialog_no.setText("去填写");

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, EvaluationActivity.class);
                startActivity(intent);
            }
        });
        tv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // Repeats getEvalua's blank-item scan, so a change to the blank rule has to be
                // made in both places to keep the two paths alike.
                String result = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String result2= "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getAllSame()+ listChild.get(i).get(j).getHalfSame()+ listChild.get(i).get(j).getNoSame()+ listChild.get(i).get(j).getNotApply() == 0) {
                            int no = 0;
                            no += j;
                            for (int k = 0; k < i; k++) {
                                no += listChild.get(k).size();
                            }
                            if (result2.equals("")) {
                                result2 = result2 + (no+1);
                            } else {
                                result2 = result2 + "," + (no+1);
                            }
                        }
                    }
                    if (result.equals("")){
                        if (!result2.equals("")){
                            result =  "模块"+(i+1)+"中序号为"+result2+"的查检项";
                        }
                    } else {
                        if (!result2.equals("")){
                            result = result + "、模块"+(i+1)+"中序号为"+result2+"的查检项";
                        }
                    }
                }
                if (!result.equals("")) {
                    PopupWindow5(result, 2);
                } else {
                    PopupWindow();
                }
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
     * Loads the checklist items for this record and type. The response becomes list, and two
     * passes group it: the first collects distinct model names into listMode in first-seen order,
     * each opened by default, and the second builds one listChild entry per model. Example: models
     * A, B, A give listMode A, B and listChild with items 1 and 3 in the first module and item 2
     * in the second. Both lists are appended to, so this relies on them starting empty.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        // exId is sent only when it is not null; init sets it from an extra that may be absent.
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);
        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());

                for (int i = 0; i < list.size(); i++) {
                    boolean isExits = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        // Each item's model must be non-null, because equals is called on it
                        // directly.
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isExits = true;
                            break;
                        }
                    }
                    if (!isExits) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> l = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            l.add(list.get(j));
                        }
                    }
                    listChild.add(l);
                }
                // A new adapter reads listChild for the item rows and listMode for the module rows
                // it draws.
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
     * Loads the record info. From the first exUserModels entry it reads the check remark into the
     * remark box, and one of two messages into the note row, preferring the withdraw refusal text
     * over the failed-check text and hiding the row when neither is set. It then loads
     * checkBasicModels for the header form. org.json's getString turns a JSON null into the text
     * null, which is why each value is also compared with that text.
     */
    private void getTable() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", Tools.getUserid(activity));
        param.put("token", Tools.getToken(activity));
        param.put("id", exId);
        param.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModels>>() {
                }.getType();
                // exUserModels must hold at least one entry; otherwise getJSONObject(0) throws
                // JSONException and the rest of this callback, the header fields included, is
                // skipped.
                String improveReview = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String message = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String message2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                if (improveReview != null && !improveReview.equals("null")) {
                    et_remake.setText(improveReview);
                }else {
                    et_remake.setText("");
                }
                if (message != null && !message.equals("") && !message.equals("null")){
                    tv_text.setText("撤回拒绝备注");
                    tv_beizhu.setText(message);
                } else if (message2 != null && !message2.equals("") && !message2.equals("null")) {
                    tv_text.setText("检查不通过备注");
                    tv_beizhu.setText(message2);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
                checkBasicModels = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").getString("checkBasicModels")), type);
                // The local Type named type shadows the field, so the record type is read through
                // SelfCheckStructureActivity.this. For types 8 and 10, improveUserChang becomes
                // true whenever the key is missing or not a boolean.
                if (SelfCheckStructureActivity.this.type == 8 || SelfCheckStructureActivity.this.type == 10){
                    try {
                        improveUserChang = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getBoolean("improveUserChang");
                    } catch (Exception e){
                        improveUserChang = true;
                    }
                }
                // A missing list is replaced by an empty one, so later loops over checkBasicModels
                // never meet null, and the header block is hidden.
                if (checkBasicModels == null || checkBasicModels.size() == 0) {
                    checkBasicModels = new ArrayList<>();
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
     * Outer rows, one per module from listMode, each holding a nested list of that module's items.
     * Both places that build it pass the activity's listChild, so the list field and the listChild
     * that onBind reads are one object.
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
            // The title shows the 1-based module number over the module count, such as 2/5 for the
            // second of five modules, then the model name; the item count is coloured through an
            // HTML font tag.
            viewHolder.tv_group.setText((realPosition + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String s = "<font color ='#28C3C8'>" + listChild.get(realPosition).size() + "</font>";
            viewHolder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            viewHolder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new inner adapter is built on every bind and stored in the shared checkTwoAdapt
            // field, so that field always points at the adapter of the most recently bound module.
            checkTwoAdapt = new CheckTwoAdapt(activity, realPosition);
            checkTwoAdapt.setDatas(list.get(realPosition));
            // Expanded modules attach the inner list; collapsed ones only hide it, and the arrow
            // icon follows the open flag.
            if (data.getOpen()) {
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setVisibility(View.VISIBLE);
                viewHolder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                viewHolder.myRecycleView.setAdapter(checkTwoAdapt);
                viewHolder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.myRecycleView.setVisibility(View.GONE);
                viewHolder.iv_group.setImageResource(R.mipmap.more);
            }
            viewHolder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Collapsing or expanding is refused while one of this module's own items is
                    // open; other modules can still be toggled, and the toast shows the open
                    // item's global serial number.
                    if (fatherIndex == realPosition) {
                        int no = 0;
                        no += childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            no += listChild.get(i).size();
                        }

                        showToast("请先确认序号为" + (no + 1) + "的查检项");
                        return;
                    }

                    if (!data.getOpen()) {
                        data.setOpen(true);
                    } else {
                        data.setOpen(false);
                    }
                    CheckOneAdapt.this.notifyDataSetChanged();
                }
            });
            viewHolder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title opens the wheel for jumping to another module.
                    headerPopupWindow(realPosition);
                }
            });
        }

        /**
         * Each row adds its divider to the nested list once, when the holder is created, so
         * rebinding does not stack dividers.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextView tv_item_number;
            View view_line;
            TextView tv_group;
            ImageView iv_group;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;

            public Holder(View itemView) {
                super(itemView);

                tv_item_number = itemView.findViewById(R.id.tv_item_number);
                view_line = itemView.findViewById(R.id.view_line);
                tv_group = itemView.findViewById(R.id.tv_group);
                iv_group = itemView.findViewById(R.id.iv_group);
                ll_image = itemView.findViewById(R.id.ll_image);
                myRecycleView = itemView.findViewById(R.id.myRecycleView);
                myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            }
        }
    }

    CheckTwoAdapt checkTwoAdapt;
    /**
     * Delete-photo handler built in init and given to each item's editable photo grid; its message
     * carries module, item and photo positions.
     */
    Handler handler;
    /**
     * Item rows of one module. index is the module's position, used with each row's realPosition
     * to address listChild, to number items globally and to tag photo requests. Each bind resets
     * the row from its SelfTastBean and attaches new listeners whose closures hold that bean, so
     * every edit writes straight into the shared model.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        /**
         * The gallery callback and both photo helpers are fields overwritten on every bind, so
         * they always belong to the last bound row; the upload click of each row goes through the
         * takePhoto2 field.
         */
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        TakePhoto2 takePhoto;
        TakePhoto2 takePhoto2;
        Activity activity;
        int index;

        public CheckTwoAdapt(Activity activity, final int index1) {
            super(activity);
            this.activity = activity;
            this.index = index1;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_two, parent, false));
        }

        @Override
        public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {
            // position becomes the global serial base after the sizes of earlier modules are added
            // further down.
            int position = realPosition;

            // 将选中的图片上传到对应查检项
            class UpFile {
                /**
                 * Local wrapper that forwards to the activity's UploadVideo with the same path,
                 * item and module positions.
                 */
                void UploadVideo(String path, int po, int po1) {
                    SelfCheckStructureActivity.this.UploadVideo(path, po, po1);
                }
            }

            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(final int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        // The gallery request code carries both positions. reqeustCode / 100 % 100 is
                        // the item index inside the module and reqeustCode % 100 is the
                        // module index, so 305 uploads to item 3 of module 5. Both indexes must
                        // stay below 100 for this split to work. Each selected file is uploaded on
                        // its own and is appended to the item only when its upload succeeds.
                        new UpFile().UploadVideo(resultList.get(i).getPhotoPath(), reqeustCode / 100 % 100, reqeustCode % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };

            // tv_zan marks an item saved through its own temporary-save button; hasSave survives
            // rebinding because it lives on the bean.
            if (data.getHasSave()) {
                viewHolder.tv_zan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_zan.setVisibility(View.GONE);
            }

            if (data.getOpen()) {
                viewHolder.ll_content.setVisibility(View.VISIBLE);
            }

            // takePhoto2 drives the editable grid and is given the delete handler and the gallery
            // callback; takePhoto fills the read-only grid shown in summary mode. Both receive
            // this item's row and module positions.
            takePhoto2 = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num,
                    null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(viewHolder.rvPhoto2, activity, viewHolder.tv_pic_num,
                    null, null, null, null);

            takePhoto2.take(realPosition, index);
            takePhoto.take2(realPosition, index);
            // Each stored URL is added to both grids; when there are none, the editable grid alone
            // is called once with an empty string.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                for (int j = 0; j < data.getPhotosUrl().split(",").length; j++) {
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[j]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[j]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }

            // Example: index 2 with earlier modules of 3 and 4 items and realPosition 1 gives 1 +
            // 7 = 8, shown as item 9.
            for (int i = 0; i < index; i++) {
                position += listChild.get(i).size();
            }
            viewHolder.tv_content.setText((position + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            // The watchers from the row's previous binding are detached before the fields are
            // filled, so the setText calls below do not write this item's values into the bean the
            // recycled row showed before; new watchers bound to this bean are added at the end of
            // onBind.
            viewHolder.et_problem.removeTextChangedListener(viewHolder.problemWatcher);
            viewHolder.et_advice.removeTextChangedListener(viewHolder.adviceWatcher);
            viewHolder.et_allSame.removeTextChangedListener(viewHolder.allSameWatcher);
            viewHolder.et_halfSame.removeTextChangedListener(viewHolder.halfSameWatcher);
            viewHolder.et_noSame.removeTextChangedListener(viewHolder.noSameWatcher);
            viewHolder.et_notApply.removeTextChangedListener(viewHolder.notApplyWatcher);
            viewHolder.et_allSame.setText(data.getAllSame() + "");
            viewHolder.et_halfSame.setText(data.getHalfSame() + "");
            viewHolder.et_noSame.setText(data.getNoSame() + "");
            viewHolder.et_notApply.setText(data.getNotApply() + "");
            // The improvement box shows improve and the problem box shows advice; the watchers
            // keep the same pairing when writing back.
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                viewHolder.et_advice.setText(data.getImprove());
            } else {
                viewHolder.et_advice.setText("");
            }
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                viewHolder.et_problem.setText(data.getAdvice());
            } else {
                viewHolder.et_problem.setText("");
            }
            // Mode choice: an item whose counts do not yet add up to personNum and that was not
            // temporarily saved opens in edit mode. A complete or saved item opens in edit mode
            // only when its edit flag is set, and otherwise as a read-only summary with zero
            // counts greyed and others coloured.
            if ((data.getAllSame() + data.getNotApply() + data.getHalfSame() + data.getNoSame()) != Integer.parseInt(data.getPersonNum()) && !data.getHasSave()) {
                viewHolder.ll_text.setVisibility(View.GONE);
                viewHolder.ll_ed.setVisibility(View.VISIBLE);
                viewHolder.ll_et.setVisibility(View.VISIBLE);
            } else {
                if (data.getEdit()) {
                    viewHolder.ll_text.setVisibility(View.GONE);
                    viewHolder.ll_ed.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.VISIBLE);
                } else {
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
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }
                    viewHolder.ll_et.setVisibility(View.GONE);
                    viewHolder.tv_allSame.setText(data.getAllSame() + "");
                    viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                    viewHolder.tv_noSame.setText(data.getNoSame() + "");
                    viewHolder.tv_notApply.setText(data.getNotApply() + "");
                    if(data.getAllSame()==0){
                        viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if(data.getHalfSame()==0){
                        viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if(data.getNoSame()==0){
                        viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    viewHolder.ll_sure.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.ll_content.setVisibility(View.VISIBLE);
                }
            }
            // The problem field is required unless allSame and notApply together cover every case.
            // Example: personNum 4 with allSame 3 and notApply 1 makes it optional, while allSame
            // 3 and noSame 1 makes it required.
            if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                viewHolder.tv_font.setText("当前问题");
                viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                viewHolder.et_problem.setHint("请输入(选填)");
            } else {
                viewHolder.tv_font.setText("当前问题*");
                viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                viewHolder.et_problem.setHint("请输入(必填)");
            }
            // The memo row appears only when the item has a non-empty memo.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.GONE);
            } else {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(data.getMemo());
            }

            // Opening is allowed only when no item is open or this row is the open one, and it
            // then records this row as open. A tap while the content is already visible switches
            // to full edit with the confirm bar; otherwise it reveals the content. Tapping another
            // item while one is open only shows the open item's serial number.
            viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((fatherIndex == -1 && childIndex == -1)
                            ||(fatherIndex == index && childIndex == realPosition)) {
                        if (viewHolder.ll_content.getVisibility() == View.VISIBLE) {

                            viewHolder.ll_text.setVisibility(View.GONE);
                            data.setEdit(true);
                            data.setOpen(true);
                            viewHolder.ll_et.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.VISIBLE);
                            viewHolder.ll_sure.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            data.setOpen(true);
                            data.setEdit(true);
                            viewHolder.ll_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        fatherIndex = index;
                        childIndex = realPosition;
                    } else {
                        int no = 0;
                        no += childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            no += listChild.get(i).size();
                        }
                        no = 0;
                        no += childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            no += listChild.get(i).size();
                        }
                        showToast("请先确认模块"+(fatherIndex+1)+"中序号为"+(no+1)+"的查检项");
                    }
                }
            });

            // Upload goes through the takePhoto2 field, which holds the helper of the last bound
            // row, passing this row's own positions.
            viewHolder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto2.showPopupWindow(realPosition, index);
                }
            });

            // Row-level temporary save with no count checks: it clears the open-item lock,
            // switches the row to summary mode, shows the saved badge and sets hasSave, so a later
            // rebind keeps the row in summary even with an incomplete total.
            viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fatherIndex = -1;
                    childIndex = -1;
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
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }
                    data.setEdit(false);
                    viewHolder.ll_et.setVisibility(View.GONE);
                    viewHolder.tv_allSame.setText(data.getAllSame() + "");
                    viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                    viewHolder.tv_noSame.setText(data.getNoSame() + "");
                    viewHolder.tv_notApply.setText(data.getNotApply() + "");
                    if(data.getAllSame()==0){
                        viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if(data.getHalfSame()==0){
                        viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if(data.getNoSame()==0){
                        viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    }else {
                        viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    viewHolder.ll_sure.setVisibility(View.GONE);
                    viewHolder.et_advice.setClickable(false);
                    viewHolder.et_problem.setClickable(false);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.tv_zan.setVisibility(View.VISIBLE);
                    data.setHasSave(true);
                }
            });
            // Confirm requires the counts to sum to personNum. If allSame plus notApply covers
            // every case, the item closes without problem text; otherwise it closes only when the
            // problem text, stored as advice, is filled. Closing clears the lock and the
            // temporary-save flag. Example: personNum 3 with allSame 1, halfSame 2 and no advice
            // shows the fill-in toast and stays open.
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if ((data.getAllSame() + data.getNotApply()) == Integer.parseInt(data.getPersonNum())) {
                            fatherIndex = -1;
                            childIndex = -1;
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
                            if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_picture2.setVisibility(View.GONE);
                            }
                            data.setEdit(false);
                            viewHolder.ll_et.setVisibility(View.GONE);
                            viewHolder.tv_allSame.setText(data.getAllSame() + "");
                            viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                            viewHolder.tv_noSame.setText(data.getNoSame() + "");
                            viewHolder.tv_notApply.setText(data.getNotApply() + "");
                            if(data.getAllSame()==0){
                                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            }else {
                                viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                            }
                            if(data.getHalfSame()==0){
                                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            }else {
                                viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                            }
                            if(data.getNoSame()==0){
                                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            }else {
                                viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                            }
                            viewHolder.ll_sure.setVisibility(View.GONE);
                            viewHolder.et_advice.setClickable(false);
                            viewHolder.et_problem.setClickable(false);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            viewHolder.tv_zan.setVisibility(View.GONE);
                            data.setHasSave(false);
                        } else {
                            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                showToast("请填写当前问题");
                            } else {
                                fatherIndex = -1;
                                childIndex = -1;
                                viewHolder.ll_text.setVisibility(View.VISIBLE);
                                viewHolder.ll_ed.setVisibility(View.GONE);

                                if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                    viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.ll_picture2.setVisibility(View.GONE);
                                }

                                if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                                    viewHolder.ll_tvProblem.setVisibility(View.GONE);
                                    viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                                } else {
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
                                }
                                data.setEdit(false);

                                viewHolder.ll_et.setVisibility(View.GONE);
                                viewHolder.tv_allSame.setText(data.getAllSame() + "");
                                viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
                                viewHolder.tv_noSame.setText(data.getNoSame() + "");
                                viewHolder.tv_notApply.setText(data.getNotApply() + "");
                                if(data.getAllSame()==0){
                                    viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                                }else {
                                    viewHolder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                                }
                                if(data.getHalfSame()==0){
                                    viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                                }else {
                                    viewHolder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                                }
                                if(data.getNoSame()==0){
                                    viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                                }else {
                                    viewHolder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                                }
                                viewHolder.ll_sure.setVisibility(View.GONE);
                                viewHolder.et_advice.setClickable(false);
                                viewHolder.et_problem.setClickable(false);
                                viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                                viewHolder.tv_zan.setVisibility(View.GONE);
                                data.setHasSave(false);
                            }

                        }
                    } else {
                        showToast("查检例数与总例数不符，请检查");
                        return;
                    }
                }
            });

            // Plus for allSame. When the counts already fill personNum, one case moves to allSame
            // from the single other category that holds all the rest; if the rest is spread over
            // two or more categories the tap is refused. Example: personNum 5 with allSame 3 and
            // notApply 2 becomes 4 and 1, while allSame 2, halfSame 2 and noSame 1 is refused.
            // When the total is short, allSame just grows by one and cannot pass personNum.
            viewHolder.jia_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else {
                            if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                                // Both bean counts change before either box is set, because
                                // setText fires the watcher, which checks the new text plus the
                                // other counts against personNum. With the box set first, the
                                // example above would see 4 + 2 = 6 against 5 and clear the box.
                                data.setAllSame(data.getAllSame() + 1);
                                data.setNotApply(data.getNotApply() - 1);
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                            } else if (data.getAllSame() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setAllSame(data.getAllSame() + 1);
                                data.setHalfSame(data.getHalfSame() - 1);
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            } else if (data.getAllSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setAllSame(data.getAllSame() + 1);
                                data.setNoSame(data.getNoSame() - 1);
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                            } else {
                                showToast("查检例数不能大于总例数");
                            }
                        }
                        // The label is recomputed after any transfer, since moving a case can
                        // change whether allSame and notApply cover every case.
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        // Short total: a plain increment. The label is only switched to optional
                        // here, when allSame plus notApply reaches personNum; otherwise it keeps
                        // its current state.
                        data.setAllSame(data.getAllSame() + 1);
                        viewHolder.et_allSame.setText(data.getAllSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Minus for allSame, refused at zero. After a decrement the total is below personNum,
            // so allSame plus notApply cannot cover all cases and the problem field is marked
            // required.
            viewHolder.jian_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getAllSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setAllSame(data.getAllSame() - 1);
                        viewHolder.et_allSame.setText(data.getAllSame() + "");

                        viewHolder.tv_font.setText("当前问题*");
                        viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.et_problem.setHint("请输入(必填)");
                    }
                }
            });
            // Plus for halfSame with the same transfer rule, taking the case from allSame,
            // notApply or noSame, checked in that order. After a successful move halfSame is above
            // zero, so the recomputed label ends up required.
            viewHolder.jia_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else {
                            if (data.getHalfSame() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setHalfSame(data.getHalfSame() + 1);
                                data.setAllSame(data.getAllSame() - 1);
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                            } else if (data.getHalfSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                                data.setHalfSame(data.getHalfSame() + 1);
                                data.setNotApply(data.getNotApply() - 1);
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                            } else if (data.getHalfSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setHalfSame(data.getHalfSame() + 1);
                                data.setNoSame(data.getNoSame() - 1);
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                            } else {
                                showToast("查检例数不能大于总例数");
                            }
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setHalfSame(data.getHalfSame() + 1);
                        viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Minus for halfSame, refused at zero; like the other minus buttons it marks the
            // problem field required.
            viewHolder.jian_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getHalfSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setHalfSame(data.getHalfSame() - 1);
                        viewHolder.et_halfSame.setText(data.getHalfSame() + "");

                        viewHolder.tv_font.setText("当前问题*");
                        viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.et_problem.setHint("请输入(必填)");
                    }
                }
            });
            // Plus for noSame with the same transfer rule, drawing from allSame, halfSame or
            // notApply.
            viewHolder.jia_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else {
                            if (data.getNoSame() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNoSame(data.getNoSame() + 1);
                                data.setAllSame(data.getAllSame() - 1);
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                            } else if (data.getNoSame() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNoSame(data.getNoSame() + 1);
                                data.setHalfSame(data.getHalfSame() - 1);
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            } else if (data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNoSame(data.getNoSame() + 1);
                                data.setNotApply(data.getNotApply() - 1);
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                            } else {
                                showToast("查检例数不能大于总例数");
                            }
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setNoSame(data.getNoSame() + 1);
                        viewHolder.et_noSame.setText(data.getNoSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Minus for noSame, refused at zero.
            viewHolder.jian_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getNoSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNoSame(data.getNoSame() - 1);
                        viewHolder.et_noSame.setText(data.getNoSame() + "");

                        viewHolder.tv_font.setText("当前问题*");
                        viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.et_problem.setHint("请输入(必填)");
                    }
                }
            });
            // Plus for notApply with the same transfer rule, drawing from allSame, halfSame or
            // noSame. A move from allSame keeps allSame plus notApply unchanged, so the label
            // stays optional in that case.
            viewHolder.jia_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame()) == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else {
                            if (data.getNotApply() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNotApply(data.getNotApply() + 1);
                                data.setAllSame(data.getAllSame() - 1);
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                                viewHolder.et_allSame.setText(data.getAllSame() + "");
                            } else if (data.getNotApply() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNotApply(data.getNotApply() + 1);
                                data.setHalfSame(data.getHalfSame() - 1);
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                                viewHolder.et_halfSame.setText(data.getHalfSame() + "");
                            } else if (data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                                data.setNotApply(data.getNotApply() + 1);
                                data.setNoSame(data.getNoSame() - 1);
                                viewHolder.et_notApply.setText(data.getNotApply() + "");
                                viewHolder.et_noSame.setText(data.getNoSame() + "");
                            } else {
                                showToast("查检例数不能大于总例数");
                            }
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setNotApply(data.getNotApply() + 1);
                        viewHolder.et_notApply.setText(data.getNotApply() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Minus for notApply, refused at zero.
            viewHolder.jian_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getNotApply() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNotApply(data.getNotApply() - 1);
                        viewHolder.et_notApply.setText(data.getNotApply() + "");

                        viewHolder.tv_font.setText("当前问题*");
                        viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        viewHolder.et_problem.setHint("请输入(必填)");
                    }
                }
            });
            // Problem text is written to advice on every change; tv_submit and tv_sure test advice
            // when the problem is required.
            viewHolder.et_problem.addTextChangedListener(viewHolder.problemWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setAdvice(viewHolder.et_problem.getText().toString()
                    );
                }
            });
            // Improvement text is written to improve on every change.
            viewHolder.et_advice.addTextChangedListener(viewHolder.adviceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImprove(viewHolder.et_advice.getText().toString());
                }
            });
            // A typed count is checked against personNum together with the other three counts. An
            // overflow clears the box and shows a toast; the clearing setText fires this watcher
            // again with empty text, which is ignored, so the bean keeps its previous value.
            // Example: personNum 10 with halfSame 3 and noSame 2, typing 6 gives 11 and is
            // cleared. Emptying the box by hand also leaves the bean unchanged.
            viewHolder.et_allSame.addTextChangedListener(viewHolder.allSameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!viewHolder.et_allSame.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(viewHolder.et_allSame.getText().toString().trim()) + data.getHalfSame() + data.getNoSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            viewHolder.et_allSame.setText("");
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                        } else {
                            data.setAllSame(Integer.parseInt(viewHolder.et_allSame.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // Same rule for halfSame; here the toast is shown before the box is cleared.
            viewHolder.et_halfSame.addTextChangedListener(viewHolder.halfSameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!viewHolder.et_halfSame.getText().toString().trim().equals("")) {
                    if (Integer.parseInt(viewHolder.et_halfSame.getText().toString().trim()) + data.getAllSame() + data.getNoSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                        Tools.showToast(activity, "填写的值不能大于总例数值");
                        viewHolder.et_halfSame.setText("");
                    } else {
                        data.setHalfSame(Integer.parseInt(viewHolder.et_halfSame.getText().toString().trim()));
                    }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // Same rule for noSame.
            viewHolder.et_noSame.addTextChangedListener(viewHolder.noSameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!viewHolder.et_noSame.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(viewHolder.et_noSame.getText().toString().trim()) + data.getAllSame() + data.getHalfSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            viewHolder.et_noSame.setText("");
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                        } else {
                            data.setNoSame(Integer.parseInt(viewHolder.et_noSame.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // Same rule for notApply.
            viewHolder.et_notApply.addTextChangedListener(viewHolder.notApplyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!viewHolder.et_notApply.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(viewHolder.et_notApply.getText().toString().trim()) + data.getAllSame() + data.getHalfSame() + data.getNoSame() > Integer.parseInt(data.getPersonNum())) {
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                            viewHolder.et_notApply.setText("");
                        } else {
                            data.setNotApply(Integer.parseInt(viewHolder.et_notApply.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            viewHolder.tv_font.setText("当前问题");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_font.setText("当前问题*");
                            viewHolder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
        }

        /**
         * The holder keeps the six watchers so the next bind can detach them before refilling the
         * fields.
         */
        class Holder extends RecyclerView.ViewHolder {

            TextWatcher problemWatcher, adviceWatcher, allSameWatcher, halfSameWatcher, noSameWatcher, notApplyWatcher;
            TextView tv_content;
            TextView tv_memo;
            TextView tv_problem;
            TextView tv_advice;
            TextView tv_font;
            TextView tv_sure;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_zan;
            LinearLayout ll_creatpic;
            LinearLayout ll_ed;
            LinearLayout ll_memo;
            TextView tv_pic_num;
            LinearLayout ll_content;
            LinearLayout ll_upload_file;
            LinearLayout ll_advice;
            LinearLayout ll_problem;
            LinearLayout ll_tvAdvice;
            LinearLayout ll_tvProblem;
            RecyclerView rvPhoto;
            RecyclerView rvPhoto2;
            LinearLayout ll_picture2;
            LinearLayout ll_text;
            LinearLayout ll_et;
            LinearLayout ll_picture;
            LinearLayout ll_sure;
            LinearLayout ll_all;
            ImageView jia_allSame;
            ImageView jian_allSame;
            ImageView jian_halfSame;
            ImageView jia_halfSame;
            ImageView jian_noSame;
            ImageView jia_noSame;
            ImageView jian_notApply;
            ImageView jia_notApply;
            EditText et_allSame;
            EditText et_halfSame;
            EditText et_noSame;
            EditText et_notApply;
            EditText et_advice;
            EditText et_problem;
            TextView tv_save;

            public Holder(View itemView) {
                super(itemView);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_problem = (TextView) itemView.findViewById(R.id.tv_problem);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_font = (TextView) itemView.findViewById(R.id.tv_font);
                tv_sure = (TextView) itemView.findViewById(R.id.tv_sure);
                tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
                tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
                ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
                ll_ed = itemView.findViewById(R.id.ll_ed);
                ll_memo = itemView.findViewById(R.id.ll_memo);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                ll_content = itemView.findViewById(R.id.ll_content);
                ll_upload_file = itemView.findViewById(R.id.ll_upload_file);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_problem = itemView.findViewById(R.id.ll_problem);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = itemView.findViewById(R.id.rv_photo2);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
                ll_text = itemView.findViewById(R.id.ll_text);
                ll_et = itemView.findViewById(R.id.ll_et);
                ll_picture = itemView.findViewById(R.id.ll_picture);
                ll_sure = itemView.findViewById(R.id.ll_sure);
                ll_all = itemView.findViewById(R.id.ll_all);
                jia_allSame = itemView.findViewById(R.id.jia_allSame);
                jian_allSame = itemView.findViewById(R.id.jian_allSame);
                jian_halfSame = itemView.findViewById(R.id.jian_halfSame);
                jia_halfSame = itemView.findViewById(R.id.jia_halfSame);
                jian_noSame = itemView.findViewById(R.id.jian_noSame);
                jia_noSame = itemView.findViewById(R.id.jia_noSame);
                jian_notApply = itemView.findViewById(R.id.jian_notApply);
                jia_notApply = itemView.findViewById(R.id.jia_notApply);
                et_allSame = itemView.findViewById(R.id.et_allSame);
                et_halfSame = itemView.findViewById(R.id.et_halfSame);
                et_noSame = itemView.findViewById(R.id.et_noSame);
                et_notApply = itemView.findViewById(R.id.et_notApply);
                et_advice = itemView.findViewById(R.id.et_advice);
                et_problem = itemView.findViewById(R.id.et_problem);
                tv_save = itemView.findViewById(R.id.tv_save);
                tv_zan = itemView.findViewById(R.id.tv_zan);
            }
        }
    }

    /**
     * Only RESULT_OK answers are handled. Request codes share one space: 11 hand-off, 56 search,
     * 22 copy-send, 888 improver, 100 to 199 a people field of the header, and 10000 to 19999 a
     * department field or a camera photo. The division tests below cannot match 11, 22, 56 or 888.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                // The record was handed off, so this screen closes.
                finish();
            }
            if (requestCode == 56) {
                Gson gson = new Gson();
                Type listType =  new TypeToken<List<SelfTastBean>>() {
                }.getType();
                // Items returned by the search page replace the entries of list with the same id;
                // then listMode and listChild are rebuilt from scratch as in getData and a new
                // module adapter is attached. The replacements are new objects, so listChild has
                // to be rebuilt from list for the rows and the saves to share the same beans
                // again.
                List<SelfTastBean> list1 = gson.fromJson(data.getStringExtra("json"),listType);
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list1.size(); j++) {
                        if (list.get(i).getId().equals(list1.get(j).getId())){
                            list.set(i,list1.get(j));
                        }
                    }
                }
                listMode.clear();
                listChild.clear();
                for (int i = 0; i < list.size(); i++) {
                    boolean isExits = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isExits = true;
                            break;
                        }
                    }
                    if (!isExits) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> l = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            l.add(list.get(j));
                        }
                    }
                    listChild.add(l);
                }
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }
            if (requestCode == 22) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                if (data == null)
                    return;
                // The selection comes back through MyApplication's shared string rather than
                // through the intent; data only has to be non-null.
                selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);
                String sendId = "";
                String name = "";
                // Ids and names are joined with commas in the same order. Example: users 3 named A
                // and 5 named B give 3,5 and A,B.
                for (int i = 0; i < selectList2.size(); i++) {
                    if (sendId.equals("")) {
                        sendId = selectList2.get(i).getId();
                        name = selectList2.get(i).getNickname();
                    } else {
                        sendId = sendId + "," + selectList2.get(i).getId();
                        name = name + "," + selectList2.get(i).getNickname();
                    }
                }
                // isImprove is true as soon as one item is not fully covered by allSame plus
                // notApply, such as any item with a halfSame or noSame count; the record is then
                // committed with these copy recipients.
                boolean isImprove = false;
                for (int i = 0; i < list.size(); i++) {
                    if ((list.get(i).getNotApply() + list.get(i).getAllSame()) != Integer.parseInt(list.get(i).getPersonNum())) {
                        isImprove = true;
                        break;
                    }
                }
                save(new Gson().toJson(list), "2", isImprove, sendId, name);
            }
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The picker must return at least one user; the first becomes the improver and its
                // nickname is shown.
                selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);
                tv_progress.setText(selectList6.get(0).getNickname());
            }
            // Codes 100 to 199 fill a people field of the header. Example: 103 gives responseCodes
            // 1 and header index 103 % 100 - 1 = 2; the chosen nicknames are joined with commas
            // into that field's value, and the header adapter is rebuilt.
            int responseCodes = requestCode / 100;
            if (responseCodes == 1) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                List<HospitalUserBean> list1 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);

                String ids = "";
                for (int i = 0; i < list1.size(); i++) {
                    if (ids.equals("")) {
                        ids = list1.get(i).getNickname();
                    } else {
                        ids = ids + "," + list1.get(i).getNickname();
                    }
                }
                checkBasicModels.get(0).getBasicValue();
                int i = requestCode % 100 - 1;
                checkBasicModels.get(i).setBasicValue(ids);
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
                recyclerView.setAdapter(selfHeaderAdapt);
                selfHeaderAdapt.setDatas(checkBasicModels);
            }
            // Codes 10000 to 19999: the try branch treats the answer as a department pick for
            // header index requestCode % 10000. If anything in it throws, the catch treats the
            // answer as a camera capture whose path was stored in the imageAdress preferences,
            // where xxx means nothing is stored.
            int res = requestCode / 10000;
            if (res == 1) {
                try {
                    String department = data.getStringExtra("department");
                    checkBasicModels.get(requestCode % 10000).setBasicValue(department);
                    selfHeaderAdapt = new SelfHeaderAdapt(activity);
                    recyclerView.setAdapter(selfHeaderAdapt);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } catch (Exception e) {
                    String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                    SharedPreferences adressSharedPreferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                    String imageAdress = adressSharedPreferences.getString("imageAdress", "xxx");
                    if (!imageAdress.equals("xxx")) {
                        if (!imageAdress.equals("")) {
                            // The preference is cleared before the upload, so a later result
                            // cannot send the same image again.
                            SharedPreferences.Editor edit = adressSharedPreferences.edit();
                            edit.clear();
                            edit.commit();

                            // Example: 10305 gives responseCodes 103, so the photo goes to item
                            // 103 % 100 = 3 of module 10305 % 100 = 5, the same item-then-module
                            // split as the gallery request code.
                            int index = requestCode % 100;
                            UploadVideo(Tools.compressImage(imageAdress, path, 100), responseCodes % 100, index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Header adapter; replaced by a new instance whenever a header value changes in
     * onActivityResult.
     */
    SelfHeaderAdapt selfHeaderAdapt;


    /**
     * Posts a withdraw request with the reason for this exUserId. On success it shows a toast and
     * closes the screen; on failure the screen stays.
     */
    private void returnBack(String msg) {
        showProgressDialog("请稍等..");
        Map<String, String> param = new HashMap<>();
        param.put("userId", Tools.getUserid(activity));
        param.put("token", Tools.getToken(activity));
        param.put("id", exUserId);
        param.put("message", msg);
        MyHttpUtils.post(activity, RequestApi.returnBack, param, new MyHttpCallBack() {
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
     * Full-screen dialog for the withdraw reason. Confirm refuses an empty or blank reason and
     * otherwise calls returnBack and closes the dialog; cancel only closes it. Opening dims the
     * activity and dismissing restores it.
     */
    public void inputWindow() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView tv_tile = (TextView) popupView.findViewById(R.id.text);
        Button bt_yes = (Button) popupView.findViewById(R.id.bt_yes);
        Button bt_no = (Button) popupView.findViewById(R.id.bt_no);
        EditText et_msg = (EditText) popupView.findViewById(R.id.et_msg);
        tv_tile.setText("撤回原因");
        bt_yes.setText("确定");
        bt_no.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Dims the activity behind a popup by lowering the window alpha; callers pass 0.7 when showing
     * and 1.0 from the dismiss listener.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Path of the app's external cache directory, or null when Android reports no external
     * storage.
     */
    public String getExternalCacheDir(Context context) {
        final File file = context.getExternalCacheDir();
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    /**
     * 上传文件，并追加到模块 po1 中第 po 个查检项的图片
     */
    void UploadVideo(String path, int po, int po1) {
        // Uploads one file and, when the server answers with status 0, appends the returned URL
        // and id to the item at listChild[po1][po]. The extension picked first is only kept when
        // splitting the path fails, for example when a path made only of slashes gives an empty
        // array; any ordinary path uses its last segment as the file name.
        String fileName = ".doc";
        if (path.contains(".doc")) {
            fileName = ".doc";
        } else if (path.contains(".txt")) {
            fileName = ".txt";
        } else if (path.contains(".mp3")) {
            fileName = ".mp3";
        } else if (path.contains(".ppt")) {
            fileName = ".ppt";
        } else if (path.contains(".xls")) {
            fileName = ".xls";
        } else if (path.contains(".pdf")) {
            fileName = ".pdf";
        } else if (path.contains(".jpg")) {
            fileName = ".jpg";
        } else if (path.contains(".png")) {
            fileName = ".png";
        } else {
            fileName = "";
        }

        try {
            String[] split = path.split("/");
            fileName = split[split.length - 1];
        } catch (Exception e) {
            fileName = "tee" + fileName;
        }
        // Upload errors only show a toast; a non-zero status or a parse error leaves the item
        // unchanged.
        Request.RequestFile(RequestApi.uploadDoc, path, fileName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 0) {
                        String url = "";
                        String url1 = "";
                        // Whether photos is empty decides if a comma is needed. Example: photos 11
                        // and photosUrl u1 with a new id 12 and url u2 become 11,12 and u1,u2.
                        if (!(listChild.get(po1).get(po).getPhotos() == null || "".equals(listChild.get(po1).get(po).getPhotos()))) {
                            url = listChild.get(po1).get(po).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            url1 = listChild.get(po1).get(po).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                        } else {
                            url = jsonObject.getJSONObject("result").getString("docUrl");
                            url1 = jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(po1).get(po).setPhotosUrl(url);
                        listChild.get(po1).get(po).setPhotos(url1);
                        // Refreshes only that module's row, which rebinds its item rows and
                        // rebuilds their photo grids.
                        checkOneAdapt.notifyItemChanged(po1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * Record summary parsed from the json extra in init; read by the notes page launch and the
     * copy-send question.
     */
    SelfLineBean lineBean;

    /**
     * Blank-item prompt. msg lists the blank items; one choice sets each blank item's allSame to
     * personNum, the other sets its notApply to personNum, and cancel changes nothing. With type
     * 1, from the result preview, either fill is followed by save2; with type 2, from a commit, it
     * only fills and redraws.
     */
    void PopupWindow5(String msg, final int type) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) popupView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) popupView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        adess.setText(msg + "未填写，是否默认为不适用或完全符合？");
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_user = (TextView) popupView.findViewById(R.id.tv_user);
        // Long lists of blank items scroll inside the message view.
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);

        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items with all four counts at zero are filled, so partly counted items keep
                // their values. Example: a blank item with personNum 6 gets allSame 6.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if ((listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getHalfSame() + listChild.get(i)
                                .get(j).getNoSame() + listChild.get(i).get(j).getNotApply()) == 0) {
                            listChild.get(i).get(j).setAllSame(Integer.parseInt(listChild.get(i).get(j).getPersonNum()));
                        }
                    }
                }
               if(type==1){
                   Gson gson = new Gson();
                   String json =gson.toJson(list);
                   save2(json,"1",false);
               }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if ((listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getHalfSame() + listChild.get(i)
                                .get(j).getNoSame() + listChild.get(i).get(j).getNotApply()) == 0) {
                            listChild.get(i).get(j).setNotApply(Integer.parseInt(listChild.get(i).get(j).getPersonNum()));
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                if(type==1){
                    Gson gson = new Gson();
                    String json =gson.toJson(list);
                    save2(json,"1",false);
                }
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1.0f);
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1.0f);
            }
        });
    }

    /**
     * Same dimming as setBackgroundAlpha, used by the popups built from this activity as context.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Copy-send question, the last step before a commit. Adding recipients opens the picker with
     * the current selection under request 22, and onActivityResult commits from there; declining
     * commits at once with no recipients. When lineBean's isPass is 2, the title warns that
     * earlier recipients must be chosen again.
     */
    void PopupWindow8() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) popupView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) popupView.findViewById(R.id.tv_popup_tittle);
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            tv_popup_tittle.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            tv_popup_tittle.setText("是否需要抄送？");
        }
        adess.setVisibility(View.GONE);
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tv_sure.setText("添加抄送人");
        tv_cancel.setText("不需要");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 5);
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 22);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same isImprove rule as the request 22 branch of onActivityResult.
                boolean isImprove = false;
                for (int i = 0; i < list.size(); i++) {
                    if ((list.get(i).getNotApply() + list.get(i).getAllSame()) != Integer.parseInt(list.get(i).getPersonNum())) {
                        isImprove = true;
                        break;
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(list);
                // Type 2 commits: isCommit is 1, and save sets RESULT_OK before closing the
                // screen.
                save(json, "2", isImprove,"","");
                mPopWindow.dismiss();
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1.0f);
            }
        });
    }

    /**
     * Bottom wheel listing every module as number over count and name, preselected at p; confirm
     * scrolls the module list to the chosen row, and the other button just closes the wheel.
     */
    void headerPopupWindow(int p) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WheelView wv = (WheelView) popupView.findViewById(R.id.wv);
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_clear = (TextView) popupView.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            // Example: with three modules the second entry reads 2/3 followed by its model name.
            items.add((i + 1) + "" + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(items);
        wv.setSeletion(p);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myRecycleView.scrollToPosition(wv.getSeletedIndex());
                mPopWindow.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Last warning before a commit; confirm moves on to the copy-send question and cancel returns
     * to the checklist.
     */
    void PopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) popupView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) popupView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有查检项目已答完");
        adess.setText("如未填写完整即点击提交，将没有补录的机会");
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tv_sure.setText("确认提交");
        tv_cancel.setText("我再看看");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                PopupWindow8();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1.0f);
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1.0f);
            }
        });
        mPopWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_new_task, null), Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
    }

    /**
     * Fetches the improving department by the improveOrgId extra and, when it names a lead, makes
     * that lead the improver and shows the name. A missing lead leaves selectList6 as it was, and
     * failures are only logged.
     */
    public void getInfo() {
        Map<String, String> param2 = new HashMap<>();
        param2.put("userId", Tools.getUserid(activity));
        param2.put("token", Tools.getToken(activity));
        param2.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, param2, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {

                JSONObject jsonObject = new JSONObject(response);
                // org.json's getString returns the text null for a JSON null, so that text is
                // rejected along with empty.
                if (jsonObject.getJSONObject("result").getString("leadUserId") != null && !jsonObject.getJSONObject("result").getString("leadUserId").equals("") && !jsonObject.getJSONObject("result").getString("leadUserId").equals("null")) {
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
     * The back key opens the save-or-leave dialog and super is not called, so the activity does
     * not close by itself; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leave dialog. The save choice refuses while an item is open and otherwise makes a temporary
     * save that closes the screen on success; the leave choice closes without saving.
     */
    public void returnBackWindow() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) popupView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) popupView.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) popupView.findViewById(R.id.tv_x);
        Button dialog_no = (Button) popupView.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) popupView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childIndex != -1 && fatherIndex != -1){
                    int no = 0;
                    no += childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        no += listChild.get(i).size();
                    }
                    showToast("请先确认模块"+(fatherIndex+1)+"中第"+(no+1)+"的查检项");
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    save(json, "1",false,"","");
                    mPopWindow.dismiss();
                }
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                finish();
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
     * Layout inflated for this screen.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_check_structure;
    }

    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;

    /**
     * One entry per distinct model name in first-seen order, parallel to listChild; its open flag
     * decides whether a module row shows its items.
     */
    List<SelfOneBean> listMode = new ArrayList<>();


    /**
     * Improvement lead, holding one entry once set. It is filled from the intent in init, by
     * getInfo or by the picker under 888; save sends its first entry when it is not null.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Record identifiers; init replaces these empty starting values with the intent extras.
     */
    String exId = "", exUserId = "";
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Copy-send recipients from the last picker answer; passed back to the picker so it opens with
     * them selected.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    /**
     * Header fields from getTable; replaced by an empty list when the response has none.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Floating button for the evaluation page; getEvalua0 hides it when the list is null or empty.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;

    /**
     * Remark box; getTable fills it from checkRemark and both save methods send its trimmed text
     * as message.
     */
    @BindView(R.id.et_remake)
    TextView et_remake;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;

    /**
     * Module position of the item open for editing, or -1 when none is open; set by an item tap
     * and cleared by that item's confirm or save buttons.
     */
    int fatherIndex = -1;
    /**
     * Row position of the open item inside its module, or -1; always set and cleared together with
     * fatherIndex.
     */
    int childIndex = -1;
    /**
     * Set only for types 8 and 10 by getTable, and true when the server omits the value.
     */
    Boolean improveUserChang;

}
