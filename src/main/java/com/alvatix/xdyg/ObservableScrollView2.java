/*
 * Horizontal scroll view that passes each scroll change, with new and old x and y offsets, to one
 * optional listener after HorizontalScrollView has processed it.
 */
package com.alvatix.xdyg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableScrollView2 extends HorizontalScrollView {
    private OnScollChangedListener onScollChangedListener;

    public ObservableScrollView2(Context context) {
        super(context);
    }

    public ObservableScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScollChangedListener != null) onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    /**
     * The callback receives the view itself, so one listener can serve several horizontal scroll
     * views.
     */
    public interface OnScollChangedListener {
        void onScrollChanged(ObservableScrollView2 scrollView, int x, int y, int oldx, int oldy);
    }
}
