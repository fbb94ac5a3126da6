/*
 * Holds a question with up to eight option strings op1 to op8, its rightAns, answerParse text,
 * point, tag names, announcements and creator details. open is the only settable field.
 */
package com.alvatix.xdyg.bean;

public class KaoShiLineBean {
    private String rightAns;
    /**
     * ansType and type are separate int codes, and both read 0 when unset.
     */
    private int ansType;
    private String tagNames;
    /**
     * The options are fixed fields rather than a list, so reading them in order means calling op1
     * through op8 in turn. Any option left unset stays null.
     */
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    private String op5;
    private String op6;
    private String op7;
    private String op8;
    private String answerParse;
    private String point;
    private String question;
    private boolean open;
    private int type;
    private String totalNumber;
    private String announcements;
    private int id;
    private String createOrgName;
    private String createUserName;
    private long createTime;

    public String getRightAns() { return rightAns; }
    public int getAnsType() { return ansType; }
    public String getTagNames() { return tagNames; }
    public String getOp1() { return op1; }
    public String getOp2() { return op2; }
    public String getOp3() { return op3; }
    public String getOp4() { return op4; }
    public String getOp5() { return op5; }
    public String getOp6() { return op6; }
    public String getOp7() { return op7; }
    public String getOp8() { return op8; }
    public String getAnswerParse() { return answerParse; }
    public String getPoint() { return point; }
    public String getQuestion() { return question; }
    public boolean getOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public int getType() { return type; }
    public String getTotalNumber() { return totalNumber; }
    public String getAnnouncements() { return announcements; }
    public int getId() { return id; }
    public String getCreateOrgName() { return createOrgName; }
    public String getCreateUserName() { return createUserName; }
    public long getCreateTime() { return createTime; }
}
