/*
 * Holds one record of per-target measurements as plain mutable fields, with no behaviour beyond
 * storing and returning them. Values come in all at once through the 24-argument constructor, or
 * one at a time through setters after the no-argument constructor, and go out unchanged through
 * the matching getters. No method checks, converts or copies a value, so whatever a caller stores,
 * including null strings or negative numbers, is exactly what later readers get back. Implementing
 * Serializable lets Java object serialization write all 24 instance fields.
 */
package com.lannoto.dao.bean;

import java.io.Serializable;

/**
 * Inherits equals, hashCode and toString from Object, so two instances holding identical values
 * compare unequal and print as class name plus hash code; compare field by field when contents
 * matter.
 */
public class NetworkTestResult2 implements Serializable {
    /**
     * Fixing the serial version at 42 stops the JVM from deriving one from the class shape, so
     * adding or removing fields keeps older serialized streams readable (fields missing from a
     * stream come back as null or 0); changing this number makes old streams fail to deserialize.
     */
    private static final long serialVersionUID = 0x2AL;
    /**
     * The only boxed number, so it can be null, for example after the no-argument constructor,
     * whereas every primitive field below starts at 0.
     */
    private Long id;
    private String s_category;
    private String s_name;
    private String s_logo;
    private String s_url;
    private String s_ip;
    private long s_id;
    private String pack_id;
    private String task_id;
    private String c_ip;
    private String c_operators;
    private String c_provice;
    private String c_city;
    private String c_county;
    /**
     * Kept as text rather than a date type and never parsed here, so comparing two values as
     * strings orders them lexically, which matches time order only if the stored format makes it
     * so.
     */
    private String test_time;
    private int code;
    private long dns_time;
    private int max_down_rate;
    private int useful_down_rate;
    private String signCode;
    private int c_network;
    private int states;
    private long tcp_connection_delay;
    /**
     * Declared as a long, not a boolean, so any long value is accepted and stored; this class
     * gives no meaning to particular values.
     */
    private long dns_resolution_is_successful;
    
    /**
     * Arguments are assigned by position, and many neighbours share a type (runs of Strings,
     * several ints and longs), so swapping two compiles silently; the last two here are
     * tcp_connection_delay then dns_resolution_is_successful, the reverse of their order in
     * WebVideoResult's constructor.
     */
    public NetworkTestResult2(final Long id, 
                                        final String s_category, 
                                final String s_name, 
                final String s_logo, 
                final String s_url, 
                final String s_ip, 
                   final long s_id, 
                final String pack_id, 
                final String task_id, 
                final String c_ip, 
                final String c_operators, 
                final String c_provice, 
                final String c_city,
                final String c_county, 
                final String test_time, 
                    final int code, 
                   final long dns_time, 
                    final int max_down_rate, 
                    final int useful_down_rate, 
                final String signCode, 
                    final int c_network, 
                    final int states, 
                   final long tcp_connection_delay, 
                   final long dns_resolution_is_successful) {
        this.id = id;
        this.s_category = s_category;
        this.s_name = s_name;
        this.s_logo = s_logo;
        this.s_url = s_url;
        this.s_ip = s_ip;
        this.s_id = s_id;
        this.pack_id = pack_id;
        this.task_id = task_id;
        this.c_ip = c_ip;
        this.c_operators = c_operators;
        this.c_provice = c_provice;
        this.c_city = c_city;
        this.c_county = c_county;
        this.test_time = test_time;
        this.code = code;
        this.dns_time = dns_time;
        this.max_down_rate = max_down_rate;
        this.useful_down_rate = useful_down_rate;
        this.signCode = signCode;
        this.c_network = c_network;
        this.states = states;
        this.tcp_connection_delay = tcp_connection_delay;
        this.dns_resolution_is_successful = dns_resolution_is_successful;
    }
    
    /**
     * Leaves id and every String null and every numeric field 0, so code building an instance this
     * way must call the setter for each field it later relies on.
     */
    public NetworkTestResult2() {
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
    
    public int getC_network() {
        return c_network;
    }
    
    public String getC_operators() {
        return c_operators;
    }
    
    public String getC_provice() {
        return c_provice;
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
    
    public Long getId() {
        return id;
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
    
    public String getSignCode() {
        return signCode;
    }
    
    public int getStates() {
        return states;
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
    
    /**
     * Like every setter in this class, assigns without null, range or format checks, so any
     * validation has to happen in the caller.
     */
    public void setC_city(final String c_city) {
        this.c_city = c_city;
    }
    
    public void setC_county(final String c_county) {
        this.c_county = c_county;
    }
    
    public void setC_ip(final String c_ip) {
        this.c_ip = c_ip;
    }
    
    public void setC_network(final int c_network) {
        this.c_network = c_network;
    }
    
    public void setC_operators(final String c_operators) {
        this.c_operators = c_operators;
    }
    
    public void setC_provice(final String c_provice) {
        this.c_provice = c_provice;
    }
    
    public void setCode(final int code) {
        this.code = code;
    }
    
    public void setDns_resolution_is_successful(final long dns_resolution_is_successful) {
        this.dns_resolution_is_successful = dns_resolution_is_successful;
    }
    
    public void setDns_time(final long dns_time) {
        this.dns_time = dns_time;
    }
    
    public void setId(final Long id) {
        this.id = id;
    }
    
    public void setMax_down_rate(final int max_down_rate) {
        this.max_down_rate = max_down_rate;
    }
    
    public void setPack_id(final String pack_id) {
        this.pack_id = pack_id;
    }
    
    public void setS_category(final String s_category) {
        this.s_category = s_category;
    }
    
    public void setS_id(final long s_id) {
        this.s_id = s_id;
    }
    
    public void setS_ip(final String s_ip) {
        this.s_ip = s_ip;
    }
    
    public void setS_logo(final String s_logo) {
        this.s_logo = s_logo;
    }
    
    public void setS_name(final String s_name) {
        this.s_name = s_name;
    }
    
    public void setS_url(final String s_url) {
        this.s_url = s_url;
    }
    
    public void setSignCode(final String signCode) {
        this.signCode = signCode;
    }
    
    public void setStates(final int states) {
        this.states = states;
    }
    
    public void setTask_id(final String task_id) {
        this.task_id = task_id;
    }
    
    public void setTcp_connection_delay(final long tcp_connection_delay) {
        this.tcp_connection_delay = tcp_connection_delay;
    }
    
    public void setTest_time(final String test_time) {
        this.test_time = test_time;
    }
    
    public void setUseful_down_rate(final int useful_down_rate) {
        this.useful_down_rate = useful_down_rate;
    }
}
