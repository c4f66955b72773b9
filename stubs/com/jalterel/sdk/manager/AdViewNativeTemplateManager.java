// Stand-in for the ad mediation SDK's template ad manager: serves blank template ads.
package com.jalterel.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jalterel.sdk.interfaces.AdViewNativeTempListener;

public class AdViewNativeTemplateManager extends BlankAdManager {
    private static AdViewNativeTemplateManager instance;

    public static synchronized AdViewNativeTemplateManager getInstance(Context context) {
        if (instance == null) instance = new AdViewNativeTemplateManager();
        return instance;
    }

    public void requestAd(final Context context, final String posId, final int count,
                          final AdViewNativeTempListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only an empty id fails; onAdDisplay and onAdClick are never called here.
                if (TextUtils.isEmpty(posId)) listener.onAdFailed(posId);
                else listener.onNativeTempList(posId, nativeAds(context, count));
            }
        }, 0);
    }
}
