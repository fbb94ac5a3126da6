/*
 * Shows a meeting or task detail that the caller passes in. The intent's "type" picks the
 * headings, and Gson parses the intent's "json" string into a TaskBean whose title, content and
 * document list fill the screen. Nothing is fetched over the network here.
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
import com.alvatix.xdyg.bean.TaskBean;

import java.lang.reflect.Type;

public class TaskDataDetailActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_font)
    TextView tv_font;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_doc_number)
    TextView tv_doc_number;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * 2 means meeting; any other value, for example 1, shows the task headings.
     */
    int type = 2;

    @Override
    public int setlayout() {
        return R.layout.layout_task_deta_detail;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 2);
        if (type == 2) {
            tvTitle.setText("会议详情");
            tv_font.setText("会议详情");
        } else {
            tvTitle.setText("任务详情");
            tv_font.setText("任务详情");
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives the same type value that was read from the intent.
        TaskDocAdapter taskDocAdapter = new TaskDocAdapter(activity, type);
        rv.setAdapter(taskDocAdapter);
        Gson gson = new Gson();
        // This local Type variable shadows the int field type for the rest of init.
        Type type = new TypeToken<TaskBean>() {
        }.getType();
        TaskBean taskBean = gson.fromJson(getIntent().getStringExtra("json"), type);
        tv_name.setText(taskBean.getTitle());
        if (taskBean.getDocList() != null) {
            taskDocAdapter.setDatas(taskBean.getDocList());
            // Three documents yield the label 文件列表（3); a null list shows 0 below.
            tv_doc_number.setText("文件列表（" + taskBean.getDocList().size() + ")");
        } else {
            tv_doc_number.setText("文件列表（0)");
        }
        if (taskBean.getContent() != null) {
            // A null content is shown as empty text.
            tv_detail.setText(taskBean.getContent());
        } else {
            tv_detail.setText("");
        }
    }


}
