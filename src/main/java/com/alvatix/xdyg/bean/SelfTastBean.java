/*
 * Holds one self-check item together with a large set of related text, flag and count fields, and
 * can nest further SelfTastBean lists. The members fall into three kinds: pairs with a getter and
 * a setter, getter-only fields, and *Temp fields that sit beside their counterparts. Nothing in
 * the class copies, derives or validates values, so every field holds exactly what was last
 * assigned to it. All fields are package-private, so code in this package can write them directly,
 * including the getter-only ones.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class SelfTastBean {
    /**
     * These counts are Strings, so arithmetic needs parsing, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    String personNum,allSameP,halfSameP,noSameP;
    /**
     * The explicit =0 matches the int default. These int counts are separate from the String
     * allSameP, halfSameP and noSameP; setting one set never changes the other.
     */
    int allSame=0,halfSame=0,noSame=0;
    /**
     * Ids and point are Strings, so comparisons need equals rather than ==, and each starts null.
     */
    String advice,improve,id,point,content,memo,itemId;
    /**
     * photos and photosUrl are independent strings; nothing here keeps their contents aligned.
     */
    String photos,photosUrl;

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getAllSameP() {
        return allSameP;
    }

    public void setAllSameP(String allSameP) {
        this.allSameP = allSameP;
    }

    public String getHalfSameP() {
        return halfSameP;
    }

    public void setHalfSameP(String halfSameP) {
        this.halfSameP = halfSameP;
    }

    public String getNoSameP() {
        return noSameP;
    }

    public void setNoSameP(String noSameP) {
        this.noSameP = noSameP;
    }

    public int getAllSame() {
        return allSame;
    }

    public void setAllSame(int allSame) {
        this.allSame = allSame;
    }

    public int getHalfSame() {
        return halfSame;
    }

    public void setHalfSame(int halfSame) {
        this.halfSame = halfSame;
    }

    public int getNoSame() {
        return noSame;
    }

    public void setNoSame(int noSame) {
        this.noSame = noSame;
    }

    public String getPhotosUrl() {
        return photosUrl;
    }

    public void setPhotosUrl(String photosUrl) {
        this.photosUrl = photosUrl;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getImprove() {
        return improve;
    }

    public void setImprove(String improve) {
        this.improve = improve;
    }

    /**
     * Fields from here on with only a getter, such as model, userName, submitTime, itemCode,
     * remark, orgName and isImprove, can be assigned only by code in this package; otherwise they
     * keep their defaults.
     */
    String model;
    boolean choose;
    String allowUserNames;
    /**
     * Both lists hold further SelfTastBean objects, so items can nest to any depth. Each list
     * stays null until assigned, and its getter returns the stored list itself, so changes made
     * through that reference show up in this bean.
     */
    List<SelfTastBean> exUserTermModels;
    String userName;
    List<SelfTastBean> exItemUserModels;
    /**
     * A boxed Long that can be null; unboxing it into a long at a call site throws
     * NullPointerException when it is null.
     */
    Long submitTime;
    int effectEvaluationStatus;
    String effectEvaluationUserName;
    /**
     * A primitive long, unlike the boxed improveEffectEvaluationUpdateTime, so an unset value
     * reads as 0 here but as null there.
     */
    long effectEvaluationUpdateTime;
    boolean open;
    int effectEvaluationFlag;
    String effectEvaluation;
    /**
     * notApply is an int counter beside the allSame, halfSame and noSame counts; notApplyTemp is
     * its separate Temp twin.
     */
    int notApply;
    int improveEffectEvaluationFlag;
    String improveMode;
    String causeAnalysis;
    String improveUserName;
    String checkUserName;
    String improveMethod;
    String improveResultText;
    String improveEffectEvaluatioFlagnUserName;
    Long improveEffectEvaluationUpdateTime;
    String improveEffectEvaluation;
    boolean hasSave;
    boolean edit;
    String allowUserIds;
    String itemCode;
    boolean first;
    String pictureId;
    String pictureUrl;
    boolean improveReturnEdit;
    /**
     * Each *Temp field, such as photosUrlTemp, photosTemp, improveTemp, adviceTemp and the count
     * temps, is separate from its counterpart; setting one leaves the other as it was.
     */
    String photosUrlTemp;
    String photosTemp;
    boolean visible;
    String improveAppealAdvice;
    /**
     * improveAppealFlag is a String while improveAppealAgree is an int, so the two are compared in
     * different ways.
     */
    String improveAppealFlag;
    String improveAppealReason;
    String improveTemp;
    String adviceTemp;
    int allSameTemp;
    int halfSameTemp;
    int noSameTemp;
    int notApplyTemp;
    /**
     * isCheckFlag is a String even though the name reads like a boolean, so callers compare text,
     * not true or false.
     */
    String isCheckFlag;
    int improveAppealAgree;
    boolean sure;
    String improveEffectEvaluationUserName;
    /**
     * pointTemp is a String like point, so the two can be compared with equals; null is possible
     * on either side.
     */
    String pointTemp;
    String remark;
    String orgName;
    int isImprove;

    public String getModel() {
        return model;
    }

    /**
     * The boolean accessors here use the get prefix (getChoose, getOpen, getHasSave, getEdit,
     * getVisible, getSure), which JavaBeans allows, so the property names are choose, open and so
     * on.
     */
    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getAllowUserNames() {
        return allowUserNames;
    }

    public void setAllowUserNames(String allowUserNames) {
        this.allowUserNames = allowUserNames;
    }

    public List<SelfTastBean> getExUserTermModels() {
        return exUserTermModels;
    }

    public String getUserName() {
        return userName;
    }

    public List<SelfTastBean> getExItemUserModels() {
        return exItemUserModels;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public int getEffectEvaluationStatus() {
        return effectEvaluationStatus;
    }

    public void setEffectEvaluationStatus(int effectEvaluationStatus) {
        this.effectEvaluationStatus = effectEvaluationStatus;
    }

    public String getEffectEvaluationUserName() {
        return effectEvaluationUserName;
    }

    public void setEffectEvaluationUserName(String effectEvaluationUserName) {
        this.effectEvaluationUserName = effectEvaluationUserName;
    }

    public long getEffectEvaluationUpdateTime() {
        return effectEvaluationUpdateTime;
    }

    public void setEffectEvaluationUpdateTime(long effectEvaluationUpdateTime) {
        this.effectEvaluationUpdateTime = effectEvaluationUpdateTime;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getEffectEvaluationFlag() {
        return effectEvaluationFlag;
    }

    public void setEffectEvaluationFlag(int effectEvaluationFlag) {
        this.effectEvaluationFlag = effectEvaluationFlag;
    }

    public String getEffectEvaluation() {
        return effectEvaluation;
    }

    public void setEffectEvaluation(String effectEvaluation) {
        this.effectEvaluation = effectEvaluation;
    }

    public int getNotApply() {
        return notApply;
    }

    public void setNotApply(int notApply) {
        this.notApply = notApply;
    }

    public int getImproveEffectEvaluationFlag() {
        return improveEffectEvaluationFlag;
    }

    public void setImproveEffectEvaluationFlag(int improveEffectEvaluationFlag) {
        this.improveEffectEvaluationFlag = improveEffectEvaluationFlag;
    }

    public String getImproveMode() {
        return improveMode;
    }

    public void setImproveMode(String improveMode) {
        this.improveMode = improveMode;
    }

    public String getCauseAnalysis() {
        return causeAnalysis;
    }

    public void setCauseAnalysis(String causeAnalysis) {
        this.causeAnalysis = causeAnalysis;
    }

    public String getImproveUserName() {
        return improveUserName;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getImproveMethod() {
        return improveMethod;
    }

    public void setImproveMethod(String improveMethod) {
        this.improveMethod = improveMethod;
    }

    public String getImproveResultText() {
        return improveResultText;
    }

    public void setImproveResultText(String improveResultText) {
        this.improveResultText = improveResultText;
    }

    /**
     * This field is distinct from improveEffectEvaluationUserName; each has its own accessors, and
     * writing one does not touch the other.
     */
    public String getImproveEffectEvaluatioFlagnUserName() {
        return improveEffectEvaluatioFlagnUserName;
    }

    public void setImproveEffectEvaluatioFlagnUserName(String improveEffectEvaluatioFlagnUserName) {
        this.improveEffectEvaluatioFlagnUserName = improveEffectEvaluatioFlagnUserName;
    }

    /**
     * Returns the boxed value, which is null until set; assigning it to a long unboxes it and
     * throws NullPointerException on null.
     */
    public Long getImproveEffectEvaluationUpdateTime() {
        return improveEffectEvaluationUpdateTime;
    }

    public void setImproveEffectEvaluationUpdateTime(Long improveEffectEvaluationUpdateTime) {
        this.improveEffectEvaluationUpdateTime = improveEffectEvaluationUpdateTime;
    }

    public String getImproveEffectEvaluation() {
        return improveEffectEvaluation;
    }

    public void setImproveEffectEvaluation(String improveEffectEvaluation) {
        this.improveEffectEvaluation = improveEffectEvaluation;
    }

    public boolean getHasSave() {
        return hasSave;
    }

    public void setHasSave(boolean hasSave) {
        this.hasSave = hasSave;
    }

    public boolean getEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getAllowUserIds() {
        return allowUserIds;
    }

    public void setAllowUserIds(String allowUserIds) {
        this.allowUserIds = allowUserIds;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean getImproveReturnEdit() {
        return improveReturnEdit;
    }

    public void setImproveReturnEdit(boolean improveReturnEdit) {
        this.improveReturnEdit = improveReturnEdit;
    }

    public String getPhotosUrlTemp() {
        return photosUrlTemp;
    }

    public void setPhotosUrlTemp(String photosUrlTemp) {
        this.photosUrlTemp = photosUrlTemp;
    }

    public String getPhotosTemp() {
        return photosTemp;
    }

    public void setPhotosTemp(String photosTemp) {
        this.photosTemp = photosTemp;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getImproveAppealAdvice() {
        return improveAppealAdvice;
    }

    public void setImproveAppealAdvice(String improveAppealAdvice) {
        this.improveAppealAdvice = improveAppealAdvice;
    }

    public String getImproveAppealFlag() {
        return improveAppealFlag;
    }

    public void setImproveAppealFlag(String improveAppealFlag) {
        this.improveAppealFlag = improveAppealFlag;
    }

    public String getImproveAppealReason() {
        return improveAppealReason;
    }

    public void setImproveAppealReason(String improveAppealReason) {
        this.improveAppealReason = improveAppealReason;
    }

    public String getImproveTemp() {
        return improveTemp;
    }

    public void setImproveTemp(String improveTemp) {
        this.improveTemp = improveTemp;
    }

    public String getAdviceTemp() {
        return adviceTemp;
    }

    public void setAdviceTemp(String adviceTemp) {
        this.adviceTemp = adviceTemp;
    }

    public int getAllSameTemp() {
        return allSameTemp;
    }

    public void setAllSameTemp(int allSameTemp) {
        this.allSameTemp = allSameTemp;
    }

    public int getHalfSameTemp() {
        return halfSameTemp;
    }

    public void setHalfSameTemp(int halfSameTemp) {
        this.halfSameTemp = halfSameTemp;
    }

    public int getNoSameTemp() {
        return noSameTemp;
    }

    public void setNoSameTemp(int noSameTemp) {
        this.noSameTemp = noSameTemp;
    }

    public int getNotApplyTemp() {
        return notApplyTemp;
    }

    public void setNotApplyTemp(int notApplyTemp) {
        this.notApplyTemp = notApplyTemp;
    }

    public String getIsCheckFlag() {
        return isCheckFlag;
    }

    public void setIsCheckFlag(String isCheckFlag) {
        this.isCheckFlag = isCheckFlag;
    }

    public int getImproveAppealAgree() {
        return improveAppealAgree;
    }

    public void setImproveAppealAgree(int improveAppealAgree) {
        this.improveAppealAgree = improveAppealAgree;
    }

    public boolean getSure() {
        return sure;
    }

    public void setSure(boolean sure) {
        this.sure = sure;
    }

    public void setImproveEffectEvaluationUserName(String improveEffectEvaluationUserName) {
        this.improveEffectEvaluationUserName = improveEffectEvaluationUserName;
    }

    public String getPointTemp() {
        return pointTemp;
    }

    public void setPointTemp(String pointTemp) {
        this.pointTemp = pointTemp;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * isImprove is an int with a getter only, so outside this package it can be read but not set.
     */
    public int getIsImprove() {
        return isImprove;
    }
}
