package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for the share SDK: initialising only keeps the app key. */
public class ShareSDK {
    public static String appKey;

    public static void initSDK(Context context, String key) {
        appKey = key;
    }
}
