/*
 * Application subclass that, when the process starts, publishes itself through a static field,
 * opens the greenDAO database "speed-db" with one session, and registers the app with the WeChat
 * API. It also adds a receiver that repeats that registration on each refresh broadcast. The
 * static accessors and getApi return null until onCreate has run, and the database and session are
 * then held for the life of the process. It also keeps in-memory user state: one string field
 * behind several setters and getters, plus integer app type, mode and state.
 */
package com.lannoto;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.lannoto.dao.DaoMaster;
import com.lannoto.dao.DaoSession;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppContextHolder extends Application {


    /**
     * Set once in onCreate; the four static accessors below all return this same reference.
     */
    private static AppContextHolder instance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    public static IpInfoRspBean ipInfo;
    private String c_phone = null;
    private static IWXAPI api;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before the database and WeChat setup, so the static accessors already return
        // this object while that setup runs.
        instance = this;
        setDatabase();
       regToWx();
    }

    /**
     * Leaves api set for getApi and test, so both need onCreate to have run first.
     */
    private void regToWx() {
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // 将该app注册到微信
        BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        };
        IntentFilter refreshFilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The refresh comes from WeChat's process, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag overload only exists from API 33 (TIRAMISU); older releases take the
            // two-argument form, which has no export flag.
            registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, refreshFilter);
        }
    }

    public void test() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The OAuth request carries scope snsapi_userinfo and a fixed state string; the boolean
        // that sendReq returns is not read.
        api.sendReq(req);
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static IWXAPI getApi() {
        return api;
    }

    /**
     * 设置greenDao
     */
    private void setDatabase() {

        // 通过DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        mHelper = new DaoMaster.DevOpenHelper(this, "speed-db", null);
        // Opens or creates "speed-db" synchronously on the main thread; greenDAO's DevOpenHelper
        // drops and recreates every table when the schema version goes up.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }


    /**
     * Stays 0 until setAppType is called.
     */
    private int type;
    private int mode;
    private int state;

    public int getAppType() {
        return type;
    }

    public void setAppType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    /**
     * The database and WeChat are set up in onCreate already.
     */
    public void init() {
    }

    public void setLogLevel(int level) {
        // Debug logging turns on for Log.VERBOSE (2) and Log.DEBUG (3) and off from Log.INFO (4)
        // upward, since those constants rise with severity.
        app.permission.Logger.debugEnabled = level <= android.util.Log.DEBUG;
    }

    /**
     * The logged-in mobile number, null when logged out.
     */
    public String getPhone() {
        return c_phone;
    }

    public String getMobileNumber() {
        return c_phone;
    }

    /**
     * setUser, setUserName and setSessionKey all write the same c_phone field, so the last call
     * wins: setUser("a") then setSessionKey("b") makes getPhone and getMobileNumber return "b".
     */
    public void setUser(String c_phone) {
        this.c_phone = c_phone;
    }

    public void setUserName(String c_phone) {
        this.c_phone = c_phone;
    }

    public void setSessionKey(String c_phone) {
        this.c_phone = c_phone;
    }
}
