/*
 * Read-only holder of fifty-eight statistics values, every one a String, covering counts, sums,
 * proportions, scores and a title. No field has a setter and none is parsed or checked here, so a
 * missing value reads as null and any number must be parsed by the caller before arithmetic.
 * Several names differ only slightly, such as unstartSum and unStartNum, so picking the intended
 * getter needs care.
 */
package com.alvatix.xdyg.bean;

public class StatisticsCenterBean {
    /**
     * Text as well; this class holds no rule for which values it takes.
     */
    private String targetResult;
    private String conversionRole;
    /**
     * Separate from conversionTargetScore further down; no link between the two is enforced here.
     */
    private String conversionScore;
    private String totalNum;
    private String targetScore;
    private String score;
    private String standardNum;
    private String targetNum;
    private String pointSum;
    /**
     * notApplyNum, notDoNum and later notApplySum, notDoSum and notDoPointSum are all distinct
     * fields, and nothing here keeps them consistent with each other.
     */
    private String notApplyNum;
    private String notDoNum;
    private String ta;
    private String tap;
    private String td;
    private String te;
    private String a;
    private String ap;
    private String d;
    private String e;
    private String none;
    private String notDo;
    private String num;
    private String point;
    private String pp;
    private String notApplySum;
    /**
     * The proportion fields are Strings, so each must be parsed before use; the format of the text
     * is not fixed by this class, and null means it was not supplied.
     */
    private String completeProportion;
    private String executeProportion;
    private String notApplyProportion;
    private String tb;
    private String tc;
    private String tbp;
    private String tcp;
    private String b;
    private String c;
    private String bp;
    private String cp;
    private String notDoPointSum;
    private String sum;
    private String completePointSum;
    private String completeSum;
    private String executeSum;
    /**
     * unstartSum and unstartProportion differ only in letter case from unStartNum and
     * unStartProportion below; they are four separate fields, so a getter with the wrong case
     * returns a different, possibly null, value.
     */
    private String unstartSum;
    private String unstartProportion;
    private String reviewNum;
    /**
     * totalScore, targetScoreP and scoreP are separate from targetScore and score above; no
     * relation between the P variants and the plain ones is computed here.
     */
    private String totalScore;
    private String targetScoreP;
    private String conversionTargetScore;
    private String scoreP;
    /**
     * expectedValue and notExpectedValueNum are both text with no check tying one to the other.
     */
    private String expectedValue;
    private String notDoSum;
    private String notExpectedValueNum;
    /**
     * groupNum and groupNotApplyNum are plain text like the rest, so a blank or non-numeric value
     * is returned as it was stored.
     */
    private String groupNum;
    private String groupNotApplyNum;
    /**
     * completeNum, executeNum and unStartNum are separate from completeSum, executeSum and
     * unstartSum above; either set may be null on its own.
     */
    private String completeNum;
    private String executeNum;
    private String unStartNum;
    private String unStartProportion;
    private String title;

    public String getTargetResult() { return targetResult; }
    public String getConversionRole() { return conversionRole; }
    public String getConversionScore() { return conversionScore; }
    public String getTotalNum() { return totalNum; }
    public String getTargetScore() { return targetScore; }
    public String getScore() { return score; }
    public String getStandardNum() { return standardNum; }
    public String getTargetNum() { return targetNum; }
    public String getPointSum() { return pointSum; }
    public String getNotApplyNum() { return notApplyNum; }
    public String getNotDoNum() { return notDoNum; }
    public String getTa() { return ta; }
    public String getTap() { return tap; }
    public String getTd() { return td; }
    public String getTe() { return te; }
    public String getA() { return a; }
    public String getAp() { return ap; }
    public String getD() { return d; }
    public String getE() { return e; }
    public String getNone() { return none; }
    public String getNotDo() { return notDo; }
    public String getNum() { return num; }
    public String getPoint() { return point; }
    public String getPp() { return pp; }
    public String getNotApplySum() { return notApplySum; }
    public String getCompleteProportion() { return completeProportion; }
    public String getExecuteProportion() { return executeProportion; }
    public String getNotApplyProportion() { return notApplyProportion; }
    public String getTb() { return tb; }
    public String getTc() { return tc; }
    public String getTbp() { return tbp; }
    public String getTcp() { return tcp; }
    public String getB() { return b; }
    public String getC() { return c; }
    public String getBp() { return bp; }
    public String getCp() { return cp; }
    public String getNotDoPointSum() { return notDoPointSum; }
    public String getSum() { return sum; }
    public String getCompletePointSum() { return completePointSum; }
    public String getCompleteSum() { return completeSum; }
    public String getExecuteSum() { return executeSum; }
    public String getUnstartSum() { return unstartSum; }
    public String getUnstartProportion() { return unstartProportion; }
    public String getReviewNum() { return reviewNum; }
    public String getTotalScore() { return totalScore; }
    public String getTargetScoreP() { return targetScoreP; }
    public String getConversionTargetScore() { return conversionTargetScore; }
    public String getScoreP() { return scoreP; }
    public String getExpectedValue() { return expectedValue; }
    public String getNotDoSum() { return notDoSum; }
    public String getNotExpectedValueNum() { return notExpectedValueNum; }
    public String getGroupNum() { return groupNum; }
    public String getGroupNotApplyNum() { return groupNotApplyNum; }
    public String getCompleteNum() { return completeNum; }
    public String getExecuteNum() { return executeNum; }
    public String getUnStartNum() { return unStartNum; }
    public String getUnStartProportion() { return unStartProportion; }
    public String getTitle() { return title; }
}
