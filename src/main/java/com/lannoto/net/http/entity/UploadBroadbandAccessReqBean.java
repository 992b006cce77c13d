/*
 * Carries the upload of broadband access test results. The request holds a list of Data records,
 * one per test. Each record carries the task and package ids, the user's operator, region, IP and
 * coordinates, the server tested against, and the measured rates, signal, DNS and ping figures.
 * Data only stores values. Several of its fields have two accessor pairs under different names
 * that read and write the same field. Numeric fields start at 0 and strings start null until set.
 */
package com.lannoto.net.http.entity;

import java.util.List;

/**
 * 宽带接入测试请求实体
 *
 */
public class UploadBroadbandAccessReqBean extends HttpReqData {
    //测试结果集合
    private List<Data> datas;

    /**
     * getData and setData work on the datas field. The setter keeps the caller's list itself, so
     * later changes the caller makes to that list show up here.
     */
    public List<Data> getData() {
        return datas;
    }

    public void setData(List<Data> datas) {
        this.datas = datas;
    }

    /**
     * One test's record. The no-argument constructor leaves every field at its default, so each
     * value must be set before the request is sent.
     */
    public static class Data {
        private String task_id; //任务id
        private String test_time; //测试时间
		private String pack_id;//包id
		/**
		 * c_operator is a String here, while IpInfoRspBean.Ret holds the operator as an int, so a
		 * value taken from there must be turned into a string before it is set.
		 */
		private String c_operator;//用户运营商
		/**
		 * The province, city and county ids are strings, so codes keep any leading zeros and are
		 * not checked here.
		 */
		private String c_province;//省id_值参考固定编码
		private String c_city;//市id_值参考固定编码
		private String c_county;//县
        private String c_ip;//用户ip
        /**
         * latitude and longitude are strings, so their precision and format are whatever the
         * caller's formatting gives.
         */
        private String latitude;//纬度
        private String longitude;//经度
		private String location;//测试地点
		/**
		 * s_id is a long, the same type as SpeedRecordDataList.s_id, so a server id from that
		 * reply fits here without narrowing.
		 */
		private long s_id;//测试服务器编号
		/**
		 * The four rate fields are ints. This class fixes no unit for them.
		 */
		private int svg_down_rate;//平均下载
		private int max_down_rate;//最大下载
		private int svg_up_rate;//平均上传
		private int max_up_rate;//最大上传
		private int signal;//信号
		private int rsrp;//接收信号强度
		/**
		 * dns_time and the three ping times are longs, while ping_loss is an int, so loss is a
		 * whole number rather than a fraction.
		 */
		private long dns_time;//域名解析时间
		private long ping_min_time;//最短ping延时
		private long ping_max_time;//最长ping延时
		private long ping_svg_time;//平均ping
		private int ping_loss;//ping网路丢包率
		private int sign_down_rate;//所在位置实际下载
		private String s_logo;//服务器测试节点_logo名字
		private String s_url;//服务器测试节点_logo url
		/**
		 * code starts at 0 when no status is set.
		 */
		private int code;//状态
		private String s_ip;//服务器ip.
		private String s_name;//服务器名字

        public Data() {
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
         * getC_operators and setC_operators are second names for c_operator, so a value set
         * through either pair is read back through both.
         */
        public String getC_operators() {
            return c_operator;
        }

        /**
         * getC_provice and getC_province both return c_province, and each has a matching setter
         * that writes that same field.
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

        public long getDns_time() {
            return dns_time;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMax_down_rate() {
            return max_down_rate;
        }

        public int getMax_up_rate() {
            return max_up_rate;
        }

        public String getPack_id() {
            return pack_id;
        }

        public int getPing_loss() {
            return ping_loss;
        }

        public long getPing_max_time() {
            return ping_max_time;
        }

        public long getPing_min_time() {
            return ping_min_time;
        }

        public long getPing_svg_time() {
            return ping_svg_time;
        }

        public int getRsrp() {
            return rsrp;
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

        /**
         * getS_urll and setS_urll also read and write s_url, so a value set through either name is
         * returned by both getters.
         */
        public String getS_urll() {
            return s_url;
        }

        public int getSign_down_rate() {
            return sign_down_rate;
        }

        public int getSignal() {
            return signal;
        }

        public int getSvg_down_rate() {
            return svg_down_rate;
        }

        public int getSvg_up_rate() {
            return svg_up_rate;
        }

        public String getTask_id() {
            return task_id;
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

        /**
         * Writes c_operator, the same field that setC_operator writes, so whichever of the two
         * runs last sets the value.
         */
        public void setC_operators(String c_operator) {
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

        public void setDns_time(long dns_time) {
            this.dns_time = dns_time;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMax_down_rate(int max_down_rate) {
            this.max_down_rate = max_down_rate;
        }

        public void setMax_up_rate(int max_up_rate) {
            this.max_up_rate = max_up_rate;
        }

        public void setPack_id(String pack_id) {
            this.pack_id = pack_id;
        }

        public void setPing_loss(int ping_loss) {
            this.ping_loss = ping_loss;
        }

        public void setPing_max_time(long ping_max_time) {
            this.ping_max_time = ping_max_time;
        }

        public void setPing_min_time(long ping_min_time) {
            this.ping_min_time = ping_min_time;
        }

        public void setPing_svg_time(long ping_svg_time) {
            this.ping_svg_time = ping_svg_time;
        }

        public void setRsrp(int rsrp) {
            this.rsrp = rsrp;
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

        /**
         * Writes s_url, the same field setS_url writes, so the later call wins.
         */
        public void setS_urll(String s_url) {
            this.s_url = s_url;
        }

        public void setSign_down_rate(int sign_down_rate) {
            this.sign_down_rate = sign_down_rate;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public void setSvg_down_rate(int svg_down_rate) {
            this.svg_down_rate = svg_down_rate;
        }

        public void setSvg_up_rate(int svg_up_rate) {
            this.svg_up_rate = svg_up_rate;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTest_time(String test_time) {
            this.test_time = test_time;
        }
    }
}
