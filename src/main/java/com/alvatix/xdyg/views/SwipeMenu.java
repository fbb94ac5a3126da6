/*
 * Row that reveals its menu by scrolling its content left. Measuring sizes the menu children and
 * sums their widths; touch handling turns horizontal drags into scroll offsets, and a Scroller
 * animates snaps to open or closed. One static weak reference tracks the open row, so opening or
 * touching another row closes it.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

/**
 * A list row that slides left to show its menu: the first child is the content, the others the menu on its right.
 */
public class SwipeMenu extends ViewGroup {
    /**
     * Shared by every instance; weak, so a row that is gone from the screen is not held in memory.
     */
    private static WeakReference<SwipeMenu> openMenu;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * lastX holds the previous move's x, so each move scrolls only by the change since then.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Sum of the visible menu children's widths from the last measure pass; it is also the
     * furthest the row can scroll.
     */
    private int menuWidth;

    public SwipeMenu(Context context) {
        this(context, null);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Clears the reference even when the row it named is already gone.
     */
    public static void closeMenu() {
        SwipeMenu menu = openMenu == null ? null : openMenu.get();
        if (menu != null) menu.smoothTo(0);
        openMenu = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content child gets exactly the row's width; a menu child gets its fixed layout
            // width, or at most the row's width when it is wrap or match.
            int ws = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            // A match-parent menu child is measured as wrap first, because the row's height is not
            // known until every child is measured.
            child.measure(ws, getChildMeasureSpec(heightMeasureSpec, 0, lp.height == LayoutParams.MATCH_PARENT && i > 0 ? LayoutParams.WRAP_CONTENT : lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Second pass: menu children whose height differs from the row's are measured again to
        // exactly the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side from x 0, so the menu starts just past the right edge and
        // comes into view as scrollX grows.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                SwipeMenu open = openMenu == null ? null : openMenu.get();
                // A touch on any other row closes the menu that is open.
                if (open != null && open != this) closeMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Only a move past the touch slop that is more horizontal than vertical takes the
                // gesture, so vertical list scrolling still works.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Left of width - scrollX is the visible content part: at width 1080 with the menu
                // 300 px open, a lift below x 780 closes the menu and is consumed, so the content
                // does not get a click.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Claiming the down event makes later moves come here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Dragging left lowers x and raises the scroll: at scrollX 100, moving from
                    // 500 to 460 gives 140, clamped to 0..menuWidth.
                    int x = (int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX()));
                    scrollTo(x, 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width it snaps open: with menuWidth 300, scrollX 160 opens
                // and 140 closes.
                if (dragging) smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Any running animation is stopped first so the new one starts from the current offset.
     */
    private void smoothTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Open state is recorded when the animation starts, not when it ends.
        if (x > 0) openMenu = new WeakReference<>(this);
        else if (openMenu != null && openMenu.get() == this) openMenu = null;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Moves the row one animation step per frame and asks for another frame until the Scroller
        // is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
