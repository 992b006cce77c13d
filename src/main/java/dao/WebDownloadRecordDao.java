/*
 * Stores and looks up download test results (NetworkTestResult2) through the DAO from
 * Records.session(), which is fetched fresh on each call. Rows are selected by sign code, task id
 * or States. States 1 marks a row waiting for upload, and clear() sets those rows to 0, so they
 * drop out of getRecords() but still answer sign-code and task-id queries.
 */
package dao;

import com.lannoto.dao.WebDownLoadResultDao;
import com.lannoto.dao.bean.NetworkTestResult2;

import java.util.List;

/**
 * Stored file download results.
 */
public class WebDownloadRecordDao {
    private static WebDownLoadResultDao dao() {
        return Records.session().getWebDownLoadResultDao();
    }

    public static long insert(NetworkTestResult2 entity) {
        return dao().insert(entity);
    }

    public static List<NetworkTestResult2> findBySignCode(String signCode) {
        return Records.where(dao(), WebDownLoadResultDao.Properties.SignCode, signCode);
    }

    /**
     * Same query as findBySignCode, kept under a second name.
     */
    public static List<NetworkTestResult2> queryBySignCode(String signCode) {
        return findBySignCode(signCode);
    }

    public static List<NetworkTestResult2> queryByTaskId(String taskId) {
        return Records.where(dao(), WebDownLoadResultDao.Properties.Task_id, taskId);
    }

    /** The rows waiting for upload. */
    public static List<NetworkTestResult2> getRecords() {
        return Records.where(dao(), WebDownLoadResultDao.Properties.States, 1);
    }

    /** Marks the rows waiting for upload as uploaded; they stay stored. */
    public static void clear() {
        List<NetworkTestResult2> list = getRecords();
        for (NetworkTestResult2 entity : list) {
            entity.setStates(0);
        }
        dao().updateInTx(list);
    }
}
