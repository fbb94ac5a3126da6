/*
 * Groups a list of MeetCodeBean sign entries, an int sign flag, a message, a HospitalUserBean and
 * a user id; no field has a setter.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class MeetingUserBean {
    private List<MeetCodeBean> userSignList;
    /**
     * An int rather than a boolean; no meaning for its values is set in this class.
     */
    private int isSign;
    private String message;
    private HospitalUserBean userInfo;
    private String userId;

    public List<MeetCodeBean> getUserSignList() { return userSignList; }
    public int getIsSign() { return isSign; }
    public String getMessage() { return message; }
    public HospitalUserBean getUserInfo() { return userInfo; }
    public String getUserId() { return userId; }
}
