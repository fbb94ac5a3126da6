/*
 * Gives every RecyclerView item a 1-pixel inset on all four sides, leaving thin gaps between and
 * around the cells.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(1, 1, 1, 1);
    }
}
