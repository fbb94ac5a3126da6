/*
 * Binds ForwardBean people into selectable rows and keeps a caller-supplied list of selected user
 * ids in step with each bean's checked flag. The type field switches the status wording and the
 * best-score line between a task view (0) and an exam-result view (1). When see equals 1, the
 * checkbox is hidden. Clicking a row toggles its bean and then adds or removes its user id in that
 * list, so the caller reads the current selection from the same list object it passed in.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ForwardBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ForwardAdapt extends BaseRecyclerAdapter<ForwardBean, ForwardAdapt.Holder> {


    //0正常   1成绩
    int type = 0;
    Activity activity;
    List<String> list;
    int see;

    /**
     * The list is stored by reference, not copied, so ids added or removed on clicks appear in the
     * caller's list. A see value of 1 hides the checkbox image on every row.
     */
    public ForwardAdapt(Activity activity, List list, int see) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.see = see;
    }

    public int getType() {
        return type;
    }

    /**
     * A new type only affects rows bound afterwards. Rows already on screen keep their old wording
     * until they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_hospital_user5, viewGroup, false);

        return new Holder(view);
    }

    @Override
    public void onBind(Holder holder, int position, final ForwardBean data) {
        // The head image is always the default drawable. It is set on every bind so a recycled
        // holder does not keep an earlier image.
        Glide.with(activity).load(R.mipmap.pic_personal_head).error(R.mipmap.pic_personal_head)
                .into(holder.iv2);

        holder.tv1.setText(data.getUserName());
        // A null organisation shows "无", but an empty one shows only the bare label.
        if (data.getOrgName() != null) {
            holder.tv_org2.setText("科室：" + data.getOrgName());
        } else {
            holder.tv_org2.setText("科室：无");
        }
        //角色
        if (data.getPositionNames() != null && !data.getPositionNames().equals("null")) {
            holder.tv_org.setText(data.getPositionNames());
        } else {
            holder.tv_org.setText("");
        }
        holder.tv_phone.setText("手机号:" + data.getPhone());
        if (see == 1) {
            holder.iv1.setVisibility(View.GONE);
        } else {
            holder.iv1.setVisibility(View.VISIBLE);
        }

        // The unchecked icon is set first and replaced only when the bean is checked, so a
        // recycled row always shows this bean's state.
        holder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
        if (data.isChecked()) {
            holder.iv1.setImageResource(R.mipmap.icon_xz_xz);
        }
        if (data.getNumber() != null) {
            holder.tv_number.setText("工号：" + data.getNumber());
        } else {
            holder.tv_number.setText("工号：");
        }
        // In result mode, status 0, 1 and 2 read not started, passed and failed, and any other
        // value reads not examined. For example, status 3 shows 未考试.
        if (type == 1) {
            if (data.getStatus() == 0) {
                holder.tv_status.setText("状态：未开始");
            } else if (data.getStatus() == 1) {
                holder.tv_status.setText("状态：已通过");
            } else if (data.getStatus() == 2) {
                holder.tv_status.setText("状态：未通过");
            } else {
                holder.tv_status.setText("状态：未考试");
            }
            holder.tv_maxpoint.setVisibility(View.VISIBLE);
            if (data.getMaxPoint() != null) {
                holder.tv_maxpoint.setText("个人最高分：" + data.getMaxPoint());
            } else {
                holder.tv_maxpoint.setText("个人最高分：暂无");
            }
        } else {
            // INVISIBLE rather than GONE keeps the best-score line's space in the layout.
            holder.tv_maxpoint.setVisibility(View.INVISIBLE);
            // Task mode maps 0, 1 and 2 to not started, done and delayed. Any other value shows
            // only the label.
            if (data.getStatus() == 0) {
                holder.tv_status.setText("状态：未开始");
            } else if (data.getStatus() == 1) {
                holder.tv_status.setText("状态：已完成");
            } else if (data.getStatus() == 2) {
                holder.tv_status.setText("状态：延期");
            } else {
                holder.tv_status.setText("状态：");
            }
        }

        // The remark line appears only for a non-null, non-empty remark.
        if (data.getRemark() != null && !data.getRemark().equals("")) {
            holder.tv_beizhu.setVisibility(View.VISIBLE);
            holder.tv_beizhu.setText("转发备注：" + data.getRemark());
        } else {
            holder.tv_beizhu.setVisibility(View.GONE);
        }

        // The listener is registered again on every bind. It ignores the bound data and reads the
        // bean at the clicked position from getAllData, so it acts on whatever sits at that index
        // when clicked.
        setOnItemClickListener(new OnItemClickListener() {@Override
        public void onItemClick(int position, Object d) {
            // checked is the new checked state, read before the toggle below is applied.
            boolean checked = !getAllData().get
                    (position).isChecked();
            getAllData().get(position).setChecked(!getAllData().get
                    (position).isChecked());
            //原本是true
            if (!checked) {
                //取消选中时从list中删除这条数据
                for (int k = 0; k < list.size(); k++) {
                    // Only the first matching id is removed before the loop stops, so if the id
                    // appears twice, one copy stays.
                    if (list.get(k).equals(getAllData().get(position).getUserId())) {
                        list.remove(k);
                        break;
                    }
                }
            } else {
                // Appends the id without checking whether the list already holds it.
                list.add(getAllData().get(position).getUserId());
            }
            // Rebinding the row redraws the checkbox icon from the new checked flag.
            notifyItemChanged(position);
        }
        });


    }


    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView iv1;
        CircleImageView iv2;
        TextView tv1;
        LinearLayout lay1;
        TextView tv_org, tv_phone, tv_number;
        TextView tv_status, tv_maxpoint;
        TextView tv_org2, tv_beizhu;

        public Holder(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_org2 = itemView.findViewById(R.id.tv_org2);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_maxpoint = itemView.findViewById(R.id.tv_maxpoint);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_org = itemView.findViewById(R.id.tv_org);
            lay1 = itemView.findViewById(R.id.lay1);
        }

    }
}
