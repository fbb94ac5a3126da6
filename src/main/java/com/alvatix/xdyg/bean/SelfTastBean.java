package com.alvatix.xdyg.bean;

/**
 * No field has an access modifier, so classes in this package can bypass the accessors.
 */
public class SelfTastBean {
    /**
     * These are Strings while allSame, halfSame and noSame are ints, and nothing keeps the two
     * forms in step. A String must be parsed before any arithmetic, which fails on non-numeric
     * text.
     */
    String personNum,allSameP,halfSameP,noSameP;
    /**
     * The explicit 0 matches the int default, so dropping it changes nothing.
     */
    int allSame=0,halfSame=0,noSame=0;
    /**
     * point and id are Strings as well, so they can be null or empty where an int field would read
     * 0.
     */
    String advice,improve,id,point,content,memo,itemId;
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
}
