/*
 * Shows a loading layout and starts its image's frame animation as soon as the holder is built; it
 * never calls the listener and ignores changeValue.
 */
package com.jalterel.lovelyxxx.pop.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.jalterel.lovelyxxx.R;

import java.util.Map;

public class ProgressWindowHolder extends BaseHolder<Void, Void, Void> {
    ImageView loadingImageView;

    public ProgressWindowHolder(Context context, Map<String, Object> params, OnCloseListener<Void, Void, Void> listener) {
        super(context, params, listener);
    }

    @Override
    public int initView() {
        return R.layout.customprogressdialog;
    }

    @Override
    public void bindView() {
        loadingImageView = view.findViewById(R.id.loadingImageView);
    }

    @Override
    public void startAction() {

        try {
            // If the image's drawable is missing or is not an AnimationDrawable, the exception is
            // printed and the image stays still.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeValue(String... params) {

    }
}
