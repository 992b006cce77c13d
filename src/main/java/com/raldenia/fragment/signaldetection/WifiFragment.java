/*
 * Displays the device's current Wi-Fi connection and nearby access points, refreshed by a
 * one-second timer. onCreateView binds views, registers on the EventBus, sets up the hot-spot
 * list, starts the timer and sets up the curve view. Each tick calls scanWifi, which rebuilds the
 * shared hotDataList, redraws the channel curves and, on the first tick only, fills the connection
 * panel through updateWifiInfo. A posted Handler message or a REFRESH_WIFI_INFO event refreshes
 * that panel again later. onDestroyView unbinds the views and stops the timer, so every view
 * access checks for null because queued messages can still run after it.
 */
package com.raldenia.fragment.signaldetection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldenia.activity.MyApplication;
import com.raldenia.net.bean.HotData;
import com.raldenia.view.CurvesView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import app.speedtest2.HotDataAdapter;

import app.prefs.AppConstants;

import org.greenrobot.eventbus.ThreadMode;

import app.permission.GpsUtils;

import w5.CurveData;
import w5.CurvePoint;
import w5.WifiUtils;

public class WifiFragment extends Fragment {
    @BindView(2131297281)
    TextView tvStates;
    @BindView(2131297082)
    TextView tvBrand;
    @BindView(2131297222)
    TextView tvPhoneIp;
    @BindView(2131297223)
    TextView tvPhoneMac;
    @BindView(2131297320)
    TextView tvWifiName;
    @BindView(2131297322)
    TextView tvWifiSignalIntensity;
    @BindView(2131297316)
    TextView tvWifiLinkSpeed;
    @BindView(2131297318)
    TextView tvWifiMhz;
    @BindView(2131297314)
    TextView tvWifiChannel;
    @BindView(2131297315)
    TextView tvWifiIp;
    @BindView(2131297317)
    TextView tvWifiMac;
    @BindView(2131297119)
    TextView tvDns;
    @BindView(2131297180)
    TextView tvMask;
    @BindView(2131296930)
    RecyclerView rvList;
    @BindView(2131296739)
    LinearLayout llWifiInfo;
    @BindView(2131296740)
    LinearLayout llWifiInfoDns;
    @BindView(2131297213)
    TextView tvNotWifi;
    @BindView(2131296466)
    CurvesView curveView;
    @BindView(2131296741)
    LinearLayout llWifiNetworkStates;
    @BindView(2131297008)
    ScrollView sv;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * every bound view field.
     */
    Unbinder unbinder;

