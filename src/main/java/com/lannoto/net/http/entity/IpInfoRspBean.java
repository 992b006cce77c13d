/*
 * Holds the reply to an IP-address lookup. The outer bean wraps a Ret holding the caller's IP, an
 * int operator code and province, city and county strings, stored through plain accessors.
 */
package com.lannoto.net.http.entity;

/**
 * 获取IP地址信息返回实体
 *
 */
public class IpInfoRspBean extends HttpResult {
    private Ret ret; // 返回实体

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    public static class Ret {
        private String c_ip;
        private int c_operator;
        /**
         * The three region strings start as "" rather than null, so reading one before any setter
         * runs gives an empty string. c_ip starts null and c_operator starts at 0.
         */
        private String c_province = "";
        private String c_city = "";
        private String c_county = "";

        public String getC_city() {
            return c_city;
        }

        public String getC_county() {
            return c_county;
        }

        public String getC_ip() {
            return c_ip;
        }

        public int getC_operator() {
            return c_operator;
        }

        /**
         * getC_provice and setC_provice read and write the c_province field.
         */
        public String getC_provice() {
            return c_province;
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

        public void setC_operator(int c_operator) {
            this.c_operator = c_operator;
        }

        public void setC_provice(String c_provice) {
            this.c_province = c_provice;
        }

    }
}
