/*
 * Links one user entry to an ExModelBean holding template, titles, type codes and timing. The
 * entry carries int ids, status, isPresent and answerNo counters, and two identities, the user's
 * own and an other user's, each as name and String id. All access is read-only.
 */
package com.alvatix.xdyg.bean;

public class ExUserListBean {
    private ExModelBean exModel;
    private int id;
    private int status;
    private int exId;
    /**
     * zicharenIds is one String, not a list, and holds the id text exactly as supplied.
     */
    private String zicharenIds;
    private String userName;
    private String otherUserName;
    /**
     * These begin and end times are separate from the ones inside exModel, which also has
     * otherBeginTime and otherEndTime, so three begin/end pairs can be read in all.
     */
    private long beginTime;
    private long endTime;
    private int isPresent;
    private int answerNo;
    private String userId;
    private String otherUserId;

    public ExModelBean getExModel() { return exModel; }
    public int getId() { return id; }
    public int getStatus() { return status; }
    public int getExId() { return exId; }
    public String getZicharenIds() { return zicharenIds; }
    public String getUserName() { return userName; }
    public String getOtherUserName() { return otherUserName; }
    public long getBeginTime() { return beginTime; }
    public long getEndTime() { return endTime; }
    public int getIsPresent() { return isPresent; }
    public int getAnswerNo() { return answerNo; }
    public String getUserId() { return userId; }
    public String getOtherUserId() { return otherUserId; }

    /**
     * Read-only metadata where type is an int but exType and templateType are Strings, alongside
     * titles, intro, creation time and two time windows.
     */
    public static class ExModelBean {
        private String templateType;
        private String title;
        private String xiTitle;
        private String xiContent;
        private int type;
        private long beginTime;
        private long endTime;
        private long otherBeginTime;
        private long otherEndTime;
        private String exType;
        private String intro;
        private long createTime;

        public String getTemplateType() { return templateType; }
        public String getTitle() { return title; }
        public String getXiTitle() { return xiTitle; }
        public String getXiContent() { return xiContent; }
        public int getType() { return type; }
        public long getBeginTime() { return beginTime; }
        public long getEndTime() { return endTime; }
        public long getOtherBeginTime() { return otherBeginTime; }
        public long getOtherEndTime() { return otherEndTime; }
        public String getExType() { return exType; }
        public String getIntro() { return intro; }
        public long getCreateTime() { return createTime; }
    }
}
