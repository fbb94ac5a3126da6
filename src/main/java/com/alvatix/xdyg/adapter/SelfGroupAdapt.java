/*
 * Lists GroupCheckBean members in item_self_group. Each row shows the member's organization, a
 * role suffix on the user name, and a label saying whether the member may fill in or only view.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.GroupCheckBean;

public class SelfGroupAdapt extends BaseRecyclerAdapter<GroupCheckBean, SelfGroupAdapt.Holder> {
    Activity activity;

    public SelfGroupAdapt(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_self_group, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, GroupCheckBean data) {
        // The combined case is tested first. Otherwise a member who is both lead and collector
        // would match the lead-only branch and lose the collector suffix.
        if (data.isCollect() && data.islead()){
            holder.tv_title.setText(data.getUserName() + "(组长、汇总人)");
        } else if (data.islead()){
            holder.tv_title.setText(data.getUserName() + "(组长)");
        } else if (data.isCollect()) {
            holder.tv_title.setText(data.getUserName() + "(汇总人)");
        } else {
            holder.tv_title.setText(data.getUserName());
        }



        // Each branch sets both the text and the color, so a recycled holder does not keep the
        // other state's color. Editable members show 允许填写 in bg_nomal, and all others show 仅查看 in
        // tv_8.
        if (data.isEdit()) {
            holder.et_title.setText("允许填写");
            holder.et_title.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
        } else {
            holder.et_title.setText("仅查看");
            holder.et_title.setTextColor(activity.getResources().getColor(R.color.tv_8));
        }

        // The organization name is set last and does not depend on the role or edit flags.
        holder.tv_org.setText(data.getOrgName());
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView et_title;
        TextView tv_org;

        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            et_title = itemView.findViewById(R.id.et_title);
            tv_org = itemView.findViewById(R.id.tv_org);
        }
    }
}
