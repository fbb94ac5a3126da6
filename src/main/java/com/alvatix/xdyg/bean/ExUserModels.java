/*
 * Read-only record with a String id, points held as a String, a sendUserName and a userName, and
 * creation and end times as longs.
 */
package com.alvatix.xdyg.bean;

public class ExUserModels {
    private String id;
    private String points;
    private String sendUserName;
    private String userName;
    private long createTime;
    private long endTime;

    public String getId() { return id; }
    public String getPoints() { return points; }
    public String getSendUserName() { return sendUserName; }
    public String getUserName() { return userName; }
    public long getCreateTime() { return createTime; }
    public long getEndTime() { return endTime; }
}
