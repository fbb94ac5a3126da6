/*
 * Fills item_taskgrouplist rows with a task group's title and its leader name. TaskListView holds
 * the two text views. BaseRecyclerAdapter requests rows through onCreateHolder and fills them
 * through onBind, and no click handling is set here.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskGroupInfo;

public class TaskGroupListAdapter extends BaseRecyclerAdapter<TaskGroupInfo, TaskGroupListAdapter.TaskListView> {
    private Activity activity;

    public TaskGroupListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public TaskListView onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskListView(LayoutInflater.from(activity).inflate(R.layout.item_taskgrouplist, parent, false));
    }

    @Override
    public void onBind(TaskListView holder, int position, TaskGroupInfo item) {
        // A null leader name shows the label followed by a fixed placeholder. An empty name takes
        // the else branch and shows the bare label.
        if (item.getLeaderName() == null) {
            holder.tvName.setText("负责人：无");
        } else {
            holder.tvName.setText("负责人：" + item.getLeaderName());
        }


        holder.tvContent.setText(item.getTitle());

    }

    class TaskListView extends RecyclerView.ViewHolder {
        TextView tvContent, tvName;

        public TaskListView(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
