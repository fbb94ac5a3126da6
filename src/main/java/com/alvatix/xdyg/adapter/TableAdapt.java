/*
 * Lists TableBean names in item_table rows and marks the chosen bean by text colour. onBind reads
 * each bean's name and its isChoose flag every time a row is bound.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TableBean;

public class TableAdapt extends BaseRecyclerAdapter<TableBean, TableAdapt.Holder> {
    Activity activity;

    public TableAdapt(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_table, parent, false));
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, TableBean item) {
        holder.tv_name.setText(item.getName());

        // Both colours are set on each bind because RecyclerView reuses holders; otherwise a row
        // last coloured bg_blue would keep that colour when it shows an unchosen bean.
        if (item.isChoose()) {
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.bg_blue));
        } else {
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.black));
        }

    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_action;
        TextView tv_bz;
        TextView tv_time;
        TextView tv_org;

        /**
         * Looks up the row views by id once per holder.
         */
        public Holder(View item) {
            super(item);
            tv_name = (TextView) item.findViewById(R.id.tv_name);
            tv_action = (TextView) item.findViewById(R.id.tv_action);
            tv_bz = (TextView) item.findViewById(R.id.tv_bz);
            tv_time = (TextView) item.findViewById(R.id.tv_time);
            tv_org = (TextView) item.findViewById(R.id.tv_org);
        }
    }
}
