/*
 * Drives AppAdFactory.jsCallJava with JSON requests the way the game script would, after GameHost
 * has taken the app through the splash into the game, and checks the ad events JS gets back as
 * type:status strings. Each test starts from a fresh game whose splash open ad has already played;
 * those open_ad events are held back and reach JS only with the game's first later call. The tests
 * cover the full-screen ad types, the banner in its container, bad requests, an ad type with no
 * requester, and providers that refuse to load.
 */
package com.elrelix.app.ad;

import android.view.ViewGroup;

import com.elrelix.app.GameHost;
import com.elrelix.app.ad.intf.IAdEventListener;
import com.elrelix.app.ad.ly.LyAdProvider;
import com.elrelix.app.ui.GameActivity;
import com.lygame.wrapper.sdk.LySdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppAdFactoryTest {
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        game = GameHost.launchGame().get();
    }

    private static void call(String id, String type, String action) {
        // Builds the request by string concatenation, so ids, types and actions passed here must
        // not contain quotes.
        AppAdFactory.jsCallJava("{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"action\":\"" + action + "\"}");
        // Idling runs whatever the call posted to the main looper before the test looks at the
        // results.
        GameHost.idle(0);
    }

    /**
     * Loads and shows an ad, clicks it, lets it play out, and gives the events JS received.
     */
    private List<String> play(String type) throws Exception {
        call("9", type, "load");
        call("9", type, "show");
        ViewGroup content = game.findViewById(android.R.id.content);
        // Relies on the shown ad being the last child added to the content view; clicking it
        // produces ad_click.
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Idling for LySdk.PLAY_TIME_MS lets the ad play out, which produces the completion,
        // reward and close events.
        GameHost.idle(LySdk.PLAY_TIME_MS);
        List<String> events = GameHost.adEvents();
        // Keeps only this type's events, dropping the open_ad ones and those left by earlier play
        // calls in the same game.
        events.removeIf(event -> !event.startsWith(type + ":"));
        return events;
    }

    @Test
    public void eachFullScreenAdLoadsShowsAndEnds() throws Exception {
        // All three types use id 9 in one game and differ only after the click: interstitial
        // closes directly, reward_video reports video_complete and then rewarded, and
        // full_screen_video reports video_complete with no reward.
        assertEquals(Arrays.asList("interstitial:ad_loaded", "interstitial:ad_show", "interstitial:ad_click",
                "interstitial:ad_closed"), play("interstitial"));
        assertEquals(Arrays.asList("reward_video:ad_loaded", "reward_video:ad_show", "reward_video:ad_click",
                "reward_video:video_complete", "reward_video:rewarded", "reward_video:ad_closed"), play("reward_video"));
        assertEquals(Arrays.asList("full_screen_video:ad_loaded", "full_screen_video:ad_show", "full_screen_video:ad_click",
                "full_screen_video:video_complete", "full_screen_video:ad_closed"), play("full_screen_video"));
    }

    @Test
    public void bannerShowsInItsContainerAndClosesWhenClickedAway() throws Exception {
        call("2001", "banner", "load");
        call("2001", "banner", "show");
        // Drops everything logged so far, including the open_ad events delivered with the first
        // call and the banner's load and show, so only what the click causes is checked.
        ShadowLog.clear();
        ViewGroup banner = game.getBannerContainer();
        assertEquals(1, banner.getChildCount());

        banner.getChildAt(0).performClick();
        // Idles 100 ms so that anything the click scheduled has run before the container is
        // checked.
        GameHost.idle(100);

        assertEquals(0, banner.getChildCount());
        assertEquals(Arrays.asList("banner:ad_click", "banner:ad_closed"), GameHost.adEvents());
    }

    @Test
    public void splashEventsWaitForTheGamesNextCall() throws Exception {
        // Before the game makes any call, JS has received nothing, even though the open ad has
        // already played.
        assertEquals(Collections.emptyList(), GameHost.adEvents());

        call("2001", "banner", "load");

        assertEquals(Arrays.asList("open_ad:ad_loaded", "open_ad:ad_show", "open_ad:ad_time_over", "banner:ad_loaded"),
                GameHost.adEvents());
        // The held-back events keep the id they were raised with: the open ad's 1001, not the
        // banner's 2001.
        assertEquals("1001", GameHost.callbacks().get(1).getString("id"));
    }

    @Test
    public void badRequestsAreAnsweredOrIgnored() throws Exception {
        // Both requests are otherwise well formed, so the silence comes from the missing load and
        // from the unknown action play.
        call("9", "reward_video", "show");
        call("9", "banner", "play");
        assertEquals("no show before a load, no unknown action",
                Arrays.asList("open_ad:ad_loaded", "open_ad:ad_show", "open_ad:ad_time_over"), GameHost.adEvents());

        // An empty id is answered at once with a load_fail callback whose message carries the code
        // and the reason.
        call("", "interstitial", "load");
        List<JSONObject> callbacks = GameHost.callbacks();
        JSONObject fail = callbacks.get(callbacks.size() - 1);
        assertEquals("load_fail", fail.getString("status"));
        assertEquals("code = 1001 errorMessage = empty ad unit id", fail.getString("message"));
    }

    @Test
    public void unmappedAdTypeIsAnsweredAndTheAppGoesOn() throws Exception {
        // native has no requester, so its load gets a load_fail, its show gets no event, and the
        // banner load after it still works.
        call("9", "native", "load");
        call("9", "native", "show");
        call("2001", "banner", "load");

        assertEquals(Arrays.asList("open_ad:ad_loaded", "open_ad:ad_show", "open_ad:ad_time_over",
                "native:load_fail", "banner:ad_loaded"), GameHost.adEvents());
        JSONObject fail = GameHost.callbacks().stream().filter(event -> event.optString("type").equals("native")).findFirst().get();
        assertEquals("ad requester not found", fail.getString("message"));
    }

    @Test
    public void providersRefuseLoadsTheyCannotServe() throws Exception {
        List<String> messages = new ArrayList<>();
        IAdEventListener listener = event -> messages.add(event.optString("status") + ": " + event.optString("message"));
        // Built directly without SDK initialisation, so the Ly provider refuses the load; the
        // listeners here catch the refusals instead of JS.
        LyAdProvider notInitialised = new LyAdProvider();
        notInitialised.registerAdEventListener(listener);
        notInitialised.loadAd(new JSONObject("{\"id\":\"9\",\"type\":\"banner\"}"));
        // EmptyAdProvider refuses the same banner load as disabled.
        EmptyAdProvider disabled = new EmptyAdProvider();
        disabled.registerAdEventListener(listener);
        disabled.loadAd(new JSONObject("{\"id\":\"9\",\"type\":\"banner\"}"));

        assertEquals(Arrays.asList("load_fail: sdk initialization is not complete", "load_fail: ad function disabled"), messages);
    }
}
