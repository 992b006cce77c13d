/*
 * Measures received-byte rates on a one-second java.util.Timer and sends them as
 * android.os.Message objects to the Handler passed in. start() takes TrafficStats baselines and
 * schedules sampleTask. Each tick sends the last second's rate as what 4, and every tenth tick
 * sends the ten-second rate as what 2. The tick that reaches testDuration sends the whole-run
 * average as what 3 and cancels the timer. reportFinalSpeed() sends the same what 3 average early,
 * while stop() and cancelSampling() end sampling with no report. Rates are bytes per second,
 * computed as bytes × 1000 / elapsed milliseconds.
 */
package app.syvoza;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import app.permission.Logger;

public class TrafficMonitor {

    private Timer timer;  //监测定时器
    private int tickCount; //计数器：每秒+1
    private Context context;
    /**
     * Read by VideoPlayProbe as the play length; with one tick per second, the tick whose count
     * equals this value sends the final average.
     */
    public static long testDuration = 300L;  //视屏播放时长（秒）
    /**
     * Whole-run baseline, set only in start(); both the last tick and reportFinalSpeed() measure
     * the average from it and lastTimeStamp.
     */
    private long lastTotalRxBytes = 0;          //前一时刻总的流量（包括uid应用的流量）
    private long lastTimeStamp = 0;          //前一时刻时间
    /**
     * Ten-second window baseline, moved forward on every tenth tick together with
     * lastTenSecondTimeStamp.
     */
    private long lastTenSecondRxBytes = 0;          //前一时刻总的流量（包括uid应用的流量）
    private long lastTenSecondTimeStamp = 0;          //前一时刻时间
    /**
     * One-second baseline, moved forward on every tick together with lastTickTimeStamp.
     */
    private long lastTickRxBytes = 0;          //前一时刻总的流量（包括uid应用的流量）
    private long lastTickTimeStamp = 0;          //前一时刻时间
    private Handler handler;

    public TrafficMonitor(Handler handler, Context context) {
        super();
        this.context = context;
        tickCount = 0;
        this.handler = handler;
    }

    private boolean stopped = false;

