/*
 * Checks that GameAction.advertiseInfo saves the splash settings in shared preferences and that
 * the screen_advert counter decides when a splash is due. It also covers what a return to the app
 * does for each split of the image and video weights, and how SplashActivity shows its ad and
 * finishes. stored reads a saved value, with -1 as the default.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.jalterel.lovelyxxx.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The ad settings, the splash on return to the app and the splash screen. */
public class SplashTest extends AppTest {
    AppActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    private Object stored(String key) {
        return SharedPreferencesUtil.getData(activity, key, -1);
    }

    /** Back from another app: the counter is one call short of showing. */
    private void returnToApp() {
        SharedPreferencesUtil.saveData(activity, "screen_advert", 99);
        // Drives the inherited activity controller through pause, stop and restart, as leaving the
        // app and coming back would. Idling then runs whatever the restart posted.
        controller.pause().stop().restart();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void advertiseInfoStoresTheSplashSettings() {
        // The ad_map fields map to keys as follows: open_screen_advert_weight to max_image_weight,
        // open_screen_full_advert_weight to max_video_weight, and open_screen_advert_min and _max
        // to screen_advert_range_min and _max.
        GameAction.advertiseInfo("{\"is_ad_open\":1,\"ad_map\":{\"open_screen_advert_min\":5,"
                + "\"open_screen_advert_max\":15,\"open_screen_advert_weight\":7,\"open_screen_full_advert_weight\":3}}");
        assertEquals(7, stored("max_image_weight"));
        assertEquals(3, stored("max_video_weight"));
        assertEquals(5, stored("screen_advert_range_min"));
        assertEquals(15, stored("screen_advert_range_max"));

        // a missing field keeps what was stored before
        GameAction.advertiseInfo("{\"is_ad_open\":1,\"ad_map\":{\"open_screen_advert_min\":1,"
                + "\"open_screen_advert_max\":2,\"open_screen_advert_weight\":9}}");
        // With the full-video weight absent, even the min field, given here as 1, is not saved: it
        // stays 5.
        assertEquals(7, stored("max_image_weight"));
        assertEquals(5, stored("screen_advert_range_min"));
    }

    @Test
    public void isShowSplashShowsAtOneHundredAndStartsAgain() {
        SharedPreferencesUtil.saveData(activity, "screen_advert_range_min", 10);
        SharedPreferencesUtil.saveData(activity, "screen_advert_range_max", 10);
        SharedPreferencesUtil.saveData(activity, "screen_advert", 80);
        // A range of 10 to 10 adds exactly 10 per call. The counter goes from 80 to 90 with no
        // splash, then reaches 100, which shows a splash and resets the counter to 0.
        assertFalse(GameAction.isShowSplash());
        assertEquals(90, stored("screen_advert"));
        assertTrue(GameAction.isShowSplash());
        assertEquals(0, stored("screen_advert"));
    }

    @Test
    public void returnToTheAppOpensTheSplashScreen() {
        returnToApp();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(GameAction.isSelfActivity);
    }

    @Test
    public void returnToTheAppPlaysTheVideoWhenTheWeightsSumToTwo() {
        // An image weight of 0 and a video weight of 2 play the full-screen video instead. No
        // activity is started and kpqpzhanshi is logged.
        SharedPreferencesUtil.saveData(activity, "max_image_weight", 0);
        SharedPreferencesUtil.saveData(activity, "max_video_weight", 2);
        returnToApp();
        assertNull(shadowOf(application).getNextStartedActivity());
        assertTrue(logged("UMGameAgent", "onEvent(kpqpzhanshi)"));
    }

    @Test
    public void noSplashWhenBothWeightsAreZero() {
        // With both weights at 0, there is no splash activity and no video event, and
        // isSelfActivity stays false.
        SharedPreferencesUtil.saveData(activity, "max_image_weight", 0);
        SharedPreferencesUtil.saveData(activity, "max_video_weight", 0);
        returnToApp();
        assertNull(shadowOf(application).getNextStartedActivity());
        assertFalse(logged("UMGameAgent", "onEvent(kpqpzhanshi)"));
        assertFalse(GameAction.isSelfActivity);
    }

    @Test
    public void splashScreenShowsTheAdAndFinishesWhenItCloses() {
        // After idling, the splash ad is the single child of fl_splash. The activity finishes only
        // once three seconds of looper time close the ad.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.fl_splash)).getChildCount());
        assertTrue(logged("UMGameAgent", "onEvent(kaipingzhanshi)"));
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashScreenFinishesWhenTheAdFails() {
        // without the game's activity there is no splash key
        GameAction.app = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The failed ad finishes the activity at once, with no three-second wait.
        assertTrue(splash.isFinishing());
    }
}
