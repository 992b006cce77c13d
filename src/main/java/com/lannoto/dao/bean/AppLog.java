package com.lannoto.dao.bean;

import java.io.Serializable;

/**
 * One stored test record: its type (1 broadband, 2 web, 3 video, 4 download, 5 ping), the sign
 * code of its result rows, the task it ran for and its name.
 */
public class AppLog implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private int type;
    private String signCode;
    private String taskId;
    private String name;

    public AppLog(Long id, int type, String signCode, String taskId, String name) {
        this.id = id;
        this.type = type;
        this.signCode = signCode;
        this.taskId = taskId;
        this.name = name;
    }

    public AppLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
