/*
 * Renders TaskGroupBean2 rows for a RecyclerView on three screens, chosen by the type passed to
 * the constructor: type 0 hides the department, duty-group and level blocks, and any other value
 * shows them. For each row, onBind picks one of two ways to show the current and target result.
 * Review methods 4, 6 and 8 show them as text on coloured backgrounds, and every other method maps
 * letter grades A to E to icons. Each row also keeps an expand/collapse flag on the bean itself
 * and has a button that opens ReviewDataActivity for the group's id.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.ReviewDataActivity;
import com.alvatix.xdyg.bean.TaskGroupBean2;

//审核数据  执行列表  汇总页面的数据列表
public class EntryAdapt extends BaseRecyclerAdapter<TaskGroupBean2, EntryAdapt.EntryView> {
    /**
     * Host activity, used to inflate rows, load drawables and start ReviewDataActivity.
     */
    Activity activity;
    //0 审核数据页面  1执行任务页面  2任务汇总页面
    int type;


    /**
     * type is read on every bind, and in this class only the constructor sets it.
     */
    public EntryAdapt(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public EntryView onCreateHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies item_entry's layout params
        // but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_entry, viewGroup, false);

        return new EntryView(view);
    }

    @Override
    public void onBind(EntryView entryView, final int position, final TaskGroupBean2 data) {
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        entryView.tv_title.setText(data.getTitle() + "");
        // Both branches set all four views explicitly, because a recycled holder keeps whatever
        // visibility the previous row left on it.
        if (type == 0) {
            entryView.ll_dutyTerm.setVisibility(View.GONE);
            entryView.tv_joinDep.setVisibility(View.GONE);
            entryView.tv_leadDep.setVisibility(View.GONE);
            entryView.ll_level.setVisibility(View.GONE);
        } else {
            entryView.ll_dutyTerm.setVisibility(View.VISIBLE);
            entryView.tv_joinDep.setVisibility(View.VISIBLE);
            entryView.tv_leadDep.setVisibility(View.VISIBLE);
            entryView.ll_level.setVisibility(View.VISIBLE);
        }

        // Only an explicit false shows tv_dir. Null and true both hide it, and the null check
        // keeps a null Boolean from being unboxed.
        if (data.getHaveDir() != null && data.getHaveDir() == false) {
            entryView.tv_dir.setVisibility(View.VISIBLE);
        } else {
            entryView.tv_dir.setVisibility(View.GONE);
        }
        //数字类型  及格分  以及变异系数类型
        //审核总分动态
        if (data.getReviewMethod() == 4 || data.getReviewMethod() == 6 || data.getReviewMethod() == 8) {
            //1.变异系数只有8
            //2.判断是否不适用 appy  N/A(Not Applicable，不适用)
            if (data.getReviewMethod() == 8) {
                // Only method 8 can be not applicable. In that case the expected-value block is
                // hidden, the N/A label is shown and the current value is cleared, so a recycled
                // row shows no old score.
                if (data.isNotApplicable()) {
                    entryView.ll_expect.setVisibility(View.GONE);
                    entryView.tv_noappy.setVisibility(View.VISIBLE);
                    entryView.tv_current.setText("");
                } else {

                    // When applicable, the expected value and the current finish level are both
                    // shown and the N/A label is hidden.
                    entryView.tv_expect.setText(data.getExpectedValue() + "");
                    entryView.ll_expect.setVisibility(View.VISIBLE);
                    entryView.tv_noappy.setVisibility(View.GONE);
                    entryView.tv_current.setText(data.getFinishLevel());
                }

            } else {
                // Methods 4 and 6 have no expected value, so that block and the N/A label are
                // hidden and only the finish level is shown.
                entryView.ll_expect.setVisibility(View.GONE);
                entryView.tv_noappy.setVisibility(View.GONE);
                entryView.tv_current.setText(data.getFinishLevel());
            }
            // All three score methods share this label, the target text and the yellow/blue
            // backgrounds. They are set after the inner branch, so they apply in both the N/A and
            // the normal state.
            entryView.tv_font.setText("督评/总分: ");
            entryView.tv_target.setText(data.getTargetLevel());
            entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.bj_yellow));
            entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.bj_blue));
        } else {
            // Grade-based methods carry their meaning in the background icon, so both texts are
            // cleared and the expected and N/A views are hidden.
            entryView.ll_expect.setVisibility(View.GONE);
            entryView.tv_noappy.setVisibility(View.GONE);

            entryView.tv_font.setText("督评/目标: ");

            entryView.tv_target.setText("");
            entryView.tv_current.setText("");
            // Null is checked first, so equals is never called on null. Any value outside A to E,
            // such as an empty string or a lower-case "a", falls through to icon_w. For example, a
            // finish level of "E" gives icon_e1 and "B" gives icon_b.
            if (data.getFinishLevel() == null) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_w));
            } else if (data.getFinishLevel().equals("A")) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_a));
            } else if (data.getFinishLevel().equals("B")) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_b));
            } else if (data.getFinishLevel().equals("C")) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_c));
            } else if (data.getFinishLevel().equals("D")) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_d));
            } else if (data.getFinishLevel().equals("E")) {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_e1));
            } else {
                entryView.tv_current.setBackground(activity.getResources().getDrawable(R.mipmap.icon_w));
            }

            // The target level uses the same mapping as the finish level, including icon_w for
            // null or unknown values.
            if (data.getTargetLevel() == null) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_w));
            } else if (data.getTargetLevel().equals("A")) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_a));
            } else if (data.getTargetLevel().equals("B")) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_b));
            } else if (data.getTargetLevel().equals("C")) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_c));
            } else if (data.getTargetLevel().equals("D")) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_d));
            } else if (data.getTargetLevel().equals("E")) {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_e1));
            } else {
                entryView.tv_target.setBackground(activity.getResources().getDrawable(R.mipmap.icon_w));
            }
        }

        //获取责任组名
        if (data.getDutyTerm() != null && !data.getDutyTerm().equals("")) {
            entryView.tv_dutyTerm.setText(data.getDutyTerm());
        } else {
            // A null or empty duty group both display "无". The leader, lead-department and
            // joined-department fields below follow the same rule, and the department ones keep
            // their label prefix.
            entryView.tv_dutyTerm.setText("无");
        }
        // 获取组长名字
        if (data.getLeaderName() != null && !data.getLeaderName().equals("")) {
            entryView.tv_leaderName.setText(data.getLeaderName());
        } else {
            entryView.tv_leaderName.setText("无");
        }
        // 牵头部门名字
        if (data.getLeadDep() != null && !data.getLeadDep().equals("")) {
            entryView.tv_leadDep.setText("牵头部门：" + data.getLeadDep());
        } else {
            entryView.tv_leadDep.setText("牵头部门：无");
        }
        // 参与部门名字
        if (data.getJoinDep() != null && !data.getJoinDep().equals("")) {
            entryView.tv_joinDep.setText("参与部门：" + data.getJoinDep());
        } else {
            entryView.tv_joinDep.setText("参与部门：无");
        }


        // The collapsed flag lives on the bean, not on the holder, so a row keeps its open or
        // closed state when it scrolls away and is later bound to another holder.
        if (data.isHide()) {
            entryView.ll_hide.setVisibility(View.GONE);
            entryView.tv_open.setText("展开");
            entryView.iv_xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xia));
        } else {
            entryView.ll_hide.setVisibility(View.VISIBLE);
            entryView.tv_open.setText("收起");
            entryView.iv_xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_shang));
        }
        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so each click acts on the bean now shown.
        entryView.ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean's flag and requests a rebind of this row. The rebind runs the
                // branch above to show or hide ll_hide and swap the arrow and label. position is
                // the value captured at bind time.
                data.setHide(!data.isHide());
                notifyItemChanged(position);
            }
        });
        entryView.tv_botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // getId must return a string that parses as an int, otherwise parseInt throws
                // NumberFormatException before the activity is started.
                intent.putExtra("taskGroupId", Integer.parseInt(data.getId()));
                intent.setClass(activity, ReviewDataActivity.class);
                activity.startActivity(intent);
            }
        });


    }

    /**
     * Looks up each child view once per inflated row, so onBind only writes to cached references.
     * findViewById returns null for any id missing from item_entry.
     */
    class EntryView extends RecyclerView.ViewHolder {
        TextView tv_dir;
        TextView tv_title, tv_open;
        ImageView iv_xiala;
        LinearLayout ll_hide, ll_xiala;
        TextView tv_botton;
        TextView tv_current, tv_target, tv_leaderName, tv_leadDep, tv_joinDep, tv_dutyTerm;
        LinearLayout ll_level, ll_dutyTerm;
        TextView tv_font;
        LinearLayout ll_expect;
        TextView tv_noappy, tv_expect;

        public EntryView(View itemView) {
            super(itemView);
            tv_font = itemView.findViewById(R.id.tv_font);
            tv_dutyTerm = itemView.findViewById(R.id.tv_dutyTerm);
            ll_level = itemView.findViewById(R.id.ll_level);
            ll_dutyTerm = itemView.findViewById(R.id.ll_dutyTerm);
            tv_dir = itemView.findViewById(R.id.tv_dir);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_open = itemView.findViewById(R.id.tv_open);
            iv_xiala = itemView.findViewById(R.id.iv_xiala);
            ll_hide = itemView.findViewById(R.id.ll_hide);
            ll_xiala = itemView.findViewById(R.id.ll_xiala);
            tv_botton = itemView.findViewById(R.id.tv_botton);
            //目标分数 当前分数
            tv_target = itemView.findViewById(R.id.tv_target);
            tv_current = itemView.findViewById(R.id.tv_current);

            //责任组长
            tv_leaderName = itemView.findViewById(R.id.tv_leaderName);
            // 牵头部门
            tv_leadDep = itemView.findViewById(R.id.tv_leadDep);
            //参与部门
            tv_joinDep = itemView.findViewById(R.id.tv_joinDep);

            //期望值处理
            tv_noappy = itemView.findViewById(R.id.tv_noappy);
            tv_expect = itemView.findViewById(R.id.tv_expect);
            ll_expect = itemView.findViewById(R.id.ll_expect);
        }
    }
}
