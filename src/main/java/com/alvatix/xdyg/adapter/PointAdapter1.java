/*
 * Renders a points ranking. Each PointBean row shows a medal image for ranks 1 to 3 or the rank
 * number otherwise, plus user name, organisation and total points. Every branch sets the
 * visibility of both the rank text and the image, so a recycled row switches between medal and
 * number without leftovers.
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

public class PointAdapter1 extends BaseRecyclerAdapter<PointBean, PointAdapter1.Holder> {
    Activity activity;

    public PointAdapter1(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public PointAdapter1.Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new PointAdapter1.Holder(LayoutInflater.from(activity).inflate(R.layout.item_point, parent, false));
    }

    @Override
    public void onBind(final PointAdapter1.Holder holder, int i, PointBean data) {
        // Ranking is compared as text, so a number or a string both match. A null becomes "null"
        // and falls through to the last branch.
        if (String.valueOf(data.getRanking()).equals("1")) {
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
            // A null ranking shows a blank number instead of the text "null".
            if (data.getRanking() == null) {
                holder.tv_rank.setText("");
            } else {
                holder.tv_rank.setText(String.valueOf(data.getRanking()));
            }

        }
        // Name and organisation go through String.valueOf without a null check, so a missing value
        // shows the text "null".
        holder.tv_nickName.setText(String.valueOf(data.getUserName()));
        holder.tv_orgName.setText(String.valueOf(data.getHospitalOrgName()));
        // Points follow the same rule as the rank: null shows blank, anything else its string
        // form.
        if (data.getSumIntegral() == null) {
            holder.tv_point.setText("");
        } else {
            holder.tv_point.setText(String.valueOf(data.getSumIntegral()));
        }


    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_rank, tv_nickName, tv_orgName, tv_point;
        ImageView image;

        public Holder(View view) {
            super(view);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            tv_nickName = (TextView) view.findViewById(R.id.tv_nickName);
            tv_orgName = (TextView) view.findViewById(R.id.tv_orgName);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
