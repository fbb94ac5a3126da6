/*
 * Mutable pair of a name and a choose flag, both with setters.
 */
package com.alvatix.xdyg.bean;

public class TableBean {
    private String name;
    /**
     * Reads false until setChoose is called.
     */
    private boolean choose;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
