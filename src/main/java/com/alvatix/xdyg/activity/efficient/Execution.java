/*
 * Shows how far a user has got through an exercise's items and lets them submit once every item
 * has an answer. init reads the status, exUserId, exType and answerType extras, which decide
 * whether the bottom bar and submit button show, then calls getData. getData fetches the items,
 * counts the answered ones into completeNum, and fills the progress bar, percentage text and
 * TaskAdapter. Submitting calls one of three endpoints chosen by exType and answerType, and each
 * success sets RESULT_OK and finishes.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExItemBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Execution extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_progess)
    TextView tvProgess;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    TaskAdapter adapter;
    /**
     * Intent extras; a missing extra leaves -1.
     */
    int status;
    int exId;
    int totalNum;
    /**
     * Set by getData and compared with totalNum by the submit handler.
     */
    int completeNum;
    List<ExItemBean> exItemList = new ArrayList<>();
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    int percent;
    int exUserId;
    int exType;
    int answerType;
    @BindView(R.id.tv_setnow)
    TextView tv_setnow;

    @Override
    public void init() {
        status = getIntent().getIntExtra("status", -1);
        exUserId = getIntent().getIntExtra("exUserId", -1);

        exId = getIntent().getIntExtra("exId", -1);
        exType = getIntent().getIntExtra("exType", -1);
        tvTitle.setText("完成情况");
        // Status 2 or 3 hides the bottom bar, status 1 shows the submit button, and status 0 keeps
        // the layout defaults.
        if (status == 2 || status == 3) {

            llBottom.setVisibility(View.GONE);
        } else if (status == 1) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (status == 0) {

        }
        // Reset before getData, because getData only adds to it.
        completeNum = 0;
        // For exType 3, tv_setnow is hidden and answerType defaults to 2. Status 2 with any other
        // answerType shows the submit button and bottom bar again, undoing the hide above.
        if (exType == 3) {
            tv_setnow.setVisibility(View.GONE);
            answerType = getIntent().getIntExtra("answerType", 2);
            if (status == 2 && answerType != 2) {
                tvSubmit.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        adapter = new TaskAdapter(activity);
        rv.setAdapter(adapter);
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_execution;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        // The type parameter is sent only for exType 3.
        if (exType == 3) {
            params.put("type", answerType + "");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }


            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                // Only a non-empty result array updates the screen, so totalNum is at least 1 when
                // it is used as a divisor below.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    exItemList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ExItemBean>>() {
                    }.getType());
                    totalNum = exItemList.size();
                    for (int i = 0; i < exItemList.size(); i++) {
                        // An item counts as complete when its answer is non-null and non-empty,
                        // the same rule TaskAdapter uses for display.
                        if (exItemList.get(i).getAnswer() != null && !exItemList.get(i).getAnswer().equals("")) {
                            completeNum++;
                        }
                    }
                    // Integer division rounds down: 2 of 3 answered gives 200 / 3 = 66.
                    percent = completeNum * 100 / totalNum;
                    pbProgress.setProgress(percent);
                    tvProgess.setText(percent + "%");
                    adapter.setDatas(exItemList);
                    // While any item lacks an answer the bottom bar is hidden, which takes the
                    // submit button out of reach.
                    if (totalNum != completeNum) {
                        llBottom.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_submit, R.id.tv_setnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // isFastDoubleClick filters rapid repeat taps, so one tap sends at most one submit
                // request.
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    if (completeNum != totalNum) {
                        showToast("还未完成试卷，不能提交");
                    } else {
                        // exType 3 with answerType 3 posts to exuser3DoneEx2, exType 3 with any
                        // other answerType posts to exuser3DoneEx1, and every other exType posts
                        // to exitemuserDoneEx.
                        if (exType == 3) {
                            if (answerType == 3) {
                                doneExSelf2();
                            } else {
                                doneExSelf();
                            }
                        } else
                            doneEx();
                    }

                }
                break;
        }
    }

    /**
     * Posts exUserId with the user's credentials. Any response counts as success: it shows a
     * toast, returns RESULT_OK to the caller and closes the screen.
     */
    private void doneEx() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserDoneEx, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }


            @Override
            public void onResponse(String s) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same request and result handling as doneEx, posted to the exuser3DoneEx1 endpoint.
     */
    private void doneExSelf() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuser3DoneEx1, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }


            @Override
            public void onResponse(String s) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same request and result handling as doneEx, posted to the exuser3DoneEx2 endpoint.
     */
    private void doneExSelf2() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuser3DoneEx2, params, new MyHttpCallBack() {

            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }


            @Override
            public void onResponse(String s) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows each item's question and marks it finished or not, using the same answer test getData
     * uses for counting. The selected state of iv_gou and tv_finish, together with the label text,
     * shows the result.
     */
    class TaskAdapter extends BaseRecyclerAdapter<ExItemBean, TaskAdapter.Holder> {
        public TaskAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, ExItemBean data) {
            viewHolder.tv_name.setText(data.getItem().getQuestion());
            if (data.getAnswer() == null || data.getAnswer().equals("")) {
                viewHolder.iv_gou.setSelected(false);
                viewHolder.tv_finish.setSelected(false);
                viewHolder.tv_finish.setText("未完成");
            } else {
                viewHolder.iv_gou.setSelected(true);
                viewHolder.tv_finish.setSelected(true);
                viewHolder.tv_finish.setText("已完成");
            }
        }

        /**
         * Looks up the three views of one item_task row once, so onBind reuses them.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_finish;
            ImageView iv_gou;

            public Holder(View itemView) {
                super(itemView);
                tv_finish = itemView.findViewById(R.id.tv_finish);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_gou = itemView.findViewById(R.id.iv_gou);
            }
        }
    }

}
