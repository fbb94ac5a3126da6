/*
 * Read-only audit result. isPass is a String, not a boolean, and sits beside a rejection message,
 * head photo and nickname.
 */
package com.alvatix.xdyg.bean;

public class AuditBean {
    private String isPass;
    private String noPassMessage;
    private String headPhoto;
    private String nickname;

    public String getIsPass() { return isPass; }
    public String getNoPassMessage() { return noPassMessage; }
    public String getHeadPhoto() { return headPhoto; }
    public String getNickname() { return nickname; }
}
