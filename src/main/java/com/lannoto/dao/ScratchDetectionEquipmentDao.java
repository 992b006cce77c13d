/*
 * Maps ScratchDetectionEquipment objects to the SQLite table SCRATCH_DETECTION_EQUIPMENT through
 * greenDAO's AbstractDao, with an auto-assigned Long id and four nullable text columns.
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets share one order,
 * ordinal 0 to 4, and must change together. An entity is written by binding its getters to
 * parameters 1 to 5 and read back into a new object or an existing one, and an insert writes the
 * generated row id back into the entity.
 */
package com.lannoto.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannoto.dao.bean.ScratchDetectionEquipment;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SCRATCH_DETECTION_EQUIPMENT".
*/
public class ScratchDetectionEquipmentDao extends AbstractDao<ScratchDetectionEquipment, Long> {

    /**
     * Table name; also repeated as a literal in createTable and dropTable, so all three must
     * change together.
     */
    public static final String TABLENAME = "SCRATCH_DETECTION_EQUIPMENT";

    /**
     * Properties of entity ScratchDetectionEquipment, with their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EquipmentName = new Property(1, String.class, "equipmentName", false, "EQUIPMENT_NAME");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property IpAddress = new Property(3, String.class, "ipAddress", false, "IP_ADDRESS");
        public final static Property Vendor = new Property(4, String.class, "vendor", false, "VENDOR");
    }


    public ScratchDetectionEquipmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All four data columns are TEXT without NOT NULL, so any field may be stored as NULL; the
        // id uses INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL bound id makes SQLite choose a new
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"SCRATCH_DETECTION_EQUIPMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EQUIPMENT_NAME\" TEXT," + // 1: equipmentName
                "\"MAC\" TEXT," + // 2: mac
                "\"IP_ADDRESS\" TEXT," + // 3: ipAddress
                "\"VENDOR\" TEXT);"); // 4: vendor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCRATCH_DETECTION_EQUIPMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScratchDetectionEquipment entity) {
        // Resets all five parameters to NULL so that a null field skipped below is stored as NULL
        // rather than a value left from the previous bind.
        stmt.clearBindings();
 
        // Parameter index is ordinal plus one: id binds at 1 and vendor, ordinal 4, at 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String equipmentName = entity.getEquipmentName();
        if (equipmentName != null) {
            stmt.bindString(2, equipmentName);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String ipAddress = entity.getIpAddress();
        if (ipAddress != null) {
            stmt.bindString(4, ipAddress);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(5, vendor);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScratchDetectionEquipment entity) {
        // Mirrors the SQLiteStatement overload exactly; the two must keep the same indexes and
        // null checks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String equipmentName = entity.getEquipmentName();
        if (equipmentName != null) {
            stmt.bindString(2, equipmentName);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String ipAddress = entity.getIpAddress();
        if (ipAddress != null) {
            stmt.bindString(4, ipAddress);
        }
 
        String vendor = entity.getVendor();
        if (vendor != null) {
            stmt.bindString(5, vendor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScratchDetectionEquipment readEntity(Cursor cursor, int offset) {
        // Each field comes from column offset plus its ordinal; with offset 2, equipmentName is
        // column 3 and vendor column 6.
        ScratchDetectionEquipment entity = new ScratchDetectionEquipment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // equipmentName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ipAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // vendor
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScratchDetectionEquipment entity, long rowId) {
        // The id column is SQLite's row id, so the insert's row id becomes the entity's key and is
        // returned as such.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScratchDetectionEquipment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, ScratchDetectionEquipment entity, int offset) {
        // Same mapping as the constructor-based readEntity, but overwrites the fields of an
        // existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEquipmentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIpAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVendor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public boolean hasKey(ScratchDetectionEquipment entity) {
        // An entity with a null id counts as not yet inserted; a null entity throws here, unlike
        // in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
