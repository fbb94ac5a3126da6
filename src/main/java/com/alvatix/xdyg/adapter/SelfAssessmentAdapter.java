/*
 * Binds ExUserListBean items from BaseRecyclerAdapter to item_assessment rows showing a title, the
 * self-assessor and supervisor names, a creation date and a coloured status badge. onCreateHolder
 * inflates a row and Holder caches its views once by id. onBind then writes those views for each
 * item, resetting their visibility first. Every row shows only the third type label, captioned as
 * a self-check assessment.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExUserListBean;
import com.alvatix.xdyg.utils.DateUtils;

public class SelfAssessmentAdapter extends BaseRecyclerAdapter<ExUserListBean, SelfAssessmentAdapter.Holder> {
    /**
     * Used both to inflate rows and to resolve the status text colours through ContextCompat.
     */
    Activity activity;

    public SelfAssessmentAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, ExUserListBean data) {
        // Visibility is set to VISIBLE on every bind because a recycled row may arrive with these
        // views in any state.
        viewHolder.ll_status.setVisibility(View.VISIBLE);
        // Appending an empty string turns the title into text, so a null title shows as the word
        // null.
        viewHolder.tvName.setText(data.getExModel().getTitle() + "");
        viewHolder.tv_faqiren.setVisibility(View.VISIBLE);
        viewHolder.tv_ducha.setVisibility(View.VISIBLE);

        viewHolder.tv_faqiren.setText("自评人：" + data.getUserName());
        viewHolder.tv_ducha.setText("督查人：" + data.getOtherUserName());
        // The millisecond creation time is passed as a string together with a year/month/day
        // pattern separated by slashes.
        viewHolder.tvTime.setText(DateUtils.getDateTimeByMillisecond(data.getExModel().getCreateTime() + "","yyyy/MM/dd"));
        // Made visible before the status check so that a row hidden earlier for an unknown status
        // shows again when rebound with a known one.
        viewHolder.tv_status.setVisibility(View.VISIBLE);
        if (data.getStatus()==0){//0 未开始  1待自查 2 待督察 3 已完成
            viewHolder.tv_status.setText("未开始");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(activity,R.color.bg_nomal));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_unstart);
        }else if(data.getStatus()==1){
            viewHolder.tv_status.setText("待自查");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(activity,R.color.item_center));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_item_center);
        }else if(data.getStatus()==2){
            viewHolder.tv_status.setText("待督察");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(activity,R.color.item_important));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_uncheck);
        }else if(data.getStatus()==3){
            viewHolder.tv_status.setText("已完成");
            viewHolder.tv_status.setTextColor(ContextCompat.getColor(activity,R.color.tv_9));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_finished);
        }else {
            viewHolder.tv_status.setVisibility(View.GONE);
        }
        // Of the three type labels only the third is shown, with the self-check assessment
        // caption.
        viewHolder.type1.setVisibility(View.GONE);
        viewHolder.type2.setVisibility(View.GONE);
        viewHolder.type3.setVisibility(View.VISIBLE);
        viewHolder.type3.setText("自查考核");
    }
    /**
     * Looks up the row's views once so onBind can set them without searching the layout again on
     * each bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_status;
        TextView tvName, tv_faqiren, tv_ducha, tvTime, type1, type2, type3,tv_status;

        public Holder(View itemView) {
            super(itemView);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_faqiren = (TextView) itemView.findViewById(R.id.tv_faqiren);
            tv_ducha = (TextView) itemView.findViewById(R.id.tv_ducha);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            type1 = (TextView) itemView.findViewById(R.id.type_1);
            type2 = (TextView) itemView.findViewById(R.id.type_2);
            type3 = (TextView) itemView.findViewById(R.id.type_3);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
