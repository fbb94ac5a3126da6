// Replacement for com.xujiaji HappyBubble's BubbleDialog: a Dialog showing the given view in a rounded bubble beside the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {
    private View contentView;
    private View clickedView;
    private boolean calBar;
    private Auto auto;
    private boolean transparentBackground;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog calBar(boolean cal) {
        calBar = cal;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Unlike the library, the bubble is a plain white rounded box with no arrow, measured and
     * placed once here: it sits left of the clicked view, or right when LEFT_AND_RIGHT is set and
     * the right gap is at least the left gap, centred on the view's height plus offsetY, less the
     * status bar when calBar is set, and clamped at 0 on both axes.
     */
    @Override
    public void show() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        FrameLayout bubble = new FrameLayout(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        bubble.setBackground(bg);
        bubble.setPadding(pad, pad, pad, pad);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
            bubble.addView(contentView);
        }
        setContentView(bubble);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (clickedView != null) {
            int[] loc = new int[2];
            clickedView.getLocationOnScreen(loc);
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            bubble.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
            int right = loc[0] + clickedView.getWidth();
            int x = loc[0] - w;
            if (auto == Auto.LEFT_AND_RIGHT && screenWidth - right >= loc[0]) x = right;
            int y = loc[1] + clickedView.getHeight() / 2 - h / 2 + offsetY;
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) y -= getContext().getResources().getDimensionPixelSize(id);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = Math.max(0, x);
            lp.y = Math.max(0, y);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        super.show();
    }
}
