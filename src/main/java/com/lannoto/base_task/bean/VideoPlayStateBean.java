/*
 * Records one video-playback test, added to the inherited task fields: error code, DNS and
 * connection delays, average and live download rates, stall count and frequency, buffer ratio,
 * start-up delay, playback progress and category. Each value is kept exactly as its setter
 * receives it, and none is derived from another here. For example, pause_frequen_rate is not
 * recomputed when pause_frequency or time change.
 */
package com.lannoto.base_task.bean;

public class VideoPlayStateBean extends TaskStateBean {

    private int code;//错误码
    private long dns_time;// DNS解析时延	Long	单位：ms
    private long svg_down_rate;// 平均下载速度	Long	单位：kbps  字节数/秒
    private int pause_frequency;// 卡顿次数	Int
    /**
     * Held as a long, so a percentage such as 37.5 must be rounded or truncated by the caller
     * before it is stored.
     */
    private long buffer_ratio;//缓冲比例	Long	单位：%
    private long now_speed;// 实时下载速率	Long	单位：kbps
    private long time;// 当前播放进度 时间戳保证视频测了多久单位：ms
    /**
     * This category is a separate field from the inherited s_category, and setting one leaves the
     * other unchanged. Only this one appears in toString.
     */
    private String category;//所属分类
    /**
     * As stalls per minute, 3 stalls over 90,000 ms of play gives 3 / 1.5 = 2.0. The caller must
     * do that division, since the setter stores the float as given.
     */
    private float pause_frequen_rate;// 卡顿频次	Float	单位：次/min
    private int play_delay_time;//起播时延
    /**
     * Nothing in this class advances playSec; each new value comes from setPlaySec.
     */
    private int playSec = 0;//播放时间 该字段是从0 开始的递增
    /**
     * Stored as a long and not range-checked here, so any value passed to the setter is kept.
     */
    private long dns_resolution_is_successful;//dns解析是否成功	Int
    private long tcp_connection_delay;//tcp连接时延	Long	单位：ms
    private long first_packet_delay;//首包时延	Long	单位：ms

    public long getBuffer_ratio() {
        return buffer_ratio;
    }

    public String getCategory() {
        return category;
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

    public long getNow_speed() {
        return now_speed;
    }

    public float getPause_frequen_rate() {
        return pause_frequen_rate;
    }

    public int getPause_frequency() {
        return pause_frequency;
    }

    public int getPlaySec() {
        return playSec;
    }

    public int getPlay_delay_time() {
        return play_delay_time;
    }

    public long getSvg_down_rate() {
        return svg_down_rate;
    }

    public long getTcp_connection_delay() {
        return tcp_connection_delay;
    }

    public long getTime() {
        return time;
    }

    public void setBuffer_ratio(long buffer_ratio) {
        this.buffer_ratio = buffer_ratio;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public void setNow_speed(long now_speed) {
        this.now_speed = now_speed;
    }

    public void setPause_frequen_rate(float pause_frequen_rate) {
        this.pause_frequen_rate = pause_frequen_rate;
    }

    public void setPause_frequency(int pause_frequency) {
        this.pause_frequency = pause_frequency;
    }

    public void setPlaySec(int playSec) {
        this.playSec = playSec;
    }

    public void setPlay_delay_time(int play_delay_time) {
        this.play_delay_time = play_delay_time;
    }

    public void setSvg_down_rate(long svg_down_rate) {
        this.svg_down_rate = svg_down_rate;
    }

    public void setTcp_connection_delay(long tcp_connection_delay) {
        this.tcp_connection_delay = tcp_connection_delay;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Lists every field declared in this class but none of the inherited task fields.
     */
    @Override
    public String toString() {
        return "MediaplayStateBean{" +
                "code=" + code +
                ", dns_time=" + dns_time +
                ", svg_down_rate=" + svg_down_rate +
                ", pause_frequency=" + pause_frequency +
                ", buffer_ratio=" + buffer_ratio +
                ", now_speed=" + now_speed +
                ", time=" + time +
                ", category='" + category + '\'' +
                ", pause_frequen_rate=" + pause_frequen_rate +
                ", play_delay_time=" + play_delay_time +
                ", playSec=" + playSec +
                ", dns_resolution_is_successful=" + dns_resolution_is_successful +
                ", tcp_connection_delay=" + tcp_connection_delay +
                ", first_packet_delay=" + first_packet_delay +
                '}';
    }
}
