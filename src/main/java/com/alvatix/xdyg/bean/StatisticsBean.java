/*
 * Holds one row of task statistics as plain fields with getters and setters. rate is the only
 * floating-point member, and nothing here computes it from total, complete or not_start.
 */
package com.alvatix.xdyg.bean;

public class StatisticsBean {

    private int is_timeout;
    private int total;
    private int not_start;
    /**
     * A double, so the class does not fix whether it is a fraction or a percentage; both 0.75 and
     * 75.0 are accepted unchanged.
     */
    private double rate;
    private int org_id;
    /**
     * rank is stored as given; nothing checks that it is positive or unique across rows.
     */
    private int rank;
    private int is_question;
    private int complete;

    public int getIs_timeout() {
        return is_timeout;
    }

    public void setIs_timeout(int is_timeout) {
        this.is_timeout = is_timeout;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNot_start() {
        return not_start;
    }

    public void setNot_start(int not_start) {
        this.not_start = not_start;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIs_question() {
        return is_question;
    }

    public void setIs_question(int is_question) {
        this.is_question = is_question;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
