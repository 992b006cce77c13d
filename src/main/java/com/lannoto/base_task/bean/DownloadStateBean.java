/*
 * Carries the measurements of one download test on top of the common task fields inherited from
 * TaskStateBean: error code, DNS outcome and timing, TCP and first-packet delays, peak, effective
 * and live rates, file size, elapsed times and bytes received. It holds no logic; each value is
 * stored exactly as its setter receives it and read back through the matching getter. The caller
 * that runs the test therefore decides the units and when each field is filled in.
 */
package com.lannoto.base_task.bean;

public class DownloadStateBean extends TaskStateBean {
    /**
     * Each state subclass declares its own code field, so setting it here changes no other bean's
     * value.
     */
    private int code;//错误码
    /**
     * Held in a long, and no setter here restricts it to 0 or 1, so any value passed in is kept as
     * is.
     */
    private long dns_resolution_is_successful;//	DNS解析是否成功	int	0:失败 1：成功
    private long dns_time;// DNS解析时延	Long	单位：ms
    private long tcp_connection_delay;// TCP连接延时	Long	单位：ms
    private long first_packet_delay;// 首包时延	Long	单位：ms
    /**
     * With rates in bytes per second, 1,250,000 here equals 10 Mbit/s. Multiply by 8 when
     * comparing with the bps rate fields of NetworkStateBean.
     */
    private long max_down_rate;// 测试期间最大下载速率	Long	单位：Byte/s
    private long useful_down_rate;// TCP有效带宽	Long	单位：Byte/s
    private long nowSpeed;// 实时下载速率	Long	单位：Byte/s
    private long fileSize;//文件大小	Long	0：下载失败
    private long connectTime;// 下载总时长	Long	单位：ms
    private long downTime;
    private long downloadSize;// 下载字节数	Long	单位：Byte

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDns_resolution_is_successful() {
        return dns_resolution_is_successful;
    }

    public void setDns_resolution_is_successful(long dns_resolution_is_successful) {
        this.dns_resolution_is_successful = dns_resolution_is_successful;
    }

    public long getNowSpeed() {
        return nowSpeed;
    }

    public void setNowSpeed(long nowSpeed) {
        this.nowSpeed = nowSpeed;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getDns_time() {
        return dns_time;
    }

    public void setDns_time(long dns_time) {
        this.dns_time = dns_time;
    }

    public long getTcp_connection_delay() {
        return tcp_connection_delay;
    }

    public void setTcp_connection_delay(long tcp_connection_delay) {
        this.tcp_connection_delay = tcp_connection_delay;
    }

    public long getFirst_packet_delay() {
        return first_packet_delay;
    }

    public void setFirst_packet_delay(long first_packet_delay) {
        this.first_packet_delay = first_packet_delay;
    }

    public long getMax_down_rate() {
        return max_down_rate;
    }

    public void setMax_down_rate(long max_down_rate) {
        this.max_down_rate = max_down_rate;
    }

    public long getUseful_down_rate() {
        return useful_down_rate;
    }

    public void setUseful_down_rate(long useful_down_rate) {
        this.useful_down_rate = useful_down_rate;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }
}
