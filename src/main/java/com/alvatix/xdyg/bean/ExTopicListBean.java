package com.alvatix.xdyg.bean;

/**
 * Read-only entry with an int id, a title, and begin and end times. It is ExListBean's shape
 * without status.
 */
public class ExTopicListBean {
    private int id;
    private String title;
    private long beginTime;
    private long endTime;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public long getBeginTime() { return beginTime; }
    public long getEndTime() { return endTime; }
}
