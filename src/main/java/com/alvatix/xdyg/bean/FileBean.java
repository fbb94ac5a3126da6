/*
 * Read-only entry with a name and a dir flag. childSize is a String, and id is an int while docId
 * is a String.
 */
package com.alvatix.xdyg.bean;

public class FileBean {
    private String name;
    private boolean dir;
    private String childSize;
    private int id;
    private String docId;

    public String getName() { return name; }
    public boolean getDir() { return dir; }
    public String getChildSize() { return childSize; }
    public int getId() { return id; }
    public String getDocId() { return docId; }
}
