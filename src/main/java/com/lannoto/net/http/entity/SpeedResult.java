package com.lannoto.net.http.entity;

import java.io.Serializable;

/**
 * Gathers the figures of one speed test in a single Serializable holder. These cover download and
 * upload rates, ping time and loss, signal, shake time, network type, and local and server names.
 * Values are stored exactly as set, with no unit conversion or range check. The fields are
 * package-private, so classes in this package can read and write them directly, without the
 * accessors.
 */
public class SpeedResult implements Serializable {
    int down_max; //最大下载
    int down_average;//平均下载
    /**
     * pingTime, pingLoss, signalIntensity and shakeTime are strings, so their format and unit are
     * whatever the setter's caller puts in. The int figures start at 0.
     */
    String pingTime;
    String pingLoss;
    int signal;
    String signalIntensity;
    String shakeTime; //震荡
    /**
     * upload_svg is read and written through getUpload_svg and setUpload_svg.
     */
    int upload_svg; //平均上传
    String localName;
    String localIp;
    /**
     * network_type is an int code. This class gives no mapping from code to network standard.
     */
    int network_type;//网络制式
    String serviceName;

    public int getDown_average() {
        return down_average;
    }

    public int getDown_max() {
        return down_max;
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getLocalName() {
        return localName;
    }

    public int getNetwork_type() {
        return network_type;
    }

    public String getPingLoss() {
        return pingLoss;
    }

    public String getPingTime() {
        return pingTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getShakeTime() {
        return shakeTime;
    }

    public int getSignal() {
        return signal;
    }

    public String getSignalIntensity() {
        return signalIntensity;
    }

    public int getUpload_svg() {
        return upload_svg;
    }

    public void setDown_average(int down_average) {
        this.down_average = down_average;
    }

    public void setDown_max(int down_max) {
        this.down_max = down_max;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public void setPingLoss(String pingLoss) {
        this.pingLoss = pingLoss;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShakeTime(String shakeTime) {
        this.shakeTime = shakeTime;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setUpload_svg(int upload_svg) {
        this.upload_svg = upload_svg;
    }
}
