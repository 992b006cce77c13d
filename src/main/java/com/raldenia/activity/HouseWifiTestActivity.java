/*
 * Runs an in-home WiFi survey on a floor-plan image. The user places test points on an
 * ImageDotLayout, and each test reads the current WiFi RSSI and pings a host on a background
 * thread. The average latency is handed to resultHandler on the main thread, which stores rssi and
 * latency on the dot layout. Tests with RSSI below -60 are recorded in weakPoints by test number.
 * Finishing captures the dot layout into the result image and writes advice naming the weak
 * positions; the screen can then be saved as a picture or shared as a WeChat image message.
 * EventBus WiFi-state events toggle the warning and finish controls until the survey is finished.
 */
package com.raldenia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raldenia.R;
import com.raldenia.view.ImageDotLayout;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppConstants;
import sheet.ActionSheetListener;
import sheet.ActionSheet;
import app.permission.Logger;
import util.ImageSaver;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.permission.WindowUtils;

public class HouseWifiTestActivity extends AppCompatActivity {

    private ImageDotLayout dotLayout;
    private Button startButton;

    private LinearLayout finishLayout;
    private LinearLayout toolsLayout;
    private Button resetButton;
    private TextView clearText; //清除
    private ImageView backButton;
    private ImageView helpImage;

    private LinearLayout wifiWarningLayout;
    private Button wifiSettingsButton;

    private ImageView resultImage;
    private TextView resultText;

    private LinearLayout saveImageLayout;
    private LinearLayout shareLayout;

    /**
     * Set to true only by finishTest and never reset; once true, onEvent ignores every WiFi event,
     * so the finished result layout stays as it is.
     */
    private boolean finished = false;

    private TextView statusText;
    private TextView hintText;

    private AlertDialog testDialog;

    /**
     * Values for Message.what sent from the ping thread; being final ints set to constants, they
     * can serve as case labels in handleMessage.
     */
    private final int resultCodeOk = 1;
    private final int resultCodeFail = 2;

    /**
     * Shared between startTest, which overwrites it before each ping starts, and resultHandler,
     * which stores it with the ping result. The starting value -127 is replaced by the first test.
     */
    private int rssi = -127;
    /**
     * Counts tests started, not points placed. It gates finishing (must be above 0), blocks new
     * points once it passes 14, and numbers weak positions. Example: a third test at -70 dBm adds
     * 3 to weakPoints.
     */
    private int testCount = 0;

