/*
 * Describes one time entry: grid, time-quantum text, a status string, the reserving user's id and
 * name, and a check flag. All setters come before the getters, and each accessor only reads or
 * writes its own field.
 */
package com.alvatix.xdyg.bean;

public class TimesBean {
    String grid;
    String reserveUserId;
    String reserveUserName;
    /**
     * Status is text here, so comparisons need string equality rather than ==.
     */
    String status;
    String timeQuantum;
    /**
     * Starts unchecked, and only setCheck changes it.
     */
    boolean isCheck = false;

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public void setReserveUserId(String reserveUserId) {
        this.reserveUserId = reserveUserId;
    }

    public void setReserveUserName(String reserveUserName) {
        this.reserveUserName = reserveUserName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getReserveUserId() {
        return reserveUserId;
    }

    public String getReserveUserName() {
        return reserveUserName;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }
}
