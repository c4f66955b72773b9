// Stand-in for the ad mediation SDK's native ad: wraps the ad of the network that filled it.
package com.jalterel.sdk.model.natives;

public class NativeAdModel {
    private final Object origin;

    public NativeAdModel(Object origin) {
        this.origin = origin;
    }

    public boolean isAdAvailable() {
        return origin != null;
    }

    public Object getOrigin() {
        return origin;
    }
}
