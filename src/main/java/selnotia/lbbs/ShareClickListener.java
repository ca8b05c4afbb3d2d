/*
 * Each click asks the activity to load the post state for the stored platform, with the two flags
 * fixed at true and false; subclasses only choose the platform.
 */
package selnotia.lbbs;

import android.view.View;

/** A header share button: shares to its platform (null lets the user choose). */
class ShareClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;
    private final String platform;

    ShareClickListener(LbbsPostViewActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        activity.loadPostState(platform, true, false);
    }
}
