/*
 * Shows one learning-material record passed in as JSON: init parses the json intent extra into a
 * LearnDataBean, puts its title in tv_name and feeds its document list to a vertical
 * TaskDocAdapter list.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskDocAdapter;
import com.alvatix.xdyg.bean.LearnDataBean;

public class LearnDataDetailActivity extends AActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int setlayout() {
        return R.layout.activity_learn_data_detail;
    }

    @Override
    public void init() {
        tvTitle.setText("文件列表");
        Gson g = new Gson();
        java.lang.reflect.Type type = new TypeToken<LearnDataBean>() {
        }.getType();
        LearnDataBean bean = g.fromJson(getIntent().getStringExtra("json"), type);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        TaskDocAdapter innerDocAdapter = new TaskDocAdapter(activity, 2);
        rv.setAdapter(innerDocAdapter);
        // When the bean carries no document list, the adapter is left empty instead of being given
        // null.
        if (bean.getDocModelList() != null) {
            innerDocAdapter.setDatas(bean.getDocModelList());
        }
        tv_name.setText(bean.getTitle());


    }
}
