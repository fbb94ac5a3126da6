/*
 * Describes one document: name, two int ids, long size, URL, tree name, path, an MD5 string,
 * remark and creation time, plus node and hide values that callers may set. Several yes/no values,
 * namely isDownload, isSetFirst and outFlag, are Strings, while fileDown and hide are real
 * booleans, so checks on them must differ. DocTreeBean holds lists of these.
 */
package com.alvatix.xdyg.bean;

public class DocBean {
    private String docName;
    private int id;
    private long size;
    private String taskCode;
    /**
     * docId and id are separate ints. Both read 0 when unset, so a real 0 cannot be told apart
     * from a missing value.
     */
    private int docId;
    private String docUrl;
    private String isDownload;
    private String fileMd5;
    private String docTreeName;
    private String path;
    private String remark;
    private String isSetFirst;
    private String outFlag;
    private boolean fileDown;
    private long createTime;
    private int node;
    private boolean hide;

    public String getDocName() { return docName; }
    public void setDocName(String docName) { this.docName = docName; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getTaskCode() { return taskCode; }
    public int getDocId() { return docId; }
    public String getDocUrl() { return docUrl; }
    public void setDocUrl(String docUrl) { this.docUrl = docUrl; }
    public String getIsDownload() { return isDownload; }
    public String getFileMd5() { return fileMd5; }
    public String getDocTreeName() { return docTreeName; }
    public String getPath() { return path; }
    public String getRemark() { return remark; }
    public String getIsSetFirst() { return isSetFirst; }
    public String getOutFlag() { return outFlag; }
    public boolean isFileDown() { return fileDown; }
    public long getCreateTime() { return createTime; }
    public int getNode() { return node; }
    public void setNode(int node) { this.node = node; }
    public boolean isHide() { return hide; }
    public void setHide(boolean hide) { this.hide = hide; }
}
