/*
 * Holds one task record: the people involved, its times, attachment fields for documents,
 * pictures, voice and video, and many int status and flag codes. A few fields start at non-default
 * values: taskNum and isPass at -1 and finishType at an empty string. Most fields have a getter
 * and a setter. The block from isDynamicMeetCode onward has only getters, so those private values
 * keep their defaults unless set by means outside these methods. Nothing validates or derives
 * values between fields.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class TaskBean {
    /**
     * Flag-like fields such as allowMove, isChange, isCooperation, isCopy, isQuestion and
     * isTimeout are ints, so any int is accepted, not only 0 and 1.
     */
    private int allowMove;
    private String approverId;
    private String approverName;
    /**
     * Object-typed fields (audiorId, daily, taskCoopId, zhuanId) accept any value, so callers must
     * check the runtime type before casting; a wrong cast throws ClassCastException.
     */
    private Object audiorId;
    private String audiorName;
    private String beginPics;
    /**
     * beginTime, completeTime, createTime and endTime are primitive longs defaulting to 0, so an
     * unset time reads as 0 rather than null.
     */
    private long beginTime;
    private long completeTime;
    private String content;
    private int copyId;
    private long createTime;
    private Object daily;
    private int dailyId;
    private String docId;
    private String docName;
    private long docSize;
    private String docUrl;
    private String endDocId;
    private String endPics;
    private long endTime;
    private int endType;
    /**
     * excutiveId is an int while approverId and lasterId are Strings, so ids of different roles
     * cannot be compared without a conversion.
     */
    private int excutiveId;
    private String excutiveName;
    private int hospitalId;
    private int id;
    private int importance;
    private int initiatorId;
    private String initiatorName;
    private String initiatorPhoto;
    private int isChange;
    private int isCooperation;
    private int isCopy;
    private int isQuestion;
    private int isTimeout;
    private String lasterId;
    private String lasterName;
    private String linkTaskGroupId;
    private String linkTaskGroupTitle;
    private String meetingRoom;
    private String meetingRoom2;
    private String message;
    private String movieUrl;
    private int orgId;
    private String orgName;
    private String picUrls;
    private String remindName;
    private int status;
    private String tag;
    private String taskCode;
    private Object taskCoopId;
    private int taskGroupId;
    private String taskMessage;
    private String title;
    private int type;
    private int typeM;
    private String voiceUrl;
    private Object zhuanId;
    private int userType;
    /**
     * The explicit false matches the boolean default. The isPresent/setPresent pair exposes a
     * property named present.
     */
    private boolean isPresent = false;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Likewise starts false, and the isSelect/setSelect pair exposes a property named select.
     */
    private boolean isSelect = false; //标记是否选中 ，初始假设没有选中

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLinkTaskGroupTitle() {
        return linkTaskGroupTitle;
    }

    public void setLinkTaskGroupTitle(String linkTaskGroupTitle) {
        this.linkTaskGroupTitle = linkTaskGroupTitle;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getLasterName() {
        return lasterName;
    }

    public void setLasterName(String lasterName) {
        this.lasterName = lasterName;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getLasterId() {
        return lasterId;
    }

    public void setLasterId(String lasterId) {
        this.lasterId = lasterId;
    }

    public String getTaskMessage() {
        return taskMessage;
    }

    public void setTaskMessage(String taskMessage) {
        this.taskMessage = taskMessage;
    }

    /**
     * These accessors appear before the declaration of beginDocId further down, which Java permits
     * for fields.
     */
    public String getBeginDocId() {
        return beginDocId;
    }

    public void setBeginDocId(String beginDocId) {
        this.beginDocId = beginDocId;
    }

    /**
     * Package-private, unlike the other fields, so code in this package can write it without
     * calling setBeginDocId.
     */
    String beginDocId;

    /**
     * getTaskNum/setTaskNum and getTaskNumber/setTaskNumber all use the same taskNum field, so a
     * value set through one pair is read back through the other.
     */
    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    /**
     * Starts at -1 rather than 0, so an unset bean can be told apart from one set to 0, as long as
     * -1 is not itself set on purpose.
     */
    private int taskNum = -1;


    /**
     * By JavaBeans naming, isred() describes a property called red and setIsred a property called
     * isred, so introspection treats them as two different properties.
     */
    public boolean isred() {
        return isred;
    }

    public void setIsred(boolean isred) {
        this.isred = isred;
    }

    private boolean isred = false;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    /**
     * Starts at -1 rather than 0, so getIsPass on an untouched bean returns -1, not 0.
     */
    private int isPass = -1;

    public String getLinkTaskGroupId() {
        return linkTaskGroupId;
    }

    public void setLinkTaskGroupId(String linkTaskGroupId) {
        this.linkTaskGroupId = linkTaskGroupId;
    }

    /**
     * Alias of getTaskNum; it returns the same taskNum value.
     */
    public int getTaskNumber() {
        return taskNum;
    }

    public void setTaskNumber(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getFinishType() {
        return finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    /**
     * Starts non-null, so string methods called on getFinishType() for an untouched bean do not
     * throw NullPointerException.
     */
    private String finishType = "";

    public String getMeetingRoom2() {
        return meetingRoom2;
    }

    public void setMeetingRoom2(String meetingRoom2) {
        this.meetingRoom2 = meetingRoom2;
    }

    /**
     * docSize is a long, so sizes above the int range fit; it defaults to 0.
     */
    public long getDocSize() {
        return docSize;
    }

    public void setDocSize(long docSize) {
        this.docSize = docSize;
    }

    public int getAllowMove() {
        return allowMove;
    }

    public void setAllowMove(int allowMove) {
        this.allowMove = allowMove;
    }

    public Object getAudiorId() {
        return audiorId;
    }

    public void setAudiorId(Object audiorId) {
        this.audiorId = audiorId;
    }

    public String getAudiorName() {
        return audiorName;
    }

    public void setAudiorName(String audiorName) {
        this.audiorName = audiorName;
    }

    public String getBeginPics() {
        return beginPics;
    }

    public void setBeginPics(String beginPics) {
        this.beginPics = beginPics;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCopyId() {
        return copyId;
    }

    public void setCopyId(int copyId) {
        this.copyId = copyId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getDaily() {
        return daily;
    }

    public void setDaily(Object daily) {
        this.daily = daily;
    }

    public int getDailyId() {
        return dailyId;
    }

    public void setDailyId(int dailyId) {
        this.dailyId = dailyId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getEndDocId() {
        return endDocId;
    }

    public void setEndDocId(String endDocId) {
        this.endDocId = endDocId;
    }

    public String getEndPics() {
        return endPics;
    }

    public void setEndPics(String endPics) {
        this.endPics = endPics;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public int getExcutiveId() {
        return excutiveId;
    }

    public void setExcutiveId(int excutiveId) {
        this.excutiveId = excutiveId;
    }

    public String getExcutiveName() {
        return excutiveName;
    }

    public void setExcutiveName(String excutiveName) {
        this.excutiveName = excutiveName;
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

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public int getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(int initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getInitiatorPhoto() {
        return initiatorPhoto;
    }

    public void setInitiatorPhoto(String initiatorPhoto) {
        this.initiatorPhoto = initiatorPhoto;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public int getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(int isCooperation) {
        this.isCooperation = isCooperation;
    }

    public int getIsCopy() {
        return isCopy;
    }

    public void setIsCopy(int isCopy) {
        this.isCopy = isCopy;
    }

    public int getIsQuestion() {
        return isQuestion;
    }

    public void setIsQuestion(int isQuestion) {
        this.isQuestion = isQuestion;
    }

    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public String getMeetingRoom() {
        return meetingRoom;
    }

    public void setMeetingRoom(String meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public Object getTaskCoopId() {
        return taskCoopId;
    }

    public void setTaskCoopId(Object taskCoopId) {
        this.taskCoopId = taskCoopId;
    }

    public int getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(int taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeM() {
        return typeM;
    }

    public void setTypeM(int typeM) {
        this.typeM = typeM;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Object getZhuanId() {
        return zhuanId;
    }

    public void setZhuanId(Object zhuanId) {
        this.zhuanId = zhuanId;
    }

    /**
     * Despite the is prefix, isDynamicMeetCode is a String that can be null, not a boolean.
     */
    private String isDynamicMeetCode;
    private long realStartTime;
    private long realEndTime;
    /**
     * Null until assigned. getDocList returns the stored list itself, so changes made through the
     * returned reference alter this bean's list.
     */
    private List<DocBean> docList;
    private int taskCount;
    private String flowUserIds;
    private String reviewLevel;
    /**
     * copySender is a boolean read through isCopySender, while isCopy is a separate int with its
     * own accessors.
     */
    private boolean copySender;
    private String copySenderId;
    /**
     * updateTime, realStartTime and realEndTime are primitive longs, so when unset they read as 0.
     */
    private long updateTime;

    public String getIsDynamicMeetCode() {
        return isDynamicMeetCode;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public List<DocBean> getDocList() {
        return docList;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public String getFlowUserIds() {
        return flowUserIds;
    }

    public String getReviewLevel() {
        return reviewLevel;
    }

    public boolean isCopySender() {
        return copySender;
    }

    public String getCopySenderId() {
        return copySenderId;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
