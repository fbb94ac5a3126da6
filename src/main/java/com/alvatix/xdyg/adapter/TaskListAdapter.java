/*
 * Renders tasks as a vertical timeline of item_tasklist rows, each with a title, the executor's
 * name and a deadline. The connector views v1 and v2, which sit on either side of each row's
 * marker, are switched by position so the line stops at the first and last items. All three text
 * views are set to the tv_9 color on every bind.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.utils.DateUtils;

public class TaskListAdapter extends BaseRecyclerAdapter<TaskBean, TaskListAdapter.TaskListView> {

    private Activity activity;

    public TaskListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public TaskListView onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskListView(LayoutInflater.from(activity).inflate(R.layout.item_tasklist, parent, false));
    }

    @Override
    public void onBind(TaskListView viewHolder, final int realPosition, final TaskBean data) {

        // Example with getDataSize() equal to 3: position 0 hides v1 and shows v2, position 1
        // shows both, and position 2 shows v1 and removes v2. With a single item, both connectors
        // are hidden.
        if (realPosition == 0 && realPosition == getDataSize() - 1) {
            // v1 is made INVISIBLE so it keeps its space in the layout, while v2 is made GONE so
            // its space is removed.
            viewHolder.v1.setVisibility(View.INVISIBLE);
            viewHolder.v2.setVisibility(View.GONE);
        } else if (realPosition == 0) {
            viewHolder.v1.setVisibility(View.INVISIBLE);
            viewHolder.v2.setVisibility(View.VISIBLE);
        } else if (realPosition == getDataSize() - 1) {
            viewHolder.v1.setVisibility(View.VISIBLE);
            viewHolder.v2.setVisibility(View.GONE);
        } else {
            viewHolder.v1.setVisibility(View.VISIBLE);
            viewHolder.v2.setVisibility(View.VISIBLE);
        }

        setContentTextColor(viewHolder, ContextCompat.getColor(activity, R.color.tv_9));

        viewHolder.tvAddress.setText(data.getTitle());
        // A null executor name leaves only the label, so the text never reads "null".
        if (data.getExcutiveName()!=null){
            viewHolder.tvPerson.setText("执行人："+data.getExcutiveName());
        }else {
            viewHolder.tvPerson.setText("执行人：");
        }

        // An end time of 0 counts as no deadline and shows only the label; any other value is
        // formatted by DateUtils as yyyy/MM/dd.
        if (data.getEndTime()!=0) {
            viewHolder.tvTime.setText("截止时间：" + DateUtils.getDateTimeByMillisecond(String.valueOf(data.getEndTime()), "yyyy/MM/dd"));
        }else {
            viewHolder.tvTime.setText("截止时间：");
        }
    }
    /**
     * Applies one color to the title, time and person texts together, so they always match.
     */
    private void setContentTextColor(TaskListView viewHolder, int color) {
        viewHolder.tvAddress.setTextColor(color);
        viewHolder.tvTime.setTextColor(color);
        viewHolder.tvPerson.setTextColor(color);
    }

    class TaskListView extends RecyclerView.ViewHolder {

        View v1, v2;
        TextView tvAddress, tvTime, tvPerson;
        ImageView ivCircle;

        public TaskListView(View itemView) {
            super(itemView);
            v1 = itemView.findViewById(R.id.v_1);
            v2 = itemView.findViewById(R.id.v_2);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPerson = itemView.findViewById(R.id.tv_person);
            ivCircle = itemView.findViewById(R.id.iv_circle);
        }
    }
}
