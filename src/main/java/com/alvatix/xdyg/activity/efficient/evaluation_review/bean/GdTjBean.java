/*
 * Plain mutable holder for one set of counts and totals. Its int fields count items by side (self
 * or other) and by state (pass, no pass, not done, not applicable), and its double fields carry
 * matching sums, including group-prefixed copies and sums suffixed P. Nothing is computed here:
 * every getter returns its field and every setter overwrites it, so the bean enforces no relation
 * between a count, its sum or a total. Unset ints read 0 and unset doubles read 0.0, so a zero
 * cannot show whether a value was ever supplied.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class GdTjBean {

    /**
     * The task-level counts are declared ahead of every other field, with their accessors right
     * below them. The remaining fields follow after these accessors, and their order has no effect
     * on behaviour.
     */
    private int taskSelfNum;
    private int taskDiffNum;

    public int getTaskSelfNum() {
        return taskSelfNum;
    }

    public void setTaskSelfNum(int taskSelfNum) {
        this.taskSelfNum = taskSelfNum;
    }

    public int getTaskDiffNum() {
        return taskDiffNum;
    }

    public void setTaskDiffNum(int taskDiffNum) {
        this.taskDiffNum = taskDiffNum;
    }

    /**
     * These per-state counts are independent ints. For example, selfPassNum 3 plus selfNoPassNum 2
     * is never checked against selfNum, so a caller that changes one must set the related counts
     * as well.
     */
    private int notApplyNum;
    private int otherNotDoNum;
    private int selfNotDoNum;
    private int otherNoPassNum;
    private int selfNoPassNum;
    private int otherPassNum;
    private int selfPassNum;
    private int selfNum;
    /**
     * The group-prefixed counts parallel the ungrouped ones but are stored separately. groupNum is
     * not derived from groupSelfNum plus groupOtherNum, and it does not change when either of them
     * is set.
     */
    private int groupSelfNum;
    private int otherNum;
    private int groupNum;
    private int groupOtherNum;
    private int groupNotApplyNum;
    private int num;
    /**
     * diff is an int, unlike the double sums below, so it holds only whole numbers; a fractional
     * value has to be converted by the caller before setDiff will accept it.
     */
    private int diff;

    /**
     * The sums are doubles so that fractional scores add without truncation, but they can carry
     * binary rounding error; for example, 0.1 + 0.2 is stored as 0.30000000000000004, so comparing
     * two sums with == can fail.
     */
    private double selfNotDoSum;
    private double otherNotDoSum;
    private double otherAnswerSum;
    private double selfAnswerSum;
    private double pointSum;
    /**
     * The P-suffixed sums sit beside selfAnswerSum and otherAnswerSum as separate doubles and are
     * not computed from them here, so setting otherAnswerSum leaves otherAnswerSumP unchanged.
     */
    private double otherAnswerSumP;
    private double selfAnswerSumP;
    private double groupSelfNotDoSum;
    private double groupOtherNotDoSum;
    private double groupNotApplySum;
    private double groupPointSum;
    private double notApplicableSum;// 无需量化


    /**
     * The accessors follow no field order, and getters and setters of one field are sometimes
     * apart; each one touches only its own field, so reordering them changes nothing.
     */
    public double getGroupSelfNotDoSum() {
        return groupSelfNotDoSum;
    }

    public double getGroupOtherNotDoSum() {
        return groupOtherNotDoSum;
    }

    public void setGroupOtherNotDoSum(double groupOtherNotDoSum) {
        this.groupOtherNotDoSum = groupOtherNotDoSum;
    }

    public void setGroupSelfNotDoSum(double groupSelfNotDoSum) {
        this.groupSelfNotDoSum = groupSelfNotDoSum;
    }

    public double getGroupNotApplySum() {
        return groupNotApplySum;
    }

    public void setGroupNotApplySum(double groupNotApplySum) {
        this.groupNotApplySum = groupNotApplySum;
    }

    public int getGroupOtherNum() {
        return groupOtherNum;
    }

    public void setGroupOtherNum(int groupOtherNum) {
        this.groupOtherNum = groupOtherNum;
    }

    public int getGroupNotApplyNum() {
        return groupNotApplyNum;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setGroupNotApplyNum(int groupNotApplyNum) {
        this.groupNotApplyNum = groupNotApplyNum;
    }

    public double getGroupPointSum() {
        return groupPointSum;
    }

    public int getGroupSelfNum() {
        return groupSelfNum;
    }

    public void setGroupSelfNum(int groupSelfNum) {
        this.groupSelfNum = groupSelfNum;
    }

    public void setGroupPointSum(double groupPointSum) {
        this.groupPointSum = groupPointSum;
    }

    public int getNotApplyNum() {
        return notApplyNum;
    }

    public void setNotApplyNum(int notApplyNum) {
        this.notApplyNum = notApplyNum;
    }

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

    public int getOtherPassNum() {
        return otherPassNum;
    }

    public void setOtherPassNum(int otherPassNum) {
        this.otherPassNum = otherPassNum;
    }

    public int getOtherNotDoNum() {
        return otherNotDoNum;
    }

    public void setOtherNotDoNum(int otherNotDoNum) {
        this.otherNotDoNum = otherNotDoNum;
    }

    public int getSelfPassNum() {
        return selfPassNum;
    }

    public void setSelfPassNum(int selfPassNum) {
        this.selfPassNum = selfPassNum;
    }

    public int getOtherNoPassNum() {
        return otherNoPassNum;
    }

    public void setOtherNoPassNum(int otherNoPassNum) {
        this.otherNoPassNum = otherNoPassNum;
    }

    public int getSelfNoPassNum() {
        return selfNoPassNum;
    }

    public void setSelfNoPassNum(int selfNoPassNum) {
        this.selfNoPassNum = selfNoPassNum;
    }


    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getSelfAnswerSumP() {
        return selfAnswerSumP;
    }

    public void setSelfAnswerSumP(double selfAnswerSumP) {
        this.selfAnswerSumP = selfAnswerSumP;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public double getNotApplicableSum() {
        return notApplicableSum;
    }

    public void setNotApplicableSum(double notApplicableSum) {
        this.notApplicableSum = notApplicableSum;
    }

    public int getSelfNotDoNum() {
        return selfNotDoNum;
    }

    public void setSelfNotDoNum(int selfNotDoNum) {
        this.selfNotDoNum = selfNotDoNum;
    }

    public double getSelfAnswerSum() {
        return selfAnswerSum;
    }

    public void setSelfAnswerSum(double selfAnswerSum) {
        this.selfAnswerSum = selfAnswerSum;
    }

    public double getPointSum() {
        return pointSum;
    }

    public void setPointSum(double pointSum) {
        this.pointSum = pointSum;
    }

    public double getOtherAnswerSum() {
        return otherAnswerSum;
    }

    public void setOtherAnswerSum(double otherAnswerSum) {
        this.otherAnswerSum = otherAnswerSum;
    }

    public int getSelfNum() {
        return selfNum;
    }

    public void setSelfNum(int selfNum) {
        this.selfNum = selfNum;
    }

    public double getOtherAnswerSumP() {
        return otherAnswerSumP;
    }

    public void setOtherAnswerSumP(double otherAnswerSumP) {
        this.otherAnswerSumP = otherAnswerSumP;
    }


}
