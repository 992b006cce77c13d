/*
 * Holds the results of a web page load test: error code, DNS outcome and delay, TCP and
 * first-packet delays, page download rate, first-screen and full-page response times, and whether
 * the page test has ended. Each value is stored and returned as given through its accessor pair.
 */
package com.lannoto.base_task.bean;

public class WebViewStateBean extends TaskStateBean {
    private int code;//错误码
    private long dns_resolution_is_successful;//	DNS解析是否成功	int	0:失败 1:成功
    private long dns_time; // DNS解析时延	Long	单位：ms
    private long tcp_connection_delay;// TCP连接时延	Long	单位：ms
    private long first_packet_delay;// 首包时延	Long	单位：ms
    /**
     * Rates are in bps, so a 500,000-byte page fetched in 2,000 ms corresponds to 2,000,000 bps.
     * That arithmetic happens outside this class.
     */
    private long page_down_rate; // 页面下载速率	 Long 	单位：bps
    private long screen_rsp_time;// 首屏时间 单位：ms
    private long page_rsp_time;//页面响应时间 单位：ms
    /**
     * isEnd is independent of the inherited isFinish, and setEnd(true) leaves isFinish unchanged.
     * Code checking completion must read the flag it expects.
     */
    private boolean isEnd;//是否结束页面测试

    public long getDns_resolution_is_successful() {
        return dns_resolution_is_successful;
    }

    public void setDns_resolution_is_successful(long dns_resolution_is_successful) {
        this.dns_resolution_is_successful = dns_resolution_is_successful;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The text covers code, DNS time, the two response times, the download rate and isEnd. The DNS
     * success flag, the TCP and first-packet delays and the inherited task fields do not appear.
     */
    @Override
    public String toString()
    {
        return "WebViewStateBean{" +
                "code=" + code +
                ", dns_time=" + dns_time +
                ", screen_rsp_time=" + screen_rsp_time +
                ", page_rsp_time=" + page_rsp_time +
                ", page_down_rate=" + page_down_rate +
                ", isEnd=" + isEnd +
                '}';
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

    public long getPage_down_rate() {
        return page_down_rate;
    }

    public void setPage_down_rate(long page_down_rate) {
        this.page_down_rate = page_down_rate;
    }

    public long getScreen_rsp_time() {
        return screen_rsp_time;
    }

    public void setScreen_rsp_time(long screen_rsp_time) {
        this.screen_rsp_time = screen_rsp_time;
    }

    public long getPage_rsp_time() {
        return page_rsp_time;
    }

    public void setPage_rsp_time(long page_rsp_time) {
        this.page_rsp_time = page_rsp_time;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
