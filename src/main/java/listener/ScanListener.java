package listener;

import java.util.concurrent.atomic.AtomicInteger;

import network.HostInfo;

/**
 * Reports of a LAN host scan; called on the scanning thread.
 */
public interface ScanListener {
    <T extends Throwable> void onError(T t);

    /** Addresses probed so far. */
    void onProgress(int value);

    void onFinished(boolean result);

    /** A host that answered, with the number of hosts found so far. */
    void onHostFound(HostInfo hostInfo, AtomicInteger count);
}
