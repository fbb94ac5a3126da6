/*
 * Holds one row of scoring figures under the text field pp: a num, an expected value, a point,
 * three sums, and a conversion role and score. Each number is a double that starts at 0.0 and is
 * returned exactly as it was set.
 */
package com.alvatix.xdyg.bean;

public class PsMethod8Bean {
    String pp;
    /**
     * Stored as a double, so fractional values pass through unchanged.
     */
    double num;
    double expectedValue;
    double point;
    /**
     * None of the sums is computed from other fields here. Each holds only what its setter
     * received, and nothing updates it when num or point changes.
     */
    double pointSum;
    double notApplySum;
    double notDoSum;
    /**
     * This is a plain stored number; the bean applies no conversion of its own.
     */
    double conversionRole;
    double conversionScore;

    public double getExpectedValue() {
        return expectedValue;
    }

    public void setExpectedValue(double expectedValue) {
        this.expectedValue = expectedValue;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getPointSum() {
        return pointSum;
    }

    public void setPointSum(double pointSum) {
        this.pointSum = pointSum;
    }

    public double getNotApplySum() {
        return notApplySum;
    }

    public void setNotApplySum(double notApplySum) {
        this.notApplySum = notApplySum;
    }

    public double getNotDoSum() {
        return notDoSum;
    }

    public void setNotDoSum(double notDoSum) {
        this.notDoSum = notDoSum;
    }

    public double getConversionRole() {
        return conversionRole;
    }

    public void setConversionRole(double conversionRole) {
        this.conversionRole = conversionRole;
    }

    public double getConversionScore() {
        return conversionScore;
    }

    public void setConversionScore(double conversionScore) {
        this.conversionScore = conversionScore;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

}
