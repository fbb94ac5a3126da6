package com.alvatix.xdyg.activity.fragment.bean;

public class TjTestBean {
    private float acceptFinishPercent;
    private float sendFinishPercent;
    private float acceptRightTimePercent;
    private float sendRightTimePercent;
    private float acceptPassPercent;
    private float sendPassPercent;
    private int acceptAllCount;
    private int acceptFinishCount;
    private int sendCount;
    private int sendFinishCount;
    private int acceptCount;
    private int acceptRightTimeCount;
    private int sendRightTimeCount;
    private int acceptPassCount;
    private int sendAllCount;
    private int sendPassCount;

    public float getAcceptFinishPercent() { return acceptFinishPercent; }
    public float getSendFinishPercent() { return sendFinishPercent; }
    public float getAcceptRightTimePercent() { return acceptRightTimePercent; }
    public float getSendRightTimePercent() { return sendRightTimePercent; }
    public float getAcceptPassPercent() { return acceptPassPercent; }
    public float getSendPassPercent() { return sendPassPercent; }
    public int getAcceptAllCount() { return acceptAllCount; }
    public int getAcceptFinishCount() { return acceptFinishCount; }
    public int getSendCount() { return sendCount; }
    public int getSendFinishCount() { return sendFinishCount; }
    public int getAcceptCount() { return acceptCount; }
    public int getAcceptRightTimeCount() { return acceptRightTimeCount; }
    public int getSendRightTimeCount() { return sendRightTimeCount; }
    public int getAcceptPassCount() { return acceptPassCount; }
    public int getSendAllCount() { return sendAllCount; }
    public int getSendPassCount() { return sendPassCount; }
}
