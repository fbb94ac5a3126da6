/*
 * Holds the same four read-only fields as ExAnswerBean (answer, remark, nickname, creation time)
 * as a separate type with no shared base.
 */
package com.alvatix.xdyg.bean;

public class ExAnswerCenterBean {
    private String answer;
    private String remark;
    private String nickName;
    private long createTime;

    public String getAnswer() { return answer; }
    public String getRemark() { return remark; }
    public String getNickName() { return nickName; }
    public long getCreateTime() { return createTime; }
}
