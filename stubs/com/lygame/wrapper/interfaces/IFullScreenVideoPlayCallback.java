// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java).
package com.lygame.wrapper.interfaces;

public interface IFullScreenVideoPlayCallback {
    void onAdShow();

    void onInterTriggered();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
}
