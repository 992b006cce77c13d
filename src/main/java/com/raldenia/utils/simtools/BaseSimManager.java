/*
 * Base for platform-specific SIM readers. A subclass implements initSimInfo to fill the protected
 * simInfo through the slot helpers here, and callers then read the result with getSimInfo. Slot
 * lookups go through forSlot, which maps a slot index to a TelephonyManager bound to that slot's
 * active subscription. The reflection helpers let subclasses call platform methods by name,
 * wrapping any failure in ReflectionException.
 */
package com.raldenia.utils.simtools;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Reads per-slot SIM data through TelephonyManager/SubscriptionManager. Values the system
 * refuses (no permission, no card) come back empty ("unknown" for the IMEI).
 */
public abstract class BaseSimManager {
    /**
     * null until a subclass's initSimInfo assigns it; getSimInfo returns this field as it is and
     * ignores its context argument.
     */
    protected SimManager.SimInfo simInfo;
    protected int sdkVersion = Build.VERSION.SDK_INT;
    protected Context context;
    private TelephonyManager telephonyManager;

    public BaseSimManager(Context context) {
        // Keeping the application context means the manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public abstract BaseSimManager initSimInfo(Context context);

    public SimManager.SimInfo getSimInfo(Context context) {
        return simInfo;
    }

    /** The manager bound to the card in the slot; slot 0 falls back to the default one. */
    private TelephonyManager forSlot(int slot) {
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo info = sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info != null) {
                return telephonyManager.createForSubscriptionId(info.getSubscriptionId());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Without an active subscription, slot 0 uses the default manager and any other slot gets
        // null. Callers turn that null into "" or NETWORK_TYPE_UNKNOWN.
        return slot == 0 ? telephonyManager : null;
    }

    public int getSimState(int slot) {
        // Passes the slot index to the default manager instead of going through forSlot.
        return telephonyManager.getSimState(slot);
    }

    public String getImei(Context context) {
        try {
            String imei = telephonyManager.getImei();
            return imei == null ? "unknown" : imei;
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    public String getDeviceId(int slot) {
        try {
            String id = telephonyManager.getDeviceId(slot);
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getSubscriberId(int slot) {
        TelephonyManager tm = forSlot(slot);
        try {
            // getSubscriberId is called twice here, once for the null check and once for the
            // value.
            return tm == null || tm.getSubscriberId() == null ? "" : tm.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getSimOperator(int slot) {
        TelephonyManager tm = forSlot(slot);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    /** Data network type (TelephonyManager.NETWORK_TYPE_*) of the slot, or of tm when given. */
    public int getNetworkType(TelephonyManager tm, int slot) {
        // A caller-supplied tm wins; only a null one falls back to the slot's manager.
        if (tm == null) {
            tm = forSlot(slot);
        }
        try {
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    public String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // Calls SystemProperties.get(key) by reflection. Any failure, including a wrapped
            // ReflectionException, yields "".
            return (String) invokeStaticMethod(clazz, null, "get", new Object[]{key}, new Class[]{String.class});
        } catch (Exception e) {
            return "";
        }
    }

    public Object invokeMethod(Object target, String name, Object[] args, Class[] types) throws ReflectionException {
        // Looks the method up on the target's runtime class, so the method must be public there or
        // inherited as public.
        return invokeStaticMethod(target.getClass(), target, name, args, types);
    }

    public Object invokeStaticMethod(Class clazz, Object target, String name, Object[] args, Class[] types) throws ReflectionException {
        try {
            Method method = clazz.getMethod(name, types);
            return method.invoke(target, args);
        } catch (Exception e) {
            // Every failure is wrapped, including InvocationTargetException, so the called
            // method's own exception sits one level deeper in the cause chain.
            throw new ReflectionException(e);
        }
    }

    public static class ReflectionException extends Exception {
        public ReflectionException(Throwable cause) {
            super(cause);
        }
    }
}
