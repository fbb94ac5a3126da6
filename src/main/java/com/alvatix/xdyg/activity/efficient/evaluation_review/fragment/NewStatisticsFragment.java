/*
 * Fetches one set of evaluation statistics from the server and shows it as a half-circle progress
 * gauge, three summary counters and a two-column grid of labelled, coloured rows. newInstance
 * stores five integers in the arguments. initView reads them, picks the visible gauge by type and
 * shows or hides the level and counter sections through updateUi. initData then sends one of five
 * POST requests chosen by optionType, each with the same user, token, exUserId and exId
 * parameters. Each response callback parses the "result" object into its own bean class, writes
 * the gauge and counter text, rebuilds mList and notifies the adapter; a progress dialog stays up
 * from the request until onFinish.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.efficient.evaluation_review.adapter.NewStatisticsAdapter;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.GdTjBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.NewStatisticsBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.PfpjTjBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.TjBean;
import com.alvatix.xdyg.activity.efficient.evaluation_review.bean.ZyyTjBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Common;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.HalfCircleProgressView;
import com.alvatix.xdyg.views.HalfCircleProgressView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * All request methods share mList, mBean, mAdapter and the bound views, so initView must have run
 * before any response is handled.
 */
public class NewStatisticsFragment extends BaseFragment {
    /**
     * Grid of NewStatisticsBean rows, laid out in the order each callback adds them.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * mCircleView is shown when type is not 0 and mCircleView1 when type is 0; each callback
     * writes text and angle only to the gauge that matches type.
     */
    @BindView(R.id.halfCircleProgressView)
    HalfCircleProgressView mCircleView;
    @BindView(R.id.halfCircleProgressView1)
    HalfCircleProgressView1 mCircleView1;


    /**
     * Level legend labels; updateUi hides mTvLevelB and mTvLevelC for optionType 1 and 2, which
     * exuser3Static gives only A and D rows.
     */
    @BindView(R.id.tv_level_b)
    TextView mTvLevelB;
    @BindView(R.id.tv_level_c)
    TextView mTvLevelC;
    @BindView(R.id.tv_level_tittle)
    TextView mTvLevelTittle;
    /**
     * Per-grade score labels, made visible only for optionType 4; exuser3Static7 either fills all
     * four or hides them again when the server sends no conversion scores.
     */
    @BindView(R.id.tv_level_score_a)
    TextView mTvLevelScoreA;
    @BindView(R.id.tv_level_score_b)
    TextView mTvLevelScoreB;
    @BindView(R.id.tv_level_score_c)
    TextView mTvLevelScoreC;
    @BindView(R.id.tv_level_score_d)
    TextView mTvLevelScoreD;

    /**
     * Counters inside mLlDb, set by every callback except exuser3StaticZYY, whose optionType 6 has
     * mLlDb hidden by updateUi.
     */
    @BindView(R.id.tv_bsy)
    TextView mTvBsy;
    @BindView(R.id.tv_ydb)
    TextView mTvYdb;
    @BindView(R.id.tv_wdb)
    TextView mTvWdb;
    /**
     * Containers toggled by updateUi: mLlLevel is hidden for optionType 5, 6 and 7, and mLlDb only
     * for 6.
     */
    @BindView(R.id.ll_level)
    LinearLayout mLlLevel;
    @BindView(R.id.ll_db)
    LinearLayout mLlDb;
    /**
     * Captions that only exuser3Static8 overwrites; every other path keeps the text from the
     * layout.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    /**
     * Created in initView over mList; each callback calls notifyDataSetChanged on it once the list
     * has been rebuilt.
     */
    NewStatisticsAdapter mAdapter;
    /**
     * Cleared and refilled in place by each response callback, never reassigned, because this same
     * instance was handed to the adapter in initView.
     */
    private List<NewStatisticsBean> mList = new ArrayList<>();

    /**
     * Scratch reference reused while building rows; a new object is assigned before each add, so
     * no two list entries are the same object.
     */
    private NewStatisticsBean mBean;


    /**
     * Copied from the arguments in initView. optionType picks the request and the section layout,
     * type picks the getSelf* values (0) or the getOther* values (any other), exType2 == 0 adds
     * the "不相符" row, and exUserId and exId are sent with every request.
     */
    int optionType, type, exType2, exUserId, exId;

