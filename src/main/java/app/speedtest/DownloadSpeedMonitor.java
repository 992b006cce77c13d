/*
 * Measures download throughput during a fixed-length test by sampling the shared
 * SpeedTester.bytesDownloaded counter every 200 ms from a java.util.Timer. start() takes the byte
 * and clock baselines and schedules DownloadSampleTask, which runs a 4-second warm-up and then
 * computes per-tick rates, a since-warm-up rate, a peak and five-tick means. The task writes these
 * into the shared NetworkStateBean and posts it on EventBus. At tick 75 (15 seconds) it computes a
 * trimmed mean, sends message 4 to the caller's Handler and stops the timer. scheduleTimeout()
 * instead stops sampling and, after DeviceInfo.DEFAULT_THRESHOLD, posts a timeout state.
 */
package app.speedtest;

import android.os.Handler;
import android.os.Message;

import app.constants.DeviceInfo;
import com.lannoto.base_task.bean.NetworkStateBean;
import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadSpeedMonitor {
    /**
     * Samples per second, matching the 200 ms timer period; every phase boundary below is a
     * multiple of it, e.g. the warm-up ends at tick 4 * 5 = 20.
     */
    public static int ticksPerSecond = 5;
    private NetworkStateBean task;
    private int ticks = 0;
    private long lastRxBytes = 0;
    private long lastTimeStamp = 0;
    private long rxAtMidpoint = 0;
    private long timeAtMidpoint = 0;
    private long rxAtWarmup = 0;
    private long timeAtWarmup = 0;
    private Timer timer;
    private long previousRxBytes = 0;

    /**
     * Per-tick speeds of the current five-tick window; windowSum mirrors their total so the mean
     * needs no loop.
     */
    private List<Long> speedWindow = new ArrayList<Long>();
    /**
     * One mean per full window; the final trimmed mean is computed only when exactly 10 are
     * present.
     */
    private List<Long> averages = new ArrayList<Long>();

    public static int DURATION = 1000 ;
    TimerTask task2;

    private long windowSum = 0;
    private long averageSum = 0;
    private Handler handler;

    public DownloadSpeedMonitor(final NetworkStateBean task, Handler handler) {

        this.task = task;
        this.handler = handler;
    }

    /**
     * A no-argument Handler runs on the Looper of the thread that builds this monitor, so the
     * timeout outcome is written and posted there rather than on the timer thread.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            task.setDownState(-2);
            task.isFinish = true;
            EventBus.getDefault().post(task);
        }
    };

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
     * Sampling stops first so no later tick overwrites the bean, then the timeout is delivered
     * after DeviceInfo.DEFAULT_THRESHOLD ms; the handler ignores the what value 6.
     */
    public void scheduleTimeout() {
        cancelTimer();
        timeoutHandler.sendEmptyMessageDelayed(6, DeviceInfo.DEFAULT_THRESHOLD);
    }

    private class DownloadSampleTask extends TimerTask {

        @Override
        public void run() {

            ticks++;

            long nowTotalRxBytes = SpeedTester.bytesDownloaded;
            long nowTimeStamp = System.currentTimeMillis();
            // Bytes since start(), used only in the log line below.
            long tmp = nowTotalRxBytes - lastRxBytes;
            if (ticks == 4 * ticksPerSecond) {
                rxAtWarmup = SpeedTester.bytesDownloaded;
                timeAtWarmup = System.currentTimeMillis();
            }
            long downloadSpeed = 0;
            long downLoadSpeed2 = 0;
            long tmpTicks = 15;
            // Ticks 1 to 20 are the warm-up: only state 6 and the elapsed whole seconds are
            // reported, e.g. tick 12 gives 12 / 5 = 2. Tick 75 also skips the measuring branch, so
            // the final tick only finalizes.
            if (ticks <= 4 * ticksPerSecond || ticks == tmpTicks * ticksPerSecond) {
                if (ticks <= 4 * ticksPerSecond) {
                    task.setNow_state(6);
                    if (task.msg_type == 3) {
                        task.setSec(ticks / ticksPerSecond);

                        EventBus.getDefault().post(task);
                    }
                }

            } else {
                task.setNow_state(3);
                if ((nowTimeStamp - lastTimeStamp) == 0) {
                    downloadSpeed = 0;
                } else {
                    // Rate over the last tick, e.g. 65536 new bytes in 200 ms gives 65536 * 1000 /
                    // 200 = 327680 bytes per second before SCALE_FACTOR; the guard above avoids
                    // dividing by zero when two ticks share a millisecond.
                    downloadSpeed = ((nowTotalRxBytes - previousRxBytes) * 1000) * DeviceInfo.SCALE_FACTOR / (nowTimeStamp - lastTimeStamp);
                }
                Logger.debug("下载速度：tmpRxTytes=" + tmp + "  nowTimeStamp=" + nowTimeStamp + " lastTimeStamp=" + lastTimeStamp + " speed=" + downloadSpeed);

                task.setNow_speed(downloadSpeed);
                task.setIsUpload(false);
                if ((nowTimeStamp - timeAtWarmup) == 0) {
                    downLoadSpeed2 = 0;
                } else {
                    // Mean rate since the warm-up baseline taken at tick 20; it is stored only
                    // when positive, so a stalled start keeps the previous value.
                    downLoadSpeed2 = ((nowTotalRxBytes - rxAtWarmup) * 1000) * DeviceInfo.SCALE_FACTOR / (nowTimeStamp - timeAtWarmup);

                }
                if (downLoadSpeed2 > 0) {
                    task.setSvg_down_rate(downLoadSpeed2);
                }

                // The peak ignores the last four measured ticks (71 to 74).
                if (downloadSpeed > task.getMax_down_rate() && ticks < ticksPerSecond * tmpTicks - 4) {
                    task.setMax_down_rate(downloadSpeed);
                }
                Logger.debug("speed   ============" + downloadSpeed);

                if (speedWindow != null) {
                    speedWindow.add(downloadSpeed);
                    windowSum += downloadSpeed;
                }

                // Every fifth measured speed closes a window; ticks 21 through 74 give 54 speeds,
                // so 10 windows fill and the last 4 speeds are dropped.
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
            // Updated on every tick, warm-up included, so the first measured tick (21) is compared
            // against tick 20.
            previousRxBytes = nowTotalRxBytes;
            lastTimeStamp = nowTimeStamp;

            if (ticks == tmpTicks * ticksPerSecond) {
                Logger.debug("结束");
                // Trimmed mean: after an ascending sort only indices 3 to 8 are summed, dropping
                // the three lowest means and the highest; e.g. means 1 to 10 give (4+5+6+7+8+9) /
                // 6 = 6 by integer division.
                if (averages != null && averages.size() == 10) {
                    Collections.sort(averages);
                    for (int i = 0; i < averages.size(); i++) {
                        if (i >= 3 && i < 9) {
                            averageSum += averages.get(i);
                        }
                    }
                    long num = averageSum / 6;
                    Logger.info("num=====下载测试结束平均值======" + num);
                    if (num > 0) {
                        task.setSvg_down_rate(num);
                    }
                }

                // Message 4 tells the owner the download phase is over; then the timer stops and
                // the bean is posted as download-finished.
                handler.sendEmptyMessage(4);
                cancelTimer();
                task.setIsDownloadFinish(true);
                EventBus.getDefault().post(task);
            } else if (ticks > 4 * ticksPerSecond) {
                // Tick 25 snapshots bytes and time, one second after the warm-up baseline.
                if (ticks == 5 * ticksPerSecond) {
                    rxAtMidpoint = SpeedTester.bytesDownloaded;
                    timeAtMidpoint = System.currentTimeMillis();
                }
                if (downloadSpeed > task.getMax_down_rate() && ticks < ticksPerSecond * tmpTicks - 4) {
                    task.setMax_down_rate(downloadSpeed);
                }
            }
        }
    }

    /**
     * Resets the window and baselines and replaces any earlier timer. The sampler is scheduled
     * with no initial delay, so tick 1 runs at once.
     */
    public void start() {


        if (speedWindow != null) {
            speedWindow.clear();
        }

        lastRxBytes = SpeedTester.bytesDownloaded;
        previousRxBytes = lastRxBytes;
        lastTimeStamp = System.currentTimeMillis();

        task2 = new DownloadSampleTask();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task2, 0, 200);
    }

}
