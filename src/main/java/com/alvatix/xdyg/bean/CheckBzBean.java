/*
 * Read-only remark record with a userName, an int userType, an action, an orgName and a creation
 * time. It carries userName and orgName where BzBean carries nickName and hospitalOrgName.
 */
package com.alvatix.xdyg.bean;

public class CheckBzBean {
    private String remark;
    private String userName;
    private int userType;
    private String action;
    private String orgName;
    private long createTime;

    public String getRemark() { return remark; }
    public String getUserName() { return userName; }
    public int getUserType() { return userType; }
    public String getAction() { return action; }
    public String getOrgName() { return orgName; }
    public long getCreateTime() { return createTime; }
}
