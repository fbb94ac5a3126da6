/*
 * Describes one item with name, picture, entity, size, location and content strings, an int id and
 * num, and a list of Identify entries. Only num and identifyList can be changed from outside. The
 * nested Identify class is fully mutable and pairs a name with an amount and remarks.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class IdentificationBean {
    private List<Identify> identifyList;
    private int num;
    private String picture;
    private String name;
    private int id;
    private String entity;
    /**
     * size is a String here, unlike the long sizes in DocBean.
     */
    private String size;
    private String location;
    private String content;

    public List<Identify> getIdentifyList() { return identifyList; }
    public void setIdentifyList(List<Identify> identifyList) { this.identifyList = identifyList; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getPicture() { return picture; }
    public String getName() { return name; }
    public int getId() { return id; }
    public String getEntity() { return entity; }
    public String getSize() { return size; }
    public String getLocation() { return location; }
    public String getContent() { return content; }

    public static class Identify {
        /**
         * This is an Integer, not an int, so the amount can be null, and unboxing a null into an
         * int throws NullPointerException.
         */
        private Integer newIdentifyingAmount;
        private String identifyName;
        private String newIdentifyingRemarks;

        public Integer getNewIdentifyingAmount() { return newIdentifyingAmount; }
        public void setNewIdentifyingAmount(Integer newIdentifyingAmount) { this.newIdentifyingAmount = newIdentifyingAmount; }
        public String getIdentifyName() { return identifyName; }
        public void setIdentifyName(String identifyName) { this.identifyName = identifyName; }
        public String getNewIdentifyingRemarks() { return newIdentifyingRemarks; }
        public void setNewIdentifyingRemarks(String newIdentifyingRemarks) { this.newIdentifyingRemarks = newIdentifyingRemarks; }
    }
}
