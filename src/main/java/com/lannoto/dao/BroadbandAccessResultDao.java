/*
 * Maps NetworkTestResult objects to rows of the BROADBAND_ACCESS_RESULT SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id in the _id column. Its 45 columns, ordinals 0 to 44,
 * appear in the same order in six places: Properties, createTable, bind positions 1 to 45 of both
 * bindValues overloads, and the offset reads of both readEntity methods. A change to one column
 * must be made in all six. TEXT columns may hold NULL and are skipped when the field is null,
 * while INTEGER columns are NOT NULL and always bound. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.NetworkTestResult;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class BroadbandAccessResultDao extends AbstractDao<NetworkTestResult, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "BROADBAND_ACCESS_RESULT";

    /**
     * Each Property records ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal is the cursor position relative to offset and is one less than the bind position.
     * For example, Test_time has ordinal 14, is read at offset + 14 and is bound at position 15.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to the _id column rather
         * than an ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_category = new Property(1, String.class, "s_category", false, "S_CATEGORY");
        public final static Property S_name = new Property(2, String.class, "s_name", false, "S_NAME");
        public final static Property S_logo = new Property(3, String.class, "s_logo", false, "S_LOGO");
        public final static Property S_urll = new Property(4, String.class, "s_urll", false, "S_URLL");
        public final static Property S_ip = new Property(5, String.class, "s_ip", false, "S_IP");
        /**
         * S_id is a primitive long, unlike the String fields around it. Its column is therefore
         * INTEGER NOT NULL, it is bound without a null check, and it is read with getLong.
         */
        public final static Property S_id = new Property(6, long.class, "s_id", false, "S_ID");
        public final static Property Pack_id = new Property(7, String.class, "pack_id", false, "PACK_ID");
        public final static Property Task_id = new Property(8, String.class, "task_id", false, "TASK_ID");
        public final static Property C_ip = new Property(9, String.class, "c_ip", false, "C_IP");
        public final static Property C_operators = new Property(10, String.class, "c_operators", false, "C_OPERATORS");
        public final static Property C_provice = new Property(11, String.class, "c_provice", false, "C_PROVICE");
        public final static Property C_city = new Property(12, String.class, "c_city", false, "C_CITY");
        public final static Property C_county = new Property(13, String.class, "c_county", false, "C_COUNTY");
        /**
         * Test_time is a String in a TEXT column, not a numeric value.
         */
        public final static Property Test_time = new Property(14, String.class, "test_time", false, "TEST_TIME");
        /**
         * From Code, ordinal 15, through Ping_loss, ordinal 25, every property is a primitive int
         * or long backed by a NOT NULL INTEGER column.
         */
        public final static Property Code = new Property(15, int.class, "code", false, "CODE");
        public final static Property Dns_time = new Property(16, long.class, "dns_time", false, "DNS_TIME");
        public final static Property Svg_down_rate = new Property(17, int.class, "svg_down_rate", false, "SVG_DOWN_RATE");
        public final static Property Max_down_rate = new Property(18, int.class, "max_down_rate", false, "MAX_DOWN_RATE");
        public final static Property Svg_up_rate = new Property(19, int.class, "svg_up_rate", false, "SVG_UP_RATE");
        public final static Property Max_up_rate = new Property(20, int.class, "max_up_rate", false, "MAX_UP_RATE");
        public final static Property Sign_down_rate = new Property(21, int.class, "sign_down_rate", false, "SIGN_DOWN_RATE");
        /**
         * The three ping time properties are long, like Dns_time and S_id, so they are read with
         * getLong; the int properties use getInt.
         */
        public final static Property Ping_max_time = new Property(22, long.class, "ping_max_time", false, "PING_MAX_TIME");
        public final static Property Ping_min_time = new Property(23, long.class, "ping_min_time", false, "PING_MIN_TIME");
        public final static Property Ping_svg_time = new Property(24, long.class, "ping_svg_time", false, "PING_SVG_TIME");
        public final static Property Ping_loss = new Property(25, int.class, "ping_loss", false, "PING_LOSS");
        /**
         * SignCode breaks the run of primitives: it is a nullable String at ordinal 26, between
         * two integer runs.
         */
        public final static Property SignCode = new Property(26, String.class, "signCode", false, "SIGN_CODE");
        public final static Property C_network = new Property(27, int.class, "c_network", false, "C_NETWORK");
        public final static Property Lightsignal = new Property(28, int.class, "lightsignal", false, "LIGHTSIGNAL");
        public final static Property Rsrp = new Property(29, int.class, "rsrp", false, "RSRP");
        /**
         * Longitude and Latitude are stored as Strings in TEXT columns, not as numbers.
         */
        public final static Property Longitude = new Property(30, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(31, String.class, "latitude", false, "LATITUDE");
        public final static Property Address = new Property(32, String.class, "address", false, "ADDRESS");
        /**
         * States through Signal, ordinals 33 to 38, are all primitive ints backed by NOT NULL
         * columns.
         */
        public final static Property States = new Property(33, int.class, "states", false, "STATES");
        public final static Property Network_type = new Property(34, int.class, "network_type", false, "NETWORK_TYPE");
        public final static Property Down_max = new Property(35, int.class, "down_max", false, "DOWN_MAX");
        public final static Property Down_average = new Property(36, int.class, "down_average", false, "DOWN_AVERAGE");
        public final static Property Upload_svg = new Property(37, int.class, "upload_svg", false, "UPLOAD_SVG");
        public final static Property Signal = new Property(38, int.class, "signal", false, "SIGNAL");
        /**
         * The last six properties, ordinals 39 to 44, are all Strings and may be NULL.
         */
        public final static Property LocalIp = new Property(39, String.class, "localIp", false, "LOCAL_IP");
        public final static Property LocalName = new Property(40, String.class, "localName", false, "LOCAL_NAME");
        public final static Property ServiceName = new Property(41, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property PingTime = new Property(42, String.class, "pingTime", false, "PING_TIME");
        public final static Property ShakeTime = new Property(43, String.class, "shakeTime", false, "SHAKE_TIME");
        public final static Property SignalIntensity = new Property(44, String.class, "signalIntensity", false, "SIGNAL_INTENSITY");
    }


    public BroadbandAccessResultDao(DaoConfig config, DaoSession daoSession) {
        // Config and session go directly to AbstractDao; this class keeps no other state.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it where the
        // table already exists is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite give a NULL _id on insert a value
        // above any id used before. The column list here must keep the ordinal order of
        // Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"BROADBAND_ACCESS_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"S_CATEGORY\" TEXT," + // 1: s_category
                "\"S_NAME\" TEXT," + // 2: s_name
                "\"S_LOGO\" TEXT," + // 3: s_logo
                "\"S_URLL\" TEXT," + // 4: s_urll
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
                "\"MAX_DOWN_RATE\" INTEGER NOT NULL ," + // 18: max_down_rate
                "\"SVG_UP_RATE\" INTEGER NOT NULL ," + // 19: svg_up_rate
                "\"MAX_UP_RATE\" INTEGER NOT NULL ," + // 20: max_up_rate
                "\"SIGN_DOWN_RATE\" INTEGER NOT NULL ," + // 21: sign_down_rate
                "\"PING_MAX_TIME\" INTEGER NOT NULL ," + // 22: ping_max_time
                "\"PING_MIN_TIME\" INTEGER NOT NULL ," + // 23: ping_min_time
                "\"PING_SVG_TIME\" INTEGER NOT NULL ," + // 24: ping_svg_time
                "\"PING_LOSS\" INTEGER NOT NULL ," + // 25: ping_loss
                "\"SIGN_CODE\" TEXT," + // 26: signCode
                "\"C_NETWORK\" INTEGER NOT NULL ," + // 27: c_network
                "\"LIGHTSIGNAL\" INTEGER NOT NULL ," + // 28: lightsignal
                "\"RSRP\" INTEGER NOT NULL ," + // 29: rsrp
                "\"LONGITUDE\" TEXT," + // 30: longitude
                "\"LATITUDE\" TEXT," + // 31: latitude
                "\"ADDRESS\" TEXT," + // 32: address
                "\"STATES\" INTEGER NOT NULL ," + // 33: states
                "\"NETWORK_TYPE\" INTEGER NOT NULL ," + // 34: network_type
                "\"DOWN_MAX\" INTEGER NOT NULL ," + // 35: down_max
                "\"DOWN_AVERAGE\" INTEGER NOT NULL ," + // 36: down_average
                "\"UPLOAD_SVG\" INTEGER NOT NULL ," + // 37: upload_svg
                "\"SIGNAL\" INTEGER NOT NULL ," + // 38: signal
                "\"LOCAL_IP\" TEXT," + // 39: localIp
                "\"LOCAL_NAME\" TEXT," + // 40: localName
                "\"SERVICE_NAME\" TEXT," + // 41: serviceName
                "\"PING_TIME\" TEXT," + // 42: pingTime
                "\"SHAKE_TIME\" TEXT," + // 43: shakeTime
                "\"SIGNAL_INTENSITY\" TEXT);"); // 44: signalIntensity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROADBAND_ACCESS_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetworkTestResult entity) {
        // Clears all parameters to NULL first. The null checks below skip binding, so without this
        // a reused statement could keep another entity's value in a column that should be NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String s_category = entity.getS_category();
        if (s_category != null) {
            // TEXT fields are bound only when non-null; s_category, ordinal 1, goes to position 2.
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
 
        String s_urll = entity.getS_urll();
        if (s_urll != null) {
            stmt.bindString(5, s_urll);
        }
 
        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(6, s_ip);
        }
        // Primitive fields have no null check and are always bound. S_id, ordinal 6, goes to
        // position 7.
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
 
        // test_time, ordinal 14, is the last String before the integer run and goes to position
        // 15.
        String test_time = entity.getTest_time();
        if (test_time != null) {
            stmt.bindString(15, test_time);
        }
        // Int getters are widened to long for bindLong. Code, ordinal 15, goes to position 16, and
        // the run ends with Ping_loss at position 26.
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getDns_time());
        stmt.bindLong(18, entity.getSvg_down_rate());
        stmt.bindLong(19, entity.getMax_down_rate());
        stmt.bindLong(20, entity.getSvg_up_rate());
        stmt.bindLong(21, entity.getMax_up_rate());
        stmt.bindLong(22, entity.getSign_down_rate());
        stmt.bindLong(23, entity.getPing_max_time());
        stmt.bindLong(24, entity.getPing_min_time());
        stmt.bindLong(25, entity.getPing_svg_time());
        stmt.bindLong(26, entity.getPing_loss());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            // SignCode, ordinal 26, lands at position 27 between the two primitive runs. If an
            // earlier column is added, every position from here on must be recounted.
            stmt.bindString(27, signCode);
        }
        // C_network, Lightsignal and Rsrp take positions 28 to 30 unconditionally.
        stmt.bindLong(28, entity.getC_network());
        stmt.bindLong(29, entity.getLightsignal());
        stmt.bindLong(30, entity.getRsrp());
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            // Longitude, latitude and address fill positions 31 to 33 only when non-null.
            stmt.bindString(31, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(32, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(33, address);
        }
        // States through Signal take positions 34 to 39, always bound.
        stmt.bindLong(34, entity.getStates());
        stmt.bindLong(35, entity.getNetwork_type());
        stmt.bindLong(36, entity.getDown_max());
        stmt.bindLong(37, entity.getDown_average());
        stmt.bindLong(38, entity.getUpload_svg());
        stmt.bindLong(39, entity.getSignal());
 
        String localIp = entity.getLocalIp();
        if (localIp != null) {
            // The six trailing Strings fill positions 40 to 45, each only when non-null.
            stmt.bindString(40, localIp);
        }
 
        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(41, localName);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(42, serviceName);
        }
 
        String pingTime = entity.getPingTime();
        if (pingTime != null) {
            stmt.bindString(43, pingTime);
        }
 
        String shakeTime = entity.getShakeTime();
        if (shakeTime != null) {
            stmt.bindString(44, shakeTime);
        }
 
        String signalIntensity = entity.getSignalIntensity();
        if (signalIntensity != null) {
            // Position 45 is the highest bind index, matching the 45 columns.
            stmt.bindString(45, signalIntensity);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetworkTestResult entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database statement; the two must
        // bind the same values at the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id leaves position 1 NULL for SQLite to fill.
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
 
        String s_urll = entity.getS_urll();
        if (s_urll != null) {
            stmt.bindString(5, s_urll);
        }
 
        String s_ip = entity.getS_ip();
        if (s_ip != null) {
            stmt.bindString(6, s_ip);
        }
        // S_id is again bound unconditionally at position 7.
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
        // Same integer run as the other overload: positions 16 through 26.
        stmt.bindLong(16, entity.getCode());
        stmt.bindLong(17, entity.getDns_time());
        stmt.bindLong(18, entity.getSvg_down_rate());
        stmt.bindLong(19, entity.getMax_down_rate());
        stmt.bindLong(20, entity.getSvg_up_rate());
        stmt.bindLong(21, entity.getMax_up_rate());
        stmt.bindLong(22, entity.getSign_down_rate());
        stmt.bindLong(23, entity.getPing_max_time());
        stmt.bindLong(24, entity.getPing_min_time());
        stmt.bindLong(25, entity.getPing_svg_time());
        stmt.bindLong(26, entity.getPing_loss());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            // SignCode uses the same position, 27, as in the other overload.
            stmt.bindString(27, signCode);
        }
        stmt.bindLong(28, entity.getC_network());
        stmt.bindLong(29, entity.getLightsignal());
        stmt.bindLong(30, entity.getRsrp());
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(31, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(32, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(33, address);
        }
        // States through Signal at positions 34 to 39, matching the other overload.
        stmt.bindLong(34, entity.getStates());
        stmt.bindLong(35, entity.getNetwork_type());
        stmt.bindLong(36, entity.getDown_max());
        stmt.bindLong(37, entity.getDown_average());
        stmt.bindLong(38, entity.getUpload_svg());
        stmt.bindLong(39, entity.getSignal());
 
        String localIp = entity.getLocalIp();
        if (localIp != null) {
            stmt.bindString(40, localIp);
        }
 
        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(41, localName);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(42, serviceName);
        }
 
        String pingTime = entity.getPingTime();
        if (pingTime != null) {
            stmt.bindString(43, pingTime);
        }
 
        String shakeTime = entity.getShakeTime();
        if (shakeTime != null) {
            stmt.bindString(44, shakeTime);
        }
 
        String signalIntensity = entity.getSignalIntensity();
        if (signalIntensity != null) {
            // Last binding: position 45 for ordinal 44.
            stmt.bindString(45, signalIntensity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0, giving null rather than a number when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NetworkTestResult readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, so the argument order must match
        // both the constructor's parameters and the column order. With offset 0 SignCode comes
        // from column 26; with offset 2 it comes from column 28. Primitive columns are read
        // without isNull checks because their columns are NOT NULL.
        NetworkTestResult entity = new NetworkTestResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // s_category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // s_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // s_logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // s_urll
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
            cursor.getInt(offset + 18), // max_down_rate
            cursor.getInt(offset + 19), // svg_up_rate
            cursor.getInt(offset + 20), // max_up_rate
            cursor.getInt(offset + 21), // sign_down_rate
            cursor.getLong(offset + 22), // ping_max_time
            cursor.getLong(offset + 23), // ping_min_time
            cursor.getLong(offset + 24), // ping_svg_time
            cursor.getInt(offset + 25), // ping_loss
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // signCode
            cursor.getInt(offset + 27), // c_network
            cursor.getInt(offset + 28), // lightsignal
            cursor.getInt(offset + 29), // rsrp
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // longitude
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // latitude
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // address
            cursor.getInt(offset + 33), // states
            cursor.getInt(offset + 34), // network_type
            cursor.getInt(offset + 35), // down_max
            cursor.getInt(offset + 36), // down_average
            cursor.getInt(offset + 37), // upload_svg
            cursor.getInt(offset + 38), // signal
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // localIp
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // localName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // serviceName
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // pingTime
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // shakeTime
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // signalIntensity
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(NetworkTestResult entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid and the returned rowId is the
        // stored key. An insert that yields rowId 40 sets id 40 and returns 40.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NetworkTestResult entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, NetworkTestResult entity, int offset) {
        // Refreshes an existing entity in place through setters, reading the same offsets as the
        // constructor-based readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_category(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_urll(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_ip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // s_id is read with getLong to match its long type, while int columns such as code use
        // getInt.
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
        entity.setMax_down_rate(cursor.getInt(offset + 18));
        entity.setSvg_up_rate(cursor.getInt(offset + 19));
        entity.setMax_up_rate(cursor.getInt(offset + 20));
        entity.setSign_down_rate(cursor.getInt(offset + 21));
        entity.setPing_max_time(cursor.getLong(offset + 22));
        entity.setPing_min_time(cursor.getLong(offset + 23));
        entity.setPing_svg_time(cursor.getLong(offset + 24));
        entity.setPing_loss(cursor.getInt(offset + 25));
        // SignCode is read at offset + 26 with a null check, unlike the integer columns on either
        // side.
        entity.setSignCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setC_network(cursor.getInt(offset + 27));
        entity.setLightsignal(cursor.getInt(offset + 28));
        entity.setRsrp(cursor.getInt(offset + 29));
        entity.setLongitude(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLatitude(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAddress(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStates(cursor.getInt(offset + 33));
        entity.setNetwork_type(cursor.getInt(offset + 34));
        entity.setDown_max(cursor.getInt(offset + 35));
        entity.setDown_average(cursor.getInt(offset + 36));
        entity.setUpload_svg(cursor.getInt(offset + 37));
        entity.setSignal(cursor.getInt(offset + 38));
        // The six String fields at offsets 39 to 44 each keep a NULL column as null.
        entity.setLocalIp(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLocalName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setServiceName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPingTime(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setShakeTime(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSignalIntensity(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
    }

    @Override
    public boolean hasKey(NetworkTestResult entity) {
        // Calls getId on entity directly, so entity must not be null. An entity whose id is still
        // null reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because NetworkTestResult has setters and can change after it is loaded, as
        // the in-place readEntity shows.
        return true;
    }
}
