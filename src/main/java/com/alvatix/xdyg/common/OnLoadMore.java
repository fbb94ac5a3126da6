/*
 * Callback fired to load more items; receives an integer start value.
 */
package com.alvatix.xdyg.common;

public interface OnLoadMore {
    void onLoadMore(int start);
}
