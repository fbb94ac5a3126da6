/*
 * Carries a meeting's code, id, start time and integer status through plain accessors.
 */
package com.alvatix.xdyg.bean;

public class MeetCodeBean {
    String meetCode;
    String meetId;
    /**
     * The start time stays a string, with no parsing or format check here.
     */
    String startTime;
    /**
     * Stays 0 until setStatus is called.
     */
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeetCode() {
        return meetCode;
    }

    public void setMeetCode(String meetCode) {
        this.meetCode = meetCode;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
