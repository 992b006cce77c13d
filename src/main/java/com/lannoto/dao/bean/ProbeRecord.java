/*
 * Stores one probe measurement as a plain bean: target name, URL and IP, min, max and average
 * times, loss, a test type and a state. It is filled through the all-fields constructor or the
 * setters and read through the getters, with no validation and no derived values.
 */
package com.lannoto.dao.bean;

/**
 * probe测试的表
 */
public class ProbeRecord{
    /**
     * Unlike most beans in this package, ProbeRecord is not Serializable.
     */
    private Long id;
    private String name;
    private String url;
    private String ip;
    /**
     * Times are long and loss is an int; their units and scale are set by whoever fills the
     * record, and min <= avg <= max is not enforced.
     */
    private long minTime;
    private long maxTime;
    private long avgTime;
    private int loss;

    // 测试类型
    private int testType;

    private int states;

    /**
     * Copies the ten arguments into the fields in declaration order. Here minTime comes before
     * maxTime, the reverse of PingResult's constructor, so code converting between the two must
     * match arguments by name.
     */
    public ProbeRecord(Long id, String name, String url, String ip, long minTime, long maxTime, long avgTime, int loss, int testType, int states) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.ip = ip;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.avgTime = avgTime;
        this.loss = loss;
        this.testType = testType;
        this.states = states;
    }
    /**
     * Leaves id, name, url and ip null and every number 0.
     */
    public ProbeRecord() {
    }
    public String getIp() {
        return ip;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStates() {
        return states;
    }

    public int getTestType() {
        return testType;
    }

    public long getMinTime() {
        return minTime;
    }

    public String getName() {
        return name;
    }

    public long getAvgTime() {
        return avgTime;
    }

    public int getLoss() {
        return loss;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setAvgTime(long avgTime) {
        this.avgTime = avgTime;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setStates(int states) {
        this.states = states;
    }
}
