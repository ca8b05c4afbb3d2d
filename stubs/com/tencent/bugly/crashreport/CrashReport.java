package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/** Stand-in for the crash reporting SDK: what it would report goes to android.util.Log. */
public class CrashReport {
    public static void setUserSceneTag(Context context, int tag) {
        Log.i("CrashReport", "scene " + tag);
    }

    public static void putUserData(Context context, String key, String value) {
        Log.i("CrashReport", key + "=" + value);
    }
}
