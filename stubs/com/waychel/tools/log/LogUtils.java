/*
 * Logs every message under the one tag LogUtils, at info, debug or error level.
 */
package com.waychel.tools.log;

import android.util.Log;

/** Stand-in for a logging library: writes to android.util.Log. */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
