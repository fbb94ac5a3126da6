/*
 * Renders a list of departments as selectable rows, each showing a choice icon, the department
 * name and a chosen-over-total count. The base adapter holds the list; onCreateHolder inflates
 * item_department rows, Holder caches the three views once per row, and onBind copies one
 * DepartmentBean's checked flag, name and counts into them.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DepartmentBean;

public class DepartmentAdapter extends BaseRecyclerAdapter<DepartmentBean, DepartmentAdapter.Holder> {
    private Activity context;
    private LayoutInflater inflater;
    public DepartmentAdapter(Activity context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, DepartmentBean data) {
        // One checked flag drives the selected state of both the icon and the count text, so the
        // two always switch together.
        viewHolder.iv_choice.setSelected(data.isChecked());
        viewHolder.tv_num.setSelected(data.isChecked());
        // Unchecked departments have their count written back to zero in the bean itself, so an
        // unchecked row with total 12 reads "(0/12)" and the cleared count stays in the shared
        // data.
        if(!data.isChecked()){
            data.setNum(0);
        }
        viewHolder.tv_num.setText("("+data.getNum()+"/"+data.getTotalNum()+")");
        viewHolder.tv_department.setText(data.getName());
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_choice;
        TextView tv_num;
        TextView tv_department;
        public Holder(View itemView) {
            super(itemView);
            iv_choice = (ImageView) itemView.findViewById(R.id.iv_choice);
            tv_num= (TextView) itemView.findViewById(R.id.tv_num);
            tv_department= (TextView) itemView.findViewById(R.id.tv_department);
        }
    }
}
