/*
 * Mutable holder for one duty entry (term, lead department, leader name) and two parallel answer
 * records, one with fields prefixed self and one prefixed other, each made of an answer string, an
 * integer item id and a remark. Every accessor reads or overwrites its field directly with no
 * checks, so the strings stay null and the ids stay 0 until a setter runs.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class CKBean {

    private String dutyTerm;
    private String leadDep;
    private String leaderName;
    private String otherAnswer;
    /**
     * The item ids are primitive ints, so an id that was never set reads as 0 and cannot be told
     * apart from a real id of 0; only the String fields can show that they are unset, by being
     * null.
     */
    private int otherItemId;
    private String otherRemark;
    private String selfAnswer;
    private int selfItemId;
    private String selfRemark;

    public String getDutyTerm() {
        return dutyTerm;
    }

    public void setDutyTerm(String dutyTerm) {
        this.dutyTerm = dutyTerm;
    }

    public String getLeadDep() {
        return leadDep;
    }

    public void setLeadDep(String leadDep) {
        this.leadDep = leadDep;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public int getOtherItemId() {
        return otherItemId;
    }

    public void setOtherItemId(int otherItemId) {
        this.otherItemId = otherItemId;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getSelfAnswer() {
        return selfAnswer;
    }

    public void setSelfAnswer(String selfAnswer) {
        this.selfAnswer = selfAnswer;
    }

    public int getSelfItemId() {
        return selfItemId;
    }

    public void setSelfItemId(int selfItemId) {
        this.selfItemId = selfItemId;
    }

    public String getSelfRemark() {
        return selfRemark;
    }

    public void setSelfRemark(String selfRemark) {
        this.selfRemark = selfRemark;
    }
}
