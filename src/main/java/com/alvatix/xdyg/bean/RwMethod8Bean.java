/*
 * Holds one titled row of progress figures: int counts num and executeNum, double group, complete
 * and unstarted counts, and three proportions kept as text. Every value is stored and returned as
 * set. Numbers start at zero and strings start at null.
 */
package com.alvatix.xdyg.bean;

public class RwMethod8Bean {
    String title;
    /**
     * These two are int while the counts below are double, so passing a double to their setters
     * fails to compile.
     */
    int num;
    int executeNum;
    double groupSum;
    double groupNotApplySum;
    /**
     * Group figures are doubles, so a value such as 2.5 is kept exactly rather than rounded.
     */
    double groupNum;

    double groupNotApplyNum;

    /**
     * Reads completeNum, which is declared further down; where a field is declared does not affect
     * access to it.
     */
    public double getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(double completeNum) {
        this.completeNum = completeNum;
    }

    public double getGroupSum() {
        return groupSum;
    }

    public void setGroupSum(double groupSum) {
        this.groupSum = groupSum;
    }

    public double getUnStartNum() {
        return unStartNum;
    }

    public void setUnStartNum(double unStartNum) {
        this.unStartNum = unStartNum;
    }

    public double getGroupNotApplySum() {
        return groupNotApplySum;
    }

    public void setGroupNotApplySum(double groupNotApplySum) {
        this.groupNotApplySum = groupNotApplySum;
    }

    double completeNum;
    double unStartNum;

    /**
     * Proportions are strings set from outside. Nothing here derives them from executeNum,
     * completeNum or unStartNum, so changing a count leaves its proportion unchanged.
     */
    String executeProportion;
    String completeProportion;
    String unStartProportion;

    public String getCompleteProportion() {
        return completeProportion;
    }

    public void setCompleteProportion(String completeProportion) {
        this.completeProportion = completeProportion;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getExecuteNum() {
        return executeNum;
    }

    public void setExecuteNum(int executeNum) {
        this.executeNum = executeNum;
    }

    public String getUnStartProportion() {
        return unStartProportion;
    }

    public void setUnStartProportion(String unStartProportion) {
        this.unStartProportion = unStartProportion;
    }

    public double getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(double groupNum) {
        this.groupNum = groupNum;
    }

    public String getExecuteProportion() {
        return executeProportion;
    }

    public void setExecuteProportion(String executeProportion) {
        this.executeProportion = executeProportion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getGroupNotApplyNum() {
        return groupNotApplyNum;
    }

    public void setGroupNotApplyNum(double groupNotApplyNum) {
        this.groupNotApplyNum = groupNotApplyNum;
    }
}
