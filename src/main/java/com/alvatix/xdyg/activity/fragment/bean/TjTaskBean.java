/*
 * Holds one organization's counts, identifiers and four percentages behind get/set pairs, in the
 * same shape as TjLearnBean plus orgId and leadCount and minus the two all-count fields. Counts
 * and ids pass through unchanged. Each percent getter rounds its stored float to two decimals on
 * every read through a Locale.US format and parse, while the setters store the raw value. Unset
 * numbers read 0 and unset Strings read null.
 */
package com.alvatix.xdyg.activity.fragment.bean;

import java.util.Locale;

public class TjTaskBean {

    private int sendFinishCount;
    private int leadCount;
    private String orgName;
    private int acceptRightTimeCount;
    private float acceptFinishPercent;
    private int acceptCount;
    private int sendCount;
    private float sendRightTimePercent;
    private String orgId;
    private int acceptFinishCount;
    private int acceptUndoCount;
    private int sendRightTimeCount;
    private float sendFinishPercent;
    private float acceptRightTimePercent;
    /**
     * A double, while every other count here is an int, and TjLearnBean holds sendUndoCount as an
     * int, so copying it between the two beans needs a conversion or cast.
     */
    private double sendUndoCount;

    public int getSendFinishCount() {
        return sendFinishCount;
    }

    public void setSendFinishCount(int sendFinishCount) {
        this.sendFinishCount = sendFinishCount;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getAcceptRightTimeCount() {
        return acceptRightTimeCount;
    }

    public void setAcceptRightTimeCount(int acceptRightTimeCount) {
        this.acceptRightTimeCount = acceptRightTimeCount;
    }

    public int getLeadCount() {
        return leadCount;
    }

    public void setLeadCount(int leadCount) {
        this.leadCount = leadCount;
    }

    /**
     * Round trip through "%.2f": a stored 87.5f becomes "87.50" and parses back to exactly 87.5.
     */
    public float getAcceptFinishPercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", acceptFinishPercent));
    }

    public void setAcceptFinishPercent(float acceptFinishPercent) {
        this.acceptFinishPercent = acceptFinishPercent;
    }

    public int getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public float getSendRightTimePercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", sendRightTimePercent));
    }

    public void setSendRightTimePercent(float sendRightTimePercent) {
        this.sendRightTimePercent = sendRightTimePercent;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getAcceptFinishCount() {
        return acceptFinishCount;
    }

    public void setAcceptFinishCount(int acceptFinishCount) {
        this.acceptFinishCount = acceptFinishCount;
    }

    public int getAcceptUndoCount() {
        return acceptUndoCount;
    }

    public void setAcceptUndoCount(int acceptUndoCount) {
        this.acceptUndoCount = acceptUndoCount;
    }

    public int getSendRightTimeCount() {
        return sendRightTimeCount;
    }

    public void setSendRightTimeCount(int sendRightTimeCount) {
        this.sendRightTimeCount = sendRightTimeCount;
    }

    public float getSendFinishPercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", sendFinishPercent));
    }

    public void setSendFinishPercent(float sendFinishPercent) {
        this.sendFinishPercent = sendFinishPercent;
    }

    /**
     * Rounded on read like the other three percent getters. Because the rounding runs on each
     * call, repeated reads redo the format and parse every time.
     */
    public float getAcceptRightTimePercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", acceptRightTimePercent));
    }

    public void setAcceptRightTimePercent(float acceptRightTimePercent) {
        this.acceptRightTimePercent = acceptRightTimePercent;
    }

    public double getSendUndoCount() {
        return sendUndoCount;
    }

    public void setSendUndoCount(double sendUndoCount) {
        this.sendUndoCount = sendUndoCount;
    }
}
