/*
 * Resizes a view to the visible window area when a global layout shows a changed usable height, as
 * when the soft keyboard opens or closes. assistActivity attaches the listener, which keeps the
 * instance alive, and usableHeightPrevious skips relayout while the height is unchanged.
 */
package com.alvatix.xdyg.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidWorkaround {
    private final View content;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int[] loc = new int[2];
            content.getLocationInWindow(loc);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // Height runs from the lower of view top and frame top to the frame bottom; e.g. frame
            // 50 to 1200 and view top 75 give 1125.
            lp.height = r.bottom - Math.max(loc[1], r.top);
            content.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
