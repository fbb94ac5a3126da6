/*
 * Lists bookable time slots and lets the user check one unbroken run of free slots. onBind draws
 * each row from its TimesBean: the time span, a status label and a check icon. It also attaches a
 * click handler that edits the check flags across the whole constructor list and then redraws
 * every row. The handler indexes that list by the row's position, so the list must hold the same
 * beans in the same order as the adapter's rows.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.TimesBean;

import java.util.List;

public class TimesAdapt extends BaseRecyclerAdapter<TimesBean, TimesAdapt.DocView> {
    Activity activity;
    /**
     * The click handler walks this list for its range checks and indexes it directly with
     * realPosition.
     */
    List<TimesBean> list;
    public TimesAdapt(Activity activity, List<TimesBean> list) {
        super(activity);
        this.activity = activity;
        this.list=list;
    }

    @Override
    public DocView onCreateHolder(ViewGroup parent, int viewType) {
        return new DocView(LayoutInflater.from(activity).inflate(R.layout.item_times, parent, false));
    }

    @Override
    public void onBind(DocView viewHolder, int realPosition, TimesBean data) {

        viewHolder.tv_time.setText(data.getTimeQuantum());

        // Status "0" leaves the label empty, "-1" shows the expired label, and any other value
        // shows the booked-by text with the reserving user's name.
        if(data.getStatus().equals("0")){
            viewHolder.tv_status.setText("");
        }else if(data.getStatus().equals("-1")){
            viewHolder.tv_status.setText("已过期");
        }else {
            viewHolder.tv_status.setText("已被"+data.getReserveUserName()+"预定");
        }
        // The icon is set in both branches so that a reused holder never keeps the previous slot's
        // icon.
        if (!data.isCheck()) {
            viewHolder.iv_1.setBackgroundResource(R.mipmap.icon_xz_wxz);
        } else {
            viewHolder.iv_1.setBackgroundResource(R.mipmap.icon_xz_xz);
        }
        viewHolder.rv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 冲突检查 选中第一个 选中最后一行  选中的都是空的才能决定

                if (!data.getStatus().equals("0")) {
                    // Taps on booked or expired slots stop here, and no check flag changes.
                    return;
                }
                // The clicked slot's flag is flipped first, so the scans below already see its new
                // state.
                data.setCheck(!data.isCheck());

                if (!data.isCheck()) {
                    // On uncheck, s1 and e1 become the lowest and highest indexes still checked,
                    // not counting the clicked slot. s1 starts at 48 and e1 at 0, so the first
                    // checked index replaces both.
                    int s1 = 48;
                    int e1 = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            if (s1 > i) {
                                s1 = i;
                            }
                            if (e1 < i) {
                                e1 = i;
                            }
                        }
                    }

                    // The run is cut on whichever side of the click is longer. With 3..7 checked,
                    // unchecking 5 gives 5-3=2 >= 7-5=2, so 5 onward is cleared and 3..4 stay.
                    // Unchecking 4 instead gives 1 < 3, so 0..3 is cleared and 5..7 stay.
                    if (realPosition - s1 >= e1 - realPosition) {
                        for (int i = realPosition; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }
                    } else {
                        for (int i = 0; i < realPosition; i++) {
                            list.get(i).setCheck(false);
                        }
                    }
                    viewHolder.iv_1.setBackgroundResource(R.mipmap.icon_xz_wxz);
                } else {
                    // On check, s and e span every checked slot, including the new one. With slot
                    // 2 checked and slot 5 clicked, s=2 and e=5.
                    int s = 48;
                    int e = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            if (i < s) {
                                s = i;
                            }
                            if (i > e) {
                                e = i;
                            }
                        }
                    }

                    // Slots s up to e-1 must all be free. The first one that is not undoes the new
                    // check, shows the occupied-slot toast and returns before any other flag
                    // changes.
                    if (s != e) {
                        for (int i = s; i < e; i++) {
                            if (!list.get(i).getStatus().equals("0")) {
                                data.setCheck(!data.isCheck());
                                Toast.makeText(activity, "有时间段已被占用无法选择", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // Filling s..e-1 checks the gap. Slot e is already checked, so slots 2 and 5
                    // become the run 2..5.
                    if (s != e) {
                        for (int i = s; i < e; i++) {
                            list.get(i).setCheck(true);
                        }
                    }
                    viewHolder.iv_1.setBackgroundResource(R.mipmap.icon_xz_xz);


                }
                // Every row is redrawn because the loops may have changed flags far from the
                // clicked row.
                notifyDataSetChanged();

            }
        });

    }

    class DocView extends RecyclerView.ViewHolder {
        TextView tv_time,tv_status;
        ImageView iv_1;
        RelativeLayout rv_item;


        public DocView(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_1 = itemView.findViewById(R.id.iv_1);
            rv_item= itemView.findViewById(R.id.rv_item);
            tv_status= itemView.findViewById(R.id.tv_status);

        }
    }
}
