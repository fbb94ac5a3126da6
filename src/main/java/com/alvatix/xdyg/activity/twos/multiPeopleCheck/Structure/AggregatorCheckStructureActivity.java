/*
 * Lets the current user merge several checkers' answers for one check task into a single summary
 * per item, then store it temporarily, open a result screen, or submit it. init reads the task
 * from the Intent extras and starts getEvalua0, getInfo and getData. getData groups the flat item
 * list by module into listMode and listChild. CheckOneAdapt shows these as module rows; each row
 * nests a CheckTwoAdapt of editable items, and each item nests an OtherCheckAdapt of each
 * checker's own answer. The fields fatherIndex and childIndex limit editing to one item at a time,
 * and several actions are refused while they are set. Counts and text are written straight into
 * the SelfTastBean objects that list and listChild share, so serialising list carries every edit;
 * a full submission runs the tv_choose checks, getEvalua, the confirm popups and finally save with
 * isCommit 1.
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
import com.alvatix.xdyg.activity.twos.jieguo.SelfCheckStructureSearchActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.MergeTableActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt3;
import com.alvatix.xdyg.adapter.SelfRemarksAdapt;
import com.alvatix.xdyg.bean.CheckBasicModelsAllPeople;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.RemarksBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.CopyButtonLibrary;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DragFloatActionButton;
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

/**
 * 我的汇总多人
 */
