package com.alvatix.xdyg.activity.fragment.bean;

public class ZbTjDeatilBean {
    private double total;
    private Double notReviewTotal;
    private float currentSumPointProportion;
    private double currentSumPoint;
    private double inadequacyTotal;
    private float reviewANumProportion;
    private float reviewBNumProportion;
    private float reviewCNumProportion;
    private float reviewDNumProportion;
    private double reducedTotalLastPoint;
    private double reducedTotalPoint;
    private double inadequacyNum;

    public double getTotal() { return total; }
    public Double getNotReviewTotal() { return notReviewTotal; }
    public float getCurrentSumPointProportion() { return currentSumPointProportion; }
    public double getCurrentSumPoint() { return currentSumPoint; }
    public double getInadequacyTotal() { return inadequacyTotal; }
    public float getReviewANumProportion() { return reviewANumProportion; }
    public float getReviewBNumProportion() { return reviewBNumProportion; }
    public float getReviewCNumProportion() { return reviewCNumProportion; }
    public float getReviewDNumProportion() { return reviewDNumProportion; }
    public double getReducedTotalLastPoint() { return reducedTotalLastPoint; }
    public double getReducedTotalPoint() { return reducedTotalPoint; }
    public double getInadequacyNum() { return inadequacyNum; }
}
