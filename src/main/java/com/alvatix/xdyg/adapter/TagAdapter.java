/*
 * Shows text tags whose selected state lives in each bean's check flag. Binding paints the tag
 * from that flag. In mode 1 a tap flips the flag and repaints at once, so the choice survives
 * scrolling and can be read back from the data list. In any other mode no click listener is set
 * here and tags only show their state.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.Tag2Bean;

public class TagAdapter extends BaseRecyclerAdapter<Tag2Bean, TagAdapter.Holder> {
    Activity activity;
    /**
     * Mode 1, the default, makes tags tappable; the second constructor can set another value.
     */
    int type=1;
    public TagAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    public TagAdapter(Activity activity, int type) {
        super(activity);
        this.activity=activity;
        this.type=type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition, final Tag2Bean data) {
        viewHolder.tv_tag.setText(data.getKey());
        // 1、初始化的时候有些选中状态的，重置选择状态
        if (data.getCheck()){
            // Checked tags use tvbg text on a bg_nomal background; unchecked ones move tvbg to the
            // background and use black text.
            viewHolder.tv_tag.setTextColor(activity.getResources().getColor(R.color.tvbg));
            viewHolder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.bg_nomal));
        }else{
            viewHolder.tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
            viewHolder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.tvbg));
        }
        // 2、动态改变item的选中效果
        if (type==1) {
            viewHolder.tv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the bean itself, not the holder, so a later bind of
                    // this row paints the same state.
                    data.setCheck(!data.getCheck());
                    if (data.getCheck()) {
                        viewHolder.tv_tag.setTextColor(activity.getResources().getColor(R.color.tvbg));
                        viewHolder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.bg_nomal));
                    } else {
                        viewHolder.tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
                        viewHolder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.tvbg));
                    }
                }
            });
        }
    }

    /**
     * Holds the single tag text view that shows the key and carries the selection colors.
     */
    class Holder extends RecyclerView.ViewHolder{
        TextView tv_tag;
        public Holder(View itemView) {
            super(itemView);
            tv_tag=itemView.findViewById(R.id.tv_tag);

        }
    }
}
