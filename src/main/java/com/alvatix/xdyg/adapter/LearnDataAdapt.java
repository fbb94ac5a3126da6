/*
 * Binds LearnDataBean items to item_learn_data rows that show title, creator, document count and a
 * completed-over-total ratio. A tap opens LearnDataDetailActivity with the tapped item passed as
 * JSON. The click handler is registered through the base adapter during each onBind call.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.LearnDataDetailActivity;
import com.alvatix.xdyg.bean.LearnDataBean;

public class LearnDataAdapt extends BaseRecyclerAdapter<LearnDataBean, LearnDataAdapt.Holder> {
    Activity activity;

    public LearnDataAdapt(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_learn_data, parent, false));
    }


    @Override
    public void onBind(Holder holder, int position, LearnDataBean bean) {
        holder.tv_name.setText(bean.getTitle());
        holder.textView19.setText("文件数量");
        // A null document list shows 0 instead of a size.
        if (bean.getDocModelList() == null) {
            holder.tv_doc_number.setText("0");
        } else
            holder.tv_doc_number.setText(bean.getDocModelList().size() + "");
        holder.tv_name.setText(bean.getTitle());
        holder.tv_creat_name.setText(bean.getCreateName());
        int donecount = 0;
        int undonecount = 0;
        // Null name lists count as zero. Example: 3 completed and 2 unfinished render "3/5", with
        // the 3 colored through Html.fromHtml.
        if (bean.getCompleteNames() == null) {
            donecount = 0;
        } else donecount = bean.getCompleteNames().size();
        if (bean.getUnfinishedNames() == null) {
            undonecount = 0;
        } else undonecount = bean.getUnfinishedNames().size();
        String temp = "<font color ='#28C3C8'>" + String.valueOf(donecount) + "</font>";
        holder.tv_computer.setText(Html.fromHtml(temp + "/" + (donecount + undonecount)));

        // This registers the listener on the adapter on every bind. The handler ignores this bean
        // and serializes the object o that the base adapter hands it on click.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = new Intent();
                Gson gson = new Gson();
                // Gson turns the item into JSON under the extra key "json", for the detail
                // activity to read back.
                intent.putExtra("json", gson.toJson(o));
                intent.setClass(activity, LearnDataDetailActivity.class);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Each field is found once by id when the row is inflated and then reused by onBind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_doc_number;
        TextView tv_computer;
        TextView tv_creat_name;
        TextView textView19;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_doc_number = view.findViewById(R.id.tv_doc_number);
            tv_computer = view.findViewById(R.id.tv_computer);
            tv_creat_name = view.findViewById(R.id.tv_creat_name);
            textView19 = view.findViewById(R.id.textView19);
        }

    }

}
