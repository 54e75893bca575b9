/*
 * Holds one shared logger whose debug and info calls pass the tag and message straight to Log.d
 * and Log.i.
 */
package support;

import android.util.Log;

/**
 * The library's log, through Android's Log.
 */
public class PlayLogger {
    private static final PlayLogger instance = new PlayLogger();

    public static PlayLogger getInstance() {
        return instance;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
