package com.alvatix.xdyg.bean;

/**
 * Tag name and id with two separate boolean flags, selecter and ischecked, each with its own
 * setter.
 */
public class TagBean {
    private String tagName;
    private boolean selecter;
    private boolean ischecked;
    private String id;

    public String getTagName() { return tagName; }
    public boolean getSelecter() { return selecter; }
    public void setSelecter(boolean selecter) { this.selecter = selecter; }
    /**
     * Named ischecked rather than getIschecked or isIschecked, so it does not follow the usual
     * getter pattern.
     */
    public boolean ischecked() { return ischecked; }
    public void setIschecked(boolean ischecked) { this.ischecked = ischecked; }
    public String getId() { return id; }
}
