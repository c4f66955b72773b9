// Stand-in for the ad mediation SDK's native ad manager: serves blank native ads.
package com.jalterel.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jalterel.sdk.interfaces.AdViewNativeListener;

public class AdViewNativeManager extends BlankAdManager {
    private static AdViewNativeManager instance;

    public static synchronized AdViewNativeManager getInstance(Context context) {
        if (instance == null) instance = new AdViewNativeManager();
        return instance;
    }

    public void requestAd(final Context context, final String posId, final int count,
                          final AdViewNativeListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only an empty id fails; any other id gets blank ads, with no request.
                if (TextUtils.isEmpty(posId)) listener.onAdFailed(posId);
                else listener.onAdRecieved(posId, nativeAds(context, count));
            }
        }, 0);
    }
}
