// Stand-in for the ad mediation SDK's banner container, filled by AdViewBannerManager.
package com.jalterel.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
    public AdViewLayout(Context context) {
        super(context);
    }
}
