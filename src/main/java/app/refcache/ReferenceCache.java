/*
 * Contract for a keyed cache with locked and unlocked access, plus explicit lock and unlock for
 * grouping unlocked calls.
 */
package app.refcache;

public interface ReferenceCache<K, T> {
    void clear();
    T get(K key);
    T getUnlocked(K key);
    void put(K key, T value);
    void putUnlocked(K key, T value);
    void remove(K key);
    void trim(int i);
    void lock();
    void unlock();
}
