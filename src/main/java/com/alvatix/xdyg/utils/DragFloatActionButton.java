/*
 * Image view that the user can drag inside its parent; a touch that never moves past the system
 * touch slop counts as a click. When released after a drag, it animates horizontally to whichever
 * parent edge its centre is nearer.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DragFloatActionButton extends AppCompatImageView {
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Raw screen coordinates are used because view-relative ones would shift as the
                // view itself moves.
                lastX = downX = x;
                lastY = downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Dragging starts once the finger is farther than the slop from the down point;
                // with slop 24 px, a move of (18, 18) is about 25.5 px and starts it.
                if (!dragging && Math.hypot(x - downX, y - downY) > slop) dragging = true;
                if (dragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Moves by the finger's delta since the last event, clamped to 0 through
                    // parent width minus view width; a parent narrower than the view gives 0.
                    float nx = Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth()));
                    float ny = Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight()));
                    setX(nx);
                    setY(ny);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                } else if (getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Compares the view's centre with the parent's centre to pick the left edge
                    // (0) or the right edge.
                    float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(target).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
