/*
 * Lists RemarksBean entries, each shown as a user name and a message in a row inflated from
 * item_self_remark.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.RemarksBean;

public class SelfRemarksAdapt extends BaseRecyclerAdapter<RemarksBean, SelfRemarksAdapt.Holder> {

    Activity activity;

    public SelfRemarksAdapt(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_self_remark, parent, false));

    }

    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final RemarksBean data) {
        viewHolder.tv_name.setText(data.getUserName());
        // A null message is shown as empty text. The user name is set exactly as returned.
        if(data.getMessage() == null){
            viewHolder.tv_remark.setText("");
        }else{
            viewHolder.tv_remark.setText(data.getMessage());
        }

    }

    /**
     * Looks up the two text views once per inflated row, so onBind only has to set their text.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name,tv_remark;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }

    }
}
