/*
 * Static logging helpers that write to the Android log under the tag AppAd, each at its own level,
 * and only when printLog is true.
 */
package com.elrelix.app.ad.utils;

import android.util.Log;

public class L {

    /**
     * A static boolean, so it is false until set; while it is false every method here drops its
     * message.
     */
    private static boolean printLog;
    private static String TAG = "AppAd";

    public static void info(String msg) {
        if (printLog) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (printLog) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (printLog) {
            Log.w(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (printLog) {
            Log.e(TAG, msg);
        }
    }

    public static void error(String msg, Throwable throwable) {
        if (printLog) {
            Log.e(TAG, msg, throwable);
        }
    }

}
