/*
 * Message record with an id, send time, text, ids and status strings; readType alone has a setter,
 * so callers can change it after loading.
 */
package com.alvatix.xdyg.bean;

public class WorkNoticeBean2 {
    private int id;
    /**
     * A boxed Long, null until set; unboxing a null into a long throws NullPointerException.
     */
    private Long sendTime;
    private String readType;
    private String message;
    private String msgId;
    private String type;
    private String status;

    public int getId() { return id; }
    public Long getSendTime() { return sendTime; }
    public String getReadType() { return readType; }
    public void setReadType(String readType) { this.readType = readType; }
    public String getMessage() { return message; }
    public String getMsgId() { return msgId; }
    public String getType() { return type; }
    public String getStatus() { return status; }
}
