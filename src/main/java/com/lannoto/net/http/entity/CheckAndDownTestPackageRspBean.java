/*
 * Response for fetching test packages. ret carries a status and a tasks_data list, and each Data
 * entry wraps one Pack. A Pack has an id, name, description, start and end time strings, and a
 * list of Tasks. A Task names its kind by type and gives its target server's name, logo, URL, IP,
 * category and id. Any level the response omits stays null, so walking ret, then tasks_data, then
 * pack, then tasks needs a null check at each step.
 */
package com.lannoto.net.http.entity;

import java.util.List;

public class CheckAndDownTestPackageRspBean extends HttpResult {
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    public static class Ret {
        /**
         * A primitive int, so an absent status reads 0.
         */
        private int status;
        /**
         * null, not an empty list, when the response omits it.
         */
        private List<Data> tasks_data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Data> getTasks_data() {
            return tasks_data;
        }

        public void setTasks_data(List<Data> tasks_data) {
            this.tasks_data = tasks_data;
        }

    }

    public static class Data {
        /**
         * Each Data holds only this one Pack, so reaching a package's tasks takes
         * data.getPack().getTasks().
         */
        private Pack pack;

        public Pack getPack() {
            return pack;
        }

        public void setPack(Pack pack) {
            this.pack = pack;
        }

    }

    public static class Pack {
        /**
         * The package id is a String, unlike Task.s_id, which is a long.
         */
        private String id;
        private String name;
        private String des;
        /**
         * Start and end are kept as raw strings; nothing here parses them or checks their order.
         */
        private String start_time;
        private String end_time;
        /**
         * null when the package lists no tasks in the response.
         */
        private List<Task> tasks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<Task> getTasks() {
            return tasks;
        }

        public void setTasks(List<Task> tasks) {
            this.tasks = tasks;
        }

    }

    /**
     * type 1 speed, 2 web page, 3 video, 4 file download, 5 ping; checkNum is counted on the client.
     */
    public static class Task {
        /**
         * Identifies the task within its package as a String, apart from the server id s_id.
         */
        private String task_id;
        /**
         * A primitive int, so an absent type reads 0, which matches none of the listed kinds.
         */
        private int type;
        private String s_name;
        private String s_logo;
        private String s_url;
        private String s_ip;
        /**
         * Held as a free string; nothing here limits its values.
         */
        private String s_category;
        private long s_id;
        /**
         * Not filled by any setter in this response's own data flow; it starts at 0 and grows only
         * through setCheckNum.
         */
        private int checkNum;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getS_logo() {
            return s_logo;
        }

        public void setS_logo(String s_logo) {
            this.s_logo = s_logo;
        }

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }

        public String getS_ip() {
            return s_ip;
        }

        public void setS_ip(String s_ip) {
            this.s_ip = s_ip;
        }

        public String getS_category() {
            return s_category;
        }

        public void setS_category(String s_category) {
            this.s_category = s_category;
        }

        public long getS_id() {
            return s_id;
        }

        public void setS_id(long s_id) {
            this.s_id = s_id;
        }

        public int getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

    }
}
