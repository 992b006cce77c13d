/*
 * Measures TCP connect latency to a host and port by timing plain socket connects, in two modes.
 * start2 parses a host:port string, resolves it on a new thread and runs probeCount probes through
 * probeOnce. Each probe and the final PingStateBean go to the caller's Handler: what 1 for an
 * open-port probe, 3 for failures and 2 for the summary. startSpeedTest queues one SpeedTask per
 * server record on a single-thread executor. Each task probes through probeAddress, aggregates
 * with pingAverage, stores the bean on its record and posts progress and the finished records list
 * on EventBus. probeCount and timeoutMs are instance fields shared by both modes, so the latest
 * call's values apply to every probe that reads them afterwards.
 */
package app.tcpping;

import android.os.Handler;
import android.os.Message;

import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.net.http.entity.SpeedPingProgress;
import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.constants.DeviceInfo;
import app.permission.Logger;
import org.greenrobot.eventbus.EventBus;

public class TcpPinger {
    /**
     * host, address and port are set by start2 and its resolver thread and read by probeOnce;
     * SpeedTask resolves into its own local variables instead.
     */
    private String host;
    private InetAddress address;
    private int port;
    private final int defaultPort = 80;
    /**
     * Overwritten by start2 and startSpeedTest before any probe runs, then passed as the connect
     * timeout in milliseconds.
     */
    private int timeoutMs = 1000 * 30;
    /**
     * Number of probes per target: start2 sets it from num or to 5, and startSpeedTest fixes it at
     * 10.
     */
    private int probeCount = 4;
    private Handler handler;
    private boolean busy = false;
    private String hostPort;
    /**
     * Per-probe outcomes of a start2 run; start2 replaces it with a new list and pingAndReport
     * appends probeCount entries.
     */
    private List<SocketBean> results;

    /**
     * 适用于 网络探测线程池大小为1的线程
     */

    BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();//创建任务队列
    /**
     * One worker thread, so SpeedTasks run one at a time in submission order. The queue is
     * unbounded, so execute does not reject tasks while the executor is running.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1,
            1, 60, TimeUnit.SECONDS,
            queue);

    {
        // Lets the single worker exit after 60 idle seconds; a later execute starts a new worker.
        executor.allowCoreThreadTimeOut(true);
    }
    /**
     * 测速开始
     *
     * @param hostPort
     * @param num       测速次数
     * @param timeoutMs 测速超时时间
     * @param handler
     */
    public void start2(String hostPort, int num, int timeoutMs, Handler handler) {
        Logger.log("NetSocketBean 1");
        Logger.log("NetSocketBean 2");
        // Non-positive arguments fall back to 5 probes and a 2000 ms timeout. probeOnce and
        // probeAddress use timeoutMs.
        this.handler = handler;
        if (num > 0) {
            this.probeCount = num;
        } else {
            this.probeCount = 5;
        }
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
        } else {
            this.timeoutMs = 2000;
        }
        this.hostPort = hostPort;
        results = new ArrayList<>();
        // Parse port if provided, or else defaultPort
        String[] hostArray = hostPort.split(":");
        port = defaultPort;
        // More than two pieces means the host itself contains colons. "2001:db8::1:443" splits
        // into five pieces, so the host becomes "2001:db8::1" and the last piece, 443, is the
        // port.
        if (hostArray.length > 2) {
            host = hostPort.substring(0, hostPort.lastIndexOf(":"));
        } else {
            host = hostArray[0];
        }
        // A non-numeric port is ignored and 80 stays: "example.com:x" keeps port 80, and a bare
        // "example.com" has one piece and also uses 80.
        if (hostArray.length == 2) {
            try {
                port = Integer.parseInt(hostArray[1]);
            } catch (Exception e) {

            }
        } else if (hostArray.length >= 2) {
            try {
                port = Integer.parseInt(hostArray[hostArray.length - 1]);
            } catch (Exception e) {

            }
        }
        Logger.log("tcpping host:port" + host + ":" + port);
        // DNS lookup and all probes run on this new thread, so start2 returns at once and results
        // arrive only through handler messages.
        Thread resovleThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    address = InetAddress.getByName(host);
                    Logger.log("tcpping ip:port" + address.getHostAddress() + ":" + port);
                    if (address != null) {
                        // pingAndReport runs the probes one after another on this same thread, and
                        // each connect can block for up to timeoutMs.
                        pingAndReport();
                    } else {//dns取址失败
                        String errorMessage = "DNS: Could not find host - " + host + ", aborting";
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = errorMessage;
                        handler.sendMessage(msg);
                    }
                } catch (UnknownHostException e) {
                    String errorMessage = "DNS: Could not find host - " + host + ", aborting";
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = errorMessage;
                    handler.sendMessage(msg);
                }
            }
        };
        resovleThread.start();
    }

    //单个IP测速平均数据
    private PingStateBean pingAverage(String ip, int port, List<SocketBean> avgResults) {
        int successCount = 0;
        PingStateBean pingStateBean = new PingStateBean();
        for (int pingcount = 0; pingcount < probeCount; pingcount++) {
            avgResults.add(probeAddress(ip, port));
        }
      Logger.d("测试ping     测试结束，找平均值");
        long svg_times = 0L;
        for (SocketBean item : avgResults) {
            if (item.success) {
                item.timeMs = item.timeMs;
                svg_times += item.timeMs;
                successCount++;
                // min_time is seeded by the first success while it still reads 0 and is only
                // lowered after that; max_time only rises.
                if (pingStateBean.getMin_time() == 0) {
                    pingStateBean.setMin_time(item.timeMs);
                }
                if (item.timeMs > pingStateBean.getMax_time()) {
                    pingStateBean.setMax_time(item.timeMs);
                }
                if (item.timeMs < pingStateBean.getMin_time()) {
                    pingStateBean.setMin_time(item.timeMs);
                }
            }
        }
        // Integer percent of failed probes, truncated: 10 probes with 7 successes give 3*100/10 =
        // 30, and 3 probes with 1 success give 200/3 = 66.
        int errRate = (avgResults.size() - successCount) * 100 / avgResults.size();
        pingStateBean.setError_rate(errRate);
        // With no success the average is set to 0 instead of dividing by zero; successes of 20, 30
        // and 41 ms average to 91/3 = 30.
        if (svg_times == 0 || successCount == 0) {
            pingStateBean.setSvg_time(0);
        } else {
            pingStateBean.setSvg_time(svg_times / successCount);
        }
     Logger.log("max_time:" + pingStateBean.getMax_time() + "  min_time:" + pingStateBean.getMin_time() + " svg_time:" + pingStateBean.getSvg_time());
        return pingStateBean;
    }

    /**
     * Uses the same aggregation as pingAverage, but over the shared results list filled by
     * probeOnce. It also stamps the host name and code 200, even when every probe failed, and
     * sends the bean as a what 2 message.
     */
    private PingStateBean pingAndReport() {
        int successCount = 0;
        PingStateBean pingStateBean = new PingStateBean();
        for (int pingcount = 0; pingcount < probeCount; pingcount++) {
            results.add(probeOnce());
        }

        long sum = 0;
        for (SocketBean each : results) {
            if (each.success) {
                sum += each.timeMs;
                successCount++;
                if (pingStateBean.getMin_time() == 0) {
                    pingStateBean.setMin_time(each.timeMs);
                }
                if (each.timeMs > pingStateBean.getMax_time()) {
                    pingStateBean.setMax_time(each.timeMs);
                }
                if (each.timeMs < pingStateBean.getMin_time()) {
                    pingStateBean.setMin_time(each.timeMs);
                }
            }
        }
        int errRate = (results.size() - successCount) * 100 / results.size();
        pingStateBean.setError_rate(errRate);
        if (sum == 0 || successCount == 0) {
            pingStateBean.setSvg_time(0);
        } else {
            pingStateBean.setSvg_time(sum / successCount);
        }
        pingStateBean.s_ip = host;
        pingStateBean.setCode(200);
        //原始数据回调（异常以及成功）100%完成测试
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = pingStateBean;
        handler.sendMessage(msg);
        Logger.log("max_time:" + pingStateBean.getMax_time()+ "  min_time:" + pingStateBean.getMin_time() + " svg_time:" + pingStateBean.getSvg_time());
        return pingStateBean;
    }

    /**
     * Times one connect to the resolved address, with only the connect inside the timed span. Each
     * probe sends its own handler message: what 1 with the time on success, or what 3 on a timeout
     * or any other I/O error.
     */
    private SocketBean probeOnce() {
        long startTime;
        Socket sock = null;
        SocketBean socketBean = new SocketBean();
        startTime = System.currentTimeMillis();
        sock = new Socket();

        try {
            // The connect timeout here is timeoutMs.
            sock.connect(new InetSocketAddress(address.getHostAddress(), port),  timeoutMs);
            long endTime = System.currentTimeMillis();
            long delta = endTime - startTime;
            socketBean.timeMs = delta;
            socketBean.success = true;
            sock.close();

            String text = "Probing " + host + ":" + port + "/tcp" + "- Port is open - time=" + delta + "ms\n";

            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = text;
            handler.sendMessage(msg);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();

            String text = "Probing " + host + ":" + port + "/tcp" + "connect timeout\n";


            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.obj = text;
            handler.sendMessage(msg);
        } catch (IOException ex) {
            ex.printStackTrace();
            String text = "Probing " + host + ":" + port + "/tcp" + " aborting\n";

            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.obj = text;
            handler.sendMessage(msg);
        } finally {
            // The finally block closes the socket on every path; closing it again after a
            // successful connect has no effect.
            if (sock != null) {
                try {
                    sock.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return socketBean;
    }

    //单个地址探测，超时使用 timeoutMs
    private SocketBean probeAddress(String ip, int port) {
        Logger.log("tcpping NetSocketTask ip:port" + ip + ":" + port);
        SocketBean socketBean = new SocketBean();
        // Holding the instance lock serializes probeAddress connects on this TcpPinger, whatever
        // thread calls it.
        synchronized (this) {
            long startTime;
            Socket sock = null;
            try {
                startTime = System.currentTimeMillis();
                sock = new Socket();
                InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
                Logger.d("测试ping     连接开启");
                sock.connect(socketAddress, timeoutMs);
                Logger.d("测试ping     连接结束");
                socketBean.timeMs = System.currentTimeMillis() - startTime;
                socketBean.success = true;
                sock.close();
                Logger.d("Probing " + host + ":" + port + "/tcp" + "- Port is open - time=" + socketBean.timeMs + "ms\n");
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Logger.d("测试ping     SocketTimeout");
                Logger.d("Probing " + host + ":" + port + "/tcp" + "connect timeout");
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.d("测试ping     IOException");
                Logger.d("Probing " + host + ":" + port + "/tcp" + " aborting");
            } finally {
                Logger.d("测试ping     关闭连接");
                if (sock != null) {
                    try {
                        sock.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return socketBean;
    }

    /**
     * Record list of the latest startSpeedTest call; SpeedTask reads its size for progress and
     * posts the whole list once testing is done.
     */
    private List<TestServiceNetStatusRspBean.Data.SpeedRecordDataList> records;
    /**
     * Created once and reused, so every progress event posts the same object with an updated name
     * and percent.
     */
    private SpeedPingProgress progress;

    /**
     * Queues speed tests over netDataRsp. When isSingle is true, speedPingMaxThreads is used as
     * the index of the one record to test; otherwise every record is queued with its list index.
     */
    public void startSpeedTest(List<TestServiceNetStatusRspBean.Data.SpeedRecordDataList> netDataRsp, int speedPingMaxThreads, boolean isSingle, int timeoutMs) {
        Logger.log("NetSocketBean 1");
        this.probeCount = 10;
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
        } else {
            this.timeoutMs = 1000;
        }
        this.records = netDataRsp;
        if (progress == null) {
            progress = new SpeedPingProgress();
        }
        if (executor.getActiveCount() < 150) {
            if(isSingle){
                    executor.execute(new SpeedTask(netDataRsp.get(speedPingMaxThreads), speedPingMaxThreads,isSingle));
            }else {
                Logger.d("测试ping     size=" + netDataRsp.size());
                // Tasks are queued in list order and the single worker runs them in that order, so
                // the task for the last index finishes after all earlier ones.
                for (int index = 0; index < netDataRsp.size(); index++) {
                    Logger.d("测试ping     循环位置 " + index);
                    TestServiceNetStatusRspBean.Data.SpeedRecordDataList item = netDataRsp.get(index);
                    Logger.d("测试ping     ip" + item.getS_url() + "      name=" + item.getS_name());
                    executor.execute(new SpeedTask(item, index,isSingle));
                }
            }
        }
    }

    /**
     * Tests one record: it parses the record's s_url, resolves it, runs pingAverage, writes the
     * resolved IP and the bean back into the record, and then reports on EventBus.
     */
    class SpeedTask implements Runnable {
        private TestServiceNetStatusRspBean.Data.SpeedRecordDataList speedRecord;
        private int index;
        private boolean single;

        public SpeedTask(TestServiceNetStatusRspBean.Data.SpeedRecordDataList speedRecord, int index,boolean single) {
            this.speedRecord = speedRecord;
            this.index = index;
          this.single=single;
        }

        @Override
        public void run() {
            try {
                String s_url = speedRecord.getS_url();
                List<SocketBean> avgResults = new ArrayList<>();
                // Only a two-piece "host:port" sets the port; any other shape takes the first
                // piece as the host and uses port 80.
                String[] hostPort = s_url.split(":");
                String host = hostPort[0];
                int port = 80;
                if (hostPort.length == 2) {
                    try {
                        port = Integer.parseInt(hostPort[1]);
                    } catch (Exception e) {

                    }
                }

                // Resolution happens inside the try, so an unknown host goes to the catch below.
                InetAddress address = InetAddress.getByName(host);
                Logger.log("tcpping ip:port" + address.getHostAddress() + ":" + port);
              Logger.d("测试ping     测试开始  " + address.getHostAddress() + ":" + port);
                // The resolved address text is what gets probed, and avgResults starts empty for
                // each task.
                PingStateBean bean = pingAverage(address.getHostAddress(), port, avgResults);
                String ip = host;
                if (address.getHostAddress() != null) {
                    ip = address.getHostAddress();
                }
                speedRecord.setS_ip(ip);
              Logger.d("测试ping     bean" + bean.toString());
                speedRecord.setBean(bean);
                if (records != null) {
                  if(!single) {
                      progress.setCurrentName(speedRecord.getS_name());
                      // Percent of records done, truncated: index 2 of 5 records gives 3/5 = 0.6,
                      // posted as 60, and the last index gives 100.
                      float fen = ((float) (index + 1)) / records.size();
                      int progressCount = (int) (fen * 100);
                      progress.setProgress(progressCount);
                      EventBus.getDefault().post(progress);
                    Logger.d("position===" + index);
                  }
                    // The whole records list, now carrying beans, is posted after each single test
                    // or after the last index of a full run.
                    if (single || index >= records.size() - 1) {
                        EventBus.getDefault().post(records);
                    }
                }
            } catch (Exception e) {
              Logger.d("测试ping     异常无效IP");
                // Any failure, including DNS or a bad URL, sends DeviceInfo.DEFAULT_ID, and the
                // record is stored with every probe lost. The records list still goes out after the
                // last index, and after every task when single.
                EventBus.getDefault().post(DeviceInfo.DEFAULT_ID);
                PingStateBean lost = new PingStateBean();
                lost.setError_rate(100);
                speedRecord.setBean(lost);
                if (records != null && (single || index >= records.size() - 1)) {
                    EventBus.getDefault().post(records);
                }
            }

        }
    }
}
