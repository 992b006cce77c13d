package com.raldenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Records every event posted on the app's bus, and waits, idling the main looper, for answers.
 */
public class Events {
    public final List<Object> seen = new ArrayList<>();

    public Events() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public synchronized void on(Object event) {
        seen.add(event);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /** Waits for the first event of the type that matches, and takes it off the list. */
    public <T> T await(Class<T> type, Predicate<T> match) {
        Object[] found = new Object[1];
        until(() -> {
            synchronized (this) {
                for (Object e : seen) {
                    if (type.isInstance(e) && match.test(type.cast(e))) {
                        found[0] = e;
                        seen.remove(e);
                        return true;
                    }
                }
                return false;
            }
        });
        return type.cast(found[0]);
    }

    public <T> T await(Class<T> type) {
        return await(type, e -> true);
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds; fails after 20 s. */
    public static void until(BooleanSupplier condition) {
        until(condition, 20000);
    }

    /** As until(condition), failing after the given milliseconds. */
    public static void until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
