/*
 * Reads app and device identifiers, such as the version name, build values, a serial, a device id
 * and a Wi-Fi MAC address. Each reader catches its own failures and returns a fallback value
 * instead of throwing. getDeviceId tries telephony ids in turn and ends with UTDevice's id.
 * getMacAddress(Context) picks one of three private readers by SDK level.
 */
package com.jalterel.lovelyxxx.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    public static String getVersionName(Context context) {
        // Returns an empty string, not null, when the package lookup fails.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        // Returns null if the settings lookup throws.
        try {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getOsVersoin() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSerialno() {
        String serialno = null;
        try {
            // SystemProperties is reached by reflection; any failure, including a missing class or
            // method, gives null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialno = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialno;
    }

    public static boolean checkPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            // Checks the grant for this app's own package name; any exception counts as not
            // granted.
            if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        String id = "";
        try {
            // Without READ_PHONE_STATE the telephony ids are skipped and UTDevice's id is
            // returned.
            if (DeviceUtils.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getDeviceId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
                // An empty device id leads to the subscriber id, and an empty one of those leads
                // to UTDevice's id; an exception at any step also ends in UTDevice's id.
                id = tm.getSubscriberId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
                return UTDevice.getUtdid(context);
            } else {
                return UTDevice.getUtdid(context);
            }
        } catch (Exception e) {
            return UTDevice.getUtdid(context);
        }
    }

    private static String getMAC(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))

                    .getConnectionInfo().getMacAddress();

        }

        // Returned unchanged when no interface is named wlan0.
        String mac = "02:00:00:00:00:02";

        StringBuffer buf = new StringBuffer();

        try {

            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {

                    continue;

                }

                byte[] addr = networkInterface.getHardwareAddress();

                if (addr == null) {

                    return "02:00:00:00:00:02";

                }

                for (byte b : addr) {

                    // %02X on a byte gives two uppercase hex digits, with negative bytes shown as
                    // their unsigned value. For example, bytes 0x1A and 0xAB give "1A:AB:", and
                    // the trailing colon is then dropped.
                    buf.append(String.format("%02X:", b));

                }

                if (buf.length() > 0) {

                    buf.deleteCharAt(buf.length() - 1);

                }

                mac = buf.toString();

            }

        } catch (SocketException e) {

            Log.i(TAG, e.getMessage());

            return "02:00:00:00:00:02";

        }

        return mac;

    }

    private static String getMacAddress() {
        String macStr = "02:00:00:00:00:02";
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            // Reads the first line of the sysfs file. The placeholder is kept if the file is
            // unreadable. The reader is closed either way.
            macStr = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macStr;
    }

    public static String getMacAddress(Context context) {
        // Below SDK 23 it reads WifiInfo, on 23 it reads the wlan0 sysfs file, and on 24 or above
        // it walks the network interfaces.
        if (Build.VERSION.SDK_INT < 23) {
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            return getMacAddress();
        } else {
            return getMAC(context);
        }
    }

    private static String getMacDefault(Context context) {
        String mac = "02:00:00:00:00:02";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        // Returns null, not the default string, when connection info is missing or the lookup
        // threw.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Uppercased with an English locale so the hex letters do not change under
            // locale-specific case rules.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getExternalCacheDir(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            File file = context.getExternalCacheDir();
            // When the external cache dir is null or not on disk, or the lookup throws, a path is
            // built instead under external storage's Android/data/<package>/cache.
            if (file != null && file.exists()) {
                return file.getPath();
            } else {
                return sb.append(Environment.getExternalStorageDirectory().getPath())
                        .append("/Android/data/").append(context.getPackageName())
                        .append("/cache/").append(File.separator).toString();
            }
        } catch (Exception e) {
            return sb.append(Environment.getExternalStorageDirectory().getPath())
                    .append("/Android/data/").append(context.getPackageName())
                    .append("/cache/").append(File.separator).toString();
        }
    }
}
