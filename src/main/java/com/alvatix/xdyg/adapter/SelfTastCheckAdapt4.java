/*
 * Binds each SelfTastBean to one assessment row from item_assessment6, showing module, department,
 * numbered item text, same/half/no counts and percentages, a score line, photos, and read-only
 * text for the issue, advice, progress and appeal fields. The field type switches the row between
 * two modes: 7 or 8 shows the not-applicable markers and the temporary total score, and any other
 * value shows the count table. The photo URLs arrive as one comma-separated string and feed a
 * nested PhotoAdapter. Tapping a thumbnail opens ImagePagerActivity with every photo prefixed by
 * RequestApi's base URL.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.ZoomImageView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 项目评估体况模块列表的适配器
 */
public class SelfTastCheckAdapt4 extends BaseRecyclerAdapter<SelfTastBean, SelfTastCheckAdapt4.Holder> {
    /**
     * Used to inflate rows, to build the nested photo grid and adapter, and to start the image
     * pager.
     */
    Activity activity;
    /**
     * Selects the row mode in onBind: 7 and 8 are the scoring mode, all other values the
     * count-table mode, and 7 alone also keeps the advice text out of the issue label.
     */
    int type;
    ZoomImageView iv_full;
    LinearLayout ll_full;
    Boolean isCheck;
    String improveReview;

