/*
 * Combines a message string, a nested UserBean and an integer sign value.
 */
package com.alvatix.xdyg.bean;

public class UserBean2 {
    String message;
    /**
     * Stored by reference, so edits to the UserBean passed in are visible through getUserInfo.
     */
    UserBean userInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * Stays 0 until setIsSign is called.
     */
    int isSign;



}
