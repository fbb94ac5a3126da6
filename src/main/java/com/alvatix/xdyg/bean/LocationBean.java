/*
 * Room name plus a check flag; only the flag has a setter, so the name stays as loaded.
 */
package com.alvatix.xdyg.bean;

public class LocationBean {
    private String roomName;
    private boolean check;

    public String getRoomName() { return roomName; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
