/*
 * Pairs a tagName with a String id, both read-only.
 */
package com.alvatix.xdyg.bean;

public class GroupBean {
    private String tagName;
    private String id;

    public String getTagName() { return tagName; }
    public String getId() { return id; }
}
