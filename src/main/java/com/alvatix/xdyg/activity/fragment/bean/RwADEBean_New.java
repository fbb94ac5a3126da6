package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class RwADEBean_New {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String ap;
        private String dp;
        private String tap;
        private String tdp;
        private String totalNum;
        private String e;
        private String none;
        private String bp;
        private String cp;
        private String tbp;
        private String tcp;

        public String getAp() { return ap; }
        public String getDp() { return dp; }
        public String getTap() { return tap; }
        public String getTdp() { return tdp; }
        public String getTotalNum() { return totalNum; }
        public String getE() { return e; }
        public String getNone() { return none; }
        public String getBp() { return bp; }
        public String getCp() { return cp; }
        public String getTbp() { return tbp; }
        public String getTcp() { return tcp; }
    }
}
