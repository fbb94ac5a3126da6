/*
 * Shows CheckBzBean operation records in the same item_bz layout that BzAdapt uses, but the
 * operator name can be masked. The type, checkUserId and sendUserId values are fixed when the
 * adapter is created and compared with the current user on every bind. The remark line is hidden
 * when there is no remark.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.CheckBzBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.Tools;

public class CheckBzAdapt extends BaseRecyclerAdapter<CheckBzBean, CheckBzAdapt.Holder> {
    Activity activity;
    /**
     * Ids compared with Tools.getUserid(activity) to decide whether a masked operator name may be
     * revealed.
     */
    String checkUserId, sendUserId;
    /**
     * Masking applies only when type is 8 or 10; every other type shows all names.
     */
    int type;

    public CheckBzAdapt(Activity activity, int type, String checkUserId, String sendUserId) {
        super(activity);
        this.activity = activity;
        this.checkUserId = checkUserId;
        this.sendUserId = sendUserId;
        this.type = type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_bz, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, CheckBzBean data) {
        // For example, with type 8, userType 1, a current user who matches neither id and a task
        // power of "1", the row shows "操作人：***". With userType other than 1, or any other type,
        // the real name is shown.
        if (type == 8 || type == 10) {
            if (data.getUserType() == 1) {
                // the operator's name is only shown to the checker, the sender or users with task power "2"
                if (Tools.getUserid(activity).equals(checkUserId) ||
                        Tools.getUserid(activity).equals(sendUserId) ||
                        Tools.getHasTaskPower(activity).equals("2")) {
                    holder.tv_name.setText("操作人：" + data.getUserName());
                } else {
                    holder.tv_name.setText("操作人：***");
                }
            } else {
                holder.tv_name.setText("操作人：" + data.getUserName());
            }
        } else {
            holder.tv_name.setText("操作人：" + data.getUserName());
        }
        holder.tv_action.setText(data.getAction());
        holder.tv_org.setText("所属部门：" + data.getOrgName());
        // Both null and "" hide the remark line. VISIBLE is set explicitly in the other branch
        // because a recycled holder may still be GONE from an earlier row.
        if (data.getRemark() != null && !data.getRemark().equals("")) {
            holder.tv_bz.setVisibility(View.VISIBLE);
            holder.tv_bz.setText("备注: " + data.getRemark());
        } else {
            holder.tv_bz.setVisibility(View.GONE);
        }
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
