/*
 * Runs a one-off TCP latency test for a PingStateBean and publishes that same bean on EventBus
 * when done. runTest parses s_url into a host and port and queues a ResolveThread on a small pool.
 * That task resolves the host, probeAll makes four timed connects through probeOnce, and the
 * aggregated min, max, average and error rate are written into the bean together with isFinish and
 * a code. The code is -2 for a cancelled run, -1 for an unresolved host or when every probe
 * failed, and 200 otherwise.
 */
package app.tcpping;

import com.lannoto.base_task.bean.PingStateBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.constants.DeviceInfo;
import app.permission.Logger;
import org.greenrobot.eventbus.EventBus;

public class TcpingTask {
    /**
     * host, port, address and result are instance fields read by the queued task, so another
     * runTest on this instance overwrites what a still-pending task will use.
     */
    private String host;
    private InetAddress address;
    private int port;
    private final int defaultPort = 80;
    private final int timeoutMs = 1000 * 30;
    private String url;
    private PingStateBean result;
    private boolean cancelled = false;
    /**
     * The three core threads grow to five only once 128 tasks are waiting; beyond that, execute
     * throws RejectedExecutionException.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128));

    {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * The cancelled flag is checked only here, before queuing, so a run that is already queued
     * still completes and posts its result.
     */
    public void runTest(PingStateBean data) {
      Logger.log("TcpingTask  runTest");
        if (cancelled) {
            data.setCode(-2);
            data.isFinish = true;
            EventBus.getDefault().post(data);
            return;
        }
        result = data;
      Logger.d("TcpingTask bean="+result);
        this.url = this.result.s_url;
        // Only a two-piece s_url sets the port, and a non-numeric port keeps 80: "host:8443" gives
        // 8443, while "host:abc" gives 80.
        String[] hostArr = url.split(":");
        host = hostArr[0];
        port = defaultPort;
        if (hostArr.length == 2) {
            try {
                port = Integer.parseInt(hostArr[1]);
            } catch (Exception e) {

            }
        }
      Logger.log("TcpingTask host:port" + host + ":" + port);
        executor.execute(new ResolveThread());
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Submitted to the pool as a Runnable, so run executes on a pool worker rather than on a
     * thread of its own.
     */
    class ResolveThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                address = InetAddress.getByName(host);
                if (address != null) {//DNS取址成功
                    result.s_ip = address.getHostAddress();
                  Logger.log("TcpingTask ip:port" + address.getHostAddress() + ":" + port);
                    probeAll();
                    result.isFinish = true;
                    // Sets the code by the same rule probeAll applies, so the posted code matches
                    // error_rate.
                    if (result.getError_rate() == 100) {
                        result.setCode(-1);
                    } else {
                        result.setCode(200);
                    }
                    EventBus.getDefault().post(result);
                } else {//dns取址失败
                    result.s_ip = host;
                    result.setCode(-1);
                    result.isFinish = true;
                    EventBus.getDefault().post(result);
                }
            } catch (UnknownHostException e) {
                result.s_ip = host;
                result.setCode(-1);
                result.isFinish = true;
                EventBus.getDefault().post(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes four probes regardless of any setting; min, max and sum are taken over successful
     * probes only.
     */
    private PingStateBean probeAll() {
        int successCount = 0;
        List<SocketBean> results = new ArrayList<>();
        for (int pingcount = 0; pingcount < 4; pingcount++) {
            results.add(probeOnce());
        }
        long sum = 0;
        for (SocketBean bean : results) {
          Logger.d("TcpingTask item"+bean.toString());
            if (bean.success) {
                // Each successful time is multiplied by 1000 before aggregation, so a 25 ms
                // connect is stored as 25000, and min, max and average are all in those units.
                bean.timeMs=bean.timeMs*1000;
                sum += bean.timeMs;
                successCount++;
                if (result.getMin_time() == 0) {
                    result.setMin_time(bean.timeMs);
                }
                if (bean.timeMs > result.getMax_time()) {
                    result.setMax_time(bean.timeMs);
                }
                if (bean.timeMs < result.getMin_time()) {
                    result.setMin_time(bean.timeMs);
                }
            }
        }
        // Four probes with one success give 3*100/4 = 75; the size check matters only for an empty
        // list.
        int errRate = results.size() == 0 ? 0 : (results.size() - successCount) * 100 / results.size();
        result.setError_rate(errRate);
        if (sum == 0 || successCount == 0) {
            result.setSvg_time(0);
        } else {
            result.setSvg_time(sum / successCount);
        }
        if (result.getError_rate() == 100) {
            result.setCode(-1);
        } else {
            result.setCode(200);
        }
      Logger.log("TcpingTask max_time:" + result.getMax_time() + "  min_time:" + result.getMin_time() + " svg_time:" + result.getSvg_time());
      Logger.d("TcpingTask bean=========execIP=================" +result.toString());
        return result;
    }

    /**
     * Uses a fixed 10000 ms connect timeout, not timeoutMs. Every failed probe posts
     * DeviceInfo.NETWORK_ERROR, so one run can post it up to four times.
     */
    private SocketBean probeOnce() {
        SocketBean socketBean = new SocketBean();
        long startTime;
        Socket sock = null;
        try {
            startTime = System.currentTimeMillis();
            sock = new Socket();
            sock.connect(new InetSocketAddress(address.getHostAddress(), port), 10000);
            long endTime = System.currentTimeMillis();
            long delta = endTime - startTime;
            socketBean.timeMs = delta;
          Logger.d("TcpingTask bean.time=" + socketBean.timeMs);
            socketBean.success = true;
            sock.close();
        } catch (Exception ex) {
          Logger.d("testOneIP 网络异常");
            ex.printStackTrace();
            EventBus.getDefault().post(DeviceInfo.NETWORK_ERROR);
        } finally {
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
}
