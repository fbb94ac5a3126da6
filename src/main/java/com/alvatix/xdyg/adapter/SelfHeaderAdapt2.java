/*
 * Shows CheckBasicModels as read-only label and value rows from the item_selfheader2 layout. A
 * colon is appended to each name, and the stored value is copied into the second text view. No
 * listeners are attached, so nothing shown here flows back into the models.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.CheckBasicModels;

public class SelfHeaderAdapt2 extends BaseRecyclerAdapter<CheckBasicModels, SelfHeaderAdapt2.Holder> {
    Activity activity;

    public SelfHeaderAdapt2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader2, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition, CheckBasicModels data) {
        viewHolder.tv_title.setText(data.getBasicName()+":");
        // The value is shown exactly as stored. Unlike the editable header adapter, no hint is set
        // when it is empty.
        viewHolder.et_title.setText(data.getBasicValue());
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView et_title;


        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_title = itemView.findViewById(R.id.et_title);
        }
    }
}
