/*
 * Carries the upload of download test results. The request holds a list of Info records. Each
 * record carries the same identity, region, server and category fields as the web browse records,
 * and DNS and TCP figures. In place of page timings it has max and useful download rates in KB/s.
 * Info only stores values, with numbers starting at 0 and strings starting null until set.
 */
package com.lannoto.net.http.entity;

import java.util.List;

/**
 * 下载测试请求实体
 *
 */
public class UploadWebDownLoadReqBean extends HttpReqData {
    private List<Info> datas;//下载测试集合

    /**
     * Unlike the web browse request, the getter and setter here share the datas name. The setter
     * keeps the caller's list itself.
     */
    public List<Info> getDatas() {
        return datas;
    }

    public void setDatas(List<Info> datas) {
        this.datas = datas;
    }

    public static class Info {
        private String task_id;//任务id
        private String test_time;//测试时间
        private String pack_id;//包id
        private String c_operator;//用户运营商
        private String c_province;//省id_值参考固定编码
        private String c_city;//市id_值参考固定编码
        private String c_county;//县id_值参考固定编码
        private String c_ip;//用户ip
        private String s_logo;//服务器测试节点_logo名字
        private String s_url;//服务器测试节点_logo url
        private int code;//状态
        private String s_ip;
        private String s_name;
        private String s_category;
        private long s_id;//测试服务器编号
        /**
         * Success is carried as a long, not a boolean; this class does not fix which values mean
         * success.
         */
        private long dns_resolution_is_successful;//dns解析是否成功
        private long dns_time;// dns解析时间
        private long tcp_connection_delay;// tcp连接延迟
        /**
         * Both rates are ints, and nothing here relates them, so a useful rate above the max rate
         * would be stored as given.
         */
        private int max_down_rate;//最大下载（KB/s）
        private int useful_down_rate;//有效下载（KB/s）

        /**
         * The no-argument constructor leaves every field at its default until set.
         */
        public Info() {
        }

        public String getC_city() {
            return c_city;
        }

        public String getC_county() {
            return c_county;
        }

        public String getC_ip() {
            return c_ip;
        }

        public String getC_operator() {
            return c_operator;
        }

        /**
         * getC_provice and getC_province both return c_province, and their setters both write it,
         * so the later call wins.
         */
        public String getC_provice() {
            return c_province;
        }

        public String getC_province() {
            return c_province;
        }

        public int getCode() {
            return code;
        }

        public long getDns_resolution_is_successful() {
            return dns_resolution_is_successful;
        }

        public long getDns_time() {
            return dns_time;
        }

        public int getMax_down_rate() {
            return max_down_rate;
        }

        public String getPack_id() {
            return pack_id;
        }

        public String getS_category() {
            return s_category;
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

        public String getTask_id() {
            return task_id;
        }

        public long getTcp_connection_delay() {
            return tcp_connection_delay;
        }

        public String getTest_time() {
            return test_time;
        }

        public int getUseful_down_rate() {
            return useful_down_rate;
        }

        public void setC_city(String c_city) {
            this.c_city = c_city;
        }

        public void setC_county(String c_county) {
            this.c_county = c_county;
        }

        public void setC_ip(String c_ip) {
            this.c_ip = c_ip;
        }

        public void setC_operator(String c_operator) {
            this.c_operator = c_operator;
        }

        public void setC_provice(String c_provice) {
            this.c_province = c_provice;
        }

        public void setC_province(String c_province) {
            this.c_province = c_province;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Stores the long as given, with no range check.
         */
        public void setDns_resolution_is_successful(long dns_resolution_is_successful) {
            this.dns_resolution_is_successful = dns_resolution_is_successful;
        }

        public void setDns_time(long dns_time) {
            this.dns_time = dns_time;
        }

        public void setMax_down_rate(int max_down_rate) {
            this.max_down_rate = max_down_rate;
        }

        public void setPack_id(String pack_id) {
            this.pack_id = pack_id;
        }

        public void setS_category(String s_category) {
            this.s_category = s_category;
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

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTcp_connection_delay(long tcp_connection_delay) {
            this.tcp_connection_delay = tcp_connection_delay;
        }

        public void setTest_time(String test_time) {
            this.test_time = test_time;
        }

        /**
         * Stores the rate as given; it is not compared with max_down_rate.
         */
        public void setUseful_down_rate(int useful_down_rate) {
            this.useful_down_rate = useful_down_rate;
        }
    }
}
