/*
 * Loads an interstitial ad through LySdk and shows it at most once per load. The controller from
 * onLoaded is kept in controllerRef, and showAd removes it with getAndSet(null) before showing, so
 * a second show without a new load only logs an error. Load results and the show, click and close
 * callbacks become AdEvents for the listeners passed to each call, tagged "interstitial".
 */
package com.elrelix.app.ad.ly.requester;

import com.lygame.wrapper.interfaces.IInterstitialAdController;
import com.lygame.wrapper.interfaces.IInterstitialAdLoadCallback;
import com.lygame.wrapper.interfaces.IInterstitialAdPlayCallback;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.AbstractAdRequester;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.utils.L;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LyInterstitialRequester extends AbstractAdRequester {
    private AtomicReference<IInterstitialAdController> controllerRef = new AtomicReference<>();

    @Override
    public void requestAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        // The two size arguments are fixed at 720 and 1280 for every request.
        LySdk.loadInterstitialAd(ActivityManager.getInstance().getGameActivity().getActivity(), adUnitId, 720, 1280, new IInterstitialAdLoadCallback() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                for (IAdEventListener listener : adEventListeners) {
                    // Failures carry both the SDK error code and message. For example, code 3 with
                    // "no fill" becomes "code = 3 errorMessage = no fill".
                    refreshAdEvent(listener, AdEvent.load_fail, adUnitId, "interstitial", "code = " + errorCode + " errorMessage = " + errorMessage);
                }
            }

            @Override
            public void onLoaded(IInterstitialAdController interstitialAdController) {
                controllerRef.set(interstitialAdController);
                for (IAdEventListener listener : adEventListeners) {
                    refreshAdEvent(listener, AdEvent.ad_loaded, adUnitId, "interstitial", null);
                }
            }
        });
    }

    @Override
    public void showAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        // Because the controller is taken out atomically, two overlapping showAd calls cannot both
        // get the same controller; only one sees it non-null.
        IInterstitialAdController controller = controllerRef.getAndSet(null);
        if (controller != null) {
            controller.show(new IInterstitialAdPlayCallback() {
                @Override
                public void onAdClose() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_closed, adUnitId, "interstitial", null);
                    }
                }

                @Override
                public void onAdShow() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_show, adUnitId, "interstitial", null);
                    }
                }

                @Override
                public void onAdClick() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_click, adUnitId, "interstitial", null);
                    }
                }
            });
        } else {
            L.error("ly interstitial ad show error, ad not loaded yet");
        }
    }
}
