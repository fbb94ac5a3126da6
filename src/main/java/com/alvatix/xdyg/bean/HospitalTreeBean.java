/*
 * Tree node with a name, id, level and taskTreeRootId that are read-only and read 0 when unset. It
 * also has a settable reviewMethod int and a settable slect flag.
 */
package com.alvatix.xdyg.bean;

public class HospitalTreeBean {
    private String name;
    private int reviewMethod;
    private int level;
    private int id;
    private boolean slect;
    private int taskTreeRootId;

    public String getName() { return name; }
    public int getReviewMethod() { return reviewMethod; }
    public void setReviewMethod(int reviewMethod) { this.reviewMethod = reviewMethod; }
    public int getLevel() { return level; }
    public int getId() { return id; }
    public boolean isSlect() { return slect; }
    public void setSlect(boolean slect) { this.slect = slect; }
    public int getTaskTreeRootId() { return taskTreeRootId; }
}
