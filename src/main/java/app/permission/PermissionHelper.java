/*
 * Runs code that needs runtime permissions, asking for them through EasyPermissions when they are
 * not all held. requestPermissions keeps the permissions and the callback on the one shared
 * instance. The activity must pass its grant result to onPermissionsGranted, which runs the
 * callback once every kept permission is held and then clears it. Only one request is kept at a
 * time, so a second request made before the grant replaces the first callback. The static checks
 * and tips help decide when asking is pointless and send the user to a settings screen instead.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.raldenia.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions: runs a callback once its permissions are held, asking for them first when
 * needed, and shows the tips that lead to the system settings.
 */
public class PermissionHelper {
    /**
     * Serves both as the default permission request code and as the result code of the app
     * settings page opened by request.
     */
    public static final int REQUEST_CODE = 1001;
    public static final int LOCATION_REQUEST = 1002;
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds the same two location permissions as LOCATION_PERMISSIONS.
     */
    public static final String[] WHOLE_HOUSE_WIFI_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final PermissionHelper instance = new PermissionHelper();
    /** Permissions asked for at least once in this run. */
    private static final Set<String> requested = new HashSet<>();
    /**
     * The request waiting for its grant; both fields are null when nothing waits.
     */
    private String[] pendingPermissions;
    private SimpleCallback pendingCallback;

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void requestPermissions(Activity activity, String[] permissions, SimpleCallback callback) {
        requestPermissions(activity, permissions, REQUEST_CODE, callback);
    }

    /** Runs the callback now if every permission is held; otherwise asks and keeps it for the grant. */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, SimpleCallback callback) {
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            callback.callback();
            return;
        }
        pendingPermissions = permissions;
        pendingCallback = callback;
        // Recording the ask lets canAsk tell a permission never asked for from one refused for
        // good.
        requested.addAll(Arrays.asList(permissions));
        // EasyPermissions shows the rationale string when the system says the request should be
        // explained.
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.permission_rationale), requestCode, permissions);
    }

    /** To be called with a grant result; runs the kept callback once all its permissions are held. */
    public void onPermissionsGranted(Context context, int requestCode, List<String> perms) {
        // A partial grant leaves the callback waiting; the check uses the kept list rather than
        // perms, so the request code does not matter.
        if (pendingCallback != null && EasyPermissions.hasPermissions(context, pendingPermissions)) {
            SimpleCallback callback = pendingCallback;
            // Cleared before running, so a callback that starts a new request keeps its own
            // pending state.
            reset();
            callback.callback();
        }
    }

    public static void reset() {
        instance.pendingPermissions = null;
        instance.pendingCallback = null;
    }

    /** Opens the app's settings page; the caller gets onActivityResult with REQUEST_CODE. */
    public static void request(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_CODE);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /**
     * Needs the location service to be on and the location permissions to be held or still
     * askable.
     */
    public static boolean canUseLocation(Activity activity) {
        return isLocationEnabled(activity) && canAsk(activity, LOCATION_PERMISSIONS);
    }

    public static boolean canRequestPermissions(Activity activity) {
        return canAsk(activity, PERMISSIONS);
    }

    /** False once a permission was refused for good: asking again would show nothing. */
    private static boolean canAsk(Activity activity, String[] permissions) {
        // Before the first ask the platform reports no rationale to show, which looks the same as
        // a permanent refusal, so permissions never asked for count as askable.
        if (EasyPermissions.hasPermissions(activity, permissions) || !requested.containsAll(Arrays.asList(permissions))) {
            return true;
        }
        // For permissions already asked for and not held, asking is possible only if none of them
        // was refused with don't ask again.
        return !EasyPermissions.somePermissionPermanentlyDenied(activity, Arrays.asList(permissions));
    }

    public static void showOpenLocationDialog(Activity activity, String message) {
        // Sends the user to the system location settings, while the two tips below open this app's
        // details page.
        showTip(activity, message, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void showLocationTip(Activity activity, String message) {
        showTip(activity, message, appSettings(activity));
    }

    public static void showPermissionTip(Activity activity, String message) {
        showTip(activity, message, appSettings(activity));
    }

    public void showWifiEnabledTip(Activity activity) {
        showTip(activity, activity.getString(R.string.wifi_enabled_tip), new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private static Intent appSettings(Activity activity) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }

    private static void showTip(final Activity activity, String message, final Intent settings) {
        DialogHelper2.showConfirmDialog(activity, activity.getString(R.string.tips), message,
                activity.getString(R.string.permission_cancel), activity.getString(R.string.permission_settings), new DialogHelper2.ConfirmListener() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        dialog.dismiss();
                        // Only the positive button opens settings, and both buttons dismiss the
                        // dialog first.
                        activity.startActivity(settings);
                    }

                    @Override
                    public void onNegative(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
