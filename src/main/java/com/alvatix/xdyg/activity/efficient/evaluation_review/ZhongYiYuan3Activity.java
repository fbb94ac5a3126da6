/*
 * Shows one review item at a time from a list the server returns, lets the reviewer enter a
 * numeric score or pick a grade letter with a remark, posts the answer, and then moves to another
 * item. init reads the intent extras and starts one of two list requests. Its response stores the
 * whole list in mBean and calls UpdateUI, which selects the item at index, fills the views and
 * starts a second request for reference data (getCankao). Each move between items starts a fresh
 * ZhongYiYuan3Activity with a new page extra and finishes the current one, so item state lives in
 * the intent rather than in this instance. Clicks are ignored until the first response has set
 * bean, and the grade, list and confirm popups share one mPopWindow slot.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.ExecutionCenter;
import com.alvatix.xdyg.activity.efficient.ReviewDataActivity;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.CKBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.EvaluationReviewDetailBean;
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
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DragFloatActionButton;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WidgetController;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.OnClick;

/**
 * Most fields are views read and written by the handlers. bean, mBean, list and index hold the
 * current item state, which UpdateUI fills once the list request returns.
 */
public class ZhongYiYuan3Activity extends AActivity {
    View mViewStatus;
    private ImageView mIvSearchClear;
    private EditText etSearch;
    /**
     * Full item list copied from the last list response. jump maps adapter rows back to positions
     * in this list, and doSearch filters from it.
     */
    List<ExItemBean> list;
    /**
     * List the item picker shows. UpdateUI starts it as a full copy, doSearch replaces it with a
     * filtered list, and PopupListWindow hands it to the adapter when the picker opens.
     */
    List<ExItemBean> listSreach;
    SelfAllDaraAdapt selfAllDaraAdapt;
    /**
     * Item currently on screen, or null until the list response arrives. onViewClicked and the
     * grade watcher test it before reading item fields.
     */
    ExItemBean bean;
    /**
     * Intermediate result of the keyword filter in doSearch, before the reviewed or unreviewed
     * filter is applied.
     */
    List<ExItemBean> listSreach1;
    /**
     * Single slot shared by the grade picker, the item list and the confirm dialog. Each builder
     * dismisses whatever is open first, so at most one of them is shown at a time.
     */
    private PopupWindow mPopWindow;
    /**
     * Id of the current item's inner item. It is the key for the reference request, the save
     * request and the trace screen.
     */
    int itemId;
    String orgId;
    String xiTitle;
    String Title;
    String xiContent;
    LinearLayout ll_et, ll_et_1,ll_supervisory_rating;
    TextView et_grade, et_grade_1;
    ImageView mIvBz;
    LinearLayout ll_task_detail;
    LinearLayout ll_standard;
    TextView tv_content;
    ImageView mIvXq;
    /**
     * Both toggles start true because the standard and task detail sections start visible. Each
     * click on the arrow flips the value and swaps the arrow icon to match.
     */
    private boolean bzShow = true;
    private boolean xqShow = true;
    private EvaluationReviewDetailBean mBean;
    TextView tv_title;
    int exUserId;
    int exId;
    /**
     * Zero-based position of the shown item in mBean.getList(), taken from the intent in init. It
     * is also sent as answerNo when saving.
     */
    int index;
    int page;
    /**
     * 2 loads and saves with type 2 and labels scores as self-evaluation. 3 uses type 3 and labels
     * them as supervisory; it also shows the self score for reference.
     */
    int answerType = 2;
    int type = 2;
    int exType = 3;
    /**
     * When this is 3, the second score layout is shown and next, previous and list taps move
     * between items without validating or saving anything.
     */
    int status = 0;
    /**
     * Item count from the list response. next compares index + 1 against it to decide whether a
     * following item exists.
     */
    int total;
    RelativeLayout ll_grade,ll_point;

    TextView tv_text,tv_text0,tv_dutyTerm,tv_leaderName,tv_leadDep,tv_supervision,tv_self_evaluation;
    LinearLayout ll_self_answer,ll_self_evaluation,ll_supervision;
    TextView tv_task_detail,tv_self_answer;

