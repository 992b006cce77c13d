/*
 * Caches values by primitive long key as weak references, so an entry can lose its value once the
 * garbage collector reclaims it. Each operation has a locked form and an unlocked one. lock() and
 * unlock() expose the same ReentrantLock, so a caller can hold it across several unlocked calls.
 * Because the lock is reentrant, the locked forms still work inside such a section. Boxed-key
 * interface methods forward to the long-key methods.
 */
package app.refcache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.internal.LongHashMap;

public class LongKeyWeakCache<T> implements ReferenceCache<Long, T>{
    private final LongHashMap<Reference<T>> store = new LongHashMap<>();

    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public void clear(){
        lock.lock();
        try {
            store.clear();
        } finally {
            lock.unlock();
        }
    }

    public T getLocked(long id) {
        Reference<T> byId;
        lock.lock();
        try {
            byId = store.get(id);
        } finally {
            lock.unlock();
        }
        // Only the map lookup needs the lock. A non-null reference can still yield null after its
        // value is collected, and the stale entry stays in the map until it is removed or cleared.
        return byId == null ? null : byId.get();
    }

    public T peek(long id) {
        Reference<T> reference = store.get(id);
        return reference == null ? null : reference.get();
    }

    public void putLocked(long id, T item) {
        lock.lock();
        try {
            store.put(id, new WeakReference<>(item));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(Long id) {
        lock.lock();
        try {
            store.remove(id);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void trim(int i) {
        store.reserveRoom(i);
    }

    @Override
    public T get(Long key) {
        // A null key throws NullPointerException when it is unboxed to long.
        return getLocked(key);
    }

    @Override
    public T getUnlocked(Long key) {
        return peek(key);
    }

    @Override
    public void put(Long key, T value) {
        putLocked(key, value);
    }

    // Stores the value without taking the lock
    public void insertRef(long id, T item) {
        store.put(id, new WeakReference<>(item));
    }

    @Override
    public void putUnlocked(Long key, T value) {
        insertRef(key, value);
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
