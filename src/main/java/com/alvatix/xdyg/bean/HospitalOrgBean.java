/*
 * One node of an organization tree. children holds nested HospitalOrgBean nodes, userList holds
 * HospitalUserBean members, and level is read-only. checked and expand are settable flags, and
 * name, id, the child-id string and the user list can all be replaced.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class HospitalOrgBean {
    /**
     * This field is recursive, and nothing initializes it, so any walk over children must handle a
     * null list as well as an empty one.
     */
    private List<HospitalOrgBean> children;
    private String hospitalOrgChildIds;
    private List<HospitalUserBean> userList;
    private String name;
    private boolean checked;
    private String id;
    private boolean expand;
    private int level;

    public List<HospitalOrgBean> getChildren() { return children; }
    public String getHospitalOrgChildIds() { return hospitalOrgChildIds; }
    public void setHospitalOrgChildIds(String hospitalOrgChildIds) { this.hospitalOrgChildIds = hospitalOrgChildIds; }
    public List<HospitalUserBean> getUserList() { return userList; }
    public void setUserList(List<HospitalUserBean> userList) { this.userList = userList; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }
    public int getLevel() { return level; }
}
