/*
 * Adapter that shows each string in the list as the text of one item_adress row.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;

/**
 * 地址列表
 */
public class SetAdressAdapter extends BaseRecyclerAdapter<String, SetAdressAdapter.DocView> {
    Activity activity;
    /**
     * Defaults to 0 and is not read anywhere in this adapter.
     */
    int type = 0;


    public SetAdressAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    public DocView onCreateHolder(ViewGroup viewGroup, int i) {
        return new DocView(LayoutInflater.from(activity).inflate(R.layout.item_adress, viewGroup, false));
    }



    @Override
    public void onBind(DocView holder, int realPosition, String data) {
        // The string is shown as given, with no null check or formatting.
        holder.tv_adress.setText(data);

    }




    class DocView extends RecyclerView.ViewHolder{

        TextView tv_adress;
        public DocView(View itemView) {
            super(itemView);
            tv_adress = (TextView)itemView.findViewById(R.id.tv_adress);
        }
    }


}
