/*
 * Carries the upload of web browsing test results. The request holds a list of Info records, one
 * per test. Each record carries the task and package ids, the user's operator, region and IP, and
 * the server page tested and its category. It also carries the timing figures: DNS result and
 * time, TCP connect delay, first packet delay, page and main-screen response times, and page
 * download rate. Info only stores values. Numbers start at 0 and strings start null until set.
 */
package com.lannoto.net.http.entity;

import java.util.List;

/**
 * 网页浏览测试请求实体
 *
 */
public class UploadWebBrowseReqBean extends HttpReqData {
    private List<Info> datas; //测试结果集合

    /**
     * The getter is getDatas but the setter is setData. Both work on the datas field, and the
     * setter keeps the caller's list itself rather than a copy of it.
     */
    public List<Info> getDatas() {
        return datas;
    }

    public void setData(List<Info> data) {
        this.datas = data;
    }

    public static class Info {
        private String task_id;//任务id
        private String test_time;// 测试时间
        private String pack_id;//包id
        private String c_operator;//用户运营商
        private String c_province;//省id
        private String c_city;// 市id
        private String c_county;// 县id
        private String c_ip;// 用户ip
        private String s_logo;//服务器测试节点_logo名字
        private String s_url;//服务器测试节点_logo url
        private int code;//状态
        private String s_ip;
        private String s_name;
        /**
         * s_category is a free string; nothing here limits which page types it may hold.
         */
        private String s_category;//页面类型
        private long s_id;//测试服务器编号
        /**
         * dns_resolution_is_successful is a long, not a boolean, so success travels as a number.
         * This class does not fix which values mean success.
         */
        private long dns_resolution_is_successful;//dns解析是否成功
        private long dns_time;// dns解析时间
        /**
         * The DNS, TCP and first-packet figures are longs, while the page and screen response
         * times and the download rate below are ints.
         */
        private long tcp_connection_delay;// tcp连接延迟
        private long first_packet_delay;// 首包延迟
        private int page_rsp_time;//页面响应毫秒
        private int screen_rsp_time;//主屏响应毫秒
        private int page_down_rate;//下载速率（KB/s）



		/**
		 * The no-argument constructor leaves every field at its default, so each value must be set
		 * before upload.
		 */
		public Info(){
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
         * getC_provice and getC_province both return c_province, and setC_provice and
         * setC_province both write it, so the later setter call wins.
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

        public long getFirst_packet_delay() {
            return first_packet_delay;
        }

        public String getPack_id() {
            return pack_id;
        }

        public int getPage_down_rate() {
            return page_down_rate;
        }

        public int getPage_rsp_time() {
            return page_rsp_time;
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

        public int getScreen_rsp_time() {
            return screen_rsp_time;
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
         * Stores the long as given; no check limits it to particular values.
         */
        public void setDns_resolution_is_successful(long dns_resolution_is_successful) {
            this.dns_resolution_is_successful = dns_resolution_is_successful;
        }

        public void setDns_time(long dns_time) {
            this.dns_time = dns_time;
        }

        public void setFirst_packet_delay(long first_packet_delay) {
            this.first_packet_delay = first_packet_delay;
        }

        public void setPack_id(String pack_id) {
            this.pack_id = pack_id;
        }

        public void setPage_down_rate(int page_down_rate) {
            this.page_down_rate = page_down_rate;
        }

        public void setPage_rsp_time(int page_rsp_time) {
            this.page_rsp_time = page_rsp_time;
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

        public void setScreen_rsp_time(int screen_rsp_time) {
            this.screen_rsp_time = screen_rsp_time;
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
    }
}
