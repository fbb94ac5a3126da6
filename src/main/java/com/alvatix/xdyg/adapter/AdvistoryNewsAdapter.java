/*
 * Recycler adapter that renders AdvisotryBean news rows. onCreateHolder inflates
 * item_advistory_news and caches its four views in a ViewHolder. onBind hides the image when the
 * bean has no face photo and loads the photo with Glide from the base URL plus the photo path,
 * sending a jwt-token header and applying a rounded transform with icon_zp as the placeholder and
 * error image. It then sets the title and short content and shows the creation time with a "发布："
 * prefix. The type field can be set and read from outside but does not affect binding here.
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
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.AdvisotryBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GlideRoundTransform;
import com.alvatix.xdyg.utils.Tools;

public class AdvistoryNewsAdapter extends BaseRecyclerAdapter<AdvisotryBean, AdvistoryNewsAdapter.ViewHolder> {
    private Activity activity;
    int type=0;
    public AdvistoryNewsAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_advistory_news, parent, false));
        return holder;
    }

    @Override
    public void onBind(ViewHolder holder, int position, AdvisotryBean bean) {
        // The visibility is set on every bind, because a recycled holder may still carry the
        // previous row's state; the Glide load below still runs when the image is hidden.
        if (bean.getFacePhoto()==null||bean.getFacePhoto().equals("")){
            holder.ivNews.setVisibility(View.GONE);
        }else {
            holder.ivNews.setVisibility(View.VISIBLE);
        }
        // LazyHeaders adds the token from Tools.getEmessage to the image request, so protected
        // photo URLs load with the same credential.
        GlideUrl glideUrl= new GlideUrl(String.valueOf(RequestApi.getBaseUrl()+bean.getFacePhoto()), new LazyHeaders.Builder()
                .addHeader("jwt-token", Tools.getEmessage(context))
                .build());

        // Glide.with(activity) ties the load to the activity's lifecycle, and into(holder.ivNews)
        // replaces any earlier load still pending on a recycled view.
        Glide.with(activity).load(glideUrl).transform(new GlideRoundTransform(activity)).error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp).into(holder.ivNews);
        holder.tvNewsTitle.setText(bean.getTitle());
        holder.tvNewsContent.setText(bean.getShortContent());
        // createTime is turned into a string of milliseconds and formatted with the pattern
        // yyyy.MM.dd HH:mm.
        holder.tvTime.setText("发布："+DateUtils.getDateTimeByMillisecond(bean.getCreateTime()+"","yyyy.MM.dd HH:mm"));
    }

    /**
     * Looks up the four child views once per inflated row, so onBind does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNewsTitle,tvNewsContent,tvTime;
        ImageView ivNews;


        public ViewHolder(View itemView) {
            super(itemView);
            ivNews = itemView.findViewById(R.id.iv_news);
            tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            tvNewsContent = itemView.findViewById(R.id.tv_news_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
