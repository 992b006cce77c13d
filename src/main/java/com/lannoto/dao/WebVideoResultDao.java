/*
 * Maps WebVideoResult objects to and from rows of the SQLite table WEB_VIDEO_RESULT, using
 * greenDAO's AbstractDao as the base. Properties gives each of the 27 columns an ordinal, a Java
 * type and a column name, and createTable and dropTable manage the schema. On insert or update,
 * bindValues copies an entity into statement parameters 1 to 27, which are the ordinals plus one.
 * Both readEntity overloads and readKey read a row back at cursor positions offset+0 to offset+26.
 * Those four orderings must stay in step, because a column added or moved in one place alone
 * shifts every later value into the wrong field. After an insert, the base class calls
 * updateKeyAfterInsert so that the entity carries its new row id.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.WebVideoResult;

import org.greenrobot.greendao.internal.DaoConfig;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * 视频网站信息表
 */
public class WebVideoResultDao extends AbstractDao<WebVideoResult, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those methods
     * spell the name out rather than using this constant.
     */
    public static final String TABLENAME = "WEB_VIDEO_RESULT";

    /**
     * Properties of entity WebVideoResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true, and it maps to the "_id" column.
         * Its Long type allows null, which hasKey reads as "not yet stored".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties map to TEXT columns without NOT NULL, so each one is bound and read
         * with a null check.
         */
        public final static Property S_category = new Property(1, String.class, "s_category", false, "S_CATEGORY");
        public final static Property S_name = new Property(2, String.class, "s_name", false, "S_NAME");
        public final static Property S_logo = new Property(3, String.class, "s_logo", false, "S_LOGO");
        public final static Property S_url = new Property(4, String.class, "s_url", false, "S_URL");
        public final static Property S_ip = new Property(5, String.class, "s_ip", false, "S_IP");
        /**
         * Every property with a primitive Java type (long, int, float) maps to a NOT NULL column.
         * These properties are bound without a null check and read straight from the cursor.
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
        public final static Property Dns_time = new Property(16, long.class, "dns_time", false, "DNS_TIME");
        public final static Property Svg_down_rate = new Property(17, int.class, "svg_down_rate", false, "SVG_DOWN_RATE");
        public final static Property Pause_frequen = new Property(18, int.class, "pause_frequen", false, "PAUSE_FREQUEN");
        /**
         * The only floating-point property: it is stored as REAL, bound through bindDouble and
         * read back with getFloat.
         */
        public final static Property Pause_frequen_rate = new Property(19, float.class, "pause_frequen_rate", false, "PAUSE_FREQUEN_RATE");
        public final static Property Buffer_ratio = new Property(20, int.class, "buffer_ratio", false, "BUFFER_RATIO");
        public final static Property SignCode = new Property(21, String.class, "signCode", false, "SIGN_CODE");
        public final static Property C_network = new Property(22, int.class, "c_network", false, "C_NETWORK");
        public final static Property States = new Property(23, int.class, "states", false, "STATES");
        public final static Property Dns_resolution_is_successful = new Property(24, long.class, "dns_resolution_is_successful", false, "DNS_RESOLUTION_IS_SUCCESSFUL");
        public final static Property Tcp_connection_delay = new Property(25, long.class, "tcp_connection_delay", false, "TCP_CONNECTION_DELAY");
        public final static Property First_packet_delay = new Property(26, long.class, "first_packet_delay", false, "FIRST_PACKET_DELAY");
    }


    /**
     * The config and session are passed straight to AbstractDao, which holds the statements and
     * identity scope that the overridden methods below work with.
     */
    public WebVideoResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "WEB_VIDEO_RESULT", so it does nothing when the table already exists. With false, the
        // statement fails if the table is there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order. AUTOINCREMENT on _id lets SQLite choose the key
        // when no id is bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_VIDEO_RESULT\" (" +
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
                "\"SVG_DOWN_RATE\" INTEGER NOT NULL ," + // 17: svg_down_rate
                "\"PAUSE_FREQUEN\" INTEGER NOT NULL ," + // 18: pause_frequen
                "\"PAUSE_FREQUEN_RATE\" REAL NOT NULL ," + // 19: pause_frequen_rate
                "\"BUFFER_RATIO\" INTEGER NOT NULL ," + // 20: buffer_ratio
                "\"SIGN_CODE\" TEXT," + // 21: signCode
                "\"C_NETWORK\" INTEGER NOT NULL ," + // 22: c_network
                "\"STATES\" INTEGER NOT NULL ," + // 23: states
                "\"DNS_RESOLUTION_IS_SUCCESSFUL\" INTEGER NOT NULL ," + // 24: dns_resolution_is_successful
                "\"TCP_CONNECTION_DELAY\" INTEGER NOT NULL ," + // 25: tcp_connection_delay
                "\"FIRST_PACKET_DELAY\" INTEGER NOT NULL );"); // 26: first_packet_delay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "WEB_VIDEO_RESULT". Without
        // IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_VIDEO_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebVideoResult entity) {
        // Bound values stay on a statement until they are cleared. A null field below skips its
        // bind, so without this call a reused statement would write the previous entity's value
        // into that column instead of NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound (NULL), which lets SQLite assign the next
        // AUTOINCREMENT key on insert.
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
        // Bound without a null check because getS_id returns a primitive and the column is NOT
        // NULL.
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
        // int getters are widened to long for bindLong. Each index is the property ordinal plus
        // one, e.g. Code ordinal 15 goes to parameter 16.
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getDns_time());
        stmt.bindLong(18, entity.getSvg_down_rate());
        stmt.bindLong(19, entity.getPause_frequen());
        // The float is widened to double for bindDouble and narrowed again by getFloat when read
        // back.
        stmt.bindDouble(20, entity.getPause_frequen_rate());
        stmt.bindLong(21, entity.getBuffer_ratio());

        // signCode is the only nullable column after test_time, so it is the only later parameter
        // that can stay NULL.
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(22, signCode);
        }
        stmt.bindLong(23, entity.getC_network());
        stmt.bindLong(24, entity.getStates());
        stmt.bindLong(25, entity.getDns_resolution_is_successful());
        stmt.bindLong(26, entity.getTcp_connection_delay());
        // The last parameter is 27, one past the final ordinal 26. The number of placeholders in
        // the statement has to match this count.
        stmt.bindLong(27, entity.getFirst_packet_delay());
    }

    /**
     * Does the same job as the SQLiteStatement overload, but for greenDAO's Database wrapper. Both
     * bodies must be changed together or the two database paths will store different values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebVideoResult entity) {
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
        stmt.bindLong(18, entity.getSvg_down_rate());
        stmt.bindLong(19, entity.getPause_frequen());
        stmt.bindDouble(20, entity.getPause_frequen_rate());
        stmt.bindLong(21, entity.getBuffer_ratio());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(22, signCode);
        }
        stmt.bindLong(23, entity.getC_network());
        stmt.bindLong(24, entity.getStates());
        stmt.bindLong(25, entity.getDns_resolution_is_successful());
        stmt.bindLong(26, entity.getTcp_connection_delay());
        stmt.bindLong(27, entity.getFirst_packet_delay());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of the _id column. With offset 0 the id comes from column
        // 0, and with offset 5, for example, it comes from column 5. A NULL _id gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebVideoResult readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so NULL becomes a Java null. NOT NULL columns are
        // read directly into primitives. Each value's position is offset plus its property
        // ordinal.
        WebVideoResult entity = new WebVideoResult(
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
                cursor.getInt(offset + 17), // svg_down_rate
                cursor.getInt(offset + 18), // pause_frequen
                cursor.getFloat(offset + 19), // pause_frequen_rate
                cursor.getInt(offset + 20), // buffer_ratio
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // signCode
                cursor.getInt(offset + 22), // c_network
                cursor.getInt(offset + 23), // states
                cursor.getLong(offset + 24), // dns_resolution_is_successful
                cursor.getLong(offset + 25), // tcp_connection_delay
                cursor.getLong(offset + 26) // first_packet_delay
        );
        // A new object is returned on every call; the other readEntity overload refills an
        // existing instance instead.
        return entity;
    }

    /**
     * Called after an insert with the row id SQLite assigned, e.g. 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(WebVideoResult entity, long rowId) {
        // Stores the id on the entity so that later update, delete and hasKey calls see it as
        // stored under key 42.
        entity.setId(rowId);
        // Returns the same id, boxed, for the base class to use as the identity-scope key.
        return rowId;
    }

    @Override
    public Long getKey(WebVideoResult entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Fills an existing entity in place, field by field, from the same offsets and null rules as
     * the constructor variant.
     */
    @Override
    public void readEntity(Cursor cursor, WebVideoResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_category(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_ip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // s_id and the other primitive fields are set without an isNull check, matching their NOT
        // NULL columns.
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
        entity.setSvg_down_rate(cursor.getInt(offset + 17));
        entity.setPause_frequen(cursor.getInt(offset + 18));
        entity.setPause_frequen_rate(cursor.getFloat(offset + 19));
        entity.setBuffer_ratio(cursor.getInt(offset + 20));
        entity.setSignCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setC_network(cursor.getInt(offset + 22));
        entity.setStates(cursor.getInt(offset + 23));
        entity.setDns_resolution_is_successful(cursor.getLong(offset + 24));
        entity.setTcp_connection_delay(cursor.getLong(offset + 25));
        // The last field read, at offset+26; any new column must be added here as well as in the
        // constructor variant.
        entity.setFirst_packet_delay(cursor.getLong(offset + 26));
    }

    @Override
    public boolean hasKey(WebVideoResult entity) {
        // Unlike getKey, this method reads from entity without checking it for null, so callers
        // must pass a non-null entity. It answers false until an id is set, either by the caller
        // or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
