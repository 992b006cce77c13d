/*
 * Measures how a WebView loads one URL per run and reports the figures by posting the
 * WebViewStateBean passed to startTest() on EventBus. startTest() resets per-run state, starts a
 * one-second timeout ticker and resolves the host on a background thread. The resolution result
 * comes back through handler, which records the DNS figures and loads the page. WebView callbacks
 * then record the first-packet delay at the first title, the TCP delay when progress reaches 100,
 * and page timings from timestamps that injected scripts report through JavaScript prompts. The
 * bean is posted with code 200 or -1 when results, an error, a DNS failure or the timeout end the
 * run, or with -2 after abort().
 */
package obbezo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannoto.base_task.bean.FlagTimeBean;
import com.lannoto.base_task.bean.WebViewStateBean;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import app.constants.DeviceInfo;
import app.constants.HostResolver;
import com.lannoto.AppContextHolder;
import app.permission.Logger;

public class WebPageTimer {
    private String baseUrl;               //要访问的地址
    private WebView webView = null;             //WebView
    private Context context = null;             //Context上下文
    /**
     * The caller's bean for the current run. startTest() replaces it, the callbacks write their
     * figures into it, and this same object is posted.
     */
    private WebViewStateBean result = null;
    /**
     * Milliseconds from loadUrl (startTime) to the first onReceivedTitle of the run.
     */
    private long firstPacketDelay = 0L;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Wall-clock time set just before webView.loadUrl in the handler. It stays 0 until DNS
     * succeeds, and onProgressChanged ignores progress while it is 0.
     */
    private long startTime = 0L;
    /**
     * awaitingTcpDone is set at the first title and cleared at the first progress of 100 after it.
     * tcpDone marks the TCP figure as recorded.
     */
    private boolean awaitingTcpDone = false;
    private boolean tcpDone = false;
    /**
     * Set when onJsPrompt finishes the page figures before the TCP figure exists, so that
     * onProgressChanged posts the bean instead.
     */
    private boolean statsPending = false;
    /**
     * Milliseconds from loadUrl to the first progress of 100 after the title arrived.
     */
    private long tcpConnectionDelay = 0L;
    /**
     * Receive byte counter sampled at the first onPageStarted. The download rate is the counter's
     * growth by the end of the run divided by the load time.
     */
    private long rxBytesAtStart = 0L;
    /**
     * Time of the first onPageStarted of the run. Both prompt timestamps are measured from it.
     */
    private long pageStartTime = 0L;
    /**
     * pageStartTime of the last run whose results counted. startTest() does not reset it, so it
     * carries across runs on this instance, and a run counts only when its start is later.
     */
    private long lastSubmitTime = 0L;
    private boolean isSubmission = true; // 是否有效请求

    /**
     * Epoch milliseconds reported by the page scripts through prompt(). Both must be nonzero
     * before results are computed, and startTest() zeroes them.
     */
    private long firstScreenStamp = 0L;
    private long loadStamp = 0L;
    private boolean firstPageStart = true;

    /**
     * Set by abort() and never cleared here, so the instance stays stopped for good.
     */
    private boolean stopped = false;

    /**
     * One-second ticks counted by onTick(). With timeoutSeconds at 120, the run times out on the
     * 121st tick. timedOut then keeps later main-frame error and prompt callbacks from reporting.
     */
    private int elapsedSeconds = 0;
    private boolean timedOut = false;
    private int timeoutSeconds = 120; // 默认超时结束请求

    /**
     * Desktop browser user-agent string applied to the WebView in the constructor.
     */
    private String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36";


