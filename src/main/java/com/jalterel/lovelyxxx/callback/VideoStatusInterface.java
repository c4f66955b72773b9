package com.jalterel.lovelyxxx.callback;

/**
 * Status of a full-screen video, reported by AdUtils.loadFullScreenVideo.
 */
public interface VideoStatusInterface {
    void videoError();

    void videoClose();

    void videoReceive();

    void onSkippedVideo();
}
