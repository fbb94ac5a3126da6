/*
 * Inflates itme_indictor1 rows for Tag2Bean items; onBind writes nothing, so each row shows only
 * what the layout itself defines.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.Tag2Bean;

public class ChooseIndictorAdapter extends BaseRecyclerAdapter<Tag2Bean, ChooseIndictorAdapter.Holder> {

    Activity activity;
    public ChooseIndictorAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.itme_indictor1,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, Tag2Bean data) {

    }

    /**
     * tv_content is looked up at inflation but never written by this adapter.
     */
    class Holder extends RecyclerView.ViewHolder{
        TextView tv_content;
        public Holder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
