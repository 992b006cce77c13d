/*
 * Runs the vendor import and a local-network host scan behind a radar animation and a host list.
 * onCreate builds the views and the adapter over the shared hosts list, sets up uiHandler and the
 * database, and only then calls loadVendorData. That import runs on the single-thread executor,
 * and its onPostExecute calls startScan, so the scan always follows the import. The scan task
 * reports back through this activity's ScanListener methods. onHostFound adds and re-sorts hosts
 * on the main thread.
 */
package com.zennora.safetyinspection;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.ScanSettings;

import com.zennora.safetyinspection.view.RadarView;

import adapter.HostAdapter;

import task.HostScanTask;

import db.AppDatabase;

import network.HostInfo;
import network.NetworkConfig;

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

public class MainActivity extends AppCompatActivity implements ScanListener {

    private Handler uiHandler;
    private VendorImporter vendorImporter;
    private AppDatabase database;
    private RadarView radarView;
    private LinearLayout drawScanLayout;

    private NetworkConfig networkInfo;

    /**
     * hostAdapter is built over this same list in onCreate, so anything added here is what the
     * adapter sorts.
     */
    private List<Object> hosts = Collections.synchronizedList(new ArrayList<>());
    private HostAdapter hostAdapter;
    private ListView hostListView;
    /**
     * Bounded at 100 entries. With the default rejection policy, a submit while the queue is full
     * throws RejectedExecutionException.
     */
    BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(100);
    /**
     * One worker thread, so tasks given to this executor run one at a time in the order they were
     * submitted.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, taskQueue);


    /**
     * Reads the start address and CIDR of the current network and passes them with the timeout
     * from settings. On either exception only a stack trace is printed and no scan starts.
     */
    private void startScan() {
        try {
            networkInfo = new NetworkConfig(getApplicationContext());
            Integer initialAddress = networkInfo.getStartAddress(Integer.class);
            final HostScanTask hostScanTask = new HostScanTask(this, database);
            // execute() uses AsyncTask's default executor, not the executor field.
            hostScanTask.execute(new Integer[]{initialAddress, networkInfo.getCidr(), ScanSettings.getScanTimeout(this)});
        } catch (NetworkConfig.ScanException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    private void loadVendorData() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                BufferedReader bufferedReader = null;
                try {
                    // All inserts share one transaction. An IOException skips
                    // setTransactionSuccessful, so endTransaction rolls the import back. After a
                    // failed insert the loop breaks and the transaction is still marked
                    // successful.
                    database.beginTransaction();
                    bufferedReader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("mobile_phone_manufacturers"), "UTF-8"));
                    String line;
                    // isCancelled lets cancel() stop the import between lines.
                    while (((line = bufferedReader.readLine()) != null) && !isCancelled()) {
                        final String[] vendorData = vendorImporter.parseLine(line);
                        // Lines the importer cannot parse are skipped and do not end the import.
                        if (vendorData == null) {
                            continue;
                        }
                        if (vendorImporter.insert(database, vendorData) == -1) {
                            publishProgress("Failed to insert data into the database. Please run this operation again");
                            break;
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
                // Runs on the main thread with the string given to publishProgress as values[0].
                Toast.makeText(getApplicationContext(), (String) values[0], Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The scan starts after every import outcome, including a failed or rolled-back
                // one.
                startScan();
            }
        }.executeOnExecutor(executor);
    }

    @Override
    public void onProgress(int value) {
        // Only counts and logs progress callbacks. The UI does not change.
        this.outputCount++;
        Log.e("HostScan", "output ===============" + this.outputCount);
    }

    int outputCount = 0;

    @Override
    public void onFinished(boolean result) {

    }

    @Override
    public <T extends Throwable> void onError(T t) {

    }

    @Override
    public void onHostFound(final HostInfo host, AtomicInteger atomicInteger) {
        Log.e("HostScan", "AtomicInteger ===============" + atomicInteger);
        // Keeps the latest value of the task's counter. It is read nowhere in this class.
        hostCount = atomicInteger.intValue();

            // The list and adapter change only on the main looper.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    hosts.add(host);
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
                                // An address that cannot be resolved compares as equal to any
                                // other.
                                return 0;
                            }
                            return ip1 - ip2;
                        }
                    });
                }
            });
    }

    int hostCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        radarView = findViewById(R.id.radar);
        drawScanLayout = findViewById(R.id.ll_draw_scan);

        radarView.start();
        vendorImporter = new VendorImporter();
        hostListView = (ListView) findViewById(R.id.hostList);
        hostAdapter = new HostAdapter(this, hosts);
        hostListView.setAdapter(hostAdapter);
        // Must exist before loadVendorData, because host callbacks post to it.
        uiHandler = new Handler(Looper.getMainLooper());
        database = AppDatabase.getInstance(getApplicationContext());
        loadVendorData();
    }

    @Override
    protected void onDestroy() {
        // Queued tasks still run, but new submissions are refused afterwards.
        executor.shutdown();
        super.onDestroy();
    }
}
