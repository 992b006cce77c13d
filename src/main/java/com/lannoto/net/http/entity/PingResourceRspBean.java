/*
 * Ping targets nested three levels deep: ret holds Datas, whose datas list holds Category groups,
 * each with a resources list of Resource entries. WebDownLoadrspBean reuses this layout unchanged.
 * Any level is null when it was never set, so readers must null-check ret, datas and resources as
 * they walk down.
 */
package com.lannoto.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ping targets; s_url is host:port.
 */
public class PingResourceRspBean extends HttpResult {
    private Datas ret;

    public Datas getRet() {
        return ret;
    }

    public void setRet(Datas ret) {
        this.ret = ret;
    }

    /**
     * Wrapper whose only job is to hold the datas list inside ret.
     */
    public static class Datas {
        private List<Category> datas;

        public List<Category> getDatas() {
            return datas;
        }

        public void setDatas(List<Category> datas) {
            this.datas = datas;
        }

    }

    /**
     * One group: category is a string label and resources are the group's targets.
     */
    public static class Category {
        private String category;
        private List<Resource> resources;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<Resource> getResources() {
            return resources;
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

    }

    /**
     * Serializable, and its fields are only Strings and a long, so a Resource can be written
     * through Java serialization without extra work.
     */
    public static class Resource implements Serializable {
        private String s_name;
        private String s_logo;
        private String s_url;
        private String s_ip;
        private String s_category;
        /**
         * s_id is a primitive long and reads 0 when never set.
         */
        private long s_id;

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

    }
}
