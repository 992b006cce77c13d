package vendor;

import db.AppDatabase;

/**
 * Reads the vendor asset, one "OUI<TAB>maker" per line (OUI as "AA:BB:CC"), into the vendor table.
 */
public class VendorImporter {

    /** {oui, maker}, or null for a line that holds no entry. */
    public String[] parseLine(String line) {
        String[] parts = line.split("\t");
        if (line.startsWith("#") || parts.length != 2 || !parts[0].trim().matches("[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){2}")) {
            return null;
        }
        return new String[]{parts[0].trim().toUpperCase(), parts[1].trim()};
    }

    public long insert(AppDatabase database, String[] vendor) {
        return database.insertVendor(vendor[0], vendor[1]);
    }
}
