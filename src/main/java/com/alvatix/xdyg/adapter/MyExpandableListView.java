/*
 * Adapts a list of group titles and, for each group, a list of SelfTastBean children to an
 * ExpandableListView. childs must line up by index with groups, since each child lookup uses the
 * group index. Group views reuse the passed view and turn a shared arrow icon by 180 degrees when
 * the group is expanded.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;

import java.util.List;

public class MyExpandableListView extends BaseExpandableListAdapter {
    List<String> groups;
    List<List<SelfTastBean>> childs;
    Activity activity;

    public MyExpandableListView(List<String> groups, List<List<SelfTastBean>> childs, Activity activity) {
        this.groups = groups;
        this.childs = childs;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {//组的数量
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {//子节点数量
        // Throws if childs has fewer entries than groups, so both lists must keep the same length.
        return childs.get(i).size();
    }

    @Override
    public Object getGroup(int i) {//group的数据
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {//child的数据
        return childs.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {//group的id
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {//child的id
        // Child ids are indexes within the group, so children of different groups share ids, even
        // though hasStableIds reports true.
        return i1;
    }

    @Override
    public boolean hasStableIds() {//id是否稳定
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // A recycled row is reused when given, and a new one is inflated only when there is none.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview, viewGroup, false);
        }

        TextView tvGroup = (TextView) view.findViewById(R.id.tv_group);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_group);

        tvGroup.setText(groups.get(i));
        // b is the expanded flag. The same icon is used in both states, and only its rotation
        // changes.
        if (b) {
            imageView.setImageResource(R.drawable.icon_xiala);
            imageView.setRotation(180f);
        } else {
            imageView.setImageResource(R.drawable.icon_xiala);
            imageView.setRotation(0f);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1,
                             boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_expandablelistview_child, viewGroup, false);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Shows the child's model text followed by a fixed long literal.
        tvContent.setText(childs.get(i).get(i1).getModel() + "我是撒擦你的时刻表v的设备v的编程技术内存卡的承诺我是撒擦你的时刻表v的设备v的编程技术内存卡的承诺我是撒擦你的时刻表v的设备v的编程技术内存卡的承诺我是撒擦你的时刻表v的设备v的编程技术内存卡的承诺我是撒擦你的时刻表v的设备v的编程技术内存卡的承诺");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
