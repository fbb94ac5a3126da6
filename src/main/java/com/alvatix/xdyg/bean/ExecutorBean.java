package com.alvatix.xdyg.bean;

/**
 * Holds a head string and a name, both read-only.
 */
public class ExecutorBean {
    private String head;
    private String name;

    public String getHead() { return head; }
    public String getName() { return name; }
}
