/*
 * Lists a user's past attempts at one exam and opens the answer sheet of a tapped attempt.
 * onCreateView decodes the KaoShiBean from the "json" argument. configViews wires a vertical list
 * to HistoryGradeAdapt and calls list(), which posts the user, token and exam ids to the personal
 * exam list endpoint and fills the adapter from the "result" array. A tap goes through getTime2,
 * which fetches the server time first and opens KaoShiAnswerActivity only when the exam's test
 * mode and end time allow it. Each row is formatted by the attempt's correct status.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.KaoShiAnswerActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.KaoshiResultBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.RoundBackgroundColorSpan;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

/**
 * 历史成绩
 */
public class HistoryGradesFragment extends BaseFragment{
    @BindView(R.id.rv) RecyclerView rv;
    HistoryGradeAdapt historyGradeAdapt;

    KaoShiBean kaoShiBean;
    int tag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade2;
    }

    @Override
    protected void configViews() {
        historyGradeAdapt = new HistoryGradeAdapt(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(historyGradeAdapt);
        list();
        // The click passes the fragment's exam bean and the position; getTime2 reads the tapped
        // row back from the adapter by that position.
        historyGradeAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                getTime2(kaoShiBean,position);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be set. getInt returns 0 when "tag" is absent.
        tag = getArguments().getInt("tag");
        Gson gson = new Gson();
        Type type = new TypeToken<KaoShiBean>() {}.getType();
        // list() reads the exam and attempt ids from this bean, so it must be decoded before
        // configViews runs.
        kaoShiBean = gson.fromJson(getArguments().getString("json"), type);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Holds the attempts parsed from the last list response.
     */
    List<KaoshiResultBean> kaoshiResultBeen;
    void list(){
        // The dialog opened here is closed in the callback's onFinish.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exId", kaoShiBean.getExId());
        map.put("exUserId",kaoShiBean.getId());
        map.put("allExUser","1");

        MyHttpUtils.post(getActivity(), RequestApi.personalexlist, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>>",errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // The response must be a JSON object whose "result" field holds the array of
                // attempts. getString throws JSONException when the field is missing, and
                // onResponse declares that exception.
                JSONObject object = new JSONObject(data);
                Gson gson = new Gson();
                Type type = new TypeToken<List<KaoshiResultBean>>() {}.getType();
                kaoshiResultBeen = gson.fromJson(object.getString("result"), type);
                // 仅有一条且 finishTime 为空时，按无记录处理
                if (kaoshiResultBeen.size() ==1 && kaoshiResultBeen.get(0).getFinishTime()==null){
                    // Example: a single record with a null finish time gives zero rows. Two
                    // records are both shown, even if one of them has no finish time.
                    kaoshiResultBeen.clear();
                    historyGradeAdapt.setDatas(kaoshiResultBeen);
                }else{
                    historyGradeAdapt.setDatas(kaoshiResultBeen);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The kaoShiBean parameter hides the field of the same name. configViews passes the field, so
     * both refer to the same bean.
     */
    void getTime2(KaoShiBean kaoShiBean, int position){
        HashMap<String, String> params = new HashMap<>();
        // Posts an empty parameter map. The reply carries the server time as a long under
        // "result", which is compared with the exam end time, so the two must use the same unit.
        MyHttpUtils.post(getActivity(), RequestApi.getSysDate, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e(">>>>",errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                JSONObject object = new JSONObject(data);
                long resTime = object.getLong("result");
                // Test mode 1 with an end time still after the server time blocks viewing; any
                // other mode, or an exam that has ended, opens the answer sheet. Example: in mode
                // 1 with end 2000, server time 1500 blocks and server time 2500 opens.
                if (kaoShiBean.getExModel().getTestMode() == 1 && kaoShiBean.getExModel().getEndTime() > resTime){
                    showToast("考试未结束，不能查看试卷");
                }else {
                    Intent intent = new Intent(getActivity(),KaoShiAnswerActivity.class);
                    // The exam id, attempt id and both answer fields come from the tapped row,
                    // read back from the adapter by position. The test mode comes from the exam
                    // bean.
                    intent.putExtra("exId", historyGradeAdapt.getAllData().get(position).getExId());
                    intent.putExtra("exUserId", historyGradeAdapt.getAllData().get(position).getId());
                    intent.putExtra("testMode", kaoShiBean.getExModel().getTestMode());
                    intent.putExtra("userAnswer", historyGradeAdapt.getAllData().get(position).getUserAnswer());
                    intent.putExtra("shortAnswerAns", historyGradeAdapt.getAllData().get(position).getShortAnswerAns());
                    getActivity().startActivity(intent);
                }
            }
            // Left empty because no progress dialog is shown for this request.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Adapter over the attempt records. It keeps the activity in order to inflate
     * item_history_grades rows.
     */
    public class HistoryGradeAdapt extends BaseRecyclerAdapter<KaoshiResultBean,HistoryGradeAdapt.Holder>{
        Activity activity;
        public HistoryGradeAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_history_grades,parent,false));
        }


        @Override
        public void onBind(Holder holder, int position, KaoshiResultBean bean) {
            // Status 1 rows show a 批卷中 badge and the objective score tagged (除简答) in red. Other
            // rows show the plain point. In both cases a null finish time shows a fixed
            // placeholder instead of the index and date.
            if (bean.getCorrectStatus() == 1) {
                if ((bean.getFinishTime() == null)) {
                    holder.tv_time.setText("xx-xx-xx xx:xx:xx");
                }else{
                    // The index is one-based, so position 0 shows "[1]". The finish time is
                    // formatted from its string form with the yyyy-MM-dd HH:mm:ss pattern.
                    String content = "[" + (position+1) + "]" + DateUtils.getDateTimeByMillisecond(bean.getFinishTime() + "", "yyyy-MM-dd HH:mm:ss") + " 批卷中";
                    SpannableString spannableString = new SpannableString(content);
                    RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(Color.parseColor("#fdba01"), Color.parseColor("#ffffff"));
                    // The span runs from the first 批 to just past the first 中, covering the three
                    // characters of 批卷中. The formatted date holds only digits and separators, so
                    // neither character can match earlier in the text.
                    spannableString.setSpan(span, content.indexOf("批"), content.indexOf("中") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_time.setText(spannableString);
                }
                if (bean.getObjectiveScore() == null) {
                    // A null objective score shows as 0分, still with the red (除简答) tag.
                    holder.tv_point.setText(Html.fromHtml("0分" + "<font color ='#ff0000'>(除简答)</font>"));
                } else {
                    holder.tv_point.setText(Html.fromHtml(bean.getObjectiveScore() + "分" + "<font color ='#ff0000'>(除简答)</font>"));
                }
            }else {
                if ((bean.getFinishTime() == null)){
                    holder.tv_time.setText("xx-xx-xx xx:xx:xx");
                }else {
                    holder.tv_time.setText("[" + (position+1) + "]" + DateUtils.getDateTimeByMillisecond(bean.getFinishTime()+"","yyyy-MM-dd HH:mm:ss"));
                }
                if (bean.getPoint() == null) {
                    // A null point shows as 0分, the same fallback the status 1 branch uses.
                    holder.tv_point.setText("0分");
                } else {
                    holder.tv_point.setText(bean.getPoint() + "分");
                }
            }
        }
        /**
         * Caches the views of one history row so onBind does not have to search the layout again.
         */
        class Holder extends RecyclerView.ViewHolder{
            TextView tv_time;
            TextView tv_point;
            ImageView image_right;
            public Holder(View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_point = itemView.findViewById(R.id.tv_point);
                image_right = itemView.findViewById(R.id.image_right);
            }
        }
    }
}
