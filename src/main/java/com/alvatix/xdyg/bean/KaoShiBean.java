package com.alvatix.xdyg.bean;

/**
 * Bundles a KaoShiExModel with one user's answers and scoring. It holds userAnswer and
 * shortAnswerAns text, counts such as quesNum, rightNum and lastNum, and point values such as
 * point, totalPoint, maxPoint, firstPoint and objectiveScore. Nearly all of these numbers are
 * Strings, so arithmetic needs parsing first. red is the only settable field.
 */
public class KaoShiBean {
    private KaoShiExModel exModel;
    private String lastNum;
    private String exId;
    private String id;
    private String userAnswer;
    private String maxPoint;
    /**
     * status, onStatus and correctStatus are three distinct int codes, and each reads 0 when
     * unset.
     */
    private int status;
    private int onStatus;
    private String quesNum;
    private String rightNum;
    private int correctStatus;
    private String firstPoint;
    private String exType;
    private String integral;
    private String point;
    private String totalPoint;
    /**
     * toBeCorrectNum is an int while the other counts are Strings.
     */
    private int toBeCorrectNum;
    private String objectiveScore;
    private String shortAnswerAns;
    private String exCode;
    private boolean red;

    public KaoShiExModel getExModel() { return exModel; }
    public String getLastNum() { return lastNum; }
    public String getExId() { return exId; }
    public String getId() { return id; }
    public String getUserAnswer() { return userAnswer; }
    public String getMaxPoint() { return maxPoint; }
    public int getStatus() { return status; }
    public int getOnStatus() { return onStatus; }
    public String getQuesNum() { return quesNum; }
    public String getRightNum() { return rightNum; }
    public int getCorrectStatus() { return correctStatus; }
    public String getFirstPoint() { return firstPoint; }
    public String getExType() { return exType; }
    public String getIntegral() { return integral; }
    public String getPoint() { return point; }
    public String getTotalPoint() { return totalPoint; }
    public int getToBeCorrectNum() { return toBeCorrectNum; }
    public String getObjectiveScore() { return objectiveScore; }
    public String getShortAnswerAns() { return shortAnswerAns; }
    public String getExCode() { return exCode; }
    public boolean getRed() { return red; }
    public void setRed(boolean red) { this.red = red; }
}
