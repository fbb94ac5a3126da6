/*
 * Draws solid dividers between RecyclerView items: getItemOffsets reserves dividerHeight pixels
 * after each item, below it in vertical mode and to its right otherwise, and onDraw fills that
 * strip. The default colour is #E5E5E5 and the default thickness is 1 pixel.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * VERTICAL equals VERTICAL_LIST, so either selects the vertical mode.
     */
    public static final int VERTICAL = 1;

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#E5E5E5"));
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight) {
        this(context, orientation, dividerHeight, Color.parseColor("#E5E5E5"));
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than 1 is treated as horizontal.
        if (orientation == VERTICAL_LIST) outRect.set(0, 0, 0, dividerHeight);
        else outRect.set(0, 0, dividerHeight, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                // The strip starts just below the child's bottom margin, where the reserved offset
                // begins, and spans the parent's width inside its padding; the last item gets one
                // too.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // Horizontal case: the strip starts after the child's right margin and spans the
                // parent's height inside its padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
