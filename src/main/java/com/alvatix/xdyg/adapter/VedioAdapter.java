/*
 * Shows chosen local videos as thumbnails. Each item is a file path, which Glide loads from a file
 * Uri into the item_photo layout, with the layout's delete box hidden. When loading fails, the
 * icon_zp image is shown instead.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alvatix.xdyg.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Shows the chosen local videos (file paths) as thumbnails.
 */
public class VedioAdapter extends BaseRecyclerAdapter<String, VedioAdapter.VedioHolder> {
    private Activity activity;

    public VedioAdapter(Activity activity, List<String> list) {
        super(activity);
        this.activity = activity;
        // Goes through setDatas, so a null list becomes an empty one.
        setDatas(list);
    }

    @Override
    public VedioHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VedioHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBind(VedioHolder holder, int position, String data) {
        // item_photo carries a delete check box; it is hidden on every bind because this list
        // offers no deletion.
        holder.cb_delete.setVisibility(View.GONE);
        Glide.with(activity).load(Uri.fromFile(new File(data))).error(R.mipmap.icon_zp).into(holder.photo);
    }

    class VedioHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CheckBox cb_delete;

        /**
         * The holder looks up its two views once here, and onBind then reuses them for each item
         * it shows.
         */
        public VedioHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
            cb_delete = (CheckBox) itemView.findViewById(R.id.cb_delete);
        }
    }
}
