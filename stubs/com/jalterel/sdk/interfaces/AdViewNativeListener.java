// Stand-in for the ad mediation SDK's native ad callbacks (the list holds NativeAdModel).
package com.jalterel.sdk.interfaces;

import java.util.ArrayList;

public interface AdViewNativeListener {
    void onAdRecieved(String posId, ArrayList list);

    void onAdFailed(String posId);

    void onAdStatusChanged(String posId, int status);
}
