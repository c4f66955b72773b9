/*
 * Drives GameAction's rewarded and full-screen video calls and checks the status polled by
 * checkVideoStatus, the play and click counters, the progress dialog and the logged events. The
 * status values seen here are: 1 while playing, 2 once finished, 0 after a final state has been
 * read, -1 on failure and -3 for a skipped full-screen video.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jalterel.lovelyxxx.util.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Rewarded and full-screen videos: status, counters and the progress popup. */
public class VideoTest extends AppTest {
    AppActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    @Test
    public void rewardedVideoPlaysToItsEndAndIsCounted() {
        // The progress dialog appears at once, before the looper has run any posted video
        // callbacks.
        GameAction.showVideo("redpacketvideo");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // playing is kept through every poll
        assertEquals(1, GameAction.checkVideoStatus());
        assertEquals(1, GameAction.checkVideoStatus());

        // Idling runs the posted display, complete, reward and close callbacks, and these take the
        // dialog down.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        // a final state is given once
        assertEquals(2, GameAction.checkVideoStatus());
        assertEquals(0, GameAction.checkVideoStatus());
        // This location counts 1 while the total reads 2. getAdClickTimes gives 1, then 0 on the
        // next read.
        assertEquals(1, GameAction.getVideoPlayTimes("redpacketvideo"));
        assertEquals(2, GameAction.getVideoPlayTimes());
        assertEquals(1, GameAction.getAdClickTimes());
        assertEquals(0, GameAction.getAdClickTimes());
        assertTrue(logged("UMGameAgent", "onEvent(chufajilishipin)"));
        // not a new user today
        assertFalse(logged("UMGameAgent", "onEvent(xinyonghuchufajilishipin)"));
        assertTrue(logged("GameAction", "showVideo():onAdRewardVideoReward(slot_video_redpacketvideo)"));
    }

    @Test
    public void secondVideoWithinTwoSecondsIsIgnored() {
        GameAction.showVideo("redpacketvideo");
        ShadowLooper.idleMainLooper();
        GameAction.checkVideoStatus();
        // Started right after the first video ended, this second video is dropped. The status
        // stays 0 and candynotenough is never counted.
        GameAction.showVideo("candynotenough");
        ShadowLooper.idleMainLooper();
        assertEquals(0, GameAction.checkVideoStatus());
        assertEquals(0, GameAction.getVideoPlayTimes("candynotenough"));
    }

    @Test
    public void noNetworkGivesMinusOne() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the video fails with -1, yet the total play count still reads 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        GameAction.showVideo("redpacketvideo");
        ShadowLooper.idleMainLooper();
        assertEquals(-1, GameAction.checkVideoStatus());
        assertEquals(1, GameAction.getVideoPlayTimes());
    }

    @Test
    public void videoWithNoKeyInTheManifestFailsAndClosesThePopup() {
        // A location with no ad key ends in -1 and closes the progress dialog.
        GameAction.showVideo("nosuchlocation");
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(-1, GameAction.checkVideoStatus());
    }

    @Test
    public void fullScreenVideoIsCountedAndCloses() {
        // Full-screen plays are counted under fullscreenvideo, whatever location is passed.
        GameAction.showFullScreenVideo("any");
        ShadowLooper.idleMainLooper();
        assertEquals(2, GameAction.checkVideoStatus());
        assertEquals(1, GameAction.getVideoPlayTimes("fullscreenvideo"));
        assertEquals(1, GameAction.getAdClickTimes());
        assertTrue(logged("UMGameAgent", "onEvent(kpqpzhanshi)"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullScreenVideoErrorGivesMinusOne() {
        // An empty code id makes the loader fail, and the shared status listener turns that
        // failure into -1.
        AdUtils.loadFullScreenVideo(activity, "", GameAction.videoStatusInterface);
        ShadowLooper.idleMainLooper();
        assertEquals(-1, GameAction.checkVideoStatus());
    }

    @Test
    public void skippedFullScreenVideoKeepsMinusThreeThroughItsClose() {
        // Skip and close go straight to the status listener. The close does not overwrite -3, and
        // a toast is shown.
        GameAction.videoStatusInterface.onSkippedVideo();
        GameAction.videoStatusInterface.videoClose();
        ShadowLooper.idleMainLooper();
        assertEquals(-3, GameAction.checkVideoStatus());
        assertEquals("请观看完整视频领取奖励", ShadowToast.getTextOfLatestToast());
    }
}
