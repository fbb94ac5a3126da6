/*
 * Lets a group member fill in, save and submit their part of a multi-person check, and lets the
 * collector view every member's results and summarize them. Items are grouped by module, and each
 * item has four counts. init reads the intent and starts getEvalua0, getData and getAllPeople
 * independently. The nested adapters edit SelfTastBean objects in place, and listMy, listChildMy
 * and listChild share those objects, so save serialises listMy to send the edits. fatherIndex and
 * childIndex mark the one item open for editing, and most actions wait until it is closed.
 * Submitting runs the tv_submit checks, then getEvalua, then an optional fill-in prompt, then
 * save.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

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

/**
 * The activity field and the showToast, showProgressDialog, dismissProgressDialog, getGroup and
 * clearRed members used below are not declared here and come from AActivity; setlayout and init
 * are the overrides that build this screen.
 */
public class GroupMemberCheckStructureActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_summit)
    TextView tv_summit;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Header rows of basic information, drawn by selfHeaderAdapt once getData has returned
     * checkBasicModels in mine mode.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.iv_xiala)
    ImageView iv_xiala;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    /**
     * Lists the fellow checkers and their status, filled by getAllPeople through selfGroupAdapt.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * One-time usage guide over the item list; it stays hidden once Tools.getKnow returns "1", the
     * value the tv_know handler stores under the key know.
     */
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    /**
     * Its text doubles as the mode switch read by the ll_window handler: it names the view now on
     * screen, and the handler compares it to decide which mode to switch to.
     */
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    /**
     * Module list driven by checkOneAdapt; each module row nests its own list of items.
     */
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.ll_window)
    LinearLayout ll_window;
    /**
     * Opens the evaluation screen; getEvalua0 shows it only when the evaluation list is non-empty,
     * and the all-members view hides it again.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_save2)
    TextView tv_save2;
    @BindView(R.id.ll_grade)
    LinearLayout ll_grade;
    /**
     * Remark text sent as message by save and save2; getData fills it from result.remarks in mine
     * mode.
     */
    @BindView(R.id.et_remake)
    TextView et_remake;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    /**
     * Shows how many items the user has across all modules, set by getData, for example 12 items
     * gives 共12项.
     */
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    /**
     * Row showing the improver's name; init hides it when the intent carries no improverUserId.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Module adapter for myRecycleView, recreated whenever the grouping is rebuilt; the photo
     * handler and UploadVideo call notifyItemChanged on it with a module index, so its rows must
     * line up with listChild.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Item adapter of the module row bound most recently; CheckOneAdapt.onBind overwrites it on
     * every module bind, so it does not point at any fixed module.
     */
    CheckTwoAdapt checkTwoAdapt;
    @BindView(R.id.type_4)
    TextView type_4;
    @BindView(R.id.ll_remake)
    LinearLayout ll_remake;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_me)
    RelativeLayout ll_me;
    @BindView(R.id.tv_circulation)
    TextView tv_circulation;
    @BindView(R.id.tv_circulation2)
    TextView tv_circulation2;
    @BindView(R.id.ll_search2)
    LinearLayout ll_search2;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;

    /**
     * Receives photo-delete messages from the TakePhoto2 instances created in CheckTwoAdapt and
     * removes the chosen entry from the item's two parallel comma lists.
     */
    Handler handler;
    /**
     * Header adapter: SelfHeaderAdapt2 for a collector who is not among the allowed users,
     * SelfHeaderAdapt otherwise, and a fresh SelfHeaderAdapt after onActivityResult changes a
     * header value.
     */
    BaseRecyclerAdapter selfHeaderAdapt;
    /**
     * Check id from the exId extra; the all-members query sends it as exId when it is non-null.
     */
    String exId = "";
    /**
     * Id of this member's assignment from the intent; it keys getData, getAllPeople, both
     * evaluation queries, urging, forwarding, revoking and the trail screen.
     */
    String exUserId = "";
    /**
     * 1 shows and edits the current user's own items, 0 shows every member's results read-only;
     * getData and CheckOneAdapt branch on it, and several click handlers change it.
     */
    int onlyMine = 1;
    /**
     * Check type from the type extra, defaulting to -1 here, sent as exType by getData and
     * forwarded to the trail screen.
     */
    int type;
    /**
     * Member list adapter, built editable only in the statuses that allow submitting; see init.
     */
    SelfGroupAdapt2 selfGroupAdapt;
    /**
     * Assignment details parsed from the json extra; its collector id and its comma-separated
     * allowed user ids decide which controls the current user sees.
     */
    SelfLineBean lineBean;
    /**
     * Members returned by getAllPeople; it stays null until that request succeeds, which
     * tv_summary checks before reading it.
     */
    List<GroupCheckBean> groupCheckBeen;
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Users picked for copy-sending through request 22; their ids and nicknames are joined into
     * comma lists for save.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Effect-evaluation entries loaded by getEvalua0 or getEvalua; getEvalua scans them for
     * unfinished entries before letting a submit continue.
     */
    List<SelfTastBean> listEvaluation = new ArrayList<>();

    /**
     * Items of the view now on screen, grouped by module in listMode order. In mine mode it holds
     * the same inner lists as listChildMy; in all-members mode it holds the groups built from
     * listAll. The handler, UploadVideo and the global numbering in the adapters index into it, so
     * module i here must be row i of checkOneAdapt.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * One SelfOneBean per distinct module name, in first-seen order, carrying the expanded flag;
     * it is the data list of checkOneAdapt.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Basic-information header rows from getData; each needs a non-empty basicValue before
     * submitting, and save and save2 send them as extraBasicData.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();
    /**
     * Improver held as a one-element list, or null when none is set; save sends its id and
     * nickname only when it is non-null.
     */
    List<HospitalUserBean> selectList6;
    /**
     * Set to true once getAllPeople finds the current user with status 2; from then on, back and
     * ll_back close the screen without the save-draft prompt.
     */
    Boolean isUp = false;

    /**
     * Module index of the item open for editing in CheckTwoAdapt, or -1 when none is open.
     * Together with childIndex it locks the screen to that item: saving, searching, submitting,
     * collapsing its module and opening other items are refused until that item's tv_save or
     * tv_sure resets both to -1.
     */
    int fatherIndex = -1;
    /**
     * Index, within module fatherIndex, of the item open for editing, or -1.
     */
    int childIndex = -1;
    //全部
    List<SelfTastBean> listAll = new ArrayList<>();
    List<List<SelfTastBean>> listChildAll = new ArrayList<>();
    //我的
    List<SelfTastBean> listMy = new ArrayList<>();
    /**
     * listMy holds the current user's items as parsed. listChildMy groups those same objects by
     * module, so edits made through the adapters show up in listMy when save serialises it.
     */
    List<List<SelfTastBean>> listChildMy = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reads type with a default of 0 here, while init uses -1; clearRed runs on every resume,
        // not only the first one.
        int sType = getIntent().getIntExtra("type", 0);
        clearRed(getIntent().getStringExtra("exUserId"), sType + "");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_more_check_structure;
    }

    /**
     * Parses the intent, chooses adapters and visible controls by the user's role and the status
     * extra, and wires the photo-delete handler, then starts the three loading requests. The
     * status extra must be present, because it is compared with equals.
     */
    @Override
    public void init() {
        // The json extra must hold a SelfLineBean, since the role checks that follow dereference
        // it directly.
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        // The current user is the collector, so the summary action shows; whether they may also
        // fill in items depends on the allowed list.
        if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
            tv_summary.setVisibility(View.VISIBLE);
            // allowUserIds is split on commas and matched by whole entries, so for "12,34" user 34
            // matches and user 3 does not.
            if (Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
            } else {
                // A collector outside the allowed list only views: the read-only header adapter is
                // used, and the draft, forward, remark, start, bottom-bar and search controls are
                // hidden.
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
            // Any other member fills in their own items and gets no summary action.
            selfHeaderAdapt = new SelfHeaderAdapt(activity);
            tv_summary.setVisibility(View.GONE);
        }
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        // Submit shows when the status is 1, or 12 while term collection has not started, and the
        // line bean's submit status is true.
        if ((getIntent().getStringExtra("status").equals("1") || (getIntent().getStringExtra("status").equals("12") && !lineBean.isTermCollectIsStart())) && lineBean.isSubmitStatus()) {
            tv_summit.setVisibility(View.VISIBLE);
        }
        // This condition negates the status part of the submit rule, so the member adapter gets
        // true exactly for status 1, or for 12 before term collection starts.
        if (!getIntent().getStringExtra("status").equals("1") && (!getIntent().getStringExtra("status").equals("12") || lineBean.isTermCollectIsStart())) {
            selfGroupAdapt = new SelfGroupAdapt2(activity, false);

        } else {
            selfGroupAdapt = new SelfGroupAdapt2(activity, true);
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfGroupAdapt);
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        // Defaults to -1 when the extra is absent; this is the value getData sends as exType.
        type = getIntent().getIntExtra("type", -1);
        // 删除图片：msg.what为模块下标，arg1为查检项下标，arg2为图片下标
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The two lists are parallel: entry k of photosUrl is the address of the file
                // whose id is entry k of photos.
                String[] photos = listChild.get(msg.what).get(msg.arg1).getPhotosUrl().split(",");
                String[] pid = listChild.get(msg.what).get(msg.arg1).getPhotos().split(",");
                String str = "";
                String str2 = "";
                // Rebuilds both lists without index arg2: for "u0,u1,u2" and "p0,p1,p2" with arg2
                // = 1 the result is "u0,u2" and "p0,p2". Whether str2 is empty decides whether a
                // comma is needed, for both lists.
                for (int i = 0; i < photos.length; i++) {

                    if (i != msg.arg2) {
                        if ("".equals(str2)) {
                            str2 = photos[i];
                            str = pid[i];
                        } else {
                            str2 = str2 + "," + photos[i];
                            str = str + "," + pid[i];
                        }
                    }

                }
                listChild.get(msg.what).get(msg.arg1).setPhotos(str);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(str2);
                // Rebinds the whole module row msg.what, which builds a new item adapter from
                // listChild and so redraws the pictures.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
        // Hands the header views, the status extra, isMyWork, the line bean and type to the
        // inherited getGroup.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // An improver named in the intent becomes the one-element selectList6; otherwise the
        // progress text is cleared and, just below, its row is hidden.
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
        // The three requests run independently and may finish in any order; getData starts in mine
        // mode because onlyMine is 1.
        getEvalua0();
        getData();
        getAllPeople();
    }

    /**
     * Dispatches every bound click. Several branches refuse to act while an item is open for
     * editing, that is while fatherIndex and childIndex are not -1.
     */
    @OnClick({R.id.tv_revoke, R.id.circle_button, R.id.ll_back, R.id.tv_r, R.id.tv_save2, R.id.tv_circulation2, R.id.tv_circulation, R.id.tv_submit, R.id.ll_xia, R.id.tv_search, R.id.ll_window, R.id.tv_clear, R.id.tv_save, R.id.tv_know, R.id.tv_basic_message, R.id.tv_checklist, R.id.tv_summary, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_button:
                // Ignores a second tap in quick succession, so the evaluation screen is not opened
                // twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Opens the effect-evaluation screen for this assignment with isCollect false.
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, EvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_back:
                // Before the member has submitted (isUp false), leaving asks whether to save a
                // draft first.
                if (!isUp) {
                    returnBackWindow();
                } else {
                    finish();
                }
                break;
            case R.id.tv_start:
                // Switches to the item list like the checklist tab below, but without that tab's
                // allowed-user check and reload.
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                // Shows the guide until the user has dismissed it once with tv_know.
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_search:
                // An empty or blank keyword stops here with a toast.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                // Converts the open item's position to the global number shown in the list: with
                // modules of 4 and 3 items and the open item at index 1 of module 1, a = 1 + 4 =
                // 5, and the toast names number 6 in module 2.
                if (childIndex != -1 && fatherIndex != -1) {
                    int a = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        a = a + listChildMy.get(i).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中序号为" + (a + 1) + "的查检项");
                    return;
                }
                Intent intent1 = new Intent();
                // The search screen receives all of the user's items and the keyword; its
                // RESULT_OK for request 56 merges the edited items back by id.
                intent1.putExtra("json", new Gson().toJson(listMy));
                intent1.putExtra("serach", et_search.getText().toString().trim().trim());
                intent1.setClass(this, SelfCheckStructureSearchActivity.class);
                startActivityForResult(intent1, 56);
                break;
            case R.id.tv_r:
                // Opens CheckBeiZhuActivity with the assignment and check ids, type, sender and
                // improving department taken from this screen's intent.
                Intent intent2 = new Intent();
                intent2.putExtra("exUserId", exUserId);
                intent2.putExtra("type", type);
                intent2.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent2.putExtra("exId", exId);
                intent2.putExtra("isMoreCheck", true);
                intent2.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent2.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent2);
                break;

            case R.id.tv_submit:
                // Every header row needs a basicValue; a null or empty one stops the submit.
                for (int i = 0; checkBasicModels != null && i < checkBasicModels.size(); i++) {
                    if (checkBasicModels.get(i).getBasicValue() == null || checkBasicModels.get(i).getBasicValue().equals("")) {
                        showToast("请将基本信息页面的表头填写完整");
                        return;
                    }

                }
                // An item still open for editing blocks submitting until it is confirmed or
                // parked.
                if (childIndex != -1 && fatherIndex != -1) {
                    int a = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        a = a + listChildMy.get(i).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (a + 1) + "的查检项");
                    return;
                }
                for (int i = 0; i < listChildMy.size(); i++) {
                    for (int j = 0; j < listChildMy.get(i).size(); j++) {
                        // An item with all four counts at zero is skipped here; getEvalua later
                        // lists such items and offers to fill them.
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) == 0) {
                            continue;
                        }
                        // Otherwise the four counts must add up to personNum. For personNum 5 with
                        // counts 3, 1, 0 and 0 the sum is 4, so the submit stops and names that
                        // item's global number.
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) != Integer.parseInt(listChildMy.get(i).get(j).getPersonNum())) {
                            int a = j + 1;
                            for (int k = 0; k < i; k++) {
                                a = a + listChildMy.get(k).size();
                            }
                            showToast("模块" + (i + 1) + "中序号为" + a + "的查检项为评价例数与总例数不一致，请检查");
                            return;
                        } else {
                            // When some cases are half or not compliant (allSame + notApply below
                            // personNum), the current-problem text, stored as advice, is required.
                            if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getNotApply()) != Integer.parseInt(listChildMy.get(i).get(j).getPersonNum())) {
                                if (listChildMy.get(i).get(j).getAdvice() == null || listChildMy.get(i).get(j).getAdvice().equals("")) {
                                    int a = j + 1;
                                    for (int k = 0; k < i; k++) {
                                        a = a + listChildMy.get(k).size();
                                    }
                                    showToast("模块" + (i + 1) + "中序号为" + a + "的查检项当前问题未填写，请检查");
                                    return;
                                }
                            }

                        }

                    }
                }
                // Passing every check continues in getEvalua, which decides which confirmation to
                // show.
                getEvalua();
                break;
            case R.id.ll_xia:
                // Toggles the header hint and swaps the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            case R.id.tv_basic_message:
                // Switches to the basic-information tab and hides the item list, its bottom bar
                // and the guide.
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
            case R.id.tv_checklist:
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }

                // A user not among the allowed ids cannot fill in items, so the list is reloaded
                // in all-members mode.
                if (!Arrays.asList(lineBean.getAllowUserIds().split(",")).contains(Tools.getUserid(activity))) {
                    onlyMine = 0;
                    getData();
                }

                // In all-members mode the grading bar, the evaluation button and the bottom bar
                // are hidden.
                if (onlyMine == 0) {
                    ll_grade.setVisibility(View.GONE);
                    circle_button.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_know:
                // Stores the guide-dismissed flag that Tools.getKnow reads, so the guide stays
                // hidden on later visits.
                MySharedPreference.save("know", "1", activity);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.ll_window:
                // Toggles between mine and all-members. Switching to all reloads from the server;
                // switching back rebuilds the view from listChildMy without a request, so edits
                // not yet saved in mine mode are kept.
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
                    listMode.clear();
                    // Each inner list is non-empty because it was grouped under an existing
                    // listMode entry, so get(0) gives that module's name.
                    for (List<SelfTastBean> items : listChildMy) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(items.get(0).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                    checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                    // listChild must hold the mine groups again, because the adapters, the handler
                    // and the uploads index into it.
                    listChild.clear();
                    listChild.addAll(listChildMy);
                    ll2.setVisibility(View.VISIBLE);
                    ll_grade.setVisibility(View.VISIBLE);
                    circle_button.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_save:
                // Saving a draft also waits until the open item is confirmed or parked.
                if (childIndex != -1 && fatherIndex != -1) {
                    int a = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        a = a + listChildMy.get(i).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (a + 1) + "的查检项");
                    return;
                }
                // Draft save with code "1": save sends isCommit 0 and closes the screen when the
                // server accepts.
                save(new Gson().toJson(listMy), "1", false, "", "");
                break;
            case R.id.tv_save2:
                if (childIndex != -1 && fatherIndex != -1) {
                    int a = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        a = a + listChildMy.get(i).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (a + 1) + "的查检项");
                    return;
                }
                // Same draft save as tv_save, from the second button.
                save(new Gson().toJson(listMy), "1", false, "", "");
                break;
            case R.id.tv_revoke:
                // Asks for a revoke reason in a dialog; returnBack then sends it.
                inputWindow();
                break;
            case R.id.tv_summary:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Until getAllPeople has filled the member list there is nothing to summarize from.
                if (groupCheckBeen == null) {
                    return;
                }
                // Collects the names of members whose status is 0 or 1, joined with commas; an
                // empty result means everyone has submitted, which changes the dialog that
                // PopupWindow shows.
                String str = "";
                for (int i = 0; i < groupCheckBeen.size(); i++) {
                    if (groupCheckBeen.get(i).getStatus() == 0 || groupCheckBeen.get(i).getStatus() == 1) {
                        if (str.equals("")) {
                            str = groupCheckBeen.get(i).getUserName();
                        } else {
                            str = str + "," + groupCheckBeen.get(i).getUserName();
                        }
                    }
                }
                PopupWindow(str);
                break;
            case R.id.tv_circulation2:
                // Forwarding screen; its RESULT_OK for request 11 closes this screen as well.
                Intent intent6 = new Intent();
                intent6.setClass(this, TransmitActivity2.class);
                intent6.putExtra("exUserId", exUserId);
                startActivityForResult(intent6, 11);
                break;
            case R.id.tv_circulation:
                //传阅
                Intent intent5 = new Intent();
                intent5.setClass(this, TransmitActivity2.class);
                intent5.putExtra("exUserId", exUserId);
                startActivityForResult(intent5, 11);
                break;
        }
    }

    // 保存
    private void save(String json, String isCommit, boolean isImprove, String sendUserId, String sendUserName) {
        // Posts the user's items (json), the header values, the remark and the improver to
        // exupdatePoint. Code "1" is a draft, "2" a member submit, and "3" and "4" a normal and a
        // forced summary, which also set improveReview to 2. Every success closes the screen, and
        // any code other than "1" also sets RESULT_OK for the caller.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", json);
        map.put("copySendUserIds", sendUserId);
        map.put("copySendUserNames", sendUserName);
        // improveReview is 2 for the summary codes 3 and 4, and 1 for every other code.
        if (isCommit.equals("4") || isCommit.equals("3")) {
            map.put("improveReview", 2 + "");
        } else {
            map.put("improveReview", 1 + "");

        }
        map.put("message", et_remake.getText().toString().trim());
        // The status extra is sent back unchanged.
        map.put("status", getIntent().getStringExtra("status"));
        if (selectList6 != null) {
            map.put("improverUserId", selectList6.get(0).getId());
            map.put("improverUserName", selectList6.get(0).getNickname());
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        // The wire flag is inverted from the argument: draft "1" sends isCommit 0, and every other
        // code sends 1.
        if (isCommit.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        // Sends whole CheckBasicModels objects, while save2 sends only each row's id and value.
        map.put("extraBasicData", new Gson().toJson(checkBasicModels));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                if (isCommit.equals("1")) {
                    showToast("暂存成功");
                    // A draft finishes without setting a result.
                    finish();
                } else {
                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }
        });
    }

    //弹框保存
    private void save2(String json, String isCommit, boolean isImprove) {
        // Draft save used after the fill-in prompt. The copy-send lists are empty, improveReview
        // is 1 and the improver comes straight from the intent. On success it opens
        // CheckResultActivity instead of closing this screen.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", json);
        map.put("copySendUserIds", "");
        map.put("copySendUserNames", "");
        map.put("improveReview", 1 + "");
        map.put("message", et_remake.getText().toString().trim());
        map.put("status", getIntent().getStringExtra("status"));
        // Both improver extras must be present for either of them to be sent.
        if (getIntent().getStringExtra("improverUserId") != null && getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        if (isCommit.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        List<Map<String, Object>> b = new ArrayList<>();
        // Reduces each header row to its numeric id and value; every id must be an integer string,
        // since Integer.parseInt throws otherwise.
        for (int i = 0; i < checkBasicModels.size(); i++) {
            Map<String, Object> x = new HashMap<>();
            x.put("id", Integer.parseInt(checkBasicModels.get(i).getId()));
            x.put("basicValue", checkBasicModels.get(i).getBasicValue());
            b.add(x);
        }
        map.put("extraBasicData", new Gson().toJson(b));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Opens the result page for this assignment and type; this screen stays on the
                // back stack.
                Intent in = new Intent();
                in.setClass(GroupMemberCheckStructureActivity.this, CheckResultActivity.class);
                in.putExtra("type", getIntent().getIntExtra("type", 0));
                in.putExtra("exUserId", getIntent().getStringExtra("exUserId"));
                startActivity(in);
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }
        });
    }

    /**
     * Loads the items for the current mode from termCheckList and, on success, rebuilds listMode,
     * the module grouping and checkOneAdapt. Mine mode also refreshes the remark, the header rows,
     * listMy and the item count; all-members mode fills only listAll and listChild. Edits not yet
     * saved are replaced by the server copy.
     */
    private void getData() {

        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        String url;
        // onlyMine 1 fetches the current user's own items (isCollect false). onlyMine 0 fetches every
        // member's results for the check (isCollect true, scoped by exId when present). Both use
        // the same endpoint.
        if (onlyMine == 1) {
            // Mine mode scopes the query by hospital, type, user and assignment, and shows the
            // search bar.
            map.put("hospitalId", Tools.getHospitalId(activity) + "");
            map.put("exType", type + "");
            map.put("userId", Tools.getUserid(activity));
            map.put("exUserId", exUserId + "");
            map.put("isCollect", "false");
            map.put("userId", Tools.getUserid(activity) + "");
            ll_search2.setVisibility(View.VISIBLE);
            url = RequestApi.termCheckList;
        } else {
            ll_search2.setVisibility(View.GONE);
            map.put("hospitalId", Tools.getHospitalId(activity) + "");
            map.put("exType", type + "");
            // exId is added only when non-null, so an intent without it queries by assignment
            // alone.
            if (exId != null) {
                map.put("exId", exId + "");
            }
            map.put("exUserId", exUserId + "");
            map.put("isCollect", "true");
            url = RequestApi.termCheckList;
        }
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                listMode.clear();
                listChild.clear();
                if (onlyMine == 0) {
                    // Each SelfTastBean here is one item, and its getExUserTermModels holds one
                    // entry per member.
                    listAll = new Gson().fromJson(json.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());
                    for (int i = 0; i < listAll.size(); i++) {
                        for (int j = 0; j < listAll.get(i).getExUserTermModels().size(); j++) {
                            // Drops members that have no result for the item; j steps back after
                            // each removal, so the entry that shifted into slot j is still
                            // checked.
                            if (listAll.get(i).getExUserTermModels().get(j).getExItemUserModels() == null || listAll.get(i).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                                listAll.get(i).getExUserTermModels().remove(j);
                                j--;
                            }

                        }
                    }

                    // Collects distinct module names in first-seen order, so items with models A,
                    // B, A give listMode [A, B].
                    for (int i = 0; i < listAll.size(); i++) {
                        boolean isMy = false;
                        for (int k = 0; k < listMode.size(); k++) {
                            if (listMode.get(k).getModel().equals(listAll.get(i).getModel())) {
                                isMy = true;
                                break;
                            }
                        }
                        if (!isMy) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(listAll.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }

                    // Groups items under their module: for the order A, B, A the groups are
                    // [item0, item2] and [item1], so numbering follows the grouped order rather
                    // than the server order.
                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> a = new ArrayList<>();
                        for (int j = 0; j < listAll.size(); j++) {
                            if (listMode.get(i).getModel().equals(listAll.get(j).getModel())) {
                                a.add(listAll.get(j));
                            }
                        }
                        listChild.add(a);
                    }
                    // A new module adapter is needed because it keeps the list it is given.
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                } else {
                    listChildMy.clear();
                    listMy.clear();
                    // org.json returns the text "null" from getString for a JSON null, and that
                    // text is shown as an empty remark.
                    String remarks = json.getJSONObject("result").getString("remarks");
                    if (remarks == null || remarks.equals("null")) {
                        et_remake.setText("");
                    } else {
                        et_remake.setText(remarks);

                    }
                    checkBasicModels = new Gson().fromJson(json.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModels>>() {
                    }.getType());
                    // With no header rows the header section is hidden entirely.
                    if (checkBasicModels == null || checkBasicModels.size() == 0) {
                        ll_header.setVisibility(View.GONE);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModels);
                    }
                    // Replaces listMy with new objects; the earlier groups still point at the old
                    // ones, which is why listChildMy is rebuilt below.
                    listMy = new Gson().fromJson(json.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                    }.getType());
                    // The count covers all of the user's items across modules.
                    tv_sum.setText("共" + listMy.size() + "项");
                    for (int i = 0; i < listMy.size(); i++) {
                        boolean isMy = false;
                        for (int k = 0; k < listMode.size(); k++) {
                            if (listMode.get(k).getModel().equals(listMy.get(i).getModel())) {
                                isMy = true;
                                break;
                            }
                        }
                        if (!isMy) {
                            SelfOneBean selfOneBean = new SelfOneBean();
                            selfOneBean.setModel(listMy.get(i).getModel());
                            selfOneBean.setOpen(true);
                            listMode.add(selfOneBean);
                        }
                    }

                    for (int i = 0; i < listMode.size(); i++) {
                        List<SelfTastBean> a = new ArrayList<>();
                        for (int j = 0; j < listMy.size(); j++) {
                            if (listMode.get(i).getModel().equals(listMy.get(j).getModel())) {
                                a.add(listMy.get(j));
                            }
                        }
                        listChildMy.add(a);
                    }
                    // listChild gets the same inner lists, so edits made in the adapters reach
                    // listMy through shared objects.
                    checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                    listChild.addAll(listChildMy);
                }
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }
        });
    }

    //获取全部查检人
    private void getAllPeople() {

        // Loads every checker of this assignment with their status, then adjusts the save, forward
        // and summary controls for the current user and fills the member list. No progress dialog
        // is shown for this request.
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("exUserId", exUserId + "");
        String url = RequestApi.checkUserList;
        MyHttpUtils.post(activity, url, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // groupCheckBeen stays null until this response arrives, which tv_summary relies
                // on.
                groupCheckBeen = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                groupCheckBeen = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<GroupCheckBean>>() {
                }.getType());
                for (int i = 0; i < groupCheckBeen.size(); i++) {
                    // Only the current user's own entry changes the controls.
                    if (groupCheckBeen.get(i).getUserId().equals(Tools.getUserid(activity))) {
                        // Status 2 marks this member as already submitted: the draft and forward
                        // buttons hide, and leaving no longer prompts.
                        if (groupCheckBeen.get(i).getStatus() == 2) {
                            isUp = true;
                            tv_save.setVisibility(View.GONE);
                            tv_save2.setVisibility(View.GONE);
                            tv_circulation.setVisibility(View.GONE);
                            tv_circulation2.setVisibility(View.GONE);
                        } else if (Tools.getUserid(activity).equals(lineBean.getCollectUserId())) {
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
                            // A member who is not the collector never gets the summary action.
                            tv_summary.setVisibility(View.GONE);
                        }
                    }
                }
                // The member list is filled even when the current user does not appear in the
                // response.
                selfGroupAdapt.setDatas(groupCheckBeen);
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }
        });
    }

    //弹框
    void PopupWindow(String str) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Builds the summary dialog. With outstanding members (str non-empty) it offers to urge
        // them or to force the summary with save code 4; when everyone has submitted it confirms
        // the summary with code 3 or cancels.
        View view = inflater.inflate(R.layout.popupwindow_sure_dialog4, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        TextView dialogMsg1 = (TextView) view.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) view.findViewById(R.id.dialogMsg2);
        TextView tv_x = view.findViewById(R.id.tv_x);
        dialogMsg2.setVisibility(View.GONE);
        dialogMsg1.setTextColor(getResources().getColor(R.color.tv_3));
        // str holds the comma-joined names of members who have not submitted.
        if (!str.equals("")) {
            dialogMsg1.setText(str + "尚未提交，确认汇总检查表？");
            dialog_yes.setText("催办");
            dialog_no.setText("强制汇总");
            dialog_yes.setTextColor(getResources().getColor(R.color.red));
            dialog_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Urging sends exUserId to promptEx and leaves the summary undone.
                    promptEx();
                    mPopWindow.dismiss();
                }
            });

            dialog_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isEdit becomes true when any item's point is missing or differs from
                    // personNum, skipping items whose notApply is -1. Point "4" with personNum "5"
                    // sets it; the null and empty tests come first, so parseDouble only sees
                    // filled points.
                    boolean isEdit = false;
                    for (int i = 0; i < listMy.size(); i++) {
                        if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum())) && listMy.get(i).getNotApply() != -1) {
                            isEdit = true;
                            break;
                        }
                    }

                    String json = new Gson().toJson(listMy);
                    // Forced summary: code 4 sends improveReview 2 and isCommit 1.
                    save(json, "4", isEdit, "", "");
                    mPopWindow.dismiss();
                }
            });
        } else {

            dialog_yes.setText("确认汇总");
            dialog_no.setText("取消");
            dialog_no.setTextColor(getResources().getColor(R.color.tv_3));
            dialogMsg1.setText("检查人已全部提交，是否确认汇总检查表？");
            dialog_yes.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    boolean isEdit = false;
                    for (int i = 0; i < listMy.size(); i++) {
                        if ((listMy.get(i).getPoint() == null || listMy.get(i).getPoint().equals("") || Double.parseDouble(listMy.get(i).getPoint()) != Double.parseDouble(listMy.get(i).getPersonNum())) && listMy.get(i).getNotApply() != -1) {
                            isEdit = true;
                            break;
                        }
                    }

                    String json = new Gson().toJson(listMy);
                    // Normal summary with code 3; otherwise it works like the forced one.
                    save(json, "3", isEdit, "", "");
                    mPopWindow.dismiss();
                }
            });


            dialog_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });
        }


        // In both variants the close icon dismisses the dialog without any action.
        tv_x.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        //获取屏幕背景  除了popupWindow外背景变暗
        setBackgroundAlpha(0.7f);
        // Dismissing by any path restores the full window opacity set to 0.7 just above.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //上传附件并追加到对应查检项
    void UploadVideo(String path, final int a, final int c) {
        // Uploads a picked or captured file through uploadDoc and appends the returned address and
        // id to item a of module c in listChild. The extension tests are overwritten by the next
        // step whenever the path splits into at least one segment, so the upload name is normally
        // the file name itself.
        String str;
        if (path.contains(".doc")) {
            str = ".doc";
        } else if (path.contains(".txt")) {
            str = ".txt";
        } else if (path.contains(".mp3")) {
            str = ".mp3";
        } else if (path.contains(".ppt")) {
            str = ".ppt";
        } else if (path.contains(".xls")) {
            str = ".xls";
        } else if (path.contains(".pdf")) {
            str = ".pdf";
        } else if (path.contains(".jpg")) {
            str = ".jpg";
        } else if (path.contains(".png")) {
            str = ".png";
        } else {
            str = "";
        }

        try {
            // The upload name is the last path segment: /sdcard/x/b.jpg gives b.jpg.
            String[] path2 = path.split("/");
            str = path2[path2.length - 1];
        } catch (Exception e) {
            str = "tee" + str;
        }

        // The request is asynchronous and c and a are read again in the callback, so they must
        // still address the same item when it returns.
        Request.RequestFile(RequestApi.uploadDoc, path, str, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 0 changes the item; other statuses and parse errors leave it as
                    // it was.
                    if (jsonObject.getInt("status") == 0) {
                        String flag;
                        String flag2;
                        // An item with no photos starts both lists with the new entry; otherwise
                        // the new address and id are appended after commas, which keeps the two
                        // lists parallel.
                        if (listChild.get(c).get(a).getPhotos() == null || "".equals(listChild.get(c).get(a).getPhotos())) {
                            flag = jsonObject.getJSONObject("result").getString("docUrl");
                            flag2 = jsonObject.getJSONObject("result").getString("id");
                        } else {
                            flag = listChild.get(c).get(a).getPhotosUrl() + "," + jsonObject.getJSONObject("result").getString("docUrl");
                            flag2 = listChild.get(c).get(a).getPhotos() + "," + jsonObject.getJSONObject("result").getString("id");
                        }
                        listChild.get(c).get(a).setPhotosUrl(flag);
                        listChild.get(c).get(a).setPhotos(flag2);
                        // Rebinds module row c so the new picture appears.
                        checkOneAdapt.notifyItemChanged(c);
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

    //输入撤回原因
    public void inputWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Shows a revoke-reason dialog; a blank reason only shows a toast, and a filled one is
        // sent by returnBack before the dialog closes.
        View view = inflater.inflate(R.layout.popupwindow_sure_edit, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView text = (TextView) view.findViewById(R.id.text);
        Button bt_yes = (Button) view.findViewById(R.id.bt_yes);
        Button bt_no = (Button) view.findViewById(R.id.bt_no);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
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
                // The reason is trimmed, so spaces alone count as empty.
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("清填写撤回理由");
                } else {
                    returnBack(et_msg.getText().toString().trim());
                    mPopWindow.dismiss();
                }

            }
        });
        //获取屏幕背景  除了popupWindow外背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置弹窗背景
    public void setBackgroundAlpha(float alpha) {

        // Sets the window alpha and the dim-behind flag; the popups pass 0.7 when they show and 1
        // when they are dismissed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }

    //回传缓存地址
    public String getExternalCacheDir(Context context) {
        // Context.getExternalCacheDir returns null when external storage is unavailable, and this
        // method then returns null too.
        File file = context.getExternalCacheDir();
        return file == null ? null : file.getPath();
    }

    //获取改进科室负责人
    public void getInfo() {
        // Looks up the department named by improveOrgId and, when it has a lead user, makes that
        // lead the improver and shows their name. Failures are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", getIntent().getStringExtra("improveOrgId"));
        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {

                JSONObject josn = new JSONObject(response);
                // The lead id counts as set only when it is neither empty nor the text "null" that
                // getString returns for a JSON null.
                if (josn.getJSONObject("result").getString("leadUserId") != null && !josn.getJSONObject("result").getString("leadUserId").equals("") && !josn.getJSONObject("result").getString("leadUserId").equals("null")) {
                    selectList6 = new ArrayList<>();
                    HospitalUserBean hospitalUserBean = new HospitalUserBean();
                    hospitalUserBean.setNickname(josn.getJSONObject("result").getString("leadUserName"));
                    hospitalUserBean.setId(josn.getJSONObject("result").getString("leadUserId"));
                    selectList6.add(hospitalUserBean);

                    if (selectList6 != null) {
                        tv_progress.setText(selectList6.get(0).getNickname());
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>>", s);
            }
        });
    }

    /**
     * Handles RESULT_OK from the screens started here, keyed by request code: 56 merges search
     * edits, 11 follows a forward, 22 picks copy-send users, 888 picks the improver, 100 to 199
     * sets a multi-user header value, and 10000 to 19999 sets a department header value or takes a
     * captured photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 56) {
                // The search screen returns the items it edited as JSON.
                List<SelfTastBean> searchCheck = new Gson().fromJson(data.getStringExtra("json"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Replaces each of the user's items with the returned item that has the same id;
                // items that were not returned stay as they were.
                for (int i = 0; i < listMy.size(); i++) {
                    for (int j = 0; j < searchCheck.size(); j++) {
                        if (listMy.get(i).getId().equals(searchCheck.get(j).getId())) {
                            listMy.set(i, searchCheck.get(j));
                        }

                    }
                }
                // Regroups from listMy, because the replaced objects are new and the old groups
                // still hold the previous ones.
                listMode.clear();
                listChildMy.clear();
                for (int i = 0; i < listMy.size(); i++) {
                    boolean isMy = false;
                    for (int k = 0; k < listMode.size(); k++) {
                        if (listMode.get(k).getModel().equals(listMy.get(i).getModel())) {
                            isMy = true;
                            break;
                        }
                    }
                    if (!isMy) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(listMy.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }

                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> a = new ArrayList<>();
                    for (int j = 0; j < listMy.size(); j++) {
                        if (listMode.get(i).getModel().equals(listMy.get(j).getModel())) {
                            a.add(listMy.get(j));
                        }
                    }
                    listChildMy.add(a);
                }
                checkOneAdapt = new CheckOneAdapt(listChildMy, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
                // listChild is pointed at the new groups, because the handler and the uploads
                // index into it.
                listChild.clear();
                listChild.addAll(listChildMy);
            }

            // A completed forward closes this screen too.
            if (requestCode == 11) {
                finish();
            }


            if (requestCode == 22) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // No data means nothing was picked.
                if (data == null) {
                    return;
                }
                selectList2 = gson.fromJson(data.getStringExtra("json"), type);
                String id = "";
                String nickName = "";

                // Joins ids and nicknames in parallel: users (1, A) and (2, B) give "1,2" and
                // "A,B".
                for (int i = 0; i < selectList2.size(); i++) {
                    if (id.equals("")) {
                        id = selectList2.get(i).getId();
                        nickName = selectList2.get(i).getNickname();
                    } else {
                        id = id + "," + selectList2.get(i).getId();
                        nickName = nickName + "," + selectList2.get(i).getNickname();

                    }
                }
                // isEdit is true when any item has cases outside allSame and notApply, for example
                // personNum 5 with allSame 3 and notApply 1.
                boolean isEdit = false;
                for (int i = 0; i < listMy.size(); i++) {
                    if (listMy.get(i).getNotApply() + listMy.get(i).getAllSame() == Integer.parseInt(listMy.get(i).getPersonNum())) {
                        continue;
                    } else {
                        isEdit = true;
                        break;
                    }
                }

                // Submits with code 2, passing the copy-send recipients.
                save(new Gson().toJson(listMy), "2", isEdit, id, nickName);
            }
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Keeps the picked improver list; its first entry is shown here and later sent by
                // save.
                selectList6 = gson.fromJson(data.getStringExtra("json"), type);
                tv_progress.setText(selectList6.get(0).getNickname());
            }
            int flag = 0;
            // flag is the code divided by 100: 103 gives 1, so the multi-user branch runs, while
            // 10305 gives 103.
            flag = requestCode / 100;
            if (flag == 1) {
                //多选择
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The picked users are read from the application object, not from data.
                List<HospitalUserBean> values = gson.fromJson(MyApplication.getIntance().getIntString(), type);

                // Their nicknames, joined with commas, become the header row's value.
                String references = "";
                for (int j = 0; j < values.size(); j++) {
                    if (references.equals("")) {
                        references = values.get(j).getNickname();
                    } else {
                        references = references + "," + values.get(j).getNickname();
                    }
                }
                // The row index is requestCode % 100 - 1, so code 103 sets row 2.
                checkBasicModels.get(requestCode % 100 - 1).setBasicValue(references);
                // A new adapter is set so every header row redraws with the new value.
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
                recyclerView.setAdapter(selfHeaderAdapt);
                selfHeaderAdapt.setDatas(checkBasicModels);
            }
            // Codes 10000 to 19999 carry a department picker result whose row index is requestCode
            // % 10000, so 10002 sets row 2.
            if (requestCode / 10000 == 1) {
                try {
                    String references = data.getStringExtra("department");
                    checkBasicModels.get(requestCode % 10000).setBasicValue(references);
                    selfHeaderAdapt = new SelfHeaderAdapt(activity);
                    recyclerView.setAdapter(selfHeaderAdapt);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } catch (Exception e) {
                    // When reading the department value throws, for example when no intent data
                    // came back, the result is handled as a camera capture whose path was stored
                    // in the imageAdress preferences, compressed into this cache file before
                    // upload.
                    String sdPath = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                    String newFileName;
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("imageAdress", activity.MODE_PRIVATE);
                    // xxx is the default returned when no path was stored; it and an empty value
                    // both mean there is no capture to upload.
                    newFileName = sharedPreferences.getString("imageAdress", "xxx");
                    if (!newFileName.equals("xxx") && !newFileName.equals("")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Clears the stored path so the same capture is not uploaded again on a
                        // later result.
                        editor.clear();
                        editor.apply();
                        String adress = Tools.compressImage(newFileName, sdPath, 100);
                        // flag % 100 and requestCode % 100 give the item and module indices, as in
                        // the gallery codes: 10305 gives item 3 of module 5.
                        UploadVideo(adress, flag % 100, requestCode % 100);
                    }

                }
            }

        }

    }

    /**
     * Posts the revoke reason for this assignment to returnBack; success shows a toast and closes
     * the screen.
     */
    private void returnBack(String str) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exUserId);
        map.put("message", str);
        MyHttpUtils.post(activity, RequestApi.returnBack, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("申请已提交");
                finish();
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }
        });
    }

    //弹框
    void headerPopupWindow(int position) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Shows a wheel of module names at the bottom and, on confirm, scrolls the module list to
        // the chosen one.
        View view = inflater.inflate(R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        final WheelView wv = (WheelView) view.findViewById(R.id.wv);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            // Each label is position/total followed by the name, so with three modules the second
            // reads "2/3 name".
            items.add((i + 1) + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(items);
        // Starts on the module whose header was tapped.
        wv.setSeletion(position);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        //获取屏幕背景  除了popupWindow外背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //弹框
    void PopupWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        // Final submit confirmation warning that missing answers cannot be added later; confirming
        // submits with code 2.
        View view = inflater.inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_word = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有查检项目已答完");
        tv_word.setText("如未填写完整即点击提交，将没有补录的机会");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure.setText("确认提交");
        tv_cancel.setText("我再看看");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEdit is true when any item has cases counted outside allSame and notApply.
                boolean isEdit = false;
                for (int i = 0; i < listMy.size(); i++) {
                    if (listMy.get(i).getNotApply() + listMy.get(i).getAllSame() == Integer.parseInt(listMy.get(i).getPersonNum())) {
                        continue;
                    } else {
                        isEdit = true;
                        break;
                    }
                }

                String json = new Gson().toJson(listMy);
                save(json, "2", isEdit, "", "");
                mPopWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // This popup registers no dismiss listener, so the cancel button restores the
                // window alpha itself.
                setBackgroundAlpha2(1f);
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
    }

    //弹框
    void PopupWindow5(String str, final int x) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        // Lists the items whose four counts are all zero and offers to fill them with one
        // category: tv_user puts every case under allSame, tv_sure under notApply. Each such item
        // gets personNum in that category, so for personNum 5 the counts become 5, 0, 0, 0 or 0,
        // 0, 0, 5.
        View view = inflater.inflate(R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_word = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        tv_word.setText(str + "未填写，是否默认为不适用或完全符合？");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        final TextView tv_user = view.findViewById(R.id.tv_user);
        // The list of items can be long, so the text scrolls.
        tv_word.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChildMy.size(); i++) {
                    for (int j = 0; j < listChildMy.get(i).size(); j++) {
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) == 0) {
                            listChildMy.get(i).get(j).setAllSame(Integer.parseInt(listChildMy.get(i).get(j).getPersonNum()));
                        }
                    }
                }
                // Only x == 1 also saves a draft through save2; the calls in this class pass 2, so
                // after the fill the user submits again.
                if (x == 1) {
                    String json = new Gson().toJson(listMy);
                    save2(json, "1", false);
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChildMy.size(); i++) {
                    for (int j = 0; j < listChildMy.get(i).size(); j++) {
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) == 0) {
                            // Same fill as tv_user, but into notApply, after which the list
                            // redraws.
                            listChildMy.get(i).get(j).setNotApply(Integer.parseInt(listChildMy.get(i).get(j).getPersonNum()));
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                if (x == 1) {
                    String json = new Gson().toJson(listMy);
                    save2(json, "1", false);
                }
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
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    //设置弹窗背景
    private void setBackgroundAlpha2(float alpha) {
        // Same effect as setBackgroundAlpha; used by the popups anchored to the new-task layout.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Sends exUserId to promptEx to urge the outstanding members; success only shows a toast.
     */
    private void promptEx() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserIds", exUserId);
        MyHttpUtils.post(activity, RequestApi.promptEx, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                showToast("已催办");
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>>>>", s);
                showToast(s);
            }
        });
    }

    //获取评估信息
    private void getEvalua() {
        // Second step of submitting: reloads the evaluation list and stops at effWindow if any
        // entry has flag 0 and a status other than 2. Otherwise it lists the user's unanswered
        // items (all counts zero) by module and global number and shows PopupWindow5 for them, or
        // the final confirmation when there are none.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                listEvaluation = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                if (listEvaluation != null) {
                    for (int j = 0; j < listEvaluation.size(); j++) {
                        // One unfinished evaluation is enough to show the prompt; the rest of the
                        // check then runs from that dialog.
                        if (listEvaluation.get(j).getImproveEffectEvaluationFlag() == 0 && listEvaluation.get(j).getEffectEvaluationStatus() != 2) {
                            effWindow();
                            return;
                        }
                    }
                }


                // Builds text naming, per module, the global numbers of unanswered items, for
                // example module 1 with items 2,5 and module 3 with item 7.
                String str = "";
                for (int i = 0; i < listChildMy.size(); i++) {
                    String a = "";
                    for (int j = 0; j < listChildMy.get(i).size(); j++) {
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) == 0) {
                            // b is the global index: index 0 in module 2, after modules of 4 and 3
                            // items, gives 7, shown as 8.
                            int b = j;
                            for (int k = 0; k < i; k++) {
                                b = b + listChildMy.get(k).size();
                            }
                            if (a.equals("")) {
                                a = "" + (b + 1);
                            } else {
                                a = a + "," + (b + 1);
                            }
                        }
                    }

                    if (str.equals("")) {
                        if (!a.equals("")) {
                            str = "模块" + (i + 1) + "中序号为" + a + "的查检项";
                        }
                    } else {
                        if (!a.equals("")) {
                            str = str + "、模块" + (i + 1) + "中序号为" + a + "的查检项";
                        }
                    }
                }


                // Unanswered items first get the fill-in prompt; otherwise the final confirmation
                // shows.
                if (!str.equals("")) {
                    PopupWindow5(str, 2);
                } else {
                    PopupWindow();
                }


            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }
        });
    }

    //获取评估信息
    private void getEvalua0() {
        // Loads the same evaluation list on start only to decide whether the evaluation button is
        // shown.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                listEvaluation = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                if (listEvaluation != null && listEvaluation.size() != 0) {
                    circle_button.setVisibility(View.VISIBLE);
                } else {
                    circle_button.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }
        });
    }

    //返回弹框
    public void returnBackWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Exit prompt shown on back while the member has not submitted: one button saves a draft
        // and closes, the other closes at once.
        View view = inflater.inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = (TextView) view.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) view.findViewById(R.id.dialogMsg2);
        TextView tv_x = view.findViewById(R.id.tv_x);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The draft save waits until the open item is confirmed or parked.
                if (childIndex != -1 && fatherIndex != -1) {
                    int a = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        a = a + listChildMy.get(i).size();
                    }
                    showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中第" + (a + 1) + "的查检项");
                    return;
                } else {
                    // save with code 1 closes the screen once the server accepts.
                    String json = new Gson().toJson(listMy);
                    save(json, "1", false, "", "");
                    mPopWindow.dismiss();
                }
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        //获取屏幕背景  除了popupWindow外背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //评估
    public void effWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Warns that the optional effect evaluation is unfinished. Choosing to fill it opens
        // EvaluationActivity; confirming continues the submit with the same unanswered-item check
        // as getEvalua.
        View view = inflater.inflate(R.layout.popupwindow_sure_dialog4, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        TextView dialogMsg1 = (TextView) view.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = (TextView) view.findViewById(R.id.dialogMsg2);
        TextView tv_x = view.findViewById(R.id.tv_x);
        Button dialog_no = (Button) view.findViewById(R.id.dialog_no);
        Button dialog_yes = (Button) view.findViewById(R.id.dialog_yes);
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

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Repeats getEvalua's listing of unanswered items by module and global number.
                String str = "";
                for (int i = 0; i < listChildMy.size(); i++) {
                    String a = "";
                    for (int j = 0; j < listChildMy.get(i).size(); j++) {
                        if ((listChildMy.get(i).get(j).getAllSame() + listChildMy.get(i).get(j).getHalfSame() + listChildMy.get(i).get(j).getNoSame() + listChildMy.get(i).get(j).getNotApply()) == 0) {
                            int b = j;
                            for (int k = 0; k < i; k++) {
                                b = b + listChildMy.get(k).size();
                            }
                            if (a.equals("")) {
                                a = "" + (b + 1);
                            } else {
                                a = a + "," + (b + 1);
                            }
                        }
                    }

                    if (str.equals("")) {
                        if (!a.equals("")) {
                            str = "模块" + (i + 1) + "中序号为" + a + "的查检项";
                        }
                    } else {
                        if (!a.equals("")) {
                            str = str + "、模块" + (i + 1) + "中序号为" + a + "的查检项";
                        }
                    }
                }


                if (!str.equals("")) {
                    PopupWindow5(str, 2);
                } else {
                    PopupWindow();
                }
            }
        });
        //获取屏幕背景  除了popupWindow外背景变暗
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while isUp is false; after submission it falls through to the
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isUp) {
                returnBackWindow();
                // Returning without calling super keeps the default back handling from running, so
                // the screen stays open under the prompt.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read-only row showing one member's result for one item in the all-members view, taken from
     * the first entry of getExItemUserModels.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        TakePhoto2 takePhoto;
        Activity activity;
        /**
         * Module index, handed to TakePhoto2 together with the row position.
         */
        int index;

        public OtherCheckAdapt(Activity activity, int sIndex) {
            super(activity);
            this.activity = activity;
            index = sIndex;

        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_other_check, viewGroup, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, final int i, final SelfTastBean data) {
            // Each row is titled with the member's name.
            holder.tv_chech_name.setText("来自:" + data.getUserName());
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_edit2.setVisibility(View.GONE);
            // A member without a result shows zeros in grey and no problem or suggestion rows.
            if (data.getExItemUserModels() == null || data.getExItemUserModels().size() == 0) {
                holder.tv_allSame.setText("0");
                holder.tv_halfSame.setText("0");
                holder.tv_noSame.setText("0");
                holder.tv_notApply.setText("0");
                holder.ll_tvAdvice.setVisibility(View.GONE);
                holder.ll_tvProblem.setVisibility(View.GONE);
                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                return;
            }

            // Only the first result entry is shown: improve fills the suggestion row and advice
            // the problem row.
            if (data.getExItemUserModels().get(0).getImprove() == null || data.getExItemUserModels().get(0).getImprove().equals("")) {
                holder.tv_advice.setText("");
                holder.ll_tvAdvice.setVisibility(View.GONE);
            } else {
                holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
            }
            if (data.getExItemUserModels().get(0).getAdvice() == null || data.getExItemUserModels().get(0).getAdvice().equals("")) {
                holder.tv_problem.setText("");
                holder.ll_tvProblem.setVisibility(View.GONE);
            } else {
                holder.ll_tvProblem.setVisibility(View.VISIBLE);
                holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
            }

            holder.tv_allSame.setText(data.getExItemUserModels().get(0).getAllSame() + "");
            holder.tv_halfSame.setText(data.getExItemUserModels().get(0).getHalfSame() + "");
            holder.tv_noSame.setText(data.getExItemUserModels().get(0).getNoSame() + "");
            holder.tv_notApply.setText(data.getExItemUserModels().get(0).getNotApply() + "");
            // A zero count is grey; a non-zero count takes its category's colour.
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

            // This TakePhoto2 gets no handler or gallery callback, unlike the editable one in
            // CheckTwoAdapt.
            takePhoto = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null, null, null);
            takePhoto.take2(i, index);
            if (data.getExItemUserModels().get(0).getPhotosUrl() == null || data.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                takePhoto.ComprossBit("");
                holder.ll_picture2.setVisibility(View.GONE);
            } else {
                holder.ll_picture2.setVisibility(View.VISIBLE);
                // Each comma-separated address is passed to ComprossBit in order.
                for (int k = 0; k < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length; k++) {
                    takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[k]);
                }
            }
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

    //测评大点单个模块下的标题
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        /**
         * The item groups, indexed like the adapter's listMode data, so module row i shows
         * list.get(i).
         */
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> sList, Activity activity) {
            super(activity);
            this.activity = activity;
            list = sList;

        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_one, viewGroup, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, final int i, final SelfOneBean data) {
            // The header counts come from listChild and the nested items from list; every caller
            // in this class builds both from the same groups. For row 1 of 5 the title starts with
            // 2/5.
            holder.tv_group.setText((i + 1) + "/" + listChild.size() + "模块:" + data.getModel());
            String str2 = "<font color ='#28C3C8'>" + listChild.get(i).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + str2 + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // Each bind creates a new item adapter and keeps it in checkTwoAdapt.
            checkTwoAdapt = new CheckTwoAdapt(activity, i);
            checkTwoAdapt.setDatas(list.get(i));
            // onlyMine 1 binds the editable item adapter. onlyMine 0 binds CheckTwoAdapt2, which lists
            // each member's own result for an item.
            if (onlyMine == 1) {
                if (data.getOpen()) {
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    // The divider is added only once, because the holder may be bound again.
                    if (holder.myRecycleView.getItemDecorationCount() == 0)
                        holder.myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
                    holder.myRecycleView.setAdapter(checkTwoAdapt);
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.view_line.setVisibility(View.GONE);
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            } else {
                if (data.getOpen()) {
                    holder.myRecycleView.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    CheckTwoAdapt2 checkTwoAdapt2 = new CheckTwoAdapt2(activity, i);
                    holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    holder.myRecycleView.setAdapter(checkTwoAdapt2);
                    checkTwoAdapt2.setDatas(list.get(i));
                    holder.iv_group.setImageResource(R.mipmap.more1);
                } else {
                    holder.myRecycleView.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                    holder.iv_group.setImageResource(R.mipmap.more);
                }
            }
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The module that holds the open item cannot be collapsed; the toast names
                    // that item's global number.
                    if (fatherIndex == i) {
                        int a = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            a = a + listChild.get(j).size();
                        }
                        showToast("请在我的检查项中确认序号为" + (a + 1) + "的查检项");
                    } else {
                        // Otherwise the tap flips the module's open flag and rebinds every row.
                        if (!data.getOpen()) {
                            data.setOpen(true);
                        } else {
                            data.setOpen(false);
                        }
                        notifyDataSetChanged();
                    }

                }
            });


            // Tapping the module title opens the module picker positioned on this module.
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerPopupWindow(i);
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
            }
        }
    }

    /**
     * Item row for the all-members view: the item text with its global number, and a nested list
     * of each member's result.
     */
    public class CheckTwoAdapt2 extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt2.Holder> {
        Activity activity;
        /**
         * Module index of this adapter's items, used to compute global numbers.
         */
        int index;


        public CheckTwoAdapt2(Activity activity, int sIndex) {
            super(activity);
            this.activity = activity;

            index = sIndex;

        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_merge_check_all, viewGroup, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder holder, int i, SelfTastBean data) {
            // Global number: the position plus the sizes of the earlier modules in listChild, so
            // item 0 of module 1 after a module of 4 items is shown as 5.
            int a = i;
            for (int j = 0; j < index; j++) {
                a = a + listChild.get(j).size();
            }
            holder.tv_content.setText((a + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            OtherCheckAdapt otherCheckAdapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(otherCheckAdapt);
            // getData has already removed members with no result, so every nested row has a
            // result.
            otherCheckAdapt.setDatas(data.getExUserTermModels());
        }


        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rv_item;
            TextView tv_content;
            TextView tv_memo;

            public Holder(View itemView) {
                super(itemView);
                rv_item = (RecyclerView) itemView.findViewById(R.id.rv_item);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_memo = (TextView) itemView.findViewById(R.id.tv_memo);

            }
        }
    }

    //测评大点单个模块下的标题下的内容
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        /**
         * Gallery callback rebuilt on each bind and handed to the TakePhoto2 used for picking; it
         * uploads every photo that was picked.
         */
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
        /**
         * Viewer for the picture row of the confirmed layout (rvPhoto2), while takePhoto2 drives
         * the editable row rvPhoto with the delete handler and the gallery callback.
         */
        TakePhoto2 takePhoto;
        TakePhoto2 takePhoto2;
        Activity activity;
        /**
         * Module index of this adapter's items within listChild.
         */
        int index;

        public CheckTwoAdapt(Activity activity, int sIndex) {
            super(activity);
            this.activity = activity;
            index = sIndex;

        }

        @Override
        public Holder onCreateHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_two, viewGroup, false);
            return new Holder(view);
        }

        /**
         * Binds one of the user's items and wires its editing. Tapping the row opens it; the plus
         * and minus buttons and the four count fields keep allSame, halfSame, noSame and notApply
         * within personNum; tv_sure confirms and tv_save parks. Throughout, the current problem
         * (advice) is required while allSame + notApply is below personNum.
         */
        @Override
        public void onBind(final Holder holder, final int i, final SelfTastBean data) {
            // 选图后逐张上传
            class UploadFile {
                /**
                 * Swaps the two indices into the order of the outer UploadVideo, item first and
                 * module second.
                 */
                void UploadVideo(String path, int position1, int position2) {
                    GroupMemberCheckStructureActivity.this.UploadVideo(path, position2, position1);
                }
            }
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        UploadFile uploadFile = new UploadFile();
                        // The gallery request code encodes the target. The last two digits are the
                        // module index and the two before them the item index, so 305 uploads into
                        // item 3 of module 5.
                        uploadFile.UploadVideo(resultList.get(i).getPhotoPath(), requestCode % 100, requestCode / 100 % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };
            // tv_zan marks an item that was parked with tv_save but not yet confirmed.
            if (data.getHasSave()) {
                holder.tv_zan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_zan.setVisibility(View.GONE);
            }
            if (data.getOpen()) {
                holder.ll_content.setVisibility(View.VISIBLE);
            } else {
                holder.ll_content.setVisibility(View.GONE);
            }
            // takePhoto2 edits the pictures and reports deletions to handler; takePhoto only
            // displays them in the confirmed layout.
            takePhoto2 = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(holder.rvPhoto2, activity, holder.tv_pic_num, null, null, null, null);
            // Both picture helpers receive this item's position and module index.
            takePhoto2.take(i, index);
            takePhoto.take2(i, index);
            // Each stored address is loaded into both picture rows; with none, the editable row is
            // reset with an empty entry.
            if ((data.getPhotosUrl()) == null || data.getPhotosUrl().equals("")) {
                takePhoto2.ComprossBit("");
            } else {
                for (int k = 0; k < data.getPhotosUrl().split(",").length; k++) {
                    Log.e("xxxxxxx", data.getPhotosUrl());
                    takePhoto2.ComprossBit(data.getPhotosUrl().split(",")[k]);
                    takePhoto.ComprossBit(data.getPhotosUrl().split(",")[k]);
                }
            }
            // Global number for the item text, counted across the earlier modules in listChild.
            int a = i;
            for (int j = 0; j < index; j++) {
                a = a + listChild.get(j).size();
            }
            holder.tv_content.setText((a + 1) + "、" + data.getContent() + "(共" + data.getPersonNum() + "例）");
            holder.et_allSame.setText(data.getAllSame() + "");
            holder.et_halfSame.setText(data.getHalfSame() + "");
            holder.et_noSame.setText(data.getNoSame() + "");
            holder.et_notApply.setText(data.getNotApply() + "");

            if (data.getImprove() == null || data.getImprove().equals("")) {
                holder.et_advice.setText("");
            } else {
                holder.et_advice.setText(data.getImprove());
            }
            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                holder.et_problem.setText("");
            } else {
                holder.et_problem.setText(data.getAdvice());
            }


            // A complete item (counts add up to personNum) or a parked one shows its read-only
            // summary unless it is being edited; an incomplete item that was not parked always
            // shows the editor.
            if (data.getAllSame() + data.getNotApply() + data.getHalfSame() + data.getNoSame() == Integer.parseInt(data.getPersonNum()) || data.getHasSave()) {
                // The edit flag, set by tapping the row, keeps the editor open after a rebind.
                if (data.getEdit()) {
                    holder.ll_text.setVisibility(View.GONE);
                    holder.ll_ed.setVisibility(View.VISIBLE);
                    holder.ll_et.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() == null || data.getImprove().equals("")) {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(data.getImprove());
                    }
                    if (data.getAdvice() == null || data.getAdvice().equals("")) {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(data.getAdvice());
                    }

                    if (data.getPhotos() == null || data.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.GONE);
                    } else {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    }
                    holder.ll_et.setVisibility(View.GONE);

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
            }


            // Problem label: optional when every case is compliant or not applicable, required
            // with a red asterisk otherwise. For personNum 5, allSame 3 with notApply 2 makes it
            // optional, while allSame 3 with halfSame 2 makes it required.
            if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {

                holder.tv_font.setText("当前问题");
                holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                holder.et_problem.setHint("请输入(选填)");
            } else {
                holder.tv_font.setText("当前问题*");
                holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                holder.et_problem.setHint("请输入(必填)");

            }

            // The memo row appears only when the item has a memo.
            if (data.getMemo() == null || data.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(data.getMemo());
            }
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening is allowed when no item is open or when this is the open item; any
                    // other tap only names the open item.
                    if (fatherIndex == -1 && childIndex == -1 || (fatherIndex == index && childIndex == i)) {
                        // An expanded item switches into the editor with its confirm row; a
                        // collapsed one is first expanded.
                        if (holder.ll_content.getVisibility() == View.VISIBLE) {
                            holder.ll_text.setVisibility(View.GONE);
                            data.setEdit(true);
                            data.setOpen(true);
                            holder.ll_et.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.VISIBLE);
                            holder.ll_sure.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));

                        } else {
                            data.setOpen(true);
                            data.setEdit(true);
                            holder.ll_content.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        // Records this item as the open one, which locks the rest of the screen.
                        fatherIndex = index;
                        childIndex = i;
                    } else {
                        // a and b are computed the same way; the toast uses b, the global index of
                        // the open item.
                        int a = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            a = a + listChild.get(j).size();
                        }
                        int b = childIndex;
                        for (int j = 0; j < fatherIndex; j++) {
                            b = b + listChild.get(j).size();
                        }
                        showToast("请在我的检查项中确认模块" + (fatherIndex + 1) + "中序号为" + (b + 1) + "的查检项");
                    }
                }
            });

            // Picking files goes through takePhoto2 with this item's position and module.
            holder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto2.showPopupWindow(i, index);
                }
            });
            // Parks the item: closes the editor without checking the counts, shows the summary
            // with the parked marker, and releases the lock.
            holder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fatherIndex = -1;
                    childIndex = -1;
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (data.getImprove() == null || data.getImprove().equals("")) {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(data.getImprove());
                    }
                    if (data.getAdvice() == null || data.getAdvice().equals("")) {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(data.getAdvice());
                    }
                    if (data.getPhotos() == null || data.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.GONE);
                    } else {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    }
                    data.setEdit(false);
                    holder.ll_et.setVisibility(View.GONE);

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
                    // hasSave keeps the item in the summary layout on rebind even when its counts
                    // do not add up.
                    data.setHasSave(true);

                }
            });
            // Confirms the item. The four counts must equal personNum, and the problem text must
            // be filled unless allSame + notApply equals personNum. On success the summary shows,
            // the lock is released and the parked marker is cleared.
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        // Every case is compliant or not applicable, so no problem text is needed.
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                            fatherIndex = -1;
                            childIndex = -1;
                            holder.ll_text.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.GONE);
                            if (data.getImprove() == null || data.getImprove().equals("")) {
                                holder.tv_advice.setText("");
                                holder.ll_tvAdvice.setVisibility(View.GONE);
                            } else {
                                holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                holder.tv_advice.setText(data.getImprove());
                            }
                            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                holder.tv_problem.setText("");
                                holder.ll_tvProblem.setVisibility(View.GONE);

                            } else {
                                holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                holder.tv_problem.setText(data.getAdvice());
                            }
                            if (data.getPhotos() == null || data.getPhotos().equals("")) {
                                holder.ll_picture2.setVisibility(View.GONE);
                            } else {
                                holder.ll_picture2.setVisibility(View.VISIBLE);
                            }
                            data.setEdit(false);
                            holder.ll_et.setVisibility(View.GONE);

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
                            data.setHasSave(false);
                        } else {
                            // Some cases fail, so the problem text must be filled before
                            // confirming.
                            if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                showToast("请填写当前问题");
                            } else {
                                fatherIndex = -1;
                                childIndex = -1;
                                holder.ll_text.setVisibility(View.VISIBLE);
                                holder.ll_ed.setVisibility(View.GONE);

                                if (data.getPhotos() == null || data.getPhotos().equals("")) {
                                    holder.ll_picture2.setVisibility(View.GONE);
                                } else {
                                    holder.ll_picture2.setVisibility(View.VISIBLE);
                                }
                                if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
                                    holder.ll_tvProblem.setVisibility(View.GONE);
                                    holder.ll_tvAdvice.setVisibility(View.GONE);
                                } else {
                                    if (data.getImprove() == null || data.getImprove().equals("")) {
                                        holder.tv_advice.setText("");
                                        holder.ll_tvAdvice.setVisibility(View.GONE);
                                    } else {
                                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                        holder.tv_advice.setText(data.getImprove());
                                    }
                                    if (data.getAdvice() == null || data.getAdvice().equals("")) {
                                        holder.tv_problem.setText("");
                                        holder.ll_tvProblem.setVisibility(View.GONE);

                                    } else {
                                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                        holder.tv_problem.setText(data.getAdvice());
                                    }
                                }
                                data.setEdit(false);
                                holder.ll_et.setVisibility(View.GONE);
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
                                data.setHasSave(false);
                            }
                        }

                    } else {
                        // Counts that do not add up to personNum block confirming.
                        showToast("查检例数与总例数不符，请检查");
                        return;
                    }
                }
            });
            // Plus on allSame. When the total already equals personNum, one case moves over from
            // the single other category that holds all the rest, tried in the order notApply,
            // halfSame, noSame. When the rest is split across two or more categories nothing
            // changes. Below the total, allSame simply grows by one.
            holder.jia_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.getAllSame() + data.getHalfSame() + data.getNotApply() + data.getNoSame() == Integer.parseInt(data.getPersonNum())) {
                        // Every case is already allSame, so there is nothing to move.
                        if (data.getAllSame() == Integer.parseInt(data.getPersonNum())) {
                            showToast("查检例数不能大于总例数");
                        } else if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {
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
                        // The total is below personNum, so one more case still fits.
                        data.setAllSame(data.getAllSame() + 1);
                        holder.et_allSame.setText(data.getAllSame() + "");
                        // The label only switches to optional here; it was already required while
                        // allSame + notApply fell short.
                        if (data.getAllSame() + data.getNotApply() == Integer.parseInt(data.getPersonNum())) {

                            holder.tv_font.setText("当前问题");
                            holder.tv_font.setTextColor(getResources().getColor(R.color.init));
                            holder.et_problem.setHint("请输入(选填)");
                        }
                    }

                }
            });

            holder.jian_allSame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts never go below zero.
                    if (data.getAllSame() == 0) {
                        showToast("不能减少");
                    } else {
                        data.setAllSame(data.getAllSame() - 1);
                        holder.et_allSame.setText(data.getAllSame() + "");

                        // While the total does not exceed personNum, a decrement leaves allSame +
                        // notApply below personNum, so the problem becomes required.
                        holder.tv_font.setText("当前问题*");
                        holder.tv_font.setTextColor(getResources().getColor(R.color.red));
                        holder.et_problem.setHint("请输入(必填)");

                    }

                }
            });

            // Plus on halfSame, with the same moving rule; the donor order is allSame, notApply,
            // noSame.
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

            // Minus on halfSame, stopping at zero and marking the problem as required.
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

            // Plus on noSame, with the same moving rule; the donor order is allSame, halfSame,
            // notApply.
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

            // Minus on noSame, stopping at zero and marking the problem as required.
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

            // Plus on notApply, with the same moving rule; the donor order is allSame, halfSame,
            // noSame.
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

            // Minus on notApply, stopping at zero and marking the problem as required.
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

            // Typing in the problem field writes straight into advice on the shared item object,
            // which is what save later sends.
            holder.et_problem.addTextChangedListener(new TextWatcher() {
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
            });

            // The suggestion field writes into improve on the same object.
            holder.et_advice.addTextChangedListener(new TextWatcher() {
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
            });

            // A typed allSame is accepted only if it keeps the total within personNum. Setting the
            // field from the plus and minus buttons also passes through here.
            holder.et_allSame.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.et_allSame.getText().toString().trim().equals("")) {

                        // Example: with personNum 5 and halfSame 1, typing 6 gives 7 > 5, so the
                        // field is cleared and allSame keeps its old value; the clearing re-enters
                        // this watcher with empty text, which is skipped.
                        if (Integer.parseInt(holder.et_allSame.getText().toString().trim()) + data.getHalfSame() + data.getNoSame() + data.getNotApply() > Integer.parseInt(data.getPersonNum())) {
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                            holder.et_allSame.setText("");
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


            });

            // The same bounded rule for a typed halfSame, checked against the other three counts.
            holder.et_halfSame.addTextChangedListener(new TextWatcher() {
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
            });

            // The same bounded rule for a typed noSame.
            holder.et_noSame.addTextChangedListener(new TextWatcher() {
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
                            Tools.showToast(activity, "填写的值不能大于总例数值");
                            holder.et_noSame.setText("");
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
            });

            // The same bounded rule for a typed notApply.
            holder.et_notApply.addTextChangedListener(new TextWatcher() {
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
            });


        }

        /**
         * View references for item_check_two. ll_ed, ll_et and ll_text switch between the editing
         * and summary layouts, and ll_sure is shown while editing and hidden after confirming or
         * parking.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_save;
            TextView tv_zan;
            LinearLayout ll_sure;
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
            LinearLayout ll_text;
            LinearLayout ll_et;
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
                tv_save = itemView.findViewById(R.id.tv_save);
                tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
                ll_sure = itemView.findViewById(R.id.ll_sure);
                ll_all = itemView.findViewById(R.id.ll_all);
                rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) itemView.findViewById(R.id.rv_photo2);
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
                ll_memo = (LinearLayout) itemView.findViewById(R.id.ll_memo);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
                ll_upload_file = (LinearLayout) itemView.findViewById(R.id.ll_upload_file);
                ll_advice = itemView.findViewById(R.id.ll_advice);
                ll_problem = itemView.findViewById(R.id.ll_problem);
                ll_tvAdvice = (LinearLayout) itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = (LinearLayout) itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = (LinearLayout) itemView.findViewById(R.id.ll_picture2);
                ll_text = itemView.findViewById(R.id.ll_text);
                ll_et = itemView.findViewById(R.id.ll_et);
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


}
