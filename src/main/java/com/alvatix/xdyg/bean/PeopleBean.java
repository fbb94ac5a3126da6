/*
 * Mutable holder of a name, a check state and an int head value; every field has both a getter and
 * a setter.
 */
package com.alvatix.xdyg.bean;

public class PeopleBean {
    private boolean checked;
    private String name;
    /**
     * Stored as an int; this class attaches no meaning to it.
     */
    private int head;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getHead() { return head; }
    public void setHead(int head) { this.head = head; }
}
