/*
 * Binds each self-assessment result to one card: a numbered item title, either a score/status
 * block or a three-way match table, optional photo thumbnails, and two collapsible text sections.
 * The constructor's type picks the layout variant. Types 7 and 8 show the status block and a
 * points suffix, and every other type shows the table and a cases suffix. Type 7 alone gets its
 * own pair of section labels. onBind sets every text and visibility from the bean on each call, so
 * a recycled holder does not show another row's values. The full-screen image view is shared
 * across rows and is passed to each photo click listener.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.util.Arrays;

/**
 * 自评完成界面
 */
public class SelfTastFinishAdapt extends BaseRecyclerAdapter<SelfTastBean, SelfTastFinishAdapt.Holder> {
    /**
     * Hosting screen, used for inflation, resources, and building photo adapters and click
     * listeners.
     */
    Activity activity;
    /**
     * Display mode fixed per adapter; only 7 and 8 are tested, and all other values take the table
     * layout.
     */
    int type;
    /**
     * Full-screen image view handed to every photo click listener, so a thumbnail from any row
     * opens in this same view.
     */
    ImageView iv_full;
    /**
     * Replaced by a new listener on every bind that has photos, so it only ever holds the last one
     * built.
     */
    MyImageClickListener imageClickListener;

    public SelfTastFinishAdapt(Activity activity, int type, ImageView iv_full) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.iv_full = iv_full;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment2, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, int realPosition,
                          final SelfTastBean data) {
        // Types 7 and 8 show the status block instead of the table. Example: position 0, content
        // "Clean", personNum 3 gives "1:Clean(3分）", and without personNum the bracket is dropped.
        // realPosition is zero-based, hence the +1.
        if (type == 7 || type == 8) {
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.ll_table.setVisibility(View.GONE);
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "分）");
            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());
            }
        } else {
            // Same title format, but the count is suffixed with 例 instead of 分, and the table is
            // shown instead of the status block.
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "例）");
            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());
            }
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ll_status.setVisibility(View.GONE);
        }
        // Four thumbnails per row; the spacing decoration for this grid is added once in the
        // holder, not here.
        viewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));

        // A fresh photo adapter on every bind, so a recycled row cannot keep the thumbnails of the
        // row it showed before.
        PhotoAdapter photoAdapter = new PhotoAdapter(activity, false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);

        viewHolder.tv_allSame.setText(data.getAllSame() + "");
        viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
        viewHolder.tv_noSame.setText(data.getNoSame() + "");

        // A missing percentage is shown as 0% rather than left blank or showing a recycled row's
        // value; the same holds for the next two.
        if (data.getAllSameP() != null) {
            viewHolder.tv_allSameP.setText(data.getAllSameP() + "%");
        } else {
            viewHolder.tv_allSameP.setText("0%");
        }

        if (data.getHalfSameP() != null) {
            viewHolder.tv_halfSameP.setText(data.getHalfSameP() + "%");
        } else {
            viewHolder.tv_halfSameP.setText("0%");
        }

        if (data.getNoSameP() != null) {
            viewHolder.tv_noSameP.setText(data.getNoSameP() + "%");
        } else {
            viewHolder.tv_noSameP.setText("0%");
        }
        // Photo URLs arrive as one comma-separated string; for example "a.jpg,b.jpg" becomes two
        // thumbnails. Null or empty hides both the grid and its heading block.
        if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
            imageClickListener = new MyImageClickListener(activity, iv_full);
            photoAdapter.setImageClickListener(imageClickListener);
        } else {
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        }
        // Type 7 labels the two text sections as deduction reason and future plan; every other
        // type, including 8, uses current problem and suggested solution.
        if (type == 7) {
            viewHolder.tv_01.setText("扣分理由");
            viewHolder.tv_02.setText("今后计划");
        } else {
            viewHolder.tv_01.setText("当前问题");
            viewHolder.tv_02.setText("解决建议");
        }

        // A missing point value is displayed as "结果:0".
        if (data.getPoint() != null) {
            viewHolder.tv_status.setText("结果:" + data.getPoint());
        } else {
            viewHolder.tv_status.setText("结果:0");
        }
        // Null advice or improvement text is shown as 无 so the section is never blank.
        if (data.getAdvice() == null) {
            viewHolder.tv_net.setText("无");
        } else {
            viewHolder.tv_net.setText(String.valueOf(data.getAdvice()));
        }
        if (data.getImprove() == null) {
            viewHolder.tv_net2.setText("无");
        } else {
            viewHolder.tv_net2.setText(String.valueOf(data.getImprove()));
        }
        // Toggles the first text section between one line and five. setLines sets both the minimum
        // and maximum, so getMaxLines of 5 means expanded. A click then collapses it to one line
        // and shows 全部. Any other value expands it to five and shows 收起. The arrow icon swaps to
        // match.
        viewHolder.ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_net.getMaxLines() == 5) {
                    viewHolder.tv_net.setLines(1);
                    viewHolder.tv_all.setText("全部");
                    viewHolder.xiala.setBackground(activity.getResources().
                            getDrawable(R.mipmap.icon_xzbq_02));
                } else {
                    viewHolder.tv_all.setText("收起");
                    viewHolder.tv_net.setLines(5);
                    viewHolder.xiala.setBackground(activity.getResources().
                            getDrawable(R.mipmap.icon_xialal_01));
                }
            }
        });
        // Same one-line/five-line toggle for the second text section, with its own label and arrow
        // icon.
        viewHolder.ll_xiala2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_net2.getMaxLines() == 5) {
                    viewHolder.xiala2.setBackground(activity.getResources().
                            getDrawable(R.mipmap.icon_xzbq_02));
                    viewHolder.tv_all2.setText("全部");
                    viewHolder.tv_net2.setLines(1);
                } else {
                    viewHolder.xiala2.setBackground(activity.getResources().
                            getDrawable(R.mipmap.icon_xialal_01));
                    viewHolder.tv_net2.setLines(5);
                    viewHolder.tv_all2.setText("收起");
                }
            }
        });
    }

    /**
     * Caches every view of the card so onBind does no view lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_allSame;
        TextView tv_halfSame;
        TextView tv_noSame;
        TextView tv_allSameP;
        TextView tv_halfSameP;
        TextView tv_noSameP;
        TextView tv_status;
        RecyclerView rvPhoto;
        TextView tv_01;
        TextView tv_02;
        TextView tv_net;
        TextView tv_net2;
        TextView tv_all;
        TextView tv_all2;
        LinearLayout ll_xiala;
        LinearLayout ll_xiala2;
        LinearLayout ll_status;
        LinearLayout ll_table;
        ImageView xiala;
        ImageView xiala2;
        LinearLayout ll_creatpic;

        public Holder(View itemView) {
            super(itemView);
            ll_status = itemView.findViewById(R.id.ll_status);
            ll_table = itemView.findViewById(R.id.ll_table);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
            // Done here rather than in onBind because each addItemDecoration call stacks another
            // decoration. Adding it once per holder keeps the spacing of the four-column grid at a
            // single 15.
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            tv_allSame = itemView.findViewById(R.id.tv_allSame);
            tv_allSameP = itemView.findViewById(R.id.tv_allSameP);
            tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
            tv_halfSameP = itemView.findViewById(R.id.tv_halfSameP);
            tv_noSame = itemView.findViewById(R.id.tv_noSame);
            tv_noSameP = itemView.findViewById(R.id.tv_noSameP);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_all2 = itemView.findViewById(R.id.tv_all2);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_net = itemView.findViewById(R.id.tv_net);
            tv_net2 = itemView.findViewById(R.id.tv_net2);
            ll_xiala = itemView.findViewById(R.id.ll_xiala);
            ll_xiala2 = itemView.findViewById(R.id.ll_xiala2);
            xiala = itemView.findViewById(R.id.icon_xiala);
            xiala2 = itemView.findViewById(R.id.icon_xiala2);
            ll_creatpic = itemView.findViewById(R.id.ll_creatpic);
        }
    }
}
