/*
 * Shows one scoring item of an evaluation review at a time. init reads the item position and
 * review type from the intent and fetches the whole item list in a single request. UpdateUI then
 * fills the screen for the item at that position and starts two more requests: one for the item's
 * clauses and one for reference answers and duty details. The user ticks clauses as met or unmet
 * and enters a score no higher than the item's point. Going next, previous or to an item picked
 * from the bottom list first runs dataIsOk to build the clause answers, then save, whose success
 * callback navigates. Moving to another item finishes this activity and starts a fresh copy at the
 * new position; status 3 makes the screen view-only and navigation skips saving.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Extends AActivity, whose hierarchy supplies activity, showToast, showProgressDialog and
 * dismissProgressDialog; init and setlayout override its methods, and setlayout names the layout
 * activity_evaluation_review2.
 */
public class JSEvaluationReviewActivity extends AActivity {

        /**
         * Header and detail views: tv_name holds the position and question, tv_level the item's
         * point, tv_target its expected value, tv_supervision and tv_self_evaluation the reference
         * answers, tv_leadDep, tv_leaderName and tv_dutyTerm the duty details, and tv_text2 either
         * the score label or the not-applicable notice.
         */
        TextView tv_title, tv_name, tv_level, tv_level_target, tv_target, tv_self_evaluation, tv_self_answer, tv_supervision, tv_leadDep, tv_leaderName, tv_dutyTerm, tv_text0, mTvLevelTittle, tv_bsy, tv_text2;
        /**
         * Score input; the TextWatcher added in init clears it when the value exceeds the item's
         * point, and save sends its trimmed text as the answer.
         */
        EditText et_grade;
        RelativeLayout ll_point;
        LinearLayout ll_level_target, ll_self_answer, ll_self_evaluation, ll_supervision;
        /**
         * Text handed to SeeRemarkActivity: getCankao fills mCKTittleStr and mCKLevelStr from
         * whichever reference answer it shows, the reference click sets mLevelTittleStr and
         * mLevelScoreStr, and both UpdateUI and getCankao write mZPLevelStr.
         */
        String mZPLevelStr, mLevelScoreStr, mLevelTittleStr, mCKLevelStr, mCKTittleStr, mZPTittleStr;
        @BindView(R.id.rv_choose)
        RecyclerView mTkRecyclerView;
        /**
         * Adapter for the clause rows, built over mTkList, so clause data changes by editing that
         * list and then notifying the adapter.
         */
        private TKAdapter mAdapter;
        private ImageView mIvSearchClear;
        private EditText etSearch;
        private List<TiaoKuanBean.ListBean> mTkList1, mYdList;
        /**
         * Reference answers for the current item, null until getCankao's response has been parsed;
         * the two reference links do nothing while it is null.
         */
        private CKBean mCkBean;
        private TiaoKuanBean mTKBean;
        /**
         * Clause rows of the current item; a row's point is "1" when ticked as met and any other
         * value counts as unmet. getTiaoKuan refills it, clicks toggle it, and dataIsOk turns it
         * into the answers that save sends.
         */
        private List<TiaoKuanBean.ListBean> mTkList = new ArrayList<>();
        /**
         * Whole review as returned by getData or getData2; UpdateUI picks the current item from
         * its list by index.
         */
        private EvaluationReviewDetailBean mBean;
        @BindView(R.id.view_status)
        View mViewStatus;
        /**
         * True when the current item is marked not applicable; next and previous then skip the
         * score check, dataIsOk passes even with unmet clauses lacking remarks, and clause
         * toggling is blocked.
         */
        private boolean isE = false;
        /**
         * Count of ticked clauses, rebuilt by CalculateScore by adding bigDecimal1 once per ticked
         * row.
         */
        BigDecimal selected;
        BigDecimal bigDecimal1 = new BigDecimal("1");
        /**
         * list holds every item in server order and is never filtered; listSreach is what the
         * popup list shows, starting as a copy of list; listSreach1 holds keyword matches before
         * the reviewed filter is applied.
         */
        List<ExItemBean> list, listSreach, listSreach1;
        /**
         * index is the zero-based position of the current item in list, total the item count
         * reported by the server, status 3 means view-only, and answerType 2 is self-evaluation
         * while other values show the review label; answerType also picks between getData and
         * getData2.
         */
        int page, total, itemId, exId, exUserId, index, status, answerType = 2, exType2 = 0;
        String Title, orgId, xiTitle, xiContent;
        /**
         * Item currently on screen; null until the list response arrives, and every click handler
         * returns early while it is null.
         */
        ExItemBean bean;
        /**
         * Clause answers built by dataIsOk and serialized by save, so dataIsOk has to run before
         * each save.
         */
        List<SaveListBean> mSaveLit;
        /**
         * Which reference getCankao found: 3 for the other reviewer's answer, 2 for the
         * self-evaluation; it stays 0 when neither exists, which the reference click treats like
         * 3.
         */
        private int mCkID;
        /**
         * dataIsOk resets both; remarkSize counts unmet clauses with an empty remark, and
         * mLevelPoint stays -1 during that loop, so every such clause is counted.
         */
        int mLevelPoint = -1, remarkSize;
        SelfAllDaraAdapt selfAllDaraAdapt;
        /**
         * Spinner position in the item popup: 0 all, 1 not yet reviewed, 2 reviewed; doSearch
         * filters by it.
         */
        int isSelectedType = 0;

