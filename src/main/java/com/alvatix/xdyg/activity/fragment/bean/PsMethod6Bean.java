package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class PsMethod6Bean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private double num;
        private String pp;
        private double point;
        private double notApplyNum;
        private double notDoNum;
        private String conversionRole;
        private String conversionScore;

        public double getNum() { return num; }
        public String getPp() { return pp; }
        public double getPoint() { return point; }
        public double getNotApplyNum() { return notApplyNum; }
        public double getNotDoNum() { return notDoNum; }
        public String getConversionRole() { return conversionRole; }
        public String getConversionScore() { return conversionScore; }
    }
}
