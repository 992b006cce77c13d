/*
 * Fills a SimManager.SimInfo using only the BaseSimManager getters for each slot, with the brand
 * set to unknown. initSimInfo reads both slot states, the IMEI and both device IDs. It then
 * arranges the per-slot fields according to which slots hold a card, and returns this so calls can
 * be chained.
 */
package com.raldenia.utils.simtools;

import android.content.Context;

public class DefaultSimManager extends BaseSimManager {
    private static DefaultSimManager instance;
    /**
     * The instance is created on the first call and reused afterwards; later calls ignore their
     * context argument.
     */
    static DefaultSimManager getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultSimManager(context);
        }
        return instance;
    }


    @Override
    public DefaultSimManager initSimInfo(Context context) {
        simInfo=new SimManager.SimInfo();

        simInfo.setBrand("unknown");

        simInfo.setSim1State(getSimState(0));
        simInfo.setSim2State(getSimState(1));
        simInfo.setImei(getImei(context));


        simInfo.setDeviceId1(getDeviceId(0));
        simInfo.setDeviceId2(getDeviceId(1));

        // Example: sim1State 1 with sim2State 5 takes the first branch. Slot 2's subscriber ID,
        // device ID, operator and network type land in the slot-1 fields, primarySlot becomes 1,
        // and sim2State is overwritten with 1. When both states are in the no-card set, neither
        // inner branch runs, so only brand, states, IMEI and device IDs are filled.
        int sim1State = simInfo.getSim1State();
        int sim2State = simInfo.getSim2State();
        // Same rules as MtkSimManager: states 0, 1, 7 and 8 mean no card. A lone slot-2 card moves
        // into the slot-1 fields with simCount 1, and a lone slot-1 card gives simCount 1 too.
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

    private  DefaultSimManager(Context context) {
        super(context);
    }
}
