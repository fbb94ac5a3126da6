/*
 * Read-only record of ranking and point figures with names, a title and an end time; apart from
 * endTime every value is a String.
 */
package com.alvatix.xdyg.bean;

public class PointBean {
    private String ranking;
    private String sumIntegral;
    private String hospitalOrgName;
    private String avgIntegral;
    /**
     * A boxed Long, so it is null until set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long endTime;
    private String integral;
    private String userName;
    private String peopleCount;
    private String title;
    private String createName;

    public String getRanking() { return ranking; }
    public String getSumIntegral() { return sumIntegral; }
    public String getHospitalOrgName() { return hospitalOrgName; }
    public String getAvgIntegral() { return avgIntegral; }
    public Long getEndTime() { return endTime; }
    public String getIntegral() { return integral; }
    public String getUserName() { return userName; }
    public String getPeopleCount() { return peopleCount; }
    public String getTitle() { return title; }
    public String getCreateName() { return createName; }
}
