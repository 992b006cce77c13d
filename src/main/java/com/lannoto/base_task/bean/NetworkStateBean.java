/*
 * Collects the state of a combined network test in one bean extending TaskStateBean: ping
 * statistics, upload and download rates, operator, signal and location data. Most fields have
 * package-private access, so classes in the same package can read or write them directly without
 * the setters. Values are only stored and returned, and none is derived from another. A caller
 * that updates the numeric ping times must therefore set the matching string fields itself if it
 * wants both to agree.
 */
package com.lannoto.base_task.bean;

import com.lannoto.net.http.entity.SpeedResult;

public class NetworkStateBean extends TaskStateBean {
    long ping_max_time;// 最大响应时间	Long	单位 毫秒
    long ping_min_time;// 最小响应时间	Long	单位 毫秒
    long ping_svg_time;// 平均响应时间	Long    单位 毫秒
    private String ping_time; //ping 时间
    private String shake_time; //ping 时间抖动
    /**
     * Signal strength is kept in three independent fields: this text, lightSignal and rsrp.
     * Setting one leaves the others unchanged.
     */
    private String signal_intensity; //信号强度
    /**
     * Starts at 100, so a bean that never receives ping results reports total loss rather than 0%.
     */
    int ping_loss = 100;// 错误率	int	单位：%
    double ping_jitter_rate;//抖动率
    private String localName;//本机运营商：
    String s_operator;//目标运营商：

    int lightSignal;//信号等级

    String s_province;//目标网站省份
    String s_city;//目标网站城市
    String s_county;//目标网站区县

    /**
     * These four rates are in bps per their comments, while DownloadStateBean keeps Byte/s. So
     * 1,000,000 Byte/s there corresponds to 8,000,000 here.
     */
    long max_up_rate;// 最大上传速率	Long	单位：bps
    long max_down_rate;//最大下载速度	Long	单位：bps
    long svg_down_rate;//平均下载速度	Long	单位：bps
    long svg_up_rate;//平均上传速度	Long	单位：bps

    /**
     * Starts at 0, which its comment maps to the ping stage. Any other stage number arrives only
     * through setNow_state.
     */
    int now_state = 0;//当前的默认是ping,0ping
    /**
     * Held as a plain int counter set through setSec; nothing here advances it.
     */
    int sec = 0;  //由于过于频繁不适合用时间戳表示的

    String location;//地理位置

    /**
     * Because TaskStateBean is Serializable, Java serialization of this bean also writes this
     * object when it is non-null. That requires SpeedResult to be serializable too.
     */
    SpeedResult speedResult;//用来记录测速结果
    boolean isFresh;//是否从上次阶段开始执行
    boolean isUpload;

    long now_speed;//当前连接速率

    /**
     * Latitude and longitude are kept as strings, so the six-decimal precision in their comments
     * is whatever text the caller passes. No rounding happens here.
     */
    String latitude;//	申请GPS授权后获取到的纬度，保留小数点后6位
    String longitude;// 申请GPS授权后获取到的经度，保留小数点后6位
    String address;// 申请GPS授权后通过逆地址方法得到的中文地址/备注

    long dns_time;//dns解析时间
    /**
     * No setter here checks that downState stays within the 0–4 codes of its comment, and upState
     * has no stated codes.
     */
    int downState;//downState 0：未开始 1：连接中2：开始3：测试中4：结束
    int upState;
    int rsrp;

    /**
     * Two getter names and two setter names all act on this one field. A value set through
     * setDownloadFinish is returned by getIsDownloadFinish, and the reverse also holds.
     */
    boolean isDownloadFinish;//判断下载是否结束
    public boolean getIsDownloadFinish() {
        return isDownloadFinish;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public void setIsDownloadFinish(boolean isDownloadFinish) {
        this.isDownloadFinish = isDownloadFinish;
    }

    /**
     * Like the download flag, isUpload has paired accessors under both naming styles that share
     * one field.
     */
    public boolean getIsUpload() {
        return isUpload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * location and address are independent strings; setting one does not fill the other.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public int getPing_loss() {
        return ping_loss;
    }

    public double getPing_jitter_rate() {
        return ping_jitter_rate;
    }

    public String getPing_time() {
        return ping_time;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public void setPing_time(String ping_time) {
        this.ping_time = ping_time;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getUpState() {
        return upState;
    }

    public void setUpState(int upState) {
        this.upState = upState;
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

    public void setPing_loss(int ping_loss) {
        this.ping_loss = ping_loss;
    }

    public void setPing_jitter_rate(double ping_jitter_rate) {
        this.ping_jitter_rate = ping_jitter_rate;
    }

    public int getNow_state() {
        return now_state;
    }

    public void setNow_state(int now_state) {
        this.now_state = now_state;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getS_operator() {
        return s_operator;
    }

    public void setS_operator(String s_operator) {
        this.s_operator = s_operator;
    }

    public int getLightSignal() {
        return lightSignal;
    }

    public void setLightSignal(int lightSignal) {
        this.lightSignal = lightSignal;
    }

    public String getS_province() {
        return s_province;
    }

    public void setS_province(String s_province) {
        this.s_province = s_province;
    }

    public String getS_city() {
        return s_city;
    }

    public void setS_city(String s_city) {
        this.s_city = s_city;
    }

    public String getS_county() {
        return s_county;
    }

    public void setS_county(String s_county) {
        this.s_county = s_county;
    }

    public String getShake_time() {
        return shake_time;
    }

    public void setShake_time(String shake_time) {
        this.shake_time = shake_time;
    }

    public String getSignal_intensity() {
        return signal_intensity;
    }

    public void setSignal_intensity(String signal_intensity) {
        this.signal_intensity = signal_intensity;
    }

    public long getMax_up_rate() {
        return max_up_rate;
    }

    public void setMax_up_rate(long max_up_rate) {
        this.max_up_rate = max_up_rate;
    }

    public long getMax_down_rate() {
        return max_down_rate;
    }

    public void setMax_down_rate(long max_down_rate) {
        this.max_down_rate = max_down_rate;
    }

    public long getSvg_down_rate() {
        return svg_down_rate;
    }

    public void setSvg_down_rate(long svg_down_rate) {
        this.svg_down_rate = svg_down_rate;
    }

    public long getSvg_up_rate() {
        return svg_up_rate;
    }

    public void setSvg_up_rate(long svg_up_rate) {
        this.svg_up_rate = svg_up_rate;
    }

    public long getDns_time() {
        return dns_time;
    }

    public void setDns_time(long dns_time) {
        this.dns_time = dns_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public SpeedResult getSpeedResult() {
        return speedResult;
    }

    public void setSpeedResult(SpeedResult speedResult) {
        this.speedResult = speedResult;
    }

    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    /**
     * now_speed is separate from the max and average rates above and is not used to compute them.
     */
    public long getNow_speed() {
        return now_speed;
    }

    public void setNow_speed(long now_speed) {
        this.now_speed = now_speed;
    }

}
