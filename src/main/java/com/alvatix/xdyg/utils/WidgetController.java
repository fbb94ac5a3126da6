/*
 * Sets a view's layout width and height in pixels and keeps a dimension unchanged when its
 * argument is zero or negative. The view must already have layout params.
 */
package com.alvatix.xdyg.utils;

import android.view.View;
import android.view.ViewGroup;

public class WidgetController {

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width > 0) lp.width = width;
        if (height > 0) lp.height = height;
        view.setLayoutParams(lp);
    }
}
