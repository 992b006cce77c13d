/*
 * Holds the outcome of one ping test against one server as a mutable, serializable bean: server
 * and client identity, location, delay statistics, loss, signature and status fields. Data enters
 * through the all-fields constructor or the setters and leaves through the getters. Nothing is
 * computed, checked or compared, and with no equals or hashCode, two instances holding the same
 * values are still different objects.
 */
package com.lannoto.dao.bean;

import java.io.Serializable;

/**
 * ping测试结果
 */
public class PingResult implements Serializable {
    /**
     * Same pinned value as NetworkTestResult; altering it breaks reading of PingResult data
     * serialized before the change.
     */
    private static final long serialVersionUID = 0x2aL;
    /**
     * Boxed Long, null until set; every other numeric field is primitive and starts at 0.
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
    /**
     * No result codes are defined in this class; the int is carried through exactly as the caller
     * sets it.
     */
    private int code;
    /**最大时延*/
    private long max_time;
    /**最小时延*/
    private long min_time;
    /**平均时延*/
    private long svg_time;
    /**时延抖动*/
    private long mdev_time;
    /**
     * 丢包率
     */
    private int loss;

    /**
     * 签名
     */
    private String signCode;
    /**
     * 网络
     */
    private int c_network;

    /**
     * 测试类型
     */
    private int testType;

    /**
     * Set and read only through its accessors; the no-argument constructor leaves it 0.
     */
    private int states;

    /**
     * Assigns all 25 arguments to the same-named fields with no validation. max_time comes before
     * min_time here, and the four delay longs sit side by side, so an argument slip compiles but
     * lands in the wrong field.
     */
    public PingResult(Long id, String s_category, String s_name, String s_logo, String s_url, String s_ip,
                      long s_id, String pack_id, String task_id, String c_ip, String c_operators, String c_provice,
                      String c_city, String c_county, String test_time, int code, long max_time, long min_time,
                      long svg_time, long mdev_time, int loss, String signCode, int c_network, int testType, int states) {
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
        this.max_time = max_time;
        this.min_time = min_time;
        this.svg_time = svg_time;
        this.mdev_time = mdev_time;
        this.loss = loss;
        this.signCode = signCode;
        this.c_network = c_network;
        this.testType = testType;
        this.states = states;
    }
    /**
     * Leaves strings and id null and all numbers 0.
     */
    public PingResult() {
    }
    /**
     * Each getter returns its field unchanged, with no unit conversion or formatting.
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

    public Long getId() {
        return id;
    }

    public int getLoss() {
        return loss;
    }

    public long getMax_time() {
        return max_time;
    }

    public long getMdev_time() {
        return mdev_time;
    }

    public long getMin_time() {
        return min_time;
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

    public long getSvg_time() {
        return svg_time;
    }

    public String getTask_id() {
        return task_id;
    }

    public int getTestType() {
        return testType;
    }

    public String getTest_time() {
        return test_time;
    }

    /**
     * Setters overwrite one field each and accept null or any number.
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setMax_time(long max_time) {
        this.max_time = max_time;
    }

    public void setMdev_time(long mdev_time) {
        this.mdev_time = mdev_time;
    }

    public void setMin_time(long min_time) {
        this.min_time = min_time;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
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

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setSvg_time(long svg_time) {
        this.svg_time = svg_time;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * Only stores the int; no test-type constants are defined in this class.
     */
    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }
}
