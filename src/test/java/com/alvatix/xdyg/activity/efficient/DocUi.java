package com.alvatix.xdyg.activity.efficient;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Test aid for the document screens: lays a list out and reads or taps its rows as a user would. */
public final class DocUi {
    private DocUi() {
    }

    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 20000, 20000);
        return rv;
    }

    public static View row(RecyclerView rv, int i) {
        layout(rv);
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.scrollToPosition(i);
            layout(rv);
        }
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i).findViewById(id)).getText().toString();
    }

    public static void click(RecyclerView rv, int i) {
        com.alvatix.xdyg.AppStart.requireTappable(row(rv, i));
        row(rv, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on row i (for lists whose rows answer touch listeners). */
    public static void tap(RecyclerView rv, int i) {
        View v = row(rv, i);
        float x = v.getLeft() + 5, y = v.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes row i open and taps its first menu button. */
    public static void swipeMenu(RecyclerView rv, int i) {
        SwipeMenuLayout l = (SwipeMenuLayout) row(rv, i);
        l.smoothOpenRightMenu(0);
        l.computeScroll();
        com.alvatix.xdyg.AppStart.requireTappable(menuView(l).getChildAt(0));
        menuView(l).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SwipeMenuView menuView(ViewGroup g) {
        for (int k = 0; k < g.getChildCount(); k++) {
            View c = g.getChildAt(k);
            if (c instanceof SwipeMenuView && ((SwipeMenuView) c).getChildCount() > 0) return (SwipeMenuView) c;
            if (c instanceof ViewGroup && menuView((ViewGroup) c) != null) return menuView((ViewGroup) c);
        }
        return null;
    }
}
