/*
 * Shows a hospital-wide ranking for the assessment named by the intent extra exId. init sets up a
 * vertical list with dividers and a RankAdapter, then getData posts the user id, token, exId and
 * the user's hospitalId to the rank endpoint. The result array is parsed with Gson and handed to
 * the adapter. The adapter marks the first three rows with icons and numbers the rest, keeping the
 * order the server returned.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.ExStaticRank;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全院排名
 */
public class AssessHospitalRankActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    RankAdapter rankAdapter;
    /**
     * Assessment id read from the intent in init; it is 0 when the extra is absent and is sent as
     * is.
     */
    int exId;
    /**
     * Replaced as a whole by each successful response rather than added to.
     */
    List<ExStaticRank> rankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        tvTitle.setText("全院排名");
        exId = getIntent().getIntExtra("exId", 0);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        rankAdapter = new RankAdapter(activity);
        rv.setAdapter(rankAdapter);

        getData();
    }

    /**
     * Sends the hospital id from the stored user info, so the ranking is limited to the signed-in
     * user's hospital.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exId", exId+"");
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());

        MyHttpUtils.post(activity, RequestApi.exStaticRank, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty result array ends the handler early and leaves the adapter's rows as
                // they were.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0) {
                    return;
                }
                // The TypeToken carries the generic list type to Gson, which a plain class literal
                // cannot express.
                rankList = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<ExStaticRank>>() {
                }.getType());
                rankAdapter.setDatas(rankList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_assess_hospital_rank;
    }

    /**
     * Turns ExStaticRank rows into item_assess_hosp_rank views, keeping its own Activity reference
     * for the inflater.
     */
    class RankAdapter extends BaseRecyclerAdapter<ExStaticRank, RankAdapter.RankView> {
        Activity activity;

        public RankAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public RankView onCreateHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching it, so RecyclerView can add the row
            // itself with the parent's layout params.
            return new RankView(LayoutInflater.from(activity).inflate(R.layout.item_assess_hosp_rank, parent, false));
        }

        @Override
        public void onBind(RankView viewHolder, int realPosition, ExStaticRank data) {
            // realPosition is the row's place in the data. Rows 0, 1 and 2 get the first, second
            // and third icons, and later rows show their position plus one, so realPosition 3
            // shows "4". Each branch sets both views' visibility because holders are reused, and a
            // recycled top-three row must drop its icon.
            if (realPosition == 0) {
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.tvRank.setVisibility(View.GONE);
                viewHolder.ivRank.setImageResource(R.mipmap.icon_first);
            } else if (realPosition == 1) {
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.tvRank.setVisibility(View.GONE);
                viewHolder.ivRank.setImageResource(R.mipmap.icon_second);
            } else if (realPosition == 2) {
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.tvRank.setVisibility(View.GONE);
                viewHolder.ivRank.setImageResource(R.mipmap.icon_third);
            } else {
                viewHolder.ivRank.setVisibility(View.GONE);
                viewHolder.tvRank.setVisibility(View.VISIBLE);
                viewHolder.tvRank.setText(String.valueOf(realPosition + 1));
            }
            // Organisation name and points come straight from the bean, with the points turned
            // into text by string concatenation.
            viewHolder.tvOrg.setText(data.getOrg_name());
            viewHolder.tvScore.setText(data.getPoints() + "");
        }

        /**
         * Looks up the four row views once per holder, so binding a row needs no further view
         * lookups.
         */
        class RankView extends RecyclerView.ViewHolder {
            ImageView ivRank;
            TextView tvRank;
            TextView tvOrg;
            TextView tvScore;

            public RankView(View itemView) {
                super(itemView);
                ivRank = itemView.findViewById(R.id.iv_rank);
                tvRank = itemView.findViewById(R.id.tv_rank);
                tvOrg = itemView.findViewById(R.id.tv_org);
                tvScore = itemView.findViewById(R.id.tv_score);
            }
        }
    }
}
