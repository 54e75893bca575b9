package com.elrelix.app.ad.intf;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Host that the ad code uses to reach the game: UI and GL thread dispatch, script evaluation and
 * the banner container.
 */
public interface IGameActivity {
    /**
     * execute on ui thread
     * @param runnable runnable
     */
    void runUIThread(Runnable runnable);

    /**
     * execute on  gl thread
     * @param runnable runnable
     */
    void runGLThread(Runnable runnable);

    /**
     * execute javascript code
     * @param script javascript code
     */
    void evalString(String script);

    /**
     *
     * @return get banner ad container
     */
    FrameLayout getBannerContainer();

    /**
     *
     * @return get game activity
     */
    Activity getActivity();
}
