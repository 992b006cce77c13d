/*
 * Upload request for ping results: HttpReqData's shared fields plus datas, a list of Info records
 * with one record per tested target. Each Info joins the test's identity (task_id, test_time,
 * pack_id), the client's c_ fields, the target's s_ fields matching PingResourceRspBean.Resource,
 * and the measured numbers. The class only stores these values and never computes or checks them.
 */
package com.lannoto.net.http.entity;

import java.util.List;

public class UploadPingReqBean extends HttpReqData {
    /**
     * datas is null until set, and whatever list is given, empty or not, is stored as it is.
     */
    private List<Info> datas;

    public List<Info> getDatas() {
        return datas;
    }

    public void setDatas(List<Info> datas) {
        this.datas = datas;
    }

    /**
     * Info is a static nested class, so it can be built without an UploadPingReqBean instance.
     */
    public static class Info {
        /**
         * task_id, test_time and pack_id are all strings, so any time or id formatting is up to
         * the caller.
         */
        private String task_id;
        private String test_time;
        private String pack_id;
        /**
         * Client-side strings, each null until set. Info has no link to the HttpReqData fields of
         * the request that holds it.
         */
        private String c_operator;
        private String c_provice;
        private String c_city;
        private String c_county;
        private String c_ip;
        /**
         * s_name through s_category mirror PingResourceRspBean.Resource field for field, so a
         * Resource's values copy over one setter at a time. s_id is a long in both classes.
         */
        private String s_name;
        private String s_logo;
        private String s_url;
        private String s_ip;
        private long s_id;
        private String s_category;
        /**
         * code is a primitive int and reads 0 if never set.
         */
        private int code;
        /**
         * The four timing fields are primitive longs that read 0 when unset, and no unit is fixed
         * here.
         */
        private long max_time;
        private long min_time;
        private long svg_time;
        private long mdev_time;
        /**
         * loss is an int, so any fractional value must be rounded or scaled before it is set.
         */
        private int loss;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTest_time() {
            return test_time;
        }

        public void setTest_time(String test_time) {
            this.test_time = test_time;
        }

        public String getPack_id() {
            return pack_id;
        }

        public void setPack_id(String pack_id) {
            this.pack_id = pack_id;
        }

        public String getC_operator() {
            return c_operator;
        }

        public void setC_operator(String c_operator) {
            this.c_operator = c_operator;
        }

        public String getC_provice() {
            return c_provice;
        }

        public void setC_provice(String c_provice) {
            this.c_provice = c_provice;
        }

        public String getC_city() {
            return c_city;
        }

        public void setC_city(String c_city) {
            this.c_city = c_city;
        }

        public String getC_county() {
            return c_county;
        }

        public void setC_county(String c_county) {
            this.c_county = c_county;
        }

        public String getC_ip() {
            return c_ip;
        }

        public void setC_ip(String c_ip) {
            this.c_ip = c_ip;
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

        public long getS_id() {
            return s_id;
        }

        public void setS_id(long s_id) {
            this.s_id = s_id;
        }

        public String getS_category() {
            return s_category;
        }

        public void setS_category(String s_category) {
            this.s_category = s_category;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public long getMax_time() {
            return max_time;
        }

        public void setMax_time(long max_time) {
            this.max_time = max_time;
        }

        public long getMin_time() {
            return min_time;
        }

        public void setMin_time(long min_time) {
            this.min_time = min_time;
        }

        public long getSvg_time() {
            return svg_time;
        }

        public void setSvg_time(long svg_time) {
            this.svg_time = svg_time;
        }

        public long getMdev_time() {
            return mdev_time;
        }

        public void setMdev_time(long mdev_time) {
            this.mdev_time = mdev_time;
        }

        public int getLoss() {
            return loss;
        }

        public void setLoss(int loss) {
            this.loss = loss;
        }

    }
}
