/*
 * Lazily created singleton. Its init asks MtkSimManager's isMtkPlatform, uses that reader if it
 * answers true and DefaultSimManager otherwise, then runs the chosen reader's initSimInfo and
 * returns the result. SimInfo is the record those readers fill: per-slot state, ids, operators and
 * network types, plus one IMEI. Each init call runs initSimInfo again.
 */
package com.raldenia.utils.simtools;

import android.content.Context;
import android.telephony.SubscriptionManager;

/**
 * Picks the SIM reader for the platform (MediaTek or default) and fills its SimInfo.
 */
public class SimManager {
    private static SimManager instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SimManager getInstance() {
        if (instance == null) {
            instance = new SimManager();
        }
        return instance;
    }

    public BaseSimManager init(Context context) {
        // The MtkSimManager reader is always obtained first, because its isMtkPlatform answer
        // decides which reader is used.
        MtkSimManager mtk = MtkSimManager.getInstance(context);
        BaseSimManager manager = mtk.isMtkPlatform() ? mtk : DefaultSimManager.getInstance(context);
        return manager.initSimInfo(context);
    }

    public static class SimInfo {
        /**
         * Several fields, such as brand, deviceId1, deviceId2 and the slot numbers, have setters
         * but no getters in this class.
         */
        private String brand;
        private int sim1State;
        private int sim2State;
        private String imei;
        private String deviceId1;
        private String deviceId2;
        /**
         * primarySlot and secondarySlot are plain ints, so both read 0 on a fresh SimInfo.
         */
        private int primarySlot;
        private int secondarySlot;
        /**
         * Defaults to 2 slots until setSimCount changes it.
         */
        private int simCount = 2;
        private String subscriberId1;
        private String subscriberId2;
        private String operator1;
        private String operator2;
        private int networkType1;
        private int networkType2;

        public int getSim1State() {
            return sim1State;
        }

        public int getSim2State() {
            return sim2State;
        }

        public String getImei() {
            return imei;
        }

        /** IMSI of the card in the primary slot. */
        public String getImsi() {
            return subscriberId1;
        }

        /** The default data subscription, or -1 when there is none. */
        public int getSubId() {
            // Queries SubscriptionManager on every call instead of reading a stored field, so the
            // answer follows the current default data subscription.
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setSim1State(int sim1State) {
            this.sim1State = sim1State;
        }

        public void setSim2State(int sim2State) {
            this.sim2State = sim2State;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setDeviceId1(String deviceId1) {
            this.deviceId1 = deviceId1;
        }

        public void setDeviceId2(String deviceId2) {
            this.deviceId2 = deviceId2;
        }

        public void setPrimarySlot(int primarySlot) {
            this.primarySlot = primarySlot;
        }

        public void setSecondarySlot(int secondarySlot) {
            this.secondarySlot = secondarySlot;
        }

        public void setSimCount(int simCount) {
            this.simCount = simCount;
        }

        public void setSubscriberId1(String subscriberId1) {
            this.subscriberId1 = subscriberId1;
        }

        public void setSubscriberId2(String subscriberId2) {
            this.subscriberId2 = subscriberId2;
        }

        public void setOperator1(String operator1) {
            this.operator1 = operator1;
        }

        public void setOperator2(String operator2) {
            this.operator2 = operator2;
        }

        public void setNetworkType1(int networkType1) {
            this.networkType1 = networkType1;
        }

        public void setNetworkType2(int networkType2) {
            this.networkType2 = networkType2;
        }
    }
}
