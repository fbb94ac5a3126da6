/*
 * Holds one goods entry: name, picture string, amount, remarks and a selection flag that starts
 * false.
 */
package com.alvatix.xdyg.bean;

/**
 * 物品登记
 */

public class GoodsddjygNewBean {
    /**
     * Both strings start null, and so do the remarks. The fields are package-private, so code in
     * this package can write them without using the setters.
     */
    String newGoodsInfoName,newGoodsInfoPicture;
    int newGoodsInfoAmount;
    String newGoodsInfoRemarks;
    boolean isSelect; //是否选中

    /**
     * The isSelect/setSelect pair follows the boolean-property form, so the property seen by
     * name-based tools is select, backed by the field isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getNewGoodsInfoName() {
        return newGoodsInfoName;
    }

    public void setNewGoodsInfoName(String newGoodsInfoName) {
        this.newGoodsInfoName = newGoodsInfoName;
    }

    public int getNewGoodsInfoAmount() {
        return newGoodsInfoAmount;
    }

    public void setNewGoodsInfoAmount(int newGoodsInfoAmount) {
        this.newGoodsInfoAmount = newGoodsInfoAmount;
    }

    public String getNewGoodsInfoPicture() {
        return newGoodsInfoPicture;
    }

    public void setNewGoodsInfoPicture(String newGoodsInfoPicture) {
        this.newGoodsInfoPicture = newGoodsInfoPicture;
    }

    public String getNewGoodsInfoRemarks() {
        return newGoodsInfoRemarks;
    }

    public void setNewGoodsInfoRemarks(String newGoodsInfoRemarks) {
        this.newGoodsInfoRemarks = newGoodsInfoRemarks;
    }
}
