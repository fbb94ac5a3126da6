package com.alvatix.xdyg.bean;

/**
 * Answer and point strings plus a Boolean right, which can be null as well as true or false.
 */
public class ExUser2AnswerBean {
    private String answer;
    private String point;
    private Boolean right;

    public String getAnswer() { return answer; }
    public String getPoint() { return point; }
    public Boolean getRight() { return right; }
}
