/*
 * Reacts to two system broadcasts. On a connectivity change with an available, connected active
 * network, it posts REQUEST_CODE_54 on the default EventBus and asks NetTestService for IP info.
 * When that handler gets a message, it saves a preference flag, fetches broadband access and
 * starts resource tests, in that order. On a Wi-Fi state change, it posts REQUEST_CODE_50 only
 * when the state differs from the last one this receiver recorded.
 */
package com.raldenia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.lannoto.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;

import app.speedtest3.NetTestService;

import app.permission.Logger;

/**
 * 网络监听
 *
 * 监听网络连接变化和 wifi 开关状态变化
 *
 */
public class NetChangeReceiver extends BroadcastReceiver {
    /**
     * Last Wi-Fi state seen. 100 matches neither WIFI_STATE_DISABLED nor WIFI_STATE_ENABLED, so
     * the first such broadcast always posts an event.
     */
    private int wifiState = 100;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null, which falls to the else branch and only logs.
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()
                    && NetworkInfo.State.CONNECTED == activeNetInfo.getState()) {
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_54);
                NetTestService.requestIpInfo(new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        PreferenceStore.save(AppContextHolder.getContext(), AppConstants.KEY_SYSTEM_INFO,AppConstants.KEY_SELECTED_SERVER_DEFAULT, true);
                        NetTestService.fetchBroadbandAccess();
                        NetTestService.startResourceTests();
                    }
                });
            } else {
                Logger.d("xxx 无网络");
            }
        }

        // 监听到wifi开关状态发生变化
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // The default 0 is WIFI_STATE_DISABLING, which has no case, so a missing extra posts
            // nothing and leaves the stored state unchanged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    // A repeated state is ignored. Intermediate states are never stored, so
                    // ENABLED, ENABLING, ENABLED posts once, while ENABLED then DISABLED posts
                    // twice.
                    if (this.wifiState != wifiState) {
                        this.wifiState = wifiState;
                        EventBus.getDefault().post(AppConstants.REQUEST_CODE_50);
                    }
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    if (this.wifiState != wifiState) {
                        this.wifiState = wifiState;
                        EventBus.getDefault().post(AppConstants.REQUEST_CODE_50);
                    }
                    break;
            }
        }
    }
}