    /**
     * Configures the WebView and installs both clients once. handler is a field created with the
     * no-argument Handler constructor during construction, so it is bound to the constructing
     * thread's Looper; DNS results and timer ticks are handled there.
     */
    public WebPageTimer(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
        // The cache is cleared here and in startTest(), so the cache-first mode set below finds no
        // stored copy and the load goes to the network.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUserAgentString(userAgent);


        // onPageFinished and the older onReceivedError overload only log. Ending a run on a load
        // error happens in the newer overload below.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("**** onPageFinished");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("**** onPageStarted ");
                // Only the first onPageStarted of a run sets the start time and byte baseline, so
                // redirects do not move the reference point. startTest() re-arms this flag.
                if (firstPageStart) {
                    firstPageStart = false;
                    isSubmission = true;
                    pageStartTime = System.currentTimeMillis();
                    Logger.log("**** onPageStarted lastTimeStamp=" + pageStartTime + " baseurl=" + baseUrl);
                    // If per-uid stats report -1 (unsupported), the baseline is 0. Otherwise the
                    // device-wide total of received bytes is used, and the same expression at the
                    // end of the run keeps both samples comparable.
                    rxBytesAtStart = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0 : TrafficStats.getTotalRxBytes();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.log("onReceivedError: ----url:" + failingUrl + "  " + description);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures end the run; subresource errors are ignored. After a
                // timeout, the bean has already been posted with -1, so nothing more is done.
                if (request.isForMainFrame()) {
                    if (timedOut) {
                        return;
                    }
                    Logger.log("newOnReceivedError: ----url:" + request.getUrl());
                    cancelTimer();
                    result.setCode(-1);
                    result.isFinish = true;
                    if (!stopped) {
                        EventBus.getDefault().post(result);
                    }
                }
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult promptResult) {
                //捕获javascript发出的PROMPT信息并进行处理
                Logger.log("**** Blocking Javascript Prompt :" + message + " baseurl=" + baseUrl);
                // Messages have the form "key:value". "firstscreen" needs exactly two parts, while
                // "load" accepts two or more and uses only the second. A non-numeric value leaves
                // the stamp unchanged; "load: 2500" trims to 2500.
                if (message != null) {
                    String[] ms = message.split(":");
                    try {
                        if (2 == ms.length && "firstscreen".equals(ms[0])) {
                            long tempStamp = Long.valueOf(ms[1].trim());
                            firstScreenStamp = tempStamp;
                        }
                        if (ms.length >= 2 && "load".equals(ms[0])) {
                            long tempStamp = Long.valueOf(ms[1].trim());
                            loadStamp = tempStamp;
                        }
                    } catch (NumberFormatException e) {
                        Logger.d("prompt timestamp not numeric: " + message);
                    }

                    Logger.d("firstscreenStamp===" + firstScreenStamp + "       loadStamp===" + loadStamp + "           isTimeOut==" + timedOut + "        bean.s_ip==" + result.s_ip);
                    // Results are computed only when both stamps exist, the run hasn't timed out,
                    // and DNS succeeded (s_ip is set in the handler). Stopping the timer first
                    // keeps the timeout from replacing the result.
                    if (firstScreenStamp != 0 && loadStamp != 0 && !timedOut && !TextUtils.isEmpty(result.s_ip)) {
                        cancelTimer();

                        // Example: with pageStartTime T, a firstscreen stamp of T+800 and a load
                        // stamp of T+2500, this gives 800 ms and 2500 ms.
                        long firstScreenTime = firstScreenStamp - pageStartTime;
                        long loadTime = loadStamp - pageStartTime;

                        long tempRxBytesLong = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0 : TrafficStats.getTotalRxBytes();
                        // The rate is in bytes per second: 500000 bytes received over a 2500 ms
                        // load gives 1000*500000/2500 = 200000. A loadTime of 0 yields 0 rather
                        // than dividing by zero.
                        long averageDownloadRate = loadTime != 0 ? (1000 * (tempRxBytesLong - rxBytesAtStart)) / (loadTime) : 0;

                        Logger.d("srceenTime==" + firstScreenTime + "    loadTime==" + loadTime + "      lastTimeStamp====" + pageStartTime);
                        // A stamp earlier than pageStartTime or equal to it makes the figure zero
                        // or negative, and the run is then reported with -1.
                        if (firstScreenTime > 0 && loadTime > 0) {
                            result.setScreen_rsp_time(firstScreenTime);
                            result.setPage_down_rate(averageDownloadRate);
                            result.setPage_rsp_time(loadTime);
                            result.setCode(200);
                            result.isFinish = true;
                            Logger.log("首屏加载时间" + " 开始时间=" + pageStartTime + "  srceenTime=" + firstScreenTime + " loadTime=" + loadTime);
                            // True when this run's start is later than the last counted one. On
                            // the first run, lastSubmitTime is 0, so it is true.
                            isSubmission = pageStartTime > lastSubmitTime ? true : false;
                            if (isSubmission) {
                                lastSubmitTime = pageStartTime;
                            }
                            Logger.d("============isSubmission=============" + isSubmission);
                        } else {
                            result.setCode(-1);
                            result.isFinish = true;
                        }
                        // Whichever of the page figures and the TCP figure is recorded second
                        // posts the bean. Here it posts if the TCP delay is already known;
                        // otherwise statsPending hands posting to onProgressChanged.
                        if (tcpDone) {
                            Logger.log("runTest ============onJsPrompt web统计完成============");

                            EventBus.getDefault().post(result); //发布
                        } else {
                            statsPending = true;
                        }
                    }
                }

                // Confirming and returning true consumes the prompt, so no dialog is shown and the
                // page script carries on.
                promptResult.confirm(defaultValue); //Return the prompt back to the JS
                return true;
            }

            //捕获进度条变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the first progress of 100 after the title and after loadUrl counts; later
                // reports find awaitingTcpDone false.
                if (awaitingTcpDone && newProgress == 100 && startTime != 0) {
                    tcpDone = true;
                    awaitingTcpDone = false;
                    tcpConnectionDelay = System.currentTimeMillis() - startTime;
                    result.setTcp_connection_delay(tcpConnectionDelay);
                    Logger.log("runTest ============web tcp加载时延============" + tcpConnectionDelay);
                    if (statsPending) {
                        Logger.log("runTest ============onProgress web统计完成============");

                        EventBus.getDefault().post(result); //发布
                    }
                } else {
                    if (startTime == 0) {
                        Logger.log("web加载时延============首次记录时间为============" + startTime);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the first title of a run is measured and gets the scripts.
                if (awaitingTcpDone || tcpDone) {
                    return;
                }
                // Example: loadUrl at S and the first title at S+350 give 350 ms. resetFlags()
                // clears both guard flags just before loadUrl.
                firstPacketDelay = System.currentTimeMillis() - startTime;
                awaitingTcpDone = true;
                result.setFirst_packet_delay(firstPacketDelay);
                Logger.log("runTest ============首包加载时延============" + firstPacketDelay);
                Logger.log("tcp============onReceivedTitle============");
                String loadJs = "";
                // Reads the bundled jquery.min.js asset in 1024-byte chunks. If reading fails,
                // loadJs stays empty and an empty script is loaded.
                try {
                    InputStream in = context.getAssets().open("jquery.min.js");
                    byte[] buff = new byte[1024];
                    int read = 0;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while ((read = in.read(buff)) > 0) {
                        baos.write(buff, 0, read);
                    }
                    loadJs = baos.toString();
                    in.close();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The library is injected before the timing scripts below.
                view.loadUrl("javascript:" + loadJs);

                // When the mode is not 1, a window load listener prompts the load stamp and the
                // DOMContentLoaded script supplies the first-screen stamp. In mode 1, the
                // first-screen stamp is prompted at once and the DOMContentLoaded script supplies
                // the load stamp once pending images finish.
                if (AppContextHolder.getInstance().getMode() != 1) {
                    view.loadUrl("javascript:window.addEventListener('load',function() {" +
                            "prompt('load:' + new Date().getTime());" +
                            "},false);");
                    registerLoadHandler(view, true);
                } else {
                    view.loadUrl("javascript:" +
                            "function loadbox(){" +
                            "prompt('firstscreen:' + new Date().getTime())" +
                            "}loadbox();");
                    registerLoadHandler(view, false);
                }
            }
        });

    }

