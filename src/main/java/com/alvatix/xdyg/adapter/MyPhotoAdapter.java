/*
 * Shows document photos in a RecyclerView. Each image loads with Glide from the base URL plus the
 * doc URL, with a jwt-token header. Tapping a photo opens ImagePagerActivity with every item's
 * full URL and the tapped index. The delete checkbox either removes the item locally, when
 * isDelete is set, or passes the position to the delete listener. A local delete records the bean
 * in the shared map and removes it from both the adapter data and the separate list set through
 * setList, so that list must be set before any local delete.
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
import java.util.Map;

public class MyPhotoAdapter extends BaseRecyclerAdapter<DocBean, MyPhotoAdapter.PhotoHolder> {
    private DeleteListenerInterface listener;
    private ImageClickListener imageListener;
    private boolean isShowDelete = true;  //是否显示删除按钮
    private boolean isDelete = false;     //true:直接在本地删除数据，false:通知外部删除
    private String taskId = "";          //任务ID
    private Activity activity;
    /**
     * Shared with the caller; deletePic stores each removed bean under kind "2" with its node and
     * id.
     */
    Map<String, DocBean> map;

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    private List<DocBean> list;

    public List<DocBean> getList() {
        return list;
    }

    public void setList(List<DocBean> list) {
        this.list = list;
    }

    public MyPhotoAdapter(Activity context, boolean isShowDelete, String taskId, Map<String, DocBean> map) {
        this(context, map);
        this.isShowDelete = isShowDelete;
        this.taskId = taskId;
    }

    public MyPhotoAdapter(Activity context, Map<String, DocBean> map) {
        super(context);
        this.activity = context;
        this.map = map;
    }

    /**
     * For the footer view type it wraps getFooterView(), and every other type inflates item_photo.
     */
    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new PhotoHolder(getFooterView());
        }
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBind(PhotoHolder holder, final int position, final DocBean data) {
        // When deletes are hidden, the checkbox is gone and gets no new listener in this bind.
        if (isShowDelete) {
            holder.cb_delete.setVisibility(View.VISIBLE);
            holder.cb_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDelete) {
                        // position is the value captured at bind time, so it is only right as long
                        // as the data has not shifted since.
                        deletePic(data, position);
                    } else if (listener != null) {
                        listener.doDelete(position);
                    }
                }
            });
        } else {
            holder.cb_delete.setVisibility(View.GONE);
        }

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);

                ArrayList<String> list = new ArrayList<>();
                // image urls，需要加域名RequestApi.getBaseUrl()
                for (int i = 0; i < getAllData().size(); i++) {
                    list.add(RequestApi.getBaseUrl() + getAllData().get(i).getDocUrl());
                }

                intent.putExtra("image_urls", list);

                // current image index
                intent.putExtra("image_index", position);

                activity.startActivity(intent);
            }
        });
        // The token comes from Tools.getEmessage for every load. A failed load shows icon_zp.
        GlideUrl glideUrl = new GlideUrl(RequestApi.getBaseUrl() + data.getDocUrl(),
                new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(context)).build());
        Glide.with(activity)
                .load(glideUrl)
                .error(R.mipmap.icon_zp)
                .into(holder.photo);
    }

    /**
     * 删除图片
     *
     * @param data
     * @param position
     */
    public void deletePic(DocBean data, int position) {
        // The key is "2," then the node, then the id, so deleting the same bean twice keeps only
        // one entry.
        map.put("2," + data.getNode() + "," + data.getId(), data);
        this.getAllData().remove(position);
        // Also drops matching ids from the separately held list. This throws if setList was never
        // called.
        for (int i = 0; i < list.size(); i++) {
            if (data.getId() == list.get(i).getId()) {
                list.remove(i);
            }
        }
        // A full refresh rebinds every row, so each listener captures its new position after the
        // removal.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CheckBox cb_delete;

        public PhotoHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.photo);
            cb_delete = (CheckBox) view.findViewById(R.id.cb_delete);
        }
    }

    /**
     * Only consulted when isDelete is false. If it is null, the tap does nothing.
     */
    public void setDeleteListener(DeleteListenerInterface listener) {
        this.listener = listener;
    }

    public void setImageClickListener(ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

}
