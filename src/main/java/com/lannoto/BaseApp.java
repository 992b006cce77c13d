package com.lannoto;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.lannoto.dao.DaoMaster;
import com.lannoto.dao.DaoSession;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseApp extends Application {


    private static BaseApp instance;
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
        // Set before setDatabase so getInstance returns this object from here on; it is null until
        // onCreate runs.
        instance = this;
        setDatabase();
       regToWx();
    }

    /**
     * Leaves api set for getIWXAPIInstance and test, so both need onCreate to have run first.
     */
    private void regToWx() {
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // 将该app注册到微信
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Uses the api created in regToWx, so it must not run before onCreate.
     */
    public void test() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static IWXAPI getIWXAPIInstance() {
        return api;
    }

    /**
     * 设置greenDao
     */
    private void setDatabase() {

        // 通过DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        mHelper = new DaoMaster.DevOpenHelper(this, "speed-db", null);
        // The DAO master and session wrap this same database, so getDb and getDaoSession share one
        // connection.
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
     * Stays 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getC_phone() {
        return c_phone;
    }

    public void setC_phone(String c_phone) {
        this.c_phone = c_phone;
    }
}
