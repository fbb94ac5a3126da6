/*
 * Read-only user row made of id, name, phone, number, organization, position names, remark, an int
 * status and a maxPoint value. A checked flag is the only field callers can set.
 */
package com.alvatix.xdyg.bean;

public class ForwardBean {
    private int status;
    private String positionNames;
    private String remark;
    private String userId;
    private String orgName;
    private String number;
    /**
     * maxPoint is text, so numeric comparisons need parsing first.
     */
    private String maxPoint;
    private String userName;
    private String phone;
    private boolean checked;

    public int getStatus() { return status; }
    public String getPositionNames() { return positionNames; }
    public String getRemark() { return remark; }
    public String getUserId() { return userId; }
    public String getOrgName() { return orgName; }
    public String getNumber() { return number; }
    public String getMaxPoint() { return maxPoint; }
    public String getUserName() { return userName; }
    public String getPhone() { return phone; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
