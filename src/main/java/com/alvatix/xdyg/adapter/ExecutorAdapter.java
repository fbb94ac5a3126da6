/*
 * Shows chosen executors as rows with an avatar and a name, and removes an executor from the list
 * when its row's ll_1 area is tapped. It overrides the base's view-holder creation, so the footer
 * type wraps the base's footer view, as well as the onCreateHolder hook; onBind loads the avatar
 * with Glide and wires the removal click.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExecutorBean;

public class ExecutorAdapter extends BaseRecyclerAdapter<ExecutorBean, ExecutorAdapter.Holder> {
    private Activity context;
    private LayoutInflater inflater;

    public ExecutorAdapter(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For the footer type the holder wraps getFooterView() from the base instead of an
        // item_auditor row; every other type inflates item_auditor with the parent's context.
        Holder holder = null;
        switch (viewType) {
            // footer view type
            case TYPE_FOOTER:
                holder = new Holder(getFooterView());
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auditor, parent, false);
                holder = new Holder(view);
                break;
        }
        return holder;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auditor, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, ExecutorBean data) {
        Glide.with(context).load(data.getHead()).into(viewHolder.iv_head);
        viewHolder.tv_name.setText(data.getName());
        viewHolder.ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realPosition is the index captured when this row was bound; List.remove(Object)
                // drops the first element equal to the item at that index, and
                // notifyDataSetChanged then rebinds every row so later rows get fresh positions.
                getAllData().remove(getAllData().get(realPosition));
                notifyDataSetChanged();
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        LinearLayout ll_1;

        public Holder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
        }
    }

}
