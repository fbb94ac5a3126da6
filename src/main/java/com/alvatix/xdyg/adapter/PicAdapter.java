/*
 * Loads images from server-relative paths, prefixed with RequestApi.BaseUrl, into rows inflated
 * from item_pic that each hold one ImageView.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.request.RequestApi;

public class PicAdapter extends BaseRecyclerAdapter<String, PicAdapter.KaoShiView> {


    Activity activity;

    /**
     * Defaults to -1. This class only stores the value and returns it through getType and setType.
     */
    int type = -1;

    public PicAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public KaoShiView onCreateHolder(ViewGroup parent, int viewType) {
        return new KaoShiView(LayoutInflater.from(activity).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBind(KaoShiView viewHolder, int realPosition, String url) {

        // The context here is the one kept by the base class. dontTransform stops Glide from
        // applying a crop or fit based on the ImageView's scale type.
        Glide.with(context).load(RequestApi.BaseUrl + url)
                .dontTransform()
                .into(viewHolder.imageview);

    }

    class KaoShiView extends RecyclerView.ViewHolder {
        ImageView imageview;


        public KaoShiView(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);

        }
    }


}
