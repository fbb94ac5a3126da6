/*
 * Holds the details of one task: a TaskBean, an isCollect integer, four HospitalUserBean lists,
 * ten DocBean lists and one MeetCodeBean list. It has only getters and setters, with no checks or
 * logic.
 */
package com.alvatix.xdyg.bean;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsBean {

    private TaskBean task;
    private int isCollect;
    /**
     * Null until the setter is called; unlike the begin, end and main document lists, this list
     * and the one below start with no list at all.
     */
    private List<HospitalUserBean> audiorList;
    private List<HospitalUserBean> excList;
    /**
     * Starts as an empty list, so the getter returns null only if the setter was given null.
     */
    private List<DocBean> endDocList = new ArrayList<>();
    private List<DocBean> beginDocList = new ArrayList<>();


    public List<DocBean> getEndDocList() {
        return endDocList;
    }

    public void setEndDocList(List<DocBean> endDocList) {
        this.endDocList = endDocList;
    }

    public List<DocBean> getDocList() {
        return docList;
    }

    public void setDocList(List<DocBean> docList) {
        this.docList = docList;
    }

    /**
     * Declared after its accessors, yet like the begin and end document lists it is an empty list
     * from construction.
     */
    private List<DocBean> docList = new ArrayList<>();

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public TaskBean getTask() {
        return task;
    }

    public List<DocBean> getBeginDocList() {
        return beginDocList;
    }

    public void setBeginDocList(List<DocBean> beginDocList) {
        this.beginDocList = beginDocList;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public List<HospitalUserBean> getAudiorList() {
        return audiorList;
    }

    public void setAudiorList(List<HospitalUserBean> audiorList) {
        this.audiorList = audiorList;
    }

    public List<HospitalUserBean> getExcList() {
        return excList;
    }

    public void setExcList(List<HospitalUserBean> excList) {
        this.excList = excList;
    }

    /**
     * This field and the nine below have getters but no setters and no initial value, so nothing
     * in this class gives them a value.
     */
    private List<MeetCodeBean> meetSignModels;
    private List<DocBean> zblDocList;
    private List<DocBean> zblPicList;
    private List<DocBean> blDocList;
    private List<DocBean> picList;
    private List<DocBean> blPicList;
    private List<DocBean> beginPicList;
    private List<DocBean> endPicList;
    private List<HospitalUserBean> certigierList;
    private List<HospitalUserBean> readList;

    public List<MeetCodeBean> getMeetSignModels() {
        return meetSignModels;
    }

    public List<DocBean> getZblDocList() {
        return zblDocList;
    }

    public List<DocBean> getZblPicList() {
        return zblPicList;
    }

    public List<DocBean> getBlDocList() {
        return blDocList;
    }

    public List<DocBean> getPicList() {
        return picList;
    }

    public List<DocBean> getBlPicList() {
        return blPicList;
    }

    public List<DocBean> getBeginPicList() {
        return beginPicList;
    }

    public List<DocBean> getEndPicList() {
        return endPicList;
    }

    public List<HospitalUserBean> getCertigierList() {
        return certigierList;
    }

    public List<HospitalUserBean> getReadList() {
        return readList;
    }
}
