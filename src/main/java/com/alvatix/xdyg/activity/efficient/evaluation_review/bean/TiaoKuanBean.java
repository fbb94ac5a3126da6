package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

import java.util.List;

public class TiaoKuanBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String point;
        private String remark;
        private String reviewLevel;
        private int answerType;
        private String id;
        private String title;
        private String standard;

        public String getPoint() { return point; }
        public void setPoint(String point) { this.point = point; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getReviewLevel() { return reviewLevel; }
        public void setAnswerType(int answerType) { this.answerType = answerType; }
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getStandard() { return standard; }
    }
}
