/*
 * Holds one network speed-test record as a plain mutable bean: client location and carrier, the
 * chosen server, DNS, rate, ping and signal measurements, plus a few display strings. An instance
 * is filled either in one go through the all-fields constructor or field by field after the
 * no-argument constructor, then read back through the getters. No method computes, derives or
 * checks anything. It implements Serializable so a whole record can be written out, and it
 * declares no equals, hashCode or toString, so two records with equal values are still compared by
 * identity.
 */
package com.lannoto.dao.bean;

import java.io.Serializable;

/**
 * 速率测试结果表
 */
public class NetworkTestResult  implements Serializable {
    /**
     * Pinned stream version: Java serialization compares this value on read, so changing it makes
     * bytes written by the current class fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 0x2aL;
    /**
     * Boxed so it can be null, as it is after the no-argument constructor; the server id s_id
     * below is a primitive and starts at 0 instead.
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
    private String s_urll;

    /**
     * Kept as text like every address field in this class; nothing here parses or validates it.
     */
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
    /**
     * No code values are defined in this class, so the int means only what the caller stores; an
     * unset record reads 0.
     */
    private int code;
    /**
     * A long like the ping times below, while the rate fields that follow are int, so a long rate
     * has to be cast down before it can be stored there.
     */
    private long dns_time;
    private int svg_down_rate;
    private int max_down_rate;
    private int svg_up_rate;
    private int max_up_rate;
    private int sign_down_rate;

    /**
     * The ping figures live twice: as long values in these three fields and as the String pingTime
     * further down. The class never derives one from the other, so a caller updating one must
     * update the other itself.
     */
    private long ping_max_time;
    private long ping_min_time;
    private long ping_svg_time;
    /**
     * An int, so a fractional loss such as 2.5 must be rounded or scaled by the caller before it
     * is stored.
     */
    private int ping_loss;

    /**
     * Stored verbatim; the bean neither computes nor verifies it.
     */
    private String signCode; //签名

    private int c_network;//网络

    private int lightsignal;//信号强度等级

    /**
     * Set independently of lightsignal, signal and the String signalIntensity; the four are never
     * cross-checked against each other.
     */
    private int rsrp;//信号强度

    /**
     * Coordinates are Strings, so their precision and format are whatever the caller supplies;
     * nothing here parses them.
     */
    private String longitude;//经度

    private String latitude;//纬度

    private String address;//定位地址

    /**
     * Only stored and returned; nothing in this class reads it to change behaviour, and the
     * no-argument constructor leaves it 0.
     */
    private int states;

    /**
     * This second group sits beside similar fields above (down_max next to max_down_rate,
     * upload_svg next to svg_up_rate) under different names. Each has its own accessor pair, and
     * none is filled from another.
     */
    private int network_type;
    private int down_max;
    private int down_average;
    private int upload_svg;
    private int signal; //信号强度

    private String localIp; //客户端ip
    private String localName;

    private String serviceName;  //服务名称

    /**
     * Display text rather than a number; it is null after the no-argument constructor, so readers
     * must allow for that.
     */
    private String pingTime;   //ping时延

    private String shakeTime;  //抖动


    /**
     * Text form held alongside the int signal fields; setting one leaves the others unchanged.
     */
    private String signalIntensity;


