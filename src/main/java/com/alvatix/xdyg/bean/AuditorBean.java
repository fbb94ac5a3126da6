/*
 * Holds one int head value, which callers can only set.
 */
package com.alvatix.xdyg.bean;

public class AuditorBean {
    private int head;

    public void setHead(int head) { this.head = head; }
}
