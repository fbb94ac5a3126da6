/*
 * Lists selected files with a type icon, name and readable size, and reports taps on a row's clear
 * icon to a registered DeleteListenerInterface. onCreateHolder inflates item_file, Holder caches
 * its views, and onBind sets the icon, size text and clear handler; the adapter never removes the
 * item itself, leaving that to the listener.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;

import java.text.DecimalFormat;

public class FileAdapter extends BaseRecyclerAdapter<DocBean, FileAdapter.Holder> {
    private Activity activity;
    /**
     * Set through setDeleteListener; while it is null, taps on the clear icon do nothing.
     */
    private DeleteListenerInterface listener;
    public FileAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_file,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, final int realPosition, DocBean data) {
        viewHolder.tv_name.setText(data.getDocName());
        DecimalFormat df=new DecimalFormat("0.00");
        String file= data.getDocName();
        try {
            // The extension is matched exactly from the last dot, case-sensitively; only .jpg maps
            // to the picture icon here, so names like "a.png" or "a.JPG" take the default moren
            // icon.
            if(file.substring(file.lastIndexOf(".")).equals(".txt")){
                viewHolder.iv_icon.setImageResource(R.mipmap.txt);
            }else if(file.substring(file.lastIndexOf(".")).equals(".jpg")){
                viewHolder.iv_icon.setImageResource(R.mipmap.jpg);
            }else if(file.substring(file.lastIndexOf(".")).equals(".mp4")){
                viewHolder.iv_icon.setImageResource(R.mipmap.mp4);
            }else if(file.substring(file.lastIndexOf(".")).equals(".mp3")){
                viewHolder.iv_icon.setImageResource(R.mipmap.mp3);
            }else if(file.substring(file.lastIndexOf(".")).equals(".doc") || file.substring(file.lastIndexOf(".")).equals(".docx")){
                viewHolder.iv_icon.setImageResource(R.mipmap.doc);
            }else if(file.substring(file.lastIndexOf(".")).equals(".ppt") || file.substring(file.lastIndexOf(".")).equals(".pptx")){
                viewHolder.iv_icon.setImageResource(R.mipmap.ppt);
            }else if(file.substring(file.lastIndexOf(".")).equals(".avi")){
                viewHolder.iv_icon.setImageResource(R.mipmap.avi);
            }else if(file.substring(file.lastIndexOf(".")).equals(".xls") || file.substring(file.lastIndexOf(".")).equals(".xlsx")){
                viewHolder.iv_icon.setImageResource(R.mipmap.xls);
            }else if(file.substring(file.lastIndexOf(".")).equals(".pdf")){
                viewHolder.iv_icon.setImageResource(R.mipmap.pdf);
            }else if(file.substring(file.lastIndexOf(".")).equals(".wav")){
                viewHolder.iv_icon.setImageResource(R.mipmap.wav);
            }else {
                viewHolder.iv_icon.setImageResource(R.mipmap.moren);
            }
        }catch (IndexOutOfBoundsException e){
            viewHolder.iv_icon.setImageResource(R.mipmap.moren);
        }
        // Sizes of at least 1024×1024 show in MB, smaller ones in KB, both with two decimals:
        // 3145728 becomes "3.00MB" and 512000 becomes "500.00KB".
        if(data.getSize()/1024/1024>=1){
            viewHolder.tv_size.setText(df.format(data.getSize()/1024.0/1024.0)+"MB");
        }else {
            viewHolder.tv_size.setText(df.format(data.getSize()/1024.0)+"KB");
        }
        viewHolder.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Passes the position captured at bind time; the listener must remove the item
                    // and refresh the adapter itself.
                    listener.doDelete(realPosition);
                }
            }
        });
    }

    public void setDeleteListener(DeleteListenerInterface listener ){
        this.listener=listener;
    }
    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_clear;
        TextView tv_name;
        TextView tv_size;
        ImageView iv_icon;
        public Holder(View itemView) {
            super(itemView);
            iv_clear=(ImageView)itemView.findViewById(R.id.iv_clear);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_size=(TextView)itemView.findViewById(R.id.tv_size);
            iv_icon=(ImageView)itemView.findViewById(R.id.iv_icon);
        }
    }
}
