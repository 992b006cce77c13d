/*
 * Scans the local Wi-Fi network and splits the hosts found into those whose MAC matches a stored
 * device and all the rest. initViews sets up the radar, the RecyclerView and the Wi-Fi info, then
 * runs the one-time vendor import before startNetworkScan queues a HostScanTask on the
 * single-thread executor. Found hosts are added and sorted on the main thread. On success, message
 * 0 compares the host count with the count saved last time and refreshList rebuilds the grouped
 * rows. EventBus network events reshow the no-network panel or restart the scan until a result is
 * ready.
 */
package com.zennora.safetyinspection;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.WindowUtils;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.prefs.ScanSettings;
import app.prefs.PreferenceStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.dao.bean.ScratchDetectionEquipment;

import com.zennora.safetyinspection.view.RadarView;

import model.ListItem;

import adapter.HostAdapter;
import adapter.HostRecyclerAdapter;

import task.HostScanTask;

import db.AppDatabase;

import network.HostInfo;
import network.NetworkConfig;

import store.DeviceStore;

import vendor.VendorImporter;

import listener.ScanListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 划痕检测
 */
public class ScratchDetectionActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_not_network)
    LinearLayout llNotNetwork;
    @BindView(R.id.btn_open_network)
    Button btnOpenNetwork;
    @BindView(R.id.radar)
    RadarView radar;
    @BindView(R.id.ll_draw_scan)
    LinearLayout llDrawScan;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.tv_compared_with_last_time)
    TextView tvComparedWithLastTime;
    /**
     * Not attached to any view here. It is built over hosts and used only to sort them in
     * onHostFound.
     */
    private HostAdapter hostAdapter;
    private HostRecyclerAdapter itemAdapter;
    private VendorImporter vendorImporter;
    private AppDatabase database;
    private RadarView radarView;
    /**
     * Holds HostInfo objects, which clearSigns and refreshList read by casting the whole list.
     */
    private List<Object> hosts = Collections.synchronizedList(new ArrayList<>());
    /**
     * The rows itemAdapter displays. refreshList clears and refills them on each call.
     */
    private List<ListItem> listItems = new ArrayList<>();
    BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(100);
    /**
     * Single worker, so the vendor import and every scan run in turn. A second scan waits until
     * the running one ends.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, taskQueue);
    private NetworkConfig networkInfo;
    private Handler uiHandler;
    private ListItem summaryItem;//头部显示本机信息的ListItem
    private boolean resultReady = false;//是否完成搜索
    /**
     * Volatile because onFinished may clear it on whatever thread the task calls the listener
     * from, while onEvent reads it on the main thread.
     */
    private volatile boolean scanRunning = false;//是否正在搜索

    private void initViews() {
        // Found by the same id that ButterKnife binds to radar. This field is the one message 0
        // stops.
        radarView = findViewById(R.id.radar);
        llDrawScan = findViewById(R.id.ll_draw_scan);

        radarView.start();
        vendorImporter = new VendorImporter();
        hostAdapter = new HostAdapter(this, hosts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向
        rvList.setLayoutManager(linearLayoutManager);
        itemAdapter = new HostRecyclerAdapter(listItems, messageHandler, this);
        rvList.setAdapter(itemAdapter);
        uiHandler = new Handler(Looper.getMainLooper());
        database = AppDatabase.getInstance(getApplicationContext());
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Read once here. startNetworkScan takes the local IP for the summary row from this
        // snapshot.
        wifiInfo = wifiManager.getConnectionInfo();
        // Called last, after the database, the adapters and wifiInfo are in place.
        loadVendorsThenScan();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, normally
     * the main thread. That lets the cases below touch views.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://执行完毕，更新
                    scanRunning = false;
                    // With zero hosts the no-network panel is shown and resultReady stays false,
                    // so a later available event can scan again.
                    int hostNumber = hosts.size();
                    if (hostNumber == 0) {
                        //没有找到主机
                        llDrawScan.setVisibility(View.GONE);
                        llNotNetwork.setVisibility(View.VISIBLE);
                        return;
                    }
                    llNotNetwork.setVisibility(View.GONE);
                    // Adds one for this device, which is listed separately as summaryItem. For
                    // example, 5 hosts found shows 6.
                    hostNumber += 1;
                    tvNumbers.setText("" + hostNumber);
                    // Reads the count from the previous completed scan, or 0 on the first run.
                    int lastHostNumber = (int) PreferenceStore.get(ScratchDetectionActivity.this,
                            AppConstants.PREFS_NAME, AppConstants.KEY_LAST_HOST_COUNT, 0);
                    radarView.stop();
                    radarView.setVisibility(View.GONE);
                    llDrawScan.setVisibility(View.GONE);
                    // The saved count becomes the baseline the next completed scan compares with.
                    PreferenceStore.put(ScratchDetectionActivity.this, AppConstants.PREFS_NAME,
                            AppConstants.KEY_LAST_HOST_COUNT, hostNumber);//存储本次主机数
                    // For example, 6 now and 4 last time gives +2 and "more" with 2. 3 now and 4
                    // last time gives -1 and "less" with 4-3=1. Equal counts give the "same" text.
                    int hotspotsNumber = hostNumber - lastHostNumber;
                    if (hotspotsNumber > 0) {
                        tvComparedWithLastTime.setText(String.format(getString(R.string.more_than_last_time), "" + hotspotsNumber));
                    } else if (hotspotsNumber < 0) {
                        tvComparedWithLastTime.setText(String.format(getString(R.string.less_than_last_time), "" + (lastHostNumber - hostNumber)));
                    } else {
                        tvComparedWithLastTime.setText(getString(R.string.same_number_of_devices));
                    }
                    refreshList();
                    // Set only after the list is built. From here on, onEvent ignores network
                    // events.
                    resultReady = true;
                    break;
                // Message 1 rebuilds the rows without touching the counts. Message 2 only clears
                // the sign flags.
                case 1:
                    refreshList();
                    break;
                case 2:
                    clearSigns();
                    break;
                default:
                    break;
            }
        }
    };
    private WifiInfo wifiInfo;
    ScanListener scanListener;

    //开始局域网主机扫描
    private void startNetworkScan() {
        try {
            // When not connected no scan starts and scanRunning stays false, so a later available
            // event can start one.
            if (NetworkUtils.isNetworkConnected(this)) {
                scanListener = new ScanListener() {
                    @Override
                    public <T extends Throwable> void onError(T t) {

                    }

                    @Override
                    public void onProgress(int value) {
                    }

                    @Override
                    public void onFinished(boolean result) {
                        if (result) {
                            // Success reaches the main-thread handler as message 0 after 200 ms.
                            // Failure only clears scanRunning, so an available event can retry.
                            messageHandler.sendEmptyMessageDelayed(0,200);
                        } else {
                            scanRunning = false;
                        }
                    }

                    @Override
                    public void onHostFound(HostInfo hostInfo, AtomicInteger atomicInteger) {
                        // The list and adapter change on the main thread, the same thread that
                        // handles messages.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hosts.add(hostInfo);
                                hostAdapter.sort(new Comparator<Object>() {
                                    @Override
                                    public int compare(Object o, Object t1) {
                                        int ip1, ip2;
                                        try {
                                            ByteBuffer wrappedIp1 = ByteBuffer.wrap(InetAddress.getByName(((HostInfo) o).getIp()).getAddress());
                                            ByteBuffer wrappedIp2 = ByteBuffer.wrap(InetAddress.getByName(((HostInfo) t1).getIp()).getAddress());
                                            ip1 = wrappedIp1.getInt();
                                            ip2 = wrappedIp2.getInt();
                                        } catch (UnknownHostException e) {
                                            // An unresolvable address compares as equal.
                                            return 0;
                                        }
                                        return ip1 - ip2;
                                    }
                                });
                            }
                        });
                    }
                };
                networkInfo = new NetworkConfig(getApplicationContext());
                Integer initialAddress = networkInfo.getStartAddress(Integer.class);
                String hotName = NetworkUtils.getDeviceName();
                String macAddress = NetworkUtils.getMacAddress(this);
                // WifiInfo keeps the first octet in the low byte, which is the order intToIp
                // reads.
                String localIp = "" + intToIp(wifiInfo.getIpAddress());
                Log.e("HostScan", "ippamrt=======wifi===" + intToIp(initialAddress));
                // The row for this device is built before the scan, so refreshList can place it
                // second. It uses type 3 like the matched hosts but is flagged local.
                summaryItem = new ListItem(3);
                summaryItem.setMac(macAddress);
                summaryItem.setBrand(hotName);
                summaryItem.setVendor(hotName);
                summaryItem.setIp(localIp);
                summaryItem.setLocal(true);
                final HostScanTask hostScanTask = new HostScanTask(scanListener, database);
                // Set before the task is queued, so an available event arriving meanwhile does not
                // queue a second scan.
                scanRunning = true;
                // The task's parameters are ordered as start address, CIDR, timeout in settings.
                hostScanTask.executeOnExecutor(executor, new Integer[]{initialAddress, networkInfo.getCidr(), ScanSettings.getScanTimeout(this)});
            } else {
                llDrawScan.setVisibility(View.GONE);
                llNotNetwork.setVisibility(View.VISIBLE);
            }
        } catch (NetworkConfig.ScanException e) {
            // Only a stack trace is printed. The radar keeps running and no result is shown.
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    /**
     * refreshList only ever sets flags to true, so they must be cleared here before matches can be
     * worked out again from scratch.
     */
    private void clearSigns() {
        for (HostInfo hostInfo : (List<HostInfo>) ((List) hosts)) {
            hostInfo.setSign(false);
        }
    }

    //初始化数据库信息(mac地址识别)，然后开始扫描
    private void loadVendorsThenScan() {
        // The import happens once per install. The flag is set once an import attempt ends without
        // a failed insert, and later launches go straight to the scan.
        boolean isMacAddressAlreadyInit = (boolean) PreferenceStore.get(this,
                AppConstants.PREFS_NAME, AppConstants.KEY_VENDORS_IMPORTED, false);
        if (isMacAddressAlreadyInit) {
            startNetworkScan();
        } else {
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    BufferedReader bufferedReader = null;
                    try {
                        // An IOException skips setTransactionSuccessful, so endTransaction rolls
                        // back the whole import. A failed insert also rolls back the import. A
                        // cancellation only ends the loop, and what was inserted so far is committed.
                        database.beginTransaction();
                        bufferedReader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("mobile_phone_manufacturers"), "UTF-8"));
                        String line;
                        while (((line = bufferedReader.readLine()) != null) && !isCancelled()) {
                            final String[] vendorData = vendorImporter.parseLine(line);
                            // Lines the importer cannot parse are skipped.
                            if (vendorData == null) {
                                continue;
                            }
                            if (vendorImporter.insert(database, vendorData) == -1) {
                                publishProgress("Failed to insert data into the database. Please run this operation again");
                                // FALSE, rather than null, is the only result onPostExecute treats
                                // as failure. The finally block still runs and ends the
                                // transaction without marking it successful.
                                return Boolean.FALSE;
                            }
                        }
                        database.setTransactionSuccessful();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        database.endTransaction();
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Object[] values) {
                    super.onProgressUpdate(values);
                    // Runs on the main thread with the message passed to publishProgress.
                    Toast.makeText(ScratchDetectionActivity.this, String.valueOf(values[0]), Toast.LENGTH_LONG).show();
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // A null result, from a full run or after an IOException, sets the flag.
                    if (!Boolean.FALSE.equals(o)) {
                        PreferenceStore.put(ScratchDetectionActivity.this, AppConstants.PREFS_NAME,
                                AppConstants.KEY_VENDORS_IMPORTED, true);//存储macAddress已完成初始化
                    }
                    // The scan starts whatever the import outcome.
                    startNetworkScan();
                }
            }.executeOnExecutor(executor);
        }

    }

    //检测手机品牌
    public static String detectVendor(String vendor) {
        //顺序别乱改，会有包含关系的
        if (vendor.contains("Huawei"))
            return "Huawei";
        // The checks run top to bottom, and the first case-sensitive contains match wins. A string
        // holding both "Xiaomi" and "REDMI" maps to "Xiaomi". The vendor must not be null or
        // contains throws NullPointerException.
        if (vendor.contains("HONOR"))
            return "HONOR";
        if (vendor.contains("Xiaomi"))
            return "Xiaomi";
        if (vendor.contains("REDMI"))
            return "REDMI";
        if (vendor.contains("OPPO"))
            return "OPPO";
        if (vendor.contains("REALME"))
            return "REALME";
        if (vendor.contains("ONEPLUS"))
            return "ONEPLUS";
        if (vendor.contains("vivo"))
            return "vivo";
        if (vendor.contains("iQOO"))
            return "iQOO";
        if (vendor.contains("MEIZU"))
            return "MEIZU";
        if (vendor.contains("Apple"))
            return "Apple";
        if (vendor.contains("SAMSUMG"))
            return "SAMSUMG";
        if (vendor.contains("ZTE"))
            return "ZTE";

        if (vendor.contains("Lenovo"))
            return "Lenovo";
        if (vendor.contains("Liteon"))
            return "Liteon";
        if (vendor.contains("ASUS"))
            return "ASUS";
        if (vendor.contains("HP"))
            return "HP";
        if (vendor.contains("acer"))
            return "acer";
        if (vendor.contains("Dell"))
            return "Dell";
        if (vendor.contains("microsoft"))
            return "microsoft";
        // Maps this marker text to "unknow".
        if (vendor.contains("not in database")) {
            return "unknow";
        }
        // A vendor that matches no check is returned unchanged.
        return vendor;
    }

    //刷新列表，遍历匹配所有扫描到的主机
    private void refreshList() {
        // Rebuilds the rows from scratch in this order: matched-count header, this device, matched
        // hosts, unmatched-count header, unmatched hosts.
        listItems.clear();
        int hostNumber = 0;
        // Each stored device is checked against each host by MAC, so hostNumber counts matching
        // pairs. A host with a null MAC throws NullPointerException.
        List<ScratchDetectionEquipment> allDevices = DeviceStore.getAll();
        for (ScratchDetectionEquipment device : allDevices) {
            for (HostInfo hostInfo : (List<HostInfo>) ((List) hosts)) {
                if (hostInfo.getMac().equals(device.getMac())) {
                    hostNumber += 1;
                    hostInfo.setSign(true);
                }
            }
        }
        // Counts this device. For example, 7 hosts with 2 matched gives a first header of 3 and a
        // second of 7-(3-1)=5.
        hostNumber += 1;
        ListItem item1 = new ListItem(1);
        item1.setCount(hostNumber);
        listItems.add(item1);

        // summaryItem is the row startNetworkScan builds for this device.
        listItems.add(summaryItem);


        // Matched hosts become type 3 rows with a brand from detectVendor.
        for (HostInfo hostInfo : (List<HostInfo>) ((List) hosts)) {
            if (hostInfo.isSign()) {
                ListItem signItem = new ListItem(3);
                signItem.setBrand(detectVendor(hostInfo.getVendor()));
                signItem.setIp(hostInfo.getIp());
                signItem.setMac(hostInfo.getMac());
                signItem.setVendor(hostInfo.getVendor());
                listItems.add(signItem);
            }
        }
        ListItem item2 = new ListItem(2);
        // Subtracts the matched count without this device's one, which leaves the unmatched hosts.
        item2.setCount(hosts.size() - (hostNumber - 1));
        listItems.add(item2);

        // Unmatched hosts become type 4 rows, in the same sorted order as hosts.
        for (HostInfo hostInfo : (List<HostInfo>) ((List) hosts)) {
            if (!hostInfo.isSign()) {
                ListItem signItem = new ListItem(4);
                signItem.setBrand(detectVendor(hostInfo.getVendor()));
                signItem.setIp(hostInfo.getIp());
                signItem.setMac(hostInfo.getMac());
                signItem.setVendor(hostInfo.getVendor());
                listItems.add(signItem);
            }
        }
        itemAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtils.setupTranslucentStatus(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_detection);
        // Must come before initViews, which uses the bound views such as rvList and llDrawScan.
        ButterKnife.bind(this);
        // Registered before the scan starts, so network events are received during the import too.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Lets the single worker thread end after 60 seconds idle. A task that is still running is
        // not cancelled.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 网络状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer data) {
        // Compared by equals against the constants. Any other Integer is ignored.
        if (AppConstants.EVENT_NETWORK_AVAILABLE.equals(data)) {
            // Once a scan has finished, network events change nothing. Before that, an available
            // event starts another scan only when no scan is running.
            if (resultReady) {//已经搜索完毕
                //不作处理
            } else {
                llNotNetwork.setVisibility(View.GONE);
                llDrawScan.setVisibility(View.VISIBLE);
                //重新开始扫描
                if (!scanRunning) {
                    startNetworkScan();
                }
            }
        } else if (AppConstants.EVENT_NETWORK_UNAVAILABLE.equals(data)) {
            // Only shows the panel. A running scan is not stopped.
            if (resultReady) {//已经搜索完毕
                //不作处理
            } else {
                llNotNetwork.setVisibility(View.VISIBLE);
            }
        } else if (AppConstants.EVENT_NETWORK_DISCONNECTED.equals(data)) {
            if (resultReady) {//已经搜索完毕
                //不作处理
            } else {
                // Same as unavailable: the panel shows and any scan keeps running.
                llNotNetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.btn_open_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                break;
            case R.id.btn_open_network:
                //打开网络设置
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }
    }

    public static String intToIp(int paramInt) {
        // Emits the low byte first, and >>> avoids sign extension. For example, 0x0101A8C0 gives
        // 192.168.1.1.
        return (paramInt & 0xFF)
                + "."
                + (0xFF & paramInt >>> 8)
                + "."
                + (0xFF & paramInt >>> 16)
                + "."
                + (0xFF & paramInt >>> 24);
    }
}
