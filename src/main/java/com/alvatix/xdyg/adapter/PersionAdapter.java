/*
 * Shows two-column rows, one per map, with the "key" entry on the left and the "value" entry on
 * the right.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;

import java.util.Map;

public class PersionAdapter extends BaseRecyclerAdapter<Map<String, String>, PersionAdapter.KaoShiView> {
    Activity activity;

    public PersionAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the RecyclerView.
        return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_persion, null, false));
    }

    @Override
    public void onBind(KaoShiView holder, int realPosition, Map<String, String> data) {
        holder.tv1.setText(data.get("key"));
        // A value equal to the text "null" shows as blank; a map with no "value" entry makes
        // equals throw a NullPointerException.
        if (!data.get("value").equals("null")) {
            holder.tv2.setText(data.get("value"));
        } else {
            holder.tv2.setText("");
        }

    }

    class KaoShiView extends RecyclerView.ViewHolder {
        TextView tv1, tv2;

        public KaoShiView(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv_1);
            tv2 = (TextView) view.findViewById(R.id.tv_2);

        }
    }
}
