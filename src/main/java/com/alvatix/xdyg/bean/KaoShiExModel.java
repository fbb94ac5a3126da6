package com.alvatix.xdyg.bean;

/**
 * Read-only model held by KaoShiBean. It has a title, intro, creator name, begin and end times as
 * longs, and an int testMode. reTime, exTime, goodPoint and viewItem are Strings, so they need
 * parsing before any numeric check.
 */
public class KaoShiExModel {
    private String viewItem;
    private long beginTime;
    private long endTime;
    private String createName;
    private String title;
    private String id;
    private int testMode;
    private String reTime;
    private String goodPoint;
    private String exTime;
    private String intro;

    public String getViewItem() { return viewItem; }
    public long getBeginTime() { return beginTime; }
    public long getEndTime() { return endTime; }
    public String getCreateName() { return createName; }
    public String getTitle() { return title; }
    public String getId() { return id; }
    public int getTestMode() { return testMode; }
    public String getReTime() { return reTime; }
    public String getGoodPoint() { return goodPoint; }
    public String getExTime() { return exTime; }
    public String getIntro() { return intro; }
}
