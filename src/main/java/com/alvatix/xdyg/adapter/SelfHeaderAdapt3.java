/*
 * Displays CheckBasicModelsAllPeople entries as read-only name and value rows, reusing the
 * item_selfheader2 layout. Unlike the colon-suffixed CheckBasicModels variant, the name is shown
 * as is. Both text colors are set explicitly: tv_6 for the name and tv_8 for the value.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.CheckBasicModelsAllPeople;

public class SelfHeaderAdapt3 extends BaseRecyclerAdapter<CheckBasicModelsAllPeople, SelfHeaderAdapt3.Holder> {
    Activity activity;

    public SelfHeaderAdapt3(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selfheader2, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, CheckBasicModelsAllPeople data) {
        viewHolder.tv_title.setText(data.getBasicName());
        // Colors are reapplied on every bind, so each row looks the same whatever the layout's
        // default text colors are.
        viewHolder.tv_title.setTextColor(activity.getResources().getColor(R.color.tv_6));
        viewHolder.et_title.setText(data.getBasicValue());
        viewHolder.et_title.setTextColor(activity.getResources().getColor(R.color.tv_8));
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
