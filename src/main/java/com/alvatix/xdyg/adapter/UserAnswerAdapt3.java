/*
 * Shows a list of plain answer strings in the same item_user_answer2 rows, each labelled with its
 * one-based position. There is no icon and no mode, so the text is the only thing that changes per
 * bind.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;

public class UserAnswerAdapt3 extends BaseRecyclerAdapter<String, UserAnswerAdapt3.Holder> {

    Activity activity;

    public UserAnswerAdapt3(Activity activity){
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_user_answer2, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, String cont) {
        // Adding one to position makes position 0 read as 1, so labels count blanks from one.
        holder.tv_title.setText("填空"+(position+1));
        // A null or empty answer clears the text, so a recycled row does not keep an earlier
        // answer.
        if(cont == null || cont.equals("")){
            holder.et_title.setText("");
        }else{
            holder.et_title.setText(cont);
        }
    }

    /**
     * Looks up only the title, text and container views; no icon is fetched because these rows
     * never show one.
     */
    class Holder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView et_title;
        LinearLayout ll_all;
        public Holder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_title = (TextView) view.findViewById(R.id.et_title);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        }
    }

}
