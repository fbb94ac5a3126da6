/*
 * Holds one comment record: its text, picture and voice links, like and answer counters, floor
 * numbers, and the ids and nested objects of the note and users involved. It carries plain ids
 * such as noteId and userId alongside nested objects such as noteHuModel and userModel. The class
 * does not link them, so setting noteId leaves noteHuModel unchanged, and the reverse holds too.
 * Whoever fills the bean decides which of them are present.
 */
package com.alvatix.xdyg.bean;

public class NoteCommentHuBean {
    private int answerNum;
    private HospitalUserBean askUserModel;
    private String content;
    /**
     * A primitive long defaulting to 0; the class applies no unit or time zone, so its meaning is
     * whatever the caller puts in.
     */
    private long createTime;
    private int hospitalId;
    private int id;
    /**
     * isHot and isLike are ints, not booleans, so any int is accepted; the class does not restrict
     * them to 0 and 1.
     */
    private int isHot;
    private int isLike;
    /**
     * likeNum is not tied to isLike. Changing isLike through setIsLike leaves likeNum as it was,
     * so a caller that changes one must update the other itself.
     */
    private int likeNum;
    /**
     * Nested objects default to null, so getNoteHuModel, getUserModel and getAskUserModel can all
     * return null and must be checked before use.
     */
    private NoteHuBean noteHuModel;
    private int noteId;
    private String pictureUrl;
    private int replyType;
    private int status;
    /**
     * targetFloorNum and userFloorNum are separate ints defaulting to 0; neither is derived from
     * the other or from targetId.
     */
    private int targetFloorNum;
    private int targetId;
    private int targetUserId;
    private int userFloorNum;
    private int userId;
    private HospitalUserBean userModel;
    private String voiceUrl;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public HospitalUserBean getAskUserModel() {
        return askUserModel;
    }

    public void setAskUserModel(HospitalUserBean askUserModel) {
        this.askUserModel = askUserModel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public NoteHuBean getNoteHuModel() {
        return noteHuModel;
    }

    public void setNoteHuModel(NoteHuBean noteHuModel) {
        this.noteHuModel = noteHuModel;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTargetFloorNum() {
        return targetFloorNum;
    }

    public void setTargetFloorNum(int targetFloorNum) {
        this.targetFloorNum = targetFloorNum;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getUserFloorNum() {
        return userFloorNum;
    }

    public void setUserFloorNum(int userFloorNum) {
        this.userFloorNum = userFloorNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public HospitalUserBean getUserModel() {
        return userModel;
    }

    public void setUserModel(HospitalUserBean userModel) {
        this.userModel = userModel;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
