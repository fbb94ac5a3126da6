/*
 * Shows BzBean records as rows of the item_bz layout. Each row holds a user name, action,
 * department, remark and a formatted creation time, every field behind a fixed label prefix.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.BzBean;
import com.alvatix.xdyg.utils.DateUtils;

public class BzAdapt extends BaseRecyclerAdapter<BzBean, BzAdapt.Holder> {
    Activity activity;

    public BzAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_bz, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, BzBean data) {
        holder.tv_name.setText("用户名：" + data.getNickName());
        holder.tv_action.setText(data.getAction());
        holder.tv_org.setText("所属部门：" + data.getHospitalOrgName());
        // Only null is replaced with the "无" placeholder; an empty remark leaves the label with
        // nothing after it.
        if (data.getRemark() == null) {
            holder.tv_bz.setText("备注: 无");
        } else {
            holder.tv_bz.setText("备注: " + data.getRemark());
        }
        // The creation time is formatted with DateUtils using the pattern yyyy-MM-dd HH:mm:ss.
        holder.tv_time.setText("操作时间: " + DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_action, tv_bz, tv_time,tv_org;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_action = (TextView) itemView.findViewById(R.id.tv_action);
            tv_bz = (TextView) itemView.findViewById(R.id.tv_bz);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_org=itemView.findViewById(R.id.tv_org);
        }
    }
}
