/*
 * Runs a staged network diagnosis screen. A background timer thread drives a progress circle and,
 * at fixed ticks, posts messages to a main-thread Handler. The Handler then checks connectivity,
 * then signal strength, then (on Wi-Fi) a ping to the DHCP gateway, then a ping to a public host,
 * and finally an HTTP GET followed by a second ping. Each passed stage appends the next index to
 * nodeIndexes so the NodeProcessBar advances, while failures record resultState and mostly mark a
 * node and show the result panel. Worker results carry the attemptId current when they started,
 * and the handler drops them once attemptId has moved on or finished is set, so a retry discards
 * late answers.
 */
package com.raldenia.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppConstants;
import app.permission.Logger;
import app.permission.NetworkUtils;
import app.permission.WindowUtils;
import sim.SimHelper;

import com.raldenia.R;
import com.raldenia.net.bean.NetBean;
import com.raldenia.view.CircleProgress;
import com.raldenia.view.NodeProcessBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NetworkDetectActivity extends AppCompatActivity {

    private boolean checking = true;
    /*
    * 网络状态
    * */
    private final int MSG_CHECK_NETWORK = 0;
    private final int MSG_SSID_RESULT = 0x11;
    /*
    * 网络连接异常
    * */
    private final int MSG_NETWORK_DISCONNECTED =  0x21;
    private final int MSG_SHOW_RESULT = 1;

    /*
    * 信号可用
    * */
    private final int MSG_SIGNAL_GOOD = 0x31;
    /*
     * 信号很弱
     * */
    private final int MSG_SIGNAL_POOR = 0x41;
    private final int MSG_ROUTER_ERROR = 2;
    private final int MSG_PING_QQ_DONE = 0x51;
    /*
    * wifi 异常
    * */
    private final int MSG_WIFI_FAILED = 0x61;
    private final int MSG_DNS_FAILED = 3;
    /*
    * ping 延迟显示
    * */
    private final int MSG_DELAY_RESULT = 0x71;
    /*
    * ping 连接失败
    * */
    private final int MSG_PING_FAILED = 0x81;
    private final int MSG_RESOLVE_FAILED = 4;
    /*
    * sohu成功
    * */
    private final int MSG_SOHU_DELAY_DONE = 0x92;
    /*
    * 外网连接失败
    * */
    private final int MSG_CONNECT_FAILED = 0x101;
    private final int MSG_PROGRESS_UPDATE = 0x102; // 进度更新

    /**
     * Step indicator that receives nodeItems and the list of passed indexes. Its listener
     * callbacks, set in bindListeners, choose between showGoodResult and showDnsFailure.
     */
    private NodeProcessBar nodeProcessBar;
    /**
     * The progress thread feeds this the raw loop counter from 0 to 359, not a percentage.
     */
    private CircleProgress progressCircle;

    private TextView statusText, signalText, delayText, connectText, delayValueText, resultMessage, resultTitle;
    private TextView percentText;
    private Button retryButton, exitButton, restartButton;

    private LinearLayout wifiInfoLayout;
    private LinearLayout loadingLayout;
    private RelativeLayout resultLayout;
    private ImageView closeIcon, resultIcon, retryIcon, iconFadeOut, iconFadeIn;
    private LinearLayout rotateTopLayout, rotateBottomLayout;

    /**
     * Dotted gateway address computed in checkSignal on Wi-Fi. pingHost() builds its command from
     * it, so checkSignal must run first.
     */
    private String pingHost;
    /**
     * Kept in fields only so onDestroy can cancel these infinitely repeating animators.
     */
    private ObjectAnimator fadeOut, fadeIn, fadePercent;

    private void startAnimations() {
        // Top: rotate 0 -> 3600000 degrees

        Animation rotateTop = new RotateAnimation(
                0, 3600 * 1000,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The rotation covers 3,600,000 degrees in 10,000,000 ms, which is 0.36 degrees per ms, or
        // one full linear turn per second. Because the span is so large, the restart jump happens
        // only once every 10,000 seconds.
        rotateTop.setDuration(10000 * 1000); // 10000s
        rotateTop.setInterpolator(new LinearInterpolator());
        rotateTop.setRepeatCount(Animation.INFINITE);
        rotateTop.setRepeatMode(Animation.RESTART);
        rotateTopLayout.startAnimation(rotateTop);

        // Bottom: rotate 3600000 -> 0 degrees
        Animation rotateBottom = new RotateAnimation(
                3600 * 1000, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateBottom.setDuration(10000 * 1000); // 同样 10000s
        rotateBottom.setInterpolator(new LinearInterpolator());
        rotateBottom.setRepeatCount(Animation.INFINITE);
        rotateBottom.setRepeatMode(Animation.RESTART);
        // Same speed in the opposite direction, so the two layouts counter-rotate.
        rotateBottomLayout.startAnimation(rotateBottom);

        // ==== 闪烁与百分比淡入淡出 ====
        // 控制 iconFadeOut 的透明度从 1 到 0（持续 2 秒）
        fadeOut = ObjectAnimator.ofFloat(iconFadeOut, "alpha", 1.0f, 0.0f);
        fadeOut.setRepeatMode(ObjectAnimator.REVERSE); // 每次来回闪烁
        fadeOut.setDuration(2000);
        fadeOut.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        fadeOut.start();

        // 控制 iconFadeIn 的透明度从 0 到 1（持续 2 秒）
        fadeIn = ObjectAnimator.ofFloat(iconFadeIn, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(2000);
        fadeIn.setRepeatMode(ObjectAnimator.REVERSE);
        fadeIn.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        // Starts at the opposite alpha with the same 2 s period and reverse repeat, so the two
        // icons crossfade: when one is fully visible the other is transparent.
        fadeIn.start();
        // 百分比文字淡入淡出动画
        fadePercent = ObjectAnimator.ofFloat(percentText, "alpha", 1.0f, 0.4f);
        fadePercent.setDuration(2000);
        fadePercent.setRepeatMode(ObjectAnimator.REVERSE);
        fadePercent.setRepeatCount(ObjectAnimator.INFINITE);
        // The percent label pulses between full and 0.4 alpha and is never fully hidden.
        fadePercent.start();
    }

    /**
     * One NetBean per diagnostic stage, rebuilt by initNodes. A failure flips the failing stage's
     * icon type from 1 to 0.
     */
    private List<NetBean> nodeItems = new ArrayList<>();
    /**
     * Indexes of passed stages, always 0 up to stepCount-1 in order. This holds because
     * addProgressStep and addStepAndSetIcon both append stepCount and then increment it.
     */
    private List<Integer> nodeIndexes = new ArrayList<>();
    int stepCount = 0; // 当前应该显示的节点索引

    /**
     * Marks the next stage done and hands the whole list back to the bar. It is called once per
     * successful stage, so five successes fill the Wi-Fi bar and four fill the bar on other
     * networks.
     */
    private void addProgressStep() {
        nodeIndexes.add(stepCount++);
        nodeProcessBar.setSelectedIndexes(nodeIndexes); // 重新设置
    }

    /**
     * Success panel. The delay it shows is latencyAverage, the integer average parsed by pingSohu,
     * so it is meaningful only after MSG_SOHU_DELAY_DONE. Setting finished makes the progress
     * thread return at its next tick and makes the guarded handler cases ignore further messages.
     */
    private void showGoodResult() {
        checkingFlag = false;
        resultState = 0;
        resultTitle.setText("当前网络通畅");
        resultMessage.setText("赶快测速试试吧！");
        delayValueText.setText("时延" + latencyAverage + "ms");
        progressCircle.setVisibility(View.GONE);
        resultIcon.setImageResource(R.drawable.notice_good_netwrok_icon);
        resultLayout.setVisibility(View.VISIBLE);
        finished = true;
        retryButton.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Failure panel for resultState 4, which makes showHelpDialog use the DNS layout. Incrementing
     * attemptId turns any still-running worker's messages stale. Unlike the handler's failure
     * cases, it does not flip a node icon.
     */
    private void showDnsFailure() {
        loadingLayout.setVisibility(View.GONE);
        attemptId++;
        checkingFlag = false;
        resultState = 4;
        finished = true;
        retryIcon.setVisibility(View.VISIBLE);
        resultTitle.setText("连接失败");
        resultMessage.setText("域名解析失败，请查看故障排查");
        resultMessage.setVisibility(View.VISIBLE);
        progressCircle.setVisibility(View.GONE);
        resultIcon.setImageResource(R.drawable.notice_loss_netwrok_icon);
        resultLayout.setVisibility(View.VISIBLE);
        delayValueText.setText("解析失败");
        restartButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wi-Fi RSSI bands in dBm, using strict less-than. For example, -85 gives the first band, -80
     * and -75 the second, -60 the third, and -40 or above the fourth.
     */
    private String getSignalLevel(int signalPower) {
        if (signalPower < -80) {
            return "极弱";
        } else if (signalPower < -60) {
            return "弱";
        } else if (signalPower < -40) {
            return"强";
        } else {
            return  "极强";
        }
    }

    private void bindListeners() {
        // Restart and retry behave the same. resetUi bumps attemptId and starts a new progress
        // thread, then restartDetection rebuilds the nodes. The first stage message comes only
        // after about 1.2 s, so the bar is already reset when it arrives.
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUi();
                restartDetection();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUi();
                restartDetection();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending messages are removed before finishing so queued results do not update
                // the views of a closing screen.
                uiHandler.removeCallbacksAndMessages(null);
                NetworkDetectActivity.this.finish();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts REQUEST_CODE_BASE on the default EventBus so that any registered
                // subscriber receives it, then closes this screen.
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_BASE);
                NetworkDetectActivity.this.finish();
            }
        });
        retryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resultState 1 (no network) opens the system settings screen. Every other state
                // goes to showHelpDialog, which shows nothing for state 0.
                if (resultState == 1) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else showHelpDialog();
            }
        });
        resultMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the retry icon, so tapping the result message behaves the same
                // way.
                if (resultState == 1) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else showHelpDialog();
            }
        });
        // The bar's listener ends the visual run: onAllFinished leads to the success panel,
        // onStepFinished to the DNS failure panel, and both reset the percent label to 0%.
        nodeProcessBar.setMonitorDrawing(new NodeProcessBar.ProgressListener() {
            @Override public void onStepFinished() {
                percentText.setText("0%");
                showDnsFailure();
            }

            @Override public void onAllFinished() {
                percentText.setText("0%");
                showGoodResult();
            }

            @Override
            public void onProgress(int progress) {
                percentText.setText(progress + "%");
            }
        });
    }

    /**
     * Rebuilds nodeItems for the current network type, which restores every icon type to 1. It
     * then empties the passed-step state so the bar starts from nothing.
     */
    private void restartDetection() {
        initNodes();
        stepCount = 0; // 当前应该显示的节点索引
        nodeIndexes.clear();
        nodeProcessBar.reset();
    }

    /**
     * Inflates one of three help layouts, chosen by resultState 2, 3 or 4, and returns without a
     * dialog for any other state. Each of these layouts must contain notice_close_icon, because
     * the close listener is attached without a check.
     */
    private void showHelpDialog() {
        View dialogView = null;
        if (resultState == 2) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.client_auth_notice, null, false);
        } else if (resultState == 3) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.radio_service_notice, null, false);
        } else if (resultState == 4) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dns_analysis_notice, null, false);
        } else {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(NetworkDetectActivity.this)
                .setView(dialogView)
                .create();
        ImageView closeButton = dialogView.findViewById(R.id.notice_close_icon);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs five pings with a 5 s deadline against the host from system property speedtest.qq.host,
     * on a new thread. On a summary line it stores the integer average in qqLatency and posts
     * MSG_DELAY_RESULT with the attempt id captured before the thread started.
     */
    private void pingQq() {
        final int attempt = attemptId;
        new Thread(new Runnable() {
            @Override public void run() {
                Process proc = null;
                BufferedReader in = null;
                try {
                    proc = Runtime.getRuntime().exec("ping -c 5 -w 5 " + System.getProperty("speedtest.qq.host", "www.qq.com"));
                    if (proc != null) {
                        in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                        String line, sub = new String();
                        // If no line contains "avg", nothing is posted. waitingResult then stays
                        // true, and the progress thread reports MSG_PING_FAILED at tick 340.
                        while ((line = in.readLine()) != null) {
                            if (line.contains("avg")) {
                                // Take the summary "rtt min/avg/max/mdev =
                                // 10.123/20.456/30.789/1.234 ms". Every slash in the label lies
                                // before index 20, so the search finds the slash after the min
                                // value at index 29. end is the dot at 32, which yields "20", the
                                // integer part of the average.
                                int start = line.indexOf("/", 20);
                                int end = line.indexOf(".", start);
                                latencyText = line.substring(start +1, end);
                                qqLatency = Integer.parseInt(latencyText);
                                Message msg = new Message();
                                msg.what = MSG_DELAY_RESULT;
                                msg.arg1 = attempt;
                                uiHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (IOException e) {
                    Logger.debug("message===================" + e.toString());
                } finally {
                    // Destroying the process in finally stops a ping that is still running after
                    // an exception or an early end of output.
                    if (proc != null) {
                        proc.destroy();
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        Logger.debug("message===========IOException========" + ex.toString());
                    }
                }
            }
        }).start();
    }

    /**
     * This field is initialised on the main thread, so the no-argument Handler uses the main
     * Looper. Every case therefore runs on the UI thread, even when a worker thread sends the
     * message.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent at tick 120 of the progress thread and starts the signal measurement.
                case MSG_SHOW_RESULT:
                    checkSignal();
                    break;
                // Signal acceptable. Wi-Fi goes through the gateway ping before checkDelay, while
                // other networks go straight to checkDelay, which is why Wi-Fi has one more node.
                case MSG_SIGNAL_GOOD:
                    addProgressStep();
                    signalText.setText(getSignalText());
                    if (networkType == ConnectivityManager.TYPE_WIFI) {
                        checkWifi();
                    } else {
                        checkDelay();
                    }
                    break;
                case MSG_WIFI_FAILED:
                    // Guard shared by the worker-result cases: it drops messages from an earlier
                    // attempt or from after the run ended.
                    if (attemptId == msg.arg1 && !finished) {
                        loadingLayout.setVisibility(View.GONE);
                        attemptId++;
                        resultState = 2;
                        finished = true;
                        connectText.setText("连接失败");
                        resultTitle.setText("连接失败");
                        resultMessage.setText("连接路由器异常，请查看故障排查");
                        retryIcon.setVisibility(View.VISIBLE);
                        resultMessage.setVisibility(View.VISIBLE);
                        progressCircle.setVisibility(View.GONE);
                        resultIcon.setImageResource(R.drawable.notice_loss_netwrok_icon);
                        resultLayout.setVisibility(View.VISIBLE);
                        restartButton.setVisibility(View.VISIBLE);
                        // On Wi-Fi, node 2 is the gateway stage that just failed.
                        addStepAndSetIcon(2);
                    }
                    break;
                // Weak signal ends the run at node 1. This message carries no attempt id, so the
                // case has no guard.
                case MSG_SIGNAL_POOR:
                    loadingLayout.setVisibility(View.GONE);
                    resultState = 0;
                    finished = true;
                    resultTitle.setText("连接失败");
                    resultMessage.setText("当前信号极弱，请换个地方试试吧");
                    resultIcon.setImageResource(R.drawable.notice_loss_netwrok_icon);
                    progressCircle.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    signalText.setText(getSignalText());
                    restartButton.setVisibility(View.VISIBLE);
                    addStepAndSetIcon(1);
                    break;
                case MSG_PING_QQ_DONE:
                    // Posted by pingHost once the gateway ping's average parses. It records the
                    // gateway stage and moves on to the public ping.
                    if (attemptId == msg.arg1 && !finished) {
                        addProgressStep();
                        checking = false;
                        connectText.setText("已连接");
                        checkDelay();
                    }
                    break;
                case MSG_DELAY_RESULT:
                    // Public ping succeeded. Clearing waitingResult stops the progress thread's
                    // slow-down and its tick-340 timeout, and then the HTTP stage starts.
                    if (attemptId == msg.arg1 && !finished) {
                        addProgressStep();
                        waitingResult = false;
                        delayText.setText("时延" + qqLatency + "ms");
                        checkInternet();
                    }
                    break;
                case MSG_PING_FAILED:
                    // Public ping failed or timed out. The failing node is 3 on Wi-Fi and 2
                    // otherwise, because Wi-Fi has the extra gateway stage first.
                    if (attemptId == msg.arg1 && !finished) {
                        loadingLayout.setVisibility(View.GONE);
                        attemptId++;
                        waitingResult = false;
                        resultState = 3;
                        finished = true;
                        retryIcon.setVisibility(View.VISIBLE);
                        resultTitle.setText("连接失败");
                        resultMessage.setText("无法连接网络，请查看故障排查");
                        resultIcon.setImageResource(R.drawable.notice_loss_netwrok_icon);
                        progressCircle.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        delayText.setText("连接异常");
                        restartButton.setVisibility(View.VISIBLE);
                        addStepAndSetIcon(networkType == ConnectivityManager.TYPE_WIFI ? 3 : 2);
                    }
                    break;
                case MSG_SOHU_DELAY_DONE:
                    // Second ping succeeded. It appends the last index, completing the bar.
                    if (attemptId == msg.arg1 && !finished) {
                        addProgressStep();
                    }
                    break;
                // Sent at tick 60 of the progress thread.
                case MSG_CHECK_NETWORK:
                    checkNetwork();
                    break;
                // Posted only by checkNetwork, which has already set finished. Node 0, the
                // connectivity stage, is marked failed.
                case MSG_NETWORK_DISCONNECTED:
                    loadingLayout.setVisibility(View.GONE);
                    resultState = 1;
                    retryIcon.setVisibility(View.VISIBLE);
                    statusText.setText("网络未连接");
                    resultTitle.setText("连接失败");
                    resultMessage.setText("未连接网络，请设置网络后再试");
                    finished = true;
                    progressCircle.setVisibility(View.GONE);
                    resultIcon.setImageResource(R.drawable.notice_loss_netwrok_icon);
                    resultLayout.setVisibility(View.VISIBLE);
                    restartButton.setVisibility(View.VISIBLE);
                    addStepAndSetIcon(0);
                    break;
                // Connected. obj holds the description built by getNetworkText for the status
                // line.
                case MSG_SSID_RESULT:
                    addProgressStep();
                    String msgStr = (String) msg.obj;
                    statusText.setText(msgStr);
                    break;
                // HTTP stage or second ping failed: node 4 on Wi-Fi, 3 otherwise. Unlike the other
                // failures, this case only marks the node and advances the step list; it neither
                // shows the result panel nor sets finished.
                case MSG_CONNECT_FAILED:
                    if (attemptId == msg.arg1 && !finished) {
                        addStepAndSetIcon(networkType == ConnectivityManager.TYPE_WIFI ? 4 : 3);
                    }
                    break;
                case MSG_PROGRESS_UPDATE:
                    break;
            }
        }
    };

    /**
     * Sizes the node list from the current network type and refreshes networkType on the way.
     * Wi-Fi gets 5 stages (network, signal, gateway, public ping, HTTP) and other types get 4. The
     * same nodeIndexes instance that is later appended to is passed to setData.
     */
    private void initNodes() {
        nodeItems.clear();
        networkType = NetworkUtils.getActiveMobileGeneration(this);
        int nodeNum = 4;
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            nodeNum = 5;
        }
        for (int i = 0; i < nodeNum; i++) {
            NetBean item = new NetBean();
            item.setContent("开始");
            item.setIconType(1);
            nodeItems.add(item);
        }
        nodeProcessBar.setNodeType(NodeProcessBar.NodeMode.HALF_NODE);
        nodeProcessBar.setData(nodeItems, nodeIndexes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initNodes and bindListeners use them. attemptId is zeroed
        // before resetState so the first progress thread captures 0.
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_network_detect);
        resultLayout = findViewById(R.id.notice_layout);
        resultIcon = findViewById(R.id.result_icon);
        resultTitle = findViewById(R.id.result_title);
        resultMessage = findViewById(R.id.result_message);
        nodeProcessBar = findViewById(R.id.nodeProcessBar);
        resultLayout.setVisibility(View.GONE);
        statusText = findViewById(R.id.status_text);
        signalText = findViewById(R.id.signal_text);
        delayText = findViewById(R.id.delay_text);
        delayValueText = findViewById(R.id.signal_status_text);
        connectText = findViewById(R.id.connect_text);
        closeIcon = findViewById(R.id.close_icon);
        progressCircle = findViewById(R.id.progressCircle);
        retryButton = findViewById(R.id.retry_button);
        restartButton = findViewById(R.id.restart_button);
        exitButton = findViewById(R.id.exit_button);
        retryIcon = findViewById(R.id.retry_icon);
        rotateTopLayout = findViewById(R.id.rotate_top_layout);
        rotateBottomLayout = findViewById(R.id.rotate_bottom_layout);
        iconFadeOut = findViewById(R.id.icon_fade_out);
        iconFadeIn = findViewById(R.id.icon_fade_in);
        percentText = findViewById(R.id.percent_text);
        loadingLayout = findViewById(R.id.loading_layout);
        wifiInfoLayout = findViewById(R.id.wifi_info_layout);
        wifiInfoLayout.setVisibility(View.GONE);
        initNodes();
        bindListeners();
        attemptId = 0;
        resetState();
        startAnimations();
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        // The endless fades would otherwise keep running and hold the views.
        fadeOut.cancel();
        fadeIn.cancel();
        fadePercent.cancel();
        super.onDestroy();
    }

    /**
     * Like addProgressStep, but also flips the failing stage's icon to type 0. index names the
     * failed stage. In the normal flow it equals stepCount, since each earlier stage appended one
     * step: for example, a weak signal after the network step marks node 1 while appending step 1.
     */
    private void addStepAndSetIcon(int index) {
        nodeIndexes.add(stepCount++);
        nodeItems.get(index).setIconType(0);
        nodeProcessBar.setSelectedIndexes(nodeIndexes);
    }

    /**
     * Value from NetworkUtils, compared against ConnectivityManager.TYPE_WIFI. -1 makes
     * getNetworkText return empty, which checkNetwork treats as disconnected.
     */
    private int networkType = 0;
    /**
     * Run counter. Worker threads capture it at start, and the handler and progress thread compare
     * against it. It is bumped by resetUi and by the failures that show the panel.
     */
    private int attemptId = 0;
    /**
     * 0 means success or weak signal, 1 no network, 2 gateway, 3 public ping and 4 DNS. It is read
     * by the retry icon, the message tap and showHelpDialog.
     */
    private int resultState = 0;
    /**
     * Set once a result is shown. It stops the progress thread and the guarded handler cases.
     */
    private boolean finished = false;
    /**
     * True from checkDelay until the public ping answers. While true, the progress thread slows
     * after tick 290 and times out at 340.
     */
    private boolean waitingResult = false;
    /**
     * True from checkInternet on. If it is still set at tick 358, the progress thread posts
     * MSG_CONNECT_FAILED.
     */
    private boolean checkingFlag = false;
    /**
     * Clears the per-run flags, re-reads the network type and the cellular RSSI snapshot, then
     * starts a new progress thread under the current attemptId. The previous thread exits only
     * because resetUi bumps attemptId before calling this.
     */
    protected void resetState() {
        checkingFlag = false;
        waitingResult = false;
        finished = false;
        resultState = 0;
        networkType = NetworkUtils.getActiveMobileGeneration(this);
        loadRssi(this);
        startProgressThread();
    }

    /**
     * Runs on the UI thread. An empty description or no active network sets finished and ends the
     * run at node 0; otherwise the description is posted for the status line.
     */
    protected void checkNetwork() {
        Message msg = uiHandler.obtainMessage();
        String status = getNetworkText();
        if ("".equals(status) || !isNetworkAvailable(this)) {
            finished =  true;
            msg.what = MSG_NETWORK_DISCONNECTED;
        } else {
            msg.obj = status;
            msg.what = MSG_SSID_RESULT;
        }
        uiHandler.sendMessage(msg);
    }

    /**
     * On Wi-Fi it also resolves the gateway address for the later ping and reads the live RSSI,
     * treating anything below -110 dBm as poor. Other networks use the snapshot from loadRssi and
     * treat below -120, and 0 or above, as poor too.
     */
    protected void checkSignal() {
        Message msg = new Message();
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            pingHost = ipToString(getGatewayIp());
            signalLevel = getRssi2();
            if (signalLevel < -110) {
                msg.what = MSG_SIGNAL_POOR;
            } else {
                msg.what = MSG_SIGNAL_GOOD;
            }
        } else {
            signalLevel = rssiValue;
            if (signalLevel < -120 || signalLevel >= 0) {
                msg.what = MSG_SIGNAL_POOR;
            } else {
                msg.what = MSG_SIGNAL_GOOD;
            }
        }
        uiHandler.sendMessage(msg);
    }
    /**
     * The int packs the address with the first octet in the low byte, so the bytes are read low to
     * high. For example, 0x0101A8C0 gives 192.168.1.1.
     */
    private String ipToString(int ipInt) {
        return ((ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "." + ((ipInt >> 24) & 0xFF));
    }

    protected int getGatewayIp() {
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        return  dhcpInfo.gateway;
    }

    protected int getRssi2() {
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getRssi();
    }

    /**
     * Timer thread that ticks i from 0 to 359 every 20 ms, so tick 60 (about 1.2 s) posts the
     * network check and tick 120 (about 2.4 s) the signal check. It returns as soon as finished is
     * set or attemptId moves on.
     */
    protected void startProgressThread() {
        final int attempt = attemptId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i;
                for (i = 0; i <= 359; i++) {
                    try {
                        Thread.sleep(20);
                        if (finished || attemptId != attempt) return;
                        if (i > 0) {
                            Message msg = new Message();
                            msg.what = MSG_PROGRESS_UPDATE;
                            // The percentage is i / 3.5, truncated and capped at 100. Tick 175
                            // gives 50 and tick 350 gives 100, and ticks 358 and 359 are forced to
                            // 100.
                            int arg1 = (int) (Float.valueOf(i) / 3.5f);
                            if (arg1 > 100) {
                                arg1 = 100;
                            }
                            if (i < 358) {
                                msg.arg1 = arg1;
                            } else {
                                msg.arg1 = 100;
                            }
                            uiHandler.sendMessage(msg);
                        }
                        if (i == 60){
                            Message msg = uiHandler.obtainMessage();
                            msg.what = MSG_CHECK_NETWORK;
                            uiHandler.sendMessage(msg);
                        }
                        if (i == 120) {
                            Message msg = new Message();
                            msg.what = MSG_SHOW_RESULT;
                            uiHandler.sendMessage(msg);
                        }
                        // While the public ping is pending, each tick past 290 waits an extra 200
                        // ms. Ticks 291 to 340 then take 50 × 220 ms, about 11 s before the
                        // timeout.
                        if (i > 290 && waitingResult) {
                            Thread.sleep(200);
                        }
                        // A ping still pending at tick 340 counts as a failure, and the loop ends.
                        if (i == 340 && waitingResult) {
                            Message msg = new Message();
                            msg.what = MSG_PING_FAILED;
                            msg.arg1 = attempt;
                            uiHandler.sendMessage(msg);
                            break;
                        } else {
                            // Past 340 each tick costs 420 ms, so ticks 341 to 358 give the HTTP
                            // stage and second ping roughly 7.5 s more.
                            if (i > 340) {
                                Thread.sleep(400);
                            }
                            // checkingFlag is still set only if neither a success nor a DNS result
                            // has cleared it, so the connect stage is reported failed here and the
                            // loop stops.
                            if (i == 358 && checkingFlag) {
                                Message msg = new Message();
                                msg.what = MSG_CONNECT_FAILED;
                                msg.arg1 = attempt;
                                uiHandler.sendMessage(msg);
                                break;
                            } else {
                                progressCircle.setProgress(i);
                            }
                        }
                    } catch (Exception e) {
                        // An interrupt or any other exception just ends the timer without posting
                        // a result.
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Arms the tick-340 timeout before anything else. If the network is down or not validated, it
     * fails at once with the current attempt id instead of starting a ping.
     */
    protected void checkDelay() {
        waitingResult = true;
        if (isNetworkAvailable(this) && hasInternetCapability()) {
            pingQq();
        } else {
            Message msg = new Message();
            msg.what = MSG_PING_FAILED;
            msg.arg1 = attemptId;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Sets checkingFlag so the tick-358 timeout applies, then starts the HTTP check, or fails at
     * once under the same conditions as checkDelay.
     */
    protected void checkInternet() {
        checkingFlag = true;
        if (isNetworkAvailable(this) && hasInternetCapability()) {
            checkBaiduHttp();
        } else {
            Message msg = new Message();
            msg.what = MSG_CONNECT_FAILED;
            msg.arg1 = attemptId;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Re-reads the network type, so a drop from Wi-Fi since initNodes fails the gateway stage
     * instead of pinging.
     */
    protected void checkWifi() {
        int type = NetworkUtils.getActiveMobileGeneration(this);
        if (type == ConnectivityManager.TYPE_WIFI) {
            pingHost();
        } else {
            Message msg = new Message();
            msg.what = MSG_WIFI_FAILED;
            msg.arg1 = attemptId;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * On Wi-Fi this also reveals wifiInfoLayout. For other types the numeric value is appended
     * before "G", so 4 gives a text ending in 4G, and -1 yields the empty string.
     */
    protected String getNetworkText() {
        String text = "";
        // WIFI、蜂窝等网络类型
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            String ssid = NetworkUtils.getWifiSsid(this);
            text = "已连接Wifi网络" + ssid;
            wifiInfoLayout.setVisibility(View.VISIBLE);
        } else if (networkType != -1) {
            text = "当前网络为" + getNetworkName(this) + networkType + "G";
        }
        return text;
    }

    /**
     * Reads signalLevel, which checkSignal sets, so the text is valid only after the tick-120
     * check. Wi-Fi and other networks use different bands.
     */
    protected String getSignalText() {
        String text = "";
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            text = signalLevel + "dBm 信号" + getSignalLevel(signalLevel);
        } else {
            text = signalLevel + "dBm 信号" + getSignalQuality(signalLevel);
        }
        return text;
    }

    protected void resetUi() {
        // Bumping attemptId first makes every in-flight worker and the old progress thread stale
        // before resetState starts the new one.
        attemptId++;
        progressCircle.setProgress(0);
        progressCircle.setVisibility(View.VISIBLE);
        statusText.setText("------");
        signalText.setText("------");
        delayText.setText("------");
        delayValueText.setText("------");
        connectText.setText("------");
        loadingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        wifiInfoLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        restartButton.setVisibility(View.GONE);
        retryIcon.setVisibility(View.GONE);
        resetState();
    }

    /**
     * ping 延迟文本
     */
    private String latencyText;

    /**
     * 当前信号强度
     */
    private int signalLevel;

    /**
     * 当前信号强度原始
     */
    private int rssiValue;

    /**
     * 当前sohu延迟
     */
    private int latencyAverage;

    /**
     * 当前qq延迟
     */
    private int qqLatency;

    /**
     * 当前网关延迟
     */
    private int sohuLatency;

    /**
     * Second public ping, started only after the HTTP check returns 200. Parsing matches pingQq:
     * the integer average goes into latencyAverage for showGoodResult, and latencyText gets "ms"
     * appended.
     */
    public void pingSohu() {
        final int attempt = attemptId;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process proc = null;
                        BufferedReader in = null;
                        try {
                            proc = Runtime.getRuntime().exec("ping -c 5 -w 5 " + System.getProperty("speedtest.sohu.host", "www.sohu.com"));
                            if (proc != null) {
                                in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                                String line, sub = new String();
                                while ((line = in.readLine()) != null) {
                                    if (line.contains("avg")) {
                                        int start = line.indexOf("/", 20);
                                        int end = line.indexOf(".", start);
                                        latencyText = line.substring(start +1, end);
                                        latencyAverage = Integer.parseInt(latencyText);
                                        latencyText = latencyText + "ms";
                                        Message msg = new Message();
                                        msg.what = MSG_SOHU_DELAY_DONE;
                                        msg.arg1 = attempt;
                                        uiHandler.sendMessage(msg);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (proc != null) {
                                proc.destroy();
                            }
                            try {
                                if (in != null) {
                                    in.close();
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }).start();
    }

    /**
     * Pings the gateway address built in checkSignal. A parsed average is stored in sohuLatency
     * and posts MSG_PING_QQ_DONE, which the handler treats as the gateway stage; with no summary
     * line nothing is posted.
     */
    public void pingHost() {
        final int attempt = attemptId;
        // The command is built on the calling thread, so the worker uses pingHost's value as it
        // was when the stage started.
        final String pingCommand = "ping -c 5 -w 5 " + pingHost;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process proc = null;
                BufferedReader in = null;
                try {
                    proc = Runtime.getRuntime().exec(pingCommand);
                    if (proc != null) {
                        in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                        String line, sub = new String();
                        while ((line = in.readLine()) != null) {
                            if (line.contains("avg")) {
                                int start = line.indexOf("/", 20);
                                int end = line.indexOf(".", start);
                                String sohuLatencyText = line.substring(start +1, end);
                                sohuLatency = Integer.parseInt(sohuLatencyText);
                                Message msg = new Message();
                                msg.what = MSG_PING_QQ_DONE;
                                msg.arg1 = attempt;
                                uiHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (proc != null) {
                        proc.destroy();
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends a GET to the URL from system property speedtest.baidu.url, and only a 200 response
     * continues to pingSohu. Any exception posts MSG_CONNECT_FAILED, while another status code
     * posts nothing and leaves the tick-358 timeout to report it.
     */
    protected void checkBaiduHttp() {
        final int attempt = attemptId;
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    URL url = new URL(System.getProperty("speedtest.baidu.url", "https://www.baidu.com"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    conn.disconnect();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        pingSohu();
                    }
                } catch (Exception ex) {
                    Message msg = new Message();
                    msg.what = MSG_CONNECT_FAILED;
                    msg.arg1 = attempt;
                    uiHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Cellular RSSI bands in dBm: -115 falls in the first, -110 and -105 in the second, -100 and
     * -90 in the third, and -85 or above in the fourth.
     */
    protected String getSignalQuality(int rssi) {
        if (rssi < -110) {
            return "极弱";
        } else if (rssi < -100) {
            return"弱";
        } else if (rssi < -85) {
            return"强";
        } else {
            return  "极强";
        }
    }
    /**
     * 检查网络是否可用
     * @param context 上下文
     */
    protected boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network, and otherwise the
        // NetworkInfo availability flag. The lookup itself goes through the application context.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    //是有网络连接,并不是代表我的网络一定是已经好了的,也可能还在初始化中,所以要校验
    public boolean hasInternetCapability() {
        // Combined with isNetworkAvailable in checkDelay and checkInternet, so a stage fails
        // without starting a thread when the active network is not validated.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        //网络已通过验证（外网能访问）
        return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

    }

    public void loadRssi(Context context) {
        // Snapshot taken once per run in resetState. checkSignal uses it for non-Wi-Fi networks
        // about 2.4 s later.
        rssiValue = SimHelper.from(this).getRssi();
    }

    protected String getNetworkName(Context context) {
        // Operator name placed before the network type in getNetworkText's non-Wi-Fi text.
        return NetworkUtils.getOperatorName(this);
    }

}
