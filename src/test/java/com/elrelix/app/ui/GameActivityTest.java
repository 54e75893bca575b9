/*
 * Checks that a GameActivity which is not its task's root can be set up, take a back key and be
 * torn down without error, and that it then has no banner container.
 */
package com.elrelix.app.ui;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void gameActivityThatIsNotItsTaskRootLivesWithoutTheAdProvider() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);
        // Set before setup, so the whole lifecycle runs as an activity that is not the task root.
        shadowOf(game.get()).setIsTaskRoot(false);

        game.setup();
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.pause().stop().destroy();

        assertNull(game.get().getBannerContainer());
    }
}
