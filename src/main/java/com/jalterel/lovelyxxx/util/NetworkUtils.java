/*
 * Static helpers that query the platform: the default WebView user agent string, and whether the
 * active network is connected.
 */
package com.jalterel.lovelyxxx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

public class NetworkUtils {
    /**
     * The device's default web user agent.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, and that counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
