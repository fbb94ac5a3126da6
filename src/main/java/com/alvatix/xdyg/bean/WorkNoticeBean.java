/*
 * Read-only record for one notice: id, creation time, title, read flag, initiator, author and
 * content.
 */
package com.alvatix.xdyg.bean;

public class WorkNoticeBean {
    private int id;
    private long createTime;
    private String title;
    /**
     * An int, not a boolean; which numbers mean read is not defined here.
     */
    private int isRead;
    private String initiator;
    private String authorName;
    private String content;

    public int getId() { return id; }
    public long getCreateTime() { return createTime; }
    public String getTitle() { return title; }
    public int getIsRead() { return isRead; }
    public String getInitiator() { return initiator; }
    public String getAuthorName() { return authorName; }
    public String getContent() { return content; }
}
