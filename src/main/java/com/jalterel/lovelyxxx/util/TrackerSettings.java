/*
 * Holds LocationTracker's options. Each fluent setter returns this, so one call chain builds the
 * object. All providers start off and the timeout starts at 0, so a default instance listens on
 * nothing and times out on the next pass of the main loop.
 */
package com.jalterel.lovelyxxx.util;

/**
 * Which providers LocationTracker listens on, and how long it waits for a location.
 */
public class TrackerSettings {
    private boolean useGPS;
    private boolean useNetwork;
    private boolean usePassive;
    /**
     * startListening reads this value on each call, so a change takes effect at the next start.
     */
    private int timeout;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
        return this;
    }

    /**
     * In milliseconds.
     */
    public TrackerSettings setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public boolean shouldUseGPS() {
        return useGPS;
    }

    public boolean shouldUseNetwork() {
        return useNetwork;
    }

    public boolean shouldUsePassive() {
        return usePassive;
    }

    public int getTimeout() {
        return timeout;
    }
}
