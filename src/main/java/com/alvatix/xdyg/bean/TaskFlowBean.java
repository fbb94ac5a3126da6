/*
 * Read-only record of one entry with its own id and an int status, the oldUserName and
 * oldUserPhoto values, and a task's id, title and code.
 */
package com.alvatix.xdyg.bean;

public class TaskFlowBean {
    private int id;
    /**
     * An int whose values carry no meaning inside this class.
     */
    private int status;
    private String oldUserPhoto;
    private String oldUserName;
    private int taskId;
    private String taskTitle;
    private String taskCode;
    /**
     * A long, reading 0 when not supplied.
     */
    private long createTime;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getOldUserPhoto() { return oldUserPhoto; }
    public String getOldUserName() { return oldUserName; }
    public int getTaskId() { return taskId; }
    public String getTaskTitle() { return taskTitle; }
    public String getTaskCode() { return taskCode; }
    public long getCreateTime() { return createTime; }
}
