/*
 * Wraps a single name string that can only be read through its getter.
 */
package com.alvatix.xdyg.bean;

public class ChartsBean {
    private String name;

    public String getName() { return name; }
}
