/*
 * Holds one meeting room's details with a list of TimesBean entries; every value is read-only
 * except message, the only field with a setter.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class MeetingRoomLineBean {
    /**
     * Null until filled, as nothing here creates the list; getList hands back this same list
     * rather than a copy.
     */
    private List<TimesBean> list;
    private String message;
    private String id;
    private String roomName;
    private String managerUserName;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String maxPersonNum;
    private String address;

    public List<TimesBean> getList() { return list; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getId() { return id; }
    public String getRoomName() { return roomName; }
    public String getManagerUserName() { return managerUserName; }
    public String getMaxPersonNum() { return maxPersonNum; }
    public String getAddress() { return address; }
}
