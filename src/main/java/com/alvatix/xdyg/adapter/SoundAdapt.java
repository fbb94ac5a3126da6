/*
 * Lists SoundBean entries in item_sound rows, each showing the item's name and a chosen or
 * not-chosen icon. The icon is decided only by getChoose() at bind time. A change in selection
 * shows up only when the row is bound again.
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
import com.alvatix.xdyg.bean.SoundBean;

public class SoundAdapt extends BaseRecyclerAdapter<SoundBean, SoundAdapt.Holder> {
    Activity activity;

    public SoundAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_sound, viewGroup, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, SoundBean data) {
        viewHolder.tv_vedio_name.setText(data.getVedioName());

        // getChoose() is used directly as a condition. The icon is set as the background in both
        // branches, so a recycled row always ends up with the right state.
        if (data.getChoose()) {
            viewHolder.iv_vedio_choose.setBackgroundResource(R.mipmap.icon_xz_yxz);
        } else {
            viewHolder.iv_vedio_choose.setBackgroundResource(R.mipmap.icon_xz_wxz);
        }


    }

    class Holder extends RecyclerView.ViewHolder {

    TextView tv_vedio_name;

    ImageView iv_vedio_choose;

        public Holder(View itemView) {
            super(itemView);
            tv_vedio_name = (TextView) itemView.findViewById(R.id.tv_vedio_name);
            iv_vedio_choose = (ImageView) itemView.findViewById(R.id.iv_vedio_choose);
        }
    }


}
