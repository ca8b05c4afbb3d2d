/*
 * Base activity built on the platform Activity, with a static short-toast helper and a platform
 * FragmentManager accessor.
 */
package com.eltevio.dgc.activity.basic;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.widget.Toast;

/** Base screen; offers the platform FragmentManager under the support library's name. */
public class BaseFragmentActivity extends Activity {
    /**
     * Static, so any Context can show a toast, not just this activity.
     */
    public static void showToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
