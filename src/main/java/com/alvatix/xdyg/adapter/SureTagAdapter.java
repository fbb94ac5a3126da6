/*
 * Lists identification tags, each showing its name, new amount and remarks, with a delete icon.
 * Tapping the icon forwards that row's position to the listener registered through
 * setDeleteListener. The adapter removes nothing itself, and with no listener a tap does nothing.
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
import com.alvatix.xdyg.bean.IdentificationBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

public class SureTagAdapter extends BaseRecyclerAdapter<IdentificationBean.Identify, SureTagAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Set only through the two-argument constructor; it stays false otherwise, so the delete icon
     * is not hidden.
     */
    boolean hideDelete;

    public SureTagAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Chains to the single-argument constructor, then records whether delete icons are hidden.
     */
    public SureTagAdapter(Activity activity,boolean hideDelete) {
        this(activity);
        this.hideDelete=hideDelete;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_identify_tag, parent, false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, final int realPosition, final IdentificationBean.Identify data) {
        viewHolder.tvTitle.setText(data.getIdentifyName());
        // The amount is concatenated with an empty string so setText always receives a String,
        // whatever the amount's type.
        viewHolder.tvNumber.setText(""+data.getNewIdentifyingAmount());
        viewHolder.tvName.setText(data.getNewIdentifyingRemarks());

        if (hideDelete){
            viewHolder.ivDelete.setVisibility(View.GONE);
        }

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so a tap before any listener is registered is ignored.
                if (deleteListener != null) {
                    deleteListener.doDelete(realPosition);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNumber;
        TextView tvName;
        ImageView ivDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvNumber=itemView.findViewById(R.id.tv_number);
            tvName=itemView.findViewById(R.id.tv_name);
            ivDelete=itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Receives the position of the tapped row's delete icon; it can be set or replaced at any time
     * before a tap.
     */
    DeleteListenerInterface deleteListener;
    public void setDeleteListener(DeleteListenerInterface deleteListener) {
        this.deleteListener = deleteListener;
    }
}
