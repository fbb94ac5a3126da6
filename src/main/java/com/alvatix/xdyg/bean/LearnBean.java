/*
 * Describes one learning item with a title, intro, creator, picture and movie URLs, linked doc and
 * ex ids, a String status, an int learnType and a creation time. red and the two read-time JSON
 * strings have setters, and the rest is read-only.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class LearnBean {
    /**
     * startTime and endTime are boxed Longs that may be null, while createTime is a primitive long
     * that reads 0 when unset.
     */
    private Long startTime;
    private String picUrls;
    private String createName;
    private Long endTime;
    private String id;
    private String docId;
    private String movieUrl;
    private String exId;
    private String status;
    /**
     * Elements are typed Object, so callers must cast them before using any structure.
     */
    private List<Object> learnVideoModelList;
    private String title;
    private String intro;
    private String videoReadTimeJson;
    private String myDocReadTimeJson;
    private long createTime;
    private int learnType;
    private boolean red;

    public Long getStartTime() { return startTime; }
    public String getPicUrls() { return picUrls; }
    public String getCreateName() { return createName; }
    public Long getEndTime() { return endTime; }
    public String getId() { return id; }
    public String getDocId() { return docId; }
    public String getMovieUrl() { return movieUrl; }
    public String getExId() { return exId; }
    public String getStatus() { return status; }
    public List<Object> getLearnVideoModelList() { return learnVideoModelList; }
    public String getTitle() { return title; }
    public String getIntro() { return intro; }
    public void setVideoReadTimeJson(String videoReadTimeJson) { this.videoReadTimeJson = videoReadTimeJson; }
    public void setMyDocReadTimeJson(String myDocReadTimeJson) { this.myDocReadTimeJson = myDocReadTimeJson; }
    public long getCreateTime() { return createTime; }
    public int getLearnType() { return learnType; }
    public boolean getRed() { return red; }
    public void setRed(boolean red) { this.red = red; }
}
