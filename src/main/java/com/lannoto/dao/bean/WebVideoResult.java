/*
 * Holds one record of per-target measurements as plain mutable fields, plus a toString that prints
 * every one of them. It has every field of NetworkTestResult2 except max_down_rate and
 * useful_down_rate, and adds svg_down_rate, pause_frequen, pause_frequen_rate, buffer_ratio and
 * first_packet_delay. Values come in through the 27-argument constructor or through setters after
 * the empty constructor, and go out unchanged through getters. Nothing is checked, converted or
 * copied along the way. Implementing Serializable lets Java object serialization write all 27
 * instance fields.
 */
package com.lannoto.dao.bean;

import java.io.Serializable;

/**
 * equals and hashCode are inherited from Object, so two instances with identical values are still
 * unequal and land in different hash buckets; only toString is overridden.
 */
public class WebVideoResult implements Serializable
{
    /**
     * Same fixed value as NetworkTestResult2, which causes no mix-up because serialized streams
     * also carry the class name. A fixed number keeps older streams readable after fields are
     * added, with the new fields deserializing as null or 0.
     */
    private static final long serialVersionUID = 0x2AL;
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
     * Stored as text and never parsed here, so no date validation or time ordering is applied.
     */
    private String test_time;
    private int code;
    private long dns_time;
    private int svg_down_rate;
    private int pause_frequen;
    /**
     * The only float field, holding about seven significant decimal digits: 0.1 is stored
     * approximately, and after widening it does not equal the double 0.1, so compare against float
     * literals or use a tolerance.
     */
    private float pause_frequen_rate;
    private int buffer_ratio;
    private String signCode;
    private int c_network;
    private int states;
    /**
     * A long rather than a boolean, so any long value is kept as given.
     */
    private long dns_resolution_is_successful;
    private long tcp_connection_delay;
    private long first_packet_delay;

    /**
     * Arguments are assigned by position, and many neighbours share a type, so swaps compile
     * silently. Here dns_resolution_is_successful comes before tcp_connection_delay, the reverse
     * of NetworkTestResult2. An int passed for pause_frequen_rate widens to float without a cast,
     * so passing 3 stores 3.0.
     */
    public WebVideoResult( final Long id, final String s_category, final String s_name, final String s_logo, final String s_url, final String s_ip, final long s_id, final String pack_id, final String task_id, final String c_ip, final String c_operators, final String c_provice, final String c_city, final String c_county, final String test_time, final int code, final long dns_time, final int svg_down_rate, final int pause_frequen, final float pause_frequen_rate, final int buffer_ratio, final String signCode, final int c_network, final int states, final long dns_resolution_is_successful, final long tcp_connection_delay, final long first_packet_delay )
    {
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
        this.svg_down_rate = svg_down_rate;
        this.pause_frequen = pause_frequen;
        this.pause_frequen_rate = pause_frequen_rate;
        this.buffer_ratio = buffer_ratio;
        this.signCode = signCode;
        this.c_network = c_network;
        this.states = states;
        this.dns_resolution_is_successful = dns_resolution_is_successful;
        this.tcp_connection_delay = tcp_connection_delay;
        this.first_packet_delay = first_packet_delay;
    }

    /**
     * Leaves id and every String null and every number 0; callers must set each field they later
     * read.
     */
    public WebVideoResult()
    {
    }

    public int getBuffer_ratio()
    {
        return buffer_ratio;
    }

    public String getC_city()
    {
        return c_city;
    }

    public String getC_county()
    {
        return c_county;
    }

    public String getC_ip()
    {
        return c_ip;
    }

    public int getC_network()
    {
        return c_network;
    }

    public String getC_operators()
    {
        return c_operators;
    }

    public String getC_provice()
    {
        return c_provice;
    }

    public int getCode()
    {
        return code;
    }

    public long getDns_resolution_is_successful()
    {
        return dns_resolution_is_successful;
    }

    public long getDns_time()
    {
        return dns_time;
    }

    public long getFirst_packet_delay()
    {
        return first_packet_delay;
    }

    public Long getId()
    {
        return id;
    }

    public String getPack_id()
    {
        return pack_id;
    }

    public int getPause_frequen()
    {
        return pause_frequen;
    }

    public float getPause_frequen_rate()
    {
        return pause_frequen_rate;
    }

    public String getS_category()
    {
        return s_category;
    }

    public long getS_id()
    {
        return s_id;
    }

    public String getS_ip()
    {
        return s_ip;
    }

    public String getS_logo()
    {
        return s_logo;
    }

    public String getS_name()
    {
        return s_name;
    }

    public String getS_url()
    {
        return s_url;
    }

    public String getSignCode()
    {
        return signCode;
    }

    public int getStates()
    {
        return states;
    }

