package com.alvatix.xdyg.activity.efficient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

/** Test aid for the document screens: lays a list out at its size on the screen and reads or taps its rows as a user would. */
public final class DocUi {
    private DocUi() {
    }

    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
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

    public static void click(RecyclerView rv, int i) throws Exception {
        com.alvatix.xdyg.AppStart.click(row(rv, i));
    }

    /** A finger tap on row i (for lists whose rows answer touch listeners). */
    public static void tap(RecyclerView rv, int i) throws Exception {
        com.alvatix.xdyg.AppStart.tap(rv, i);
    }

    /** Swipes row i open and taps its first menu button. */
    public static void swipeMenu(RecyclerView rv, int i) throws Exception {
        SwipeMenuLayout l = (SwipeMenuLayout) row(rv, i);
        l.smoothOpenRightMenu(0);
        l.computeScroll();
        com.alvatix.xdyg.AppStart.click(menuView(l).getChildAt(0));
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
