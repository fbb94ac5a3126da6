/*
 * Read-only pair of a message text and a user name.
 */
package com.alvatix.xdyg.bean;

public class RemarksBean {
    private String message;
    private String userName;

    public String getMessage() { return message; }
    public String getUserName() { return userName; }
}
