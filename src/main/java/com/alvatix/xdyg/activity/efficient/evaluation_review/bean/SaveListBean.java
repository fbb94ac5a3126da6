package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class SaveListBean {
    private String answer;
    private String taskMId;
    private String remark;

    public void setAnswer(String answer) { this.answer = answer; }
    public void setTaskMId(String taskMId) { this.taskMId = taskMId; }
    public void setRemark(String remark) { this.remark = remark; }
}
