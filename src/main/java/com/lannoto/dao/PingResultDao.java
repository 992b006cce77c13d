/*
 * Maps PingResult objects to rows of the SQLite table PING_RESULT through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The Properties constants, the createTable schema, both bindValues
 * overloads and both readEntity methods share one column order, ordinal 0 through 24, so a change
 * to any one of them must be made in all. Writes go from entity getters to 1-based statement
 * parameters, and reads go from cursor columns at offset plus ordinal to the constructor or the
 * setters. After an insert the generated row id is written back into the entity, which is how an
 * object without an id gains one.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.PingResult;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PING_RESULT".
 */
public class PingResultDao extends AbstractDao<PingResult, Long> {

    /**
     * Table name used by greenDAO; the same name is also written as a literal inside createTable
     * and dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "PING_RESULT";

    /**
     * Properties of entity PingResult, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark this as the key column; its column name is _id,
         * matching the schema, and its Long type lets it be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_category = new Property(1, String.class, "s_category", false, "S_CATEGORY");
        public final static Property S_name = new Property(2, String.class, "s_name", false, "S_NAME");
        public final static Property S_logo = new Property(3, String.class, "s_logo", false, "S_LOGO");
        public final static Property S_url = new Property(4, String.class, "s_url", false, "S_URL");
        public final static Property S_ip = new Property(5, String.class, "s_ip", false, "S_IP");
        /**
         * Declared with primitive long, unlike the String fields around it, which is why the
         * schema marks S_ID NOT NULL and the read methods skip the null check for it; the same
         * holds for every other int or long property here.
         */
        public final static Property S_id = new Property(6, long.class, "s_id", false, "S_ID");
        public final static Property Pack_id = new Property(7, String.class, "pack_id", false, "PACK_ID");
        public final static Property Task_id = new Property(8, String.class, "task_id", false, "TASK_ID");
        public final static Property C_ip = new Property(9, String.class, "c_ip", false, "C_IP");
        public final static Property C_operators = new Property(10, String.class, "c_operators", false, "C_OPERATORS");
        public final static Property C_provice = new Property(11, String.class, "c_provice", false, "C_PROVICE");
        public final static Property C_city = new Property(12, String.class, "c_city", false, "C_CITY");
        public final static Property C_county = new Property(13, String.class, "c_county", false, "C_COUNTY");
        public final static Property Test_time = new Property(14, String.class, "test_time", false, "TEST_TIME");
        public final static Property Code = new Property(15, int.class, "code", false, "CODE");
        public final static Property Max_time = new Property(16, long.class, "max_time", false, "MAX_TIME");
        public final static Property Min_time = new Property(17, long.class, "min_time", false, "MIN_TIME");
        public final static Property Svg_time = new Property(18, long.class, "svg_time", false, "SVG_TIME");
        public final static Property Mdev_time = new Property(19, long.class, "mdev_time", false, "MDEV_TIME");
        public final static Property Loss = new Property(20, int.class, "loss", false, "LOSS");
        public final static Property SignCode = new Property(21, String.class, "signCode", false, "SIGN_CODE");
        public final static Property C_network = new Property(22, int.class, "c_network", false, "C_NETWORK");
        public final static Property TestType = new Property(23, int.class, "testType", false, "TEST_TYPE");
        public final static Property States = new Property(24, int.class, "states", false, "STATES");
    }


    /**
     * Passes the configuration and session straight to AbstractDao, which holds them for the
     * statement and cursor work below.
     */
    public PingResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PING_RESULT"
        // (...), so calling it on an existing table does nothing instead of failing; with false an
        // existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing comments give each column's ordinal, and the order here must match
        // Properties, the bind indexes and the cursor offsets. INTEGER PRIMARY KEY AUTOINCREMENT
        // lets SQLite assign the id when the bound value is NULL and keeps it from reusing ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PING_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"S_CATEGORY\" TEXT," + // 1: s_category
                "\"S_NAME\" TEXT," + // 2: s_name
                "\"S_LOGO\" TEXT," + // 3: s_logo
                "\"S_URL\" TEXT," + // 4: s_url
                "\"S_IP\" TEXT," + // 5: s_ip
                "\"S_ID\" INTEGER NOT NULL ," + // 6: s_id
                "\"PACK_ID\" TEXT," + // 7: pack_id
                "\"TASK_ID\" TEXT," + // 8: task_id
                "\"C_IP\" TEXT," + // 9: c_ip
                "\"C_OPERATORS\" TEXT," + // 10: c_operators
                "\"C_PROVICE\" TEXT," + // 11: c_provice
                "\"C_CITY\" TEXT," + // 12: c_city
                "\"C_COUNTY\" TEXT," + // 13: c_county
                "\"TEST_TIME\" TEXT," + // 14: test_time
                "\"CODE\" INTEGER NOT NULL ," + // 15: code
                "\"MAX_TIME\" INTEGER NOT NULL ," + // 16: max_time
                "\"MIN_TIME\" INTEGER NOT NULL ," + // 17: min_time
                "\"SVG_TIME\" INTEGER NOT NULL ," + // 18: svg_time
                "\"MDEV_TIME\" INTEGER NOT NULL ," + // 19: mdev_time
                "\"LOSS\" INTEGER NOT NULL ," + // 20: loss
                "\"SIGN_CODE\" TEXT," + // 21: signCode
                "\"C_NETWORK\" INTEGER NOT NULL ," + // 22: c_network
                "\"TEST_TYPE\" INTEGER NOT NULL ," + // 23: testType
                "\"STATES\" INTEGER NOT NULL );"); // 24: states
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PING_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PingResult entity) {
        // Clearing first resets every parameter to NULL, which is what makes each skipped null
        // field below store NULL; without it a reused statement would keep values from the
        // previous entity.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite sees NULL and assigns a new AUTOINCREMENT id; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String s_category = entity.getS_category();
        if (s_category != null) {
            stmt.bindString(2, s_category);
        }

        String s_name = entity.getS_name();
        if (s_name != null) {
            stmt.bindString(3, s_name);
        }

        String s_logo = entity.getS_logo();
        if (s_logo != null) {
            stmt.bindString(4, s_logo);
        }

        String s_url = entity.getS_url();
        if (s_url != null) {
            stmt.bindString(5, s_url);
        }

        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(6, s_ip);
        }
        // Parameter index is ordinal plus one: S_id has ordinal 6 and binds at 7. Primitive fields
        // are bound unconditionally because they can never be null.
        stmt.bindLong(7, entity.getS_id());

        String pack_id = entity.getPack_id();
        if (pack_id != null) {
            stmt.bindString(8, pack_id);
        }

        String task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindString(9, task_id);
        }

        String c_ip = entity.getC_ip();
        if (c_ip != null) {
            stmt.bindString(10, c_ip);
        }

        String c_operators = entity.getC_operators();
        if (c_operators != null) {
            stmt.bindString(11, c_operators);
        }

        String c_provice = entity.getC_provice();
        if (c_provice != null) {
            stmt.bindString(12, c_provice);
        }

        String c_city = entity.getC_city();
        if (c_city != null) {
            stmt.bindString(13, c_city);
        }

        String c_county = entity.getC_county();
        if (c_county != null) {
            stmt.bindString(14, c_county);
        }

        String test_time = entity.getTest_time();
        if (test_time != null) {
            stmt.bindString(15, test_time);
        }
        // Int values such as code and loss go through bindLong, which widens them without loss;
        // they are read back with getInt.
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getMax_time());
        stmt.bindLong(18, entity.getMin_time());
        stmt.bindLong(19, entity.getSvg_time());
        stmt.bindLong(20, entity.getMdev_time());
        stmt.bindLong(21, entity.getLoss());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(22, signCode);
        }
        stmt.bindLong(23, entity.getC_network());
        stmt.bindLong(24, entity.getTestType());
        stmt.bindLong(25, entity.getStates());
    }

    /**
     * Same mapping as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * abstraction; the two must stay identical in indexes and null handling so a row is written
     * the same whichever overload the base class calls.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PingResult entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String s_category = entity.getS_category();
        if (s_category != null) {
            stmt.bindString(2, s_category);
        }

        String s_name = entity.getS_name();
        if (s_name != null) {
            stmt.bindString(3, s_name);
        }

        String s_logo = entity.getS_logo();
        if (s_logo != null) {
            stmt.bindString(4, s_logo);
        }

        String s_url = entity.getS_url();
        if (s_url != null) {
            stmt.bindString(5, s_url);
        }

        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(6, s_ip);
        }
        stmt.bindLong(7, entity.getS_id());

        String pack_id = entity.getPack_id();
        if (pack_id != null) {
            stmt.bindString(8, pack_id);
        }

        String task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindString(9, task_id);
        }

        String c_ip = entity.getC_ip();
        if (c_ip != null) {
            stmt.bindString(10, c_ip);
        }

        String c_operators = entity.getC_operators();
        if (c_operators != null) {
            stmt.bindString(11, c_operators);
        }

        String c_provice = entity.getC_provice();
        if (c_provice != null) {
            stmt.bindString(12, c_provice);
        }

        String c_city = entity.getC_city();
        if (c_city != null) {
            stmt.bindString(13, c_city);
        }

        String c_county = entity.getC_county();
        if (c_county != null) {
            stmt.bindString(14, c_county);
        }

        String test_time = entity.getTest_time();
        if (test_time != null) {
            stmt.bindString(15, test_time);
        }
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getMax_time());
        stmt.bindLong(18, entity.getMin_time());
        stmt.bindLong(19, entity.getSvg_time());
        stmt.bindLong(20, entity.getMdev_time());
        stmt.bindLong(21, entity.getLoss());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(22, signCode);
        }
        stmt.bindLong(23, entity.getC_network());
        stmt.bindLong(24, entity.getTestType());
        stmt.bindLong(25, entity.getStates());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; with
        // offset 3, as when other columns come first, the key is read from column 3. A NULL id
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PingResult readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, each at offset plus its ordinal; nullable String and
        // Long columns are checked with isNull so NULL becomes null, while NOT NULL numeric
        // columns are read directly. With offset 0, s_id comes from column 6 and states from
        // column 24.
        PingResult entity = new PingResult(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // s_category
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // s_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // s_logo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // s_url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // s_ip
                cursor.getLong(offset + 6), // s_id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pack_id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // task_id
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // c_ip
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // c_operators
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // c_provice
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // c_city
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // c_county
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // test_time
                cursor.getInt(offset + 15), // code
                cursor.getLong(offset + 16), // max_time
                cursor.getLong(offset + 17), // min_time
                cursor.getLong(offset + 18), // svg_time
                cursor.getLong(offset + 19), // mdev_time
                cursor.getInt(offset + 20), // loss
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // signCode
                cursor.getInt(offset + 22), // c_network
                cursor.getInt(offset + 23), // testType
                cursor.getInt(offset + 24) // states
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(PingResult entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY it is SQLite's row id, so the row id from the insert
        // becomes the entity's primary key and is returned as such.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PingResult entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, PingResult entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping as the
        // constructor-based readEntity; a change to either must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_category(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_ip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setS_id(cursor.getLong(offset + 6));
        entity.setPack_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTask_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setC_ip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setC_operators(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setC_provice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setC_city(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setC_county(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTest_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCode(cursor.getInt(offset + 15));
        entity.setMax_time(cursor.getLong(offset + 16));
        entity.setMin_time(cursor.getLong(offset + 17));
        entity.setSvg_time(cursor.getLong(offset + 18));
        entity.setMdev_time(cursor.getLong(offset + 19));
        entity.setLoss(cursor.getInt(offset + 20));
        entity.setSignCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setC_network(cursor.getInt(offset + 22));
        entity.setTestType(cursor.getInt(offset + 23));
        entity.setStates(cursor.getInt(offset + 24));
    }

    @Override
    public boolean hasKey(PingResult entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; an entity
        // whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place,
        // which the setter-based readEntity and updateKeyAfterInsert rely on.
        return true;
    }
}
