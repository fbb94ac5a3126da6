/*
 * Binds each document row of a learning list to its name, a file-type icon, the watched and
 * required viewing times, and its size in kilobytes. The two lists passed to the longer
 * constructor hold per-document times. onBind matches a row's id against their docId fields
 * through sameId and writes the matching times into the two time views. It then reads those same
 * views back and converts them with time to decide whether the row is finished. Rows whose watched
 * time is below the required time get red text and a rounded "未完成" badge after the size.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.FileTimeBran;
import com.alvatix.xdyg.utils.RoundBackgroundColorSpan;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 学习文档列表，显示需看与已看时长
 */
public class LearnDocAdapter extends BaseRecyclerAdapter<DocBean, LearnDocAdapter.DocView> {
    Activity activity;
    int type = 0;
    //已看时间
    List<FileTimeBran> list1;
    //需看时间
    List<FileTimeBran> list2;

    /**
     * With this constructor both lists stay null, so every row shows 00:00:00 for both times and,
     * since 0 is not below 0, counts as finished.
     */
    public LearnDocAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public LearnDocAdapter(Activity activity, int type, List<FileTimeBran> list1, List<FileTimeBran> list2) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.list1 = list1;
        this.list2 = list2;
    }

    @Override
    public DocView onCreateHolder(ViewGroup parent, int viewType) {
        return new DocView(LayoutInflater.from(activity).
                inflate(R.layout.item_lineardocinfo, parent,false));
    }

    @Override
    public void onBind(DocView holder, int pos, final DocBean data) {
        holder.tv_name.setText(data.getDocName());

        // A docId that is null or not an integer matches no row; the empty catch below discards any
        // other exception.
        try {
            // found is reused for both lookups and reset before the second; only the first entry
            // whose id matches is used.
            boolean found = false;
            if (list1 != null) {
                for (int i = 0; i < list1.size(); i++) {
                    if (sameId(data.getId(), list1.get(i).getDocId())) {
                        found = true;
                        holder.tv_time2.setText("已看:"+list1.get(i).getReadTime());
                        break;
                    }
                }
                // Writing the zero time when nothing matches also replaces text left from a
                // recycled holder, and gives the parsing further down a value to read.
                if (!found) {
                    holder.tv_time2.setText("已看:00:00:00");
                }
            } else {
                holder.tv_time2.setText("已看:00:00:00");
            }


            found = false;
            if (list2 != null) {
                for (int i = 0; i < list2.size(); i++) {
                    if(list2.get(i).getDocId() != null){
                        if (sameId(data.getId(), list2.get(i).getDocId())) {
                            found = true;
                            holder.tv_time1.setText("需看:"+ list2.get(i).getReadTime());
                            break;
                        }
                    }
                }

                if (!found) {
                    holder.tv_time1.setText("需看:00:00:00");
                }
            } else {
                holder.tv_time1.setText("需看:00:00:00");
            }
        } catch (Exception e) {
        }

        // The extension is taken from the last dot onward, so "Report.Final.PDF" lowercases to
        // "report.final.pdf", lastIndexOf gives 12, and substring(12) is ".pdf". A name with no
        // dot gives -1, substring throws, and the catch falls back to the default icon.
        String fileName = data.getDocName().toLowerCase();
        try {
            if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                holder.wd.setImageResource(R.mipmap.txt);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".jpg") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".JPG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".png") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".PNG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".JPEG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpeg")) {
                //图片文件统一使用图片图标
                holder.wd.setImageResource(R.mipmap.jpg);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                holder.wd.setImageResource(R.mipmap.mp4);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                holder.wd.setImageResource(R.mipmap.mp3);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".doc")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                holder.wd.setImageResource(R.mipmap.doc);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".ppt")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                holder.wd.setImageResource(R.mipmap.ppt);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                holder.wd.setImageResource(R.mipmap.avi);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xls")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                holder.wd.setImageResource(R.mipmap.xls);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                holder.wd.setImageResource(R.mipmap.pdf);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                holder.wd.setImageResource(R.mipmap.wav);
            } else {
                holder.wd.setImageResource(R.mipmap.moren);
            }
        } catch (IndexOutOfBoundsException e) {
            holder.wd.setImageResource(R.mipmap.moren);
        }


        // "#0.00" keeps two decimals and at least one integer digit: a size of 1536 gives 1536 /
        // 1024.0 = 1.5, shown as "1.50KB", and 300 gives "0.29KB".
        DecimalFormat df = new DecimalFormat("#0.00");
        String str1 = holder.tv_time1.getText().toString().trim();
        // The times are read back from the views rather than from the lists, so this step sees the
        // zero defaults set above; substring(3) drops the three-character label, turning
        // "需看:01:02:03" into "01:02:03".
        int need = time(str1.substring(3, str1.length()));
        String str2 = holder.tv_time2.getText().toString().trim();
        int looked = time(str2.substring(3, str2.length()));
        // Equal times, including two zero defaults, count as finished.
        if (need <= looked) {
            holder.tv_time2.setTextColor(activity.getResources().getColor(R.color.bg_normal));
            String size1 = df.format(data.getSize() / 1024.0) + "KB";

            SpannableString spannableString = new SpannableString(size1);
            holder.tv_size.setText(spannableString);
        } else {
            holder.tv_time2.setTextColor(activity.getResources().getColor(R.color.red));
            String size2 = df.format(data.getSize() / 1024.0) + "KB  未完成";
            SpannableString spannableString = new SpannableString(size2);
            // The badge runs from the first 未 through the 成 after it, so for "1.50KB  未完成" it
            // covers exactly the three closing characters, and the two spaces keep it apart from
            // the size.
            spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff4444"), Color.parseColor("#ffffff")),
                    size2.indexOf("未"), size2.indexOf("成") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_size.setText(spannableString);
        }
    }

    /**
     * Parses docId as a decimal integer and compares it with the row id; null or text such as
     * "12a" returns false instead of throwing.
     */
    private boolean sameId(int id, String docId) {
        try {
            return docId != null && id == Integer.parseInt(docId);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //将 HH:mm:ss 转换为秒数
    private int time(String str) {
        // Expects hours, minutes and seconds separated by colons: "01:02:03" gives 3600 + 120 + 3
        // = 3723. Fewer than three fields or a non-numeric part throws, and onBind does not catch
        // it at this step.
        String[] s = str.split(":");
        return Integer.parseInt(s[0]) * 3600 + Integer.parseInt(s[1]) * 60 + Integer.parseInt(s[2]);
    }


    /**
     * Caches the child views of one item_lineardocinfo row so onBind does not search the layout on
     * each bind.
     */
    class DocView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time1, tv_time2, tv_size;
        LinearLayout ll_times;
        ImageView wd;

        public DocView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time1 = itemView.findViewById(R.id.tv_time1);
            tv_time2 = itemView.findViewById(R.id.tv_time2);
            tv_size = itemView.findViewById(R.id.tv_size);
            ll_times = itemView.findViewById(R.id.ll_times);
            wd = itemView.findViewById(R.id.wd);
        }
    }

}
