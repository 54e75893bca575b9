/*
 * Loads a splash ad through LySdk into a container taken from the splash activity and shows it as
 * soon as it loads. Each stage is reported to every listener as an event of type open_ad.
 * requestAd starts the load, and the load callback stores the controller and then calls showAd.
 * showAd takes the controller out of the reference, so it is shown at most once. A missing
 * container, a failed load and a load error at show time all go through replyLoadFail, which
 * empties the container and reports load_fail.
 */
package com.elrelix.app.ad.ly.requester;

import android.widget.FrameLayout;

import com.lygame.wrapper.ad.LySplashAdBuilder;
import com.lygame.wrapper.interfaces.ISplashAdCallback;
import com.lygame.wrapper.interfaces.ISplashAdController;
import com.lygame.wrapper.interfaces.ISplashAdLoadCallback;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.AbstractAdRequester;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.utils.L;
import com.elrelix.app.ui.SplashActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LyOpenAdRequester extends AbstractAdRequester {
    /**
     * Looked up from the splash activity on the first request and reused after that; once it is
     * found, later requests do not ask the activity again.
     */
    private FrameLayout splashAdContainer;
    /**
     * Holds the controller between the load callback and showAd; it is empty before a load and
     * again after a show.
     */
    private AtomicReference<ISplashAdController> controllerRef = new AtomicReference<>();

    @Override
    public void requestAd(String adId, List<IAdEventListener> adEventListeners) {
        SplashActivity activity = ActivityManager.getInstance().getSplashActivity();
        if (splashAdContainer == null) {
            splashAdContainer = activity.getOpenAdContainer();
        }

        if (splashAdContainer != null) {
            LySdk.loadSplashAd(activity, new LySplashAdBuilder(splashAdContainer, adId), new ISplashAdLoadCallback() {
                @Override
                public void onFailed(int code, String errorMessage) {
                    // For example, code 3 with message timeout becomes "code = 3 message =
                    // timeout".
                    String message = String.format("code = %s message = %s", code, errorMessage);
                    replyLoadFail(adId, adEventListeners, message);
                }

                @Override
                public void onLoaded(ISplashAdController controller) {
                    controllerRef.set(controller);
                    for (IAdEventListener eventListener : adEventListeners) {
                        refreshAdEvent(eventListener, AdEvent.ad_loaded, adId, "open_ad", null);
                    }
                    // Splash ads are shown straight after loading, so callers need not call showAd
                    // themselves.
                    showAd(adId, adEventListeners);
                }
            });
        } else {
            replyLoadFail(adId, adEventListeners, "ad container not found");
        }
    }

    /**
     * Reports load_fail with the given reason to every listener, after clearing any views the SDK
     * put in the container.
     */
    private void replyLoadFail(String adId, List<IAdEventListener> adEventListeners, String reason) {
        // the container is null when the splash activity offers none
        if (splashAdContainer != null) {
            splashAdContainer.removeAllViews();
        }
        for (IAdEventListener eventListener : adEventListeners) {
            refreshAdEvent(eventListener, AdEvent.load_fail, adId, "open_ad", reason);
        }
    }

    @Override
    public void showAd(String adId, List<IAdEventListener> adEventListeners) {
        // getAndSet(null) hands out each loaded controller once; a second call before the next
        // load finds null and only logs.
        ISplashAdController controller = controllerRef.getAndSet(null);
        if (controller != null) {
            controller.show(new ISplashAdCallback() {
                @Override
                public void onLoadFail(int code, String msg) {
                    // A failure reported at show time is passed on as load_fail, so listeners see
                    // it the same way as a failed load.
                    replyLoadFail(adId, adEventListeners, msg);
                }

                @Override
                public void onAdShow() {
                    for (IAdEventListener eventListener : adEventListeners) {
                        refreshAdEvent(eventListener, AdEvent.ad_show, adId, "open_ad", null);
                    }
                }

                @Override
                public void onAdClick() {
                    // A click empties the container but leaves it attached, like skip and
                    // time-over, so a later splash ad still shows in it.
                    splashAdContainer.removeAllViews();
                    for (IAdEventListener eventListener : adEventListeners) {
                        refreshAdEvent(eventListener, AdEvent.ad_click, adId, "open_ad", null);
                    }
                }

                @Override
                public void onAdSkip() {
                    // The container is non-null here, because a controller only exists after a
                    // load that required it.
                    splashAdContainer.removeAllViews();
                    for (IAdEventListener eventListener : adEventListeners) {
                        refreshAdEvent(eventListener, AdEvent.ad_skip, adId, "open_ad", null);
                    }
                }

                @Override
                public void onAdTimeOver() {
                    splashAdContainer.removeAllViews();
                    for (IAdEventListener eventListener : adEventListeners) {
                        refreshAdEvent(eventListener, AdEvent.ad_time_over, adId, "open_ad", null);
                    }
                }
            });
        } else {
            L.error("ly splash ad show error, ad not loaded yet");
        }
    }
}
