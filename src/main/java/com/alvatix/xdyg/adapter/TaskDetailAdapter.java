/*
 * Lists task groups as rows holding a title and a checkbox image, and opens TaskListActivity for
 * the tapped group. The select field works as a mode: while it is 1 or 3, the checkbox is shown
 * and reflects each bean's own selected flag; otherwise it is hidden. Tapping the checkbox flips
 * the flag on the bean itself and redraws the list, so selection state lives in the data. The
 * isStaicstics flag chosen at construction decides whether the group list is opened for a result
 * with extra values or with a plain start.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.work.TaskListActivity;
import com.alvatix.xdyg.bean.TaskGropuListBean;

public class TaskDetailAdapter extends BaseRecyclerAdapter<TaskGropuListBean, TaskDetailAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Fixed at construction; it is false when the one-argument constructor is used.
     */
    private boolean isStaicstics;
    /**
     * Mode code read on every bind; setSelect only stores it, so callers must refresh the list
     * themselves to make a change show.
     */
    int select = -1;//状态

    public TaskDetailAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        select = -1;
    }

    public TaskDetailAdapter(Activity activity, boolean isStaicstics) {
        this(activity);
        this.isStaicstics = isStaicstics;
        select = -1;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_detail_date,parent,false));
    }

    @Override
    public void onBind(final ViewHolder viewHolder, int realPosition, final TaskGropuListBean data) {
        viewHolder.tvTask.setText(data.getTitle());
        Log.e("xxxxxxxxxxxx",""+data.isSelect());
        // Hiding the checkbox first stops a recycled row from keeping it from an earlier mode.
        viewHolder.iv1.setVisibility(View.GONE);
        if (select == 1||select == 3) {
            viewHolder.iv1.setVisibility(View.VISIBLE);
            viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
            // Example: in mode 3, a bean whose isSelect is true shows icon_xz_xz, and one whose
            // isSelect is false shows icon_xz_wxz.
            if (data.isSelect()) {
                viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
            }
        }

        // The listener is attached in every mode, but outside modes 1 and 3 the image is GONE and
        // cannot be tapped.
        viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelect = !data.isSelect();
                data.setSelect(isSelect);
                // notifyDataSetChanged rebinds every row rather than just this one, and that
                // rebind repaints the toggled icon.
                notifyDataSetChanged();
            }
        });
        viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(isStaicstics){
                  Intent intent = new Intent();
                  intent.putExtra("taskGroupId",data.getId());
                  intent.putExtra("taskGroupName",data.getTitle());
                  // In this path, request code 99 lets the calling activity recognise the returned
                  // result.
                  intent.putExtra("tag",1);//查询统计
                  intent.setClass(activity,TaskListActivity.class);
                  activity.startActivityForResult(intent,99);
              }else{
                  // Outside statistics mode, only the group id is passed and no result is
                  // expected.
                  Intent intent=new Intent(activity,TaskListActivity.class);
                  intent.putExtra("taskGroupId",data.getId());
                  activity.startActivity(intent);
              }
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv1;
        LinearLayout lay1;
        ImageView ivIcon;
        TextView tvTask;
        public ViewHolder(View itemView) {
            super(itemView);
            iv1=itemView.findViewById(R.id.iv1);
            lay1=itemView.findViewById(R.id.lay1);
            ivIcon=itemView.findViewById(R.id.iv_icon);
            tvTask=itemView.findViewById(R.id.tv_task);
        }
    }

}
