/*
 * Shows CheckBz2Bean check submissions as rows of item_check_bz, each with its content, submit
 * time, result and a problem, advice and review split out of one string. Every bind builds a fresh
 * PhotoAdapter in a 4-column grid for the row's comma-separated picture paths. Tapping a photo
 * opens ImagePagerActivity with every path of that row prefixed by RequestApi.getBaseUrl() and the
 * index that was tapped.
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
import com.alvatix.xdyg.bean.CheckBz2Bean;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class CheckBzAdapt2 extends BaseRecyclerAdapter<CheckBz2Bean, CheckBzAdapt2.Holder> {
    Activity activity;

    public CheckBzAdapt2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_bz, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, CheckBz2Bean data) {
        holder.tv_action.setText("查检内容："+data.getCheckContent());
        holder.tv_time.setText("提交时间: " + DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // replace changes every occurrence of the substring "null", even inside longer text; for
        // example "null,null" becomes "未更改,未更改". A null result throws NullPointerException.
        String result = data.getCheckResult().replace("null", "未更改");
        holder.tv_result.setText("查检结果:" + result);
        // problemAdvice holds problem, advice and review joined by full-width "￣". For example,
        // "null￣改进￣null" gives "无", "改进", "无". Trailing empty parts are kept; fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        String problemAdvice = data.getProblemAdvice().replace("null", "无");
        // The same string is split three times; each split uses limit -1, so the parts line up
        // with the indexes 0 to 2.
        holder.tv_problem.setText(problemAdvice.split("￣", -1)[0]);
        holder.tv_advice.setText(problemAdvice.split("￣", -1)[1]);
        holder.tv_review.setText(problemAdvice.split("￣", -1)[2]);
        // The layout manager and adapter are replaced on every bind, so a recycled row never shows
        // the previous record's photos. A row without pictures keeps an empty adapter and has its
        // photo section hidden.
        holder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
        final PhotoAdapter photoAdapter = new PhotoAdapter(activity, false);
        holder.rvPhoto.setAdapter(photoAdapter);
        if (data.getPictureUrls() == null || data.getPictureUrls().equals("")) {
            holder.ll_pic.setVisibility(View.GONE);
        } else {
            holder.ll_pic.setVisibility(View.VISIBLE);
            // The paths are stored as they are and become full URLs only when a photo is clicked.
            String[] s = data.getPictureUrls().split(",");
            photoAdapter.setDatas(Arrays.asList(s));
        }

        // The click handler reads photoAdapter.getAllData() at click time, so image_index (the
        // tapped position) indexes into the same list that is passed as image_urls.
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int itemPosition, final Object item) {
                //查看图片
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                final ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                    list.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                }
                intent.putExtra("image_urls", list);
                intent.putExtra("image_index", itemPosition);
                activity.startActivity(intent);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_action, tv_time, tv_result, tv_problem, tv_advice, tv_review;
        RecyclerView rvPhoto;
        LinearLayout ll_pic;

        public Holder(View itemView) {
            super(itemView);
            tv_action = itemView.findViewById(R.id.tv_action);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_result = itemView.findViewById(R.id.tv_result);
            tv_problem = itemView.findViewById(R.id.tv_problem);
            tv_advice = itemView.findViewById(R.id.tv_advice);
            tv_review = itemView.findViewById(R.id.tv_review);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
            // The decoration is added in the holder's constructor, once per inflated row; adding
            // it in onBind would stack spacing on every rebind. Its first argument matches the
            // span count of 4 used in onBind.
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            ll_pic = itemView.findViewById(R.id.ll_pic);
        }
    }
}
