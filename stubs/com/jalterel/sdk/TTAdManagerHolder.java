// Stand-in for the ad mediation SDK's holder of the Pangle ad SDK: its loaders serve blank
// full-screen videos.
package com.jalterel.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTAdManagerHolder {
    private static TTAdManagerHolder instance;

    public static synchronized TTAdManagerHolder getInstance(Context context, String appId, String appName) {
        if (instance == null) instance = new TTAdManagerHolder();
        return instance;
    }

    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only an empty code id fails, with code -1; any other id loads at once
                        // with no request, unlike the real SDK.
                        if (TextUtils.isEmpty(adSlot.getCodeId())) {
                            listener.onError(-1, "empty code id");
                            return;
                        }
                        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                        listener.onFullScreenVideoCached();
                    }
                });
            }
        };
    }
}
