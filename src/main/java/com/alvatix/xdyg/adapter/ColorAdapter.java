/*
 * Builds a colour legend: each row paints a swatch from an RGB triple and labels it with the name
 * of the ChartsBean at the same position. Colours and names come from separate lists, so they must
 * line up by index. The name list must be at least as long as the colour data, or list.get throws.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ChartsBean;

import java.util.List;

/**
 * 掌上会议参会人员情况表 颜色展示图
 * */
public class ColorAdapter extends BaseRecyclerAdapter<Integer[], ColorAdapter.Holder> {

    Activity activity;
    List<ChartsBean> list;

    public ColorAdapter(Activity activity,List<ChartsBean> list) {
        super(activity);
        this.activity = activity;
        this.list=list;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.layout_itemcolor, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, Integer[] data) {
        // data must hold at least three components, read as red, green and blue, so {255,0,0}
        // paints pure red.
        holder.tv_color.setBackgroundColor(Color.rgb(data[0],data[1],data[2]));
        holder.tv_name.setText(list.get(position).getName());
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_color,tv_name;
        public Holder(View itemView) {
            super(itemView);
            tv_color=(TextView)itemView.findViewById(R.id.tv_color);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        }
    }
}
