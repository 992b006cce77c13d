/*
 * Holds the reply to a check of whether test servers are working. The outer bean wraps a Ret with
 * a success flag and a list of Data groups. Each group has a name, a description and a list of
 * SpeedRecordDataList server entries. Each entry holds the server's id, ip, name, logo and url,
 * plus a PingStateBean and a fresh-state flag. Every type here implements Serializable, so
 * serializing the outer bean walks the nested lists and entries; this works only if the objects
 * placed in them are serializable too.
 */
package com.lannoto.net.http.entity;

import com.lannoto.base_task.bean.PingStateBean;

import java.io.Serializable;
import java.util.List;

/**
 * 测试服务器是否是异常的返回实体
 *
 */
public class TestServiceNetStatusRspBean extends HttpResult implements Serializable {
    private Ret ret; //返回实体

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    public static class Ret implements Serializable {
        /**
         * Starts true, so a Ret on which setSuccess is never called reports success.
         */
        private boolean isSuccess = true;
        /**
         * Starts null until setData runs, so callers must check it before iterating.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }

    public static class Data implements Serializable {
        private String name;
        private String listDescription;
        /**
         * Each Data group owns its own list of server entries, and that list starts null until
         * set.
         */
        private List<SpeedRecordDataList> speedRecordDataList;

        public String getListDescription() {
            return listDescription;
        }

        public String getName() {
            return name;
        }

        public List<SpeedRecordDataList> getSpeedRecordDataList() {
            return speedRecordDataList;
        }

        public void setListDescription(String listDescription) {
            this.listDescription = listDescription;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpeedRecordDataList(List<SpeedRecordDataList> speedRecordDataList) {
            this.speedRecordDataList = speedRecordDataList;
        }

        /**
         * SpeedRecordDataList is an inner class of Data, so each instance is bound to a Data
         * instance and is created as data.new SpeedRecordDataList(). Serializing an entry also
         * writes out that enclosing Data.
         */
        public class SpeedRecordDataList implements Serializable {
            /**
             * Starts false and changes only through setFreshStates.
             */
            private boolean isFreshStates = false;
            private long s_id;
            private String s_ip;
            private String s_name;
            private String s_logo;
            private String s_url;
            /**
             * Starts null until setBean is called.
             */
            private PingStateBean bean; //当前服务器的状态

            public PingStateBean getBean() {
                return bean;
            }

            public long getS_id() {
                return s_id;
            }

            public String getS_ip() {
                return s_ip;
            }

            public String getS_logo() {
                return s_logo;
            }

            public String getS_name() {
                return s_name;
            }

            public String getS_url() {
                return s_url;
            }

            public boolean isFreshStates() {
                return isFreshStates;
            }

            public void setBean(PingStateBean bean) {
                this.bean = bean;
            }

            public void setFreshStates(boolean freshStates) {
                isFreshStates = freshStates;
            }

            public void setS_id(long s_id) {
                this.s_id = s_id;
            }

            public void setS_ip(String s_ip) {
                this.s_ip = s_ip;
            }

            public void setS_logo(String s_logo) {
                this.s_logo = s_logo;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public void setS_url(String s_url) {
                this.s_url = s_url;
            }
        }
    }
}
