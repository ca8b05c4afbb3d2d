package com.tencent.bugly.crashreport;

import android.util.Log;

/** Stand-in for the crash reporting SDK's log: writes to android.util.Log. */
public class BuglyLog {
    /**
     * Bugly also keeps these lines so it can upload them with a crash report; this stub only
     * writes them to the system log.
     */
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
