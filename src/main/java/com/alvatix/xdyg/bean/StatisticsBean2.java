/*
 * Read-only holder of a title, a total and eight further String values with one- or two-letter
 * names; none has a setter.
 */
package com.alvatix.xdyg.bean;

public class StatisticsBean2 {
    /**
     * A String like every field here, so it must be parsed before any arithmetic and reads null
     * when absent.
     */
    private String totalNum;
    private String ap;
    private String bp;
    private String cp;
    private String dp;
    private String title;
    private String a;
    private String b;
    private String c;
    private String d;

    public String getTotalNum() { return totalNum; }
    public String getAp() { return ap; }
    public String getBp() { return bp; }
    public String getCp() { return cp; }
    public String getDp() { return dp; }
    public String getTitle() { return title; }
    public String getA() { return a; }
    public String getB() { return b; }
    public String getC() { return c; }
    public String getD() { return d; }
}
