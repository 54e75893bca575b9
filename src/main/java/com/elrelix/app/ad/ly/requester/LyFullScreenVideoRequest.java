/*
 * Loads a full-screen video through LySdk and plays it at most once per load. requestAd stores the
 * controller handed to onLoaded, and showAd takes it out with getAndSet(null) before playing, so a
 * show with no stored controller only logs an error. Every load and play callback is turned into
 * an AdEvent sent to each listener of that call, tagged with the unit id and "full_screen_video".
 */
package com.elrelix.app.ad.ly.requester;

import com.lygame.wrapper.interfaces.IFullScreenVideoController;
import com.lygame.wrapper.interfaces.IFullScreenVideoLoadCallback;
import com.lygame.wrapper.interfaces.IFullScreenVideoPlayCallback;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.AbstractAdRequester;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.utils.L;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LyFullScreenVideoRequest extends AbstractAdRequester {
    private AtomicReference<IFullScreenVideoController> controllerRef = new AtomicReference<>();

    @Override
    public void requestAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        LySdk.loadFullScreenVideo(ActivityManager.getInstance().getGameActivity().getActivity(), adUnitId, new IFullScreenVideoLoadCallback() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                for (IAdEventListener listener : adEventListeners) {
                    // Only the SDK's message is passed on here; the error code is not included,
                    // whereas the banner and interstitial failures include it.
                    refreshAdEvent(listener, AdEvent.load_fail, adUnitId, "full_screen_video", errorMessage);
                }
            }

            @Override
            public void onLoaded(IFullScreenVideoController controller) {
                // A later successful load overwrites a controller that was never shown.
                controllerRef.set(controller);
                for (IAdEventListener listener : adEventListeners) {
                    refreshAdEvent(listener, AdEvent.ad_loaded, adUnitId, "full_screen_video", null);
                }
            }
        });
    }

    @Override
    public void showAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        // Play events go to the listeners passed to showAd, not to those given at load time.
        IFullScreenVideoController controller = controllerRef.getAndSet(null);
        if (controller != null) {
            controller.show(new IFullScreenVideoPlayCallback() {
                @Override
                public void onAdShow() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_show, adUnitId, "full_screen_video", null);
                    }
                }

                @Override
                public void onInterTriggered() {
                    // The SDK's inter-triggered callback is reported to listeners as ad_click.
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_click, adUnitId, "full_screen_video", null);
                    }
                }

                @Override
                public void onAdClose() {
                    // ad_closed, video_complete and ad_skip each come from their own SDK callback,
                    // and nothing here orders them relative to one another.
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_closed, adUnitId, "full_screen_video", null);
                    }
                }

                @Override
                public void onVideoComplete() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.video_complete, adUnitId, "full_screen_video", null);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_skip, adUnitId, "full_screen_video", null);
                    }
                }
            });
        } else {
            L.error("ly full screen video ad show error, ad not loaded yet");
        }
    }
}
