/*
 * Generic-key counterpart of the long-key cache. It is backed by a HashMap of weak references and
 * guarded by one ReentrantLock, which callers can also take through lock() and unlock() to run
 * several unlocked calls as a unit.
 */
package app.refcache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<K, T> implements ReferenceCache<K, T>{
    private final HashMap<K, Reference<T>> entries = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Reads the map without the lock, so the caller must already hold it if other threads may
     * write.
     */
    public T getUnlocked(K key) {
        Reference<T> reference = entries.get(key);
        if (reference != null) {
            return reference.get();
        }

        return null;
    }

    @Override
    public void clear(){
        lock.lock();
        try {
            entries.clear();
        } finally {
            lock.unlock();
        }
    }

    public T get(K key) {
        Reference<T> reference;

        lock.lock();
        try {
            reference = entries.get(key);
        } finally {
            lock.unlock();
        }

        // The entry may exist but return null once its value has been collected, so a miss and a
        // collected value look the same to the caller.
        if (reference != null) {
            return reference.get();
        }

        return null;
    }

    public void put(K key, T value) {
        lock.lock();
        try {
            // Putting an existing key replaces its old reference. HashMap accepts a null key, and
            // a null value is stored as a reference that yields null.
            entries.put(key, new WeakReference<>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            entries.remove(key);
        } finally {
            lock.unlock();
        }
    }

    public void putUnlocked(K key, T value) {
        entries.put(key, new WeakReference<>(value));
    }

    /**
     * Does nothing here, so entries only leave the map through remove or clear.
     */
    @Override
    public void trim(int i) {

    }

    @Override
    public void lock(){
        lock.lock();
    }

    @Override
    public void unlock(){
        lock.unlock();
    }
}
