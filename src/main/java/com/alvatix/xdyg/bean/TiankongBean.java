/*
 * Wraps a single answer string.
 */
package com.alvatix.xdyg.bean;

public class TiankongBean {
    String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
