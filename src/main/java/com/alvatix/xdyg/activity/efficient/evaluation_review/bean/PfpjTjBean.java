/*
 * Mutable holder for a wider set of evaluation counts and scores. It has per-letter answer counts
 * A to E for the self and other sides, point counts A to D, pass, no-pass and not-done counts,
 * double sums, and conversion scores, some held as doubles and some as Strings. No value is
 * derived inside the class: each getter returns one field and each setter overwrites it, so any
 * relation between num, the letter counts and the sums holds only if the caller sets every field
 * to match. Unset ints read 0, doubles 0.0 and Strings null.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class PfpjTjBean {

    /**
     * There are point counts per letter A to D only, even though the answer counts below run A to
     * E. These fields start with a capital letter, and their accessors such as getDPointNum are
     * named after that spelling.
     */
    private int DPointNum;
    private int CPointNum;
    /**
     * otherPointSumP and selfPointSumP are Strings, while otherPointSum and selfPointSum are
     * doubles. The text and numeric values are held separately, and nothing here keeps them in
     * step.
     */
    private String otherPointSumP;
    /**
     * The per-letter conversion scores a to d are Strings, whereas conversionScore,
     * selfConversionScore and otherConversionScore are doubles, so an unset letter score reads
     * null rather than 0 and a caller must check for null before using it.
     */
    private String aConversionScore;
    /**
     * otherNoDo and otherNotDoNum, like selfNoDo and selfNotDoNum, are two separate int fields.
     * Writing one through its setter leaves the other at whatever it held before.
     */
    private int otherNoDo;
    private int APointNum;
    private int selfPass;
    /**
     * sumOtherAnswer and sumSelfAnswer are doubles that are not built from the letter counts.
     * Setting otherAnswerIsA and the other letter counts does not change sumOtherAnswer.
     */
    private double sumOtherAnswer;
    private String cConversionScore;
    private String bConversionScore;
    /**
     * diff is a whole-number count held as an int, even though most of the scores it sits among
     * are doubles.
     */
    private int diff;
    private int notApplyNum;
    private int selfNoPass;
    private int selfNoDo;
    private double pointSum;
    private int otherNoPass;
    private int otherPass;
    private int selfNotDoNum;
    private int otherNotDoNum;
    private double conversionScore;
    private double otherConversionScore;
    private int BPointNum;
    /**
     * numNotContainE is stored on its own and is not computed from num minus the E answer counts.
     * For example, a caller that sets num to 10 and selfAnswerIsE to 2 still gets 0 from
     * getNumNotContainE until it calls setNumNotContainE(8).
     */
    private int numNotContainE;
    private int num;
    private double sumSelfAnswer;
    private double selfConversionScore;
    /**
     * These are the answer counts per letter for the other side, and the self side has a matching
     * set below. Their total is never checked against num, so five letter counts can add up to any
     * value.
     */
    private int otherAnswerIsD;
    private double selfPointSum;
    private int otherAnswerIsE;
    private int otherAnswerIsB;
    private int otherAnswerIsC;
    /**
     * notApplySum is a double total that is separate from the int notApplyNum. Neither one is
     * updated when the other is set.
     */
    private double notApplySum;
    private int otherAnswerIsA;
    private double selfNotDoSum;
    private int selfAnswerIsE;
    private String selfPointSumP;
    private int selfAnswerIsD;
    private double otherNotDoSum;
    private double otherPointSum;
    private String dConversionScore;
    private int selfAnswerIsC;
    private int selfAnswerIsB;
    private int selfAnswerIsA;

    /**
     * Each accessor reads or writes only its own field with no validation, so negative counts, NaN
     * sums or empty Strings are stored and returned exactly as given.
     */
    public int getNotApplyNum() {
        return notApplyNum;
    }

    public void setNotApplyNum(int notApplyNum) {
        this.notApplyNum = notApplyNum;
    }

    public int getSelfAnswerIsE() {
        return selfAnswerIsE;
    }

    public void setSelfAnswerIsE(int selfAnswerIsE) {
        this.selfAnswerIsE = selfAnswerIsE;
    }

    public double getSelfNotDoSum() {
        return selfNotDoSum;
    }

    public void setSelfNotDoSum(double selfNotDoSum) {
        this.selfNotDoSum = selfNotDoSum;
    }

    public int getSelfAnswerIsD() {
        return selfAnswerIsD;
    }

    public void setSelfAnswerIsD(int selfAnswerIsD) {
        this.selfAnswerIsD = selfAnswerIsD;
    }

    public int getOtherPass() {
        return otherPass;
    }

    public void setOtherPass(int otherPass) {
        this.otherPass = otherPass;
    }

    public double getOtherPointSum() {
        return otherPointSum;
    }

    public void setOtherPointSum(double otherPointSum) {
        this.otherPointSum = otherPointSum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getSelfConversionScore() {
        return selfConversionScore;
    }

    public void setSelfConversionScore(double selfConversionScore) {
        this.selfConversionScore = selfConversionScore;
    }

    public int getSelfNoPass() {
        return selfNoPass;
    }

    public void setSelfNoPass(int selfNoPass) {
        this.selfNoPass = selfNoPass;
    }

    public int getOtherAnswerIsD() {
        return otherAnswerIsD;
    }

    public void setOtherAnswerIsD(int otherAnswerIsD) {
        this.otherAnswerIsD = otherAnswerIsD;
    }

    public String getSelfPointSumP() {
        return selfPointSumP;
    }

    public void setSelfPointSumP(String selfPointSumP) {
        this.selfPointSumP = selfPointSumP;
    }

    /**
     * In getDConversionScore the accessor name capitalizes the letter of dConversionScore. Because
     * of this, getDConversionScore and getDPointNum differ only after the D: the first returns a
     * String and the second an int.
     */
    public String getDConversionScore() {
        return dConversionScore;
    }

    public void setDConversionScore(String dConversionScore) {
        this.dConversionScore = dConversionScore;
    }

    public int getOtherAnswerIsE() {
        return otherAnswerIsE;
    }

    public void setOtherAnswerIsE(int otherAnswerIsE) {
        this.otherAnswerIsE = otherAnswerIsE;
    }

    public int getOtherAnswerIsB() {
        return otherAnswerIsB;
    }

    public void setOtherAnswerIsB(int otherAnswerIsB) {
        this.otherAnswerIsB = otherAnswerIsB;
    }

    public int getOtherAnswerIsC() {
        return otherAnswerIsC;
    }

    public void setOtherAnswerIsC(int otherAnswerIsC) {
        this.otherAnswerIsC = otherAnswerIsC;
    }

    public int getOtherAnswerIsA() {
        return otherAnswerIsA;
    }

    public void setOtherAnswerIsA(int otherAnswerIsA) {
        this.otherAnswerIsA = otherAnswerIsA;
    }

    public int getSelfNotDoNum() {
        return selfNotDoNum;
    }

    public void setSelfNotDoNum(int selfNotDoNum) {
        this.selfNotDoNum = selfNotDoNum;
    }

    public int getSelfNoDo() {
        return selfNoDo;
    }

    public void setSelfNoDo(int selfNoDo) {
        this.selfNoDo = selfNoDo;
    }

    public double getPointSum() {
        return pointSum;
    }

    public void setPointSum(double pointSum) {
        this.pointSum = pointSum;
    }

    public int getOtherNoPass() {
        return otherNoPass;
    }

    public void setOtherNoPass(int otherNoPass) {
        this.otherNoPass = otherNoPass;
    }

    public double getConversionScore() {
        return conversionScore;
    }

    public void setConversionScore(double conversionScore) {
        this.conversionScore = conversionScore;
    }

    public double getOtherConversionScore() {
        return otherConversionScore;
    }

    public void setOtherConversionScore(double otherConversionScore) {
        this.otherConversionScore = otherConversionScore;
    }

    public int getNumNotContainE() {
        return numNotContainE;
    }

    public void setNumNotContainE(int numNotContainE) {
        this.numNotContainE = numNotContainE;
    }

    public int getSelfAnswerIsC() {
        return selfAnswerIsC;
    }

    public void setSelfAnswerIsC(int selfAnswerIsC) {
        this.selfAnswerIsC = selfAnswerIsC;
    }

    public int getSelfAnswerIsB() {
        return selfAnswerIsB;
    }

    public void setSelfAnswerIsB(int selfAnswerIsB) {
        this.selfAnswerIsB = selfAnswerIsB;
    }

    public int getOtherNoDo() {
        return otherNoDo;
    }

    public void setOtherNoDo(int otherNoDo) {
        this.otherNoDo = otherNoDo;
    }

    public int getSelfAnswerIsA() {
        return selfAnswerIsA;
    }

    public void setSelfAnswerIsA(int selfAnswerIsA) {
        this.selfAnswerIsA = selfAnswerIsA;
    }

    public double getOtherNotDoSum() {
        return otherNotDoSum;
    }

    public void setOtherNotDoSum(double otherNotDoSum) {
        this.otherNotDoSum = otherNotDoSum;
    }

    public int getOtherNotDoNum() {
        return otherNotDoNum;
    }

    public void setOtherNotDoNum(int otherNotDoNum) {
        this.otherNotDoNum = otherNotDoNum;
    }

    public String getAConversionScore() {
        return aConversionScore;
    }

    public void setAConversionScore(String aConversionScore) {
        this.aConversionScore = aConversionScore;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    /**
     * This reads the int point count for letter D. It does not read the String returned by
     * getDConversionScore, even though the two accessor names start the same way.
     */
    public int getDPointNum() {
        return DPointNum;
    }

    public void setDPointNum(int DPointNum) {
        this.DPointNum = DPointNum;
    }

    public double getSelfPointSum() {
        return selfPointSum;
    }

    public void setSelfPointSum(double selfPointSum) {
        this.selfPointSum = selfPointSum;
    }

    public double getSumSelfAnswer() {
        return sumSelfAnswer;
    }

    public void setSumSelfAnswer(double sumSelfAnswer) {
        this.sumSelfAnswer = sumSelfAnswer;
    }

    public int getCPointNum() {
        return CPointNum;
    }

    public void setCPointNum(int CPointNum) {
        this.CPointNum = CPointNum;
    }

    public String getOtherPointSumP() {
        return otherPointSumP;
    }

    public void setOtherPointSumP(String otherPointSumP) {
        this.otherPointSumP = otherPointSumP;
    }

    public String getBConversionScore() {
        return bConversionScore;
    }

    public void setBConversionScore(String bConversionScore) {
        this.bConversionScore = bConversionScore;
    }

    public int getAPointNum() {
        return APointNum;
    }

    public void setAPointNum(int APointNum) {
        this.APointNum = APointNum;
    }

    public int getSelfPass() {
        return selfPass;
    }

    public void setSelfPass(int selfPass) {
        this.selfPass = selfPass;
    }

    public double getSumOtherAnswer() {
        return sumOtherAnswer;
    }

    public void setSumOtherAnswer(double sumOtherAnswer) {
        this.sumOtherAnswer = sumOtherAnswer;
    }

    public String getCConversionScore() {
        return cConversionScore;
    }

    public void setCConversionScore(String cConversionScore) {
        this.cConversionScore = cConversionScore;
    }

    public double getNotApplySum() {
        return notApplySum;
    }

    public void setNotApplySum(double notApplySum) {
        this.notApplySum = notApplySum;
    }

    public int getBPointNum() {
        return BPointNum;
    }

    public void setBPointNum(int BPointNum) {
        this.BPointNum = BPointNum;
    }
}
