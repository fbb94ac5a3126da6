/*
 * Binds task-group rows to item_task_detail_date. Each row shows its title, a score or
 * target-level indicator chosen by its review method, and a tag image, and tapping the row's lay1
 * layout opens SeeTaskDetail. BaseRecyclerAdapter calls onCreateHolder to inflate a row and onBind
 * to fill it from one TaskGropuListBean. ViewHolder looks up the row's views once, so onBind only
 * sets text, images, visibility and listeners. The Activity given to the constructor inflates
 * rows, loads the level icons and starts the detail screen.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.SeeTaskDetail;
import com.alvatix.xdyg.bean.TaskGropuListBean;

import java.util.List;

public class TaskDetailAdapter2 extends BaseRecyclerAdapter<TaskGropuListBean, TaskDetailAdapter2.ViewHolder> {


    /**
     * Set once in the constructor and used as inflater context, resource source and the context
     * that launches SeeTaskDetail.
     */
    private Activity activity;

    List<TaskGropuListBean> list;

    public TaskDetailAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_detail_date, parent, false));
    }


    /**
     * Each review-method branch below sets the visibility of all four of tv_noappy, tv_type,
     * tv_fenzhi and ivIcon. Holders are reused across rows, so a view left untouched would keep
     * the previous row's state.
     */
    @Override
    public void onBind(TaskDetailAdapter2.ViewHolder holder, final int position, final TaskGropuListBean data) {

        holder.tvTask.setText(data.getTitle());

        // iv1 is hidden for every row, whatever the data holds.
        holder.iv1.setVisibility(View.GONE);


        // Review method 8 with the not-applicable flag shows only tv_noappy. Without the flag it
        // renders the same score layout as method 4.
        if (data.getReviewMethod() == 8) {
            if (data.isNotApplicable()) {
                holder.tv_noappy.setVisibility(View.VISIBLE);
                holder.tv_fenzhi.setVisibility(View.GONE);
                holder.tv_type.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.GONE);
            } else {
                holder.tv_noappy.setVisibility(View.GONE);
                holder.tv_type.setText("分值:");
                holder.tv_type.setVisibility(View.VISIBLE);
                holder.ivIcon.setVisibility(View.GONE);
                holder.tv_fenzhi.setVisibility(View.VISIBLE);

                // The target level counts as missing when it is null, empty, or the literal text
                // "null", and the fallback text is shown instead. Any other value is shown as is,
                // so a level of "3" shows "3".
                if (data.getTargetLevel() != null && !data.getTargetLevel().equals("") && !data.getTargetLevel().equals("null")) {
                    holder.tv_fenzhi.setText(data.getTargetLevel() + "");
                } else {
                    holder.tv_fenzhi.setText("无");
                }
            }

        } else if (data.getReviewMethod() == 4) {
            holder.tv_noappy.setVisibility(View.GONE);
            holder.tv_type.setText("分值:");
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.tv_fenzhi.setVisibility(View.VISIBLE);
            if (data.getTargetLevel() != null && !data.getTargetLevel().equals("") && !data.getTargetLevel().equals("null")) {
                holder.tv_fenzhi.setText(data.getTargetLevel() + "");
            } else {
                holder.tv_fenzhi.setText("无");
            }
        } else if (data.getReviewMethod() == 6) {
            // Method 6 always shows a fixed score of "1" and ignores the target level.
            holder.tv_noappy.setVisibility(View.GONE);
            holder.tv_type.setText("分值:");
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_fenzhi.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.tv_fenzhi.setText("1");
        } else {
            // Any review method other than 8, 4 or 6 shows the target-level label with a letter
            // icon instead of score text.
            holder.tv_noappy.setVisibility(View.GONE);
            holder.tv_type.setText("目标级别:");
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_fenzhi.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.VISIBLE);

            //  区分评个等级的图片
            if (data.getTargetLevel() == null) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_w));
            } else if (data.getTargetLevel().equals("A")) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_a));
            } else if (data.getTargetLevel().equals("B")) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_b));
            } else if (data.getTargetLevel().equals("C")) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_c));
            } else if (data.getTargetLevel().equals("D")) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_d));
            } else if (data.getTargetLevel().equals("E")) {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_e1));
            } else {
                holder.ivIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_w));
            }
        }

        // The tag image is tk_kbj_img when the two counts sum above zero, for example hasLeade 0
        // and hasPower 1 give 1. Otherwise it is tk_jck_img.
        if (data.getHasLeade() + data.getHasPower() > 0) {
            holder.iv_tag.setImageResource(R.mipmap.tk_kbj_img);
        } else {
            holder.iv_tag.setImageResource(R.mipmap.tk_jck_img);
        }

        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Tapping lay1 starts SeeTaskDetail with the title, the review method as an int, and the
        // id converted to a String under taskGroupId. The receiving screen must read these keys
        // with these types.
        holder.lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SeeTaskDetail.class);
                intent.putExtra("taskName", data.getTitle());

                intent.putExtra("reviewMethod", data.getReviewMethod());

                intent.putExtra("taskGroupId", data.getId() + "");
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Looks up the row's views once per inflated layout. An id missing from item_task_detail_date
     * leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv1, iv_tag;
        TextView tv_type;
        TextView tv_fenzhi;
        LinearLayout lay1;
        ImageView ivIcon;
        TextView tvTask;
        TextView tv_noappy;

        public ViewHolder(View view) {
            super(view);
            iv1 = view.findViewById(R.id.iv1);
            tv_type = view.findViewById(R.id.tv_type);
            tv_fenzhi = view.findViewById(R.id.tv_fenzhi);
            iv_tag = view.findViewById(R.id.iv_tag);
            lay1 = view.findViewById(R.id.lay1);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTask = view.findViewById(R.id.tv_task);
            tv_noappy = view.findViewById(R.id.tv_noappy);
        }
    }
}
