/*
 * Lists documents by name with a type icon and a size in kilobytes, and passes a document's id to
 * DocHelps when its row is tapped. onCreateHolder inflates item_docinfo, DocView caches the row's
 * views, and onBind picks the icon from the name's extension, formats the size and attaches the
 * click handler.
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
import com.alvatix.xdyg.utils.DocHelps;

import java.text.DecimalFormat;

public class DocAdapter extends BaseRecyclerAdapter<DocBean, DocAdapter.DocView> {
    Activity activity;
    public DocAdapter(Activity ac) {
        super(ac);
        this.activity=ac;
    }

    @Override
    public DocView onCreateHolder(ViewGroup parent, int viewType) {
        return  new DocView(LayoutInflater.from(activity).inflate(R.layout.item_docinfo,parent,false));
    }

    @Override
    public void onBind(DocView viewHolder, int realPosition, final DocBean data) {
        viewHolder.tv_name.setText(data.getDocName());
        // The extension is the text from the last dot onward, compared exactly and
        // case-sensitively, so "a.pdf" gets the pdf icon while "a.PDF" or an unlisted extension
        // gets the default moren icon; .jpg and .png share one picture icon.
        try {
            if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".txt")){
                viewHolder.wd.setImageResource(R.mipmap.txt);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpg") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".png") ){
                viewHolder.wd.setImageResource(R.mipmap.jpg);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp4")){
                viewHolder.wd.setImageResource(R.mipmap.mp4);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".mp3")){
                viewHolder.wd.setImageResource(R.mipmap.mp3);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".doc") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".docx")){
                viewHolder.wd.setImageResource(R.mipmap.doc);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pptx")){
                viewHolder.wd.setImageResource(R.mipmap.ppt);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".avi")){
                viewHolder.wd.setImageResource(R.mipmap.avi);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xls") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")){
                viewHolder.wd.setImageResource(R.mipmap.xls);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".pdf")){
                viewHolder.wd.setImageResource(R.mipmap.pdf);
            }else if(data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".wav")){
                viewHolder.wd.setImageResource(R.mipmap.wav);
            }else {
                viewHolder.wd.setImageResource(R.mipmap.moren);
            }
        }catch (IndexOutOfBoundsException e){
            viewHolder.wd.setImageResource(R.mipmap.moren);
        }
        // Size is always shown in KB with two decimals: 2048 becomes "2.00KB" and 512 becomes
        // "0.50KB", the 0 in the pattern keeping a digit before the point.
        DecimalFormat df = new DecimalFormat("#0.00");
        viewHolder.tv_size.setText(df.format(data.getSize()/1024.0)+"KB");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new DocHelps is built on each tap; the document id reaches getData as a string
                // made by concatenation.
                DocHelps docHelps=new DocHelps(activity);
                docHelps.getData(data.getId()+"");
            }
        });
    }

    /**
     * Holds the name, size and type-icon views of one item_docinfo row, looked up once when the
     * row is created.
     */
    class DocView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_size;
        ImageView wd;
        public DocView(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_size=(TextView)itemView.findViewById(R.id.tv_size);
            wd=(ImageView)itemView.findViewById(R.id.wd);
        }
    }

}
