/*
 * A smaller read-only set of eighteen String statistics values: counts, sums, proportions and a
 * title, with no setters. As in StatisticsCenterBean, nothing is parsed here, so callers convert
 * each value before arithmetic and treat null as not supplied.
 */
package com.alvatix.xdyg.bean;

public class StatisticsCenterBean2 {
    private String totalNum;
    private String a;
    private String d;
    private String e;
    private String none;
    private String ap;
    private String sum;
    private String completeProportion;
    private String executeProportion;
    /**
     * Spelled with a lower-case s, matching getUnstartProportion in StatisticsCenterBean rather
     * than getUnStartProportion.
     */
    private String unstartProportion;
    private String b;
    private String c;
    private String title;
    /**
     * Nothing here ties completeSum, executeSum and unstartSum to the proportion fields above;
     * each is stored and read on its own.
     */
    private String completeSum;
    private String executeSum;
    private String unstartSum;
    private String bp;
    private String cp;

    public String getTotalNum() { return totalNum; }
    public String getA() { return a; }
    public String getD() { return d; }
    public String getE() { return e; }
    public String getNone() { return none; }
    public String getAp() { return ap; }
    public String getSum() { return sum; }
    public String getCompleteProportion() { return completeProportion; }
    public String getExecuteProportion() { return executeProportion; }
    public String getUnstartProportion() { return unstartProportion; }
    public String getB() { return b; }
    public String getC() { return c; }
    public String getTitle() { return title; }
    public String getCompleteSum() { return completeSum; }
    public String getExecuteSum() { return executeSum; }
    public String getUnstartSum() { return unstartSum; }
    public String getBp() { return bp; }
    public String getCp() { return cp; }
}
