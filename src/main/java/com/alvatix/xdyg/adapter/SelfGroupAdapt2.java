/*
 * Renders each GroupCheckBean as a member row: the name gets a role suffix from the leader and
 * collector flags, and the organization name fills another line. When the constructor's isShow
 * flag is set, a colored label also reflects getStatus. isShow is fixed for the adapter's
 * lifetime, so the label shows on every row or on none.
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

public class SelfGroupAdapt2 extends BaseRecyclerAdapter<GroupCheckBean,SelfGroupAdapt2.Holder> {
    Activity activity;
    boolean isShow;

    public SelfGroupAdapt2(Activity activity,Boolean isShow) {
        super(activity);
        this.activity=activity;
        this.isShow=isShow;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_self_group,parent,false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition, final GroupCheckBean data) {
        // The combined check must come first. Otherwise a member who is both leader and collector
        // would only match the leader-only branch and lose the collector suffix.
        if (data.isCollect()&&data.isLeadUser()){
            viewHolder.tv_title.setText(data.getUserName()+"(组长、汇总人)");
        }else if (data.isLeadUser()){
            viewHolder.tv_title.setText(data.getUserName()+"(组长)");
        }else if (data.isCollect()){
            viewHolder.tv_title.setText(data.getUserName()+"(汇总人)");
        }else{
            viewHolder.tv_title.setText(data.getUserName());
        }
        if (isShow){
            // Status 0 and 1 both read as not submitted, in red, and 2 reads as submitted. Any
            // other value, such as 3 or -1, falls to the view-only label.
            if (data.getStatus()==0||data.getStatus()==1){
                viewHolder.et_title.setText("未提交");
                viewHolder.et_title.setTextColor(activity.getResources().getColor(R.color.red));
            }else if (data.getStatus()==2){
                viewHolder.et_title.setText("已提交");
                viewHolder.et_title.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
            }else{
                viewHolder.et_title.setText("仅查看");
                viewHolder.et_title.setTextColor(activity.getResources().getColor(R.color.tv_8));
            }
        }else{
            viewHolder.et_title.setText("");
        }
        // Concatenating with an empty string turns the value into text, so a null organization
        // name appears as the word null.
        viewHolder.tv_org.setText(data.getOrgName()+"");
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView et_title;
        TextView tv_org;

        public Holder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            et_title=itemView.findViewById(R.id.et_title);
            tv_org=itemView.findViewById(R.id.tv_org);
        }
    }
}
