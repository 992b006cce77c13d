/*
 * Plays one video resource from the launching intent through a VideoPlayProbe drawn on a
 * SurfaceView, and shows live playback figures while the probe runs. The probe is created only
 * once the surface exists. Its progress and end states arrive as EventBus events, which are
 * handled on the main thread. A successful end goes through the handler, which builds a
 * WebVideoResult and opens VideoTestResultActivity2; failures either upload a result or only
 * report a failed VideoStateResult, and then close. While in the foreground the activity holds a
 * screen-bright wake lock and writes the lock-pattern setting off; onPause restores both, aborts
 * the probe and finishes.
 */
package com.raldenia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.base_task.bean.VideoPlayStateBean;
import com.lannoto.dao.bean.WebVideoResult;
import com.lannoto.net.http.entity.WebVideoRspBean;
import com.raldenia.R;
import com.raldenia.net.bean.VideoStateResult;

import app.permission.ToastHelper;
import app.permission.UnitConverter;
import app.speedtest3.NetTestService;
import app.syvoza.VideoPlayProbe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.permission.Logger;

import probe.ProbeResult;

import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends Activity {
    @BindView(R.id.sv_video)
    SurfaceView svVideo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_realTime_rate)
    TextView tvRealTimeRate;
    @BindView(R.id.tv_retry_nums)
    TextView tvRetryNums;
    @BindView(R.id.tv_play_position)
    TextView tvPlayPosition;
    @BindView(R.id.tv_retry_times)
    TextView tvRetryTimes;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.avi)
    com.wang.avi.AVLoadingIndicatorView avi;
    @BindView(R.id.tv_playDuration)
    TextView tvPlayDuration;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_firstPackageDelay)
    TextView tvFirstPackageDelay;
    @BindView(R.id.tv_tcp_connection_delay)
    TextView tvTcpConnectionDelay;
    private SurfaceHolder surfaceHolder;
    private String category;
    // 剩余播放时间（秒），每次播放回调减一
    private int countdown = 5 * 60;
    /**
     * Assigned only in onResume, just before setAutoLock(false); writeSystemSetting reads it, so
     * setAutoLock must not run before the first onResume.
     */
    private ContentResolver contentResolver;
    /**
     * Taken from the "position" extra (default 0) and sent back unchanged in every
     * VideoStateResult this activity posts.
     */
    private int position;
    private String videoName;
    /**
     * A new lock is made in each onResume; onPause releases it only if it is still held.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * 关闭/打开锁屏
     */
    public void setAutoLock(boolean enabled) {
        // Writes 1 for true and 0 for false. onResume passes false and onPause passes true, so the
        // setting is written back to 1 when the screen leaves the foreground.
        writeSystemSetting(Settings.System.LOCK_PATTERN_ENABLED, enabled);
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering after super.finish stops later probe events from reaching this activity's
        // handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The intent must carry a "video" bundle holding a serializable "resource"; otherwise the
        // cast and the getS_url call below dereference null.
        Bundle bundle = intent.getBundleExtra("video");
        position = intent.getIntExtra("position", 0);
        category = intent.getStringExtra("category");
        WebVideoRspBean.Resource resource = (WebVideoRspBean.Resource) bundle.getSerializable("resource");
        String s_url = resource.getS_url();
        videoName = resource.getS_name();
        Log.i("test", "url = " + s_url);
        // Glide shows this placeholder drawable until the logo URL has loaded into ivLogo.
        RequestOptions option = new RequestOptions()
                .placeholder(2131230918);
        Glide.with(this).load(resource.getS_logo()).apply(option).into(ivLogo);
        svVideo.setZOrderOnTop(true);
        surfaceHolder = svVideo.getHolder();
        // Legacy surface type that older Android releases need before a surface can receive video
        // frames; newer releases ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // player stays null until this callback runs, because VideoPlayProbe is built with the
        // surface holder. onPause and the close button abort it only once it exists.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The probe's input is filled from the same resource the intent supplied, plus the
                // category extra; msg_type is fixed at 3 on this path.
                VideoPlayStateBean stateBean = new VideoPlayStateBean();
                stateBean.s_url = resource.getS_url();
                stateBean.s_name = resource.getS_name();
                stateBean.s_logo = resource.getS_logo();
                stateBean.s_id = resource.getS_id();
                stateBean.setCategory(category);
                stateBean.msg_type = 3;
                player = new VideoPlayProbe(VideoPlayActivity.this, holder);
                player.runTest(stateBean);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            // Nothing stops the probe here; stopping depends on onPause or the close button.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayStateBean stateBean) {
        Logger.debug("testMediaplayStateBean finish = " + stateBean.isFinish);
        if (stateBean.isFinish) {
            if (stateBean.getCode() == 200) {
                Logger.debug("testonEvent finish ...");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = stateBean;
                // Handing the bean to the handler builds the result and opens the result screen on
                // a later pass of the main loop, not inside the event delivery.
                handler.sendMessage(msg);
            } else if (stateBean.getCode() == -1) {
                WebVideoResult videoResult = new WebVideoResult();
                videoResult.setTest_time(Long.toString(stateBean.getTime()));
                videoResult.setS_url(stateBean.s_url);
                videoResult.setS_ip(stateBean.s_ip);
                videoResult.setS_id(stateBean.s_id);
                videoResult.setS_logo(stateBean.s_logo);
                videoResult.setS_name(stateBean.s_name);
                videoResult.setCode(stateBean.getCode());
                videoResult.setSvg_down_rate((int) stateBean.getSvg_down_rate());
                videoResult.setPause_frequen(stateBean.getPause_frequency());
                // The ratio is scaled by 100 and truncated toward zero, so a fractional ratio such
                // as 0.257 is stored as 25.
                videoResult.setBuffer_ratio((int) (stateBean.getBuffer_ratio() * 100L));
                videoResult.setS_category(stateBean.getCategory());
                videoResult.setDns_time(stateBean.getDns_time());

                List<WebVideoResult> results = new ArrayList<>();
                results.add(videoResult);
                // Only this failure path uploads from here. On success the upload happens in
                // VideoTestResultActivity2, because its ENTRY_SOURCE extra is absent there and
                // reads as 0.
                NetTestService.uploadWebVideoResults(results);
                avi.hide();
                ToastHelper.showToast(getResources().getString(2131755345));
                VideoStateResult videoStateResult = new VideoStateResult();
                videoStateResult.setIsFail(true);
                videoStateResult.setName(videoName);
                videoStateResult.setPosition(position);
                EventBus.getDefault().post(videoStateResult);
                finish();
            } else if (stateBean.getCode() == -3) {
                avi.hide();
                ToastHelper.showToast(getResources().getString(2131755346));
                VideoStateResult videoStateResult = new VideoStateResult();
                videoStateResult.setIsFail(true);
                videoStateResult.setName(videoName);
                videoStateResult.setPosition(position);
                EventBus.getDefault().post(videoStateResult);
                finish();
            } else if (stateBean.getCode() == -2) {
                finish();
            }
        } else {
            Log.i("test", "MediaplayStateBean callback ..." + stateBean.getTime());
            Logger.info("视频播放时间2:" + countdown);
            tvEndtime.setText("" + UnitConverter.formatDuration(countdown));
            // The value is decremented after it is displayed and clamped at 0, so the on-screen
            // countdown stops at zero instead of going negative.
            if (--countdown < 0) {
                countdown = 0;
            }
            tvRealTimeRate.setText(UnitConverter.bytesToMegabytes(stateBean.getNow_speed()) + "mb/s");
            // getTime is in milliseconds; for example, 65000 becomes 65 before formatDuration.
            long time = stateBean.getTime() / 1000;
            tvPlayPosition.setText(UnitConverter.formatDuration(time));
            tvFirstPackageDelay.setText(stateBean.getFirst_packet_delay() + " ms");
            tvTcpConnectionDelay.setText(stateBean.getTcp_connection_delay() + " ms");
            tvRetryNums.setText(stateBean.getPause_frequency() + "次");
            tvRetryTimes.setText(UnitConverter.formatDuration(stateBean.getPlay_delay_time()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // player is still null if the surface was never created before the pause.
        if (player != null) {
            player.abort();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // The lock setting is written back before finishing, because finish() here means this
        // instance never resumes and would not get another chance.
        setAutoLock(true);
        finish();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        //获取电源管理器对象，申请屏幕常亮锁，释放后屏幕再保持亮一会
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "VideoPlayActivity");
        //这点是对电源的操作， 必须申请权限
        wakeLock.acquire();
        contentResolver = getContentResolver();
        // Must come after contentResolver is assigned above, because writeSystemSetting reads that
        // field.
        setAutoLock(false);
    }

    /**
     * Assigned in surfaceCreated. Both onPause and the close button check it for null before
     * calling abort.
     */
    private VideoPlayProbe player;

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (player != null) {
            player.abort();
        }
        finish();
    }

    /**
     * Created along with the activity on the main thread and given no explicit looper, so
     * handleMessage runs on the main thread. Only what == 1 is handled; any other message is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    VideoPlayStateBean stateBean = (VideoPlayStateBean) msg.obj;
                    // Unlike the -1 path, this result also carries pause_frequen_rate, DNS
                    // success, first-packet delay and TCP connection delay.
                    WebVideoResult videoResult = new WebVideoResult();
                    videoResult.setTest_time(Long.toString(stateBean.getTime()));
                    videoResult.setS_url(stateBean.s_url);
                    videoResult.setS_ip(stateBean.s_ip);
                    videoResult.setS_id(stateBean.s_id);
                    videoResult.setS_logo(stateBean.s_logo);
                    videoResult.setS_name(stateBean.s_name);
                    videoResult.setCode(stateBean.getCode());
                    videoResult.setSvg_down_rate((int) stateBean.getSvg_down_rate());
                    videoResult.setPause_frequen_rate(stateBean.getPause_frequen_rate());
                    videoResult.setPause_frequen(stateBean.getPause_frequency());
                    videoResult.setBuffer_ratio((int) (stateBean.getBuffer_ratio() * 100L));
                    videoResult.setS_category(stateBean.getCategory());
                    videoResult.setDns_time(stateBean.getDns_time());
                    videoResult.setDns_resolution_is_successful(stateBean.getDns_resolution_is_successful());
                    videoResult.setFirst_packet_delay(stateBean.getFirst_packet_delay()); //首包时延
                    videoResult.setTcp_connection_delay(stateBean.getTcp_connection_delay()); //TCP连接时延

                    Intent intent = new Intent(VideoPlayActivity.this, VideoTestResultActivity2.class);
                    final ArrayList<WebVideoResult> results = new ArrayList<>();
                    results.add(videoResult);
                    // The list is passed as a serializable "RESULT" extra. No "title" or
                    // "ENTRY_SOURCE" extra is set, so VideoTestResultActivity2 keeps its default
                    // header and uploads the list.
                    intent.putExtra("RESULT", results);
                    startActivity(intent);
                    Logger.debug("testVideoPlayActivity finsh.........");
                    finish();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProbeResult probeResult) {
        Log.i("test", "MobileVideoStateBean issucess = " + probeResult.isSuccess());
        if (probeResult.isSuccess()) {
            tvPlayDuration.setText(UnitConverter.formatDuration(probeResult.getPlayDuration() / 1000));
            avi.hide();
            VideoStateResult videoStateResult = new VideoStateResult();
            videoStateResult.setIsFail(false);
            videoStateResult.setName(videoName);
            videoStateResult.setPosition(position);
            EventBus.getDefault().post(videoStateResult);
        }
    }

    /**
     * 修改系统设置
     */
    private void writeSystemSetting(String name, boolean enabled) {
        // Writes 1 or 0 through the resolver captured in onResume.
        Settings.System.putInt(contentResolver, name, enabled ? 1 : 0);
    }
}