    /**
     * Created once with the instance; java.util.Timer rejects a task that was already scheduled or
     * cancelled, so start() can run only once per TrafficMonitor.
     */
    TimerTask sampleTask = new TimerTask() {
        @Override
        public void run() {
            tickCount++;
            Logger.info("视频播放时间1:" + tickCount);
            long nowTimeStamp;               // 此时此刻
            long nowTotalRxBytes;                // 此时此刻总的接收的字节数
            // The per-uid counter only tests support; the sampled value is the device-wide
            // received total, or 0 when the counter is unsupported.
            if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
                nowTotalRxBytes = 0;
            } else {
                nowTotalRxBytes = TrafficStats.getTotalRxBytes();
            }
            nowTimeStamp = System.currentTimeMillis();  //毫秒
            long nowTickSpeed = 0;

            long deltTickBytes = nowTotalRxBytes - lastTickRxBytes;
            if (deltTickBytes == 0 || nowTimeStamp == lastTickTimeStamp) {
                nowTickSpeed = 0;
            } else {
                // Example: 250000 bytes over 1000 ms gives 250000 × 1000 / 1000 = 250000 bytes per
                // second.
                nowTickSpeed = (deltTickBytes * 1000 / (nowTimeStamp - lastTickTimeStamp));
            }
            lastTickTimeStamp = nowTimeStamp;
            lastTickRxBytes = nowTotalRxBytes;
            android.os.Message m = new android.os.Message();
            m.what = 4; // 每秒速率
            m.obj = new Long(nowTickSpeed);
            handler.sendMessage(m);


            // Each tenth tick measures against the previous tenth tick, or against start() for the
            // first window.
            if (tickCount % 10 == 0) {
                long nowTenSecondSpeed = 0;

                long deltTenSecondBytes = nowTotalRxBytes - lastTenSecondRxBytes;
                if (deltTenSecondBytes == 0) {
                    nowTenSecondSpeed = 0;
                } else {
                    nowTenSecondSpeed = (deltTenSecondBytes * 1000 / (nowTimeStamp - lastTenSecondTimeStamp));
                }
                lastTenSecondTimeStamp = nowTimeStamp;
                lastTenSecondRxBytes = nowTotalRxBytes;
                android.os.Message m1 = new android.os.Message();
                m1.what = 2; // 每10秒速率
                m1.obj = new Long(nowTenSecondSpeed);
                handler.sendMessage(m1);
            }
            if (tickCount == testDuration) {
                long speed = 0;
                long deltBytes = nowTotalRxBytes - lastTotalRxBytes;
                if (deltBytes == 0) {
                    speed = 0;
                } else {
                    // Average since start(): 60000000 bytes over 300000 ms gives 200000 bytes per
                    // second.
                    speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
                }

                Logger.info("nowTotalRxBytes=" + nowTotalRxBytes + " " +
                        "lastTotalRxBytes=" + lastTotalRxBytes + " " +
                        "nowTimeStamp=" + nowTimeStamp +
                        "lastTimeStamp=" + lastTimeStamp +
                        "speed=" + speed);
                android.os.Message m2 = new android.os.Message();
                m2.what = 3; // 最终平均速率
                m2.obj = new Long(speed);
                Logger.info("speedLong=" + m2.obj);
                handler.sendMessage(m2);
                // Cancelling from inside the running task is allowed and stops any further ticks
                // after the final report.
                cancelTimers();
            }
        }

    };

    //停止定时器
    private synchronized void cancelTimers() {
        // Synchronized because it runs on the timer thread after the last tick and on the caller's
        // thread from stop(), cancelSampling() and reportFinalSpeed(); timer is nulled so repeat
        // calls skip it.
        if (null != sampleTask) {
            sampleTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void stop() {
        stopped = true;
        cancelTimers();
    }

    //停止定时器 上报最终速率
    public void reportFinalSpeed() {
        // Stops ticking before the closing sample; the average covers start() to now, and equal
        // timestamps give 0 instead of a division by zero.
        cancelTimers();
        long speed = 0;
        long nowTimeStamp;               // 时间单位：毫秒
        long nowTotalRxBytes;
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            nowTotalRxBytes = 0;
        } else {
            nowTotalRxBytes = TrafficStats.getTotalRxBytes();
        }
        nowTimeStamp = System.currentTimeMillis();

        long deltBytes = nowTotalRxBytes - lastTotalRxBytes;
        if (deltBytes == 0 || nowTimeStamp == lastTimeStamp) {
            speed = 0;
        } else {
            speed = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        }
        Logger.info("nowTotalRxBytes=" + nowTotalRxBytes + " " +
                "lastTotalRxBytes=" + lastTotalRxBytes + " " +
                "nowTimeStamp=" + nowTimeStamp +
                "lastTimeStamp=" + lastTimeStamp +
                "speed=" + speed);
        android.os.Message m = new android.os.Message();
        m.what = 3; // 最终平均速率
        m.obj = new Long(speed);
        Logger.info("speedLong=" + m.obj);
        handler.sendMessage(m);
    }

    /**
     * 开始测量流量
     */
    public void start() {

        // The baselines follow the same sampling rule as the tick, so the first deltas start from
        // this moment.
        lastTotalRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) ==
                TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();

        lastTenSecondRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) ==
                TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();

        lastTickRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) ==
                TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();

        lastTimeStamp = System.currentTimeMillis();
        lastTenSecondTimeStamp = System.currentTimeMillis();
        lastTickTimeStamp = System.currentTimeMillis();
        timer = new Timer();
        // Zero delay runs tick 1 at once, so tick 300 fires about 299 s after start().
        timer.schedule(sampleTask, 0, 1000);
    }

    public void cancelSampling() {
        cancelTimers();
    }
}
