/*
 * Holds a list item's title, ids, level and flags; select is the only field that can be changed
 * after loading.
 */
package com.alvatix.xdyg.bean;

public class TaskGropuListBean {
    private String targetLevel;
    private String title;
    private int id;
    private boolean select;
    /**
     * reviewMethod, hasLeade and hasPower are ints rather than booleans, and their allowed values
     * are not fixed here.
     */
    private int reviewMethod;
    private String docId;
    /**
     * Read-only, unlike select, which setSelect can toggle.
     */
    private boolean notApplicable;
    private int hasLeade;
    private int hasPower;

    public String getTargetLevel() { return targetLevel; }
    public String getTitle() { return title; }
    public int getId() { return id; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public int getReviewMethod() { return reviewMethod; }
    public String getDocId() { return docId; }
    public boolean isNotApplicable() { return notApplicable; }
    public int getHasLeade() { return hasLeade; }
    public int getHasPower() { return hasPower; }
}
