/*
 * Loads banner ads through LySdk into the game's banner container and shows them. requestAd keeps
 * the controller from a successful load in controllerRef, and showAd takes it out, so a loaded
 * banner is shown at most once. Closing is detected by a layout listener on the container rather
 * than by an SDK callback. Once a banner has shown, the first layout pass that finds the container
 * empty reports ad_closed to the listeners of that show.
 */
package com.elrelix.app.ad.ly.requester;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lygame.wrapper.interfaces.IBannerAdCallback;
import com.lygame.wrapper.interfaces.IBannerAdController;
import com.lygame.wrapper.interfaces.IBannerAdLoadCallback;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.abs.AbstractAdRequester;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.intf.IGameActivity;
import com.elrelix.app.ad.utils.L;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LyBannerRequester extends AbstractAdRequester {
    private FrameLayout bannerContainer;
    private ViewTreeObserver viewTreeObserver;
    private AtomicReference<IBannerAdController> controllerRef = new AtomicReference<>();
    private LyBannerClosedListener closedListener = new LyBannerClosedListener();

    @Override
    public void requestAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        IGameActivity activity = ActivityManager.getInstance().getGameActivity();
        // The container and its observer are fetched once and cached, so the layout listener is
        // added only once however many banners are requested. A null container is looked up again
        // on the next request.
        if (bannerContainer == null) {
            bannerContainer = activity.getBannerContainer();
        }
        if (bannerContainer != null) {
            if (viewTreeObserver == null) {
                viewTreeObserver = bannerContainer.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(closedListener);
            }
            LySdk.loadBannerAd(activity.getActivity(), bannerContainer, adUnitId, new IBannerAdLoadCallback() {
                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.load_fail, adUnitId, "banner", "code = " + errorCode + " errorMessage = " + errorMessage);
                    }
                }

                @Override
                public void onLoaded(IBannerAdController bannerAdController) {
                    controllerRef.set(bannerAdController);
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_loaded, adUnitId, "banner", null);
                    }
                }
            });
        } else {
            // With no container nothing is loaded, and every listener gets load_fail straight
            // away.
            for (IAdEventListener listener : adEventListeners) {
                refreshAdEvent(listener, AdEvent.load_fail, adUnitId, "banner", "ad container not found");
            }
        }
    }

    @Override
    public void showAd(final String adUnitId, final List<IAdEventListener> adEventListeners) {
        // getAndSet(null) empties the slot before showing, so a second showAd without a fresh load
        // finds null and only logs an error. A newer load before a show replaces the unshown
        // controller.
        IBannerAdController controller = controllerRef.getAndSet(null);
        if (controller != null) {
            controller.show(new IBannerAdCallback() {
                @Override
                public void onAdShow() {
                    // Arms the close detector with this show's unit id and listeners, replacing
                    // those of any earlier show.
                    closedListener.refreshAdInfo(adUnitId, adEventListeners);
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_show, adUnitId, "banner", null);
                    }
                }

                @Override
                public void onAdClick() {
                    for (IAdEventListener listener : adEventListeners) {
                        refreshAdEvent(listener, AdEvent.ad_click, adUnitId, "banner", null);
                    }
                    // Emptying the container after a click makes the next layout pass see zero
                    // children, so the click event is followed by ad_closed from the layout
                    // listener.
                    bannerContainer.removeAllViews();
                }
            });
        } else {
            L.error("ly banner ad show error, ad not loaded yet");
        }
    }

    private class LyBannerClosedListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private String adId;
        private List<IAdEventListener> adEventListeners;
        private boolean bannerShow;

        private void refreshAdInfo(String adId, List<IAdEventListener> adEventListeners) {
            this.adId = adId;
            this.adEventListeners = adEventListeners;
            bannerShow = true;
        }

        @Override
        public void onGlobalLayout() {
            // bannerShow is cleared before notifying, so an empty container reports ad_closed once
            // per show and not on every later layout pass. Before any show the flag is false and
            // adEventListeners is still null.
            if (bannerShow && bannerContainer.getChildCount() == 0) {
                bannerShow = false;
                for (IAdEventListener listener : adEventListeners) {
                    refreshAdEvent(listener, AdEvent.ad_closed, adId, "banner", null);
                }
            }
        }
    }
}
