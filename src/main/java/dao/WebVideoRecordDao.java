/*
 * Persists video play results (WebVideoResult) via the DAO that Records.session() supplies anew
 * for every call. Lookups go by sign code, task id or upload state, where States 1 means not yet
 * uploaded. clear() rewrites those rows with States 0 in a single updateInTx call, so nothing is
 * deleted.
 */
package dao;

import com.lannoto.dao.WebVideoResultDao;
import com.lannoto.dao.bean.WebVideoResult;

import java.util.List;

/**
 * Stored video play results.
 */
public class WebVideoRecordDao {
    private static WebVideoResultDao dao() {
        return Records.session().getWebVideoResultDao();
    }

    public static long insert(WebVideoResult entity) {
        return dao().insert(entity);
    }

    public static List<WebVideoResult> findBySignCode(String signCode) {
        return Records.where(dao(), WebVideoResultDao.Properties.SignCode, signCode);
    }

    public static List<WebVideoResult> queryBySignCode(String signCode) {
        return findBySignCode(signCode);
    }

    public static List<WebVideoResult> queryByTaskId(String taskId) {
        return Records.where(dao(), WebVideoResultDao.Properties.Task_id, taskId);
    }

    /** The rows waiting for upload. */
    public static List<WebVideoResult> getRecords() {
        return Records.where(dao(), WebVideoResultDao.Properties.States, 1);
    }

    /** Marks the rows waiting for upload as uploaded; they stay stored. */
    public static void clear() {
        // Reads the pending rows first, since only these are switched to 0.
        List<WebVideoResult> list = getRecords();
        for (WebVideoResult entity : list) {
            entity.setStates(0);
        }
        dao().updateInTx(list);
    }
}
