/*
 * Fills item_home_hyzx_list rows from HYZXListBean entries. Each row shows the author, title,
 * short content and formatted release time, a marker for entries under seven days old, and an
 * optional cover image. The type given to the constructor decides whether the per-item red point
 * can appear. Cover images are loaded with Glide from the API base address plus the item's photo
 * path, with a jwt-token header, rounded corners and a fallback image.
 */
package com.alvatix.xdyg.activity.fragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.HYZXListBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GlideRoundTransform;
import com.alvatix.xdyg.utils.Tools;

import java.util.List;

public class HYZXListAdapter extends BaseQuickAdapter<HYZXListBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Only the value 2 changes behaviour: it lets the red point follow item.getRed(), and any
     * other value always hides it.
     */
    private int type;

    public HYZXListAdapter(List<HYZXListBean.ResultBean.ListBean> data, int type) {
        super(R.layout.item_home_hyzx_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HYZXListBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_creat_name, "发布者：" + item.getAuthor());
        helper.setText(R.id.tv_news_title, item.getTitle());
        helper.setText(R.id.tv_news_content, item.getShortContent());
        // The millisecond release time is turned into a string because DateUtils takes it as text,
        // then formatted with the yyyy.MM.dd HH:mm pattern.
        helper.setText(R.id.tv_time, "发布：" + DateUtils.getDateTimeByMillisecond("" + item.getReleaseTime(), "yyyy.MM.dd HH:mm"));

        // Seven days is 7*24*3600*1000 = 604,800,000 ms, which still fits in an int. An item
        // released 3 days ago (about 259,200,000 ms) shows tv_new and one released 8 days ago does
        // not. A future release time gives a negative difference and also shows it.
        helper.setVisible(R.id.tv_new, System.currentTimeMillis() - item.getReleaseTime() < 7 * 24 * 3600 * 1000);
        if (type == 2) {
            helper.setVisible(R.id.red_point, item.getRed());
        } else {
            helper.setVisible(R.id.red_point, false);
        }

        // A null or empty photo path hides the image view instead of loading anything, and each
        // row sets the visibility either way so a reused row gets the right state.
        if (TextUtils.isEmpty(item.getFacePhoto())) {
            helper.setVisible(R.id.iv_news, false);
        } else {
            helper.setVisible(R.id.iv_news, true);
            if (type == 2) {

                // The request URL is the base address joined directly to the photo path, so the
                // path must fit that join. The header value comes from Tools.getEmessage.
                GlideUrl glideUrl = new GlideUrl(RequestApi.getBaseUrl() + item.getFacePhoto(),
                        new LazyHeaders.Builder()
                                .addHeader("jwt-token", Tools.getEmessage(mContext))
                                .build());

                // icon_zp is shown while the image loads and also if the load fails.
                Glide.with(mContext).load(glideUrl).transform(new GlideRoundTransform(mContext))
                        .error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp)
                        .into((ImageView) helper.getView(R.id.iv_news));


            } else {
                GlideUrl glideUrl = new GlideUrl(RequestApi.getBaseUrl() + item.getFacePhoto(),
                        new LazyHeaders.Builder()
                                .addHeader("jwt-token", Tools.getEmessage(mContext))
                                .build());

                Glide.with(mContext).load(glideUrl).transform(new GlideRoundTransform(mContext))
                        .error(R.mipmap.icon_zp).placeholder(R.mipmap.icon_zp)
                        .into((ImageView) helper.getView(R.id.iv_news));

            }
        }
    }
}
