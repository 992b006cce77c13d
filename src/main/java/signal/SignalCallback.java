package signal;

/**
 * Receives the serving cell's signal: level 0..4, strength in dBm and RSRP (dBm).
 */
public interface SignalCallback {
    void onSignal(int level, int dbm, int rsrp);
}
