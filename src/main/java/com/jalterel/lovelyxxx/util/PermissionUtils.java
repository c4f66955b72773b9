package com.jalterel.lovelyxxx.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * The runtime permissions the app uses: the phone state for the device id, the location for
     * GpsUtil, and the storage.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when every permission is held. Otherwise asks for the missing ones with requestCode
     * and returns false; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndApplyAllPermission(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
