/*
 * Maps WebBrowseResult objects to rows of the WEB_BROWSE_RESULT SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id followed by 25 further columns. createTable and dropTable
 * manage the schema, and the bindValues overloads write an entity's fields into an insert or
 * update statement. readEntity, its in-place variant and readKey rebuild entities from a cursor.
 * All of them share one column order: Properties ordinal n is table column n, bound at statement
 * index n+1 and read at cursor column offset+n. Adding or moving a column therefore means changing
 * createTable, Properties, both bindValues and both readEntity methods together.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.WebBrowseResult;


import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Each getter and setter used here has the same name as its column, so binding and reading follow
 * the entity's fields one for one.
 */
public class WebBrowseResultDao extends AbstractDao<WebBrowseResult, Long> {

    /**
     * Table name as it appears in the SQL below; the quoted literal in createTable and dropTable
     * spells the same name.
     */
    public static final String TABLENAME = "WEB_BROWSE_RESULT";

    /**
     * Passes the greenDAO configuration and session straight to AbstractDao, which prepares this
     * table's statements from the config.
     */
    public WebBrowseResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the joined SQL valid: true yields CREATE TABLE IF NOT EXISTS
        // "WEB_BROWSE_RESULT" and false yields CREATE TABLE "WEB_BROWSE_RESULT".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns are nullable. S_ID, CODE, the timing and rate columns, C_NETWORK, STATES
        // and the last three columns are NOT NULL, matching their primitive types in Properties.
        // AUTOINCREMENT lets SQLite assign _id when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_BROWSE_RESULT\" (" +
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
                "\"DNS_TIME\" INTEGER NOT NULL ," + // 16: dns_time
                "\"SCREEN_RSP_TIME\" INTEGER NOT NULL ," + // 17: screen_rsp_time
                "\"PAGE_RSP_TIME\" INTEGER NOT NULL ," + // 18: page_rsp_time
                "\"PAGE_DOWN_RATE\" INTEGER NOT NULL ," + // 19: page_down_rate
                "\"SIGN_CODE\" TEXT," + // 20: signCode
                "\"C_NETWORK\" INTEGER NOT NULL ," + // 21: c_network
                "\"STATES\" INTEGER NOT NULL ," + // 22: states
                "\"DNS_RESOLUTION_IS_SUCCESSFUL\" INTEGER NOT NULL ," + // 23: dns_resolution_is_successful
                "\"TCP_CONNECTION_DELAY\" INTEGER NOT NULL ," + // 24: tcp_connection_delay
                "\"FIRST_PACKET_DELAY\" INTEGER NOT NULL );"); // 25: first_packet_delay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is absent, SQLite raises an error, so a caller
        // unsure whether the table exists passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_BROWSE_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebBrowseResult entity) {
        // Clearing resets every parameter to NULL, so each null string that is skipped below is
        // stored as NULL rather than the value left over from the previous entity bound to this
        // statement.
        stmt.clearBindings();

        // A null id is left unbound, so the insert sends NULL and SQLite chooses the next rowid,
        // which updateKeyAfterInsert then copies back.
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
        // S_ID sits between nullable strings but is a primitive long, so it is bound
        // unconditionally at index 7 (ordinal 6); the string binds after it continue at index 8.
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
        // Ordinals 15 to 19 bind at indices 16 to 20. Int getters such as getCode are widened to
        // long, because bindLong is how SQLite integers are bound.
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getDns_time());
        stmt.bindLong(18, entity.getScreen_rsp_time());
        stmt.bindLong(19, entity.getPage_rsp_time());
        stmt.bindLong(20, entity.getPage_down_rate());

        // SIGN_CODE is the only nullable column after the NOT NULL block begins, so it alone keeps
        // a null check here, at index 21.
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(21, signCode);
        }
        // The last five values are primitives for NOT NULL columns, bound at indices 22 to 26 for
        // ordinals 21 to 25.
        stmt.bindLong(22, entity.getC_network());
        stmt.bindLong(23, entity.getStates());
        stmt.bindLong(24, entity.getDns_resolution_is_successful());
        stmt.bindLong(25, entity.getTcp_connection_delay());
        stmt.bindLong(26, entity.getFirst_packet_delay());
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; any change to the
     * binding order in one must be made in the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebBrowseResult entity) {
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
        stmt.bindLong(17, entity.getDns_time());
        stmt.bindLong(18, entity.getScreen_rsp_time());
        stmt.bindLong(19, entity.getPage_rsp_time());
        stmt.bindLong(20, entity.getPage_down_rate());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(21, signCode);
        }
        stmt.bindLong(22, entity.getC_network());
        stmt.bindLong(23, entity.getStates());
        stmt.bindLong(24, entity.getDns_resolution_is_successful());
        stmt.bindLong(25, entity.getTcp_connection_delay());
        stmt.bindLong(26, entity.getFirst_packet_delay());
    }

    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the entity's id,
     * which may itself be null.
     */
    @Override
    public Long getKey(WebBrowseResult entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The offset is the cursor column that holds _id. With offset 0, TEST_TIME is column 14; a
     * query that puts two other columns first shifts it to column 16. Text columns become null
     * where SQL holds NULL, and NOT NULL columns are read directly.
     */
    @Override
    public WebBrowseResult readEntity(Cursor cursor, int offset) {
        // The arguments follow column order exactly, which ties this list to the entity
        // constructor's parameter order. dns_time and the last three values are read as long; code
        // and the other timings and rates are read as int.
        WebBrowseResult entity = new WebBrowseResult( //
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
                cursor.getLong(offset + 16), // dns_time
                cursor.getInt(offset + 17), // screen_rsp_time
                cursor.getInt(offset + 18), // page_rsp_time
                cursor.getInt(offset + 19), // page_down_rate
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // signCode
                cursor.getInt(offset + 21), // c_network
                cursor.getInt(offset + 22), // states
                cursor.getLong(offset + 23), // dns_resolution_is_successful
                cursor.getLong(offset + 24), // tcp_connection_delay
                cursor.getLong(offset + 25) // first_packet_delay
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, and NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(WebBrowseResult entity, long rowId) {
        // Writes the SQLite rowid back so the same object can later be updated or deleted by key.
        // For example, when the highest id ever used is 4, the insert yields rowId 5 and the
        // entity's id becomes 5.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Properties of the entity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. These constants let queries name columns, as in Properties.Task_id.eq(value) in a
         * QueryBuilder, and each ordinal must equal the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_category = new Property(1, String.class, "s_category", false, "S_CATEGORY");
        public final static Property S_name = new Property(2, String.class, "s_name", false, "S_NAME");
        public final static Property S_logo = new Property(3, String.class, "s_logo", false, "S_LOGO");
        public final static Property S_url = new Property(4, String.class, "s_url", false, "S_URL");
        public final static Property S_ip = new Property(5, String.class, "s_ip", false, "S_IP");
        /**
         * The primitive long type here goes with the NOT NULL constraint in the schema, since a
         * primitive cannot hold a missing value.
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
        /**
         * DNS_TIME is long while the three timing and rate columns after it are int, so reading
         * uses getLong at offset+16 but getInt at offset+17 to offset+19.
         */
        public final static Property Dns_time = new Property(16, long.class, "dns_time", false, "DNS_TIME");
        public final static Property Screen_rsp_time = new Property(17, int.class, "screen_rsp_time", false, "SCREEN_RSP_TIME");
        public final static Property Page_rsp_time = new Property(18, int.class, "page_rsp_time", false, "PAGE_RSP_TIME");
        public final static Property Page_down_rate = new Property(19, int.class, "page_down_rate", false, "PAGE_DOWN_RATE");
        /**
         * The property name stays camel case while the column is SIGN_CODE, the one column whose
         * names differ by more than letter case.
         */
        public final static Property SignCode = new Property(20, String.class, "signCode", false, "SIGN_CODE");
        public final static Property C_network = new Property(21, int.class, "c_network", false, "C_NETWORK");
        public final static Property States = new Property(22, int.class, "states", false, "STATES");
        /**
         * This column and the two delay columns after it are long, bound with bindLong and read
         * with getLong at offsets 23 to 25.
         */
        public final static Property Dns_resolution_is_successful = new Property(23, long.class, "dns_resolution_is_successful", false, "DNS_RESOLUTION_IS_SUCCESSFUL");
        public final static Property Tcp_connection_delay = new Property(24, long.class, "tcp_connection_delay", false, "TCP_CONNECTION_DELAY");
        public final static Property First_packet_delay = new Property(25, long.class, "first_packet_delay", false, "FIRST_PACKET_DELAY");
    }

    /**
     * Refills an existing entity in place, as when greenDAO refreshes an object, following the
     * same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, WebBrowseResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_category(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_ip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read with no null check because S_ID is declared NOT NULL.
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
        entity.setDns_time(cursor.getLong(offset + 16));
        entity.setScreen_rsp_time(cursor.getInt(offset + 17));
        entity.setPage_rsp_time(cursor.getInt(offset + 18));
        entity.setPage_down_rate(cursor.getInt(offset + 19));
        entity.setSignCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setC_network(cursor.getInt(offset + 21));
        entity.setStates(cursor.getInt(offset + 22));
        entity.setDns_resolution_is_successful(cursor.getLong(offset + 23));
        entity.setTcp_connection_delay(cursor.getLong(offset + 24));
        entity.setFirst_packet_delay(cursor.getLong(offset + 25));
    }

    /**
     * Reports whether the entity has an id; greenDAO's save uses this to choose between update and
     * insert.
     */
    @Override
    public boolean hasKey(WebBrowseResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update statements on this table.
        return true;
    }
}
