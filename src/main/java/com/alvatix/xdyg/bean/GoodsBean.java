/*
 * Read-only goods item holding ids, name, function, location, memo, creator id and creation time.
 * It carries a current num and rate beside oldNum and oldRate, plus an isNew flag that is the one
 * settable field. GoodsOrderListBean collects these.
 */
package com.alvatix.xdyg.bean;

public class GoodsBean {
    private String function;
    private int rate;
    private String memo;
    /**
     * oldRate and oldNum are independent ints, and nothing here keeps them in step with rate and
     * num.
     */
    private int oldRate;
    private int num;
    private int id;
    private long createTime;
    private String createUserId;
    private String name;
    private String location;
    private int oldNum;
    private String goodsListId;
    private boolean isNew;

    public String getFunction() { return function; }
    public int getRate() { return rate; }
    public String getMemo() { return memo; }
    public int getOldRate() { return oldRate; }
    public int getNum() { return num; }
    public int getId() { return id; }
    public long getCreateTime() { return createTime; }
    public String getCreateUserId() { return createUserId; }
    public String getName() { return name; }
    public String getLocation() { return location; }
    public int getOldNum() { return oldNum; }
    public String getGoodsListId() { return goodsListId; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
}
