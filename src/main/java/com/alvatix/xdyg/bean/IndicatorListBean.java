package com.alvatix.xdyg.bean;

/**
 * Holds a single content string with a getter and a setter.
 */
public class IndicatorListBean {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
