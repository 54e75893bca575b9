// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java).
package com.lygame.wrapper.interfaces;

public interface IRewardVideoPlayCallback {
    void onAdShow();

    void onInterTriggered();

    void onAdClose();

    void onVideoComplete();

    void onRewarded();
}
