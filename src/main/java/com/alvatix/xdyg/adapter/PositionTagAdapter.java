/*
 * Shows a list of selectable tags in item_position_tag, each row holding a tag name and a check
 * image chosen by the bean's xz flag. Tapping a row flips that flag on the bean itself and swaps
 * the image at once. The selection state therefore lives in the PositionTagBean objects, and the
 * chosen set can be read from them.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.PositionTagBean;

public class PositionTagAdapter extends BaseRecyclerAdapter<PositionTagBean, PositionTagAdapter.Holder> {
    Activity activity;

    public PositionTagAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_position_tag, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int position, PositionTagBean data) {
        viewHolder.tv_tag.setText(data.getTagName());
        // The image is reset from the flag on every bind, since a recycled holder would otherwise
        // still show the previous row's state.
        if (data.getXz()) {
            viewHolder.tv_choose.setBackgroundResource(R.mipmap.icon_xz_xz);
        } else {
            viewHolder.tv_choose.setBackgroundResource(R.mipmap.icon_xz_wxz);
        }
        // Each bind replaces the row's listener with one that captures this bind's data and
        // holder, so a tap toggles the bean the row currently shows.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is swapped directly instead of notifying the adapter, so only this
                // row's view changes. For example, tapping a selected tag sets icon_xz_wxz and
                // sets xz to false.
                if (data.getXz()) {
                    viewHolder.tv_choose.setBackgroundResource(R.mipmap.icon_xz_wxz);
                    data.setXz(false);
                } else {
                    viewHolder.tv_choose.setBackgroundResource(R.mipmap.icon_xz_xz);
                    data.setXz(true);
                }
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_tag;
        TextView tv_choose;
        LinearLayout ll_item;

        public Holder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_choose = itemView.findViewById(R.id.tv_choose);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
