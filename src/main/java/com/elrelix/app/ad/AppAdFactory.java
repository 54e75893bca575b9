/*
 * Bridges game JavaScript and the ad provider supplied by the application. initFactory must run
 * first: it fetches the provider once and registers a listener that routes every provider event to
 * sendAdEvent. jsCallJava flushes queued splash events, parses a JSON request, then switches to
 * the UI thread to load or show. sendAdEvent forwards each event to JS through the game activity,
 * except splash events, which wait in openAdStats until the next JS call.
 */
package com.elrelix.app.ad;

import android.text.TextUtils;

import com.elrelix.app.ad.abs.AbstractAdProvider;
import com.elrelix.app.ad.abs.BaseGameApplication;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.intf.IAdProvider;
import com.elrelix.app.ad.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告sdk管理器
 * 1.维护广告sdk的对象
 * 2.处理与js之间的交互
 * 3.维护ad provider
 **/
public class AppAdFactory {
    private static IAdProvider adProvider;
    /**
     * Splash-ad events wait here instead of going to JS. They are flushed on the next call from
     * JS. Added on the UI thread and flushed on the JS caller's, so both hold the list's lock.
     */
    private static List<JSONObject> openAdStats = new ArrayList<>();

    public static void initFactory() {
        // Repeated calls register the listener only once.
        if (adProvider == null) {
            adProvider = BaseGameApplication.getApplication().getProvider();
            adProvider.registerAdEventListener(new IAdEventListener() {
                @Override
                public void refreshEvent(JSONObject event) {
                    sendAdEvent(event);
                }
            });
        }
    }

    public static void jsCallJava(String js) {
        L.info("js call java, adInfo: " + js);
        try {
            // The flush runs before parsing, so queued splash events reach JS even when this
            // request's JSON is malformed.
            sendOpenAdStats();
            final JSONObject adInfo = new JSONObject(js);
            // getString throws when id, type or action is missing. The catch below then logs it,
            // and the request never reaches the UI thread.
            final String adId = adInfo.getString("id");
            final String adType = adInfo.getString("type");
            final String action = adInfo.getString("action");
            ActivityManager.getInstance().getGameActivity().runUIThread(new Runnable() {
                @Override
                public void run() {
                    // The action must match exactly; for example "Load" goes to the error branch.
                    if (TextUtils.equals(action, "load")) {
                        adProvider.loadAd(adInfo);
                    } else if (TextUtils.equals(action, "show")) {
                        adProvider.showAd(adId, adType);
                    } else {
                        //错误的ad action
                        L.error("unknown ad action: " + action);
                    }
                }
            });
        } catch (Exception e) {
            L.error("js call java ad framework fail", e);
        }
    }

    public static void sendAdEvent(JSONObject event) {
        L.info("java call js send ad stat: " + event.toString());
        if (!event.optString("type").equals(AbstractAdProvider.SPLASH_AD)) {
            ActivityManager.getInstance().getGameActivity().evalString("window.tcgb.callback(" + event.toString() + ")");
        } else {
            synchronized (openAdStats) {
                openAdStats.add(event);
            }
        }
    }

    /**
     * 发送已缓存的开屏广告状态信息
     */
    private static void sendOpenAdStats() {
        if (openAdStats.size() != 0) {
            JSONObject[] objects;
            synchronized (openAdStats) {
                // Events are copied and cleared under the lock, and the JS calls run outside it,
                // so sendAdEvent on another thread waits only for the copy.
                objects = openAdStats.toArray(new JSONObject[]{});
                openAdStats.clear();
            }
            JSONObject event;
            for (int i = 0; i < objects.length; i++) {
                event = objects[i];
                ActivityManager.getInstance().getGameActivity().evalString("window.tcgb.callback(" + event.toString() + ")");
            }
        }
    }
}
