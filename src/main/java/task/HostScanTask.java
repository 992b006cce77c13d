/*
 * Scans a subnet for live hosts on a background AsyncTask thread. The scan runs in two passes over
 * the same host offsets. First a 32-thread pool probes each address and records in a shared array
 * whether it answered, reporting a progress count after every probe. Once the pool has finished,
 * the kernel ARP table is read, and each host that answered or has a complete ARP entry is
 * reported with its MAC and vendor. A failure anywhere in either pass goes to onError, followed by
 * onFinished(false); a full run ends with onFinished(true).
 */
package task;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import db.AppDatabase;
import listener.ScanListener;
import network.HostInfo;

/**
 * Probes every host address of a subnet. Params: the start address (laid out like
 * WifiInfo.getIpAddress), the prefix length and the probe timeout in ms. Each host that answers,
 * or that the ARP table knows, is reported with its MAC and maker; the device's own addresses are
 * skipped.
 */
public class HostScanTask extends AsyncTask<Integer, Void, Void> {
    private final ScanListener listener;
    private final AppDatabase database;

    public HostScanTask(ScanListener listener, AppDatabase database) {
        this.listener = listener;
        this.database = database;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        int start = Integer.reverseBytes(params[0]);
        // A /24 prefix gives 1 << 8 = 256 addresses. A /32 gives 1, and then neither loop runs.
        int size = 1 << (32 - params[1]);
        final int timeout = params[2];
        // Indexed by host offset. Each slot is written by exactly one pool task and read only
        // after awaitTermination.
        final boolean[] answered = new boolean[size];
        final AtomicInteger probed = new AtomicInteger();
        try {
            ExecutorService pool = Executors.newFixedThreadPool(32);
            // Offsets 0 and size - 1, the network and broadcast addresses, are never probed, so a
            // /24 probes 1 to 254.
            for (int i = 1; i < size - 1; i++) {
                final int index = i;
                final InetAddress address = address(start + i);
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An address owned by this device has a NetworkInterface. The && skips
                            // the reachability probe for it and leaves its slot false.
                            answered[index] = NetworkInterface.getByInetAddress(address) == null && address.isReachable(timeout);
                        } catch (Exception ignored) {
                        }
                        // Runs even when the probe threw, so the count always reaches size - 2. It
                        // is called from pool threads, not the main thread.
                        listener.onProgress(probed.incrementAndGet());
                    }
                });
            }
            pool.shutdown();
            // The result of awaitTermination is not checked. After 10 minutes any probe still
            // running simply leaves its slot false.
            pool.awaitTermination(10, TimeUnit.MINUTES);
            // Read only after all probing, so entries created by the probes themselves are
            // included.
            Map<String, String> arp = readArp();
            AtomicInteger found = new AtomicInteger();
            for (int i = 1; i < size - 1; i++) {
                InetAddress address = address(start + i);
                String ip = address.getHostAddress();
                // A silent host still counts when the ARP table knows it, except for the device's
                // own addresses.
                if (answered[i] || (arp.containsKey(ip) && NetworkInterface.getByInetAddress(address) == null)) {
                    // A host that answered but has no ARP entry gets an empty MAC, and that empty
                    // string is passed to findVendor.
                    String mac = arp.containsKey(ip) ? arp.get(ip) : "";
                    String vendor = database.findVendor(mac);
                    found.incrementAndGet();
                    listener.onHostFound(new HostInfo(ip, mac, vendor != null ? vendor : "Vendor not in database"), found);
                }
            }
            listener.onFinished(true);
        } catch (Exception e) {
            listener.onError(e);
            listener.onFinished(false);
        }
        return null;
    }

    private static InetAddress address(int ip) throws java.net.UnknownHostException {
        // Splits the int high byte first, so 0xC0A80105 becomes 192.168.1.5.
        return InetAddress.getByAddress(new byte[]{(byte) (ip >> 24), (byte) (ip >> 16), (byte) (ip >> 8), (byte) ip});
    }

    /** IP to MAC of the complete entries in /proc/net/arp; empty when it cannot be read. */
    private static Map<String, String> readArp() {
        Map<String, String> arp = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The columns are IP, hardware type, flags and MAC. The header line fails the
                // "0x2" flag test, and so do incomplete entries.
                String[] f = line.trim().split("\\s+");
                if (f.length >= 4 && "0x2".equals(f[2]) && !"00:00:00:00:00:00".equals(f[3])) {
                    arp.put(f[0], f[3].toUpperCase());
                }
            }
        } catch (Exception ignored) {
        }
        return arp;
    }
}
