package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class PsMethod4Bean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private double pointSum;
        private String pp;
        private double point;
        private double notApplyNum;
        private double notDoPointSum;
        private String conversionRole;
        private String conversionScore;

        public double getPointSum() { return pointSum; }
        public String getPp() { return pp; }
        public double getPoint() { return point; }
        public double getNotApplyNum() { return notApplyNum; }
        public double getNotDoPointSum() { return notDoPointSum; }
        public String getConversionRole() { return conversionRole; }
        public String getConversionScore() { return conversionScore; }
    }
}
