/*
 * Read-only record of an org with an int id, a name and a status string.
 */
package com.alvatix.xdyg.bean;

public class SharedOrgBean {
    private String status;
    private String name;
    private int id;

    public String getStatus() { return status; }
    public String getName() { return name; }
    public int getId() { return id; }
}
