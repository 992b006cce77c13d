/*
 * Keeps an OUI-to-maker table in the SQLite file vendors.db, shared as one helper per application
 * context. Bulk loads call beginTransaction, then many insertVendor calls, then
 * setTransactionSuccessful and endTransaction, all on the same writable database. findVendor then
 * matches a MAC's first eight characters against the table.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The vendor table of the LAN scan: OUI (the first three bytes of a MAC, "AA:BB:CC") to maker.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final Context appContext;

    private AppDatabase(Context context) {
        super(context, "vendors.db", null, 1);
        appContext = context;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // Compares by reference, so a different application context replaces the cached helper.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The OUI is the primary key: inserting an OUI that is already stored fails, and
        // insertVendor returns -1.
        db.execSQL("CREATE TABLE vendor (oui TEXT PRIMARY KEY, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    /**
     * If this is not called before endTransaction, endTransaction rolls back every insert made
     * since beginTransaction.
     */
    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /** The new row id, -1 when the row could not be stored. */
    public long insertVendor(String oui, String name) {
        ContentValues values = new ContentValues();
        values.put("oui", oui);
        values.put("name", name);
        return getWritableDatabase().insert("vendor", null, values);
    }

    /** The maker of the MAC's OUI, null when unknown. */
    public String findVendor(String mac) {
        if (mac == null || mac.length() < 8) {
            return null;
        }
        // Only the lookup key is upper-cased, so stored OUIs must already be upper case;
        // "0a:1b:2c:3d:4e:5f" looks up "0A:1B:2C".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM vendor WHERE oui = ?", new String[]{mac.substring(0, 8).toUpperCase()})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
