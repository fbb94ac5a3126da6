/*
 * Holds a single nickname, the element type of the name lists in LearnDataBean.
 */
package com.alvatix.xdyg.bean;

public class LearnNameBean {
    String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
