/*
 * Holds one task group row: id, title, target and finish levels and an expected value as text. It
 * also holds duty term, leader, lead department and joining department, each as a name with a
 * matching id. Boolean flags mark not-applicable, has-dir and hide, and reviewMethod holds an
 * integer. No field is derived from another; each accessor only reads or writes its own field.
 */
package com.alvatix.xdyg.bean;

public class TaskGroupBean2 {
    String id;
    String title;
    String targetLevel;
    String finishLevel;
    /**
     * Kept as a string, so any numeric use needs parsing outside this bean.
     */
    String expectedValue;

    public String getExpectedValue() {
        return expectedValue;
    }

    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    /**
     * Starts false until setNotApplicable is called.
     */
    boolean notApplicable;

    public boolean isNotApplicable() {
        return notApplicable;
    }

    public void setNotApplicable(boolean notApplicable) {
        this.notApplicable = notApplicable;
    }

    /**
     * One Boolean field serves two accessor pairs. isHaveDir and setHaveDir(boolean) work with
     * primitives, while getHaveDir and setHaveDir(Boolean) pass the wrapper through as is, null
     * included.
     */
    Boolean isHaveDir;

    public boolean isHaveDir() {
        return isHaveDir;
    }

    /**
     * A literal call such as setHaveDir(true) picks this primitive overload; a Boolean argument
     * picks the wrapper overload further down.
     */
    public void setHaveDir(boolean haveDir) {
        isHaveDir = haveDir;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * Starts true, so a new group is marked hidden until setHide(false) is called.
     */
    boolean isHide = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetLevel() {
        return targetLevel;
    }

    public void setTargetLevel(String targetLevel) {
        this.targetLevel = targetLevel;
    }

    public String getFinishLevel() {
        return finishLevel;
    }

    public void setFinishLevel(String finishLevel) {
        this.finishLevel = finishLevel;
    }

    public Boolean getHaveDir() {
        return isHaveDir;
    }

    public void setHaveDir(Boolean haveDir) {
        isHaveDir = haveDir;
    }

    public String getDutyTerm() {
        return dutyTerm;
    }

    public void setDutyTerm(String dutyTerm) {
        this.dutyTerm = dutyTerm;
    }

    public String getDutyTermId() {
        return dutyTermId;
    }

    public void setDutyTermId(String dutyTermId) {
        this.dutyTermId = dutyTermId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeadDep() {
        return leadDep;
    }

    public void setLeadDep(String leadDep) {
        this.leadDep = leadDep;
    }

    public String getLeadDepId() {
        return leadDepId;
    }

    public void setLeadDepId(String leadDepId) {
        this.leadDepId = leadDepId;
    }

    public String getJoinDep() {
        return joinDep;
    }

    public void setJoinDep(String joinDep) {
        this.joinDep = joinDep;
    }

    public String getJoinDepId() {
        return joinDepId;
    }

    public void setJoinDepId(String joinDepId) {
        this.joinDepId = joinDepId;
    }

    /**
     * Names and ids are set separately, so updating one leaves its partner unchanged, and nothing
     * checks that they match.
     */
    String dutyTerm;
    String dutyTermId;
    String leaderName;
    String leaderId;
    String leadDep;
    String leadDepId;
    String joinDep;
    String joinDepId;

    public int getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(int reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    /**
     * Stays 0 until setReviewMethod is called.
     */
    int reviewMethod;
}
