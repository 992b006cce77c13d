/*
 * Wrap EasyPermissions.hasPermissions, one for an Activity and one for any Context; neither asks
 * for anything.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Both checks mean: every permission in the list is granted.
 */
public class PermissionUtils {
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        return EasyPermissions.hasPermissions(activity, permissions);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }
}
