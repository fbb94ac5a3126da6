/*
 * Shows document images in a RecyclerView. Each image is loaded by Glide from the base URL plus
 * the item's document path, with a jwt-token header. Tapping an image opens ImagePagerActivity
 * with every item's full URL and the tapped position, so the pager starts on that picture. When
 * delete controls are shown, a check-box tap removes that position from both the list field and
 * the base adapter's data, then redraws every row. setList has to be called before any delete tap,
 * since the handler removes from list without a null check.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.ImageClickListener;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAdapter2 extends BaseRecyclerAdapter<DocBean, MyPhotoAdapter2.PhotoHolder> {

    /**
     * Second copy of the rows, kept in step with getAllData() only by the delete handler; null
     * until setList is called.
     */
    private List<DocBean> list;
    /**
     * Defaults to true; only the two-argument constructor can turn the delete check box off.
     */
    private boolean isShowDelete = true;
    private DeleteListenerInterface listener;
    private ImageClickListener imageListener;
    private Activity activity;

    public MyPhotoAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public List<DocBean> getList() {
        return list;
    }

    public void setList(List<DocBean> list) {
        this.list = list;
    }

    /**
     * Chains to the one-argument constructor so activity is stored before isShowDelete is
     * overridden.
     */
    public MyPhotoAdapter2(Activity activity, boolean isShowDelete) {
        this(activity);
        this.isShowDelete = isShowDelete;

    }

    class PhotoHolder extends RecyclerView.ViewHolder {
         ImageView photo;
         CheckBox cb_delete;

        public PhotoHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
            cb_delete = (CheckBox) itemView.findViewById(R.id.cb_delete);
        }
    }

    /**
     * The footer type wraps the base adapter's footer view in a PhotoHolder; any other type
     * inflates item_photo, the same as onCreateHolder.
     */
    @Override
    public MyPhotoAdapter2.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the footer
        if (viewType == TYPE_FOOTER) {
            return new PhotoHolder(getFooterView());
        } else {
            return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
        }
    }

    @Override

    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBind(final PhotoHolder holder, final int position, final DocBean data) {
        if (isShowDelete) {
            holder.cb_delete.setVisibility(View.VISIBLE);
            holder.cb_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed at bind time, and notifyDataSetChanged rebinds every row
                    // so each listener gets its new index. Example: with four photos, tapping
                    // index 1 removes it from both lists, and the old index 2 is bound as 1 on the
                    // redraw.
                    list.remove(position);
                    getAllData().remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.cb_delete.setVisibility(View.GONE);
        }
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                ArrayList<String> imageUrls = new ArrayList<>();
                // URLs come from getAllData(), not list, so the pager's indices match adapter
                // positions and image_index picks the tapped picture.
                for (int i = 0; i < getAllData().size(); i++) {
                    imageUrls.add(RequestApi.getBaseUrl() + getAllData().get(i).getDocUrl());

                }
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("image_index", position);
                activity.startActivity(intent);
            }
        });

        // The token is read from Tools.getEmessage on every bind and sent as a request header; a
        // failed load shows icon_zp.
        String url = RequestApi.getBaseUrl() + data.getDocUrl();
        GlideUrl glideUrl = new GlideUrl(url + "", new LazyHeaders.Builder()
                .addHeader("jwt-token", Tools.getEmessage(activity))
                .build());
        Glide.with(activity)
                .load(glideUrl)
                .error(R.mipmap.icon_zp)
                .into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setDeleteListener(DeleteListenerInterface listener) {
        this.listener = listener;
    }

    public void setImageClickListener(ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

}
