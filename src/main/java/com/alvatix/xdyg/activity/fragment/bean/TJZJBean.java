/*
 * Bundles a total with two score-and-percent pairs, all held as Strings and returned exactly as
 * set, so any arithmetic or formatting falls to the caller; fields never set read as null.
 */
package com.alvatix.xdyg.activity.fragment.bean;

public class TJZJBean {

    private String reviewScore;
    /**
     * Unlike the percent getters in the Tj beans, no rounding happens here: the String that was
     * set is the String returned.
     */
    private String reviewScorePercent;
    private String total;
    private String normProjectScorePercent;
    private String normProjectScore;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getReviewScorePercent() {
        return reviewScorePercent;
    }

    public void setReviewScorePercent(String reviewScorePercent) {
        this.reviewScorePercent = reviewScorePercent;
    }

    public String getNormProjectScorePercent() {
        return normProjectScorePercent;
    }

    public void setNormProjectScorePercent(String normProjectScorePercent) {
        this.normProjectScorePercent = normProjectScorePercent;
    }

    public String getNormProjectScore() {
        return normProjectScore;
    }

    public void setNormProjectScore(String normProjectScore) {
        this.normProjectScore = normProjectScore;
    }
}
