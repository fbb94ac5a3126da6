/*
 * Shows each TaskGroupBean's title in an item_taskgrouplist2 row. onCreateHolder inflates the row,
 * TaskListView caches its single text view, and onBind writes the title into it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskGroupBean;

public class TaskGroupListtAdapter extends BaseRecyclerAdapter<TaskGroupBean, TaskGroupListtAdapter.TaskListView> {
    private Activity activity;

    public TaskGroupListtAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public TaskListView onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskListView(LayoutInflater.from(activity).inflate(R.layout.item_taskgrouplist2, parent, false));
    }

    @Override
    public void onBind(TaskListView holder, int position, TaskGroupBean item) {
        // The title is written without any fallback text or formatting.
        holder.tv_name.setText(item.getTitle());

    }

    class TaskListView extends RecyclerView.ViewHolder {
        TextView tv_name;

        public TaskListView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }
}
