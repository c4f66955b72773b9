// Stand-in for the ad mediation SDK's interstitial manager: serves blank interstitials.
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalterel.sdk.interfaces.AdViewInterListener;

import java.util.HashMap;
import java.util.Map;

public class AdViewInterManager extends BlankAdManager {
    private static AdViewInterManager instance;
    private final Map<String, AdViewInterListener> loaded = new HashMap<>();

    public static synchronized AdViewInterManager getInstance(Context context) {
        if (instance == null) instance = new AdViewInterManager();
        return instance;
    }

    public void requestAd(Context context, final String posId, final AdViewInterListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(posId);
                    return;
                }
                loaded.put(posId, listener);
                listener.onAdRecieved(posId);
            }
        }, 0);
    }

    public void showAd(Activity activity, final String posId) {
        final AdViewInterListener listener = loaded.remove(posId);
        if (listener == null) return; // nothing loaded for this slot
        // No ad is shown here: display and dismiss fire together in one post, and each load serves
        // a single showAd.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplay(posId);
                listener.onAdDismiss(posId);
            }
        }, 0);
    }
}
