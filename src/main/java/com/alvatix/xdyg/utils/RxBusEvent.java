/*
 * Carries one int index, set in the constructor and never changed.
 */
package com.alvatix.xdyg.utils;

public class RxBusEvent {
    private int index;

    public RxBusEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
