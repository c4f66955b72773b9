/*
 * Builds the device description the game sends as a single JSON string, from DeviceUtils values
 * and the saved location.
 */
package com.jalterel.lovelyxxx.util;

import android.content.Context;

import org.json.JSONObject;

public class ParamUtil {
    /**
     * The device info the game sends to its server, as a JSON string. Null when it can't be built.
     */
    public static String getParem(Context context) {
        // Any exception from a DeviceUtils call or a put leads to null rather than a partial
        // object, so callers must handle null.
        try {
            JSONObject object = new JSONObject();
            object.put("versionName", DeviceUtils.getVersionName(context));
            object.put("androidId", DeviceUtils.getAndroidId(context));
            object.put("deviceId", DeviceUtils.getDeviceId(context));
            object.put("model", DeviceUtils.getDeviceName());
            object.put("brand", DeviceUtils.getDeviceBrand());
            object.put("osVersion", DeviceUtils.getOsVersoin());
            object.put("serialNo", DeviceUtils.getSerialno());
            object.put("mac", DeviceUtils.getMacAddress(context));
            // The location saved under LOCATION through SharedPreferencesUtil, or an empty string
            // when none has been saved.
            object.put("location", SharedPreferencesUtil.getData(context, "LOCATION", ""));
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
