package com.alvatix.xdyg.bean;

/**
 * Holds a classify string and a select flag that callers can toggle.
 */
public class IdentifyClassify {
    private String classify;
    private boolean select;

    public String getClassify() { return classify; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
