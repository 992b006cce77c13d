package dao;

import com.lannoto.dao.bean.AppLog;

import java.util.List;

/**
 * The stored test records, one per test run, pointing at their result rows by sign code.
 */
public class TaskRecordDao {
    public static long insert(AppLog record) {
        return Records.session().getAppLogDao().insert(record);
    }

    public static List<AppLog> queryAll() {
        return Records.session().getAppLogDao().loadAll();
    }

    public static void deleteAll() {
        Records.session().getAppLogDao().deleteAll();
    }
}
