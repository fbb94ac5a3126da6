/*
 * Key-value entry with a check flag; key and check have setters, while value is read-only.
 */
package com.alvatix.xdyg.bean;

public class Tag2Bean {
    private boolean check;
    private String value;
    private String key;

    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getValue() { return value; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
}
