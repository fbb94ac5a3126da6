/*
 * Holds a set of counts and score totals as plain mutable properties, with a getter and setter for
 * each and no other behavior. Nothing here computes one value from another: the totals, the
 * P-suffixed values and diff are each stored exactly as set. Any relation between them has to be
 * kept by whoever fills the object.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class ZyyTjBean {

    /**
     * Every field is a primitive, so an unset count reads as 0 and an unset total as 0.0 rather
     * than null, and a reader cannot tell an unset value from a real zero.
     */
    private int num;
    private double notApplySum;
    private double selfPointSum;
    private double targetPointSum;
    private double selfNotDoSum;
    private int otherNum;
    /**
     * Kept separately from selfPointSum; setting either one never changes the other.
     */
    private double selfPointSumP;
    private int selfNum;
    private int notApplyNum;
    private double otherPointSum;
    private double otherPointSumP;
    /**
     * diff is stored as an int, unlike the double totals, so a caller must convert a fractional
     * value before passing it in.
     */
    private int diff;
    private double otherNotDoSum;
    public double getOtherNotDoSum() {
        return otherNotDoSum;
    }

    public void setOtherNotDoSum(double otherNotDoSum) {
        this.otherNotDoSum = otherNotDoSum;
    }



    public double getSelfNotDoSum() {
        return selfNotDoSum;
    }

    public void setSelfNotDoSum(double selfNotDoSum) {
        this.selfNotDoSum = selfNotDoSum;
    }

    public int getNotApplyNum() {
        return notApplyNum;
    }

    public void setNotApplyNum(int notApplyNum) {
        this.notApplyNum = notApplyNum;
    }

    public double getOtherPointSum() {
        return otherPointSum;
    }

    public void setOtherPointSum(double otherPointSum) {
        this.otherPointSum = otherPointSum;
    }





    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }


    public double getSelfPointSumP() {
        return selfPointSumP;
    }

    public void setSelfPointSumP(double selfPointSumP) {
        this.selfPointSumP = selfPointSumP;
    }

    public double getSelfPointSum() {
        return selfPointSum;
    }

    public void setSelfPointSum(double selfPointSum) {
        this.selfPointSum = selfPointSum;
    }

    public double getTargetPointSum() {
        return targetPointSum;
    }

    public void setTargetPointSum(double targetPointSum) {
        this.targetPointSum = targetPointSum;
    }

    public double getOtherPointSumP() {
        return otherPointSumP;
    }

    public void setOtherPointSumP(double otherPointSumP) {
        this.otherPointSumP = otherPointSumP;
    }

    public int getSelfNum() {
        return selfNum;
    }

    public void setSelfNum(int selfNum) {
        this.selfNum = selfNum;
    }

    public double getNotApplySum() {
        return notApplySum;
    }

    public void setNotApplySum(double notApplySum) {
        this.notApplySum = notApplySum;
    }
}
