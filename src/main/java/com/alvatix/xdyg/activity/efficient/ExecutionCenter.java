/*
 * Shows how far a user has got through the items of one ex record and lets them submit it once
 * every item is answered. init reads the intent extras, sets which bottom controls are visible,
 * sets up the list and calls getData. getData posts exUserId to the server, parses the result into
 * ExItemBean items, counts the answered ones into completeNum, and fills the progress bar and
 * TaskAdapter. onViewClicked then reads the same completeNum, totalNum, exType and answerType
 * fields to block a submission or route it to one of three submit requests, each of which finishes
 * the screen with RESULT_OK on success.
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

import butterknife.ButterKnife;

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

public class ExecutionCenter extends AActivity {
    @Override
    public int setlayout() {
        return R.layout.activity_execution;
    }

    TextView tvTitle;
    ProgressBar pbProgress;
    TextView tvProgess;
    RecyclerView rv;
    TextView tvSubmit;
    TextView tv_setnow;

    LinearLayout llBottom;

    /**
     * Intent extras; each holds -1 when the caller did not pass it.
     */
    int exType;
    int exId;
    int exUserId;
    int status;

    TaskAdapter adapter;
    List<ExItemBean> exItemList=new ArrayList<>();
    /**
     * Filled by getData and compared by onViewClicked to decide whether submission is allowed.
     */
    int totalNum;
    int completeNum;
    int percent;
    int optionType;//评分还是等级
    /**
     * Only read from the intent when exType is 3; otherwise it stays 0, which sends the adapter
     * down its supervisor-score branch and leaves the type parameter out of getData.
     */
    int answerType;

    @Override
    public void init() {
        optionType = getIntent().getIntExtra("optionType", 0);
        status=getIntent().getIntExtra("status", -1);
        exUserId=getIntent().getIntExtra("exUserId", -1);
        exId=getIntent().getIntExtra("exId", -1);
        exType=getIntent().getIntExtra("exType", -1);
        tvTitle.setText("完成情况");
        // Status 2 or 3 hides the whole bottom bar and status 1 shows the submit button; any other
        // status leaves the layout defaults.
        if (status==2||status==3) {
            llBottom.setVisibility(View.GONE);
        }else if (status==1){
            tvSubmit.setVisibility(View.VISIBLE);
        }
        // getData adds to completeNum without resetting it, so it must start at zero here, before
        // the single call to getData below.
        completeNum=0;
        if (exType==3) {
            tv_setnow.setVisibility(View.GONE);
            answerType=getIntent().getIntExtra("answerType", 2);
            // For exType 3 this overrides the hiding above: a status-2 record gets its submit bar
            // back unless answerType is 2, which is also the default when the extra is absent.
            if (status==2&&answerType!=2) {
                tvSubmit.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
        }

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // answerType is fixed in the adapter for its lifetime and picks which score view each row
        // shows.
        adapter=new TaskAdapter(activity, answerType);
        rv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        Map<String, String> map=new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId+"");
        // The type parameter is sent only for exType 3, the same case in which answerType was
        // read.
        if (exType==3) {
            map.put("type", answerType+"");
        }
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject  response=new JSONObject(result);
                // An empty result leaves the list, progress and totals untouched; the early return
                // also keeps the division below from running with totalNum of zero.
                if (response.getJSONArray("result")==null||response.getJSONArray("result").length()==0) {
                    return;
                }
                exItemList= new Gson().fromJson(response.getString("result"),
                        new TypeToken<List<ExItemBean>>() {}.getType());
                totalNum=exItemList.size();
                for (int i = 0; i <exItemList.size() ; i++) {
                    // An item counts as complete when its answer is non-null and non-empty, the
                    // same test onBind uses for its finished label.
                    if (exItemList.get(i).getAnswer()!=null&&!exItemList.get(i).getAnswer().equals("")) {
                        completeNum=completeNum+1;
                    }
                }
                // Integer division truncates, e.g. 3 of 7 answered gives 300/7 = 42, shown as 42%.
                percent=completeNum*100/totalNum;
                pbProgress.setProgress(percent);
                tvProgess.setText(percent+"%");
                adapter.setDatas(exItemList);
                // The bottom bar is hidden whenever any item is unanswered, even if init made it
                // visible.
                if (totalNum!=completeNum) {
                    llBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {}
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Binds each ExItemBean to an item_task row, showing its question, a done or undone state, and
     * either the self score or the supervisor score.
     */
    class TaskAdapter extends BaseRecyclerAdapter<ExItemBean, TaskAdapter.Holder> {
        int ansType=0;

        public TaskAdapter(Context context, int ansType) {
            super(context);
            this.ansType=ansType;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return  new Holder(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
        }

        @Override
        public void onBind(Holder holder, final int position, ExItemBean bean) {
            holder.tv_name.setText(bean.getItem().getQuestion());

            // The check icon and the label both use selected state, so the layout's selectors
            // decide how answered and unanswered rows look.
            if (bean.getAnswer()==null||bean.getAnswer().equals("")) {
                holder.iv_gou.setSelected(false);
                holder.tv_finish.setSelected(false);
                holder.tv_finish.setText("未完成");
            }else {
                holder.iv_gou.setSelected(true);
                holder.tv_finish.setSelected(true);
                holder.tv_finish.setText("已完成");
            }

            // 等级由数字答案换算为字母：1->A, 2->B ...
            if (ansType==2) {
                // ansType 2 shows only the self-assessment view and hides the supervisor one; the
                // else branch does the reverse.
                if (bean.getAnswer()==null||bean.getAnswer().equals("")) {
                    holder.tv_ziping.setText("自评分 "+"暂无");
                }else if (optionType==1){
                    // Adding 64 to the numeric answer gives an uppercase letter, e.g. "3" gives
                    // 67, 'C'; Integer.parseInt throws NumberFormatException for a non-numeric
                    // answer.
                    holder.tv_ziping.setText("自评等级"+String.valueOf((char) (Integer.parseInt(bean.getAnswer())+64)));
                }else {
                    holder.tv_ziping.setText("自评分"+bean.getAnswer());
                }
                holder.tv_duping.setVisibility(View.GONE);
            }else {
                if (bean.getAnswer()==null||bean.getAnswer().equals("")) {
                    holder.tv_duping.setText("督评分 "+"暂无");
                }else if (optionType==1){
                    holder.tv_duping.setText("督评等级"+String.valueOf((char) (Integer.parseInt(bean.getAnswer())+64)));
                }else {
                    holder.tv_duping.setText("督评分"+bean.getAnswer());
                }
                holder.tv_ziping.setVisibility(View.GONE);
            }

        }

        /**
         * Looks up the five child views of item_task once per row, so onBind does no lookups.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_finish;
            TextView tv_ziping;
            TextView tv_duping;
            TextView tv_name;
            ImageView iv_gou;

            public Holder(View view) {
                super(view);
                tv_finish = (TextView) view.findViewById(R.id.tv_finish);
                tv_ziping = (TextView) view.findViewById(R.id.tv_ziping);
                tv_duping = (TextView) view.findViewById(R.id.tv_duping);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                iv_gou = (ImageView) view.findViewById(R.id.iv_gou);
            }
        }
    }

    /**
     * Called from the click listeners that ExecutionCenter_ViewBinding sets on tv_submit and
     * tv_setnow; the tv_setnow case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setnow:
                break;
            case R.id.tv_submit:
                // Ignores the click when ButtonUtils.isFastDoubleClick reports a repeat tap.
                if (ButtonUtils.isFastDoubleClick(activity)) { return; }
                if (completeNum!=totalNum) {
                    showToast("还未完成试卷，不能提交");
                    return;
                }
                // exType 3 goes to doneExSelf2 when answerType is 3 and to doneExSelf for any
                // other answerType; every other exType goes to doneEx.
                if (exType==3) {
                    if (answerType==3) {
                        doneExSelf2();
                    }else {
                        doneExSelf();
                    }
                }else {
                    doneEx();
                }
                break;
        }
    }


    /**
     * The three submit methods differ only in their endpoint. Each sends userId, token and
     * exUserId; on success it returns RESULT_OK to the caller and closes the screen, and on
     * failure it only shows the message and keeps the screen open.
     */
    private void doneEx() {
        Map<String, String> map=new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId+"");
        MyHttpUtils.post(activity, RequestApi.exitemuserDoneEx, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {}
        });
    }


    /**
     * Submit path for exType 3 with any answerType other than 3.
     */
    private void doneExSelf() {
        Map<String, String> map=new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId+"");
        MyHttpUtils.post(activity, RequestApi.exuser3DoneEx1, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {}
        });
    }

    /**
     * Submit path for exType 3 with answerType 3.
     */
    private void doneExSelf2() {
        Map<String, String> map=new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", exUserId+"");
        MyHttpUtils.post(activity, RequestApi.exuser3DoneEx2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                Log.e(">>>>>>>", message);
                showToast(message);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {}
        });
    }



}
