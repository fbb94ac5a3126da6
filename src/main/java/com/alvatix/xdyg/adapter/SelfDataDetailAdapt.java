/*
 * Lists SelfDeatilBean items in item_self_data_detail, each with its title and a type label. Type
 * "7" or "8" gets 非结构, and any other type gets 结构. Both labels use the bg_status_blue background.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfDeatilBean;

public class SelfDataDetailAdapt extends BaseRecyclerAdapter<SelfDeatilBean, SelfDataDetailAdapt.Holder> {
    private LayoutInflater inflater;
    private Activity context;

    public SelfDataDetailAdapt(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_data_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, SelfDeatilBean data) {
        // getType must not be null, since equals is called on it directly. With |, both
        // comparisons run every time, so type "8" is checked against "7" and then matches "8".
        if (data.getType().equals("7") | data.getType().equals("8")) {
            holder.tv_type.setText("非结构");
            holder.tv_type.setBackgroundResource(R.drawable.bg_status_blue);
        } else {
            holder.tv_type.setText("结构");
            holder.tv_type.setBackgroundResource(R.drawable.bg_status_blue);
        }
        // The title is shown as-is.
        holder.tv_name.setText(data.getTitle());
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_type;
        TextView tv_name;


        public Holder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

}
