/*
 * Read-only record of one note: its id, creation time, title, related question, content, author
 * nickname and photo, and its like, collect and answer counts with two per-user flags; nothing
 * here can change after loading.
 */
package com.alvatix.xdyg.bean;

public class NoteHuBean {
    private int id;
    private long createTime;
    private String title;
    private String relatedQuestion;
    private int likeNum;
    private String content;
    private int collectNum;
    private String userHeadPhoto;
    private String userNickName;
    /**
     * isLike and isCollect are ints, not booleans, so callers compare them against numbers whose
     * meaning this class does not define.
     */
    private int isLike;
    private int isCollect;
    private int answerNum;

    public int getId() { return id; }
    public long getCreateTime() { return createTime; }
    public String getTitle() { return title; }
    public String getRelatedQuestion() { return relatedQuestion; }
    public int getLikeNum() { return likeNum; }
    public String getContent() { return content; }
    public int getCollectNum() { return collectNum; }
    public String getUserHeadPhoto() { return userHeadPhoto; }
    public String getUserNickName() { return userNickName; }
    public int getIsLike() { return isLike; }
    public int getIsCollect() { return isCollect; }
    public int getAnswerNum() { return answerNum; }
}
