/*
 * Binds a list of answer beans to item_user_answer2 rows, one row per blank, each labelled by its
 * one-based position. The tag passed in picks the mode. With 1, each row shows a right or wrong
 * icon and, when a point is present, the score after the answer. With any other value the icon is
 * removed and only the answer text is set. Holder looks up the row views once, so onBind only
 * assigns text and images.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.ExUser2AnswerBean;

public class UserAnswerAdapt2 extends BaseRecyclerAdapter<ExUser2AnswerBean, UserAnswerAdapt2.Holder> {

    Activity activity;
    /**
     * Read on every bind, so the mode stays fixed for the adapter's life; the constructor replaces
     * this default of 0.
     */
    int tag = 0;

    //tag 1 显示对错标记和得分    其他  只显示答案
    public UserAnswerAdapt2(Activity activity, int tag) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_user_answer2, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, ExUser2AnswerBean cont) {
        holder.tv_title.setText("填空" + (position + 1));
        if (tag == 1) {
            holder.icon_isRight.setVisibility(View.VISIBLE);
            // A null right flag counts as wrong, so only an explicit true shows the right icon.
            if (cont.getRight() != null && cont.getRight()) {
                holder.icon_isRight.setBackgroundResource(R.mipmap.right);
            } else {
                holder.icon_isRight.setBackgroundResource(R.mipmap.worng);
            }
            // The text is cleared rather than left alone, because a recycled holder would
            // otherwise keep the previous row's answer.
            if (cont.getAnswer() == null || cont.getAnswer().equals("")) {
                holder.et_title.setText("");
            } else {
                // The score is appended only when there is an answer; for example, answer "A" with
                // point "2" shows A(2分).
                if (cont.getPoint() != null&&!cont.getPoint().equals("")) {
                    holder.et_title.setText(cont.getAnswer()+"("+cont.getPoint()+"分)");
                } else {
                    holder.et_title.setText(cont.getAnswer());
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space in answer-only rows.
            holder.icon_isRight.setVisibility(View.GONE);
            if (cont.getAnswer() == null || cont.getAnswer().equals("")) {
                holder.et_title.setText("");
            } else {
                holder.et_title.setText(cont.getAnswer());
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView et_title;
        LinearLayout ll_all;
        ImageView icon_isRight;

        public Holder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_title = (TextView) view.findViewById(R.id.et_title);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            icon_isRight = (ImageView) view.findViewById(R.id.icon_isRight);
        }
    }


}