    /**
     * Clears the per-load progress flags. The handler calls this just before loadUrl, so the title
     * and progress callbacks measure the new page.
     */
    private void resetFlags() {
        tcpDone = false;
        awaitingTcpDone = false;
        statsPending = false;
    }

    /**
     * 注册页面完成事件
     * isFirstScreenTime 为true计算首屏加载时间，为false计算页面加载时间
     */
    private void registerLoadHandler(WebView webView, boolean isFirstScreenTime) {
        Logger.i("**** registerOnLoadHandler ");
        String js = "";
        if (isFirstScreenTime) {
            js = firstScreenScript();
        } else {
            js = loadCountScript();
        }

        Logger.log("js=" + js);
        // Wraps the chosen script function as a DOMContentLoaded listener on window.
        webView.loadUrl("javascript:window.addEventListener('DOMContentLoaded'," + js + ",false);");
    }


    /**
     * Called on the UI thread, including from the ticks TimeoutTask posts there. Cancelling a Timer from
     * inside its own task is allowed. timerTask is cancelled but not cleared.
     */
    private void cancelTimer() {
        // Repeated calls cancel the already cancelled task again, and skip the timer block once
        // timer is null.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            try {
                Logger.d("timer=========================" + timer);
                timer.purge();
            } catch (Exception e) {
                Logger.d("报错timer=========================");
                e.printStackTrace();
            }

