/*
 * Lists GroupBean entries as one-line rows showing only each group's tag name, inflated from
 * item_fenzu and bound through the two BaseRecyclerAdapter hooks overridden here.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.GroupBean;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupBean, GroupListAdapter.TaskListView> {
    private Activity activity;

    public GroupListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public TaskListView onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_fenzu, viewGroup, false);

        return new TaskListView(view);
    }

    @Override
    public void onBind(TaskListView taskListView, int i, GroupBean data) {
        // Only the tag name is bound, and the row index is unused, so every row renders the same
        // way whatever its position.
        taskListView.tv_name.setText(data.getTagName());
    }

    /**
     * Caches the single name view once per inflated row.
     */
    class TaskListView extends RecyclerView.ViewHolder {
        TextView tv_name;

        public TaskListView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
