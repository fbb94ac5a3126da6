/*
 * Plain holder for one score row, filled by Gson from the response JSON by matching the field
 * names name and sumPoint.
 */
package com.alvatix.xdyg.activity.home.ui.bean;

public class StatisticsScoreDetailBean {
    private String name;
    private String sumPoint;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSumPoint() {
        return sumPoint;
    }

    public void setSumPoint(String sumPoint) {
        this.sumPoint = sumPoint;
    }
}
