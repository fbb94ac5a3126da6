/*
 * Callback receiving an ObservableScrollView's new and previous scroll x and y.
 */
package com.alvatix.xdyg.common;

import com.alvatix.xdyg.views.ObservableScrollView;

public interface ScrollViewListener {
    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy);

}
