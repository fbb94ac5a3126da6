package com.alvatix.xdyg.bean;

/**
 * Read-only result holding the user's answer texts, scores as Strings and an int correctStatus.
 * finishTime is a boxed Long that can be null, and unboxing it to a long then throws
 * NullPointerException.
 */
public class KaoshiResultBean {
    private Long finishTime;
    private String objectiveScore;
    private String point;
    private int correctStatus;
    private String exId;
    private String id;
    private String userAnswer;
    private String shortAnswerAns;

    public Long getFinishTime() { return finishTime; }
    public String getObjectiveScore() { return objectiveScore; }
    public String getPoint() { return point; }
    public int getCorrectStatus() { return correctStatus; }
    public String getExId() { return exId; }
    public String getId() { return id; }
    public String getUserAnswer() { return userAnswer; }
    public String getShortAnswerAns() { return shortAnswerAns; }
}
