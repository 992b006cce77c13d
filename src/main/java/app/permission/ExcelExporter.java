package app.permission;

import android.app.Activity;
import android.os.Environment;

import com.raldenia.R;

import excel.ExcelUtils;

import java.io.File;
import java.util.ArrayList;

class ExcelExporter {

    /**
     * Writes header and records to a new .xls file in Raldenia under external storage. The
     * file name is the text_list string followed by the current time text.
     */
    public static void exportToExcel(String[] header, ArrayList<ArrayList<String>> records, Activity activity) {
        String storageDir = getStorageDirectory();
        if (storageDir == null) {
            return;
        }
        String path = storageDir + "/Raldenia";
        File destDir = new File(path);
        ensureDirectory(destDir);
        String fileName = activity.getString(R.string.text_list) + FormatUtils.currentTimeText();
        // The sheet with the header row is created first, and writeRows then adds the records to
        // the same path.
        ExcelUtils.createSheet(destDir.toString() + "/" + fileName + ".xls", header);
        ExcelUtils.writeRows(records, getStorageDirectory() + "/Raldenia/" + fileName + ".xls", activity);
    }


    private static String getStorageDirectory() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory().toString() : null;
    }

    /**
     * Creates missing ancestors first by recursing upward, then this directory. mkdir's result is
     * ignored, so an existing directory passes through.
     */
    public static void ensureDirectory(File docDir) {
        if (!docDir.getParentFile().exists()) {
            File parent = docDir.getParentFile();
            ensureDirectory(parent);
        }
        docDir.mkdir();
    }
}
