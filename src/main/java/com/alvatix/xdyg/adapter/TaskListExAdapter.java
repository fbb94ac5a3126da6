/*
 * Lists tasks in item_taskexlist rows: the title, the content after a detail label, and a remark
 * line saying whether the task has documents. The view names do not match what they show:
 * tvAddress holds the title, tv_time holds the content, and tv_person holds the document flag.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskBean;

public class TaskListExAdapter extends BaseRecyclerAdapter<TaskBean, TaskListExAdapter.TaskListView> {

    private Activity activity;

    public TaskListExAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public TaskListView onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskListView(LayoutInflater.from(activity).inflate(R.layout.item_taskexlist, parent, false));
    }

    @Override
    public void onBind(TaskListView holder, int position, TaskBean item) {
        holder.tvAddress.setText(item.getTitle());
        holder.tv_time.setText("任务详情：" + item.getContent());
        // The remark reads as present only for a non-null, non-empty doc list. A null list and an
        // empty list both show the absent text.
        if (item.getDocList() != null && item.getDocList().size() > 0) {
            holder.tv_person.setText("备注：有" );
        } else {
            holder.tv_person.setText("备注：无");
        }
    }

    class TaskListView extends RecyclerView.ViewHolder {
        TextView tvAddress, tv_time, tv_person;

        public TaskListView(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_person = itemView.findViewById(R.id.tv_person);
        }
    }
}
