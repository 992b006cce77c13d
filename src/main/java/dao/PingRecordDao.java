/*
 * Wraps the ping result table of the database session: inserts, lookups by sign code or task id,
 * and the upload queue, which is the rows whose States is 1.
 */
package dao;

import com.lannoto.dao.PingResultDao;
import com.lannoto.dao.bean.PingResult;

import java.util.List;

/**
 * Stored TCP ping results.
 */
public class PingRecordDao {
    private static PingResultDao dao() {
        // The table access is fetched from the session on every call rather than kept.
        return Records.session().getPingResultDao();
    }

    public static long insert(PingResult entity) {
        return dao().insert(entity);
    }

    public static List<PingResult> findBySignCode(String signCode) {
        return Records.where(dao(), PingResultDao.Properties.SignCode, signCode);
    }

    public static List<PingResult> queryBySignCode(String signCode) {
        // Gives the same rows as findBySignCode.
        return findBySignCode(signCode);
    }

    public static List<PingResult> queryByTaskId(String taskId) {
        return Records.where(dao(), PingResultDao.Properties.Task_id, taskId);
    }

    public static List<PingResult> findAll() {
        return dao().loadAll();
    }

    /** The rows waiting for upload. */
    public static List<PingResult> getRecords() {
        return Records.where(dao(), PingResultDao.Properties.States, 1);
    }

    /** Marks the rows waiting for upload as uploaded; they stay stored. */
    public static void clear() {
        // Setting States to 0 takes these rows out of getRecords, and updateInTx writes them all
        // in one transaction.
        List<PingResult> list = getRecords();
        for (PingResult entity : list) {
            entity.setStates(0);
        }
        dao().updateInTx(list);
    }
}
