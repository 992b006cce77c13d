/*
 * Maps NetworkTestResult2 objects to and from rows of the WEB_DOWN_LOAD_RESULT SQLite table
 * through the greenDAO AbstractDao base class. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues overloads and the 0-based cursor
 * offsets in both readEntity methods all describe one shared column order. Changing one of them
 * means changing all of them. The key is the autoincrement _id column: insert leaves it unbound
 * when null, and updateKeyAfterInsert then writes the new row id back into the entity.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.NetworkTestResult2;

import org.greenrobot.greendao.internal.DaoConfig;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Uses Long as the key type, so a null key means the entity has no row yet.
 */
public class WebDownLoadResultDao extends AbstractDao<NetworkTestResult2, Long> {

	/**
	 * Must equal the quoted table name in createTable and dropTable, since those methods repeat it
	 * as a literal.
	 */
	public static final String TABLENAME = "WEB_DOWN_LOAD_RESULT";

	/**
	 * Each ordinal is the column's position in the table and the cursor offset used when reading,
	 * and ordinal plus one is its bind index. For example, S_id has ordinal 6, so it is bound at
	 * index 7 and read at offset + 6.
	 */
	public static class Properties {
		/**
		 * The only primary-key property, mapped to the "_id" column rather than an upper-cased
		 * name.
		 */
		public static final Property Id = new Property(0, Long.class, "id", true,
				"_id");
		public static final Property S_category = new Property(1, String.class, "s_category", false, "S_CATEGORY");
		public static final Property S_name = new Property(2, String.class, "s_name", false, "S_NAME");
		public static final Property S_logo = new Property(3, String.class, "s_logo", false, "S_LOGO");
		public static final Property S_url = new Property(4, String.class, "s_url", false, "S_URL");
		public static final Property S_ip = new Property(5, String.class, "s_ip", false, "S_IP");
		/**
		 * Typed as primitive long, so its column is declared NOT NULL and bindValues binds it
		 * without a null check.
		 */
		public static final Property S_id = new Property(6, long.class, "s_id", false, "S_ID");
		public static final Property Pack_id = new Property(7, String.class, "pack_id", false, "PACK_ID");
		public static final Property Task_id = new Property(8, String.class, "task_id", false, "TASK_ID");
		public static final Property C_ip = new Property(9, String.class, "c_ip", false, "C_IP");
		public static final Property C_operators = new Property(10, String.class, "c_operators", false, "C_OPERATORS");
		public static final Property C_provice = new Property(11, String.class, "c_provice", false, "C_PROVICE");
		public static final Property C_city = new Property(12, String.class, "c_city", false, "C_CITY");
		public static final Property C_county = new Property(13, String.class, "c_county", false, "C_COUNTY");
		public static final Property Test_time = new Property(14, String.class, "test_time", false, "TEST_TIME");
		public static final Property Code = new Property(15, int.class, "code", false, "CODE");
		public static final Property Dns_time = new Property(16, long.class, "dns_time", false, "DNS_TIME");
		/**
		 * "public final static" and "public static final" mean the same thing in Java, so the
		 * mixed modifier order has no effect.
		 */
		public final static Property Max_down_rate = new Property(17, int.class, "max_down_rate", false, "MAX_DOWN_RATE");
		public final static Property Useful_down_rate = new Property(18, int.class, "useful_down_rate", false, "USEFUL_DOWN_RATE");
		public static final Property SignCode = new Property(19, String.class, "signCode", false, "SIGN_CODE");
		public final static Property C_network = new Property(20, int.class, "c_network", false, "C_NETWORK");
		public final static Property States = new Property(21, int.class, "states", false, "STATES");
		public final static Property Tcp_connection_delay = new Property(22, long.class, "tcp_connection_delay", false, "TCP_CONNECTION_DELAY");
		public final static Property Dns_resolution_is_successful = new Property(23, long.class, "dns_resolution_is_successful", false, "DNS_RESOLUTION_IS_SUCCESSFUL");
	}

