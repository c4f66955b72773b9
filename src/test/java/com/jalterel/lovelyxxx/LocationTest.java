/*
 * Checks how the app stores the device location at launch. A simulated network fix is saved in
 * shared preferences under LOCATION, longitude first. If every permission the activity asks for is
 * denied, the app still requests its splash and interstitial keys, saves an empty location and
 * leaves GpsUtil.locationTracker null.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.jalterel.lovelyxxx.util.GpsUtil;
import com.jalterel.lovelyxxx.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The location stored at the start. */
public class LocationTest extends AppTest {

    @Test
    public void locationFixIsStoredAsLongitudeLatitude() {
        Activity activity = launch();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLongitude(116.4);
        location.setLatitude(39.9);
        location.setTime(System.currentTimeMillis());
        // The fix goes through Robolectric's shadow LocationManager. Idling the main looper
        // afterwards runs any work posted to it before the stored value is read.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
        // 116.4 and 39.9 are saved as "116.4,39.9". The "none" default tells a missing entry apart
        // from the empty string expected after a denial.
        assertEquals("116.4,39.9", SharedPreferencesUtil.getData(activity, "LOCATION", "none"));
    }

    @Test
    public void deniedPermissionsStillStartTheAppWithNoLocation() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Answers the last permission request by denying every permission it named, in an array of
        // the same length.
        for (int i = 0; i < results.length; i++) results[i] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        assertTrue(logged("GameAction", "getSplashKey():slot_splash"));
        assertTrue(logged("GameAction", "getInterKey(CLOSEREDPACKET):slot_inter_closeredpacket"));
        assertEquals("", SharedPreferencesUtil.getData(activity, "LOCATION", "none"));
        assertNull(GpsUtil.locationTracker);
    }
}