    private List<Integer> weakPoints;
    /**
     * Appended after the list of weak positions in finishTest, so it begins with the words that
     * follow a position list.
     */
    private String weakSignalAdvice = "的WiFi信号较弱，建议：\n1.把路由器放置在整屋中间；\n2.在信号较弱的位置安装无线WiFi放大器；\n3.若全屋面积过大或者墙壁过多，建议考虑子母路由器/电力猫/WDS桥接扩展信号";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_house_wifi_test);
        // Registered here and unregistered in onDestroy. Without the unregister, EventBus would
        // keep delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer code) {
        if(!finished){ //如果测试完成，再接收到wifi 事件 就不处理了。
            if (AppConstants.WIFI_CONNECTED.equals(code)) {
                wifiWarningLayout.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
            } else if (AppConstants.WIFI_DISCONNECTED.equals(code)) {
                wifiWarningLayout.setVisibility(View.VISIBLE);
                finishLayout.setVisibility(View.GONE);
            } else if (AppConstants.WIFI_NO_NETWORK.equals(code)) {
                wifiWarningLayout.setVisibility(View.VISIBLE);
                finishLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        dotLayout = findViewById(R.id.dot_layout);
        startButton = findViewById(R.id.btn_start);
        finishLayout = findViewById(R.id.finish_layout);
        resetButton = findViewById(R.id.reset_btn);
        clearText = findViewById(R.id.tv_clear);
        backButton = findViewById(R.id.btn_back);
        helpImage = findViewById(R.id.img_help);
        toolsLayout = findViewById(R.id.tools_layout);
        resultImage = findViewById(R.id.result_image);
        wifiWarningLayout = findViewById(R.id.wifi_warning_layout);
        wifiSettingsButton = findViewById(R.id.btn_wifi_settings);
        saveImageLayout = findViewById(R.id.save_layout);
        resultText = findViewById(R.id.tv_advice);
        shareLayout = findViewById(R.id.share_layout);
        statusText = findViewById(R.id.tv_status);
        hintText = findViewById(R.id.tv_hint);
        // An "imageId" extra of 0 or absent means no floor plan was passed, and the layout keeps
        // its own default image.
        int mResId = getIntent().getIntExtra("imageId",0);
        if (mResId != 0){
            Drawable d = getDrawable(mResId);
            dotLayout.setDrawableImage(d);
        }
        // Sets the initial warning state from the current connection; later changes arrive through
        // onEvent.
        if (NetworkUtils.isWifiConnectedOrObtaining()){
            wifiWarningLayout.setVisibility(View.GONE);
        }else{
            wifiWarningLayout.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
        }

        bindListeners();
        // Created at the end of setup, before any click can start a test, so startTest can always
        // add to it.
        weakPoints = new ArrayList<>();
    }

    public void bindListeners(){

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

        //点击的哪个图片
        dotLayout.setOnIconClickListener(new ImageDotLayout.OnIconClickListener() {
            // Taps on an existing point are received but do nothing.
            @Override
            public void onIconClick(View dot) {

            }
        });

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs at least one started test; otherwise only a toast is shown.
                if(testCount > 0){
                    finishTest();
                }else{
                    ToastHelper.createTimed(HouseWifiTestActivity.this, "请先进行测试", Toast.LENGTH_SHORT).enqueue();
                }
            }
        });

        //添加测试点
        dotLayout.setOnImageClickListener(new ImageDotLayout.OnImageClickListener() {
            @Override
            public void onImageClick(ImageDotLayout.IconBean dotHint) {
                // The cap checks tests started, not points on the layout. Example: after 15 tests
                // testCount is 15, which is above 14, so further taps on the image are refused.
                if(testCount > 14){
                    ToastHelper.createTimed(HouseWifiTestActivity.this, "测试点已超过上限", Toast.LENGTH_SHORT).enqueue();
                }else{
                    dotLayout.addIcon(dotHint);
                    // The start button appears only after a point is added and is hidden again
                    // when a test starts.
                    startButton.setVisibility(View.VISIBLE);//显示 播放按钮 可以测试了
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTest();
            }
        });

        //清除测试点
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dotLayout.clearIcons();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //截图
                saveScreenshot();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheet().show(HouseWifiTestActivity.this, new ActionSheetListener() {
                    @Override
                    public void onItemClick(Dialog sheet, int which) {
                        //截图
                        View view = getWindow().getDecorView().findViewById(R.id.parent_framelayout);
                        sheet.dismiss();

                        Bitmap bitmap = captureView(view);
                        shareToWeChat(bitmap, which);
                    }
                });
            }
        });
    }

    //执行ping操作
    public void runPingTest(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                Process p = null;
                BufferedReader buf = null;
                try {
                    // Sends 5 packets with a 5-second deadline to the host in the system property
                    // speedtest.qq.host, or the default host when it is unset.
                    p = Runtime.getRuntime().exec("ping -c 5 -w 5 " + System.getProperty("speedtest.qq.host", "www.qq.com"));
                    if(p != null){
                        buf = new BufferedReader(
                                new InputStreamReader(p.getInputStream()));
                        String string = new String();
                        boolean bFlag = true;
                        while ((string = buf.readLine()) != null) {
                            // Parses a summary line such as "rtt min/avg/max/mdev =
                            // 10.123/20.456/30.789/4.000 ms". Searching for "/" from index 20
                            // skips the slashes in the label and finds the one at 29. The text
                            // from 30 up to the next "." is "20", so the average is 20 ms,
                            // truncated to whole milliseconds.
                            if (string.contains("avg"))
                            {
                                bFlag = false;
                                int numflag = string.indexOf("/", 20);
                                int value = Integer.parseInt(string.substring(
                                        numflag + 1, string.indexOf(".",
                                                numflag)));

                                Message msg = new Message();
                                msg.what = resultCodeOk;
                                msg.arg1 = value;
                                resultHandler.sendMessage(msg);
                            }
                        }
                        // No line contained "avg", for example when every packet was lost, so the
                        // test is reported as failed with 999.
                        if (bFlag) {
                            Message msg = new Message();
                            msg.what = resultCodeFail;
                            msg.arg1 = 999;
                            resultHandler.sendMessage(msg);
                        }
                    }
                } catch (IOException e) {
                    // An exec or read failure is also reported as a failure with 999, so the
                    // handler always dismisses the dialog and re-enables clicks.
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = resultCodeFail;
                    msg.arg1 = 999;
                    resultHandler.sendMessage(msg);
                }finally {
                    // The ping process is destroyed and the reader closed on every path, including
                    // after a successful parse.
                    if(p != null){
                        p.destroy();
                    }
                    if(buf != null) {
                        try {
                            buf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    //执行测试
    public void startTest(){

        // Incremented before RSSI is read, so a weak point is recorded under this test's own
        // number.
        testCount = testCount + 1;
        // Disables taps on the layout while the test runs; resultHandler enables them again on
        // either outcome.
        dotLayout.setBaning(true); //禁止点击
        startButton.setVisibility(View.GONE);

        View view = LayoutInflater.from(HouseWifiTestActivity.this).inflate(R.layout.measuring_dialog_layout,null,false);
        testDialog = new AlertDialog.Builder(HouseWifiTestActivity.this).setView(view).create();
        testDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        testDialog.show();
        // Touching outside cannot close the measuring dialog; only resultHandler dismisses it.
        testDialog.setCanceledOnTouchOutside(false);

        //获取wifi信号质量
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // RSSI is in dBm, with higher meaning stronger. Example: -65 is below -60, so this test is
        // counted as weak; -55 is not.
        rssi = wifiInfo.getRssi();
        if(rssi < -60){
            weakPoints.add(testCount);
        }


        statusText.setTextColor(getResources().getColor(R.color.measuringText));

        // Returns at once; the result arrives later through resultHandler.
        runPingTest();
    }

    //处理ping结果
    Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            dotLayout.setBaning(false);
            switch(msg.what){
                case resultCodeOk:
                    int result = msg.arg1;
                    // Pairs this latency with the rssi field written by the most recent startTest.
                    dotLayout.setTestResult(rssi, result);
                    testDialog.dismiss();

                    // After the first point has been measured, the hint text changes to its next
                    // instruction.
                    if(dotLayout.getViewListSize() == 1){
                        Logger.d("====测试完一个测试点====");
                        hintText.setText(getString(R.string.content_15));
                    }
                    break;
                case resultCodeFail:
                    testDialog.dismiss();
                    // 999 is stored as the latency for a failed ping, the same value the ping
                    // thread sends.
                    dotLayout.setTestResult(rssi, 999);
                    Toast.makeText(HouseWifiTestActivity.this, "你的网络可能有问题，请检查后再尝试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void finishTest(){
        // Set first, so WiFi events arriving afterwards can no longer show the finish controls
        // again.
        finished = true;

        // These state changes are made before captureView, so the capture is taken after them.
        dotLayout.resetIconStates();
        startButton.setVisibility(View.GONE);
        dotLayout.lockIcons();

        // Only the dot layout is captured for the result image; the save and share actions capture
        // the whole parent frame.
        Bitmap bitmap = captureView(getWindow().getDecorView().findViewById(R.id.dot_layout));

        finishLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);

        resultImage.setImageBitmap(bitmap);

        // Builds positions joined by commas with no trailing comma. Example: weakPoints [1, 3]
        // gives "位置1,位置3" followed by the advice. With no weak points the advice text is left
        // unchanged.
        if(weakPoints != null && weakPoints.size() > 0){
            String weakviewStr = "";
            for(int i=0;i<weakPoints.size(); i++){
                weakviewStr = weakviewStr + "位置" + String.valueOf(weakPoints.get(i));
                if(i != weakPoints.size() - 1){
                    weakviewStr = weakviewStr + ",";
                }
            }

            resultText.setText(weakviewStr + weakSignalAdvice);
        }
    }

    private void shareToWeChat(Bitmap bmp, int type){

        // A WeChat API instance is created and registered on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail must be scaled before the full bitmap is recycled, since a recycled bitmap
        // can no longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // The 150x150 thumbnail is sent as PNG bytes.
        msg.thumbData = bitmapToPngBytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // The scene is the index chosen in the action sheet.
        req.scene = type;
        api.sendReq(req);
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
        return bao.toByteArray();
    }

    private String buildTransaction(final String type) {
        // A null type yields the timestamp alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //截屏保存
    private void saveScreenshot(){

        View view = getWindow().getDecorView().findViewById(R.id.parent_framelayout);

        Bitmap bitmap = captureView(view);

        // Despite its name, the variable holds the success flag from saveBitmap; the toast reports
        // saved or failed from it.
        boolean fileName = ImageSaver.saveBitmap(bitmap, "SpeedtestAccurate_" + System.currentTimeMillis());

        ToastHelper.createTimed(HouseWifiTestActivity.this, fileName ? "图片已保存！" : "图片保存失败！", Toast.LENGTH_SHORT).enqueue();
    }

    //捕捉当前的视图，返回一个Bitmap
    private Bitmap captureView(View view){
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Shifting by the negative scroll offset draws the visible scrolled content at the
        // bitmap's origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return image;
    }
}
