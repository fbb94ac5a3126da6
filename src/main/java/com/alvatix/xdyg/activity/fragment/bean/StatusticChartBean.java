package com.alvatix.xdyg.activity.fragment.bean;

public class StatusticChartBean {
    private String name;
    private float value1;
    private int color1;
    private float value2;
    private int color2;
    private String remark1;
    private String remark2;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getValue1() { return value1; }
    public void setValue1(float value1) { this.value1 = value1; }
    public int getColor1() { return color1; }
    public void setColor1(int color1) { this.color1 = color1; }
    public float getValue2() { return value2; }
    public void setValue2(float value2) { this.value2 = value2; }
    public int getColor2() { return color2; }
    public void setColor2(int color2) { this.color2 = color2; }
    public String getRemark1() { return remark1; }
    public void setRemark1(String remark1) { this.remark1 = remark1; }
    public String getRemark2() { return remark2; }
    public void setRemark2(String remark2) { this.remark2 = remark2; }
}