    /**
     * One list instance is created in initRecyclerView and handed to the adapter; scanWifi clears
     * and refills it in place rather than replacing it.
     */
    private List<HotData> hotDataList;
    private HotDataAdapter hotAdapter;
    private boolean wifiConnected = false;
    /**
     * Holds the scan-timer subscription. onDestroyView disposes it and installs a fresh one,
     * because a disposed CompositeDisposable would immediately dispose anything added to it when
     * the view is next created.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String logTag = "";
    /**
     * Makes scanWifi refresh the connection panel once, on the first timer tick; later refreshes
     * come from Handler message 0.
     */
    private boolean firstLoad = true;
    /**
     * Message 0 refreshes the connection panel (posted 1000 ms after a REFRESH_WIFI_INFO event);
     * message 1 scrolls the page back to the top (posted 200 ms after onCreateView, once layout
     * has had time to run).
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i == 0) {
                WifiFragment.this.updateWifiInfo();
            } else if (i == 1 && WifiFragment.this.sv != null) {
                WifiFragment.this.sv.scrollTo(0, 0);
            }
        }
    };
    private ArrayList<Map<String, Object>> wifiInfoList = new ArrayList<>();

    /**
     * Must run before startScanTimer, because the first tick fires immediately and scanWifi uses
     * hotDataList and hotAdapter.
     */
    private void initRecyclerView() {
        this.hotDataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvList.setLayoutManager(layoutManager);
        HotDataAdapter hotDataAdapter = new HotDataAdapter(2131493003, this.hotDataList);
        this.hotAdapter = hotDataAdapter;
        this.rvList.setAdapter(hotDataAdapter);
        // The adapter shows this inflated layout when the list has no rows.
        this.hotAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(2131493004, null));
        RecyclerView recyclerView = this.rvList;
        if (recyclerView != null) {
            // Hidden until scanWifi has at least one scan result to show.
            recyclerView.setVisibility(View.GONE);
        }
        // Lets the list scroll as part of the enclosing ScrollView instead of scrolling on its
        // own.
        this.rvList.setNestedScrollingEnabled(false);
    }

    private void updateWifiInfo() {
        WifiManager myWifiManager = (WifiManager) MyApplication.getAppInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = myWifiManager.getConnectionInfo();
        if (myWifiManager.isWifiEnabled()) {
            String brand = GpsUtils.getBrand();
            String mac = GpsUtils.getMacAddress(getActivity());
            String ip = intToIpString(info.getIpAddress());
            if (!"0.0.0.0".equals(ip)) {
                LinearLayout statesLayout = this.llWifiNetworkStates;
                if (statesLayout != null) {
                    statesLayout.setVisibility(View.VISIBLE);
                }
                LinearLayout infoLayout = this.llWifiInfo;
                if (infoLayout != null) {
                    infoLayout.setVisibility(View.VISIBLE);
                }
                LinearLayout dnsLayout = this.llWifiInfoDns;
                if (dnsLayout != null) {
                    dnsLayout.setVisibility(View.VISIBLE);
                }
                TextView notWifiView = this.tvNotWifi;
                if (notWifiView != null) {
                    notWifiView.setVisibility(View.GONE);
                }
                Log.e("测试", "phnoeIp===" + ip);
                TextView brandView = this.tvBrand;
                if (brandView != null) {
                    brandView.setText(brand);
                }
                TextView phoneIpView = this.tvPhoneIp;
                if (phoneIpView != null) {
                    phoneIpView.setText(ip);
                }
                TextView phoneMacView = this.tvPhoneMac;
                if (phoneMacView != null) {
                    phoneMacView.setText(mac);
                }
                // A new probe task starts on every refresh that finds a connection; it only writes
                // to the log and does not touch these views.
                new NetworkSniffTask(getActivity()).execute(
                        new Void[0]);
                String ssid = info.getSSID();
                int frequency = info.getFrequency();
                String rssi = info.getRssi() + "";
                String linkSpeed = info.getLinkSpeed() + "";
                String frequencyText = frequency + "";
                // frequencyToChannel returns -1 for frequencies missing from its table, so the
                // panel can show a channel of -1.
                String channel = frequencyToChannel(frequency) + "";
                TextView wifiNameView = this.tvWifiName;
                if (wifiNameView != null) {
                    wifiNameView.setText(ssid);
                }
                TextView signalView = this.tvWifiSignalIntensity;
                if (signalView != null) {
                    signalView.setText(rssi + " dbm");
                }
                TextView linkSpeedView = this.tvWifiLinkSpeed;
                if (linkSpeedView != null) {
                    linkSpeedView.setText(linkSpeed + " Mbps");
                }
                TextView mhzView = this.tvWifiMhz;
                if (mhzView != null) {
                    mhzView.setText(frequencyText + " MHz");
                }
                TextView channelView = this.tvWifiChannel;
                if (channelView != null) {
                    channelView.setText("信道 " + channel);
                }
                DhcpInfo dhcpInfo = myWifiManager.getDhcpInfo();
                // The gateway address goes into the field bound as tvWifiIp, and the netmask is
                // held in dnsIp and shown as MASK.
                String wifiIp = intToIpString(dhcpInfo.gateway);
                String dnsIp1 = intToIpString(dhcpInfo.dns1);
                String dnsIp2 = intToIpString(dhcpInfo.dns2);
                String dnsIp = intToIpString(dhcpInfo.netmask);
                String BSSID = info.getBSSID();
                if (!"0.0.0.0".equals(dnsIp2)) {
                    dnsIp1 = dnsIp1 + "/" + dnsIp2;
                }
                TextView gatewayView = this.tvWifiIp;
                if (gatewayView != null) {
                    gatewayView.setText(wifiIp);
                }
                TextView wifiMacView = this.tvWifiMac;
                if (wifiMacView != null) {
                    wifiMacView.setText(BSSID);
                }
                TextView dnsView = this.tvDns;
                if (dnsView != null) {
                    dnsView.setText("DNS:" + dnsIp1);
                }
                TextView maskView = this.tvMask;
                if (maskView != null) {
                    maskView.setText("MASK:" + dnsIp);
                }
                this.wifiConnected = true;
                return;
            }
            // Wi-Fi is on but there is no address. Only the state panel and the "not Wi-Fi" text
            // change here; the info panels keep their current visibility.
            LinearLayout statesLayout = this.llWifiNetworkStates;
            if (statesLayout != null) {
                statesLayout.setVisibility(View.GONE);
            }
            TextView notWifiView = this.tvNotWifi;
            if (notWifiView != null) {
                notWifiView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        LinearLayout statesLayout = this.llWifiNetworkStates;
        if (statesLayout != null) {
            statesLayout.setVisibility(View.GONE);
        }
        TextView notWifiView = this.tvNotWifi;
        if (notWifiView != null) {
            notWifiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one triangle per access point: it starts at -100 dBm, peaks at the signal level on
     * the access point's frequency and falls back to -100. Sorting also reorders the caller's
     * list, so scanWifi then fills hotDataList in frequency order.
     */
    private void drawChannelCurve(List<ScanResult> list) {
        int[] offsets = new int[list.size()];
        int lastFrequency = 2472;
        int offset = 0;
        Collections.sort(list, new Comparator<ScanResult>() {
            public int compare(ScanResult o1, ScanResult o2) {
                return o1.frequency - o2.frequency;
            }
        });
        // Bottom-axis labels keyed by x position. A label added later at the same key replaces the
        // earlier one.
        SparseArray labels = new SparseArray();
        // Shift 5 GHz frequencies left so large gaps are collapsed on the x axis
        for (int i = 0; i < list.size(); i++) {
            ScanResult scanResult = list.get(i);
            int frequency = scanResult.frequency;
            if (frequency > 3000) {
                if ((frequency - lastFrequency) - offset > 25) {
                    // Each gap wider than 25 MHz is shrunk to exactly 30 MHz, and "···" is placed
                    // halfway along it (15 before the new position) to mark the cut.
                    offset = (frequency - lastFrequency) - 30;
                    labels.append((frequency - offset) - 15, "···");
                }
                lastFrequency = scanResult.frequency - offset;
                // Remembered per index so the drawing loop below can reuse the same shift. 2.4 GHz
                // entries keep offset 0.
                offsets[i] = offset;
            }
        }
        ArrayList curves = new ArrayList();
        // Labels odd channels 1, 3, …, 13 at 2412, 2422, …, 2472 (2407 + 5·i).
        for (int i = 1; i < 14; i += 2) {
            labels.append((i * 5) + 2407, i + "");
        }
        for (int i = 0; i < list.size(); i++) {
            CurveData curveData = new CurveData();
            ScanResult scanResult = list.get(i);
            curveData.setName(scanResult.SSID);
            curveData.setStyle(3);
            curveData.setColor(WifiUtils.getSsidColor(scanResult.SSID));
            int frequency = scanResult.frequency;
            if (frequency > 3000) {
                // 5 GHz curves are ±10 wide around the shifted position, and each one labels its
                // own channel there.
                curveData.addPoint(new CurvePoint(((float) (frequency - offsets[i])) - 10.0f, -100.0f));
                curveData.addPoint(new CurvePoint((float) (scanResult.frequency - offsets[i]), (float) scanResult.level));
                curveData.addPoint(new CurvePoint(((float) (scanResult.frequency - offsets[i])) + 10.0f, -100.0f));
                labels.append(scanResult.frequency - offsets[i], WifiUtils.getChannel(scanResult.frequency) + "");
            } else {
                // 2.4 GHz curves are ±11 wide at the true frequency. Odd channels already have
                // labels, so only 2484 (channel 14, outside the odd sequence) gets its own label.
                curveData.addPoint(new CurvePoint((float) (frequency - 11), -100.0f));
                curveData.addPoint(new CurvePoint((float) scanResult.frequency, (float) scanResult.level));
                curveData.addPoint(new CurvePoint((float) (scanResult.frequency + 11), -100.0f));
                if (scanResult.frequency == 2484) {
                    labels.append(scanResult.frequency, WifiUtils.getChannel(scanResult.frequency) + "");
                }
            }
            curves.add(curveData);
        }
        // Replaces the previous labels and curves each time. When a scan returns nothing this
        // method is skipped, so the last drawn curves stay.
        this.curveView.setBottomLabelArr(labels);
        this.curveView.setCurves(curves);
    }

    @SuppressLint("ResourceType")
    private void setupCurveView() {
        // Called after startScanTimer. minX 2401 equals 2412 − 11, the left foot of a channel 1
        // curve, and minY matches the -100 dBm base of every triangle.
        WifiUtils.init();
        this.curveView.setMinY(-100.0f);
        this.curveView.setMinX(2401.0f);
        this.curveView.setStokeWidth(2);
        this.curveView.setTouchAble(false);
    }

    private void startScanTimer() {
        // Emits immediately and then every second. Each tick is delivered on the main thread,
        // where the observer calls scanWifi to touch views.
        this.disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(this.createScanObserver()));
    }


    /**
     * Runs on the main thread for each timer tick. It asks for a new scan but reads whatever
     * results the system currently holds, then redraws the curves and rebuilds the list rows from
     * them.
     */
    public void scanWifi() {
        WifiManager myWifiManager = (WifiManager) MyApplication.getAppInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (this.firstLoad) {
            this.firstLoad = false;
            updateWifiInfo();
        }
        // Cleared on every tick, so an empty result set leaves the list with no rows.
        this.hotDataList.clear();
        myWifiManager.startScan();
        List<ScanResult> results = myWifiManager.getScanResults();
        Log.e("jdoe", "附近wifi热点个数：" + results.size());
        if (results.size() > 0) {
            drawChannelCurve(results);
        }
        for (ScanResult result : results) {
            HotData hotData = new HotData();
            String SSID = result.SSID;
            String address = result.BSSID;
            int level = result.level;
            int frequency = result.frequency;
            // Channel comes from this class's table, while drawChannelCurve labels 5 GHz curves
            // with WifiUtils.getChannel.
            int channel = frequencyToChannel(frequency);
            hotData.setWifiName(SSID);
            hotData.setBrandNameOrAddress(address);
            hotData.setSignalIntensity(level + "");
            hotData.setFrequency(frequency + "");
            hotData.setChannel(channel + "");
            this.hotDataList.add(hotData);
        }

        // The list is only made visible when there is at least one result.
        if (hotDataList.size() > 0) {
            if (this.rvList != null) {
                this.rvList.setVisibility(View.VISIBLE);
            }
        }
        // Needed because hotDataList was mutated in place rather than handed to the adapter anew.
        this.hotAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for any Integer posted to the default EventBus. Only
     * REFRESH_WIFI_INFO acts, and it schedules the panel refresh one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer integer) {
        if (AppConstants.REFRESH_WIFI_INFO.equals(integer)) {
            this.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131492968, viewGroup, false);
        this.unbinder = ButterKnife.bind(WifiFragment.this, inflate);
        // The view can be created more than once for one fragment instance, but unregistering
        // happens only in onDestroy, so registration is guarded against a duplicate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        startScanTimer();
        setupCurveView();
        // Message 1 scrolls the ScrollView to the top after a short delay.
        this.handler.sendEmptyMessageDelayed(1, 200);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; queued Handler messages that run later then find null fields and
        // skip them.
        this.unbinder.unbind();
        this.disposables.dispose();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Lookup table from centre frequency in MHz to channel number. 2.4 GHz follows 2412 + 5·(n−1),
     * 2484 maps to 14, and any value not listed returns -1.
     */
    public static int frequencyToChannel(int freq) {
        switch (freq) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 4915:
                return 183;
            case 4920:
                return 184;
            case 4925:
                return 185;
            case 4935:
                return 187;
            case 4940:
                return 188;
            case 4945:
                return 189;
            case 4960:
                return 192;
            case 4980:
                return 196;
            case 5080:
                return 16;
            case 5170:
                return 34;
            case 5180:
                return 36;
            case 5190:
                return 38;
            case 5200:
                return 40;
            case 5210:
                return 42;
            case 5220:
                return 44;
            case 5230:
                return 46;
            case 5240:
                return 48;
            case 5250:
                return 50;
            case 5260:
                return 52;
            case 5270:
                return 54;
            case 5280:
                return 56;
            case 5290:
                return 58;
            case 5300:
                return 60;
            case 5310:
                return 62;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5510:
                return 102;
            case 5520:
                return 104;
            case 5530:
                return 106;
            case 5540:
                return 108;
            case 5550:
                return 110;
            case 5560:
                return 112;
            case 5570:
                return 114;
            case 5580:
                return 116;
            case 5590:
                return 118;
            case 5600:
                return 120;
            case 5610:
                return 122;
            case 5620:
                return 124;
            case 5630:
                return 126;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5670:
                return 134;
            case 5680:
                return 136;
            case 5690:
                return 138;
            case 5700:
                return 140;
            case 5710:
                return 142;
            case 5720:
                return 144;
            case 5745:
                return 149;
            case 5755:
                return 151;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5795:
                return 159;
            case 5805:
                return 161;
            case 5825:
                return 165;
            default:
                return -1;
        }
    }

    private DisposableObserver createScanObserver() {
        return new DisposableObserver<Object>() {
            @Override
            public void onNext(Object obj) {
                try {
                    // Any exception from one scan is printed and swallowed, so the interval keeps
                    // firing on later ticks.
                    WifiFragment.this.scanWifi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable th) {
                Log.e(WifiFragment.this.logTag, "报错：" + th.toString(), th);
            }

            @Override
            public void onComplete() {
                Log.e(WifiFragment.this.logTag, "onComplete");
            }
        };
    }

    /**
     * Unpacks an int whose lowest byte is the first octet: 0x0101A8C0 gives 192.168.1.1. The
     * unsigned shift keeps a high octet such as 200 from being sign-extended.
     */
    public static String intToIpString(int i) {
        return (i & 255) + "." + ((i >>> 8) & 255) + "." + ((i >>> 16) & 255) + "."
                + ((i >>> 24) & 255);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static and holding only a weak reference to the context, so a long-running task does not
     * keep the activity alive.
     */
    static class NetworkSniffTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Context> contextRef;

        public NetworkSniffTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d("nstask", "Let's sniff the network");
            try {
                Context context = contextRef.get();
                if (context != null) {
                    ConnectivityManager cm = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    WifiManager wm = (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    String ipString = Formatter.formatIpAddress(wm.getConnectionInfo()
                            .getIpAddress());
                    Log.d("nstask", "activeNetwork: " + String.valueOf(activeNetwork));
                    Log.d("nstask", "ipString: " + String.valueOf(ipString));
                    String prefix = ipString.substring(0, ipString.lastIndexOf(46) + 1);
                    Log.d("nstask", "prefix: " + prefix);

                    // Probes .0 through .254 one after another with a 1000 ms timeout each, so a
                    // run can take minutes. Reachable hosts are only logged.
                    for (int i = 0; i < 255; i++) {
                        String testIp = prefix + String.valueOf(i);
                        InetAddress address = InetAddress.getByName(testIp);
                        boolean reachable = address.isReachable(1000);
                        String hostName = address.getCanonicalHostName();

                        if (reachable) {
                            Log.i("nstask",
                                    "Host: " + hostName + "(" + testIp + ") is reachable!");
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure, including a null service or a lookup error, stops the remaining
                // probes and is only logged.
                Log.e("nstask", "Well that's not good.", t);
            }
            return null;
        }
    }
}
