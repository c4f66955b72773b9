// Stand-in for the ad mediation SDK's rewarded video manager: serves blank videos watched to the end.
package com.jalterel.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalterel.sdk.interfaces.AdViewRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class AdViewRewardVideoManager extends BlankAdManager {
    private static AdViewRewardVideoManager instance;
    private final Map<String, AdViewRewardVideoListener> loaded = new HashMap<>();

    public static synchronized AdViewRewardVideoManager getInstance(Context context) {
        if (instance == null) instance = new AdViewRewardVideoManager();
        return instance;
    }

    public void requestAd(Context context, final String posId, final AdViewRewardVideoListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(posId);
                    return;
                }
                loaded.put(posId, listener);
                listener.onAdRecieved(posId);
                listener.onAdRewardVideoCached(posId);
            }
        }, 0);
    }

    public void showRewardVideo(Activity activity, final String posId) {
        final AdViewRewardVideoListener listener = loaded.remove(posId);
        if (listener == null) return; // nothing loaded for this slot
        post(new Runnable() {
            @Override
            public void run() {
                // No video plays here: display, complete, reward and close fire in one post, so
                // every loaded show is rewarded, even without watching.
                listener.onAdDisplay(posId);
                listener.onAdRewardVideoComplete(posId);
                listener.onAdRewardVideoReward(posId);
                listener.onAdClose(posId);
            }
        }, 0);
    }
}
