/*
 * Holds the result of one ping test on top of the inherited task fields: error code, maximum,
 * minimum, average and deviation times, error rate and jitter rate. Values are stored and returned
 * as given. Nothing here computes the average, deviation or rates from individual replies.
 */
package com.lannoto.base_task.bean;

public class PingStateBean extends TaskStateBean
        {

    private int code;//错误码 必须有
    private long max_time;// 最大响应时间	Long	单位 毫秒ms
    private long min_time;// 最小响应时间	Long	单位 毫秒ms
    private long svg_time;// 平均响应时间	Long    单位 毫秒ms
    private long mdev_time;// 平均偏差	Long	单位 毫秒ms
    /**
     * Starts at 100, so an unfilled bean reads as total failure until setError_rate is called.
     */
    private int error_rate=100;// 错误率	int	单位：%
    private double jitter_rate;//抖动率

            /**
             * Prints only the fields declared in this class. Inherited task fields such as s_url
             * and task_id are not part of the text.
             */
            @Override
            public String toString() {
                return "NetSocketBean{" +
                        "code=" + code +
                        ", max_time=" + max_time +
                        ", min_time=" + min_time +
                        ", svg_time=" + svg_time +
                        ", mdev_time=" + mdev_time +
                        ", error_rate=" + error_rate +
                        ", jitter_rate=" + jitter_rate +
                        '}';
            }

            public int getCode() {
        return code;
    }

    public int getError_rate() {
        return error_rate;
    }

    public double getJitter_rate() {
        return jitter_rate;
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

    public long getSvg_time() {
        return svg_time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_rate(int error_rate) {
        this.error_rate = error_rate;
    }

    public void setJitter_rate(double jitter_rate) {
        this.jitter_rate = jitter_rate;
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

    public void setSvg_time(long svg_time) {
        this.svg_time = svg_time;
    }


}
