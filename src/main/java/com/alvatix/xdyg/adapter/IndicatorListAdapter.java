/*
 * Shows a list of IndicatorListBean items, one text row each, by inflating a single row layout per
 * holder and writing the item's content into it on every bind.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.IndicatorListBean;

public class IndicatorListAdapter extends BaseRecyclerAdapter<IndicatorListBean, IndicatorListAdapter.Holder> {
    Activity activity;
    public IndicatorListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_indicatorline, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, IndicatorListBean data) {
        // Only the text is set, so a reused row simply shows the content of the item now bound to
        // it.
        viewHolder.tv_content.setText(data.getContent());
    }

    /**
     * Looks up the single text view once, when the row is inflated.
     */
    class Holder extends RecyclerView.ViewHolder {
       TextView tv_content;

        public Holder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }
}
