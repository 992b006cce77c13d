/*
 * Runs one video playback probe and reports its outcome by posting the shared VideoPlayStateBean
 * and ProbeResult objects on EventBus. runTest() resolves the URL's host on a thread pool, and the
 * result comes back to eventHandler. Its case 0 starts a MediaPlayer whose prepareAsync is guarded
 * by a 10 s PlayTimeoutTask. onPrepared() starts playback, records the connection delay and starts
 * a TrafficMonitor that feeds per-second and final rates back to eventHandler as messages 4 and 3.
 * A finished run carries code 200, failures -1 and aborts -2; abort() sets outBreak, which blocks
 * every later runTest().
 */
package app.syvoza;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.constants.DeviceInfo;
import app.constants.HostResolver;
import com.lannoto.AppContextHolder;
import com.lannoto.base_task.bean.FlagTimeBean;
import com.lannoto.base_task.bean.VideoPlayStateBean;
import org.greenrobot.eventbus.EventBus;
import app.permission.Logger;
import probe.ProbeResult;

public class VideoPlayProbe implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

    private Context context;
    private SurfaceHolder surfaceHolder;
    private VideoPlayStateBean testBean;
    private MediaPlayer mediaPlayer;
    private String videoUrl;
    /**
     * Milliseconds from getDuration() in onPrepared(), passed on in the success ProbeResult.
     */
    private int videoDuration;
    /**
     * Current timeout task; PlayTimeoutTask compares itself with this field so a replaced task
     * does nothing.
     */
    private PlayTimeoutTask playTimeoutTask;
    private long pauseStartTime;
    /**
     * Sum in ms of completed stalls from BUFFERING_START/END pairs; case 3 adds a stall still open
     * at the end.
     */
    private long totalePauseTime = 0;

    private TrafficMonitor monitor;
    private ThreadPoolExecutor executor;
    /**
     * Set only by abort(); runTest() then answers at once with code -2, and message 0 skips
     * playback.
     */
    private boolean outBreak = false;
    private AlertDialog dialog = null;
    private Timer timeoutTimer;
    private long firstFrameDelay = 0;
    //开始准备播放的时间
    private long startTime = 0;
    //开始渲染首帧标志
    private boolean firstFrameRendered = false;
    /**
     * Milliseconds from prepareAsync() to start() in onPrepared(), stored as the tcp connection
     * delay.
     */
    private long tcpDelay = 0;


    public VideoPlayProbe(Context context, SurfaceHolder holder) {
        this.context = context;
        this.surfaceHolder = holder;
        // Up to 5 threads and 128 queued tasks; with core timeout on, idle threads exit after 1 s,
        // so a finished probe keeps no threads alive.
        executor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(128));
        executor.allowCoreThreadTimeOut(true);
    }

    public void runTest(VideoPlayStateBean bean) {
        Logger.info("视频开测");
        // Once aborted, this instance ends every request straight away with code -2, as nothing
        // here clears outBreak.
        if (outBreak) {
            Logger.info("MediaplayState.FINISH out break runTest");
            //播放失败
            bean.setCode(-2);
            bean.isFinish = true;
            EventBus.getDefault().post(bean);
            return;
        }
        testBean = bean;
        videoUrl = testBean.s_url;

        // Init Data
        bufferStartTime = 0;
        bufferEndTime = 0;
        // Dropping the old monitor makes onPrepared() build a new one, since a TrafficMonitor's
        // task can be scheduled only once.
        monitor = null;
        totalePauseTime = 0;
        // Resolution runs off the handler thread; its result comes back to eventHandler as message
        // 0 or 1.
        executor.execute(new DnsResolveTask());
    }

    public void abort() {
        // Player, timeout and sampling are stopped first so none of them can post a result after
        // the abort is reported.
        outBreak = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
            playTimeoutTask = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }

        if (monitor != null) {
            monitor.stop();
        }
        // Message 6 arrives after DeviceInfo.DEFAULT_THRESHOLD ms and reports -2 only if no result
        // was posted for the bean first.
        Logger.info("MediaplayState.FINISH out break");
        //延时发送中断消息
        eventHandler.sendEmptyMessageDelayed(6, DeviceInfo.DEFAULT_THRESHOLD);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //播放超时定时任务
    public class PlayTimeoutTask extends TimerTask {
        /**
         * Fires on the Timer thread and hands the timeout to the handler's thread. It takes effect
         * only if nothing cancelled it within 10 s; onPrepared, onError, onCompletion and the
         * final-speed message cancel it.
         */
        public void run() {
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling a TimerTask does not recall a runnable it already posted, so a
                    // run that lost that race finds its task replaced or timeoutTimer nulled and
                    // returns.
                    if (playTimeoutTask != PlayTimeoutTask.this || timeoutTimer == null) {
                        return;
                    }
                    Logger.debug("========PlayTimerTask=========");
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    //发送播放超时错误
                    ProbeResult probeResult = new ProbeResult();
                    probeResult.setSuccess(false);
                    EventBus.getDefault().post(probeResult);
                    // Reported like onError(): a failed ProbeResult, then the bean finished with
                    // code -1.
                    testBean.setCode(-1);
                    testBean.isFinish = true;
                    EventBus.getDefault().post(testBean);
                }
            });
        }
    }

    //运行视频
    private void startPlayback() {
        mediaPlayer = new MediaPlayer();
        if (outBreak) {
            return;
        }
        Logger.info("播放开始============isOutBreak=" + outBreak);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(VideoPlayProbe.this);
        mediaPlayer.setOnPreparedListener(VideoPlayProbe.this);
        mediaPlayer.setOnInfoListener(VideoPlayProbe.this);
        mediaPlayer.setOnBufferingUpdateListener(VideoPlayProbe.this);
        mediaPlayer.setOnCompletionListener(VideoPlayProbe.this);
        try {
            Logger.info("播放资源url============" + videoUrl);
            mediaPlayer.setDataSource(videoUrl);
            // startTime is the zero point for both the connection delay in onPrepared() and the
            // first-frame delay in onInfo(); firstFrameRendered is reset so each playback measures
            // its own first frame.
            startTime = System.currentTimeMillis();
            firstFrameRendered = false;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("mediaPlayer========IOException=========" + e.getMessage());
        }
        //如果初始化播放定时任务未完成,将超时任务取消
        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
        }

        //如果初始化定时器还存在，将其停掉
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }

        Logger.debug("创建========PlayTimerTask=========");
        // Each Timer owns one thread; replacing the old one first keeps a single pending timeout.
        playTimeoutTask = new PlayTimeoutTask();
        //定时器初始化
        timeoutTimer = new Timer();
        //10秒内未准备好则判定播放超时
        timeoutTimer.schedule(playTimeoutTask, 10000L);
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        Logger.info("onCompletion");
        // Only player and timeout are cleared here; the result itself comes from the monitor's
        // what 3 message in case 3, so with no monitor nothing is reported.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
        if (monitor != null) {
            //上报最终速率
            monitor.reportFinalSpeed();
        }
    }

    @Override
    public boolean onError(MediaPlayer arg0, int what, int extra) {
        Logger.debug("test播放视屏错误状态码.....what ====== " + what);
        Logger.debug("test播放视屏错误.....extra===== = " + extra);
        // Only extra is inspected; each known code is logged, and -1 also posts
        // DeviceInfo.CODE_1010 on EventBus.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                Logger.info("mediplaytaskMEDIA_ERROR_IO");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Logger.info("mediplaytaskMEDIA_ERROR_MALFORMED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Logger.info("mediplaytaskMEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Logger.info("mediplaytaskMEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Logger.info("mediplaytaskMEDIA_ERROR_TIMED_OUT");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Logger.info("mediplaytaskMEDIA_ERROR_UNSUPPORTED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Logger.info("mediplaytaskMEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            // 网络断开异常
            case -1:
                Logger.info("mediplaytask网络断开异常");
                EventBus.getDefault().post(DeviceInfo.CODE_1010);
                break;
            default:
                break;
        }
        Logger.debug("MediaplayState.onError");
        // Sampling is cancelled without sending a final rate.
        if (null != monitor) {
            monitor.cancelSampling();
        }
        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
        //播放失败
        testBean.setCode(-1);
        Logger.debug("bean任务赋值true=====onError========" + testBean.toString());
        testBean.isFinish = true;
        EventBus.getDefault().post(testBean);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        //播放出错,发送错误状态给视频
        ProbeResult probeResult = new ProbeResult();
        probeResult.setSuccess(false);
        EventBus.getDefault().post(probeResult);
        return false;
    }

    //播放视屏信息回调
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i("test =====", "onInfo.....what = " + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始渲染视频
                // Only the first rendering event after startPlayback() counts; for example
                // startTime 1000 and rendering at 2350 give 1350 ms.
                if (!firstFrameRendered) {
                    firstFrameRendered = true;
                    firstFrameDelay = System.currentTimeMillis() - startTime;
                    testBean.setFirst_packet_delay(firstFrameDelay);
                    Logger.debug("test =====开始渲染第一帧(首帧时延)===== " + firstFrameDelay);
                    EventBus.getDefault().post(DeviceInfo.CODE_101011);
                }
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING://未播放视频。注意音频的播放,不会中断
                Logger.debug("test =====通知未播放视频。注意音频的播放,不会中断===== ");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:    //开始缓冲
                // Open stall start; case 3 treats bufferStartTime > bufferEndTime as a stall still
                // running when the run ends.
                bufferStartTime = System.currentTimeMillis();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:      //结束缓冲
                bufferEndTime = System.currentTimeMillis();
                // Adds this stall's length to the total and counts one more pause.
                totalePauseTime += bufferEndTime - bufferStartTime;
                int pause_frequency = testBean.getPause_frequency() + 1;
                testBean.setPause_frequency(pause_frequency);
                pauseStartTime = System.currentTimeMillis();
                // 300 × 1000 = 300000 ms with the default testDuration.
                long playTime = TrafficMonitor.testDuration * 1000;  //视屏播放时长
                Logger.debug("视屏播放时长==================="+ playTime);
                // The division is done in long before widening to float: 4500 ms of stalls gives
                // 4500 × 10000 / 300000 = 150, stored as 150.0.
                float frequen_rate =  totalePauseTime*10000 / playTime;
                // Locale.US keeps '.' as the separator so Float.valueOf can parse the formatted
                // text.
                String dff = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(frequen_rate);
                float x = Float.valueOf(dff);
                Logger.debug("frequen_rate==================="+ x);
                testBean.setPause_frequen_rate(x);
                // The cast applies before the division, so 4500 ms gives 4 s; totals under 1 s
                // leave the field unchanged.
                int play_delay_time = (int) totalePauseTime/1000;
                if (play_delay_time > 0) {
                    testBean.setPlay_delay_time(play_delay_time);
                }

                break;
        }
        return false;
    }

    //初始化播放
    @Override
    public void onPrepared(MediaPlayer arg0) {
        Logger.info("onPrepared");
        if (mediaPlayer != null) {
            videoDuration = mediaPlayer.getDuration();
        }
        Logger.log("test", "duration = " + videoDuration);
        if (playTimeoutTask != null) {
            playTimeoutTask.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
            timeoutTimer = null;
        }
        // The two clauses below differ only in isAudio, so playback starts whenever the player and
        // surface holder exist.
        boolean isAudio = AppContextHolder.get().getState() == 1;


        if (mediaPlayer != null && isAudio == false && surfaceHolder != null
                || mediaPlayer != null && isAudio == true && surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.start();
            // Measured from prepareAsync() to start(), so it spans the whole asynchronous prepare.
            tcpDelay = System.currentTimeMillis() - startTime;
            Logger.debug("test =====视频播放状态===== " + mediaPlayer.isPlaying());
            testBean.setTcp_connection_delay(tcpDelay);
            Logger.debug("test =====视频播放(tcp连接时延)===== " + tcpDelay);
            // monitor is null only after runTest(), so one TrafficMonitor serves a run, and
            // eventHandler receives its messages 4 and 3.
            if (monitor == null) {
                monitor = new TrafficMonitor(eventHandler, context);
                //调用start()开始监控流量
                monitor.start();
            }
        }

        // A successful ProbeResult with the duration is posted even if the missing surface holder
        // kept playback from starting.
        ProbeResult probeResult = new ProbeResult();
        probeResult.setDuration(videoDuration);
        probeResult.setSuccess(true);
        EventBus.getDefault().post(probeResult);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    private class DnsResolveTask implements Runnable {

        @Override
        public void run() {
            System.currentTimeMillis();
            // A URL whose host is already an IP address skips lookup and reports 0 ms; otherwise
            // pingHost supplies the time, host and success flag.
            if (HostResolver.extractIpAddress(videoUrl) != null) {
                FlagTimeBean bean = new FlagTimeBean();
                bean.elapsedTime = 0;
                bean.content = HostResolver.extractHost(videoUrl);
                bean.enabled = true;
                //DNS成功，可以发动播放流程
                Message message = eventHandler.obtainMessage();
                message.what = 0;
                message.obj = bean;
                eventHandler.sendMessage(message);
            } else {
                //解析地址中的域名
                FlagTimeBean flagTimeBean = HostResolver.pingHost(videoUrl);
                if (flagTimeBean.enabled) {
                    Message message = eventHandler.obtainMessage();
                    message.what = 0;
                    message.obj = flagTimeBean;
                    eventHandler.sendMessage(message);
                }else{
                    eventHandler.sendEmptyMessage(1);
                }
            }
        }
    }



    private long bufferStartTime = 0;
    private long bufferEndTime = 0;

    /**
     * Created without a Looper, so it runs on the thread that built this VideoPlayProbe, which
     * must have one; messages 0 and 1 come from DnsResolveTask, 3 and 4 from TrafficMonitor, 6
     * from abort().
     */
    Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // DNS解析成功
                    Logger.info("DNS_TIME_SUCCESS");
                    FlagTimeBean bean = (FlagTimeBean) msg.obj;
                    testBean.setDns_time(bean.elapsedTime);
                    testBean.setDns_resolution_is_successful(1L);
                    testBean.s_ip = bean.content;
                    // A probe aborted while resolution ran still records the DNS result but does
                    // not play.
                    if (!outBreak) {
                        startPlayback();
                    }
                    break;
                case 1: // DNS解析失败
                    Logger.info("DNS_TIME_FAILURE");
                    testBean.setCode(-1);
                    Logger.debug("bean任务赋值true=====DNS_TIME_FAILURE========" + testBean.toString());
                    testBean.isFinish = true;
                    EventBus.getDefault().post(testBean);
                    break;
                case 3: // 播放结束，上报平均速率
                    Logger.info("MediaplayState.FINISH");
                    // The Long sent by TrafficMonitor, in bytes per second.
                    long speed = (long) msg.obj;

                    testBean.setSvg_down_rate(speed);

                    Logger.debug("totalePauseTime1======FINISH======="+ totalePauseTime );

                    // A stall still open at the end is counted up to now.
                    if (bufferStartTime > bufferEndTime) {
                        totalePauseTime +=(System.currentTimeMillis()-bufferStartTime);
                    }
                    Logger.debug("totalePauseTime2============="+ totalePauseTime );
                    //视屏播放卡顿总时间比率
                    if (totalePauseTime == 0) {
                        testBean.setBuffer_ratio(0L);
                    }else{
                        // Percent of a fixed 300000 ms run, truncated: 4500 ms gives 4500 × 100 /
                        // 300000 = 1.
                        long buffer_ratio = totalePauseTime * 100 / 300000L;
                        testBean.setBuffer_ratio(buffer_ratio);
                    }
                    Logger.debug("totalePauseTime3======FINISH======="+testBean.getBuffer_ratio());
                    Logger.debug("bean任务赋值true======FINISH======="+testBean.toString());
                    testBean.isFinish = true;
                    // Code 200 marks success; timeout and player are cleared only after the bean
                    // is posted.
                    testBean.setCode(200);
                    Logger.info("svg_rate=" + testBean.getSvg_down_rate());
                    Logger.info("getPause_frequency======================" + testBean.getPause_frequency());
                    Logger.info("bean盒子时 则发送到TaskManager存储数据库======================" + testBean.toString());
                    EventBus.getDefault().post(testBean);
                    if (playTimeoutTask != null) {
                        playTimeoutTask.cancel();
                    }
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer.purge();
                        timeoutTimer = null;
                    }
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;

                case 4: // 每秒速率
                    // Live updates are posted only while a player exists, AppContextHolder state
                    // is 2 and the bean's msg_type is 3; the bean is not marked finished.
                    if (mediaPlayer != null && AppContextHolder.get().getState() == 2) {
                        if (testBean.msg_type == 3) {
                            if (totalePauseTime == 0) {
                                testBean.setBuffer_ratio(0L);
                            }else{
                                long buffer_ratio = totalePauseTime * 100 / 300000L;
                                testBean.setBuffer_ratio(buffer_ratio);
                            }
                            testBean.setNow_speed((long) msg.obj);
                            // getCurrentPosition() gives the playback position in ms.
                            testBean.setTime(mediaPlayer.getCurrentPosition());
                            EventBus.getDefault().post(testBean);
                        }
                    }
                    break;

                case 6: // 测试被中断
                    // Skips when a result was already posted, so an abort after completion, error
                    // or timeout does not replace it.
                    if (testBean == null || testBean.isFinish) {
                        break;
                    }
                    testBean.setCode(-2);
                    testBean.isFinish = true;
                    EventBus.getDefault().post(testBean);
                    break;
            }
        }
    };

}
