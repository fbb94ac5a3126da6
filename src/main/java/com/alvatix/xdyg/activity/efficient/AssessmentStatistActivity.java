/*
 * Shows per-exam scores for one assessment in a three-column grid. init reads exId, sets up the
 * grid and calls getData, which posts exId with the user credentials. The reply's result array
 * fills the adapter, and the year header comes from the last record's end time. An empty result
 * shows a toast and closes the screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExStaticTimes;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentStatistActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Id from the exId extra, -1 when absent; it is the only request parameter besides the user
     * credentials.
     */
    int exId;

    MyAdapter adapter;

    /**
     * Replaced wholesale by each parsed reply; the adapter and the year header both read it.
     */
    List<ExStaticTimes> exScoreList = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("考核统计");
        exId = getIntent().getIntExtra("exId", -1);

        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new MyAdapter(activity);
        rv.setAdapter(adapter);
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_assessment_statist;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", exId + "");
        MyHttpUtils.post(activity, RequestApi.exStaticTimes, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONArray throws JSONException when result is missing or not an array; an
                // empty array takes the else branch.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    exScoreList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ExStaticTimes>>() {}.getType());
                    adapter.setDatas(exScoreList);
                    // The header year comes only from the last record's end time, formatted as
                    // yyyy; earlier records are not consulted.
                    tvYear.setText(DateUtils.getDateTimeByMillisecond(exScoreList.get(exScoreList.size() - 1).getEndTime(),"yyyy"));
                } else {
                    showToast("还未有考试完成评阅");
                    // With nothing reviewed yet, the screen closes right after the toast.
                    finish();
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
        ButterKnife.bind(this);
    }

    class MyAdapter extends BaseRecyclerAdapter<ExStaticTimes, MyAdapter.MyView> {

        Activity activity;

        class MyView extends RecyclerView.ViewHolder {

            TextView tvDate;
            TextView tvScore;
            LinearLayout llData;
            View line;

            public MyView(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvScore = (TextView) itemView.findViewById(R.id.tv_score);
                llData = (LinearLayout) itemView.findViewById(R.id.ll_data);
                line = itemView.findViewById(R.id.line);
            }
        }

        public MyAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public MyView onCreateHolder(ViewGroup parent, int viewType) {
            return new MyView(LayoutInflater.from(activity).inflate(R.layout.item_assess_static, parent, false));
        }

        @Override
        public void onBind(MyView viewHolder, int realPosition, ExStaticTimes data) {
            // The date shows as MM.dd of the end time and the score as the text of getPoints.
            viewHolder.tvDate.setText(DateUtils.getDateTimeByMillisecond(data.getEndTime(), "MM.dd"));
            viewHolder.tvScore.setText(data.getPoints() + "");
            // rows after the first get top padding; the last column hides its divider
            if (realPosition / 3 != 0) {
                // Example: position 4 is row 1, column 1, so it gets 10 dp top padding and keeps
                // its divider; position 5 is column 2 and hides it; positions 0 to 2 get no
                // padding. Both states are set explicitly because rows are recycled.
                viewHolder.llData.setPadding(0, Tools.dp2px(activity, 10), 0, 0);
            } else {
                viewHolder.llData.setPadding(0, 0, 0, 0);
            }
            if (realPosition % 3 == 2) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }
    }

}
