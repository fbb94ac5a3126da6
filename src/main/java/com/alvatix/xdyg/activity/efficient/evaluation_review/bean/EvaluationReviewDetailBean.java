package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

import com.alvatix.xdyg.bean.ExItemBean;
import java.util.List;

public class EvaluationReviewDetailBean {
    private List<ExItemBean> list;
    private int total;

    public List<ExItemBean> getList() { return list; }
    public int getTotal() { return total; }
}
