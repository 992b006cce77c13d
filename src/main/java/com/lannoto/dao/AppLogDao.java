/*
 * Maps AppLog objects to rows of the APP_LOG SQLite table through greenDAO's AbstractDao, keyed by
 * a Long id in the _id column. The Properties ordinals, the column order in createTable, the bind
 * positions in both bindValues overloads and the offset reads in both readEntity methods all
 * describe the same five columns in the same order. A column that is added or moved must be
 * changed in every one of them. On insert a null id is left for SQLite to assign, and
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lannoto.dao.bean.AppLog;

public class AppLogDao extends AbstractDao<AppLog, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "APP_LOG";

    /**
     * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
     * Ordinal n is read at cursor offset + n and bound at position n + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property SignCode = new Property(2, String.class, "signCode", false, "SIGN_CODE");
        public final static Property TaskId = new Property(3, String.class, "taskId", false, "TASK_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }


    public AppLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SIGN_CODE\" TEXT," + // 2: signCode
                "\"TASK_ID\" TEXT," + // 3: taskId
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppLog entity) {
        // Resets every parameter to NULL first. A null field skipped below is then stored as NULL
        // instead of keeping a value bound for an earlier entity if the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns _id itself because it is INTEGER
        // PRIMARY KEY AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type is a primitive int in a NOT NULL column, so it is always bound; ordinal 1 goes to
        // position 2.
        stmt.bindLong(2, entity.getType());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(3, signCode);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppLog entity) {
        // Binds the same values at the same positions as the SQLiteStatement overload, here for
        // greenDAO's Database statement; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(3, signCode);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppLog readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0 name comes from column 4, and with
        // offset 3 it comes from column 7.
        AppLog entity = new AppLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(AppLog entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid; a rowId of 12 sets id 12 and
        // returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, AppLog entity, int offset) {
        // Overwrites the fields of an existing entity in place, using the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSignCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public boolean hasKey(AppLog entity) {
        // Dereferences entity, so it must not be null. An entity that has not been inserted and
        // still has a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because AppLog has setters and can change after it is read, as the in-place
        // readEntity shows.
        return true;
    }
}
