/*
 * Saves a bitmap as a PNG into the shared image collection through the ContentResolver. An empty
 * entry is inserted first and the PNG is then streamed into it. If the stream cannot be opened,
 * compression fails or an exception is thrown, the entry is deleted again, so no empty picture is
 * left behind.
 */
package util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lannoto.AppContextHolder;

import java.io.OutputStream;

/**
 * Saves a bitmap as a PNG picture in the device's image collection.
 */
public class ImageSaver {

    public static boolean saveBitmap(Bitmap bitmap, String name) {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns null when the provider refuses the entry; nothing has been created in
        // that case.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return true;
            }
        } catch (Exception e) {
            resolver.delete(uri, null, null);
            return false;
        }
        resolver.delete(uri, null, null);
        return false;
    }
}
