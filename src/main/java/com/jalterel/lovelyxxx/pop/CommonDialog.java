package com.jalterel.lovelyxxx.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog in the given theme showing view, as wide as widthScale of the screen.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, View view, int themeResId, float widthScale) {
        super(context, themeResId);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setAttributes(params);
    }
}
