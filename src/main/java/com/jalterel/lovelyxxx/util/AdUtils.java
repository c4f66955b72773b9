/*
 * Caches ads per key and shows full-screen video ads. Both load methods request ads from a manager
 * and append each non-empty batch to the static map under the key. The get methods take the head
 * of that key's list and request a refill when it runs low, so a caller gets null until an earlier
 * request has answered. Native and template ads share one map, so a key should stay with one kind.
 * loadFullScreenVideo loads one video, shows it as soon as it arrives and passes its events to an
 * optional VideoStatusInterface.
 */
package com.jalterel.lovelyxxx.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalterel.lovelyxxx.GameAction;
import com.jalterel.lovelyxxx.R;
import com.jalterel.lovelyxxx.callback.VideoStatusInterface;
import com.jalterel.sdk.TTAdManagerHolder;
import com.jalterel.sdk.interfaces.AdViewNativeListener;
import com.jalterel.sdk.interfaces.AdViewNativeTempListener;
import com.jalterel.sdk.manager.AdViewNativeManager;
import com.jalterel.sdk.manager.AdViewNativeTemplateManager;
import com.jalterel.sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdUtils {
    /**
     * Created on the first full-screen load and reused for every later one.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Per-key queues: load callbacks add entries at the end, and the get methods take them from
     * the front.
     */
    private static Map<String, List<NativeAdModel>> nativeadModels = new HashMap<>();

    public static void loadNativeAd(Context mContext, final String adKey) {
        AdViewNativeManager adViewNativeManager = AdViewNativeManager.getInstance(mContext);
        // Asks for three ads; the results arrive later in the callback, not during this call.
        adViewNativeManager.requestAd(mContext, adKey, 3, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String posid, ArrayList mADVNativeAdModelList) {
                if (mADVNativeAdModelList != null && mADVNativeAdModelList.size() > 0) {
                    // Appends to an existing queue rather than replacing it, so batches from
                    // overlapping requests add up.
                    List<NativeAdModel> list = nativeadModels.get(adKey);
                    if (list == null) list = new ArrayList<>();
                    list.addAll(mADVNativeAdModelList);
                    nativeadModels.put(adKey, list);
                }
            }

            @Override
            public void onAdFailed(String posid) {
            }

            @Override
            public void onAdStatusChanged(String posid, int status) {
            }
        });
    }

    public static void loadNativeTempAd(Context mContext, final String adKey, int num) {
        AdViewNativeTemplateManager adViewNativeTemplateManager = AdViewNativeTemplateManager.getInstance(mContext);
        adViewNativeTemplateManager.requestAd(mContext, adKey, num, new AdViewNativeTempListener() {
            @Override
            public void onAdFailed(String error) {
                // Failures are only logged; the queue for the key is left as it was.
                Log.i(AdUtils.class.getName(),"======onAdFailed="+error);
            }

            @Override
            public void onNativeTempList(String posid, ArrayList mADVNativeAdModelList) {
                Log.i(AdUtils.class.getName(),"======onNativeTempList="+posid+"===size==="+(mADVNativeAdModelList == null ? 0 : mADVNativeAdModelList.size()));
                if (mADVNativeAdModelList != null && mADVNativeAdModelList.size() > 0) {
                    List<NativeAdModel> list = nativeadModels.get(adKey);
                    if (list == null) list = new ArrayList<>();
                    list.addAll(mADVNativeAdModelList);
                    nativeadModels.put(adKey, list);
                }
            }

            @Override
            public void onAdClick(String posid) {

            }

            @Override
            public void onAdDisplay(String posid) {

            }
        });
    }

    /**
     * The size check comes before the removal. A queue of 2 gives its head without a request,
     * while a queue of 1 gives its last ad and requests three more. An empty map, or a missing or
     * empty queue, returns null and starts a load.
     */
    public static NativeAdModel getNativeAd(Context mContext, final String adKey) {
        NativeAdModel nativeAdModel = null;
        if (nativeadModels.size() > 0) {
            List<NativeAdModel> list = nativeadModels.get(adKey);
            if (list != null && list.size() > 0) {
                nativeAdModel = list.get(0);
                if (list.size() <= 1) loadNativeAd(mContext, adKey);
                list.remove(0);
                nativeadModels.put(adKey, list);
            } else {
                loadNativeAd(mContext, adKey);
            }
        } else {
            loadNativeAd(mContext, adKey);
        }
        return nativeAdModel;
    }


    /**
     * Here the head is removed first and the size checked after, so refills start earlier. With 3
     * queued, one take leaves 2 and sends no request; the next take leaves 1 and requests two
     * more.
     */
    public static NativeAdModel getNativeTempAd(Context mContext, final String adKey) {
        NativeAdModel nativeAdModel = null;
        if (nativeadModels.size() > 0) {
            List<NativeAdModel> list = nativeadModels.get(adKey);
            if (list != null && list.size() > 0) {
                nativeAdModel = list.get(0);
                list.remove(0);
                if (list.size() <= 1) loadNativeTempAd(mContext, adKey, 2);
                nativeadModels.put(adKey, list);
            } else {
                loadNativeTempAd(mContext, adKey, 2);
            }
        } else {
            loadNativeTempAd(mContext, adKey, 2);
        }
        return nativeAdModel;
    }

    /**
     * 加载全屏广告
     *
     * @param activity
     */
    public static void loadFullScreenVideo(Activity activity, String codeId, VideoStatusInterface videoStatusInterface) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // The ad client is built once from the app key and name resources, using the activity from
        // that first call.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.getInstance(activity, activity.getString(R.string.open_app_key),
                    activity.getString(R.string.open_app_name)).createAdNative(activity);
        }
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error reaches the caller only through videoError, and nothing is shown.
                if (videoStatusInterface != null) videoStatusInterface.videoError();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is attached before the ad is shown below, and
                // videoReceive fires just before the show call.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        GameAction.onEvent("kpqpzhanshi");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        GameAction.onEvent("kpqpdianji");
                    }

                    @Override
                    public void onAdClose() {
                        if (videoStatusInterface != null) videoStatusInterface.videoClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                        GameAction.onEvent("kpqptiaoguo");
                        if (videoStatusInterface != null) videoStatusInterface.onSkippedVideo();
                    }
                });
                if (videoStatusInterface != null) videoStatusInterface.videoReceive();
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }
}
