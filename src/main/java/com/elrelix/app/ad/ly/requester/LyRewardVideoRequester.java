/*
 * Loads a rewarded video through LySdk on the game activity and keeps its controller until the
 * caller asks to show it. Every load and playback callback is forwarded to each listener as an
 * event of type reward_video. Unlike the splash requester, a load does not show the ad, so showAd
 * must be called after ad_loaded has been reported. Each controller is shown at most once, because
 * showAd takes it out of the reference.
 */
package com.elrelix.app.ad.ly.requester;

import com.lygame.wrapper.interfaces.IRewardVideoController;
import com.lygame.wrapper.interfaces.IRewardVideoLoadCallback;
import com.lygame.wrapper.interfaces.IRewardVideoPlayCallback;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.AbstractAdRequester;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.utils.L;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LyRewardVideoRequester extends AbstractAdRequester {

    /**
     * Set by the load callback and cleared by showAd; a newer load replaces a controller that was
     * never shown.
     */
    private AtomicReference<IRewardVideoController> controllerRef = new AtomicReference<>();

    @Override
    public void requestAd(String adId, List<IAdEventListener> adEventListeners) {
        LySdk.loadRewardVideo(ActivityManager.getInstance().getGameActivity().getActivity(), adId, new IRewardVideoLoadCallback() {
            @Override
            public void onFailed(int code, String errorMessage) {
                for (IAdEventListener adEventListener : adEventListeners) {
                    // The message is the same for every listener; for example, code 2 with
                    // errorMessage none gives "code = 2 errorMessage = none".
                    String msg = String.format("code = %s errorMessage = %s", code, errorMessage);
                    refreshAdEvent(adEventListener, AdEvent.load_fail, adId, "reward_video", msg);
                }
            }

            @Override
            public void onLoaded(IRewardVideoController controller) {
                controllerRef.set(controller);
                for (IAdEventListener adEventListener : adEventListeners) {
                    refreshAdEvent(adEventListener, AdEvent.ad_loaded, adId, "reward_video", null);
                }
            }
        });
    }

    @Override
    public void showAd(String adId, List<IAdEventListener> adEventListeners) {
        // Taking and clearing in one step means that two show calls after one load give one show
        // and one logged error.
        IRewardVideoController controller = controllerRef.getAndSet(null);
        if (controller != null) {
            controller.show(new IRewardVideoPlayCallback() {
                @Override
                public void onAdShow() {
                    for (IAdEventListener adEventListener : adEventListeners) {
                        refreshAdEvent(adEventListener, AdEvent.ad_show, adId, "reward_video", null);
                    }
                }

                @Override
                public void onInterTriggered() {
                    // The SDK's interaction trigger is reported to listeners as ad_click.
                    for (IAdEventListener adEventListener : adEventListeners) {
                        refreshAdEvent(adEventListener, AdEvent.ad_click, adId, "reward_video", null);
                    }
                }

                @Override
                public void onAdClose() {
                    for (IAdEventListener adEventListener : adEventListeners) {
                        refreshAdEvent(adEventListener, AdEvent.ad_closed, adId, "reward_video", null);
                    }
                }

                @Override
                public void onVideoComplete() {
                    // Reported separately from rewarded; listeners get one event per SDK callback,
                    // and no order between them is enforced here.
                    for (IAdEventListener adEventListener : adEventListeners) {
                        refreshAdEvent(adEventListener, AdEvent.video_complete, adId, "reward_video", null);
                    }
                }

                @Override
                public void onRewarded() {
                    for (IAdEventListener adEventListener : adEventListeners) {
                        refreshAdEvent(adEventListener, AdEvent.rewarded, adId, "reward_video", null);
                    }
                }
            });
        } else {
            L.error("ly reward video ad show error, ad not loaded yet");
        }
    }
}
