package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.TaskGropuListBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 关联的条款：按 taskGroupId（逗号分隔）逐个查询并列出条款标题与目标等级
 */
public class TermsLineActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    TermsAdapter adapter;
    List<TaskGropuListBean> list = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_terms_line;
    }

    @Override
    public void init() {
        tv_title.setText("关联条款");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TermsAdapter();
        rv.setAdapter(adapter);
        String ids = getIntent().getStringExtra("taskGroupId");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().equals("")) {
                    getTerm(id.trim());
                }
            }
        }
    }

    private void getTerm(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("hospitalId", Tools.getHospitalId(activity));
        MyHttpUtils.post(activity, RequestApi.taskGroupInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                list.add(new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskGropuListBean.class));
                adapter.setDatas(list);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }

    class TermsAdapter extends BaseRecyclerAdapter<TaskGropuListBean, TermsAdapter.Holder> {
        TermsAdapter() {
            super(activity);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_terms_line, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, TaskGropuListBean data) {
            holder.tv_name.setText(data.getTitle());
            holder.tv_level.setText(data.getTargetLevel() == null ? "" : "目标等级：" + data.getTargetLevel());
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_level;

            Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_level = (TextView) itemView.findViewById(R.id.tv_level);
            }
        }
    }
}
