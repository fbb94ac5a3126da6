/*
 * Shows a list of images given as server-relative paths, each joined to RequestApi.BaseUrl before
 * loading. A row can show a delete checkbox; it is on by default and can be turned off through the
 * two-argument constructor. Clicking the checkbox reports the bound position to the registered
 * DeleteListenerInterface. Tapping an image hands the view and its full URL to the
 * ImageClickListener. Both listeners are optional and are set after construction.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.ImageClickListener;
import com.alvatix.xdyg.request.RequestApi;

public class PhotoAdapter extends BaseRecyclerAdapter<String, PhotoAdapter.PhotoHolder> {

    private Activity activity;


    private ImageClickListener imageListener;


    /**
     * Defaults to true, so the one-argument constructor shows the delete checkbox.
     */
    private boolean isShowDelete = true;

    private DeleteListenerInterface listener;

    public PhotoAdapter(Activity activity) {
        super(activity);
        this.activity = activity;


    }

    public PhotoAdapter(Activity activity, boolean isShowDelete) {
        this(activity);
        this.isShowDelete = isShowDelete;
    }

    /**
     * Overrides the base class's holder creation. The footer type wraps the base class's footer
     * view, and every other type inflates item_photo.
     */
    @Override
    public PhotoAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PhotoHolder myViewHolder = null;
        switch (viewType) {
            // footer view type
            case TYPE_FOOTER:
                myViewHolder = new PhotoHolder(getFooterView());
                break;
            default:
                myViewHolder = new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
                break;
        }
        return myViewHolder;
    }

    @Override
    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }


    @Override
    public void onBind(final PhotoHolder holder, final int position, final String data) {

        // Both branches set visibility because holders are reused. The click listener captures the
        // position passed to this bind.
        if (isShowDelete) {
            holder.cb_delete.setVisibility(View.VISIBLE);
            holder.cb_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no delete listener has been registered, a click on the checkbox does
                    // nothing.
                    if (listener != null)
                        listener.doDelete(position);
                }
            });
        } else {
            holder.cb_delete.setVisibility(View.GONE);
        }

        Log.e("xxxxxxxxxxx", RequestApi.BaseUrl+data);
        // The same full URL is used for loading and for zooming. A failed load shows icon_zp.
        Glide.with(activity).load(RequestApi.BaseUrl+data)
                .error(R.mipmap.icon_zp).into(holder.photo);


        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no image listener has been registered, a tap on the photo is ignored.
                if(imageListener!=null){
                    imageListener.zoomIn(holder.photo, RequestApi.BaseUrl+data);
                }



            }
        });

    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    /**
     * 注册监听事件
     */
    public void setDeleteListener(DeleteListenerInterface listener) {
        this.listener = listener;
    }


    public void setImageClickListener( ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }



    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CheckBox cb_delete;

        public PhotoHolder(View photo) {
            super(photo);

            this.photo = (ImageView) photo.findViewById(R.id.photo);

            this.cb_delete = (CheckBox) photo.findViewById(R.id.cb_delete);


        }
    }


}
