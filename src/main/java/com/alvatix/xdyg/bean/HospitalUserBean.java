/*
 * Describes one user with id, nickname, head photo, phone, an int isJob, organization names and a
 * free message. checked and has are settable flags, and id, nickname, hospitalOrgName and message
 * have setters. ApprovalBean, ApprovalDetailsBean and HospitalOrgBean all hold these.
 */
package com.alvatix.xdyg.bean;

public class HospitalUserBean {
    private String id;
    private String nickname;
    private boolean checked;
    private String headPhoto;
    private boolean has;
    /**
     * isJob is an int code, not a boolean, and reads 0 when unset.
     */
    private int isJob;
    private String hospitalOrgName;
    /**
     * orgName and hospitalOrgName are two separate fields, so setting hospitalOrgName leaves
     * orgName unchanged.
     */
    private String orgName;
    private String message;
    private String hospitalId;
    private String hospitalName;
    private String hospitalOrgId;
    private String phone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getHeadPhoto() { return headPhoto; }
    public boolean isHas() { return has; }
    public void setHas(boolean has) { this.has = has; }
    public int getIsJob() { return isJob; }
    public String getHospitalOrgName() { return hospitalOrgName; }
    public void setHospitalOrgName(String hospitalOrgName) { this.hospitalOrgName = hospitalOrgName; }
    public String getOrgName() { return orgName; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public void setHospitalId(String hospitalId) { this.hospitalId = hospitalId; }
    public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
    public void setHospitalOrgId(String hospitalOrgId) { this.hospitalOrgId = hospitalOrgId; }
    public String getPhone() { return phone; }
}
