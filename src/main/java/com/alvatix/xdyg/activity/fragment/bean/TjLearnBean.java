/*
 * Holds one named organization's counts and percentages as int and float fields behind get/set
 * pairs. Counts and orgName pass through unchanged, while each of the four percent getters rounds
 * its stored float to two decimals on every read. The setters keep the full value, so the field
 * itself never loses precision. Nothing here computes a percent from the counts, so the two sets
 * of figures agree only as far as the values set agree.
 */
package com.alvatix.xdyg.activity.fragment.bean;

import java.util.Locale;

public class TjLearnBean {

    private int sendFinishCount;
    private int acceptRightTimeCount;
    private float acceptFinishPercent;
    private int acceptCount;
    private int sendCount;
    private float sendRightTimePercent;
    private int acceptFinishCount;
    private int acceptUndoCount;
    private int acceptAllCount;
    private int sendRightTimeCount;
    private int sendAllCount;
    private float sendFinishPercent;
    private float acceptRightTimePercent;
    private int sendUndoCount;
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getSendFinishCount() {
        return sendFinishCount;
    }

    public void setSendFinishCount(int sendFinishCount) {
        this.sendFinishCount = sendFinishCount;
    }

    public int getAcceptRightTimeCount() {
        return acceptRightTimeCount;
    }

    public void setAcceptRightTimeCount(int acceptRightTimeCount) {
        this.acceptRightTimeCount = acceptRightTimeCount;
    }

    /**
     * Rounds by formatting. With Locale.US, %.2f writes a dot as the decimal separator, which
     * Float.parseFloat accepts; a comma-decimal locale would give text like 66,67, which
     * parseFloat rejects. Example: a stored 66.666664f becomes "66.67" and then the float nearest
     * 66.67. The result is still a binary float, so it may print with more digits later.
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

    /**
     * Uses the same two-decimal rounding as getAcceptFinishPercent. %.2f rounds half up on the
     * float's decimal expansion, so 0.125f, which is exact in binary, becomes 0.13.
     */
    public float getSendRightTimePercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", sendRightTimePercent));
    }

    public void setSendRightTimePercent(float sendRightTimePercent) {
        this.sendRightTimePercent = sendRightTimePercent;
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

    public int getAcceptAllCount() {
        return acceptAllCount;
    }

    public void setAcceptAllCount(int acceptAllCount) {
        this.acceptAllCount = acceptAllCount;
    }

    public int getSendRightTimeCount() {
        return sendRightTimeCount;
    }

    public void setSendRightTimeCount(int sendRightTimeCount) {
        this.sendRightTimeCount = sendRightTimeCount;
    }

    public int getSendAllCount() {
        return sendAllCount;
    }

    public void setSendAllCount(int sendAllCount) {
        this.sendAllCount = sendAllCount;
    }

    /**
     * Rounded on read like the other percent getters. NaN and infinity format as NaN and Infinity,
     * which parseFloat reads back, so such values come out unchanged.
     */
    public float getSendFinishPercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", sendFinishPercent));
    }

    public void setSendFinishPercent(float sendFinishPercent) {
        this.sendFinishPercent = sendFinishPercent;
    }

    public float getAcceptRightTimePercent() {
        return Float.parseFloat(String.format(Locale.US, "%.2f", acceptRightTimePercent));
    }

    public void setAcceptRightTimePercent(float acceptRightTimePercent) {
        this.acceptRightTimePercent = acceptRightTimePercent;
    }

    public int getSendUndoCount() {
        return sendUndoCount;
    }

    public void setSendUndoCount(int sendUndoCount) {
        this.sendUndoCount = sendUndoCount;
    }
}
