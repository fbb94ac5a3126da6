/*
 * Shows ExAnswerBean evaluation answers as rows of item_checksave, each with an evaluator name,
 * the answer as a letter, a remark and the creation time formatted by DateUtils.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExAnswerBean;
import com.alvatix.xdyg.utils.DateUtils;

public class CheckSaveAdapt extends BaseRecyclerAdapter<ExAnswerBean, CheckSaveAdapt.Holder> {
    Activity activity;

    public CheckSaveAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_checksave, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, ExAnswerBean data) {
        holder.tv_name.setText("评价人：" + data.getNickName());
        // The answer string is parsed as an integer and 64 is added, giving a character code: 1
        // becomes 'A' (65) and 2 becomes 'B'. Text that is not a number throws
        // NumberFormatException, and 0 gives '@'.
        holder.tv_answer.setText("答案：" + (char) (Integer.valueOf(data.getAnswer()) + 64));
        // Only null is replaced with the "无" placeholder; an empty remark leaves the label with
        // nothing after it.
        if (data.getRemark() == null) {
            holder.tv_bz.setText("备注: 无");
        } else {
            holder.tv_bz.setText("备注: " + data.getRemark());
        }
        // Unlike the other fields, the time is shown without a label prefix.
        holder.tv_time.setText(DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_answer, tv_bz, tv_time;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
            tv_bz = (TextView) itemView.findViewById(R.id.tv_bz);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
