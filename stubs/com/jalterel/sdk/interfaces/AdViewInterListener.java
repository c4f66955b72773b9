// Stand-in for the ad mediation SDK's interstitial ad callbacks.
package com.jalterel.sdk.interfaces;

public interface AdViewInterListener {
    void onAdRecieved(String posId);

    void onAdFailed(String posId);

    void onAdClick(String posId);

    void onAdDisplay(String posId);

    void onAdDismiss(String posId);
}
