package selnotia.lbbs;

import android.app.Activity;

/** The answer to setting or cancelling the post as a slide. */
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
