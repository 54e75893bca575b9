package com.elrelix.app.start;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.elrelix.app.ui.GameActivity;
import com.elrelix.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the Android host. It launches the manifest's launcher activity, lets
 * the splash ad play out, follows the hand-off into GameActivity, then makes the game's
 * JavaScript calls read from a file (one a line: class as JS names it, static method, string
 * argument), as the engine's reflection bridge would. It prints what each call returns, and what
 * Java sends to JS, the ad SDK does and the device shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final List<String> SHOWN_TAGS = Arrays.asList("evalString", "LySdk");
    private int logsPrinted;
    private CharSequence lastToast;
    private long lastVibration;

    public static void main(String[] args) {
        System.setProperty("calls", args.length > 0 ? args[0] : "samples/calls.txt");
        host(Start.class);
    }

    /**
     * Runs the program's test method under Robolectric, then exits with its outcome.
     */
    static void host(Class<?> program) {
        Result result = new JUnitCore().run(program);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls")));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        System.out.println("== launch SplashActivity");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        looper.idleFor(Duration.ofSeconds(5));
        printDevice();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("SplashActivity started no activity");
        }
        System.out.println("== SplashActivity hands on to " + next.getComponent().getClassName()
                + " (splash finishing: " + splash.get().isFinishing() + ")");
        splash.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, next).setup();
        splash.stop().destroy();
        looper.idleFor(Duration.ofSeconds(5));
        printDevice();
        for (String line : calls) {
            String[] call = line.trim().split(" ", 3);
            if (call.length < 3) {
                continue;
            }
            System.out.println("== JS calls " + call[0] + "." + call[1] + "(" + call[2] + ")");
            Object answer = Class.forName(call[0].replace('/', '.')).getMethod(call[1], String.class).invoke(null, call[2]);
            System.out.println("   returns: " + (answer == null ? "(void)" : "\"" + answer + "\""));
            looper.idleFor(Duration.ofSeconds(3));
            if (game.get().isFinishing()) {
                System.out.println("== GameActivity finished");
                game.pause().stop().destroy();
                looper.idle();
            }
            printDevice();
        }
    }

    /**
     * Prints what the logs tell of the calls to JS and of the ad SDK, each new toast and
     * vibration.
     */
    private void printDevice() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsPrinted < logs.size(); logsPrinted++) {
            ShadowLog.LogItem item = logs.get(logsPrinted);
            if (SHOWN_TAGS.contains(item.tag) && item.type >= Log.INFO) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        long vibration = shadowOf(vibrator).getMilliseconds();
        if (vibration != lastVibration) {
            System.out.println("   vibrates: " + vibration + " ms");
            lastVibration = vibration;
        }
    }
}
