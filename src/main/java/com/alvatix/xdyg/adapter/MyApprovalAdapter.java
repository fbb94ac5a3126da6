/*
 * Lists approval requests. Each row shows the requester's avatar and nickname, a coloured status
 * label, a time and the request title. The type given at construction decides how status is shown:
 * type 3 labels every row as CC'd, and any other type reads the item's status code. Tapping a row
 * opens MyApprovalDetail for a result, passing the approval id, its status and the same type.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.MyApprovalDetail;
import com.alvatix.xdyg.bean.ApprovalBean;
import com.alvatix.xdyg.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyApprovalAdapter extends BaseRecyclerAdapter<ApprovalBean, MyApprovalAdapter.Holder> {

    private Activity mActivity;
    /**
     * Fixed for the adapter's lifetime. The value 3 selects the CC'd display, and the value is
     * also handed on to the detail screen.
     */
    private int type;
    private LayoutInflater inflater;

    public MyApprovalAdapter(Activity activity, int type) {
        super(activity);
        this.mActivity = activity;
        this.type = type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.item_myapproval, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final ApprovalBean data) {

        // Glide shows the default head picture while the photo loads and keeps it if the load
        // fails.
        Glide.with(mActivity).load(data.getUser().getHeadPhoto())
                .error(R.mipmap.pic_personal_head)
                .placeholder(R.mipmap.pic_personal_head)
                .into(viewHolder.iv_head);
        viewHolder.tv_name.setText(data.getUser().getNickname() + "的通用审批");

        // CC'd rows always show the pass time, whatever the item's status.
        if (type == 3) {
            viewHolder.tv_status.setText("已抄送");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.tv_6));
            viewHolder.tv_time.setText(DateUtils.getDateTimeType(data.getPassTime()));
        } else {
            // Pending (0) shows the creation time, while approved (1) and rejected (2) show the
            // pass time. Any other code sets neither the label nor the time, so the holder keeps
            // whatever text it had before.
            if (data.getStatus() == 0) {
                viewHolder.tv_status.setText("待审批");
                viewHolder.tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.bg_normal));
                viewHolder.tv_time.setText(DateUtils.getDateTimeType(data.getCreateTime()));
            } else if (data.getStatus() == 1) {
                viewHolder.tv_status.setText("已通过");
                viewHolder.tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.cg));
                viewHolder.tv_time.setText(DateUtils.getDateTimeType(data.getPassTime()));
            } else if (data.getStatus() == 2) {
                viewHolder.tv_status.setText("已拒绝");
                viewHolder.tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.juse));
                viewHolder.tv_time.setText(DateUtils.getDateTimeType(data.getPassTime()));
            }
        }

        viewHolder.tv_content.setText("审批内容：" + data.getTitle());

        // The listener is set again on every bind, so it always captures this row's data and not
        // that of a row the holder showed earlier.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, MyApprovalDetail.class);
                intent.putExtra("approvalId", data.getId());
                intent.putExtra("status", data.getStatus());
                intent.putExtra("type", type);
                // Request code 1000 sends the detail screen's result back to mActivity's
                // onActivityResult.
                mActivity.startActivityForResult(intent, 1000);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_status;
        TextView tv_time;

        public Holder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
