/*
 * Robolectric tests of GameAction's non-ad static calls against a launched AppActivity: opening
 * WebViewActivity, copying a share link, toasts, analytics forwarding, the device info JSON and
 * the FileProvider authority. The web page tests take the next started intent from the shadow
 * application and build WebViewActivity from it to read the URL its WebView loaded. The analytics
 * tests idle the main looper and then look for the agent's log lines.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.jalterel.lovelyxxx.util.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Web pages, share, toast, analytics, device info and the file provider. */
public class GameActionTest extends AppTest {
    AppActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    private void assertOpensWebPage(String url) {
        // getNextStartedActivity consumes the intent, so each call checks the next activity
        // started, in order.
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(GameAction.isSelfActivity);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // WebViewActivity makes its WebView the whole content view, so the WebView is the first
        // child of android.R.id.content.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void clickFloatAndClickUrlOpenTheWebPage() {
        GameAction.clickFloat("https://example.com/float");
        assertOpensWebPage("https://example.com/float");
        // clickFloat set the flag to true, so it is reset here; the second check then shows that
        // clickUrl sets it too.
        GameAction.isSelfActivity = false;
        GameAction.clickUrl("https://example.com/url");
        assertOpensWebPage("https://example.com/url");
    }

    @Test
    public void shareCopiesTheLink() {
        GameAction.onShare("https://example.com/share");
        // The idle runs the work that onShare posts to the main thread before the clipboard and
        // toast are read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("UMGameAgent", "onEvent(clickshareurl)"));
    }

    @Test
    public void showToastShowsTheMessage() {
        GameAction.showToast("金币不足");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsCallsReachTheAgent() {
        GameAction.onEvent("open");
        GameAction.onLogin("user7");
        GameAction.startLevel("3");
        GameAction.finishLevel("3");
        GameAction.startAdProb(30);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("UMGameAgent", "onEvent(open)"));
        assertTrue(logged("UMGameAgent", "onProfileSignIn(user7)"));
        assertTrue(logged("UMGameAgent", "startLevel(3)"));
        assertTrue(logged("UMGameAgent", "finishLevel(3)"));
        // startAdProb stores its argument under showSplashPro; the Integer default reads it back
        // as an int, matching the stored type.
        assertEquals(30, SharedPreferencesUtil.getData(activity, "showSplashPro", 0));
    }

    @Test
    public void newUserEventFiresOnTheDayTheUserIsNew() {
        GameAction.isNewUser();
        GameAction.showFullScreenVideo("any");
        ShadowLooper.idleMainLooper();
        // The new-user event is expected after the video call that follows isNewUser.
        assertTrue(logged("UMGameAgent", "onEvent(xinyonghuchufajilishipin)"));
    }

    @Test
    public void devicesInfoCarriesTheDeviceAndLocation() throws Exception {
        // Saved first because the JSON's location field carries the LOCATION preference.
        SharedPreferencesUtil.saveData(activity, "LOCATION", "116.4,39.9");
        JSONObject info = new JSONObject(GameAction.getDevicesInfo());
        assertEquals("116.4,39.9", info.getString("location"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("1.0", info.getString("versionName"));
        assertFalse(info.getString("deviceId").isEmpty());
    }

    @Test
    public void fileProviderGivesContentUris() {
        File file = new File(activity.getFilesDir(), "crash.log");
        Uri uri = FileProvider.getUriForFile(activity, "com.jalterel.lovelyxxx.fileProvider", file);
        // The path segment files stands for getFilesDir, under the provider's authority.
        assertEquals("content://com.jalterel.lovelyxxx.fileProvider/files/crash.log", uri.toString());
    }
}
