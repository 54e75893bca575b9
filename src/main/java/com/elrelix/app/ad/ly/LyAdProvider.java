/*
 * Connects LySdk to the game's ad layer. initAdSdk starts the SDK, and its init-result event sets
 * sdkInitSuccess and reports back through the stored callback. Until that flag is set, loadAd
 * fails at once. loadAd and showAd send LySdk log points and then hand off to the base class,
 * which uses the requesters registered in initAdRequester. Lifecycle calls go straight to LySdk,
 * and destroy logs a quit point and unregisters this listener.
 */
package com.elrelix.app.ad.ly;

import android.content.Intent;

import com.lygame.wrapper.interfaces.ILyEventListener;
import com.lygame.wrapper.interfaces.LySdkEvent;
import com.lygame.wrapper.sdk.LySdk;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.AdProducer;
import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.intf.AdProviderInitCallback;
import com.elrelix.app.ad.ly.requester.LyBannerRequester;
import com.elrelix.app.ad.ly.requester.LyFullScreenVideoRequest;
import com.elrelix.app.ad.ly.requester.LyInterstitialRequester;
import com.elrelix.app.ad.ly.requester.LyOpenAdRequester;
import com.elrelix.app.ad.ly.requester.LyRewardVideoRequester;
import com.elrelix.app.ad.utils.L;

import org.json.JSONObject;

public class LyAdProvider extends AbstractAdProvider implements ILyEventListener {
    private boolean sdkInitSuccess;
    private AdProviderInitCallback callback;

    /**
     * Keeps the callback so onReceiveEvent can call initComplete later, and passes the inherited
     * activity plus this object as the event listener to LySdk.init. When isCloudDevice is true
     * the SDK is not started, and loadAd then refuses requests with the cloud message.
     */
    @Override
    public void initAdSdk(AdProviderInitCallback initCallback) {
        super.initAdSdk(initCallback);
        this.callback = initCallback;
        if (!LySdk.isCloudDevice()) {
            LySdk.init(activity, this);
        } else {
            L.debug("current device is cloud, not support ad");
        }
    }

    @Override
    protected void initAdRequester() {
        requester.put(BANNER_AD, new LyBannerRequester());
        requester.put(INTERSTITIAL_AD, new LyInterstitialRequester());
        requester.put(REWARD_VIDEO_AD, new LyRewardVideoRequester());
        requester.put(SPLASH_AD, new LyOpenAdRequester());
        requester.put(FULL_SCREEN_VIDEO, new LyFullScreenVideoRequest());
    }

    /**
     * The cloud check runs before the init check, so on such a device the reply is the cloud
     * message even though init never ran. optString gives an empty string for a missing "type",
     * which getLyAdType maps to null.
     */
    @Override
    public void loadAd(JSONObject requestInfo) {
        String adType = requestInfo.optString("type");
        if (LySdk.isCloudDevice()) {
            L.debug("current device is cloud");
            replyLoadAdFail(requestInfo, "current device is cloud");
            return;
        }
        if (!sdkInitSuccess) {
            replyLoadAdFail(requestInfo, "sdk initialization is not complete");
        } else {
            String triggerBy = requestInfo.optString("trigger");
            String lyAdType = getLyAdType(adType);
            // Open ads, and any type getLyAdType does not map, skip the log points; super.loadAd
            // then answers an unknown type with "ad requester not found".
            if (lyAdType != null) {
                // The op point is sent before the req point, and both carry the short code and the
                // trigger. For example, type banner with trigger "level_end" gives mainMsg
                // "banner" and subMsg "level_end".
                sendLog(LyAdAction.action_game_ad_op.name(), lyAdType, triggerBy);
                sendLog(LyAdAction.action_game_ad_req.name(), lyAdType, triggerBy);
            }
            super.loadAd(requestInfo);
        }
    }

    /**
     * EVENT_INIT_RESULT sets sdkInitSuccess, sends a start point stamped in milliseconds, and then
     * calls initComplete on the callback kept by initAdSdk. Other events are only passed to
     * L.info.
     */
    @Override
    public void onReceiveEvent(LySdkEvent event, String message, boolean isTrial, String trialMessage) {
        if (event == LySdkEvent.EVENT_INIT_RESULT) {
            sdkInitSuccess = true;
            sendLog(LyAdAction.action_game_start.name(), null, String.valueOf(System.currentTimeMillis()));
            callback.initComplete();
        } else {
            L.info("ly sdk event: " + event.name());
        }
    }

    @Override
    public void onResume() {
        LySdk.onResume();
    }

    @Override
    public void onPause() {
        LySdk.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LySdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LySdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The base class is torn down first, then the quit point is stamped with the current time, and
     * only after that is this listener removed from LySdk.
     */
    @Override
    public void destroy() {
        super.destroy();
        sendLog(LyAdAction.action_game_quit.name(), null, String.valueOf(System.currentTimeMillis()));
        LySdk.unregisterCallback(this);
    }

    /**
     * Converts 90 density-independent pixels to pixels and rounds to nearest by adding 0.5 before
     * the int cast. For example, density 2.75 gives 247.5 + 0.5 = 248.
     */
    @Override
    public int getBannerHeight() {
        return (int) (ActivityManager.getInstance().getGameActivity().getActivity().getResources().getDisplayMetrics().density * 90 + 0.5f);
    }

    @Override
    public AdProducer getProducer() {
        return AdProducer.ly;
    }

    private void sendLog(String adAction, String mainMsg, String subMsg) {
        L.info("send ly log point, adAction = " + adAction + "mainMsg = " + mainMsg + " subMsg = " + subMsg);
        LySdk.sendLog(adAction, mainMsg, subMsg);
    }

    /**
     * Maps game ad types to the short codes used by the log points. open_ad and any unknown type
     * give null.
     */
    private String getLyAdType(String adType) {
        switch (adType) {
            case BANNER_AD:
                return "banner";
            case INTERSTITIAL_AD:
                return "cp";
            case REWARD_VIDEO_AD:
                return "jl";
            case FULL_SCREEN_VIDEO:
                return "qp";
            default:
                return null;
        }
    }

    @Override
    public void showAd(String adUnitId, String adType) {
        String lyAdType = getLyAdType(adType);
        // Unmapped types (open_ad among them) skip the log point; super.showAd ignores unknown ones.
        if (lyAdType != null) {
            // The main message is the short code with "play" appended, so "cp" becomes "cpplay",
            // and no sub message is sent.
            sendLog(LyAdAction.action_game_ad_play.name(), lyAdType + "play", null);
        }
        super.showAd(adUnitId, adType);
    }
}
