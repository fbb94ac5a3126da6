/*
 * Holds four int scores, one for each letter a to d, with get/set pairs that store and return
 * values unchanged and do no checks or arithmetic. Each score reads 0 until its setter runs.
 */
package com.alvatix.xdyg.activity.fragment.bean;

public class Method7Bean {

    private int bConversionScore;
    private int aConversionScore;
    private int cConversionScore;
    private int dConversionScore;

    /**
     * JavaBeans introspection turns this getter name into the property BConversionScore, because
     * its second letter is uppercase, not into the field name bConversionScore.
     */
    public int getBConversionScore() {
        return bConversionScore;
    }

    public void setBConversionScore(int bConversionScore) {
        this.bConversionScore = bConversionScore;
    }

    public int getAConversionScore() {
        return aConversionScore;
    }

    public void setAConversionScore(int aConversionScore) {
        this.aConversionScore = aConversionScore;
    }

    public int getCConversionScore() {
        return cConversionScore;
    }

    public void setCConversionScore(int cConversionScore) {
        this.cConversionScore = cConversionScore;
    }

    public int getDConversionScore() {
        return dConversionScore;
    }

    public void setDConversionScore(int dConversionScore) {
        this.dConversionScore = dConversionScore;
    }
}
