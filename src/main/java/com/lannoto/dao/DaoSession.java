/*
 * Creates one DAO per table for a single session, using the config map that DaoMaster filled in.
 * Each DAO gets its own clone of its table's config, with an identity scope of the requested type.
 * Each DAO is then registered under an entity class so the generic session methods can find it.
 * BroadbandAccessResultDao is registered for NetworkTestResult and WebDownLoadResultDao for
 * NetworkTestResult2, so each DAO serves the entity class given next to it in registerDao.
 */
package com.lannoto.dao;

import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.dao.bean.NetworkTestResult2;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.dao.bean.ScratchDetectionEquipment;
import com.lannoto.dao.bean.WebBrowseResult;
import com.lannoto.dao.bean.WebVideoResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table, each with its own copy of the table's config.
 */
public class DaoSession extends AbstractDaoSession {
    private final AppLogDao appLogDao;
    private final BroadbandAccessResultDao broadbandAccessResultDao;
    private final PingResultDao pingResultDao;
    private final ScratchDetectionEquipmentDao scratchDetectionEquipmentDao;
    private final WebBrowseResultDao webBrowseResultDao;
    private final WebDownLoadResultDao webDownLoadResultDao;
    private final WebVideoResultDao webVideoResultDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The configs are cloned before any DAO is built, so every DAO here starts with its own
        // scope and not the master's shared config.
        appLogDao = new AppLogDao(config(daoConfigMap, AppLogDao.class, type), this);
        broadbandAccessResultDao = new BroadbandAccessResultDao(config(daoConfigMap, BroadbandAccessResultDao.class, type), this);
        pingResultDao = new PingResultDao(config(daoConfigMap, PingResultDao.class, type), this);
        scratchDetectionEquipmentDao = new ScratchDetectionEquipmentDao(config(daoConfigMap, ScratchDetectionEquipmentDao.class, type), this);
        webBrowseResultDao = new WebBrowseResultDao(config(daoConfigMap, WebBrowseResultDao.class, type), this);
        webDownLoadResultDao = new WebDownLoadResultDao(config(daoConfigMap, WebDownLoadResultDao.class, type), this);
        webVideoResultDao = new WebVideoResultDao(config(daoConfigMap, WebVideoResultDao.class, type), this);
        // registerDao ties an entity class to its DAO so the inherited generic methods, given an
        // entity object, pick the right table.
        registerDao(AppLog.class, appLogDao);
        registerDao(NetworkTestResult.class, broadbandAccessResultDao);
        registerDao(PingResult.class, pingResultDao);
        registerDao(ScratchDetectionEquipment.class, scratchDetectionEquipmentDao);
        registerDao(WebBrowseResult.class, webBrowseResultDao);
        registerDao(NetworkTestResult2.class, webDownLoadResultDao);
        registerDao(WebVideoResult.class, webVideoResultDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the master's config untouched, so sessions opened with different scope
        // types don't share a cache. A DAO class that DaoMaster never registered has no entry, so
        // get returns null and clone throws NullPointerException.
        DaoConfig config = map.get(daoClass).clone();
        // Sets up this copy's cache to match the requested type, such as the Session scope that
        // DaoMaster.newSession uses by default.
        config.initIdentityScope(type);
        return config;
    }

    public AppLogDao getAppLogDao() {
        return appLogDao;
    }

    public BroadbandAccessResultDao getBroadbandAccessResultDao() {
        return broadbandAccessResultDao;
    }

    public PingResultDao getPingResultDao() {
        return pingResultDao;
    }

    public ScratchDetectionEquipmentDao getScratchDetectionEquipmentDao() {
        return scratchDetectionEquipmentDao;
    }

    public WebBrowseResultDao getWebBrowseResultDao() {
        return webBrowseResultDao;
    }

    public WebDownLoadResultDao getWebDownLoadResultDao() {
        return webDownLoadResultDao;
    }

    public WebVideoResultDao getWebVideoResultDao() {
        return webVideoResultDao;
    }
}