    public int getSvg_down_rate()
    {
        return svg_down_rate;
    }

    public String getTask_id()
    {
        return task_id;
    }

    public long getTcp_connection_delay()
    {
        return tcp_connection_delay;
    }

    public String getTest_time()
    {
        return test_time;
    }

    /**
     * Like every setter here, assigns with no null or range check, so a negative ratio or null
     * string is kept as given.
     */
    public void setBuffer_ratio( final int buffer_ratio )
    {
        this.buffer_ratio = buffer_ratio;
    }

    public void setC_city( final String c_city )
    {
        this.c_city = c_city;
    }

    public void setC_county( final String c_county )
    {
        this.c_county = c_county;
    }

    public void setC_ip( final String c_ip )
    {
        this.c_ip = c_ip;
    }

    public void setC_network( final int c_network )
    {
        this.c_network = c_network;
    }

    public void setC_operators( final String c_operators )
    {
        this.c_operators = c_operators;
    }

    public void setC_provice( final String c_provice )
    {
        this.c_provice = c_provice;
    }

    public void setCode( final int code )
    {
        this.code = code;
    }

    public void setDns_resolution_is_successful( final long dns_resolution_is_successful )
    {
        this.dns_resolution_is_successful = dns_resolution_is_successful;
    }

    public void setDns_time( final long dns_time )
    {
        this.dns_time = dns_time;
    }

    public void setFirst_packet_delay( final long first_packet_delay )
    {
        this.first_packet_delay = first_packet_delay;
    }

    public void setId( final Long id )
    {
        this.id = id;
    }

    public void setPack_id( final String pack_id )
    {
        this.pack_id = pack_id;
    }

    public void setPause_frequen( final int pause_frequen )
    {
        this.pause_frequen = pause_frequen;
    }

    public void setPause_frequen_rate( final float pause_frequen_rate )
    {
        this.pause_frequen_rate = pause_frequen_rate;
    }

    public void setS_category( final String s_category )
    {
        this.s_category = s_category;
    }

    public void setS_id( final long s_id )
    {
        this.s_id = s_id;
    }

    public void setS_ip( final String s_ip )
    {
        this.s_ip = s_ip;
    }

    public void setS_logo( final String s_logo )
    {
        this.s_logo = s_logo;
    }

    public void setS_name( final String s_name )
    {
        this.s_name = s_name;
    }

    public void setS_url( final String s_url )
    {
        this.s_url = s_url;
    }

    public void setSignCode( final String signCode )
    {
        this.signCode = signCode;
    }

    public void setStates( final int states )
    {
        this.states = states;
    }

    public void setSvg_down_rate( final int svg_down_rate )
    {
        this.svg_down_rate = svg_down_rate;
    }

    public void setTask_id( final String task_id )
    {
        this.task_id = task_id;
    }

    public void setTcp_connection_delay( final long tcp_connection_delay )
    {
        this.tcp_connection_delay = tcp_connection_delay;
    }

    public void setTest_time( final String test_time )
    {
        this.test_time = test_time;
    }

    /**
     * Builds a single line listing the fields in declaration order, wrapping each String in single
     * quotes and leaving numbers bare. A null String prints as 'null' inside quotes, while a null
     * id prints as id=null. For example, id 7, s_category null and s_name a start the output as
     * WebVideoResult{id=7, s_category='null', s_name='a'. Quotes inside values are not escaped,
     * and pause_frequen_rate prints through Float.toString, so 2 appears as 2.0.
     */
    @Override
    public String toString()
    {
        return "WebVideoResult{" + "id=" + id + ", s_category='" + s_category + '\'' + ", s_name='" + s_name + '\'' + ", s_logo='" + s_logo + '\'' + ", s_url='" + s_url + '\'' + ", s_ip='" + s_ip + '\'' + ", s_id=" + s_id + ", pack_id='" + pack_id + '\'' + ", task_id='" + task_id + '\'' + ", c_ip='" + c_ip + '\'' + ", c_operators='" + c_operators + '\'' + ", c_provice='" + c_provice + '\'' + ", c_city='" + c_city + '\'' + ", c_county='" + c_county + '\'' + ", test_time='" + test_time + '\'' + ", code=" + code + ", dns_time=" + dns_time + ", svg_down_rate=" + svg_down_rate + ", pause_frequen=" + pause_frequen + ", pause_frequen_rate=" + pause_frequen_rate + ", buffer_ratio=" + buffer_ratio + ", signCode='" + signCode + '\'' + ", c_network=" + c_network + ", states=" + states + ", dns_resolution_is_successful=" + dns_resolution_is_successful + ", tcp_connection_delay=" + tcp_connection_delay + ", first_packet_delay=" + first_packet_delay + '}';
    }
}
