/*
 * Runs an exam one question at a time and submits the score. init reads a KaoShiBean from the
 * "json" extra to get the exam id and record id, and list() loads the questions with backList "1".
 * refreshUI then draws the question at index and restores any earlier choice. The next button
 * stores the selected letters in answerList through answerUI; on the last question a confirm
 * dialog leads to ResultValue, which scores answerList and passes point and rightNum to complete
 * for posting, after which KaoShiResultActivity opens. The fields index, ansType, dataList,
 * answerList and map are shared by refreshUI, answerUI and the click handler, which must keep them
 * in step.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.ShiJuanBean;
import com.alvatix.xdyg.common.MyDialog;
import com.alvatix.xdyg.common.MyDialogOnClick;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.JsonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KaoShiDetailsActivity extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    //单选
    @BindView(R.id.tv_danxuan)
    TextView tvDanxuan;
    //多选
    @BindView(R.id.tv_duoxuan)
    TextView tvDuoxuan;
    //内容
    @BindView(R.id.tv_content)
    TextView tvContent;

    //A  B  C   D 图标
    @BindView(R.id.iv_A)
    TextView ivA;
    @BindView(R.id.iv_B)
    TextView ivB;
    @BindView(R.id.iv_C)
    TextView ivC;
    @BindView(R.id.iv_D)
    TextView ivD;

    //A  B  C   D 答案
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tv_C)
    TextView tvC;
    @BindView(R.id.tv_D)
    TextView tvD;

    //A  B  C  D 按钮 复选框
    @BindView(R.id.cb_A)
    TextView cb_A;
    @BindView(R.id.cb_B)
    TextView cb_B;
    @BindView(R.id.cb_C)
    TextView cb_C;
    @BindView(R.id.cb_D)
    TextView cb_D;

    //题号
    @BindView(R.id.tv_kaoshi_position)
    TextView tvKaoshiPosition;

    //A  B  C  D 按钮 图片
    @BindView(R.id.ll_A)
    LinearLayout ll_A;
    @BindView(R.id.ll_B)
    LinearLayout ll_B;
    @BindView(R.id.ll_C)
    LinearLayout ll_C;
    @BindView(R.id.ll_D)
    LinearLayout ll_D;

    //A  B  C  D 按钮 图标
    @BindView(R.id.ll_AA)
    LinearLayout ll_AA;
    @BindView(R.id.ll_BB)
    LinearLayout ll_BB;
    @BindView(R.id.ll_CC)
    LinearLayout ll_CC;
    @BindView(R.id.ll_DD)
    LinearLayout ll_DD;


    //下一题 交卷
    @BindView(R.id.tv_next)
    TextView tv_next;

    //单选还是多选   默认  单选
    int ansType = 1;

    Intent intent = null;

    /**
     * Choices saved by the back button, keyed by question index; refreshUI reads them only when
     * answerList has no entry for that index.
     */
    Map<Integer, List<String>> map = new HashMap<>();

    List<ShiJuanBean> questionList = new ArrayList<>();
    /**
     * Recorded answers with scoring data; answerUI replaces the entry at index when one exists,
     * otherwise appends.
     */
    List<ShiJuanBean> answerList = new ArrayList<>();
    KaoShiBean kaoShiBean;

    /**
     * Letters collected for the current multi-choice question; answerUI joins them with commas, so
     * the list is cleared between questions by both the click handler and refreshUI.
     */
    List<String> dataList=new ArrayList<>();

    /**
     * Answer strings keyed by position as text ("0", "1", …), which complete serializes into the
     * userAnswer parameter.
     */
    Map<String, String> map_saveAnswer = new HashMap<>();


    //上一题   条目
    int index = 0;

    MyDialog postDialog;
    //考试id
    String ExId="0";
    //试卷 id
    String id = "0";

    @Override
    protected void onResume() {
        super.onResume();
        // The preferences file is named after the user id, and the only key removed is the one
        // equal to the current record id.
        SharedPreferences    info = getSharedPreferences(Tools.getUserid(this), Context.MODE_PRIVATE);
        SharedPreferences.Editor    editor = info.edit();
        Map<String, ?> all = info.getAll();
        // Stops after the first match, so at most one entry is removed; commit writes the change
        // synchronously.
        for (Object key : all.keySet()) {
            if (String.valueOf(key).equals(""+id)){
                editor.remove(String.valueOf(key));
                editor.commit();
                break;
            }
        }
    }

    @Override
    public void init() {
        tvTitle.setText("考试");

        // If the "json" extra is missing or malformed, the exception is only printed and list() is
        // skipped, so no questions load.
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<KaoShiBean>() {}.getType();
            kaoShiBean = gson.fromJson(getIntent().getStringExtra("json"), type);

            ExId=kaoShiBean.getExId();
            id = kaoShiBean.getId();
            list();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int setlayout() {
        return R.layout.activity_kao_shi_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * For a single-choice question (ansType 1), selecting one of ll_A..ll_D clears the other
     * three, and tapping a selected option clears it. For multi-choice, each option toggles on its
     * own.
     */
    @OnClick({R.id.ll_A, R.id.ll_B, R.id.ll_C, R.id.ll_D, R.id.ll_AA, R.id.ll_BB,
            R.id.ll_CC, R.id.ll_DD, R.id.ll_up, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //题目选项
            case R.id.ll_A:
                ll_A.setSelected(!ll_A.isSelected());
                if (ansType == 1) {
                    if (ll_A.isSelected()) {
                        ll_B.setSelected(false);
                        ll_C.setSelected(false);
                        ll_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_B:
                ll_B.setSelected(!ll_B.isSelected());
                if (ansType == 1) {
                    if (ll_B.isSelected()) {
                        ll_A.setSelected(false);
                        ll_C.setSelected(false);
                        ll_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_C:
                ll_C.setSelected(!ll_C.isSelected());
                if (ansType == 1) {
                    if (ll_C.isSelected()) {
                        ll_A.setSelected(false);
                        ll_B.setSelected(false);
                        ll_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_D:
                ll_D.setSelected(!ll_D.isSelected());
                if (ansType == 1) {
                    if (ll_D.isSelected()) {
                        ll_A.setSelected(false);
                        ll_B.setSelected(false);
                        ll_C.setSelected(false);
                    }
                }
                break;

            //复选框
            case R.id.ll_AA:
                // Toggles the cb_ views under the same single-choice rule as the ll_A..ll_D cases
                // above.
                cb_A.setSelected(!cb_A.isSelected());
                if (ansType == 1) {
                    if (cb_A.isSelected()) {
                        cb_B.setSelected(false);
                        cb_C.setSelected(false);
                        cb_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_BB:
                cb_B.setSelected(!cb_B.isSelected());
                if (ansType == 1) {
                    if (cb_B.isSelected()) {
                        cb_A.setSelected(false);
                        cb_C.setSelected(false);
                        cb_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_CC:
                cb_C.setSelected(!cb_C.isSelected());
                if (ansType == 1) {
                    if (cb_C.isSelected()) {
                        cb_A.setSelected(false);
                        cb_B.setSelected(false);
                        cb_D.setSelected(false);
                    }
                }
                break;
            case R.id.ll_DD:
                cb_D.setSelected(!cb_D.isSelected());
                if (ansType == 1) {
                    if (cb_D.isSelected()) {
                        cb_A.setSelected(false);
                        cb_C.setSelected(false);
                        cb_B.setSelected(false);
                    }
                }
                break;

            //上一题
            case R.id.ll_up:
                // Going back saves the current selections into map without touching answerList,
                // and only if at least one is chosen; e.g. on index 2 with B and D selected, map
                // gets 2 → [B, D] and index becomes 1.
                if (index == 0) {
                    showToast("已经是第一题了");
                } else {
                    //收集数据
                    List<String> list = new ArrayList<>();
                    if (ll_A.isSelected()) list.add("A");
                    if (ll_B.isSelected()) list.add("B");
                    if (ll_C.isSelected()) list.add("C");
                    if (ll_D.isSelected()) list.add("D");
                    if (list.size() > 0)
                        map.put(index, list);

                    index--;
                    refreshUI();
                }
                break;

            //提交
            case R.id.ll_commit:
                //是否有答案
                if (!ll_A.isSelected() && !ll_B.isSelected() && !ll_C.isSelected() && !ll_D.isSelected()) {
                    Toast.makeText(this, "请选择答案", Toast.LENGTH_SHORT).show();
                } else {
                    // refreshUI may have refilled dataList from a stored multi-choice answer;
                    // clearing it here makes the recorded answer come only from the current
                    // selections.
                    dataList.clear();

                    // refreshUI sets the text to "交卷" only on the last question, so every earlier
                    // question takes this branch: record, then advance.
                    if (tv_next.getText().equals("下一题")) {
                        // answerUI runs once per selected letter. In multi-choice each call
                        // appends to dataList and rewrites the bean, so selecting A and C stores
                        // "A,C". In single-choice only one letter can be selected.
                        if (ll_A.isSelected()) answerUI("A");
                        if (ll_B.isSelected()) answerUI("B");
                        if (ll_C.isSelected()) answerUI("C");
                        if (ll_D.isSelected()) answerUI("D");
                        dataList.clear();
                        index++;
                        refreshUI();
                    } else {

                        if (ll_A.isSelected()) answerUI("A");
                        if (ll_B.isSelected()) answerUI("B");
                        if (ll_C.isSelected()) answerUI("C");
                        if (ll_D.isSelected()) answerUI("D");
                        dataList.clear();
                        // The last answer is stored before the dialog appears, so cancelling
                        // leaves it in answerList and the user can still go back; confirming
                        // scores and submits.
                        postDialog = new MyDialog(activity, -1, "交卷", "考试题目已做完确认要交卷吗？", "交卷", "继续答题", null, new MyDialogOnClick() {
                            @Override
                            public void cancleOnClick(View view) {

                            }
                            @Override
                            public void sureOnClick(View view) {
                                Log.d(">>>", new Gson().toJson(answerList));
                                ResultValue();
                            }
                        });
                        postDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 计算得分和答对题数
     */
    void ResultValue() {

        // Only questions recorded in answerList are scored; a choice held only in map contributes
        // nothing.
        int point = 0;
        int rightNum = 0;

        //0算分数
        if (answerList.size() == 0) {

        } else {

            for (int i = 0; i < answerList.size(); i++) {
                ShiJuanBean bean = answerList.get(i);
                //答案
                String answer = bean.getAnswer();

                //单选
                if (bean.getAnsType() == 1) {
                    // A null answer scores zero; otherwise it must equal getRightAns exactly, e.g.
                    // "B" against "B" adds that question's point and one right answer.
                    if (answer == null) continue;
                    //拿出对应数据进行比较
                    if (answer.equals(bean.getRightAns())) {
                        point += Integer.valueOf(bean.getPoint());
                        rightNum++;
                    }

                } else {
                    //多选
                    String Relanswer = bean.getRightAns();
                    // Multi-choice: both strings are split on commas, sorted and compared as
                    // Arrays.toString text, so order does not matter. Right "C,A" and answer "A,C"
                    // both give "[A, C]" and score, while a partial answer "A" gives "[A]" and
                    // scores nothing.
                    String[] relanswers = null;
                    if (Relanswer == null) relanswers = null;
                    else {
                        if (Relanswer.contains(","))
                            relanswers = Relanswer.split(",");
                        else
                            relanswers = new String[]{Relanswer};
                    }
                    if (answer == null) continue;
                    String[] answers = null;
                    if (answer.contains(","))
                        answers = answer.split(",");
                    else
                        answers = new String[]{answer};

                    // A null correct answer leaves relanswers null, and the question is skipped
                    // without points.
                    if (relanswers != null && relanswers.length > 0) {
                        Arrays.sort(relanswers);
                        Arrays.sort(answers);

                        String X = Arrays.toString(relanswers);
                        String Y = Arrays.toString(answers);
                        if (X.equals(Y)) {
                            point += Integer.valueOf(bean.getPoint());
                            rightNum++;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        Log.d(">>>", "" + point);
        Log.d(">>>", "" + rightNum);

        // Submission starts only after scoring, using the totals just computed.
        complete(point, rightNum);
    }

    /**
     * 获取答案显示
     */
    void answerUI(String answer) {

        // Copies the current question's type, ids, point and correct answer into a fresh bean, so
        // each answerList entry carries everything ResultValue needs.
        ShiJuanBean bean = new ShiJuanBean();

        bean.setAnsType(questionList.get(index).getAnsType());
        bean.setExId(questionList.get(index).getExId());
        bean.setId(questionList.get(index).getId());
        bean.setPoint(questionList.get(index).getPoint());
        bean.setRightAns(questionList.get(index).getRightAns());

        //判断单选多选
        if (ansType != 1) {
            //多选   使用集合拼接
                boolean isHas = false;
                // The contains check keeps a letter from being added twice when answerUI runs
                // again for the same letter.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).contains(answer)) {
                        isHas = true;
                        break;
                    }
                }
            if (!isHas) dataList.add(answer);
            // Joins in insertion order, e.g. dataList [A, C] gives "A,C"; an empty dataList gives
            // "".
            String answers = "";
            if (dataList.size() > 0) {
                answers = dataList.get(0);
                for (int i = 1; i < dataList.size(); i++) answers += "," + dataList.get(i);
            }
            bean.setAnswer(answers);
        } else {
            //单选   直接赋值
            bean.setAnswer(answer);
        }

        // A question answered before (e.g. revisited after going back) is overwritten in place;
        // otherwise the bean is appended, which lines up with index only when answers were
        // recorded in order.
        if (answerList.size() > index)
            answerList.set(index, bean);
        else
            answerList.add(bean);
    }


    /**
     * 答案显示
     */
    void refreshUI() {
        //重置
        ll_A.setSelected(false);
        // All options are cleared before drawing, so selections never carry over from the previous
        // question.
        ll_B.setSelected(false);
        ll_C.setSelected(false);
        ll_D.setSelected(false);
        dataList.clear();
        tvDanxuan.setVisibility(View.GONE);
        tvDuoxuan.setVisibility(View.GONE);

        //题号
        tvKaoshiPosition.setText((index + 1) + "/" + questionList.size());
        //单选还是多选
        ansType = questionList.get(index).getAnsType();

        // Only the last index turns the button into "交卷", which sends the click handler into the
        // confirm-and-submit branch.
        if (index == questionList.size() - 1) {
            tv_next.setText("交卷");
        } else {
            tv_next.setText("下一题");
        }

        if (ansType == 1) {
            tvDanxuan.setVisibility(View.VISIBLE);
        } else {
            tvDuoxuan.setVisibility(View.VISIBLE);
        }
        //题目内容
        tvContent.setText(questionList.get(index).getQuestion());
        tvA.setText(questionList.get(index).getOp1());
        tvB.setText(questionList.get(index).getOp2());
        tvC.setText(questionList.get(index).getOp3());
        tvD.setText(questionList.get(index).getOp4());

        //选中--默认   有就是提交答案   无就是存储答案
        if (answerList.size() > 0 && answerList.size() > index) {
            //答案
            String answer = answerList.get(index).getAnswer();
            // A null stored answer returns early, leaving every option cleared.
            if (answer == null) return;
            if (ansType == 1) {
                if (answer.equals("A")) {
                    ll_A.setSelected(true);
                } else if (answer.equals("B")) {
                    ll_B.setSelected(true);
                } else if (answer.equals("C")) {
                    ll_C.setSelected(true);
                } else if (answer.equals("D")) {
                    ll_D.setSelected(true);
                }
            } else {
                // Stored letters are reloaded into dataList so later answerUI calls add to them;
                // selection uses contains, so "A,C" selects A and C.
                String[] answers = null;
                //截取数据
                if (answer.contains(",")) {
                    answers = answer.split(",");
                    for (int i = 0; i < answers.length; i++) {
                        dataList.add(answers[i]);
                    }
                } else {
                    answers = new String[]{answer};
                    dataList.add(answer);
                }
                //选中
                if (answer.contains("A")) ll_A.setSelected(true);
                if (answer.contains("B")) ll_B.setSelected(true);
                if (answer.contains("C")) ll_C.setSelected(true);
                if (answer.contains("D")) ll_D.setSelected(true);
            }
        } else if (map.get(index) != null) {
            // Restores choices saved by the back button, then replaces map with an empty one,
            // discarding entries saved for every index, not just this one.
            List<String> list = map.get(index);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals("A")) {
                    ll_A.setSelected(true);
                } else if (list.get(i).equals("B")) {
                    ll_B.setSelected(true);
                } else if (list.get(i).equals("C")) {
                    ll_C.setSelected(true);
                } else if (list.get(i).equals("D")) {
                    ll_D.setSelected(true);
                }
            }
            map = new HashMap<>();
        }
    }

    /**
     * 提交
     */
    private void complete(int point, int rightNum) {
        // Builds the userAnswer payload by position, e.g. answers ["A", "A,C"] become "0"→"A" and
        // "1"→"A,C", before passing through JsonUtils.jsonEnclose and String.valueOf.
        for (int i = 0; i < answerList.size(); i++) map_saveAnswer.put(String.valueOf(i), answerList.get(i).getAnswer());
        String userAnswer = String.valueOf(JsonUtils.jsonEnclose(map_saveAnswer));

        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // exUser2Id is the record id from the launch JSON, the same value stored in id.
        params.put("exUser2Id", "" + kaoShiBean.getId());
        params.put("point", "" + point);
        params.put("rightNum", "" + rightNum);
        params.put("userAnswer", userAnswer);

        MyHttpUtils.post(activity, RequestApi.exitem2complete, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                //当前接口特殊：result字段
                Gson gson = new Gson();
                Type type = new TypeToken<KaoShiBean>() {}.getType();
                // The server's "result" object is re-serialized and passed to KaoShiResultActivity
                // as "json"; finish() then removes this screen, so going back does not return to
                // the exam.
                KaoShiBean bean = gson.fromJson(jsonObject.getString("result"), type);
                Intent intent = new Intent(activity, KaoShiResultActivity.class);
                intent.putExtra("json", new Gson().toJson(bean));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 列表
     */
    void list() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));

        params.put("exId", ExId);
        // Sends backList "1", while KaoShiAnswerActivity sends "0" to the same endpoint.
        params.put("backList", "1");

        MyHttpUtils.post(activity, RequestApi.exitemm2List, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);

            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                //当前接口特殊：result字段
                Gson gson = new Gson();
                Type type = new TypeToken<List<ShiJuanBean>>() {}.getType();
                questionList = gson.fromJson(jsonObject.getString("result"), type);
                // A freshly loaded list discards recorded answers and pending letters; index and
                // map keep their values.
                answerList.clear();
                dataList.clear();
                // refreshUI reads questionList.get(index), so it runs only when at least one
                // question came back; an empty result leaves the screen unfilled.
                if (questionList.size() > 0) {
                    refreshUI();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }
}
