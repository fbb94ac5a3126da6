/*
 * Shows image paths as thumbnails, each loaded by Glide from the base URL plus the path, with a
 * jwt-token header. Tapping an image opens ImagePagerActivity with every path turned into a full
 * URL and the tapped index. When delete controls are on, a check-box tap either only toasts the
 * item's path (isDelete set) or hands the position to the registered DeleteListenerInterface. The
 * adapter never removes data itself; removal and rebinding are up to that listener.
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
import com.dhunt.yb.util.ToastUtil;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.ImageClickListener;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;

public class PhotoAdapter2 extends BaseRecyclerAdapter<String, PhotoAdapter2.PhotoHolder> {


    /**
     * Defaults to true; the two- and three-argument constructors can turn the delete box off.
     */
    private boolean isShowDelete = true;
    private DeleteListenerInterface listener;
    private ImageClickListener imageListener;
    private Activity activity;
    /**
     * When true, delete taps only toast the path and never reach the listener.
     */
    private boolean isDelete = false;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public PhotoAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public PhotoAdapter2(Activity activity, boolean isShowDelete) {
        this(activity);
        this.isShowDelete = isShowDelete;

    }

    public PhotoAdapter2(Activity activity, boolean isShowDelete,boolean isDelete) {
        this(activity);
        this.isShowDelete = isShowDelete;
        this.isDelete = isDelete;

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
     * The footer type wraps the base adapter's footer view; any other type inflates item_photo2,
     * as onCreateHolder does.
     */
    @Override
    public PhotoAdapter2.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the footer
        if (viewType == TYPE_FOOTER) {
            return new PhotoHolder(getFooterView());
        } else {
            return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo2, parent, false));
        }
    }

    @Override
    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo2, parent, false));
    }

    @Override
    public void onBind(final PhotoHolder holder, final int position, final String data) {
        // With delete on, the check box keeps the visibility its layout gives it; only the other
        // branch sets it.
        if (isShowDelete) {
            holder.cb_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isDelete is read at tap time, not bind time, so setDelete takes effect
                    // without a rebind.
                    if(isDelete){
                        ToastUtil.show(activity,data);
                        return;
                    }
                    // With no listener the tap does nothing. position is the bind-time index, so
                    // later rows keep stale indices until they are rebound after a removal.
                    if (listener != null) {
                        listener.doDelete(position);
                    }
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
                // Every stored path gets the base URL prefix, in adapter order, so image_index
                // lines up with the tapped position.
                for (int i = 0; i < getAllData().size(); i++) {
                    imageUrls.add(RequestApi.getBaseUrl() + getAllData().get(i));

                }
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("image_index", position);
                activity.startActivity(intent);
            }
        });

        String url = RequestApi.getBaseUrl() + data;
        // The header value comes from Tools.getEmessage on every bind, using the base adapter's
        // context field, while Glide is tied to activity.
        GlideUrl glideUrl = new GlideUrl(url + "", new LazyHeaders.Builder()
                .addHeader("jwt-token", Tools.getEmessage(context))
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

    /**
     * Same as setDeleteListener; both replace the one listener field.
     */
    public void setDeleteListener2(DeleteListenerInterface listener) {
        this.listener = listener;
    }

    public void setImageClickListener(ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }
}
