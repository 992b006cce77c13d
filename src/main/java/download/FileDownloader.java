/*
 * Measures one HTTP download of a task's URL and reports the outcome as a DownloadStateBean posted
 * on the EventBus. startTask hands host resolution to a pool thread, which reports to the handler.
 * On success the handler starts a one-second speed timer and runs HttpDownloadTask on the pool,
 * which only counts the bytes it reads. Worker threads report back solely through handler messages
 * 0 to 4, and the handler fills in the task and posts it with code 200 or -1. The task, counters
 * and timer fields are shared by the pool, timer and handler threads, and cancel's aborted flag is
 * checked by the read loop and by any later startTask.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.base_task.bean.FlagTimeBean;
import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;
import app.constants.HostResolver;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileDownloader {

    private Context context;
    private String url;
    private boolean started = false;
    /**
     * Volatile because cancel sets it on the caller's thread while the read loop polls it on a
     * pool thread. Nothing resets it, so after cancel every startTask posts -2 immediately.
     */
    private volatile boolean aborted = false;
    private DownloadStateBean task;
    private TimerTask speedTimerTask = null;
    private Timer speedTimer = null;
    private long startTime = 0;//下载开始时间
    private long resolveStartTime = 0;
    private long finishTime = 0;//下载完成时间
    //网页下载连接尝试的时间
    private long connectStartTime = 0;
    private long connectedTime = 0;
    private long lastSpeedTime = 0;//上次测速时间
    /**
     * Written by the download thread and read by the timer thread and the handler, hence volatile.
     */
    private volatile long downloadedBytes;
    private long lastDownloadedBytes = 0;
    /**
     * Becomes true on the first timer tick. If the download ends before any tick, the handler uses
     * the average speed as the maximum rate.
     */
    private boolean speedReported = false;

    public FileDownloader(Context context) {
        this.context = context;
        // Lets even the three core threads exit after one idle second.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs once a second on the Timer's own thread and measures bytes per second since the
     * previous tick.
     */
    public class SpeedTimerTask extends TimerTask {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Example: 3,000,000 now, 2,000,000 at the last tick and 1000 ms apart gives
            // (1,000,000 * 1000) / 1000 = 1,000,000 bytes/s.
            long speed = (downloadedBytes - lastDownloadedBytes) * 1000 / (currentTime - lastSpeedTime);
            if (speed > task.getMax_down_rate()) {
                task.setMax_down_rate(speed);
            }
            // Only tasks with msg_type 3 get progress posts. The others only have their maximum
            // rate tracked.
            if (task.msg_type == 3) {
                task.setDownloadSize(downloadedBytes);
                task.setNowSpeed(speed);
                EventBus.getDefault().post(task);
            }
            lastDownloadedBytes = downloadedBytes;
            lastSpeedTime = currentTime;
            speedReported = true;
        }
    }

    /**
     * Entry point. It stores the task and URL that all later steps read, then resolves the host
     * off the calling thread.
     */
    public void startTask(DownloadStateBean task) {
        if (aborted) {
            task.setCode(-2);
            task.isFinish = true;
            EventBus.getDefault().post(task);
            return;
        }
        this.task = task;
        this.url = task.s_url;
        executor.execute(new DnsResolveTask());
    }

    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5,
            1, TimeUnit.SECONDS, new LinkedBlockingDeque<>(128));

    private class DnsResolveTask implements Runnable {

        @Override
        public void run() {
            // A URL without an IP literal is resolved and timed through pingHost. A failed lookup
            // ends the task with code -1 via message 1.
            if (HostResolver.extractIpAddress(url) == null) {
                FlagTimeBean flagTimeBean = HostResolver.pingHost(url);
                if (flagTimeBean.enabled) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = flagTimeBean;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                // An IP literal needs no lookup, so the host is reported with a DNS time of 0.
                FlagTimeBean flagTimeBean = new FlagTimeBean();
                flagTimeBean.enabled = true;
                flagTimeBean.content = HostResolver.extractHost(url);
                flagTimeBean.elapsedTime = 0;
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = flagTimeBean;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Runs on the handler's thread. Any earlier timer is cancelled first so two timers never tick
     * at once. A cancelled Timer cannot be rescheduled, so a fresh one is built.
     */
    private void startDownload() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer.purge();
            speedTimer = null;
        }

        if (speedTimerTask != null) {
            speedTimerTask.cancel();
        }

        speedTimerTask = new SpeedTimerTask();
        speedTimer = new Timer();
        // First tick after one second, then every second.
        speedTimer.schedule(speedTimerTask, 1000, 1000);

        downloadedBytes = 0;
        // Both are reset together so the first tick measures from this moment. The overall
        // download time therefore includes connecting.
        startTime = lastSpeedTime = System.currentTimeMillis();
        Logger.d("=========DownLoadFileRunnable===========");
        executor.execute(new HttpDownloadTask());
    }

    private class HttpDownloadTask implements Runnable {

        @Override
        public void run() {
            HttpGet get = new HttpGet(url);
            // A new client per run, with https mapped to port 443 through the default SSL socket
            // factory.
            HttpClient client = new DefaultHttpClient();
            InputStream in = null;
            try {
                connectStartTime = System.currentTimeMillis();
                client.getConnectionManager().getSchemeRegistry()
                        .register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                HttpResponse he = client.execute(get);
                // Any status other than 200 counts as a failure.
                if (he.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    Logger.d("=========SC_OK===========");

                    connectedTime = System.currentTimeMillis();
                    task.setConnectTime(connectedTime - connectStartTime);
                    // The handler ignores message 2. The connect time has already been stored on
                    // the task.
                    handler.sendEmptyMessage(2);

                    HttpEntity entity = he.getEntity();
                    // This may be -1 when the server sends no length.
                    task.setFileSize(entity.getContentLength());
                    in = entity.getContent();

                    int cnt = 0;
                    byte[] buf = new byte[65536];
                    // 读取数据并统计下载字节数
                    Logger.d("=========downloadSize===========");
                    // Data is read into a 64 KiB buffer and discarded. The aborted check after
                    // each read lets cancel stop the transfer within one read.
                    for (; (cnt = in.read(buf)) != -1; ) {
                        if (aborted) {
                            break;
                        }
                        downloadedBytes += cnt;
                    }
                    Logger.d("=========downloadSize===========" + downloadedBytes);
                    Logger.d("=========he.getContentLength()===========" + entity.getContentLength());
                    // With unknown length the value is -1, so any count passes. A short body sends
                    // 3.
                    if (!aborted && downloadedBytes >= entity.getContentLength()) {
                        Log.i("test", "total = " + downloadedBytes);
                        handler.sendEmptyMessage(4);
                    } else if (!aborted) {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    Logger.d("=========FAILURE===========");
                    Message message = handler.obtainMessage();
                    message.what = 3;

                    // The handler's case 3 does not read this status code, so the result is still
                    // just code -1.
                    message.obj = new Integer(he.getStatusLine().getStatusCode());
                    handler.sendMessage(message);
                }

            } catch (ClientProtocolException e) {
                Logger.d("=========ClientProtocolException===========");
                // Protocol and I/O errors both end the task as a failure with code -1.
                handler.sendEmptyMessage(3);
                e.printStackTrace();
            } catch (IOException e) {
                Logger.d("=========IOException===========");
                handler.sendEmptyMessage(3);
                e.printStackTrace();
            }

            // Reached on every path, including errors, so the stream and the connection manager
            // are released.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs FileDownloader.
     * All task updates in handleMessage therefore run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4: // 下载完成
                    stopTimer();
                    Logger.log("TaskRunState.FINISH name=" + task.s_url);
                    task.isFinish = true;
                    finishTime = System.currentTimeMillis();
                    long downTime = finishTime - startTime;
                    // Example: 10,000,000 bytes in 5000 ms gives 2,000,000 bytes/s.
                    long downSpeed = downloadedBytes * 1000 / downTime;
                    task.setUseful_down_rate(downSpeed);
                    if (!speedReported) {
                        task.setMax_down_rate(downSpeed);
                    }
                    task.setDownloadSize(downloadedBytes);
                    task.setDownTime(downTime);
                    task.setCode(200);
                    EventBus.getDefault().post(task);
                    break;

                case 0: // DNS解析成功
                    FlagTimeBean flagTimeBean = (FlagTimeBean) msg.obj;
                    task.setDns_time(flagTimeBean.elapsedTime);
                    task.s_ip = flagTimeBean.content;
                    task.setDns_resolution_is_successful(1);
                    Logger.d("isOutBreak=========DNS_TIME_SUCCESS===========" + aborted);
                    // A cancel during resolution lets it finish but skips the download. cancel has
                    // already posted -2.
                    if (!aborted) {
                        startDownload();
                    }
                    break;
                case 2: // 连接成功
                    break;
                case 3: // 下载失败
                    stopTimer();
                    task.setCode(-1);
                    task.isFinish = true;
                    EventBus.getDefault().post(task);
                    break;
                // The timer has not been started yet at this point, so there is nothing to stop.
                case 1: // DNS解析失败
                    task.setCode(-1);
                    task.isFinish = true;
                    EventBus.getDefault().post(task);
                    break;
            }
        }
    };

    /**
     * Calling this repeatedly is harmless: the null check skips the timer once it is cleared.
     */
    public void stopTimer() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer.purge();
            speedTimer = null;
        }

        if (speedTimerTask != null) {
            speedTimerTask.cancel();
        }
    }

    /**
     * Posts -2 at once from the calling thread. task must already be set by startTask.
     */
    public void cancel() {
        aborted = true;
        stopTimer();
        task.setCode(-2);
        task.isFinish = true;
        EventBus.getDefault().post(task);
    }
}
