/*
 * Holds one meeting-room booking record as strings, with getters only and no setters or
 * constructor.
 */
package com.alvatix.xdyg.adapter;

public class MyappMeetingBean {
    private String status;
    private String startOrEndTime;
    private String meetingRoomName;
    private String meetingDate;
    private String id;
    private String managerUserId;
    private String meetingRoomNumber;
    /**
     * Unlike the other fields, approvalReason is package-private, so classes in this package can
     * read and set it directly.
     */
    String approvalReason;
    private String userName;
    private String remark;
    private String orgName;

    public String getStatus() { return status; }
    public String getStartOrEndTime() { return startOrEndTime; }
    public String getMeetingRoomName() { return meetingRoomName; }
    public String getMeetingDate() { return meetingDate; }
    public String getId() { return id; }
    public String getManagerUserId() { return managerUserId; }
    public String getMeetingRoomNumber() { return meetingRoomNumber; }
    public String getApprovalReason() { return approvalReason; }
    public String getUserName() { return userName; }
    public String getRemark() { return remark; }
    public String getOrgName() { return orgName; }
}
