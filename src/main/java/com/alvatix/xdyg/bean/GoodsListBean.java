package com.alvatix.xdyg.bean;

/**
 * Read-only list header with an int id and operatorId, a title, and a document name paired with a
 * String docId.
 */
public class GoodsListBean {
    private String docName;
    private String title;
    private int id;
    private int operatorId;
    private String docId;

    public String getDocName() { return docName; }
    public String getTitle() { return title; }
    public int getId() { return id; }
    public int getOperatorId() { return operatorId; }
    public String getDocId() { return docId; }
}
