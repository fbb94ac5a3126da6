/*
 * Holds a photo reference, title, short content, creation time and numeric id. It has no setters,
 * so each getter returns the field as held, or null or 0 by default.
 */
package com.alvatix.xdyg.bean;

public class AdvisotryBean {
    private String facePhoto;
    private String title;
    private String shortContent;
    private long createTime;
    private int id;

    public String getFacePhoto() { return facePhoto; }
    public String getTitle() { return title; }
    public String getShortContent() { return shortContent; }
    public long getCreateTime() { return createTime; }
    public int getId() { return id; }
}
