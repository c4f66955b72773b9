// Stand-in for the Pangle ad SDK's full-screen video: a blank video that plays to its end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays no video, unlike the real SDK; show, complete and close fire in one post.
     */
    public void showFullScreenVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