    TextView tv_self_remarks;
    TextView tv_name;
    DragFloatActionButton circle_button;
    TextView tv_text2,tv_text2_1,tv_user_answer,tv_user_remake,tv_user_remake_1;
    TextView mTvLevel;
    TextView mTvLevelTittle;
    TextView mTvBsy;
    TextView mTvBsy1;
    TextView mTvBsy1_1;
    //参考信息
    private CKBean mCkBean;
    /**
     * Set to 3 when the reference panel shows a supervisory answer and to 2 when it shows a self
     * answer. The reference click handler uses it to pick which item id to open.
     */
    private int mCkID;
    /**
     * Spinner position in the item picker: 0 keeps all items, 1 only those without an answer, 2
     * only those with one.
     */
    int isSelectedType = 0;
    /**
     * These strings are filled by UpdateUI and getCankao and forwarded as extras to
     * SeeRemarkActivity, so that screen can label a level and score it does not load itself.
     */
    String mZPTittleStr;
    String mZPLevelStr;
    String mCKTittleStr;
    String mCKLevelStr;
    String mCKRemarkStr;
    String mLevelTittleStr;
    String mLevelScoreStr;
    /**
     * Read from the intent with a default of 3 and forwarded only to NewStatisticsActivity. The
     * restart intents built in this class do not carry it, so a restarted screen falls back to 3.
     */
    int exType2=0;
    /**
     * Target row for save(0). The confirm dialog sets it just before saving, and the save response
     * reads it to know where to go.
     */
    int jumpPosition;

