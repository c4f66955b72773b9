// Stand-in for the Cocos2d-x template's SDKWrapper: it passes lifecycle calls on to SDK classes,
// and there are none here, so the calls do nothing.
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class SDKWrapper {
    private static SDKWrapper instance;

    public static synchronized SDKWrapper getInstance() {
        if (instance == null) instance = new SDKWrapper();
        return instance;
    }

    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
