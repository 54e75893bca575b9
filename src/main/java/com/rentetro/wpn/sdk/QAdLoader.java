package com.rentetro.wpn.sdk;

import android.view.ViewGroup;

/**
 * Ad loading callbacks of the wpn SDK.
 */
public class QAdLoader {
    public interface SplashAdListener {
        /**
         * The container the splash ad shows in; the caller puts it on screen.
         */
        void activateContainer(ViewGroup container, boolean isFull);

        void onError(int code, String message);

        void onSplashAdLoad(QSplashAd ad);
    }
}
