/*
 * Shows per-item completion figures in item_learn_data rows: the title, the creator name, the
 * finished count over the total user count, and a pass percentage. onBind derives every number
 * from the bean's unfinished, finished and failed user counts.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TestDataBean;

import java.math.BigDecimal;

public class TestDataAdapt extends BaseRecyclerAdapter<TestDataBean, TestDataAdapt.Holder> {

    Activity activity;

    public TestDataAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_learn_data, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, TestDataBean data) {
        holder.tv_name.setText(data.getTitle());
        holder.tv_name.setText(data.getTitle());
        holder.tv_creat_name.setText(data.getCreateName());

        // Total users are the unfinished count plus the finished count.
        int n = (data.getUnFinishUserCount() + data.getFinishUserCount());

        // finished users who did not fail
        int n1 = data.getFinishUserCount() - data.getFailUserCount();
        // The finished count is wrapped in a font tag so that Html.fromHtml colours it. With 7
        // finished and 3 unfinished, the text reads 7/10 with the 7 coloured.
        String a = "<font color ='#28C3C8'>" + String.valueOf(data.getFinishUserCount()) + "</font>";
        holder.tv_computer.setText(Html.fromHtml(a + "/" + n));

        // The percentage stays 0 when the total is zero, which avoids dividing by zero. Otherwise
        // it is finished minus failed, times 100, over the total, rounded half up to one decimal.
        // For example, 7 finished and 1 failed out of 10 gives 60.0, and 1 out of 3 gives 33.3.
        double f1 = 0;
        if (n > 0) {
            BigDecimal b = new BigDecimal(n1 * 100.0 / (n * 1.0));
            f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // The double uses Java's default formatting, so whole values keep a trailing .0, as in
        // 60.0%.
        holder.tv_doc_number.setText(f1 + "%");
    }


    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_doc_number, tv_computer, tv_creat_name;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_doc_number = itemView.findViewById(R.id.tv_doc_number);
            tv_computer = itemView.findViewById(R.id.tv_computer);
            tv_creat_name = itemView.findViewById(R.id.tv_creat_name);
        }
    }


}
