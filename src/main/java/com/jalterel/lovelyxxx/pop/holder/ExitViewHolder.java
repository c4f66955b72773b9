/*
 * Wires the exit dialog's cancel and exit buttons and fills its ad slot. The constructor finds the
 * views in the layout passed in and at once takes a template ad from AdUtils' cache; callers
 * attach click behavior afterward through the two setters. Ad clicks and successful renders are
 * reported through GameAction.onEvent.
 */
package com.jalterel.lovelyxxx.pop.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalterel.lovelyxxx.GameAction;
import com.jalterel.lovelyxxx.R;
import com.jalterel.lovelyxxx.util.AdUtils;
import com.jalterel.sdk.model.natives.NativeAdModel;

public class ExitViewHolder {
    ImageView btnCancel;
    ImageView btnExit;
    FrameLayout flAd;
    Context mContext;

    public ExitViewHolder(Context context, View view) {
        mContext = context;
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnExit = view.findViewById(R.id.btn_sure);
        flAd = view.findViewById(R.id.fl_ad);
        getAd();
    }

    public void setBtnCancel(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    public void setBtnExit(View.OnClickListener listener) {
        btnExit.setOnClickListener(listener);
    }


    private void getAd() {
        // The cache is filled asynchronously, so this can return null, for example on the first
        // dialog. That call also starts a request so later dialogs find ads, and the ad area is
        // hidden meanwhile.
        NativeAdModel nativeAd = AdUtils.getNativeTempAd(mContext, "EXIT_DIALOG_KEY");
        if (nativeAd == null) {
            flAd.removeAllViews();
            flAd.setVisibility(View.GONE);
            return;
        }
        // The cast relies on template ads carrying a TTNativeExpressAd as their origin.
        TTNativeExpressAd mTTAd = (TTNativeExpressAd) nativeAd.getOrigin();
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                GameAction.onEvent("clicktuichutanchuangguanggao");
                GameAction.isSelfActivity = true;
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                GameAction.onEvent("showtuichutanchuangguanggao");
            }
        });
        flAd.setVisibility(View.VISIBLE);
        // Clears any earlier ad view so only one express view sits in the frame.
        flAd.removeAllViews();
        flAd.addView(mTTAd.getExpressAdView());
    }
}
