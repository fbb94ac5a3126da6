/*
 * RecyclerView for use inside another scrolling parent: it turns off its own nested scrolling and
 * measures to the full height of its items instead of scrolling.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        this(context, null);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An EXACTLY height is kept; otherwise a huge AT_MOST bound lets every row be measured.
        // The shift keeps the size within the 30 bits a MeasureSpec leaves beside its mode.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
