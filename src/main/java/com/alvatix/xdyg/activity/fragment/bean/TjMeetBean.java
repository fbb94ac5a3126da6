/*
 * Holds one organization's counts as Strings and two join percentages as floats, behind get/set
 * pairs. The String fields, including sendJoinAvgPercent, return exactly what was set, so callers
 * must parse them. The two float percent getters round to two decimals on each read and leave the
 * stored value at full precision.
 */
package com.alvatix.xdyg.activity.fragment.bean;

import java.util.Locale;

public class TjMeetBean {

    private String orgName;
    /**
     * Counts here are Strings, where TjLearnBean uses ints, so any numeric use needs a parse on
     * the caller's side, and that parse fails on non-numeric text.
     */
    private String sendUserCount;
    private String sendJoinUserCount;
    private float sendJoinPercent;
    private float acceptJoinPercent;
    private String acceptCount;
    private String sendCount;
    private String acceptJoinCount;
    /**
     * Unlike the two float percentages, this one is a String and gets no rounding, so its digits
     * are whatever the setter received.
     */
    private String sendJoinAvgPercent;
    private String acceptUserCount;
    private String orgId;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSendUserCount() {
        return sendUserCount;
    }

    public void setSendUserCount(String sendUserCount) {
        this.sendUserCount = sendUserCount;
    }

    public String getSendJoinUserCount() {
        return sendJoinUserCount;
    }

    public void setSendJoinUserCount(String sendJoinUserCount) {
        this.sendJoinUserCount = sendJoinUserCount;
    }

    /**
     * Uses the same Locale.US "%.2f" format-and-parse round trip as the other Tj percent getters,
     * so 12.345678f reads back as the float nearest 12.35.
     */
    public float getSendJoinPercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", sendJoinPercent));
    }

    public void setSendJoinPercent(float sendJoinPercent) {
        this.sendJoinPercent = sendJoinPercent;
    }

    public float getAcceptJoinPercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", acceptJoinPercent));
    }

    public void setAcceptJoinPercent(float acceptJoinPercent) {
        this.acceptJoinPercent = acceptJoinPercent;
    }

    public String getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(String acceptCount) {
        this.acceptCount = acceptCount;
    }

    public String getSendCount() {
        return sendCount;
    }

    public void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public String getAcceptJoinCount() {
        return acceptJoinCount;
    }

    public void setAcceptJoinCount(String acceptJoinCount) {
        this.acceptJoinCount = acceptJoinCount;
    }

    public String getSendJoinAvgPercent() {
        return sendJoinAvgPercent;
    }

    public void setSendJoinAvgPercent(String sendJoinAvgPercent) {
        this.sendJoinAvgPercent = sendJoinAvgPercent;
    }

    public String getAcceptUserCount() {
        return acceptUserCount;
    }

    public void setAcceptUserCount(String acceptUserCount) {
        this.acceptUserCount = acceptUserCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
