package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.walle.WalleChannelReader;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, as a tap on its icon: the launcher intent from the manifest, the activity it
 * names, the permission request answered by a user who allows it. Prints the views on screen
 * and the app's log.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherIconStartsTheGame() throws Exception {
        ShadowLog.stream = System.out;
        assertTrue(application instanceof MyApp);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertSame(activity, GameAction.app);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(108, request.requestCode);
        shadowOf(application).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the location lookup gives up after its 10 s
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        System.out.println("channel: " + WalleChannelReader.getChannel(application, "gengxin"));
        printViews(activity.getWindow().getDecorView(), "");
        assertTrue(findGameView(activity.findViewById(android.R.id.content)));
        // start() ran: every ad manager was set up with its slot id, and the location lookup began
        assertTrue(logged("GameAction", "getVideoKey(HUIGUIJIANGLIAD):slot_video_huiguijiangliad"));
        assertTrue(logged("GameAction", "getInterKey(CLOSEREDPACKET):slot_inter_closeredpacket"));
        assertTrue(logged("com.jalterel.lovelyxxx.util.GpsUtil", "====================location==timeout"));
        // Umeng's init found its companion library asms
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMConfigure")) assertFalse(item.msg.contains("asms"));
        ShadowLog.stream = null;
    }

    private static boolean findGameView(View view) {
        if (view instanceof Cocos2dxGLSurfaceView) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findGameView(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void printViews(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printViews(group.getChildAt(i), indent + "  ");
        }
    }
}