        @SuppressLint("WrongViewCast")
        @Override
        public void init() {
                // Gives mViewStatus the status bar's height so the content starts below the bar.
                WidgetController.setViewSize(mViewStatus, 0, Common.getStatusBarHeight());
                // exType2 defaults to 3 when absent; this class only passes it on, to the
                // statistics screen and to the next copy of this activity.
                exType2 = getIntent().getIntExtra("exType2", 3);
                // With tag 1 the position comes from answerNo, otherwise from page, which is the
                // extra that next, pre and jump set when they relaunch this activity; both default
                // to 0, the first item.
                int tag = getIntent().getIntExtra("tag", 0);
                if (tag == 1) {
                        index = getIntent().getIntExtra("answerNo", 0);
                } else {
                        index = getIntent().getIntExtra("page", 0);
                }
                // answerType defaults to 2; only 2 and 3 start a fetch, so any other value leaves
                // bean null and every button a no-op.
                answerType = getIntent().getIntExtra("answerType", 2);
                status = getIntent().getIntExtra("status", 0);
                exUserId = getIntent().getIntExtra("exUserId", -1);
                exId = getIntent().getIntExtra("exId", 0);
                orgId = getIntent().getStringExtra("orgId");
                xiTitle = getIntent().getStringExtra("xiTitle");
                Title = getIntent().getStringExtra("Title");
                xiContent = getIntent().getStringExtra("xiContent");
                tv_title.setText("评价评审");

                // The adapter is created over the still empty mTkList; getTiaoKuan later fills
                // that same list object.
                mAdapter = new TKAdapter(mTkList);
                //  设置状态
                mAdapter.setJs(true);
                mAdapter.setStatus(status);
                mTkRecyclerView.setAdapter(mAdapter);
                // Both fetches end in UpdateUI(index) and differ only in the type they post.
                if (answerType == 2) {
                        getData();
                } else if (answerType == 3) {
                        getData2();
                }
                // Runs on every edit, including the setText calls in UpdateUI, so a stored answer
                // larger than the point is cleared as soon as it loads.
                et_grade.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                //  没有做值的处理
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // Input before bean has loaded is skipped, and so are "-", ""
                                // and ".", because those partial inputs would make
                                // Double.parseDouble throw while the user is still typing.
                                // Clearing the field re-enters this callback with "", which is
                                // skipped, so it does not loop.
                                if (bean != null && !et_grade.getText().toString().trim().equals("-") && !et_grade.getText().toString().trim().equals("")
                                        && !et_grade.getText().toString().trim().equals(".")) {
                                        String s1 = et_grade.getText().toString();
                                        String point = bean.getItem().getPoint();
                                        // The score may equal the item's point but not exceed it.
                                        // With point "10", entering 10 is kept and 12 is cleared
                                        // with a toast.
                                        if (Double.parseDouble(et_grade.getText().toString()) > Double.parseDouble(bean.getItem().getPoint())) {
                                                showToast("评分不能大于条款分值,请重新输入");
                                                et_grade.setText("");
                                        }
                                }
                        }
                });
        }

        @Override
        protected void onDestroy() {
                // Releases resources held by the RichText library once this screen is destroyed.
                super.onDestroy();
                RichText.recycle();
        }

        @OnClick({ R.id.circle_button, R.id.tv_ckzp, R.id.tv_ckdp, R.id.iv_tongji, R.id.tv_trace, R.id.tv_next, R.id.tv_pre, R.id.tv_data })
        public void onViewClicked(View v) {
                // Every button waits for the item list: until UpdateUI has set bean, clicks are
                // ignored.
                if (bean == null) {
                        return;
                }
                switch (v.getId()) {
                        case R.id.tv_data:
                                // taskGroupId is a string; null means there is no evidence
                                // material, and otherwise it has to hold an integer for parseInt.
                                if (bean.getItem().getTaskGroupId() == null) {
                                        showToast("无佐证材料");
                                        return;
                                }
                                Intent itemdata = new Intent();
                                itemdata.putExtra("taskGroupId", Integer.parseInt(bean.getItem().getTaskGroupId()));
                                itemdata.setClass(this, ReviewDataActivity.class);
                                startActivity(itemdata);
                                break;
                        case R.id.circle_button:
                                PopupListWindow();
                                break;
                        case R.id.iv_tongji:
                                // Ignores a second tap that comes too quickly, so the statistics
                                // screen is not opened twice.
                                if (ButtonUtils.isFastDoubleClick(this)) {
                                        return;
                                }
                                // Opens statistics for the whole review with optionType 7, unlike
                                // next, which opens EvaluationStatisticsActivity with optionType 0
                                // after the last item.
                                Intent intent1 = new Intent(activity, NewStatisticsActivity.class);
                                intent1.putExtra("exUserId", exUserId);
                                intent1.putExtra("exId", exId);
                                intent1.putExtra("optionType", 7);
                                intent1.putExtra("answerType", answerType);
                                intent1.putExtra("status", status);
                                intent1.putExtra("exType2", exType2);
                                startActivity(intent1);
                                break;
                        // Both reference links open the same remark screen; which answer it shows
                        // follows mCkID from getCankao, not which link was tapped.
                        case R.id.tv_ckzp:
                        case R.id.tv_ckdp:
                                mLevelTittleStr = "条款分值";
                                // 上级自评详情
                                int mItemId = -1;
                                String reamrk = "";
                                // Returns while getCankao's response has not been parsed into
                                // mCkBean.
                                if (mCkBean == null) {
                                        return;
                                }
                                // mCkID 2 means only a self-evaluation exists; 3 and the initial 0
                                // both read the other reviewer's item id and remark.
                                if (mCkID == 2) {
                                        mItemId = mCkBean.getSelfItemId();
                                        reamrk = mCkBean.getSelfRemark();
                                } else {
                                        mItemId = mCkBean.getOtherItemId();
                                        reamrk = mCkBean.getOtherRemark();
                                }

                                // The remark screen receives the item's point as the score scale
                                // and mCKLevelStr as the reference answer; when no reference was
                                // found, mCKLevelStr + "" becomes the text "null".
                                mLevelScoreStr = bean.getItem().getPoint();
                                startActivity(new Intent(this, SeeRemarkActivity.class)
                                        .putExtra("exItemMId", mItemId + "")
                                        .putExtra("from", 0)
                                        .putExtra("answerType", answerType)
                                        .putExtra("mLevelTittleStr", mLevelTittleStr)
                                        .putExtra("mLevelScoreStr", mLevelScoreStr)
                                        .putExtra("mTittleStr", mCKTittleStr)
                                        .putExtra("mLevelStr", mCKLevelStr + "")
                                        .putExtra("isNotApplicable", bean.isNotApplicable())
                                        .putExtra("reamrk", reamrk));
                                break;
                        case R.id.tv_next:
                                // In view-only mode navigation moves on without validating or
                                // saving.
                                if (status == 3) {
                                        next();
                                        return;
                                }
                                //  判断空
                                if (!isE) {
                                        if (et_grade.getText().toString().trim().equals("")) {
                                                showToast("请输入分数");
                                                return;
                                        } else if (et_grade.getText().toString().trim().equals(".")) {
                                                showToast("请输入正确的分数");
                                                return;
                                        }
                                }
                                // dataIsOk builds mSaveLit and checks remarks; save(1, 0) then
                                // moves to the next item only after the server responds, so on
                                // failure the user stays here. When the check fails, its own
                                // remark toast is followed by the generic one here.
                                if (dataIsOk()) {
                                        save(1, 0);
                                } else {
                                        ToastUtil.show(activity, "请完善必填项");

                                }
                                break;
                        case R.id.tv_pre:
                                // Same as next, but save(2, 0) goes back one item, and pre itself
                                // refuses to go before the first item.
                                if (status == 3) {
                                        pre();
                                        return;
                                }
                                if (!isE) {
                                        if (et_grade.getText().toString().trim().equals("")) {
                                                showToast("请输入分数");
                                                return;
                                        } else if (et_grade.getText().toString().trim().equals(".")) {
                                                showToast("请输入正确的分数");
                                                return;
                                        }
                                }
                                if (dataIsOk()) {
                                        save(2, 0);
                                } else {
                                        ToastUtil.show(activity, "请完善必填项");
                                }
                                break;
                        case R.id.tv_trace:
                                // Opens CheckSaveActiviyCenter for the current item id, passing
                                // answerType as type and the item's reviewMethod.
                                Intent intent = new Intent();
                                intent.putExtra("id", itemId);
                                intent.putExtra("type", answerType);
                                intent.putExtra("reviewMethod", bean.getReviewMethod());
                                intent.setClass(this, CheckSaveActiviyCenter.class);
                                startActivity(intent);
                                break;
                }
        }

        private void getData() {
                // Loads every item of the review in one request (pageSize 9999) with type 2, then
                // shows the item at index; the progress dialog opened here is closed in onFinish.
                showProgressDialog("条款信息加载中..");
                Map<String, String> map = new HashMap<>();
                map.put("exUserId", exUserId + "");
                // page is never assigned in this class, so exNum goes out as 0; the current item
                // is chosen locally by index instead.
                map.put("exNum", page + "");
                map.put("pageSize", "9999");
                map.put("exId", exId + "");
                map.put("type", "2");
                MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, map, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String msg) {
                                Log.e(">>>>", msg);
                                showToast(msg);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                                // The payload sits under "result"; a missing key throws
                                // JSONException, which onResponse declares.
                                JSONObject json = new JSONObject(result);
                                mBean = new Gson().fromJson(json.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);
                                //  调取UI
                                UpdateUI(index);
                        }

                        @Override
                        public void onFinish() {
                                dismissProgressDialog();
                        }
                });
        }

        private void UpdateUI(int mItemIndex) {

                // Fills the screen for the item at mItemIndex and starts the two per-item
                // requests; mItemIndex must lie within the list, or get throws
                // IndexOutOfBoundsException. list and listSreach are separate lists of the same
                // items, so filtering listSreach in doSearch never changes list, which jump relies
                // on for positions.
                list = new ArrayList<>();
                listSreach = new ArrayList<>();
                list.addAll(mBean.getList());
                listSreach.addAll(mBean.getList());
                bean = mBean.getList().get(mItemIndex);
                total = mBean.getTotal();
                // The header shows position over total, e.g. index 2 of 10 reads 【3/10】; the
                // replace removes the two-character text backslash-n, not real line breaks.
                tv_name.setText("【" + (mItemIndex + 1) + "/" + total + "】" + bean.geteQuestion1().replace("\\n", "").trim());
                tv_level.setText(String.valueOf(bean.getItem().getPoint()));
                itemId = bean.getItem().getId();

                // Not-applicable items show the tv_bsy notice and hide the expected value.
                if (bean.isNotApplicable()) {
                        tv_bsy.setVisibility(View.VISIBLE);
                        ll_level_target.setVisibility(View.GONE);
                        tv_target.setText("");
                } else {
                        tv_bsy.setVisibility(View.GONE);
                        ll_level_target.setVisibility(View.VISIBLE);
                        tv_target.setText(String.valueOf(bean.getItem().getExpectedValue()));
                }
                // getCankao fills the reference and duty views and getTiaoKuan fills the clause
                // list; getTiaoKuan reads bean, which is set above.
                getCankao(itemId);
                getTiaoKuan();
                // Hidden by default; only the review branch below shows the self-evaluation score,
                // and only when one exists.
                ll_self_answer.setVisibility(View.GONE);
                mAdapter.setNotApply(bean.isNotApplicable());
                mAdapter.setType(3);
                // isE copies the not-applicable flag so the click handlers and dataIsOk can check
                // it.
                isE = bean.isNotApplicable();
                if (bean.isNotApplicable()) {
                        tv_text2.setText("不适用条款无需评分，请进行下一步");
                        et_grade.setVisibility(View.GONE);
                } else {
                        if (answerType == 2) {
                                //  自评
                                et_grade.setVisibility(View.VISIBLE);
                                tv_text2.setText("自评得分：");
                        } else {
                                //  结果评审
                                et_grade.setVisibility(View.VISIBLE);
                                tv_text2.setText("督评得分：");
                                if (bean.getSelfAnswerCom() != null && !bean.getSelfAnswerCom().equals("")) {
                                        mZPTittleStr = "自评得分：";
                                        mZPLevelStr = bean.getSelfAnswerCom() + "";
                                        tv_text0.setText(mZPTittleStr);
                                        ll_self_answer.setVisibility(View.VISIBLE);
                                        tv_self_answer.setText(mZPLevelStr);
                                }
                        }
                }
                // Restores a previously saved score; setText runs the watcher, and since bean is
                // already set, the stored value is checked against the point.
                if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        et_grade.setText(bean.getAnswer() + "");
                } else {
                        et_grade.setText("");
                }
                // Status 3 locks the score field and drops its hint; otherwise the field is made
                // editable and shows the hint.
                if (status == 3) {
                        et_grade.setEnabled(false);
                        et_grade.setFocusable(false);
                        et_grade.setFocusableInTouchMode(false);
                        et_grade.setHint("");
                } else {
                        et_grade.setEnabled(true);
                        et_grade.setFocusable(true);
                        et_grade.setFocusableInTouchMode(true);
                        et_grade.setHint("请输入分数");
                }
        }

        private void getTiaoKuan() {
                // Loads all clauses of the current item in one page (pageSize 9999) and wires
                // clause taps; it reads bean, so it must run after UpdateUI has set it.
                showProgressDialog("条款加载..");
                Map<String, String> map = new HashMap<>();
                //  条款
                map.put("exItemMId", bean.getItem().getId() + "");
                map.put("page", "1");
                map.put("pageSize", "9999");
                map.put("backList", "1");
                MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlist, map, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String msg) {
                                Log.e(">>>>", msg);
                                showToast(msg);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                                JSONObject json = new JSONObject(result);
                                mTKBean = new Gson().fromJson(json.getJSONObject("result").toString(), TiaoKuanBean.class);
                                // The list is cleared and refilled rather than replaced, which
                                // keeps the same object TKAdapter was built with; answerType is
                                // then copied onto each row.
                                mTkRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                mTkList.clear();
                                mTkList.addAll(mTKBean.getList());
                                for (TiaoKuanBean.ListBean listBean : mTkList) {
                                        listBean.setAnswerType(answerType);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Each response adds one child-click listener; a tap on tv_choose,
                                // tv_text or iv_choose toggles that row.
                                mTkRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                                        @Override
                                        public void onSimpleItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                                                switch (view.getId()) {
                                                        case R.id.tv_choose:
                                                        case R.id.tv_text:
                                                        case R.id.iv_choose:
                                                                // Not-applicable items cannot be toggled, so their
                                                                // clauses keep the state loaded from the server.
                                                                if (isE) {
                                                                        showToast("此项条款不适用，不需要操作，请直接下一步");
                                                                        return;
                                                                }
                                                                // Toggle: "1" becomes "0", and null or any other
                                                                // value becomes "1".
                                                                if (mTkList.get(i).getPoint() != null && mTkList.get(i).getPoint().equals("1")) {
                                                                        mTkList.get(i).setPoint("0");
                                                                } else {
                                                                        mTkList.get(i).setPoint("1");
                                                                }
                                                                mAdapter.notifyDataSetChanged();
                                                                //  计算分数
                                                                CalculateScore();
                                                                break;
                                                }
                                        }
                                });
                        }

                        @Override
                        public void onFinish() {
                                dismissProgressDialog();
                        }
                });
        }

        //  计算分数
        private void CalculateScore() {

                // Starts from zero on each call and adds one per row whose point is "1"; with rows
                // "1", "0", null, "1" the result is 2.
                selected = new BigDecimal("0");
                for (TiaoKuanBean.ListBean listBean : mTkList) {
                        if (listBean.getPoint() != null && listBean.getPoint().equals("1")) {
                                selected = selected.add(bigDecimal1);
                        }
                }
        }

        private void getData2() {
                // Same as getData except that it posts type 3; it is used when answerType is 3 and
                // also ends in UpdateUI(index).
                showProgressDialog("信息加载中..");
                HashMap<String, String> map = new HashMap<>();
                map.put("exUserId", exUserId + "");

                map.put("exNum", page + "");
                map.put("pageSize", "9999");
                map.put("exId", exId + "");
                map.put("type", "3");
                MyHttpUtils.post(activity, RequestApi.exitemuserZyyreviewlistUserEx, map, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String msg) {
                                Log.e(">>>>", msg);
                                showToast(msg);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                                JSONObject json = new JSONObject(result);
                                mBean = new Gson().fromJson(json.getJSONObject("result").toString(), EvaluationReviewDetailBean.class);

                                UpdateUI(index);
                        }

                        @Override
                        public void onFinish() {
                                dismissProgressDialog();
                        }
                });
        }

        private void getCankao(int itemId) {
                // Loads reference answers and duty details for the item; it shows no progress
                // dialog, so onFinish has nothing to close.
                Map<String, String> map = new HashMap<>();
                map.put("itemId", itemId + "");
                MyHttpUtils.post(activity, RequestApi.referenceReviewResults, map, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String msg) {
                                Log.e(">>>>>>>", msg);
                                showToast(msg);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                                // Both reference rows are hidden before parsing, so they stay
                                // hidden when the response has neither answer or fails to parse.
                                ll_supervision.setVisibility(View.GONE);
                                ll_self_evaluation.setVisibility(View.GONE);
                                try {
                                        JSONObject json = new JSONObject(result);
                                        mCkBean = new Gson().fromJson(json.getJSONObject("result").toString(), CKBean.class);
                                        // Each duty field falls back to 无 when it is null or
                                        // empty.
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
                                        // The other reviewer's answer takes precedence, and the
                                        // self-evaluation is shown only when no other answer
                                        // exists; the chosen one sets mCkID, mCKLevelStr and
                                        // mCKTittleStr for the reference click.
                                        if (mCkBean.getOtherAnswer() != null && !mCkBean.getOtherAnswer().equals("")) {
                                                //  参考督导
                                                mCKLevelStr = mCkBean.getOtherAnswer();
                                                ll_supervision.setVisibility(View.VISIBLE);
                                                mCKTittleStr = "参考督评：";
                                                mCkID = 3;
                                                mZPLevelStr = mCkBean.getOtherAnswer();
                                                tv_supervision.setText(mCkBean.getOtherAnswer());
                                                tv_supervision.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                                        } else if (mCkBean.getSelfAnswer() != null && !mCkBean.getSelfAnswer().equals("")) {
                                                //  参考自评
                                                mCKLevelStr = mCkBean.getSelfAnswer();
                                                ll_self_evaluation.setVisibility(View.VISIBLE);
                                                mCKTittleStr = "参考自评：";
                                                mCkID = 2;
                                                mZPLevelStr = mCkBean.getSelfAnswer();
                                                tv_self_evaluation.setText(mCkBean.getSelfAnswer());
                                                tv_self_evaluation.setBackgroundColor(getResources().getColor(R.color.colorFF5FB878));
                                        }
                                } catch (Exception e) {
                                        // A parse or view error is logged and swallowed, leaving
                                        // the views as they were set up to that point.
                                        Log.e("REVIEW", "onResponse: " + e);
                                }
                                Log.e("REVIEW", "onResponse: " + mCKLevelStr);
                        }

                        @Override
                        public void onFinish() {

                        }
                });
        }

        private void setBackgroundAlpha(float bgAlpha) {
                // Dims the window behind popups: each popup sets 0.7 when it opens and its dismiss
                // listener restores 1.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
        }

        private boolean dataIsOk() {
                // Validates the clause answers and, as a side effect, rebuilds mSaveLit; returns
                // false, after a toast, only when the item is applicable and at least one unmet
                // clause has an empty remark.
                mLevelPoint = -1;
                remarkSize = 0;
                mSaveLit = new ArrayList<>();
                //  判断是否完全填写
                for (TiaoKuanBean.ListBean listBean : mTkList) {
                        SaveListBean tmp = new SaveListBean();
                        tmp.setTaskMId(listBean.getId());
                        tmp.setRemark(listBean.getRemark());
                        // null, empty and "0" all save as unmet "0", and any other point saves as
                        // met "1". E.g. rows "1", then "0" with an empty remark, then null with
                        // remark "x" give answers 1, 0, 0 and remarkSize 1.
                        if (listBean.getPoint() == null || listBean.getPoint().equals("") || listBean.getPoint().equals("0")) {
                                tmp.setAnswer("0");
                                //   未达标且备注为空时计数
                                if ((listBean.getRemark() == null || listBean.getRemark().equals("")) && mLevelPoint == -1) {
                                        remarkSize++;
                                }
                        } else {
                                tmp.setAnswer("1");
                        }
                        mSaveLit.add(tmp);
                }
                // Passes when the item is not applicable or no unmet clause lacks a remark;
                // mSaveLit is built in either case.
                if (!(isE || (remarkSize == 0))) {
                        ToastUtil.show(activity, "未达标的备注需要填写才能提交");
                        return false;
                }
                return true;
        }

        private void save(int i, int mIndex) {
                // Posts the score and clause answers for the current item; i picks the action on
                // success: 1 goes next, 2 goes back, 3 jumps to mIndex in the popup list. mIndex
                // is read only when i is 3.
                Map<String, String> map = new HashMap<>();
                map.put("userId", Tools.getUserid(activity));
                map.put("token", Tools.getToken(activity));
                map.put("exUserId", exUserId + "");
                // answerNo is the item's position index in list, and itemId is the id UpdateUI
                // stored.
                map.put("answerNo", index + "");
                map.put("itemId", itemId + "");
                // mSaveLit has to be current, which is why every caller runs dataIsOk first.
                map.put("taskAnswerStr", new Gson().toJson(mSaveLit));
                // For not-applicable items the field is hidden, but its text is still sent.
                map.put("answer", et_grade.getText().toString().trim());
                map.put("type", answerType + "");
                MyHttpUtils.post(activity, RequestApi.exuser3Ans, map, new MyHttpCallBack() {
                        @Override
                        public void onFailure(String msg) {
                                Log.e(">>>>>>>", msg);
                                showToast(msg);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                                // The response body is not inspected: any success callback
                                // navigates, and other values of i do nothing.
                                if (i == 1) {
                                        next();
                                } else if (i == 2) {
                                        pre();
                                } else if (i == 3) {
                                        jump(mIndex);
                                }
                        }

                        @Override
                        public void onFinish() {

                        }
                });
        }

        void PopupListWindow() {
                // Opens the bottom sheet of all items, with keyword search and a reviewed filter;
                // tapping an item jumps to it directly in view-only mode and goes through the save
                // prompt otherwise. main is a freshly inflated layout used only as the parent view
                // for showAtLocation.
                View main = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
                View viewPop = LayoutInflater.from(activity).inflate(R.layout.pop_sm_list, null);
                //这里分别为PopupWindow键一个布局，指定宽度和高度。
                PopupWindow mPopWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                //显示位置为活动最底部
                mPopWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
                viewPop.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mPopWindow.dismiss();
                        }
                });
                RecyclerView rv = viewPop.findViewById(R.id.rv);
                Spinner spinner = viewPop.findViewById(R.id.spinner);
                // etSearch and mIvSearchClear are fields reassigned on each opening, so doSearch
                // reads the popup currently shown.
                etSearch = viewPop.findViewById(R.id.et_search);
                mIvSearchClear = viewPop.findViewById(R.id.iv_search_clear);

                viewPop.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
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
                // List positions match isSelectedType: 0 全部 all, 1 未评审 not reviewed, 2 已评审
                // reviewed.
                List<String> data = new ArrayList<>();
                data.add("全部");
                data.add("未评审");
                data.add("已评审");
                // This local mAdapter is the spinner's adapter and hides the TKAdapter field of
                // the same name inside this method.
                SpannerStringAdapter mAdapter = new SpannerStringAdapter(this, data);
                spinner.setAdapter(mAdapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {
                                // Choosing a filter reruns the search with the current keyword.
                                isSelectedType = position;
                                doSearch();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                });
                // Shows the clear icon only while the search text is not empty.
                etSearch.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 0) {
                                        mIvSearchClear.setVisibility(View.GONE);
                                } else {
                                        mIvSearchClear.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }


                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                });
                // The list starts with listSreach, which is either the full copy from UpdateUI or
                // the result of the last search.
                selfAllDaraAdapt = new SelfAllDaraAdapt(activity);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(selfAllDaraAdapt);
                selfAllDaraAdapt.setDatas(listSreach);
                selfAllDaraAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int i, Object o) {
                                // i is a position in the displayed and possibly filtered list;
                                // jump maps it back to the full list.
                                if (status == 3) {
                                        jump(i);
                                } else {
                                        dhWindow(i);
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

        public void inputWindow(int index) {

                // Confirmation popup warning that unmet clauses need remarks: 继续填写 keeps the user
                // on this item, and 直接跳转 jumps to index without saving. It fills the whole screen
                // and takes focus.
                View main = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
                View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
                PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);

                TextView text = view.findViewById(R.id.text);
                TextView dialogMsg = view.findViewById(R.id.dialogMsg);
                Button yButton = view.findViewById(R.id.dialog_yes);
                Button nButton = view.findViewById(R.id.dialog_no);
                text.setText("提醒");
                yButton.setText("继续填写");
                nButton.setText("直接跳转");
                dialogMsg.setText("未达标的备注需要填写才能保存数据");
                nButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                mPopWindow.dismiss();
                                jump(index);
                        }
                });
                yButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
         * 直接跳转
         */
        public void dhWindow(int index) {

                // Asks whether to save before leaving: 保存 validates and then calls save(3, index),
                // which jumps once the server responds; the other button jumps without saving.
                View main = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
                View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
                PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                mPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);

                TextView text = view.findViewById(R.id.text);
                TextView dialogMsg = view.findViewById(R.id.dialogMsg);
                Button yButton = view.findViewById(R.id.dialog_yes);
                Button nButton = view.findViewById(R.id.dialog_no);
                text.setText("提醒");
                yButton.setText("保存");
                nButton.setText("直接跳转");
                dialogMsg.setText("是否保存当前内容");
                nButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                //   直接跳转
                                mPopWindow.dismiss();
                                jump(index);
                        }
                });
                yButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // The popup closes before validation, so a failed check leaves the
                                // user on the current item with a toast.
                                mPopWindow.dismiss();
                                //   进行保存后跳转

                                if (dataIsOk()) {
                                        save(3, index);
                                } else {
                                        ToastUtil.show(activity, "请完善必填项");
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

        //  查询
        private void doSearch() {
                // Rebuilds the popup list from list on every call. A keyword first narrows the
                // items by a case-sensitive substring match on eQuestion1, then the filter keeps
                // unanswered or answered items. E.g. with 5 items, 3 of which match and one of
                // those answered, filter 2 shows 1 item and filter 1 shows 2.
                listSreach = new ArrayList<>();
                listSreach1 = new ArrayList<>();
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        //  模糊搜索下面按照已评审和未评审来筛选
                        for (ExItemBean bean : list) {
                                if (bean.geteQuestion1().contains(etSearch.getText().toString().trim())) {
                                        listSreach1.add(bean);
                                }
                        }
                        switch (isSelectedType) {
                                case 0:
                                        //  全部
                                        selfAllDaraAdapt.setDatas(listSreach1);
                                        break;
                                case 1:
                                        //   未评审
                                        for (ExItemBean bean : listSreach1) {
                                                // An item counts as not reviewed when its answer is
                                                // null or empty.
                                                if (bean.getAnswer() == null || "".equals(bean.getAnswer())) {
                                                        listSreach.add(bean);
                                                }
                                        }
                                        selfAllDaraAdapt.setDatas(listSreach);
                                        break;
                                case 2:
                                        //  已评审
                                        for (ExItemBean bean : listSreach1) {
                                                if (bean.getAnswer() != null && !"".equals(bean.getAnswer())) {
                                                        listSreach.add(bean);
                                                }
                                        }
                                        selfAllDaraAdapt.setDatas(listSreach);
                                        break;
                        }
                } else {
                        //  非模糊搜索
                        switch (isSelectedType) {
                                case 0:
                                        //  全部
                                        selfAllDaraAdapt.setDatas(list);
                                        break;
                                case 1:
                                        //   未评审
                                        for (ExItemBean bean : list) {
                                                if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                                                        listSreach.add(bean);
                                                }
                                        }

                                        selfAllDaraAdapt.setDatas(listSreach);
                                        break;
                                case 2:
                                        //  已评审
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

        public void next() {
                // Restarts this activity at index + 1, or opens EvaluationStatisticsActivity once
                // past the last item; with total 10, index 9 leads to statistics.
                int i = index + 1;
                if (i == total) {
                        //  直接跳转到统计页面
                        Intent intent = new Intent(activity, EvaluationStatisticsActivity.class);
                        intent.putExtra("exUserId", exUserId);
                        // 专业id
                        intent.putExtra("exId", exId);
                        intent.putExtra("optionType", 0);
                        intent.putExtra("answerType", answerType);
                        intent.putExtra("status", status);
                        startActivityForResult(intent, 99);
                        finish();
                } else {
                        // The relaunch carries no tag extra, so the new instance reads its
                        // position from page and fetches the list again.
                        Intent intent = new Intent(activity, JSEvaluationReviewActivity.class);
                        intent.putExtra("exType2", exType2);
                        intent.putExtra("status", status);
                        // 专业id
                        intent.putExtra("exId", exId);
                        // 考试userId
                        intent.putExtra("exUserId", exUserId);
                        // 第几条
                        intent.putExtra("page", i);
                        // 机构ID
                        intent.putExtra("orgId", orgId);
                        //  专业类
                        intent.putExtra("xiTitle", xiTitle);
                        intent.putExtra("Title", Title);
                        intent.putExtra("xiContent", xiContent);
                        intent.putExtra("answerType", answerType);
                        startActivity(intent);
                        finish();
                }
        }

        public void pre() {
                // Restarts this activity at index - 1; at index 0 it only shows the first-item
                // toast and stays.
                int i = index - 1;
                if (i == -1) {
                        showToast("已经是第一项");
                } else {
                        Intent intent = new Intent(activity, JSEvaluationReviewActivity.class);
                        intent.putExtra("exType2", exType2);
                        intent.putExtra("status", status);
                        // 专业id
                        intent.putExtra("exId", exId);
                        // 考试userId
                        intent.putExtra("exUserId", exUserId);
                        // 第几条
                        intent.putExtra("page", i);
                        // 机构ID
                        intent.putExtra("orgId", orgId);
                        //  专业类
                        intent.putExtra("xiTitle", xiTitle);
                        intent.putExtra("Title", Title);
                        intent.putExtra("xiContent", xiContent);
                        intent.putExtra("answerType", answerType);
                        startActivity(intent);
                        finish();
                }
        }

        public void jump(int index) {
                // Finds the tapped popup item in list by item id and restarts this activity at
                // that full-list position; e.g. if the filtered popup shows the items at positions
                // 4 and 7 and index is 1, page becomes 7. Nothing happens when no id matches.
                for (int i = 0; i < list.size(); i++) {
                        // The lookup goes through the adapter's current data, so index must be a
                        // position in what the popup shows.
                        if (selfAllDaraAdapt.getAllData().get(index).getItem().getId() == list.get(i).getItem().getId()) {
                                //  开启
                                Intent intent = new Intent(activity, JSEvaluationReviewActivity.class);
                                intent.putExtra("exType2", exType2);
                                intent.putExtra("status", status);
                                // 专业id
                                intent.putExtra("exId", exId);
                                // 考试userId
                                intent.putExtra("exUserId", exUserId);
                                // 第几条
                                intent.putExtra("page", i);
                                // 机构ID
                                intent.putExtra("orgId", orgId);
                                //  专业类
                                intent.putExtra("xiTitle", xiTitle);
                                intent.putExtra("Title", Title);
                                intent.putExtra("xiContent", xiContent);
                                intent.putExtra("answerType", answerType);
                                startActivity(intent);
                                finish();
                        }
                }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // On an OK result for request code 66, restarts at the position in the result's
                // index extra; exType2 is not passed, so the new instance falls back to 3.
                if (resultCode == RESULT_OK && requestCode == 66) {
                        Intent intent = new Intent(activity, JSEvaluationReviewActivity.class);
                        intent.putExtra("status", status);
                        // 专业id
                        intent.putExtra("exId", exId);
                        // 考试userId
                        intent.putExtra("exUserId", exUserId);
                        // 第几条
                        intent.putExtra("page", data.getIntExtra("index", -1));
                        // 机构ID
                        intent.putExtra("orgId", orgId);
                        //  专业类
                        intent.putExtra("xiTitle", xiTitle);
                        intent.putExtra("Title", Title);
                        intent.putExtra("xiContent", xiContent);
                        intent.putExtra("answerType", answerType);
                        startActivity(intent);
                        finish();
                }
                super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public int setlayout() {
                return R.layout.activity_evaluation_review2;
        }
}
