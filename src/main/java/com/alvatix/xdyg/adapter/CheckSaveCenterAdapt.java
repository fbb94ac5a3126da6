/*
 * Binds each review answer into an item_checksave row that shows who gave it, when, and either a
 * numeric score with a remark or a letter grade with the remark hidden. The choice depends on the
 * review method passed to the constructor. That value never changes afterwards, so every row of
 * one adapter takes the same branch.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExAnswerCenterBean;
import com.alvatix.xdyg.utils.DateUtils;

/**
 * 核验打分/等级的问题查看
 * */
public class CheckSaveCenterAdapt  extends BaseRecyclerAdapter<ExAnswerCenterBean, CheckSaveCenterAdapt.Holder> {

    Activity activity;
    /**
     * Selects the display mode for all rows: 4 or 6 means score mode, and any other value means
     * grade mode.
     */
    int reviewMethod;
    public CheckSaveCenterAdapt(Activity activity, int reviewMethod) {
        super(activity);
        this.activity=activity;
        this.reviewMethod=reviewMethod;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new CheckSaveCenterAdapt.Holder(LayoutInflater.from(activity).inflate(R.layout.item_checksave,parent,false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final ExAnswerCenterBean data) {

        // Score mode prints the answer as it is and shows the remark line. Grade mode hides the
        // remark, so the visibility is set in both branches.
        if(reviewMethod==4 || reviewMethod==6){
            viewHolder.tv_answer.setText("评分："+data.getAnswer());
            viewHolder.tv_bz.setVisibility(View.VISIBLE);
        }else {
            // Grade mode turns a numeric answer into a letter by adding 64, so "1" gives 'A' and
            // "3" gives 'C'. The answer must parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            viewHolder.tv_answer.setText("评级："+(char)(64+Integer.parseInt(data.getAnswer())));
            viewHolder.tv_bz.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText("评价人："+data.getNickName());

        // Only null falls back to "无", so an empty remark prints as "备注: " with nothing after it.
        // The text is set even in grade mode, where the view is hidden.
        if(data.getRemark()==null){
            viewHolder.tv_bz.setText("备注: 无");
        }else {
            viewHolder.tv_bz.setText("备注: "+data.getRemark());
        }
        // createTime is formatted by DateUtils with this pattern, down to the second.
        viewHolder.tv_time.setText(DateUtils.getDateTimeByMillisecond(data.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));

    }
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_answer,tv_bz,tv_time;
        public Holder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_answer=(TextView)itemView.findViewById(R.id.tv_answer);
            tv_bz=(TextView)itemView.findViewById(R.id.tv_bz);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
        }
    }
}
