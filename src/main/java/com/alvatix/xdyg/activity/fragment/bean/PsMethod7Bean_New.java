package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class PsMethod7Bean_New {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String conversionRole;
        private String scoreP;
        private String ap;
        private String tap;
        private String bp;
        private String tbp;
        private String cp;
        private String tcp;
        private String dp;
        private String tdp;
        private String totalNum;
        private String totalScore;
        private String e;
        private String none;
        private String notDo;
        private String score;
        private String targetResult;
        private String conversionScore;

        public String getConversionRole() { return conversionRole; }
        public String getScoreP() { return scoreP; }
        public String getAp() { return ap; }
        public String getTap() { return tap; }
        public String getBp() { return bp; }
        public String getTbp() { return tbp; }
        public String getCp() { return cp; }
        public String getTcp() { return tcp; }
        public String getDp() { return dp; }
        public String getTdp() { return tdp; }
        public String getTotalNum() { return totalNum; }
        public String getTotalScore() { return totalScore; }
        public String getE() { return e; }
        public String getNone() { return none; }
        public String getNotDo() { return notDo; }
        public String getScore() { return score; }
        public String getTargetResult() { return targetResult; }
        public String getConversionScore() { return conversionScore; }
    }
}
