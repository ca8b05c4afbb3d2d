/*
 * Sets the activity result to RESULT_OK before calling loadPostDetailTop.
 */
package selnotia.lbbs;

import android.app.Activity;

/** The answer to setting or cancelling a top: the post's top state is read again. */
class TopSetCallback extends ResultCallback {
    TopSetCallback(LbbsPostViewActivity activity) {
        super(activity);
    }

    @Override
    void onDone() {
        activity.setResult(Activity.RESULT_OK);
        activity.loadPostDetailTop();
    }
}
