/*
 * Summarises one test: its title, creator name, and three user counts for failed, finished and
 * unfinished.
 */
package com.alvatix.xdyg.bean;

public class TestDataBean {
    String title;
    /**
     * The counts start at 0 and are independent; nothing here checks that they add up to any
     * total.
     */
    int failUserCount;
    int finishUserCount;
    int unFinishUserCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFailUserCount() {
        return failUserCount;
    }

    public void setFailUserCount(int failUserCount) {
        this.failUserCount = failUserCount;
    }

    public int getFinishUserCount() {
        return finishUserCount;
    }

    public void setFinishUserCount(int finishUserCount) {
        this.finishUserCount = finishUserCount;
    }

    public int getUnFinishUserCount() {
        return unFinishUserCount;
    }

    public void setUnFinishUserCount(int unFinishUserCount) {
        this.unFinishUserCount = unFinishUserCount;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until set.
     */
    String createName;
}
