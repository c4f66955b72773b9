/*
 * Gets device locations from the GPS, network and passive providers that TrackerSettings enables,
 * and hands each one to a subclass. startListening registers this listener on each enabled
 * provider and arms a timer on the main thread. Every onLocationChanged cancels that timer; if the
 * timer fires first, it unregisters the listener and calls onTimeout. quickFix reports the cached
 * last-known locations without waiting. Once a location has arrived the timer is gone, so
 * onTimeout can no longer run for that start.
 */
package com.jalterel.lovelyxxx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for locations on the providers the settings enable. Each location goes to
 * onLocationFound; when none comes before the timeout, listening stops and onTimeout runs.
 * The caller checks the location permission first.
 */
@SuppressLint("MissingPermission")
public abstract class LocationTracker implements LocationListener {
    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops all updates to this listener before reporting, so no location arrives after onTimeout.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            locationManager.removeUpdates(LocationTracker.this);
            onTimeout();
        }
    };

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    /**
     * Providers come in the order GPS, network, passive. When all three are off the list is empty:
     * startListening then only arms the timer, and quickFix reports nothing.
     */
    private List<String> getProviders() {
        List<String> providers = new ArrayList<>();
        if (settings.shouldUseGPS()) providers.add(LocationManager.GPS_PROVIDER);
        if (settings.shouldUseNetwork()) providers.add(LocationManager.NETWORK_PROVIDER);
        if (settings.shouldUsePassive()) providers.add(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    public void startListening() {
        for (String provider : getProviders()) {
            // 0 ms and 0 m ask for every update. Callbacks run on the main looper, the same thread
            // as the timer, so onLocationChanged and timeoutRunnable never run at once.
            locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        }
        // The timeout is in milliseconds; for example, 10000 fires after 10 s unless a location
        // comes first.
        handler.postDelayed(timeoutRunnable, settings.getTimeout());
    }

    /**
     * Hands the last known location of each enabled provider to onLocationFound.
     */
    public void quickFix() {
        for (String provider : getProviders()) {
            // The result is null when a provider has no cached fix, and such providers are
            // skipped. onLocationFound may therefore run zero to three times here.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationFound(location);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing a callback that is no longer posted does nothing, so later updates are harmless
        // here.
        handler.removeCallbacks(timeoutRunnable);
        onLocationFound(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public abstract void onLocationFound(Location location);

    public abstract void onTimeout();
}
