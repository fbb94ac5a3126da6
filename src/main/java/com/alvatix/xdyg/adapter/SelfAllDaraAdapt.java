/*
 * Renders ExItemBean evaluation items in item_self_all_data, each with a numbered question, the
 * current answer and a badge for the item's point. The review method chooses the mode. Methods 4,
 * 6 and 8 are scored: they show numbers on the icon_fs badge and the answer as a score. Any other
 * method is graded: points "3" down to "0" map to the icon_a through icon_d badges. A last pass
 * hides the score views and shows tv_bsy for two cases: an item marked not applicable under method
 * 8, or method 4 with point "-1".
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExItemBean;

public class SelfAllDaraAdapt extends BaseRecyclerAdapter<ExItemBean, SelfAllDaraAdapt.Holder> {
    Activity activity;

    public SelfAllDaraAdapt(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_self_all_data, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, ExItemBean data) {

        // Text and visibility are reset first because the grade branches set only a background.
        // Without this, a recycled holder could still carry a score or stay hidden from the
        // not-applicable pass below.
        holder.tv_best_level.setText("");
        holder.tv_best_level.setVisibility(View.VISIBLE);
        // Method 4 prints the item's point on the badge, while methods 6 and 8 print a fixed "1".
        if (data.getReviewMethod() == 4) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_fs);
            holder.tv_best_level.setText("" + data.getItem().getPoint());
        } else if (data.getReviewMethod() == 6) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_fs);
            holder.tv_best_level.setText("1");
        } else if (data.getReviewMethod() == 8) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_fs);
            holder.tv_best_level.setText("1");
        } else if (data.getItem().getPoint().equals("3")) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_a);
        } else if (data.getItem().getPoint().equals("2")) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_b);
        } else if (data.getItem().getPoint().equals("1")) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_c);
        } else if (data.getItem().getPoint().equals("0")) {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_d);
        } else {
            holder.tv_best_level.setBackgroundResource(R.mipmap.icon_e1);
        }

        // Position is zero-based, so the first row reads 【1】. The replace removes a literal
        // backslash followed by n from the question text.
        holder.tv_name.setText("【" + (position + 1) + "】" + data.geteQuestion1().replace("\\n", "").trim());

        // A null or empty answer hides the answer label.
        if (data.getAnswer() == null || data.getAnswer().equals("")) {
            holder.tv_level.setVisibility(View.GONE);
        } else {
            holder.tv_level.setVisibility(View.VISIBLE);
            // Scored methods show the answer as a number of points. For other methods the answer
            // must parse as an int, or Integer.parseInt throws.
            if (data.getReviewMethod() == 6 || data.getReviewMethod() == 4 || data.getReviewMethod() == 8) {
                holder.tv_level.setText("当前评分:" + data.getAnswer() + "分");
            } else {
                // Numeric answer 1, 2, 3... shown as grade letter A, B, C...
                holder.tv_level.setText("当前评级:" + String.valueOf((char) (Integer.parseInt(data.getAnswer()) + 64)));
            }
        }
        // tv_bsy starts hidden on each bind, so only rows that meet one of the two conditions
        // below show it.
        holder.tv_bsy.setVisibility(View.GONE);
        if (data.getReviewMethod() == 8 && data.isNotApplicable()) {
            holder.tv_bsy.setVisibility(View.VISIBLE);
            holder.tv_level.setVisibility(View.GONE);
            holder.tv_best_level.setVisibility(View.GONE);
        } else if (data.getReviewMethod() == 4 && "-1".equals(data.getItem().getPoint())) {
            holder.tv_bsy.setVisibility(View.VISIBLE);
            holder.tv_level.setVisibility(View.GONE);
            holder.tv_best_level.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;

        TextView tv_level;
        TextView tv_best_level;
        TextView tv_bsy;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_best_level = itemView.findViewById(R.id.tv_best_level);
            tv_bsy = itemView.findViewById(R.id.tv_bsy);
        }
    }

}
