/*
 * Binds CheckBasicModels into item_selffinishtite as name and value pairs, with a colon appended
 * to the name. For example, name "Org" with value "A" shows as "Org:" beside "A".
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

public class SelfFinishTileAdapt extends BaseRecyclerAdapter<CheckBasicModels, SelfFinishTileAdapt.Holder> {
    Activity activity;

    public SelfFinishTileAdapt(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selffinishtite, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, CheckBasicModels data) {
        holder.tv_title.setText(data.getBasicName() + ":");
        // The value is passed straight to setText, which requires it to be text rather than an
        // int.
        holder.tv_value.setText(data.getBasicValue());
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_value;

        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_value = itemView.findViewById(R.id.tv_value);

        }
    }
}
