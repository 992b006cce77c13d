/*
 * Keeps broadband speed results (NetworkTestResult) in the table behind BroadbandAccessResultDao,
 * reached through Records.session() on every call. getRecords() returns the rows whose States is
 * 1, the ones awaiting upload. clear() flips exactly those to 0 and writes them back together,
 * leaving the rows in place for queryBySignCode and queryByTaskId.
 */
package dao;

import com.lannoto.dao.BroadbandAccessResultDao;
import com.lannoto.dao.bean.NetworkTestResult;

import java.util.List;

/**
 * Stored broadband speed results.
 */
public class WirelessRecordDao {
    private static BroadbandAccessResultDao dao() {
        return Records.session().getBroadbandAccessResultDao();
    }

    public static long insert(NetworkTestResult entity) {
        return dao().insert(entity);
    }

    public static List<NetworkTestResult> findBySignCode(String signCode) {
        return Records.where(dao(), BroadbandAccessResultDao.Properties.SignCode, signCode);
    }

    public static List<NetworkTestResult> queryBySignCode(String signCode) {
        return findBySignCode(signCode);
    }

    public static List<NetworkTestResult> queryByTaskId(String taskId) {
        return Records.where(dao(), BroadbandAccessResultDao.Properties.Task_id, taskId);
    }

    /** The rows waiting for upload. */
    public static List<NetworkTestResult> getRecords() {
        return Records.where(dao(), BroadbandAccessResultDao.Properties.States, 1);
    }

    /** Marks the rows waiting for upload as uploaded; they stay stored. */
    public static void clear() {
        List<NetworkTestResult> list = getRecords();
        for (NetworkTestResult entity : list) {
            entity.setStates(0);
        }
        // All pending rows are written back in one updateInTx call rather than one update per row.
        dao().updateInTx(list);
    }
}
