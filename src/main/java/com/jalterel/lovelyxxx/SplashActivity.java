/*
 * Shows a splash ad filling a frame layout and closes itself once the ad is dismissed or fails to
 * load. Ad clicks and displays are reported as analytics events through GameAction, and a click
 * also sets the shared isSelfActivity flag.
 */
package com.jalterel.lovelyxxx;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalterel.sdk.interfaces.AdViewSplashListener;
import com.jalterel.sdk.manager.AdViewSplashManager;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout splashLayout = findViewById(R.id.fl_splash);
        // The ad unit id comes from the SPLASH_KEY meta-data entry; the call depends on
        // GameAction.app being set, or getSplashKey returns "".
        AdViewSplashManager.getInstance(getApplicationContext()).requestAd(this,  GameAction.getSplashKey(),null, splashLayout, new AdViewSplashListener() {

            @Override
            public void onAdRecieved(String posId) {

            }

            @Override
            public void onAdClick(String posId) {
                // Set before the click leaves this screen, marking the switch as one the app
                // started.
                GameAction.isSelfActivity = true;
                GameAction.onEvent("kaipingdianji");
            }

            @Override
            public void onAdDisplay(String posId) {
                GameAction.onEvent("kaipingzhanshi");
            }

            @Override
            public void onAdClose(String posId) {
                // Both close and failure end the activity, so a missing ad never keeps the splash
                // screen up.
                finish();
            }

            @Override
            public void onAdFailed(String posId) {
                finish();
            }

            @Override
            public void onAdSplashNotifyCallback(String posId, ViewGroup viewGroup, int i, int i1) {

            }
        });


    }
}
