/*
 * Maps TaskPack objects to the SQLite table TASK_PACK through an AbstractDao subclass whose key is
 * a String, TASK_ID_TYPE, supplied by the entity rather than generated. The Properties list, the
 * CREATE TABLE text, the bind indexes and the cursor offsets follow one order, ordinal 0 to 12,
 * and must change together. Entities are written by binding getters to parameters 1 to 13 and read
 * by building a new TaskPack from columns at offset plus ordinal. Because the key is never
 * generated, the caller must set task_id_type before inserting.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.TaskPack;

import daoconfig.DaoTableConfig;
import daosession.DbSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "TASK_PACK".
*/
public class TaskPackDao extends AbstractDao<TaskPack, String> {

    /**
     * Table name; the same literal appears in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TASK_PACK";

    /**
     * Properties of entity TaskPack, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: a String key, so SQLite assigns nothing and the
         * value must come from the entity.
         */
        public final static Property Task_id_type = new Property(0, String.class, "task_id_type", true, "TASK_ID_TYPE");
        public final static Property Task_id = new Property(1, String.class, "task_id", false, "TASK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Des = new Property(3, String.class, "des", false, "DES");
        /**
         * test_spacing and c_status are primitive int, hence INTEGER NOT NULL in the schema and
         * read without a null check.
         */
        public final static Property Test_spacing = new Property(4, int.class, "test_spacing", false, "TEST_SPACING");
        public final static Property Test_start_time = new Property(5, String.class, "test_start_time", false, "TEST_START_TIME");
        public final static Property Test_end_time = new Property(6, String.class, "test_end_time", false, "TEST_END_TIME");
        public final static Property C_operator = new Property(7, String.class, "c_operator", false, "C_OPERATOR");
        public final static Property C_province = new Property(8, String.class, "c_province", false, "C_PROVINCE");
        public final static Property C_city = new Property(9, String.class, "c_city", false, "C_CITY");
        public final static Property C_county = new Property(10, String.class, "c_county", false, "C_COUNTY");
        public final static Property Tasks = new Property(11, String.class, "tasks", false, "TASKS");
        public final static Property C_status = new Property(12, int.class, "c_status", false, "C_STATUS");
    }


    /**
     * Hands both arguments to the superclass constructor unchanged.
     */
    public TaskPackDao(DaoTableConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS "TASK_PACK" (...);
        // with false it is plain CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID_TYPE is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row without a key, and a
        // plain insert with a key already present fails; the other TEXT columns accept NULL.
        db.b("CREATE TABLE " + constraint + "\"TASK_PACK\" (" +
                "\"TASK_ID_TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: task_id_type
                "\"TASK_ID\" TEXT," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"DES\" TEXT," + // 3: des
                "\"TEST_SPACING\" INTEGER NOT NULL ," + // 4: test_spacing
                "\"TEST_START_TIME\" TEXT," + // 5: test_start_time
                "\"TEST_END_TIME\" TEXT," + // 6: test_end_time
                "\"C_OPERATOR\" TEXT," + // 7: c_operator
                "\"C_PROVINCE\" TEXT," + // 8: c_province
                "\"C_CITY\" TEXT," + // 9: c_city
                "\"C_COUNTY\" TEXT," + // 10: c_county
                "\"TASKS\" TEXT," + // 11: tasks
                "\"C_STATUS\" INTEGER NOT NULL );"); // 12: c_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Adds IF EXISTS only when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_PACK\"";
        db.b(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskPack entity) {
        // Resets all parameters to NULL first, so each null field skipped below is stored as NULL
        // and nothing carries over from a previous entity.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key rejects when the
        // statement runs.
        String task_id_type = entity.getTask_id_type();
        if (task_id_type != null) {
            stmt.bindString(1, task_id_type);
        }
 
        String task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindString(2, task_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(4, des);
        }
        // Index is ordinal plus one: test_spacing has ordinal 4 and binds at 5; c_status, ordinal
        // 12, binds at 13.
        stmt.bindLong(5, entity.getTest_spacing());
 
        String test_start_time = entity.getTest_start_time();
        if (test_start_time != null) {
            stmt.bindString(6, test_start_time);
        }
 
        String test_end_time = entity.getTest_end_time();
        if (test_end_time != null) {
            stmt.bindString(7, test_end_time);
        }
 
        String c_operator = entity.getC_operator();
        if (c_operator != null) {
            stmt.bindString(8, c_operator);
        }
 
        String c_province = entity.getC_province();
        if (c_province != null) {
            stmt.bindString(9, c_province);
        }
 
        String c_city = entity.getC_city();
        if (c_city != null) {
            stmt.bindString(10, c_city);
        }
 
        String c_county = entity.getC_county();
        if (c_county != null) {
            stmt.bindString(11, c_county);
        }
 
        String tasks = entity.getTasks();
        if (tasks != null) {
            stmt.bindString(12, tasks);
        }
        stmt.bindLong(13, entity.getC_status());
    }

    /**
     * Follows the same index order and null checks as the SQLiteStatement overload above; the two
     * must be kept in step so a row is written the same either way.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskPack entity) {
        stmt.d();
 
        String task_id_type = entity.getTask_id_type();
        if (task_id_type != null) {
            stmt.bindString(1, task_id_type);
        }
 
        String task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindString(2, task_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(4, des);
        }
        stmt.bindLong(5, entity.getTest_spacing());
 
        String test_start_time = entity.getTest_start_time();
        if (test_start_time != null) {
            stmt.bindString(6, test_start_time);
        }
 
        String test_end_time = entity.getTest_end_time();
        if (test_end_time != null) {
            stmt.bindString(7, test_end_time);
        }
 
        String c_operator = entity.getC_operator();
        if (c_operator != null) {
            stmt.bindString(8, c_operator);
        }
 
        String c_province = entity.getC_province();
        if (c_province != null) {
            stmt.bindString(9, c_province);
        }
 
        String c_city = entity.getC_city();
        if (c_city != null) {
            stmt.bindString(10, c_city);
        }
 
        String c_county = entity.getC_county();
        if (c_county != null) {
            stmt.bindString(11, c_county);
        }
 
        String tasks = entity.getTasks();
        if (tasks != null) {
            stmt.bindString(12, tasks);
        }
        stmt.bindLong(13, entity.getC_status());
    }

    @Override
    public String z(Cursor cursor, int offset) {
        // Returns the String key from column offset, or null when that column is NULL; with offset
        // 0 this is TASK_ID_TYPE.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskPack y(Cursor cursor, int offset) {
        // Builds a new TaskPack in ordinal order, each value from column offset plus ordinal: with
        // offset 0, tasks comes from column 11 and c_status from 12. Nullable text goes through
        // isNull, while the two int columns are read directly.
        TaskPack entity = new TaskPack(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // task_id_type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // des
            cursor.getInt(offset + 4), // test_spacing
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // test_start_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // test_end_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // c_operator
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // c_province
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // c_city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // c_county
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tasks
            cursor.getInt(offset + 12) // c_status
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TaskPack entity, long rowId) {
        // The rowId argument is not used: the key is the entity's own task_id_type, which SQLite's
        // separate row id does not replace, so the stored string is returned.
        return entity.getTask_id_type();
    }
    
    /** @inheritdoc */
    @Override
    public String m(TaskPack entity) {
        // A null entity gives a null key rather than throwing; otherwise the key is task_id_type.
        if(entity != null) {
            return entity.getTask_id_type();
        } else {
            return null;
        }
    }
    
}
