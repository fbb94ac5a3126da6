/*
 * Lists collected notes, taking the author from each item's user model and the note from its note
 * model. Each row shows the avatar, nickname, creation time, title, content, like count and reply
 * count. Tapping a row opens ConsultingDetail with the note's id. Rows use the same item_notehu
 * layout as NoteHuAdapter.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.task.ConsultingDetail;
import com.alvatix.xdyg.bean.NoteCollectHuBean;
import com.alvatix.xdyg.utils.DateUtils;

public class NoteCollectHuAdapter extends BaseRecyclerAdapter<NoteCollectHuBean, NoteCollectHuAdapter.NoteHuView> {


    private Activity activity;

    public NoteCollectHuAdapter(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public NoteHuView onCreateHolder(ViewGroup parent, int viewType) {
        return new NoteHuView(LayoutInflater.from(activity).inflate(R.layout.item_notehu, parent, false));
    }

    @Override
    public void onBind(NoteHuView viewHolder, int realPosition, final NoteCollectHuBean data) {

        // Both nested models are dereferenced without checks, so every item must carry a user
        // model and a note model.
        Glide.with(activity).load( data.getUserModel().getHeadPhoto()).error(R.mipmap.pic_personal_head)
                .placeholder( R.mipmap.pic_personal_head).into(viewHolder.ivHead);
        viewHolder.tvName.setText(data.getUserModel().getNickname());
        // A note from today shows the prefix meaning "today" plus hours and minutes. Older notes
        // use the month-day pattern, so their day stays visible.
        if (DateUtils.isToday(data.getCreateTime())) {
            viewHolder.tvTime.setText("今天 " + DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "HH:mm"));
        } else {
            viewHolder.tvTime.setText(DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "MM-dd HH:mm"));
        }
        viewHolder.tvTitle.setText(data.getNoteHuModel().getTitle());
        viewHolder.tvContent.setText(data.getNoteHuModel().getContent());
        // Appending "" turns each count into text. A plain int passed to setText would be taken as
        // a string resource id.
        viewHolder.tvGoodNumber.setText(data.getNoteHuModel().getLikeNum() + "");
        viewHolder.tvPinglunNumber.setText(data.getNoteHuModel().getAnswerNum() + "");


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ConsultingDetail.class);
                // The id comes from the nested note model.
                intent.putExtra("id", data.getNoteHuModel().getId());
                activity.startActivity(intent);
            }
        });

    }

    class NoteHuView extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvGoodNumber;
        TextView tvPinglunNumber;

        public NoteHuView(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvGoodNumber = (TextView) itemView.findViewById(R.id.tv_good_number);
            tvPinglunNumber = (TextView) itemView.findViewById(R.id.tv_pinglun_number);
        }
    }


}
