/*
 * Shows a two-level expandable checklist. Each SelfOneBean is one module header, and the child
 * items for the header at position i are list.get(i), so that list has to stay aligned with the
 * adapter's data. An expanded header shows a nested list driven by CheckTwoAdapt. Tapping ll_image
 * flips the bean's open flag and rebinds every row, so the expanded state lives in the beans and
 * not in the views.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.views.MyRecycleView;

import java.util.List;

/**
 * 一级适配器
 */

public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
    Activity activity;
    /**
     * Indexed by adapter position. If it is shorter than the adapter's data, list.get(position)
     * throws IndexOutOfBoundsException.
     */
    List<List<SelfTastBean>> list;

    public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
        super(activity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, parent, false));
    }

    @Override
    public void onBind(final Holder holder, final int position, final SelfOneBean data) {
        // The total comes from list.size(), not from the adapter's own data count. For example,
        // position 0 with five child lists gives "1/5模块:" followed by the module name.
        holder.tv_group.setText((position + 1) + "/" + list.size() + "模块:" + data.getModel());
        // The count is wrapped in a coloured font tag, and Html.fromHtml turns that markup into
        // styled text.
        String html = "<font color ='#28C3C8'>" + list.get(position).size() + "</font>";
        holder.tv_item_number.setText(Html.fromHtml("共" + html + "个查检项"));
        // Expanding builds a new CheckTwoAdapt on each bind and fills it with this position's
        // children. Collapsing only hides the nested list and leaves its adapter in place.
        if (data.getOpen()) {
            holder.myRecycleView.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            final CheckTwoAdapt adapt = new CheckTwoAdapt(activity);
            holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
            holder.myRecycleView.setAdapter(adapt);
            adapt.setDatas(list.get(position));
            holder.iv_group.setImageResource(R.mipmap.more1);
        } else {
            holder.myRecycleView.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.iv_group.setImageResource(R.mipmap.more);
        }

        holder.ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling, notifyDataSetChanged rebinds every row, not just this one, and
                // the branch above rebuilds any expanded nested lists.
                if (data.getOpen() == false) {
                    data.setOpen(true);
                } else {
                    data.setOpen(false);
                }
                notifyDataSetChanged();
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_group, tv_item_number;
        LinearLayout ll_image;
        ImageView iv_group;
        MyRecycleView myRecycleView;
        View view_line;

        public Holder(View itemView) {
            super(itemView);
            tv_item_number = itemView.findViewById(R.id.tv_item_number);
            view_line = itemView.findViewById(R.id.view_line);
            tv_group = (TextView) itemView.findViewById(R.id.tv_group);
            ll_image = itemView.findViewById(R.id.ll_image);
            iv_group = itemView.findViewById(R.id.iv_group);
            myRecycleView = itemView.findViewById(R.id.myRecycleView);
        }
    }
}
