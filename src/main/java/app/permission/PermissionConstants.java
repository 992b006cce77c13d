package app.permission;

import android.Manifest;

/**
 * This class contains all permissions that needs to explicitly declare.
 */

public final class PermissionConstants {

    //Storage Permissions
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //Phone Permissions
    public static final String[] phoneStatePermissions = {
            Manifest.permission.READ_PHONE_STATE};
    //Wifi Permissions
    public static final String[] wifiStatePermissions = {
            Manifest.permission.ACCESS_WIFI_STATE};

    //Network Permissions
    public static final String[] networkStatePermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Fine location is its own group, apart from coarse, so either one can be requested alone.
     */
    public static final String[] fineLocationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Coarse location is a one-element group, like every other group here.
     */
    public static final String[] coarseLocationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION};

    // Setting Permissions
    public static final String[] settingsPermissions = {
            Manifest.permission.WRITE_SETTINGS};
}
