package com.elrelix.app;

import android.content.Intent;
import android.os.Looper;

import com.elrelix.app.ad.AppAdFactory;
import com.elrelix.app.ui.GameActivity;
import com.elrelix.app.ui.SplashActivity;
import com.lygame.wrapper.sdk.LySdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: brings the app up as the start does, and reads what Java sent to JS.
 */
public final class GameHost {
    private GameHost() {
    }

    /**
     * A fresh splash, shown. AppAdFactory's provider is static and outlives a test inside
     * Robolectric's sandbox, so it is let go first, as in a new process.
     */
    public static ActivityController<SplashActivity> launchSplash() throws Exception {
        Field provider = AppAdFactory.class.getDeclaredField("adProvider");
        provider.setAccessible(true);
        provider.set(null, null);
        Field held = AppAdFactory.class.getDeclaredField("openAdStats");
        held.setAccessible(true);
        ((List<?>) held.get(null)).clear();
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Launches the splash, lets its ad play out and starts the activity it hands on to.
     */
    public static ActivityController<GameActivity> launchGame() throws Exception {
        ActivityController<SplashActivity> splash = launchSplash();
        idle(LySdk.PLAY_TIME_MS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, next).setup();
        splash.stop().destroy();
        idle(0);
        return game;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The objects handed to window.tcgb.callback so far, in order.
     */
    public static List<JSONObject> callbacks() throws Exception {
        idle(0);
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            String script = item.msg;
            events.add(new JSONObject(script.substring("window.tcgb.callback(".length(), script.length() - 1)));
        }
        return events;
    }

    /**
     * "type:status" of each ad callback so far.
     */
    public static List<String> adEvents() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject event : callbacks()) {
            if (event.has("type")) {
                events.add(event.getString("type") + ":" + event.getString("status"));
            }
        }
        return events;
    }
}
