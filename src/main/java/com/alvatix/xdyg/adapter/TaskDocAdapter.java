/*
 * Lists attached documents in item_task_docinfo rows. Each row shows the document name, an icon
 * chosen from the file extension, and a secondary line whose content depends on the type given at
 * construction. Tapping a row with a nonzero id passes that id, as a String, to a new DocHelps. An
 * id of 0 shows a toast instead. DocView caches the three views so that onBind only fills them.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.Tools;

public class TaskDocAdapter extends BaseRecyclerAdapter<DocBean, TaskDocAdapter.DocView> {
    Activity activity;
    /**
     * Chooses the secondary line: 0 (the one-argument constructor) shows the task code, 1 shows
     * the remark, and 2 hides the remark line.
     */
    int type = 0;

    public TaskDocAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public TaskDocAdapter(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public DocView onCreateHolder(ViewGroup parent, int viewType) {
        return new DocView(LayoutInflater.from(activity).inflate(R.layout.item_task_docinfo, parent, false));
    }

    @Override
    public void onBind(DocView holder, int position, final DocBean data) {

        try {
            holder.tv_name.setText(data.getDocName());
            // The extension is everything from the last dot, so "Report.V2.PDF" gives ".pdf" after
            // lowercasing. A name without a dot makes lastIndexOf return -1 and substring throw,
            // and a null name throws on toLowerCase. Both cases land in the catch below.
            String fileName = data.getDocName().toLowerCase();


            // The checks run top to bottom and the first matching extension wins. An extension
            // that matches none of them gets the moren icon.
            if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                holder.wd.setImageResource(R.mipmap.txt);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".jpg") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".JPG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".png") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".PNG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".JPEG") || data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpeg")) {
                holder.wd.setImageResource(R.mipmap.jpg);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                holder.wd.setImageResource(R.mipmap.mp4);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                holder.wd.setImageResource(R.mipmap.mp3);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".doc") || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                holder.wd.setImageResource(R.mipmap.doc);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".ppt") || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                holder.wd.setImageResource(R.mipmap.ppt);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                holder.wd.setImageResource(R.mipmap.avi);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xls") || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                holder.wd.setImageResource(R.mipmap.xls);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                holder.wd.setImageResource(R.mipmap.pdf);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                holder.wd.setImageResource(R.mipmap.wav);
            } else {
                holder.wd.setImageResource(R.mipmap.moren);
            }

        } catch (Exception e) {
            // Any exception during icon selection leaves the row with the default moren icon
            // instead of failing the bind.
            holder.wd.setImageResource(R.mipmap.moren);
        }
        // Modes 1 and 2 set the same text: the remark, or a slash when the remark is null. Mode 2
        // only differs by hiding the view.
        if (type == 1) {
            holder.tv_remark.setVisibility(View.VISIBLE);
            if (data.getRemark() != null) {

                holder.tv_remark.setText("备注：" + data.getRemark());
            } else {
                holder.tv_remark.setText("备注：/");

            }

        } else if (type == 2) {
            holder.tv_remark.setVisibility(View.GONE);
            if (data.getRemark() != null) {

                holder.tv_remark.setText("备注：" + data.getRemark());
            } else {
                holder.tv_remark.setText("备注：/");

            }
        } else {
            // The default mode renders the task code as HTML. One trailing <br> or <br/>, matched
            // case-insensitively, is first cut by its length of 4 or 5 characters, so "A1.2<BR>"
            // becomes "A1.2". Joining the Spanned result to a String keeps only its plain text.
            if (data.getTaskCode() != null) {
                holder.tv_remark.setVisibility(View.VISIBLE);
                if (data.getTaskCode().toLowerCase().endsWith("<br>")) {
                    holder.tv_remark.setText("条款编号:" + Html.fromHtml(data.getTaskCode().substring(0, data.getTaskCode().length() - 4)));
                } else if (data.getTaskCode().toLowerCase().endsWith("<br/>")) {
                    holder.tv_remark.setText("条款编号:" + Html.fromHtml(data.getTaskCode().substring(0, data.getTaskCode().length() - 5)));
                } else {
                    holder.tv_remark.setText("条款编号:" + Html.fromHtml(data.getTaskCode()));
                }
            } else {
                // The text is cleared and the view hidden, so a reused row does not keep a
                // previous row's code.
                holder.tv_remark.setText("");
                holder.tv_remark.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 is treated as a document that cannot be previewed. Any other id is
                // passed on as a decimal String.
                if (data.getId() == 0) {
                    Tools.showToast(activity, "不支持该文件预览，请到电脑端迎评资料查看");
                } else {
                    new DocHelps(activity, false).getData(data.getId() + "");
                }
            }
        });
    }

    class DocView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_remark;
        ImageView wd;

        public DocView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            wd = itemView.findViewById(R.id.wd);

        }
    }
}
