/*
 * Runs an upload speed test. startTest() resets shared state, builds a thread pool and resolves or
 * pings the host on a separate thread. The Handler gets results from worker threads as message
 * codes: a successful lookup starts five UploadTask workers, each streaming 64 KiB chunks in a
 * chunked POST and adding them to totalBytesSent. Once five report a connection, an
 * UploadSpeedMonitor samples that counter. Failures are retried until seven occur, and the
 * monitor's finish message or cancel() raises a flag that ends every write loop; progress and
 * outcomes go out by posting the shared NetworkStateBean on EventBus.
 */
package app.speedtest;

import android.os.Handler;
import android.os.Message;

import app.constants.HostResolver;
import com.lannoto.base_task.bean.FlagTimeBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadTester {


    // bytes written by all upload threads, sampled by UploadSpeedMonitor
    static public long totalBytesSent = 0;

    private String uploadUrl;
    /**
     * Workers counted as connected; it rises on message 2 and falls on message 3.
     */
    private int runningCount = 0;
    /**
     * Failed workers in this run; reaching 7 ends the test.
     */
    private int failureCount = 0;
    private ThreadPoolExecutor executor;

    private UploadSpeedMonitor speedMonitor;
    private NetworkStateBean task;

    /**
     * volatile because the write loops on pool threads poll it while the handler thread sets it.
     */
    private volatile boolean stopped = false;
    private volatile boolean cancelled = false;

    private long dnsTimeMs = 0;
    private int reserved = 0;


    private int corePoolSize = 5;
    private int maxPoolSize = 6;


    // 0: DNS ok, 1: DNS failed, 2: upload thread connected, 3: upload thread failed, 4/5: test finished
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    if (cancelled == false) {
                        Logger.debug("DNS_TIME_SUCCESS");
                        FlagTimeBean flagTimeBean;
                        flagTimeBean = (FlagTimeBean) msg.obj;
                        dnsTimeMs = flagTimeBean.elapsedTime;
                        task.s_ip = flagTimeBean.content;
                        if (task.msg_type == 3) {
                            task.setNow_state(4);
                            task.setNow_speed(0);
                            EventBus.getDefault().post(task);
                        }
                        // Uploads begin only after a successful lookup, so the bean already
                        // carries s_ip.
                        startUploads();
                    }
                    break;
                case 1:
                    if (cancelled == false) {
                        Logger.debug("DNS_TIME_FAILURE");
                        task.setUpState(-1);
                        task.setNow_state(4);
                        task.isFinish = true;
                        EventBus.getDefault().post(task);
                    }
                    break;
                case 2:
                    if (cancelled == false) {
                        runningCount++;
                        task.setUpState(200);
                        // The monitor starts when the count first reaches 5 (corePoolSize).
                        // Failures lower the count, but a retry that brings it back to 5 starts no
                        // second monitor, because speedMonitor is then set.
                        if (speedMonitor == null && runningCount == corePoolSize) {
                            speedMonitor = new UploadSpeedMonitor(handler, task);
                            speedMonitor.start();
                        }
                    }

                    break;
                case 3:
                    if (cancelled == false) {
                        failureCount++;
                        runningCount--;//目前失败腾出了一个空位
                        // E.g. after 6 failures the next one makes 7 and ends the test, setting
                        // stopped so running workers leave their loops. Below 7, each failure
                        // triggers one replacement worker.
                        if (failureCount >= 7) {
                            if (!stopped && msg.obj != null) {
                                int errorCode = (Integer) msg.obj;
                            }
                            stopped = true;

                            if (task.msg_type == 3) {
                                task.isFinish = true;
                                task.setNow_state(4);
                                task.setUpState(-1);
                                EventBus.getDefault().post(task);
                            }
                        } else {
                            retryUpload();
                        }
                    }

                    break;
                case 4:
                    stopped = true;
                    break;
                case 5:
                    stopped = true;
                    break;
            }
        }
    };

    private void retryUpload() {
        // At most one replacement per failure, and none once the test is stopped or cancelled;
        // runningCount < 8 caps the counted workers.
        if (runningCount < 8 && failureCount < 7 && stopped == false && cancelled == false) {
            executor.execute(new UploadTask(uploadUrl));
        }
    }

    /**
     * Five workers, equal to corePoolSize, so each gets its own thread instead of waiting in the
     * queue.
     */
    private void startUploads() {
        executor.execute(new UploadTask(uploadUrl));
        executor.execute(new UploadTask(uploadUrl));
        executor.execute(new UploadTask(uploadUrl));
        executor.execute(new UploadTask(uploadUrl));
        executor.execute(new UploadTask(uploadUrl));
    }

    /**
     * Workers see cancelled on their next loop pass; if the monitor was started, it stops sampling
     * and posts the bean itself.
     */
    public void cancel() {
        task.setUpState(-2);
        cancelled = true;
        if (speedMonitor != null) {
            speedMonitor.cancel();
        }
    }

    /**
     * Once cancelled, a tester stays cancelled: later calls only post a -2 upload state and return
     * without work.
     */
    public void startTest(NetworkStateBean netTask) {

        if (cancelled == true) {
            netTask.setUpState(-2);
            netTask.isFinish = true;
            netTask.setNow_state(4);
            EventBus.getDefault().post(netTask);
            return;
        }
        // Reset before any worker runs, so the monitor's baselines start from this test's bytes.
        totalBytesSent = 0;//重刷累加器  重置
        uploadUrl = netTask.s_url + "/upload";
        task = netTask;
        runningCount = 0;
        failureCount = 0;
        stopped = false;
        speedMonitor = null;

        dnsTimeMs = 0;

        // Up to 6 threads with a 128-slot queue; allowCoreThreadTimeOut lets idle threads, core
        // ones included, exit after 1 second.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(128));
        executor.allowCoreThreadTimeOut(true);
        Logger.info("startNext=======runDnsTest=======");

        runDnsTest();
    }

    private void runDnsTest() {
        new Thread(new DnsTestTask()).start();
    }

    private class DnsTestTask implements Runnable {
        public void run() {
            long startTime = System.currentTimeMillis();

            // When the URL already holds a literal IP, no lookup is timed: elapsed time 0 and the
            // extracted host go straight to message 0.
            String ipAddress = HostResolver.extractIpAddress(uploadUrl);
            if (ipAddress != null) {
                FlagTimeBean flagTimeBean = new FlagTimeBean();
                flagTimeBean.enabled = true;
                flagTimeBean.content = HostResolver.extractHost(uploadUrl);
                flagTimeBean.elapsedTime = 0;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = flagTimeBean;
                handler.sendMessage(msg);
                return;
            }

            FlagTimeBean flagTimeBean;
            // Otherwise the ping result's enabled flag picks message 0 or 1, and its elapsed time
            // is replaced by the wall-clock duration of the whole call.
            flagTimeBean = HostResolver.pingHost(uploadUrl);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            flagTimeBean.elapsedTime = duration;
            if (flagTimeBean.enabled) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = flagTimeBean;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(1);
            }

        }
    }

    private class UploadTask implements Runnable {

        private String url;

        public UploadTask(String url) {
            this.url = url;
        }

        public void upload(String uploadUrl) {
            Logger.info("startNext=======upload=2======" + uploadUrl);
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(uploadUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("POST");
                // Chunked streaming with 64 KiB chunks lets the body be sent without a known
                // length and without buffering it all in memory.
                urlConnection.setChunkedStreamingMode(65536);
                urlConnection.setUseCaches(true);
                urlConnection.setInstanceFollowRedirects(true);
                // The worker is counted as connected before getOutputStream() opens the
                // connection; if that call throws, message 3 balances the count.
                handler.sendEmptyMessage(2);

                DataOutputStream stream = new DataOutputStream(urlConnection.getOutputStream());
                byte[] buffer = new byte[65536];
                long start_time = System.currentTimeMillis();
                System.out.println("start_time=" + start_time);
                long uploadSize = 0;
                // Writes until stopped or cancelled. Each 65536-byte chunk is added to the shared
                // counter under this tester's lock, so e.g. 10 chunks add 655360 bytes.
                while (true) {

                    if (stopped == true || cancelled == true) {
                        break;
                    }
                    stream.write(buffer);

                    stream.flush();
                    uploadSize += buffer.length;
                    synchronized (UploadTester.this) {
                        totalBytesSent += buffer.length;
                    }
                }
                // After the loop the body is terminated and closed, and getResponseCode() waits
                // for the server's reply.
                stream.writeBytes("\r\n");
                stream.close();


                System.out.println("length:" + uploadSize);
                System.out.println("**************code:" + urlConnection.getResponseCode());

            } catch (Exception ex) {
                Logger.info("====运行上传线程异常===");
                Logger.info("upload 上传异常原因：" + ex.getMessage());
                ex.printStackTrace();
                // Any exception, including one during the write loop, reports one failure, which
                // the handler retries or counts toward the limit of 7.
                handler.sendEmptyMessage(3);
            } finally {
                // Disconnect runs on success and failure alike, releasing the connection.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        @Override
        public void run() {
            upload(url);
        }
    }

}
