/*
 * Tests a server in three stages that run in order: a DNS step, five timed TCP connects, then
 * parallel HTTP downloads from serverInfo.s_url plus "/download". Each stage is started from
 * handleMessage when the previous one reports. Worker threads report through numbered messages
 * rather than changing runningTaskNum or failureTaskNum themselves, and progress is posted on the
 * same NetworkStateBean through EventBus. Each start3 call raises runGeneration, and download
 * tasks tag their messages and byte counts with the generation they were built in, so leftovers
 * from an earlier run are ignored.
 */
package app.speedtest;

import android.os.Handler;
import android.os.Message;

import app.constants.HostResolver;
import app.constants.OperatorTypeUtils;
import app.tcpping.SocketBean;

import com.lannoto.base_task.bean.FlagTimeBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.base_task.bean.PingStateBean;

import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SpeedTester {
    /**
     * Being public and static, this one total is shared by every instance; start3 zeroes it, and
     * download tasks add to it while holding this instance's lock.
     */
    public static long bytesDownloaded = 0;
    private DownloadSpeedMonitor speedTask;
    private NetworkStateBean serverInfo;
    private String baseUrl;
    /**
     * Goes up when a task is about to connect (message 2) and down when one fails (message 3).
     */
    private int runningTaskNum = 0;
    /**
     * The seventh failure in a run ends the run.
     */
    private int failureTaskNum = 0;
    /**
     * Volatile because download threads read it inside their read loop while the handler thread or
     * stop() writes it.
     */
    private volatile boolean finished = false;
    private volatile boolean stopped = false;
    private long dnsTime = 0;
    private int concurrentTasks = 1;
    private int completedTasks = 0;
    private List<String> ipList = new ArrayList<>();
    private ThreadPoolExecutor pool;
    /**
     * Ten serves both as the pool's core size and as the number of started tasks that triggers the
     * speed monitor.
     */
    private int minThreads = 10;
    private int maxThreads = 11;
    /**
     * Changed only under this instance's lock in start3; each DownloadTask copies it when it is
     * constructed.
     */
    private volatile int runGeneration = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * all messages are handled one at a time on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // DNS lookup succeeded
                    if (!stopped) {
                        Logger.debug("===DNS_TIME_SUCCESS===");
                        FlagTimeBean info = (FlagTimeBean) msg.obj;
                        serverInfo.s_ip = info.content;
                        serverInfo.setDns_time(info.elapsedTime);
                        // Only msg_type 3 gets the intermediate states 1, 2 and 3 posted: start3
                        // posts 1, DNS success 2, and a usable ping result 3.
                        if (serverInfo.msg_type == 3) {
                            serverInfo.setDownState(200);
                            serverInfo.setNow_state(2);
                            EventBus.getDefault().post(serverInfo);
                        }
                        // Start ping test
                        new Thread(new PingTask()).start();
                    }
                    break;
                case 2: // a download task has connected
                    // arg1 carries the task's generation, so reports from tasks of an earlier run
                    // are dropped.
                    if (!stopped && msg.arg1 == runGeneration) {
                        Logger.info("START_DOWNLOAD");
                        serverInfo.setDownState(200);
                        runningTaskNum++;
                        // The monitor is created at most once per run, since start3 resets
                        // speedTask to null. For example, the first ten tasks each report, and the
                        // tenth report brings the count to 10 and starts the monitor.
                        if (speedTask == null && runningTaskNum == minThreads) {
                            Logger.info("开始测速" + runningTaskNum);
                            speedTask = new DownloadSpeedMonitor(serverInfo, handler);
                            speedTask.start();
                        }
                    }
                    break;
                case 4: // test finished
                    // Whatever sends 4 ends the run: download loops leave at their next read, and
                    // startNextTask submits nothing more.
                    finished = true;
                    break;
                case 3: // a download task failed
                    if (!stopped && msg.arg1 == runGeneration) {
                        Logger.info("FAILURE");
                        failureTaskNum++;
                        runningTaskNum--;
                        // Reaching seven failures marks the run finished and posts downState -1,
                        // but only for msg_type 3.
                        if (failureTaskNum >= 7) {
                            if (!finished) {
                                if (msg.obj != null) {
                                    Integer val = (Integer) msg.obj;
                                }
                            }
                            finished = true;
                            if (serverInfo.msg_type == 3) {
                                serverInfo.isFinish = true;
                                serverInfo.setDownState(-1);
                                EventBus.getDefault().post(serverInfo);
                            }
                        } else {
                            // The failed task is replaced only while fewer than 8 are running; see
                            // the trace at startNextTask.
                            startNextTask();
                        }
                    }
                    break;
                case 1: // DNS lookup failed
                    if (!stopped) {
                        Logger.info("DNS_TIME_FAILURE");
                        // Unlike the progress states, a DNS failure is posted whatever the
                        // msg_type.
                        serverInfo.isFinish = true;
                        serverInfo.setDownState(-1);
                        EventBus.getDefault().post(serverInfo);
                    }
                    break;
                case 5: // ping results
                    // A ping that threw an exception arrives with an error rate of 100 and is
                    // reported as a failure.
                    if (!stopped && msg.obj != null) {
                        PingStateBean pingStateBean = (PingStateBean) msg.obj;
                        serverInfo.setPing_loss(pingStateBean.getError_rate());
                        serverInfo.setPing_max_time(pingStateBean.getMax_time());
                        serverInfo.setPing_min_time(pingStateBean.getMin_time());
                        serverInfo.setPing_svg_time(pingStateBean.getSvg_time());
                        serverInfo.setPing_jitter_rate(pingStateBean.getJitter_rate());
                        // A rate of 100 means none of the five connects succeeded; no download is
                        // started.
                        if (pingStateBean.getError_rate() == 100) {
                            Logger.info("post eventbus tcpfailure");
                            serverInfo.setNow_state(-1);
                            serverInfo.setDownState(-1);
                            EventBus.getDefault().post(serverInfo);
                        } else {
                            // Start actual download test after ping
                            if (serverInfo.msg_type == 3) {
                                serverInfo.setNow_state(3);
                                EventBus.getDefault().post(serverInfo);
                            }
                            startDownloadTasks();
                        }
                    }
                    break;
            }
        }
    };


    // Start next download task
    private void startNextTask() {
        // Starting from 10 running, a first failure leaves 9 and a second leaves 8, so neither is
        // replaced; a third leaves 7, and one new task is submitted.
        if(runningTaskNum<8&&failureTaskNum<7&&!finished&&!stopped){
            Logger.debug("runningTaskNum===" + runningTaskNum+"       failureTaskNum=="+failureTaskNum);
            pool.execute(new DownloadTask(baseUrl));
        }
    }

    /**
     * When HostResolver.extractIpAddress returns non-null, success is reported at once with
     * elapsed time 0 and content from extractHost. Otherwise pingHost's result is timed, and its
     * enabled flag chooses message 0 or 1.
     */
    private class DnsTask implements Runnable {

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            String ip = HostResolver.extractIpAddress(baseUrl);
            if (ip != null) {
                FlagTimeBean info = new FlagTimeBean();
                info.elapsedTime = 0;
                info.content = HostResolver.extractHost(baseUrl);
                Logger.info("dns ip=" + info.content);
                info.enabled = true;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = info;
                handler.sendMessage(msg);
            } else {
                FlagTimeBean info = HostResolver.pingHost(baseUrl);
                info.elapsedTime = System.currentTimeMillis() - startTime;
                dnsTime = info.elapsedTime;
                if (info.enabled) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = info;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    // Start download tasks
    private void startDownloadTasks() {
        // Ten tasks match the ten core threads, so all can run at once; the queue holds up to 128
        // more.
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
        pool.execute(new DownloadTask(baseUrl));
    }

    private class DownloadTask implements Runnable {
        private String url;
        /**
         * Copied at construction, which happens on the handler thread during the run that
         * submitted the task.
         */
        private final int generation = runGeneration;

        public DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            download(url);
        }

        void download(String url) {
            Logger.debug("url=======download=2======" + url);
            HttpURLConnection connection = null;
            BufferedInputStream bis = null;
            int c = 0;
            try {
                URL url1 = new URL(url);
                connection = (HttpURLConnection) url1.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setChunkedStreamingMode(64 * 1024);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Accept",
                        "*/*");
                connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setRequestProperty("User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)");

                // The report goes out before connect(), so a task counts as running even if
                // connecting then fails; that failure sends 3, which takes the count back down.
                handler.sendMessage(handler.obtainMessage(2, generation, 0));
                connection.connect();
                int response = 0;
                byte[] buffer = new byte[64 * 1024];
                long length = 0;
                response = connection.getResponseCode();
                // Any other status reads nothing and sends no message, so neither counter changes.
                if (response == 200) {
                    bis = new BufferedInputStream(connection.getInputStream());
                    while ((c = bis.read(buffer)) != -1) {
                        if (finished || stopped) {
                            break;
                        }
                        length += c;
                        synchronized (SpeedTester.this) {
                            // This check shares a lock with start3's increment and reset, so a
                            // task from an older run cannot add bytes after the total has been
                            // zeroed for a new run.
                            if (generation != runGeneration) {
                                break;
                            }
                            bytesDownloaded += c;
                        }
                    }
                    Logger.log("测试" + "  c=" + c, false);
                    Logger.debug("测试" + "  length=" + length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("download 下载异常原因：" + e.getMessage());
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = new Integer(-1);
                msg.arg1 = generation;
                handler.sendMessage(msg);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stopping sets the flag, notifies the monitor and shuts down the pool. In-flight downloads
     * exit at their next read.
     */
    public void stop() {
        // Nothing clears this flag again, so any later start3 only posts downState -2 and returns.
        stopped = true;
        if (speedTask != null) {
            speedTask.scheduleTimeout();
        }
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /**
     * Resets the run state, replaces the pool and starts the DNS thread; stage order then follows
     * from the handler messages.
     */
    public void start3(NetworkStateBean serverInfo) {
        if (stopped) {
            serverInfo.setDownState(-2);
            serverInfo.isFinish = true;
            EventBus.getDefault().post(serverInfo);
            return;
        }
        // Raising the generation and zeroing the total under one lock pairs with the check in the
        // download loop.
        synchronized (this) {
            runGeneration++;
            bytesDownloaded = 0;
        }
        dnsTime = 0;
        this.serverInfo = serverInfo;
        baseUrl = serverInfo.s_url + "/download";
        Logger.info("baseUrl=" + baseUrl);
        runningTaskNum = 0;
        failureTaskNum = 0;
        finished = false;
        speedTask = null;

        if (pool != null) {
            // Interrupts the previous run's tasks; any late messages they send fail the generation
            // check.
            pool.shutdownNow();
        }
        // Core 10 and maximum 11 threads, with a 1 s keep-alive that also applies to core threads
        // because of the next call, so idle threads end after a second.
        pool = new ThreadPoolExecutor(minThreads, maxThreads, 1, TimeUnit.SECONDS, new LinkedBlockingDeque(128));
        pool.allowCoreThreadTimeOut(true);
        if (this.serverInfo.msg_type == 3) {
            this.serverInfo.setNow_state(1);
            this.serverInfo.setDownState(200);
            EventBus.getDefault().post(this.serverInfo);
        }
        if (this.serverInfo.getS_operator() != null) {
            ipList = OperatorTypeUtils.getOperatorDomains(Integer.valueOf(this.serverInfo.getS_operator()));
        }
        startDnsLookup();

    }

    private void startDnsLookup() {
        // Run DNS lookup first
        new Thread(new DnsTask()).start();
    }

    // Calculate jitter from ping results
    private double calcJitter(List<SocketBean> list) {
        long allTime = 0;
        for (int i = 0; i < list.size(); i++) {
            allTime += list.get(i).timeMs;
        }
        double averageTime = allTime / list.size();
        System.out.println(averageTime);

        long sumOfSquares = 0L;
        for (int i = 0; i < list.size(); i++) {
            sumOfSquares += (list.get(i).timeMs - averageTime) * (list.get(i).timeMs - averageTime);
        }
        return Math.sqrt(sumOfSquares / list.size());
    }

    /**
     * Perform TCP connection test to measure ping, success rate, and jitter
     */
    private class PingTask implements Runnable {
        @Override
        public void run() {
            try {
                Logger.debug("connect的最终结果:baseUrl：" + baseUrl);
                List<SocketBean> list = new ArrayList();
                URL url3 = new URL(baseUrl);
                InetAddress ipAddress = InetAddress.getByName(url3.getHost());
                int port = url3.getPort();
                if (port == -1) {
                    port = 9091;
                }
                if (ipAddress != null) {
                    InetSocketAddress address = new InetSocketAddress(ipAddress, port);
                    for (int i = 0; i < 5; i++) {
                        list.add(pingAddress(address));
                    }
                }
                PingStateBean pingStateBean = new PingStateBean();
                List<SocketBean> successList = new ArrayList<>();
                long allTime = 0;
                int successPing = 0;
                for (SocketBean bean : list) {
                    if (bean.success) {
                        successList.add(bean);
                        bean.timeMs = 1000 * bean.timeMs;
                        allTime += bean.timeMs;
                        successPing++;
                        if (bean.timeMs > pingStateBean.getMax_time()) {
                            pingStateBean.setMax_time(bean.timeMs);
                        }
                        // A min of 0 means not yet set, so the first success always sets it.
                        if (pingStateBean.getMin_time() == 0) {
                            pingStateBean.setMin_time(bean.timeMs);
                        } else if (bean.timeMs < pingStateBean.getMin_time()) {
                            pingStateBean.setMin_time(bean.timeMs);
                        }
                    }
                }
                if (successList.size() > 0) {
                    pingStateBean.setJitter_rate(calcJitter(successList) / 1000);
                } else {
                    pingStateBean.setJitter_rate(0.00);
                }
                // This is an integer percentage: 2 failures out of 5 gives (3 * 100 - 0)… more
                // precisely (5 - 3) * 100 / 5 = 40.
                pingStateBean.setError_rate(((list.size() - successPing) * 100) / list.size());
                if (successPing == 0) {
                    pingStateBean.setSvg_time(0);
                } else {
                    pingStateBean.setSvg_time(allTime / successPing);
                }
                Logger.info("max_time:" + pingStateBean.getMax_time() + "  min_time:" + pingStateBean.getMin_time() + " svg_time:" + pingStateBean.getSvg_time() + " error_rate=" + pingStateBean.getError_rate());

                Message msg = handler.obtainMessage();
                msg.what = 5;
                msg.obj = pingStateBean;
                handler.sendMessage(msg);
            } catch (Exception e) {
                // Any exception, such as an unknown host or a malformed URL, is reported as a
                // result with an error rate of 100.
                e.printStackTrace();
                Message msg = handler.obtainMessage();
                msg.what = 5;
                PingStateBean failedBean = new PingStateBean();
                failedBean.setError_rate(100);
                msg.obj = failedBean;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Makes one connect with a 2000 ms timeout. On failure, success stays false and timeMs keeps
     * its default; the socket is closed in every case.
     */
    private SocketBean pingAddress(SocketAddress address) {
        SocketBean bean = new SocketBean();
        Socket client = new Socket();
        try {
            long timeBegin = System.currentTimeMillis();
            client.connect(address, 2000);
            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeBegin;
            bean.timeMs = timeCost;
            bean.success = true;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            Logger.debug("====运行超时异常===");

        } catch (IOException e) {
            Logger.debug("====运行connectIP异常===");
            e.printStackTrace();

        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return bean;
    }
}
