/*
 * Base for the Robolectric tests. clearStatics runs before each subclass's own @Before, because
 * JUnit runs a superclass's @Before methods first. It resets GameAction's fields, GpsUtil's
 * tracker, the PopWindowUtil singleton and the AdUtils native ad cache, using reflection for
 * private fields. launch grants the runtime permissions and takes AppActivity through create,
 * start and resume. logged searches Robolectric's captured log for one tag and an exact message.
 */
package com.jalterel.lovelyxxx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.jalterel.lovelyxxx.pop.PopWindowUtil;
import com.jalterel.lovelyxxx.util.AdUtils;
import com.jalterel.lovelyxxx.util.GpsUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts each test from a clean app: Robolectric keeps the app classes' static fields from one
 * test to the next, so the ones a test changes are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * These are the four permissions PermissionUtils asks for; granting them first lets its check
     * find none missing.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application application;
    ActivityController<AppActivity> controller;

    @Before
    public void clearStatics() throws Exception {
        application = RuntimeEnvironment.getApplication();
        setStatic(GameAction.class, "clickTime", 0L);
        setStatic(GameAction.class, "videostatus", 0);
        setStatic(GameAction.class, "adclickTime", 0);
        GameAction.app = null;
        GameAction.sp = null;
        GameAction.isSelfActivity = false;
        GpsUtil.locationTracker = null;
        // Setting null makes getInstance build a new queue, so a dialog left showing by an earlier
        // test cannot hold back this test's popups.
        setStatic(PopWindowUtil.class, "instance", null);
        // The map is cleared in place rather than replaced, so AdUtils keeps using the same object
        // it holds.
        Field cache = AdUtils.class.getDeclaredField("nativeadModels");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** AppActivity from its start with every permission already held. */
    AppActivity launch() {
        shadowOf(application).grantPermissions(PERMISSIONS);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the work posted during startup before the test body begins.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The whole message must match; a message that only contains it does not count.
            if (message.equals(item.msg)) return true;
        }
        return false;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
