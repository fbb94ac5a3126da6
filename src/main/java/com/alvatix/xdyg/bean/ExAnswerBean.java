/*
 * Read-only answer entry with answer text, remark, nickname and creation time, the same fields
 * ExAnswerCenterBean has.
 */
package com.alvatix.xdyg.bean;

public class ExAnswerBean {
    private String remark;
    private String nickName;
    private String answer;
    private long createTime;

    public String getRemark() { return remark; }
    public String getNickName() { return nickName; }
    public String getAnswer() { return answer; }
    public long getCreateTime() { return createTime; }
}
