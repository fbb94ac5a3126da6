/*
 * Holds one check record as five strings: result, picture URLs, creation time, problem advice and
 * checked content. Each is set and read through a plain getter and setter, with no parsing or
 * validation.
 */
package com.alvatix.xdyg.bean;

public class CheckBz2Bean {
    String checkResult;
    /**
     * All picture URLs share one String, and this bean does no splitting into separate URLs.
     */
    String pictureUrls;

    public String getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(String pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * The time is kept as text and is never parsed here.
     */
    String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    String problemAdvice;

    public String getProblemAdvice() {
        return problemAdvice;
    }

    public void setProblemAdvice(String problemAdvice) {
        this.problemAdvice = problemAdvice;
    }

    String checkContent;

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

}
