/*
 * Binds a list of HospitalUserBean entries to item_auditor rows, each showing a Glide-loaded head
 * photo with a fallback image and the nickname. The tag given at construction controls the reason
 * text: only when tag is 2 is tv_reason made visible and filled from the bean's message. The type
 * given at construction controls row clicks. A click passes the bound position to the
 * DeleteListenerInterface set through setOnDeleUser, but only when type is 1 and a listener has
 * been set.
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
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

public class TaskAuditorAdapter extends BaseRecyclerAdapter<HospitalUserBean, TaskAuditorAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Receives the clicked row's position; it stays null until setOnDeleUser is called, and clicks
     * do nothing while it is null.
     */
    DeleteListenerInterface onDeleUser;
    int type;
    int tag;

    public TaskAuditorAdapter(Activity activity, int type, int tag) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public TaskAuditorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskAuditorAdapter.ViewHolder vh=null;
        // Footer rows reuse the view supplied by the base adapter; every other view type inflates
        // a fresh item_auditor row.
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
    public TaskAuditorAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskAuditorAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_auditor,parent,false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, final int realPosition, HospitalUserBean data) {
        // The tag image is hidden on every bind, whatever the values of tag and type.
        viewHolder.tv_tag.setVisibility(View.GONE);

        if (tag == 2) {//不通过
            viewHolder.tv_reason.setVisibility(View.VISIBLE);
            // String.valueOf turns a null message into the text "null", so comparing against
            // "null" clears the reason when there is no message; a message that literally reads
            // "null" is cleared too.
            if (String.valueOf(data.getMessage()).equals("null") || String.valueOf(data.getMessage()) == null || String.valueOf(data.getMessage()).equals(null)) {
                viewHolder.tv_reason.setText("");
            } else {
                viewHolder.tv_reason.setText(String.valueOf(data.getMessage()));
            }
        }


        Glide.with(activity).load(data.getHeadPhoto()).error(R.mipmap.pic_personal_head).into(viewHolder.ivHead);
        viewHolder.tvName.setText(data.getNickname());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // realPosition is captured when the row is bound, so a click reports the position
                // the row had at its last bind.
                if (type == 1 && onDeleUser != null) {
                    onDeleUser.doDelete(realPosition);
                }
            }
        });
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
