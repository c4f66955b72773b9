// Stand-in for the ad mediation SDK's template ad callbacks (the list holds NativeAdModel).
package com.jalterel.sdk.interfaces;

import java.util.ArrayList;

public interface AdViewNativeTempListener {
    void onAdFailed(String error);

    void onNativeTempList(String posId, ArrayList list);

    void onAdClick(String posId);

    void onAdDisplay(String posId);
}
