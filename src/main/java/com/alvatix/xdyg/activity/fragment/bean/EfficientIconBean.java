package com.alvatix.xdyg.activity.fragment.bean;

public class EfficientIconBean {
    private int num;
    private String code;
    private int imageUrl;
    private String tittle;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getImageUrl() { return imageUrl; }
    public void setImageUrl(int imageUrl) { this.imageUrl = imageUrl; }
    public String getTittle() { return tittle; }
    public void setTittle(String tittle) { this.tittle = tittle; }
}
