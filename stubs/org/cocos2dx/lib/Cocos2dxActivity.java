// Stand-in for the Cocos2d-x engine's activity: it only hosts the game view (no engine here).
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frame = new FrameLayout(this);
        frame.addView(onCreateView());
        setContentView(frame);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
