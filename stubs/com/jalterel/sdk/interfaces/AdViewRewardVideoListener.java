// Stand-in for the ad mediation SDK's rewarded video callbacks.
package com.jalterel.sdk.interfaces;

public interface AdViewRewardVideoListener {
    void onAdRecieved(String posId);

    void onAdFailed(String posId);

    void onAdClick(String posId);

    void onAdDisplay(String posId);

    void onAdClose(String posId);

    void onAdRewardVideoCached(String posId);

    void onAdRewardVideoReward(String posId);

    void onAdRewardVideoComplete(String posId);
}
