/*
 * Exercises QSplashAd directly in a bare activity, recording each load and interaction callback as
 * a string in told so that every test can compare the exact sequence. Results of init are checked
 * only after the main looper has been idled; show, click and skip then reach the interaction
 * listener, and time over follows after SplashAdResult.COUNTDOWN_MS. Parameter checks are tested
 * separately from callbacks.
 */
package com.rentetro.wpn.sdk;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import core.AdSlot;
import core.SplashAdResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QSplashAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> told = new ArrayList<>();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private final QAdLoader.SplashAdListener loadListener = new QAdLoader.SplashAdListener() {
        @Override
        public void activateContainer(ViewGroup container, boolean isFull) {
            // Adds the container to the content view, since placing it is left to the listener;
            // isFull is logged so the tests see a full-screen container was asked for.
            content.addView(container);
            told.add("container " + isFull);
        }

        @Override
        public void onError(int code, String message) {
            told.add("error " + message);
        }

        @Override
        public void onSplashAdLoad(QSplashAd ad) {
            told.add("loaded " + ad.getShowingAdId());
        }
    };

    private final QSplashAd.AdInteractionListener interactionListener = new QSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            told.add("click");
        }

        @Override
        public void onAdShow(View view, int type) {
            told.add("show");
        }

        @Override
        public void onAdSkip() {
            told.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            told.add("time over");
        }
    };

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadsAndHandsEventsToAListenerSetAfterLoading() {
        QSplashAd ad = new QSplashAd();
        ad.init(activity, new AdSlot("3001"), loadListener);
        // The interaction listener is set after init has been called but before the looper runs,
        // and still receives show.
        ad.setSplashInteractionListener(interactionListener);
        // Idling delivers the container and load callbacks; after that a click on the splash
        // view's first child gives click, and the view tagged skip gives skip.
        idle(0);
        ((ViewGroup) ad.getSplashView()).getChildAt(0).performClick();
        ad.getSplashView().findViewWithTag("skip").performClick();

        assertEquals(Arrays.asList("container true", "loaded 3001", "show", "click", "skip"), told);
        // The showing id is the unit id from the AdSlot.
        assertEquals("3001", ad.getShowingAdId());
    }

    @Test
    public void timesOverUnlessAbandoned() {
        QSplashAd shown = new QSplashAd();
        shown.init(activity, new AdSlot("3002"), loadListener);
        shown.setSplashInteractionListener(interactionListener);
        QSplashAd abandoned = new QSplashAd();
        abandoned.init(activity, new AdSlot("3003"), loadListener);
        idle(0);
        // This listener is set only after loading has finished, and then the ad is abandoned; told
        // is cleared so only countdown events are compared.
        abandoned.setSplashInteractionListener(interactionListener);
        abandoned.abandonAd("test");
        told.clear();

        // After a full countdown only the shown ad reports time over; the abandoned one stays
        // silent and its view has been taken out of its parent.
        idle(SplashAdResult.COUNTDOWN_MS);

        assertEquals(Collections.singletonList("time over"), told);
        assertNull(abandoned.getSplashView().getParent());
    }

    @Test
    public void refusesMissingParametersWithoutACallback() {
        QSplashAd ad = new QSplashAd();
        // checkParams rejects a null activity, slot or listener by returning false, without
        // calling the listener.
        assertFalse(ad.checkParams(null, new AdSlot("1"), loadListener));
        assertFalse(ad.checkParams(activity, null, loadListener));
        assertFalse(ad.checkParams(activity, new AdSlot("1"), null));
        // A null activity gives no callback at all, while an empty unit id reaches onError, so
        // exactly one error is told and no showing id is ever set.
        ad.init(null, new AdSlot("1"), loadListener);
        ad.init(activity, new AdSlot(""), loadListener);
        idle(0);

        assertEquals(Collections.singletonList("error no unit id in the ad slot"), told);
        assertNull(ad.getShowingAdId());
    }
}
