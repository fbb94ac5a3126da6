// Replacement for com.chad BaseRecyclerViewAdapterHelper's OnItemClickListener: a RecyclerView touch listener reporting taps on a BaseQuickAdapter row.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private float downX, downY;
    private View downChild;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * A tap here is a down and an up on the same row within the touch slop, with no pressed-state
     * feedback, and false is always returned so the RecyclerView keeps the event.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downChild = rv.findChildViewUnder(downX, downY);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downChild != null) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child == downChild && Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                int position = rv.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && rv.getAdapter() instanceof BaseQuickAdapter)
                    onSimpleItemClick((BaseQuickAdapter) rv.getAdapter(), child, position);
            }
            downChild = null;
        } else if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            downChild = null;
        }
        return false;
    }
}
