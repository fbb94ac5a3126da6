/*
 * Shows tasks forwarded from another user, one item_treatment row each, with the sender's photo
 * and name, the task title, the task code and the creation date. The bean's status picks the
 * status label: 1 shows "accepted" in color_3, 2 shows "rejected" in text_color_5, and any other
 * value hides the label. Tapping a row starts TaskDetailActivity for a result with request code
 * 13. The launch passes the task id, the row position, the forward record id and the sender's
 * photo and name.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.bean.TaskFlowBean;
import com.alvatix.xdyg.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskFlowAdapter extends BaseRecyclerAdapter<TaskFlowBean, TaskFlowAdapter.Holder> {

    Activity activity;

    public TaskFlowAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_treatment, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, final TaskFlowBean data) {
        // The default head image serves both as placeholder and as error image, so a recycled row
        // shows it while the new photo loads.
        Glide.with(activity).load(data.getOldUserPhoto())
                .error(R.mipmap.pic_personal_head)
                .placeholder(R.mipmap.pic_personal_head)
                .into(viewHolder.mIvHead);

        // The title reads "task forwarded from" plus the sender's name; a null name would be
        // appended as the text "null".
        viewHolder.mTvTitle.setText("来自"+data.getOldUserName()+"的任务转发");

        if (data.getStatus()==1){
            viewHolder.mTvStatus.setVisibility(View.VISIBLE);
            viewHolder.mTvStatus.setTextColor(activity.getResources().getColor(R.color.color_3));
            viewHolder.mTvStatus.setText("已接受");
        }else if (data.getStatus()==2){
            viewHolder.mTvStatus.setVisibility(View.VISIBLE);
            viewHolder.mTvStatus.setTextColor(activity.getResources().getColor(R.color.text_color_5));
            viewHolder.mTvStatus.setText("已拒绝");
        }
        else {
            // Hiding the label, rather than only changing its text, stops a recycled row from
            // showing a previous row's status.
            viewHolder.mTvStatus.setVisibility(View.GONE);
        }
        viewHolder.mTvTaskTitle.setText(data.getTaskTitle());

        viewHolder.mTvTaskNum.setText(data.getTaskCode());
        // createTime is converted to a string and formatted by DateUtils with the yyyy-MM-dd
        // pattern, so only the day is shown.
        viewHolder.mTvDate.setText(DateUtils.getDateTimeByMillisecond(String.valueOf(data.getCreateTime()), "yyyy-MM-dd"));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("id", data.getTaskId());
                intent.putExtra("position", realPosition);
                // status is the same fixed 44 for every forwarded-task row, while type carries
                // this row's own status value.
                intent.putExtra("status", 44);
                intent.putExtra("type", data.getStatus());
                intent.putExtra("zfHeadphotoUrl",data.getOldUserPhoto());
                intent.putExtra("zfNickName",data.getOldUserName());
                intent.putExtra("changeID",data.getId());
                // Request code 13 lets the hosting activity tell this launch's result apart from
                // others.
                activity.startActivityForResult(intent, 13);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        CircleImageView mIvHead;
        TextView mTvTitle;
        TextView mTvStatus;
        TextView mTvTaskTitle;
        TextView mTvTaskNum;
        TextView mTvDate;

        public Holder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_head);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvTaskTitle = itemView.findViewById(R.id.tv_task_title);
            mTvTaskNum = itemView.findViewById(R.id.tv_task_num);
            mTvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
