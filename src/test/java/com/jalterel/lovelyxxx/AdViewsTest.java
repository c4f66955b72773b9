/*
 * Robolectric tests of the ad flows that GameAction's static calls drive, each run against a
 * freshly launched AppActivity. Each test advances the main looper so that posted work runs. It
 * then checks the activity's banner and big image containers and the log lines written by
 * GameAction, AdUtils and the analytics agent. The cache tests count which calls to AdUtils'
 * native and template caches return an ad. They depend on a fetch completing within one idle of
 * the looper.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.jalterel.lovelyxxx.util.AdUtils;
import com.jalterel.sdk.view.AdViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Interstitial, banner, big image ad, the native ad cache and the ads after connecting. */
public class AdViewsTest extends AppTest {
    AppActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    @Test
    public void interstitialIsShownOnceReceived() {
        GameAction.showInter("closeredpacket");
        ShadowLooper.idleMainLooper();
        // The slot id in the log line is built from the name passed in, closeredpacket.
        assertTrue(logged("GameAction", "================s==slot_inter_closeredpacket"));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        GameAction.showBanner();
        // 300 ms of looper time lets work that showBanner posts with a delay run before the
        // checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        AdViewLayout banner = (AdViewLayout) activity.bannerContainer.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertTrue(logged("UMGameAgent", "onEvent(bannerbaoguang)"));

        GameAction.hideBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());
    }

    @Test
    public void bigImageAdIsPlacedInGameCoordinatesAndCloses() {
        // Positions are given in a 750x1334 game frame and scaled to the screen. For example, on a
        // 480x800 screen a top of 300 becomes 179 and a left of 30 becomes 19.
        GameAction.showBigImageAd("wanliudatu", 300, 30, 0, 0, 750, 1334);
        ShadowLooper.idleMainLooper();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.bigImageContainer.getLayoutParams();
        assertEquals((int) (300f / 1334 * dm.heightPixels), params.topMargin);
        assertEquals((int) (30f / 750 * dm.widthPixels), params.leftMargin);
        // Equal left and right margins keep the ad centred horizontally.
        assertEquals(params.leftMargin, params.rightMargin);
        View ad = activity.bigImageContainer.findViewById(R.id.ad_view);
        assertNotNull(ad);
        // The running-line view exists only while the big image ad is shown, and the close at the
        // end sets it back to null.
        assertNotNull(activity.lineViewV5);
        assertTrue(logged("UMGameAgent", "onEvent(wanliudatuzhanshi)"));
        ad.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("UMGameAgent", "onEvent(wanliudatudianji)"));

        GameAction.closeBigImageAd();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.bigImageContainer.getVisibility());
        assertEquals(0, activity.bigImageContainer.getChildCount());
        assertNull(activity.lineViewV5);
    }

    @Test
    public void nativeAdCacheFetchesWhenEmptyAndRefillsAtItsLast() {
        // With an empty cache the first call returns null and starts a fetch.
        assertNull(AdUtils.getNativeAd(activity, "slot_native"));
        ShadowLooper.idleMainLooper();
        // The idle above let the fetch complete; three ads come from that batch, and taking the
        // last one starts a refill.
        for (int i = 0; i < 3; i++) assertNotNull(AdUtils.getNativeAd(activity, "slot_native"));
        ShadowLooper.idleMainLooper();
        // This passes only if the refill started on the third take completed during the idle.
        assertNotNull(AdUtils.getNativeAd(activity, "slot_native"));
    }

    @Test
    public void templateAdCacheRefillsWhenOneOrNoneIsLeft() {
        // one was preloaded at the start: taking it leaves none
        assertNotNull(AdUtils.getNativeTempAd(activity, "slot_big_image_huoyueimg"));
        // The idle lets the fetch started when the cache became empty complete.
        ShadowLooper.idleMainLooper();
        // two fetched: taking one leaves one
        assertNotNull(AdUtils.getNativeTempAd(activity, "slot_big_image_huoyueimg"));
        ShadowLooper.idleMainLooper();
        // Taking one ad left one in the cache, which also starts a refill, so after the idle both
        // takes succeed.
        assertNotNull(AdUtils.getNativeTempAd(activity, "slot_big_image_huoyueimg"));
        assertNotNull(AdUtils.getNativeTempAd(activity, "slot_big_image_huoyueimg"));
    }

    @Test
    public void connectedSetsUpTheAds() {
        // Clearing the log drops lines written during launch, so the checks pass only if connected
        // writes them itself.
        ShadowLog.clear();
        GameAction.connected();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("GameAction", "getVideoKey(REDPACKETVIDEO):slot_video_redpacketvideo"));
        assertTrue(logged("GameAction", "getInterKey(CLOSEREDPACKET):slot_inter_closeredpacket"));
        // AdUtils logs under its full class name as the tag.
        assertTrue(logged("com.jalterel.lovelyxxx.util.AdUtils", "======onNativeTempList=slot_big_image_tixianimg===size===1"));
    }
}
