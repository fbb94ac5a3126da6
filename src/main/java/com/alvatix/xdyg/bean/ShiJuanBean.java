/*
 * Holds one question with its four option texts, an int answer type, the given answer, the correct
 * answer, a point value and two ids. All but the question and options have setters, so a caller
 * can fill in the answer and score after loading.
 */
package com.alvatix.xdyg.bean;

public class ShiJuanBean {
    /**
     * An int whose allowed values are not fixed here.
     */
    private int ansType;
    /**
     * rightAns and answer are both Strings, so comparing them is a text comparison done by the
     * caller.
     */
    private String rightAns;
    private String answer;
    /**
     * Kept as a String and settable, so a score written here must be turned into text first and
     * parsed back when read.
     */
    private String point;
    private String question;
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    private String exId;
    private String id;

    public int getAnsType() { return ansType; }
    public void setAnsType(int ansType) { this.ansType = ansType; }
    public String getRightAns() { return rightAns; }
    public void setRightAns(String rightAns) { this.rightAns = rightAns; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getPoint() { return point; }
    public void setPoint(String point) { this.point = point; }
    public String getQuestion() { return question; }
    public String getOp1() { return op1; }
    public String getOp2() { return op2; }
    public String getOp3() { return op3; }
    public String getOp4() { return op4; }
    public String getExId() { return exId; }
    public void setExId(String exId) { this.exId = exId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
