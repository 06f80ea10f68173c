package com.dorrera.wxy.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dorrera.wxy.base.MyApp;
import com.dorrera.wxy.util.LogUtil;

/**
 * The device's location through Android's LocationManager: each fix becomes MyApp's current
 * location.
 */
public class BaiduLocation {
    private static final String TAG = "BaiduLocation";
    public static LocationManager manager;
    /** Least time between fixes, in ms. */
    private static long minTime = 0;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtil.debug(TAG, location.getLatitude() + "," + location.getLongitude());
            MyApp.getInstance().setCurrentLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void init() {
        manager = (LocationManager) MyApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks for a fix every 25 s, the service's beat, and starts listening.
     */
    public static void configureAndStart() {
        minTime = 25 * 1000;
        start();
    }

    /**
     * Listens on every enabled provider; the fixes arrive on the main thread.
     */
    public static void start() {
        if (manager == null) {
            init();
        }
        manager.removeUpdates(listener);
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, minTime, 0, listener, Looper.getMainLooper());
        }
    }
}
