/*
 * After a successful slide change, records the new slide flag on the post and sets the activity
 * result to RESULT_OK.
 */
package selnotia.lbbs;

import android.app.Activity;

class SlideSetCallback extends ResultCallback {
    private final boolean set;

    SlideSetCallback(LbbsPostViewActivity activity, boolean set) {
        super(activity);
        this.set = set;
    }

    @Override
    void onDone() {
        activity.postsInfo.setSlide_post(set);
        activity.setResult(Activity.RESULT_OK);
    }
}
