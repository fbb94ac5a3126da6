/*
 * Tag name and id with a boolean xz, which is the only mutable field and defaults to false.
 */
package com.alvatix.xdyg.bean;

public class PositionTagBean {
    private boolean xz;
    private String tagName;
    private String id;

    public boolean getXz() { return xz; }
    public void setXz(boolean xz) { this.xz = xz; }
    public String getTagName() { return tagName; }
    public String getId() { return id; }
}
