// Stand-in for the wpn SDK core's log, which is not to be had here.
package core;

import android.util.Log;

public class LogUtil {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
