/*
 * Wraps the app's private SharedPreferences file share_data with one save method and one read
 * method. Each picks the typed accessor from the runtime class of the value passed in. A key must
 * be read with a default of the same boxed type it was saved with, because SharedPreferences
 * getters throw on a stored value of another type.
 */
package com.jalterel.lovelyxxx.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one preferences file of the app, stored and read back under their own type.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Values of any other type, or null, match no branch, so nothing is put and apply commits
        // no change.
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getData straight after sees the new value.
        editor.apply();
    }

    /**
     * Reads key by the type of defValue, which is returned when nothing is stored.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // For example, a default of 0 is an Integer and reads with getInt, while a value saved as
        // 0L must be read with a default of 0L.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // A default of any other type, or null, is returned unchanged and the file is not read.
        return defValue;
    }
}
