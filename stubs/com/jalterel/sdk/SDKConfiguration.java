// Stand-in for the ad mediation SDK's configuration; blank ads need none of its settings.
package com.jalterel.sdk;

import android.content.Context;

public class SDKConfiguration {
    public enum BannerSwitcher { CANCLOSED }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setBannerSwitcher(BannerSwitcher switcher) {
            return this;
        }

        public SDKConfiguration build() {
            return new SDKConfiguration();
        }
    }
}
