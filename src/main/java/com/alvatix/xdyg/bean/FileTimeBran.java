/*
 * Pairs a document id with a read-time string.
 */
package com.alvatix.xdyg.bean;

public class FileTimeBran {
    /**
     * A new instance reports "00:00:00" until setReadTime is called, while docId stays null until
     * it is set.
     */
    String readTime = "00:00:00";
    String docId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }


}
