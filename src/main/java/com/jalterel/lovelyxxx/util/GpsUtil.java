/*
 * Saves the device's position as "longitude,latitude" under the LOCATION preference, using network
 * positioning with a ten-second timeout. The preference is cleared on every call, so readers see
 * an empty string until a fix arrives, after a timeout, or when permission is missing. Only one
 * tracker is ever created, and later calls reuse it.
 */
package com.jalterel.lovelyxxx.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class GpsUtil {
    public static LocationTracker locationTracker;

    public static void getLocation(Context mContext) {
        // Cleared before the permission check, so a call without permission also erases an old
        // position.
        SharedPreferencesUtil.saveData(mContext,"LOCATION","");
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TrackerSettings settings = new TrackerSettings();
        settings.setUseGPS(false)
                .setUseNetwork(true)
                .setUsePassive(false)
                .setTimeout(10 * 1000);
        // The first call builds and starts the tracker, and its callbacks keep that first call's
        // context. Later calls only ask the existing tracker for a quick fix.
        if (locationTracker == null) {
            locationTracker = new LocationTracker(mContext, settings) {
                @Override
                public void onLocationFound(Location location) {
                    if (location != null) {
                        Log.i(GpsUtil.class.getName(), "====================location==success===lon=" + location.getLongitude() + "===lat==" + location.getLatitude());
                        // Stored with longitude first, for example "12.5,41.9".
                        SharedPreferencesUtil.saveData(mContext, "LOCATION", location.getLongitude() + "," + location.getLatitude());
                    }
                }

                @Override
                public void onTimeout() {
                    Log.i(GpsUtil.class.getName(), "====================location==timeout");
                    SharedPreferencesUtil.saveData(mContext, "LOCATION", "");
                }
            };
            locationTracker.startListening();
        } else {
            locationTracker.quickFix();
        }
    }
}
