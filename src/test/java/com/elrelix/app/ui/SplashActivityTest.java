/*
 * Runs SplashActivity through its open ad under Robolectric and checks when it hands on to
 * GameActivity: after the ad plays out, on return to the splash when the ad was clicked and the
 * user left, at once when the ad cannot load, and how a second open ad shows after a click. Time
 * moves on only by idling the main looper, for LySdk.PLAY_TIME_MS where an ad must play out.
 */
package com.elrelix.app.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.elrelix.app.GameHost;
import com.elrelix.app.ad.abs.BaseGameApplication;
import com.lygame.wrapper.sdk.LySdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void openAdPlaysThenGameStartsAndSplashFinishes() throws Exception {
        ActivityController<SplashActivity> splash = GameHost.launchSplash();
        FrameLayout container = splash.get().getOpenAdContainer();
        // Right after setup the ad sits in the open-ad container and the game has not been started
        // yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        GameHost.idle(LySdk.PLAY_TIME_MS);

        assertEquals(0, container.getChildCount());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void clickedOpenAdStartsGameWhenUserComesBack() throws Exception {
        ActivityController<SplashActivity> splash = GameHost.launchSplash();
        FrameLayout container = splash.get().getOpenAdContainer();
        container.getChildAt(0).performClick();
        // A click followed by stopping the splash models the user leaving for the ad; when the
        // play time passes the ad is removed, but the game is held back while the splash is not in
        // front.
        splash.pause().stop();
        GameHost.idle(LySdk.PLAY_TIME_MS);
        assertEquals(0, container.getChildCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Coming back to the foreground is what starts the game in this case.
        splash.restart().start().resume();

        assertEquals(GameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameStartsWhenTheOpenAdCannotBeLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the app's manifest meta-data before launch makes the open ad fail to load.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

        ActivityController<SplashActivity> splash = GameHost.launchSplash();

        assertEquals(GameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashAdLoadedAfterAClickedOneShowsAndTakesItsClick() throws Exception {
        ActivityController<SplashActivity> splash = GameHost.launchSplash();
        FrameLayout container = splash.get().getOpenAdContainer();
        container.getChildAt(0).performClick();

        // A second open_ad load, id 1001, goes straight to the provider after the first ad was
        // clicked while the splash stayed in front.
        BaseGameApplication.getApplication().getProvider().loadAd(new JSONObject("{\"id\":1001,\"type\":\"open_ad\"}"));
        GameHost.idle(0);
        // The container must still be attached and hold the new ad, and a click on that ad removes
        // it.
        assertTrue(container.isAttachedToWindow());
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();

        assertEquals(0, container.getChildCount());
    }
}
