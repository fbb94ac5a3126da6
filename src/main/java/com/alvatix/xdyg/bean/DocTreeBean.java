/*
 * One document tree node with a name, int id, creation time, a parentNum string and the list of
 * DocBean entries stored under it. All of it is read-only.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class DocTreeBean {
    private String name;
    private long createTime;
    private String parentNum;
    private int id;
    private List<DocBean> docList;

    public String getName() { return name; }
    public long getCreateTime() { return createTime; }
    public String getParentNum() { return parentNum; }
    public int getId() { return id; }
    public List<DocBean> getDocList() { return docList; }
}
