/*
 * Measures upload throughput by sampling UploadTester.totalBytesSent every 200 ms on a
 * java.util.Timer, in the same phases as the download monitor. start() records baselines and
 * schedules UploadSampleTask. Ticks 1 to 20 report warm-up seconds, and ticks 21 to 74 compute
 * per-tick and since-warm-up rates, the peak and five-tick means. Tick 75 publishes a trimmed
 * mean, sends message 5 to the owner's Handler, stops the timer and marks the bean finished.
 * cancel() stops the timer from outside and posts the bean with a -2 state.
 */
package app.speedtest;

import android.os.Handler;

import app.constants.DeviceInfo;
import com.lannoto.base_task.bean.NetworkStateBean;
import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadSpeedMonitor {
    private Handler handler;
    private Timer timer;
    TimerTask task2;
    private NetworkStateBean task;
    public static int ticksPerSecond = 5;
    private int ticks = 0;
    private long lastTxBytes = 0;
    private long startTxBytes = 0;
    private long lastTimeStamp = 0;
    private long startTimeStamp = 0;
    private long bytesAtMidpoint = 0;
    private long timeAtMidpoint = 0;
    private long bytesAtWarmup = 0;
    private long timeAtWarmup = 0;

    private List<Long> speedWindow = new ArrayList<Long>();
    private List<Long> averages = new ArrayList<Long>();
    private long windowSum = 0;
    private long averageSum = 0;

    public UploadSpeedMonitor(Handler handler, NetworkStateBean task) {
        this.handler = handler;
        this.task = task;
    }

    /**
     * synchronized because the timer thread at tick 75 and a cancel() from another thread can both
     * tear down; the fields are nulled, so a second call does nothing.
     */
    private synchronized void cancelTimer() {
        if (task2 != null) {
            task2.cancel();
            task2 = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Stops sampling and posts the bean with its down state set to -2.
     */
    public void cancel() {
        cancelTimer();
        task.setDownState(-2);
        EventBus.getDefault().post(task);
    }

    private class UploadSampleTask extends TimerTask {

        @Override
        public void run() {
            ticks++;
            long nowTotalTxBytes = UploadTester.totalBytesSent;
            long nowTimeStamp = System.currentTimeMillis();
            Logger.debug("nowTotalTxBytes=" + nowTotalTxBytes + " lastTotalTxBytes=" + lastTxBytes);
            // Bytes sent during the last tick only, because lastTxBytes is advanced at the end of
            // every tick.
            long tmp = nowTotalTxBytes - lastTxBytes;
            // Tick 20 fixes the baseline for the since-warm-up rate.
            if (ticks == 4 * ticksPerSecond) {
                bytesAtWarmup = UploadTester.totalBytesSent;
                timeAtWarmup = System.currentTimeMillis();
            }
            long tmpTicks = 15;//每个任务的时常
            // Warm-up ticks 1 to 20 publish state 5 and whole elapsed seconds; tick 75 skips
            // measuring and only finalizes.
            if (ticks <= 4 * ticksPerSecond || ticks == tmpTicks * ticksPerSecond) {
                if (ticks <= 4 * ticksPerSecond) {
                    task.setNow_state(5);
                    if (task.msg_type == 3) {
                        task.setSec(ticks / ticksPerSecond);

                        EventBus.getDefault().post(task);
                    }
                }

            } else {
                task.setNow_state(4);
                long speed;
                if ((nowTimeStamp - lastTimeStamp) == 0) {
                    speed = 0;
                } else {
                    // E.g. 3 chunks of 65536 bytes in 200 ms give 196608 * 1000 / 200 = 983040
                    // bytes per second before SCALE_FACTOR.
                    speed = (tmp * 1000 * DeviceInfo.SCALE_FACTOR) / (nowTimeStamp - lastTimeStamp);//转B
                }
                Logger.debug("上传流量 nowTotalTxBytes=" + nowTotalTxBytes + " lastTotalTxBytes=" + lastTxBytes);
                Logger.debug("上传时间lastTimeStamp=" + lastTimeStamp + " nowTimeStamp=" + nowTimeStamp + " speed=" + speed);
                task.setNow_speed(speed);
                task.setIsUpload(true);

                long uploadSpeed2 = 0;

                if ((nowTimeStamp - timeAtWarmup) == 0) {
                    uploadSpeed2 = 0;
                } else {
                    // Mean rate since tick 20. It is stored on every measured tick, zero included,
                    // whereas the download monitor stores only positive values.
                    uploadSpeed2 = (nowTotalTxBytes -bytesAtWarmup) * (long) 1000 * DeviceInfo.SCALE_FACTOR / (nowTimeStamp - timeAtWarmup);
                    if (uploadSpeed2 < 0) {
                        uploadSpeed2 = 0;
                    }
                }

                task.setSvg_up_rate(uploadSpeed2);
                // In this branch ticks is at most 74, so the bound always holds and every measured
                // tick can raise the peak.
                if (speed > task.getMax_up_rate() && ticks < ticksPerSecond * tmpTicks) {
                    Logger.debug("setMax_up_ratedddddddd=" + speed);

                    task.setMax_up_rate(speed);
                }

                if (speedWindow != null) {
                    speedWindow.add(speed);
                    windowSum += speed;
                }
                // Ticks 21 to 74 yield 54 speeds, so 10 full windows feed averages and the 4
                // leftover speeds are discarded.
                if (averages != null && speedWindow != null && speedWindow.size() == 5) {
                    long average = windowSum / 5;
                    averages.add(average);
                    speedWindow.clear();
                    windowSum = 0;
                    if (task.msg_type == 3) {
                        task.setNow_speed(average);
                        EventBus.getDefault().post(task);
                    }
                }


            }
            // Advanced on every tick, so tmp is always a one-tick delta.
            lastTxBytes = nowTotalTxBytes;
            lastTimeStamp = nowTimeStamp;
            if (ticks == tmpTicks * ticksPerSecond) {
                // Same trim as the download side: sort ascending, sum indices 3 to 8, divide by 6;
                // e.g. means 10, 20, ..., 100 give (40+50+60+70+80+90) / 6 = 65. The result is
                // stored even when zero; with fewer than 10 means the since-warm-up rate stays.
                if (averages != null && averages.size() == 10) {
                    Collections.sort(averages);
                    for (int i = 0; i < averages.size(); i++) {
                        if (i >= 3 && i < 9) {
                            averageSum += averages.get(i);
                        }
                    }
                    long num = averageSum / 6;
                    Logger.info("num=====上传平均值======" + num);
                    task.setSvg_up_rate(num);
                }
                // Message 5 sets UploadTester's stopped flag, which ends every upload write loop.
                handler.sendEmptyMessage(5);
                cancelTimer();
                task.isFinish = true;
                EventBus.getDefault().post(task);
            } else if (ticks > 4 * ticksPerSecond) {
                // A one-tick rate in bytes per second without SCALE_FACTOR; it can raise
                // max_up_rate alongside the scaled speed above.
                long tmpUploadSpeed = 0;
                if ((nowTimeStamp - lastTimeStamp) == 0) {
                    tmpUploadSpeed = 0;
                } else {
                    //每个周期上传的字节据=tmp*1000  / 时间   得到每秒区的字节数
                    tmpUploadSpeed = tmp * 1000 / (nowTimeStamp - lastTimeStamp);
                }

                if (ticks == 5 * ticksPerSecond) {
                    bytesAtMidpoint = UploadTester.totalBytesSent;
                    timeAtMidpoint = System.currentTimeMillis();
                }
                if (tmpUploadSpeed > task.getMax_up_rate()) {
                    task.setMax_up_rate(tmpUploadSpeed);
                }
            }
        }
    }

    /**
     * Resets the trimmed-mean accumulator and the byte and time baselines. The sampler is
     * scheduled every 200 ms, with tick 1 running at once.
     */
    public void start() {
        averageSum = 0;
        lastTxBytes = UploadTester.totalBytesSent;
        startTxBytes = lastTxBytes;
        lastTimeStamp = System.currentTimeMillis();
        startTimeStamp = lastTimeStamp;
        task2 = new UploadSampleTask();
        timer = new Timer();
        timer.schedule(task2, 0, 200);
    }
}
