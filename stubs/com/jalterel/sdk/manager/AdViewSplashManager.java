// Stand-in for the ad mediation SDK's splash manager: shows a blank splash that closes after 3 s.
package com.jalterel.sdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalterel.sdk.interfaces.AdViewSplashListener;

public class AdViewSplashManager extends BlankAdManager {
    private static AdViewSplashManager instance;

    public static synchronized AdViewSplashManager getInstance(Context context) {
        if (instance == null) instance = new AdViewSplashManager();
        return instance;
    }

    public void requestAd(final Context context, final String posId, String extra, final ViewGroup container,
                          final AdViewSplashListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(posId);
                    return;
                }
                final View ad = blankAd(context);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(posId);
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdRecieved(posId);
                listener.onAdDisplay(posId);
                // The blank ad is always removed and closed after a fixed 3000 ms. Clicks don't
                // end it early, and extra is ignored.
                post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(ad);
                        listener.onAdClose(posId);
                    }
                }, 3000);
            }
        }, 0);
    }
}