            // With timer null, ticks that TimeoutTask has already queued do nothing, because they
            // check timer != null.
            timer = null;
        }
    }

    /**
     * Stops the current run and all later ones, since stopped is never reset. Error, DNS-failure
     * and timeout paths stop posting, and after DeviceInfo.DEFAULT_THRESHOLD ms message 2 posts
     * the current bean with code -2.
     */
    public void abort() {
        stopped = true;
        cancelTimer();
        handler.sendEmptyMessageDelayed(2, DeviceInfo.DEFAULT_THRESHOLD);
    }


    //DNS解析完毕处理消息
    Handler handler = new Handler() {
        // Message 0 carries a successful FlagTimeBean from DnsResolveTask, 1 reports DNS failure,
        // and 2 comes from abort().
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Logger.log("DNS_TIME_SUCCESS");
                    FlagTimeBean dnsTime = (FlagTimeBean) msg.obj;
                    result.s_ip = dnsTime.content;
                    result.setDns_time(dnsTime.elapsedTime);
                    result.setDns_resolution_is_successful(1L);
                    Logger.log("webView loadUrl=" + baseUrl);
                    // startTime is set only after DNS, so the first-packet and TCP delays exclude
                    // DNS time.
                    startTime = System.currentTimeMillis();
                    resetFlags();
                    Logger.d("runTest ============firstStartTime=====" + startTime);
                    webView.loadUrl(baseUrl);
                    break;
                case 1:
                    Logger.log("DNS_TIME_FAILURE");
                    cancelTimer();
                    result.setCode(-1);
                    result.isFinish = true;
                    if (!stopped) {
                        EventBus.getDefault().post(result); //发布
                    }
                    break;
                // This posts even though stopped is set, since abort() sets stopped before sending
                // this message.
                case 2:
                    result.setCode(-2);
                    result.isFinish = true;
                    EventBus.getDefault().post(result); //发布
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * DNS解析
     */
    public void startTest(WebViewStateBean bean) {
        if (webView != null) {
            webView.clearCache(true);
        }
        Logger.d("runTest ============url:" + bean.s_url);
        // Once abort() has been called, each later startTest() posts its bean at once with code -2 and
        // does no work.
        if (stopped) {
            bean.setCode(-2);
            bean.isFinish = true;
            EventBus.getDefault().post(bean); //发布
            return;
        }
        // result and baseUrl are set before the timer and the DNS thread start, because ticks, the
        // resolver and the callbacks all read them.
        this.result = bean;
        baseUrl = bean.s_url;

        // Per-run values are zeroed here. lastSubmitTime and stopped are kept, and the progress
        // flags are reset later in the handler, just before loadUrl.
        firstPacketDelay = 0L;
        startTime = 0L;
        tcpConnectionDelay = 0L;
        rxBytesAtStart = 0L;
        pageStartTime = 0L;
        firstScreenStamp = 0L;
        loadStamp = 0L;
        elapsedSeconds = 0;
        firstPageStart = true;
        timedOut = false;

        timer = new Timer();
        timerTask = new TimeoutTask();
        // With a delay of 0 and a period of 1000 ms, the first tick runs at once and counts as one
        // second.
        timer.schedule(timerTask, 0, 1000);

        // Resolution runs off the calling thread, and its outcome returns through handler.
        new Thread(new DnsResolveTask()).start(); //开始DNS解析
    }


    /**
     * 首屏js计算脚本
     * --------------------------主逻辑代码-----------------------------------------
     */
    private String firstScreenScript() {
        // Runs at DOMContentLoaded. It records the load time of each image not yet complete, and
        // on window load prompts "firstscreen:" with the latest load time among images whose top
        // lies between 0 and the viewport height. If none qualify, it uses the time the function
        // started.
        String script = "function() {var imgs = document.getElementsByTagName(\"img\"), fs = +new Date;var fsItems = [], that = this;    function getOffsetTop(elem) {        var top = 0;        top = window.pageYOffset ? window.pageYOffset : document.documentElement.scrollTop;        try{            top += elem.getBoundingClientRect().top;        }catch(e){        }finally{            return top;        }    }function loadEvent() {        if (this.removeEventListener) {            this.removeEventListener(\"load\", loadEvent, false);        }        fsItems.push({            img : this,            time : +new Date        });    }    for (var i = 0; i < imgs.length; i++) {        (function() {            var img = imgs[i];            if (img.addEventListener) {                !img.complete && img.addEventListener(\"load\", loadEvent, false);            } else if (img.attachEvent) {                img.attachEvent(\"onreadystatechange\", function() {                    if (img.readyState == \"complete\") {                        loadEvent.call(img, loadEvent);                    }                });            }        })();    }    function firstscreen_time() {        var sh = document.documentElement.clientHeight;        for (var i = 0; i < fsItems.length; i++) {            var item = fsItems[i], img = item['img'], time = item['time'], top = getOffsetTop(img);            if (top > 0 && top < sh) {                fs = time > fs ? time : fs;            }        }        return fs;    }    window.addEventListener('load', function() {    prompt('firstscreen:' + firstscreen_time());    },false);}";
        return script;
    }

    /**
     * 可视页面完成计算js脚本
     * --------------------------主逻辑代码-----------------------------------------
     */
    private String loadCountScript() {
        // Runs at DOMContentLoaded and counts the images not yet complete. Once as many image
        // loads have fired as were counted, or at once if none were pending, it prompts "load:"
        // with the latest recorded load time of images in the viewport, or otherwise with the time
        // set in the loop.
        String script = "function() {var imgs = document.getElementsByTagName(\"img\"), fs = +new Date;var number = 0;var loadNumber = 0;var imgstart=0;var imgload=0;var fsItems = [], that = this;    function getOffsetTop(elem) {        var top = 0;        top = window.pageYOffset ? window.pageYOffset : document.documentElement.scrollTop;        try{            top += elem.getBoundingClientRect().top;        }catch(e){        }finally{            return top;        }    }function loadEvent() {        imgload++;               console.log(\"==============loadEvent========\"+imgload);        if(imgload >= number){           console.log(\"==========可视界面所有图片加载完成============\");           prompt('load:' + firstscreen_time());        }           if (this.removeEventListener) {            this.removeEventListener(\"load\", loadEvent, false);        }        fsItems.push({            img : this,            time : +new Date        });    }        var visibels = document.documentElement.clientHeight;        console.log(\"visibels===jsjsjs=====\"+visibels);    for (var i = 0; i < imgs.length; i++) {            var img = imgs[i];            var heights = img.getBoundingClientRect().top;                   imgstart++;                   if (img.addEventListener) {                       if(!img.complete){                           number += 1;                           console.log(\"number====未完成图片加载====\"+number);                       }                     fs = new Date().getTime();                   console.log(\"visibels===333333333=====\"+imgstart);                       !img.complete && img.addEventListener(\"load\", loadEvent, false);                   } else if (img.attachEvent) {                           img.attachEvent(\"onreadystatechange\", function() {                              if (img.readyState == \"complete\") {                                  loadEvent.call(img, loadEvent);                              }                           });                   }    }    if(number == 0){        prompt('load:' + firstscreen_time());    }                 function firstscreen_time() {        var sh = document.documentElement.clientHeight;        console.log(\"fsItems.length========\"+fsItems.length);        for (var i = 0; i < fsItems.length; i++) {            var item = fsItems[i], img = item['img'], time = item['time'], top = getOffsetTop(img);            if (top > 0 && top < sh) {                fs = time > fs ? time : fs;            }        }        console.log(\"fs===============\"+fs);        return fs;    }}";
        return script;
    }

    /**
     * Runs on its own thread and answers through handler with message 0 and a FlagTimeBean, or
     * with message 1 on failure.
     */
    private class DnsResolveTask implements Runnable {
        /***
         * DNS域名解析
         */
        @Override
        public void run() {
            // 如果是IP则直接返回 不走dns解析
            if (null != HostResolver.extractIpAddress(baseUrl)) {
                // For an IP address, the DNS time is 0 and content is the host part taken from
                // baseUrl.
                FlagTimeBean flagTimeBean = new FlagTimeBean();
                flagTimeBean.elapsedTime = 0;
                flagTimeBean.content = HostResolver.extractHost(baseUrl);
                flagTimeBean.enabled = true;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = flagTimeBean;
                handler.sendMessage(msg);
            } else {
                // Otherwise, the bean from pingHost supplies the time and content, and enabled
                // false means resolution failed.
                FlagTimeBean flagTimeBean = HostResolver.pingHost(baseUrl);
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
    }

    private class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            // Each tick is handled on the UI thread, where the WebView callbacks also run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ticks queued before cancelTimer(), or from a task replaced by a later
                    // startTest(), see timer null or a different timerTask and are dropped.
                    if (timer != null && timerTask == TimeoutTask.this) {
                        onTick();
                    }
                }
            });
        }

        private void onTick() {
            elapsedSeconds += 1;
            // The first tick past the limit marks the run timed out, stops the timer and posts -1
            // unless abort() has been called.
            if (elapsedSeconds > timeoutSeconds) {
                if (!timedOut) {
                    Logger.d(timeoutSeconds + "秒超时结束访问=========================");
                    timedOut = true;
                    cancelTimer();
                    result.setCode(-1);
                    result.isFinish = true;
                    if (!stopped) {
                        EventBus.getDefault().post(result);
                    }
                }
            }
        }
    }
}
