/*
 * Mutable pair of an int time and a path string, which callers fill field by field through
 * setters.
 */
package com.alvatix.xdyg.bean;

public class AudioBean {
    private int time;
    private String path;

    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
