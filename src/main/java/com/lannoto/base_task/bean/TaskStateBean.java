/*
 * Base class for the download, network, ping, video and web-view state beans. It holds the task
 * identity, target site data, timing strings and message type as public fields that are read and
 * written directly. Implementing Serializable lets subclass instances go through Java
 * serialization.
 */
package com.lannoto.base_task.bean;

import java.io.Serializable;

public class TaskStateBean implements Serializable {
    public boolean isFinish=false;//任务是否结束
    public String s_url;//网站域名
    public String s_ip;//网站ip
    public long s_id;//网站任务id
    public String type;//类型
    public String s_logo;
    public String s_category;
    public String s_name;//网站名称
    /**
     * Starts at 1, so a new bean reports a request in progress until a caller sets 2.
     */
    public int msg_type = 1;//消息类型  1、正在请求 2、请求结束
    public String task_id;//任务id
    public String test_time;//测速时间
    public String startTestTime;//测速时间

    @Override
    public String toString() {
        return "TaskState{" +
                "isFinish=" + isFinish +
                ", s_url='" + s_url + '\'' +
                ", s_ip='" + s_ip + '\'' +
                ", s_id=" + s_id +
                ", type='" + type + '\'' +
                ", s_logo='" + s_logo + '\'' +
                ", s_category='" + s_category + '\'' +
                ", s_name='" + s_name + '\'' +
                ", task_id='" + task_id + '\'' +
                ", test_time='" + test_time + '\'' +
                ", startTestTime='" + startTestTime + '\'' +
                ", msg_type=" + msg_type +
                '}';
    }
}
