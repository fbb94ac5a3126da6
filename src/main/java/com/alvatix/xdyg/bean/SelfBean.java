/*
 * Read-only holder of an org name, an org number and an ids string.
 */
package com.alvatix.xdyg.bean;

public class SelfBean {
    private String orgName;
    private String orgNum;
    private String ids;

    public String getOrgName() { return orgName; }
    public String getOrgNum() { return orgNum; }
    public String getIds() { return ids; }
}