	public WebDownLoadResultDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Passing true produces "CREATE TABLE IF NOT EXISTS ...", which is a no-op when the table
	 * already exists. Passing false makes SQLite fail if it does exist. String properties become
	 * nullable TEXT, and primitive properties become INTEGER NOT NULL.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// With AUTOINCREMENT, SQLite does not reuse the id of a deleted row for a later insert.
		db.execSQL("CREATE TABLE " + constraint + "\"WEB_DOWN_LOAD_RESULT\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
				"\"S_CATEGORY\" TEXT," +
				"\"S_NAME\" TEXT," +
				"\"S_LOGO\" TEXT," +
				"\"S_URL\" TEXT," +
				"\"S_IP\" TEXT," +
				"\"S_ID\" INTEGER NOT NULL ," +
				"\"PACK_ID\" TEXT," +
				"\"TASK_ID\" TEXT," +
				"\"C_IP\" TEXT," +
				"\"C_OPERATORS\" TEXT," +
				"\"C_PROVICE\" TEXT," +
				"\"C_CITY\" TEXT," +
				"\"C_COUNTY\" TEXT," +
				"\"TEST_TIME\" TEXT," +
				"\"CODE\" INTEGER NOT NULL ," +
				"\"DNS_TIME\" INTEGER NOT NULL ," +
				"\"MAX_DOWN_RATE\" INTEGER NOT NULL ," +
				"\"USEFUL_DOWN_RATE\" INTEGER NOT NULL ," +
				"\"SIGN_CODE\" TEXT," +
				"\"C_NETWORK\" INTEGER NOT NULL ," +
				"\"STATES\" INTEGER NOT NULL ," +
				"\"TCP_CONNECTION_DELAY\" INTEGER NOT NULL ," +
				"\"DNS_RESOLUTION_IS_SUCCESSFUL\" INTEGER NOT NULL );");
	}

	/**
	 * With ifExists false, dropping a missing table raises an SQLite error instead of being
	 * skipped.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_DOWN_LOAD_RESULT\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, NetworkTestResult2 entity) {
		// Prepared statements are reused across entities, and a null field is simply not bound.
		// Without this clear, an index skipped for the current entity would keep the previous
		// entity's value instead of becoming NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		// A null id leaves parameter 1 unbound, which inserts NULL into the INTEGER PRIMARY KEY
		// column, so SQLite assigns the next row id.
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
		// Primitive fields are bound unconditionally, so a Java default of 0 is stored as 0, never
		// as NULL.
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
		// The int getters are widened to long by bindLong. SQLite stores all of these as INTEGER
		// regardless of the Java width.
		stmt.bindLong(16, entity.getCode());
		stmt.bindLong(17, entity.getDns_time());
		stmt.bindLong(18, entity.getMax_down_rate());
		stmt.bindLong(19, entity.getUseful_down_rate());

		String signCode = entity.getSignCode();
		if (signCode != null) {
			stmt.bindString(20, signCode);
		}
		stmt.bindLong(21, entity.getC_network());
		stmt.bindLong(22, entity.getStates());
		stmt.bindLong(23, entity.getTcp_connection_delay());
		stmt.bindLong(24, entity.getDns_resolution_is_successful());
	}

	/**
	 * Same mapping as the SQLiteStatement overload, but written against greenDAO's
	 * DatabaseStatement wrapper. Both overloads must bind identical indexes, or rows would differ
	 * depending on which statement type the base class uses.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt, NetworkTestResult2 entity) {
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
		stmt.bindLong(18, entity.getMax_down_rate());
		stmt.bindLong(19, entity.getUseful_down_rate());

		String signCode = entity.getSignCode();
		if (signCode != null) {
			stmt.bindString(20, signCode);
		}
		stmt.bindLong(21, entity.getC_network());
		stmt.bindLong(22, entity.getStates());
		stmt.bindLong(23, entity.getTcp_connection_delay());
		stmt.bindLong(24, entity.getDns_resolution_is_successful());
	}

	@Override
	public Long getKey(NetworkTestResult2 entity) {
		// Returns null for a null entity instead of throwing, and also returns null for an entity
		// whose id was never assigned.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public NetworkTestResult2 readEntity(Cursor cursor, int offset) {
		// The offset lets the row's columns start partway through a wider cursor, with columns in
		// Properties order from there. Nullable columns are checked with isNull so that SQL NULL
		// becomes Java null, while NOT NULL columns are read directly. The constructor arguments
		// must stay in the same positional order as the columns.
		NetworkTestResult2 entity = new NetworkTestResult2(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
				cursor.getLong(offset + 6),
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
				cursor.getInt(offset + 15),
				cursor.getLong(offset + 16),
				cursor.getInt(offset + 17),
				cursor.getInt(offset + 18),
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
				cursor.getInt(offset + 20),
				cursor.getInt(offset + 21),
				cursor.getLong(offset + 22),
				cursor.getLong(offset + 23)
		);
		// Returns a new object on every call, unlike the overload below, which fills an existing
		// one.
		return entity;
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads only the _id column at the given offset, and gives null when it is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected final Long updateKeyAfterInsert(NetworkTestResult2 entity, long rowId) {
		// Stores the row id that SQLite assigned during insert back on the entity. After this,
		// hasKey returns true and later updates or deletes can find the row.
		entity.setId(rowId);
		return rowId;
	}

    @Override
    public void readEntity(Cursor cursor, NetworkTestResult2 entity, int offset) {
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
        entity.setDns_time(cursor.getLong(offset + 16));
        entity.setMax_down_rate(cursor.getInt(offset + 17));
        entity.setUseful_down_rate(cursor.getInt(offset + 18));
        entity.setSignCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setC_network(cursor.getInt(offset + 20));
        entity.setStates(cursor.getInt(offset + 21));
        entity.setTcp_connection_delay(cursor.getLong(offset + 22));
        entity.setDns_resolution_is_successful(cursor.getLong(offset + 23));
    }

    @Override
    public boolean hasKey(NetworkTestResult2 entity) {
        // Treats only a non-null id as evidence that the entity has a matching row. An entity read
        // back from a row with a NULL _id would also report false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes back to and refresh existing rows of
        // this table.
        return true;
    }
}
