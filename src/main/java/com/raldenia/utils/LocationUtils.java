/*
 * Gets one device location fix and turns it into an address, province, city and district through
 * an HTTP reverse geocoding request. init stores the context and a LocationCallback on the shared
 * instance and registers a listener. The listener keeps only the first fix, unregisters itself and
 * sends the coordinates to the service. Gson parses the JSON reply into a LocationResult, which
 * the callback receives after a success, a parse error or an HTTP failure. If neither location
 * permission is granted, nothing is requested and the callback never fires.
 */
package com.raldenia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.raldenia.net.bean.InverseGeocodingResult;
import com.raldenia.net.bean.LocationResult;

import app.permission.LocationCallback;
import app.permission.TextCallback;
import app.test.HttpUtils;

public class LocationUtils  {
    private static LocationUtils instance;
    /**
     * The system property speedtest.map.url overrides the default base URL. The value needs a
     * trailing slash, because the request path is appended directly.
     */
    private static final String MAP_URL = System.getProperty("speedtest.map.url", "https://restapi.amap.com/");
    private LocationCallback callback;
    /**
     * This field lives on the singleton across requests. An HTTP failure therefore hands the
     * callback whatever the last parse stored, or null if no parse has run yet.
     */
    private LocationResult locationResult;
    private Gson gson;

    private String tag = LocationUtils.class.getName();


    public static synchronized LocationUtils getInstance() {
        if (null == instance) {
            instance = new LocationUtils();
        }
        return instance;
    }

    private Context context;


    private void requestLocation() {
        try {
            //创建位置管理
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            //创建位置监听器
            LocationChangeListener locationListener = new LocationChangeListener();
            //未获得任何定位权限时直接返回
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            //网络定位可用时请求网络定位，并始终请求GPS定位
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L,
                        0.0f, locationListener);
            }
            // One listener is registered with both providers. The first fix from either provider
            // is used, and removeUpdates(this) ends both registrations.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f,
                    locationListener);

        } catch (Exception e) {
            // A registration error is only printed, and no callback follows from it.
            e.printStackTrace();

        }
    }

    class LocationChangeListener implements LocationListener {

        //只处理第一次定位结果
        boolean needsUpdate=true;
        @Override
        public void onLocationChanged(Location loc) {

            if (loc == null) {
                return;
            }
            if (!needsUpdate){
                return;
            }
            // The flag is cleared before unregistering, so any fixes already queued for this
            // listener are dropped.
            needsUpdate=false;
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            Log.e(tag, loc.toString());
            Log.e(tag, " loc.latitude=====" + loc.getLatitude());
            Log.e(tag, " loc.longitude=====" + loc.getLongitude());
            Log.e(tag, " 提供者=====" + loc.getProvider());
            // Longitude comes first: a fix at longitude x and latitude y is sent as "x,y".
            reverseGeocode(loc.getLongitude() + "," + loc.getLatitude());
        }

        private void reverseGeocode(String location) {
            String urlString = MAP_URL + "v3/geocode/regeo?key=YOUR_AMAP_KEY&location=" + location ;
            Log.e(tag, "urlString==========" + urlString);

            HttpUtils.getInstance().doGet(urlString, new TextCallback() {
                @Override
                public void onFailure(String result) {
                    callback.onLocation(locationResult);
                    Log.e(tag, " error============" + result);

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // The object is replaced before parsing. A failure further down leaves a
                        // partly filled object, not the previous request's values.
                        locationResult = new LocationResult();
                        gson = new Gson();
                        InverseGeocodingResult result01 = gson.fromJson(result, InverseGeocodingResult.class);

                        Log.e(tag, "result==========" + result01);
                        InverseGeocodingResult.Regeocode regeocode = result01.getRegeocode();

                        locationResult.setAddres(regeocode.getFormatted_address() == null ? "null" : regeocode.getFormatted_address());
                        // The street number location splits into longitude, then latitude. With
                        // fewer than two parts, lng and lat stay unset. A non-numeric part throws,
                        // and the exception is caught below.
                        String[] strings = regeocode.getAddressComponent().getStreetNumber().getLocation().split(",");
                        if (strings.length > 1) {
                            locationResult.setLng(Double.valueOf(strings[0]));
                            locationResult.setLat(Double.valueOf(strings[1]));
                        }
                        locationResult.setProvince(regeocode.getAddressComponent().getProvince());
                        locationResult.setCity(regeocode.getAddressComponent().getCity());
                        locationResult.setArea(regeocode.getAddressComponent().getDistrict());
                        Log.e(tag, "location==========" + locationResult.toString());
                        callback.onLocation(locationResult);
                    } catch (Exception e) {
                        // Any parse error or null field ends here, and the callback receives the
                        // result as far as it was filled.
                        Log.e(tag, " error============" + e.getMessage());
                        e.printStackTrace();
                        callback.onLocation(locationResult);
                    }
                }
            });
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle b) {

        }
    }

    /**
     * Must run before any fix can arrive, because the listener reads context and callback from
     * this object. Calling it again replaces both and registers a new listener.
     */
    public void init(Context context, LocationCallback callback) {
        this.callback = callback;
        this.context = context;
        requestLocation();
    }


}