    /**
     * Packs all five values under the keys initView reads, with fragType stored under "type".
     * initView reads them from getArguments(), so instances should be built through this method.
     */
    public static NewStatisticsFragment newInstance(int fragType, int optionType, int exUserId, int exId, int exType2) {
        Bundle args = new Bundle();
        args.putInt("type", fragType);
        args.putInt("optionType", optionType);
        args.putInt("exUserId", exUserId);
        args.putInt("exId", exId);
        args.putInt("exType2", exType2);
        NewStatisticsFragment f = new NewStatisticsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_statistics_new;
    }

    @Override
    protected void initView() {
        // Defaults apply only when a key is missing: 0 for the three selectors and -1 for the two
        // ids, which then reach the server as the string "-1".
        optionType = getArguments().getInt("optionType", 0);
        type = getArguments().getInt("type", 0);
        exType2 = getArguments().getInt("exType2", 0);
        exUserId = getArguments().getInt("exUserId", -1);
        exId = getArguments().getInt("exId", -1);
        // Two columns, so the rows each callback adds fill the grid two per line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new NewStatisticsAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mCircleView.setDefaultWidth(30);
        mCircleView.setCurrentWidth(30);

        mCircleView1.setDefaultWidth(30);
        mCircleView1.setCurrentWidth(30);
        // The same type test is repeated in every callback, which keeps the visible gauge and the
        // gauge receiving data in step.
        if (type == 0) {
            mCircleView.setVisibility(View.GONE);
            mCircleView1.setVisibility(View.VISIBLE);
        } else {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView1.setVisibility(View.GONE);
        }

        // Runs before any data arrives, so each section is already shown or hidden for the chosen
        // optionType when the request starts.
        updateUi();

    }


