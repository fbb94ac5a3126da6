/*
 * Read-only list entry with an int id and status, a title, and begin and end times held as longs.
 */
package com.alvatix.xdyg.bean;

public class ExListBean {
    private int id;
    private int status;
    private String title;
    private long beginTime;
    private long endTime;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getTitle() { return title; }
    public long getBeginTime() { return beginTime; }
    public long getEndTime() { return endTime; }
}
