package com.alvatix.xdyg.activity.fragment.bean;

import java.util.List;

public class HYZXListBean {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String facePhoto;
            private long releaseTime;
            private String author;
            private String title;
            private String shortContent;
            private boolean red;

            public int getId() { return id; }
            public String getFacePhoto() { return facePhoto; }
            public long getReleaseTime() { return releaseTime; }
            public String getAuthor() { return author; }
            public String getTitle() { return title; }
            public String getShortContent() { return shortContent; }
            public boolean getRed() { return red; }
            public void setRed(boolean red) { this.red = red; }
        }
    }
}
