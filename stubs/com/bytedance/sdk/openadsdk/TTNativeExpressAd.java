// Stand-in for the Pangle ad SDK's template (express) ad: wraps a blank placeholder view that
// reports its rendering and showing once attached to a window, and its clicks.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final View adView;
    private ExpressAdInteractionListener listener;
    private boolean rendered;

    public TTNativeExpressAd(View view) {
        adView = view;
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this); // shown once
                render();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdShow(adView, 0);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(v, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds, once, with the view's current size; onRenderFail is never called,
     * unlike the real SDK, whose render can fail. Attaching the view also renders it here.
     */
    public void render() {
        if (rendered) return;
        rendered = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
