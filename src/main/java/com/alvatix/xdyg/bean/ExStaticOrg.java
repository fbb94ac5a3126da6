/*
 * Holds the same pan and xuan counts as the hospital-level summary, but in a flat form, with an
 * int point and an int level in place of a nested rate block. All members are plain fields with
 * getters and setters, and nothing is derived or validated.
 */
package com.alvatix.xdyg.bean;

/**
 * 执行满意度
 */

public class ExStaticOrg {

    /**
     * 不满意度扣分人数
     */

    private int pan1;
    /**
     * Kept apart from pan1 and pan2, so setting either of those does not update this total; the
     * same holds for totalXuanNum and the xuan counts.
     */
    private int totalPanNum;
    /**
     * 满意度批复扣分人数
     */
    private int pan2;
    /**
     * 办结率扣分人数
     */

    private int xuan1;
    /**
     * 及时率扣分人数
     */
    private int xuan3;
    /**
     * 红牌人数
     */
    private int xuan2;
    /**
     * 办结合计人数
     */
    private int totalXuanNum;
    /**
     * 质量督办合计
     */
    private int xuan5;
    /**
     * 防超率扣分人数
     */
    private int xuan4;

    /**
     * An int, so a score has no fractional part. It defaults to 0, which cannot be told apart from
     * an explicit score of zero.
     */
    private int point;

    /**
     * 级别
     */
    private int level;


    public int getPan1() {
        return pan1;
    }

    public void setPan1(int pan1) {
        this.pan1 = pan1;
    }

    public int getTotalPanNum() {
        return totalPanNum;
    }

    public void setTotalPanNum(int totalPanNum) {
        this.totalPanNum = totalPanNum;
    }

    public int getPan2() {
        return pan2;
    }

    public void setPan2(int pan2) {
        this.pan2 = pan2;
    }

    /**
     * The level is accepted as any int; no range is enforced here.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getXuan1() {
        return xuan1;
    }

    public void setXuan1(int xuan1) {
        this.xuan1 = xuan1;
    }

    public int getXuan3() {
        return xuan3;
    }

    public void setXuan3(int xuan3) {
        this.xuan3 = xuan3;
    }

    public int getXuan2() {
        return xuan2;
    }

    public void setXuan2(int xuan2) {
        this.xuan2 = xuan2;
    }

    public int getTotalXuanNum() {
        return totalXuanNum;
    }

    public void setTotalXuanNum(int totalXuanNum) {
        this.totalXuanNum = totalXuanNum;
    }

    public int getXuan5() {
        return xuan5;
    }

    public void setXuan5(int xuan5) {
        this.xuan5 = xuan5;
    }

    public int getXuan4() {
        return xuan4;
    }

    public void setXuan4(int xuan4) {
        this.xuan4 = xuan4;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
