/*
 * Shows AuditBean entries in the same item_auditor layout as the auditor list, with a Glide-loaded
 * head photo and the nickname. When the adapter is built with tag 2, each row also shows a reason
 * line. That line holds the bean's no-pass message when isPass is "-1", and empty text otherwise.
 * Rows have no click handling.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.AuditBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

public class TaskAuditorPassAdapter extends BaseRecyclerAdapter<AuditBean, TaskAuditorPassAdapter.ViewHolder> {

    private Activity activity;
    DeleteListenerInterface onDeleUser;
    int tag;

    public TaskAuditorPassAdapter(Activity activity, int tag) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public TaskAuditorPassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskAuditorPassAdapter.ViewHolder vh=null;
        // Footer rows take the base adapter's footer view; any other view type inflates
        // item_auditor.
        switch (viewType){
            case TYPE_FOOTER://footer
                vh= new ViewHolder(getFooterView());
                break;

            default:
                vh= new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_auditor,parent,false));

        }
        return vh;
    }
    @Override
    public TaskAuditorPassAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskAuditorPassAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_auditor,parent,false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, final int realPosition, AuditBean data) {

        // The tag image is hidden on every bind, whatever the value of tag.
        viewHolder.tv_tag.setVisibility(View.GONE);
        if (tag == 2) {//不通过
            viewHolder.tv_reason.setVisibility(View.VISIBLE);
            // isPass is compared as a string, and only "-1" shows a message; because equals is
            // called on it, isPass must not be null here.
            if (data.getIsPass().equals("-1")){
                // A null no-pass message becomes the text "null" through String.valueOf, and that
                // case is shown as empty text.
                if (String.valueOf(data.getNoPassMessage()).equals("null") || String.valueOf(data.getNoPassMessage()) == null || String.valueOf(data.getNoPassMessage()).equals(null)) {
                    viewHolder.tv_reason.setText("");
                } else {
                    viewHolder.tv_reason.setText(String.valueOf(data.getNoPassMessage()));
                }
            }else {
                // Clearing the text for passed entries stops a recycled row from keeping an
                // earlier entry's reason.
                viewHolder.tv_reason.setText("");
            }
        }


        Glide.with(activity).load(data.getHeadPhoto()).error(R.mipmap.pic_personal_head).into(viewHolder.ivHead);
        viewHolder.tvName.setText(data.getNickname());
    }



    public void setOnDeleUser(DeleteListenerInterface onDeleUser) {
        this.onDeleUser = onDeleUser;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead;
        TextView tvName;
        TextView tv_reason;
        ImageView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
