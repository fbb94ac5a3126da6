/*
 * Pairs one item, held in the nested ItemBean, with a response to it. The response holds the
 * answer, memo, photos, an attached document's name, id, URL and size, self-assessment text, a
 * not-applicable flag and int type and reviewMethod codes. otherUserItem is itself an ExItemBean,
 * so one response can carry a second one, and that one can nest further. Everything is read-only.
 */
package com.alvatix.xdyg.bean;

public class ExItemBean {
    private ItemBean item;
    private String answer;
    private int reviewMethod;
    private String memo;
    /**
     * Self-referencing field, so any walk along otherUserItem links must stop at null, since
     * nothing here limits the depth.
     */
    private ExItemBean otherUserItem;
    private String eQuestion1;
    private String photos;
    private String docName;
    private String selfAnswerCom;
    private long docSize;
    private boolean notApplicable;
    private int docId;
    private String docUrl;
    private String selfMemo;
    private int type;

    public ItemBean getItem() { return item; }
    public String getAnswer() { return answer; }
    public int getReviewMethod() { return reviewMethod; }
    public String getMemo() { return memo; }
    public ExItemBean getOtherUserItem() { return otherUserItem; }
    public String geteQuestion1() { return eQuestion1; }
    public String getPhotos() { return photos; }
    public String getDocName() { return docName; }
    public String getSelfAnswerCom() { return selfAnswerCom; }
    public long getDocSize() { return docSize; }
    public boolean isNotApplicable() { return notApplicable; }
    public int getDocId() { return docId; }
    public String getDocUrl() { return docUrl; }
    public String getSelfMemo() { return selfMemo; }
    public int getType() { return type; }

    /**
     * ItemBean keeps docId as a String while the outer class keeps docId as an int, so comparing
     * the two needs a conversion first.
     */
    public static class ItemBean {
        private String point;
        private String docName;
        private int id;
        private String content;
        private String taskGroupId;
        private String question;
        private String docId;
        private String standard;
        private int type;
        private String expectedValue;
        private String taskGroupPoint;

        public String getPoint() { return point; }
        public String getDocName() { return docName; }
        public int getId() { return id; }
        public String getContent() { return content; }
        public String getTaskGroupId() { return taskGroupId; }
        public String getQuestion() { return question; }
        public String getDocId() { return docId; }
        public String getStandard() { return standard; }
        public int getType() { return type; }
        public String getExpectedValue() { return expectedValue; }
        public String getTaskGroupPoint() { return taskGroupPoint; }
    }
}
