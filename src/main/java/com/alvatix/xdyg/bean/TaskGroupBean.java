/*
 * Holds only a title, readable but not settable here.
 */
package com.alvatix.xdyg.bean;

public class TaskGroupBean {
    private String title;

    public String getTitle() { return title; }
}
