// Replacement for com.chad BaseRecyclerViewAdapterHelper's OnItemChildClickListener: reports taps on the child views a row registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private float downX, downY;
    private View downChild;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Unlike the library's gesture-detector version, a tap here is just a down and an up on the
     * same row, each axis within the touch slop, with no pressed-state feedback; the first
     * registered id whose shown view holds the up point wins, and false is always returned so the
     * event is never consumed.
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
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
                int position = vh.getAdapterPosition();
                if (vh instanceof BaseViewHolder && position != RecyclerView.NO_POSITION && rv.getAdapter() instanceof BaseQuickAdapter) {
                    for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
                        View target = ((BaseViewHolder) vh).getView(id);
                        if (target != null && target.isShown() && hit(target, child, e.getX() - child.getLeft() - child.getTranslationX(),
                                e.getY() - child.getTop() - child.getTranslationY())) {
                            onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), target, position);
                            break;
                        }
                    }
                }
            }
            downChild = null;
        } else if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            downChild = null;
        }
        return false;
    }

    private static boolean hit(View target, View root, float x, float y) {
        float left = 0, top = 0;
        View v = target;
        while (v != root) {
            left += v.getLeft() + v.getTranslationX();
            top += v.getTop() + v.getTranslationY();
            ViewParent p = v.getParent();
            if (!(p instanceof View)) return false;
            v = (View) p;
            if (v != root) {
                left -= v.getScrollX();
                top -= v.getScrollY();
            }
        }
        return x >= left && x < left + target.getWidth() && y >= top && y < top + target.getHeight();
    }
}
