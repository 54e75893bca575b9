// Stand-in for the ly ad SDK, which is not to be had here (see stubs/com/lygame/wrapper/sdk/LySdk.java).
package com.lygame.wrapper.interfaces;

public interface ISplashAdCallback {
    void onLoadFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
