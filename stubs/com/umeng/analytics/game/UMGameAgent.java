// Stand-in for Umeng's game analytics module (not served): it logs each call it gets.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.i(TAG, "init()");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume()");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause()");
    }

    public static void onProfileSignIn(String id) {
        Log.i(TAG, "onProfileSignIn(" + id + ")");
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel(" + level + ")");
    }

    /**
     * Unlike Umeng's module, the event is neither counted nor uploaded, and the context is
     * ignored.
     */
    public static void onEvent(Context context, String event) {
        Log.i(TAG, "onEvent(" + event + ")");
    }
}
