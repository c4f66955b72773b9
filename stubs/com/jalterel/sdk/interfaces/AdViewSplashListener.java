// Stand-in for the ad mediation SDK's splash ad callbacks.
package com.jalterel.sdk.interfaces;

import android.view.ViewGroup;

public interface AdViewSplashListener {
    void onAdRecieved(String posId);

    void onAdClick(String posId);

    void onAdDisplay(String posId);

    void onAdClose(String posId);

    void onAdFailed(String posId);

    void onAdSplashNotifyCallback(String posId, ViewGroup view, int x, int y);
}
