/*
 * Mutable holder for per-letter answer counts A to E on the self and other sides, point counts A
 * to D, pass, no-pass and not-done counts, and two double answer sums. Every field here also
 * appears in PfpjTjBean with the same name and type, but neither class extends the other, so
 * values move between them only by calling each getter and setter in turn. The accessors do no
 * work beyond reading or overwriting one field, so unset counts read 0 and unset sums read 0.0.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class TjBean {

    /**
     * The point counts per letter are spread through the field list: A, C and D are declared here
     * and B at the end. Each has its own accessor pair, and none is computed from the answer
     * counts.
     */
    private int DPointNum;
    private int CPointNum;
    private int APointNum;
    /**
     * diff and the pass, no-pass and not-done counts are independent ints. Setting selfPass to 4
     * and selfNoPass to 1 does not make selfNoDo or num change.
     */
    private int diff;
    private int selfPass;
    private int selfNoPass;
    private int selfNoDo;
    private int otherNoPass;
    private int otherPass;
    private int otherNoDo;
    /**
     * num is stored as given and is not the sum of the letter counts. Code that needs num to equal
     * selfAnswerIsA through selfAnswerIsE must set it to that total itself.
     */
    private int num;
    /**
     * sumSelfAnswer and sumOtherAnswer are the only doubles here, so fractional totals keep their
     * decimals while every count stays a whole number.
     */
    private double sumSelfAnswer;
    /**
     * The per-letter answer counts are unordered in the field list. Each is set and read on its
     * own, with no check that the other side's counts match this side's.
     */
    private int otherAnswerIsD;
    private double sumOtherAnswer;
    private int otherAnswerIsE;
    private int otherAnswerIsB;
    private int otherAnswerIsC;
    private int otherAnswerIsA;
    private int selfAnswerIsE;
    private int selfAnswerIsD;
    private int selfAnswerIsC;
    private int selfAnswerIsB;
    private int selfAnswerIsA;

    /**
     * numNotContainE does not follow the E counts. For example, setting num to 7 and
     * otherAnswerIsE to 3 leaves it at 0 until setNumNotContainE(4) is called.
     */
    private int numNotContainE;
    private int notApplyNum;
    private int BPointNum;

    /**
     * Each getter returns one field and each setter overwrites it with no range check, so a
     * negative count passed in is stored and returned unchanged.
     */
    public int getNotApplyNum() {
        return notApplyNum;
    }

    public void setNotApplyNum(int notApplyNum) {
        this.notApplyNum = notApplyNum;
    }

    public int getSelfAnswerIsE() {
        return selfAnswerIsE;
    }

    public void setSelfAnswerIsE(int selfAnswerIsE) {
        this.selfAnswerIsE = selfAnswerIsE;
    }

    public int getSelfAnswerIsD() {
        return selfAnswerIsD;
    }

    public void setSelfAnswerIsD(int selfAnswerIsD) {
        this.selfAnswerIsD = selfAnswerIsD;
    }

    public int getOtherPass() {
        return otherPass;
    }

    public void setOtherPass(int otherPass) {
        this.otherPass = otherPass;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSelfNoPass() {
        return selfNoPass;
    }

    public void setSelfNoPass(int selfNoPass) {
        this.selfNoPass = selfNoPass;
    }

    public int getOtherAnswerIsD() {
        return otherAnswerIsD;
    }

    public void setOtherAnswerIsD(int otherAnswerIsD) {
        this.otherAnswerIsD = otherAnswerIsD;
    }

    public int getOtherAnswerIsE() {
        return otherAnswerIsE;
    }

    public void setOtherAnswerIsE(int otherAnswerIsE) {
        this.otherAnswerIsE = otherAnswerIsE;
    }

    public int getOtherAnswerIsB() {
        return otherAnswerIsB;
    }

    public void setOtherAnswerIsB(int otherAnswerIsB) {
        this.otherAnswerIsB = otherAnswerIsB;
    }

    public int getOtherAnswerIsC() {
        return otherAnswerIsC;
    }

    public void setOtherAnswerIsC(int otherAnswerIsC) {
        this.otherAnswerIsC = otherAnswerIsC;
    }

    public int getOtherAnswerIsA() {
        return otherAnswerIsA;
    }

    public void setOtherAnswerIsA(int otherAnswerIsA) {
        this.otherAnswerIsA = otherAnswerIsA;
    }

    public int getSelfNoDo() {
        return selfNoDo;
    }

    public void setSelfNoDo(int selfNoDo) {
        this.selfNoDo = selfNoDo;
    }

    public int getOtherNoPass() {
        return otherNoPass;
    }

    public void setOtherNoPass(int otherNoPass) {
        this.otherNoPass = otherNoPass;
    }

    public int getNumNotContainE() {
        return numNotContainE;
    }

    public void setNumNotContainE(int numNotContainE) {
        this.numNotContainE = numNotContainE;
    }

    public int getSelfAnswerIsC() {
        return selfAnswerIsC;
    }

    public void setSelfAnswerIsC(int selfAnswerIsC) {
        this.selfAnswerIsC = selfAnswerIsC;
    }

    public int getSelfAnswerIsB() {
        return selfAnswerIsB;
    }

    public void setSelfAnswerIsB(int selfAnswerIsB) {
        this.selfAnswerIsB = selfAnswerIsB;
    }

    public int getOtherNoDo() {
        return otherNoDo;
    }

    public void setOtherNoDo(int otherNoDo) {
        this.otherNoDo = otherNoDo;
    }

    public int getSelfAnswerIsA() {
        return selfAnswerIsA;
    }

    public void setSelfAnswerIsA(int selfAnswerIsA) {
        this.selfAnswerIsA = selfAnswerIsA;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public int getDPointNum() {
        return DPointNum;
    }

    public void setDPointNum(int DPointNum) {
        this.DPointNum = DPointNum;
    }

    public double getSumSelfAnswer() {
        return sumSelfAnswer;
    }

    public void setSumSelfAnswer(double sumSelfAnswer) {
        this.sumSelfAnswer = sumSelfAnswer;
    }

    public int getCPointNum() {
        return CPointNum;
    }

    public void setCPointNum(int CPointNum) {
        this.CPointNum = CPointNum;
    }

    public int getAPointNum() {
        return APointNum;
    }

    public void setAPointNum(int APointNum) {
        this.APointNum = APointNum;
    }

    public int getSelfPass() {
        return selfPass;
    }

    public void setSelfPass(int selfPass) {
        this.selfPass = selfPass;
    }

    public double getSumOtherAnswer() {
        return sumOtherAnswer;
    }

    public void setSumOtherAnswer(double sumOtherAnswer) {
        this.sumOtherAnswer = sumOtherAnswer;
    }

    public int getBPointNum() {
        return BPointNum;
    }

    public void setBPointNum(int BPointNum) {
        this.BPointNum = BPointNum;
    }
}
