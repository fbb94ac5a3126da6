/*
 * Shows the chosen AuditorBean entries as a row of head images, and tapping a head removes that
 * entry from the adapter's data and redraws the list. onCreateViewHolder is overridden so that the
 * TYPE_FOOTER view type wraps the base class's footer view, while every other type inflates
 * item_head.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.AuditorBean;

public class ChoicePeople_HeadAdapter extends BaseRecyclerAdapter<AuditorBean, ChoicePeople_HeadAdapter.Holder> {

    private Activity context;
    private LayoutInflater inflater;

    public ChoicePeople_HeadAdapter(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChoicePeople_HeadAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new Holder(getFooterView());
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
                holder = new Holder(view);
                break;
        }
        return holder;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_head, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, AuditorBean data) {

        // Every head shows the same default image; the bound AuditorBean is not used.
        Glide.with(context).load(R.mipmap.pic_personal_head).into(viewHolder.iv_head);

        viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the element at the bound position and removes it by object, so with
                // equal duplicates the first equal entry goes. notifyDataSetChanged then rebinds
                // every row, refreshing the positions the click handlers capture.
                getAllData().remove(getAllData().get(realPosition));
                notifyDataSetChanged();

            }
        });

    }

    /**
     * Holds the head image found once at inflation.
     */
    class Holder extends RecyclerView.ViewHolder {

        ImageView iv_head;

        public Holder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }

}
