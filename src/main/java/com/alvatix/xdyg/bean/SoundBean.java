/*
 * Holds a media name and a boxed choose flag.
 */
package com.alvatix.xdyg.bean;

public class SoundBean {
    String vedioName;
    /**
     * With no initializer this stays null, so getChoose returns null until setChoose runs.
     */
    Boolean isChoose;

    public Boolean getChoose() {
        return isChoose;
    }

    public void setChoose(Boolean choose) {
        isChoose = choose;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }
}
