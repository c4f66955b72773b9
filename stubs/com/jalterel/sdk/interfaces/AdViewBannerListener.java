// Stand-in for the ad mediation SDK's banner ad callbacks.
package com.jalterel.sdk.interfaces;

public interface AdViewBannerListener {
    void onAdClick(String posId);

    void onAdDisplay(String posId);

    void onAdClose(String posId);

    void onAdFailed(String posId);

    void onAdReady(String posId);
}
