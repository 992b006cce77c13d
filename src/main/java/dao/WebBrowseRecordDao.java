/*
 * Wraps the web browse result table: inserts, lookups by sign code or task id, and the upload
 * queue of rows whose States is 1, which clear empties by setting States to 0.
 */
package dao;

import com.lannoto.dao.WebBrowseResultDao;
import com.lannoto.dao.bean.WebBrowseResult;

import java.util.List;

/**
 * Stored web browsing results.
 */
public class WebBrowseRecordDao {
    private static WebBrowseResultDao dao() {
        return Records.session().getWebBrowseResultDao();
    }

    public static long insert(WebBrowseResult entity) {
        return dao().insert(entity);
    }

    public static List<WebBrowseResult> queryBySignCode(String signCode) {
        return Records.where(dao(), WebBrowseResultDao.Properties.SignCode, signCode);
    }

    public static List<WebBrowseResult> queryByTaskId(String taskId) {
        return Records.where(dao(), WebBrowseResultDao.Properties.Task_id, taskId);
    }

    /** The rows waiting for upload. */
    public static List<WebBrowseResult> getRecords() {
        return Records.where(dao(), WebBrowseResultDao.Properties.States, 1);
    }

    /** Marks the rows waiting for upload as uploaded; they stay stored. */
    public static void clear() {
        // updateInTx below writes every changed row in one transaction.
        List<WebBrowseResult> list = getRecords();
        for (WebBrowseResult entity : list) {
            entity.setStates(0);
        }
        dao().updateInTx(list);
    }
}
