/*
 * Fully mutable department row made of a checked flag, a num and totalNum pair, and a name. Every
 * field has a getter and a setter, so a row can be built and toggled in place.
 */
package com.alvatix.xdyg.bean;

public class DepartmentBean {
    private boolean checked;
    private int num;
    private int totalNum;
    private String name;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getTotalNum() { return totalNum; }
    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
