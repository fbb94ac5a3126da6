/*
 * Binds self-assessment check items into RecyclerView rows, building on BaseRecyclerAdapter, which
 * calls onCreateHolder and onBind. Each bind fills the row's labels from a SelfTastBean and
 * switches between a scored layout (type 7 or 8) and a count table. It also builds two fresh photo
 * grids from comma-separated URL strings. Tapping a photo opens ImagePagerActivity with every URL
 * of that grid prefixed by RequestApi's base URL; the first grid also loads the tapped image into
 * the caller's full-screen view. A Handler field, replaced on each bind, lets outside code drop a
 * picture from the most recently bound item and redraw it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.ZoomImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelfTastCheckAdapt extends BaseRecyclerAdapter<SelfTastBean, SelfTastCheckAdapt.Holder> {

    Activity activity;
    /**
     * Chooses the layout in onBind: 7 and 8 show the not-applicable row and the score area and use
     * one unit suffix after the person count, while any other value shows the count table with a
     * different suffix.
     */
    int type;
    MyImageClickListener imageClickListener;
    /**
     * Full-screen image view and its container, both supplied by the caller and shared by all
     * rows; this adapter only makes them visible and loads into iv_full, and never hides them.
     */
    ZoomImageView iv_full;
    LinearLayout ll_full;
    Boolean isCheck;
    String improveReview;


    /**
     * The Activity is kept separately from the base class's context because it is needed to
     * inflate rows, to give Glide its lifecycle and to start ImagePagerActivity.
     */
    public SelfTastCheckAdapt(Activity context, int type, ZoomImageView iv_full, LinearLayout ll_full, Boolean isCheck, String improveReview) {
        super(context);
        activity = context;
        this.type = type;
        this.iv_full = iv_full;
        this.ll_full = ll_full;
        this.isCheck = isCheck;
        this.improveReview = improveReview;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; passing
        // parent still lets the layout's root params be resolved.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment3, parent, false));
    }

    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final SelfTastBean data) {

        // Every text field below is set on both branches so a recycled holder never shows the
        // previous row's values; a null module falls back to a placeholder.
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


        // A memo that is null or empty clears the text and hides the memo label; a non-empty memo
        // shows the label and puts the text in tv_biaozhun.
        if (data.getMemo() != null && !data.getMemo().equals("")) {
            viewHolder.tv_beizhu.setVisibility(View.VISIBLE);
            viewHolder.tv_biaozhun.setText(String.valueOf(data.getMemo()));
        } else {
            viewHolder.tv_biaozhun.setText("");
            viewHolder.tv_beizhu.setVisibility(View.GONE);
        }
        if (type == 7 || type == 8) {
            viewHolder.ll_notUser.setVisibility(View.VISIBLE);

            // The toggle is selected only when getNotApply() returns -1, and is explicitly
            // deselected otherwise so a reused holder resets.
            if (data.getNotApply() == -1) {
                viewHolder.tv_notUser.setSelected(true);
            } else {
                viewHolder.tv_notUser.setSelected(false);
            }
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.ll_table.setVisibility(View.GONE);
            if (data.getPersonNum() != null) {
                // The numeric addition runs before string concatenation, so realPosition 0 with
                // content "A" and person count 3 gives "1:A(3" followed by the unit suffix, making
                // the visible numbering start at 1.
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "分）");
            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());
            }
        } else {
            viewHolder.ll_notUser.setVisibility(View.GONE);
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "例）");
            } else {
                viewHolder.tv_name.setText(realPosition + 1 + ":" + data.getContent());
            }
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ll_status.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are created on every bind, so each grid always reflects
        // the current bean; spacing decorations are added once in Holder instead, because adding
        // them here would stack on each rebind.
        viewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
        final PhotoAdapter photoAdapter = new PhotoAdapter(activity,false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);

        viewHolder.rvPhoto2.setLayoutManager(new GridLayoutManager(activity, 4));
        final PhotoAdapter photoAdapter2 = new PhotoAdapter(activity, false);
        viewHolder.rvPhoto2.setAdapter(photoAdapter2);


        viewHolder.tv_allSame.setText(data.getAllSame() + "");
        viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
        viewHolder.tv_noSame.setText(data.getNoSame() + "");
        viewHolder.tv_notApply.setText(data.getNotApply() + "");
        // removes the picture at index msg.arg2 from this item and refreshes it
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The handler captures this bind's data and realPosition. It splits the URL and id
                // strings in parallel, keeps every entry except index msg.arg2 and rejoins them
                // with commas, so pictureId must have at least as many entries as pictureUrl.
                // Example: urls "a,b,c", ids "1,2,3", arg2 1 gives "a,c" and "1,3".
                String[] str = data.getPictureUrl().split(",");
                String[] strId = data.getPictureId().split(",");
                int index = msg.arg2;
                String str1 = "";
                String strs = "";
                for (int i = 0; i < str.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(str1)) {
                            str1 = str[i];
                            strs = strId[i];
                        } else {
                            str1 = str1 + "," + str[i];
                            strs = strs + "," + strId[i];
                        }
                    }
                }
                data.setPictureId(strs);
                data.setPictureUrl(str1);
                // Redrawing the item runs onBind again, which rebuilds photoAdapter2 from the
                // shortened pictureUrl and installs a new handler for it.
                notifyItemChanged(realPosition);
            }
        };

        // Only the exact string "1" selects the on-site label; any other non-null value shows the
        // other-mode label and null shows the placeholder.
        if (data.getImproveMode() != null) {
            if (data.getImproveMode().equals("1")) {
                viewHolder.tv_style.setText("改进方式：现场");
            } else {
                viewHolder.tv_style.setText("改进方式：其他");
            }
        } else {
            viewHolder.tv_style.setText("改进方式：无");
        }


        // Null and empty are treated alike here and below, both showing the placeholder text.
        if (data.getImproveMethod() != null && !data.getImproveMethod().equals("")) {
            viewHolder.tv_net3.setText(data.getImproveMethod());
        } else {
            viewHolder.tv_net3.setText("无");
        }

        if (data.getImproveResultText() != null && !data.getImproveResultText().equals("")) {
            viewHolder.tv_effect.setText(data.getImproveResultText());
        } else {
            viewHolder.tv_effect.setText("无");
        }

        // Percentages are appended with a percent sign, so 40 becomes "40%"; null shows "0%"
        // rather than leaving the previous row's value.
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


        // The first grid and its header appear only when photosUrl has text; each comma-separated
        // piece becomes one thumbnail, so "x.jpg,y.jpg" gives two cells.
        if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position, Object item) {
                    ll_full.setVisibility(View.VISIBLE);
                    iv_full.setVisibility(View.VISIBLE);
                    // The tapped image is loaded with a jwt-token header from Tools.getEmessage,
                    // and dontTransform keeps Glide from cropping or scaling it to the view's
                    // bounds.
                    GlideUrl glideUrl = new GlideUrl(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(position), new LazyHeaders.Builder()
                            .addHeader("jwt-token", Tools.getEmessage(context))
                            .build());
                    Glide.with(activity)
                            .load(glideUrl)
                            .dontTransform()
                            .into(iv_full);
                    // The pager gets every photo of this grid as absolute URLs plus the tapped
                    // index, so it can open at that photo and swipe through the rest.
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> data1 = new ArrayList<>();
                    for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                        data1.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                    }
                    intent.putExtra("image_urls", data1);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);
                }
            });
        } else {
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        }
        // The second grid follows the same visibility rule on pictureUrl, the string the handler
        // shortens, but its clicks only open the pager and do not touch the full-screen view.
        if (data.getPictureUrl() != null && !data.getPictureUrl().equals("")) {
            viewHolder.rvPhoto2.setVisibility(View.VISIBLE);
            viewHolder.ll_checkpic.setVisibility(View.VISIBLE);
            photoAdapter2.setDatas(Arrays.asList(data.getPictureUrl().split(",")));
            photoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position, Object item) {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> data = new ArrayList<>();
                    for (int i = 0; i < photoAdapter2.getAllData().size(); i++) {
                        data.add(RequestApi.getBaseUrl() + photoAdapter2.getAllData().get(i));
                    }
                    intent.putExtra("image_urls", data);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);
                }
            });
        } else {
            viewHolder.rvPhoto2.setVisibility(View.GONE);
            viewHolder.ll_checkpic.setVisibility(View.GONE);
        }

        if (type == 7) {
            viewHolder.tv_01.setText("当前问题");
            viewHolder.tv_02.setText("解决建议");
        } else {
            viewHolder.tv_01.setText("当前问题");
            viewHolder.tv_02.setText("解决建议");
        }


        // A value of -1 hides the score text and shows type_1; otherwise the score is shown, with
        // a null point displayed as 0.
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


        // String.valueOf is used so any non-null advice or improve value is shown as text, with
        // null replaced by the placeholder.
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

        // The update section is shown only when getIsImprove() is exactly 1; any other value hides
        // it.
        if (data.getIsImprove() == 1) {
            viewHolder.ll_updata.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_updata.setVisibility(View.GONE);
        }


        viewHolder.ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current max line count is the state: 5 means expanded, so a tap collapses to
                // one line with the show-all label; any other count expands to 5 lines. setLines
                // fixes both min and max, so the next tap reads back 5 or 1.
                if (viewHolder.tv_net.getMaxLines() == 5) {
                    viewHolder.tv_net.setLines(1);
                    viewHolder.tv_all.setText("全部");
                    viewHolder.xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xzbq_02));
                } else {
                    viewHolder.tv_all.setText("收起");
                    viewHolder.tv_net.setLines(5);
                    viewHolder.xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xialal_01));
                }
            }
        });
        // Same expand and collapse toggle as above, applied to tv_net2 with its own label and
        // arrow.
        viewHolder.ll_xiala2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.tv_net2.getMaxLines() == 5) {
                    viewHolder.xiala2.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xzbq_02));
                    viewHolder.tv_all2.setText("全部");
                    viewHolder.tv_net2.setLines(1);
                } else {
                    viewHolder.xiala2.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xialal_01));
                    viewHolder.tv_net2.setLines(5);
                    viewHolder.tv_all2.setText("收起");
                }
            }
        });


    }


    /**
     * Holds only the handler from the latest onBind call, so a message sent to it edits the item
     * bound most recently.
     */
    Handler handler;

    /**
     * Looks up every row view once per holder so onBind can set them without repeated findViewById
     * calls.
     */
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_updata;
        TextView tv_01;
        TextView tv_02;
        /**
         * 科室
         */
        TextView tv_org;
        RecyclerView rvPhoto;
        RecyclerView rvPhoto2;
        TextView tv_name;
        TextView tv_status;
        TextView type_1;
        TextView tv_allSame;
        TextView tv_halfSame;
        TextView tv_noSame;
        TextView tv_notApply;
        TextView tv_all;
        TextView tv_all2;
        ImageView xiala;
        ImageView xiala2;
        LinearLayout ll_xiala;
        LinearLayout ll_xiala2;
        TextView tv_allSameP;
        TextView tv_halfSameP;
        TextView tv_noSameP;
        TextView tv_noApplyP;
        TextView tv_moku;
        TextView tv_biaozhun;
        TextView tv_net;
        TextView tv_net2;
        /**
         * 图片数量
         */
        TextView tvPicNum;

        TextView tv_beizhu;
        TextView tv_notUser;
        TextView tv_style;
        TextView tv_effect;
        TextView tv_net3;
        LinearLayout ll_notUser;
        LinearLayout ll_status;
        LinearLayout ll_table;
        LinearLayout ll_creatpic;
        LinearLayout ll_checkpic;


        public Holder(View view) {
            super(view);
            ll_updata = (LinearLayout) view.findViewById(R.id.ll_updata);
            ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
            ll_table = (LinearLayout) view.findViewById(R.id.ll_table);
            rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
            rvPhoto2 = (RecyclerView) view.findViewById(R.id.rv_photo2);
            // Four columns with 15 spacing match the span count of 4 set on the grids in onBind.
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            rvPhoto2.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            tv_allSame = (TextView) view.findViewById(R.id.tv_allSame);
            // The field named for text is bound to the view with id iv_notUser and cast to
            // TextView, so that view must be a TextView in the layout.
            tv_notUser = (TextView) view.findViewById(R.id.iv_notUser);
            tv_biaozhun = (TextView) view.findViewById(R.id.tv_biaozhun);
            tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
            tv_style = (TextView) view.findViewById(R.id.tv_style);
            tv_notApply = (TextView) view.findViewById(R.id.tv_notApply);
            tv_allSameP = (TextView) view.findViewById(R.id.tv_allSameP);
            tv_halfSame = (TextView) view.findViewById(R.id.tv_halfSame);
            tv_noApplyP = (TextView) view.findViewById(R.id.tv_noApplyP);
            tv_halfSameP = (TextView) view.findViewById(R.id.tv_halfSameP);
            tv_noSame = (TextView) view.findViewById(R.id.tv_noSame);
            tv_effect = (TextView) view.findViewById(R.id.tv_effect);
            tv_noSameP = (TextView) view.findViewById(R.id.tv_noSameP);
            tv_moku = (TextView) view.findViewById(R.id.tv_moku);
            tv_org = (TextView) view.findViewById(R.id.tv_org);
            type_1 = (TextView) view.findViewById(R.id.type_1);
            tv_01 = (TextView) view.findViewById(R.id.tv_01);
            tv_net3 = (TextView) view.findViewById(R.id.tv_net3);
            tvPicNum = (TextView) view.findViewById(R.id.tv_pic_num2);
            tv_02 = (TextView) view.findViewById(R.id.tv_02);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all2 = (TextView) view.findViewById(R.id.tv_all2);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_net = (TextView) view.findViewById(R.id.tv_net);
            tv_net2 = (TextView) view.findViewById(R.id.tv_net2);
            ll_xiala = (LinearLayout) view.findViewById(R.id.ll_xiala);
            ll_notUser = (LinearLayout) view.findViewById(R.id.ll_notUser);
            ll_xiala2 = (LinearLayout) view.findViewById(R.id.ll_xiala2);
            xiala = (ImageView) view.findViewById(R.id.icon_xiala);
            xiala2 = (ImageView) view.findViewById(R.id.icon_xiala2);
            ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
            ll_checkpic = (LinearLayout) view.findViewById(R.id.ll_checkpic);

        }
    }
}
