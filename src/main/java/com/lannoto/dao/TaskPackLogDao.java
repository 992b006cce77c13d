/*
 * Maps ProbeRecord objects to rows of the TASK_PACK_LOG SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id. createTable and dropTable manage the schema, and the two
 * bindValues overloads copy an entity's fields into an insert or update statement. The readEntity
 * pair and readKey rebuild entities from a cursor. Writing and reading share one column order:
 * Properties ordinal n is table column n, bound at statement index n+1 and read at cursor column
 * offset+n. The record's name, url, ip, minTime, maxTime, avgTime, loss, testType and states go,
 * in that order, to the TASK_ID, NAME, DES, START_TIME, END_TIME, TEST_NUM, TEST_SPACING,
 * RUNNING_STATE and PAUSE_FREQUENCY columns.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.ProbeRecord;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TASK_PACK_LOG".
 */
public class TaskPackLogDao extends AbstractDao<ProbeRecord, Long> {

    public static final String TABLENAME = "TASK_PACK_LOG";

    /**
     * Properties of the entity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable, so Id at ordinal 0 is read
         * at cursor offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Task_id = new Property(1, String.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Des = new Property(3, String.class, "des", false, "DES");
        /**
         * The primitive long and int types from here on pair with the NOT NULL columns, while the
         * four nullable columns above use boxed Long or String.
         */
        public final static Property Start_time = new Property(4, long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(5, long.class, "end_time", false, "END_TIME");
        public final static Property Test_num = new Property(6, long.class, "test_num", false, "TEST_NUM");
        public final static Property Test_spacing = new Property(7, int.class, "test_spacing", false, "TEST_SPACING");
        public final static Property Running_state = new Property(8, int.class, "running_state", false, "RUNNING_STATE");
        public final static Property Pause_frequency = new Property(9, int.class, "pause_frequency", false, "PAUSE_FREQUENCY");
    }

    public TaskPackLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the joined SQL valid: true gives CREATE TABLE IF NOT EXISTS
        // "TASK_PACK_LOG" and false gives CREATE TABLE "TASK_PACK_LOG".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes every bind index and cursor offset used below. AUTOINCREMENT on
        // _id makes SQLite assign a new rowid whenever the bound id is NULL, and it never reuses
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_PACK_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"DES\" TEXT," + // 3: des
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: start_time
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: end_time
                "\"TEST_NUM\" INTEGER NOT NULL ," + // 6: test_num
                "\"TEST_SPACING\" INTEGER NOT NULL ," + // 7: test_spacing
                "\"RUNNING_STATE\" INTEGER NOT NULL ," + // 8: running_state
                "\"PAUSE_FREQUENCY\" INTEGER NOT NULL );"); // 9: pause_frequency
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_PACK_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProbeRecord entity) {
        // Clearing first resets every parameter to NULL. A null id or string that is skipped below
        // is therefore written as NULL rather than keeping the value bound for the previous entity
        // on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind indices are one-based, so ordinal 1 (TASK_ID) binds at index 2, and that column
        // receives the record's name.
        String task_id = entity.getName();
        if (task_id != null) {
            stmt.bindString(2, task_id);
        }

        String name = entity.getUrl();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String des = entity.getIp();
        if (des != null) {
            stmt.bindString(4, des);
        }

        // These fields are primitives bound with no null check, matching the NOT NULL columns;
        // indices 5 to 10 cover ordinals 4 to 9.
        stmt.bindLong(5, entity.getMinTime());
        stmt.bindLong(6, entity.getMaxTime());
        stmt.bindLong(7, entity.getAvgTime());
        stmt.bindLong(8, entity.getLoss());
        stmt.bindLong(9, entity.getTestType());
        stmt.bindLong(10, entity.getStates());
    }

    /**
     * Applies the same binding as the SQLiteStatement overload, through greenDAO's Database
     * abstraction. The two overloads must change together, or rows written through one path would
     * be laid out differently from the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProbeRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String task_id = entity.getName();
        if (task_id != null) {
            stmt.bindString(2, task_id);
        }

        String name = entity.getUrl();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String des = entity.getIp();
        if (des != null) {
            stmt.bindString(4, des);
        }
        stmt.bindLong(5, entity.getMinTime());
        stmt.bindLong(6, entity.getMaxTime());
        stmt.bindLong(7, entity.getAvgTime());
        stmt.bindLong(8, entity.getLoss());
        stmt.bindLong(9, entity.getTestType());
        stmt.bindLong(10, entity.getStates());
    }

    @Override
    public Long getKey(ProbeRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public ProbeRecord readEntity(Cursor cursor, int offset) {
        // The offset is the cursor column that holds _id. With offset 0, START_TIME is column 4;
        // if a query puts three other columns first, it is column 7. NOT NULL columns are read
        // without an isNull check.
        ProbeRecord entity = new ProbeRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // task_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // des
                cursor.getLong(offset + 4), // start_time
                cursor.getLong(offset + 5), // end_time
                cursor.getLong(offset + 6), // test_num
                cursor.getInt(offset + 7), // test_spacing
                cursor.getInt(offset + 8), // running_state
                cursor.getInt(offset + 9) // pause_frequency
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProbeRecord entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor form
        // above; both readers must follow bindValues.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMinTime(cursor.getLong(offset + 4));
        entity.setMaxTime(cursor.getLong(offset + 5));
        entity.setAvgTime(cursor.getLong(offset + 6));
        entity.setLoss(cursor.getInt(offset + 7));
        entity.setTestType(cursor.getInt(offset + 8));
        entity.setStates(cursor.getInt(offset + 9));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProbeRecord entity, long rowId) {
        // Copies the rowid that SQLite assigned back into the entity so it can later be updated or
        // deleted by key. For example, inserting with a null id into a table that has never held
        // rows sets id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(ProbeRecord entity) {
        // True only when the entity carries an id. getKey above likewise returns null for a null
        // entity instead of throwing.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
}
