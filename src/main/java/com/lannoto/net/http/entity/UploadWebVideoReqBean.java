/*
 * Data holder for an upload request: a list of Info records, each a flat set of string identifiers
 * and int or long measurements written through setters and read through getters. No method
 * validates, converts or derives anything; each accessor reads or writes exactly one field, and
 * toString renders the whole list for logging. Three pairs of accessors share one field each
 * (c_operator, c_province, pause_frequency), so a value written through either name is read back
 * through both.
 */
package com.lannoto.net.http.entity;

import java.util.List;

public class UploadWebVideoReqBean extends HttpReqData {

    /**
     * Package-private and not initialised here, so it stays null until setDatas is called;
     * toString then prints datas=null.
     */
    List<Info> datas ;

    /**
     * One measurement record. String fields start as null and numeric fields as 0, so an unset
     * number cannot be told apart from a measured zero.
     */
    public static class Info {
        private String s_name ;
        private String s_logo ;
        private String s_url ;
        private String s_ip ;
        private long s_id;
        private String pack_id ;
        private String task_id ;
        private String c_ip ;
        private String c_operator ;
        private String c_province ;
        private String c_city ;
        private String c_county ;
        private String test_time ;
        private int code ;
        private long dns_time ;
        private int svg_down_rate ;
        private int pause_frequency ;
        private int buffer_ratio ;
        private String s_category ;

        /**
         * Held as a long rather than a boolean; whatever value the caller sets is stored and
         * printed unchanged, with no range check.
         */
        private long dns_resolution_is_successful;
        private long tcp_connection_delay;
        private long first_packet_delay;

	    public int getBuffer_ratio() {
		    return buffer_ratio;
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
	     * Second getter for c_operator, returning the same field as getC_operator.
	     */
	    public String getC_operators() {
		    return c_operator;
	    }
	    /**
	     * Second getter for c_province, returning the same field as getC_province.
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
	    /**
	     * Second getter for pause_frequency, returning the same field as getPause_frequency.
	     */
	    public int getPause_frequen() {
		    return pause_frequency;
	    }
	    public int getPause_frequency() {
		    return pause_frequency;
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
	    public int getSvg_down_rate() {
		    return svg_down_rate;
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
	    public void setBuffer_ratio(int buffer_ratio) {
		    this.buffer_ratio = buffer_ratio;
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
	     * Writes c_operator exactly as setC_operator does, so the last call through either name
	     * wins.
	     */
	    public void setC_operators(String c_operator) {
		    this.c_operator = c_operator;
	    }
	    /**
	     * Writes c_province exactly as setC_province does, so the last call through either name
	     * wins.
	     */
	    public void setC_provice(String c_province) {
		    this.c_province = c_province;
	    }
	    public void setC_province(String c_province) {
		    this.c_province = c_province;
	    }
	    public void setCode(int code) {
		    this.code = code;
	    }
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
	    /**
	     * Writes pause_frequency exactly as setPause_frequency does, so the last call through
	     * either name wins.
	     */
	    public void setPause_frequen(int pause_frequency) {
		    this.pause_frequency = pause_frequency;
	    }
	    public void setPause_frequency(int pause_frequency) {
		    this.pause_frequency = pause_frequency;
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
	    public void setSvg_down_rate(int svg_down_rate) {
		    this.svg_down_rate = svg_down_rate;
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
	     * String fields are wrapped in single quotes and numbers are not; a null string still gets
	     * the quotes, so an unset s_name prints as s_name='null'.
	     */
	    @Override
        public String toString() {
            return "Info{" +
                    "s_name='" + s_name + '\'' +
                    ", s_logo='" + s_logo + '\'' +
                    ", s_url='" + s_url + '\'' +
                    ", s_ip='" + s_ip + '\'' +
                    ", s_id=" + s_id +
                    ", pack_id='" + pack_id + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", c_ip='" + c_ip + '\'' +
                    ", c_operator='" + c_operator + '\'' +
                    ", c_province='" + c_province + '\'' +
                    ", c_city='" + c_city + '\'' +
                    ", c_county='" + c_county + '\'' +
                    ", test_time='" + test_time + '\'' +
                    ", code=" + code +
                    ", dns_time=" + dns_time +
                    ", svg_down_rate=" + svg_down_rate +
                    ", pause_frequency=" + pause_frequency +
                    ", buffer_ratio=" + buffer_ratio +
                    ", s_category='" + s_category + '\'' +
	                ", dns_resolution_is_successful=" + dns_resolution_is_successful +
	                ", tcp_connection_delay=" + tcp_connection_delay +
	                ", first_packet_delay=" + first_packet_delay +
                    '}';
        }
    }
	/**
	 * Returns the stored list itself, so adding or removing Info entries through it changes this
	 * request.
	 */
	public List<Info> getDatas() {
		return datas;
	}
	/**
	 * Keeps the caller's list reference as given; null is accepted and simply stored.
	 */
	public void setDatas(List<Info> datas) {
		this.datas = datas;
	}
	/**
	 * List.toString calls Info.toString on each element, so the output nests every record, as in
	 * datas=[Info{...}, Info{...}].
	 */
	@Override
    public String toString() {
        return "UploadWebVideoReqBean{" +
                "datas=" + datas +
                '}';
    }
}