public class AggregatorCheckStructureActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_margin)
    TextView tv_margin;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_choose2)
    TextView tv_choose2;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Task identifiers read once in init and sent with the requests. type is also the exType of
     * the item list request, and in init it decides where the improver user comes from.
     */
    String exId = "";
    String exUserId = "";
    int type;
    /**
     * Adapters for the basic-information header rows and the remarks list. Both are attached in
     * init and only receive data once getData's response arrives.
     */
    SelfHeaderAdapt3 selfHeaderAdapt;
    SelfRemarksAdapt selfRemarksAdapt;
    /**
     * Task summary parsed from the json extra. init hands it to getGroup, and PopupWindow8 reads
     * its isPass value to choose the wording of the copy-send prompt.
     */
    SelfLineBean lineBean;
    @BindView(R.id.ll_choose)
    RelativeLayout ll_choose;
    /**
     * Adapter currently on myRecycleView. It is replaced whenever the items are regrouped or
     * filtered, and its list is the one every lock message walks when turning a module and item
     * position into the on-screen number. checkTwoAdapt is reassigned on each module bind, so it
     * only ever holds the last bound module's item adapter.
     */
    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;
    /**
     * Created in init and passed to every editable photo grid in CheckTwoAdapt; its handleMessage
     * drops one photo from an item by position.
     */
    Handler handler;
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * selectList2 holds the copy-send users from the last pick under request 22 and is passed back
     * to the picker as json. selectList6 is either null or a one-entry list holding the improver,
     * and save sends that first entry.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    List<HospitalUserBean> selectList6;
    /**
     * Flat item list, in the form every save serialises. listChild holds these same objects
     * grouped by module, one inner list per listMode entry and in the same order, so a change made
     * through either is seen by both.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Same shape as listChild and listMode, rebuilt from filterList each time the filter menu
     * narrows the items.
     */
    List<List<SelfTastBean>> listFilterChild = new ArrayList<>();
    List<SelfOneBean> listFilterMode = new ArrayList<>();
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Both lists are parsed from the same JSON, so they are separate objects. The second receives
     * joined default values for display. The first keeps what the server or MergeTableActivity
     * returned, and only the first is validated, sent to the merge screen and saved as
     * extraBasicData.
     */
    List<CheckBasicModelsAllPeople> checkBasicModelsAllPeoples = new ArrayList<>();
    List<CheckBasicModelsAllPeople> checkBasicModelsAllPeoples2 = new ArrayList<>();
    /**
     * remarksBean feeds the remarks list after blank messages are dropped. listEvaluation holds
     * the effect evaluations and decides whether the floating button shows and whether submitting
     * warns first.
     */
    List<RemarksBean> remarksBean = new ArrayList<>();
    List<SelfTastBean> listEvaluation = new ArrayList<>();
    /**
     * Edit lock: the module position and the item position, within checkOneAdapt, of the one item
     * being edited, or -1 for both when none is. Tapping an item sets them, and its confirm or
     * keep button resets them. Several actions, such as the filter menu, search and taps on other
     * items, refuse to act while they are set.
     */
    int fatherIndex = -1;
    int childIndex = -1;
    /**
     * Becomes true once any header row carries a value and is never set back to false in this
     * class. It picks the merge button label and which header list is shown, and is passed to
     * MergeTableActivity.
     */
    boolean isSave = false;
    /**
     * Items kept by the last filter choice, rebuilt from list on each choice.
     */
    List<SelfTastBean> filterList = new ArrayList<>();

    /**
     * Reads exUserId and type from the Intent on every resume, with 0 as the fallback type, and
     * passes them to clearRed from the base class. The locals shadow the fields of the same names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("type", 0);
        String exUserId = getIntent().getStringExtra("exUserId");
        clearRed(exUserId, type + "");
    }

    @Override
    public void init() {
        // Parsed first because the getGroup call below receives lineBean.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        String isPass = getIntent().getStringExtra("isPass");
        // Kept in fields so the click handlers and the requests started at the end of init can
        // read them.
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // getGroup, from the base class, receives the header views together with the status extra,
        // the isMyWork flag (defaulting to 0), lineBean and type.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks,
                tv_people, tv_people3, iv_guoqi, iv_refuse,
                tv_state, getIntent().getStringExtra("status"),
                tv_time, tv_no, type_4, lineBean, type);
        // Must exist before any item row binds, since CheckTwoAdapt passes it to each TakePhoto2.
        // Rows bind only once getData's callback sets the module adapter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message fields are read as positions: what is the module index into
                // checkOneAdapt.list, arg1 is the item index inside that module, and arg2 is the index of
                // the photo to drop. Both comma lists are split and walked together, and
                // picture2[i] is read for every i of picture, so photos and photosUrl must hold
                // the same number of entries.
                String[] picture = checkOneAdapt.list.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] picture2 = checkOneAdapt.list.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String str2 = "";
                String str3 = "";
                // Keeps every entry except the one at arg2, joining the kept ones with commas and
                // no leading comma. With photosUrl u0,u1,u2 and arg2 1, str3 becomes u0,u2, and
                // str2 keeps the two matching photos.
                for (int i = 0; i < picture.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(str3)) {
                            str3 = picture[i];
                            str2 = picture2[i];
                        } else {
                            str3 = str3 + "," + picture[i];
                            str2 = str2 + "," + picture2[i];
                        }
                    }
                }
                // Both fields are written back together so the two comma lists keep the same
                // length and order.
                checkOneAdapt.list.get(msg.what).get(msg.arg1).setPhotos(str2);
                checkOneAdapt.list.get(msg.what).get(msg.arg1).setPhotosUrl(str3);
                // The module row is refreshed through checkOneAdapt; CheckOneAdapt.onBind builds a
                // fresh item adapter for it, which redraws the edited row.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
        // Adapters and layout managers are attached here; their data arrives later from getData's
        // callback.
        selfHeaderAdapt = new SelfHeaderAdapt3(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        selfRemarksAdapt = new SelfRemarksAdapt(activity);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfRemarksAdapt);

        // Only the layout manager is set here; getData's callback creates checkOneAdapt and
        // attaches it.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // For types 7 and 9 an improver always exists: the improver extras when both are present,
        // otherwise the user named by userName and checkUserId.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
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
            // selectList6 was just assigned in both branches above, so the first branch is the one
            // that runs.
            if (selectList6 != null)
                tv_progress.setText(selectList6.get(0).getNickname());
            else
                tv_progress.setText("");
        } else {
            // For other types the improver exists only when both improver extras are present.
            // Otherwise selectList6 stays null and save leaves the improver fields out.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
                if (selectList6 != null)
                    tv_progress.setText(selectList6.get(0).getNickname());
            } else {
                tv_progress.setText("");
            }
        }
        // The three requests are started back to back. Each callback fills its own part of the
        // screen, and only getData's creates checkOneAdapt, which several click handlers read.
        getEvalua0();
        getInfo();
        getData();
    }


    @Override
    public int setlayout() {
        return R.layout.activity_check_aggregator;
    }

    /**
     * One click handler for all the listed ids. tv_save and tv_group do the same thing, and so do
     * tv_checklist and tv_start.
     */
    @OnClick({R.id.tv_margin, R.id.circle_button, R.id.tv_save, R.id.ll_progress, R.id.tv_checklist, R.id.tv_basic_message, R.id.ll_back, R.id.tv_clear, R.id.tv_r, R.id.ll_xia, R.id.tv_result, R.id.tv_search, R.id.tv_group, R.id.tv_start, R.id.ll_choose, R.id.tv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_margin:
                // Sends the current header rows and isSave to the merge screen; its result comes
                // back under request 999.
                Intent intent = new Intent();
                intent.putExtra("table", new Gson().toJson(checkBasicModelsAllPeoples));
                intent.putExtra("isSave", isSave);
                intent.setClass(activity, MergeTableActivity.class);
                startActivityForResult(intent, 999);
                break;
            case R.id.circle_button:
                // Ignores a second tap that ButtonUtils reports as too quick.
                if (ButtonUtils.isFastDoubleClick(this)) { // 判断是否为重复点击
                    return;
                }
                // Opens the evaluation screen for this exUserId with isCollect false, the same
                // call effWindow makes.
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("isCollect", false);
                intent1.setClass(activity, EvaluationActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_save:
                // Temporary save: type 1 makes save send isCommit 0 and finish the activity on
                // success.
                save(new Gson().toJson(list), "1", false, "", "");
                break;
            case R.id.ll_progress:
                // Opens the organisation picker for the improver. The choice returns under request
                // 888 through MyApplication's shared string.
                Intent intent2 = new Intent(activity, NewHospitalOrg.class);
                intent2.putExtra("from", 10);
                intent2.putExtra("tag", 2);
                activity.startActivityForResult(intent2, 888);
                break;
            case R.id.tv_checklist:
                // Switches to the checklist tab: highlights its label, dims the basic-information
                // label and swaps the visible panels. tv_start below repeats these steps.
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_basic_message:
                // Mirror of tv_checklist, showing the basic-information panel instead.
                tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                // Back asks for confirmation first, as the hardware back key does in onKeyDown.
                returnBackWindow();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_r://留痕
                // Opens CheckBeiZhuActivity for this task with isMoreCheck true, passing the
                // sender and organisation through from the Intent.
                Intent intent3 = new Intent();
                intent3.putExtra("exUserId", exUserId);
                intent3.putExtra("type", type);
                intent3.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent3.putExtra("exId", exId);
                intent3.putExtra("isMoreCheck", true);
                intent3.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent3.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_xia:
                // Toggles the hint block and flips the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_result:
                // While an item is locked, shows its on-screen number instead of continuing:
                // childIndex plus the sizes of all earlier modules in checkOneAdapt, counted from
                // 1. With fatherIndex 2, childIndex 1 and earlier modules of 3 and 4 items, the
                // toast names module 3 and number 1 + 3 + 4 + 1 = 9.
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中第" + (index + 1) + "的查检项");
                    return;
                }
                // Collects every item whose four counts are all zero, numbered across modules as
                // in the lock message, and builds one phrase for each module that has any. With
                // modules of 3 and 4 items where item 0 of module index 1 is empty, l is 0 + 3, so
                // number 4 is listed under module 2. The scan walks listChild, the full grouping,
                // even while a filter is showing.
                String str = "";
                for (int j = 0; j < listChild.size(); j++) {
                    String str2 = "";
                    for (int k = 0; k < listChild.get(j).size(); k++) {
                        if (listChild.get(j).get(k).getAllSame() + listChild.get(j).get(k).getHalfSame() +
                                listChild.get(j).get(k).getNoSame() + listChild.get(j).get(k).getNotApply() == 0) {
                            int l = k;
                            for (int m = 0; m < j; m++) {
                                l += listChild.get(m).size();
                            }
                            if (str2.equals("")) {
                                str2 = "" + (l + 1);
                            } else {
                                str2 = str2 + "," + (l + 1);
                            }
                        }
                    }
                    if (str.equals("")) {
                        if (!str2.equals("")) {
                            str = "模块" + (j + 1) + "中序号为" + str2 + "的查检项";
                        }
                    } else {
                        if (!str2.equals("")) {
                            str = str + "、" + "模块" + (j + 1) + "中序号为" + str2 + "的查检项";
                        }
                    }
                }
                // If any item is empty, the warning opens with type 1, which fills the empty items
                // and then calls save2. With none, save2 runs at once and opens the result screen
                // on success.
                if (!str.equals("")) {
                    PopupWindow5(str, 1);
                } else {
                    save2(new Gson().toJson(list), "1", false);
                }
                break;
            case R.id.tv_search:
                // A blank keyword stops the search with a toast.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                // A locked item also stops it, named the same way as in tv_result.
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index + 1) + "的查检项");
                    return;
                }
                // The search screen receives the whole list as JSON plus the keyword; edited items
                // come back under request 56.
                Intent s = new Intent();
                s.putExtra("json", new Gson().toJson(list));
                s.putExtra("serach", et_search.getText().toString().trim());
                s.setClass(this, SelfCheckStructureSearchActivity.class);
                startActivityForResult(s, 56);
                break;
            case R.id.tv_group:
                // Same temporary save as tv_save.
                save(new Gson().toJson(list), "1", false, "", "");
                break;
            case R.id.tv_start:
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_choose:
                // Opens the filter menu under ll_choose.
                showPopupWindow();
                break;
            case R.id.tv_choose:
                // Submission step 1: every header row must carry a value. The first empty one is
                // named in a toast and nothing more happens.
                for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                    if (checkBasicModelsAllPeoples.get(i).getBasicValue() == null || checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                        showToast("基本信息:" + checkBasicModelsAllPeoples.get(i).getBasicName() + "为必填项,请完成汇总");
                        return;
                    }
                }
                // Step 2: each item that has any count entered must add up to its personNum.
                // Unless allSame plus notApply already covers everyone, it must also have its
                // problem text, which is stored in advice. Untouched items, with all four counts
                // at zero, are skipped here and handled by step 3.
                for (int k = 0; k < listChild.size(); k++) {
                    for (int j = 0; j < listChild.get(k).size(); j++) {
                        if (listChild.get(k).get(j).getAllSame() + listChild.get(k).get(j).getHalfSame() +
                                listChild.get(k).get(j).getNoSame() + listChild.get(k).get(j).getNotApply() != 0) {
                            // With personNum 5 and counts 3, 1, 0, 0 the sum is 4, so this item
                            // fails and its on-screen number, counted across modules, is reported.
                            // personNum must parse as an int here and everywhere else it is read.
                            if (listChild.get(k).get(j).getAllSame() + listChild.get(k).get(j).getHalfSame() +
                                    listChild.get(k).get(j).getNoSame() + listChild.get(k).get(j).getNotApply() != Integer.parseInt(listChild.get(k).get(j).getPersonNum())) {
                                int l = j + 1;
                                for (int n = 0; n < k; n++) {
                                    l = l + listChild.get(n).size();
                                }
                                showToast("模块" + (k + 1) + "中序号为" + l + "的查检项为评价例数与总例数不一致，请检查");
                                return;
                            }
                            // With personNum 5 and counts 3, 1, 0, 1 the sum matches, but allSame
                            // plus notApply is 4, so empty advice fails the item.
                            if ((listChild.get(k).get(j).getAdvice() == null || listChild.get(k).get(j).getAdvice().equals(""))
                                    && listChild.get(k).get(j).getAllSame() + listChild.get(k).get(j).getNotApply() != Integer.parseInt(listChild.get(k).get(j).getPersonNum())) {
                                int l = j + 1;
                                for (int n = 0; n < k; n++) {
                                    l = l + listChild.get(n).size();
                                }
                                showToast("模块" + (k + 1) + "中序号为" + l + "的查检项当前问题未填写，请检查");
                                return;
                            }

                        }
                    }
                }
                // Step 3: the same empty-item scan as in tv_result.
                String str2 = "";
                for (int j = 0; j < listChild.size(); j++) {
                    String str3 = "";
                    for (int k = 0; k < listChild.get(j).size(); k++) {
                        if (listChild.get(j).get(k).getAllSame() + listChild.get(j).get(k).getHalfSame() +
                                listChild.get(j).get(k).getNoSame() + listChild.get(j).get(k).getNotApply() == 0) {
                            int l = k;
                            for (int m = 0; m < j; m++) {
                                l += listChild.get(m).size();
                            }
                            if (str3.equals("")) {
                                str3 = "" + (l + 1);
                            } else {
                                str3 = str3 + "," + (l + 1);
                            }
                        }
                    }
                    if (str2.equals("")) {
                        if (!str3.equals("")) {
                            str2 = "模块" + (j + 1) + "中序号为" + str3 + "的查检项";
                        }
                    } else {
                        if (!str3.equals("")) {
                            str2 = str2 + "、" + "模块" + (j + 1) + "中序号为" + str3 + "的查检项";
                        }
                    }
                }
                // Type 2 only fills the empty items and redraws, so the user has to tap again.
                // With no empty items the flow goes on to getEvalua.
                if (!str2.equals("")) {
                    PopupWindow5(str2, 2);
                } else {
                    getEvalua();
                }
                break;
        }
    }


    /**
     * Posts the merged items to exupdatePoint. s is the item JSON; type 1 means a temporary save
     * with isCommit 0, and any other value means a submit with isCommit 1. b sets isImprove, and
     * s2 and s3 are comma lists of copy-send ids and names. Both outcomes finish the activity on
     * success; only a submit sets RESULT_OK first.
     */
    private void save(String s, String type, boolean b, String s2, String s3) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("itemData", s);
        params.put("copySendUserIds", s2);
        params.put("copySendUserNames", s3);
        params.put("improveReview", "1");
        params.put("message", et_remark.getText().toString().trim());
        params.put("status", getIntent().getStringExtra("status"));
        // With no improver chosen, both improver fields are left out rather than sent empty.
        if (selectList6 != null) {
            params.put("improverUserId", selectList6.get(0).getId());
            params.put("improverUserName", selectList6.get(0).getNickname());
        }
        params.put("id", getIntent().getStringExtra("exId"));
        if (b)
            params.put("isImprove", "1");
        else
            params.put("isImprove", "0");
        if (type.equals("1"))
            params.put("isCommit", "0");//暂存
        else
            params.put("isCommit", "1");
        // The header rows go out with every call, so a temporary save keeps the merged header
        // values too.
        params.put("extraBasicData", new Gson().toJson(checkBasicModelsAllPeoples));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // type is the method parameter captured by the callback, so the branch matches the
                // request that was sent.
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
     * Variant of save used for the result screen. It sends empty copy-send fields and an empty
     * message, takes the improver from the Intent extras rather than selectList6, and sends no
     * extraBasicData. Every call in this file passes type 1 and false, so it posts isCommit 0 and
     * isImprove 0.
     */
    private void save2(String s, String type, boolean b) {
        showProgressDialog("请稍等..");
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", getIntent().getStringExtra("exUserId"));
        params.put("itemData", s);
        params.put("copySendUserIds", "");
        params.put("copySendUserNames", "");
        params.put("improveReview", "1");
        params.put("message", "");
        params.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null && getIntent().getStringExtra("improverUserName") != null) {
            params.put("improverUserId", getIntent().getStringExtra("improverUserId"));
            params.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        params.put("id", getIntent().getStringExtra("exId"));
        if (b)
            params.put("isImprove", "1");
        else
            params.put("isImprove", "0");
        if (type.equals("1"))
            params.put("isCommit", "0");//暂存
        else
            params.put("isCommit", "1");
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // On success opens the result screen with the type and exUserId extras; unlike
                // save, this activity stays open.
                Intent intent = new Intent();
                intent.setClass(AggregatorCheckStructureActivity.this, CheckResultActivity.class);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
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
     * Loads the header rows, remarks and items for this task from termCheckList with isCollect
     * true, prepares defaults, and builds the module list. It appends to listMode and listChild,
     * which are still empty when init calls it.
     */
    private void getData() {
        //获取数据
        showProgressDialog("获取评审信息中..");
        Map params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exType", type + "");
        // exId is sent only when the extra was present.
        if (exId != null)
            params.put("exId", exId + "");
        params.put("exUserId", exUserId + "");
        params.put("isCollect", "true");
        MyHttpUtils.post(activity, RequestApi.termCheckList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Parsed twice so the display copy can receive joined defaults without changing
                // the list that is saved.
                checkBasicModelsAllPeoples = new Gson().fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType());
                checkBasicModelsAllPeoples2 = new Gson().fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType());
                // An empty or missing header list hides the header block.
                if (checkBasicModelsAllPeoples != null && checkBasicModelsAllPeoples.size() != 0) {
                    for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                        if (checkBasicModelsAllPeoples.get(i).getBasicValue() != null && !checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                            isSave = true;
                        }
                    }

                    // The label changes once a merge has stored any value.
                    if (isSave) {
                        tv_margin.setText("再次汇总>");
                    } else {
                        tv_margin.setText("合并表头>");
                    }


                    if (!isSave) {//未汇总时,用逗号把各人的basicValue拼成一串
                        // For each header row, takes the first basic value of each checker that
                        // has one, joins them with commas, removes repeats while keeping the
                        // first, and uses the result only when the row has no value yet. Checker
                        // values A, then B,A, then B give A,B,A,B and then A,B.
                        for (int i = 0; i < checkBasicModelsAllPeoples2.size(); i++) {
                            String str = "";
                            for (int j = 0; j < checkBasicModelsAllPeoples2.get(i).getExUserTermModels().size(); j++) {
                                if (checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels() != null
                                        && !checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().equals("")
                                        && checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().size() != 0) {
                                    if (str.equals("")) {
                                        str = checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        str = str + "," + checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                            List<String> list = new ArrayList<>(Arrays.asList(str.split(",")));//String先变成数组,再把数组转成list
                            // m runs downward from the end, so a removal only shifts entries
                            // already compared with n, and the first occurrence of each value
                            // stays in its place.
                            for (int n = 0; n < list.size() - 1; n++) {
                                for (int m = list.size() - 1; m > n; m--) {
                                    //遍历将后面的元素依次与前面的比较
                                    if (list.get(m).equals(list.get(n))) {
                                        //相同时移除后面重复的元素
                                        list.remove(m);
                                    }
                                }
                            }
                            String string = "";
                            for (int m = 0; m < list.size(); m++) {
                                if (string.equals("")) {
                                    string = list.get(m);//去重后的重新拼成string
                                } else {
                                    string = string + "," + list.get(m);
                                }
                            }
                            // A value already on the row is never overwritten by the joined
                            // default.
                            if (checkBasicModelsAllPeoples2.get(i).getBasicValue() == null || checkBasicModelsAllPeoples2.get(i).getBasicValue().equals("")) {
                                checkBasicModelsAllPeoples2.get(i).setBasicValue(string);
                            }
                        }
                        // The display copy is shown here; the first list still holds the server
                        // values for saving.
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples2);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                    }
                } else {
                    ll_header.setVisibility(View.GONE);
                }

                // Remarks with a null or empty message are removed before display. i is stepped
                // back after each removal so the entry that slid into that slot is checked too.
                remarksBean = new Gson().fromJson(jsonObject.getJSONObject("result").getString("remarks"), new TypeToken<List<RemarksBean>>() {
                }.getType());
                if (remarksBean != null && remarksBean.size() != 0) {
                    ll_remark.setVisibility(View.VISIBLE);
                    for (int i = 0; i < remarksBean.size(); i++) {
                        if (remarksBean.get(i).getMessage() == null || remarksBean.get(i).getMessage().equals("")) {
                            remarksBean.remove(i);
                            i--;
                        }
                    }
                } else {
                    ll_remark.setVisibility(View.GONE);
                }
                selfRemarksAdapt.setDatas(remarksBean);

                // Items arrive flat, and each carries every checker's answer in
                // getExUserTermModels.
                list = new Gson().fromJson(jsonObject.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Drops checker entries that have no item answer, so later code can read
                // getExItemUserModels().get(0) from every entry that remains. j is stepped back
                // after each removal.
                for (int k = 0; k < list.size(); k++) {
                    for (int j = 0; j < list.get(k).getExUserTermModels().size(); j++) {
                        if (list.get(k).getExUserTermModels().get(j).getExItemUserModels() == null || list.get(k).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                            list.get(k).getExUserTermModels().remove(j);
                            j--;
                        }
                    }
                }
                // Seeds untouched items, meaning all counts zero and no improve, advice or photos,
                // from the checkers. With exactly one checker, that checker's counts, texts and
                // photos are copied, so a single answer needs no merging. With several checkers,
                // only their photos and URLs are gathered, and the counts stay zero for the user
                // to merge.
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getAllSame() + list.get(k).getHalfSame() + list.get(k).getNoSame() +
                            list.get(k).getNotApply() == 0) {
                        if (list.get(k).getImprove() == null || list.get(k).getImprove().equals("")) {
                            if (list.get(k).getAdvice() == null || list.get(k).getAdvice().equals("")) {
                                if (list.get(k).getPhotos() == null || list.get(k).getPhotos().equals("")) {
                                    if (list.get(k).getExUserTermModels().size() == 1) {
                                        list.get(k).setAllSame(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getAllSame());
                                        list.get(k).setHalfSame(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getHalfSame());
                                        list.get(k).setNoSame(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getNoSame());
                                        list.get(k).setNotApply(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getNotApply());
                                        list.get(k).setAdvice(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getAdvice());
                                        list.get(k).setImprove(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getImprove());
                                        list.get(k).setPhotos(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getPhotos());
                                        list.get(k).setPhotosUrl(list.get(k).getExUserTermModels().get(0).getExItemUserModels().get(0).getPhotosUrl());
                                    } else if (list.get(k).getExUserTermModels().size() > 1) {
                                        String many = "";
                                        String many2 = "";
                                        for (int m = 0; m < list.get(k).getExUserTermModels().size(); m++) {
                                            if (many2 == null || many2.equals("")) {
                                                // Photos and URLs are joined in the same checker
                                                // order, which keeps the two comma lists parallel
                                                // for the photo removal in handler.
                                                many2 = list.get(k).getExUserTermModels().get(m).getExItemUserModels().get(0).getPhotosUrl();
                                                many = list.get(k).getExUserTermModels().get(m).getExItemUserModels().get(0).getPhotos();
                                            } else {
                                                many2 = many2 + "," + list.get(k).getExUserTermModels().get(m).getExItemUserModels().get(0).getPhotosUrl();
                                                many = many + "," + list.get(k).getExUserTermModels().get(m).getExItemUserModels().get(0).getPhotos();
                                            }
                                        }
                                        list.get(k).setPhotos(many);
                                        list.get(k).setPhotosUrl(many2);
                                    }
                                }
                            }
                        }
                    }
                }
                // Builds one SelfOneBean for each distinct model, in first-seen order and open by
                // default.
                for (int i = 0; i < list.size(); i++) {
                    boolean isContain = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }


                // Then builds one inner list per model, keeping the items' order from list. The
                // same bean objects are shared, not copied.
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list2 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list2.add(list.get(j));
                        }
                    }
                    listChild.add(list2);
                }


                // checkOneAdapt is created only here, once the data exists. It takes listChild as
                // its per-module lists and listMode as its rows.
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
     * Handles results from the search screen (56), the copy-send picker (22), the improver picker
     * (888) and the merge screen (999). Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 56) {
                // Search result: each item in list whose id matches a returned item is replaced by
                // the returned object. Replacing the entry, rather than copying fields into it,
                // lets the regrouping below share the new objects.
                Gson gson = new Gson();
                List<SelfTastBean> filterHr = gson.fromJson(data.getStringExtra("json"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < filterHr.size(); j++) {
                        if (list.get(i).getId().equals(filterHr.get(j).getId())) {
                            list.set(i, filterHr.get(j));
                        }
                    }
                }
                // Both lists are cleared before regrouping because they still hold the previous
                // grouping.
                listMode.clear();
                listChild.clear();
                for (int i = 0; i < list.size(); i++) {
                    boolean isContain = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> list2 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            list2.add(list.get(j));
                        }
                    }
                    listChild.add(list2);
                }
                // A new module adapter is attached and given the rebuilt listMode.
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }
            // Copy-send pick followed by a submit. The chosen users are read from MyApplication's
            // shared string, not from the Intent, which is only checked for null.
            if (requestCode == 22) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                if (data == null) {
                    return;
                }
                selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                // Ids and names are joined in the same order, so users 1 A and 2 B give 1,2 and
                // A,B.
                String userId = "";
                String userName = "";
                for (int i = 0; i < selectList2.size(); i++) {
                    if (userId.equals("")) {
                        userId = selectList2.get(i).getId();
                        userName = selectList2.get(i).getNickname();
                    } else {
                        userId = userId + "," + selectList2.get(i).getId();
                        userName = userName + "," + selectList2.get(i).getNickname();
                    }
                }
                // isImprove becomes 1 when any item's allSame plus notApply falls short of
                // personNum, as in PopupWindow8's path without copy-send.
                boolean isPass = false;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getNotApply() + list.get(j).getAllSame() != Integer.parseInt(list.get(j).getPersonNum())) {
                        isPass = true;
                        break;
                    }
                }
                // type 2 makes this a real submit with isCommit 1, finishing with RESULT_OK on
                // success.
                save(new Gson().toJson(list), "2", isPass, userId, userName);
            }
            // Improver pick: the first chosen user replaces selectList6, and its name is shown.
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), type);
                tv_progress.setText(selectList6.get(0).getNickname());
            }
            // Merge screen result: the returned table replaces the saved header list, then the
            // label and display steps from getData run again.
            if (requestCode == 999) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType();
                // This JSON replaces the list that save sends as extraBasicData; a later tap on
                // tv_margin sends this version back to the merge screen.
                checkBasicModelsAllPeoples = gson.fromJson(data.getStringExtra("table"), type);
                if (checkBasicModelsAllPeoples != null && checkBasicModelsAllPeoples.size() != 0) {
                    for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                        if (checkBasicModelsAllPeoples.get(i).getBasicValue() != null && !checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                            isSave = true;
                        }
                    }

                    if (isSave) {
                        tv_margin.setText("再次汇总>");
                    } else {
                        tv_margin.setText("合并表头>");
                    }



                    // Same joined-default step as in getData, applied again to
                    // checkBasicModelsAllPeoples2. While isSave is false, the display keeps
                    // showing those defaults rather than the returned table.
                    if (!isSave) {//未汇总时,用逗号把各人的basicValue拼成一串
                        for (int i = 0; i < checkBasicModelsAllPeoples2.size(); i++) {
                            String str = "";
                            for (int j = 0; j < checkBasicModelsAllPeoples2.get(i).getExUserTermModels().size(); j++) {
                                if (checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels() != null
                                        && !checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().equals("")
                                        && checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().size() != 0) {
                                    if (str.equals("")) {
                                        str = checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        str = str + "," + checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                            List<String> list = new ArrayList<>(Arrays.asList(str.split(",")));//String先变成数组,再把数组转成list
                            for (int n = 0; n < list.size() - 1; n++) {
                                for (int m = list.size() - 1; m > n; m--) {
                                    //遍历将后面的元素依次与前面的比较
                                    if (list.get(m).equals(list.get(n))) {
                                        //相同时移除后面重复的元素
                                        list.remove(m);
                                    }
                                }
                            }
                            String string = "";
                            for (int m = 0; m < list.size(); m++) {
                                if (string.equals("")) {
                                    string = list.get(m);//去重后的重新拼成string
                                } else {
                                    string = string + "," + list.get(m);
                                }
                            }
                            if (checkBasicModelsAllPeoples2.get(i).getBasicValue() == null || checkBasicModelsAllPeoples2.get(i).getBasicValue().equals("")) {
                                checkBasicModelsAllPeoples2.get(i).setBasicValue(string);
                            }
                        }
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples2);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                    }
                } else {
                    ll_header.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adapter for module rows. Each row shows the module name, its position, its item count and,
     * when open, a nested CheckTwoAdapt for that module's items. list holds the per-module item
     * lists, either listChild or listFilterChild, in the same order as the rows.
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
        public void onBind(Holder holder, int realPosition, SelfOneBean data) {
            // realPosition + 1 is added before the string joins, so row 0 of 5 reads 1/5 followed
            // by the module name.
            holder.tv_group.setText(realPosition + 1 + "/" + getAllData().size() + "模块:" + data.getModel());
            // The item count is wrapped in a coloured font tag and rendered through Html.fromHtml.
            String htmlContent2 = "<font color ='#28C3C8'>" + list.get(realPosition).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + htmlContent2 + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new item adapter is built on every bind and stored in the activity field, so
            // notifyItemChanged or notifyDataSetChanged rebuilds the items from the beans.
            checkTwoAdapt = new CheckTwoAdapt(activity, realPosition);
            checkTwoAdapt.setDatas(list.get(realPosition));
            // Open rows attach the item list. Closed rows only hide it, so a recycled view keeps
            // whatever adapter it had.
            if (data.getOpen()) {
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
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A module holding the locked item cannot be toggled. The toast gives the
                    // locked item's on-screen number, found as in the other lock messages.
                    if (fatherIndex == realPosition) {
                        int index = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            index = index + checkOneAdapt.list.get(i).size();
                        }
                        showToast("请先确认序号为" + (index + 1) + "的查检项");
                    } else {
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }
                        // Redraws every module row, which also rebuilds each open module's items.
                        notifyDataSetChanged();
                    }
                }
            });
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the module title opens the module picker with this module
                    // preselected.
                    headerPopupWindow(realPosition);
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
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                view_line = (View) itemView.findViewById(R.id.view_line);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
                // The divider is added once per holder rather than once per bind, so recycled rows
                // do not stack decorations.
                myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

            }
        }


    }

    /**
     * Shows a wheel picker at the bottom listing every module in listMode as position/total and
     * name, preselects position, and on confirm scrolls the module list to the chosen row.
     */
    void headerPopupWindow(int position) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        WheelView wv = (WheelView) contentView.findViewById(R.id.wv);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_clear = (TextView) contentView.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        // Labels come from listMode, so with three modules the second reads 2/3 followed by its
        // name.
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            list2.add((i + 1) + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(list2);
        wv.setSeletion(position);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index is used directly as the adapter position of the module row.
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
        // The window dims while the picker is open and returns to full brightness on dismiss.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Adapter for the editable items of one module; index is that module's position in
     * checkOneAdapt. Each row shows the merged counts either as editable fields or as a read-only
     * summary, holds two photo grids, and nests an OtherCheckAdapt listing every checker's own
     * answer. Every listener writes into the bound SelfTastBean, which list shares.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        TakePhoto2 takePhoto, takePhoto2;
        Activity activity;
        int index;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check, parent, false));
        }

        /**
         * Runs on every bind, so the listeners, watchers, photo grids and nested adapter are all
         * created again for the item now shown.
         */
        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // 选中的图片上传后记到对应查检项上
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        // Decodes the request code into two positions. The last two decimal digits
                        // are the module index, and the two digits above them are the item index
                        // within it, so 1203 gives item 12 of module 3. A position of 100
                        // or more would not come back intact from this decoding.
                        new UpFile(CheckTwoAdapt.this, AggregatorCheckStructureActivity.this).UploadVideo(resultList.get(i).getPhotoPath(),
                                reqeustCode % 100,
                                ((reqeustCode / 100) % 100));
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }
            };
            // The kept badge follows hasSave, which tv_save sets and tv_sure clears.
            if (data.getHasSave()) {
                holder.tv_zan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_zan.setVisibility(View.GONE);
            }
            // An open item shows its content block.
            if (data.getOpen()) {
                holder.ll_content.setVisibility(View.VISIBLE);
            }
            // takePhoto2 is the editable grid, with the removal handler and the upload callback.
            // takePhoto is a second, read-only grid over the same URLs, with no handler or
            // callback. take and take2 receive the item position and the module index.
            takePhoto2 = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto2.take(position, index);
            takePhoto = new TakePhoto2(holder.rvPhoto2, activity, holder.tv_pic_num, null, null, null, null);
            takePhoto.take2(position, index);
            // Each URL in the comma list is added to both grids. With no URLs, only the editable
            // grid is called, with an empty string.
            if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
                for (int i = 0; i < data.getPhotosUrl().split(",").length; i++) {
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[i]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[i]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }
            int index2 = position;
            // Turns the position inside this module into the screen-wide number by adding the
            // sizes of all earlier modules shown by checkOneAdapt. With modules of 3 and 4 items, position 1
            // in module 1 becomes 3 + 1 + 1 = 5 on screen.
            for (int i = 0; i < index; i++) {
                index2 = index2 + checkOneAdapt.list.get(i).size();
            }
            // The title shows the on-screen number, the item text and its personNum as the case
            // count.
            holder.tv_content.setText((index2 + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            // Tools.dropWatchers runs on the six fields before they are refilled, and this item's
            // watchers are added only further down, so these setText calls cannot reach this
            // item's watchers.
            Tools.dropWatchers(holder.et_allSame, holder.et_halfSame, holder.et_noSame, holder.et_notApply, holder.et_advice, holder.et_problem);
            holder.et_allSame.setText(data.getAllSame() + "");
            holder.et_halfSame.setText(data.getHalfSame() + "");
            holder.et_noSame.setText(data.getNoSame() + "");
            holder.et_notApply.setText(data.getNotApply() + "");
            // The advice box shows improve and the problem box shows advice; the text watchers
            // below write them back the same way.
            if (data.getImprove() != null && !data.getImprove().equals("")) {
                holder.et_advice.setText(data.getImprove());
            } else {
                holder.et_advice.setText("");
            }
            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                holder.et_problem.setText(data.getAdvice());
            } else {
                holder.et_problem.setText("");
            }


            // Chooses the row's mode. A complete item, whose counts sum to personNum, or a kept
            // one shows the edit layout with the checkers' answers when edit is set. Otherwise it
            // shows the read-only summary, greying allSame, halfSame and noSame when zero. An
            // incomplete item always shows the input fields, without the checkers' answers.
            if (data.getAllSame() + data.getNotApply() + data.getHalfSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum()) || data.getHasSave()) {
                if (data.getEdit()) {
                    holder.ll_text.setVisibility(View.GONE);
                    holder.ll_ed.setVisibility(View.VISIBLE);
                    holder.ll_et.setVisibility(View.VISIBLE);
                    holder.rv_item.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() != null && !data.getImprove().equals("")) {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(data.getImprove());
                    } else {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(data.getAdvice());
                    } else {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    }
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_picture2.setVisibility(View.GONE);
                    }
                    holder.ll_et.setVisibility(View.GONE);
                    holder.rv_item.setVisibility(View.GONE);
                    holder.tv_allSame.setText(data.getAllSame() + "");
                    holder.tv_halfSame.setText(data.getHalfSame() + "");
                    holder.tv_noSame.setText(data.getNoSame() + "");
                    holder.tv_notApply.setText(data.getNotApply() + "");
                    if (data.getAllSame() == 0) {
                        holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if (data.getHalfSame() == 0) {
                        holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if (data.getNoSame() == 0) {
                        holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    holder.ll_sure.setVisibility(View.GONE);
                    holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    holder.ll_content.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_text.setVisibility(View.GONE);
                holder.ll_ed.setVisibility(View.VISIBLE);
                holder.ll_et.setVisibility(View.VISIBLE);
                holder.rv_item.setVisibility(View.GONE);
            }
            // The problem label is optional only when allSame plus notApply covers everyone.
            // personNum 4 with allSame 3 and notApply 1 makes it optional, while moving one case
            // to halfSame makes it required. The count buttons and watchers recompute it the same
            // way.
            if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                holder.tv_font.setText("当前问题");
                holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                holder.et_problem.setHint("请输入(选填)");
            } else {
                holder.tv_font.setText("当前问题*");
                holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                holder.et_problem.setHint("请输入(必填)");
            }
            // The memo block shows only when the item carries a memo.
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            } else {
                holder.ll_memo.setVisibility(View.GONE);
            }
            //对数据进行编辑
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item may enter edit mode when nothing is locked or when it is the locked
                    // item itself. Because && binds tighter than ||, the test reads as those two
                    // whole alternatives.
                    if (fatherIndex == -1 && childIndex == -1 || fatherIndex == index && childIndex == position) {
                        // An item whose content is already visible switches from the summary to
                        // the edit inputs. Otherwise its content opens with the checkers' answers
                        // showing.
                        if (holder.ll_content.getVisibility() == View.VISIBLE) {
                            holder.ll_text.setVisibility(View.GONE);
                            data.setEdit(true);
                            data.setOpen(true);
                            holder.ll_et.setVisibility(View.VISIBLE);
                            holder.rv_item.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.VISIBLE);
                            holder.ll_sure.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            data.setOpen(true);
                            data.setEdit(true);
                            holder.rv_item.setVisibility(View.VISIBLE);
                            holder.ll_content.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        // The lock now points at this module and position and stays until this
                        // item's confirm or keep button runs.
                        fatherIndex = index;
                        childIndex = position;
                    } else {
                        // Screen-wide number of the locked item: childIndex plus the sizes of all
                        // earlier modules shown by checkOneAdapt, 1-based.
                        int index3 = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            index3 = index3 + checkOneAdapt.list.get(i).size();
                        }
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index3 + 1) + "的查检项");
                    }
                }
            });
            // Opens the photo chooser through the grid's popup, with this item's position and
            // module index.
            holder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(position, index);
                }
            });
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Confirm requires the counts to sum to personNum and, unless allSame plus
                    // notApply covers everyone, a problem text. It then releases the lock, shows
                    // the summary and clears hasSave. With personNum 3 and counts 2, 1, 0, 0 the
                    // sum passes, but the problem text is needed.
                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        if ((data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) || (data.getAdvice() != null && !data.getAdvice().equals(""))) {
                            fatherIndex = -1;
                            childIndex = -1;
                            holder.ll_text.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.GONE);
                            if (data.getImprove() != null && !data.getImprove().equals("")) {
                                holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                holder.tv_advice.setText(data.getImprove());
                            } else {
                                holder.tv_advice.setText("");
                                holder.ll_tvAdvice.setVisibility(View.GONE);
                            }
                            if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                                holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                holder.tv_problem.setText(data.getAdvice());
                            } else {
                                holder.tv_problem.setText("");
                                holder.ll_tvProblem.setVisibility(View.GONE);
                            }

                            if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                                holder.ll_picture2.setVisibility(View.VISIBLE);
                            } else {
                                holder.ll_picture2.setVisibility(View.GONE);
                            }
                            // With edit cleared and the counts complete, the next bind of this
                            // item shows the summary again.
                            data.setEdit(false);
                            holder.ll_et.setVisibility(View.GONE);
                            holder.rv_item.setVisibility(View.GONE);
                            holder.tv_allSame.setText(data.getAllSame() + "");
                            holder.tv_halfSame.setText(data.getHalfSame() + "");
                            holder.tv_noSame.setText(data.getNoSame() + "");
                            holder.tv_notApply.setText(data.getNotApply() + "");
                            if (data.getAllSame() == 0) {
                                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            } else {
                                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                            }
                            if (data.getHalfSame() == 0) {
                                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            } else {
                                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                            }
                            if (data.getNoSame() == 0) {
                                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                            } else {
                                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                            }
                            holder.ll_sure.setVisibility(View.GONE);
                            holder.et_advice.setClickable(false);
                            holder.et_problem.setClickable(false);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            holder.tv_zan.setVisibility(View.GONE);
                            // Clearing hasSave moves the item from the pending filter to the done
                            // one, since its counts and text now qualify.
                            data.setHasSave(false);
                        } else {
                            showToast("请填写当前问题");
                        }
                    } else {
                        showToast("查检例数与总例数不符，请检查");
                    }
                }
            });
            // Keep skips every check. It releases the lock and shows the summary like confirm, but
            // sets hasSave, which keeps the item under the pending filter and makes onBind treat
            // it as complete.
            holder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fatherIndex = -1;
                    childIndex = -1;
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() != null && !data.getImprove().equals("")) {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(data.getImprove());
                    } else {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (data.getAdvice() != null && !data.getAdvice().equals("")) {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(data.getAdvice());
                    } else {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    }
                    if (data.getPhotos() != null && !data.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_picture2.setVisibility(View.GONE);
                    }
                    data.setEdit(false);
                    holder.ll_et.setVisibility(View.GONE);
                    holder.rv_item.setVisibility(View.GONE);
                    holder.tv_allSame.setText(data.getAllSame() + "");
                    holder.tv_halfSame.setText(data.getHalfSame() + "");
                    holder.tv_noSame.setText(data.getNoSame() + "");
                    holder.tv_notApply.setText(data.getNotApply() + "");
                    if (data.getAllSame() == 0) {
                        holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                    }
                    if (data.getHalfSame() == 0) {
                        holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                    }
                    if (data.getNoSame() == 0) {
                        holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                    } else {
                        holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    holder.ll_sure.setVisibility(View.GONE);
                    holder.et_advice.setClickable(false);
                    holder.et_problem.setClickable(false);
                    holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    holder.tv_zan.setVisibility(View.VISIBLE);
                    data.setHasSave(true);
                }
            });
            // Increment for allSame. When the four counts already sum to personNum, one case is
            // moved over from the single other category that, together with allSame, makes up the
            // whole total, tried as notApply, halfSame, then noSame; if none does, the tap is
            // refused. With personNum 5, allSame 2 and notApply 3, this gives 3 and 2. When the
            // counts fall short, allSame just grows by one.
            holder.jia_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        if (data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            // The bean is updated before either field's text, so the watchers that
                            // setText fires already see the new total and do not reject it. In the
                            // reverse order, the first watcher would see allSame 3 with the old
                            // notApply 3, exceed 5, and clear the field.
                            data.setAllSame(data.getAllSame() + 1);
                            data.setNotApply(data.getNotApply() - 1);
                            holder.et_allSame.setText(data.getAllSame() + "");
                            holder.et_notApply.setText(data.getNotApply() + "");
                        } else if (data.getAllSame() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setAllSame(data.getAllSame() + 1);
                            data.setHalfSame(data.getHalfSame() - 1);
                            holder.et_allSame.setText(data.getAllSame() + "");
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if (data.getAllSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setAllSame(data.getAllSame() + 1);
                            data.setNoSame(data.getNoSame() - 1);
                            holder.et_allSame.setText(data.getAllSame() + "");
                            holder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        // Recomputes the problem label after the move.
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        // While the counts are short of personNum the label is already required,
                        // so only the optional case needs setting here.
                        data.setAllSame(data.getAllSame() + 1);
                        holder.et_allSame.setText(data.getAllSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Decrement for allSame, refused at zero. With counts never above personNum, any
            // decrement leaves allSame plus notApply short of it, so the label turns required
            // without a check.
            holder.jian_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAllSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setAllSame(data.getAllSame() - 1);
                        holder.et_allSame.setText(data.getAllSame() + "");
                        holder.tv_font.setText("当前问题*");
                        holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        holder.et_problem.setHint("请输入(必填)");
                    }
                }
            });

            // Same scheme as the allSame increment, with the donor tried as allSame, notApply,
            // then noSame.
            holder.jia_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        if (data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if (data.getHalfSame() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);
                            data.setAllSame(data.getAllSame() - 1);
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                            holder.et_allSame.setText(data.getAllSame() + "");
                        } else if (data.getHalfSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);
                            data.setNotApply(data.getNotApply() - 1);
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                            holder.et_notApply.setText(data.getNotApply() + "");
                        } else if (data.getHalfSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setHalfSame(data.getHalfSame() + 1);
                            data.setNoSame(data.getNoSame() - 1);
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                            holder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setHalfSame(data.getHalfSame() + 1);
                        holder.et_halfSame.setText(data.getHalfSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Decrement for halfSame, refused at zero; the label follows the same reasoning as for
            // allSame.
            holder.jian_halfSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getHalfSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setHalfSame(data.getHalfSame() - 1);
                        holder.et_halfSame.setText(data.getHalfSame() + "");
                        holder.tv_font.setText("当前问题*");
                        holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        holder.et_problem.setHint("请输入(必填)");
                    }
                }
            });

            // Same scheme again, with the donor tried as allSame, halfSame, then notApply.
            holder.jia_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if (data.getNoSame() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);
                            data.setAllSame(data.getAllSame() - 1);
                            holder.et_noSame.setText(data.getNoSame() + "");
                            holder.et_allSame.setText(data.getAllSame() + "");
                        } else if (data.getNoSame() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);
                            data.setHalfSame(data.getHalfSame() - 1);
                            holder.et_noSame.setText(data.getNoSame() + "");
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if (data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNoSame(data.getNoSame() + 1);
                            data.setNotApply(data.getNotApply() - 1);
                            holder.et_noSame.setText(data.getNoSame() + "");
                            holder.et_notApply.setText(data.getNotApply() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setNoSame(data.getNoSame() + 1);
                        holder.et_noSame.setText(data.getNoSame() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });
            // Decrement for noSame, refused at zero.
            holder.jian_noSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getNoSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNoSame(data.getNoSame() - 1);
                        holder.et_noSame.setText(data.getNoSame() + "");
                        holder.tv_font.setText("当前问题*");
                        holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        holder.et_problem.setHint("请输入(必填)");
                    }
                }
            });

            // Same scheme for notApply, with the donor tried as allSame, halfSame, then noSame.
            holder.jia_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        if (data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if (data.getNotApply() + data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);
                            data.setAllSame(data.getAllSame() - 1);
                            holder.et_notApply.setText(data.getNotApply() + "");
                            holder.et_allSame.setText(data.getAllSame() + "");
                        } else if (data.getNotApply() + data.getHalfSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);
                            data.setHalfSame(data.getHalfSame() - 1);
                            holder.et_notApply.setText(data.getNotApply() + "");
                            holder.et_halfSame.setText(data.getHalfSame() + "");
                        } else if (data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                            data.setNotApply(data.getNotApply() + 1);
                            data.setNoSame(data.getNoSame() - 1);
                            holder.et_notApply.setText(data.getNotApply() + "");
                            holder.et_noSame.setText(data.getNoSame() + "");
                        } else {
                            showToast("查检例数不能大于总例数");
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        data.setNotApply(data.getNotApply() + 1);
                        holder.et_notApply.setText(data.getNotApply() + "");
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        }
                    }
                }
            });

            // Decrement for notApply, refused at zero. One fewer notApply always leaves allSame
            // plus notApply short of a total it never exceeded.
            holder.jian_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getNotApply() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setNotApply(data.getNotApply() - 1);
                        holder.et_notApply.setText(data.getNotApply() + "");
                        holder.tv_font.setText("当前问题*");
                        holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        holder.et_problem.setHint("请输入(必填)");
                    }
                }
            });
            // Every change to the problem box is stored in advice, which the confirm check and the
            // filters read.
            holder.et_problem.addTextChangedListener(bindWatcher(holder.et_problem, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setAdvice(holder.et_problem.getText().toString());
                }
            }));
            // Every change to the advice box is stored in improve.
            holder.et_advice.addTextChangedListener(bindWatcher(holder.et_advice, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.setImprove(holder.et_advice.getText().toString());
                }
            }));
            // A typed allSame is accepted only if, with the other three stored counts, it stays
            // within personNum; otherwise the field is cleared with a toast. With personNum 5 and
            // halfSame 1, typing 5 gives 6 and is cleared. Clearing fires this watcher again with
            // empty text, which is skipped, so the bean keeps its previous allSame.
            holder.et_allSame.addTextChangedListener(bindWatcher(holder.et_allSame, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so deleting the digits leaves the stored count
                    // unchanged.
                    if (!holder.et_allSame.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(holder.et_allSame.getText().toString().trim()) + data.getHalfSame() + data.getNoSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            holder.et_allSame.setText("");
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                        } else {
                            data.setAllSame(Integer.parseInt(holder.et_allSame.getText().toString().trim()));
                        }

                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            }));
            // Same rule for halfSame, checked against the other three counts.
            holder.et_halfSame.addTextChangedListener(bindWatcher(holder.et_halfSame, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.et_halfSame.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(holder.et_halfSame.getText().toString().trim()) + data.getAllSame() + data.getNoSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                            holder.et_halfSame.setText("");
                        } else {
                            data.setHalfSame(Integer.parseInt(holder.et_halfSame.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            }));
            // Same rule for noSame.
            holder.et_noSame.addTextChangedListener(bindWatcher(holder.et_noSame, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.et_noSame.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(holder.et_noSame.getText().toString().trim()) + data.getAllSame() + data.getHalfSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            holder.et_noSame.setText("");
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                        } else {
                            data.setNoSame(Integer.parseInt(holder.et_noSame.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            }));
            // Same rule for notApply.
            holder.et_notApply.addTextChangedListener(bindWatcher(holder.et_notApply, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.et_notApply.getText().toString().trim().equals("")) {
                        if (Integer.parseInt(holder.et_notApply.getText().toString().trim()) + data.getAllSame() + data.getHalfSame() + data.getNoSame() > Integer.parseInt(data.getPersonNum())) {
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                            holder.et_notApply.setText("");
                        } else {
                            data.setNotApply(Integer.parseInt(holder.et_notApply.getText().toString().trim()));
                        }
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_font.setText("当前问题*");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            }));
            // The nested list shows every checker's answer for this item, taken from
            // getExUserTermModels.
            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            OtherCheckAdapt adapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(adapt);
            adapt.setDatas(data.getExUserTermModels());
        }

        /**
         * Stores the watcher in the field's tag before it is added, tying each EditText to the
         * watcher for the item it currently shows.
         */
        private TextWatcher bindWatcher(EditText editText, TextWatcher watcher) {
            editText.setTag(watcher);
            return watcher;
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_zan;
            TextView tv_save;
            LinearLayout ll_sure;
            RecyclerView rv_item;
            LinearLayout ll_all;
            RecyclerView rvPhoto;
            RecyclerView rvPhoto2;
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
            LinearLayout ll_picture2;
            LinearLayout ll_text, ll_et;
            LinearLayout ll_picture;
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

            public Holder(View itemView) {
                super(itemView);
                tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
                tv_save = (TextView) itemView.findViewById(R.id.tv_save);
                ll_sure = (LinearLayout) itemView.findViewById(R.id.ll_sure);
                rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);
                ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) itemView.findViewById(R.id.rv_photo2);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);
                tv_problem = (TextView) itemView.findViewById(R.id.tv_problem);
                tv_advice = (TextView) itemView.findViewById(R.id.tv_advice);
                tv_font = (TextView) itemView.findViewById(R.id.tv_font);
                tv_sure = (TextView) itemView.findViewById(R.id.tv_sure);
                ll_sure = (LinearLayout) itemView.findViewById(R.id.ll_sure);
                tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
                tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
                ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
                ll_ed = (LinearLayout) itemView.findViewById(R.id.ll_ed);
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
                ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
                ll_upload_file = (LinearLayout) itemView.findViewById(R.id.ll_upload_file);
                ll_advice = (LinearLayout) itemView.findViewById(R.id.ll_advice);
                ll_problem = (LinearLayout) itemView.findViewById(R.id.ll_problem);
                ll_tvAdvice = (LinearLayout) itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = (LinearLayout) itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                ll_text = (LinearLayout) itemView.findViewById(R.id.ll_text);
                ll_et = (LinearLayout) itemView.findViewById(R.id.ll_et);
                ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture);
                jia_allSame = (ImageView) itemView.findViewById(R.id.jia_allSame);
                jian_allSame = (ImageView) itemView.findViewById(R.id.jian_allSame);
                jian_halfSame = (ImageView) itemView.findViewById(R.id.jian_halfSame);
                jia_halfSame = (ImageView) itemView.findViewById(R.id.jia_halfSame);
                jian_noSame = (ImageView) itemView.findViewById(R.id.jian_noSame);
                jia_noSame = (ImageView) itemView.findViewById(R.id.jia_noSame);
                jian_notApply = (ImageView) itemView.findViewById(R.id.jian_notApply);
                jia_notApply = (ImageView) itemView.findViewById(R.id.jia_notApply);
                et_allSame = (EditText) itemView.findViewById(R.id.et_allSame);
                et_halfSame = (EditText) itemView.findViewById(R.id.et_halfSame);
                et_noSame = (EditText) itemView.findViewById(R.id.et_noSame);
                et_notApply = (EditText) itemView.findViewById(R.id.et_notApply);
                et_advice = (EditText) itemView.findViewById(R.id.et_advice);
                et_problem = (EditText) itemView.findViewById(R.id.et_problem);
            }
        }


    }

    /**
     * Read-only adapter for each checker's answer to an item: the name, the four counts (greying
     * allSame, halfSame and noSame when zero), the improve and advice texts with copy icons, and
     * photos. It reads only the checker's first item answer and shows zeros when there is none.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        TakePhoto2 takePhoto;
        Activity activity;
        int index;

        public OtherCheckAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            // Each row is labelled with the checker's user name.
            holder.tv_chech_name.setText("来自:" + data.getUserName());
            if (data.getExItemUserModels() != null && data.getExItemUserModels().size() != 0) {


                if (data.getExItemUserModels().get(0).getImprove() != null && !data.getExItemUserModels().get(0).getImprove().equals("")) {
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                } else {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }
                if (data.getExItemUserModels().get(0).getAdvice() != null && !data.getExItemUserModels().get(0).getAdvice().equals("")) {
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                } else {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }

                holder.tv_allSame.setText(data.getExItemUserModels().get(0).getAllSame() + "");
                holder.tv_halfSame.setText(data.getExItemUserModels().get(0).getHalfSame() + "");
                holder.tv_noSame.setText(data.getExItemUserModels().get(0).getNoSame() + "");
                holder.tv_notApply.setText(data.getExItemUserModels().get(0).getNotApply() + "");
                if (data.getExItemUserModels().get(0).getAllSame() == 0) {
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }
                if (data.getExItemUserModels().get(0).getHalfSame() == 0) {
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }
                if (data.getExItemUserModels().get(0).getNoSame() == 0) {
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                } else {
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                }
                // A read-only grid with no handler, filled with each of the checker's photo URLs.
                takePhoto = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null, null, null);
                takePhoto.take2(position, index);
                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                    holder.ll_picture2.setVisibility(View.VISIBLE);

                    for (int i = 0; i < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length; i++) {
                        takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                } else {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                }
            } else {
                // Without an item answer every count reads 0 and both text blocks are hidden.
                holder.tv_allSame.setText("0");
                holder.tv_halfSame.setText("0");
                holder.tv_noSame.setText("0");
                holder.tv_notApply.setText("0");
                holder.ll_tvAdvice.setVisibility(View.GONE);
                holder.ll_tvProblem.setVisibility(View.GONE);
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
            }
            // Each copy icon hands its text view, problem or advice, to CopyButtonLibrary and
            // calls init on it.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), holder.tv_problem);
                    copyButtonLibrary.init();
                }
            });
            holder.iv_edit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), holder.tv_advice);
                    copyButtonLibrary.init();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_chech_name;
            TextView tv_pic_num;
            RecyclerView rvPhoto;
            ImageView iv_edit;
            ImageView iv_edit2;
            TextView tv_allSame;
            TextView tv_halfSame;
            TextView tv_noSame;
            TextView tv_notApply;
            TextView tv_problem;
            TextView tv_advice;
            RelativeLayout ll_tvAdvice;
            RelativeLayout ll_tvProblem;
            LinearLayout ll_picture2;

            public Holder(View itemView) {
                super(itemView);
                tv_chech_name = (TextView) itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = (TextView) itemView.findViewById(R.id.tv_pic_num);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
                iv_edit2= (ImageView) itemView.findViewById(R.id.iv_edit2);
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
     * Sets the whole window's alpha and adds FLAG_DIM_BEHIND. Popups call it with 0.7 when shown
     * and with 1 on dismiss.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Path of the app's external cache directory, or null when Context returns none.
     */
    public String getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null)
            return cacheDir.getPath();
        return null;
    }

    /**
     * Warning popup listing the empty items in str, with two ways to fill them: tv_user sets
     * allSame, and tv_sure sets notApply, to personNum for every item whose four counts are zero.
     * Type 1, from tv_result, then calls save2. Type 2, from tv_choose, only redraws so the user
     * can submit again.
     */
    void PopupWindow5(String str, int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        adess.setText(str + "未填写，是否默认为不适用或完全符合？");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_user = (TextView) contentView.findViewById(R.id.tv_user);
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filling goes through listChild, but the beans are the ones in list, so the JSON
                // built next already carries the filled counts.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getHalfSame() + listChild.get(i).get(j).getNoSame() + listChild.get(i).get(j).getNotApply() == 0) {
                            listChild.get(i).get(j).setAllSame(Integer.parseInt(listChild.get(i).get(j).getPersonNum()));
                        }
                    }
                }
                if (type == 1) {
                    String json = new Gson().toJson(list);
                    save2(json, "1", false);
                }
                // Redraws the modules so the filled counts appear.
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getAllSame() + listChild.get(i).get(j).getHalfSame() + listChild.get(i).get(j).getNoSame() + listChild.get(i).get(j).getNotApply() == 0) {
                            listChild.get(i).get(j).setNotApply(Integer.parseInt(listChild.get(i).get(j).getPersonNum()));
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                if (type == 1) {
                    String json = new Gson().toJson(list);
                    save2(json, "1", false);
                }

                mPopWindow.dismiss();
            }
        });
        // Cancel only closes the popup; the items stay empty.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        // Centred on screen; the dismiss listener below restores full brightness.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Same dimming as setBackgroundAlpha, used by the centred popups.
     */
    private void setBackgroundAlpha2(float f) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = f;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Loads the task's notes from exInfo. It fills the remark box with checkRemark and shows
     * either the return-refusal note or the check-failure note, hiding the note area when neither
     * has text. Only the first exUserModels entry is read.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", exId);
        params.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // getString turns a JSON null into the text null, which is why the values are
                // compared against that string below.
                String checkRemark = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String returnApproveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String checkApproveMessage = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                if (checkRemark != null && !checkRemark.equals("null")) {
                    et_remark.setText(checkRemark);
                } else {
                    et_remark.setText("");
                }
                // The return message takes precedence over the check message.
                if (returnApproveMessage != null && !returnApproveMessage.equals("") && !returnApproveMessage.equals("null")) {
                    tv_beizhu.setText(returnApproveMessage);
                    tv_text.setText("撤回拒绝备注");
                } else if (checkApproveMessage != null && !checkApproveMessage.equals("") && !checkApproveMessage.equals("null")) {
                    tv_text.setText("检查不通过备注");
                    tv_beizhu.setText(checkApproveMessage);
                } else {
                    ll_message.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the effect evaluations with isCollect false, only to show the floating button when
     * there is at least one.
     */
    private void getEvalua0() {
        //获取数据
        showProgressDialog("获取信息中..");
        Map params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exUserId", exUserId + "");
        params.put("userId", Tools.getUserid(activity) + "");
        params.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"),
                        new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                if (listEvaluation == null || listEvaluation.size() == 0) {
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
     * Same request as getEvalua0, used as the submission step after tv_choose. Any evaluation
     * whose flag is 0 and whose status is not 2 opens effWindow. Otherwise, and also when the list
     * is null, the confirm popup follows.
     */
    private void getEvalua() {
        //获取数据
        showProgressDialog("获取信息中..");
        Map params = new HashMap<>();
        params.put("hospitalId", Tools.getHospitalId(activity) + "");
        params.put("exUserId", exUserId + "");
        params.put("userId", Tools.getUserid(activity) + "");
        params.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"),
                        new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                if (listEvaluation != null) {
                    boolean isPass = false;
                    for (int i = 0; i < listEvaluation.size(); i++) {
                        if (listEvaluation.get(i).getImproveEffectEvaluationFlag() == 0 && listEvaluation.get(i).getEffectEvaluationStatus() != 2) {
                            effWindow();
                            isPass = true;
                            break;
                        }
                    }
                    if (!isPass) {
                        PopupWindow();
                    }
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
     * First confirm popup of a submit. Confirming moves on to the copy-send question in
     * PopupWindow8; cancelling stops and restores the screen brightness.
     */
    void PopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有查检项目已答完");
        adess.setText("如未填写完整即点击提交，将没有补录的机会");
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setText("确认提交");
        tv_cancel.setText("我再看看");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPass = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNotApply() + list.get(i).getAllSame() != Integer.parseInt(list.get(i).getPersonNum())) {
                        isPass = true;
                        break;
                    }
                }
                // Moves on to the copy-send question, where the actual submit happens.
                PopupWindow8();
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
    }

    /**
     * Asks whether to copy the submission to anyone. Adding people opens the picker, and the
     * submit then runs from onActivityResult under request 22. Declining submits at once with
     * empty copy-send lists.
     */
    void PopupWindow8() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = (TextView) contentView.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) contentView.findViewById(R.id.tv_popup_tittle);
        // The longer title is used when lineBean's isPass is 2.
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            tv_popup_tittle.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            tv_popup_tittle.setText("是否需要抄送？");
        }
        adess.setVisibility(View.GONE);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setText("添加抄送人");
        tv_cancel.setText("不需要");
        // The picker receives the previous copy-send choice as json.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 5);
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 22);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isImprove is 1 when any item has allSame plus notApply short of personNum;
                // personNum 3 with allSame 2 and halfSame 1 gives 1.
                boolean isPass = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNotApply() + list.get(i).getAllSame() != Integer.parseInt(list.get(i).getPersonNum())) {
                        isPass = true;
                        break;
                    }
                }
                String json = new Gson().toJson(list);
                save(json, "2", isPass, "", "");
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Exit confirmation used by the back button and the back key. One button saves temporarily
     * through save, which finishes the activity on success; the other finishes at once without
     * saving.
     */
    public void returnBackWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) contentView.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) contentView.findViewById(R.id.tv_x);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);

        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        // The activity closes from save's success callback, not here, so a failed save leaves it
        // open.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = new Gson().toJson(list);
                save(json, "1", false, "", "");
                mPopWindow.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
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
     * Warns that the effect evaluation is incomplete. One button stops the submit and opens the
     * evaluation screen, the other continues to the confirm popup, and tv_x only closes the
     * warning.
     */
    public void effWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) contentView.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) contentView.findViewById(R.id.dialogMsg2);
        TextView tv_x = (TextView) contentView.findViewById(R.id.tv_x);
        Button dialog_no = (Button) contentView.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) contentView.findViewById(R.id.dialog_yes);

        dialogMsg1.setText("效果评价（选填）尚未填写完成，");
        dialogMsg2.setText("是否确认提交？");
        dialog_yes.setText("确定提交");
        dialog_no.setText("去填写");

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Submits anyway by going on to the confirm popup.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                PopupWindow();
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
     * The back key shows the exit confirmation instead of closing, and returns false for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Filter menu offering all items, pending items or done items. Each choice is refused while an
     * item is locked, because the lock holds positions in the adapter the choice would replace.
     * Otherwise the choice regroups the items and attaches a new module adapter.
     */
    public void showPopupWindow() {

        final PopupWindow morePopwin = new PopupWindow();
        View morePopView = LayoutInflater.from(this).inflate(R.layout.popupwindow_aggregator, null);
        // 设置PopupWindow的内容View
        morePopwin.setContentView(morePopView);
        // 设置PopupWindow的高
        morePopwin.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的宽
        morePopwin.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow点击外部可关闭
        morePopwin.setOutsideTouchable(true);
        // ColorDrawable reads the int as ARGB, so this background has zero alpha and is
        // transparent.
        morePopwin.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // All items: the full listChild and listMode go back on screen.
        morePopView.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index + 1) + "的查检项");
                } else {
                    tv_choose2.setText("全部检查项");
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                    morePopwin.dismiss();
                }
            }
        });
        morePopView.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index + 1) + "的查检项");
                } else {
                    tv_choose2.setText("未汇总");
                    filterList = new ArrayList<>();
                    listFilterMode = new ArrayList<>();
                    listFilterChild = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Pending means the counts do not sum to personNum, or allSame plus
                        // notApply falls short with no problem text, or the item is kept with
                        // hasSave. personNum 4 with allSame 2, halfSame 2 and no advice counts as
                        // pending.
                        if (list.get(i).getAllSame() + list.get(i).getHalfSame() + list.get(i).getNoSame() + list.get(i).getNotApply() != Integer.parseInt(list.get(i).getPersonNum()) ||
                                list.get(i).getAllSame() + list.get(i).getNotApply() != Integer.parseInt(list.get(i).getPersonNum()) && (list.get(i).getAdvice() == null || list.get(i).getAdvice().equals("")) || list.get(i).getHasSave()) {
                            filterList.add(list.get(i));
                        }
                    }
                    // An empty result still installs an empty adapter after the toast.
                    if (filterList.size() == 0) {
                        showToast("暂无数据");
                    }
                    // Grouped by model as in getData, but into the filter lists, so listChild
                    // stays intact.
                    for (int i = 0; i < filterList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < listFilterMode.size(); j++) {
                            if (listFilterMode.get(j).getModel().equals(filterList.get(i).getModel())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(filterList.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listFilterMode.add(selfOneBean);
                        }
                    }
                    for (int i = 0; i < listFilterMode.size(); i++) {
                        List<SelfTastBean> list2 = new ArrayList<>();
                        for (int j = 0; j < filterList.size(); j++) {
                            if (listFilterMode.get(i).getModel().equals(filterList.get(j).getModel())) {
                                list2.add(filterList.get(j));
                            }
                        }
                        listFilterChild.add(list2);
                    }
                    checkOneAdapt = new CheckOneAdapt(listFilterChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listFilterMode);
                    morePopwin.dismiss();
                }

            }
        });
        morePopView.findViewById(R.id.tv_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childIndex != -1 && fatherIndex != -1) {
                    int index = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        index = index + checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (index + 1) + "的查检项");
                } else {
                    tv_choose2.setText("已汇总");
                    filterList = new ArrayList<>();
                    listFilterMode = new ArrayList<>();
                    listFilterChild = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Done is the exact negation of the pending test, so every item falls
                        // under exactly one of the two filters.
                        if (list.get(i).getAllSame() + list.get(i).getHalfSame() + list.get(i).getNoSame() + list.get(i).getNotApply() == Integer.parseInt(list.get(i).getPersonNum()) &&
                                (list.get(i).getAllSame() + list.get(i).getNotApply() == Integer.parseInt(list.get(i).getPersonNum()) || list.get(i).getAdvice() != null && !list.get(i).getAdvice().equals("")) && !list.get(i).getHasSave()) {
                            filterList.add(list.get(i));
                        }
                    }

                    if (filterList.size() == 0) {
                        showToast("暂无数据");
                    }
                    for (int i = 0; i < filterList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < listFilterMode.size(); j++) {
                            if (listFilterMode.get(j).getModel().equals(filterList.get(i).getModel())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(filterList.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listFilterMode.add(selfOneBean);
                        }
                    }
                    for (int i = 0; i < listFilterMode.size(); i++) {
                        List<SelfTastBean> list2 = new ArrayList<>();
                        for (int j = 0; j < filterList.size(); j++) {
                            if (listFilterMode.get(i).getModel().equals(filterList.get(j).getModel())) {
                                list2.add(filterList.get(j));
                            }
                        }
                        listFilterChild.add(list2);
                    }
                    checkOneAdapt = new CheckOneAdapt(listFilterChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listFilterMode);
                    morePopwin.dismiss();
                }

            }
        });
        // The menu opens below the filter row.
        morePopwin.showAsDropDown(ll_choose);

    }
}
