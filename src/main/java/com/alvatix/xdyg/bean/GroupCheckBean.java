/*
 * Carries one group member's identity and state for a check: user id and name, department name, an
 * integer status, and boolean flags for edit, collect, submit and two lead roles. Every flag
 * starts false and status starts at 0. Nothing here ties the flags to each other or to status.
 */
package com.alvatix.xdyg.bean;

public class GroupCheckBean {

    private boolean isEdit;
    private boolean isLeadUser;//判断是否是集体负责人
    private boolean isCollect;

    private int status;

    private String userId;
    private String userName;
    /**
     * Stored separately from isLeadUser; setting one lead flag never changes the other.
     */
    private boolean islead;
    private String orgName;//部门名字
    /**
     * The explicit false matches the Java default, so a new member counts as not submitted.
     */
    private boolean isSubmit = false;

    public boolean isLeadUser() {
        return isLeadUser;
    }

    public void setLeadUser(boolean leadUser) {
        isLeadUser = leadUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * This accessor is named islead, and it reads the same field that setIslead writes.
     */
    public boolean islead() {
        return islead;
    }

    public void setIslead(boolean islead) {
        this.islead = islead;
    }

}
