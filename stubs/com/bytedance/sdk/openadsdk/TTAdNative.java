// Stand-in for the Pangle ad SDK's ad loader (made by com.jalterel.sdk.TTAdManagerHolder).
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
