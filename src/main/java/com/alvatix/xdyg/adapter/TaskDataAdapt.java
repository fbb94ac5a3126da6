/*
 * Lists TaskBean entries, each row showing a title and a file count, and opens
 * TaskDataDetailActivity when a row is clicked. The constructor's type is not used for display; it
 * is forwarded to the detail screen along with the clicked bean, which Gson turns into JSON.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.TaskDataDetailActivity;
import com.alvatix.xdyg.bean.TaskBean;

public class TaskDataAdapt extends BaseRecyclerAdapter<TaskBean, TaskDataAdapt.Holder> {
    Activity activity;
    int type=0;

    public TaskDataAdapt(Activity context,int type) {
        super(context);
        activity=context;
        this.type=type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        Holder holder=new Holder(LayoutInflater.from(activity).inflate(R.layout.item_task_data,parent,false));
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, TaskBean item) {
        holder.tv_name.setText(item.getTitle());
        // A null doc list counts as zero; otherwise the list size is used, so three documents show
        // the label followed by 3.
        if(item.getDocList()==null){
            holder.tv_file_number.setText("文件数量:0");
        }else{
            holder.tv_file_number.setText("文件数量:"+item.getDocList().size());
        }

        // The listener's position and item parameters come from BaseRecyclerAdapter when a click
        // happens, and they shadow the ones passed to onBind.
        setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Intent intent=new Intent();
                // The detail activity receives the clicked item as a JSON string under json and
                // the adapter's type under type.
                intent.putExtra("json",new Gson().toJson(item));
                intent.putExtra("type",type);
                intent.setClass(activity, TaskDataDetailActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tv_file_number;

        public Holder(View item) {
            super(item);
            tv_name=(TextView)item.findViewById(R.id.tv_name);
            tv_file_number=(TextView)item.findViewById(R.id.tv_file_number);

        }
    }
}
