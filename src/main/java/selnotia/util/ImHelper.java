/*
 * The constructor takes the activity but keeps no state.
 */
package selnotia.util;

import android.app.Activity;

/** The instant-message side of a screen; the post view only keeps one. */
public class ImHelper {
    public ImHelper(Activity activity) {
    }
}
