/*
 * Nickname and user id with a check flag that is the only mutable field.
 */
package com.alvatix.xdyg.bean;

public class TransBean {
    private boolean check;
    private String nickName;
    private String userId;

    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getNickName() { return nickName; }
    public String getUserId() { return userId; }
}
