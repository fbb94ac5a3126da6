/*
 * Displays a plain list of strings, one item_tastgroup row each, writing each string into
 * tv_title2 with no click handling.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;

public class TaskGroupAdapter extends BaseRecyclerAdapter<String, TaskGroupAdapter.TaskListView> {

    private Activity activity;

    public TaskGroupAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public TaskListView onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskListView(LayoutInflater.from(activity).inflate(R.layout.item_tastgroup, parent, false));
    }

    @Override
    public void onBind(TaskListView viewHolder, final int realPosition, final String data) {


        viewHolder.tv_title2.setText(data);

    }

    /**
     * The holder looks up the title view once when it is created, so each bind only sets text.
     */
    class TaskListView extends RecyclerView.ViewHolder {

        TextView tv_title2;

        public TaskListView(View itemView) {
            super(itemView);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
        }
    }
}
