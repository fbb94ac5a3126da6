/*
 * Builds a simple alert dialog entirely in code: a title, then either a message or a
 * caller-supplied view, a thin divider and one or two equal-width buttons. The constructors only
 * store values and drop the window title, and onCreate assembles the layout from them, scaling
 * sizes by screen density. Button taps go to the stored callback, which may be null. The cancel
 * button closes the dialog itself, while the confirm button leaves closing to the callback.
 */
package com.alvatix.xdyg.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：type 1 只有确定按钮，其他显示确定和取消
 */
public class MyDialog extends Dialog {
    private final int type;
    private final String title;
    private final String msg;
    private final String sureText;
    private final String cancelText;
    private final View contentView;
    private final MyDialogOnClick onClick;

    /**
     * Fills in the fixed confirm and cancel labels and passes no content view, so the message text
     * is shown.
     */
    public MyDialog(Context context, int type, String title, String msg, MyDialogOnClick onClick) {
        this(context, type, title, msg, "确定", "取消", null, onClick);
    }

    public MyDialog(Context context, int type, String title, String msg, String sureText, String cancelText, View contentView, MyDialogOnClick onClick) {
        super(context);
        this.type = type;
        this.title = title;
        this.msg = msg;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.contentView = contentView;
        this.onClick = onClick;
        // Window features must be requested before any content is set; content is only set later
        // in onCreate, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        // Sizes below are dp values times density; at density 2.0, pad is 32 px and the title's
        // bottom padding is 16 px.
        float d = c.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        // A transparent window background lets the rounded white drawable below show its corners
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen gives
        // a minimum width of 810 px.
        root.setMinimumWidth(c.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        TextView tvTitle = new TextView(c);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad / 2);
        root.addView(tvTitle);
        // A supplied view replaces the message, so msg is ignored in that case; the view must not
        // already have a parent, or addView throws IllegalStateException.
        if (contentView != null) {
            root.addView(contentView);
        } else {
            TextView tvMsg = new TextView(c);
            tvMsg.setText(msg);
            tvMsg.setTextSize(15);
            tvMsg.setTextColor(Color.parseColor("#666666"));
            tvMsg.setGravity(Gravity.CENTER);
            tvMsg.setPadding(pad, pad / 2, pad, pad);
            root.addView(tvMsg);
        }
        View line = new View(c);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The int cast drops to 0 on low-density screens, for example 0.75, so max keeps the
        // divider at least 1 px tall.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));
        LinearLayout buttons = new LinearLayout(c);
        // The check is exactly type != 1, so 0, 2 or negative values all add the cancel button,
        // placed left of confirm.
        if (type != 1) {
            TextView cancel = button(c, cancelText, "#999999");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the callback runs with the dialog already
                    // closing.
                    dismiss();
                    if (onClick != null) onClick.cancleOnClick(v);
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (46 * d), 1));
        }
        TextView sure = button(c, sureText, "#1E9FFF");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; the callback has to close the dialog if it should go away.
                if (onClick != null) onClick.sureOnClick(v);
            }
        });
        // Width 0 with weight 1 splits the row equally: two buttons each take half, while a lone
        // confirm button takes the whole row.
        buttons.addView(sure, new LinearLayout.LayoutParams(0, (int) (46 * d), 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Builds an unstyled centred label used as a button; parseColor throws
     * IllegalArgumentException on a malformed colour string, and only fixed colour values are
     * passed here.
     */
    private TextView button(Context c, String text, String color) {
        TextView tv = new TextView(c);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
