/*
 * Read-only profile record of hospital and hospital org ids and names, the user's id, nickname,
 * head photo, position, role and phone, all kept as Strings.
 */
package com.alvatix.xdyg.bean;

public class UserInfo {
    private String hospitalId;
    private String hospitalName;
    private String hospitalOrgId;
    private String hospitalOrgName;
    private String id;
    private String nickname;
    private String headPhoto;
    private String positionName;
    /**
     * A String, so role checks are text comparisons; its possible values are not listed here.
     */
    private String role;
    /**
     * Kept as text, which keeps leading zeros that a numeric type would drop.
     */
    private String phone;

    public String getHospitalId() { return hospitalId; }
    public String getHospitalName() { return hospitalName; }
    public String getHospitalOrgId() { return hospitalOrgId; }
    public String getHospitalOrgName() { return hospitalOrgName; }
    public String getId() { return id; }
    public String getNickname() { return nickname; }
    public String getHeadPhoto() { return headPhoto; }
    public String getPositionName() { return positionName; }
    public String getRole() { return role; }
    public String getPhone() { return phone; }
}
