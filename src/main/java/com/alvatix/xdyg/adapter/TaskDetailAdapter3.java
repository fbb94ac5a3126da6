/*
 * Binds task-group titles to item_task_detail_date2 rows, each with an iv1 marker whose behaviour
 * depends on the tag given to the constructor. Tag 0 hides the marker. Any other tag shows it with
 * its selected state taken from the bean's select flag, and tag 1 also makes row clicks toggle
 * that flag.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TaskGropuListBean;

import java.util.List;

public class TaskDetailAdapter3 extends BaseRecyclerAdapter<TaskGropuListBean, TaskDetailAdapter3.ViewHolder> {


    private Activity activity;

    List<TaskGropuListBean> list;
    /**
     * Display mode fixed at construction: 0 hides the marker, and 1 additionally enables toggling
     * on click.
     */
    int tag;

    public TaskDetailAdapter3(Activity activity, int tag) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_detail_date2, parent, false));
    }


    @Override
    public void onBind(TaskDetailAdapter3.ViewHolder holder, final int position, final TaskGropuListBean data) {


        holder.tv_task.setText(data.getTitle());

        if (tag == 0) {
            holder.iv1.setVisibility(View.GONE);
        } else {
            holder.iv1.setVisibility(View.VISIBLE);
        }

        // The selected state is set even when iv1 is hidden, so the marker always matches the
        // bean.
        holder.iv1.setSelected(data.isSelect());

        // The listener takes the item at the clicked position from getAllData() and flips its
        // select flag. It then redraws every row, so setSelected above picks up the change.
        if (tag == 1) {
            this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    getAllData().get(position).setSelect(!getAllData().get(position).isSelect());
                    notifyDataSetChanged();
                }
            });
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_task;
        ImageView iv1;

        public ViewHolder(View view) {
            super(view);
            tv_task = view.findViewById(R.id.tv_task);
            iv1 = view.findViewById(R.id.iv1);
        }
    }
}
