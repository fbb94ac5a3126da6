/*
 * Read-only record of a remark, a nickName, an action string, a hospital organization name and a
 * creation time, which reads 0 when unset.
 */
package com.alvatix.xdyg.bean;

public class BzBean {
    private String remark;
    private String nickName;
    private String action;
    private String hospitalOrgName;
    private long createTime;

    public String getRemark() { return remark; }
    public String getNickName() { return nickName; }
    public String getAction() { return action; }
    public String getHospitalOrgName() { return hospitalOrgName; }
    public long getCreateTime() { return createTime; }
}
