/*
 * Application object that stores itself as a static instance and pre-initialises Umeng analytics
 * in onCreate. The rest of the SDK setup lives in initSdks, which must be called separately after
 * onCreate because it uses that instance. initSdks sets up the crash reporter keyed by the device
 * IMEI, the preference store, network monitoring, the Tencent helper and the full Umeng
 * configuration. Activities reach the instance through getAppInstance for their analytics calls.
 */
package com.raldenia.activity;

import callback.TencentHelper;

import com.lannoto.AppContextHolder;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.prefs.AppConstants;
import app.constants.DeviceInfo;
import app.prefs.PreferenceStore;
import app.network2.NetworkMonitor;

public class MyApplication extends AppContextHolder {

    public static boolean debugEnabled;

    private static TencentHelper tencentHelper;

    /**
     * Null until onCreate runs, so getAppInstance returns null before then.
     */
    private static MyApplication instance;

    public void initSdks() {

        AppContextHolder.getInstance().init();
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", true);
        // Crash reports carry the device IMEI as their user id.
        CrashReport.setUserId(DeviceInfo.getImei(instance));
        PreferenceStore.init(instance,
                AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, true);
        setLogLevel(2);
        NetworkMonitor.getInstance().init(this);
        tencentHelper = TencentHelper.createInstance("YOUR_TENCENT_APP_ID", this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before preInit, so getAppInstance works for any code that runs after this
        // point.
        instance = MyApplication.this;
        //初始化友盟统计
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "");
    }

    public void setTencentHelper(TencentHelper helper) {
        tencentHelper = helper;
    }

    public static MyApplication getAppInstance() {
        return instance;
    }
}
