/*
 * Links a NoteHuBean and a HospitalUserBean under one int id and a long creation time; no field
 * has a setter.
 */
package com.alvatix.xdyg.bean;

public class NoteCollectHuBean {
    private NoteHuBean noteHuModel;
    private int id;
    private HospitalUserBean userModel;
    private long createTime;

    public NoteHuBean getNoteHuModel() { return noteHuModel; }
    public int getId() { return id; }
    public HospitalUserBean getUserModel() { return userModel; }
    public long getCreateTime() { return createTime; }
}
