/*
 * Read-only holder for a news item's read and like counts, cover photo, title, short text and
 * creation time.
 */
package com.alvatix.xdyg.bean;

public class NewsBean {
    private int readNum;
    private int likeNum;
    private String facePhoto;
    private String title;
    private String shortContent;
    /**
     * A long, so it reads 0 when unset; its unit is not fixed by this class.
     */
    private long createTime;

    public int getReadNum() { return readNum; }
    public int getLikeNum() { return likeNum; }
    public String getFacePhoto() { return facePhoto; }
    public String getTitle() { return title; }
    public String getShortContent() { return shortContent; }
    public long getCreateTime() { return createTime; }
}
