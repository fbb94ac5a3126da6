/*
 * Holds counts for a satisfaction-execution summary, plus a nested block of rate figures. Every
 * member is a plain field with a getter and a setter, so values change only through those setters.
 * Nothing is added up or checked. The nested HospitalRateBean is reached through hospitalRate,
 * which stays null until setHospitalRate is called, so readers must check for null before calling
 * its getters.
 */
package com.alvatix.xdyg.bean;

/**
 * 执行满意度
 */

public class ExStaticHosptial {

    /**
     * 不满意度扣分人数
     */

    private int pan1;
    /**
     * totalPanNum is stored exactly as given and is not summed from pan1 and pan2, so setting pan1
     * or pan2 leaves it unchanged; if it must match them, the caller has to keep it in step.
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
     * Defaults to null, so getHospitalRate returns null for a bean whose rate block was never set.
     */
    private HospitalRateBean hospitalRate;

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

    public HospitalRateBean getHospitalRate() {
        return hospitalRate;
    }

    public void setHospitalRate(HospitalRateBean hospitalRate) {
        this.hospitalRate = hospitalRate;
    }

    public int getXuan4() {
        return xuan4;
    }

    public void setXuan4(int xuan4) {
        this.xuan4 = xuan4;
    }

    /**
     * Declared static, so an instance can be created without an enclosing ExStaticHosptial and can
     * be attached, replaced or shared through setHospitalRate on its own.
     */
    public static class HospitalRateBean {

        /**
         * These fields use underscore spelling, unlike the camel-case fields of the outer class,
         * and the accessors follow it, for example getTotal_count and setTotal_count.
         */
        private int total_count;
        /**
         * Every rate is an int, so a fractional value such as 87.5 cannot be stored as is and must
         * be rounded or scaled by the caller before setting.
         */
        private int not_pass_rate;
        private int pass_rate;
        private int ok_rate;
        private int good_rate;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getNot_pass_rate() {
            return not_pass_rate;
        }

        public void setNot_pass_rate(int not_pass_rate) {
            this.not_pass_rate = not_pass_rate;
        }

        public int getPass_rate() {
            return pass_rate;
        }

        public void setPass_rate(int pass_rate) {
            this.pass_rate = pass_rate;
        }

        public int getOk_rate() {
            return ok_rate;
        }

        public void setOk_rate(int ok_rate) {
            this.ok_rate = ok_rate;
        }

        public int getGood_rate() {
            return good_rate;
        }

        public void setGood_rate(int good_rate) {
            this.good_rate = good_rate;
        }
    }
}
