/*
 * Reads SIM details through a MediaTek telephony object when one is available, and falls back to
 * the BaseSimManager getters otherwise. A TelephonyManagerEx object is obtained by reflection when
 * the instance is built. Below SDK 21, each per-slot getter calls the same-named method on that
 * object; from SDK 21 on, the base getters are used directly. initSimInfo gathers both slots
 * through these getters into a SimManager.SimInfo tagged with the brand MTK.
 */
package com.raldenia.utils.simtools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class MtkSimManager  extends BaseSimManager{
    private static MtkSimManager instance;
    /**
     * Assigned during construction, after the BaseSimManager constructor returns and before init
     * runs. It is null when the vendor class or its getDefault call is unavailable, and then every
     * getter uses the base implementation.
     */
    private Object mtkTelephonyManager = createTelephonyManagerEx();

    private MtkSimManager(Context context) {
        super(context);
        init();
    }

    /**
     * Lazily created; the context passed on the first call is the one the instance keeps.
     */
    static MtkSimManager getInstance(Context context) {
        if (instance == null) {
            instance = new MtkSimManager(context);
        }

        return instance;
    }


    /**
     * Returns true if ro.mediatek.platform starts with MT or mt. If it does not,
     * ro.gn.platform.support is checked the same way. An empty or missing value does not match,
     * and any exception leaves the result false.
     */
    public boolean isMtkPlatform() {
        boolean b = false;
        try {
            //Mediatek (MTK) platform
            Log.d("mydebug", "check MTKSystem");
            String s = getSystemProperty("ro.mediatek.platform");
            if (!TextUtils.isEmpty(s) && (s.startsWith("MT") || s.startsWith("mt"))) {
                b = true;
            }
            if (!b) {
                Log.d("mydebug", "check MTKSystem");
                s = getSystemProperty("ro.gn.platform.support");
                if (!TextUtils.isEmpty(s) && (s.startsWith("MT") || s.startsWith("mt"))) {
                    b = true;
                }
            }
            Log.d("mydebug", "check MTKSystem");

        } catch (Exception e) {

        }
        return b;
    }

    /**
     * From SDK 21, the base getter is used. Below it, the vendor getDeviceId(int) is tried, and
     * the base getter is used if the answer is null or empty, reflection fails, or the vendor
     * object is missing.
     */
    @Override
    public String getDeviceId(int index) {
        if (sdkVersion >= 21) {
            return super.getDeviceId(index);
        }else {
            if (mtkTelephonyManager != null) {
                try {
                    String deviceId = (String)invokeMethod(mtkTelephonyManager, "getDeviceId", new Object[]{index}, new Class[]{int.class});
                    return TextUtils.isEmpty(deviceId) ? super.getDeviceId(index) : deviceId;
                } catch (BaseSimManager.ReflectionException e) {
                    return super.getDeviceId(index);
                }
            }else {
                return super.getDeviceId(index);
            }

        }

    }

    /**
     * Follows the same pattern as getDeviceId, except that any exception, not only a reflection
     * failure, leads to the base getter.
     */
    @Override
    public String getSubscriberId(int subId) {
        if (sdkVersion >= 21) {
            return super.getSubscriberId(subId);
        }else {
            if (mtkTelephonyManager != null) {
                try {
                    String subscriberId = (String)invokeMethod(mtkTelephonyManager, "getSubscriberId", new Object[]{subId}, new Class[]{int.class});
                    return TextUtils.isEmpty(subscriberId) ? super.getSubscriberId(subId) : subscriberId;
                } catch (Exception e) {
                    return super.getSubscriberId(subId);
                }
            }else {
                return super.getSubscriberId(subId);
            }
        }

    }

    @Override
    public String getSimOperator(int subId) {
        if (sdkVersion >= 21) {
            return super.getSimOperator(subId);
        }else {
            if (mtkTelephonyManager != null) {
                try {
                    String simOperator = (String)invokeMethod(mtkTelephonyManager, "getSimOperator", new Object[]{subId}, new Class[]{int.class});
                    return TextUtils.isEmpty(simOperator) ? super.getSimOperator(subId) : simOperator;
                } catch (BaseSimManager.ReflectionException e) {
                    return super.getSimOperator(subId);
                }
            } else {
                return super.getSimOperator(subId);
            }


        }
    }

    @Override
    public int getSimState(int index) {
        if (sdkVersion >= 21) {
            return super.getSimState(index);
        }else {
            if (mtkTelephonyManager != null) {
                try {
                    // No emptiness check applies here: any integer the vendor returns is used as
                    // it is. An exception, including a null result failing to unbox, falls back to
                    // the base getter.
                    int simState = (Integer)invokeMethod(mtkTelephonyManager, "getSimState", new Object[]{index}, new Class[]{int.class});
                    return simState;
                } catch (Exception e) {
                    return super.getSimState(index);
                }
            } else {
                return super.getSimState(index);
            }


        }
    }

    @Override
    public BaseSimManager initSimInfo(Context context) {
        // A fresh SimInfo replaces the earlier one on each call, so no fields carry over from a
        // previous call.
        simInfo=new SimManager.SimInfo();

        simInfo.setBrand("MTK");

        simInfo.setSim1State(getSimState(0));
        simInfo.setSim2State(getSimState(1));
        simInfo.setImei(getImei(context));


        simInfo.setDeviceId1(getDeviceId(0));
        simInfo.setDeviceId2(getDeviceId(1));

        int sim1State = simInfo.getSim1State();
        int sim2State = simInfo.getSim2State();
        // Example: sim1State 5 with sim2State 0 fills slot 1 only and sets simCount to 1.
        // sim1State 8 with sim2State 5 moves the slot-2 card into the slot-1 fields and sets
        // sim2State to 1.
        if (sim1State == 0 || sim1State == 1 || sim1State == 7 || sim1State == 8) {
            if (sim2State != 0 && sim2State != 1 && sim2State != 7 && sim2State != 8) {
                //sim1 没卡  sim2 有卡
                simInfo.setSim1State(simInfo.getSim2State());
                simInfo.setPrimarySlot(1);
                simInfo.setSimCount(1);
                simInfo.setSubscriberId1(getSubscriberId(1));
                simInfo.setDeviceId1(getDeviceId(1));
                simInfo.setOperator1(getSimOperator(1));
                simInfo.setNetworkType1(getNetworkType(null,1));
                simInfo.setSim2State(1);
            }
        }else {
            //sim1 有卡
            simInfo.setPrimarySlot(0);
            simInfo.setSubscriberId1(getSubscriberId(0));
            simInfo.setDeviceId1(getDeviceId(0));
            simInfo.setOperator1(getSimOperator(0));
            simInfo.setNetworkType1(getNetworkType(null,0));
            // With both cards present, simCount keeps the SimInfo default. With only slot 1 it is
            // set to 1.
            if (sim2State != 0 && sim2State != 1 && sim2State != 7 && sim2State != 8) {
                //sim1 有卡  sim2 有卡
                simInfo.setSecondarySlot(1);
                simInfo.setSubscriberId2(getSubscriberId(1));
                simInfo.setDeviceId2(getDeviceId(1));
                simInfo.setOperator2(getSimOperator(1));
                simInfo.setNetworkType2(getNetworkType(null,1));
            }else {
                //sim1 有卡  sim2 没卡
                simInfo.setSimCount(1);
            }
        }

        return this;
    }

    protected Object createTelephonyManagerEx() {
        Class clazz;
        Object iTelephonyEx;
        try {
            // Class.forName throws when the MediaTek telephony class is absent. The catch then
            // logs the message and yields null.
            clazz = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            iTelephonyEx = invokeStaticMethod(clazz, null, "getDefault", null, null);
        } catch (Exception e) {
            Log.d("mydebug", "isMTKDoubleSim-error:" + e.getMessage());
            iTelephonyEx = null;
        }
        return iTelephonyEx;
    }

    /**
     * Runs last in the constructor, after mtkTelephonyManager has been assigned.
     */
    private void init() {
    }
}