    /**
     * No listeners are set here; all content comes from initData and updateUi.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // optionType 4 goes to exuser3Static7, 5 to exuser3Static6, 6 to exuser3StaticZYY and 7 to
        // exuser3Static8; 1, 2, 3 and every other value fall through to exuser3Static. One request
        // is sent per call.
        switch (optionType) {
            case 4:
                exuser3Static7();
                break;
            case 5:
                exuser3Static6();
                break;
            case 6:
                exuser3StaticZYY();
                break;
            case 7:
                exuser3Static8();
                break;
            default:
                exuser3Static();
                break;
        }

    }

    /**
     * Resets every toggled view to its base state before applying the optionType exceptions, so
     * the result depends only on optionType and not on what was shown before. Values other than 1,
     * 2, 4, 5, 6 and 7, including 3, keep the base state: both sections shown, B and C labels
     * shown, score labels hidden.
     */
    private void updateUi() {
        mLlLevel.setVisibility(View.VISIBLE);
        mLlDb.setVisibility(View.VISIBLE);
        mTvLevelTittle.setText("等级：");
        mTvLevelScoreA.setVisibility(View.GONE);
        mTvLevelScoreB.setVisibility(View.GONE);
        mTvLevelScoreC.setVisibility(View.GONE);
        mTvLevelScoreD.setVisibility(View.GONE);

        mTvLevelB.setVisibility(View.VISIBLE);
        mTvLevelC.setVisibility(View.VISIBLE);
        switch (optionType) {
            // optionType 1 and 2 hide the B and C labels, matching exuser3Static, which adds only
            // A and D rows for these options.
            case 1:
            case 2:
                mTvLevelB.setVisibility(View.GONE);
                mTvLevelC.setVisibility(View.GONE);
                break;
            // optionType 4 changes the title and reveals the four score labels that exuser3Static7
            // fills.
            case 4:
                mTvLevelTittle.setText("等级赋值：");
                mTvLevelScoreA.setVisibility(View.VISIBLE);
                mTvLevelScoreB.setVisibility(View.VISIBLE);
                mTvLevelScoreC.setVisibility(View.VISIBLE);
                mTvLevelScoreD.setVisibility(View.VISIBLE);
                break;
            case 5:
                mLlLevel.setVisibility(View.GONE);
                break;
            case 6:
                mLlLevel.setVisibility(View.GONE);
                mLlDb.setVisibility(View.GONE);
                break;
            case 7:
                mLlLevel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles optionType 1, 2, 3 and any unmapped value. It posts the shared parameters to
     * RequestApi.exuser3Static and fills the gauge, counters and grade rows from a TjBean.
     */
    private void exuser3Static() {

        // The dialog opened here is closed only in onFinish; neither onFailure nor onResponse
        // dismisses it.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        // userId and token come from Tools; exUserId and exId are turned into decimal strings, so
        // 17 becomes "17".
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        map.put("exUserId", exUserId + "");
        map.put("exId", exId + "");
        MyHttpUtils.post(getActivity(), RequestApi.exuser3Static, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                // getJSONObject throws JSONException when "result" is missing or is not an object,
                // which ends this method before any view changes or the list is cleared.
                JSONObject jObject = new JSONObject(result);
                Log.e("result", result);
                TjBean bean = new Gson().fromJson(jObject.getJSONObject("result").toString(), TjBean.class);

                if (type == 0) {
                    // Self gauge: completed is selfPass + selfNoPass and required is num -
                    // notApplyNum. With num 50, notApplyNum 10, selfPass 25 and selfNoPass 5, the
                    // texts show 30 of 40 and the sweep value is 30 / 40.0 = 0.75.
                    mCircleView1.setRateText2("已完成自评" + (bean.getSelfPass() + bean.getSelfNoPass()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView1.setRateText("条款总数" + bean.getNum() + "条");
                    // Multiplying by 1.0 makes the division floating-point even for integer
                    // counts; when num equals notApplyNum the divisor is 0.0, which yields NaN or
                    // Infinity rather than an exception.
                    mCircleView1.setSweepAngle((float) ((bean.getSelfPass() + bean.getSelfNoPass()) / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    // The passed and not-passed counters are shown against numNotContainE, not
                    // against the required count used by the gauge.
                    mTvYdb.setText(bean.getSelfPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvWdb.setText(bean.getSelfNoPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                } else {
                    mCircleView.setRateText2("已完成督评" + (bean.getOtherPass() + bean.getOtherNoPass()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView.setRateText("条款总数" + bean.getNum() + "条");
                    mCircleView.setSweepAngle((float) ((bean.getOtherPass() + bean.getOtherNoPass()) / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getOtherPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvWdb.setText(bean.getOtherNoPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                }

                // Cleared on each response so rows from an earlier load do not build up.
                mList.clear();
                // Only optionType 1, 2 and 3 add grade rows; for any other value that reaches this
                // method, the grid holds at most the "不相符" row.
                switch (optionType) {
                    case 1:
                    case 2:
                        if (type == 0) {
                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达A数量及百分比");
                            // Each percentage is count * 100.0 / numNotContainE, printed with two
                            // decimals in the default locale. selfAnswerIsA 12 with numNotContainE
                            // 40 gives 1200 / 40 = 30, shown as "12/30.00%". A numNotContainE of 0
                            // prints NaN or Infinity.
                            mBean.setContent(bean.getSelfAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF1E9FFF);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达D数量及百分比");
                            mBean.setContent(bean.getSelfAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorcFF5722);
                            mList.add(mBean);
                        } else {
                            // Same two rows built from the getOther* counts for any non-zero type.
                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达A数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF1E9FFF);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达D数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorcFF5722);
                            mList.add(mBean);
                        }
                        break;
                    // optionType 3 lists all four grades; the B and C rows are cumulative counts,
                    // while D stands alone.
                    case 3:
                        if (type == 0) {
                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达A数量及百分比");
                            mBean.setContent(bean.getSelfAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF1E9FFF);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达B数量及百分比");
                            // Java evaluates left to right, so A + B is added as numbers before
                            // "/" turns the expression into text. With A 10, B 5 and
                            // numNotContainE 40 the row reads "15/37.50%".
                            mBean.setContent(bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + "/" + String.format("%.2f", (float) ((bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB()) * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFFFFBA0A);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达C数量及百分比");
                            // Same pattern over A + B + C: with A 10, B 5, C 3 and numNotContainE
                            // 40 the row reads "18/45.00%".
                            mBean.setContent(bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + bean.getSelfAnswerIsC() + "/" + String.format("%.2f", (float) ((bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + bean.getSelfAnswerIsC()) * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF5FB878);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达D数量及百分比");
                            mBean.setContent(bean.getSelfAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorcFF5722);
                            mList.add(mBean);
                        } else {
                            // Same four cumulative rows built from the getOther* counts.
                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达A数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF1E9FFF);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达B数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + "/" + String.format("%.2f", (float) ((bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB()) * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFFFFBA0A);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达C数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + bean.getOtherAnswerIsC() + "/" + String.format("%.2f", (float) ((bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + bean.getOtherAnswerIsC()) * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorFF5FB878);
                            mList.add(mBean);

                            mBean = new NewStatisticsBean();
                            mBean.setName("等级达D数量及百分比");
                            mBean.setContent(bean.getOtherAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                            mBean.setColor(R.color.colorcFF5722);
                            mList.add(mBean);
                        }
                        break;
                }
                // When exType2 is 0, the diff count is appended after all other rows.
                if (exType2 == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("不相符");
                    mBean.setContent(bean.getDiff() + "条");
                    mBean.setColor(R.color.text_color_3);
                    mList.add(mBean);
                }
                // Called once after the whole list is rebuilt, so the grid refreshes once per
                // response.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Handles optionType 5. It sends the same parameters to RequestApi.exuser3Static6, reads a
     * GdTjBean and fills the grid with score sums instead of grade counts; updateUi has already
     * hidden the level section for this option.
     */
    private void exuser3Static6() {

        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        map.put("exUserId", exUserId + "");
        map.put("exId", exId + "");
        MyHttpUtils.post(getActivity(), RequestApi.exuser3Static6, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jObject = new JSONObject(result);
                Log.e("result6", result);
                GdTjBean bean = new Gson().fromJson(jObject.getJSONObject("result").toString(), GdTjBean.class);

                // Here the completed count comes directly from selfNum, and both counters use num
                // - notApplyNum as their total: num 50 with notApplyNum 10 shows "…条/共40条".
                if (type == 0) {
                    mCircleView1.setRateText2("已完成自评" + bean.getSelfNum() + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView1.setRateText("条款总数" + bean.getNum() + "条");
                    // Same ratio rule as exuser3Static: floating-point division, with a zero
                    // divisor giving NaN or Infinity.
                    mCircleView1.setSweepAngle((float) (bean.getSelfNum() / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getSelfPassNum() + "条/共" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mTvWdb.setText(bean.getSelfNoPassNum() + "条/共" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                } else {
                    mCircleView.setRateText2("已完成督评" + (bean.getOtherNum()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView.setRateText("条款总数" + bean.getNum() + "条");
                    mCircleView.setSweepAngle((float) (bean.getOtherNum() / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getOtherPassNum() + "条/共" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mTvWdb.setText(bean.getOtherNoPassNum() + "条/共" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                }

                mList.clear();
                // The total row is added before the type branch, so it is the first grid cell for
                // both types.
                mBean = new NewStatisticsBean();
                mBean.setName("总分");
                mBean.setContent(Common.qu0(bean.getPointSum()) + "分");
                mBean.setColor(R.color.colorFF1E9FFF);
                mList.add(mBean);

                if (type == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    // The percentage value is printed as received with "%" appended;
                    // exuser3Static7 instead substitutes "0.00%" when the value is empty.
                    mBean.setContent(Common.qu0(bean.getSelfAnswerSum()) + "分（" + bean.getSelfAnswerSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    // The not-applicable sum uses the same getter for both types; only the scored
                    // and unfinished rows switch between self and other values.
                    mBean.setName("不适用要点分");
                    mBean.setContent(Common.qu0(bean.getNotApplicableSum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getSelfNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);
                } else {
                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    mBean.setContent(Common.qu0(bean.getOtherAnswerSum()) + "分（" + bean.getOtherAnswerSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用要点分");
                    mBean.setContent(Common.qu0(bean.getNotApplicableSum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getOtherNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);
                }

                // Appended last when exType2 is 0, using getDiff.
                if (exType2 == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("不相符");
                    mBean.setContent(bean.getDiff() + "条");
                    mBean.setColor(R.color.text_color_3);
                    mList.add(mBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Handles optionType 7 with a GdTjBean from RequestApi.exuser3Static8 and reads the group*
     * fields for the gauge, total and not-applicable values. It is the only path that changes the
     * captions tv1 to tv3.
     */
    private void exuser3Static8() {

        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        map.put("exUserId", exUserId + "");
        map.put("exId", exId + "");
        MyHttpUtils.post(getActivity(), RequestApi.exuser3Static8, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jObject = new JSONObject(result);
                Log.e("result8", result);
                GdTjBean bean = new Gson().fromJson(jObject.getJSONObject("result").toString(), GdTjBean.class);

                // The captions are set on every response, before the counters beneath them are
                // filled.
                tv1.setText("已达标要点");
                tv2.setText("未达标要点");
                tv3.setText("不适用条款");
                if (type == 0) {
                    // The gauge uses group counts: completed groupSelfNum against groupNum -
                    // groupNotApplyNum, so 12 done out of 20 with 4 not applicable gives 12 / 16.0
                    // = 0.75.
                    mCircleView1.setRateText2("已完成自评" + (bean.getGroupSelfNum()) + "条|需完成" + (bean.getGroupNum() - bean.getGroupNotApplyNum()) + "条");
                    mCircleView1.setRateText("条款总数" + bean.getGroupNum() + "条");
                    mCircleView1.setSweepAngle((float) (bean.getGroupSelfNum() / ((bean.getGroupNum() - bean.getGroupNotApplyNum()) * 1.0)));
                    // Both counters are shown against taskSelfNum, and the not-applicable counter
                    // uses groupNotApplyNum rather than notApplyNum.
                    mTvYdb.setText(bean.getSelfPassNum() + "条/共" + bean.getTaskSelfNum() + "条");
                    mTvWdb.setText(bean.getSelfNoPassNum() + "条/共" + bean.getTaskSelfNum() + "条");
                    mTvBsy.setText(bean.getGroupNotApplyNum() + "条");
                } else {
                    mCircleView.setRateText2("已完成督评" + (bean.getGroupOtherNum()) + "条|需完成" + (bean.getGroupNum() - bean.getGroupNotApplyNum()) + "条");
                    mCircleView.setRateText("条款总数" + bean.getGroupNum() + "条");
                    mCircleView.setSweepAngle((float) (bean.getGroupOtherNum() / ((bean.getGroupNum() - bean.getGroupNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getOtherPassNum() + "条/共" + bean.getTaskSelfNum() + "条");
                    mTvWdb.setText(bean.getOtherNoPassNum() + "条/共" + bean.getTaskSelfNum() + "条");
                    mTvBsy.setText(bean.getGroupNotApplyNum() + "条");
                }
                mList.clear();
                mBean = new NewStatisticsBean();
                mBean.setName("总分");
                // The total comes from groupPointSum, while the scored row below reads the
                // non-group selfAnswerSum or otherAnswerSum.
                mBean.setContent(Common.qu0(bean.getGroupPointSum()) + "分");
                mBean.setColor(R.color.colorFF1E9FFF);
                mList.add(mBean);
                if (type == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    mBean.setContent(Common.qu0(bean.getSelfAnswerSum()) + "分（" + bean.getSelfAnswerSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    // On this path the row is labelled "不适用分" and filled from groupNotApplySum;
                    // exuser3Static6 uses notApplicableSum under a different label.
                    mBean.setName("不适用分");
                    mBean.setContent(Common.qu0(bean.getGroupNotApplySum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getGroupSelfNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);
                } else {
                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    mBean.setContent(Common.qu0(bean.getOtherAnswerSum()) + "分（" + bean.getOtherAnswerSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用分");
                    mBean.setContent(Common.qu0(bean.getGroupNotApplySum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getGroupOtherNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);
                }

                // The diff row here reads taskDiffNum instead of getDiff.
                if (exType2 == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("不相符");
                    mBean.setContent(bean.getTaskDiffNum() + "条");
                    mBean.setColor(R.color.text_color_3);
                    mList.add(mBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Handles optionType 6, posting to its own endpoint and reading a ZyyTjBean. It writes only
     * the gauge and the grid; the counters are left alone because updateUi hides mLlDb for this
     * option.
     */
    private void exuser3StaticZYY() {

        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        map.put("exUserId", exUserId + "");
        map.put("exId", exId + "");
        MyHttpUtils.post(getActivity(), RequestApi.exuser3Zyyreviewstatic, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jObject = new JSONObject(result);
                Log.e("resultzyy", result);
                ZyyTjBean bean = new Gson().fromJson(jObject.getJSONObject("result").toString(), ZyyTjBean.class);
                // Cleared before the gauge branch, because the total row is added ahead of the
                // per-type rows, unlike the paths that fill the gauge first.
                mList.clear();

                mBean = new NewStatisticsBean();
                mBean.setName("总分");
                mBean.setContent(Common.qu0(bean.getTargetPointSum()) + "分");
                mBean.setColor(R.color.colorFF1E9FFF);
                mList.add(mBean);

                if (type == 0) {
                    mCircleView1.setRateText2("已完成自评" + (bean.getSelfNum()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    // The caption wording here, "要点总数", differs from the "条款总数" used by the other
                    // paths; the required figure is still num - notApplyNum.
                    mCircleView1.setRateText("要点总数" + bean.getNum() + "条");
                    mCircleView1.setSweepAngle((float) (bean.getSelfNum() / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));

                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    // Percentage appended with "%" as received, with no empty-value substitution.
                    mBean.setContent(Common.qu0(bean.getSelfPointSum()) + "分（" + bean.getSelfPointSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用要点（分数/数量）");
                    // Shows both the not-applicable score sum and the notApplyNum count in one
                    // cell, so a count of 10 ends as "…分（10条）".
                    mBean.setContent(Common.qu0(bean.getNotApplySum()) + "分（" + bean.getNotApplyNum() + "条）");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getSelfNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);

                } else {
                    mCircleView.setRateText2("已完成督评" + (bean.getOtherNum()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView.setRateText("要点总数" + bean.getNum() + "条");
                    mCircleView.setSweepAngle((float) (bean.getOtherNum() / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));

                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    mBean.setContent(Common.qu0(bean.getOtherPointSum()) + "分（" + bean.getOtherPointSumP() + "%）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用要点（分数/数量）");
                    mBean.setContent(Common.qu0(bean.getNotApplySum()) + "分（" + bean.getNotApplyNum() + "条）");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getOtherNotDoSum()) + "分");
                    mBean.setColor(R.color.colorFF5A63);
                    mList.add(mBean);
                }


                // Appended last when exType2 is 0, from getDiff.
                if (exType2 == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("不相符");
                    mBean.setContent(bean.getDiff() + "条");
                    mBean.setColor(R.color.text_color_3);
                    mList.add(mBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //评价评分
    private void exuser3Static7() {

        // Handles optionType 4 with a PfpjTjBean from RequestApi.exuser3Static7. It combines all
        // four grade rows, as exuser3Static builds for optionType 3, with the score rows of the
        // other paths, and fills or hides the score labels that updateUi revealed.
        showProgressDialog("获取信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));

        map.put("exUserId", exUserId + "");
        map.put("exId", exId + "");
        MyHttpUtils.post(getActivity(), RequestApi.exuser3Static7, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jObject = new JSONObject(result);
                // Parsed from "result" like the other paths; the four conversion score getters
                // return object types, since they are compared with null below.
                PfpjTjBean bean = new Gson().fromJson(jObject.getJSONObject("result").toString(), PfpjTjBean.class);

                // The labels are hidden only when all four scores are null; if even one is
                // present, all four are filled, so any null among them is passed to Common.qu0 as
                // it is.
                if (bean.getAConversionScore() == null && bean.getBConversionScore() == null && bean.getCConversionScore() == null && bean.getDConversionScore() == null) {
                    mTvLevelScoreA.setVisibility(View.GONE);
                    mTvLevelScoreB.setVisibility(View.GONE);
                    mTvLevelScoreC.setVisibility(View.GONE);
                    mTvLevelScoreD.setVisibility(View.GONE);
                } else {
                    mTvLevelScoreA.setText(Common.qu0(bean.getAConversionScore()) + "分");
                    mTvLevelScoreB.setText(Common.qu0(bean.getBConversionScore()) + "分");
                    mTvLevelScoreC.setText(Common.qu0(bean.getCConversionScore()) + "分");
                    mTvLevelScoreD.setText(Common.qu0(bean.getDConversionScore()) + "分");
                }

                // The gauge and counters use the same formulas as exuser3Static on the same-named
                // getters, including numNotContainE as the counter total.
                if (type == 0) {
                    mCircleView1.setRateText2("已完成自评" + (bean.getSelfPass() + bean.getSelfNoPass()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView1.setRateText("条款总数" + bean.getNum() + "条");
                    mCircleView1.setSweepAngle((float) ((bean.getSelfPass() + bean.getSelfNoPass()) / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getSelfPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvWdb.setText(bean.getSelfNoPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                } else {
                    mCircleView.setRateText2("已完成督评" + (bean.getOtherPass() + bean.getOtherNoPass()) + "条|需完成" + (bean.getNum() - bean.getNotApplyNum()) + "条");
                    mCircleView.setRateText("条款总数" + bean.getNum() + "条");
                    mCircleView.setSweepAngle((float) ((bean.getOtherPass() + bean.getOtherNoPass()) / ((bean.getNum() - bean.getNotApplyNum()) * 1.0)));
                    mTvYdb.setText(bean.getOtherPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvWdb.setText(bean.getOtherNoPass() + "条/共" + bean.getNumNotContainE() + "条");
                    mTvBsy.setText(bean.getNotApplyNum() + "条");
                }

                mList.clear();
                // Each type gets eight rows in this order: four grade rows, total, current score,
                // not-applicable sum and unfinished sum, followed by the optional diff row.
                if (type == 0) {

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达A数量及百分比");
                    // Grade percentages use the same count * 100.0 / numNotContainE rule and
                    // cumulative B and C sums as exuser3Static.
                    mBean.setContent(bean.getSelfAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFF1E9FFF);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达B数量及百分比");
                    mBean.setContent(bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + "/" + String.format("%.2f", (float) ((bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB()) * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达C数量及百分比");
                    mBean.setContent(bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + bean.getSelfAnswerIsC() + "/" + String.format("%.2f", (float) ((bean.getSelfAnswerIsA() + bean.getSelfAnswerIsB() + bean.getSelfAnswerIsC()) * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达D数量及百分比");
                    mBean.setContent(bean.getSelfAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getSelfAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorcFF5722);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("总分");
                    mBean.setContent(Common.qu0(bean.getPointSum()) + "分");
                    mBean.setColor(R.color.colorFF1E9FFF);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    // A null or empty percentage string is shown as "0.00%"; otherwise the value
                    // is shown as received, without the "%" that exuser3Static6 and
                    // exuser3StaticZYY append.
                    mBean.setContent(Common.qu0(bean.getSelfPointSum()) + "分（" + (TextUtils.isEmpty(bean.getSelfPointSumP()) ? "0.00%" : bean.getSelfPointSumP()) + "）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用要点分");
                    mBean.setContent(Common.qu0(bean.getNotApplySum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getSelfNotDoSum()) + "分");
                    // On this path the unfinished row uses the D row's colour; the other paths use
                    // colorFF5A63.
                    mBean.setColor(R.color.colorcFF5722);
                    mList.add(mBean);
                } else {
                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达A数量及百分比");
                    mBean.setContent(bean.getOtherAnswerIsA() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsA() * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFF1E9FFF);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达B数量及百分比");
                    mBean.setContent(bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + "/" + String.format("%.2f", (float) ((bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB()) * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达C数量及百分比");
                    mBean.setContent(bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + bean.getOtherAnswerIsC() + "/" + String.format("%.2f", (float) ((bean.getOtherAnswerIsA() + bean.getOtherAnswerIsB() + bean.getOtherAnswerIsC()) * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("等级达D数量及百分比");
                    mBean.setContent(bean.getOtherAnswerIsD() + "/" + String.format("%.2f", (float) (bean.getOtherAnswerIsD() * 100.0 / bean.getNumNotContainE())) + "%");
                    mBean.setColor(R.color.colorcFF5722);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("总分");
                    mBean.setContent(Common.qu0(bean.getPointSum()) + "分");
                    mBean.setColor(R.color.colorFF1E9FFF);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("目前得分（得分占比）");
                    // Same empty-value substitution for the other-evaluation percentage.
                    mBean.setContent(Common.qu0(bean.getOtherPointSum()) + "分（" + (TextUtils.isEmpty(bean.getOtherPointSumP()) ? "0.00%" : bean.getOtherPointSumP()) + "）");
                    mBean.setColor(R.color.colorFF5FB878);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("不适用要点分");
                    mBean.setContent(Common.qu0(bean.getNotApplySum()) + "分");
                    mBean.setColor(R.color.colorFFFFBA0A);
                    mList.add(mBean);

                    mBean = new NewStatisticsBean();
                    mBean.setName("未完成评价的分数");
                    mBean.setContent(Common.qu0(bean.getOtherNotDoSum()) + "分");
                    mBean.setColor(R.color.colorcFF5722);
                    mList.add(mBean);
                }

                // Appended after the eight rows when exType2 is 0.
                if (exType2 == 0) {
                    mBean = new NewStatisticsBean();
                    mBean.setName("不相符");
                    mBean.setContent(bean.getDiff() + "条");
                    mBean.setColor(R.color.text_color_3);
                    mList.add(mBean);
                }
                // One refresh after the list has been fully rebuilt.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
