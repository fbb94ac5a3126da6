/*
 * User entry with a type, two names and two ids; the check flag is the only field with a setter.
 */
package com.alvatix.xdyg.bean;

public class Trans2Bean {
    private String userType;
    private boolean check;
    private String userName;
    private String nickname;
    /**
     * id and userId are separate fields, so code must pick the one it needs; nothing here links
     * them.
     */
    private String id;
    private String userId;

    public String getUserType() { return userType; }
    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getUserName() { return userName; }
    public String getNickname() { return nickname; }
    public String getId() { return id; }
    public String getUserId() { return userId; }
}
