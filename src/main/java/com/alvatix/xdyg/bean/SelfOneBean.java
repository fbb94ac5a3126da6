/*
 * Carries a model string and four Boolean flags (batch, choose, sc and open), each exposed through
 * its own getter and setter.
 */
package com.alvatix.xdyg.bean;

public class SelfOneBean {
    String Model;

    public Boolean getChoose() {
        return isChoose;
    }

    public void setChoose(Boolean choose) {
        isChoose = choose;
    }

    /**
     * Batch, choose and sc start as false. isOpen at the bottom has no initializer and stays null
     * until setOpen is called, so getOpen can return null.
     */
    Boolean isBatch=false;
    Boolean isChoose=false;
    Boolean isSc=false;

    public Boolean getBatch() {
        return isBatch;
    }

    public void setBatch(Boolean batch) {
        isBatch = batch;
    }

    public Boolean getSc() {
        return isSc;
    }

    public void setSc(Boolean sc) {
        isSc = sc;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    Boolean isOpen;
}
