/*
 * Shows the merged (summary) form of a check that several people filled in, lets the reviewer set
 * one final score per item, and posts it back. getData loads every item with each participant's
 * answer and pre-fills a merged score, then groups items by model into listMode and listChild. It
 * shows them in three nested adapters: CheckOneAdapt per module, CheckTwoAdapt per item, and
 * OtherCheckAdapt per participant. The adapters edit the same SelfTastBean objects that sit in
 * list, so serialising list sends every edit. fatherIndex and childIndex let only one item be
 * edited at a time. Submission runs tv_choose, then getEvalua, then the unfilled-item and confirm
 * popups, then the copy-to prompt, and ends in save with status "2".
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured;

import android.annotation.SuppressLint;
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
import com.alvatix.xdyg.request.Request;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无结构化汇总页
 */
public class NoAggregatorCheckStructureActivity extends AActivity {
    /**
     * The header views from here to tv_no are handed, with lineBean, type and the status extra, to
     * getGroup in init, which fills them in.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    /**
     * getInfo fills this from checkRemark, and save sends its trimmed text as message. save2 sends
     * an empty message instead.
     */
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * getInfo hides this when neither a return message nor an approval message is present.
     */
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    /**
     * Of this pane and ll_check_content, only one is visible at a time: the basic-information tab
     * shows this one, and the checklist and start tabs show the other.
     */
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    /**
     * Visible only when getEvalua0 finds at least one effect evaluation. A tap opens
     * NoEvaluationActivity.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    /**
     * Its label shows whether the basic-information header has been merged: "再次汇总>" once isSave is
     * true, otherwise "合并表头>".
     */
    @BindView(R.id.tv_margin)
    TextView tv_margin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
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
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    /**
     * The outer module list. Its adapter is replaced each time the grouping is rebuilt or a filter
     * is picked.
     */
    @BindView(R.id.my_recycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Shows which filter the popup last applied: all, not yet summarised, or summarised.
     */
    @BindView(R.id.tv_choose2)
    TextView tv_choose2;
    @BindView(R.id.ll_choose)
    RelativeLayout ll_choose;
    /**
     * Shows the nickname of the first entry in selectList6, the person responsible for
     * improvement.
     */
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Folded and unfolded by ll_xia. iv_header swaps between the down and up icons to match.
     */
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    /**
     * Both ids come from the intent in init and are sent with the load, info and evaluation
     * requests.
     */
    String exId = "";
    String exUserId = "";
    /**
     * The effect-evaluation list from effectEvaluationList. getEvalua0 uses it to show
     * circle_button, and getEvalua uses it to hold back submission while an evaluation is open.
     */
    List<SelfTastBean> listEvaluation = new ArrayList<>();
    /**
     * The copy-to recipients chosen through request 22. They are passed back to NewHospitalOrg as
     * JSON so the picker can show the earlier choice.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    List<SelfTastBean> list = new ArrayList<>(); //汇总页数据源
    /**
     * One inner list per module, in the same order as listMode. Each inner list holds the same
     * objects as list, not copies, so changing a score here changes it in list too.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * Module headers in the order each model first appears in list. The open flag of each header
     * controls whether its items are shown.
     */
    List<SelfOneBean> listMode = new ArrayList<>();
    /**
     * Rebuilt for the full grouping and for each filter. Its list field is whichever grouping is
     * on screen, which is why global item numbers are counted from checkOneAdapt.list.
     */
    CheckOneAdapt checkOneAdapt;
    /**
     * Overwritten each time a module row is bound, so it only ever refers to the most recently
     * bound module.
     */
    CheckTwoAdapt checkTwoAdapt;
    List<CheckBasicModelsAllPeople> checkBasicModelsAllPeoples = new ArrayList<>(); //汇总后列表
    /**
     * Parsed from the same JSON as checkBasicModelsAllPeoples, but as separate objects. When
     * nothing has been merged yet, the participants' values are written into this list so the
     * shown header can be filled without changing the list that is sent and validated.
     */
    List<CheckBasicModelsAllPeople> checkBasicModelsAllPeoples2 = new ArrayList<>();//原始列表
    /**
     * Parsed from the json extra. init passes it to getGroup, and PopupWindow8 reads its isPass to
     * warn that earlier copy recipients will be cleared.
     */
    SelfLineBean lineBean;
    /**
     * These three hold the grouping used by the "未汇总" and "已汇总" filters. They are rebuilt from
     * list each time a filter is chosen, and their items are the same objects as in list.
     */
    List<SelfTastBean> filterList = new ArrayList<>();
    List<List<SelfTastBean>> listFilterChild = new ArrayList<>();
    List<SelfOneBean> listFilterMode = new ArrayList<>();
    SelfHeaderAdapt3 selfHeaderAdapt;
    SelfRemarksAdapt selfRemarksAdapt;
    List<RemarksBean> remarksBean = new ArrayList<>();
    /**
     * Handed to the editable TakePhoto2 of each item row, so that deleting a photo can update the
     * item's photo lists.
     */
    Handler handler;
    /**
     * Taken from the intent with a default of -1. The values 7 and 9 let init fall back to the
     * checker as the improver when no improver extras are present.
     */
    int type;
    /**
     * Either null or a single-person list. save sends its first entry as improverUserId and
     * improverUserName only when it is not null.
     */
    List<HospitalUserBean> selectList6;
    /**
     * fatherIndex and childIndex are both -1 when no item is open. Opening an item through ll_all
     * sets both, and confirming or stashing the item sets both back to -1. Search, submit,
     * filtering and collapsing a module all refuse to run while they are set.
     */
    int fatherIndex = -1;  //正在编辑的查检项所在模块
    int childIndex = -1;   //正在编辑的查检项在模块中的位置
    /**
     * Becomes true once any merged header value is non-empty. The code shown only ever sets it to
     * true, never back to false. It is sent to MergeTableActivity and decides which header list is
     * displayed.
     */
    boolean isSave = false;

    /**
     * Runs on every return to the screen. It reads exUserId and type from the intent into locals
     * and calls clearRed with them. The default type here is 0, while init uses -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int type = getIntent().getIntExtra("type",0);
        String exUserId = getIntent().getStringExtra("exUserId");
        clearRed(exUserId,type+"");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_check_aggregator;
    }

    /**
     * Order matters here: lineBean and handler must exist before the adapters bind rows, because
     * getGroup and TakePhoto2 receive them. The three requests at the end are fired one after
     * another without waiting for each other.
     */
    @Override
    public void init() {
        //无结构化汇总
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());
        tv_title.setText("详  情");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        getIntent().getStringExtra("isPass");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");
        type = getIntent().getIntExtra("type", -1);
        // The isMyWork extra defaults to 0. Every header view, the status extra, lineBean and type
        // go to getGroup in one call.
        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);
        // Created on the UI thread inside init, so handleMessage runs on that thread and may
        // change adapter data directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {   //删除第 arg2 张图片
                super.handleMessage(msg);
                // msg.what picks the module in checkOneAdapt.list, msg.arg1 the item inside it, and
                // msg.arg2 the photo to drop. This handler is handed only to the TakePhoto2 that
                // edits photos. photosUrl and photos are walked with the same index, so both must
                // hold the same number of comma-separated entries; if photos has fewer, urls2[i]
                // throws ArrayIndexOutOfBoundsException.
                String url = checkOneAdapt.list.get(msg.what).get(msg.arg1).getPhotosUrl();
                String url2 = checkOneAdapt.list.get(msg.what).get(msg.arg1).getPhotos();
                // Worked example: with photosUrl "u1,u2,u3", photos "p1,p2,p3" and arg2 1, the
                // loop skips index 1 and leaves "u1,u3" and "p1,p3". The two lists stay aligned by
                // position.
                String[] urls = url.split(",");
                String[] urls2 = url2.split(",");
                String str = "";
                String str2 = "";
                for (int i = 0; i < urls.length; i++) {
                    if (i != (msg.arg2)) {
                        if ("".equals(str2)) {
                            str2 = urls[i];
                            str = urls2[i];
                        } else {
                            str2 += "," + urls[i];
                            str += "," + urls2[i];
                        }
                    }
                }
                // Both fields are written together so that photos and photosUrl keep the same
                // number of entries for the next deletion or upload.
                checkOneAdapt.list.get(msg.what).get(msg.arg1).setPhotos(str);
                checkOneAdapt.list.get(msg.what).get(msg.arg1).setPhotosUrl(str2);
                // Rebinding module what builds a fresh item adapter, which redraws the row.
                checkOneAdapt.notifyItemChanged(msg.what);
            }
        };
        //基本信息
        selfHeaderAdapt = new SelfHeaderAdapt3(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        //备注
        selfRemarksAdapt = new SelfRemarksAdapt(activity);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView2.setAdapter(selfRemarksAdapt);
        // Only the layout manager is set here. CheckOneAdapt is attached once getData has grouped
        // the items.
        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        // For types 7 and 9 there is always an improver. The improver extras are used if both are
        // present, otherwise the checker's userName and checkUserId, so selectList6 is never null
        // on this branch.
        if (type == 7 || type == 9) {
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean6 = new HospitalUserBean();
                bean6.setNickname(getIntent().getStringExtra("improverUserName"));
                bean6.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean6);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean6 = new HospitalUserBean();
                bean6.setNickname(getIntent().getStringExtra("userName"));
                bean6.setId(getIntent().getStringExtra("checkUserId"));
                selectList6.add(bean6);
            }
            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            } else {
                tv_progress.setText("");
            }
        } else {
            // For other types selectList6 stays null unless both improver extras are present, and
            // save then sends no improver fields.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean bean6 = new HospitalUserBean();
                bean6.setNickname(getIntent().getStringExtra("improverUserName"));
                bean6.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(bean6);
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                tv_progress.setText("");
            }
        }
        // The three requests run at the same time. getEvalua0 sets circle_button, getInfo fills
        // the remark views, and getData builds list, listMode and listChild. Until getData
        // answers, listChild is empty, so the item checks in the click handlers find nothing to
        // report.
        getEvalua0();
        getInfo();
        getData();
    }

    @OnClick({R.id.ll_back, R.id.tv_basic_message, R.id.tv_checklist, R.id.tv_margin, R.id.circle_button, R.id.tv_search, R.id.tv_clear, R.id.tv_result, R.id.tv_group, R.id.tv_save, R.id.tv_choose, R.id.tv_start, R.id.ll_choose, R.id.tv_r, R.id.ll_progress, R.id.ll_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_progress:
                // Picks the improver. Request 888 reads the chosen people from MyApplication's
                // shared string, not from the returned intent.
                Intent it = new Intent(activity, NewHospitalOrg.class);
                it.putExtra("from", 10);
                it.putExtra("tag", 2);
                activity.startActivityForResult(it, 888);
                break;
            case R.id.tv_r:  //留痕
                // Opens the trace page for this record, passing the record ids, type, sender,
                // improvement department and isMoreCheck set to true.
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
            case R.id.ll_choose:
                showPopupWindow();
                break;
            // Performs the same tab switch as tv_checklist: the checklist tab is highlighted, and
            // the ll and ll2 bars are swapped.
            case R.id.tv_start:  //开始复审
                tvCheckList.setBackgroundResource(R.drawable.bg_status_white2);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                tvBasicMessage.setBackground(null);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_choose:
                // Every row of checkBasicModelsAllPeoples needs a value. That is the merged list
                // from the server or from MergeTableActivity; the values filled into
                // checkBasicModelsAllPeoples2 for display are not checked here, so the header must
                // go through the merge page first.
                for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                    if (checkBasicModelsAllPeoples.get(i).getBasicValue() == null || checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                        showToast("基本信息:" + checkBasicModelsAllPeoples.get(i).getBasicName() + "为必填项,请完成汇总");
                        return;
                    }
                }
                // An applicable item whose score is set but differs from its full score needs
                // problem text. Items are numbered across all modules: with modules of 3 and 4
                // items, i = 1 and j = 2 gives 3 + 3 = 6.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1 && listChild.get(i).get(j).getPoint() != null && !listChild.get(i).get(j).getPoint().equals("")) {
                            // Scores are compared as doubles, so "10" and "10.0" count as equal. A
                            // score left empty is skipped here and reported later by getEvalua.
                            if (Double.parseDouble(listChild.get(i).get(j).getPersonNum()) != Double.parseDouble(listChild.get(i).get(j).getPoint())) {
                                if (listChild.get(i).get(j).getAdvice() == null || listChild.get(i).get(j).getAdvice().equals("")) {
                                    int childAt = j + 1;
                                    for (int k = 0; k < i; k++) {
                                        childAt += listChild.get(k).size();
                                    }
                                    showToast("模块" + (i + 1) + "中序号为" + childAt + "的查检项当前问题未填写，请检查");
                                    return;
                                }
                            }
                        }
                    }
                }
                // The remaining checks run inside the response of a fresh effect-evaluation
                // request: open evaluations, unfilled items and the total deduction.
                getEvalua();
                break;
            case R.id.tv_basic_message:
                tvBasicMessage.setBackgroundResource(R.drawable.bg_status_white2);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                tvCheckList.setBackground(null);
                tvCheckList.setTextColor(getResources().getColor(R.color.tv_6));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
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
                break;
            // Sends the merged header and isSave to the merge page. Request 999 replaces
            // checkBasicModelsAllPeoples with the table it returns.
            case R.id.tv_margin:
                Intent intent = new Intent();
                intent.putExtra("table", new Gson().toJson(checkBasicModelsAllPeoples));
                intent.putExtra("isSave", isSave);
                intent.setClass(activity, MergeTableActivity.class);
                startActivityForResult(intent, 999);
                break;
            case R.id.circle_button:
                // Rapid repeated taps are ignored, so the evaluation page is not opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                Intent intent3 = new Intent();
                intent3.putExtra("exUserId", exUserId);
                intent3.putExtra("isCollect", false);
                intent3.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_back:
                returnBackWindow();
                break;
            case R.id.tv_search:
                // An empty or blank keyword is refused before anything else is checked.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    return;
                }
                // While an item is open, its global number is counted from checkOneAdapt.list, the
                // grouping currently shown, and the search is refused. For example, fatherIndex 2
                // and childIndex 1 with modules of 4 and 5 items gives item 11.
                if (childIndex != -1 && fatherIndex != -1) {
                    int num = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        num += checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (num + 1) + "的查检项");
                    return;
                }
                Intent intent1 = new Intent();
                // The whole item list goes to the search page. Request 56 puts the returned items
                // back into list by matching ids.
                intent1.putExtra("json", new Gson().toJson(list));
                intent1.putExtra("serach", et_search.getText().toString().trim());
                intent1.setClass(this, SelfCheckStructureSearchActivity.class);
                startActivityForResult(intent1, 56);
                break;
            case R.id.tv_clear:   //清空
                et_search.setText("");
                break;
            case R.id.tv_result:    //打分提交结果
                if (childIndex != -1 && fatherIndex != -1) {
                    int num = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        num += checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中第" + (num + 1) + "的查检项");
                    return;
                }
                // Collects unfilled applicable items per module into one message, for example
                // "模块1中序号为2,5的查检项、模块3中序号为12的查检项". Not-applicable items and items that already have
                // a score are skipped.
                String info = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String wjcjList = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                int index = j;
                                for (int k = 0; k < i; k++) {
                                    index += listChild.get(k).size();
                                }
                                if (wjcjList.equals("")) {
                                    wjcjList = (index + 1) + "";
                                } else {
                                    wjcjList += ("," + (index + 1));
                                }
                            }
                        }
                    }
                    if (info.equals("")) {
                        if (!wjcjList.equals("")) {
                            info = "模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    } else {
                        if (!wjcjList.equals("")) {
                            info += "、模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    }
                }
                // If any item is unfilled, PopupWindow5 asks how to fill it. Otherwise save2
                // stashes the list with isImprove "0" and opens the result page.
                if (!info.equals("")) { //有未填项
                    PopupWindow5(info);
                } else {
                    save2(new Gson().toJson(list), "1", false);
                }
                break;
            // tv_group and tv_save stash in the same way: status "1" maps to isCommit "0", and the
            // screen closes once the server accepts the data.
            case R.id.tv_group:
                save(new Gson().toJson(list), "1", false, "", "");
                break;
            case R.id.tv_save:
                save(new Gson().toJson(list), "1", false, "", "");
                break;
            case R.id.ll_xia:  //隐藏复审人有关内容
                // Folds or unfolds the improver section and swaps the arrow icon to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
        }
    }

    /**
     * status "1" stashes (isCommit "0"); any other status commits (isCommit "1"). isOK becomes
     * isImprove. The map also carries the remark text, the optional improver and the merged header
     * as extraBasicData.
     */
    private void save(String list, String status, boolean isOK, String ids, String name) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", list);
        map.put("copySendUserIds", ids);
        map.put("copySendUserNames", name);
        map.put("improveReview", "1");
        map.put("message", et_remark.getText().toString().trim());
        map.put("status", getIntent().getStringExtra("status"));
        if (selectList6 != null) {
            map.put("improverUserId", selectList6.get(0).getId());
            map.put("improverUserName", selectList6.get(0).getNickname());
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isOK) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        if (status.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        map.put("extraBasicData", new Gson().toJson(checkBasicModelsAllPeoples));
        // Success closes the screen in both cases. A commit also sets RESULT_OK so the caller can
        // refresh.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                if (status.equals("1")){
                    showToast("暂存成功");
                    finish();
                }else {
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
     * Unlike save, this sends empty copy-to fields and an empty message. It takes the improver
     * straight from the intent extras rather than from selectList6, and it leaves out
     * extraBasicData.
     */
    private void save2(String list, String status, boolean isOK) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", list);
        map.put("copySendUserIds", "");
        map.put("copySendUserNames", "");
        map.put("improveReview", "1");
        map.put("message", "");
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null && getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isOK) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        if (status.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        // On success it opens CheckResultActivity with the same type and exUserId and does not
        // close this screen. Failures only show a toast.
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException {//下一步进入提交结果页
                Intent intent1 = new Intent();
                intent1.setClass(NoAggregatorCheckStructureActivity.this, CheckResultActivity.class);
                intent1.putExtra("type", getIntent().getIntExtra("type", 0));
                intent1.putExtra("exUserId", getIntent().getStringExtra("exUserId"));
                startActivity(intent1);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the header, remarks and items in one request with isCollect "true". It then pre-fills
     * merged scores and builds the module grouping that all other methods read.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exType", type + "");
        if (exId != null) {
            map.put("exId", exId + "");
        }
        map.put("exUserId", exUserId + "");
        map.put("isCollect", "true");
        MyHttpUtils.post(activity, RequestApi.termCheckList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // The same JSON is parsed twice so that the two lists hold separate objects.
                // Filling checkBasicModelsAllPeoples2 below then never changes the merged list
                // that is validated and sent.
                checkBasicModelsAllPeoples = new Gson().fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType());
                checkBasicModelsAllPeoples2 = new Gson().fromJson(jsonObject.getJSONObject("result").getString("checkBasicModels"), new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType());
                if (checkBasicModelsAllPeoples == null || checkBasicModelsAllPeoples.size() == 0) {
                    ll_header.setVisibility(View.GONE);
                } else {
                    //判断是否合并过
                    for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                        // Any non-empty basicValue in the merged list counts as an earlier merge.
                        if (checkBasicModelsAllPeoples.get(i).getBasicValue() != null && !checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                            isSave = true;
                        }
                    }
                    // The label tells the user whether opening the merge page will start the merge
                    // or redo it.
                    if (isSave) {
                        tv_margin.setText("再次汇总>");
                    } else {
                        tv_margin.setText("合并表头>");
                    }
                    //没有合并过则用各人填写的值去重拼接
                    if (!isSave) {
                        // For each header row, the first value of every participant is joined,
                        // de-duplicated and written only into a blank row. For example, "A", "B,A"
                        // and "A" join to "A,B,A,A", which becomes "A,B".
                        for (int i = 0; i < checkBasicModelsAllPeoples2.size(); i++) {
                            String value = "";
                            for (int j = 0; j < checkBasicModelsAllPeoples2.get(i).getExUserTermModels().size(); j++) {
                                if (checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels() != null && !checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().equals("") && checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().size() != 0) {
                                    if (value.equals("")) {
                                        value = checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        value = value + "," + checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                            // If no participant has a value, value stays "" and splits into one
                            // empty string, so str also ends up empty.
                            List<String> arr = new ArrayList<>(Arrays.asList(value.split(",")));
                            // Removes later copies of each value, scanning from the end so
                            // removals do not shift indexes still to be checked. The first
                            // occurrences keep their order.
                            for (int j = 0; j < arr.size() - 1; j++) {
                                for (int k = arr.size() - 1; k > j; k--) {
                                    if (arr.get(k).equals(arr.get(j))) {
                                        arr.remove(k);
                                    }
                                }
                            }
                            String str = "";
                            for (int l = 0; l < arr.size(); l++) {
                                if (str.equals("")) {
                                    str = arr.get(l);
                                } else {
                                    str = str + "," + arr.get(l);
                                }
                            }
                            // A value already present on the row, from the server, is kept rather
                            // than overwritten.
                            if (checkBasicModelsAllPeoples2.get(i).getBasicValue() == null || checkBasicModelsAllPeoples2.get(i).getBasicValue().equals("")) {
                                checkBasicModelsAllPeoples2.get(i).setBasicValue(str);
                            }
                        }
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples2);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                    }
                }
                //备注
                remarksBean = new Gson().fromJson(jsonObject.getJSONObject("result").getString("remarks"), new TypeToken<List<RemarksBean>>() {
                }.getType());
                // With no remarks the section is hidden. Otherwise remarks with a null or empty
                // message are removed, and i steps back after each removal so the next element is
                // not skipped.
                if (remarksBean == null || remarksBean.size() == 0) {
                    ll_remark.setVisibility(View.GONE);
                } else {
                    ll_remark.setVisibility(View.VISIBLE);
                    for (int i = 0; i < remarksBean.size(); i++) {
                        if (remarksBean.get(i).getMessage() == null || remarksBean.get(i).getMessage().equals("")) {
                            remarksBean.remove(i);
                            i--;
                        }
                    }
                }
                selfRemarksAdapt.setDatas(remarksBean);
                // The flat item list. Every grouping, filter, validation and save works from these
                // objects.
                list = new Gson().fromJson(jsonObject.getJSONObject("result").getString("exItemUserModels"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                // Removes participants who gave no answer for an item. After this, each remaining
                // participant has at least one answer, which the pre-fill and OtherCheckAdapt read
                // with get(0).
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getExUserTermModels().size(); j++) {
                        if (list.get(i).getExUserTermModels().get(j).getExItemUserModels() == null || list.get(i).getExUserTermModels().get(j).getExItemUserModels().size() == 0) {
                            list.get(i).getExUserTermModels().remove(j);
                            j--;
                        }
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    //尚未汇总过的项用各人的结果初始化
                    if (list.get(i).getPoint() == null && list.get(i).getNotApply() != -1) {
                        if (list.get(i).getImprove() == null || list.get(i).getImprove().equals("")) {
                            if (list.get(i).getAdvice() == null || list.get(i).getAdvice().equals("")) {
                                if (list.get(i).getPhotos() == null || list.get(i).getPhotos().equals("")) {
                                    // With one participant, that person's score, applicability,
                                    // problem text, advice and photos are copied as they are.
                                    if (list.get(i).getExUserTermModels().size() == 1) {
                                        list.get(i).setPoint(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getPoint());
                                        list.get(i).setNotApply(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getNotApply());
                                        list.get(i).setAdvice(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getAdvice());
                                        list.get(i).setImprove(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getImprove());
                                        list.get(i).setPhotos(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getPhotos());
                                        list.get(i).setPhotosUrl(list.get(i).getExUserTermModels().get(0).getExItemUserModels().get(0).getPhotosUrl());
                                    } else if (list.get(i).getExUserTermModels().size() > 1) {
                                        // With several participants, only applicable non-null
                                        // scores are averaged. Problem text, advice and
                                        // applicability are not copied, and every participant's
                                        // photos are joined in order.
                                        float v = 0;
                                        int a = 0;
                                        String photos = "";
                                        String photosUrl = "";
                                        for (int j = 0; j < list.get(i).getExUserTermModels().size(); j++) {
                                            if (list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPoint() != null && list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getNotApply() != -1) {
                                                v += Float.parseFloat(list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPoint());
                                                a += 1;
                                            }
                                            // The first person with photos is taken whole and
                                            // each later one is appended after a comma.
                                            if (photosUrl == null || photosUrl.equals("")) {
                                                photosUrl = list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPhotosUrl();
                                                photos = list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPhotos();
                                            } else {
                                                photosUrl = photosUrl + "," + list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPhotosUrl();
                                                photos = photos + "," + list.get(i).getExUserTermModels().get(j).getExItemUserModels().get(0).getPhotos();
                                            }
                                        }
                                        // With no applicable score the point stays empty.
                                        if (a > 0) {
                                            // The average is rounded half-up to one decimal. For
                                            // example, 8.5 and 9 give 17.5 / 2 = 8.75, which
                                            // becomes 8.8. The BigDecimal is built from the float
                                            // quotient, so the rounding works on its binary value.
                                            BigDecimal b = new BigDecimal(v / a);
                                            list.get(i).setPoint(b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
                                        }
                                        // Photos are written even when no score was averaged, so
                                        // the joined attachments still appear.
                                        list.get(i).setPhotos(photos);
                                        list.get(i).setPhotosUrl(photosUrl);
                                    }
                                }
                            }
                        }
                    }

                }


                //创建分组集合（模块）
                for (int i = 0; i < list.size(); i++) {
                    // Modules come from the distinct model values in the order they first appear.
                    // For example, items with models X, Y, X give two headers, X and then Y, and
                    // every header starts open.
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        SelfOneBean headerBean = new SelfOneBean();
                        headerBean.setModel(list.get(i).getModel());
                        headerBean.setOpen(true);
                        listMode.add(headerBean);
                    }
                }
                //创建子集合
                for (int i = 0; i < listMode.size(); i++) {
                    // Each module collects its items in list order, keeping the same object
                    // references. This order is what the global numbering counts across modules.
                    List<SelfTastBean> listChild1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listChild1.add(list.get(j));
                        }
                    }
                    listChild.add(listChild1);
                }
                // The grouping is complete before the adapter is attached, so the first bind
                // already sees every module's items.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case is handled only when the child page returned RESULT_OK. Cancelling changes
        // nothing.
        if (resultCode == RESULT_OK) {
            // The search page returns edited copies of some items. They are put into list by id,
            // replacing the old objects.
            if (requestCode == 56) { //搜索
                Gson gson = new Gson();
                List<SelfTastBean> list1 = gson.fromJson(data.getStringExtra("json"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list1.size(); j++) {
                        if (list.get(i).getId().equals(list1.get(j).getId())) {
                            list.set(i, list1.get(j));
                        }
                    }
                }
                // The grouping is rebuilt because listMode and listChild still point at the
                // replaced objects. Without this step, the screen and list would show different
                // data.
                listMode.clear();
                listChild.clear();
                //创建分组集合
                for (int i = 0; i < list.size(); i++) {
                    boolean flag = false;
                    for (int j = 0; j < listMode.size(); j++) {
                        if (listMode.get(j).getModel().equals(list.get(i).getModel())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        SelfOneBean headerBean = new SelfOneBean();
                        headerBean.setModel(list.get(i).getModel());
                        headerBean.setOpen(true);
                        listMode.add(headerBean);
                    }
                }
                //创建子集合
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> listChild1 = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            listChild1.add(list.get(j));
                        }
                    }
                    listChild.add(listChild1);
                }
                // A new adapter shows the rebuilt full grouping. tv_choose2 keeps whatever filter
                // label it had.
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }
            if (requestCode == 22) {
                Gson gson = new Gson();
                Type listCode = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // The intent is only checked for null. The chosen recipients are read from
                // MyApplication's shared string.
                if (data == null) {
                    return;
                }
                // Joins recipient ids and names into matching comma lists. For example, two people
                // give "id1,id2" and "nameA,nameB".
                selectList2 = gson.fromJson(MyApplication.getIntance().getIntString(), listCode);
                String ids = "";
                String names = "";
                for (int i = 0; i < selectList2.size(); i++) {
                    if (ids.equals("")) {
                        ids = selectList2.get(i).getId();
                        names = selectList2.get(i).getNickname();
                    } else {
                        ids += "," + selectList2.get(i).getId();
                        names += "," + selectList2.get(i).getNickname();
                    }
                }
                // isOK is true if any applicable item has no score or a score other than its full
                // score. For example, full "10" with score "8" makes it true, and it is sent as
                // isImprove "1".
                boolean isOK = false;
                for (int i = 0; i < list.size(); i++) {
                    if (((list.get(i).getPoint() == null || list.get(i).getPoint().equals("")) || Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum())) && list.get(i).getNotApply() != -1) {
                        isOK = true;
                        break;
                    }
                }
                // Commits with status "2" together with the chosen recipients. After success, save
                // closes the screen with RESULT_OK.
                save(new Gson().toJson(list), "2", isOK, ids, names);
            }
            if (requestCode == 888) {
                Gson gson = new Gson();
                Type listCode = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                // Replaces the improver with the chosen people. Only the first one is shown, and
                // save sends only the first one.
                selectList6 = gson.fromJson(MyApplication.getIntance().getIntString(), listCode);
                tv_progress.setText(selectList6.get(0).getNickname());
            }
            if (requestCode == 999) { //合并表头
                Gson gson = new Gson();
                Type listCode = new TypeToken<List<CheckBasicModelsAllPeople>>() {
                }.getType();
                // Replaces the merged header with the table from MergeTableActivity, then applies
                // the same display choice as getData.
                checkBasicModelsAllPeoples = gson.fromJson(data.getStringExtra("table"), listCode);
                if (checkBasicModelsAllPeoples == null || checkBasicModelsAllPeoples.size() == 0) {
                    ll_header.setVisibility(View.GONE);
                } else {
                    //判断是否合并过
                    for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                        if (checkBasicModelsAllPeoples.get(i).getBasicValue() != null && !checkBasicModelsAllPeoples.get(i).getBasicValue().equals("")) {
                            isSave = true;
                            break;
                        }
                    }
                    // The label follows the merged state that was just worked out.
                    if (isSave) {
                        tv_margin.setText("再次汇总>");
                    } else {
                        tv_margin.setText("合并表头>");
                    }
                    //没有合并过则用各人填写的值去重拼接
                    if (!isSave) {
                        // Only rows left blank are filled, because checkBasicModelsAllPeoples2 may
                        // already hold values joined when the data was first loaded.
                        for (int i = 0; i < checkBasicModelsAllPeoples2.size(); i++) {
                            String value = "";
                            for (int j = 0; j < checkBasicModelsAllPeoples2.get(i).getExUserTermModels().size(); j++) {
                                if (checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels() != null && !checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().equals("") && checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().size() != 0) {
                                    if (value.equals("")) {
                                        value = checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        value = value + "," + checkBasicModelsAllPeoples2.get(i).getExUserTermModels().get(j).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                            List<String> arr = new ArrayList<>(Arrays.asList(value.split(",")));
                            for (int j = 0; j < arr.size() - 1; j++) {
                                for (int k = arr.size() - 1; k > j; k--) {
                                    if (arr.get(k).equals(arr.get(j))) {
                                        arr.remove(k);
                                    }
                                }
                            }
                            String str = "";
                            for (int l = 0; l < arr.size(); l++) {
                                if (str.equals("")) {
                                    str = arr.get(l);
                                } else {
                                    str = str + "," + arr.get(l);
                                }
                            }
                            if (checkBasicModelsAllPeoples2.get(i).getBasicValue() == null || checkBasicModelsAllPeoples2.get(i).getBasicValue().equals("")) {
                                checkBasicModelsAllPeoples2.get(i).setBasicValue(str);
                            }
                        }
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples2);
                    } else {
                        ll_header.setVisibility(View.VISIBLE);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                    }
                }

            }
        }
    }

    /**
     * Dims the screen behind a popup: callers pass 0.7 when showing one and 1 on dismiss. The dim
     * flag is added each time and never cleared.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns null rather than throwing when the platform has no external cache directory.
     */
    public String getExternalCacheDir(Context context) {
        // 获取外部存储路径
        File file = context.getExternalCacheDir();
        return file == null ? null : file.getPath();
    }

    /**
     * Adapter rows are module headers from listMode. The inner list supplies each module's items
     * at the same index, and a module's items are shown only while its header is open.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        /**
         * Either listChild or listFilterChild, whichever grouping this adapter was built with.
         */
        List<List<SelfTastBean>> list;

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int position, final SelfOneBean item) {
            // Module label, for example "2/5模块:Name" for the second of five modules. The item
            // count is drawn in a highlight colour through HTML.
            holder.tv_group.setText((position + 1) + "/" + getAllData().size() + "模块:" + item.getModel());
            String s = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + s + "个查检项"));
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            // A new CheckTwoAdapt is built on every bind and stored in the activity field
            // checkTwoAdapt.
            checkTwoAdapt = new CheckTwoAdapt(activity, position);
            // The module's position goes to the item adapter so it can number its items across
            // modules and work out the row's indexes for photo uploads.
            checkTwoAdapt.setDatas(list.get(position));
            // An open module gets a fresh layout manager and the new item adapter. A closed module
            // just hides its list and changes the arrow icon.
            if (item.getOpen()) {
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
                    // Collapsing is refused only while an item in this same module is open. Other
                    // modules can still be folded.
                    if (fatherIndex == position) {
                        int num = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            num += checkOneAdapt.list.get(i).size();
                        }
                        showToast("请先确认序号为" + (num + 1) + "的查检项");
                    } else {
                        if (!item.getOpen()) {
                            item.setOpen(true);
                        } else {
                            item.setOpen(false);
                        }
                        // A full refresh rebinds every module, which builds new item adapters and
                        // so redraws every item row.
                        CheckOneAdapt.this.notifyDataSetChanged();
                    }
                }
            });
            // Tapping the module title opens the wheel picker, preselected on this module.
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerPopupWindow(position);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_group;
            ImageView iv_group;
            View view_line;
            MyRecycleView myRecycleView;
            LinearLayout ll_image;
            TextView tv_item_number;

            /**
             * Views are looked up once per holder. The divider is added here, not in onBind, so
             * recycling a holder does not stack dividers.
             */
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

    //模块
    void headerPopupWindow(int pos) {
        // Lists the modules from listMode as "1/5 Name" and so on. Confirming scrolls the outer
        // list to the picked index, which counts from the full grouping whatever filter is shown.
        View contentView11 = LayoutInflater.from(activity).inflate(R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView11,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootv = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootv, Gravity.BOTTOM, 0, 0);
        WheelView wv = contentView11.findViewById(R.id.wv);
        TextView tv_sure = contentView11.findViewById(R.id.tv_sure);
        TextView tv_clear = contentView11.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            items.add(i + 1 + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(items);
        wv.setSeletion(pos);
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
        // The screen is dimmed while the picker is open and restored when it is dismissed.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Uses only the first entry of exUserModels. getString turns JSON null into the text "null",
     * so that text is treated as absent as well.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);
        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                String str = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");
                String str2 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");
                String str3 = jsonObject.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");
                if (str != null && !str.equals("null")) {
                    et_remark.setText(str);
                } else {
                    et_remark.setText("");
                }
                // The return (withdrawal refusal) message wins over the approval refusal message.
                // With neither, the whole message block is hidden.
                if (str2 != null && !str2.equals("") && !str2.equals("null")) {
                    tv_beizhu.setText(str2);
                    tv_text.setText("撤回拒绝备注");
                } else {
                    if (str3 != null && !str3.equals("") && !str3.equals("null")) {
                        tv_text.setText("检查不通过备注");
                        tv_beizhu.setText(str3);
                    } else {
                        ll_message.setVisibility(View.GONE);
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
     * Uses isCollect "false". It only decides whether the evaluation shortcut button is shown.
     */
    private void getEvalua0() {
        showProgressDialog("获取信息中..");
        Map map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException { //效果评估列表
                JSONObject jsonObject = new JSONObject(s);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                if (listEvaluation == null || listEvaluation.size() == 0) { //没有
                    circle_button.setVisibility(View.GONE);
                } else {  //有效果评估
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
     * Fetches the evaluations again so the check uses current data. One evaluation with flag 0 and
     * a status other than 2 is enough to show effWindow and stop here.
     */
    private void getEvalua() {
        showProgressDialog("获取信息中..");
        Map map = new HashMap();
        map.put("hospitalId", Tools.getHospitalId(activity) + "");
        map.put("exUserId", exUserId + "");
        map.put("userId", Tools.getUserid(activity) + "");
        map.put("isCollect", "false");
        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onResponse(String s) throws JSONException { //效果评估列表
                JSONObject jsonObject = new JSONObject(s);
                listEvaluation = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<SelfTastBean>>() {
                }.getType());
                if (listEvaluation != null) { //有效果评估
                    for (int i = 0; i < listEvaluation.size(); i++) {
                        if (listEvaluation.get(i).getImproveEffectEvaluationFlag() == 0 && listEvaluation.get(i).getEffectEvaluationStatus() != 2) {
                            effWindow();
                            return;
                        }
                    }
                }
                // Builds the same per-module list of unfilled items as the submit button does. Any
                // unfilled item sends the user to PopupWindow5 instead of the confirm dialog.
                String info = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String wjcjList = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                int index = j;
                                for (int k = 0; k < i; k++) {
                                    index += listChild.get(k).size();
                                }
                                if (wjcjList.equals("")) {
                                    wjcjList = (index + 1) + "";
                                } else {
                                    wjcjList += ("," + (index + 1));
                                }
                            }
                        }
                    }
                    if (info.equals("")) {
                        if (!wjcjList.equals("")) {
                            info = "模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    } else {
                        if (!wjcjList.equals("")) {
                            info += "、模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    }
                }
                if (!info.equals("")) { //有未填项
                    PopupWindow5(info);
                } else {
                    // Adds up every score that is set. For example, "-60" and "-50" give -110,
                    // below -100, so submission is refused. Empty scores are skipped.
                    double total = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                            total += Double.parseDouble(list.get(i).getPoint());
                        }
                    }
                    if (total < -100) {  //分数不够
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
     * Last step before committing. Choosing recipients goes through request 22 to save. Declining
     * works out isOK and commits with no recipients.
     */
    void PopupWindow8() { //是否需要抄送？
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = contentView.findViewById(R.id.adess);
        TextView popupTittle = contentView.findViewById(R.id.tv_popup_tittle);
        // When isPass is "2", the prompt warns that earlier copy recipients will be cleared and
        // must be chosen again.
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            popupTittle.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            popupTittle.setText("是否需要抄送？");
        }
        adess.setVisibility(View.GONE);
        final TextView sure = contentView.findViewById(R.id.tv_sure);
        final TextView cancel = contentView.findViewById(R.id.tv_cancel);
        sure.setText("添加抄送人");
        cancel.setText("不需要");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(activity, NewHospitalOrg.class);
                intent.putExtra("from", 5);
                // The current selection is passed along so the picker can start from it.
                intent.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent, 22);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOK = false;
                for (int i = 0; i < list.size(); i++) {
                    if (((list.get(i).getPoint() == null || list.get(i).getPoint().equals("")) || Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum())) && list.get(i).getNotApply() != -1) {
                        isOK = true;
                        break;
                    }
                }
                String json = new Gson().toJson(list);
                // status "2" commits the data. save closes the screen with RESULT_OK once the
                // server accepts it.
                save(json, "2", isOK, "", "");
                mPopWindow.dismiss();
            }
        });
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootv, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Final confirmation. Accepting sets a score of "0" on not-applicable items and then moves on
     * to the copy-to prompt.
     */
    void PopupWindow() { //提交前确认
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = contentView.findViewById(R.id.adess);
        TextView popupTittle = contentView.findViewById(R.id.tv_popup_tittle);
        popupTittle.setText("请确认所有查检项目已答完");
        adess.setText("如未填写完整即点击提交，将没有补录的机会");
        final TextView sure = contentView.findViewById(R.id.tv_sure);
        final TextView cancel = contentView.findViewById(R.id.tv_cancel);
        sure.setText("确认提交");
        cancel.setText("我再看看");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOK = false;
                for (int i = 0; i < list.size(); i++) {
                    if (((list.get(i).getPoint() == null || list.get(i).getPoint().equals("")) || Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum())) && list.get(i).getNotApply() != -1) {
                        isOK = true;
                        break;
                    }
                }
                // Not-applicable items get the score "0", so the list sent to the server has a
                // number for every item.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNotApply() == -1) {
                        list.get(i).setPoint("0");
                    }
                }
                PopupWindow8();
                mPopWindow.dismiss();
            }
        });
        // No dismiss listener is set on this popup, so cancelling restores the window alpha
        // itself.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootv, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
    }

    /**
     * Asks before leaving. "暂存并退出" stashes with status "1", and save closes the screen on success.
     * "直接退出" closes without saving.
     */
    public void returnBackWindow() {
        View contentView1 = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootV = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootV, Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = contentView1.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = contentView1.findViewById(R.id.dialogMsg2);
        TextView tv_x = contentView1.findViewById(R.id.tv_x);
        Button dialog_no = contentView1.findViewById(R.id.dialog_no);
        Button dialog_yes = contentView1.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("退出后您填写的内容将会不会保");
        dialogMsg2.setText("存， 是否先进行暂存？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("直接退出");
        dialog_no.setText("暂存并退出");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save(new Gson().toJson(list), "1", false, "", "");
                mPopWindow.dismiss();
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
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Shown when an effect evaluation is still open. "去填写" opens the evaluation page. "确定提交" runs
     * the same unfilled-item and total-deduction checks as getEvalua and then continues to the
     * confirm dialog.
     */
    public void effWindow() { //效果评价未填写完成
        View contentView1 = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootV = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootV, Gravity.CENTER, 0, 0);
        TextView dialogMsg1 = contentView1.findViewById(R.id.dialogMsg1);
        TextView dialogMsg2 = contentView1.findViewById(R.id.dialogMsg2);
        TextView tv_x = contentView1.findViewById(R.id.tv_x);
        Button dialog_no = contentView1.findViewById(R.id.dialog_no);
        Button dialog_yes = contentView1.findViewById(R.id.dialog_yes);
        dialogMsg1.setText("效果评价（选填）尚未填写完成，");
        dialogMsg2.setText("是否确认提交？");
        tv_x.setVisibility(View.GONE);
        dialog_yes.setText("确定提交");
        dialog_no.setText("去填写");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("isCollect", false);
                intent1.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent1);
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
                String info = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String wjcjList = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                int index = j;
                                for (int k = 0; k < i; k++) {
                                    index += listChild.get(k).size();
                                }
                                if (wjcjList.equals("")) {
                                    wjcjList = (index + 1) + "";
                                } else {
                                    wjcjList += ("," + (index + 1));
                                }
                            }
                        }
                    }
                    if (info.equals("")) {
                        if (!wjcjList.equals("")) {
                            info = "模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    } else {
                        if (!wjcjList.equals("")) {
                            info += "、模块" + (i + 1) + "中序号为" + wjcjList + "的查检项";
                        }
                    }
                }
                if (!info.equals("")) { //有未填项
                    PopupWindow5(info);
                } else {
                    double total = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                            total += Double.parseDouble(list.get(i).getPoint());
                        }
                    }
                    if (total < -100) {  //分数不够
                        showToast("此自查督查表所扣分数不得超过100分！");
                    } else {
                        PopupWindow();
                    }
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
     * The back key opens the leave dialog instead. super is not called for it, so the default
     * handling that would close the screen is skipped.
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
     * Offers two fills for applicable items with no score. Either way the item list refreshes and
     * the user has to submit again.
     */
    void PopupWindow5(String info) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView adess = contentView.findViewById(R.id.adess);
        TextView popupTittle = contentView.findViewById(R.id.tv_popup_tittle);
        popupTittle.setText("警告");
        adess.setText(info + "未填写，是否默认为不适用或满分？");
        final TextView sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_user = contentView.findViewById(R.id.tv_user);
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView cancel = contentView.findViewById(R.id.tv_cancel);
        tv_user.setText("设为满分");
        sure.setText("设为不适用");
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                listChild.get(i).get(j).setPoint(listChild.get(i).get(j).getPersonNum());
                                listChild.get(i).get(j).setNotApply(-2);
                            }
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1) {
                            if (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals("")) {
                                listChild.get(i).get(j).setNotApply(-1);
                            }
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootv = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootv, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Same steps as setBackgroundAlpha, except that the dim flag is added through this activity's
     * own getWindow().
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    /*
     * 查检项
     * */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        /**
         * takePhoto2 is the editable photo strip, wired to handler and the upload callback.
         * takePhoto only displays. Both are replaced on every bind.
         */
        TakePhoto2 takePhoto, takePhoto2;
        Activity activity;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback; //上传服务器
        /**
         * Position of the module that owns these items. It is used for global numbering, the edit
         * lock and photo row indexes.
         */
        int  index;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_merge_check2, parent, false));
        }

        /**
         * Binds one item. It normalises the item's state, shows either the edit form or the
         * summary, and wires scoring, confirm, stash, applicability and photo actions that write
         * straight into the item.
         */
        @Override
        public void onBind(final Holder holder, final int pos, SelfTastBean item) {
            // 上传文件，成功后把地址和id追加到checkOneAdapt.list.get(position1).get(position2)
            class UpFile {
                /**
                 * Holds the adapter whose activity supplies the context for the upload request.
                 */
                final CheckTwoAdapt adapter;

                UpFile(CheckTwoAdapt adapt) {
                    this.adapter = adapt;
                }

                /**
                 * Uploads one picked file. On success it appends the returned docUrl and id to the
                 * item at module position1, item position2 in checkOneAdapt.list.
                 */
                void UploadVideo(String filePath, final int position1, final int position2) {
                    String title = "";
                    if (filePath.contains(".doc")) {
                        title = ".doc";
                    } else if (filePath.contains(".txt")) {
                        title = ".txt";
                    } else if (filePath.contains(".mp3")) {
                        title = ".mp3";
                    } else if (filePath.contains(".ppt")) {
                        title = ".ppt";
                    } else if (filePath.contains(".xls")) {
                        title = ".xls";
                    } else if (filePath.contains(".pdf")) {
                        title = ".pdf";
                    } else if (filePath.contains(".jpg")) {
                        title = ".jpg";
                    } else if (filePath.contains(".png")) {
                        title = ".png";
                    }
                    // title normally ends up as the last path segment, for example "a.jpg" for
                    // "/x/y/a.jpg". Only if that lookup throws, as with a path made only of
                    // slashes, does title become "tee" plus the detected extension.
                    try {
                        String str[] = filePath.split("/");
                        title = str[str.length - 1];
                    } catch (Exception e) {
                        title = "tee" + title;
                    }
                    Request.RequestFile(RequestApi.uploadDoc, filePath, title, adapter.activity, new Request.CallBack() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                String url;
                                String photo;
                                // If the item already has photos, the new url and id are appended
                                // after a comma. Otherwise they start both lists. This keeps
                                // photos and photosUrl aligned for the delete handler.
                                if (checkOneAdapt.list.get(position1).get(position2).getPhotos() != null && !"".equals(checkOneAdapt.list.get(position1).get(position2).getPhotos())) {
                                    url = checkOneAdapt.list.get(position1).get(position2).getPhotosUrl() + "," + obj.getJSONObject("result").getString("docUrl");
                                    photo = checkOneAdapt.list.get(position1).get(position2).getPhotos() + "," + obj.getJSONObject("result").getString("id");
                                } else {
                                    url = obj.getJSONObject("result").getString("docUrl");
                                    photo = obj.getJSONObject("result").getString("id");
                                }
                                checkOneAdapt.list.get(position1).get(position2).setPhotosUrl(url);
                                checkOneAdapt.list.get(position1).get(position2).setPhotos(photo);
                                // The whole outer adapter is refreshed so every module is rebuilt
                                // and the new attachment appears.
                                checkOneAdapt.notifyDataSetChanged();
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
            }
            // The request code carries the row indexes: code % 100 is the module and code / 100 %
            // 100 is the item. For example, 1203 means module 3, item 12, so indexes of 100 or
            // more wrap around.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(final int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        //根据返回路径去上传服务器
                        String path0 = resultList.get(i).getPhotoPath();
                        // Every picked file is uploaded on its own. Each success refreshes the
                        // list again.
                        new UpFile(CheckTwoAdapt.this).UploadVideo(path0, reqeustCode % 100, reqeustCode / 100 % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                }
            };
            if (item.getOpen()) {
                holder.ll_content.setVisibility(View.VISIBLE);
            }
            // Only the editable strip gets handler and the upload callback. The second strip shows
            // the same pictures read-only in the summary view.
            takePhoto2 = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(holder.rvPhoto2, activity, holder.tv_pic_num, null, null, null, null);
            takePhoto2.take(pos, index);
            takePhoto.take2(pos, index);
            if (item.getPhotos() == null || item.getPhotosUrl().equals("")) { //路径为空
                takePhoto2.ComprossBit("");
            } else { //不为空
                // Each url is added to both strips, in the same order as photosUrl.
                for (int j = 0; j < item.getPhotosUrl().split(",").length; j++) {
                    takePhoto2.ComprossBit(item.getPhotosUrl().split(",")[j]);
                    takePhoto.ComprossBit(item.getPhotosUrl().split(",")[j]);
                }
            }
            // Global item number: the position in this module plus the sizes of all earlier
            // modules in checkOneAdapt.list. For example, position 0 after modules of 3 and 4
            // items shows as 8.
            int pos1 = pos;
            for (int i = 0; i < index; i++) {
                pos1 += checkOneAdapt.list.get(i).size();
            }
            holder.tv_content.setText((pos1 + 1) + "、" + item.getContent() + "(共" + item.getPersonNum() + "分）");
            // Binding rewrites applicability: any value other than -1 becomes -2, so after a bind
            // -2 means applicable.
            if (item.getNotApply() == -1 || item.getNotApply() == -2) {

            } else {
                item.setNotApply(-2);
            }
            // An empty score becomes null, so the null checks below cover both forms.
            if ("".equals(item.getPoint())) {
                item.setPoint(null);
            }
            // ll_view2 is the not-applicable layout and ll_view1 the scoring layout. The score
            // field shows the stored score or nothing.
            if (item.getNotApply() == -1) {
                holder.iv_notapply.setSelected(true);
                holder.ll_view1.setVisibility(View.GONE);
                holder.ll_view2.setVisibility(View.VISIBLE);
                if (item.getPoint() == null) {
                    holder.et_point.setText("");
                } else {
                    holder.et_point.setText(item.getPoint());
                }
            } else {
                holder.iv_notapply.setSelected(false);
                holder.ll_view2.setVisibility(View.GONE);
                holder.ll_view1.setVisibility(View.VISIBLE);

                if (item.getPoint() == null) {
                    holder.et_point.setText("");
                } else {
                    holder.et_point.setText(item.getPoint());
                }
            }
            //必填选填
            if (item.getNotApply() == -1) {
                // Problem text is required, shown in red, for an applicable item whose score is
                // missing or below full. Otherwise it is optional.
                holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                holder.tv_problem_font.setText("当前问题");
                holder.et_problem.setHint("请输入(选填)");
            } else {
                if (item.getPoint() == null || Double.parseDouble(item.getPoint()) != Double.parseDouble(item.getPersonNum())) {
                    holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.red));
                    holder.tv_problem_font.setText("*当前问题");
                    holder.et_problem.setHint("请输入(必填)");
                } else {
                    holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                    holder.tv_problem_font.setText("当前问题");
                    holder.et_problem.setHint("请输入(选填)");
                }
            }
            // The stash marker is shown while hasSave is set by tv_save. Confirming the item
            // clears it.
            if (item.getHasSave()) {
                holder.tv_zan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_zan.setVisibility(View.GONE);
            }
            if (item.getImprove() == null || item.getImprove().equals("")) {
                holder.et_advice.setText("");
            } else {
                holder.et_advice.setText(item.getImprove());
            }
            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                holder.et_problem.setText("");
            } else {
                holder.et_problem.setText(item.getAdvice());
            }
            // An applicable item with no score that has not been stashed opens straight into edit
            // mode, so unscored items always show their form.
            if (item.getNotApply() != -1 && item.getPoint() == null && !item.getHasSave()) { //得分为空、适用且未暂存时直接为编辑状态
                holder.ll_text.setVisibility(View.GONE);
                holder.ll_ed.setVisibility(View.VISIBLE);
                holder.ll_et.setVisibility(View.VISIBLE);
                holder.rv_item.setVisibility(View.VISIBLE);
            } else {
                if (item.getNotApply() == -1) {
                    holder.ll_view1.setVisibility(View.GONE);
                    holder.ll_view2.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_view1.setVisibility(View.VISIBLE);
                    holder.ll_view2.setVisibility(View.GONE);
                }
                // Otherwise the edit flag decides. An item that is not being edited shows the
                // read-only summary.
                if (item.getEdit()) {
                    holder.ll_text.setVisibility(View.GONE);
                    holder.ll_ed.setVisibility(View.VISIBLE);
                    holder.ll_et.setVisibility(View.VISIBLE);
                    holder.rv_item.setVisibility(View.VISIBLE);
                } else {
                    // Summary mode shows the advice, problem text and photo blocks only when they
                    // have content.
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (item.getImprove() == null || item.getImprove().equals("")) {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(item.getImprove());
                    }
                    if (item.getAdvice() == null || item.getAdvice().equals("")) {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(item.getAdvice());
                    }
                    if (item.getPhotos() == null || item.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.GONE);
                    } else {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    }
                    holder.ll_et.setVisibility(View.GONE);
                    holder.rv_item.setVisibility(View.GONE);
                    // A not-applicable item shows "不适用" in red. Otherwise the score is red when
                    // missing or below full and normal when full.
                    if (item.getNotApply() == -1) {
                        holder.tv_point.setText("不适用");
                        holder.tv_fen.setVisibility(View.GONE);
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        holder.tv_fen.setVisibility(View.VISIBLE);
                        if (item.getPoint() == null || Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                            holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        holder.tv_point.setText(item.getPoint());
                    }
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    holder.ll_content.setVisibility(View.VISIBLE);
                }
            }
            //必填选填
            if (item.getNotApply() == -1) {
                // The required or optional problem label is applied again after the layout choice
                // above.
                holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                holder.tv_problem_font.setText("当前问题");
                holder.et_problem.setHint("请输入(选填)");
            } else {
                if (item.getPoint() == null || Double.parseDouble(item.getPoint()) != Double.parseDouble(item.getPersonNum())) {
                    holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.red));
                    holder.tv_problem_font.setText("*当前问题");
                    holder.et_problem.setHint("请输入(必填)");
                } else {
                    holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                    holder.tv_problem_font.setText("当前问题");
                    holder.et_problem.setHint("请输入(选填)");
                }
            }
            // The item's memo block shows only when memo has text.
            if (item.getMemo() == null || item.getMemo().equals("")) {
                holder.ll_memo.setVisibility(View.GONE);
            } else {
                holder.ll_memo.setVisibility(View.VISIBLE);
                holder.tv_memo.setText(item.getMemo());
            }
            // Opens the item for editing. This is allowed only when no item is locked or this same
            // item holds the lock; the item then takes the lock until it is confirmed or stashed.
            holder.ll_all.setOnClickListener(new View.OnClickListener() { //展开编辑
                @Override
                public void onClick(View view) {
                    if ((fatherIndex == -1 && childIndex == -1) || (fatherIndex == index && childIndex == pos)) {
                        if (holder.ll_content.getVisibility() == View.VISIBLE) {
                            holder.ll_text.setVisibility(View.GONE);
                            item.setEdit(true);
                            item.setOpen(true);
                            holder.ll_et.setVisibility(View.VISIBLE);
                            holder.rv_item.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.VISIBLE);
                            holder.tv_sure.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            item.setOpen(true);
                            item.setEdit(true);
                            holder.ll_content.setVisibility(View.VISIBLE);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        // These indexes are what search, submit, filtering and module collapse
                        // check before they refuse to run.
                        fatherIndex = index;
                        childIndex = pos;
                    } else {
                        // When another item holds the lock, its global number is worked out from
                        // the current grouping and shown in a toast.
                        int num = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            num += checkOneAdapt.list.get(i).size();
                        }
                        int num2 = childIndex;
                        for (int i = 0; i < fatherIndex; i++) {
                            num2 += checkOneAdapt.list.get(i).size();
                        }
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (num2 + 1) + "的查检项");
                    }
                }
            });
            // Opens the picker or upload menu of the editable strip with this row's item and
            // module positions.
            holder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto2.showPopupWindow(pos, index);
                }
            });
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getNotApply() == -1 || !(item.getPoint() == null || item.getPoint().equals(""))) {
                        if (item.getNotApply() != -1 && Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                showToast("请填写当前问题");
                            } else {
                                fatherIndex = -1;
                                childIndex = -1;
                                holder.ll_text.setVisibility(View.VISIBLE);
                                holder.ll_ed.setVisibility(View.GONE);
                                if (item.getNotApply() == -1) {
                                    holder.ll_view1.setVisibility(View.GONE);
                                    holder.ll_view2.setVisibility(View.VISIBLE);
                                } else {
                                    holder.ll_view1.setVisibility(View.VISIBLE);
                                    holder.ll_view2.setVisibility(View.GONE);
                                }
                                if (item.getPhotos() == null || item.getPhotos().equals("")) {
                                    holder.ll_picture2.setVisibility(View.GONE);
                                } else {
                                    holder.ll_picture2.setVisibility(View.VISIBLE);
                                }
                                if (item.getImprove() == null || item.getImprove().equals("")) {
                                    holder.tv_advice.setText("");
                                    holder.ll_tvAdvice.setVisibility(View.GONE);
                                } else {
                                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                    holder.tv_advice.setText(item.getImprove());
                                }
                                if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                    holder.tv_problem.setText("");
                                    holder.ll_tvProblem.setVisibility(View.GONE);
                                } else {
                                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                    holder.tv_problem.setText(item.getAdvice());
                                }
                                item.setEdit(false);
                                holder.ll_et.setVisibility(View.GONE);
                                holder.rv_item.setVisibility(View.GONE);


                                if (item.getNotApply() == -1) {
                                    holder.tv_point.setText("不适用");
                                    holder.tv_fen.setVisibility(View.GONE);
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    holder.tv_fen.setVisibility(View.VISIBLE);
                                    if (Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                    }
                                    holder.tv_point.setText(item.getPoint());
                                }
                                holder.tv_sure.setVisibility(View.GONE);
                                holder.et_advice.setClickable(false);
                                holder.et_problem.setClickable(false);
                                holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            }
                        } else {
                            fatherIndex = -1;
                            childIndex = -1;
                            holder.ll_text.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.GONE);
                            if (item.getNotApply() == -1) {
                                holder.ll_view1.setVisibility(View.GONE);
                                holder.ll_view2.setVisibility(View.VISIBLE);
                            } else {
                                holder.ll_view1.setVisibility(View.VISIBLE);
                                holder.ll_view2.setVisibility(View.GONE);
                            }
                            if (item.getImprove() == null || item.getImprove().equals("")) {
                                holder.tv_advice.setText("");
                                holder.ll_tvAdvice.setVisibility(View.GONE);
                            } else {
                                holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                holder.tv_advice.setText(item.getImprove());
                            }
                            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                holder.tv_problem.setText("");
                                holder.ll_tvProblem.setVisibility(View.GONE);
                            } else {
                                holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                holder.tv_problem.setText(item.getAdvice());
                            }
                            if (item.getPhotos() == null || item.getPhotos().equals("")) {
                                holder.ll_picture2.setVisibility(View.GONE);
                            } else {
                                holder.ll_picture2.setVisibility(View.VISIBLE);
                            }
                            item.setEdit(false);
                            holder.ll_et.setVisibility(View.GONE);
                            holder.rv_item.setVisibility(View.GONE);


                            if (item.getNotApply() == -1) {
                                holder.tv_point.setText("不适用");
                                holder.tv_fen.setVisibility(View.GONE);
                                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                holder.tv_fen.setVisibility(View.VISIBLE);
                                if (Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                }
                                holder.tv_point.setText(item.getPoint());
                            }
                            holder.tv_sure.setVisibility(View.GONE);
                            holder.et_advice.setClickable(false);
                            holder.et_problem.setClickable(false);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                        }
                    } else {
                        showToast("请填写得分");
                    }
                }
            });
            // Stashes the item without any checks. It unlocks, shows the summary, sets hasSave and
            // shows the stash marker. An empty score hides the unit label.
            holder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fatherIndex = -1;
                    childIndex = -1;
                    holder.ll_text.setVisibility(View.VISIBLE);
                    holder.ll_ed.setVisibility(View.GONE);
                    if (item.getNotApply() == -1) {
                        holder.ll_view1.setVisibility(View.GONE);
                        holder.ll_view2.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_view1.setVisibility(View.VISIBLE);
                        holder.ll_view2.setVisibility(View.GONE);
                    }
                    if (item.getImprove() == null || item.getImprove().equals("")) {
                        holder.tv_advice.setText("");
                        holder.ll_tvAdvice.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        holder.tv_advice.setText(item.getImprove());
                    }
                    if (item.getAdvice() == null || item.getAdvice().equals("")) {
                        holder.tv_problem.setText("");
                        holder.ll_tvProblem.setVisibility(View.GONE);
                    } else {
                        holder.ll_tvProblem.setVisibility(View.VISIBLE);
                        holder.tv_problem.setText(item.getAdvice());
                    }
                    if (item.getPhotos() == null || item.getPhotos().equals("")) {
                        holder.ll_picture2.setVisibility(View.GONE);
                    } else {
                        holder.ll_picture2.setVisibility(View.VISIBLE);
                    }
                    item.setEdit(false);
                    holder.ll_et.setVisibility(View.GONE);
                    holder.rv_item.setVisibility(View.GONE);


                    if (item.getNotApply() == -1) {
                        holder.tv_point.setText("不适用");
                        holder.tv_fen.setVisibility(View.GONE);
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        holder.tv_fen.setVisibility(View.VISIBLE);
                        if (item.getPoint() == null || item.getPoint().equals("") || Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                            if (item.getPoint() == null || item.getPoint().equals("")) {
                                holder.tv_fen.setVisibility(View.GONE);
                            }
                            holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        holder.tv_point.setText(item.getPoint());
                    }
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.et_advice.setClickable(false);
                    holder.et_problem.setClickable(false);
                    holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    // hasSave puts the item in the "未汇总" filter and keeps it out of "已汇总".
                    item.setHasSave(true);
                    holder.tv_zan.setVisibility(View.VISIBLE);
                }
            });
            // Confirms the item. A not-applicable item, or an applicable one with a score, is
            // accepted, except that a score below full also needs problem text. Accepting unlocks
            // the item, shows the summary and clears hasSave.
            holder.tv_sure.setOnClickListener(new View.OnClickListener() { //确定键
                @Override
                public void onClick(View v) {
                    // With no score on an applicable item, the "请填写得分" toast is shown and the item
                    // stays open.
                    if (item.getNotApply() == -1 || !(item.getPoint() == null || item.getPoint().equals(""))) {
                        // A full score, or a not-applicable item, skips the problem-text check and
                        // goes straight to the summary.
                        if (item.getNotApply() != -1 && Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                showToast("请填写当前问题");
                            } else {
                                fatherIndex = -1;
                                childIndex = -1;
                                holder.ll_text.setVisibility(View.VISIBLE);
                                holder.ll_ed.setVisibility(View.GONE);
                                if (item.getNotApply() == -1) {
                                    holder.ll_view1.setVisibility(View.GONE);
                                    holder.ll_view2.setVisibility(View.VISIBLE);
                                } else {
                                    holder.ll_view1.setVisibility(View.VISIBLE);
                                    holder.ll_view2.setVisibility(View.GONE);
                                }
                                if (item.getPhotos() == null || item.getPhotos().equals("")) {
                                    holder.ll_picture2.setVisibility(View.GONE);
                                } else {
                                    holder.ll_picture2.setVisibility(View.VISIBLE);
                                }
                                if (item.getImprove() == null || item.getImprove().equals("")) {
                                    holder.tv_advice.setText("");
                                    holder.ll_tvAdvice.setVisibility(View.GONE);
                                } else {
                                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                    holder.tv_advice.setText(item.getImprove());
                                }
                                if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                    holder.tv_problem.setText("");
                                    holder.ll_tvProblem.setVisibility(View.GONE);
                                } else {
                                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                    holder.tv_problem.setText(item.getAdvice());
                                }

                                item.setEdit(false);
                                holder.ll_et.setVisibility(View.GONE);
                                holder.rv_item.setVisibility(View.GONE);


                                if (item.getNotApply() == -1) {
                                    holder.tv_point.setText("不适用");
                                    holder.tv_fen.setVisibility(View.GONE);
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    holder.tv_fen.setVisibility(View.VISIBLE);
                                    if (Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                    }
                                    holder.tv_point.setText(item.getPoint());
                                }
                                holder.tv_sure.setVisibility(View.GONE);
                                holder.et_advice.setClickable(false);
                                holder.et_problem.setClickable(false);
                                holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                                // Confirming removes the stash state, so the item moves from the
                                // "未汇总" filter to "已汇总".
                                holder.tv_zan.setVisibility(View.GONE);
                                item.setHasSave(false);
                                holder.tv_zan.setVisibility(View.GONE);
                            }
                        } else {
                            fatherIndex = -1;
                            childIndex = -1;
                            holder.ll_text.setVisibility(View.VISIBLE);
                            holder.ll_ed.setVisibility(View.GONE);
                            if (item.getNotApply() == -1) {
                                holder.ll_view1.setVisibility(View.GONE);
                                holder.ll_view2.setVisibility(View.VISIBLE);
                            } else {
                                holder.ll_view1.setVisibility(View.VISIBLE);
                                holder.ll_view2.setVisibility(View.GONE);
                            }
                            if (item.getImprove() == null || item.getImprove().equals("")) {
                                holder.tv_advice.setText("");
                                holder.ll_tvAdvice.setVisibility(View.GONE);
                            } else {
                                holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                holder.tv_advice.setText(item.getImprove());
                            }
                            if (item.getAdvice() == null || item.getAdvice().equals("")) {
                                holder.tv_problem.setText("");
                                holder.ll_tvProblem.setVisibility(View.GONE);
                            } else {
                                holder.ll_tvProblem.setVisibility(View.VISIBLE);
                                holder.tv_problem.setText(item.getAdvice());
                            }
                            if (item.getPhotos() == null || item.getPhotos().equals("")) {
                                holder.ll_picture2.setVisibility(View.GONE);
                            } else {
                                holder.ll_picture2.setVisibility(View.VISIBLE);
                            }
                            item.setEdit(false);
                            holder.ll_et.setVisibility(View.GONE);
                            holder.rv_item.setVisibility(View.GONE);
                            if (item.getNotApply() == -1) {
                                holder.tv_point.setText("不适用");
                                holder.tv_fen.setVisibility(View.GONE);
                                holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                holder.tv_fen.setVisibility(View.VISIBLE);
                                if (Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) {
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                }
                                holder.tv_point.setText(item.getPoint());
                            }
                            holder.tv_sure.setVisibility(View.GONE);
                            holder.et_advice.setClickable(false);
                            holder.et_problem.setClickable(false);
                            holder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            holder.tv_zan.setVisibility(View.GONE);
                            item.setHasSave(false);
                            holder.tv_zan.setVisibility(View.GONE);
                        }
                    } else {
                        showToast("请填写得分");
                    }
                }
            });
            // Checks the score as it is typed and stores it in the item. Clearing the field from
            // here calls afterTextChanged again with empty text, which sets the score to null.
            holder.et_point.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A lone "." is refused and the field is cleared.
                    if (holder.et_point.getText().toString().trim().equals(".")) { //.
                        showToast("输入不符，请重新输入");
                        holder.et_point.setText("");
                    } else if (holder.et_point.getText().toString().trim().equals("")) { //空
                        // An empty field means no score.
                        item.setPoint(null);//得分
                    } else if (holder.et_point.getText().toString().trim().equals("-")) { //-
                        // A lone "-" is left alone only when the full score is 0, so
                        // deduction-only items can be typed as negative numbers. Otherwise it is
                        // refused.
                        if (Double.parseDouble(item.getPersonNum()) != 0) {
                            showToast("输入不符，请重新输入");
                            holder.et_point.setText("");
                        }
                    } else {
                        // A score above the full score is refused and cleared. For example, full
                        // "5" with "6" is refused, while "4.5" is accepted.
                        if (Double.parseDouble(holder.et_point.getText().toString().trim()) > Double.parseDouble(item.getPersonNum())) {
                            showToast("得分不能大于总分值,请重新输入");
                            item.setPoint(null);
                            holder.et_point.setText("");
                            return;
                        }
                        // Scores of -100 or lower are refused, which matches the -100 limit on the
                        // total checked before submission.
                        if (Double.parseDouble(holder.et_point.getText().toString().trim()) <= -100) {
                            showToast("得分不能小于-100,请重新填写");
                            item.setPoint(null);
                            holder.et_point.setText("");
                            return;
                        }
                        // An accepted score is stored trimmed. A full score makes problem text
                        // optional, anything lower makes it required.
                        item.setPoint(holder.et_point.getText().toString().trim());//得分
                        if (Double.parseDouble(item.getPersonNum()) == Double.parseDouble(item.getPoint())) { //满分
                            holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                            holder.tv_problem_font.setText("当前问题");
                            holder.et_problem.setHint("请输入(选填)");
                        } else {
                            holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.red));
                            holder.tv_problem_font.setText("当前问题*");
                            holder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            // Switches applicability. Turning it back on uses -2 and makes problem text required
            // unless the score is full. Turning it off makes problem text optional.
            holder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getNotApply() == -1) {
                        holder.ll_view2.setVisibility(View.GONE);
                        holder.ll_view1.setVisibility(View.VISIBLE);
                        item.setNotApply(-2);
                        if ((item.getPoint() == null || item.getPoint().equals("")) || Double.parseDouble(item.getPersonNum()) != Double.parseDouble(item.getPoint())) { //得分为空或不是满分时当前问题必填
                            holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.red));
                            holder.tv_problem_font.setText("当前问题*");
                            holder.et_problem.setHint("请输入(必填)");
                        } else {
                            holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                            holder.tv_problem_font.setText("当前问题");
                            holder.et_problem.setHint("请输入(选填)");
                        }
                        holder.iv_notapply.setSelected(false);
                    } else {
                        holder.ll_view2.setVisibility(View.VISIBLE);
                        holder.ll_view1.setVisibility(View.GONE);
                        holder.iv_notapply.setSelected(true);
                        item.setNotApply(-1);
                        holder.tv_problem_font.setTextColor(activity.getResources().getColor(R.color.init));
                        holder.tv_problem_font.setText("当前问题");
                        holder.et_problem.setHint("请输入(选填)");
                    }
                }
            });
            // The plus button works from the full score. With no score it sets 1 when full is
            // above 1, sets full itself when full is between 0 and 1, and refuses when full is 0.
            holder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((item.getPoint() == null || item.getPoint().equals("")) || item.getPoint().equals("-") || item.getPoint().equals(".")) {
                        if (Double.parseDouble(item.getPersonNum()) == 0) {
                            showToast("不能继续增加");
                        } else if (Double.parseDouble(item.getPersonNum()) > 1) {
                            holder.et_point.setText("1");
                        } else {
                            holder.et_point.setText(item.getPersonNum());
                        }
                    } else {
                        // When the score is within 1 below full, it is set to full. For example,
                        // full 10 with 9.5 gives 10, while 8.5 gives 9.5 on the last branch.
                        if (Double.parseDouble(item.getPersonNum()) - Double.parseDouble(item.getPoint()) <= 1 && Double.parseDouble(item.getPersonNum()) - Double.parseDouble(item.getPoint()) >= 0) {
                            holder.et_point.setText(item.getPersonNum());
                        } else {
                            // If full is between 0 and 1 and the score is not within 1 of it, the
                            // score is reset to "0".
                            if (Double.parseDouble(item.getPersonNum()) <= 1 && Double.parseDouble(item.getPersonNum()) > 0) {
                                holder.et_point.setText("0");
                            } else {
                                // On deduction items, with full 0, a score of -3 goes up to -2.0.
                                // The result passes through the score watcher like typed input.
                                holder.et_point.setText(String.valueOf(Double.parseDouble(item.getPoint()) + 1));
                            }
                        }
                    }
                }
            });
            // The minus button. The full score is compared as text with "0" to tell normal items
            // from deduction items.
            holder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getPersonNum().equals("0")) {
                        if ((item.getPoint() == null || item.getPoint().equals("")) || item.getPoint().equals("-") || item.getPoint().equals(".")) {
                            showToast("请先填写分数");
                        } else {
                            // On normal items, a score between 0 and 1 drops to "0". Larger scores
                            // drop by 1, and scores below 0 keep going down, for example -2 to
                            // -3.0.
                            if (Double.parseDouble(item.getPoint()) <= 1 && Double.parseDouble(item.getPoint()) >= 0) {
                                holder.et_point.setText("0");
                            } else {
                                holder.et_point.setText(String.valueOf(Double.parseDouble(item.getPoint()) - 1));
                            }
                        }
                    } else {
                        // On deduction items, an empty score starts at -1. Each tap then subtracts
                        // 1 until the watcher refuses -100.
                        if ((item.getPoint() == null || item.getPoint().equals("")) || item.getPoint().equals("-") || item.getPoint().equals(".")) {
                            holder.et_point.setText("-1");
                        } else {
                            holder.et_point.setText(String.valueOf(Double.parseDouble(item.getPoint()) - 1));
                        }
                    }
                }
            });
            // Problem text is written to advice as it is typed. The submit and confirm checks read
            // advice.
            holder.et_problem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setAdvice(holder.et_problem.getText().toString());//当前问题

                }
            });
            // Advice text is written to improve as it is typed. Both are sent with the item in
            // list.
            holder.et_advice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setImprove(holder.et_advice.getText().toString());
                }
            });
            // Lists each participant's own answer for this item under the edit form.
            holder.rv_item.setLayoutManager(new LinearLayoutManager(activity));
            OtherCheckAdapt choiceAdapt = new OtherCheckAdapt(activity, index);
            holder.rv_item.setAdapter(choiceAdapt);
            choiceAdapt.setDatas(item.getExUserTermModels());
        }

        class Holder extends RecyclerView.ViewHolder {
            RecyclerView rvPhoto;
            RecyclerView rvPhoto2;
            TextView tv_fen;
            TextView tv_content;
            TextView tv_save;
            TextView tv_zan;
            EditText et_point;
            EditText et_problem;
            EditText et_advice;
            TextView tv_point;
            TextView tv_problem;
            TextView tv_advice;
            TextView tv_memo;
            TextView tv_sure;
            ImageView iv_notapply;
            RecyclerView rv_item;
            LinearLayout ll_notApply;
            LinearLayout ll_creatpic;
            LinearLayout ll_memo;
            LinearLayout ll_ed;
            LinearLayout ll_et;
            LinearLayout ll_all;
            LinearLayout ll_picture;
            LinearLayout ll_picture2;
            LinearLayout ll_advice;
            LinearLayout ll_problem;
            LinearLayout ll_tvAdvice;
            LinearLayout ll_tvProblem;
            ImageView iv_jia;
            ImageView iv_jian;
            LinearLayout ll_upload_file;
            LinearLayout ll_text;
            LinearLayout ll_view1;
            LinearLayout ll_view2;
            TextView tv_problem_font;
            LinearLayout ll_content;
            TextView tv_pic_num;

            public Holder(View itemView) {
                super(itemView);
                tv_save = itemView.findViewById(R.id.tv_save);
                tv_zan = itemView.findViewById(R.id.tv_zan);
                rv_item = itemView.findViewById(R.id.rv_item);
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
     * Read-only rows, one per participant answer for an item. Each row shows the participant's
     * name and first answer: score, problem text, advice and photos.
     */
    public class OtherCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, OtherCheckAdapt.Holder> {
        Activity activity;
        TakePhoto2 takePhoto;
        int index;

        public OtherCheckAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check3, parent, false));
        }

        @Override
        public void onBind(final Holder holder, final int pos, SelfTastBean selfTastBeans) {
            holder.tv_chech_name.setText("来自:" + selfTastBeans.getUserName());
            // A participant with no answers shows only the name.
            if (selfTastBeans.getExItemUserModels() == null || selfTastBeans.getExItemUserModels().size() == 0) {
                holder.ll_item.setVisibility(View.GONE);
            } else {
                holder.ll_item.setVisibility(View.VISIBLE);
                if (selfTastBeans.getExItemUserModels().get(0).getImprove() == null || selfTastBeans.getExItemUserModels().get(0).getImprove().equals("")) {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                } else {
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(selfTastBeans.getExItemUserModels().get(0).getImprove());
                }
                if (selfTastBeans.getExItemUserModels().get(0).getAdvice() == null || selfTastBeans.getExItemUserModels().get(0).getAdvice().equals("")) {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                } else {
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(selfTastBeans.getExItemUserModels().get(0).getAdvice());
                }
                // Not-applicable answers show "不适用" in red.
                if (selfTastBeans.getExItemUserModels().get(0).getNotApply() == -1) {
                    holder.tv_point.setText("不适用");
                    holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    holder.tv_fen.setVisibility(View.GONE);
                } else {
                    holder.tv_fen.setVisibility(View.VISIBLE);
                    holder.tv_point.setText(selfTastBeans.getExItemUserModels().get(0).getPoint());
                    // Full score is checked by comparing the text of the two values, so "10"
                    // against "10" shows the normal colour, while "10" against "10.0" shows red.
                    if (selfTastBeans.getExItemUserModels().get(0).getPersonNum().equals(selfTastBeans.getExItemUserModels().get(0).getPoint())) {
                        holder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                    } else {
                        holder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                // A display-only strip with no handler or callback, so photos cannot be removed
                // from here.
                takePhoto = new TakePhoto2(holder.rvPhoto, activity, holder.tv_pic_num, null, null,null, null);
                takePhoto.take2(pos, index);
                if (selfTastBeans.getExItemUserModels().get(0).getPhotosUrl() == null || selfTastBeans.getExItemUserModels().get(0).getPhotosUrl().equals("")) {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                } else {
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    for (int j = 0; j < selfTastBeans.getExItemUserModels().get(0).getPhotosUrl().split(",").length; j++) {
                        takePhoto.ComprossBit(selfTastBeans.getExItemUserModels().get(0).getPhotosUrl().split(",")[j]);
                    }
                }
            }
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 复制当前问题
                    CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), holder.tv_problem);
                    copyButtonLibrary.init();
                }
            });
            holder.iv_edit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies this participant's advice text, just as the button above copies the
                    // problem text.
                    CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), holder.tv_advice);
                    copyButtonLibrary.init();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_chech_name;
            TextView tv_problem;
            TextView tv_advice;
            TextView tv_point;
            TextView tv_fen;
            RecyclerView rvPhoto;
            LinearLayout ll_item;
            TextView tv_pic_num;
            ImageView iv_edit;
            ImageView iv_edit2;
            LinearLayout ll_picture2;
            RelativeLayout ll_tvProblem;
            RelativeLayout ll_tvAdvice;
            LinearLayout ll_text;

            /**
             * Views are looked up once when the holder is created. The same holder is reused for
             * other participants through onBind.
             */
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
     * Filter menu anchored under ll_choose. Each option is refused while an item is open, and each
     * builds a new CheckOneAdapt for the chosen grouping.
     */
    public void showPopupWindow() {
        final PopupWindow morePopwin = new PopupWindow();
        View view = (View) LayoutInflater.from(this).inflate(R.layout.popupwindow_aggregator, null);
        morePopwin.setContentView(view);
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popwin触摸点击以外地方可以使其消失
        morePopwin.setOutsideTouchable(true);
        // The background drawable is set together with outside touch so that a tap outside closes
        // the menu.
        morePopwin.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        view.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //全部检查项
                if ((childIndex != -1 && fatherIndex != -1)) {
                    int num = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        num += checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (num + 1) + "的查检项");
                } else {
                    // Goes back to the full grouping in listMode and listChild, keeping each
                    // module's open state.
                    tv_choose2.setText("全部检查项");
                    checkOneAdapt = new CheckOneAdapt(listChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listMode);
                    morePopwin.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {    //未汇总
                if ((childIndex != -1 && fatherIndex != -1)) {
                    int num = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        num += checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (num + 1) + "的查检项");
                } else {
                    tv_choose2.setText("未汇总");
                    // The filter lists are made new each time, so an earlier filter's grouping is
                    // never appended to.
                    filterList = new ArrayList<>();
                    listFilterMode = new ArrayList<>();
                    listFilterChild = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // "未汇总" keeps stashed items, plus applicable items with no score or with a
                        // score below full and no problem text. For example, an applicable 8-of-10
                        // with no problem text is listed, and the same item with problem text is
                        // not.
                        if ((list.get(i).getNotApply() != -1 && (list.get(i).getPoint() == null || Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum()) && (list.get(i).getAdvice() == null || list.get(i).getAdvice().equals("")))) || list.get(i).getHasSave()) {
                            filterList.add(list.get(i));
                        }
                    }
                    // An empty result shows a toast, but the empty grouping is still applied.
                    if (filterList.size() == 0) {
                        showToast("暂无数据");
                    }
                    //创建分组集合
                    for (int i = 0; i < filterList.size(); i++) {
                        // Groups the filtered items by model in the order they first appear, the
                        // same way getData does.
                        boolean flag = false;
                        for (int j = 0; j < listFilterMode.size(); j++) {
                            if (listFilterMode.get(j).getModel().equals(filterList.get(i).getModel())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            SelfOneBean headerBean = new SelfOneBean();
                            headerBean.setModel(filterList.get(i).getModel());
                            headerBean.setOpen(true);
                            listFilterMode.add(headerBean);
                        }
                    }
                    //创建子集合
                    for (int i = 0; i < listFilterMode.size(); i++) {
                        List<SelfTastBean> listChild1 = new ArrayList<>();
                        for (int j = 0; j < filterList.size(); j++) {
                            if (listFilterMode.get(i).getModel().equals(filterList.get(j).getModel())) {
                                listChild1.add(filterList.get(j));
                            }
                        }
                        listFilterChild.add(listChild1);
                    }
                    // The filtered items are the same objects as in list, so edits made under a
                    // filter are still sent when list is saved.
                    checkOneAdapt = new CheckOneAdapt(listFilterChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listFilterMode);
                    morePopwin.dismiss();
                }

            }
        });
        view.findViewById(R.id.tv_3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {  //已汇总
                if ((childIndex != -1 && fatherIndex != -1)) {
                    int num = childIndex;
                    for (int i = 0; i < fatherIndex; i++) {
                        num += checkOneAdapt.list.get(i).size();
                    }
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (num + 1) + "的查检项");
                } else {
                    tv_choose2.setText("已汇总");
                    filterList = new ArrayList<>();
                    listFilterMode = new ArrayList<>();
                    listFilterChild = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // "已汇总" keeps items that are not stashed and are either not applicable or
                        // have a score that is full or comes with problem text. So it holds
                        // exactly the unstashed items that "未汇总" leaves out.
                        if ((list.get(i).getNotApply() == -1 || (list.get(i).getPoint() != null && (Double.parseDouble(list.get(i).getPoint()) == Double.parseDouble(list.get(i).getPersonNum()) || (list.get(i).getAdvice() != null && !list.get(i).getAdvice().equals(""))))) && !list.get(i).getHasSave()) {
                            filterList.add(list.get(i));
                        }
                    }
                    if (filterList.size() == 0) {
                        showToast("暂无数据");
                    }
                    //创建分组集合
                    for (int i = 0; i < filterList.size(); i++) {
                        boolean flag = false;
                        for (int j = 0; j < listFilterMode.size(); j++) {
                            if (listFilterMode.get(j).getModel().equals(filterList.get(i).getModel())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            SelfOneBean headerBean = new SelfOneBean();
                            headerBean.setModel(filterList.get(i).getModel());
                            headerBean.setOpen(true);
                            listFilterMode.add(headerBean);
                        }
                    }
                    //创建子集合
                    for (int i = 0; i < listFilterMode.size(); i++) {
                        List<SelfTastBean> listChild1 = new ArrayList<>();
                        for (int j = 0; j < filterList.size(); j++) {
                            if (listFilterMode.get(i).getModel().equals(filterList.get(j).getModel())) {
                                listChild1.add(filterList.get(j));
                            }
                        }
                        listFilterChild.add(listChild1);
                    }
                    // After the summarised filter, global numbers shown in rows and toasts count
                    // within this filtered grouping.
                    checkOneAdapt = new CheckOneAdapt(listFilterChild, activity);
                    myRecycleView.setAdapter(checkOneAdapt);
                    checkOneAdapt.setDatas(listFilterMode);
                    morePopwin.dismiss();
                }
            }
        });
        // Shown just below the filter bar.
        morePopwin.showAsDropDown(ll_choose);
    }
}
