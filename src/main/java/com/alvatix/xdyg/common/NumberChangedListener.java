/*
 * Callback told by a single boolean whether a count was added to.
 */
package com.alvatix.xdyg.common;

public interface NumberChangedListener {
    void numberIsAdd(boolean isAdd);
}
