package com.alvatix.xdyg.bean;

/**
 * Pairs a long endTime with a points value held as a String.
 */
public class ExStaticTimes {
    private long endTime;
    private String points;

    public long getEndTime() { return endTime; }
    public String getPoints() { return points; }
}
