/*
 * Shows news items on the home screen as rows with a rounded cover image, title, short summary,
 * relative post time, read count and like count. onCreateHolder inflates item_home_news,
 * ViewHolder caches its six views, and onBind fills them from one NewsBean.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.NewsBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GlideRoundTransform;

public class HomeNewsAdapter extends BaseRecyclerAdapter<NewsBean, HomeNewsAdapter.ViewHolder> {
    private Activity activity;
    public HomeNewsAdapter(Activity ac) {
        super(ac);
        this.activity=ac;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_news,parent,false));
    }

    @Override
    public void onBind(ViewHolder viewHolder, int realPosition, NewsBean data) {
        // The cover path is appended to RequestApi.BaseUrl to form the image address;
        // GlideRoundTransform rounds the picture, and icon_zp shows both while loading and when
        // the load fails.
        Glide.with(activity)
                .load(RequestApi.BaseUrl+data.getFacePhoto())
                .transform(new GlideRoundTransform(activity))
                .error(R.mipmap.icon_zp)
                .placeholder(R.mipmap.icon_zp)
                .into(viewHolder.ivNews);
        viewHolder.tvNewsTitle.setText(data.getTitle());
        viewHolder.tvNewsContent.setText(data.getShortContent());
        // The creation time is turned into display text by DateUtils.getTimeAfterPostNews rather
        // than shown raw.
        viewHolder.tvTime.setText(DateUtils.getTimeAfterPostNews(data.getCreateTime()));
        // Concatenating with "" turns each count into text; a bare int would select the setText
        // overload that looks the number up as a string resource id.
        viewHolder.tvReadNumber.setText(""+data.getReadNum());
        viewHolder.tvGoodNumber.setText(""+data.getLikeNum());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNews;
        TextView tvNewsTitle,tvNewsContent,tvTime,tvReadNumber,tvGoodNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            ivNews = (ImageView) itemView.findViewById(R.id.iv_news);
            tvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
            tvNewsContent = (TextView) itemView.findViewById(R.id.tv_news_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvReadNumber = (TextView) itemView.findViewById(R.id.tv_read_number);
            tvGoodNumber = (TextView) itemView.findViewById(R.id.tv_good_number);
        }
    }

}
