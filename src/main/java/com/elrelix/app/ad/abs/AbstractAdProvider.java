/*
 * Base provider that passes load and show calls to a requester chosen by ad type, and sends their
 * events to the registered listeners. Subclasses fill the requester map in initAdRequester, which
 * the default initAdSdk calls. If a type has no requester, load answers with load_fail and show
 * does nothing. The lifecycle callbacks are empty hooks for subclasses.
 */
package com.elrelix.app.ad.abs;

import android.app.Activity;
import android.content.Intent;

import com.elrelix.app.AdEvent;
import com.elrelix.app.ad.ActivityManager;
import com.elrelix.app.ad.AdProducer;
import com.elrelix.app.ad.intf.AdProviderInitCallback;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.intf.IAdProvider;
import com.elrelix.app.ad.intf.IAdRequester;
import com.elrelix.app.ad.intf.ILifeCircleListener;
import com.elrelix.app.ad.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告实现者基类
 **/
public abstract class AbstractAdProvider implements IAdProvider, ILifeCircleListener {
    /**
     * Matched against the JSON "type" field and used as requester map keys; SPLASH_AD also makes
     * AppAdFactory queue the event.
     */
    public static final String BANNER_AD = "banner", REWARD_VIDEO_AD = "reward_video", INTERSTITIAL_AD = "interstitial",
            FULL_SCREEN_VIDEO = "full_screen_video", NATIVE_AD = "native", SPLASH_AD = "open_ad";
    /**
     * Keyed by the type strings above; it stays empty until initAdRequester fills it.
     */
    protected Map<String, IAdRequester> requester = new HashMap<>();
    protected Activity activity;
    private List<IAdEventListener> eventListeners = new ArrayList<>();

    @Override
    public void initAdSdk(AdProviderInitCallback callback) {
        // The callback argument is not used here.
        initAdRequester();
    }

    protected abstract void initAdRequester();

    @Override
    public void loadAd(JSONObject adInfo) {
        // optString does not throw on missing keys, unlike getString in AppAdFactory.jsCallJava.
        String adId = adInfo.optString("id");
        String adType = adInfo.optString("type");
        IAdRequester adRequester = this.requester.get(adType);
        if (adRequester != null) {
            adRequester.requestAd(adId, eventListeners);
        } else {
            replyLoadAdFail(adInfo, "ad requester not found");
        }
    }

    @Override
    public void showAd(String adId, String type) {
        IAdRequester adRequester = this.requester.get(type);
        if (adRequester != null) {
            adRequester.showAd(adId, eventListeners);
        }
    }

    @Override
    public void destroy() {
        eventListeners.clear();
    }

    @Override
    public void registerAdEventListener(IAdEventListener listener) {
        // Duplicates are skipped, so a listener registered twice still gets each event once.
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    @Override
    public void unregisterAdEventListener(IAdEventListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdProducer getProducer() {
        return AdProducer.unknown;
    }

    /**
     * Writes "message" and the load_fail "status" into the caller's own adInfo, which is then sent
     * as the event. With no listeners, adInfo is left unchanged.
     */
    protected void replyLoadAdFail(JSONObject adInfo, String message) {
        // 将加载失败通知给所有监听者
        for (IAdEventListener listener : eventListeners) {
            // The same adInfo object is rewritten for every listener, so all listeners receive one
            // shared object carrying this message.
            if (adInfo.has("message")) {
                adInfo.remove("message");
            }
            try {
                adInfo.put("message", message);
                adInfo.put("status", AdEvent.load_fail.name());
            } catch (JSONException e) {
                // The error is only logged, and the listener still receives adInfo.
                L.error("", e);
            }
            listener.refreshEvent(adInfo);
        }
    }

    @Override
    public int getBannerHeight() {
        // Converts 50 density-independent pixels to pixels, rounded to nearest: at density 2.75,
        // 50*2.75+0.5 = 138.0, cast to 138. Requires a game activity registered in
        // ActivityManager.
        return (int) (50 * ActivityManager.getInstance().getGameActivity().getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
