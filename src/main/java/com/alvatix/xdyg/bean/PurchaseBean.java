/*
 * Holds one purchasable item's descriptive text, price, contact and id, plus two values, num and
 * select, that a caller can change after loading.
 */
package com.alvatix.xdyg.bean;

public class PurchaseBean {
    /**
     * An int count changed through setNum; nothing here bounds it, so zero or negative values are
     * accepted.
     */
    private int num;
    private boolean select;
    private String classify;
    private String memo;
    private String picture;
    private String name;
    /**
     * A String, so a total computed from price and num needs the caller to parse price first.
     */
    private String price;
    private int id;
    private String entity;
    private String specialty;
    private String contact;

    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public String getClassify() { return classify; }
    public String getMemo() { return memo; }
    public String getPicture() { return picture; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public int getId() { return id; }
    public String getEntity() { return entity; }
    public String getSpecialty() { return specialty; }
    public String getContact() { return contact; }
}
