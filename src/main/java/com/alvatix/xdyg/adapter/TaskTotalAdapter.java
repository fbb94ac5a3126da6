/*
 * Lists HospitalTreeBean entries by name in item_task_total rows and opens TaskTreeTwoActivity for
 * the tapped entry. Every launch passes the entry's id. When the adapter was built with isRoot
 * true, the launch also passes the entry's name and the isRoot flag.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.work.TaskTreeTwoActivity;
import com.alvatix.xdyg.bean.HospitalTreeBean;

public class TaskTotalAdapter extends BaseRecyclerAdapter<HospitalTreeBean, TaskTotalAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Defaults to false with the one-argument constructor, and in that case only the id is sent.
     */
    private boolean isRoot;

    public TaskTotalAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public TaskTotalAdapter(Activity activity,boolean isRoot) {
        this(activity);
        this.isRoot=isRoot;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_total,parent,false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, int realPosition, final HospitalTreeBean data) {
      viewHolder.tvTask.setText(data.getName());
      // The bean is captured for each bind, so a click opens the entry the row showed at its last
      // bind.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent=new Intent(activity, TaskTreeTwoActivity.class);
            intent.putExtra("id",data.getId());
            if(isRoot){
                intent.putExtra("name",data.getName());//科室名称
                intent.putExtra("isRoot",isRoot);
            }
            activity.startActivity(intent);
          }
      });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTask;
        ImageView ivNext;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTask=itemView.findViewById(R.id.tv_task);
            ivNext=itemView.findViewById(R.id.iv_next);
        }
    }
}
