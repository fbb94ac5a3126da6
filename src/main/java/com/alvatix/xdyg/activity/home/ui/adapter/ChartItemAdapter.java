/*
 * Binds each chart entry to a row with one or two vertical bars and a label. Tapping either bar
 * inflates a tip layout and shows it in a bubble dialog next to that bar. Bar values and colors
 * come from the item, and a second value of -1 hides the second bar and shows view1 in its place.
 * The tip view fields are shared by both listeners and by every row, so each tap overwrites them
 * with the newest inflated tip.
 */
package com.alvatix.xdyg.activity.home.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.views.RoundImageView;
import com.alvatix.xdyg.views.VerticalProgressBar;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class ChartItemAdapter extends BaseQuickAdapter<StatusticChartBean, BaseViewHolder> {

    public ChartItemAdapter(List<StatusticChartBean> data) {
        super(R.layout.item_chart, data);
    }

    /**
     * Reassigned on every tap by whichever listener ran last; only those listeners read them.
     */
    private TextView tip_tittle, tip_content;
    private RoundImageView tip_iv;
    private View tip;

    @Override
    protected void convert(BaseViewHolder helper, StatusticChartBean item) {
        helper.setText(R.id.text, item.getName());

        VerticalProgressBar mVp1 = helper.getView(R.id.vp_1);
        VerticalProgressBar mVp2 = helper.getView(R.id.vp_2);
        // Both bars get a value first, including the second one when it is -1; the branch below
        // then decides which of vp_2 and view1 is visible.
        mVp1.setProgress(item.getValue1(), item.getColor1());
        mVp2.setProgress(item.getValue2(), item.getColor2());
        // -1 in the second value marks an entry with only one bar.
        if (item.getValue2() == -1) {
            helper.setVisible(R.id.view1, true);
            helper.setVisible(R.id.vp_2, false);
        } else {
            helper.setVisible(R.id.view1, false);
            helper.setVisible(R.id.vp_2, true);
        }
        // Each bind sets a new listener, replacing the one left on a recycled row, so a tap always
        // uses this row's item.
        helper.getView(R.id.vp_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is inflated with the application context and no parent, while the dialog
                // itself is built on the adapter's context.
                tip = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.dialog_tips, null);
                tip_tittle = (TextView) tip.findViewById(R.id.tips_tittle);
                tip_content = (TextView) tip.findViewById(R.id.tips_content);
                tip_iv = (RoundImageView) tip.findViewById(R.id.tips_iv);
                tip_tittle.setText(item.getName());
                tip_content.setText(item.getRemark1());
                tip_iv.setImageResource(item.getColor1());

                // The cast applies to the bracket before the integer math. A value of 30 gives 20
                // * 80 / 50 = 32, 50 gives 0, 0 gives 80, and values above 50 give a negative
                // offset.
                int height = (int) (50 - item.getValue1()) * 80 / 50;
                // The dialog is anchored to the tapped bar and placed left or right of it, shifted
                // vertically by the offset above.
                BubbleDialog dialog = new BubbleDialog(mContext)
                        .addContentView(tip)
                        .setClickedView(helper.getView(R.id.vp_1))
                        .calBar(true)
                        .autoPosition(Auto.LEFT_AND_RIGHT)
                        .setTransParentBackground()
                        .setOffsetY(height);// 展示气泡
                dialog.show();
            }
        });

        helper.getView(R.id.vp_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.dialog_tips, null);
                tip_tittle = (TextView) tip.findViewById(R.id.tips_tittle);
                tip_content = (TextView) tip.findViewById(R.id.tips_content);
                tip_iv = (RoundImageView) tip.findViewById(R.id.tips_iv);
                tip_tittle.setText(item.getName());
                tip_content.setText(item.getRemark2());
                tip_iv.setImageResource(item.getColor2());

                // Same offset as for the first bar, but from the second value; for example, 40
                // gives 10 * 80 / 50 = 16.
                int height = (int) (50 - item.getValue2()) * 80 / 50;
                BubbleDialog dialog = new BubbleDialog(mContext)
                        .addContentView(tip)
                        .setClickedView(helper.getView(R.id.vp_2))
                        .calBar(true)
                        .autoPosition(Auto.LEFT_AND_RIGHT)
                        .setTransParentBackground()
                        .setOffsetY(height);// 展示气泡
                dialog.show();
            }
        });

    }
}
