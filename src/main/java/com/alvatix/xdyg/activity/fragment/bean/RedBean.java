package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class RedBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String code;
        private boolean hasPower;
        private int redCount;

        public String getCode() { return code; }
        public boolean isHasPower() { return hasPower; }
        public int getRedCount() { return redCount; }
    }
}
