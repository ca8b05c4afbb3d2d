/*
 * Stores the application instance in a static field when the application is created, so code
 * without a Context can reach one; getAppContext returns null until then.
 */
package com.eltevio.dgc;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    /** Which kind of page is in front; screens set it as they open. */
    public static int pageFlag;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
