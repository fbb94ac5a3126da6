/*
 * Carries one titled set of sums and proportions as plain mutable state: each setter copies its
 * value in and each getter hands it back unchanged, with no arithmetic linking the sums to the
 * proportions. The counts differ in type: sum is an int, most other sums are doubles, and
 * completePointSum is a String, so callers must handle each as declared. Any field left unset
 * keeps its Java default, 0 for numbers and null for Strings.
 */
package com.alvatix.xdyg.activity.fragment.bean;

public class RwMethod46Bean {

    /**
     * Stored as text while pointSum is a double, so comparing the two needs a parse on the
     * caller's side.
     */
    private String completePointSum;
    private double executeSum;
    /**
     * Each proportion is a String kept exactly as set, and nothing here recomputes it from the
     * matching sum and sum total, so the two can disagree.
     */
    private String unstartProportion;
    private double pointSum;
    private String completeProportion;
    private double notApplyNum;
    private double unstartSum;
    private int sum;
    private String executeProportion;
    private String title;
    private double completeSum;
    private String notApplyProportion;

    public String getCompletePointSum() {
        return completePointSum;
    }

    public void setCompletePointSum(String completePointSum) {
        this.completePointSum = completePointSum;
    }

    public double getExecuteSum() {
        return executeSum;
    }

    public void setExecuteSum(double executeSum) {
        this.executeSum = executeSum;
    }

    public String getUnstartProportion() {
        return unstartProportion;
    }

    public void setUnstartProportion(String unstartProportion) {
        this.unstartProportion = unstartProportion;
    }

    public double getPointSum() {
        return pointSum;
    }

    public void setPointSum(double pointSum) {
        this.pointSum = pointSum;
    }

    public String getCompleteProportion() {
        return completeProportion;
    }

    public void setCompleteProportion(String completeProportion) {
        this.completeProportion = completeProportion;
    }

    public double getNotApplyNum() {
        return notApplyNum;
    }

    public void setNotApplyNum(double notApplyNum) {
        this.notApplyNum = notApplyNum;
    }

    public double getUnstartSum() {
        return unstartSum;
    }

    public void setUnstartSum(double unstartSum) {
        this.unstartSum = unstartSum;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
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

    public double getCompleteSum() {
        return completeSum;
    }

    public void setCompleteSum(double completeSum) {
        this.completeSum = completeSum;
    }

    public String getNotApplyProportion() {
        return notApplyProportion;
    }

    public void setNotApplyProportion(String notApplyProportion) {
        this.notApplyProportion = notApplyProportion;
    }
}
