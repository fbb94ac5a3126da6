/*
 * Read-only record of a title, a leader name and one document's URL, id, name and size.
 */
package com.alvatix.xdyg.bean;

public class TaskGroupInfo {
    private String docUrl;
    private String leaderName;
    /**
     * A long, so it reads 0 when absent; its unit is not set here.
     */
    private long docSize;
    private String title;
    private String docId;
    private String docName;

    public String getDocUrl() { return docUrl; }
    public String getLeaderName() { return leaderName; }
    public long getDocSize() { return docSize; }
    public String getTitle() { return title; }
    public String getDocId() { return docId; }
    public String getDocName() { return docName; }
}