    @Override
    public int setlayout() {
        return R.layout.activity_zyypjps;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
        exType2=getIntent().getIntExtra("exType2",3);
        // With tag 1 the caller identifies the item by answerNo; otherwise the page extra is used.
        // For example, tag=1 with answerNo=4 sets index 4, the fifth item.
        if(getIntent().getIntExtra("tag",0)==1){
            index=getIntent().getIntExtra("answerNo",0);
        }else{
            index=getIntent().getIntExtra("page",0);
        }
        answerType = getIntent().getIntExtra("answerType", 2);
        exType = getIntent().getIntExtra("exType", 3);
        status = getIntent().getIntExtra("status", 0);
        // Status 3 shows ll_et_1 in place of ll_et; every other status shows the editable layout.
        if (status == 3) {
            ll_et.setVisibility(View.GONE);
            ll_et_1.setVisibility(View.VISIBLE);
        } else {
            ll_et.setVisibility(View.VISIBLE);
            ll_et_1.setVisibility(View.GONE);
        }
        // Defaults to -1 when the caller sends no exUserId. The value is passed unchanged to every
        // request and to every screen opened from here.
        exUserId = getIntent().getIntExtra("exUserId", -1);
        exId = getIntent().getIntExtra("exId", 0);
        orgId = getIntent().getStringExtra("orgId");
        xiTitle = getIntent().getStringExtra("xiTitle");
        Title = getIntent().getStringExtra("Title");
        xiContent = getIntent().getStringExtra("xiContent");
        tv_title.setText("评价评审");

        // Only answerType 2 or 3 triggers a fetch. With any other value bean stays null, so every
        // click handler returns immediately.
        if (answerType == 2) {
            getData();
        } else if (answerType == 3) {
            getData2();
        }

        // Caps the typed score at the item's point value. For example, with point "5", typing "7"
        // fails 5 < 7, shows a toast and clears the field. An empty field or a lone "." is
        // skipped, because Double.parseDouble would throw on either.
        et_grade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (bean == null || et_grade.getText().toString().trim().equals("") || et_grade.getText().toString().trim().equals(".")) {

                } else {
                    if (Double.parseDouble(String.valueOf(bean.getItem().getPoint())) < Double.parseDouble(et_grade.getText().toString().trim())) {
                        showToast("评分不能大于总分值,请重新输入");
                        // Clearing the field runs this watcher again with empty text. That call
                        // takes the empty-text branch, so the reset does not loop.
                        et_grade.setText("");
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    @OnClick({R.id.tv_data,R.id.ll_grade,R.id.iv_tongji,R.id.tv_next, R.id.tv_pre, R.id.circle_button, R.id.tv_self_remarks, R.id.tv_ckdp, R.id.tv_ckzp, R.id.iv_bz, R.id.iv_xq, R.id.tv_trace})
    public void onViewClicked(View view) {
        // Until the list response has set bean, every button does nothing, because each case below
        // reads bean.
        if(bean==null){
            return;
        }
        switch (view.getId()) {
            case R.id.circle_button:
                PopupListWindow();
                break;
            case R.id.iv_bz:
                bzShow = !bzShow;
                tv_content.setVisibility(bzShow ? View.VISIBLE : View.GONE);
                mIvBz.setImageResource(bzShow ? R.mipmap.icon_shang : R.mipmap.icon_xia);
                break;
            case R.id.iv_tongji:
                // For any reviewReviewMethod other than 4, the review method is mapped to
                // optionType: 3 and 5 give 3, 7 gives 4, 6 gives 5, and anything else gives 1.
                // Method 4, which uses numeric scoring, always sends 6.
                if(bean.getReviewMethod()!=4){
                    // Drops a second tap that arrives too soon, so the statistics screen is not
                    // opened twice.
                    if (ButtonUtils.isFastDoubleClick(this))
                        return;
                    Intent intent = new Intent( activity, NewStatisticsActivity.class);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("exId", exId);
                    bean.getReviewMethod();
                    if (bean.getReviewMethod()== 5 || bean.getReviewMethod()== 3) {
                        intent.putExtra("optionType", 3);
                    }else if (bean.getReviewMethod()== 7) {
                        intent.putExtra("optionType", 4);
                    }else if (bean.getReviewMethod()== 6) {
                        intent.putExtra("optionType", 5);
                    }else{
                        intent.putExtra("optionType", 1);
                    }

                    intent.putExtra("answerType", answerType);
                    intent.putExtra("status", status);
                    intent.putExtra("exType2", exType2);
                    startActivity(intent);
                }else{
                    if (ButtonUtils.isFastDoubleClick(this))
                        return;
                    Intent intent = new Intent( activity, NewStatisticsActivity.class);
                    intent.putExtra("optionType", 6);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("exId", exId);
                    intent.putExtra("answerType", answerType);
                    intent.putExtra("status", status);
                    intent.putExtra("exType2", exType2);
                    startActivity(intent);
                }

                break;
            case R.id.iv_xq:
                xqShow = !xqShow;
                tv_task_detail.setVisibility(xqShow ? View.VISIBLE : View.GONE);
                mIvXq.setImageResource(xqShow ? R.mipmap.icon_shang : R.mipmap.icon_xia);
                break;
            case R.id.ll_grade:
                // The grade picker opens only when the item's point is one of the strings "0" to
                // "3". For any other value, such as a numeric point, the grade row does nothing.
                if( bean.getItem().getPoint().equals("3")||bean.getItem().getPoint().equals("2")||bean.getItem().getPoint().equals("1")||bean.getItem().getPoint().equals("0")){
                    PopupWindow();
                }
                break;
            case R.id.tv_next:
                // In status 3, next moves on without saving. Otherwise the answer is validated
                // first and save(1) moves forward only after the server responds.
                if (status == 3) {
                    next();
                } else {
                    // Method 4 needs a typed score other than a lone "."; the other methods need a
                    // grade letter chosen in the picker.
                    if(bean.getReviewMethod()==4){
                        if (et_grade.getText().toString().trim().equals("")) {
                            showToast("请输入分数");
                            return;
                        }
                        if (et_grade.getText().toString().trim().equals(".")) {
                            showToast("请输入正确的分数");
                            return;
                        }
                    }else{
                        if (tv_user_answer.getText().toString().trim().equals("")) {
                            showToast("请选择等级");
                            return;
                        }
                    }
                    // Items marked "不适用" (not applicable) skip the remark rule. Otherwise a score
                    // below the full value in mTvLevel needs a remark; for example, score 3
                    // against full 5 with an empty remark is rejected.
                    if(!"不适用".equals(tv_self_answer.getText())){
                        if(Common.StrToDou(et_grade.getText().toString())<Common.StrToDou(mTvLevel.getText().toString())){
                            if(TextUtils.isEmpty(tv_user_remake.getText().toString())){
                                showToast("未满分时需要填写备注");
                                return;
                            }
                        }
                    }
                    save(1);
                }
                break;
            case R.id.tv_pre:
                if (status == 3) {
                    pre();
                } else {
                    // Same checks as the next button. The only difference is that save(2) moves
                    // back after a successful save.
                    if(bean.getReviewMethod()==4){
                        if (et_grade.getText().toString().trim().equals("")) {
                            showToast("请输入分数");
                            return;
                        }
                        if (et_grade.getText().toString().trim().equals(".")) {
                            showToast("请输入正确的分数");
                            return;
                        }
                    }else{
                        if (tv_user_answer.getText().toString().trim().equals("")) {
                            showToast("请选择等级");
                            return;
                        }
                    }
                    if(!"不适用".equals(tv_self_answer.getText())){
                        if(Common.StrToDou( et_grade.getText().toString())<Common.StrToDou( mTvLevel.getText().toString())){
                            if(TextUtils.isEmpty(tv_user_remake.getText().toString())){
                                showToast("未满分时需要填写备注");
                                return;
                            }
                        }
                    }
                    save(2);
                }

                break;
            case R.id.tv_self_remarks:
                // Opens the remark viewer for the self-evaluation. answerType is fixed at 2 here,
                // whatever this screen's answerType is.
                startActivity(new Intent(this, SeeRemarkActivity.class)
                        .putExtra("exItemMId", bean.getItem().getId() +  "")
                        .putExtra("answerType", 2)
                        .putExtra("mLevelTittleStr", mLevelTittleStr)
                        .putExtra("mLevelScoreStr", mLevelScoreStr)
                        .putExtra("mTittleStr", mZPTittleStr)
                        .putExtra("mLevelStr", mZPLevelStr)
                        .putExtra("from", 1)
                        .putExtra("reamrk", bean.getSelfMemo()));

                break;
            case R.id.tv_ckdp:
            case R.id.tv_ckzp:
                // Does nothing until getCankao has parsed reference data.
                if (mCkBean == null) {
                    return;
                }
                // mCkID 2 opens the self-evaluation item; any other value, including 3, opens the
                // other (supervisory) item.
                int mId=mCkID==2?mCkBean.getSelfItemId():mCkBean.getOtherItemId();
                startActivity(new Intent(this, SeeRemarkActivity.class)
                    .putExtra("exItemMId", mId + "")
                    .putExtra("answerType", answerType)
                        .putExtra("mLevelTittleStr", mLevelTittleStr)
                        .putExtra("mLevelScoreStr", mLevelScoreStr)
                    .putExtra("mTittleStr", mCKTittleStr)
                    .putExtra("mLevelStr", mCKLevelStr)
                        .putExtra("from", 1)
                    .putExtra("reamrk", mCKRemarkStr));
                break;
            case R.id.tv_data:
                // Without a task group id there are no supporting materials to show. When present,
                // the id must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                if(bean.getItem().getTaskGroupId()==null){
                    showToast("无佐证材料");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("taskGroupId",Integer.parseInt(bean.getItem().getTaskGroupId()));
                intent.setClass(this, ReviewDataActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_trace:
                Intent mIntent = new Intent();
                // Opens the history screen for the current item, passing this screen's answerType
                // as type and the item's review method.
                mIntent.putExtra("id", itemId);
                mIntent.putExtra("type", answerType);
                mIntent.putExtra("reviewMethod", bean.getReviewMethod());
                mIntent.setClass(this, CheckSaveActiviyCenter.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Requests the whole item list for this review with type 2, using pageSize 9999 and exNum
     * taken from page. The progress dialog is closed in onFinish.
     */
    private void getData() {
        showProgressDialog("条款信息加载中..");
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");
        params.put("exNum", page + "");
        params.put("pageSize", 9999 + "");
        params.put("exId", exId + "");
        params.put("type", 2 + "");

        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String success) throws JSONException {
                Log.e("ZHL", "onResponse: " + success);
                JSONObject json = new JSONObject(success);

                // Only the result object is mapped to the detail bean. UpdateUI then reads index
                // from its list, so index must be within the returned list or List.get throws
                // IndexOutOfBoundsException.
                mBean = new Gson().fromJson(json.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);
                UpdateUI(index);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same request as getData, but with type 3 and a different loading message. The response
     * handling is the same and ends in UpdateUI.
     */
    private void getData2() {
        showProgressDialog("信息加载中..");
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");
        params.put("exNum", page + "");
        params.put("pageSize", 9999 + "");
        params.put("exId", exId + "");
        params.put("type", 3 + "");

        MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String success) throws JSONException {

                JSONObject json = new JSONObject(success);
                Log.e("zhl", success);
                mBean = new Gson().fromJson(json.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);
                UpdateUI(index);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds both lists from the response, selects the item at index and fills the screen for
     * its review method. It then starts the reference request, which fills the reference panel
     * when it returns.
     */
    private void UpdateUI(int index) {
        list = new ArrayList<>();
        listSreach = new ArrayList<>();
        list.addAll(mBean.getList());
        listSreach.addAll(mBean.getList());
        bean = mBean.getList().get(index);
        total = mBean.getTotal();
        // Title format is "【n/total】question". For example, index 2 with total 10 shows
        // "【3/10】...". The replace removes the two-character text backslash-n, not real line
        // breaks.
        tv_name.setText("【" + (index + 1) + "/" + total + "】" + bean.geteQuestion1().replace("\\n", "").trim());
        itemId = bean.getItem().getId();
        // Review methods 1 and 2 hide both the task detail and the standard. Other methods show
        // each section only when its text is non-empty, after Common.quBr processes it.
        if(bean.getReviewMethod()==1||bean.getReviewMethod()==2){
            ll_task_detail.setVisibility(View.GONE);
            ll_standard.setVisibility(View.GONE);

        }else    if (bean.getItem().getContent() != null && !bean.getItem().getContent().equals("")) {
            tv_task_detail.setText(Common.quBr(bean.getItem().getContent()));
            ll_task_detail.setVisibility(View.VISIBLE);
        } else {
            ll_task_detail.setVisibility(View.GONE);
        }
        if(bean.getReviewMethod()==1||bean.getReviewMethod()==2) {
            ll_standard.setVisibility(View.GONE);

        }else  if (bean.getItem().getStandard() != null && !bean.getItem().getStandard().equals("")) {
            tv_content.setText(Common.quBr(bean.getItem().getStandard()));
            ll_standard.setVisibility(View.VISIBLE);
        } else {
            ll_standard.setVisibility(View.GONE);

        }
        // Runs once per item, after itemId is set. Its response arrives later and fills the
        // reference panel on its own.
        getCankao(itemId);   // 更新  参考信息

        // Methods 1 and 2 need no extra setup here. Method 4 switches the screen from the grade
        // row to numeric score entry and shows the item's point as the full value.
        if(bean.getReviewMethod()==1||bean.getReviewMethod()==2){

        }else if(bean.getReviewMethod()==4){
            ll_self_answer.setVisibility(View.GONE);
            ll_grade.setVisibility(View.GONE);
            ll_point.setVisibility(View.VISIBLE);
            mLevelTittleStr = "达标评分：";
            mLevelScoreStr = bean.getItem().getPoint();
            mTvLevel.setText(mLevelScoreStr);
            mTvLevelTittle.setText("要点分值：");
            if(answerType==2){
                tv_text2.setText("自评得分：");
                tv_text2_1.setText("自评得分：");
            }else{
                tv_text2.setText("督评得分：");
                tv_text2_1.setText("督评得分：");
                // In supervisory mode, the self-evaluation score is shown for reference when
                // present. It is also stored for the remark viewer.
                if(bean.getSelfAnswerCom()!=null&&!bean.getSelfAnswerCom().equals("")){
                    mZPTittleStr = "自评得分：";
                    mZPLevelStr = bean.getSelfAnswerCom() + "";
                    tv_text0.setText(mZPTittleStr);
                    ll_self_answer.setVisibility(View.VISIBLE);
                    tv_self_answer.setText(mZPLevelStr);

                }
            }
            et_grade.setFocusable(true);
            mTvBsy.setVisibility(View.GONE);
            mTvBsy1.setVisibility(View.GONE);
            mTvBsy1_1.setVisibility(View.GONE);
            // A point of -1 marks the item as not applicable. The score inputs are hidden,
            // et_grade is set to "-1", and tv_self_answer is set to the text the remark check
            // compares against, so saving needs no remark.
            if(Common.StrToDou(bean.getItem().getPoint())==-1){//不适用
                mTvBsy.setVisibility(View.VISIBLE);
                et_grade.setVisibility(View.GONE);
                et_grade_1.setVisibility(View.GONE);
                mTvBsy1.setVisibility(View.VISIBLE);
                mTvBsy1_1.setVisibility(View.VISIBLE);
                et_grade.setText("-1");
                tv_self_answer.setText("不适用");
                // For not-applicable items, the full value shown becomes the task group point
                // instead of the item point.
                mLevelScoreStr = bean.getItem().getTaskGroupPoint() + "";
                mTvLevel.setText(mLevelScoreStr);
            }else{
                // Pre-fills the saved answer. When there is none, the full point value is used, so
                // an untouched item saves as full marks.
                if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                    et_grade.setText(bean.getAnswer() + "");
                    et_grade_1.setText(bean.getAnswer() + "");
                } else {
                    et_grade.setText(bean.getItem().getPoint() + "");
                    et_grade_1.setText(bean.getItem().getPoint() + "");
                }
            }
        }
        // Stored grades are numbers that map to letters by adding 64. For example, "1" becomes 'A'
        // (65) and "3" becomes 'C' (67). save reverses this by subtracting 64.
        if (bean.getReviewMethod() != 4 && bean.getAnswer() != null && !bean.getAnswer().equals("")) {
            tv_user_answer.setText((char)(64+Integer.parseInt(bean.getAnswer()))+"");
        }
        tv_user_remake.setText(bean.getMemo());
        tv_user_remake_1.setText(bean.getMemo());
    }

    /**
     * Fetches reference data (duty term, leader, department and an earlier answer) for the given
     * item id and fills the reference panel.
     */
    private void getCankao(int itemId) {

        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId+"");
        MyHttpUtils.post(activity, RequestApi.referenceReviewResults, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String success) throws JSONException {
                Log.e("ZHL", "onResponse: " + success);
                // Both reference panels are hidden before parsing. Any exception in the block
                // below is swallowed and leaves them hidden, so a failed parse shows no reference.
                ll_supervision.setVisibility(View.GONE);
                ll_self_evaluation.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(success);
                    mCkBean = new Gson().fromJson(json.getJSONObject("result").toString(), CKBean.class);
                    // Each empty or null field shows "无" (none) instead.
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
                    // A supervisory answer takes precedence; the self answer is shown only when
                    // there is no supervisory one. For method 4 the answer is shown as a number;
                    // otherwise it goes through the same +64 letter mapping as UpdateUI, so "2"
                    // shows as 'B'.
                    if (mCkBean.getOtherAnswer() != null && !mCkBean.getOtherAnswer().equals("")) {
                        ll_supervision.setVisibility(View.VISIBLE);
                        mCKTittleStr = "参考督评：";
                        mCKRemarkStr = mCkBean.getOtherRemark();
                        mCkID = 3;
                        if(bean.getReviewMethod()==4){
                            mCKLevelStr = mCkBean.getOtherAnswer() + "";
                        } else{
                            mCKLevelStr = (char)(64+Integer.parseInt(mCkBean.getOtherAnswer()))+"";
                        }
                        tv_supervision.setText(mCKLevelStr);

                    } else if (mCkBean.getSelfAnswer() != null && !mCkBean.getSelfAnswer().equals("")) {
                        ll_self_evaluation.setVisibility(View.VISIBLE);
                        mCKTittleStr = "参考自评：";
                        mCKRemarkStr = mCkBean.getSelfRemark();
                        mCkID = 2;
                        if(bean.getReviewMethod()==4){
                            mCKLevelStr = mCkBean.getSelfAnswer() + "";
                        } else{
                            mCKLevelStr = (char)(64+Integer.parseInt(mCkBean.getSelfAnswer()))+"";
                        }
                        tv_self_evaluation.setText(mCKLevelStr);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Bottom sheet for picking a grade letter. Choosing a letter writes it to tv_user_answer and
     * closes the sheet, and ll_4 only closes it.
     */
    void PopupWindow() {
        View v = LayoutInflater.from(activity).inflate(
                R.layout.pop_tg_type16, null);
        //判断是否需要重新创建
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        mPopWindow = new PopupWindow(v,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true);
        View rootv = LayoutInflater.from(activity).inflate(R.layout.activity_main,
                null);
        mPopWindow.showAtLocation(rootv, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_1 = v.findViewById(R.id.ll_1);
        LinearLayout ll_2 = v.findViewById(R.id.ll_2);
        LinearLayout ll_3 = v.findViewById(R.id.ll_3);
        LinearLayout ll_4 = v.findViewById(R.id.ll_4);
        LinearLayout ll_5 = v.findViewById(R.id.ll_5);
        LinearLayout ll_6 = v.findViewById(R.id.ll_6);

        // The E row is always hidden, so only A to D can be picked.
        ll_5.setVisibility(View.GONE);
        View view1 = v.findViewById(R.id.view1);
        View view2 = v.findViewById(R.id.view2);

        // Methods 1 and 2 hide the B and C rows and their dividers, which leaves only A and D.
        if(bean.getReviewMethod()==1||bean.getReviewMethod()==2){

            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else{
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.VISIBLE);

        }
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_user_answer.setText("A");
                mPopWindow.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_user_answer.setText("B");
                mPopWindow.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                tv_user_answer.setText("C");
            }
        });
        ll_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                tv_user_answer.setText("D");
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                tv_user_answer.setText("E");
            }
        });
        // Dims the screen while the sheet is open. The dismiss listener resets alpha to 1 however
        // the sheet closes.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    /**
     * Sets the window's alpha and turns on FLAG_DIM_BEHIND. A value of 1 restores full opacity.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Maps "3", "2", "1" and "0" to A, B, C and D, and any other string to E. A null argument
     * throws NullPointerException at equals.
     */
    public String getLevel(String level) {
        if (level.equals("3")) {
            return "A";
        } else if (level.equals("2")) {
            return "B";
        } else if (level.equals("1")) {
            return "C";
        } else if (level.equals("0")) {
            return "D";
        } else {
            return "E";
        }

    }

    /**
     * isNext selects the page opened after the save succeeds: 1 moves forward, 2 moves back and any
     * other value opens the row at jumpPosition. Navigation happens only after a successful response, so a failed save keeps the
     * user on the item.
     */
    private void save(int isNext) {
        // Builds the answer post for the current item. userId and token come from Tools, and
        // answerNo is the list position shown on this screen.
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        params.put("answerNo", index + "");
        params.put("itemId", itemId + "");
        // Not-applicable items always send -1, whatever is on screen.
        if("-1".equals(bean.getItem().getPoint())){
            params.put("answer","-1");//不适用
        }else{
            if(bean.getReviewMethod()==4){
                params.put("answer", et_grade.getText().toString().trim());
            }else{
                // Converts the letter back to its stored number. For example, 'B' (66) minus 64
                // sends "2". charAt(0) needs a non-empty grade, which every caller checks before
                // calling save for methods other than 4.
                char letter = tv_user_answer.getText().toString().trim().charAt(0);
                int code = letter;
                params.put("answer", code-64+"");
            }
        }
        params.put("memo", tv_user_remake.getText().toString().trim() + "");
        params.put("type", answerType+ "");
        MyHttpUtils.post(activity, RequestApi.exitemuserZyyans, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>>>>", msg);
                showToast(msg);
            }
            @Override
            public void onResponse(String success) throws JSONException {
                // Moves only after the server has replied: 1 goes forward, 2 goes back, and any
                // other value reopens the list row stored in jumpPosition.
                if(isNext ==1 ){
                    next();
                }else if(isNext ==2 ){
                    pre();
                }else{
                    jump(jumpPosition);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Bottom sheet listing the items, with a keyword search and a spinner that filters by reviewed
     * state. Tapping a row jumps straight to it in status 3; otherwise it first asks whether to
     * save.
     */
    void PopupListWindow() {
        View v = LayoutInflater.from(activity).inflate(
                R.layout.pop_sm_list, null);
        //判断是否需要重新创建
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        mPopWindow = new PopupWindow(v,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true);
        View rootv = LayoutInflater.from(activity).inflate(R.layout.activity_main,
                null);
        mPopWindow.showAtLocation(rootv, Gravity.BOTTOM, 0, 0);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        RecyclerView rv = v.findViewById(R.id.rv);

        Spinner spinner = v.findViewById(R.id.spinner);
        // These fields are reassigned each time the sheet opens, so doSearch always reads the
        // search box of the sheet currently shown.
        etSearch = v.findViewById(R.id.et_search);
        mIvSearchClear = v.findViewById(R.id.iv_search_clear);
        v.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });
        //赋值搜索关键字的下拉框

        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("未评审");
        tabs.add("已评审");
        spinner.setAdapter(new SpannerStringAdapter(ZhongYiYuan3Activity.this, tabs));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the filter choice and reapplies it together with the current keyword.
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
                // The clear icon is shown only while the search box has text.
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
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rv.setAdapter(selfAllDaraAdapt);

        // Shows the result of the last search, or the full copy made by UpdateUI if no search has
        // run yet.
        selfAllDaraAdapt.setDatas(listSreach);

        selfAllDaraAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Row positions refer to the adapter's current, possibly filtered, data. jump maps
                // them back to the full list.
                if (status == 3) {
                    jump(position);

                } else {
                    dhWindow(position);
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
     * Confirm dialog shown before leaving the current item from the list. "保存" (save) validates
     * and saves, then jumps; "直接跳转" (jump directly) jumps without saving.
     */
    public void dhWindow(int position) {
        View v = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_sure_dialog, null);
        //判断是否需要重新创建
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        mPopWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootv = LayoutInflater.from(activity).inflate(
                R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootv, Gravity.CENTER, 0, 0);

        TextView tv1 = (TextView) v.findViewById(R.id.text);
        TextView tv2 = (TextView) v.findViewById(R.id.dialogMsg);
        Button b1 = (Button) v.findViewById(R.id.dialog_yes);
        Button b2 = (Button) v.findViewById(R.id.dialog_no);
        tv1.setText("提醒");
        b1.setText("保存");
        b2.setText("直接跳转");
        tv2.setText("是否保存当前内容");

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                jump(position);
            }
        });
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so a failed check leaves the user on the
                // current item with only a toast.
                mPopWindow.dismiss();
                if (bean.getReviewMethod() != 4 && tv_user_answer.getText().toString().trim().equals("")) {
                    showToast("请选择等级");
                    return;
                }
                if (dataIsOk()) {
                    // Stores the target before saving, because the save response reads
                    // jumpPosition after the request completes.
                    jumpPosition = position;
                    save(0);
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
     * Same remark rule as the next and previous buttons: unless the item is not applicable, a
     * score below the full value requires a remark.
     */
    private boolean dataIsOk() {
        if(!"不适用".equals(tv_self_answer.getText())){
            if(Common.StrToDou(et_grade.getText().toString())<Common.StrToDou(mTvLevel.getText().toString())){
                if(TextUtils.isEmpty(tv_user_remake.getText().toString())){
                    showToast("未满分时需要填写备注");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Looks up the tapped adapter row's item id in the full list and restarts this screen at that
     * list position. For example, if filtered row 0 holds item 42 and item 42 is at list position
     * 7, page 7 is sent.
     */
    private void jump(int position) {
        for (int i = 0; i < list.size(); i++) {
            // A matching id starts the activity and calls finish. The loop keeps scanning
            // afterwards, so a duplicate id would start a second screen.
            if (selfAllDaraAdapt.getAllData().get(position).getItem().getId() == list.get(i).getItem().getId()) {
                Intent intnet = new Intent(activity, ZhongYiYuan3Activity.class);
                intnet.putExtra("exType", exType);
                intnet.putExtra("status", status);
                intnet.putExtra("exId", exId);
                intnet.putExtra("exUserId", exUserId);
                intnet.putExtra("page", i);
                intnet.putExtra("orgId", orgId);
                intnet.putExtra("xiTitle", xiTitle);
                intnet.putExtra("Title", Title);
                intnet.putExtra("xiContent", xiContent);
                intnet.putExtra("answerType", answerType);
                startActivity(intnet);
                finish();
            }
        }
    }

    /**
     * Filters in two steps: first by keyword contained in the question text, then by answer state.
     * For example, keyword "X" with spinner 1 keeps items whose question contains "X" and whose
     * answer is null or empty.
     */
    private void doSearch() {
        listSreach = new ArrayList<>();
        listSreach1 = new ArrayList<>();
        //先过滤搜索关键字
        if (!etSearch.getText().toString().trim().equals("") && etSearch.getText().toString().trim() != null) {
            for (ExItemBean bean : list) {
                if (bean.geteQuestion1().contains(etSearch.getText().toString().trim())) {
                    listSreach1.add(bean);
                }
            }
            // With "全部" (all) and a keyword, the adapter shows listSreach1 directly, and
            // listSreach is left as the new empty list.
            if (isSelectedType == 0) {//全部
                selfAllDaraAdapt.setDatas(listSreach1);
            } else if (isSelectedType == 1) {//未评审
                for (ExItemBean bean : listSreach1) {
                    if (bean.getAnswer() == null || "".equals(bean.getAnswer())) {
                        listSreach.add(bean);
                    }
                }

                selfAllDaraAdapt.setDatas(listSreach);
            } else if (isSelectedType == 2) {//已评审
                for (ExItemBean bean : listSreach1) {
                    if (bean.getAnswer() != null && !"".equals(bean.getAnswer())) {
                        listSreach.add(bean);
                    }
                }

                selfAllDaraAdapt.setDatas(listSreach);
            }
        } else {
            // With no keyword and "全部" (all), the adapter gets the full list itself, not a copy.
            if (isSelectedType == 0) {//全部
                selfAllDaraAdapt.setDatas(list);
            } else if (isSelectedType == 1) {//未评审
                for (ExItemBean bean : list) {
                    if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                        listSreach.add(bean);
                    }
                }
                selfAllDaraAdapt.setDatas(listSreach);
            } else if (isSelectedType == 2) {//已评审
                for (ExItemBean bean : list) {
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        listSreach.add(bean);
                    }
                }
                selfAllDaraAdapt.setDatas(listSreach);
            }
        }
    }

    /**
     * Moves to the following item. After the last one (for example, index 9 with total 10 gives n
     * 10), it opens ExecutionCenter with optionType 0 for method 4 and 1 otherwise, then finishes.
     */
    public void next() {
        int n = index + 1;
        if (n != total) {
            Intent intnet = new Intent(activity, ZhongYiYuan3Activity.class);
            intnet.putExtra("exType", exType);
            intnet.putExtra("status", status);
            intnet.putExtra("exId", exId);
            intnet.putExtra("exUserId", exUserId);
            intnet.putExtra("page", n);
            intnet.putExtra("orgId", orgId);
            intnet.putExtra("xiTitle", xiTitle);
            intnet.putExtra("Title", Title);
            intnet.putExtra("xiContent", xiContent);
            intnet.putExtra("answerType", answerType);
            startActivity(intnet);
            finish();
        } else {
            Intent intent = new Intent(activity, ExecutionCenter.class);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("exId", exId);
            if(bean.getReviewMethod()==4){
                intent.putExtra("optionType", 0);
            }else{
                intent.putExtra("optionType", 1);
            }
            intent.putExtra("answerType", answerType);
            intent.putExtra("status", status);
            intent.putExtra("exType", exType);
            // The request code is 99, but finish runs right after, so this instance will not be
            // around to receive a result.
            startActivityForResult(intent, 99);
            finish();
        }
    }

    /**
     * Moves to the previous item. On the first item (index 0, so n -1) it only shows the toast
     * "已经是第一项" (already the first item) and stays.
     */
    public void pre() {
        int n = index - 1;
        if (n != -1) {
            Intent intnet = new Intent(activity, ZhongYiYuan3Activity.class);
            intnet.putExtra("exType", exType);
            intnet.putExtra("status", status);
            intnet.putExtra("exId", exId);
            intnet.putExtra("exUserId", exUserId);
            intnet.putExtra("page", n);
            intnet.putExtra("orgId", orgId);
            intnet.putExtra("xiTitle", xiTitle);
            intnet.putExtra("Title", Title);
            intnet.putExtra("xiContent", xiContent);
            intnet.putExtra("answerType", answerType);
            startActivity(intnet);
            finish();
        } else {
            showToast("已经是第一项");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 66 is handled. It reopens this screen at the
        // returned "index" extra, which defaults to -1 when the extra is absent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                Intent intent = new Intent(activity, ZhongYiYuan3Activity.class);
                intent.putExtra("exType", exType);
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
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
