/*
 * Drives four library parts one after another inside a single Robolectric activity, each attached
 * to that activity's content view, and prints what each part does. Work that the parts post to the
 * main looper runs only when the test idles that looper. So each step ends with idle() or
 * idleFor() before its effect is read. main hands the class to Start.host, which runs this test
 * through JUnit and exits with 0 on success and 1 on failure.
 */
package com.elrelix.app.start;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rentetro.wpn.sdk.QAdLoader;
import com.rentetro.wpn.sdk.QSplashAd;
import com.zn.playsdk.ScreenChangeReceiver;
import com.zn.playsdk.ui.ADPlayGuideImageView;
import com.zn.playsdk.ui.AdAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import core.AdSlot;

import static org.robolectric.Shadows.shadowOf;

/**
 * An example caller of the library parts, with Robolectric as the Android host: it shows an
 * AdAlertDialog and clicks a button, runs the guide animation, sends ScreenChangeReceiver a
 * configuration change and loads a QSplashAd, printing what each part did.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    public static void main(String[] args) {
        Start.host(LibraryExample.class);
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so views added to its
        // content view are attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Each with... call returns the dialog itself, so the chain yields one dialog with both
        // buttons set; the left listener gets only the dialog, the right one also a which value.
        AdAlertDialog dialog = new AdAlertDialog(activity)
                .withLeftButton("Cancel", d -> System.out.println("   left button clicked"))
                .withRightButton("Retry", (d, which) -> System.out.println("   right button clicked, which = " + which));
        dialog.setTitle("No network connection");
        content.addView(dialog);
        dialog.show();
        System.out.println("== dialog \"" + dialog.getTitle().getText() + "\" with buttons \""
                + dialog.leftButton.getText() + "\" and \"" + dialog.rightButton.getText() + "\"");
        // performClick runs the right button's click listener at once, and the next line shows
        // whether the dialog stays visible after it.
        dialog.rightButton.performClick();
        System.out.println("   dialog visible after the click: " + (dialog.getVisibility() == View.VISIBLE));

        ADPlayGuideImageView guide = new ADPlayGuideImageView(activity);
        content.addView(guide);
        // The loop waits while frames is still null, sleeping 10 ms a round for at most 500 rounds
        // (about 5 s), before the frame count is read.
        for (int wait = 0; guide.frames == null && wait < 500; wait++) {
            Thread.sleep(10);
        }
        System.out.println("== guide animation: " + guide.frames.length + " frames from the assets");
        guide.startAnimation(0);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            // idle() runs the main-looper tasks that are due, so a frame change the animation
            // posted is applied before the drawable is read.
            looper.idle();
            // indexOf matches the drawable now shown against the frame array; -1 means it is none
            // of the frames.
            System.out.println("   showing frame " + Arrays.asList(guide.frames).indexOf(guide.getDrawable()));
        }
        // Removing the guide detaches it before the next step uses the same content view.
        content.removeView(guide);

        System.out.println("== screen turned to landscape");
        ScreenChangeReceiver receiver = ScreenChangeReceiver.getInstance();
        receiver.setListener((isLandscape, rotation) ->
                System.out.println("   receiver: landscape = " + isLandscape + ", rotation = " + rotation));
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        // "+land" changes only the orientation in the current configuration and sends no
        // broadcast, so the next line sends one and idle() delivers it to the registered receiver.
        RuntimeEnvironment.setQualifiers("+land");
        activity.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        looper.idle();
        // Unregistering stops later configuration broadcasts from reaching the shared receiver
        // instance.
        activity.unregisterReceiver(receiver);

        System.out.println("== QSplashAd load");
        QSplashAd splash = new QSplashAd();
        splash.init(activity, new AdSlot("3001"), new QAdLoader.SplashAdListener() {
            @Override
            public void activateContainer(ViewGroup container, boolean isFull) {
                System.out.println("   container handed out, full screen: " + isFull);
                // The handed-out container is added to the content view here, so whatever the ad
                // puts in it becomes attached to the window.
                content.addView(container);
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("   error " + code + ": " + message);
            }

            @Override
            public void onSplashAdLoad(QSplashAd ad) {
                System.out.println("   loaded ad " + ad.getShowingAdId());
            }
        });
        // Both listeners are set before the looper is idled, so any work the load posted to the
        // main looper runs with them already in place.
        splash.setSplashInteractionListener(new QSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                System.out.println("   ad clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("   ad shown");
            }

            @Override
            public void onAdSkip() {
                System.out.println("   ad skipped");
            }

            @Override
            public void onAdTimeOver() {
                System.out.println("   ad time over");
            }
        });
        // idleFor moves the main looper's clock five seconds ahead and runs every posted or
        // delayed task that falls due, so the load and later ad callbacks print before the test
        // returns.
        looper.idleFor(Duration.ofSeconds(5));
    }
}
