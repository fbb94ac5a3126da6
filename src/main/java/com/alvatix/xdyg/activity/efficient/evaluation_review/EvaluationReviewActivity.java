/*
 * Runs one item of an evaluation review at a time, letting the reviewer tick clauses, set a level
 * or a score, and save before moving to another item. init reads the launch extras and loads the
 * whole item list with getData (self review, type 2) or getData2 (supervision review, type 3).
 * UpdateUI then takes the item at index, fills the level or score views, and starts two requests:
 * getCankao for reference answers and getTiaoKuan for the clause list. Tapping a clause flips its
 * point and recomputes the level or score according to the item's review method. Saving runs
 * dataIsOk, which builds mSaveLit and checks required remarks, and then save. Moving to another
 * item starts a new instance of this activity with a new page and finishes this one, or opens the
 * statistics screen after the last item.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.ReviewDataActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.adapter.TKAdapter;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.CKBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.EvaluationReviewDetailBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.SaveListBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.TiaoKuanBean;
import com.alvatix.xdyg.activity.efficient.information.adapter.SpannerStringAdapter;
import com.alvatix.xdyg.activity.others.CheckSaveActiviyCenter;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfAllDaraAdapt;
import com.alvatix.xdyg.bean.ExItemBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.DragFloatActionButton;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;
import com.zzhoujay.richtext.RichText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class EvaluationReviewActivity extends AActivity {
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_grade)
    TextView et_grade;
    @BindView(R.id.tv_leaderName)
    TextView tv_leaderName;
    @BindView(R.id.tv_leadDep)
    TextView tv_leadDep;
    @BindView(R.id.tv_dutyTerm)
    TextView tv_dutyTerm;
    @BindView(R.id.ll_grade)
    RelativeLayout ll_grade;
    @BindView(R.id.ll_point)
    RelativeLayout ll_point;
    @BindView(R.id.ll_et)
    LinearLayout ll_et;
    @BindView(R.id.ll_self_answer)
    LinearLayout ll_self_answer;
    @BindView(R.id.ll_self_evaluation)
    LinearLayout ll_self_evaluation;
    @BindView(R.id.ll_supervision)
    LinearLayout ll_supervision;
    @BindView(R.id.tv_text0)
    TextView tv_text0;
    @BindView(R.id.tv_self_answer)
    TextView tv_self_answer;
    @BindView(R.id.tv_self_evaluation)
    TextView tv_self_evaluation;
    @BindView(R.id.tv_supervision)
    TextView tv_supervision;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_user_answer)
    TextView tv_user_answer;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Not used on this screen; it is only carried forward into the extras of the next instance.
     */
    String Title;
    /**
     * Never assigned here, so getData and getData2 always send exNum as 0; the current position is
     * kept in index instead.
     */
    int page;
    /**
     * Item count reported by the server; used in the "n/total" header and by next() to detect the
     * last item.
     */
    int total;

    /**
     * Full copy of the loaded items, rebuilt by UpdateUI; jump() resolves positions against it and
     * doSearch filters from it.
     */
    List<ExItemBean> list;
    /**
     * Filtered items shown in the item-list popup; starts as a full copy and is replaced by
     * doSearch.
     */
    List<ExItemBean> listSreach;
    /**
     * Items whose question text contains the search text, before the reviewed/unreviewed filter is
     * applied.
     */
    List<ExItemBean> listSreach1;
    @BindView(R.id.viewStatus)
    View mViewStatus;
    @BindView(R.id.tv_level_tittle)
    TextView mTvLevelTittle;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rv_tiaokuan)
    RecyclerView mTkRecyclerView;
    /**
     * Zero-based position of the shown item in the server list; next(), pre() and save() derive
     * their page and answerNo values from it.
     */
    int index = 0;
    int exUserId;
    int itemId;
    int exId;
    /**
     * Number of ticked clauses as a BigDecimal, rebuilt by CalculateScore; bigDecimal1 is the step
     * added for each ticked clause.
     */
    BigDecimal selected;
    BigDecimal bigDecimal1 = new BigDecimal("1");

    private TKAdapter mAdapter;
    private TiaoKuanBean mTKBean;
    /**
     * Backing list handed to mAdapter in init; getTiaoKuan refills it with clear/addAll and
     * notifyDataSetChanged instead of replacing the reference.
     */
    private List<TiaoKuanBean.ListBean> mTkList=new ArrayList<>();
    private List<TiaoKuanBean.ListBean> mTkList1;
    private List<TiaoKuanBean.ListBean> mYdList;
    /**
     * Parsed list response; UpdateUI reads its item list and total.
     */
    private EvaluationReviewDetailBean mBean;
    /**
     * Current item; onViewClicked ignores every click while this is still null, which is the case
     * until the list response arrives.
     */
    ExItemBean bean;
    /**
     * Counters for calculationvel: the *AllNum fields count clauses per review level, the others
     * count ticked clauses per level, and fAllNum counts clauses whose level is missing or not A
     * to E.
     */
    int cNum,cAllNum,aNum,aAllNum,bNum,bAllNum,dNum,dAllNum,eNum,eAllNum,fAllNum;
    int adeNum;
    SelfAllDaraAdapt selfAllDaraAdapt;
    private EditText etSearch;
    String mLevelTittleStr;
    String mLevelScoreStr;
    /**
     * True when the item's target level maps to E; the grade popup and clause toggles then refuse
     * to act, and dataIsOk lets the save through.
     */
    private boolean isE = false;
    private ImageView mIvSearchClear;
    /**
     * Position chosen in the list popup's spinner: 0 shows all items, 1 unanswered ones, 2
     * answered ones.
     */
    int isSelectedType = 0;
    /**
     * Value 3 makes the screen read-only: iv_right is hidden, the grade popup is blocked, and the
     * navigation buttons and item list move without saving.
     */
    int status;
    String orgId;
    int type = 2;
    String xiTitle;
    int exType2 = 0;
    String xiContent;
    /**
     * Defaults to 2; selects the loader in init and the labels in UpdateUI, and is sent as type
     * when saving.
     */
    int answerType = 2;
    /**
     * Set by getCankao: 3 when the reference shown is the other answer, 2 when it is the self
     * answer; the reference buttons use it to choose which item id and remark to open.
     */
    private int mCkID;
    private CKBean mCkBean;
    String mCKTittleStr;
    String mCKLevelStr;
    String mZPTittleStr;
    String mZPLevelStr;
    /**
     * Target level as a number for dataIsOk (A=3, B=2, C=1); -1 means score mode, where every
     * unticked clause needs a remark.
     */
    int mLevelPoint = -1;
    /**
     * Per-clause answers built by dataIsOk and serialised by save, so dataIsOk must run right
     * before each save.
     */
    List<SaveListBean> mSaveLit;
    /**
     * Count of unticked clauses that still lack a required remark; dataIsOk resets it to 0 on each
     * call.
     */
    int remarkSize;

    /**
     * Reads the launch extras, prepares the clause adapter with the still-empty mTkList, and
     * starts the list request that fills the screen. An answerType other than 2 or 3 starts no
     * request, so bean stays null and every button stays inert.
     */
    @Override
    public void init() {
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        exType2 = getIntent().getIntExtra("exType2", 3);
        // A launch with tag 1 takes its position from answerNo; every other launch, including the
        // instances this screen starts itself, uses page.
        if (getIntent().getIntExtra("tag", 0) == 1) {
            index = getIntent().getIntExtra("answerNo", 0);
        } else {
            index = getIntent().getIntExtra("page", 0);
        }
        answerType = getIntent().getIntExtra("answerType", 2);
        status = getIntent().getIntExtra("status", 0);
        // In read-only mode the top-right icon is hidden before any data arrives.
        if (status == 3) {
            iv_right.setVisibility(View.GONE);
        }
        exUserId = getIntent().getIntExtra("exUserId", -1);
        exId = getIntent().getIntExtra("exId", 0);
        orgId = getIntent().getStringExtra("orgId");
        xiTitle = getIntent().getStringExtra("xiTitle");
        Title = getIntent().getStringExtra("Title");
        xiContent = getIntent().getStringExtra("xiContent");

        tv_title.setText("评价评审");
        // The adapter gets the field list itself, which getTiaoKuan fills later.
        mAdapter = new TKAdapter(mTkList);
        mAdapter.setStatus(status);
        mTkRecyclerView.setAdapter(mAdapter);
        if (answerType == 2) {//自评
            getData();
        } else if (answerType == 3) {//督评
            getData2();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    @OnClick({R.id.tv_pre, R.id.tv_next, R.id.tv_data, R.id.circle_button, R.id.iv_tongji, R.id.tv_trace,R.id.tv_ckdp,R.id.tv_ckzp,R.id.tv_self_remarks,R.id.ll_grade})
    public void onViewClicked(View view) {
        // Every handler below reads bean, so all clicks are dropped until UpdateUI has set it.
        if(bean==null){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_grade:
                // Read-only mode may not change the level.
                if (status == 3) {
                    return;
                }
                if(isE){
                    showToast("此项条款不适用，不需要操作，请直接下一步");
                    return;
                }
                PopupWindow();
                break;
            case R.id.tv_self_remarks:
                // Opens the remarks screen for the current item with its self-review memo and the
                // target and self-review strings that UpdateUI set.
                startActivity(new Intent(this, SeeRemarkActivity.class).putExtra("exItemMId", bean.getItem().getId() + "")
                        .putExtra("answerType", 2)
                        .putExtra("from", 0)
                        .putExtra("mLevelTittleStr",mLevelTittleStr)
                        .putExtra("mLevelScoreStr",mLevelScoreStr)
                        .putExtra("mTittleStr",mZPTittleStr)
                        .putExtra("mLevelStr",mZPLevelStr)
                        .putExtra("reamrk", bean.getSelfMemo()));
                break;
            // Both reference buttons share this branch; which answer opens depends on mCkID from
            // getCankao, not on the button pressed.
            case R.id.tv_ckdp://参考督评
            case R.id.tv_ckzp://参考自评
                int itemMId;
                String reamrk;
                // Nothing opens until getCankao has parsed a reference response.
                if (mCkBean == null) {
                    return;
                }
                if(mCkID==2){
                    itemMId = mCkBean.getSelfItemId();
                    reamrk = mCkBean.getSelfRemark();
                }else {
                    itemMId = mCkBean.getOtherItemId();
                    reamrk = mCkBean.getOtherRemark();
                }
                startActivity(new Intent(this, SeeRemarkActivity.class).putExtra("exItemMId", itemMId + "")
                        .putExtra("from", 0)
                        .putExtra("answerType", answerType)
                        .putExtra("mLevelTittleStr",mLevelTittleStr)
                        .putExtra("mLevelScoreStr",mLevelScoreStr)
                        .putExtra("mTittleStr",mCKTittleStr)
                        .putExtra("mLevelStr",mCKLevelStr+"")
                        .putExtra("reamrk", reamrk)
                );
                break;
            case R.id.iv_tongji:
                // The optionType passed to the statistics screen is derived from the review
                // method: 3 and 5 give 3, 7 gives 4, 6 gives 5, 4 gives 6, and any other method
                // gives 1. Both branches drop a fast double tap before opening the screen.
                if (bean.getReviewMethod() != 4) {
                    if (ButtonUtils.isFastDoubleClick(this)) {
                        return;
                    }
                    Intent intent = new Intent(activity, NewStatisticsActivity.class);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("exId", exId);
                    if(bean.getReviewMethod()==5||bean.getReviewMethod()==3) {
                        intent.putExtra("optionType", 3);
                    }else if( bean.getReviewMethod()==7){
                        intent.putExtra("optionType", 4);
                    }else if( bean.getReviewMethod()==6){
                        intent.putExtra("optionType", 5);
                    }else {
                        intent.putExtra("optionType", 1);
                    }

                    intent.putExtra("answerType", answerType);
                    intent.putExtra("status", status);
                    intent.putExtra("exType2", exType2);
                    startActivity(intent);
                } else if (bean.getReviewMethod() == 4) {
                    if (ButtonUtils.isFastDoubleClick(this)) {
                        return;
                    }
                    Intent intent = new Intent(activity, NewStatisticsActivity.class);
                    intent.putExtra("optionType", 6);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("exId", exId);
                    intent.putExtra("answerType", answerType);
                    intent.putExtra("status", status);
                    intent.putExtra("exType2", exType2);
                    startActivity(intent);
                }
                break;
            case R.id.circle_button:
                PopupListWindow();
                break;
            case R.id.tv_trace:
                // Opens the save-record screen for this item with the review type and method.
                Intent intent = new Intent();
                intent.putExtra("id", itemId);
                intent.putExtra("type", answerType);
                intent.putExtra("reviewMethod", bean.getReviewMethod());
                intent.setClass(this, CheckSaveActiviyCenter.class);
                startActivity(intent);
                break;
            case R.id.tv_data:
                // An item without a task group shows a toast instead of opening the evidence
                // screen.
                if(bean.getItem().getTaskGroupId()==null){
                    showToast("无佐证材料");
                    break;
                }
                 intent = new Intent();
                // The task group id arrives as a string and is parsed to an int for the evidence
                // screen.
                intent.putExtra("taskGroupId", Integer.parseInt( bean.getItem().getTaskGroupId()));
                intent.setClass(this, ReviewDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pre:
                // Read-only mode only moves back and saves nothing.
                if (status == 3) {
                    pre();
                    break;
                }
                // Score items (method 6) need a typed score other than a lone "."; all other
                // methods need a chosen level letter, which save() turns into a number.
                if(bean.getReviewMethod()==6){
                    if (et_grade.getText().toString().trim().equals("")) {
                        showToast("请输入分数");
                        return;
                    }
                    if (et_grade.getText().toString().trim().equals(".")) {
                        showToast("请输入正确的分数");
                        return;
                    }
                }else {
                    if (tv_user_answer.getText().toString().trim().equals("")) {
                        showToast("请选择等级");
                        return;
                    }
                }

                // save(2, 0) moves to the previous item only after the server answers with
                // success; on failure the screen stays on this item and shows the error.
                if (dataIsOk()) {
                    save(2, 0);
                } else {
                    ToastUtil.show(activity, "请完善必填项");
                }

                break;
            case R.id.tv_next:
                // Read-only mode only moves forward and saves nothing.
                if (status == 3) {
                    next();
                    break;
                }
                if(bean.getReviewMethod()==6){
                    if (et_grade.getText().toString().trim().equals("")) {
                        showToast("请输入分数");
                        return;
                    }
                    if (et_grade.getText().toString().trim().equals(".")) {
                        showToast("请输入正确的分数");
                        return;
                    }
                }else {
                    if (tv_user_answer.getText().toString().trim().equals("")) {
                        showToast("请选择等级");
                        return;
                    }
                }

                if (dataIsOk()) {
                    // save(1, 0) moves to the next item once the server accepts the answer.
                    save(1, 0);
                } else {
                    ToastUtil.show(activity, "请完善必填项");
                }

                break;
        }
    }

    /**
     * Requests the self-review (type 2) item list. A pageSize of 9999 asks for all items at once,
     * so index can address any item directly and the list popup can show them all.
     */
    private void getData() {
        showProgressDialog("条款信息加载中..");
        Map<String, String> map = new HashMap<>();
        map.put("exUserId", exUserId + "");
        map.put("exNum", page + "");
        map.put("pageSize", "9999");
        map.put("exId", exId + "");
        map.put("type", 2 + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Only the "result" object of the response is mapped into the bean.
                mBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);

                // index must be smaller than the number of items returned, because UpdateUI reads
                // the item at that position.
                UpdateUI(index);

            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                // The progress dialog closes on success and on failure alike.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the screen for the item at index. It refreshes the item copies, writes the header,
     * fires the reference and clause requests, and then shows either the level views (methods 1 to
     * 5 and 7) or the score views (method 6), hiding all three optional rows first so only the
     * matching ones come back.
     */
    private void UpdateUI(int index) {
        // Fresh lists each time, so the search popup starts from the full, unfiltered set.
        list = new ArrayList<>();
        listSreach = new ArrayList<>();
        list.addAll(mBean.getList());
        listSreach.addAll(mBean.getList());

        bean = mBean.getList().get(index);

        total = mBean.getTotal();
        // replace("\\n", "") removes the two-character text backslash-n, not real line breaks.
        // With index 0 and total 12 the header reads "【1/12】" followed by the question.
        String s = bean.geteQuestion1().replace("\\n", "").trim();
        tv_name.setText("【" + (index+1) + "/" + total + "】" + s);

        itemId = bean.getItem().getId();

        // Both requests start here without waiting for each other; their handlers read bean, which
        // is already set above.
        getCankao(itemId);

        getTiaoKuan();


        ll_self_answer.setVisibility(View.GONE);
        ll_grade.setVisibility(View.GONE);
        ll_point.setVisibility(View.GONE);

        // Adapter type follows the review method: 1 for methods 1 and 2, 2 for 3, 5 and 7, 3 for
        // 6; method 4 leaves the adapter at its previous type.
        if (bean.getReviewMethod() == 1||bean.getReviewMethod() == 2) {
            mAdapter.setType(1);
        }
        if (bean.getReviewMethod() == 3 || bean.getReviewMethod() == 5 || bean.getReviewMethod() == 7) {
            mAdapter.setType(2);
        }
        if (bean.getReviewMethod() == 6) {
            mAdapter.setType(3);
        }

        if (bean.getReviewMethod() == 1 || bean.getReviewMethod() == 2||bean.getReviewMethod() == 3||bean.getReviewMethod() == 4||bean.getReviewMethod() == 5 || bean.getReviewMethod() == 7) {
            ll_grade.setVisibility(View.VISIBLE);
            String s1="";
            // In self review only the label changes; in supervision review the self-review level
            // is also shown as a reference when one was saved.
            if (answerType == 2) {
                tv_text.setText("自评等级：");
            } else {
                tv_text.setText("督评等级：");
                if (bean.getSelfAnswerCom() == null || bean.getSelfAnswerCom().equals("")) {//自评等级

                } else {
                    s1=bean.getSelfAnswerCom();
                    mZPTittleStr="自评等级：";
                    mZPLevelStr=s1;
                    tv_text0.setText(mZPTittleStr);
                    // The saved self answer is a numeric code; getLevelnew turns "1" to "4" into A
                    // to D and leaves other text as it is.
                    mZPLevelStr= getLevelnew(mZPLevelStr);
                    ll_self_answer.setVisibility(View.VISIBLE);
                    tv_self_answer.setText(mZPLevelStr);
                    int selfBg=-1;
                    // Letters A to D select one of four background colours; any other text, such
                    // as E or a raw code, falls to the grey default.
                    switch (mZPLevelStr) {
                        case "A":
                            selfBg=0;
                            break;
                        case "B":
                            selfBg=1;
                            break;
                        case "C":
                            selfBg=2;
                            break;
                        case "D":
                            selfBg=3;
                            break;
                    }
                    switch (selfBg) {
                        case 0:
                            tv_self_answer.setBackgroundColor(getResources().getColor(R.color.color3A95FE));
                            break;
                        case 1:
                            tv_self_answer.setBackgroundColor(getResources().getColor(R.color.colorFFFFBA0A));
                            break;
                        case 2:
                            tv_self_answer.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                            break;
                        case 3:
                            tv_self_answer.setBackgroundColor(getResources().getColor(R.color.colorcFF5722));
                            break;
                        default:
                            tv_self_answer.setBackgroundColor(getResources().getColor(R.color.color999999));
                            break;
                    }
                }
            }
            // Without a saved answer the level defaults to the target level, from getLevel on the
            // item's point (for example "2" gives "B"); a saved answer is a code decoded with
            // getLevelnew.
            if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                tv_user_answer.setText(getLevel(bean.getItem().getPoint()));
            } else {
                tv_user_answer.setText(getLevelnew(bean.getAnswer()));
            }
            // The target level uses the point scale of getLevel (3=A ... 0=D, anything else E),
            // which differs from the answer codes decoded by getLevelnew.
            mLevelScoreStr= getLevel(bean.getItem().getPoint());

            mLevelTittleStr="达标等级：";
            mTvLevelTittle.setText(mLevelTittleStr);
            // A target of E marks the item as not applicable, which blocks edits and lets dataIsOk
            // pass.
            if (mLevelScoreStr != null && mLevelScoreStr.equals("E")) {
                isE=true;
            } else {
                isE=false;
            }
            mTvLevel.setText(mLevelScoreStr);

            // Same letter-to-colour mapping as the self-review badge, applied to the target level.
            int level = -1;
            switch (this.mLevelScoreStr){
                case "A":
                    level=0;
                    break;
                case "B":
                    level=1;
                    break;
                case "C":
                    level=2;
                    break;
                case "D":
                    level=3;
                    break;
            }
            switch (level) {
                case 0:
                    mTvLevel.setBackgroundColor(getResources().getColor(R.color.color3A95FE));
                    break;
                case 1:
                    mTvLevel.setBackgroundColor(getResources().getColor(R.color.colorFFFFBA0A));
                    break;
                case 2:
                    mTvLevel.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                    break;
                case 3:
                    mTvLevel.setBackgroundColor(getResources().getColor(R.color.colorcFF5722));
                    break;
                default:
                    mTvLevel.setBackgroundColor(getResources().getColor(R.color.color999999));
                    break;
            }
        } else if (bean.getReviewMethod() == 6) {
            // Score items use a fixed target of "1"; CalculateScore scales the ticked share of
            // clauses by this value.
            mLevelTittleStr="达标评分：";
            mTvLevelTittle.setText(mLevelTittleStr);
            mLevelScoreStr=1+"";
            mTvLevel.setText(mLevelScoreStr);
            if (answerType == 2) {
                tv_text2.setText("自评得分：");
            } else {
                tv_text2.setText("督评得分：");
                if (bean.getSelfAnswerCom() == null || bean.getSelfAnswerCom().equals("")) {//自评得分

                } else {
                    mZPTittleStr="自评得分：";
                    mZPLevelStr=bean.getSelfAnswerCom()+"";
                    tv_text0.setText(mZPTittleStr);
                    ll_self_answer.setVisibility(View.VISIBLE);
                    tv_self_answer.setText(mZPLevelStr);
                }
            }

            // An unsaved score starts at the target value "1"; a saved score is shown as stored.
            if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                et_grade.setText(mLevelScoreStr);
            } else {
                et_grade.setText(bean.getAnswer()+"");
            }
            ll_point.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads every clause of the current item (page 1, pageSize 9999) into mTkList and registers
     * the tap handler that toggles a clause and recalculates the result. The handler is added
     * inside the response, so it only acts once clauses exist.
     */
    private void getTiaoKuan() {
        showProgressDialog("条款加载..");
        Map<String, String> map = new HashMap<>();
        map.put("exItemMId", bean.getItem().getId() + "");
        map.put("page", "1");
        map.put("pageSize", "9999");
        map.put("backList", "1");
        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlist, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                mTKBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TiaoKuanBean.class);
                // The layout manager is set here, once data has arrived.
                mTkRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                mTkList.clear();
                mTkList.addAll(mTKBean.getList());
                // Each clause is stamped with the current answerType before the adapter redraws.
                for(TiaoKuanBean.ListBean bean :mTkList) {
                    bean.setAnswerType(answerType);
                }
                mAdapter.notifyDataSetChanged();
                mTkRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        switch (view.getId()) {
                            case R.id.tv_text:
                            case R.id.iv_choose:
                            case R.id.tv_choose:
                                // Not-applicable items ignore clause taps.
                                if(isE){
                                    showToast("此项条款不适用，不需要操作，请直接下一步");
                                    return;
                                }
                                // A point of "-1" is left as it is, so such a clause cannot be
                                // toggled; "1" becomes "0", and anything else (null, "" or "0")
                                // becomes "1".
                                if (mTkList.get(position).getPoint() != null && mTkList.get(position).getPoint().equals("-1")) {
                                    mTkList.get(position).setPoint("-1");
                                } else {
                                    if (mTkList.get(position).getPoint() != null && mTkList.get(position).getPoint().equals("1")) {
                                        mTkList.get(position).setPoint("0");
                                    } else {
                                        mTkList.get(position).setPoint("1");
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                // The result is recomputed from all clauses after each tap: the
                                // graded levels for methods 3, 5 and 7, the score for 6, and the
                                // A-or-D rule for 1 and 2. Method 4 recomputes nothing.
                                if(bean.getReviewMethod()==5||bean.getReviewMethod()==3||bean.getReviewMethod()==7) {
                                    calculationvel();//ace
                                }else if(bean.getReviewMethod()==6) {
                                    CalculateScore();
                                }else if (bean.getReviewMethod() == 1 || bean.getReviewMethod() == 2) {
                                    CalculateADE();//计算ade等级
                                }
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 计算ade等级
     */
    private void CalculateADE() {
        // Sets the level for methods 1 and 2: "A" when every clause is ticked, otherwise "D". If
        // the first clause's review level is E, the current level is left unchanged. For example,
        // 4 ticked out of 5 gives D, and an empty list gives A because 0 equals 0.
        adeNum=0;
        if(mTkList.size()>0&&mTkList.get(0).getReviewLevel()!=null&&mTkList.get(0).getReviewLevel().equals("E")){
            return;
        }
        for (TiaoKuanBean.ListBean ission : mTkList) {
            if (ission.getPoint() != null && ission.getPoint().equals("1")) {
                adeNum++;
            }
        }
        if (adeNum == mTkList.size()) {
            tv_user_answer.setText("A");
        }  else{
            tv_user_answer.setText("D");
        }
    }
    /**
     * 计算得分项等级
     */
    private void CalculateScore() {
        // Score = ticked clauses × target ÷ clause count, rounded half-up to 2 decimals. With
        // target "1" and 2 of 3 clauses ticked: 2 × 1 ÷ 3 = 0.666… → 0.67, written into et_grade.
        selected = new BigDecimal("0");
        for (TiaoKuanBean.ListBean ission : mTkList) {
            if (ission.getPoint() != null && ission.getPoint().equals("1")) {
                selected = selected.add(bigDecimal1);
            }
        }
        if(bean.getReviewMethod()==6) {
            BigDecimal multiply = selected.multiply(new BigDecimal("" + mLevelScoreStr));
            BigDecimal p2 = new BigDecimal("" + mTkList.size());
            BigDecimal divide = multiply.divide(p2, 2, BigDecimal.ROUND_HALF_UP);
            et_grade.setText("" + divide);
        }else {
            // Outside method 6 the item's own point string takes the place of the target value.
            BigDecimal multiply = selected.multiply(new BigDecimal("" + bean.getItem().getPoint()));
            BigDecimal p2 = new BigDecimal("" + mTkList.size());
            BigDecimal divide = multiply.divide(p2, 2, BigDecimal.ROUND_HALF_UP);
            et_grade.setText("" + divide);
        }
    }

    /**
     * 计算ace等级
     */
    private void calculationvel() {
        // Derives a level from the clauses' own review levels (A to E) for methods 3, 5 and 7. The
        // counters are reset first because they are fields shared across calls.
        aAllNum=0;
        bAllNum=0;
        cAllNum=0;
        dAllNum=0;
        eAllNum=0;
        fAllNum=0;
        aNum=0;
        bNum=0;
        cNum=0;
        dNum=0;
        eNum=0;
        for (TiaoKuanBean.ListBean ission : mTkList) {
            // A clause with no review level counts as unknown and ends the loop at once; since
            // fAllNum is then non-zero, the current level is left unchanged.
            if(ission.getReviewLevel()==null||ission.getReviewLevel().equals("")){
                fAllNum++;
                break;
            }
            switch (ission.getReviewLevel()){
                case "A":
                    aAllNum++;
                    break;
                case "B":
                    bAllNum++;
                    break;
                case "C":
                    cAllNum++;
                    break;
                case "D":
                    dAllNum++;
                    break;
                case "E":
                    eAllNum++;
                    break;
                // An unrecognised letter also counts as unknown but the loop carries on; the level
                // is still left unchanged at the end.
                default:
                    fAllNum++;
                    break;
            }
            if (ission.getPoint() != null && ission.getPoint().equals("1")) {
                switch (ission.getReviewLevel()){
                    case "A":
                        aNum++;
                        break;
                    case "B":
                        bNum++;
                        break;
                    case "C":
                        cNum++;
                        break;
                    case "D":
                        dNum++;
                        break;
                    case "E":
                        eNum++;
                        break;
                }
            }

        }
        // Levels cascade from D upwards: all D clauses ticked is required, otherwise the level is
        // cleared; then all C clauses for better than D, all B clauses for better than C, and all
        // A clauses for A. Example: A 2/1 ticked, B 1/1, C 1/1, D 1/1 gives "B". E clauses never
        // affect the result.
        if (fAllNum == 0) {
            if (dNum == dAllNum) {//D
                if (cNum == cAllNum) {//C
                    if (bNum == bAllNum) {//B
                        if (aNum == aAllNum) {//A
                            tv_user_answer.setText("A");
                        } else {
                            tv_user_answer.setText("B");
                        }
                    } else {
                        tv_user_answer.setText("C");
                    }
                } else {
                    tv_user_answer.setText("D");
                }
            } else {
                tv_user_answer.setText("");
            }
        }
    }
    /**
     * Same request as getData but for the supervision review (type 3), with its own loading
     * message; the response also goes to UpdateUI(index).
     */
    private void getData2() {
        showProgressDialog("信息加载中..");
        Map<String, String> map = new HashMap<>();
        map.put("exUserId", exUserId + "");
        map.put("exNum", page + "");
        map.put("pageSize", "9999");
        map.put("exId", exId + "");
        map.put("type", 3 + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                mBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);

                UpdateUI(index);
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches reference results for the item: the duty term, lead person and lead department rows,
     * plus at most one reference answer. The other answer takes precedence over the self answer.
     * Neither request shows a progress dialog, and onFinish does nothing.
     */
    private void getCankao(int itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId + "");
        MyHttpUtils.post(activity, RequestApi.referenceReviewResults, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                // Both reference rows are hidden first, so a response without answers leaves
                // neither one visible.
                ll_supervision.setVisibility(View.GONE);
                ll_self_evaluation.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    mCkBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), CKBean.class);
                    // Empty text fields fall back to the "无" placeholder.
                    if (!TextUtils.isEmpty(mCkBean.getDutyTerm())) {
                        tv_dutyTerm.setText(mCkBean.getDutyTerm());
                    } else {
                        tv_dutyTerm.setText("无");
                    }
                    if (!TextUtils.isEmpty(mCkBean.getLeaderName())) {
                        tv_leaderName.setText(mCkBean.getLeaderName());
                    } else {
                        tv_leaderName.setText("无");
                    }
                    if (!TextUtils.isEmpty(mCkBean.getLeadDep())) {
                        tv_leadDep.setText(mCkBean.getLeadDep());
                    } else {
                        tv_leadDep.setText("无");
                    }
                    if (mCkBean.getOtherAnswer() != null&&!mCkBean.getOtherAnswer().equals("")) {
                        ll_supervision.setVisibility(View.VISIBLE);
                        mCKTittleStr="参考督评：";
                        // mCkID and mCKTittleStr record which reference is shown, for the
                        // reference buttons in onViewClicked.
                        mCkID=3;
                        // Level items decode the code and colour it by letter, as in UpdateUI;
                        // score items show the raw answer on a fixed green background.
                        if (bean.getReviewMethod() != 6) {
                            mCKLevelStr=getLevelnew(mCkBean.getOtherAnswer());
                            tv_supervision.setText(mCKLevelStr);
                            int old=-1;
                            switch (mCKLevelStr){
                                case "A":
                                    old=0;
                                    break;
                                case "B":
                                    old=1;
                                    break;
                                case  "C":
                                    old=2;
                                    break;
                                case "D":
                                    old=3;
                                    break;
                            }
                            switch (old) {
                                case 0:
                                    tv_supervision.setBackgroundColor(getResources().getColor(R.color.color3A95FE));
                                    break;
                                case 1:
                                    tv_supervision.setBackgroundColor(getResources().getColor(R.color.colorFFFFBA0A));
                                    break;
                                case 2:
                                    tv_supervision.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                                    break;
                                case 3:
                                    tv_supervision.setBackgroundColor(getResources().getColor(R.color.colorcFF5722));
                                    break;
                                default:
                                    tv_supervision.setBackgroundColor(getResources().getColor(R.color.color999999));
                                    break;
                            }
                        } else {
                            tv_supervision.setText(mCkBean.getOtherAnswer() + "");
                            tv_supervision.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                        }
                    } else if (mCkBean.getSelfAnswer() != null&&!mCkBean.getSelfAnswer().equals("")) {
                        ll_self_evaluation.setVisibility(View.VISIBLE);
                        mCKTittleStr="参考自评：";
                        mCkID=2;
                        if (bean.getReviewMethod() != 6) {
                            mCKLevelStr=getLevelnew(mCkBean.getSelfAnswer());
                            tv_self_evaluation.setText(mCKLevelStr);
                            int nl=-1;
                            switch (mCKLevelStr){
                                case "A":
                                    nl=0;
                                    break;
                                case "B":
                                    nl=1;
                                    break;
                                case  "C":
                                    nl=2;
                                    break;
                                case "D":
                                    nl=3;
                                    break;
                            }
                            switch (nl) {
                                case 0:
                                    tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.color3A95FE));
                                    break;
                                case 1:
                                    tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.colorFFFFBA0A));
                                    break;
                                case 2:
                                    tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                                    break;
                                case 3:
                                    tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.colorcFF5722));
                                    break;
                                default:
                                    tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.color999999));
                                    break;
                            }
                        } else {
                            tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                            tv_self_evaluation.setText(mCkBean.getSelfAnswer());
                        }
                    }

                } catch (Exception e) {
                    Log.e("ZHL", "onResponse: " + e);
                }
                Log.e("ZHL", "onResponse: " + mCKLevelStr);
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Bottom popup for picking a level by hand. Methods 1 and 2 offer only A and D (option f sets
     * "D"); all other methods offer A to D. The E row is always hidden, so its listener is never
     * reached. A pick only changes tv_user_answer; nothing is saved until a navigation button runs
     * save.
     */
    void PopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tg_type16, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);
        LinearLayout cancel = view.findViewById(R.id.ll_4);
        LinearLayout a = view.findViewById(R.id.ll_1);
        LinearLayout b = view.findViewById(R.id.ll_2);
        LinearLayout c = view.findViewById(R.id.ll_3);
        LinearLayout e = view.findViewById(R.id.ll_5);
        LinearLayout f = view.findViewById(R.id.ll_6);
        e.setVisibility(View.GONE);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (bean.getReviewMethod() == 1 || bean.getReviewMethod() == 2) {
            b.setVisibility(View.GONE);
            c.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            b.setVisibility(View.VISIBLE);
            c.setVisibility(View.VISIBLE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_user_answer.setText("A");
                mPopWindow.dismiss();
            }
        });
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_user_answer.setText("B");
                mPopWindow.dismiss();
            }
        });
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tv_user_answer.setText("C");
            }
        });
        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tv_user_answer.setText("D");
            }
        });
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                tv_user_answer.setText("E");
            }
        });
        // The window dims while the popup is open and returns to full opacity on dismiss,
        // whichever way it closes.
        setBackgroundAlpha(0.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//恢复屏幕透明度
            }
        });
    }

    /**
     * Sets the alpha of the activity window and adds the dim-behind flag; each popup here calls it
     * with 0.7 on open and 1 on dismiss.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Maps the item's point string to a target letter: "3"=A, "2"=B, "1"=C, "0"=D, and any other
     * string (for example "4" or "-1") = E.
     */
    public String getLevel(String level) {
        String s;
        if (level.equals("3")) {
            s = "A";
        } else if (level.equals("2")) {
            s = "B";
        } else if (level.equals("1")) {
            s = "C";
        } else if (level.equals("0")) {
            s = "D";
        } else {
            s = "E";
        }
        return s;
    }
    /**
     * Decodes stored answer codes: "1" to "5" become A to E, and any other string comes back
     * unchanged, so a letter or a score passes through as it is. save() encodes the opposite way,
     * for example 'C' − 64 = 3.
     */
    public String getLevelnew(String level) {
        String s;
        if (level.equals("1")) {
            s = "A";
        } else if (level.equals("2")) {
            s = "B";
        } else if (level.equals("3")) {
            s = "C";
        } else if (level.equals("4")) {
            s = "D";
        } else if (level.equals("5")) {
            s = "E";
        } else {
            s = level;
        }
        return s;
    }
    /**
     * Letter to point on the getLevel scale: A=3, B=2, C=1. D, null, empty or any other text give
     * 0.
     */
    public int getLevelPoint(String level) {
        int s = 0;
        if(level!=null&&!level.equals("")) {
            if (level.equals("A")) {
                s = 3;
            } else if (level.equals("B")) {
                s = 2;
            } else if (level.equals("C")) {
                s = 1;
            } else if (level.equals("D")) {
            }
        }
        return s;
    }
    /**
     * Validates the current item and rebuilds the save payload in a single pass. Every clause
     * produces one SaveListBean, whether or not validation passes, so save() always sends the
     * latest clause states.
     */
    private boolean  dataIsOk() {
        boolean noRemarkNeeded = false;
        // Methods 3, 5 and 7 take the target level as a point; 6 uses -1 (score mode); 1 and 2 use
        // 3. Method 4 sets nothing and keeps the previous value, -1 until another method sets it.
        if ((bean.getReviewMethod() == 5||bean.getReviewMethod()==3||bean.getReviewMethod()==7)) {
            mLevelPoint=getLevelPoint(mLevelScoreStr);
            Log.e("ZHL", "dataIsOk: "+ mLevelPoint);
        }else if(bean.getReviewMethod()==6){
            mLevelPoint=-1;
        }else if (bean.getReviewMethod() == 1||bean.getReviewMethod() == 2) {
            mLevelPoint=3;
            String s = mTvLevel.getText().toString().trim().toUpperCase();
            // For methods 1 and 2, a "D" target needs no remarks. mSaveLit, which save()
            // serialises, is still rebuilt below.
            if("D".equals(s)){
                noRemarkNeeded = true;
            }
        }

        remarkSize = 0;
        mSaveLit = new ArrayList<>();
        for (TiaoKuanBean.ListBean bean : mTkList) {
            SaveListBean saveListBean = new SaveListBean();
            saveListBean.setTaskMId(bean.getId());
            saveListBean.setRemark(bean.getRemark());
            // Only a null, empty or "0" point counts as unticked; any other value, including "-1",
            // is saved as answer "1".
            if ((bean.getPoint() == null || bean.getPoint().equals("") || bean.getPoint().equals("0"))) {
                saveListBean.setAnswer("0");
                if ((bean.getRemark() == null || bean.getRemark().equals(""))) {//反选的备注
                    if(!mLevelScoreStr.equals("e")&&mLevelPoint!=-1) {
                        Log.e("ZHL", "dataIsOkxx: "+ getLevelPoint(bean.getReviewLevel()) );
                        // In level mode an unticked clause without a remark needs one when its
                        // level's point is not above the target's. Example: target B (2) — an
                        // unticked C clause (1) needs a remark, an unticked A clause (3) does not,
                        // and a clause with no level or D (0) always does.
                        if(mLevelPoint>=getLevelPoint(bean.getReviewLevel())){
                            Log.e("ZHL", "dataIsOkxx: "+ bean.getReviewLevel() );
                            remarkSize++;
                        }

                    }
                    // In score mode every unticked clause without a remark needs one.
                    if(!mLevelScoreStr.equals("e")&&mLevelPoint==-1) {
                        remarkSize++;
                    }
                }
            } else {
                saveListBean.setAnswer("1");
            }

            mSaveLit.add(saveListBean);
        }

        // Saving is allowed when the item is not applicable, when no remark is needed, or when no
        // required remark is missing.
        return isE||noRemarkNeeded||remarkSize==0;
    }

    /**
     * Posts the answer for the current item. in chooses where to go after the server accepts it: 1
     * next, 2 previous, 3 the list entry at who. Callers run dataIsOk first so that mSaveLit
     * matches the clauses on screen.
     */
    private void save(int in, int who) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId + "");
        map.put("answerNo", index + "");
        map.put("itemId", itemId + "");
        Gson gson = new Gson();
        map.put("taskAnswerStr", gson.toJson(mSaveLit));
        if(bean.getReviewMethod()==6){
            String s = et_grade.getText().toString().trim();
            // Score items send the typed score text as it is.
            map.put("answer", s);
        }else {
            // Level letters are sent as numbers: the first character minus 64 makes 'A' (65) 1 and
            // 'D' 4. The text must not be empty; every caller checks this first.
            map.put("answer", (tv_user_answer.getText().toString().trim().charAt(0) - 64) + "");
        }
        map.put("type", answerType + "");
        MyHttpUtils.post(activity, RequestApi.exuser3Ans, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String result) throws JSONException {
                    // Navigation happens only in the success callback; on failure the error is
                    // shown and the user stays on this item.
                    if (in == 1) {
                        next();
                    } else if (in == 2) {
                        pre();
                    } else if (in == 3) {
                        jump(who);
                    }
            }

            @Override
            public void onFailure(String error) {
                Log.e(">>>>>>>", error);
                showToast(error);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Popup listing every item, with a text search and a reviewed/unreviewed filter. The search
     * box and clear icon are kept in fields because doSearch and the text watcher read them after
     * this method returns. A new adapter is made on each opening and starts with listSreach.
     */
    void PopupListWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_sm_list, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, 0);


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        Spinner spinner = view.findViewById(R.id.spinner);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        mIvSearchClear = (ImageView) view.findViewById(R.id.iv_search_clear);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未评审");
        list.add("已评审");
        spinner.setAdapter(new SpannerStringAdapter(this, list));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the filter stores its position and reruns the search at once.
                isSelectedType = position;
                doSearch();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon shows only while the search box holds text.
                if (s.length() == 0) {
                    mIvSearchClear.setVisibility(View.GONE);
                } else {
                    mIvSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });

        selfAllDaraAdapt = new SelfAllDaraAdapt(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(selfAllDaraAdapt);
        selfAllDaraAdapt.setDatas(listSreach);

        selfAllDaraAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int who, Object id) {
                // Read-only mode jumps straight to the tapped item; otherwise dhWindow asks
                // whether to save first.
                if (status == 3) {
                    jump(who);
                } else {
                    dhWindow(who);
                }
            }

        });
        setBackgroundAlpha(0.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//恢复屏幕透明度
            }
        });
    }

    public void inputWindow(int who) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView tv_text = view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        tv_text.setText("提醒");
        dialog_yes.setText("继续填写");
        dialog_no.setText("直接跳转");
        dialogMsg.setText("未达标的备注需要填写才能保存数据");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                jump(who);
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });

        setBackgroundAlpha(0.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//恢复屏幕透明度
            }
        });
    }

    /**
     * Confirmation shown before jumping to a list entry: "直接跳转" jumps without saving, and "保存"
     * validates, saves, and then jumps through save(3, who).
     */
    public void dhWindow(int who) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        final PopupWindow mPopWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.CENTER, 0, 0);

        TextView tv_text = view.findViewById(R.id.text);
        TextView dialogMsg = view.findViewById(R.id.dialogMsg);
        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        Button dialog_no = view.findViewById(R.id.dialog_no);
        tv_text.setText("提醒");
        dialog_yes.setText("保存");
        dialog_no.setText("直接跳转");
        dialogMsg.setText("是否保存当前内容");
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                jump(who);
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Level items still need a chosen letter here, because save() turns its first
                // character into the answer number.
                if (bean.getReviewMethod() != 6 && tv_user_answer.getText().toString().trim().equals("")) {
                    showToast("请选择等级");
                    return;
                }
                if (dataIsOk()) {
                    save(3, who);
                } else {
                    ToastUtil.show(activity, "请完善必填项");
                }

            }
        });
        setBackgroundAlpha(0.7f);//设置屏幕透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);//恢复屏幕透明度
            }
        });
    }

    /**
     * Rebuilds the popup list: first items whose question contains the trimmed search text (or all
     * of list when it is empty), then the spinner filter, where "unreviewed" means a null or empty
     * answer. Filter 0 hands the matched list straight to the adapter.
     */
    private void doSearch() {
        listSreach = new ArrayList<>();
        listSreach1 = new ArrayList<>();
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            for (ExItemBean bean : list) {
                if (bean.geteQuestion1().contains(etSearch.getText().toString().trim())) {
                    listSreach1.add(bean);
                }
            }

            switch (isSelectedType) {
                case 0:
                    selfAllDaraAdapt.setDatas(listSreach1);
                    break;
                case 1:
                    for (ExItemBean bean : listSreach1) {
                        if (bean.getAnswer() == null || "".equals(bean.getAnswer())) {
                            listSreach.add(bean);
                        }
                    }

                    selfAllDaraAdapt.setDatas(listSreach);
                    break;
                case 2:
                    for (ExItemBean bean : listSreach1) {
                        if (bean.getAnswer() != null && !"".equals(bean.getAnswer())) {
                            listSreach.add(bean);
                        }
                    }
                    selfAllDaraAdapt.setDatas(listSreach);
                    break;
            }
        } else {
            switch (isSelectedType) {
                case 0:
                    selfAllDaraAdapt.setDatas(list);
                    break;
                case 1:
                    for (ExItemBean bean : list) {
                        if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                            listSreach.add(bean);
                        }
                    }
                    selfAllDaraAdapt.setDatas(listSreach);
                    break;
                case 2:
                    for (ExItemBean bean : list) {
                        if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                            listSreach.add(bean);
                        }
                    }
                    selfAllDaraAdapt.setDatas(listSreach);
                    break;
            }
        }

    }

    /**
     * Opens the next item in a new instance with page index + 1 and the same extras, then finishes
     * this one. After the last item (index + 1 equals total) it opens the statistics screen
     * instead, with optionType 0 for score items and 1 for all others.
     */
    public void next() {
        if (index + 1 != total) {
            Intent intent = new Intent(activity, EvaluationReviewActivity.class);
            intent.putExtra("exType2", exType2);
            intent.putExtra("status", status);
            intent.putExtra("exId", exId);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("page", index + 1);
            intent.putExtra("orgId", orgId);
            intent.putExtra("xiTitle", xiTitle);
            intent.putExtra("Title", Title);
            intent.putExtra("xiContent", xiContent);
            intent.putExtra("answerType", answerType);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(activity, EvaluationStatisticsActivity.class);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("exId", exId);
            if(bean.getReviewMethod()==6) {
                intent.putExtra("optionType", 0);
            }else {
                intent.putExtra("optionType", 1);
            }
            intent.putExtra("answerType", answerType);
            intent.putExtra("status", status);
            startActivityForResult(intent, 99);
            finish();
        }
    }

    /**
     * Opens the previous item in the same way; at index 0 it shows a "first item" toast and stays.
     */
    public void pre() {
        if (index - 1 != -1) {
            Intent intent = new Intent(activity, EvaluationReviewActivity.class);
            intent.putExtra("exType2", exType2);
            intent.putExtra("status", status);
            intent.putExtra("exId", exId);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("page", index - 1);
            intent.putExtra("orgId", orgId);
            intent.putExtra("xiTitle", xiTitle);
            intent.putExtra("Title", Title);
            intent.putExtra("xiContent", xiContent);
            intent.putExtra("answerType", answerType);
            startActivity(intent);
            finish();
        } else {
            showToast("已经是第一项");
        }

    }

    /**
     * who is a position in the popup adapter's current, possibly filtered, data. The matching item
     * is found in the full list by item id, and that position is used as the page of the new
     * instance.
     */
    public void jump(int who) {
        for (int i = 0; i < list.size(); i++) {
            if (selfAllDaraAdapt.getAllData().get(who).getItem().getId() == list.get(i).getItem().getId()) {
                Intent intent = new Intent(activity, EvaluationReviewActivity.class);

                intent.putExtra("exType2", exType2);
                intent.putExtra("status", status);
                intent.putExtra("exId", exId);
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("page", i);
                intent.putExtra("orgId", orgId);
                intent.putExtra("xiTitle", xiTitle);
                intent.putExtra("Title", Title);
                intent.putExtra("xiContent", xiContent);
                intent.putExtra("answerType", answerType);
                startActivity(intent);
                finish();
            }

        }

    }

    /**
     * Result 66 with RESULT_OK reopens this screen at the "index" extra of the returned data, or
     * -1 when it is missing; this relaunch passes no exType2 extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {//表示返回调转
            switch (requestCode) {
                case 66:
                    Intent intent = new Intent(activity, EvaluationReviewActivity.class);
                    intent.putExtra("status", status);
                    intent.putExtra("exId", exId);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("page", data.getIntExtra("index", -1));
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("xiTitle", xiTitle);
                    intent.putExtra("Title", Title);
                    intent.putExtra("xiContent", xiContent);
                    intent.putExtra("answerType", answerType);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_evaluation_review;
    }

}
