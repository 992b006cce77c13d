/*
 * Response holding a ret object. Ret lists provinces, and each province lists its speed-test
 * Resources. The nested classes are static, so a reader can create them without an outer instance.
 * Any list or object the response omits stays null rather than empty, so callers walking ret, then
 * datas, then resources must check each level.
 */
package com.lannoto.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class BroadbandAccessRspBean extends HttpResult {
    /**
     * null when the response has no ret.
     */
    private Ret ret;

    public Ret getRet() {
        return ret;
    }

    public void setRet(Ret ret) {
        this.ret = ret;
    }

    public static class Ret {
        /**
         * Each entry is one province with its own list of servers.
         */
        private List<Provice> datas;

        public List<Provice> getDatas() {
            return datas;
        }

        public void setDatas(List<Provice> datas) {
            this.datas = datas;
        }

    }

    /**
     * Groups the servers of one province, given as a name string.
     */
    public static class Provice {
        private String province;
        private List<Resource> resources;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public List<Resource> getResources() {
            return resources;
        }

        public void setResources(List<Resource> resources) {
            this.resources = resources;
        }

    }

    /**
     * A speed-test server; s_operator is "1".."4".
     */
    public static class Resource implements Serializable {
        /**
         * Only Resource is Serializable, so it can go through Java serialization alone, while the
         * Ret and Provice around it cannot.
         */
        private long s_id;
        private String s_name;
        private String s_logo;
        private String s_url;
        /**
         * A separate address from s_url, held alongside s_ip.
         */
        private String s_url_ipv6;
        private String s_ip;
        /**
         * Held as a String, so code checking the operator compares with equals against "1", not an
         * int.
         */
        private String s_operator;
        private String s_province;
        private String s_city;
        private String s_county;
        /**
         * A primitive int that stays 0 until setSelectedIpv is called or the response carries it.
         */
        private int selectedIpv;

        public long getS_id() {
            return s_id;
        }

        public void setS_id(long s_id) {
            this.s_id = s_id;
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

        public String getS_url_ipv6() {
            return s_url_ipv6;
        }

        public void setS_url_ipv6(String s_url_ipv6) {
            this.s_url_ipv6 = s_url_ipv6;
        }

        public String getS_ip() {
            return s_ip;
        }

        public void setS_ip(String s_ip) {
            this.s_ip = s_ip;
        }

        public String getS_operator() {
            return s_operator;
        }

        public void setS_operator(String s_operator) {
            this.s_operator = s_operator;
        }

        public String getS_province() {
            return s_province;
        }

        public void setS_province(String s_province) {
            this.s_province = s_province;
        }

        public String getS_city() {
            return s_city;
        }

        public void setS_city(String s_city) {
            this.s_city = s_city;
        }

        public String getS_county() {
            return s_county;
        }

        public void setS_county(String s_county) {
            this.s_county = s_county;
        }

        public int getSelectedIpv() {
            return selectedIpv;
        }

        public void setSelectedIpv(int selectedIpv) {
            this.selectedIpv = selectedIpv;
        }

    }
}
