/*
 * Tests the playsdk UI pieces and the screen receiver against a Robolectric activity:
 * AdAlertDialog's buttons, title styling and click handling, ADPlayGuideImageView's frames read
 * from the assets and cycled by an animation thread, and ScreenChangeReceiver's report of
 * orientation and rotation. The guide's frames are filled off the main thread, so that test polls
 * the frames field with short sleeps before using it, and real sleeps let the animation thread
 * advance between looper idles.
 */
package com.zn.playsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zn.playsdk.ui.ADPlayGuideImageView;
import com.zn.playsdk.ui.AdAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaySdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dialogClicksReachTheirListenersAndHideIt() {
        List<String> clicks = new ArrayList<>();
        AdAlertDialog dialog = new AdAlertDialog(activity)
                .withLeftButton("Cancel", d -> clicks.add("left"))
                .withRightButton("Retry", (d, which) -> clicks.add("right " + which));

        // Each button click hides the dialog; showing it again between the two clicks lets the
        // second button be tried on a visible dialog.
        dialog.show();
        // The right listener also receives a which value, 1 here.
        dialog.rightButton.performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        dialog.show();
        dialog.leftButton.performClick();

        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals(Arrays.asList("right 1", "left"), clicks);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void alertDialogShowsCentredTitleAndLabelledButtons() {
        // Null listeners are allowed, and the labels are still set.
        AdAlertDialog dialog = new AdAlertDialog(activity).withLeftButton("Cancel", null).withRightButton("Retry", null);
        dialog.setTitle("No network");

        TextView title = dialog.getTitle();
        assertEquals("No network", title.getText().toString());
        assertEquals(Gravity.CENTER, title.getGravity());
        // Under xxhdpi the density is 3, so an 18-unit title size becomes 54 px.
        assertEquals(18 * 3, title.getTextSize(), 0.01f);
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) title.getLayoutParams();
        // At density 3 these pixel margins are 17, 16 and 22 dp for left, right and top.
        assertEquals(Arrays.asList(51, 48, 66), Arrays.asList(margins.leftMargin, margins.rightMargin, margins.topMargin));
        assertEquals("Cancel", dialog.leftButton.getText().toString());
        assertEquals("Retry", dialog.rightButton.getText().toString());
        assertTrue(dialog.rightButton.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void guideViewCyclesItsFramesFromTheAssets() throws Exception {
        ADPlayGuideImageView guide = new ADPlayGuideImageView(activity);
        // Waits up to 500 times 10 ms, about five seconds, for the background load to fill frames.
        for (int wait = 0; guide.frames == null && wait < 500; wait++) {
            Thread.sleep(10);
        }
        List<Drawable> frames = Arrays.asList(guide.frames);
        // Twelve frames are expected, with none of them null.
        assertEquals(12, frames.size());
        assertTrue(frames.stream().allMatch(frame -> frame != null));

        guide.startAnimation(0);
        Set<Drawable> shown = new HashSet<>();
        // Each sleep gives the animation thread time to move on, and idling the main looper runs
        // whatever it posted there.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(guide.getDrawable());
        }
        // Detaching is called directly to stop the animation before the assertions.
        guide.onDetachedFromWindow();

        // More than three distinct drawables over about 900 ms show that the cycle advances, and
        // every drawable shown must be one of the loaded frames.
        assertTrue(shown.size() > 3);
        assertTrue(frames.containsAll(shown));

        // This first start comes just before the frames are reloaded; the start after the reload
        // must still leave an animation thread in place.
        guide.startAnimation(0);
        guide.loadFrames(activity);
        for (int wait = 0; guide.frames == null && wait < 500; wait++) {
            Thread.sleep(10);
        }
        guide.startAnimation(0);
        assertNotNull("a start before the frames were back does not block a later one", guide.animationThread);
        guide.onDetachedFromWindow();
    }

    @Test
    @Config(qualifiers = "land")
    public void receiverTellsItsListenerLandscapeAndRotation() {
        List<String> changes = new ArrayList<>();
        ScreenChangeReceiver receiver = ScreenChangeReceiver.getInstance();
        receiver.setListener((isLandscape, rotation) -> changes.add(isLandscape + " " + rotation));
        // Rotation is set to 90 degrees before the broadcast, and the land qualifier makes the
        // configuration landscape.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);

        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        // The listener gets exactly one call with landscape true and rotation 1, the value of
        // Surface.ROTATION_90, and the receiver also keeps the landscape state.
        assertEquals(Arrays.asList("true 1"), changes);
        assertTrue(receiver.isLandscape());
    }
}