    public SelfTastCheckAdapt4(Activity activity, int type, ZoomImageView iv_full, LinearLayout ll_full, Boolean isCheck, String improveReview) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.iv_full = iv_full;
        this.ll_full = ll_full;
        this.isCheck = isCheck;
        this.improveReview = improveReview;

    }

    @Override
    public Holder onCreateHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment6, viewGroup, false));
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, final SelfTastBean data) {

        // A null model or department name shows "无" rather than the text "null".
        if (data.getModel() != null) {
            viewHolder.tv_moku.setText("模块：" + data.getModel());
        } else {
            viewHolder.tv_moku.setText("模块：无");
        }
        if (data.getOrgName() != null) {
            viewHolder.tv_org.setText("科室：" + data.getOrgName());
        } else {
            viewHolder.tv_org.setText("科室：无");
        }
//根据type的不同，title显示方式不一样
        if (type == 7 || type == 8) {
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.ll_notUser.setVisibility(View.VISIBLE);
            viewHolder.ll_table.setVisibility(View.GONE);
            viewHolder.tv_point.setVisibility(View.VISIBLE);

            // A notApply of -1 is the only value that selects the first marker, and notApplyTemp
            // of -1 selects the second. Any other number clears them, which also resets a recycled
            // holder.
            if (data.getNotApply() == -1) {

                viewHolder.iv_notUser.setSelected(true);
            } else {
                viewHolder.iv_notUser.setSelected(false);
            }
            if (data.getNotApplyTemp() == -1) {

                viewHolder.iv_notUser2.setSelected(true);
            } else {
                viewHolder.iv_notUser2.setSelected(false);

            }

            if (data.getPersonNum() != null) {
                // The first two operands are ints, so they are added before string concatenation:
                // realPosition 0, content "A" and personNum 5 give "1:A(5分）". A null personNum
                // drops the bracket entirely.
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "分）");

            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());

            }
        } else {

            if (data.getPersonNum() != null) {
                // Same numbering as the scoring mode, but the suffix reads as a case count ("例")
                // instead of points.
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "例）");
            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());

            }
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ll_status.setVisibility(View.GONE);
            viewHolder.ll_notUser.setVisibility(View.GONE);
            viewHolder.tv_point.setVisibility(View.GONE);
        }
        // Set in both modes, although tv_point is only visible for type 7 or 8; null clears any
        // earlier text.
        if (data.getPointTemp() != null) {//临时的总分
            viewHolder.tv_point.setText(data.getPointTemp());
        } else {
            viewHolder.tv_point.setText("");
        }
        // Appending "" turns each count into display text without separate formatting.
        viewHolder.tv_allSame.setText(data.getAllSame() + "");
        viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
        viewHolder.tv_noSame.setText(data.getNoSame() + "");
        viewHolder.tv_notApply.setText(data.getNotApply() + "");
        // A null percentage is shown as "0%", so the three percentage cells are never blank.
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


        // notApply of -1 replaces the score line with the type_1 label. Otherwise the row shows
        // "得分:" plus point, or "得分:0" when point is null.
        if (data.getNotApply() == -1) {

            viewHolder.tv_status.setVisibility(View.GONE);

            viewHolder.type_1.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            viewHolder.type_1.setVisibility(View.GONE);
            if (data.getPoint() != null) {
                viewHolder.tv_status.setText("得分:" + data.getPoint());
            } else {
                viewHolder.tv_status.setText("得分:0");
            }
        }
        // A fresh PhotoAdapter is made on every bind, so a recycled holder never shows the
        // previous row's photos or keeps its click listener.
        final PhotoAdapter photoAdapter = new PhotoAdapter(activity, false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);

        // A null or empty photo string hides both the grid and its container.
        if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            String pic = data.getPhotosUrl();

            // Split on commas, so "a.jpg,b.jpg" gives two thumbnails. Each entry is kept as given
            // and only prefixed when the pager opens.
            photoAdapter.setDatas(Arrays.asList(pic.split(",")));
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {

                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    // The URL list is rebuilt from the adapter's data at click time, and the
                    // tapped position becomes the pager's start index.
                    int count = photoAdapter.getAllData().size();

                    ArrayList<Object> urls = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        urls.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                    }
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);

                }
            });

        } else {
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        }

        // For type 7 the label is always "当前问题：" without the advice. Other types add the advice
        // when it is not null.
        if (data.getAdvice() == null) {
            if (type == 7) {
                viewHolder.tv_01.setText("当前问题：");
            } else {
                viewHolder.tv_01.setText("当前问题:");
            }
        } else {
            if (type == 7) {
                viewHolder.tv_01.setText("当前问题：");
            } else {
                viewHolder.tv_01.setText("当前问题:" + data.getAdvice());
            }
        }

        if (data.getImprove() == null) {
            viewHolder.tv_02.setText("解决建议:");
        } else {
            viewHolder.tv_02.setText("解决建议:" + data.getImprove());
        }

        // Every text box is set or cleared on each bind so recycled rows never show the previous
        // item's text.
        if (data.getAdviceTemp() != null) {//当前问题
            viewHolder.et_net.setText(data.getAdviceTemp());
        } else {
            viewHolder.et_net.setText("");
        }

        if (data.getImproveAppealAdvice() != null) {//整改建议

            viewHolder.et_net4.setText(data.getImproveAppealAdvice());
        } else {
            viewHolder.et_net4.setText("");
        }
        if (data.getImproveTemp() != null) {//形象进度

            viewHolder.et_net2.setText(data.getImproveTemp());
        } else {
            viewHolder.et_net2.setText("");
        }
        if (data.getImproveAppealReason() != null) {//申诉理由

            viewHolder.et_net3.setText(data.getImproveAppealReason());
        } else {
            viewHolder.et_net3.setText("");
        }

        // The temporary counts are shown with the same "" conversion as the original counts above.
        viewHolder.et_newAllSame.setText(data.getAllSameTemp() + "");
        viewHolder.et_newhalfSame.setText(data.getHalfSameTemp() + "");
        viewHolder.et_newNoSame.setText(data.getNoSameTemp() + "");
        viewHolder.et_newNoApply.setText(data.getNotApplyTemp() + "");

    }

    /**
     * An inner (non-static) class so its constructor can use the adapter's activity for the grid
     * layout manager.
     */
    class Holder extends RecyclerView.ViewHolder {

        LinearLayout ll_notUser,ll_table;

        TextView iv_notUser, tv_name;

        TextView iv_notUser2;
        RecyclerView rvPhoto;
        TextView type_1, tv_status, tv_01, tv_02;
        TextView tv_all, tv_all2;
        LinearLayout ll_status;
        TextView tv_moku, tv_org, tv_point;
        TextView tv_allSame, tv_halfSame, tv_noSame, tv_notApply;
        TextView tv_allSameP, tv_halfSameP, tv_noApplyP, tv_noSameP;

        TextView et_net, et_net2,et_net3,et_net4;
        TextView et_newAllSame, et_newhalfSame, et_newNoSame, et_newNoApply;
        LinearLayout ll_creatpic;

        public Holder(View itemView) {
            super(itemView);
            rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);
            // Photos use a four-column grid with 15 spacing between cells; the false flag leaves
            // out outer edge spacing.
            rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            ll_table = (LinearLayout) itemView.findViewById(R.id.ll_table);
            tv_moku = (TextView) itemView.findViewById(R.id.tv_moku);
            tv_org = (TextView) itemView.findViewById(R.id.tv_org);
            tv_allSame = (TextView) itemView.findViewById(R.id.tv_allSame);
            tv_point = (TextView) itemView.findViewById(R.id.tv_point);
            tv_notApply = (TextView) itemView.findViewById(R.id.tv_notApply);
            tv_allSameP = (TextView) itemView.findViewById(R.id.tv_allSameP);
            tv_halfSame = (TextView) itemView.findViewById(R.id.tv_halfSame);

            tv_noApplyP = (TextView) itemView.findViewById(R.id.tv_noApplyP);
            tv_halfSameP = (TextView) itemView.findViewById(R.id.tv_halfSameP);
            tv_noSame = (TextView) itemView.findViewById(R.id.tv_noSame);
            tv_noSameP = (TextView) itemView.findViewById(R.id.tv_noSameP);

            type_1 = (TextView) itemView.findViewById(R.id.type_1);
            tv_01 = (TextView) itemView.findViewById(R.id.tv_01);
            tv_02 = (TextView) itemView.findViewById(R.id.tv_02);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_all = (TextView) itemView.findViewById(R.id.tv_all);//情形基础分
            tv_all2 = (TextView) itemView.findViewById(R.id.tv_all2);//整改建议分数文本框
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            et_net = (TextView) itemView.findViewById(R.id.et_net);//当前问题
            et_net2 = (TextView) itemView.findViewById(R.id.et_net2);//形象进度
            et_net3 = (TextView) itemView.findViewById(R.id.et_net3);//申诉理由
            et_net4 = (TextView) itemView.findViewById(R.id.et_net4);//整改建议
            et_newhalfSame = (TextView) itemView.findViewById(R.id.et_newhalfSame);
            et_newAllSame = (TextView) itemView.findViewById(R.id.et_newAllSame);
            et_newNoSame = (TextView) itemView.findViewById(R.id.et_newNoSame);
            et_newNoApply = (TextView) itemView.findViewById(R.id.et_newNoApply);
            ll_creatpic = (LinearLayout) itemView.findViewById(R.id.ll_creatpic);
            ll_notUser = (LinearLayout) itemView.findViewById(R.id.ll_notUser);
            iv_notUser2 = (TextView) itemView.findViewById(R.id.iv_notUser2);
            iv_notUser = (TextView) itemView.findViewById(R.id.iv_notUser);

        }
    }


}