    /**
     * Copies all 45 arguments straight into the same-named fields, in declaration order, with no
     * checks. Long runs of neighbouring parameters share a type (three longs for the ping times,
     * several ints for the rates), so swapping two of them still compiles and silently stores
     * values in the wrong fields.
     */
    public NetworkTestResult(Long id, String s_category, String s_name, String s_logo, String s_urll, String s_ip,
                             long s_id, String pack_id, String task_id, String c_ip, String c_operators, String c_provice,
                             String c_city, String c_county, String test_time, int code, long dns_time, int svg_down_rate,
                             int max_down_rate, int svg_up_rate, int max_up_rate, int sign_down_rate, long ping_max_time,
                             long ping_min_time, long ping_svg_time, int ping_loss, String signCode, int c_network, int lightsignal, int rsrp, String longitude, String latitude, String address, int states,
                             int network_type, int down_max, int down_average, int upload_svg, int signal, String localIp, String localName, String serviceName, String pingTime, String shakeTime, String signalIntensity) {
        this.id = id;
        this.s_category = s_category;
        this.s_name = s_name;
        this.s_logo = s_logo;
        this.s_urll = s_urll;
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
        this.max_down_rate = max_down_rate;
        this.svg_up_rate = svg_up_rate;
        this.max_up_rate = max_up_rate;
        this.sign_down_rate = sign_down_rate;
        this.ping_max_time = ping_max_time;
        this.ping_min_time = ping_min_time;
        this.ping_svg_time = ping_svg_time;
        this.ping_loss = ping_loss;
        this.signCode = signCode;
        this.c_network = c_network;
        this.lightsignal = lightsignal;
        this.rsrp = rsrp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.states = states;
        this.network_type = network_type;
        this.down_max = down_max;
        this.down_average = down_average;
        this.upload_svg = upload_svg;
        this.signal = signal;
        this.localIp = localIp;
        this.localName = localName;
        this.serviceName = serviceName;
        this.pingTime = pingTime;
        this.shakeTime = shakeTime;
        this.signalIntensity = signalIntensity;
    }
    /**
     * Leaves every reference field null and every primitive 0, so a record built this way reads as
     * zero rates and zero ping times until the setters run.
     */
    public NetworkTestResult() {
    }
    /**
     * All getters come first, then all setters; each one reads or writes exactly one field and has
     * no side effects.
     */
    public String getAddress() {
        return address;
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

    public long getDns_time() {
        return dns_time;
    }

    public int getDown_average() {
        return down_average;
    }

    public int getDown_max() {
        return down_max;
    }

    public Long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLightsignal() {
        return lightsignal;
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getLocalName() {
        return localName;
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

    public int getNetwork_type() {
        return network_type;
    }

    public String getPack_id() {
        return pack_id;
    }

    public String getPingTime() {
        return pingTime;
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

    public String getS_urll() {
        return s_urll;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getShakeTime() {
        return shakeTime;
    }

    public String getSignCode() {
        return signCode;
    }

    public int getSign_down_rate() {
        return sign_down_rate;
    }

    public int getSignal() {
        return signal;
    }

    public String getSignalIntensity() {
        return signalIntensity;
    }

    public int getStates() {
        return states;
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

    public int getUpload_svg() {
        return upload_svg;
    }

    /**
     * Setters store their argument as given; none rejects null, negative or out-of-range values,
     * so any range rule must be enforced by the caller.
     */
    public void setAddress(String address) {
        this.address = address;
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

    public void setDns_time(long dns_time) {
        this.dns_time = dns_time;
    }

    public void setDown_average(int down_average) {
        this.down_average = down_average;
    }

    public void setDown_max(int down_max) {
        this.down_max = down_max;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLightsignal(int lightsignal) {
        this.lightsignal = lightsignal;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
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

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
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

    public void setS_category(String s_category) {
        this.s_category = s_category;
    }

    /**
     * s_id is a primitive long, so the only way to mark it unset is an agreed value such as 0.
     */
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

    public void setS_urll(String s_urll) {
        this.s_urll = s_urll;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShakeTime(String shakeTime) {
        this.shakeTime = shakeTime;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setSign_down_rate(int sign_down_rate) {
        this.sign_down_rate = sign_down_rate;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setStates(int states) {
        this.states = states;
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

    /**
     * Writes only upload_svg; svg_up_rate and max_up_rate are separate fields and keep their
     * values.
     */
    public void setUpload_svg(int upload_svg) {
        this.upload_svg = upload_svg;
    }
}
