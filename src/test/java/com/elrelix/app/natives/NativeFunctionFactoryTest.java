/*
 * Calls NativeFunctionFactory.jsCallJava with JSON requests named by their function field, then
 * checks both the string answer and the effect on the device, through Robolectric shadows for
 * toast, vibrator, clipboard and connectivity. In these tests the functions that change something
 * answer the empty string, while clipboard read and network_type return a value. It also checks
 * that pausing and resuming the game reach JS as game_status callbacks.
 */
package com.elrelix.app.natives;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.elrelix.app.GameHost;
import com.elrelix.app.ui.GameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeFunctionFactoryTest {
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() throws Exception {
        game = GameHost.launchGame();
    }

    private static String call(String request) {
        String answer = NativeFunctionFactory.jsCallJava(request);
        // Idles the main looper after each call, so that posted work such as the toast has
        // happened before the assertions.
        GameHost.idle(0);
        return answer;
    }

    @Test
    public void eachFunctionDoesItsJob() {
        assertEquals("", call("{\"function\":\"showToast\",\"message\":\"hello\"}"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        assertEquals("", call("{\"function\":\"vibrate\",\"duration\":200}"));
        // The duration from the request reaches the vibrator unchanged, in milliseconds.
        assertEquals(200, shadowOf((Vibrator) game.get().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        assertEquals("", call("{\"function\":\"clipboard\",\"message\":\"code 42\"}"));
        // Without an action the clipboard function writes the message; action read returns the
        // current clip text.
        assertEquals("code 42", call("{\"function\":\"clipboard\",\"action\":\"read\"}"));

        assertEquals("", call("{\"function\":\"exit_game\"}"));
        // exit_game finishes the activity; it is called last so the earlier checks run on a live
        // game.
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void networkTypeTellsWifiMobileAndNone() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> answers = new ArrayList<>();
        for (NetworkInfo info : new NetworkInfo[]{
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED),
                null}) {
            // Each NetworkInfo in turn becomes the active network: Wi-Fi answers wifi, mobile LTE
            // answers 4g, and both a disconnected Wi-Fi and no network at all answer none.
            shadowOf(manager).setActiveNetworkInfo(info);
            answers.add(call("{\"function\":\"network_type\"}"));
        }
        assertEquals(Arrays.asList("wifi", "4g", "none", "none"), answers);
    }

    @Test
    public void unknownOrMissingFunctionAnswersEmpty() {
        assertEquals("", call("{\"function\":\"fly\"}"));
        // A request with no function field is answered the same way as an unknown name.
        assertEquals("", call("{\"message\":\"hello\"}"));
    }

    @Test
    public void gameHearsWhenItIsShownAndHidden() throws Exception {
        // Launching already reported onShow; the pause and resume add onHide and then a second
        // onShow, in that order.
        game.pause();
        game.resume();

        List<String> statuses = new ArrayList<>();
        for (JSONObject callback : GameHost.callbacks()) {
            statuses.add(callback.getString("function") + ":" + callback.getString("message"));
        }
        assertEquals(Arrays.asList("game_status:onShow", "game_status:onHide", "game_status:onShow"), statuses);
    }
}
