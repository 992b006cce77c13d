/*
 * Builds and drops the tables of seven DAOs on one greenDAO database and opens sessions over the
 * DAO configs registered in the constructor. OpenHelper creates every table when the database file
 * is first made. DevOpenHelper handles a version change by dropping all tables and creating them
 * again, so all stored rows are lost.
 */
package com.lannoto.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Creates the tables of every result DAO and opens sessions on the database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. A database opened with a different stored version goes to
     * onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Hands the same flag to each DAO's createTable, so a caller can ask for creation that skips
     * tables which already exist.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AppLogDao.createTable(db, ifNotExists);
        BroadbandAccessResultDao.createTable(db, ifNotExists);
        PingResultDao.createTable(db, ifNotExists);
        ScratchDetectionEquipmentDao.createTable(db, ifNotExists);
        WebBrowseResultDao.createTable(db, ifNotExists);
        WebDownLoadResultDao.createTable(db, ifNotExists);
        WebVideoResultDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AppLogDao.dropTable(db, ifExists);
        BroadbandAccessResultDao.dropTable(db, ifExists);
        PingResultDao.dropTable(db, ifExists);
        ScratchDetectionEquipmentDao.dropTable(db, ifExists);
        WebBrowseResultDao.dropTable(db, ifExists);
        WebDownLoadResultDao.dropTable(db, ifExists);
        WebVideoResultDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and then follows the
        // same path as the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass adds a DaoConfig entry to daoConfigMap, and newSession hands that
        // map to every DaoSession. A DAO class left out here has no config, so a session could not
        // build it.
        registerDaoClass(AppLogDao.class);
        registerDaoClass(BroadbandAccessResultDao.class);
        registerDaoClass(PingResultDao.class);
        registerDaoClass(ScratchDetectionEquipmentDao.class);
        registerDaoClass(WebBrowseResultDao.class);
        registerDaoClass(WebDownLoadResultDao.class);
        registerDaoClass(WebVideoResultDao.class);
    }

    public DaoSession newSession() {
        // The Session scope keeps loaded entities cached within that one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because onCreate only runs on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on an upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true, so the drop does not fail if a table is already missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
