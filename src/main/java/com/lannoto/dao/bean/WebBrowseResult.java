/*
 * Records one web-page browsing test as a mutable bean: server and client identity and location,
 * DNS, screen and page response times, page download rate, TCP connection and first-packet delays,
 * status fields and a signature string. Values go in through the all-fields constructor or the
 * setters and come out through the getters. toString renders every field in declaration order.
 * Unlike the speed and ping result beans, it does not implement Serializable.
 */
package com.lannoto.dao.bean;

/**
 * 网页浏览测试结果
 */
public class WebBrowseResult {
    /**
     * A boxed Long, so it can be null; toString then prints id=null.
     */
    private Long id;
    private String s_category; //服务类别
    /**
     * 服务器名称
     */
    private String s_name;

    //服务商logo
    private String s_logo;
    /**
     * 服务器地址
     */
    private String s_url;

    private String s_ip;
    /**
     * 服务器ID
     */
    private long s_id ;

    //packID
    private String pack_id;
    //taskID
    private String task_id;

    private String c_ip;

    /**
     * 运营商
     */
    private String c_operators;

    /**
     * 省
     */
    private String c_provice;

    /**
     * 城市
     */
    private String c_city;
    private String c_county;
    /**
     * 测试时间
     */
    private String test_time;
    private int code;

    /**
     * dns_time and the three delay fields at the end are long, while the screen and page response
     * times are int, so a long value has to be cast before it can move into the int group.
     */
    private long dns_time;

    private int screen_rsp_time;

    private int page_rsp_time;

    /**
     * Stored as given; the class never derives it from the page or screen timings.
     */
    private int page_down_rate;

    /**
     * 签名
     */
    private String signCode;
    /**
     * 网络
     */
    private int c_network;

    /**
     * Only carried and printed; no method here branches on it.
     */
    private int states;

    /**
     * Although the name reads like a yes/no flag, it is a long, so success is stored as whatever
     * number the caller chooses, and toString prints that raw number.
     */
    private long dns_resolution_is_successful; //dns解析是是否成功
    private long tcp_connection_delay; //tcp连接时延
    private long first_packet_delay;  //首报文时延

    /**
     * Assigns all 26 arguments to the same-named fields without checks. The three trailing longs
     * are adjacent, so swapping tcp_connection_delay and first_packet_delay at a call site
     * compiles and stores them crosswise.
     */
    public WebBrowseResult(Long id, String s_category, String s_name, String s_logo, String s_url, String s_ip, long s_id, String pack_id, String task_id, String c_ip, String c_operators, String c_provice, String c_city, String c_county, String test_time, int code, long dns_time, int screen_rsp_time, int page_rsp_time, int page_down_rate, String signCode, int c_network, int states, long dns_resolution_is_successful, long tcp_connection_delay, long first_packet_delay) {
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
        this.screen_rsp_time = screen_rsp_time;
        this.page_rsp_time = page_rsp_time;
        this.page_down_rate = page_down_rate;
        this.signCode = signCode;
        this.c_network = c_network;
        this.states = states;
        this.dns_resolution_is_successful = dns_resolution_is_successful;
        this.tcp_connection_delay = tcp_connection_delay;
        this.first_packet_delay = first_packet_delay;
    }
    /**
     * Leaves id and all strings null and every number 0.
     */
    public WebBrowseResult() {
    }

    /**
     * Setters come first in this class and getters after; each touches a single field and accepts
     * null or any number.
     */
    public void setC_city(String c_city) {
        this.c_city = c_city;
    }

    public void setC_county(String c_county) {
        this.c_county = c_county;
    }

    public void setC_ip(String c_ip) {
        this.c_ip = c_ip;
    }

    public void setC_network(int c_network) {
        this.c_network = c_network;
    }

    public void setC_operators(String c_operators) {
        this.c_operators = c_operators;
    }

    public void setC_provice(String c_provice) {
        this.c_provice = c_provice;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Takes a long to match the field, so a caller holding a boolean has to map it to a number
     * first.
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

    public void setId(Long id) {
        this.id = id;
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

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setStates(int states) {
        this.states = states;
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
     * Getters return the stored value with no conversion.
     */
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

    public long getFirst_packet_delay() {
        return first_packet_delay;
    }

    public Long getId() {
        return id;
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

    /**
     * Builds the text by plain concatenation: String fields are wrapped in single quotes and
     * numbers are not, so a null s_name appears as s_name='null' and an unset s_id as s_id=0. A
     * default-constructed instance therefore starts WebBrowseResult{id=null, s_category='null' and
     * ends first_packet_delay=0}.
     */
    @Override
    public String toString() {
        return "WebBrowseResult{" +
                "id=" + id +
                ", s_category='" + s_category + '\'' +
                ", s_name='" + s_name + '\'' +
                ", s_logo='" + s_logo + '\'' +
                ", s_url='" + s_url + '\'' +
                ", s_ip='" + s_ip + '\'' +
                ", s_id=" + s_id +
                ", pack_id='" + pack_id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", c_ip='" + c_ip + '\'' +
                ", c_operators='" + c_operators + '\'' +
                ", c_provice='" + c_provice + '\'' +
                ", c_city='" + c_city + '\'' +
                ", c_county='" + c_county + '\'' +
                ", test_time='" + test_time + '\'' +
                ", code=" + code +
                ", dns_time=" + dns_time +
                ", screen_rsp_time=" + screen_rsp_time +
                ", page_rsp_time=" + page_rsp_time +
                ", page_down_rate=" + page_down_rate +
                ", signCode='" + signCode + '\'' +
                ", c_network=" + c_network +
                ", states=" + states +
                ", dns_resolution_is_successful=" + dns_resolution_is_successful +
                ", tcp_connection_delay=" + tcp_connection_delay +
                ", first_packet_delay=" + first_packet_delay +
                '}';
    }

    /**
     * The remaining getters follow toString; like the earlier ones, they return the field
     * unchanged.
     */
    public int getScreen_rsp_time() {
        return screen_rsp_time;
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

    /**
     * Returns the raw long set by the constructor or setTcp_connection_delay, with no unit
     * conversion.
     */
    public long getTcp_connection_delay() {
        return tcp_connection_delay;
    }

    public String getTest_time() {
        return test_time;
    }
}
