package com.alvatix.xdyg.activity.fragment.bean;

public class ZbTjXzBean {
    private String name;
    private int id;
    private int reviewPointType;

    public String getName() { return name; }
    public int getId() { return id; }
    public int getReviewPointType() { return reviewPointType; }
}
