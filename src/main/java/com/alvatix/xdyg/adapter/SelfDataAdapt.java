/*
 * Binds SelfBean rows into item_self_data, showing each organization's name beside its count.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfBean;

public class SelfDataAdapt extends BaseRecyclerAdapter<SelfBean, SelfDataAdapt.Holder> {
    private LayoutInflater inflater;
    private Activity context;

    public SelfDataAdapt(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_data, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, SelfBean data) {
        // The count is joined with an empty string so that setText receives text. An int argument
        // would be taken as a string resource id instead, so a count of 7 is shown as "7" this
        // way.
        holder.tv_times.setText("" + data.getOrgNum());
        holder.tv_org.setText(data.getOrgName());
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_times;
        TextView tv_org;


        public Holder(View itemView) {
            super(itemView);
            tv_times = itemView.findViewById(R.id.tv_times);
            tv_org = itemView.findViewById(R.id.tv_org);
        }
    }

}
