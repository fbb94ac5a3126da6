/*
 * Binds PointBean rows into item_point2 as a ranking list. Each row shows the organization name,
 * the people count, the summed and average integral, and a rank. Ranks 1, 2 and 3 are drawn as
 * icons in the image view with the rank text hidden, and every other rank is shown as text with
 * the image hidden. Null integral values and a null rank become empty text.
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
import com.alvatix.xdyg.bean.PointBean;

public class PointAdapter2 extends BaseRecyclerAdapter<PointBean, PointAdapter2.Holder> {
    Activity activity;

    public PointAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_point2, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, PointBean data) {
        // String.valueOf on a null boxed value gives the text "null", so a null is mapped to an
        // empty label here and for the sum below.
        if (data.getAvgIntegral() == null) {
            holder.tv_age.setText("");
        } else {
            holder.tv_age.setText(String.valueOf(data.getAvgIntegral()));
        }
        if (data.getSumIntegral() == null) {
            holder.tv_sum.setText("");
        } else {
            holder.tv_sum.setText(String.valueOf(data.getSumIntegral()));
        }
        holder.tv_number.setText(String.valueOf(data.getPeopleCount()));
        holder.tv_orgName.setText(String.valueOf(data.getHospitalOrgName()));
        // Ranking is compared through String.valueOf, so it matches whether the getter yields a
        // number or text. A null ranking becomes "null", matches none of the first three cases and
        // falls through to the text branch.
        if (String.valueOf(data.getRanking()).equals("1")) {
            // Both views are set in every branch because a recycled holder keeps the visibility
            // left by its previous row. For example, a holder reused from a rank-1 row would
            // otherwise still show the icon over a rank-7 row.
            holder.tv_rank.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.icon_1);
        } else if (String.valueOf(data.getRanking()).equals("2")) {
            holder.tv_rank.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.icon_2);
        } else if (String.valueOf(data.getRanking()).equals("3")) {
            holder.tv_rank.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.mipmap.icon_3);
        } else {
            holder.tv_rank.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            if (data.getRanking() == null) {
                holder.tv_rank.setText("");
            } else {
                holder.tv_rank.setText(String.valueOf(data.getRanking()));
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_rank;
        TextView tv_orgName;
        TextView tv_number;
        TextView tv_sum;
        TextView tv_age;
        ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // The rank label is looked up under the layout id tv_runk, not tv_rank.
            tv_rank = itemView.findViewById(R.id.tv_runk);
            tv_orgName = itemView.findViewById(R.id.tv_orgName);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_age = itemView.findViewById(R.id.tv_age);
            image = itemView.findViewById(R.id.image);
        }
    }
}
