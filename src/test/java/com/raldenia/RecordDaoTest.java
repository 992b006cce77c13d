package com.raldenia;

import static org.junit.Assert.*;

import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.PingResult;

import dao.PingRecordDao;
import dao.TaskRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

    private static PingResult ping(String signCode, String taskId, int states) {
        PingResult r = new PingResult();
        r.setSignCode(signCode);
        r.setTask_id(taskId);
        r.setS_name("server " + signCode);
        r.setStates(states);
        r.setMax_time(42);
        return r;
    }

    @Test
    public void storedRowsReadBackBySignCodeAndTask() {
        PingRecordDao.insert(ping("A", "t1", 0));
        PingRecordDao.insert(ping("B", "t1", 1));
        PingRecordDao.insert(ping("B", "t2", 1));
        List<PingResult> b = PingRecordDao.findBySignCode("B");
        assertEquals(2, b.size());
        assertEquals("server B", b.get(0).getS_name());
        assertEquals(42, b.get(0).getMax_time());
        assertEquals(2, PingRecordDao.queryByTaskId("t1").size());
        assertEquals(3, PingRecordDao.findAll().size());

        AppLog log = new AppLog(null, 5, "B", "t2", "ping");
        TaskRecordDao.insert(log);
        assertEquals("B", TaskRecordDao.queryAll().get(0).getSignCode());
    }

    @Test
    public void uploadQueueIsMarkedNotDeleted() {
        PingRecordDao.insert(ping("A", "t1", 0));
        PingRecordDao.insert(ping("B", "t1", 1));
        assertEquals(1, PingRecordDao.getRecords().size());
        PingRecordDao.clear();
        assertTrue(PingRecordDao.getRecords().isEmpty());
        assertEquals(2, PingRecordDao.findAll().size());
    }
}
