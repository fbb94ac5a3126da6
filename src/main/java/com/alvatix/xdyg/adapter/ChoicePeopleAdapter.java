/*
 * Renders PeopleBean rows with the person's name, a head image loaded through Glide, and a choice
 * mark whose selected state mirrors isChecked. No click handling is attached in this adapter, so
 * taps do not change isChecked here.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.PeopleBean;

public class ChoicePeopleAdapter extends BaseRecyclerAdapter<PeopleBean, ChoicePeopleAdapter.Holder> {

    private Activity context;
    /**
     * Created in the constructor; onCreateHolder inflates through LayoutInflater.from(context)
     * rather than this field.
     */
    private LayoutInflater inflater;

    public ChoicePeopleAdapter(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_people, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, PeopleBean data) {

        // Set on every bind, so a recycled row does not keep the previous person's mark.
        viewHolder.iv_choice.setSelected(data.isChecked());
        // Appending "" turns a null name into the text "null".
        viewHolder.tv_name.setText(data.getName() + "");

        Glide.with(context).load(data.getHead()).into(viewHolder.iv_head);
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_head;
        ImageView iv_choice;

        public Holder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_choice = itemView.findViewById(R.id.iv_choice);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


}
