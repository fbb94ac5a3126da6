/*
 * Carries one approval record: its id, an int status code, the requesting user, pass and creation
 * times, title, detail text and refusal reason. Every field is read-only through the getters.
 */
package com.alvatix.xdyg.bean;

public class ApprovalBean {
    private int id;
    private HospitalUserBean user;
    private int status;
    private long passTime;
    private long createTime;
    private String title;
    /**
     * All picture URLs sit in one String rather than a list.
     */
    private String picUrls;
    private String detail;
    private String refuseReson;

    public int getId() { return id; }
    public HospitalUserBean getUser() { return user; }
    public int getStatus() { return status; }
    public long getPassTime() { return passTime; }
    public long getCreateTime() { return createTime; }
    public String getTitle() { return title; }
    public String getPicUrls() { return picUrls; }
    public String getDetail() { return detail; }
    public String getRefuseReson() { return refuseReson; }
}
