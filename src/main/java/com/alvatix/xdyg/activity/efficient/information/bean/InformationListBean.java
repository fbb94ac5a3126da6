package com.alvatix.xdyg.activity.efficient.information.bean;

import java.util.List;

public class InformationListBean {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() { return list; }
        public int getTotal() { return total; }

        public static class ListBean {
            private String docName;
            private int id;
            private String isDownload;
            private String outFlag;
            private String isSetFirst;
            private String docTreeName;
            private boolean isFileDown;
            private long createTime;

            public String getDocName() { return docName; }
            public int getId() { return id; }
            public String getIsDownload() { return isDownload; }
            public String getOutFlag() { return outFlag; }
            public String getIsSetFirst() { return isSetFirst; }
            public String getDocTreeName() { return docTreeName; }
            public boolean isIsFileDown() { return isFileDown; }
            public long getCreateTime() { return createTime; }
        }
    }
}
