// Shared plumbing of the ad mediation SDK's manager stand-ins: answers on the main thread, the
// blank placeholder ad and the native ads that wrap it.
package com.jalterel.sdk.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalterel.sdk.SDKConfiguration;
import com.jalterel.sdk.model.natives.NativeAdModel;

import java.util.ArrayList;

abstract class BlankAdManager {

    public void init(SDKConfiguration configuration, String posId) {
        // blank ads need no set-up
    }

    static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static TextView blankAd(Context context) {
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextSize(20);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(0, 40, 0, 40);
        return ad;
    }

    static ArrayList<NativeAdModel> nativeAds(Context context, int count) {
        ArrayList<NativeAdModel> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeAdModel(new TTNativeExpressAd(blankAd(context))));
        }
        return ads;
    }
}
