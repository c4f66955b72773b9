// Stand-in for the ad mediation SDK's banner manager: places a blank banner in the slot's AdViewLayout.
package com.jalterel.sdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalterel.sdk.interfaces.AdViewBannerListener;
import com.jalterel.sdk.view.AdViewLayout;

import java.util.HashMap;
import java.util.Map;

public class AdViewBannerManager extends BlankAdManager {
    private static AdViewBannerManager instance;
    private final Map<String, AdViewLayout> layouts = new HashMap<>();

    public static synchronized AdViewBannerManager getInstance(Context context) {
        if (instance == null) instance = new AdViewBannerManager();
        return instance;
    }

    public AdViewLayout getAdViewLayout(Context context, String posId) {
        AdViewLayout layout = layouts.get(posId);
        if (layout == null) {
            layout = new AdViewLayout(context);
            layouts.put(posId, layout);
        }
        return layout;
    }

    public void requestAd(final Context context, final String posId, final AdViewBannerListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only an empty position id fails. Any other id gets a blank view at once, with no
                // request, and ready and display fire together.
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(posId);
                    return;
                }
                View ad = blankAd(context);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(posId);
                    }
                });
                AdViewLayout layout = getAdViewLayout(context, posId);
                layout.removeAllViews();
                layout.addView(ad);
                listener.onAdReady(posId);
                listener.onAdDisplay(posId);
            }
        }, 0);
    }
}
