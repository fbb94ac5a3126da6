package com.alvatix.xdyg.activity.efficient.evaluation_review.bean;

public class NewStatisticsBean {
    private String name;
    private String content;
    private int color;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
