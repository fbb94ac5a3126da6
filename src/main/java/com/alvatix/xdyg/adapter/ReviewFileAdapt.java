/*
 * Lists review documents in item_review_file. Each row has the document name, an optional
 * expandable task-code text and a button that opens the document. Each DocBean's hide flag keeps
 * its expand state: tapping the toggle flips the flag and asks the adapter to redraw that row.
 * onBind then draws either a one-line collapsed summary or the full HTML. The button passes the
 * document id to DocHelps.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.utils.DocHelps;

public class ReviewFileAdapt extends BaseRecyclerAdapter<DocBean, ReviewFileAdapt.EntryView> {
    Activity activity;

    public ReviewFileAdapt(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public EntryView onCreateHolder(ViewGroup parent, int viewType) {
        return new EntryView(LayoutInflater.from(activity).inflate(R.layout.item_review_file, parent, false));
    }

    @Override
    public void onBind(EntryView holder, int realPosition, DocBean data) {
        holder.tv_title.setText(String.valueOf("文件名称：" + data.getDocName()));

        // With no task code (null or empty) the text is cleared and the toggle row hidden, so a
        // recycled holder shows nothing from a previous document.
        if (data.getTaskCode() == null || data.getTaskCode().equals("")) {
            holder.tv_entry.setText("");
            holder.ll_xiala.setVisibility(View.GONE);
        } else {
            holder.ll_xiala.setVisibility(View.VISIBLE);
            if (data.isHide()) {
                // Collapsed: show only the first non-empty line
                String[] strings = data.getTaskCode().replace("</br>","").split("<br>");
                if (strings[0].equals("") && strings.length > 1) {
                    holder.tv_entry.setText(strings[1]);
                } else {
                    holder.tv_entry.setText(strings[0]);
                }
                holder.tv_open.setText("展开");
                holder.iv_xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xia));
            } else {
                // Expanded, the whole task code is parsed as HTML, so its <br> tags become line
                // breaks.
                holder.tv_entry.setText(Html.fromHtml(data.getTaskCode()));
                holder.tv_open.setText("收起");
                holder.iv_xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_shang));
            }
        }

        holder.ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and calling notifyItemChanged makes onBind redraw this row in
                // the other state. The position used is the one captured at this row's last bind.
                data.setHide(!data.isHide());
                notifyItemChanged(realPosition);
            }
        });

        holder.tv_botton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new DocHelps is made on each tap. The id is joined with an empty string to
                // pass it as text, so id 42 becomes "42".
                new DocHelps(activity,false).getData(data.getId() + "");
            }
        });
    }

    class EntryView extends RecyclerView.ViewHolder {
        LinearLayout ll_xiala;
        ImageView iv_xiala;
        TextView tv_open;
        TextView tv_botton;
        TextView tv_title;
        TextView tv_entry;

        public EntryView(View itemView) {
            super(itemView);
            ll_xiala = itemView.findViewById(R.id.ll_xiala);
            iv_xiala = itemView.findViewById(R.id.iv_xiala);
            tv_open = itemView.findViewById(R.id.tv_open);
            tv_botton = itemView.findViewById(R.id.tv_botton);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_entry = itemView.findViewById(R.id.tv_entry);
        }
    }

}
